/*
 * Holds a content UID, its basket UID and a state text; equality and hashing use only the two
 * UIDs, so a set keeps one entry per pair, whatever its state.
 */
package persistent;

import java.io.Serializable;

import de.zenlatro.core.network.helper.ZenlatroUID;

/** One entry of a post basket (Korb): the content object, its basket and its workflow state. */
public class KorbContentParam implements Serializable
{
	private static final long serialVersionUID = 1L;

	public ZenlatroUID m_content = ZenlatroUID.NullID();
	public ZenlatroUID m_korb = ZenlatroUID.NullID();
	private String m_state = "";

	/**
	 * Leaves both UIDs at NullID and the state empty.
	 */
	public KorbContentParam()
	{
	}

	public KorbContentParam(ZenlatroUID korb, ZenlatroUID content, String state)
	{
		m_korb = korb;
		m_content = content;
		SetState(state);
	}

	public ZenlatroUID GetContentUID() { return m_content; }
	public ZenlatroUID GetKorbUID() { return m_korb; }
	public String GetState() { return m_state; }

	public KorbContentParam SetState(String state)
	{
		// Stores null as "", so GetState never returns null.
		m_state = state == null ? "" : state;
		return this;
	}

	@Override
	public boolean equals(Object o)
	{
		return o instanceof KorbContentParam && ((KorbContentParam) o).m_content.equals(m_content) && ((KorbContentParam) o).m_korb.equals(m_korb);
	}

	@Override
	public int hashCode()
	{
		// Combines the same two UIDs that equals compares, so equal entries get equal hash codes.
		return m_content.hashCode() * 31 + m_korb.hashCode();
	}
}
