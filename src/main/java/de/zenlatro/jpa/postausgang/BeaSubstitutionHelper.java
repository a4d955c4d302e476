package de.zenlatro.jpa.postausgang;

import java.util.Timer;

/** The background check of the beA substitutions (Vertretungen) of the logged-in user; stopped at logout and exit. */
public class BeaSubstitutionHelper
{
	private static Timer m_timer = null;

	static synchronized void StartBeaSubstitutionHelper(Timer timer)
	{
		StopBeaSubstitutionHelper();
		m_timer = timer;
	}

	public static synchronized void StopBeaSubstitutionHelper()
	{
		if (m_timer != null) m_timer.cancel();
		m_timer = null;
	}
}
