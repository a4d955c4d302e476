/*
 * Wizard that opens on a choice page whose two callbacks decide what happens next. The XML branch
 * puts the XML page after the choice page and advances to it. The mobile branch creates or deletes
 * a mobile office database and then finishes. m_current_flag records the chosen branch, and
 * GetCheckConfiguration reads it afterwards. The navigation buttons stay hidden on the choice page
 * and appear once the wizard moves forward.
 */
package de.zenlatro.gui.fenster;

import de.zenlatro.gui.fenster.pages.CheckConfMobilePage;
import de.zenlatro.gui.fenster.pages.CheckConfigNeuPage;
import de.zenlatro.gui.fenster.pages.CheckConfigXmlPage;
import de.zenlatro.gui.verwaltung.SystemVerwaltung;
import de.zenlatro.jpa.network.helper.MobileDBHelper;
import de.zenlatro.jpa.network.sync.BaseCheckConfiguration;
import de.zenlatro.swing.widget.SwingMessageDialog;
import de.zenlatro.swing.widget.base.SwingMyWizard;

public class CheckConfigurationAnlegenWizard extends SwingMyWizard
{
	private static final long serialVersionUID = 1L;
	CheckConfigNeuPage m_checkConfigNeuPage= new CheckConfigNeuPage();
	CheckConfMobilePage m_checkConfigMobilePage=new CheckConfMobilePage();
	CheckConfigXmlPage m_checkConfigXmlPage=new CheckConfigXmlPage();
	
	/**
	 * Starts at 0 until a callback sets it to one of the negative FLAG constants.
	 */
	int m_current_flag=0;
	
	private static final int FLAG_XML_NEU=-1;
	private static final int FLAG_MOBILE_NEU=-2;
	
	public CheckConfigurationAnlegenWizard()
	{
		SetFrameTitel("Datenaustausch konfigurieren");
		
		AddPage(m_checkConfigNeuPage, "neu");
		AddPage(m_checkConfigXmlPage, "XML");
		AddPage(m_checkConfigMobilePage, "MOBILE");
	
		HideProgressbar();
		HideButtons();
		
		// The handlers are named by strings, so these strings must match the method names below.
		m_checkConfigNeuPage.ConnectNeuXml(this, "OnNeuXml()");
		m_checkConfigNeuPage.ConnectNeueMobileDB(this, "OnMobileDB()");
	}
	
	protected void next()
	{
		ShowButtons();
		super.next();
	}
	
	protected void back()
	{
		HideButtons();
		super.back();
	}
	
	
	public void OnNeuXml()
	{
		m_current_flag=FLAG_XML_NEU;
		// Both optional pages are removed and only the XML page is added again, so the XML page
		// follows the choice page whatever was chosen before.
		RemovePage(m_checkConfigMobilePage);
		RemovePage(m_checkConfigXmlPage);
		AddPage(m_checkConfigXmlPage,"XML");
		next();
	}
	
   public void OnMobileDB() 
   {
	   m_current_flag=FLAG_MOBILE_NEU;
   		RemovePage(m_checkConfigMobilePage);
   		RemovePage(m_checkConfigXmlPage);
   		AddPage(m_checkConfigMobilePage,"MOBILE");
   		// An existing mobile database is deleted, otherwise one is created; in both cases OnFinish
   		// is passed as the completion callback.
   		if (MobileDBHelper.IsMobileDatenbank())
   			SystemVerwaltung.DeleteMobileKanzleiMitNachfrageWennAkten(()->OnFinish());
   		else
   			SystemVerwaltung.CreateMobileKanzlei(()->OnFinish());
   }
   
	private void OnErrorAndFinish(Exception e)
	{
		SwingMessageDialog.Error(e);	
		OnFinish();
	}

	public BaseCheckConfiguration GetCheckConfiguration()
	{
		// Only the XML branch yields a configuration; any other flag, including 0 before a choice,
		// returns null.
		switch (m_current_flag)
		{
			case FLAG_XML_NEU:
				return m_checkConfigXmlPage.GetCheckConfiguration();
			default:return null;
		}
	}
}
