package de.zenlatro.jpa.verwaltung;

import java.util.ArrayList;
import java.util.List;

import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.core.lambda.ThrowingRunnable;
import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.jpa.helper.AkteQueryInfo;
import de.zenlatro.jpa.helper.KanzleiDaten;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.network.NetworkHelper;
import de.zenlatro.jpa.network.helper.DataInfo;
import de.zenlatro.jpa.network.helper.TAHelper;
import persistent.IObjectInfo;
import persistent.QPtAktenVerwaltung;
import persistent.dto.ObjectDTO;

/**
 * Akten and Ordner: the Akte credit of the licence (AktenVerwaltung), counts and lists, deleting, and the document folders of an Akte
 * (9763, full names with '#' between the levels; a document keeps its folder in 19376).
 */
public class AktenVerwaltungCore
{
	static IObjectInfo GetVerwaltung()
	{
		return Network.GetClientManager().GetAktenVerwaltung();
	}

	public static long GetAktenguthaben()
	{
		IObjectInfo verwaltung = GetVerwaltung();
		return verwaltung == null ? 0 : verwaltung.GetDatenLong(QPtAktenVerwaltung.GUTHABEN);
	}

	/** The rental model (504); demo and mobile databases always count Akten. */
	public static boolean IsMietModell()
	{
		return LizenzVerwaltungCore.IsMietLizenz();
	}

	/** Renaming an Akte costs no credit in the rental model. */
	public static boolean IsUmbenennenFrei()
	{
		return IsMietModell();
	}

	public static long GetDBNummer()
	{
		DataInfo key = GetVerwaltung().GetDataInfo(205);
		return key != null && key.GetLong() != 0 ? key.GetLong() : Network.GetClientManager().GetDbNummer();
	}

	public static long GetLastLicenseKey()
	{
		DataInfo key = GetVerwaltung().GetDataInfo(206);
		return key == null ? 0 : key.GetLong();
	}

	/** The licence data of the Akten model as HTML: licensee, customer and database number, free and used Akten. */
	public static String GetLizenzHtmlDaten()
	{
		IObjectInfo verwaltung = GetVerwaltung();
		return String.format("<table><tr><td>Lizenznehmer</td><td>%s</td></tr><tr><td>Kundennummer</td><td>%s</td></tr>"
			+ "<tr><td>Datenbanknummer</td><td>%s</td></tr><tr><td>Freie Akten</td><td>%s</td></tr><tr><td>Verbrauchte Akten</td><td>%s</td></tr></table>",
			KanzleiDaten.GetDocText("KANZLEI.BEZEICHNUNG"), verwaltung == null ? "" : verwaltung.GetDatenText(218), GetDBNummer(),
			GetAktenguthaben(), verwaltung == null ? 0 : verwaltung.GetDatenLong(202));
	}

	static List<IObjectInfo> Query(AkteQueryInfo query)
	{
		return Network.GetClientManager().GetQuery(query);
	}

	static AkteQueryInfo AktenQuery()
	{
		AkteQueryInfo query = new AkteQueryInfo();
		query.SetNurAkten();
		return query;
	}

	public static long GetAktenCount()
	{
		return Network.GetClientManager().GetQueryUID(AktenQuery()).size();
	}

	public static boolean IsAkten()
	{
		return !Network.GetClientManager().GetQueryUID(AktenQuery().SetMaxResult(1)).isEmpty();
	}

	public static boolean IsOrdner()
	{
		AkteQueryInfo query = new AkteQueryInfo();
		query.SetNurOrdner();
		return !Network.GetClientManager().GetQueryUID(query.SetMaxResult(1)).isEmpty();
	}

	/** All Akten from that number on (0: all), of the Bearbeiter and with that subject when given, by Aktenzeichen. */
	public static List<IObjectInfo> GetAlleAkten(long von_aktenzeichen, ZenlatroUID bearbeiter, String in_sachen)
	{
		AkteQueryInfo query = AktenQuery();
		if (von_aktenzeichen > 0)
			query.SetVonAktenzeichen(von_aktenzeichen);
		if (bearbeiter != null)
			query.SetBearbeiterUID(bearbeiter);
		if (in_sachen != null && !in_sachen.isEmpty())
			query.SetInSachen(in_sachen);
		query.SortAktenzeichen(true);
		return Query(query);
	}

	/** The Ordner (not Akte) of that name, null when there is none. */
	public static IObjectInfo GetOrdner(String name)
	{
		AkteQueryInfo query = new AkteQueryInfo();
		query.SetNurOrdner();
		for (IObjectInfo ordner : Query(query))
			if (ordner.GetDatenText(9609).equals(name))
				return ordner;
		return null;
	}

	static int AblageJahr(boolean erstes)
	{
		AkteQueryInfo query = AktenQuery();
		query.SetStatus(1);
		int jahr = 0;
		for (IObjectInfo akte : Query(query))
		{
			// the filing year (9604, of the Ablagezeichen) that the year's query compares
			int j = akte.GetDatenInt(9604);
			if (j == 0)
				continue;
			if (jahr == 0 || (erstes ? j < jahr : j > jahr))
				jahr = j;
		}
		return jahr == 0 ? MyCalendar.currentDate().GetYear() : jahr;
	}

	public static long GetErstesAblageJahr()
	{
		return AblageJahr(true);
	}

	public static long GetLetztesAblageJahr()
	{
		return AblageJahr(false);
	}

	/**
	 * Brings the claim accounts of the Akte (9663) up to today once a day: interest and balances are recomputed (16900); an account
	 * another user holds is left for later.
	 */
	public static void CheckFokoBisHeute(IObjectInfo akte)
	{
		if (akte == null || !akte.IsAkte())
			return;
		String heute = MyCalendar.currentDate().GetDatum();
		for (IObjectInfo foko : akte.GetObjectInfoList(9663))
			if (!heute.equals(foko.GetParamText("FOKO_BIS_HEUTE")))
				new TAHelper((ThrowingRunnable) () -> {
					foko.SetMessage(16900);
					foko.SetParamText("FOKO_BIS_HEUTE", heute);
				}).Lock(foko).SetLockCall(e -> { }).Start();
	}

	/** Creates the dates, tasks and notes the wizard collected, each for the Akte. */
	public static void CreateTodosForAkte(IObjectInfo akte, List<ObjectDTO> todo_list)
	{
		if (todo_list == null || todo_list.isEmpty())
			return;
		new TAHelper((ThrowingRunnable) () -> {
			for (ObjectDTO dto : todo_list)
				NetworkHelper.CreateDtoTA(dto, akte.GetZenlatroUID());
		}).Lock(akte).Start();
	}

	public static boolean AkteLoeschenOhneNachfrage(IObjectInfo akte)
	{
		return (Boolean) new TAHelper<Boolean>(false, () -> AkteLoeschenTA(akte)).Lock(akte).Start();
	}

	/** Deletes the Akte with its dates, tasks, notes, documents, proceedings and participations in the open transaction. */
	public static boolean AkteLoeschenTA(IObjectInfo akte) throws Exception
	{
		for (int id : new int[] { 10504, 10505, 10506, 10507, 10508, 10509, 4912 })
			akte.SetMessage(id);
		for (IObjectInfo beteiligung : akte.GetObjectInfoList(9631))
			Network.GetClientManager().DoDelete(beteiligung);
		String text = akte.GetItemText(18441);
		Network.GetClientManager().DoDelete(akte);
		ProtokollVerwaltung.AddSystemProtokoll(String.format("Akte '%s' gelöscht", text), false);
		return true;
	}

	// ---- document folders of an Akte ----

	/** The full name after renaming the last level of full_name to new_name. */
	public static String GetNewFullDokOrdnerName(String full_name, String new_name)
	{
		int pos = full_name == null ? -1 : full_name.lastIndexOf('#');
		return pos < 0 ? new_name : full_name.substring(0, pos + 1) + new_name;
	}

	static List<String> GetOrdnerList(IObjectInfo akte)
	{
		return new ArrayList<>(akte.GetDatenStringList(9763));
	}

	/** Adds the folder and its parent levels to the list. */
	static void AddOrdner(List<String> liste, String full_name)
	{
		String[] teile = full_name.split("#");
		String pfad = "";
		for (String teil : teile)
		{
			pfad = pfad.isEmpty() ? teil : pfad + "#" + teil;
			if (!teil.isEmpty() && !liste.contains(pfad))
				liste.add(pfad);
		}
	}

	public static boolean NeuerDokOrdnerFürAkte(IObjectInfo akte, String full_name)
	{
		return new TAHelper((ThrowingRunnable) () -> {
			List<String> liste = GetOrdnerList(akte);
			AddOrdner(liste, full_name);
			akte.SetDaten(9161, liste);
		}).Lock(akte).Start();
	}

	public static void OrdnerStrukturAnlegenTA(IObjectInfo akte, List<String> ordner_pfade)
	{
		List<String> liste = GetOrdnerList(akte);
		for (String pfad : ordner_pfade)
			if (pfad != null && !pfad.isEmpty())
				AddOrdner(liste, pfad);
		akte.SetDaten(9161, liste);
	}

	static boolean IsUnter(String ordner, String full_name)
	{
		return ordner.equals(full_name) || ordner.startsWith(full_name + "#");
	}

	/** Removes the folder with its subfolders; their documents move to the folder's parent. */
	public static boolean LöscheDokOrdnerFürAkte(IObjectInfo akte, String full_name)
	{
		int pos = full_name.lastIndexOf('#');
		String parent = pos < 0 ? "" : full_name.substring(0, pos);
		return new TAHelper((ThrowingRunnable) () -> {
			List<String> liste = GetOrdnerList(akte);
			liste.removeIf(o -> IsUnter(o, full_name));
			akte.SetDaten(9161, liste);
			for (IObjectInfo doc : akte.GetObjectInfoList(6506))
				if (IsUnter(doc.GetDatenText(18769), full_name))
					doc.SetDaten(19376, parent);
		}).Lock(akte).Start();
	}

	/** Renames the last level of the folder; subfolders and documents follow, an existing folder of the new name is merged. */
	public static boolean OrdnerNamenÄndern(IObjectInfo akte, String full_name, String new_name)
	{
		String neu = GetNewFullDokOrdnerName(full_name, new_name);
		return new TAHelper((ThrowingRunnable) () -> {
			List<String> liste = new ArrayList<>();
			for (String o : GetOrdnerList(akte))
				AddOrdner(liste, IsUnter(o, full_name) ? neu + o.substring(full_name.length()) : o);
			akte.SetDaten(9161, liste);
			for (IObjectInfo doc : akte.GetObjectInfoList(6506))
			{
				String o = doc.GetDatenText(18769);
				if (IsUnter(o, full_name))
					doc.SetDaten(19376, neu + o.substring(full_name.length()));
			}
		}).Lock(akte).Start();
	}
}
