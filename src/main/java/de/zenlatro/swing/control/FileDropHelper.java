/*
 * Prepares a component as the source of a single-file drag. Start installs a transfer handler that
 * offers the file as a copy, with an optional icon drawn into a 32 by 32 image as the drag
 * picture. It also adds a mouse-motion listener that starts the export on the first drag.
 */
package de.zenlatro.swing.control;

import java.awt.datatransfer.Transferable;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.TransferHandler;

import de.zenlatro.core.persistent.hilfsklassen.ZenlatroIcon;

/** Lets the user drag a file out of a component: Start arms it, the next mouse drag starts it. */
public class FileDropHelper
{
	final JComponent m_component;
	final File m_file;
	private String m_image;

	public FileDropHelper(JComponent component, File file)
	{
		m_component = component;
		m_file = file;
	}

	public FileDropHelper SetDragImage(String image)
	{
		m_image = image;
		return this;
	}

	public void Start()
	{
		TransferHandler handler = new TransferHandler()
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
				// With no ids and no text, the transferable offers only the file list flavor.
				return FileTransferControl.Files(List.of(m_file), null, null);
			}
		};
		if (m_image != null)
		{
			ZenlatroIcon icon = new ZenlatroIcon(m_image).SetPresentationSize(32);
			BufferedImage image = new BufferedImage(32, 32, BufferedImage.TYPE_INT_ARGB);
			icon.paintIcon(m_component, image.getGraphics(), 0, 0);
			handler.setDragImage(image);
		}
		m_component.setTransferHandler(handler);
		m_component.addMouseMotionListener(new MouseMotionAdapter()
		{
			@Override
			public void mouseDragged(MouseEvent e)
			{
				// The listener removes itself first, so each Start yields at most one drag; a
				// later drag needs another Start.
				m_component.removeMouseMotionListener(this);
				handler.exportAsDrag(m_component, e, TransferHandler.COPY);
			}
		});
	}

}
