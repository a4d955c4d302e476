package de.zenlatro.jpa.helper;

import java.util.ArrayList;
import java.util.List;

import persistent.QPtObject;

/** All objects of a class (with subclasses), minus excluded classes; optionally with deleted ones. */
public class ObjectQueryInfo extends BaseQueryInfo
{
	private final List<Class<?>> m_exclude = new ArrayList<>();

	public ObjectQueryInfo()
	{
		super(QPtObject.class);
		Add(o -> m_exclude.stream().noneMatch(o::IsInstanceOf));
	}

	public void set_class(Class<?> klasse)
	{
		m_classes = new Class<?>[] { klasse };
	}

	public void exclude_class(Class<?> klasse)
	{
		m_exclude.add(klasse);
	}

	public void look_for_deleted_and_not_deleted_objects()
	{
		m_mit_geloeschten = true;
	}
}
