/*
 * Dialog around one content selection page, built only through two factories: one for picking a
 * single item and one for checking several. Callers read the result back through
 * GetSelectedContent or GetCheckedContentList.
 */
package de.zenlatro.gui.fenster;

import de.zenlatro.gui.fenster.pages.ContentAuswahlPage;
import de.zenlatro.swing.widget.base.SwingMyDialog;

import java.awt.Dimension;
import java.util.List;

import persistent.IObjectInfo;

public class ContentDialog extends SwingMyDialog
{
	ContentAuswahlPage m_auswahl_page=null;
	
	public static ContentDialog GetEinContentDialog(List<IObjectInfo> content_list)
	{
		ContentDialog content_dialog = new ContentDialog(content_list, true);
		return content_dialog;
	}
	
	public static ContentDialog GetMehrereContentDialog(List<IObjectInfo> content_list)
	{
		ContentDialog content_dialog = new ContentDialog(content_list, false);
		return content_dialog;
	}
	
	private ContentDialog(List<IObjectInfo> content_list, boolean eine_auswahl)
	{
		// The page is built with the selection mode chosen by the factory.
		m_auswahl_page = new ContentAuswahlPage(eine_auswahl);
		m_auswahl_page.SetContent(content_list);
		AddPage(m_auswahl_page);
		
		// The toolbar gets a fixed preferred size of 20 by 28 pixels.
		fm_Toolbar.setPreferredSize(new Dimension(20, 28));
	}
	
	
	public IObjectInfo GetSelectedContent()
	{
		return m_auswahl_page.GetSelectedContent();
	}
	
	
	public List<IObjectInfo> GetCheckedContentList()
	{
		return m_auswahl_page.GetCheckedList();
	}
}
