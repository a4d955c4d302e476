/*
 * Feeds a Swing table with telephone entries, where each row holds only an entry id and the shown
 * values come from a TelefonEintragResult looked up per id. SetLazyObjects fills the rows and puts
 * any results passed in straight into the m_results cache. Result loads the rest on first use and
 * keeps them until the next SetLazyObjects. All four columns read through Result, and the summary
 * flag blanks the note column on the next Redraw.
 */
package de.zenlatro.swing.control;

import java.awt.Component;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JTable;

import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.jpa.param.TelefonEintragResult;

/**
 * The call list: rows are ids of telephone entries, each shown by its TelefonEintragResult (time,
 * caller, note). With summary the note is left out.
 */
public class XTelefonEintragTableModel extends XTableModel<ZenlatroUID>
{
	private static final long serialVersionUID = 1L;
	/**
	 * Cache of results per entry id; only SetLazyObjects clears it, so a row keeps the values
	 * first read until the list is set again.
	 */
	final Map<ZenlatroUID, TelefonEintragResult> m_results = new HashMap<>();
	private boolean m_zusammenfassung = false, m_auto_select = true;

	public XTelefonEintragTableModel(JTable table)
	{
		super(table);
		// A missing call date shows as an empty cell instead of calling GetDatumKurz on null.
		AddSpalte(new SpalteInfo("Anruf", 0, 20).SortDate()).SetValue(uid -> Text(Result(uid).get_anruf_datum() == null ? "" : Result(uid).get_anruf_datum().GetDatumKurz()));
		AddSpalte(new SpalteInfo("Anrufer", 0, 30).SortAlpha()).SetValue(uid -> Result(uid).get_anrufer_text());
		AddSpalte(new SpalteInfo("Rückruf", 0, 15)).SetValue(uid -> Result(uid).get_rückruf_nummer());
		// The flag is read while painting, so SetZusammenfassung only needs a Redraw to show or
		// hide the notes.
		AddSpalte(new SpalteInfo("Notiz", 0, 35, true)).SetValue(uid -> m_zusammenfassung ? "" : Result(uid).get_notiz());
	}

	private static String Text(String text)
	{
		return text == null ? "" : text;
	}

	TelefonEintragResult Result(ZenlatroUID uid)
	{
		// A row given by id is read from its stored entry.
		return m_results.computeIfAbsent(uid, u ->
		{
			persistent.IObjectInfo eintrag = de.zenlatro.jpa.network.Network.FromUID(u);
			// When Network.FromUID finds no object, the row still gets a result built from the id
			// alone, and that result is cached as well.
			return eintrag != null ? new TelefonEintragResult(eintrag) : new TelefonEintragResult(u);
		});
	}

	/** Rows with two text lines per entry. */
	public XTelefonEintragTableModel SetTelefonListeRenderer()
	{
		SetItemHeight(36);
		m_table.setDefaultRenderer(Object.class, new ZeileRenderer(this)
		{
			@Override
			public Component getTableCellRendererComponent(JTable table, Object value, boolean selected, boolean focus, int row, int column)
			{
				Component c = super.getTableCellRendererComponent(table, value, selected, focus, row, column);
				m_render_label.setVerticalAlignment(javax.swing.SwingConstants.TOP);
				return c;
			}
		});
		return this;
	}

	public void SetZusammenfassung(boolean zusammenfassung)
	{
		m_zusammenfassung = zusammenfassung;
		Redraw();
	}

	/** Sets the rows from the ids of the entries (or their results). */
	public void SetLazyObjects(Collection<?> list)
	{
		java.util.List<ZenlatroUID> uids = new java.util.ArrayList<>();
		m_results.clear();
		if (list != null)
			for (Object element : list)
			{
				if (element instanceof TelefonEintragResult)
				{
					TelefonEintragResult result = (TelefonEintragResult) element;
					m_results.put(result.get_telefon_eintrag_uid(), result);
					uids.add(result.get_telefon_eintrag_uid());
				}
				else
					uids.add(GetUID(element));
			}
		SetObjectList(uids);
		if (m_auto_select && !IsEmpty() && GetSelectedRow() < 0)
			SelectFirstObject();
	}

	public TelefonEintragResult GetSelectedLazyObject()
	{
		ZenlatroUID uid = GetSelectedObject();
		return uid == null ? null : Result(uid);
	}

	public boolean SelectObject(TelefonEintragResult result)
	{
		// A null result returns false without touching the selection.
		return result != null && SelectObject(result.get_telefon_eintrag_uid());
	}

	public void SetAutoSelect(boolean auto_select)
	{
		m_auto_select = auto_select;
	}
}
