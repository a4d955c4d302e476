/*
 * Builds a read-only invoice overview page: the same VAT rounding selector as the fee page sits
 * above a non-editable HTML view inside a vertical-only scroll pane. initComponents runs once from
 * the constructor and lays both parts out in a single column. The rounding panel takes its
 * preferred height, and the view takes all remaining space.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.swing.widget.base.SwingMyPage;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;

import net.miginfocom.swing.MigLayout;

public abstract class Ui_RechnungUebersichtPage extends SwingMyPage {
	JPanel			fm_USTPanel;
	JLabel			fm_label1;
	JComboBox		fm_RundenCombo;
	JScrollPane		fm_scrollPane1;
	JEditorPane		fm_UebersichtBrowser;

	public Ui_RechnungUebersichtPage() {
		initComponents();
	}

	private void initComponents() {
		fm_USTPanel = new JPanel();
		fm_label1 = new JLabel();
		fm_RundenCombo = new JComboBox<>();
		fm_scrollPane1 = new JScrollPane();
		fm_UebersichtBrowser = new JEditorPane();
		setBorder(null);
		setName("this");
		// One column, at least 69apt wide with grow weight 20, between 12apt margins. Row 0 (the
		// selector) keeps its preferred height, and row 1 grows and fills for the scroll pane.
		setLayout(new MigLayout(
				"insets 0,hidemode 3,gap 0 0",
				// columns
				"12apt" + "[69apt,grow 20,fill]" + "12apt",
				// rows
				"6apt" + "[shrink 0,center]" + "6apt" + "[grow,fill]" + "12apt"));

		// ======== fm_USTPanel ========
		{
			fm_USTPanel.setName("USTPanel");
			fm_USTPanel.setLayout(new MigLayout(
					"insets 0,hidemode 3,gap 0 0",
					// columns
					"0" + "[grow,fill]" + "6apt" + "[shrink 0,fill]" + "6apt" + "[115apt,shrink 0,fill]" + "0",
					// rows
					"0" + "[shrink 0,center]" + "0"));

			// ---- fm_label1 ----
			fm_label1.setText("Rundung der Umsatzsteuer: ");
			fm_label1.setForeground(Color.darkGray);
			fm_label1.setFont(fm_label1.getFont().deriveFont(fm_label1.getFont().getSize() - 1f));
			fm_label1.setName("label1");
			fm_USTPanel.add(fm_label1, "cell 1 0");

			// ---- fm_RundenCombo ----
			fm_RundenCombo.setForeground(Color.darkGray);
			// Same three entries in the same order as the combo box in Ui_RechnungHonorarPage, so
			// index 0 means Aufrunden on both pages.
			fm_RundenCombo.setModel(new DefaultComboBoxModel<>(new String[] { "Aufrunden", "Abrunden", "Kaufmännisch" }));
			fm_RundenCombo.setFont(fm_RundenCombo.getFont().deriveFont(fm_RundenCombo.getFont().getSize() - 1f));
			fm_RundenCombo.setName("RundenCombo");
			fm_USTPanel.add(fm_RundenCombo, "cell 2 0");
		}
		add(fm_USTPanel, "cell 0 0");

		// ======== fm_scrollPane1 ========
		{
			// The 472×255-pixel preferred size sets the starting size; the growing row and column
			// can make it larger.
			fm_scrollPane1.setPreferredSize(new Dimension(472, 255));
			fm_scrollPane1.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
			fm_scrollPane1.setToolTipText("<html>Dieses Fenster zeigt den Aufbau der Rechnung,<br />wie er sich aufgrund der eingegebenen Gebühren ergibt.</html>");
			fm_scrollPane1.setName("scrollPane1");

			// ---- fm_UebersichtBrowser ----
			fm_UebersichtBrowser.setToolTipText("<html>Dieses Fenster zeigt den Aufbau der Rechnung,<br />wie er sich aufgrund der eingegebenen Gebühren ergibt.</html>");
			// The content type must be text/html before HTML is set as text; otherwise the markup
			// would show as plain text.
			fm_UebersichtBrowser.setContentType("text/html");
			fm_UebersichtBrowser.setEditable(false);
			fm_UebersichtBrowser.setName("UebersichtBrowser");
			fm_scrollPane1.setViewportView(fm_UebersichtBrowser);
		}
		add(fm_scrollPane1, "cell 0 1");
	}
}
