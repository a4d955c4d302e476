package de.zenlatro.jpa.helper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import de.zenlatro.core.network.helper.ZenlatroUID;
import persistent.IObjectInfo;
import persistent.QPtAkte;
import persistent.QPtDocument;

/** Query over documents: type, state, names, dates, dispatch state and post workflow. */
public class DocQueryInfo extends BaseQueryInfo
{
	static final int NAME = Key(QPtDocument.class, "m_doc_name", 18707), TYP = Key(QPtDocument.class, "m_doc_typ", 18713),
			STATUS = Key(QPtDocument.class, "m_status", 18720), DATUM = Key(QPtDocument.class, "m_doc_datum", 18719),
			VERSAND_STATUS = Key(QPtDocument.class, "m_versand_status", 18721), AUSGANG = Key(QPtDocument.class, "m_ausgang_datum", 18722),
			EINGANG = Key(QPtDocument.class, "m_eingang_datum", 18757), GELESEN = Key(QPtDocument.class, "m_gelesen_datum", 18723),
			PERSON = Key(QPtDocument.class, "m_person_uid", 18755), BEARBEITER = Key(QPtDocument.class, "m_user_uid", 18725),
			EMPFAENGER = Key(QPtDocument.class, "m_display_empfaenger", 18727), ABSENDER = Key(QPtDocument.class, "m_display_absender", 18714), BROWSE = Key(QPtDocument.class, "m_browse_uid", 18702),
			FILETYP = 18735, POSTART = 18760, POSTWORKFLOW = 18722, KORB = 18763,
			REFERAT = Key(QPtAkte.class, "m_referat", 9612);
	/**
	 * The state of the beA dispatch (PostVerwaltungCore.BeaVersandTA) by which the beA outbox's overview lists find a document: 80 waiting
	 * for the upload, 90 turned over to manual dispatch, 100 sent, 200 not verified or failed, 210 eEB refused.
	 */
	public static final String POSTWORKFLOW_STATUS = "POSTWORKFLOW_STATUS";
	/** Post kinds (POSTART). */
	static final int BRIEF = 1, FAX = 2, MAIL = 3, EGVP = 4;

	private final List<Integer> m_postarten = new ArrayList<>();
	private final List<Integer> m_workflow_status = new ArrayList<>();
	private int m_status = -1;
	private boolean m_status_not_equal;

	public DocQueryInfo()
	{
		super(QPtDocument.class);
		Add(o -> m_status < 0 || (o.GetDatenInt(STATUS) == m_status) != m_status_not_equal);
		Add(o -> m_postarten.isEmpty() || m_postarten.contains(o.GetDatenInt(POSTART)));
		Add(o -> m_workflow_status.isEmpty() || m_workflow_status.contains(o.GetParamInt(POSTWORKFLOW_STATUS)));
		Sort(NachDatum(DATUM), true);
	}

	public void setStatus(int status)
	{
		m_status = status;
	}

	/** The status set with setStatus is excluded instead of required. */
	public void SetStatusNotEqual()
	{
		m_status_not_equal = true;
	}

	public void setDocTyp(int typ)
	{
		Add(o -> o.GetDatenInt(TYP) == typ);
	}

	public void setFileTyp(int filetyp)
	{
		Add(o -> o.GetDatenInt(FILETYP) == filetyp);
	}

	public void setBezeichnung(String name)
	{
		Add(o -> Enthaelt(o.GetDatenText(NAME), name));
	}

	public void setVolltext(String text)
	{
		Add(o -> AlleWorte(VolltextQueryInfo.GetVolltext(o), text));
	}

	/** The name of the sender of an incoming document, else of the recipient ("Abs./Empfänger", as the Akte's column Zuordnung shows it). */
	public void setEmpfänger(String empfaenger)
	{
		Add(o -> Enthaelt(o.GetDatenText(o.GetDatenInt(STATUS) == VersandHelper.POSTEINGANG ? ABSENDER : EMPFAENGER), empfaenger));
	}

	public void setPersonUID(ZenlatroUID uid)
	{
		Add(o -> IstUID(o, PERSON, uid));
	}

	public void setUnterzeichnerUID(ZenlatroUID uid)
	{
		Add(o -> IstUID(o, BEARBEITER, uid));
	}

	public void setReferat(String referat)
	{
		Add(o -> {
			IObjectInfo browse = o.GetDatenObject(BROWSE);
			return Leer(referat) || browse != null && Gleich(browse.GetDatenText(REFERAT), referat);
		});
	}

	public void setVonDatum(Date von)
	{
		Add(o -> ImZeitraum(o.GetDatenDate(DATUM), von, null));
	}

	public void setBisDatum(Date bis)
	{
		Add(o -> ImZeitraum(o.GetDatenDate(DATUM), null, bis));
	}

	public void setVonVersandDatum(Date von)
	{
		Add(o -> ImZeitraum(o.GetDatenDate(AUSGANG), von, null));
	}

	public void setBisVersandDatum(Date bis)
	{
		Add(o -> ImZeitraum(o.GetDatenDate(AUSGANG), null, bis));
	}

	public void setVersandStatus(int status)
	{
		Add(o -> o.GetDatenInt(VERSAND_STATUS) == status);
	}

	public void setMinimumVersandStatus(int status)
	{
		Add(o -> o.GetDatenInt(VERSAND_STATUS) >= status);
	}

	public void SetPostartAlle()
	{
		m_postarten.clear();
	}

	public void SetPostartBrief()
	{
		m_postarten.add(BRIEF);
	}

	public void SetPostartFax()
	{
		m_postarten.add(FAX);
	}

	public void SetPostartMail()
	{
		m_postarten.add(MAIL);
	}

	public void SetPostartEgvp()
	{
		m_postarten.add(EGVP);
	}

	public void setPostworkflowStatus(int status)
	{
		m_workflow_status.clear();
		m_workflow_status.add(status);
	}

	public void addPostworkflowStatus(int status)
	{
		m_workflow_status.add(status);
	}

	public void setPostworkflowUID(ZenlatroUID uid)
	{
		Add(o -> IstUID(o, POSTWORKFLOW, uid));
	}

	public void set_workflow(ZenlatroUID uid)
	{
		setPostworkflowUID(uid);
	}

	/** Documents lying in the post basket with this id. */
	public void set_korb_id(String korb_id)
	{
		Add(o -> Gleich(o.GetDatenText(KORB), korb_id));
	}

	public void SetNurGelesene()
	{
		Add(o -> HatDatum(o, GELESEN));
	}

	public void SetNurNichtGelesene()
	{
		Add(o -> HatDatum(o, GELESEN) == false);
	}

	static boolean HatDatum(IObjectInfo o, int id)
	{
		var d = o.GetDatenDate(id);
		return d != null && d.IsUndefined() == false;
	}

	/** Incoming post of the Bearbeiter (uid part) with the status, from the last days, read or unread. */
	public void SetPosteingangSuche(boolean gelesen, int status, boolean alle_bearbeiter, long user_uid)
	{
		setStatus(status);
		if (gelesen == false)
			SetNurNichtGelesene();
		if (alle_bearbeiter == false)
			Add(o -> {
				ZenlatroUID uid = o.GetDatenZenlatroUID(BEARBEITER);
				return uid != null && uid.GetUIDPart() == user_uid;
			});
		SortZuerst(NachDatum(EINGANG), true);
	}

	/** The post books' order: by dispatch date first, the document date only among equal ones. */
	public void SortVersandDatum()
	{
		SortZuerst(NachDatum(AUSGANG), true);
	}

	public void SetSortAscending()
	{
		SortDirection(true);
	}

	public void SetSortDescending()
	{
		SortDirection(false);
	}
}
