/*
 * Drop target for an AkteDocumentPage. Entering a drag without a Zenlatro UID lets the page check
 * whether to show its Anlagen view, while a UID drag hides it, and leaving lets the page check
 * again; these calls run through a TimerControl. A file drop is refused when the page reports an
 * Akte-to-Akte copy or any file has a dot suffix. Otherwise the files are imported as Anlagen or
 * as documents, depending on the component they land on.
 */
package de.zenlatro.gui.importexport;

import de.zenlatro.core.helper.FileHelper;
import de.zenlatro.core.signal.TimerControl;
import de.zenlatro.gui.rahmen.browsewidget.AkteDocumentPage;
import de.zenlatro.swing.control.DragAndDropControl;

import java.awt.Point;
import java.io.File;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.swing.JComponent;

public class DocumentPageFileDropControl extends DragAndDropControl
{
	private static final long serialVersionUID = 1L;
	
	AkteDocumentPage m_page = null;
	
	public DocumentPageFileDropControl(AkteDocumentPage page)
	{
		m_page = page;
	}
	
	@Override
	public DropAction OnDragEnter(Collection<MimeTyp> mime_set, JComponent comp, Point pos, DropAction action)
	{
		// Teste, ob Anlagen im View eingeblendet werden sollen
		// - Copy
		// - Files --> Anlagen ohne Dokument
		if (!mime_set.contains(MimeTyp.ZenlatroUID))
		{
			new TimerControl(100, 1).Start(() -> m_page.OnCheckAnlagenViewEnter());
		} else
		{
			new TimerControl(100, 1).Start(() -> m_page.HideAnlageView());
		}
		
		return GetDropAction(mime_set);
	}
	
	@Override
	public DropAction OnDragMove(Collection<MimeTyp> mime_set, JComponent comp, Point pos, DropAction action)
	{
		m_page.GetOrdnerName(comp, pos);
		return GetDropAction(mime_set);
	}
	
	/**
	 * Example: Files plus ZenlatroUID gives Move, Files alone gives Copy, ZenlatroUID alone gives
	 * No.
	 */
	private DropAction GetDropAction(Collection<MimeTyp> mime_set)
	{
		// Irgendein Import ...
		if (mime_set.contains(MimeTyp.Files))
		{	
			// Move
			if (mime_set.contains(MimeTyp.ZenlatroUID))
			{
				return DropAction.Move;
			}
			
			// Import per Copy
			return DropAction.Copy;
		}
		
		return DropAction.No;
	}

	@Override
	public void OnDragLeave()
	{
		new TimerControl(100, 1).Start(() -> m_page.OnCheckAnlagenViewLeave());
	}

	@Override
	public DropAction OnDrop(MimeWrapper mime_wrapper, JComponent comp, Point pos,DropAction action)
	{		
		/* Es darf kein Copy von Akte auf Akte stattfinden */
		if (m_page.IsCopyFromAkteToAkte(mime_wrapper))
		{
			return DropAction.No;
		}
		
		if (mime_wrapper.IsFileList())
		{
			// Prüfe ob Dot-Dateien vorhanden sind ...
			if (IsDotFile(mime_wrapper))
			{
				return DropAction.No;
			}
			
			// Dateien und Dokumente Importieren
			if (IsAnlagenView(comp))
			{
				m_page.ImportAnlagenFileList(mime_wrapper, comp, pos);
				
			} else
			{
				m_page.ImportFileList(mime_wrapper, comp, pos);
			}
	
			return DropAction.Copy;
		}
		
		return DropAction.No;

	}

	
	private boolean IsAnlagenView(JComponent comp)
	{
		return m_page.IsAnlagenView(comp);
	}
	
	/**
	 * True on the first file with a dot suffix; an empty list gives false.
	 */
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
