/*
 * Draws its own icon through an anonymous Icon that reads the model on every paint and renders the
 * matching SVG at the stored size. The order is pressed, selected, hover, then enabled, and a
 * state is skipped while its URI is empty. Only the enabled setter repaints. setIconSize
 * revalidates because the icon reports its width and height from m_size.
 */
package de.zenlatro.richclient;

import de.zenlatro.swing.helper.SwingSvgHelper;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.ButtonModel;
import javax.swing.Icon;
import javax.swing.JToggleButton;

/** A toggle button with one SVG image per state; selected shows the selected image. */
public class ZenlatroSvgImageToggleButton extends JToggleButton {
	private static final long serialVersionUID = 1L;
	private String m_enabled = "", m_hover = "", m_pressed = "", m_selected = "";
	private Dimension m_size = new Dimension(24, 24);

	public ZenlatroSvgImageToggleButton() {
		setRolloverEnabled(true);
		setContentAreaFilled(false);
		setBorderPainted(false);
		setFocusPainted(false);
		setIcon(new Icon() {
			@Override
			public void paintIcon(Component c, Graphics g, int x, int y) {
				ButtonModel m = getModel();
				String uri = m.isPressed() && !m_pressed.isEmpty() ? m_pressed : m.isSelected() && !m_selected.isEmpty() ? m_selected
						: m.isRollover() && !m_hover.isEmpty() ? m_hover : m_enabled;
				g.drawImage(SwingSvgHelper.ReadSVGImage(uri, c, m_size.width, m_size.height), x, y, null);
			}

			@Override
			public int getIconWidth() { return m_size.width; }

			@Override
			public int getIconHeight() { return m_size.height; }
		});
	}

	public void setEnabledURI(String uri) { m_enabled = uri; repaint(); }
	public void setHoverURI(String uri) { m_hover = uri; }
	public void setPressedURI(String uri) { m_pressed = uri; }
	public void setSelectedURI(String uri) { m_selected = uri; }

	public void setIconSize(Dimension size) {
		// The passed Dimension object itself is kept, so later changes to it by the caller also
		// change the icon size.
		m_size = size;
		revalidate();
	}
}
