/*
 * Wizard for booking a new payment. It uses the same three pages and the same data flow as
 * ZahlungDialog, but has no SetZahlungInfo and no edit check. It also exposes the repetition
 * count, interval and booking text straight from the payment page, plus public wrappers around the
 * inherited spacing methods.
 */
package de.zenlatro.gui.fenster;

import de.zenlatro.gui.fenster.pages.ForderungAuswahlPage;
import de.zenlatro.gui.fenster.pages.ForderungVerrechnungPage;
import de.zenlatro.gui.fenster.pages.ZahlungPage;
import de.zenlatro.swing.widget.base.SwingMyWizard;

import persistent.IObjectInfo;

public class ZahlungWizard extends SwingMyWizard
{
	ZahlungPage m_zahlungPage= new ZahlungPage();
	ForderungAuswahlPage m_forderungAuswahlPage=  new ForderungAuswahlPage();
	ForderungVerrechnungPage m_forderungVerrechnungPage=  new ForderungVerrechnungPage();

	public ZahlungWizard()
	{
		super();
		
		SetFrameTitel("Neue Zahlung buchen");

		AddPage(m_zahlungPage,"Zahlbetrag");
		AddPage(m_forderungAuswahlPage,"Zuordnung §366");
		AddPage(m_forderungVerrechnungPage,"Verrechnung §367");
		

		m_forderungVerrechnungPage.SetAuswahlModus(m_forderungAuswahlPage.GetAuswahlModus());
	

		// Unlike the tab dialog, the help here is tied to the wizard's own help component from
		// GetHelp().
		m_hilfe.SetHilfeParam("Hilfe zu 'Zahlung buchen'","Hilfestellung zur Buchung von Zahlungen in das Forderungskonto","Zahlung.neu",GetHelp());

		m_zahlungPage.ConnectDatumChanged(this,"OnZahldatumChanged()");

	}
	
	

	public void SetFokoInfo(IObjectInfo foko_info)
	{
		m_zahlungPage.SetFokoInfo(foko_info);
		m_forderungAuswahlPage.SetFokoInfo(foko_info);
		m_forderungVerrechnungPage.SetFokoInfo(foko_info);
	}
	
	
	public void GetZahlungInfo(IObjectInfo zahl_info) throws Exception
	{
		m_zahlungPage.GetZahlungInfo(zahl_info);
		
		// Same order as in the dialog: the selection mode is taken over before the ordering page
		// writes its allocation.
		m_forderungVerrechnungPage.AuswahlModusÜbernehmen();
		m_forderungVerrechnungPage.GetZahlungInfo(zahl_info);
		
	}
	

	public void OnZahldatumChanged()
	{
		m_forderungAuswahlPage.FälligkeitÜbernehmen(m_zahlungPage.GetZahlDatum());
	}
	

	/**
	 * Empty override, so switching pages triggers nothing here.
	 */
	public void OnCurrentPageChanged()
	{
	}


	public void OnZahlungExtraSpace( int x_off, int y_off, int width, int height)
	{
		super.OnExtraSpace(x_off,y_off,width,height);
	}

	public void OnZahlungNormalSpace()
	{
		super.OnNormalSpace();
	}

	/**
	 * Read from the payment page at call time, not stored in the wizard.
	 */
	public int GetWiederholungen()
	{
		return m_zahlungPage.GetWiederholungen();
	}
	
	public int GetIntervall()
	{
		return m_zahlungPage.GetIntervall();
	}
	
	public String GetBuchungstext()
	{
		return m_zahlungPage.GetBuchungstext();
	}	

}
