/*
 * Asks for two amounts and turns their ratio into a conversion factor for a Forderungskonto. Both
 * spinners start at 1.0 with four decimal places and accept values from 0.01 to 1E06.
 */
package de.zenlatro.gui.fenster;

import de.zenlatro.core.helper.LaenderInfo;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.XDoubleSpinnerControl;

public class FokoUmrechnenDialog  extends Ui_FokoUmrechnenDialog
{
	private static final long serialVersionUID = 1L;
	
	XDoubleSpinnerControl m_w1Spin = new XDoubleSpinnerControl(fm_spinner1);
	XDoubleSpinnerControl m_w2Spin = new XDoubleSpinnerControl(fm_spinner2);
	
	ButtonControl m_abbruchButton = new ButtonControl(fm_AbbruchButton);
	ButtonControl m_umrechnenButton = new ButtonControl(fm_OkButton);
	
	public FokoUmrechnenDialog()
	{
		this.SetFrameTitel("Forderungskonto umrechnen");
		m_eingabeControl.AddWidget(m_w1Spin.GetComponent());
		m_eingabeControl.AddWidget(m_w2Spin.GetComponent());
		
		m_umrechnenButton.ConnectClicked(this, "Accept()");
		m_abbruchButton.ConnectClicked(this, "Reject()");
		
		this.SetToolbarHeight(20);
		// The lower bound of 0.01 keeps the divisor in GetUmrechnungFaktor above zero.
		m_w1Spin.SetRange(0.01, 1E06);
		m_w2Spin.SetRange(0.01, 1E06);
		
		m_w1Spin.SetCurrentValue(1.0);
		m_w2Spin.SetCurrentValue(1.0);
		
		m_w1Spin.SetNachkomma(4);
		m_w2Spin.SetNachkomma(4);
	}
	
	public void SetWährungen(String altwährung_iso, String neuwährung_iso)
	{
		if (altwährung_iso.isEmpty())
		{
			altwährung_iso = LaenderInfo.CurrentWährung();
		}
		if (neuwährung_iso.isEmpty())
		{
			neuwährung_iso = LaenderInfo.CurrentWährung();
		}
	}
	
	/**
	 * Returns the second value divided by the first; for example, 2.0 and 3.0 give a factor of
	 * 1.5, and the default 1.0 and 1.0 give 1.0.
	 */
	public double GetUmrechnungFaktor()
	{
		return (m_w2Spin.GetCurrentValue() / m_w1Spin.GetCurrentValue());
	}
	
	@Override public String GetTitel()
	{
		return "";
	}
}
