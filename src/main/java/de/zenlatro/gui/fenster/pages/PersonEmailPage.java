/*
 * Edits one e-mail record, made up of an address, a display name, a web address and a remark, each
 * in a text field over an inherited widget. SetEmailInfo or SetEmail fill the fields from an
 * EmailDTO and reset the input control's edit state. GetEmailInfo or ReadEmail copy the texts
 * back. Every field edit calls OnPageChanged, and GetNextInfo asks for an e-mail or web address
 * unless SetKeinPflichtfeld was called.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.jpa.helper.ObjectInfoHelper;
import de.zenlatro.swing.control.TextEditControl;
import de.zenlatro.swing.widget.util.NextInfo;

import persistent.IObjectInfo;
import persistent.dto.EmailDTO;

public class PersonEmailPage extends Ui_PersonEmailPage
{
   TextEditControl m_mailEdit = new TextEditControl(fm_MailEdit);
   TextEditControl m_mailDisplayEdit = new TextEditControl(fm_MailDisplayEdit);
   TextEditControl m_webEdit = new TextEditControl(fm_WebEdit);
   TextEditControl m_bemerkungEdit = new TextEditControl(fm_BemerkungEdit);
   /**
    * Set only by SetKeinPflichtfeld and never cleared here, so once set the page stays optional.
    */
   private boolean m_kein_pflichtfeld = false;

   public PersonEmailPage()
   {
      m_eingabeControl.AddEditWidget(fm_MailEdit);
      m_eingabeControl.AddEditWidget(fm_WebEdit);
      m_eingabeControl.AddEditWidget(fm_BemerkungEdit);
      m_eingabeControl.AddEditWidget(fm_MailDisplayEdit);
      m_mailEdit.ConnectTextEdited(this,"OnPageChanged()");
      m_webEdit.ConnectTextEdited(this,"OnPageChanged()");
      m_bemerkungEdit.ConnectTextEdited(this,"OnPageChanged()");
      m_mailDisplayEdit.ConnectTextEdited(this,"OnPageChanged()");
      // Placeholder hint until SetEmail replaces it with the person's name.
      m_mailDisplayEdit.SetInfoText("- keine Angabe - ");
   }

   public void GetEmailInfo(IObjectInfo email) throws Exception
   {
      // Overwrites the object's DTO fields from the page and stores the DTO back; a failure in
      // SetDTO propagates to the caller.
      EmailDTO dto = email.GetDTO();
      ReadEmail(dto);
      email.SetDTO(dto);
   }

   public void SetEmailInfo(IObjectInfo email)
   {
      EmailDTO dto = email.GetDTO();
      SetEmail(dto);
   }

   public void GetNextInfo(NextInfo nextinfo)
   {
      // When both trimmed texts are empty, both fields are flagged with the same message so each
      // is marked; whitespace-only input counts as empty.
      if (m_kein_pflichtfeld) return;
      if (m_webEdit.GetText().trim().isEmpty() && m_mailEdit.GetText().trim().isEmpty())
         nextinfo.AddInvalidComponent(m_webEdit.GetComponent(),"Bitte geben Sie eine gültige E-Mailadresse oder Webadresse ein.");
      if (m_webEdit.GetText().trim().isEmpty() && m_mailEdit.GetText().trim().isEmpty())
         nextinfo.AddInvalidComponent(m_mailEdit.GetComponent(),"Bitte geben Sie eine gültige E-Mailadresse oder Webadresse ein.");
   }

   public void OnPageActivate()
   {
      super.OnPageActivate();
      m_mailEdit.SetFocus();
   }

   public String GetTitel()
   {
      return "";
   }

   /**
    * True if the mail, web or remark field has non-blank text; the display name does not count.
    */
   public boolean IsEmail()
   {
      return !m_mailEdit.GetText().trim().isEmpty() || !m_webEdit.GetText().trim().isEmpty() || !m_bemerkungEdit.GetText().trim().isEmpty();
   }
   
   public void SetKeinPflichtfeld()
   {
      m_kein_pflichtfeld = true;
   }

   public void ReadEmail(EmailDTO dto)
   {
      dto.m_bemerkung = m_bemerkungEdit.GetText().trim();
      dto.m_email = m_mailEdit.GetText().trim();
      dto.m_webseite = m_webEdit.GetText().trim();
      dto.m_email_displayname = m_mailDisplayEdit.GetTrimText();
   }
   public void SetEmail(EmailDTO dto)
   {
      // Looks up the person by the DTO's person UID to offer its name as the display-name hint; if
      // no person is found the hint is empty.
      IObjectInfo person = ObjectInfoHelper.GetObject(dto.m_person_uid);
      m_bemerkungEdit.SetText(dto.m_bemerkung);
      m_mailEdit.SetText(dto.m_email);
      m_webEdit.SetText(dto.m_webseite);
      String display_name = dto.m_email_displayname;
      String person_info_name = person != null ? person.GetItemText(22602) + " (opt)" :  "";
      m_mailDisplayEdit.SetInfoText(person_info_name);
      m_mailDisplayEdit.SetText(display_name);
      // Runs last, so the edit state is reset after every field has been loaded.
      m_eingabeControl.ResetAllEdit();
   }
}
