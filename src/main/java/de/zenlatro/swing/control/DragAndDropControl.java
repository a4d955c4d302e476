/*
 * Registers a component as an active drop target and translates the AWT drag events into
 * overridable hooks. While dragging, the set of offered types (files, object ids) and the user's
 * action go to OnDragEnter or OnDragMove, and their answer accepts or rejects the drag. On a drop,
 * the transferred data is unpacked into a MimeWrapper, and OnDrop decides whether the drop
 * completed. The base hooks answer No, so an unmodified instance rejects every drag; subclasses
 * override them to accept.
 */
package de.zenlatro.swing.control;

import java.awt.Point;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumSet;
import java.util.List;

import javax.swing.JComponent;

import de.zenlatro.core.network.helper.ZenlatroUID;

/**
 * Drop target for files and object ids: the On... hooks decide per drag what a drop does (copy,
 * move or nothing) and handle the drop.
 */
public class DragAndDropControl implements Serializable
{
	private static final long serialVersionUID = 1L;

	/** Flavor of dragged object ids (a list of ZenlatroUID). */
	public static final DataFlavor UID_FLAVOR = new DataFlavor(ArrayList.class, "Zenlatro-Objekte");

	/**
	 * Copy and Move map to the AWT copy and move actions; No rejects the drag or reports a failed
	 * drop.
	 */
	public enum DropAction
	{
		No, Copy, Move
	}

	public enum MimeTyp
	{
		Files, ZenlatroUID
	}

	/** The dropped data: files and/or object ids, and the drop position. */
	public static class MimeWrapper
	{
		/**
		 * Either list may be null when the transfer did not offer that type or failed to deliver
		 * it.
		 */
		final List<File> m_files;
		final List<ZenlatroUID> m_uids;
		Point m_pos;

		MimeWrapper(List<File> files, List<ZenlatroUID> uids, Point pos)
		{
			m_files = files;
			m_uids = uids;
			m_pos = pos;
		}

		public boolean IsFileList()
		{
			return m_files != null && !m_files.isEmpty();
		}

		public List<File> GetFileList()
		{
			// A missing list is returned as a fresh empty list, so adding to it changes nothing in
			// the wrapper.
			return m_files == null ? new ArrayList<>() : m_files;
		}

		public boolean IsUIDList()
		{
			return m_uids != null && !m_uids.isEmpty();
		}

		public List<ZenlatroUID> GetUIDList()
		{
			return m_uids == null ? new ArrayList<>() : m_uids;
		}

		public ZenlatroUID GetFirstUID()
		{
			return IsUIDList() ? m_uids.get(0) : null;
		}

		public Point GetPos()
		{
			return m_pos;
		}

		public void SetPos(Point pos)
		{
			m_pos = pos;
		}
	}

	public DragAndDropControl()
	{
	}

	public DragAndDropControl(JComponent component)
	{
		InitComponent(component);
	}

	/** Makes the component a drop target handled by this control. */
	public DragAndDropControl InitComponent(JComponent component)
	{
		// The flag true makes the target active at once; it accepts both copy and move.
		new DropTarget(component, DnDConstants.ACTION_COPY_OR_MOVE, new DropTargetListener()
		{
			public void dragEnter(DropTargetDragEvent e)
			{
				Answer(e, OnDragEnter(Typen(e.getCurrentDataFlavorsAsList()), component, e.getLocation(), Action(e.getDropAction())));
			}

			public void dragOver(DropTargetDragEvent e)
			{
				Answer(e, OnDragMove(Typen(e.getCurrentDataFlavorsAsList()), component, e.getLocation(), Action(e.getDropAction())));
			}

			public void dropActionChanged(DropTargetDragEvent e)
			{
				// A change of action through modifier keys is answered by the same hook as moving.
				dragOver(e);
			}

			public void dragExit(DropTargetEvent e)
			{
				OnDragLeave();
			}

			public void drop(DropTargetDropEvent e)
			{
				// The drop is accepted before the data is read, because transfer data may only be
				// fetched after acceptDrop. Whether the drop succeeded is reported afterwards
				// through dropComplete.
				e.acceptDrop(DnDConstants.ACTION_COPY_OR_MOVE);
				DropAction result = OnDrop(Wrap(e.getTransferable(), e.getLocation()), component, e.getLocation(), Action(e.getDropAction()));
				e.dropComplete(result != DropAction.No);
			}
		}, true);
		return this;
	}

	static void Answer(DropTargetDragEvent e, DropAction action)
	{
		if (action == DropAction.No)
			e.rejectDrag();
		else
			e.acceptDrag(action == DropAction.Move ? DnDConstants.ACTION_MOVE : DnDConstants.ACTION_COPY);
	}

	static DropAction Action(int dnd)
	{
		// Anything other than move or none, for example copy-or-move or link, counts as Copy.
		return dnd == DnDConstants.ACTION_MOVE ? DropAction.Move : dnd == DnDConstants.ACTION_NONE ? DropAction.No : DropAction.Copy;
	}

	static Collection<MimeTyp> Typen(List<DataFlavor> flavors)
	{
		EnumSet<MimeTyp> set = EnumSet.noneOf(MimeTyp.class);
		// The lookup uses DataFlavor equality; the set is empty when neither type is offered.
		if (flavors.contains(DataFlavor.javaFileListFlavor))
			set.add(MimeTyp.Files);
		if (flavors.contains(UID_FLAVOR))
			set.add(MimeTyp.ZenlatroUID);
		return set;
	}

	@SuppressWarnings("unchecked")
	static MimeWrapper Wrap(Transferable transferable, Point pos)
	{
		List<File> files = null;
		List<ZenlatroUID> uids = null;
		// A failing read is only printed. A file list read before a failing id read is kept, and
		// the wrapper is still returned. Both lists are copied into new ArrayLists.
		try
		{
			if (transferable.isDataFlavorSupported(DataFlavor.javaFileListFlavor))
				files = new ArrayList<>((List<File>) transferable.getTransferData(DataFlavor.javaFileListFlavor));
			if (transferable.isDataFlavorSupported(UID_FLAVOR))
				uids = new ArrayList<>((List<ZenlatroUID>) transferable.getTransferData(UID_FLAVOR));
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return new MimeWrapper(files, uids, pos);
	}

	/**
	 * The default answer rejects; override it to accept the types you handle.
	 */
	public DropAction OnDragEnter(Collection<MimeTyp> mime_set, JComponent comp, Point pos, DropAction action)
	{
		return DropAction.No;
	}

	public DropAction OnDragMove(Collection<MimeTyp> mime_set, JComponent comp, Point pos, DropAction action)
	{
		return DropAction.No;
	}

	public void OnDragLeave()
	{
	}

	public DropAction OnDrop(MimeWrapper mime_wrapper, JComponent comp, Point pos, DropAction action)
	{
		return DropAction.No;
	}
}
