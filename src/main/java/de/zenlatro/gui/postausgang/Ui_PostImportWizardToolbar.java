/*
 * Builds a transparent one-row toolbar with a CardLayout panel on the left, which receives labels
 * through addLabel, and a "Vorschau" checkbox on the right, which GetCheckBox exposes. The
 * constructor runs initComponents, so both fields exist before either accessor is called.
 */
package de.zenlatro.gui.postausgang;

import java.awt.CardLayout;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

public class Ui_PostImportWizardToolbar extends JPanel {

	public JCheckBox GetCheckBox() {
		return fm_VorschauCheck;
	}

	/**
	 * Each label added here becomes one card of the CardLayout, which shows only the first card
	 * added until that layout is told to show another.
	 */
	public void addLabel(JLabel label) {
		fm_DeclarationPanel.add(label);
	}
	public Ui_PostImportWizardToolbar() {
		initComponents();
	}

	private void initComponents() {
		
		fm_DeclarationPanel = new JPanel();
		fm_VorschauCheck = new JCheckBox();

		//---- this ----
		setOpaque(false);
		setName("this");
		setLayout(new MigLayout(
			"hidemode 3",
			// columns
			"0[grow,center]12apt[shrink 0,fill]0",
			// rows
			"[shrink 0,fill]"));

		//======== DeclarationPanel ========
		{
			fm_DeclarationPanel.setInheritsPopupMenu(false);
			fm_DeclarationPanel.setOpaque(false);
			fm_DeclarationPanel.setName("DeclarationPanel");
			fm_DeclarationPanel.setLayout(new CardLayout());
		}
		add(fm_DeclarationPanel, "cell 0 0");

		//---- VorschauCheck ----
		fm_VorschauCheck.setText("Vorschau");
		fm_VorschauCheck.setName("VorschauCheck");
		add(fm_VorschauCheck, "cell 1 0");
	}

	protected JPanel fm_DeclarationPanel;
	protected JCheckBox fm_VorschauCheck;

}
