/*
 * Builds a layout-only page for the Lexware transfer: an HTML prompt, a combo box for choosing
 * between booking batch and journal, and a checkbox for keeping the program open afterwards, all
 * created in the constructor. The combo box is created without entries and nothing here reads the
 * inputs.
 */
package de.zenlatro.gui.fenster;

import de.zenlatro.swing.widget.base.SwingMyFramePage;

import java.awt.Font;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;

import net.miginfocom.swing.MigLayout;

public abstract class Ui_BuchungExportLexwarePage extends SwingMyFramePage {

	private static final long serialVersionUID = 1L;
	JLabel fm_ControlLabel;
	JComboBox fm_StabelCombo;
	JCheckBox fm_OpenCheck;

	public Ui_BuchungExportLexwarePage() {
		initComponents();
	}

	private void initComponents() {
		fm_ControlLabel = new JLabel();
		fm_StabelCombo = new JComboBox<>();
		fm_OpenCheck = new JCheckBox();

		//======== this ========
		setBorder(null);
		setFont(new Font("SansSerif", Font.PLAIN, 12)); //$NON-NLS-1$
		setName("this"); //$NON-NLS-1$
		// The empty first and last rows grow and center the content vertically. The combo box sits
		// only in the first column, while the prompt and the checkbox span both columns.
		setLayout(new MigLayout("insets 0,hidemode 3", //$NON-NLS-1$
				"12apt[161apt:n,grow,fill]6apt[184apt:n,grow,fill]12apt", //$NON-NLS-1$
				"12apt[grow,fill]0[shrink 0,fill]12apt[shrink 0,fill]12apt[shrink 0,fill]0[grow,fill]12apt")); //$NON-NLS-1$

		//---- ControlLabel ----
		fm_ControlLabel.setText("<html>Bitte wählen Sie, ob die Buchungen in den Buchungsstapel oder<br />in das Journal übertragen werden sollen:</html>"); //$NON-NLS-1$
		fm_ControlLabel.setName("ControlLabel"); //$NON-NLS-1$
		add(fm_ControlLabel, "cell 0 1 2 1");

		//---- StabelCombo ----
		fm_StabelCombo.setToolTipText("<html>Bitte entscheiden Sie, ob die Buchungen<br />in den Buchungsstapel oder in das Journal<br />übertragen werden sollen.</html>"); //$NON-NLS-1$
		fm_StabelCombo.setName("StabelCombo"); //$NON-NLS-1$
		add(fm_StabelCombo, "cell 0 2");

		//---- OpenCheck ----
		fm_OpenCheck.setText("Lexware buchhaltung nach der Übertragung geöffnet bleiben"); //$NON-NLS-1$
		fm_OpenCheck.setToolTipText("<html>Setzen Sie ein Häkchen, wenn Lexware buchhaltung pro<br />nach dem Übertragungsvorgang geöffnet bleiben soll.</html>"); //$NON-NLS-1$
		fm_OpenCheck.setName("OpenCheck"); //$NON-NLS-1$
		// gapx -2 moves the checkbox 2 pixels to the left of its cell edge.
		add(fm_OpenCheck, "cell 0 3 2 1,gapx -2");
	}
}
