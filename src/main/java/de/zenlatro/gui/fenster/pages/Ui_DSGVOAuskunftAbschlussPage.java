/*
 * Abstract page that builds an explanatory header and four unchecked format checkboxes in a
 * two-column MigLayout. The header sits in its own FormLayout panel spanning both columns, while
 * the checkboxes occupy only the second column, so the empty 24apt first column indents them under
 * the text. Reading the boxes is left to code in this package that reaches the package-private
 * fields.
 */
package de.zenlatro.gui.fenster.pages;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.zenlatro.swing.widget.base.SwingMyPage;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

import net.miginfocom.swing.MigLayout;

public abstract class Ui_DSGVOAuskunftAbschlussPage extends SwingMyPage {

	JPanel fm_panel1;
	JLabel fm_HinweisLabel;
	JCheckBox fm_WordCheck;
	JCheckBox fm_OpenOfficeCheck;
	JCheckBox fm_PDFCheck;
	JCheckBox fm_CSVCheck;

	public Ui_DSGVOAuskunftAbschlussPage() {
		initComponents();
	}

	private void initComponents() {
		fm_panel1 = new JPanel();
		fm_HinweisLabel = new JLabel();
		fm_WordCheck = new JCheckBox();
		fm_OpenOfficeCheck = new JCheckBox();
		fm_PDFCheck = new JCheckBox();
		fm_CSVCheck = new JCheckBox();

		CellConstraints cc = new CellConstraints();

		setBorder(new EmptyBorder(12, 0, 18, 0));
		setName("this");
		// Rows 0, 2 and 7 hold no component; row 7 has the plain grow weight of 100 against 20 for
		// rows 0 and 2, so most spare height collects below the last checkbox, e.g. 140 extra px
		// splits 20, 20 and 100.
		setLayout(new MigLayout(
			"insets 0,hidemode 3",
			// columns
			"24apt[24apt,shrink 0,fill]" +
			"0[390apt,grow,fill]" +
			"24apt",
			// rows
			"[30apt:n,grow 20,fill]" +
			"[78apt,shrink 0,fill]" +
			"0[24apt,grow 20,center]" +
			"0[24apt,shrink 0,center]" +
			"6apt[24apt,shrink 0,center]" +
			"6apt[24apt,shrink 0,fill]" +
			"6apt[24apt,shrink 0,center]" +
			"6apt[36apt,grow,fill]"));

		//======== panel1 ========
		{
			fm_panel1.setName("panel1");
			fm_panel1.setLayout(new FormLayout(
				// columns
				"200dlu:grow",
				// rows
				"fill:[48dlu,default]"));

			//---- HinweisLabel ----
			fm_HinweisLabel.setText("<html><p style=\"font-weight:bold;\">Dateien für Auskunft erstellen</p><p style=\"margin-top:6px;font-size:1.0em;color:#404040;\">Bitte entscheiden Sie, in welcher Form Sie die Auskunft erteilen möchten. Alle ausgewählten Auskunftsdateien werden in den Ordner <b>'%s'</b> kopiert.</p></html>");
			fm_HinweisLabel.setName("HinweisLabel");
			fm_panel1.add(fm_HinweisLabel, cc.xy(1, 1));
		}
		add(fm_panel1, "cell 0 1 2 1");

		//---- WordCheck ----
		fm_WordCheck.setText("Textdokument (Word-Format)");
		fm_WordCheck.setName("WordCheck");
		add(fm_WordCheck, "cell 1 3");

		//---- OpenOfficeCheck ----
		fm_OpenOfficeCheck.setText("Textdokument (LibreOffice-Format)");
		fm_OpenOfficeCheck.setName("OpenOfficeCheck");
		add(fm_OpenOfficeCheck, "cell 1 4");

		//---- PDFCheck ----
		fm_PDFCheck.setText("Textdokument (PDF-Format)");
		fm_PDFCheck.setName("PDFCheck");
		add(fm_PDFCheck, "cell 1 5");

		//---- CSVCheck ----
		fm_CSVCheck.setText("Maschinenlesbar (CSV-Format)");
		fm_CSVCheck.setName("CSVCheck");
		add(fm_CSVCheck, "cell 1 6");
	}
}
