/*
 * Replaces the AWT system event queue with a subclass. It can block user input and sends key
 * presses to mapped actions before normal dispatch. Init installs a single instance. The static
 * methods then switch blocking on that instance, optionally exempting one component, and swap the
 * keystroke map. Every static method except Init dereferences the instance, so Init must run
 * first. While input is blocked, only these get through: input events of exempt components, the
 * four listed window events, all non-input and non-window events, and a few whitelisted shortcut
 * actions. Throwables from dispatch are logged, not propagated.
 */
package de.zenlatro.gui.action;

import de.zenlatro.config.local.LogHelper;
import de.zenlatro.gui.helper.ZeiterfassungHelper;
import de.zenlatro.swing.control.SwingMyAction;
import de.zenlatro.swing.widget.PrintDialog;
import de.zenlatro.swing.widget.SwingMessageDialog;
import de.zenlatro.swing.widget.base.SwingDialogHelper;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Toolkit;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.util.HashMap;

import javax.swing.KeyStroke;

public class ZenlatroEventQueue extends EventQueue {
	private static ZenlatroEventQueue sm_event_queue = null;
	/**
	 * Volatile because dispatchEvent reads it on the event thread without the lock that the static
	 * setters hold.
	 */
	private volatile boolean m_block_user_event = false;
	private volatile Component m_no_block_component = null;
	/**
	 * Replaced as a whole by SetKeystrokeMap, not merged.
	 */
	private HashMap<KeyStroke, SwingMyAction> m_keystroke_action_map = new HashMap<KeyStroke, SwingMyAction>();
	
	static void SetQueue() {
		sm_event_queue = new ZenlatroEventQueue();
		// After the push, this queue receives every event posted to the system queue.
		Toolkit.getDefaultToolkit().getSystemEventQueue().push(sm_event_queue);
	}
	
	private static boolean IsJava7Like() {
		// For example, a specification version of "1.8" gives 1.8 and "11" gives 11.0; both take
		// the invokeAndWait path in Init.
		return Float.parseFloat(System.getProperty("java.specification.version")) > 1.6;
	}
	
	static public void Init() {
		// Repeated calls do nothing once an instance exists.
		if (sm_event_queue != null) return;

		if (!IsJava7Like()){
			SetQueue();
		} else {
			try {
				// Installs the queue from the event dispatch thread and waits for it. Init must
				// therefore not be called on that thread, where invokeAndWait throws.
				java.awt.EventQueue.invokeAndWait(new Runnable() {
					@Override
					public void run() {
						SetQueue();
					}
				});
			} catch (Exception e) {
				LogHelper.LogError("ZenlatroEventQueue: Fehler beim Installieren der EventQueue");
				LogHelper.Error(e);
			}
		}
	}
	

	static synchronized public void BlockUserEvent() {
		sm_event_queue.m_block_user_event = true;
	}
	
	static synchronized public void BlockUserEvent(Component no_block_component) {
		sm_event_queue.m_block_user_event = true;
		sm_event_queue.m_no_block_component = no_block_component;
	}
	
	static public void SetKeystrokeMap(HashMap<KeyStroke, SwingMyAction> keystroke_action_map) {
		sm_event_queue.m_keystroke_action_map = keystroke_action_map;
	}
	
	static synchronized public boolean IsBlocked() {
		return sm_event_queue.m_block_user_event;
	}
	
	static synchronized public boolean IsBlocked(Component component) {
		// True only when input is blocked and the given component is the exempt one, compared by
		// identity. A null argument matches when no exemption is set.
		return sm_event_queue.m_block_user_event && sm_event_queue.m_no_block_component == component;
	}

	static synchronized public void UnblockUserEvent() {
		sm_event_queue.m_block_user_event = false;
		// Also clears the exemption, so a later BlockUserEvent() without an argument exempts
		// nothing.
		sm_event_queue.m_no_block_component = null;
	}
	
	@Override
	protected void dispatchEvent(AWTEvent event) {
		// In the blocked path a whitelisted shortcut runs, but the key event still falls through
		// to the checks below. It is also dispatched if its component is exempt.
		if (m_block_user_event) {
			SwingMyAction key_stroke_action = GetZenlatroKeyStrokeAction(event);
			if (key_stroke_action != null && IsUnblockableAction(key_stroke_action)) {
				key_stroke_action.OnAction();
			}
			if (event instanceof InputEvent) {
				InputEvent input_event = (InputEvent) event;
				if (IsUnblockableComponent(input_event.getComponent())) {
					DispatchCatchEvent(event);
				}
			} else if (event instanceof WindowEvent) {
				WindowEvent window_event = (WindowEvent) event;
				if (IsUnblockableComponent(window_event.getComponent()) || IsBlockableWindowEvent(window_event.getID())) {
					DispatchCatchEvent(event);
				}
			} else {
				// Events such as paint or invocation events are never blocked, so invokeLater
				// runnables still execute during blocking.
				DispatchCatchEvent(event);
			}
		} else {
			SwingMyAction key_stroke_action = GetZenlatroKeyStrokeAction(event);
			// While unblocked, a key press that maps to an allowed action is consumed by the
			// action and never reaches the focused component.
			if (key_stroke_action != null) {
				key_stroke_action.OnAction();
			} else {
				DispatchCatchEvent(event);
			}
		}
	}

	private void DispatchCatchEvent(AWTEvent event) {
		try {
			// Catching Throwable keeps one failing listener from aborting dispatch; the event is
			// logged and the queue carries on.
			super.dispatchEvent(event);
		} catch (Throwable e) {
			LogHelper.Error(e);
		} 
		
	}
	
	private SwingMyAction GetZenlatroKeyStrokeAction(AWTEvent event) {
		// Only KEY_PRESSED passes, and that id belongs to KeyEvent, so the cast below holds.
		if (event.getID() != KeyEvent.KEY_PRESSED) return null; 
			
    	KeyStroke stroke = KeyStroke.getKeyStrokeForEvent((KeyEvent) event);
    	if (m_keystroke_action_map.containsKey(stroke)) {
    		SwingMyAction action = m_keystroke_action_map.get(stroke);
    		
    		// The action is returned only if time tracking allows the shortcut, and, while a modal
    		// object is open, only if it is whitelisted.
    		if (action != null && ZeiterfassungHelper.GetZeiterfassungHelper().IsShortCutAllowed(action)
    				&& (SwingDialogHelper.GetCurrentModalObject() == null || IsUnblockableAction(action))) {
    			return action;	
    		}
    	}
    	return null;
    }
	
	/**
	 * A true result lets the window event through during blocking; for example WINDOW_CLOSING
	 * still reaches the window.
	 */
	private boolean IsBlockableWindowEvent(int state) {
		switch(state){
	      case WindowEvent.WINDOW_CLOSING:
	      case WindowEvent.WINDOW_CLOSED:
	      case WindowEvent.WINDOW_ICONIFIED:
	    	case WindowEvent.WINDOW_ACTIVATED:
	    	return true;
	    }
		return false;
	}
	
	protected boolean IsUnblockableComponent(Component comp) {
		// Identity comparison; with no exemption set, a null component counts as exempt.
		return m_no_block_component == comp || comp instanceof SwingMessageDialog || comp instanceof PrintDialog;
	} 
	
	// Action-IDs der Shortcuts, die auch bei blockierter Benutzereingabe ausgefuehrt werden
	private boolean IsUnblockableAction(SwingMyAction key_stroke_action) {
		switch(key_stroke_action.GetActionID()) {
	    	case 39:
	    	case 220:
	    	case 221:
	    	case 223:
	    	return true;
	    }
		return false;
	}
}
