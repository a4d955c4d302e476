/*
 * Builds the Swing form of a page for searching a court and taking one over: filter fields at the
 * top, a result table in the middle and a button row at the bottom. The constructor runs
 * initComponents first, because every fm_ field is null until then. Only after that does it style
 * the cancel button and hand fm_okButton to SetActiveDefaultButton. The class is abstract and
 * attaches no listeners or logic. Its package-private fm_ fields are how subclasses or other code
 * in this package fill the combos, read the edits and wire the buttons. Each setName call gives
 * the field name without the fm_ prefix, so code that finds components by getName must use those
 * shorter strings.
 */
package de.zenlatro.gui.fenster;

import de.zenlatro.swing.components.ZenlatroSeparator;
import de.zenlatro.swing.widget.base.SwingMyFramePage;

import java.awt.BorderLayout;
import java.awt.CardLayout;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;

import net.miginfocom.swing.MigLayout;

public abstract class Ui_GerichtOeffnenDialog extends SwingMyFramePage {

	private static final long serialVersionUID = 1L;

	/**
	 * Holds every filter control and the result table in one MigLayout grid. It is added to CENTER
	 * of this page's BorderLayout, so it gets all space the button row leaves.
	 */
	JPanel fm_ContentPanel;
	ZenlatroSeparator fm_separator2;
	JLabel fm_label2;
	JComboBox fm_LandCombo;
	JLabel fm_label_3;
	JComboBox fm_RechtswegCombo;
	JComboBox fm_InstanzCombo;
	JLabel fm_label1;
	JTextField fm_NameEdit;
	ZenlatroSeparator fm_separator1;
	JTextField fm_PlzEdit;
	JTextField fm_OrtEdit;
	JLabel fm_StrasseText;
	JComboBox fm_StrasseCombo;
	JPanel fm_panel1;
	JScrollPane fm_scrollPane1;
	/**
	 * Result table. It sits inside fm_scrollPane1, which is the only card of fm_panel1, so it is
	 * what the lower area of the grid shows.
	 */
	JTable fm_GerichtView;
	JPanel fm_ButtonPanel;
	JButton fm_cancelButton;
	JButton fm_okButton;
	JButton fm_HilfeButton;

	public Ui_GerichtOeffnenDialog() {
		this.initComponents();
		// The macOS Aqua look and feel reads this client property to draw a textured button; other
		// look and feels ignore the key.
		fm_cancelButton.putClientProperty("JButton.buttonType", "textured");        
		this.SetActiveDefaultButton(fm_okButton);
	}

	@SuppressWarnings("unchecked")
	private void initComponents() {
		fm_ContentPanel = new JPanel();
		fm_separator2 = new ZenlatroSeparator();
		fm_label2 = new JLabel();
		fm_LandCombo = new JComboBox();
		fm_label_3 = new JLabel();
		fm_RechtswegCombo = new JComboBox();
		fm_InstanzCombo = new JComboBox();
		fm_label1 = new JLabel();
		fm_NameEdit = new JTextField();
		fm_separator1 = new ZenlatroSeparator();
		fm_PlzEdit = new JTextField();
		fm_OrtEdit = new JTextField();
		fm_StrasseText = new JLabel();
		fm_StrasseCombo = new JComboBox();
		fm_panel1 = new JPanel();
		fm_scrollPane1 = new JScrollPane();
		fm_GerichtView = new JTable();
		fm_ButtonPanel = new JPanel();
		fm_cancelButton = new JButton();
		fm_okButton = new JButton();
		fm_HilfeButton = new JButton();

		//======== this ========
		setOpaque(false);
		setBorder(null);
		setName("this");
		// BorderLayout splits the page into the content grid (CENTER) and the button row (SOUTH);
		// when the window grows, the CENTER part takes the extra space.
		setLayout(new BorderLayout());

		//======== fm_ContentPanel ========
		{
			fm_ContentPanel.setBorder(null);
			fm_ContentPanel.setOpaque(false);
			fm_ContentPanel.setFocusable(false);
			fm_ContentPanel.setName("ContentPanel");
			// Three columns (labels, then two 180apt columns that both grow, so they stay equal)
			// and eight rows, with the fixed gaps written between the brackets. hidemode 3 treats
			// a hidden component as absent, so a row whose parts are hidden collapses. Only the
			// last row, the 300apt table row, grows, so extra height goes to the results. The 26:n
			// row gives the PLZ/Ort row a minimum height of 26 pixels. Cell strings below read
			// "cell column row spanX spanY", e.g. "cell 0 0 3 1" spans all three columns of row 0.
			fm_ContentPanel.setLayout(new MigLayout(
					"insets 0,hidemode 3", 
					// columns
					"12apt" +
					"[shrink 0,fill]" +
					"6apt" +
					"[180apt,grow,fill]" +
					"12apt" +
					"[180apt,grow,fill]" +
					"12apt",
					// rows
					"12apt" +
					"[12apt,shrink 0,center]" +
					"3apt" +
					"[shrink 0,fill]" +
					"3apt" +
					"[shrink 0,fill]" +
					"3apt" +
					"[shrink 0,fill]" +
					"3apt" +
					"[12apt,shrink 0,center]" +
					"3apt" +
					"[26:n,shrink 0,fill]" +
					"3apt" +
					"[shrink 0,fill]" +
					"6apt" +
					"[300apt,grow,fill]" +
					"6apt"));

			//---- fm_separator2 ----
			fm_separator2.setText("Rechtsweg und Gerichtsbarkeit");
			// deriveFont with size minus 1f makes the text one point smaller than the current
			// font, e.g. 13 pt becomes 12 pt. The same step is repeated for each label and
			// separator so their sizes match.
			fm_separator2.setFont(fm_separator2.getFont().deriveFont(fm_separator2.getFont().getSize() - 1f));
			fm_separator2.setName("separator2");
			fm_ContentPanel.add(fm_separator2, "cell 0 0 3 1");

			//---- fm_label2 ----
			fm_label2.setText("Land:");
			fm_label2.setFont(fm_label2.getFont().deriveFont(fm_label2.getFont().getSize() - 1f));
			fm_label2.setName("label2");
			fm_ContentPanel.add(fm_label2, "cell 0 1");

			//---- fm_LandCombo ----
			fm_LandCombo.setToolTipText("<html>W\u00e4hlen Sie das Land aus, in dem<br />sich das Gericht befinden soll.<br /> \nBitte beachten Sie: Dieses Eingabefeld<br />ist f\u00fcr k\u00fcnftige Erweiterungen gedacht.<br />F\u00fcr die meisten L\u00e4nder sind daher (noch)<br />keine Gerichte bekannt.</html>");
			fm_LandCombo.setName("LandCombo");
			fm_ContentPanel.add(fm_LandCombo, "cell 1 1");

			//---- fm_label_3 ----
			fm_label_3.setText("Rechtsweg/Instanz:");
			fm_label_3.setFont(fm_label_3.getFont().deriveFont(fm_label_3.getFont().getSize() - 1f));
			fm_label_3.setName("label_3");
			fm_ContentPanel.add(fm_label_3, "cell 0 2");

			//---- fm_RechtswegCombo ----
			fm_RechtswegCombo.setToolTipText("<html>W\u00e4hlen Sie einen bestimmten Rechtsweg aus,<br />werden nur die zu diesem Rechtsweg geh\u00f6renden<br />Gerichte dargestellt (z. B. nur ordentliche Gerichte,<br />nur Arbeitsgerichte usw.).</html>");
			fm_RechtswegCombo.setName("RechtswegCombo");
			fm_ContentPanel.add(fm_RechtswegCombo, "cell 1 2");

			//---- fm_InstanzCombo ----
			fm_InstanzCombo.setToolTipText("<html>Haben Sie einen bestimmten Rechtsweg ausgew\u00e4hlt,<br />k\u00f6nnen Sie hier einstellen, welche Gerichte dieses<br />Rechtswegs dargestellt werden sollen (bei dem Rechtsweg<br />ordentliche Gerichte z. B. &bdquo;nur AG&rdquo; oder nur &bdquo;LG&rdquo; usw.).</html>");
			fm_InstanzCombo.setName("InstanzCombo");
			// Sits in column 2 of the same row as fm_RechtswegCombo, so both filters share the one
			// label in column 0.
			fm_ContentPanel.add(fm_InstanzCombo, "cell 2 2");

			//---- fm_label1 ----
			fm_label1.setText("Name des Gerichts:");
			fm_label1.setFont(fm_label1.getFont().deriveFont(fm_label1.getFont().getSize() - 1f));
			fm_label1.setName("label1");
			fm_ContentPanel.add(fm_label1, "cell 0 3");

			//---- fm_NameEdit ----
			fm_NameEdit.setToolTipText("<html>Geben Sie hier den Namensbestandteil<br />des gesuchten Gerichts ein. Ein Sternchen(*)<br />kann beliebig viele Zeichen ersetzen.</html>");
			fm_NameEdit.setName("NameEdit");
			// Spans columns 1 and 2, so the name field is as wide as both combos above it.
			fm_ContentPanel.add(fm_NameEdit, "cell 1 3 2 1");

			//---- fm_separator1 ----
			fm_separator1.setText("\u00d6rtliche Zust\u00e4ndigkeit ");
			fm_separator1.setFont(fm_separator1.getFont().deriveFont(fm_separator1.getFont().getSize() - 1f));
			fm_separator1.setName("separator1");
			fm_ContentPanel.add(fm_separator1, "cell 0 4 3 1");

			//---- fm_PlzEdit ----
			fm_PlzEdit.setToolTipText("<html><p>Die zur Bestimmung der \u00f6rtlichen<br />Zust\u00e4ndigkeit geh\u00f6rende Postleitzahl.<br />Wenn Sie alle Gerichte anzeigen wollen,<br />lassen Sie dieses Feld leer.\n</p><br />\n<p>F\u00fcr einige L\u00e4nder wird das automatische<br />Vervollst\u00e4ndigen unterst\u00fctzt.</p></html>");
			fm_PlzEdit.setName("PlzEdit");
			// This row has no label, so the PLZ field takes the label column itself; the Ort field
			// next to it spans the two wide columns.
			fm_ContentPanel.add(fm_PlzEdit, "cell 0 5");

			//---- fm_OrtEdit ----
			fm_OrtEdit.setToolTipText("<html><p>Der f\u00fcr die Ermittlung der \u00f6rtlichen<br />Zust\u00e4ndigkeit heranzuziehende Ort.<br />Wenn Sie bereits eine Postleitzahl<br />eingegeben haben, k\u00f6nnen Sie sich<br />mit Klick auf diese Eingabefl\u00e4che<br />alle zugeh\u00f6rigen Orte anzeigen lassen.</p><br /> \n<p>Wenn Sie alle Gerichte (unabh\u00e4ngig von<br />der \u00f6rtlichen Zust\u00e4ndigkeit) anzeigen<br />wollen, lassen Sie bitte dieses Feld leer.</p></html>");
			fm_OrtEdit.setName("OrtEdit");
			fm_ContentPanel.add(fm_OrtEdit, "cell 1 5 2 1");

			//---- fm_StrasseText ----
			fm_StrasseText.setText("Ausnahme:");
			fm_StrasseText.setFont(fm_StrasseText.getFont().deriveFont(fm_StrasseText.getFont().getSize() - 1f));
			fm_StrasseText.setName("StrasseText");
			fm_ContentPanel.add(fm_StrasseText, "cell 0 6");

			//---- fm_StrasseCombo ----
			fm_StrasseCombo.setToolTipText("<html>Soweit f\u00fcr eine Postleitzahl mehrere<br />Gerichte zust\u00e4ndig sind, werden hier<br />die in den anderen Zust\u00e4ndigkeitsbereich<br />geh\u00f6renden Stra\u00dfennamen angezeigt.<br />W\u00e4hlen Sie bitte die gew\u00fcnschte Stra\u00dfe<br />oder aber &bdquo;keine Ausnahme&rdquo; aus, um das<br />zust\u00e4ndige Gericht zu bestimmen.</html>");
			fm_StrasseCombo.setName("StrasseCombo");
			fm_ContentPanel.add(fm_StrasseCombo, "cell 1 6 2 1");

			//======== fm_panel1 ========
			{
				fm_panel1.setName("panel1");
				// CardLayout shows one child at a time. The scroll pane is added as the card named
				// "card1", which is the name to pass when switching to the table.
				fm_panel1.setLayout(new CardLayout());

				//======== fm_scrollPane1 ========
				{
					fm_scrollPane1.setToolTipText("<html>Anzeige der gefundenen Gerichte.<br />Ein Doppelklick w\u00e4hlt ein Gericht aus.</html>");
					// With no horizontal scroll bar, table content wider than the viewport cannot
					// be scrolled to sideways.
					fm_scrollPane1.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
					fm_scrollPane1.setName("scrollPane1");

					//---- fm_GerichtView ----
					fm_GerichtView.setName("GerichtView");
					// The table goes into the scroll pane's viewport, where JTable also puts its
					// column header above the rows.
					fm_scrollPane1.setViewportView(fm_GerichtView);
				}
				fm_panel1.add(fm_scrollPane1, "card1");
			}
			// Spans all three columns in row 7, the only row that takes extra height.
			fm_ContentPanel.add(fm_panel1, "cell 0 7 3 1");
		}
		add(fm_ContentPanel, BorderLayout.CENTER);

		//======== fm_ButtonPanel ========
		{
			fm_ButtonPanel.setOpaque(false);
			fm_ButtonPanel.setBorder(null);
			fm_ButtonPanel.setName("ButtonPanel");
			// gap 0 0 removes the default gaps, so the only spacing is the explicit margins.
			// Cancel sits in column 0 and OK in column 2. The empty growing column 1 between them
			// pushes the two buttons to the left and right edges.
			fm_ButtonPanel.setLayout(new MigLayout(
					"insets 0,hidemode 3,gap 0 0", 
					// columns
					"12apt" +
					"[shrink 0,fill]" +
					"0" +
					"[grow,fill]" +
					"0" +
					"[shrink 0,fill]" +
					"12apt",
					// rows
					"6apt" +
					"[shrink 0,center]" +
					"12apt"));

			//---- fm_cancelButton ----
			fm_cancelButton.setText("Abbruch");
			fm_cancelButton.setToolTipText("<html>Bricht diesen Dialog ab.<br />Es wird kein Gericht<br />\u00fcbernommen.</html>");
			fm_cancelButton.setName("cancelButton");
			fm_ButtonPanel.add(fm_cancelButton, "cell 0 0");

			//---- fm_okButton ----
			fm_okButton.setText("\u00dcbernehmen");
			fm_okButton.setToolTipText("<html>\u00dcbernimmt das ausgew\u00e4hlte Gericht.<br />Diese Schaltfl\u00e4che ist nur aktiv, wenn<br />ein Gericht ausgew\u00e4hlt wurde.</html>");
			fm_okButton.setName("okButton");
			fm_ButtonPanel.add(fm_okButton, "cell 2 0");
		}
		// In SOUTH the button row keeps its preferred height while the content grid takes the
		// rest.
		add(fm_ButtonPanel, BorderLayout.SOUTH);

		//---- fm_HilfeButton ----
		fm_HilfeButton.setIcon(null);
		fm_HilfeButton.setToolTipText("<html>Startet die Online-Hilfe<br />zu diesem Dialog.</html>");
		fm_HilfeButton.setText("?");
		fm_HilfeButton.setName("HilfeButton");
	}

}
