/*
 * Runs a wizard that sets up a data exchange connection. The first page offers one button per
 * connection type; pressing one rebuilds the page list so the chosen configuration page is the
 * only page after the first, then advances to it. The chosen type is kept in m_current_flag, which
 * GetCheckConfiguration uses to ask the matching page for its BasicAddressenConnectionManager.
 * Outlook is offered only on Windows. The wizard buttons stay hidden on the first page and are
 * shown on the second; next and back toggle them.
 */
package de.zenlatro.gui.fenster;

import de.zenlatro.config.local.Config;
import de.zenlatro.gui.fenster.pages.AddressConfigExchangeOAuth2Page;
import de.zenlatro.gui.fenster.pages.AddressConfigExchangePage;
import de.zenlatro.gui.fenster.pages.AddressConfigNeuPage;
import de.zenlatro.gui.fenster.pages.AddressConfigOutlookPage;
import de.zenlatro.jpa.importexport.BasicAddressenConnectionManager;
import de.zenlatro.swing.widget.base.SwingMyWizard;

public class AdressConfigurationAnlegenWizard extends SwingMyWizard {
	private static final long serialVersionUID = 1L;
	/**
	 * Negative markers for the chosen connection type; m_current_flag stays 0 until a type button
	 * is pressed.
	 */
	private final static int FLAG_OUTLOOK_NEU = -1;
	private final static int FLAG_EXCHANGE_NEU = -2;
	private final static int FLAG_CALDAV_NEU = -2;
	private final static int FLAG_EXCHANGE_OAUTH2_NEU = -3;

	AddressConfigNeuPage m_addressConfigNeuPage = new AddressConfigNeuPage();
	AddressConfigOutlookPage m_addressConfigOutlookPage = new AddressConfigOutlookPage();
	AddressConfigExchangePage m_addressConfigExchangePage = new AddressConfigExchangePage();
	AddressConfigExchangeOAuth2Page m_addressConfigExchangeOAuth2Page = new AddressConfigExchangeOAuth2Page();

	int m_current_flag = 0;

	public AdressConfigurationAnlegenWizard() {
		SetFrameTitel("Datenaustausch konfigurieren");
		AddPage(m_addressConfigNeuPage, "neu");
		if (Config.IsWindows()) {
			AddPage(m_addressConfigOutlookPage, "Outlook");
			// The handlers are named by string, so renaming these public methods means changing
			// these strings as well.
			m_addressConfigNeuPage.ConnectOutlookButton(this, "OnOutlookNeu()");
		} else {
			m_addressConfigNeuPage.HideOutlookButton();
		}
		AddPage(m_addressConfigExchangePage, "Exchange");
		AddPage(m_addressConfigExchangeOAuth2Page, "Exchange (OAuth2)");
		// The first page moves forward through its own type buttons, so the progress bar and the
		// wizard buttons start hidden.
		HideProgressbar();
		HideButtons();

		m_addressConfigNeuPage.ConnectExchangeButton(this, "OnExchangeNeu()");
		m_addressConfigNeuPage.ConnectExchangeOAuth2Button(this, "OnExchangeOAuth2Neu()");
		m_addressConfigNeuPage.ConnectCaldavButton(this, "OnCaldavNeu()");
	}

	@Override
	protected void next() {
		ShowButtons();
		// Captured before super.next() changes the current page, so the window is repacked only on
		// the step away from the first page, to fit the chosen configuration page.
		boolean von_erste_seite = GetCurrentPage() == m_addressConfigNeuPage; 
		super.next();
		if (von_erste_seite) {
			pack();	
		}
	}

	@Override
	protected void back() {
		// Going back from the single configuration page returns to the selection page, whose own
		// buttons take the place of the wizard's.
		HideButtons();
		super.back();
	}

	public void OnOutlookNeu() {
		m_current_flag = FLAG_OUTLOOK_NEU;
		// Removing all option pages and re-adding only the chosen one leaves it as the sole page
		// after the first, whatever was chosen before, so next() lands on it. Removing it before
		// adding it keeps it from being added twice.
		RemovePage(m_addressConfigExchangePage);
		RemovePage(m_addressConfigExchangeOAuth2Page);
		RemovePage(m_addressConfigOutlookPage);
		AddPage(m_addressConfigOutlookPage, "Outlook");
		next();
	}

	public void OnExchangeNeu() {
		m_current_flag = FLAG_EXCHANGE_NEU;
		RemovePage(m_addressConfigExchangePage);
		RemovePage(m_addressConfigExchangeOAuth2Page);
		RemovePage(m_addressConfigOutlookPage);
		AddPage(m_addressConfigExchangePage, "Exchange");
		next();
	}

	public void OnExchangeOAuth2Neu() {
		m_current_flag = FLAG_EXCHANGE_OAUTH2_NEU;
		RemovePage(m_addressConfigExchangePage);
		RemovePage(m_addressConfigExchangeOAuth2Page);
		RemovePage(m_addressConfigOutlookPage);
		AddPage(m_addressConfigExchangeOAuth2Page, "Exchange (OAuth2)");
		next();
	}

	public void OnCaldavNeu() {
		m_current_flag = FLAG_CALDAV_NEU;
		// CalDAV reuses the Exchange page; only the Exchange and Outlook pages are removed here.
		RemovePage(m_addressConfigExchangePage);
		RemovePage(m_addressConfigOutlookPage);
		AddPage(m_addressConfigExchangePage, "Exchange");
		next();
	}

	public BasicAddressenConnectionManager GetCheckConfiguration() {
		// Returns null while no type has been chosen (flag 0). A CalDAV choice stores -2, the same
		// value as FLAG_EXCHANGE_NEU, so it returns the configuration of the Exchange page that
		// OnCaldavNeu shows.
		switch (m_current_flag) {
		case FLAG_OUTLOOK_NEU:
			return m_addressConfigOutlookPage.GetAddressConfiguration();
		case FLAG_EXCHANGE_NEU:
			return m_addressConfigExchangePage.GetAddressConfiguration();
		case FLAG_EXCHANGE_OAUTH2_NEU:
			return m_addressConfigExchangeOAuth2Page.GetAddressConfiguration();
		default:
			return null;
		}
	}

}
