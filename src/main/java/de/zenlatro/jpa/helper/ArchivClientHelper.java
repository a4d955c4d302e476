/*
 * Archives all Akten abgelegt in one year through a single shared instance. StartArchivJahr runs
 * the Ablage query on the caller's thread, resets the progress and the protocol, and then starts a
 * daemon thread that moves each Akte with MoveToAADb. Progress and the running flag are guarded by
 * the instance lock. The stop flag is volatile, so StopRunning needs no lock. A failure on one
 * Akte is logged and counted, and the loop continues with the next.
 */
package de.zenlatro.jpa.helper;

import java.util.List;

import de.zenlatro.config.local.LogHelper;
import de.zenlatro.core.helper.DefaultProtokollHandler;
import de.zenlatro.core.helper.ZenlatroException;
import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.jpa.network.IClientManager;
import de.zenlatro.jpa.network.Network;
import persistent.IObjectInfo;

/**
 * Moves the filed-away Akten of one year into the archive database, one Akte after the other in a
 * background thread; priority 0 (high) .. 2 (low) sets the pause between two Akten.
 */
public class ArchivClientHelper
{
	/**
	 * A progress record: current counts the Akten handled, including failures, and max is the
	 * count found by the query.
	 */
	public static class ArchivState
	{
		public int current, max;
		public boolean running;
	}

	private static final ArchivClientHelper m_helper = new ArchivClientHelper();
	private final ArchivState m_state = new ArchivState();
	private DefaultProtokollHandler m_protokoll = new DefaultProtokollHandler();
	/**
	 * The flag is cleared by every StartArchivJahr call, so a StopRunning before the start has no
	 * effect.
	 */
	private volatile boolean m_stop = false;
	private int m_jahrgang = 0;

	public static ArchivClientHelper Get()
	{
		return m_helper;
	}

	public synchronized boolean IsRunning()
	{
		return m_state.running;
	}

	public synchronized int GetJahrgang()
	{
		return m_jahrgang;
	}

	/** A copy of the progress. */
	public synchronized ArchivState GetState()
	{
		// A copy is returned so the caller reads a consistent snapshot while the worker keeps
		// counting.
		ArchivState state = new ArchivState();
		state.current = m_state.current;
		state.max = m_state.max;
		state.running = m_state.running;
		return state;
	}

	public DefaultProtokollHandler GetProtokoll()
	{
		return m_protokoll;
	}

	public void StopRunning()
	{
		m_stop = true;
	}

	public synchronized void StartArchivJahr(int jahr, int prio) throws ZenlatroException
	{
		if (m_state.running)
			throw new ZenlatroException(String.format("Der Ablagejahrgang %s wird bereits archiviert.", m_jahrgang));
		if (Network.IsClientManager() == false)
			throw new ZenlatroException("Es besteht keine Verbindung zur Datenbank.");
		IClientManager cm = Network.GetClientManager();
		// The query runs before any state changes, so an exception here leaves the previous state
		// and protocol untouched.
		List<ZenlatroUID> uid_list = cm.GetQueryUID(AkteQueryInfo.GetAblageQuery(jahr));
		m_jahrgang = jahr;
		m_stop = false;
		// Each run gets a fresh protocol, so a protocol fetched earlier through GetProtokoll does
		// not receive this run's messages.
		m_protokoll = new DefaultProtokollHandler();
		m_state.current = 0;
		m_state.max = uid_list.size();
		m_state.running = true;
		m_protokoll.AddStatusMessage(String.format("Archivierung des Ablagejahrgangs %s: %s Akten", jahr, uid_list.size()));
		// prio is clamped to 0..2 and multiplied by 250, giving pauses of 0, 250 or 500 ms; prio
		// 7, for example, becomes 500 ms.
		Thread thread = new Thread(() -> Archivieren(cm, uid_list, Math.max(0, Math.min(2, prio)) * 250L), "Archiv " + jahr);
		// As a daemon thread, the worker does not keep the JVM alive.
		thread.setDaemon(true);
		thread.start();
	}

	void Archivieren(IClientManager cm, List<ZenlatroUID> uid_list, long pause)
	{
		try
		{
			for (ZenlatroUID uid : uid_list)
			{
				// The stop flag is checked only between Akten, so the Akte in progress always
				// finishes.
				if (m_stop)
				{
					m_protokoll.AddStatusMessage("Die Archivierung wurde abgebrochen.");
					break;
				}
				IObjectInfo akte = cm.GetObjectInfoFromZenlatroUID(uid);
				// The uid text stands in for the Aktenzeichen in messages when the object cannot
				// be loaded.
				String az = akte == null ? uid.toString() : akte.GetItemText(AkteHelper.AKTENZEICHEN_TEXT);
				try
				{
					cm.MoveToAADb(uid);
					m_protokoll.AddStatusMessage(String.format("Akte %s archiviert", az));
					m_protokoll.AddSuccess();
				}
				catch (Exception e)
				{
					m_protokoll.AddErrorMessage(String.format("Akte %s: %s", az, e.getMessage()));
					m_protokoll.AddFailure();
					LogHelper.Error(e);
				}
				// The increment takes the same lock as GetState, so readers never see a torn
				// update.
				synchronized (this)
				{
					m_state.current++;
				}
				if (pause > 0)
					Thread.sleep(pause);
			}
		}
		catch (InterruptedException e)
		{
			// An interrupt during the pause ends the loop and restores the interrupt flag.
			Thread.currentThread().interrupt();
		}
		finally
		{
			// This always runs, so IsRunning turns false after a stop, an interrupt or an
			// unexpected exception.
			synchronized (this)
			{
				m_state.running = false;
			}
		}
	}
}
