/*
 * Runs a person search form in Swing. Every text filter, the phonetic checkbox and both combos
 * call OnFiltern, which builds a PersonQueryInfo from the non-blank fields and queues a query
 * runnable on the thread pool; the runnable's callback replaces the lazy table's objects.
 * Selecting a row feeds an optional preview window, whose on/off state is stored in LocalConfig
 * under PERSON_SEARCH_VORSCHAU. Printing turns the filter values into header lines and renders the
 * table rows to HTML and CSV inside a read-only runnable given to the print dialog. Activating the
 * page reconnects the preview, reruns the query and loads the column settings, and deactivating
 * undoes these steps.
 */
package de.zenlatro.gui.suchen;

import de.zenlatro.core.config.LocalConfig;
import de.zenlatro.core.helper.ZenlatroThreadPoolHelper;
import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.core.message.Ergebnis;
import de.zenlatro.core.message.MessageInfo;
import de.zenlatro.core.message.Modus;
import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.core.param.PreviewMode;
import de.zenlatro.core.param.PrintResult;
import de.zenlatro.core.persistent.hilfsklassen.ZenlatroIcon;
import de.zenlatro.gui.action.MainActionManager;
import de.zenlatro.gui.fenster.VorschauWindow;
import de.zenlatro.jpa.helper.ZenlatroReadOnlyRunnable;
import de.zenlatro.jpa.helper.HtmlHelper;
import de.zenlatro.jpa.helper.ObjectInfoHelper;
import de.zenlatro.jpa.helper.PersonQueryInfo;
import de.zenlatro.jpa.helper.PrefetchHelper;
import de.zenlatro.jpa.helper.PrintInfo;
import de.zenlatro.jpa.helper.XZenlatroQueryRunnable;
import de.zenlatro.jpa.laender.LaenderInfoHelper;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.network.rmi.DTOCache;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.CheckBoxControl;
import de.zenlatro.swing.control.ComboControl;
import de.zenlatro.swing.control.EingabeControl;
import de.zenlatro.swing.control.MyAbstractTableModel;
import de.zenlatro.swing.control.PopmenuControl;
import de.zenlatro.swing.control.TextEditControl;
import de.zenlatro.swing.control.XLazyTableModel;
import de.zenlatro.swing.helper.SwingHilfe;
import de.zenlatro.swing.widget.PrintDialog;
import de.zenlatro.swing.widget.SwingMessageDialog;

import java.util.LinkedList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComponent;

import persistent.IObjectInfo;
import persistent.dto.PersonDTO;
import persistent.dto.PersonDTOHelper;

public class PersonSearchPage extends Ui_PersonSearchPage implements ISubPage
{
	private static final long serialVersionUID = 1L;

	/**
	 * Config key read in Init to restore the preview checkbox and written by OnVorschauCheck on
	 * every toggle, so the choice outlives the page.
	 */
	public static final String PERSON_SEARCH_VORSCHAU = "PERSON_SEARCH_VORSCHAU"; 
	
	/**
	 * Flag values of the "Alle ..." entries that Init puts first in each combo; GetPersonQueryInfo
	 * compares the current flag against them and skips that criterion when they match.
	 */
	private final static int FLAG_RECHTSFORM_ALLE = -101;
	private final static int FLAG_LAND_ALLE = -102;

	/**
	 * Confirmation shown by OnDrucken only when the table holds more than 100 rows; any answer
	 * other than Button1 ("Drucken") cancels printing.
	 */
	protected static MessageInfo me_anzahl_fragen(int anzahl)
	{
		String hinweis = String
				.format("In der gegenwärtigen Einstellung enthält das Fenster %s Personen. Möchten Sie die Personen dennoch drucken?", anzahl);
		return new MessageInfo("Personen drucken", hinweis, "Drucken", "Abbruch", Modus.Frage,
				"Die Personen werden gedruckt, das kann eine Weile dauern.",
				"Der Vorgang wird abgebrochen.");
	}

	/**
	 * Notice with a single OK button for a database that has no persons yet.
	 */
	protected static MessageInfo me_erste_person()
	{
		return new MessageInfo(
				"Keine Personen",
				"In dieser Datenbank wurden noch keine Personen angelegt. Um nach Personen zu suchen, müssen Sie zuvor mindestens eine Person anlegen.",
				"OK", Modus.Frage, "Weiter zum Suchdialog für Personen.");
	}

	private final ButtonControl m_druckenButton = new ButtonControl(fm_DruckenButton);
	private final ButtonControl m_zurPersonButton = new ButtonControl(fm_ZurPersonButton);
	private final ButtonControl m_schliessenButton = new ButtonControl(fm_SchliessenButton);
	private final ButtonControl m_hilfeButton = new ButtonControl(fm_HilfeButton);

	private final TextEditControl m_nameEdit = new TextEditControl(fm_NameEdit);
	private final TextEditControl m_stichwortEdit = new TextEditControl(fm_StichwortEdit);
	private final TextEditControl m_telefonEdit = new TextEditControl(fm_TelefonEdit);
	private final TextEditControl m_vornameEdit = new TextEditControl(fm_VornameEdit);
	private final CheckBoxControl m_name_phonetisch_check = new CheckBoxControl(fm_PhonetischEdit);

	private final TextEditControl m_ortEdit = new TextEditControl(fm_OrtEdit);
	private final TextEditControl m_telefaxEdit = new TextEditControl(fm_TelefaxEdit);
	private final TextEditControl m_anschriftEdit = new TextEditControl(fm_AnschriftEdit);
	private final TextEditControl m_mailEdit = new TextEditControl(fm_MailEdit);

	private final EingabeControl m_eingabeControl = new EingabeControl();

	/**
	 * Holds the search results as PersonDTO objects, backed by the SUCHEN_DTO cache; the
	 * constructor defines its columns and OnFiltern replaces its contents.
	 */
	private final XLazyTableModel<PersonDTO> m_personenViewControl = new XLazyTableModel<PersonDTO>(
			fm_ErgebnisView).SetCache(DTOCache.SUCHEN_DTO);

	private final ComboControl m_rechtsformCombo = new ComboControl(fm_RechtsformCombo);
	private final ComboControl m_landCombo = new ComboControl(fm_LandCombo);

	private final SwingHilfe m_hilfe = new SwingHilfe();

	
    /**
     * Not final and package-visible, unlike the other controls; its checked state decides whether
     * selection changes reach the preview window.
     */
    CheckBoxControl m_vorschau_check = new CheckBoxControl(fm_VorschauCheck);

	public PersonSearchPage()
	{
		m_name_phonetisch_check.SetChecked(false);

		// Registers the result table and the filter widgets with the input control, in the order
		// listed.
		m_eingabeControl.AddWidget(fm_ErgebnisView);
		m_eingabeControl.AddWidget(fm_NameEdit);
		m_eingabeControl.AddWidget(fm_VornameEdit);
		m_eingabeControl.AddWidget(fm_RechtsformCombo);
		m_eingabeControl.AddWidget(fm_StichwortEdit);
		m_eingabeControl.AddWidget(fm_LandCombo);
		m_eingabeControl.AddWidget(fm_OrtEdit);
		m_eingabeControl.AddWidget(fm_AnschriftEdit);
		m_eingabeControl.AddWidget(fm_TelefonEdit);
		m_eingabeControl.AddWidget(fm_TelefaxEdit);
		m_eingabeControl.AddWidget(fm_MailEdit);

		// Init fills both combos and restores the preview checkbox before any signal of this
		// constructor is connected.
		Init();

		// All text edits pass the same two numeric arguments, and every filter widget calls
		// OnFiltern, so any change reruns the query with all fields, not just the one edited.
		m_nameEdit.ConnectTextEdited(this, "OnFiltern()", 300, 400);
		m_vornameEdit.ConnectTextEdited(this, "OnFiltern()", 300, 400);
		m_name_phonetisch_check.ConnectChecked(this, "OnFiltern()");

		m_ortEdit.ConnectTextEdited(this, "OnFiltern()", 300, 400);
		m_stichwortEdit.ConnectTextEdited(this, "OnFiltern()", 300, 400);
		m_anschriftEdit.ConnectTextEdited(this, "OnFiltern()", 300, 400);
		m_ortEdit.ConnectTextEdited(this, "OnFiltern()", 300, 400);

		m_telefonEdit.ConnectTextEdited(this, "OnFiltern()", 300, 400);
		m_telefaxEdit.ConnectTextEdited(this, "OnFiltern()", 300, 400);
		m_mailEdit.ConnectTextEdited(this, "OnFiltern()", 300, 400);

		m_rechtsformCombo.ConnectActivated(this, "OnFiltern()");
		m_landCombo.ConnectActivated(this, "OnFiltern()");

		m_druckenButton.ConnectClicked(this, "OnDrucken()");
		m_zurPersonButton.ConnectClicked(this, "OnZurPerson()");

		// Icon column filled from the DTO's m_icon; rows the user may not read show a lock icon
		// instead.
		m_personenViewControl.AddSpalte(
				new MyAbstractTableModel.SpalteInfo("", 5634, 0, 42, 42))
				.SetValue(e -> e.m_icon)
				.SetKeineLeseberechtigung(new ZenlatroIcon("Schloss.svg"));
		m_personenViewControl.AddSpalte(new MyAbstractTableModel.SpalteInfo("Name", 22601, 20))
				.SetValue(e -> PersonDTOHelper.GetVornameName(e));
		// Columns ending in Hide() start hidden; only Name, Anschrift, Telefon, E-Mail and the
		// icon column are visible by default.
		m_personenViewControl
				.AddSpalte(
						new MyAbstractTableModel.SpalteInfo("Rechtsform", 22622, 10))
				.SetValue(e -> PersonDTOHelper.GetRechtsform(e)).Hide();
		m_personenViewControl.AddSpalte(new MyAbstractTableModel.SpalteInfo("Anschrift", 22604, 15)).SetValue(
				e -> PersonDTOHelper.GetAnschrift(e));
		m_personenViewControl.AddSpalte(new MyAbstractTableModel.SpalteInfo("Telefon", 22605, 10)).SetValue(
				e -> PersonDTOHelper.GetTelefon(e));
		m_personenViewControl.AddSpalte(new MyAbstractTableModel.SpalteInfo("Telefax", 22606, 10))
				.SetValue(e -> PersonDTOHelper.GetTelefax(e)).Hide();
		m_personenViewControl.AddSpalte(new MyAbstractTableModel.SpalteInfo("E-Mail", 22653, 10)).SetValue(
				e -> PersonDTOHelper.GetHauptEmail(e));
		m_personenViewControl.AddSpalte(new MyAbstractTableModel.SpalteInfo("Webseite", 22662, 10))
				.SetValue(e -> PersonDTOHelper.GetWeb(e)).Hide();
		m_personenViewControl
				.AddSpalte(new MyAbstractTableModel.SpalteInfo("Ansprechpartner", 22660, 10))
				.SetValue(e -> PersonDTOHelper.GetAnsprechpartner(e)).Hide();
		// Unlike the other columns, this one has no value function and calls Hide() on the
		// SpalteInfo itself.
		m_personenViewControl.AddSpalte(new MyAbstractTableModel.SpalteInfo("Funktion", 22652,
				10).Hide());
		m_personenViewControl.AddSpalte(
				new MyAbstractTableModel.SpalteInfo("Vertreter", 22661, 10)).SetValue(
				e -> PersonDTOHelper.GetVertreter(e)).Hide();
		
		// GetText is applied to m_extern_uid so the external id shows up as text.
		m_personenViewControl.AddSpalte(
				new MyAbstractTableModel.SpalteInfo("Externe ID", 5649, 10)).SetValue(
						e -> StringHelper.GetText(e.m_extern_uid)).Hide();
		
		

		m_personenViewControl.SetItemHeight(40);
		m_personenViewControl.SetDragDrop(true, false);
		m_personenViewControl.SetNoDoubleClickAction();
		m_personenViewControl.SetIconFlag(0, 0x3D5D);
		m_personenViewControl.SetLeerText("Keine passenden Personen gefunden");

		// Ties the "zur Person" button to the table selection.
		m_personenViewControl.AddSelectOnButton(new JComponent[] { m_zurPersonButton
				.GetComponent() });
		m_personenViewControl
				.SetTooltip("Dieses Fenster enthält die gefundenen Personen. Um eine Person zu öffnen, doppelklicken Sie auf den Eintrag.");


		// Right-click passes the component to OnPersonMenu, double-click opens the person as the
		// button does, and selection changes refresh the preview.
		m_personenViewControl.ConnectRightButton(this, "OnPersonMenu()", JComponent.class);
		m_personenViewControl.ConnectDoubleClicked(this, "OnZurPerson()");
		m_personenViewControl.ConnectSelectionChanged(this, "OnSelectionChanged()");

		m_nameEdit.SetFocus();

		m_hilfe.SetHilfeParam(MainActionManager.GetHelpAction("Person.suchen"), m_hilfeButton);
	}

	/**
	 * Each combo gets its "Alle ..." flag entry before the real entries. The preview checkbox is
	 * set from the stored value before OnVorschauCheck is connected.
	 */
	public void Init()
	{
		m_rechtsformCombo.AppendFlag(FLAG_RECHTSFORM_ALLE, "Alle ...");
		m_rechtsformCombo.AppendObjectList(Network.GetClientManager().GetRechtsformVorlagenList());

		m_landCombo.AppendFlag(FLAG_LAND_ALLE, "Alle ...");
		LaenderInfoHelper.FillLänderCombo(m_landCombo);
		
		m_vorschau_check.SetChecked(LocalConfig.IsBoolean(PERSON_SEARCH_VORSCHAU));
		m_vorschau_check.ConnectChecked(this, "OnVorschauCheck()");
	}

	/**
	 * Builds the query on the calling thread from the current widget values, then runs it on the
	 * pool. The callback only swaps the lazy object list of the table, so rapid edits each queue a
	 * full query.
	 */
	public void OnFiltern()
	{
		PersonQueryInfo personQueryInfo = GetPersonQueryInfo();
		
		final XZenlatroQueryRunnable query_thread = new XZenlatroQueryRunnable(this, personQueryInfo,
				liste -> m_personenViewControl.SetLazyObjects(liste));
		
		ZenlatroThreadPoolHelper.AddTask(query_thread);
	}

	/**
	 * Adds a criterion only for a field that is not blank after trimming, so an empty form yields
	 * a query with no criteria. Name and Vorname are passed untrimmed and carry the phonetic flag,
	 * while the other text fields are trimmed first.
	 */
	private PersonQueryInfo GetPersonQueryInfo()
	{
		PersonQueryInfo person_query_info = new PersonQueryInfo();

		if (!m_nameEdit.GetText().trim().isEmpty())
		{
			person_query_info.SetName(m_nameEdit.GetText(), m_name_phonetisch_check.IsChecked());
		}

		if (!m_vornameEdit.GetText().trim().isEmpty())
		{
			person_query_info.SetVorname(m_vornameEdit.GetText(), m_name_phonetisch_check.IsChecked());
		}

		if (m_rechtsformCombo.GetCurrentFlag() != FLAG_RECHTSFORM_ALLE)
		{
			// The Rechtsform criterion is the data text of the selected template object, not the
			// combo's display text.
			person_query_info.SetRechtsform(m_rechtsformCombo.GetCurrentObject().GetDatenText(
					20303));
		}

		if (!m_stichwortEdit.GetText().trim().isEmpty())
		{
			person_query_info.SetStichwortListe(m_stichwortEdit.GetText());
		}

		if (m_landCombo.GetCurrentFlag() != FLAG_LAND_ALLE)
		{
			// The current entry's flag text is passed on as the country ISO code, as stored by
			// FillLänderCombo.
			String land_iso = m_landCombo.GetCurrentFlagText();
			person_query_info.SetAnschriftLandISO(land_iso);
		}

		if (!m_anschriftEdit.GetText().trim().isEmpty())
		{
			String strasse = m_anschriftEdit.GetText().trim();
			person_query_info.SetAnschriftStrasse(strasse);
		}

		if (!m_ortEdit.GetText().trim().isEmpty())
		{
			String ort = m_ortEdit.GetText().trim();
			person_query_info.SetAnschriftOrt(ort);
		}

		if (!m_telefaxEdit.GetText().trim().isEmpty())
		{
			// Spaces and dashes are removed, e.g. " 0221 - 123 45 " trims to "0221 - 123 45" and
			// then becomes "022112345".
			String telefax = m_telefaxEdit.GetText().trim();
			telefax = telefax.replace(" ", "").replace("-", "");

			person_query_info.SetTelefax(telefax);
		}

		if (!m_telefonEdit.GetText().trim().isEmpty())
		{
			String telefon = m_telefonEdit.GetText().trim();
			// Same normalisation as Telefax, so "089-12 34" is searched as "0891234".
			telefon = telefon.replace(" ", "").replace("-", "");

			person_query_info.SetTelefon(telefon);
		}

		if (!m_mailEdit.GetText().trim().isEmpty())
		{
			String mail = m_mailEdit.GetText().trim();

			person_query_info.SetMail(mail);
		}

		return person_query_info;
	}

	/**
	 * Returns the trimmed text after the first dash, e.g. "0221-12345" gives "12345". Without a
	 * dash it returns the whole trimmed string, and with a dash at the end it returns "".
	 */
	@SuppressWarnings("unused")
	private String GetAnschluss(String telefon)
	{
		int strichpos = telefon.indexOf("-");

		if (strichpos < 0)
			return telefon.trim();

		if (strichpos + 1 < telefon.length())
			return telefon.substring(strichpos + 1).trim();

		return "";
	}

	/**
	 * Returns the trimmed text before the first dash, e.g. "0221 -12345" gives "0221". It returns
	 * "" when there is no dash or when the dash is the first character.
	 */
	private String GetVorwahl(String telefax)
	{
		int strichpos = telefax.indexOf("-");

		if (strichpos < 0)
			return "";

		if (strichpos > 0)
			return telefax.substring(0, strichpos).trim();

		return "";
	}

	@Override
	public void OnDrucken()
	{
		// The row count is read before the confirmation, so both the header text and the check use
		// the table size at click time; exactly 100 rows print without asking.
		int anzahl = m_personenViewControl.GetSize();

		final HtmlHelper htmlhelper = new HtmlHelper();

		final String stand = String.format("%s Personen, Zeitpunkt: %s Uhr", anzahl,
				MyCalendar.currentDateTime().GetDatumZeit());
		final String titel = HtmlHelper.GetTitel("Übersicht über Personen", stand);

		if (anzahl > 100
				&& SwingMessageDialog.Do(me_anzahl_fragen(anzahl)) != Ergebnis.Button1)
			return;

		// Header lines that echo the filters; GetZusatzWennLeer shows "Alle ..." for a blank
		// field. Land uses the combo text directly. The empty PrintInfo entries split the lines
		// into three groups.
		List<PrintInfo> printInfoListe = new LinkedList<PrintInfo>();
		printInfoListe
				.add(new PrintInfo("Name", StringHelper.GetZusatzWennLeer(m_nameEdit.GetText()
						.trim(), "Alle ...")));
		printInfoListe.add(new PrintInfo("Rechtsform", StringHelper.GetZusatzWennLeer(
				m_rechtsformCombo.GetCurrentItemText(), "Alle ...")));
		printInfoListe.add(new PrintInfo("Vorname", StringHelper.GetZusatzWennLeer(m_vornameEdit
				.GetText().trim(), "Alle ...")));
		printInfoListe.add(new PrintInfo("", ""));

		printInfoListe.add(new PrintInfo());

		printInfoListe.add(new PrintInfo("Land", m_landCombo.GetCurrentItemText()));
		printInfoListe.add(new PrintInfo("Ort", StringHelper.GetZusatzWennLeer(m_ortEdit.GetText()
				.trim(), "Alle ...")));
		printInfoListe.add(new PrintInfo("Strasse", StringHelper.GetZusatzWennLeer(m_anschriftEdit
				.GetText().trim(), "Alle ...")));
		printInfoListe.add(new PrintInfo("", ""));

		printInfoListe.add(new PrintInfo());

		printInfoListe.add(new PrintInfo("Telefon", StringHelper.GetZusatzWennLeer(m_telefonEdit
				.GetText().trim(), "Alle ...")));
		printInfoListe.add(new PrintInfo("E-Mail", StringHelper.GetZusatzWennLeer(
				m_mailEdit.GetText().trim(), "Alle ...")));
		printInfoListe.add(new PrintInfo("Telefax", StringHelper.GetZusatzWennLeer(m_telefaxEdit
				.GetText().trim(), "Alle ...")));
		printInfoListe
				.add(new PrintInfo("Stichwort", StringHelper.GetZusatzWennLeer(m_stichwortEdit
						.GetText().trim(), "Alle ...")));

		htmlhelper.SetAlternateOn(true);
		// The HTML table takes its layout from the result table's column info list.
		htmlhelper.SetSpalteInfoList(m_personenViewControl.GetSpalteInfoList());

		final String info_liste = HtmlHelper.GetPrintInfoList(printInfoListe);

		// Final local copy so the anonymous runnable can capture the table model.
		final XLazyTableModel<PersonDTO> personenview = m_personenViewControl;

		// Runs while the print dialog waits. It converts the table's UID list to object infos,
		// prefetches the texts for the table's text flags, then builds HTML as title, filter list
		// and numbered table, plus CSV, and emits both as one PrintResult.
		ZenlatroReadOnlyRunnable runner = new ZenlatroReadOnlyRunnable() {
			@Override
			public void RunThreadSafe()
			{
				htmlhelper.SetAlternateOn(true);

				List<ZenlatroUID> dto_list = personenview.GetObjectList();
				List<IObjectInfo> info_list = ObjectInfoHelper.ConvertFromUIDList(dto_list);

				new PrefetchHelper().AddTextPrefetch(info_list, personenview.GetTextFlagArray());
				htmlhelper.SetObjectSet(info_list, this);
				htmlhelper.SetNumerieren(true);

				String print_text = titel + info_liste + "<br/>" + htmlhelper.GetTabelle();
				String csv_text = htmlhelper.GetCSV();

				EmitFinished(new PrintResult(print_text, csv_text));
			}
		};

		// Export title is set on the dialog before Print starts the runner.
		PrintDialog.SetExportTitel("Suche Personen");
		PrintDialog.Print(runner, PreviewMode.Suchen);
	}

	/**
	 * Sends the same local message as OnPersonOeffnen to the selected person. Without a selection
	 * nothing happens.
	 */
	public void OnZurPerson()
	{
		IObjectInfo personinfo = m_personenViewControl.GetSelectedObjectInfo();

		if (personinfo != null)
		{
			personinfo.SetLocalMessage(12628);
		}
	}

	/**
	 * The result of SetLocalMessage(12635) chooses between the "schließen" and "öffnen" items. The
	 * person items appear only with a selection, while "Darstellung" always calls
	 * SlotOnColumnDialog on the table model.
	 */
	public void OnPersonMenu(JComponent componente)
	{
		IObjectInfo personinfo = m_personenViewControl.GetSelectedObjectInfo();

		PopmenuControl popmenu = new PopmenuControl();

		if (personinfo != null)
		{
			if (personinfo.SetLocalMessage(12635))
			{
				popmenu.AddMenuItem("Person schließen", this, "OnPersonSchliessen()");
			}
			else
			{
				popmenu.AddMenuItem("Person öffnen", this, "OnPersonOeffnen()");
			}

			popmenu.AddMenuItem("Person löschen", this, "OnPersonLoeschen");

			popmenu.AddSeparator();
		}

		popmenu.AddMenuItem("Darstellung", m_personenViewControl, "SlotOnColumnDialog");

		popmenu.ShowPopup(m_personenViewControl.GetComponent());
	}

	/**
	 * Like the other person actions, this does nothing when no row is selected.
	 */
	public void OnPersonSchliessen()
	{
		IObjectInfo personinfo = m_personenViewControl.GetSelectedObjectInfo();

		if (personinfo != null)
		{
			personinfo.SetLocalMessage(12649);
		}
	}

	public void OnPersonOeffnen()
	{
		IObjectInfo personinfo = m_personenViewControl.GetSelectedObjectInfo();

		if (personinfo != null)
		{
			personinfo.SetLocalMessage(12628);
		}
	}

	public void OnPersonLoeschen()
	{
		IObjectInfo personinfo = m_personenViewControl.GetSelectedObjectInfo();

		if (personinfo != null)
		{
			personinfo.SetLocalMessage(12625);
		}
	}

	@Override
	public void ConnectClose(Object receiver, String slot)
	{
		m_schliessenButton.ConnectClicked(receiver, slot);
	}

	@Override
	public void OnInitAnwender()
	{

	}

	@Override
	public void OnExitAnwender()
	{

	}

	@Override
	public void OnAktivatePage()
	{
		VorschauWindow.ConnectClosed(this, "OnVorschauClosed()");
		
		OnVorschauCheck();
		OnFiltern();
		
		m_personenViewControl.CheckGlasPane();
		m_personenViewControl.LoadSpalteInfoParam(this);
	}

	@Override
	public void OnDeaktivatePage()
	{
		VorschauWindow.Disconnect(this);
		VorschauWindow.CloseVorschau();
		
		m_personenViewControl.RemoveGlassPane();
		m_personenViewControl.SaveSpalteInfoParam(this);
	}

	@Override
	public JButton GetDefaultButton()
	{
		// Returns the close button as the page's default button.
		return (JButton) m_schliessenButton.GetComponent();
	}

	@Override
	public void FreeAll()
	{
		m_hilfeButton.RemoveAction();
	}

	/**
	 * When checked, the preview is opened and at once filled with the current selection. The
	 * stored setting is updated on every call, including the call from OnAktivatePage.
	 */
	public void OnVorschauCheck()
	{
		if (m_vorschau_check.IsChecked())
		{
			VorschauWindow.OpenVorschau();
			
			OnSelectionChanged();
		}
		else
		{
			VorschauWindow.CloseVorschau();
		}

		LocalConfig.SetBoolean(PERSON_SEARCH_VORSCHAU, m_vorschau_check.IsChecked());
	}
	
	/**
	 * Does nothing while the preview checkbox is off. Otherwise it shows a single "Vorschau" tab
	 * with the person's HTML text under the person's title text, or a placeholder saying no person
	 * is selected.
	 */
	public void OnSelectionChanged()
	{
		PersonDTO personDTO = GetSelectedPerson();
		
		if (m_vorschau_check.IsChecked())
		{
			if (personDTO != null)
			{
				IObjectInfo person = ObjectInfoHelper.GetObject(personDTO);
				
				String html = person.GetItemText(5652);
				
				VorschauWindow.VorschauAuswahl auswahl = new VorschauWindow.VorschauAuswahl(person.GetItemText(22602));
				auswahl.Add("Vorschau", html);
				auswahl.SetLeertext("");
				
				VorschauWindow.SetVorschau(auswahl);
			}
			else
			{
				VorschauWindow.SetVorschau(new VorschauWindow.VorschauAuswahl().SetLeertext("Keine Person ausgewählt"));
			}
		}
	}


	private PersonDTO GetSelectedPerson()
	{
		// Casts the table's selected lazy object; OnSelectionChanged checks the result for null
		// before use.
		return (PersonDTO) m_personenViewControl.GetSelectedLazyObject();
	}
	
	/**
	 * Reached through the ConnectClosed link made in OnAktivatePage.
	 */
	public void OnVorschauClosed()
	{
		// wenn die Vorschau unabhängig geschlossen wird:
		// a) durch den Benutzer
		// b) durch die App
		
		if (isShowing())
		{
			// Die PersonSearchPage ist aktiv und die Vorschau wurde
			// durch den Anwender geschlossen
			
			m_vorschau_check.SetChecked(false);
		}
	}
}
