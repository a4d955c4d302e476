package de.zenlatro.core.helper;

/** Receives text, e.g. the lines of a log. */
public interface ITextConsumer {

	void AppendText(String text);
}
