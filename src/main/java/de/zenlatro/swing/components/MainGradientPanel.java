package de.zenlatro.swing.components;

import de.zenlatro.swing.helper.SwingBasic;

import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JPanel;

/** The background of main areas: a gradient from the light to the dark dialog colour. */
public class MainGradientPanel extends JPanel {
	private static final long serialVersionUID = 1L;

	@Override
	protected void paintComponent(Graphics g) {
		Graphics2D g2 = (Graphics2D) g.create();
		g2.setPaint(new GradientPaint(0, 0, SwingBasic.GetPropertyColor("Dialog.background.color"), 0, Math.max(1, getHeight()),
				SwingBasic.GetPropertyColor("Dialog.background.dark.color")));
		g2.fillRect(0, 0, getWidth(), getHeight());
		g2.dispose();
	}
}
