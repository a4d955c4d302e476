/*
 * Wraps the login panel in a reflecting frame pane and passes its wiring and database setup
 * through to it. It also keeps the root pane's default button in step with visibility. The default
 * button is set when the pane switches or fades in, and cleared when it switches or fades out, so
 * Enter only reaches the login button while this pane is shown.
 */
package de.zenlatro.gui.rahmen;

import de.zenlatro.gui.rahmen.panel.AnmeldePanel;

import java.awt.Dimension;

@SuppressWarnings("serial")
public class RahmenfensterAnmeldePanel extends RahmenfensterReflectPane
{
   AnmeldePanel m_anmeldePanel = new AnmeldePanel();
   
   public RahmenfensterAnmeldePanel()
   {
      AddContent(m_anmeldePanel);
      // Fixes the preferred size at 400 by 800 pixels.
      setPreferredSize(new Dimension(400, 800));
      SetReflection(0.08f, 0.2f);
      SetGap(2);
   }
   
   public void ConnectBeenden(Rahmenfenster receiver, String slot)
   {
      m_anmeldePanel.ConnectBeenden(receiver, slot);
   }
   
   public void ConnectAngemeldet(Rahmenfenster receiver, String slot)
   {
      m_anmeldePanel.ConnectAngemeldet(receiver, slot);
   }
   
   /**
    * Triggers a repaint after loading the database choices so the new entries show.
    */
   public void InitDatabase()
   {
      m_anmeldePanel.InitDatabases();
      repaint();
   }
   
   @Override
   public void SwitchIn()
   {
      super.SwitchIn();
      // Re-evaluates the password state each time the pane is shown again.
      m_anmeldePanel.OnPasswortChanged();
      getRootPane().setDefaultButton(m_anmeldePanel.GetDefaultButton());
   }

   @Override
   public void SwitchOut()
   {
      super.SwitchOut();
      // Clearing the default button keeps Enter from firing the login button while other content
      // is showing.
      getRootPane().setDefaultButton(null);
   }

   @Override
   public void FadeOut(int msek)
   {
      super.FadeOut(msek);
      getRootPane().setDefaultButton(null);
   }

   @Override
   public void FadeOut(int msek, float alpha)
   {
      super.FadeOut(msek, alpha);
      getRootPane().setDefaultButton(null);
   }

   @Override
   public void FadeIn(int msek)
   {
      super.FadeIn(msek);
      getRootPane().setDefaultButton(m_anmeldePanel.GetDefaultButton());
   }

   @Override
   public void end()
   {
      super.end();
      // Refreshes the password state again when the pane's end() runs.
      m_anmeldePanel.OnPasswortChanged();
   }
   
}
