package de.zenlatro.jpa.mail;

import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.jpa.helper.ObjectInfoHelper;
import de.zenlatro.jpa.network.Network;
import persistent.IObjectInfo;

/** Read receipts of mails: the follow-up (Wv) kept for an asked-for receipt is noted on the mail (PARAM_MAIL_RECEIPT_WV). */
public class MailReadReceiptHelper
{
	static final String PARAM_WV = "PARAM_MAIL_RECEIPT_WV";

	/** Deletes the receipt follow-up of the mail, if there is one. Runs in the caller's transaction. */
	public static void DeleteLesebestaetigungWvTA(IObjectInfo mail)
	{
		ZenlatroUID wv_uid = ZenlatroUID.GetUIDFromText(mail.GetParamText(PARAM_WV));
		IObjectInfo wv = wv_uid.IsNull() ? null : ObjectInfoHelper.GetObject(wv_uid);
		if (wv != null) Network.GetClientManager().DoDelete(wv);
		mail.SetParamText(PARAM_WV, "");
	}
}
