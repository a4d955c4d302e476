package de.zenlatro.swing.control;

import java.io.File;

import javax.swing.JComponent;
import javax.swing.JFileChooser;

import de.zenlatro.swing.util.signal.Signal;

/** A path field: typed or chosen by double click (a directory); a new path calls the changed slots. */
public class XFileControl extends TextEditControl
{
	final Signal m_pfad_changed = new Signal();
	private String m_titel = "";

	public XFileControl(JComponent component)
	{
		super(component);
		ConnectTextEdited(() -> m_pfad_changed.Emit());
		component.addMouseListener(new java.awt.event.MouseAdapter()
		{
			@Override
			public void mouseClicked(java.awt.event.MouseEvent e)
			{
				if (e.getClickCount() == 2 && component.isEnabled())
					Choose();
			}
		});
	}

	private void Choose()
	{
		JFileChooser chooser = new JFileChooser(GetTrimText().isEmpty() ? null : GetPfad());
		chooser.setDialogTitle(m_titel);
		chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		if (chooser.showOpenDialog(m_component) == JFileChooser.APPROVE_OPTION)
		{
			SetPfad(chooser.getSelectedFile());
			m_pfad_changed.Emit();
		}
	}

	/** The field chooses a directory; the text names it in the chooser. */
	public void SetDir(String titel)
	{
		m_titel = titel;
		m_component.setToolTipText(titel);
	}

	public void SetPfad(File pfad)
	{
		SetText(pfad == null ? "" : pfad.getAbsolutePath());
	}

	public File GetPfad()
	{
		return new File(GetTrimText());
	}

	public void ConnectPfadChanged(Object receiver, String slot)
	{
		m_pfad_changed.Connect(receiver, slot);
	}
}
