package persistent;

import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.jpa.network.BaseClientManager;
import de.zenlatro.jpa.network.Network;

/** Class marker and schema of the stored class Bearbeiter. */
public class QPtBearbeiter extends QPtObject
{
	static final int WORKFLOW = 16251, POSTWORKFLOW = 16256, AVATAR = 23533;
	static final int NAME = 1912, STATUS_FLAG = 16207, KUERZEL = 16234, STATUS = 16235, PASSWORT = 15943, GESPERRT = 1939;

	static
	{
		SchemaRegistry.Def(QPtBearbeiter.class)
			.Aliases(15940, NAME, 15941, STATUS, 15942, KUERZEL, 15944, STATUS_FLAG, 15947, 16202, 15948, 16221, 15949, 16216, 15950, 16218,
				15951, 16219, 15952, 16220, 15953, 16208, 15954, 16209, 15956, 16217, 15957, 16214, 15958, 16213, 15959, 16215, 15960, 16212,
				15969, 16210, 15970, 16211, 15975, 16232, 15987, 16244, 15988, 16245, 15989, 16246, 15991, 16252, 15994, 16258, 15995, 16259,
				15998, 16262, 15999, 16264)
			.Keys(PASSWORT, GESPERRT, WORKFLOW, POSTWORKFLOW)
			.Aliases(15992, 16253, 15993, 16254)
			// Akten/Ordner and Personen open at logout (Rahmenfenster), offered again at the next login.
			.Aliases(15979, 16236, 15980, 16237)
			// Letterhead map, colours of the appointments and of the calendar, CalDAV password, print directory of the post workflow.
			.Aliases(15976, 16233, 15982, 16238, 15996, 16260, 15997, 16261, 16001, 16269)
			.Derived(16265, (o, a) -> Loeschbar(o))
			// Status flag 16207: 15731 lawyer, 15732 clerk/Reno; 16250 system rights (rule 160 and more).
			.Derived(16248, (o, a) -> o.GetDatenLong(STATUS_FLAG) == 15731)
			.Derived(16249, (o, a) -> o.GetDatenLong(STATUS_FLAG) == 15732)
			.Derived(16250, (o, a) -> o.GetDatenInt(16221) >= 160)
			.Derived(16263, (o, a) -> o.GetDatenLong(STATUS_FLAG) == 15731 || o.GetDatenText(STATUS).toLowerCase().matches(".*anw(a|ä)lt.*"))
			// The user's own Akte colour (16232, -1 "Kein Vorschlag") is the suggestion for new Akten.
			.Derived(16266, (o, a) -> o.GetDataInfo(16232).GetValue() != null && o.GetDatenInt(16232) >= 0)
			.Derived(16255, (o, a) -> !o.GetDatenText(16254).isEmpty() || !o.GetDatenText(16253).isEmpty())
			.Derived(16270, (o, a) -> Avatar(o))
			.Handler(3201, (o, a) -> { QPtPostWorkflow.Workflow(o); return Angelegt(o); })
			.Handler(3210, (o, a) -> { QPtPostWorkflow.Workflow(o); return Angelegt(o); })
			.Handler(23529, (o, a) -> { QPtPostWorkflow.Workflow(o); o.SetDaten(POSTWORKFLOW, true); return true; })
			.Handler(23532, (o, a) -> { o.SetDaten(POSTWORKFLOW, false); return true; })
			// beA switched off: mailbox name and SafeID go, so the user has no beA mailbox (16255) any more.
			.Handler(23531, (o, a) -> { o.SetDaten(16253, ""); o.SetDaten(16254, ""); return true; })
			.Handler(23534, (o, a) -> AvatarLoeschen(o))
			// Locking also takes the post workflow and the beA access away, as the question before it says (SystemVerwaltung.me_hinweis_sperren).
			.Handler(23527, (o, a) -> { o.SetDaten(GESPERRT, true); o.SetDaten(POSTWORKFLOW, false); o.SetDaten(16252, ""); o.SetDaten(16253, ""); o.SetDaten(16254, ""); return true; })
			.Handler(23528, (o, a) -> { o.SetDaten(GESPERRT, false); return true; })
			// The hint settings are written under 15983 (HinweisPropPage) and read under 16240; a new user has them all on.
			.Derived(16240, (o, a) -> o.GetDataInfo(15983).GetValue() != null ? o.GetDataInfo(15983)
				: new de.zenlatro.jpa.network.helper.DataInfo(new de.zenlatro.core.param.BearbeiterHinweisParam()))
			.Derived(1910, (o, a) -> o.GetDatenText(NAME))
			.Derived(1905, (o, a) -> o.GetZenlatroUID())
			.Text(17600, (o, a) -> o.GetDatenText(NAME))
			.Text(5631, (o, a) -> o.GetDatenBool(GESPERRT) ? "gesperrt" : o.GetDatenText(STATUS))
			.Text(0, (o, a) -> o.GetDatenText(NAME)).Text(17618, (o, a) -> o.GetDatenText(KUERZEL)).Text(17621, (o, a) -> o.GetDatenText(NAME)).Text(17622, (o, a) -> o.GetDatenText(NAME))
			.Text(5621, (o, a) -> o.GetDatenText(NAME))
			.Dto(persistent.dto.BearbeiterDTO.class, "m_recht_frist", 16208, "m_recht_termin", 16209, "m_recht_vermerk", 16210,
				"m_recht_aufgabe", 16211, "m_recht_wv", 16212, "m_recht_dokument", 16213, "m_recht_forderung", 16214, "m_recht_buchung", 16215,
				"m_recht_instanz", 16217, "m_recht_akte", 16218, "m_recht_person", 16219, "m_recht_ordner", 16220, "m_recht_system", 16221);
	}

	/**
	 * 16265: the user may be deleted: he never worked with the database (no session saved its open Akten, 16236) and nothing stored
	 * refers to him (Akte, document, booking, an object he created) but his own post workflow.
	 */
	private static boolean Loeschbar(IObjectInfo o)
	{
		if (o.GetDatenBool(1914) || o.GetDataInfo(16236).GetValue() != null || !(Network.GetClientManager() instanceof BaseClientManager cm))
			return false;
		for (ZenlatroUID uid : cm.FindReferrers(o.GetZenlatroUID(), new FieldDef(0, new Class<?>[] { Object.class })))
		{
			IObjectInfo ref = cm.GetObjectInfoFromZenlatroUID(uid);
			if (ref != null && !ref.equals(o) && !ref.IsInstanceOf(QPtPostWorkflow.class) && !ref.IsInstanceOf(QPtKorb.class))
				return false;
		}
		return true;
	}

	/** 16270: the user has a picture (a non-empty file in slot 23533). */
	private static boolean Avatar(IObjectInfo o) throws Exception
	{
		java.io.File f = java.io.File.createTempFile("avatar", ".png");
		try
		{
			return o.DownloadFile(AVATAR, f) && f.length() > 0;
		}
		finally
		{
			f.delete();
		}
	}

	/** 23534: removes the user's picture (the file of slot 23533 becomes empty). */
	private static boolean AvatarLoeschen(IObjectInfo o) throws Exception
	{
		java.io.File f = java.io.File.createTempFile("avatar", ".png");
		try
		{
			return o.UploadFile(AVATAR, f);
		}
		finally
		{
			f.delete();
		}
	}
}
