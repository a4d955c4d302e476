/*
 * Page for a customer who has already bought the product. It takes a customer number and an
 * optional dealer, validates them and fills the purchased-activation request. The callback text
 * shows the service hotline in place of [RUFNUMMER].
 */
package de.zenlatro.gui.update;

import de.zenlatro.core.helper.KundenHelper;
import de.zenlatro.gui.verwaltung.LizenzVerwaltung;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.update.param.RequestParam;
import de.zenlatro.jpa.verwaltung.LizenzVerwaltungCore;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.control.TextEditControl;
import de.zenlatro.swing.widget.util.NextInfo;

public class LizenzProbeGekauftPageE1_2 extends Ui_LizenzProbeGekauftPage
{
   private static final long serialVersionUID = 1L;

   public TextEditControl m_kundennummer_edit = new TextEditControl(fm_KundennummerEdit);
   public TextEditControl m_haendler_edit = new TextEditControl(fm_HaendlerEdit);

   public LabelControl m_rueckruf_label = new LabelControl(fm_RueckfrageLabel);

   public LizenzProbeGekauftPageE1_2()
   {
      InitPage();
   }

   private void InitPage()
   {
      // Both fields call OnPageChanged() on each edit. The dealer field matters because it decides
      // whether the customer number is required.
      m_kundennummer_edit.ConnectTextEdited(this, "OnPageChanged()");
      m_haendler_edit.ConnectTextEdited(this, "OnPageChanged()");

      m_kundennummer_edit.SetText(Network.GetClientManager().GetAktenVerwaltung().GetDatenText(218));

      m_rueckruf_label.ReplaceText("[RUFNUMMER]", LizenzVerwaltung.GetServiceHotline());
   }

   @Override
   public void GetNextInfo(NextInfo nextinfo)
   {
      String kundennummer = m_kundennummer_edit.GetText().trim();
      // The hint is reset to mandatory on every check and switched to optional only when a dealer
      // is entered.
      m_kundennummer_edit.SetInfoText("Kundennummer (Pflichtfeld)");

      // With a dealer, the customer number is not checked at all, so a dealer plus the number
      // "abc" passes. Without a dealer, an empty number fails, and a non-empty number must pass
      // either the Zenlatro or the Haufe format check.
      if(!m_haendler_edit.GetText().trim().isEmpty())
      {
         m_kundennummer_edit.SetInfoText("Kundennummer (optional)");
      }
      else if(kundennummer.isEmpty())
      {
         nextinfo.AddInvalidComponent(m_kundennummer_edit.GetComponent(), "Bitte geben Sie die Kundennummer ein");
      }
      else if(!kundennummer.isEmpty() && !KundenHelper.CheckKundennummerZenlatro(kundennummer) && !KundenHelper.CheckKundennummerHaufe(kundennummer))
      {
         nextinfo.AddInvalidComponent(m_kundennummer_edit.GetComponent(), "Bitte geben Sie eine valide Kundennummer ein");
      }
   }

   // ------------------------------------------------------------------------

   public void GetRequestParam(RequestParam param)
   {
      param.m_request = "A1_REQUEST_LIZENZ_GEKAUFT_FREISCHALTEN";
      param.m_kundennummer = m_kundennummer_edit.GetText().trim();
      // The Haufe flag is derived from the entered customer number.
      param.m_haufe = LizenzVerwaltungCore.IsHaufe(param.m_kundennummer);
      param.m_haendler = m_haendler_edit.GetText().trim();
   }

   @Override
   public String GetTitel()
   {
      return "";
   }
}
