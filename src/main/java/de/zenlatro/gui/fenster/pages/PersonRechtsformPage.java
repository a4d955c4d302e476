/*
 * Lets the user pick a person's legal form from a combo of templates and, depending on that form,
 * enter either a birth date, a register court plus register number, or nothing more.
 * RechtsformEinstellen reads integer field 10305 of the selected template, sets m_register_status
 * and shows the matching stacked page. GetPersonInfo later writes only the fields that belong to
 * that status. When the page is left, OnPageDeactivate copies the values into the object passed to
 * SetPersonDummy, so that object must be set beforehand for anything to be written.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.core.helper.LaenderInfo;
import de.zenlatro.core.message.MessageInfo;
import de.zenlatro.core.message.Modus;
import de.zenlatro.gui.fenster.GerichtOeffnenDialog;
import de.zenlatro.gui.verwaltung.VorlagenVerwaltung;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.ComboControl;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.control.StackControl;
import de.zenlatro.swing.control.TextEditControl;
import de.zenlatro.swing.control.XDatumControl;
import de.zenlatro.swing.widget.SwingMessageDialog;

import persistent.IObjectInfo;

public class PersonRechtsformPage extends Ui_PersonRechtsformPage
{
   /**
    * The legal form name is placed inside HTML font markup in the text, and the message offers
    * only an "OK" button.
    */
   protected static MessageInfo me_rechtsform_fehlt(String rechtsform) {
      String hinweis = String.format("Für die neu anzulegende Person wird die Rechtsform '<font color=blue>%s</font>' benötigt. "+
          			 			     "Diese Rechtsform ist in Zenlatro derzeit nicht vorhanden",rechtsform);
      return new MessageInfo("Rechtsform fehlt",hinweis,"OK",Modus.Frage,"Die Person kann nur unvollständig angelegt werden");
   }

   /**
    * These negative values are the only states of m_register_status; they decide which stack page
    * is shown and which fields GetPersonInfo writes.
    */
   public static final int FLAG_GEBURTSTAG=-1;
   public static final int FLAG_REGISTER=-2;
   public static final int FLAG_KEIN=-3;   
   
   ComboControl m_rechtsformCombo=new ComboControl(fm_RechtsformCombo);
   XDatumControl m_geburtsdatumControl=new XDatumControl(fm_GeburtsdatumCombo);
   ButtonControl m_rechtsformNeuButton=new ButtonControl(fm_RechtsformNeuButton);
   ButtonControl m_geburtsdatumLoeschenButton=new ButtonControl(fm_GeburtsdatumLoeschenButton);
   ButtonControl m_registergerichtButton=new ButtonControl(fm_RegistergerichtButton);   
   TextEditControl m_hrbNummerEdit=new TextEditControl(fm_HrbNummerEdit);
   LabelControl m_registergerichtLabel=new LabelControl(fm_RegistergerichtLabel);
   StackControl m_rechtsformStack=new StackControl(fm_RechtsformStack);
   /**
    * While this stays null, leaving the page writes nothing.
    */
   IObjectInfo m_person_dummy=null;
   int m_register_status=FLAG_KEIN;
   /**
    * Holds 0 when no court is chosen; it reaches the person only while the status is
    * FLAG_REGISTER.
    */
   private long m_gerichtkey=0;

   public PersonRechtsformPage()
   {
      Init();
   }
   
   public void Init()
   {
      m_eingabeControl.AddWidget(fm_RechtsformCombo);
      m_eingabeControl.AddWidget(fm_GeburtsdatumCombo);
      m_eingabeControl.AddWidget(fm_HrbNummerEdit);
      
      m_rechtsformCombo.AppendObjectList(Network.GetClientManager().GetRechtsformVorlagenList());
      IObjectInfo rechtsform_natürlich_info=Network.GetClientManager().GetSysVorlage(112,1);
      m_rechtsformCombo.SetCurrentObject(rechtsform_natürlich_info);
      m_rechtsformCombo.ConnectActivated(this,"OnRechtsformChanged()");
      
      // The date starts deletable and cleared, so a new person has no birth date unless one is
      // entered, and the delete button clears it again.
      m_geburtsdatumControl.SetDeletable();
      m_geburtsdatumControl.SetDeleteButton(m_geburtsdatumLoeschenButton);
      m_geburtsdatumControl.Delete();      
      
      m_registergerichtButton.ConnectClicked(this,"OnRegistergerichtClicked()");
      
      OnRechtsformChanged();
      
      m_registergerichtLabel.SetText("Kein Gericht ausgewählt");
      
      m_rechtsformNeuButton.SetVisible(true);
      m_rechtsformNeuButton.ConnectClicked(this,"OnRechtsformNeu()");

      m_rechtsformStack.AddComponent(fm_GeburtsdatumPage,  "GeburtsdatumPage");
      m_rechtsformStack.AddComponent(fm_RegisterPage,        "RegisterPage");      
      m_rechtsformStack.AddComponent(fm_LeerPage,                "LeerPage");      
      
      m_rechtsformStack.ShowPage(fm_GeburtsdatumPage);

      // The edit state is reset last, after all defaults above have been set programmatically.
      m_eingabeControl.SetIgnore(true);
      m_eingabeControl.ResetAllEdit();
   }
   
   /**
    * Field 2000 always gets text field 20303 of the selected template, so the combo must have a
    * current object. After that, FLAG_REGISTER adds the court key (2068) and the trimmed number
    * (2052), FLAG_GEBURTSTAG adds the date (2043), and FLAG_KEIN adds nothing.
    */
   public void GetPersonInfo(IObjectInfo personInfo) throws Exception 
   {
      personInfo.SetDaten(2000,m_rechtsformCombo.GetCurrentObject().GetDatenText(20303));
      if (m_register_status==FLAG_REGISTER)
      {
         personInfo.SetDaten(2068,m_gerichtkey);
         personInfo.SetDaten(2052,m_hrbNummerEdit.GetText().trim());
      }
      else
      if (m_register_status==FLAG_GEBURTSTAG)
         personInfo.SetDaten(2043,m_geburtsdatumControl.GetMyDate());
   }

   @Override
   public void OnPageDeactivate()
   {
      // Errors are only printed, so a failing write never keeps the page from being left.
      if (m_person_dummy!=null)
      {
         try
         {
            GetPersonInfo(m_person_dummy);
         }
         catch (Exception e)
         {
            e.printStackTrace();
         }         
      }
   }
   
   public void SetPersonDummy(IObjectInfo person_dummy)
   {
      m_person_dummy=person_dummy;
   }

   public void OnRechtsformChanged()
   {
      RechtsformEinstellen();
      OnPageChanged();
   }
   
   public void OnRegistergerichtClicked()
   {
      // GerichtEinstellen decides the key: a key with no stored court resets m_gerichtkey to 0 and
      // resets the label text.
      long gerichtkey=GerichtOeffnenDialog.GetGerichtKey(10);
      m_gerichtkey=GerichtEinstellen(m_registergerichtLabel,gerichtkey);
   }

   
   /**
    * Returns the key and shows item 21300 only when the court info exists and is stored; otherwise
    * it returns 0 and shows the default text.
    */
   public long GerichtEinstellen(LabelControl gerichtlabel,long gerichtkey)
   {
      IObjectInfo gerichtinfo= Network.GetClientManager().GetGerichtInfo(gerichtkey);
      if (gerichtinfo!=null && gerichtinfo.IsStored())
      {
         gerichtlabel.SetText(gerichtinfo.GetItemText(21300));
         return gerichtkey;
      }
      else
      {
         gerichtlabel.SetText("Kein Gericht ausgewählt");
         return 0;
      }
   }

   public void RechtsformEinstellen()
   {
      IObjectInfo rechtsformInfo=m_rechtsformCombo.GetCurrentObject();
      // Example: a template whose field 10305 is 1 selects the register page, and a value of 2
      // selects the birth-date page. Any other value, such as 0 or 3, selects the empty page, and
      // then only the legal form is written.
      int ident=rechtsformInfo.GetDatenInt(10305);
      if (ident==2)
      {
         m_register_status=FLAG_GEBURTSTAG;
         m_rechtsformStack.ShowPage(fm_GeburtsdatumPage);
      }
      else
      if (ident==1)
      {
         m_register_status=FLAG_REGISTER;         
         m_rechtsformStack.ShowPage(fm_RegisterPage);         
      }
      else
      {
         m_register_status=FLAG_KEIN;         
         m_rechtsformStack.ShowPage(fm_LeerPage);         
      }
      
   }

   public void OnRechtsformNeu()
   {
      // A null result leaves the combo untouched.
      IObjectInfo rechtsforminfo=VorlagenVerwaltung.NeueRechtsformVorlageExtern(LaenderInfo.GetCurrentLandISO());
      if (rechtsforminfo!=null)
      {
         // The list is cleared before reloading so that existing entries are not appended twice,
         // and the reload makes the new template selectable.
         m_rechtsformCombo.Clear();
         m_rechtsformCombo.AppendObjectList(Network.GetClientManager().GetRechtsformVorlagenList());
         m_rechtsformCombo.SetCurrentObject(rechtsforminfo);
         OnRechtsformChanged();
      }
      
   }
   
   /**
    * A blank or whitespace-only name changes nothing and leaves the combo enabled; otherwise the
    * combo is locked to the given form.
    */
   public void SetRechtsform(String rechtsform)
   {
      if (!rechtsform.trim().isEmpty())
      {
         m_rechtsformCombo.SetEnabled(false);
         IObjectInfo rechtforminfo=Network.GetClientManager().GetRechtformVorlage(rechtsform);
         if (rechtforminfo!=null)
            m_rechtsformCombo.SetCurrentObject(rechtforminfo);
         else
         {
            SwingMessageDialog.Do(me_rechtsform_fehlt(rechtsform));
            // An unknown name is shown as combo text, so the person can still be created with that
            // form name.
            m_rechtsformCombo.SetCurrentItemOrAddText(rechtsform);
         }
         OnRechtsformChanged();
      }
   }

   @Override
   public String GetTitel()
   {
      // The title follows the page actually shown in the stack, not m_register_status.
      if (m_rechtsformStack.GetCurrentPage()==fm_GeburtsdatumPage)
         return "Bearbeiten der Rechtsform und des Geburtsdatums";
      else
      if (m_rechtsformStack.GetCurrentPage()==fm_RegisterPage)
         return "Bearbeiten der Rechtsform und der Registerdaten";
      else
         return "Bearbeiten der Rechtsform";      
   }

}
