package persistent;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.core.persistent.hilfsklassen.ZenlatroIcon;
import de.zenlatro.jpa.network.helper.DataInfo;
import persistent.dto.ObjectDTO;

/** Fills a DTO from an object (GetDTO) and writes its stored fields back (SetDTO), by the schema's Dto(...) field keys. */
public final class DtoMapper
{
	private static final Map<Class<?>, List<Field>> s_fields = new ConcurrentHashMap<>();

	private DtoMapper()
	{
	}

	private static List<Field> Fields(Class<?> c)
	{
		return s_fields.computeIfAbsent(c, k ->
		{
			List<Field> list = new ArrayList<>();
			for (Field f : k.getFields())
				if (Modifier.isStatic(f.getModifiers()) == false && f.getName().startsWith("m_"))
					list.add(f);
			return list;
		});
	}

	@SuppressWarnings("unchecked")
	public static <T extends ObjectDTO> T ToDTO(IObjectInfo o)
	{
		return (T) ToDTO(o, SchemaRegistry.GetDtoClass(o.GetObjectClass()));
	}

	public static <T extends ObjectDTO> T ToDTO(IObjectInfo o, Class<T> dto_class)
	{
		try
		{
			T dto = dto_class.getDeclaredConstructor().newInstance();
			Class<?> c = o.GetObjectClass();
			for (Field f : Fields(dto_class))
			{
				if (f.getName().equals("m_zenlatro_uid"))
				{
					f.set(dto, o.GetZenlatroUID());
					continue;
				}
				Integer key = SchemaRegistry.GetDtoKey(c, f.getName());
				if (key != null)
					f.set(dto, Read(o, key, f));
			}
			// The row icon of the lists and trees: the item icon 15702 where the schema maps none.
			if (dto.m_icon == null && o.GetItemIcon(15702) instanceof ZenlatroIcon icon)
				dto.m_icon = icon;
			return dto;
		}
		catch (ReflectiveOperationException e)
		{
			throw new IllegalStateException(e);
		}
	}

	private static Object Read(IObjectInfo o, int key, Field f)
	{
		Class<?> t = f.getType();
		if (t == String.class)
			return o.GetDatenText(key);
		if (t == int.class || t == Integer.class)
			return o.GetDatenInt(key);
		if (t == long.class || t == Long.class)
			return o.GetDatenLong(key);
		if (t == boolean.class || t == Boolean.class)
			return o.GetDatenBool(key);
		if (t == double.class || t == Double.class)
			return o.GetDatenDouble(key);
		if (t == Date.class)
			return o.GetDatenDate(key).GetDate();
		if (t == MyCalendar.class)
			return o.GetDatenDate(key);
		if (t == ZenlatroUID.class)
			return o.GetDatenZenlatroUID(key);
		if (t == ZenlatroIcon.class)
		{
			Object icon = o.GetItemIcon(key);
			return icon instanceof ZenlatroIcon ? icon : null;
		}
		if (List.class.isAssignableFrom(t) || Collection.class.isAssignableFrom(t))
		{
			Object arg = f.getGenericType() instanceof ParameterizedType ? ((ParameterizedType) f.getGenericType()).getActualTypeArguments()[0] : null;
			if (arg == ZenlatroUID.class)
				return new ArrayList<>(o.GetObjectUIDList(key));
			if (arg == String.class)
				return new ArrayList<>(o.GetDatenStringList(key));
			Object v = Value(o, key);
			return v instanceof Collection ? new ArrayList<>((Collection<?>) v) : new ArrayList<>();
		}
		if (Map.class.isAssignableFrom(t))
			return o.GetDatenStringMap(key);
		return Value(o, key);
	}

	private static Object Value(IObjectInfo o, int key)
	{
		DataInfo d = o.GetDataInfo(key);
		return d == null ? null : d.GetValue();
	}

	/** Fields never written back: creation data and change time are kept by the data layer. */
	private static final java.util.Set<String> NUR_LESEN = java.util.Set.of("m_anlage_datum", "m_angelegt_von_uid", "m_letzte_aenderung");
	/** Owner references: an empty value in a DTO (e.g. a new one from CreateDTO) never detaches an object from its owner. */
	private static final java.util.Set<String> BESITZER = java.util.Set.of("m_browse_uid", "m_person_uid", "m_akte_uid");

	/** Writes the stored fields of dto to o (not the UID, icons, display, computed or children-list fields). */
	public static void FromDTO(IObjectInfo o, ObjectDTO dto)
	{
		FromDTO(o, dto, null);
	}

	/** The fields of dto, as a copy of the same class. */
	public static ObjectDTO Kopie(ObjectDTO dto)
	{
		try
		{
			ObjectDTO kopie = dto.getClass().getDeclaredConstructor().newInstance();
			for (Field f : Fields(dto.getClass()))
				f.set(kopie, f.get(dto));
			return kopie;
		}
		catch (ReflectiveOperationException e)
		{
			throw new IllegalStateException(e);
		}
	}

	/** As FromDTO, only the fields that differ from vorher (all with vorher null). */
	public static void FromDTO(IObjectInfo o, ObjectDTO dto, ObjectDTO vorher)
	{
		Class<?> c = o.GetObjectClass();
		// Two fields on one key (e.g. an Aufgabe's m_ausführenAm and the inherited m_datum): the first, most specific one is written.
		java.util.Set<Integer> geschrieben = new java.util.HashSet<>();
		// A computed field with a writer (a Termin's end) is written after the others, where the DTO changed it from what the object gave.
		Map<Field, Object> berechnet = new java.util.LinkedHashMap<>();
		for (Field f : Fields(dto.getClass()))
		{
			Integer key = SchemaRegistry.GetDtoKey(c, f.getName());
			if (key != null && SchemaRegistry.GetDerived(c, key) != null && SchemaRegistry.GetWriter(c, key) != null)
				berechnet.put(f, Read(o, key, f));
		}
		for (Field f : Fields(dto.getClass()))
		{
			Integer key = SchemaRegistry.GetDtoKey(c, f.getName());
			if (key == null || f.getName().startsWith("m_display_") || NUR_LESEN.contains(f.getName()) || f.getType() == ZenlatroIcon.class
				|| SchemaRegistry.GetDerived(c, key) != null || SchemaRegistry.GetBackref(c, key) != null || !geschrieben.add(key))
				continue;
			try
			{
				Object v = f.get(dto);
				if (vorher != null && java.util.Objects.equals(v, f.get(vorher)))
					continue;
				if (BESITZER.contains(f.getName()) && ZenlatroUID.IsValid((ZenlatroUID) v) == false)
					continue;
				o.SetDaten(key, v);
			}
			catch (IllegalAccessException e)
			{
				throw new IllegalStateException(e);
			}
		}
		for (Map.Entry<Field, Object> e : berechnet.entrySet())
		{
			try
			{
				Object v = e.getKey().get(dto);
				if (java.util.Objects.equals(v, vorher != null ? e.getKey().get(vorher) : e.getValue()) == false)
					o.SetDaten(SchemaRegistry.GetDtoKey(c, e.getKey().getName()), v);
			}
			catch (IllegalAccessException x)
			{
				throw new IllegalStateException(x);
			}
		}
	}
}
