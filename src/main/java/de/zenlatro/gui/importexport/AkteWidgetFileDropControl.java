/*
 * Drop target for a BrowseWidget that accepts file drags. When files enter, it records the
 * widget's current page and jumps to the document page; if the drag leaves again it switches back.
 * A successful drop clears the recorded page, so the widget stays on the document page. Drops are
 * refused when the dragged object already belongs to the widget's Akte or when any file has a dot
 * suffix.
 */
package de.zenlatro.gui.importexport;

import de.zenlatro.core.helper.FileHelper;
import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.core.signal.TimerControl;
import de.zenlatro.gui.rahmen.browsewidget.BrowsePage;
import de.zenlatro.gui.rahmen.browsewidget.BrowseWidget;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.swing.control.DragAndDropControl;

import java.awt.Point;
import java.io.File;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.swing.JComponent;

import persistent.IObjectInfo;

public class AkteWidgetFileDropControl extends DragAndDropControl
{

	private static final long serialVersionUID = 1L;

	/**
	 * Page to return to on drag leave; null means stay.
	 */
	BrowsePage m_current_page = null;
	
	BrowseWidget m_widget = null; 
	
	public AkteWidgetFileDropControl(BrowseWidget widget)
	{
		m_widget = widget;
	}
	
	@Override
	public DropAction OnDragEnter(Collection<MimeTyp> mime_set, JComponent comp, Point pos, DropAction action)
	{
		// Zum Dokumentenpane wechseln ...
		if (mime_set.contains(MimeTyp.Files))
		{
			// The page is read before the jump, so the document page itself is never recorded;
			// both steps run in the TimerControl callback, so the field is only set once it has
			// run.
			new TimerControl(100, 1).Start(() -> {
				m_current_page = m_widget.GetCurrentPage();
				m_widget.JumpToDocumentPage();
				
			});
			
			return DropAction.Copy;
		}
		
		return DropAction.No;
	}
	
	
	@Override
	public DropAction OnDragMove(Collection<MimeTyp> mime_set, JComponent comp, Point pos, DropAction action)
	{
		// Irgendeinen Drop ...
		if (mime_set.contains(MimeTyp.Files))
		{
			return DropAction.Copy;
		}
		
		return DropAction.No;
	}
	
	@Override
	public void OnDragLeave()
	{
		/* Zurück wechseln ... */
		if (m_current_page != null)
		{
			new TimerControl(100, 1).Start(() -> m_widget.SetCurrentPage(m_current_page));
		}
	}
	
	@Override
	public DropAction OnDrop(MimeWrapper mime_wrapper, JComponent comp, Point pos, DropAction action)
	{
		/* Ist Dokument in der Akte ? */
		if (IsDocInAkte(mime_wrapper))
		{
			return DropAction.No;
		}
			
		// Dateien Importieren
		if (mime_wrapper.IsFileList())
		{
			// Prüfe ob Dot-Dateien vorhanden sind ...
			if (IsDotFile(mime_wrapper))
			{
				return DropAction.No;
			}
			
			// OK !!
			m_widget.ImportFileList(mime_wrapper.GetFileList());
			
			// Keine Rückkehr mehr vorsehen ....
			m_current_page = null;
			return DropAction.Copy;
		}
		
		return DropAction.No;
	}
	
	
	private boolean IsDocInAkte(MimeWrapper mime_wrapper)
	{
		// Only the first UID is tested; a null document or Akte counts as not contained.
		if(mime_wrapper.IsUIDList())
		{
			ZenlatroUID doc_uid = mime_wrapper.GetFirstUID();
			IObjectInfo doc = Network.GetClientManager().GetObjectInfoFromZenlatroUID(doc_uid);
		
			IObjectInfo akte = m_widget.GetBrowseInfo();
			if (akte != null && doc != null)
			{
				List<IObjectInfo> doc_list = akte.GetObjectInfoList(6506);
				return doc_list.contains(doc);
			}
		}
		
		return false;
	}
	
	
	private boolean IsDotFile(MimeWrapper mime_wrapper)
	{
		List<File> file_list = mime_wrapper.GetFileList();
		
		Iterator<File> file_it = file_list.iterator();
		while (file_it.hasNext())
		{
			File file = file_it.next();
			if (FileHelper.IsDotSuffix(FileHelper.GetSuffix(file)))
			{
				return true;
			}
		}
		
		return false;
	}
}
