/*
 * A person-creation wizard that adds five pages in order, starting on the legal-form page, and
 * hands the shared dummy person to the first three pages. After it closes, IsPersonNeu tells
 * whether a new person was entered or an existing duplicate was chosen, and GetDoppelPerson
 * returns that duplicate.
 */
package de.zenlatro.gui.fenster;

import de.zenlatro.gui.action.MainActionManager;
import de.zenlatro.swing.helper.WidgetHelper;

import persistent.IObjectInfo;

public class PersonAnlegenWizard extends PersonBaseWizard
{
  public PersonAnlegenWizard()
  {
    super();

    HideProgressbar();
    InitPersonNeu();
    SetFrameTitel("Person neu anlegen");
    WidgetHelper.Center(this);
  }

  public IObjectInfo GetDoppelPerson()
  {
    // Null unless the user picked an existing person in the duplicate dialog.
    return m_doppel_auswahl;
  }

  public void InitPersonNeu()
  {
    AddPage(m_personRechtsformPage, "Rechtsform");
    AddPage(m_personNamePage, "Name");
    AddPage(m_personAnredePage, "Anrede");
    AddPage(m_personAnschriftPage, "Anschrift");
    AddPage(m_personKommunikationPage, "Kommunikation");

    // Pointer setzen
    m_personRechtsformPage.SetPersonDummy(m_person_dummy);
    m_personNamePage.SetPersonDummy(m_person_dummy);
    m_personAnredePage.SetPersonDummy(m_person_dummy);

    ShowPage(m_personRechtsformPage);
    CheckButtonState();
    revalidate();
    pack();

    m_hilfe.SetHilfeParam(MainActionManager.GetHelpAction("Person.neu"), GetHelp());
  }

  public boolean IsPersonNeu()
  {
    return m_doppel_auswahl==null;
  }
}
