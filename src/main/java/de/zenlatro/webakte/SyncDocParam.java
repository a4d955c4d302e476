/*
 * Describes one tracked document: its identity as a UID and UDB pair, an import ident, a cached
 * display name, a SyncState, a synced flag and a sync date. Identity alone drives equals and
 * hashCode, which SyncAkteParam relies on to replace and remove entries, while the state setters
 * change only the state and the date. Setting the UID also asks the client manager for the
 * document's name.
 */
package de.zenlatro.webakte;

import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.webakte.SyncAkteParam.SyncState;

import java.util.Date;

import persistent.IObjectInfo;

public class SyncDocParam
{
	public String m_ident_id = "";
	public long m_doc_uid = 0;
	public long m_doc_udb = 0;
	public SyncState m_sync_state = SyncState.neu;
	public boolean m_is_synced = false;
	public String m_doc_name = "";
	/**
	 * Starts at MyCalendar.Beginn. SetNew replaces it with the undefined date, and
	 * SetAktuell(Date) replaces it with the given date.
	 */
	public Date m_sync_date = MyCalendar.Beginn().GetDate();

	/**
	 * The parts are stored before the lookup, because the lookup reads them back through
	 * GetZenlatroUID. Without object info, m_doc_name keeps its previous value.
	 */
	public void SetZenlatroUID(ZenlatroUID uid)
	{
		m_doc_uid = uid.GetUIDPart();
		m_doc_udb = uid.GetUDBPart();
		IObjectInfo docinfo = Network.GetClientManager().GetObjectInfoFromZenlatroUID(GetZenlatroUID());
		if(null != docinfo)
		{
			m_doc_name = docinfo.GetItemText(18707);
		}
	}

	/**
	 * Builds a fresh ZenlatroUID from the two stored parts on every call.
	 */
	public ZenlatroUID GetZenlatroUID()
	{
		return new ZenlatroUID(m_doc_uid, m_doc_udb);
	}
	
	/**
	 * Hashes only the two identity parts, folding each long into an int the way Long.hashCode
	 * does. For udb 0 and uid 5 the result is 31 * (31 * 1 + 0) + 5 = 966.
	 */
	@Override
	public int hashCode()
	{
		final int prime = 31;
		int result = 1;
		result = prime * result + (int) (m_doc_udb ^ (m_doc_udb >>> 32));
		result = prime * result + (int) (m_doc_uid ^ (m_doc_uid >>> 32));
		return result;
	}

	/**
	 * Entries match by UID and UDB alone, so two params for the same document with different
	 * states or names are equal.
	 */
	@Override
	public boolean equals(Object obj)
	{
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		SyncDocParam other = (SyncDocParam) obj;
		if (m_doc_udb != other.m_doc_udb)
			return false;
		if (m_doc_uid != other.m_doc_uid)
			return false;
		return true;
	}

	public void SetChanged()
	{
		m_sync_state = SyncState.changed;
	}

	public boolean IsAktuell()
	{
		return (m_sync_state == SyncState.aktuell);
	}

	/**
	 * Unlike SetAktuell(Date), this leaves m_sync_date unchanged.
	 */
	public void SetAktuell()
	{
		m_sync_state = SyncState.aktuell;
	}

	public boolean IsChanged()
	{
		return (m_sync_state == SyncState.changed);
	}
	
	public void SetDeleted()
	{
		m_sync_state = SyncState.deleted;
	}

	public boolean IsDeleted()
	{
		return (m_sync_state == SyncState.deleted);
	}

	/**
	 * Resolves the name first through SetZenlatroUID, then resets the state and the date.
	 */
	public void SetNew(ZenlatroUID uid)
	{
		SetZenlatroUID(uid);
		
		m_sync_state = SyncState.neu;
		m_sync_date = MyCalendar.Undefined().GetDate();
	}

	public boolean IsNew()
	{
		return (m_sync_state == SyncState.neu);
	}

	public void SetSynced(boolean synced)
	{
		m_is_synced = synced;
	}
	
	public void SetAktuell(Date syncdate)
	{
		m_sync_state = SyncState.aktuell;
		m_sync_date = syncdate;
	}
	
	public boolean IsSynced()
	{
		return m_is_synced;
	}
	
	public boolean EqualsState(SyncState status)
	{
		return m_sync_state.equals(status);
	}

	/**
	 * Copies field by field; the Date object is shared with the original and not duplicated.
	 */
	public SyncDocParam CopyParam()
	{
		SyncDocParam doc_param = new SyncDocParam();
		doc_param.m_ident_id = m_ident_id;
		doc_param.m_doc_uid = m_doc_uid;
		doc_param.m_doc_udb = m_doc_udb;
		
		doc_param.m_sync_state = m_sync_state;
		doc_param.m_is_synced = m_is_synced;
		
		doc_param.m_doc_name = m_doc_name;
		doc_param.m_sync_date = m_sync_date;
		return doc_param;
	}

	
	public void SetUpload()
	{
		m_sync_state = SyncState.upload;
	}

	public void SetRemove()
	{
		m_sync_state = SyncState.remove;
	}

	public void SetUnbekannt()
	{
		m_sync_state = SyncState.unbekannt;
	}

	public boolean IsRemove()
	{
		return (m_sync_state == SyncState.remove);
	}

	public boolean IsUpload()
	{
		return (m_sync_state == SyncState.upload);
	}

	public boolean IsUnbekannt()
	{
		return (m_sync_state == SyncState.unbekannt);
	}

}
