package de.zenlatro.fx.animation;

import javafx.animation.Animation;
import javafx.animation.FadeTransition;
import javafx.scene.Node;
import javafx.util.Duration;

/**
 * Lets a node blink: its opacity moves between the two values of the range, one way in the
 * given duration (seconds), until Stop restores full opacity.
 */
public class BlinkHelper {
	private final Node m_node;
	private final FadeTransition m_fade;

	public BlinkHelper(Node node) {
		m_node = node;
		m_fade = new FadeTransition(Duration.seconds(1), node);
		m_fade.setFromValue(0.0);
		m_fade.setToValue(1.0);
		m_fade.setAutoReverse(true);
		m_fade.setCycleCount(Animation.INDEFINITE);
	}

	public BlinkHelper SetDuration(double sekunden) {
		m_fade.setDuration(Duration.seconds(sekunden));
		return this;
	}

	public BlinkHelper SetRange(double von, double bis) {
		m_fade.setFromValue(von);
		m_fade.setToValue(bis);
		return this;
	}

	public void Start() {
		m_fade.play();
	}

	public void Stop() {
		m_fade.stop();
		m_node.setOpacity(1.0);
	}
}
