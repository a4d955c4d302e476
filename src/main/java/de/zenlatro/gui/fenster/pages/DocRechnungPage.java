/*
 * Builds a document page where the user picks how costs are handled for a generated document: no
 * costs, a cost calculation, a cost application or an invoice. It also picks the fee table, fee
 * template, document template, tax rate, amount in dispute, claims account and whether costs go
 * into the title. SetDocVorlageInfo applies a document template's defaults, but fields the user
 * has already edited keep their values. Combo activations run the On… handlers, which refill
 * dependent combos and switch visibility. The caller then reads the choices through GetDocInfo,
 * GetAutoRechnungParam and the IsFoko/IsVollstreckungBuchen queries.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.jpa.helper.KanzleiDaten;
import de.zenlatro.jpa.helper.StreitwertHelper;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.param.AutoRechnungParam;
import de.zenlatro.swing.control.ComboControl;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.control.TextEditControl;
import de.zenlatro.swing.control.XWaehrungControl;
import de.zenlatro.swing.widget.base.IDocPage;

import java.util.Iterator;
import java.util.List;

import persistent.IObjectInfo;
import persistent.QPtBasisGebuehrenTabelle;

public class DocRechnungPage  extends Ui_DocRechnungPage implements IDocPage
{
    /**
     * Negative flag values for the fixed entries of the account and title combos; the account
     * combo also lists account objects after these entries.
     */
    private static final int FLAG_KEIN_FOKO = -127;
    private static final int FLAG_NEUES_FOKO = -128;
    private static final int FLAG_KEINE_VOLLSTRECKUNGSKOSTEN = -130;
    private static final int FLAG_VOLLSTRECKUNGSKOSTEN = -131;

    private static final String TEXT_KEINE_RECHNUNG                 = "Keine Kosten berechnen";
    private static final String TEXT_KOSTENBERECHNUNG               = "Automatische Kostenberechnung";
    private static final String TEXT_KOSTENANTRAG                   = "Automatischer Kostenantrag";
    private static final String TEXT_RECHNUNG                       = "Automatische Rechnung";
    private static final String TEXT_KEIN_FOKO                      = "nicht in Forderungkonto übernehmen";
    private static final String TEXT_NEUES_FOKO                     = "neues Forderungskonto bebuchen";
    private static final String TEXT_KEINE_VOLLSTRECKUNGSKOSTEN     = "nicht in Titel übernehmen";
    private static final String TEXT_VOLLSTRECKUNGSKOSTEN           = "in Titel übernehmen";

    /**
     * Control wrappers over the generated widgets of Ui_DocRechnungPage; each field initializer
     * binds to a widget the superclass already declares.
     */
    LabelControl      m_streitwertLabel = new LabelControl(fm_StreitwertLabel);
    LabelControl      m_titelLabel = new LabelControl(fm_TitelLabel);
    LabelControl      m_fokoLabel = new LabelControl(fm_FokoLabel);
    LabelControl      m_gebuehrenVorlageLabel = new LabelControl(fm_GebuehrenVorlageLabel);
    LabelControl      m_dokumentVorlageLabel = new LabelControl(fm_DokumentVorlageLabel);
    LabelControl      m_vorschriftLabel = new LabelControl(fm_VorschriftLabel);

    
    ComboControl      m_rechnungCombo = new ComboControl(fm_RechnungCombo);
    ComboControl      m_vorschriftCombo = new ComboControl(fm_VorschriftCombo);
    ComboControl      m_steuerCombo = new ComboControl(fm_SteuerCombo);
    ComboControl      m_gebührVorlageCombo = new ComboControl(fm_GebuehrenVorlageCombo);
    ComboControl      m_dokumentVorlageCombo = new ComboControl(fm_DokumentVorlageCombo);
    ComboControl      m_fokoCombo = new ComboControl(fm_FokoCombo);
    ComboControl      m_titelCombo = new ComboControl(fm_TitelCombo);
    XWaehrungControl  m_streitwertCombo = new XWaehrungControl(fm_StreitwertCombo);
    TextEditControl   m_bezeichnungEdit = new TextEditControl(fm_BezeichnungEdit);
    LabelControl      m_bezeichnungLabel = new LabelControl(fm_BezeichnungLabel);

    
    /**
     * Claim and title lists from the last template; they feed the amount-in-dispute preset and the
     * account preset.
     */
    private List<IObjectInfo>           m_forderungenList = null;
    private List<IObjectInfo>           m_titelList = null;
    private List<IObjectInfo>           m_temp_gebührenvorlage_list = null;
    private IObjectInfo                 m_docvorlage = null;
    private int                         m_tabelle_id = 0;
    private boolean                     m_vollstreckung_buchen = false;

    
    private String                      m_titel_text = "";

    
    /**
     * Label template with an optional <STREITWERT> placeholder; the label field and its caption
     * are shown only when this is non-empty.
     */
    private String                      m_bezeichnung_template = "";
    private boolean                     m_bezeichnung_visible = false;
    /**
     * Default cost type, replaced by the template's value in SetDocVorlageInfo.
     */
    private String                      m_kostentyp = "FMV_TITULIERTE_VORGERICHTLICHE_KOSTEN";
    private String                      m_nebenkostentyp = "";
    
    
    protected static final String DOCTEXT_IST_RECHNUNG = "IST_RECHNUNG";
    
    
    
    public DocRechnungPage()
    {
	Init();
    }

    
    public void Init()
    {	
        m_eingabeControl.AddEditWidget(fm_RechnungCombo);
	
	// Flags 20 to 23 are the cost modes; 20 means no costs, and several methods below test for it.
	m_rechnungCombo.AppendFlag(20,TEXT_KEINE_RECHNUNG);
	m_rechnungCombo.AppendFlag(21,TEXT_KOSTENBERECHNUNG);
	m_rechnungCombo.AppendFlag(22,TEXT_KOSTENANTRAG);
	m_rechnungCombo.AppendFlag(23,TEXT_RECHNUNG);
	
    	// Lower bound 0 keeps the amount in dispute from going negative.
    	m_streitwertCombo.SetRange(0, Long.MAX_VALUE);
	m_vorschriftCombo.SetTextFlag(800);
	KanzleiDaten.FillUmsatzSteuer(m_steuerCombo);
	m_gebührVorlageCombo.SetTextFlag(22700);
	m_fokoCombo.SetTextFlag(14800);
	m_titelCombo.AppendFlag(FLAG_KEINE_VOLLSTRECKUNGSKOSTEN,TEXT_KEINE_VOLLSTRECKUNGSKOSTEN);
	m_titelCombo.AppendFlag(FLAG_VOLLSTRECKUNGSKOSTEN,TEXT_VOLLSTRECKUNGSKOSTEN);
	
	// Both handlers run when the invoice combo is activated.
	m_rechnungCombo.ConnectActivated(this, "OnRechnungChanged()");
	m_rechnungCombo.ConnectActivated(this, "OnBildLabelChanged()");
	m_vorschriftCombo.ConnectActivated(this, "OnVorschriftChanged()");
	m_fokoCombo.ConnectActivated(this, "OnFokoChanged()");
	m_titelCombo.ConnectActivated(this, "OnBildLabelChanged()");
	m_streitwertCombo.ConnectBetragChanged(this,"OnStreitwertChanged()");
    }


    @Override
    public void SetBrowseInfo(IObjectInfo akteInfo)
    {
	super.SetBrowseInfo(akteInfo);
	SetFokos(akteInfo);
    }


    /**
     * Rebuilds the account combo: it clears it, adds the two fixed entries, then adds the account
     * objects of the current file or person. If the file's flag 9767 is set, the tax rate is
     * forced to 0.
     */
    public void SetFokos(IObjectInfo akteInfo)
    {
	m_fokoCombo.Clear();
	m_fokoCombo.AppendFlag(FLAG_KEIN_FOKO, TEXT_KEIN_FOKO);
	m_fokoCombo.AppendFlag(FLAG_NEUES_FOKO, TEXT_NEUES_FOKO);
	List<IObjectInfo> fokoinfo_list = m_akte_oder_person.GetObjectInfoList(9674);
        Iterator<IObjectInfo> foko_it = fokoinfo_list.iterator();
        while(foko_it.hasNext())
	{
	    IObjectInfo fokoinfo = foko_it.next();
	    m_fokoCombo.AppendObject(fokoinfo);
	}
    	if (m_akte_oder_person.GetDatenBool(9767))
	{
	    SetSteuersatz(0);
	}
    }

    
    private void SetSteuersatz(double steuersatz)
    {
	// The tax combo is keyed by rate times 100, e.g. 19.0 becomes flag 1900; the rounding absorbs
	// floating error such as 18.999999.
	long steuerflag = Math.round(steuersatz * 100.0);
	m_steuerCombo.SetCurrentFlag(steuerflag);
    }

    
    public double GetSteuersatz()
    {
	// Inverse of SetSteuersatz: flag 1900 returns 19.0.
	return m_steuerCombo.GetCurrentFlag() / 100.0;
    }
    
    
    /**
     * Applies a template's defaults in a fixed order. The label settings are reset first so the
     * previous template's text does not leak through. The user's edits to amount, account and
     * title are kept because of the IsModified checks.
     */
    public void SetDocVorlageInfo(IObjectInfo docvorlageinfo, List<IObjectInfo> forderungeninfo_list, List<IObjectInfo> titelinfo_list)
    {
        m_bezeichnung_visible = false;
	m_bezeichnung_template = "";
	m_bezeichnungEdit.SetText("");
	m_forderungenList = forderungeninfo_list;
	m_titelList = titelinfo_list;
	m_docvorlage = docvorlageinfo;
	String titel = docvorlageinfo.GetDatenText(979);
	// The title text is run through the script object before GetTitel returns it.
	m_titel_text = m_scriptObject.GetScriptedText(titel);
	docvorlageinfo.GetDatenInt(904);
	m_bezeichnung_template = docvorlageinfo.GetDatenText(987);
	
	m_bezeichnung_visible = !m_bezeichnung_template.isEmpty();
	
	m_rechnungCombo.SetCurrentFlag(docvorlageinfo.GetDatenInt(980));
	// On the very first template the fee-table combo is still empty, so DokumentVorlagenEinlesen
	// returns early here; the call at 209 then repeats the work.
	OnRechnungChanged();

	if (!m_streitwertCombo.IsModified())
	    SetStreitwertVoreinstellung();

	// Gebuehrtabellen einlesen
	GebührtabellenEinlesen();
    	// Read before the combos are refilled; it is applied last, at 213.
    	String gebührvorlage_name = docvorlageinfo.GetDatenText(983);

	// Voreinstellung Foko
	if (!m_fokoCombo.IsModified())
	{
	// "JA" preselects an account via SetFokoVoreinstellung; any other value selects the no-account
	// entry.
	if (docvorlageinfo.GetDatenText(984).equals("JA"))
	    SetFokoVoreinstellung();
	else
	    m_fokoCombo.SetCurrentFlag(FLAG_KEIN_FOKO);
	}

	// Voreinstellung Titel
	if (docvorlageinfo.GetDatenBool(1033))
	{
	// Set before the second OnRechnungChanged so SetRahmen2Visible uses this template's setting.
	m_vollstreckung_buchen = true;
	// If the mode is 20, this is undone by the OnRechnungChanged call at 209, which hides the
	// whole frame.
	m_titelCombo.SetVisible(true);
	m_titelLabel.SetVisible(true);

	if (!m_titelCombo.IsModified())
	{
	    if (docvorlageinfo.GetDatenText(985).equals("JA"))
		m_titelCombo.SetCurrentFlag(FLAG_VOLLSTRECKUNGSKOSTEN);
	    else
		m_titelCombo.SetCurrentFlag(FLAG_KEINE_VOLLSTRECKUNGSKOSTEN);
	}
	}

	else
	{
	    m_vollstreckung_buchen = false;
	    m_titelCombo.SetVisible(false);
	    m_titelLabel.SetVisible(false);
	}
		
	m_kostentyp = docvorlageinfo.GetDatenText(988);
	m_nebenkostentyp = docvorlageinfo.GetDatenText(990);

	// Reruns the handlers now that the fee table, account and title state belong to the new
	// template. OnFokoChanged may force the title combo back to "not in title".
	OnRechnungChanged();
	OnVorschriftChanged();
	OnFokoChanged();

	// Must come after OnVorschriftChanged, because GebührVorlagenEinlesen clears and refills the
	// fee-template combo and drops any selection.
	SetGebührvorlageName(gebührvorlage_name);
    }


    /**
     * Selects the first fee template whose text 20303 equals the name. If there is no match, or
     * the list is null, the combo keeps its refilled state.
     */
    private void SetGebührvorlageName(String gebührvorlage_name)
    {
	if (m_temp_gebührenvorlage_list != null)
	{
	    Iterator<IObjectInfo> gebührinfo_it = m_temp_gebührenvorlage_list.iterator();
	    while (gebührinfo_it.hasNext())
	    {
		IObjectInfo gebührinfo = gebührinfo_it.next();
		if (gebührinfo.GetDatenText(20303).equals(gebührvorlage_name))
		{
		    m_gebührVorlageCombo.SetCurrentObject(gebührinfo);
		    return;
		}
	    }
	}
    }
    
    
    /**
     * Fills the fee-table combo for the template's table group, selects the template's table, then
     * loads that table's templates.
     */
    private void GebührtabellenEinlesen()
    {
	KanzleiDaten.FillGebührenTabelle(m_vorschriftCombo, m_docvorlage.GetDatenText(20307));
	m_vorschriftCombo.SetCurrentFlag(m_docvorlage.GetDatenInt(982));
	OnVorschriftChanged();
    }

    
    /**
     * StreitwertHelper derives the amount from the file, template, claims and titles. The label
     * suggestion is then refreshed to match it.
     */
    private void SetStreitwertVoreinstellung()
    {
	// Ermittle Streitwert
    	long streitwert = StreitwertHelper.GetStreitwert(m_akte_oder_person, m_docvorlage, m_forderungenList, m_titelList);
    	m_streitwertCombo.SetBetrag(streitwert);
	CheckBezeichnung();
    }
    

    /**
     * The suggestion replaces the label text only while the user has not changed it, or after the
     * user cleared it to blanks.
     */
    private void CheckBezeichnung()
    {
	if (!m_bezeichnung_visible)
	    return;
	
	if (!m_bezeichnungEdit.IsModified() || m_bezeichnungEdit.GetText().trim().isEmpty())
	{
	    m_bezeichnungEdit.SetText(GetBezeichnungVorschlag());
	}
    }

    

    /**
     * The account comes from the first claim if there is one, otherwise from the first title,
     * otherwise from the file or person itself.
     */
    private void SetFokoVoreinstellung()
    {
	IObjectInfo aktuellesFokoInfo = null;
	if ((m_forderungenList!=null) && (m_forderungenList.size()>0))
	    aktuellesFokoInfo = m_forderungenList.get(0).GetDatenObject(2802);
	else
	if ((m_titelList!=null)  && (m_titelList.size()>0))
	    aktuellesFokoInfo = m_titelList.get(0).GetDatenObject(23401);
	else
	    aktuellesFokoInfo = m_akte_oder_person.GetDatenObject(9689);
	m_fokoCombo.SetCurrentFlag(FLAG_NEUES_FOKO);
	m_fokoCombo.SetCurrentObject(aktuellesFokoInfo);
    }
    
   
    @Override
    public void GetDocInfo(IObjectInfo docInfo) throws Exception
    {
	// Writes the chosen mode, fee template, document template name, amount and tax rate into the
	// document's data.
	docInfo.SetDaten(19347, m_rechnungCombo.GetCurrentFlag());
	docInfo.SetDaten(19349, m_gebührVorlageCombo.GetCurrentObject());
	docInfo.SetDaten(19350, m_dokumentVorlageCombo.GetCurrentItemText());
	docInfo.SetDaten(19348, GetStreitwert());
	docInfo.SetDaten(19351, GetSteuersatz());
	
	// Every mode except 20 marks the document as an invoice through the IST_RECHNUNG input text.
	if (m_rechnungCombo.GetCurrentFlag() != 20)
	    docInfo.SetInputText(DOCTEXT_IST_RECHNUNG, "JA");
    }

    
    
    /**
     * Keeps an unedited label suggestion in step with the amount as it is typed.
     */
    public void OnStreitwertChanged()
    {
	CheckBezeichnung();
    }
    

    /**
     * Mode 20 hides both frames and the amount field and clears its caption. Any other mode shows
     * them, and the document template list is reloaded for the mode.
     */
    public void OnRechnungChanged()
    {
	if (m_rechnungCombo.GetCurrentFlag() == 20)
	{
	    SetRahmen1Visible(false);
	    SetRahmen2Visible(false);
	    m_streitwertCombo.SetVisible(false);
	    m_streitwertLabel.SetText("");
	}
	else
	{
	    SetRahmen1Visible(true);
	    SetRahmen2Visible(true);
	    m_streitwertCombo.SetVisible(true);
	    m_streitwertLabel.SetText("Streitwert");
	}
	DokumentVorlagenEinlesen();
    }
    
    
    private void SetRahmen1Visible(boolean visible)
    {	
	m_vorschriftLabel.SetVisible(visible);
	m_gebuehrenVorlageLabel.SetVisible(visible);
	m_dokumentVorlageLabel.SetVisible(visible);
	
	m_vorschriftCombo.SetVisible(visible);
	m_steuerCombo.SetVisible(visible);
	m_gebührVorlageCombo.SetVisible(visible);
	m_dokumentVorlageCombo.SetVisible(visible);
	// The label field also needs a non-empty label template.
	m_bezeichnungEdit.SetVisible(visible && m_bezeichnung_visible);
	m_bezeichnungLabel.SetVisible(visible && m_bezeichnung_visible);
    }
    
    
    private void SetRahmen2Visible(boolean visible)
    {
	// The title controls are shown only when the frame is visible and the template allows
	// enforcement costs.
	m_titelLabel.SetVisible(visible && m_vollstreckung_buchen);
	m_fokoLabel.SetVisible(visible);
    	m_fokoCombo.SetVisible(visible);
    	m_titelCombo.SetVisible(visible && m_vollstreckung_buchen);
    }

    /**
     * Returns the template with every <STREITWERT> replaced by the control's current amount text,
     * or "" when there is no template.
     */
    private String GetBezeichnungVorschlag()
    {
	if (m_bezeichnung_template.isEmpty())
	    return "";
	return m_bezeichnung_template.replace("<STREITWERT>", m_streitwertCombo.GetBetragText());
    }
    

    /**
     * Picks the document template list of the selected fee table by mode. Mode 23 uses the invoice
     * list, 22 the cost-application list, and 20 or 21 the calculation list. Every branch sets the
     * amount's currency from the table. A null list leaves the previous entries in place.
     */
    private void DokumentVorlagenEinlesen()
    {
	// Nothing to look up until a fee table has been loaded.
	if (m_vorschriftCombo.GetSize()==0)
	    return;
	
	long flag = m_rechnungCombo.GetCurrentFlag();
	int tabelle_id = (int)m_vorschriftCombo.GetCurrentFlag();
	QPtBasisGebuehrenTabelle tabelle = Network.GetClientManager().GetGebührenTabelle(tabelle_id);
	List<String> docvorlagen_list;
	String default_docvorlage;
	if (flag == 23)
	{
	    m_streitwertCombo.SetWaehrungIso(tabelle.GetWährungIso());
	    docvorlagen_list = tabelle.GetRechnungDocVorlageListe();
	    if (docvorlagen_list != null)
	    {
		default_docvorlage = tabelle.GetDefaultRechnungDocVorlage();
		m_dokumentVorlageCombo.Clear();
		m_dokumentVorlageCombo.AppendStringList(docvorlagen_list);
		m_dokumentVorlageCombo.SetCurrentItemText(default_docvorlage);
	    }
	}
	else
	if (flag == 22)
	{
	    m_streitwertCombo.SetWaehrungIso(tabelle.GetWährungIso());
	    docvorlagen_list = tabelle.GetKfADocVorlageListe();
	    if (docvorlagen_list != null)
	    {
		default_docvorlage = tabelle.GetDefaultKfADocVorlage();
		m_dokumentVorlageCombo.Clear();
		m_dokumentVorlageCombo.AppendStringList(docvorlagen_list);
		m_dokumentVorlageCombo.SetCurrentItemText(default_docvorlage);
	    }
	}
	else
	{
	    m_streitwertCombo.SetWaehrungIso(tabelle.GetWährungIso());
	    docvorlagen_list = tabelle.GetBerechnungDocVorlageListe();
	    if (docvorlagen_list != null)
	    {
		default_docvorlage = tabelle.GetDefaultBerechnungDocVorlage();
		m_dokumentVorlageCombo.Clear();
		m_dokumentVorlageCombo.AppendStringList(docvorlagen_list);
		m_dokumentVorlageCombo.SetCurrentItemText(default_docvorlage);
	    }
	}
    }

    
    /**
     * A new fee table changes both the available document templates and the fee templates.
     */
    public void OnVorschriftChanged()
    {
	DokumentVorlagenEinlesen();
	GebührVorlagenEinlesen();
    }
    

    /**
     * Refills the fee-template combo from the client manager for the selected table; the list is
     * kept for the name lookup in SetGebührvorlageName.
     */
    private void GebührVorlagenEinlesen()
    {
	m_tabelle_id = (int)m_vorschriftCombo.GetCurrentFlag();
	m_temp_gebührenvorlage_list = Network.GetClientManager().GetGebührVorlageList(m_tabelle_id);
	m_gebührVorlageCombo.Clear();
	m_gebührVorlageCombo.AppendObjectList(m_temp_gebührenvorlage_list);
    }

    
    
    /**
     * Title booking is allowed only when an account is chosen and the template permits enforcement
     * costs. Otherwise the title combo is reset to "not in title" and locked, so
     * IsVollstreckungBuchen returns false.
     */
    public void OnFokoChanged()
    {
	if ((m_fokoCombo.GetCurrentFlag() != FLAG_KEIN_FOKO) && (m_vollstreckung_buchen))
	{
	    m_titelCombo.SetEnabled(true);
	}
	else
	{
	    m_titelCombo.SetCurrentFlag(FLAG_KEINE_VOLLSTRECKUNGSKOSTEN);
	    m_titelCombo.SetEnabled(false);
	}
	OnBildLabelChanged();
    }
    


    
    /**
     * Has an empty body; it runs on activation of the invoice and title combos and after every
     * account change.
     */
    public void OnBildLabelChanged()
    {
	
    }
    

    /**
     * Both queries return false in mode 20, whatever the account combo shows.
     */
    public boolean IsFoko()
    {
	return ((m_rechnungCombo.GetCurrentFlag() != 20) && (m_fokoCombo.GetCurrentFlag() != FLAG_KEIN_FOKO));
    }
    
    public boolean IsNeuesFoko()
    {
	return ((m_rechnungCombo.GetCurrentFlag() != 20) && (m_fokoCombo.GetCurrentFlag() == FLAG_NEUES_FOKO));
    }
    
    public IObjectInfo GetFoko()
    {
	return m_fokoCombo.GetCurrentObject();
    }
    
    /**
     * True only if the template permits enforcement costs and "in Titel übernehmen" is selected.
     */
    public boolean IsVollstreckungBuchen()
    {
	if (m_vollstreckung_buchen)
	    return (m_titelCombo.GetCurrentFlag() == FLAG_VOLLSTRECKUNGSKOSTEN);
	else
	    return false;
    }

    
    @Override
    public String GetTitel()
    {
	return m_titel_text;
    }
    
    
    /**
     * Returns null for mode 20. Otherwise it collects the page's choices, with the label trimmed
     * and the file or person attached, for the automatic invoice run.
     */
    public AutoRechnungParam GetAutoRechnungParam()
    {
		if (m_rechnungCombo.GetCurrentFlag() != 20)
		{
		    AutoRechnungParam autoparam = new AutoRechnungParam();
			autoparam.t_autokosten = (int)m_rechnungCombo.GetCurrentFlag();
			autoparam.t_gebührvorlageinfo = m_gebührVorlageCombo.GetCurrentObject();
			autoparam.t_docvorlage_name = m_dokumentVorlageCombo.GetCurrentItemText();
			autoparam.t_streitwert = GetStreitwert();
			autoparam.t_steuersatz = GetSteuersatz();
			autoparam.t_autorechnung_bezeichnung = m_bezeichnungEdit.GetText().trim();
			autoparam.t_fmv_kosten_typ = GetKostenTyp();
			autoparam.t_nebenkosten_typ = GetNebenkostenTyp();
			autoparam.t_akte = m_akte_oder_person;
			return autoparam;
			
		}
		return null;
    }


	/**
	 * Amount as a long, taken from the currency control.
	 */
	public long GetStreitwert()
	{
		return m_streitwertCombo.GetBetrag();
	}
	
	
	public String GetNebenkostenTyp()
	{
		return m_nebenkostentyp;
	}

	
	public String GetKostenTyp()
	{
		return m_kostentyp;
	}


}
