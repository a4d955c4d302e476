package de.zenlatro.jpa.update.param;

import java.io.Serializable;

/** The office's consents (remote maintenance, maps) as the licence server keeps them. */
public class LizenzDSGVOParam implements Serializable
{
	private static final long serialVersionUID = 1L;

	public boolean m_fernwartung, m_geomap;

	public boolean isFernwartung()
	{
		return m_fernwartung;
	}
}
