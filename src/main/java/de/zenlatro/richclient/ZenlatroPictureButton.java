/*
 * Keeps four image URIs and rebuilds all four Swing icons from SVG whenever any one changes.
 * Hover, pressed and disabled fall back to the default image while their URI is empty. With
 * scaling on, a resize listener rebuilds the icons at the current size.
 */
package de.zenlatro.richclient;

import de.zenlatro.swing.helper.SwingSvgHelper;

import java.awt.Dimension;

import javax.swing.ImageIcon;
import javax.swing.JButton;

/** A button showing a picture per state (default, hover, pressed, disabled), scaled to the button if wanted. */
public class ZenlatroPictureButton extends JButton {
	private static final long serialVersionUID = 1L;
	/**
	 * These start empty rather than null because Update calls isEmpty on them.
	 */
	private String m_default = "", m_hoover = "", m_pressed = "", m_disabled = "";
	private boolean m_scale = false;

	public ZenlatroPictureButton() {
		setRolloverEnabled(true);
		setFocusPainted(false);
	}

	private ImageIcon Icon(String uri) {
		if (uri == null || uri.isEmpty()) return null;
		// The source size is the current size when scaling and already laid out, else the
		// preferred size if set, else 32x32. The icon is a square of the smaller side, so 120x40
		// gives 40x40.
		Dimension d = m_scale && getWidth() > 0 ? getSize() : isPreferredSizeSet() ? getPreferredSize() : new Dimension(32, 32);
		return new ImageIcon(SwingSvgHelper.ReadSVGImage(uri, this, Math.min(d.width, d.height), Math.min(d.width, d.height)));
	}

	private void Update() {
		setIcon(Icon(m_default));
		setRolloverIcon(Icon(m_hoover.isEmpty() ? m_default : m_hoover));
		setPressedIcon(Icon(m_pressed.isEmpty() ? m_default : m_pressed));
		setDisabledIcon(Icon(m_disabled.isEmpty() ? m_default : m_disabled));
	}

	public void setDefaultImage(String uri) {
		m_default = uri;
		Update();
	}

	public void setHooverImage(String uri) {
		m_hoover = uri;
		Update();
	}

	public void setPressedImage(String uri) {
		m_pressed = uri;
		Update();
	}

	public void setDisabledImage(String uri) {
		m_disabled = uri;
		Update();
	}

	/** The pictures follow the size of the button. */
	public void setScale(boolean scale) {
		m_scale = scale;
		// Each call with true adds another resize listener.
		if (scale) addComponentListener(new java.awt.event.ComponentAdapter() {
			@Override
			public void componentResized(java.awt.event.ComponentEvent e) {
				Update();
			}
		});
		// Runs at once, so the icons match the current size without waiting for a resize.
		Update();
	}

	public void setZenlatroStyleOnly(boolean only) {
		setContentAreaFilled(!only);
		setBorderPainted(!only);
	}
}
