/*
 * Shows which chargeable fee is credited against a fee that must absorb a credit, and lets the
 * user choose one when there are several. SetAnrechnungParam decides the layout. Exactly one
 * chargeable fee fills a page of read-only labels. Any other count shows a list whose cells
 * GebuehrRenderer draws as two-line HTML with the credit rate, value and amount. Clicking a list
 * entry writes the choice into the same AnrechnungSatzParam object and enables OK, so the caller
 * reads the result back through GetAnrechnungParam after Exec returns ok. The renderer keeps a
 * per-fee cache of invoice labels, built once when the param is set.
 */
package de.zenlatro.gui.fenster;

import de.zenlatro.config.local.LogHelper;
import de.zenlatro.core.helper.ZenlatroObjectException;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.gui.helper.InitHelper;
import de.zenlatro.jpa.helper.ResourceHelper;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.param.AnrechnungSatzParam;
import de.zenlatro.jpa.param.GebuehrParamDE;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.ComponentControl;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.control.ListControl;
import de.zenlatro.swing.control.StackControl;
import de.zenlatro.swing.helper.SwingBasic;
import de.zenlatro.swing.helper.SwingHilfe;
import de.zenlatro.swing.widget.base.SwingMyWizard;

import java.awt.Component;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.border.EmptyBorder;

import persistent.IObjectInfo;
import persistent.QPtBasisGebuehrenTabelle;

public class AnrechnungSatzAuswahlDialog extends Ui_AnrechnungSatzAuswahlDialog {

    /**
     * Draws each chargeable fee on the multi page from the param and from the per-fee caches
     * filled in SetAnrechnungParam.
     */
    class GebuehrRenderer extends DefaultListCellRenderer {

        /**
         * Read on every cell paint, so SetAnrechnungParam must run before the list is drawn.
         */
        private AnrechnungSatzParam m_r_anrechnung_param = null;
        // cache
        private final HashMap<GebuehrParamDE, Long>   m_anrechnung_streitwert_map  = new HashMap<GebuehrParamDE, Long>();
        private final HashMap<GebuehrParamDE, Double> m_anrechnung_satz_map         = new HashMap<GebuehrParamDE, Double>();
        private final HashMap<GebuehrParamDE, Long>   m_anrechnung_wert_map         = new HashMap<GebuehrParamDE, Long>();
        /**
         * Invoice label shown in parentheses after the fee name; it is filled only when a client
         * manager is present.
         */
        private final HashMap<GebuehrParamDE, String> m_anrechnung_rechnung_map     = new HashMap<GebuehrParamDE, String>();

        @Override
        public Component getListCellRendererComponent(
                                                       JList list, Object value, int index,
                                                       boolean isSelected, boolean cellHasFocus) {

            // The superclass supplies the label with selection colours; text and border are then
            // set on it for this cell.
            JLabel render_label = (JLabel)super.getListCellRendererComponent(list, value, index,
                    isSelected, cellHasFocus);
            GebuehrParamDE gebuehr = (GebuehrParamDE)value;

            // For a null value the label keeps the text the superclass gave it.
            if (gebuehr != null) {
                // The first line holds the fee name and invoice label. The second line holds the
                // rate, value and amount of the credit, with both money values formatted by
                // StringHelper.Betrag.
                String text = java.lang.String
                        .format("<html><p style=\"font-size:1.0em;color:#000000;margin-top:3px;margin-bottom:3px;\">%s <span style=\"color:#444444;\">(%s)</span><br><span style=\"font-size:0.95em;color:#444444;\">Anzurechnen: %s Gebühr (%s €) in Höhe von %s €</span></p></html>",
                                gebuehr.GetItemText(14208, 0) ,
                                m_anrechnung_rechnung_map.get(gebuehr),
                                m_r_anrechnung_param.GetAnrechnungSatz(gebuehr,null),
                                StringHelper.Betrag(m_r_anrechnung_param.GetAnrechnungStreitwert(gebuehr)),
                                StringHelper.Betrag(m_r_anrechnung_param.GetAnrechnungBetrag(gebuehr,null)));
                render_label.setText(text);
            }

            // Set on every call because the same label instance is returned for all cells.
            render_label.setBorder(new EmptyBorder(5,10,4,4));
            return render_label;
        }

        /**
         * Fills the caches once per param, so painting a cell needs no client-manager lookup for
         * the invoice.
         */
        public void SetAnrechnungParam(AnrechnungSatzParam param) {
            this.m_r_anrechnung_param = param;

            Collection<GebuehrParamDE> alle_gebuehren_list = param.GetAnrechenbareGebuehren();
            Iterator<GebuehrParamDE> gebuehr_it = alle_gebuehren_list.iterator();
            while(gebuehr_it.hasNext()) {
                GebuehrParamDE gebuehr = gebuehr_it.next();
                m_anrechnung_satz_map.put(gebuehr, param.GetAnrechnungSatz(gebuehr,null));
                m_anrechnung_streitwert_map.put(gebuehr,param.GetAnrechnungStreitwert(gebuehr));
                m_anrechnung_wert_map.put(gebuehr, param.GetAnrechnungBetrag(gebuehr,null));
                if(Network.IsClientManager()) {
                    // The fee stores its invoice UID as text under PARAM_RECHNUNG_UID; it is
                    // turned back into a UID and resolved through the client manager.
                    ZenlatroUID uid = ZenlatroUID.GetUIDFromText(gebuehr.GetParamText("PARAM_RECHNUNG_UID"));
                    IObjectInfo rechnunginfo = Network.GetClientManager().GetObjectInfoFromZenlatroUID(uid);

                    // A UID that resolves to no object, such as the ZenlatroUID.NullID() used in
                    // main, is shown as "in dieser Abrechnung".
                    if(rechnunginfo != null) {
                        m_anrechnung_rechnung_map.put(gebuehr, rechnunginfo.GetItemText(1710));
                    }
                    else {
                        m_anrechnung_rechnung_map.put(gebuehr, "in dieser Abrechnung");
                    }
                }
            }
        }
    }

    /**
     * List control for the multi page; it installs GebuehrRenderer and feeds it the same param as
     * the list.
     */
    class GebuehrParamDEListControl extends ListControl<GebuehrParamDE> {

        private GebuehrRenderer m_gebühr_renderer = null;

        public GebuehrParamDEListControl(JList list) {
            super(list);
            m_gebühr_renderer = new GebuehrRenderer();
            // A single renderer instance serves every cell of this list.
            m_list.setCellRenderer(m_gebühr_renderer);
        }

        public void SetAnrechnungParam(AnrechnungSatzParam param) {
            // List entries and renderer caches both come from GetAnrechenbareGebuehren, so each
            // listed fee gets an invoice entry whenever a client manager is present.
            SetObjectList(param.GetAnrechenbareGebuehren());
            m_gebühr_renderer.SetAnrechnungParam(param);
        }
    }

    /**
     * These controls wrap components inherited from Ui_AnrechnungSatzAuswahlDialog.
     */
    ButtonControl m_ok_button = new ButtonControl(fm_OkButton);
    ButtonControl m_cancel_button = new ButtonControl(fm_CancelButton);

    /**
     * Holds the single and multi pages; SetAnrechnungParam shows one and removes the other.
     */
    StackControl m_content_stack = new StackControl(fm_StackPanel);
    ComponentControl m_single_anrechnung_page = new ComponentControl(fm_SIngleAnrechnungPanel);
    ComponentControl m_multi_anrechnung_page = new ComponentControl(fm_MultiAnrechnungPanel);

    GebuehrParamDEListControl m_list_control = new GebuehrParamDEListControl(fm_TeilnehmerView);

    LabelControl m_single_hinweis_label = new LabelControl(fm_SingleHinweisLabel);
    LabelControl m_multi_hinweis_label = new LabelControl(fm_MultiHinweisLabel);
    LabelControl m_single_anrechenbar_norm_label = new LabelControl(fm_SingleAnrechenbarNorm);
    LabelControl m_single_anrechenbar_wert_label = new LabelControl(fm_SingleAnrechenbarWert);
    LabelControl m_single_erhöhung_norm_label = new LabelControl(fm_SingleErhoehungNorm);
    LabelControl m_single_erhöhung_wert_label = new LabelControl(fm_SingleErhoehungWert);
    LabelControl m_single_anrechnungpflicht_norm_label = new LabelControl(fm_SingleAnrechnungpflichtigNorm);
    LabelControl m_single_anrechnungpflicht_wert_label = new LabelControl(fm_SingleAnrechnungPflichtigWert);
    LabelControl m_single_anrechnung_norm_label = new LabelControl(fm_SingleAnrechnungNorm);
    LabelControl m_single_anrechnung_wert_label = new LabelControl(fm_SingleAnrechnungWert);

    ButtonControl m_hilfe_button = new ButtonControl(fm_HilfeButton);
    SwingHilfe m_hilfe = new SwingHilfe();

    /**
     * The same object the caller passed in; OnAnrechnungAuswahl changes it in place and
     * GetAnrechnungParam returns it.
     */
    AnrechnungSatzParam m_anrechnung_param = null;

    /**
     * Standalone demo in which two chargeable fees make SetAnrechnungParam choose the multi page;
     * on OK the chosen fee's text is logged.
     */
    public static void main(String[] args) throws ZenlatroObjectException {

        SwingBasic.Init();
        InitHelper.Init();

        QPtBasisGebuehrenTabelle tabelle = ResourceHelper.GetGebuehrTabelle(2006);


        GebuehrParamDE anrechenbar = (GebuehrParamDE)tabelle.GetNeueGebühr("2300");
        GebuehrParamDE anrechenpflicht = (GebuehrParamDE)tabelle.GetNeueGebühr("3100");

        // Rate and value are set on each fee before its Init and Berechnen calls.
        anrechenbar.SetSatz(2.2);
        anrechenbar.SetStreitwert(300000L);
        anrechenbar.Init();
        anrechenbar.Berechnen();

        GebuehrParamDE noch_anrechenbar = (GebuehrParamDE)tabelle.GetNeueGebühr("2303");

        noch_anrechenbar.SetSatz(1.3);
        noch_anrechenbar.SetStreitwert(1400L);
        noch_anrechenbar.Init();
        noch_anrechenbar.Berechnen();

        anrechenpflicht.SetStreitwert(405000L);
        anrechenpflicht.Init();
        anrechenpflicht.Berechnen();

        // Built around the fee that must absorb the credit; the two AddAnrechenbar calls give a
        // collection of size 2.
        AnrechnungSatzParam param = new AnrechnungSatzParam(anrechenpflicht);

        param.AddAnrechenbar(anrechenbar, ZenlatroUID.NullID());
        param.AddAnrechenbar(noch_anrechenbar, ZenlatroUID.NullID());

        AnrechnungSatzAuswahlDialog dialog = new AnrechnungSatzAuswahlDialog();
        dialog.SetAnrechnungParam(param);
        if(dialog.Exec() == SwingMyWizard.ReturnCode.ok) {
            LogHelper.LogDebug(dialog.GetAnrechnungParam().GetAnrechenbareGebuehr().GetItemText(14202, 0));
        }
        // Runs whether the dialog ended with ok or not.
        dialog.FreeAll();
    }

    public AnrechnungSatzAuswahlDialog() {
        super();
        InitDialog();
        SetFrameTitel("Anrechnung");
        m_hilfe.SetHilfeParam("", "", "", m_hilfe_button);
        IgnoreCustomerSize();
    }

    private void InitDialog() {
        // Handlers are named by string, so Accept and Reject are the methods called for OK and
        // Cancel.
        m_ok_button.ConnectClicked(this, "Accept");
        m_cancel_button.ConnectClicked(this, "Reject");
    }

    /**
     * Size 1 picks the label page, while 0, 2 or more pick the list page. The pack afterwards fits
     * the window to the page left in the stack.
     */
    public void SetAnrechnungParam(AnrechnungSatzParam param) {
        m_anrechnung_param = param;

        if(param.GetAnrechenbareGebuehren().size() == 1) {
            InitSingleAnrechnung(param);
        }
        else {
            InitMultiAnrechnung(param);
        }

        // Window re-layout
        GetParent().pack();
    }


    private void InitSingleAnrechnung(AnrechnungSatzParam param) {

        // The other page is removed rather than just hidden, so only the shown page stays in the
        // stack.
        m_content_stack.ShowPage(m_single_anrechnung_page.GetComponent());
        m_content_stack.RemoveComponent(m_multi_anrechnung_page.GetComponent());

        // The caller has checked that the size is exactly one, so next() returns that single fee.
        GebuehrParamDE anrechenbare = param.GetAnrechenbareGebuehren().iterator().next();
        GebuehrParamDE anrechnungpflichtige = param.GetAnrechnungspflichtigeGebuehr();
        GebuehrParamDE anrechnungpflichtige_erhöhung = param.GetAnrechnungspflichtigeErhöhungsgebühr();
        // Marks the first chargeable fee in the param before the credit amount, rate and value are
        // read below; here it is the only one.
        param.SetFirstAnrechenbareGebuehr();

        String anrechenbar_gebühr = anrechenbare.GetItemText(14208, 0);
        String pflicht_gebühr = anrechnungpflichtige.GetItemText(14208, 0);

        // The format arguments are the chargeable fee's name, then the name of the fee absorbing
        // the credit.
        m_single_hinweis_label.SetFormatString(anrechenbar_gebühr, pflicht_gebühr);

        m_single_anrechenbar_norm_label.SetFormatString(anrechenbare.GetItemText(14202, 0));
        m_single_anrechenbar_wert_label.SetFormatString(anrechenbare.GetItemText(14203, 0));

        m_single_anrechnungpflicht_norm_label.SetFormatString(anrechnungpflichtige.GetItemText(14202, 0));
        m_single_anrechnungpflicht_wert_label.SetFormatString(anrechnungpflichtige.GetItemText(14203, 0));


        // Without an increase fee, both of its labels are hidden instead of filled.
        if(anrechnungpflichtige_erhöhung != null) {
            m_single_erhöhung_norm_label.SetFormatString(anrechnungpflichtige_erhöhung.GetItemText(14202, 0));
            m_single_erhöhung_wert_label.SetFormatString(anrechnungpflichtige_erhöhung.GetItemText(14203, 0));
        }
        else {
            m_single_erhöhung_wert_label.SetVisible(false);
            m_single_erhöhung_norm_label.SetVisible(false);
        }

        m_single_anrechnung_wert_label.SetFormatString(java.lang.String.format("%s",StringHelper.Betrag(param.GetAnrechnungBetrag())));
        // Produces text of the form "<rate> Anrechnung (<value> €)", with rate and value taken
        // from the param's current chargeable fee.
        m_single_anrechnung_norm_label.SetFormatString(java.lang.String.format("%s Anrechnung (%s €)",StringHelper.Double(param.GetAnrechnungSatz()),StringHelper.Betrag(param.GetAnrechnungStreitwert())));
    }

    private void InitMultiAnrechnung(AnrechnungSatzParam param) {
        m_content_stack.ShowPage(m_multi_anrechnung_page.GetComponent());
        m_content_stack.RemoveComponent(m_single_anrechnung_page.GetComponent());

        GebuehrParamDE anrechnungpflichtige = param.GetAnrechnungspflichtigeGebuehr();
        // The first fee becomes the default, so the param holds a choice even before any click.
        param.SetFirstAnrechenbareGebuehr();
        String pflicht_gebühr = anrechnungpflichtige.GetItemText(14208, 0);
        m_multi_hinweis_label.SetFormatString(pflicht_gebühr);
        m_list_control.SetAnrechnungParam(param);

        // Every click runs the selection handler below again.
        m_list_control.ConnectClicked(this, "OnAnrechnungAuswahl()", GebuehrParamDE.class);
        // Called once now so the OK button matches the initial selection state.
        OnAnrechnungAuswahl();
    }


    // Multi
    public void OnAnrechnungAuswahl() {
        // A selection replaces the default set by SetFirstAnrechenbareGebuehr; with no selection
        // the param keeps its current fee and OK is disabled.
        GebuehrParamDE select_gebuehr = m_list_control.GetSelectedObject();
        if(select_gebuehr != null) {
            m_anrechnung_param.SetAnrechenbareGebuehr(select_gebuehr,null);
        }
        m_ok_button.SetEnabled(select_gebuehr != null);
    }

    /**
     * Useful after SetAnrechnungParam; it returns the param with the chosen fee set in it.
     */
    public AnrechnungSatzParam GetAnrechnungParam() {
        return m_anrechnung_param;
    }
}
