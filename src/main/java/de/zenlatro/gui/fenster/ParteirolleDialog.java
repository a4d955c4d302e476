/*
 * A dialog with one tab each for the active, passive and neutral party roles, built from a
 * procedure template. SetBeteiligungen must run first: it reads the labels and on-flags from the
 * template and adds only the enabled tabs. It also fills each page's participant list. The
 * Set…Parteirollen methods then load the selectable roles into a page, and the Get… methods read
 * back the checked ones after the dialog closes.
 */
package de.zenlatro.gui.fenster;

import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.gui.fenster.pages.ParteirollePage;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.helper.SwingHilfe;
import de.zenlatro.swing.widget.base.SwingMyTabDialog;

import java.util.List;

import persistent.IObjectInfo;

public class ParteirolleDialog extends SwingMyTabDialog
{
  private static final long serialVersionUID= 1L;
  /**
   * The three pages are created up front and always exist, even when SetBeteiligungen never adds
   * them as tabs.
   */
  private final ParteirollePage m_aktiv_page= new ParteirollePage();
  private final ParteirollePage m_passiv_page= new ParteirollePage();
  private final ParteirollePage m_neutral_page= new ParteirollePage();
  /**
   * Three label texts per page, read from the template; the third one of each trio also becomes
   * the tab title.
   */
  private String m_aktiv_m="";
  private String m_aktiv_w="";
  private String m_aktiv_p="";
  private String m_passiv_m="";
  private String m_passiv_w="";
  private String m_passiv_p="";
  private String m_neutral_m="";
  private String m_neutral_w="";
  private String m_neutral_p="";
  private final SwingHilfe m_swing_hilfe= new SwingHilfe();
  private final ButtonControl m_help_button= new ButtonControl(fm_helpButton);

  public ParteirolleDialog()
  {
    super();
    InitPage();

    SetFrameTitel("Parteirollen auswählen");
  }

  private void InitPage()
  {
    m_swing_hilfe.SetHilfeParam("Titel", "Description", "Instanz.parteirolle", m_help_button);

    // Passive and neutral pages start hidden, and only the neutral page may be left without a
    // selection.
    m_passiv_page.setVisible(false);
    m_neutral_page.setVisible(false);
    m_neutral_page.SetPflichteingabe(false);
  }

  public void SetBeteiligungen(List<IObjectInfo> mandanten_list, List<IObjectInfo> gegner_list, List<IObjectInfo> neutrale_list, IObjectInfo verfahren_vorlage, boolean aktiv)
  {
    // Template field numbers come in trios per page, and each trio is handed unchanged to that
    // page.
    m_aktiv_m         = verfahren_vorlage.GetDatenText(9516);
    m_aktiv_w         = verfahren_vorlage.GetDatenText(9517);
    m_aktiv_p         = verfahren_vorlage.GetDatenText(9518);

    m_passiv_m        = verfahren_vorlage.GetDatenText(9519);
    m_passiv_w        = verfahren_vorlage.GetDatenText(9520);
    m_passiv_p        = verfahren_vorlage.GetDatenText(9521);

    m_neutral_m       = verfahren_vorlage.GetDatenText(9522);
    m_neutral_w       = verfahren_vorlage.GetDatenText(9523);
    m_neutral_p       = verfahren_vorlage.GetDatenText(9524);

    // A tab is enabled only when its template flag is exactly "JA"; any other value, including a
    // different case, leaves that tab out.
    boolean aktive    = verfahren_vorlage.GetDatenText(9508).equals("JA");
    boolean passive   = verfahren_vorlage.GetDatenText(9509).equals("JA");
    boolean neutrale  = verfahren_vorlage.GetDatenText(9510).equals("JA");

    if (aktive)
      AddPage(m_aktiv_page, GetTabParteiString(m_aktiv_p));

    if (passive)
      AddPage(m_passiv_page, GetTabParteiString(m_passiv_p));

    if (neutrale)
      AddPage(m_neutral_page, GetTabParteiString(m_neutral_p));

    // The aktiv flag decides which side the client is on. When true, clients go on the active page
    // and opponents on the passive page; when false the two lists swap pages, while each page
    // keeps its own labels.
    if (aktiv)
    {
      m_aktiv_page.SetBeteiligteMandanten(mandanten_list, m_aktiv_m, m_aktiv_w, m_aktiv_p);
      m_passiv_page.SetBeteiligteGegner(gegner_list, m_passiv_m, m_passiv_w, m_passiv_p);
    }
    else // reaktiv
    {
      m_aktiv_page.SetBeteiligteGegner(gegner_list, m_aktiv_m, m_aktiv_w, m_aktiv_p);
      m_passiv_page.SetBeteiligteMandanten(mandanten_list, m_passiv_m, m_passiv_w, m_passiv_p);
    }

    // The neutral page is filled only when its tab was added, unlike the active and passive pages,
    // which are filled either way.
    if (neutrale)
      m_neutral_page.SetBeteiligteSonstige(neutrale_list, m_neutral_m, m_neutral_w, m_neutral_p);
  }

  public void SetAktiveParteirollen(List<IObjectInfo> aktive_list)
  {
    // Switches to the page first, then fills it with the roles on offer.
    ShowPage(m_aktiv_page);
    m_aktiv_page.SetParteirollen(aktive_list);
  }

  public void SetPassiveParteirollen(List<IObjectInfo> passive_list)
  {
    ShowPage(m_passiv_page);
    m_passiv_page.SetParteirollen(passive_list);
  }

  public void SetNeutraleParteirollen(List<IObjectInfo> passive_list)
  {
    ShowPage(m_neutral_page);
    m_neutral_page.SetParteirollen(passive_list);
  }

  public List<IObjectInfo> GetAktiveParteirollen()
  {
    // Returns whatever is checked on that page, even when its tab was never added.
    return m_aktiv_page.GetCheckedParteirollen();
  }

  public List<IObjectInfo> GetPassiveParteirollen()
  {
    return m_passiv_page.GetCheckedParteirollen();
  }

  public List<IObjectInfo> GetNeutraleParteirollen()
  {
    return m_neutral_page.GetCheckedParteirollen();
  }

  public String GetTabParteiString(String partei)
  {
    // Turns a label ending in "ten" into one ending in "te", e.g. "Beteiligten" becomes "Beteilig"
    // + "te" = "Beteiligte". The length check leaves the bare string "ten" unchanged.
    if (partei.endsWith("ten") && partei.length()>3)
    {
      partei= StringHelper.SubString(partei, 0, partei.length()-3);
      partei= partei + "te";
    }
    return partei;
  }
}
