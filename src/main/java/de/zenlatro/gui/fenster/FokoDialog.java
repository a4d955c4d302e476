/*
 * Edits an existing Forderungskonto in a tab dialog with a Name, a Gläubiger and a Schuldner page.
 * SetFokoInfo loads the account into all three pages. The account type read from the Name page
 * decides whether the two participant pages are shown and which titles and empty-list texts they
 * get. OnKontoTypChanged applies the same rules again whenever the type is changed on the Name
 * page. GetFokoInfo writes every page back into a given object.
 */
package de.zenlatro.gui.fenster;

import de.zenlatro.gui.fenster.pages.FokoGlaeubigerPage;
import de.zenlatro.gui.fenster.pages.FokoNamePage;
import de.zenlatro.gui.fenster.pages.FokoSchuldnerPage;
import de.zenlatro.swing.widget.base.SwingMyTabDialog;

import persistent.IObjectInfo;

public class FokoDialog extends SwingMyTabDialog 
{
	protected FokoNamePage 		 m_fokoNamePage 	= new FokoNamePage();
	protected FokoGlaeubigerPage m_fokoGläubigerPage = new FokoGlaeubigerPage();
	protected FokoSchuldnerPage  m_fokoSchuldnerPage 	= new FokoSchuldnerPage();
	
	public FokoDialog()
	{
		InitPage();
		
		this.SetFrameTitel("Forderungskonto bearbeiten");
		m_hilfe.SetHilfeParam("Hilfe zu 'Forderungskonto bearbeiten'", 
                 "Hilfestellung zum nachträglichen BEarbeiten eines Forderungskontos", 
                 "Foko.bearbeiten", m_hilfeButton);
	}
	
	private void InitPage()
	{
		AddPage(m_fokoNamePage, "Name");
		AddPage(m_fokoGläubigerPage, "Gläubiger");
		AddPage(m_fokoSchuldnerPage, "Schuldner");
		
		m_fokoNamePage.ConnectKontotypChanged(this, "OnKontoTypChanged()");
	}
	
	
	/**
	 * Order matters here: the participant pages get the Akte before InitKontoTyp sets their
	 * titles, and only afterwards receive the account itself.
	 */
	public void SetFokoInfo(IObjectInfo fokoInfo)
	{
		// The Akte is read from the account via selector 9906 and shared by both participant
		// pages.
		IObjectInfo akteinfo = fokoInfo.GetDatenObject(9906);
		
		m_fokoNamePage.SetFokoInfo(fokoInfo);
		m_fokoGläubigerPage.SetAkteInfo(akteinfo);
		m_fokoSchuldnerPage.SetAkteInfo(akteinfo);
		InitKontoTyp();
		m_fokoGläubigerPage.SetFokoInfo(fokoInfo);
		m_fokoSchuldnerPage.SetFokoInfo(fokoInfo);
		
		// When editing is not allowed, the data is still loaded but every page and the OK button
		// are disabled.
		if(!fokoInfo.CheckRuleBearbeiten())
		{
			SetPagesEnabled(false);
			m_ok_button.SetEnabled(false);
		}
	}
	
	/**
	 * Same branching as InitKontoTyp, but for types other than 2 it also calls BeteiligteFüllen on
	 * both pages, because the type changed after they were loaded.
	 */
	public void OnKontoTypChanged()
	{
		int typ = m_fokoNamePage.GetFokoTyp();
		
		// Type 2 clears both pages' check sets before removing the pages, so no stale participant
		// selection is kept.
		if(typ == 2)
		{
			m_fokoGläubigerPage.ClearCheckSet();
			m_fokoSchuldnerPage.ClearCheckSet();
			
			RemovePage(m_fokoGläubigerPage);
			RemovePage(m_fokoSchuldnerPage);
			CheckButtonState();
		}
		else if (typ == 1)
		{
			m_fokoSchuldnerPage.SetSchuldnerkontoTitel();
			m_fokoSchuldnerPage.SetLeerText("Keine Mandanten vorhanden");
			
			m_fokoGläubigerPage.SetSchuldnerkontoTitel();
			m_fokoGläubigerPage.SetLeerText("Keine Gegner vorhangen");
			
			AddPage(m_fokoGläubigerPage, "Gläubiger");
			AddPage(m_fokoSchuldnerPage, "Schuldner");
			
			m_fokoSchuldnerPage.BeteiligteFüllen();
			m_fokoGläubigerPage.BeteiligteFüllen();
			CheckButtonState();
		}
		else 
		{
			m_fokoSchuldnerPage.SetForderungskontoTitel();
			m_fokoSchuldnerPage.SetLeerText("Keine Gegner vorhanden");
			
			m_fokoGläubigerPage.SetForderungskontoTitel();
			m_fokoGläubigerPage.SetLeerText("Keine Mandanten vorhanden");
			
			AddPage(m_fokoGläubigerPage, "Gläubiger");
			AddPage(m_fokoSchuldnerPage, "Schuldner");
			
			m_fokoSchuldnerPage.BeteiligteFüllen();
			m_fokoGläubigerPage.BeteiligteFüllen();
			CheckButtonState();
		}
	}
	public void InitKontoTyp()
	{
		int typ = m_fokoNamePage.GetFokoTyp();
		
		if(typ == 2)
		{
			m_fokoGläubigerPage.ClearCheckSet();
			m_fokoSchuldnerPage.ClearCheckSet();
			
			RemovePage(m_fokoGläubigerPage);
			RemovePage(m_fokoSchuldnerPage);
			CheckButtonState();
		}
		else if (typ == 1)
		{
			m_fokoSchuldnerPage.SetSchuldnerkontoTitel();
			m_fokoSchuldnerPage.SetLeerText("Keine Mandanten vorhanden");
			
			m_fokoGläubigerPage.SetSchuldnerkontoTitel();
			m_fokoGläubigerPage.SetLeerText("Keine Gegner vorhangen");
			
			AddPage(m_fokoGläubigerPage, "Gläubiger");
			AddPage(m_fokoSchuldnerPage, "Schuldner");
			CheckButtonState();
		}
		else 
		{
			m_fokoSchuldnerPage.SetForderungskontoTitel();
			m_fokoSchuldnerPage.SetLeerText("Keine Gegner vorhanden");
			
			m_fokoGläubigerPage.SetForderungskontoTitel();
			m_fokoGläubigerPage.SetLeerText("Keine Mandanten vorhanden");
			
			AddPage(m_fokoGläubigerPage, "Gläubiger");
			AddPage(m_fokoSchuldnerPage, "Schuldner");
			
			CheckButtonState();
		}
	}
	
	/**
	 * Pages are written in order; if one throws, the exception propagates and the pages after it
	 * are not written.
	 */
	public void GetFokoInfo(IObjectInfo fokoInfo) throws Exception
	{
		m_fokoNamePage.GetFokoInfo(fokoInfo);
		m_fokoGläubigerPage.GetFokoInfo(fokoInfo);
		m_fokoSchuldnerPage.GetFokoInfo(fokoInfo);
	}
}
