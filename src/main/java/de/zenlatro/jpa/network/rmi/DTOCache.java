package de.zenlatro.jpa.network.rmi;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import com.github.benmanes.caffeine.cache.Cache;
import com.github.benmanes.caffeine.cache.Caffeine;

import de.zenlatro.core.config.LocalConfig;
import de.zenlatro.core.network.helper.ZenlatroUID;
import persistent.dto.ObjectDTO;

/** Client-side caches of DTOs, one per use (search lists, Belege, ...); entries live an hour unless the cache is pinged. */
public class DTOCache
{
	/** Names one cache and its size (the local setting of the same name overrides it). */
	public static class CacheParam
	{
		final String m_name;
		final int m_size;

		CacheParam(String name, int size)
		{
			m_name = name;
			m_size = size;
		}

		public int GetMaxCache()
		{
			return LocalConfig.IsKey(m_name) ? LocalConfig.GetInt(m_name) : m_size;
		}
	}

	public static final CacheParam BELEG_DTO = new CacheParam("BELEG_DTO", 5000), BUCHUNG_DTO = new CacheParam("BUCHUNG_DTO", 5000),
			KALENDER_DTO = new CacheParam("KALENDER_DTO", 5000), SUCHEN_DTO = new CacheParam("SUCHEN_DTO", 2000),
			DEFAULT_DTO = new CacheParam("DEFAULT_DTO", 2000), TELEFONEINTRAG_DTO = new CacheParam("TELEFONEINTRAG_DTO", 2000),
			TELEFONEINTRAG_AKTEPERSON_DTO = new CacheParam("TELEFONEINTRAG_AKTEPERSON_DTO", 2000);

	private static final Map<CacheParam, Cache<ZenlatroUID, ObjectDTO>> m_caches = new ConcurrentHashMap<>();

	public static Cache<ZenlatroUID, ObjectDTO> Get(CacheParam param)
	{
		return m_caches.computeIfAbsent(param, p -> Caffeine.newBuilder().expireAfterWrite(1, TimeUnit.HOURS).maximumSize(p.GetMaxCache()).build());
	}

	public static Cache<ZenlatroUID, ObjectDTO> GetKalenderCache()
	{
		return Get(KALENDER_DTO);
	}

	/** The uids of the list that the cache does not hold (a new list). */
	public static List<ZenlatroUID> GetNotManagedKeys(CacheParam param, List<ZenlatroUID> uid_list)
	{
		Cache<ZenlatroUID, ObjectDTO> cache = Get(param);
		List<ZenlatroUID> list = new ArrayList<>();
		for (ZenlatroUID uid : uid_list)
			if (cache.getIfPresent(uid) == null)
				list.add(uid);
		return list;
	}

	/** Keeps the entries of the cache alive for another hour. */
	public static void PingCache(CacheParam param)
	{
		Cache<ZenlatroUID, ObjectDTO> cache = Get(param);
		cache.putAll(Map.copyOf(cache.asMap()));
	}

	/** Changed or deleted objects: every cache drops their DTOs, so the next read loads them anew. */
	public static void Forget(java.util.Collection<ZenlatroUID> uids)
	{
		for (Cache<ZenlatroUID, ObjectDTO> cache : m_caches.values())
			cache.invalidateAll(uids);
	}

	public static void ClearCache(CacheParam param)
	{
		Get(param).invalidateAll();
	}
}
