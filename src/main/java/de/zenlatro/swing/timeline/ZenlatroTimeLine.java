/*
 * Panel that draws its entries in fixed-height rows beside a vertical line and maps mouse clicks
 * back to entries. SetEintraege sets the entry list and the click handler together, and the panel
 * keeps the list in the given order, so row i is list index i in painting, hit testing and
 * PunktVon. Sorting and filtering happen before the list arrives.
 */
package de.zenlatro.swing.timeline;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.function.Consumer;

import javax.swing.Icon;
import javax.swing.JPanel;

/**
 * A time line: the entries stand one below the other by date (newest on top) on a vertical line,
 * each with a coloured mark, its date and its text. A click on an entry is reported.
 */
public class ZenlatroTimeLine extends JPanel {
	private static final long serialVersionUID = 1L;
	/**
	 * Each row is ZEILE pixels high, starting 4 pixels from the top. The line and the marks sit at
	 * x LINIE_X, with dates to its left and text to its right.
	 */
	private static final int ZEILE = 26, LINIE_X = 90;

	/** One entry of the line. */
	static class Eintrag {
		Object m_object;
		Date m_datum;
		String m_text;
		Icon m_icon;
		Color m_color;
	}

	private List<Eintrag> m_eintraege = new ArrayList<>();
	private Consumer<Eintrag> m_click = null;

	public ZenlatroTimeLine() {
		setBackground(Color.WHITE);
		addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				// The row comes from the click height. With ZEILE 26, y 60 gives (60 - 4) / 26 =
				// 2, the third entry. y 0 to 3 still give row 0, because integer division rounds
				// toward zero.
				int index = (e.getY() - 4) / ZEILE;
				if (m_click != null && index >= 0 && index < m_eintraege.size()) m_click.accept(m_eintraege.get(index));
			}
		});
	}

	/**
	 * The list itself is stored. revalidate is needed because the preferred height depends on its
	 * size.
	 */
	void SetEintraege(List<Eintrag> eintraege, Consumer<Eintrag> click) {
		m_eintraege = eintraege;
		m_click = click;
		revalidate();
		repaint();
	}

	java.awt.Point PunktVon(Eintrag e) {
		// Centre of the entry's mark on the line. indexOf compares by identity, since Eintrag does
		// not override equals.
		return new java.awt.Point(LINIE_X, 4 + m_eintraege.indexOf(e) * ZEILE + ZEILE / 2);
	}

	@Override
	public Dimension getPreferredSize() {
		// The width is fixed at 300. The height is 8 plus one row per entry, so 10 entries give
		// 268, with a 4-pixel margin at top and bottom.
		return new Dimension(300, 8 + m_eintraege.size() * ZEILE);
	}

	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		// Drawing happens on a copy, so the hint and colours set here do not reach the caller's
		// Graphics; the copy is disposed at the end.
		Graphics2D g2 = (Graphics2D) g.create();
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g2.setColor(new Color(200, 200, 205));
		g2.drawLine(LINIE_X, 0, LINIE_X, getHeight());
		SimpleDateFormat format = new SimpleDateFormat("dd.MM.yyyy");
		int y = 4;
		for (Eintrag e : m_eintraege) {
			int mitte = y + ZEILE / 2;
			g2.setColor(Color.GRAY);
			// An entry without a date gets only its mark and text. Text baselines sit 4 pixels
			// below the row middle.
			if (e.m_datum != null) g2.drawString(format.format(e.m_datum), 6, mitte + 4);
			g2.setColor(e.m_color);
			g2.fillOval(LINIE_X - 5, mitte - 5, 10, 10);
			int x = LINIE_X + 12;
			if (e.m_icon != null) {
				// The icon is centred on the row middle, and the text then moves right by the icon
				// width plus 4.
				e.m_icon.paintIcon(this, g2, x, mitte - e.m_icon.getIconHeight() / 2);
				x += e.m_icon.getIconWidth() + 4;
			}
			g2.setColor(getForeground());
			// m_text must not be null, since drawString rejects null text.
			g2.drawString(e.m_text, x, mitte + 4);
			y += ZEILE;
		}
		g2.dispose();
	}
}
