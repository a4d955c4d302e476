package de.zenlatro.core.helper;

import de.zenlatro.config.local.LogHelper;

import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.PrinterJob;

/**
 * The page format used for printing: A4 portrait with 15 mm margins, or the default printer's when there is one.
 */
public class PageFormatHelper {

	private static volatile PageFormat m_default = null;

	/** Asks the printer system once, on a background thread, since the first request can take long. */
	public static void WarmUp()
	{
		Thread thread = new Thread(PageFormatHelper::GetDefault, "PageFormatWarmUp");
		thread.setDaemon(true);
		thread.start();
	}

	public static synchronized PageFormat GetDefault()
	{
		if (m_default == null)
		{
			PageFormat format = new PageFormat();
			Paper paper = new Paper();
			double mm = 72.0 / 25.4;
			paper.setSize(210 * mm, 297 * mm);
			paper.setImageableArea(15 * mm, 15 * mm, 180 * mm, 267 * mm);
			format.setPaper(paper);
			try {
				if (PrinterJob.lookupPrintServices().length > 0) format = PrinterJob.getPrinterJob().validatePage(format);
			} catch (RuntimeException e) {
				LogHelper.LogDebug("Kein Drucker: " + e);
			}
			m_default = format;
		}
		return (PageFormat) m_default.clone();
	}
}
