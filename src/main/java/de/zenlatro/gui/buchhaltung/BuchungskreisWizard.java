/*
 * Runs the three-page dialog for creating a Buchungskreis: its data, the chart of accounts and the
 * opening balances. next() carries the results forward from page to page, and the caller reads the
 * outcome back through GetBuchungskreis and BucheAnfangssalden.
 */
package de.zenlatro.gui.buchhaltung;

import de.zenlatro.core.helper.ZenlatroException;
import de.zenlatro.core.helper.FinanzkontoInfo;
import de.zenlatro.swing.widget.base.SwingMyWizard;

import java.util.List;

import persistent.IObjectInfo;

public class BuchungskreisWizard extends SwingMyWizard 
{
	BuchungskreisPage            m_buchungskreisPage            = new BuchungskreisPage();
	BuchungslogikAuswahlPage     m_buchungslogikAuswahlPage     = new BuchungslogikAuswahlPage();
	BuchungskreisAnfangssaldoPage m_buchungskreisAnfangssaldoPage= new BuchungskreisAnfangssaldoPage();
	BuchungskreisFinishPage      m_buchungskreisFinishPage = new BuchungskreisFinishPage();
	
	public BuchungskreisWizard() 
	{
		SetFrameTitel("Buchungskreis anlegen");
		AddPage(m_buchungskreisPage,"Buchungskreis");
		AddPage(m_buchungslogikAuswahlPage,"Kontenrahmen");
		AddPage(m_buchungskreisAnfangssaldoPage,"Anfangssaldo");
		m_hilfe.SetHilfeParam("Hilfe zu Buchungskreis erstellen",
      		  "Hilfe zum Erstellen eines neuen Buchungskreies",
      		  "Buchhaltung.buchungskreis.neu",
      		  GetHelp()
		);
	}

    /**
     * Fills one info object in two steps: first the page data, then the selected chart of
     * accounts, which is written through a proxy built from that same object.
     */
    public void GetBuchungskreis(IObjectInfo buchungskreisinfo) throws Exception
    {
		m_buchungskreisPage.GetBuchungskreis(buchungskreisinfo) ;
		m_buchungslogikAuswahlPage.GetBuchungskreis(buchungskreisinfo) ;
    }
	public void BucheAnfangssalden(IObjectInfo buchungskreisinfo) throws Exception
	{
		 m_buchungskreisAnfangssaldoPage.BucheAnfangssalden(buchungskreisinfo);
	}
	@Override
	protected void next() 
	{
		if ( currentPage() == m_buchungskreisPage )
		{
			// A year and number that already exist stop the wizard here with a notice, and the
			// page does not change.
			if ( ! m_buchungskreisPage.CheckBuchungskeis() )
			{
				m_buchungskreisPage.ShowCheckMessage();
				return ;
			}
			// The year and number let the chart page preselect a proposal and look up the previous
			// year's Buchungskreis with the same number.
			m_buchungslogikAuswahlPage.SetGeschäftsjahrUndNummer(m_buchungskreisPage.GetGeschäftsjahr(),m_buchungskreisPage.GetNummer());
		}
		else if ( currentPage() == m_buchungslogikAuswahlPage )
		{
			// The chart page's Finanzkonten become the rows of the balance page. If no chart is
			// selected, the exception is only printed, and super.next() still advances.
			try
			{
				List<FinanzkontoInfo> finanzkonten_list = m_buchungslogikAuswahlPage.GetFinanzkontoInfoList();
				m_buchungskreisAnfangssaldoPage.SetFinanzkontenInfoList(finanzkonten_list);
			}
		    catch (ZenlatroException e)
		    {
				e.printStackTrace();
		    }
			
		}
		super.next();
	}
}
