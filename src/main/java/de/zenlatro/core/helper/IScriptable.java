package de.zenlatro.core.helper;

/** Replaces the script parts of a text with their values. */
public interface IScriptable {

	String GetScriptedText(String scripttext);
}
