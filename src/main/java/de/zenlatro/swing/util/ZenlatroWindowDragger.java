package de.zenlatro.swing.util;

import java.awt.Point;
import java.awt.Window;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.RootPaneContainer;

/** Lets an undecorated window be moved by dragging its content with the mouse. */
public class ZenlatroWindowDragger extends MouseAdapter
{
	final Window m_window;
	private Point m_start;

	public ZenlatroWindowDragger(Window window)
	{
		m_window = window;
		java.awt.Component target = window instanceof RootPaneContainer ? ((RootPaneContainer) window).getContentPane() : window;
		target.addMouseListener(this);
		target.addMouseMotionListener(this);
	}

	@Override
	public void mousePressed(MouseEvent e)
	{
		m_start = e.getLocationOnScreen();
		m_start.translate(-m_window.getX(), -m_window.getY());
	}

	@Override
	public void mouseDragged(MouseEvent e)
	{
		if (m_start != null)
			m_window.setLocation(e.getXOnScreen() - m_start.x, e.getYOnScreen() - m_start.y);
	}
}
