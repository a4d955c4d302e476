/*
 * Lays out a form for sending a single document. The form has a hint label, a combo box with three
 * send actions, a checkbox with a gray italic note beside it, a separator, and a button bar with
 * Abbruch on the left and Weiter on the right. Each panel is a nested JGoodies FormLayout created
 * once in initComponents, and the constructor then adds a look-and-feel hint to the cancel button.
 * No listeners or models beyond the fixed combo entries are set up here; subclasses reach every
 * component through the protected fields.
 */
package de.zenlatro.gui.fenster;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.zenlatro.swing.widget.base.SwingMyFramePage;

import java.awt.Color;
import java.awt.Font;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.border.EmptyBorder;

public class Ui_SingleBeaSignaturDialog extends SwingMyFramePage {
	protected JPanel fm_panel8;
	protected JPanel fm_panel2;
	protected JLabel fm_HinweisLabel;
	protected JPanel fm_panel1;
	protected JPanel fm_MSWordPanel;
	protected JLabel fm_label3;
	protected JComboBox fm_TaskCombo;
	protected JPanel fm_panel3;
	protected JCheckBox fm_eebCheck;
	protected JLabel fm_eebGerichtHinweisLabel;
	protected JSeparator fm_separator1;
	protected JPanel fm_buttonBar;
	protected JButton fm_cancelButton;
	protected JButton fm_okButton;


	public Ui_SingleBeaSignaturDialog() {
		// The client property must be set after initComponents, because fm_cancelButton is still
		// null before that method runs. The macOS Aqua look and feel reads JButton.buttonType to
		// choose a button style, and other look and feels ignore it.
		initComponents();

		//---- cancelButton ----
		fm_cancelButton.putClientProperty( "JButton.buttonType", "textured" );
	}


	private void initComponents() {
		fm_panel8 = new JPanel();
		fm_panel2 = new JPanel();
		fm_HinweisLabel = new JLabel();
		fm_panel1 = new JPanel();
		fm_MSWordPanel = new JPanel();
		fm_label3 = new JLabel();
		fm_TaskCombo = new JComboBox();
		fm_panel3 = new JPanel();
		fm_eebCheck = new JCheckBox();
		fm_eebGerichtHinweisLabel = new JLabel();
		fm_separator1 = new JSeparator();
		fm_buttonBar = new JPanel();
		fm_cancelButton = new JButton();
		fm_okButton = new JButton();
		// One CellConstraints object is reused for every add, and FormLayout copies the values on
		// each call.
		CellConstraints cc = new CellConstraints();


		//======== this ========
		setName("this");
		// A single cell grows in both directions and fills vertically, so panel8 stretches to the
		// full size of the page.
		setLayout(new FormLayout(
				"default:grow",
				"fill:default:grow"));

		//======== panel8 ========
		{
			fm_panel8.setBorder(null);
			fm_panel8.setName("panel8");
			// Rows: 1 is a 6dlu margin, 2 is the hint area (at least 60dlu, taking all spare
			// height), 3 is 6dlu, 4 is the action panel, 5 is a 12dlu gap, 6 is the 9dlu separator
			// row, 7 is the button bar (at least 32dlu), and 8 is a 3dlu bottom margin. The middle
			// column is the only one that grows, so despite its weight of 0.5 it receives all the
			// spare width.
			fm_panel8.setLayout(new FormLayout(
					"9dlu, [210dlu,default]:grow(0.5), 9dlu",
					"6dlu, fill:[60dlu,default]:grow, 6dlu, default, 12dlu, 9dlu, [32dlu,default], 3dlu"));

			//======== panel2 ========
			{
				fm_panel2.setName("panel2");
				// top alignment keeps the hint text at the top of its cell as panel8's row 2 grows
				// taller.
				fm_panel2.setLayout(new FormLayout(
						"100dlu:grow",
						"top:[60dlu,default]:grow"));

				//---- HinweisLabel ----
				fm_HinweisLabel.setText("<html>Bei dem Dokument %s handelt es sich nicht um ein \t</html>");
				// This class leaves the %s in the label text as literal text and never formats it.
				fm_HinweisLabel.setName("HinweisLabel");
				fm_panel2.add(fm_HinweisLabel, cc.xy(1, 1));
			}
			fm_panel8.add(fm_panel2, cc.xy(2, 2));

			//======== panel1 ========
			{
				fm_panel1.setName("panel1");
				fm_panel1.setLayout(new FormLayout(
						"200dlu:grow",
						"default"));

				//======== MSWordPanel ========
				{
					fm_MSWordPanel.setName("MSWordPanel");
					// The label column is a fixed 50dlu and the combo column is at least 75dlu and
					// grows. panel3 goes to column 3 of row 3, so the checkbox lines up under the
					// combo box rather than under the label.
					fm_MSWordPanel.setLayout(new FormLayout(
							"50dlu, $lcgap, [75dlu,default]:grow",
							"default, 6dlu, default"));

					//---- label3 ----
					fm_label3.setText("Aktion:");
					fm_label3.setName("label3");
					fm_MSWordPanel.add(fm_label3, cc.xy(1, 1));

					//---- TaskCombo ----
					fm_TaskCombo.setModel(new DefaultComboBoxModel(new String[] {
							"Original senden (ohne Signatur)",
							"Pdf wandeln und senden (ohne Signatur)",
							"Pdf wandeln, signieren und senden"
					}));
					// The entries have indices 0 to 2 in the order listed, so any code that reads
					// the selected index relies on this order.
					fm_TaskCombo.setName("TaskCombo");
					fm_MSWordPanel.add(fm_TaskCombo, cc.xy(3, 1));

					//======== panel3 ========
					{
						fm_panel3.setName("panel3");
						fm_panel3.setLayout(new FormLayout(
								"default, 1dlu, default",
								"default"));

						//---- eebCheck ----
						fm_eebCheck.setText("eEB anfordern ");
						fm_eebCheck.setName("eebCheck");
						fm_panel3.add(fm_eebCheck, cc.xy(1, 1));

						//---- eebGerichtHinweisLabel ----
						fm_eebGerichtHinweisLabel.setText("(unzulässig bei Gerichten)");
						// Deriving from the label's current font keeps its family and size, and
						// OR-ing its style with ITALIC adds italics without dropping a bold that
						// is already set.
						fm_eebGerichtHinweisLabel.setFont(fm_eebGerichtHinweisLabel.getFont().deriveFont(fm_eebGerichtHinweisLabel.getFont().getStyle() | Font.ITALIC));
						fm_eebGerichtHinweisLabel.setForeground(Color.lightGray);
						fm_eebGerichtHinweisLabel.setName("eebGerichtHinweisLabel");
						fm_panel3.add(fm_eebGerichtHinweisLabel, cc.xy(3, 1));
					}
					fm_MSWordPanel.add(fm_panel3, cc.xy(3, 3));
				}
				fm_panel1.add(fm_MSWordPanel, cc.xy(1, 1));
			}
			fm_panel8.add(fm_panel1, cc.xy(2, 4));

			//---- separator1 ----
			fm_separator1.setName("separator1");
			fm_panel8.add(fm_separator1, cc.xy(2, 6));

			//======== buttonBar ========
			{
				fm_buttonBar.setBorder(new EmptyBorder(5, 5, 5, 5));
				fm_buttonBar.setName("buttonBar");
				// The $button columns give each button JGoodies' standard minimum button width,
				// and $glue absorbs all spare width. That keeps Abbruch at the left edge and
				// Weiter at the right for any dialog width.
				fm_buttonBar.setLayout(new FormLayout(
						"3dlu, $button, $glue, $button, 3dlu",
						"pref"));

				//---- cancelButton ----
				fm_cancelButton.setText("Abbruch");
				fm_cancelButton.setName("cancelButton");
				fm_buttonBar.add(fm_cancelButton, cc.xy(2, 1));

				//---- okButton ----
				fm_okButton.setText("Weiter");
				fm_okButton.setName("okButton");
				fm_buttonBar.add(fm_okButton, cc.xy(4, 1));
			}
			fm_panel8.add(fm_buttonBar, cc.xy(2, 7));
		}
		// cc.xy(1, 1) is the only cell of the page layout defined above.
		add(fm_panel8, cc.xy(1, 1));
	}

}
