/*
 * Creates MessageItem objects for the info area and reads them back. Every factory goes through
 * Create, which fills the kind, recipient, non-null title and content, the warning flag and the
 * logged-in Bearbeiter as sender. Object messages go to the object's Bearbeiter, or for
 * carried-out and done tasks to the ANGELEGT_VON uid, and AppendMessage passes the non-null ones
 * to the client manager. On display, FilterListNachBearbeiterEinstellung trims a list per user by
 * title, the two HTML methods render it, and the static accessors read or flip an item's flags.
 * The titles set here are the keys of that filter, so both must change together.
 */
package de.zenlatro.jpa.helper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.core.param.BearbeiterHinweisParam;
import de.zenlatro.jpa.network.Network;
import persistent.IObjectInfo;

/** Builds, sends and reads the messages of the info area. */
public class MessageItemHelper
{
	/**
	 * Values of m_kategorie; only WARNUNG also sets m_warning.
	 */
	public static final String HINWEIS = "Hinweis", NACHRICHT = "Nachricht", WARNUNG = "Warnung", UPDATE = "Update";
	/** Getter ids: Bearbeiter (19xx family) and the generic title of an object. */
	static final int BEARBEITER = 1905, TITEL = 5626;

	static MessageItem Create(String kategorie, ZenlatroUID empfaenger, String titel, String content)
	{
		MessageItem item = new MessageItem();
		item.m_kategorie = kategorie;
		item.m_empfaenger_uid = empfaenger;
		// A null title or content becomes "", so the accessors never return null for created
		// items.
		item.m_titel = titel == null ? "" : titel;
		item.m_content = content == null ? "" : content;
		item.m_warning = WARNUNG.equals(kategorie);
		// The sender is set only when a client manager and a logged-in Bearbeiter exist; otherwise
		// m_vender keeps its "".
		if (Network.IsClientManager() && Network.GetClientManager().GetAnmeldeBearbeiter() != null)
			item.m_vender = Network.GetClientManager().GetAnmeldeBearbeiter().GetItemText(KanzleiDaten.BEARBEITER_NAME);
		return item;
	}

	/** A message about an object, to the Bearbeiter of that object; null when it has none. */
	static MessageItem CreateObjekt(String titel, IObjectInfo o, String text)
	{
		// Null here, like a missing Bearbeiter below, is skipped by AppendMessage, so callers can
		// pass the result straight on.
		if (o == null)
			return null;
		ZenlatroUID bearbeiter = o.GetDatenZenlatroUID(BEARBEITER);
		if (ZenlatroUID.IsNull(bearbeiter))
			return null;
		// The content is the text plus the object's title, e.g. "Eine Frist wurde für Sie
		// eingetragen: <title>", and the title is also the link text.
		MessageItem item = Create(NACHRICHT, bearbeiter, titel, text + ": " + o.GetItemText(TITEL));
		item.m_object_uid = o.GetZenlatroUID();
		item.m_link_text = o.GetItemText(TITEL);
		return item;
	}

	/** Transient hint (not stored) shown at login or logout: one entry of the kind titel, under its introduction. */
	public static MessageItem CreateHinweisItem(String titel, String einleitung, String hinweis)
	{
		MessageItem item = Create(HINWEIS, null, titel, hinweis);
		item.m_einleitung = einleitung;
		item.m_fluechtig = true;
		return item;
	}

	public static MessageItem CreateNachrichtMitarbeiter(String sender, ZenlatroUID empfaenger, String message)
	{
		// m_vender is overwritten with the given sender instead of the logged-in Bearbeiter's
		// name.
		MessageItem item = Create(NACHRICHT, empfaenger, "Nachricht von " + sender, message);
		item.m_vender = sender;
		return item;
	}

	public static MessageItem CreateNachrichtDatabase(String titel, String content)
	{
		return Create(HINWEIS, null, titel, content);
	}

	public static MessageItem CreateWarnungDatabase(String titel, String content)
	{
		MessageItem item = Create(WARNUNG, null, titel, content);
		// Needs user confirmation, which IsDisplayHeute and IsUnbestätigt check until the item is
		// displayed.
		item.m_commit_by_user = true;
		return item;
	}

	public static MessageItem CreateWarnungSystem(String titel, String content)
	{
		return CreateWarnungSystem(null, titel, content);
	}

	public static MessageItem CreateWarnungSystem(ZenlatroUID empfaenger, String titel, String content)
	{
		MessageItem item = Create(WARNUNG, empfaenger, titel, content);
		item.m_vender = "System";
		return item;
	}

	public static MessageItem CreateNachrichtNeueAufgaben(IObjectInfo aufgabe)
	{
		return CreateObjekt("Neue Aufgabe", aufgabe, "Ihnen wurde eine Aufgabe zugewiesen");
	}

	public static MessageItem CreateNachrichtGeänderteAufgabe(IObjectInfo aufgabe)
	{
		return CreateObjekt("Geänderte Aufgabe", aufgabe, "Eine Aufgabe wurde geändert");
	}

	public static MessageItem CreateNachrichtAusgeführteAufgabe(IObjectInfo aufgabe)
	{
		// When CreateObjekt gives null the item stays null; AnVerfuegenden does not create one.
		return AnVerfuegenden(CreateObjekt("Ausgeführte Aufgabe", aufgabe, "Eine Aufgabe wurde ausgeführt"), aufgabe);
	}

	public static MessageItem CreateNachrichtErledigteAufgabe(IObjectInfo aufgabe)
	{
		return AnVerfuegenden(CreateObjekt("Erledigte Aufgabe", aufgabe, "Eine Aufgabe wurde erledigt"), aufgabe);
	}

	/** A task carried out or done is told to the Bearbeiter who assigned it ("Verfügt von", 5623), not to the one who did it. */
	static MessageItem AnVerfuegenden(MessageItem item, IObjectInfo aufgabe)
	{
		ZenlatroUID verfuegt_von = aufgabe.GetDatenZenlatroUID(persistent.QPtObject.ANGELEGT_VON);
		// The recipient changes only when the uid is set; otherwise the object's Bearbeiter keeps
		// the message.
		if (item != null && ZenlatroUID.IsNull(verfuegt_von) == false)
			item.m_empfaenger_uid = verfuegt_von;
		return item;
	}

	public static MessageItem CreateNachrichtNeuerVermerk(IObjectInfo vermerk)
	{
		return CreateObjekt("Neuer Vermerk", vermerk, "Ein Vermerk wurde für Sie eingetragen");
	}

	public static MessageItem CreateNachrichtTermin(IObjectInfo termin)
	{
		return CreateObjekt("Neuer Termin", termin, "Ein Termin wurde für Sie eingetragen");
	}

	public static MessageItem CreateNachrichtNeueFrist(IObjectInfo frist)
	{
		return CreateObjekt("Neue Frist", frist, "Eine Frist wurde für Sie eingetragen");
	}

	public static MessageItem CreateNachrichtNeueAkte(IObjectInfo akte)
	{
		return CreateObjekt("Neue Akte", akte, "Eine Akte wurde für Sie angelegt");
	}

	public static MessageItem CreateNachrichtSerienTermin(List<IObjectInfo> termin_list)
	{
		if (termin_list == null || termin_list.isEmpty())
			return null;
		// One message covers the whole series, sent to the first appointment's Bearbeiter and
		// linked to that appointment; with 5 entries the text reads "5 Serientermine wurden für
		// Sie eingetragen: <title of first>".
		MessageItem item = CreateObjekt("Neue Serientermine", termin_list.get(0),
				termin_list.size() + " Serientermine wurden für Sie eingetragen");
		return item;
	}

	/** Stores the messages (null entries are skipped). */
	public static void AppendMessage(MessageItem... items)
	{
		List<MessageItem> list = new ArrayList<>();
		if (items != null)
			for (MessageItem item : items)
				if (item != null)
					list.add(item);
		// With nothing left, or with no client manager, the messages are dropped without notice.
		if (list.isEmpty() == false && Network.IsClientManager())
			Network.GetClientManager().AppendNachricht(false, list.toArray(new MessageItem[0]));
	}

	/** Keeps the messages addressed to the Bearbeiter or to all whose kind he has not switched off (Hinweise u. Nachrichten › System). */
	public static void FilterListNachBearbeiterEinstellung(IObjectInfo bearbeiter, List<MessageItem> list)
	{
		if (bearbeiter == null || list == null)
			return;
		ZenlatroUID uid = bearbeiter.GetZenlatroUID();
		// Keeps messages with a null recipient, which are meant for all, and those for this
		// Bearbeiter.
		list.removeIf(item -> item.m_empfaenger_uid != null && item.m_empfaenger_uid.equals(uid) == false);
		BearbeiterHinweisParam p = bearbeiter.GetDataInfo(16240).GetBearbeiterHinweisParam();
		if (p != null)
			list.removeIf(item -> switch (String.valueOf(item.m_titel))
			{
				case "Neue Akte" -> p.isNeueAkte() == false;
				case "Neue Frist" -> p.isNeueFristen() == false;
				case "Neuer Termin", "Neue Serientermine" -> p.isNeueTermine() == false;
				case "Neue Aufgabe", "Geänderte Aufgabe" -> p.isNeueAufgaben() == false;
				case "Ausgeführte Aufgabe", "Erledigte Aufgabe" -> p.isErledigteAufgaben() == false;
				case "Neuer Vermerk" -> p.isNeueVermerke() == false;
				default -> false;
			});
	}

	/** Marks the messages as shown today. */
	public static void RememberDisplay(List<MessageItem> list)
	{
		// Each item gets its own current Date, which IsDisplayHeute compares with today.
		for (MessageItem item : list)
			item.m_display_date = new Date();
	}

	/** The messages as a list: per kind its title and introduction, then one line per message; a "WEITERE" entry continues the kind. */
	public static String GetNachrichtAlsListe(List<MessageItem> list)
	{
		StringBuilder html = new StringBuilder("<html><body>");
		String art = null;
		for (MessageItem item : list)
		{
			String einleitung = item.m_einleitung == null ? "" : item.m_einleitung;
			// art is the current group key, title plus introduction. A new group opens on the
			// first item, or when the introduction is not WEITERE and the key changes. For
			// example, (A,"Intro"), (A,"WEITERE"), (A,"Intro") share one heading, one paragraph
			// and three list entries.
			if (art == null || einleitung.equals("WEITERE") == false && art.equals(item.m_titel + einleitung) == false)
			{
				// Closes the previous list before the next heading.
				html.append(art == null ? "" : "</ul>").append("<h3>").append(Html(item.m_titel)).append("</h3>");
				if (einleitung.isEmpty() == false && einleitung.equals("WEITERE") == false)
					html.append("<p>").append(einleitung).append("</p>");
				html.append("<ul>");
				art = item.m_titel + einleitung;
			}
			html.append("<li>").append(item.m_content).append("</li>");
		}
		// Closes the last list only if one was opened; an empty list gives
		// "<html><body></body></html>".
		return html.append(art == null ? "" : "</ul>").append("</body></html>").toString();
	}

	public static String GetNachrichtVolltext(List<MessageItem> list)
	{
		StringBuilder html = new StringBuilder("<html><body>");
		for (MessageItem item : list)
			html.append(String.format("<h3>%s</h3><p><i>%s, %s</i></p><p>%s</p><hr>", Html(item.m_titel), Html(item.m_kategorie),
					new MyCalendar(item.m_date).GetDatum(), item.m_content));
		return html.append("</body></html>").toString();
	}

	static String Html(String s)
	{
		// & is replaced first so the entities made next are not escaped twice: "a<b & c" becomes
		// "a&lt;b &amp; c".
		return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	public static String GetKategorie(MessageItem item)
	{
		return item.m_kategorie;
	}

	public static Date GetDate(MessageItem item)
	{
		return item.m_date;
	}

	public static String GetTitel(MessageItem item)
	{
		return item.m_titel;
	}

	public static String GetContent(MessageItem item)
	{
		return item.m_content;
	}

	public static String GetLink(MessageItem item)
	{
		return item.m_link;
	}

	public static String GetLinkText(MessageItem item)
	{
		return item.m_link_text;
	}

	public static String GetVender(MessageItem item)
	{
		return item.m_vender;
	}

	/** The object the message is about; a message without one (a colleague's message, ...) gives NullID. */
	public static ZenlatroUID GetObjectUID(MessageItem item)
	{
		// Callers can compare the result without a null check.
		return item.m_object_uid == null ? ZenlatroUID.NullID() : item.m_object_uid;
	}

	/** Shown automatically today: needs confirmation or is a new warning, and was not shown today. */
	public static boolean IsDisplayHeute(MessageItem item)
	{
		// Out when already displayed, or when it needs no confirmation and is no longer new.
		if (item.m_displayed || (item.m_commit_by_user == false && item.m_neu == false))
			return false;
		// Only confirmation or update items not shown today qualify. A new update notice shows
		// once a day until marked not new, and one needing confirmation returns each day until
		// displayed.
		return (item.m_commit_by_user || item.m_update) && (item.m_display_date == null || MyCalendar.IsHeute(item.m_display_date) == false);
	}

	public static boolean IsDisplayed(MessageItem item)
	{
		return item.m_displayed;
	}

	public static boolean IsFlüchtig(MessageItem item)
	{
		return item.m_fluechtig;
	}

	public static boolean IsNeu(MessageItem item)
	{
		return item.m_neu;
	}

	public static boolean IsRead(MessageItem item)
	{
		return item.m_read;
	}

	public static boolean IsRemember(MessageItem item)
	{
		return item.m_remember;
	}

	public static boolean IsUnbestätigt(MessageItem item)
	{
		return item.m_commit_by_user && item.m_displayed == false;
	}

	public static boolean IsUpdateHinweis(MessageItem item)
	{
		return item.m_update;
	}

	public static boolean IsWarning(MessageItem item)
	{
		return item.m_warning;
	}

	public static void SetGemerkt(MessageItem item)
	{
		// Toggles, so a second call clears the mark again.
		item.m_remember = item.m_remember == false;
	}

	public static void SetNichtNeu(MessageItem item)
	{
		item.m_neu = false;
	}

	public static void SetRead(MessageItem item)
	{
		item.m_read = true;
	}
}
