/*
 * Opens a KontoWidget on account 1200 over a test database and selects the booking whose counter
 * account is 8400. It then presses "Gegenkonto" and checks that the widget switched to 8400 with
 * the same booking still selected.
 */
package de.zenlatro.gui.buchhaltung;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;
import java.util.concurrent.FutureTask;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import de.zenlatro.gui.buchhaltung.param.BuchungSaldoWrapper;
import de.zenlatro.jpa.buchhaltung.BuchungskreisProxy;
import de.zenlatro.jpa.network.Network;
import persistent.dto.BuchungDTO;

/** Buchhaltung › Konten › Konto: the bookings of one account. */
class KontoWidgetTest
{
	@TempDir
	Path m_dir;

	/**
	 * Signs off the Buchungskreis user and the network, so each test starts from a fresh login.
	 */
	@AfterEach
	void Abmelden()
	{
		BuchungskreisProxy.ExitAnwender();
		Network.Abmelden();
	}

	/** "Gegenkonto" on the booking 1200 an 8400 opens account 8400 with that booking selected. */
	@Test
	void GegenkontoZeigtDieBuchungAusgewaehlt() throws Exception
	{
		KontoWidget widget = AuswertungSaldenWidgetTest.Seite(m_dir, KontoWidget::new);
		FutureTask<BuchungDTO[]> task = new FutureTask<>(() -> {
			widget.SetKonto(1200, 0);
			BuchungSaldoWrapper erlös = null;
			// If no line has 8400 as its counter account, erlös stays null and the selection step
			// fails.
			for (BuchungSaldoWrapper wrapper : widget.m_kontoviewControl.GetObjectList())
				if ("8400".equals(wrapper.GetGegenkonto(1200)))
					erlös = wrapper;
			widget.m_kontoviewControl.SelectObject(erlös);
			widget.OnGegenkontoButton();
			// Both bookings are read on the Swing thread right after the switch, and compared
			// later with equals.
			return new BuchungDTO[] { erlös.GetBuchung(), widget.GetSelectedBuchungDTO() };
		});
		SwingUtilities.invokeAndWait(task);
		BuchungDTO[] buchungen = task.get();
		assertEquals(8400, widget.m_kontoControl.GetKonto());
		assertEquals(buchungen[0], buchungen[1]);
	}
}
