/*
 * Specialises the list control for DTO items. The text, icon, alignment, border, divider height
 * and signal flag are written into fields of the base list control, and RenderDivider answers from
 * the divider function. Selection and context-menu slots that ask for IObjectInfo get a forwarder
 * that turns each emitted DTO into its data object before calling the slot; slots of any other
 * type go to the base class unchanged.
 */
package de.zenlatro.swing.control;

import java.util.function.Function;

import javax.swing.Icon;
import javax.swing.JList;

import de.zenlatro.jpa.helper.ObjectInfoHelper;
import de.zenlatro.swing.util.signal.Signal1;
import persistent.IObjectInfo;
import persistent.dto.ObjectDTO;

/**
 * List of DTOs with text, icon and divider functions. Slots connected with IObjectInfo.class get the
 * data object of the DTO.
 */
public class DTOListControl<T extends ObjectDTO> extends ListControl<T>
{
	private Function<T, Boolean> m_divider;

	public DTOListControl(JList<?> list)
	{
		super(list);
	}

	@Override
	boolean RenderDivider(T object)
	{
		// A null function, a null item, or a null or false answer all mean no divider, so the
		// function may return null.
		return m_divider != null && object != null && Boolean.TRUE.equals(m_divider.apply(object));
	}

	/**
	 * Builds a second signal typed IObjectInfo for the receiver and hooks a forwarder onto the
	 * given signal, so each call adds one more forwarder. The forwarder's method is named only by
	 * the slot string, which is why the unused warning is suppressed. A value that is not an
	 * ObjectDTO reaches the slot as null.
	 */
	private static Signal1<Object> Info(Signal1<Object> signal, Object receiver, String slot)
	{
		Signal1<IObjectInfo> info = new Signal1<>(IObjectInfo.class);
		info.Connect(receiver, slot);
		signal.Connect(new Object()
		{
			@SuppressWarnings("unused")
			void Forward(Object dto)
			{
				info.Emit(dto instanceof ObjectDTO ? ObjectInfoHelper.GetObject((ObjectDTO) dto) : null);
			}
		}, "Forward()", Object.class);
		return signal;
	}

	@Override
	public void ConnectSelectionChanged(Object receiver, String slot, Class<?> klasse)
	{
		// The class is compared by identity, so only IObjectInfo itself is rerouted and subtypes
		// are not.
		if (klasse == IObjectInfo.class)
			Info(m_selection, receiver, slot);
		else
			super.ConnectSelectionChanged(receiver, slot, klasse);
	}

	@Override
	public void ConnectKontextMenuClicked(Object receiver, String slot, Class<?> klasse)
	{
		if (klasse == IObjectInfo.class)
			Info(m_kontext, receiver, slot);
		else
			super.ConnectKontextMenuClicked(receiver, slot, klasse);
	}

	public void SetTextMethod(Function<T, String> text)
	{
		m_text = text;
	}

	public void SetIconMethod(Function<T, Icon> icon)
	{
		m_icon = icon;
	}

	public void SetDeviderMethod(Function<T, Boolean> divider)
	{
		m_divider = divider;
	}

	public void SetTextAlign(int align)
	{
		m_text_align = align;
	}

	public void SetBorder(int top, int left, int bottom, int right)
	{
		m_border = new int[] { top, left, bottom, right };
	}

	public void SetDividerHeight(int height)
	{
		m_divider_height = height;
	}

	public void DisableSelectSignal()
	{
		m_no_signal = true;
	}

	public void EnableSelectSignal()
	{
		m_no_signal = false;
	}
}
