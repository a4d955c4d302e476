/*
 * Sets up an empty page with a 6-pixel empty border, a preferred size of 600 by 450 and a
 * BorderLayout, leaving all content to subclasses.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.swing.widget.base.SwingMyPage;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.border.EmptyBorder;

public abstract class Ui_UserfunctionsPage extends SwingMyPage {
	public Ui_UserfunctionsPage() {
		initComponents();
	}

	private void initComponents() {
		this.setBorder(new EmptyBorder(6, 6, 6, 6));
		this.setPreferredSize(new Dimension(600, 450));
		this.setName("this");

		this.setLayout(new BorderLayout());
	}
}
