package de.zenlatro.jpa.helper;

import java.util.Comparator;

import de.zenlatro.core.network.helper.ZenlatroUID;
import persistent.IObjectInfo;

/**
 * A query over the stored objects: the classes it looks at, the filter, the sort and the maximum.
 * IClientManager.GetQuery runs it on the client over the loaded records (see QueryEngine).
 */
public interface IQueryInfo
{
	/** Stored classes (QPt*) looked at; subclasses are included. */
	Class<?>[] GetClasses();

	boolean Matches(IObjectInfo o);

	/** Order of the result, or null for store order. */
	default Comparator<IObjectInfo> GetSort()
	{
		return null;
	}

	/** Maximum number of results; 0 or less sets no maximum. */
	default int GetMaxResult()
	{
		return 0;
	}

	/** Owner whose referrers are enough as candidates (an Akte for its documents), or null. */
	default ZenlatroUID GetOwnerHint()
	{
		return null;
	}

	/** True when deleted objects are candidates as well. */
	default boolean IsMitGeloeschten()
	{
		return false;
	}
}
