/*
 * Dialog page for editing print paths as a two-column table mapping a name to a subdirectory. Exec
 * loads the given paths into the table and shows the page in a dialog. On OK it builds a new,
 * sorted DruckPfadVerwaltung from the edited map, otherwise it returns null. Every data change
 * runs OnDataChanged. That drops entries whose name repeats an earlier one and rewrites
 * subdirectory names to letters, non-leading digits and underscores.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.core.helper.Tuple;
import de.zenlatro.gui.control.StringMapEditControl;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.helper.SwingBasic;
import de.zenlatro.swing.helper.SwingSizeHelper;
import de.zenlatro.swing.widget.base.SwingMyDialog;
import de.zenlatro.swing.widget.base.SwingMyWizard;

import java.awt.Dimension;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

import persistent.hilfsklassen.DruckPfadVerwaltung;

public class DruckPfadPage extends Ui_DruckPfadPage
{
  /**
   * Demo entry point: sets up Swing styling, seeds two print paths and prints the comma-joined
   * names of the edited result, or nothing when the dialog is cancelled.
   */
  public static void main(String[] args) throws Exception
  {
    SwingBasic.Init();
    SwingBasic.SetZenlatroStyle();

    DruckPfadVerwaltung vorschlag = new DruckPfadVerwaltung();
    vorschlag.AddDruckPfad("Druckpfad Meier", "meier_pfad");
    vorschlag.AddDruckPfad("Druckpfad Schulze", "schulze_pfad");

    // Exec shows a dialog, so it is started through invokeLater on the event dispatch thread.
    SwingUtilities.invokeLater(() ->
    {
      DruckPfadVerwaltung result = DruckPfadPage.Exec(vorschlag);
      if (result != null)
      {
        System.out.println(StringHelper.GetKommaList(result.GetNameList()));
      }
    });

  }

  String m_titel_text = "Druckpfade bearbeiten (Doppelklick)";
  StringMapEditControl m_druckpfad_view = new StringMapEditControl(fm_TableView, "Bezeichnung", "Unterverzeichnis");
  ButtonControl m_neuButton = new ButtonControl(fm_NeuButton);
  ButtonControl m_loeschenButton = new ButtonControl(fm_LoeschenButton);

  public DruckPfadPage()
  {
    Init();
  }

  public static DruckPfadVerwaltung Exec(DruckPfadVerwaltung druckPfad)
  {
    DruckPfadPage page = new DruckPfadPage();
    page.SetDruckPfad(druckPfad);

    SwingMyDialog dialog = new SwingMyDialog(page).HideDrucken();
    dialog.SetFrameTitel("Druckpfade verwalten");
    // Base size of 480 by 550, passed through SwingSizeHelper.GetScale.
    dialog.setPreferredSize(SwingSizeHelper.GetScale(new Dimension(480, 550)));
    if (dialog.Exec() == SwingMyWizard.ReturnCode.ok)
    {
      return page.GetDruckpfad();
    }
    return null;
  }

  public void Init()
  {
    m_eingabeControl.AddWidget(fm_TableView);
    m_druckpfad_view.SetNoDoubleClickAction();
    m_druckpfad_view.SetTooltipFlag(10704);
    // Ties the delete button to the table selection.
    m_druckpfad_view.AddSelectOnButton(new JComponent[] { fm_LoeschenButton });
    m_druckpfad_view.SetLeerText("Keine Vorschläge");
    m_druckpfad_view.ConnectDataChangeEvent(this, "OnDataChanged()");

    m_neuButton.ConnectClicked(() -> OnVorschlagNeu());
    m_loeschenButton.ConnectClicked(() -> OnVorschlagLöschen());
  }

  public void SetDruckPfad(DruckPfadVerwaltung verwaltung)
  {
    Map<String, String> druck_map = verwaltung.GetDruckPfade();
    m_druckpfad_view.SetMap(druck_map);
  }

  @Override
  public void OnPageDeactivate()
  {
    super.OnPageDeactivate();
    m_druckpfad_view.CloseAllEditors();
  }

  public DruckPfadVerwaltung GetDruckpfad()
  {
    // The result is always a new object built from the table's current map, then sorted.
    DruckPfadVerwaltung vorschlag_param = new DruckPfadVerwaltung();
    Map<String, String> pfad_map = m_druckpfad_view.GetMap();
    vorschlag_param.SetDruckPfade(pfad_map);
    vorschlag_param.SortList();
    return vorschlag_param;
  }

  public void OnVorschlagNeu()
  {
    m_druckpfad_view.AddEmptyEntry();
    OnPageChanged();
  }

  public void OnVorschlagLöschen()
  {
    // Without a selected row nothing is removed and the page is not notified.
    Tuple<String, String> entry = m_druckpfad_view.GetSelectedObject();
    if (entry != null)
    {
      m_druckpfad_view.RemoveObject(entry);
      OnPageChanged();
    }
  }

  public void OnDataChanged()
  {
    List<Tuple<String, String>> pfad_map = m_druckpfad_view.GetObjectList();
    // Dedup and sanitizing run on every edit, and the cleaned list is written back so the table
    // shows the corrected values at once.
    pfad_map = CheckAndRemoveDoppelte(pfad_map);
    m_druckpfad_view.SetObjectList(pfad_map);
    OnPageChanged();
  }

  /**
   * Keeps the first entry for each name and drops later ones. Tuples are changed in place, not
   * copied, and a blank subdirectory is left as it is. Example: [("A","x y"), ("A","z")] becomes
   * [("A","x_y")].
   */
  private List<Tuple<String, String>> CheckAndRemoveDoppelte(List<Tuple<String, String>> pfadMap)
  {
    List<Tuple<String, String>> neue_list = new LinkedList<>();
    HashSet<String> contains = new HashSet<>();
    for (Tuple<String, String> tuple : pfadMap)
    {
      if (!contains.contains(tuple.m_first))
      {
        contains.add(tuple.m_first);
        if (!tuple.m_second.isBlank())
        {
          tuple.m_second = sanitizeSubDirName(tuple.m_second);
        }
        neue_list.add(tuple);
      }
    }
    return neue_list;
  }

  /**
   * Length is preserved because each character becomes either itself or one '_'. Example: "9
   * Akten-A" becomes "__Akten_A": the leading digit, the space and the hyphen are replaced.
   * Character.isLetter also keeps non-ASCII letters such as 'ü'.
   */
  private static String sanitizeSubDirName(String potentialSubDirName)
  {
    // Ersetzt alle Zeichen außer Buchstaben und Ziffern (Ziffern nicht am Anfang) durch '_'
    StringBuilder sb = new StringBuilder();
    for (int i = 0; i < potentialSubDirName.length(); i++)
    {
      char ch = potentialSubDirName.charAt(i);
      if (Character.isLetter(ch) || (i != 0 && Character.isDigit(ch)))
      {
        sb.append(ch);
      }
      else
      {
        sb.append('_');
      }
    }
    return sb.toString();
  }

  @Override
  public String GetTitel()
  {
    return m_titel_text;
  }

}
