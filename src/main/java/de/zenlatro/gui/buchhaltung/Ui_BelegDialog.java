/*
 * Builds a tabbed form for one accounting record (Beleg). The constructor calls initComponents,
 * and then passes fm_FensterButton to the inherited AddToolbarButton. initComponents creates every
 * component, sets its texts, tooltips and names, and places each one in a MigLayout grid.
 * Placement uses the constraint "cell column row [spanX spanY]". The page itself uses
 * BorderLayout, with the JTabbedPane in CENTER and the button row in SOUTH. Two tabs hold input
 * grids, one holds a JTable, and two hold XHTMLPanel viewers. All state lives in the fm_ fields,
 * and each of them is null until initComponents has run.
 */
package de.zenlatro.gui.buchhaltung;

import de.zenlatro.swing.components.ZenlatroSVGButton;
import de.zenlatro.swing.components.ZenlatroSeparator;
import de.zenlatro.swing.components.JPopTextField;
import de.zenlatro.swing.components.JUpDownTextField;
import de.zenlatro.swing.widget.base.SwingMyFramePage;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

import net.miginfocom.swing.MigLayout;

import org.xhtmlrenderer.simple.FSScrollPane;
import org.xhtmlrenderer.simple.XHTMLPanel;

/**
 * Layout page for a Beleg, with five tabs above a Cancel/OK row. It only builds components and
 * layout and attaches no listeners. The fields are package-private, so other classes in
 * de.zenlatro.gui.buchhaltung can read and fill them.
 */
public class Ui_BelegDialog extends SwingMyFramePage {

	/**
	 * Order matters here. initComponents must run first, because fm_FensterButton is created only
	 * there and would otherwise reach AddToolbarButton as null. This class never adds that button
	 * to its own layout. The inherited AddToolbarButton receives it together with the value 12.
	 */
	public Ui_BelegDialog() {
		initComponents();
		AddToolbarButton(fm_FensterButton, 12);
	}

	/**
	 * Works in four phases. First it constructs every component, then it configures the page, then
	 * it fills the tab pane tab by tab, and last it adds the button row and configures the toolbar
	 * button. Each braced block configures a container's children before the container is added to
	 * its parent, so every child has to exist before any block that refers to it.
	 */
	private void initComponents() {
		fm_ContentPanel = new JTabbedPane();
		fm_BelegPanel = new JPanel();
		fm_label1 = new JLabel();
		fm_BuchungkreisCombo = new JComboBox();
		fm_label10 = new JLabel();
		fm_StatusCombo = new JComboBox();
		fm_DauerBelegCheck = new JCheckBox();
		fm_label6 = new JLabel();
		fm_KostenartCombo = new JComboBox();
		fm_separator1 = new JSeparator();
		fm_label7 = new JLabel();
		fm_zahlBetrag = new JPopTextField();
		fm_label2 = new JLabel();
		fm_BelegDatum = new JPopTextField();
		fm_label8 = new JLabel();
		fm_PrüfBetrag = new JPopTextField();
		fm_label3 = new JLabel();
		fm_RechnungDatum = new JPopTextField();
		fm_label4 = new JLabel();
		fm_LeistungDatum = new JPopTextField();
		fm_label9 = new JLabel();
		fm_Steuersatz = new JUpDownTextField();
		fm_label5 = new JLabel();
		fm_ZahlungBisDatum = new JPopTextField();
		fm_separator4 = new JSeparator();
		fm_label16 = new JLabel();
		fm_RechnungNrLabel = new JTextField();
		fm_label36 = new JLabel();
		fm_BelegNrLabel = new JTextField();
		fm_label12 = new JLabel();
		fm_WährungLabel = new JTextField();
		fm_label17 = new JLabel();
		fm_DoknameLabel = new JTextField();
		fm_separator2 = new JSeparator();
		fm_label14 = new JLabel();
		fm_Belegname = new JTextField();
		fm_label15 = new JLabel();
		fm_Originalname = new JTextField();
		fm_label11 = new JLabel();
		fm_Überweisungstext = new JTextField();
		fm_BeteiligtePanel = new JPanel();
		fm_zenlatroSeparator1 = new ZenlatroSeparator();
		fm_label20 = new JLabel();
		fm_AusstellerName = new JTextField();
		fm_AusstellerOpenButton = new ZenlatroSVGButton();
		fm_panel1 = new JPanel();
		fm_label21 = new JLabel();
		fm_AusstellerAnschrift = new JTextField();
		fm_label22 = new JLabel();
		fm_AusstellerPlz = new JTextField();
		fm_AusstellerOrt = new JTextField();
		fm_label24 = new JLabel();
		fm_AusstellerLandCombo = new JComboBox();
		fm_label27 = new JLabel();
		fm_AusstellerTax = new JTextField();
		fm_label25 = new JLabel();
		fm_AusstellerBic = new JTextField();
		fm_label26 = new JLabel();
		fm_AusstellerIban = new JTextField();
		fm_zenlatroSeparator2 = new ZenlatroSeparator();
		fm_label29 = new JLabel();
		fm_EmpfängerName = new JTextField();
		fm_panel2 = new JPanel();
		fm_label23 = new JLabel();
		fm_EmpfängerAnschrift = new JTextField();
		fm_label30 = new JLabel();
		fm_EmpfängerPlz = new JTextField();
		fm_EmpfängerOrt = new JTextField();
		fm_label31 = new JLabel();
		fm_EmpfängerLandCombo = new JComboBox();
		fm_label34 = new JLabel();
		fm_EmpfängerTax = new JTextField();
		fm_BuchungenPanel = new JPanel();
		fm_BuchungLabel = new JLabel();
		fm_scrollPane1 = new JScrollPane();
		fm_BuchungTable = new JTable();
		fm_ERechnungPanel = new JPanel();
		fm_fSScrollPane1 = new FSScrollPane();
		fm_ERechnungHtml = new XHTMLPanel();
		fm_ValidierungPanel = new JPanel();
		fm_fSScrollPane2 = new FSScrollPane();
		fm_ValidationHtml = new XHTMLPanel();
		fm_ButtonPanel = new JPanel();
		fm_separator3 = new JSeparator();
		fm_CancelButton = new JButton();
		fm_OkButton = new JButton();
		fm_FensterButton = new ZenlatroSVGButton();

		//======== this ========
		setMinimumSize(new Dimension(303, 400));
		// The names set here and below are what getName() returns. Most are the field name without
		// the fm_ prefix, but not all of them, so a lookup by name must use the exact string given
		// in each setName call.
		setName("this");
		setLayout(new BorderLayout());

		//======== fm_ContentPanel ========
		{
			// With no border, opaque off and a null background, whatever lies behind the tab pane
			// shows through; in Swing a null background falls back to the parent's background.
			// setFocusable(false) applies only to the tab pane itself, so the fields inside the
			// tabs still take focus. The 303 minimum width equals the page's own minimum width.
			fm_ContentPanel.setBorder(null);
			fm_ContentPanel.setOpaque(false);
			fm_ContentPanel.setFocusable(false);
			fm_ContentPanel.setMinimumSize(new Dimension(303, 250));
			fm_ContentPanel.setBackground(null);
			fm_ContentPanel.setName("ContentPanel");

			//======== fm_BelegPanel ========
			{
				fm_BelegPanel.setName("BelegPanel");
				// Four columns, arranged label, field, label, field. Labels are 120apt and fields
				// are 180apt and may grow, so the preferred width is 12+120+6+180+12+120+6+180+12
				// = 648apt. Column 0 is the only one without shrink 0, so it is the only column
				// allowed below its preferred width. There are fourteen rows. The 12apt rows 2, 7
				// and 10 hold full-width separators that split the form into header, amounts and
				// dates, numbers, and free text. hidemode 3 makes a hidden component and its gaps
				// take no space.
				fm_BelegPanel.setLayout(new MigLayout(
					"hidemode 3,gap 3apt 6apt",
					// columns
					"12apt[120apt,fill]" +
					"6apt[180apt,grow,shrink 0,fill]" +
					"12apt[120apt,shrink 0,fill]" +
					"6apt[180apt,grow,shrink 0,fill]" +
					"12apt",
					// rows
					"[]" +
					"3apt[]" +
					"12apt[12apt,shrink 0]" +
					"12apt[shrink 0]" +
					"6apt[shrink 0]" +
					"6apt[shrink 0]" +
					"6apt[shrink 0]" +
					"12apt[12apt,shrink 0]" +
					"12apt[]" +
					"3apt[]" +
					"12apt[12apt,shrink 0]" +
					"12apt[]" +
					"3apt[]" +
					"3apt[]"));

				//---- fm_label1 ----
				fm_label1.setText("Buchungskreis");
				fm_label1.setName("label1");
				fm_BelegPanel.add(fm_label1, "cell 0 0");

				//---- fm_BuchungkreisCombo ----
				fm_BuchungkreisCombo.setToolTipText("<html>Wählen Sie den Buchungskreis.<br />Üblicherweise ist für jeden Standort<br />nur ein Buchungskreis vorgesehen.</html>");
				fm_BuchungkreisCombo.setName("BuchungkreisCombo");
				fm_BelegPanel.add(fm_BuchungkreisCombo, "cell 1 0");

				//---- fm_label10 ----
				fm_label10.setText("Status: ");
				fm_label10.setName("label10");
				fm_BelegPanel.add(fm_label10, "cell 2 0");

				//---- fm_StatusCombo ----
				fm_StatusCombo.setName("StatusCombo");
				fm_BelegPanel.add(fm_StatusCombo, "cell 3 0");

				//---- fm_DauerBelegCheck ----
				fm_DauerBelegCheck.setText("Dauerbeleg");
				fm_DauerBelegCheck.setName("DauerBelegCheck");
				// Row 1 has no label in column 0; the check box sits in the field column directly
				// under the Buchungskreis combo.
				fm_BelegPanel.add(fm_DauerBelegCheck, "cell 1 1");

				//---- fm_label6 ----
				fm_label6.setText("Kostenart:");
				fm_label6.setName("label6");
				fm_BelegPanel.add(fm_label6, "cell 2 1");

				//---- fm_KostenartCombo ----
				fm_KostenartCombo.setName("KostenartCombo");
				fm_BelegPanel.add(fm_KostenartCombo, "cell 3 1");

				//---- fm_separator1 ----
				fm_separator1.setName("separator1");
				// "cell 0 2 4 1" means column 0, row 2, spanning four columns and one row. Every
				// separator in this grid uses the same form to run across the full width.
				fm_BelegPanel.add(fm_separator1, "cell 0 2 4 1");

				//---- fm_label7 ----
				fm_label7.setText("Zahlbetrag:");
				fm_label7.setName("label7");
				fm_BelegPanel.add(fm_label7, "cell 0 3");

				//---- fm_zahlBetrag ----
				fm_zahlBetrag.setName("zahlBetrag");
				// growx 0 with width 140apt keeps the amount and date fields at 140apt, left
				// aligned, instead of filling their 180apt column. That leaves 40apt free at
				// preferred size. Steuersatz further down does the same with 100apt.
				fm_BelegPanel.add(fm_zahlBetrag, "cell 1 3,alignx left,growx 0,width 140apt");

				//---- fm_label2 ----
				fm_label2.setText("Belegdatum:");
				fm_label2.setName("label2");
				fm_BelegPanel.add(fm_label2, "cell 2 3");

				//---- fm_BelegDatum ----
				fm_BelegDatum.setName("BelegDatum");
				fm_BelegPanel.add(fm_BelegDatum, "cell 3 3,alignx left,growx 0,width 140apt");

				//---- fm_label8 ----
				fm_label8.setText("Geprüfter Betrag:");
				fm_label8.setName("label8");
				fm_BelegPanel.add(fm_label8, "cell 0 4");

				//---- fm_PrüfBetrag ----
				fm_PrüfBetrag.setName("PrüfBetrag");
				fm_BelegPanel.add(fm_PrüfBetrag, "cell 1 4,alignx left,growx 0,width 140apt");

				//---- fm_label3 ----
				fm_label3.setText("Rechnungsdatum:");
				fm_label3.setName("label3");
				fm_BelegPanel.add(fm_label3, "cell 2 4");

				//---- fm_RechnungDatum ----
				fm_RechnungDatum.setName("RechnungDatum");
				fm_BelegPanel.add(fm_RechnungDatum, "cell 3 4,alignx left,growx 0,width 140apt");

				//---- fm_label4 ----
				fm_label4.setText("Leistungsdatum: ");
				fm_label4.setName("label4");
				// Row 5 fills only the right-hand pair, so columns 0 and 1 stay empty there and
				// Leistungsdatum lines up under Rechnungsdatum.
				fm_BelegPanel.add(fm_label4, "cell 2 5");

				//---- fm_LeistungDatum ----
				fm_LeistungDatum.setName("LeistungDatum");
				fm_BelegPanel.add(fm_LeistungDatum, "cell 3 5,alignx left,growx 0,width 140apt");

				//---- fm_label9 ----
				fm_label9.setText("Steuersatz:");
				fm_label9.setName("label9");
				fm_BelegPanel.add(fm_label9, "cell 0 6");

				//---- fm_Steuersatz ----
				fm_Steuersatz.setName("Steuersatz");
				fm_BelegPanel.add(fm_Steuersatz, "cell 1 6,alignx left,growx 0,width 100apt");

				//---- fm_label5 ----
				fm_label5.setText("Zahlbar bis:");
				fm_label5.setName("label5");
				fm_BelegPanel.add(fm_label5, "cell 2 6");

				//---- fm_ZahlungBisDatum ----
				fm_ZahlungBisDatum.setName("ZahlungBisDatum");
				fm_BelegPanel.add(fm_ZahlungBisDatum, "cell 3 6,alignx left,growx 0,width 140apt");

				//---- fm_separator4 ----
				fm_separator4.setName("separator4");
				fm_BelegPanel.add(fm_separator4, "cell 0 7 4 1");

				//---- fm_label16 ----
				fm_label16.setText("Rechnung-Nr.: ");
				fm_label16.setName("label16");
				fm_BelegPanel.add(fm_label16, "cell 0 8");

				//---- fm_RechnungNrLabel ----
				fm_RechnungNrLabel.setText("223-23");
				// This field and the other three ...Label text fields in rows 8 and 9 are not
				// editable. The user can select and copy their text but cannot change it.
				fm_RechnungNrLabel.setEditable(false);
				fm_RechnungNrLabel.setName("RechnungNrLabel");
				fm_BelegPanel.add(fm_RechnungNrLabel, "cell 1 8");

				//---- fm_label36 ----
				fm_label36.setText("Beleg-Nr.: ");
				fm_label36.setName("label36");
				fm_BelegPanel.add(fm_label36, "cell 2 8");

				//---- fm_BelegNrLabel ----
				fm_BelegNrLabel.setText("B123");
				fm_BelegNrLabel.setEditable(false);
				fm_BelegNrLabel.setName("BelegNrLabel");
				fm_BelegPanel.add(fm_BelegNrLabel, "cell 3 8");

				//---- fm_label12 ----
				fm_label12.setText("Währung:");
				fm_label12.setName("label12");
				fm_BelegPanel.add(fm_label12, "cell 0 9");

				//---- fm_WährungLabel ----
				fm_WährungLabel.setText("EUR");
				fm_WährungLabel.setEditable(false);
				fm_WährungLabel.setName("WährungLabel");
				fm_BelegPanel.add(fm_WährungLabel, "cell 1 9");

				//---- fm_label17 ----
				fm_label17.setText("Dokumentname:");
				fm_label17.setName("label17");
				fm_BelegPanel.add(fm_label17, "cell 2 9");

				//---- fm_DoknameLabel ----
				fm_DoknameLabel.setText("Rechnung.pdf");
				fm_DoknameLabel.setEditable(false);
				fm_DoknameLabel.setName("DoknameLabel");
				fm_BelegPanel.add(fm_DoknameLabel, "cell 3 9");

				//---- fm_separator2 ----
				fm_separator2.setName("separator2");
				fm_BelegPanel.add(fm_separator2, "cell 0 10 4 1");

				//---- fm_label14 ----
				fm_label14.setText("Belegname:");
				fm_label14.setName("label14");
				fm_BelegPanel.add(fm_label14, "cell 0 11");

				//---- fm_Belegname ----
				fm_Belegname.setName("Belegname");
				// Span 3 from column 1 lets each of the three bottom text fields run across
				// columns 1 to 3. That includes the right-hand label column, so each field ends at
				// the right edge of the date column.
				fm_BelegPanel.add(fm_Belegname, "cell 1 11 3 1");

				//---- fm_label15 ----
				fm_label15.setText("Originalname:");
				fm_label15.setName("label15");
				fm_BelegPanel.add(fm_label15, "cell 0 12");

				//---- fm_Originalname ----
				fm_Originalname.setName("Originalname");
				fm_BelegPanel.add(fm_Originalname, "cell 1 12 3 1");

				//---- fm_label11 ----
				fm_label11.setText("Überweisungstext:");
				fm_label11.setName("label11");
				fm_BelegPanel.add(fm_label11, "cell 0 13");

				//---- fm_Überweisungstext ----
				fm_Überweisungstext.setName("Überweisungstext");
				fm_BelegPanel.add(fm_Überweisungstext, "cell 1 13 3 1");
			}
			// Tabs get their index in the order they are added: Belegdaten 0, Beteiligte 1,
			// Buchungen 2, E-Rechnung 3, Validierung 4. Any code that selects or enables tabs by
			// index depends on this order.
			fm_ContentPanel.addTab("Belegdaten", fm_BelegPanel);

			//======== fm_BeteiligtePanel ========
			{
				fm_BeteiligtePanel.setName("BeteiligtePanel");
				// Two columns: a 120apt label column that never shrinks and a growing field column
				// that prefers 600apt. Rows 0 to 2 hold the Aussteller separator, name and address
				// block, and rows 4 to 6 hold the same for Empfänger. Row 3 is empty and is the
				// only row with grow, so spare height collects between the two blocks rather than
				// below them. Row 7 is empty.
				fm_BeteiligtePanel.setLayout(new MigLayout(
					"hidemode 3",
					// columns
					"12apt[120apt,shrink 0,fill]" +
					"6apt[600apt,grow,fill]" +
					"12apt",
					// rows
					"[]" +
					"[shrink 0,center]" +
					"[shrink 0,fill]" +
					"6apt[12apt,grow,fill]" +
					"0[12apt,shrink 0]" +
					"6apt[center]" +
					"6apt[shrink 0]" +
					"6apt[]" +
					"0"));

				//---- fm_zenlatroSeparator1 ----
				fm_zenlatroSeparator1.setText("Aussteller: ");
				fm_zenlatroSeparator1.setHorizontalAlignment(SwingConstants.LEFT);
				fm_zenlatroSeparator1.setName("advoluxSeparator1");
				fm_BeteiligtePanel.add(fm_zenlatroSeparator1, "cell 0 0 2 1");

				//---- fm_label20 ----
				fm_label20.setText("Name:");
				fm_label20.setName("label20");
				fm_BeteiligtePanel.add(fm_label20, "cell 0 1");

				//---- fm_AusstellerName ----
				fm_AusstellerName.setName("AusstellerName");
				fm_BeteiligtePanel.add(fm_AusstellerName, "cell 1 1");

				//---- fm_AusstellerOpenButton ----
				fm_AusstellerOpenButton.setText("text");
				// The icon is set to 22 by 22 with a zero icon-text gap and setNoText(true). Each
				// of the four URIs that follow names one SVG resource, one per button state as
				// named by its setter.
				fm_AusstellerOpenButton.setIconHeight(22);
				fm_AusstellerOpenButton.setIconWidth(22);
				fm_AusstellerOpenButton.setSVGIconTextGap(0.0F);
				fm_AusstellerOpenButton.setWidthFactor(1.0F);
				fm_AusstellerOpenButton.setNoText(true);
				fm_AusstellerOpenButton.setEnabledUri("tool/PfeilRRegular.svg");
				fm_AusstellerOpenButton.setHooverUri("tool/PfeilRHover.svg");
				fm_AusstellerOpenButton.setPressedUri("tool/PfeilRPressed.svg");
				fm_AusstellerOpenButton.setDisabledUri("tool/PfeilRDisabled.svg");
				fm_AusstellerOpenButton.setName("AusstellerOpenButton");
				// This button shares cell 1 1 with fm_AusstellerName. alignx right with growx 0
				// keeps the button at its own width at the right end of that cell.
				fm_BeteiligtePanel.add(fm_AusstellerOpenButton, "cell 1 1,alignx right,growx 0");

				//======== fm_panel1 ========
				{
					fm_panel1.setName("panel1");
					// Column 0 repeats the outer 120apt label width. It is followed by a growing
					// 140apt field, a 24apt gap, a second label column sized to its labels, a
					// 90apt postcode column and a growing 120apt town column. The leading 0 in
					// both the column and the row strings adds no extra gap before the first cell.
					fm_panel1.setLayout(new MigLayout(
						"hidemode 3",
						// columns
						"0[120apt,shrink 0,fill]" +
						"6apt[140apt,grow,fill]" +
						"24apt[shrink 0,fill]" +
						"6apt[90apt,shrink 0,fill]" +
						"6apt[120apt,grow,shrink 0,fill]" +
						"6apt",
						// rows
						"0[shrink 0]" +
						"6apt[]" +
						"6apt[shrink 0]" +
						"6apt[shrink 0]" +
						"6apt[shrink 0]" +
						"0"));

					//---- fm_label21 ----
					fm_label21.setText("Anschrift:");
					fm_label21.setName("label21");
					fm_panel1.add(fm_label21, "cell 0 0");

					//---- fm_AusstellerAnschrift ----
					fm_AusstellerAnschrift.setName("AusstellerAnschrift");
					// The address field starts in the field column and spans columns 1 to 4, up to
					// the right edge of the town column.
					fm_panel1.add(fm_AusstellerAnschrift, "cell 1 0 4 1");

					//---- fm_label22 ----
					fm_label22.setText("PLZ/Ort:");
					fm_label22.setName("label22");
					// Row 1 leaves columns 0 and 1 empty. The PLZ/Ort, Land and Tax-Nr. labels all
					// sit in column 2, so their fields all start in column 3.
					fm_panel1.add(fm_label22, "cell 2 1");

					//---- fm_AusstellerPlz ----
					fm_AusstellerPlz.setName("AusstellerPlz");
					fm_panel1.add(fm_AusstellerPlz, "cell 3 1");

					//---- fm_AusstellerOrt ----
					fm_AusstellerOrt.setName("AusstellerOrt");
					fm_panel1.add(fm_AusstellerOrt, "cell 4 1");

					//---- fm_label24 ----
					fm_label24.setText("Land:");
					fm_label24.setName("label24");
					fm_panel1.add(fm_label24, "cell 2 2");

					//---- fm_AusstellerLandCombo ----
					fm_AusstellerLandCombo.setEditable(true);
					fm_AusstellerLandCombo.setName("AusstellerLandCombo");
					fm_panel1.add(fm_AusstellerLandCombo, "cell 3 2 2 1");

					//---- fm_label27 ----
					fm_label27.setText("Tax-Nr.:");
					fm_label27.setName("label27");
					fm_panel1.add(fm_label27, "cell 2 3");

					//---- fm_AusstellerTax ----
					fm_AusstellerTax.setText("DE 123 123 123 123 123");
					fm_AusstellerTax.setName("AusstellerTax");
					// width 30% with growx 0 sizes the field to thirty percent of the panel's
					// width, left aligned. For example, a 600apt-wide panel gives 180apt inside a
					// span whose preferred width is 90+6+120 = 216apt.
					fm_panel1.add(fm_AusstellerTax, "cell 3 3 2 1,alignx left,growx 0,width 30%");

					//---- fm_label25 ----
					fm_label25.setText("BIC:");
					fm_label25.setName("label25");
					// Row 4 uses both pairs: BIC on the left, and IBAN on the right with the same
					// 30% width as the tax field.
					fm_panel1.add(fm_label25, "cell 0 4");

					//---- fm_AusstellerBic ----
					fm_AusstellerBic.setName("AusstellerBic");
					fm_panel1.add(fm_AusstellerBic, "cell 1 4");

					//---- fm_label26 ----
					fm_label26.setText("IBAN:");
					fm_label26.setName("label26");
					fm_panel1.add(fm_label26, "cell 2 4");

					//---- fm_AusstellerIban ----
					fm_AusstellerIban.setName("AusstellerIban");
					fm_panel1.add(fm_AusstellerIban, "cell 3 4 2 1,alignx left,growx 0,width 30%");
				}
				// Spanning both outer columns from column 0 lets panel1's own 120apt label column
				// match the width of the Name: label column above it.
				fm_BeteiligtePanel.add(fm_panel1, "cell 0 2 2 1");

				//---- fm_zenlatroSeparator2 ----
				fm_zenlatroSeparator2.setText("Empfänger");
				fm_zenlatroSeparator2.setHorizontalAlignment(SwingConstants.LEFT);
				fm_zenlatroSeparator2.setName("advoluxSeparator2");
				// This separator sits in row 4, right after the empty growing row 3, so the
				// Empfänger block starts below any spare height.
				fm_BeteiligtePanel.add(fm_zenlatroSeparator2, "cell 0 4 2 1");

				//---- fm_label29 ----
				fm_label29.setText("Name:");
				fm_label29.setName("label29");
				fm_BeteiligtePanel.add(fm_label29, "cell 0 5");

				//---- fm_EmpfängerName ----
				fm_EmpfängerName.setName("EmpfängerName");
				fm_BeteiligtePanel.add(fm_EmpfängerName, "cell 1 5");

				//======== fm_panel2 ========
				{
					fm_panel2.setName("panel2");
					// Uses the same five columns as panel1, except the trailing gap is 0 instead
					// of 6apt. It has only four rows because the Empfänger block has no BIC/IBAN
					// row. The final 6apt adds space below the tax row.
					fm_panel2.setLayout(new MigLayout(
						"hidemode 3",
						// columns
						"0[120apt,shrink 0,fill]" +
						"6apt[140apt,grow,fill]" +
						"24apt[shrink 0,fill]" +
						"6apt[90apt,shrink 0,fill]" +
						"6apt[120apt,grow,shrink 0,fill]" +
						"0",
						// rows
						"0[shrink 0]" +
						"6apt[]" +
						"6apt[shrink 0]" +
						"6apt[]" +
						"6apt"));

					//---- fm_label23 ----
					fm_label23.setText("Anschrift:");
					fm_label23.setName("label23");
					fm_panel2.add(fm_label23, "cell 0 0");

					//---- fm_EmpfängerAnschrift ----
					fm_EmpfängerAnschrift.setName("EmpfängerAnschrift");
					fm_panel2.add(fm_EmpfängerAnschrift, "cell 1 0 4 1");

					//---- fm_label30 ----
					fm_label30.setText("PLZ/Ort:");
					fm_label30.setName("label30");
					fm_panel2.add(fm_label30, "cell 2 1");

					//---- fm_EmpfängerPlz ----
					fm_EmpfängerPlz.setName("EmpfängerPlz");
					fm_panel2.add(fm_EmpfängerPlz, "cell 3 1");

					//---- fm_EmpfängerOrt ----
					fm_EmpfängerOrt.setName("EmpfängerOrt");
					fm_panel2.add(fm_EmpfängerOrt, "cell 4 1");

					//---- fm_label31 ----
					fm_label31.setText("Land:");
					fm_label31.setName("label31");
					fm_panel2.add(fm_label31, "cell 2 2");

					//---- fm_EmpfängerLandCombo ----
					fm_EmpfängerLandCombo.setEditable(true);
					fm_EmpfängerLandCombo.setName("EmpfängerLandCombo");
					fm_panel2.add(fm_EmpfängerLandCombo, "cell 3 2 2 1");

					//---- fm_label34 ----
					fm_label34.setText("Tax-Nr.:");
					fm_label34.setName("label34");
					fm_panel2.add(fm_label34, "cell 2 3");

					//---- fm_EmpfängerTax ----
					fm_EmpfängerTax.setText("ID 123 134 234");
					fm_EmpfängerTax.setName("EmpfängerTax");
					fm_panel2.add(fm_EmpfängerTax, "cell 3 3 2 1,alignx left,growx 0,width 30%");
				}
				// panel2 fills row 6; row 7 below it stays empty.
				fm_BeteiligtePanel.add(fm_panel2, "cell 0 6 2 1");
			}
			fm_ContentPanel.addTab("Beteiligte", fm_BeteiligtePanel);

			//======== fm_BuchungenPanel ========
			{
				fm_BuchungenPanel.setName("BuchungenPanel");
				// One column fills the width between 12apt margins. Row 0 holds the sum label, and
				// row 1 grows and fills, so the table's scroll pane takes all spare height.
				fm_BuchungenPanel.setLayout(new MigLayout(
					"hidemode 3",
					// columns
					"12apt[grow,shrink 0,fill]" +
					"12apt",
					// rows
					"12apt[shrink 0]" +
					"6apt[grow,shrink 0,fill]" +
					"6apt"));

				//---- fm_BuchungLabel ----
				fm_BuchungLabel.setText("Summe aller Buchungen: %s EUR");
				// The text contains a literal %s and is shown that way until it is replaced. For
				// example, String.format with "12,50" on this pattern yields "Summe aller
				// Buchungen: 12,50 EUR".
				fm_BuchungLabel.setName("BuchungLabel");
				fm_BuchungenPanel.add(fm_BuchungLabel, "cell 0 0");

				//======== fm_scrollPane1 ========
				{
					fm_scrollPane1.setName("scrollPane1");

					//---- fm_BuchungTable ----
					fm_BuchungTable.setName("BuchungTable");
					// Because the table is the scroll pane's viewport view, JTable places its
					// header in the scroll pane's column header area.
					fm_scrollPane1.setViewportView(fm_BuchungTable);
				}
				fm_BuchungenPanel.add(fm_scrollPane1, "cell 0 1");
			}
			fm_ContentPanel.addTab("Buchungen", fm_BuchungenPanel);

			//======== fm_ERechnungPanel ========
			{
				fm_ERechnungPanel.setName("ERechnungPanel");
				// A single cell grows in both directions, so the document viewer takes the whole
				// tab apart from the 12apt side and top margins and the 6apt bottom.
				fm_ERechnungPanel.setLayout(new MigLayout(
					"hidemode 3",
					// columns
					"12apt[grow,shrink 0,fill]" +
					"12apt",
					// rows
					"12apt[grow,shrink 0,fill]" +
					"6apt"));

				//======== fm_fSScrollPane1 ========
				{
					// There is no horizontal scroll bar, and the vertical one appears only when
					// needed, so the viewer is laid out to the tab's width. FSScrollPane is a
					// JScrollPane subclass from the same org.xhtmlrenderer library as XHTMLPanel.
					fm_fSScrollPane1.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
					fm_fSScrollPane1.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
					fm_fSScrollPane1.setBorder(null);
					fm_fSScrollPane1.setName("fSScrollPane1");

					//---- fm_ERechnungHtml ----
					fm_ERechnungHtml.setFocusable(false);
					// EmptyBorder(0, 10, 0, 10) pads the rendered content by 10 pixels on the left
					// and right only. The viewer itself takes no keyboard focus.
					fm_ERechnungHtml.setBorder(new EmptyBorder(0, 10, 0, 10));
					fm_ERechnungHtml.setCenteredPagedView(true);
					fm_ERechnungHtml.setName("ERechnungHtml");
					fm_fSScrollPane1.setViewportView(fm_ERechnungHtml);
				}
				fm_ERechnungPanel.add(fm_fSScrollPane1, "cell 0 0");
			}
			fm_ContentPanel.addTab("E-Rechnung", fm_ERechnungPanel);

			//======== fm_ValidierungPanel ========
			{
				fm_ValidierungPanel.setName("ValidierungPanel");
				// Same grid as the E-Rechnung tab, with one cell that grows and fills.
				fm_ValidierungPanel.setLayout(new MigLayout(
					"hidemode 3",
					// columns
					"12apt[grow,shrink 0,fill]" +
					"12apt",
					// rows
					"12apt[grow,shrink 0,fill]" +
					"6apt"));

				//======== fm_fSScrollPane2 ========
				{
					// Same scroll and padding settings as the E-Rechnung viewer. The two tabs
					// differ only in their names and in which XHTMLPanel they hold.
					fm_fSScrollPane2.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
					fm_fSScrollPane2.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
					fm_fSScrollPane2.setBorder(null);
					fm_fSScrollPane2.setName("fSScrollPane2");

					//---- fm_ValidationHtml ----
					fm_ValidationHtml.setFocusable(false);
					fm_ValidationHtml.setBorder(new EmptyBorder(0, 10, 0, 10));
					fm_ValidationHtml.setCenteredPagedView(true);
					fm_ValidationHtml.setName("ValidationHtml");
					fm_fSScrollPane2.setViewportView(fm_ValidationHtml);
				}
				fm_ValidierungPanel.add(fm_fSScrollPane2, "cell 0 0");
			}
			fm_ContentPanel.addTab("Validierung", fm_ValidierungPanel);
		}
		// CENTER gives the tab pane all the space the SOUTH button row does not take. The page's
		// 400 minimum height is 150 more than the tab pane's 250.
		add(fm_ContentPanel, BorderLayout.CENTER);

		//======== fm_ButtonPanel ========
		{
			fm_ButtonPanel.setName("ButtonPanel");
			// insets 0 removes the panel's own margin, so the 12apt gaps at both ends are the only
			// horizontal margins. Cancel and OK each have a 100apt minimum, and the growing middle
			// column pushes them to opposite edges. For example, at 500apt width with both buttons
			// at 100apt, the middle column gets 500-12-100-100-12 = 276apt.
			fm_ButtonPanel.setLayout(new MigLayout(
				"insets 0,hidemode 3",
				// columns
				"12apt[100apt:n,shrink 0,fill]" +
				"[grow,fill]" +
				"[100apt:n,shrink 0,fill]" +
				"12apt",
				// rows
				"6apt[12apt,shrink 0]" +
				"6apt[shrink 0,fill]" +
				"12apt"));

			//---- fm_separator3 ----
			fm_separator3.setName("separator3");
			// The separator spans all three columns in the 12apt row 0, drawing a line across the
			// page above the buttons.
			fm_ButtonPanel.add(fm_separator3, "cell 0 0 3 1");

			//---- fm_CancelButton ----
			fm_CancelButton.setText("Abbruch");
			fm_CancelButton.setToolTipText("<html>Bricht diesen Dialog ab.<br />Es wird kein (neuer)<br />Buchungskreis ausgewählt.</html>");
			fm_CancelButton.setName("CancelButton");
			fm_ButtonPanel.add(fm_CancelButton, "cell 0 1");

			//---- fm_OkButton ----
			fm_OkButton.setText("OK");
			fm_OkButton.setToolTipText("<html>Öffnet das Buchungsmodul mit<br />dem ausgewählten Buchungskreis.</html>");
			fm_OkButton.setName("OkButton");
			fm_ButtonPanel.add(fm_OkButton, "cell 2 1");
		}
		add(fm_ButtonPanel, BorderLayout.SOUTH);

		//---- fm_FensterButton ----
		fm_FensterButton.setText("text");
		// Configured here but added to no container in this class; the constructor hands it to
		// AddToolbarButton once this method returns. Its icon is set to 24 wide and 12 high.
		fm_FensterButton.setWidthFactor(1.0F);
		fm_FensterButton.setSVGIconTextGap(0.0F);
		fm_FensterButton.setNoText(true);
		fm_FensterButton.setEnabledUri("tool/fensterbutton_regular.svg");
		fm_FensterButton.setHooverUri("tool/fensterbutton_hover.svg");
		fm_FensterButton.setIconHeight(12);
		fm_FensterButton.setIconWidth(24);
		fm_FensterButton.setName("FensterButton");
	}

	// JFormDesigner - Variables declaration - DO NOT MODIFY  //GEN-BEGIN:variables
	JTabbedPane fm_ContentPanel;
	/**
	 * Each field is assigned exactly once, in initComponents, and stays null before that method
	 * runs.
	 */
	JPanel fm_BelegPanel;
	JLabel fm_label1;
	JComboBox fm_BuchungkreisCombo;
	JLabel fm_label10;
	JComboBox fm_StatusCombo;
	JCheckBox fm_DauerBelegCheck;
	JLabel fm_label6;
	JComboBox fm_KostenartCombo;
	JSeparator fm_separator1;
	JLabel fm_label7;
	JPopTextField fm_zahlBetrag;
	JLabel fm_label2;
	JPopTextField fm_BelegDatum;
	JLabel fm_label8;
	JPopTextField fm_PrüfBetrag;
	JLabel fm_label3;
	JPopTextField fm_RechnungDatum;
	JLabel fm_label4;
	JPopTextField fm_LeistungDatum;
	JLabel fm_label9;
	JUpDownTextField fm_Steuersatz;
	JLabel fm_label5;
	JPopTextField fm_ZahlungBisDatum;
	JSeparator fm_separator4;
	JLabel fm_label16;
	/**
	 * These four ...Label fields are non-editable JTextFields, not JLabels, despite their names.
	 */
	JTextField fm_RechnungNrLabel;
	JLabel fm_label36;
	JTextField fm_BelegNrLabel;
	JLabel fm_label12;
	JTextField fm_WährungLabel;
	JLabel fm_label17;
	JTextField fm_DoknameLabel;
	JSeparator fm_separator2;
	JLabel fm_label14;
	JTextField fm_Belegname;
	JLabel fm_label15;
	JTextField fm_Originalname;
	JLabel fm_label11;
	JTextField fm_Überweisungstext;
	JPanel fm_BeteiligtePanel;
	ZenlatroSeparator fm_zenlatroSeparator1;
	JLabel fm_label20;
	JTextField fm_AusstellerName;
	ZenlatroSVGButton fm_AusstellerOpenButton;
	JPanel fm_panel1;
	JLabel fm_label21;
	JTextField fm_AusstellerAnschrift;
	JLabel fm_label22;
	JTextField fm_AusstellerPlz;
	JTextField fm_AusstellerOrt;
	JLabel fm_label24;
	JComboBox fm_AusstellerLandCombo;
	JLabel fm_label27;
	JTextField fm_AusstellerTax;
	JLabel fm_label25;
	JTextField fm_AusstellerBic;
	JLabel fm_label26;
	JTextField fm_AusstellerIban;
	ZenlatroSeparator fm_zenlatroSeparator2;
	JLabel fm_label29;
	JTextField fm_EmpfängerName;
	JPanel fm_panel2;
	JLabel fm_label23;
	JTextField fm_EmpfängerAnschrift;
	JLabel fm_label30;
	JTextField fm_EmpfängerPlz;
	JTextField fm_EmpfängerOrt;
	JLabel fm_label31;
	JComboBox fm_EmpfängerLandCombo;
	JLabel fm_label34;
	JTextField fm_EmpfängerTax;
	JPanel fm_BuchungenPanel;
	/**
	 * A JLabel whose text is the %s pattern set in initComponents.
	 */
	JLabel fm_BuchungLabel;
	JScrollPane fm_scrollPane1;
	/**
	 * Created with JTable's no-argument constructor, so it holds an empty default model with no
	 * rows and no columns until a model is set.
	 */
	JTable fm_BuchungTable;
	JPanel fm_ERechnungPanel;
	FSScrollPane fm_fSScrollPane1;
	/**
	 * Both XHTMLPanel fields are empty after construction, since initComponents sets no document
	 * on either of them.
	 */
	XHTMLPanel fm_ERechnungHtml;
	JPanel fm_ValidierungPanel;
	FSScrollPane fm_fSScrollPane2;
	XHTMLPanel fm_ValidationHtml;
	JPanel fm_ButtonPanel;
	JSeparator fm_separator3;
	JButton fm_CancelButton;
	JButton fm_OkButton;
	/**
	 * Held as a field although it sits in no panel here; it is the button the constructor passes
	 * to AddToolbarButton.
	 */
	ZenlatroSVGButton fm_FensterButton;
	// JFormDesigner - End of variables declaration  //GEN-END:variables
}
