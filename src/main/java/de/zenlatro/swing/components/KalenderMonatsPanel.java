package de.zenlatro.swing.components;

import de.zenlatro.swing.util.signal.Signal1;

import java.awt.BorderLayout;
import java.util.Calendar;
import java.util.Date;

import javax.swing.JPanel;

import org.jdesktop.swingx.JXMonthView;
import org.jdesktop.swingx.calendar.DateSelectionModel;

/** One month of the calendar; the user selects a day, the shown month can be moved. */
public class KalenderMonatsPanel extends JPanel {
	private static final long serialVersionUID = 1L;
	private final JXMonthView m_view = new JXMonthView();
	private final Signal1<Date> m_selected_signal = new Signal1<>(Date.class);
	private final Signal1<Date> m_show_signal = new Signal1<>(Date.class);
	private boolean m_intern = false;

	public KalenderMonatsPanel() {
		super(new BorderLayout());
		m_view.setSelectionMode(DateSelectionModel.SelectionMode.SINGLE_SELECTION);
		m_view.setTraversable(true);
		add(m_view, BorderLayout.CENTER);
		m_view.addActionListener(e -> {
			if (!m_intern && m_view.getSelectionDate() != null) m_selected_signal.Emit(m_view.getSelectionDate());
		});
		m_view.addPropertyChangeListener("firstDisplayedDay", e -> {
			if (!m_intern) m_show_signal.Emit(GetShowDatum());
		});
	}

	public void ConnectSelectedDateChanged(Object receiver, String slot, Class<?> klasse) {
		m_selected_signal.Connect(receiver, slot, klasse);
	}

	public void ConnectShowDateChanged(Object receiver, String slot, Class<?> klasse) {
		m_show_signal.Connect(receiver, slot, klasse);
	}

	public void SelectDatum(Date date) {
		m_intern = true;
		m_view.setSelectionDate(date);
		m_view.ensureDateVisible(date);
		m_intern = false;
	}

	public void UnselectDatum() {
		m_view.clearSelection();
	}

	/** Shows the month of the date without selecting it. */
	public void ShowDatum(Date date) {
		m_intern = true;
		m_view.setFirstDisplayedDay(date);
		m_intern = false;
	}

	/** The first day of the shown month. */
	public Date GetShowDatum() {
		Calendar c = Calendar.getInstance();
		c.setTime(m_view.getFirstDisplayedDay());
		c.set(Calendar.DAY_OF_MONTH, 1);
		return c.getTime();
	}

	/** The month title can be used to move to the next and previous month. */
	public void setSelectTitel(boolean select) {
		m_view.setTraversable(select);
	}
}
