package de.zenlatro.jpa.jms.services.zenlatro;

import java.util.Set;

import de.zenlatro.core.helper.FileHelper;

/** Attachments of mails. */
public class MailAttachmentHelper
{
	private static final Set<String> BEARBEITBAR = Set.of("odt", "ods", "odp", "doc", "docx", "rtf", "txt", "xls", "xlsx", "ppt", "pptx", "csv", "html", "htm");

	/** The attachment is a document that can be edited in the office program and put back. */
	public static boolean CanEditFile(String name)
	{
		return BEARBEITBAR.contains(FileHelper.GetSuffix(name).toLowerCase());
	}
}
