/*
 * The base for person wizards: it owns the five pages and the dummy person they share. next() runs
 * a duplicate check when leaving the name page, and can end the wizard early by rejecting it or by
 * accepting with a chosen existing person. The Get… methods copy the entered data from the pages
 * into objects the caller passes in.
 */
package de.zenlatro.gui.fenster;

import de.zenlatro.gui.fenster.pages.PersonAnredePage;
import de.zenlatro.gui.fenster.pages.PersonAnschriftPage;
import de.zenlatro.gui.fenster.pages.PersonKommunikationPage;
import de.zenlatro.gui.fenster.pages.PersonNamePage;
import de.zenlatro.gui.fenster.pages.PersonRechtsformPage;
import de.zenlatro.jpa.network.NetworkHelper;
import de.zenlatro.swing.widget.base.SwingMyWizard;

import java.util.List;

import persistent.IObjectInfo;
import persistent.dto.ObjectDTO;

public abstract class PersonBaseWizard extends SwingMyWizard
{
  protected PersonRechtsformPage     m_personRechtsformPage=     new PersonRechtsformPage();
  protected PersonNamePage           m_personNamePage=           new PersonNamePage();
  protected PersonAnredePage         m_personAnredePage=         new PersonAnredePage();
  protected PersonAnschriftPage      m_personAnschriftPage=      new PersonAnschriftPage();
  protected PersonKommunikationPage  m_personKommunikationPage=  new PersonKommunikationPage();
  protected IObjectInfo              m_person_dummy=             NetworkHelper.GetDummyPerson();
  protected IObjectInfo              m_doppel_auswahl=           null;
  int                                m_plus_size=                300;
  /**
   * The name pair last checked for duplicates, so moving back and forth without edits does not
   * reopen the duplicate dialog.
   */
  String                             m_geprüfter_vorname=        "";
  String                             m_geprüfter_name=           "";

  public PersonBaseWizard()
  {
    super();
    HideProgressbar();
  }

  @Override
  protected void next()
  {
    // Duplette nur im Namens-Reiter
    if (GetCurrentPage() == m_personNamePage)
    {
      String vorname=  m_personNamePage.GetVorname();
      String name=     m_personNamePage.GetName();

      // Checks only when first or last name changed since the last check, compared exactly with no
      // trimming.
      if (!vorname.equals(m_geprüfter_vorname)
      ||  !name.equals(m_geprüfter_name))
      {
        if (PersonDoublettenDialog.IsDoubletten(name, vorname))
        {
          PersonDoublettenDialog doppelDialog= new PersonDoublettenDialog(name, vorname);
          doppelDialog.Exec();

          // Discarding rejects the whole wizard. Taking over stores the chosen person and accepts,
          // so IsPersonNeu then returns false.
          if (doppelDialog.IsVerwerfen())
            reject();
          else if (doppelDialog.IsÜbernehmen())
          {
            m_doppel_auswahl=  doppelDialog.GetPerson();
            accept();
          }
        }

        // Stored whether or not duplicates were found.
        m_geprüfter_vorname=      vorname;
        m_geprüfter_name=         name;
      }
    }
    // Runs after the duplicate handling in every case, including after reject or accept.
    super.next();
  }

  public void GetPersonInfo(IObjectInfo person_info) throws Exception
  {
    // Fills the given object from the legal-form, name and salutation pages, in that order; any
    // exception from a page is passed on to the caller.
    m_personRechtsformPage.GetPersonInfo(person_info);
    m_personNamePage.GetPersonInfo(person_info);
    m_personAnredePage.GetPersonInfo(person_info);
  }

  public boolean IsAnschrift()
  {
    return m_personAnschriftPage.IsAnschrift();
  }
  public void GetAnschriftInfo(IObjectInfo anschrift_info) throws Exception
  {
    m_personAnschriftPage.GetAnschriftInfo(anschrift_info);
  }

  public List<ObjectDTO> GetKommunikationDTOs()
  {
    return m_personKommunikationPage.GetKommuniktionDTOs();
  }
}
