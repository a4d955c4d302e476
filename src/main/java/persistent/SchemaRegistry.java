package persistent;

import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import de.zenlatro.config.local.LogHelper;
import persistent.dto.ObjectDTO;

/**
 * Lookup of the class schemas (ClassSchema) along the QPt class chain. The object handle uses:
 * Key(cls,id) for the storage key of a setter or getter id; GetDerived / GetWriter / GetItemText / GetItemIcon /
 * GetBackref / GetHandler (null when the id is none of these); OnCreate after a Create*, OnDelete in DoDelete; ForName for OBJ.CLS;
 * DtoMapper for GetDTO/SetDTO and ValueConv for every value written and read.
 */
public final class SchemaRegistry
{
	private static final Map<Class<?>, ClassSchema> s_schema = new ConcurrentHashMap<>();
	private static final Set<String> s_unmapped = Collections.newSetFromMap(new ConcurrentHashMap<>());

	private SchemaRegistry()
	{
	}

	/** The own schema of a QPt class, for its static block. */
	public static ClassSchema Def(Class<?> c)
	{
		return s_schema.computeIfAbsent(c, ClassSchema::new);
	}

	/** The own schema of c after its static block ran, or null. */
	static ClassSchema Own(Class<?> c)
	{
		try
		{
			Class.forName(c.getName(), true, c.getClassLoader());
		}
		catch (ClassNotFoundException e)
		{
			return null;
		}
		return s_schema.get(c);
	}

	/** The QPt class of a stored class name ("QPtAkte" or the full name), or null. */
	public static Class<?> ForName(String name)
	{
		try
		{
			return Class.forName(name.indexOf('.') < 0 ? "persistent." + name : name);
		}
		catch (ClassNotFoundException e)
		{
			return null;
		}
	}

	/** The storage key of id on class c: the getter key for a setter alias, else id itself (logged once if unknown). */
	public static int Key(Class<?> c, int id)
	{
		for (Class<?> k = c; k != null && k != Object.class; k = k.getSuperclass())
		{
			ClassSchema s = Own(k);
			if (s == null)
				continue;
			Integer key = s.m_alias.get(id);
			if (key != null)
				return key;
			if (s.m_keys.contains(id) || s.m_derived.containsKey(id) || s.m_backref.containsKey(id) || s.m_writer.containsKey(id))
				return id;
		}
		if (c != null && s_unmapped.add(c.getSimpleName() + id))
			LogHelper.Log1("unmapped id " + id + " on " + c.getSimpleName());
		return id;
	}

	private static <T> T Find(Class<?> c, int id, java.util.function.Function<ClassSchema, Map<Integer, T>> map)
	{
		for (Class<?> k = c; k != null && k != Object.class; k = k.getSuperclass())
		{
			ClassSchema s = Own(k);
			T t = s == null ? null : map.apply(s).get(id);
			if (t != null)
				return t;
		}
		return null;
	}

	/** The computed getter of id, unless a class nearer in the chain stores id as a plain value. */
	public static ClassSchema.Derived GetDerived(Class<?> c, int id)
	{
		for (Class<?> k = c; k != null && k != Object.class; k = k.getSuperclass())
		{
			ClassSchema s = Own(k);
			if (s == null)
				continue;
			ClassSchema.Derived d = s.m_derived.get(id);
			if (d != null)
				return d;
			if (s.m_keys.contains(id))
				return null;
		}
		return null;
	}

	public static ClassSchema.Writer GetWriter(Class<?> c, int id)
	{
		return Find(c, id, s -> s.m_writer);
	}

	public static ClassSchema.Derived GetItemText(Class<?> c, int flag)
	{
		return Find(c, flag, s -> s.m_text);
	}

	public static ClassSchema.Derived GetItemIcon(Class<?> c, int flag)
	{
		return Find(c, flag, s -> s.m_icon);
	}

	public static FieldDef GetBackref(Class<?> c, int id)
	{
		return Find(c, id, s -> s.m_backref);
	}

	/** The children lists of c (list id to child key and classes), the nearest class first. */
	public static Map<Integer, FieldDef> GetBackrefs(Class<?> c)
	{
		Map<Integer, FieldDef> map = new java.util.LinkedHashMap<>();
		for (Class<?> k = c; k != null && k != Object.class; k = k.getSuperclass())
		{
			ClassSchema s = Own(k);
			if (s != null)
				s.m_backref.forEach(map::putIfAbsent);
		}
		return map;
	}

	public static ClassSchema.Handler GetHandler(Class<?> c, int id)
	{
		return Find(c, id, s -> s.m_handler);
	}

	/** The DTO class of c (nearest in the chain), or ObjectDTO. */
	public static Class<? extends ObjectDTO> GetDtoClass(Class<?> c)
	{
		for (Class<?> k = c; k != null && k != Object.class; k = k.getSuperclass())
		{
			ClassSchema s = Own(k);
			if (s != null && s.m_dto != null)
				return s.m_dto;
		}
		return ObjectDTO.class;
	}

	/** The key of a DTO field on c, or null. */
	public static Integer GetDtoKey(Class<?> c, String field)
	{
		for (Class<?> k = c; k != null && k != Object.class; k = k.getSuperclass())
		{
			ClassSchema s = Own(k);
			Integer key = s == null ? null : s.m_dto_field.get(field);
			if (key != null)
				return key;
		}
		return null;
	}

	/** Puts the script fields of o (as its class c names them; all empty for a null o) under prefix into werte. */
	public static void Felder(Class<?> c, IObjectInfo o, String prefix, Map<String, String> werte)
	{
		for (Class<?> k = o != null ? o.GetObjectClass() : c; k != null && k != Object.class; k = k.getSuperclass())
		{
			ClassSchema s = Own(k);
			if (s != null && s.m_felder != null)
			{
				s.m_felder.Put(o, prefix, werte);
				return;
			}
		}
	}

	/** The script fields of o under the name its class gives the object itself ("PERSON.", none for a document). */
	public static void Felder(IObjectInfo o, Map<String, String> werte)
	{
		for (Class<?> k = o.GetObjectClass(); k != null && k != Object.class; k = k.getSuperclass())
		{
			ClassSchema s = Own(k);
			if (s != null && s.m_felder != null)
			{
				s.m_felder.Put(o, s.m_feld_name.isEmpty() ? "" : s.m_feld_name + ".", werte);
				return;
			}
		}
	}

	/** Runs the create hooks of the class chain, base class first. */
	public static void OnCreate(IObjectInfo o, IObjectInfo owner) throws Exception
	{
		Run(o.GetObjectClass(), o, owner);
	}

	/** Runs the delete hooks of the class chain. */
	public static void OnDelete(IObjectInfo o) throws Exception
	{
		for (Class<?> c = o.GetObjectClass(); c != null && c != Object.class; c = c.getSuperclass())
		{
			ClassSchema s = Own(c);
			if (s != null && s.m_delete != null)
				s.m_delete.Run(o);
		}
	}

	private static void Run(Class<?> c, IObjectInfo o, IObjectInfo owner) throws Exception
	{
		if (c == null || c == Object.class)
			return;
		Run(c.getSuperclass(), o, owner);
		ClassSchema s = Own(c);
		if (s != null && s.m_create != null)
			s.m_create.Run(o, owner);
	}
}
