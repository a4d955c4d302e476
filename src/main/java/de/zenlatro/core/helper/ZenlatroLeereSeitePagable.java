/*
 * A shared, stateless document of exactly one page, in the default format, with nothing printed on
 * it.
 */
package de.zenlatro.core.helper;

import java.awt.print.PageFormat;
import java.awt.print.Printable;

/**
 * A document of one blank page.
 */
public class ZenlatroLeereSeitePagable implements IZenlatroPageable {

	private static final ZenlatroLeereSeitePagable m_instance = new ZenlatroLeereSeitePagable();

	public static ZenlatroLeereSeitePagable GetInstance() { return m_instance; }

	@Override
	public int getNumberOfPages() { return 1; }

	@Override
	public PageFormat getPageFormat(int seite) { return PageFormatHelper.GetDefault(); }

	/**
	 * Index 0 answers PAGE_EXISTS without drawing, so printing yields one empty sheet; any other
	 * index ends the job.
	 */
	@Override
	public Printable getPrintable(int seite) { return (g, pf, i) -> i == 0 ? Printable.PAGE_EXISTS : Printable.NO_SUCH_PAGE; }
}
