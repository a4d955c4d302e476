/*
 * Edits an appointment template in a two-tab dialog: one page holds the general template data and
 * the other the appointment fields. SetTerminVorlage loads one object into both pages and then
 * refreshes the button state. GetTerminVorlage writes both pages back into the given object in the
 * same order. An exception from the first page stops the second page from writing.
 */
package de.zenlatro.gui.fenster;

import de.zenlatro.gui.fenster.pages.TerminVorlagePage;
import de.zenlatro.gui.fenster.pages.VorlagePage;
import de.zenlatro.jpa.helper.KanzleiDaten;
import de.zenlatro.swing.widget.base.SwingMyTabDialog;

import persistent.IObjectInfo;

public class TerminVorlageDialog extends SwingMyTabDialog
{
  protected VorlagePage m_vorlagePage               = new VorlagePage();
  protected TerminVorlagePage m_terminVorlagePage   = new TerminVorlagePage();


  public TerminVorlageDialog()
  {
    SetFrameTitel("Terminvorlage bearbeiten");
    AddPage(m_vorlagePage, "Vorlage");
    AddPage(m_terminVorlagePage, "Termin");

    m_vorlagePage.SetVorlageName("terminvorlage");
    m_vorlagePage.SetVorlageTyp(103);
    // The names of existing appointment templates are passed to the template page.
    m_vorlagePage.SetVorhandeneList(KanzleiDaten.GetTerminVorlagenStringList());

    m_hilfe.SetHilfeParam("Hilfe zu Terminvorlagen",
                          "Hilfe zum Erstellen und Bearbeiten von Terminvorlagen",
                          "System.Vorlagen.Termin",m_hilfeButton);
  }
  
  public void SetTerminVorlage(IObjectInfo terminVorlageInfo)
  {
    m_vorlagePage.SetVorlageInfo(terminVorlageInfo);
    m_terminVorlagePage.SetTerminVorlage(terminVorlageInfo);
    CheckButtonState();
  }
  public void GetTerminVorlage(IObjectInfo terminVorlageInfo) throws Exception
  {
    m_vorlagePage.GetVorlageInfo(terminVorlageInfo);
    m_terminVorlagePage.GetTerminVorlage(terminVorlageInfo);
  }

  /**
   * Only the template page receives the country code.
   */
  public void InitLand(String landkürzel)
  {
    m_vorlagePage.InitLand(landkürzel);
  }

}
