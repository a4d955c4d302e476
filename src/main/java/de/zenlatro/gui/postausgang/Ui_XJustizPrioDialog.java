/*
 * Lays out a priority dialog: an explanatory text across both columns, a label and combo box for
 * the priority, a description area under the combo, a separator, and a button row with cancel on
 * the left and accept on the right. The fields are public so a subclass can fill the combo and
 * react to the buttons. The constructor relies on initComponents running first, because the cancel
 * button is null before that.
 */
package de.zenlatro.gui.postausgang;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.zenlatro.swing.widget.base.SwingMyFramePage;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;

import net.miginfocom.swing.MigLayout;

/**
 * @noinspection ALL
 */
public class Ui_XJustizPrioDialog extends SwingMyFramePage
{
	/**
	 * Applies the macOS Aqua "textured" button style to the cancel button only; other
	 * look-and-feels ignore it.
	 */
	public Ui_XJustizPrioDialog() {
		initComponents();

		fm_CancelButton.putClientProperty( "JButton.buttonType", "textured" );
	}

	public JPanel fm_panel1;
	public JLabel fm_label2;
	public JLabel fm_label1;
	public JComboBox fm_PrioCombo;
	public JPanel fm_panel3;
	public JLabel fm_PrioLabel;
	public JSeparator fm_separator1;
	public JPanel fm_panel2;
	public JButton fm_CancelButton;
	public JButton fm_OkButton;

	private void initComponents() {
		// JFormDesigner - Component initialization - DO NOT MODIFY //GEN-BEGIN:initComponents
		fm_panel1 = new JPanel();
		fm_label2 = new JLabel();
		fm_label1 = new JLabel();
		fm_PrioCombo = new JComboBox<>();
		fm_panel3 = new JPanel();
		fm_PrioLabel = new JLabel();
		fm_separator1 = new JSeparator();
		fm_panel2 = new JPanel();
		fm_CancelButton = new JButton();
		fm_OkButton = new JButton();

		// One CellConstraints instance is shared by both FormLayout panels; cc.xy(1, 1) puts each
		// label into the single cell of its panel.
		CellConstraints cc = new CellConstraints();

		//======== this ========
		setName("this");
		// Two columns: labels at a fixed 120apt and content at 300apt that grows. The third row
		// (60apt, grows, top-aligned) holds the description, so any extra height goes there.
		setLayout(new MigLayout(
			"hidemode 3",
			// columns
			"12apt[120apt,shrink 0,fill]9apt[300apt,grow,shrink 0,fill]12apt",
			// rows
			"12apt[60apt,shrink 0,fill]3apt[shrink 0]3apt[60apt,grow,shrink 0,top]3apt[12apt,shrink 0]3apt[shrink 0]12apt"));

		//======== fm_panel1 ========
		{
			fm_panel1.setName("panel1");
			// A single growing column with a 50dlu minimum and one filling row let the wrapped
			// HTML text take the panel's full width.
			fm_panel1.setLayout(new FormLayout(
				"50dlu:grow",
				"fill:default:grow"));

			//---- fm_label2 ----
			fm_label2.setText("<html><p style='color:gray;margin:0'>Bitte entscheiden Sie, ob und mit welcher Sendungspriorität die Nachricht versendet werden soll. Diese Einstellung ist nur für Sendungen an Gerichte zulässig.</p></html>");
			fm_label2.setName("label2");
			fm_panel1.add(fm_label2, cc.xy(1, 1));
		}
		// Spans both columns of the first row.
		add(fm_panel1, "cell 0 0 2 1");

		//---- fm_label1 ----
		fm_label1.setText("Sendungspriorität:");
		fm_label1.setName("label1");
		add(fm_label1, "cell 0 1");

		//---- fm_PrioCombo ----
		fm_PrioCombo.setModel(new DefaultComboBoxModel<>(new String[]
		{
			"Keine Priotität",
			"Eilt",
			"Gerichtlicher Bereitschaftsdienst Unterbringungs-/ bla bla bla bla bla bla"
		}));
		fm_PrioCombo.setName("PrioCombo");
		add(fm_PrioCombo, "cell 1 1");

		//======== fm_panel3 ========
		{
			fm_panel3.setName("panel3");
			fm_panel3.setLayout(new FormLayout(
				"50dlu:grow",
				"fill:default"));

			//---- fm_PrioLabel ----
			fm_PrioLabel.setText("<html><p style='color:gray;margin:0;'>%s</p></html>");
			// XJustizPrioDialog reads this text as a format string and substitutes the description
			// of the selected code for the %s.
			fm_PrioLabel.setName("PrioLabel");
			fm_panel3.add(fm_PrioLabel, cc.xy(1, 1));
		}
		add(fm_panel3, "cell 1 2");

		//---- fm_separator1 ----
		fm_separator1.setName("separator1");
		add(fm_separator1, "cell 0 3 2 1");

		//======== fm_panel2 ========
		{
			fm_panel2.setName("panel2");
			// The middle column grows, pushing the cancel button to the left edge and the accept
			// button to the right.
			fm_panel2.setLayout(new MigLayout(
				"hidemode 3",
				// columns
				"0[shrink 0,fill]0[grow,fill]0[fill]0",
				// rows
				"0[shrink 0]0"));

			//---- fm_CancelButton ----
			fm_CancelButton.setText("Abbruch");
			fm_CancelButton.setName("CancelButton");
			fm_panel2.add(fm_CancelButton, "cell 0 0");

			//---- fm_OkButton ----
			fm_OkButton.setText("Übernehmen");
			fm_OkButton.setName("OkButton");
			fm_panel2.add(fm_OkButton, "cell 2 0");
		}
		// Spans both columns of the last row.
		add(fm_panel2, "cell 0 4 2 1");
		// JFormDesigner - End of component initialization  //GEN-END:initComponents
	}
}
