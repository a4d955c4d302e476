/*
 * Builds the header form of an invoice: fee table and tax rate, document template, invoice circle
 * and number, recipient, dispute value, a wrapping description field and an advance-invoice
 * checkbox. initComponents creates every widget once from the constructor and places it in a
 * MigLayout grid. Labels go in column 0 and inputs in columns 1 and 2. The invoice-circle cell is
 * a StackPanel with a CardLayout holding either a combo box ("card1") or a fixed label ("card2"),
 * so a choice or a single fixed circle can appear in the same space. All widgets are
 * package-private fields for use by code in the same package or subclasses.
 */
package de.zenlatro.gui.fenster.pages;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.zenlatro.swing.components.JPopTextField;
import de.zenlatro.swing.components.StackPanel;
import de.zenlatro.swing.widget.base.SwingMyPage;

import java.awt.CardLayout;
import java.awt.Color;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;

import net.miginfocom.swing.MigLayout;

public abstract class Ui_RechnungBezeichnungPage extends SwingMyPage {
	JLabel				fm_label2;
	JComboBox			fm_VorschriftCombo;
	JComboBox			fm_SteuerCombo;
	JLabel				fm_label1;
	JComboBox			fm_DokumentVorlageCombo;
	JLabel				fm_label4;
	StackPanel			fm_RechnungskreisStack;
	JComboBox			fm_MultiRechnungskeisCombo;
	JLabel				fm_SingleRechnungskreisCombo;
	JLabel				fm_ReNummerLabel;
	JLabel				fm_label3;
	JPanel				fm_panel2;
	JComboBox			fm_EmpfaengerCombo;
	JLabel				fm_label6;
	JPopTextField		fm_StreitwertCombo;
	JLabel				fm_label5;
	JPanel				fm_panel1;
	JTextArea			fm_BezeichnungEdit;
	JCheckBox			fm_VorschussCheck;

	public Ui_RechnungBezeichnungPage() {
		initComponents();
	}

	private void initComponents() {
		fm_label2 = new JLabel();
		fm_VorschriftCombo = new JComboBox<>();
		fm_SteuerCombo = new JComboBox<>();
		fm_label1 = new JLabel();
		fm_DokumentVorlageCombo = new JComboBox<>();
		fm_label4 = new JLabel();
		fm_RechnungskreisStack = new StackPanel();
		fm_MultiRechnungskeisCombo = new JComboBox<>();
		fm_SingleRechnungskreisCombo = new JLabel();
		fm_ReNummerLabel = new JLabel();
		fm_label3 = new JLabel();
		fm_panel2 = new JPanel();
		fm_EmpfaengerCombo = new JComboBox<>();
		fm_label6 = new JLabel();
		fm_StreitwertCombo = new JPopTextField();
		fm_label5 = new JLabel();
		fm_panel1 = new JPanel();
		fm_BezeichnungEdit = new JTextArea();
		fm_VorschussCheck = new JCheckBox();
		// Shared by both nested FormLayout panels; cc.xy(1, 1) addresses their only cell, because
		// FormLayout counts from 1.
		CellConstraints cc = new CellConstraints();
		setBorder(null);
		setName("this");
		// Columns are 0 labels (92apt, never shrinking), 1 main inputs (161apt) and 2 secondary
		// inputs (120apt), with both input columns growing. The rows are grouped: row 1 holds rule
		// and tax; rows 3 and 4 hold the template and the circle/number, 3apt apart; rows 6 and 7
		// hold recipient and dispute value. Rows 9 and 10 (30apt each) hold the description, row
		// 11 the checkbox, and row 12 takes any remaining height. Rows 0, 2, 5 and 8 are spacers
		// that grow slightly.
		setLayout(
				new MigLayout(
						"insets 0,hidemode 3",
						// columns
						"12apt" + "[92apt,shrink 0,fill]" + "6apt" + "[161apt,grow,fill]" + "12apt" + "[120apt,grow,fill]" + "12apt",
						// rows
						"0" + "[6apt,grow 20,shrink 0]" + "0" + "[shrink 0,center]" + "0" + "[18apt,grow 20]" + "0" + "[shrink 0,center]" + "3apt" + "[shrink 0,center]" + "0"
								+ "[18apt,grow 20]" + "0" + "[shrink 0,center]" + "3apt" + "[shrink 0,center]" + "0" + "[18apt,grow 10]" + "0" + "[30apt,shrink 0,top]" + "0"
								+ "[30apt,shrink 0,center]" + "12apt" + "[shrink 0,fill]" + "0" + "[12apt,grow,fill]" + "0"));

		// ---- fm_label2 ----
		fm_label2.setText("Vorschrift u. Steuer:");
		fm_label2.setName("label2");
		add(fm_label2, "cell 0 1");

		// ---- fm_VorschriftCombo ----
		fm_VorschriftCombo.setToolTipText("<html>Wählen Sie bitte die Gebührentabelle.<br />Es werden nur die Gebührentabellen<br />für das aktuelle Länderschema dargestellt.</html>");
		fm_VorschriftCombo.setName("VorschriftCombo");
		add(fm_VorschriftCombo, "cell 1 1");

		// ---- fm_SteuerCombo ----
		fm_SteuerCombo.setToolTipText("<html>Wählen Sie bitte den aktuellen Steuersatz<br />für diese Rechnung oder &bdquo;keine Steuer&rdquo;,<br />wenn die Leistung umsatzsteuerfrei ist.</html>");
		fm_SteuerCombo.setName("SteuerCombo");
		add(fm_SteuerCombo, "cell 2 1");

		// ---- fm_label1 ----
		fm_label1.setText("Rechnungsvorlage:");
		fm_label1.setName("label1");
		add(fm_label1, "cell 0 3");

		// ---- fm_DokumentVorlageCombo ----
		fm_DokumentVorlageCombo.setToolTipText("<html>Wählen Sie die Rechnungsvorlage aus,<br />mit der das Rechnungsdokument erstellt<br />werden soll. Je nach Gebührentabelle<br />stehen unterschiedliche Vorlagen zur Verfügung.</html>");
		fm_DokumentVorlageCombo.setName("DokumentVorlageCombo");
		add(fm_DokumentVorlageCombo, "cell 1 3");

		// ---- fm_label4 ----
		fm_label4.setText("Rechnungskreis/Nr:");
		fm_label4.setName("label4");
		add(fm_label4, "cell 0 4");

		// ======== fm_RechnungskreisStack ========
		{
			fm_RechnungskreisStack.setOpaque(false);
			fm_RechnungskreisStack.setName("RechnungskreisStack");
			fm_RechnungskreisStack.setLayout(new CardLayout());

			// ---- fm_MultiRechnungskeisCombo ----
			fm_MultiRechnungskeisCombo.setName("MultiRechnungskeisCombo");
			// CardLayout shows the first component added, so the combo box is visible until
			// another card is selected by name.
			fm_RechnungskreisStack.add(fm_MultiRechnungskeisCombo, "card1");

			// ---- fm_SingleRechnungskreisCombo ----
			fm_SingleRechnungskreisCombo.setText("Standardkreis");
			fm_SingleRechnungskreisCombo.setForeground(Color.darkGray);
			// A 1-pixel left inset shifts the label text right by one pixel.
			fm_SingleRechnungskreisCombo.setBorder(new EmptyBorder(0, 1, 0, 0));
			fm_SingleRechnungskreisCombo.setName("SingleRechnungskreisCombo");
			fm_RechnungskreisStack.add(fm_SingleRechnungskreisCombo, "card2");
		}
		add(fm_RechnungskreisStack, "cell 1 4");

		// ---- fm_ReNummerLabel ----
		fm_ReNummerLabel.setText("33-2009");
		fm_ReNummerLabel.setForeground(Color.darkGray);
		fm_ReNummerLabel.setName("ReNummerLabel");
		// gapx 1 adds a 1-pixel left gap before the number label in column 2.
		add(fm_ReNummerLabel, "cell 2 4,gapx 1");

		// ---- fm_label3 ----
		fm_label3.setText("Empfänger:");
		fm_label3.setName("label3");
		add(fm_label3, "cell 0 6");

		// ======== fm_panel2 ========
		{
			fm_panel2.setName("panel2");
			// A single column at least 80 dialog units wide that grows, with one row at default
			// height; the combo box fills it.
			fm_panel2.setLayout(new FormLayout(
					// columns
					"80dlu:grow",
					// rows
					"default"));

			// ---- fm_EmpfaengerCombo ----
			fm_EmpfaengerCombo.setToolTipText("<html>Wählen Sie bitte den Empfänger der Rechnung.<br />Je nach den Einstellungen in der Gebührentabelle<br />können Sie wahlweise die an der Akte beteiligten<br />Personen, die für die Akte angelegten Verfahren<br />oder beides auswählen.</html>");
			fm_EmpfaengerCombo.setName("EmpfaengerCombo");
			fm_panel2.add(fm_EmpfaengerCombo, cc.xy(1, 1));
		}
		add(fm_panel2, "cell 1 6");

		// ---- fm_label6 ----
		fm_label6.setText("Streitwert:");
		fm_label6.setName("label6");
		add(fm_label6, "cell 0 7");

		// ---- fm_StreitwertCombo ----
		fm_StreitwertCombo.setToolTipText("<html>Geben Sie hier bitte den Streitwert an,<br />anhand dessen die Gebührenberechnung<br />durchgeführt werden soll. Sie können<br />für einzelne Gebühren nachträglich<br />auch andere Streitwerte bestimmen.</html>");
		fm_StreitwertCombo.setName("StreitwertCombo");
		add(fm_StreitwertCombo, "cell 1 7");

		// ---- fm_label5 ----
		fm_label5.setText("Bezeichnung:");
		fm_label5.setName("label5");
		add(fm_label5, "cell 0 9");

		// ======== fm_panel1 ========
		{
			// The rounded 1-pixel light-grey border is drawn by the panel, because the text area
			// is not wrapped in a scroll pane.
			fm_panel1.setBorder(new LineBorder(Color.lightGray, 1, true));
			fm_panel1.setName("panel1");
			// The row is fill:default:grow, so the text area stretches to the panel's full height.
			fm_panel1.setLayout(new FormLayout(
					// columns
					"100dlu:grow",
					// rows
					"fill:default:grow"));

			// ---- fm_BezeichnungEdit ----
			fm_BezeichnungEdit.setToolTipText("<html>Geben Sie bitte die Bezeichnung der Rechnung ein.<br />Je nach der ausgewählten Gebührentabelle ist bereits<br />eine Bezeichnung für die Rechnung voreingestellt.</html>");
			// Both flags are needed: setLineWrap turns wrapping on, and setWrapStyleWord makes it
			// break at word boundaries instead of mid-word.
			fm_BezeichnungEdit.setWrapStyleWord(true);
			fm_BezeichnungEdit.setLineWrap(true);
			fm_BezeichnungEdit.setName("BezeichnungEdit");
			fm_panel1.add(fm_BezeichnungEdit, cc.xy(1, 1));
		}
		// Spans columns 1–2 and rows 9–10, so it is at least two 30apt rows tall; growy lets it
		// fill that height.
		add(fm_panel1, "cell 1 9 2 2,growy");

		// ---- fm_VorschussCheck ----
		fm_VorschussCheck.setText("Rechnung ist Vorschussrechnung");
		fm_VorschussCheck.setToolTipText("<html>Klicken Sie bitte hier, wenn es sich<br />um eine Vorschussrechnung handelt.</html>");
		fm_VorschussCheck.setName("VorschussCheck");
		// Spans both input columns under the description; the negative gap pulls it 2 pixels left.
		add(fm_VorschussCheck, "cell 1 11 2 1,gapx -2");
	}
}
