package de.zenlatro.jpa.mail;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import com.aspose.email.MailMessage;

import de.zenlatro.config.local.LogHelper;
import de.zenlatro.core.helper.FileHelper;
import de.zenlatro.core.lambda.ThrowingRunnable;
import de.zenlatro.jpa.document.DocConvertHelper;
import de.zenlatro.jpa.helper.DocQueryInfo;
import de.zenlatro.jpa.helper.VersandHelper;
import de.zenlatro.jpa.jms.XDienstSessionHelper;
import de.zenlatro.jpa.jms.services.bea.BeaConnection;
import de.zenlatro.jpa.jms.services.bea.MailConnectionState;
import de.zenlatro.jpa.jms.services.mail.MailConnectionStateSummary;
import de.zenlatro.jpa.mail.param.MailKontoParam;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.network.helper.DataInfo;
import de.zenlatro.jpa.network.helper.TAHelper;
import de.zenlatro.jpa.network.rmi.RMIMessageParam;
import de.zenlatro.jpa.verwaltung.PostVerwaltungCore;

import persistent.IObjectInfo;

/**
 * The local mail service: it answers on the queue SERVICE_MAIL. MAIL_SERVICE_SEND sends the mails waiting in the mail outbox
 * (mail dispatch 18742 "vorbereitet") by the account whose sender is the mail's sender (else the first account);
 * MAIL_SERVICE_GET_STATUS answers the state of the accounts' outgoing servers; other messages are accepted.
 */
public class LocalMailStartHelper
{
	static final String QUEUE = "SERVICE_MAIL";

	public static void LookupAndStartService()
	{
		XDienstSessionHelper.StartService(QUEUE, LocalMailStartHelper::Handle);
	}

	public static Serializable Handle(Serializable request)
	{
		String message = request instanceof RMIMessageParam param ? param.getMessage() : "";
		if (message.equals("MAIL_SERVICE_SEND")) SendMails();
		List<MailConnectionState> liste = new ArrayList<>();
		if (message.equals("MAIL_SERVICE_GET_STATUS"))
			for (MailKontoParam konto : MailHelper.GetMailKonten())
				liste.add(new MailConnectionState(konto.GetMailKontoUID(), konto.GetMailkontoName(), false, Check(konto), 0, 0, 0, 0));
		return new DataInfo(new MailConnectionStateSummary(true, liste));
	}

	private static BeaConnection.FailureState Check(MailKontoParam konto)
	{
		try
		{
			XMailHelper.CheckMailAusgang(konto);
			return BeaConnection.FailureState.connected;
		}
		catch (Exception e)
		{
			LogHelper.LogError("E-Mail-Service " + konto.GetMailkontoName() + ": " + e.getLocalizedMessage());
			return BeaConnection.FailureState.network_failure;
		}
	}

	/** Sends each mail whose mail dispatch is prepared (10); a mail that can not be sent gets the state failed (20). */
	static synchronized void SendMails()
	{
		DocQueryInfo wartend = new DocQueryInfo()
		{
			{
				Add(o -> VersandHelper.GetMailStatus(o) == 10);
			}
		};
		for (IObjectInfo doc : Network.FromUIDList(Network.GetClientManager().GetQueryUID(wartend)))
		{
			File datei = FileHelper.GetUniqueTempFile("mail", "eml");
			String fehler = null;
			try
			{
				if (!doc.DownloadFile(0, datei)) throw new Exception("Die Datei der E-Mail konnte nicht geladen werden.");
				MailMessage mail = AsposeMailFunctions.ReadMessageFromEml(datei);
				Anhaengen(doc, mail);
				Send(mail, Konto(mail), doc.GetParamBool("PARAM_MAIL_AUSGANG_REQUEST_READ_RECEIPT"));
				// the file in the Akte shows the mail as it went out: with the sender and date the sending gave it (its attachments stay Anlagen)
				MailMessage gesendet = AsposeMailFunctions.ReadMessageFromEml(datei);
				gesendet.setFrom(mail.getFrom());
				gesendet.setDate(mail.getDate());
				AsposeMailFunctions.SaveMessageToEml(gesendet, datei);
			}
			catch (Exception e)
			{
				fehler = e.getLocalizedMessage();
				LogHelper.LogError("E-Mail-Versand '" + doc.GetDatenText(18707) + "': " + fehler);
			}
			String f = fehler;
			new TAHelper((ThrowingRunnable) () ->
			{
				// the preview (1930) is made anew from it
				if (f == null && doc.UploadFile(0, datei)) doc.SetDaten(1930, false);
				PostVerwaltungCore.MailVersendetTA(doc, f);
			}).Lock(doc).Start();
			datei.delete();
		}
	}

	/**
	 * The attachments of the mail document (18768: the documents chosen in the new-mail wizard, the files of an automatic mail) go with
	 * the mail: as PDF when the wizard asked for it (PARAM_ANHANG_TO_PDF), else as their original files; each named by its text (22007).
	 */
	static void Anhaengen(IObjectInfo doc, MailMessage mail) throws Exception
	{
		boolean pdf = doc.GetParamText("PARAM_ANHANG_TO_PDF").equals("JA");
		for (IObjectInfo anlage : doc.GetObjectInfoList(18768))
		{
			String original_suffix = anlage.GetDatenText(22015), suffix = pdf ? "pdf" : original_suffix;
			File original = FileHelper.GetUniqueTempFile("anlage", original_suffix), datei = FileHelper.GetUniqueTempFile("anlage", suffix);
			try
			{
				// the attachment's PDF (slot 14105) when it has one, else its original converted
				boolean geladen = suffix.equalsIgnoreCase(original_suffix) ? anlage.DownloadFile(0, datei) : anlage.DownloadFile(14105, datei);
				if (!geladen && anlage.DownloadFile(0, original))
				{
					DocConvertHelper.ConvertDoc(original, datei);
					geladen = true;
				}
				if (!geladen) throw new Exception(String.format("Die Anlage '%s' konnte nicht geladen werden.", anlage.GetDatenText(22007)));
				String name = FileHelper.GetAllowedFilename(anlage.GetDatenText(22007));
				AsposeMailFunctions.AddAttachment(mail, datei, name.toLowerCase().endsWith("." + suffix.toLowerCase()) ? name : name + "." + suffix);
			}
			finally
			{
				original.delete();
				datei.delete();
			}
		}
	}

	/** The account whose sender address is the mail's sender, else the first one. */
	static MailKontoParam Konto(MailMessage mail) throws Exception
	{
		List<MailKontoParam> konten = MailHelper.GetMailKonten();
		if (konten.isEmpty()) throw new Exception("Es ist kein E-Mail-Konto eingerichtet.");
		String absender = mail.getFrom() == null ? "" : mail.getFrom().getAddress();
		return konten.stream().filter(k -> k.GetMailAbsenderAddressOnly().equalsIgnoreCase(absender)).findFirst().orElse(konten.get(0));
	}

	/** Sends by the kind of the account, as the account test does. */
	static void Send(MailMessage mail, MailKontoParam konto, boolean read_receipt) throws Exception
	{
		if (konto.IsExchange() && konto.GetExchangeLibraryTyp() == MailKontoParam.ExchangeLibraryTyp.Microsoft) MicrosoftGraphMailHelper.SendMail(mail, konto, read_receipt, false, false);
		else if (konto.IsExchange()) XExchangeMailHelper.SendMail(mail, konto, read_receipt, false);
		else if (konto.IsImap() || konto.IsPop3()) AsposeImapMailHelper.SendMail(mail, konto, read_receipt, false);
		else throw new Exception("Das E-Mail-Konto '" + konto.GetMailkontoName() + "' kann keine E-Mails senden.");
	}
}
