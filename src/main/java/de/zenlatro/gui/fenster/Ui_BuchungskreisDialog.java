/*
 * Builds the content of a booking-circle selection page: a year combo box on top, a table below,
 * and OK and Abbruch buttons at the bottom. The BorderLayout puts the content panel in the center
 * and the button panel in the south. This lets the table area take extra height while the buttons
 * keep their preferred height. The combo box and table get no data here, and nothing reacts to the
 * buttons. That is left to code using the package-private fields.
 */
package de.zenlatro.gui.fenster;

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

public abstract class Ui_BuchungskreisDialog extends SwingMyFramePage {

	private static final long serialVersionUID = 1L;
	JPanel fm_ContentPanel;
	JLabel fm_label1;
	JComboBox fm_JahrCombo;
	JScrollPane fm_scrollPane1;
	JTable fm_BuchungskreisView;
	JPanel fm_ButtonPanel;
	JButton fm_OkButton;
	JButton fm_CancelButton;

	public Ui_BuchungskreisDialog() {
		initComponents();
	}

	private void initComponents() {
		fm_ContentPanel = new JPanel();
		fm_label1 = new JLabel();
		fm_JahrCombo = new JComboBox<>();
		fm_scrollPane1 = new JScrollPane();
		fm_BuchungskreisView = new JTable();
		fm_ButtonPanel = new JPanel();
		fm_OkButton = new JButton();
		fm_CancelButton = new JButton();

		//======== this ========
		setName("this"); //$NON-NLS-1$
		setLayout(new BorderLayout());

		//======== ContentPanel ========
		{
			fm_ContentPanel.setBorder(BorderFactory.createEmptyBorder());
			fm_ContentPanel.setOpaque(true);
			fm_ContentPanel.setFocusable(false);
			fm_ContentPanel.setName("ContentPanel"); //$NON-NLS-1$
			// gap 0 0 removes MigLayout's default gaps, so only the explicit 12apt and 6apt
			// spacings apply. The label column is fixed at 161apt. The combo column has a 230apt
			// minimum and 250apt preferred width and can grow but not shrink.
			fm_ContentPanel.setLayout(new MigLayout("insets 0,hidemode 3,gap 0 0", //$NON-NLS-1$
					"12apt[161apt:161apt,shrink 0,fill]6apt[230apt:250apt,grow,shrink 0,fill]12apt", //$NON-NLS-1$
					"12apt[shrink 0,fill]12apt[200apt:300apt,grow,fill]6apt")); //$NON-NLS-1$

			//---- label1 ----
			fm_label1.setText("Buchungsjahr:"); //$NON-NLS-1$
			fm_label1.setName("label1"); //$NON-NLS-1$
			fm_ContentPanel.add(fm_label1, "cell 0 0");

			//---- JahrCombo ----
			fm_JahrCombo.setToolTipText("<html>Wählen Sie den Buchungskreis.<br />Üblicherweise ist für jeden Standort<br />nur ein Buchungskreis vorgesehen.</html>"); //$NON-NLS-1$
			fm_JahrCombo.setName("JahrCombo"); //$NON-NLS-1$
			fm_ContentPanel.add(fm_JahrCombo, "cell 1 0");

			//======== scrollPane1 ========
			{
				// The scroll pane and the table's viewport both ask for 303 by 250 pixels, while
				// the 200apt to 300apt row still bounds the height the layout hands out.
				fm_scrollPane1.setPreferredSize(new Dimension(303, 250));
				fm_scrollPane1.setOpaque(false);
				fm_scrollPane1.setName("scrollPane1"); //$NON-NLS-1$

				//---- BuchungskreisView ----
				fm_BuchungskreisView.setPreferredScrollableViewportSize(new Dimension(303, 250));
				fm_BuchungskreisView.setName("BuchungskreisView"); //$NON-NLS-1$
				fm_scrollPane1.setViewportView(fm_BuchungskreisView);
			}
			fm_ContentPanel.add(fm_scrollPane1, "cell 0 1 2 1");
		}
		add(fm_ContentPanel, BorderLayout.CENTER);

		//======== ButtonPanel ========
		{
			fm_ButtonPanel.setName("ButtonPanel"); //$NON-NLS-1$
			// The empty middle column grows, so it pushes OK to the left edge and Abbruch to the
			// right edge.
			fm_ButtonPanel.setLayout(new MigLayout("insets 0,hidemode 3", //$NON-NLS-1$
					"12apt[100apt,shrink 0,fill]0[grow,fill]0[shrink 0,fill]12apt", //$NON-NLS-1$
					"6apt[shrink 0,fill]12apt")); //$NON-NLS-1$

			//---- OkButton ----
			fm_OkButton.setText("OK"); //$NON-NLS-1$
			fm_OkButton.setToolTipText("<html>Öffnet das Buchungsmodul mit<br />dem ausgewählten Buchungskreis.</html>"); //$NON-NLS-1$
			fm_OkButton.setName("OkButton"); //$NON-NLS-1$
			fm_ButtonPanel.add(fm_OkButton, "cell 0 0");

			//---- CancelButton ----
			fm_CancelButton.setText("Abbruch"); //$NON-NLS-1$
			fm_CancelButton.setToolTipText("<html>Bricht diesen Dialog ab.<br />Es wird kein (neuer)<br />Buchungskreis ausgewählt.</html>"); //$NON-NLS-1$
			fm_CancelButton.setName("CancelButton"); //$NON-NLS-1$
			fm_ButtonPanel.add(fm_CancelButton, "cell 2 0");
		}
		add(fm_ButtonPanel, BorderLayout.SOUTH);
	}
}
