/*
 * Repeats a Timeline key frame every interval milliseconds and runs all connected Runnables in
 * connection order on each tick. Start can be called from any thread.
 */
package de.zenlatro.fx.control;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javafx.animation.KeyFrame;
import javafx.animation.Timeline;
import javafx.application.Platform;
import javafx.util.Duration;

/**
 * FX timer: fires count times (Timeline.INDEFINITE = endlessly), every interval ms, on the FX
 * thread, once started.
 */
public class TimerControl {
	private final List<Runnable> m_slot_list = new CopyOnWriteArrayList<>();
	private final Timeline m_timeline;

	public TimerControl(int interval, int count) {
		// The slot list is copy-on-write, so connecting a slot during a tick does not disturb the
		// running iteration.
		m_timeline = new Timeline(new KeyFrame(Duration.millis(interval), e -> m_slot_list.forEach(Runnable::run)));
		m_timeline.setCycleCount(count);
	}

	public TimerControl ConnectTimer(Runnable slot) {
		m_slot_list.add(slot);
		return this;
	}

	public void Start() {
		// The Timeline is played on the FX thread, either directly or by queueing the call there.
		if (Platform.isFxApplicationThread()) m_timeline.play();
		else Platform.runLater(m_timeline::play);
	}
}
