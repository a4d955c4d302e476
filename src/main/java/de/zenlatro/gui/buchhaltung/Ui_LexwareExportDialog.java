/*
 * Builds a fixed Swing panel for choosing an export directory: a caption, a path text field with a
 * diskette icon button beside it, a bold status message under the field, and a multi-line hint
 * text, all placed on a JGoodies FormLayout grid. The constructor only creates and places
 * components and attaches no listeners or checks. Any behavior must come from other code working
 * on the package-private fields.
 */
package de.zenlatro.gui.buchhaltung;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import java.awt.Dimension;
import java.awt.Font;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

public class Ui_LexwareExportDialog extends JPanel {
	public Ui_LexwareExportDialog() {
		initComponents();
	}

	private void initComponents() {
		// JFormDesigner - Component initialization - DO NOT MODIFY  //GEN-BEGIN:initComponents
		fm_label2 = new JLabel();
		fm_VerzeichnisEdit = new JTextField();
		fm_VerzeichnisButton = new JButton();
		fm_DirCheckLabel = new JLabel();
		fm_ControlLabel = new JLabel();
		CellConstraints cc = new CellConstraints();

		//======== this ========
		setBorder(new EmptyBorder(18, 0, 18, 0));
		setFont(new Font("SansSerif", Font.PLAIN, 12));
		setName("this");
		// Columns use 1-based FormLayout numbering: odd columns hold content and even ones are
		// $lcgap gaps. Column 7 grows with the width and column 5 stays empty as a spacer. 2*(...)
		// expands to rows 2–5, so the field sits in row 3 and the status in row 5. Row 6 is a
		// fixed 50dlu spacer and row 7 holds the hint. Rows 1 and 8 share the extra height, which
		// keeps the content vertically centered. The indices in the cc calls must follow this
		// numbering.
		setLayout(new FormLayout(
			"[12dlu,default], $lcgap, [40dlu,default], $lcgap, [12px,pref], $lcgap, [110dlu,default]:grow, $lcgap, 18px, $lcgap, [12dlu,default]",
			"fill:[3dlu,default]:grow, 2*($lgap, fill:[12dlu,default]), 50dlu, fill:[12dlu,default], fill:[3dlu,default]:grow"));

		//---- fm_label2 ----
		fm_label2.setText("Exportverzeichnis:");
		fm_label2.setName("label2");
		add(fm_label2, cc.xy(3, 3));

		//---- fm_VerzeichnisEdit ----
		fm_VerzeichnisEdit.setToolTipText("Die zur Anschrift gehörende Straße");
		fm_VerzeichnisEdit.setName("VerzeichnisEdit");
		add(fm_VerzeichnisEdit, cc.xy(7, 3));

		//---- fm_VerzeichnisButton ----
		fm_VerzeichnisButton.setIcon(new ImageIcon(getClass().getResource("/icons/diskette16.png")));
		// Pinning minimum, maximum and preferred size to 16x16 keeps the button icon-sized inside
		// the 18px column 9.
		fm_VerzeichnisButton.setMaximumSize(new Dimension(16, 16));
		fm_VerzeichnisButton.setMinimumSize(new Dimension(16, 16));
		fm_VerzeichnisButton.setPreferredSize(new Dimension(16, 16));
		fm_VerzeichnisButton.setName("VerzeichnisButton");
		add(fm_VerzeichnisButton, cc.xy(9, 3));

		//---- fm_DirCheckLabel ----
		fm_DirCheckLabel.setText("Exportverzeichnis ist gültig.");
		// OR-ing BOLD into the current style keeps any existing italic.
		fm_DirCheckLabel.setFont(fm_DirCheckLabel.getFont().deriveFont(fm_DirCheckLabel.getFont().getStyle() | Font.BOLD));
		fm_DirCheckLabel.setName("DirCheckLabel");
		// Spans columns 7–9, so a longer message can run under the button.
		add(fm_DirCheckLabel, cc.xywh(7, 5, 3, 1));

		//---- fm_ControlLabel ----
		fm_ControlLabel.setText("<html>Der Export erfolgt in das angegebene Verzeichnis. Sie müssen die exportierte Datei<br />" +
"zur weiteren Bearbeitung manuell in das gewünschte Buchhaltungsprogramm<br />" +
"importieren.</html>");
		fm_ControlLabel.setName("ControlLabel");
		// Spans columns 3–9 (width 7), from the caption column to the button column.
		add(fm_ControlLabel, cc.xywh(3, 7, 7, 1));
		// JFormDesigner - End of component initialization  //GEN-END:initComponents
	}

	// JFormDesigner - Variables declaration - DO NOT MODIFY  //GEN-BEGIN:variables
	JLabel fm_label2;
	JTextField fm_VerzeichnisEdit;
	JButton fm_VerzeichnisButton;
	JLabel fm_DirCheckLabel;
	JLabel fm_ControlLabel;
	// JFormDesigner - End of variables declaration  //GEN-END:variables
}
