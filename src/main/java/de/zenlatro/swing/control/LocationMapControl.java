package de.zenlatro.swing.control;

import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JLabel;

import de.zenlatro.core.lambda.ThrowingRunnable;
import de.zenlatro.core.persistent.hilfsklassen.ZenlatroIcon;
import de.zenlatro.jpa.helper.LocationMapHelper;
import de.zenlatro.swing.util.signal.Signal;

/**
 * Shows a place (address) with a marker whether it can be shown on the map; a click calls the
 * connected slot (the place menu). The map itself opens in the browser.
 */
public class LocationMapControl
{
	final JComponent m_label;
	final Signal m_clicked = new Signal();
	private String m_address = "";
	private int m_icon_size = 32;

	public LocationMapControl(JComponent label)
	{
		m_label = label;
		label.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		label.addMouseListener(new MouseAdapter()
		{
			@Override
			public void mouseClicked(MouseEvent e)
			{
				if (!m_address.isEmpty())
					m_clicked.Emit();
			}
		});
	}

	/** Nothing is cached for the maps; kept for the start and end of the program. */
	public static void InitZoom()
	{
	}

	public static void ExitZoom()
	{
	}

	public JComponent GetComponent()
	{
		return m_label;
	}

	/** The smaller marker of the appointment popup. */
	public void SetTerminMap()
	{
		m_icon_size = 20;
		StartSearch();
	}

	public void SetMap(String address)
	{
		m_address = address == null ? "" : address.trim();
		StartSearch();
	}

	/** The place of a data object: a person's main address (22651), a party's address (21252, 21253), else its general display text (5601). */
	public void SetMap(persistent.IObjectInfo address_object)
	{
		SetMap(address_object == null ? "" : address_object.IsPerson() ? address_object.GetItemText(22651)
			: address_object.IsBeteiligung() ? String.join(", ", java.util.stream.Stream.of(address_object.GetDatenText(21252), address_object.GetDatenText(21253)).filter(t -> !t.isBlank()).toList())
			: address_object.GetItemText(5601));
	}

	/** Shows the place again with its current marker (found or not found). */
	public void StartSearch()
	{
		boolean mapped = LocationMapHelper.IsMapped(m_address);
		if (m_label instanceof JLabel)
		{
			((JLabel) m_label).setText(m_address);
			((JLabel) m_label).setIcon(m_address.isEmpty() ? null : new ZenlatroIcon(mapped ? LocationMapHelper.SVG_MAPPED : LocationMapHelper.SVG_UNMAPPED).SetPresentationSize(m_icon_size));
		}
		m_label.setToolTipText(m_address.isEmpty() ? null : mapped ? "Ort in der Karte anzeigen" : "Der Ort wurde nicht gefunden");
	}

	public String GetAddressString()
	{
		return m_address;
	}

	/** The place shown, as the map helper takes it. */
	public Object GetMapResult()
	{
		return m_address;
	}

	public void ConnectMapClicked(ThrowingRunnable runnable)
	{
		m_clicked.Connect(runnable);
	}

	public void SetVisible(boolean visible)
	{
		m_label.setVisible(visible);
	}
}
