/*
 * Orders booking infos by the date in field 20102, ascending. On equal dates, entries whose UID
 * field 20108 is set come first. Among those, an entry whose field 20101 equals RUNDUNG_UID goes
 * last, and the rest are ordered by the numeric part of their own UID.
 */
package de.zenlatro.gui.fenster;

import de.zenlatro.core.helper.ICompareHelper;
import de.zenlatro.core.network.helper.ZenlatroUID;

import java.util.Comparator;
import java.util.Date;

import persistent.IObjectInfo;
import persistent.hilfsklassen.IstHonorarVerteilHelper;

public class HonorarVerteilBuchungComparator implements Comparator<IObjectInfo>, ICompareHelper
{

	@Override
	public int compare(IObjectInfo param1, IObjectInfo param2)
	{
		if (isNull(param1, param2))
			return compareNull(param1, param2);
		
		Date param1_date = param1.GetDatenDate(20102).GetDate();
		Date param2_date = param2.GetDatenDate(20102).GetDate();
		
		if (param1_date.equals(param2_date))
		{
			
			//Bei gleichem Datum erst Buchungen mit gesetzter UID 20108, dann die ohne
			
			Boolean param1_umbuchung = param1.GetDatenZenlatroUID(20108).IsNull();
			// Boolean.compareTo orders false before true, so a set UID (IsNull false) sorts before
			// an unset one.
			Boolean param2_umbuchung = param2.GetDatenZenlatroUID(20108).IsNull();

			if (param1_umbuchung.equals(param2_umbuchung))
			{
				
				ZenlatroUID param1_uid = param1.GetZenlatroUID();
				ZenlatroUID param2_uid = param2.GetZenlatroUID();
				
				ZenlatroUID param1_buchung_uid = param1.GetDatenZenlatroUID(20101);
				ZenlatroUID param2_buchung_uid = param2.GetDatenZenlatroUID(20101);
				
				// A RUNDUNG_UID entry sorts last among entries with the same date and the same
				// 20108 state.
				if(IstHonorarVerteilHelper.RUNDUNG_UID.equals(param1_buchung_uid))
					return 1;
				
				if(IstHonorarVerteilHelper.RUNDUNG_UID.equals(param2_buchung_uid))
					return -1;
				
				// Long.compare is used instead of subtracting the two parts, which could overflow
				// and flip the sign.
				return Long.compare(param1_uid.GetUIDPart(), param2_uid.GetUIDPart());
			}
			else
				return param1_umbuchung.compareTo(param2_umbuchung);
		}
		else
		{
			return param1_date.compareTo(param2_date);
		}
	}	

}
