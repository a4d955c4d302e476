package de.zenlatro.fx.control;

import de.zenlatro.fx.util.signal.Signal;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javafx.scene.control.ChoiceBox;

/**
 * Choice box of texts. Each entry added with AppendFlag carries a number (flag) by which it is
 * selected and read; the activated slots run when the user picks an entry.
 */
public class StringChoiceControl extends ComponentControl<ChoiceBox<String>> {
	private final List<Long> m_flag_list = new ArrayList<>();
	private final Signal m_activated_signal = new Signal();
	private boolean m_intern = false;

	public StringChoiceControl(ChoiceBox<String> choice) {
		super(choice);
		choice.getSelectionModel().selectedIndexProperty().addListener((obs, alt, neu) -> {
			if (!m_intern && neu.intValue() >= 0) m_activated_signal.Emit();
		});
	}

	public void AppendFlag(long flag, String text) {
		m_flag_list.add(flag);
		m_component.getItems().add(text);
	}

	public void AppendObjectList(Collection<String> list) {
		for (String text : list) AppendFlag(m_component.getItems().size(), text);
	}

	public void SetCurrentFlag(long flag) {
		Select(m_flag_list.indexOf(flag));
	}

	/** Flag of the selected entry, -1 without selection. */
	public long GetCurrentFlag() {
		int index = m_component.getSelectionModel().getSelectedIndex();
		return index >= 0 ? m_flag_list.get(index) : -1;
	}

	public Object GetCurrentItem() {
		return m_component.getValue();
	}

	public void SetCurrentObject(Object text) {
		Select(m_component.getItems().indexOf(text));
	}

	public void ConnectActivated(Object receiver, String slot) {
		m_activated_signal.Connect(receiver, slot);
	}

	private void Select(int index) {
		m_intern = true;
		try {
			if (index >= 0) m_component.getSelectionModel().select(index);
			else m_component.getSelectionModel().clearSelection();
		} finally {
			m_intern = false;
		}
	}
}
