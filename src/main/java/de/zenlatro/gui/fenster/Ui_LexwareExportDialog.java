/*
 * Builds the static layout of a form for choosing an export directory. It has a label and text
 * field for the directory, a 16-pixel icon button beside them, a bold status line under the field
 * and an HTML notice at the bottom. Everything is created once, from the constructor. The class is
 * abstract and its widgets are package-private, so a subclass in the same package supplies the
 * behaviour, such as reacting to the button or changing the status text.
 */
package de.zenlatro.gui.fenster;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.zenlatro.swing.widget.base.SwingMyFramePage;

import java.awt.Dimension;
import java.awt.Font;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

public abstract class Ui_LexwareExportDialog extends SwingMyFramePage {
	private static final long serialVersionUID = 1L;
	JLabel fm_label2;
	JTextField fm_VerzeichnisEdit;
	JButton fm_VerzeichnisButton;
	JLabel fm_DirCheckLabel;
	JLabel fm_ControlLabel;

	public Ui_LexwareExportDialog() {
		initComponents();
	}

	private void initComponents() {
		fm_label2 = new JLabel();
		fm_VerzeichnisEdit = new JTextField();
		fm_VerzeichnisButton = new JButton();
		fm_DirCheckLabel = new JLabel();
		fm_ControlLabel = new JLabel();
		// One CellConstraints object serves every add call; each xy or xywh call reconfigures it,
		// and add consumes it before the next call changes it again.
		CellConstraints cc = new CellConstraints();

		//======== this ========
		setBorder(new EmptyBorder(18, 0, 18, 0));
		setFont(new Font("SansSerif", Font.PLAIN, 12));
		setName("this");

		// Column 3 holds the label, column 7 the growing field and column 9 the 18px button. The
		// row spec 2*($lgap, Zeile) expands to rows 2 to 5, so rows 3 and 5 carry content and row
		// 6 is a 50dlu empty spacer above the notice in row 7.
		setLayout(new FormLayout(
			"${ZenlatroRandFest}, $lcgap, [40dlu,default], $lcgap, [12px,pref], $lcgap, [110dlu,default]:grow, $lcgap, 18px, $lcgap, ${ZenlatroRandFest}",
			"${ZenlatroRand}, 2*($lgap, ${ZenlatroZeile}), 50dlu, ${ZenlatroZeile}, ${ZenlatroRand}"));

		//---- label2 ----
		fm_label2.setText("Exportverzeichnis:");
		fm_label2.setName("label2");
		add(fm_label2, cc.xy(3, 3));

		//---- VerzeichnisEdit ----
		fm_VerzeichnisEdit.setToolTipText("Die zur Anschrift geh\u00f6rende Stra\u00dfe");
		fm_VerzeichnisEdit.setName("VerzeichnisEdit");
		add(fm_VerzeichnisEdit, cc.xy(7, 3));

		//---- VerzeichnisButton ----
		fm_VerzeichnisButton.setIcon(new ImageIcon(getClass().getResource("/icons/diskette16.png")));
		// Minimum, preferred and maximum size are all pinned to 16x16 so the form cannot stretch
		// the button inside its 18px column.
		fm_VerzeichnisButton.setMaximumSize(new Dimension(16, 16));
		fm_VerzeichnisButton.setMinimumSize(new Dimension(16, 16));
		fm_VerzeichnisButton.setPreferredSize(new Dimension(16, 16));
		fm_VerzeichnisButton.setName("VerzeichnisButton");
		add(fm_VerzeichnisButton, cc.xy(9, 3));

		//---- DirCheckLabel ----
		fm_DirCheckLabel.setText("Exportverzeichnis ist g\u00fcltig.");
		fm_DirCheckLabel.setFont(fm_DirCheckLabel.getFont().deriveFont(fm_DirCheckLabel.getFont().getStyle() | Font.BOLD));
		fm_DirCheckLabel.setName("DirCheckLabel");
		add(fm_DirCheckLabel, cc.xywh(7, 5, 3, 1));

		//---- ControlLabel ----
		fm_ControlLabel.setText("<html>Der Export erfolgt in das angegebene Verzeichnis. Sie m\u00fcssen die exportierte Datei<br />zur weiteren Bearbeitung manuell in das gew\u00fcnschte Buchhaltungsprogramm<br />importieren.</html>");
		fm_ControlLabel.setName("ControlLabel");
		add(fm_ControlLabel, cc.xywh(3, 7, 7, 1));
	}
}
