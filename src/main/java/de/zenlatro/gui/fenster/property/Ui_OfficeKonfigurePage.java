/*
 * Lays out a settings dialog page for office document handling. It has four checkboxes, a combo
 * box for the MS Word interface, a note and a field for retention time, and a cancel/apply button
 * bar. The panels nest in FormLayout grids: panel8 is the outer column and stacks panel4
 * (checkboxes), panel1 (combo panel, separator, note and panel2) and the button bar. No listeners,
 * values or selections are set here, so the abstract class leaves that to subclasses working on
 * the protected fields.
 */
package de.zenlatro.gui.fenster.property;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.zenlatro.swing.components.JUpDownTextField;
import de.zenlatro.swing.widget.base.SwingMyFramePage;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

public abstract class Ui_OfficeKonfigurePage extends SwingMyFramePage {
	private static final long serialVersionUID = 1L;
	protected JPanel fm_panel8;
	protected JPanel fm_panel4;
	protected JCheckBox fm_EmailReplyOrdnerCheck;
	protected JCheckBox fm_EmailAbschriftPdfCheckBox;
	protected JCheckBox fm_Odtcheck;
	protected JCheckBox fm_suffixcheck;
	protected JPanel fm_panel1;
	protected JPanel fm_MSWordPanel;
	protected JLabel fm_label3;
	protected JComboBox<String> fm_MSWordCombo;
	protected JSeparator fm_separator2;
	protected JLabel fm_label1;
	protected JPanel fm_panel2;
	protected JLabel fm_label2;
	protected JUpDownTextField fm_LocalDelaySpin;
	protected JSeparator fm_separator1;
	protected JPanel fm_buttonBar;
	protected JButton fm_cancelButton;
	protected JButton fm_okButton;

	public Ui_OfficeKonfigurePage() {
		initComponents();

		// This must come after initComponents, because fm_cancelButton is null until then. It is a
		// client property that only look and feels reading that key act on, and only the cancel
		// button gets it.
		fm_cancelButton.putClientProperty("JButton.buttonType", "textured");
	}

	private void initComponents() {
		fm_panel8 = new JPanel();
		fm_panel4 = new JPanel();
		fm_EmailReplyOrdnerCheck = new JCheckBox();
		fm_EmailAbschriftPdfCheckBox = new JCheckBox();
		fm_Odtcheck = new JCheckBox();
		fm_suffixcheck = new JCheckBox();
		fm_panel1 = new JPanel();
		fm_MSWordPanel = new JPanel();
		fm_label3 = new JLabel();
		fm_MSWordCombo = new JComboBox<>();
		fm_separator2 = new JSeparator();
		fm_label1 = new JLabel();
		fm_panel2 = new JPanel();
		fm_label2 = new JLabel();
		fm_LocalDelaySpin = new JUpDownTextField();
		fm_separator1 = new JSeparator();
		fm_buttonBar = new JPanel();
		fm_cancelButton = new JButton();
		fm_okButton = new JButton();

		CellConstraints cc = new CellConstraints();

		setName("this");
		// A single growing cell, so panel8 fills the page in both directions.
		setLayout(new FormLayout("default:grow", "fill:default:grow"));

		fm_panel8.setBorder(null);
		fm_panel8.setName("panel8");
		// Rows: 1 is an elastic top gap, 2 is panel4, 3 is panel1, 4 is a growing 1dlu filler that
		// pushes the rest down, 5 is separator1, 6 is the button bar at least 32dlu high, and 7 is
		// a bottom gap. The content column is at least 210dlu and takes half the spare width.
		fm_panel8.setLayout(new FormLayout("12dlu, [210dlu,default]:grow(0.5), 12dlu",
				"3dlu:grow(0.5), top:default, default, 1dlu:grow, 9dlu, [32dlu,default], 3dlu"));

		fm_panel4.setOpaque(false);
		fm_panel4.setName("panel4");
		// The row spec expands to eight rows: default, 6dlu, default, 6dlu, default, 6dlu,
		// default, default. The checkboxes sit in rows 1, 3, 5 and 7, and row 8 stays empty. The
		// two growing outer columns centre the left-aligned column of at least 200dlu.
		fm_panel4.setLayout(new FormLayout("default:grow, left:[200dlu,default], default:grow",
				"3*(default, 6dlu), 2*(default)"));

		// The leading spaces in each caption are drawn as extra space between the box and its
		// text.
		fm_EmailReplyOrdnerCheck.setText("    E-Mail Antwort in gleichen Unterordner");
		fm_EmailReplyOrdnerCheck.setVerticalAlignment(SwingConstants.BOTTOM);
		fm_EmailReplyOrdnerCheck.setName("EmailReplyOrdnerCheck");
		fm_panel4.add(fm_EmailReplyOrdnerCheck, cc.xy(2, 1));

		fm_EmailAbschriftPdfCheckBox.setText("    E-Mail Abschrift an Mandanten in PDF konvertieren");
		fm_EmailAbschriftPdfCheckBox.setVerticalAlignment(SwingConstants.BOTTOM);
		fm_EmailAbschriftPdfCheckBox.setName("EmailAbschriftPdfCheckBox");
		fm_panel4.add(fm_EmailAbschriftPdfCheckBox, cc.xy(2, 3));

		fm_Odtcheck.setText("    LibreOffice zum Konvertieren von ODT zu PDF benutzen");
		fm_Odtcheck.setVerticalAlignment(SwingConstants.BOTTOM);
		fm_Odtcheck.setName("Odtcheck");
		fm_panel4.add(fm_Odtcheck, cc.xy(2, 5));

		fm_suffixcheck.setText("    LibreOffice oder MS-Word nach Dateiendung benutzen");
		fm_suffixcheck.setVerticalAlignment(SwingConstants.BOTTOM);
		fm_suffixcheck.setName("suffixcheck");
		fm_panel4.add(fm_suffixcheck, cc.xy(2, 7));

		fm_panel8.add(fm_panel4, cc.xy(2, 2));

		fm_panel1.setName("panel1");
		fm_panel1.setLayout(new FormLayout("default:grow, $lcgap, 200dlu, $lcgap, default:grow",
				"default, 12dlu, [20dlu,default], 3dlu, default"));

		fm_MSWordPanel.setName("MSWordPanel");
		fm_MSWordPanel.setLayout(new FormLayout("80dlu, $lcgap, [75dlu,default]:grow", "default"));

		fm_label3.setText("MS Word Interface:");
		fm_label3.setName("label3");
		fm_MSWordPanel.add(fm_label3, cc.xy(1, 1));

		// The three choices are fixed strings, and selected index 0, 1 or 2 follows this order.
		fm_MSWordCombo.setModel(new DefaultComboBoxModel<>(new String[] { "Java Native Interface (32 Bit)",
				"Java Native Access early", "Java Native Access late" }));
		fm_MSWordCombo.setName("MSWordCombo");
		fm_MSWordPanel.add(fm_MSWordCombo, cc.xy(3, 1));

		fm_panel1.add(fm_MSWordPanel, cc.xy(3, 1));

		fm_separator2.setName("separator2");
		// xywh(1, 2, 5, 1) spans all five columns, so the separator runs across the growing side
		// columns as well.
		fm_panel1.add(fm_separator2, cc.xywh(1, 2, 5, 1));

		fm_label1.setText(
				"<html><p style=\"font-size:0.92em;color:#666666;\">Alle bearbeiteten Office-Dokumente werden f\u00fcr mind. 1 Tag lokal in <b>\\luxwork\\kanzlei_temp\\old</b> zwischengespeichert. Diese Zeitdauer k\u00f6nnen Sie hier erh\u00f6hen.</p></html>");
		fm_label1.setName("label1");
		fm_panel1.add(fm_label1, cc.xy(3, 3));

		fm_panel2.setName("panel2");
		// This uses the same 80dlu label column and lcgap as MSWordPanel, and both sit in panel1
		// column 3. That lines up the "Aufbewahrungszeit:" and "MS Word Interface:" labels and
		// their controls.
		fm_panel2.setLayout(new FormLayout("80dlu, $lcgap, [75dlu,default], default:grow", "default"));

		fm_label2.setText("Aufbewahrungszeit:");
		fm_label2.setName("label2");
		fm_panel2.add(fm_label2, cc.xy(1, 1));

		fm_LocalDelaySpin.setName("LocalDelaySpin");
		fm_panel2.add(fm_LocalDelaySpin, cc.xy(3, 1));

		fm_panel1.add(fm_panel2, cc.xy(3, 5));

		fm_panel8.add(fm_panel1, cc.xy(2, 3));

		fm_separator1.setName("separator1");
		fm_panel8.add(fm_separator1, cc.xy(2, 5));

		fm_buttonBar.setBorder(new EmptyBorder(5, 5, 5, 5));
		fm_buttonBar.setName("buttonBar");
		// Cancel goes in column 2 and OK in column 4; the growing $glue column between them pushes
		// the two buttons to opposite ends.
		fm_buttonBar.setLayout(new FormLayout("3dlu, $button, $glue, $button, 3dlu", "pref"));

		fm_cancelButton.setText("Abbruch");
		fm_cancelButton.setName("cancelButton");
		fm_buttonBar.add(fm_cancelButton, cc.xy(2, 1));

		fm_okButton.setText("\u00dcbernehmen");
		fm_okButton.setName("okButton");
		fm_buttonBar.add(fm_okButton, cc.xy(4, 1));

		// Row 6 has a minimum of 32dlu, so the bar keeps at least that height even when its
		// buttons are smaller.
		fm_panel8.add(fm_buttonBar, cc.xy(2, 6));

		add(fm_panel8, cc.xy(1, 1));
	}
}
