package de.zenlatro.swing.util.signal;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import de.zenlatro.core.lambda.ThrowingRunnable;

/**
 * One connection of a signal: a lambda, or a method found by name ("OnX()" or "OnX") on the receiver
 * (or on a class for static slots). With a parameter class the method taking that type is preferred,
 * else the method without parameters is called.
 */
class Slot
{
	final Object m_receiver;
	final Class<?> m_klasse;
	final String m_name;
	final Class<?> m_param;
	final ThrowingRunnable m_runnable;
	private Method m_method;

	Slot(Object receiver, Class<?> klasse, String slot, Class<?> param, ThrowingRunnable runnable)
	{
		m_receiver = receiver;
		m_klasse = klasse != null ? klasse : (receiver != null ? receiver.getClass() : null);
		m_name = slot == null ? null : slot.replaceAll("\\(.*$", "").trim();
		m_param = param;
		m_runnable = runnable;
	}

	boolean Is(Object receiver, String slot)
	{
		return m_receiver == receiver && (slot == null || slot.replaceAll("\\(.*$", "").trim().equals(m_name));
	}

	/** The slot method: one taking the value (by the declared or the actual class), else one without parameters, else one taking null. */
	private Method Find(Object arg)
	{
		Method ohne = null, mit = null, eins = null;
		for (Class<?> c = m_klasse; c != null && mit == null; c = c.getSuperclass())
		{
			for (Method m : c.getDeclaredMethods())
			{
				if (!m.getName().equals(m_name) || (m_receiver == null && !Modifier.isStatic(m.getModifiers())))
					continue;
				if (m.getParameterCount() == 0 && ohne == null)
					ohne = m;
				else if (m.getParameterCount() == 1)
				{
					Class<?> p = m.getParameterTypes()[0];
					if (mit == null && ((m_param != null && p.isAssignableFrom(m_param)) || (arg != null && p.isInstance(arg))))
						mit = m;
					if (eins == null)
						eins = m;
				}
			}
		}
		Method m = mit != null ? mit : ohne != null ? ohne : arg == null && m_param != null ? eins : null;
		if (m == null)
			throw new IllegalArgumentException("Slot nicht gefunden: " + m_klasse.getName() + "." + m_name);
		m.setAccessible(true);
		return m;
	}

	void Call(Object[] args) throws Exception
	{
		Object arg = args.length > 0 ? args[0] : null;
		if (m_runnable != null)
		{
			m_runnable.run();
			return;
		}
		Method m = m_method;
		if (m == null || (m.getParameterCount() == 1 && arg != null && !m.getParameterTypes()[0].isInstance(arg)))
			m = Find(arg);
		m_method = m;
		try
		{
			if (m.getParameterCount() == 0)
				m.invoke(m_receiver);
			else
				m.invoke(m_receiver, arg);
		}
		catch (InvocationTargetException e)
		{
			if (e.getCause() instanceof Exception)
				throw (Exception) e.getCause();
			throw e;
		}
	}
}
