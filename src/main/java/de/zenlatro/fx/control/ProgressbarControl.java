package de.zenlatro.fx.control;

import javafx.scene.control.ProgressBar;

/**
 * Progress bar counting from 0 to a range; the bar shows value / range.
 */
public class ProgressbarControl extends ComponentControl<ProgressBar> {
	private int m_range = 100;
	private int m_value = 0;

	public ProgressbarControl(ProgressBar bar) {
		super(bar);
	}

	public void SetRange(int range) {
		m_range = Math.max(1, range);
		SetCurrentValue(m_value);
	}

	public void SetCurrentValue(int value) {
		m_value = Math.max(0, Math.min(value, m_range));
		m_component.setProgress((double) m_value / m_range);
	}

	public int GetCurrentValue() {
		return m_value;
	}
}
