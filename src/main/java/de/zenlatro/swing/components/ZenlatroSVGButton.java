/*
 * Draws a flat button whose icon is painted from SVG URIs chosen by the button model's state, and
 * whose text colour follows the state too. The constructor installs a StateIcon and a model
 * listener. Each model change runs UpdateForeground, and each repaint has StateIcon pick a URI
 * through Or fallbacks and draw it at the icon size minus the image insets. Setters write fields
 * that the icon and getPreferredSize read; the setters that change size or the regular or overlay
 * image call Changed to relayout and repaint.
 */
package de.zenlatro.swing.components;

import de.zenlatro.core.lambda.ThrowingRunnable;
import de.zenlatro.swing.helper.SwingSvgHelper;
import de.zenlatro.swing.widget.SwingMessageDialog;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.ButtonModel;
import javax.swing.Icon;
import javax.swing.JButton;

/**
 * A flat button whose icon is an SVG image, one per state (regular, hover, pressed, selected,
 * disabled), with an optional overlay image and a text colour per state. The width factor widens
 * the button beyond its icon (for a text beside it).
 */
public class ZenlatroSVGButton extends JButton {
	private static final long serialVersionUID = 1L;
	/**
	 * An empty string means no image for that state; the setters turn null into "", so these
	 * fields are never null.
	 */
	private String m_enabled_uri = "", m_hoover_uri = "", m_pressed_uri = "", m_selected_uri = "", m_disabled_uri = "", m_overlay_uri = "";
	/**
	 * A null colour means the state has no colour of its own, and m_regular_fg is shown instead.
	 */
	private Color m_hover_fg, m_pressed_fg, m_selected_fg, m_disabled_fg, m_regular_fg;
	private int m_icon_width = 16, m_icon_height = 16;
	private float m_width_factor = 1f;
	private boolean m_no_text = false;
	private Insets m_image_insets = new Insets(0, 0, 0, 0);

	public ZenlatroSVGButton() {
		setIcon(new StateIcon());
		setRolloverEnabled(true);
		setFocusPainted(false);
		setContentAreaFilled(false);
		setBorderPainted(false);
		setMargin(new Insets(0, 0, 0, 0));
		// The model fires on every rollover, press, arm and selection change, so the text colour
		// keeps pace with the state.
		getModel().addChangeListener(e -> UpdateForeground());
	}

	/** A button of the given size with the images regular, hover, pressed (and selected, disabled). */
	public static ZenlatroSVGButton CreateSimple(int size, String[] uris) {
		ZenlatroSVGButton button = new ZenlatroSVGButton();
		button.setIconWidth(size);
		button.setIconHeight(size);
		button.setNoText(true);
		// copyOf pads a short array with nulls, which the setters turn into "", and drops entries
		// past the fifth; a three-entry array leaves selected and disabled empty, so those states
		// fall back as StateIcon decides.
		String[] u = java.util.Arrays.copyOf(uris, 5);
		button.setEnabledUri(u[0]);
		button.setHooverUri(u[1]);
		button.setPressedUri(u[2]);
		button.setSelectedUri(u[3]);
		button.setDisabledUri(u[4]);
		return button;
	}

	public ZenlatroSVGButton ConnectClicked(ThrowingRunnable runnable) {
		addActionListener(e -> {
			try {
				runnable.run();
			}
			catch (Exception ex) {
				// An exception from the runnable is shown in an error dialog and does not reach
				// the event thread.
				SwingMessageDialog.Error(ex);
			}
		});
		return this;
	}

	private class StateIcon implements Icon {
		@Override
		public void paintIcon(Component c, Graphics g, int x, int y) {
			ButtonModel model = getModel();
			String uri = m_enabled_uri;
			// Fallbacks: pressed without a pressed image uses hover, then regular; selected uses
			// pressed, then regular. Pressed counts only while armed, so dragging off a held
			// button shows the rollover or regular image.
			if (!isEnabled()) uri = Or(m_disabled_uri, m_enabled_uri);
			else if (model.isPressed() && model.isArmed()) uri = Or(m_pressed_uri, Or(m_hoover_uri, m_enabled_uri));
			else if (model.isSelected()) uri = Or(m_selected_uri, Or(m_pressed_uri, m_enabled_uri));
			else if (model.isRollover()) uri = Or(m_hoover_uri, m_enabled_uri);
			// The insets shrink the image inside the fixed icon box: a 24x24 icon with insets of 4
			// on each side draws 16x16 at offset 4,4, while getIconWidth still reports 24.
			int w = m_icon_width - m_image_insets.left - m_image_insets.right, h = m_icon_height - m_image_insets.top - m_image_insets.bottom;
			int ix = x + m_image_insets.left, iy = y + m_image_insets.top;
			g.drawImage(SwingSvgHelper.ReadSVGImage(uri, c, w, h), ix, iy, null);
			// The overlay is drawn in every state, at the same place and size, over the state
			// image.
			if (!m_overlay_uri.isEmpty()) g.drawImage(SwingSvgHelper.ReadSVGImage(m_overlay_uri, c, w, h), ix, iy, null);
		}

		@Override
		public int getIconWidth() {
			return m_icon_width;
		}

		@Override
		public int getIconHeight() {
			return m_icon_height;
		}
	}

	private static String Or(String a, String b) {
		return a == null || a.isEmpty() ? b : a;
	}

	private void UpdateForeground() {
		ButtonModel model = getModel();
		// Disabled wins over pressed, pressed over selected, and selected over rollover; unlike
		// the icon, pressed here does not need armed.
		Color c = !isEnabled() ? m_disabled_fg : model.isPressed() ? m_pressed_fg : model.isSelected() ? m_selected_fg : model.isRollover() ? m_hover_fg : null;
		// The first call records the colour set before any state colour, so it can come back when
		// the state ends.
		if (m_regular_fg == null) m_regular_fg = getForeground();
		// Calls super so that a state colour does not overwrite the stored regular colour through
		// the override below.
		super.setForeground(c != null ? c : m_regular_fg);
	}

	@Override
	public void setForeground(Color color) {
		m_regular_fg = color;
		super.setForeground(color);
	}

	@Override
	public String getText() {
		// With no text, layout and painting see "", so the button sizes to its icon while the
		// stored text is kept.
		return m_no_text ? "" : super.getText();
	}

	@Override
	public Dimension getPreferredSize() {
		if (isPreferredSizeSet()) return super.getPreferredSize();
		Dimension d = super.getPreferredSize();
		// An icon of 16 with factor 2.5 gives a width of at least 40; the height is at least the
		// icon height. A preferred size set explicitly wins.
		return new Dimension(Math.max(d.width, Math.round(m_icon_width * m_width_factor)), Math.max(d.height, m_icon_height));
	}

	private void Changed() {
		revalidate();
		repaint();
	}

	public void setEnabledUri(String uri) {
		m_enabled_uri = uri == null ? "" : uri;
		Changed();
	}

	public String getEnabledUri() {
		return m_enabled_uri;
	}

	public void setHooverUri(String uri) {
		m_hoover_uri = uri == null ? "" : uri;
	}

	public void setPressedUri(String uri) {
		m_pressed_uri = uri == null ? "" : uri;
	}

	public String getPressedUri() {
		return m_pressed_uri;
	}

	public void setSelectedUri(String uri) {
		m_selected_uri = uri == null ? "" : uri;
	}

	public void setDisabledUri(String uri) {
		m_disabled_uri = uri == null ? "" : uri;
	}

	public void setOverlayUri(String uri) {
		m_overlay_uri = uri == null ? "" : uri;
		Changed();
	}

	public void setIconWidth(int width) {
		m_icon_width = width;
		Changed();
	}

	public void setIconHeight(int height) {
		m_icon_height = height;
		Changed();
	}

	public void setImageInsets(Insets insets) {
		m_image_insets = insets == null ? new Insets(0, 0, 0, 0) : insets;
		Changed();
	}

	public void setWidthFactor(float factor) {
		m_width_factor = factor;
		Changed();
	}

	public void setSVGIconTextGap(float gap) {
		// Rounded to whole pixels, so 4.5 becomes 5.
		setIconTextGap(Math.round(gap));
	}

	public void setNoText(boolean no_text) {
		m_no_text = no_text;
		Changed();
	}

	/** Only the look of the program: flat, no look-and-feel frame. */
	public void setZenlatroStyleOnly(boolean only) {
		setContentAreaFilled(!only);
		setBorderPainted(!only);
	}

	public void setHoverForegroundColor(Color color) {
		m_hover_fg = color;
	}

	public void setPressedForegroundColor(Color color) {
		m_pressed_fg = color;
	}

	public void setSelectedForegroundColor(Color color) {
		m_selected_fg = color;
	}

	public void setDisabledForegroundColor(Color color) {
		m_disabled_fg = color;
	}
}
