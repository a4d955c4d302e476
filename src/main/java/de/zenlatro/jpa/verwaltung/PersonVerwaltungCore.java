package de.zenlatro.jpa.verwaltung;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import de.zenlatro.config.local.Config;
import de.zenlatro.core.helper.ZenlatroThreadPoolHelper;
import de.zenlatro.core.lambda.ThrowingRunnable;
import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.jpa.helper.PersonQueryInfo;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.network.NetworkHelper;
import de.zenlatro.jpa.network.helper.CommitParam;
import de.zenlatro.jpa.network.helper.DataInfo;
import de.zenlatro.jpa.network.helper.TAHelper;
import de.zenlatro.jpa.param.AnderkontoParam;
import de.zenlatro.jpa.param.AnsprechpartnerParam;
import de.zenlatro.jpa.param.RubrumZustParam;
import persistent.IObjectInfo;
import persistent.QPtBankVerbindung;
import persistent.dto.BankverbindungDTO;
import persistent.hilfsklassen.PlzInfo;
import persistent.dto.ObjectDTO;
import persistent.dto.TefaxDTO;

/**
 * Persons: lists, the identity check, the order of the parties of an Akte, and the transaction bodies (CommitParam) that create, edit
 * and delete a person's contact data, contact persons (1161, added with 2075) and representatives (1157, added with 2019).
 */
public class PersonVerwaltungCore
{
	/** Creates the object of the DTO (address, phone, mail, bank) for the person in the open transaction. */
	static IObjectInfo CreateFromDto(ObjectDTO dto, IObjectInfo person) throws Exception
	{
		IObjectInfo neu;
		if (dto instanceof BankverbindungDTO)
		{
			neu = NetworkHelper.CreateTA(QPtBankVerbindung.class, person);
			neu.SetDTO(dto);
		}
		else
			neu = Network.FromUID(NetworkHelper.CreateDtoTA(dto, person.GetZenlatroUID()));
		neu.SetMessage(3201);
		person.AddToCallback();
		return neu;
	}

	static CommitParam<IObjectInfo> CreateCall(ObjectDTO dto, IObjectInfo person)
	{
		return new CommitParam<>(null, () -> CreateFromDto(dto, person));
	}

	static CommitParam<Boolean> EditCall(ObjectDTO dto)
	{
		return new CommitParam<>(false, () -> {
			Network.GetClientManager().SetDTO(dto.m_zenlatro_uid, dto);
			return true;
		});
	}

	static CommitParam<Boolean> DeleteCall(IObjectInfo o)
	{
		return new CommitParam<>(false, () -> {
			IObjectInfo person = o.GetDatenObject(1908);
			Network.GetClientManager().DoDelete(o);
			if (person != null)
			{
				// a deleted main address, fax, telephone, e-mail or bank is no longer the person's main one (setter, getter)
				for (int[] haupt : new int[][] { { 2011, 1111 }, { 2012, 1112 }, { 2013, 1113 }, { 2056, 1114 }, { 2057, 1115 } })
					if (o.equals(person.GetDatenObject(haupt[1])))
						person.SetDaten(haupt[0], null);
				person.AddToCallback();
			}
			return true;
		});
	}

	public static CommitParam<IObjectInfo> GetAnschriftCreateCall(ObjectDTO dto, IObjectInfo person) { return CreateCall(dto, person); }
	/** A telephone (type 1) or fax (type 0) of the person; the dialogs leave the type of a new entry open. */
	public static CommitParam<IObjectInfo> GetTelefonCreateCall(ObjectDTO dto, IObjectInfo person) { ((TefaxDTO) dto).m_typ = 1; return CreateCall(dto, person); }
	public static CommitParam<IObjectInfo> GetTefaxCreateCall(ObjectDTO dto, IObjectInfo person) { ((TefaxDTO) dto).m_typ = 0; return CreateCall(dto, person); }
	public static CommitParam<IObjectInfo> GetEmailCreateCall(ObjectDTO dto, IObjectInfo person) { return CreateCall(dto, person); }
	public static CommitParam<IObjectInfo> GetBankverbindungCreateCall(ObjectDTO dto, IObjectInfo person) { return CreateCall(dto, person); }
	public static CommitParam<Boolean> GetAnschriftEditCall(ObjectDTO dto) { return EditCall(dto); }
	public static CommitParam<Boolean> GetTefaxEditCall(ObjectDTO dto) { return EditCall(dto); }
	public static CommitParam<Boolean> GetEmailEditCall(ObjectDTO dto) { return EditCall(dto); }
	public static CommitParam<Boolean> GetBankverbindungEditCall(ObjectDTO dto) { return EditCall(dto); }
	public static CommitParam<Boolean> GetTefaxLöschenCall(IObjectInfo tefax) { return DeleteCall(tefax); }
	public static CommitParam<Boolean> GetEmailLöschenCall(IObjectInfo email) { return DeleteCall(email); }
	public static CommitParam<Boolean> GetBankverbindungLöschenCall(IObjectInfo bank) { return DeleteCall(bank); }

	/** The trust account (Anderkonto, 1223) of the person, set or removed. */
	public static CommitParam<Boolean> GetAnderkontoEditCall(IObjectInfo person, AnderkontoParam anderkonto)
	{
		return new CommitParam<>(false, () -> person.SetDaten(1223, anderkonto));
	}

	public static CommitParam<Boolean> GetAnderkontoDeleteCall(IObjectInfo person)
	{
		return new CommitParam<>(false, () -> person.SetDaten(1223, null));
	}

	/** Deletes the address without asking, in a transaction of its own (or the open one). */
	public static boolean AnschriftLoeschenNA(IObjectInfo anschrift) throws Exception
	{
		return (Boolean) new TAHelper<Boolean>(DeleteCall(anschrift)).Lock(anschrift).StartWithException();
	}

	/** The contact data (phone, fax, mail) the person wizard collected, created for the person in the open transaction. */
	public static void CreateKommunikationForPersonTA(IObjectInfo person, List<ObjectDTO> dto_list) throws Exception
	{
		for (ObjectDTO dto : dto_list)
			CreateFromDto(dto, person);
	}

	/** The contact person stays a person; only the link ends. The chosen contact data of the contact person move to the principal and stop being his main ones. */
	public static CommitParam<Boolean> GetAnsprechpartnerLöschenCall(IObjectInfo prinzipal, IObjectInfo ansprechpartner, List<ZenlatroUID> kontaktdaten)
	{
		return new CommitParam<>(false, () -> {
			List<AnsprechpartnerParam> liste = GetAnsprechpartnerList(prinzipal);
			liste.removeIf(p -> p.get_ansprechpartner_id().equals(ansprechpartner.GetZenlatroUID()));
			prinzipal.SetDaten(1161, liste);
			for (IObjectInfo kontakt : Network.FromUIDList(kontaktdaten))
			{
				ObjectDTO dto = kontakt.GetDTO();
				dto.getClass().getField("m_person_uid").set(dto, prinzipal.GetZenlatroUID());
				kontakt.SetDTO(dto);
				for (int haupt : new int[] { 1111, 1112, 1113, 1114 })
					if (kontakt.equals(ansprechpartner.GetDatenObject(haupt)))
						ansprechpartner.SetDaten(haupt, null);
			}
			ansprechpartner.AddToCallback();
			return true;
		});
	}

	@SuppressWarnings("unchecked")
	static List<AnsprechpartnerParam> GetAnsprechpartnerList(IObjectInfo person)
	{
		DataInfo info = person.GetDataInfo(1161);
		Object liste = info == null ? null : info.GetValue();
		return liste instanceof List ? new ArrayList<>((List<AnsprechpartnerParam>) liste) : new ArrayList<>();
	}

	/** A new function of the contact person (2075 replaces the entry of the same person). */
	public static CommitParam<Boolean> GetAnsprechEditCall(IObjectInfo person, IObjectInfo ansprechpartner, String funktion)
	{
		return new CommitParam<>(false, () -> {
			person.SetDaten(2075, new AnsprechpartnerParam(ansprechpartner, funktion));
			ansprechpartner.AddToCallback();
			return true;
		});
	}

	/** Links the representative (2019) with his designation, kept in the person's parameters. */
	public static CommitParam<Boolean> GetVertreterEditCall(IObjectInfo person, IObjectInfo vertreter, String bezeichnung)
	{
		return new CommitParam<>(false, () -> {
			person.SetDaten(2019, vertreter);
			person.SetParamText("VERTRETER_" + vertreter.GetZenlatroUID(), bezeichnung);
			vertreter.AddToCallback();
			return true;
		});
	}

	public static CommitParam<Boolean> GetVertreterLöschenCall(IObjectInfo prinzipal, IObjectInfo vertreter)
	{
		return new CommitParam<>(false, () -> {
			List<ZenlatroUID> liste = new ArrayList<>(prinzipal.GetObjectUIDList(1157));
			liste.remove(vertreter.GetZenlatroUID());
			prinzipal.SetDaten(1157, liste);
			prinzipal.ClearParamKey("VERTRETER_" + vertreter.GetZenlatroUID());
			vertreter.AddToCallback();
			return true;
		});
	}

	/** The person's main address as the start of a new Rubrum and court competence; nothing to do yet. */
	public static RubrumZustParam GetRubrumZuständigkeitParam(IObjectInfo person)
	{
		RubrumZustParam param = new RubrumZustParam();
		param.m_person = person;
		param.m_strasse = person.GetDatenText(1168);
		param.m_plz = person.GetDatenText(1169);
		param.m_ort = person.GetDatenText(1170);
		param.m_land_iso = person.GetDatenText(1906);
		param.m_gericht_key = person.GetDatenLong(1133);
		param.m_zuständigkeit_nachfrage = true;
		return param;
	}

	/** Carries out what the parameter says for the Rubrum (19401 new, 19404 delete) and the courts, in the open transaction. */
	public static void SetZuständigkeitTA(RubrumZustParam param)
	{
		IObjectInfo person = param.m_person;
		if (param.m_todo_rubrum == RubrumZustParam.Todo.neu_ermitteln)
			person.SetMessage(19401);
		else if (param.m_todo_rubrum == RubrumZustParam.Todo.vorhandene_löschen)
			person.SetMessage(19404);
		if (param.m_todo_zuständigkeit == RubrumZustParam.Todo.neu_ermitteln)
		{
			// Where the postcode has exceptions (streets of several courts) the court chosen for the street counts.
			long key = param.m_gericht_key != 0 && PlzInfo.GetAusnahme(param.m_plz, param.m_land_iso) != null ? param.m_gericht_key
				: PlzInfo.GetGerichtKey(param.m_plz, param.m_ort, param.m_land_iso);
			SetGerichte(person, key);
		}
		else if (param.m_todo_zuständigkeit == RubrumZustParam.Todo.vorhandene_löschen)
			SetGerichte(person, 0);
	}

	/** The local court (2062) and, as in Germany, the enforcement court (2064) of the person; the dunning court (2063), Landgericht (2066) and Oberlandesgericht (2067) of that local court. */
	static void SetGerichte(IObjectInfo person, long amtsgericht)
	{
		de.zenlatro.jpa.laender.RechtswegInfo info = de.zenlatro.jpa.laender.RechtswegInfo.GetRechtswegInfo(amtsgericht, "");
		person.SetDaten(2062, amtsgericht);
		person.SetDaten(2063, info.GetMahnGKey());
		person.SetDaten(2064, amtsgericht);
		person.SetDaten(2066, info.GetOberGerichtKey(1));
		person.SetDaten(2067, info.GetOberGerichtKey(2));
	}

	/** Assigns the courts competent for the person's main address, in the open transaction. */
	public static void GerichteZuordnenTA(IObjectInfo person)
	{
		long key = PlzInfo.GetGerichtKey(person.GetDatenText(1169), person.GetDatenText(1170), person.GetDatenText(1906));
		if (key != 0)
			SetGerichte(person, key);
	}

	/** The icon of a person shows its roles: after a change of its participations every view redraws it (after the delay in ms). */
	public static void CheckIconColor(IObjectInfo person)
	{
		CheckIconColor(person, 0);
	}

	public static void CheckIconColor(IObjectInfo person, int delay)
	{
		if (person == null)
			return;
		ZenlatroThreadPoolHelper.AddTask(() -> {
			if (delay > 0)
				Config.Sleep(delay);
			person.ClearCache();
			new TAHelper((ThrowingRunnable) () -> person.AddToCallback()).Start();
		});
	}

	/** Lets every view of the person's contact persons see a change of the person. */
	public static void AddAnsprechpartnerToCallbackListTA(IObjectInfo person)
	{
		if (person != null)
			for (AnsprechpartnerParam p : GetAnsprechpartnerList(person))
			{
				IObjectInfo ansprechpartner = Network.FromUID(p.get_ansprechpartner_id());
				if (ansprechpartner != null)
					ansprechpartner.AddToCallback();
			}
	}

	/** Deletes the person with contact data, contents and participations in the open transaction. */
	public static boolean PersonLoeschenTA(IObjectInfo person) throws Exception
	{
		for (int liste : new int[] { 1152, 1153, 1154, 1155, 1156, 6501, 6502, 6504, 6505, 6507, 6506 })
			for (IObjectInfo o : person.GetObjectInfoList(liste))
				Network.GetClientManager().DoDelete(o);
		for (IObjectInfo beteiligung : Network.GetClientManager().GetQuery(de.zenlatro.jpa.helper.QueryHelper.GetBeteiligungFuerPerson(person.GetZenlatroUID())))
			Network.GetClientManager().DoDelete(beteiligung);
		Network.GetClientManager().DoDelete(person);
		return true;
	}

	/** Ends the participation (the person stays) in a transaction of its own, with a line in the Akte's protocol. */
	public static boolean BeteiligungLoeschenNA(IObjectInfo beteiligung)
	{
		IObjectInfo akte = beteiligung.GetDatenObject(1908);
		return (Boolean) new TAHelper<Boolean>(false, () -> {
			if (akte != null)
				akte.SetDaten(5722, String.format("Beteiligung '%s' gelöscht", beteiligung.GetItemText(6225)));
			Network.GetClientManager().DoDelete(beteiligung);
			return true;
		}).Lock(akte == null ? beteiligung : akte).Start();
	}

	/** All persons whose Name (2003, not title or first name) starts with the letter (empty: all), by Name and then full name (22602). */
	public static List<IObjectInfo> GetAllePersonen(String buchstabe)
	{
		List<IObjectInfo> liste = Network.GetClientManager().GetQuery(new PersonQueryInfo());
		String b = buchstabe == null ? "" : buchstabe.toLowerCase();
		liste.removeIf(p -> !p.GetDatenText(2003).trim().toLowerCase().startsWith(b));
		liste.sort(Comparator.comparing((IObjectInfo p) -> p.GetDatenText(2003).trim().toLowerCase()).thenComparing(p -> p.GetItemText(22602).toLowerCase()));
		return liste;
	}

	public static boolean IsPersonen()
	{
		return !Network.GetClientManager().GetQueryUID(new PersonQueryInfo().SetMaxResult(1)).isEmpty();
	}

	/** Another person with the same external id (2081), null when there is none; an empty id is never a double. */
	public static IObjectInfo GetDoubleIdentPerson(IObjectInfo person, String ident)
	{
		if (ident == null || ident.trim().isEmpty())
			return null;
		for (IObjectInfo p : Network.GetClientManager().GetQuery(new PersonQueryInfo()))
			if (!p.equals(person) && p.GetDatenText(2081).trim().equalsIgnoreCase(ident.trim()))
				return p;
		return null;
	}

	/** Parties in the order of their role (6206) and then by name. */
	public static void SortBeteiligte(List<IObjectInfo> beteiligung_liste)
	{
		beteiligung_liste.sort(Comparator.comparing((IObjectInfo b) -> b.GetItemText(6206)).thenComparing(b -> b.GetItemText(22602)));
	}
}
