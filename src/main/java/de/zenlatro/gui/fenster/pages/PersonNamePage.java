/*
 * Edits a person's name, made up of a title, a first name and up to three name lines. The dummy
 * passed to SetPersonDummy drives the page. On activation, PersonVorschlagHelper derives from the
 * dummy whether the person is natural and its legal-form id, and these choose the focus, the
 * labels and whether the third line shows. On deactivation the trimmed texts are written back into
 * the dummy. Only the first name line is wired to OnPageChanged, and GetNextInfo requires it to be
 * non-blank.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.jpa.helper.PersonVorschlagHelper;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.control.TextEditControl;
import de.zenlatro.swing.widget.util.NextInfo;

import persistent.IObjectInfo;

public class PersonNamePage extends Ui_PersonNamePage
{
   /**
    * Stays null until SetPersonDummy is called; while it is null, activation and deactivation do
    * nothing.
    */
   IObjectInfo m_person_dummy = null;
   TextEditControl m_titelEdit = new TextEditControl(fm_TitelEdit);
   TextEditControl m_vornameEdit = new TextEditControl(fm_VornameEdit);
   TextEditControl m_name1Edit = new TextEditControl(fm_Name1Edit);
   TextEditControl m_name2Edit = new TextEditControl(fm_Name2Edit);
   TextEditControl m_name3Edit = new TextEditControl(fm_Name3Edit);
   LabelControl m_labelName1 = new LabelControl(fm_LabelName1);
   LabelControl m_labelName2 = new LabelControl(fm_LabelName2);
   /**
    * True until an activation with a dummy says otherwise; it picks the GetNextInfo message and
    * the title.
    */
   boolean m_natürlich = true;

   public PersonNamePage()
   {
      Init();
   }

   protected void Init()
   {
      m_eingabeControl.AddWidget(fm_TitelEdit);
      m_eingabeControl.AddWidget(fm_VornameEdit);
      m_eingabeControl.AddWidget(fm_Name1Edit);
      m_eingabeControl.AddWidget(fm_Name2Edit);
      m_eingabeControl.AddWidget(fm_Name3Edit);
      m_name1Edit.ConnectTextEdited(this,"OnPageChanged()");
      m_eingabeControl.ResetAllEdit();
      m_eingabeControl.SetIgnore(true);

   }

   public void GetPersonInfo(IObjectInfo personInfo) throws Exception
   {
      // A null person is ignored; each field is stored under its own numeric key.
      if (personInfo == null) return;
      personInfo.SetDaten(2001, m_titelEdit.GetText().trim());
      personInfo.SetDaten(2002, m_vornameEdit.GetText().trim());
      personInfo.SetDaten(2003,m_name1Edit.GetText().trim());
      personInfo.SetDaten(2004,m_name2Edit.GetText().trim());
      personInfo.SetDaten(2005,m_name3Edit.GetText().trim());
   }

   public void GetNextInfo(NextInfo nextinfo)
   {
      // A blank or whitespace-only first name line fails. The message mentions the surname for
      // natural persons and only the name otherwise; the else belongs to the inner if.
      if (m_name1Edit.GetText().trim().isEmpty())
         if (m_natürlich)
            nextinfo.AddInvalidComponent(m_name1Edit.GetComponent(),"Sie müssen mindestens den Nachnamen eingeben.");
         else
            nextinfo.AddInvalidComponent(m_name1Edit.GetComponent(),"Sie müssen mindestens den Namen eingeben.");
   }

   public void OnPageActivate()
   {
      if (m_person_dummy == null) return;
      PersonVorschlagHelper vorschlag_helper = new PersonVorschlagHelper(m_person_dummy);
      int rechtsform_id = vorschlag_helper.GetRechtsformID();
      m_natürlich = vorschlag_helper.IsNatürlich();
      
      // A natural person with an empty first name gets focus there; otherwise an empty name line
      // gets it. These tests do not trim, so spaces count as text.
      if (m_natürlich && m_vornameEdit.GetText().isEmpty())
         m_vornameEdit.SetFocus();
      else if (m_name1Edit.GetText().isEmpty())
         m_name1Edit.SetFocus();
      else
      {
         // With text already present the caret goes to its end, so a five-character name puts it
         // at position 5.
         int len = m_name1Edit.GetText().length();
         m_name1Edit.SetFocus();
         m_name1Edit.SetSelection(len, len);
      }
      // Rechtsform-IDs 2 und 30 erhalten eine Firmenbezeichnung statt Namensfortsetzung
      if ((rechtsform_id == 2) || (rechtsform_id == 30))
      {
         m_labelName2.SetText("Firma");
         m_name2Edit.SetToolTip("Geben Sie hier (optional) die Firmenbezeichnung des Einzelkaufmanns an ");
         // The third name line is hidden here and shown again in the other branch, so a later
         // activation restores it.
         m_name3Edit.SetVisible(false);
      }
      else
      {
         m_labelName2.SetText("");
         m_name2Edit.SetToolTip("Geben Sie hier (optional) die Fortsetzung des Namens");
         m_name3Edit.SetVisible(true);
      }

   }

   public String GetVorname()
   {
      return m_vornameEdit.GetText().trim();
   }

   public String GetName()
   {
      return m_name1Edit.GetText().trim();
   }

   public void OnPageDeactivate()
   {
      // Exceptions from the write-back are printed and caught, so leaving the page goes on.
      if (m_person_dummy != null)
         try
         {
            GetPersonInfo(m_person_dummy);
         } catch (Exception e)
         {
            e.printStackTrace();
         }
   }

   public void SetPersonDummy(IObjectInfo person_dummy)
   {
      m_person_dummy = person_dummy;
   }

   public String GetTitel()
   {
      if (m_natürlich)
         return "Bearbeiten Sie bitte den Titel/Vornamen und den Namen der Person";
      else
         return "Bearbeiten Sie bitte den Namen der Person";
   }

   /**
    * Sets only the first name line and the first name; the title and other name lines keep their
    * text.
    */
   public void SetPersonName(String name, String vorname)
   {
      m_name1Edit.SetText(name);
      m_vornameEdit.SetText(vorname);
   }
}
