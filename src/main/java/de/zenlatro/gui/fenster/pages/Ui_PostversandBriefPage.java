/*
 * Builds a Swing page with two large command buttons for posting a letter: into the outgoing-mail
 * basket, which needs a further transfer step, or directly into outgoing mail, dated today. Each
 * button shows an HTML title and description plus an icon from the classpath. The abstract class
 * only creates and places the buttons, and the package-private fields let code in this package
 * wire them.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.richclient.CommandLineButton;
import de.zenlatro.swing.widget.base.SwingMyPage;

import javax.swing.ImageIcon;

import net.miginfocom.swing.MigLayout;

public abstract class Ui_PostversandBriefPage extends SwingMyPage {
	CommandLineButton fm_PostAusgangKorbButton;
	CommandLineButton fm_PostausgangButton;

	public Ui_PostversandBriefPage() {
		super();
		initComponents();
	}

	private void initComponents() {
		fm_PostAusgangKorbButton = new CommandLineButton();
		fm_PostausgangButton = new CommandLineButton();

		// ======== this ========
		setName("this");
		// The frame has the same three columns as the EGVP page but two taller buttons. Each
		// button row is at least 102apt, and the 51apt spacer rows around them grow, the outer
		// ones more strongly, which keeps the pair centered.
		setLayout(new MigLayout("insets 0,hidemode 3",
				"0[55apt:n,grow 20,fill]0[461apt,grow,fill]0[55apt:n,grow 20,fill]0",
				"0[51apt:n,grow,fill]0[102apt:n,fill]0[51apt,grow 10,fill]0[102apt:n,fill]0[51apt:n,grow,fill]0"));

		// ---- PostAusgangKorbButton ----
		fm_PostAusgangKorbButton
				.setText("<html><body><p style=\"margin:0;font-weight:bold;font-size:120%;color:#246Dbf;\">In den Postausgangskorb</p><p style=\"margin:0;margin-top:6px;font-size:90%;color:#666666\">Das Dokument wird in den Postausgangskorb gelegt und muss in einem weiteren Schritt in den Postausgang übertragen werden.</p></body></html> ");
		fm_PostAusgangKorbButton.setLabelIcon(new ImageIcon(getClass().getResource("/icons/postkorb32.png")));
		fm_PostAusgangKorbButton.setZenlatroStyleOnly(false);
		fm_PostAusgangKorbButton.setName("PostAusgangKorbButton");
		add(fm_PostAusgangKorbButton, "cell 1 1");

		// ---- PostausgangButton ----
		fm_PostausgangButton
				.setText("<html><body><p style=\"margin:0;font-weight:bold;font-size:120%;color:#246Dbf;\">In den Postausgang</p><p style=\"margin:0;margin-top:6px;font-size:90%;color:#666666\">Das Dokument wird direkt in den Postausgang übertragen und gilt mit dem heutigen Datum als ausgegangen.</p></body></html>");
		fm_PostausgangButton.setLabelIcon(new ImageIcon(getClass().getResource("/icons/postausgang32.png")));
		fm_PostausgangButton.setZenlatroStyleOnly(false);
		fm_PostausgangButton.setName("PostausgangButton");
		add(fm_PostausgangButton, "cell 1 3");
	}
}
