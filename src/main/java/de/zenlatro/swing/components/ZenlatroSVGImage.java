/*
 * Shows an SVG image as a label icon drawn at a fixed size, read from its URI on each paint. The
 * disabled URI replaces the enabled one only while the label is disabled and that URI is not
 * empty.
 */
package de.zenlatro.swing.components;

import de.zenlatro.swing.helper.SwingSvgHelper;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;
import javax.swing.JLabel;

/** A label showing an SVG image (another one while disabled). */
public class ZenlatroSVGImage extends JLabel {
	private static final long serialVersionUID = 1L;
	private String m_enabled = "", m_disabled = "";
	private int m_w = 16, m_h = 16;

	public ZenlatroSVGImage() {
		setIcon(new Icon() {
			@Override
			public void paintIcon(Component c, Graphics g, int x, int y) {
				// An empty disabled URI keeps the enabled image in the disabled state.
				String uri = !isEnabled() && !m_disabled.isEmpty() ? m_disabled : m_enabled;
				g.drawImage(SwingSvgHelper.ReadSVGImage(uri, c, m_w, m_h), x, y, null);
			}

			@Override
			public int getIconWidth() { return m_w; }

			@Override
			public int getIconHeight() { return m_h; }
		});
	}

	public void setEnabledUri(String uri) { m_enabled = uri == null ? "" : uri; repaint(); }
	public void setDisabledUri(String uri) { m_disabled = uri == null ? "" : uri; repaint(); }
	/**
	 * Revalidates because the icon's reported size drives the label's layout.
	 */
	public void setIconWidth(int w) { m_w = w; revalidate(); repaint(); }
	public void setIconHeight(int h) { m_h = h; revalidate(); repaint(); }
}
