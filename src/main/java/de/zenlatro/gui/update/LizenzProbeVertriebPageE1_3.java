/*
 * Page for contacting sales about the trial. It is prefilled with the sales contact, the stored
 * customer number and a default request to extend the trial by four weeks. It validates the
 * request text and the customer number, then fills the sales request.
 */
package de.zenlatro.gui.update;

import de.zenlatro.core.helper.KundenHelper;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.update.param.RequestParam;
import de.zenlatro.swing.control.HtmlControl;
import de.zenlatro.swing.control.TextEditControl;
import de.zenlatro.swing.widget.util.NextInfo;

public class LizenzProbeVertriebPageE1_3 extends Ui_LizenzProbeVertriebPage
{
   private static final long serialVersionUID = 1L;

   public HtmlControl m_anliegen_edit = new HtmlControl(fm_AnliegenEdit);
   public TextEditControl m_kundennummer_edit = new TextEditControl(fm_KundennummerEdit);
   public TextEditControl m_mitarbeiter_edit = new TextEditControl(fm_MitarbeiterEdit);

   public LizenzProbeVertriebPageE1_3()
   {
      InitPage();
   }

   private void InitPage()
   {
      // The contact field gets no edit hook, and GetNextInfo does not check it.
      m_anliegen_edit.ConnectTextEdited(this, "OnPageChanged()");
      m_kundennummer_edit.ConnectTextEdited(this, "OnPageChanged()");

      // The contact name comes from the stored A1_RESPONSE_VERTRIEB_MITARBEITER parameter; an
      // empty value leaves the field as it was.
      String vertriebsmitarbeiter = Network.GetClientManager().GetKanzleiDaten().GetParamText("A1_RESPONSE_VERTRIEB_MITARBEITER");
      if(!vertriebsmitarbeiter.isEmpty())
      {
         m_mitarbeiter_edit.SetText(vertriebsmitarbeiter);
      }
      m_kundennummer_edit.SetText(Network.GetClientManager().GetAktenVerwaltung().GetDatenText(218));
      m_anliegen_edit.SetText("Ich bitte um eine Verlängerung des Testzeitraums um 4 Wochen. ");
   }

   @Override
   public void GetNextInfo(NextInfo nextinfo)
   {
      // The two checks run independently, so a blank request and a bad number are reported
      // together.
      if(m_anliegen_edit.GetPlainText().trim().isEmpty())
      {
         nextinfo.AddInvalidComponent(m_anliegen_edit.GetComponent(), "Bitte geben Sie Ihr Anliegen ein");
      }

      String kundennummer = m_kundennummer_edit.GetText().trim();
      // The customer number is optional here: an empty number adds no error, but a non-empty one
      // must pass the Zenlatro or the Haufe check.
      if(!kundennummer.isEmpty() && !KundenHelper.CheckKundennummerZenlatro(kundennummer) && !KundenHelper.CheckKundennummerHaufe(kundennummer))
      {
         nextinfo.AddInvalidComponent(m_kundennummer_edit.GetComponent(), "Bitte geben Sie eine valide Kundennummer ein");
      }
   }

   // ------------------------------------------------------------------------

   public void GetRequestParam(RequestParam param)
   {
      param.m_request = "A1_REQUEST_LIZENZ_VERTRIEB";
      param.m_kundennummer = m_kundennummer_edit.GetText().trim();
      param.m_vertrieb_mitarbeiter = m_mitarbeiter_edit.GetText().trim();
      // The request text goes in as plain text without trimming, unlike the two edit fields.
      param.m_vertrieb_anliegen = m_anliegen_edit.GetPlainText();
   }

   @Override
   public String GetTitel()
   {
      return "";
   }

}
