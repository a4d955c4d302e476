package de.zenlatro.core.appengine;

import de.zenlatro.core.helper.ZenlatroException;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import persistent.IObjectInfo;

/**
 * Checks Java sources of apps and runs apps. A source is only run when it carries a key that can be verified;
 * the program holds no such key, so every source is refused.
 */
public class JavaAppHelper {

	/** Name of the first public method of the source ("" when there is none). */
	public static String GetFirstPublicMethod(String source)
	{
		Matcher m = Pattern.compile("public\\s+(?:static\\s+)?[\\w<>\\[\\],.\\s]+?\\s+(\\w+)\\s*\\(").matcher(source == null ? "" : source);
		return m.find() ? m.group(1) : "";
	}

	/** The source without its key when the key verifies it, else "". No key can be verified here. */
	public static String GetValidatedJavaSource(String source_mit_schlüssel) { return ""; }

	/** Runs the app's start function with the object and the directory given to it as "info" and "verzeichnis". */
	public static void DoAppWithException(ZenlatroAppParam app, IObjectInfo info, String verzeichnis) throws Exception
	{
		String source = app.GetCheckedAppSource();
		if (source.isEmpty()) throw new ZenlatroException(String.format("Die App '%s' von '%s' konnte nicht verifiziert werden und wird nicht ausgeführt.", app.app_name, app.app_vendor));
		ZenlatroAppEngine engine = new ZenlatroAppEngine();
		engine.SetEmbeddedObject(info, "info");
		engine.SetEmbeddedObject(verzeichnis, "verzeichnis");
		engine.SetScript(source);
		if (!engine.DoFunction(app.app_start_function)) throw new ZenlatroException(String.format("Die App '%s' ist nicht erfolgreich beendet worden.", app.app_name));
	}
}
