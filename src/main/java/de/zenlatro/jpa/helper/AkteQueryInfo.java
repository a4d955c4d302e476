/*
 * Builds a filter-and-sort query over Akten and Ordner for the client manager. Most criterion
 * methods append one predicate through Add, and BaseQueryInfo.Matches requires all of them to
 * hold, stopping at the first that fails. SetNurAkten, SetNurOrdner and SetAktenUndBüroOrdner
 * replace the class list instead of adding to it. The Sort methods and the Schnellsuche variants
 * append sort keys in call order. The ignore set and the multi-word flag are read inside
 * predicates, so they take effect at match time, whenever they were set.
 */
package de.zenlatro.jpa.helper;

import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import de.zenlatro.core.network.helper.ZenlatroUID;
import persistent.IObjectInfo;
import persistent.QPtAkte;
import persistent.QPtOrdner;
import persistent.QPtWV;

/** Query over Akten and Ordner (the Browse objects other than persons). */
public class AkteQueryInfo extends BaseQueryInfo
{
	// getter ids of Akte/Ordner read by the criteria
	static final int AKTENZEICHEN = 9626, ABLAGEZEICHEN = 9135, ANWENDER_ABLAGEZEICHEN = 9722, STATUS = 9105,
			ABLAGE_JAHR = 9604, DEZERNENT = 9608, ORDNER_TYP = 9169, BETEILIGUNGEN = 6508, UNTERBETEILIGUNGEN = 21221, IHR_ZEICHEN = 21209, FOKO_SALDO = 9755, FREMDGELD = 9754,
			RECHNUNG_OFFEN = 9781, NICHT_ABGERECHNET = 9729, AUSGECHECKT = 1916, ZURUECKGECHECKT = 1914, WEBAKTE_IDENT = 9160;
	/**
	 * Key takes the stored key from the schema for the DTO field and falls back to the given id
	 * when the schema has none.
	 */
	static final int IN_SACHEN = Key(QPtAkte.class, "m_inSachen", 9609), WEGEN = Key(QPtAkte.class, "m_wegen", 9611),
			REFERAT = Key(QPtAkte.class, "m_referat", 9612), LAGERORT = Key(QPtAkte.class, "m_lagerOrt", 9610),
			AKTENKREIS = Key(QPtAkte.class, "m_aktenkreis_nummer", 9758), ANWENDER_AKTENZEICHEN = Key(QPtAkte.class, "m_anwender_aktenzeichen", 9692),
			HAUPTBEARBEITER = Key(QPtAkte.class, "m_hauptuser_uid", 9607), DSGVO_LOESCHEN = Key(QPtAkte.class, "m_dsgvo_löschen", 5728),
			DSGVO_DATUM = Key(QPtAkte.class, "m_dsgvo_löschdatum", 5729), STICHWORTE = Key(QPtAkte.class, "m_stichwort", 5721),
			WV_LISTE = Key(QPtAkte.class, "m_termineFristenSet", 5620);
	/**
	 * These are values of the STATUS getter; SetStatusAktive treats every value other than 1 and 2
	 * as active, including 0 and 12.
	 */
	static final int STATUS_ABGELEGT = 1, STATUS_VERSCHOBEN = 2, STATUS_REAKTIVIERT = 12;
	static final int ORDNER_BUERO = 1, ORDNER_PROTOKOLL = 2;

	/**
	 * SetInSachen reads this flag inside its predicate, so calling SetInSachenMultiText after
	 * SetInSachen still changes the match.
	 */
	private boolean m_in_sachen_multi;
	private final Set<ZenlatroUID> m_ignore = new HashSet<>();

	public AkteQueryInfo()
	{
		super(QPtAkte.class, QPtOrdner.class);
		// This filter is installed first, and it tests m_ignore on every match, so uids passed to
		// IgnoreUid later are still excluded.
		Add(o -> m_ignore.contains(o.GetZenlatroUID()) == false);
	}

	/** Akten abgelegt in the given year (by their Ablagezeichen). */
	public static AkteQueryInfo GetAblageQuery(int jahr)
	{
		AkteQueryInfo query = new AkteQueryInfo();
		// SetNurAkten narrows the classes to Akten; the status and year filters below are ANDed
		// with the ignore filter.
		query.SetNurAkten();
		query.SetStatus(STATUS_ABGELEGT);
		query.Add(o -> o.GetDatenInt(ABLAGE_JAHR) == jahr);
		return query;
	}

	public void IgnoreUid(ZenlatroUID uid)
	{
		if (uid != null)
			m_ignore.add(uid);
	}

	public void SetNurAkten()
	{
		// This replaces the class array set in the constructor; it leaves the filters already
		// added untouched.
		m_classes = new Class<?>[] { QPtAkte.class };
	}

	public void SetNurOrdner()
	{
		m_classes = new Class<?>[] { QPtOrdner.class };
	}

	public void SetBüroOrdner()
	{
		SetNurOrdner();
		// Only the Protokoll type is excluded, so Ordner of type 1 and of any other type value
		// pass.
		Add(o -> o.GetDatenInt(ORDNER_TYP) != ORDNER_PROTOKOLL);
	}

	public void SetProtokollOrdner()
	{
		SetNurOrdner();
		Add(o -> o.GetDatenInt(ORDNER_TYP) == ORDNER_PROTOKOLL);
	}

	public void SetAktenUndBüroOrdner()
	{
		m_classes = new Class<?>[] { QPtAkte.class, QPtOrdner.class };
		// Akten pass whatever their ORDNER_TYP reads; only Ordner of type 2 are dropped.
		Add(o -> o.IsAkte() || o.GetDatenInt(ORDNER_TYP) != ORDNER_PROTOKOLL);
	}

	public void SetAktenkreisNummer(int nummer)
	{
		// Ordner always pass, so the Aktenkreis number restricts Akten only.
		Add(o -> o.IsAkte() == false || o.GetDatenInt(AKTENKREIS) == nummer);
	}

	public void SetVonAktenzeichen(long aktenzeichen)
	{
		// The bound is inclusive: SetVon 100 with SetBis 200 keeps Aktenzeichen 100 through 200.
		Add(o -> o.GetDatenLong(AKTENZEICHEN) >= aktenzeichen);
	}

	public void SetBisAktenzeichen(long aktenzeichen)
	{
		Add(o -> o.GetDatenLong(AKTENZEICHEN) <= aktenzeichen);
	}

	public void SetVonAblagezeichen(long ablagezeichen)
	{
		Add(o -> o.GetDatenLong(ABLAGEZEICHEN) >= ablagezeichen);
	}

	public void SetBisAblagezeichen(long ablagezeichen)
	{
		Add(o -> o.GetDatenLong(ABLAGEZEICHEN) <= ablagezeichen);
	}

	public void SetZenlatroAktenzeichenList(List<Long> list)
	{
		// The list is copied into a set when the criterion is added, so later changes to the list
		// have no effect; an empty list matches nothing.
		Set<Long> set = new HashSet<>(list);
		Add(o -> set.contains(o.GetDatenLong(AKTENZEICHEN)));
	}

	/** Akten whose own Aktenzeichen starts with the text. */
	public void SetAnwenderAktenzeichen(String aktenzeichen)
	{
		Add(o -> Beginnt(o.GetDatenText(ANWENDER_AKTENZEICHEN), aktenzeichen));
	}

	/** true: only Akten with an own Aktenzeichen. */
	public void SetAnwenderAktenzeichen(boolean vorhanden)
	{
		// With vorhanden true, only Akten whose own Aktenzeichen is not blank match; with false,
		// only those where it is null or blank.
		Add(o -> Leer(o.GetDatenText(ANWENDER_AKTENZEICHEN)) != vorhanden);
	}

	public void SetAnwenderAktenzeichenList(List<String> list)
	{
		// Unlike the Long variant, the list is read at match time. Gleich compares trimmed
		// lower-case text, and an empty list matches nothing.
		Add(o -> list.stream().anyMatch(a -> Gleich(o.GetDatenText(ANWENDER_AKTENZEICHEN), a)));
	}

	public void SetAnwenderAblagezeichen(String ablagezeichen)
	{
		Add(o -> Beginnt(o.GetDatenText(ANWENDER_ABLAGEZEICHEN), ablagezeichen));
	}

	/** Own or generated Aktenzeichen contains the text. */
	public void SetEinheitlichesAktenzeichen(String text)
	{
		// Enthaelt treats '*' and '%' as wildcards, so "12*23" matches either field holding "12",
		// then later "23".
		Add(o -> Enthaelt(o.GetDatenText(ANWENDER_AKTENZEICHEN), text) || Enthaelt(o.GetItemText(AkteHelper.AKTENZEICHEN_TEXT), text));
	}

	private void Schnell(boolean abgelegt, boolean aufsteigend)
	{
		// Abgelegt mode filters on status 1; otherwise status 1 and 2 are both excluded.
		if (abgelegt)
			SetStatus(STATUS_ABGELEGT);
		else
			SetStatusAktive();
		// The key is appended after any earlier sort keys and uses the same field the Schnellsuche
		// criterion tests.
		Sort(NachLong(abgelegt ? ABLAGEZEICHEN : AKTENZEICHEN), aufsteigend);
	}

	public void SetSchnellsuche(boolean abgelegt, long aktenzeichen, boolean aufsteigend)
	{
		Schnell(abgelegt, aufsteigend);
		// This is an exact match on the packed number, unlike the String variant, which matches a
		// prefix of the own Aktenzeichen or Ablagezeichen.
		Add(o -> o.GetDatenLong(abgelegt ? ABLAGEZEICHEN : AKTENZEICHEN) == aktenzeichen);
	}

	public void SetSchnellsuche(boolean abgelegt, String aktenzeichen, boolean aufsteigend)
	{
		Schnell(abgelegt, aufsteigend);
		Add(o -> Beginnt(o.GetDatenText(abgelegt ? ANWENDER_ABLAGEZEICHEN : ANWENDER_AKTENZEICHEN), aktenzeichen));
	}

	public void SetSchnellsuche(boolean abgelegt, List<String> list, boolean aufsteigend)
	{
		Schnell(abgelegt, aufsteigend);
		Add(o -> list.stream().anyMatch(a -> Gleich(o.GetDatenText(abgelegt ? ANWENDER_ABLAGEZEICHEN : ANWENDER_AKTENZEICHEN), a)));
	}

	public void SetSchnellsucheLong(boolean abgelegt, List<Long> list, boolean aufsteigend)
	{
		Schnell(abgelegt, aufsteigend);
		Set<Long> set = new HashSet<>(list);
		Add(o -> set.contains(o.GetDatenLong(abgelegt ? ABLAGEZEICHEN : AKTENZEICHEN)));
	}

	public void SetSchnellsucheEmpty(boolean abgelegt, boolean aufsteigend)
	{
		// Only the status filter and the sort are added, so every active or every abgelegt object
		// matches.
		Schnell(abgelegt, aufsteigend);
	}

	/** Every word of the text must occur in In Sachen (SetInSachenMultiText) or the whole text. */
	public void SetInSachenMultiText(boolean multi)
	{
		m_in_sachen_multi = multi;
	}

	public void SetInSachen(String text)
	{
		SetInSachen(text, false);
	}

	public void SetInSachen(String text, boolean phonetisch)
	{
		Add(o -> {
			String in_sachen = o.GetDatenText(IN_SACHEN);
			// The phonetic check takes precedence, so m_in_sachen_multi is ignored when phonetisch
			// is true.
			if (phonetisch)
				return Phonetisch(in_sachen, text);
			return m_in_sachen_multi ? AlleWorte(in_sachen, text) : Enthaelt(in_sachen, text);
		});
	}

	public void SetWegen(String text)
	{
		Add(o -> Enthaelt(o.GetDatenText(WEGEN), text));
	}

	public void SetReferat(String referat)
	{
		// A blank referat matches every object; otherwise the match is exact, ignoring case and
		// surrounding blanks.
		Add(o -> Leer(referat) || Gleich(o.GetDatenText(REFERAT), referat));
	}

	public void SetLagerort(String lagerort)
	{
		Add(o -> Leer(lagerort) || Gleich(o.GetDatenText(LAGERORT), lagerort));
	}

	/** Akten with a participation (also one under another) whose "Ihr Zeichen" contains the text. */
	public void SetGegnerZeichen(String zeichen)
	{
		// An empty zeichen still requires at least one Beteiligung, because IhrZeichen on an empty
		// list is false.
		Add(o -> IhrZeichen(o.GetObjectInfoList(BETEILIGUNGEN), zeichen));
	}

	static boolean IhrZeichen(List<IObjectInfo> beteiligungen, String zeichen)
	{
		// The search is depth first through nested Unterbeteiligungen and stops at the first
		// Beteiligung or sub-Beteiligung whose text matches.
		return beteiligungen.stream().anyMatch(b -> Enthaelt(b.GetDatenText(IHR_ZEICHEN), zeichen) || IhrZeichen(b.GetObjectInfoList(UNTERBETEILIGUNGEN), zeichen));
	}

	public void SetStichwortListe(String stichworte)
	{
		// The list entries and the plain text field are joined with spaces, so each word of
		// stichworte may come from either source.
		Add(o -> AlleWorte(String.join(" ", o.GetDatenStringList(STICHWORTE)) + " " + o.GetDatenText(STICHWORTE), stichworte));
	}

	public void SetWebakteIdent(String ident)
	{
		Add(o -> Gleich(o.GetDatenText(WEBAKTE_IDENT), ident));
	}

	public void SetWebakte()
	{
		Add(o -> Leer(o.GetDatenText(WEBAKTE_IDENT)) == false);
	}

	public void SetBearbeiterUID(ZenlatroUID uid)
	{
		// IstUID is true for a null or null-valued uid, so then every object matches; otherwise
		// either the Hauptbearbeiter or the Dezernent must equal uid.
		Add(o -> IstUID(o, HAUPTBEARBEITER, uid) || (uid != null && uid.equals(o.GetDatenZenlatroUID(DEZERNENT))));
	}

	/** 0 nicht abgelegt, 1 abgelegt, 12 reaktiviert. */
	public void SetStatus(int status)
	{
		Add(o -> o.GetDatenInt(STATUS) == status);
	}

	/** Not abgelegt (new or reaktiviert). */
	public void SetStatusAktive()
	{
		// STATUS is read twice; objects with status 0, 12 or any value other than 1 and 2 count as
		// active.
		Add(o -> o.GetDatenInt(STATUS) != STATUS_ABGELEGT && o.GetDatenInt(STATUS) != STATUS_VERSCHOBEN);
	}

	public void SetStatusVerschobene()
	{
		Add(o -> o.GetDatenInt(STATUS) == STATUS_VERSCHOBEN);
	}

	public void SetDSGVOlöschen(boolean loeschen)
	{
		Add(o -> o.GetDatenBool(DSGVO_LOESCHEN) == loeschen);
	}

	/** Löschdatum reached by the date. */
	public void SetDSGVOlöschenDate(Date datum)
	{
		// The period runs from 1 ms after the epoch up to datum inclusive; an undefined Löschdatum
		// fails whenever a bound is in force.
		Add(o -> ImZeitraum(o.GetDatenDate(DSGVO_DATUM), new Date(1), datum));
	}

	public void SetAkteOhneWv()
	{
		// Only valid QPtWV entries count, so Akten with no entries, or only other or invalid
		// entries, match.
		Add(o -> o.GetObjectInfoList(WV_LISTE).stream().noneMatch(wv -> wv.IsInstanceOf(QPtWV.class) && wv.IsValid()));
	}

	public void SetFokoOffen()
	{
		// Any nonzero balance counts as open, negative ones included.
		Add(o -> o.GetDatenLong(FOKO_SALDO) != 0);
	}

	public void SetFokoAusgeglichen()
	{
		Add(o -> o.GetDatenLong(FOKO_SALDO) == 0);
	}

	public void SetFremdgeldOffen()
	{
		Add(o -> o.GetDatenLong(FREMDGELD) != 0);
	}

	public void SetFremdgeldAusgeglichen()
	{
		Add(o -> o.GetDatenLong(FREMDGELD) == 0);
	}

	public void SetRechnungOffen()
	{
		Add(o -> o.GetDatenLong(RECHNUNG_OFFEN) != 0);
	}

	public void SetRechnungAusgeglichen()
	{
		Add(o -> o.GetDatenLong(RECHNUNG_OFFEN) == 0);
	}

	/** Recorded time not yet billed: time units neither billed nor ignored, as the Zeiterfassung counts them. */
	public void SetNichtAbgerechnet()
	{
		// Matches when the getter returns at least one entry.
		Add(o -> o.GetObjectInfoList(NICHT_ABGERECHNET).isEmpty() == false);
	}

	public void SetCheckStatusAusgecheckt()
	{
		Add(o -> o.GetDatenBool(AUSGECHECKT));
	}

	public void SetCheckStatusNichtAusgecheckt()
	{
		Add(o -> o.GetDatenBool(AUSGECHECKT) == false);
	}

	public void SetCheckStatusZurueckgecheckt()
	{
		Add(o -> o.GetDatenBool(ZURUECKGECHECKT));
	}

	public void SetCheckStatusEingecheckt()
	{
		// This matches Akten neither checked out nor checked back.
		Add(o -> o.GetDatenBool(AUSGECHECKT) == false && o.GetDatenBool(ZURUECKGECHECKT) == false);
	}

	/** Created in this database and never checked out. */
	public void SetCheckStatusIntern()
	{
		// This adds exactly the same filter as SetCheckStatusEingecheckt.
		SetCheckStatusEingecheckt();
	}

	public void SetMasterUDB(long udb)
	{
		// Compares the UDB part of the object's own uid.
		Add(o -> o.GetZenlatroUID().GetUDBPart() == udb);
	}

	public void SetNotMasterUDB(long udb)
	{
		Add(o -> o.GetZenlatroUID().GetUDBPart() != udb);
	}

	/** Checked out into the database udb (objects of another master). */
	public void SetCheckOutUDB(long udb)
	{
		// The object must be flagged as checked out and have a uid whose UDB part differs from
		// udb.
		Add(o -> o.GetDatenBool(AUSGECHECKT) && o.GetZenlatroUID().GetUDBPart() != udb);
	}

	public void SortAktenzeichen(boolean aufsteigend)
	{
		// Like every Sort call, this appends a key after the ones already set.
		Sort(NachLong(AKTENZEICHEN), aufsteigend);
	}

	public void SortAblagezeichen(boolean aufsteigend)
	{
		Sort(NachLong(ABLAGEZEICHEN), aufsteigend);
	}

	/** Uids are handed out in ascending order, so they order by creation. */
	public void SortAnlagedatum(boolean aufsteigend)
	{
		Sort(NachUID(), aufsteigend);
	}

	public void SortInSachen(boolean aufsteigend)
	{
		Sort(NachText(IN_SACHEN), aufsteigend);
	}

	public void SortWegen(boolean aufsteigend)
	{
		Sort(NachText(WEGEN), aufsteigend);
	}

	public void SortReferat(boolean aufsteigend)
	{
		Sort(NachText(REFERAT), aufsteigend);
	}
}
