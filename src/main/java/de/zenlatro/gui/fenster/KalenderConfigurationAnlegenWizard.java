/*
 * Runs a wizard that creates one calendar connection configuration. It starts on a selection page
 * whose buttons each record a flag and rebuild the page list so that only the matching
 * configuration page follows, then advance to it. GetCheckConfiguration later uses that flag to
 * ask the right page for its result. The Outlook page and its button are only wired up when
 * Config.IsWindows() is true.
 */
package de.zenlatro.gui.fenster;

import de.zenlatro.config.local.Config;
import de.zenlatro.gui.fenster.pages.AddressConfigNeuPage;
import de.zenlatro.gui.fenster.pages.KalenderConfigExchangeOAuth2Page;
import de.zenlatro.gui.fenster.pages.KalenderConfigExchangePage;
import de.zenlatro.gui.fenster.pages.KalenderConfigOutlookPage;
import de.zenlatro.jpa.importexport.BasicKalenderConnectionManager;
import de.zenlatro.swing.widget.base.SwingMyWizard;

public class KalenderConfigurationAnlegenWizard extends SwingMyWizard
{
    private static final long serialVersionUID = 1L;

    /**
     * The flags are negative, and the initial value 0 of m_current_flag means no type has been
     * chosen yet.
     */
    private static final int FLAG_OUTLOOK_NEU  = -1;
    private static final int FLAG_EXCHANGE_NEU = -2;
    /**
     * FLAG_CALDAV_NEU has the same value as FLAG_EXCHANGE_NEU, so a CalDAV choice reads its result
     * from m_kalenderConfigExchangePage. The two also cannot appear as separate case labels in one
     * switch.
     */
    private static final int FLAG_CALDAV_NEU   = FLAG_EXCHANGE_NEU;
    private static final int FLAG_EXCHANGE_OAUTH2_NEU   = -3;

    AddressConfigNeuPage           m_addressConfigNeuPage           = new AddressConfigNeuPage();
    KalenderConfigOutlookPage      m_kalenderConfigOutlookPage      = new KalenderConfigOutlookPage();
    KalenderConfigExchangePage     m_kalenderConfigExchangePage     = new KalenderConfigExchangePage();
    KalenderConfigExchangeOAuth2Page     m_kalenderConfigExchangeOAuth2Page     = new KalenderConfigExchangeOAuth2Page();

    /**
     * Set by the button handlers and read only by GetCheckConfiguration.
     */
    int                            m_current_flag                   = 0;

    public KalenderConfigurationAnlegenWizard()
    {
        SetFrameTitel("Datenaustausch konfigurieren");

        AddPage(m_addressConfigNeuPage, "neu");
        
        // Off Windows, the button is hidden and OnOutlookNeu is never connected, so
        // FLAG_OUTLOOK_NEU cannot be set.
        if (Config.IsWindows()) {
            AddPage(m_kalenderConfigOutlookPage, "Outlook");
            m_addressConfigNeuPage.ConnectOutlookButton(this, "OnOutlookNeu()");
        }
        else {
            m_addressConfigNeuPage.HideOutlookButton();
        }
        
        // All configuration pages start in the list, and each handler removes them and adds back
        // only the chosen one.
        AddPage(m_kalenderConfigExchangePage, "Exchange");
        AddPage(m_kalenderConfigExchangeOAuth2Page, "Exchange (OAuth2)");

        HideProgressbar();
        HideButtons();

        m_addressConfigNeuPage.ConnectExchangeButton(this, "OnExchangeNeu()");
        m_addressConfigNeuPage.ConnectExchangeOAuth2Button(this, "OnExchangeOAuth2Neu()");
        m_addressConfigNeuPage.ConnectCaldavButton(this, "OnCaldavNeu()");
    }

    @Override
    protected void next()
    {
        // This must be captured before super.next(), because afterwards the current page has
        // already changed.
        boolean von_erste_seite = GetCurrentPage() == m_addressConfigNeuPage;
        ShowButtons();
        super.next();
        if (von_erste_seite)
        {
            // The window is repacked only when leaving the selection page, since that is when the
            // buttons become visible and a configuration page first appears.
            pack();
        }
    }

    @Override
    protected void back()
    {
        // After a choice, back() can only return to the selection page, which navigates through
        // its own buttons.
        HideButtons();
        super.back();
    }

    public void OnOutlookNeu()
    {
        m_current_flag = FLAG_OUTLOOK_NEU;
        
        // All three pages are removed first so that choosing again after going back does not leave
        // an earlier choice in the sequence.
        RemovePage(m_kalenderConfigExchangePage);
        RemovePage(m_kalenderConfigOutlookPage);
        RemovePage(m_kalenderConfigExchangeOAuth2Page);
        
        AddPage(m_kalenderConfigOutlookPage, "Outlook");
        next();
    }

    public void OnExchangeNeu()
    {
        m_current_flag = FLAG_EXCHANGE_NEU;
        
        RemovePage(m_kalenderConfigExchangePage);
        RemovePage(m_kalenderConfigOutlookPage);
        RemovePage(m_kalenderConfigExchangeOAuth2Page);
        
        AddPage(m_kalenderConfigExchangePage, "Exchange");
        next();
    }

    public void OnExchangeOAuth2Neu()
    {
        m_current_flag = FLAG_EXCHANGE_OAUTH2_NEU;
        
        RemovePage(m_kalenderConfigExchangePage);
        RemovePage(m_kalenderConfigOutlookPage);
        RemovePage(m_kalenderConfigExchangeOAuth2Page);
        
        AddPage(m_kalenderConfigExchangeOAuth2Page, "Exchange (OAuth2)");
        next();
    }

    public void OnCaldavNeu()
    {
        m_current_flag = FLAG_CALDAV_NEU;
        
        RemovePage(m_kalenderConfigExchangePage);
        RemovePage(m_kalenderConfigOutlookPage);
        RemovePage(m_kalenderConfigExchangeOAuth2Page);
        
        AddPage(m_kalenderConfigExchangePage, "Exchange");
        next();
    }

    public BasicKalenderConnectionManager GetCheckConfiguration()
    {
        // For example, after OnCaldavNeu the flag is -2, which matches FLAG_EXCHANGE_NEU and
        // returns the configuration from the Exchange page.
        switch (m_current_flag)
        {
            case FLAG_EXCHANGE_OAUTH2_NEU:
                return m_kalenderConfigExchangeOAuth2Page.GetKalenderConfiguration();
            case FLAG_EXCHANGE_NEU:
                return m_kalenderConfigExchangePage.GetKalenderConfiguration();
            case FLAG_OUTLOOK_NEU:
                return m_kalenderConfigOutlookPage.GetKalenderConfiguration();
            default:
                break;
        }
        // Reached when no type button was pressed, so the flag is still 0.
        return null;
    }
}
