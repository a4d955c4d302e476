/*
 * Implements every IProgressHandler method as a no-op, so it can be passed wherever progress must
 * be reported but nothing should be displayed; messages, ranges, values and colours are discarded.
 */
package de.zenlatro.core.helper;

import java.awt.Color;

/** Progress handler that shows nothing. */
public class EmptyProgressHandler implements IProgressHandler {

	@Override
	public void SendProgressMessage(String message) {
	}

	@Override
	public void SendIntermediate(String message) {
	}

	@Override
	public void SetIntermediate(boolean intermediate) {
	}

	@Override
	public void SendProgress(String message, int range, int current) {
	}

	@Override
	public void SendProgress(int range, int current) {
	}

	@Override
	public void SendProgress(String message, int current) {
	}

	@Override
	public void SendProgress(int current) {
	}

	/**
	 * Stopping does nothing either, since no state is kept.
	 */
	@Override
	public void StoppProgress() {
	}

	@Override
	public void SendMessage(String message) {
	}

	@Override
	public void SetCoverColor(Color color) {
	}
}
