/*
 * Wizard page for picking an Akte from a filterable list. Editing the filter calls
 * OnFilterChanged, which starts a search, and activating the page runs the same search. Double
 * clicks and selection changes feed the page's navigation. GetNextInfo reports the list as invalid
 * while nothing is selected.
 */
package de.zenlatro.fx.anlagen;

import de.zenlatro.fx.widget.util.NextInfo;
import de.zenlatro.jpa.helper.AkteQueryInfo;

import persistent.IObjectInfo;

public class AkteAuswahlPage extends ObjectAuswahlPage
{
  private static final long serialVersionUID = 1L;

  public AkteAuswahlPage() throws Exception
  {
    m_ui.m_FilterLabel.SetText("Suche:");
    m_ui.m_FilterEdit.SetInfoText("(Aktenzeichen oder Bezeichnung)");
    m_ui.m_FilterEdit.SetDelay(200, 800);
    m_ui.m_FilterEdit.ConnectTextEdited(this, "OnFilterChanged()");

    m_ui.m_Object_ContentList.AddSpalte("Aktenzeichen", 18400).SetPercent(25);
    m_ui.m_Object_ContentList.AddSpalte("Bezeichnung", 18436).SetPercent(75);
    m_ui.m_Object_ContentList.ConnectDoubleClicked(this, "OnDoubleClicked()");
    m_ui.m_Object_ContentList.ConnectSelectionChanged(this, "OnPageChanged()");

    SetTitel("Bitte wählen Sie eine Akte");
  }

  public void OnFilterChanged()
  {
    // Non-empty text starts two queries together: one matches the text against the Aktenzeichen,
    // the other against the InSachen multi-text. Both queries are limited to Akten.
    if (m_ui.m_FilterEdit.IsEmpty() == false)
    {
      String filtertext = m_ui.m_FilterEdit.GetText();
      AkteQueryInfo akte_az_query = new AkteQueryInfo();
      AkteQueryInfo akte_insachen_query = new AkteQueryInfo();

      akte_az_query.SetNurAkten();
      akte_insachen_query.SetNurAkten();
      akte_insachen_query.SetInSachenMultiText(true);

      akte_az_query.SetEinheitlichesAktenzeichen(filtertext);
      akte_insachen_query.SetInSachen(filtertext);

      StartQuery(akte_az_query, akte_insachen_query);
    }
    else
    {
      // An empty filter lists all Akten without any text condition.
      AkteQueryInfo akte_az_query = new AkteQueryInfo();

      akte_az_query.SetNurAkten();

      StartQuery(akte_az_query);
    }
  }

  @Override
  public void OnPageActivate()
  {
    super.OnPageActivate();

    // Re-runs the search so the list matches the current filter each time the page is shown.
    OnFilterChanged();

    m_ui.m_FilterEdit.SetFocus();
  }

  public void OnDoubleClicked()
  {
    // A double click with nothing selected does not advance.
    if (m_ui.m_Object_ContentList.IsSelectedObject())
    {
      OnWeiterClicked();
    }
  }

  public IObjectInfo GetSelectedAkte()
  {
    return (IObjectInfo) m_ui.m_Object_ContentList.GetSelectedObject();
  }

  @Override
  public void GetNextInfo(NextInfo nextinfo)
  {
    if (GetSelectedAkte() == null)
    {
      nextinfo.AddInvalidComponent(m_ui.m_Object_ContentList.GetComponent(), "Bitte wählen Sie eine Akte aus");
    }
  }

}
