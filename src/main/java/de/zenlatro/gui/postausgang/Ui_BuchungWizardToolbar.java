/*
 * Builds a transparent toolbar row: a card panel for labels at the left, then two check boxes and
 * an icon menu button, with 12apt between the columns. addLabel puts caller labels into the card
 * panel; everything else is fixed in initComponents, which the constructor runs once.
 */
package de.zenlatro.gui.postausgang;

import de.zenlatro.swing.components.ZenlatroSVGButton;

import java.awt.CardLayout;
import java.awt.Cursor;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

public class Ui_BuchungWizardToolbar extends JPanel {
	public Ui_BuchungWizardToolbar() {
		initComponents();
	}

	/**
	 * The target panel uses CardLayout, so added labels are stacked as cards and only one shows at
	 * a time, by default the first one added.
	 */
	public void addLabel(JLabel label) {
		fm_DeclarationPanel.add(label);
	}

	private void initComponents() {
		// JFormDesigner - Component initialization - DO NOT MODIFY  //GEN-BEGIN:initComponents
		fm_DeclarationPanel = new JPanel();
		fm_BelegCheck = new JCheckBox();
		fm_VorschauCheck = new JCheckBox();
		fm_MenuButton = new ZenlatroSVGButton();

		//======== this ========
		setOpaque(false);
		setName("this");
		// The first column grows but aligns its content left, so the card panel keeps its
		// preferred width and the spare width follows it, pushing the check boxes and button to
		// the right edge.
		setLayout(new MigLayout(
			"hidemode 3",
			// columns
			"12apt[grow,left]12apt[fill]12apt[shrink 0,fill]12apt[fill]12apt",
			// rows
			"[shrink 0,fill]"));

		//======== fm_DeclarationPanel ========
		{
			fm_DeclarationPanel.setInheritsPopupMenu(false);
			fm_DeclarationPanel.setOpaque(false);
			fm_DeclarationPanel.setName("DeclarationPanel");
			fm_DeclarationPanel.setLayout(new CardLayout());
		}
		add(fm_DeclarationPanel, "cell 0 0");

		//---- fm_BelegCheck ----
		fm_BelegCheck.setText("Belege");
		fm_BelegCheck.setName("BelegCheck");
		add(fm_BelegCheck, "cell 1 0");

		//---- fm_VorschauCheck ----
		fm_VorschauCheck.setText("Vorschau");
		fm_VorschauCheck.setName("VorschauCheck");
		add(fm_VorschauCheck, "cell 2 0");

		//---- fm_MenuButton ----
		fm_MenuButton.setText("text");
		fm_MenuButton.setNoText(true);
		fm_MenuButton.setSVGIconTextGap(0.0F);
		fm_MenuButton.setWidthFactor(1.0F);
		fm_MenuButton.setEnabledUri("tool/MenuRegular.svg");
		fm_MenuButton.setDisabledUri("tool/MenuDisabled.svg");
		fm_MenuButton.setHooverUri("tool/MenuHover.svg");
		fm_MenuButton.setPressedUri("tool/MenuPressed.svg");
		fm_MenuButton.setIconHeight(24);
		fm_MenuButton.setIconWidth(24);
		fm_MenuButton.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		fm_MenuButton.setToolTipText("Menü für Belegdialog");
		fm_MenuButton.setName("MenuButton");
		add(fm_MenuButton, "cell 3 0");
		// JFormDesigner - End of component initialization  //GEN-END:initComponents
	}

	// JFormDesigner - Variables declaration - DO NOT MODIFY  //GEN-BEGIN:variables
	public JPanel fm_DeclarationPanel;
	public JCheckBox fm_BelegCheck;
	public JCheckBox fm_VorschauCheck;
	public ZenlatroSVGButton fm_MenuButton;
	// JFormDesigner - End of variables declaration  //GEN-END:variables
}
