/*
 * Builds a Swing page with three large command buttons for sending a document: into the
 * outgoing-mail basket, directly into outgoing mail, or as electronic court mail through the EGVP
 * client. Each button shows HTML text, a bold blue title over a smaller gray description, and an
 * icon loaded from the classpath. The class is abstract and package-private, so only code in this
 * package can extend it.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.richclient.CommandLineButton;
import de.zenlatro.swing.widget.base.SwingMyPage;

import javax.swing.ImageIcon;

import net.miginfocom.swing.MigLayout;

abstract class Ui_PostUndEGVPPage extends SwingMyPage {
	CommandLineButton fm_PostAusgangKorbButton;
	CommandLineButton fm_PostausgangButton;
	CommandLineButton fm_EGVPButton;

	public Ui_PostUndEGVPPage() {
		super();
		initComponents();
	}

	private void initComponents() {
		fm_PostAusgangKorbButton = new CommandLineButton();
		fm_PostausgangButton = new CommandLineButton();
		fm_EGVPButton = new CommandLineButton();

		// ======== this ========
		setName("this");
		// The buttons sit in the middle column, at least 450apt wide. Three button rows of at
		// least 68apt are separated by 38apt spacers and framed by growing 26apt rows, which keep
		// the stack vertically centered.
		setLayout(new MigLayout("insets 0,hidemode 3",
				"0[55apt:n,grow 20,fill]0[450apt,grow,fill]0[55apt:n,grow 20,fill]0",
				"0[26apt,grow,fill]0[68apt:n,shrink 0,fill]0[38apt,grow 20,fill]0[68apt:n,shrink 0,fill]0[38apt,grow 20,fill]0[68apt:n,shrink 0,fill]0[26apt,grow,fill]0"));

		// ---- PostAusgangKorbButton ----
		fm_PostAusgangKorbButton
				.setText("<html><body><p style=\"margin:0;font-weight:bold;font-size:120%;color:#246Dbf;\">In den Postausgangskorb</p><p style=\"margin:0;margin-top:6px;font-size:90%;color:#666666\">Das Dokument wird in den Postausgangskorb gelegt.</p></body></html> ");
		// The leading slash makes the resource path absolute on the classpath. If the image is
		// missing, getResource returns null and the ImageIcon constructor throws a
		// NullPointerException, so the page cannot be built.
		fm_PostAusgangKorbButton.setLabelIcon(new ImageIcon(getClass().getResource("/icons/postkorb32.png")));
		fm_PostAusgangKorbButton.setZenlatroStyleOnly(false);
		fm_PostAusgangKorbButton.setName("PostAusgangKorbButton");
		add(fm_PostAusgangKorbButton, "cell 1 1");

		// ---- PostausgangButton ----
		fm_PostausgangButton
				.setText("<html><body><p style=\"margin:0;font-weight:bold;font-size:120%;color:#246Dbf;\">In den Postausgang</p><p style=\"margin:0;margin-top:6px;font-size:90%;color:#666666\">Das Dokument wird direkt in den Postausgang übertragen.</p></body></html> ");
		fm_PostausgangButton.setLabelIcon(new ImageIcon(getClass().getResource("/icons/postausgang32.png")));
		fm_PostausgangButton.setZenlatroStyleOnly(false);
		fm_PostausgangButton.setName("PostausgangButton");
		add(fm_PostausgangButton, "cell 1 3");

		// ---- EGVPButton ----
		fm_EGVPButton
				.setLabelIcon(new ImageIcon(getClass().getResource("/icons/postausgang32.png")));
		fm_EGVPButton.setZenlatroStyleOnly(false);
		fm_EGVPButton
				.setText("<html><body><p style=\"margin:0;font-weight:bold;font-size:120%;color:#246Dbf;\">Elektronische Gerichtspost</p><p style=\"margin:0;margin-top:6px;font-size:90%;color:#666666\">Das Dokument wird über den EGVP Client an das Gericht übertragen.</p></body></html> ");
		fm_EGVPButton.setName("EGVPButton");
		add(fm_EGVPButton, "cell 1 5");
	}
}
