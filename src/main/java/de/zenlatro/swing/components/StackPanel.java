package de.zenlatro.swing.components;

import java.awt.CardLayout;

import javax.swing.JPanel;

/** A panel that shows one of its children at a time (the StackControl switches them). */
public class StackPanel extends JPanel {
	private static final long serialVersionUID = 1L;

	public StackPanel() {
		super(new CardLayout());
	}
}
