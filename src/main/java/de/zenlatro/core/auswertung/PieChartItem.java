package de.zenlatro.core.auswertung;

import java.awt.Color;
import java.io.Serializable;

/**
 * One section of a pie (or one bar of a simple bar chart): text, value and color. Sorted by text.
 */
public class PieChartItem implements Serializable, Comparable<PieChartItem> {

	private static final long serialVersionUID = 1L;

	private final String m_text;
	private final long m_value;
	private final Color m_color;

	public PieChartItem(String text, long value, Color color)
	{
		m_text = text == null ? "" : text;
		m_value = value;
		m_color = color;
	}

	public String GetText() { return m_text; }
	public long GetValue() { return m_value; }
	public Color GetColor() { return m_color; }

	@Override
	public int compareTo(PieChartItem o) { return m_text.compareTo(o.m_text); }

	@Override
	public boolean equals(Object o) { return o instanceof PieChartItem && m_text.equals(((PieChartItem) o).m_text); }

	@Override
	public int hashCode() { return m_text.hashCode(); }

	@Override
	public String toString() { return m_text; }
}
