/*
 * Builds a small page for choosing the format used when batch bookings are imported: an HTML hint
 * text, a caption with a combo box, and a cancel/accept button row under a separator. It creates
 * and places components only; filling the combo box and reacting to the buttons is left to a
 * subclass. Fields are package-private, so that code must live in the same package.
 */
package de.zenlatro.gui.buchhaltung.stapel;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.zenlatro.swing.widget.base.SwingMyFramePage;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.border.EmptyBorder;

import net.miginfocom.swing.MigLayout;

public abstract class Ui_StapelFormatDialog extends SwingMyFramePage
{
private static final long serialVersionUID = 1L;
JPanel fm_FormatPanel;
JLabel fm_label2;
JLabel fm_label1;
JComboBox fm_FormatCombo;
JPanel fm_panel1;
JSeparator fm_separator1;
JButton fm_CancelButton;
JButton fm_OkButton;

	public Ui_StapelFormatDialog()
	{
		initComponents();
		
		// Set after initComponents, when the button exists; the client property changes only the
		// button's look.
		fm_CancelButton.putClientProperty( "JButton.buttonType", "textured" );

	}

	private void initComponents()
	{
		fm_FormatPanel = new JPanel();
		fm_label2 = new JLabel();
		fm_label1 = new JLabel();
		fm_FormatCombo = new JComboBox<>();
		fm_panel1 = new JPanel();
		fm_separator1 = new JSeparator();
		fm_CancelButton = new JButton();
		fm_OkButton = new JButton();
		CellConstraints cc = new CellConstraints();

		//======== this ========
		setBorder(new EmptyBorder(18, 18, 18, 18));
		setName("this");
		// Three columns: caption, a fixed 14-unit gap, and a combo box at least 161 wide that
		// takes the extra width. Four rows: a 48apt hint, the selection row, a growing 24apt
		// spacer, and the buttons.
		setLayout(new MigLayout("insets 0,hidemode 3,gap 0 0", //NON-NLS
			"[fill][14,fill][161:n,grow,fill]", //NON-NLS
			"0[48apt,shrink 0,center]12apt[shrink 0,fill]0[24apt,grow,center]0[center]")); //NON-NLS

		//======== fm_FormatPanel ========
		{
			fm_FormatPanel.setName("FormatPanel"); //NON-NLS
			// One growing column of at least 100dlu, so the HTML text wraps to the width it is
			// given.
			fm_FormatPanel.setLayout(new FormLayout("100dlu:grow", "fill:default:grow")); //NON-NLS

			//---- fm_label2 ----
			fm_label2.setText("<html><p style=\"margin:0;font-size:0.9em; color:#666666;\">" //NON-NLS
            + "Bitte w" + (char) 228 + "hlen Sie das Format, welches "
            + "beim Import von Stapelbuchungen verwendet werden soll. </p></html>"); //NON-NLS
			fm_label2.setName("label2"); //NON-NLS
			fm_FormatPanel.add(fm_label2, cc.xy(1, 1));
		}
		// The hint spans all three columns of row 0.
		add(fm_FormatPanel, "cell 0 0 3 1"); //NON-NLS

		//---- fm_label1 ----
		fm_label1.setText("Formatauswahl:"); //NON-NLS
		fm_label1.setName("label1"); //NON-NLS
		add(fm_label1, "cell 0 1"); //NON-NLS

		//---- fm_FormatCombo ----
		fm_FormatCombo.setName("FormatCombo"); //NON-NLS
		add(fm_FormatCombo, "cell 2 1"); //NON-NLS

		//======== fm_panel1 ========
		{
			fm_panel1.setName("panel1"); //NON-NLS
			// The middle column grows, pushing cancel to the left edge and accept to the right;
			// the separator spans all three columns above them.
			fm_panel1.setLayout(new MigLayout("insets 0,hidemode 3,gap 0 0", //NON-NLS
				"0[shrink 0,fill]0[41apt,grow,fill]0[fill]0", //NON-NLS
				"3apt[12apt,shrink 0,center]3apt[shrink 0,center]0")); //NON-NLS

			//---- fm_separator1 ----
			fm_separator1.setName("separator1"); //NON-NLS
			fm_panel1.add(fm_separator1, "cell 0 0 3 1"); //NON-NLS

			//---- fm_CancelButton ----
			fm_CancelButton.setText("Abbruch"); //NON-NLS
			fm_CancelButton.setName("CancelButton"); //NON-NLS
			fm_panel1.add(fm_CancelButton, "cell 0 1"); //NON-NLS

			//---- fm_OkButton ----
			fm_OkButton.setText("" + (char) 220 + "bernehmen"); //NON-NLS
			// The text above inserts its first letter by char cast instead of a literal, so it
			// does not depend on the source file encoding.
			fm_OkButton.setName("OkButton"); //NON-NLS
			fm_panel1.add(fm_OkButton, "cell 2 1"); //NON-NLS
		}
		add(fm_panel1, "cell 0 3 3 1"); //NON-NLS
	}

}
