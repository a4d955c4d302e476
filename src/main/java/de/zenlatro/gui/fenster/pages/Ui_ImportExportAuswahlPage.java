/*
 * Builds a selection page with a single-selection table in a scroll pane, above a row holding a
 * checkbox, a label and an up-down field for an Aktenkreis. initComponents runs once from the
 * constructor and creates and places these components. The table starts with an empty
 * DefaultTableModel that has no columns or rows. It therefore shows nothing until code in the same
 * package sets data through the package-private fm_ fields.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.swing.components.JUpDownTextField;
import de.zenlatro.swing.widget.base.SwingMyPage;

import java.awt.Dimension;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.table.DefaultTableModel;

import net.miginfocom.swing.MigLayout;

public abstract class Ui_ImportExportAuswahlPage extends SwingMyPage {
	public Ui_ImportExportAuswahlPage() {
		initComponents();
	}

	private void initComponents() {
		// JFormDesigner - Component initialization - DO NOT MODIFY
		// //GEN-BEGIN:initComponents
		fm_ScrollPane = new JScrollPane();
		fm_AuswahlView = new JTable();
		fm_AktenkreisPanel = new JPanel();
		fm_AktenEigeneCheck = new JCheckBox();
		fm_AktenkreisLabel = new JLabel();
		fm_AktenkreisSpin = new JUpDownTextField();

		// ======== this ========
		setBorder(new EmptyBorder(12, 12, 12, 12));
		setName("this");
		// The table row has a 114apt minimum and takes all spare height; the 24apt control row
		// below it does not shrink.
		setLayout(new MigLayout(
				"insets 0,hidemode 3",
				"[grow,fill]", "[114apt,grow,fill]6apt[24apt,shrink 0,center]"));

		// ======== ScrollPane ========
		{
			// With no fixed preferred size, the scroll pane sizes itself from the table's
			// preferred viewport size of 470 by 255.
			fm_ScrollPane.setPreferredSize(null);
			// Table columns are fitted to the visible width instead of scrolling sideways.
			fm_ScrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
			fm_ScrollPane.setName("ScrollPane");

			// ---- AuswahlView ----
			fm_AuswahlView.setPreferredScrollableViewportSize(new Dimension(470, 255));
			fm_AuswahlView.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			fm_AuswahlView.setModel(new DefaultTableModel());
			fm_AuswahlView.setName("AuswahlView");
			fm_ScrollPane.setViewportView(fm_AuswahlView);
		}
		add(fm_ScrollPane, "cell 0 0");

		// ======== AktenkreisPanel ========
		{
			fm_AktenkreisPanel.setName("AktenkreisPanel");
			// The growing middle column right-aligns the label so it sits against the fixed 78apt
			// up-down field, while the checkbox keeps to the left edge.
			fm_AktenkreisPanel.setLayout(new MigLayout(
					"insets 0,hidemode 3",
					"[shrink 0,fill]6apt[grow,right]6apt[78apt,shrink 0,fill]",
					"0[24apt,shrink 0,center]0"));

			// ---- AktenEigeneCheck ----
			fm_AktenEigeneCheck.setText("Aktenkreis auswählen");
			fm_AktenEigeneCheck.setName("AktenEigeneCheck");
			fm_AktenkreisPanel.add(fm_AktenEigeneCheck, "cell 0 0");

			// ---- AktenkreisLabel ----
			fm_AktenkreisLabel.setText("Aktenkreis: ");
			fm_AktenkreisLabel.setName("AktenkreisLabel");
			fm_AktenkreisPanel.add(fm_AktenkreisLabel, "cell 1 0");

			// ---- AktenkreisSpin ----
			fm_AktenkreisSpin.setName("AktenkreisSpin");
			fm_AktenkreisPanel.add(fm_AktenkreisSpin, "cell 2 0");
		}
		add(fm_AktenkreisPanel, "cell 0 1");
		// //GEN-END:initComponents
	}

	// JFormDesigner - Variables declaration - DO NOT MODIFY
	// //GEN-BEGIN:variables
	JScrollPane fm_ScrollPane;
	JTable fm_AuswahlView;
	JPanel fm_AktenkreisPanel;
	JCheckBox fm_AktenEigeneCheck;
	JLabel fm_AktenkreisLabel;
	JUpDownTextField fm_AktenkreisSpin;
	// JFormDesigner - End of variables declaration //GEN-END:variables
}
