package de.zenlatro.gui.fenster.pages;

import static org.junit.jupiter.api.Assertions.*;

import java.util.concurrent.CountDownLatch;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import de.zenlatro.swing.helper.SwingSizeHelper;

/** The network error dialog: every background thread that reported the break goes on once the user closes it. */
class NetworkBrokenHelperTest
{
	static void WarteBis(Thread thread, Thread.State state) throws InterruptedException
	{
		for (int i = 0; i < 500 && thread.getState() != state; i++)
			Thread.sleep(20);
	}

	@Test
	void ZweiMeldungenZugleichWerdenBeideFreigegeben() throws Exception
	{
		SwingSizeHelper.Init();
		// both threads find no dialog yet, since the event thread is busy while they report
		CountDownLatch edt_frei = new CountDownLatch(1);
		SwingUtilities.invokeLater(() -> assertDoesNotThrow(() -> edt_frei.await()));
		Thread erster = new Thread(NetworkBrokenHelper::ShowErrorDialog);
		erster.setDaemon(true);
		erster.start();
		WarteBis(erster, Thread.State.WAITING);
		// the first thread waits on the close latch before the second one's dialog request runs
		SwingUtilities.invokeLater(() -> assertDoesNotThrow(() -> {
			Thread.sleep(1000);
			WarteBis(erster, Thread.State.WAITING);
		}));
		Thread zweiter = new Thread(NetworkBrokenHelper::ShowErrorDialog);
		zweiter.setDaemon(true);
		zweiter.start();
		WarteBis(zweiter, Thread.State.WAITING);
		edt_frei.countDown();

		for (int i = 0; i < 500 && (NetworkBrokenHelper.m_broken_dialog == null || !NetworkBrokenHelper.m_broken_dialog.GetWindow().isShowing()); i++)
			Thread.sleep(20);
		NetworkBrokenPage dialog = NetworkBrokenHelper.m_broken_dialog;
		assertNotNull(dialog);
		SwingUtilities.invokeAndWait(() -> dialog.OnBeenden());
		erster.join(5000);
		zweiter.join(5000);
		assertFalse(erster.isAlive());
		assertFalse(zweiter.isAlive());
	}
}
