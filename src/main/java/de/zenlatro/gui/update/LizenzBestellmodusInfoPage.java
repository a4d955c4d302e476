/*
 * Info page that shows an HTML notice about the ordering mode and offers a continue button. The
 * owning wizard calls one of the two setters to pick the in-time or the expired text, and connects
 * the button through ConnectInfoClicked.
 */
package de.zenlatro.gui.update;

import de.zenlatro.core.helper.FileHelper;
import de.zenlatro.jpa.verwaltung.LizenzVerwaltungCore;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.LabelControl;

public class LizenzBestellmodusInfoPage extends Ui_BestellmodusInfoPage
{
   private static final long serialVersionUID = 1L;

   ButtonControl m_info_button = new ButtonControl(fm_WeiterButton);

   LabelControl m_hinweis_label = new LabelControl(fm_HInweisLabel);

   public LizenzBestellmodusInfoPage()
   {
   }

   public void SetBestellmodusInTime()
   {
      String hinweistext = FileHelper.ReadFileText("classpath:text/lizenz_bestellmodus_ok.html");
      // Every literal [HOTLINE] in the template is replaced with the service hotline before the
      // text is shown.
      hinweistext = hinweistext.replace("[HOTLINE]", LizenzVerwaltungCore.GetServiceHotline());
      m_hinweis_label.SetText(hinweistext);
   }

   public void SetBestellmodusAbgelaufen()
   {
      String hinweistext = FileHelper.ReadFileText("classpath:text/lizenz_bestellmodus_abgelaufen.html");
      // Same placeholder substitution as the in-time variant; only the template file differs.
      hinweistext = hinweistext.replace("[HOTLINE]", LizenzVerwaltungCore.GetServiceHotline());
      m_hinweis_label.SetText(hinweistext);
   }

   // ------------------------------------------------------------------------

   public void ConnectInfoClicked(Object receiver, String slot)
   {
      m_info_button.ConnectClicked(receiver, slot);
   }

   @Override
   public String GetTitel()
   {
      return "";
   }
}
