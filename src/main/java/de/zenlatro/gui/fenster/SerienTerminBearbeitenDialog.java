/*
 * Asks whether an edit to a recurring appointment applies only to this occurrence or to all future
 * ones, or is cancelled. Each button stores its choice in m_ergebnis and then closes the dialog.
 * After closing, the caller reads the result through IsDieserTermin and IsKünftigeTermine.
 */
package de.zenlatro.gui.fenster;

import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.LabelControl;

public class SerienTerminBearbeitenDialog extends Ui_SerienTerminBearbeitenDialog {

    private static final long serialVersionUID = 1L;

    public enum SerienErgebnis {

	Abbrechen, AlleTermine, KünftigeTermine, DiesenTermin
    }

    /**
     * Defaults to Abbrechen, so unless a choice button was clicked, both queries return false.
     */
    SerienErgebnis m_ergebnis = SerienErgebnis.Abbrechen;

    ButtonControl m_abbrechenButton = new ButtonControl(fm_AbbrechenButton);
    ButtonControl m_diesenTerminButton = new ButtonControl(fm_DiesenTerminButton);
    ButtonControl m_kuenftigeTermineButton = new ButtonControl(fm_KuenftigeTermineButton);
    LabelControl m_titelLabel = new LabelControl(fm_TitelLabel);

    public SerienTerminBearbeitenDialog() {
	m_abbrechenButton.ConnectClicked(this, "OnAbbruch()");
	m_kuenftigeTermineButton.ConnectClicked(this, "OnKuenftigeTermine()");
	m_diesenTerminButton.ConnectClicked(this, "OnDieserTermin()");
    }

    @Override
    public String GetTitel() {
	return "Serientermine bearbeiten";
    }

    /**
     * Cancel closes through Reject, while the two choice buttons close through Accept.
     */
    public void OnAbbruch() {
	m_ergebnis = SerienErgebnis.Abbrechen;
	Reject();
    }

    public void OnKuenftigeTermine() {
	m_ergebnis = SerienErgebnis.KünftigeTermine;
	Accept();
    }

    public void OnDieserTermin() {
	m_ergebnis = SerienErgebnis.DiesenTermin;
	Accept();
    }

    public boolean IsDieserTermin() {
	return m_ergebnis == SerienErgebnis.DiesenTermin;
    }

    public boolean IsKünftigeTermine() {
	return m_ergebnis == SerienErgebnis.KünftigeTermine;
    }

}
