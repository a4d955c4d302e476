/*
 * Composes a short message to one colleague or to all colleagues. The recipient combo holds a flag
 * entry "Alle Mitarbeiter" followed by every user except the logged-in one. Send and Print are
 * enabled only while the content is non-blank. Printing fills HTML_VIEW with category, date,
 * title, content and sender. After the dialog is accepted, the caller reads the recipients through
 * GetEmpfängerUidList and the HTML-ready text through GetMessage.
 */
package de.zenlatro.gui.fenster;

import de.zenlatro.core.helper.ListHelper;
import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.core.param.PreviewMode;
import de.zenlatro.jpa.helper.ObjectInfoHelper;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.ComboControl;
import de.zenlatro.swing.control.MultiLineControl;
import de.zenlatro.swing.helper.SwingHilfe;
import de.zenlatro.swing.widget.PrintDialog;

import java.util.List;

import persistent.IObjectInfo;

public class NachrichtDialog extends Ui_NachrichtDialog {
	
	private static final long serialVersionUID = 1L;

	/**
	 * Five %s placeholders in this order: category, date, title, content, sender; the doubled %%
	 * yields a literal "100%" after String.format.
	 */
	public static final String HTML_VIEW =
			"<html><body style=\"margin:12px;\"><table cellspacing=0 cellpadding=0 width=100%%><tr>"
			+ "<td>%s</td>"
			+ "<td align=right >%s</td></tr></table>"
			+ "<p style=\"margin-top:6px;\"><b>%s</b></p><hr/>"
			+ "<p>%s</p>"
			+ "<p style=\"margin-top:3px;\"><i><font color=#606060> von: %s</font></i></p>"
			+ "</body></html>";
	
	private static final long FLAG_ALLE = -123;
	
	SwingHilfe m_hilfe = new SwingHilfe();
	ComboControl m_bearbeiterCombo = new ComboControl(fm_BestimmtFuerCombo);
	ButtonControl m_sendenButton = new ButtonControl(fm_SendenButton);
	ButtonControl m_druckenButton = new ButtonControl(fm_DruckenButton);
	ButtonControl m_abbruchButton = new ButtonControl(fm_AbbruchButton);
	ButtonControl m_hilfeButton = new ButtonControl(fm_HilfeButton);
	MultiLineControl m_inhaltEdit = new MultiLineControl(fm_InhaltEdit);
	
	public NachrichtDialog() {
		SetFrameTitel("Nachricht versenden");
		m_bearbeiterCombo.AppendFlag(FLAG_ALLE, "Alle Mitarbeiter");
		m_bearbeiterCombo.AppendObjectList(Network.GetClientManager().GetAlleBearbeiter());
		// The logged-in user is removed, so the combo offers only other users and the flag entry.
		m_bearbeiterCombo.RemoveObject(Network.GetClientManager().GetAnmeldeBearbeiter());
		m_eingabeControl.AddWidget(fm_BestimmtFuerCombo);
		m_eingabeControl.AddWidget(fm_InhaltEdit);
		m_abbruchButton.ConnectClicked(this, "Reject()");
		m_inhaltEdit.ConnectTextEdited(this, "OnInhaltChanged()");
		m_druckenButton.ConnectClicked(this, "OnDruckenClicked()");
		m_sendenButton.ConnectClicked(this, "Accept()");
		m_hilfe.SetHilfeParam("Hilfe zu Nachrichten",
				"Hilfestellung zum Versenden von Nachrichten an andere Mitarbeiter",
				"System.Mitarbeiter.Nachricht.Dialog",
				m_hilfeButton);
		
		// Called once so that both buttons start disabled while the content is still empty.
		OnInhaltChanged();
	}

	 public void OnDruckenClicked() {
		    PrintDialog.SetExportTitel("Nachrichten");
		    String print_text = GetPrintText();
			PrintDialog.PrintText(print_text, PreviewMode.Hinweis);
		  }

		  private String GetPrintText() {

			// Absender
		    String sender = Network.GetClientManager().GetAnmeldeBearbeiter().GetItemText( 17600 );
		    // Typ
		    String kategorie = "allg. Mitteilung";
			// Any choice other than the "Alle Mitarbeiter" flag marks the print as a personal
			// message.
			if (m_bearbeiterCombo.GetCurrentFlag() != FLAG_ALLE)
		       kategorie = "pers. Mitteilung";
			
		    // Datum
		    String datum = StringHelper.datum(MyCalendar.currentDateTime().GetDate());
		    
		    // Titel
			String titel = String.format("Neue Mitteilung von %s", sender);
		    // Inhalt
		    String content = GetMessage();
		    // Absender
		    String vendor = sender;

			// For example, with a single recipient chosen, the header shows "pers. Mitteilung"
			// beside today's date, followed by the title "Neue Mitteilung von " plus the sender's
			// name and then the content.
			return String.format(HTML_VIEW, kategorie, datum, titel, content, vendor);
		  }

	public void OnInhaltChanged() {
		// Whitespace-only content counts as empty, so spaces alone never enable Send or Print.
		if (m_inhaltEdit.GetText().trim().isEmpty()) {
			m_sendenButton.SetEnabled(false);
			m_druckenButton.SetEnabled(false);
		} else {
			m_sendenButton.SetEnabled(true);
			m_druckenButton.SetEnabled(true);
		}
	}

	@Override
	public String GetTitel() {
		return null;
	}
	
	/**
	 * With the flag selected, the UIDs of all users from GetAlleBearbeiter(false, false) are
	 * returned; otherwise the result is a one-element list holding the selected user's UID.
	 */
	public List<ZenlatroUID> GetEmpfängerUidList() {
		if (m_bearbeiterCombo.GetCurrentFlag() == FLAG_ALLE) {			
			List<IObjectInfo> user_list = Network.GetClientManager().GetAlleBearbeiter(false, false);
			return ObjectInfoHelper.ConvertToUIDList(user_list);
		}			
		return ListHelper.GetList(m_bearbeiterCombo.GetCurrentObject().GetZenlatroUID());
	}
	
	public String GetMessage() {

		// Trims the text and turns each "\n" into "<br>" for HTML display; "Hallo\nbis morgen"
		// becomes "Hallo<br>bis morgen".
		return m_inhaltEdit.GetText().trim().replace("\n", "<br>");
	}
}
