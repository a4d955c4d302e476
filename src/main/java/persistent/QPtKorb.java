package persistent;

import java.util.ArrayList;
import java.util.List;

import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.jpa.network.helper.DataInfo;
import persistent.facade.PrintJobParam;

/** A post basket (Korb) of a workflow: its entries (KorbContentParam, 22303) and its print jobs (900220). */
public class QPtKorb extends QPtObject
{
	static final int KORB_ID = 22301, INHALT = 22303, WORKFLOW = 22306, INHABER = 22307, DRUCKJOBS = 900220;
	/** The next step a document gets when it is put into the basket: the first one its basket page offers. */
	static final java.util.Map<String, String> ERSTER_SCHRITT = java.util.Map.of("PW_ID_KORREKTURKORB", "KORREKTUR_KORRIGIEREN",
		"PW_ID_AUSFERTIGUNGKORB", "AUSFERTIGUNG_AUSFERTIGEN", "PW_ID_SIGNATURKORB", "SIGNATUR_SIGN", "PW_ID_BRIEFKORB", "BRIEF_DRUCKEN");

	static
	{
		SchemaRegistry.Def(QPtKorb.class)
			.Keys(KORB_ID, INHALT, WORKFLOW, INHABER, DRUCKJOBS)
			.Writer(21108, (o, v) -> Inhalt(o, UID(v), null, false))
			.Writer(21110, (o, v) -> Inhalt(o, UID(v), null, true))
			.Writer(21111, (o, v) -> Inhalt(o, null, (KorbContentParam) Wert(v), true))
			.Writer(21113, (o, v) -> Inhalt(o, null, (KorbContentParam) Wert(v), false))
			.Writer(900250, (o, v) -> Job(o, (PrintJobParam) Wert(v), 0))
			.Writer(900251, (o, v) -> Job(o, (PrintJobParam) Wert(v), 1))
			.Writer(900252, (o, v) -> Job(o, (PrintJobParam) Wert(v), 2))
			.Text(5621, (o, a) -> o.GetDatenText(KORB_ID))
			.Derived(22302, (o, a) -> { List<ZenlatroUID> l = new ArrayList<>(); Liste(o, INHALT).forEach(p -> l.add(((KorbContentParam) p).GetContentUID())); return l; })
			.Derived(22312, (o, a) -> Zustaendig(o, true))
			.Derived(22313, (o, a) -> Zustaendig(o, false))
			// Another basket of the same workflow by its script name (see QPtPostWorkflow 17506).
			.Derived(17506, (o, a) -> o.GetDatenObject(WORKFLOW) == null ? null : o.GetDatenObject(WORKFLOW).GetDatenObject(17506, a))
			.Dto(persistent.dto.KorbDTO.class, "m_content_list", INHALT, "m_display_workflow_inhaber", INHABER,
				"m_display_gesamt_zuständig_list", 22312, "m_display_gesamt_vertreter_zuständig_list", 22313);
	}

	private static Object Wert(Object v)
	{
		return v instanceof DataInfo ? ((DataInfo) v).GetValue() : v;
	}

	private static ZenlatroUID UID(Object v)
	{
		return ValueConv.ToUID(Wert(v));
	}

	@SuppressWarnings("unchecked")
	private static <T> List<T> Liste(IObjectInfo o, int key)
	{
		DataInfo d = o.GetDataInfo(key);
		return d != null && d.GetValue() instanceof List ? new ArrayList<>((List<T>) d.GetValue()) : new ArrayList<>();
	}

	/**
	 * The users responsible for the basket (22312) or deputising (22313): those set for the basket in its workflow's responsibilities
	 * (17508), else those of the whole workflow, else (responsible only) the owner of the workflow.
	 */
	private static List<ZenlatroUID> Zustaendig(IObjectInfo korb, boolean haupt)
	{
		IObjectInfo workflow = korb.GetDatenObject(WORKFLOW);
		DataInfo d = workflow == null ? null : workflow.GetDataInfo(QPtPostWorkflow.ZUSTAENDIG);
		de.zenlatro.jpa.param.WorkflowZustaendigParam p = d == null ? null : d.GetWorkflowZustaendigParam();
		String id = korb.GetDatenText(KORB_ID);
		List<ZenlatroUID> l = p == null ? new ArrayList<>() : new ArrayList<>(haupt ? p.GetKorbHauptbearbeiter(id) : p.GetKorbVertreter(id));
		if (l.isEmpty() && p != null)
			l.addAll(haupt ? p.GetHauptbearbeiter() : p.GetVertreter());
		if (l.isEmpty() && haupt && korb.GetDatenZenlatroUID(INHABER) != null && korb.GetDatenZenlatroUID(INHABER).IsNotNull())
			l.add(korb.GetDatenZenlatroUID(INHABER));
		return l;
	}

	/** Adds the content (21108), removes every entry of the content (21110), or removes (21111) / updates (21113) one entry; an entry no longer in the basket is not added again. */
	private static void Inhalt(IObjectInfo o, ZenlatroUID content, KorbContentParam param, boolean entfernen)
	{
		// the list is stored whole: start from the stored one, not from this session's copy, which lacks another session's changes (the beA service's)
		o.ClearCache();
		List<KorbContentParam> list = Liste(o, INHALT);
		if (param != null)
		{
			int i = list.indexOf(param);
			if (entfernen)
				list.remove(param);
			else if (i >= 0)
				list.set(i, param);
		}
		else if (entfernen)
			list.removeIf(p -> p.GetContentUID().equals(content));
		else if (list.stream().noneMatch(p -> p.GetContentUID().equals(content)))
			list.add(new KorbContentParam(o.GetZenlatroUID(), content, ERSTER_SCHRITT.getOrDefault(o.GetDatenText(KORB_ID), "")));
		o.SetDaten(INHALT, list);
	}

	/** Adds a print job with the next job number (0), replaces (1) or removes (2) a job. */
	private static void Job(IObjectInfo o, PrintJobParam job, int art)
	{
		o.ClearCache();
		List<PrintJobParam> list = Liste(o, DRUCKJOBS);
		if (art == 0)
		{
			job.m_jobnummer = list.stream().mapToLong(j -> j.m_jobnummer).max().orElse(0) + 1;
			list.add(job);
		}
		else if (art == 1)
		{
			int i = list.indexOf(job);
			if (i >= 0)
				list.set(i, job);
		}
		else
			list.remove(job);
		o.SetDaten(DRUCKJOBS, list);
	}
}
