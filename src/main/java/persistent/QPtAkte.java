package persistent;

import de.zenlatro.core.helper.MyCalendar;
import persistent.dto.AkteDTO;

/** A case file (Akte): file number, subject, Bearbeiter, filing state and its contents (setters 91xx, getters 96xx/97xx). */
public class QPtAkte extends QPtBrowse
{
	static final int AKTENZEICHEN = 9601, JAHR = 9602, ABLAGE_JAHR = 9604, STATUS = 9605, ABGELEGT = 9606, HAUPTBEARBEITER = 9607, IN_SACHEN = 9609, LAGERORT = 9610,
		WEGEN = 9611, REFERAT = 9612, NOTIZEN = 9614, STANDORT = 9615, AKTUELLE_INSTANZ = 9620, NUMMER = 9626, VORSTEUER = 9648,
		DEZERNAT = 9661, DEZERNENT = 9608, ANWENDER_AKTENZEICHEN = 9692, STREITWERT = 9696, AKTENKREIS_NR = 9758, ABGELEGT_VON = 9771, ABLAGE_DATUM = 9772;

	static
	{
		SchemaRegistry.Def(QPtAkte.class)
			.Text(18436, (o, a) -> o.GetDatenText(IN_SACHEN))
			.Text(18418, (o, a) -> o.GetDatenText(REFERAT))
			.Text(18410, (o, a) -> o.GetDatenText(WEGEN))
			.Text(18438, (o, a) -> o.GetDatenText(LAGERORT))
			.Text(18434, (o, a) -> BearbeiterName(o.GetDatenZenlatroUID(HAUPTBEARBEITER)))
			// the court and the kind of the current proceeding (Akten search, columns Gericht and Verfahren)
			.Derived(18448, (o, a) -> Text(o.GetDatenObject(AKTUELLE_INSTANZ), 19850))
			.Derived(18449, (o, a) -> Text(o.GetDatenObject(AKTUELLE_INSTANZ), 19821))
			.Dto(null, "m_display_gericht", 18448, "m_display_verfahren", 18449)
			.Text(18441, (o, a) -> (o.GetItemText(18400) + " " + o.GetDatenText(IN_SACHEN)).trim())
			// the state in the registers, as the Akten search shows it (AkteDTOHelper.GetStatus)
			.Text(5631, (o, a) -> o.GetDatenBool(ABGELEGT) ? "abgelegt" : o.GetDatenBool(9791) ? "reaktiviert" : "aktiv");
		SchemaRegistry.Def(QPtAkte.class)
			.Dto(null, "m_abgelegt", ABGELEGT, "m_reaktiviert", 9791, "m_stundensatz", 9647, "m_zugriff_sachbearbeiter", 9765, "m_ablagezeichen", 9662, "m_display_mandant", 9790)
			.Keys(9647)
			.Derived(9790, (o, a) -> ItemText(o.GetDatenObject(9627), 6225))
			.Derived(9792, (o, a) -> ItemText(o.GetDatenObject(9628), 6225))
			.Derived(9627, (o, a) -> Erste(Beteiligte(o, QPtBeteiligung.MANDANT)))
			.Derived(9628, (o, a) -> Erste(Beteiligte(o, QPtBeteiligung.GEGNER)))
			.Derived(9632, (o, a) -> Beteiligte(o, QPtBeteiligung.MANDANT))
			.Derived(9633, (o, a) -> Beteiligte(o, QPtBeteiligung.GEGNER))
			.Derived(9683, (o, a) -> Beteiligte(o, QPtBeteiligung.MANDANT).size())
			.Derived(9702, (o, a) -> Beteiligte(o, QPtBeteiligung.GEGNER).size())
			.Dto(null, "m_display_gegner", 9792);
		SchemaRegistry.Def(QPtAkte.class)
			.Aliases(9127, NUMMER, 9139, ANWENDER_AKTENZEICHEN, 9135, 9662, 9144, 9722, 9136, ABGELEGT_VON, 9104, ABLAGE_DATUM, 9133, REFERAT,
				9161, 9763, 9159, 9730)
			.Keys(AKTUELLE_INSTANZ)
			.Alias(STATUS, 9105)
			.Derived(ABGELEGT, (o, a) -> o.GetDatenInt(STATUS) == 1)
			.Derived(9791, (o, a) -> o.GetDatenInt(STATUS) == 12)
			.Derived(AKTENZEICHEN, (o, a) -> de.zenlatro.jpa.helper.KanzleiDaten.GetAktenzeichenText(o.GetDatenInt(AKTENKREIS_NR), o.GetDatenLong(NUMMER),
				o.GetDatenText(ANWENDER_AKTENZEICHEN)))
			.Derived(JAHR, (o, a) -> de.zenlatro.jpa.helper.KanzleiDaten.GetAktenzeichenJahr(o.GetDatenLong(NUMMER)))
			// the filing year: the year of the Ablagezeichen (9662)
			.Derived(ABLAGE_JAHR, (o, a) -> de.zenlatro.jpa.helper.KanzleiDaten.GetAktenzeichenJahr(o.GetDatenLong(9662)))
			// the Dezernent: the Bearbeiter of the Dezernat with the Zuordnung "Dezernent" (90)
			.Derived(DEZERNENT, (o, a) -> Dezernent(o.GetDataInfo(DEZERNAT)))
			.Derived(9701, (o, a) -> o.GetDatenZenlatroUID(HAUPTBEARBEITER))
			.Derived(1905, (o, a) -> o.GetDatenZenlatroUID(HAUPTBEARBEITER))
			.Derived(9769, (o, a) -> o.GetDatenBool(ABGELEGT))
			.Derived(9759, (o, a) -> de.zenlatro.jpa.network.Network.GetClientManager().GetAktenkreis(o.GetDatenInt(AKTENKREIS_NR)))
			.Derived(1910, (o, a) -> (o.GetDatenText(AKTENZEICHEN) + " " + o.GetDatenText(IN_SACHEN)).trim())
			.Backref(9631, QPtBeteiligung.PARENT, QPtBeteiligung.class)
			.Backref(9666, QPtInstanz.AKTE, QPtInstanz.class)
			.Backref(9724, QPtZeiteinheit.AKTE, QPtZeiteinheit.class)
			.Backref(9725, QPtZeiteinheit.AKTE, QPtZeiteinheit.class)
			.Backref(9663, QPtFoko.AKTE, QPtFoko.class)
			.Backref(9664, QPtFoko.AKTE, QPtFoko.class)
			.Backref(9674, QPtFoko.AKTE, QPtFoko.class)
			// its invoices ("alle Rechnungen dieser Akte", RechnungVorschussPage); all its bills, Kostenberechnungen and KfAs included, under 96810
			.Backref(9681, QPtBasisRechnung.AKTE, QPtRechnung.class)
			.Backref(96810, QPtBasisRechnung.AKTE, QPtBasisRechnung.class)
			.Backref(9668, QPtBasisRechnung.AKTE, QPtRechnung.class)
			.Backref(9671, QPtBasisRechnung.AKTE, QPtKfA.class)
			// the participations with those under them (a sender of incoming beA post), and their persons and courts with the courts of the proceedings
			.Derived(9785, (o, a) -> AlleBeteiligungen(o))
			.Derived(9749, (o, a) -> java.util.stream.Stream.concat(AlleBeteiligungen(o).stream().map(b -> b.GetDatenObject(21203)),
				o.GetObjectInfoList(9666).stream().map(i -> QPtInstanz.Gericht(i))).filter(java.util.Objects::nonNull).distinct().collect(java.util.stream.Collectors.toList()))
			.Derived(6510, (o, a) -> o.GetObjectInfoList(9631).stream().map(b -> b.GetDatenObject(QPtBeteiligung.PERSON)).filter(java.util.Objects::nonNull).distinct().collect(java.util.stream.Collectors.toList()))
			// time units still to bill: neither billed nor ignored
			.Derived(9729, (o, a) -> o.GetObjectInfoList(9724).stream().filter(z -> z.GetDatenObject(QPtZeiteinheit.RECHNUNG) == null && !z.GetDatenBool(QPtZeiteinheit.IGNORE)).collect(java.util.stream.Collectors.toList()))
			.Derived(9670, (o, a) -> o.GetObjectInfoList(96810).stream().filter(r -> r.IsClass(QPtBasisRechnung.class)).collect(java.util.stream.Collectors.toList()))
			.Derived(9711, (o, a) -> Mandantenkonto(o))
			.Derived(9708, (o, a) -> de.zenlatro.jpa.formatter.AkteFormatter.GetHtmlÜbersicht(o.GetDTO()))
			.Derived(9784, (o, a) -> o.GetDatenObject(AKTUELLE_INSTANZ) != null)
			.Text(18440, (o, a) -> o.GetDatenText(9711))
			.Derived(9653, (o, a) -> (long) o.GetObjectUIDList(9666).size())
			.Derived(9680, (o, a) -> (long) o.GetObjectUIDList(9668).size())
			.Text(18400, (o, a) -> o.GetDatenText(AKTENZEICHEN))
			.Text(5621, (o, a) -> o.GetDatenText(1910))
			// the time report of the Zeiterfassung page (screen 18442, print 18443); the context is the mask of AkteZeiterfassungPage
			.Text(18442, (o, a) -> ZeitAuswertung(o, a == null ? 12 : a.GetInt()))
			.Text(18443, (o, a) -> ZeitAuswertung(o, a == null ? 12 : a.GetInt()))
			.Handler(10504, (o, a) -> Loeschen(o, 6502))
			.Handler(10505, (o, a) -> Loeschen(o, 6501))
			.Handler(10506, (o, a) -> Loeschen(o, 6504))
			.Handler(10507, (o, a) -> Loeschen(o, 6505))
			.Handler(10508, (o, a) -> Loeschen(o, 6507))
			.Handler(10509, (o, a) -> Loeschen(o, 6506))
			.Handler(4912, (o, a) -> Loeschen(o, 9666))
			.Handler(4919, (o, a) -> ZeitenRunden(o) && Angelegt(o))
			.Dto(AkteDTO.class, "m_aktenzeichen", NUMMER, "m_anwender_aktenzeichen", ANWENDER_AKTENZEICHEN, "m_wegen", WEGEN,
				"m_referat", REFERAT, "m_standort", STANDORT, "m_aktenkreis_nummer", AKTENKREIS_NR, "m_abgelegt_von", ABGELEGT_VON,
				"m_ablageDatum", ABLAGE_DATUM, "m_aktuelleInstanz_uid", AKTUELLE_INSTANZ, "m_bearbeiter_dezernat_list", DEZERNAT,
				"m_vorläufiger_streitwert", STREITWERT, "m_vorsteuerAbzug", VORSTEUER, "m_beteiligungSet", 9631, "m_documentSet", 6506,
				"m_instanzenSet", 9666, "m_zeiteinheitSet", 9724, "m_unterakteSet", 9705)
			// 9142 attaches an Unterakte to the list 9705, 9143 detaches it.
			.Writer(9142, (o, v) -> Unterakte(o, (IObjectInfo) v, true))
			.Writer(9143, (o, v) -> Unterakte(o, (IObjectInfo) v, false))
			.OnCreate((o, owner) ->
			{
				o.SetDaten(HAUPTBEARBEITER, de.zenlatro.jpa.network.Network.GetAnmeldeUID());
				// a new Akte belongs to this database (master and location)
				o.SetDaten(QPtAkte.MASTER_DB, de.zenlatro.jpa.network.Network.GetClientManager().GetDbNummer());
				o.SetDaten(QPtAkte.STANDORT_DB, de.zenlatro.jpa.network.Network.GetClientManager().GetDbNummer());
			});
	}

	static
	{
		SchemaRegistry.Def(QPtAkte.class)
			.Derived(9655, (o, a) -> (long) o.GetObjectUIDList(9663).size())
			.Derived(9656, (o, a) -> (long) Berechnungen(o).size())
			.Handler(4913, (o, a) -> Loeschen(o, 9663))
			.Handler(4914, (o, a) ->
			{
				for (IObjectInfo b : Berechnungen(o))
					de.zenlatro.jpa.network.Network.GetClientManager().DoDelete(b);
				return true;
			})
			// The fees of the Akte anew: the planned distribution of each of its invoices.
			.Handler(4920, (o, a) ->
			{
				for (IObjectInfo re : o.GetObjectInfoList(9668))
					if (re.GetDatenInt(QPtBasisRechnung.RE_STATUS) != 50)
						re.SetMessage(18519);
				return true;
			})
			// Removes references to contents that no longer exist (true when one was removed).
			.Handler(4921, (o, a) ->
			{
				IObjectInfo instanz = o.GetDatenObject(AKTUELLE_INSTANZ);
				if (o.GetDataInfo(AKTUELLE_INSTANZ) == null || instanz != null && instanz.IsValid())
					return false;
				o.SetDaten(AKTUELLE_INSTANZ, null);
				return true;
			})
			// The Referat changed: its mandatory fields are added to the Akte.
			.Handler(4924, (o, a) -> { de.zenlatro.jpa.helper.ReferatHelper.CheckPflichtfelderTA(o); return true; })
			// "Umbuchen": the Akte's Fremdgeld, open fees and open credits in the accounting, and the rebookings between them
			.Derived(9754, (o, a) -> de.zenlatro.jpa.buchhaltung.BuchungskreisProxy.GetFremdgeld(o))
			.Derived(9781, (o, a) -> de.zenlatro.jpa.buchhaltung.BuchungskreisProxy.GetAkteOffen(o, false))
			.Derived(9782, (o, a) -> de.zenlatro.jpa.buchhaltung.BuchungskreisProxy.GetAkteOffen(o, true))
			// the balance of the Akte's claim accounts: the sum of each account's Saldo (14804), as "Forderungskonten verwalten" lists them
			.Derived(9755, (o, a) -> o.GetObjectInfoList(9663).stream().mapToLong(f -> f.GetDatenLong(QPtFoko.SALDO)).sum())
			.Dto(null, "m_display_honorar_offen", 9781, "m_display_fremdgeld_offen", 9754, "m_display_foko_saldo", 9755)
			// the columns Mandant, Gegner, Streitwert, Forderungen, Honorar (offen) and Fremdgeld of the Akten search in its printout, as the list shows them (AkteDTOHelper)
			.Text(18446, (o, a) -> o.GetDatenText(9790))
			.Text(18447, (o, a) -> o.GetDatenText(9792))
			.Text(18445, (o, a) -> de.zenlatro.core.helper.StringHelper.Betrag(o.GetDatenLong(STREITWERT)))
			.Text(18416, (o, a) -> de.zenlatro.core.helper.StringHelper.Betrag(o.GetDatenLong(9755)))
			.Text(18414, (o, a) -> de.zenlatro.core.helper.StringHelper.Betrag(o.GetDatenLong(9781)))
			.Text(18415, (o, a) -> de.zenlatro.core.helper.StringHelper.Betrag(o.GetDatenLong(9754)))
			.Handler(4925, (o, a) -> de.zenlatro.jpa.buchhaltung.BuchungskreisProxy.HonorarAufGutschrift(o))
			.Handler(4926, (o, a) -> de.zenlatro.jpa.buchhaltung.BuchungskreisProxy.FremdgeldAufHonorar(o))
			.Derived(9762, (o, a) -> AblagePruefung(o));
	}

	/** Keys of the Akte: the custom data fields (PData), the conflict lock, master and location database number. */
	static final int DATA = 6517, KOLLISION_GESPERRT = 9764, MASTER_DB = 1224, STANDORT_DB = 1226;

	static
	{
		SchemaRegistry.Def(QPtAkte.class)
			// "Aktuelles Verfahren" (InstanzVerwaltung) writes 9120; the hourly rate of the Mandant is taken over with 9131
			.Alias(AKTUELLE_INSTANZ, 9120)
			.Alias(9647, 9131)
			// the conflict lock: set by the conflict check, released with 9162 = false
			.Alias(KOLLISION_GESPERRT, 9162)
			// the data fields: written by the data page, the new-Akte wizard (5726), the copy (5724) and UpdateDataList (9166)
			.Alias(DATA, 5726, 5724, 9166)
			.Derived(6516, (o, a) -> o.GetDataInfo(DATA).GetValue())
			.Writer(9163, (o, v) -> DataErgaenzen(o, v, false))
			.Writer(9165, (o, v) -> DataErgaenzen(o, v, true))
			.Writer(9167, (o, v) -> DataErgaenzen(o, v, false))
			// the "Data" tab: the Akte has data fields, or a Referat template offers some
			.Derived(6519, (o, a) -> !DataListe(o.GetDataInfo(DATA).GetValue()).isEmpty() || Network().GetReferatVorlagenList().stream()
				.anyMatch(r -> DataListe(r.GetDataInfo(21805).GetValue()).stream().anyMatch(p -> !p.IsHide())))
			// the Aktenkreis given as object (copy, Unterakte): its number is stored
			.Writer(9155, (o, v) -> o.SetDaten(AKTENKREIS_NR, v instanceof IObjectInfo k ? k.GetDatenInt(13410) : 0))
			// a time unit (9157/9158) or document (9175/9176) moved to another Akte: both Akten are announced as changed
			.Writer(9157, (o, v) -> o.AddToCallback())
			.Writer(9158, (o, v) -> o.AddToCallback())
			.Writer(9175, (o, v) -> o.AddToCallback())
			.Writer(9176, (o, v) -> o.AddToCallback())
			// Inkasso flags and the mail sender of the Stammdaten page, stored under their setter ids
			.Keys(9171, 9172, 9173, MASTER_DB, STANDORT_DB)
			.Dto(null, "m_inkasso_dl", 9171, "m_inkasso_schwierigkeit", 9172, "m_mail_absender", 9173)
			// foreign: the Akte's location is another database (it came from there); without a location the check-out flag counts
			.Derived(1914, (o, a) -> o.GetDataInfo(STANDORT_DB).GetValue() != null ? o.GetDatenLong(STANDORT_DB) != Network().GetDbNummer()
				: Network() instanceof de.zenlatro.jpa.network.BaseClientManager cm && ValueConv.ToBool(cm.GetValue(o.GetZenlatroUID(), 1914)));
		// Counts of the contents (the filing dialog, the checks of the document wizard).
		SchemaRegistry.Def(QPtAkte.class)
			.Derived(9649, (o, a) -> (long) o.GetObjectUIDList(6501).size())
			.Derived(9650, (o, a) -> (long) o.GetObjectUIDList(6504).size())
			.Derived(9651, (o, a) -> (long) o.GetObjectUIDList(6505).size())
			.Derived(9652, (o, a) -> (long) o.GetObjectUIDList(6507).size())
			.Derived(9654, (o, a) -> (long) o.GetObjectUIDList(6506).size())
			.Derived(9658, (o, a) -> (long) o.GetObjectUIDList(6502).size())
			.Derived(9657, (o, a) ->
			{
				long summe = 0;
				for (int id : new int[] { 9649, 9650, 9651, 9652, 9653, 9654, 9655, 9656, 9658 })
					summe += o.GetDatenLong(id);
				return summe;
			})
			.Derived(9676, (o, a) -> (long) o.GetObjectUIDList(9668).size())
			.Derived(9685, (o, a) -> (long) o.GetObjectUIDList(9631).size())
			// the Gegnervertreter (role 2) and legal expenses insurers (role 4) among the participations
			.Derived(9703, (o, a) -> (long) Beteiligte(o, 2).size())
			.Derived(9704, (o, a) -> (long) Beteiligte(o, 4).size())
			.Derived(9630, (o, a) -> Erste(Beteiligte(o, 4)))
			// claim accounts (type 0) and debt accounts (type 1), the first of each, and the titles, claims and payments of all
			.Derived(9688, (o, a) -> (long) Fokos(o, 0).size())
			.Derived(9689, (o, a) -> Erste(Fokos(o, 0)))
			.Derived(9789, (o, a) -> (long) Fokos(o, 1).size())
			.Derived(9788, (o, a) -> Erste(Fokos(o, 1)))
			.Derived(9787, (o, a) -> Fokos(o, 1))
			.Derived(9686, (o, a) -> Summe(o, 9912))
			.Derived(9687, (o, a) -> Summe(o, 9909))
			.Derived(9707, (o, a) -> Summe(o, 9907))
			// the dunning proceeding: the Verfahren made from the template with system id 4
			.Derived(9621, (o, a) -> o.GetObjectInfoList(9666).stream().filter(i -> IstMahnverfahren(i.GetDatenText(19821))).findFirst().orElse(null))
			.Derived(9770, (o, a) -> o.GetDatenBool(9791))
			// an open Wiedervorlage
			.Derived(9773, (o, a) -> o.GetObjectInfoList(6504).stream().anyMatch(w -> !w.GetDatenBool(QPtDatum.ERLEDIGT)))
			// a Verfahren of the name asked for
			.Derived(9774, (o, a) -> o.GetObjectInfoList(9666).stream().anyMatch(i -> i.GetDatenText(19821).equals(a == null ? "" : a.GetText())))
			// the first of the participation kinds asked for that the Akte lacks, "" if all are there
			.Derived(9775, (o, a) ->
			{
				java.util.Set<String> da = new java.util.HashSet<>();
				for (IObjectInfo b : o.GetObjectInfoList(9631))
					da.add(b.GetDatenText(QPtBeteiligung.VORLAGE));
				if (a != null && a.GetValue() instanceof java.util.Collection<?> c)
					for (Object art : c)
						if (!da.contains(String.valueOf(art)))
							return String.valueOf(art);
				return "";
			})
			// the person is Mandant of the Akte more than once
			.Derived(9777, (o, a) -> a != null && a.GetValue() != null
				&& Beteiligte(o, QPtBeteiligung.MANDANT).stream().filter(b -> a.GetValue().equals(b.GetDatenObject(QPtBeteiligung.PERSON))).count() > 1);
		// The time account: agreed time (9739) and amount (9735) against the recorded units; 9744/9745 of those billed.
		SchemaRegistry.Def(QPtAkte.class)
			.Derived(9742, (o, a) -> Ueberschritten(o, false, true))
			.Derived(9743, (o, a) -> Ueberschritten(o, false, false))
			.Derived(9744, (o, a) -> Ueberschritten(o, true, true))
			.Derived(9745, (o, a) -> Ueberschritten(o, true, false))
			.Derived(9768, (o, a) -> o.GetDatenLong(9742) > 0 || o.GetDatenLong(9743) > 0)
			// the end of the service period proposed for an invoice: the last unbilled time unit, else today
			.Derived(9786, (o, a) -> o.GetObjectInfoList(9729).stream().map(z -> z.GetDatenDate(QPtZeiteinheit.DATUM)).filter(d -> !d.IsUndefined())
				.max(java.util.Comparator.comparing(MyCalendar::GetDate)).orElse(MyCalendar.currentDate()));
		// Printouts: filing slip, claim statements, dates, tasks and notes.
		SchemaRegistry.Def(QPtAkte.class)
			.Derived(9709, (o, a) -> Ablagezettel(o))
			.Derived(9710, (o, a) ->
			{
				StringBuilder b = new StringBuilder("<html><body><h3>Forderungsaufstellung " + Esc(o.GetItemText(18441)) + "</h3>");
				for (IObjectInfo foko : o.GetObjectInfoList(9663))
					b.append("<p><b>").append(Esc(foko.GetItemText(5621))).append("</b></p>").append(foko.GetDatenText(9927).replaceAll("(?i)</?(html|body)>", ""));
				return b.append("</body></html>").toString();
			})
			.Derived(9712, (o, a) -> Liste("Termine und Fristen der Akte " + o.GetItemText(18441), "Termine, Fristen und Wiedervorlagen",
				new String[] { "Datum", "Art", "Bezeichnung", "Ort / Bemerkung", "Status" }, DatumZeilen(o.GetObjectInfoList(6515))))
			.Derived(9713, (o, a) -> AufgabenVermerke("Aufgaben und Vermerke der Akte " + o.GetItemText(18441), o.GetObjectInfoList(6505), o.GetObjectInfoList(6507)));
	}

	/** Texts of the filing and the DSGVO deletion (its wizard's list), the bookings of the Akte and its account sheet. */
	static
	{
		SchemaRegistry.Def(QPtAkte.class)
			// the Aktenkreis and its number, the Ablagezeichen (the old one of a reactivated Akte, 18459, is the one it keeps), the filing date
			// (an Aktenkreis without a name is the standard one, as AktenkreisControl shows it)
			.Text(18402, (o, a) -> o.GetDatenObject(9759) == null ? "" : ItemText(o.GetDatenObject(9759), 6304))
			.Text(18401, (o, a) -> Integer.toString(o.GetDatenInt(AKTENKREIS_NR)))
			.Text(18413, (o, a) -> Ablagezeichen(o))
			.Text(18459, (o, a) -> Ablagezeichen(o))
			.Text(18433, (o, a) -> DatumText(o.GetDatenDate(ABLAGE_DATUM), false))
			.Text(18451, (o, a) -> o.GetDatenBool(ABGELEGT) ? "ja" : "nein")
			// the deletion plan (DSGVO): the date the Akte is to be deleted
			.Text(18455, (o, a) -> o.GetDatenBool(DSGVO_LOESCHEN) ? DatumText(o.GetDatenDate(DSGVO_LOESCHDATUM), false) : "keiner")
			// "Alle Buchungen zu dieser Akte": the bookings that name the Akte, whether there are any, and the account sheet of the previews
			.Backref(9700, 23207, QPtBuchung.class)
			.Derived(9783, (o, a) -> o.GetObjectUIDList(9700).isEmpty() == false)
			.Text(18460, (o, a) -> Aktenkonto(o));
	}

	/** 9608: the Bearbeiter of the Dezernat list whose Zuordnung is "Dezernent" (90); null when there is none. */
	static de.zenlatro.core.network.helper.ZenlatroUID Dezernent(de.zenlatro.jpa.network.helper.DataInfo d)
	{
		if (d != null && d.GetValue() instanceof java.util.List<?> l)
			for (Object e : l)
				if (e instanceof DezernatParam p && p.get_dezernat_sys_id() == 90)
					return p.get_bearbeiter_uid();
		return null;
	}

	/** The Ablagezeichen as given (9722), else the office's text of its number (9662); "" while the Akte was never filed. */
	static String Ablagezeichen(IObjectInfo akte)
	{
		if (akte.GetDatenText(9722).isEmpty() == false)
			return akte.GetDatenText(9722);
		return akte.GetDatenLong(9662) == 0 ? "" : de.zenlatro.jpa.helper.KanzleiDaten.GetAblagezeichenText(akte.GetDatenLong(9662));
	}

	/** 18460: the bookings of the Akte (date, receipt, text, debit and credit account, amount) and its Fremdgeld and open fees, as HTML. */
	static String Aktenkonto(IObjectInfo akte)
	{
		java.util.List<IObjectInfo> buchungen = new java.util.ArrayList<>(akte.GetObjectInfoList(9700));
		buchungen.sort(java.util.Comparator.comparing(b -> b.GetDatenDate(23211).GetDate(), java.util.Comparator.nullsLast(java.util.Comparator.naturalOrder())));
		java.util.List<String[]> zeilen = new java.util.ArrayList<>();
		for (IObjectInfo b : buchungen)
			zeilen.add(new String[] { b.GetItemText(7217), b.GetItemText(7211), b.GetItemText(7213), b.GetItemText(7206), b.GetItemText(7205), b.GetItemText(7226) });
		String[][] summen = { { "Fremdgeld", de.zenlatro.core.helper.StringHelper.Betrag(akte.GetDatenLong(9754)) + " €" },
			{ "Offene Honorare", de.zenlatro.core.helper.StringHelper.Betrag(akte.GetDatenLong(9781)) + " €" },
			{ "Offene Gutschriften", de.zenlatro.core.helper.StringHelper.Betrag(akte.GetDatenLong(9782)) + " €" } };
		return Liste("Aktenkonto " + akte.GetItemText(18441), "Buchungen", new String[] { "Belegdatum", "Beleg", "Buchungstext", "Soll", "Haben", "Betrag" },
			zeilen, "Salden", new String[] { "", "" }, java.util.Arrays.asList(summen));
	}

	static de.zenlatro.jpa.network.IClientManager Network()
	{
		return de.zenlatro.jpa.network.Network.GetClientManager();
	}

	@SuppressWarnings("unchecked")
	static java.util.List<de.zenlatro.jpa.param.PDataParam> DataListe(Object v)
	{
		return v instanceof java.util.List<?> l ? (java.util.List<de.zenlatro.jpa.param.PDataParam>) l : java.util.List.of();
	}

	/** The fields of a Referat template (9163) or of its hidden part (9165) that the Akte lacks are added; values already there stay. */
	static void DataErgaenzen(IObjectInfo akte, Object v, boolean nur_verborgene)
	{
		java.util.List<de.zenlatro.jpa.param.PDataParam> daten = de.zenlatro.jpa.param.PDataHelper.CopyList(DataListe(akte.GetDataInfo(DATA).GetValue()));
		java.util.List<String> keys = de.zenlatro.jpa.param.PDataHelper.GetKeyList(daten);
		for (de.zenlatro.jpa.param.PDataParam p : DataListe(ValueConv.Store(v)))
			if ((!nur_verborgene || p.IsHide()) && !keys.contains(p.get_key()))
			{
				daten.add(new de.zenlatro.jpa.param.PDataParam(p));
				keys.add(p.get_key());
			}
		akte.SetDaten(DATA, daten);
	}

	/** The accounts of the Akte of a kind (9904: 0 claims, 1 debts, 2 internal). */
	static java.util.List<IObjectInfo> Fokos(IObjectInfo akte, int typ)
	{
		java.util.List<IObjectInfo> list = new java.util.ArrayList<>(akte.GetObjectInfoList(9663));
		list.removeIf(f -> f.GetDatenInt(QPtFoko.KONTOTYP) != typ);
		return list;
	}

	/** The number of entries of one list (titles 9912, claims 9909, payments 9907) over all accounts of the Akte. */
	static long Summe(IObjectInfo akte, int liste)
	{
		long summe = 0;
		for (IObjectInfo foko : akte.GetObjectInfoList(9663))
			summe += foko.GetObjectUIDList(liste).size();
		return summe;
	}

	static boolean IstMahnverfahren(String verfahren)
	{
		IObjectInfo vorlage = verfahren.isEmpty() ? null : Network().GetInstanzVorlage(verfahren);
		return vorlage != null ? vorlage.GetDatenInt(20301) == 4 : verfahren.equals("Mahnverfahren");
	}

	/** How far the recorded (or the billed) time units exceed the agreed amount (betrag) or time; 0 without agreement or below it. */
	static long Ueberschritten(IObjectInfo akte, boolean nur_abgerechnet, boolean betrag)
	{
		long vereinbart = akte.GetDatenLong(betrag ? 9735 : 9739), summe = 0;
		if (vereinbart <= 0)
			return 0;
		for (IObjectInfo z : akte.GetObjectInfoList(9724))
			if (!z.GetDatenBool(QPtZeiteinheit.IGNORE) && (!nur_abgerechnet || z.GetDatenObject(QPtZeiteinheit.RECHNUNG) != null))
				summe += z.GetDatenLong(betrag ? 3312 : QPtZeiteinheit.ABRECHENBAR);
		return Math.max(0, summe - vereinbart);
	}

	/** 9709: the filing slip of the Akte. */
	static String Ablagezettel(IObjectInfo akte)
	{
		String[][] daten = { { "Aktenzeichen", akte.GetItemText(18400) }, { "In Sachen", akte.GetDatenText(IN_SACHEN) }, { "Wegen", akte.GetDatenText(WEGEN) },
			{ "Mandant", akte.GetDatenText(9790) }, { "Gegner", akte.GetDatenText(9792) }, { "Referat", akte.GetDatenText(REFERAT) },
			{ "Ablagezeichen", Ablagezeichen(akte) },
			{ "Abgelegt am", DatumText(akte.GetDatenDate(ABLAGE_DATUM), false) }, { "Abgelegt von", BearbeiterName(akte.GetDatenZenlatroUID(ABGELEGT_VON)) },
			{ "Lagerort", akte.GetDatenText(LAGERORT) }, { "Löschen (DSGVO) am", akte.GetDatenBool(DSGVO_LOESCHEN) ? DatumText(akte.GetDatenDate(DSGVO_LOESCHDATUM), false) : "" } };
		java.util.List<String[]> zeilen = new java.util.ArrayList<>();
		for (String[] z : daten)
			if (!z[1].isEmpty())
				zeilen.add(z);
		return Liste("Ablagezettel " + akte.GetItemText(18441), "", new String[] { "", "" }, zeilen);
	}

	static void Unterakte(IObjectInfo akte, IObjectInfo unterakte, boolean hinzu)
	{
		java.util.List<IObjectInfo> list = new java.util.ArrayList<>(akte.GetObjectInfoList(9705));
		list.remove(unterakte);
		if (hinzu)
			list.add(unterakte);
		akte.SetDaten(9705, list);
	}

	/** Time units of the Akte as an HTML table; mask: 2 ignored, 4 billed, 8 unbilled units are listed. */
	static String ZeitAuswertung(IObjectInfo akte, int maske)
	{
		StringBuilder b = new StringBuilder("<html><body><b>Zeiten " + Esc(akte.GetItemText(18441)) + "</b><table cellspacing=0 cellpadding=2>"
			+ "<tr><th align=left>Datum</th><th align=left>Dauer</th><th align=left>Tätigkeit</th><th align=right>Stundensatz</th><th align=right>Betrag</th><th align=left>Status</th></tr>");
		long sekunden = 0, betrag = 0;
		for (IObjectInfo z : akte.GetObjectInfoList(9724))
		{
			boolean ignoriert = z.GetDatenBool(QPtZeiteinheit.IGNORE), abgerechnet = z.GetDatenObject(QPtZeiteinheit.RECHNUNG) != null;
			if ((maske & (ignoriert ? 2 : abgerechnet ? 4 : 8)) == 0)
				continue;
			long dauer = z.GetDatenLong(QPtZeiteinheit.ABRECHENBAR);
			sekunden += dauer;
			betrag += z.GetDatenLong(3312);
			b.append("<tr><td>").append(z.GetItemText(11000)).append("</td><td>").append(de.zenlatro.core.helper.StringHelper.DauerInMinutenShort(dauer))
				.append(" h</td><td>").append(z.GetItemText(11001).replace("<", "&lt;")).append("</td><td align=right>")
				.append(de.zenlatro.core.helper.StringHelper.Betrag(z.GetDatenLong(QPtZeiteinheit.STUNDENSATZ))).append(" €</td><td align=right>")
				.append(z.GetItemText(11014)).append(" €</td><td>").append(ignoriert ? "ignoriert" : abgerechnet ? "abgerechnet" : "offen").append("</td></tr>");
		}
		b.append("<tr><td><b>Summe</b></td><td><b>").append(de.zenlatro.core.helper.StringHelper.DauerInMinutenShort(sekunden))
			.append(" h</b></td><td></td><td></td><td align=right><b>").append(de.zenlatro.core.helper.StringHelper.Betrag(betrag)).append(" €</b></td><td></td></tr></table>");
		// "Honorarvereinbarung" ticked (1): the agreement as the page's labels show it
		long min = akte.GetDatenLong(9734), zeit = akte.GetDatenLong(9739), max = akte.GetDatenLong(9735);
		if ((maske & 1) != 0)
			b.append("<p><b>Honorarvereinbarung</b><br>Minimum/Zeiteinheit: ").append(min == 0 ? "kein Minimum" : de.zenlatro.core.helper.StringHelper.DauerInMinutenShort(min) + " h")
				.append(", Rundungseinheit: ").append(Math.max(1L, akte.GetDatenLong(9737) / 60)).append(" min, Rundungsart: ").append(QPtZeiteinheit.GetRundungText(akte.GetDatenInt(9736)))
				.append("<br>Maximale Zeit: ").append(zeit == 0 ? "Unbegrenzt" : de.zenlatro.core.helper.StringHelper.DauerInMinutenShort(zeit) + " h")
				.append(", Maximaler Betrag: ").append(max == 0 ? "Unbegrenzt" : de.zenlatro.core.helper.StringHelper.Betrag(max) + " €").append("</p>");
		return b.append("</body></html>").toString();
	}

	/** 9762, before filing away: open Fristen, and time units neither billed nor ignored (not abgerechnet). */
	static de.zenlatro.core.param.AblagePruefParam AblagePruefung(IObjectInfo akte)
	{
		de.zenlatro.core.param.AblagePruefParam p = new de.zenlatro.core.param.AblagePruefParam();
		for (IObjectInfo f : akte.GetObjectInfoList(6502))
			p.m_offene_fristen |= !f.GetDatenBool(QPtDatum.ERLEDIGT);
		for (IObjectInfo z : akte.GetObjectInfoList(9724))
			p.m_abgerechnet &= z.GetDatenObject(QPtZeiteinheit.RECHNUNG) != null || z.GetDatenBool(QPtZeiteinheit.IGNORE);
		return p;
	}

	/** Cost calculations and KfA of the Akte (its Basisrechnungen that are no invoices). */
	static java.util.List<IObjectInfo> Berechnungen(IObjectInfo akte)
	{
		java.util.List<IObjectInfo> list = new java.util.ArrayList<>(akte.GetObjectInfoList(96810));
		list.removeIf(b -> b.IsInstanceOf(QPtRechnung.class));
		return list;
	}

	/** The participations of the Akte and, after each, those under it (Gegnervertreter of a Gegner ...). */
	static java.util.List<IObjectInfo> AlleBeteiligungen(IObjectInfo browse)
	{
		java.util.List<IObjectInfo> list = new java.util.ArrayList<>();
		for (IObjectInfo b : browse.GetObjectInfoList(browse.IsBeteiligung() ? 21221 : 9631))
		{
			list.add(b);
			list.addAll(AlleBeteiligungen(b));
		}
		return list;
	}

	/** The participations of the Akte in a role (Beteiligung sys flag 21207: 6 Mandant, 1 Gegner). */
	static java.util.List<IObjectInfo> Beteiligte(IObjectInfo akte, int rolle)
	{
		java.util.List<IObjectInfo> list = new java.util.ArrayList<>();
		for (IObjectInfo b : akte.GetObjectInfoList(9631))
			if (b.GetDatenInt(QPtBeteiligung.SYS_FLAG) == rolle)
				list.add(b);
		return list;
	}

	/** 9711: the invoices of the Akte with their status, and the sum of those not cancelled, as HTML. */
	static String Mandantenkonto(IObjectInfo akte)
	{
		StringBuilder sb = new StringBuilder("<html><h3>Mandantenkonto " + Esc(akte.GetItemText(18441)) + "</h3><table width='100%'><tr><th align='left'>Datum</th>"
			+ "<th align='left'>ReNr.</th><th align='left'>Bezeichnung</th><th align='left'>Status</th><th align='right'>Betrag</th></tr>");
		long summe = 0;
		for (IObjectInfo r : akte.GetObjectInfoList(9668))
		{
			sb.append("<tr>");
			for (int id : new int[] { 1701, 1704, 1710, 5631 })
				sb.append("<td>").append(r.GetItemText(id)).append("</td>");
			sb.append("<td align='right'>").append(r.GetItemText(1702)).append("</td></tr>");
			if (r.GetDatenInt(QPtBasisRechnung.RE_STATUS) != 50)
				summe += r.GetDatenLong(QPtBasisRechnung.BETRAG);
		}
		return sb.append("<tr><td colspan='4'><b>Summe (ohne stornierte Rechnungen)</b></td><td align='right'><b>")
			.append(de.zenlatro.core.helper.StringHelper.Betrag(summe)).append(" €</b></td></tr></table></html>").toString();
	}

	static IObjectInfo Erste(java.util.List<IObjectInfo> list)
	{
		return list.isEmpty() ? null : list.get(0);
	}

	/** Deletes the contents of the Akte in one children list (Fristen, Termine, WV, Aufgaben, Vermerke, Dokumente, Verfahren). */
	private static boolean Loeschen(IObjectInfo akte, int liste)
	{
		for (IObjectInfo o : akte.GetObjectInfoList(liste))
			de.zenlatro.jpa.network.Network.GetClientManager().DoDelete(o);
		return true;
	}

	/**
	 * 4919: splits the recorded time (3304) of the Akte's unbilled time units into billable and non-billable time,
	 * rounded by the fee agreement (9734 minimum, 9737 unit, 9736 kind) where the unit is to be rounded (3313);
	 * an ignored unit bills nothing. Units whose split is already set and that are not rounded stay as they are.
	 */
	private static boolean ZeitenRunden(IObjectInfo akte)
	{
		for (IObjectInfo z : akte.GetObjectInfoList(9724))
		{
			long gesamt = z.GetDatenLong(3304);
			boolean runden = z.GetDatenBool(3313);
			if (z.GetDatenObject(QPtZeiteinheit.RECHNUNG) != null
				|| !runden && z.GetDatenLong(QPtZeiteinheit.ABRECHENBAR) + z.GetDatenLong(3301) == gesamt)
				continue;
			de.zenlatro.jpa.param.AbrechnungParam p = new de.zenlatro.jpa.param.AbrechnungParam()
				.Runden(gesamt, runden ? akte.GetDatenLong(9734) : 0, runden ? akte.GetDatenLong(9737) : 0, akte.GetDatenInt(9736));
			boolean ignore = z.GetDatenBool(QPtZeiteinheit.IGNORE);
			z.SetDaten(2405, ignore ? 0L : p.GetAbrechenbareZeit());
			z.SetDaten(2401, ignore ? gesamt : p.GetNichtAbrechenbareZeit());
		}
		return true;
	}

	public static String GetXmlAkteTag()
	{
		return "akte";
	}

	static
	{
		SchemaRegistry.Def(QPtAkte.class)
			// the clients may deduct input tax (participants page, 9132): cost notes and KfA preset no VAT (9767)
			.Alias(VORSTEUER, 9767)
			// the claim accounts (9663, 9674; 9664 those of kind 0) in the order "Forderungskonten verwalten" stored (9174), new ones after them
			.Keys(9174)
			.Derived(9663, (o, a) -> FokoReihenfolge(o))
			.Derived(9664, (o, a) -> Fokos(o, 0))
			.Derived(9674, (o, a) -> FokoReihenfolge(o));
		SchemaRegistry.Def(QPtAkte.class)
			// billed by an invoice of the Akte that is not cancelled: time units (9726), outlays (9721), advance invoices (9679)
			.Derived(9726, (o, a) -> Abgerechnet(o, 13325))
			.Derived(9721, (o, a) -> Abgerechnet(o, 13326))
			.Derived(9679, (o, a) -> Abgerechnet(o, 13315))
			// the outlays: bookings of the Akte on an expense account, tax-free (9718) and taxable (9719)
			.Derived(9718, (o, a) -> Auslagen(o, false))
			.Derived(9719, (o, a) -> Auslagen(o, true))
			// the open time units for an invoice: of the Akte (9727) and of its Unterakten (9728)
			.Derived(9727, (o, a) -> o.GetObjectInfoList(9729))
			.Derived(9728, (o, a) -> o.GetObjectInfoList(9705).stream().flatMap(u -> u.GetObjectInfoList(9729).stream()).collect(java.util.stream.Collectors.toList()));
	}

	/** The objects of a list (13325, 13326, 13315) of the invoices of the Akte that are not cancelled. */
	static java.util.List<IObjectInfo> Abgerechnet(IObjectInfo akte, int liste)
	{
		java.util.List<IObjectInfo> list = new java.util.ArrayList<>();
		for (IObjectInfo re : akte.GetObjectInfoList(9668))
			if (re.GetDatenInt(QPtBasisRechnung.RE_STATUS) != 50)
				for (IObjectInfo x : re.GetObjectInfoList(liste))
					if (!list.contains(x))
						list.add(x);
		return list;
	}

	/** 9718/9719: the bookings of the Akte on an expense account (tax-free also on the DLP account), with a tax key or without. */
	static java.util.List<IObjectInfo> Auslagen(IObjectInfo akte, boolean steuerpflichtig)
	{
		java.util.List<IObjectInfo> list = new java.util.ArrayList<>();
		for (IObjectInfo b : akte.GetObjectInfoList(9700))
		{
			de.zenlatro.jpa.buchhaltung.BuchungskreisProxy kreis = de.zenlatro.jpa.buchhaltung.BuchungskreisProxy.GetBuchungskreisProxy(b.GetDatenObject(23227));
			int soll = b.GetDatenInt(23206);
			boolean steuer = b.GetDatenInt(23240) != 0;
			if (kreis != null && steuer == steuerpflichtig && (kreis.IsAufwandkonto(soll) || !steuer && soll == kreis.GetVorschlagDLPKonto()))
				list.add(b);
		}
		return list;
	}

	static java.util.List<de.zenlatro.core.network.helper.ZenlatroUID> FokoReihenfolge(IObjectInfo akte)
	{
		java.util.List<de.zenlatro.core.network.helper.ZenlatroUID> alle = Network() instanceof de.zenlatro.jpa.network.BaseClientManager cm
			? cm.FindReferrers(akte.GetZenlatroUID(), new FieldDef(QPtFoko.AKTE, new Class<?>[] { QPtFoko.class })) : java.util.List.of();
		java.util.List<de.zenlatro.core.network.helper.ZenlatroUID> list = new java.util.ArrayList<>(akte.GetObjectUIDList(9174));
		list.retainAll(alle);
		alle.stream().filter(uid -> !list.contains(uid)).forEach(list::add);
		return list;
	}
}
