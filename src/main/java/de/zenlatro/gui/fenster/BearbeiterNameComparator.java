/*
 * Orders PHonorarVerteilParam entries by the text under key 17600 of the Bearbeiter resolved from
 * each entry's UID. A null entry or an unresolved UID yields a null name, and ICompareHelper then
 * orders such pairs.
 */
package de.zenlatro.gui.fenster;

import de.zenlatro.core.helper.ICompareHelper;
import de.zenlatro.jpa.network.Network;

import java.util.Comparator;

import persistent.IObjectInfo;
import persistent.PHonorarVerteilParam;

public class BearbeiterNameComparator implements Comparator<PHonorarVerteilParam>, ICompareHelper {
	
	@Override
	public int compare(PHonorarVerteilParam param1, PHonorarVerteilParam param2) {
		String name1 = getName(param1);
		String name2 = getName(param2);
		
		if (isNull(name1, name2)) {
			return compareNull(name1, name2);
		}
		
		// Plain String.compareTo is case-sensitive, so "Zander" sorts before "adler".
		return name1.compareTo(name2);
	}
	
	String getName(PHonorarVerteilParam param) {
		if (param == null) {
			return null;
		}
		
		// Each comparison resolves both UIDs through the client manager again.
		IObjectInfo bearbeiter = Network.GetClientManager().GetObjectInfoFromZenlatroUID(param.get_bearbeiter_uid());
		
		return bearbeiter != null ? bearbeiter.GetItemText(17600) : null;
	}
}
