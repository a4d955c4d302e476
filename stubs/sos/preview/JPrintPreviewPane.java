// Stand-in for the outside print preview library "sos.preview" (not on Maven Central): a small working print preview.
package sos.preview;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.print.PageFormat;
import java.awt.print.Pageable;
import java.awt.print.Printable;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.UIManager;

/**
 * Shows the pages of a Pageable as sheets of paper, one below the other, zoomed. Each sheet is
 * painted by the page's Printable; margins, page numbers and selecting a page by click can be switched on.
 */
public class JPrintPreviewPane extends JPanel {
	private static final long serialVersionUID = 1L;
	private Pageable m_pageable = null;
	private boolean m_margins = false, m_numbers = false, m_selection = false;
	private int m_selected = -1;

	public JPrintPreviewPane() {
		super(new ZoomLayout(1.0));
	}

	public void setPageable(Pageable pageable) {
		m_pageable = pageable;
		m_selected = -1;
		removeAll();
		if (pageable != null) {
			int anzahl = pageable.getNumberOfPages();
			for (int i = 0; i < anzahl && i >= 0; i++) add(new Page(i));
		}
		revalidate();
		repaint();
	}


	public void zoom(double zoom) {
		if (!(getLayout() instanceof ZoomLayout)) setLayout(new ZoomLayout(zoom));
		else ((ZoomLayout) getLayout()).setZoom(zoom);
		revalidate();
		repaint();
	}

	public void setMarginsAreShown(boolean shown) {
		m_margins = shown;
		repaint();
	}

	public void setPageNumbersAreShown(boolean shown) {
		m_numbers = shown;
		repaint();
	}

	public void setPageSelectionAllowed(boolean allowed) {
		m_selection = allowed;
	}

	private double Zoom() {
		return getLayout() instanceof ZoomLayout ? ((ZoomLayout) getLayout()).getZoom() : 1.0;
	}

	/** One sheet; its preferred size is the paper size in points. */
	private class Page extends JComponent {
		private static final long serialVersionUID = 1L;
		private final int m_index;

		Page(int index) {
			m_index = index;
			addMouseListener(new MouseAdapter() {
				@Override
				public void mouseClicked(MouseEvent e) {
					if (m_selection) {
						m_selected = m_index;
						JPrintPreviewPane.this.repaint();
					}
				}
			});
		}

		private PageFormat Format() {
			return m_pageable.getPageFormat(m_index);
		}

		@Override
		public Dimension getPreferredSize() {
			PageFormat pf = Format();
			return new Dimension((int) Math.round(pf.getWidth()), (int) Math.round(pf.getHeight()));
		}

		@Override
		protected void paintComponent(Graphics g) {
			Graphics2D g2 = (Graphics2D) g.create();
			Color shadow = UIManager.getColor(BasicPrintPreviewPageUI.SHADOW_COLOR_KEY);
			g2.setColor(Color.WHITE);
			g2.fillRect(0, 0, getWidth(), getHeight());
			g2.setColor(m_selected == m_index ? new Color(60, 110, 210) : shadow != null ? shadow : Color.GRAY);
			g2.drawRect(0, 0, getWidth() - 1, getHeight() - 1);
			double zoom = Zoom();
			PageFormat pf = Format();
			if (m_margins) {
				Color margin = UIManager.getColor(BasicPrintPreviewPageUI.MARGIN_COLOR_KEY);
				g2.setColor(margin != null ? margin : new Color(230, 230, 230));
				g2.drawRect((int) (pf.getImageableX() * zoom), (int) (pf.getImageableY() * zoom), (int) (pf.getImageableWidth() * zoom), (int) (pf.getImageableHeight() * zoom));
			}
			Graphics2D pg = (Graphics2D) g2.create();
			pg.scale(zoom, zoom);
			pg.setColor(Color.BLACK);
			try {
				Printable printable = m_pageable.getPrintable(m_index);
				if (printable != null) printable.print(pg, pf, m_index);
			}
			catch (Exception e) {
				pg.drawString(String.valueOf(e.getMessage()), 20, 40);
			}
			pg.dispose();
			if (m_numbers) {
				String nummer = (m_index + 1) + " / " + m_pageable.getNumberOfPages();
				g2.setColor(Color.GRAY);
				g2.drawString(nummer, getWidth() - g2.getFontMetrics().stringWidth(nummer) - 8, getHeight() - 8);
			}
			g2.dispose();
		}
	}
}
