package de.zenlatro.jpa.network.helper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.jpa.network.Network;
import persistent.dto.ObjectDTO;

/** DTOs of stored objects in one call. */
public class DTOHelper
{
	/** The DTOs of the objects that are of dto_class, in the order of the uids. */
	public static <T extends ObjectDTO> List<T> GetDTOList(Collection<ZenlatroUID> uid_list, Class<T> dto_class)
	{
		List<T> list = new ArrayList<>();
		for (ObjectDTO dto : Network.GetClientManager().GetDtoList(new ArrayList<>(uid_list)))
			if (dto_class.isInstance(dto))
				list.add(dto_class.cast(dto));
		return list;
	}
}
