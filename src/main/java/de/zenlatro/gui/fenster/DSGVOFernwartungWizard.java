/*
 * Shows a two-page consent wizard for remote maintenance, with the same page and button flow as
 * the other consent wizards. The consent page takes one of two classpath HTML templates, chosen by
 * a license check, and fills it with the account name and billing address from KanzleiDaten. The
 * second page is a fixed revocation notice. Pressing Next on the consent page moves to the notice,
 * leaves only a close button and sets the flag read by IsZugestimmt. GetVertragHtml returns the
 * same filled text without opening a window.
 */
package de.zenlatro.gui.fenster;

import de.zenlatro.config.local.LogHelper;
import de.zenlatro.core.helper.FileHelper;
import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.gui.fenster.pages.HtmlPage;
import de.zenlatro.jpa.helper.KanzleiDaten;
import de.zenlatro.jpa.verwaltung.LizenzVerwaltungCore;
import de.zenlatro.swing.helper.SwingBasic;
import de.zenlatro.swing.widget.base.SwingMyWizard;

import java.awt.Dimension;
import java.awt.EventQueue;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class DSGVOFernwartungWizard extends SwingMyWizard {

	public static void main(final String[] args) throws Exception {
		
		Date date = new MyCalendar(11000, 1, 1).GetDate();
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
		df.setTimeZone(TimeZone.getDefault());
		df.format(date);

		SwingBasic.SetZenlatroStyle();
		SwingBasic.Init();
		
		EventQueue.invokeAndWait(new Runnable()
		{
			@Override
			public void run() {

				DSGVOFernwartungWizard zustimmung_wizard = new DSGVOFernwartungWizard();
				zustimmung_wizard.Exec();
				
				LogHelper.Out("zustimmung: " + zustimmung_wizard.IsZugestimmt());
				
				System.exit(0);
			}
		});
	}


	static class HinweisFormatter {
		
		public static String GetZustimmungText()
		{
			String html_text = "";
			// The license check decides which template file is read. Both branches assign
			// html_text, so the empty initial value is never returned.
			if(LizenzVerwaltungCore.IsHaufe()) {
				html_text = FileHelper.GetHtmlText("classpath:text/zustimmung_fernwartung_dsgvo_haufe.html");
			} else {
				html_text = FileHelper.GetHtmlText("classpath:text/zustimmung_fernwartung_dsgvo_zenlatro.html");
			}

			// String.replace substitutes every occurrence. For example, "Kanzlei:
			// {{ACCOUNT_NAME}}" with the account name "Kanzlei A" becomes "Kanzlei: Kanzlei A". A
			// template without the placeholder stays unchanged, and a null value from KanzleiDaten
			// makes replace throw NullPointerException.
			html_text = html_text.replace("{{ACCOUNT_NAME}}", KanzleiDaten.GetKanzlei());
			html_text = html_text.replace("{{ACCOUNT_BILLINGADDRESS}}", KanzleiDaten.GetKanzleiAnschrift());
			return html_text;
		}

		public static String GetWiderrufText()
		{
			return "<html><body style=\"font-family:Arial;\"><p style=\"margin-top:9px;margin-bottom:9px;font-weight:bold;font-size:1.2em;\">Widerruf der Zustimmung zur Fernwartung</p><hr/>"
					+ "<p style=\"margin-top:18px;\">Sollten Sie keine Unterstützung durch Fernwartung mehr wünschen, "
					+ "können Sie Ihre Zustimmung für die Zukunft hier widerrufen. Entfernen Sie dazu den Haken aus "
					+ "Fernwartung durch nochmaliges Klicken auf das Kontrollkästchen.</p></body></html>";
		}
	}
	
	
	HtmlPage			m_zustimmung_page = new HtmlPage();
	HtmlPage			m_widerruf_page = new HtmlPage();
	
	/**
	 * Set to true only after advancing from the consent page. It is never reset, so refusing
	 * leaves it false.
	 */
	boolean				m_zugestimmt = false;
	
	public DSGVOFernwartungWizard()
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
			
		SetFrameTitel("Zustimmung zur Fernwartung durch Zenlatro");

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
		// Only a Next on the consent page changes anything. Pressing it on the revocation page
		// leaves the page, the buttons and the flag unchanged.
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


	/**
	 * Rebuilds the consent text on each call, so the account data is read when this is called and
	 * not when a wizard was created.
	 */
	public static String GetVertragHtml()
	{
		return HinweisFormatter.GetZustimmungText();
	}
}
