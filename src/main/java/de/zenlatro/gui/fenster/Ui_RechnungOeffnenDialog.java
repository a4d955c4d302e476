/*
 * Builds the Swing component tree for a page that opens an invoice. A result table sits at the
 * top, filter controls for invoice group, issue year and invoice number sit below it, and a row
 * with Abbruch and Öffnen sits at the bottom. Both constructors run initComponents, which creates
 * all eighteen controls first and only then configures them and places them in nested panels. No
 * listeners, models or data are attached here, so the table, combos and text field stay empty
 * until other code in the package fills them.
 */
package de.zenlatro.gui.fenster;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.zenlatro.swing.components.ZenlatroSeparator;
import de.zenlatro.swing.components.JInfoTextField;
import de.zenlatro.swing.components.StackPanel;
import de.zenlatro.swing.widget.base.SwingMyFramePage;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Window;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;

import net.miginfocom.swing.MigLayout;

/**
 * Dialog page for opening an invoice. It has a single-selection result table, filters for invoice
 * group, year and invoice number, and Abbruch/Öffnen buttons. The fields are package-private, so
 * code in de.zenlatro.gui.fenster can reach every control.
 */
public class Ui_RechnungOeffnenDialog extends SwingMyFramePage {
	public Ui_RechnungOeffnenDialog() {
		initComponents();
	}

	/**
	 * Passes the owner window to SwingMyFramePage inside a FrameParam, then builds the same
	 * controls as the no-argument constructor.
	 */
	public Ui_RechnungOeffnenDialog(Window _Owner) {
		super(new SwingMyFramePage.FrameParam(_Owner, true));
		initComponents();
	}

	private void initComponents() {
		// Controls
		fm_ContentPanel = new JPanel();
		fm_scrollPane1 = new JScrollPane();
		fm_ErgebnisView = new JTable();
		fm_separator1 = new ZenlatroSeparator();
		fm_AktenkreisLabel = new JLabel();
		fm_RechnungskreisStack = new StackPanel();
		fm_RechnungskreisLabel = new JLabel();
		fm_MultiRechnungskreisCombo = new JComboBox<>();
		fm_label1 = new JLabel();
		fm_JahrCombo = new JComboBox<>();
		fm_label2 = new JLabel();
		fm_panel1 = new JPanel();
		fm_RenummerEdit = new JInfoTextField();
		fm_separator2 = new JSeparator();
		fm_ButtonPanel = new JPanel();
		fm_Abbruch = new JButton();
		fm_Oeffnen = new JButton();
		fm_VorschauCheck = new JCheckBox();

		CellConstraints cc = new CellConstraints();

		// ======== this ========
		setOpaque(false);
		setName("this");
		// BorderLayout gives the content panel all space left over in CENTER and keeps the button
		// panel at its preferred height in SOUTH.
		setLayout(new BorderLayout());

		// ======== fm_ContentPanel ========
		{
			fm_ContentPanel.setBorder(BorderFactory.createEmptyBorder());
			fm_ContentPanel.setOpaque(false);
			fm_ContentPanel.setFocusable(false);
			fm_ContentPanel.setName("ContentPanel");
			// Values outside brackets are gaps, so there are three columns (0–2) and six rows
			// (0–5), and the cell numbers in the add calls below count only these. Only the middle
			// column grows in width, and only row 0 (the table) grows in height, so extra space on
			// a resize goes to the table. hidemode 3 makes invisible components take no space.
			fm_ContentPanel.setLayout(new MigLayout(
                "insets 0,hidemode 3",
                // columns
                "12apt" +
                "[115apt:n,shrink 0,fill]" +
                "6apt" +
                "[150apt:n,grow,shrink 0,fill]" +
                "6apt" +
                "[46apt:n,shrink 0,fill]" +
                "12apt",
                // rows
                "12apt" +
                "[300apt:300apt,grow,fill]" +
                "6apt" +
                "[24apt,center]" +
                "3apt" +
                "[shrink 0,center]" +
                "3apt" +
                "[]" +
                "3apt" +
                "[shrink 0,center]" +
                "6apt" +
                "[24apt,shrink 0,center]" +
                "0"));

			// ======== fm_scrollPane1 ========
			{
				// Without a horizontal scrollbar, the table's columns must be squeezed into the
				// viewport width.
				fm_scrollPane1.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
				fm_scrollPane1.setName("scrollPane1");

				// ---- fm_ErgebnisView ----
				fm_ErgebnisView.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
				// Only a preference of the table itself, because the MigLayout row that holds the
				// scroll pane asks for 300apt as both its minimum and preferred size and then
				// grows.
				fm_ErgebnisView.setPreferredScrollableViewportSize(new Dimension(200, 250));
				fm_ErgebnisView.setBorder(null);
				fm_ErgebnisView.setName("ErgebnisView");
				fm_scrollPane1.setViewportView(fm_ErgebnisView);
			}
			// "cell 0 0 3 1" means column 0, row 0, spanning all three columns and one row, so the
			// table runs the full width between the 12apt margins.
			fm_ContentPanel.add(fm_scrollPane1, "cell 0 0 3 1");

			// ---- fm_separator1 ----
			fm_separator1.setText("Auswahl einschr\u00e4nken");
			fm_separator1.setName("separator1");
			fm_ContentPanel.add(fm_separator1, "cell 0 1 3 1");

			// ---- fm_AktenkreisLabel ----
			fm_AktenkreisLabel.setText("Rechnungskreis:");
			// deriveFont(float) returns a copy one point smaller than the current font. label2 and
			// the number field get the same treatment, but label1 keeps the default size.
			fm_AktenkreisLabel.setFont(fm_AktenkreisLabel.getFont().deriveFont(fm_AktenkreisLabel.getFont().getSize() - 1f));
			fm_AktenkreisLabel.setName("AktenkreisLabel");
			fm_ContentPanel.add(fm_AktenkreisLabel, "cell 0 2");

			// ======== fm_RechnungskreisStack ========
			{
				fm_RechnungskreisStack.setName("RechnungskreisStack");
				// Under a CardLayout only one child shows at a time, and the first card added (the
				// plain label) is visible at first. Showing the combo in card2 is left to code
				// outside this method.
				fm_RechnungskreisStack.setLayout(new CardLayout());

				// ---- fm_RechnungskreisLabel ----
				fm_RechnungskreisLabel.setText("Standardkreis");
				fm_RechnungskreisLabel.setForeground(Color.darkGray);
				fm_RechnungskreisLabel.setName("RechnungskreisLabel");
				fm_RechnungskreisStack.add(fm_RechnungskreisLabel, "card1");

				// ---- fm_MultiRechnungskreisCombo ----
				fm_MultiRechnungskreisCombo.setToolTipText("W\u00e4hlen Sie ggf. einen (Haupt-) Bearbeiter, auf den Sie die Auswahl beschr\u00e4nken m\u00f6chten");
				fm_MultiRechnungskreisCombo.setName("MultiRechnungskreisCombo");
				fm_RechnungskreisStack.add(fm_MultiRechnungskreisCombo, "card2");
			}
			// Both cards share cell 1 2, so switching between the label and the combo does not
			// move the rows around them.
			fm_ContentPanel.add(fm_RechnungskreisStack, "cell 1 2");

			// ---- fm_label1 ----
			fm_label1.setText("Ausstellungsjahr:");
			fm_label1.setName("label1");
			fm_ContentPanel.add(fm_label1, "cell 0 3");

			// ---- fm_JahrCombo ----
			fm_JahrCombo.setName("JahrCombo");
			// "growx 0" with a fixed 150apt width keeps the year combo left-aligned at that size,
			// even though column 1 grows and the column's other controls fill it.
			fm_ContentPanel.add(fm_JahrCombo, "cell 1 3,alignx left,growx 0,width 150apt");

			// ---- fm_label2 ----
			fm_label2.setText("Rechnungsnummer:");
			fm_label2.setFont(fm_label2.getFont().deriveFont(fm_label2.getFont().getSize() - 1f));
			fm_label2.setName("label2");
			fm_ContentPanel.add(fm_label2, "cell 0 4");

			// ======== fm_panel1 ========
			{
				fm_panel1.setName("panel1");
				// One column of at least 100dlu that grows, so the text field fills panel1, and
				// panel1 in turn fills column 1.
				fm_panel1.setLayout(new FormLayout(
                    // columns
                    "100dlu:grow",
                    // rows
                    "pref"));

				// ---- fm_RenummerEdit ----
				fm_RenummerEdit.setToolTipText("<html><p>Geben Sie hier bitte das Aktenzeichen<br />" +
                    "in der Form <span style=\"font-weight:bold;\">123-03</span> ein. Die Eingabe<br />" +
                    "von <span style=\"font-weight:bold;\">123</span> wird als <span style=\"font-weight:bold;\">123-aktuelles Jahr</span><br />" +
                    "interpretiert.</p><br />\n" +
                    "<p>\n" +
                    "Falls es die eingegebene Akte nicht gibt,<br />" +
                    "wird der Text rot dargestellt.</html>");
				fm_RenummerEdit.setFont(fm_RenummerEdit.getFont().deriveFont(fm_RenummerEdit.getFont().getSize() - 1f));
				fm_RenummerEdit.setDeleteButton(true);
				fm_RenummerEdit.setName("RenummerEdit");
				fm_panel1.add(fm_RenummerEdit, cc.xy(1, 1));
			}
			fm_ContentPanel.add(fm_panel1, "cell 1 4");

			// ---- fm_separator2 ----
			fm_separator2.setName("separator2");
			// Row 5 is the last row, followed by a zero bottom gap, so this separator spanning all
			// three columns closes the filter block just above the button panel.
			fm_ContentPanel.add(fm_separator2, "cell 0 5 3 1");
		}
		add(fm_ContentPanel, BorderLayout.CENTER);

		// ======== fm_ButtonPanel ========
		{
			fm_ButtonPanel.setOpaque(false);
			fm_ButtonPanel.setName("ButtonPanel");
			// Four columns: 0 for Abbruch, 1 at 12apt minimum which absorbs all extra width, 2 at
			// 115 pixels (no unit) and left empty, and 3 for Öffnen. Because column 1 grows,
			// Öffnen stays against the right margin while Abbruch stays on the left.
			fm_ButtonPanel.setLayout(new MigLayout(
                "insets 0,hidemode 3",
                // columns
                "12apt" +
                "[115apt:n,shrink 0,fill]" +
                "0" +
                "[12apt:n,grow,fill]" +
                "0" +
                "[115:n,fill]" +
                "12apt" +
                "[115apt:n,shrink 0,fill]" +
                "12apt",
                // rows
                "6apt" +
                "[shrink 0,center]" +
                "12apt"));

			// ---- fm_Abbruch ----
			fm_Abbruch.setText("Abbruch");
			fm_Abbruch.setToolTipText("<html>Beendet diesen Dialog und<br />" +
                "kehrt zum Programm zur\u00fcck.</html>");
			// Without focus, a click on the button does not pull keyboard focus out of the table
			// or the filter fields.
			fm_Abbruch.setFocusable(false);
			fm_Abbruch.setName("Abbruch");
			fm_ButtonPanel.add(fm_Abbruch, "cell 0 0");

			// ---- fm_Oeffnen ----
			fm_Oeffnen.setText("\u00d6ffnen");
			fm_Oeffnen.setToolTipText("<html>\u00d6ffnet die ausgew\u00e4hlte Akte.</html>");
			// As with Abbruch, the button cannot take focus, so the table selection keeps keyboard
			// focus after a click.
			fm_Oeffnen.setFocusable(false);
			fm_Oeffnen.setName("Oeffnen");
			fm_ButtonPanel.add(fm_Oeffnen, "cell 3 0");
		}
		add(fm_ButtonPanel, BorderLayout.SOUTH);

		// ---- fm_VorschauCheck ----
		fm_VorschauCheck.setText("Vorschau");
		fm_VorschauCheck.setName("VorschauCheck");
	}

	JPanel fm_ContentPanel;
	JScrollPane fm_scrollPane1;
	JTable fm_ErgebnisView;
	ZenlatroSeparator fm_separator1;
	JLabel fm_AktenkreisLabel;
	StackPanel fm_RechnungskreisStack;
	JLabel fm_RechnungskreisLabel;
	JComboBox fm_MultiRechnungskreisCombo;
	JLabel fm_label1;
	JComboBox fm_JahrCombo;
	JLabel fm_label2;
	JPanel fm_panel1;
	JInfoTextField fm_RenummerEdit;
	JSeparator fm_separator2;
	JPanel fm_ButtonPanel;
	JButton fm_Abbruch;
	JButton fm_Oeffnen;
	JCheckBox fm_VorschauCheck;
}
