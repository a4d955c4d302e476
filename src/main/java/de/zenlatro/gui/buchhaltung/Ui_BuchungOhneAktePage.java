/*
 * Builds a booking entry form as an abstract Swing page. The constructor creates every widget and
 * places it in one MigLayout grid of eight columns and thirteen rows. Column 0 holds the icon
 * buttons, column 1 holds the labels, and columns 2 to 7 hold the inputs. The widgets sit in
 * package-private fields, so subclasses and other classes in this package can fill them, read them
 * and attach listeners after the constructor returns. The three top fields and the net and tax
 * fields are read-only and disabled, and the others take input. The class itself adds no listeners
 * and loads no data.
 */
package de.zenlatro.gui.buchhaltung;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.zenlatro.swing.components.ZenlatroSVGButton;
import de.zenlatro.swing.components.JInfoTextField;
import de.zenlatro.swing.components.JPopTextField;
import de.zenlatro.swing.widget.base.SwingMyPage;

import java.awt.Color;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import net.miginfocom.swing.MigLayout;

public abstract class Ui_BuchungOhneAktePage extends SwingMyPage {
	JLabel fm_label7;
	JTextField fm_TaNummerEdit;
	JTextField fm_PeriodeCombo;
	JLabel fm_label9;
	JTextField fm_TaDatumEdit;
	JSeparator fm_separator3;
	ZenlatroSVGButton fm_BelegSuchButton;
	JLabel fm_BelegLabel;
	JPanel fm_panel1;
	JLabel fm_BelegTextLabel;
	JLabel fm_RechnungDatumLabel;
	JPopTextField fm_RechnungDatumCombo;
	ZenlatroSVGButton fm_NummerHelpButton;
	JLabel fm_label6;
	JInfoTextField fm_AuszugNummerEdit;
	JLabel fm_label15;
	JInfoTextField fm_BelegNummerEdit;
	JLabel fm_label8;
	JPopTextField fm_BelegDatumCombo;
	JLabel fm_label3;
	JTextField fm_BezeichnungEdit;
	JSeparator fm_separator1;
	JLabel fm_label5;
	JPopTextField fm_KontoEdit;
	JLabel fm_label4;
	JComboBox fm_SollHabenCombo;
	JLabel fm_label2;
	JPopTextField fm_GegenKontoEdit;
	JInfoTextField fm_GegenKontoBezeichnungLabel;
	JSeparator fm_separator2;
	JLabel fm_label10;
	JLabel fm_label11;
	JLabel fm_SteuernLabel;
	JComboBox fm_SteuernCombo;	// Steuerschlüssel
	ZenlatroSVGButton fm_BetragSuchButton;
	JLabel fm_label13;
	JPopTextField fm_BetragCombo;
	JTextField fm_INettoText;
	JTextField fm_ISteuerText;
	JLabel fm_label14;
	JCheckBox fm_SplitCheck;
	
	
	/**
	 * Runs initComponents first, so every field is non-null and already laid out before any
	 * subclass constructor body can use it.
	 */
	public Ui_BuchungOhneAktePage() {
		initComponents();
	}
	
	private void initComponents() {
		this.fm_label7 = new JLabel();
		this.fm_TaNummerEdit = new JTextField();
		this.fm_PeriodeCombo = new JTextField();
		this.fm_label9 = new JLabel();
		this.fm_TaDatumEdit = new JTextField();
		this.fm_separator3 = new JSeparator();
		this.fm_BelegSuchButton = new ZenlatroSVGButton();
		this.fm_BelegLabel = new JLabel();
		this.fm_panel1 = new JPanel();
		this.fm_BelegTextLabel = new JLabel();
		this.fm_RechnungDatumLabel = new JLabel();
		this.fm_RechnungDatumCombo = new JPopTextField();
		this.fm_NummerHelpButton = new ZenlatroSVGButton();
		this.fm_label6 = new JLabel();
		this.fm_AuszugNummerEdit = new JInfoTextField();
		this.fm_label15 = new JLabel();
		this.fm_BelegNummerEdit = new JInfoTextField();
		this.fm_label8 = new JLabel();
		this.fm_BelegDatumCombo = new JPopTextField();
		this.fm_label3 = new JLabel();
		this.fm_BezeichnungEdit = new JTextField();
		this.fm_separator1 = new JSeparator();
		this.fm_label5 = new JLabel();
		this.fm_KontoEdit = new JPopTextField();
		this.fm_label4 = new JLabel();
		this.fm_SollHabenCombo = new JComboBox();
		this.fm_label2 = new JLabel();
		this.fm_GegenKontoEdit = new JPopTextField();
		this.fm_GegenKontoBezeichnungLabel = new JInfoTextField();
		this.fm_separator2 = new JSeparator();
		this.fm_label10 = new JLabel();
		this.fm_label11 = new JLabel();
		this.fm_SteuernLabel = new JLabel();
		this.fm_SteuernCombo = new JComboBox();
		this.fm_BetragSuchButton = new ZenlatroSVGButton();
		this.fm_label13 = new JLabel();
		this.fm_BetragCombo = new JPopTextField();
		this.fm_INettoText = new JTextField();
		this.fm_ISteuerText = new JTextField();
		this.fm_label14 = new JLabel();
		this.fm_SplitCheck = new JCheckBox();
		// Used only for the FormLayout of panel1 below; the main grid places components with
		// MigLayout cell strings instead.
		CellConstraints cc = new CellConstraints();

		//======== this ========
		setBorder(null);
		setName("this");
			// Columns 0 to 7 are: the 16apt icon column, the label column sized by its widest
			// label, three 90apt input columns, a growing column 5, a 60apt column, and a 120apt
			// column 7 with half the growth weight of column 5. Separator rows 1, 5 and 8 grow
			// with weight 20. The last row, 12, has no components and grows with full weight, five
			// times that of each separator row, so extra height mostly lands below the form. With
			// hidemode 3, a hidden component and its gaps take no space.
			setLayout(new MigLayout(
			"insets 0,hidemode 3",
			// columns
			"0[16apt,shrink 0,fill]1apt[shrink 0,fill]9apt[90apt,shrink 0,fill]" +
			"6apt[90apt,shrink 0,fill]9apt[90apt,shrink 0,fill]6apt[24apt:n,grow,shrink 0,fill]" +
			"6apt[60apt,shrink 0,fill]6apt[120apt,grow 50,fill]12apt",
			// rows
			"12apt[shrink 0,center]3apt[12apt,grow 20,shrink 0,center]3apt[shrink 0,fill]" +
			"3apt[24apt,shrink 0,center]3apt[shrink 0,center]3apt[18apt,grow 20,shrink 0,center]" +
			"3apt[shrink 0,center]6apt[shrink 0,center]3apt[18apt,grow 20,shrink 0,center]" +
			"3apt[shrink 0,center]3apt[shrink 0,center]3apt[shrink 0,center]12apt[6apt,grow,fill]"));

		//---- label7 ----
		fm_label7.setText("Ta-Nummer:");
		fm_label7.setForeground(Color.gray);
		fm_label7.setName("label7");
		add(fm_label7, "cell 1 0");

		//---- TaNummerEdit ----
		fm_TaNummerEdit.setToolTipText("<html>Die Transaktionsnummer für diese Buchung.<br /> Diese wird fortlaufend vergeben und kann<br />nicht geändert werden.</html>");
		// Row 0 is display-only: its fields are both non-editable and disabled, so they are drawn
		// in the disabled style, take no focus or typing, and their text changes only through
		// setText.
		fm_TaNummerEdit.setText("12");
		fm_TaNummerEdit.setForeground(Color.gray);
		fm_TaNummerEdit.setEditable(false);
		fm_TaNummerEdit.setEnabled(false);
		fm_TaNummerEdit.setName("TaNummerEdit");
		add(fm_TaNummerEdit, "cell 2 0");

		//---- PeriodeCombo ----
		fm_PeriodeCombo.setText("Februar 2011");
		fm_PeriodeCombo.setForeground(Color.gray);
		fm_PeriodeCombo.setEditable(false);
		fm_PeriodeCombo.setEnabled(false);
		fm_PeriodeCombo.setName("PeriodeCombo");
		// Spans columns 4 and 5, but growx 0 and a fixed 120apt width keep it left-aligned, so it
		// does not stretch when column 5 grows.
		add(fm_PeriodeCombo, "cell 4 0 2 1,alignx left,growx 0,width 120apt");

		//---- label9 ----
		fm_label9.setText("Ta-Datum:");
		fm_label9.setForeground(Color.gray);
		fm_label9.setName("label9");
		add(fm_label9, "cell 6 0");

		//---- TaDatumEdit ----
		fm_TaDatumEdit.setToolTipText("<html>Das Transaktions- (oder Buchungsdatum)<br />wird automatisch vergeben und kann nicht<br />geändert werden.</html>");
		fm_TaDatumEdit.setText("12.02.2011");
		fm_TaDatumEdit.setForeground(Color.gray);
		fm_TaDatumEdit.setEditable(false);
		fm_TaDatumEdit.setEnabled(false);
		fm_TaDatumEdit.setName("TaDatumEdit");
		add(fm_TaDatumEdit, "cell 7 0");

		//---- separator3 ----
		fm_separator3.setName("separator3");
		// Spans columns 1 to 7 in row 1, leaving out column 0, so the line starts under the labels
		// rather than under the icon buttons.
		add(fm_separator3, "cell 1 1 7 1");

		//---- BelegSuchButton ----
		fm_BelegSuchButton.setText("text");
		// Uses the same icon size and the same three icon files as BetragSuchButton in row 10, so
		// the two buttons in column 0 look alike.
		fm_BelegSuchButton.setIconHeight(14);
		fm_BelegSuchButton.setIconWidth(14);
		fm_BelegSuchButton.setNoText(true);
		fm_BelegSuchButton.setSVGIconTextGap(0f);
		fm_BelegSuchButton.setWidthFactor(1.000000f);
		fm_BelegSuchButton.setEnabledUri("tool/PfeilLRegular.svg");
		fm_BelegSuchButton.setHooverUri("tool/PfeilLHover.svg");
		fm_BelegSuchButton.setPressedUri("tool/PfeilLPressed.svg");
		fm_BelegSuchButton.setName("BelegSuchButton");
		add(fm_BelegSuchButton, "cell 0 2");

		//---- BelegLabel ----
		fm_BelegLabel.setText("Beleg: ");
		fm_BelegLabel.setName("BelegLabel");
		add(fm_BelegLabel, "cell 1 2");

		//======== panel1 ========
		{
			fm_panel1.setName("panel1");
			// A single growing column of at least 100px and a single growing row make
			// BelegTextLabel fill the whole panel, and through it the width of columns 2 to 5.
			fm_panel1.setLayout(new FormLayout(
				"100px:grow",
				"default:grow"));

			//---- BelegTextLabel ----
			fm_BelegTextLabel.setName("BelegTextLabel");
			fm_panel1.add(fm_BelegTextLabel, cc.xy(1, 1));
		}
		// gapx null 9apt keeps the default gap before the panel and puts 9apt after it, before the
		// label in column 6.
		add(fm_panel1, "cell 2 2 4 1,gapx null 9apt");

		//---- RechnungDatumLabel ----
		fm_RechnungDatumLabel.setText("Rechnungsdatum:");
		fm_RechnungDatumLabel.setName("RechnungDatumLabel");
		add(fm_RechnungDatumLabel, "cell 6 2");

		//---- RechnungDatumCombo ----
		fm_RechnungDatumCombo.setToolTipText("<html>Das Belegdatum gibt an,<br />wann die Buchung auf<br />dem Konto erfolgt ist.</html>");
		fm_RechnungDatumCombo.setName("RechnungDatumCombo");
		add(fm_RechnungDatumCombo, "cell 7 2");

		//---- NummerHelpButton ----
		fm_NummerHelpButton.setText("text");
		fm_NummerHelpButton.setSVGIconTextGap(0f);
		fm_NummerHelpButton.setWidthFactor(1.000000f);
		fm_NummerHelpButton.setEnabledUri("tool/FrageRegular.svg");
		fm_NummerHelpButton.setNoText(true);
		fm_NummerHelpButton.setIconHeight(14);
		fm_NummerHelpButton.setIconWidth(14);
		fm_NummerHelpButton.setHooverUri("tool/FrageHover.svg");
		fm_NummerHelpButton.setPressedUri("tool/FragePressed.svg");
		fm_NummerHelpButton.setName("NummerHelpButton");
		// Left-aligned with growx 0, so this button keeps its own width instead of filling the
		// column the way BelegSuchButton does.
		add(fm_NummerHelpButton, "cell 0 3,alignx left,growx 0");

		//---- label6 ----
		fm_label6.setText("Auszugnummer:");
		fm_label6.setName("label6");
		add(fm_label6, "cell 1 3");

		//---- AuszugNummerEdit ----
		fm_AuszugNummerEdit.setToolTipText("<html>Die Belegnummer für diese Buchung.</html>");
		fm_AuszugNummerEdit.setName("AuszugNummerEdit");
		add(fm_AuszugNummerEdit, "cell 2 3");

		//---- label15 ----
		fm_label15.setText("Belegnummer:");
		fm_label15.setName("label15");
		add(fm_label15, "cell 3 3");

		//---- BelegNummerEdit ----
		fm_BelegNummerEdit.setToolTipText("<html>Die Belegnummer für diese Buchung.</html>");
		fm_BelegNummerEdit.setName("BelegNummerEdit");
		add(fm_BelegNummerEdit, "cell 4 3");

		//---- label8 ----
		fm_label8.setText("Buchungsdatum:");
		fm_label8.setName("label8");
		add(fm_label8, "cell 6 3");

		//---- BelegDatumCombo ----
		fm_BelegDatumCombo.setToolTipText("<html>Das Belegdatum gibt an,<br />wann die Buchung auf<br />dem Konto erfolgt ist.</html>");
		fm_BelegDatumCombo.setName("BelegDatumCombo");
		add(fm_BelegDatumCombo, "cell 7 3");

		//---- label3 ----
		fm_label3.setText("Bezeichnung:");
		fm_label3.setName("label3");
		add(fm_label3, "cell 1 4");

		//---- BezeichnungEdit ----
		fm_BezeichnungEdit.setToolTipText("<html>Geben Sie hier eine aussagekräftige<br />Bezeichnung für die Buchung ein.</html>");
		fm_BezeichnungEdit.setName("BezeichnungEdit");
		// Spans columns 2 to 7, the full input width of the form.
		add(fm_BezeichnungEdit, "cell 2 4 6 1");

		//---- separator1 ----
		fm_separator1.setName("separator1");
		add(fm_separator1, "cell 1 5 7 1");

		//---- label5 ----
		fm_label5.setText("Konto:");
		fm_label5.setName("label5");
		add(fm_label5, "cell 1 6");

		//---- KontoEdit ----
		fm_KontoEdit.setToolTipText("<html>Das Konto, welches Sie bebuchen.<br />Dieses kann bei dieser Buchungsart<br />nicht verändert werden.</html>");
		fm_KontoEdit.setName("KontoEdit");
		// Spans columns 2 and 3 but is fixed at 140apt and left-aligned. GegenKontoEdit and
		// BetragCombo use the same constraint, so the three fields line up.
		add(fm_KontoEdit, "cell 2 6 2 1,alignx left,growx 0,width 140apt");

		//---- label4 ----
		fm_label4.setText("Konto wird gebucht im:");
		fm_label4.setHorizontalAlignment(SwingConstants.RIGHT);
		fm_label4.setName("label4");
		// Spans columns 4 to 6. Because those columns fill, the label is stretched, and right
		// alignment puts its text directly next to SollHabenCombo in column 7.
		add(fm_label4, "cell 4 6 3 1");

		//---- SollHabenCombo ----
		fm_SollHabenCombo.setToolTipText("<html>Geben Sie bitte ein, ob das Konto im Soll<br />gebucht werden soll (+ bei Bestandskonten<br />und - bei Erfolgskonten) oder im Haben<br />(- bei Bestandskonten und + bei Erfolgskonten).</html>");
		fm_SollHabenCombo.setName("SollHabenCombo");
		// Created with an empty model, so it offers no choices until other code adds items.
		add(fm_SollHabenCombo, "cell 7 6");

		//---- label2 ----
		fm_label2.setText("Gegenkonto:");
		fm_label2.setName("label2");
		add(fm_label2, "cell 1 7");

		//---- GegenKontoEdit ----
		fm_GegenKontoEdit.setToolTipText("<html>Das Gegenkonto zu dem Konto,<br />welches Sie gerade bebuchen.<br />Wenn Sie das Gegenkonto nicht kennen,<br />können Sie es auch (zunächst) freilassen,<br />Zenlatro setzt in diesem Falle automatisch<br />ein Sammelkonto ein.</html>");
		fm_GegenKontoEdit.setName("GegenKontoEdit");
		add(fm_GegenKontoEdit, "cell 2 7 2 1,alignx left,growx 0,width 140apt");

		//---- GegenKontoBezeichnungLabel ----
		fm_GegenKontoBezeichnungLabel.setToolTipText("<html>Die Bezeichnung des Gegenkontos.</html>");
		fm_GegenKontoBezeichnungLabel.setText("<html>&nbsp;</html>");
		// Read-only and disabled like the row 0 fields. It spans columns 4 to 7 beside
		// GegenKontoEdit.
		fm_GegenKontoBezeichnungLabel.setEditable(false);
		fm_GegenKontoBezeichnungLabel.setEnabled(false);
		fm_GegenKontoBezeichnungLabel.setName("GegenKontoBezeichnungLabel");
		add(fm_GegenKontoBezeichnungLabel, "cell 4 7 4 1");

		//---- separator2 ----
		fm_separator2.setName("separator2");
		add(fm_separator2, "cell 1 8 7 1");

		//---- label10 ----
		fm_label10.setText("Brutto:");
		// Row 9 holds gray headings for row 10: Brutto above BetragCombo and Netto above
		// INettoText. Columns 6 and 7 of row 9 hold the tax label and combo, which sit directly
		// above ISteuerText.
		fm_label10.setForeground(Color.gray);
		fm_label10.setName("label10");
		add(fm_label10, "cell 2 9");

		//---- label11 ----
		fm_label11.setText("Netto:");
		fm_label11.setForeground(Color.gray);
		fm_label11.setName("label11");
		add(fm_label11, "cell 4 9");

		//---- SteuernLabel ----
		fm_SteuernLabel.setText("Steuern:");
		fm_SteuernLabel.setHorizontalAlignment(SwingConstants.RIGHT);
		fm_SteuernLabel.setName("SteuernLabel");
		add(fm_SteuernLabel, "cell 6 9");

		//---- SteuernCombo ----
		fm_SteuernCombo.setName("SteuernCombo");
		// Like SollHabenCombo, it starts with no entries.
		add(fm_SteuernCombo, "cell 7 9");

		//---- BetragSuchButton ----
		fm_BetragSuchButton.setText("text");
		fm_BetragSuchButton.setIconHeight(14);
		fm_BetragSuchButton.setIconWidth(14);
		fm_BetragSuchButton.setNoText(true);
		fm_BetragSuchButton.setSVGIconTextGap(0f);
		fm_BetragSuchButton.setWidthFactor(1.000000f);
		fm_BetragSuchButton.setEnabledUri("tool/PfeilLRegular.svg");
		fm_BetragSuchButton.setHooverUri("tool/PfeilLHover.svg");
		fm_BetragSuchButton.setPressedUri("tool/PfeilLPressed.svg");
		fm_BetragSuchButton.setName("BetragSuchButton");
		add(fm_BetragSuchButton, "cell 0 10");

		//---- label13 ----
		fm_label13.setText("Betrag:");
		fm_label13.setName("label13");
		add(fm_label13, "cell 1 10");

		//---- BetragCombo ----
		fm_BetragCombo.setToolTipText("<html>Geben Sie hier bitte den<br />(in aller Regel positiven)<br />Betrag ein. Negative Beträge<br />sind nur ausnahmsweise<br />- z. B. bei Stornobuchungen -<br />notwendig und erlaubt.</html>");
		fm_BetragCombo.setName("BetragCombo");
		add(fm_BetragCombo, "cell 2 10 2 1,alignx left,growx 0,width 140apt");

		//---- INettoText ----
		fm_INettoText.setToolTipText("<html>Der Nettobetrag der Sollbuchung,<br />falls ein Steuerschlüssel eingestellt<br />wurde, ansonsten der eingegebene<br />Betrag.</html>");
		// The net and tax results are display-only: both fields are non-editable and disabled, so
		// their values change only through setText.
		fm_INettoText.setEditable(false);
		fm_INettoText.setEnabled(false);
		fm_INettoText.setName("INettoText");
		add(fm_INettoText, "cell 4 10");

		//---- ISteuerText ----
		fm_ISteuerText.setToolTipText("<html>Der Steuerbetrag der Sollbuchung,<br />falls ein Steuerschlüssel eingestellt<br />wurde, ansonsten Null.</html>");
		fm_ISteuerText.setEditable(false);
		fm_ISteuerText.setEnabled(false);
		fm_ISteuerText.setName("ISteuerText");
		// Spans columns 6 and 7, directly below the Steuern label and combo of row 9.
		add(fm_ISteuerText, "cell 6 10 2 1");

		//---- label14 ----
		fm_label14.setText("Splitten:");
		fm_label14.setName("label14");
		add(fm_label14, "cell 1 11");

		//---- SplitCheck ----
		fm_SplitCheck.setName("SplitCheck");
		// gapx -3 pulls the checkbox 3 pixels left of its normal position, closer to the left edge
		// of column 2 where the fields above start.
		add(fm_SplitCheck, "cell 2 11,gapx -3");
	}
}
