package de.zenlatro.fx.widget.util;

import java.util.ArrayList;
import java.util.List;

import javafx.scene.Node;

/**
 * Collects why a wizard page cannot be left yet: each entry names the component to fix and the
 * reason. A page without entries is complete.
 */
public class NextInfo {
	private final List<Node> m_component_list = new ArrayList<>();
	private final List<String> m_text_list = new ArrayList<>();

	public void AddInvalidComponent(Node component, String text) {
		m_component_list.add(component);
		m_text_list.add(text);
	}

	public boolean IsValid() {
		return m_text_list.isEmpty();
	}

	public Node GetFirstComponent() {
		return m_component_list.isEmpty() ? null : m_component_list.get(0);
	}

	public String GetText() {
		return String.join("\n", m_text_list);
	}
}
