package persistent;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import de.zenlatro.jpa.network.helper.DataInfo;
import persistent.dto.ObjectDTO;

/**
 * What the ids of one QPt class mean: stored keys and their setter aliases, computed getters, item texts and icons,
 * command setters, children lists, message handlers, the DTO and the create and delete hooks. Each QPt class fills its own
 * schema in a static block through SchemaRegistry.Def; lookups walk up the class chain (SchemaRegistry).
 */
public final class ClassSchema
{
	/** A computed value; arg is the DataInfo of parameterised getters (may be null). */
	public interface Derived { Object Get(IObjectInfo o, DataInfo arg) throws Exception; }
	/** A SetMessage operation; runs in the caller's transaction. */
	public interface Handler { boolean Run(IObjectInfo o, DataInfo arg) throws Exception; }
	/** A setter id that is a command instead of a stored value. */
	public interface Writer { void Set(IObjectInfo o, Object v) throws Exception; }
	/** Defaults of a new object; owner is the object passed to Create* (may be null). */
	public interface Creator { void Run(IObjectInfo o, IObjectInfo owner) throws Exception; }
	/** What a deleted object takes back, in the deleting transaction. */
	public interface Deleter { void Run(IObjectInfo o) throws Exception; }
	/** The script fields Text("KEY") of an object (may be null: then every field is empty), each put under prefix + its name. */
	public interface Felder { void Put(IObjectInfo o, String prefix, Map<String, String> werte); }

	final Class<?> m_class;
	final Set<Integer> m_keys = new HashSet<>();
	final Map<Integer, Integer> m_alias = new HashMap<>();
	final Map<Integer, Derived> m_derived = new HashMap<>();
	final Map<Integer, Derived> m_text = new HashMap<>();
	final Map<Integer, Derived> m_icon = new HashMap<>();
	final Map<Integer, Writer> m_writer = new HashMap<>();
	final Map<Integer, Handler> m_handler = new HashMap<>();
	final Map<Integer, FieldDef> m_backref = new HashMap<>();
	final Map<String, Integer> m_dto_field = new HashMap<>();
	Class<? extends ObjectDTO> m_dto;
	Creator m_create;
	Deleter m_delete;
	Felder m_felder;
	String m_feld_name = "";

	ClassSchema(Class<?> c)
	{
		m_class = c;
	}

	/** Plain stored values, each read and written under its own id. */
	public ClassSchema Keys(int... keys)
	{
		for (int k : keys)
			m_keys.add(k);
		return this;
	}

	/** A stored value read under key and written under key and each setter id. */
	public ClassSchema Alias(int key, int... setter_ids)
	{
		m_keys.add(key);
		for (int s : setter_ids)
			m_alias.put(s, key);
		return this;
	}

	/** Pairs (setter id, getter key, setter id, getter key, ...). */
	public ClassSchema Aliases(int... pairs)
	{
		for (int i = 0; i + 1 < pairs.length; i += 2)
			Alias(pairs[i + 1], pairs[i]);
		return this;
	}

	public ClassSchema Derived(int id, Derived d)
	{
		m_derived.put(id, d);
		return this;
	}

	public ClassSchema Text(int flag, Derived d)
	{
		m_text.put(flag, d);
		return this;
	}

	public ClassSchema Icon(int flag, Derived d)
	{
		m_icon.put(flag, d);
		return this;
	}

	public ClassSchema Writer(int id, Writer w)
	{
		m_writer.put(id, w);
		return this;
	}

	public ClassSchema Handler(int id, Handler h)
	{
		m_handler.put(id, h);
		return this;
	}

	/** A children list under list_id: the objects of child_classes whose child_key refers to the owner. */
	public ClassSchema Backref(int list_id, int child_key, Class<?>... child_classes)
	{
		m_backref.put(list_id, new FieldDef(child_key, child_classes));
		return this;
	}

	/** The DTO class and its fields: pairs ("m_name", key, ...). A key may be a stored, derived or children-list id. */
	public ClassSchema Dto(Class<? extends ObjectDTO> dto, Object... name_key)
	{
		if (dto != null)
			m_dto = dto;
		for (int i = 0; i + 1 < name_key.length; i += 2)
			m_dto_field.put((String) name_key[i], (Integer) name_key[i + 1]);
		return this;
	}

	public ClassSchema OnCreate(Creator c)
	{
		m_create = c;
		return this;
	}

	public ClassSchema OnDelete(Deleter d)
	{
		m_delete = d;
		return this;
	}

	/** The script fields of the class; name is what a script calls the object itself (Text("PERSON.NAME") on a person). */
	public ClassSchema Felder(String name, Felder f)
	{
		m_feld_name = name;
		m_felder = f;
		return this;
	}
}
