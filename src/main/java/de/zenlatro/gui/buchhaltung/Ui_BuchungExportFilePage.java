/*
 * Builds the wizard page where the user enters the target directory for a file export. It holds a
 * text field for the path, a button beside it and a status label below it. A grey note under them
 * tells the user to import the exported file into the accounting program by hand. The layout is a
 * six-column MigLayout grid, and the page is abstract, so a subclass supplies its behaviour.
 */
package de.zenlatro.gui.buchhaltung;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.zenlatro.swing.widget.base.SwingMyPage;

import java.awt.Dimension;
import java.awt.Font;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

import net.miginfocom.swing.MigLayout;

public abstract class Ui_BuchungExportFilePage extends SwingMyPage {
	JLabel fm_label2;
	JTextField fm_VerzeichnisEdit;
	JButton fm_VerzeichnisButton;
	JLabel fm_DirCheckLabel;
	JPanel fm_panel1;
	JLabel fm_ControlLabel;

	public Ui_BuchungExportFilePage() {
		initComponents();
		// This runs after initComponents because the button must already exist, and "textured" is
		// an Aqua (macOS) client property that other look-and-feels ignore.
		fm_VerzeichnisButton.putClientProperty("JButton.buttonType", "textured");
	}

	private void initComponents() {
		fm_label2 = new JLabel();
		fm_VerzeichnisEdit = new JTextField();
		fm_VerzeichnisButton = new JButton();
		fm_DirCheckLabel = new JLabel();
		fm_panel1 = new JPanel();
		fm_ControlLabel = new JLabel();
		CellConstraints cc = new CellConstraints();

		setBorder(new EmptyBorder(12, 12, 12, 12));
		setFont(new Font("SansSerif", Font.PLAIN, 12));
		setName("this");
		// The columns are an outer margin growing at weight 30, the 78apt label, a spacer of at
		// least 12, the growing edit field, the 24apt button and another margin. The rows run
		// grow, 24apt, 24apt, 54apt, 84apt, grow, so the form stays vertically centred.
		setLayout(new MigLayout("insets 0,hidemode 3", "[grow 30,fill][78apt,shrink 0,fill]0[12:n,fill]0[258apt,grow,fill]6apt[24apt,shrink 0,fill]0[grow 30,fill]", "[grow,fill]0[24apt,shrink 0,center]6apt[24apt,shrink 0,fill]0[54apt,fill]0[84apt,shrink 0,fill]0[grow,fill]"));

		fm_label2.setText("Exportverzeichnis:");
		fm_label2.setName("label2");
		// The label, edit field and button share row 1, and the status label goes under the edit
		// field in column 3, row 2.
		add(fm_label2, "cell 1 1");

		fm_VerzeichnisEdit.setToolTipText("Die zur Anschrift gehörende Straße");
		fm_VerzeichnisEdit.setName("VerzeichnisEdit");
		add(fm_VerzeichnisEdit, "cell 3 1");

		fm_VerzeichnisButton.setIcon(new ImageIcon(getClass().getResource("/icons/diskette_black16.png")));
		fm_VerzeichnisButton.setMaximumSize(new Dimension(16, 16));
		fm_VerzeichnisButton.setMinimumSize(new Dimension(16, 16));
		fm_VerzeichnisButton.setPreferredSize(new Dimension(26, 26));
		fm_VerzeichnisButton.setPressedIcon(null);
		fm_VerzeichnisButton.setName("VerzeichnisButton");
		add(fm_VerzeichnisButton, "cell 4 1");

		fm_DirCheckLabel.setText("Exportverzeichis ist gültig");
		fm_DirCheckLabel.setName("DirCheckLabel");
		add(fm_DirCheckLabel, "cell 3 2");

		fm_panel1.setName("panel1");
		// A one-column FormLayout with a minimum of 150dlu gives the HTML note a bounded width
		// inside the panel, so its text can wrap.
		fm_panel1.setLayout(new FormLayout("150dlu:grow", "default"));

		fm_ControlLabel.setText("<html><p style=\"color:#808080\">Der Export erfolgt in das angegebene Verzeichnis. Sie müssen die exportierte Datei zur weiteren Bearbeitung manuell in das gewünschte Buchhaltungsprogramm importieren.</p></html>");
		fm_ControlLabel.setName("ControlLabel");
		fm_panel1.add(fm_ControlLabel, cc.xy(1, 1));
		// "cell 1 4 4 1" puts the panel in column 1, row 4 and spans it across four columns, from
		// the label column to the button column.
		add(fm_panel1, "cell 1 4 4 1");
	}
}
