/*
 * Lets a user with system rights list, filter, reorder, create, edit, delete, copy, import and
 * export the templates of one template type, chosen by a numeric type code at Init. Init checks
 * the rights, resolves the code and registers this page for class state changes. It then calls
 * OnVorlagenChanged, whose switch picks a loader; each loader stores a fresh unfiltered list in
 * m_vorlagen_info_list, and OnBearbeitenChanged shows that list in full or filtered. Reordering
 * and edits only set flags while the page is open. Exit then writes the table order in one
 * transaction, reloads the template cache when flagged, and disconnects the page from the client
 * manager.
 */
package de.zenlatro.gui.fenster.property;

import de.zenlatro.common.filter.FilterPipeline;
import de.zenlatro.common.filter.StringFilter;
import de.zenlatro.config.local.LogHelper;
import de.zenlatro.core.config.LocalConfig;
import de.zenlatro.core.helper.ZenlatroObjectException;
import de.zenlatro.core.helper.LaenderInfo;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.core.message.Ergebnis;
import de.zenlatro.core.message.MessageInfo;
import de.zenlatro.core.message.Modus;
import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.gui.fenster.VorlageExportDialog;
import de.zenlatro.gui.fenster.VorlageImportDialog;
import de.zenlatro.gui.verwaltung.SystemVerwaltung;
import de.zenlatro.gui.verwaltung.VorlagenVerwaltung;
import de.zenlatro.jpa.helper.KanzleiDaten;
import de.zenlatro.jpa.laender.LaenderInfoHelper;
import de.zenlatro.jpa.network.ICallbackListener;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.ComboControl;
import de.zenlatro.swing.control.EingabeControl;
import de.zenlatro.swing.control.MyAbstractTableModel;
import de.zenlatro.swing.control.TableControl;
import de.zenlatro.swing.helper.SwingBasic;
import de.zenlatro.swing.helper.SwingHilfe;
import de.zenlatro.swing.widget.SwingMessageDialog;
import de.zenlatro.swing.widget.base.SwingMyWizard;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.JComponent;

import persistent.IObjectInfo;
import persistent.QPtVorlage;

/**
 * Implements ICallbackListener so the client manager can report the class state changes registered
 * for in Init; only OnClassStateChanged reacts to them.
 */
public class VorlagenVerwaltenPropPage extends	Ui_VorlagenVerwaltenPropPage implements ICallbackListener
{
	private static final long serialVersionUID = 1L;
	/**
	 * Static, so every instance shares it: it holds the code parsed by the last Init that got a
	 * parameter, and an Init without a parameter reopens that type. It starts at 0, which makes
	 * such an Init fail.
	 */
	private static int LAST_VORLAGE_FLAG = 0;

	/**
	 * Index of the fourth column added in the constructor ("Tabelle"); OnVorlagenChanged hides it
	 * before every load.
	 */
	protected final int COLUMN_SYSID = 3;

	protected static MessageInfo me_abbruch_änderung = 
			new MessageInfo("Änderungen verwerfen",
							"Möchten Sie den Vorgang wirklich abbrechen? Alle Änderungen an den Vorlagen werden verworfen.", 
							"Verwerfen", "Zurück", Modus.Frage,
							"Der Dialog zur Bearbeitung der Vorlagen wird geschlossen und die Änderungen werden verworfen.", 
							"Der Dialog zur Bearbeitung der Vorlagen bleibt weiter geöffnet.");

	protected static MessageInfo me_übernahme_änderung = 
			new MessageInfo("Änderungen übernehmen",
							"Möchten Sie die Änderungen an den Vorlagen wirklich übernehmen? Im Anschluss an die Übernahme wird der ursprüngliche Zustand dauerhaft verändert.", 
							"Übernehmen", "Zurück", Modus.Warnung,
							"Der Dialog zur Bearbeitung der Vorlagen wird geschlossen und die Änderungen an den Vorlagen werden übernommen.", 
							"Der Dialog zur Bearbeitung der Vorlagen bleibt weiter geöffnet.");

	/**
	 * Shown by OnVorlagenChanged and OnNeuClicked when m_vorlage_typ matches none of their cases.
	 */
	protected static MessageInfo me_keine_vorlage = 
			new MessageInfo("Ungültiger Vorlagetyp",
							"Es ist kein gültiger Vorlagetyp ausgewählt. Hierbei handelt es sich um einen Programmfehler. Bitte benachrichtigen Sie uns hierüber.", 
							"OK", Modus.Frage,
							"Wählen Sie bitte einen gültigen Vorlagetyp aus.");

	//////////////////////// Widgets

	EingabeControl	m_eingabeControl		= new EingabeControl();
	/**
	 * The selected flag text of this combo becomes m_current_land_kürzel, the country used to
	 * create and import templates.
	 */
	ComboControl	m_landCombo				= new ComboControl(fm_LandCombo);	
	ComboControl	m_vorlageSubCombo		= new ComboControl(fm_VorlagenSubCombo);
	ButtonControl	m_bearbeitenButton		= new ButtonControl(fm_BearbeitenButton);
	ButtonControl	m_upButton				= new ButtonControl(fm_UpButton);
	ButtonControl	m_downButton			= new ButtonControl(fm_DownButton);
	ButtonControl	m_loeschenButton		= new ButtonControl(fm_LoeschenButton);
	ButtonControl	m_neuButton				= new ButtonControl(fm_NeuButton);
	ButtonControl	m_cleanButton			= new ButtonControl(fm_CleanButton);
	ButtonControl	m_exportButton			= new ButtonControl(fm_ExportButton);
	ButtonControl	m_importButton			= new ButtonControl(fm_ImportButton);
	ButtonControl	m_alphaButton			= new ButtonControl(fm_AlphaButton);
	ButtonControl	m_hilfeButton			= new ButtonControl(fm_HilfeButton);
	ButtonControl	m_kopierenButton		= new ButtonControl(fm_KopierenButton);
	/**
	 * The table shows either the full template list or the filtered subset, and ReihenfolgeLesen
	 * reads the saved order from its rows.
	 */
	TableControl	m_vorlageViewControl	= new TableControl(fm_VorlagenView);

	/**
	 * ISO country code passed to the Neue...Extern creators and the import dialog; the constructor
	 * sets it to the current country, and OnLandChanged replaces it.
	 */
	String m_current_land_kürzel = "";
	SwingHilfe m_hilfe = new SwingHilfe();

	/**
	 * Set by edits, imports, reordering and class state notifications; Exit reloads the template
	 * cache only when it is true.
	 */
	boolean m_vorlagecache_needs_update = false;

	/**
	 * Set by up/down moves and alphabetical sorting; ReihenfolgeLesen writes the order only when
	 * it is true and clears it afterwards.
	 */
	private boolean m_reihenfolge_changed = false;
	/**
	 * Kept lower-cased and trimmed by OnFilterChanged; an empty value means the full list is
	 * shown.
	 */
	private String m_filter = "";
	/**
	 * Last unfiltered list loaded for the current type; it is null before the first load, and
	 * OnBearbeitenChanged does nothing while it is null.
	 */
	private List<IObjectInfo> m_vorlagen_info_list = null;
	/**
	 * Type code that picks the loader, the creator, the title and the clean-button rule; it is set
	 * only in Init.
	 */
	private int m_vorlage_typ = 0;

	/**
	 * Handlers are bound by method name strings, so renaming any of the public On... methods must
	 * be matched in these strings.
	 */
	public VorlagenVerwaltenPropPage() 
	{
		m_eingabeControl.AddWidget(fm_VorlagenSubCombo);
		m_eingabeControl.AddWidget(fm_VorlagenView);
		m_eingabeControl.AddWidget(fm_LandCombo);
		LaenderInfoHelper.FillLänderCombo(m_landCombo);
		m_landCombo.SetCurrentFlagText(LaenderInfo.GetCurrentLandISO());
		m_current_land_kürzel = LaenderInfo.GetCurrentLandISO();
		m_landCombo.ConnectActivated(this, "OnLandChanged()");

		// The first column uses key 22700, the same key through which the filter and OnClean read
		// a template's name via GetItemText.
		m_vorlageViewControl.AddSpalte(new MyAbstractTableModel.SpalteInfo("Name", 	22700, 40));
		m_vorlageViewControl.AddSpalte(new MyAbstractTableModel.SpalteInfo("Änderungsdatum", 	5617, 30));
		m_vorlageViewControl.AddSpalte(new MyAbstractTableModel.SpalteInfo("Status", 5631, 15));
		m_vorlageViewControl.AddSpalte(new MyAbstractTableModel.SpalteInfo("Tabelle", 	22708, 15));
		m_vorlageViewControl.AddSelectOnButton(new JComponent[] {m_bearbeitenButton.GetComponent()});
		m_vorlageViewControl.AddSelectOnButton(new JComponent[] {m_loeschenButton.GetComponent()});
		m_vorlageViewControl.AddSelectOnButton(new JComponent[] {m_kopierenButton.GetComponent()});
		m_vorlageViewControl.AddSelectOnButton(new JComponent[] {m_alphaButton.GetComponent()});
		// The up/down click handlers only flag the change through OnReihenfolgeChanged; the new
		// order is saved from the table rows when the page exits.
		m_vorlageViewControl.SetUpDownButton(m_upButton, m_downButton);
		m_vorlageViewControl.SetNoDoubleClickAction();
		// A double click edits the selected row, just like the edit button.
		m_vorlageViewControl.ConnectDoubleClicked(this, "OnBearbeitenClicked()");
		m_vorlageViewControl.ConnectSelectionChanged(this, "OnSelectionChanged");

		m_neuButton.ConnectClicked(this, "OnNeuClicked()");
		m_bearbeitenButton.ConnectClicked(this, "OnBearbeitenClicked()");
		m_loeschenButton.ConnectClicked(this, "OnLoeschenClicked()");
		m_upButton.ConnectClicked(this, "OnReihenfolgeChanged()");
		m_downButton.ConnectClicked(this, "OnReihenfolgeChanged()");
		m_exportButton.ConnectClicked(this, "OnExport()");
		m_importButton.ConnectClicked(this, "OnImport()");
		m_cleanButton.ConnectClicked(this, "OnClean()");
		m_alphaButton.ConnectClicked(this, "OnAlphabet()");
		// The sub combo is visible only for type 101; picking another entry reloads the list for
		// that fee table.
		m_vorlageSubCombo.ConnectActivated(this, "OnGebuehrTabelleChanged()");

		// Hidden at start; CheckCleanButtonForDocVorlage sets its visibility on each selection
		// change and after Init.
		m_cleanButton.SetVisible(false);
		
		m_kopierenButton.ConnectClicked(this, "OnKopierenClicked()");

		m_hilfe.SetHilfeParam("Hilfe zu Vorlagen bearbeiten", "Hilfe zum Erstellen, Bearbeiten und Verwalten von Vorlagen", "System.Vorlagen.Verwalten", m_hilfeButton);
	}

	public void OnLandChanged()
	{
		// The loaders reached through OnVorlagenChanged take no country argument; the fee loader
		// fills its combo for LaenderInfo.GetCurrentLandISO() rather than for this value.
		m_current_land_kürzel =m_landCombo.GetCurrentFlagText();
		OnVorlagenChanged();
	}
	
	public void OnSelectionChanged()
	{
		CheckCleanButtonForDocVorlage();
	}

	//für Doc-Vorlagen im Entwicklungsmodus den CLEAN Button
	//nur bei bestimmten Dokumenttypen anzeigen
	public void CheckCleanButtonForDocVorlage() 
	{
		// The clean button is only offered for type 107 (document templates), when the local key
		// DEVELOP.ZENLATRO is set and a row with subtype 115 or 100 is selected. In every other
		// case it is hidden.
		IObjectInfo doc_vorlage = m_vorlageViewControl.GetSelectedObject();

		// The null check comes first, so GetDatenInt below is only called on a selected row.
		if(doc_vorlage == null || m_vorlage_typ != 107 || !LocalConfig.IsKey("DEVELOP.ZENLATRO"))
		{
			m_cleanButton.SetVisible(false);
			return;
		}

		int subtyp = doc_vorlage.GetDatenInt(901);
			m_cleanButton.SetVisible(subtyp == LocalConfig.SUBTYPE_DOCX || subtyp == LocalConfig.SUBTYPE_ODT);

	}
	

	public void OnVorlagenChanged()
	{
		// Runs before every load so the fourth column stays hidden; the sub combo is hidden here
		// too, and only SetGebührVorlage shows it again.
		m_vorlageViewControl.HideColumn(COLUMN_SYSID);
		m_vorlageSubCombo.SetVisible(false);

		// Each case replaces m_vorlagen_info_list and displays it through OnBearbeitenChanged, so
		// the current filter is applied again to the fresh list.
		switch(m_vorlage_typ)
		{
			case 101: 		SetGebührVorlage();break;
			case 102: 		SetFristVorlagen(); break;
			case 103: 		SetTerminVorlagen(); break;
			case 104: 		SetWvVorlagen(); break;
			case 105: 		SetInstanzVorlage(); break;
			case 106: 		SetReferatVorlage(); break;
			case 107: 		SetDocVorlagen(); break;
			case 108: 		SetAnredeVorlagen(); break;
			case 109: 		SetBeteiligungVorlagen(); break;
			case 110: 		SetZinsstaffelVorlage(); break;
			case 112: 		SetRechtsformVorlagen(); break;
			case 114: 		SetNebenforderungVorlage(); break;
			case 115:		SetAktenzeichenVorlagen(); break;
			case 116:		SetZeitVorlagen(); break;
			case 117:		SetDezernatVorlage(); break;
			// For an unknown code only the message appears, and the list and the table keep their
			// old contents.
			default:{ SwingMessageDialog.Do(me_keine_vorlage); }
		}
	}

	public void OnNeuClicked()
	{
		try
		{
			boolean neu = false;
			// Each branch creates a template of the current type for the selected country; some
			// creators return an object, which is compared with null, and others return a boolean.
			switch(m_vorlage_typ)
			{
				case 114:	neu = VorlagenVerwaltung.NeueNebenforderungVorlageExtern(m_current_land_kürzel) != null; 	break;
				case 101:	neu = VorlagenVerwaltung.NeueGebührVorlageExtern(m_current_land_kürzel) != null; 	break;
				case 102: 	neu = VorlagenVerwaltung.NeueFristVorlageExtern(m_current_land_kürzel) != null;break;
				case 106: 	neu = VorlagenVerwaltung.NeueReferatVorlageExtern(m_current_land_kürzel) != null;break;
				case 105: 	neu = VorlagenVerwaltung.NeueInstanzVorlageExtern(m_current_land_kürzel);break;
				case 104: 	neu = VorlagenVerwaltung.NeueWvVorlageExtern(m_current_land_kürzel);break;
				case 103: 	neu = VorlagenVerwaltung.NeueTerminVorlageExtern(m_current_land_kürzel);break;
				case 110:	neu = VorlagenVerwaltung.NeueZinsVorlageExtern(m_current_land_kürzel); break;
				case 112:	neu = VorlagenVerwaltung.NeueRechtsformVorlageExtern(m_current_land_kürzel) != null; 	break;
				case 109:	neu = VorlagenVerwaltung.NeueBeteiligungVorlageExtern(m_current_land_kürzel); break;
				case 108: 	neu = VorlagenVerwaltung.NeueAnredeVorlageExtern(m_current_land_kürzel);break;
				case 107: 	neu = VorlagenVerwaltung.NeueDocVorlageExtern(m_current_land_kürzel);break;
				case 115:	neu = VorlagenVerwaltung.NeueAktenzeichenVorlage(m_current_land_kürzel);break;
				case 116:	neu = VorlagenVerwaltung.NeueZeitVorlageExtern(m_current_land_kürzel);break;
				case 117:	neu = VorlagenVerwaltung.NeueDezernatVorlageExtern(m_current_land_kürzel);break;
				default:{ SwingMessageDialog.Do(me_keine_vorlage); }
			}

			// Runs after the switch for every case, including the default message; a
			// ZenlatroObjectException from a creator skips it and shows an error dialog instead.
			Network.GetClientManager().ReloadVorlageCache();
		} catch (ZenlatroObjectException e) {
			SwingMessageDialog.Error(e);
		}
	}

	public void OnVorlageClicked()
	{
		// Without a selection nothing happens.
		IObjectInfo selectinfo = m_vorlageViewControl.GetSelectedObject();
		if(selectinfo != null)
		{
			VorlagenVerwaltung.VorlageBearbeiten(selectinfo);
			// The edited row objects are only redrawn and the list is not fetched again; the flag
			// makes Exit reload the cache.
			m_vorlagecache_needs_update = true;
			m_vorlageViewControl.Redraw();
		}
	}

	public void OnBearbeitenClicked()
	{
		OnVorlageClicked();
	}

	public void OnLoeschenClicked()
	{
		IObjectInfo vorlageInfo = m_vorlageViewControl.GetSelectedObject();
		if(vorlageInfo != null)
		{
			// After the deletion the list for the current type is fetched again.
			VorlagenVerwaltung.VorlageLöschen(vorlageInfo);
			OnVorlagenChanged();
		}
	}

	public void OnKopierenClicked()
	{
		IObjectInfo vorlageInfo = m_vorlageViewControl.GetSelectedObject();
		if(vorlageInfo != null)
		{
			VorlageKopierenDialog dlg = new VorlageKopierenDialog();
			// Names are read from data key 1912 of the selected object and of every object in the
			// unfiltered list, so an active filter does not hide existing names from the dialog.
			String vorlagen_name_original = vorlageInfo.GetDatenText(1912);
			List<String> vorlagen =
					m_vorlagen_info_list
							.stream()
							.map(vorlage_info -> vorlage_info.GetDatenText(1912))
							.collect(Collectors.toList());
			dlg.SetVorhandeneNamen(vorlagen_name_original);
			dlg.SetObjekte(vorlagen);

			if(dlg.Exec() == SwingMyWizard.ReturnCode.ok)
			{
				String vorlagen_name_kopie = dlg.GetVorlagenName();
				// The boolean result picks the success or the error message; the cache is reloaded
				// in both cases.
				boolean result = VorlagenVerwaltung.VorlageKopieren(vorlagen_name_kopie, m_vorlage_typ, vorlageInfo);
				if(result)
					SwingMessageDialog.Do(me_vorlage_kopiert(vorlagen_name_original, vorlagen_name_kopie));

				else
					SwingMessageDialog.Do(me_vorlage_kopieren_fehler(vorlagen_name_original));

				Network.GetClientManager().ReloadVorlageCache();
			}
			// The list is fetched again even when the dialog was not confirmed with ok.
			OnVorlagenChanged();
		}
	}

	public void OnExport()
	{
		VorlageExportDialog exportDialog = new VorlageExportDialog();
		exportDialog.SetVorlagTyp(m_vorlage_typ);
		// The dialog gets the objects currently in the table, which is the filtered subset while a
		// filter is active.
		exportDialog.SetVorlagen(m_vorlageViewControl.GetObjectList());
		exportDialog.Exec();
	}

	public void OnImport()
	{
		VorlageImportDialog importDialog = new VorlageImportDialog();
		importDialog.SetLandKürzel(m_current_land_kürzel);
		importDialog.SetVorlageTyp(m_vorlage_typ);
		// OnImportDone reloads the list when the dialog reports an import.
		importDialog.ConnectImport(this, "OnImportDone()");
		importDialog.Exec();

		// This flag and the reload below run after Exec returns, whether or not anything was
		// imported.
		m_vorlagecache_needs_update = true;
		OnVorlagenChanged();
	}

	/**
	 * Button1 is "Entfernen", which OnClean treats as consent.
	 */
	protected static MessageInfo me_ask_clean(String name)
	{
		String hinweis = StringHelper.Format("Möchten Sie alle Style Informationen aus dem Textdocument der Vorlagen '%s' entfernen?", name);
		return new MessageInfo("Clean Style", hinweis
								, "Entfernen", "Abbruch"
								, Modus.Frage);
	}

	protected static MessageInfo me_vorlage_kopiert(String alt, String neu)
	{
		// The HTML spans show both names bold and coloured in the message.
		String hinweis = StringHelper.Format("Die Vorlage <span style = \"font-weight:bold; color:#405090\">'%s'</span> wurde erfolgreich kopiert."
				+ " Der Name der neuen Vorlage lautet <span style = \"font-weight:bold; color:#405090\">'%s'</span>.", alt, neu);
		return new MessageInfo("Vorlage kopiert"
		, hinweis
		, "Ok"
		, Modus.Hinweis);
	}

	protected static MessageInfo me_vorlage_kopieren_fehler(String alt)
	{
		String hinweis = StringHelper.Format("Der Kopiervorgang der Vorlage <span style = \"font-weight:bold; color:#405090\">'%s'</span> war nicht erfolgreich.", alt);
		return new MessageInfo("Vorlage nicht kopiert"
				, hinweis
				, "Ok"
				, Modus.Fehler);
	}

	public void OnClean()
	{
		// Only type 107 is handled; CheckCleanButtonForDocVorlage shows the button only for that
		// type.
		if(m_vorlage_typ != 107)
			return;
		//Vorlage info holen
		IObjectInfo vorlage =  m_vorlageViewControl.GetSelectedObject();

		//Vorlagen name holen
		if(SwingMessageDialog.Do(me_ask_clean(vorlage.GetItemText(22700))) == Ergebnis.Button1)
		{
			// Runs only after the user confirms with the first button.
			VorlagenVerwaltung.CleanDocVorlage(vorlage);
		}
	}

	public void OnImportDone()
	{
		OnVorlagenChanged();
	}

	/**
	 * The loaders below share one pattern: fetch a fresh list for their type from the client
	 * manager into m_vorlagen_info_list, then display it through OnBearbeitenChanged.
	 */
	protected void SetAnredeVorlagen()
	{
		m_vorlagen_info_list = Network.GetClientManager().GetAnredeVorlagenList();
		OnBearbeitenChanged();
	}

	protected void SetAktenzeichenVorlagen()
	{
		m_vorlagen_info_list = Network.GetClientManager().GetAktenzeichenVorlagenList();
		OnBearbeitenChanged();
	}

	protected void SetTerminVorlagen()
	{
		m_vorlagen_info_list = Network.GetClientManager().GetTerminVorlagenList();
		OnBearbeitenChanged();
	}


	protected void SetWvVorlagen()
	{
		m_vorlagen_info_list = Network.GetClientManager().GetWvVorlagenList();
		OnBearbeitenChanged();
	}

	protected void SetFristVorlagen()
	{
		m_vorlagen_info_list = Network.GetClientManager().GetFristVorlagenList();
		OnBearbeitenChanged();
	}

	protected void SetBeteiligungVorlagen()
	{
		m_vorlagen_info_list = Network.GetClientManager().GetBeteiligungVorlagenList();
		OnBearbeitenChanged();
	}

	private void SetRechtsformVorlagen()
	{
		m_vorlagen_info_list = Network.GetClientManager().GetRechtsformVorlagenList();
		OnBearbeitenChanged();
	}

	private void SetNebenforderungVorlage()
	{
		m_vorlagen_info_list = Network.GetClientManager().GetNebenforderungVorlagenList();
		OnBearbeitenChanged();
	}

	private void SetInstanzVorlage()
	{
		m_vorlagen_info_list = Network.GetClientManager().GetInstanzVorlagenList();
		OnBearbeitenChanged();
	}

	private void SetDezernatVorlage()
	{
		m_vorlagen_info_list = Network.GetClientManager().GetDezernatVorlagenList();
		OnBearbeitenChanged();
	}

	private void SetReferatVorlage()
	{
		m_vorlagen_info_list = Network.GetClientManager().GetReferatVorlagenList();
		OnBearbeitenChanged();
	}

	private void SetZinsstaffelVorlage()
	{
		m_vorlagen_info_list = Network.GetClientManager().GetStaffelVorlagenList();
		OnBearbeitenChanged();
	}

	/**
	 * Fee templates are listed per fee table: the combo is filled for the current country, and the
	 * list for its selected table is loaded by OnGebuehrTabelleChanged.
	 */
	private void SetGebührVorlage()
	{
		m_vorlageSubCombo.SetVisible(true);
		
		KanzleiDaten.FillGebührenTabelle(m_vorlageSubCombo, LaenderInfo.GetCurrentLandISO());
		OnGebuehrTabelleChanged();
	}


	private void SetZeitVorlagen()
	{
		m_vorlagen_info_list = Network.GetClientManager().GetZeitVorlagenList();
		OnBearbeitenChanged();
	}

	private void SetDocVorlagen()
	{
		// Only the exact text "JA" under DOCVORLAGEN_ALLE selects the full document list; any
		// other value, including none, selects GetTextDocVorlagenInfoList.
		if("JA".equals(LocalConfig.GetText("DOCVORLAGEN_ALLE")))
			m_vorlagen_info_list = Network.GetClientManager().GetDocVorlagenList();
		else
			m_vorlagen_info_list = Network.GetClientManager().GetTextDocVorlagenInfoList();

		OnBearbeitenChanged();
	}

	public void OnGebuehrTabelleChanged()
	{
		// The flag of the selected combo entry is used as the fee table id.
		int tabelle_id = (int)m_vorlageSubCombo.GetCurrentFlag();
		m_vorlagen_info_list = Network.GetClientManager().GetGebührVorlageList(tabelle_id);
		OnBearbeitenChanged();
	}

	/**
	 * With an empty filter the full list is shown and sorting and up/down are offered. With a
	 * filter those buttons are hidden, because ReihenfolgeLesen numbers only the rows in the
	 * table, and a filtered table holds only a subset.
	 */
	private void OnBearbeitenChanged()
	{
		if(m_vorlagen_info_list == null)
			return;
		if(m_filter.trim().isEmpty())
		{
			m_vorlageViewControl.SetObjectList(m_vorlagen_info_list);
			m_alphaButton.SetVisible(true);
			m_upButton.SetVisible(true);
			m_downButton.SetVisible(true);
		}
		else
		{
			FilterPipeline<IObjectInfo> filters = new FilterPipeline<IObjectInfo>();
			// Matches the filter text against item key 22700, the key of the Name column, by
			// StringFilter's rule; for example, filter "frist" keeps only the rows whose name text
			// StringFilter accepts for "frist".
			filters.AddFilter(new StringFilter<IObjectInfo>(m_filter, vorlage -> vorlage.GetItemText(22700)));
			List<IObjectInfo> filter_list = filters.Filter(m_vorlagen_info_list);
			m_alphaButton.SetVisible(false);
			m_upButton.SetVisible(false);
			m_downButton.SetVisible(false);
			m_vorlageViewControl.SetObjectList(filter_list);
		}
	}

	public void OnReihenfolgeChanged()
	{
		// Nothing is written here; the order is saved when the page exits.
		m_reihenfolge_changed = true;
		m_vorlagecache_needs_update = true;
	}

	public void OnAlphabet()
	{
		// The sort button is hidden while a filter is active, so this sorts the full list shown in
		// the table, sets it back and flags the order as changed.
		List<IObjectInfo> vorlagen_list = m_vorlageViewControl.GetObjectList();
		VorlagenVerwaltung.Sort(vorlagen_list);
		m_vorlageViewControl.SetObjectList(vorlagen_list);
		OnReihenfolgeChanged();
	}

	protected static MessageInfo me_reihenfolge_failed(){
		return new MessageInfo("Reihenfolge ändern", "Die geänderte Reihenfolge der Vorlagen konnte nicht übernommen werden", "OK", Modus.Hinweis);
	}

	/**
	 * Numbers the table rows from 1 in display order into data key 18800 within one transaction;
	 * for example, rows A, B, C get 1, 2, 3. On any exception the error is logged, the transaction
	 * rolled back and a message shown, and the changed flag is cleared in both cases.
	 */
	protected void ReihenfolgeLesen()
	{
		if(!m_reihenfolge_changed)
			return;

		int counter = 1;
		// Set before the try, so Exit reloads the cache even when writing the order fails.
		m_vorlagecache_needs_update = true;
		try
		{
			Network.GetClientManager().StartTransaction();
			List<IObjectInfo> reihenfolge_list = new LinkedList<IObjectInfo>();
			// The rows are read here, before Exit clears the table.
			m_vorlageViewControl.FillObjectInfoList(reihenfolge_list);

			Iterator<IObjectInfo> reihenfolge_it = reihenfolge_list.iterator();
			while(reihenfolge_it.hasNext())
			{
				IObjectInfo reihenfolge = reihenfolge_it.next();
				reihenfolge.SetDaten(18800, counter);
				counter++;
			}
			Network.GetClientManager().EndTransaction();
			Network.GetClientManager().ReloadVorlageCache();
		}
		catch (Exception e)
		{
			LogHelper.Error1(e);
			Network.GetClientManager().RollbackTransaction();
			SwingMessageDialog.Do(me_reihenfolge_failed());
		}
		m_reihenfolge_changed = false;
	}

	@Override
	public boolean Init(IObjectInfo paraminfo)
	{
		// Without system rights the page refuses to open, and nothing else is reset or registered.
		if(!SystemVerwaltung.IsSystemRechte())
		{
			SwingMessageDialog.Do(SystemVerwaltung.me_bearbeiter_keine_systemrechte());
			return false;
		}
		m_reihenfolge_changed = false;
		m_filter = "";

		// Item text 0 of paraminfo is parsed by StringHelper.IntExt as the type code and
		// remembered in LAST_VORLAGE_FLAG; without paraminfo the remembered code is used.
		int vorlageflag = LAST_VORLAGE_FLAG;
		if(paraminfo != null)
		{
			vorlageflag = StringHelper.IntExt(paraminfo.GetItemText(0));
			LAST_VORLAGE_FLAG = vorlageflag;
		}

		// Registration happens before the zero check below; Exit undoes it through Disconnect.
		Network.GetClientManager().ConnectClassStateChanged(this, QPtVorlage.AVAILABLE_VORLAGEN);

		if (vorlageflag != 0)
		{
			m_vorlage_typ = vorlageflag;
			OnVorlagenChanged();
			// Called explicitly so the clean button matches the first selection, or the lack of
			// one, after loading.
			OnSelectionChanged();
			return true;
		}
		else
		{
			LogHelper.LogError("VorlagenVerwaltenPropPage.Init: Vorlagelflag ist 0");
			return false;
		}
	}

	/**
	 * The order is read before ClearAll empties the table, and the cache reload follows
	 * ReihenfolgeLesen, which may itself set the flag.
	 */
	@Override
	public void Exit()
	{
		ReihenfolgeLesen();
		m_vorlageViewControl.ClearAll();
		m_vorlageSubCombo.Clear();
		if (m_vorlagecache_needs_update)
			Network.GetClientManager().ReloadVorlageCache();

		Network.GetClientManager().Disconnect(this);
	}

	@Override
	public String GetFrameTitel()
	{
		// Uses the same type codes as OnVorlagenChanged; an unknown code gives an empty title.
		switch(m_vorlage_typ)
		{
			case 114:	return 	"Nebenforderung-Vorlagen verwalten";
			case 101:	return "Gebührvorlagen verwalten";
			case 102:	return "Fristvorlagen verwalten";
			case 103:	return "Terminvorlagen verwalten";
			case 104:	return "Wiedervorlagen(-vorlagen) verwalten";
			case 105:	return "Instanzvorlagen verwalten";
			case 107:	return "Dokumentvorlagen verwalten";
			case 108:	return "Anredevorlagen verwalten";
			case 109:	return "Beteiligungsvorlagen verwalten";
			case 110:	return "Zinstaffeln verwalten";
			case 112:	return "Rechtsformvorlagen verwalten";
			case 115:	return "Aktenzeichenvorlagen verwalten";
			case 116:	return "Zeitvorlagen verwalten";
			case 106:	return "Referatvorlagen verwalten";
			case 117:	return "Dezernatsvorlagen verwalten";
			default:																				return "";
		}
	}

	@Override
	public void OnFilterChanged(String filter)
	{
		// Only the display is filtered again from the stored unfiltered list; the server is not
		// queried.
		m_filter = filter.toLowerCase().trim();
		OnBearbeitenChanged();
	}

	@Override
	public String GetFilterInfoText()
	{
		return "Vorlage filtern";
	}

	public void OnClassStateChanged(Collection<String> klassen)
	{
		// The reload is handed to SwingBasic.Run, while the cache flag is set directly, so Exit
		// reloads the cache after any reported class change.
		SwingBasic.Run(() -> {
			OnVorlagenChanged();
		});
		m_vorlagecache_needs_update = true;

	}

	/**
	 * Only class-level changes matter to this page; object, deletion, lock and message callbacks
	 * are ignored.
	 */
	public void OnObjectStateChanged(Collection<ZenlatroUID> uids)
	{
	}

	public void OnObjectDeletedChanged(Collection<ZenlatroUID> uids)
	{
	}

	public void OnObjectLockChanged(Collection<ZenlatroUID> lock_list, boolean lock)
	{
	}

	public void OnCallbackMessage (Collection<String> message_list)
	{
		// wird hier nicht benötigt.
	}

}
