/*
 * Holds one Bearbeiter's entry in a Dezernat as serializable state: role as a sys id with a
 * matching text, hourly rate, share and an enabled flag. The named role setters write the id and
 * the text together through SetRolle, while the plain setters change each one alone. Equality and
 * the hash use only the Bearbeiter UID and the role id, so rate, share, text and enabled flag
 * never make two entries differ.
 */
package persistent;

import java.io.Serializable;

import de.zenlatro.core.network.helper.ZenlatroUID;

/** One Bearbeiter of an Akte's Dezernat: his role (sys id and text), hourly rate and share. */
public class DezernatParam implements Serializable
{
	private static final long serialVersionUID = 1L;

	/**
	 * Starts as ZenlatroUID.NullID() and stays so with the no-argument constructor; equals and
	 * hashCode call methods on it, so it must not be null.
	 */
	public ZenlatroUID m_bearbeiter_uid = ZenlatroUID.NullID();
	/**
	 * 0 matches none of the role constants, so a fresh entry answers false to every Is... role
	 * test.
	 */
	private int m_dezernat_sys_id = 0;
	private String m_dezernat_zuordnung = "";
	private long m_stundensatz = 0;
	private double m_anteil = 0;

	public DezernatParam()
	{
	}

	public DezernatParam(ZenlatroUID bearbeiter_uid)
	{
		m_bearbeiter_uid = bearbeiter_uid;
	}

	/** Role of the Bearbeiter in the Dezernat: the system id of its Dezernat template (type 117), which the Zuordnung column shows by name. */
	public static final int HAUPTBEARBEITER = 100, SACHBEARBEITER = 80, RENO = 70, EINFACHER_BEARBEITER = 40, AQUISE = 60, KANZLEI = 10;

	private boolean m_enabled = true;

	public ZenlatroUID get_bearbeiter_uid() { return m_bearbeiter_uid; }
	public boolean IsHauptbearbeiter() { return m_dezernat_sys_id == HAUPTBEARBEITER; }
	public boolean IsSachbearbeiter() { return m_dezernat_sys_id == SACHBEARBEITER; }
	public boolean IsAquise() { return m_dezernat_sys_id == AQUISE; }
	public boolean IsKanzlei() { return m_dezernat_sys_id == KANZLEI; }
	/**
	 * Only a positive rate counts; zero or a negative value means no hourly rate.
	 */
	public boolean IsStundensatz() { return m_stundensatz > 0; }
	public void SetHauptbearbeiter() { SetRolle(HAUPTBEARBEITER, "Hauptbearbeiter"); }
	public void SetSachbearbeiter() { SetRolle(SACHBEARBEITER, "Sachbearbeiter"); }
	public void SetReno() { SetRolle(RENO, "Reno"); }
	public void SetEinfacherBearbeiter() { SetRolle(EINFACHER_BEARBEITER, "Bearbeiter"); }

	/**
	 * Keeps id and text in step; set_dezernat_sys_id alone leaves the old text in place.
	 */
	private void SetRolle(int sys_id, String zuordnung)
	{
		m_dezernat_sys_id = sys_id;
		m_dezernat_zuordnung = zuordnung;
	}
	public boolean IsEnabled() { return m_enabled; }
	public void SetEnabled() { m_enabled = true; }
	public void SetDisabled() { m_enabled = false; }
	public void SetEnabled(boolean enabled) { m_enabled = enabled; }
	public int get_dezernat_sys_id() { return m_dezernat_sys_id; }
	public void set_dezernat_sys_id(int v) { m_dezernat_sys_id = v; }
	public String get_dezernat_zuordnung() { return m_dezernat_zuordnung; }
	/**
	 * A null text is stored as "".
	 */
	public void set_dezernat_zuordnung(String v) { m_dezernat_zuordnung = v == null ? "" : v; }
	public long get_stundensatz() { return m_stundensatz; }
	public void set_stundensatz(long v) { m_stundensatz = v; }
	public double get_anteil() { return m_anteil; }
	public void set_anteil(double v) { m_anteil = v; }

	@Override
	public boolean equals(Object o)
	{
		// Example: the same UID once as HAUPTBEARBEITER (100) and once as SACHBEARBEITER (80)
		// gives two unequal entries.
		return o instanceof DezernatParam && ((DezernatParam) o).m_bearbeiter_uid.equals(m_bearbeiter_uid)
			&& ((DezernatParam) o).m_dezernat_sys_id == m_dezernat_sys_id;
	}

	@Override
	public int hashCode()
	{
		// Uses the same two fields as equals, so equal entries hash alike; role 100 adds 100 to
		// the UID hash times 31.
		return m_bearbeiter_uid.hashCode() * 31 + m_dezernat_sys_id;
	}
}
