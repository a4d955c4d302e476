/*
 * Renders a Pageable as a column of page images in a scroll pane. SetPageable and SetRatio both
 * start Render, which draws on a daemon thread and hands the images to the FX thread. A generation
 * counter, raised by every Render, stops an older worker early and discards its result.
 */
package de.zenlatro.fx.control;

import de.zenlatro.config.local.LogHelper;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Pageable;
import java.util.ArrayList;
import java.util.List;

import javafx.application.Platform;
import javafx.embed.swing.SwingFXUtils;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.control.ScrollPane;
import javafx.scene.effect.DropShadow;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.VBox;

/**
 * Print preview in a scroll pane: every page of the pageable is drawn into an image, the pages
 * are shown one below the other. The ratio is the width of a page in pixels. Pages are drawn on
 * a worker thread; a newer pageable or ratio replaces a drawing still running.
 */
public class PreviewControl {
	private final ScrollPane m_pane;
	private final VBox m_pages = new VBox(12);
	private Pageable m_pageable = null;
	private double m_ratio = 600;
	/**
	 * The field is volatile so that the worker sees increments made on the FX thread while it
	 * loops.
	 */
	private volatile int m_generation = 0;

	public PreviewControl(ScrollPane pane) {
		m_pane = pane;
		m_pages.setAlignment(Pos.TOP_CENTER);
		m_pages.setPadding(new Insets(12));
		m_pages.setFillWidth(false);
		m_pane.setContent(m_pages);
		m_pane.setFitToWidth(true);
	}

	public void SetPageable(Pageable pageable) {
		m_pageable = pageable;
		m_pane.setVvalue(0);
		Render();
	}

	public void SetRatio(double ratio) {
		// A width that is nonpositive or unchanged is ignored, so it starts no new drawing.
		if (ratio <= 0 || ratio == m_ratio) return;
		m_ratio = ratio;
		Render();
	}

	private void Render() {
		// Pageable and width are copied into locals, so the worker keeps drawing what it was
		// started with even if the fields change.
		int generation = ++m_generation;
		Pageable pageable = m_pageable;
		double width = m_ratio;
		if (pageable == null) {
			// This touches the scene graph directly, so Render must run on the FX application
			// thread.
			m_pages.getChildren().clear();
			return;
		}
		Thread thread = new Thread(() -> {
			List<Image> images = new ArrayList<>();
			try {
				for (int page = 0; page < pageable.getNumberOfPages() && generation == m_generation; page++) {
					images.add(SwingFXUtils.toFXImage(RenderPage(pageable, page, width), null));
				}
			} catch (Exception e) {
				// After an error, the pages drawn so far are still shown if this render is
				// current.
				LogHelper.Error(e);
			}
			Platform.runLater(() -> {
				if (generation != m_generation) return;
				m_pages.getChildren().clear();
				for (Image image : images) {
					ImageView view = new ImageView(image);
					view.setEffect(new DropShadow(6, javafx.scene.paint.Color.gray(0.4)));
					m_pages.getChildren().add(view);
				}
			});
		}, "PreviewRender");
		thread.setDaemon(true);
		thread.start();
	}

	private static BufferedImage RenderPage(Pageable pageable, int page, double width) throws Exception {
		PageFormat format = pageable.getPageFormat(page);
		// For example, a page 595 by 842 points at width 600 gives a scale of about 1.0084 and an
		// image of 600 by ceil(849.08) = 850 pixels.
		double scale = width / format.getWidth();
		BufferedImage image = new BufferedImage((int) Math.ceil(width), (int) Math.ceil(format.getHeight() * scale), BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		try {
			g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
			// An RGB image starts black, so the page is filled white before the printable draws on
			// it.
			g.setColor(Color.WHITE);
			g.fillRect(0, 0, image.getWidth(), image.getHeight());
			g.scale(scale, scale);
			pageable.getPrintable(page).print(g, format, page);
		} finally {
			g.dispose();
		}
		return image;
	}
}
