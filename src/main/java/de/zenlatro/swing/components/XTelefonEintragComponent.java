package de.zenlatro.swing.components;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.Icon;

/** The small icons of a telephone entry: the caller (in its colour code) and status with priority. */
public class XTelefonEintragComponent {
	private static final Color[] FARBEN = { new Color(150, 150, 155), new Color(48, 64, 144), new Color(60, 150, 80), new Color(200, 120, 30),
			new Color(190, 50, 60), new Color(120, 80, 160), new Color(40, 140, 160) };

	private static Icon Kreis(Color color, boolean person) {
		return new Icon() {
			@Override
			public void paintIcon(Component c, Graphics g, int x, int y) {
				Graphics2D g2 = (Graphics2D) g.create();
				g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
				g2.setColor(color);
				if (person) {
					g2.fillOval(x + 5, y + 1, 6, 6);
					g2.fillArc(x + 2, y + 8, 12, 12, 0, 180);
				}
				else g2.fillOval(x + 3, y + 3, 10, 10);
				g2.dispose();
			}

			@Override
			public int getIconWidth() { return 16; }

			@Override
			public int getIconHeight() { return 16; }
		};
	}

	public static Icon GetPersonIcon(int farbcode) {
		return Kreis(FARBEN[Math.floorMod(farbcode, FARBEN.length)], true);
	}

	/** Status 0 (open) is coloured by priority (3 hoch, 2 mittel, 1 gering as the call is stored; higher is redder), any other status is grey. */
	public static Icon GetStatusPrioIcon(int status, int prio) {
		if (status != 0) return Kreis(new Color(170, 170, 175), false);
		return Kreis(prio >= 3 ? new Color(200, 50, 50) : prio == 2 ? new Color(220, 150, 30) : new Color(60, 150, 80), false);
	}
}
