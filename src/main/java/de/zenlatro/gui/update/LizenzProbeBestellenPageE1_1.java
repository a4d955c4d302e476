/*
 * Order form that collects the edition, the number of workstations and the customer number, and
 * writes them into a RequestParam for the order-activation request.
 */
package de.zenlatro.gui.update;

import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.update.param.RequestParam;
import de.zenlatro.jpa.verwaltung.LizenzVerwaltungCore;
import de.zenlatro.swing.control.ComboControl;
import de.zenlatro.swing.control.TextEditControl;
import de.zenlatro.swing.control.XIntegerSpinnerControl;

public class LizenzProbeBestellenPageE1_1 extends Ui_LizenzProbeBestellenPageE1_1
{
   private static final long serialVersionUID = 1L;

   ComboControl m_ausbaustufe_combo = new ComboControl(fm_AusbaustufeCombo);
   XIntegerSpinnerControl m_arbeitsplatz_spin = new XIntegerSpinnerControl(fm_ClientCountSpin);
   TextEditControl m_kundennummer_edit = new TextEditControl(fm_KundennummerEdit);

   public LizenzProbeBestellenPageE1_1()
   {
      InitPage();
   }

   private void InitPage()
   {
      // Flags 0 and 10 map to the two editions. Flag 0 is selected and the combo is disabled, so
      // the request carries edition 0.
      m_ausbaustufe_combo.AppendFlag(0L, "Standard-Version");
      m_ausbaustufe_combo.AppendFlag(10L, "Start-Version");
      m_ausbaustufe_combo.SetCurrentFlag(0L);
      m_ausbaustufe_combo.SetEnabled(false);

      // Workstations range from 1 to 100 and start at 1.
      m_arbeitsplatz_spin.SetRange(1, 100);
      m_arbeitsplatz_spin.SetCurrentValue(1);
      // The customer number field is prefilled from stored data field 218.
      m_kundennummer_edit.SetText(Network.GetClientManager().GetAktenVerwaltung().GetDatenText(218));
   }

   // ------------------------------------------------------------------------

   public void GetRequestParam(RequestParam param)
   {
      param.m_request = "A1_REQUEST_LIZENZ_BESTELLUNG_FREISCHALTEN";
      param.m_kundennummer = m_kundennummer_edit.GetText().trim();
      param.m_db_client_count = (Integer) m_arbeitsplatz_spin.GetCurrentValue();
      // The long flag is narrowed to int, so the fixed flag 0 stores 0. The dealer is always empty
      // here, and the Haufe flag comes from IsHaufe() with no argument rather than from the typed
      // customer number.
      param.m_db_lizenz_ausbaustufe = (int) m_ausbaustufe_combo.GetCurrentFlag();
      param.m_haendler = "";
      param.m_haufe = LizenzVerwaltungCore.IsHaufe();
   }

   @Override
   public String GetTitel()
   {
      return "";
   }
}
