package persistent;

import de.zenlatro.jpa.network.NetworkHelper;

/**
 * The post workflow of a user (Bearbeiter 16251, switched on with 16256): its owner (17505), its baskets (17503: QPtKorb with the
 * basket id 22301 and the workflow 22306), the responsibilities (17508, setter 18009) and the number of documents in its baskets (1).
 */
public class QPtPostWorkflow extends QPtObject
{
	static final int INHABER = 17505, ZUSTAENDIG = 17508, KOERBE = 17503;
	/** The baskets every workflow has. */
	static final String[] KORB_IDS = { "PW_ID_DIKTATKORB", "PW_ID_KORREKTURKORB", "PW_ID_AUSFERTIGUNGKORB", "PW_ID_SIGNATURKORB",
		"PW_ID_BRIEFKORB", "PW_ID_BEAKORB_AUS", "PW_ID_BRIEFKORB_EIN", "PW_ID_BEAKORB_EIN", "PW_ID_MAIL_EIN" };

	static
	{
		SchemaRegistry.Def(QPtPostWorkflow.class)
			.Keys(INHABER)
			.Alias(ZUSTAENDIG, 18009)
			.Backref(KOERBE, QPtKorb.WORKFLOW, QPtKorb.class)
			.Derived(1, (o, a) -> o.GetObjectInfoList(KOERBE).stream().mapToInt(QPtPostWorkflow::Anzahl).sum())
			.Derived(1910, (o, a) -> "Postworkflow " + Text(o.GetDatenObject(INHABER), QPtBearbeiter.NAME))
			.Text(17401, (o, a) -> o.GetDatenText(1910))
			.Text(0, (o, a) -> o.GetDatenText(1910))
			.Text(5621, (o, a) -> o.GetDatenText(1910))
			// The document is signed: from the workflow's baskets into its outgoing beA basket.
			.Writer(10002, (o, v) -> Verschieben(o, ValueConv.ToUID(v instanceof de.zenlatro.jpa.network.helper.DataInfo d ? d.GetValue() : v), "PW_ID_BEAKORB_AUS"))
			.Handler(16600, (o, a) -> Koerbe(o))
			// A basket of the workflow by its script name (arg), e.g. "POST.DIKTAT_KORB" the basket PW_ID_DIKTATKORB.
			.Derived(17506, (o, a) -> a == null ? null : o.GetObjectInfoList(KOERBE).stream()
				.filter(k -> k.GetDatenText(QPtKorb.KORB_ID).replaceFirst("^PW_ID_", "").replace("_", "").equals(a.GetText().replaceFirst("^POST\\.", "").replace("_", ""))).findFirst().orElse(null))
			.OnCreate((o, owner) ->
			{
				if (owner != null)
					o.SetDaten(INHABER, owner);
			});
	}

	private static int Anzahl(IObjectInfo korb)
	{
		return korb.GetDataInfo(QPtKorb.INHALT) != null && korb.GetDataInfo(QPtKorb.INHALT).GetValue() instanceof java.util.List<?> l ? l.size() : 0;
	}

	/** 16600: creates the baskets the workflow does not have yet. */
	static boolean Koerbe(IObjectInfo workflow)
	{
		java.util.Set<String> da = new java.util.HashSet<>();
		for (IObjectInfo korb : workflow.GetObjectInfoList(KOERBE))
			da.add(korb.GetDatenText(QPtKorb.KORB_ID));
		for (String id : KORB_IDS)
			if (da.add(id))
			{
				IObjectInfo korb = NetworkHelper.CreateTA(QPtKorb.class, workflow);
				korb.SetDaten(QPtKorb.KORB_ID, id);
				korb.SetDaten(QPtKorb.WORKFLOW, workflow);
				korb.SetDaten(QPtKorb.INHABER, workflow.GetDatenObject(INHABER));
				korb.SetMessage(3201);
			}
		return true;
	}

	/** The workflow of the Bearbeiter with its baskets, created when he has none. */
	static IObjectInfo Workflow(IObjectInfo bearbeiter)
	{
		IObjectInfo workflow = bearbeiter.GetDatenObject(QPtBearbeiter.WORKFLOW);
		if (workflow == null || !workflow.IsValid())
		{
			workflow = NetworkHelper.CreateTA(QPtPostWorkflow.class, bearbeiter);
			bearbeiter.SetDaten(QPtBearbeiter.WORKFLOW, workflow);
			workflow.SetMessage(3201);
		}
		Koerbe(workflow);
		return workflow;
	}

	private static void Verschieben(IObjectInfo workflow, de.zenlatro.core.network.helper.ZenlatroUID doc, String ziel)
	{
		for (IObjectInfo korb : workflow.GetObjectInfoList(KOERBE))
			korb.SetDaten(korb.GetDatenText(QPtKorb.KORB_ID).equals(ziel) ? 21108 : 21110, doc);
	}
}
