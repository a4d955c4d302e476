/*
 * Builds a Swing page with an instruction label, one text field for a configuration name and one
 * for a data path, an icon button beside the path field, and a red notice saying that the
 * directory does not exist. The constructor runs initComponents and then adds one look-and-feel
 * property to the button. No listeners are set here, and the package-private fields leave the
 * wiring to other code in the package.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.swing.components.ZenlatroSVGButton;
import de.zenlatro.swing.widget.base.SwingMyPage;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTextField;

import net.miginfocom.swing.MigLayout;

public abstract class Ui_PdfConfigFilePage extends SwingMyPage {
	JLabel fm_label4;
	JLabel fm_label2;
	JTextField fm_BezeichnungEdit;
	JLabel fm_label1;
	JTextField fm_PfadEdit;
	ZenlatroSVGButton fm_VerzeichnisButton;
	JLabel fm_HinweisLabel;

	public Ui_PdfConfigFilePage() {
		initComponents();

		// "JButton.buttonType" is a client property read by the macOS Aqua look and feel; other
		// look-and-feels ignore it. It is set after initComponents because the button is created
		// there.
		this.fm_VerzeichnisButton.putClientProperty("JButton.buttonType", "textured");
	}

	private void initComponents() {
		this.fm_label4 = new JLabel();
		this.fm_label2 = new JLabel();
		this.fm_BezeichnungEdit = new JTextField();
		this.fm_label1 = new JLabel();
		this.fm_PfadEdit = new JTextField();
		this.fm_VerzeichnisButton = new ZenlatroSVGButton();
		this.fm_HinweisLabel = new JLabel();

		// ======== this ========
		setBorder(null);
		setName("this");
		// Extra width is split 40:60 between the label and field columns; for example, 100 spare
		// pixels give them 40 and 60. The first and last rows both grow, so spare height is shared
		// above and below the form and the form stays vertically centred.
		setLayout(new MigLayout("insets 0,hidemode 3,gap 0 0", "12apt[130apt,grow 40,fill]6apt[345apt,grow 60,fill]3apt[shrink 0,fill]12apt",
				"0[12apt,grow,fill]0[68apt:n,shrink 0,center]3apt[shrink 0,center]3apt[shrink 0,center]3apt[51apt:n,shrink 0,fill]0[12apt,grow,center]0"));

		// ---- fm_label4 ----
		this.fm_label4.setText("<html><p style=\"margin:0;font-size:0.95em;color:#404040;\">Bitte geben Sie" +
				" den Namen f\u00fcr diese Konfiguration " +
				"ein und w\u00e4hlen Sie das Datenverzeichnis.</p></html>");
		this.fm_label4.setForeground(Color.gray);
		this.fm_label4.setName("label4");
		add(this.fm_label4, "cell 1 1");

		// ---- fm_label2 ----
		this.fm_label2.setText("Bezeichnung:");
		this.fm_label2.setName("label2");
		add(this.fm_label2, "cell 0 2");

		// ---- fm_BezeichnungEdit ----
		this.fm_BezeichnungEdit.setToolTipText("<html>Die Bezeichnung f\u00fcr diese Konfiguration.</html>");
		this.fm_BezeichnungEdit.setName("BezeichnungEdit");
		add(this.fm_BezeichnungEdit, "cell 1 2");

		// ---- fm_label1 ----
		this.fm_label1.setText("Datenpfad:");
		this.fm_label1.setName("label1");
		add(this.fm_label1, "cell 0 3");

		// ---- fm_PfadEdit ----
		this.fm_PfadEdit.setToolTipText("<html>Der Datenpfad, in das die Akten<br> synchronisiert werden sollen.</html>");
		this.fm_PfadEdit.setName("PfadEdit");
		add(this.fm_PfadEdit, "cell 1 3");

		// ---- fm_VerzeichnisButton ----
		this.fm_VerzeichnisButton.setToolTipText("<html>Klicken Sie hier, um das Synchronisations-<br>verzeichnis zu \u00e4ndern.</html>");
		// If the resource is missing, getResource returns null and the ImageIcon constructor
		// throws a NullPointerException, which aborts the page's construction.
		this.fm_VerzeichnisButton.setIcon(new ImageIcon(getClass().getResource("/icons/diskette_black16.png")));
		// Minimum, maximum and preferred size are all pinned to 16 by 16, so the layout can
		// neither stretch nor shrink the button in its shrink-0 column.
		this.fm_VerzeichnisButton.setMaximumSize(new Dimension(16, 16));
		this.fm_VerzeichnisButton.setMinimumSize(new Dimension(16, 16));
		this.fm_VerzeichnisButton.setPreferredSize(new Dimension(16, 16));
		this.fm_VerzeichnisButton.setIconHeight(24);
		this.fm_VerzeichnisButton.setIconWidth(24);
		this.fm_VerzeichnisButton.setNoText(true);
		this.fm_VerzeichnisButton.setSVGIconTextGap(0.0F);
		this.fm_VerzeichnisButton.setWidthFactor(1.0F);
		this.fm_VerzeichnisButton.setEnabledUri("tool/Diskette.svg");
		this.fm_VerzeichnisButton.setHooverUri("tool/DisketteHover.svg");
		this.fm_VerzeichnisButton.setPressedUri("tool/DiskettePressed.svg");
		this.fm_VerzeichnisButton.setName("VerzeichnisButton");
		add(this.fm_VerzeichnisButton, "cell 2 3");

		// ---- fm_HinweisLabel ----
		this.fm_HinweisLabel
				.setText("<html><p style=\"margin:0;font-size:0.95em;color:#aa0000;\">" + "Das Verzeichnis existiert nicht." + " </p></html>");
		this.fm_HinweisLabel.setName("HinweisLabel");
		// Sits under the path field in row 4, which reserves at least 51apt of height for the
		// notice.
		add(this.fm_HinweisLabel, "cell 1 4");
	}
}
