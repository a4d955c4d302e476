/*
 * Builds a settings panel for a participation: a combo box for its kind, a centered hint, seven
 * check boxes choosing which subject lines to carry over, and cancel and confirm buttons. The
 * constructor lays out each component once. Nothing here adds listeners, fills the combo box or
 * reads the check boxes, so code using the protected fields does all of that. A bordered dialog
 * pane holds a form grid in its center and the button bar on its south edge.
 */
package de.zenlatro.gui.fenster;

import com.jgoodies.forms.factories.Borders;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class Ui_UnterbeteiligungConfigDialog extends JPanel {
	protected JPanel fm_dialogPane;
	protected JPanel fm_contentPanel;
	protected JLabel fm_label1;
	/**
	 * Declared as a raw JComboBox, so items of any type can be added, and getSelectedItem returns
	 * a plain Object.
	 */
	protected JComboBox fm_comboBox1;
	protected JPanel fm_panel1;
	protected JLabel fm_TitelLabel;
	protected JCheckBox fm_checkBox1;
	protected JCheckBox fm_checkBox2;
	protected JCheckBox fm_checkBox3;
	/**
	 * checkBox5 is placed in row 12, above checkBox4 in row 14, so the field numbers do not follow
	 * the on-screen order.
	 */
	protected JCheckBox fm_checkBox5;
	protected JCheckBox fm_checkBox4;
	protected JCheckBox fm_checkBox6;
	protected JCheckBox fm_checkBox7;
	protected JPanel fm_buttonBar;
	protected JButton fm_cancelButton;
	protected JButton fm_okButton;

	public Ui_UnterbeteiligungConfigDialog() {
		// Every field stays null until this call returns, so a subclass can touch them only after
		// super() has completed.
		initComponents();
	}

	private void initComponents() {
		// JFormDesigner - Component initialization - DO NOT MODIFY  //GEN-BEGIN:initComponents
		fm_dialogPane = new JPanel();
		fm_contentPanel = new JPanel();
		fm_label1 = new JLabel();
		fm_comboBox1 = new JComboBox<>();
		fm_panel1 = new JPanel();
		fm_TitelLabel = new JLabel();
		fm_checkBox1 = new JCheckBox();
		fm_checkBox2 = new JCheckBox();
		fm_checkBox3 = new JCheckBox();
		fm_checkBox5 = new JCheckBox();
		fm_checkBox4 = new JCheckBox();
		fm_checkBox6 = new JCheckBox();
		fm_checkBox7 = new JCheckBox();
		fm_buttonBar = new JPanel();
		fm_cancelButton = new JButton();
		fm_okButton = new JButton();
		CellConstraints cc = new CellConstraints();

		//======== this ========
		setName("this");
		setLayout(new BorderLayout());

		//======== dialogPane ========
		{
			fm_dialogPane.setBorder(Borders.DIALOG_BORDER);
			fm_dialogPane.setName("dialogPane");
			fm_dialogPane.setLayout(new BorderLayout());

			//======== contentPanel ========
			{
				fm_contentPanel.setName("contentPanel");
				// The rows count out to 19: row 1 holds the combo line, row 3 the hint and row 6
				// the first check box. The repeated group adds default rows 8, 10, 12, 14 and 16
				// with gaps between them, then come row 18 and a closing 9dlu row. Each check box
				// therefore sits on an even row from 6 to 18, and another box needs this spec
				// extended. Column 1 is a fixed 12dlu indent, and column 3 takes twice column 2's
				// share of extra width.
				fm_contentPanel.setLayout(new FormLayout(
					"12dlu, [60dlu,default]:grow(0.5), [90dlu,default]:grow",
					"default, 9dlu, [18dlu,default], $ugap, $lgap, default, $rgap, 5*(default, $lgap), default, 9dlu"));

				//---- label1 ----
				fm_label1.setText("Art der Beteiligung:");
				fm_label1.setName("label1");
				// Spans columns 1–2 so the label starts at the left edge instead of after the
				// indent.
				fm_contentPanel.add(fm_label1, cc.xywh(1, 1, 2, 1));

				//---- comboBox1 ----
				fm_comboBox1.setName("comboBox1");
				fm_contentPanel.add(fm_comboBox1, cc.xy(3, 1));

				//======== panel1 ========
				{
					fm_panel1.setName("panel1");
					fm_panel1.setLayout(new FormLayout(
						"120dlu:grow",
						"default"));

					//---- TitelLabel ----
					fm_TitelLabel.setText("<html><p style=\"font-size:0.95em;\">Bitte entscheiden Sie, welche Betreffzeilen automatisch übernommen werden sollen.</p></html>");
					fm_TitelLabel.setHorizontalAlignment(SwingConstants.CENTER);
					fm_TitelLabel.setForeground(new Color(44, 88, 120));
					fm_TitelLabel.setName("TitelLabel");
					fm_panel1.add(fm_TitelLabel, cc.xy(1, 1));
				}
				// Spans all three columns, and row 3 stays at least 18dlu tall even when the label
				// is shorter.
				fm_contentPanel.add(fm_panel1, cc.xywh(1, 3, 3, 1));

				//---- checkBox1 ----
				fm_checkBox1.setText("In Sachen");
				fm_checkBox1.setName("checkBox1");
				fm_contentPanel.add(fm_checkBox1, cc.xy(2, 6));

				//---- checkBox2 ----
				fm_checkBox2.setText("Ihr Zeichen");
				fm_checkBox2.setName("checkBox2");
				fm_contentPanel.add(fm_checkBox2, cc.xy(2, 8));

				//---- checkBox3 ----
				fm_checkBox3.setText("Schadensnummer");
				fm_checkBox3.setName("checkBox3");
				fm_contentPanel.add(fm_checkBox3, cc.xy(2, 10));

				//---- checkBox5 ----
				fm_checkBox5.setText("Versicherungsnummer");
				fm_checkBox5.setName("checkBox5");
				// From here on the boxes span columns 2–3 so their longer labels can use the wider
				// right column; the first three occupy column 2 only.
				fm_contentPanel.add(fm_checkBox5, cc.xywh(2, 12, 2, 1));

				//---- checkBox4 ----
				fm_checkBox4.setText("Vertragsnummer");
				fm_checkBox4.setName("checkBox4");
				fm_contentPanel.add(fm_checkBox4, cc.xywh(2, 14, 2, 1));

				//---- checkBox6 ----
				fm_checkBox6.setText("Erste eigene Betreffzeile");
				fm_checkBox6.setName("checkBox6");
				fm_contentPanel.add(fm_checkBox6, cc.xywh(2, 16, 2, 1));

				//---- checkBox7 ----
				fm_checkBox7.setText("Zweite eigene Betreffzeile");
				fm_checkBox7.setName("checkBox7");
				fm_contentPanel.add(fm_checkBox7, cc.xywh(2, 18, 2, 1));
			}
			fm_dialogPane.add(fm_contentPanel, BorderLayout.CENTER);

			//======== buttonBar ========
			{
				fm_buttonBar.setBorder(Borders.BUTTON_BAR_GAP_BORDER);
				fm_buttonBar.setName("buttonBar");
				// The growing column 2 pushes cancel to the left edge and confirm to the right
				// edge; cancel is at least 50dlu wide.
				fm_buttonBar.setLayout(new FormLayout(
					"[50dlu,pref], default:grow, 9dlu, default",
					"pref"));

				//---- cancelButton ----
				fm_cancelButton.setText("Abbruch");
				fm_cancelButton.setName("cancelButton");
				fm_buttonBar.add(fm_cancelButton, cc.xy(1, 1));

				//---- okButton ----
				fm_okButton.setText("Übernehmen");
				fm_okButton.setName("okButton");
				fm_buttonBar.add(fm_okButton, cc.xy(4, 1));
			}
			fm_dialogPane.add(fm_buttonBar, BorderLayout.SOUTH);
		}
		add(fm_dialogPane, BorderLayout.CENTER);
		// JFormDesigner - End of component initialization  //GEN-END:initComponents
	}
}
