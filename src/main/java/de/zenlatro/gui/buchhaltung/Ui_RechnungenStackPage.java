package de.zenlatro.gui.buchhaltung;

import java.awt.CardLayout;

import javax.swing.JPanel;

/**
 * Seite eines Rechnungen-Stacks.
 */
public abstract class Ui_RechnungenStackPage extends JPanel {
	public Ui_RechnungenStackPage() {
		initComponents();
	}

	/**
	 * CardLayout shows one child at a time. Subclasses add their pages as cards, and the first one
	 * added is shown initially.
	 */
	private void initComponents() {
		// JFormDesigner - Component initialization - DO NOT MODIFY  //GEN-BEGIN:initComponents

		//======== this ========
		setName("this");
		setLayout(new CardLayout());
		// JFormDesigner - End of component initialization  //GEN-END:initComponents
	}

	// JFormDesigner - Variables declaration - DO NOT MODIFY  //GEN-BEGIN:variables
	// JFormDesigner - End of variables declaration  //GEN-END:variables
}
