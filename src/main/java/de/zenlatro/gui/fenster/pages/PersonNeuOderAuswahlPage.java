/*
 * Offers two buttons, one to create a new person and one to pick an existing one. Callers attach
 * their own handlers by receiver and method name, and the page itself reacts to neither click.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.swing.control.ButtonControl;

public class PersonNeuOderAuswahlPage extends Ui_PersonNeuOderAuswahlPage 
{
   ButtonControl m_personNeuButton = new ButtonControl(fm_PersonNeuButton);
   ButtonControl m_personAuswahlButton = new ButtonControl(fm_PersonAuswahlButton);


   public void ConnectPersonNeu(Object receiver, String slot)
   {
      m_personNeuButton.ConnectClicked(receiver, slot);
   }

   public void ConnectPersonAuswahl(Object receiver, String slot)
   {
      m_personAuswahlButton.ConnectClicked(receiver, slot);
   }
   
   public String GetTitel()
   {
      return "Vorhandene Person auswählen oder eine neue Person anlegen";
   }

}
