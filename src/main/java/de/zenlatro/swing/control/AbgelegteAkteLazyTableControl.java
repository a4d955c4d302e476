/*
 * Sets up the columns of a lazily loaded table of AkteDTO rows: an unsortable icon column and five
 * alphabetically sorted text columns filled by AkteDTOHelper getters. GetSelectedAkteDTO maps the
 * selected row back to its DTO.
 */
package de.zenlatro.swing.control;

import javax.swing.JTable;

import persistent.dto.AkteDTO;
import persistent.dto.AkteDTOHelper;

/** Lazy table of the archived Akten: icon, Aktenzeichen, in Sachen, wegen, Referat, Ablagezeichen. */
public class AbgelegteAkteLazyTableControl extends XLazyTableModel<AkteDTO>
{
	private static final long serialVersionUID = 1L;

	public AbgelegteAkteLazyTableControl(JTable table)
	{
		super(table);
		// The icon column reads the DTO field directly and cannot be sorted.
		AddSpalte(new SpalteInfo("", 5634, 0, 42, 42).NoSort()).SetValue(dto -> dto.m_icon);
		AddSpalte(new SpalteInfo("Aktenzeichen", 18400, 15).SortAlpha()).SetValue(AkteDTOHelper::GetAktenzeichen);
		AddSpalte(new SpalteInfo("In Sachen", 18436, 30).SortAlpha()).SetValue(AkteDTOHelper::GetInSachen);
		AddSpalte(new SpalteInfo("Wegen", 18410, 25).SortAlpha()).SetValue(AkteDTOHelper::GetWegen);
		AddSpalte(new SpalteInfo("Referat", 18418, 15).SortAlpha()).SetValue(AkteDTOHelper::GetReferat);
		AddSpalte(new SpalteInfo("Ablagezeichen", 18413, 15).SortAlpha()).SetValue(AkteDTOHelper::GetAblagezeichen);
	}

	public AkteDTO GetSelectedAkteDTO()
	{
		int row = GetSelectedRow();
		// No selection gives row -1 and null; a row object of another type also yields null, so
		// the cast cannot fail.
		Object dto = row < 0 ? null : RowObject(row);
		return dto instanceof AkteDTO ? (AkteDTO) dto : null;
	}
}
