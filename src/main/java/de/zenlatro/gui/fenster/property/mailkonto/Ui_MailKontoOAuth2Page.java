/*
 * Prepares an empty abstract page: the constructor only names it and sets a BorderLayout, adding
 * no components.
 */
package de.zenlatro.gui.fenster.property.mailkonto;

import de.zenlatro.swing.widget.base.SwingMyPage;

import java.awt.BorderLayout;

public abstract class Ui_MailKontoOAuth2Page extends SwingMyPage {

	public Ui_MailKontoOAuth2Page() {
		initComponents();
	}

	private void initComponents() {
		// ======== this ========
		setName("this");
		setLayout(new BorderLayout());
	}
}
