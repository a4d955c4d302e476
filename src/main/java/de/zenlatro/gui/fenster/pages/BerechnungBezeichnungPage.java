/*
 * Builds the wizard page where a new cost calculation gets its fee table, tax rate, document
 * template, amount in dispute and name. Choosing a fee table sets the amount's currency and
 * refills the template list. Choosing a template fetches that table's naming script. Changing the
 * amount writes it into a calculation object that the script helper reads. Each of these paths
 * ends in ScriptBerechnungNamen, which fills the name field only while the user has not edited it
 * or has left it blank. The change handlers do nothing until SetAkteInfo or SetProbeberechnung has
 * filled the fee table combo and GetTabelle finds a table.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.core.config.LocalConfig;
import de.zenlatro.core.helper.ExHelper;
import de.zenlatro.core.helper.LaenderInfo;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.core.lambda.ThrowingRunnable;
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
import de.zenlatro.swing.widget.util.NextInfo;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import persistent.IObjectInfo;
import persistent.QPtBasisGebuehrenTabelle;
import persistent.QPtDocVorlage;

public class BerechnungBezeichnungPage extends Ui_BerechnungBezeichnungPage {

    /**
     * Own templates must contain this text in their name to be offered next to the fee table's
     * templates.
     */
    private static final String DEFAULT_KOSTENBERECHNUNG_VORLAGE_NAME = "Kostennote";

    /**
     * Tax combo flag for a rate missing from the list; GetSteuersatz then falls back to
     * m_last_steuersatz.
     */
    protected static final int FLAG_STEUERSATZ_UNBEKANNT = -123;

    ComboControl m_vorschriftCombo = new ComboControl(fm_VorschriftCombo);
    ComboControl m_steuerCombo = new ComboControl(fm_SteuerCombo);

    ComboControl m_dokumentvorlageCombo = new ComboControl(fm_DokumentVorlageCombo);

    XWaehrungControl m_streitwertCombo = new XWaehrungControl(fm_StreitwertCombo);

    TextEditControl m_bezeichnungEdit = new TextEditControl(fm_BezeichnungEdit);


    /**
     * Calculation object handed to the script helper. OnStreitwertChanged writes the amount into
     * it so naming scripts can read it.
     */
    IObjectInfo m_dummy_berechnunginfo = NetworkHelper.GetDummyBasisRechnung();
    LocalScriptHelper m_script_helper = new LocalScriptHelper(m_dummy_berechnunginfo,"BERECHNUNG");
    /**
     * Naming script of the selected template, set by OnDocVorlageChanged. It stays empty until a
     * fee table is selected.
     */
    String m_rechnung_script = "";

    /**
     * Emits the amount each time OnStreitwertChanged runs.
     */
    Signal1<Long> m_streitwertChanged = new Signal1<>(Long.class);

    /**
     * Last rate given to SetSteuersatz, returned while the combo shows FLAG_STEUERSATZ_UNBEKANNT.
     */
    private double m_last_steuersatz = 0.0;

    public BerechnungBezeichnungPage() {

        // Fügt alle Eingabefelder hinzu
        m_eingabeControl.AddEditWidget(fm_VorschriftCombo);
        m_eingabeControl.AddEditWidget(fm_SteuerCombo);
        m_eingabeControl.AddEditWidget(fm_DokumentVorlageCombo);
        m_eingabeControl.AddEditWidget(fm_StreitwertCombo);
        m_eingabeControl.AddEditWidget(fm_BezeichnungEdit);

        m_vorschriftCombo.SetTextFlag(800);
        KanzleiDaten.FillUmsatzSteuer(m_steuerCombo);

        m_vorschriftCombo.ConnectActivated(this,"OnVorschriftChanged()");
        m_dokumentvorlageCombo.ConnectActivated(this, "OnDocVorlageChanged()");
        m_streitwertCombo.ConnectBetragChanged(this, "OnStreitwertChanged()");

        m_bezeichnungEdit.ConnectTextEdited(this,"OnPageChanged()");
        m_vorschriftCombo.ConnectActivated(this,"OnPageChanged()");
        m_dokumentvorlageCombo.ConnectActivated(this, "OnPageChanged()");
        m_streitwertCombo.ConnectBetragChanged(this, "OnPageChanged()");

        // At this point the fee table combo has not been filled yet, so this call returns at the
        // null check.
        OnDocVorlageChanged();
    }

    /**
     * Sets up a trial calculation without a file. It lists the fee tables for the current country
     * and locks the template combo, then runs all three handlers so currency, template list and
     * name match the selected table.
     */
    public void SetProbeberechnung(){
        KanzleiDaten.FillGebührenTabelle(m_vorschriftCombo, LaenderInfo.GetCurrentLandISO());
        m_dokumentvorlageCombo.SetEnabled( false ); // nicht änderbar, nur ein Anzeigeeintrag
        OnVorschriftChanged();
        OnDocVorlageChanged();
        OnStreitwertChanged();
    }

    public void SetAkteInfo(IObjectInfo akteinfo){

        // Fee tables are filtered by the file's text under key 1906, not by the current country as
        // in SetProbeberechnung.
        KanzleiDaten.FillGebührenTabelle(m_vorschriftCombo, akteinfo.GetDatenText(1906));

        long foko_streitwert = akteinfo.GetDatenLong(9667);
        long instanz_streitwert = akteinfo.GetDatenLong(9675);
        long vorläufiger_streitwert = akteinfo.GetDatenLong(9696);

        // Vorläufiger Streitwert hat Vorrang, danach Instanz-Streitwert, sonst Foko-Streitwert
        if (vorläufiger_streitwert != 0){
            m_streitwertCombo.SetBetrag(vorläufiger_streitwert);
        } else if (instanz_streitwert != 0){
            m_streitwertCombo.SetBetrag(instanz_streitwert);
        } else {
            m_streitwertCombo.SetBetrag(foko_streitwert);
        }
        // When this file flag is true, the tax rate is forced to zero.
        if ( akteinfo.GetDatenBool(9767 )){
            SetSteuersatz(0);
        }

        // Registers the file under the name AKTE so naming scripts can use its data; this must
        // happen before the handlers below run a script.
        m_script_helper.AddRefObject(akteinfo, "AKTE");
        ExHelper.Execute((ThrowingRunnable) () -> {
            OnVorschriftChanged(); // Aktualisiert die Liste der anzuzeigenden Dokumente
            OnDocVorlageChanged();
            OnStreitwertChanged(); // aktualisiert ggf. den Namen der Berechnung
            ScriptBerechnungNamen(); // Aktualisiert den Namen der Berechnung
        });
    }

    /**
     * Loads a stored calculation into the fields, then ResetAllEdit clears the edit state of all
     * registered widgets.
     */
    public void SetRechnungInfo(IObjectInfo rechnunginfo){
        SetSteuersatz( rechnunginfo.GetDatenDouble(13307) );
        SetTabelle( rechnunginfo.GetDatenInt(13308));
        SetDocVorlage( rechnunginfo.GetDatenText(15507));
        m_streitwertCombo.SetBetrag(rechnunginfo.GetDatenLong(15501));
        m_bezeichnungEdit.SetText( rechnunginfo.GetDatenText(1910));
        m_eingabeControl.ResetAllEdit();
    }
    private void SetDocVorlage(String name){
        // OnVorschriftChanged() startet OnDocVorlageChanged() automatisch, also braucht das nicht hier
        m_dokumentvorlageCombo.SetCurrentItemOrAddText(name);
    }
    private void SetTabelle(int tabelle_id){
    }
    private void SetSteuersatz(double steuersatz){
        m_last_steuersatz = steuersatz;
        // The rate is mapped to a combo flag as rate × 100, rounded: 19.0 becomes 1900 and 7.5
        // becomes 750. GetSteuersatz divides by 100.0 to reverse this.
        long steuerflag = Math.round(steuersatz*100);
        m_steuerCombo.SetCurrentFlag(steuerflag);
    }

    /**
     * Writes the page's values into the given calculation object; the name is trimmed, as in
     * GetBezeichnung.
     */
    public void GetRechnungInfo(IObjectInfo rechnunginfo) throws Exception {
        rechnunginfo.SetDaten(16509, GetSteuersatz());
        rechnunginfo.SetDaten(16510, GetTabelleId());
        rechnunginfo.SetDaten(16507, m_dokumentvorlageCombo.GetCurrentItemText());
        rechnunginfo.SetDaten(16501, m_streitwertCombo.GetBetrag());
        rechnunginfo.SetDaten(16502, m_bezeichnungEdit.GetText().trim());
    }

    public double GetSteuersatz(){
        if (m_steuerCombo.GetCurrentFlag() == FLAG_STEUERSATZ_UNBEKANNT) return m_last_steuersatz;
        else return m_steuerCombo.GetCurrentFlag()/100.0;
    }

    @Override
    public String GetTitel() {
        return "Auswahl des Streitwertes und der Bezeichnung der neuen Kostenberechnung.";
    }

    public void Check() {
    }

    /**
     * Does nothing while GetTabelle yields null. Otherwise it switches the currency, rebuilds the
     * template list, selects the table's default template and recomputes the naming script.
     */
    public void OnVorschriftChanged(){

        QPtBasisGebuehrenTabelle tabelle = GetTabelle();
        if ( tabelle == null ) return;


        // Währung der Gebührentabelle für Streitwert wählen
        m_streitwertCombo.SetWaehrungIso( tabelle.GetWährungIso() );

        // Merges the table's templates with own templates, which come from a fresh network query
        // on every table change.
        List<String> docvorlagen_list = StringHelper.MergeList(tabelle.GetBerechnungDocVorlageListe(), GetEigeneBerechnungVorlagenList());
        String default_docvorlage = tabelle.GetDefaultBerechnungDocVorlage();

        // Clearing before appending keeps templates of a previously selected table out of the
        // list.
        m_dokumentvorlageCombo.Clear();
        m_dokumentvorlageCombo.AppendStringList( docvorlagen_list );
        m_dokumentvorlageCombo.SetCurrentItemText( default_docvorlage );

        // damit spätestens jetzt der Berechnungsname korrekt wird...
        OnDocVorlageChanged();
    }

    /**
     * Queries document templates of the configured default text subtype whose name contains
     * DEFAULT_KOSTENBERECHNUNG_VORLAGE_NAME. It returns their names from key 20303 in query order,
     * or an empty list when nothing matches.
     */
    private List<String> GetEigeneBerechnungVorlagenList(){
        List<String> sonstige_berechnung_name_list = new LinkedList<>();

        VorlageQueryInfo vorlage_query_info = new VorlageQueryInfo();
        vorlage_query_info.set_docvorlage_text_subtyp(LocalConfig.GetTextDefaultSubtype());
        vorlage_query_info.SetVorlageTyp(QPtDocVorlage.class);
        vorlage_query_info.AddNameContainsList(DEFAULT_KOSTENBERECHNUNG_VORLAGE_NAME);
        List<IObjectInfo> rechnung_vorlagen_list = Network.GetClientManager().GetQuery(new IQueryInfo[]{vorlage_query_info});
        Iterator<IObjectInfo> rechnung_vorlage_it = rechnung_vorlagen_list.iterator();
        while ( rechnung_vorlage_it.hasNext() ){
            IObjectInfo rechnung_vorlage = rechnung_vorlage_it.next();
            String name = rechnung_vorlage.GetDatenText(20303);
            sonstige_berechnung_name_list.add(name);
        }

        return sonstige_berechnung_name_list;
    }

    /**
     * Looks up the naming script that belongs to the selected template in the current fee table,
     * then applies it to the name field.
     */
    public void OnDocVorlageChanged(){

        QPtBasisGebuehrenTabelle tabelle = GetTabelle();
        if ( tabelle == null ) return;


        // Script für den Namensvorschlag passend zur gewählten Berechnungsvorlage
        String vorlagename = m_dokumentvorlageCombo.GetCurrentItemText();
        m_rechnung_script = tabelle.GetBerechnungVorschlagName( vorlagename );

        ScriptBerechnungNamen();
    }
    /**
     * The amount is copied into the calculation object before the script runs, so a generated name
     * reflects the new value. Listeners of m_streitwertChanged are notified afterwards.
     */
    public void OnStreitwertChanged() {
        ExHelper.Execute((ThrowingRunnable) () -> {
            long streitwert = m_streitwertCombo.GetBetrag();
            m_dummy_berechnunginfo.SetDaten(16501, streitwert);

            ScriptBerechnungNamen();
            m_streitwertChanged.Emit( streitwert );
        });
    }
    private void ScriptBerechnungNamen(){
        if ( !m_bezeichnungEdit.IsModified() || m_bezeichnungEdit.GetText().trim().isEmpty()){
            // wenn ungesetzt oder leer, dann Script neu befüllen - sonst bleibt ein früherer Vorschlag des RechnungsScriptes bzw.
            // ein custom-name bestehen
            m_bezeichnungEdit.SetText(m_script_helper.ScriptText(m_rechnung_script));
        }
    }

    /**
     * The fee table id is carried as the combo entry's flag, narrowed to int.
     */
    public int GetTabelleId(){
        return (int) m_vorschriftCombo.GetCurrentFlag();
    }
    /**
     * Asks the client manager for the table on each call; the handlers above treat a null result
     * as no selection.
     */
    public QPtBasisGebuehrenTabelle GetTabelle(){
        int tabelle_id = (int) m_vorschriftCombo.GetCurrentFlag();
        return Network.GetClientManager().GetGebührenTabelle(tabelle_id);
    }
    public long GetStreitwert(){
        return m_streitwertCombo.GetBetrag();
    }

    /**
     * Blocks the next wizard step while the trimmed name is empty.
     */
    @Override
    public void GetNextInfo(NextInfo nextinfo){

        if ( m_bezeichnungEdit.GetText().trim().isEmpty() ){
            nextinfo.AddInvalidComponent( m_bezeichnungEdit.GetComponent(), "Bitte geben Sie eine Bezeichnung für die Berechnung ein.");
        }
    }

    /**
     * Skips the update when this table is already selected.
     */
    public void SetTabelleId(int tabelle_id){
        if ( m_vorschriftCombo.GetCurrentFlag() != tabelle_id ){
            m_vorschriftCombo.SetCurrentFlag(tabelle_id);
        }
    }

    public void ConnectTabelleChanged(Object receiver, String slot){
        m_vorschriftCombo.ConnectActivated(receiver, slot );
    }
    public void ConnectStreitwertChanged(Object receiver, String slot){
        m_streitwertCombo.ConnectBetragChanged(receiver, slot);
    }
    public void ConnectSteuersatzChanged(Object receiver, String slot){
        m_steuerCombo.ConnectActivated( receiver, slot );
    }
    /**
     * The receiver hears about changes to fee table, template or amount, the inputs the generated
     * document depends on.
     */
    public void ConnectDocInhaltChanged(Object receiver, String slot){
        m_vorschriftCombo.ConnectActivated( receiver, slot );
        m_dokumentvorlageCombo.ConnectActivated( receiver, slot );
        m_streitwertCombo.ConnectBetragChanged(receiver, slot);
    }

    public String GetBezeichnung(){
        return m_bezeichnungEdit.GetText().trim();
    }
    /**
     * Looks the selected table up again on each call and returns its currency code.
     */
    public String GetWährungIso(){
        int tabelle_id = (int) m_vorschriftCombo.GetCurrentFlag();
        QPtBasisGebuehrenTabelle tabelle = Network.GetClientManager().GetGebührenTabelle(tabelle_id);
        return tabelle.GetWährungIso();
    }
    /**
     * Returns the selected fee table's display name, using the same fresh lookup.
     */
    public String GetVorschriftText(){
        int tabelle_id = (int) m_vorschriftCombo.GetCurrentFlag();
        QPtBasisGebuehrenTabelle tabelle = Network.GetClientManager().GetGebührenTabelle(tabelle_id);
        return tabelle.GetBezeichnung();
    }

}
