package de.zenlatro.fx.helper;

import de.zenlatro.config.local.LogHelper;

import java.util.concurrent.CountDownLatch;
import java.util.function.Consumer;

import javafx.application.Platform;
import javafx.embed.swing.JFXPanel;

/**
 * Starts the JavaFX toolkit once inside the Swing program (through a JFXPanel) and runs code on
 * the FX thread. Closing the last FX window does not end the toolkit; ExitInSwing does.
 */
public class FxBasic {
	private static volatile boolean s_init = false;

	public static synchronized void InitInSwing() {
		if (s_init) return;
		new JFXPanel();
		Platform.setImplicitExit(false);
		s_init = true;
	}

	public static synchronized void ExitInSwing() {
		if (!s_init) return;
		s_init = false;
		Platform.exit();
	}

	/** Runs on the FX thread: at once when called there, otherwise later. */
	public static void Run(Runnable run) {
		InitInSwing();
		if (Platform.isFxApplicationThread()) run.run();
		else Platform.runLater(() -> Call(run));
	}

	public static <T> void Run(Consumer<T> consumer, T param) {
		Run(() -> consumer.accept(param));
	}

	/** Runs on the FX thread and waits until it has finished. */
	public static void RunAndWait(Runnable run) {
		InitInSwing();
		if (Platform.isFxApplicationThread()) {
			run.run();
			return;
		}
		CountDownLatch latch = new CountDownLatch(1);
		Platform.runLater(() -> {
			try {
				Call(run);
			} finally {
				latch.countDown();
			}
		});
		try {
			latch.await();
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	private static void Call(Runnable run) {
		try {
			run.run();
		} catch (Exception e) {
			LogHelper.Error(e);
		}
	}
}
