/*
 * Second wizard page for a SEPA transfer export. It collects a message ID, the debtor account, the
 * export directory and two checkbox options. InitPage fills every field on construction: the
 * message ID comes from probing the client manager for IDs that are already stored, the account
 * list from KanzleiDaten, the directory from BelegVerwaltungCore, and the checkboxes from
 * LocalConfig. RememberChecks writes the checkbox states back and records the used message ID, so
 * the next page built proposes a higher version. The wizard reads the result through the public
 * getters.
 */
package de.zenlatro.gui.buchhaltung;

import de.zenlatro.config.local.LogHelper;
import de.zenlatro.core.config.LocalConfig;
import de.zenlatro.core.helper.ExHelper;
import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.core.lambda.ThrowingRunnable;
import de.zenlatro.jpa.helper.KanzleiDaten;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.param.AnderkontoParam;
import de.zenlatro.jpa.verwaltung.BelegVerwaltungCore;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.CheckBoxControl;
import de.zenlatro.swing.control.GenericComboControl;
import de.zenlatro.swing.control.TextEditControl;
import de.zenlatro.swing.helper.SwingFileHelper;
import de.zenlatro.swing.widget.util.NextInfo;

public class BezahlPage extends Ui_BezahlPage
{

  public BezahlPage()
  {
    // Field initializers run after the superclass constructor has built the fm_ components and
    // before this body, so every control wrapper exists when InitPage fills it.
    InitPage();
  }

  public static final String BELEG_SEPA_VERSCHIEBEN = "BELEG_SEPA_VERSCHIEBEN";
  public static final String BELEG_SEPA_OPENDIR = "BELEG_SEPA_OPENDIR";

  public static final String SEPA_MESSAGE_ID = "sepa_message_id";

  TextEditControl m_message_id = new TextEditControl(fm_MessageIdLabel);
  GenericComboControl<AnderkontoParam> m_konto_control = new GenericComboControl<AnderkontoParam>(fm_KontoCombo).SetTextFunc(kto->kto.GetSimpleText());
  CheckBoxControl m_verschieben_check = new CheckBoxControl(fm_VerschiebenCheck);
  CheckBoxControl m_dir_oeffnen_check = new CheckBoxControl(fm_DirOeffnenCheck);
  TextEditControl m_dir_path = new TextEditControl(fm_DirPathLabel);
  ButtonControl m_dir_button = new ButtonControl(fm_DirButton).ConnectClicked(()->OnDirButton());


  private void InitPage()
  {
    // The message ID is generated and shown read-only; the user cannot type a different one.
    m_message_id.SetEnabled(false);
    m_message_id.SetText(GetNextMessageID());
    m_dir_path.SetEnabled(false);
    // The account combo shows each AnderkontoParam through GetSimpleText, set on the field above.
    m_konto_control.AppendObjectList(KanzleiDaten.GetKontoList());
    m_dir_path.SetText(BelegVerwaltungCore.GetSepaExportDir());
    ReadChecks();
  }


  private void OnDirButton()
  {
    String dir = SwingFileHelper.GetExistingDirectory("Exportpfad wählen", m_dir_path.GetText());
    // A blank result leaves both the displayed path and the stored export directory unchanged.
    if (!dir.isBlank())
    {
      // The chosen directory is persisted before it is shown, and OnPageChanged then notifies the
      // page of the change.
      BelegVerwaltungCore.SetSepaExportDir(dir);
      m_dir_path.SetText(dir);
      OnPageChanged();
    }
  }


  // Zählt die Version hoch, bis eine noch nicht gespeicherte Message-ID gefunden ist
  private String GetNextMessageID()
  {
    MyCalendar heute = MyCalendar.currentDate();
    int count = 1;

    String message_id = StringHelper.Format("ADV_SEPA_%s_%s_%s_V%s", heute.GetYear(), heute.GetMonth(), heute.GetDay(), count);
    try
    {
      // Starts at V1 and increments until an ID is not stored. For example, if V1 and V2 of today
      // are already remembered, the loop stops at V3.
      while (Network.GetClientManager().IsStored(SEPA_MESSAGE_ID, message_id))
      {
        count++;
        message_id = StringHelper.Format("ADV_SEPA_%s_%s_%s_V%s", heute.GetYear(), heute.GetMonth(), heute.GetDay(), count);
      }
    }
    catch (Exception e)
    {
      // If the lookup throws, the error is only logged and the most recently formatted ID is
      // returned, which may be one already in use.
      LogHelper.Error(e);
    }

    return message_id;
  }


  @Override
  public String GetTitel()
  {
    return "Bitte geben Sie die Überweisungsdetails ein";
  }


  @Override
  public void GetNextInfo(NextInfo nextinfo)
  {
    // Both fields are required before the user can go on; each blank one is marked with its own
    // message.
    if (m_dir_path.GetText().isBlank())
      nextinfo.AddInvalidComponent(m_dir_path.GetComponent(), "Bitte eine Exportpfad eingeben");
    if (m_message_id.GetText().isBlank())
      nextinfo.AddInvalidComponent(m_message_id.GetComponent(), "Bitte eine valide ID eingeben");
  }


  public boolean IsVerschieben()
  {
    return m_verschieben_check.IsChecked();
  }


  public boolean IsDirOeffnen()
  {
    return m_dir_oeffnen_check.IsChecked();
  }


  public void RememberChecks()
  {
    // Checkbox states go to local settings, while the message ID goes to the client manager, where
    // GetNextMessageID later checks it.
    LocalConfig.SetBoolean(BELEG_SEPA_VERSCHIEBEN, m_verschieben_check.IsChecked());
    LocalConfig.SetBoolean(BELEG_SEPA_OPENDIR, m_dir_oeffnen_check.IsChecked());
    // The cast selects the ThrowingRunnable form, so Remember may throw a checked exception
    // without RememberChecks declaring one.
    ExHelper.Execute((ThrowingRunnable) () ->
    {
      Network.GetClientManager().Remember(SEPA_MESSAGE_ID, m_message_id.GetText());
    });
  }


  private void ReadChecks()
  {
    m_verschieben_check.SetChecked(LocalConfig.IsBoolean(BELEG_SEPA_VERSCHIEBEN));
    m_dir_oeffnen_check.SetChecked(LocalConfig.IsBoolean(BELEG_SEPA_OPENDIR));
  }


  public String GetMessageID()
  {
    return m_message_id.GetText();
  }


  public AnderkontoParam GetKonto()
  {
    return m_konto_control.GetCurrentObject();
  }


  public String GetSepaDir()
  {
    return m_dir_path.GetText();
  }

}
