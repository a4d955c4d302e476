package de.zenlatro.jpa.network;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import de.zenlatro.config.local.LogHelper;
import de.zenlatro.core.signal.SignalCore;
import de.zenlatro.core.verwaltung.UserInterfaceCore;
import de.zenlatro.jpa.network.helper.DataInfo;
import persistent.ClassSchema;
import persistent.IObjectInfo;
import persistent.SchemaRegistry;

/**
 * The local messages (SetLocalMessage) of the GUI: Connect(QPt class, id, handler class, "Slot()")
 * registers a static slot, Dispatch calls the slot of the object's class or its nearest superclass.
 */
public class OODispatcher
{
	private static class Slot
	{
		final Class<?> m_handler;
		final String m_name;

		Slot(Class<?> handler, String name)
		{
			m_handler = handler;
			m_name = SignalCore.SlotName(name);
		}
	}

	private static final Map<Class<?>, Map<Integer, Slot>> m_slots = new ConcurrentHashMap<>();

	public static void Connect(Class<?> klasse, int id, Class<?> handler, String slot)
	{
		m_slots.computeIfAbsent(klasse, k -> new ConcurrentHashMap<>()).put(id, new Slot(handler, slot));
	}

	/** Removes the slot registered for id on exactly this class. */
	public static void Disconnect(Class<?> klasse, int id)
	{
		Map<Integer, Slot> map = m_slots.get(klasse);
		if (map != null)
			map.remove(id);
	}

	/** Calls the slot registered for id on the class of o or a superclass; false if there is none or it fails. */
	public static boolean Dispatch(IObjectInfo o, int id, DataInfo d)
	{
		Slot slot = null;
		for (Class<?> c = o.GetObjectClass(); c != null && slot == null; c = c.getSuperclass()) {
			Map<Integer, Slot> map = m_slots.get(c);
			slot = map == null ? null : map.get(id);
		}
		if (slot == null) {
			// A local message the GUI registers under another id is answered by the schema of the class (e.g. 12666 of the Browse).
			ClassSchema.Handler h = SchemaRegistry.GetHandler(o.GetObjectClass(), id);
			if (h != null)
				try {
					return h.Run(o, d);
				} catch (Exception e) {
					UserInterfaceCore.DoError(e);
					return false;
				}
			LogHelper.Log1("OODispatcher: keine Nachricht " + id + " für " + o.GetObjectClass().getSimpleName());
			return false;
		}
		try {
			Method m = Resolve(slot, d != null);
			if (m == null) {
				LogHelper.LogError("OODispatcher: Slot " + slot.m_name + " in " + slot.m_handler.getName() + " nicht gefunden");
				return false;
			}
			Object result = m.getParameterCount() == 2 ? m.invoke(null, o, d) : m.invoke(null, o);
			return !(result instanceof Boolean b) || b;
		} catch (java.lang.reflect.InvocationTargetException e) {
			UserInterfaceCore.DoError(e.getCause());
		} catch (Exception e) {
			UserInterfaceCore.DoError(e);
		}
		return false;
	}

	/** The static slot method: (IObjectInfo, DataInfo) first when there is data, else (IObjectInfo). */
	private static synchronized Method Resolve(Slot slot, boolean mit_daten)
	{
		Method eins = null, zwei = null;
		for (Method m : slot.m_handler.getMethods())
			if (m.getName().equals(slot.m_name) && Modifier.isStatic(m.getModifiers())) {
				Class<?>[] p = m.getParameterTypes();
				if (p.length == 1 && p[0].isAssignableFrom(IObjectInfo.class))
					eins = m;
				else if (p.length == 2 && p[0].isAssignableFrom(IObjectInfo.class) && p[1] == DataInfo.class)
					zwei = m;
			}
		return mit_daten ? (zwei != null ? zwei : eins) : (eins != null ? eins : zwei);
	}
}
