package de.zenlatro.gui.fenster.pages;

import de.zenlatro.core.helper.ListHelper;
import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.core.persistent.hilfsklassen.ZenlatroIcon;
import de.zenlatro.gui.helper.TodoHelper;
import de.zenlatro.helper.PopHelper;
import de.zenlatro.swing.components.ListCallPopup;
import de.zenlatro.swing.components.MessagePopup;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.XListControl;
import de.zenlatro.swing.helper.SwingColorHelper;
import de.zenlatro.swing.helper.SwingSizeHelper;

import java.awt.Insets;
import java.util.List;

import javax.swing.Icon;

import persistent.dto.BankverbindungDTO;
import persistent.dto.BankverbindungDTOHelper;
import persistent.dto.EMailDTOHelper;
import persistent.dto.EmailDTO;
import persistent.dto.ObjectDTO;
import persistent.dto.TefaxDTO;
import persistent.dto.TefaxDTOHelper;

public class PersonKommunikationPage extends Ui_PersonKommunikationPage
{
   XListControl<ObjectDTO> m_dto_todo_list = new XListControl<ObjectDTO>(fm_dtoList);
   ButtonControl m_dto_plus_button = new ButtonControl(fm_DTOPlusButton);
   ButtonControl m_dto_minus_button = new ButtonControl(fm_DTOMinusButton);
   ButtonControl m_dto_edit_button = new ButtonControl(fm_DTOEditButton);
   ButtonControl m_up_button = new ButtonControl(fm_UpButton);
   ButtonControl m_down_button = new ButtonControl(fm_DownButton);
   /**
    * Counter for temporary UIDs. It starts at -1 and is decremented before use, so the first entry
    * gets -2, then -3, keeping the ids negative and distinct within this page.
    */
   int m_dummy_uid = -1;

   public PersonKommunikationPage()
   {
      InitPage();
   }

   private void InitPage()
   {
      // Icon, text and padding are computed per entry by the type-dispatching methods below.
      m_dto_todo_list.SetIconValue((dto) -> GetIcon(dto));
      m_dto_todo_list.SetTextValue((dto) -> GetText(dto));
      m_dto_todo_list.SetLeftSpace((dto) -> GetSpace(dto));
      // The fixed row height is scaled for the display instead of being a raw pixel count.
      m_dto_todo_list.SetFixedHeight(SwingSizeHelper.GetScaleInt(40));
      m_dto_todo_list.ConnectSelectionChanged(this, "OnSelectionChanged()");
      m_dto_todo_list.ConnectDoubleClicked(this, "OnDoubleClicked()");
      // Hands the up and down buttons to the list control, which handles the reordering.
      m_dto_todo_list.SetUpDownButton(m_up_button,m_down_button);
      m_dto_plus_button.ConnectClicked(() -> OnPlusClicked());
      m_dto_minus_button.ConnectClicked(() -> OnMinusClicked());
      m_dto_edit_button.ConnectClicked(() -> OnEditClicked());
   }

   private Insets GetSpace(ObjectDTO dto)
   {
      // Every entry gets the same padding; the dto argument only fits the callback's signature.
      return new Insets(SwingSizeHelper.PI_4,SwingSizeHelper.PI_6,SwingSizeHelper.PI_4,SwingSizeHelper.PI_6);
   }

   private Icon GetIcon(ObjectDTO dto)
   {
      // Types are tested in a fixed order, and an unknown DTO type gets no icon. Phone and fax
      // entries share TefaxDTO, so their helper chooses the icon.
      if (dto instanceof TefaxDTO) return TefaxDTOHelper.GetIcon((TefaxDTO)dto);
      if (dto instanceof EmailDTO) return new ZenlatroIcon("EMail.svg");
      if (dto instanceof BankverbindungDTO) return new ZenlatroIcon("Bankverbindung.svg");
      return null;
   }

   private String GetText(ObjectDTO dto)
   {
      if (dto instanceof TefaxDTO) return TefaxDTOHelper.GetDTOHtmlText((TefaxDTO)dto);
      if (dto instanceof EmailDTO) return EMailDTOHelper.GetDTOHtmlText((EmailDTO)dto);
      if (dto instanceof BankverbindungDTO) return BankverbindungDTOHelper.GetDTOHtmlText((BankverbindungDTO)dto);
      // Unknown DTO types show as an empty line.
      return "";
   }

   public void OnSelectionChanged()
   {
      ObjectDTO dto = m_dto_todo_list.GetSelectedObject();
      // Minus and edit are enabled only while an entry is selected.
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
      // The list keeps the same object, so a repaint is enough to show the edited text, and it
      // happens only when the helper reports a change.
      if (TodoHelper.EditDto(dto))
      {
         m_dto_todo_list.GetComponent().repaint();
      }
   }

   private void OnMinusClicked()
   {
      ObjectDTO dto = m_dto_todo_list.GetSelectedObject();
      // The null check covers a click while nothing is selected.
      if (dto != null) m_dto_todo_list.RemoveObject(dto);
   }

   private void OnPlusClicked()
   {
      // The item list is wrapped in a message popup anchored at the plus button and registered
      // with PopHelper. Both close paths report to PopHelper.OnPopupClosed.
      ListCallPopup list_popup = new ListCallPopup("Kommunikationsdaten hinzufügen")
            .SetCloseCall(() -> PopHelper.OnPopupClosed()).SetHoverBackColor(SwingColorHelper.POPUP_HOVER_COLOR);
      list_popup.AddItem("Neue Telefonnummer", "Fügt eine Telefonnummmer hinzu", () -> OnTelefonNeu());
      list_popup.AddItem("Neue E-Mail", "Fügt eine E-Mail Anschrift hinzu", () -> OnMailNeu());
      list_popup.AddItem("Neue Bankverbindung", "Fügt eine Bankverbindung hinzu", () -> OnBankNeu());
      list_popup.AddItem("Neue Faxnummer", "Fügt eine Faxnummer hinzu", () -> OnFaxNeu());
      PopHelper.SetPopup(new MessagePopup(m_dto_plus_button.GetComponent(), list_popup, MessagePopup.Modus.PfeilLinks)
            .SetLocation(SwingSizeHelper.PI_6, SwingSizeHelper.PI_6).SetRound(16.0F, 16).SetCloseButton(false)
            .ConnectClose(() -> PopHelper.OnPopupClosed()).Show());
   }

   private ZenlatroUID GetNextTempUID()
   {
      // Decrements first. With the counter at -1, the first call returns UID -2 and leaves the
      // counter at -2. The second argument is the same fixed value for every temporary UID.
      m_dummy_uid--;
      return new ZenlatroUID(m_dummy_uid, -123L);
   }

   private void OnBankNeu()
   {
      // A null result adds nothing; otherwise the DTO gets a temporary UID before it joins the
      // list, as in the other three handlers.
      BankverbindungDTO bank_dto = TodoHelper.GetNewBankverbindung(null);
      if (bank_dto != null)
      {
         bank_dto.m_zenlatro_uid = GetNextTempUID();
         m_dto_todo_list.AddObject(bank_dto);
      }
   }

   private void OnMailNeu()
   {
      EmailDTO mail_dto = TodoHelper.GetNewEmail(null);
      if (mail_dto != null)
      {
         mail_dto.m_zenlatro_uid = GetNextTempUID();
         m_dto_todo_list.AddObject(mail_dto);
      }
   }

   private void OnFaxNeu()
   {
      TefaxDTO fax_dto = TodoHelper.GetNewFax(null);
      if (fax_dto != null)
      {
         fax_dto.m_zenlatro_uid = GetNextTempUID();
         m_dto_todo_list.AddObject(fax_dto);
      }
   }

   private void OnTelefonNeu()
   {
      // Phone entries are also TefaxDTO objects, created by a different helper call than faxes.
      TefaxDTO telefon_dto = TodoHelper.GetNewTelefon(null);
      if (telefon_dto != null)
      {
         telefon_dto.m_zenlatro_uid = GetNextTempUID();
         m_dto_todo_list.AddObject(telefon_dto);
      }
   }

   @Override
   public String GetTitel()
   {
      return "Weitere Kommunikationsdaten";
   }

   /**
    * Resets each entry's UID to ZenlatroUID.NullID() before returning, so temporary negative ids do
    * not leave the page through this path.
    */
   public List<ObjectDTO> GetTodoList()
   {
      List<ObjectDTO> todo_list  = m_dto_todo_list.GetObjectList();
      for (ObjectDTO dto : todo_list)
      {
         dto.m_zenlatro_uid = ZenlatroUID.NullID();
      }
      return todo_list;
   }

   public List<ObjectDTO> GetKommuniktionDTOs()
   {
      // Returns the list from ListHelper.CopyList without resetting UIDs, so the temporary ids
      // stay on the entries.
      return ListHelper.CopyList(m_dto_todo_list.GetObjectList());
   }

   @Override
   public void OnPageActivate()
   {
      // Puts keyboard focus on the entry list when the page is shown.
      fm_dtoList.requestFocus();
   }
}
