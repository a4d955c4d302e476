/*
 * Derives suggested files (Akten) and a suggested person for an incoming post item, dispatching on
 * the item's type. Mail uses a PoststueckHelper suggestion first. Failing that, it uses file
 * numbers read from the subject, plus the sender's files depending on a cached local config flag.
 * bea and bea_eeb_rück use the file linked to the incoming record, or else its file number text,
 * and eda uses a file number item. Letter and fax give empty lists. GetAktenzeichenList and
 * GetVorschlagAkte both build on GetAktenList.
 */
package de.zenlatro.gui.helper;

import de.zenlatro.core.config.LocalConfig;
import de.zenlatro.core.helper.ListHelper;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.jpa.helper.AkteHelper;
import de.zenlatro.jpa.postausgang.param.PoststueckHelper;
import de.zenlatro.jpa.postausgang.param.PoststueckInfo;

import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;

import persistent.IObjectInfo;

public class PostInputHelper
{
	
	/**
	 * Stays null until first read; IsGetAkteFromSubject then loads it once from LocalConfig and
	 * keeps it, so later config changes are not picked up.
	 */
	private static Boolean m_is_get_akte_from_subject = null;

	public static List<IObjectInfo> GetAktenList(PoststueckInfo poststückinfo)
	{
		switch(poststückinfo.get_typ())
		{
		case mail:
			return GetAktenListMail(poststückinfo);		
		case brief:
			return GetAktenListBrief(poststückinfo);		
		case eda:
			return GetAktenListEda(poststückinfo);		
		case bea:
			return GetAktenListBea(poststückinfo);
		case bea_eeb_rück:
			return GetAktenListEebRück(poststückinfo);
		case fax:
			return GetAktenListFax(poststückinfo);
		// Unhandled types get a new empty list rather than null, so callers can iterate without a
		// check.
		default:
			return new LinkedList();		
		}	
	}
		
		private static List<IObjectInfo> GetAktenListBrief(PoststueckInfo poststückinfo)
		{
			return new LinkedList();
		}

		private static List<IObjectInfo> GetAktenListFax(PoststueckInfo poststückinfo)
		{
			return new LinkedList();
		}

		private static List<IObjectInfo> GetAktenListBea(PoststueckInfo poststückinfo)
		{
			List<IObjectInfo> aktenlist	= new LinkedList();
			
			// A null item, or one without an incoming record, yields an empty list.
			if ((poststückinfo != null) && (poststückinfo.GetPosteingang() != null))
			{
				IObjectInfo akte = poststückinfo.GetPosteingang().GetDatenObject(16409);

				// A directly linked file wins; the file number text is only looked up when no such
				// link is set.
				if (akte != null)
				{
					aktenlist.add(akte);
					return aktenlist;				}				
			
				String aktenzeichen = poststückinfo.GetPosteingang().GetDatenText(16408);

				return AkteHelper.GetAktenListFromAktenzeichen(aktenzeichen);
			}
			
			return aktenlist;
		}
		
		private static List<IObjectInfo> GetAktenListEebRück(PoststueckInfo poststückinfo)
		{
			return GetAktenListBea(poststückinfo);
		}

		private static List<IObjectInfo> GetAktenListEda(PoststueckInfo poststückinfo)
		{
			String aktenzeichen = poststückinfo.GetItemText(-127);
			
			return AkteHelper.GetAktenListFromAktenzeichen(aktenzeichen);
		}
		
		private static List<IObjectInfo> GetAktenListMail(PoststueckInfo poststückinfo)
		{
			// The LinkedHashSet drops files found by several lookups while keeping first-found
			// order; it is copied into a LinkedList for the return.
			LinkedHashSet<IObjectInfo> aktenzeichen_vorschlag_list = new LinkedHashSet();
			String aktenzeichen = ReadVorschlagAktenzeichen(poststückinfo.GetBezeichnung());
			
			IObjectInfo akte = PoststueckHelper.GetVorschlagAkte(poststückinfo);
			
			// A suggested file skips the subject and person lookups entirely.
			if (akte != null) //vorschlagsakte
			{
				aktenzeichen_vorschlag_list.add(akte);	
			}
			else
			{
				if (aktenzeichen.isEmpty() == false)
				{
					aktenzeichen_vorschlag_list.addAll(AkteHelper.GetAktenListFromAktenzeichen(aktenzeichen));
				}
				
				// Person files are added only when the flag is false, in addition to any subject
				// matches.
				if (IsGetAkteFromSubject() == false)
				{
					IObjectInfo person = GetPersonFromMail(poststückinfo);
				
					aktenzeichen_vorschlag_list.addAll(AkteHelper.GetAktenListFromPerson(person, 100));		
				}
			}
			
			return new LinkedList(aktenzeichen_vorschlag_list);
		}
		
		// Reads a file number from the subject: first "number-number", then the text after an "Aktenzeichen"/"Az" marker
		private static String ReadVorschlagAktenzeichen(String subject)
		{	
			// The trailing space lets the final search up to the next space also end a file number
			// sitting at the very end of the subject.
			subject = subject + " ";
			
			try
			{
				int bindestrich_pos = subject.indexOf("-");
				
				// A dash at index 0 is never tried, because the loop needs a position above 0;
				// each further dash is tested in order, and the first with numbers on both sides
				// wins.
				while(bindestrich_pos > 0)
				{
					String vorpos = StringHelper.SearchBackToLetter(subject, bindestrich_pos);
					String nachpos = StringHelper.SearchForwardToLetter(subject, bindestrich_pos + 1);
					
					if (!vorpos.isEmpty() && !nachpos.isEmpty())
					{
						String vorstrich_text	= vorpos;
						String nachstrich_text	= nachpos;
						
						
						if (StringHelper.IsZahl(vorstrich_text) && (StringHelper.IsZahl(nachstrich_text)))
						{
							return vorstrich_text.trim() + "-" + nachstrich_text.trim();
						}
					}
					
					bindestrich_pos = subject.indexOf("-", bindestrich_pos + 1);					
				}
				
				// Markers are tried in a fixed order and the first one found wins; matching
				// ignores case via toLowerCase, while the positions index the original subject.
				int aktenzeichen_text_pos = subject.toLowerCase().indexOf("aktenzeichen");			
				int akenzeichen_end_pos = aktenzeichen_text_pos + "aktenzeichen".length();
				
				if (aktenzeichen_text_pos < 0)
				{
					aktenzeichen_text_pos = subject.toLowerCase().indexOf("aktenz.");
					akenzeichen_end_pos = aktenzeichen_text_pos + "aktenz.".length();					
				}
				
				if (aktenzeichen_text_pos < 0)
				{
					aktenzeichen_text_pos = subject.toLowerCase().indexOf("az.");
					akenzeichen_end_pos = aktenzeichen_text_pos + "az.".length();					
				}

				if (aktenzeichen_text_pos < 0)
				{
					aktenzeichen_text_pos = subject.toLowerCase().indexOf("aktenzeichen:");			
					akenzeichen_end_pos = aktenzeichen_text_pos + "aktenzeichen:".length();
				}
				
				if (aktenzeichen_text_pos < 0)
				{
					aktenzeichen_text_pos = subject.toLowerCase().indexOf("aktenz:");
					akenzeichen_end_pos = aktenzeichen_text_pos + "aktenz:".length();					
				}
				
				if (aktenzeichen_text_pos < 0)
				{
					aktenzeichen_text_pos = subject.toLowerCase().indexOf("az:");
					akenzeichen_end_pos = aktenzeichen_text_pos + "az:".length();					
				}

				if (aktenzeichen_text_pos < 0)
				{
					aktenzeichen_text_pos = subject.toLowerCase().indexOf("aktenzeichen ");			
					akenzeichen_end_pos = aktenzeichen_text_pos + "aktenzeichen ".length();
				}
				
				if (aktenzeichen_text_pos < 0)
				{
					aktenzeichen_text_pos = subject.toLowerCase().indexOf("aktenz ");
					akenzeichen_end_pos = aktenzeichen_text_pos + "aktenz ".length();					
				}
				
				if (aktenzeichen_text_pos < 0)
				{
					aktenzeichen_text_pos = subject.toLowerCase().indexOf("az ");
					akenzeichen_end_pos = aktenzeichen_text_pos + "az ".length();					
				}

				if (aktenzeichen_text_pos < 0)
				{
					return "";
				}
				
				// A colon at most two characters after the marker is skipped over: in "Az. : 12/34
				// ", "az." ends at index 3 and the colon sits at 4, 4-3=1, so reading resumes at
				// 5, then skips the space, giving "12/34".
				int doppelpunkt_pos = subject.indexOf(":", aktenzeichen_text_pos);
				
				if ((doppelpunkt_pos > 0) && ((doppelpunkt_pos - akenzeichen_end_pos) <= 2))
				{
					akenzeichen_end_pos = doppelpunkt_pos + 1;
				}
				
				int startpos = akenzeichen_end_pos;
				
				while((startpos < subject.length()) && (subject.charAt(startpos) == ' '))
				{
					startpos ++;
				}
				
				String aktenzeichen = StringHelper.SearchForwardTo(subject, startpos, " ");		
				
				return aktenzeichen.trim();
			}
			catch(Exception e)
			{
				return "";
			}
		}

		private static boolean IsGetAkteFromSubject()
		{
			if (m_is_get_akte_from_subject == null)
			{
				InitGetAkteFromSubject();
			}
			
			return m_is_get_akte_from_subject;
		}
		
		private static void InitGetAkteFromSubject()
		{
			m_is_get_akte_from_subject = LocalConfig.IsBoolean("MAIL_GET_AKTE_FROM_SUBJECT");
		}

	public static IObjectInfo GetPerson(PoststueckInfo poststückinfo)
	{
		// Only mail has a person lookup; every other type, and any unlisted type, yields null.
		switch(poststückinfo.get_typ())
		{
		case mail:
			return GetPersonFromMail(poststückinfo);		
		case brief:
			return GetPersonFromBrief(poststückinfo);		
		case eda:
			return GetPersonFromEda(poststückinfo);		
		case bea:
			return GetPersonFromBea(poststückinfo);
		case bea_eeb_rück:
			return GetPersonFromEebRück(poststückinfo);
		case fax:
			return GetPersonFromFax(poststückinfo);
		default:
			return null;		
		}
	}
	
		public static IObjectInfo GetPersonFromMail(PoststueckInfo poststückinfo)
		{
			String mail_addresse = poststückinfo.GetPosteingang().GetDatenText(16419);

			return PersonHelper.GetVorschlagPersonFromMail(mail_addresse);
		}

		public static IObjectInfo GetPersonFromFax(PoststueckInfo poststückinfo)
		{
			return null;
		}

		public static IObjectInfo GetPersonFromBea(PoststueckInfo poststückinfo)
		{
			return null;
		}

		private static IObjectInfo GetPersonFromEebRück(PoststueckInfo poststückinfo)
		{
			return null;
		}

		public static IObjectInfo GetPersonFromEda(PoststueckInfo poststückinfo)
		{
			return null;
		}

		public static IObjectInfo GetPersonFromBrief(PoststueckInfo poststückinfo)
		{
			return null;
		}

	public static List<String> GetAktenzeichenList(PoststueckInfo poststückinfo)
	{
		return AkteHelper.GetAktenzeichenList(GetAktenList(poststückinfo));
	}
	
	/**
	 * Takes the first entry of the type-specific list, so for mail a PoststueckHelper suggestion
	 * comes first whenever one exists.
	 */
	public static IObjectInfo GetVorschlagAkte(PoststueckInfo poststückinfo)
	{
		return ListHelper.GetFirstElement(GetAktenList(poststückinfo));
	}

}
