package de.zenlatro.jpa.helper;

import java.io.File;

import de.zenlatro.config.local.LogHelper;
import de.zenlatro.core.helper.ClipboardHelper;
import de.zenlatro.core.helper.ZenlatroDesktopHelper;
import de.zenlatro.core.signal.SignalCore;
import de.zenlatro.core.verwaltung.UserInterfaceCore;
import de.zenlatro.office.OfficeInfo;

/**
 * Edits one file in the office program: LibreOffice's soffice (OfficeInfo.GetSoffice) is started
 * on the file and watched, so its end is reported to the ConnectClosed slot; without one the desktop's
 * program opens the file. The office program saves into the file itself; changes are seen on the file.
 */
public class DocInterfaceHelper
{
	private String m_file = "";
	private Process m_process = null;
	private boolean m_open = false;
	private long m_start_modified = 0, m_start_length = 0;
	private Object m_closed_receiver = null;
	private String m_closed_slot = null;

	public DocInterfaceHelper()
	{
	}

	public DocInterfaceHelper(String file)
	{
		m_file = file;
	}

	public void SetFile(String file)
	{
		m_file = file;
	}

	public void ConnectClosed(Object receiver, String slot)
	{
		m_closed_receiver = receiver;
		m_closed_slot = slot;
	}

	public void StartDocument()
	{
		File file = new File(m_file);
		m_start_modified = file.lastModified();
		m_start_length = file.length();
		try
		{
			String office = OfficeInfo.GetSoffice();
			if (office != null)
			{
				m_process = new ProcessBuilder(office, "--nologo", "--norestore", file.getAbsolutePath()).start();
				m_process.onExit().thenRun(() -> UserInterfaceCore.RunInGuiThread(this::OnClosed));
			}
			else
				ZenlatroDesktopHelper.Open(file);
			m_open = true;
		}
		catch (Exception e)
		{
			LogHelper.Error(e);
			UserInterfaceCore.DoError(e);
		}
	}

	void OnClosed()
	{
		if (m_open == false)
			return;
		m_open = false;
		m_process = null;
		if (m_closed_receiver != null)
			SignalCore.Invoke(m_closed_receiver, m_closed_slot, new Class<?>[0]);
	}

	public void ShowDocument()
	{
		if (m_process == null && IsOpen())
			StartDocument();
	}

	public boolean IsOpen()
	{
		return m_open && (m_process == null || m_process.isAlive());
	}

	/** True when the document was closed in the office program already. */
	public boolean ShouldBeClosed()
	{
		return IsOpen() == false;
	}

	/** The text cannot be typed into a foreign program: it is put on the clipboard to be pasted there. */
	public void InsertText(String text)
	{
		ClipboardHelper.SetText(text);
	}

	/** The office program saves into the file itself. */
	public void SaveDocument()
	{
	}

	/** Stops watching the document; the office program is left to the user, as it may hold unsaved changes. */
	public void CloseDocument()
	{
		m_open = false;
		m_process = null;
	}

	/** True when the office program saved the file since it was opened. */
	public boolean IsModified()
	{
		return IsFileModified();
	}

	public boolean IsFileModified()
	{
		File file = new File(m_file);
		return file.lastModified() != m_start_modified || file.length() != m_start_length;
	}
}
