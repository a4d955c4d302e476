/*
 * Makes sure the bookings of a booking circle are in the DTO cache before a view opens.
 * CheckLadezustand works out which booking keys the cache does not yet manage and loads them on a
 * pool thread. Only then does it hand open_call to SwingBasic.Run, so the view starts with the
 * data loaded. Large loads go through BuchungenMitProgressLaden in batches behind a wait window.
 */
package de.zenlatro.gui.helper;

import de.zenlatro.config.local.LogHelper;
import de.zenlatro.core.helper.ZenlatroThreadPoolHelper;
import de.zenlatro.core.helper.ListHelper;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.jpa.buchhaltung.BuchungskreisProxy;
import de.zenlatro.jpa.helper.ObjectInfoHelper;
import de.zenlatro.jpa.network.rmi.DTOCache;
import de.zenlatro.swing.helper.BitteWartenWindow;
import de.zenlatro.swing.helper.SwingBasic;

import java.util.List;

import persistent.IObjectInfo;
import persistent.dto.BuchungDTO;

public class BuchungHelper {

	public static void CheckLadezustand( IObjectInfo buchungskreis, Runnable open_call ) {
		BuchungskreisProxy buchungProxy = BuchungskreisProxy.GetBuchungskreisProxy(buchungskreis);

		int max_cache = DTOCache.BUCHUNG_DTO.GetMaxCache();

		List<ZenlatroUID> buchung_list = buchungProxy.GetBuchungenUIDList();
		List<ZenlatroUID> not_cached_list = DTOCache.GetNotManagedKeys(DTOCache.BUCHUNG_DTO, buchung_list );

		// This only logs a warning: loading continues even when more keys are missing than the
		// cache holds.
		if ( not_cached_list.size() > max_cache ) {
			LogHelper.Log(StringHelper.Format("Warnung: Die angeforderten Buchungsobjekte (%s) übersteigen den cache (%s) ",
					not_cached_list.size(), max_cache));
			LogHelper.Log("Bitte passen Sie die Konfiguration des Caches in der luxclient.xml an: <entry key=\"BUCHUNG_DTO\">größe des caches}</entry>.");
		}

		int progress = 0;

		// More than 6000 missing keys get the batched load with a progress window; smaller sets
		// load in one call without visible progress.
		if ( not_cached_list.size() > 6000 ) {
			ZenlatroThreadPoolHelper.AddTask(
					() -> {
						BuchungenMitProgressLaden(buchungProxy, buchung_list, not_cached_list, progress);
						SwingBasic.Run(open_call);
					}
			);
		} else {
			ZenlatroThreadPoolHelper.AddTask(
					() -> {
						ObjectInfoHelper.GetDTOList(not_cached_list, DTOCache.BUCHUNG_DTO, BuchungDTO.class);
						SwingBasic.Run(open_call);
					}
			);
		}
	}

	private static void BuchungenMitProgressLaden(BuchungskreisProxy buchungProxy, List<ZenlatroUID> buchung_list,
			List<ZenlatroUID> not_cached_list, int progress) {

		String hinweis = StringHelper.Format("%s Buchungen für das Buchungsjahr %s werden geladen ...",
				StringHelper.Number(buchung_list.size()), buchungProxy.GetBuchungsjahr());
		BitteWartenWindow.Show(hinweis, not_cached_list.size(), false);

		// Each pass loads the batch that GetMaxList picks with limit 2000, adds its size to
		// progress and removes it from not_cached_list, so the caller's list is emptied here. With
		// full batches, 6500 keys give progress 2000, 4000, 6000, 6500.
		while ( !not_cached_list.isEmpty() ) {
			List<ZenlatroUID> lade_list = ListHelper.GetMaxList(not_cached_list, 2000);
			ObjectInfoHelper.GetDTOList(lade_list, DTOCache.BUCHUNG_DTO, BuchungDTO.class);
			progress += lade_list.size();
			BitteWartenWindow.SetCurrent(progress);
			not_cached_list.removeAll(lade_list);
		}
		BitteWartenWindow.Hide();
	}
}
