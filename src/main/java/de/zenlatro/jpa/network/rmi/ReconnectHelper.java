package de.zenlatro.jpa.network.rmi;

import java.rmi.NoSuchObjectException;
import java.util.function.Consumer;

import de.zenlatro.config.local.LogHelper;
import de.zenlatro.jpa.store.IStore;

/**
 * After the connection to the server broke: shows the reconnect page and asks the server every few seconds
 * until it answers again (the session goes on), the user stops, the server lost the session (restart) or
 * the attempts run out; then the stop call ends the program.
 */
public class ReconnectHelper
{
	/** The page shown while the connection is broken. */
	public interface IReconnectionGUI
	{
		void Show(Runnable stop_call);
		void Close();
		void Refresh();
		void AddVersuch();
	}

	private static final int WARTE_MS = 5000, MAX_VERSUCHE = 60;

	private final IStore m_store;
	private final IReconnectionGUI m_gui;
	private final Consumer<Boolean> m_stop_call;
	private volatile boolean m_abgebrochen;

	ReconnectHelper(IStore store, IReconnectionGUI gui, Consumer<Boolean> stop_call)
	{
		m_store = store;
		m_gui = gui;
		m_stop_call = stop_call;
	}

	/** Runs the attempts; true when the server answers again. */
	boolean Reconnect()
	{
		if (m_gui != null)
			m_gui.Show(() -> m_abgebrochen = true);
		for (int versuch = 0; versuch < MAX_VERSUCHE && m_abgebrochen == false; versuch++)
		{
			try
			{
				Thread.sleep(WARTE_MS);
				if (m_gui != null)
					m_gui.AddVersuch();
				m_store.GetEventSeq();
				LogHelper.Log("Verbindung zum Server wiederhergestellt");
				if (m_gui != null)
				{
					m_gui.Close();
					m_gui.Refresh();
				}
				return true;
			}
			catch (InterruptedException e)
			{
				break;
			}
			catch (NoSuchObjectException e)
			{
				// the server was restarted: this session is gone
				LogHelper.LogError("Sitzung auf dem Server beendet: " + e);
				break;
			}
			catch (Exception e)
			{
				LogHelper.Log1("Server nicht erreichbar: " + e);
			}
		}
		if (m_gui != null)
			m_gui.Close();
		if (m_stop_call != null)
			m_stop_call.accept(m_abgebrochen == false);
		return false;
	}
}
