/*
 * Paints an SVG image itself instead of the usual button content. The image is drawn at zoom size,
 * or multiplied by the scale factor while hovered, using the pressed URI, then the hover URI, then
 * the default as each is set. Its bottom sits on the mirror line, a fraction of the height, with a
 * flipped, translucent copy directly below. The preferred size reserves the grown image plus room
 * for the reflection.
 */
package de.zenlatro.richclient;

import de.zenlatro.swing.helper.SwingSvgHelper;

import java.awt.AlphaComposite;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import javax.swing.JButton;

/**
 * A dock button: an SVG picture that grows by the scale factor while the mouse is over it, with a
 * faded mirror image below the mirror line.
 */
public class ZenlatroSVGGrowButton extends JButton {
	private static final long serialVersionUID = 1L;
	private String m_default = "", m_hoover = "", m_pressed = "";
	private int m_zoom_w = 48, m_zoom_h = 48;
	private float m_scale = 1.2f, m_mirror_line = 0.8f, m_mirror_alpha = 0.3f, m_mirror_delta = 0f;

	public ZenlatroSVGGrowButton() {
		setRolloverEnabled(true);
		setContentAreaFilled(false);
		setBorderPainted(false);
		setFocusPainted(false);
	}

	public void setDefaultImageUri(String uri) { m_default = uri; repaint(); }
	public void setHooverImageUri(String uri) { m_hoover = uri; }
	public void setPressedImageUri(String uri) { m_pressed = uri; }
	public void setZoomImageWidth(int w) { m_zoom_w = w; revalidate(); }
	/**
	 * While the width is still 48, it follows the height, so setting only the height gives a
	 * square image.
	 */
	public void setZoomImageHeight(int h) { m_zoom_h = h; if (m_zoom_w == 48) m_zoom_w = h; revalidate(); }
	public void setScaleFactor(float f) { m_scale = f; }
	public void setMirrorLine(float line) { m_mirror_line = line; }
	public void setMirrorAlpha(float alpha) { m_mirror_alpha = alpha; }
	public void setMirrorDelta(float delta) { m_mirror_delta = delta; }

	public void setZenlatroStyleOnly(boolean only) {
		setContentAreaFilled(!only);
	}

	public BufferedImage getDefaultImage() {
		return SwingSvgHelper.ReadSVGImage(m_default, this, m_zoom_w, m_zoom_h);
	}

	@Override
	public Dimension getPreferredSize() {
		if (isPreferredSizeSet()) return super.getPreferredSize();
		return new Dimension(Math.round(m_zoom_w * m_scale), Math.round(m_zoom_h * m_scale * (1 + (1 - m_mirror_line))));
	}

	@Override
	protected void paintComponent(Graphics g) {
		boolean over = getModel().isRollover();
		String uri = getModel().isPressed() && !m_pressed.isEmpty() ? m_pressed : over && !m_hoover.isEmpty() ? m_hoover : m_default;
		float f = over ? m_scale : 1f;
		int w = Math.round(m_zoom_w * f), h = Math.round(m_zoom_h * f);
		BufferedImage image = SwingSvgHelper.ReadSVGImage(uri, this, w, h);
		// The image is centred horizontally, with its bottom at the mirror line. At height 69, the
		// line is at 55, so y is 7 for 48 px and max(0, −3) = 0 for the grown 58 px.
		int x = (getWidth() - w) / 2, y = Math.max(0, Math.round(getHeight() * m_mirror_line) - h);
		Graphics2D g2 = (Graphics2D) g.create();
		g2.drawImage(image, x, y, null);
		// Clamped to 0..1, because AlphaComposite.getInstance throws an IllegalArgumentException
		// outside that range.
		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, Math.max(0f, Math.min(1f, m_mirror_alpha))));
		int my = y + h + Math.round(m_mirror_delta);
		// Swapping the destination y corners (my + h down to my) flips the copy vertically. It
		// starts at the image bottom plus the delta.
		g2.drawImage(image, x, my + h, x + w, my, 0, 0, w, h, null);
		g2.dispose();
	}
}
