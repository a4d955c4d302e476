package de.zenlatro.fx.control;

import java.awt.Color;

import javafx.scene.control.ColorPicker;

/**
 * Colour picker read and set as AWT colour or HTML string (#rrggbb).
 */
public class ColorPickerControl extends ComponentControl<ColorPicker> {

	public ColorPickerControl(ColorPicker picker) {
		super(picker);
	}

	public Color GetColor() {
		javafx.scene.paint.Color color = m_component.getValue();
		return new Color((float) color.getRed(), (float) color.getGreen(), (float) color.getBlue(), (float) color.getOpacity());
	}

	/** An empty or unreadable string selects black. */
	public void SetColorString(String html) {
		try {
			m_component.setValue(javafx.scene.paint.Color.web(html.trim()));
		} catch (Exception e) {
			m_component.setValue(javafx.scene.paint.Color.BLACK);
		}
	}
}
