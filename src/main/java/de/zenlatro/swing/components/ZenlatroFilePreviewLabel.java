/*
 * Paints an image scaled to fit the label, centred and keeping its aspect ratio, over the label's
 * normal painting.
 */
package de.zenlatro.swing.components;

import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;
import javax.swing.JLabel;

/** Shows an image file (or image) scaled to fit, keeping its proportions. */
public class ZenlatroFilePreviewLabel extends JLabel {
	private static final long serialVersionUID = 1L;
	private BufferedImage m_image = null;

	public void SetImage(File file) {
		try {
			// A file that can't be read, or that ImageIO can't decode (read then returns null),
			// leaves the label without an image.
			SetImage(file == null ? null : ImageIO.read(file));
		}
		catch (Exception e) {
			SetImage((BufferedImage) null);
		}
	}

	public void SetImage(BufferedImage image) {
		m_image = image;
		repaint();
	}

	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		if (m_image == null || getWidth() <= 0 || getHeight() <= 0) return;
		// The smaller of the two scale factors fits the image: a 400x200 image in a 100x100 label
		// gets f 0.25 and is drawn 100x50 at y 25.
		double f = Math.min((double) getWidth() / m_image.getWidth(), (double) getHeight() / m_image.getHeight());
		int w = (int) (m_image.getWidth() * f), h = (int) (m_image.getHeight() * f);
		g.drawImage(m_image, (getWidth() - w) / 2, (getHeight() - h) / 2, w, h, null);
	}
}
