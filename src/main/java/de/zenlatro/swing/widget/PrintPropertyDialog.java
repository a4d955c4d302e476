/*
 * A settings page with a two-column grid of controls for page orientation, four margins in
 * millimetres, font family and font size. SetPrintStyle loads a ZenlatroPrintStyle into the
 * controls, and GetPrintStyle writes them back into a style the caller passes in. OK and Abbruch
 * only call Accept and Reject of the page base, so the caller decides when to read the settings.
 */
package de.zenlatro.swing.widget;

import de.zenlatro.core.param.ZenlatroPrintStyle;
import de.zenlatro.swing.widget.base.SwingMyFramePage;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GraphicsEnvironment;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

/** Edits the print settings: orientation, margins (mm), font family and size. */
public class PrintPropertyDialog extends SwingMyFramePage {
	private static final long serialVersionUID = 1L;
	private final JComboBox<String> m_format = new JComboBox<>(new String[] { "Hochformat", "Querformat" });
	private final JSpinner m_oben = Spin(), m_unten = Spin(), m_links = Spin(), m_rechts = Spin();
	private final JComboBox<String> m_font = new JComboBox<>(GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames());
	/**
	 * The font size starts at 10 and may range from 4 to 48.
	 */
	private final JSpinner m_font_height = new JSpinner(new SpinnerNumberModel(10, 4, 48, 1));

	/**
	 * A new model on each call, so the four margin spinners never share a value; each starts at 15
	 * and allows 0 to 100.
	 */
	private static JSpinner Spin() {
		return new JSpinner(new SpinnerNumberModel(15, 0, 100, 1));
	}

	public PrintPropertyDialog() {
		super(FrameParam.DEFAULT_NO_TOOLBAR());
		SetFrameTitel("Druckeinstellungen");
		setLayout(new BorderLayout());
		JPanel felder = new JPanel(new GridLayout(0, 2, 8, 6));
		felder.setBorder(BorderFactory.createEmptyBorder(16, 16, 8, 16));
		// Labels and controls alternate, so the two-column grid puts each label to the left of its
		// control, row by row in this order.
		Object[] zeilen = { "Format:", m_format, "Rand oben (mm):", m_oben, "Rand unten (mm):", m_unten, "Rand links (mm):", m_links,
				"Rand rechts (mm):", m_rechts, "Schrift:", m_font, "Schriftgröße:", m_font_height };
		// Strings become labels; anything else is added as the component itself.
		for (Object z : zeilen) felder.add(z instanceof String ? new JLabel((String) z) : (java.awt.Component) z);
		add(felder, BorderLayout.CENTER);
		JButton ok = new JButton("OK"), abbruch = new JButton("Abbruch");
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(ok);
		buttons.add(abbruch);
		add(buttons, BorderLayout.SOUTH);
		ok.addActionListener(e -> Accept());
		abbruch.addActionListener(e -> Reject());
		SetActiveDefaultButton(ok);
	}

	public void SetPrintStyle(ZenlatroPrintStyle style) {
		// Index 1 is Querformat, the same mapping GetPrintStyle uses.
		m_format.setSelectedIndex(style.IsLandscape() ? 1 : 0);
		m_oben.setValue(style.m_rand_oben);
		m_unten.setValue(style.m_rand_unten);
		m_links.setValue(style.m_rand_links);
		m_rechts.setValue(style.m_rand_rechts);
		// A family that is not among the installed fonts is not in the list, and a non-editable
		// combo box then keeps its current selection.
		m_font.setSelectedItem(style.GetFontFamily());
		m_font_height.setValue(style.GetFontHeight());
	}

	/** Writes the settings into the style. */
	public void GetPrintStyle(ZenlatroPrintStyle style) {
		style.m_landscape = m_format.getSelectedIndex() == 1;
		// The spinner models are built with int values, so the values come back as Integer.
		style.m_rand_oben = (Integer) m_oben.getValue();
		style.m_rand_unten = (Integer) m_unten.getValue();
		style.m_rand_links = (Integer) m_links.getValue();
		style.m_rand_rechts = (Integer) m_rechts.getValue();
		// The family is only written when one is selected; otherwise the style keeps its own.
		if (m_font.getSelectedItem() != null) style.SetFontFamily((String) m_font.getSelectedItem());
		style.SetFontHeight((Integer) m_font_height.getValue());
	}
}
