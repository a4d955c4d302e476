package de.zenlatro.jpa.bea;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import javax.swing.SwingUtilities;

import de.zenlatro.config.database.BeaConfig;
import de.zenlatro.bea.BeaMessage;
import de.zenlatro.bea.BeaSafeIdParam;
import de.zenlatro.config.local.Config;
import de.zenlatro.config.local.LogHelper;
import de.zenlatro.core.helper.DefaultProtokollHandler;
import de.zenlatro.core.helper.FileHelper;
import de.zenlatro.core.kollision.PersonAbgleichService;
import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.core.lambda.ThrowingRunnable;
import de.zenlatro.jpa.jms.MessageServiceHelper;
import de.zenlatro.jpa.jms.XDienstSessionHelper;
import de.zenlatro.jpa.jms.services.bea.BeaImportHelper;
import de.zenlatro.jpa.mail.LocalMailStartHelper;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.network.helper.DataInfo;
import de.zenlatro.jpa.network.helper.TAHelper;
import de.zenlatro.jpa.network.rmi.RMIMessageParam;
import de.zenlatro.jpa.verwaltung.PostVerwaltungCore;
import de.zenlatro.jpa.verwaltung.PostworkflowVerwaltungCore;

import persistent.IObjectInfo;
import persistent.KorbContentParam;

/**
 * Brings up the local beA service when this PC runs it (BeaConfig): it answers on the queue SERVICE_BEA (status,
 * lookup: sends what waits for the beA upload and fetches new messages, users changed) and keeps the mailbox of the logged-in beA user connected.
 */
public class LocalBeaStartHelper
{
	static final String QUEUE = "SERVICE_BEA";

	/**
	 * Also brings up the local mail service (SERVICE_MAIL), which every PC answers after login, and the Personenabgleich
	 * service (SERVICE_PERSONENABGLEICH) when this PC runs it.
	 */
	public static void LookupAndStartService(Consumer<Exception> on_error)
	{
		LocalMailStartHelper.LookupAndStartService();
		PersonAbgleichService.LookupAndStartService();
		if (!BeaConfig.GetConfig().IsBeaService()) return;
		Thread thread = new Thread(() -> {
			try
			{
				if (!MessageServiceHelper.IsServiceRunning(QUEUE)) StartService();
				Connect();
			}
			catch (Exception e)
			{
				SwingUtilities.invokeLater(() -> on_error.accept(e));
			}
		}, "LocalBeaStart");
		thread.setDaemon(true);
		thread.start();
	}

	/** After the user's beA settings changed; errors are only logged. */
	public static void InitSilent()
	{
		LookupAndStartService(LogHelper::Error);
	}

	private static void StartService()
	{
		Thread service = new Thread(() -> {
			try
			{
				XDienstSessionHelper.RunService(QUEUE, LocalBeaStartHelper::Handle);
			}
			catch (Exception e)
			{
				LogHelper.Error(e);
			}
		}, "LocalBeaService");
		service.setDaemon(true);
		service.start();
	}

	private static Serializable Handle(Serializable request)
	{
		String message = request instanceof RMIMessageParam param ? param.getMessage() : "";
		if (!message.equals("BEA_SERVICE_GET_STATUS")) Schritt(message, LocalBeaStartHelper::Connect);
		if (message.equals("BEA_SERVICE_ME_LOOKUP"))
		{
			Schritt(message, LocalBeaStartHelper::SendUploads);
			Schritt(message, LocalBeaStartHelper::Receive);
		}
		return new DataInfo(LocalBeaHelper.GetInstance().GetStateSummary());
	}

	private static void Schritt(String message, ThrowingRunnable schritt)
	{
		try
		{
			schritt.run();
		}
		catch (Exception e)
		{
			LogHelper.LogError("beA-Service " + message + ": " + e.getLocalizedMessage());
		}
	}

	/**
	 * Sends the documents waiting for the beA upload in the outgoing beA baskets. One the beA server does not take
	 * is turned over to manual beA dispatch, with the reason in its dispatch note and its failed e-justice dispatch.
	 */
	private static void SendUploads()
	{
		for (IObjectInfo workflow : PostworkflowVerwaltungCore.GetBeaPostworkflowList())
		{
			IObjectInfo korb = PostworkflowVerwaltungCore.GetKorb(workflow, "PW_ID_BEAKORB_AUS");
			DataInfo inhalt = korb.GetDataInfo(22303);
			List<KorbContentParam> liste = inhalt == null ? null : inhalt.GetKorbContentParamList();
			for (KorbContentParam content : liste == null ? List.<KorbContentParam> of() : new ArrayList<>(liste))
				if ("BEA_UPLOAD".equals(content.GetState()))
					Send(workflow, korb, Network.FromUID(content.GetContentUID()));
		}
	}

	/** Fetches the new messages of the logged-in user's mailbox into the beA backup directory and imports each as incoming post. */
	private static void Receive() throws Exception
	{
		File dir = new File(Config.GetCommonWorkDir(), "bea/serviceimport");
		dir.mkdirs();
		for (File zip : LocalBeaHelper.GetInstance().Receive(Network.GetAnmeldeUID(), dir))
		{
			BeaMessage nachricht = BeaMessage.LoadFromZip(zip);
			new TAHelper((ThrowingRunnable) () -> BeaImportHelper.ImportMessage(nachricht)).Start();
		}
	}

	private static void Send(IObjectInfo workflow, IObjectInfo korb, IObjectInfo doc)
	{
		File datei = FileHelper.GetUniqueTempFile(FileHelper.GetAllowedFilename(doc.GetDatenText(18707)), doc.GetDatenText(18737));
		try
		{
			BeaSafeIdParam empfänger = doc.GetDataInfo(18773) == null ? null : doc.GetDataInfo(18773).GetBeaSafeIdParam();
			if (!doc.DownloadFile(0, datei)) throw new Exception("Die Datei des Dokuments konnte nicht geladen werden.");
			LocalBeaHelper.GetInstance().Send(empfänger == null ? BeaSafeIdParam.EmptyID : empfänger, doc, datei);
			PostVerwaltungCore.BeaVersandBestaetigen(workflow, doc, new DefaultProtokollHandler());
		}
		catch (Exception e)
		{
			String text = String.format("%s: beA-Versand fehlgeschlagen (%s)", MyCalendar.currentDateTime().GetDatum(), e.getLocalizedMessage());
			new TAHelper((ThrowingRunnable) () -> {
				korb.SetDaten(21113, new KorbContentParam(korb.GetZenlatroUID(), doc.GetZenlatroUID(), "WEITER_BEA_MANUELLAUSGANG"));
				doc.SetDaten(19366, text);
				// the beA dispatch failed ("Versand fehl", 20); still to be sent, by hand (90)
				PostVerwaltungCore.BeaVersandTA(doc, 20, 90);
			}).Lock(doc).Start();
		}
		finally
		{
			datei.delete();
		}
	}

	/** Logs the mailbox of the logged-in user in, when he works with beA. */
	private static void Connect() throws Exception
	{
		if (!BeaDocumentHelper.IsBeaBearbeiter()) return;
		IObjectInfo bearbeiter = Network.GetClientManager().GetObjectInfoFromZenlatroUID(Network.GetAnmeldeUID());
		File zertifikat = FileHelper.GetUniqueTempFile("bea_zertifikat", "p12");
		try
		{
			bearbeiter.DownloadFile(23530, zertifikat);
			ILocalBeaHelper.get().CheckConnection(Network.GetAnmeldeUID(), zertifikat, bearbeiter.GetDatenText(16252));
		}
		finally
		{
			zertifikat.delete();
		}
	}
}
