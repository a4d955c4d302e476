/*
 * Dialog that edits the interest terms of one NebenkostenZinsParam: interest kind, rate, and an
 * optional start and end date. Callers load a param with SetNebenkostenParam, show the dialog with
 * Exec, then write the controls back into the same object with ReadNebenkostenParam. An empty
 * start date means interest from Rechtshängigkeit.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.core.helper.GsonHelper;
import de.zenlatro.jpa.builder.param.NebenkostenZinsParam;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.ComboControl;
import de.zenlatro.swing.control.XDatumControl;
import de.zenlatro.swing.control.XDoubleSpinnerControl;
import de.zenlatro.swing.helper.SwingBasic;

import javax.swing.SwingUtilities;

public class MahnforderungZinsPage extends Ui_MahnforderungZinsDialog {


	    String m_titel = "" ;

	    ButtonControl m_ok_button = new ButtonControl(fm_OkButton) ;
	    ButtonControl m_cancel_button = new ButtonControl(fm_CancelButton) ;

	    /**
	     * Every change to the start date goes through OnVonDatumChanged, which keeps the end date
	     * consistent.
	     */
	    XDatumControl m_von_datum = (XDatumControl)new XDatumControl(fm_ZinsbeginCombo).ConnectAuswahlChanged(() -> OnVonDatumChanged()) ;
	    XDatumControl m_bis_datum = new XDatumControl(fm_ZinsEndeCombo) ;

	    ComboControl m_zinsart_combo = new ComboControl(fm_ZinsartCombo).ConnectActivated(() -> OnZinsartChanged());
	    XDoubleSpinnerControl m_zinssatz_combo = new XDoubleSpinnerControl(fm_ZinssatzSpin);

	    /**
	     * Offers three kinds as flags 0, 10 and 20 and limits the rate to 0 to 50 percent with two
	     * decimals. Both dates start cleared, and the final OnZinsartChanged sets the enabled
	     * state for the first kind.
	     */
	    MahnforderungZinsPage(String titel) {
	        super();

	        m_titel = titel ;

	        // OK and cancel are passed on to the parent dialog's handlers.
	        m_ok_button.ConnectClicked(() -> GetParent().OnOkClicked()) ;
	        m_cancel_button.ConnectClicked(() -> GetParent().OnCancelClicked());

	        m_zinsart_combo.AppendFlag(0L, "Kein Zins");
	        m_zinsart_combo.AppendFlag(10L, "Fester Zinssatz");
	        m_zinsart_combo.AppendFlag(20L, "Über Basiszins");

	        m_zinssatz_combo.SetRange(0, 50) ;
	        m_zinssatz_combo.SetSuffix("%");

	        m_von_datum.SetDeletable();
	        m_von_datum.SetEmptyText("ab Rechtshängigkeit");
	        m_bis_datum.SetDeletable();
	        m_bis_datum.SetEmptyText("unbegrenzt");

	        m_von_datum.Delete();
	        m_bis_datum.Delete();

	        m_zinssatz_combo.SetNachkomma(2);
	        OnZinsartChanged();
	    }

	    /**
	     * OnZinsartChanged is called explicitly so the enabled state follows the loaded kind. When
	     * interest runs from Rechtshängigkeit, both dates are cleared; otherwise the stored dates
	     * are shown.
	     */
	    public void SetNebenkostenParam(NebenkostenZinsParam param) {
	        SetFrameTitel(param.nebenkosten_typ); // zinsen für

	        m_zinsart_combo.SetCurrentFlag(param.zinsart);
	        m_zinssatz_combo.SetValue(param.zinssatz);
	        OnZinsartChanged();


	        if (param.zinsen_ab_rechtshängigkeit) {
	            m_von_datum.Delete();
	            m_bis_datum.Delete();
	        } else {
	            m_von_datum.SetDate(param.zinsbeginn);
	            m_bis_datum.SetDate(param.zinsende);
	        }

	    }

	    /**
	     * An empty start date sets zinsen_ab_rechtshängigkeit to true. The dates and rate are read
	     * even when kind 0 has disabled their controls.
	     */
	    public void ReadNebenkostenParam(NebenkostenZinsParam param) {
	        param.zinsart = (int)m_zinsart_combo.GetCurrentFlag();
	        param.zinssatz = m_zinssatz_combo.GetCurrentValue() ;

	        param.zinsen_ab_rechtshängigkeit = m_von_datum.IsDeleted() ;

	        param.zinsbeginn = m_von_datum.GetMyDate() ;
	        param.zinsende = m_bis_datum.GetMyDate() ;
	    }

	    /**
	     * Clearing the start date also clears the end date, so an end date never stays without a
	     * start date.
	     */
	    private void OnVonDatumChanged() {
	        if (m_von_datum.IsDeleted()) m_bis_datum.Delete();
	    }

	    /**
	     * Kind flag 0 disables the rate and both dates, but their values stay in the controls.
	     */
	    private void OnZinsartChanged() {
	        boolean kein_zins = m_zinsart_combo.GetCurrentFlag() == 0 ;

	        m_zinssatz_combo.SetEnabled(!kein_zins);
	        m_von_datum.SetEnabled(!kein_zins);
	        m_bis_datum.SetEnabled(!kein_zins);
	    }

	    @Override
	    public String GetTitel() {
	        return m_titel ;
	    }

	    public static void main(String[] args) {
	        SwingBasic.Init();
	        SwingBasic.SetZenlatroStyle();

	        SwingUtilities.invokeLater(() -> {
	            OpenDialog();
	        });
	    }

	    /**
	     * Test run on GetTestParam that prints the param as JSON. It reads the controls back
	     * whatever the return code, so cancel prints them too.
	     */
	    private static void OpenDialog() {
	        MahnforderungZinsPage page = new MahnforderungZinsPage("Mahnforderung Zins") ;
	        NebenkostenZinsParam param = NebenkostenZinsParam.GetTestParam();
	        page.SetNebenkostenParam(param);
	        page.Exec() ;
	        page.ReadNebenkostenParam(param);
	        System.out.println(GsonHelper.GetGsonString(param));
	    }

}
