package de.zenlatro.gui.postausgang;

import de.zenlatro.core.helper.ListHelper;
import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.core.persistent.hilfsklassen.ZenlatroIcon;
import de.zenlatro.gui.helper.TodoHelper;
import de.zenlatro.helper.PopHelper;
import de.zenlatro.jpa.helper.ObjectInfoHelper;
import de.zenlatro.jpa.network.CallbackAdapter;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.postausgang.param.PoststueckInfo;
import de.zenlatro.swing.components.ListCallPopup;
import de.zenlatro.swing.components.MessagePopup;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.CheckBoxControl;
import de.zenlatro.swing.control.ComponentControl;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.control.PopmenuControl;
import de.zenlatro.swing.control.TabControl;
import de.zenlatro.swing.control.XListControl;
import de.zenlatro.swing.helper.SwingColorHelper;
import de.zenlatro.swing.helper.SwingSizeHelper;

import java.awt.Insets;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.SwingUtilities;

import persistent.IObjectInfo;
import persistent.QPtAufgabe;
import persistent.QPtFrist;
import persistent.QPtTermin;
import persistent.QPtVermerk;
import persistent.QPtWV;
import persistent.dto.AufgabeDTO;
import persistent.dto.AufgabeDTOComparator;
import persistent.dto.FristDTO;
import persistent.dto.FristDTOHelper;
import persistent.dto.ObjectDTO;
import persistent.dto.PosteingangDTOHelper;
import persistent.dto.TerminDTO;
import persistent.dto.TerminDTOHelper;
import persistent.dto.VermerkDTO;
import persistent.dto.VermerkDTOHelper;
import persistent.dto.WvDTO;
import persistent.dto.WvDTOHelper;

/**
 * Extends the layout class; each control wrapper below binds one of its inherited fm_ components,
 * so those components must exist before these field initializers run.
 */
public class PoststueckTodoPage extends Ui_PoststueckTodoPage
   {
   /**
    * Hint shown by SetNeueAkte instead of the default hint; the "\n" inside the span is rendered
    * by HTML as plain whitespace, not as a line break.
    */
   private static final String TEXT_NEUE_AKTE = "<html><span style = \"margin:0;color:gray;font-size:0.9em;\">An dieser Stelle k" +
                                                "önnen Sie neue Termine, Fristen,\nAufgaben und Wiedervorlagen für die neu anzulegende Akte eintragen.</span></html>\n";

   // Members
   IObjectInfo               m_akte                  = null;
   /**
    * Holds only entries created on this page; each one receives a temporary UID before it is
    * added.
    */
   XListControl<ObjectDTO>   m_dto_todo_list         = new XListControl<>(fm_dtoList);
   ButtonControl             m_dto_plus_button       = new ButtonControl(fm_DTOPlusButton);
   ButtonControl             m_dto_minus_button      = new ButtonControl(fm_DTOMinusButton);
   ButtonControl             m_dto_edit_button       = new ButtonControl(fm_DTOEditButton);
   CheckBoxControl           m_next_import_check     = new CheckBoxControl(fm_NextPoststueckCheck);
   CheckBoxControl           m_mail_empfang_check    = new CheckBoxControl(fm_MailEmpfangCheck);
   CheckBoxControl           m_gelesen_check         = new CheckBoxControl(fm_GelesenCheck);
   TabControl                m_todotab_control       = new TabControl(fm_TodoTabPane).Init();
   LabelControl              m_hinweis_label         = new LabelControl(fm_HinweisLabel);
   ComponentControl          m_vorhandene_panel      = new ComponentControl(fm_VorhandenPanel);
   XListControl<ObjectDTO>   m_dto_vorhandene_list   = new XListControl<>(fm_VorhandeneList);

   /**
    * Counter for temporary UIDs: it starts at -1 and is decremented before use, so the first entry
    * gets -2 and the second -3. It is never reset, so UIDs stay distinct across SetAkte calls.
    */
   int                       m_dummy_uid             = -1;
   /**
    * UIDs of the entries already attached to m_akte. They decide whether the existing-entries tab
    * is enabled and whether a callback notification concerns this page.
    */
   List<ZenlatroUID>          m_vorhandene_uid_list   = new LinkedList<>();
   /**
    * Returned by GetTitel; SetNeueAkte replaces it with the new-file title.
    */
   private String            m_titel                 = "Weitere Maßnahmen für den Posteingang";

   /*****************************************************************************************************************************/
   // Constructor
   public PoststueckTodoPage()
      {
      InitPage();
      }

   private void InitPage()
      {
      // Both lists render an icon, HTML text and padding per row at a fixed height of 48.
      m_dto_todo_list.SetIconValue(dto -> GetIcon(dto));
      m_dto_todo_list.SetTextValue(dto -> GetText(dto));
      m_dto_todo_list.SetLeftSpace(dto -> GetSpace(dto));
      m_dto_todo_list.SetFixedHeight(48);
      // These handlers are named by string, so renaming OnSelectionChanged, OnDoubleClicked or the
      // Vorhandene handlers below also requires changing these strings; all of them are public.
      m_dto_todo_list.ConnectSelectionChanged(this, "OnSelectionChanged()");
      m_dto_todo_list.ConnectDoubleClicked(this, "OnDoubleClicked()");
      m_dto_plus_button.ConnectClicked(() -> OnPlusClicked());
      m_dto_minus_button.ConnectClicked(() -> OnMinusClicked());
      m_dto_edit_button.ConnectClicked(()-> OnEditClicked());

      // Stays hidden until SetPoststueck finds a mail whose read receipt was requested.
      m_mail_empfang_check.SetVisible(false);

      // Bestehende DTOs
      m_dto_vorhandene_list.SetIconValue(dto -> GetVorhandeneIcon(dto));
      m_dto_vorhandene_list.SetTextValue(dto -> GetVorhandeneText(dto));
      m_dto_vorhandene_list.SetLeftSpace(dto -> GetVorhandeneSpace(dto));
      m_dto_vorhandene_list.SetFixedHeight(48);
      m_dto_vorhandene_list.ConnectDoubleClicked(this, "OnVorhandeneDoppelClicked()");
      m_dto_vorhandene_list.ConnectKontextMenuClicked(this, "OnVorhandeneMenuClicked()");
      // The existing-entries tab starts disabled; SetAkte enables it once the file has at least
      // one existing entry.
      m_todotab_control.SetTabPageEnabled(fm_VorhandenPanel, false);
      }

   /**
    * Same padding for every row regardless of the DTO: PI_4 at top and bottom, PI_6 at left and
    * right.
    */
   private Insets GetSpace(ObjectDTO dto)
      {
      return new Insets(SwingSizeHelper.PI_4, SwingSizeHelper.PI_6, SwingSizeHelper.PI_4, SwingSizeHelper.PI_6);
      }

   /**
    * Picks a fixed icon file by the DTO's concrete class; any other type gets no icon.
    */
   private Icon GetIcon(ObjectDTO dto)
      {
      if (dto instanceof WvDTO)
         return new ZenlatroIcon("WvGruen.svg");
      else if (dto instanceof AufgabeDTO)
         return new ZenlatroIcon("Aufgabe.svg");
      else if (dto instanceof FristDTO)
         return new ZenlatroIcon("FristGruen.svg");
      else if (dto instanceof VermerkDTO)
         return new ZenlatroIcon("Vermerk.svg");
      else if (dto instanceof TerminDTO)
         return new ZenlatroIcon("Termin.svg");

      return null;
      }

   /**
    * Same dispatch as GetVorhandeneText; unknown types show an empty row text.
    */
   private String GetText(ObjectDTO dto)
      {
      if (dto instanceof WvDTO)
         return WvDTOHelper.GetDTOHtmlText((WvDTO)dto);
      else if (dto instanceof AufgabeDTO)
         return AufgabeDTOComparator.GetDTOHtmlText((AufgabeDTO)dto);
      else if (dto instanceof FristDTO)
         return FristDTOHelper.GetDTOHtmlText((FristDTO)dto);
      else if (dto instanceof VermerkDTO)
         return VermerkDTOHelper.GetDTOHtmlText((VermerkDTO)dto);
      else if (dto instanceof TerminDTO)
         return TerminDTOHelper.GetDTOHtmlText((TerminDTO)dto);

      return "";
      }

   public void SetNeueAkte()
      {
      m_todotab_control.SetTabPageEnabled(fm_VorhandenPanel, false);
      m_hinweis_label.SetText(TEXT_NEUE_AKTE);
      m_gelesen_check.SetVisible(false);
      m_mail_empfang_check.SetVisible(false);
      m_next_import_check.SetVisible(false);
      removeTab();
      m_titel = "Termine, Fristen und Wiedervorlagen für die Akte";
      }

   public void SetAkte(IObjectInfo akte)
      {
      if (akte != m_akte)
         {
         m_akte = akte;
         m_dto_todo_list.ClearObjectSet();
         }

      ReadVorhandeneDTOs();

      // Enabled only when the reread found at least one UID; an empty file leaves the tab
      // disabled.
      m_todotab_control.SetTabPageEnabled(fm_VorhandenPanel, m_vorhandene_uid_list.size() > 0);
      }

   /**
    * Clears the UID list first, so repeated reloads from the callbacks never accumulate
    * duplicates. UIDs from five type codes are appended in this order before a single bulk lookup
    * turns them into DTOs for the list.
    */
   private void ReadVorhandeneDTOs()
      {
      m_vorhandene_uid_list.clear();
      m_vorhandene_uid_list.addAll(m_akte.GetObjectUIDList(6502));
      m_vorhandene_uid_list.addAll(m_akte.GetObjectUIDList(6505));
      m_vorhandene_uid_list.addAll(m_akte.GetObjectUIDList(6504));
      m_vorhandene_uid_list.addAll(m_akte.GetObjectUIDList(6501));
      m_vorhandene_uid_list.addAll(m_akte.GetObjectUIDList(6507));

      List<ObjectDTO> vorhandene_dto_list = ObjectInfoHelper.GetDTOList(m_vorhandene_uid_list);
      m_dto_vorhandene_list.SetObjectList(vorhandene_dto_list);
      }

   /**
    * Non-null while a detail popup from the existing list is open; it blocks a second popup until
    * OnPopupClosed resets it.
    */
   private MessagePopup m_message_popup = null;

   // Aufgerufen von Bestehende DTOs
   public void OnVorhandeneDoppelClicked()
      {
      if (m_message_popup != null)
         return;

      ObjectDTO dto = m_dto_vorhandene_list.GetSelectedObject();
      if (dto == null)
         return;

      // When PopHelper yields no component, nothing is shown and m_message_popup stays null, so
      // the next double click tries again.
      JComponent popup = PopHelper.GetPopup(dto);
      if (popup != null)
         {
         // The arrow is placed at the row's visible offset plus PI_12, two thirds across the list.
         // The multiplication runs first, so a width of 301 gives 602 / 3 = 200.
         int y_offset = m_dto_vorhandene_list.GetVisibleOffset(dto, false) + SwingSizeHelper.PI_12;
         int x_offset = m_dto_vorhandene_list.GetComponent().getWidth() * 2 / 3;
         // The close callback clears m_message_popup, which re-arms the guard at the top of this
         // method.
         m_message_popup = new MessagePopup(m_dto_vorhandene_list.GetComponent(), popup, MessagePopup.Modus.PfeilLinks)
               .SetLocation(x_offset, y_offset)
               .SetRound(9.0f, 9)
               .ConnectClose(() -> OnPopupClosed())
               .Show();
         }
      }
   
   /**
    * Context menu for the existing-entries list. It resolves the selected DTO to its object and
    * returns without a menu when no object is found.
    */
   public void OnVorhandeneMenuClicked()
      {
      ObjectDTO dto = m_dto_vorhandene_list.GetSelectedObject();
      IObjectInfo auswahl = ObjectInfoHelper.GetObject(dto);
      if (auswahl == null)
         return;
      
      // Popupmenü
      PopmenuControl context = new PopmenuControl();
      // Reuses the double-click handler, including its open-popup guard.
      context.AddMenuItem("Anzeigen", () -> OnVorhandeneDoppelClicked());
      
      context.AddSeparator();
      // Sends local message 12625 to the selected object; the row is not removed here. The list is
      // only reread when a registered callback reports the change.
      context.AddMenuItem("Löschen", () -> auswahl.SetLocalMessage(12625));

      context.ShowPopup(m_dto_vorhandene_list.GetComponent());
      }

   public void OnPopupClosed()
      {
      m_message_popup = null;
      }

   // -------------------------
   // Bestehende DTOs Anzeigen
   private Insets GetVorhandeneSpace(ObjectDTO dto)
      {
      return new Insets(SwingSizeHelper.PI_4, SwingSizeHelper.PI_6, SwingSizeHelper.PI_4, SwingSizeHelper.PI_6);
      }

   /**
    * Existing entries take their icon from the DTO itself, unlike GetIcon, which picks fixed icon
    * files by class.
    */
   private Icon GetVorhandeneIcon(ObjectDTO dto)
      {
      return (dto != null) ? dto.GetIcon() : null;
      }

   private String GetVorhandeneText(ObjectDTO dto)
      {
      if (dto instanceof WvDTO)
         return WvDTOHelper.GetDTOHtmlText((WvDTO)dto);
      else if (dto instanceof AufgabeDTO)
         return AufgabeDTOComparator.GetDTOHtmlText((AufgabeDTO)dto);
      else if (dto instanceof FristDTO)
         return FristDTOHelper.GetDTOHtmlText((FristDTO)dto);
      else if (dto instanceof VermerkDTO)
         return VermerkDTOHelper.GetDTOHtmlText((VermerkDTO)dto);
      else if (dto instanceof TerminDTO)
         return TerminDTOHelper.GetDTOHtmlText((TerminDTO)dto);

      return "";
      }

   public void OnSelectionChanged()
      {
      ObjectDTO dto = m_dto_todo_list.GetSelectedObject();

      m_dto_minus_button.SetEnabled(dto != null);
      m_dto_edit_button.SetEnabled(dto != null);
      }

   public void OnDoubleClicked()
      {
      OnEditClicked();
      }
   
   private void OnEditClicked()
      {
      ObjectDTO dto = m_dto_todo_list.GetSelectedObject();
      if (TodoHelper.EditDto(dto))
         m_dto_todo_list.GetComponent().repaint();
      }

   private void OnMinusClicked()
      {
      ObjectDTO dto = m_dto_todo_list.GetSelectedObject();
      if (dto != null)
         m_dto_todo_list.RemoveObject(dto);
      }

   /**
    * Offers the entry types as a popup list. Appointment, deadline and resubmission appear only if
    * the client manager's class rule 110 passes for their class, while task and note are always
    * offered.
    */
   private void OnPlusClicked()
      {
      // Popup-Liste
      ListCallPopup list_popup = new ListCallPopup("Weitere Aktion hinzufügen")
            .SetCloseCall(() -> PopHelper.OnPopupClosed())
            .SetHoverBackColor(SwingColorHelper.POPUP_HOVER_COLOR);

      if (Network.GetClientManager().CheckClassRule(QPtTermin.class, 110) == true)
         list_popup.AddItem("Neuer Termin", "Trägt einen Termin für das Dokument ein", ()-> OnNeuerTermin());
      if (Network.GetClientManager().CheckClassRule(QPtFrist.class, 110) == true)
         list_popup.AddItem("Neue Frist", "Trägt eine Frist für das Dokument ein", () -> OnNeueFrist());
      
      list_popup.AddItem("Neue Aufgabe", "Erstellt eine neue Aufgabe für das Dokument", () -> OnNeueAufgabe() );
      
      if (Network.GetClientManager().CheckClassRule(QPtWV.class, 110) == true)
         list_popup.AddItem("Neue Wiedervorlage", "Legt eine Wiedervorlage für das Dokument an", ()-> OnNeueWV() );
      
      list_popup.AddItem("Neuer Vermerk", "Erstellt einen neuen Vermerk für das Dokument", ()-> OnNeuerVermerk() );

      // This popup is tracked by PopHelper, not by m_message_popup, so it does not block the
      // detail popup of the existing list.
      PopHelper.SetPopup(new MessagePopup(m_dto_plus_button.GetComponent(), list_popup, MessagePopup.Modus.PfeilLinks)
            .SetLocation(SwingSizeHelper.PI_6, SwingSizeHelper.PI_6)
            .SetRound(16, 16)
            .SetCloseButton(false)
            .ConnectClose(()-> PopHelper.OnPopupClosed())
            .Show());
      }

   // Vorläufige, negative UID für noch nicht gespeicherte Einträge
   private ZenlatroUID GetNextTempUID()
      {
      --m_dummy_uid;
      // Only the first part varies; every temporary UID shares the second value -123.
      return new ZenlatroUID(m_dummy_uid, -123);
      }

   private void OnNeueWV()
      {
      WvDTO wv_dto = TodoHelper.GetNewWv(m_akte);
      if (wv_dto != null)
         {
         wv_dto.m_zenlatro_uid = GetNextTempUID();
         m_dto_todo_list.AddObject(wv_dto);
         }
      }

   private void OnNeueAufgabe()
      {
      AufgabeDTO aufgabe_dto = TodoHelper.GetNewAufgabe(m_akte);
      if (aufgabe_dto != null)
         {
         aufgabe_dto.m_zenlatro_uid = GetNextTempUID();
         m_dto_todo_list.AddObject(aufgabe_dto);
         }
      }

   private void OnNeueFrist()
      {
      FristDTO frist_dto = TodoHelper.GetNewFrist(m_akte);
      if (frist_dto != null)
         {
         frist_dto.m_zenlatro_uid = GetNextTempUID();
         m_dto_todo_list.AddObject(frist_dto);
         }
      }

   private void OnNeuerVermerk()
      {
      VermerkDTO vermerk_dto = TodoHelper.GetNeuenVermerk(m_akte);
      if (vermerk_dto != null)
         {
         vermerk_dto.m_zenlatro_uid = GetNextTempUID();
         m_dto_todo_list.AddObject(vermerk_dto);
         }
      }

   private void OnNeuerTermin()
      {
      TerminDTO termin_dto = TodoHelper.GetNewTermin(m_akte);
      if (termin_dto != null)
         {
         termin_dto.m_zenlatro_uid = GetNextTempUID();
         m_dto_todo_list.AddObject(termin_dto);
         }
      }

   ///////////////////////////////////////////////////////////////////////////////////////////////////

   @Override
   public String GetTitel()
      {
      return m_titel;
      }
   ///////////////////////////////////////////////////////////////////////////////////////////////////

   public List<ObjectDTO> GetTodoList()
      {
      // Each entry's UID is overwritten with ZenlatroUID.NullID(), so the temporary negative UIDs
      // never leave this page. After this call the entries no longer carry distinct temporary
      // UIDs.
      List<ObjectDTO> todo_list = m_dto_todo_list.GetObjectList();
      for (ObjectDTO dto : todo_list)
         dto.m_zenlatro_uid = ZenlatroUID.NullID();

      return todo_list;
      }

   /**
    * True when no new entry is pending; entries from the existing list are not counted.
    */
   public boolean IsEmpty()
      {
      return m_dto_todo_list.IsEmpty();
      }

   /**
    * Sets the checked state before the visibility, then validate() relays out the page because a
    * checkbox may have appeared or vanished.
    */
   public void SetNextImport(boolean visible, boolean checked)
      {
      m_next_import_check.SetChecked(checked);
      m_next_import_check.SetVisible(visible);
      validate();
      }
   
   public boolean IsNextImport()
      {
      return m_next_import_check.IsChecked();
      }
   
   /**
    * Adapts the import checkbox text to the item type; the first matching type wins, and for no
    * match the text stays unchanged.
    */
   public void SetPoststueck(PoststueckInfo poststückinfo)
      {
      // Text anpassen
      m_mail_empfang_check.SetVisible(false);
      
      if (poststückinfo.IsBrief())
         m_next_import_check.SetText("Weitere Briefe importieren");
      else if (poststückinfo.IsMail() == true)
         {
         m_next_import_check.SetText("Weitere E-Mails importieren");
         
         m_mail_empfang_check.SetVisible(PosteingangDTOHelper.IsMailLesebestätigungAngefordert(poststückinfo.GetPosteingangDTO()));         
         }
      else if (poststückinfo.IsEDA())
         m_next_import_check.SetText("Weitere EDA Datensätze importieren");
      else if (poststückinfo.IsFax())
         m_next_import_check.SetText("Weitere Telefaxe importieren");
      }
   
   /**
    * A hidden checkbox counts as false even if it was checked earlier.
    */
   public boolean IsMailEmpfangBestätigen()
      {
      return m_mail_empfang_check.IsVisible() && m_mail_empfang_check.IsChecked() ;
      }
   
   public boolean IsAlsGelesenMarkieren()
      {
      return m_gelesen_check.IsChecked();
      }
   
   ///////////////////////////////////////////////////////////////////////////////////////////////////
   // Callback
   CallbackAdapter m_callback_adaper = null;

   /**
    * Guarded by the adapter field, so repeated calls register only once.
    */
   public void ConnectCallback()
      {
      if (m_callback_adaper != null)
         return;

      m_callback_adaper = new CallbackAdapter()
         {
         @Override
         public void OnObjectStateChanged(Collection<ZenlatroUID> uids)
            {
            // The reload is posted to the Swing event thread and happens only when a reported UID
            // belongs to the existing entries, so unrelated changes cost no reread.
            if (ListHelper.ContainsAnyElement(uids, m_vorhandene_uid_list))
               SwingUtilities.invokeLater(() -> ReadVorhandeneDTOs());
            }
         
         @Override
         public void OnObjectDeletedChanged(Collection<ZenlatroUID> uids)
            {
            if (ListHelper.ContainsAnyElement(uids, m_vorhandene_uid_list))
               SwingUtilities.invokeLater(() -> ReadVorhandeneDTOs());
            }
         };

      // Registers for state changes and deletions of the same five entry classes shown in the
      // existing list.
      Network.GetClientManager().ConnectObjectStateChanged(m_callback_adaper, QPtTermin.class, QPtWV.class, QPtAufgabe.class, QPtFrist.class, QPtVermerk.class);
      Network.GetClientManager().ConnectObjectDeleted(m_callback_adaper, QPtTermin.class, QPtWV.class,QPtAufgabe.class, QPtFrist.class, QPtVermerk.class);   
      }
   
   public void DisconnectCallback()
      {
      Network.GetClientManager().Disconnect(m_callback_adaper);
      // Clearing the field lets a later ConnectCallback register again.
      m_callback_adaper = null;
      }
   }
