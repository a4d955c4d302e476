package de.zenlatro.jpa.helper;

import java.util.ArrayList;
import java.util.List;

import de.zenlatro.jpa.network.helper.TAHelper;
import de.zenlatro.jpa.update.param.LizenzMessageParam;
import persistent.IObjectInfo;

/** Notices of the licence server shown in the info area of every user. */
public class MessageHelper
{
	/** Stores the notices as update messages and records the day of the check (LAST_MESSAGE_UPDATE). */
	public static void AddOnlineMessageList(List<LizenzMessageParam> message_list)
	{
		List<MessageItem> items = new ArrayList<>();
		for (LizenzMessageParam message : message_list == null ? new ArrayList<LizenzMessageParam>() : message_list)
		{
			MessageItem item = MessageItemHelper.Create(MessageItemHelper.UPDATE, null, message.GetTitel(), message.GetText());
			item.m_link = message.GetLink();
			items.add(item);
		}
		MessageItemHelper.AppendMessage(items.toArray(new MessageItem[0]));
		IObjectInfo k = KanzleiDaten.GetKanzleidaten();
		if (k != null)
			new TAHelper(() -> k.SetParamText("LAST_MESSAGE_UPDATE", String.valueOf(System.currentTimeMillis()))).Lock(k).Start();
	}
}
