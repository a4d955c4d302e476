/*
 * A split page whose sidebar switches a stack among four views of a Buchungskreis: periods,
 * booking overview, totals and balances, and single account. The selected sidebar flag decides
 * which widget is shown and which widget receives OnActivate, OnDeactivate and OnCallback. The
 * period widget is the fallback for any other flag. Goto signals from the widgets lead to
 * OnGotoBuchungen or OnGotoKonto, which change the sidebar selection, show the target widget and
 * hand it the period or account.
 */
package de.zenlatro.gui.buchhaltung;

import de.zenlatro.gui.buchhaltung.param.GotoKontoParam;
import de.zenlatro.gui.control.SideBarListControl;
import de.zenlatro.gui.control.SideBarParam;
import de.zenlatro.gui.rahmen.Rahmenfenster;
import de.zenlatro.jpa.buchhaltung.BuchungskreisProxy;
import de.zenlatro.swing.control.StackControl;

import java.util.function.Consumer;

import javax.swing.JComponent;

import persistent.IObjectInfo;

public class KontenStackPage extends Ui_KontenStackPage implements IBuchungPage {
    /**
     * Sidebar flags; each switch below maps 2, 3 and 4 to their widgets and sends every other
     * value to the period widget.
     */
    public static final int FLAG_BUCHUNGSPERIODE = 1;
    public static final int FLAG_BUCHUNGEN = 2;
    public static final int FLAG_SUMMEN_U_SALDEN = 3;
    public static final int FLAG_KONTEN = 4;
    
    SideBarListControl m_sidebar_control = new SideBarListControl(fm_KontenActionList);
    BuchungperiodeWidget m_buchungperiode_widget = new BuchungperiodeWidget();
    KontoWidget m_konto_widget = new KontoWidget();
    SaldenWidget m_salden_widget = new SaldenWidget();
    BuchungUebersichtWidget m_buchung_uebersicht_widget = new BuchungUebersichtWidget();
    StackControl m_stackcontrol = new StackControl(fm_StackPanel);

    public KontenStackPage() {
        InitControl();
        InitSideBar();
        setDividerLocation(280);
    }

    /**
     * Besides passing the Buchungskreis on, this wires the goto signals. The period widget sends
     * an Integer period, while the overview and salden widgets send a GotoKontoParam. The handlers
     * are named by strings here, so renaming OnGotoBuchungen or OnGotoKonto needs these strings
     * changed as well.
     */
    @Override
    public void SetBuchungskreis(BuchungskreisProxy buchungskreis) {
        m_buchungperiode_widget.SetBuchungskreis(buchungskreis);
        m_konto_widget.SetBuchungskreis(buchungskreis);
        m_salden_widget.SetBuchungskreis(buchungskreis);
        m_buchung_uebersicht_widget.SetBuchungskreis(buchungskreis);
        
        m_buchungperiode_widget.ConnectGotoSignal(this, "OnGotoBuchungen()", Integer.class);
        m_buchung_uebersicht_widget.ConnectGotoSignal(this, "OnGotoKonto()", GotoKontoParam.class);
        m_salden_widget.ConnectGotoSignal(this, "OnGotoKonto()", GotoKontoParam.class);
    }

    private void InitControl() {
        // OnSidebarSelection is likewise connected by name.
        m_sidebar_control.ConnectSelectionChanged(this, "OnSidebarSelection()");
        m_stackcontrol.AddComponent(m_buchungperiode_widget, "BuchungPeriode");
        m_stackcontrol.AddComponent(m_salden_widget, "Salden");
        m_stackcontrol.AddComponent(m_buchung_uebersicht_widget, "Übersicht");
        m_stackcontrol.AddComponent(m_konto_widget, "Konto");
    }

    private void InitSideBar() {
        m_sidebar_control.AddSideParam(FLAG_BUCHUNGSPERIODE, "Buchungsperioden", 
            "Eine Übersicht über die Buchungsperioden in dem ausgewählten Buchungsjahr."
        );
        m_sidebar_control.AddSideParam(FLAG_BUCHUNGEN, "Buchungen", 
            "Eine Übersicht über alle Buchungen in einem einstellbaren Zeitraum des Buchungsjahrs."
        );
        m_sidebar_control.AddSideParam(FLAG_SUMMEN_U_SALDEN, "Summen u. Salden", 
            "Eine Übersicht über die Summen und Salden für einen einstellbaren Zeitraum des Buchungsjahrs."
        );
        // The Konten entry, added last, is the one handed to SetPrototype.
        SideBarParam prototype = m_sidebar_control.AddSideParam(FLAG_KONTEN, "Konten", 
            "Eine Übersicht der Buchungen auf ein bestimmtes Konto für einen einstellbaren Zeitraum des Buchungsjahrs."
        );

        // The period overview is selected at start.
        m_sidebar_control.SelectFlag(FLAG_BUCHUNGSPERIODE);
        m_sidebar_control.SetPrototype(prototype);
    }

    private void ExitSideBar() {
        m_sidebar_control.ClearObjectSet();
    }

    public void ExitAnwender() {
        m_buchung_uebersicht_widget.ExitAnwender();
        m_buchungperiode_widget.ExitAnwender();
        m_konto_widget.ExitAnwender();
        m_salden_widget.ExitAnwender();
    }

    /**
     * OnSidebarSelection runs first, so the page for the current flag is shown and activated
     * before the widgets get InitAnwender.
     */
    public void InitAnwender() {
        OnSidebarSelection();
        m_buchung_uebersicht_widget.InitAnwender();
        m_buchungperiode_widget.InitAnwender();
        m_konto_widget.InitAnwender();
        m_salden_widget.InitAnwender();
    }

    /**
     * Selects the Buchungen entry and shows the overview, then sets the period on the already
     * activated widget.
     */
    public void OnGotoBuchungen(Integer periode) {
        m_sidebar_control.SelectFlag(FLAG_BUCHUNGEN);
        ShowBuchungen();
        m_buchung_uebersicht_widget.SetPeriode(periode);
    }

    /**
     * Same order as OnGotoBuchungen: select Konten, show and activate the konto widget, then set
     * account and period.
     */
    public void OnGotoKonto(GotoKontoParam kontoparam) {
        int konto = kontoparam.GetKonto();
        int periode = kontoparam.GetPeriode();
        m_sidebar_control.SelectFlag(FLAG_KONTEN);
        ShowKonten();
        m_konto_widget.SetKonto(konto, periode);
    }

    @Override
    public void OnActivate() {
        // Print-click connections held for this page are dropped before the current widget is
        // activated.
        Rahmenfenster.DisconnectAllSinglePrintClick(this);
        int flag = m_sidebar_control.GetSelectedFlag();
        switch(flag) {
        case FLAG_BUCHUNGEN:
            m_buchung_uebersicht_widget.OnActivate();
            break;
        case FLAG_SUMMEN_U_SALDEN:
            m_salden_widget.OnActivate();
            break;
        case FLAG_KONTEN:
            m_konto_widget.OnActivate();
            break;
        default:
            m_buchungperiode_widget.OnActivate();
            break;
        }
    }

    @Override
    public void OnDeactivate() {
        int flag = m_sidebar_control.GetSelectedFlag();
        switch(flag) {
        case FLAG_BUCHUNGEN:
            m_buchung_uebersicht_widget.OnDeactivate();
            break;
        case FLAG_SUMMEN_U_SALDEN:
            m_salden_widget.OnDeactivate();
            break;
        case FLAG_KONTEN:
            m_konto_widget.OnDeactivate();
            break;
        default:
            m_buchungperiode_widget.OnDeactivate();
            break;
        }

    }

    @Override
    public void OnCallback() {
        int flag = m_sidebar_control.GetSelectedFlag();
        switch(flag) {
        case FLAG_BUCHUNGEN:
            m_buchung_uebersicht_widget.OnCallback();
            break;
        case FLAG_SUMMEN_U_SALDEN:
            m_salden_widget.OnCallback();
            break;
        case FLAG_KONTEN:
            m_konto_widget.OnCallback();
            break;
        default:
            m_buchungperiode_widget.OnCallback();
            break;
        }
    }

    /**
     * The current stack page is deactivated only if it implements IBuchungPage. Each Show* method
     * then shows the chosen widget and calls its OnActivate.
     */
    public void OnSidebarSelection() {
        int flag = m_sidebar_control.GetSelectedFlag();
        JComponent comp = m_stackcontrol.GetCurrentPage();
        if (comp instanceof IBuchungPage buchungPage)
            buchungPage.OnDeactivate();

        switch(flag) {
        case FLAG_BUCHUNGEN:
            ShowBuchungen();
            break;
        case FLAG_SUMMEN_U_SALDEN:
            ShowSusa();
            break;
        case FLAG_KONTEN:
            ShowKonten();
            break;
        default:
            ShowBuchungsperiode();
            break;
        }
    }

    private void ShowKonten() {
        m_stackcontrol.ShowPage(m_konto_widget);
        m_konto_widget.OnActivate();
    }

    private void ShowSusa() {
        m_stackcontrol.ShowPage(m_salden_widget);
        m_salden_widget.OnActivate();
    }

    private void ShowBuchungen() {
        m_stackcontrol.ShowPage(m_buchung_uebersicht_widget);
        m_buchung_uebersicht_widget.OnActivate();
    }

    private void ShowBuchungsperiode() {
        m_stackcontrol.ShowPage(m_buchungperiode_widget);
        m_buchungperiode_widget.OnActivate();
    }

    public void SelectBuchung(IObjectInfo buchung) {
        // A null booking is ignored.
        if (buchung != null)
            m_konto_widget.SelectBuchung(buchung);
    }

    public void ConnectBearbeitenClick(Consumer<GotoKontoParam> call) {
        // The consumer is passed straight to the konto widget.
        m_konto_widget.ConnectBearbeitenClick(call);
    }

}
