/*
 * Shows one static progress dialog for database defragmentation and lets other code write into its
 * log pane and switch its cancel button. A show method stores a new dialog in the shared static
 * field and makes it visible on the Swing event thread. The other static methods act on that
 * stored instance, and they do nothing or return null while none exists.
 */
package de.zenlatro.gui.helper;

import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.helper.SwingBasic;

import java.awt.EventQueue;
import java.io.OutputStream;

import javax.swing.WindowConstants;

public class DefragmentDialog extends Ui_DefragmentDialog
{
	/**
	 * Shared by all static methods. It stays null until ShowUpdateDialog or ShowInstallDialog
	 * runs, and IsUpdateDialog only tests it against null.
	 */
	static  DefragmentDialog	m_defragment_dialog = null;
	
	public static void ShowUpdateDialog()
	{
		SwingBasic.Init();
		SwingBasic.SetZenlatroStyle();
		
		m_defragment_dialog = new DefragmentDialog();
		
		// The dialog is built on the caller's thread but shown through invokeLater. Closing it
		// with the window button exits the whole JVM.
		EventQueue.invokeLater(new Runnable()
        {
            public void run()
            {
            	m_defragment_dialog.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
            	m_defragment_dialog.setVisible(true);
            }
        });
	}
	
	public static void ShowInstallDialog()
	{
		SwingBasic.Init();
		SwingBasic.SetZenlatroStyle();
		
		m_defragment_dialog = new DefragmentDialog();
		m_defragment_dialog.SetTitel("Datenbank Update (Part 2)");
		
		EventQueue.invokeLater(new Runnable()
        {
            public void run()
            {
            	m_defragment_dialog.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
            	m_defragment_dialog.setVisible(true);
            }
        });
	}
	
	/**
	 * Work is queued on the event thread because callers run outside it. Disabling the button also
	 * shows the wait hint, and enabling it clears the hint. For example, ("Abbruch", false) shows
	 * a disabled button plus "Bitte warten ...".
	 */
	public static void SetAbbruchButton( final String text, final boolean enabled )
	{
		if (m_defragment_dialog!=null)
		{
			EventQueue.invokeLater(new Runnable()
	        {
	            public void run()
	            {
	            	m_defragment_dialog.fm_cancelButton.setText(text);
	            	m_defragment_dialog.fm_cancelButton.setEnabled(enabled);
	            	m_defragment_dialog.m_hinweis.SetText(enabled?"":"Bitte warten ...");
	            }
	        });
		}
	}
	
	/**
	 * Returns null when no dialog has been shown, so callers that redirect System.out must show a
	 * dialog first.
	 */
	public static OutputStream GetOutStream()
	{
		if (m_defragment_dialog!=null)
		{
			return m_defragment_dialog.fm_LogPane.GetRedirectedOutputStream();
		}
		return null;
	}
	
	public static boolean IsUpdateDialog()
	{
		return m_defragment_dialog!=null; 
	}
	
	public static void SetDialogTitel( String titel )
	{
		if (m_defragment_dialog!=null)
			m_defragment_dialog.SetTitel(titel);
	}
	
	public static String GetLog()
	{
		if (m_defragment_dialog!=null)
			return m_defragment_dialog.fm_LogPane.GetText();
		return null;
	}
	
	/**
	 * Wraps the hint label of the base class. As a field initializer it runs before the
	 * constructor body.
	 */
	LabelControl 		m_hinweis = new LabelControl(fm_hinweisLabel);
	
	private DefragmentDialog()
	{
		SetTitel("Defragmentieren der Datenbank");
	}
	
	/**
	 * Hides and disposes the dialog but keeps the static reference, so IsUpdateDialog still
	 * returns true afterwards.
	 */
	protected void onCancelAction()
	{
		setVisible(false);
		dispose();
	}
	
	public void SetTitel( String titel )
	{
		this.fm_TitelLabel.setText(titel);
	}
}
