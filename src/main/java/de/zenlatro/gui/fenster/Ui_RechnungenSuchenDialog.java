/*
 * Lays out a search page for invoices: a two-row grid of labelled filter combos and text fields
 * above a result table, with a row of action buttons below. The class is abstract and its only
 * constructor runs initComponents. Apart from an empty table model, no data or listeners are set,
 * so the combos and text fields start empty and a subclass supplies the behaviour. Both panels use
 * JGoodies FormLayout specs with named variables such as ${ZenlatroZeile}, which must be
 * resolvable when the layouts are built. The fields are package-private, so subclasses and classes
 * in the same package reach the controls directly.
 */
package de.zenlatro.gui.fenster;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.zenlatro.swing.widget.base.SwingMyFramePage;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

public abstract class Ui_RechnungenSuchenDialog extends SwingMyFramePage
{
	private static final long serialVersionUID = 1L;

	public Ui_RechnungenSuchenDialog() {
		initComponents();
	}

	/**
	 * Creates every control first and only then configures and places them, so each placement call
	 * below refers to an object that already exists.
	 */
	private void initComponents() {
		// Controls
		fm_ContentPanel = new JPanel();
		fm_label1 = new JLabel();
		fm_JahrCombo = new JComboBox<>();
		fm_label4 = new JLabel();
		fm_ReferatCombo = new JComboBox<>();
		fm_label6 = new JLabel();
		fm_StatusCombo = new JComboBox<>();
		fm_label3 = new JLabel();
		fm_ReNummerEdit = new JTextField();
		fm_label2 = new JLabel();
		fm_MonatCombo = new JComboBox<>();
		fm_label5 = new JLabel();
		fm_BearbeiterCombo = new JComboBox<>();
		fm_label7 = new JLabel();
		fm_MahnstufeCombo = new JComboBox<>();
		fm_label8 = new JLabel();
		fm_BezeichnungEdit = new JTextField();
		fm_scrollPane1 = new JScrollPane();
		fm_ErgebnisView = new JTable();
		fm_ButtonPanel = new JPanel();
		fm_DruckenButton = new JButton();
		fm_RechnungDokumentButton = new JButton();
		fm_RechnungGebuehrenButton = new JButton();
		fm_ZurAkteButton = new JButton();
		fm_SchliessenButton = new JButton();
		fm_HilfeButton = new JButton();

		CellConstraints cc = new CellConstraints();

		// ======== this ========
		setName("this");
		// The filter grid and table go to CENTER and take the remaining space, and the buttons go
		// to SOUTH at their preferred height.
		setLayout(new BorderLayout());

		// ======== fm_ContentPanel ========
		{
			fm_ContentPanel.setBorder(BorderFactory.createEmptyBorder());
			// The content panel paints its own background, unlike the page itself, which keeps the
			// default.
			fm_ContentPanel.setOpaque(true);
			fm_ContentPanel.setFocusable(false);
			fm_ContentPanel.setName("ContentPanel");
			// There are 21 columns, 1 and 21 being the fixed margins. Labels sit in columns 2, 8,
			// 12 and 16 and fields in 4, 10, 14 and 18. A size of [30dlu,pref] means the larger of
			// 30dlu and the preferred size. Extra width is shared by grow weight: with 100 px
			// spare over columns 2, 4, 8, 10, 12 and 14 (weights 0.2, 1, 0.2, 1, 0.2, 1, summing
			// to 3.6), each label column gains about 5.6 px and each field column about 27.8 px.
			fm_ContentPanel.setLayout(new FormLayout(
                    // columns
                    "${ZenlatroRandFest}, [30dlu,pref]:grow(0.19999999999999998), $lcgap, [75dlu,pref]:grow, $rgap, 18px, $lcgap, [30dlu,pref]:grow(0.19999999999999998), $rgap, [75dlu,pref]:grow, 18px, [30dlu,pref]:grow(0.19999999999999998), $lcgap, [75dlu,pref]:grow, 18px, default, $lcgap, [70dlu,pref], $lcgap, [35dlu,pref], ${ZenlatroRandFest}",
                    // rows
                    "${ZenlatroRand}, 2*(${ZenlatroZeile}, $lgap), ${ZenlatroZeile}, ${ZenlatroExtraGap}, ${ZenlatroZeile}, ${ZenlatroRand}"));

			// ---- fm_label1 ----
			fm_label1.setText("Jahr:");
			fm_label1.setName("label1");
			// cc.xy takes column then row. The row spec expands to 1 margin, 2 line, 3 gap, 4
			// line, 5 gap, 6 line, 7 extra gap, 8 line and 9 margin, so the two filter rows are 2
			// and 4.
			fm_ContentPanel.add(fm_label1, cc.xy(2, 2));

			// ---- fm_JahrCombo ----
			fm_JahrCombo.setToolTipText("<html>W\u00e4hlen Sie zwischen der Darstellung aller Rechnungen<br />" +
                    "oder der Darstellung der Rechnungen aus einem bestimmten Jahr.</html>");
			fm_JahrCombo.setName("JahrCombo");
			fm_ContentPanel.add(fm_JahrCombo, cc.xy(4, 2));

			// ---- fm_label4 ----
			fm_label4.setText("Referat:");
			fm_label4.setName("label4");
			fm_ContentPanel.add(fm_label4, cc.xy(8, 2));

			// ---- fm_ReferatCombo ----
			fm_ReferatCombo.setToolTipText("<html>Wenn Sie nur die offenen Rechnungen<br />" +
                    "zu einem bestimmten Referat sehen<br />" +
                    "m\u00f6chten, w\u00e4hlen Sie das Referat hier aus.</html>");
			fm_ReferatCombo.setName("ReferatCombo");
			fm_ContentPanel.add(fm_ReferatCombo, cc.xy(10, 2));

			// ---- fm_label6 ----
			fm_label6.setText("Status:");
			fm_label6.setName("label6");
			fm_ContentPanel.add(fm_label6, cc.xy(12, 2));

			// ---- fm_StatusCombo ----
			fm_StatusCombo.setToolTipText("<html>Zeigt - je nach Einstellungen - nur<br />" +
                    "Rechnungen mit einem bestimmten Status.</html>");
			fm_StatusCombo.setName("StatusCombo");
			fm_ContentPanel.add(fm_StatusCombo, cc.xy(14, 2));

			// ---- fm_label3 ----
			fm_label3.setText("Rechn.-Nr.:");
			fm_label3.setName("label3");
			fm_ContentPanel.add(fm_label3, cc.xy(16, 2));

			// ---- fm_ReNummerEdit ----
			fm_ReNummerEdit.setToolTipText("<html>Geben Sie hier eine bestimmte Rechnungsnummer ein,<br />" +
                    "nach der gesucht werden soll. Es wird dann die passende<br />" +
                    "Rechnung - soweit vorhanden - dargestellt.</html>");
			fm_ReNummerEdit.setName("ReNummerEdit");
			// The number field occupies only column 18, which is at least 70dlu, leaving column 20
			// empty in row 2.
			fm_ContentPanel.add(fm_ReNummerEdit, cc.xy(18, 2));

			// ---- fm_label2 ----
			fm_label2.setText("Monat:");
			fm_label2.setName("label2");
			fm_ContentPanel.add(fm_label2, cc.xy(2, 4));

			// ---- fm_MonatCombo ----
			fm_MonatCombo.setToolTipText("<html>W\u00e4hlen Sie - f\u00fcr den Fall, dass ein bestimmtes Jahr<br />" +
                    "eingestellt ist - zwischen allen Monaten oder einem<br />" +
                    "bestimmten Monat.</html>");
			fm_MonatCombo.setName("MonatCombo");
			fm_ContentPanel.add(fm_MonatCombo, cc.xy(4, 4));

			// ---- fm_label5 ----
			fm_label5.setText("Bearbeiter:");
			fm_label5.setName("label5");
			fm_ContentPanel.add(fm_label5, cc.xy(8, 4));

			// ---- fm_BearbeiterCombo ----
			fm_BearbeiterCombo.setToolTipText("<html>Wenn Sie nur die offenen Rechnungen<br />" +
                    "eines bestimmten Bearbeiters sehen m\u00f6chten,<br />" +
                    "w\u00e4hlen Sie den Bearbeiter hier aus.</html>");
			fm_BearbeiterCombo.setName("BearbeiterCombo");
			fm_ContentPanel.add(fm_BearbeiterCombo, cc.xy(10, 4));

			// ---- fm_label7 ----
			fm_label7.setText("Mahnstufe:");
			fm_label7.setName("label7");
			fm_ContentPanel.add(fm_label7, cc.xy(12, 4));

			// ---- fm_MahnstufeCombo ----
			fm_MahnstufeCombo.setToolTipText("<html>Zeigt - je nach Einstellung - nur die<br />" +
                    "Rechnungen mit einer bestimmten Mahnstufe.</html>");
			fm_MahnstufeCombo.setName("MahnstufeCombo");
			fm_ContentPanel.add(fm_MahnstufeCombo, cc.xy(14, 4));

			// ---- fm_label8 ----
			fm_label8.setText("Bezeichnung:");
			fm_label8.setName("label8");
			fm_ContentPanel.add(fm_label8, cc.xy(16, 4));

			// ---- fm_BezeichnungEdit ----
			fm_BezeichnungEdit.setToolTipText("<html>Geben Sie hier die Bezeichnung der Rechnung ein.<br />" +
                    "Anschlie\u00dfend werden alle Rechnungen dargestellt,<br />" +
                    "deren Bezeichnung zu dem eingegebenen Text passt.</html>");
			fm_BezeichnungEdit.setName("BezeichnungEdit");
			// xywh(18, 4, 3, 1) spans columns 18 through 20 (70dlu plus a gap plus 35dlu), so the
			// description field is wider than the number field above it.
			fm_ContentPanel.add(fm_BezeichnungEdit, cc.xywh(18, 4, 3, 1));

			// ======== fm_scrollPane1 ========
			{
				fm_scrollPane1.setName("scrollPane1");

				// ---- fm_ErgebnisView ----
				fm_ErgebnisView.setModel(new DefaultTableModel());
				fm_ErgebnisView.setName("ErgebnisView");
				fm_scrollPane1.setViewportView(fm_ErgebnisView);
			}
			// xywh(2, 8, 19, 1) spans columns 2 through 20, which is every column between the two
			// margins. Row 8 comes after the extra gap in row 7, and nothing is placed in row 6.
			fm_ContentPanel.add(fm_scrollPane1, cc.xywh(2, 8, 19, 1));
		}
		add(fm_ContentPanel, BorderLayout.CENTER);

		// ======== fm_ButtonPanel ========
		{
			fm_ButtonPanel.setName("ButtonPanel");
			// There are 17 columns, with buttons in 2, 6, 8, 10, 14 and 16 and columns 4 and 12
			// empty. Extra width goes by weight to columns 2 (0.1), 6 (1), 10 (0.1) and 12 (1).
			// With 110 px spare, columns 6 and 12 each gain 50 px and columns 2 and 10 each gain 5
			// px. Because column 12 grows, Schließen and the help button are pushed toward the
			// right margin.
			fm_ButtonPanel.setLayout(new FormLayout(
                    // columns
                    "${ZenlatroRandFest}, default:grow(0.1), $lcgap, [50dlu,pref], $lcgap, [50dlu,pref]:grow, $lcgap, [50dlu,pref], $lcgap, [50dlu,pref]:grow(0.1), $lcgap, [50dlu,pref]:grow, $lcgap, default, 18px, center:default, ${ZenlatroRandFest}",
                    // rows
                    "${ButtonPanelRand}, ${ZenlatroZeile}, 0dlu, ${ButtonPanelRand}"));

			// ---- fm_DruckenButton ----
			fm_DruckenButton.setText("Liste drucken");
			fm_DruckenButton.setToolTipText("<html>Erstellt eine Liste mit allen Rechnungen,<br />" +
                    "die zur aktuellen Filtereinstellung passen.</html>");
			fm_DruckenButton.setName("DruckenButton");
			// Row 2 is the only content row, set between the two ButtonPanelRand rows, and column
			// 2 is the first one inside the left margin.
			fm_ButtonPanel.add(fm_DruckenButton, cc.xy(2, 2));

			// ---- fm_RechnungDokumentButton ----
			fm_RechnungDokumentButton.setText("Dokument \u00f6ffnen");
			fm_RechnungDokumentButton.setToolTipText("<html>\u00d6ffnet das zur Rechnung geh\u00f6rende Dokument<br />" +
                    "(wenn es ein Dokument zu dieser Rechnung gibt).</html>");
			fm_RechnungDokumentButton.setName("RechnungDokumentButton");
			fm_ButtonPanel.add(fm_RechnungDokumentButton, cc.xy(6, 2));

			// ---- fm_RechnungGebuehrenButton ----
			fm_RechnungGebuehrenButton.setText("Geb\u00fchr bearbeiten");
			fm_RechnungGebuehrenButton.setToolTipText("<html>\u00d6ffnet einen Dialog zum Bearbeiten<br />" +
                    "der Bezeichnung, der Geb\u00fchren und<br />" +
                    "der sonstigen Rechnungsdaten.</html>");
			fm_RechnungGebuehrenButton.setName("RechnungGebuehrenButton");
			fm_ButtonPanel.add(fm_RechnungGebuehrenButton, cc.xy(8, 2));

			// ---- fm_ZurAkteButton ----
			fm_ZurAkteButton.setText("Zur Akte");
			fm_ZurAkteButton.setToolTipText("<html>\u00d6ffnet die zur Rechnung geh\u00f6rende Akte.<br />" +
                    "Der Suchdialog wird dabei geschlossen.</html>");
			fm_ZurAkteButton.setName("ZurAkteButton");
			fm_ButtonPanel.add(fm_ZurAkteButton, cc.xy(10, 2));

			// ---- fm_SchliessenButton ----
			fm_SchliessenButton.setText("Schlie\u00dfen");
			fm_SchliessenButton.setToolTipText("<html>Schlie\u00dft diesen Dialog.</html>");
			fm_SchliessenButton.setName("SchliessenButton");
			// Column 14 has its default width and follows the growing empty column 12, so
			// Schließen stays next to the help button on the right.
			fm_ButtonPanel.add(fm_SchliessenButton, cc.xy(14, 2));

			// ---- fm_HilfeButton ----
			fm_HilfeButton.setIcon(new ImageIcon(getClass().getResource("/icons/hilfeOnline18.png")));
			fm_HilfeButton.setToolTipText("<html>Startet die Online-Hilfe<br />" +
                    "zu diesem Dialog.</html>");
			fm_HilfeButton.setName("HilfeButton");
			// Column 16 centres the icon button, and the fixed 18px column 15 separates it from
			// Schließen.
			fm_ButtonPanel.add(fm_HilfeButton, cc.xy(16, 2));
		}
		add(fm_ButtonPanel, BorderLayout.SOUTH);
	}

	JPanel fm_ContentPanel;
	JLabel fm_label1;
	JComboBox fm_JahrCombo;
	JLabel fm_label4;
	JComboBox fm_ReferatCombo;
	JLabel fm_label6;
	JComboBox fm_StatusCombo;
	JLabel fm_label3;
	JTextField fm_ReNummerEdit;
	JLabel fm_label2;
	JComboBox fm_MonatCombo;
	JLabel fm_label5;
	JComboBox fm_BearbeiterCombo;
	JLabel fm_label7;
	JComboBox fm_MahnstufeCombo;
	JLabel fm_label8;
	JTextField fm_BezeichnungEdit;
	JScrollPane fm_scrollPane1;
	JTable fm_ErgebnisView;
	JPanel fm_ButtonPanel;
	JButton fm_DruckenButton;
	JButton fm_RechnungDokumentButton;
	JButton fm_RechnungGebuehrenButton;
	JButton fm_ZurAkteButton;
	JButton fm_SchliessenButton;
	JButton fm_HilfeButton;
}
