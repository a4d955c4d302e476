/*
 * Shows the status of the message-broker services as HTML, with buttons to close the page, refresh
 * it and print it. OnReadMessageInfo clears the collected text, shows a placeholder, and asks
 * MessageServiceHelper for status with OnServiceStatus as the callback. Each callback appends its
 * status HTML to m_print_text and shows the whole text again. OnPrint prints whatever has been
 * collected so far.
 */
package de.zenlatro.gui.fenster.info;

import de.zenlatro.core.param.PreviewMode;
import de.zenlatro.jpa.document.param.XStatusParam;
import de.zenlatro.jpa.jms.MessageServiceHelper;
import de.zenlatro.swing.control.ButtonBarControl;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.helper.WidgetHelper;
import de.zenlatro.swing.widget.PrintDialog;
import de.zenlatro.swing.widget.SwingMessageDialog;

import javax.swing.JButton;

public class MessageServiceInfoPage extends Ui_MessageServiceInfoPage {

	ButtonControl m_ende_button = new ButtonControl(fm_EndeButton);
	ButtonControl m_actual_button = new ButtonControl(fm_ActualButton);
	ButtonControl m_print_button = new ButtonControl(fm_PrintLink);

	String m_print_text = "";

	public MessageServiceInfoPage() {
		SetFrameTitel("Message Services");

		m_ende_button.ConnectClicked(this, "Accept()");
		m_ende_button.SetText("Schließen");
		m_actual_button.ConnectClicked(this, "OnReadMessageInfo()");
		m_print_button.ConnectClicked(this, "OnPrint()");

		// Enter triggers the close button, which is wired to Accept.
		getRootPane().setDefaultButton((JButton) m_ende_button.GetComponent());
		m_ende_button.SetPaintModus(ButtonBarControl.PaintModus.Textured);
		m_actual_button.SetPaintModus(ButtonBarControl.PaintModus.Textured);
		m_ende_button.SetFocus();
	}

	/**
	 * When true, refresh is enabled and toolbar column 7 is kept at its size without growing. When
	 * false, refresh is disabled and column 7 is hidden.
	 */
	public void SetZurückButton(boolean zurück) {
		if (zurück) {
			m_actual_button.SetEnabled(true);
			m_ende_button.SetText("Beenden");
			WidgetHelper.SetNoGrowLayoutSpalte(fm_ToolbarPanel, 7);
		} else {
			m_actual_button.SetEnabled(false);
			m_ende_button.SetText("Schließen");
			WidgetHelper.SetHideLayoutSpalte(fm_ToolbarPanel, 7);
		}
	}

	public void OnPrint() {
		PrintDialog.SetExportTitel("Messages");
		PrintDialog.PrintText(m_print_text, PreviewMode.Hinweis);
	}

	public void OnReadMessageInfo() {
		// Clearing the text first keeps a repeated refresh from appending to the previous results.
		m_print_text = "";
		if (!MessageServiceHelper.IsMessageBrokerStarted()) {
			fm_HtmlView.setText("<html><p style=\"text-align:center;margin-top:40px;font-size:1.4em;color:#4060aa\">Kein Message-Broker gefunden</p></html>");
		} else {
			try {
				// The placeholder is shown before the request, so it stays visible if no status
				// callback ever arrives.
				fm_HtmlView.setText("<html><p style=\"text-align:center;margin-top:40px;font-size:1.4em;color:#4060aa\">Keine Services gefunden</p></html>");
				MessageServiceHelper.GetStatus(this, "OnServiceStatus()", XStatusParam.class);
			} catch (Exception e) {
				SwingMessageDialog.Error(e);
			}
		}
	}

	public void OnServiceStatus(XStatusParam status) {
		// Each callback appends one fragment, so with several services the view shows their status
		// texts one after another.
		String status_text = status.GetStatusHtmlText();
		m_print_text += status_text;
		fm_HtmlView.setText(m_print_text);
	}
}
