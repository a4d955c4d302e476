/*
 * Checks that a double click dispatched to the week panel and to the day panel reaches a receiver
 * connected by method name, by counting the dates the receiver collects; both panels are built and
 * clicked inside one invokeAndWait, so the count is read only after both dispatches returned.
 */
package de.zenlatro.gui.component.calendar;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/** Needs a display (Xvfb on a headless machine). */
class KalenderDoppelklickTest {

	public final List<Date> m_doppelklicks = new ArrayList<>();

	public void OnDoppelklick(Date date) {
		m_doppelklicks.add(date);
	}

	/**
	 * Builds a MOUSE_CLICKED event with click count 2 and button 1 at (200, 200) and dispatches it
	 * synchronously on the panel, with no real mouse involved.
	 */
	static void Doppelklick(JComponent panel) {
		panel.dispatchEvent(new MouseEvent(panel, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), InputEvent.BUTTON1_DOWN_MASK, 200, 200, 2, false, MouseEvent.BUTTON1));
	}

	@Test
	void DoppelklickInWocheUndTagErreichtDenEmpfänger() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			SwingMyWochePanel woche = new SwingMyWochePanel();
			// The receiver is named by the string "OnDoppelklick()" plus its parameter type Date,
			// so the public method above must keep this name and its Date parameter for the test
			// to count a call.
			woche.ConnectDoubleClicked(this, "OnDoppelklick()", Date.class);
			Doppelklick(woche);
			SwingMyDayPanel tag = new SwingMyDayPanel();
			tag.ConnectDoubleClicked(this, "OnDoppelklick()", Date.class);
			Doppelklick(tag);
		});
		// Exactly two: one date per panel.
		assertEquals(2, m_doppelklicks.size());
	}
}
