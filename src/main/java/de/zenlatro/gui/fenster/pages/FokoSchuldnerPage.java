/*
 * Lets the user tick, among the parties to a file, the debtors for an account, as either the
 * opposing side or the own clients. The constructor reads two role texts from system templates.
 * SetForderungskontoTitel and SetSchuldnerkontoTitel pick one of them as the preset role and
 * refill the list. SetFokoInfo ticks the persons already stored. GetFokoInfo writes the ticked
 * persons back and passes every listed person to DoCallback. On activation with an empty list, the
 * user is asked once whether to add a party; if one is added, the list is refilled and fully
 * ticked.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.config.local.LogHelper;
import de.zenlatro.core.helper.ZenlatroObjectException;
import de.zenlatro.core.message.Ergebnis;
import de.zenlatro.core.message.MessageInfo;
import de.zenlatro.core.message.Modus;
import de.zenlatro.core.signal.TimerControl;
import de.zenlatro.gui.verwaltung.PersonVerwaltung;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.swing.widget.SwingMessageDialog;

import java.util.LinkedList;
import java.util.List;

import persistent.IObjectInfo;

public class FokoSchuldnerPage extends BeteiligteCheckPage
{
// Attribute
	protected String 					m_mandant = "";
	/**
	 * Role texts read once in the constructor; each title setter copies one of them into the
	 * inherited preset m_beteiligung_voreinstellung.
	 */
	protected String 					m_gegner = "";

	private String 						m_titel = "";
	/**
	 * Set once the empty-list question has been shown, so OnPageActivate asks at most once for
	 * each page instance.
	 */
	private boolean 					m_hinweis = false;
	/**
	 * Chooses which question OnPageActivate shows; true matches the constructor's opponent preset
	 * until SetSchuldnerkontoTitel switches it.
	 */
	private boolean						m_is_gegner = true;

// MessageInfos
	protected static MessageInfo me_neuer_gegner()
	{
		// A new MessageInfo is built on each call; OnPageActivate treats Ergebnis.Button1 as
		// consent to start adding a party.
		return (new MessageInfo(
		"Schuldner (Gegner) zuordnen",
		"Diese Akte enthält noch keine Gegner, die als Gläubiger in Frage kommen. " +
		"Möchten Sie jetzt einen Gegner an der Akte beteiligen?",
		"Gegner beteiligen",
		"Abbruch",
		Modus.Frage,
		"Es startet ein Assistent, der einen Gegner an der Akte beteiligt",
		"Es wird kein Gegner hinzugefügt."));
	}

	/**
	 * Shown instead of me_neuer_gegner when m_is_gegner is false.
	 */
	protected static MessageInfo me_neuer_mandant()
	{
		return (new MessageInfo(
		"Gläubiger (Mandanten) zuordnen",
		"Diese Akte enthält noch keine Mandanten, die als Gläubiger in Frage kommen. " +
		"Möchten Sie jetzt einen Mandanten an der Akte beteiligen?",
		"Mandant beteilligen",
		"Abbruch",
		Modus.Frage,
		"Es startet ein Assistent, der einen Mandanten an der Akte beteiligt",
		"Es wird kein Mandant hinzugefügt."));
	}

	public FokoSchuldnerPage()
	{
	// Voreinstellungen, die gleich bleiben
		IObjectInfo gegnerInfo = Network.GetClientManager().GetSysVorlage(109, 1);
		IObjectInfo mandantInfo = Network.GetClientManager().GetSysVorlage(109, 6);
		m_gegner = gegnerInfo.GetDatenText(20303);
		m_mandant = mandantInfo.GetDatenText(20303);
		
		// The opponent role is the preset until a title setter changes it; the exclusive flag is
		// set only here, so it holds in both modes.
		m_beteiligung_voreinstellung = m_gegner;
		m_voreinstellung_exklusiv = true;
	}
	
	public void SetAkteInfo(IObjectInfo akteinfo)
	{
		SetBrowseInfo(akteinfo);
	}

	public void SelectAll()
	{
		m_objectviewControl.CheckAll();
	}

	public void SetFokoInfo(IObjectInfo fokoInfo)
	{
		// Old ticks are cleared first, so ticks from an earlier record do not stay mixed with the
		// new list.
		m_objectviewControl.ClearCheckSet();
		List<IObjectInfo> schuldnerinfo_list = fokoInfo.GetObjectInfoList(9917);
		CheckPersonen(schuldnerinfo_list);
	}

	public void GetFokoInfo(IObjectInfo fokoInfo) throws Exception
	{
		List<IObjectInfo> schuldnerinfo_list = new LinkedList<IObjectInfo>();
		FillCheckedPersonInfoList(schuldnerinfo_list);
		// Only ticked persons are stored; the callback below gets the full list, whether ticked or
		// not.
		fokoInfo.SetDaten(8715, schuldnerinfo_list);

	// Für Beteiligte Gegner
		List<IObjectInfo> alle_list = new LinkedList<IObjectInfo>();
		FillPersonInfoList(alle_list);
		DoCallback(alle_list);
	}

	public void SetForderungskontoTitel()
	{
		m_titel = "Wählen Sie aus der Gegenpartei die Schuldner für das Forderungskonto aus";
		// The preset must change before BeteiligteFüllen so that the refill uses the new role.
		m_beteiligung_voreinstellung = m_gegner;
		m_is_gegner = true;
		BeteiligteFüllen();
	}

	public void SetSchuldnerkontoTitel()
	{
		m_titel = "Wählen Sie aus Ihren Mandanten die Schuldner für das Schuldenkonto aus";
		m_beteiligung_voreinstellung = m_mandant;
		m_is_gegner = false;
		BeteiligteFüllen();
	}

	/**
	 * Does nothing except write a debug log entry.
	 */
	@Override
	public void GetDocInfo(IObjectInfo docInfo) throws ZenlatroObjectException
	{
	// ACHTUNG Nicht im DocWizzard einsetzbar
		LogHelper.LogDebug("FokoSchuldnerPage soll nicht in DocWizard aufgerufen werden->DocFokoSchuldnerPage");
	}


	@Override
	public String GetTitel()
	{
		return m_titel;
	}

	public void SetLeerText(String leertext)
	{
		m_objectviewControl.SetLeerText(leertext);
	}

// Events
	@Override
	public void OnPageActivate()
	{
		if(m_objectviewControl.IsEmpty() && m_hinweis == false)
		{
			// Set before the dialog, so declining also counts as having asked.
			m_hinweis = true;	// Vermeidung des Hinweises bei jedem Reinklicken in Seite
			boolean neue_beteiligung = false;
			if(m_is_gegner)
			{
				if(SwingMessageDialog.Do(me_neuer_gegner()) == Ergebnis.Button1)
				{
					neue_beteiligung = true;
				}
			}
			else
			{
				if(SwingMessageDialog.Do(me_neuer_mandant()) == Ergebnis.Button1)
				{
					neue_beteiligung = true;
				}
			}
			// Short-circuit: BeteiligungNeu runs only after consent, and the refill is scheduled
			// only when it returns non-null.
			if(neue_beteiligung && PersonVerwaltung.BeteiligungNeu(m_akte_oder_person) != null)
			{
			// Verzögert ausführen
				new TimerControl(1000, 1).ConnectTimer(this,"OnBeteiligteNeu()").Start();
			}
		}
	}

	/**
	 * Refills from the file, ticks everyone and signals the change, so the page's state is
	 * evaluated again.
	 */
	public void OnBeteiligteNeu()
	{
		BeteiligteFüllen();
		SelectAll();
		OnPageChanged();
	}
}
