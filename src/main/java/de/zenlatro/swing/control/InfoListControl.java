package de.zenlatro.swing.control;

import java.lang.reflect.Proxy;

import javax.swing.Icon;
import javax.swing.JList;

import persistent.IObjectInfo;

/** List of data objects shown by GetItemText/GetItemIcon of the text flag; dividers separate groups. */
public class InfoListControl extends ListControl<IObjectInfo>
{
	private static IObjectInfo s_divider;
	/** the name of the object, as the combo box shows it, unless the page sets another text flag */
	private int m_text_flag = 5621;

	public InfoListControl(JList<?> list)
	{
		super(list);
	}

	/** The object that shows as divider line in the list. */
	public static synchronized IObjectInfo GetDivider()
	{
		if (s_divider == null)
			s_divider = (IObjectInfo) Proxy.newProxyInstance(IObjectInfo.class.getClassLoader(), new Class<?>[] { IObjectInfo.class }, (proxy, method, args) -> {
				switch (method.getName())
				{
				case "equals":
					return proxy == args[0];
				case "hashCode":
					return System.identityHashCode(proxy);
				case "toString":
					return "";
				}
				Class<?> r = method.getReturnType();
				if (r == boolean.class)
					return false;
				if (r == int.class || r == long.class || r == double.class)
					return r == int.class ? (Object) 0 : r == long.class ? (Object) 0L : (Object) 0.0;
				return r == String.class ? "" : null;
			});
		return s_divider;
	}

	@Override
	String RenderText(IObjectInfo object)
	{
		return object == null || object == s_divider ? "" : object.GetItemText(m_text_flag);
	}

	@Override
	Icon RenderIcon(IObjectInfo object)
	{
		return object == null || object == s_divider ? null : object.GetItemIcon(m_text_flag);
	}

	@Override
	boolean RenderDivider(IObjectInfo object)
	{
		return object != null && object == s_divider;
	}

	public void SetTextFlag(int text_flag)
	{
		m_text_flag = text_flag;
		m_list.repaint();
	}

	/** Texts are read when shown. */
	public InfoListControl SetSyncPrefetch()
	{
		return this;
	}

	/** A component the list's renders are checked against (for layout tests); it gets the list's font. */
	public void SetTestComponent(javax.swing.JComponent component)
	{
		component.setFont(m_list.getFont());
	}
}
