package persistent;

/** Class marker and schema of a stored Anlage (attachment) parameter set, with its stamp options. */
public class QPtAnlageParam extends QPtObject
{
	static
	{
		SchemaRegistry.Def(QPtAnlageParam.class)
			.Aliases(20507, 22007)
			.Derived(1932, (o, a) -> Stempel(o));
	}

	/** The stamp settings of an attachment: its own, else the office default (KanzleiDaten 10841). */
	private static Object Stempel(IObjectInfo o)
	{
		Object eigen = o.GetDataInfo(22007) == null ? null : o.GetDataInfo(22007).GetValue();
		if (eigen instanceof AnlagenStempelParam)
			return eigen;
		IObjectInfo kanzlei = de.zenlatro.jpa.network.Network.GetClientManager().GetKanzleiDaten();
		return kanzlei == null || kanzlei.GetDataInfo(10841) == null ? new AnlagenStempelParam() : kanzlei.GetDataInfo(10841).GetValue();
	}

	public enum StempelPos { kein, top_left, top_middle, top_right, bottom_left, bottom_middle, bottom_right }

	public enum StempelStyle { regular, italic, bold }
}
