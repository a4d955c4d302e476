/*
 * Builds a page with a year combo above a table, using MigLayout, plus a bottom bar with Cancel on
 * the left and OK on the right. The constructor first creates all widgets and then makes OK the
 * root pane's default button, so pressing Enter activates it.
 */
package de.zenlatro.gui.buchhaltung;

import de.zenlatro.swing.widget.base.SwingMyFramePage;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

import net.miginfocom.swing.MigLayout;

public class Ui_BuchungskreisDialog extends SwingMyFramePage {

	/**
	 * A fixed serial version keeps serialized instances readable after recompiling, as long as the
	 * fields stay compatible.
	 */
	private static final long serialVersionUID = 1L;

	public Ui_BuchungskreisDialog() {
		initComponents();
		// Runs after initComponents because fm_OkButton is null until then.
		getRootPane().setDefaultButton(fm_OkButton);
	}

	private void initComponents() {
		// JFormDesigner - Component initialization - DO NOT MODIFY //GEN-BEGIN:initComponents
		fm_ContentPanel = new JPanel();
		fm_label1 = new JLabel();
		fm_JahrCombo = new JComboBox();
		fm_scrollPane1 = new JScrollPane();
		fm_BuchungskreisView = new JTable();
		fm_ButtonPanel = new JPanel();
		fm_CancelButton = new JButton();
		fm_OkButton = new JButton();

		//======== this ========
		this.setMinimumSize(new Dimension(303, 400));
		this.setName("this");
		this.setLayout(new BorderLayout());

		//======== fm_ContentPanel ========
		{
			fm_ContentPanel.setBorder(BorderFactory.createEmptyBorder());
			fm_ContentPanel.setOpaque(true);
			// The panel itself never takes keyboard focus; Tab moves on to its children.
			fm_ContentPanel.setFocusable(false);
			fm_ContentPanel.setMinimumSize(new Dimension(303, 250));
			fm_ContentPanel.setName("ContentPanel");
			// gap 0 0 drops MigLayout's default gaps, so only the explicit apt gaps apply, and
			// hidemode 3 frees the space of hidden components. Column 0 has a 161apt minimum and
			// never shrinks; column 1 has a 400apt minimum and takes all extra width. Row 1, for
			// the table, has a 100apt minimum and 300apt preferred height and grows.
			fm_ContentPanel.setLayout(new MigLayout("insets 0,hidemode 3,gap 0 0", "12apt[161apt:n,shrink 0,fill]6apt[400apt:n,grow,fill]12apt",
					"6apt[shrink 0,fill]6apt[100apt:300apt,grow,fill]0"));

			//---- fm_label1 ----
			fm_label1.setText("Buchungsjahr:");
			fm_label1.setName("label1");
			fm_ContentPanel.add(fm_label1, "cell 0 0");

			//---- fm_JahrCombo ----
			fm_JahrCombo.setToolTipText("<html>W\u00e4hlen Sie den Buchungskreis.<br />\u00dcblicherweise ist f\u00fcr jeden Standort<br />nur ein Buchungskreis vorgesehen.</html>");
			fm_JahrCombo.setName("JahrCombo");
			fm_ContentPanel.add(fm_JahrCombo, "cell 1 0");

			//======== fm_scrollPane1 ========
			{
				fm_scrollPane1.setOpaque(false);
				fm_scrollPane1.setName("scrollPane1");

				//---- fm_BuchungskreisView ----
				fm_BuchungskreisView.setName("BuchungskreisView");
				fm_scrollPane1.setViewportView(fm_BuchungskreisView);
			}
			// cell 0 1 2 1 spans both columns, so the table runs under the label and the combo.
			fm_ContentPanel.add(fm_scrollPane1, "cell 0 1 2 1");
		}
		this.add(fm_ContentPanel, BorderLayout.CENTER);

		//======== fm_ButtonPanel ========
		{
			fm_ButtonPanel.setName("ButtonPanel");
			// The empty growing middle column pushes OK to the right edge while Cancel stays left;
			// each button is at least 100apt wide and never shrinks.
			fm_ButtonPanel.setLayout(new MigLayout("insets 0,hidemode 3", "12apt[100apt:n,shrink 0,fill][grow,fill][100apt:n,shrink 0,fill]12apt", "6apt[shrink 0,fill]12apt"));

			//---- fm_CancelButton ----
			fm_CancelButton.setText("Abbruch");
			fm_CancelButton.setToolTipText("<html>Bricht diesen Dialog ab.<br />Es wird kein (neuer)<br />Buchungskreis ausgew\u00e4hlt.</html>");
			fm_CancelButton.setName("CancelButton");
			fm_ButtonPanel.add(fm_CancelButton, "cell 0 0");

			//---- fm_OkButton ----
			fm_OkButton.setText("OK");
			fm_OkButton.setToolTipText("<html>\u00d6ffnet das Buchungsmodul mit<br />dem ausgew\u00e4hlten Buchungskreis.</html>");
			fm_OkButton.setName("OkButton");
			fm_ButtonPanel.add(fm_OkButton, "cell 2 0");
		}
		this.add(fm_ButtonPanel, BorderLayout.SOUTH);
		// JFormDesigner - End of component initialization //GEN-END:initComponents
	}

	// JFormDesigner - Variables declaration - DO NOT MODIFY //GEN-BEGIN:variables
	JPanel fm_ContentPanel;
	JLabel fm_label1;
	JComboBox fm_JahrCombo;
	JScrollPane fm_scrollPane1;
	JTable fm_BuchungskreisView;
	JPanel fm_ButtonPanel;
	JButton fm_CancelButton;
	JButton fm_OkButton;
	// JFormDesigner - End of variables declaration //GEN-END:variables
}
