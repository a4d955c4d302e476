package de.zenlatro.swing.control;


import javax.swing.JComboBox;

import de.zenlatro.core.lambda.ThrowingRunnable;
import persistent.IObjectInfo;

/**
 * The combo of the pages: entries are flags with text (and flag text or icon) or data objects shown
 * by IObjectInfo.GetItemText(text flag).
 */
public class ComboControl extends AbstractComboControl<IObjectInfo>
{
	/** Without SetTextFlag the objects show their generic title (5621). */
	private int m_text_flag = 5621;

	public ComboControl(JComboBox<?> combo)
	{
		super(combo);
	}

	@Override
	public String GetItemText(IObjectInfo object)
	{
		return object == null ? "" : object.GetItemText(m_text_flag);
	}

	@Override
	public IObjectInfo GetCurrentObject()
	{
		return GetCurrentObjectIntern();
	}

	@Override
	public ComboControl ConnectActivated(Object receiver, String slot)
	{
		super.ConnectActivated(receiver, slot);
		return this;
	}

	@Override
	public ComboControl ConnectActivated(ThrowingRunnable runnable)
	{
		super.ConnectActivated(runnable);
		return this;
	}

	@Override
	public ComboControl SetEnabled(boolean enabled)
	{
		super.SetEnabled(enabled);
		return this;
	}

	@Override
	public ComboControl SetVisible(boolean visible)
	{
		super.SetVisible(visible);
		return this;
	}

	public void SetTextFlag(int text_flag)
	{
		m_text_flag = text_flag;
	}

	public int GetTextFlag()
	{
		return m_text_flag;
	}

	@Override
	public ComboControl AppendObject(IObjectInfo object, long flag)
	{
		super.AppendObject(object, flag);
		return this;
	}

	public boolean SetCurrentObjectOrAddObject(IObjectInfo object)
	{
		if (object == null)
			return false;
		if (!SetCurrentObject(object))
		{
			AppendObject(object);
			SetCurrentObject(object);
		}
		return true;
	}

}
