package de.zenlatro.jpa.builder;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import de.zenlatro.config.local.LogHelper;
import de.zenlatro.core.helper.FileHelper;
import de.zenlatro.jpa.network.helper.TAHelper;
import persistent.IObjectInfo;

/**
 * Removes the styles a template defines but never uses (neither its text nor another used style refers to them), then stores
 * the cleaned file as the template's file. The kinds of office file differ only in how a style is defined and referred to.
 */
abstract class StyleCleaner
{
	/** A style definition (group 1: its name). */
	abstract Pattern Definition();

	/** A reference to a style (group 1: the name). */
	abstract Pattern Referenz();

	/** The part holding the definitions that may be removed. */
	abstract boolean IsStylePart(String name);

	/** Definitions that stay even when unused (defaults). */
	boolean IsFest(String definition)
	{
		return false;
	}

	void Clean(IObjectInfo vorlage, String suffix)
	{
		File quelle = FileHelper.GetUniqueTempFile("vorlage", suffix), ziel = FileHelper.GetUniqueTempFile("vorlage", suffix);
		try
		{
			if (vorlage.DownloadFile(0, quelle) == false || DocBuilder.IsZip(quelle) == false)
				return;
			Map<String, String> teile = new HashMap<>();
			DocBuilder.TransformZip(quelle, ziel, (name, text) -> {
				teile.put(name, text);
				return text;
			});
			Set<String> benutzt = Benutzt(teile);
			DocBuilder.TransformZip(quelle, ziel, (name, text) -> IsStylePart(name) ? Entfernen(text, benutzt) : text);
			new TAHelper(() -> vorlage.UploadFile(0, ziel)).Start();
		}
		catch (Exception e)
		{
			LogHelper.Error(e);
		}
		finally
		{
			quelle.delete();
			ziel.delete();
		}
	}

	/** Names referred to from the text, and from the used styles (until nothing new is found). */
	Set<String> Benutzt(Map<String, String> teile)
	{
		Map<String, String> definitionen = new HashMap<>();
		StringBuilder text = new StringBuilder();
		for (Map.Entry<String, String> t : teile.entrySet())
		{
			Matcher m = Definition().matcher(t.getValue());
			int ende = 0;
			while (m.find())
			{
				definitionen.put(m.group(1), m.group());
				if (IsFest(m.group()))
					text.append(m.group());
				text.append(t.getValue(), ende, m.start());
				ende = m.end();
			}
			text.append(t.getValue().substring(ende));
		}
		Set<String> benutzt = new HashSet<>();
		Set<String> neu = Referenzen(text.toString());
		while (benutzt.addAll(neu))
		{
			Set<String> weiter = new HashSet<>();
			for (String name : neu)
				if (definitionen.containsKey(name))
					weiter.addAll(Referenzen(definitionen.get(name)));
			weiter.removeAll(benutzt);
			neu = weiter;
		}
		return benutzt;
	}

	Set<String> Referenzen(String text)
	{
		Set<String> namen = new HashSet<>();
		Matcher m = Referenz().matcher(text);
		while (m.find())
			namen.add(m.group(1));
		return namen;
	}

	String Entfernen(String text, Set<String> benutzt)
	{
		Matcher m = Definition().matcher(text);
		StringBuilder b = new StringBuilder();
		while (m.find())
			m.appendReplacement(b, benutzt.contains(m.group(1)) || IsFest(m.group()) ? Matcher.quoteReplacement(m.group()) : "");
		return m.appendTail(b).toString();
	}
}
