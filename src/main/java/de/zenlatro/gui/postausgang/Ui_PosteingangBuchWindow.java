/*
 * Builds the inbound-mail register panel as an abstract Swing JPanel: a two-row filter area (mail
 * type, from and to dates, handler, read state, category, document name) above a table, with a
 * button row beneath. The constructor runs initComponents, which creates every widget and places
 * it with MigLayout, and only then applies opaque backgrounds and button styling. That order
 * matters because those steps touch fields that stay null until initComponents has run. The
 * package-private fields are the only shared state. The class registers no listeners and loads no
 * data, so filling the combos and the table and reacting to the buttons are left to code that
 * reaches these fields.
 */
package de.zenlatro.gui.postausgang;

import de.zenlatro.swing.components.ZenlatroSVGButton;
import de.zenlatro.swing.components.JPopTextField;
import de.zenlatro.swing.helper.SwingBasic;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableModel;

import net.miginfocom.swing.MigLayout;

public abstract class Ui_PosteingangBuchWindow extends JPanel {
	private static final long serialVersionUID = 1L;
	/**
	 * Fields are package-private rather than private, so any code in this package, subclasses
	 * included, can read and wire each widget directly.
	 */
	JPanel fm_ContentPanel;
	JLabel fm_label4;
	JPanel fm_panel1;
	JLabel fm_label8;
	ZenlatroSVGButton fm_ZeitraumButton;
	JPopTextField fm_VonDatum_edit;
	JSeparator fm_separator1;
	JLabel fm_label5;
	JComboBox fm_BearbeiterCombo;
	JSeparator fm_separator2;
	JLabel fm_label1;
	JComboBox fm_KategorieCombo;
	JComboBox fm_PostartCombo;
	JLabel fm_label9;
	JPopTextField fm_BisDatumEdit;
	JLabel fm_label6;
	JComboBox fm_GelesenCombo;
	JLabel fm_label3;
	JTextField fm_DokumentnameEdit;
	JScrollPane fm_scrollPane1;
	JTable fm_EingangView;
	JPanel fm_ButtonPanel;
	JButton fm_OeffnenButton;
	JButton fm_LoeschenButton;
	JButton fm_AkteOeffnenButton;
	JButton fm_HilfeButton;

	// -----------------------------------------------------------------------------
	// Konstruktor
	// -----------------------------------------------------------------------------
	public Ui_PosteingangBuchWindow() {

		// Must come first: every field is null until initComponents assigns it, so the styling
		// calls below would throw NullPointerException if moved above this line.
		initComponents();
		
      // An opaque component paints its own background colour; without this flag the colour set on
      // the button panel below would not show.
      fm_ContentPanel.setOpaque(true);
      fm_ButtonPanel.setOpaque(true);
		
		// One property key colours this panel and both inner panels, so the gaps between them show
		// no different shade.
		setBackground(SwingBasic.GetPropertyColor("Dialog.background.dark.color"));
		fm_ContentPanel.setBackground(SwingBasic.GetPropertyColor("Dialog.background.dark.color"));
		fm_ButtonPanel.setBackground(SwingBasic.GetPropertyColor("Dialog.background.dark.color"));
		
		// JButton.buttonType is a client property that the macOS Aqua look and feel reads to
		// choose a button style; a look and feel that does not know the key leaves the button as
		// it is.
		fm_OeffnenButton.putClientProperty("JButton.buttonType", "textured");
		fm_AkteOeffnenButton.putClientProperty("JButton.buttonType", "textured");
		fm_LoeschenButton.putClientProperty("JButton.buttonType", "textured");
	}

	/**
	 * Creates every widget before any configuration, so each block below can refer to any field no
	 * matter in which order the blocks run.
	 */
	private void initComponents() {
		fm_ContentPanel = new JPanel();
		fm_label4 = new JLabel();
		fm_panel1 = new JPanel();
		fm_label8 = new JLabel();
		fm_ZeitraumButton = new ZenlatroSVGButton();
		fm_VonDatum_edit = new JPopTextField();
		fm_separator1 = new JSeparator();
		fm_label5 = new JLabel();
		fm_BearbeiterCombo = new JComboBox();
		fm_separator2 = new JSeparator();
		fm_label1 = new JLabel();
		fm_KategorieCombo = new JComboBox();
		fm_PostartCombo = new JComboBox();
		fm_label9 = new JLabel();
		fm_BisDatumEdit = new JPopTextField();
		fm_label6 = new JLabel();
		fm_GelesenCombo = new JComboBox();
		fm_label3 = new JLabel();
		fm_DokumentnameEdit = new JTextField();
		fm_scrollPane1 = new JScrollPane();
		fm_EingangView = new JTable();
		fm_ButtonPanel = new JPanel();
		fm_OeffnenButton = new JButton();
		fm_LoeschenButton = new JButton();
		fm_AkteOeffnenButton = new JButton();
		fm_HilfeButton = new JButton();

		// ======== this ========
		setName("this");
		// BorderLayout gives the filter-and-table panel in the centre all extra space and keeps
		// the button row at the bottom at its preferred height.
		setLayout(new BorderLayout());

		// ======== ContentPanel ========
		{
			fm_ContentPanel.setBorder(BorderFactory.createEmptyBorder());
			fm_ContentPanel.setOpaque(true);
			fm_ContentPanel.setFocusable(false);
			fm_ContentPanel.setName("ContentPanel");
			// Nine columns: 0 holds the mail-type label and combo, 1 and 2 the from/to labels and
			// date fields, 3 and 6 the narrow vertical separators, 4 and 5 handler and read state,
			// 7 and 8 category and document name. Rows 0 and 1 are the filter rows, and row 2
			// grows to hold the table. hidemode 3 makes a hidden component take no space and
			// collapses its gaps; gap 0 0 leaves all spacing to the explicit gaps written in the
			// column and row strings.
			fm_ContentPanel.setLayout(new MigLayout("insets 0,hidemode 3,gap 0 0",
					"12apt[69:n,shrink 0,fill]6apt[80apt,grow 20,shrink 0,right]6apt[161apt,grow,fill]3apt[12apt,grow 20,shrink 0,center]3apt[80apt,shrink 0,fill]6apt[161apt,grow,fill]3apt[12apt,grow 20,shrink 0,center]3apt[80apt,shrink 0,fill]6apt[161apt,grow,fill]12apt",
					"12apt[shrink 0,center]3apt[shrink 0,center]6apt[grow,fill]0"));

			// ---- label4 ----
			fm_label4.setText("Art der Eingangspost:");
			// Labels are drawn two points below the inherited font and editors one point below;
			// with a 13 pt default font that gives 11 pt labels and 12 pt editors.
			fm_label4.setFont(fm_label4.getFont().deriveFont(fm_label4.getFont().getSize() - 2f));
			fm_label4.setName("label4");
			fm_ContentPanel.add(fm_label4, "cell 0 0");

			// ======== panel1 ========
			{
				fm_panel1.setName("panel1");
				// A growing, right-aligned label column, a 3apt gap, then a fixed 22apt column for
				// the arrow button, in a single row at least 26 high.
				fm_panel1.setLayout(new MigLayout("insets 0,hidemode 3",
						"0[grow,shrink 0,right]3apt[22apt,shrink 0,fill]0",
						"[26:n,fill]"));

				// ---- label8 ----
				fm_label8.setText("von:");
				fm_label8.setFont(fm_label8.getFont().deriveFont(fm_label8.getFont().getSize() - 2f));
				fm_label8.setName("label8");
				// growx 0 keeps the label at its own width, and alignx left pins it to the left of
				// its growing column.
				fm_panel1.add(fm_label8, "cell 0 0,alignx left,growx 0");

				// ---- ZeitraumButton ----
				fm_ZeitraumButton.setText("von");
				fm_ZeitraumButton.setZenlatroStyleOnly(false);
				fm_ZeitraumButton.setHorizontalAlignment(SwingConstants.LEFT);
				fm_ZeitraumButton.setEnabledUri("tool/PfeilRRegular.svg");
				fm_ZeitraumButton.setHooverUri("tool/PfeilRHover.svg");
				fm_ZeitraumButton.setIconHeight(16);
				fm_ZeitraumButton.setIconWidth(16);
				fm_ZeitraumButton.setNoText(true);
				fm_ZeitraumButton.setPressedUri("tool/PfeilRPressed.svg");
				fm_ZeitraumButton.setSVGIconTextGap(0.0f);
				fm_ZeitraumButton.setWidthFactor(1.0f);
				fm_ZeitraumButton.setName("ZeitraumButton");
				fm_panel1.add(fm_ZeitraumButton, "cell 1 0");
			}
			// alignx right with growx 0 keeps the label and arrow at their preferred width against
			// the right edge of column 1, directly beside the from-date field.
			fm_ContentPanel.add(fm_panel1, "cell 1 0,alignx right,growx 0");

			// ---- VonDatum_edit ----
			fm_VonDatum_edit.setToolTipText("<html>Geben Sie bitte ein, ab welchem<br />Zeitpunkt die Dokumente<br />dargestellt werden sollen.</html>");
			fm_VonDatum_edit.setFont(fm_VonDatum_edit.getFont().deriveFont(fm_VonDatum_edit.getFont().getSize() - 1f));
			fm_VonDatum_edit.setName("VonDatum_edit");
			fm_ContentPanel.add(fm_VonDatum_edit, "cell 2 0");

			// ---- separator1 ----
			fm_separator1.setOrientation(SwingConstants.VERTICAL);
			fm_separator1.setName("separator1");
			// Spans one column and both filter rows (cell 3 0 1 2), and growy stretches the line
			// over their combined height; the separator in column 6 does the same.
			fm_ContentPanel.add(fm_separator1, "cell 3 0 1 2,growy");

			// ---- label5 ----
			fm_label5.setText("Bearbeiter:");
			fm_label5.setFont(fm_label5.getFont().deriveFont(fm_label5.getFont().getSize() - 2f));
			fm_label5.setName("label5");
			fm_ContentPanel.add(fm_label5, "cell 4 0");

			// ---- BearbeiterCombo ----
			fm_BearbeiterCombo.setToolTipText("<html>W\u00e4hlen Sie hier ggf. den Hauptbearbeiter<br />der zur Eingangspost geh\u00f6renden Akte aus.</html>");
			fm_BearbeiterCombo.setFont(fm_BearbeiterCombo.getFont().deriveFont(fm_BearbeiterCombo.getFont().getSize() - 1f));
			fm_BearbeiterCombo.setName("BearbeiterCombo");
			fm_ContentPanel.add(fm_BearbeiterCombo, "cell 5 0");

			// ---- separator2 ----
			fm_separator2.setOrientation(SwingConstants.VERTICAL);
			fm_separator2.setName("separator2");
			fm_ContentPanel.add(fm_separator2, "cell 6 0 1 2,growy");

			// ---- label1 ----
			fm_label1.setText("Kategorie:");
			fm_label1.setFont(fm_label1.getFont().deriveFont(fm_label1.getFont().getSize() - 2f));
			fm_label1.setName("label1");
			fm_ContentPanel.add(fm_label1, "cell 7 0");

			// ---- KategorieCombo ----
			fm_KategorieCombo.setToolTipText("<html>Geben Sie bitte eine Dokumentkategorie<br />ein (&bdquo;Schriftsatz&rdquo;, &bdquo;Schreiben&rdquo; ...),<br />um die Auswahl einzuschr\u00e4nken.</html>");
			fm_KategorieCombo.setFont(fm_KategorieCombo.getFont().deriveFont(fm_KategorieCombo.getFont().getSize() - 1f));
			fm_KategorieCombo.setName("KategorieCombo");
			fm_ContentPanel.add(fm_KategorieCombo, "cell 8 0");

			// ---- PostartCombo ----
			fm_PostartCombo.setToolTipText("<html>W\u00e4hlen Sie bitte zwischen den<br />verschiedenen Kommunikationsarten<br />(Post, Fax, E-Mail u. EGVP).</html>");
			fm_PostartCombo.setFont(fm_PostartCombo.getFont().deriveFont(fm_PostartCombo.getFont().getSize() - 1f));
			fm_PostartCombo.setName("PostartCombo");
			// Sits in column 0 of row 1, directly under its label in row 0, whereas every other
			// filter has its label beside it in the same row.
			fm_ContentPanel.add(fm_PostartCombo, "cell 0 1");

			// ---- label9 ----
			fm_label9.setText("bis:");
			fm_label9.setHorizontalAlignment(SwingConstants.LEFT);
			fm_label9.setFont(fm_label9.getFont().deriveFont(fm_label9.getFont().getSize() - 2f));
			fm_label9.setHorizontalTextPosition(SwingConstants.RIGHT);
			fm_label9.setName("label9");
			// The 25apt right gap equals the 22apt button column plus the 3apt gap inside panel1,
			// so bis: ends where von: ends and the two labels line up above each other in the
			// right-aligned column.
			fm_ContentPanel.add(fm_label9, "cell 1 1,gapx 0 25apt,gapy 0 0");

			// ---- BisDatumEdit ----
			fm_BisDatumEdit.setToolTipText("<html>Geben Sie bitte ein, bis zu welchem<br />Zeitpunkt die Dokumente dargestellt<br />werden sollen.</html>");
			fm_BisDatumEdit.setFont(fm_BisDatumEdit.getFont().deriveFont(fm_BisDatumEdit.getFont().getSize() - 1f));
			fm_BisDatumEdit.setName("BisDatumEdit");
			fm_ContentPanel.add(fm_BisDatumEdit, "cell 2 1");

			// ---- label6 ----
			fm_label6.setText("Gelesen:");
			fm_label6.setFont(fm_label6.getFont().deriveFont(fm_label6.getFont().getSize() - 2f));
			fm_label6.setName("label6");
			fm_ContentPanel.add(fm_label6, "cell 4 1");

			// ---- GelesenCombo ----
			fm_GelesenCombo.setToolTipText("<html>W\u00e4hlen Sie hier, ob gelesene oder<br />ungelesene Postst\u00fccke angezeigt<br />werden sollen.</html>");
			fm_GelesenCombo.setFont(fm_GelesenCombo.getFont().deriveFont(fm_GelesenCombo.getFont().getSize() - 1f));
			fm_GelesenCombo.setName("GelesenCombo");
			fm_ContentPanel.add(fm_GelesenCombo, "cell 5 1");

			// ---- label3 ----
			fm_label3.setText("Dokumentname:");
			fm_label3.setFont(fm_label3.getFont().deriveFont(fm_label3.getFont().getSize() - 2f));
			fm_label3.setName("label3");
			fm_ContentPanel.add(fm_label3, "cell 7 1");

			// ---- DokumentnameEdit ----
			fm_DokumentnameEdit.setToolTipText("<html>Geben Sie einen Dokumentnamen<br />(auch teilweise) ein, um die Auswahl<br />einzuschr\u00e4nken.</html>");
			// Unlike the other editors, this field keeps the inherited font size.
			fm_DokumentnameEdit.setName("DokumentnameEdit");
			fm_ContentPanel.add(fm_DokumentnameEdit, "cell 8 1");

			// ======== scrollPane1 ========
			{
				// With no horizontal scroll bar, the table's columns have to fit the viewport
				// width; JTable's default auto-resize mode shrinks them to fit rather than letting
				// them overflow.
				fm_scrollPane1.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
				fm_scrollPane1.setName("scrollPane1");

				// ---- EingangView ----
				fm_EingangView.setModel(new DefaultTableModel());
				fm_EingangView.setName("EingangView");
				fm_scrollPane1.setViewportView(fm_EingangView);
			}
			// Spans all nine columns of row 2, the only growing row, so the table takes all the
			// height left over after the two filter rows.
			fm_ContentPanel.add(fm_scrollPane1, "cell 0 2 9 1");
		}
		add(fm_ContentPanel, BorderLayout.CENTER);

		// ======== ButtonPanel ========
		{
			fm_ButtonPanel.setName("ButtonPanel");
			// Columns: open, delete, then an empty 14apt column that grows and pushes the
			// open-file button into the last 70apt column at the right edge. The single row has a
			// 6apt gap above and a 12apt gap below.
			fm_ButtonPanel.setLayout(new MigLayout("insets 0,hidemode 3,gap 0 0",
					"12apt[shrink 0,fill]6apt[shrink 0,fill]0[14apt,grow,fill]0[70apt,shrink 0,fill]12apt",
					"6apt[shrink 0,center]12apt"));

			// ---- OeffnenButton ----
			fm_OeffnenButton.setText("Dokument \u00f6ffnen");
			fm_OeffnenButton.setToolTipText("<html>\u00d6ffnet den Posteingang zum Ansehen<br />und ggf. zur weiteren Bearbeitung.</html>");
			fm_OeffnenButton.setIcon(null);
			fm_OeffnenButton.setName("OeffnenButton");
			fm_ButtonPanel.add(fm_OeffnenButton, "cell 0 0");

			// ---- LoeschenButton ----
			fm_LoeschenButton.setText("Dokument l\u00f6schen");
			fm_LoeschenButton.setToolTipText("<html>L\u00f6scht das ausgew\u00e4hlte Dokument aus<br />der Akte. Es kann dann nicht wieder<br />hergestellt werden.</html>");
			fm_LoeschenButton.setIcon(null);
			fm_LoeschenButton.setName("LoeschenButton");
			fm_ButtonPanel.add(fm_LoeschenButton, "cell 1 0");

			// ---- AkteOeffnenButton ----
			fm_AkteOeffnenButton.setText("Akte \u00f6ffnen");
			fm_AkteOeffnenButton.setIcon(null);
			fm_AkteOeffnenButton.setName("AkteOeffnenButton");
			fm_ButtonPanel.add(fm_AkteOeffnenButton, "cell 3 0");
		}
		add(fm_ButtonPanel, BorderLayout.SOUTH);

		// ======== HilfeButton ========
		{
			fm_HilfeButton.setIcon(null);
			fm_HilfeButton.setToolTipText("<html>Startet die Online-Hilfe<br />zu diesem Dialog.</html>");
			fm_HilfeButton.setText("?");
			fm_HilfeButton.setName("HilfeButton");
		}
	}
}
