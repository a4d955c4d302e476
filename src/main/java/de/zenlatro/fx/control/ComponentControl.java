package de.zenlatro.fx.control;

import javafx.scene.Node;

/**
 * Wraps one FX node of a page or window; the other controls add the calls for their node type.
 */
public class ComponentControl<T extends Node> {
	protected final T m_component;

	public ComponentControl(T component) {
		m_component = component;
	}

	public T GetComponent() {
		return m_component;
	}

	public void SetEnabled(boolean enabled) {
		m_component.setDisable(!enabled);
	}

	public void SetFocus() {
		m_component.requestFocus();
	}
}
