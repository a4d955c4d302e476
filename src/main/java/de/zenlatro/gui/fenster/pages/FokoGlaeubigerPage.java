/*
 * Lets the user tick, among the persons involved in a case file, the creditors of a claim account,
 * with either the client role or the opposing role as the preset involvement. The constructor
 * reads both role texts once, and the two title setters pick one of them before the inherited list
 * is filled. SetFokoInfo ticks the stored creditors, and GetFokoInfo writes the ticked persons
 * back and passes the whole list to the callback. On an empty list the page offers once to add a
 * participant, then refills and ticks everything.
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

public class FokoGlaeubigerPage extends BeteiligteCheckPage
{
	/**
	 * Role texts used as preset involvement; filled in the constructor and copied into
	 * m_beteiligung_voreinstellung by SetForderungskontoTitel or SetSchuldnerkontoTitel.
	 */
	protected String	m_mandant	= "";
	protected String	m_gegner	= "";
	private String		m_titel		= "";
	/**
	 * Set on the first activation with an empty list, so the add-participant question comes at
	 * most once per page instance, even after the user declines.
	 */
	private boolean		m_hinweis	= false;

	/**
	 * Chooses which question OnPageActivate asks: true after SetSchuldnerkontoTitel, false after
	 * SetForderungskontoTitel.
	 */
	private boolean		m_is_gegner	= false;

	protected static MessageInfo me_neuer_gegner()
	{
		return new MessageInfo(
				"Schuldner (Gegner) zuordnen",
				"Diese Akte enthält noch keine Gegner, die als Gläubiger in Frage kommen. Möchten Sie jetzt einen Gegner an der Akte beteiligen?",
				"Gegner beteiligen",
				"Abbruch",
				Modus.Frage,
				"Es startet ein Assistent, der einen Gegner an der Akte beteiligt",
				"Es wird kein Gegner hinzugefügt.");
	}

	protected static MessageInfo me_neuer_mandant()
	{
		return new MessageInfo(
				"Gläubiger (Mandanten) zuordnen",
				"Diese Akte enthält noch keine Mandanten, die als Gläubiger in Frage kommen. Möchten Sie jetzt einen Mandanten an der Akte beteiligen?",
				"Mandant beteilligen",
				"Abbruch",
				Modus.Frage,
				"Es startet ein Assistent, der einen Mandanten an der Akte beteiligt",
				"Es wird kein Mandant hinzugefügt.");
	}

	public FokoGlaeubigerPage()
	{
		IObjectInfo gegnerInfo = Network.GetClientManager().GetSysVorlage(
				109,
				1);
		IObjectInfo mandantInfo = Network.GetClientManager().GetSysVorlage(
				109,
				6);
		m_gegner = gegnerInfo.GetDatenText(20303);
		m_mandant = mandantInfo.GetDatenText(20303);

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
		IObjectInfo akteinfo = fokoInfo.GetDatenObject(9906);
		SetAkteInfo(akteinfo);
		// Ticks are cleared before the stored creditors are applied, so ticks from an earlier
		// account do not carry over.
		m_objectviewControl.ClearCheckSet();
		List<IObjectInfo> gläubigerinfo_list = fokoInfo
				.GetObjectInfoList(9901);
		CheckPersonen(gläubigerinfo_list);
	}

	public void GetFokoInfo(IObjectInfo fokoInfo) throws Exception
	{
		List<IObjectInfo> gläubigerinfo_list = new LinkedList<>();
		// Only ticked persons are stored as creditors, while the callback below gets every listed
		// person, ticked or not.
		FillCheckedPersonInfoList(gläubigerinfo_list);

		fokoInfo.SetDaten(8701, gläubigerinfo_list);

		// alle Beteiligten an den Callback übergeben
		List<IObjectInfo> alle_list = new LinkedList<>();
		FillPersonInfoList(alle_list);

		DoCallback(alle_list);
	}

	public void SetForderungskontoTitel()
	{
		m_titel = "Wählen Sie aus den Mandanten die Gläubiger für das Forderungskonto aus";
		m_beteiligung_voreinstellung = m_mandant;
		m_is_gegner = false;
		BeteiligteFüllen();
	}

	public void SetSchuldnerkontoTitel()
	{
		m_titel = "Wählen Sie aus der Gegenpartei die Gläubiger für das Schuldenkonto aus";
		m_beteiligung_voreinstellung = m_gegner;
		m_is_gegner = true;
		BeteiligteFüllen();
	}

	@Override
	public void GetDocInfo(IObjectInfo docInfo) throws ZenlatroObjectException
	{
		// Only logs a debug line; this page writes nothing into document info.
		LogHelper.LogDebug("FokoGläubigerPage soll nicht in DocWizard aufgerufen werden->DocFokoGläubigerPage");
	}

	@Override
	public void OnPageActivate()
	{
		if (m_objectviewControl.IsEmpty() && !m_hinweis)
		{
			m_hinweis = true;

			boolean neue_beteiligung = false;
			if (m_is_gegner)
			{
				if (SwingMessageDialog.Do(me_neuer_gegner()) == Ergebnis.Button1)
					neue_beteiligung = true;
			}
			else
			{
				if (SwingMessageDialog.Do(me_neuer_mandant()) == Ergebnis.Button1)
					neue_beteiligung = true;
			}

			if (neue_beteiligung)
			{
				IObjectInfo beteiligung = PersonVerwaltung
						.BeteiligungNeu(m_akte_oder_person);
				// A null result from the assistant ends here; otherwise OnBeteiligteNeu runs later
				// through a timer. The slot is passed as the text "OnBeteiligteNeu()", so it must
				// keep matching that method's name.
				if (beteiligung != null)
					new TimerControl(1000, 1)
							.ConnectTimer(this, "OnBeteiligteNeu()").Start();
			}
		}
	}

	/**
	 * Timer target after a participant was added: refills the list, ticks every entry, then
	 * signals the page change.
	 */
	public void OnBeteiligteNeu()
	{
		BeteiligteFüllen();
		SelectAll();
		OnPageChanged();
	}

	public void SetLeerText(String leertext)
	{
		m_objectviewControl.SetLeerText(leertext);
	}

	@Override
	public String GetTitel()
	{
		return m_titel;
	}

}
