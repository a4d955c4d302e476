package persistent.dto;

import java.io.Serializable;

import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.core.persistent.hilfsklassen.ZenlatroIcon;

/** Base of the transfer objects: public m_ fields filled from and written back to the stored values (see DtoMapper). */
public class ObjectDTO implements Serializable
{
	private static final long serialVersionUID = 1L;

	public ZenlatroUID m_zenlatro_uid = ZenlatroUID.NullID();
	/** Derived display icon, never written back. */
	public transient ZenlatroIcon m_icon;

	public ObjectDTO Init()
	{
		return this;
	}

	public ZenlatroIcon GetIcon()
	{
		return m_icon;
	}

	/** Transfer objects of one object are equal, so a reloaded one takes the place of the shown one; one without id only equals itself. */
	@Override
	public boolean equals(Object o)
	{
		return this == o || o != null && o.getClass() == getClass() && ZenlatroUID.IsNotNull(m_zenlatro_uid) && m_zenlatro_uid.equals(((ObjectDTO) o).m_zenlatro_uid);
	}

	@Override
	public int hashCode()
	{
		return ZenlatroUID.IsNotNull(m_zenlatro_uid) ? m_zenlatro_uid.hashCode() : System.identityHashCode(this);
	}
}
