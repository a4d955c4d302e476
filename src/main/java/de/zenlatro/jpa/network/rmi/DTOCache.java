package de.zenlatro.jpa.network.rmi;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import com.github.benmanes.caffeine.cache.Cache;
import com.github.benmanes.caffeine.cache.Caffeine;

import de.zenlatro.core.network.helper.ZenlatroUID;
import persistent.dto.ObjectDTO;

/** Client-side caches of DTOs, one per use (search lists, Belege, ...). */
public class DTOCache
{
	/** Names one cache and its size. */
	public static class CacheParam
	{
		final String m_name;
		final int m_size;

		CacheParam(String name, int size)
		{
			m_name = name;
			m_size = size;
		}
	}

	public static final CacheParam BELEG_DTO = new CacheParam("BELEG", 5000), BUCHUNG_DTO = new CacheParam("BUCHUNG", 5000),
			KALENDER_DTO = new CacheParam("KALENDER", 5000);

	private static final Map<CacheParam, Cache<ZenlatroUID, ObjectDTO>> m_caches = new ConcurrentHashMap<>();

	public static Cache<ZenlatroUID, ObjectDTO> Get(CacheParam param)
	{
		return m_caches.computeIfAbsent(param, p -> Caffeine.newBuilder().expireAfterWrite(1, TimeUnit.HOURS).maximumSize(p.m_size).build());
	}
}
