/*
 * Shows a single shared dialog for a broken network connection, however many threads report the
 * error at the same time. A caller on a background thread creates the dialog if needed and then
 * blocks until the dialog closes. A caller on the event thread only makes sure the dialog exists
 * and returns at once. The dialog and its close latch are shared static fields, volatile so other
 * threads see them, and are replaced for each new dialog.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.core.helper.ExHelper;
import de.zenlatro.core.lambda.ThrowingRunnable;
import de.zenlatro.gui.rahmen.Rahmenfenster;
import de.zenlatro.swing.helper.SwingBasic;

import java.awt.EventQueue;
import java.util.concurrent.CountDownLatch;

public class NetworkBrokenHelper
	{
	static volatile NetworkBrokenPage m_broken_dialog =null;
	static volatile CountDownLatch m_dialog_close_latch =null;
	static String CREATE_MONITOR ="CREATE_MONITOR";
	
	
	public static void ShowErrorDialog()
		{
		if (EventQueue.isDispatchThread())
			ShowFromEventThread();
		else
			ShowFromBackgroundThread();
		}


	/**
	 * Creation is handed to the event thread, and this thread waits until the latch exists. It
	 * then waits on the close latch, so the background work pauses until the dialog is dismissed.
	 */
	private static void ShowFromBackgroundThread()
		{
		if (m_broken_dialog ==null)
			CreateDialogFromBackground();
		
		assert m_dialog_close_latch !=null:"ShowFromEventThread: m_dialog_close_latch darf an dieser Stelle nicht null sein";
		
		ExHelper.Execute((ThrowingRunnable)()->m_dialog_close_latch.await());
		}
		

	/**
	 * Waits on a one-shot latch until the creation task has run, so m_dialog_close_latch is set by
	 * the time ShowFromBackgroundThread reads it.
	 */
	private static void CreateDialogFromBackground()
		{
		CountDownLatch dialog_create_latch =new CountDownLatch(1);
		
		SwingBasic.Run(()->{CreateAndShowDialog();dialog_create_latch.countDown();});
		ExHelper.Execute((ThrowingRunnable)()->dialog_create_latch.await());
		}


	/**
	 * Must not wait here: the close latch is counted down by a task on this same event queue, so
	 * awaiting it would block forever.
	 */
	private static void ShowFromEventThread()
		{
		if (m_broken_dialog ==null)
			CreateAndShowDialog();
		}

	
	/**
	 * Checks again under the lock, so callers racing past the null checks in the callers still
	 * create only one dialog. The latch is created before the dialog, so any waiter finds it
	 * already set.
	 */
	private synchronized static void CreateAndShowDialog()
		{
		synchronized (CREATE_MONITOR)
			{
			if (m_broken_dialog ==null)
				{
				m_dialog_close_latch =new CountDownLatch(1);
				m_broken_dialog =new NetworkBrokenPage();
				// When Exec returns, the latch wakes every waiting thread, and the field is
				// cleared so the next error builds a new dialog.
				EventQueue.invokeLater(()->
					{
					m_broken_dialog.Exec();
					m_dialog_close_latch.countDown();
					m_broken_dialog =null;
					Rahmenfenster.GetRahmenfenster().repaint();
					});
				}		
			}
		}

	}
