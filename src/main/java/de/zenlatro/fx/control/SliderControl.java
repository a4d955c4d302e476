package de.zenlatro.fx.control;

import de.zenlatro.fx.util.signal.Signal1;

import javafx.scene.control.Slider;

public class SliderControl extends ComponentControl<Slider> {
	private final Signal1<Number> m_changed_signal = new Signal1<>();

	public SliderControl(Slider slider) {
		super(slider);
		slider.valueProperty().addListener((obs, alt, neu) -> m_changed_signal.Emit(neu));
	}

	public void SetRange(double min, double max) {
		m_component.setMin(min);
		m_component.setMax(max);
	}

	/**
	 * The slot gets the new value (a Number) once the slider has rested for delay ms, at the
	 * latest max_delay ms after the first move.
	 */
	public void ConnectSliderChanged(Object receiver, String slot, int delay, int max_delay) {
		m_changed_signal.SetDelay(delay, max_delay);
		m_changed_signal.Connect(receiver, slot, Number.class);
	}

	public double GetValue() {
		return m_component.getValue();
	}

	public void SetValue(double value) {
		m_component.setValue(value);
	}
}
