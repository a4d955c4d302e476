package de.zenlatro.jpa.verwaltung;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import de.xjustiz.XJustizHelper;
import de.xjustiz.XJustizSchriftgutParam;
import de.zenlatro.bea.EEBCreateParam;
import de.zenlatro.config.local.LogHelper;
import de.zenlatro.core.helper.FileHelper;
import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.core.helper.XmlHelper;
import de.zenlatro.core.helper.IProtokollHandler;
import de.zenlatro.core.lambda.ThrowingRunnable;
import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.network.helper.DataInfo;
import de.zenlatro.jpa.jms.services.bea.BeaConnectionStateSummary;
import de.zenlatro.jpa.helper.ReceiptParam;
import de.zenlatro.jpa.network.helper.TAHelper;
import de.zenlatro.jpa.network.rmi.MessageClientHelper;
import de.zenlatro.jpa.param.WorkflowZustaendigParam;
import persistent.IObjectInfo;
import persistent.KorbContentParam;

/**
 * The post workflows of the users (Bearbeiter 16251, switched on with 16256): each workflow has its baskets (17503, QPtKorb with the
 * basket id 22301 and the entries 22303) and its responsibilities (17508). A document in a workflow keeps the workflow (18722) and the
 * dispatch state "prepared" (18721 = 10).
 */
public class PostworkflowVerwaltungCore
{
	static final Map<String, String> TODO_TEXTE = Map.ofEntries(Map.entry("KORREKTUR_KORRIGIEREN", "Korrigieren"),
		Map.entry("AUSFERTIGUNG_AUSFERTIGEN", "Ausfertigen"), Map.entry("AUSFERTIGUNG_ANLAGEFEHLT", "Anlage fehlt"),
		Map.entry("SIGNATUR_SIGN", "Signieren"), Map.entry("BRIEF_DRUCKEN", "Drucken"), Map.entry("BRIEF_DRUCKFEHLER", "Druckfehler"),
		Map.entry("WEITER_BRIEF_POSTAUSGANG", "Weiter an den Briefausgang"), Map.entry("WEITER_BEA_POSTAUSGANG", "Weiter an den beA-Ausgang"),
		Map.entry("WEITER_BEA_MANUELLAUSGANG", "Manuell per beA versenden"), Map.entry("WEITER_EGVP_MANUELLAUSGANG", "Manuell per EGVP versenden"),
		Map.entry("BEA_SIZE_EXCEEDS", "Zu groß für beA"), Map.entry("ALLE_BEARBEITEN", "Alle bearbeiten"),
		Map.entry("KORREKTUR_PRÜFEN", "Prüfen"), Map.entry("AUSFERTIGUNG_PRÜFEN", "Prüfen"), Map.entry("SIGNATUR_PRÜFEN", "Prüfen"),
		Map.entry("BRIEF_PRÜFEN", "Prüfen"), Map.entry("BEA_PRÜFEN", "Prüfen"), Map.entry("BEA_SAFEID", "beA SAFE-ID angeben"),
		Map.entry("WEITER_KORREKTURKORB", "Weiter in den Korrekturkorb"), Map.entry("WEITER_AUSFERTIGUNGKORB", "Weiter in den Ausfertigungskorb"),
		Map.entry("WEITER_SIGNATURKORB", "Weiter in den Signaturkorb"), Map.entry("WEITER_BRIEFKORB", "Weiter in den Briefausgangskorb"),
		Map.entry("WEITER_BEAKORB", "Weiter in den beA-Korb"), Map.entry("BEA_UPLOAD", "Wird per beA gesendet"));

	public static String GetTodoText(String todo)
	{
		return todo == null || todo.isEmpty() ? "" : TODO_TEXTE.getOrDefault(todo, todo);
	}

	/** Dispatch by the program's own beA connection; the manual beA dispatch is signed and sent outside it (PostWorkflowAusfertigungPage.me_hinweis_signatur). */
	public static boolean IsBeaSupportTodo(String todo)
	{
		return "WEITER_BEA_POSTAUSGANG".equals(todo);
	}

	/** Dispatch by beA or EGVP needs a qualified signature or a secure way. */
	public static boolean IsSignaturNotwendigTodo(String todo)
	{
		return IsBeaSupportTodo(todo) || "WEITER_EGVP_MANUELLAUSGANG".equals(todo) || "SIGNATUR_SIGN".equals(todo);
	}

	public static IObjectInfo GetWorkflowForUser(IObjectInfo bearbeiter)
	{
		return bearbeiter != null && bearbeiter.GetDatenBool(16256) ? bearbeiter.GetDatenObject(16251) : null;
	}

	public static ZenlatroUID GetWorkflowUIDForUser(ZenlatroUID user_uid)
	{
		IObjectInfo workflow = GetWorkflowForUser(Network.FromUID(user_uid));
		return workflow == null ? ZenlatroUID.NullID() : workflow.GetZenlatroUID();
	}

	public static List<IObjectInfo> GetUsersWithWorkflow()
	{
		List<IObjectInfo> liste = new ArrayList<>();
		for (IObjectInfo bearbeiter : Network.GetClientManager().GetAlleBearbeiter())
			if (GetWorkflowForUser(bearbeiter) != null)
				liste.add(bearbeiter);
		return liste;
	}

	public static IObjectInfo GetUserForWorkflow(ZenlatroUID workflow_uid)
	{
		for (IObjectInfo bearbeiter : GetUsersWithWorkflow())
			if (bearbeiter.GetDatenZenlatroUID(16251).equals(workflow_uid))
				return bearbeiter;
		return null;
	}

	public static IObjectInfo GetUserForWorkflow(IObjectInfo workflow)
	{
		return workflow == null ? null : GetUserForWorkflow(workflow.GetZenlatroUID());
	}

	public static List<IObjectInfo> GetAllePostworkflowList()
	{
		List<IObjectInfo> liste = new ArrayList<>();
		for (IObjectInfo bearbeiter : GetUsersWithWorkflow())
			liste.add(GetWorkflowForUser(bearbeiter));
		return liste;
	}

	/** The workflows with an outgoing beA basket. */
	public static List<IObjectInfo> GetBeaPostworkflowList()
	{
		List<IObjectInfo> liste = GetAllePostworkflowList();
		liste.removeIf(w -> GetKorb(w, "PW_ID_BEAKORB_AUS") == null);
		return liste;
	}

	/** The basket of the workflow with that id, null when it has none. */
	public static IObjectInfo GetKorb(IObjectInfo workflow, String korb_id)
	{
		if (workflow != null)
			for (IObjectInfo korb : workflow.GetObjectInfoList(17503))
				if (korb.GetDatenText(22301).equals(korb_id))
					return korb;
		return null;
	}

	/** The user is responsible (main or deputy) for the beA basket of a workflow. */
	public static boolean IsBeaVerantwortung(IObjectInfo bearbeiter)
	{
		for (IObjectInfo workflow : GetAllePostworkflowList())
		{
			WorkflowZustaendigParam param = Zuständigkeit(workflow);
			if (param != null && (param.GetKorbHauptbearbeiter("PW_ID_BEAKORB_AUS").contains(bearbeiter.GetZenlatroUID())
				|| param.GetKorbVertreter("PW_ID_BEAKORB_AUS").contains(bearbeiter.GetZenlatroUID())))
				return true;
		}
		return false;
	}

	static WorkflowZustaendigParam Zuständigkeit(IObjectInfo workflow)
	{
		DataInfo info = workflow.GetDataInfo(17508);
		return info == null ? null : info.GetWorkflowZustaendigParam();
	}

	/** The baskets the user is main responsible for: of his own workflow, and those of other workflows assigned to him. */
	public static List<IObjectInfo> GetHauptbearbeiterKorbListForUser(IObjectInfo bearbeiter)
	{
		List<IObjectInfo> liste = new ArrayList<>();
		for (IObjectInfo workflow : GetAllePostworkflowList())
		{
			WorkflowZustaendigParam param = Zuständigkeit(workflow);
			boolean eigener = workflow.equals(GetWorkflowForUser(bearbeiter));
			for (IObjectInfo korb : workflow.GetObjectInfoList(17503))
			{
				List<ZenlatroUID> haupt = param == null ? List.of() : param.GetKorbHauptbearbeiter(korb.GetDatenText(22301));
				if (haupt.isEmpty() ? eigener : haupt.contains(bearbeiter.GetZenlatroUID()))
					liste.add(korb);
			}
		}
		return liste;
	}

	/** Takes the document out of every basket of its workflow, in the open transaction. */
	public static void RemoveOnlyDokumentTA(IObjectInfo doc)
	{
		IObjectInfo workflow = doc.GetDatenObject(18722);
		if (workflow == null)
			return;
		for (IObjectInfo korb : workflow.GetObjectInfoList(17503))
		{
			DataInfo inhalt = korb.GetDataInfo(22303);
			List<KorbContentParam> liste = inhalt == null ? null : inhalt.GetKorbContentParamList();
			if (liste != null && liste.stream().anyMatch(p -> p.GetContentUID().equals(doc.GetZenlatroUID())))
				korb.SetDaten(21110, doc);
		}
	}

	/**
	 * Takes the document out of the workflow: out of its baskets, and (when asked) its workflow and dispatch state cleared (also the beA
	 * state of the beA outbox's overview lists); a document of the outgoing post (status 35) is then back in work (20).
	 */
	public static void RemoveDokumentTA(IObjectInfo doc, boolean workflow_lösen, boolean versand_zurücksetzen)
	{
		RemoveOnlyDokumentTA(doc);
		if (workflow_lösen)
			doc.SetDaten(18722, null);
		if (versand_zurücksetzen)
		{
			doc.SetDaten(18721, 0);
			doc.ClearParamKey(de.zenlatro.jpa.helper.DocQueryInfo.POSTWORKFLOW_STATUS);
		}
		if (versand_zurücksetzen && doc.GetDatenInt(18720) == PostVerwaltungCore.STATUS_POSTAUSGANG)
			doc.SetDaten(19323, 20);
	}

	/**
	 * Converts the document to PDF for beA (18917), keeps the original (18924) and makes a new preview (18919), in the open transaction;
	 * eEBs (149) and documents already converted (18826) stay as they are.
	 */
	public static void CreateBeaPdfFileTA(IObjectInfo doc, IProtokollHandler protokoll)
	{
		int typ = doc.GetDatenInt(18713);
		if (typ == 149 || typ == 147 || doc.GetDatenBool(18826))
			return;
		doc.SetMessage(18917);
		doc.SetMessage(18924);
		doc.SetMessage(18919);
		protokoll.AddStatusMessage(String.format("'%s' in PDF umgewandelt", doc.GetItemText(11300)));
	}

	/** Takes the beA PDF of a converted document (18826) away again (18918): its kept original comes back, with a new preview (18919). */
	public static boolean RemoveBeaPdfFile(IObjectInfo doc)
	{
		if (!doc.GetDatenBool(18826))
			return true;
		return new TAHelper((ThrowingRunnable) () -> {
			doc.SetMessage(18918);
			doc.SetMessage(18919);
		}).Lock(doc).Start();
	}

	/**
	 * Makes the eEB (type 149, in work) to the beA message in the message's Akte: its file is the XJustiz eEB that goes back to the sender
	 * (EebXml), to its sender (19371) and beA mailbox (19380, the beA sender the message brought), it keeps the date of receipt (19357) and
	 * names the message (19389), by which the message has its eEB (18792); the message's
	 * eEB state is then "made, not sent yet" (PROCESSING), as its status page shows it. Code and reason are kept as parameters, the eEB
	 * request of the message is done; with IsMoveToSignaturKorb it goes into the signing basket of the param's post workflow, else (the eEB
	 * chosen on the import page, BeaPoststueckNamePage) of that "eEB erstellen" offers for the message. Null when it failed.
	 */
	public static IObjectInfo CreateBeaEEBFile(IObjectInfo bea_nachricht, EEBCreateParam param)
	{
		IObjectInfo browse = bea_nachricht.GetDatenObject(1908);
		IObjectInfo eeb = (IObjectInfo) new TAHelper<IObjectInfo>(null, () -> {
			IObjectInfo doc = Network.GetClientManager().CreateDokument(browse);
			doc.SetDaten(19309, "eEB zu " + bea_nachricht.GetItemText(11300));
			doc.SetDaten(19315, 149);
			doc.SetDaten(19323, 20);
			doc.SetDaten(19389, bea_nachricht);
			doc.SetDaten(19371, bea_nachricht.GetDatenObject(18755));
			doc.SetDaten(19380, bea_nachricht.GetDataInfo(18773).GetBeaSafeIdParam());
			doc.SetDaten(19357, param.GetEingangDatum());
			doc.SetParamZahl("EEB_CODE", param.GetCode());
			doc.SetParamText("EEB_GRUND", param.GetStörungGrund());
			doc.SetParamText("EEB_NACHRICHT", bea_nachricht.GetZenlatroUID().toString());
			File datei = FileHelper.GetUniqueTempFile("eeb", "xml");
			Files.writeString(datei.toPath(), EebXml(bea_nachricht, param));
			DocumentVerwaltungCore.ImportFile(doc, new DataInfo(datei.getAbsolutePath()));
			datei.delete();
			EebStatusTA(bea_nachricht, doc, ReceiptParam.ReceiptStatus.PROCESSING);
			IObjectInfo workflow = ZenlatroUID.IsValid(param.GetPostworkflow()) ? Network.FromUID(param.GetPostworkflow()) : GetEebPostworkflow(bea_nachricht);
			if (param.IsMoveToSignaturKorb() && workflow != null)
				PostVerwaltungCore.AddSignaturKorbTA(workflow, doc, null);
			return doc;
		}).Lock(browse, bea_nachricht).Start();
		if (eeb != null)
			DocumentVerwaltungCore.RemoveEebWvAnfordern(bea_nachricht);
		return eeb;
	}

	/** The post workflow "eEB erstellen" (DocumentVerwaltung.EEBNeu, EEBCreateDialog) offers for the message: its own (18722) among those with a beA basket, else the first of them. */
	static IObjectInfo GetEebPostworkflow(IObjectInfo bea_nachricht)
	{
		List<IObjectInfo> workflows = GetBeaPostworkflowList();
		IObjectInfo workflow = bea_nachricht.GetDatenObject(18722);
		return workflows.contains(workflow) ? workflow : workflows.isEmpty() ? null : workflows.get(0);
	}

	/**
	 * The message's eEB state (PARAM_MAIL_EINGANG_RECEIPT_STATUS, as its status page LesebestaetigungStatusPage shows it), dated now, for its
	 * sender (else the eEB's name), in the open transaction: PROCESSING when the eEB is made, SENT when it is sent (PostVerwaltungCore.VersendetTA).
	 */
	static void EebStatusTA(IObjectInfo bea_nachricht, IObjectInfo eeb, ReceiptParam.ReceiptStatus eeb_status)
	{
		String absender = bea_nachricht.GetDatenText(18714);
		ReceiptParam status = new ReceiptParam(ReceiptParam.ReceiptType.OUTGOING);
		status.SetInfo(absender.isEmpty() ? eeb.GetDatenText(18707) : absender, eeb_status, MyCalendar.currentDateTime(), true);
		bea_nachricht.SetParamText("PARAM_MAIL_EINGANG_RECEIPT_STATUS", status.getJSON());
	}

	/**
	 * The XJustiz eEB to the message: the message (its name, its XJustiz message id) and its sender, the Akte's Aktenzeichen, and either the
	 * receipt confirmed at the date of receipt (code 0) or the disturbance with its code and reason.
	 */
	static String EebXml(IObjectInfo bea_nachricht, EEBCreateParam param)
	{
		XJustizSchriftgutParam xjustiz = XJustizHelper.GetSchriftgutParam(bea_nachricht.GetDatenText(18764));
		String antwort = param.GetCode() == 0
			? Xml("empfangsbestaetigung", new SimpleDateFormat("yyyy-MM-dd").format(param.GetEingangDatum()))
			: "<tns:stoerungsmeldung>" + Xml("stoerungsID", Integer.toString(param.GetCode())) + Xml("stoerungsgrund", param.GetStörungGrund()) + "</tns:stoerungsmeldung>";
		return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<tns:nachricht.eeb.zuruecklaufend xmlns:tns=\"http://www.xjustiz.de\">\n<tns:nachrichtenkopf>"
			+ Xml("fremdeNachrichtenID", xjustiz == null ? "" : xjustiz.GetWert("eigeneNachrichtenID")) + Xml("betreff", bea_nachricht.GetItemText(11300))
			+ Xml("empfaenger", bea_nachricht.GetDatenText(18714)) + Xml("aktenzeichen.absender", bea_nachricht.GetDatenObject(1908).GetItemText(18400))
			+ Xml("aktenzeichen.empfaenger", xjustiz == null ? "" : xjustiz.GetWert("aktenzeichen.absender")) + "</tns:nachrichtenkopf>\n<tns:fachdaten>"
			+ antwort + "</tns:fachdaten>\n</tns:nachricht.eeb.zuruecklaufend>\n";
	}

	private static String Xml(String name, String text)
	{
		return String.format("\n<tns:%s>%s</tns:%s>", name, XmlHelper.GetEconsultXmlString(text), name);
	}

	/** The state of the beA service and its mailbox connections; "no service" when it does not answer. */
	public static BeaConnectionStateSummary GetBeaState()
	{
		try
		{
			DataInfo data = MessageClientHelper.GetSendMessageToService("SERVICE_BEA", "BEA_SERVICE_GET_STATUS", DataInfo.EMPTY(), 13000).get();
			if (data != null && data.GetValue() instanceof BeaConnectionStateSummary)
				return (BeaConnectionStateSummary) data.GetValue();
		}
		catch (Exception e)
		{
			LogHelper.LogError(e.getLocalizedMessage());
		}
		return new BeaConnectionStateSummary(BeaConnectionStateSummary.ServiceState.no_service, List.of());
	}

	public static boolean RemoveDokument(IObjectInfo doc)
	{
		return new TAHelper((ThrowingRunnable) () -> RemoveDokumentTA(doc, true, true)).Lock(doc).Start();
	}

	/** The baskets the logged-in user is main responsible for, with the number of items in each. */
	public static de.zenlatro.jpa.bea.param.PostausgangVerantwortungParam GetPostausgangVerantwortungParam()
	{
		de.zenlatro.jpa.bea.param.PostausgangVerantwortungParam param = new de.zenlatro.jpa.bea.param.PostausgangVerantwortungParam();
		for (IObjectInfo korb : GetHauptbearbeiterKorbListForUser(Network.GetClientManager().GetAnmeldeBearbeiter()))
		{
			DataInfo inhalt = korb.GetDataInfo(22303);
			List<KorbContentParam> liste = inhalt == null ? null : inhalt.GetKorbContentParamList();
			IObjectInfo inhaber = GetUserForWorkflow(korb.GetDatenObject(22306));
			param.AddKorb(inhaber == null ? "" : inhaber.GetItemText(17600), korb.GetDatenText(22301), liste == null ? 0 : liste.size());
		}
		return param;
	}
}
