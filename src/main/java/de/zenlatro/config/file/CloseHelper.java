package de.zenlatro.config.file;

import de.zenlatro.config.local.LogHelper;

/**
 * Closes a resource quietly: null is skipped, an error on closing is only logged.
 */
public class CloseHelper {

	public static void Close(AutoCloseable resource)
	{
		if (resource == null) return;
		try {
			resource.close();
		} catch (Exception e) {
			LogHelper.Error(e);
		}
	}
}
