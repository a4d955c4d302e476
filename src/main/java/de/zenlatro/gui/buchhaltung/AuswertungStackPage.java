/*
 * Hosts six evaluation widgets in a stack and lets a sidebar list choose which one is shown,
 * alongside the sidebar in a split layout. When a sidebar entry is selected, the current widget is
 * deactivated and unhooked from the frame's print click, then the chosen widget is shown,
 * activated and hooked up. A Buchungskreis set on the page is passed to all six widgets, and
 * ExitAnwender clears it in each one. The same flag-to-widget mapping appears in three switches,
 * and any unknown flag falls back to the journal. m_is_auswertung_selected records whether a
 * selection has happened while the page was visible, so the first OnActivate carries one out.
 */
package de.zenlatro.gui.buchhaltung;

import de.zenlatro.gui.control.SideBarListControl;
import de.zenlatro.gui.control.SideBarParam;
import de.zenlatro.gui.rahmen.Rahmenfenster;
import de.zenlatro.jpa.buchhaltung.BuchungskreisProxy;
import de.zenlatro.swing.control.StackControl;
import de.zenlatro.swing.control.SwingMyAction;

import java.util.Date;
import java.util.LinkedList;
import java.util.List;

public class AuswertungStackPage extends Ui_AuswertungStackPage implements IBuchungPage {
		/**
		 * These flag values identify the sidebar entries and are matched in the switches of
		 * OnActivate, OnDeactivate and OnSidebarSelection, so a new report needs a case in all
		 * three.
		 */
		public static final int FLAG_BUCHUNGSJOURNAL = 1;
		public static final int FLAG_KONTOAUSZUG = 2;
		public static final int FLAG_SUMMEN_SALDEN = 3;
		public static final int FLAG_ERFOLGSRECHUNG = 4;
		public static final int FLAG_UMSATZSTEUER = 5;
		public static final int FLAG_NICHT_KONTIERTE_BUCHUNGEN = 6;

		SideBarListControl m_sidebar_control = new SideBarListControl(fm_KontenActionList);
		AuswertungJournalWidget m_auswertung_journal = new AuswertungJournalWidget();
		AuswertungKontoauszugWidget m_auswertung_kontoauszug = new AuswertungKontoauszugWidget();
		AuswertungSaldenWidget m_auswertung_salden = new AuswertungSaldenWidget();
		AuswertungGuVWidget m_auswertung_guv = new AuswertungGuVWidget();
		AuswertungSteuernWidget m_auswertung_steuern = new AuswertungSteuernWidget();
		AuswertungUnbekanntWidget m_auswertung_unbekannt = new AuswertungUnbekanntWidget();
		StackControl m_stackcontrol = new StackControl(fm_StackPanel);
		/**
		 * Becomes true only after a selection made while the page is visible; until then
		 * OnActivate runs a full selection before activating.
		 */
		boolean m_is_auswertung_selected = false;
		private BuchungskreisProxy m_buchungskreis;
		
		/**
		 * Holds one print action per widget, in the same order as the stack pages.
		 * GetPrintActionList returns this live list rather than a copy.
		 */
		private final List<SwingMyAction> m_print_action_list = new LinkedList<>();

		public AuswertungStackPage() {
				InitControl();
				InitSideBar();
				setDividerLocation (280);
		}
		
		private void InitControl ()
		{				
			// Each widget instance is registered once here; ShowPage later only switches between
			// these instances.
			m_stackcontrol.AddComponent (m_auswertung_journal, "Journal");
			m_stackcontrol.AddComponent (m_auswertung_kontoauszug, "Konto");
			m_stackcontrol.AddComponent (m_auswertung_salden, "Salden");
			m_stackcontrol.AddComponent (m_auswertung_guv, "GuV");
			m_stackcontrol.AddComponent (m_auswertung_steuern, "Steuern");
			m_stackcontrol.AddComponent (m_auswertung_unbekannt, "Nicht kontiert");
			
			// The handler is named in a string rather than a method reference, so renaming
			// OnSidebarSelection is not caught at compile time.
			m_sidebar_control.ConnectSelectionChanged (this, "OnSidebarSelection()", Object.class);
			
			// GetPrintAction is called once per widget here, so the list keeps these action
			// instances for the page's lifetime.
			m_print_action_list.add(m_auswertung_journal.GetPrintAction());
			m_print_action_list.add(m_auswertung_kontoauszug.GetPrintAction());
			m_print_action_list.add(m_auswertung_salden.GetPrintAction());
			m_print_action_list.add(m_auswertung_guv.GetPrintAction());
			m_print_action_list.add(m_auswertung_steuern.GetPrintAction());
			m_print_action_list.add(m_auswertung_unbekannt.GetPrintAction());
		}
		
		@Override
		public void SetBuchungskreis(BuchungskreisProxy buchungskreis)
		{
			// The page keeps its own reference only for GetLastChangeDate; each widget stores the
			// proxy on its own.
			m_buchungskreis = buchungskreis;
			
			m_auswertung_journal.SetBuchungskreis(buchungskreis);
			m_auswertung_kontoauszug.SetBuchungskreis (buchungskreis);
			m_auswertung_salden.SetBuchungskreis (buchungskreis);
			m_auswertung_guv.SetBuchungskreis (buchungskreis);
			m_auswertung_steuern.SetBuchungskreis(buchungskreis);
			m_auswertung_unbekannt.SetBuchungskreis(buchungskreis);
		}

		private void InitSideBar() {
				m_sidebar_control.AddSideParam(FLAG_BUCHUNGSJOURNAL, "Buchungsjournal",
						"Eine Aufstellung aller Buchungsvorgänge für einen einstellbaren Zeitraum des Buchungsjahrs.");				
				m_sidebar_control.AddSideParam(FLAG_KONTOAUSZUG, "Kontoauszug",
						"Eine Aufstellung aller Buchungsvorgänge nach Konten gruppiert für einen einstellbaren Zeitraum des Buchungsjahrs.");
				// The Summen u. Salden entry is kept so it can be passed to SetPrototype once all
				// entries exist.
				SideBarParam prototyp = m_sidebar_control.AddSideParam(FLAG_SUMMEN_SALDEN, "Summen u. Salden", 
						"Eine Summen- und Saldenübersicht über verschiedene Kontengruppen für einen einstellbaren Zeitraum des Buchungsjahrs.");
				m_sidebar_control.AddSideParam(FLAG_ERFOLGSRECHUNG, "Erfolgsrechnung",
						"Eine Erfolgsrechnung nach Konten oder Kontengruppen für einen einstellbaren Zeitraum des Buchungsjahrs.");
				m_sidebar_control.AddSideParam(FLAG_UMSATZSTEUER, "Umsatzsteuer",
						"Eine monatsweise oder auf das ganze Jahr bezogene Gegenüberstellung von Vorsteuer und Umsatzsteuer.");
				m_sidebar_control.AddSideParam(FLAG_NICHT_KONTIERTE_BUCHUNGEN, "Nicht kontierte Buchungen",
						"Eine Aufstellung aller Buchungen ohne Gegenkonto für einen einstellbaren Zeitraum des Buchungsjahrs.");

				// Preselecting the journal gives GetSelectedFlag a defined value before the first
				// activation.
				m_sidebar_control.SelectFlag(FLAG_BUCHUNGSJOURNAL);
				m_sidebar_control.SetPrototype(prototyp);
		}

		private void ExitSideBar() {
				m_sidebar_control.ClearObjectSet();
		}
		
		@Override
		public void OnActivate() 
		{
			// On the first activation, or after selections made only while hidden, the full
			// selection runs first. That selection already activates the chosen widget, so the
			// switch below activates it a second time.
			if (! m_is_auswertung_selected)
				OnSidebarSelection();
			
			int flag = m_sidebar_control.GetSelectedFlag();
			switch (flag)
			{
				case FLAG_KONTOAUSZUG:
					m_auswertung_kontoauszug.OnActivate();
					break;
				case FLAG_SUMMEN_SALDEN:
					m_auswertung_salden.OnActivate();
					break;
				case FLAG_ERFOLGSRECHUNG:
					m_auswertung_guv.OnActivate();
					break;
				case FLAG_UMSATZSTEUER:
					m_auswertung_steuern.OnActivate();
					break;
				case FLAG_NICHT_KONTIERTE_BUCHUNGEN:
					m_auswertung_unbekannt.OnActivate();
					break;
				case FLAG_BUCHUNGSJOURNAL:
				default:
					m_auswertung_journal.OnActivate();
			}
			
			// Sends the frame's print click to the OnPrint of whichever widget is now visible.
			Rahmenfenster.ConnectSinglePrintClick(GetCurrentPage(), "OnPrint()");
		}
		
		@Override
		public void OnDeactivate() 
		{
			int flag = m_sidebar_control.GetSelectedFlag();
			switch (flag)
			{
				case FLAG_KONTOAUSZUG:
					m_auswertung_kontoauszug.OnDeactivate();
					break;
				case FLAG_SUMMEN_SALDEN:
					m_auswertung_salden.OnDeactivate();
					break;
				case FLAG_ERFOLGSRECHUNG:
					m_auswertung_guv.OnDeactivate();
					break;
				case FLAG_UMSATZSTEUER:
					m_auswertung_steuern.OnDeactivate();
					break;
				case FLAG_NICHT_KONTIERTE_BUCHUNGEN:
					m_auswertung_unbekannt.OnDeactivate();
					break;
				case FLAG_BUCHUNGSJOURNAL:
				default:
					m_auswertung_journal.OnDeactivate();
			}
			
			// Removes every print click connection of the current widget when the page is left.
			Rahmenfenster.DisconnectAllSinglePrintClick(GetCurrentPage());
		}
		
		public void ExitAnwender() {
				m_buchungskreis = null;
				m_auswertung_journal.ExitAnwender();
				m_auswertung_kontoauszug.ExitAnwender();
				m_auswertung_salden.ExitAnwender();
				m_auswertung_guv.ExitAnwender();
				m_auswertung_steuern.ExitAnwender();
				m_auswertung_unbekannt.ExitAnwender();
		}

		public void InitAnwender() {
				OnSidebarSelection();
		}

		@Override
		public void OnCallback() {
		}
		
		private IBuchungPage GetCurrentPage ()
		{
			// The cast relies on every stack page implementing IBuchungPage, which holds for the
			// six widgets added in InitControl.
			return (IBuchungPage)m_stackcontrol.GetCurrentPage();			
		}

		public void OnSidebarSelection (Object obj) {
				OnSidebarSelection();
		}
		
		private void OnSidebarSelection ()
		{
			int flag = m_sidebar_control.GetSelectedFlag ();
			
			// The outgoing widget is deactivated before the new one is shown, so state it writes
			// back is stored first. For example, the tax widget saves its period to the
			// Buchungskreis before the next widget is activated.
			IBuchungPage old_page = GetCurrentPage();
			if (old_page != null)
			{
				old_page.OnDeactivate();			
				Rahmenfenster.DisconnectSinglePrintClick (GetCurrentPage());
			}
			
			switch (flag)
			{
				case FLAG_KONTOAUSZUG:
					ShowKontoauszug();
					break;
				case FLAG_SUMMEN_SALDEN:
					ShowSummenSalden();
					break;
				case FLAG_ERFOLGSRECHUNG:
					ShowErfolgsrechnung();
					break;
				case FLAG_UMSATZSTEUER:
					ShowUmsatzsteuer();
					break;
				case FLAG_NICHT_KONTIERTE_BUCHUNGEN:
					ShowNichtKontierte();
					break;
				case FLAG_BUCHUNGSJOURNAL:
				default:
					ShowBuchungsjournal();
			}
			
			// A selection made while hidden, for example from InitAnwender, leaves the flag false,
			// so the next OnActivate repeats the selection.
			if (isShowing())
				m_is_auswertung_selected = true;
			
			Rahmenfenster.ConnectSinglePrintClick(GetCurrentPage(), "OnPrint()");
		}
		
		private void ShowBuchungsjournal ()
		{
			m_stackcontrol.ShowPage (m_auswertung_journal);
			m_auswertung_journal.OnActivate();
		}

		private void ShowKontoauszug ()
		{
			m_stackcontrol.ShowPage (m_auswertung_kontoauszug);
			m_auswertung_kontoauszug.OnActivate();
		}
		
		private void ShowSummenSalden()
		{
			m_stackcontrol.ShowPage(m_auswertung_salden);
			m_auswertung_salden.OnActivate();
		}
		
		private void ShowErfolgsrechnung()
		{
			m_stackcontrol.ShowPage(m_auswertung_guv);
			m_auswertung_guv.OnActivate();
		}
		
		private void ShowUmsatzsteuer()
		{
			m_stackcontrol.ShowPage(m_auswertung_steuern);
			m_auswertung_steuern.OnActivate();
		}
		
		private void ShowNichtKontierte()
		{
			m_stackcontrol.ShowPage(m_auswertung_unbekannt);
			m_auswertung_unbekannt.OnActivate();
		}

		public Date GetLastChangeDate ()
		{
			if (m_buchungskreis != null)
				return m_buchungskreis.GetLastChange();
			// With no Buchungskreis, the current time is returned as the change date.
			return new Date();
		}

		public List<SwingMyAction> GetPrintActionList() {
			return m_print_action_list;
		}	
}
