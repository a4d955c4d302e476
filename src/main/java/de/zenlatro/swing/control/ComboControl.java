package de.zenlatro.swing.control;


import javax.swing.JComboBox;

import de.zenlatro.core.lambda.ThrowingRunnable;
import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.jpa.network.BaseClientManager;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.store.ObjectInfo;
import persistent.IObjectInfo;
import persistent.QPtObject;

/**
 * The combo of the pages: entries are flags with text (and flag text or icon) or data objects shown
 * by IObjectInfo.GetItemText(text flag).
 */
public class ComboControl extends AbstractComboControl<IObjectInfo>
{
	/** Without SetTextFlag the objects show their generic title (5621). */
	private int m_text_flag = 5621;
	private IObjectInfo m_kein_objekt = null;

	/** The object of an entry without one (a flag or text entry, or an empty combo): not valid, without values. */
	private static class KeinObjekt extends ObjectInfo
	{
		KeinObjekt()
		{
			super(Network.GetClientManager() instanceof BaseClientManager cm ? cm : null, ZenlatroUID.NullID(), QPtObject.class);
		}

		@Override
		public boolean IsValid()
		{
			return false;
		}

		@Override
		public boolean IsStored()
		{
			return false;
		}

		@Override
		protected Object GetValue(int key)
		{
			return null;
		}

		@Override
		protected void SetValue(int key, Object v)
		{
		}
	}

	public ComboControl(JComboBox<?> combo)
	{
		super(combo);
	}

	@Override
	public String GetItemText(IObjectInfo object)
	{
		return object == null ? "" : object.GetItemText(m_text_flag);
	}

	/**
	 * The current entry's object; for an entry without one (a flag or text entry, or an empty combo)
	 * an object that is not valid. Null only while entries are there but none is chosen;
	 * GetCurrentInfoOrNull gives null for every entry without object.
	 */
	@Override
	public IObjectInfo GetCurrentObject()
	{
		IObjectInfo object = GetCurrentObjectIntern();
		if (object != null || (m_combo.getSelectedItem() == null && !IsEmpty()))
			return object;
		if (m_kein_objekt == null)
			m_kein_objekt = new KeinObjekt();
		return m_kein_objekt;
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
