package de.zenlatro.core.helper;

import de.zenlatro.config.local.LogHelper;
import java.lang.reflect.Constructor;

/** Reflection helpers. */
public final class ClassHelper {

	private ClassHelper() {
	}

	public static boolean IsInstanceOf(Object object, Class<?> klasse) {
		return object != null && klasse != null && klasse.isInstance(object);
	}

	/**
	 * New instance of the named class, built with the constructor that takes the parameter (or a
	 * super type of it), else with the constructor without parameters; null when that fails.
	 */
	public static Object CreateObject(String class_name, Object param) {
		try {
			Class<?> klasse = Class.forName(class_name);
			if (param != null)
				for (Constructor<?> constructor : klasse.getConstructors())
					if (constructor.getParameterCount() == 1 && constructor.getParameterTypes()[0].isInstance(param))
						return constructor.newInstance(param);
			return klasse.getConstructor().newInstance();
		} catch (ReflectiveOperationException | RuntimeException | LinkageError e) {
			LogHelper.Error1(e);
			return null;
		}
	}
}
