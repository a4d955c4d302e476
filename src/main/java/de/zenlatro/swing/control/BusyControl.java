package de.zenlatro.swing.control;

import java.awt.Dimension;

import org.jdesktop.swingx.JXBusyLabel;

/** Wraps a busy indicator: shown and spinning while busy. */
public class BusyControl
{
	final JXBusyLabel m_busy;

	public BusyControl(JXBusyLabel busy)
	{
		m_busy = busy;
	}

	/** Gives the indicator a small painter (16 pixels). */
	public static void SetSmallPainter(JXBusyLabel busy)
	{
		busy.setPreferredSize(new Dimension(16, 16));
		busy.getBusyPainter().setPointShape(new java.awt.geom.Ellipse2D.Float(0, 0, 3, 3));
		busy.getBusyPainter().setTrajectory(new java.awt.geom.Ellipse2D.Float(2, 2, 12, 12));
	}

	public JXBusyLabel GetComponent()
	{
		return m_busy;
	}

	public void SetBusy(boolean busy)
	{
		m_busy.setBusy(busy);
		m_busy.setVisible(busy);
	}

	public void ShowBusy()
	{
		SetBusy(true);
	}

	public void HideBusy()
	{
		SetBusy(false);
	}
}
