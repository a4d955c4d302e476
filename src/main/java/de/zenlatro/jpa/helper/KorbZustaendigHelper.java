/*
 * Keeps, for the logged-in user, two lists of workflow uids for one basket id: those he is
 * responsible for and those he deputises. InitUser sets the user and loads, Reload refreshes and
 * Exit empties. Each list is replaced whole under the lock, and the getters hand out copies.
 */
package de.zenlatro.jpa.helper;

import java.util.ArrayList;
import java.util.List;

import de.zenlatro.config.local.LogHelper;
import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.network.helper.DataInfo;
import de.zenlatro.jpa.param.WorkflowZustaendigParam;
import persistent.IObjectInfo;

/**
 * For one incoming basket (korb id such as "PW_ID_MAIL_EIN") the post workflows the user is responsible
 * for or deputy of: each Bearbeiter's workflow (16251) holds its responsibilities (17508) per basket,
 * else for all baskets. The user's own workflow is his unless another Bearbeiter is responsible for it.
 */
public class KorbZustaendigHelper
{
	private final String m_korb_id;
	private ZenlatroUID m_user_uid = null;
	private List<ZenlatroUID> m_verantwortlich = new ArrayList<>(), m_vertreter = new ArrayList<>();

	public KorbZustaendigHelper(String korb_id)
	{
		m_korb_id = korb_id;
	}

	public void InitUser(ZenlatroUID user_uid)
	{
		m_user_uid = user_uid;
		Reload();
	}

	public synchronized void Reload()
	{
		// Built in locals and assigned after the catch, so an exception still publishes what was
		// gathered before it.
		List<ZenlatroUID> verantwortlich = new ArrayList<>(), vertreter = new ArrayList<>();
		try
		{
			// Without a user or a client manager, both lists end empty.
			if (m_user_uid != null && Network.IsClientManager())
				for (IObjectInfo bearbeiter : Network.GetClientManager().GetAlleBearbeiter())
				{
					IObjectInfo workflow = bearbeiter.GetDatenObject(16251);
					if (workflow == null)
						continue;
					DataInfo info = workflow.GetDataInfo(17508);
					WorkflowZustaendigParam param = info == null ? null : info.GetWorkflowZustaendigParam();
					List<ZenlatroUID> haupt = param == null ? new ArrayList<>() : param.GetKorbHauptbearbeiter(m_korb_id);
					List<ZenlatroUID> vertretung = param == null ? new ArrayList<>() : param.GetKorbVertreter(m_korb_id);
					// A basket-specific list wins and an empty one falls back to the general list;
					// for example, basket main [] and general [A] gives haupt [A].
					if (param != null && haupt.isEmpty())
						haupt = param.GetHauptbearbeiter();
					if (param != null && vertretung.isEmpty())
						vertretung = param.GetVertreter();
					boolean eigener = m_user_uid.equals(bearbeiter.GetZenlatroUID());
					// Main responsibility wins over deputy, and the user's own workflow counts as
					// his only when no main Bearbeiter is set at all.
					if (haupt.contains(m_user_uid) || (eigener && haupt.isEmpty()))
						verantwortlich.add(workflow.GetZenlatroUID());
					else if (vertretung.contains(m_user_uid))
						vertreter.add(workflow.GetZenlatroUID());
				}
		}
		catch (Exception e)
		{
			LogHelper.Error(e);
		}
		m_verantwortlich = verantwortlich;
		m_vertreter = vertreter;
	}

	public synchronized List<ZenlatroUID> GetVerantwortlichWorkflowList()
	{
		return new ArrayList<>(m_verantwortlich);
	}

	public synchronized List<ZenlatroUID> GetVertreterWorkflowList()
	{
		return new ArrayList<>(m_vertreter);
	}

	public synchronized void Exit()
	{
		// The lists stay empty after this; a Reload would also give empty lists until InitUser
		// sets a user again.
		m_user_uid = null;
		m_verantwortlich = new ArrayList<>();
		m_vertreter = new ArrayList<>();
	}
}
