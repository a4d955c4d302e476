/*
 * Builds the Swing form for entering one booking. At the top is a read-only header with the
 * transaction number, period and transaction date. Below it come the receipt, statement number,
 * receipt number and dates, then the account, Soll/Haben side, amount, money flow and a correction
 * flag. At the bottom is a table of the positions the booking should cover. The constructor runs
 * initComponents, which creates every widget, configures it and places it in a ten-row,
 * eight-column MigLayout grid; only the plus/minus button gets one more property afterwards. The
 * class is abstract and has no listeners or logic, so values, models and event handling come from
 * outside through the package-private fm_ fields.
 */
package de.zenlatro.gui.buchhaltung;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.zenlatro.swing.components.ZenlatroSVGButton;
import de.zenlatro.swing.components.ZenlatroSeparator;
import de.zenlatro.swing.components.JInfoTextField;
import de.zenlatro.swing.components.JPopTextField;
import de.zenlatro.swing.widget.base.SwingMyPage;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableModel;

import net.miginfocom.swing.MigLayout;

public abstract class Ui_BuchungMitAktePage extends SwingMyPage {

    /**
     * Package-private so subclasses and other classes in this package can fill and read the
     * widgets; each field stays null until initComponents assigns it during construction.
     */
    JLabel fm_label7;
    JTextField fm_TaNummerEdit;
    JTextField fm_PeriodeCombo;
    JLabel fm_label9;
    JTextField fm_TaDatumEdit;
    JSeparator fm_separator4;
    ZenlatroSVGButton fm_BelegSuchButton;
    JLabel fm_BelegLabel;
    JPanel fm_panel1;
    JLabel fm_BelegTextLabel;
    JLabel fm_RechnungDatumLabel;
    JPopTextField fm_RechnungDatumCombo;
    ZenlatroSVGButton fm_NummerHelpButton;
    JLabel fm_label10;
    JInfoTextField fm_AuszugNummerEdit;
    JLabel fm_label6;
    JInfoTextField fm_BelegnummerEdit;
    JLabel fm_label8;
    JPopTextField fm_BelegdatumCombo;
    JSeparator fm_separator2;
    JLabel fm_label5;
    JPopTextField fm_KontoEdit;
    JLabel fm_label4;
    JComboBox fm_SollHabenCombo;
    JLabel fm_Geldeinganglabel;
    ZenlatroSVGButton fm_BetragSuchButton;
    JLabel fm_label2;
    ZenlatroSVGButton fm_PlusminusButton;
    JPopTextField fm_BetragCombo;
    JLabel fm_ZahlungVonAnLabel;
    JComboBox fm_ZahlungVonAnCombo;
    JCheckBox fm_KorrekturCheck;
    ZenlatroSeparator fm_separator1;
    JScrollPane fm_scrollPane1;
    JTable fm_OpView;

    public Ui_BuchungMitAktePage() {
	super();
	initComponents();
	// Must run after initComponents, because the button field is null before that call; the value
	// is a client property, read only by look and feels that support it, such as the macOS one,
	// and ignored by the rest.
	fm_PlusminusButton.putClientProperty("JButton.buttonType", "textured");
    }

    /**
     * Creates all widgets first, then sets each one's properties and adds it with a MigLayout
     * string of the form "cell column row [spanX spanY]", working from top to bottom; panel1 and
     * the scroll pane get their children before they are added themselves.
     */
    private void initComponents() {
	// JFormDesigner - Component initialization - DO NOT MODIFY //GEN-BEGIN:initComponents
	fm_label7 = new JLabel();
	fm_TaNummerEdit = new JTextField();
	fm_PeriodeCombo = new JTextField();
	fm_label9 = new JLabel();
	fm_TaDatumEdit = new JTextField();
	fm_separator4 = new JSeparator();
	fm_BelegSuchButton = new ZenlatroSVGButton();
	fm_BelegLabel = new JLabel();
	fm_panel1 = new JPanel();
	fm_BelegTextLabel = new JLabel();
	fm_RechnungDatumLabel = new JLabel();
	fm_RechnungDatumCombo = new JPopTextField();
	fm_NummerHelpButton = new ZenlatroSVGButton();
	fm_label10 = new JLabel();
	fm_AuszugNummerEdit = new JInfoTextField();
	fm_label6 = new JLabel();
	fm_BelegnummerEdit = new JInfoTextField();
	fm_label8 = new JLabel();
	fm_BelegdatumCombo = new JPopTextField();
	fm_separator2 = new JSeparator();
	fm_label5 = new JLabel();
	fm_KontoEdit = new JPopTextField();
	fm_label4 = new JLabel();
	fm_SollHabenCombo = new JComboBox<>();
	fm_Geldeinganglabel = new JLabel();
	fm_BetragSuchButton = new ZenlatroSVGButton();
	fm_label2 = new JLabel();
	fm_PlusminusButton = new ZenlatroSVGButton();
	fm_BetragCombo = new JPopTextField();
	fm_ZahlungVonAnLabel = new JLabel();
	fm_ZahlungVonAnCombo = new JComboBox<>();
	fm_KorrekturCheck = new JCheckBox();
	fm_separator1 = new ZenlatroSeparator();
	fm_scrollPane1 = new JScrollPane();
	fm_OpView = new JTable();
	// Used only for the FormLayout inside panel1, where a cell is given by 1-based column and row
	// indices instead of a MigLayout string.
	CellConstraints cc = new CellConstraints();

	//======== this ========
	setBorder(null);
	setName("this");
	// hidemode 3 makes hidden components take no space and drop their gaps, so a row's widgets can
	// be hidden without leaving a hole. Columns 0 to 7: 0 holds the small icon buttons, 1 the
	// labels, 2 to 4 three fixed-width fields, 5 absorbs spare width, and 6 and 7 hold the
	// right-hand label/field pairs. Rows 0 to 9 are header, separator, receipt, numbers,
	// separator, account, amount, correction check, section heading and the table; only the last
	// row grows in height.
	setLayout(new MigLayout(
		"insets 0,hidemode 3",
		// columns
		"0[16apt,shrink 0,fill]" +
		"1apt[16apt,shrink 0,left]" +
		"9apt[90apt,shrink 0,fill]" +
		"6apt[90apt,shrink 0,fill]" +
		"9apt[90apt,shrink 0,fill]" +
		"0[grow,fill]" +
		"6apt[120apt,shrink 0,fill]" +
		"6apt[120apt,grow 30,shrink 0,fill]" +
		"12apt",
		// rows
		"12apt[center]" +
		"3apt[12apt,shrink 0,center]" +
		"3apt[]" +
		"3apt[24apt,shrink 0,center]" +
		"0[30apt,shrink 0,center]" +
		"0[24apt,shrink 0,center]" +
		"6apt[24apt,shrink 0,center]" +
		"6apt[24apt,shrink 0,center]" +
		"0[30apt,shrink 0,center]" +
		"0[180apt,grow,fill]"));

	//---- label7 ----
	fm_label7.setText("Ta-Nummer:");
	// Gray text marks the labels of the two fields that cannot be changed.
	fm_label7.setForeground(Color.gray);
	fm_label7.setName("label7");
	add(fm_label7, "cell 1 0");

	//---- TaNummerEdit ----
	fm_TaNummerEdit.setToolTipText("<html>Die Transaktionsnummer f\u00fcr diese Buchung.<br /> Diese wird fortlaufend vergeben und kann<br />nicht ge\u00e4ndert werden.</html>");
	fm_TaNummerEdit.setText("  1");
	// Both disabled and non-editable, so the value is shown but cannot be typed into; TaDatumEdit
	// is set up the same way.
	fm_TaNummerEdit.setEnabled(false);
	fm_TaNummerEdit.setEditable(false);
	fm_TaNummerEdit.setName("TaNummerEdit");
	add(fm_TaNummerEdit, "cell 2 0");

	//---- PeriodeCombo ----
	fm_PeriodeCombo.setText("Dezember 2020");
	fm_PeriodeCombo.setEditable(false);
	fm_PeriodeCombo.setEnabled(false);
	fm_PeriodeCombo.setName("PeriodeCombo");
	// Spans columns 4 and 5, but growx 0 with a fixed width keeps it 120apt wide and left-aligned
	// instead of stretching into the growing column 5.
	add(fm_PeriodeCombo, "cell 4 0 2 1,alignx left,growx 0,width 120apt");

	//---- label9 ----
	fm_label9.setText("Ta-Datum:");
	fm_label9.setForeground(Color.gray);
	fm_label9.setName("label9");
	add(fm_label9, "cell 6 0");

	//---- TaDatumEdit ----
	fm_TaDatumEdit.setToolTipText("<html>Das Transaktions- (oder Buchungsdatum)<br />wird automatisch vergeben und kann nicht<br />ge\u00e4ndert werden.</html>");
	fm_TaDatumEdit.setText("  01.01.2011");
	fm_TaDatumEdit.setEditable(false);
	fm_TaDatumEdit.setEnabled(false);
	fm_TaDatumEdit.setName("TaDatumEdit");
	add(fm_TaDatumEdit, "cell 7 0");

	//---- separator4 ----
	fm_separator4.setName("separator4");
	// Spans columns 1 to 7 and leaves column 0, used by the icon buttons, empty; separator2,
	// separator1 and the table are placed the same way.
	add(fm_separator4, "cell 1 1 7 1,growx");

	//---- BelegSuchButton ----
	fm_BelegSuchButton.setText("text");
	fm_BelegSuchButton.setIconHeight(14);
	fm_BelegSuchButton.setIconWidth(14);
	fm_BelegSuchButton.setNoText(true);
	fm_BelegSuchButton.setSVGIconTextGap(0.0F);
	fm_BelegSuchButton.setWidthFactor(1.0F);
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
	    fm_panel1.setLayout(new FormLayout(
		    "100px:grow",
		    "default:grow"));

	    //---- BelegTextLabel ----
	    fm_BelegTextLabel.setName("BelegTextLabel");
	    fm_panel1.add(fm_BelegTextLabel, cc.xy(1, 1));
	}
	// panel1 spans columns 2 to 4 of row 2 and holds only BelegTextLabel; its single FormLayout
	// column "100px:grow" gives the label 100 pixels and lets it take the rest of that width.
	add(fm_panel1, "cell 2 2 3 1");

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
	fm_NummerHelpButton.setSVGIconTextGap(0.0F);
	fm_NummerHelpButton.setWidthFactor(1.0F);
	fm_NummerHelpButton.setEnabledUri("tool/FrageRegular.svg");
	fm_NummerHelpButton.setNoText(true);
	fm_NummerHelpButton.setIconHeight(14);
	fm_NummerHelpButton.setIconWidth(14);
	fm_NummerHelpButton.setHooverUri("tool/FrageHover.svg");
	fm_NummerHelpButton.setPressedUri("tool/FragePressed.svg");
	fm_NummerHelpButton.setName("NummerHelpButton");
	add(fm_NummerHelpButton, "cell 0 3");

	//---- label10 ----
	fm_label10.setText("Auszugnummer:");
	fm_label10.setName("label10");
	add(fm_label10, "cell 1 3");

	//---- AuszugNummerEdit ----
	fm_AuszugNummerEdit.setToolTipText("<html>Die Belegnummer f\u00fcr diese Buchung.</html>");
	fm_AuszugNummerEdit.setName("AuszugNummerEdit");
	add(fm_AuszugNummerEdit, "cell 2 3");

	//---- label6 ----
	fm_label6.setText("Belegnummer:");
	fm_label6.setName("label6");
	add(fm_label6, "cell 3 3");

	//---- BelegnummerEdit ----
	fm_BelegnummerEdit.setToolTipText("<html>Die Belegnummer f\u00fcr diese Buchung.</html>");
	fm_BelegnummerEdit.setName("BelegnummerEdit");
	add(fm_BelegnummerEdit, "cell 4 3");

	//---- label8 ----
	fm_label8.setText("Buchungsdatum:");
	fm_label8.setName("label8");
	add(fm_label8, "cell 6 3");

	//---- BelegdatumCombo ----
	fm_BelegdatumCombo.setToolTipText("<html>Das Belegdatum gibt an,<br />wann die Buchung auf<br />dem Konto erfolgt ist.</html>");
	fm_BelegdatumCombo.setName("BelegdatumCombo");
	add(fm_BelegdatumCombo, "cell 7 3");

	//---- separator2 ----
	fm_separator2.setName("separator2");
	add(fm_separator2, "cell 1 4 7 1,growx");

	//---- label5 ----
	fm_label5.setText("Konto:");
	fm_label5.setName("label5");
	add(fm_label5, "cell 1 5");

	//---- KontoEdit ----
	fm_KontoEdit.setToolTipText("<html>Das Konto, welches Sie bebuchen.<br />Dieses kann bei dieser Buchungsart<br />nicht ver\u00e4ndert werden.</html>");
	fm_KontoEdit.setName("KontoEdit");
	// Same placement as PeriodeCombo: spans columns 2 and 3 but is held at 140apt and
	// left-aligned.
	add(fm_KontoEdit, "cell 2 5 2 1,alignx left,growx 0,width 140apt");

	//---- label4 ----
	fm_label4.setText("Konto wird gebucht im:");
	// The label is stretched across columns 4 and 5, so right alignment keeps its text next to
	// SollHabenCombo in column 6; ZahlungVonAnLabel does the same for its combo.
	fm_label4.setHorizontalAlignment(SwingConstants.RIGHT);
	fm_label4.setName("label4");
	add(fm_label4, "cell 4 5 2 1");

	//---- SollHabenCombo ----
	fm_SollHabenCombo.setToolTipText("<html>Geben Sie bitte ein, ob das Konto im Soll<br />gebucht werden soll (+ bei Bestandskonten<br />und - bei Erfolgskonten) oder im Haben<br />(- bei Bestandskonten und + bei Erfolgskonten).</html>");
	fm_SollHabenCombo.setName("SollHabenCombo");
	add(fm_SollHabenCombo, "cell 6 5");

	//---- Geldeinganglabel ----
	fm_Geldeinganglabel.setName("Geldeinganglabel");
	add(fm_Geldeinganglabel, "cell 7 5");

	//---- BetragSuchButton ----
	fm_BetragSuchButton.setText("text");
	fm_BetragSuchButton.setIconHeight(14);
	fm_BetragSuchButton.setIconWidth(14);
	fm_BetragSuchButton.setNoText(true);
	fm_BetragSuchButton.setSVGIconTextGap(0.0F);
	fm_BetragSuchButton.setWidthFactor(1.0F);
	fm_BetragSuchButton.setEnabledUri("tool/PfeilLRegular.svg");
	fm_BetragSuchButton.setHooverUri("tool/PfeilLHover.svg");
	fm_BetragSuchButton.setPressedUri("tool/PfeilLPressed.svg");
	fm_BetragSuchButton.setName("BetragSuchButton");
	add(fm_BetragSuchButton, "cell 0 6");

	//---- label2 ----
	fm_label2.setText("Betrag:");
	fm_label2.setName("label2");
	add(fm_label2, "cell 1 6,growx");

	//---- PlusminusButton ----
	fm_PlusminusButton.setText("+");
	fm_PlusminusButton.setPreferredSize(new Dimension(24, 24));
	fm_PlusminusButton.setNoText(true);
	fm_PlusminusButton.setSVGIconTextGap(0.0F);
	fm_PlusminusButton.setWidthFactor(1.0F);
	fm_PlusminusButton.setEnabledUri("tool/MinusRegular.svg");
	fm_PlusminusButton.setIconHeight(16);
	fm_PlusminusButton.setIconWidth(16);
	fm_PlusminusButton.setHooverUri("tool/PlusRegular.svg");
	fm_PlusminusButton.setName("PlusminusButton");
	// Shares cell 1 6 with label2, since MigLayout can put several components into one cell;
	// alignx right and growx 0 keep the button at its own size at the right of that cell while the
	// label grows.
	add(fm_PlusminusButton, "cell 1 6,alignx right,growx 0");

	//---- BetragCombo ----
	fm_BetragCombo.setToolTipText("<html>Geben Sie hier bitte den<br />(in aller Regel positiven)<br />Betrag ein. Negative Betr\u00e4ge<br />sind nur ausnahmsweise<br />- z. B. bei Stornobuchungen -<br />notwendig und erlaubt.</html>");
	fm_BetragCombo.setName("BetragCombo");
	add(fm_BetragCombo, "cell 2 6 2 1,alignx left,growx 0,width 140apt");

	//---- ZahlungVonAnLabel ----
	fm_ZahlungVonAnLabel.setText("Geldfluss \u00fcber:");
	fm_ZahlungVonAnLabel.setHorizontalAlignment(SwingConstants.RIGHT);
	fm_ZahlungVonAnLabel.setName("ZahlungVonAnLabel");
	add(fm_ZahlungVonAnLabel, "cell 4 6 2 1");

	//---- ZahlungVonAnCombo ----
	fm_ZahlungVonAnCombo.setName("ZahlungVonAnCombo");
	// Spans both right-hand columns, unlike SollHabenCombo above it, which fills only column 6.
	add(fm_ZahlungVonAnCombo, "cell 6 6 2 1");

	//---- KorrekturCheck ----
	fm_KorrekturCheck.setText("Korrekturbuchung");
	fm_KorrekturCheck.setName("KorrekturCheck");
	// Row 7 contains only this check box, in the right-hand columns 6 and 7.
	add(fm_KorrekturCheck, "cell 6 7 2 1");

	//---- separator1 ----
	fm_separator1.setText("Die Buchung soll folgende Positionen ber\u00fccksichtigen");
	fm_separator1.setHorizontalAlignment(SwingConstants.LEFT);
	fm_separator1.setName("separator1");
	add(fm_separator1, "cell 1 8 7 1,growx");

	//======== scrollPane1 ========
	{
	    // With no horizontal scroll bar the table has to fit the viewport width, which JTable's
	    // default auto-resize mode does by narrowing its columns.
	    fm_scrollPane1.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
	    fm_scrollPane1.setName("scrollPane1");

	    //---- OpView ----
	    fm_OpView.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
	    // Starts with no rows and no columns, so the table stays empty until another model is set.
	    fm_OpView.setModel(new DefaultTableModel());
	    fm_OpView.setName("OpView");
	    fm_scrollPane1.setViewportView(fm_OpView);
	}
	// Row 9 is the only row that grows, so all extra height of the page goes to this table.
	add(fm_scrollPane1, "cell 1 9 7 1,growx");
	// JFormDesigner - End of component initialization //GEN-END:initComponents
    }
}
