/*
 * Lays out a dialog page with one setting, a check box for Windows RDP access, under an
 * explanatory text, with cancel and apply buttons at the bottom. initComponents puts the text,
 * check box and separator in a centre panel and the buttons in a south panel of a BorderLayout.
 * The constructor then marks the cancel button with a client property and passes the apply button
 * to SetActiveDefaultButton. Unlike the other pages this class is concrete, and it adds no
 * listeners.
 */
package de.zenlatro.gui.fenster.property;

import de.zenlatro.swing.widget.base.SwingMyFramePage;

import java.awt.BorderLayout;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;

import net.miginfocom.swing.MigLayout;

public class Ui_WindowsRDPDialog extends SwingMyFramePage {
	protected JPanel fm_panel2;
	protected JLabel fm_label1;
	protected JCheckBox fm_RDPCheck;
	protected JSeparator fm_separator1;
	protected JPanel fm_panel1;
	protected JButton fm_CancelButton;
	protected JButton fm_OkButton;
	
	public Ui_WindowsRDPDialog() {
		initComponents();
		fm_CancelButton.putClientProperty("JButton.buttonType", "textured");
		// Called after initComponents because fm_OkButton is null until initComponents creates it.
		SetActiveDefaultButton(fm_OkButton);
	}
	
	private void initComponents() {
		fm_panel2 = new JPanel();
		fm_label1 = new JLabel();
		fm_RDPCheck = new JCheckBox();
		fm_separator1 = new JSeparator();
		fm_panel1 = new JPanel();
		fm_CancelButton = new JButton();
		fm_OkButton = new JButton();
		
		setName("this");
		setLayout(new BorderLayout());
		
		 // ======== panel2 ========
		fm_panel2.setBorder(null);
		fm_panel2.setName("panel2");
		// One column of at least 400apt that does not shrink. The first row holds the wrapped HTML
		// paragraph at a fixed 70apt, followed by the check box, a 12apt separator row and a
		// growing empty row that takes any extra height.
		fm_panel2.setLayout(new MigLayout("insets 0,hidemode 3", //$NON-NLS-1$
										  "12apt[400apt,grow,shrink 0,fill]12apt", //$NON-NLS-1$
										  "12apt[70apt,shrink 0,fill]12apt[shrink 0,center]6apt[12apt,shrink 0]6apt[grow]")); //$NON-NLS-1$
		
		 // ---- label1 ----
		fm_label1.setText("<html><p style=\"margin:0;font-size:0.9em; color:#666666;\">Bei Remote-Zugriffen auf Windows über das RDP-Protokoll sollte diese Einstellung gesetzt werden. Es werden dann einige Hardwareoptimierungen der Grafikengine unterdrückt, die zu Problemen beim Aktualisieren des Bildschirms führen können.</p></html>");
		fm_label1.setName("label1");
		fm_panel2.add(fm_label1, "cell 0 0"); //$NON-NLS-1$
		
		 // ---- RDPCheck ----
		fm_RDPCheck.setText("Windows RDP-Zugang");
		fm_RDPCheck.setName("RDPCheck");
		fm_panel2.add(fm_RDPCheck, "cell 0 1"); //$NON-NLS-1$
		
		 // ---- separator1 ----
		fm_separator1.setName("separator1");
		fm_panel2.add(fm_separator1, "cell 0 2"); //$NON-NLS-1$
		
		add(fm_panel2, BorderLayout.CENTER);
		
		 // ======== panel1 ========
		fm_panel1.setName("panel1");
		// Both outer columns are at least 116apt and do not shrink, so the two buttons share that
		// minimum width; the empty growing middle column pushes Abbruch left and Übernehmen right.
		fm_panel1.setLayout(new MigLayout("insets 0,hidemode 3", //$NON-NLS-1$
										  "12apt[116apt:n,shrink 0,fill]0[grow,fill]0[116apt:n,shrink 0,fill]12apt", //$NON-NLS-1$
										  "6apt[shrink 0,center]12apt")); //$NON-NLS-1$
		
		 // ---- CancelButton ----
		fm_CancelButton.setText("Abbruch");
		fm_CancelButton.setName("CancelButton");
		fm_panel1.add(fm_CancelButton, "cell 0 0"); //$NON-NLS-1$
		
		 // ---- OkButton ----
		fm_OkButton.setText("Übernehmen");
		fm_OkButton.setName("OkButton");
		fm_panel1.add(fm_OkButton, "cell 2 0"); //$NON-NLS-1$
		
		add(fm_panel1, BorderLayout.SOUTH);
	}
}
