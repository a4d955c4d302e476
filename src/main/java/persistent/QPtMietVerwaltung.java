package persistent;

import de.zenlatro.core.helper.MyCalendar;

/**
 * Class marker and schema of the stored class MietVerwaltung: the rental licence. 15109 Mietbeginn, 15107 Mietende, 15102 length
 * of the trial in days, 15115 order mode (0 trial, 1 ordered, 2 customer licence), 15111 product level, 15110 workstations.
 */
public class QPtMietVerwaltung extends QPtObject
{
	/** Days of the trial (Probe) that a new database starts with. */
	public static final int PROBEZEIT_TAGE = 30;

	static
	{
		SchemaRegistry.Def(QPtMietVerwaltung.class)
			.Keys(15102, 15110, 15111, 15115)
			.Alias(15109, 14606)
			.Alias(15107, 14610)
			.OnCreate((o, owner) ->
			{
				MyCalendar heute = MyCalendar.currentDate();
				o.SetDaten(15109, heute);
				o.SetDaten(15107, heute.AddDays(PROBEZEIT_TAGE));
				o.SetDaten(15102, PROBEZEIT_TAGE);
				o.SetDaten(15115, 0);
			});
	}
}
