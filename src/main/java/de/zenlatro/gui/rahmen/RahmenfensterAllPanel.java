/*
 * Provides the main frame panel with seven section buttons. Each button has its own click handler
 * and can also be wired to outside receivers. A click measures the button's position relative to
 * the window and passes that rectangle, the panel bounds and the button image to a SpringGlassPane
 * overlay. The overlay is created lazily by InitSpringGlassPane and sits on the root pane's glass
 * pane. That method must run before any click handler, and the panel must already be inside a root
 * pane.
 */
package de.zenlatro.gui.rahmen;

import de.zenlatro.gui.panel.IToolbarPanel;
import de.zenlatro.gui.rahmen.panel.IAnmeldung;
import de.zenlatro.swing.components.SpringGlassPane;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.SwingMyAction;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;
import javax.swing.OverlayLayout;
import javax.swing.SwingUtilities;

@SuppressWarnings("serial")
public class RahmenfensterAllPanel extends Ui_RahmenfensterAllPanel implements IToolbarPanel, IAnmeldung
{
   /**
    * Each control wraps one of the generated button fields, and its click signals are wired in
    * InitButtons.
    */
   ButtonControl m_akten_personen_button = new ButtonControl(fm_AktePersonButton);
   ButtonControl m_kalender_button = new ButtonControl(fm_KalenderButton);
   ButtonControl m_post_button = new ButtonControl(fm_PostButton);
   ButtonControl m_buchhaltung_button = new ButtonControl(fm_BuchhaltungButton);
   ButtonControl m_datenaustausch_button = new ButtonControl(fm_DatenaustauschButton);
   ButtonControl m_online_button = new ButtonControl(fm_OnlineButton);
   ButtonControl m_einstellungen_button = new ButtonControl(fm_EinstellungenButton);
   
   /**
    * The toolbar panel is an empty, transparent placeholder, so this view adds no visible toolbar
    * content.
    */
   JPanel m_dummy_panel = new JPanel();
   
   /**
    * This field stays null until InitSpringGlassPane runs, and every click handler dereferences
    * it.
    */
   SpringGlassPane m_spring_glass_pane = null;
   
   public RahmenfensterAllPanel()
   {
      InitButtons();
      
      m_dummy_panel.setOpaque(false);
      m_dummy_panel.setDoubleBuffered(true);
   }
   
   public void InitSpringGlassPane()
   {
      // The guard makes repeated calls harmless, so the overlay is only added to the glass pane
      // once.
      if(m_spring_glass_pane == null)
      {
         m_spring_glass_pane = new SpringGlassPane();

         JComponent glasspane = (JComponent) getRootPane().getGlassPane();
         // OverlayLayout stretches the spring pane across the whole glass pane. The glass pane
         // must be made visible, or nothing added to it is painted.
         glasspane.setLayout(new OverlayLayout(glasspane));
         glasspane.setVisible(true);
         // The layer index is passed as the add constraint, raised above the default layer.
         glasspane.add(m_spring_glass_pane, Integer.valueOf(JLayeredPane.DEFAULT_LAYER + 100));
         m_spring_glass_pane.setVisible(true);
      }
   }
   
   private void InitButtons()
   {
      // Slots are given as method signature strings that name the public On*Clicked methods below.
      // Renaming one of those methods breaks the connection.
      m_akten_personen_button.ConnectClicked(this, "OnAktePersonenClicked()");
      m_kalender_button.ConnectClicked(this, "OnKalenderClicked()");
      m_post_button.ConnectClicked(this, "OnPostClicked()");
      m_buchhaltung_button.ConnectClicked(this, "OnBuchhaltungClicked()");
      m_datenaustausch_button.ConnectClicked(this, "OnDatenaustauschClicked()");
      m_online_button.ConnectClicked(this, "OnOnlineClicked()");
      m_einstellungen_button.ConnectClicked(this, "OnEinstellungenClicked()");
   }
   
   public void ConnectAktenPersonenAction(Object receiver, String slot)
   {
      // The outside receiver goes to the same ButtonControl that InitButtons already wired to this
      // panel's own handler.
      m_akten_personen_button.ConnectClicked(receiver, slot);
   }
   
   public void ConnectKalenderAction(Object receiver, String slot)
   {
      m_kalender_button.ConnectClicked(receiver, slot);
   }
   
   public void ConnectPostAction(Object receiver, String slot)
   {
      m_post_button.ConnectClicked(receiver, slot);
   }
   
   public void ConnectBuchhaltungAction(Object receiver, String slot)
   {
      m_buchhaltung_button.ConnectClicked(receiver, slot);
   }
   
   public void ConnectDatenaustauschAction(Object receiver, String slot)
   {
      m_datenaustausch_button.ConnectClicked(receiver, slot);
   }
   
   public void ConnectOnlineAction(Object receiver, String slot)
   {
      m_online_button.ConnectClicked(receiver, slot);
   }
   
   public void ConnectEinstellungenAction(Object receiver, String slot)
   {
      m_einstellungen_button.ConnectClicked(receiver, slot);
   }
   
   @Override
   public JPanel GetToolPanel()
   {
      return m_dummy_panel;
   }

   @Override
   public List<SwingMyAction> GetPrintActionList()
   {
      // Returns null rather than an empty list, since this view offers no print actions.
      return null;
   }
   
   public void OnAktePersonenClicked()
   {
      // This handler takes its bounds and screen location through the control's component. The
      // other handlers read them straight from the generated button field.
      BufferedImage image = fm_AktePersonButton.getDefaultImage();
      Rectangle rect = m_akten_personen_button.GetComponent().getBounds();
      Point comp_bounds = m_akten_personen_button.GetComponent().getLocationOnScreen();
      Point my_bounds = SwingUtilities.getWindowAncestor(this).getLocationOnScreen();
      // Turns the button's screen position into a position relative to the window by subtracting
      // the window's screen origin. For a button at (300,150) on screen in a window at (100,50),
      // the result is (200,100), with the width and height unchanged.
      rect.x = comp_bounds.x - my_bounds.x;
      rect.y = comp_bounds.y - my_bounds.y;
      // getBounds() returns a copy in Swing, so shifting rect does not move the button.
      m_spring_glass_pane.ShowSpring(rect, getBounds(), image);
   }
   

   public void OnKalenderClicked()
   {
      BufferedImage image = fm_KalenderButton.getDefaultImage();
      Rectangle rect = fm_KalenderButton.getBounds();
      Point comp_bounds = fm_KalenderButton.getLocationOnScreen();
      Point my_bounds = SwingUtilities.getWindowAncestor(this).getLocationOnScreen();
      rect.x = comp_bounds.x - my_bounds.x;
      rect.y = comp_bounds.y - my_bounds.y;
      m_spring_glass_pane.ShowSpring(rect, getBounds(), image);
   }
   

   public void OnPostClicked()
   {
      BufferedImage image = fm_PostButton.getDefaultImage();
      Rectangle rect = fm_PostButton.getBounds();
      Point comp_bounds = fm_PostButton.getLocationOnScreen();
      Point my_bounds = SwingUtilities.getWindowAncestor(this).getLocationOnScreen();
      rect.x = comp_bounds.x - my_bounds.x;
      rect.y = comp_bounds.y - my_bounds.y;
      m_spring_glass_pane.ShowSpring(rect, getBounds(), image);
   }
   

   public void OnBuchhaltungClicked()
   {
      BufferedImage image = fm_BuchhaltungButton.getDefaultImage();
      Rectangle rect = fm_BuchhaltungButton.getBounds();
      Point comp_bounds = fm_BuchhaltungButton.getLocationOnScreen();
      Point my_bounds = SwingUtilities.getWindowAncestor(this).getLocationOnScreen();
      rect.x = comp_bounds.x - my_bounds.x;
      rect.y = comp_bounds.y - my_bounds.y;
      m_spring_glass_pane.ShowSpring(rect, getBounds(), image);
   }
   

   public void OnDatenaustauschClicked()
   {
      BufferedImage image = fm_DatenaustauschButton.getDefaultImage();
      Rectangle rect = fm_DatenaustauschButton.getBounds();
      Point comp_bounds = fm_DatenaustauschButton.getLocationOnScreen();
      Point my_bounds = SwingUtilities.getWindowAncestor(this).getLocationOnScreen();
      rect.x = comp_bounds.x - my_bounds.x;
      rect.y = comp_bounds.y - my_bounds.y;
      m_spring_glass_pane.ShowSpring(rect, getBounds(), image);
   }
   

   public void OnOnlineClicked()
   {
      BufferedImage image = fm_OnlineButton.getDefaultImage();
      Rectangle rect = fm_OnlineButton.getBounds();
      Point comp_bounds = fm_OnlineButton.getLocationOnScreen();
      Point my_bounds = SwingUtilities.getWindowAncestor(this).getLocationOnScreen();
      rect.x = comp_bounds.x - my_bounds.x;
      rect.y = comp_bounds.y - my_bounds.y;
      m_spring_glass_pane.ShowSpring(rect, getBounds(), image);
   }
   

   public void OnEinstellungenClicked()
   {
      BufferedImage image = fm_EinstellungenButton.getDefaultImage();
      Rectangle rect = fm_EinstellungenButton.getBounds();
      Point comp_bounds = fm_EinstellungenButton.getLocationOnScreen();
      Point my_bounds = SwingUtilities.getWindowAncestor(this).getLocationOnScreen();
      rect.x = comp_bounds.x - my_bounds.x;
      rect.y = comp_bounds.y - my_bounds.y;
      m_spring_glass_pane.ShowSpring(rect, getBounds(), image);
   }

   /**
    * The login lifecycle callbacks have no work to do in this panel.
    */
   @Override
   public void InitWindow()
   {
   }

   @Override
   public void InitAnwender()
   {
   }

   @Override
   public void ExitWindow()
   {
   }

   @Override
   public void ExitAnwender()
   {
   }
   
   @Override
   public void OnShow()
   {
   }

   @Override
   public void OnHide()
   {
   }
   
   
}
