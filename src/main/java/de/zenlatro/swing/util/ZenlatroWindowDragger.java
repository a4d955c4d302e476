/*
 * Mouse listener that registers itself on construction and moves the enclosing window while the
 * mouse is dragged. mousePressed stores the pointer's offset inside the window, and mouseDragged
 * places the window so that this offset stays under the pointer.
 */
package de.zenlatro.swing.util;

import java.awt.Component;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.RootPaneContainer;
import javax.swing.SwingUtilities;

/** Lets an undecorated window be moved by dragging the component (or window content) with the mouse. */
public class ZenlatroWindowDragger extends MouseAdapter
{
	final Component m_component;
	private Point m_start;

	public ZenlatroWindowDragger(Component component)
	{
		m_component = component;
		// For a window, the listeners go on its content pane rather than on the window itself.
		Component target = component instanceof RootPaneContainer ? ((RootPaneContainer) component).getContentPane() : component;
		target.addMouseListener(this);
		target.addMouseMotionListener(this);
	}

	private Window GetWindow()
	{
		return m_component instanceof Window ? (Window) m_component : SwingUtilities.getWindowAncestor(m_component);
	}

	@Override
	public void mousePressed(MouseEvent e)
	{
		Window window = GetWindow();
		// Example: a press at screen point 500,300 with the window at 400,250 stores the offset
		// 100,50. A drag to 620,340 then moves the window to 520,290.
		m_start = window == null ? null : e.getLocationOnScreen();
		if (m_start != null)
			m_start.translate(-window.getX(), -window.getY());
	}

	@Override
	public void mouseDragged(MouseEvent e)
	{
		Window window = GetWindow();
		// Without a press that found a window, a drag moves nothing.
		if (m_start != null && window != null)
			window.setLocation(e.getXOnScreen() - m_start.x, e.getYOnScreen() - m_start.y);
	}
}
