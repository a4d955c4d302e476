/*
 * Moves a list of postal items in the background, shows progress in a bar and blocks the wizard's
 * next step until the work has run. A caller first passes the list with SetPoststücke, which also
 * puts the count into the hint text, and then calls StartImport. A pool task processes each item,
 * posts every UI change back to the Swing thread and finally calls OnPageChanged.
 */
package de.zenlatro.gui.postausgang;

import de.zenlatro.config.local.LogHelper;
import de.zenlatro.core.helper.ZenlatroThreadPoolHelper;
import de.zenlatro.gui.verwaltung.PostVerwaltung;
import de.zenlatro.jpa.postausgang.PostEingangController;
import de.zenlatro.jpa.postausgang.param.PoststueckInfo;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.control.ProgressbarControl;
import de.zenlatro.swing.helper.SwingBasic;
import de.zenlatro.swing.widget.SwingMessageDialog;
import de.zenlatro.swing.widget.util.NextInfo;

import java.util.LinkedList;
import java.util.List;

public class VerschiebePage extends Ui_VerschiebePage
{
	LabelControl m_hinweis = new LabelControl( fm_HinweisLabel ).ReadFormatString();
	ProgressbarControl m_progress = new ProgressbarControl( fm_progress );
	private List<PoststueckInfo> m_poststück_list = new LinkedList<>();
	/**
	 * Written only on the Swing thread; it becomes true after the first moved item or after an
	 * error.
	 */
	boolean m_verschoben = false;

	@Override
	public void GetNextInfo( NextInfo nextinfo ) {
		// While false, an invalid entry with a null component keeps the page from allowing the
		// next step.
		if(!m_verschoben)
			nextinfo.AddInvalidComponent( null, "Rechnungen werden verschoben" );
	}

	@Override
	public String GetTitel() { return ""; }

	public void SetPoststücke( List<PoststueckInfo> list ) {
		m_poststück_list = list;
		m_hinweis.SetFormatString( "" + m_poststück_list.size() );
	}

	public void StartImport() {
		m_progress.SetRange( 0, m_poststück_list.size() );
		m_progress.SetCurrentValue( 0 );

		ZenlatroThreadPoolHelper.AddTask( () -> {

			try
			{
				int count = 0;

				for (PoststueckInfo poststueck : m_poststück_list)
				{
					// Each item is first moved and then deleted through the controller. An
					// exception stops the loop, so later items are left untouched and the bar goes
					// back to 0.
					PostVerwaltung.VerschiebeRechnungToBuchhaltung( poststueck );
					PostEingangController.GetController().Delete( poststueck );

					count++;
					final int current = count;
					SwingBasic.Run( () -> {
						m_progress.SetCurrentValue( current );
						m_verschoben = true;
					} );
				}
			}
			catch (Exception e)
			{
				LogHelper.Error( e );
				SwingBasic.Run( () -> {
					m_progress.SetCurrentValue( 0 );
					m_verschoben = true;
					SwingMessageDialog.Error( e );
				} );
			}

			// Runs after both success and failure, so the wizard reads GetNextInfo again.
			SwingBasic.Run( () -> {
				OnPageChanged();
			} );
		} );
	}
}
