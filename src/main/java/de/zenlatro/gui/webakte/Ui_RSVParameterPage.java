/*
 * Builds an abstract form-data page: a header row with a busy caption and the form's name, an
 * instruction line, and a table for the form parameters that takes the remaining height. The
 * constructor runs initComponents first and then colours the busy painter from theme properties,
 * which needs the label to exist. A combo box is also created and styled here. This class puts no
 * data into the table, the name label or the combo.
 */
package de.zenlatro.gui.webakte;

import de.zenlatro.swing.components.SheetTable;
import de.zenlatro.swing.helper.SwingBasic;
import de.zenlatro.swing.widget.base.SwingMyPage;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingx.JXBusyLabel;

public abstract class Ui_RSVParameterPage extends SwingMyPage {
	private static final long serialVersionUID = 1L;

	JXBusyLabel fm_FormularBusy;
	JLabel fm_FormularName;
	JLabel fm_label2;
	JScrollPane fm_scrollPane1;
	SheetTable fm_ParamView;
	JComboBox fm_FormularCombo;

	public Ui_RSVParameterPage() {
		initComponents();
		fm_FormularBusy.getBusyPainter().setBaseColor(SwingBasic.GetPropertyColor("Zenlatro.color.10"));
		fm_FormularBusy.getBusyPainter().setHighlightColor(SwingBasic.GetPropertyColor("Zenlatro.color.2"));
	}

	private void initComponents() {
		fm_FormularBusy = new JXBusyLabel();
		fm_FormularName = new JLabel();
		fm_label2 = new JLabel();
		fm_scrollPane1 = new JScrollPane();
		fm_ParamView = new SheetTable();
		fm_FormularCombo = new JComboBox();

		// ======== this ========
		setName("this");
		// Rows: header, instruction, then the 250apt table row, the only one that grows, and a
		// final 19 row. Sizes without a unit are pixels in MigLayout.
		setLayout(new MigLayout(
				"insets 0,hidemode 3,gap 0 0",
				// columns
				"12apt[115apt,shrink 0,fill]6apt[250apt,grow 70,fill]12apt",
				// rows
				"12apt[shrink 0,fill]12apt[shrink 0,center]6apt[250apt,grow,fill][19,center]"));

		// ---- FormularBusy ----
		fm_FormularBusy
				.setText("<html><p style=\"margin:0;font-size:0.9em;color:#405060;font-weight:normal;margin-right:3px;\">Formular:</p></html>");
		fm_FormularBusy.setHorizontalAlignment(SwingConstants.LEFT);
		// The text sits left of the busy icon, so the spinner appears after the caption, and the
		// whole label aligns to the left of its cell.
		fm_FormularBusy.setHorizontalTextPosition(SwingConstants.LEFT);
		fm_FormularBusy.setName("FormularBusy");
		add(fm_FormularBusy, "cell 0 0");

		// ---- FormularName ----
		fm_FormularName
				.setText("<html><p style=\"margin:0;font-size:0.9em;color:#405060;font-weight:bold;margin-left:3px;\">Formularbezeichnung</p></html>");
		fm_FormularName.setName("FormularName");
		add(fm_FormularName, "cell 1 0");

		// ---- label2 ----
		fm_label2
				.setText("<html><p style=\"margin:0;font-size:0.9em;color:#405060;\">Bitte geben Sie die notwendigen Formulardaten ein.</p></html>");
		fm_label2.setName("label2");
		// Spans both columns, as the table below does.
		add(fm_label2, "cell 0 1 2 1");

		// ======== scrollPane1 ========
		{
			fm_scrollPane1
					.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
			// Passing null drops any fixed preferred size, so the scroll pane again computes it
			// from its view, here the table with its 100 by 100 viewport.
			fm_scrollPane1.setPreferredSize(null);
			fm_scrollPane1.setName("scrollPane1");

			// ---- ParamView ----
			fm_ParamView
					.setPreferredScrollableViewportSize(new Dimension(100, 100));
			// Single selection and no grid lines, matching the parameter table on the attachment
			// page.
			fm_ParamView.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			fm_ParamView.setShowHorizontalLines(false);
			fm_ParamView.setShowVerticalLines(false);
			fm_ParamView.setName("ParamView");
			fm_scrollPane1.setViewportView(fm_ParamView);
		}
		add(fm_scrollPane1, "cell 0 2 2 1");

		// ---- FormularCombo ----
		fm_FormularCombo.setForeground(Color.darkGray);
		// One point smaller than the default font, for example 12 becomes 11, with dark grey text.
		fm_FormularCombo.setFont(fm_FormularCombo.getFont().deriveFont(fm_FormularCombo.getFont().getSize() -1f));
		fm_FormularCombo.setName("FormularCombo");
	}

}
