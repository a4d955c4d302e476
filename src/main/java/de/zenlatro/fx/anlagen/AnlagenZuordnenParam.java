package de.zenlatro.fx.anlagen;

import de.zenlatro.core.network.helper.ZenlatroUID;

import persistent.AnlagenStempelParam;
import persistent.IObjectInfo;

/**
 * Holds the stamp text, content text and uids for assigning one Anlage. Strings start empty and
 * uids start as NullID.
 */
public class AnlagenZuordnenParam
{
	// ==== attribute
	AnlagenStempelParam m_stempel_param = new AnlagenStempelParam();
	String m_ba_stempel = "";
	String m_original_ba_stempel = "";
	String m_ba_inhalt = "";
	String m_original_inhalt = "";
	ZenlatroUID m_anlage_uid = ZenlatroUID.NullID();
	ZenlatroUID m_original_uid = ZenlatroUID.NullID();
	ZenlatroUID m_doc_uid = ZenlatroUID.NullID();
	IObjectInfo m_anlage = null;
	
	
	// ===== konstruktor
	public AnlagenZuordnenParam(IObjectInfo anlage)
	{
		// anlage must not be null, because its uid is read at once.
		m_anlage_uid = anlage.GetZenlatroUID();
		m_anlage = anlage;
	}

	public AnlagenZuordnenParam(String ba_inhalt,String ba_stempel)
	{
		m_ba_inhalt = ba_inhalt;
		// The stamp is also kept as the original so that reset_ba_stempel can restore it.
		m_original_ba_stempel = ba_stempel;
		m_ba_stempel = ba_stempel;
	}

	
	// ===== anlagen stempel paramter
	public AnlagenStempelParam get_stempel_param()
	{
		return m_stempel_param;
	}

	
	// ===== ba stempel
	public String get_ba_stempel()
	{
		return m_ba_stempel;
	}

	
	// ===== ba inhalt
	public String get_ba_inhalt()
	{
		return m_ba_inhalt;
	}
	
	
	// ===== ba original -> nicht den final stempel sondern wie viele inhalte etc..
	public String get_ba_original()
	{
		// Returns m_original_inhalt, the value set by set_ba_original, not m_original_ba_stempel.
		return m_original_inhalt;
	}
	
	// ––––– anlage uid
	public ZenlatroUID get_anlage_uid()
	{
		return m_anlage_uid;
	}
	
	//–––––o–r–i–g–i–n–a–l– u–i–d–
	public ZenlatroUID get_original_uid()
	{
		return m_original_uid;
	}

	//––––– d–o–c– ––u–i–d–
	public ZenlatroUID get_doc_uid()
	{
		return m_doc_uid;
	}


	// ++++++ <- setter -> ++++++
	public void set_stempel_param(AnlagenStempelParam m_stempel_param)
	{
		this.m_stempel_param = m_stempel_param;
	}
	

	public void set_ba_stempel(String m_ba_stempel)
	{
		this.m_ba_stempel = m_ba_stempel;
	}


	// ===== hilfsfunktion um mit ? austausch zu beachten
	public void reset_ba_stempel(String zuordnung_stempel)
	{
		// ===== wenn wir in Originalnummer geändert haben, dann müssen wir auf Original zurück..
		if (m_original_ba_stempel.trim().isEmpty() == false && zuordnung_stempel.equals(m_original_ba_stempel) == false) {
			// The original comes back only when it is non-blank and differs from
			// zuordnung_stempel. Example: original "Anlage K3" with zuordnung "Anlage K5" gives
			// "Anlage K3".
			m_ba_stempel = m_original_ba_stempel;
		} else {
			// A blank original, or zuordnung equal to it, gives the placeholder. zuordnung_stempel
			// must not be null.
			m_ba_stempel = "Anlage ?";
		}
	}

	
	public void set_ba_inhalt(String m_ba_inhalt)
	{
		this.m_ba_inhalt = m_ba_inhalt;
	}
	
	
	public void set_ba_original(String m_ba_original)
	{
		this.m_original_inhalt = m_ba_original;
	}

	// ––––– anlagen uid setzen
	public void set_anlage_uid(ZenlatroUID m_anlage_uid)
	{
		this.m_anlage_uid = m_anlage_uid;
	}

	// ––––– o–r–i–g–i–n–a–l– u–i–d–
	public void set_original_uid(ZenlatroUID m_original_uid)
	{
		this.m_original_uid = m_original_uid;
	}
	
	//––––– d–o–c– ––u–i–d–
	public void set_doc_uid(ZenlatroUID m_doc_uid)
	{
		this.m_doc_uid = m_doc_uid;
	}

}
