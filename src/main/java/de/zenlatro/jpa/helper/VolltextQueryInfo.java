package de.zenlatro.jpa.helper;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.search.ZenlatroIndexer;
import persistent.IObjectInfo;
import persistent.QPtAkte;
import persistent.QPtAnlageParam;
import persistent.QPtAnschrift;
import persistent.QPtAufgabe;
import persistent.QPtBankVerbindung;
import persistent.QPtBasisRechnung;
import persistent.QPtBeteiligung;
import persistent.QPtDocument;
import persistent.QPtEmail;
import persistent.QPtForderung;
import persistent.QPtFrist;
import persistent.QPtInstanz;
import persistent.QPtKfA;
import persistent.QPtObject;
import persistent.QPtOrdner;
import persistent.QPtPerson;
import persistent.QPtRechnung;
import persistent.QPtTefax;
import persistent.QPtTelefonEintrag;
import persistent.QPtTermin;
import persistent.QPtTitel;
import persistent.QPtVermerk;
import persistent.QPtWV;
import persistent.QPtZahlung;
import persistent.QPtZeiteinheit;
import persistent.dto.ObjectDTO;

/**
 * Full-text search: every word of the "enthalten" text must occur in the object's texts (its
 * stored text fields and its title), no word of the "nicht enthalten" text may.
 */
public class VolltextQueryInfo extends BaseQueryInfo
{
	static final Map<String, Class<?>> TYPEN = Map.ofEntries(Map.entry("akte", QPtAkte.class), Map.entry("anlageparam", QPtAnlageParam.class),
			Map.entry("telefoneintrag", QPtTelefonEintrag.class), Map.entry("anschrift", QPtAnschrift.class), Map.entry("aufgabe", QPtAufgabe.class),
			Map.entry("bankverbindung", QPtBankVerbindung.class), Map.entry("beteiligung", QPtBeteiligung.class), Map.entry("document", QPtDocument.class),
			Map.entry("mail", QPtEmail.class), Map.entry("forderung", QPtForderung.class), Map.entry("frist", QPtFrist.class),
			Map.entry("kostenantrag", QPtKfA.class), Map.entry("basisrechnung", QPtBasisRechnung.class), Map.entry("ordner", QPtOrdner.class),
			Map.entry("person", QPtPerson.class), Map.entry("rechnung", QPtRechnung.class), Map.entry("tefax", QPtTefax.class),
			Map.entry("termin", QPtTermin.class), Map.entry("titel", QPtTitel.class), Map.entry("instanz", QPtInstanz.class),
			Map.entry("vermerk", QPtVermerk.class), Map.entry("wiedervorlage", QPtWV.class), Map.entry("zahlung", QPtZahlung.class),
			Map.entry("zeiteinheit", QPtZeiteinheit.class));
	/** Owner (Akte/Person) of an object, and its title. */
	static final int OWNER = 1908, TITEL = 5626;

	private final List<String> m_enthalten = new ArrayList<>();
	private final List<String> m_nicht_enthalten = new ArrayList<>();
	Date m_von_anlage, m_bis_anlage, m_von_modify, m_bis_modify;
	int m_sort_flag;

	public VolltextQueryInfo()
	{
		super(TYPEN.values().toArray(new Class<?>[0]));
		Add(o -> ImZeitraum(o.GetDatenDate(QPtObject.ANLAGE_DATUM), m_von_anlage, m_bis_anlage)
			&& ImZeitraum(o.GetDatenDate(QPtObject.LETZTE_AENDERUNG), m_von_modify, m_bis_modify));
		Add(o -> {
			if (m_enthalten.isEmpty() && m_nicht_enthalten.isEmpty())
				return true;
			String text = Norm(GetVolltext(o));
			return m_enthalten.stream().allMatch(w -> Enthaelt(text, w)) && m_nicht_enthalten.stream().noneMatch(w -> Enthaelt(text, w));
		});
	}

	static List<String> Worte(String text)
	{
		List<String> list = new ArrayList<>();
		if (text != null)
			for (String wort : Norm(text).split("\\s+"))
				if (wort.isEmpty() == false)
					list.add(wort);
		return list;
	}

	/** All texts of an object: its title, the text fields of its DTO and, of a document, the text of its file the indexer keeps. */
	static String GetVolltext(IObjectInfo o)
	{
		StringBuilder text = new StringBuilder(o.GetItemText(TITEL));
		if (o.IsInstanceOf(QPtDocument.class))
			text.append(' ').append(ZenlatroIndexer.GetIndexText(o));
		ObjectDTO dto = o.GetDTO();
		if (dto != null)
			for (Class<?> c = dto.getClass(); c != null && c != Object.class; c = c.getSuperclass())
				for (Field f : c.getDeclaredFields())
					if (f.getType() == String.class && Modifier.isStatic(f.getModifiers()) == false && Modifier.isPublic(f.getModifiers()))
						try
						{
							Object v = f.get(dto);
							// display fields of a DTO may be HTML (an address as <div>…): only their text is searched and shown
							if (v != null)
								text.append(' ').append(v.toString().indexOf('<') < 0 ? v : StringHelper.HtmlToPlainText(v.toString()));
						}
						catch (IllegalAccessException e)
						{
							// not readable: not searched
						}
		return text.toString();
	}

	public void set_enthalten_string(String text)
	{
		m_enthalten.clear();
		m_enthalten.addAll(Worte(text));
	}

	public void set_nicht_enthalten_string(String text)
	{
		m_nicht_enthalten.clear();
		m_nicht_enthalten.addAll(Worte(text));
	}

	public String[] GetFilterWordList()
	{
		return m_enthalten.toArray(new String[0]);
	}

	/** Type name as in the search page ("akte", "document", ...). */
	public void set_typ(String typ)
	{
		Class<?> c = TYPEN.get(typ);
		m_classes = new Class<?>[] { c == null ? QPtObject.class : c };
	}

	/** Only objects of this Akte or Person. */
	public void set_parent(ZenlatroUID uid)
	{
		m_owner_hint = uid;
		Add(o -> uid.equals(o.GetDatenZenlatroUID(OWNER)) || uid.equals(o.GetZenlatroUID()));
	}

	public void set_von_anlage(Date d)
	{
		m_von_anlage = d;
	}

	public void set_bis_anlage(Date d)
	{
		m_bis_anlage = d;
	}

	public void set_von_modify(Date d)
	{
		m_von_modify = d;
	}

	public void set_bis_modify(Date d)
	{
		m_bis_modify = d;
	}

	/** 0 relevance (hits of the words), 1/2 by creation ascending/descending, 3/4 by the last change ascending/descending. */
	public void SetSortFlag(int flag)
	{
		m_sort_flag = flag;
		if (flag == 1 || flag == 2)
			Sort(NachUID(), flag == 1);
		else if (flag == 3 || flag == 4)
			Sort(NachDatum(QPtObject.LETZTE_AENDERUNG), flag == 3);
		else if (flag == 0)
			Sort((a, b) -> Treffer(b) - Treffer(a), true);
	}

	int Treffer(IObjectInfo o)
	{
		String[] text_worte = Norm(GetVolltext(o)).split("\\s+");
		int n = 0;
		for (String wort : m_enthalten)
			for (String text_wort : text_worte)
				if (Enthaelt(text_wort, wort))
					n++;
		return n;
	}
}
