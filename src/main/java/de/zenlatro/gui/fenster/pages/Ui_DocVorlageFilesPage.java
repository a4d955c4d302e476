/*
 * Builds the Swing form for a document template's files. It holds document type and suffix
 * choices, a hidden two-card stack for extra options, an ID text field, a base-document choice, a
 * follow-up templates button with a hint label, and a fragment table with five icon buttons beside
 * it. Every widget sits in one MigLayout grid of 5 columns and 16 rows, placed with "cell column
 * row [spanX spanY]" strings. The constructor must run initComponents before it styles the
 * buttons, because the fields stay null until then. No listeners or data are attached here, so any
 * behaviour must come from a subclass through the package-private fields.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.swing.components.ZenlatroSeparator;
import de.zenlatro.swing.components.StackPanel;
import de.zenlatro.swing.widget.base.SwingMyPage;

import java.awt.CardLayout;
import java.awt.Dimension;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.table.DefaultTableModel;

import net.miginfocom.swing.MigLayout;

/**
 * Abstract, so it is only ever used through a subclass, which reaches the widgets through the
 * package-private fields below.
 */
public abstract class Ui_DocVorlageFilesPage extends SwingMyPage {
	ZenlatroSeparator fm_separator2;
	JLabel fm_label2;
	JComboBox fm_FileTypCombo;
	JLabel fm_label1;
	JComboBox fm_SuffixCombo;
	/**
	 * Uses a CardLayout, so at most one of its two cards (the HTML conversion combo or the font
	 * checkbox) is shown at a time. It starts invisible.
	 */
	StackPanel fm_ZusatzStack;
	JComboBox fm_ConvertHtmlCombo;
	JCheckBox fm_IgnoreStandardCheck;
	JLabel fm_label4;
	JTextField fm_HaufeIDEdit;
	JLabel fm_label3;
	JComboBox fm_BasisdokumentCombo;
	JPanel fm_panel1;
	JButton fm_FolgeVorlagenButton;
	JLabel fm_FolgeVorlagenHinweis;
	ZenlatroSeparator fm_separator1;
	JScrollPane fm_scrollPane1;
	/**
	 * Sits inside fm_scrollPane1 and starts with a model of two rows and zero columns, so it shows
	 * no cells.
	 */
	JTable fm_FragmentView;
	JButton fm_FragmentOeffnenButton;
	JButton fm_FragmentBearbeitenButton;
	JButton fm_FragmentBedingungButton;
	JButton fm_FragmentImportButton;
	JButton fm_FragmentLoeschenButton;
	
	public Ui_DocVorlageFilesPage()
	{
		initComponents();
		
		// This is a client property read by the macOS Aqua look-and-feel, and other look-and-feels
		// ignore it. It has to come after initComponents, because before that call every button
		// field is still null.
		fm_FragmentBearbeitenButton.putClientProperty("JButton.buttonType", "textured");
		fm_FragmentOeffnenButton.putClientProperty("JButton.buttonType", "textured");
		fm_FragmentBedingungButton.putClientProperty("JButton.buttonType", "textured");
		fm_FragmentImportButton.putClientProperty("JButton.buttonType", "textured");
		fm_FragmentLoeschenButton.putClientProperty("JButton.buttonType", "textured");
	}

	/**
	 * Creates every widget first and then configures and adds each one, so all fields are non-null
	 * by the time any add call uses them. The cell strings refer to the grid declared in setLayout
	 * below.
	 */
	private void initComponents() {
		fm_separator2 = new ZenlatroSeparator();
		fm_label2 = new JLabel();
		fm_FileTypCombo = new JComboBox();
		fm_label1 = new JLabel();
		fm_SuffixCombo = new JComboBox();
		fm_ZusatzStack = new StackPanel();
		fm_ConvertHtmlCombo = new JComboBox();
		fm_IgnoreStandardCheck = new JCheckBox();
		fm_label4 = new JLabel();
		fm_HaufeIDEdit = new JTextField();
		fm_label3 = new JLabel();
		fm_BasisdokumentCombo = new JComboBox();
		fm_panel1 = new JPanel();
		fm_FolgeVorlagenButton = new JButton();
		fm_FolgeVorlagenHinweis = new JLabel();
		fm_separator1 = new ZenlatroSeparator();
		fm_scrollPane1 = new JScrollPane();
		fm_FragmentView = new JTable();
		fm_FragmentOeffnenButton = new JButton();
		fm_FragmentBearbeitenButton = new JButton();
		fm_FragmentBedingungButton = new JButton();
		fm_FragmentImportButton = new JButton();
		fm_FragmentLoeschenButton = new JButton();

		//======== this ========
		setBorder(new EmptyBorder(12, 12, 12, 12));
		// This is only a preferred size. MigLayout can still shrink or grow the growable column
		// and the last row within whatever space the parent gives.
		setPreferredSize(new Dimension(396, 519));
		setName("this");
		// The grid has five columns: labels, a growing input column, a 30apt column, a shrinking
		// column and a 30apt column that holds the icon buttons. Rows 1 and 7 are fixed 10-pixel
		// spacers that receive no components. The last row grows and absorbs extra height. With
		// hidemode 3, invisible components and their gaps take no space, which is what lets
		// fm_ZusatzStack share row 4.
		setLayout(new MigLayout(
			"insets 0,hidemode 3",
			// columns
			"[90apt,shrink 0,fill]6apt[108apt,grow,fill][30apt,shrink 0,fill][shrink 0,fill]6apt[30apt,shrink 0,fill]",
			// rows
			"[12apt,shrink 0,center]6apt" +
			"[10,center]0" +
			"[shrink 0,fill]3apt" +
			"[shrink 0,fill]6apt" +
			"[shrink 0,fill]3apt" +
			"[shrink 0,fill]3apt" +
			"[shrink 0,fill]6apt" +
			"[10,fill]6apt" +
			"[12apt,shrink 0,fill]6apt" +
			"[24apt,shrink 0,fill]6apt" +
			"[30apt,shrink 0,fill]6apt" +
			"[30apt,shrink 0,fill]6apt" +
			"[30apt,shrink 0,fill]6apt" +
			"[30apt,shrink 0,fill]6apt" +
			"[30apt,shrink 0,fill]6apt" +
			"[30apt,grow,fill]6apt"));

		//---- fm_separator2 ----
		fm_separator2.setText("Briefkopf und Dokumenttyp   ");
		fm_separator2.setHorizontalAlignment(SwingConstants.LEFT);
		fm_separator2.setName("separator2");
		// A span of 5 by 1 stretches the heading across all five columns. The separator in row 8
		// does the same.
		add(fm_separator2, "cell 0 0 5 1");

		//---- fm_label2 ----
		fm_label2.setText("Dokumentart:");
		fm_label2.setName("label2");
		add(fm_label2, "cell 0 2");

		//---- fm_FileTypCombo ----
		fm_FileTypCombo.setToolTipText("<html><p>W\u00e4hlen Sie den Dokumenttyp f\u00fcr diese Vorlage<br /> (also z. B. &bdquo;Textdokument&rdquo;, &bdquo;Tabelle&rdquo;, &bdquo;Mail&rdquo; usw.).<br />\n</p><br />\n<p>\nBitte beachten Sie, da\u00df nicht f\u00fcr alle verf\u00fcgbaren<br />Dokumenttypen ein Builder zur Verf\u00fcgung steht.</p></html>");
		fm_FileTypCombo.setName("FileTypCombo");
		// Spans columns 1 to 4, so the combo reaches the right edge above the button column.
		add(fm_FileTypCombo, "cell 1 2 4 1");

		//---- fm_label1 ----
		fm_label1.setText("Suffix:");
		fm_label1.setName("label1");
		add(fm_label1, "cell 0 3");

		//---- fm_SuffixCombo ----
		fm_SuffixCombo.setToolTipText("<html><p>Geben Sie bitte das zum Dokumenttyp (z. B. Textdokument)<br />geh\u00f6rende Suffix (z. B. *.odt f\u00fcr das OpenDocumentFormat) ein.</p>\n<br />\n<p>\nBitte beachten Sie, da\u00df nicht f\u00fcr alle verf\u00fcgbaren<br /> Dokumentformate ein Builder zur Verf\u00fcgung steht.</p></html>");
		fm_SuffixCombo.setName("SuffixCombo");
		add(fm_SuffixCombo, "cell 1 3 4 1");

		//======== fm_ZusatzStack ========
		{
			// Hidden at start. Because of hidemode 3 it then takes no room in cell 1 4, and the ID
			// field placed in that same cell has it to itself.
			fm_ZusatzStack.setVisible(false);
			fm_ZusatzStack.setName("ZusatzStack");
			// The cards are added under the keys "card1" and "card2". Switching cards means
			// calling CardLayout.show with one of these exact strings.
			fm_ZusatzStack.setLayout(new CardLayout());

			//---- fm_ConvertHtmlCombo ----
			fm_ConvertHtmlCombo.setName("ConvertHtmlCombo");
			fm_ZusatzStack.add(fm_ConvertHtmlCombo, "card1");

			//---- fm_IgnoreStandardCheck ----
			fm_IgnoreStandardCheck.setText("Standardfont ignorieren");
			fm_IgnoreStandardCheck.setName("IgnoreStandardCheck");
			fm_ZusatzStack.add(fm_IgnoreStandardCheck, "card2");
		}
		// Occupies cell 1 4 with a span of 4, the same cell that the ID text field is added to
		// further down. MigLayout lets both components share the cell, so once the stack is made
		// visible the two are laid out together in row 4.
		add(fm_ZusatzStack, "cell 1 4 4 1");

		//---- fm_label4 ----
		fm_label4.setText("Haufe-ID:");
		fm_label4.setName("label4");
		add(fm_label4, "cell 0 4");

		//---- fm_HaufeIDEdit ----
		fm_HaufeIDEdit.setName("HaufeIDEdit");
		// Added without a span, unlike the combos above, so this field covers only the growing
		// column 1.
		add(fm_HaufeIDEdit, "cell 1 4");

		//---- fm_label3 ----
		fm_label3.setText("Basisdokument:");
		fm_label3.setName("label3");
		add(fm_label3, "cell 0 5");

		//---- fm_BasisdokumentCombo ----
		fm_BasisdokumentCombo.setToolTipText("<html>Das Basisdokument (oder Layout), aus dem das<br /> sp\u00e4tere Dokument erzeugt wird. Diese Basisdokumente<br /> stehen nicht nur f\u00fcr diese Vorlage, sondern f\u00fcr alle<br />Vorlagen mit dem gleichen Dokumenttyp und dem<br /> gleichen Suffix zur Verf\u00fcgung.</html> ");
		fm_BasisdokumentCombo.setName("BasisdokumentCombo");
		add(fm_BasisdokumentCombo, "cell 1 5");

		//======== fm_panel1 ========
		{
			fm_panel1.setName("panel1");
			// Zero insets and zero outer gaps make the button's left edge line up with column 1 of
			// the outer grid. The hint label's column grows and takes up the remaining width.
			fm_panel1.setLayout(new MigLayout(
				"insets 0,hidemode 3",
				// columns
				"0[shrink 0,fill]6apt[108apt,grow,fill]0",
				// rows
				"0[shrink 0,fill]0"));

			//---- fm_FolgeVorlagenButton ----
			fm_FolgeVorlagenButton.setText("Folgevorlagen");
			fm_FolgeVorlagenButton.setName("FolgeVorlagenButton");
			fm_panel1.add(fm_FolgeVorlagenButton, "cell 0 0");

			//---- fm_FolgeVorlagenHinweis ----
			fm_FolgeVorlagenHinweis.setText("Keine Folgevorlagen");
			fm_FolgeVorlagenHinweis.setName("FolgeVorlagenHinweis");
			fm_panel1.add(fm_FolgeVorlagenHinweis, "cell 1 0");
		}
		add(fm_panel1, "cell 1 6");

		//---- fm_separator1 ----
		fm_separator1.setText("Einzuf\u00fcgende Inhalte  ");
		fm_separator1.setHorizontalAlignment(SwingConstants.LEFT);
		fm_separator1.setName("separator1");
		add(fm_separator1, "cell 0 8 5 1");

		//======== fm_scrollPane1 ========
		{
			// The preferred size of 336 by 220 decides how big the table area wants to be. The
			// table's own 50 by 50 viewport size, set below, is small enough not to override it.
			fm_scrollPane1.setPreferredSize(new Dimension(336, 220));
			// With the horizontal scrollbar turned off, the table's columns have to fit the
			// viewport width.
			fm_scrollPane1.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
			fm_scrollPane1.setName("scrollPane1");

			//---- fm_FragmentView ----
			fm_FragmentView.setPreferredSize(null);
			fm_FragmentView.setPreferredScrollableViewportSize(new Dimension(50, 50));
			// Users can select one row or a single contiguous run of rows, but never scattered
			// rows.
			fm_FragmentView.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_INTERVAL_SELECTION);
			fm_FragmentView.setModel(new DefaultTableModel(
				2, 0));
			// Stretches the table to the viewport height even when it has fewer rows, so clicks on
			// the empty area below the last row still land on the table.
			fm_FragmentView.setFillsViewportHeight(true);
			fm_FragmentView.setName("FragmentView");
			fm_scrollPane1.setViewportView(fm_FragmentView);
		}
		// Covers columns 0 to 3 and rows 9 to 15. The growing row 15 lets the table take all the
		// leftover height.
		add(fm_scrollPane1, "cell 0 9 4 7");

		//---- fm_FragmentOeffnenButton ----
		fm_FragmentOeffnenButton.setOpaque(false);
		// Fixing preferred, minimum and maximum size to 30 by 30 makes the button exactly fill the
		// 30apt cells of column 4 and keeps it from stretching. The other four buttons are set the
		// same way.
		fm_FragmentOeffnenButton.setPreferredSize(new Dimension(30, 30));
		fm_FragmentOeffnenButton.setMaximumSize(new Dimension(30, 30));
		fm_FragmentOeffnenButton.setMinimumSize(new Dimension(30, 30));
		fm_FragmentOeffnenButton.setToolTipText("<html>\u00d6ffnet das ausgew\u00e4hlte Basisdokument<br />zur Bearbeitung des Inhalts.</html>");
		// getResource returns null when the icon is missing from the classpath, and ImageIcon then
		// throws a NullPointerException. So every icon path here must exist, or constructing the
		// page fails.
		fm_FragmentOeffnenButton.setIcon(new ImageIcon(getClass().getResource("/icons/doc_oeffnen18.png")));
		fm_FragmentOeffnenButton.setName("FragmentOeffnenButton");
		// The buttons fill column 4 from row 10 to row 14, one per row. Row 9, where the table
		// starts, stays empty in that column, so the first button sits one row below the top of
		// the table.
		add(fm_FragmentOeffnenButton, "cell 4 10");

		//---- fm_FragmentBearbeitenButton ----
		fm_FragmentBearbeitenButton.setOpaque(false);
		fm_FragmentBearbeitenButton.setPreferredSize(new Dimension(30, 30));
		fm_FragmentBearbeitenButton.setMaximumSize(new Dimension(30, 30));
		fm_FragmentBearbeitenButton.setMinimumSize(new Dimension(30, 30));
		fm_FragmentBearbeitenButton.setToolTipText("<html>\u00d6ffnet das ausgew\u00e4hlte Fragment zur<br />weiteren Bearbeitung des Namens.</html>");
		fm_FragmentBearbeitenButton.setIcon(new ImageIcon(getClass().getResource("/icons/zahnrad16.png")));
		fm_FragmentBearbeitenButton.setName("FragmentBearbeitenButton");
		add(fm_FragmentBearbeitenButton, "cell 4 11");

		//---- fm_FragmentBedingungButton ----
		fm_FragmentBedingungButton.setOpaque(false);
		fm_FragmentBedingungButton.setPreferredSize(new Dimension(30, 30));
		fm_FragmentBedingungButton.setMaximumSize(new Dimension(30, 30));
		fm_FragmentBedingungButton.setMinimumSize(new Dimension(30, 30));
		fm_FragmentBedingungButton.setToolTipText("<html><p>Klicken Sie hier, wenn Sie eine Bedingung eingeben m\u00f6chten,<br />unter der das Fragment eingebunden werden soll.<br /><br />Beispiel:<br /><br /><i>&lt;script&gt;AnzahlForderungen(\"3\")&lt;script&gt;</i><br /><br /></p>\n<p>\nDas Fragment wird nur dann eingebunden, wenn die Bedingung<br />erf\u00fcllt ist. Wegen der verf\u00fcgbaren Scripte (oder der M\u00f6glichkeit,<br />selbst welche zu schreiben) melden Sie sich bitte bei:<br />\n<br /><span style=\"color:blue\">service@firma.example</span><br /><br />\n</p></html>");
		fm_FragmentBedingungButton.setIcon(new ImageIcon(getClass().getResource("/icons/doc_if18.png")));
		fm_FragmentBedingungButton.setName("FragmentBedingungButton");
		add(fm_FragmentBedingungButton, "cell 4 12");

		//---- fm_FragmentImportButton ----
		fm_FragmentImportButton.setOpaque(false);
		fm_FragmentImportButton.setPreferredSize(new Dimension(30, 30));
		fm_FragmentImportButton.setMaximumSize(new Dimension(30, 30));
		fm_FragmentImportButton.setMinimumSize(new Dimension(30, 30));
		fm_FragmentImportButton.setToolTipText("<html>Importiert ein neues Fragment in die Vorlage.</html>");
		fm_FragmentImportButton.setIcon(new ImageIcon(getClass().getResource("/icons/diskette_black16.png")));
		fm_FragmentImportButton.setName("FragmentImportButton");
		add(fm_FragmentImportButton, "cell 4 13");

		//---- fm_FragmentLoeschenButton ----
		fm_FragmentLoeschenButton.setOpaque(false);
		fm_FragmentLoeschenButton.setPreferredSize(new Dimension(30, 30));
		fm_FragmentLoeschenButton.setMaximumSize(new Dimension(30, 30));
		fm_FragmentLoeschenButton.setMinimumSize(new Dimension(30, 30));
		fm_FragmentLoeschenButton.setToolTipText("<html>L\u00f6scht das ausgew\u00e4hlte Fragment aus der Vorlage.</html>");
		fm_FragmentLoeschenButton.setIcon(new ImageIcon(getClass().getResource("/icons/delete14.png")));
		fm_FragmentLoeschenButton.setName("FragmentLoeschenButton");
		add(fm_FragmentLoeschenButton, "cell 4 14");
	}
}
