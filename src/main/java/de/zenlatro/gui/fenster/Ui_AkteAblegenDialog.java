/*
 * Provides an abstract form page for archiving an Akte. Nine checkboxes choose which kinds of
 * contents are deleted at once, an explanatory note describes the deletion plan, and a bottom row
 * holds help, cancel and confirm buttons. The constructor builds the controls through
 * initComponents and then styles two buttons. No listeners are attached and nothing is deleted
 * here, so reading the checkboxes and acting on the buttons is left to other code through the
 * package-private fields.
 */
package de.zenlatro.gui.fenster;

import de.zenlatro.swing.widget.base.SwingMyFramePage;

import java.awt.BorderLayout;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;

import net.miginfocom.swing.MigLayout;

/**
 * Grafische Bearbeitung im Form-Designer
 *
 */
public abstract class Ui_AkteAblegenDialog extends SwingMyFramePage {
	private static final long serialVersionUID = 1L;


	public Ui_AkteAblegenDialog() {
		initComponents();
		 
		// Must follow initComponents, which creates these buttons. The client properties request
		// the Aqua help and textured button styles and have no effect under look-and-feels that do
		// not read them.
		fm_HilfeButton.putClientProperty("JButton.buttonType", "help");
		fm_ButtonCancel.putClientProperty("JButton.buttonType", "textured");
	}

	private void initComponents() {
		// JFormDesigner - Component initialization - DO NOT MODIFY  //GEN-BEGIN:initComponents
		fm_ContentPanel = new JPanel();
		fm_CheckFristen = new JCheckBox();
		fm_CheckVerfahren = new JCheckBox();
		fm_CheckTermine = new JCheckBox();
		fm_CheckFoko = new JCheckBox();
		fm_CheckWV = new JCheckBox();
		fm_CheckDokumente = new JCheckBox();
		fm_CheckVerfuegungen = new JCheckBox();
		fm_CheckManko = new JCheckBox();
		fm_CheckVermerke = new JCheckBox();
		fm_panel1 = new JPanel();
		fm_label1 = new JLabel();
		fm_separator1 = new JSeparator();
		fm_ButtonPanel = new JPanel();
		fm_HilfeButton = new JButton();
		fm_ButtonCancel = new JButton();
		fm_ButtonOk = new JButton();
		
		//======== this ========
		setName("this");
		setLayout(new BorderLayout());
		
		//======== ContentPanel ========
		{
			fm_ContentPanel.setOpaque(true);
			fm_ContentPanel.setFocusable(false);
			fm_ContentPanel.setName("ContentPanel");
			// Four columns: the outer two grow with the default weight and the inner two with
			// weight 25, so checkbox columns 1 and 2 stay centred with a 24apt gap between them.
			// Ten rows: a growing top spacer (0), five checkbox rows (1 to 5), a growing spacer
			// (6), the note (7), a 6-pixel gap row (8) and the separator (9).
			fm_ContentPanel.setLayout(new MigLayout(
				"insets 0,hidemode 3",
				"12apt[grow,fill]0[grow 25,shrink 0,fill]24apt[grow 25,shrink 0,fill]0[grow,fill]12apt",
				"0[38apt:n,grow,shrink 0,fill]0[shrink 0,fill]6apt[shrink 0,fill]6apt[shrink 0,fill]6apt[shrink 0,fill]6apt[shrink 0,fill]0[12apt,grow,shrink 0,center]0[center]0[6,center]0[19,center]"
			));
			
			//---- fm_CheckFristen ----
			fm_CheckFristen.setText("Fristen (2) nicht erledigte");
			fm_CheckFristen.setToolTipText("<html>Alle Fristen zu dieser Akte<br />werden gel\u00f6scht\n(<span style=\"font-weight:bold;\">nicht empfohlen</span>).</html>");
			fm_CheckFristen.setName("CheckFristen");
			// Column 1 holds five checkboxes in rows 1 to 5; column 2 holds four in rows 1 to 4,
			// and the last of them also spans row 5.
			fm_ContentPanel.add(fm_CheckFristen, "cell 1 1");
			
			//---- fm_CheckVerfahren ----
			fm_CheckVerfahren.setText("Verfahren (1)");
			fm_CheckVerfahren.setToolTipText("<html>S\u00e4mtliche Verfahren zu dieser Akte<br />werden gel\u00f6scht (<span style=\"font-weight:bold;\">nicht empfohlen</span>).</html>");
			fm_CheckVerfahren.setName("CheckVerfahren");
			fm_ContentPanel.add(fm_CheckVerfahren, "cell 2 1");
			
			//---- fm_CheckTermine ----
			fm_CheckTermine.setText("Termine (2)");
			fm_CheckTermine.setToolTipText("<html>Alle Termine zu dieser Akte<br />werden gel\u00f6scht\n(<span style=\"font-weight:bold;\">empfohlen</span>).</html>");
			// Termine, Wiedervorlagen and Verfügungen start selected, matching tooltips that mark
			// their deletion as recommended; the other six start cleared.
			fm_CheckTermine.setSelected(true);
			fm_CheckTermine.setName("CheckTermine");
			fm_ContentPanel.add(fm_CheckTermine, "cell 1 2");
			
			//---- fm_CheckFoko ----
			fm_CheckFoko.setText("Forderungskonten (-)");
			fm_CheckFoko.setToolTipText("<html>Alle Forderungskonten zu dieser Akte<br />werden gel\u00f6scht (<span style=\"font-weight:bold;\">nicht empfohlen</span>).</html>");
			fm_CheckFoko.setName("CheckFoko");
			fm_ContentPanel.add(fm_CheckFoko, "cell 2 2");
			
			//---- fm_CheckWV ----
			fm_CheckWV.setText("Wiedervorlagen (2)");
			fm_CheckWV.setSelected(true);
			fm_CheckWV.setToolTipText("<html>Alle Wiedervorlagen zu dieser Akte<br />werden gel\u00f6scht (<span style=\"font-weight:bold;\">empfohlen</span>).</html>");
			fm_CheckWV.setName("CheckWV");
			fm_ContentPanel.add(fm_CheckWV, "cell 1 3");
			
			//---- fm_CheckDokumente ----
			fm_CheckDokumente.setText("Dokumente (12)");
			fm_CheckDokumente.setToolTipText("<html>Alle Dokumente (Schreiben,<br />Schrifts\u00e4tze, Vertr\u00e4ge...)<br />werden gel\u00f6scht (<span style=\"font-weight:bold;\">nicht<br />empfohlen</span>).</html>");
			fm_CheckDokumente.setName("CheckDokumente");
			fm_ContentPanel.add(fm_CheckDokumente, "cell 2 3");
			
			//---- fm_CheckVerfuegungen ----
			fm_CheckVerfuegungen.setText("Verf\u00fcgungen (-)");
			fm_CheckVerfuegungen.setSelected(true);
			fm_CheckVerfuegungen.setToolTipText("<html>Alle Verf\u00fcgungen zu dieser Akte<br />werden gel\u00f6scht (<span style=\"font-weight:bold;\">empfohlen</span>).</html>");
			fm_CheckVerfuegungen.setName("CheckVerfuegungen");
			fm_ContentPanel.add(fm_CheckVerfuegungen, "cell 1 4");
			
			//---- fm_CheckManko ----
			fm_CheckManko.setText("<html>Kostenberechnungen und KfA</html>");
			// Top alignment keeps this box level with the Verfügungen checkbox in row 4 instead of
			// centring it across both rows.
			fm_CheckManko.setVerticalTextPosition(SwingConstants.TOP);
			fm_CheckManko.setVerticalAlignment(SwingConstants.TOP);
			fm_CheckManko.setToolTipText("<html>Alle zu dieser Akte geh\u00f6renden<br />Kostenberechnungen und KfA<br /><span style=\"color:red;\">ohne Rechnungen</span> (<span style=\"font-weight:bold;\">nicht empfohlen</span>).");
			// The action command equals the text, the same value a button reports when no command
			// is set.
			fm_CheckManko.setActionCommand("<html>Kostenberechnungen und KfA</html>");
			fm_CheckManko.setName("CheckManko");
			fm_ContentPanel.add(fm_CheckManko, "cell 2 4 1 2");
			
			//---- fm_CheckVermerke ----
			fm_CheckVermerke.setText("Vermerke (-)");
			fm_CheckVermerke.setToolTipText("<html>Alle Vermerke zu dieser Akte<br />werden gel\u00f6scht (<span style=\"font-weight:bold;\">nicht empfohlen</span>).</html>");
			fm_CheckVermerke.setName("CheckVermerke");
			fm_ContentPanel.add(fm_CheckVermerke, "cell 1 5");
			
			//======== panel1 ========
			{
				fm_panel1.setName("panel1");
				fm_panel1.setLayout(new MigLayout(
					"insets 0,hidemode 3",
					"[100apt,grow,fill]",
					"[100apt:n,shrink 0,center]"
				));
				
				//---- fm_label1 ----
				fm_label1.setText("<html><p style=\"font-size:0.9em; color:#444444;\">Die ausgew\u00e4hlten Inhalte werden <b>sofort</b> gel\u00f6scht, alle anderen Inhalte zusammen mit der Akte nach dem L\u00f6schplan.</p><p style=\"font-size:0.9em; color:#444444;margin-top:6px;\">Die Akte wird automatisch mit einer Frist von <b>10 Jahren</b> in den L\u00f6schplan aufgenommen. Ein eventuell vorhandener anderer L\u00f6schplan wird \u00fcberschrieben.</p></html>");
				fm_label1.setName("label1");
				fm_panel1.add(fm_label1, "cell 0 0");
			}
			// Spans all four columns, so the note runs the full width below the checkboxes.
			fm_ContentPanel.add(fm_panel1, "cell 0 7 4 1");
			
			//---- fm_separator1 ----
			fm_separator1.setName("separator1");
			fm_ContentPanel.add(fm_separator1, "cell 0 9 4 1");
		}
		add(fm_ContentPanel, BorderLayout.CENTER);
		
		//======== ButtonPanel ========
		{
			fm_ButtonPanel.setName("ButtonPanel");
			// Help sits in column 0 and cancel beside it in column 1. Column 2 grows as a spacer
			// and pushes the confirm button in column 3 to the right edge.
			fm_ButtonPanel.setLayout(new MigLayout(
				"insets 0,hidemode 3,gap 0 0",
				"12apt[shrink 0,fill]12apt[shrink 0,left][grow,fill]0[shrink 0,right]12apt",
				"6apt[shrink 0,center]12apt"
			));
			
			//---- fm_HilfeButton ----
			fm_HilfeButton.setText("?");
			fm_HilfeButton.setIcon(null);
			fm_HilfeButton.setToolTipText("<html>\u00d6ffnet die Online-Hilfe.</html>");
			// The three buttons are not focusable, so tabbing skips them and reaches only the
			// checkboxes.
			fm_HilfeButton.setFocusable(false);
			fm_HilfeButton.setName("HilfeButton");
			fm_ButtonPanel.add(fm_HilfeButton, "cell 0 0");
			
			//---- fm_ButtonCancel ----
			fm_ButtonCancel.setText("Abbruch");
			fm_ButtonCancel.setToolTipText("<html>Der Dialog wird abgebrochen.<br />Die Akte wird nicht abgelegt, die<br />Inhalte werden nicht gel\u00f6scht.</html>");
			fm_ButtonCancel.setFocusable(false);
			fm_ButtonCancel.setName("ButtonCancel");
			fm_ButtonPanel.add(fm_ButtonCancel, "cell 1 0");
			
			//---- fm_ButtonOk ----
			fm_ButtonOk.setText("Akte ablegen");
			fm_ButtonOk.setToolTipText("<html>Die Akte wird abgelegt.<br />Die angekreuzten Inhalte<br />werden unwiderruflich<br />gel\u00f6scht.</html>");
			fm_ButtonOk.setFocusable(false);
			fm_ButtonOk.setName("ButtonOk");
			fm_ButtonPanel.add(fm_ButtonOk, "cell 3 0");
		}
		add(fm_ButtonPanel, BorderLayout.SOUTH);
		// JFormDesigner - End of component initialization  //GEN-END:initComponents
	} 
	
	/**
	 * Package-private so code in this package can read the checkbox states and attach button
	 * listeners.
	 */
	JPanel fm_ContentPanel;
	JCheckBox fm_CheckFristen;
	JCheckBox fm_CheckVerfahren;
	JCheckBox fm_CheckTermine;
	JCheckBox fm_CheckFoko;
	JCheckBox fm_CheckWV;
	JCheckBox fm_CheckDokumente;
	JCheckBox fm_CheckVerfuegungen;
	JCheckBox fm_CheckManko;
	JCheckBox fm_CheckVermerke;
	JPanel fm_panel1;
	JLabel fm_label1;
	JSeparator fm_separator1;
	JPanel fm_ButtonPanel;
	JButton fm_HilfeButton;
	JButton fm_ButtonCancel;
	JButton fm_ButtonOk;
}
