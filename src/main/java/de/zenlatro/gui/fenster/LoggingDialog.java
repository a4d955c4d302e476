/*
 * Base dialog that shows log text and progress in a scrolling text area and a progress bar. Text
 * passed to the consumer is handed to the Swing event thread. There it is appended to the area
 * with a CRLF line break and also passed to LogHelper. Callers running elsewhere obtain the
 * handler and the consumer through the two getters.
 */
package de.zenlatro.gui.fenster;

import de.zenlatro.config.local.LogHelper;
import de.zenlatro.core.helper.IProgressHandler;
import de.zenlatro.core.helper.ITextConsumer;
import de.zenlatro.swing.control.MultiLineControl;
import de.zenlatro.swing.control.ProgressbarControl;
import de.zenlatro.swing.helper.SwingSizeHelper;

import java.awt.Font;

import javax.swing.SwingUtilities;

public abstract class LoggingDialog extends Ui_LoggingDialog {

	protected MultiLineControl m_protokoll_area = new MultiLineControl(fm_LogPane);
	protected ProgressbarControl m_progress_control = new ProgressbarControl(fm_progressBar, fm_hinweisLabel);
	protected ITextConsumer m_log_text_consumer = new LogTextConsumer();

	public LoggingDialog() {
		// The font size starts from 13 and is scaled by SwingSizeHelper, so the log text follows
		// the display scaling.
		fm_LogPane.setFont( new Font( "Dialog", Font.PLAIN, SwingSizeHelper.GetScaleInt( 13 ) ) );
	}

	public IProgressHandler GetProgressHandler() {
		return m_progress_control.GetProgressHandler();
	}

	public ITextConsumer GetLogTextConsumer() {
		return m_log_text_consumer;
	}

	private class LogTextConsumer implements ITextConsumer {

		@Override
		public void AppendText(String text) {

			// invokeLater moves the update onto the event dispatch thread, so AppendText can be
			// called from any thread, and posted texts are applied in the order they were posted.
			SwingUtilities.invokeLater( () -> {
				
				m_protokoll_area.AddText( text );
				m_protokoll_area.AddText( "\r\n" );
				LogHelper.Log( text );

			} );
		}
	}
}
