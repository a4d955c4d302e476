package de.zenlatro.swing.control;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.TransferHandler;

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
				if (files == null || files.isEmpty())
					return null;
				Icon icon = GetSelectedIcon();
				if (icon != null && icon.getIconWidth() > 0)
				{
					BufferedImage image = new BufferedImage(icon.getIconWidth(), icon.getIconHeight(), BufferedImage.TYPE_INT_ARGB);
					icon.paintIcon(c, image.getGraphics(), 0, 0);
					setDragImage(image);
				}
				return Files(files);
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

	/** A transferable of the files. */
	static Transferable Files(List<File> files)
	{
		return new Transferable()
		{
			public DataFlavor[] getTransferDataFlavors()
			{
				return new DataFlavor[] { DataFlavor.javaFileListFlavor };
			}

			public boolean isDataFlavorSupported(DataFlavor flavor)
			{
				return DataFlavor.javaFileListFlavor.equals(flavor);
			}

			public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException
			{
				if (!isDataFlavorSupported(flavor))
					throw new UnsupportedFlavorException(flavor);
				return files;
			}
		};
	}
}
