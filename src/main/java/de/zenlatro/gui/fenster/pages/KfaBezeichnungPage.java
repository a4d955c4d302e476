/*
 * Wizard page that collects the fee table, tax rate, document template, application and proceeding
 * objects, dispute value and title for a KfA object. SetAkteInfo fills the combos from a case
 * object and then runs every change handler, so currency, template list, script and title match
 * the loaded data. SetRechnungInfo loads an existing QPtKfA, and GetRechnungInfo writes the page
 * values back into one. The handlers share m_dummy_kfainfo and m_script_helper, which hold the
 * objects the template script reads. m_rechnung_script is the script that ScriptKfaNamen runs to
 * suggest the title, and the suggestion never overwrites text the user has edited.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.core.config.LocalConfig;
import de.zenlatro.core.helper.ExHelper;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.core.lambda.ThrowingRunnable;
import de.zenlatro.core.message.MessageInfo;
import de.zenlatro.core.message.Modus;
import de.zenlatro.gui.fenster.RechnungDialog;
import de.zenlatro.gui.helper.LocalScriptHelper;
import de.zenlatro.jpa.helper.IQueryInfo;
import de.zenlatro.jpa.helper.KanzleiDaten;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.network.NetworkHelper;
import de.zenlatro.jpa.network.VorlageQueryInfo;
import de.zenlatro.swing.control.ComboControl;
import de.zenlatro.swing.control.TextEditControl;
import de.zenlatro.swing.control.XWaehrungControl;
import de.zenlatro.swing.util.signal.Signal1;
import de.zenlatro.swing.widget.SwingMessageDialog;
import de.zenlatro.swing.widget.util.NextInfo;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import persistent.IObjectInfo;
import persistent.QPtBasisGebuehrenTabelle;
import persistent.QPtDocVorlage;
import persistent.QPtKfA;

@SuppressWarnings("serial")
public class KfaBezeichnungPage extends Ui_KfaBezeichnungPage
{
    /**
     * Name fragment for the template query in GetEigeneKfAVorlagenList; every template whose name
     * contains it is offered alongside the table's own list.
     */
    private static final String DEFAULT_KFA_VORLAGE_NAME = "KfA";
    
	/** Messages **/
	protected static MessageInfo me_kein_verfahren = 
	        new MessageInfo( "Kein Verfahren", 
	        		"Für die Akte wurde noch kein Verfahren angelegt, so dass kein Kostenantrag gestellt werden kann. Bitte beenden Sie den Assistenten und legen zunächst ein Verfahren für diese Akte an.",
	        		"OK", Modus.Warnung, 
	        		"Der Kostenantrag kann nicht erstellt werden. Beenden Sie den Assistenten um einen neuen Kostenantrag zu erstellen" );
    
    /**
     * Tax combo flag for which no percentage can be derived; GetSteuersatz then returns
     * m_last_steuersatz instead.
     */
    protected final int FLAG_STEUERSATZ_UNBEKANNT = -123;

    ComboControl m_vorschriftCombo = new ComboControl(fm_VorschriftCombo);
    ComboControl m_steuerCombo = new ComboControl(fm_SteuerCombo);
    ComboControl m_docvorlageCombo = new ComboControl(fm_DokumentVorlageCombo);
    ComboControl m_antragCombo = new ComboControl(fm_AntragCombo);
    ComboControl m_verfahrenCombo = new ComboControl(fm_VerfahrenCombo);
    TextEditControl m_bezeichnungEdit = new TextEditControl(fm_BezeichnungEdit);
    XWaehrungControl m_streitwertControl = new XWaehrungControl(fm_StreitwertCombo);
    IObjectInfo m_dummy_kfainfo = NetworkHelper.GetDummyKfa();
    /**
     * Script context bound to the dummy object under "KFA"; SetAkteInfo and OnVerfahrenChanged
     * later add the AKTE and ANTRAG_INSTANZ references.
     */
    LocalScriptHelper m_script_helper = new LocalScriptHelper( m_dummy_kfainfo, "KFA");
    /**
     * Script chosen by OnDocVorlageChanged from the table and template name; it stays empty until
     * a table is selected.
     */
    String m_rechnung_script = "";
    /**
     * Emitted by OnStreitwertChanged with the new amount, after the title has been refreshed.
     */
    Signal1<Long> m_streitwertChanged = new Signal1<Long>(Long.class);
    
    /**
     * Rate last passed to SetSteuersatz, kept as a fallback for the unknown-rate flag.
     */
    private double m_last_steuersatz=0;

    public KfaBezeichnungPage()
    {
        m_eingabeControl.AddEditWidget(fm_VorschriftCombo);
        m_eingabeControl.AddEditWidget(fm_SteuerCombo);
        m_eingabeControl.AddEditWidget(fm_DokumentVorlageCombo);
        m_eingabeControl.AddEditWidget(fm_AntragCombo);
        m_eingabeControl.AddEditWidget(fm_VerfahrenCombo);
        m_eingabeControl.AddEditWidget(fm_StreitwertCombo);
        m_eingabeControl.AddEditWidget(fm_BezeichnungEdit);
        m_antragCombo.SetTextFlag(4701);
        m_antragCombo.ConnectActivated(this, "OnAntragChanged()");
        m_verfahrenCombo.SetTextFlag(4702);
        m_verfahrenCombo.ConnectActivated(this, "OnVerfahrenChanged()");
        m_vorschriftCombo.SetTextFlag(800);
        // Tax combo flags are percentages times 100, the encoding used by SetSteuersatz and
        // GetSteuersatz.
        KanzleiDaten.FillUmsatzSteuer(m_steuerCombo);
        m_docvorlageCombo.SetTextFlag(22700);
        m_vorschriftCombo.ConnectActivated(this, "OnVorschriftChanged()");
        m_docvorlageCombo.ConnectActivated(this, "OnDocVorlageChanged()");
        m_streitwertControl.ConnectBetragChanged(this, "OnStreitwertChanged()");

        m_bezeichnungEdit.ConnectTextEdited(this, "OnPageChanged()");
        m_vorschriftCombo.ConnectActivated(this, "OnPageChanged()");
        m_docvorlageCombo.ConnectActivated(this, "OnPageChanged()");
        m_streitwertControl.ConnectBetragChanged(this, "OnPageChanged()");
        m_antragCombo.ConnectActivated(this, "OnPageChanged()");
        m_verfahrenCombo.ConnectActivated(this, "OnPageChanged()");

        // Nothing happens here unless a fee table is already selected, because OnDocVorlageChanged
        // returns early without one.
        OnDocVorlageChanged();
    }

    public void SetAkteInfo(IObjectInfo akteinfo)
    {
        // The fee table list is filled first, because the handlers at the end of this method look
        // up the table from this combo's current flag.
        KanzleiDaten.FillGebührenTabelle(m_vorschriftCombo, akteinfo.GetDatenText(1906));
        List<IObjectInfo> verfahren_list = akteinfo.GetObjectInfoList(9666);
        // Both combos get the same list of proceedings, and each then selects its own current
        // object from the case.
        m_antragCombo.AppendObjectList(verfahren_list);
        m_verfahrenCombo.AppendObjectList(verfahren_list);
        m_antragCombo.SetCurrentObject(akteinfo.GetDatenObject(9682));
        m_verfahrenCombo.SetCurrentObject(akteinfo.GetDatenObject(9620));
        
        long foko_streitwert= akteinfo.GetDatenLong(9667);
        long instanz_streitwert= akteinfo.GetDatenLong(9675);
        long vorläufiger_streitwert= akteinfo.GetDatenLong(9696);
        
        // Dispute value priority: the provisional value, then the instance value, then the
        // remaining value. Only a nonzero value wins, so provisional 0 and instance 5000 gives
        // 5000. If all three are 0, the last branch sets 0.
        if(vorläufiger_streitwert!=0)
        {
            m_streitwertControl.SetBetrag( vorläufiger_streitwert );
        }
        else
        if(instanz_streitwert!=0)
        {
            m_streitwertControl.SetBetrag( instanz_streitwert );
        }
        else
        {
            m_streitwertControl.SetBetrag( foko_streitwert );
        }

   
        if(akteinfo.GetDatenBool(9767))
            SetSteuersatz(0.0);

        // Akten-Script-Helfer vorbereiten
        m_script_helper.AddRefObject(akteinfo, "AKTE");

        // Handlers run only after AKTE is registered, so every script run sees it.
        // OnVorschriftChanged comes first because it sets the currency and template list that
        // later steps read. ScriptKfaNamen runs last so the title uses all references.
        OnVorschriftChanged();
        OnDocVorlageChanged();
        OnStreitwertChanged();
        OnAntragChanged();
        OnVerfahrenChanged();
        ScriptKfaNamen();
    }

    public void SetRechnungInfo(IObjectInfo rechnunginfo)
    {
        // Any object that is not a QPtKfA is rejected with a RuntimeException before any value is
        // read.
        if (!rechnunginfo.IsInstanceOf(QPtKfA.class))
            throw new RuntimeException( 
                "Unzulässiger Aufruf von RechnungBezeichnungPage für Objekt, das nicht vom Typ QPtRechnung ist" );
        // The rate must be applied before the combo is read, because GetSteuersatz falls back to
        // this stored value.
        SetSteuersatz(rechnunginfo.GetDatenDouble(13307));
        SetTabelle(rechnunginfo.GetDatenInt(13308));
        SetDocVorlage(rechnunginfo.GetDatenText(15507));
        m_streitwertControl.SetBetrag(rechnunginfo.GetDatenLong(15501));
        m_bezeichnungEdit.SetText(rechnunginfo.GetDatenText(1910));
        // Called after all setters, so every value loaded above is included in the reset.
        m_eingabeControl.ResetAllEdit();
    }

    private void SetDocVorlage( String vorlage_name )
    {
    	m_docvorlageCombo.SetCurrentItemOrAddText(vorlage_name);
    }
    
    private void SetTabelle(int tabelle_id)
    {
    }

    /**
     * The rate becomes a combo flag by rounding rate times 100: 19.0 gives 1900 and 16.5 gives
     * 1650. Rounding absorbs floating-point error in the product.
     */
    private void SetSteuersatz(double steuersatz)
    {
        m_last_steuersatz=steuersatz;
        long steuerflag = Math.round(steuersatz*100.0);
        m_steuerCombo.SetCurrentFlag(steuerflag);
    }

    
    public void GetRechnungInfo(IObjectInfo rechnunginfo)
        throws Exception
    {
        // Same type guard as SetRechnungInfo. The Exception in the signature comes from SetDaten.
        if (!rechnunginfo.IsInstanceOf(QPtKfA.class))
            throw new RuntimeException(
                "Unzulässiger Aufruf von RechnungBezeichnungPage für Objekt, das nicht vom Typ QPtRechnung ist" );
        rechnunginfo.SetDaten(16509, GetSteuersatz());
        rechnunginfo.SetDaten(16510, GetTabelleId());
        rechnunginfo.SetDaten(16507, m_docvorlageCombo.GetCurrentItemText());
        rechnunginfo.SetDaten(14501, m_antragCombo.GetCurrentObject());
        rechnunginfo.SetDaten(14500, m_verfahrenCombo.GetCurrentObject());
        rechnunginfo.SetDaten(16501, m_streitwertControl.GetBetrag());
        // Stored trimmed, matching the trimmed emptiness check in GetNextInfo.
        rechnunginfo.SetDaten(16502, m_bezeichnungEdit.GetText().trim());
    }
        
    public double GetSteuersatz()
    {
        // The reverse of SetSteuersatz: flag 1900 gives 19.0. The sentinel returns the stored rate
        // instead of -1.23.
        if (m_steuerCombo.GetCurrentFlag() == FLAG_STEUERSATZ_UNBEKANNT)
            return m_last_steuersatz;
        
        return (double)m_steuerCombo.GetCurrentFlag()/100.0;
    }

    /**
     * With no table for the current flag, nothing changes, including currency and templates.
     */
    public void OnVorschriftChanged()
    {
      QPtBasisGebuehrenTabelle tabelle = GetTabelle();
      if (tabelle == null)
        return;
      
      m_streitwertControl.SetWaehrungIso(tabelle.GetWährungIso());
      
      // The table's templates are merged with the user's own templates that contain "KfA". The
      // combo is cleared first so repeated changes do not pile up entries.
      List<String> docvorlagen_list = StringHelper.MergeList(tabelle.GetKfADocVorlageListe(), GetEigeneKfAVorlagenList());
      String default_docvorlage = tabelle.GetDefaultKfADocVorlage();
      m_docvorlageCombo.Clear();
      m_docvorlageCombo.AppendStringList(docvorlagen_list);
      m_docvorlageCombo.SetCurrentItemText(default_docvorlage);
      
      // The script must be re-chosen, because the selected template and table have just changed.
      OnDocVorlageChanged();
    }
  
    /**
     * Runs a server query on every call, restricted to QPtDocVorlage and the configured default
     * text subtype. It returns only the name text of each match, and an empty list if none match.
     */
    private List<String> GetEigeneKfAVorlagenList()
    {
      List<String> sonstige_rechnung_name_list = new LinkedList<String>();
      
      VorlageQueryInfo vorlage_query_info = new VorlageQueryInfo();
      vorlage_query_info.set_docvorlage_text_subtyp(LocalConfig.GetTextDefaultSubtype());
      vorlage_query_info.SetVorlageTyp(QPtDocVorlage.class);
      vorlage_query_info.AddNameContainsList(DEFAULT_KFA_VORLAGE_NAME);
      List<IObjectInfo> rechnung_vorlagen_list = Network.GetClientManager().GetQuery(new IQueryInfo[]{vorlage_query_info});
      
      Iterator<IObjectInfo> rechnung_vorlage_it = rechnung_vorlagen_list.iterator();
      while (rechnung_vorlage_it.hasNext())
      {
        IObjectInfo rechnung_vorlage = rechnung_vorlage_it.next();
        String name = rechnung_vorlage.GetDatenText(20303);
        sonstige_rechnung_name_list.add(name);
      }
      
      return sonstige_rechnung_name_list;
    }
    
    public void OnDocVorlageChanged()
    {
        QPtBasisGebuehrenTabelle tabelle= GetTabelle();
        if(tabelle==null)
            return;

        String vorlagename = m_docvorlageCombo.GetCurrentItemText();
        // The table maps the template name to the script that generates the title.
        m_rechnung_script = tabelle.GetKfAVorschlagName(vorlagename);
        ScriptKfaNamen();
    }

    public void OnStreitwertChanged()
    {
        // Wrapped in ExHelper.Execute because SetDaten can throw a checked exception. The dummy is
        // updated before the script runs, so the new title already uses the new value.
        ExHelper.Execute((ThrowingRunnable)() ->
        {
            long streitwert = m_streitwertControl.GetBetrag();
            m_dummy_kfainfo.SetDaten(16501, streitwert);
            ScriptKfaNamen();
            m_streitwertChanged.Emit(streitwert);
        } );
    }

    public void OnVerfahrenChanged()
    {
        IObjectInfo verfahren_info = m_verfahrenCombo.GetCurrentObject();
        // Registers the selected proceeding for the title script under ANTRAG_INSTANZ.
        m_script_helper.AddRefObject(verfahren_info, "ANTRAG_INSTANZ");
        ScriptKfaNamen();
    }

    public void OnAntragChanged()
    {
        ExHelper.Execute((ThrowingRunnable)() ->
        {
            IObjectInfo antrag_gericht_info = m_antragCombo.GetCurrentObject();
            // Uses the same key that GetRechnungInfo writes for the application object, so the
            // script reads it like a saved value.
            m_dummy_kfainfo.SetDaten(14501, antrag_gericht_info);
            ScriptKfaNamen();
        } );
    }

    
    private void ScriptKfaNamen()
    {
        // The title is regenerated only if the user has not edited it, or has left it blank. Typed
        // text such as "X" is kept, while an edited but emptied field is refilled.
        if (!m_bezeichnungEdit.IsModified() || m_bezeichnungEdit.GetText().trim().isEmpty())
            m_bezeichnungEdit.SetText(m_script_helper.ScriptText(m_rechnung_script));
    }

    public int GetTabelleId()
    {
        // The vorschrift combo's flag is the fee table id.
        return (int)m_vorschriftCombo.GetCurrentFlag();
    }
    
    /**
     * Can return null when no table matches the flag, which is why both change handlers check for
     * null.
     */
    public QPtBasisGebuehrenTabelle GetTabelle()
    {
        int tabelle_id = (int)m_vorschriftCombo.GetCurrentFlag();
    	return Network.GetClientManager().GetGebührenTabelle(tabelle_id);
    }
      
    public long GetStreitwert()
    {
        return m_streitwertControl.GetBetrag();
    }

    public void GetNextInfo(NextInfo nextinfo)
    {
        // Empty or whitespace-only text blocks here, since the text is trimmed when saved.
        if(m_bezeichnungEdit.GetText().trim().isEmpty())
            nextinfo.AddInvalidComponent(m_bezeichnungEdit.GetComponent(), "Bitte geben Sie eine Bezeichnung für den Kostenantrag ein.");
        // An empty application combo means the case has no proceedings, so the wizard cannot move
        // on.
        if (m_antragCombo.IsEmpty())
            nextinfo.AddInvalidComponent(m_antragCombo.GetComponent(), 
            		"Die Akte enthält kein Verfahren. Bitte legen Sie zunächst ein Verfahren "
            		+ "für die Akte an, bevor Sie einen Kostenantrag erstellen.");
    }

    /**
     * Same empty-combo condition as GetNextInfo, but shown as a modal warning; false stops the
     * caller.
     */
    public boolean Check()
    { 
        if (m_antragCombo.IsEmpty())
        {
            SwingMessageDialog.Do(me_kein_verfahren);
            return false;
        }

        return true;
    }

    public void SetTabelleId(int tabelle_id)
    {
        // Set only when the id differs, which avoids reselecting the current table.
        if (m_vorschriftCombo.GetCurrentFlag() != tabelle_id)
            m_vorschriftCombo.SetCurrentFlag(tabelle_id);
    }
    
    public void ConnectTabelleChanged(Object receiver, String slot)
    {
        m_vorschriftCombo.ConnectActivated(receiver, slot);
    }

    public void ConnectStreitwertChanged(Object receiver, String slot)
    {
        m_streitwertControl.ConnectBetragChanged(receiver, slot);
    }

    public void ConnectSteuersatzChanged(Object receiver, String slot)
    {
        m_steuerCombo.ConnectActivated(receiver, slot);
    }

    /**
     * The receiver is notified of every change that affects document content. Tax and title
     * changes are not connected here.
     */
    public void ConnectDocInhaltChanged( RechnungDialog receiver, String slot)
    {
        m_vorschriftCombo.ConnectActivated(receiver, slot);
        m_docvorlageCombo.ConnectActivated(receiver, slot);
        m_antragCombo.ConnectActivated(receiver, slot);
        m_verfahrenCombo.ConnectActivated(receiver, slot);
        m_streitwertControl.ConnectBetragChanged(receiver, slot);
    }
    
    public String GetWährungIso()
    {
        // Looks up the table the same way as GetTabelle, but reads the currency without a null
        // check.
        int tabelle_id = (int)m_vorschriftCombo.GetCurrentFlag();
        QPtBasisGebuehrenTabelle tabelle=Network.GetClientManager().GetGebührenTabelle(tabelle_id);
        return tabelle.GetWährungIso();
    }
    
    public String GetVorschriftText()
    {
        int tabelle_id = (int)m_vorschriftCombo.GetCurrentFlag();
        QPtBasisGebuehrenTabelle tabelle=Network.GetClientManager().GetGebührenTabelle(tabelle_id);
        return tabelle.GetBezeichnung();
    }
    
    public String GetTitel()
    {
        return "Name, Empfänger und Streitwert für den neuen Kostenantrag auswählen.";
    }
}
