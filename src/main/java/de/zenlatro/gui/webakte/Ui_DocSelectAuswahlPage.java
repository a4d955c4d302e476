/*
 * Lays out a page with a Bezeichnung filter field, a single-selection document table, and a bottom
 * row with a checkbox and a second text field. It uses JGoodies FormLayout, placing components by
 * 1-based column and row through one CellConstraints object. Columns 2 and 4 are $lcgap gaps, so
 * the content sits in columns 1, 3 and 5.
 */
package de.zenlatro.gui.webakte;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.zenlatro.swing.widget.base.SwingMyPage;

import java.awt.Dimension;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.table.DefaultTableModel;

public abstract class Ui_DocSelectAuswahlPage extends SwingMyPage
{
	JLabel fm_label3;
	JTextField fm_BezeichnungEdit;
	JScrollPane fm_scrollPane1;
	JTable fm_DocumentView;
	JCheckBox fm_checkBox;
	JTextField fm_lineEdit;

	public Ui_DocSelectAuswahlPage()
	{
		initComponents();
	}

	private void initComponents()
	{
		fm_label3 = new JLabel();
		fm_BezeichnungEdit = new JTextField();
		fm_scrollPane1 = new JScrollPane();
		fm_DocumentView = new JTable();
		fm_checkBox = new JCheckBox();
		fm_lineEdit = new JTextField();

		CellConstraints cc = new CellConstraints();

		//======== this ========
		setBorder(new EmptyBorder(18, 18, 18, 18));
		setName("this");
		// Extra width is split 0.2 : 0.4 : 1 across columns 1, 3 and 5. For example, 160 extra
		// pixels give 20, 40 and 100. The ${ZenlatroZeile} and ${ZenlatroExtraGap} variables must be
		// defined in the active LayoutMap before this runs.
		setLayout(new FormLayout("[30dlu,default]:grow(0.19999999999999998), $lcgap, [30dlu,pref]:grow(0.4), $lcgap, [80dlu,pref]:grow",
				"${ZenlatroZeile}, ${ZenlatroExtraGap}, fill:[12dlu,default]:grow, ${ZenlatroExtraGap}, default"));

			//---- fm_label3 ----
			fm_label3.setText("Bezeichnung:");
			fm_label3.setName("label3");
			// The label takes column 1 and the edit field takes column 5, so column 3 stays empty
			// in this row.
			add(fm_label3, cc.xy(1, 1));

			//---- fm_BezeichnungEdit ----
			fm_BezeichnungEdit.setToolTipText("<html><head></head><body><p>Geben Sie den Namen der<br />Dokumentvorlage ein. Es<br />werden alle Dokumentvorlagen<br />angezeigt, die auf den von<br />Ihnen eingegebenen Text<br />passen.</p></body></html>"); //$NON-NLS-1$
			fm_BezeichnungEdit.setName("BezeichnungEdit");
			add(fm_BezeichnungEdit, cc.xy(5, 1));

			//======== fm_scrollPane1 ========
			{
				fm_scrollPane1.setPreferredSize(new Dimension(472, 255));
				fm_scrollPane1.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
				fm_scrollPane1.setName("scrollPane1");

				//---- fm_DocumentView ----
				fm_DocumentView.setPreferredScrollableViewportSize(new Dimension(470, 255));
				fm_DocumentView.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
				// The table starts with an empty DefaultTableModel that has no columns or rows.
				// Nothing appears until that model is filled or replaced.
				fm_DocumentView.setModel(new DefaultTableModel());
				fm_DocumentView.setName("DocumentView");
				fm_scrollPane1.setViewportView(fm_DocumentView);
			}
			// xywh(1, 3, 5, 1) spans all five columns in row 3. That is the only growing row, so
			// extra height goes to the table.
			add(fm_scrollPane1, cc.xywh(1, 3, 5, 1));

			//---- fm_checkBox ----
			fm_checkBox.setText("Anhang verschl\u00fcsseln");
			fm_checkBox.setName("checkBox");
			// The checkbox spans columns 1 to 3, including the gap between them, so its text has
			// room. The text field takes column 5, aligned with the edit field in row 1.
			add(fm_checkBox, cc.xywh(1, 5, 3, 1));

			//---- fm_lineEdit ----
			fm_lineEdit.setName("lineEdit");
			add(fm_lineEdit, cc.xy(5, 5));

	}
}
