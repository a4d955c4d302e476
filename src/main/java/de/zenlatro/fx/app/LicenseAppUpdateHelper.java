/*
 * Fetches update parameters from LizenzUpdateHelper. The collection form and the single-id form
 * both reduce to the id-list form, which performs the actual lookup.
 */
package de.zenlatro.fx.app;

import de.zenlatro.core.appengine.ZenlatroAppParam;
import de.zenlatro.core.helper.ListHelper;
import de.zenlatro.jpa.update.LizenzUpdateHelper;

import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

public class LicenseAppUpdateHelper implements IAppUpdateHelper {

	public LicenseAppUpdateHelper() {
	}

	public Collection<ZenlatroAppParam> GetUpdateZenlatroApp(Collection<ZenlatroAppParam> current_list) throws Exception {
		List<Integer> app_id_list = new LinkedList<Integer>();
		List<ZenlatroAppParam> app_list = new LinkedList<ZenlatroAppParam>();
		// Only the ids of the current apps are passed on to the lookup.
		for (ZenlatroAppParam app : current_list) {
			app_id_list.add(app.GetAppId());
		}
		app_list = GetUpdateZenlatroApp(app_id_list);
		return app_list;
	}
	@Override
	public List<ZenlatroAppParam> GetUpdateZenlatroApp(List<Integer> app_id_list) throws Exception {
		List<ZenlatroAppParam> app_list = new LinkedList<ZenlatroAppParam>();
		app_list.addAll(LizenzUpdateHelper.GetAppList(app_id_list));
		return app_list;
	}

	@Override
	public ZenlatroAppParam GetUpdateZenlatroApp(Integer app_id) throws Exception {
		List<ZenlatroAppParam> app_list;
		ListHelper.GetList(app_id);
		// The id is wrapped in a one-element list, and the first result is returned.
		app_list = GetUpdateZenlatroApp(ListHelper.GetList(app_id));
		return ListHelper.GetFirstElement(app_list);
	}
}
