/*
 * Shows a two-page consent wizard for data processing. The first page shows HTML read from the
 * classpath and the second shows a fixed notice on the right to object. The constructor adds both
 * pages and relabels the buttons so that Next means agree and Cancel means refuse. Advancing from
 * the first page sets the flag that callers read through IsZugestimmt, and main runs the wizard on
 * its own and logs that flag.
 */
package de.zenlatro.gui.fenster;

import de.zenlatro.config.local.LogHelper;
import de.zenlatro.core.helper.FileHelper;
import de.zenlatro.gui.fenster.pages.HtmlPage;
import de.zenlatro.swing.helper.SwingBasic;
import de.zenlatro.swing.widget.base.SwingMyWizard;

import java.awt.Dimension;
import java.awt.EventQueue;

public class DSGVODatenverarbeitungWizard extends SwingMyWizard {

	public static void main(final String[] args) throws Exception {
		
		SwingBasic.SetZenlatroStyle();
		SwingBasic.Init();
		
		// invokeAndWait runs the wizard on the event dispatch thread and blocks main until the
		// runnable ends. The consent flag is read after Exec returns, and System.exit ends the JVM
		// with status 0 whether or not consent was given.
		EventQueue.invokeAndWait(new Runnable()
		{
			@Override
			public void run() {

				DSGVODatenverarbeitungWizard zustimmung_wizard = new DSGVODatenverarbeitungWizard();
				zustimmung_wizard.Exec();
				
				LogHelper.Out("zustimmung: " + zustimmung_wizard.IsZugestimmt());
				
				System.exit(0);
			}
		});
	}


	static class HinweisFormatter {
		
		public static String GetZustimmungText()
		{
			return FileHelper.GetHtmlText("classpath:text/zustimmung_datenverarbeitung_dsgvo.html");
		}

		public static String GetWiderrufText()
		{
			return "<html><body style=\"font-family:Arial;font-size:1.1em;\"><p style=\"margin-top:9px;margin-bottom:9px;font-weight:bold;font-size:1.2em;\">Widerspruchsrecht gem. Artikel 21 DSGVO</p><hr/>"
					+ "<p style=\"margin-top:18px;\">Sie haben jederzeit das Recht, der Verarbeitung Ihrer personenbezogenen Daten zu widersprechen."
					+ " Geben Sie dazu im Befehlsfenster oben rechts den Befehl \u201e<span style=\"font-weight:bold;color:#2b5782\">Widerspruch Datenverarbeitung</span>\u201c ein."
					+ " Der Aufruf dieses Befehls setzt Systemrechte an Zenlatro voraus.</p>"
					+ "<p style=\"margin-top:18px;\">Bitte beachten Sie, dass Zenlatro die Datenverarbeitung für den ordnungsgemäßen Betrieb benötigt. Sofern Sie den Widerspruch erklären, "
					+ "ist die Benutzung von Zenlatro nach erneuter Anmeldung daher erst dann wieder möglich, wenn erneut "
					+ "die Zustimmung zur Datenverarbeitung erklärt wird. Zenlatro wird Sie bei der erneuten Anmeldung daher nach dieser Zustimmung fragen.</p></body></html>";
		}
	}
	
	
	HtmlPage			m_zustimmung_page = new HtmlPage();
	HtmlPage			m_widerruf_page = new HtmlPage();
	
	/**
	 * Starts false and only next sets it to true. It is never reset, so a wizard closed through
	 * the refuse button reports false.
	 */
	boolean				m_zugestimmt = false;
	
	public DSGVODatenverarbeitungWizard()
	{
		InitPages();
	    setPreferredSize(new Dimension(700, 500));
	    SetToolbarHeight(32);
	}
	
	@Override
	protected void CheckButtonState() {		
	}
	
	/**
	 * Both pages are added first and their HTML is set afterwards through the same field
	 * references. The back button stays hidden, so the user cannot return from the notice to the
	 * consent page.
	 */
	private void InitPages()
	{
	    AddPage(m_zustimmung_page, "Zustimmung");
	    AddPage(m_widerruf_page, "Widerruf");
	    HideProgressbar();
			
		SetFrameTitel("Zustimmung zur Datenverarbeitung gem. Art. 15 DSGVO");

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
		// Compares by identity, so only a Next from the consent page advances and records consent.
		// On the notice page this override does nothing and super.next is not called.
		if(m_zustimmung_page == GetCurrentPage()) {
			super.next();
			
			// Once consent is given, only a close button remains, so the user cannot withdraw
			// inside this dialog.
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
