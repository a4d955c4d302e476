/*
 * Builds the page for a configuration that exchanges Akten through a directory. It holds a hint
 * text, a name field, a data path field with an icon button beside it, and a red notice that the
 * directory does not exist. The constructor first runs initComponents, which creates and places
 * every component in a MigLayout grid. Only after that does it set a client property on the
 * button, because the button must already exist.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.swing.components.ZenlatroSVGButton;
import de.zenlatro.swing.widget.base.SwingMyPage;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JLabel;
import javax.swing.JTextField;

import net.miginfocom.swing.MigLayout;

/**
 * UI class for page "CheckConfXmlPage".
 */
public abstract class Ui_CheckConfXmlPage extends SwingMyPage
{
	public Ui_CheckConfXmlPage() {
		initComponents();

		// Must follow initComponents, since fm_VerzeichnisButton is null until that call. Look and
		// feels that support the JButton.buttonType property, such as the macOS Aqua one, draw the
		// button in textured style.
		fm_VerzeichnisButton.putClientProperty( "JButton.buttonType", "textured" );
	}

	private void initComponents() {
		fm_label4 = new JLabel();
		fm_label2 = new JLabel();
		fm_BezeichnungEdit = new JTextField();
		fm_label1 = new JLabel();
		fm_PfadEdit = new JTextField();
		fm_VerzeichnisButton = new ZenlatroSVGButton();
		fm_HinweisLabel = new JLabel();

		//======== this ========
		setBorder(null);
		setName("this");
		// Three content columns: labels at 120apt, edits growing from 294apt, and a fixed 24apt
		// column for the button. Rows 0 and 5 grow to centre the block, and hidemode 3 lets an
		// invisible component take no space in its cell.
		setLayout(new MigLayout(
			"insets 0,hidemode 3,gap 0 0",
			// columns
			"18apt" +
			"[120apt,shrink 0,fill]" +
			"6apt" +
			"[294apt,grow,fill]" +
			"6apt" +
			"[24apt,shrink 0,fill]" +
			"18apt",
			// rows
			"[grow,fill]" +
			"[54apt,shrink 0,center]" +
			"6apt" +
			"[24apt,shrink 0,fill]" +
			"6apt" +
			"[24apt,shrink 0,fill]" +
			"6apt" +
			"[42apt,shrink 0,fill]" +
			"[grow,center]"));

		//---- label4 ----
		fm_label4.setText("<html><p style=\"font-size:0.95em;color:#404040;\">Bitte geben Sie den Namen f\u00fcr diese Konfiguration ein und w\u00e4hlen Sie das Datenverzeichnis.</p></html>");
		// The inline CSS colour #404040 in the HTML overrides this gray foreground for the
		// paragraph text.
		fm_label4.setForeground(Color.gray);
		fm_label4.setFont(fm_label4.getFont().deriveFont(fm_label4.getFont().getSize() - 2f));
		fm_label4.setName("label4");
		// Placed in the edit column rather than spanning both, so the hint lines up with the
		// fields below it.
		add(fm_label4, "cell 1 1");

		//---- label2 ----
		fm_label2.setText("Bezeichnung:");
		fm_label2.setName("label2");
		add(fm_label2, "cell 0 2");

		//---- BezeichnungEdit ----
		fm_BezeichnungEdit.setToolTipText("<html>Die Bezeichnung f\u00fcr diese Konfiguration.</html>");
		fm_BezeichnungEdit.setName("BezeichnungEdit");
		add(fm_BezeichnungEdit, "cell 1 2");

		//---- label1 ----
		fm_label1.setText("Datenpfad:");
		fm_label1.setName("label1");
		add(fm_label1, "cell 0 3");

		//---- PfadEdit ----
		fm_PfadEdit.setToolTipText("<html>Der Datenpfad, in das die Akten<br> synchronisiert werden sollen.</html>");
		fm_PfadEdit.setName("PfadEdit");
		add(fm_PfadEdit, "cell 1 3");

		//---- VerzeichnisButton ----
		fm_VerzeichnisButton.setToolTipText("<html>Klicken Sie hier, um das Synchronisations-<br>verzeichnis zu \u00e4ndern.</html>");
		// Equal minimum, preferred and maximum sizes fix the button at 16 by 16 pixels.
		fm_VerzeichnisButton.setMaximumSize(new Dimension(16, 16));
		fm_VerzeichnisButton.setMinimumSize(new Dimension(16, 16));
		fm_VerzeichnisButton.setPreferredSize(new Dimension(16, 16));
		fm_VerzeichnisButton.setIconHeight(30);
		fm_VerzeichnisButton.setIconWidth(30);
		fm_VerzeichnisButton.setNoText(true);
		fm_VerzeichnisButton.setEnabledUri("tool/Diskette.svg");
		fm_VerzeichnisButton.setHooverUri("tool/DisketteHover.svg");
		fm_VerzeichnisButton.setPressedUri("tool/DiskettePressed.svg");
		fm_VerzeichnisButton.setWidthFactor(1.0F);
		fm_VerzeichnisButton.setSVGIconTextGap(0.0F);
		fm_VerzeichnisButton.setName("VerzeichnisButton");
		add(fm_VerzeichnisButton, "cell 2 3");

		//---- HinweisLabel ----
		fm_HinweisLabel.setText("<html><p style=\"font-size:0.95em;color:#aa0000;\">Das Verzeichnis existiert nicht. </p></html>");
		fm_HinweisLabel.setName("HinweisLabel");
		add(fm_HinweisLabel, "cell 1 4");
	}

	JLabel fm_label4;
	JLabel fm_label2;
	JTextField fm_BezeichnungEdit;
	JLabel fm_label1;
	JTextField fm_PfadEdit;
	ZenlatroSVGButton fm_VerzeichnisButton;
	JLabel fm_HinweisLabel;
}
