package de.zenlatro.swing.control;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.TransferHandler;

import de.zenlatro.core.network.helper.ZenlatroUID;

/**
 * Lets the user drag the selected files of tables or trees out of the program; subclasses say which
 * files and which drag icon.
 */
public abstract class FileTransferControl
{
	public FileTransferControl(JComponent... components)
	{
		for (JComponent component : components)
			AddTable(component);
	}

	public abstract List<File> GetSelectedFileList();

	public Icon GetSelectedIcon()
	{
		return null;
	}

	/** Ids of the selected objects, dragged along for drop targets of the program. */
	public List<ZenlatroUID> GetSelectedUIDList()
	{
		return new ArrayList<>();
	}

	/** Text dragged along (e.g. the object described as XML); null for none. */
	public String GetSeletedZenlatroXmlString()
	{
		return null;
	}

	public FileTransferControl AddTable(JComponent component)
	{
		component.setTransferHandler(new TransferHandler()
		{
			private static final long serialVersionUID = 1L;

			@Override
			public int getSourceActions(JComponent c)
			{
				return COPY;
			}

			@Override
			protected Transferable createTransferable(JComponent c)
			{
				List<File> files = GetSelectedFileList();
				if (files == null)
					files = new ArrayList<>();
				if (files.isEmpty() && GetSelectedUIDList().isEmpty())
					return null;
				Icon icon = GetSelectedIcon();
				if (icon != null && icon.getIconWidth() > 0)
				{
					BufferedImage image = new BufferedImage(icon.getIconWidth(), icon.getIconHeight(), BufferedImage.TYPE_INT_ARGB);
					icon.paintIcon(c, image.getGraphics(), 0, 0);
					setDragImage(image);
				}
				return Files(files, GetSelectedUIDList(), GetSeletedZenlatroXmlString());
			}
		});
		try
		{
			component.getClass().getMethod("setDragEnabled", boolean.class).invoke(component, true);
		}
		catch (ReflectiveOperationException e)
		{
		}
		return this;
	}

	/** A transferable of the files, with the object ids and text when given. */
	static Transferable Files(List<File> files, List<ZenlatroUID> uids, String text)
	{
		List<DataFlavor> flavors = new ArrayList<>(List.of(DataFlavor.javaFileListFlavor));
		if (uids != null && !uids.isEmpty())
			flavors.add(DragAndDropControl.UID_FLAVOR);
		if (text != null)
			flavors.add(DataFlavor.stringFlavor);
		return new Transferable()
		{
			public DataFlavor[] getTransferDataFlavors()
			{
				return flavors.toArray(new DataFlavor[0]);
			}

			public boolean isDataFlavorSupported(DataFlavor flavor)
			{
				return flavors.contains(flavor);
			}

			public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException
			{
				if (DataFlavor.javaFileListFlavor.equals(flavor))
					return files;
				if (DragAndDropControl.UID_FLAVOR.equals(flavor) && uids != null)
					return new ArrayList<>(uids);
				if (DataFlavor.stringFlavor.equals(flavor) && text != null)
					return text;
				throw new UnsupportedFlavorException(flavor);
			}
		};
	}
}
