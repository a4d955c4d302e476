/*
 * Shows a two-page consent wizard for using a map service. The consent page shows HTML read from
 * the classpath and the second page explains how to switch the service off again. Next is
 * relabelled as agreement and Cancel as refusal, with the back button hidden. Advancing from the
 * consent page sets the flag that callers read through IsZugestimmt, and main runs the wizard on
 * its own and logs the result.
 */
package de.zenlatro.gui.fenster;

import de.zenlatro.config.local.LogHelper;
import de.zenlatro.core.helper.FileHelper;
import de.zenlatro.gui.fenster.pages.HtmlPage;
import de.zenlatro.swing.helper.SwingBasic;
import de.zenlatro.swing.widget.base.SwingMyWizard;

import java.awt.Dimension;
import java.awt.EventQueue;

public class DSGVOGeoMapsWizard extends SwingMyWizard {

	public static void main(final String[] args) throws Exception {
		
		SwingBasic.SetZenlatroStyle();
		SwingBasic.Init();
		
		// Runs the wizard on the event dispatch thread and waits for it. The flag is read once
		// Exec returns, then the JVM exits with status 0 either way.
		EventQueue.invokeAndWait(new Runnable()
		{
			@Override
			public void run() {

				DSGVOGeoMapsWizard zustimmung_wizard = new DSGVOGeoMapsWizard();
				zustimmung_wizard.Exec();
				
				LogHelper.Out("zustimmung: " + zustimmung_wizard.IsZugestimmt());
				
				System.exit(0);
			}
		});
	}


	/**
	 * Supplies the two page texts: the consent text from a classpath resource and the deactivation
	 * notice as an inline HTML string.
	 */
	static class HinweisFormatter {
		
		public static String GetZustimmungText()
		{
			return FileHelper.GetHtmlText("classpath:text/zustimmung_geomaps_dsgvo.html");
		}

		public static String GetWiderrufText()
		{
			return "<html><body style=\"font-family:Arial;\"><p style=\"margin-top:9px;margin-bottom:9px;font-weight:bold;font-size:1.2em;\">Deaktivierung von Apple Maps</p><hr/>"
					+ "<p style=\"margin-top:18px;\">Sie können jederzeit die Nutzung des Dienstes Apple Maps in Zenlatro beenden. "
					+ "Entfernen Sie dazu den Haken aus Apple Maps durch nochmaliges Klicken auf das Kontrollkästchen.</p></body></html>";
		}
	}
	
	
	HtmlPage			m_zustimmung_page = new HtmlPage();
	HtmlPage			m_widerruf_page = new HtmlPage();
	
	/**
	 * Becomes true only through next on the consent page and is never reset, so refusal reports
	 * false.
	 */
	boolean				m_zugestimmt = false;
	
	public DSGVOGeoMapsWizard()
	{
		InitPages();
	    setPreferredSize(new Dimension(700, 500));
	    SetToolbarHeight(32);
	}
	
	@Override
	protected void CheckButtonState() {		
	}
	
	private void InitPages()
	{
	    AddPage(m_zustimmung_page, "Zustimmung");
	    AddPage(m_widerruf_page, "Widerruf");
	    HideProgressbar();
			
		SetFrameTitel("Zustimmung zur Nutzung des Apple Maps Kartendienstes");

	    ReadZustimmungText();
	    ReadWiderspruchText();

		GetCancelButton().SetText("Ich stimme nicht zu");
		GetBackButton().SetVisible(false);
		GetNextButton().SetText("Ich stimme zu");
	}
	
	
	public void ReadWiderspruchText()
	{
		m_widerruf_page.SetHtmlText(HinweisFormatter.GetWiderrufText());
	}

	
	public void ReadZustimmungText()
	{
		m_zustimmung_page.SetHtmlText(HinweisFormatter.GetZustimmungText());
	}
	
	@Override
	protected void next()
	{
		// The identity check limits advancing to the consent page. On the second page Next does
		// nothing, and the button labels set here stay as they are.
		if(m_zustimmung_page == GetCurrentPage()) {
			super.next();
			
			GetCancelButton().SetVisible(false);
			GetBackButton().SetVisible(false);
			GetNextButton().SetText("Schließen");
			m_zugestimmt = true;
		}
	}
	
	public boolean IsZugestimmt() { return m_zugestimmt; }
	
	@Override
	public void OnFinish()
	{
		super.OnFinish();
	}
}
