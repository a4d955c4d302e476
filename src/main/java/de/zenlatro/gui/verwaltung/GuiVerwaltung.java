package de.zenlatro.gui.verwaltung;

import de.zenlatro.core.helper.ZenlatroThreadPoolHelper;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.core.message.Ergebnis;
import de.zenlatro.core.message.MessageInfo;
import de.zenlatro.core.message.Modus;
import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.core.signal.TimerControl;
import de.zenlatro.gui.fenster.AkteOeffnenDialog;
import de.zenlatro.gui.fenster.OrdnerOeffnenDialog;
import de.zenlatro.gui.fenster.PersonOeffnenDialog;
import de.zenlatro.gui.helper.ZeiterfassungHelper;
import de.zenlatro.gui.rahmen.Rahmenfenster;
import de.zenlatro.gui.rahmen.RahmenfensterAktePanel;
import de.zenlatro.gui.rahmen.RahmenfensterKalenderPanel;
import de.zenlatro.jpa.helper.AkteHelper;
import de.zenlatro.jpa.helper.ObjectInfoHelper;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.swing.helper.SwingBasic;
import de.zenlatro.swing.util.signal.Signal1;
import de.zenlatro.swing.widget.SwingMessageDialog;

import java.awt.EventQueue;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import persistent.IObjectInfo;
import persistent.KorbContentParam;
import persistent.QPtAkte;
import persistent.QPtOrdner;
import persistent.QPtPerson;

/**
 * Verwaltungsklasse für GUI-Funktionen. Diese Klasse enthält GUI-Funktionen, um Akten, Ordner und Personen
 * im Rahmenfenster zu öffnen, anzuzeigen und zu schließen.<br>
 * Die GUI-Funktionen müssen nur aufgerufen werden, wenn Objekte im Rahmenfenster angezeigt werden sollten.
 */
public class GuiVerwaltung
{
	/**
	 * Button1 "Schließen", Button2 "WV eintragen" and Button3 "Abbruch" are mapped to results in
	 * CheckCloseAkte.
	 */
	protected static MessageInfo me_keine_wiedervorlage (String akte_name)
	{
		String hinweis = String.format ("Für die Akte <font color=blue>%s</font> ist keine aktive Wiedervorlage eingetragen. Möchten Sie die Akte dennoch schließen?", akte_name);
		return new MessageInfo ("Wiedervorlage", hinweis,
			"Schließen", "WV eintragen", "Abbruch", Modus.Frage,
			"Die Akte wird auch ohne Wiedervorlage geschlossen.",
			"Es wird ein Dialog zum Eintragen einer Wiedervorlage geöffnet.",
			"Der Vorgang wird abgebrochen und die Akte wird nicht geschlossen.");
	}

	protected static MessageInfo m_frage_refresh ()
	{
		return new MessageInfo ("Akte öffnen",
				"<p>Die zu öffnende Akte wurde zwischenzeitlich von Ihnen geändert. Möchten Sie die Änderungen beibehalten oder verwerfen?</p>",
				"Beibehalten", "Verwerfen", Modus.Frage,
				"Die Änderungen werden beibehalten, aber noch nicht automatisch gespeichert. " +
				"Sie können die Änderungen also zu einem späteren Zeitpunkt noch speichern oder verwerfen.",
				"Die Änderungen werden verworfen und die Akte wird in Ihrem ursprünglichen Zustand dargestellt.");
	}

	protected static MessageInfo me_inhalt_sichern (IObjectInfo browseinfo)
	{
		String hinweis = "%s enthält noch ungesicherte Inhalte. Sollen diese Änderungen gesichert oder verworfen werden?";
		// Anything that is neither Ordner nor Person is named "Die Akte".
		if (browseinfo.IsOrdner())
		{
			hinweis = String.format (hinweis, "Der Ordner");
		}
		else if (browseinfo.IsPerson())
		{
			hinweis = String.format (hinweis, "Die Person");
		}
		else
		{
			hinweis = String.format (hinweis, "Die Akte");
		}
		return new MessageInfo ("Ungesicherte Inhalte", hinweis,
			"Sichern", "Verwerfen", Modus.Frage,
			"Die Änderungen an der Akte oder Person werden übernommen.",
			"Die Änderungen an der Akte oder Person werden verworfen.");
	}

	/**
	 * Startet einen Dialog, um eine neue Akte anzulegen, und öffnet sie im Rahmenfenster.
	 * @return IObjectInfo Info auf neue Akte
	 */
	public static IObjectInfo AkteAnlegenÖffnen ()
	{
		// Returns null both when AkteNeu gives null and when Open fails. In the latter case the
		// new Akte is not shown.
		IObjectInfo akteinfo = AktenVerwaltung.AkteNeu ();
		if (akteinfo != null)
		{
			if (GuiVerwaltung.Open (akteinfo))
			{
				return akteinfo;
			}
		}
		return null;
	}

	/**
	 * Startet einen Dialog, um eine vorhandene Akte auszuwählen.<br>
	 * Mit diesem Dialog kann eine vorhandene Akte ausgewählt werden, die im Rahmenfenster geöffnet werden
	 * soll. Eine Information über die Akte wird als IObjectInfo zurückgegeben.
	 * @return IObjectInfo Info auf ausgewählte Akte
	 */
	public static IObjectInfo AuswahlAkteÖffnen ()
	{
		IObjectInfo akteinfo = AkteOeffnenDialog.GetAkte();
		if (akteinfo != null)
		{
			if (GuiVerwaltung.Open (akteinfo))
			{
				return akteinfo;
			}
		}
		return null;
	}

	/**
	 * Die aktuelle Akte wird geschlossen.
	 */
	public static void AktuelleAkteSchliessen ()
	{
		IObjectInfo akte_info = GetAktuelleAkte ();
		if (akte_info != null)
		{
			GuiVerwaltung.CloseAkte (akte_info);
		}
	}

	/**
	 * Diese Methode gibt eine Liste der aktuell geöffneten Akten zurück.
	 * @return Liste der Akten
	 */
	public static List<IObjectInfo> GetAlleAkten ()
	{
		return RahmenfensterAktePanel.GetRahmenfensterAktePanel().GetAlleAkten();
	}

	/**
	 * Diese Methode gibt die aktuelle Akte zurück, die im Rahmenfenster ausgewählt ist.
	 * @return IObjectInfo Info auf aktuelle Akte
	 */
	public static IObjectInfo GetAktuelleAkte ()
	{
		// Returns null when nothing is selected or when the selection is an Ordner or a Person.
		IObjectInfo browse_info = RahmenfensterAktePanel.GetRahmenfensterAktePanel().GetSelectedBrowse();
		if (browse_info != null && browse_info.IsAkte())
		{
			return browse_info;
		}
		return null;
	}

	/**
	 * Startet einen Dialog, um einen neuen Ordner anzulegen, und öffnet ihn im Rahmenfenster.
	 * @return IObjectInfo Info auf neuen Ordner
	 */
	public static IObjectInfo OrdnerAnlegenÖffnen ()
	{
		IObjectInfo ordnerinfo = AktenVerwaltung.OrdnerNeu ();
		if (ordnerinfo != null)
		{
			if (GuiVerwaltung.Open (ordnerinfo))
			{
				return ordnerinfo;
			}
		}
		return null;
	}

	/**
	 * Startet einen Dialog, um einen vorhandenen Büroordner auszuwählen.<br>
	 * Mit diesem Dialog kann ein vorhandener Ordner ausgewählt werden, der im Rahmenfenster geöffnet werden
	 * soll. Eine Information über den Ordner wird als IObjectInfo zurückgegeben.
	 * @return IObjectInfo Info auf ausgewählten Ordner
	 */
	public static IObjectInfo AuswahlBüroOrdnerÖffnen ()
	{
		IObjectInfo ordnerinfo = OrdnerOeffnenDialog.GetBüroOrdner();
		if (ordnerinfo != null)
		{
			if (GuiVerwaltung.Open (ordnerinfo))
			{
				return ordnerinfo;
			}
		}
		return null;
	}

	/**
	 * Startet einen Dialog, um einen vorhandenen Protokollordner auszuwählen.<br>
	 * Mit diesem Dialog kann ein vorhandener Ordner ausgewählt werden, der im Rahmenfenster geöffnet werden
	 * soll. Eine Information über den Ordner wird als IObjectInfo zurückgegeben.
	 * @return IObjectInfo Info auf ausgewählten Protokollordner
	 */
	public static IObjectInfo AuswahlProtokollOrdnerÖffnen ()
	{
		IObjectInfo ordnerinfo = OrdnerOeffnenDialog.GetProtokollOrdner();
		if (ordnerinfo != null)
		{
			if (GuiVerwaltung.Open (ordnerinfo))
			{
				return ordnerinfo;
			}
		}
		return null;
	}

	/**
	 * Der aktuelle Ordner wird geschlossen.
	 */
	public static void AktuellenOrdnerSchliessen ()
	{
		IObjectInfo ordner_info = GetAktuellenOrdner ();
		if (ordner_info != null)
		{
			GuiVerwaltung.CloseOrdner (ordner_info);
		}
	}

	/**
	 * Alle offenen Ordner werden geschlossen.
	 */
	public static void AlleOrdnerSchliessen ()
	{
		// Closes from a snapshot, so RemoveBrowse never changes the list being walked.
		List<IObjectInfo> ordner_info_list = new LinkedList<IObjectInfo>();
		ordner_info_list.addAll (GuiVerwaltung.GetAlleOrdner ());
		GuiVerwaltung.OrdnerSchliessen (ordner_info_list);
	}

	/**
	 * Alle Ordner der Liste ordner_info_list werden geschlossen.
	 */
	public static void OrdnerSchliessen (List<IObjectInfo> ordner_info_list)
	{
		Iterator<IObjectInfo> ordner_it = ordner_info_list.iterator();
		while (ordner_it.hasNext())
		{
			IObjectInfo ordner_info = ordner_it.next();
			GuiVerwaltung.CloseOrdner (ordner_info);
		}
	}

	/**
	 * Diese Methode gibt eine Liste der aktuell geöffneten Ordner zurück.
	 * @return Liste der Ordner
	 */
	private static List<IObjectInfo> GetAlleOrdner ()
	{
		return RahmenfensterAktePanel.GetRahmenfensterAktePanel().GetAlleOrdner();
	}

	/**
	 * Diese Methode gibt den aktuellen Ordner zurück, der im Rahmenfenster ausgewählt ist.
	 * @return IObjectInfo Info auf aktuellen Ordner
	 */
	public static IObjectInfo GetAktuellenOrdner ()
	{
		// Returns null when the selection is not an Ordner.
		IObjectInfo browse_info = RahmenfensterAktePanel.GetRahmenfensterAktePanel().GetSelectedBrowse();
		if (browse_info != null && browse_info.IsOrdner())
		{
			return browse_info;
		}
		return null;
	}

	/**
	 * Startet einen Dialog, um eine neue Person anzulegen, und öffnet sie im Rahmenfenster.
	 * @return IObjectInfo Info auf neue Person
	 */
	public static IObjectInfo PersonAnlegenÖffnen ()
	{
		IObjectInfo personinfo = PersonVerwaltung.PersonNeu ();
		if (personinfo != null)
		{
			if (GuiVerwaltung.Open (personinfo))
			{
				return personinfo;
			}
		}
		return null;
	}

	/**
	 * Eine aktuell im Rahmenfenster geöffnete Person soll gelöscht werden.
	 */
	public static void AktuellePersonLoeschen ()
	{
		// Deletes only if the current selection is a Person.
		IObjectInfo person_info = GetAktuellePerson ();
		if (person_info != null)
		{
			PersonVerwaltung.PersonLoeschen (person_info);
		}
	}

	/**
	 * Startet einen Dialog, um eine Person auszuwählen, die im Rahmenfenster angezeigt werden soll.
	 * @return IObjectInfo Person als IObjectInfo
	 */
	public static IObjectInfo AuswahlPersonÖffnen ()
	{
		IObjectInfo personinfo = PersonOeffnenDialog.GetPerson();
		if (personinfo != null)
		{
			if (GuiVerwaltung.Open (personinfo))
			{
				return personinfo;
			}
		}
		return null;
	}

	/**
	 * Die aktuelle Person wird aus dem Rahmenfenster entfernt.
	 */
	public static void AktuellePersonSchliessen ()
	{
		IObjectInfo person_info = GetAktuellePerson ();
		if (person_info != null)
		{
			GuiVerwaltung.ClosePerson (person_info);
		}
	}

	/**
	 * Alle im Rahmenfenster geöffneten Personen werden aus dem Rahmenfenster entfernt.
	 */
	public static void AllePersonenSchliessen ()
	{
		// Closes from a snapshot, so RemoveBrowse never changes the list being walked.
		List<IObjectInfo> person_info_list = new LinkedList<IObjectInfo> ();
		person_info_list.addAll (GuiVerwaltung.GetAllePersonen ());
		GuiVerwaltung.PersonenSchliessen (person_info_list);
	}

	/**
	 * Die im Rahmenfenster geöffneten Personen werden aus dem Rahmenfenster entfernt.
	 */
	public static void PersonenSchliessen (List<IObjectInfo> person_info_list)
	{
		Iterator<IObjectInfo> person_it = person_info_list.iterator();
		while (person_it.hasNext())
		{
			IObjectInfo person_info = person_it.next();
			GuiVerwaltung.ClosePerson (person_info);
		}
	}

	/**
	 * Diese Methode gibt eine Liste der aktuell im Rahmenfenster geöffneten Personen zurück.
	 * @return Liste der Personen
	 */
	public static List<IObjectInfo> GetAllePersonen ()
	{
		return RahmenfensterAktePanel.GetRahmenfensterAktePanel().GetAllePersonen();
	}

	/**
	 * Diese Methode liefert die aktuelle Person zurück, die im Rahmenfenster angezeigt wird.
	 * @return IObjectInfo auf die aktuelle Person als IObjectInfo
	 */
	public static IObjectInfo GetAktuellePerson ()
	{
		// Returns null when the selection is not a Person.
		IObjectInfo browse_info = RahmenfensterAktePanel.GetRahmenfensterAktePanel().GetSelectedBrowse();
		if (browse_info != null && browse_info.IsPerson())
		{
			return browse_info;
		}
		return null;
	}

	/**
	 * Prüft, ob die übergebene Akte bzw. Person im Rahmenfenster geöffnet ist.
	 * @return Boolscher Wert. True, wenn die Akte bzw. Person im Rahmenfenster geöffnet
	 */
	public static boolean IsOpen (IObjectInfo browse)
	{
		// A null or invalid object is never passed on to the panel.
		if (browse == null || !browse.IsValid())
		{
			return false;
		}
		return (RahmenfensterAktePanel.GetRahmenfensterAktePanel().IsOpen (browse));
	}

	/**
	 * Die Akte mit der übergebenen UID wird im Rahmenfenster geöffnet.
	 * Das Öffnen wird über SwingBasic.Run ausgeführt.
	 *
	 * @param uid ZenlatroUID der zu öffnenden Akte
	 */
	public static void OpenInSwing (ZenlatroUID uid)
	{
		// The object is looked up on the caller's thread, and only Open runs through
		// SwingBasic.Run. A null lookup makes Open return false.
		IObjectInfo akte = ObjectInfoHelper.GetObject (uid);
		SwingBasic.Run (() -> Open (akte));
	}

	/**
	 * Die Akte bzw. Person mit der übergebenen UID wird im Rahmenfenster geöffnet.
	 * @param uid ZenlatroUID der zu öffnenden Akte
	 * @return Boolscher Wert. True, wenn die Akte bzw. Person im Rahmenfenster geöffnet
	 */
	public static boolean Open (ZenlatroUID uid)
	{
		// A UID that resolves to null gives false.
		return Open (ObjectInfoHelper.GetObject (uid));
	}

	/**
	 * Das Akten- Ordner- oder Person-Objekt, das in der IObjectInfo beschrieben ist, wird im Rahmenfenster
	 * geöffnet.
	 * @param browse IObjectInfo der zu öffnenden Akte
	 * @return Boolscher Wert. True, wenn das Akten- Ordner- oder Person-Objekt im Rahmenfenster geöffnet
	 */
	public static boolean Open (IObjectInfo browse)
	{
		if (browse == null || !browse.IsValid())
		{
			return false;
		}
		// The first matching type wins, so an object matching several types is handled by the
		// earliest branch.
		if (browse.IsInstanceOf (QPtOrdner.class))
		{
			return OpenOrdner (browse);
		}
		else if (browse.IsInstanceOf (QPtAkte.class))
		{
			return OpenAkte (browse);
		}
		else if (browse.IsInstanceOf (QPtPerson.class))
		{
			return OpenPerson (browse);
		}
		return false;
	}

	/**
	 * Das Akten- Ordner- oder Person-Objekt, das in der IObjectInfo beschrieben ist, wird aus dem
	 * Rahmenfenster entfernt bzw. geschlossen.
	 * @param browse IObjectInfo der zu schließenden Akte
	 * @return Boolscher Wert. True, wenn das Akten- Ordner- oder Person-Objekt aus dem Rahmenfenster
	 *         entfernt wurde
	 */
	public static boolean Close (IObjectInfo browse)
	{
		// Only IsStored is required here, unlike Open, which checks IsValid.
		if (browse == null || !browse.IsStored())
		{
			return false;
		}
		// MessageBox, ob zu speichernde Objekte vorhanden sind und ggf. speichern
		if(browse.GetDatenBool(1935))
		{
			// Button1 is "Sichern". If EndTransaction throws, the transaction is rolled back and
			// the error is shown. The object is closed afterwards in every case.
			if(SwingMessageDialog.Do(me_inhalt_sichern(browse)) == Ergebnis.Button1)
			{
				try
				{
					Network.GetClientManager().EndTransaction();
				}
				catch (Exception e)
				{
					Network.GetClientManager().RollbackTransaction();
					SwingMessageDialog.Error(e);
				}
			}
			else
			{
				Network.GetClientManager().RollbackTransaction();
			}
		}
		// An object of none of the three types gets its transaction ended or rolled back above,
		// but is not closed, and false is returned.
		if (browse.IsInstanceOf (QPtOrdner.class))
		{
			return CloseOrdner (browse);
		}
		else if (browse.IsInstanceOf (QPtAkte.class))
		{
			return CloseAkte (browse);
		}
		else if (browse.IsInstanceOf (QPtPerson.class))
		{
			return ClosePerson (browse);
		}
		return false;
	}

	/**
	 * Read permission is checked before the frame is switched, so a refused Akte leaves the
	 * current view unchanged and only shows the message.
	 */
	private static boolean OpenAkte(IObjectInfo akte)
	{
		if(akte.CheckRuleLesen())
		{
			// Rahmenfenster aktivieren
			Rahmenfenster.GetRahmenfenster().OnRahmenfensterAktenPersonen();

			// This must run before AddAkte. After AddAkte the Akte already counts as open, and the
			// background refresh would never start.
			if(!RahmenfensterAktePanel.GetRahmenfensterAktePanel().IsOffeneAkte(akte))
			{
				AsyncAktualisiereDokumenteDerAkte(akte);
			}
			RahmenfensterAktePanel.GetRahmenfensterAktePanel().AddAkte (akte);
			RahmenfensterAktePanel.GetRahmenfensterAktePanel().ShowAkte (akte);

			return (RahmenfensterAktePanel.GetRahmenfensterAktePanel().IsOpen(akte));
		}
		else
		{
			SwingMessageDialog.Do("Akte öffnen", "Sie sind nicht berechtigt, diese Akte zu öffnen oder zu lesen.");
			return false;
		}
	}

	private static void AsyncAktualisiereDokumenteDerAkte(IObjectInfo akte)
	{
		// Runs on the thread pool, not on the caller's thread. ClearCache and GetItemText use the
		// same number, so the read reloads exactly the entry that was just cleared.
		ZenlatroThreadPoolHelper.AddTask(() ->
		{
			akte.ClearCache(18456L);
			akte.GetItemText(18456);
		});
	}

	/**
	 * Only adds each entry. There is no read-permission check, no frame switch and no ShowAkte,
	 * unlike the single-object open.
	 */
	public static void OpenAkten(List<IObjectInfo> akte_list)
	{
		Iterator<IObjectInfo> akte_it = akte_list.iterator();
		while (akte_it.hasNext())
		{
			IObjectInfo akte = akte_it.next();
			RahmenfensterAktePanel.GetRahmenfensterAktePanel().AddAkte (akte);
		}
	}

	/**
	 * Only adds each entry, without the permission check or ShowPerson of the single-object open.
	 */
	public static void OpenPerson(List<IObjectInfo> person_list)
	{
		Iterator<IObjectInfo> person_it = person_list.iterator();
		while (person_it.hasNext())
		{
			IObjectInfo person = person_it.next();
			RahmenfensterAktePanel.GetRahmenfensterAktePanel().AddPerson (person);
		}
	}

	public static boolean OpenBeteiligungAkte(IObjectInfo beteiligung)
	{
		// beteiligung must not be null. A null Akte from it makes Open return false.
		IObjectInfo akte = beteiligung.GetDatenObject(21204);
		return (Open (akte));
	}

	/**
	 * Works on a snapshot, so removeAll and RemoveBrowse in CloseAkten act on a separate list,
	 * whatever GetAlleAkten returns.
	 */
	public static void AlleAktenSchliessen()
	{
		List<IObjectInfo> akten_list = new LinkedList<IObjectInfo>();
		akten_list.addAll (GetAlleAkten());
		if(!ZeiterfassungHelper.GetZeiterfassungHelper().CanRemoveAllAkten())
		{
			return;
		}
		CloseAkten (akten_list);
	}

	/**
	 * The order is: open check, then the time-tracking veto, then the Wiedervorlage question. The
	 * result is true only if the Akte is no longer open afterwards.
	 */
	private static boolean CloseAkte(IObjectInfo akte)
	{
		if(RahmenfensterAktePanel.GetRahmenfensterAktePanel().IsOpen (akte))
		{
			if(!ZeiterfassungHelper.GetZeiterfassungHelper().CanRemoveAkte(akte))
			{
				return false;
			}
			if(CheckCloseAkte (akte))
			{
				RahmenfensterAktePanel.GetRahmenfensterAktePanel().RemoveBrowse (akte);
				return (!RahmenfensterAktePanel.GetRahmenfensterAktePanel().IsOpen(akte));
			}
		}
		return false;
	}

	static MessageInfo me_akten_ohne_wv(int anzahl)
	{
		String hinweis = "Eine Akte ist ohne Wiedervorlage. Möchten Sie diese Akte auch <b>schließen</b> oder soll sie <b>geöffnet</b> bleiben?";
		// A count of 0 or 1 gives the singular text. For example, 3 gives "3 Akten haben keine
		// Wiedervorlage".
		if(anzahl>1)
		{
			hinweis = StringHelper.Format(
					"%s Akten haben keine Wiedervorlage. Möchten Sie diese Akten auch <span style='font-weight:bold; color:#25489E'>schließen</span>\n" +
					"oder sollen sie weiter <span style='font-weight:bold; color:#25489E'>geöffnet</span> bleiben?\n",	anzahl);
		}
		return new MessageInfo("Mehrere Akten schließen", hinweis,
					"Offen bleiben", "Schließen", Modus.Frage,
					"Die Akten ohne gültige Wiedervorlage werden nicht geschlossen.",
					"Alle Akten werden geschlossen.");
	}

	/**
	 * The caller's list is changed by removeAll, so it must be modifiable whenever some Akte fails
	 * the three flag tests. Closing here skips CanRemoveAkte and the per-Akte question in
	 * CheckCloseAkte, and uses one question for all of them.
	 */
	public static void CloseAkten(List<IObjectInfo> akten_list)
	{
		if(!ZeiterfassungHelper.GetZeiterfassungHelper().CanRemoveAllAkten())
		{
			return;
		}

		List<IObjectInfo> akten_ohne_wv = GuiVerwaltung.GetAktenOhneWiedervorlagen (akten_list);
		if(!akten_ohne_wv.isEmpty())
		{
			// Button1 is "Offen bleiben", so the Akten without Wiedervorlage stay open. Any other
			// result closes all of them.
			if(SwingMessageDialog.Do(me_akten_ohne_wv(akten_ohne_wv.size()))==Ergebnis.Button1)
			{
				akten_list.removeAll (akten_ohne_wv);
			}
		}
		if(!akten_list.isEmpty())
		{
			for(IObjectInfo akte : akten_list)
			{
				if (RahmenfensterAktePanel.GetRahmenfensterAktePanel().IsOpen (akte))
				{
					RahmenfensterAktePanel.GetRahmenfensterAktePanel().RemoveBrowse (akte);
				}
			}
		}
	}

	/**
	 * Closes without the time-tracking check and without the Wiedervorlage question.
	 */
	public static boolean CloseBrowseSilent(IObjectInfo akte)
	{
		if(RahmenfensterAktePanel.GetRahmenfensterAktePanel().IsOpen (akte))
		{
			RahmenfensterAktePanel.GetRahmenfensterAktePanel().RemoveBrowse (akte);
			return (!RahmenfensterAktePanel.GetRahmenfensterAktePanel().IsOpen(akte));
		}
		return false;
	}

	/**
	 * Any of the three flags lets the Akte close without a question. Button1 closes. Button2 opens
	 * the Wiedervorlage dialog and then closes, whatever that dialog does. Abbruch or any other
	 * result keeps the Akte open.
	 */
	private static boolean CheckCloseAkte(IObjectInfo akte)
	{
		if(akte.GetDatenBool(9606) || akte.GetDatenBool(1916))
		{
			return true;
		}
		if(akte.GetDatenBool(9773))
		{
			return true;
		}
		else // keine Wiedervorlage
		{
			Ergebnis ergebnis = SwingMessageDialog.Do(me_keine_wiedervorlage(akte.GetItemText(18400)));
			if(ergebnis == Ergebnis.Button1)
			{
				return true;
			}
			if(ergebnis == Ergebnis.Button2)
			{
				TerminVerwaltung.NeueWv (akte);
				return true;
			}
		}
		return false;
	}

	private static List<IObjectInfo> GetAktenOhneWiedervorlagen(List<IObjectInfo> akte_list)
	{
		List<IObjectInfo> akte_ohne_wv = new ArrayList<IObjectInfo>();
		for(IObjectInfo akte : akte_list)
		{
			// Same flag test as CheckCloseAkte. Both must be changed together, or bulk and single
			// closing will disagree.
			if(	!akte.GetDatenBool(9606) && !akte.GetDatenBool(1916) &&
				!akte.GetDatenBool(9773))
			{
				akte_ohne_wv.add (akte);
			}
		}
		return akte_ohne_wv;
	}

	private static boolean OpenPerson(IObjectInfo person)
	{
		if(person.CheckRuleLesen())
		{
			// Rahmenfenster aktivieren
			Rahmenfenster.GetRahmenfenster().OnRahmenfensterAktenPersonen();

			RahmenfensterAktePanel.GetRahmenfensterAktePanel().AddPerson (person);
			RahmenfensterAktePanel.GetRahmenfensterAktePanel().ShowPerson (person);

			ToFront();

			return (RahmenfensterAktePanel.GetRahmenfensterAktePanel().IsOpen(person));
		}
		else
		{
			SwingMessageDialog.Do("Person öffnen", "Sie sind nicht berechtigt, diese Person zu öffnen oder zu lesen.");
			return false;
		}
	}

	/**
	 * invokeLater lets this be called from any thread. The frame comes forward after the events
	 * already queued.
	 */
	public static void ToFront ()
	{
		// Rahmenfenster nach vorne holen
		EventQueue.invokeLater(() -> Rahmenfenster.GetRahmenfenster().toFront());
	}

	public static boolean OpenBeteiligungPerson(IObjectInfo beteiligung)
	{
		// beteiligung must not be null. A null Person from it makes Open return false.
		IObjectInfo person = beteiligung.GetDatenObject(21201);
		return (Open (person));
	}

	private static boolean ClosePerson(IObjectInfo person)
	{
		if(RahmenfensterAktePanel.GetRahmenfensterAktePanel().IsOpen (person))
		{
			RahmenfensterAktePanel.GetRahmenfensterAktePanel().RemoveBrowse (person);
			return (!RahmenfensterAktePanel.GetRahmenfensterAktePanel().IsOpen(person));
		}
		return false;
	}

	private static boolean OpenOrdner(IObjectInfo ordner)
	{
		// Prüfen, ob der übergebene Ordner gelesen werden darf
		if(ordner.CheckRuleLesen())
		{
			// Rahmenfenster aktivieren
			Rahmenfenster.GetRahmenfenster().OnRahmenfensterAktenPersonen();

			RahmenfensterAktePanel.GetRahmenfensterAktePanel().AddOrdner (ordner);
			RahmenfensterAktePanel.GetRahmenfensterAktePanel().ShowOrdner (ordner);

			return (RahmenfensterAktePanel.GetRahmenfensterAktePanel().IsOpen(ordner));
		}
		else
		{
			SwingMessageDialog.Do("Ordner öffnen", "Sie sind nicht berechtigt, diesen Ordner zu öffnen oder zu lesen.");
			return false;
		}
	}

	private static boolean CloseOrdner(IObjectInfo ordner)
	{
		if(RahmenfensterAktePanel.GetRahmenfensterAktePanel().IsOpen (ordner))
		{
			RahmenfensterAktePanel.GetRahmenfensterAktePanel().RemoveBrowse (ordner);
			return (!RahmenfensterAktePanel.GetRahmenfensterAktePanel().IsOpen(ordner));
		}
		return false;
	}

	public static void ShowContentInBrowseWithDelay(IObjectInfo content, int msek)
	{
		if(content==null)
		{
			return;
		}
		// Permission is checked before the delay, so a refused object shows the message at once.
		// ShowContentInBrowse checks it again when the signal fires.
		if(!content.CheckRuleLesen())
		{
			SwingMessageDialog.Do(DocumentVerwaltung.me_rule_doc_lesen());
			return;
		}
		// ShowContentInBrowse wird verzögert über das Signal aufgerufen
		Signal1<IObjectInfo> test = new Signal1<IObjectInfo>(IObjectInfo.class);
		// The target is found by the method name in this string. Renaming ShowContentInBrowse
		// breaks the delayed call without a compile error. The IObjectInfo parameter type selects
		// the overload.
		test.ConnectStatic(GuiVerwaltung.class, "ShowContentInBrowse()", IObjectInfo.class);
		test.SetDelay (msek, msek);
		test.Emit (content);
	}

	public static boolean ShowContentInBrowse(ZenlatroUID content_uid)
	{
		return ShowContentInBrowse(ObjectInfoHelper.GetObject(content_uid));
	}

	public static boolean ShowContentInBrowse(IObjectInfo content)
	{
		if(content==null)
		{
			return false;
		}
		if(!content.CheckRuleLesen())
		{
			SwingMessageDialog.Do(DocumentVerwaltung.me_rule_doc_lesen());
			return false;
		}

		Rahmenfenster.GetRahmenfenster().OnRahmenfensterAktenPersonen();
		Rahmenfenster.GetRahmenfenster().toFront();
		// JumpTo runs once, 500 ms later, not right away, so it follows the panel switch and
		// toFront above. The method returns true before the jump happens.
		TimerControl jumpToWeg = new TimerControl(500, 1);
		jumpToWeg.Start(() -> RahmenfensterAktePanel.GetRahmenfensterAktePanel().JumpTo(content));
		return true;
	}

	public static boolean ShowBeteiligungPageInBrowse(IObjectInfo akteinfo, IObjectInfo beteiligung)
	{
		// The frame is switched even when akteinfo is null, and false is returned then.
		Rahmenfenster.GetRahmenfenster().OnRahmenfensterAktenPersonen();
		if(akteinfo!=null)
		{
			RahmenfensterAktePanel.GetRahmenfensterAktePanel().JumpToBeteiligung(akteinfo, beteiligung);
			return true;
		}
		return false;
	}

	public static boolean ShowContentInKalender(IObjectInfo datuminfo)
	{
		// The calendar is activated even when datuminfo is null, and false is returned then.
		Rahmenfenster.GetRahmenfenster().OnRahmenfensterKalender();
		if(datuminfo!=null)
		{
			RahmenfensterKalenderPanel.GetRahmenfensterKalender().ShowAndSelectObject (datuminfo);
			return true;
		}
		return false;
	}

	public static boolean ShowContentInPosteingangBuch(IObjectInfo docinfo)
	{
		Rahmenfenster.GetRahmenfenster().OnRahmenfensterPost();
		Rahmenfenster.GetRahmenfensterPostPanel().OnPosteingangBuch (docinfo);
		return true;
	}

	public static boolean ShowContentInPostausgangBuch(IObjectInfo docinfo)
	{
		Rahmenfenster.GetRahmenfenster().OnRahmenfensterPost();
		Rahmenfenster.GetRahmenfensterPostPanel().OnPostausgangBuch (docinfo);
		return true;
	}

	/**
	 * Postworkflow is tested first, so a document matching both goes to the Korb. If neither
	 * matches, false is returned and no panel is switched.
	 */
	public static boolean ShowContentInPostausgang(IObjectInfo doc)
	{
		if(PostVerwaltung.IsPostworkflow(doc))
		{
			return ShowContentInPostausgangKorb(doc);
		}
		if(PostVerwaltung.IsPostausgang(doc))
		{
			return ShowContentInPostausgangBuch(doc);
		}
		return false;
	}

	public static boolean ShowContentInPostausgangKorb(IObjectInfo doc)
	{
		// doc must not be null. If no KorbContentParam is found, the Post panel is not activated
		// and false is returned.
		IObjectInfo postworkflow = doc.GetDatenObject(18722);
		KorbContentParam korb_content = WorkflowVerwaltung.GetKorbContentParamForObject(postworkflow, doc);
		if(korb_content!=null)
		{
			Rahmenfenster.GetRahmenfenster().OnRahmenfensterPost();
			Rahmenfenster.GetRahmenfensterPostPanel().OnPostausgangKorb(korb_content);
			return true;
		}
		return false;
	}

	public static boolean ShowContentInSollKontoWidget(IObjectInfo buchunginfo)
	{
		if (buchunginfo != null)
		{
			IObjectInfo buchungskreisinfo = buchunginfo.GetDatenObject(23227);
			// If the Buchhaltung frame cannot be activated for this Buchungskreis, no account is
			// shown and false is returned.
			if (Rahmenfenster.GetRahmenfenster().OnRahmenfensterBuchhaltung(buchungskreisinfo))
			{
				Rahmenfenster.GetRahmenfensterBuchhaltungPanel().OnSollKonto(buchunginfo);
				return true;
			}
		}
		return false;
	}

	public static boolean ShowContentInHabenKontoWidget(IObjectInfo buchunginfo)
	{
		if (buchunginfo != null)
		{
			IObjectInfo buchungskreisinfo = buchunginfo.GetDatenObject(23227);
			// If the Buchhaltung frame cannot be activated for this Buchungskreis, no account is
			// shown and false is returned.
			if (Rahmenfenster.GetRahmenfenster().OnRahmenfensterBuchhaltung(buchungskreisinfo))
			{
				Rahmenfenster.GetRahmenfensterBuchhaltungPanel().OnHabenKonto(buchunginfo);
				return true;
			}
		}
		return false;
	}

	public static boolean ShowAkteMankoAbrechnung(IObjectInfo akteinfo)
	{
		if (akteinfo != null)
		{
			RahmenfensterAktePanel.GetRahmenfensterAktePanel().JumpToMankoAbrechnung(akteinfo);
			return true;
		}
		return false;
	}


	public static void RahmenfensterToFront()
	{
		Rahmenfenster.GetRahmenfenster().toFront();
	}

	public static void AktuelleAkteAktualisieren()
	{
		IObjectInfo akte = GuiVerwaltung.GetAktuelleAkte();
		if(akte!=null)
		{
			AkteHelper.ClearCache(akte);
			// ResetAkte comes before SetAkte, so the widget reloads even though the same Akte is
			// set again.
			RahmenfensterAktePanel.GetRahmenfensterAktePanel().GetAkteWidget().ResetAkte();
			RahmenfensterAktePanel.GetRahmenfensterAktePanel().GetAkteWidget().SetAkte(akte); // AkteWidget refreshen
		}
	}
}
