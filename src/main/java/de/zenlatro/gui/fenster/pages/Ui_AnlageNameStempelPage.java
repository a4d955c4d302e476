/*
 * Lays out a page of labelled rows in two columns: the original document name, a Bezeichnung text
 * field and an Anlage-Nr. field, followed by checkboxes for stamping and for the signature. The
 * class is abstract and its fields are protected, so a subclass creates the page and reads or
 * fills the controls once the constructor has built them.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.swing.components.JInfoTextField;
import de.zenlatro.swing.widget.base.SwingMyPage;

import java.awt.Color;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JTextField;

import net.miginfocom.swing.MigLayout;

public abstract class Ui_AnlageNameStempelPage extends SwingMyPage
{
	
	protected JLabel fm_label8;
	protected JLabel fm_OriginalLabel;
	protected JLabel fm_label2;
	protected JTextField fm_BezeichnungEdit;
	protected JLabel fm_label4;
	protected JInfoTextField fm_StempelEdit;
	protected JCheckBox fm_StempelCheck;
	protected JCheckBox fm_SignaturCheck;

	public Ui_AnlageNameStempelPage()
	{

		initComponents();
	}
	
	private void initComponents()
	{
		fm_label8 = new JLabel();
		fm_OriginalLabel = new JLabel();
		fm_label2 = new JLabel();
		fm_BezeichnungEdit = new JTextField();
		fm_label4 = new JLabel();
		fm_StempelEdit = new JInfoTextField();
		fm_StempelCheck = new JCheckBox();
		fm_SignaturCheck = new JCheckBox();

		//======== this ========
		setName("this");
		// Column 0 keeps the captions at natural width and column 1 takes all spare width. The
		// 12apt gap before row 3 sets the checkboxes apart from the fields. The empty row 5 grows
		// with top alignment, so it absorbs leftover height and the controls stay at the top.
		setLayout(new MigLayout(
			"hidemode 3",
			// columns
			"12apt[shrink 0,fill]" +
			"6apt[grow,fill]" +
			"12apt",
			// rows
			"12apt[shrink 0]" +
			"3apt[shrink 0]" +
			"3apt[shrink 0]" +
			"12apt[shrink 0]" +
			"3apt[shrink 0]" +
			"24apt[grow,top]" +
			"12apt"));

		//---- label8 ----
		fm_label8.setText("Originaldokument:");
		fm_label8.setName("label8");
		add(fm_label8, "cell 0 0");

		//---- OriginalLabel ----
		fm_OriginalLabel.setText("Schreiben an Bla");
		// Dark grey text sets the document name apart from the captions in column 0.
		fm_OriginalLabel.setForeground(Color.darkGray);
		fm_OriginalLabel.setName("OriginalLabel");
		add(fm_OriginalLabel, "cell 1 0");

		//---- label2 ----
		fm_label2.setText("Bezeichnung:");
		fm_label2.setName("label2");
		add(fm_label2, "cell 0 1");

		//---- BezeichnungEdit ----
		fm_BezeichnungEdit.setToolTipText("<html>Geben Sie hier bitte den<br />Betreff der E-Mail ein.</html>");
		fm_BezeichnungEdit.setName("BezeichnungEdit");
		add(fm_BezeichnungEdit, "cell 1 1");

		//---- label4 ----
		fm_label4.setText("Anlage-Nr.:");
		fm_label4.setName("label4");
		add(fm_label4, "cell 0 2");

		//---- StempelEdit ----
		fm_StempelEdit.setInfoText("optional");
		fm_StempelEdit.setName("StempelEdit");
		add(fm_StempelEdit, "cell 1 2");

		//---- StempelCheck ----
		fm_StempelCheck.setText("Anlage stempeln");
		fm_StempelCheck.setName("StempelCheck");
		// Both checkboxes sit in column 1 with column 0 left empty, so they line up under the text
		// fields above.
		add(fm_StempelCheck, "cell 1 3");

		//---- SignaturCheck ----
		fm_SignaturCheck.setText("Signatur übernehmen");
		fm_SignaturCheck.setName("SignaturCheck");
		add(fm_SignaturCheck, "cell 1 4");
	}


}
