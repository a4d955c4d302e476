/*
 * Supplies ObjectDTO entries by UID to a lazily rendered list, through a Caffeine cache chosen by
 * SetCache (DTOCache.DEFAULT_DTO unless changed). A single lookup loads a missing entry on demand.
 * List lookups and Preload fetch all missing entries in one server request and add them to the
 * cache. Text and icon come from replaceable reader functions, which are never called with null.
 */
package de.zenlatro.gui.control;

import com.github.benmanes.caffeine.cache.Cache;

import de.zenlatro.core.helper.ListHelper;
import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.network.NetworkHelper;
import de.zenlatro.jpa.network.rmi.DTOCache;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import javax.swing.Icon;
import javax.swing.JList;

import persistent.dto.ObjectDTO;

public class LazyDTOListControl extends LazyUIDListControl<ObjectDTO> {

	/**
	 * Caps how many UIDs one Preload call copies and loads.
	 */
	private int m_max_preload = 50;

	private Function<ObjectDTO, String> m_text_reader = dto -> GetDefaultRenderText(dto);
	private Function<ObjectDTO, Icon> m_icon_reader = dto -> GetDefaultRenderIcon(dto);

	private DTOCache.CacheParam m_cache_param = DTOCache.DEFAULT_DTO;

	public LazyDTOListControl(JList list, String prototyp_text, Icon prototyp_icon) {
		super(list, prototyp_text, prototyp_icon);
	}

	public LazyDTOListControl(JList list) {
		super(list, "", null);
	}

	public LazyDTOListControl SetCache(DTOCache.CacheParam cacheParam) {
		m_cache_param = cacheParam;
		return this;
	}

	public void SetTextReader(Function<ObjectDTO, String> reader) {
		m_text_reader = reader;
	}

	public void SetIconReader(Function<ObjectDTO, Icon> reader) {
		m_icon_reader = reader;
	}

	private String GetDefaultRenderText(ObjectDTO dto) {
		return dto != null ? dto.toString() : null;
	}

	private Icon GetDefaultRenderIcon(ObjectDTO dto) {
		return dto != null ? dto.m_icon : null;
	}

	@Override
	public ObjectDTO Get(ZenlatroUID uid) {
		// Caffeine's get with a mapping function runs the loader only on a cache miss and stores
		// its result.
		return DTOCache.Get(m_cache_param).get(uid, (new_uid) -> NetworkHelper.GetDTO(new_uid, ObjectDTO.class));

	}

	@Override
	List<ObjectDTO> Get(List<ZenlatroUID> uid_list) {
		// The result follows the order of uid_list, so a UID that appears twice yields its DTO
		// twice, and a UID missing from both maps yields null at its position. Only uncached UIDs
		// are requested from the server, and cached entries are put back into the cache along with
		// the loaded ones.
		Cache<ZenlatroUID, ObjectDTO> cache = DTOCache.Get(m_cache_param);
		List<ZenlatroUID> load_uid_list = ListHelper.CopyList(uid_list);
		// Get all cached entries
		Map<ZenlatroUID, ObjectDTO> uid_dto_cache_map = cache.getAllPresent(load_uid_list);
		load_uid_list.removeAll(uid_dto_cache_map.keySet());
		// Load all missing entries from server
		List<ObjectDTO> load_dto_list = Network.GetClientManager().GetDtoList(load_uid_list);
		// Create map all entries from server
		Map<ZenlatroUID, ObjectDTO> uid_dto_load_map = ListHelper.GetMapFromLists(load_uid_list, load_dto_list);
		// Add cache entries
		uid_dto_load_map.putAll(uid_dto_cache_map);
		// Add entries to cache
		cache.putAll(uid_dto_load_map);
		// Finally create return list
		List<ObjectDTO> result_list = new LinkedList<>();
		for (ZenlatroUID uid : uid_list) {
			ObjectDTO dto = uid_dto_load_map.get(uid);
			result_list.add(dto);
		}
		return result_list;
	}

	@Override
	ZenlatroUID Get(ObjectDTO object) {
		// A null object maps to ZenlatroUID.NullID() rather than to null.
		return object == null ? ZenlatroUID.NullID() : object.m_zenlatro_uid;
	}

	@Override
	String GetRenderText(ObjectDTO object) {
		return object != null ? m_text_reader.apply(object) : "";
	}

	@Override
	Icon GetRenderIcon(ObjectDTO object) {
		return object != null ? m_icon_reader.apply(object) : null;
	}

	@Override
	void Preload(List<ZenlatroUID> uid_list) {
		Cache<ZenlatroUID, ObjectDTO> cache = DTOCache.Get(m_cache_param);
		// Add all missing elements to cache
		List<ZenlatroUID> load_list = ListHelper.CopyList(uid_list, m_max_preload);
		List<ObjectDTO> cache_list = new LinkedList<>();
		Map<ZenlatroUID, ObjectDTO> uid_dto_cache = cache.getAllPresent(load_list);
		cache_list.addAll(uid_dto_cache.values());
		load_list.removeAll(uid_dto_cache.keySet());
		// Load all missing entries
		List<ObjectDTO> dto_list = Network.GetClientManager().GetDtoList(load_list);
		dto_list.addAll(cache_list);
		for (ObjectDTO dto : dto_list) {
			cache.put(dto.m_zenlatro_uid, dto);
		}
	}

}
