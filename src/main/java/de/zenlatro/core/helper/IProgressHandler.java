package de.zenlatro.core.helper;

import java.awt.Color;

/** Receives the progress of a longer operation (range and current step, texts). */
public interface IProgressHandler {

	void SendProgressMessage(String message);

	void SendIntermediate(String message);

	void SetIntermediate(boolean intermediate);

	void SendProgress(String message, int range, int current);

	void SendProgress(int range, int current);

	void SendProgress(String message, int current);

	void SendProgress(int current);

	void StoppProgress();

	void SendMessage(String message);

	void SetCoverColor(Color color);
}
