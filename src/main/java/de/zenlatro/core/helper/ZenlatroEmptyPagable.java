/*
 * A shared, stateless document with zero pages: every page index gets the default page format and
 * a printable that reports no such page.
 */
package de.zenlatro.core.helper;

import java.awt.print.PageFormat;
import java.awt.print.Printable;

/**
 * A document without pages (nothing to preview).
 */
public class ZenlatroEmptyPagable implements IZenlatroPageable {

	private static final ZenlatroEmptyPagable m_instance = new ZenlatroEmptyPagable();

	public static ZenlatroEmptyPagable GetInstance() { return m_instance; }

	@Override
	public int getNumberOfPages() { return 0; }

	@Override
	public PageFormat getPageFormat(int seite) { return PageFormatHelper.GetDefault(); }

	/**
	 * Even if a caller asks for a page anyway, the printable draws nothing and answers
	 * NO_SUCH_PAGE for any index.
	 */
	@Override
	public Printable getPrintable(int seite) { return (g, pf, i) -> Printable.NO_SUCH_PAGE; }
}
