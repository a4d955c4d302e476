/*
 * Converts between ZenlatroUID values, IObjectInfo handles and ObjectDTO objects. Uids are
 * resolved to handles through the client manager of Network. List conversions skip whatever does
 * not resolve, so a result can be shorter than its input, but it keeps the input order. DTO lists
 * come from the client manager's GetDtoList, either directly or through a DTOCache that loads only
 * the uids it does not yet hold.
 */
package de.zenlatro.jpa.helper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.network.rmi.DTOCache;
import persistent.IObjectInfo;
import persistent.dto.ObjectDTO;

/** Conversions between uids, object handles and DTOs. */
public class ObjectInfoHelper
{
	public static IObjectInfo GetObject(ZenlatroUID uid)
	{
		// Without a client manager every lookup yields null, so each list built from lookups comes
		// back empty instead of failing.
		if (ZenlatroUID.IsNull(uid) || Network.IsClientManager() == false)
			return null;
		return Network.GetClientManager().GetObjectInfoFromZenlatroUID(uid);
	}

	public static IObjectInfo GetObject(ObjectDTO dto)
	{
		return dto == null ? null : GetObject(dto.m_zenlatro_uid);
	}

	public static List<IObjectInfo> GetObjectList(List<? extends ObjectDTO> dto_list)
	{
		List<IObjectInfo> list = new ArrayList<>();
		if (dto_list != null)
			for (ObjectDTO dto : dto_list)
			{
				// The DTO overload tolerates null elements and returns null for them, so these
				// elements are dropped along with uids that do not resolve.
				IObjectInfo o = GetObject(dto);
				if (o != null)
					list.add(o);
			}
		return list;
	}

	public static List<IObjectInfo> ConvertFromUIDList(Collection<ZenlatroUID> uid_list)
	{
		// The result is always a new list; a null collection gives an empty one.
		List<IObjectInfo> list = new ArrayList<>();
		if (uid_list != null)
			for (ZenlatroUID uid : uid_list)
			{
				IObjectInfo o = GetObject(uid);
				if (o != null)
					list.add(o);
			}
		return list;
	}

	/** The first max uids (all when max is 0 or less) as handles. */
	public static List<IObjectInfo> ConvertFromUIDList(List<ZenlatroUID> uid_list, int max)
	{
		// The limit is applied before resolving: 10 uids with max 3 resolve only the first 3, and
		// the result holds fewer than 3 when some of those do not resolve.
		return ConvertFromUIDList(max > 0 && uid_list.size() > max ? uid_list.subList(0, max) : uid_list);
	}

	public static List<ZenlatroUID> ConvertToUIDList(Collection<? extends IObjectInfo> list)
	{
		List<ZenlatroUID> uid_list = new ArrayList<>();
		// Null handles are skipped, so the list may be shorter than the input.
		if (list != null)
			for (IObjectInfo o : list)
				if (o != null)
					uid_list.add(o.GetZenlatroUID());
		return uid_list;
	}

	public static List<ZenlatroUID> GetUIDList(Collection<? extends ObjectDTO> dto_list)
	{
		List<ZenlatroUID> uid_list = new ArrayList<>();
		// One uid per DTO, in the collection's order.
		if (dto_list != null)
			for (ObjectDTO dto : dto_list)
				uid_list.add(dto.m_zenlatro_uid);
		return uid_list;
	}

	public static ZenlatroUID GetZenlatroUID(IObjectInfo o)
	{
		// A null handle maps to NullID instead of null, so callers can test the result with
		// ZenlatroUID.IsNull.
		return o == null ? ZenlatroUID.NullID() : o.GetZenlatroUID();
	}

	public static ZenlatroUID GetZenlatroUID(ObjectDTO dto)
	{
		return dto == null ? ZenlatroUID.NullID() : dto.m_zenlatro_uid;
	}

	/** Same object: each side may be a handle, a uid or a DTO. */
	public static boolean Equals(Object a, Object b)
	{
		// Both sides are reduced to a uid first, so a handle and the DTO of the same object
		// compare equal; a null or any other type counts as NullID.
		return Objects.equals(Uid(a), Uid(b));
	}

	static ZenlatroUID Uid(Object o)
	{
		// The handle case is tested first, then the DTO, then the raw uid.
		if (o instanceof IObjectInfo i)
			return i.GetZenlatroUID();
		if (o instanceof ObjectDTO d)
			return d.m_zenlatro_uid;
		return o instanceof ZenlatroUID u ? u : ZenlatroUID.NullID();
	}

	public static boolean IsClass(IObjectInfo o, Class<?>... classes)
	{
		// A null handle or no classes gives false; the first class that matches ends the search.
		if (o != null)
			for (Class<?> c : classes)
				if (o.IsClass(c))
					return true;
		return false;
	}

	public static String GetItemText(ZenlatroUID uid, int flag)
	{
		return GetItemText(uid, flag, "");
	}

	public static String GetItemText(ZenlatroUID uid, int flag, String leer_text)
	{
		// The fallback text is used whenever the uid does not resolve, which includes running
		// without a client manager.
		IObjectInfo o = GetObject(uid);
		return o == null ? leer_text : o.GetItemText(flag);
	}

	/** The DTO when it is of the class, else null; the result type follows the target (callers also test it with instanceof). */
	@SuppressWarnings("unchecked")
	public static <T extends ObjectDTO> T GetDTO(IObjectInfo o, Class<? extends ObjectDTO> dto_class)
	{
		if (o == null)
			return null;
		ObjectDTO dto = o.GetDTO();
		// A null DTO fails isInstance and yields null. The cast is unchecked, so if T does not fit
		// dto_class the ClassCastException appears at the caller's assignment.
		return dto_class.isInstance(dto) ? (T) dto : null;
	}

	@SuppressWarnings("unchecked")
	public static <T extends ObjectDTO> T GetDTO(IObjectInfo o)
	{
		// There is no class check here, so a wrong target type fails only at the caller.
		return o == null ? null : (T) o.GetDTO();
	}

	public static <T extends ObjectDTO> T GetDTO(ZenlatroUID uid)
	{
		return GetDTO(GetObject(uid));
	}

	public static <T extends ObjectDTO> T GetDTO(ZenlatroUID uid, Class<? extends ObjectDTO> dto_class)
	{
		return GetDTO(GetObject(uid), dto_class);
	}

	@SuppressWarnings("unchecked")
	public static <T extends ObjectDTO> List<T> GetDTOList(List<ZenlatroUID> uid_list)
	{
		List<T> list = new ArrayList<>();
		// A null or empty list returns an empty list without asking the client manager; null
		// entries in the loaded result are skipped.
		if (uid_list != null && uid_list.isEmpty() == false)
			for (ObjectDTO dto : Network.GetClientManager().GetDtoList(uid_list))
				if (dto != null)
					list.add((T) dto);
		return list;
	}

	public static <T extends ObjectDTO> List<T> GetDTOList(List<ZenlatroUID> uid_list, Class<T> dto_class)
	{
		List<T> list = new ArrayList<>();
		// DTOs of other classes are dropped silently.
		for (ObjectDTO dto : GetDTOList(uid_list))
			if (dto_class.isInstance(dto))
				list.add(dto_class.cast(dto));
		return list;
	}

	/** DTOs through the cache; only the missing ones are loaded. */
	public static List<ObjectDTO> GetDTOList(List<ZenlatroUID> uid_list, DTOCache.CacheParam cache_param)
	{
		var cache = DTOCache.Get(cache_param);
		// The cache hits are copied into a mutable map so that the DTOs loaded below can be added
		// to them.
		Map<ZenlatroUID, ObjectDTO> found = new HashMap<>(cache.getAllPresent(uid_list));
		List<ZenlatroUID> missing = new ArrayList<>();
		for (ZenlatroUID uid : uid_list)
			if (found.containsKey(uid) == false)
				missing.add(uid);
		// All misses are loaded in one call, and each DTO is keyed by its own uid in both the map
		// and the cache. Example: uids [A,B,C] with A cached load [B,C]; if only C comes back, C
		// is cached as well.
		for (ObjectDTO dto : GetDTOList(missing))
		{
			found.put(dto.m_zenlatro_uid, dto);
			cache.put(dto.m_zenlatro_uid, dto);
		}
		List<ObjectDTO> list = new ArrayList<>();
		// The output follows uid_list, so the example gives [A,C]; uids found nowhere are skipped,
		// and a repeated uid repeats its DTO.
		for (ZenlatroUID uid : uid_list)
			if (found.get(uid) != null)
				list.add(found.get(uid));
		return list;
	}

	public static <T extends ObjectDTO> List<T> GetDTOList(List<ZenlatroUID> uid_list, DTOCache.CacheParam cache_param, Class<T> dto_class)
	{
		List<T> list = new ArrayList<>();
		// The class filter runs after the cache lookup, so DTOs of other classes are still cached.
		for (ObjectDTO dto : GetDTOList(uid_list, cache_param))
			if (dto_class.isInstance(dto))
				list.add(dto_class.cast(dto));
		return list;
	}
}
