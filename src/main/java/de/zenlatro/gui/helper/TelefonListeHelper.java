/*
 * Opens telephone-entry dialogs and manages one shared call-list window. Each entry method builds
 * its own TelefonEintragDialog, fills it with a default or existing TelefonEintragResult and runs
 * it with Exec. The list methods go through a singleton created on first use, which holds at most
 * one TelefonListeDialog: it creates and registers that window when it is missing, or restores and
 * raises it when it exists. Closing it, through the dialog's close callback, TelefonDialogAus or
 * CloseTelefonListe, unregisters and disposes the window and clears the reference, so the next
 * list call builds a fresh one. Deleting and completing entries are handed straight to
 * PersonVerwaltung.
 */
package de.zenlatro.gui.helper;

import de.zenlatro.core.config.AnsichtConfig;
import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.gui.fenster.TelefonEintragDialog;
import de.zenlatro.gui.fenster.TelefonListeDialog;
import de.zenlatro.gui.rahmen.Rahmenfenster;
import de.zenlatro.gui.verwaltung.PersonVerwaltung;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.param.TelefonEintragResult;

import java.awt.Window;
import java.util.List;

import persistent.IObjectInfo;

public class TelefonListeHelper {
	
	/**
	 * Set on the first GetTelefonListeHelper call and never reset, so non-null means some list
	 * operation has already run in this process.
	 */
	private static TelefonListeHelper m_helper_singleton = null;
	
	/**
	 * The single open list window, or null when none exists; only ShowTelefonDialogIntern sets it
	 * and only OnTelefonDialogClosed clears it.
	 */
	private TelefonListeDialog m_telefon_dialog = null;
	
	private TelefonListeHelper()
	{
	}

	
	/**
	 * Person wird als Anrufer angezeigt.
	 * @param person
	 */
	public static void TelefonEintragPersonNeu(Window parent,final IObjectInfo person)
	{
		TelefonEintragDialog dialog = new TelefonEintragDialog(parent);
		dialog.SetEintrag(GetNeuEintrag());
		dialog.SetTelefonAnrufPersonNeu(person);
		dialog.Exec();
	}
	
	/**
	 * Neuer Telefoneintrag zu einer Akte.
	 * @param akte
	 */
	public static void TelefonEintragAkteNeu(Window parent,final IObjectInfo akte)
	{
		TelefonEintragDialog dialog = new TelefonEintragDialog(parent);
		dialog.SetEintrag(GetNeuEintrag());
		dialog.SetTelefonAnrufAkteNeu(akte);
		
		dialog.Exec();
	}
	
	public static void TelefonEintragNeu(Window parent)
	{
		TelefonEintragDialog dialog = new TelefonEintragDialog(parent);
		dialog.SetEintrag(GetNeuEintrag());
		dialog.Exec();
	}
	
	
	public static TelefonEintragResult GetNeuEintrag()
	{
		// A new entry starts with the null UID, the current date-time, the logged-in editor as
		// both recorder and recipient, status 0 and priority 2.
		TelefonEintragResult eintrag = new TelefonEintragResult(ZenlatroUID.NullID());
		eintrag.set_anruf_datum(MyCalendar.currentDateTime());
		eintrag.set_aufgenommen_von(Network.GetClientManager().GetAnmeldeBearbeiter());
		eintrag.set_anruf_für(Network.GetClientManager().GetAnmeldeBearbeiter());
		eintrag.set_status(0);
		eintrag.set_prio(2);
		return eintrag;
	}
		
	
	public static void TelefonEintragBearbeiten(Window parent,IObjectInfo anruf)
	{
		TelefonEintragResult eintrag = new TelefonEintragResult(anruf);
		
		TelefonEintragBearbeiten(parent,eintrag);
	}
	
	public static void TelefonEintragBearbeiten(Window parent,TelefonEintragResult eintrag)
	{
		TelefonEintragDialog dialog = new TelefonEintragDialog(parent);
		dialog.SetEintrag(eintrag);
		
		dialog.Exec();
	}
	
	private static TelefonListeHelper GetTelefonListeHelper()
	{
		// Created lazily on first use; the same instance then serves every later call.
		if(m_helper_singleton == null)
		{
			m_helper_singleton = new TelefonListeHelper();
		}
		
		return m_helper_singleton;
	}
	
	
	public static void ShowAnrufListe()
	{
		GetTelefonListeHelper().ShowAnrufListeIntern();
	}
	
	public static void BearbeiteAnruf(IObjectInfo anrufinfo)
	{
		EditTelefonEintrag(anrufinfo);
	}
	
	public static void ShowAnruf(IObjectInfo anrufinfo)
	{
		ShowTelefonEintrag(anrufinfo);
	}
	
	public static void LoescheAnruf(IObjectInfo anrufinfo)
	{
		PersonVerwaltung.TelefonEintragLoeschen(anrufinfo);
	}
	
	public static void LoescheAnrufe(List<IObjectInfo> anrufe_liste)
	{
		PersonVerwaltung.TelefonEinträgeLoeschen(anrufe_liste);
	}
	
	public static void ErledigeAnruf(IObjectInfo anrufinfo)
	{
		PersonVerwaltung.TelefonEintragErledigen(anrufinfo);
	}
	
	public static void ErledigeAnrufe(List<IObjectInfo> anruf_liste)
	{
		PersonVerwaltung.TelefonEinträgeErledigen(anruf_liste);
	}
	
	public static void ShowNeuerTelefonAnruf()
	{
		GetTelefonListeHelper().ShowNeuerTelefonAnrufIntern();
	}
	
	public static void ShowTelefonSuche()
	{
		GetTelefonListeHelper().ShowTelefonSucheIntern();
	}
	
	/**
	 * Öffnet die Telefonliste zum Anzeigen von Anrufen.
	 */
	public static void ShowTelefonDialog() 
	{
		// The first list call of a run finds no helper yet and restores the last saved view
		// through SetLastEinstellung; later calls only create or raise the window and leave its
		// contents as they are.
		if(m_helper_singleton != null)
			GetTelefonListeHelper().ShowTelefonDialogIntern();
		else
			GetTelefonListeHelper().ShowTelefonDialogLast();
	}
	
	/**
	 * Schließt den Telefon-Dialog und gibt Resourcen frei.
	 */
	public static void CloseTelefonListe()
	{
		// Checking the field directly, not through GetTelefonListeHelper, avoids creating a helper
		// only to find there is nothing to close.
		if(m_helper_singleton != null
				&& m_helper_singleton.m_telefon_dialog != null)
		{
			m_helper_singleton.OnTelefonDialogClosed();
		}
	}
	
	
	private void ShowAnrufListeIntern()
	{
		ShowTelefonDialogIntern();
		
		// Safe to dereference because ShowTelefonDialogIntern has just ensured the window exists;
		// the same holds on the other Intern methods that follow it.
		m_telefon_dialog.SetAnrufListe();
	} 
	
	/**
	 * Stellt den Telefon-Dialog sicher und zeigt Ihn an.
	 */
	private void ShowNeuerTelefonAnrufIntern()
	{
		ShowTelefonDialogIntern();
	}
	
	public void ShowNeuerTelefonAnrufIntern(final IObjectInfo person)
	{
		ShowTelefonDialogIntern();
	}
	
	/**
	 * Zeigt den Telefon-Dialog mit der letzten Einstellung an.
	 */
	private void ShowTelefonDialogLast()
	{
		ShowTelefonDialogIntern();
		
		m_telefon_dialog.SetLastEinstellung();
	}
	
	
	private void ShowTelefonSucheIntern()
	{
		ShowTelefonDialogIntern();
		
		m_telefon_dialog.SetTelefonNummern();
	}
	
	/**
	 * Erzeugt den Telefon-Dialog wenn er nicht existiert und zeigt Ihn an.
	 */
	private void ShowTelefonDialogIntern()
	{
		if(m_telefon_dialog == null)
		{
			// ConnectClosed binds the callback by the method name string, so renaming
			// OnTelefonDialogClosed silently breaks cleanup when the user closes the window.
			m_telefon_dialog = new TelefonListeDialog(null);
			m_telefon_dialog.ConnectClosed(this,"OnTelefonDialogClosed");
			
			// A saved window position is applied only when the configuration says it would be
			// visible.
			if(AnsichtConfig.GetAnsichtConfig().IsVisibleFensterPos(m_telefon_dialog))
				AnsichtConfig.GetAnsichtConfig().ReadFensterPos(m_telefon_dialog);
			
			m_telefon_dialog.setVisible(true);
			
			
			// Registered with the main frame under "Anrufliste"; OnTelefonDialogClosed removes it
			// again before disposing.
			Rahmenfenster.GetRahmenfenster().AddFenster(m_telefon_dialog,"Anrufliste");
		}
		else
		{
			// A minimised window is restored first, because toFront alone does not de-iconify it.
			if(m_telefon_dialog.getState() == java.awt.Frame.ICONIFIED)
				m_telefon_dialog.setState(java.awt.Frame.NORMAL);
			
			m_telefon_dialog.toFront();
			m_telefon_dialog.SetExpand();
		}
	}
	
	/**
	 * Telefon-Dialog ausblenden und schließen.
	 */
	public void TelefonDialogAus()
	{
		if(m_telefon_dialog != null)
			m_telefon_dialog.setVisible(false);
		// Runs even when no window exists; the null check inside turns that case into a no-op.
		OnTelefonDialogClosed();
	}
	
	public void OnTelefonDialogClosed()
	{
		if(m_telefon_dialog != null)
		{
			Rahmenfenster.GetRahmenfenster().RemoveFenster(m_telefon_dialog);
			
			m_telefon_dialog.dispose();
			// Clearing the reference after dispose is what makes the next ShowTelefonDialogIntern
			// build a new window instead of raising a disposed one.
			m_telefon_dialog = null;
		}
	}
	
	/**
	 * Öffnet die Telefonliste wählt den Eintrag aus und zeigt Ihn an.
	 * @param eintrag
	 */
	public static void ShowTelefonEintrag(final IObjectInfo eintrag)
	{
		// GetTelefonListeHelper runs here first, so m_helper_singleton used directly below is
		// already non-null; the window is created only if it is missing.
		if(GetTelefonListeHelper().m_telefon_dialog == null)
			GetTelefonListeHelper().ShowAnrufListeIntern();
				
		m_helper_singleton.m_telefon_dialog.ShowAnruflisteTelefonEintrag(eintrag);
		
		m_helper_singleton.m_telefon_dialog.SetAnrufListe();
		
		m_helper_singleton.m_telefon_dialog.toFront();	
	}
	
	/**
	 * Öffnet die Telefonliste, wählt den Eintrag aus und öffnet den Bearbeitungsdialog. 
	 * @param eintrag
	 */
	public static void EditTelefonEintrag(final IObjectInfo eintrag)
	{	
		if(GetTelefonListeHelper().m_telefon_dialog == null)
			GetTelefonListeHelper().ShowAnrufListeIntern();
		
		m_helper_singleton.m_telefon_dialog.EditAnruflisteTelefonEintrag(eintrag);
		m_helper_singleton.m_telefon_dialog.SetAnrufListe();
			
		m_helper_singleton.m_telefon_dialog.toFront();	
	}

	
	/**
	 * Person wird als Anrufer angezeigt.
	 * @param person
	 */
	public static void EditTelefonEintragPersonNeu(final IObjectInfo person)
	{
		// The main frame serves as parent, so callers without a window of their own can start a
		// new entry.
		TelefonEintragPersonNeu(Rahmenfenster.GetRahmenfenster(),person);
	}
	
	/**
	 * Neuer Telefoneintrag zu einer Akte.
	 * @param akte
	 */
	public static void EditTelefonEintragAkteNeu(final IObjectInfo akte)
	{
		TelefonEintragAkteNeu(Rahmenfenster.GetRahmenfenster(),akte);
	}
	
	public static void EditTelefonEintragNeu()
	{
		TelefonEintragNeu(Rahmenfenster.GetRahmenfenster());
	}
}
