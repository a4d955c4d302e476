/*
 * Resolves embedded script tags in a text within a local context. ScriptText first replaces each
 * Text("...") script. A registered reference object resolves the script when its command object
 * name matches; otherwise the main script object does. It then replaces every remaining plain
 * script tag with the result of a Supplier registered under the tag's trimmed body. References,
 * their prefixes and functions are registered beforehand through the chainable Add methods, each
 * of which returns this.
 */
package de.zenlatro.gui.helper;

import de.zenlatro.config.local.LogHelper;
import de.zenlatro.core.helper.StringHelper;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import persistent.IObjectInfo;
import persistent.QPtObject;

public class LocalScriptHelper 
{	
	public static final String		START_SCRIPT_TEXT	= "<script>Text(\"";
	public static final String		END_SCRIPT_TEXT		= "\")</script>";
	
	public static final String		START_SCRIPT		= "<script>";
	public static final String		END_SCRIPT			= "</script>";
	
	/**
	 * m_einsprung is stripped from the front of each Text script by QPtObject.RemovePräfix before
	 * the script is dispatched.
	 */
	IObjectInfo						m_script_object		= null;
	String							m_einsprung			= "";
	/**
	 * m_ref_map and m_prefix_map share keys: both AddRefObject overloads write the same refstring
	 * into each map, the shorter one with an empty prefix, and re-adding a key overwrites both
	 * entries.
	 */
	Map<String, IObjectInfo>		m_ref_map			= new HashMap();
	Map<String, String>				m_prefix_map		= new HashMap();
	Map<String, Supplier<String>>	m_function_map		= new HashMap();

	public LocalScriptHelper(IObjectInfo script_object, String einsprung)
	{
		m_script_object = script_object;
		m_einsprung		= einsprung;
	}

	public LocalScriptHelper AddRefObject(IObjectInfo object, String refstring)
	{
		m_ref_map.put(refstring, object);
		m_prefix_map.put(refstring, "");
		return this;
	}
	
	public LocalScriptHelper AddRefObject(IObjectInfo object, String refstring, String prefix)
	{
		m_ref_map.put(refstring, object);
		m_prefix_map.put(refstring, prefix);
		return this;
	}
	
	public LocalScriptHelper AddFunction(String function_name, Supplier<String> local_function)
	{
		m_function_map.put(function_name, local_function);			
		return this;
	}

	/**
	 * Order matters: START_SCRIPT is a prefix of START_SCRIPT_TEXT, so the generic pass would
	 * otherwise take "Text(...)" as a function name, log an error and replace the tag with an
	 * empty string.
	 */
	public String ScriptText(String script_text)
	{	
		script_text = ExtractTextFunctions(script_text);
		script_text = ExtractSonstFunctions(script_text);
		return script_text;
	}

	private String ExtractTextFunctions(String script_text)
	{
		List<String> scripte = GetTextScripte(script_text);
		
		for(String script : scripte)
		{
			script_text = ReplaceScript(script_text, script);
		}
		return script_text;
	}
	
	private String ExtractSonstFunctions(String script_text)
	{
		// Only the first start tag and the first end tag in the whole text are compared, and after
		// each replacement both are searched again from the beginning of the changed text.
		int script_start = script_text.indexOf(START_SCRIPT);
		int script_end = script_text.indexOf(END_SCRIPT);
		
		while(script_start >= 0 && script_end > script_start)
		{
			String function_text = StringHelper.SubString(script_text, script_start + START_SCRIPT.length(), script_end).trim();
			String function_result = "";
			
			// An unregistered name logs an error and its tag is still replaced, by an empty
			// string, so the loop keeps moving forward.
			if (m_function_map.containsKey(function_text))
			{
				Supplier<String> function = m_function_map.get(function_text);
				function_result = function.get();
			}
			else
			{
				LogHelper.LogError("Function: " + function_text + " darf im lokalen Kontext nicht verwendet werden.");
			}
			
			// String.replace swaps every occurrence of this exact tag, so identical tags cost a
			// single Supplier call.
			script_text = script_text.replace(StringHelper.SubString(script_text, script_start, script_end + END_SCRIPT.length()), function_result);
			
			script_start = script_text.indexOf(START_SCRIPT);
			script_end = script_text.indexOf(END_SCRIPT);
		}
		
		return script_text;
	}

	private String ReplaceScript(String script_text, String script)
	{
		String 					final_script 	= QPtObject.RemovePräfix(script, m_einsprung);
		QPtObject.DocBefehl 	befehl			= QPtObject.GetDocBefehl(final_script);
		String 					object 			= befehl.object;
		
		// Either way, the text is searched for the tag built from the unstripped script, so the
		// original occurrence is the one replaced.
		if (m_ref_map.containsKey(object))
		{
			IObjectInfo 	ref_object		= m_ref_map.get(object);
			String 			removed_script	= GetScriptWithoutPrefix(final_script, object);
			String 			auflösung 		= ref_object.GetScriptedText(START_SCRIPT_TEXT + removed_script + END_SCRIPT_TEXT);
			
			script_text = script_text.replace(START_SCRIPT_TEXT + script + END_SCRIPT_TEXT, auflösung);		
		}
		else
		{
			String auflösung = m_script_object.GetScriptedText(START_SCRIPT_TEXT + final_script + END_SCRIPT_TEXT);
			
			script_text = script_text.replace(START_SCRIPT_TEXT + script + END_SCRIPT_TEXT, auflösung);
		}
		
		return script_text;
	}

	private String GetScriptWithoutPrefix(String final_script, String object)
	{
		// Example: object "akte" with prefix "mandant" turns "akte.mandant.name" into
		// "mandant.name" and then into "name"; the prefix step runs even when the object name was
		// not at the front.
		String first_prefix = object + ".";
		
		if (final_script.startsWith(first_prefix))
		{
			final_script = StringHelper.SubString(final_script, first_prefix.length());
		}
		
		if (m_prefix_map.containsKey(object))
		{
			String next_prefix = m_prefix_map.get(object);
			
			if (next_prefix.isEmpty() == false)
			{
				next_prefix = next_prefix + ".";
				
				if (final_script.startsWith(next_prefix))
				{
					return StringHelper.SubString(final_script, next_prefix.length());
				}
			}
		}
		
		return final_script;
	}

	private List<String> GetTextScripte(String script_text)
	{
		List<String> scripte	= new LinkedList();		
	
		int script_start = script_text.indexOf(START_SCRIPT_TEXT);
		int script_end = script_text.indexOf(END_SCRIPT_TEXT);
		
		// Bodies are collected in order of appearance; each next start is searched from the
		// previous end, and each next end from that start.
		while(script_start >= 0 && script_end > script_start)
		{
			String script = StringHelper.SubString(script_text, script_start + START_SCRIPT_TEXT.length(), script_end);
		
			scripte.add(script);
			
			script_start = script_text.indexOf(START_SCRIPT_TEXT, script_end);
			script_end = script_text.indexOf(END_SCRIPT_TEXT, script_start);
		}
		
		return scripte;
	}
	
}
