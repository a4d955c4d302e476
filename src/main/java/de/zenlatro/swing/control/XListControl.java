package de.zenlatro.swing.control;

import java.util.function.Function;

import javax.swing.Icon;
import javax.swing.JList;

/** List of plain objects (DTOs, params) with text, icon and indent functions. */
public class XListControl<T> extends ListControl<T>
{
	private Function<T, java.awt.Insets> m_left;
	final de.zenlatro.swing.util.signal.Signal m_updown = new de.zenlatro.swing.util.signal.Signal();

	public XListControl(JList<?> list)
	{
		super(list);
	}

	@Override
	int RenderLeftSpace(T object)
	{
		java.awt.Insets left = m_left != null && object != null ? m_left.apply(object) : null;
		return left == null ? 0 : left.left;
	}

	public void SetTextValue(Function<T, String> text)
	{
		m_text = text;
	}

	public void SetIconValue(Function<T, Icon> icon)
	{
		m_icon = icon;
	}

	/** Insets of each item; their left value indents the item. */
	public void SetLeftSpace(Function<T, java.awt.Insets> left)
	{
		m_left = left;
	}

	/** An empty border of these insets (design pixels, scaled) for the item renderers. */
	public javax.swing.border.EmptyBorder GetEmptyBorder(java.awt.Insets insets)
	{
		return new javax.swing.border.EmptyBorder(de.zenlatro.swing.helper.SwingSizeHelper.GetScaleInt(insets.top), de.zenlatro.swing.helper.SwingSizeHelper.GetScaleInt(insets.left),
			de.zenlatro.swing.helper.SwingSizeHelper.GetScaleInt(insets.bottom), de.zenlatro.swing.helper.SwingSizeHelper.GetScaleInt(insets.right));
	}

	public void SetFixedHeight(int height)
	{
		m_list.setFixedCellHeight(height);
	}

	/** The y offset of the object's row in the visible part of the list; with select it is selected. */
	public int GetVisibleOffset(T object, boolean select)
	{
		int index = m_list_model.indexOf(object);
		if (index < 0)
			return 0;
		if (select)
			m_list.setSelectedIndex(index);
		java.awt.Rectangle cell = m_list.getCellBounds(index, index);
		return cell == null ? 0 : cell.y - m_list.getVisibleRect().y;
	}

	/** The text function gives HTML. */
	public void SetHtmlText(Function<T, String> text)
	{
		m_text = object -> {
			String html = text.apply(object);
			return html == null || html.startsWith("<html>") ? html : "<html>" + html + "</html>";
		};
	}

	public void SetUpDownButton(javax.swing.AbstractButton up, javax.swing.AbstractButton down)
	{
		SetUpDownButton(new ButtonControl(up), new ButtonControl(down));
	}

	public void SetUpDownButton(ButtonControl up, ButtonControl down)
	{
		up.ConnectClicked(() -> Move(-1));
		down.ConnectClicked(() -> Move(1));
	}

	public void ConnectUpDownButton(Object receiver, String slot)
	{
		m_updown.Connect(receiver, slot);
	}

	private void Move(int delta)
	{
		int index = m_list.getSelectedIndex(), ziel = index + delta;
		if (index < 0 || ziel < 0 || ziel >= m_list_model.size())
			return;
		T object = m_list_model.m_objects.remove(index);
		m_list_model.m_objects.add(ziel, object);
		m_list_model.Recalc();
		m_list.setSelectedIndex(ziel);
		m_updown.Emit();
	}

	public void Repaint()
	{
		m_list.repaint();
	}
}
