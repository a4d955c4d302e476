/*
 * Two-page wizard for the ordering mode: an info page, then an overview of the last license
 * request. It starts with the navigation buttons hidden and no toolbar panel. The info page's
 * continue button calls OnWeiterInfo, which advances and shows the buttons and the license panel.
 * Entering the overview fills it from the last request, and going back to the info page restores
 * the starting state.
 */
package de.zenlatro.gui.update;

import de.zenlatro.config.local.Config;
import de.zenlatro.jpa.update.LizenzUpdateHelper;
import de.zenlatro.jpa.update.param.RequestParam;
import de.zenlatro.swing.helper.SwingBasic;

import java.awt.Dimension;
import java.awt.EventQueue;

import persistent.hilfsklassen.PlzInfo;

public class LizenzBestellmodusWizardB2 extends AbstractLizenzWizard
{
   private static final long serialVersionUID = 1L;

   public static void main(String[] args) throws Exception
   {
      // Postal-code data and the look are set up before the wizard is built on the Swing event
      // thread.
      PlzInfo.InitPlz();
      SwingBasic.Init();
      SwingBasic.SetZenlatroStyle();
      EventQueue.invokeLater(new Runnable()
      {
         @Override
         public void run()
         {
            LizenzBestellmodusWizardB2 wizard = new LizenzBestellmodusWizardB2();
            wizard.Exec();
         }
      });
   }

   LizenzBestellmodusInfoPage m_bestellmodus_info_page = new LizenzBestellmodusInfoPage();
   LizenzUebersichtPage m_lizenz_uebersicht_page = new LizenzUebersichtPage();

   public LizenzBestellmodusWizardB2()
   {
      InitDialog();
      setPreferredSize(GetDimension());
   }

   public Dimension GetDimension()
   {
      // On Mac the dialog is 50 pixels shorter: 550x450 instead of 550x500.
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

      AddPage(m_bestellmodus_info_page, "Info");
      AddPage(m_lizenz_uebersicht_page, "Auswahl");

      SetAnfangszustand();

      // Page Events

      m_bestellmodus_info_page.ConnectInfoClicked(this, "OnWeiterInfo()");

      HideButtons();
      HideProgressbar();

      GetCancelButton().SetText("Schließen");
      GetNextButton().SetVisible(false);
      GetBackButton().SetVisible(false);
   }

   private void SetAnfangszustand()
   {
      HideButtons();
      RemoveToolbarComponent();
   }

   public void OnWeiterInfo()
   {
      next();
      ShowButtons();
      SetToolbarComponent(m_lizenz_panel.GetComponent());
      // Hides the license-agreement button inside the panel just placed in the toolbar.
      m_lizenz_button.SetVisible(false);
   }

   @Override
   protected void back()
   {
      super.back();
      if(currentPage() == m_bestellmodus_info_page)
         SetAnfangszustand();
   }

   @Override
   protected void next()
   {
      super.next();
      // The check runs after super.next(), so currentPage() is already the page just entered.
      if(currentPage() == m_lizenz_uebersicht_page)
         InitUebersichtPage();
   }

   // ------------------------------------------------------------------------

   public void SetBestellmodusInTime()
   {
      m_bestellmodus_info_page.SetBestellmodusInTime();
   }

   public void SetBestellmodusAbgelaufen()
   {
      m_bestellmodus_info_page.SetBestellmodusAbgelaufen();
   }

   // ------------------------------------------------------------------------

   private void InitUebersichtPage()
   {
      RequestParam request = LizenzUpdateHelper.GetLastRequest();
      // The privacy notice is hidden in this flow, while the change-request wizard shows it.
      m_lizenz_uebersicht_page.SetRequest(request);
      m_lizenz_uebersicht_page.SetDatenschutzVisible(false);
   }
}
