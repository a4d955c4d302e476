/*
 * Lays out a page for forwarding a document. It shows the original document name, beA Postfach and
 * Empfänger combo boxes, a Bezeichnung field, a signature checkbox, and a separator above a free
 * text area. The fields are public, so any code holding the page can fill and read the controls,
 * and a subclass supplies the concrete class.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.swing.components.ZenlatroSVGButton;
import de.zenlatro.swing.components.ZenlatroSeparator;
import de.zenlatro.swing.widget.base.SwingMyPage;

import java.awt.Color;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;

import net.miginfocom.swing.MigLayout;

public abstract class Ui_BeaWeiterleitenPage extends SwingMyPage
{
public JLabel fm_label8;
public JLabel fm_OriginalLabel;
public JLabel fm_label4;
public JComboBox fm_PostfachCombo;
public JLabel fm_label5;
public JLabel fm_label1;
public JComboBox fm_EmpfaengerCombo;
public ZenlatroSVGButton fm_button3;
public JLabel fm_label2;
public JTextField fm_BezeichnungEdit;
public JCheckBox fm_SignaturCheck;
public ZenlatroSeparator fm_label3;
public JScrollPane fm_scrollPane1;
public JTextArea fm_OptTextEdit;

	public Ui_BeaWeiterleitenPage()
	{
		initComponents();
	}
	
	private void initComponents()
	{
		fm_label8 = new JLabel();
		fm_OriginalLabel = new JLabel();
		fm_label4 = new JLabel();
		fm_PostfachCombo = new JComboBox<>();
		fm_label5 = new JLabel();
		fm_label1 = new JLabel();
		fm_EmpfaengerCombo = new JComboBox<>();
		fm_button3 = new ZenlatroSVGButton();
		fm_label2 = new JLabel();
		fm_BezeichnungEdit = new JTextField();
		fm_SignaturCheck = new JCheckBox();
		fm_label3 = new ZenlatroSeparator();
		fm_scrollPane1 = new JScrollPane();
		fm_OptTextEdit = new JTextArea();

		//======== this ========
		setName("this");
		// Column 0 keeps the captions at natural width, and column 1 starts at 350apt and takes
		// spare width; there are no outer margins. Rows 0 to 3 are the labelled fields 3apt apart,
		// row 4 the checkbox, row 5 the separator, and row 6 the text area, which grows and never
		// shrinks below 80apt.
		setLayout(new MigLayout(
			"hidemode 3",
			// columns
			"0[shrink 0,fill]" +
			"6apt[350apt,grow,fill]" +
			"0",
			// rows
			"12apt[shrink 0]" +
			"3apt[]" +
			"3apt[shrink 0]" +
			"3apt[shrink 0]" +
			"12apt[shrink 0]" +
			"12apt[]" +
			"0[80apt,grow,shrink 0,fill]" +
			"12apt"));

		//---- label8 ----
		fm_label8.setText("Originaldokument");
		fm_label8.setName("label8");
		add(fm_label8, "cell 0 0");

		//---- OriginalLabel ----
		fm_OriginalLabel.setText("Schreiben an Bla");
		fm_OriginalLabel.setForeground(Color.darkGray);
		fm_OriginalLabel.setName("OriginalLabel");
		add(fm_OriginalLabel, "cell 1 0");

		//---- label4 ----
		fm_label4.setText("<html><span style=\"font-weight:bold;color:#2566b1;\"><i>beA</i></span> Postfach:</html>");
		fm_label4.setName("label4");
		add(fm_label4, "cell 0 1");

		//---- PostfachCombo ----
		fm_PostfachCombo.setName("PostfachCombo");
		add(fm_PostfachCombo, "cell 1 1");

		//---- label5 ----
		fm_label5.setName("label5");
		// This second component in cell 1 1 flows beside the combo box in the same cell. Its
		// minimum, preferred and maximum widths are all 22apt, so only the combo box changes
		// width.
		add(fm_label5, "cell 1 1,width 22apt:22apt:22apt");

		//---- label1 ----
		fm_label1.setText("Empf\u00e4nger:");
		fm_label1.setName("label1");
		add(fm_label1, "cell 0 2");

		//---- EmpfaengerCombo ----
		fm_EmpfaengerCombo.setName("EmpfaengerCombo");
		add(fm_EmpfaengerCombo, "cell 1 2");

		//---- button3 ----
		fm_button3.setText("text");
		fm_button3.setNoText(true);
		fm_button3.setIconHeight(22);
		fm_button3.setIconWidth(22);
		fm_button3.setWidthFactor(1.0f);
		fm_button3.setSVGIconTextGap(0);
		fm_button3.setEnabledUri("tool/PlusRegular.svg");
		fm_button3.setHooverUri("tool/PlusHover.svg");
		fm_button3.setPressedUri("tool/PlusPressed.svg");
		fm_button3.setName("button3");
		// Shares cell 1 2 with the Empfänger combo box in the same way: a fixed 22apt slot holding
		// a 22 by 22 plus icon with no text.
		add(fm_button3, "cell 1 2,width 22apt:22apt:22apt");

		//---- label2 ----
		fm_label2.setText("Bezeichnung:");
		fm_label2.setName("label2");
		add(fm_label2, "cell 0 3");

		//---- BezeichnungEdit ----
		fm_BezeichnungEdit.setToolTipText("<html>Geben Sie hier bitte den<br />Betreff der E-Mail ein.</html>");
		fm_BezeichnungEdit.setName("BezeichnungEdit");
		add(fm_BezeichnungEdit, "cell 1 3");

		//---- SignaturCheck ----
		fm_SignaturCheck.setText("Signatur übernehmen");
		fm_SignaturCheck.setName("SignaturCheck");
		add(fm_SignaturCheck, "cell 1 4");

		//---- label3 ----
		fm_label3.setText("optionaler Text:");
		fm_label3.setHorizontalAlignment(SwingConstants.LEFT);
		fm_label3.setName("label3");
		// Spans both columns of row 5, so the separator and its caption run the full page width.
		add(fm_label3, "cell 0 5 2 1");

		//======== scrollPane1 ========
		{
			// With horizontal scrolling off and word wrap on, long text breaks at word boundaries
			// to the visible width instead of scrolling sideways.
			fm_scrollPane1.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
			fm_scrollPane1.setName("scrollPane1");

			//---- OptTextEdit ----
			fm_OptTextEdit.setToolTipText("<html>Der eigentliche Inhalt der Aufgabe.<br />Hier k\u00f6nnen Sie zus\u00e4tzlich zu der<br />kurzen Beschreibung <span style=\"font-weight:bold;\">ausf\u00fchrliche<br /> Informationen</span> notieren.</html>");
			fm_OptTextEdit.setLineWrap(true);
			fm_OptTextEdit.setWrapStyleWord(true);
			fm_OptTextEdit.setDoubleBuffered(true);
			fm_OptTextEdit.setName("OptTextEdit");
			fm_scrollPane1.setViewportView(fm_OptTextEdit);
		}
		// Spans both columns of row 6, directly under the separator with no gap.
		add(fm_scrollPane1, "cell 0 6 2 1");
	}
}
