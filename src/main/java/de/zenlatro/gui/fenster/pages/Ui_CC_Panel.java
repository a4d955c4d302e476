/*
 * Builds a one-row recipient panel: a combo choosing An, CC or BCC beside a text field that takes
 * the remaining width.
 */
package de.zenlatro.gui.fenster.pages;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JTextField;

public abstract class Ui_CC_Panel extends JPanel
{   
	public Ui_CC_Panel() {
		initComponents();
		setOpaque(false);
	}

	private void initComponents() {
		fm_CC_Combo = new JComboBox<>();
		fm_CC_Edit = new JTextField();
		CellConstraints cc = new CellConstraints();

		//======== this ========
		setOpaque(false);
		setName("Panel");
		// Column 2 is the standard label-component gap, so the components go into columns 1 and 3,
		// and only column 3 grows.
		setLayout(new FormLayout(
			"50dlu, $lcgap, default:grow",
			"default"));

		//---- CC_Combo ----
		fm_CC_Combo.setModel(new DefaultComboBoxModel<>(new String[] {
			"An",
			"CC",
			"BCC"
		}));
		// Shrinks the look-and-feel font by 2 points; the edit below shrinks by 1.
		fm_CC_Combo.setFont(fm_CC_Combo.getFont().deriveFont(fm_CC_Combo.getFont().getSize() - 2f));
		fm_CC_Combo.setName("CC_Combo");
		add(fm_CC_Combo, cc.xy(1, 1));

		//---- CC_Edit ----
		fm_CC_Edit.setFont(fm_CC_Edit.getFont().deriveFont(fm_CC_Edit.getFont().getSize() - 1f));
		fm_CC_Edit.setName("CC_Edit");
		add(fm_CC_Edit, cc.xy(3, 1));
	}

	protected JComboBox fm_CC_Combo;
	protected JTextField fm_CC_Edit;
}
