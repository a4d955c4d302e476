/*
 * A password dialog with three modes: simple (one field), confirm (password plus confirmation),
 * and new (confirm plus strength rules). Static helpers build a dialog, set title and hint, run
 * Exec, read the text on OK, release the dialog with FreeAll, and return "" when cancelled.
 * OnEingabeChanged enables the OK button as the user types, and GetNextInfo reports the errors per
 * field. The strength limits default to 8 characters with all character classes required, and are
 * replaced by office settings when a client manager is present.
 */
package de.zenlatro.gui.fenster;

import de.zenlatro.config.local.LogHelper;
import de.zenlatro.core.config.LocalConfig;
import de.zenlatro.core.helper.PasswortHelper;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.core.message.MessageInfo;
import de.zenlatro.core.message.Modus;
import de.zenlatro.jpa.network.AnmeldeHelper;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.control.TextEditControl;
import de.zenlatro.swing.helper.SwingBasic;
import de.zenlatro.swing.widget.SwingMessageDialog;
import de.zenlatro.swing.widget.base.SwingMyWizard;
import de.zenlatro.swing.widget.util.NextInfo;

import java.awt.EventQueue;

public class PasswortEingabeDialog extends Ui_PasswortEingabeDialog
{
  private static final long serialVersionUID= 1L;
  TextEditControl m_passwortEdit= new TextEditControl(fm_PasswortEdit, 300, 300);
  TextEditControl m_bestatigungEdit= new TextEditControl(fm_BestaetigungEdit, 300, 399);
  ButtonControl m_okButton= new ButtonControl(fm_OkButton);
  ButtonControl m_cancelButton= new ButtonControl(fm_CancelButton);

  LabelControl m_eingabeLabel= new LabelControl(fm_EingabeLabel);
  LabelControl m_bestaetigungLabel= new LabelControl(fm_BestaetigungLabel);
  LabelControl m_hinweisLabel= new LabelControl(fm_HinweisLabel);
  boolean m_neu= false;
  /**
   * Defaults used when no client manager supplies the office password policy.
   */
  private int m_pw_minlen= 8;
  private boolean m_pw_sonderzeichen= true;
  private boolean m_pw_ziffern= true;
  private boolean m_pw_gross_klein= true;
  /**
   * True only in simple mode, where the confirmation field is hidden and ignored.
   */
  private boolean m_simple_pw= false;

  //------------------ MAIN --------------------------------
  public static void main(String[] args)
  {
    // Stand-alone test run: configuration and Swing setup come first, then both dialogs open one
    // after the other on the event thread.
    LocalConfig.LoadConfig();
    LocalConfig.GetOperatingSystem();

    SwingBasic.Init();
    SwingBasic.SetZenlatroStyle();

    Runnable runner= new Runnable()
    {
      @Override
      public void run()
      {
        LogHelper.Out(PasswortEingabeDialog.GetSimplePasswort("Passwort eingeben", "<html><p style=\"margin-top:0px;\">Bitte geben Sie Ihr Passwort für die Anmeldung ein.</p>"));
        LogHelper.Out(PasswortEingabeDialog.GetNewPassword("Passwort eingeben", "<html><p style=\"margin-top:0px;\">Bitte geben Sie Ihr Passwort für die Anmeldung ein.</p>"));
      }
    };
    EventQueue.invokeLater(runner);
  }

  public static String GetNewPassword(String frametitel, String hinweis)
  {
    PasswortEingabeDialog textdialog= new PasswortEingabeDialog();
    textdialog.SetFrameTitel(frametitel);
    textdialog.SetToolbarHeight(32);
    textdialog.SetHinweis(hinweis);
    // Marks the dialog as new, so the strength rules in GetNextInfo apply on top of the matching
    // check.
    textdialog.SetNeu();
    String passwort= "";
    if (textdialog.Exec()==SwingMyWizard.ReturnCode.ok)
      passwort= textdialog.GetPasswort();

    textdialog.FreeAll();
    return passwort;
  }

  public static String GetPassword(String frametitel, String hinweis)
  {
    PasswortEingabeDialog textdialog= new PasswortEingabeDialog();
    textdialog.SetFrameTitel(frametitel);
    textdialog.SetToolbarHeight(32);
    textdialog.SetHinweis(hinweis);
    String passwort= "";
    if (textdialog.Exec()==SwingMyWizard.ReturnCode.ok)
      passwort= textdialog.GetPasswort();

    textdialog.FreeAll();
    return passwort;
  }

  public static String GetSimplePasswort(String frametitel, String hinweis)
  {
    PasswortEingabeDialog textdialog= new PasswortEingabeDialog(true);
    textdialog.SetFrameTitel(frametitel);
    textdialog.SetToolbarHeight(32);
    textdialog.SetHinweis(hinweis);
    // Re-packs the window after construction, so its size follows the layout with the confirmation
    // row hidden.
    textdialog.GetParent().pack();
    String passwort= "";
    if (textdialog.Exec()==SwingMyWizard.ReturnCode.ok)
      passwort= textdialog.GetPasswort();

    textdialog.FreeAll();
    return passwort;
  }

  /**
   * Asks for the password twice and checks it against the signed-in user. Cancel returns false
   * with no message; a wrong password after OK shows a warning, then also returns false.
   */
  public static boolean IsPasswortBestaetigung(String frametitel, String hinweis)
  {
    PasswortEingabeDialog textdialog= new PasswortEingabeDialog();
    textdialog.SetFrameTitel(frametitel);
    textdialog.SetToolbarHeight(32);
    textdialog.SetHinweis(hinweis);
    boolean is_bestätigt= false;
    if (textdialog.Exec()==SwingMyWizard.ReturnCode.ok)
    {
      is_bestätigt= textdialog.IsPasswortKorekt();

      if (!is_bestätigt)
      {
        MessageInfo warnung= new MessageInfo("Bestätigung", "Das eingegeben Passwort ist nicht korrekt.", "Abbruch", Modus.Warnung);
        SwingMessageDialog.Do(warnung);
      } // if
    } // if

    textdialog.FreeAll();
    return is_bestätigt;
  }

  public PasswortEingabeDialog()
  {
    this(false);
  }

  public PasswortEingabeDialog(boolean simple)
  {
    // Shared wiring runs before the mode setup. The static helpers set the title afterwards, which
    // overrides the title set here.
    InitAllgemein();
    if (simple)
      InitSimplePW();
    else
      InitEingabePw();
  }

  private void InitAllgemein()
  {
    m_passwortEdit.ConnectTextEdited(this, "OnEingabeChanged()");
    m_bestatigungEdit.ConnectTextEdited(this, "OnEingabeChanged()");
    // OK starts disabled and is switched on only by OnEingabeChanged.
    m_okButton.SetEnabled(false);
    m_okButton.ConnectClicked(this, "Accept");
    m_cancelButton.ConnectClicked(this, "Reject");

    SetActiveDefaultButton(fm_OkButton);
    SetOkButton(m_okButton.GetComponent());
  }

  private void InitEingabePw()
  {
    SetFrameTitel("Passwort bestätigen");

    if (Network.IsClientManager())
    {
      // Replaces all four policy values with the office's stored settings.
      m_pw_minlen= Network.GetClientManager().GetKanzleiDaten().GetDatenInt(11547);
      m_pw_gross_klein= Network.GetClientManager().GetKanzleiDaten().GetDatenBool(11548);
      m_pw_ziffern= Network.GetClientManager().GetKanzleiDaten().GetDatenBool(11549);
      m_pw_sonderzeichen= Network.GetClientManager().GetKanzleiDaten().GetDatenBool(11550);
    }
  }

  private void InitSimplePW()
  {
    SetFrameTitel("Passwort eingeben");
    m_simple_pw= true;
    m_bestaetigungLabel.SetVisible(false);
    m_bestatigungEdit.SetVisible(false);
  }

  public void SetHinweis(String hinweistext)
  {
    m_hinweisLabel.SetText(hinweistext);
  }

  public void SetNeu()
  {
    m_neu= true;
  }

  @Override
  public String GetTitel()
  {
    return "";
  }

  /**
   * In confirm and new mode, OK is enabled only when the password is non-blank and both fields
   * match exactly as typed, without trimming. Blank input always disables OK.
   */
  public void OnEingabeChanged()
  {
    if (m_passwortEdit.GetText().trim().isEmpty())
      m_okButton.SetEnabled(false);
    else if (!m_simple_pw)
      m_okButton.SetEnabled(m_passwortEdit.GetText().equals(m_bestatigungEdit.GetText()));

    OnPageChanged();
  }

  @Override
  public void GetNextInfo(NextInfo nextinfo)
  {
    // Validation uses trimmed text, while GetPasswort returns the untrimmed text.
    String passwort= m_passwortEdit.GetTrimText();

    if (m_simple_pw)
    {
      if (passwort.isEmpty())
        nextinfo.AddInvalidComponent(m_passwortEdit.GetComponent(), "Eingabe erforderlich");
    }
    else
    {
      // Only the first failing rule is reported, in the order length, case, digit, special
      // character. For example, with a minimum of 8, "abc" yields only the length message.
      if (m_neu && !PasswortHelper.CheckStrength(passwort, m_pw_minlen, m_pw_gross_klein, m_pw_ziffern, m_pw_sonderzeichen))
      {
        if (!PasswortHelper.CheckMinLen(passwort, m_pw_minlen))
          nextinfo.AddInvalidComponent(m_passwortEdit.GetComponent(), StringHelper.Format("Bitte geben Sie mind. %s Zeichen ein", m_pw_minlen));
        else if (m_pw_gross_klein && !PasswortHelper.CheckGrossKlein(passwort))
          nextinfo.AddInvalidComponent(m_passwortEdit.GetComponent(), "Bitte verwenden Sie Groß- und Kleinschreibung für das Passwort");
        else if (m_pw_ziffern && !PasswortHelper.CheckZiffern(passwort))
          nextinfo.AddInvalidComponent(m_passwortEdit.GetComponent(), "Bitte verwenden Sie mind. eine Ziffer für das Passwort");
        else if (m_pw_sonderzeichen && !PasswortHelper.CheckSonderzeichen(passwort))
          nextinfo.AddInvalidComponent(m_passwortEdit.GetComponent(), "Bitte verwenden Sie mind. ein Sonderzeichen für das Passwort");
      } // if

      // These empty and mismatch checks run in confirm mode too, independent of the strength
      // rules.
      if (m_passwortEdit.GetTrimText().isEmpty())
        nextinfo.AddInvalidComponent(m_passwortEdit.GetComponent(), "Bitte geben Sie das Passwort ein");

      if (m_bestatigungEdit.GetTrimText().isEmpty())
        nextinfo.AddInvalidComponent(m_bestatigungEdit.GetComponent(), "Bitte geben Sie die Bestätigung ein");
      else if (!m_bestatigungEdit.GetTrimText().equals(passwort))
        nextinfo.AddInvalidComponent(m_bestatigungEdit.GetComponent(), "Die Bestätigung ist nicht korrekt");
    }
  }

  public boolean IsPasswortKorekt()
  {
    // Without a client manager there is no signed-in user to check against, so the result is
    // always false.
    if (Network.IsClientManager())
    {
      String     passwort=     m_passwortEdit.GetText();
      return AnmeldeHelper.IsCorrectPasswort(Network.GetClientManager().GetAnmeldeBearbeiter(), passwort);
    } // if
    return false;
  }

  public String GetPasswort()
  {
    return m_passwortEdit.GetText();
  }
}
