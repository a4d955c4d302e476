package de.zenlatro.jpa.config;

import java.util.List;

/** The check-out configurations (Akten taken along to a mobile database), kept in the config directory. */
public class CheckOutConfig
{
	static final ListConfig LIST = new ListConfig("checkout");

	public static <T> List<T> GetList() { return LIST.GetList(); }
	public static void SaveCheckConfig() { LIST.Save(); }
}
