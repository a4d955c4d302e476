/*
 * Lets the user tick extra participants for an appointment from all Bearbeiter records, which are
 * loaded once when the dialog is built. The caller first passes the current participants and the
 * main participant to SetTeilnehmer. After the dialog closes, it reads the ticked rows back
 * through GetTeilnehmerList. The OK button stays disabled until the first change of a tick.
 */
package de.zenlatro.gui.fenster;

import de.zenlatro.jpa.helper.KanzleiDaten;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.MyAbstractTableModel;
import de.zenlatro.swing.control.TableControl;
import de.zenlatro.swing.helper.SwingHilfe;

import java.util.List;

import persistent.IObjectInfo;

public class TeilnehmerDialog extends Ui_TeilnehmerDialog
{
  private static final long serialVersionUID = 1L;

  TableControl m_teilnehmerView;
  ButtonControl m_hilfeButton;
  ButtonControl m_cancelButton;
  ButtonControl m_okButton;
  SwingHilfe m_hilfe;
  public TeilnehmerDialog()
  {
    m_teilnehmerView = new TableControl(fm_TeilnehmerView);
    m_hilfeButton = new ButtonControl(fm_HilfeButton);
    m_cancelButton = new ButtonControl(fm_CancelButton);
    m_okButton = new ButtonControl(fm_OkButton);
    m_hilfe = new SwingHilfe();
    
    List<IObjectInfo> bearbeiterinfo_list = KanzleiDaten.GetAlleBearbeiter();

    SetFrameTitel("Weitere Teilnehmer auswählen");
    SetActiveDefaultButton(fm_OkButton);
    m_okButton.SetEnabled(false);
    SetToolbarHeight(30);
    
    m_teilnehmerView.AddCheckSpalte();
    m_teilnehmerView.AddSpalte(new MyAbstractTableModel.SpalteInfo("Bearbeiter",17600,50));
    m_teilnehmerView.AddSpalte(new MyAbstractTableModel.SpalteInfo("Funktion",5631,50));
    m_teilnehmerView.SetObjectList(bearbeiterinfo_list);
    m_teilnehmerView.SetItemGross();
    // Handlers are named by strings here and below, so renaming OnPageChanged, Accept or Reject
    // means changing these strings too.
    m_teilnehmerView.ConnectCheckState(this, "OnPageChanged()");

    m_okButton.ConnectClicked(this, "Accept()");
    m_cancelButton.ConnectClicked(this, "Reject()");
    
    m_hilfe.SetHilfeParam("Hilfe zu weiteren Teilnehern",
                          "Hilfestellung zum Hinzufügen weiterer Teilnehmer zu einem Termin",
                          "Termin.Teilnehmer",m_hilfeButton);

  }
  
  /**
   * Removes the main participant from the rows so it cannot be ticked as an extra participant,
   * then ticks every row found in teilnehmer_list.
   */
  public void SetTeilnehmer(List<IObjectInfo>teilnehmer_list,IObjectInfo hauptteilnehmer_info)
  {
    m_teilnehmerView.RemoveObject(hauptteilnehmer_info);
    m_teilnehmerView.SetCheckObjectList(teilnehmer_list, true);
  }
  /**
   * Fills the caller's list in place: earlier contents are dropped by the clear, then the ticked
   * rows are appended.
   */
  public void GetTeilnehmerList(List<IObjectInfo>teilnehmer_list)
  {
    teilnehmer_list.clear();
    m_teilnehmerView.FillCheckedList(teilnehmer_list);
  }
  @Override
  public String GetTitel()
  {
    return "";
  }
  
  // --- --- --- Signal Behandlung im abgeleiteten Fenster --- --- ---
  
  @Override
  public void OnPageChanged()
  {
    // Any tick change, including unticking, enables OK, and nothing in this class disables it
    // again.
    m_okButton.SetEnabled(true);
  }

}
