package de.zenlatro.jpa.mail;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** Small helpers for mail addresses and the fetch span. */
public class XMailFunctions
{
	/** A date for the fetch span: none (null) or one before 1970 leaves the span open. */
	public static Date CheckMailDate(Date date) { return date == null || date.getTime() <= 0 ? null : date; }

	/** The addresses of a recipient field, separated by comma, semicolon or line break. */
	public static List<String> GetAddressList(String text)
	{
		List<String> list = new ArrayList<>();
		if (text != null) for (String teil : text.split("[,;\\n]")) if (!teil.trim().isEmpty()) list.add(teil.trim());
		return list;
	}
}
