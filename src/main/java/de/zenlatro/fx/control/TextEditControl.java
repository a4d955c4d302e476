package de.zenlatro.fx.control;

import de.zenlatro.fx.util.signal.Signal;

import javafx.scene.control.TextField;
import javafx.scene.control.TextFormatter;

/**
 * Text field. The text-edited slots run on every change of the text, after the delay set with
 * SetDelay (or given to ConnectTextEdited). With SetIntRange only digits can be typed and the
 * value is kept within the range when the field loses the focus.
 */
public class TextEditControl extends ComponentControl<TextField> {
	private final Signal m_edited_signal = new Signal();
	private int m_min = Integer.MIN_VALUE;
	private int m_max = Integer.MAX_VALUE;

	public TextEditControl(TextField edit) {
		super(edit);
		edit.textProperty().addListener((obs, alt, neu) -> m_edited_signal.Emit());
	}

	public void ConnectTextEdited(Object receiver, String slot) {
		m_edited_signal.Connect(receiver, slot);
	}

	public void ConnectTextEdited(Object receiver, String slot, int delay, int max_delay) {
		SetDelay(delay, max_delay);
		ConnectTextEdited(receiver, slot);
	}

	public void SetDelay(int delay, int max_delay) {
		m_edited_signal.SetDelay(delay, max_delay);
	}

	/** Grey hint shown while the field is empty. */
	public void SetInfoText(String text) {
		m_component.setPromptText(text);
	}

	public String GetText() {
		return m_component.getText() == null ? "" : m_component.getText();
	}

	public String GetTrimText() {
		return GetText().trim();
	}

	public void SetText(String text) {
		m_component.setText(text == null ? "" : text);
	}

	public boolean IsEmpty() {
		return GetTrimText().isEmpty();
	}

	public void SetIntRange(int min, int max) {
		m_min = min;
		m_max = max;
		m_component.setTextFormatter(new TextFormatter<String>(change -> change.getControlNewText().matches(min < 0 ? "-?\\d*" : "\\d*") ? change : null));
		m_component.focusedProperty().addListener((obs, alt, neu) -> {
			if (!neu && !IsEmpty()) SetIntValue(GetIntValue());
		});
	}

	/** The number in the field, limited to the range; an empty or unreadable field gives the minimum (or 0). */
	public int GetIntValue() {
		int value;
		try {
			value = Integer.parseInt(GetTrimText());
		} catch (NumberFormatException e) {
			value = m_min == Integer.MIN_VALUE ? 0 : m_min;
		}
		return Math.max(m_min, Math.min(m_max, value));
	}

	public void SetIntValue(int value) {
		SetText(Integer.toString(Math.max(m_min, Math.min(m_max, value))));
	}
}
