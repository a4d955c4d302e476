package persistent;

/** Class marker and schema of the stored class KanzleiDaten. */
public class QPtKanzleiDaten extends QPtObject
{
	static
	{
		SchemaRegistry.Def(QPtKanzleiDaten.class)
			.Aliases(10800, 11500, 10802, 11502, 10803, 11503, 10804, 11504, 10809, 11510, 10810, 11511, 10811, 11512, 10812, 11513,
				10813, 11514, 10815, 11516, 10816, 11533, 10817, 11534, 10819, 11517, 10821, 11519, 10822, 11520, 10829, 11527, 10830, 11528,
				10832, 11536, 10833, 11537, 10834, 11538, 10835, 11539, 10836, 11540, 10837, 11541, 10838, 11542, 10839, 11543, 10840, 11544,
				10843, 11547, 10844, 11548, 10845, 11549, 10846, 11550, 10855, 11557, 10856, 11558, 10857, 11559, 10858, 11560, 10859, 11561,
				10861, 11564, 10867, 11568, 10824, 11522, 10848, 11552, 10849, 11554, 10854, 11556, 10860, 11562)
			.Derived(1910, (o, a) -> o.GetDatenText(11510))
			.Text(5621, (o, a) -> o.GetDatenText(11510))
			// Licence holder and address as the licence pages show them: name, street, PLZ, Ort.
			.Text(7007, (o, a) -> o.GetDatenText(11510))
			.Text(7001, (o, a) -> o.GetDatenText(11502))
			.Text(7003, (o, a) -> o.GetDatenText(11504))
			.Text(7008, (o, a) -> o.GetDatenText(11512))
			// Sends the text (e.g. "ZUSTAENDIKGEIT_CHANGED") to all clients as callback message.
			.Handler(21602, (o, a) ->
			{
				((de.zenlatro.jpa.network.BaseClientManager) de.zenlatro.jpa.network.Network.GetClientManager()).Broadcast(a.GetText());
				return true;
			});
	}

}
