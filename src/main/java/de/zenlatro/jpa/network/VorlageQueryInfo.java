/*
 * Builds a query over templates by adding one predicate per setter call through Add, over
 * QPtVorlage or the class set by SetVorlageTyp, sorted by name ignoring case. The name-part
 * predicate is added once in the constructor and reads m_namen when it runs. The document template
 * filters let every template that is not a QPtDocVorlage pass.
 */
package de.zenlatro.jpa.network;

import java.util.ArrayList;
import java.util.List;

import de.zenlatro.jpa.helper.BaseQueryInfo;
import persistent.IObjectInfo;
import persistent.QPtDocVorlage;
import persistent.QPtVorlage;

/** Query over templates: class, name parts, area, use for Akte/Ordner/Person and document template data. */
public class VorlageQueryInfo extends BaseQueryInfo
{
	/** AND: the use is required; OR: one of the OR uses is enough; NOT: the use is excluded. */
	public enum BoolTyp { AND, OR, NOT }

	/**
	 * Data ids of the template values the predicates read.
	 */
	static final int NAME = 20303, BEREICH = 20306, AKTE = 20308, PERSON = 20309, ORDNER = 20310, DOC_FILETYP = 900, DOC_SUBTYP = 901,
			DOC_DOCTYP = 904, DOC_MASSNAHMEGRUPPE = 910;

	private final List<String> m_namen = new ArrayList<>();

	public VorlageQueryInfo()
	{
		super(QPtVorlage.class);
		// Names added after construction still count; with no names allMatch is true and every
		// template passes.
		Add(o -> m_namen.stream().allMatch(n -> o.GetDatenText(NAME).toLowerCase().contains(n.toLowerCase())));
		Sort((a, b) -> a.GetDatenText(NAME).compareToIgnoreCase(b.GetDatenText(NAME)), true);
	}

	public void SetVorlageTyp(Class<?> klasse)
	{
		// Replaces the class set in the constructor with this one class.
		m_classes = new Class<?>[] { klasse };
	}

	public void AddNameContainsList(String name)
	{
		// Null or blank parts are ignored; " Klage " is kept as "Klage" and matches "Klageschrift"
		// ignoring case.
		if (name != null && name.isBlank() == false)
			m_namen.add(name.trim());
	}

	public void set_name_startswith(String anfang)
	{
		Add(o -> o.GetDatenText(NAME).toLowerCase().startsWith(anfang.toLowerCase()));
	}

	public void set_bereich(String bereich)
	{
		Add(o -> o.GetDatenText(BEREICH).equalsIgnoreCase(bereich));
	}

	public void set_akte_ordner_person(BoolTyp akte, BoolTyp ordner, BoolTyp person)
	{
		Add(o -> {
			BoolTyp[] typen = { akte, ordner, person };
			boolean[] werte = { o.GetDatenBool(AKTE), o.GetDatenBool(ORDNER), o.GetDatenBool(PERSON) };
			boolean oder = false, ist_oder = false;
			for (int i = 0; i < 3; i++)
			{
				// A required use that is missing, or an excluded use that is set, rejects at once.
				if (typen[i] == BoolTyp.AND && werte[i] == false || typen[i] == BoolTyp.NOT && werte[i])
					return false;
				if (typen[i] == BoolTyp.OR)
				{
					ist_oder = true;
					oder |= werte[i];
				}
			}
			// Example: akte OR false, ordner OR false, person AND true: no OR use holds, but IsAnd
			// finds the set AND use, so the template passes.
			return ist_oder == false || oder || IsAnd(typen, werte);
		});
	}

	static boolean IsAnd(BoolTyp[] typen, boolean[] werte)
	{
		for (int i = 0; i < typen.length; i++)
			if (typen[i] == BoolTyp.AND && werte[i])
				return true;
		return false;
	}

	static boolean IsDoc(IObjectInfo o)
	{
		return o.IsInstanceOf(QPtDocVorlage.class);
	}

	public void set_docvorlage_filetyp(int filetyp)
	{
		// Templates that are not document templates pass every document filter.
		Add(o -> IsDoc(o) == false || o.GetDatenInt(DOC_FILETYP) == filetyp);
	}

	/** The format of the text templates (file type 1); templates of other file types keep their own format. */
	public void set_docvorlage_text_subtyp(int subtyp)
	{
		// A template of file type 2 passes whatever its subtype; one of file type 1 must have this
		// subtype.
		Add(o -> IsDoc(o) == false || o.GetDatenInt(DOC_FILETYP) != 1 || o.GetDatenInt(DOC_SUBTYP) == subtyp);
	}

	public void set_docvorlage_doctyp(int doctyp)
	{
		Add(o -> IsDoc(o) == false || o.GetDatenInt(DOC_DOCTYP) == doctyp);
	}

	public void set_docvorlage_massnahmegruppe(int gruppe)
	{
		Add(o -> IsDoc(o) == false || o.GetDatenInt(DOC_MASSNAHMEGRUPPE) == gruppe);
	}
}
