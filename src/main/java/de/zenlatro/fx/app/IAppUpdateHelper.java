/*
 * Declares three lookups of update app parameters: by a list of ids, by a single id, and by the
 * apps currently held; each of them may throw.
 */
package de.zenlatro.fx.app;

import de.zenlatro.core.appengine.ZenlatroAppParam;

import java.util.Collection;
import java.util.List;

public interface IAppUpdateHelper {
	public List<ZenlatroAppParam> GetUpdateZenlatroApp(List<Integer> app_id_list) throws Exception;
	public ZenlatroAppParam GetUpdateZenlatroApp(Integer app_id) throws Exception;
	public Collection<ZenlatroAppParam> GetUpdateZenlatroApp(Collection<ZenlatroAppParam> current_list) throws Exception;
}
