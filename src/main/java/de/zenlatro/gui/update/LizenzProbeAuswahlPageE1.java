/*
 * Choice page with three buttons: new order, purchase and contacting sales. It holds no logic of
 * its own. Each Connect method routes one button's click to a receiver's named slot, so the owning
 * wizard decides where each choice leads.
 */
package de.zenlatro.gui.update;

import de.zenlatro.swing.control.ButtonControl;

public class LizenzProbeAuswahlPageE1 extends Ui_LizenzProbeAuswahlPageE1
{
   private static final long serialVersionUID = 1L;

   ButtonControl m_neubestellung_button = new ButtonControl(fm_NeubestellungButton);
   ButtonControl m_neukauf_button = new ButtonControl(fm_NeukaufButton);
   ButtonControl m_vertrieb_button = new ButtonControl(fm_VertriebButton);

   @Override
   public String GetTitel()
   {
      return "";
   }

   // ------------------------------------------------------------------------

   public void ConnectNeubestellung(Object receiver, String slot)
   {
      m_neubestellung_button.ConnectClicked(receiver, slot);
   }

   public void ConnectNeukauf(Object receiver, String slot)
   {
      m_neukauf_button.ConnectClicked(receiver, slot);
   }

   public void ConnectVertrieb(Object receiver, String slot)
   {
      m_vertrieb_button.ConnectClicked(receiver, slot);
   }
}
