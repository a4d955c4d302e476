/*
 * Lets the user pick a document template from a table filtered by country, area, file type,
 * document type and a name search. Every filter change ends in OnVorlageFiltern, which builds a
 * VorlageQueryInfo from the combos, the search edit and the fields m_vorlage_akte,
 * m_vorlage_ordner and m_massnahme_gruppe, and runs it on the thread pool. The result list goes to
 * the lazy table, and OnDataChanged then selects the first row if none is selected and reports the
 * page change. SetBrowseInfo and SetFileAndDocTyp preset these filters from outside. As an
 * IDocPage, GetNextInfo blocks moving on without a selection and GetDocInfo copies the chosen
 * template into the document info.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.core.config.LocalConfig;
import de.zenlatro.core.helper.ZenlatroThreadPoolHelper;
import de.zenlatro.core.helper.LaenderInfo;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.gui.verwaltung.DocumentVerwaltung;
import de.zenlatro.jpa.helper.XZenlatroQueryRunnable;
import de.zenlatro.jpa.laender.LaenderInfoHelper;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.network.VorlageQueryInfo;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.ComboControl;
import de.zenlatro.swing.control.LazyTableControl;
import de.zenlatro.swing.control.MyAbstractTableModel;
import de.zenlatro.swing.control.TextEditControl;
import de.zenlatro.swing.helper.WidgetHelper;
import de.zenlatro.swing.widget.SwingMessageDialog;
import de.zenlatro.swing.widget.base.IDocPage;
import de.zenlatro.swing.widget.util.NextInfo;

import java.util.List;

import persistent.IObjectInfo;
import persistent.QPtDocVorlage;

/**
 * Page zur Auswahl einer Dokumentvorlage
 *
 */
public class DocVorlageAuswahlPage extends Ui_DocVorlageAuswahlPage implements IDocPage
{
	//Text-Konstanten für Combo Boxen
	private static final String TEXT_ALLE_LÄNDER= "Alle Länder ...";
	private static final String TEXT_ALLE_FILETYPE= "Alle Dateitypen ...";
	private static final String TEXT_ALLE_DOCTYP= "Alle Dokumenttypen ...";
	private static final String TEXT_ALLE_BEREICHE= "Alle Bereiche ...";
	
	//Flag-Konstanten für Combo Boxen
	private static final int FLAG_ALLE_LÄNDER		= -123;
	/**
	 * The negative flags mark the "all" entry of each combo; OnVorlageFiltern adds a file type,
	 * document type or area filter only when the current flag differs from its sentinel, so these
	 * values must not match flags of real entries.
	 */
	private static final int FLAG_ALLE_FILETYPEN 	= -124;
	private static final int FLAG_ALLE_DOCTYPEN		= -125;
	private static final int FLAG_ALLE_BEREICHE		= -126;
	
	ComboControl m_doctypeCombo = new ComboControl(fm_DokumentTypCombo);
	ComboControl m_landCombo = new ComboControl(fm_LandCombo);
	ComboControl m_filetypeCombo = new ComboControl(fm_DateiTypCombo);
	ComboControl m_bereichCombo = new ComboControl(fm_BereichCombo);
	LazyTableControl m_docvorlageView = new LazyTableControl(fm_VorlagenView);
	TextEditControl m_bezeichnungEdit = new TextEditControl(fm_BezeichnungEdit,200,500);
	ButtonControl m_info_button = new ButtonControl(fm_InfoButton);
	/**
	 * The setters keep these two flags mutually exclusive, and akte is the starting mode;
	 * OnVorlageFiltern reads them to decide whether akte or ordner templates are queried.
	 */
	boolean  m_vorlage_akte = true;
	boolean  m_vorlage_ordner = false;
	/**
	 * Zero means no Massnahme group filter; only SetFileAndDocTyp changes it.
	 */
	int      m_massnahme_gruppe = 0;
	/**
	 * Read once per page instance and applied to every query as the text subtype filter.
	 */
	private final int m_text_subtype = LocalConfig.GetTextDefaultSubtype();
	
	public DocVorlageAuswahlPage()
	{
		Init();

	}
	//init das fenster
	public void Init()
	{
		//Setzt die Combos in den Eingabe Controls

		m_eingabeControl.AddWidget(fm_BereichCombo);
		m_eingabeControl.AddWidget(fm_LandCombo);
		m_eingabeControl.AddWidget(fm_DateiTypCombo);
		m_eingabeControl.AddWidget(fm_DokumentTypCombo);
		m_eingabeControl.AddWidget(fm_VorlagenView);
		// Each combo gets its "all" entry before the real entries are appended, so that entry
		// comes first in the list.
		m_landCombo.AppendFlag(FLAG_ALLE_LÄNDER, TEXT_ALLE_LÄNDER);

		LaenderInfoHelper.FillLänderCombo(m_landCombo);

		// The country combo is keyed by flag text, and GetLandIso reads the same text back, so the
		// current country's ISO code selects its entry here.
		m_landCombo.SetCurrentFlagText(LaenderInfo.GetCurrentLandISO()); // aktuelles Land ist vorausgewählt
		m_landCombo.ConnectActivated(this, "OnLandChanged()");

		m_bezeichnungEdit.ConnectTextEdited(this, "OnBezeichnungChanged()");

		m_filetypeCombo.AppendFlag(FLAG_ALLE_FILETYPEN, TEXT_ALLE_FILETYPE);

        //fuer filetyp combobox
		DocumentVerwaltung.FillFileTypCombo(m_filetypeCombo);
		m_filetypeCombo.ConnectActivated(this, "OnFiletypChanged()");
		m_filetypeCombo.SetCurrentFlag(FLAG_ALLE_FILETYPEN);

		m_doctypeCombo.AppendFlag(FLAG_ALLE_DOCTYPEN,TEXT_ALLE_DOCTYP);
		m_doctypeCombo.ConnectActivated(this, "OnDoctypeChanged()");

		m_bereichCombo.AppendFlag(FLAG_ALLE_BEREICHE, TEXT_ALLE_BEREICHE);
		m_bereichCombo.ConnectActivated(this, "OnBereichChanged()");
		
		m_docvorlageView.AddSpalte(new MyAbstractTableModel.SpalteInfo("Typ",5634,0,42,42));
		m_docvorlageView.AddSpalte(new MyAbstractTableModel.SpalteInfo("Bezeichnung der Dokumentvorlage",22700,100));
		m_docvorlageView.SetIconFlag(0,15702);
		m_docvorlageView.SetNoDoubleClickAction();
		m_docvorlageView.ConnectDoubleClicked(this, "OnWeiterClicked()");
		m_docvorlageView.ConnectSelectionChanged(this, "OnSelectionChanged()");
		m_docvorlageView.SetLeerText("Keine passende Vorlage gefunden");
		m_docvorlageView.ConnectDataChanged(this, "OnDataChanged()");

		m_info_button.ConnectClicked(this, "OnInfoClicked()");

		// OnFiletypChanged builds the document type list for the "all file types" selection and
		// then runs the first query, so the table is filled right after construction.
		OnFiletypChanged(); // <-- alle Vorlagen filtern...

		WidgetHelper.SetFirstFocus(this, fm_BezeichnungEdit);
	}

	/**
	 * Clear removes the "all" entry too, so it is appended again before the area names from the
	 * client manager.
	 */
	private void FillBereichCombo()
	{
		List<String> bereich_list = GetVorlagenBereichList(GetLandIso());
		m_bereichCombo.Clear();
		m_bereichCombo.AppendFlag(FLAG_ALLE_BEREICHE, TEXT_ALLE_BEREICHE);
		m_bereichCombo.AppendStringList(bereich_list);
	}

	public List<String> GetVorlagenBereichList(String land_iso)
	{
		return Network.GetClientManager().GetVorlagenBereichList(107);
	}

	private String GetLandIso()
	{
		return m_landCombo.GetCurrentFlagText();
	}

	/**
	 * The area list is rebuilt before querying so the query reads the area selection of the
	 * refilled combo.
	 */
	public void FillDocVorlagen()
	{
		FillBereichCombo();
		OnVorlageFiltern();
	}

	public void OnVorlageFiltern()
	{
		VorlageQueryInfo vorlage_query_info= new VorlageQueryInfo();

		vorlage_query_info.set_docvorlage_text_subtyp(m_text_subtype); // Filter: Text-Subtyp aus der lokalen Konfiguration

		vorlage_query_info.SetVorlageTyp(QPtDocVorlage.class);

		// Akte mode queries with akte as AND and ordner and person as OR; ordner mode swaps the
		// first two; with both flags false no such condition is set.
		if(m_vorlage_akte)// Vorlage für Akte
		{
			vorlage_query_info.set_akte_ordner_person(VorlageQueryInfo.BoolTyp.AND,VorlageQueryInfo.BoolTyp.OR,VorlageQueryInfo.BoolTyp.OR);
		}
		else if(m_vorlage_ordner)// Vorlage für Ordner
		{
			vorlage_query_info.set_akte_ordner_person(VorlageQueryInfo.BoolTyp.OR,VorlageQueryInfo.BoolTyp.AND,VorlageQueryInfo.BoolTyp.OR);
		}

		// The search text is lowercased and split at spaces, and each part is added as its own
		// name-contains term.
		String[] name_array = StringHelper.GetSplitArray(m_bezeichnungEdit.GetText().toLowerCase()," ");

		for (int i = 0; i < name_array.length; i++)
		{
			vorlage_query_info.AddNameContainsList(name_array[i]);
		}
		// The area is passed by its display text, since its entries come from a plain string list.
		if(m_bereichCombo.GetCurrentFlag()!=FLAG_ALLE_BEREICHE)
		{
			String bereich= m_bereichCombo.GetCurrentItemText();
			vorlage_query_info.set_bereich(bereich);
		}
		if (m_massnahme_gruppe != 0)
		{
			vorlage_query_info.set_docvorlage_massnahmegruppe(m_massnahme_gruppe);
		}
		int filetype= (int) m_filetypeCombo.GetCurrentFlag();
		if(filetype!=FLAG_ALLE_FILETYPEN)
		{
			vorlage_query_info.set_docvorlage_filetyp(filetype);
		}
		int doctype = (int) m_doctypeCombo.GetCurrentFlag();
		if(doctype!=FLAG_ALLE_DOCTYPEN)
		{
			vorlage_query_info.set_docvorlage_doctyp(doctype);
		}
		// The query runs on the thread pool; its callback hands the result list to the table for
		// prefetching, and the table's data-changed signal is connected to OnDataChanged in Init.
		XZenlatroQueryRunnable query_thread = new  XZenlatroQueryRunnable(this,vorlage_query_info,list->m_docvorlageView.SetAndPrefetchObjectList(list));

		ZenlatroThreadPoolHelper.AddTask(query_thread);
	}
	
	public void OnDataChanged()
	{
		// This gives a fresh result a selection without a click, which GetNextInfo and GetDocInfo
		// both need.
		if (!m_docvorlageView.IsSelectedObject()) // Ohne Selektion die 1. Vorlage selektieren
			m_docvorlageView.SelectFirstObject();

		OnPageChanged();
	}
	
	@Override
	public void GetDocInfo(IObjectInfo docinfo) throws Exception
	{
		// GetNextInfo reports a missing selection as an invalid component; here the same case
		// becomes a RuntimeException.
		IObjectInfo vorlageinfo = m_docvorlageView.GetSelectedLazyObject();
		if(vorlageinfo!=null)
		{
			// Stores the template object itself and one integer field read from it under fixed
			// keys of docinfo.
			docinfo.SetDaten(19318,vorlageinfo);
			docinfo.SetDaten(19315,vorlageinfo.GetDatenInt(904));
		}
		else
		{
			throw new RuntimeException("DocVorlageAuswahl.GetDocInfo: es ist keine Vorlage ausgewählt");
		}
	}
	
	public IObjectInfo GetDocVorlageInfo()
	{
		IObjectInfo vorlageinfo = m_docvorlageView.GetSelectedLazyObject();
		return vorlageinfo;
	}
	
	@Override
	public void GetNextInfo(NextInfo nextinfo)
	{
		if(!m_docvorlageView.IsSelectedObject())
		{
			nextinfo.AddInvalidComponent(m_docvorlageView.GetComponent(),"Bitte wählen Sie eine Dokumentvorlage aus");
		}
	}

	@Override
	public void OnPageActivate()
	{
		m_bezeichnungEdit.SetFocus();
		m_bezeichnungEdit.SelectAll();
		// Replaces the empty-table text set in Init once the page is shown.
		m_docvorlageView.SetLeerText("keine Vorlagen gefunden");
	}
	
	public void SetFileAndDocTyp(int filetype, int doctype, int massnahme_gruppe)
	{				
		// A file type of 0 leaves both type combos untouched; otherwise the document type list is
		// rebuilt for that file type before the given doctype is selected. The Massnahme group is
		// stored in every case, so passing 0 clears that filter, and OnDoctypeChanged reruns the
		// query.
		if (filetype != 0)
		{
			m_filetypeCombo.SetCurrentFlag(filetype);
			m_doctypeCombo.Clear();
			m_doctypeCombo.AppendFlag(FLAG_ALLE_DOCTYPEN, TEXT_ALLE_DOCTYP);
			DocumentVerwaltung.FillDocTypeCombo(m_doctypeCombo, filetype);			
			m_doctypeCombo.SetCurrentFlag(doctype);
		}
		m_massnahme_gruppe = massnahme_gruppe;
		OnDoctypeChanged();
	}
	
	public void OnLandChanged()
	{
		FillDocVorlagen();
	}	
	public void OnFiletypChanged()
	{
		// The doctype is read before Clear so it can be selected again if the rebuilt list still
		// holds it, e.g. when switching from all file types to the one file type that doctype
		// belongs to.
		int olddoctype = (int) m_doctypeCombo.GetCurrentFlag();
		m_doctypeCombo.Clear();
		m_doctypeCombo.AppendFlag(FLAG_ALLE_DOCTYPEN,TEXT_ALLE_DOCTYP);
		// "All file types" fills the doctype combo with every document type, otherwise only those
		// of the chosen file type.
		if(m_filetypeCombo.GetCurrentFlag()==FLAG_ALLE_FILETYPEN)
		{
			DocumentVerwaltung.FillDocTypeCombo(m_doctypeCombo);
		}
		else
		{
			int filetyp =  (int) m_filetypeCombo.GetCurrentFlag();
			DocumentVerwaltung.FillDocTypeCombo(m_doctypeCombo, filetyp);
		}
		m_doctypeCombo.SetCurrentFlag(olddoctype);
		OnDoctypeChanged();		
	}
	public void OnDoctypeChanged()
	{
		OnVorlageFiltern();		
	}
	
	public void OnBezeichnungChanged()
	{
		OnVorlageFiltern();
	}
	
	public void OnBereichChanged()
	{
		OnVorlageFiltern();
	}
	
	public void OnInfoClicked()
	{
		IObjectInfo selected_vorlage = m_docvorlageView.GetSelectedLazyObject();
		if (selected_vorlage != null)
			// the message box shows HTML: the tooltip is the user's plain text ("Betrag & Zinsen <angeben>")
			SwingMessageDialog.Do(selected_vorlage.GetItemText(22700), StringHelper.ConvertToHtml(selected_vorlage.GetDatenText(1010)));
	}
	
	public void OnSelectionChanged()
	{
		IObjectInfo selected_vorlage = m_docvorlageView.GetSelectedLazyObject();
		if (selected_vorlage != null)
		{
			String info = selected_vorlage.GetDatenText(1010);
			// The info button shows only for templates with non-blank info text; with no selection
			// its visibility stays as it was.
			m_info_button.SetVisible(!info.trim().isEmpty());
		}
		OnPageChanged();
	}
	@Override
	public void SetBrowseInfo(IObjectInfo akteInfo)
	{
		// An object that is neither akte nor ordner keeps the previous mode, which starts as akte.
		super.SetBrowseInfo(akteInfo);
		if(akteInfo.IsAkte())
		{
			SetVorlageAkte();
		}
		else if(akteInfo.IsOrdner())
		{
			SetVorlageOrdner();
		}
		FillDocVorlagen();
	}	
	
	/**
	 * Both setters switch the two mode flags together; the new mode takes effect on the next
	 * OnVorlageFiltern.
	 */
	public void SetVorlageAkte()
	{
		m_vorlage_akte=true;
		m_vorlage_ordner=false;		
	}
	public void SetVorlageOrdner()
	{
		m_vorlage_akte=false;
		m_vorlage_ordner=true;		
	}
	


	@Override public String 	GetTitel()	{return "Dokumentvorlage auswählen";}
}
