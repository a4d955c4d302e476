/*
 * Lays out a dialog for renaming colour categories: an HTML hint at the top, a separator, a
 * scrollable table that takes most of the height, another separator, and a row with a cancel
 * button on the left and an apply button on the right. The outer panel uses MigLayout, while the
 * button row uses JGoodies FormLayout, placed through the CellConstraints object created at the
 * start of initComponents. The class is abstract; the constructor only styles the cancel button
 * once initComponents has built it, and no table model or listeners are set here.
 */
package de.zenlatro.gui.fenster.property;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.zenlatro.swing.widget.base.SwingMyFramePage;

import java.awt.Dimension;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTable;
import javax.swing.ScrollPaneConstants;

import net.miginfocom.swing.MigLayout;

public abstract class Ui_FarbkategorieDialog extends SwingMyFramePage {
	JPanel fm_panel1;
	JLabel fm_label1;
	JSeparator fm_separator1;
	JScrollPane fm_scrollPane1;
	JTable fm_FarbCodeTable;
	JSeparator fm_separator2;
	JPanel fm_panel2;
	JButton fm_CancelButton;
	JButton fm_OkButtono;

	public Ui_FarbkategorieDialog() {
		initComponents();
		fm_CancelButton.putClientProperty("JButton.buttonType", "textured");
	}

	private void initComponents() {
		// JFormDesigner - Component initialization - DO NOT MODIFY  //GEN-BEGIN:initComponents
		fm_panel1 = new JPanel();
		fm_label1 = new JLabel();
		fm_separator1 = new JSeparator();
		fm_scrollPane1 = new JScrollPane();
		fm_FarbCodeTable = new JTable();
		fm_separator2 = new JSeparator();
		fm_panel2 = new JPanel();
		fm_CancelButton = new JButton();
		fm_OkButtono = new JButton();

		//======== this ========
		CellConstraints cc = new CellConstraints();
		setBorder(null);
		setName("this");
		// One column of 370apt with 12apt margins. The rows are the hint, a 12apt separator row, a
		// 340apt table row that is the only growing one, a second separator row and the button
		// row, with 6apt between each.
		setLayout(new MigLayout("insets 0,hidemode 3",
				// columns
				"12apt" + "[370apt,grow,fill]" + "12apt",
				// rows
				"12apt[shrink 0,center]" + "6apt[12apt,shrink 0,center]" + "6apt[340apt,grow,fill]" + "6apt[12apt,shrink 0,center]" + "6apt[shrink 0,center]" + "12apt"));

		//======== panel1 ========
		{
			fm_panel1.setName("panel1");
			fm_panel1.setLayout(new MigLayout("insets 0,hidemode 3",
					// columns
					"0[grow,fill]" + "0",
					// rows
					"0[grow,fill]" + "0"));

			//---- label1 ----
			fm_label1.setText("<html><span style=\"margin:0;font-size:0.9em; color:#666666;\">In diesem Dialog können Sie die Bezeichnungen für "
					+ "die Farbkategorien ändern. Lassen Sie die Bezeichnung leer, wenn Sie die betreffende Farbe nicht verwenden"
					+ " möchten.</span></html>");
			fm_label1.setName("label1");
			fm_panel1.add(fm_label1, "cell 0 0");
		}
		add(fm_panel1, "cell 0 0");

		//---- separator1 ----
		fm_separator1.setName("separator1");
		add(fm_separator1, "cell 0 1");

		//======== scrollPane1 ========
		{
			fm_scrollPane1.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
			fm_scrollPane1.setName("scrollPane1");

			//---- FarbCodeTable ----
			fm_FarbCodeTable.setPreferredScrollableViewportSize(new Dimension(200, 200));
			fm_FarbCodeTable.setName("FarbCodeTable");
			fm_scrollPane1.setViewportView(fm_FarbCodeTable);
		}
		add(fm_scrollPane1, "cell 0 2");

		//---- separator2 ----
		fm_separator2.setName("separator2");
		add(fm_separator2, "cell 0 3");

		//======== panel2 ========
		{
			fm_panel2.setName("panel2");
			// Five FormLayout columns, with indices starting at 1. The buttons go in columns 1 and
			// 5, $lcgap gaps sit in columns 2 and 4, and column 3 grows, pushing cancel to the
			// left edge and apply to the right.
			fm_panel2.setLayout(new FormLayout(
					// columns
					"default, $lcgap, default:grow, $lcgap, default",
					// rows
					"default"));

			//---- CancelButton ----
			fm_CancelButton.setText("Abbruch");
			fm_CancelButton.setName("CancelButton");
			fm_panel2.add(fm_CancelButton, cc.xy(1, 1));

			//---- OkButtono ----
			fm_OkButtono.setText("Übernehmen");
			fm_OkButtono.setName("OkButtono");
			fm_panel2.add(fm_OkButtono, cc.xy(5, 1));
		}
		add(fm_panel2, "cell 0 4");
		// JFormDesigner - End of component initialization  //GEN-END:initComponents
	}
}
