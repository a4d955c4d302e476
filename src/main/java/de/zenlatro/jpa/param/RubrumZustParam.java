package de.zenlatro.jpa.param;

import persistent.IObjectInfo;

/** What to do with the Rubrum and the court competence of a person after its address changed. */
public class RubrumZustParam
{
	public enum Todo { nichts_tun, neu_ermitteln, vorhandene_löschen }

	public IObjectInfo m_person;
	public String m_strasse = "", m_plz = "", m_ort = "", m_land_iso = "";
	public long m_gericht_key;
	public boolean m_zuständigkeit_nachfrage;
	public Todo m_todo_rubrum = Todo.nichts_tun;
	public Todo m_todo_zuständigkeit = Todo.nichts_tun;

	/** Everything is to be determined anew, without asking what to do. */
	public RubrumZustParam SetNeu()
	{
		m_todo_rubrum = Todo.neu_ermitteln;
		m_todo_zuständigkeit = Todo.neu_ermitteln;
		return this;
	}

	public boolean IsTodo()
	{
		return m_todo_rubrum != Todo.nichts_tun || m_todo_zuständigkeit != Todo.nichts_tun;
	}

	/** The user is to be asked about the competent court. */
	public boolean IsNachfrageErforderlich()
	{
		return m_zuständigkeit_nachfrage;
	}
}
