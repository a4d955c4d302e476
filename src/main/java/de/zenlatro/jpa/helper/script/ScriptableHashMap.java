package de.zenlatro.jpa.helper.script;

import java.util.HashMap;
import java.util.Map;

import de.zenlatro.core.helper.IScriptable;

/** The input values of a document (field key to text); a script text gets <KEY> replaced by the value. */
public class ScriptableHashMap extends HashMap<String, String> implements IScriptable
{
	private static final long serialVersionUID = 1L;

	@Override
	public String GetScriptedText(String scripttext)
	{
		String text = scripttext == null ? "" : scripttext;
		for (Map.Entry<String, String> e : entrySet())
			text = text.replace("<" + e.getKey() + ">", e.getValue() == null ? "" : e.getValue());
		return text;
	}
}
