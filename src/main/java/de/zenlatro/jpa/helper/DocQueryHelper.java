package de.zenlatro.jpa.helper;

import java.util.Comparator;

import de.zenlatro.core.network.helper.ZenlatroUID;
import persistent.IObjectInfo;

/** Runs a document query as it was built when the helper was made (a snapshot for a background query). */
public class DocQueryHelper implements IQueryInfo
{
	private final DocQueryInfo m_query;

	public DocQueryHelper(DocQueryInfo query)
	{
		m_query = query;
	}

	@Override
	public Class<?>[] GetClasses()
	{
		return m_query.GetClasses();
	}

	@Override
	public boolean Matches(IObjectInfo o)
	{
		return m_query.Matches(o);
	}

	@Override
	public Comparator<IObjectInfo> GetSort()
	{
		return m_query.GetSort();
	}

	@Override
	public int GetMaxResult()
	{
		return m_query.GetMaxResult();
	}

	@Override
	public ZenlatroUID GetOwnerHint()
	{
		return m_query.GetOwnerHint();
	}
}
