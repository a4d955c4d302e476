package de.zenlatro.jpa.helper;

import java.util.Map;

import de.zenlatro.jpa.network.Network;
import persistent.IObjectInfo;
import persistent.QPtAkte;
import persistent.QPtAufgabe;
import persistent.QPtBuchung;
import persistent.QPtDocument;
import persistent.QPtForderung;
import persistent.QPtFrist;
import persistent.QPtInstanz;
import persistent.QPtOrdner;
import persistent.QPtPerson;
import persistent.QPtTermin;
import persistent.QPtVermerk;
import persistent.QPtWV;

/**
 * The rights of the logged-in Bearbeiter (IClientManager.CheckClassRule/CheckSystemRule, IObjectInfo.CheckRule*):
 * per class and for the system the Bearbeiter holds the highest rule allowed (0: none); a rule is allowed up to it.
 */
public class RuleHelper
{
	static final int SYSTEM_RULE = 16221;
	private static final Map<Class<?>, Integer> RULE_IDS = Map.ofEntries(Map.entry(QPtAkte.class, 16218), Map.entry(QPtPerson.class, 16219),
		Map.entry(QPtOrdner.class, 16220), Map.entry(QPtFrist.class, 16208), Map.entry(QPtTermin.class, 16209), Map.entry(QPtVermerk.class, 16210),
		Map.entry(QPtAufgabe.class, 16211), Map.entry(QPtWV.class, 16212), Map.entry(QPtDocument.class, 16213),
		Map.entry(QPtForderung.class, 16214), Map.entry(QPtBuchung.class, 16215), Map.entry(QPtInstanz.class, 16217));

	private static IObjectInfo User()
	{
		return Network.IsClientManager() ? Network.GetClientManager().GetAnmeldeBearbeiter() : null;
	}

	/** Without a logged-in Bearbeiter (tools, first login) every right is given. */
	public static boolean CheckSystemRule(int rule)
	{
		IObjectInfo user = User();
		return user == null || user.GetDatenInt(SYSTEM_RULE) >= rule;
	}

	/** Classes without rights of their own are open to every Bearbeiter. */
	public static boolean CheckClassRule(Class<?> klasse, int rule)
	{
		IObjectInfo user = User();
		for (Class<?> c = klasse; user != null && c != null; c = c.getSuperclass()) {
			Integer id = RULE_IDS.get(c);
			if (id != null)
				return user.GetDatenInt(id) >= rule;
		}
		return true;
	}

	public static boolean CheckRule(IObjectInfo o, int rule)
	{
		return CheckClassRule(o.GetObjectClass(), rule);
	}
}
