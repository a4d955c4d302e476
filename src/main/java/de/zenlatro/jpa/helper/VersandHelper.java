package de.zenlatro.jpa.helper;

import java.util.Date;

import de.zenlatro.core.network.helper.ZenlatroUID;
import persistent.EdaVersandParam;
import persistent.IObjectInfo;
import persistent.VersandStatus;

/**
 * The dispatch state of a document per channel (letter, mail, fax, e-justice; setters 19352..19355,
 * getters 18741..18744) for incoming and outgoing post; an incoming document gets the status Posteingang. The *TA methods
 * run in the caller's transaction.
 */
public class VersandHelper
{
	static final int BRIEF = 0, MAIL = 1, FAX = 2, EJUSTICE = 3;
	static final int SET_KANAL = 19352, GET_KANAL = 18741, SET_EINGANG = 19357, POSTWORKFLOW = 18722;
	/** The document status (setter 19323) of incoming post, as the mail import sets it. */
	static final int SET_STATUS = 19323, POSTEINGANG = 30;

	/** The dispatch state of a channel (0 letter, 1 mail, 2 fax, 3 e-justice); a new one (no dispatch) where none is stored. */
	public static VersandStatus GetStatus(IObjectInfo doc, int kanal)
	{
		Object v = doc.GetDataInfo(GET_KANAL + kanal) == null ? null : doc.GetDataInfo(GET_KANAL + kanal).GetValue();
		return v instanceof VersandStatus ? (VersandStatus) v : new VersandStatus();
	}

	/** The state of the mail dispatch (10: prepared in the mail outbox). */
	public static int GetMailStatus(IObjectInfo doc)
	{
		return GetStatus(doc, MAIL).GetVersandStatus();
	}

	static void SetStatus(IObjectInfo doc, int kanal, VersandStatus status)
	{
		doc.SetDaten(SET_KANAL + kanal, status);
	}

	static void SetEingang(IObjectInfo doc, int kanal, Date datum)
	{
		if (datum == null)
			datum = new Date();
		VersandStatus status = new VersandStatus();
		status.SetPosteingang(datum);
		SetStatus(doc, kanal, status);
		doc.SetDaten(SET_EINGANG, datum);
		doc.SetDaten(SET_STATUS, POSTEINGANG);
	}

	/** Prepares the channel for dispatch (status 10, or the higher status the caller gives) dated now. */
	static void SetAusgang(IObjectInfo doc, int kanal, int status)
	{
		VersandStatus versand = new VersandStatus();
		versand.SetVersandStatus(Math.max(10, status));
		versand.SetVersandDatum(new Date());
		SetStatus(doc, kanal, versand);
	}

	public static void SetBriefEingangTA(IObjectInfo doc, Date datum) throws Exception { SetEingang(doc, BRIEF, datum); }
	public static void SetFaxEingangTA(IObjectInfo doc, Date datum) throws Exception { SetEingang(doc, FAX, datum); }
	public static void SetMailEingangTA(IObjectInfo doc, Date datum) throws Exception { SetEingang(doc, MAIL, datum); }
	public static void SetEgvpEingangTA(IObjectInfo doc, Date datum) throws Exception { SetEingang(doc, EJUSTICE, datum); }
	public static void SetBeaEingangTA(IObjectInfo doc, Date datum) throws Exception { SetEingang(doc, EJUSTICE, datum); }
	public static void SetWebEingangTA(IObjectInfo doc, Date datum) throws Exception { SetEingang(doc, EJUSTICE, datum); }

	/** Puts the document into the mail outbox of the given post workflow. */
	public static void SetMailUploadTA(IObjectInfo doc, ZenlatroUID workflow_uid) throws Exception
	{
		if (workflow_uid != null && workflow_uid.IsNull() == false)
			doc.SetDaten(POSTWORKFLOW, workflow_uid);
		SetAusgang(doc, MAIL, 10);
	}

	/** Puts the document into the outbox of the channel chosen in versandparam; it is in the post book (document status 35 Postausgang). */
	public static void PutEgvpAusgang(IObjectInfo doc, EdaVersandParam versandparam) throws Exception
	{
		int kanal = versandparam.GetVersandart() == EdaVersandParam.BRIEF ? BRIEF : versandparam.GetVersandart() == EdaVersandParam.MAIL ? MAIL : EJUSTICE;
		SetAusgang(doc, kanal, versandparam.getVersandStatus());
		doc.SetDaten(SET_STATUS, 35);
	}

	public static void RemoveBriefAusgangTA(IObjectInfo doc) throws Exception { SetStatus(doc, BRIEF, new VersandStatus()); }
	public static void RemoveMailAusgangTA(IObjectInfo doc) throws Exception { SetStatus(doc, MAIL, new VersandStatus()); }
	public static void RemoveFaxAusgangTA(IObjectInfo doc) throws Exception { SetStatus(doc, FAX, new VersandStatus()); }
	public static void RemoveEGVPAusgangTA(IObjectInfo doc) throws Exception { SetStatus(doc, EJUSTICE, new VersandStatus()); }

	/** Takes the document out of every outbox: prepared or failed dispatches are reset, finished ones stay. */
	public static void RemoveAlle(IObjectInfo doc) throws Exception
	{
		for (int kanal = BRIEF; kanal <= EJUSTICE; kanal++)
		{
			int status = GetStatus(doc, kanal).GetVersandStatus();
			if (status == 10 || status == 20)
				SetStatus(doc, kanal, new VersandStatus());
		}
	}
}
