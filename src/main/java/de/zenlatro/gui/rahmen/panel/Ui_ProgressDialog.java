/*
 * Builds a modal progress dialog owned by the application's main window, holding an HTML notice, a
 * progress bar and one button in a single card. Construction lays out, sizes and positions the
 * dialog but does not show it, move the bar or attach a button action. The notice holds a %s
 * placeholder, which is shown literally until the label text is replaced.
 */
package de.zenlatro.gui.rahmen.panel;

import de.zenlatro.swing.helper.WidgetHelper;

import java.awt.CardLayout;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Window;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

import net.miginfocom.swing.MigLayout;

public class Ui_ProgressDialog extends JDialog
{

	public Ui_ProgressDialog() {
		super((Window) WidgetHelper.GetMainWindow());
		initComponents();
		// This client property is read by the macOS Aqua look and feel to pick a button style. It
		// can only be set after initComponents has created the button.
		fm_AbbruchButton.putClientProperty("JButton.buttonType", "segmentedTextured");
	}


	private void initComponents() {
		// JFormDesigner - Component initialization - DO NOT MODIFY  //GEN-BEGIN:initComponents  @formatter:off
		fm_contentpanel = new JPanel();
		fm_HinweisLabel = new JLabel();
		fm_ProgressBar = new JProgressBar();
		fm_panel1 = new JPanel();
		fm_AbbruchButton = new JButton();

		//======== this ========
		setModal(true);
		// APPLICATION_EXCLUDE keeps this dialog from being blocked by other application-modal
		// dialogs.
		setModalExclusionType(Dialog.ModalExclusionType.APPLICATION_EXCLUDE);
		setName("this");
		Container contentPane = getContentPane();
		contentPane.setLayout(new CardLayout());

		//======== fm_contentpanel ========
		{
			fm_contentpanel.setName("contentpanel");
			// A 300apt column with 12apt margins on each side; the 32apt gaps separate the notice,
			// the bar and the button row.
			fm_contentpanel.setLayout(new MigLayout(
				"insets 0,hidemode 3",
				// columns
				"12apt[300apt,grow 50,fill]12apt",
				// rows
				"12apt[26apt,shrink 0,center]0" +
				"[grow,shrink 0,center]32apt" +
				"[shrink 0,fill]32apt" +
				"[shrink 0,center]12apt"));

			//---- fm_HinweisLabel ----
			fm_HinweisLabel.setText("<html><p style=\"margin:0;font-size:1.1em;color:#304090\">%s</p> <p style=\"font-size:1.1em;color:#304090;margin-top:6px;\">Bitte warten Sie einen Augenblick ...</p></html>");
			fm_HinweisLabel.setName("HinweisLabel");
			fm_contentpanel.add(fm_HinweisLabel, "cell 0 1");

			//---- fm_ProgressBar ----
			fm_ProgressBar.setName("ProgressBar");
			fm_contentpanel.add(fm_ProgressBar, "cell 0 2");

			//======== fm_panel1 ========
			{
				fm_panel1.setName("panel1");
				fm_panel1.setLayout(new MigLayout(
					"insets 0,hidemode 3",
					// columns
					"0[grow 50,center]0",
					// rows
					"0[shrink 0,center]0"));

				//---- fm_AbbruchButton ----
				fm_AbbruchButton.setText("Schlie\u00dfen");
				fm_AbbruchButton.setFocusable(false);
				// The button font is one point smaller than its default.
				fm_AbbruchButton.setFont(fm_AbbruchButton.getFont().deriveFont(fm_AbbruchButton.getFont().getSize() - 1f));
				fm_AbbruchButton.setName("AbbruchButton");
				fm_panel1.add(fm_AbbruchButton, "cell 0 0");
			}
			fm_contentpanel.add(fm_panel1, "cell 0 3");
		}
		contentPane.add(fm_contentpanel, "card1");
		// pack must run before setLocationRelativeTo, because centring on the owner needs the
		// final dialog size.
		pack();
		setLocationRelativeTo(getOwner());
		// JFormDesigner - End of component initialization  //GEN-END:initComponents  @formatter:on
	}

	// JFormDesigner - Variables declaration - DO NOT MODIFY  //GEN-BEGIN:variables  @formatter:off
	protected JPanel fm_contentpanel;
	protected JLabel fm_HinweisLabel;
	protected JProgressBar fm_ProgressBar;
	protected JPanel fm_panel1;
	protected JButton fm_AbbruchButton;
	// JFormDesigner - End of variables declaration  //GEN-END:variables  @formatter:on
}
