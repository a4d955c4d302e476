/*
 * Lays out an abstract Swing page for managing export settings used to convert records to PDF. An
 * HTML hint label runs across the top, a two-column table in a scroll pane sits on the left, and a
 * column of new, edit and delete buttons sits on the right. The constructor calls initComponents
 * before touching the buttons, because the fields are only assigned there. Subclasses in this
 * package reach the components through the package-visible fields.
 */
package de.zenlatro.gui.fenster.property;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ScrollPaneConstants;
import javax.swing.table.DefaultTableModel;

import net.miginfocom.swing.MigLayout;

/**
 * Template-klasse mit den GUI-Elementen für die PDF-Konvertierungs-Konfiguration
 */
public abstract class Ui_AktePdfConfigPage extends PropPage {
	/**
	 * Package-visible for subclasses in this package; null until initComponents assigns them.
	 */
	JPanel fm_panel2;
	JLabel fm_label1;
	JScrollPane fm_ConfigurationScrollPane;
	JTable fm_ConfigurationView;
	JPanel fm_panel1;
	JButton fm_NeuButton;
	JButton fm_BearbeitenButton;
	JButton fm_LoeschenButton;
	JButton fm_HelpButton;

	public Ui_AktePdfConfigPage() {
		initComponents();
		// The textured button type is a client property read by the macOS Aqua look and feel and
		// ignored by others.
		fm_BearbeitenButton.putClientProperty("JButton.buttonType", "textured"); //$NON-NLS-1$ //$NON-NLS-2$
		fm_LoeschenButton.putClientProperty("JButton.buttonType", "textured"); //$NON-NLS-1$ //$NON-NLS-2$
		fm_NeuButton.putClientProperty("JButton.buttonType", "textured"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	private void initComponents() {
		setBorder(null);
		setName("this"); //$NON-NLS-1$
		// Column 0 grows and has a small minimum width; column 1 keeps its size and aligns the
		// button panel to the right instead of stretching it. Row 1 takes all spare height for the
		// table.
		setLayout(new MigLayout(
			"insets 0,hidemode 3", //$NON-NLS-1$
			"12apt[7apt:n,grow,fill]6apt[shrink 0,right]12apt", //$NON-NLS-1$
			"12apt[shrink 0,fill]6apt[grow,fill]12apt")); //$NON-NLS-1$
		
		fm_panel2 = new JPanel();
		fm_label1 = new JLabel();
		fm_ConfigurationScrollPane = new JScrollPane();
		fm_ConfigurationView = new JTable();
		fm_panel1 = new JPanel();
		fm_NeuButton = new JButton();
		fm_BearbeitenButton = new JButton();
		fm_LoeschenButton = new JButton();
		fm_HelpButton = new JButton();

		fm_panel2.setName("panel2"); //$NON-NLS-1$
		fm_panel2.setLayout(new MigLayout(
			"insets 0,hidemode 3", //$NON-NLS-1$
			"0[100apt,grow,fill]0", //$NON-NLS-1$
			"0[shrink 0,center]0")); //$NON-NLS-1$

		fm_label1.setText("<html><p style=\"margin:0;font-size:1.0em;color:#606060;\">Bitte verwalten Sie die Exporteinstellungen f\u00fcr das Konvertieren von Akten in das PDF-Format.</p><html>"); //$NON-NLS-1$
		fm_label1.setName("label1"); //$NON-NLS-1$
		fm_panel2.add(fm_label1, "cell 0 0"); //$NON-NLS-1$
		// Spanning both columns keeps the hint above table and buttons.
		add(fm_panel2, "cell 0 0 2 1"); //$NON-NLS-1$

		fm_ConfigurationScrollPane.setToolTipText("Eine Liste mit allen Mitarbeitern"); //$NON-NLS-1$
		fm_ConfigurationScrollPane.setFocusable(false);
		// Without a horizontal scroll bar the table columns must share the viewport width.
		fm_ConfigurationScrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		fm_ConfigurationScrollPane.setName("ConfigurationScrollPane"); //$NON-NLS-1$

		// Two unnamed columns; replacing the model through setModel discards these rows.
		fm_ConfigurationView.setModel(new DefaultTableModel(
			new Object[][] {
				{"df", "df"}, //$NON-NLS-1$ //$NON-NLS-2$
				{"df", "df"}, //$NON-NLS-1$ //$NON-NLS-2$
			},
			new String[] {
				null, null
			}
		));
		fm_ConfigurationView.setSelectionForeground(Color.white);
		// Only the starting size; the grow constraints let the table expand beyond it.
		fm_ConfigurationView.setPreferredScrollableViewportSize(new Dimension(200, 200));
		fm_ConfigurationView.setName("ConfigurationView"); //$NON-NLS-1$
		fm_ConfigurationScrollPane.setViewportView(fm_ConfigurationView);
		add(fm_ConfigurationScrollPane, "cell 0 1"); //$NON-NLS-1$

		fm_panel1.setDoubleBuffered(false);
		fm_panel1.setBackground(new Color(0xf5f8fa));
		fm_panel1.setOpaque(false);
		fm_panel1.setName("panel1"); //$NON-NLS-1$
		// Buttons fill a single column sized to the widest one. Row 2 grows empty, so the delete
		// button in row 3 lands at the bottom, with a 6apt gap between new and edit.
		fm_panel1.setLayout(new MigLayout(
			"insets 0,hidemode 3", //$NON-NLS-1$
			"0[shrink 0,fill]0", //$NON-NLS-1$
			"0[shrink 0,fill]6apt[shrink 0,fill]0[grow,center]0[shrink 0,fill]0")); //$NON-NLS-1$

		fm_NeuButton.setText("Neue Einstellung"); //$NON-NLS-1$
		fm_NeuButton.setToolTipText("Startet einen Assistenten, mit dem ein neuer Mitarbeiter angelegt wird. "); //$NON-NLS-1$
		fm_NeuButton.setName("NeuButton"); //$NON-NLS-1$
		fm_panel1.add(fm_NeuButton, "cell 0 0"); //$NON-NLS-1$

		fm_BearbeitenButton.setText("Bearbeiten"); //$NON-NLS-1$
		fm_BearbeitenButton.setToolTipText("Sperrt den Zugang f\u00fcr diesen Mitarbeiter. Ein gesperrter Mitarbeiter hat keine Rechte mehr und kann sich nicht anmelden. "); //$NON-NLS-1$
		fm_BearbeitenButton.setName("BearbeitenButton"); //$NON-NLS-1$
		fm_panel1.add(fm_BearbeitenButton, "cell 0 1"); //$NON-NLS-1$

		fm_LoeschenButton.setText("L\u00f6schen"); //$NON-NLS-1$
		fm_LoeschenButton.setToolTipText("L\u00f6scht den ausgew\u00e4hlten Mitarbeiter. Ein Mitarbeiter kann nur gel\u00f6scht werden, wenn er sich noch nicht angemeldet war. Andernfalls muss dieser Mitarbeiter gesperrt werden. "); //$NON-NLS-1$
		fm_LoeschenButton.setName("LoeschenButton"); //$NON-NLS-1$
		// Cell 0 3 rather than 0 2 places the button after the growing spacer row.
		fm_panel1.add(fm_LoeschenButton, "cell 0 3"); //$NON-NLS-1$
		add(fm_panel1, "cell 1 1"); //$NON-NLS-1$

		fm_HelpButton.setText("?"); //$NON-NLS-1$
		fm_HelpButton.setName("HelpButton"); //$NON-NLS-1$
	}
}
