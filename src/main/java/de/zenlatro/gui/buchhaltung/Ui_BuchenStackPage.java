/*
 * Empty panel with a CardLayout, so pages added to it show one at a time, switched by card name.
 */
package de.zenlatro.gui.buchhaltung;

import java.awt.CardLayout;

import javax.swing.JPanel;

@SuppressWarnings("serial")
public abstract class Ui_BuchenStackPage extends JPanel
{
	public Ui_BuchenStackPage()
	{
		initComponents();
	}

	private void initComponents()
	{
		//======== this ========
		setName("this");
		setLayout(new CardLayout());
	}
}
