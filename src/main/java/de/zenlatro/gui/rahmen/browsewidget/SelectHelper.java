/*
 * Remembers, for each object UID, the selection made on each browse page, so a page can restore it
 * when the same object is shown again. The entries live in a static Caffeine cache limited to 50
 * UIDs, each expiring one hour after it was put. Getters never return null and fall back to a
 * fresh, unstored `SelectInfo`.
 */
package de.zenlatro.gui.rahmen.browsewidget;

import com.github.benmanes.caffeine.cache.Cache;
import com.github.benmanes.caffeine.cache.Caffeine;

import de.zenlatro.core.network.helper.ZenlatroUID;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import persistent.IObjectInfo;

/**
 * Mit diesem Helper wird jeder Seite eines bestimmten Personentabs bzw. eine Browse & Widget
 * bereitgestellt. Über das UID Paare werden die Selektierten Einträge angehangen.
 */
public class SelectHelper
{
    /**
     * Holds one `SelectInfo` per page for a single object UID.
     */
    private static class SelectParam
    {
        // key ist "this" die Seite zb Übersicht, Fristen, Anruflisten...
        ConcurrentHashMap<BrowsePage, SelectInfo> page_select_map = new ConcurrentHashMap<>();

        /**
         * `info` must not be null, because `ConcurrentHashMap` rejects null values; a null page is
         * ignored.
         */
        void SetPage(BrowsePage page, SelectInfo info)
        {
            if (page != null)
                page_select_map.put(page, info);
        }

        SelectInfo GetInfo(BrowsePage page)
        {
            if (page != null)
                return page_select_map.get(page);

            return null;
        }

    }

    /**
     * Once 50 UIDs are cached, Caffeine evicts entries and their selections are lost; lookups then
     * yield a fresh `SelectInfo`.
     */
    private final static Cache<ZenlatroUID, SelectParam> cache = Caffeine.newBuilder().expireAfterWrite(1, TimeUnit.HOURS).maximumSize(50).build();

    public static void SetSelectInfo(ZenlatroUID uid, BrowsePage page, SelectInfo select)
    {
        SelectParam param = cache.getIfPresent(uid);

        if (param == null)
        {
            param = new SelectParam();
            // The cache is written only when the param is created; later page updates change it in
            // place, so the one-hour expiry counts from the first selection for that UID.
            cache.put(uid, param);
        }
        param.SetPage(page, select);
    }

    public static void SetSelectInfo(IObjectInfo object, BrowsePage page, SelectInfo select)
    {
        if (object == null)
            return;

        SetSelectInfo(object.GetZenlatroUID(), page, select);
    }

    public static SelectInfo GetSelectInfo(IObjectInfo object, BrowsePage page)
    {
        // A null object gives an empty `SelectInfo` that is not stored.
        if (object == null)
            return new SelectInfo(page);

        return GetSelectInfo(object.GetZenlatroUID(), page);
    }

    public static SelectInfo GetSelectInfo(ZenlatroUID uid, BrowsePage page)
    {
        SelectParam param = cache.getIfPresent(uid);

        // Two fallbacks apply: no param for the UID, or a param without an entry for this page.
        SelectInfo info = param != null ? param.GetInfo(page)
                : new SelectInfo(page);

        return info != null ? info
                : new SelectInfo(page);
    }

    /**
     * Löscht die Selektion eines Objekts.
     * 
     * @param browse IObjectInfo
     */
    public static void ClearSelect(IObjectInfo browse)
    {
        // Invalidating the UID drops the selections of all pages for that object at once.
        if (browse != null)
            cache.invalidate(browse.GetZenlatroUID());
    }

    public static boolean IsSelect(ZenlatroUID uid, BrowsePage page)
    {
        SelectParam param = cache.getIfPresent(uid);

        // True whenever a `SelectInfo` is stored for the page, even one whose selected object is
        // null.
        return param != null ? (param.GetInfo(page) != null)
                : false;
    }
}
