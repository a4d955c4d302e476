/*
 * Manages the list of Safe-IDs for a person in two modes. In person mode (person set,
 * SetBeteiligungBearbeiten not called), each add or delete is written to the stored person at once
 * inside a transaction, and the list is then reloaded. In participation mode, changes only collect
 * in two pending sets: GetPersonInfo applies them to a person later, and GetBeteiligungInfo stores
 * the selected ID on the participation. SetPerson or SetNameOrt supplies the name and address that
 * the lookups and manual entries use, so one of them must be called before the buttons are used.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.bea.BeaSafeIdParam;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.core.helper.Tuple;
import de.zenlatro.core.message.MessageInfo;
import de.zenlatro.core.message.Modus;
import de.zenlatro.dialogbase.TextEingabeDialog;
import de.zenlatro.gui.postausgang.BeaSafeIdHelper;
import de.zenlatro.jpa.bea.BeaFormatter;
import de.zenlatro.jpa.helper.AdressHelper;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.control.ListControl;
import de.zenlatro.swing.helper.SwingColorHelper;
import de.zenlatro.swing.helper.SwingSizeHelper;
import de.zenlatro.swing.renderer.RenderHelper;
import de.zenlatro.swing.widget.SwingMessageDialog;
import de.zenlatro.swing.widget.util.NextInfo;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.util.HashSet;
import java.util.List;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

import persistent.IObjectInfo;

public class PersonSafeIDPage extends Ui_PersonSafeIDPage
{
   /**
    * Each cell gets a preferred height scaled from 75 and a top-aligned icon and text. Selected
    * rows get the table selection colour, and even and odd rows get alternating backgrounds.
    */
   class BeaSafeIdRenderer extends DefaultListCellRenderer
   {
      @Override
      public Component getListCellRendererComponent(JList  list,Object value,int index,boolean isSelected,boolean cellHasFocus)
      {
         JLabel render_label=(JLabel)super.getListCellRendererComponent(list,value,index,isSelected,cellHasFocus);
         render_label.setPreferredSize(new Dimension(20,SwingSizeHelper.GetScaleInt(75)));
         BeaSafeIdParam adress_param=(BeaSafeIdParam)value;
         if (adress_param!=null)
         {
            // The text width is taken from the list's current width minus 24 on every render call,
            // so the text is laid out for whatever width the list has when it is painted.
            BeaFormatter.SetLabelText(render_label,adress_param,m_safeid_list_control.GetComponent().getWidth()-24);
            render_label.setVerticalAlignment(SwingConstants.TOP);
            render_label.setHorizontalTextPosition(SwingConstants.RIGHT);
            render_label.setVerticalTextPosition(SwingConstants.TOP);
            render_label.setIconTextGap(SwingSizeHelper.PI_9);
         }
         if (isSelected)
         {
            render_label.setBackground(SwingColorHelper.TABLE_SELECTION_COLOR);
            render_label.setOpaque(true);
         }
         render_label.setBorder(new EmptyBorder(SwingSizeHelper.PI_6,SwingSizeHelper.PI_6,SwingSizeHelper.PI_6,SwingSizeHelper.PI_6));
         render_label.setForeground(Color.black);
         RenderHelper.PaintAlternateBackground(render_label,getGraphics(),index%2==0, isSelected);
         return render_label;
      }

      @Override
      public int getWidth()
      {
         return super.getWidth();
      }
   }

   class BeaSafeIDListControl extends ListControl<BeaSafeIdParam>
   {
      /**
       * The message pane is set up before the renderer is installed, and every list built from
       * this class uses BeaSafeIdRenderer.
       */
      public BeaSafeIDListControl(JList list)
      {
         super(list);
         InitMessagePane();
         m_list.setCellRenderer(new BeaSafeIdRenderer());
      }
   }
   
   ButtonControl m_hinzu_button=new ButtonControl(fm_BeaHinzu);
   ButtonControl m_loeschen_button=new ButtonControl(fm_BeaLoeschen);
   ButtonControl m_manuell_button=new ButtonControl(fm_ManuellButton).ConnectClicked(()->OnBeaManuell());
   LabelControl m_name_label=new LabelControl(fm_NameLabel);
   BeaSafeIDListControl m_safeid_list_control=new BeaSafeIDListControl(fm_SafeIDList);
   /**
    * When false and a person is set, every change goes straight to the stored person instead of
    * the pending sets.
    */
   boolean m_beteiligung_bearbeiten=false;
   
   private IObjectInfo m_person=null;
   private String m_name="";
   private String m_vorname="";
   private String m_plz="";
   private String m_ort="";
   private String m_strasse="";
   private String m_hausnummer="";
   /**
    * A pending ID is kept in at most one of the two sets, because each add removes it from the
    * delete set and each delete removes it from the add set. HashSet compares IDs through
    * BeaSafeIdParam's equals and hashCode.
    */
   private final HashSet<BeaSafeIdParam> m_safe_id_loeschen_list=new HashSet<>();
   private final HashSet<BeaSafeIdParam> m_safe_id_hinzu_list=new HashSet<>();

   public PersonSafeIDPage()
   {
      InitPage();
   }
   
   private void InitPage()
   {
      m_hinzu_button.ConnectClicked(this,"OnSafeIdHinzu()");
      m_loeschen_button.ConnectClicked(this,"OnSafeIdLoeschen");
      m_safeid_list_control.ConnectSelectionChanged(this,"OnPageChanged()",Object.class);
      m_safeid_list_control.SetLeerText("Keine beA-Postfächer zugeordnet");
      m_safeid_list_control.ClearObjectSet();
   }

   public void OnSafeIdHinzu()
   {
      if (IsPersonBearbeiten())
         OnSafeIdHinzuFuerPerson();
      else
         OnSafeIdHinzuFuerBearbeitung();
   }

   MessageInfo me_hinweis_manuell()
   {
      String hinweis="Bitte beachten Sie, dass bei der manuellen Eingabe der beA Safe-ID "+
                     "keine Kontrolle durch Zenlatro erfolgen kann. Sie müssen selbst "+
                     "sicherstellen, dass die Safe-ID korrekt ist.";
      return new MessageInfo("Manuelle Eingabe",hinweis,"OK",Modus.Hinweis).SetTimer(10);
   }
   
   /**
    * The notice is shown before the input dialog, and blank or cancelled input does nothing. The
    * entered ID is given the page's name and address fields and stored with a log text saying it
    * was entered by hand.
    */
   private void OnBeaManuell()
   {
      SwingMessageDialog.Do(me_hinweis_manuell());
      String bea_safeid=new TextEingabeDialog().SetHinweis("Bitte geben Sie die korrekte beA Safe-ID ein.").
                                                SetLabel("Safe-ID:").
                                                SetWidth(500).
                                                ExecAndGetEingabe();
      if (!StringHelper.IsBlank(bea_safeid))
      {
         BeaSafeIdParam safe_id=new BeaSafeIdParam(bea_safeid);
         safe_id.SetName(m_vorname,m_name);
         safe_id.SetPlz(m_plz);
         safe_id.SetOrt(m_ort);
         safe_id.SetStrasse(m_strasse, m_hausnummer);
         String protokoll=StringHelper.Format("beA SafeID: '%s' manuell eingegeben.",bea_safeid);
         SafeIdHinzuFuerPerson(safe_id,protokoll);
         OnPageChanged();
      }
   }

   
   
   public boolean IsPersonBearbeiten()
   {
      // True only in person mode with a person set; SetNameOrt clears the person, which sends adds
      // and deletes to the pending-set path.
      return !m_beteiligung_bearbeiten&&(m_person!=null);
   }

   private void OnSafeIdHinzuFuerBearbeitung()
   {
      // The lookup uses only name, first name, postal code and town, and an empty result is
      // ignored.
      BeaSafeIdParam safe_id=new BeaSafeIdHelper(m_vorname,m_name,m_plz,m_ort).Lookup();
      if (!safe_id.IsEmpty())
      {
         // The ID is added to the visible list only if it is not already there, but it is always
         // recorded as pending. Example: deleting ID A and then adding it again leaves A only in
         // the add set.
         if (!m_safeid_list_control.Contains(safe_id))
            m_safeid_list_control.AddObject(safe_id);
         m_safe_id_hinzu_list.add(safe_id);
         m_safe_id_loeschen_list.remove(safe_id);
         m_safeid_list_control.SelectIntern(safe_id,true);
      }
   }
   
   public void OnSafeIdHinzuFuerPerson()
   {
      BeaSafeIdParam safe_id=new BeaSafeIdHelper(m_person).Lookup();
      // The log text is built even for an empty result, but SafeIdHinzuFuerPerson ignores empty
      // IDs.
      String protokoll=StringHelper.Format("beA SafeID: '%s' aus Adressaten-Verzeichnis hinzugefügt.",safe_id.GetSafeId());
      SafeIdHinzuFuerPerson(safe_id,protokoll);
      OnPageChanged();
   }

   /**
    * Returns false for an empty ID without starting a transaction. Field 2083 receives the ID, and
    * field 5722 receives the log text only when it is non-empty. After the commit, SetPerson
    * reloads the list from the person and clears the pending sets, and the ID is selected only
    * after that reload. Any exception rolls back, shows the error and returns false.
    */
   private boolean SafeIdHinzuFuerPerson(BeaSafeIdParam safe_id,String protokoll)
   {
      if (!safe_id.IsEmpty())
      {
         try
         {
            Network.GetClientManager().StartTransaction();
            m_person.SetDaten(2083,safe_id);
            if (!StringHelper.IsEmpty(protokoll))
               m_person.SetDaten(5722,protokoll);
            Network.GetClientManager().EndTransaction();
            SetPerson(m_person);
            m_safeid_list_control.SelectIntern(safe_id,true);
            return true;
         }
         catch (Exception e)
         {
            Network.GetClientManager().RollbackTransaction();
            SwingMessageDialog.Error(e);
            return false;
         }
      }
      return false;
   }
   
   public void OnSafeIdLoeschen()
   {
      if (IsPersonBearbeiten())
         OnSafeIdLoeschenFuerPerson();
      else
         OnSafeIdLoeschenFuerBeteiligung();
   }
   
   private void OnSafeIdLoeschenFuerBeteiligung()
   {
      // With no selection nothing happens; otherwise the ID leaves the visible list and is
      // recorded for deletion.
      BeaSafeIdParam safe_id=m_safeid_list_control.GetSelectedObject();
      if (safe_id!=null)
      {
         m_safeid_list_control.RemoveObject(safe_id);
         m_safe_id_hinzu_list.remove(safe_id);
         m_safe_id_loeschen_list.add(safe_id);
      }
   }
   
   public void OnSafeIdLoeschenFuerPerson()
   {
      BeaSafeIdParam safe_id=m_safeid_list_control.GetSelectedObject();
      if (safe_id!=null)
      {
         RemoveSaveIdFromPerson(safe_id);
      }
   }

   /**
    * Works the same way as adding, but writes the ID to field 2084 and leaves selection to the
    * reload; without a person it does nothing.
    */
   private void RemoveSaveIdFromPerson(BeaSafeIdParam safe_id)
   {
      if (m_person==null)
         return;
      try
      {
         Network.GetClientManager().StartTransaction();
         m_person.SetDaten(2084,safe_id);
         Network.GetClientManager().EndTransaction();
         SetPerson(m_person);
      }
      catch (Exception e)
      {
         Network.GetClientManager().RollbackTransaction();
         SwingMessageDialog.Error(e);
      }
   }
   
   public void GetSelectedSafeId()
   {
      m_safeid_list_control.GetSelectedObject();
   }

   @Override
   public void GetNextInfo(NextInfo nextinfo)
   {
      // A selection is required only in participation mode and only when the list has entries, so
      // an empty list lets the wizard continue.
      if (m_beteiligung_bearbeiten && !m_safeid_list_control.IsEmpty())
      {
         if (m_safeid_list_control.GetSelectedObject()==null)
            nextinfo.AddInvalidComponent(m_safeid_list_control.GetComponent(),"Bitte ordnen Sie eine SafeID zu");
      }
   }

   @Override
   public boolean CanNext()
   {
      return super.CanNext();
   }

   @Override
   public String GetTitel()
   {
      if (m_beteiligung_bearbeiten)
         return "Bitte wählen Sie die Safe-ID";
      else
         return "Bitte bearbeiten Sie die verfügbaren Safe-IDs";
   }

   private void SetBeaSafeIdList(List<BeaSafeIdParam> safe_id_list)
   {
      m_safeid_list_control.SetObjectList(safe_id_list);
   }

   public void SetPerson(IObjectInfo person)
   {
      // Switching person discards any pending additions and deletions.
      m_safe_id_hinzu_list.clear();
      m_safe_id_loeschen_list.clear();
      m_name=person.GetItemText(22611);
      m_vorname=person.GetItemText(22607);
      m_plz=person.GetItemText(22619);
      m_ort=person.GetItemText(22620);
      String strasse=person.GetItemText(22618);
      // The street text is split into street and house number, which manual entries then use
      // separately.
      Tuple<String,String> strasse_hausnummer=AdressHelper.TrenneAdresse(strasse);
      m_strasse=strasse_hausnummer.m_first;
      m_hausnummer=strasse_hausnummer.m_second;
      
      m_person=person;
      // The cached value of 1191 is dropped before reading, so the list reflects what was just
      // committed.
      m_person.ClearCache(1191L);
      List<BeaSafeIdParam> safe_id_list=m_person.GetDataInfo(1191).GetBeaSafeIdParamList();
      SetBeaSafeIdList(safe_id_list);
   }
   
   public void SelectSafeId(BeaSafeIdParam safe_id)
   {
      m_safeid_list_control.SelectIntern(safe_id,true);
   }
   
   public void SetBeteiligungBearbeiten()
   {
      m_beteiligung_bearbeiten=true;
   }
   
   public void SetNameOrt(String name,String vorname,String plz,String ort)
   {
      // Only name, first name, postal code and town are replaced; street and house number keep
      // their previous values.
      m_safe_id_hinzu_list.clear();
      m_safe_id_loeschen_list.clear();
      m_name=name;
      m_vorname=vorname;
      m_plz=plz;
      m_ort=ort;
      m_person=null;
   }

   public void GetPersonInfo(IObjectInfo person) throws Exception 
   {
      // Without pending changes the person is not touched at all.
      if (m_safe_id_hinzu_list.isEmpty()&&m_safe_id_loeschen_list.isEmpty())
         return;
      
      if (m_beteiligung_bearbeiten)
      {
         // Deletions are removed before additions are appended. Example: stored [A, B], deleting B
         // and adding C writes [A, C] to field 2082.
         List<BeaSafeIdParam> safe_id_list= person.GetDataInfo(1191).GetBeaSafeIdParamList();
         safe_id_list.removeAll(m_safe_id_loeschen_list);
         safe_id_list.addAll(m_safe_id_hinzu_list);
         person.SetDaten(2082,safe_id_list);
      }
   }

   public void GetBeteiligungInfo(IObjectInfo beteiligung) throws Exception 
   {
      // Field 22129 is set only in participation mode and only when an ID is selected; otherwise
      // the participation keeps its value.
      if (m_beteiligung_bearbeiten)
      {
         BeaSafeIdParam selected_safe_id=m_safeid_list_control.GetSelectedObject();
         if (selected_safe_id!=null)
            beteiligung.SetDaten(22129,selected_safe_id);
      }
   }
}
