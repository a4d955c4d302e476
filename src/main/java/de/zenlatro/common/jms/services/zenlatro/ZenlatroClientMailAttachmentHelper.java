/*
 * Handles client-side requests about mail attachments: each call resolves a mail by its UID
 * through the network client manager and, for most requests, the object it links through
 * GetDatenObject(1908), held as akte. The requests either list candidate documents, copy document
 * files into temp files for the mail, import mail attachments as documents in one transaction,
 * hand a single contact or termin file to a registered callback, or rewrite the mail's stored EML
 * file with Aspose.Email. The EML edits download the file, change it, save it, upload it and then
 * call AddToCallback; three of them refuse to run outside a transaction.
 */
package de.zenlatro.common.jms.services.zenlatro;

import com.aspose.email.MailMessage;

import de.zenlatro.config.local.Config;
import de.zenlatro.config.local.LogHelper;
import de.zenlatro.core.helper.ZenlatroDesktopHelper;
import de.zenlatro.core.helper.ZenlatroException;
import de.zenlatro.core.helper.ZenlatroThreadPoolHelper;
import de.zenlatro.core.helper.ExHelper;
import de.zenlatro.core.helper.FileHelper;
import de.zenlatro.core.helper.ListHelper;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.core.lambda.ThrowingRunnable;
import de.zenlatro.core.message.Ergebnis;
import de.zenlatro.core.message.MessageInfo;
import de.zenlatro.core.message.Modus;
import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.core.spell.SpellCheck;
import de.zenlatro.core.verwaltung.UserInterfaceCore;
import de.zenlatro.gui.verwaltung.DocumentVerwaltung;
import de.zenlatro.jpa.helper.ObjectInfoHelper;
import de.zenlatro.jpa.jms.services.zenlatro.XMailAnhangAddParam;
import de.zenlatro.jpa.jms.services.zenlatro.XMailAnhangAnfrageParam;
import de.zenlatro.jpa.jms.services.zenlatro.XMailAnhangAuswahlParam;
import de.zenlatro.jpa.jms.services.zenlatro.XMailAnhangShowParam;
import de.zenlatro.jpa.mail.AsposeMailFunctions;
import de.zenlatro.jpa.mail.MailAttachmentParam;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.network.helper.TAHelper;
import de.zenlatro.swing.widget.SwingMessageDialog;

import java.io.File;
import java.io.Serializable;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.function.Consumer;

import persistent.IObjectInfo;

public class ZenlatroClientMailAttachmentHelper
{

	/**
	 * Receivers for a single attachment that FileHelper.IsTermin or IsContact accepts. They are
	 * set through SetImportTerminCallback and SetImportContactCall and must be set before such an
	 * import, because they are invoked without a null check.
	 */
	private static Consumer<XMailAnhangAddParam> m_import_termin_call;
  private static Consumer<XMailAnhangAddParam> m_import_contact_call;
	
	/**
	 * Narrows the mail's attachment list to entries whose doc UID is among the akte's objects from
	 * GetObjectInfoList(6506), minus the mail itself, and adds that list to the request. Null
	 * input gives null; an unresolved mail or akte returns the request unchanged.
	 */
	public static XMailAnhangAnfrageParam AnhangAnfrage(XMailAnhangAnfrageParam anhang_anfrage)
	{
    if (anhang_anfrage == null) return null;
		
  	ZenlatroUID mail_uid = anhang_anfrage.GetMailUID();
		
		IObjectInfo mail = Network.GetClientManager().GetObjectInfoFromZenlatroUID(mail_uid);
		
		if (mail == null) return anhang_anfrage;
		
		IObjectInfo akte = mail.GetDatenObject(1908);
		if (akte == null) return anhang_anfrage;
		
		Collection<MailAttachmentParam> attachment_list = mail.GetDataInfo(18786).GetMailAttachmentParamList();
		
		List<ZenlatroUID> doc_uid_list = ObjectInfoHelper.ConvertToUIDList(akte.GetObjectInfoList(6506));
		
		Iterator<MailAttachmentParam> attachment_it = attachment_list.iterator();
		
		// Removal goes through the iterator, because removing from the collection while looping
		// over it would throw ConcurrentModificationException.
		while(attachment_it.hasNext())
		{
			MailAttachmentParam attachment = attachment_it.next();
			
			if (doc_uid_list.contains(attachment.GetDocUID()) == false)
			{
				attachment_it.remove();
			}
			// remove the mail itself from the suggestions
			else if (mail_uid.equals(attachment.GetDocUID()))
			{
				attachment_it.remove();
			}
		}
		
		anhang_anfrage.AddAttachmentList(attachment_list);
		
		return anhang_anfrage;
		
		
	}
	/**
	 * Dispatches on the request flags: the doc-from-mail check wins over the attachment-info
	 * check, and a request with neither flag copies documents from the akte to the mail.
	 */
	public static Serializable AddAnhang(XMailAnhangAddParam param) throws Exception
	{
		if (param.IsDocFromMailToAkte())
		{
		  return AddAnhangVonMailZuAkte(param);
		}
		if (param.IsAttachmentInfoFromMailToAkte())
		{
		  return SetAttachmentInfoToAkte(param);
		}
		else
		{
			return AddAnhangVonAkteZuMail(param);
		}
	}
	
	/**
	 * Stores the attachment list on the mail inside one transaction. Unlike the other handlers it
	 * returns null rather than the request when the mail or akte cannot be resolved. It also
	 * returns null after a failure, which is rolled back and reported to the user.
	 */
	static Serializable SetAttachmentInfoToAkte(XMailAnhangAddParam param)
	{  	
		ZenlatroUID mail_uid = param.GetMailUID();
  	IObjectInfo mail = Network.GetClientManager().GetObjectInfoFromZenlatroUID(mail_uid);
		if (mail == null) return null;

		IObjectInfo akte = mail.GetDatenObject(1908);
		if (akte == null) return null;

	  List<MailAttachmentParam> attachment_list = param.GetAttachmentList();
		
		try
		{
  		Network.GetClientManager().StartTransaction();
			
			mail.SetMessage(3206);
			mail.SetDaten(19386, attachment_list);
			
  		Network.GetClientManager().EndTransaction();

			return param;
			
		}
		catch(Exception e)
		{
  		Network.GetClientManager().RollbackTransaction();
  		UserInterfaceCore.DoError(e);
			return null;
		}

	}
	
  /**
   * For each attachment whose doc UID resolves, downloads the document's file into a fresh temp
   * file with the attachment name's suffix and sets that file on the entry. Unresolved entries get
   * no temp file, and the request is returned with its entries changed in place.
   */
  public static Serializable AddAnhangVonAkteZuMail(XMailAnhangAddParam param) throws Exception
	{
		ZenlatroUID mail_uid = param.GetMailUID();
  	IObjectInfo mail = Network.GetClientManager().GetObjectInfoFromZenlatroUID(mail_uid);
		if (mail == null) return param;

		IObjectInfo akte = mail.GetDatenObject(1908);
		if (akte == null) return param;

	  List<MailAttachmentParam> attachment_list = param.GetAttachmentList();
		
		for (MailAttachmentParam attachment : attachment_list)
		{
			IObjectInfo doc = Network.GetClientManager().GetObjectInfoFromZenlatroUID(attachment.GetDocUID());
			if (doc != null) 
			{
				String suffix = FileHelper.GetSuffix(attachment.GetName());
		  	File tempfile = FileHelper.GetUniqueTempFile(Config.GetTempDir(),"attachment",suffix);
			  doc.DownloadFile(18908, tempfile);
				attachment.SetTempFile(tempfile);
			}
		}
		return param;
	}
	
	
	/**
	 * Imports a mail's attachments into its akte. A list of exactly one contact or termin file
	 * goes to the matching callback; anything else goes to ImportToDocumentList, which skips such
	 * files. A missing mail or akte returns the request unchanged.
	 */
	public static Serializable AddAnhangVonMailZuAkte(XMailAnhangAddParam param)
	{
		ZenlatroUID mail_uid = param.GetMailUID();
  	IObjectInfo mail = Network.GetClientManager().GetObjectInfoFromZenlatroUID(mail_uid);
		if (mail == null) return param;

		IObjectInfo akte = mail.GetDatenObject(1908);
		if (akte == null) return param;

	  List<MailAttachmentParam> attachment_list = param.GetAttachmentList();
		
		if (attachment_list.size() == 1)
		{
  		MailAttachmentParam attachment = ListHelper.GetFirstElement(attachment_list);
  		File tempfile = attachment.GetTempFile();
  		if (FileHelper.IsContact(tempfile))
  		{
    		return ImportToContact(param, mail, attachment);
  		}
  		else if (FileHelper.IsTermin(tempfile))
  		{
    		return ImportToTermin(param, mail, attachment);
  		}
		}
		return ImportToDocumentList(param, mail, attachment_list, akte);
	}

	private static XMailAnhangAddParam ImportToTermin(XMailAnhangAddParam param,
			IObjectInfo mail, MailAttachmentParam attachment)
	{
	  m_import_termin_call.accept(param);
		
		return param;
	}
	private static XMailAnhangAddParam ImportToContact(XMailAnhangAddParam param,
			IObjectInfo mail, MailAttachmentParam attachment)
	{
	  m_import_contact_call.accept(param);
		
		return param;
	}

  
  public static void SetImportTerminCallback(Consumer<XMailAnhangAddParam> callback)
	{
		m_import_termin_call = callback;
	}
	
	public static void SetImportContactCall(Consumer<XMailAnhangAddParam> callback)
	{
		m_import_contact_call = callback;
	}
	
	/**
	 * Imports all attachments in one transaction, so a single failure rolls back every document
	 * created so far and returns null after logging. On success each imported entry carries the
	 * new document's UID and is recorded on the mail.
	 */
	private static XMailAnhangAddParam ImportToDocumentList(XMailAnhangAddParam param,
			IObjectInfo mail, List<MailAttachmentParam> attachment_list, IObjectInfo akte)
	{
  	try
		{
  		Network.GetClientManager().StartTransaction();
  		

  		// Date(long) counts milliseconds, so every imported document is dated one millisecond
  		// after the mail.
  		Date anhang_date = new Date(mail.GetDatenDate(18719).GetTime()+1);
  		String ordner = mail.GetDatenText(18769);
      for (MailAttachmentParam attachment : attachment_list)
      {
  			LogHelper.LogDebug("controler add cid: "+attachment.GetCID());

  			File tempfile = attachment.GetTempFile();

  			if (!FileHelper.IsTermin(tempfile) && !FileHelper.IsContact(tempfile))
  			{
    			String name  = "Mailanhang: "+FileHelper.GetNameOhneSuffix(attachment.GetName());
    			// Underscores become spaces, so a base name Angebot_neu gives the title
    			// "Mailanhang: Angebot neu".
    			name = name.replace("_"," ");
    			IObjectInfo doc = DocumentVerwaltung.ImportDocumentTA(akte, tempfile, false);
    		  doc.SetDaten(19315,170);
    		  doc.SetDaten(19322, anhang_date);
    		  doc.SetDaten(19309, name);
    			// The folder is copied only when the mail has a non-empty one; otherwise this
    			// method leaves that field unset.
    			if (StringHelper.IsEmpty(ordner)==false)
    			{
    		  	doc.SetDaten(19376,ordner);
    			}
    			
       		attachment.SetDocUID(doc.GetZenlatroUID());
       		mail.SetDaten(19384, attachment);
    			
    			akte.SetDaten(5722, String.format(
    					"Übernahme des Anhangs '%s' aus der Mail '%s' als Dokument", 
    					name,mail.GetItemText(11300)));
  			}
      }
      
  		Network.GetClientManager().EndTransaction();

			return param;

		}
		catch(Exception e)
		{
  		Network.GetClientManager().RollbackTransaction();
			LogHelper.Error(e);
			return null;
		}
	}


	/**
	 * Zeigt den Anhang an
	 */
	public static void ShowAnhang(XMailAnhangShowParam param)
  {
    if (param == null) return;
    ZenlatroUID anhang_uid = param.GetDocUID();
    ShowAnhang(anhang_uid);
  }

  /**
   * Does nothing for a UID that does not resolve. Otherwise it sets a local message on the object
   * in the GUI thread and calls UserInterfaceCore.ToFront.
   */
  public static void ShowAnhang(ZenlatroUID anhang_uid)
  {
  	IObjectInfo anhang = Network.GetClientManager().GetObjectInfoFromZenlatroUID(anhang_uid);
  	if (anhang != null)
  	{
      UserInterfaceCore.RunInGuiThread(() -> anhang.SetLocalMessage(12630));
      UserInterfaceCore.ToFront();
  	}
  }


  /**
   * Offers every object of the akte except the mail itself as a selectable attachment, with its
   * UID, item text, a text field and a date. An unresolved mail or akte returns the request
   * unchanged.
   */
  public static Serializable AuswahlDokumenteAnfrage(XMailAnhangAuswahlParam param)
	{		
  	ZenlatroUID mail_uid = param.GetMailUID();
  	IObjectInfo mail = Network.GetClientManager().GetObjectInfoFromZenlatroUID(mail_uid);
		if (mail == null) return param;

		IObjectInfo akte = mail.GetDatenObject(1908);
		if (akte == null) return param;
	

	  List<IObjectInfo> doc_list = akte.GetObjectInfoList(6506);

		doc_list.remove(mail); // remove the mail itself
	  for (IObjectInfo doc : doc_list)
	  {
	  	param.AddAttachment(doc.GetZenlatroUID(),doc.GetItemText(11300), doc.GetDatenText(18737), doc.GetDatenDate(18719).GetDate());
	  }
		
		return param;
		
	}

  /**
   * Removes the attachment matched by the given file's name through RemoveAttachmentNAME. When
   * nothing is removed it returns before saving or uploading, so neither the stored mail nor the
   * callbacks are touched. Unlike the overloads below, it does not require a transaction.
   */
  public static void RemoveAttachment(ZenlatroUID mail_uid, File new_anhang) throws Exception
  {
    IObjectInfo mail = ObjectInfoHelper.GetObject(mail_uid);
    if (mail == null) return;

    // This temp copy is the working file: it is downloaded, rewritten through Aspose.Email and
    // uploaded back.
    File temp_mail = FileHelper.GetUniqueTempFile(Config.GetTempDir(), "eml");

    mail.DownloadFile(18906, temp_mail); 

    MailMessage message = AsposeMailFunctions.ReadMessageFromEml(temp_mail);
    
    if (!AsposeMailFunctions.RemoveAttachmentNAME(message, new_anhang.getName())) return;
    
    AsposeMailFunctions.SaveMessageToEml(message, temp_mail);
        
    mail.UploadFile(18906, temp_mail);
    
    mail.AddToCallback();
  }

  /**
   * Appends the file as a new attachment and uploads the rewritten EML; no transaction check is
   * made here.
   */
  public static void AddAttachment(ZenlatroUID mail_uid, File new_anhang) throws Exception
  {
    IObjectInfo mail = ObjectInfoHelper.GetObject(mail_uid);
    if (mail == null) return;

    File temp_mail = FileHelper.GetUniqueTempFile(Config.GetTempDir(), "eml");

    mail.DownloadFile(18906, temp_mail); 

    MailMessage message = AsposeMailFunctions.ReadMessageFromEml(temp_mail);
    
    AsposeMailFunctions.AddAttachment(message, new_anhang);
    
    AsposeMailFunctions.SaveMessageToEml(message, temp_mail);
        
    mail.UploadFile(18906, temp_mail);
    
    mail.AddToCallback();
  }

  /**
   * Adds all the files in one download, save and upload round. Outside a transaction it throws
   * ZenlatroException, and an unresolved mail or an empty list returns before any download.
   */
  public static void AddAttachment(ZenlatroUID mail_uid, List<File> new_anhang) throws Exception
  {
    if (!Network.GetClientManager().IsTransaction()) throw new ZenlatroException("Aufruf ist nur in einer Transaktion erlaubt.");
  	
    IObjectInfo mail = ObjectInfoHelper.GetObject(mail_uid);
    if (mail == null || new_anhang.isEmpty()) return;

    File temp_mail = FileHelper.GetUniqueTempFile(Config.GetTempDir(), "eml");

    mail.DownloadFile(18906, temp_mail); 

    MailMessage message = AsposeMailFunctions.ReadMessageFromEml(temp_mail);
    
    for (File new_anhang_file : new_anhang)
    {
    	AsposeMailFunctions.AddAttachment(message, new_anhang_file);
    }
    
    AsposeMailFunctions.SaveMessageToEml(message, temp_mail);
        
    mail.UploadFile(18906, temp_mail);
    
    mail.AddToCallback();
  }
  
  /**
   * Removes one attachment, trying the CID first and falling back to the name when the CID is
   * blank or matched nothing. Name and CID must be non-null; both blank is a no-op. The EML is
   * uploaded only if something was removed.
   */
  public static void RemoveAttachment(ZenlatroUID mail_uid, String name, String CID) throws Exception
  {
    if (!Network.GetClientManager().IsTransaction()) throw new ZenlatroException("Aufruf ist nur in einer Transaktion erlaubt.");
  	
    IObjectInfo mail = ObjectInfoHelper.GetObject(mail_uid);
    if (mail == null || (name.isBlank() && CID.isBlank())) return;

    File temp_mail = FileHelper.GetUniqueTempFile(Config.GetTempDir(), "eml");

    mail.DownloadFile(18906, temp_mail); 

    MailMessage message = AsposeMailFunctions.ReadMessageFromEml(temp_mail);
    
    boolean removed = false;
    if (CID.isBlank() == false)
    {
    	removed = AsposeMailFunctions.RemoveAttachmentCID(message, CID);
    }
    if (removed == false)
    {
    	removed = AsposeMailFunctions.RemoveAttachmentNAME(message, name);
    }
    
    if (removed)
    {
      AsposeMailFunctions.SaveMessageToEml(message, temp_mail);
          
      mail.UploadFile(18906, temp_mail);
      
      mail.AddToCallback();
    }
  }

  /**
   * Renames one attachment using the same CID-then-name lookup, transaction requirement and
   * upload-only-on-change rule as RemoveAttachment.
   */
  public static void ChangeAttachmentName(ZenlatroUID mail_uid, String name, String neuerName, String CID) throws Exception
  {
    if (!Network.GetClientManager().IsTransaction()) throw new ZenlatroException("Aufruf ist nur in einer Transaktion erlaubt.");
  	
    IObjectInfo mail = ObjectInfoHelper.GetObject(mail_uid);
    if (mail == null || (name.isBlank() && CID.isBlank())) return;

    File temp_mail = FileHelper.GetUniqueTempFile(Config.GetTempDir(), "eml");

    mail.DownloadFile(18906, temp_mail); 

    MailMessage message = AsposeMailFunctions.ReadMessageFromEml(temp_mail);
    
    boolean changed = false;
    if (CID.isBlank() == false)
    {
    	changed = AsposeMailFunctions.ChangeAttachmentNameFromCID(message, CID, neuerName);
    }
    if (changed == false)
    {
    	changed = AsposeMailFunctions.ChangeAttachmentNameFromName(message, name, neuerName);
    }
    
    if (changed)
    {
      AsposeMailFunctions.SaveMessageToEml(message, temp_mail);
          
      mail.UploadFile(18906, temp_mail);
      
      mail.AddToCallback();
    }
  }

  
  /**
   * Builds the hint shown while the user edits an attachment outside the program; EditAttachment
   * treats Ergebnis.Button1 as confirmation.
   */
  static MessageInfo me_warten()
  {
    MessageInfo mi = new MessageInfo("E-Mail Anhang bearbeiten",
          "<p style='margin:0;'>"+
          "Bitte klicken Sie auf Übernehmen, wenn Sie den E-Mail-Anhang bearbeitet und gespeichert haben."
        + "</p>"
        + "<p style='margin-top:3px;'>"
        + "Bitte beachten Sie, dass Zenlatro das Bearbeitungsprogramm nicht schließen wird."
        + "</p>",
        "Übernehmen","Abbruch",
        Modus.Hinweis);
    return mi;
  }

  /**
   * Opens temp_file in the desktop application on a pool thread, shows failures in an error
   * dialog, and waits for the hint dialog's result. Only on Button1 is the attachment found by
   * name and CID replaced with the edited file under the same name, and the EML then uploaded
   * through TAHelper. The mail UID must resolve, since the mail is used without a null check.
   */
  public static void EditAttachment(ZenlatroUID mail_uid, String name, String CID, File temp_file) throws Exception
  {
  	ZenlatroThreadPoolHelper.AddTask(() -> ExHelper.Execute((ThrowingRunnable) ()->ZenlatroDesktopHelper.Open(temp_file), SwingMessageDialog::Error));
    
    if (SwingMessageDialog.Do(me_warten()) == Ergebnis.Button1)
    {
    	IObjectInfo mail = ObjectInfoHelper.GetObject(mail_uid);
      File temp_mail = FileHelper.GetUniqueTempFile(Config.GetTempDir(), "eml");

      mail.DownloadFile(18906, temp_mail); 

      MailMessage message = AsposeMailFunctions.ReadMessageFromEml(temp_mail);
      
      AsposeMailFunctions.RemoveAttachment(message, name, CID);
      AsposeMailFunctions.AddAttachment(message, temp_file, name);
      AsposeMailFunctions.SaveMessageToEml(message, temp_mail);
      new TAHelper((ThrowingRunnable) () -> {
        mail.UploadFile(18906, temp_mail);
        
        mail.AddToCallback();

      }).Start();
    }
  }

  /**
   * Maps the mail's PARAM_MAIL_SPELLCHECK_LANG parameter to a spell-check language, defaulting to
   * de_DE when the mail cannot be found.
   */
  public static SpellCheck.Lang GetLang(ZenlatroUID mail_uid)
  {
    IObjectInfo mail = ObjectInfoHelper.GetObject(mail_uid);
    return (mail != null)?(SpellCheck.Lang.GetLang(mail.GetParamText("PARAM_MAIL_SPELLCHECK_LANG"))):(SpellCheck.Lang.de_DE);
  }
}
