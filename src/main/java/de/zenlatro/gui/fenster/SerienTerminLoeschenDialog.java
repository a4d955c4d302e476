/*
 * Asks how deleting a recurring appointment should apply: to the whole series, to the future ones,
 * or to this one only. Each of the four buttons is wired to a handler that records the choice in
 * m_ergebnis and then closes the dialog. After the dialog returns, the caller reads the choice
 * through the three Is... queries.
 */
package de.zenlatro.gui.fenster;

import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.LabelControl;

public class SerienTerminLoeschenDialog extends Ui_SerienTerminLoeschenDialog
{

	private static final long serialVersionUID = 1L;

	
	//
	//  Funktionen zum Löschen der Termine
	//	
	public static enum SerienErgebnis {
		Abbrechen,
		AlleTermine,
		KünftigeTermine,
		DiesenTermin
	}

	/**
	 * This starts as Abbrechen. If the dialog is closed without pressing one of the three accept
	 * buttons, all three Is... queries return false.
	 */
	SerienErgebnis m_ergebnis = SerienErgebnis.Abbrechen;
	
	ButtonControl m_abbrechenButton = new ButtonControl(fm_AbbrechenButton);
	ButtonControl m_alleTermineButton = new ButtonControl(fm_AlleTermineButton);
	ButtonControl m_diesenTerminButton = new ButtonControl(fm_DiesenTerminButton);
	ButtonControl m_kuenftigeTermineButton = new ButtonControl(fm_KuenftigeTermineButton);
	LabelControl m_titelLabel = new LabelControl(fm_TitelLabel);	
	
	public SerienTerminLoeschenDialog()
	{
		// The handlers are bound by name strings, so renaming a handler method must be mirrored in
		// these strings.
		m_abbrechenButton.ConnectClicked(this, "OnAbbruch()");
		m_alleTermineButton.ConnectClicked(this, "OnAlleTermine()");
		m_kuenftigeTermineButton.ConnectClicked(this, "OnKuenftigeTermine()");
		m_diesenTerminButton.ConnectClicked(this, "OnDieserTermin()");
	}
	
	public void OnAbbruch()
	{
		m_ergebnis = SerienErgebnis.Abbrechen;
		// Cancel is the only choice that closes via Reject; the other three use Accept.
		Reject();
	}
	
	public void OnAlleTermine()
	{
		m_ergebnis = SerienErgebnis.AlleTermine;
		Accept();
	}
	
	public void OnKuenftigeTermine()
	{
		m_ergebnis = SerienErgebnis.KünftigeTermine;
		Accept();
	}
	
	public void OnDieserTermin()
	{
		m_ergebnis = SerienErgebnis.DiesenTermin;
		Accept();
	}

	/**
	 * There is no query for Abbrechen: a cancel shows up as all three queries returning false.
	 */
	public boolean IsDieserTermin()
	{
		return (m_ergebnis == SerienErgebnis.DiesenTermin);
	}
	
	public boolean IsAlleTermine()
	{
		return (m_ergebnis == SerienErgebnis.AlleTermine);
	}
	
	public boolean IsKünftigeTermine()
	{
		return (m_ergebnis == SerienErgebnis.KünftigeTermine);
	}

	@Override
	public String GetTitel()
	{
		return "Serientermine löschen";
	}
	
}
