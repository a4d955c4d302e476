/*
 * Arranges a page with a single-selection table in a scroll pane above a fixed-height preview
 * label. The constructor builds both once. The table starts with an empty DefaultTableModel, zero
 * rows and zero columns, so it shows nothing until a model with data is set through fm_DataView.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.swing.components.SheetTable;
import de.zenlatro.swing.widget.base.SwingMyPage;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;
import javax.swing.table.DefaultTableModel;

import net.miginfocom.swing.MigLayout;

public abstract class Ui_LayoutDataPage extends de.zenlatro.swing.widget.base.SwingMyPage {
	public Ui_LayoutDataPage() {
		initComponents();
	}

	private void initComponents() {
		fm_scrollPane1 = new JScrollPane();
		fm_DataView = new SheetTable();
		fm_PreviewLabel = new JLabel();

		//======== this ========
		setBorder(new EmptyBorder(18, 18, 18, 18));
		setName("this");
		// One growing column at least 588apt wide. Row 0 takes all spare height for the table, and
		// row 1 stays 78apt for the preview, 6apt below it.
		setLayout(new MigLayout(
			"insets 0,hidemode 3",
			// columns
			"[588apt,grow,fill]",
			// rows
			"[grow,fill]6apt[78apt,shrink 0,fill]"));

		//======== scrollPane1 ========
		{
			// Preferred size in pixels, 472 by 255, two pixels wider than the table's preferred
			// viewport set below.
			fm_scrollPane1.setPreferredSize(new Dimension(472, 255));
			// With no horizontal scroll bar, the table's columns must fit the visible width and
			// only vertical scrolling is possible.
			fm_scrollPane1.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
			fm_scrollPane1.setName("scrollPane1");

			//---- DataView ----
			fm_DataView.setPreferredScrollableViewportSize(new java.awt.Dimension(470, 255));
			fm_DataView.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			fm_DataView.setModel(new DefaultTableModel());
			fm_DataView.setName("DataView");
			fm_scrollPane1.setViewportView(fm_DataView);
		}
		add(fm_scrollPane1, "cell 0 0");

		//---- PreviewLabel ----
		fm_PreviewLabel.setBackground(Color.white);
		// A JLabel paints no background unless it is opaque, so without this call the white set
		// above would not show.
		fm_PreviewLabel.setOpaque(true);
		fm_PreviewLabel.setBorder(LineBorder.createGrayLineBorder());
		fm_PreviewLabel.setName("PreviewLabel");
		add(fm_PreviewLabel, "cell 0 1");
	}

	JScrollPane fm_scrollPane1;
	SheetTable fm_DataView;
	JLabel fm_PreviewLabel;
}
