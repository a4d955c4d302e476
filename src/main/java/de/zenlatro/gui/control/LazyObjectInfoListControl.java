/*
 * Supplies IObjectInfo entries by UID to a lazily rendered list and renders each one with
 * GetItemText and GetItemIcon for settable flags. Preload prefetches text and icon for up to
 * m_max_prefetch objects in one prefetch run, using the same flags that rendering uses.
 */
package de.zenlatro.gui.control;

import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.jpa.helper.ObjectInfoHelper;
import de.zenlatro.jpa.helper.PrefetchHelper;

import java.util.List;

import javax.swing.Icon;
import javax.swing.JList;

import persistent.IObjectInfo;

public class LazyObjectInfoListControl extends LazyUIDListControl<IObjectInfo> {

	int m_text_flag = 5621;
	int m_icon_flag = 15702;
	int m_max_prefetch = 50;

	public LazyObjectInfoListControl(JList list, String prototyp_text, Icon prototyp_icon) {
		super(list, prototyp_text, prototyp_icon);
	}

	@Override
	IObjectInfo Get(ZenlatroUID uid) {
		return ObjectInfoHelper.GetObject(uid);
	}

	@Override
	List<IObjectInfo> Get(List<ZenlatroUID> uid_list) {
		return ObjectInfoHelper.ConvertFromUIDList(uid_list);
	}

	@Override
	ZenlatroUID Get(IObjectInfo object) {
		return object == null ? ZenlatroUID.NullID() : object.GetZenlatroUID();
	}

	@Override
	String GetRenderText(IObjectInfo object) {
		return object == null ? "" : object.GetItemText(m_text_flag);
	}

	@Override
	Icon GetRenderIcon(IObjectInfo object) {
		return object == null ? null : object.GetItemIcon(m_icon_flag);
	}

	/**
	 * Set flag for item image
	 */
	public void SetIconFlag(int flag) {
		m_icon_flag = flag;
	}

	@Override
	protected void Preload(List<ZenlatroUID> uid_array) {
		// Empty input returns before any conversion or prefetch.
		if (uid_array.isEmpty())
			return;

		// The flags passed below are the same fields that GetRenderText and GetRenderIcon read, so
		// the prefetch covers exactly what is drawn.
		List<IObjectInfo> neu_fetch = ObjectInfoHelper.ConvertFromUIDList(uid_array, m_max_prefetch);

		(new PrefetchHelper()).AddTextPrefetch(neu_fetch, new int[] { m_text_flag })
				.AddIconPrefetch(neu_fetch, new int[] { m_icon_flag }).RunPrefetchSync();

	}

	/**
	 * Set flag for item text
	 */
	public void SetTextFlag(int flag) {
		m_text_flag = flag;
	}

}
