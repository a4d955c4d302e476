/*
 * Lays out an abstract page for entering a user name and password. A hint label sits on top, a
 * text field and a password field below it, and a separator above cancel and confirm buttons at
 * the bottom. The fields have package access, so a subclass in this package sets the hint, reads
 * the entries and wires the buttons. The constructor builds the layout and then styles the cancel
 * button.
 */
package de.zenlatro.gui.fenster;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.zenlatro.swing.widget.base.SwingMyFramePage;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JSeparator;
import javax.swing.JTextField;

public abstract class Ui_UserAndPasswortEingabeDialog extends SwingMyFramePage {
	JPanel fm_ContentPanel;
	JPanel fm_panel1;
	JLabel fm_HinweisLabel;
	JLabel fm_EingabeLabel;
	JTextField fm_UserEdit;
	JLabel fm_label1;
	/**
	 * getPassword on this field returns the entry as a char array, not a String.
	 */
	JPasswordField fm_PasswordEdit;
	JPanel fm_ButtonPanel;
	JSeparator fm_separator1;
	JButton fm_CancelButton;
	JButton fm_OkButton;

	public Ui_UserAndPasswortEingabeDialog() {
		initComponents();
        // Must run after initComponents, which creates the button; the macOS Aqua look and feel
        // reads this property.
        fm_CancelButton.putClientProperty( "JButton.buttonType", "textured");

    }

	private void initComponents() {
		// JFormDesigner - Component initialization - DO NOT MODIFY  //GEN-BEGIN:initComponents
		fm_ContentPanel = new JPanel();
		fm_panel1 = new JPanel();
		fm_HinweisLabel = new JLabel();
		fm_EingabeLabel = new JLabel();
		fm_UserEdit = new JTextField();
		fm_label1 = new JLabel();
		fm_PasswordEdit = new JPasswordField();
		fm_ButtonPanel = new JPanel();
		fm_separator1 = new JSeparator();
		fm_CancelButton = new JButton();
		fm_OkButton = new JButton();
		CellConstraints cc = new CellConstraints();

		//======== this ========
		setName("this");
		setLayout(new BorderLayout());

		//======== ContentPanel ========
		{
			fm_ContentPanel.setBorder(BorderFactory.createEmptyBorder());
			fm_ContentPanel.setOpaque(true);
			// Keeps the panel itself from taking keyboard focus, leaving focus to the fields it
			// contains.
			fm_ContentPanel.setFocusable(false);
			fm_ContentPanel.setName("ContentPanel");
			// Rows 2 and 6 both fill and grow, so they split any extra height around the entry
			// rows 4 and 5, which stay fixed at 20dlu and 22dlu. Column 3 holds the two fields and
			// takes all extra width.
			fm_ContentPanel.setLayout(new FormLayout(
				"9dlu, [50dlu,pref], [60dlu,pref]:grow, 9dlu",
				"2dlu, fill:[18dlu,default]:grow, 3dlu, 20dlu, 22dlu, fill:[12dlu,default]:grow"));

			//======== panel1 ========
			{
				fm_panel1.setName("panel1");
				fm_panel1.setLayout(new FormLayout(
					"80dlu:grow",
					"pref:grow"));

				//---- HinweisLabel ----
				fm_HinweisLabel.setText("BItte bla ..");
				fm_HinweisLabel.setName("HinweisLabel");
				fm_panel1.add(fm_HinweisLabel, cc.xy(1, 1));
			}
			// The hint spans both the label column and the field column, and its nested
			// single-cell panel lets the label fill that width.
			fm_ContentPanel.add(fm_panel1, cc.xywh(2, 2, 2, 1));

			//---- EingabeLabel ----
			fm_EingabeLabel.setText("Anwender:");
			fm_EingabeLabel.setName("EingabeLabel");
			fm_ContentPanel.add(fm_EingabeLabel, cc.xy(2, 4));

			//---- UserEdit ----
			fm_UserEdit.setName("UserEdit");
			fm_ContentPanel.add(fm_UserEdit, cc.xy(3, 4));

			//---- label1 ----
			fm_label1.setText("Passwort:");
			fm_label1.setName("label1");
			fm_ContentPanel.add(fm_label1, cc.xy(2, 5));

			//---- PasswordEdit ----
			fm_PasswordEdit.setName("PasswordEdit");
			fm_ContentPanel.add(fm_PasswordEdit, cc.xy(3, 5));
		}
		add(fm_ContentPanel, BorderLayout.CENTER);

		//======== ButtonPanel ========
		{
			fm_ButtonPanel.setName("ButtonPanel");
			// Column 4 is an empty spacer with five times column 2's grow weight, so extra width
			// mostly widens the gap between cancel in column 2 and confirm in column 6. The
			// separator spans columns 2–6 in row 1, and the buttons sit in row 3.
			fm_ButtonPanel.setLayout(new FormLayout(
				"12dlu, default:grow(0.1), $lcgap, [50dlu,pref]:grow(0.5), $lcgap, default, 12dlu",
				"[12dlu,default], fill:8px, fill:[12dlu,default], 0dlu, fill:8px"));

			//---- separator1 ----
			fm_separator1.setName("separator1");
			fm_ButtonPanel.add(fm_separator1, cc.xywh(2, 1, 5, 1));

			//---- CancelButton ----
			fm_CancelButton.setText("Abbruch");
			fm_CancelButton.setName("CancelButton");
			fm_ButtonPanel.add(fm_CancelButton, cc.xy(2, 3));

			//---- OkButton ----
			fm_OkButton.setText("Bestätigen");
			// The HTML break tags split the tooltip into three lines.
			fm_OkButton.setToolTipText("<html>Schließt diesen Dialog<br />und übernimmt die<br />Änderungen.</html>");
			fm_OkButton.setName("OkButton");
			fm_ButtonPanel.add(fm_OkButton, cc.xy(6, 3));
		}
		add(fm_ButtonPanel, BorderLayout.SOUTH);
		// JFormDesigner - End of component initialization  //GEN-END:initComponents
	}
}
