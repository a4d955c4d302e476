/*
 * Builds a KontoPopup on the Swing thread with three HTML account entries, types "4" into its
 * number field and checks which entries remain. The list updates later than the edit call, so the
 * test polls before reading the list back on the Swing thread.
 */
package de.zenlatro.gui.buchhaltung;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.concurrent.FutureTask;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.swing.helper.SwingSizeHelper;

/** The account chooser of the account fields: typing narrows the list of accounts. */
class KontoPopupTest
{
	/** Typing "4" keeps the accounts whose number or text holds a 4, not every entry. */
	@Test
	void EingabeFiltertDieKonten() throws Exception
	{
		SwingSizeHelper.Init();
		FutureTask<KontoPopup> task = new FutureTask<>(() -> {
			KontoPopup popup = new KontoPopup();
			popup.SetKontoNummerList(List.of(KontoPopup.GetHtmlKonto(1200, "Finanzkonto", "Bank"),
				KontoPopup.GetHtmlKonto(4930, "Aufwandskonto", "Bürobedarf"), KontoPopup.GetHtmlKonto(8400, "Erlöskonto", "Erlöse")));
			popup.m_nummer_edit.SetText("4");
			// The handler is called directly, as typing in the field would trigger it.
			popup.OnNummerEdit();
			return popup;
		});
		SwingUtilities.invokeAndWait(task);
		KontoPopup popup = task.get();
		// Waits up to 100 × 50 ms while the list still has all three entries. Each pass flushes
		// the Swing event queue so queued updates can run.
		for (int i = 0; i < 100 && popup.m_nummer_list_control.GetSize() == 3; i++)
		{
			Thread.sleep(50);
			SwingUtilities.invokeAndWait(() -> {});
		}
		// GetTag pulls the "konto" value out of each HTML entry that GetHtmlKonto built.
		FutureTask<List<String>> konten = new FutureTask<>(() -> popup.m_nummer_list_control.GetObjectList().stream().map(k -> StringHelper.GetTag(k, "konto")).toList());
		SwingUtilities.invokeAndWait(konten);
		assertEquals(List.of("4930", "8400"), konten.get());
	}
}
