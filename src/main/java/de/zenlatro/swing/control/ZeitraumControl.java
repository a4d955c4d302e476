/*
 * A button that builds a popup menu of date periods on each click, measured from the current date,
 * and shows the menu below the button. Each item fixes its start and end when the menu is built.
 * When an item is chosen, they go out as a Zeitraum through m_changed to the slot set by
 * ConnectZeitraumChanged. The Set methods switch optional items on or off for the next click; the
 * month and year items are always offered.
 */
package de.zenlatro.swing.control;

import javax.swing.AbstractButton;
import javax.swing.JPopupMenu;

import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.swing.util.signal.Signal1;

/**
 * A button opening a menu of periods (today, yesterday, tomorrow, this/last week, month, year, all
 * times); the chosen period is passed to the connected slot as Zeitraum.
 */
public class ZeitraumControl
{
	/** A period from von to bis (start of the first, end of the last day). */
	public static class Zeitraum
	{
		private final MyCalendar m_von, m_bis;

		public Zeitraum(MyCalendar von, MyCalendar bis)
		{
			m_von = von;
			m_bis = bis;
		}

		public MyCalendar get_von()
		{
			return m_von.Copy();
		}

		public MyCalendar get_bis()
		{
			return m_bis.Copy();
		}
	}

	final AbstractButton m_button;
	final Signal1<Zeitraum> m_changed = new Signal1<>(Zeitraum.class);
	/**
	 * By default today, tomorrow and this week are offered; yesterday, last week and all times
	 * must be switched on.
	 */
	private boolean m_heute = true, m_gestern = false, m_morgen = true, m_week = true, m_letzte_woche = false, m_alle = false;

	public ZeitraumControl(AbstractButton button)
	{
		m_button = button;
		button.addActionListener(e -> ShowMenu());
	}

	private void ShowMenu()
	{
		JPopupMenu menu = new JPopupMenu();
		// Read on each click, so a menu opened after midnight offers the new day.
		MyCalendar heute = MyCalendar.currentDate();
		if (m_heute)
			Add(menu, "Heute", heute.Copy().TagAnfang(), heute.Copy().TagEnde());
		if (m_gestern)
			Add(menu, "Gestern", heute.Copy().AddDays(-1).TagAnfang(), heute.Copy().AddDays(-1).TagEnde());
		if (m_morgen)
			Add(menu, "Morgen", heute.Copy().AddDays(1).TagAnfang(), heute.Copy().AddDays(1).TagEnde());
		if (m_week)
			Add(menu, "Diese Woche", heute.Copy().WochenAnfang().TagAnfang(), heute.Copy().WochenEnde().TagEnde());
		if (m_letzte_woche)
			Add(menu, "Letzte Woche", heute.Copy().AddDays(-7).WochenAnfang().TagAnfang(), heute.Copy().AddDays(-7).WochenEnde().TagEnde());
		Add(menu, "Dieser Monat", heute.Copy().MonatAnfang().TagAnfang(), heute.Copy().MonatEnde().TagEnde());
		Add(menu, "Letzter Monat", heute.Copy().AddMonth(-1).MonatAnfang().TagAnfang(), heute.Copy().AddMonth(-1).MonatEnde().TagEnde());
		Add(menu, "Dieses Jahr", heute.Copy().JahrAnfang().TagAnfang(), heute.Copy().JahrEnde().TagEnde());
		Add(menu, "Letztes Jahr", heute.Copy().AddYears(-1).JahrAnfang().TagAnfang(), heute.Copy().AddYears(-1).JahrEnde().TagEnde());
		if (m_alle)
			Add(menu, "Alle Zeiten", MyCalendar.Beginn(), MyCalendar.End());
		// Showing the menu at the button's height places it directly below the button.
		menu.show(m_button, 0, m_button.getHeight());
	}

	private void Add(JPopupMenu menu, String text, MyCalendar von, MyCalendar bis)
	{
		// von and bis are fixed here, and each choice emits a new Zeitraum holding them.
		menu.add(text).addActionListener(e -> m_changed.Emit(new Zeitraum(von, bis)));
	}

	/** The slot gets the chosen Zeitraum. */
	public void ConnectZeitraumChanged(Object receiver, String slot, Class<?> klasse)
	{
		m_changed.Connect(receiver, slot, klasse);
	}

	public void SetNoHeute()
	{
		m_heute = false;
	}

	public void SetGestern()
	{
		m_gestern = true;
	}

	public void SetNoMorgen()
	{
		m_morgen = false;
	}

	public void SetNoWeek()
	{
		m_week = false;
	}

	public void SetLetzteWoche()
	{
		m_letzte_woche = true;
	}

	public void SetAlleZeiten()
	{
		m_alle = true;
	}

	public void SetVisible(boolean visible)
	{
		m_button.setVisible(visible);
	}
}
