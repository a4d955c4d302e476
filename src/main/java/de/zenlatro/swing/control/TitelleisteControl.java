package de.zenlatro.swing.control;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import de.zenlatro.core.helper.DTOContentHelper;
import de.zenlatro.core.lambda.ThrowingRunnable;
import de.zenlatro.swing.util.signal.Signal;
import persistent.IObjectInfo;

/**
 * The title bar of a browse widget (Akte, person, folder): the avatar of the responsible user and
 * the title of the shown object, marked with * while it is changed.
 */
public class TitelleisteControl extends JPanel
{
	private static final long serialVersionUID = 1L;
	final JLabel m_avatar = new JLabel(), m_titel = new JLabel();
	final Signal m_avatar_clicked = new Signal();
	private DTOContentHelper m_content_helper;
	private int[] m_flags = { 0 };
	private boolean m_changed = false, m_init = false;

	public TitelleisteControl()
	{
		m_avatar.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		m_avatar.addMouseListener(new java.awt.event.MouseAdapter()
		{
			@Override
			public void mouseClicked(java.awt.event.MouseEvent e)
			{
				m_avatar_clicked.Emit();
			}
		});
	}

	public void SetContentHelper(DTOContentHelper content_helper)
	{
		m_content_helper = content_helper;
		content_helper.ConnectUpdateBrowse(() -> {
			m_changed = false;
			Update();
		});
		// The shown object itself changed (new Aktenzeichen, name ...), also by the save of its page: a saved object is no longer
		// marked as changed.
		content_helper.ConnectCallbackDTO(() -> {
			IObjectInfo browse = content_helper.GetCurrentBrowse();
			m_changed = browse != null && browse.GetDatenBool(1935);
			Update();
		});
	}

	/** Puts avatar and title into the bar's first cell. */
	public void InitTitelLeiste(JComponent widget)
	{
		if (m_init)
			return;
		m_init = true;
		JPanel panel = new JPanel(new BorderLayout(6, 0));
		panel.setOpaque(false);
		m_titel.setFont(m_titel.getFont().deriveFont(Font.BOLD, m_titel.getFont().getSize2D() + 2f));
		panel.add(m_avatar, BorderLayout.WEST);
		panel.add(m_titel, BorderLayout.CENTER);
		add(panel, getLayout() instanceof net.miginfocom.swing.MigLayout ? "cell 0 0" : BorderLayout.CENTER, 0);
		revalidate();
	}

	public void SetAkte()
	{
		m_flags = new int[] { 18400, 18436 };
		Update();
	}

	public void SetPerson()
	{
		m_flags = new int[] { 22601 };
		Update();
	}

	public void SetOrdner()
	{
		m_flags = new int[] { 18436 };
		Update();
	}

	/** Marks the shown object as changed. */
	public void SetChanged()
	{
		m_changed = true;
		Update();
	}

	void Update()
	{
		IObjectInfo browse = m_content_helper == null ? null : m_content_helper.GetCurrentBrowse();
		StringBuilder titel = new StringBuilder();
		if (browse != null)
			for (int flag : m_flags)
			{
				String text = browse.GetItemText(flag);
				if (text != null && !text.isBlank())
					titel.append(titel.length() > 0 ? " – " : "").append(text.trim());
			}
		m_titel.setText(titel + (m_changed ? " *" : ""));
	}

	public void InitAnwender()
	{
		Update();
	}

	/** The avatar stays: the widget rebuilds it only for another Hauptbearbeiter (AkteWidget.ReadAvatar). */
	public void ExitAnwender()
	{
		m_changed = false;
		m_titel.setText("");
	}

	public void ClearAll()
	{
		m_changed = false;
		m_titel.setText("");
		ClearAvatar();
	}

	public void SetEnabled(boolean enabled)
	{
		m_titel.setEnabled(enabled);
		m_avatar.setEnabled(enabled);
	}

	public void SetTooltip(String tooltip)
	{
		m_avatar.setToolTipText(tooltip == null || tooltip.isEmpty() ? null : tooltip);
	}

	public void SetAvatar(BufferedImage avatar)
	{
		m_avatar.setIcon(avatar == null ? null : new ImageIcon(avatar));
	}

	public void ClearAvatar()
	{
		m_avatar.setIcon(null);
	}

	/** The slot called by a click on the avatar; null for none. */
	public void SetAvatarClickCall(ThrowingRunnable call)
	{
		m_avatar_clicked.DisconnectAll();
		if (call != null)
			m_avatar_clicked.Connect(call);
	}
}
