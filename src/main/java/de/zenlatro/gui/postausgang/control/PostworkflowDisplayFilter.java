/*
 * Holds the display filter choices for a post workflow view and only stores and reports them. The
 * choices are a selected mailbox owner (the null ID meaning all owners), one of three
 * responsibility modes, and the owners whose auxiliary responsibility is still running. Owner UIDs
 * are turned into workflow UIDs by looking the owner up through the client manager and reading one
 * of its data fields.
 */
package de.zenlatro.gui.postausgang.control;

import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.jpa.network.Network;

import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;

import persistent.IObjectInfo;

public class PostworkflowDisplayFilter
	{
		public static final int FLAG_ALLE_POSTFACH_INHABER = -123;
		public static final int FLAG_ALLE_ZUSTÄNDIGKEITEN = -124;
		public static final int FLAG_MEINE_ZUSTÄNDIGKEIT = -125;
		public static final int FLAG_VERTRETUNG_ZUSTÄNDIGKEIT = -126;

		/**
		 * The null ID stands for "all owners"; `IsPostausgangInhaber` is false then.
		 */
		private ZenlatroUID m_postausgang_inhaber = ZenlatroUID.NullID();
		private int m_zuständigkeit = FLAG_MEINE_ZUSTÄNDIGKEIT;
		/**
		 * Only grows: `SetHilfszuständigkeit` adds owners but nothing removes them.
		 */
		private final HashSet<ZenlatroUID> m_hilfszuständigkeit = new HashSet<>();

		public boolean IsPostausgangInhaber()
			{
				return m_postausgang_inhaber.IsNotNull();
			}

		public ZenlatroUID GetPostausgangInhaber()
			{
				return m_postausgang_inhaber;
			}

		public void SetDisplayPostausgangInhaber(ZenlatroUID uid)
			{
				m_postausgang_inhaber = uid;
			}

		public void SetPostausgangInhaberAlle()
			{
				m_postausgang_inhaber = ZenlatroUID.NullID();
			}

		/////////////////////////////////////////////////////////////////////////
		/////////////////////////////////////////////////////////////////////////
		public void SetZuständigkeit(int zuständigkeits_flag)
			{
				// Unknown values fall back to "my responsibility"; for example, passing
				// `FLAG_ALLE_POSTFACH_INHABER` (-123) yields `FLAG_MEINE_ZUSTÄNDIGKEIT`.
				switch (zuständigkeits_flag)
					{
						case FLAG_ALLE_ZUSTÄNDIGKEITEN :
						case FLAG_MEINE_ZUSTÄNDIGKEIT :
						case FLAG_VERTRETUNG_ZUSTÄNDIGKEIT :
							m_zuständigkeit = zuständigkeits_flag;
							break;
						default :
							m_zuständigkeit = FLAG_MEINE_ZUSTÄNDIGKEIT;
					}
			}

		public boolean IsMeineZuständigkeit()
			{
				return (m_zuständigkeit == FLAG_MEINE_ZUSTÄNDIGKEIT);
			}

		public boolean IsVertretungZuständigkeit()
			{
				return (m_zuständigkeit == FLAG_VERTRETUNG_ZUSTÄNDIGKEIT);
			}

		public boolean IsAlleZeigen()
			{
				return (m_zuständigkeit == FLAG_ALLE_ZUSTÄNDIGKEITEN);
			}

		/////////////////////////////////////////////////////////////////////////
		/////////////////////////////////////////////////////////////////////////
		public ZenlatroUID GetWorkflowVonPostausgangInhaber()
			{
				// An owner the client manager cannot resolve gives the null ID instead of a
				// workflow.
				IObjectInfo bearbeiter = Network.GetClientManager().GetObjectInfoFromZenlatroUID(m_postausgang_inhaber);
				if (bearbeiter != null)
					{
						return bearbeiter.GetDatenZenlatroUID(16251);
					}
				return ZenlatroUID.NullID();
			}

		public void SetHilfszuständigkeit(HashMap<ZenlatroUID, Date> hilfszustaendigkeit_bis_map)
			{
				// Only entries whose end date lies strictly after now are added, so an end equal
				// to the current time is excluded. Owners added by an earlier call stay in the set
				// even if they have expired since.
				Date jetzt = MyCalendar.currentDateTime().GetDate();
				for (ZenlatroUID inhaber_uid : hilfszustaendigkeit_bis_map.keySet())
					{
						if (hilfszustaendigkeit_bis_map.get(inhaber_uid).after(jetzt))
							{
								m_hilfszuständigkeit.add(inhaber_uid);
							}
					}
			}

		public List<ZenlatroUID> GetHilfstzuständigkeitWorkflowList()
			{
				List<ZenlatroUID> hilfszuständigkeit_workflow_list = new LinkedList<>();
				// Users that cannot be resolved, or that have no workflow set, are skipped; the
				// result order follows the hash set.
				for (ZenlatroUID user_uid : m_hilfszuständigkeit)
					{
						IObjectInfo user = Network.GetClientManager().GetObjectInfoFromZenlatroUID(user_uid);
						if (user != null)
							{
								ZenlatroUID workflow_uid = user.GetDatenZenlatroUID(16251);
								if (workflow_uid.IsNotNull())
									{
										hilfszuständigkeit_workflow_list.add(workflow_uid);
									}
							}
					}
				return hilfszuständigkeit_workflow_list;
			}

		public boolean IsHilfszuständigkeit(ZenlatroUID postfach_inhaber)
			{
				return m_hilfszuständigkeit.contains(postfach_inhaber);
			}

		public String GetZuständigkeitText()
			{
				// The "my responsibility" mode and any other value give the default text.
				switch (m_zuständigkeit)
					{
						case FLAG_VERTRETUNG_ZUSTÄNDIGKEIT :
							return "Vertretungsregel";
						case FLAG_ALLE_ZUSTÄNDIGKEITEN :
							return "Alle zeigen";
						default :
							return "Meine Zuständigkeit";
					}
			}
		//////////////////////////////////////////////////////////////////////
		//////////////////////////////////////////////////////////////////////
	}
