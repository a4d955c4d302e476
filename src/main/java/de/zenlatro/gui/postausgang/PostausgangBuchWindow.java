/*
 * Shows outgoing documents in a filterable, lazily loaded table and offers actions on the selected
 * row. Init wires every filter widget to OnFilterChanged, which turns the current combo, date and
 * text values into a DocQueryInfo and queues it on the thread pool; a callback then writes the
 * result list into m_VersandView. Row actions read the selected object from the table and either
 * pass it to PostVerwaltung or call SetLocalMessage on it with a fixed number. OnInitAnwender
 * prepares the page: it registers for document and Bearbeiter class changes, sets the date range
 * and fills the Bearbeiter combo. OnExitAnwender clears the page and disconnects it again.
 */
package de.zenlatro.gui.postausgang;

import de.zenlatro.core.config.LocalConfig;
import de.zenlatro.core.helper.ZenlatroThreadPoolHelper;
import de.zenlatro.core.helper.ISpalteInfo;
import de.zenlatro.core.helper.ListHelper;
import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.core.message.Ergebnis;
import de.zenlatro.core.message.MessageInfo;
import de.zenlatro.core.message.Modus;
import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.core.param.PreviewMode;
import de.zenlatro.core.param.PrintResult;
import de.zenlatro.gui.suchen.ISubPage;
import de.zenlatro.gui.verwaltung.DocumentVerwaltung;
import de.zenlatro.gui.verwaltung.PostVerwaltung;
import de.zenlatro.jpa.helper.ZenlatroReadOnlyRunnable;
import de.zenlatro.jpa.helper.DocQueryInfo;
import de.zenlatro.jpa.helper.HtmlHelper;
import de.zenlatro.jpa.helper.PrintInfo;
import de.zenlatro.jpa.helper.XZenlatroQueryRunnable;
import de.zenlatro.jpa.network.ICallbackListener;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.ComboControl;
import de.zenlatro.swing.control.EingabeControl;
import de.zenlatro.swing.control.LazyTableControl;
import de.zenlatro.swing.control.MyAbstractTableModel;
import de.zenlatro.swing.control.PopmenuControl;
import de.zenlatro.swing.control.TextEditControl;
import de.zenlatro.swing.control.XDatumControl;
import de.zenlatro.swing.control.ZeitraumControl;
import de.zenlatro.swing.helper.SwingBasic;
import de.zenlatro.swing.helper.SwingHilfe;
import de.zenlatro.swing.helper.WidgetHelper;
import de.zenlatro.swing.widget.PrintDialog;
import de.zenlatro.swing.widget.SwingMessageDialog;

import java.util.Collection;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JMenu;

import persistent.IObjectInfo;
import persistent.QPtBearbeiter;
import persistent.QPtDocument;

public class PostausgangBuchWindow extends Ui_PostausgangBuchWindow
		implements ICallbackListener, ISubPage {
	/**
	 * Marker values for the "all" and fixed entries of the combos. They are negative, so they stay
	 * apart from the positive status values 10 to 50 that share the status combo. The switch in
	 * OnFilterChanged and every SetCurrentFlag call compare against these exact values.
	 */
	private static final int FLAG_ALLE_BEARBEITER = -123;
	private static final int FLAG_ALLE_KATEGORIEN = -124;
	private static final int FLAG_ALLE_VERSANDWEG = -125;
	private static final int FLAG_VERSAND_POST = -126;
	private static final int FLAG_VERSAND_FAX = -127;
	private static final int FLAG_VERSAND_MAIL = -128;
	private static final int FLAG_VERSAND_EGVP = -129;
	private static final int FLAG_ALLE_VERSANDSTATUS = -130;
	private static final int FLAG_DOC_DATUM = -131;
	private static final int FLAG_VERSAND_DATUM = -132;

	ZeitraumControl m_ZeitraumControl = new ZeitraumControl(fm_ZeitraumButton);
	EingabeControl m_EingabeControl = new EingabeControl();
	ComboControl m_BearbeiterCombo = new ComboControl(
			fm_BearbeiterCombo);
	ComboControl m_KategorieCombo = new ComboControl(fm_KategorieCombo);
	ComboControl m_DatumtypCombo = new ComboControl(fm_DatumCombo);
	ComboControl m_VersandwegCombo = new ComboControl(fm_VersandwegCombo);
	ComboControl m_VersandstatusCombo = new ComboControl(
			fm_VersandstatusCombo);
	LazyTableControl m_VersandView = new LazyTableControl(
			fm_VersandView);
	XDatumControl m_vondatumControl = new XDatumControl(fm_VonDatum_edit);
	XDatumControl m_BisDatumControl = new XDatumControl(fm_BisDatumEdit);
	TextEditControl m_DokumentnameEdit = new TextEditControl(fm_DokumentnameEdit);
	ButtonControl m_VersandStartenButton = new ButtonControl(
			fm_VersandStartenButton);
	ButtonControl m_VersandBearbeitenButton = new ButtonControl(
			fm_VersandBearbeitenButton);
	ButtonControl m_VersanddetailButton = new ButtonControl(
			fm_VersanddetailButton);
	ButtonControl m_entfernenButton = new ButtonControl(fm_EntfernenButton);
	ButtonControl m_AkteOeffnenButton = new ButtonControl(fm_AkteOeffnen);
	ButtonControl m_hilfeButton = new ButtonControl(fm_HilfeButton);
	/**
	 * Set only while SelectPoststück writes both date fields. OnFilterChanged returns early while
	 * it is true, so the date controls cannot start a query from a half-updated range.
	 */
	private boolean m_no_filter = false;

	protected SwingHilfe m_hilfe = new SwingHilfe();

	public PostausgangBuchWindow() {
		Init();
	}

	/**
	 * Runs once from the constructor. It only registers widgets, fills the fixed combo entries,
	 * defines the table columns and sets the column-0 header. It starts no query; the Bearbeiter
	 * entries and the date range are filled later by OnInitAnwender.
	 */
	public void Init() {
		// Each filter widget goes into m_EingabeControl. The same widgets are also connected
		// below, most of them to OnFilterChanged.
		m_EingabeControl.AddWidget(m_BearbeiterCombo.GetComponent());
		m_EingabeControl.AddWidget(m_KategorieCombo.GetComponent());
		m_EingabeControl.AddWidget(m_DokumentnameEdit.GetComponent());
		m_EingabeControl.AddWidget(m_DatumtypCombo.GetComponent());
		m_EingabeControl.AddWidget(m_vondatumControl.GetComponent());
		m_EingabeControl.AddWidget(m_BisDatumControl.GetComponent());
		m_EingabeControl.AddWidget(m_VersandwegCombo.GetComponent());
		m_EingabeControl.AddWidget(m_VersandstatusCombo.GetComponent());

		m_vondatumControl.ConnectDatumChanged(this, "OnFilterChanged()");
		m_BisDatumControl.ConnectDatumChanged(this, "OnFilterChanged()");
		m_ZeitraumControl.ConnectZeitraumChanged(this, "OnZeitraumChanged()",
				ZeitraumControl.Zeitraum.class);

		m_BearbeiterCombo.ConnectActivated(this, "OnFilterChanged()");
		m_KategorieCombo.AppendFlag(
				PostausgangBuchWindow.FLAG_ALLE_KATEGORIEN, "Alle Kategorien");
		DocumentVerwaltung.FillDocTypeCombo(m_KategorieCombo);
		m_KategorieCombo.ConnectActivated(this, "OnFilterChanged()");
		m_DatumtypCombo.AppendFlag(
				PostausgangBuchWindow.FLAG_DOC_DATUM, "Dokumentdatum");
		m_DatumtypCombo.AppendFlag(
				PostausgangBuchWindow.FLAG_VERSAND_DATUM, "Versanddatum");
		m_DatumtypCombo.ConnectActivated(this, "OnFilterChanged()");
		// The date-type combo has two handlers. OnFilterChanged rebuilds the query for the other
		// date field, and OnDatumTypChanged relabels column 0 to match it.
		m_DatumtypCombo.ConnectActivated(this, "OnDatumTypChanged()");

		m_VersandwegCombo.AppendFlag(
				PostausgangBuchWindow.FLAG_ALLE_VERSANDWEG, "Alle ...");
		m_VersandwegCombo.AppendFlag(
				PostausgangBuchWindow.FLAG_VERSAND_POST, "Brief");
		m_VersandwegCombo.AppendFlag(
				PostausgangBuchWindow.FLAG_VERSAND_FAX, "Fax");
		m_VersandwegCombo.AppendFlag(
				PostausgangBuchWindow.FLAG_VERSAND_MAIL, "Mail");
		m_VersandwegCombo.AppendFlag(
				PostausgangBuchWindow.FLAG_VERSAND_EGVP, "Digital");
		m_VersandwegCombo.ConnectActivated(this, "OnVersandwegChanged()");

		m_VersandstatusCombo.AppendFlag(
				PostausgangBuchWindow.FLAG_ALLE_VERSANDSTATUS, "Alle ...");
		m_VersandstatusCombo.AppendFlag(10, "wird gesendet");
		m_VersandstatusCombo.AppendFlag(30, "Versand ok");
		m_VersandstatusCombo.AppendFlag(20, "Versand fehl");
		m_VersandstatusCombo.AppendFlag(40, "Zustellung ok");
		m_VersandstatusCombo.AppendFlag(50, "Zustellung fehl");
		m_VersandstatusCombo.ConnectActivated(this, "OnFilterChanged()");
		// Starts disabled because the route combo starts on "Alle ..."; OnVersandwegChanged keeps
		// the two combos in step from then on.
		m_VersandstatusCombo.SetEnabled(false);

		m_DokumentnameEdit.ConnectTextEdited(this, "OnFilterChanged()");

		m_VersandStartenButton.ConnectClicked(this,
				"OnErneutVersendenButton()");
		m_VersandBearbeitenButton.ConnectClicked(this,
				"OnVersandBearbeitenButton()");
		m_VersanddetailButton.ConnectClicked(this, "OnVersandDetailButton()");
		m_entfernenButton.ConnectClicked(this, "OnEntfernenButton()");
		m_AkteOeffnenButton.ConnectClicked(this, "OnAkteOeffnen()");

		// Column 0 shows a date and is the column that OnDatumTypChanged relabels. SetIconFlag
		// below attaches its icon flag to this same column 0.
		m_VersandView.AddSpalte(new MyAbstractTableModel.SpalteInfo(
				"Dokumentdatum", 11301, 15).SortDate());
		m_VersandView.AddSpalte(new MyAbstractTableModel.SpalteInfo(
				"Bezeichnung", 11300, 25));
		m_VersandView.AddSpalte(new MyAbstractTableModel.SpalteInfo("Post",
				11360, 15));
		m_VersandView.AddSpalte(new MyAbstractTableModel.SpalteInfo("Fax",
				11361, 15));
		m_VersandView.AddSpalte(new MyAbstractTableModel.SpalteInfo("E-Mail",
				11362, 15));
		m_VersandView.AddSpalte(new MyAbstractTableModel.SpalteInfo(
				"beA/EGVP", 11363, 15));
		m_VersandView.SetIconFlag(0, 15702);
		m_VersandView.AddSelectOnButton(m_VersandStartenButton.GetComponent());
		m_VersandView
				.AddSelectOnButton(m_VersandBearbeitenButton.GetComponent());
		m_VersandView.AddSelectOnButton(m_VersanddetailButton.GetComponent());
		m_VersandView.AddSelectOnButton(m_entfernenButton.GetComponent());
		m_VersandView
				.AddSelectOnButton(m_AkteOeffnenButton.GetComponent());
		m_VersandView.ConnectRightButton(this, "OnMenu()", JComponent.class);
		m_hilfe.SetHilfeParam("Hilfe zum Postausgangsbuch",
				"Hilfestellung zum Verwalten von Dokumenten im Postausgangsbuch",
				"Postfach.postausgangbuch", m_hilfeButton);
		// Sets the column-0 header to match whatever date type the combo reports after the two
		// entries were added.
		OnDatumTypChanged();
	}

	/**
	 * The status filter only applies together with a specific route. Choosing "Alle ..." disables
	 * the status combo and resets it, so a status chosen earlier cannot keep filtering in secret.
	 * The filter is rerun in both cases.
	 */
	public void OnVersandwegChanged() {
		if (m_VersandwegCombo.GetCurrentFlag() == FLAG_ALLE_VERSANDWEG) {
			m_VersandstatusCombo.SetEnabled(false);
			m_VersandstatusCombo.SetCurrentFlag(FLAG_ALLE_VERSANDSTATUS);
		} else {
			m_VersandstatusCombo.SetEnabled(true);
		}
		OnFilterChanged();
	}

	/**
	 * Builds the query from the current widget state and runs it on the thread pool. It does
	 * nothing while the page is hidden or m_no_filter is set. That is why OnAktivatePage calls it
	 * again when the page is shown.
	 */
	public void OnFilterChanged() {
		if (!isShowing())
			return;
		if (m_no_filter)
			return;
		// TagAnfang and TagEnde widen the two picked days to whole days, so documents from
		// anywhere on the end day are included.
		Date von_datum = m_vondatumControl.GetMyDate().TagAnfang()
				.GetDate();
		Date bis_datum = m_BisDatumControl.GetMyDate().TagEnde().GetDate();

		DocQueryInfo doc_query = new DocQueryInfo();
		doc_query.setStatus(35);
		// The chosen date type decides which date pair is filled. Sorting by send date is
		// requested only for the send-date variant.
		if (m_DatumtypCombo.GetCurrentFlag() == FLAG_DOC_DATUM) {
			// Dokumentdatum
			doc_query.setVonDatum(von_datum);
			doc_query.setBisDatum(bis_datum);
		} else {
			// Versanddatum
			doc_query.setVonVersandDatum(von_datum);
			doc_query.setBisVersandDatum(bis_datum);
			doc_query.SortVersandDatum();
		}
		// GetCurrentObject is read only when a real Bearbeiter is selected; with "Alle Bearbeiter"
		// no signer UID is set at all.
		if (m_BearbeiterCombo.GetCurrentFlag() != FLAG_ALLE_BEARBEITER) {
			var uid=m_BearbeiterCombo.GetCurrentObject().GetZenlatroUID();
			doc_query.setUnterzeichnerUID(uid);
		}
		// Example: "Versand ok" carries 30, which goes to setVersandStatus. "Alle ..." carries
		// -130, the FLAG_ALLE_VERSANDSTATUS value, so setMinimumVersandStatus(10) is used instead;
		// 10 is the lowest of the listed status values.
		int versandstatus = (int) m_VersandstatusCombo.GetCurrentFlag();
		if (versandstatus != FLAG_ALLE_VERSANDSTATUS) {
			doc_query.setVersandStatus(versandstatus);
		} else {
			doc_query.setMinimumVersandStatus(10);
		}
		// FLAG_ALLE_VERSANDWEG and any other value fall to the default branch, which leaves the
		// route unrestricted.
		switch ((int) m_VersandwegCombo.GetCurrentFlag()) {
		case FLAG_VERSAND_EGVP -> doc_query.SetPostartEgvp();
		case FLAG_VERSAND_FAX -> doc_query.SetPostartFax();
		case FLAG_VERSAND_MAIL -> doc_query.SetPostartMail();
		case FLAG_VERSAND_POST -> doc_query.SetPostartBrief();
		default -> doc_query.SetPostartAlle();
		}
		if (m_KategorieCombo.GetCurrentFlag() != FLAG_ALLE_KATEGORIEN) {
			int kategorie = (int) m_KategorieCombo.GetCurrentFlag();
			doc_query.setDocTyp(kategorie);
		}

		// Blank or whitespace-only input adds no name filter; otherwise the trimmed text is passed
		// on.
		if (!m_DokumentnameEdit.GetText().trim().isEmpty()) {
			String bezeichnung = m_DokumentnameEdit.GetText().trim();
			doc_query.setBezeichnung(bezeichnung);
		}
		// The query runs off the calling thread. The lambda receives the result list and hands it
		// to the table, which replaces the shown rows when the task finishes.
		XZenlatroQueryRunnable query_thread = new XZenlatroQueryRunnable(this,
				doc_query, (list) -> m_VersandView.SetAndPrefetchObjectList(
				list));
		ZenlatroThreadPoolHelper.AddTask(query_thread);
	}

	public void OnErneutVersendenButton() {
		IObjectInfo doc = m_VersandView.GetSelectedLazyObject();
		PostVerwaltung.ErneutVersenden(doc);
	}

	/**
	 * All single-row actions below follow the same pattern: they do nothing when no row is
	 * selected. Otherwise they send a fixed message number to the selected object through
	 * SetLocalMessage.
	 */
	public void OnVersandBearbeitenButton() {
		IObjectInfo poststückinfo = m_VersandView.GetSelectedLazyObject();
		if (poststückinfo != null) {
			poststückinfo.SetLocalMessage(12683);
		}
	}

	public void OnVersandDetailButton() {
		IObjectInfo poststückinfo = m_VersandView.GetSelectedLazyObject();
		if (poststückinfo != null) {
			poststückinfo.SetLocalMessage(12654);
		}
	}

	public void OnEntfernenButton() {
		ShwoEntfernenMenu();
	}

	@Override
	public void OnDrucken() {
		// The row count of the table feeds both the headline text and the confirmation limit
		// below.
		int anzahl = m_VersandView.GetSize();
		HtmlHelper htmlhelper = new HtmlHelper();
		String stand = String.format("%s Dokumente, Stand: %s", anzahl,
				MyCalendar.currentDateTime().GetDatumZeit());
		final String titel = HtmlHelper.GetTitel("Postausgangsbuch", stand);
		// Example: with 101 rows the question dialog built by me_anzahl_fragen appears, and any
		// answer other than Ergebnis.Button1 cancels printing; with 100 rows printing starts
		// without asking.
		if ((anzahl > 100) && (Ergebnis.Button1 != SwingMessageDialog
				.Do(me_anzahl_fragen(anzahl)))) {
			return;
		}

		// The printed column set differs from the on-screen columns; it adds an Akte column and
		// uses its own data keys for the four route columns.
		List<ISpalteInfo> spalteinfo_list = new LinkedList<>();
		spalteinfo_list.add(
				new MyAbstractTableModel.SpalteInfo("Datum", 11301, 12));
		spalteinfo_list.add(
				new MyAbstractTableModel.SpalteInfo("Akte", 11359, 12));
		spalteinfo_list.add(
				new MyAbstractTableModel.SpalteInfo("Bezeichnung", 11300, 25));
		spalteinfo_list.add(new MyAbstractTableModel.SpalteInfo("Brief",
				11338, 12));
		spalteinfo_list.add(new MyAbstractTableModel.SpalteInfo("Fax",
				11340, 12));
		spalteinfo_list.add(new MyAbstractTableModel.SpalteInfo("Mail",
				11339, 12));
		spalteinfo_list.add(new MyAbstractTableModel.SpalteInfo("EGVP",
				11341, 12));

		String subtitle = String.format("- Zeitraum nach %s -",
				m_DatumtypCombo.GetCurrentItemText());
		// Label/value pairs for the header block, passed to GetPrintInfoList in this order. The
		// empty pairs are blank slots in that sequence, so moving or removing entries changes the
		// printed header layout.
		List<PrintInfo> printInfoListe = new LinkedList<>();
		printInfoListe.add(new PrintInfo("Postausgangsbuch:", subtitle));
		printInfoListe.add(new PrintInfo("Bearbeiter:",
				m_BearbeiterCombo.GetCurrentItemText()));
		printInfoListe
				.add(new PrintInfo("von Datum:",
						m_vondatumControl.GetMyDate().GetDatum()));
		printInfoListe.add(new PrintInfo("Dokumentkategorie:",
				m_KategorieCombo.GetCurrentItemText()));
		printInfoListe.add(new PrintInfo("bis Datum:",
				m_BisDatumControl.GetMyDate().GetDatum()));
		printInfoListe.add(new PrintInfo("", ""));
		printInfoListe.add(new PrintInfo("", ""));
		printInfoListe.add(new PrintInfo("Versandweg:",
				m_VersandwegCombo.GetCurrentItemText()));
		printInfoListe.add(new PrintInfo("Versandstatus:",
				m_VersandstatusCombo.GetCurrentItemText()));
		// The document name appears in the header only when the filter actually uses one, matching
		// the check in OnFilterChanged.
		if (!m_DokumentnameEdit.GetText().trim().isEmpty()) {
			printInfoListe.add(new PrintInfo("Dokumentname:",
					m_DokumentnameEdit.GetText()));
			printInfoListe.add(new PrintInfo("", ""));
		}
		htmlhelper.SetAlternateOn(true);
		htmlhelper.SetSpalteInfoList(spalteinfo_list);
		htmlhelper.SetObjectSet(m_VersandView.GetLazyObjectSet());
		htmlhelper.SetNumerieren(true);
		final String info_liste = HtmlHelper.GetPrintInfoList(printInfoListe);
		LazyTableControl docview = m_VersandView;
		// The table rows are turned into HTML inside a ZenlatroReadOnlyRunnable handed to
		// PrintDialog.Print. It sets the object set again with this runner and then joins title,
		// header block and table. The CSV from the same helper is passed along, so the result
		// carries both HTML and CSV.
		ZenlatroReadOnlyRunnable runner = new ZenlatroReadOnlyRunnable() {

			@Override
			public void RunThreadSafe() {
				htmlhelper.SetAlternateOn(true);
				htmlhelper.SetObjectSet(docview.GetLazyObjectSet(), this);
				htmlhelper.SetNumerieren(true);
				String print_text = titel + info_liste + "<br/>"
						+ htmlhelper.GetTabelle();
				EmitFinished(new PrintResult(print_text, htmlhelper.GetCSV()));
			}
		};
		PrintDialog.SetExportTitel("Postausgang");
		PrintDialog.Print(runner, PreviewMode.Suchen);
	}

	public void OnLoeschen() {
		IObjectInfo poststückinfo = m_VersandView.GetSelectedLazyObject();
		if (poststückinfo != null) {
			poststückinfo.SetLocalMessage(12625);
		}
	}

	/**
	 * The context menu is built only when a row is selected. The open/close label depends on the
	 * boolean result of SetLocalMessage(12640). The four route-removal entries appear only when
	 * the matching GetDatenBool check on the row is true.
	 */
	public void OnMenu() {
		final PopmenuControl popmenu = new PopmenuControl();
		IObjectInfo poststückinfo = m_VersandView.GetSelectedLazyObject();
		if (poststückinfo != null) {
			if (poststückinfo
					.SetLocalMessage(12640)) {
				popmenu.AddMenuItem("Poststück schließen",
						this, "OnPoststueckOeffnenSchliessen()");
			} else {
				popmenu.AddMenuItem("Poststück öffnen", this,
						"OnPoststueckOeffnenSchliessen()");
			}
			popmenu.AddSeparator();
			popmenu.AddMenuItem(
					"Akte mit Poststück öffnen", this,
					"OnAkteOeffnen()");
			popmenu.AddMenuItem(
					"Versandstatus bearbeiten", this,
					"OnVersandBearbeitenButton()");

			// Resending is offered in the context menu only in debug configuration; the dedicated
			// button is wired to it regardless.
			if (LocalConfig.IsDebug()) {
				popmenu.AddMenuItem(
						"Erneut versenden", this,
						"OnErneutVersendenButton()");
			}
			popmenu.AddSeparator();
			JMenu entfernen_menu = popmenu.AddMenu("Entfernen");

			popmenu.AddMenuItem(entfernen_menu,
					"Postausgang entfernen", this,
					"OnPostausgangEntfernen()");
			popmenu.AddSeparator();
			if (poststückinfo.GetDatenBool(18800)) {
				popmenu.AddMenuItem(entfernen_menu,
						"Briefversand entfernen", this,
						"OnBriefversandEntfernen()");
			}
			if (poststückinfo.GetDatenBool(18801)) {
				popmenu.AddMenuItem(entfernen_menu,
						"Faxversand entfernen", this,
						"OnFaxversandEntfernen()");
			}
			if (poststückinfo.GetDatenBool(18802)) {
				popmenu.AddMenuItem(entfernen_menu,
						"Mailversand entfernen", this,
						"OnMailversandEntfernen()");
			}
			if (poststückinfo.GetDatenBool(18803)) {
				popmenu.AddMenuItem(entfernen_menu,
						"EGVP Versand entfernen", this,
						"OnEGVPversandEntfernen()");
			}
			popmenu.AddMenuItem(
					"Poststück löschen", this,
					"OnLoeschen()");
			popmenu.ShowPopup(m_VersandView.GetComponent());
		}
	}

	/**
	 * Uses the same SetLocalMessage(12640) test as OnMenu to pick one of two messages, so the
	 * action chosen matches the label the menu showed.
	 */
	public void OnPoststueckOeffnenSchliessen() {
		IObjectInfo poststückinfo = m_VersandView.GetSelectedLazyObject();
		if (poststückinfo != null) {
			if (poststückinfo
					.SetLocalMessage(12640)) {
				poststückinfo
						.SetLocalMessage(12649);
			} else {
				poststückinfo
						.SetLocalMessage(12628);
			}
		}
	}

	public void OnAkteOeffnen() {
		IObjectInfo poststückinfo = m_VersandView.GetSelectedLazyObject();
		if (poststückinfo != null) {
			poststückinfo
					.SetLocalMessage(12630);
		}
	}

	public void OnEinstellungen() {

	}

	public void ShowEntfernenMenu() {

	}

	/**
	 * Same removal choices as the Entfernen submenu in OnMenu, shown as a popup anchored on the
	 * remove button. The route entries are again limited to routes whose GetDatenBool check
	 * returns true.
	 */
	protected void ShwoEntfernenMenu() {
		final IObjectInfo poststück_info = m_VersandView
				.GetSelectedLazyObject();
		if (poststück_info != null) {
			PopmenuControl menu_control = new PopmenuControl();
			menu_control.AddMenuItem("Postausgang entfernen",
					this, "OnPostausgangEntfernen()");
			menu_control.AddSeparator();
			if (poststück_info
					.GetDatenBool(18800)) {
				menu_control.AddMenuItem("Briefversand entfernen",
						this, "OnBriefversandEntfernen()");
			}
			if (poststück_info
					.GetDatenBool(18801)) {
				menu_control.AddMenuItem(
						"Faxversand entfernen", this,
						"OnFaxversandEntfernen()");
			}
			if (poststück_info
					.GetDatenBool(18802)) {
				menu_control.AddMenuItem(
						"Mailversand entfernen", this,
						"OnMailversandEntfernen()");
			}
			if (poststück_info
					.GetDatenBool(18803)) {
				menu_control.AddMenuItem(
						"EGVP Versand entfernen", this,
						"OnEGVPversandEntfernen()");
			}
			menu_control.ShowPopup(m_entfernenButton.GetComponent());
		}
	}

	/**
	 * Keeps the header text and the text flag of column 0 in step with the date type used in the
	 * query. The column then shows the date the rows are filtered by.
	 */
	public void OnDatumTypChanged() {
		if (m_DatumtypCombo.GetCurrentFlag() == FLAG_DOC_DATUM) {
			m_VersandView.SetSpalteText(0, "Dokumentdatum");
			m_VersandView.GetSpalteInfo(0)
					.SetTextFlag(11301);
		} else {
			m_VersandView.SetSpalteText(0, "Versanddatum");
			m_VersandView.GetSpalteInfo(0)
					.SetTextFlag(11327);
		}
	}

	public void OnPostausgangEntfernen() {
		IObjectInfo poststückinfo = m_VersandView.GetSelectedLazyObject();
		if (poststückinfo != null) {
			PostVerwaltung.RemovePostausgang(poststückinfo);
		}
	}

	public void OnBriefversandEntfernen() {
		IObjectInfo poststückinfo = m_VersandView.GetSelectedLazyObject();
		if (poststückinfo != null) {
			PostVerwaltung.RemoveBriefausgang(poststückinfo);
		}
	}

	public void OnFaxversandEntfernen() {
		IObjectInfo poststückinfo = m_VersandView.GetSelectedLazyObject();
		if (poststückinfo != null) {
			PostVerwaltung.RemoveFaxausgang(poststückinfo);
		}
	}

	public void OnMailversandEntfernen() {
		IObjectInfo poststückinfo = m_VersandView.GetSelectedLazyObject();
		if (poststückinfo != null) {
			PostVerwaltung.RemoveMailausgang(poststückinfo);
		}
	}

	public void OnEGVPversandEntfernen() {
		IObjectInfo poststückinfo = m_VersandView.GetSelectedLazyObject();
		if (poststückinfo != null) {
			PostVerwaltung.RemoveEJusticeausgang(poststückinfo);
		}
	}

	/**
	 * Makes sure the given item can be part of the list before selecting it. It switches the
	 * filter to document date and widens the range just enough to reach the item's date. Example:
	 * with a range from day 1 to day 15 and an item dated day 20, only the end moves to day 20 and
	 * one query is started.
	 */
	public void SelectPoststück(final IObjectInfo poststück) {
		MyCalendar docdatum = poststück
				.GetDatenDate(18719);
		MyCalendar vondatum = m_vondatumControl.GetMyDate();
		MyCalendar bisdatum = m_BisDatumControl.GetMyDate();
		boolean change = false;
		if (m_DatumtypCombo.GetCurrentFlag() != FLAG_DOC_DATUM) {
			m_DatumtypCombo.SetCurrentFlag(FLAG_DOC_DATUM);
			change = true;
		}
		// Only bounds that the document date lies outside are moved; a date inside the range
		// leaves both fields untouched and runs no new query.
		if (docdatum.Before(vondatum)) {
			vondatum = docdatum;
			change = true;
		}
		if (docdatum.After(bisdatum)) {
			bisdatum = docdatum;
			change = true;
		}
		if (change) {
			// Both dates are written while m_no_filter blocks OnFilterChanged. The single call
			// after resetting it then queries with the final range.
			m_no_filter = true;
			m_vondatumControl.SetDate(vondatum);
			m_BisDatumControl.SetDate(bisdatum);
			m_no_filter = false;
			OnFilterChanged();

		}
		m_VersandView.ScrollToObject(poststück.GetZenlatroUID());
		m_VersandView.SelectObject(poststück.GetZenlatroUID());
	}

	public void Clear() {
		m_VersandView.ClearObjectSet();
		m_BearbeiterCombo.Clear();
	}

	/**
	 * Rebuilds the Bearbeiter combo from scratch: the "Alle Bearbeiter" marker first, then every
	 * Bearbeiter from the client manager.
	 */
	private void InitBearbeiter() {
		m_BearbeiterCombo.Clear();
		m_BearbeiterCombo.AppendFlag(
				PostausgangBuchWindow.FLAG_ALLE_BEARBEITER, "Alle Bearbeiter");
		m_BearbeiterCombo.AppendObjectList(Network.GetClientManager()
				.GetAlleBearbeiter());
	}

	/**
	 * Default range runs from 14 days before today to 14 days after, so it also covers items dated
	 * in the near future.
	 */
	private void InitZeitraum() {
		m_vondatumControl.SetDate(MyCalendar.currentDate().AddDays(-14)
				.GetDate());
		m_BisDatumControl.SetDate(MyCalendar.currentDate().AddDays(14)
				.GetDate());
	}

	/**
	 * A picked period overwrites both date fields and reruns the filter.
	 */
	public void OnZeitraumChanged(ZeitraumControl.Zeitraum zeitraum) {
		m_vondatumControl.SetDate(zeitraum.get_von());
		m_BisDatumControl.SetDate(zeitraum.get_bis());
		OnFilterChanged();
	}

	/**
	 * Called for changed classes. It ignores them while the page is not showing, and the widget
	 * work is wrapped in SwingBasic.Run. A document change simply reruns the filter.
	 */
	@Override
	public void OnClassStateChanged(final Collection<String> klasse) {
		if (!WidgetHelper.IsShowing(this)) {
			return;
		}
		if (ListHelper.IsMatch(klasse, QPtDocument.class.getName())) {
			SwingBasic.Run(() -> OnFilterChanged());
		}
		if (ListHelper.IsMatch(klasse, QPtBearbeiter.class.getName())) {
			SwingBasic.Run(() -> {
				// A changed Bearbeiter class rebuilds the combo, so the current choice is saved by
				// UID first and looked up again afterwards. With "Alle Bearbeiter" the UID stays
				// null and no selection is restored.
				ZenlatroUID user_uid = ZenlatroUID.NullID();
				if (m_BearbeiterCombo.GetCurrentFlag() != FLAG_ALLE_BEARBEITER) {
					user_uid = m_BearbeiterCombo.GetCurrentObject().GetZenlatroUID();
				}
				InitBearbeiter();
				if (!user_uid.IsNull()) {
					m_BearbeiterCombo.SetCurrentObject(Network.GetClientManager().GetObjectInfoFromZenlatroUID(user_uid));
				}
				OnFilterChanged();
			});
		}
	}

	@Override
	public void OnObjectStateChanged(final Collection<ZenlatroUID> uid) {

	}

	@Override
	public void OnObjectDeletedChanged(final Collection<ZenlatroUID> uid) {

	}

	@Override
	public void OnObjectLockChanged(final Collection<ZenlatroUID> uid,
	                                final boolean lock) {

	}

	@Override
	public void OnCallbackMessage(final Collection<String> lock_list) {

	}

	/**
	 * Prepares the filters to show a given document. It resets every combo to its "all" or
	 * document-date entry and clears the name. The range is widened only if the document date lies
	 * outside it, here with one day of margin on the moved side; then the row is selected and the
	 * filter reruns.
	 */
	public void ShowDoc(final IObjectInfo docinfo) {
		if (docinfo != null) {
			m_BearbeiterCombo
					.SetCurrentFlag(FLAG_ALLE_BEARBEITER);
			m_KategorieCombo
					.SetCurrentFlag(FLAG_ALLE_KATEGORIEN);
			m_VersandstatusCombo
					.SetCurrentFlag(FLAG_ALLE_VERSANDSTATUS);
			m_VersandwegCombo
					.SetCurrentFlag(FLAG_ALLE_VERSANDWEG);
			m_DatumtypCombo.SetCurrentFlag(FLAG_DOC_DATUM);
			m_DokumentnameEdit.SetText("");
			MyCalendar docdate = docinfo
					.GetDatenDate(18719);
			if (docdate.Before(m_vondatumControl.GetMyDate())) {
				m_vondatumControl.SetDate(docdate.AddDays(-1));
			}
			if (docdate.After(m_BisDatumControl.GetMyDate())) {
				m_BisDatumControl.SetDate(docdate.AddDays(1));
			}
			m_VersandView.SelectObject(docinfo.GetZenlatroUID(), true);
			OnFilterChanged();
		}
	}

	@Override
	public void ConnectClose(final Object receiver, final String slot) {

	}

	/**
	 * Order matters here. The class-change listeners are registered first, the date range is set
	 * and the Bearbeiter list is filled. OnVersandwegChanged then sets the state of the status
	 * combo from the route combo and runs the filter, which only queries if the page is showing.
	 */
	@Override
	public void OnInitAnwender() {
		Network.GetClientManager()
				.ConnectClassStateChanged(this, QPtDocument.class);
		Network.GetClientManager()
				.ConnectClassStateChanged(this, QPtBearbeiter.class);
		InitZeitraum();
		InitBearbeiter();
		OnVersandwegChanged();
	}

	@Override
	public void OnExitAnwender() {
		Clear();
		Network.GetClientManager().Disconnect(this);
	}

	@Override
	public void OnAktivatePage() {
		OnFilterChanged();
	}

	@Override
	public void OnDeaktivatePage() {

	}

	@Override
	public JButton GetDefaultButton() {
		return null;
	}

	@Override
	public void FreeAll() {
		OnExitAnwender();
	}

	/**
	 * Builds the question shown by OnDrucken for more than 100 rows. The row count is placed into
	 * the text, and the two button labels and the two follow-up texts are given in the same order.
	 */
	protected static MessageInfo me_anzahl_fragen(final int anzahl) {
		String hinweis = String
				.format("In der gegenwärtigen Einstellung enthält das Postausgangsbuch %s Dokumente. Möchten Sie die Dokumente dennoch drucken?", anzahl);
		return new MessageInfo("Dokumente drucken", hinweis, "Drucken",
				"Abbruch", Modus.Frage, "Die Dokumente werden gedruckt, das kann eine Weile dauern.",
				"Der Vorgang wird abgebrochen.");
	}
}
