/*
 * Base page for object selection lists: it sets up the shared UI, keeps a list of objects never to
 * show, and can load its list in the background. StartQuery hands ReadQuery to a read runner and
 * routes the result to OnFinished, which removes excluded objects before filling the list.
 */
package de.zenlatro.fx.anlagen;

import de.zenlatro.core.helper.ListHelper;
import de.zenlatro.fx.widget.base.PageBase;
import de.zenlatro.jpa.helper.ZenlatroReadRunImpl;
import de.zenlatro.jpa.helper.IQueryInfo;
import de.zenlatro.jpa.network.Network;

import java.util.LinkedList;
import java.util.List;

import persistent.IObjectInfo;
import persistent.IObjectInfoList;

public class ObjectAuswahlPage extends PageBase
{
	private static final long serialVersionUID = 1L;
	
	// ===== ui
	Ui_ObjectAuswahlPage m_ui = new Ui_ObjectAuswahlPage();
	// ===== attribute
	String m_titel = "";
	List<IObjectInfo> m_exclude_list = new LinkedList<IObjectInfo>(); 
	
	
	// ===== konstruktor
	public ObjectAuswahlPage() throws Exception
	{
		InitPage(m_ui);
		Init();
	}

	// ===== init function
	private void Init()
	{	
	}
	
	
	// ===== excludet anlagen 
	public void SetExcludeItem(IObjectInfo...item_array)
	{
		// Each call adds to the list and nothing is cleared; removeAll later matches entries by
		// equals.
		m_exclude_list.addAll(ListHelper.GetList(item_array));
	}

	
	// ===== titel setzen
	public void SetTitel(String titel)
	{
		m_titel = titel;
	}
	
	// ===== titel holen
	public String GetTitel()
	{
		return m_titel;
	}
	
	
	// ===== starte query im hintergrund
	public void StartQuery(IQueryInfo...query)
	{
		new ZenlatroReadRunImpl(() -> ReadQuery(query)).ConnectThreadFinished(this::OnFinished).Start();
	}
	
	
	// ===== select 
	public IObjectInfoList ReadQuery(IQueryInfo...query)
	{
		return new IObjectInfoList(Network.GetClientManager().GetQuery(query));
	}
	
	
	// ===== da liste fertig ist
	public void OnFinished(Object param)
	{
		// Any result that is not an IObjectInfoList, including null, is ignored.
		if(param instanceof IObjectInfoList list) {
			// ===== ausgeschlossene entfernen
			list.removeAll(m_exclude_list);
			// ===== setzlist
			m_ui.m_Object_ContentList.SetSelectFirst(m_ui.m_FilterEdit.IsEmpty() == false);
			m_ui.m_Object_ContentList.SetPrefetchObjectList(list);
		}
	}
	
	
	
}
