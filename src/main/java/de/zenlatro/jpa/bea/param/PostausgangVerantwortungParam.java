package de.zenlatro.jpa.bea.param;

import java.util.ArrayList;
import java.util.List;

/** The outgoing post the logged-in user is responsible for: per basket of a workflow, the workflow's holder, the basket and how many items wait in it. */
public class PostausgangVerantwortungParam
{
	public record KorbEintrag(String inhaber, String korb, int anzahl) {}

	private final List<KorbEintrag> m_korb_list = new ArrayList<>();

	public void AddKorb(String inhaber, String korb, int anzahl)
	{
		m_korb_list.add(new KorbEintrag(inhaber, korb, anzahl));
	}

	public List<KorbEintrag> GetKorbList()
	{
		return m_korb_list;
	}
}
