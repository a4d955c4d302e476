/*
 * Displays a connection state summary as a status text, a red or green status icon and a table of
 * connections, plus a responsibility label. The update button can be wired to
 * OnReadBeaConnectionState, which fetches a fresh summary from PostworkflowVerwaltung. That
 * summary goes through SetBeaConnectionState, which also accepts summaries supplied from outside.
 */
package de.zenlatro.gui.postausgang;

import de.zenlatro.gui.verwaltung.PostworkflowVerwaltung;
import de.zenlatro.jpa.jms.services.bea.BeaConnectionStateSummary;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.util.PixmapCache;

import java.awt.Color;

public class BeaConnectionsStatePage extends Ui_BeaConnectionStatePage
{

	private static final Color DEFAULT_BACKGROUND_COLOR = new Color(235, 240, 245);
	private static final Color COLOR_BLACK = Color.black;
	private static final Color COLOR_RED = new Color(178, 0, 5);

	/**
	 * These initializers run after the superclass constructor has created the fm_ components, so
	 * every wrapper gets a non-null widget.
	 */
	LabelControl m_zuständigkeit_label = new LabelControl(fm_ZuständigLabel);
	LabelControl m_status_label = new LabelControl(fm_StatusLabel);
	LabelControl m_status_img_label = new LabelControl(fm_StateImgLabel);
	ButtonControl m_update_button = new ButtonControl(fm_UpdateButton);
	BeaStateModel m_connection_table = new BeaStateModel(fm_ConnectionTable);

	/**
	 * Die Hintergrundfarbe der Tabelle anpassen
	 * 
	 * @param color
	 */
	public void SetTableBackground(Color color)
	{
		m_connection_table.SetBackgroundColor(color);
	}

	/**
	 * Per Klick den aktuellen Status, des oder der Links zum Prüfen aktualisieren
	 * 
	 * @param object
	 * @param callback
	 */
	public void ConnectUpdateButton(Object object, String callback)
	{
		m_update_button.ConnectClicked(object, callback);
	}

	public void ConnectUpdateIntern()
	{
		// The callback is given as a string naming the method below, so a rename of
		// OnReadBeaConnectionState must also update this string.
		ConnectUpdateButton(this, "OnReadBeaConnectionState()");
	}

	public void DisconnectUpdateButton()
	{
		m_update_button.DisconnectAll();
	}

	public void OnReadBeaConnectionState()
	{
		BeaConnectionStateSummary state_summary = PostworkflowVerwaltung.GetBeaState();
		SetBeaConnectionState(state_summary);
	}

	/**
	 * Is used to refresh the state information of the panel.
	 * 
	 * @param state
	 */
	public void SetBeaConnectionState(BeaConnectionStateSummary state)
	{
		// The table is cleared first, so rows from an earlier summary do not remain before the new
		// list is set.
		m_connection_table.ClearObjectSet();

		m_status_label.SetText(GetStateText(state.GetServiceState()));

		// The two branches differ only in text colour and icon (red when not connected, black and
		// green otherwise); the connection list is shown in both cases.
		if (!state.IsConnected())
		{
			m_status_label.SetColor(COLOR_RED);
			m_status_img_label.SetIcon(PixmapCache.GetIcon("ping_red.png"));
			m_connection_table.SetObjectList(state.GetConnectionList());
		}
		else
		{
			m_status_label.SetColor(COLOR_BLACK);
			m_status_img_label.SetIcon(PixmapCache.GetIcon("ping_green.png"));
			m_connection_table.SetObjectList(state.GetConnectionList());
		}
	}

	private String GetStateText(BeaConnectionStateSummary.ServiceState status)
	{
		// Only no_db and db_connected get their own text, and any other state falls to the default
		// message. A null state throws a NullPointerException at the switch.
		switch (status)
		{
		case no_db:
			return "nicht angemeldet";
		case db_connected:
			return "angemeldet";
		default:
			return "beA-Service nicht gestartet";
		}
	}

	@Override
	public String GetTitel()
	{
		return "Statusbericht aller beA-Verbindungen";
	}

	public void SetZuständigkeit(String label_text)
	{
		m_zuständigkeit_label.SetText(label_text);
	}

	/**
	 * Setzt den minimalen Abstand der Verbindungstabelle, mindestens 150.
	 * 
	 * @param min_abstand
	 */
	public void SetMinAbstand(int min_abstand)
	{
		// Values below 150 are raised to 150 and larger ones are kept, for example 120 becomes 150
		// and 200 stays 200.
		min_abstand = Math.max(100 + 50, min_abstand);
		int label_abstand = min_abstand - 150;

		m_connection_table.SetMinAbstand(min_abstand);
	}
}
