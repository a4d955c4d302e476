/*
 * Base class for the license wizards. It owns the contract-data page and wraps that page's key
 * button, license-agreement button and license panel so subclasses can place them. InitDialog
 * connects the two buttons to handlers by method name, so each subclass calls super.InitDialog()
 * from its own InitDialog.
 */
package de.zenlatro.gui.update;

import de.zenlatro.gui.verwaltung.LizenzVerwaltung;
import de.zenlatro.gui.verwaltung.MietVerwaltung;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.ComponentControl;
import de.zenlatro.swing.widget.SwingMessageDialog;
import de.zenlatro.swing.widget.base.SwingMyWizard;

public abstract class AbstractLizenzWizard extends SwingMyWizard
{
   private static final long serialVersionUID = 1L;

   protected LizenzVertragsdatenPage m_vertragsdaten_page = new LizenzVertragsdatenPage();

   protected ButtonControl m_key_button = new ButtonControl(m_vertragsdaten_page.fm_KeyButton);
   protected ButtonControl m_lizenz_button = new ButtonControl(m_vertragsdaten_page.fm_LizenzButton);

   protected ComponentControl m_lizenz_panel = new ComponentControl(m_vertragsdaten_page.fm_LizenzPanel);

   public AbstractLizenzWizard()
   {
   }

   public void InitDialog()
   {
      m_lizenz_button.ConnectClicked(this, "OnLizenzVereinbarung");
      m_key_button.ConnectClicked(this, "OnLizenzKey");
   }

   public AbstractLizenzWizard(boolean no_parent)
   {
      super(true);
   }

   public void OnLizenzVereinbarung()
   {
      MietVerwaltung.LizenzvertragDrucken();
   }

   public void OnLizenzKey()
   {
      // If the key is entered successfully, reject() closes the wizard and the remaining pages are
      // skipped. If entry fails, the wizard stays open.
      boolean erfolg = LizenzVerwaltung.LizenzkeyEingeben();
      if(erfolg)
         reject();
   }

   public void OnLizenzServer()
   {
      SwingMessageDialog.Do("test lizenzserver", "test");
   }
}
