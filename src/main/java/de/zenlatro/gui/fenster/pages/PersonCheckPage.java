/*
 * Shows a table of persons with a check column and an address column so the user can tick one or
 * more persons. Init, run from the constructor, sets up the table and ties check-state changes to
 * OnPageChanged. The popup menu actions also call OnPageChanged after bulk changes. Callers load
 * the rows with SetPersonenListe and read the result with GetSelectedPerson or
 * FillCheckedPersonInfoList. GetNextInfo blocks advancing while nothing is checked.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.swing.control.MyAbstractTableModel;
import de.zenlatro.swing.control.PopmenuControl;
import de.zenlatro.swing.control.TableControl;
import de.zenlatro.swing.widget.util.NextInfo;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import persistent.IObjectInfo;

public abstract class PersonCheckPage extends Ui_ObjektTreeViewPage
{
   /**
    * Wraps the inherited fm_ObjektView table; every method below works through this control rather
    * than the widget itself.
    */
   TableControl m_objectviewControl = new TableControl(fm_ObjektView);

   public PersonCheckPage()
   {
      Init();
   }

   public void Init()
   {
      m_eingabeControl.AddEditWidget(fm_ObjektView);
      m_objectviewControl.AddCheckSpalte();
      // Double-click does nothing on this table; selection goes through the check boxes.
      m_objectviewControl.SetNoDoubleClickAction();
      m_objectviewControl.AddSpalte(new MyAbstractTableModel.SpalteInfo("Person", 6221, 50));
      m_objectviewControl.AddSpalte(new MyAbstractTableModel.SpalteInfo("Anschrift", 6203, 50));
      m_objectviewControl.SetIconFlag(1, 15702);
      m_objectviewControl.SetItemHeight(36);
      m_objectviewControl.SetNoInternalPrefetch();
      // The slot is named by string, so it must stay in step with the OnPageChanged method name.
      m_objectviewControl.ConnectCheckState(this,"OnPageChanged()");
   }

   public void ClearCheckSet()
   {
      m_objectviewControl.ClearCheckSet();
   }

   public void SetPersonenListe(List<IObjectInfo> personinfo_list)
   {
      m_objectviewControl.SetObjectList(personinfo_list,true);
   }

   public void GetNextInfo(NextInfo nextinfo)
   {
      // Reports the table as invalid only when no row is checked; with at least one checked row
      // nothing is added.
      if (!m_objectviewControl.IsChecked())
      {
         nextinfo.AddInvalidComponent(m_objectviewControl.GetComponent(),"Bitte wählen Sie mindestens eine Person aus.");
         return;
      }
   }

   public String GetTitel()
   {
      return "";
   }

   /**
    * Returns the first entry FillCheckedList puts into a new list, or null when nothing is
    * checked; with several persons checked, the others are ignored.
    */
   public IObjectInfo GetSelectedPerson()
   {
      if (m_objectviewControl.IsChecked())
      {
         List<IObjectInfo> check_liste = new LinkedList<IObjectInfo>();
         m_objectviewControl.FillCheckedList(check_liste);
         return check_liste.get(0);
      }
      return null;
   }

   public void FillCheckedPersonInfoList(List<IObjectInfo> personinfo_list)
   {
      m_objectviewControl.FillCheckedList(personinfo_list);
   }

   /**
    * Protected so subclasses can preselect rows.
    */
   protected void CheckPersonen(List<IObjectInfo> personeninfo_list)
   {
      m_objectviewControl.SetCheckObjectList(personeninfo_list,true);
   }

   @SuppressWarnings("unused")
   public void OnPersonMenu()
   {
      // Builds a fresh menu on every call and shows it at the table; the actions are bound by
      // method-name strings.
      PopmenuControl popcontrol = new PopmenuControl();
      popcontrol.AddMenuItem("Alle Personen auswählen",this,"OnAlleAuswaehlen");
      popcontrol.AddMenuItem("Alle Personen abwählen", this, "OnAlleAbwaehlen()");
      popcontrol.AddSeparator();
      popcontrol.AddMenuItem("Auswahl invertieren", this, "OnAuswahlInvertieren()");
      popcontrol.ShowPopup(m_objectviewControl.GetComponent());
   }

   public void OnAlleAuswaehlen()
   {
      m_objectviewControl.CheckAll();
      // Notifies the page after the bulk change, as the check-state connection does for single
      // clicks.
      OnPageChanged();
   }

   public void OnAlleAbwaehlen() 
   {
      m_objectviewControl.UncheckAll();
      OnPageChanged();
   }

   public void OnAuswahlInvertieren()
   {
      // Inverts the selection by collecting every row that is not in the old checked list. For
      // example, rows A, B and C with only B checked end with A and C checked. contains() compares
      // with equals and scans the old list once per row.
      List<IObjectInfo> checkneu_info_list = new LinkedList<IObjectInfo>();
      List<IObjectInfo> checkalt_info_list = m_objectviewControl.GetCheckedList();
      List<IObjectInfo> forderunginfo_list = new LinkedList<IObjectInfo>();
      m_objectviewControl.FillObjectInfoList(forderunginfo_list);
      Iterator<IObjectInfo> forderung_it = forderunginfo_list.iterator();
      while (forderung_it.hasNext())
      {
         IObjectInfo forderunginfo = forderung_it.next();
         if (!checkalt_info_list.contains(forderunginfo))
         {
            checkneu_info_list.add(forderunginfo);
         }
      }
      // Clears the old checks before applying the new set, so the result holds only the rows
      // collected above.
      m_objectviewControl.UncheckAll();
      m_objectviewControl.SetCheckObjectList(checkneu_info_list,true);
      OnPageChanged();
   }

}
