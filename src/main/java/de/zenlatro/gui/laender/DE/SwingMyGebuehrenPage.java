/*
 * Base for fee pages that each run in their own SwingMyDialog and may show a PKH checkbox in the
 * dialog's right panel. SetPkhFähig must be called before Exec, because Exec adds the checkbox
 * only if it is visible at that moment.
 */
package de.zenlatro.gui.laender.DE;

import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.swing.control.CheckBoxControl;
import de.zenlatro.swing.widget.base.SwingMyDialog;
import de.zenlatro.swing.widget.base.SwingMyPage;
import de.zenlatro.swing.widget.base.SwingMyWizard;

import javax.swing.JCheckBox;

public abstract class SwingMyGebuehrenPage extends SwingMyPage
{
  protected JCheckBox m_pkhbox = new JCheckBox("PKH");
  protected CheckBoxControl m_pkhCheck = new CheckBoxControl(m_pkhbox);
  protected SwingMyDialog m_dialog = new SwingMyDialog();
  protected String m_titel = "";
  
  public
      SwingMyGebuehrenPage()
  {
  }
  @Override
  public SwingMyWizard.ReturnCode Exec()
  {
    m_dialog.AddPage(this);
    // If the box is hidden here, it is never added, even if it is shown later.
    if (m_pkhbox.isVisible()) {
      m_dialog.AddRightPanelComponent(m_pkhbox);
      m_pkhbox.setOpaque(false);
      m_pkhbox.setDoubleBuffered(true);
    }
    return m_dialog.Exec();
  }
  public void Dispose()
  {
    m_dialog.dispose();
  }
  public void SetPkhFähig(boolean is_pkh)
  {
    if (is_pkh) {
      m_pkhCheck.SetVisible(is_pkh);
      m_pkhCheck.SetEnabled(is_pkh);
    }
    else {
      // Turning PKH off also clears the check, so a stale selection cannot remain behind a hidden
      // box.
      m_pkhCheck.SetVisible(is_pkh);
      m_pkhCheck.SetChecked(false);
      m_pkhCheck.SetEnabled(false);
    }
  }
  public void SetNummer(String nummer)
  {
    // Appends " VV RVG" when the text is longer than three characters and starts with two digits:
    // "3100" becomes "3100 VV RVG", while "310" stays unchanged.
    if (nummer != null && nummer.length() > 3 && nummer.substring(0,2).matches("\\d\\d")) {
      nummer += " VV RVG";
    }
    m_dialog.SetFrameTitel(nummer);
  }
  public void SetTitel(String titel)
  {
    // Limits the stored title to 50 characters.
    m_titel = StringHelper.TextBegrenzen(titel,50);
  }
  @Override
  public String GetTitel()
  {
    return m_titel;
  }
  @Override
  public void OnPageActivate()
  {
    super.OnPageActivate();
    // Refreshes the page state each time the page becomes active.
    OnPageChanged();
  }
}
