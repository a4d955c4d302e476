/*
 * Page where the customer types a free-text change request for the license. It blocks moving on
 * while the text is blank, and writes the request code and the text into a RequestParam.
 */
package de.zenlatro.gui.update;

import de.zenlatro.jpa.update.param.RequestParam;
import de.zenlatro.swing.control.HtmlControl;
import de.zenlatro.swing.widget.util.NextInfo;

public class LizenzKundeAendernPage extends Ui_LizenzAendernPage
{
   private static final long serialVersionUID = 1L;

   public HtmlControl m_anliegen_edit = new HtmlControl(fm_AnliegenEdit);

   public LizenzKundeAendernPage()
   {
      InitPage();
   }

   private void InitPage()
   {
      m_anliegen_edit.ConnectTextEdited(this, "OnPageChanged()");
   }

   @Override
   public void GetNextInfo(NextInfo nextinfo)
   {
      // Whitespace-only text counts as missing: three spaces trim to an empty string and mark the
      // field invalid.
      if(m_anliegen_edit.GetPlainText().trim().isEmpty())
      {
         nextinfo.AddInvalidComponent(m_anliegen_edit.GetComponent(), "Bitte geben Sie Ihren Änderungswunsch ein");
      }
   }

   // ------------------------------------------------------------------------

   public void GetRequestParam(RequestParam param)
   {
      param.m_request = "B3_REQUEST_LIZENZ_AENDERN_ANTRAG";
      param.m_vertrieb_anliegen = m_anliegen_edit.GetPlainText();
   }

   @Override
   public String GetTitel()
   {
      return "";
   }
}
