/*
 * Builds the fixed Swing layout of a page for choosing Forderungen. It has two option checkboxes
 * across the top and a single-selection table in a scroll pane. Below them are a row with a
 * selection label and a balance label, and a bottom row with two combo boxes and an info button.
 * The constructor runs initComponents once, which creates each component and places it on a
 * MigLayout grid of four columns and five rows. The class is abstract and the shown code attaches
 * no listeners or data, so a concrete subclass is needed; its package-private fm_ fields let
 * classes in this package reach the widgets.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.swing.components.ZenlatroSVGButton;
import de.zenlatro.swing.widget.base.SwingMyPage;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import net.miginfocom.swing.MigLayout;

abstract public class Ui_DocForderungAuswahlPage extends SwingMyPage {

	public Ui_DocForderungAuswahlPage() {
		// initComponents is private and cannot be overridden, so every fm_ field is already
		// assigned when a subclass constructor body starts running.
		initComponents();
	}

	private void initComponents() {
		fm_ZinsenAusrechnenCheck = new JCheckBox();
		fm_ForderungsaufstellungCheck = new JCheckBox();
		fm_scrollPane1 = new JScrollPane();
		fm_ForderungView = new JTable();
		fm_TextAuswahlLabel = new JLabel();
		fm_SaldoLabel = new JLabel();
		fm_ForderungCombo = new JComboBox<>();
		fm_BetragCombo = new JComboBox<>();
		fm_InfoButton = new ZenlatroSVGButton();

		// ======== this ========
		setName("this");
		// hidemode 2 gives hidden components zero size and no gaps. Extra width is split 40:30:30
		// over the first three columns, while the fourth column, sized for the info button, never
		// shrinks. Only the third row grows, so all extra height goes to the table.
		setLayout(new MigLayout("insets 0,hidemode 2", // NON-NLS
				"12apt[150apt,grow 40,fill]6apt[60apt,grow 30,fill]6apt[60apt,grow 30,fill]6apt[42apt,shrink 0,fill]12apt", // NON-NLS
				// rows
				"3apt[shrink 0]0[24apt,shrink 0,center]3apt[grow,fill]6apt[24apt,shrink 0,fill]6apt[24apt,shrink"			// NON-NLS
						+ " 0,center]6apt")); // NON-NLS

		// ---- ZinsenAusrechnenCheck ----
		fm_ZinsenAusrechnenCheck.setText("Zinsen bis Antrag berechnen");
		// The same foreground colour is set on both checkboxes and the Auswahl label.
		fm_ZinsenAusrechnenCheck.setForeground(new Color(0x366BA1));
		fm_ZinsenAusrechnenCheck.setName("ZinsenAusrechnenCheck");
		// cell 0 0 4 1 means column 0, row 0, spanning all four columns and one row.
		add(fm_ZinsenAusrechnenCheck, "cell 0 0 4 1"); // NON-NLS

		// ---- ForderungsaufstellungCheck ----
		fm_ForderungsaufstellungCheck.setText("Forderungsaufstellung automatisch erstellen");
		fm_ForderungsaufstellungCheck.setForeground(new Color(0x366BA1));
		fm_ForderungsaufstellungCheck.setName("ForderungsaufstellungCheck");
		// gapx 0 removes the horizontal gap before this checkbox, which sits in the fixed 24-high
		// second row.
		add(fm_ForderungsaufstellungCheck, "cell 0 1 4 1,gapx 0"); // NON-NLS

		// ======== scrollPane1 ========
		fm_scrollPane1.setPreferredSize(new Dimension(396, 209));
		// The scroll pane, not the table, is what goes into the grid, so this preferred size of
		// 396 by 209 is what the layout sees.
		fm_scrollPane1.setName("scrollPane1");

		// ---- ForderungView ----
		fm_ForderungView.setSelectionMode(0);
		// Selection mode 0 is ListSelectionModel.SINGLE_SELECTION, so at most one row can be
		// selected. DefaultTableModel(2, 0) has two rows and no columns, so no cells show until a
		// model with columns is set.
		fm_ForderungView.setModel(new DefaultTableModel(2, 0));
		fm_ForderungView.setName("ForderungView");
		fm_scrollPane1.setViewportView(fm_ForderungView);
		// Takes the growing third row across all four columns.
		add(fm_scrollPane1, "cell 0 2 4 1"); // NON-NLS

		// ---- TextAuswahlLabel ----
		fm_TextAuswahlLabel.setText("Auswahl:");
		fm_TextAuswahlLabel.setForeground(new Color(0x366BA1));
		fm_TextAuswahlLabel.setName("TextAuswahlLabel");
		add(fm_TextAuswahlLabel, "cell 0 3,gapx 2"); // NON-NLS

		// ---- SaldoLabel ----
		fm_SaldoLabel.setText("100,00 von 120,00");
		// The tooltip describes the label as the balance of the selected Forderungen after
		// payments and interest.
		fm_SaldoLabel.setToolTipText(
				"<html>Der Saldo der ausgewählten Forderungen<br />unter Berücksichtigung der eventuellen<br />Zahlungen und Zinsen.</html>");
		fm_SaldoLabel.setName("SaldoLabel");
		// Spanning columns 2 and 3 with growx 0 and alignx right keeps the label at its text width
		// and pins it to the right edge of the grid.
		add(fm_SaldoLabel, "cell 2 3 2 1,alignx right,growx 0"); // NON-NLS

		// ---- ForderungCombo ----
		fm_ForderungCombo.setToolTipText("<html>Wählen Sie, welche Forderungen<br />dargestellt werden sollen.</html>");
		fm_ForderungCombo.setName("ForderungCombo");
		add(fm_ForderungCombo, "cell 0 4"); // NON-NLS

		// ---- BetragCombo ----
		fm_BetragCombo.setToolTipText(
				"<html><p>Wählen Sie aus, welcher Betrag dargestellt werden soll.<br />Sie können wählen zwischen dem Nominalbetrag<br />(urprünglichen Betrag), dem Saldo der Forderung mit<br /> Zinsen und dem Saldo der Forderung ohne Zinsen.<br />\n</p><br />\n<p>Bitte beachten Sie, daß diese Anzeige lediglich Ihrer<br />Information (und Entscheidungsfindung) dient und<br />sich nicht auf die Darstellung in dem anzulegenden<br />Dokument auswirkt.</p></html>");
		fm_BetragCombo.setName("BetragCombo");
		// Spans columns 1 and 2, leaving column 0 for ForderungCombo and column 3 for the info
		// button. Its tooltip says the chosen amount only affects this display and not the
		// document being created.
		add(fm_BetragCombo, "cell 1 4 2 1"); // NON-NLS

		// ---- InfoButton ----
		fm_InfoButton.setMaximumSize(new Dimension(24, 24));
		// The button starts at 22 by 22 and may reach 24 by 24, fitting the 42-wide fourth column
		// that never shrinks.
		fm_InfoButton.setMinimumSize(new Dimension(22, 22));
		fm_InfoButton.setPreferredSize(new Dimension(22, 22));
		// The tooltip says the button lists sums and balances for every displayed Forderung,
		// selected or not.
		fm_InfoButton.setToolTipText(
				"<html><p>Zeigt die Summen- und Saldenliste für alle<br />dargestellten (auch die nicht ausgewählten)<br />Forderungen.</p>"); // NON-NLS
		fm_InfoButton.setIcon(null);
		fm_InfoButton.setZenlatroStyleOnly(false);
		fm_InfoButton.setIconHeight(28);
		fm_InfoButton.setIconWidth(28);
		fm_InfoButton.setNoText(true);
		fm_InfoButton.setWidthFactor(1F);
		fm_InfoButton.setEnabledUri("tool/InfoRegular.svg"); // NON-NLS
		fm_InfoButton.setHooverUri("tool/InfoHover.svg"); // NON-NLS
		fm_InfoButton.setPressedUri("tool/InfoPressed.svg"); // NON-NLS
		fm_InfoButton.setName("InfoButton");
		add(fm_InfoButton, "cell 3 4"); // NON-NLS
		// //GEN-END:initComponents
	}

	// JFormDesigner - Variables declaration - DO NOT MODIFY //GEN-BEGIN:variables
	JCheckBox fm_ZinsenAusrechnenCheck;
	/**
	 * These package-private fields are each assigned exactly once, in initComponents.
	 */
	JCheckBox fm_ForderungsaufstellungCheck;
	JScrollPane fm_scrollPane1;
	JTable fm_ForderungView;
	JLabel fm_TextAuswahlLabel;
	JLabel fm_SaldoLabel;
	JComboBox fm_ForderungCombo;
	JComboBox fm_BetragCombo;
	ZenlatroSVGButton fm_InfoButton;
	// JFormDesigner - End of variables declaration //GEN-END:variables
}
