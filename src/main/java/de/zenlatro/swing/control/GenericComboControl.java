package de.zenlatro.swing.control;

import java.util.function.Function;

import javax.swing.JComboBox;

/** Combo of objects of type T, each shown by GetItemText (the text function, else toString). */
public class GenericComboControl<T> extends AbstractComboControl<T>
{
	private Function<T, String> m_text_func = null;

	public GenericComboControl(JComboBox<?> combo)
	{
		super(combo);
	}

	public GenericComboControl<T> SetTextFunc(Function<T, String> text_func)
	{
		m_text_func = text_func;
		return this;
	}

	@Override
	public String GetItemText(T object)
	{
		if (m_text_func != null)
			return m_text_func.apply(object);
		return object == null ? "" : object.toString();
	}

	@Override
	public T GetCurrentObject()
	{
		return GetCurrentObjectIntern();
	}
}
