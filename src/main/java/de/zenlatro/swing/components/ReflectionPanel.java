/*
 * Renders the panel's normal content into an image covering the upper part of its height and draws
 * it. Below that it draws a vertically flipped copy of the image's lowest rows, fading from the
 * given opacity at its top to transparent at its bottom.
 */
package de.zenlatro.swing.components;

import java.awt.AlphaComposite;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import javax.swing.JPanel;

/** Paints its content and below it a mirror image fading out (length as share of the height, opacity). */
public class ReflectionPanel extends JPanel {
	private static final long serialVersionUID = 1L;
	private float m_length = 0.3f, m_opacity = 0.4f;

	public ReflectionPanel() {
		setOpaque(false);
	}

	public void setReflection(float length, float opacity) {
		m_length = length;
		m_opacity = opacity;
		repaint();
	}

	@Override
	public void paint(Graphics g) {
		// The content gets height/(1+length) and the reflection the rest: with the defaults, a 130
		// pixel high panel gives h=100 and a 30 pixel reflection.
		int h = Math.round(getHeight() / (1 + m_length)), w = getWidth();
		if (w <= 0 || h <= 0) return;
		BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
		Graphics2D ig = image.createGraphics();
		ig.setClip(0, 0, w, h);
		super.paint(ig);
		ig.dispose();
		g.drawImage(image, 0, 0, null);
		int rh = getHeight() - h;
		if (rh <= 0) return;
		BufferedImage spiegel = new BufferedImage(w, rh, BufferedImage.TYPE_INT_ARGB);
		Graphics2D sg = spiegel.createGraphics();
		// Maps the last rh rows of the content upside down: destination y from rh to 0 takes
		// source y from h-rh to h.
		sg.drawImage(image, 0, rh, w, 0, 0, h - rh, w, h, null);
		// DstIn keeps the mirror's pixels scaled by the gradient's alpha, so the reflection fades
		// out towards its bottom.
		sg.setComposite(AlphaComposite.DstIn);
		sg.setPaint(new GradientPaint(0, 0, new java.awt.Color(0f, 0f, 0f, m_opacity), 0, rh, new java.awt.Color(0f, 0f, 0f, 0f)));
		sg.fillRect(0, 0, w, rh);
		sg.dispose();
		g.drawImage(spiegel, 0, h, null);
	}
}
