/*
 * Holds the fields of one call note in plain members. They are filled either from a stored object
 * by the IObjectInfo constructor or through the setters, and SaveTelefonEintrag writes them back
 * field by field. Field keys are looked up once, when the class loads, through Key, which falls
 * back to fixed ids. The caller getters resolve the caller UID through Network on every call, so a
 * linked person supplies name and first name, and the free text is used otherwise.
 * TelefonnummerÜbernehmen adds the call-back number to that person in its own locked TAHelper run.
 */
package de.zenlatro.jpa.param;

import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.jpa.network.helper.TAHelper;
import de.zenlatro.jpa.verwaltung.PersonVerwaltungCore;
import persistent.IObjectInfo;
import persistent.QPtPerson;
import persistent.QPtTelefonEintrag;
import persistent.SchemaRegistry;
import persistent.dto.TefaxDTO;

/** One call note (Telefoneintrag) edited in the call dialogs: read from the stored note and written back with SaveTelefonEintrag. */
public class TelefonEintragResult
{
	/**
	 * The query class whose DTO keys Key looks up; it must stay declared before the key constants,
	 * because static fields initialise in text order and Key would otherwise read null.
	 */
	static final Class<?> K = QPtTelefonEintrag.class;
	/**
	 * Each key comes from the schema registry by field name; the second number is used only when
	 * the registry returns null for that field.
	 */
	static final int DATUM = Key("m_anruf_datum", 22500), AKTE = Key("m_akte_uid", 22501), ANRUFER_UID = Key("m_anrufer_uid", 22502),
			ANRUFER = Key("m_anrufer", 22503), FUER = Key("m_anruf_fuer_uid", 22504), VON = Key("m_aufgenommen_von_uid", 22505),
			PRIO = Key("m_prioritaet", 22506), STATUS = Key("m_status", 22507), NOTIZ = Key("m_notiz", 22509),
			RUECKRUF = Key("m_rueckruf_datum", 22510), NUMMER = Key("m_anrufer_nummer", 22511);
	/**
	 * Read as text on the linked caller object, without a registry lookup.
	 */
	static final int PERSON_VORNAME = 1102, PERSON_NAME = 1103;

	/**
	 * Stays NullID until the constructor receives a UID or SaveTelefonEintrag takes the stored
	 * object's UID.
	 */
	protected ZenlatroUID m_uid = ZenlatroUID.NullID();
	/**
	 * A new note defaults to the current date and time, with no call-back date.
	 */
	private MyCalendar m_anruf_datum = MyCalendar.currentDateTime(), m_rueckruf_datum = MyCalendar.Undefined();
	private ZenlatroUID m_anrufer_uid = ZenlatroUID.NullID(), m_akte_uid = ZenlatroUID.NullID();
	/**
	 * No default: null until set or read from a stored note.
	 */
	private IObjectInfo m_anruf_fuer, m_aufgenommen_von;
	private String m_anrufer_text = "", m_notiz = "", m_rueckruf_nummer = "";
	private int m_prio, m_status;
	private boolean m_telefon_uebernehmen;

	static int Key(String feld, int id)
	{
		Integer key = SchemaRegistry.GetDtoKey(K, feld);
		// A null Integer from the registry selects the fallback id; otherwise it is unboxed.
		return key == null ? id : key;
	}

	public TelefonEintragResult(ZenlatroUID uid)
	{
		// Null becomes NullID, so later IsNull checks need no null test.
		m_uid = uid == null ? ZenlatroUID.NullID() : uid;
	}

	public TelefonEintragResult(IObjectInfo eintrag)
	{
		// The stored note must not be null, since its UID is read first through this(...).
		this(eintrag.GetZenlatroUID());
		m_anruf_datum = eintrag.GetDatenDate(DATUM);
		m_rueckruf_datum = eintrag.GetDatenDate(RUECKRUF);
		m_anrufer_uid = eintrag.GetDatenZenlatroUID(ANRUFER_UID);
		m_akte_uid = eintrag.GetDatenZenlatroUID(AKTE);
		m_anruf_fuer = eintrag.GetDatenObject(FUER);
		m_aufgenommen_von = eintrag.GetDatenObject(VON);
		m_anrufer_text = eintrag.GetDatenText(ANRUFER);
		m_notiz = eintrag.GetDatenText(NOTIZ);
		m_rueckruf_nummer = eintrag.GetDatenText(NUMMER);
		m_prio = eintrag.GetDatenInt(PRIO);
		m_status = eintrag.GetDatenInt(STATUS);
	}

	/** Writes the values into the stored note (inside the caller's transaction). */
	public void SaveTelefonEintrag(IObjectInfo eintrag)
	{
		// The fields are written before the UID is taken, so that a freshly created note passed in
		// gives this result its new UID.
		eintrag.SetDaten(DATUM, m_anruf_datum);
		eintrag.SetDaten(RUECKRUF, m_rueckruf_datum);
		eintrag.SetDaten(ANRUFER_UID, m_anrufer_uid);
		eintrag.SetDaten(AKTE, m_akte_uid);
		eintrag.SetDaten(FUER, m_anruf_fuer);
		eintrag.SetDaten(VON, m_aufgenommen_von);
		eintrag.SetDaten(ANRUFER, m_anrufer_text);
		eintrag.SetDaten(NOTIZ, m_notiz);
		eintrag.SetDaten(NUMMER, m_rueckruf_nummer);
		eintrag.SetDaten(PRIO, m_prio);
		eintrag.SetDaten(STATUS, m_status);
		m_uid = eintrag.GetZenlatroUID();
	}

	/** Adds the call-back number to the telephone numbers of the calling person, as a number added in the Personalien (PersonVerwaltung.TelefonNeu): a first one becomes the main number. */
	public void TelefonnummerÜbernehmen() throws Exception
	{
		IObjectInfo anrufer = get_anrufer();
		// Returns silently when there is no linked caller, the caller is not a person, or the
		// number is blank.
		if (anrufer == null || anrufer.IsInstanceOf(QPtPerson.class) == false || m_rueckruf_nummer.isBlank())
			return;
		TefaxDTO dto = persistent.dto.TefaxDTOHelper.CreateTelefon();
		dto.m_anschluss = m_rueckruf_nummer.trim();
		// StartWithException passes a failure of the create call on to the caller; the caller
		// object is locked for that run.
		new TAHelper<IObjectInfo>(PersonVerwaltungCore.GetTelefonCreateCall(dto, anrufer)).Lock(anrufer).StartWithException();
	}

	public ZenlatroUID get_telefon_eintrag_uid()
	{
		return m_uid;
	}

	public MyCalendar get_anruf_datum()
	{
		return m_anruf_datum;
	}

	public void set_anruf_datum(MyCalendar datum)
	{
		// Null becomes Undefined, so get_anruf_datum never returns null.
		m_anruf_datum = datum == null ? MyCalendar.Undefined() : datum;
	}

	public MyCalendar get_rückruf_datum()
	{
		return m_rueckruf_datum;
	}

	public void set_rückruf_datum(MyCalendar datum)
	{
		m_rueckruf_datum = datum == null ? MyCalendar.Undefined() : datum;
	}

	public ZenlatroUID get_anrufer_uid()
	{
		return m_anrufer_uid;
	}

	public void set_anrufer_uid(ZenlatroUID uid)
	{
		m_anrufer_uid = uid == null ? ZenlatroUID.NullID() : uid;
	}

	public IObjectInfo get_anrufer()
	{
		// Resolved anew on each call rather than cached, so a changed caller UID takes effect at
		// once.
		return ZenlatroUID.IsNull(m_anrufer_uid) ? null : de.zenlatro.jpa.network.Network.FromUID(m_anrufer_uid);
	}

	public void set_anrufer(IObjectInfo anrufer)
	{
		// Only the UID is kept; null clears the link through set_anrufer_uid.
		set_anrufer_uid(anrufer == null ? null : anrufer.GetZenlatroUID());
	}

	public String get_anrufer_name()
	{
		IObjectInfo a = get_anrufer();
		// Without a linked caller, the free caller text stands in for the name.
		return a == null ? m_anrufer_text : a.GetDatenText(PERSON_NAME);
	}

	public String get_anrufer_vorname()
	{
		IObjectInfo a = get_anrufer();
		return a == null ? "" : a.GetDatenText(PERSON_VORNAME);
	}

	public String get_anrufer_vorname_name()
	{
		// Trimming drops the separator when one part is empty, e.g. no linked caller and text
		// "Meier" gives " Meier", which becomes "Meier".
		return (get_anrufer_vorname() + " " + get_anrufer_name()).trim();
	}

	public String get_anrufer_text()
	{
		return m_anrufer_text;
	}

	public void set_anrufer_text(String text)
	{
		m_anrufer_text = text == null ? "" : text;
	}

	public ZenlatroUID get_akte_uid()
	{
		return m_akte_uid;
	}

	public void set_akte_uid(ZenlatroUID uid)
	{
		m_akte_uid = uid == null ? ZenlatroUID.NullID() : uid;
	}

	public IObjectInfo get_akte()
	{
		// Resolved like get_anrufer; a NullID file UID yields null.
		return ZenlatroUID.IsNull(m_akte_uid) ? null : de.zenlatro.jpa.network.Network.FromUID(m_akte_uid);
	}

	public IObjectInfo get_anruf_für()
	{
		return m_anruf_fuer;
	}

	public void set_anruf_für(IObjectInfo bearbeiter)
	{
		// Stored as given, so null is allowed and SaveTelefonEintrag writes it as it is.
		m_anruf_fuer = bearbeiter;
	}

	public IObjectInfo get_aufgenommen_von()
	{
		return m_aufgenommen_von;
	}

	public void set_aufgenommen_von(IObjectInfo bearbeiter)
	{
		m_aufgenommen_von = bearbeiter;
	}

	public String get_notiz()
	{
		return m_notiz;
	}

	public void set_notiz(String notiz)
	{
		m_notiz = notiz == null ? "" : notiz;
	}

	public String get_rückruf_nummer()
	{
		return m_rueckruf_nummer;
	}

	public void set_rückruf_nummer(String nummer)
	{
		m_rueckruf_nummer = nummer == null ? "" : nummer;
	}

	public int get_prio()
	{
		return m_prio;
	}

	public void set_prio(int prio)
	{
		m_prio = prio;
	}

	public int get_status()
	{
		return m_status;
	}

	public void set_status(int status)
	{
		m_status = status;
	}

	public boolean is_telefon_übernehmen()
	{
		return m_telefon_uebernehmen;
	}

	/**
	 * The flag can only be set here, never cleared again.
	 */
	public void set_telefon_übernehmen()
	{
		m_telefon_uebernehmen = true;
	}
}
