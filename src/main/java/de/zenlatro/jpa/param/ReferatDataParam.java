package de.zenlatro.jpa.param;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** The data fields of a Referat to fill for a new Akte. */
public class ReferatDataParam implements Serializable
{
	private static final long serialVersionUID = 1L;

	public String m_referat_titel = "";
	public List<PDataParam> m_referat_data_list = new ArrayList<>();

	/** There are fields to fill. */
	public boolean IsPflicht()
	{
		return m_referat_data_list.isEmpty() == false;
	}
}
