package persistent;

/** A children list that is not stored: the objects of the given classes whose value under m_key refers to the owner. */
public final class FieldDef
{
	public final int m_key;
	public final Class<?>[] m_classes;

	FieldDef(int key, Class<?>[] classes)
	{
		m_key = key;
		m_classes = classes;
	}

	/** True if an object of class c belongs in the list. */
	public boolean Accepts(Class<?> c)
	{
		for (Class<?> k : m_classes)
			if (k.isAssignableFrom(c))
				return true;
		return false;
	}
}
