package persistent;

import java.io.Serializable;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/** One step of an interest scale (Zinsstaffel): the rate from a start date on. */
public class StaffelEintrag implements Serializable
{
	private static final long serialVersionUID = 1L;

	private Date m_staffel_begin = new Date();
	private Double m_staffel = 0.0;

	public Date get_staffel_begin() { return m_staffel_begin; }
	public void set_staffel_begin(Date v) { m_staffel_begin = v; }
	public Double get_staffel() { return m_staffel; }
	public void set_staffel(Double v) { m_staffel = v == null ? 0.0 : v; }

	/** Sorts by start date, earliest first. */
	public static void SortStaffelEintrag(List<StaffelEintrag> list)
	{
		list.sort(Comparator.comparing(StaffelEintrag::get_staffel_begin, Comparator.nullsFirst(Comparator.naturalOrder())));
	}
}
