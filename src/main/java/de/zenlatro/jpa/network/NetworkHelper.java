package de.zenlatro.jpa.network;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.jpa.network.helper.TAHelper;
import de.zenlatro.jpa.store.ObjectInfo;
import persistent.IObjectInfo;
import persistent.QPtBasisRechnung;
import persistent.QPtInstanz;
import persistent.QPtKfA;
import persistent.QPtPerson;
import persistent.QPtRechnung;
import persistent.QPtTermin;
import persistent.QPtWV;
import persistent.SchemaRegistry;
import persistent.dto.ObjectDTO;
import persistent.dto.WvDTO;

/** Transient objects for wizards (never stored, database number -123) and DTO access by uid. */
public class NetworkHelper
{
	private static final long DUMMY_UDB = -123;
	private static final AtomicLong m_dummy_uid = new AtomicLong();

	/** An object of a class whose values stay in memory. */
	private static class Dummy extends ObjectInfo
	{
		private final Map<Integer, Object> m_daten = new HashMap<>();

		Dummy(Class<?> klasse)
		{
			super((BaseClientManager) Network.GetClientManager(), new ZenlatroUID(-m_dummy_uid.incrementAndGet(), DUMMY_UDB), klasse);
		}

		@Override
		protected Object GetValue(int key)
		{
			return m_daten.get(key);
		}

		@Override
		protected void SetValue(int key, Object v)
		{
			if (v == null)
				m_daten.remove(key);
			else
				m_daten.put(key, v);
		}
	}

	public static IObjectInfo GetDummyTermin() { return new Dummy(QPtTermin.class); }
	public static IObjectInfo GetDummyPerson() { return new Dummy(QPtPerson.class); }
	public static IObjectInfo GetDummyInstanz() { return new Dummy(QPtInstanz.class); }
	public static IObjectInfo GetDummyRechnung() { return new Dummy(QPtRechnung.class); }
	public static IObjectInfo GetDummyKfa() { return new Dummy(QPtKfA.class); }
	public static IObjectInfo GetDummyBasisRechnung() { return new Dummy(QPtBasisRechnung.class); }

	public static IObjectInfo GetDummyOffenerPosten()
	{
		Class<?> klasse = SchemaRegistry.ForName("QPtOffenerPosten");
		return new Dummy(klasse == null ? QPtBasisRechnung.class : klasse);
	}

	public static <T extends ObjectDTO> T GetDTO(ZenlatroUID uid)
	{
		IObjectInfo o = Network.FromUID(uid);
		return o == null ? null : o.GetDTO();
	}

	public static <T extends ObjectDTO> T GetDTO(ZenlatroUID uid, Class<T> dto_class)
	{
		ObjectDTO dto = GetDTO(uid);
		return dto_class.isInstance(dto) ? dto_class.cast(dto) : null;
	}

	/** Creates an object of a class that has no Create* of its own (QPtAnlageParam, QPtBankVerbindung) for the owner, in the open transaction. */
	public static IObjectInfo CreateTA(Class<?> klasse, IObjectInfo owner)
	{
		return ((BaseClientManager) Network.GetClientManager()).Create(klasse, owner);
	}

	/** Creates the object of the DTO's class (TerminDTO: QPtTermin, WvDTO: QPtWV) for the owner in a transaction of its own. */
	public static ZenlatroUID CreateDtoTA(ObjectDTO dto, ZenlatroUID owner_uid) throws Exception
	{
		String name = "QPt" + dto.getClass().getSimpleName().replaceFirst("DTO$", "");
		Class<?> klasse = dto instanceof WvDTO ? QPtWV.class : SchemaRegistry.ForName(name);
		if (klasse == null)
			throw new IllegalArgumentException("Keine Klasse zu " + dto.getClass().getSimpleName());
		BaseClientManager cm = (BaseClientManager) Network.GetClientManager();
		IObjectInfo o = new TAHelper<IObjectInfo>(null, () -> {
			IObjectInfo neu = cm.Create(klasse, Network.FromUID(owner_uid));
			neu.SetDTO(dto);
			return neu;
		}).StartWithException();
		return o.GetZenlatroUID();
	}
}
