package de.zenlatro.core.signal;

import de.zenlatro.config.local.LogHelper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A signal with string slots: Connect(receiver, "OnFiltern()") and Emit(args) call the method of that
 * name on the receiver (a Class for static slots), found by reflection in its class and superclasses.
 * Slots run on the emitting thread; a slot may take the first n of the emitted arguments.
 */
public class SignalCore {

	private final List<Slot> m_slot_list = new CopyOnWriteArrayList<>();

	public SignalCore Connect(Object receiver, String slot, Class<?>... typen)
	{
		if (receiver != null && slot != null) m_slot_list.add(new Slot(receiver, slot, typen));
		return this;
	}

	public void Disconnect(Object receiver) { m_slot_list.removeIf(s -> s.m_receiver == receiver); }

	public boolean IsConnected() { return !m_slot_list.isEmpty(); }

	public void Emit(Object... args)
	{
		for (Slot slot : m_slot_list) slot.Call(args == null ? new Object[] { null } : args);
	}

	/** Name of a slot without "()" and blanks. */
	public static String SlotName(String slot)
	{
		String name = slot.trim();
		int pos = name.indexOf('(');
		return pos < 0 ? name : name.substring(0, pos).trim();
	}

	/**
	 * The method name of the receiver's class (or the receiver itself when it is a Class) that best takes args:
	 * the most parameters that the arguments fit, given types first.
	 */
	public static Method FindMethod(Class<?> cls, String name, Class<?>[] typen, Object[] args)
	{
		List<Method> kandidaten = new ArrayList<>();
		for (Class<?> c = cls; c != null; c = c.getSuperclass())
			for (Method m : c.getDeclaredMethods()) if (m.getName().equals(name)) kandidaten.add(m);
		for (Method m : cls.getMethods()) if (m.getName().equals(name) && !kandidaten.contains(m)) kandidaten.add(m);
		if (typen != null && typen.length > 0)
			for (Method m : kandidaten) if (java.util.Arrays.equals(m.getParameterTypes(), typen)) return Accessible(m);
		Method best = null;
		for (Method m : kandidaten)
		{
			Class<?>[] p = m.getParameterTypes();
			if (p.length > args.length || (best != null && best.getParameterCount() >= p.length)) continue;
			boolean passt = true;
			for (int i = 0; i < p.length && passt; i++) passt = args[i] == null ? !p[i].isPrimitive() : Box(p[i]).isInstance(args[i]);
			if (passt) best = m;
		}
		return best == null ? null : Accessible(best);
	}

	private static Method Accessible(Method m)
	{
		try {
			m.setAccessible(true);
		} catch (RuntimeException e) {
			// public methods stay callable
		}
		return m;
	}

	private static Class<?> Box(Class<?> c)
	{
		if (!c.isPrimitive()) return c;
		if (c == int.class) return Integer.class;
		if (c == long.class) return Long.class;
		if (c == boolean.class) return Boolean.class;
		if (c == double.class) return Double.class;
		if (c == float.class) return Float.class;
		if (c == short.class) return Short.class;
		if (c == byte.class) return Byte.class;
		return Character.class;
	}

	/** Calls the slot on the receiver with the leading arguments it takes. */
	public static Object Invoke(Object receiver, String slot, Class<?>[] typen, Object... args)
	{
		Class<?> cls = receiver instanceof Class ? (Class<?>) receiver : receiver.getClass();
		Method m = FindMethod(cls, SlotName(slot), typen, args);
		if (m == null)
		{
			LogHelper.LogError(String.format("Signal: Slot '%s' in %s nicht gefunden", slot, cls.getName()));
			return null;
		}
		Object[] werte = java.util.Arrays.copyOf(args, m.getParameterCount());
		try {
			return m.invoke(java.lang.reflect.Modifier.isStatic(m.getModifiers()) ? null : receiver, werte);
		} catch (InvocationTargetException e) {
			Throwable ursache = e.getCause();
			if (ursache instanceof RuntimeException) throw (RuntimeException) ursache;
			if (ursache instanceof Error) throw (Error) ursache;
			LogHelper.Error(String.format("Signal: Fehler in Slot '%s'", slot), ursache);
		} catch (IllegalAccessException | IllegalArgumentException e) {
			LogHelper.Error(String.format("Signal: Slot '%s' nicht aufrufbar", slot), e);
		}
		return null;
	}

	private static class Slot {
		final Object m_receiver;
		final String m_slot;
		final Class<?>[] m_typen;

		Slot(Object receiver, String slot, Class<?>[] typen)
		{
			m_receiver = receiver;
			m_slot = slot;
			m_typen = typen;
		}

		void Call(Object[] args)
		{
			try {
				Invoke(m_receiver, m_slot, m_typen, args);
			} catch (RuntimeException e) {
				LogHelper.Error(String.format("Signal: Fehler in Slot '%s'", m_slot), e);
			}
		}
	}
}
