/*
 * Three-page wizard for changing an existing license: the change request, the contract data, then
 * an overview. The license panel sits in the toolbar from the start, with its agreement button
 * hidden. Entering the overview builds a new RequestParam from the change page and the
 * contract-data page and shows it with the privacy notice visible.
 */
package de.zenlatro.gui.update;

import de.zenlatro.config.local.Config;
import de.zenlatro.jpa.update.LizenzUpdateHelper;
import de.zenlatro.jpa.update.param.RequestParam;
import de.zenlatro.swing.helper.SwingBasic;

import java.awt.Dimension;
import java.awt.EventQueue;

import persistent.hilfsklassen.PlzInfo;

public class LizenzKundeWizardB3 extends AbstractLizenzWizard
{
   private static final long serialVersionUID = 1L;

   public static void main(String[] args) throws Exception
   {
      PlzInfo.InitPlz();
      SwingBasic.Init();
      SwingBasic.SetZenlatroStyle();
      EventQueue.invokeLater(new Runnable()
      {
         @Override
         public void run()
         {
            LizenzKundeWizardB3 wizard = new LizenzKundeWizardB3();
            wizard.Exec();
         }
      });
   }

   LizenzKundeAendernPage m_lizenz_aendern_page = new LizenzKundeAendernPage();
   LizenzUebersichtPage m_lizenz_uebersicht_page = new LizenzUebersichtPage();

   public LizenzKundeWizardB3()
   {
      InitDialog();
      setPreferredSize(GetDimension());
   }

   public Dimension GetDimension()
   {
      // Mac gets a dialog 50 pixels shorter, the same sizes as the ordering-mode wizard.
      if(Config.IsMac())
      {
         return new Dimension(550, 450);
      }
      return new Dimension(550, 500);
   }

   @Override
   public void InitDialog()
   {
      // nötig, damit Buttons verbunden werden
      super.InitDialog();

      SetFrameTitel("Zenlatro Lizenz");

      // Pages are added in navigation order; next() checks for the overview page to build the
      // request.
      AddPage(m_lizenz_aendern_page, "Aendern");
      AddPage(m_vertragsdaten_page, "vertragsdaten");
      AddPage(m_lizenz_uebersicht_page, "info");

      SetAnfangszustand();

      HideProgressbar();
   }

   private void SetAnfangszustand()
   {
      SetToolbarComponent(m_lizenz_panel.GetComponent());
      m_lizenz_button.SetVisible(false);
   }

   public void OnWeiterInfo()
   {
      next();
      ShowButtons();
      SetToolbarComponent(m_lizenz_panel.GetComponent());
      m_key_button.SetVisible(true);
   }

   @Override
   protected void back()
   {
      super.back();
   }

   @Override
   protected void next()
   {
      super.next();
      // The check runs after super.next(), so currentPage() is the page just entered. Each arrival
      // rebuilds the request from the current field values.
      if(currentPage() == m_lizenz_uebersicht_page)
         InitUebersichtPage();
   }

   // ------------------------------------------------------------------------

   private void InitUebersichtPage()
   {
      RequestParam request = GetAenderungRequest();
      m_lizenz_uebersicht_page.SetRequest(request);
      m_lizenz_uebersicht_page.SetDatenschutzVisible(true);
   }

   // ------------------------------------------------------------------------

   public RequestParam GetAenderungRequest()
   {
      // Base request data is filled in first, then the change text and the contract data.
      // CheckLizenzgeber then runs on the complete parameter. A new object is made on each call,
      // so nothing carries over from earlier visits.
      RequestParam param = new RequestParam(RequestParam.RequestType.LICENSE);
      LizenzUpdateHelper.InitRequestData(param);
      m_lizenz_aendern_page.GetRequestParam(param);
      m_vertragsdaten_page.GetRequest(param);
      LizenzUpdateHelper.CheckLizenzgeber(param);
      return param;
   }
}
