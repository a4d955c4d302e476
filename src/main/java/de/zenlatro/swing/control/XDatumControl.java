package de.zenlatro.swing.control;

import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JComponent;

import org.jdesktop.swingx.JXMonthView;
import org.jdesktop.swingx.calendar.DateSelectionModel;

import de.zenlatro.core.helper.MyCalendar;

/**
 * A date field: typed as d.M.yy(yy), Up/Down step a day, the popup shows a month calendar. A
 * deletable field may be empty, shown with its empty text. An empty field's GetMyDate is the open
 * end MyCalendar.End(); its GetDate is an undefined date before which no date lies and which lies
 * before none, so the pages' "later date before earlier date" checks (ZinsenPage, InstanzAbschlussPage,
 * TitelPage) pass while one of the two is empty. Both are undefined (MyCalendar.IsUndefined) and print empty.
 */
public class XDatumControl extends XBasicComboControl<MyCalendar>
{
	private boolean m_deletable = false;
	private String m_empty_text = "";
	private JXMonthView m_month_view;

	public XDatumControl(JComponent component)
	{
		super(component);
		m_value = MyCalendar.currentDate();
		InitComponents();
	}

	@Override
	protected String ValueToString(MyCalendar value)
	{
		if (value == null || value.IsUndefined())
			return m_empty_text;
		return new SimpleDateFormat("dd.MM.yyyy").format(value.GetDate());
	}

	/** Reads d.M.yyyy, d.M.yy (20yy) or d.M. (this year); null for other text. */
	@Override
	protected MyCalendar StringToValue(String text) throws Exception
	{
		String t = text.trim();
		if (t.isEmpty() || t.equals(m_empty_text))
			return m_deletable ? MyCalendar.End() : null;
		String[] teile = t.split("\\.", -1);
		if (teile.length < 2 || teile.length > 3)
			return null;
		int tag = Integer.parseInt(teile[0].trim()), monat = Integer.parseInt(teile[1].trim());
		int jahr = teile.length < 3 || teile[2].isBlank() ? MyCalendar.currentDate().GetYear() : Integer.parseInt(teile[2].trim());
		if (jahr < 100)
			jahr += 2000;
		MyCalendar datum = new MyCalendar(jahr, monat, tag);
		return datum.GetDay() == tag && datum.GetMonth() == monat ? datum : null;
	}

	@Override
	protected void Step(int delta)
	{
		MyCalendar date = GetMyDate().IsUndefined() ? MyCalendar.currentDate() : GetMyDate().Copy().AddDays(delta);
		SetValue(date);
		UserChanged();
	}

	@Override
	protected JComponent GetPopupWidget()
	{
		if (m_month_view == null)
		{
			m_month_view = new JXMonthView();
			m_month_view.setTraversable(true);
			m_month_view.setSelectionMode(DateSelectionModel.SelectionMode.SINGLE_SELECTION);
			m_month_view.addActionListener(e -> {
				if (m_month_view.getSelectionDate() != null)
				{
					SetValue(new MyCalendar(m_month_view.getSelectionDate()).CopyZeit(GetMyDate().IsUndefined() ? MyCalendar.currentDate() : GetMyDate()));
					HidePopup();
					UserChanged();
				}
			});
		}
		return m_month_view;
	}

	@Override
	protected void InitPopupWidget()
	{
		Date date = GetMyDate().IsUndefined() ? new Date() : GetDate();
		m_month_view.setSelectionDate(date);
		m_month_view.ensureDateVisible(date);
	}

	@Override
	void Clear()
	{
		m_value = MyCalendar.End();
	}

	public XDatumControl SetDate(MyCalendar date)
	{
		SetValue(date == null || date.IsUndefined() ? MyCalendar.End() : date.Copy());
		return this;
	}

	public XDatumControl SetDate(Date date)
	{
		return SetDate(date == null ? MyCalendar.End() : new MyCalendar(date));
	}

	/** The date; one typed but not yet taken by Enter or focus loss (a click on OK may come first) counts too. */
	public MyCalendar GetMyDate()
	{
		if (!m_combobox.getText().equals(ValueToString((MyCalendar) m_value)))
			SilentReadValue();
		return m_value == null ? MyCalendar.End() : ((MyCalendar) m_value).Copy();
	}

	public Date GetDate()
	{
		MyCalendar date = GetMyDate();
		return date.IsUndefined() ? new LeeresDatum() : date.GetDate();
	}

	/** The date of an empty field: 1.1.1800 (undefined, no date lies before it), and it lies before no date either. */
	static final class LeeresDatum extends Date
	{
		private static final long serialVersionUID = 1L;

		LeeresDatum()
		{
			super(MyCalendar.Undefined().GetTime());
		}

		@Override
		public boolean before(Date when)
		{
			return false;
		}
	}

	/** Empties a deletable field (undefined date). */
	public XDatumControl Delete()
	{
		Clear();
		Display();
		return this;
	}

	public boolean IsDeleted()
	{
		return GetMyDate().IsUndefined();
	}

	public boolean IsUndefined()
	{
		return GetMyDate().IsUndefined();
	}

	public boolean IsValid()
	{
		return !GetMyDate().IsUndefined() || m_deletable;
	}

	public XDatumControl SetDeletable()
	{
		return SetDeletable(true);
	}

	public XDatumControl SetDeletable(boolean deletable)
	{
		m_deletable = deletable;
		return this;
	}

	public XDatumControl SetUndeletable()
	{
		return SetDeletable(false);
	}

	public void SetEmptyText(String text)
	{
		m_empty_text = text == null ? "" : text;
		Display();
	}

	public void SetDeleteText(String text)
	{
		SetEmptyText(text);
	}

	public void ReadDatumFromTextField(boolean message)
	{
		CheckChangedEditValue(message);
		Display();
	}

	/** Puts the pair in its checked state now: this date after bis moves bis up to it. */
	public void CheckBefore(XDatumControl bis)
	{
		if (!IsUndefined() && !bis.IsUndefined() && GetMyDate().After(bis.GetMyDate()))
			bis.SetDate(GetMyDate());
	}

	public XDatumControl ConnectDatumChanged(Object receiver, String slot)
	{
		m_signal_changed.Connect(receiver, slot);
		return this;
	}

	public XDatumControl ConnectDatumChanged(de.zenlatro.core.lambda.ThrowingRunnable runnable)
	{
		m_signal_changed.Connect(runnable);
		return this;
	}

	@Override
	public XDatumControl SetEnabled(boolean enabled)
	{
		super.SetEnabled(enabled);
		return this;
	}

	@Override
	public XDatumControl SetVisible(boolean visible)
	{
		super.SetVisible(visible);
		return this;
	}
}
