package de.zenlatro.fx.util.signal;

import de.zenlatro.config.local.LogHelper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javafx.animation.PauseTransition;
import javafx.application.Platform;
import javafx.util.Duration;

import javax.swing.SwingUtilities;

/**
 * Signal without parameter. A slot is a method name of the receiver ("OnFiltern()" or "OnFiltern"),
 * found by reflection when the signal is emitted; a slot that takes parameters gets the emitted
 * values, one that takes none is called without them. Slots run on the FX thread, or on the Swing
 * thread after SetSwingThreadType(). With SetDelay the emits are gathered and the slots run once,
 * the given time after the last emit, but no later than the maximum time after the first one.
 */
public class Signal {
	private final List<Object[]> m_slot_list = new CopyOnWriteArrayList<>();
	private boolean m_swing_thread = false;
	private int m_delay = 0;
	private int m_max_delay = 0;
	private PauseTransition m_delay_timer = null;
	private long m_first_emit = 0;
	private Object[] m_delay_args = null;

	public Signal SetDelay(int delay, int max_delay) {
		m_delay = delay;
		m_max_delay = Math.max(delay, max_delay);
		return this;
	}

	public Signal SetSwingThreadType() {
		m_swing_thread = true;
		return this;
	}

	public void Connect(Object receiver, String slot) {
		m_slot_list.add(new Object[] { receiver, slot });
	}

	public void Emit() {
		EmitArgs();
	}

	protected void EmitArgs(Object... args) {
		if (m_delay <= 0) {
			RunInThread(() -> CallSlots(args));
			return;
		}
		RunFx(() -> {
			long now = System.currentTimeMillis();
			if (m_delay_timer == null) {
				m_delay_timer = new PauseTransition();
				m_delay_timer.setOnFinished(e -> {
					m_first_emit = 0;
					Object[] last_args = m_delay_args;
					RunInThread(() -> CallSlots(last_args));
				});
			}
			if (m_first_emit == 0) m_first_emit = now;
			m_delay_args = args;
			long rest = Math.min(m_delay, m_first_emit + m_max_delay - now);
			m_delay_timer.stop();
			m_delay_timer.setDuration(Duration.millis(Math.max(0, rest)));
			m_delay_timer.play();
		});
	}

	private void RunInThread(Runnable run) {
		if (m_swing_thread) {
			if (SwingUtilities.isEventDispatchThread()) run.run();
			else SwingUtilities.invokeLater(run);
		} else RunFx(run);
	}

	private static void RunFx(Runnable run) {
		if (Platform.isFxApplicationThread()) run.run();
		else Platform.runLater(run);
	}

	private void CallSlots(Object[] args) {
		for (Object[] slot : m_slot_list)
			CallSlot(slot[0], (String) slot[1], args);
	}

	/**
	 * Calls the method named by slot on receiver with as many of args as it takes (the overload
	 * taking the most of them). Exceptions of the slot are logged.
	 */
	public static void CallSlot(Object receiver, String slot, Object... args) {
		Method method = FindSlot(receiver.getClass(), slot, args.length);
		if (method == null) {
			LogHelper.LogError("Slot nicht gefunden: " + receiver.getClass().getName() + "." + slot);
			return;
		}
		Object[] call_args = new Object[method.getParameterCount()];
		System.arraycopy(args, 0, call_args, 0, call_args.length);
		try {
			method.invoke(receiver, call_args);
		} catch (InvocationTargetException e) {
			LogHelper.Error(e.getCause() instanceof Exception ex ? ex : e);
		} catch (Exception e) {
			LogHelper.Error(e);
		}
	}

	static Method FindSlot(Class<?> klasse, String slot, int max_args) {
		int pos = slot.indexOf('(');
		String name = (pos >= 0 ? slot.substring(0, pos) : slot).trim();
		Method best = null;
		for (Class<?> c = klasse; c != null; c = c.getSuperclass()) {
			for (Method m : c.getDeclaredMethods()) {
				if (m.getName().equals(name) && m.getParameterCount() <= max_args && (best == null || m.getParameterCount() > best.getParameterCount()))
					best = m;
			}
		}
		if (best != null) best.setAccessible(true);
		return best;
	}
}
