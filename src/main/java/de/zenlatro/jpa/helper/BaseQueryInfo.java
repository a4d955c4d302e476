package de.zenlatro.jpa.helper;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.function.Predicate;

import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.core.network.helper.ZenlatroUID;
import persistent.IObjectInfo;
import persistent.SchemaRegistry;

/**
 * Common part of the query classes: each criterion adds a filter over the object handle (read
 * through its getter ids), sort keys are chained in call order, the maximum applies last.
 */
public abstract class BaseQueryInfo implements IQueryInfo
{
	private final List<Predicate<IObjectInfo>> m_filter = new ArrayList<>();
	protected Class<?>[] m_classes;
	private Comparator<IObjectInfo> m_sort;
	protected boolean m_absteigend;
	protected int m_max_result;
	protected ZenlatroUID m_owner_hint;
	protected boolean m_mit_geloeschten;

	protected BaseQueryInfo(Class<?>... classes)
	{
		m_classes = classes;
	}

	@Override
	public Class<?>[] GetClasses()
	{
		return m_classes;
	}

	@Override
	public boolean Matches(IObjectInfo o)
	{
		for (Predicate<IObjectInfo> p : m_filter)
			if (p.test(o) == false)
				return false;
		return true;
	}

	@Override
	public Comparator<IObjectInfo> GetSort()
	{
		if (m_sort == null)
			return null;
		return m_absteigend ? m_sort.reversed() : m_sort;
	}

	@Override
	public int GetMaxResult()
	{
		return m_max_result;
	}

	@Override
	public ZenlatroUID GetOwnerHint()
	{
		return m_owner_hint;
	}

	@Override
	public boolean IsMitGeloeschten()
	{
		return m_mit_geloeschten;
	}

	@SuppressWarnings("unchecked")
	public <T extends BaseQueryInfo> T SetMaxResult(int max_result)
	{
		m_max_result = max_result;
		return (T) this;
	}

	protected void Add(Predicate<IObjectInfo> filter)
	{
		m_filter.add(filter);
	}

	/** Adds a sort key; the first key ranks first. */
	protected void Sort(Comparator<IObjectInfo> key, boolean aufsteigend)
	{
		Comparator<IObjectInfo> k = aufsteigend ? key : key.reversed();
		m_sort = m_sort == null ? k : m_sort.thenComparing(k);
	}

	/** Puts a sort key before the ones set so far (a list's own order before the default order the query was made with). */
	protected void SortZuerst(Comparator<IObjectInfo> key, boolean aufsteigend)
	{
		Comparator<IObjectInfo> k = aufsteigend ? key : key.reversed();
		m_sort = m_sort == null ? k : k.thenComparing(m_sort);
	}

	protected void SortDirection(boolean aufsteigend)
	{
		m_absteigend = aufsteigend == false;
	}

	// ---- helpers for the criteria

	/** Stored key of a DTO field of the class (from the schema), else the given id. */
	protected static int Key(Class<?> c, String dto_field, int id)
	{
		Integer key = SchemaRegistry.GetDtoKey(c, dto_field);
		return key == null ? id : key;
	}

	protected static Comparator<IObjectInfo> NachText(int id)
	{
		return Comparator.comparing((IObjectInfo o) -> Norm(o.GetDatenText(id)));
	}

	protected static Comparator<IObjectInfo> NachLong(int id)
	{
		return Comparator.comparingLong((IObjectInfo o) -> o.GetDatenLong(id));
	}

	protected static Comparator<IObjectInfo> NachDatum(int id)
	{
		return Comparator.comparingLong((IObjectInfo o) -> Zeit(o.GetDatenDate(id)));
	}

	protected static Comparator<IObjectInfo> NachUID()
	{
		return Comparator.comparing((IObjectInfo o) -> o.GetZenlatroUID());
	}

	protected static long Zeit(MyCalendar d)
	{
		return d == null || d.IsUndefined() ? 0 : d.GetTime();
	}

	protected static boolean Leer(String s)
	{
		return s == null || s.trim().isEmpty();
	}

	/** Lower case without accents and surrounding blanks. */
	protected static String Norm(String s)
	{
		if (s == null)
			return "";
		return Normalizer.normalize(s.trim().toLowerCase(Locale.GERMAN), Normalizer.Form.NFC);
	}

	/** Text contains such (ignoring case); '*' and '%' stand for any text; empty such matches. */
	protected static boolean Enthaelt(String text, String such)
	{
		if (Leer(such))
			return true;
		String t = Norm(text);
		String[] teile = Norm(such).split("[*%]");
		int pos = 0;
		for (String teil : teile)
		{
			if (teil.isEmpty())
				continue;
			int i = t.indexOf(teil, pos);
			if (i < 0)
				return false;
			pos = i + teil.length();
		}
		return true;
	}

	protected static boolean Beginnt(String text, String such)
	{
		return Leer(such) || Norm(text).startsWith(Norm(such));
	}

	protected static boolean Gleich(String text, String such)
	{
		return Norm(text).equals(Norm(such));
	}

	/** Every word of such is found in text (in any order). */
	protected static boolean AlleWorte(String text, String such)
	{
		if (Leer(such))
			return true;
		for (String wort : such.trim().split("\\s+"))
			if (Enthaelt(text, wort) == false)
				return false;
		return true;
	}

	/** Phonetic match: some word of text sounds like each word of such (Kölner Phonetik). */
	protected static boolean Phonetisch(String text, String such)
	{
		if (Leer(such))
			return true;
		List<String> codes = new ArrayList<>();
		for (String wort : Norm(text).split("[^\\p{L}\\p{N}]+"))
			codes.add(Phonetik(wort));
		for (String wort : Norm(such).split("[^\\p{L}\\p{N}]+"))
		{
			String code = Phonetik(wort);
			if (code.isEmpty() == false && codes.stream().noneMatch(c -> c.startsWith(code)))
				return false;
		}
		return true;
	}

	static String Phonetik(String wort)
	{
		String w = Norm(wort).replace("ä", "a").replace("ö", "o").replace("ü", "u").replace("ß", "s");
		StringBuilder code = new StringBuilder();
		char last = '-';
		for (int i = 0; i < w.length(); i++)
		{
			char c = w.charAt(i);
			char prev = i > 0 ? w.charAt(i - 1) : ' ';
			char next = i + 1 < w.length() ? w.charAt(i + 1) : ' ';
			char z;
			if ("aeijouy".indexOf(c) >= 0)
				z = '0';
			else if (c == 'h')
				z = '-';
			else if (c == 'b')
				z = '1';
			else if (c == 'p')
				z = next == 'h' ? '3' : '1';
			else if (c == 'd' || c == 't')
				z = "csz".indexOf(next) >= 0 ? '8' : '2';
			else if ("fvw".indexOf(c) >= 0)
				z = '3';
			else if ("gkq".indexOf(c) >= 0)
				z = '4';
			else if (c == 'c')
			{
				if (i == 0)
					z = "ahkloqrux".indexOf(next) >= 0 ? '4' : '8';
				else
					z = "sz".indexOf(prev) < 0 && "ahkoqux".indexOf(next) >= 0 ? '4' : '8';
			}
			else if (c == 'x')
			{
				if ("ckq".indexOf(prev) < 0)
				{
					if (last != '4')
						code.append('4');
					last = '4';
				}
				z = '8';
			}
			else if (c == 'l')
				z = '5';
			else if (c == 'm' || c == 'n')
				z = '6';
			else if (c == 'r')
				z = '7';
			else if (c == 's' || c == 'z')
				z = '8';
			else if (Character.isDigit(c))
				z = c;
			else
				continue;
			if (z != '-' && z != last && (z != '0' || code.length() == 0))
				code.append(z);
			last = z;
		}
		return code.toString();
	}

	/** Whether the date lies in the period; an undefined bound (an emptied date field: none, 1.1.1800 or the open end) leaves that side open. */
	protected static boolean ImZeitraum(MyCalendar d, Date von, Date bis)
	{
		if (MyCalendar.IsUndefined(von))
			von = null;
		if (MyCalendar.IsUndefined(bis))
			bis = null;
		if (von == null && bis == null)
			return true;
		if (d == null || d.IsUndefined())
			return false;
		long t = d.GetTime();
		if (von != null && t < von.getTime())
			return false;
		return bis == null || t <= bis.getTime();
	}

	protected static Date Datum(MyCalendar d)
	{
		return d == null || d.IsUndefined() ? null : d.GetDate();
	}

	protected static boolean IstUID(IObjectInfo o, int id, ZenlatroUID uid)
	{
		return uid == null || uid.IsNull() || uid.equals(o.GetDatenZenlatroUID(id));
	}

	protected static boolean InUIDs(IObjectInfo o, int id, Collection<ZenlatroUID> uids)
	{
		return uids == null || uids.isEmpty() || uids.contains(o.GetDatenZenlatroUID(id));
	}
}
