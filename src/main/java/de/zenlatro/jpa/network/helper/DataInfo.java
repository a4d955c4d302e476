package de.zenlatro.jpa.network.helper;

/**
 * One value handed to or read from the data layer: the argument of a parameterised getter or message,
 * or a stored value read with GetDataInfo(id). The typed getters (DataInfoBase) give the value as the caller's type.
 */
public class DataInfo<T> extends DataInfoBase
{
	private static final long serialVersionUID = 1L;

	public DataInfo()
	{
		super(null);
	}

	public DataInfo(Object value)
	{
		super(value);
	}

	public static DataInfo<Object> EMPTY()
	{
		return new DataInfo<>();
	}
}
