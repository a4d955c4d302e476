/*
 * Runs a multi-page Swing wizard that creates a document from a chosen template. When the template
 * is confirmed, it is checked against the layouts and the contents of the Akte, and it decides
 * which further selection pages appear. next() reads each finished page into private fields before
 * advancing, then hands the template and earlier choices to the page just reached. GetScriptedText
 * resolves placeholder text against whichever chosen object matches, and GetDocInfo lets every
 * active page write into the new document record. An optional start script attached to the
 * template can run when the template is confirmed, and a toolbar checkbox controls a preview
 * window that is only available on the document selection page.
 */
package de.zenlatro.gui.fenster;

import de.zenlatro.core.appengine.ZenlatroAppEngine;
import de.zenlatro.core.config.LocalConfig;
import de.zenlatro.core.helper.IScriptable;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.core.message.Ergebnis;
import de.zenlatro.core.message.MessageInfo;
import de.zenlatro.core.message.Modus;
import de.zenlatro.gui.appengine.DocJavaAppHelper;
import de.zenlatro.gui.fenster.pages.DocBeteiligteEinsPage;
import de.zenlatro.gui.fenster.pages.DocBeteiligteZweiPage;
import de.zenlatro.gui.fenster.pages.DocDocumentCheckAuswahlPage;
import de.zenlatro.gui.fenster.pages.DocDrittePersonPage;
import de.zenlatro.gui.fenster.pages.DocEmailPage;
import de.zenlatro.gui.fenster.pages.DocEmpfaengerPage;
import de.zenlatro.gui.fenster.pages.DocFokoAuswahlPage;
import de.zenlatro.gui.fenster.pages.DocFokoGlaeubigerPage;
import de.zenlatro.gui.fenster.pages.DocFokoSchuldnerPage;
import de.zenlatro.gui.fenster.pages.DocForderungAuswahlPage;
import de.zenlatro.gui.fenster.pages.DocInputEinsPage;
import de.zenlatro.gui.fenster.pages.DocInputZweiPage;
import de.zenlatro.gui.fenster.pages.DocInstanzPage;
import de.zenlatro.gui.fenster.pages.DocNameStatusPage;
import de.zenlatro.gui.fenster.pages.DocParteirolleAuswahlPage;
import de.zenlatro.gui.fenster.pages.DocRechnungPage;
import de.zenlatro.gui.fenster.pages.DocTitelAuswahlPage;
import de.zenlatro.gui.fenster.pages.DocVorlageAuswahlPage;
import de.zenlatro.gui.fenster.pages.DocZahlungAuswahlPage;
import de.zenlatro.gui.fenster.pages.GerichtAuswahlPage;
import de.zenlatro.gui.fenster.pages.MahnforderungMehrfachPage;
import de.zenlatro.gui.verwaltung.ForderungVerwaltung;
import de.zenlatro.gui.verwaltung.InstanzVerwaltung;
import de.zenlatro.gui.verwaltung.LizenzVerwaltung;
import de.zenlatro.gui.verwaltung.PersonVerwaltung;
import de.zenlatro.gui.verwaltung.RechnungVerwaltung;
import de.zenlatro.gui.verwaltung.VorlagenVerwaltung;
import de.zenlatro.jpa.builder.ScriptHelper;
import de.zenlatro.jpa.helper.StreitwertHelper;
import de.zenlatro.jpa.network.helper.DataInfo;
import de.zenlatro.jpa.param.AutoRechnungParam;
import de.zenlatro.swing.control.CheckBoxControl;
import de.zenlatro.swing.widget.SwingMessageDialog;
import de.zenlatro.swing.widget.base.IDocPage;
import de.zenlatro.swing.widget.base.SwingMyPage;
import de.zenlatro.swing.widget.base.SwingMyWizard;

import java.awt.Dialog;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.SwingUtilities;

import persistent.FokoClientHelper;
import persistent.IObjectInfo;

/**
 * Also acts as the IScriptable for every page, so placeholder text from the pages can be resolved
 * through GetScriptedText using the selections gathered here.
 */
public class DocumentAnlegenWizard extends SwingMyWizard implements IScriptable {

	/**
	 * Config key that stores the inverse of the preview checkbox: a stored true means the preview
	 * stays hidden when the document selection page is reached.
	 */
	private static final String CHECK_HIDE_DOCANLEGEN_VORSCHAU = "CHECK_HIDE_DOCANLEGEN_VORSCHAU";

	/**
	 * Builds the one-button abort message that CheckVorlageLayout shows when none of the three
	 * layout flags is set; the template texts read under 20303 and 903 are inserted into the HTML
	 * hint.
	 */
	protected static MessageInfo me_kein_layout(IObjectInfo docvorlageinfo) {
		String name = docvorlageinfo.GetDatenText(20303);
		String layoutname = docvorlageinfo.GetDatenText(903);
		String hinweis = String.format(
				"Für die Dokumentvorlage <font color=blue>%s</font> fehlt das passende Dokument-Layout <font color=blue>%s</font>. "
						+ "Bitte fügen Sie in den Systemdaten das passende Layout hinzu",
				name, layoutname);
		return new MessageInfo("Briefkopf-Layout", hinweis, "Abbruch", Modus.Frage,
				"Der Vorgang wird abgebrochen, Sie können die Dokumentvorlage nicht ausführen");
	}

	/**
	 * Two-button variant used when flag 1039 is set: Button1 makes CheckVorlageLayout create a
	 * letterhead layout under the name read from 903, and the second button aborts.
	 */
	protected static MessageInfo me_kein_textlayout(IObjectInfo docvorlageinfo) {
		String name = docvorlageinfo.GetDatenText(20303);
		String layoutname = docvorlageinfo.GetDatenText(903);
		String hinweis = String.format(
				"<p>Für die Dokumentvorlage <font color=blue>%s</font> fehlt das passende Briefkopf-Layout "
						+ "<font color= blue>%s</font>. </p>",
				name, layoutname);
		hinweis = hinweis + String.format("<p>Möchten Sie ein neues Layout erstellen oder hinzufügen?</p>");
		return new MessageInfo("Dokument-Layout", hinweis, "Erstellen", "Abbruch", Modus.Frage,
				"Es wird ein Assistent gestartet, mit dem Sie ein neues Briefkopf-Layout erstellen oder importieren können",
				"Der Vorgang wird abgebrochen, Sie können die Dokumentvorlage nicht ausführen.");
	}

	/**
	 * Each message below is built fresh per call and shown through SwingMessageDialog.Do in
	 * CheckAktenInhalt; in the two-button ones Button1 starts a creation assistant, the second
	 * button only goes back.
	 */
	protected static MessageInfo me_keine_beteiligung(String titel) {
		return new MessageInfo(titel,
				"Für diese Dokumentvorlage ist es erforderlich, dass mindestens <font color=blue>eine Person</font> "
				+ "an der Akte beteiligt ist. Möchten Sie jetzt eine Person beteiligen?",
				"Beteiligen", "Zurück", Modus.Frage,
				"Zenlatro öffnet einen Assistenten, mit dem eine neue Person beteiligt werden kann.",
				"Der Vorgang wird abgebrochen, bitte wählen Sie eine andere Vorlage aus oder beteiligen Sie vorher eine Person an der Akte");
	}

	protected static MessageInfo me_keine_zwei_beteiligung(String titel) {
		return new MessageInfo(titel,
				"Für diese Dokumentvorlage ist es erforderlich, dass mindestens <font color=blue>zwei Personen</font> "
				+ "an der Akte beteiligt sind. Derzeit sind keine zwei Personen an der Akte beteiligt. "
				+ "Möchten Sie eine weitere Person an der Akte beteiligen?",
				"Beteiligen", "Zurück", Modus.Frage,
				"Zenlatro öffnet einen Assistenten, mit dem eine weitere Person an der Akte beteiligt werden kann.",
				"Der Vorgang wird abgebrochen, bitte wählen Sie eine andere Vorlage aus oder beteiligen Sie vorher mindestens zwei Person an der Akte.");
	}

	/**
	 * Depends on the license: the basic edition gets a single abort button, which is why
	 * CheckAktenInhalt also tests GetButtonCount() > 1 before treating Button1 as a request for a
	 * new Titel.
	 */
	protected static MessageInfo me_kein_titel(String titel) {
		if (LizenzVerwaltung.IsZenlatroBasic()) {
			return new MessageInfo(titel,
					"Diese Vorlage benötigt ein Forderungskonto, welches in der von Ihnen verwendenten Zenlatro Start Version nicht enthalten ist",
					"Abbruch", Modus.Warnung, "Bitte wählen Sie eine andere Vorlage");
		} else {
			return new MessageInfo("Vorlage",
					"Diese Dokumentvorlage setzt voraus, dass bereits <font color=blue>ein Titel</font> in der Akte enthalten ist. "
					+ "Möchten Sie dem aktuellen Forderungkonto einen Titel hinzufügen?",
					"Neuer Titel",
					"Zurück", Modus.Frage, "Zenlatro fügt dem aktuellen Forderungskonto einen neuen Titel hinzu.",
					"Der Vorgang wird abgebrochen, bitte wählen Sie eine andere Vorlage aus oder fügen Sie einen Titel zur Akte hinzu");
		}
	}

	/**
	 * SetExtraSize(30) is applied here and in the Schuldenkonto message, the two messages whose
	 * text is split into two HTML paragraphs.
	 */
	protected static MessageInfo me_kein_foko(String titel) {
		MessageInfo me = new MessageInfo(titel,
				"<p>Diese Dokumentvorlage benötigt <font color= blue>ein Forderungskonto</font> (kein Schuldenkonto oder Berechnungskonto). </p>"
						+ "<p>Für diese Akte wurde noch kein Forderungskonto angelegt. Die ausgewählte Dokumentvorlage kann nicht ausgeführt werden.</p>",
				"Neues Forderungkonto", "Zurück", Modus.Frage,
				"Zenlatro öffnet einen Assistenten, mit dem ein neues Forderungskonto angelegt werden kann.",
				"Der Vorgang wird abgebrochen, bitte wählen Sie eine andere Vorlage aus oder fügen Sie ein Forderungskonto zu der Akte hinzu.");
		me.SetExtraSize(30);
		return me;
	}

	protected static MessageInfo me_kein_schuko(String titel) {
		MessageInfo me = new MessageInfo(titel,
				"<p>Diese Dokumentvorlage benötigt <font color= blue>ein Schuldenkonto</font>. </p>"
						+ "<p>Für diese Akte wurde noch kein Schuldenkonto angelegt. Die ausgewählte Dokumentvorlage kann nicht ausgeführt werden.</p>",
				"Neues Schuldenkonto", "Zurück", Modus.Frage,
				"Zenlatro öffnet einen Assistenten, mit dem ein neues Schuldenkonto angelegt werden kann.",
				"Der Vorgang wird abgebrochen, bitte wählen Sie eine andere Vorlage aus oder fügen Sie ein Schuldenkonto zu der Akte hinzu.");
		me.SetExtraSize(30);
		return me;
	}

	protected static MessageInfo me_kein_foko_startversion(String titel) {
		return new MessageInfo(titel,
				"Diese Vorlage benötigt ein Forderungskonto, welches in der von Ihnen verwendenten Zenlatro Start Version nicht enthalten ist",
				"Abbruch", Modus.Warnung, "Bitte wählen Sie eine andere Vorlage");
	}

	protected static MessageInfo me_keine_zahlung(String titel) {
		return new MessageInfo(titel,
				"Diese Vorlage setzt ein Forderungskonto mit mindestens einer Zahlung voraus. Möchten Sie jetzt eine Zahlung buchen?",
				"Neue Zahlung", "Zurück", Modus.Frage,
				"Zenlatro öffnet einen Dialog mit dem eine neue Zahlung in das aktuelle Forderungkonto gebucht werden kann.",
				"Diese Vorlage kann derzeit nicht bearbeitet werden.");
	}

	/**
	 * This and the next two messages truncate the title to 34 characters themselves, because
	 * CheckAktenInhalt passes them the untruncated template text instead of a 40-character
	 * version.
	 */
	protected static MessageInfo me_keine_forderung(String titel) {
		return new MessageInfo(StringHelper.TextBegrenzen(titel, 34),
				"Diese Dokumentvorlage erfordert die <font color=blue>Auswahl von Forderungen</font>, die für das Dokument benötigt werden. Derzeit wurde für die Akte keine Forderungen gebucht. Möchten Sie eine Forderung buchen?",
				"Buchen", "Zurück", Modus.Frage,
				"Zenlatro öffnet einen Assistenten mit dem eine neue Forderung angelegt werden kann.",
				"Der Vorgang wird abgebrochen, bitte wählen Sie eine andere Vorlage aus oder buchen Sie zunächst einige Forderungen in ein Forderungskonto der Akte");
	}

	protected static MessageInfo me_kein_verfahren(String titel) {
		return new MessageInfo(StringHelper.TextBegrenzen(titel, 34),
				"Für diese Dokumentvorlage muss <font color=blue>ein Verfahren</font> ausgewählt werden. Derzeit sind in der Akte keine Verfahren angelegt.</p><p style=\"margin-top:6px;\">Möchten Sie ein neues Verfahren anlegen?",
				"Neues Verfahren", "Zurück", Modus.Frage,
				"Zenlatro öffnet einen Assistenten, mit dem ein neues Verfahren angelegt werden kann.",
				"Der Vorgang wird abgebrochen, bitte wählen Sie eine andere Vorlage aus oder legen Sie vorher eine Verfahren in der Akte an");
	}

	protected static MessageInfo me_keine_rechnung(String titel) {
		return new MessageInfo(StringHelper.TextBegrenzen(titel, 34),
				"Für diese Dokumentvorlage muss <font color=blue>eine Rechnung</font> (oder ein Kostenantrag oder eine Kostenberechnung) ausgewählt werden. Für diese Akte wurden noch keine Rechnungen (oder Kostenanträge oder Kostenberechnungen) erstellt. Möchten Sie eine neue Rechnung erstellen?",
				"Erstellen", "Zurück", Modus.Frage,
				"Zenlatro öffnet einen Assistenten zum Anlegen einer neuen Rechnung.",
				"Der Vorgang wird abgebrochen, bitte wählen Sie eine andere Vorlage aus oder erstellen Sie vorher eine Rechnung, eine Kostenberechnung oder einen Kostenantrag");
	}

	/**
	 * The missing participation type is inserted twice, once in the explanation and once in the
	 * question; choosing Button1 leads to PersonVerwaltung.BeteiligungNeu with the requested
	 * types.
	 */
	protected static MessageInfo me_bestimmte_beteiligung(String titel, String beteiligungname) {
		String hinweis = String.format(
				"In dieser Dokumentvorlage muss eine Beteiligung vom Typ <font color=blue>%s</font> ausgewählt werden. Eine solche Beteiligung ist in der Akte derzeit nicht vorhanden, so dass Dokumentvorlage nicht ausgeführt werden kann.</p>"
						+ "<p>Möchten Sie eine Person als %s beteiligen?",
				beteiligungname, beteiligungname);
		return new MessageInfo(StringHelper.TextBegrenzen(titel, 34), hinweis, "Beteiligen", "Zurück", Modus.Frage,
				"Zenlatro öffnet einen Assistenten mit dem eine neue Person beteiligt werden kann",
				"Der Vorgang wird abgebrochen, bitte wählen Sie eine andere Vorlage aus oder fügen Sie die angeforderte Beteiligung zur Akte hinzu");
	}
	
	/**
	 * Used only when the Akte already has Verfahren but not the one named by the template; Button1
	 * leads to InstanzVerwaltung.InstanzNeu with that name.
	 */
	protected static MessageInfo me_bestimmtes_verfahren(String titel, String verfahrenname) {
		String hinweis = String.format(
				"In dieser Dokumentvorlage muss das Verfahren <font color=blue>%s</font> ausgewählt werden. Eine solches Verfahren ist in der Akte derzeit nicht vorhanden. Möchten Sie das Verfahren '%s' jetzt anlegen?",
				verfahrenname, verfahrenname);
		return new MessageInfo(StringHelper.TextBegrenzen(titel, 34), hinweis, "Anlegen", "Zurück", Modus.Frage,
				"Zenlatro startet einen Assistenten zum Anlegen eines neuen Verfahrens.",
				"Der Vorgang wird abgebrochen, bitte wählen Sie eine andere Vorlage aus oder legen Sie das gewünschte Verfahren in der Akte an");
	}

	/**
	 * Every page is created once with the wizard and reused when the template changes;
	 * SeitenSchalten only removes and re-adds these same instances.
	 */
	protected DocVorlageAuswahlPage m_vorlageAuswahlPage = new DocVorlageAuswahlPage();
	protected DocEmpfaengerPage m_empfängerPage = new DocEmpfaengerPage();
	protected DocDrittePersonPage m_drittePersonPage = new DocDrittePersonPage();
	protected DocBeteiligteEinsPage m_beteiligteEinsPage = new DocBeteiligteEinsPage();
	protected DocBeteiligteZweiPage m_beteiligteZweiPage = new DocBeteiligteZweiPage();
	protected DocFokoAuswahlPage m_fokoAuswahlPage = new DocFokoAuswahlPage();
	protected DocForderungAuswahlPage m_forderungAuswahlPage = new DocForderungAuswahlPage();
	protected MahnforderungMehrfachPage m_mahnkostenMehrfachPage = new MahnforderungMehrfachPage();
	protected DocZahlungAuswahlPage m_zahlungAuswahlPage = new DocZahlungAuswahlPage();
	protected DocEmailPage m_emailPage = new DocEmailPage();
	protected DocDocumentCheckAuswahlPage m_documentAuswahlPage = new DocDocumentCheckAuswahlPage();
	protected DocFokoSchuldnerPage m_fokoSchuldnerPage = new DocFokoSchuldnerPage();
	protected DocFokoGlaeubigerPage m_fokoGläubigerPage = new DocFokoGlaeubigerPage();
	protected DocTitelAuswahlPage m_titelAuswahlPage = new DocTitelAuswahlPage();
	protected DocRechnungPage m_rechnungPage = new DocRechnungPage();
	protected DocInstanzPage m_instanzPage = new DocInstanzPage();
	protected DocParteirolleAuswahlPage m_parteirolleAuswahlPage = new DocParteirolleAuswahlPage();
	protected GerichtAuswahlPage m_gerichtPage = new GerichtAuswahlPage();
	protected DocInputEinsPage m_inputEinsPage = new DocInputEinsPage();
	protected DocInputZweiPage m_inputZweiPage = new DocInputZweiPage();
	protected DocNameStatusPage m_nameStatusPage = new DocNameStatusPage();

	/**
	 * Selections gathered in next() from finished pages; SeitenSchalten resets them when a
	 * template is confirmed, and GetScriptedText reads them to resolve placeholders.
	 */
	private IObjectInfo m_akteInfo = null;
	private IObjectInfo m_docvorlageInfo = null;
	/**
	 * Recipient person: set by the Empfänger page, otherwise filled by the first of the
	 * third-person, Schuldner, Gläubiger or Beteiligte pages that is left while it is still null.
	 */
	private IObjectInfo m_personInfo = null;
	private IObjectInfo m_parteiInfo = null;
	private IObjectInfo m_dritterInfo = null;
	private IObjectInfo m_beteiligungInfo = null;
	private IObjectInfo m_beteiligungEinsInfo = null;
	private IObjectInfo m_beteiligungZweiInfo = null;
	private IObjectInfo m_anschriftInfo = null;
	private IObjectInfo m_ansprechpartner = null;
	private IObjectInfo m_gerichtInfo = null;
	private IObjectInfo m_instanzInfo = null;
	private IObjectInfo m_titelInfo = null;
	private IObjectInfo m_fokoInfo = null;
	private IObjectInfo m_schuldnerInfo = null;
	private IObjectInfo m_gläubigerInfo = null;
	/**
	 * Shared by both input pages through FillKeyMap and read by GetScriptedText for INPUT
	 * placeholders; it is cleared whenever the page list is rebuilt.
	 */
	private final HashMap<String, String> m_inputmap = new HashMap<>();
	/**
	 * Preset Foko and Titel set from outside through SetCurrentFoko and SetCurrentTitel; unlike
	 * the fields above, SeitenSchalten does not reset them, and they suppress the Foko and Titel
	 * selection pages.
	 */
	private IObjectInfo m_current_fokoinfo = null;
	private final List<IObjectInfo> m_current_titelinfo_list = new LinkedList<>();

	/**
	 * Subject taken from the email page; while non-empty it replaces the MAIL.SUBJECT placeholder
	 * in GetScriptedText.
	 */
	private String m_mailsubject = "";
	/**
	 * Created in next() only when the template has validated start code, and returned by
	 * GetAnlegenContext.
	 */
	private DocJavaAppHelper.DocumentAnlegenContext m_doc_anlegen_context = null;
	/**
	 * Toolbar checkbox that toggles the preview window; it is visible only while the document
	 * selection page is current.
	 */
	CheckBoxControl m_vorschau_check = new CheckBoxControl(new JCheckBox("Vorschau"));

	public DocumentAnlegenWizard() {
		super(true);
		SetFrameTitel("Neues Dokument anlegen");
		// Init must run before the constructor continues so that all pages exist when the help and
		// close callbacks are wired.
		Init();
		HideProgressbar();
		m_hilfe.SetHilfeParam("Hilfe zum 'neues Dokument'",
				"Hilfestellung zum Anlegen eines neuen Dokuments über den Dokumentassistenten", "Dokument.neu",
				GetHelp());
		// Callbacks are bound by method name as strings, so renaming OnCloseWizard,
		// OnVorschauClosed or OnVorschauChecked breaks the connection without a compile error.
		ConnectClose(this, "OnCloseWizard()");
		VorschauWindow.ConnectClosed(this, "OnVorschauClosed()");
		// Modeless, so the wizard does not block input to other windows such as the preview.
		setModalityType(Dialog.ModalityType.MODELESS);
	}

	/**
	 * Registers every page with false as the third argument; SeitenSchalten later removes the
	 * optional ones and re-adds only those the chosen template requests.
	 */
	public void Init() {
		AddPage(m_vorlageAuswahlPage, "Vorlage auswählen", false);
		AddPage(m_empfängerPage, "Empfänger", false);
		AddPage(m_drittePersonPage, "Weitere Person", false);
		AddPage(m_fokoAuswahlPage, "Forderungskonto", false);
		AddPage(m_forderungAuswahlPage, "Forderungen", false);
		AddPage(m_mahnkostenMehrfachPage, "Mahnforderungen", false);
		AddPage(m_titelAuswahlPage, "Titel", false);
		AddPage(m_fokoSchuldnerPage, "Schuldner", false);
		AddPage(m_fokoGläubigerPage, "Gläubiger", false);
		AddPage(m_instanzPage, "Verfahren", false);
		AddPage(m_parteirolleAuswahlPage, "Parteirolle", false);
		AddPage(m_zahlungAuswahlPage, "Zahlung", false);
		AddPage(m_gerichtPage, "Gericht", false);
		AddPage(m_beteiligteEinsPage, "Beteiligte", false);
		AddPage(m_beteiligteZweiPage, "weitere Beteiligte", false);
		AddPage(m_emailPage, "Email", false);
		AddPage(m_documentAuswahlPage, "Dokumente auswählen", false);
		AddPage(m_inputEinsPage, "weitere Daten (1)", false);
		AddPage(m_inputZweiPage, "weitere Daten (2)", false);
		AddPage(m_nameStatusPage, "Name u. Status", false);
		AddPage(m_rechnungPage, "Rechnung", false);
		
		// The checkbox sits at toolbar position 0 and starts hidden; CheckVorschauCheckButton
		// makes it visible only on the document selection page.
		AddToolbarButton(m_vorschau_check.GetComponent(), 0);
		m_vorschau_check.SetVisible(false);
		m_vorschau_check.ConnectChecked(this, "OnVorschauChecked()");
	}

	/**
	 * Opens or closes the preview to match the checkbox and stores the new state.
	 */
	public void OnVorschauChecked() {
		if (m_vorschau_check.IsChecked()) {
			VorschauWindow.OpenVorschau();
			m_documentAuswahlPage.OnDocumentSelected();
			// toFront is queued with invokeLater so it runs after the events already pending from
			// opening the preview, which brings the wizard back to the front.
			SwingUtilities.invokeLater(() -> {
				toFront();
			});
		} else {
			VorschauWindow.CloseVorschau();
		}
		// Stored negated under the HIDE key, so a checked box writes false.
		LocalConfig.SetBoolean(CHECK_HIDE_DOCANLEGEN_VORSCHAU, !m_vorschau_check.IsChecked());

	}

	/**
	 * While the wizard is visible, unchecks the box so it stays in line with a preview window the
	 * user closed directly.
	 */
	public void OnVorschauClosed() {
		if (this.isShowing()) {
			m_vorschau_check.SetChecked(false);
		}
	}

	/**
	 * Undoes the VorschauWindow.ConnectClosed registration made in the constructor, then closes
	 * any open preview.
	 */
	public void OnCloseWizard() {
		VorschauWindow.Disconnect(this);
		VorschauWindow.CloseVorschau();
	}

	/**
	 * Must run before the pages are used. It stores the Akte for CheckAktenInhalt and
	 * SeitenSchalten, passes it to every registered page, and hands this wizard to each page via
	 * SetScriptabele. A page that does not implement IDocPage throws a RuntimeException.
	 */
	public void SetBrowseInfo(IObjectInfo browseInfo) {
		m_akteInfo = browseInfo;
		List<SwingMyPage> currentpage_list = GetPageList();
		Iterator<SwingMyPage> page_it = currentpage_list.iterator();
		while (page_it.hasNext()) {
			SwingMyPage page = page_it.next();
			if (!(page instanceof IDocPage)) {
				throw new RuntimeException(String.format("Page ist nicht vom Typ IDocPage: %s", page.toString()));
			}
			IDocPage docpage = (IDocPage) page;
			docpage.SetBrowseInfo(browseInfo);
			page.SetScriptabele(this);
		}
	}

	/**
	 * Only pages in GetCurrentPageList write into docinfo, so optional pages that were removed for
	 * this template add nothing.
	 */
	public void GetDocInfo(IObjectInfo docinfo) throws Exception {
		List<SwingMyPage> currentpage_list = GetCurrentPageList();
		Iterator<SwingMyPage> page_it = currentpage_list.iterator();
		while (page_it.hasNext()) {
			SwingMyPage page = page_it.next();
			if (page instanceof IDocPage) {
				IDocPage docpage = (IDocPage) page;
				docpage.GetDocInfo(docinfo);
			}
		}
		// When Titel were preset, the preset Foko and the Titel list are linked into the document
		// regardless of what the pages wrote.
		if(m_current_titelinfo_list.size()>0) {
			//Wenn Titel "übergeordnet" wurde, dann wird Foko im Dokument verlinkt.
			docinfo.SetDaten(19307, m_current_fokoinfo);
			docinfo.SetDaten(19317, m_current_titelinfo_list);
		}
		// Runs only when both template flags 1014 and 1019 are JA, which means the Parteirolle
		// page exists in this run.
		if (m_docvorlageInfo.GetDatenText(1014).equals("JA")
				&& m_docvorlageInfo.GetDatenText(1019).equals("JA")) {
			// Aktenzeichen für Verfahren cachen
			m_parteirolleAuswahlPage.RememberAktenzeichen();
		}
		WORKAROUND_3100_ZUSTELLUNG_MIT_EB(docinfo);
	}

	public IObjectInfo GetEmpfänger() {
		return m_personInfo;
	}

	/**
	 * Reads from the page directly rather than from m_schuldnerInfo, so it reflects the page even
	 * before next() has left it.
	 */
	public IObjectInfo GetSchuldner() {
		return m_fokoSchuldnerPage.GetSchuldnerInfo();
	}

	public IObjectInfo GetGläubiger() {
		return m_fokoGläubigerPage.GetGläubigerInfo();
	}

	public IObjectInfo GetGericht() {
		return m_gerichtInfo;
	}

	public IObjectInfo GetInstanz() {
		return m_instanzInfo;
	}

	/**
	 * Passes the filter values straight to the template page, which uses them to offer templates.
	 */
	public void SetFileAndDocType(int doctype, int kategorie, int massnahme_gruppe) {
		m_vorlageAuswahlPage.SetFileAndDocTyp(doctype, kategorie, massnahme_gruppe);
	}

	public DocJavaAppHelper.DocumentAnlegenContext GetAnlegenContext() {
		return m_doc_anlegen_context;
	}

	/**
	 * Shown when the template carries start code that DocJavaAppHelper did not validate; next()
	 * continues without running that code.
	 */
	protected static MessageInfo me_javasource_not_checked() {
		return new MessageInfo("Nicht verifizierte Änderung",
				"Die zu dieser Vorlage gehörende Programmlogik wurde verändert. Zenlatro wird diese Vorlage nur noch ohne diese Programmlogik ausführen.",
				"Abbruch", Modus.Warnung);
	}

	@Override
	protected void back() {
		// After moving back, the preview checkbox is updated for the page now shown.
		super.back();
		CheckVorschauCheckButton();
	}

	@Override
	protected void next() {

		// A page that refuses CanNext keeps the wizard where it is, and no fields are read.
		if (!currentPage().CanNext()) {
			return;
		}

		// Leaving the template page is the only place where the template is fixed and the page
		// list rebuilt; each failed check returns early and keeps the wizard on this page.
		if (currentPage() == m_vorlageAuswahlPage) {
			m_docvorlageInfo = m_vorlageAuswahlPage.GetDocVorlageInfo();
			if (m_docvorlageInfo == null) {
				return;
			}
			if (!CheckVorlageLayout(m_docvorlageInfo)) {
				return;
			}
			if (!CheckAktenInhalt(m_docvorlageInfo)) {
				return;
			}
			// Must run after both checks pass and before GetNextPage below, so the next page comes
			// from the rebuilt list.
			SeitenSchalten();
			String source_mit_check = GetJavaStartcode();
			// An empty validated source alongside non-empty raw code is treated as unverified and
			// only triggers the warning in the else branch; an empty raw code skips both branches.
			String source = DocJavaAppHelper.GetValidatedJavaSource(source_mit_check);
			if (!source.isEmpty()) {
				m_doc_anlegen_context = DocJavaAppHelper.CreateDocumentAnlegenContext(this, m_akteInfo,
						m_docvorlageInfo);
				// A false result from the script's Start function keeps the wizard on the template
				// page.
				if (!DoJavaStartCode(source)) {
					return;
				}
				// Registers the page that follows the template page with AddNoBackPage.
				AddNoBackPage(GetNextPage());
			} else if (!source_mit_check.isEmpty()) {
				SwingMessageDialog.Do(me_javasource_not_checked());
			}
		}
		// The Empfänger page sets all recipient fields; the third-person page below fills them
		// only when no recipient is set yet.
		if (currentPage() == m_empfängerPage) {
			m_personInfo = m_empfängerPage.GetSelectedPerson();
			m_gerichtInfo = m_empfängerPage.GetSelectedGericht();
			m_beteiligungInfo = m_empfängerPage.GetSelectedBeteiligung();
			m_anschriftInfo = m_empfängerPage.GetSelectedAnschrift();
			m_ansprechpartner = m_empfängerPage.GetAnsprechpartner();

		} else if (currentPage() == m_drittePersonPage) {
			if (m_personInfo == null) {
				m_personInfo = m_drittePersonPage.GetSelectedPerson();
				m_gerichtInfo = m_drittePersonPage.GetSelectedGericht();
				m_beteiligungInfo = m_drittePersonPage.GetSelectedBeteiligung();
				m_anschriftInfo = m_drittePersonPage.GetSelectedAnschrift();
			}
			// The third person is always recorded separately for DRITTEPERSON placeholders, even
			// when it also became the recipient.
			m_dritterInfo = m_drittePersonPage.GetSelectedPerson();
			m_ansprechpartner = m_drittePersonPage.GetAnsprechpartner();
		}
		if (currentPage() == m_fokoAuswahlPage) {
			m_fokoInfo = m_fokoAuswahlPage.GetFokoInfo();
		}
		
		// With the template param set, the Mahnforderungen page is inserted after the Forderungen
		// page when FokoClientHelper.IsMahnkostenMehrfach reports so for the checked Forderungen,
		// and removed otherwise, so super.next() below moves to the right page.
		if(currentPage() == m_forderungAuswahlPage) {
			if(m_docvorlageInfo.GetParamBool("PAGE_FORDERUNG_ZINSMAHNDATEN")) {
				List<IObjectInfo> forderungen_list = m_forderungAuswahlPage.GetCheckedForderungen();
				if(FokoClientHelper.IsMahnkostenMehrfach(forderungen_list)) {
					InsertPage(m_mahnkostenMehrfachPage, "Zinsen für Mahnkosten", m_forderungAuswahlPage, true);
				}else {
					RemovePage(m_mahnkostenMehrfachPage);
				}
			}
		}
		if (currentPage() == m_titelAuswahlPage) {
			m_titelInfo = m_titelAuswahlPage.GetTitelInfo();
		}
		// Schuldner, Gläubiger and both Beteiligte pages fill the recipient only while it is null,
		// so the first such page in page order wins; for example, after an Empfänger page the
		// Schuldner choice never replaces the recipient.
		if (currentPage() == m_fokoSchuldnerPage) {
			m_schuldnerInfo = m_fokoSchuldnerPage.GetSchuldnerInfo();
			if (m_personInfo == null) {
				m_personInfo = m_schuldnerInfo;
			}
		}
		if (currentPage() == m_fokoGläubigerPage) {
			m_gläubigerInfo = m_fokoGläubigerPage.GetGläubigerInfo();
			if (m_personInfo == null) {
				m_personInfo = m_gläubigerInfo;
			}
		}
		if (currentPage() == m_beteiligteEinsPage) {
			m_beteiligungEinsInfo = m_beteiligteEinsPage.GetSelectedBeteiligung();
			if (m_personInfo == null) {
				m_personInfo = m_beteiligteEinsPage.GetSelectedPerson();
			}
			if (m_gerichtInfo == null) {
				m_gerichtInfo = m_beteiligteEinsPage.GetSelectedGericht();
			}
		}
		if (currentPage() == m_beteiligteZweiPage) {
			m_beteiligungZweiInfo = m_beteiligteZweiPage.GetSelectedBeteiligung();
			if (m_personInfo == null) {
				m_personInfo = m_beteiligteZweiPage.GetSelectedPerson();
			}
			if (m_gerichtInfo == null) {
				m_gerichtInfo = m_beteiligteZweiPage.GetSelectedGericht();
			}
		}

		// Without an attachment the document selection page is cleared and removed; with one it is
		// re-inserted after the email page, so changing the choice after going back toggles the
		// page.
		if (currentPage() == m_emailPage) {
			m_mailsubject = m_emailPage.GetSubject();
			if (!m_emailPage.IsAnhang()) {
				m_documentAuswahlPage.ClearAnhang();
				RemovePage(m_documentAuswahlPage);
			} else {
				InsertPage(m_documentAuswahlPage, "Dokumentauswahl", m_emailPage, true);
			}
		}

		if (currentPage() == m_instanzPage) {
			m_instanzInfo = m_instanzPage.GetInstanzInfo();
		}
		if (currentPage() == m_gerichtPage) {
			m_gerichtInfo = m_gerichtPage.GetGerichtInfo();
		}
		if (currentPage() == m_parteirolleAuswahlPage) {
			m_parteiInfo = m_parteirolleAuswahlPage.GetPersonInfo();
		}
		// Both input pages fill the same m_inputmap that GetScriptedText later reads for INPUT
		// placeholders.
		if (currentPage() == m_inputEinsPage) {
			m_inputEinsPage.FillKeyMap(m_inputmap);
		}
		if (currentPage() == m_inputZweiPage) {
			m_inputZweiPage.FillKeyMap(m_inputmap);
		}
		super.next();

		// Daten an die neue Seite übergeben
		if (currentPage() == m_empfängerPage) {
			m_empfängerPage.SetDocVorlageInfo(m_docvorlageInfo);
		} else if (currentPage() == m_drittePersonPage) {
			m_drittePersonPage.SetDocVorlageInfo(m_docvorlageInfo);
		} else if (currentPage() == m_fokoAuswahlPage) {
			m_fokoAuswahlPage.SetDocVorlageInfo(m_docvorlageInfo);
		} else if (currentPage() == m_forderungAuswahlPage) {
			m_forderungAuswahlPage.SetFokoInfo(m_fokoInfo);
			m_forderungAuswahlPage.SetDocVorlageInfo(m_docvorlageInfo);
		} else if (currentPage() == m_mahnkostenMehrfachPage) {
			// GetForderungenList reads the selection again from the Forderungen page, so the
			// Mahnforderungen page sees the Forderungen just checked.
			m_mahnkostenMehrfachPage.SetForderungen(GetForderungenList());
		} else if (currentPage() == m_titelAuswahlPage) {
			m_titelAuswahlPage.SetFokoInfo(m_fokoInfo);
			m_titelAuswahlPage.SetDocVorlageInfo(m_docvorlageInfo);
		} else if (currentPage() == m_fokoSchuldnerPage) {
			m_fokoSchuldnerPage.SetFokoInfo(m_fokoInfo);
			m_fokoSchuldnerPage.SetDocVorlageInfo(m_docvorlageInfo);
		} else if (currentPage() == m_fokoGläubigerPage) {
			m_fokoGläubigerPage.SetFokoInfo(m_fokoInfo);
			m_fokoGläubigerPage.SetDocVorlageInfo(m_docvorlageInfo);
		} else if (currentPage() == m_instanzPage) {
			m_instanzPage.SetDocVorlageInfo(m_docvorlageInfo);
		} else if (currentPage() == m_parteirolleAuswahlPage) {
			m_parteirolleAuswahlPage.SetDocVorlageInfo(m_docvorlageInfo);
			m_parteirolleAuswahlPage.SetInstanzInfo(m_instanzInfo);
			OnPageChanged(m_parteirolleAuswahlPage);
		} else if (currentPage() == m_zahlungAuswahlPage) {
			m_zahlungAuswahlPage.SetFokoInfo(m_fokoInfo);
			m_zahlungAuswahlPage.SetDocVorlageInfo(m_docvorlageInfo);
		} else if (currentPage() == m_gerichtPage) {
			// The Gericht page also receives the Schuldner, which is only set if the Schuldner
			// page came earlier in the page order.
			m_gerichtPage.SetDocVorlageInfo(m_docvorlageInfo, m_schuldnerInfo);
		} else if (currentPage() == m_beteiligteEinsPage) {
			m_beteiligteEinsPage.SetDocVorlageInfo(m_docvorlageInfo);
		} else if (currentPage() == m_beteiligteZweiPage) {
			m_beteiligteZweiPage.SetDocVorlageInfo(m_docvorlageInfo);
		} else if (currentPage() == m_emailPage) {
			m_emailPage.SetDocVorlageInfo(m_docvorlageInfo);
			// Both the email recipient and the contact person come from the Beteiligung chosen on
			// the Empfänger or third-person page.
			m_emailPage.SetEmpfänger(m_beteiligungInfo);
			m_emailPage.SetAnsprechpartner(m_beteiligungInfo, m_ansprechpartner);
		} else if (currentPage() == m_documentAuswahlPage) {
			m_documentAuswahlPage.SetDocVorlageInfo(m_docvorlageInfo);
		} else if (currentPage() == m_inputEinsPage) {
			m_inputEinsPage.SetDocVorlageInfo(m_docvorlageInfo);
		} else if (currentPage() == m_inputZweiPage) {
			m_inputZweiPage.SetDocVorlageInfo(m_docvorlageInfo);
		} else if (currentPage() == m_rechnungPage) {
			m_rechnungPage.SetDocVorlageInfo(m_docvorlageInfo, GetForderungenList(), GetTitelList());
		} else if (currentPage() == m_nameStatusPage) {
			// The general recipient is decided right before the name/status page, when Instanz,
			// Gericht and recipient are already known.
			SetAllgemeinerEmpfänger();
			m_nameStatusPage.SetBeteiligung(m_beteiligungInfo, m_ansprechpartner);
			m_nameStatusPage.SetDocVorlageInfo(m_docvorlageInfo);
		}
		
		// Runs after every forward move so the preview checkbox matches the new page.
		CheckVorschauCheckButton();
	}
	
	/**
	 * On the document page it shows the checkbox, restores its state from LocalConfig and calls
	 * OnVorschauChecked directly so the preview opens or closes to match; this also writes the
	 * same config value back. On any other page the checkbox is hidden and the preview closed.
	 * revalidate and repaint are needed because changing visibility changes the toolbar layout.
	 */
	private void CheckVorschauCheckButton() {
		boolean is_doc_page = (GetCurrentPage() == m_documentAuswahlPage);
		if (is_doc_page) {
			m_vorschau_check.SetVisible(true);
			m_vorschau_check.SetChecked(!LocalConfig.IsBoolean(CHECK_HIDE_DOCANLEGEN_VORSCHAU));
			fm_toolbar.revalidate();
			fm_toolbar.repaint();
			OnVorschauChecked();
		} else {
			m_vorschau_check.SetVisible(false);
			fm_toolbar.revalidate();
			fm_toolbar.repaint();
			VorschauWindow.CloseVorschau();
		}
	}

	/**
	 * Priority is Instanz, then Gericht, then a recipient for which IsPerson holds, and null if
	 * none applies. For example, with an Instanz chosen and the template flag 967 not set, the
	 * Instanz becomes the general recipient even when a person was chosen.
	 */
	private void SetAllgemeinerEmpfänger() {
		IObjectInfo personinfo = GetEmpfänger();
		IObjectInfo instanzinfo = GetInstanz();
		IObjectInfo gerichtinfo = GetGericht();
		if (IsGerichtEmpfänger(instanzinfo)) {
			m_nameStatusPage.SetAllgemeinerEmpfänger(instanzinfo);
		} else if (IsGerichtEmpfänger(gerichtinfo)) {
			m_nameStatusPage.SetAllgemeinerEmpfänger(gerichtinfo);
		} else if (IsPersonEmpfänger(personinfo)) {
			m_nameStatusPage.SetAllgemeinerEmpfänger(personinfo);
		} else {
			m_nameStatusPage.SetAllgemeinerEmpfänger(null);
		}
		// For the two template ids in WORKAROUND_EB_ID1 and WORKAROUND_EB_ID2, the recipient then
		// overrides the choice just made.
		WORKAROUND_3100_ZUSTELLUNG_MIT_EB();
	}

	/**
	 * True only for a non-null object that reports IsPerson.
	 */
	public boolean IsPersonEmpfänger(IObjectInfo personinfo) {
		return (personinfo != null && personinfo.IsPerson());
	}

	/**
	 * The argument is only tested for null; otherwise the result is the negation of
	 * StringHelper.JaNein on the template text under 967, the same for Instanz and Gericht.
	 */
	private boolean IsGerichtEmpfänger(IObjectInfo instanz) {
		if (instanz == null)
			return false;
		boolean gericht_nicht_empfänger = StringHelper.JaNein(m_docvorlageInfo.GetDatenText(967));
		return !gericht_nicht_empfänger;
	}

	/**
	 * Template ids compared with the value read under 20301; only these two templates get the
	 * recipient overrides in the two methods below.
	 */
	int WORKAROUND_EB_ID1 = 149601;
	int WORKAROUND_EB_ID2 = 149701;

	/**
	 * Placeholder prefixes as they appear in template text; GetScriptedText tests for them with
	 * contains after its DOC. and EMPFAENGER. rewrites.
	 */
	static final String SCRIPT_PERSON = "<script>Text(\"PERSON.";
	static final String SCRIPT_EMPFAENGER = "<script>Text(\"EMPFAENGER.";
	static final String SCRIPT_BETEILIGUNG = "<script>Text(\"BETEILIGUNG.";
	static final String SCRIPT_BETEILIGUNG_EINS = "<script>Text(\"BETEILIGUNG_EINS.";
	static final String SCRIPT_BETEILIGUNG_EINS_NUMMER = "<script>Text(\"BETEILIGUNG_EINS(";
	/**
	 * A complete placeholder that is replaced as a whole by the number of checked Beteiligungen.
	 */
	static final String SCRIPT_BETEILIGUNG_EINS_COUNT = "<script>Text(\"BETEILIGUNG_EINS.COUNT\")</script>";
	static final String SCRIPT_BETEILIGUNG_ZWEI = "<script>Text(\"BETEILIGUNG_ZWEI.";
	static final String SCRIPT_GERICHT = "<script>Text(\"GERICHT.";
	static final String SCRIPT_ANSCHRIFT = "<script>Text(\"ANSCHRIFT.";
	static final String SCRIPT_INSTANZ = "<script>Text(\"INSTANZ.";
	static final String SCRIPT_TITEL = "<script>Text(\"TITEL.";
	static final String SCRIPT_FOKO = "<script>Text(\"FOKO.";
	static final String SCRIPT_SCHULDNER = "<script>Text(\"SCHULDNER.";
	static final String SCRIPT_GLAEUBIGER = "<script>Text(\"GLAEUBIGER.";
	static final String SCRIPT_DRITTEPERSON = "<script>Text(\"DRITTEPERSON.";
	static final String SCRIPT_INPUT = "<script>Text(\"INPUT.";
	/**
	 * Closes every Text placeholder; GetInputKey uses its first occurrence to cut out an INPUT
	 * key.
	 */
	static final String SCRIPT_END = "\")</script>";
	/**
	 * Prefixes removed from Schuldner and Gläubiger placeholders, so the chosen person resolves
	 * the remaining field name itself.
	 */
	static final String TEXT_SCHULDNER = "SCHULDNER.";
	static final String TEXT_GLAEUBIGER = "GLAEUBIGER.";

	/**
	 * Overload used by SetAllgemeinerEmpfänger: for the two listed template ids the recipient
	 * becomes the general recipient on the name/status page.
	 */
	private void WORKAROUND_3100_ZUSTELLUNG_MIT_EB() {

		IObjectInfo vorlage = GetDocVorlageInfo();
		int vorlage_id = vorlage.GetDatenInt(20301);
		if ((vorlage_id == WORKAROUND_EB_ID1) || (vorlage_id == WORKAROUND_EB_ID2)) {
			m_nameStatusPage.SetAllgemeinerEmpfänger(GetEmpfänger());

		}

	}

	/**
	 * Overload used by GetDocInfo: for the same two template ids the recipient is also written
	 * into the document under 19371.
	 */
	private void WORKAROUND_3100_ZUSTELLUNG_MIT_EB(IObjectInfo docinfo) throws Exception {

		IObjectInfo vorlage = GetDocVorlageInfo();
		int vorlage_id = vorlage.GetDatenInt(20301);
		if ((vorlage_id == WORKAROUND_EB_ID1) || (vorlage_id == WORKAROUND_EB_ID2)) {

			docinfo.SetDaten(19371, GetEmpfänger());

		}

	}

	private void ClearZuordnung() {
	}

	/**
	 * Builds a new engine per call and embeds the context under the name anlagekontext so the
	 * script can reach it; the boolean result of the script's Start function decides whether
	 * next() proceeds.
	 */
	private boolean DoJavaStartCode(String source) {
		ZenlatroAppEngine engine = new ZenlatroAppEngine();
		engine.SetEmbeddedObject(m_doc_anlegen_context, "anlagekontext");
		engine.SetScript(source);
		return engine.DoFunction("Start");
	}

	/**
	 * Empty while no template has been chosen, otherwise the raw start code read under 20312
	 * before validation.
	 */
	public String GetJavaStartcode() {
		if (m_docvorlageInfo != null) {
			return m_docvorlageInfo.GetDatenText(20312);
		}
		return "";
	}

	/**
	 * Same as the start code but read under 20314; empty while no template has been chosen.
	 */
	public String GetJavaEndcode() {
		if (m_docvorlageInfo != null) {
			return m_docvorlageInfo.GetDatenText(20314);
		}
		return "";
	}

	/**
	 * Passes when flag 1038 or 1041 is set. With only 1039 set, the user may create a text
	 * letterhead and the result of that decides. With none set, the abort message is shown and
	 * false returned.
	 */
	private boolean CheckVorlageLayout(IObjectInfo docvorlageinfo) {

		// Cache leeren, damit der aktuelle Stand der Layouts geprüft wird
		docvorlageinfo.ClearCache(1038L);
		docvorlageinfo.ClearCache(1041L);
		docvorlageinfo.ClearCache(1039L);

		if (docvorlageinfo.GetDatenBool(1038)) {
			return true;
		} else if (docvorlageinfo.GetDatenBool(1041)) {
			return true;
		} else if (docvorlageinfo.GetDatenBool(1039)) {
			if (SwingMessageDialog.Do(me_kein_textlayout(docvorlageinfo)) == Ergebnis.Button1) {
				String layout_name = docvorlageinfo.GetDatenText(903);
				return VorlagenVerwaltung.ErstelleTextBriefkopf(layout_name);
			} else
				return false;
		}

		// kein passendes Layout vorhanden
		SwingMessageDialog.Do(me_kein_layout(docvorlageinfo));
		return false;
	}

	/**
	 * Returns a new list, left empty unless template flag 939 is JA; the same flag decides in
	 * SeitenSchalten whether the Forderungen page exists.
	 */
	private List<IObjectInfo> GetForderungenList() {
		List<IObjectInfo> ausgewählte_forderungen_list = new LinkedList<IObjectInfo>();
		if (m_docvorlageInfo.GetDatenText(939).equals("JA")) {
			m_forderungAuswahlPage.FillAusgewählteForderungen(ausgewählte_forderungen_list);
		}
		return ausgewählte_forderungen_list;
	}

	private List<IObjectInfo> GetZahlungenList() {
		List<IObjectInfo> ausgewählte_zahlungen_list = new LinkedList<IObjectInfo>();
		if (m_docvorlageInfo.GetDatenText(1011).equals("JA")) {
			m_zahlungAuswahlPage.FillAusgewählteForderungen(ausgewählte_zahlungen_list);
		}
		return ausgewählte_zahlungen_list;
	}

	/**
	 * Preset Titel take precedence, and the internal list itself is returned, so a caller changing
	 * it changes the wizard's state. Otherwise a new list is filled from the Titel page when flag
	 * 947 is JA.
	 */
	public List<IObjectInfo> GetTitelList() {
		List<IObjectInfo> ausgewählte_titel_list = new LinkedList<IObjectInfo>();
		if(m_current_titelinfo_list.size()>0) {
			return m_current_titelinfo_list;
		}else {
			if (m_docvorlageInfo.GetDatenText(947).equals("JA")) {
				m_titelAuswahlPage.FillAusgewählteTitel(ausgewählte_titel_list);
			}
		}
		return ausgewählte_titel_list;
	}

	/**
	 * Runs one check per template flag in a fixed order and stops at the first shortfall. Each
	 * failure shows a message, starts the matching creation assistant when Button1 is chosen, and
	 * returns false even if something was created, so the user must press next again and all
	 * checks run anew.
	 */
	private boolean CheckAktenInhalt(IObjectInfo vorlageInfo) {

		if (vorlageInfo.GetDatenBool(1031)) {
			// Example: flag 1031 set and a count of 0 under 9685 gives the one-person message,
			// while a count of 2 moves on to the required-type check.
			if (m_akteInfo.GetDatenInt(9685) <= 0) {
				MessageInfo me = me_keine_beteiligung(
						StringHelper.TextBegrenzen(vorlageInfo.GetDatenText(20303), 40));
				if (SwingMessageDialog.Do(me) == Ergebnis.Button1) {
					PersonVerwaltung.BeteiligungNeu(m_akteInfo);
				}
				return false;

			} else {

				// The template's list under 1007 is sent to the Akte as a query; a non-empty
				// answer under 9775 names the missing type, and anfrage_daten.GetText() passes the
				// requested types on to BeteiligungNeu.
				Collection<String> notwendige_beteiligungen_list = vorlageInfo
						.GetDatenStringList(1007);
				DataInfo anfrage_daten = new DataInfo(notwendige_beteiligungen_list);
				if (notwendige_beteiligungen_list.size() > 0) {
					String fehlende_beteiligung = m_akteInfo.GetDatenText(9775,
							anfrage_daten);
					if (!fehlende_beteiligung.isEmpty()) {
						if (SwingMessageDialog
								.Do(me_bestimmte_beteiligung(vorlageInfo.GetDatenText(20303),
										fehlende_beteiligung)) == Ergebnis.Button1) {
							PersonVerwaltung.BeteiligungNeu(m_akteInfo, anfrage_daten.GetText());
						}
						return false;
					}
				}
			}
		}

		if (vorlageInfo.GetDatenBool(1032)) {
			// The threshold is one higher than above: a count of 1 fails and a count of 2 passes.
			if (m_akteInfo.GetDatenInt(9685) <= 1) {
				MessageInfo me = me_keine_zwei_beteiligung(
						StringHelper.TextBegrenzen(vorlageInfo.GetDatenText(20303), 40));
				if (SwingMessageDialog.Do(me) == Ergebnis.Button1) {
					PersonVerwaltung.BeteiligungNeu(m_akteInfo);
				}
				return false;
			} else {

				// Same required-type check as in the one-person branch; with both flags set it
				// runs twice on the same data.
				Collection<String> notwendige_beteiligungen_list = vorlageInfo
						.GetDatenStringList(1007);
				DataInfo anfrage_daten = new DataInfo(notwendige_beteiligungen_list);
				if (notwendige_beteiligungen_list.size() > 0) {
					String fehlende_beteiligung = m_akteInfo.GetDatenText(9775,
							anfrage_daten);
					if (!fehlende_beteiligung.isEmpty()) {
						if (SwingMessageDialog.Do(me_bestimmte_beteiligung(vorlageInfo.GetDatenText(20303), fehlende_beteiligung)) == Ergebnis.Button1) {
							PersonVerwaltung.BeteiligungNeu(m_akteInfo, anfrage_daten.GetText());
						}
						return false;
					}
				}
			}
		}

		if (vorlageInfo.GetDatenBool(1034)) {
			if (m_akteInfo.GetDatenInt(9688) == 0) {
				MessageInfo me = me_kein_foko(
						StringHelper.TextBegrenzen(vorlageInfo.GetDatenText(20303), 40));
				if (SwingMessageDialog.Do(me) == Ergebnis.Button1) {
					// A newly created Foko gets a first Forderung right away, and the Rechnung
					// page reloads its Foko list from the Akte; a cancelled creation returns null
					// and skips both.
					IObjectInfo fokoinfo = ForderungVerwaltung.FokoNeu(m_akteInfo);
					if(fokoinfo!=null) {
						ForderungVerwaltung.ForderungNeu(fokoinfo);						
						m_rechnungPage.SetFokos(m_akteInfo);
					}
				}
				return false;
			}
		}
		
		if (vorlageInfo.GetDatenBool(1052)) {
			if (m_akteInfo.GetDatenInt(9789) == 0) {
				MessageInfo me = me_kein_schuko(
						StringHelper.TextBegrenzen(vorlageInfo.GetDatenText(20303), 40));
				if (SwingMessageDialog.Do(me) == Ergebnis.Button1) {
					IObjectInfo fokoinfo = ForderungVerwaltung.SchukoNeu(m_akteInfo);
					if(fokoinfo!=null) {
						ForderungVerwaltung.ForderungNeu(fokoinfo);
					}
				}
				return false;
			}
		}

		if (vorlageInfo.GetDatenBool(1035)) {
			if (m_akteInfo.GetDatenInt(9687) == 0) {
				MessageInfo me = me_keine_forderung(vorlageInfo.GetDatenText(20303));
				if (SwingMessageDialog.Do(me) == Ergebnis.Button1) {
					// The new Forderung goes into the object read from the Akte under 9689, which
					// the Titel and Zahlung branches below also use.
					IObjectInfo fokoinfo = m_akteInfo.GetDatenObject(9689);
					ForderungVerwaltung.ForderungNeu(fokoinfo);
				}
				return false;
			}
		}

		if (vorlageInfo.GetDatenBool(1033)) {
			if (m_akteInfo.GetDatenInt(9686) == 0) {
				MessageInfo me = me_kein_titel(
						StringHelper.TextBegrenzen(vorlageInfo.GetDatenText(20303), 40));
				// The button count test keeps the single abort button of the basic edition, which
				// is also Button1, from starting TitelNeu.
				if (SwingMessageDialog.Do(me) == Ergebnis.Button1 && me.GetButtonCount() > 1) {
					IObjectInfo fokoInfo = m_akteInfo.GetDatenObject(9689);
					ForderungVerwaltung.TitelNeu(fokoInfo);
				}
				return false;
			}
		}

		if (vorlageInfo.GetDatenBool(1040)) {
			if (m_akteInfo.GetDatenInt(9707) == 0) {
				MessageInfo me = me_keine_zahlung(
						StringHelper.TextBegrenzen(vorlageInfo.GetDatenText(20303), 40));
				if (SwingMessageDialog.Do(me) == Ergebnis.Button1) {
					IObjectInfo fokoinfo = m_akteInfo.GetDatenObject(9689);
					ForderungVerwaltung.ZahlungNeu(fokoinfo);
				}
				return false;
			}
		}

		if (vorlageInfo.GetDatenBool(1036)) {
			if (m_akteInfo.GetDatenInt(9653) == 0) {
				// The template may name one specific Verfahren under 1008; when that text is
				// empty, a new Verfahren of any kind is offered.
				String bestimmtes_verfahren = vorlageInfo.GetDatenText(1008);
				MessageInfo me = me_kein_verfahren(vorlageInfo.GetDatenText(20303));
				if (SwingMessageDialog.Do(me) == Ergebnis.Button1) {
					if(bestimmtes_verfahren.isEmpty()) {
						InstanzVerwaltung.InstanzNeu(m_akteInfo);						
					}else {
						InstanzVerwaltung.InstanzNeu(m_akteInfo, bestimmtes_verfahren);
					}
				}
				return false;
			} else {
				// With Verfahren present, a named Verfahren must also exist, which is tested by
				// asking the Akte under 9774 with that name.
				String bestimmtes_verfahren = vorlageInfo.GetDatenText(1008);
				if(!bestimmtes_verfahren.isEmpty()) {
					if(!m_akteInfo.GetDatenBool(9774, new DataInfo(bestimmtes_verfahren))) {
						if(SwingMessageDialog.Do(me_bestimmtes_verfahren(vorlageInfo.GetDatenText(20303), bestimmtes_verfahren)) == Ergebnis.Button1) {
							InstanzVerwaltung.InstanzNeu(m_akteInfo, bestimmtes_verfahren);
						}
						return false;
					}
				}
			}
		}

		if (vorlageInfo.GetDatenBool(1037)) {
			if (m_akteInfo.GetDatenInt(9676) == 0) {
				MessageInfo me = me_keine_rechnung(vorlageInfo.GetDatenText(20303));
				if (SwingMessageDialog.Do(me) == Ergebnis.Button1) {
					RechnungVerwaltung.RechnungNeu(m_akteInfo);
				}
				return false;
			}
		}

		// Reached only when every flagged requirement is met or no flag is set.
		return true;
	}

	/**
	 * Resets all gathered selections and rebuilds the optional page list from the template flags,
	 * so changing the template after going back leaves no stale pages or values. Pages are
	 * re-added in the fixed order below, which is the order the user sees. The preset Foko and
	 * Titel are kept.
	 */
	private void SeitenSchalten() {

		m_personInfo = null;
		m_parteiInfo = null;
		m_inputmap.clear();
		m_anschriftInfo = null;
		m_ansprechpartner = null;
		m_gerichtInfo = null;
		m_instanzInfo = null;
		m_schuldnerInfo = null;
		m_gläubigerInfo = null;
		m_titelInfo = null;
		m_fokoInfo = null;
		m_dritterInfo = null;
		m_beteiligungInfo = null;
		m_mailsubject = "";
		m_beteiligungEinsInfo = null;
		m_beteiligungZweiInfo = null;
		m_gerichtInfo = null;

		// Every optional page is removed first, whether or not it was present.
		RemovePage(m_empfängerPage);
		RemovePage(m_drittePersonPage);
		RemovePage(m_beteiligteEinsPage);
		RemovePage(m_beteiligteZweiPage);
		RemovePage(m_fokoAuswahlPage);
		RemovePage(m_forderungAuswahlPage);
		RemovePage(m_mahnkostenMehrfachPage);
		RemovePage(m_zahlungAuswahlPage);
		RemovePage(m_titelAuswahlPage);
		RemovePage(m_fokoSchuldnerPage);
		RemovePage(m_fokoGläubigerPage);
		RemovePage(m_instanzPage);
		RemovePage(m_parteirolleAuswahlPage);
		RemovePage(m_gerichtPage);
		RemovePage(m_inputEinsPage);
		RemovePage(m_inputZweiPage);
		RemovePage(m_rechnungPage);
		RemovePage(m_nameStatusPage);
		RemovePage(m_emailPage);
		RemovePage(m_documentAuswahlPage);

		if (m_docvorlageInfo.GetDatenText(908).equals("JA")) {
			AddPage(m_empfängerPage, "Empfänger");
		}
		if (m_docvorlageInfo.GetDatenText(914).equals("JA")) {
			AddPage(m_drittePersonPage, "weitere Person");
		}
		// A preset Foko is used directly; with more than one Foko in the Akte the selection page
		// is added; otherwise the single Foko read under 9689 is taken without a page, so a count
		// of 1 shows no page. The Schuldenkonto branch follows the same pattern with its own
		// counts.
		if (m_docvorlageInfo.GetDatenBool(1034)) {
			boolean nur_zinsauswahl = m_docvorlageInfo.GetDatenBool(1051);
			if (m_current_fokoinfo != null) {
				m_fokoInfo = m_current_fokoinfo;
			} else if (m_akteInfo.GetDatenInt(9688) > 1) {
				AddPage(m_fokoAuswahlPage, "Forderungskonto");
			} else {
				m_fokoInfo = m_akteInfo.GetDatenObject(9689);
			}
		} else if (m_docvorlageInfo.GetDatenBool(1052)) {
			if (m_current_fokoinfo != null) {
				m_fokoInfo = m_current_fokoinfo;
			} else if (m_akteInfo.GetDatenInt(9789) > 1) {
				AddPage(m_fokoAuswahlPage, "Schuldenkonto");
			} else {
				m_fokoInfo = m_akteInfo.GetDatenObject(9788);
			}
		}

		if (m_docvorlageInfo.GetDatenText(939).equals("JA")) {
			AddPage(m_forderungAuswahlPage, "Forderungen auswählen");
		}

		// The Titel page is skipped when Titel were preset through SetCurrentTitel.
		if (m_docvorlageInfo.GetDatenText(947).equals("JA") && (m_current_titelinfo_list.size()==0) ) {
			AddPage(m_titelAuswahlPage, "Titel auswählen");
		}

		if (m_docvorlageInfo.GetDatenText(953).equals("JA")) {
			AddPage(m_fokoSchuldnerPage, "Schuldner auswählen");
		}

		if (m_docvorlageInfo.GetDatenText(956).equals("JA")) {
			AddPage(m_fokoGläubigerPage, "Gläubiger auswählen");
		}
		if (m_docvorlageInfo.GetDatenText(959).equals("JA")) {
			AddPage(m_instanzPage, "Verfahren auswählen");
		}
		if (m_docvorlageInfo.GetDatenText(1014).equals("JA")) {
			AddPage(m_parteirolleAuswahlPage, "Parteirollen");
		}
		if (m_docvorlageInfo.GetDatenText(1011).equals("JA")) {
			// The Zahlung page appears only when the count under 9707 is above 0.
			if (m_akteInfo.GetDatenInt(9707) > 0)
				AddPage(m_zahlungAuswahlPage, "Zahlung auswählen");
		}
		if (m_docvorlageInfo.GetDatenText(963).equals("JA")) {
			AddPage(m_gerichtPage, "Gericht auswählen");
		}
		if (m_docvorlageInfo.GetDatenText(920).equals("JA")) {
			AddPage(m_beteiligteEinsPage, "Beteiligte");
		}
		if (m_docvorlageInfo.GetDatenText(929).equals("JA")) {
			AddPage(m_beteiligteZweiPage, "weitere Beteiligte");
		}
		if (m_docvorlageInfo.GetDatenText(974).equals("JA")) {
			// The document selection page is added together with the email page; next() later
			// removes it when the email has no attachment.
			AddPage(m_emailPage, "Email Daten");
			AddPage(m_documentAuswahlPage, "Dokumentauswahl");
		}
		if (m_docvorlageInfo.GetDatenText(968).equals("JA")) {
			AddPage(m_inputEinsPage, "weitere Daten (1)");
		}
		if (m_docvorlageInfo.GetDatenText(971).equals("JA")) {
			AddPage(m_inputZweiPage, "weitere Daten (2)");

		}
		if (m_docvorlageInfo.GetDatenText(978).equals("JA")) {
			AddPage(m_rechnungPage, "Kostenrechnung");

		}
		if (m_docvorlageInfo.GetDatenText(996).equals("JA")) {
			AddPage(m_nameStatusPage, "Name und Status");

		}
	}

	@Override
	public String GetScriptedText(String scripttext) {
		// Null and empty input both yield an empty string without reaching the Akte.
		if (scripttext == null || scripttext.isEmpty())
			return "";
		
		// The DOC. prefix is dropped so that Text("DOC.X") is handled like Text("X").
		if (scripttext.contains("Text(\"DOC.")) {
			scripttext = scripttext.replace("Text(\"DOC.", "Text(\"");
		}

		// E-Mail Subject
		if (!m_mailsubject.isEmpty() ) {
			scripttext = scripttext.replace("<script>MAIL.SUBJECT</script>", m_mailsubject);
		}
		
		// Empfänger-Platzhalter werden über die Beteiligung aufgelöst
		if (scripttext.contains("EMPFAENGER.")) {
			scripttext = scripttext.replace("EMPFAENGER.", "BETEILIGUNG.");
		}
		
		// Anzahl der Beteiligungen auslesen
		if(scripttext.contains(SCRIPT_BETEILIGUNG_EINS_COUNT)) {
			// The count is substituted as text and processing continues, so other placeholders in
			// the same text are still resolved.
			int anzahl = m_beteiligteEinsPage.GetCheckCount();
			scripttext = scripttext.replace(SCRIPT_BETEILIGUNG_EINS_COUNT, StringHelper.Int(anzahl));
		}

		if (m_beteiligungInfo != null && !m_beteiligungInfo.GetDatenBool(21233)
				&& scripttext.contains(SCRIPT_PERSON)) {
			return m_beteiligungInfo.GetScriptedText(scripttext);
		}
		if (m_personInfo != null && scripttext.contains(SCRIPT_PERSON)) {
			return m_personInfo.GetScriptedText(scripttext);
		}
		if (m_parteiInfo != null && scripttext.contains(SCRIPT_PERSON)) {
			return m_parteiInfo.GetScriptedText(scripttext);
		}
		// The DRITTEPERSON. prefix is stripped so the third person sees a plain field name.
		if (m_dritterInfo != null && scripttext.contains(SCRIPT_DRITTEPERSON)) {
			scripttext = scripttext.replace("DRITTEPERSON.", "");
			return m_dritterInfo.GetScriptedText(scripttext);
		}
		if (m_beteiligungInfo != null && scripttext.contains(SCRIPT_BETEILIGUNG)) {
			return m_beteiligungInfo.GetScriptedText(scripttext);
		}

		// The numbered form is 1-based: BETEILIGUNG_EINS(2).NAME picks index 1 on the Beteiligte
		// page, the prefix BETEILIGUNG_EINS(2). is removed and the rest goes to that Beteiligung;
		// without such an entry the Akte resolves the text.
		if(m_beteiligungEinsInfo!=null && scripttext.contains(SCRIPT_BETEILIGUNG_EINS_NUMMER)) {
			int nummer = ScriptHelper.GetNummer(scripttext, "BETEILIGUNG_EINS(");
			IObjectInfo beteiligung_nummer_info = m_beteiligteEinsPage.GetSelectedBeteiligung(nummer-1);
			if(beteiligung_nummer_info!=null) {
				String ersatz_string = String.format("BETEILIGUNG_EINS(%s).", nummer);
				scripttext = scripttext.replace(ersatz_string, "");
				return beteiligung_nummer_info.GetScriptedText(scripttext);
			}else {
				return m_akteInfo.GetScriptedText(scripttext);
			}
		}
		
		if (m_beteiligungEinsInfo != null && scripttext.contains(SCRIPT_BETEILIGUNG_EINS)) {
			// The unnumbered forms are renamed to BETEILIGUNG so the chosen Beteiligung handles
			// them like its own placeholders.
			scripttext = scripttext.replace("BETEILIGUNG_EINS", "BETEILIGUNG");
			return m_beteiligungEinsInfo.GetScriptedText(scripttext);
		}
		if (m_beteiligungZweiInfo != null && scripttext.contains(SCRIPT_BETEILIGUNG_ZWEI)) {
			scripttext = scripttext.replace("BETEILIGUNG_ZWEI", "BETEILIGUNG");
			return m_beteiligungZweiInfo.GetScriptedText(scripttext);
		}
		if (m_anschriftInfo != null && scripttext.contains(SCRIPT_ANSCHRIFT)) {
			return m_anschriftInfo.GetScriptedText(scripttext);
		}
		if (m_gerichtInfo != null && scripttext.contains(SCRIPT_GERICHT)) {
			return m_gerichtInfo.GetScriptedText(scripttext);
		}
		if (m_instanzInfo != null && scripttext.contains(SCRIPT_INSTANZ)) {
			return m_instanzInfo.GetScriptedText(scripttext);
		}
		if (m_titelInfo != null && scripttext.contains(SCRIPT_TITEL)) {
			return m_titelInfo.GetScriptedText(scripttext);
		}
		if (m_schuldnerInfo != null && scripttext.contains(SCRIPT_SCHULDNER)) {
			scripttext = scripttext.replace(TEXT_SCHULDNER, "");
			return m_schuldnerInfo.GetScriptedText(scripttext.replace(TEXT_SCHULDNER, ""));
		}
		if (m_gläubigerInfo != null && scripttext.contains(SCRIPT_GLAEUBIGER)) {
			scripttext = scripttext.replace(TEXT_GLAEUBIGER, "");
			return m_gläubigerInfo.GetScriptedText(scripttext.replace(TEXT_GLAEUBIGER, ""));
		}
		if (m_fokoInfo != null && scripttext.contains(SCRIPT_FOKO)) {
			return m_fokoInfo.GetScriptedText(scripttext);
		}
		// Each INPUT placeholder is replaced by its value from m_inputmap, or removed when the key
		// is unknown, and GetInputKey is asked again after every replacement until it returns
		// empty. For example, Text("INPUT.BETRAG") with BETRAG mapped to 100 becomes 100. The
		// remaining text then goes to the Akte.
		if (!m_inputmap.isEmpty()) {
			if (scripttext.contains(SCRIPT_INPUT)) {
				String key = GetInputKey(scripttext);
				while (!key.isEmpty()) {
					String value = m_inputmap.get(key);
					if (value == null) {
						value = "";
					}
					String script_key = SCRIPT_INPUT + key + SCRIPT_END;
					scripttext = scripttext.replace(script_key, value);
					key = GetInputKey(scripttext);
				}
				return m_akteInfo.GetScriptedText(scripttext);
			}
		}
		scripttext = m_akteInfo.GetScriptedText(scripttext);
		return scripttext;
	}

	/**
	 * Returns the text between the first INPUT prefix and the first placeholder end with any
	 * further INPUT. removed, or an empty string when that end does not come after the prefix.
	 */
	private String GetInputKey(String scripttext) {
		int pos_begin = scripttext.indexOf(SCRIPT_INPUT);
		int pos_end = scripttext.indexOf(SCRIPT_END);
		if (pos_begin >= 0 && pos_end > pos_begin) {
			return scripttext.substring(pos_begin + SCRIPT_INPUT.length(), pos_end).replace("INPUT.", "");
		}
		return "";
	}

	/**
	 * This and the other Rechnung queries only ask the Rechnung page when template flag 978 is JA,
	 * which is the flag that adds that page; otherwise they return false, null or a default.
	 */
	public boolean IsRechnungFoko() {
		if (m_docvorlageInfo.GetDatenText(978).equals("JA"))
			return m_rechnungPage.IsFoko();
		return false;
	}

	public boolean IsRechnungNeuesFoko() {
		if (m_docvorlageInfo.GetDatenText(978).equals("JA"))
			return m_rechnungPage.IsNeuesFoko();
		return false;
	}

	public IObjectInfo GetRechnungFoko() {
		// A new Foko requested on the Rechnung page has no object yet, so null is returned before
		// the page's Foko is consulted.
		if (IsRechnungNeuesFoko()) {
			return null;
		}
		if (m_docvorlageInfo.GetDatenText(978).equals("JA")) {
			return m_rechnungPage.GetFoko();
		}
		return null;

	}

	public boolean IsAuswahlFoko() {
		return GetAuswahlFoko()!=null;
	}
	
	/**
	 * Prefers the Foko chosen or derived in this wizard, otherwise the object that the chosen
	 * Titel holds under 23401.
	 */
	public IObjectInfo GetAuswahlFoko() {
		if(m_fokoInfo!=null)
			return m_fokoInfo;
		if(m_titelInfo!=null) 
			return m_titelInfo.GetDatenObject(23401);
		return null;
	}
	
	
	public boolean IsVollstreckungBuchen() {
		if (m_docvorlageInfo.GetDatenText(978).equals("JA"))
			return m_rechnungPage.IsVollstreckungBuchen();
		return false;
	}

	/**
	 * Unlike GetTitelList, this copies the preset Titel into the caller's list, so the caller
	 * cannot change the wizard's list.
	 */
	public void FillTitelList(List<IObjectInfo> titelinfo_list) {
		if(m_current_titelinfo_list.size()>0) {
			Iterator<IObjectInfo> titel_it = m_current_titelinfo_list.iterator();
			while(titel_it.hasNext()) {
				IObjectInfo titelinfo = titel_it.next();
				titelinfo_list.add(titelinfo);
			}
			return;
		}else {
			if (m_docvorlageInfo.GetDatenText(947).equals("JA")) {
				m_titelAuswahlPage.FillAusgewählteTitel(titelinfo_list);
			}
		}
	}

	/**
	 * A null Foko clears the preset but leaves the Foko selection page unchanged.
	 */
	public void SetCurrentFoko(IObjectInfo current_fokoinfo) {
		m_current_fokoinfo = current_fokoinfo;
		if(current_fokoinfo!=null) {
			m_fokoAuswahlPage.SetCurrentFoko(current_fokoinfo);	
		}
	}

	/**
	 * Each call appends, so several Titel can be preset; the object a Titel holds under 23401
	 * becomes the preset Foko, replacing an earlier one.
	 */
	public void SetCurrentTitel(IObjectInfo current_titelinfo) {
		if(current_titelinfo!=null) {
			m_current_titelinfo_list.add(current_titelinfo);
			SetCurrentFoko(current_titelinfo.GetDatenObject(23401));
		}
	}

	/**
	 * Without a Rechnung page, a new parameter is built from GetKostenStreitwert and the Akte
	 * only.
	 */
	public AutoRechnungParam GetAutorechnungParam() {
		if (m_docvorlageInfo.GetDatenText(978).equals("JA")) {
			return m_rechnungPage.GetAutoRechnungParam();
		}
		AutoRechnungParam param = new AutoRechnungParam();
		param.t_streitwert = GetKostenStreitwert();
		param.t_akte = m_akteInfo;
		return param;
	}

	/**
	 * Streitwert aus der Kostenrechnung oder, ohne Kostenrechnung, aus der Akte
	 */
	public long GetKostenStreitwert() {
		if (m_docvorlageInfo.GetDatenText(978).equals("JA")) {
			return m_rechnungPage.GetStreitwert();
		} else {
			return StreitwertHelper.GetStreitwert(m_akteInfo, m_docvorlageInfo);
		}
	}

	/**
	 * Returns 0 when the template has no Gericht page, flag 963.
	 */
	public long GetAutoVerfahrenSysId() {
		if (m_docvorlageInfo.GetDatenText(963).equals("JA")) {
			return m_gerichtPage.GetAutoVerfahrenSysId();
		} else {
			return 0;
		}
	}

	public IObjectInfo GetDocVorlageInfo() {
		return m_docvorlageInfo;
	}
	
	/**
	 * Each page is consulted only while it is active in this run, so a removed page with an old
	 * checkbox state cannot make this true.
	 */
	public boolean IsForderungsaufstellung() {
		return (IsAktivePage(m_titelAuswahlPage) && m_titelAuswahlPage.IsForderungaufstellung()) || 
				(IsAktivePage(m_forderungAuswahlPage) && m_forderungAuswahlPage.IsForderungaufstellung()) ;
	}
	
	public boolean IsZinsenAusrechnen() {
		return IsAktivePage(m_forderungAuswahlPage) && m_forderungAuswahlPage.IsZinsenAusrechnen();
	}
}
