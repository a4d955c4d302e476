/*
 * Lets the user choose a street-based exception court for an address, or no exception, and returns
 * the resulting court key. GetAusnahme runs the steps in a fixed order: SetAusnahme fills the
 * combo, SetAnschrift shows the address and preselects the suggested court, Exec shows the dialog,
 * then the key is read before FreeAll. SetAnschrift reads m_ausnahmeInfo, so SetAusnahme has to
 * run first.
 */
package de.zenlatro.gui.fenster;

import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.ComboControl;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.helper.SwingHilfe;

import persistent.hilfsklassen.PlzInfo;

public class PlzAusnahmeDialog extends Ui_PlzAusnahmeDialog
{
   private static final long serialVersionUID = 1L;
   static final String       TEXT_KEINE_AUSNAHME  = "keine Ausnahme";

   /**
    * Sentinel flag for the "no exception" row. It must not equal any real court key, or choosing
    * that court would be read as no exception.
    */
   static final int          FLAG_KEINE_AUSNAHME  = -123;

   ButtonControl             m_okButton         = new ButtonControl(fm_OkButton);
   LabelControl              m_anschriftLabel   = new LabelControl(fm_AnschriftLabel);
   ComboControl              m_strassenCombo    = new ComboControl(fm_StrassenCombo);
   SwingHilfe                m_hilfe            = new SwingHilfe();

   /**
    * Returned instead of a combo entry whenever the sentinel row is selected.
    */
   long                      m_regularKey       = 0;
   PlzInfo.PlzAusnahmeInfo m_ausnahmeInfo   = null;
   

   public static long GetAusnahme(PlzInfo.PlzAusnahmeInfo ausnahmeinfo, long gerichtkey, String strasse, String plz,
                                   String ort)
   {
      PlzAusnahmeDialog ausnahmedialog = new PlzAusnahmeDialog();
      ausnahmedialog.SetAusnahme(ausnahmeinfo, gerichtkey);
      ausnahmedialog.SetAnschrift(strasse, plz, ort);
      ausnahmedialog.Exec();
      long ausnahmekey = ausnahmedialog.GetAusnahmeKey();
      ausnahmedialog.FreeAll();
      return ausnahmekey;
   }

   /**
    * Private, so the dialog is only built through GetAusnahme.
    */
   private PlzAusnahmeDialog()
   {
      this.SetFrameTitel("Ausnahme für Postleitzahlen");
      m_eingabeControl.AddWidget(fm_StrassenCombo);
      m_strassenCombo.AppendFlag(FLAG_KEINE_AUSNAHME, TEXT_KEINE_AUSNAHME);
      m_okButton.ConnectClicked(this, "Accept()");

   }

   public void SetAusnahme(PlzInfo.PlzAusnahmeInfo ausnahmeInfo, long regularKey)
   {
      m_ausnahmeInfo = ausnahmeInfo;
      m_regularKey = regularKey;
      // Clear also removes the sentinel row added in the constructor, so it is appended again to
      // keep it as the first entry.
      m_strassenCombo.Clear();
      m_strassenCombo.AppendFlag(FLAG_KEINE_AUSNAHME, TEXT_KEINE_AUSNAHME);
      for (int index=0; index < m_ausnahmeInfo.Count(); index++)
         m_strassenCombo.AppendFlag(m_ausnahmeInfo.GetGerichtKey(index), 
               m_ausnahmeInfo.GetStrasseInfo(index));

   }

   public void SetAnschrift(String strasse, String plz, String ort) 
   {
      m_anschriftLabel.SetText(strasse + ", " + plz + " " + ort);
      long vorschlagkey = m_ausnahmeInfo.GetVorschlagGericht(strasse);
      m_strassenCombo.SetCurrentFlag(vorschlagkey);
   }

   /**
    * Example: if the selected flag is -123, m_regularKey is returned; otherwise the flag itself,
    * the court key of the chosen street row.
    */
   public long GetAusnahmeKey()
   {
      long flag = m_strassenCombo.GetCurrentFlag();
      if (flag == FLAG_KEINE_AUSNAHME)
         return m_regularKey;
      
      return flag;
   }

   @Override
   public String GetTitel()
   {
      return "Gerichtsstand nach Straßen ermitteln.";
   }

}
