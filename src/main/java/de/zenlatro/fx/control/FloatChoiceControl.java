/*
 * Shows float choices with a suffix through a StringConverter that reads m_suffix on every
 * conversion, so SetSuffix affects later display too.
 */
package de.zenlatro.fx.control;

import java.util.Collection;

import javafx.scene.control.ChoiceBox;
import javafx.util.StringConverter;

/**
 * Choice box of numbers, shown with a suffix (e.g. " pt"); whole numbers are shown without
 * decimals.
 */
public class FloatChoiceControl extends ComponentControl<ChoiceBox<Float>> {
	private String m_suffix = "";

	public FloatChoiceControl(ChoiceBox<Float> choice) {
		super(choice);
		choice.setConverter(new StringConverter<Float>() {
			@Override
			public String toString(Float value) {
				if (value == null) return "";
				// Whole values drop the decimals, so with suffix " pt" the value 12.0 shows "12
				// pt" and 10.5 shows "10.5 pt".
				return (value == Math.rint(value) ? Integer.toString(value.intValue()) : value.toString()) + m_suffix;
			}

			@Override
			public Float fromString(String text) {
				return Float.valueOf(text.replace(m_suffix, "").trim());
			}
		});
	}

	public void SetSuffix(String suffix) {
		m_suffix = suffix == null ? "" : suffix;
	}

	public void AppendObjectList(Collection<Float> list) {
		m_component.getItems().addAll(list);
	}

	public Object GetCurrentItem() {
		return m_component.getValue();
	}

	public void SetCurrentObject(Object value) {
		// Any Number is compared as a float, so Integer 12 selects the item 12.0. A value not in
		// the items, or a non-number, clears the selection instead.
		if (value instanceof Number number && m_component.getItems().contains(number.floatValue())) m_component.setValue(number.floatValue());
		else m_component.getSelectionModel().clearSelection();
	}
}
