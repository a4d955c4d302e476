package de.zenlatro.jpa.helper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.function.Function;

import persistent.IObjectInfo;

/**
 * Runs queries over candidate objects: filter, sort, maximum. The client manager supplies the
 * candidates of a query (all objects of its classes, or the referrers of its owner hint).
 */
public final class QueryEngine
{
	private QueryEngine()
	{
	}

	/** Result of one query over its candidates. */
	public static List<IObjectInfo> Run(IQueryInfo query, Collection<IObjectInfo> candidates)
	{
		List<IObjectInfo> result = new ArrayList<>();
		for (IObjectInfo o : candidates)
		{
			if (o == null || IsClassOf(query, o) == false)
				continue;
			try
			{
				if (query.Matches(o))
					result.add(o);
			}
			catch (RuntimeException e)
			{
				// an object that cannot be read does not match
			}
		}
		Comparator<IObjectInfo> sort = query.GetSort();
		if (sort != null)
			result.sort(sort);
		int max = query.GetMaxResult();
		if (max > 0 && result.size() > max)
			return new ArrayList<>(result.subList(0, max));
		return result;
	}

	/** Several queries give the union of their results, in order, each object once. */
	public static List<IObjectInfo> Run(IQueryInfo[] queries, Function<IQueryInfo, Collection<IObjectInfo>> candidates)
	{
		LinkedHashSet<IObjectInfo> result = new LinkedHashSet<>();
		if (queries != null)
			for (IQueryInfo q : queries)
				if (q != null)
					result.addAll(Run(q, candidates.apply(q)));
		return new ArrayList<>(result);
	}

	static boolean IsClassOf(IQueryInfo query, IObjectInfo o)
	{
		Class<?>[] classes = query.GetClasses();
		if (classes == null || classes.length == 0)
			return true;
		for (Class<?> c : classes)
			if (o.IsInstanceOf(c))
				return true;
		return false;
	}
}
