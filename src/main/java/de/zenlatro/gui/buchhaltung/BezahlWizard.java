/*
 * Modeless two-page wizard that pays selected Belege by writing a SEPA XML file. The first page
 * lists Belege with checkboxes and disables those lacking a bank connection or an amount. The
 * second page, BezahlPage, supplies the account, directory and message ID. ExportSepaXml combines
 * the checked Belege with those details into a SepaParam and saves it. A toolbar checkbox opens or
 * closes the shared VorschauWindow, and its state persists in LocalConfig. Each selection change
 * pushes the selected Beleg into that window.
 */
package de.zenlatro.gui.buchhaltung;

import de.zenlatro.core.config.LocalConfig;
import de.zenlatro.core.helper.ZenlatroException;
import de.zenlatro.core.helper.FileHelper;
import de.zenlatro.core.helper.ListHelper;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.gui.fenster.VorschauWindow;
import de.zenlatro.gui.fenster.pages.GenericCheckPage;
import de.zenlatro.jpa.helper.KanzleiDaten;
import de.zenlatro.jpa.helper.ObjectInfoHelper;
import de.zenlatro.jpa.param.AnderkontoParam;
import de.zenlatro.swing.control.CheckBoxControl;
import de.zenlatro.swing.widget.base.SwingMyWizard;
import de.sepa.param.SepaParam;

import java.awt.Dialog;
import java.io.File;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.SwingUtilities;

import persistent.IObjectInfo;
import persistent.dto.BelegDTO;
import persistent.dto.BelegDTOHelper;

public class BezahlWizard extends SwingMyWizard
{

  public static final String CHECK_SHOW_BEZAHLWIZARD_VORSCHAU = "CHECK_SHOW_BEZAHLWIZARD_VORSCHAU";

  GenericCheckPage<BelegDTO> m_auswahl_page = new GenericCheckPage<BelegDTO>();
  BezahlPage m_bezahl_page = new BezahlPage();
  CheckBoxControl m_vorschau_check = new CheckBoxControl(new JCheckBox("Vorschau"));

  public BezahlWizard()
  {
    super(true);
    InstallPages();
    InstallVorschau();

    // The close handler is bound by its method name as a string, so renaming OnCloseWizard without
    // updating this text breaks the disconnect from the preview window.
    ConnectClose(this, "OnCloseWizard()");

    this.setModalityType(Dialog.ModalityType.MODELESS);
    this.setModal(false);

    SetQuasiModal();

  }

  private void InstallVorschau()
  {
    AddToolbarButton(m_vorschau_check.GetComponent(), 0);
    m_vorschau_check.ConnectChecked(this, "OnVorschauChecked()");
    m_vorschau_check.SetChecked(LocalConfig.IsBoolean(CHECK_SHOW_BEZAHLWIZARD_VORSCHAU));
    // Applies the restored checkbox state at once, opening the preview window if it was left on.
    OnVorschauChecked();

  }

  private void InstallPages()
  {
    AddPage(m_auswahl_page, "Auswahl");
    AddPage(m_bezahl_page, "Bezahlen");
  }


  /**
   * Setzt die Belege zur Auswahl. Belege ohne Bankverbindung oder ohne Betrag sind nicht wählbar.
   * 
   * @param beleg_list
   */
  public void SetBelege(List<BelegDTO> beleg_list)
  {
    m_auswahl_page.SetList(beleg_list);
    // Every Beleg starts out checked; the ones disabled below cannot be chosen, as the Javadoc
    // states.
    m_auswahl_page.SetCheckList(beleg_list);
    List<BelegDTO> disabled_list = BelegDTOHelper.GetBelegeOhneBank(beleg_list);
    disabled_list.addAll(BelegDTOHelper.GetBelegeOhneBetrag(beleg_list));
    // A Beleg lacking both a bank connection and an amount appears in both helper lists, so
    // duplicates are removed before disabling.
    disabled_list = ListHelper.RemoveDoppelte(disabled_list);
    m_auswahl_page.SetDisabledList(disabled_list, false);

    m_auswahl_page.SetTitel("Bitte Belege für die Überweisung auswählen")
      .SetWeiterOhneCheck(false)
      .AddSpalteRechts("Betrag", 20, dto -> StringHelper.Betrag(BelegDTOHelper.GetPruefBetrag(dto)) + "€ ")
      .AddSpalte("Beleg", 40, dto -> dto.m_name)
      .AddSpalte("Empfänger", 40, dto -> GetAussteller(dto));


    m_auswahl_page.ConnectSelection(dto -> OnSelectionChanged(dto));
  }


  private void OnSelectionChanged(BelegDTO dto)
  {
    if (dto != null)
    {
      String titel = StringHelper.Format("Beleg: %s", dto.m_rechnung_name);
      String hinweis = StringHelper.Format("Überweisung %s EUR", StringHelper.Betrag(BelegDTOHelper.GetPruefBetrag(dto)));

      VorschauWindow.VorschauAuswahl auswahl = new VorschauWindow.VorschauAuswahl(titel)
        .SetHinweis(hinweis)
        .SetLeertext("Kein Beleg verfügbar");

      IObjectInfo beleg = ObjectInfoHelper.GetObject(dto);
      auswahl.Add("Dokument", beleg);
      auswahl.Add("Inhalt", dto);

      VorschauWindow.SetVorschau(auswahl);
    }
    else
    {
      // Clearing the selection replaces the preview with an empty placeholder instead of leaving
      // the last Beleg visible.
      VorschauWindow.SetVorschau(new VorschauWindow.VorschauAuswahl().SetLeertext("Kein Beleg ausgewählt"));
    }
  }


  private String GetAussteller(BelegDTO dto)
  {
    // The amount check comes first, so a Beleg with neither amount nor bank connection shows "Kein
    // Überweisungsbetrag".
    if (dto.m_summe_geprüft == 0)
      return "Kein Überweisungsbetrag";

    if (!BelegDTOHelper.IsBankverbindung(dto))
      return "Keine Bankverbindung";

    return BelegDTOHelper.GetAussteller(dto, "Kein Aussteller");
  }


  private String GetZahlText(BelegDTO dto)
  {
    if (dto == null)
      return "";

    return StringHelper.Format("%s EUR an %s", StringHelper.Betrag(dto.m_summe_geprüft), "Erika Muster");
  }


  public void OnVorschauChecked()
  {
    if (m_vorschau_check.IsChecked())
    {
      VorschauWindow.OpenVorschau().ShowToolbar();
      // Deferred to the event queue so the wizard returns to the front after the preview window
      // has opened.
      SwingUtilities.invokeLater(() -> toFront());
    }
    else
      VorschauWindow.CloseVorschau();

    LocalConfig.SetBoolean(CHECK_SHOW_BEZAHLWIZARD_VORSCHAU, m_vorschau_check.IsChecked());
  }


  public void OnVorschauClosed()
  {
    // Only while the wizard is visible is the stored preference reset, so closing the preview
    // after the wizard has gone keeps the saved setting.
    if (isShowing())
    {
      m_vorschau_check.SetChecked(false);
      LocalConfig.SetBoolean(CHECK_SHOW_BEZAHLWIZARD_VORSCHAU, false);
    }
  }


  public void OnCloseWizard()
  {
    VorschauWindow.Disconnect(this);
  }


  public void ExportSepaXml() throws ZenlatroException
  {
    // Settings and the message ID are recorded before export, so they are stored even if building
    // or saving the XML throws.
    m_bezahl_page.RememberChecks();

    AnderkontoParam konto = m_bezahl_page.GetKonto();
    String export_dir = m_bezahl_page.GetSepaDir();
    String message_id = m_bezahl_page.GetMessageID();
    // The file is named after the message ID, passed through GetAllowedFilename, with ".xml"
    // appended.
    String file_name = FileHelper.GetAllowedFilename(message_id) + ".xml";

    SepaParam param = new SepaParam();
    param.Init(message_id, KanzleiDaten.GetKanzlei());
    param.SetSepaDebtor(konto.getInstitut(), konto.getIban(), konto.getBic());
    for (BelegDTO dto : m_auswahl_page.GetCheckedList())
    {
      String comment = BelegDTOHelper.GetVorschlagÜberweisungText(dto);
      // Each checked Beleg becomes one transaction to its issuer, using the checked sum. The
      // remittance text is the suggested transfer text followed by " BID" and the Beleg's SEPA
      // key.
      param.AddTransaction(dto.m_aussteller_name, dto.m_aussteller_iban, dto.m_aussteller_bic, dto.m_summe_geprüft, comment + " BID" + BelegDTOHelper.GetSepaKennung(dto));
    }
    param.SaveXml(new File(export_dir + "/" + file_name), false);
  }


  public boolean IsDirOeffnen()
  {
    return m_bezahl_page.IsDirOeffnen();
  }


  public boolean IsVerschieben()
  {
    return m_bezahl_page.IsVerschieben();
  }


  public List<BelegDTO> GetCheckedList()
  {
    return m_auswahl_page.GetCheckedList();
  }

}
