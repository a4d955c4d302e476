/*
 * Shows a modal-style notice with the beA connection state by wrapping a single
 * BeaConnectionsStatePage in the dialog and colouring the page, content area and button bar in one
 * shared background colour. Callers feed a fresh BeaConnectionStateSummary through SetState and
 * attach their own handler to the relabelled OK button with ConnectZumPostausgang.
 */
package de.zenlatro.gui.postausgang;

import de.zenlatro.jpa.jms.services.bea.BeaConnectionStateSummary;
import de.zenlatro.swing.helper.SwingColorHelper;
import de.zenlatro.swing.helper.WidgetHelper;
import de.zenlatro.swing.widget.base.SwingMyDialog;

public class BeaStateHinweisDialog extends SwingMyDialog
{
  private static final long serialVersionUID = 1L;

  private BeaConnectionsStatePage m_connection_page;


  public BeaStateHinweisDialog()
  {
    super();
    InitDailog();
  }

  /**
   * The page is created and its internal update hooked up before it is added, and OnPageChanged
   * runs only after the buttons are relabelled, so the dialog starts on this page with its final
   * labels.
   */
  private void InitDailog()
  {
    HideToolbar();
    m_connection_page = new BeaConnectionsStatePage();
    m_connection_page.ConnectUpdateIntern();
    
    SetFrameTitel("beA-Service");
    AddPage(m_connection_page);

    m_ok_button.SetText("Zum Postausgang");
    m_cancel_button.SetText("Schließen");

    OnPageChanged(m_connection_page);

    m_connection_page.setBackground(SwingColorHelper.TITLE_TOOL_CONTENT_COLOR);
    m_connection_page.setOpaque(true);
    fm_ContentPanel.setOpaque(true);
    fm_ButtonBarPanek.setOpaque(true);
    fm_ButtonBarPanek.setBackground(SwingColorHelper.TITLE_TOOL_CONTENT_COLOR);
    fm_ContentPanel.setBackground(SwingColorHelper.TITLE_TOOL_CONTENT_COLOR);
    WidgetHelper.SetBackground(m_connection_page.fm_ScrollPane, SwingColorHelper.TITLE_TOOL_CONTENT_COLOR);
    
    // Gives the cancel button the client property "JComponent.toolbar" with the value "true".
    fm_cancelButton.putClientProperty("JComponent.toolbar", "true");
  }




  public void SetState(BeaConnectionStateSummary state_summary)
  {
    // Passes the summary on to the page, then repaints the whole dialog so the new state shows at
    // once.
    m_connection_page.SetBeaConnectionState(state_summary);
    repaint();
  }

  public void ConnectZumPostausgang(Object receiver, String slot)
  {
    // Clicks on the OK button are routed to the method named by slot on receiver; this dialog does
    // not decide what the button does.
    m_ok_button.ConnectClicked(receiver, slot);
  }

}
