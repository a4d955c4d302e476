/*
 * Builds an import page. The user picks an import directory, can choose to take the last import
 * session into account, reads an HTML note about the Aktenkonto, sees the last key and can enter
 * an import key. initComponents runs once from the constructor and places all components in one
 * MigLayout grid. The constructor then marks the directory button as textured. The last-key label
 * starts empty; filling it and handling the button are left to same-package code through the
 * package-private fm_ fields.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.swing.widget.base.SwingMyPage;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

import net.miginfocom.swing.MigLayout;

public abstract class Ui_ImportKeyPage extends SwingMyPage {
	public Ui_ImportKeyPage() {
		initComponents();
		// This must come after initComponents, since the button is only created there. The client
		// property only takes effect under look-and-feels that read it.
		fm_VerzeichnisButton.putClientProperty("JButton.buttonType", "textured");
	}

	private void initComponents() {
		// JFormDesigner - Component initialization - DO NOT MODIFY
		// //GEN-BEGIN:initComponents
		fm_label2 = new JLabel();
		fm_VerzeichnisEdit = new JTextField();
		fm_VerzeichnisButton = new JButton();
		fm_SessionCheck = new JCheckBox();
		fm_ImportExportText = new JLabel();
		fm_label3 = new JLabel();
		fm_LastKeyLabel = new JLabel();
		fm_label4 = new JLabel();
		fm_ImportKeyEdit = new JTextField();

		// ======== this ========
		setBorder(new EmptyBorder(18, 0, 18, 0));
		setName("this");
		// The 24apt columns at both ends act as side margins. The label column and the 30apt
		// button column are fixed, and only the 216apt input column grows. Rows 2, 6 and 10 grow
		// and absorb spare height around the middle and bottom blocks.
		setLayout(new MigLayout(
			"insets 0,hidemode 3",
			"[24apt,shrink 0,fill][78apt,shrink 0,fill]6apt[216apt,grow,fill]6apt[30apt,shrink 0,fill][24apt,shrink 0,fill]",
			"rel[24apt,shrink 0,center]6apt[24apt,shrink 0,center]6apt[grow,fill][shrink 0,fill][24apt,shrink 0,fill][24apt,fill][24apt,grow,fill][24apt,shrink 0,fill][24apt,shrink 0,fill][24apt,shrink 0,fill][grow,fill]"));

		// ---- label2 ----
		fm_label2.setText("Importverzeichnis:");
		fm_label2.setName("label2");
		add(fm_label2, "cell 1 0");

		// ---- VerzeichnisEdit ----
		fm_VerzeichnisEdit.setToolTipText("<html>Das ausgewählte Exportverzeichnis.<br />Zum Ändern des Exportverzeichnisses<br />klicken Sie bitte auf das Diskettensymbol.</html>");
		fm_VerzeichnisEdit.setName("VerzeichnisEdit");
		add(fm_VerzeichnisEdit, "cell 2 0");

		// ---- VerzeichnisButton ----
		fm_VerzeichnisButton.setToolTipText("<html>Klicken Sie hier, um das Importverzeichnis zu ändern.</html>");
		fm_VerzeichnisButton.setIcon(new ImageIcon(getClass().getResource("/icons/diskette_black16.png")));
		fm_VerzeichnisButton.setName("VerzeichnisButton");
		add(fm_VerzeichnisButton, "cell 3 0");

		// ---- SessionCheck ----
		fm_SessionCheck.setText("Letzte Import-Session berücksichtigen");
		fm_SessionCheck.setToolTipText("<html>Ermöglicht den Import<br />unter Berücksichtigung<br />der letzten Importsession.</html>");
		fm_SessionCheck.setName("SessionCheck");
		// Placing the checkbox in column 2 lines it up under the directory field rather than under
		// the label.
		add(fm_SessionCheck, "cell 2 1");

		// ---- ImportExportText ----
		fm_ImportExportText.setText("<html><head></head><body><p>Beim Import einer Akte (nicht einer Person) wird das Aktenkonto mit einer Akte belastet.<br /></p>\n<p><br /> \nWenn Sie über einen Importschlüssel verfügen, ist der Import für das Aktenkonto neutral.</p></body></html>");
		fm_ImportExportText.setName("ImportExportText");
		// The note spans columns 1 to 3 and rows 3 to 6. The growing row 6 gives its wrapped HTML
		// paragraphs room.
		add(fm_ImportExportText, "cell 1 3 3 4");

		// ---- label3 ----
		fm_label3.setText("Letzter Schlüssel:");
		fm_label3.setName("label3");
		add(fm_label3, "cell 1 8");

		// ---- LastKeyLabel ----
		fm_LastKeyLabel.setName("LastKeyLabel");
		add(fm_LastKeyLabel, "cell 2 8 2 1");

		// ---- label4 ----
		fm_label4.setText("Importschlüssel:");
		fm_label4.setName("label4");
		add(fm_label4, "cell 1 9");

		// ---- ImportKeyEdit ----
		fm_ImportKeyEdit.setToolTipText("<html>Geben Sie hier bitte - soweit vorhanden - einen<br /> Importschlüssel ein. Ein Importschlüssel wird von<br />uns z. B. bei einer Datenmigration vergeben.</html>");
		fm_ImportKeyEdit.setName("ImportKeyEdit");
		add(fm_ImportKeyEdit, "cell 2 9 2 1");
		// //GEN-END:initComponents
	}

	// JFormDesigner - Variables declaration - DO NOT MODIFY
	// //GEN-BEGIN:variables
	JLabel fm_label2;
	JTextField fm_VerzeichnisEdit;
	JButton fm_VerzeichnisButton;
	JCheckBox fm_SessionCheck;
	JLabel fm_ImportExportText;
	JLabel fm_label3;
	JLabel fm_LastKeyLabel;
	JLabel fm_label4;
	JTextField fm_ImportKeyEdit;
	// JFormDesigner - End of variables declaration //GEN-END:variables
}
