package persistent;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import de.zenlatro.config.local.LogHelper;
import de.zenlatro.core.helper.FileHelper;
import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.core.helper.ZenlatroException;
import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.core.persistent.hilfsklassen.ZenlatroIcon;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.preview.PreviewZipHelper;

/** Root of the stored classes: class marker and home of the shared schema (see SchemaRegistry). */
public class QPtObject
{
	/** How a persistent domain object is made: new, or loaded from the store. */
	public enum PersistParam { neu, geladen }

	/** A script command "Objekt.Befehl": object is the part before the first dot. */
	public static class DocBefehl
	{
		public String object = "";
		public String befehl = "";
	}

	/** Keys every object has: creation date and creator (set on create), last change (noted by the commit, BaseClientManager.Geaendert). */
	public static final int ANLAGE_DATUM = 5622, ANGELEGT_VON = 5623, LETZTE_AENDERUNG = 1929;

	/** Item icon ids the pages ask for (lists, trees, combos, labels): each shows the icon of the object's class. */
	static final int[] KLASSEN_ICONS = { 1200, 15701, 15702, 15703, 15709, 15712, 15733, 15736, 15739 };
	/** Item icon ids of marks laid over a document (15725 mark, 15738 mail security): blank while nothing marks it. */
	static final int[] MARKEN_ICONS = { 15725, 15738 };

	static
	{
		ClassSchema schema = SchemaRegistry.Def(QPtObject.class);
		for (int flag : KLASSEN_ICONS)
			schema.Icon(flag, (o, a) -> KlassenIcon(o));
		for (int flag : MARKEN_ICONS)
			schema.Icon(flag, (o, a) -> new ZenlatroIcon());
		schema
			.Keys(ANLAGE_DATUM, ANGELEGT_VON, LETZTE_AENDERUNG)
			.Derived(1916, (o, a) -> Bool(o.GetDatenObject(1908), 1916))
			.Derived(1914, (o, a) -> Bool(o.GetDatenObject(1908), 1914))
			.Text(5622, (o, a) -> DatumText(o.GetDatenDate(ANLAGE_DATUM), false))
			// the creation date as the Stammdaten of an Ordner, the task search and the DSGVO deletion list show it
			.Text(5612, (o, a) -> DatumText(o.GetDatenDate(ANLAGE_DATUM), false))
			.Text(5623, (o, a) -> BearbeiterName(o.GetDatenZenlatroUID(ANGELEGT_VON)))
			.Text(5613, (o, a) -> BearbeiterName(o.GetDatenZenlatroUID(ANGELEGT_VON)))
			.Text(5617, (o, a) -> DatumText(o.GetDatenDate(LETZTE_AENDERUNG), false))
			.Text(5618, (o, a) -> DatumText(o.GetDatenDate(LETZTE_AENDERUNG), true))
			.Text(5621, (o, a) -> o.GetDatenText(1910))
			.Text(5650, (o, a) -> o.GetItemText(5621))
			.Text(5651, (o, a) -> o.GetItemText(5622))
			.Text(5626, (o, a) -> o.GetItemText(5621))
			// the general display text (an Akte in the notices "Akten ohne Wiedervorlage", an address on the map, the
			// address combo of the document wizard, titles and questions naming an object)
			.Text(5601, (o, a) -> o.GetItemText(5621))
			// the assignment of a mail account (a user or his post workflow, MailKontoDialog)
			.Text(5654, (o, a) -> o.GetItemText(5621))
			// The Akte, Person or Ordner the object belongs to.
			.Text(5615, (o, a) -> ItemText(o.GetDatenObject(1908), 5621))
			// Two-line entry of the overview lists: date, title, then the owning Akte/Person.
			.Text(5641, (o, a) -> "<html><b>" + o.GetItemText(5651) + "</b> " + o.GetItemText(5621) + "<br>" + QPtBrowse.Esc(ItemText(o.GetDatenObject(1908), 18441)) + "</html>")
			.Handler(3201, (o, a) -> Angelegt(o))
			.Handler(3210, (o, a) -> Angelegt(o))
			// Refresh and repair operations: computed values are evaluated on every read, so they only note the change.
			.Handler(3205, (o, a) -> Angelegt(o))
			.Handler(3206, (o, a) -> Angelegt(o))
			.Handler(3207, (o, a) -> Angelegt(o))
			.Handler(3211, (o, a) -> Angelegt(o))
			.Handler(3213, (o, a) -> Angelegt(o))
			.Handler(3215, (o, a) -> Angelegt(o))
			.Handler(3220, (o, a) -> Angelegt(o))
			.Dto(null, "m_anlage_datum", ANLAGE_DATUM, "m_angelegt_von_uid", ANGELEGT_VON, "m_letzte_aenderung", LETZTE_AENDERUNG)
			.OnCreate((o, owner) ->
			{
				o.SetDaten(ANLAGE_DATUM, MyCalendar.currentDateTime());
				o.SetDaten(ANGELEGT_VON, Network.GetAnmeldeUID());
			});
	}

	/** The icon of the object's class, e.g. "Akte.svg" for QPtAkte (the image loader draws a blank one where the file is missing). */
	static ZenlatroIcon KlassenIcon(IObjectInfo o)
	{
		return new ZenlatroIcon(o.GetObjectClass().getSimpleName().replaceFirst("^QPt", "") + ".svg");
	}

	/** Finishes a new (3201) or initial system object (3210): notes the time of the change. */
	static boolean Angelegt(IObjectInfo o)
	{
		o.SetDaten(LETZTE_AENDERUNG, MyCalendar.currentDateTime());
		return true;
	}

	/** Finishes a new contact entry (3201); the first of its kind (setter key haupt) becomes the person's main entry. */
	static boolean ErsterHaupt(IObjectInfo o, int person_key, int haupt, int haupt_getter)
	{
		IObjectInfo p = o.GetDatenObject(person_key);
		if (p != null && p.GetDatenObject(haupt_getter) == null)
			p.SetDaten(haupt, o);
		return Angelegt(o);
	}

	static boolean Bool(IObjectInfo o, int id)
	{
		return o != null && o.GetDatenBool(id);
	}

	static String Text(IObjectInfo o, int id)
	{
		return o == null ? "" : o.GetDatenText(id);
	}

	/** The display text (item text flag) of a related object, "" if there is none. */
	static String ItemText(IObjectInfo o, int flag)
	{
		return o == null ? "" : o.GetItemText(flag);
	}

	static String DatumText(MyCalendar datum, boolean mit_zeit)
	{
		return datum == null || datum.IsUndefined() ? "" : mit_zeit ? datum.GetDatumZeit() : datum.GetDatumKurz();
	}

	/** The name (1912) of a Bearbeiter, "" if there is none. */
	static String BearbeiterName(ZenlatroUID uid)
	{
		return ZenlatroUID.IsValid(uid) ? Text(Network.FromUID(uid), QPtBearbeiter.NAME) : "";
	}

	public QPtObject()
	{
	}

	public QPtObject(PersistParam param)
	{
	}

	/** Removes the entry point (einsprung) and its dot from the start of a script. */
	public static String RemovePräfix(String script, String einsprung)
	{
		if (script == null)
			return "";
		script = script.trim();
		if (einsprung != null && einsprung.isEmpty() == false && script.startsWith(einsprung + "."))
			return script.substring(einsprung.length() + 1);
		return script;
	}

	public static DocBefehl GetDocBefehl(String script)
	{
		DocBefehl befehl = new DocBefehl();
		if (script == null)
			return befehl;
		int punkt = script.indexOf('.');
		befehl.object = punkt < 0 ? script.trim() : script.substring(0, punkt).trim();
		befehl.befehl = punkt < 0 ? "" : script.substring(punkt + 1).trim();
		return befehl;
	}

	/**
	 * Message 3220 of a post item or document (of an attachment: of its PDF): makes the preview zip of the main file (suffix: its type; first page as
	 * image), stores it in slot 3212 and sets the flag 1930; a file that can't be rendered is logged and keeps no preview.
	 * A preview of a file that was stored anew while it was made (a mail sent from the mail viewer right after the viewer
	 * saved it) shows the old file and is not kept: 1930 stays as the new file's storing left it, so the next look makes it anew.
	 * The preview is no change of the object (1929 stays that of its file, by which the client fetches the preview anew).
	 */
	static boolean Vorschau(IObjectInfo o, String suffix) throws Exception
	{
		return Vorschau(o, 0, suffix);
	}

	/** The preview (3220) of the file in the slot. */
	static boolean Vorschau(IObjectInfo o, int slot, String suffix) throws Exception
	{
		File quelle = FileHelper.GetUniqueTempFile("datei", suffix.isEmpty() ? "pdf" : suffix);
		File zip = FileHelper.GetUniqueTempFile("vorschau", "zip");
		try
		{
			byte[] datei = o.DownloadFile(slot, quelle) ? Files.readAllBytes(quelle.toPath()) : null;
			if (datei == null || PreviewZipHelper.CreatePreviewZipFile(quelle, zip) == false)
				return false;
			if (o.DownloadFile(slot, quelle) == false || Arrays.equals(datei, Files.readAllBytes(quelle.toPath())) == false)
				return false;
			o.UploadFile(3212, zip);
			o.SetDaten(1930, true);
			return true;
		}
		catch (ZenlatroException e)
		{
			LogHelper.LogError("Vorschau " + o.GetItemText(5621) + ": " + e.getMessage());
			return false;
		}
		finally
		{
			quelle.delete();
			zip.delete();
		}
	}

	/** Texts and flags every object has: the holder of its lock, an attached object, a background image file. */
	static
	{
		SchemaRegistry.Def(QPtObject.class)
			// the Bearbeiter that holds the lock of the object (after a TryLock that failed)
			.Text(5625, (o, a) -> o.GetLockState() == null || !o.GetLockState().IsLocked() ? "" : BearbeiterName(o.GetLockState().GetLockOwnerUID()))
			// an object is attached (the link 1924 of a date, task or note)
			.Derived(1925, (o, a) -> o.GetDatenObject(1924) != null)
			// the office or a user has a background image for letterheads (file 3214)
			.Derived(1943, (o, a) -> Datei(o, 3214));
	}

	/** True when the object has a file in the slot (in the open transaction or stored). */
	static boolean Datei(IObjectInfo o, int slot)
	{
		return de.zenlatro.jpa.network.Network.GetClientManager() instanceof de.zenlatro.jpa.network.BaseClientManager cm
			&& cm.ReadFile(o.GetZenlatroUID(), slot, "") != null;
	}
}
