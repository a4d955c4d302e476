package de.zenlatro.gui.panel;

import java.awt.FlowLayout;
import java.awt.Font;

import javax.swing.JLabel;

public abstract class Ui_FadingTextPane extends de.zenlatro.swing.components.FadingPanel
{

	/**
	 * Konstruktor
	 */
	public Ui_FadingTextPane()
	{
		initComponents();
	}

	private void initComponents()
	{
		// JFormDesigner - Component initialization - DO NOT MODIFY //GEN-BEGIN:initComponents
		fm_TextEdit = new JLabel();

		// ======== this ========
		setName("this");
		// FadingTextPane.SetGap adjusts this FlowLayout and does nothing once it is replaced.
		setLayout(new FlowLayout());

		// ---- fm_TextEdit ----
		fm_TextEdit.setFont(new Font("Lucida Grande", Font.BOLD, 30));
		fm_TextEdit.setDoubleBuffered(true);
		fm_TextEdit.setName("TextEdit");
		add(fm_TextEdit);
		// JFormDesigner - End of component initialization //GEN-END:initComponents
	}

	// JFormDesigner - Variables declaration - DO NOT MODIFY //GEN-BEGIN:variables
	protected JLabel fm_TextEdit;
	// JFormDesigner - End of variables declaration //GEN-END:variables
}
