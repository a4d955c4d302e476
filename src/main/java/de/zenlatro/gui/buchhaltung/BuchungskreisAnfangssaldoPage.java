/*
 * Lists financial accounts with their opening balances and books them into a Buchungskreis.
 * SetFinanzkontenInfoList replaces the table contents. BucheAnfangssalden later resolves the
 * circle proxy from its object info and passes every listed account to SetAnfangssaldo in table
 * order.
 */
package de.zenlatro.gui.buchhaltung;

import de.zenlatro.core.helper.FinanzkontoInfo;
import de.zenlatro.gui.control.FinanzkontoControl;
import de.zenlatro.jpa.buchhaltung.BuchungskreisProxy;

import java.util.Iterator;
import java.util.List;

import persistent.IObjectInfo;

public class BuchungskreisAnfangssaldoPage extends Ui_BuchungskreisAnfangssaldoPage
{
	FinanzkontoControl m_finanzkontoView = new FinanzkontoControl(fm_FinanzkontoView);
	
	public BuchungskreisAnfangssaldoPage()
	{
		m_eingabeControl.AddWidget(fm_FinanzkontoView);
	}
	
	public void BucheAnfangssalden(IObjectInfo buchungskreisinfo) throws Exception
	{
		BuchungskreisProxy buchungskreis = BuchungskreisProxy.GetBuchungskreisProxy(buchungskreisinfo);
		
		// An exception from SetAnfangssaldo ends the loop and reaches the caller; accounts handled
		// before it have already been passed on.
		Iterator<FinanzkontoInfo> saldo_it = m_finanzkontoView.GetObjectList().iterator();
		while(saldo_it.hasNext())
		{
			FinanzkontoInfo finanzkontoinfo = saldo_it.next();
			buchungskreis.SetAnfangssaldo(finanzkontoinfo);
		}
	}

	public void SetFinanzkontenInfoList(List<FinanzkontoInfo> finanzkontoinfo_list)
	{
		// Cleared before filling, so accounts from an earlier call do not stay in the table.
		m_finanzkontoView.ClearObjectSet();
		m_finanzkontoView.SetObjectList(finanzkontoinfo_list);
	}

	@Override
	public String GetTitel()
	{
		return "Bezeichnung und Anfangssalden der Finanzkonten";
	}
}
