/*
 * Callers set the embedded objects and the source, then call DoFunction. Each call writes the
 * generated class into a fresh temporary dir and compiles it against the program's class path. It
 * then loads the class in its own class loader, fills the static fields, invokes the method and
 * deletes the dir. A ZenlatroException passes unchanged; any other exception is logged and wrapped
 * in a ZenlatroScriptException.
 */
package de.zenlatro.core.appengine;

import de.zenlatro.config.local.LogHelper;
import de.zenlatro.core.helper.ZenlatroException;
import de.zenlatro.core.helper.ZenlatroScriptException;
import de.zenlatro.core.helper.ZipHelper;

import java.io.File;
import java.io.StringWriter;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.tools.JavaCompiler;
import javax.tools.ToolProvider;

/**
 * Runs the Java source of an app: the source (the body of a class) is compiled with the system Java compiler
 * into a class whose public static fields hold the embedded objects under their names, then a function of it
 * is called. A Boolean result is passed on; any other ends as true.
 */
public class ZenlatroAppEngine {

	private static final String KLASSE = "ZenlatroApp";
	/**
	 * Insertion order gives the order of the field declarations; setting a name twice replaces the
	 * object.
	 */
	private final Map<String, Object> m_embedded_map = new LinkedHashMap<>();
	private String m_source = "";

	public void SetEmbeddedObject(Object object, String name) { m_embedded_map.put(name, object); }

	public void SetScript(String source) { m_source = source == null ? "" : source; }

	private String Quelltext()
	{
		StringBuilder text = new StringBuilder("public class " + KLASSE + " {\n");
		for (Map.Entry<String, Object> e : m_embedded_map.entrySet())
		{
			// A null object gets a field of type Object; otherwise the loop climbs to the nearest
			// public class with a canonical name, at the latest Object, because the source can
			// only name such a type.
			Class<?> typ = e.getValue() == null ? Object.class : e.getValue().getClass();
			while (typ.getCanonicalName() == null || !java.lang.reflect.Modifier.isPublic(typ.getModifiers())) typ = typ.getSuperclass();
			text.append("public static ").append(typ.getCanonicalName()).append(' ').append(e.getKey()).append(";\n");
		}
		// The app source becomes the class body, so its methods use the embedded names as fields.
		return text.append(m_source).append("\n}\n").toString();
	}

	public boolean DoFunction(String funktion)
	{
		JavaCompiler compiler = ToolProvider.getSystemJavaCompiler();
		// getSystemJavaCompiler returns null on a runtime without a compiler.
		if (compiler == null) throw new ZenlatroException("Für Apps wird ein Java mit Compiler (JDK) benötigt.");
		File dir = null;
		try {
			dir = Files.createTempDirectory("zenlatroapp").toFile();
			File quelle = new File(dir, KLASSE + ".java");
			Files.write(quelle.toPath(), Quelltext().getBytes(StandardCharsets.UTF_8));
			StringWriter fehler = new StringWriter();
			// The program's own class path lets the app and the field types resolve to program
			// classes.
			Boolean ok = compiler.getTask(fehler, null, null, List.of("-classpath", System.getProperty("java.class.path"), "-d", dir.getPath(), "-encoding", "UTF-8"), null,
					compiler.getStandardFileManager(null, null, StandardCharsets.UTF_8).getJavaFileObjects(quelle)).call();
			if (!ok) throw new ZenlatroScriptException("Die App kann nicht übersetzt werden:\n" + fehler);
			// With this class's loader as parent, program classes in the app are the same types as
			// the objects assigned to the fields; the loader is closed after the call.
			try (URLClassLoader loader = new URLClassLoader(new URL[] { dir.toURI().toURL() }, getClass().getClassLoader())) {
				Class<?> klasse = loader.loadClass(KLASSE);
				for (Map.Entry<String, Object> e : m_embedded_map.entrySet()) klasse.getField(e.getKey()).set(null, e.getValue());
				Method method = klasse.getMethod(funktion);
				// A static method needs no instance; otherwise a public no-argument constructor is
				// used.
				Object ergebnis = method.invoke(java.lang.reflect.Modifier.isStatic(method.getModifiers()) ? null : klasse.getDeclaredConstructor().newInstance());
				// For example null or a String gives true, Boolean.FALSE gives false.
				return !(ergebnis instanceof Boolean) || (Boolean) ergebnis;
			}
		} catch (ZenlatroException e) {
			throw e;
		} catch (Exception e) {
			LogHelper.Error(e);
			throw new ZenlatroScriptException("Fehler in der App: " + e.getLocalizedMessage(), e);
		} finally {
			// Runs on success and on failure, so no temporary dir is left behind.
			if (dir != null) ZipHelper.DeleteSubDir(dir.getPath());
		}
	}
}
