/*
 * Lays out a dialog page for deciding how a document fragment is inserted. It holds a grey HTML
 * hint, an insert-mode combo box and a text field for a condition script, with Abbruch and
 * Übernehmen buttons in a bar along the bottom. The fields are protected, so subclasses can fill
 * the combo box and wire the buttons. The combo box starts empty and no listeners are attached in
 * this code.
 */
package de.zenlatro.gui.fenster;

import de.zenlatro.swing.widget.base.SwingMyFramePage;

import java.awt.BorderLayout;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import net.miginfocom.swing.MigLayout;

public abstract class Ui_DocFragmentBedingungDialog extends SwingMyFramePage {

	protected JPanel fm_panel1;
	protected JButton fm_CancelButton;
	protected JButton fm_OkButton;
	protected JPanel fm_panel2;
	protected JPanel fm_panel3;
	protected JLabel fm_FragmentLabel;
	protected JLabel fm_label1;
	protected JComboBox fm_BedingungCombo;
	protected JLabel fm_BedingungLabel;
	protected JTextField fm_BedingungEdit;
	protected JButton fm_HelpButton;

	public Ui_DocFragmentBedingungDialog() {

		initComponents();
		// Must run after initComponents, because fm_OkButton is still null before it. The call
		// registers Übernehmen through the base page's default-button handling.
		SetActiveDefaultButton( fm_OkButton );
	}

	private void initComponents() {
		fm_panel1 = new JPanel();
		fm_CancelButton = new JButton();
		fm_OkButton = new JButton();
		fm_panel2 = new JPanel();
		fm_panel3 = new JPanel();
		fm_FragmentLabel = new JLabel();
		fm_label1 = new JLabel();
		fm_BedingungCombo = new JComboBox<>();
		fm_BedingungLabel = new JLabel();
		fm_BedingungEdit = new JTextField();
		fm_HelpButton = new JButton();

		//======== this ========
		setBorder(null);
		setName("this"); //$NON-NLS-1$
		setLayout(new BorderLayout());

		//======== panel1 ========
		{
			fm_panel1.setName("panel1"); //$NON-NLS-1$
			// The empty growing middle column separates the buttons: Abbruch sits at the left and
			// Übernehmen at the right. gap 0 0 leaves only the 12apt margins and the 6apt spacing
			// above.
			fm_panel1.setLayout(new MigLayout("insets 0,hidemode 3,gap 0 0", //$NON-NLS-1$
					"12apt[shrink 0,fill]0[20apt,grow,fill]0[shrink 0,fill]12apt", //$NON-NLS-1$
					"6apt[shrink 0,fill]12apt")); //$NON-NLS-1$

			//---- CancelButton ----
			fm_CancelButton.setText("Abbruch"); //$NON-NLS-1$
			fm_CancelButton.setName("CancelButton"); //$NON-NLS-1$
			fm_panel1.add(fm_CancelButton, "cell 0 0");

			//---- OkButton ----
			fm_OkButton.setText("Übernehmen"); //$NON-NLS-1$
			fm_OkButton.setName("OkButton"); //$NON-NLS-1$
			fm_panel1.add(fm_OkButton, "cell 2 0");
		}
		add(fm_panel1, BorderLayout.SOUTH);

		//======== panel2 ========
		{
			fm_panel2.setName("panel2"); //$NON-NLS-1$
			// The hint row has a 68apt minimum and preferred height and the last row a 51apt one,
			// and both may grow. The mode and script rows are centered. The script field spans
			// both 130apt columns, so it becomes wider than the combo box in column 1 alone.
			fm_panel2.setLayout(new MigLayout("insets 0,hidemode 3", //$NON-NLS-1$
					"12apt[shrink 0,fill]6apt[130apt,grow 30,fill]0[130apt,grow,fill]12apt", //$NON-NLS-1$
					"12apt[68apt:68apt,grow,shrink 0,fill]0[shrink 0,center]12apt[shrink 0,center]0[51apt:51apt,grow,shrink 0,fill]6apt")); //$NON-NLS-1$

			//======== panel3 ========
			{
				fm_panel3.setName("panel3"); //$NON-NLS-1$
				// The row's minimum of 6 has no unit and so is in pixels, which lets the hint area
				// shrink almost to nothing while still filling the height it is given.
				fm_panel3.setLayout(new MigLayout("insets 0,hidemode 3", //$NON-NLS-1$
						"0[100apt,grow,fill]0", //$NON-NLS-1$
						"0[6:n,grow,fill]0")); //$NON-NLS-1$

				//---- FragmentLabel ----
				fm_FragmentLabel.setText("<html><span style=\"color:#808080;font-size:0.95em;\">Bitte entscheiden Sie, wie das Fragment 'body' eingefügt werden soll.<span></html>"); //$NON-NLS-1$
				fm_FragmentLabel.setName("FragmentLabel"); //$NON-NLS-1$
				fm_panel3.add(fm_FragmentLabel, "cell 0 0");
			}
			// Spanning all three columns with growx lets the wrapped hint use the full dialog
			// width.
			fm_panel2.add(fm_panel3, "cell 0 0 3 1,growx");

			//---- label1 ----
			fm_label1.setText("Einfügen:"); //$NON-NLS-1$
			fm_label1.setName("label1"); //$NON-NLS-1$
			fm_panel2.add(fm_label1, "cell 0 1");

			//---- BedingungCombo ----
			fm_BedingungCombo.setName("BedingungCombo"); //$NON-NLS-1$
			fm_panel2.add(fm_BedingungCombo, "cell 1 1");

			//---- BedingungLabel ----
			fm_BedingungLabel.setText("Script für Bedingung:"); //$NON-NLS-1$
			fm_BedingungLabel.setName("BedingungLabel"); //$NON-NLS-1$
			fm_panel2.add(fm_BedingungLabel, "cell 0 2");

			//---- BedingungEdit ----
			fm_BedingungEdit.setName("BedingungEdit"); //$NON-NLS-1$
			fm_panel2.add(fm_BedingungEdit, "cell 1 2 2 1");
		}
		add(fm_panel2, BorderLayout.CENTER);

		//---- HelpButton ----
		fm_HelpButton.setText("?"); //$NON-NLS-1$
		fm_HelpButton.setName("HelpButton"); //$NON-NLS-1$
	}
}
