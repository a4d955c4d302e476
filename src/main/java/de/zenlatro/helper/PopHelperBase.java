package de.zenlatro.helper;

import de.zenlatro.swing.components.MessagePopup;

import javax.swing.JComponent;

/*
 * Zustand des einen Popups im Arbeitsbereich: es ist immer höchstens ein Popup offen.
 */
public class PopHelperBase
{
	protected static MessagePopup m_message_popup = null;
	private static MessagePopup m_vorlage_popup = null;

	public static boolean IsPopup()
	{
		return m_message_popup != null;
	}

	/*
	 * Merkt sich das angezeigte Popup; ein anderes noch offenes wird geschlossen.
	 */
	public static void SetPopup(MessagePopup popup)
	{
		if (m_message_popup != popup)
			ClosePopup();
		m_message_popup = popup;
	}

	/*
	 * Schließt das offene Popup; seine Schließen-Aufrufe laufen dabei.
	 */
	public static void ClosePopup()
	{
		MessagePopup popup = m_message_popup;
		m_message_popup = null;
		if (popup != null)
			popup.setVisible(false);
	}

	/*
	 * Ein Popup wurde geschlossen. Ein inzwischen neu angezeigtes Popup bleibt gemerkt.
	 */
	public static void OnPopupClosed()
	{
		if (m_message_popup != null && !m_message_popup.isVisible())
			m_message_popup = null;
	}

	public static void CheckPopupClosed()
	{
		ClosePopup();
	}

	/*
	 * Merkt sich Ort und Form des offenen Popups für CopyCurrentPopup.
	 */
	public static void GetCurrentMessagePopupParams()
	{
		m_vorlage_popup = m_message_popup;
	}

	/*
	 * Neues Popup mit anderem Inhalt an Ort und in Form des gemerkten Popups.
	 */
	public static MessagePopup CopyCurrentPopup(JComponent popup)
	{
		if (m_vorlage_popup == null)
			return new MessagePopup(null, popup, MessagePopup.Modus.Regular);
		return m_vorlage_popup.CopyFor(popup);
	}
}
