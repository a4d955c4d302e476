/*
 * Builds a wizard that creates a Titel for a Forderungskonto. The constructor registers four pages
 * and connects two page signals, so the issue date flows from the Titel page to the claim page and
 * the claim selection flows to the enforcement-cost page. SetFokoInfo must run before the user
 * leaves the claim page, because next() reads m_foko there. Leaving that page adds or removes the
 * interest page, depending on whether any checked claim has flag 10035 false, and records the
 * choice in m_compute_zinsen. GetTitelInfo then copies each page's input into the target object.
 */
package de.zenlatro.gui.fenster;

import de.zenlatro.gui.fenster.pages.ForderungZinsenBuchenPage;
import de.zenlatro.gui.fenster.pages.TitelForderungPage;
import de.zenlatro.gui.fenster.pages.TitelPage;
import de.zenlatro.gui.fenster.pages.TitelVollstreckenPage;
import de.zenlatro.jpa.helper.PrefetchHelper;
import de.zenlatro.swing.widget.base.SwingMyWizard;

import java.util.ArrayList;
import java.util.List;

import persistent.IObjectInfo;

public class TitelWizard extends SwingMyWizard {
    TitelPage m_titelPage = new TitelPage();
    TitelForderungPage m_forderungPage = new TitelForderungPage();
    TitelVollstreckenPage m_vollstreckenPage = new  TitelVollstreckenPage();
    ForderungZinsenBuchenPage m_forderungZinsenPage = new ForderungZinsenBuchenPage();
    /**
     * Set only by next() when leaving the claim page; GetTitelInfo reads it to decide whether the
     * interest page's entries are taken over.
     */
    boolean m_compute_zinsen = false;
    /**
     * Null until SetFokoInfo is called; next() dereferences it whenever a checked claim lacks
     * interest data.
     */
    private IObjectInfo m_foko = null;

    public TitelWizard() {
        SetFrameTitel("Neuen Titel anlegen");
        AddPage(m_titelPage, "Aussteller");
        AddPage(m_forderungPage, "titul. Forderungen");
        AddPage(m_vollstreckenPage, "Vollstreckungskosten");
        AddPage(m_forderungZinsenPage, "Weitere Zinsen");
        // The handlers are named by string, so renaming OnAusstelldatumChanged or
        // OnForderungAuswahlChanged means changing these strings too.
        m_titelPage.ConnectAustelldatumChanged(this, "OnAusstelldatumChanged()");
        m_forderungPage.ConnectForderungChecked(this, "OnForderungAuswahlChanged()");
        // Called once directly so the dependent pages start from the current date and selection
        // instead of waiting for the first change signal.
        OnAusstelldatumChanged();
        OnForderungAuswahlChanged();

        m_hilfe.SetHilfeParam("Hilfe zu 'Neuer Titel'", "Hilfestellung zum Anlegen eines neuen Titels zu einem Forderungskonto", "Titel.neu",
                GetHelp());

    }

    @Override
    protected void next() {
        if (GetCurrentPage() == m_forderungPage) {     // wenn alle ernötigten Zinsen nicht ermittelt werden können, die Seite zum manuellen Eingeben anzeigen
            List<IObjectInfo> checked_forderungen = m_forderungPage.GetCheckedForderungen();
            // Example: three checked claims of which one has flag 10035 false gives a one-element
            // list, so the page is added with that claim and m_compute_zinsen becomes true; if
            // none is false, the page is removed.
            List<IObjectInfo> forderungen_ohne_zins = GetForderungenOhneZins(checked_forderungen);
            if (!forderungen_ohne_zins.isEmpty()) {
                AddPage(m_forderungZinsenPage, "Zinsen");
                m_forderungZinsenPage.SetForderungenOhneZins(forderungen_ohne_zins);
                m_forderungZinsenPage.InitAkte(m_foko.GetDatenObject(9906), m_titelPage.GetAktenzeichen());
                m_compute_zinsen = true;
            } else {
                RemovePage(m_forderungZinsenPage);
                m_compute_zinsen = false;
            }
        }
        // Pages are added or removed before advancing, so the base class navigates over the
        // updated page list.
        super.next();
    }
    private List<IObjectInfo> GetForderungenOhneZins(List<IObjectInfo> checkedForderungen) {
        // Requests flag 10035 for the whole list in one prefetch before the loop reads it claim by
        // claim.
        new PrefetchHelper().AddDataPrefetch(checkedForderungen, new int[]{10035});
        List<IObjectInfo> forderungen_ohne_zins = new ArrayList<IObjectInfo>();
        for (IObjectInfo forderung : checkedForderungen) {
            if (!forderung.GetDatenBool(10035)) {        // ohne die Zinsen ermitteln zu können...
                forderungen_ohne_zins.add(forderung);
            }
        }
        return forderungen_ohne_zins;
    }

    public void SetFokoInfo(IObjectInfo fokoInfo) {
        m_foko = fokoInfo;

        m_titelPage.SetFokoInfo(fokoInfo);
        m_forderungPage.SetFokoInfo(fokoInfo);
        m_vollstreckenPage.SetFokoInfo(fokoInfo);

        // Re-run after the pages received the account, so the claim page gets the date as the
        // Titel page now reports it.
        OnAusstelldatumChanged();
    }

    public void GetTitelInfo(IObjectInfo titelInfo) throws Exception {
        m_titelPage.GetTitelInfo(titelInfo);
        m_forderungPage.GetTitelInfo(titelInfo);
        m_vollstreckenPage.GetTitelInfo(titelInfo);
        // True only when the last next() from the claim page found claims whose interest could not
        // be computed.
        if(m_compute_zinsen) {
            m_forderungZinsenPage.ZinsenUebernehmen();
        }
    }

    public void OnAusstelldatumChanged() {
        m_forderungPage.AusstelldatumÜbernehmen(m_titelPage.GetAusstellDatum());
    }

    public void OnForderungAuswahlChanged() {
        m_vollstreckenPage.SetTitelForderungSet(m_forderungPage.GetTitelForderungSet());
    }
}
