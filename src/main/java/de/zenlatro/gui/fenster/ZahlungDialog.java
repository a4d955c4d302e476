/*
 * Tab dialog for changing a payment that is already booked. Three pages show the payment, its
 * allocation to claims, and the order of settlement. SetFokoInfo and SetZahlungInfo push the same
 * objects into every page, while GetZahlungInfo reads back only from the payment page and the
 * ordering page. A date change on the payment page is passed to the allocation page as its due
 * date, and the ordering page receives the allocation page's selection mode.
 */
package de.zenlatro.gui.fenster;

import de.zenlatro.gui.fenster.pages.ForderungAuswahlPage;
import de.zenlatro.gui.fenster.pages.ForderungVerrechnungPage;
import de.zenlatro.gui.fenster.pages.ZahlungPage;
import de.zenlatro.swing.widget.base.SwingMyTabDialog;

import persistent.IObjectInfo;

public class ZahlungDialog extends SwingMyTabDialog {
	ZahlungPage m_zahlungPage= new ZahlungPage();
	ForderungAuswahlPage m_forderungAuswahlPage=  new ForderungAuswahlPage();
	ForderungVerrechnungPage m_forderungVerrechnungPage=  new ForderungVerrechnungPage();
	
	public ZahlungDialog()
	{
		super();
		SetFrameTitel("Zahlung bearbeiten");

		{
			AddPage(m_zahlungPage,"Zahlung");
			AddPage(m_forderungAuswahlPage,"Verrechnung");
			AddPage(m_forderungVerrechnungPage,"Reihenfolge");

		}
		
		

		m_forderungAuswahlPage.SetTitel("Zuordnung der Zahlung");
		m_forderungVerrechnungPage.SetAuswahlModus(m_forderungAuswahlPage.GetAuswahlModus());
	

		m_hilfe.SetHilfeParam("Hilfe zu 'Zahlung bearbeiten'","Hilfestellung zum Ändern einer in das Forderungskonto gebuchten Zahlung.","Zahlung.bearbeiten",m_hilfeButton);
		// The slot is named by a string, so renaming OnZahldatumChanged means changing this string
		// too.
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
		
		// The ordering page takes over the current selection mode before it writes into zahl_info;
		// an exception from either page reaches the caller.
		m_forderungVerrechnungPage.AuswahlModusÜbernehmen();
		m_forderungVerrechnungPage.GetZahlungInfo(zahl_info);
		
	}
	
	public void SetZahlungInfo(IObjectInfo zahl_info)
	{
		m_zahlungPage.SetZahlungInfo(zahl_info);
		m_forderungAuswahlPage.SetZahlungInfo(zahl_info);
		m_forderungVerrechnungPage.SetZahlungInfo(zahl_info);
		
		
		// Runs after every page was filled, so a payment that may not be edited is still shown,
		// only with disabled pages and a disabled OK button.
		if (!zahl_info.CheckRuleBearbeiten() )
		{
			SetPagesEnabled(false);
			m_ok_button.SetEnabled(false);
		}

	}
	
	
	public void OnZahldatumChanged()
	{
		m_forderungAuswahlPage.FälligkeitÜbernehmen(m_zahlungPage.GetZahlDatum());
	}
	

	protected void CheckSize()
	{
		if (GetCurrentPage() == m_zahlungPage )
			OnNormalSpace();
		else
			OnExtraSpace(0,0,0,50);
		
	}	


	
}
