/*
 * Edits a time-fee agreement: a maximum amount, minimum and maximum durations, a rounding step and
 * a rounding mode. SetAkteInfo reads seconds from IObjectInfo and shows them as whole minutes,
 * while GetAkteInfo writes total seconds and the other values under a separate set of keys.
 * GetDialog wraps the page in its own toolbar-less dialog.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.swing.control.ComboControl;
import de.zenlatro.swing.control.XDurationSpinnerControl;
import de.zenlatro.swing.control.XWaehrungControl;
import de.zenlatro.swing.widget.base.SwingMyDialog;

import persistent.IObjectInfo;

public class ZeitHonorarvereinbarungPage extends Ui_ZeitHonorarvereinbarungPage 
{
	XWaehrungControl 			m_max_betrag 		= new XWaehrungControl(fm_MaxBetragCombo);
	XDurationSpinnerControl 	m_min_sekunden 		= new XDurationSpinnerControl(fm_MinZeitSpin);
	XDurationSpinnerControl 	m_max_sekunden 		= new XDurationSpinnerControl(fm_MaxZeitSpin);
	XDurationSpinnerControl 	m_rundung_sekunden 	= new XDurationSpinnerControl(fm_ZeitRundungSpin);
	
	ComboControl 	m_rundungart_combo 	= new ComboControl(fm_RundungsartCombo); 

	public ZeitHonorarvereinbarungPage()
	{
		// The maximum amount cannot be negative.
		m_max_betrag.SetRange(0, Long.MAX_VALUE);

		// Rounding mode flags 0, 1 and 2 are what GetAkteInfo stores under key 9147.
		m_rundungart_combo.AppendFlag(0, "arithmetisch");
		m_rundungart_combo.AppendFlag(1, "aufrunden");
		m_rundungart_combo.AppendFlag(2, "abrunden");
	}
	
	public SwingMyDialog GetDialog()
	{
		// A new dialog is created each call, holding this page as its only page.
		SwingMyDialog dialog = new SwingMyDialog();
		dialog.AddPage(this);
		dialog.HideToolbar();
		return dialog;
	}
	
	public void SetAkteInfo(IObjectInfo akteinfo)
	{
		m_max_betrag.SetBetrag(akteinfo.GetDatenLong(9735));
		// Integer division drops leftover seconds: 150 seconds become 2 minutes.
		m_max_sekunden.SetMinutes((int)(akteinfo.GetDatenLong(9739) / 60));
		m_min_sekunden.SetMinutes((int)(akteinfo.GetDatenLong(9734) / 60));
		m_rundung_sekunden.SetMinutes((int)(akteinfo.GetDatenLong(9737) / 60));
		m_rundungart_combo.SetCurrentFlag(akteinfo.GetDatenInt(9736));
	}
	
	public void GetAkteInfo(IObjectInfo akteinfo) throws Exception
	{
		// Writes under keys 9145 to 9150, not the 9734 to 9739 keys that SetAkteInfo reads.
		akteinfo.SetDaten(9146, m_max_betrag.GetBetrag());
		akteinfo.SetDaten(9150, m_max_sekunden.GetGesamtSekunden());
		akteinfo.SetDaten(9145, m_min_sekunden.GetGesamtSekunden());
		akteinfo.SetDaten(9148, m_rundung_sekunden.GetGesamtSekunden());
		akteinfo.SetDaten(9147, m_rundungart_combo.GetCurrentFlag());
	}
	@Override
	public String GetTitel()
	{
		return "";
	}

	@Override
	public void OnPageActivate()
	{
		super.OnPageActivate();
		// Runs after the base activation so the page change notice reflects the values already
		// set.
		OnPageChanged();
	}
}
