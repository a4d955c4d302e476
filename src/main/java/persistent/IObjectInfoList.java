package persistent;

import java.util.ArrayList;
import java.util.Collection;

/** A list of object handles, e.g. the result of a query handed between threads. */
public class IObjectInfoList extends ArrayList<IObjectInfo>
{
	private static final long serialVersionUID = 1L;

	public IObjectInfoList(Collection<IObjectInfo> list)
	{
		super(list);
	}
}
