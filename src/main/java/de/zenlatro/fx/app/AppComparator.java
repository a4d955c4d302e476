/*
 * Orders app parameters by name, case-insensitively, handing null arguments to the ICompareHelper
 * null rules.
 */
package de.zenlatro.fx.app;

import de.zenlatro.core.appengine.ZenlatroAppParam;
import de.zenlatro.core.helper.ICompareHelper;

import java.util.Comparator;

public class AppComparator implements Comparator<ZenlatroAppParam>, ICompareHelper {

	@Override
	public int compare(ZenlatroAppParam app1, ZenlatroAppParam app2) {
		if (isNull(app1, app2))
			return compareNull(app1, app2);
		// For example, "Mail" and "mail" compare as 0.
		return app1.GetName().compareToIgnoreCase(app2.GetName());
	}
}
