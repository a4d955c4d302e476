package de.zenlatro.jpa.postausgang.param;

import de.zenlatro.jpa.helper.ObjectInfoHelper;
import persistent.IObjectInfo;

/** Suggestions for the import of an incoming item: the sender, the file (Akte) and the proceedings it belongs to. */
public class PoststueckHelper
{
	public static IObjectInfo GetVorschlagAbsender(PoststueckInfo info)
	{
		return info == null || info.GetVorschlagAbsenderUID().IsNull() ? null : ObjectInfoHelper.GetObject(info.GetVorschlagAbsenderUID());
	}

	/** The file the stored item was assigned to (16409), if any. */
	public static IObjectInfo GetVorschlagAkte(PoststueckInfo info)
	{
		IObjectInfo zuordnung = info == null || info.GetPosteingang() == null ? null : info.GetPosteingang().GetDatenObject(16409);
		return zuordnung != null && zuordnung.IsAkte() ? zuordnung : null;
	}

	/** The assignment of the stored item when it is not a file but proceedings within one. */
	public static IObjectInfo GetVorschlagVerfahren(PoststueckInfo info)
	{
		IObjectInfo zuordnung = info == null || info.GetPosteingang() == null ? null : info.GetPosteingang().GetDatenObject(16409);
		return zuordnung != null && !zuordnung.IsAkte() ? zuordnung : null;
	}
}
