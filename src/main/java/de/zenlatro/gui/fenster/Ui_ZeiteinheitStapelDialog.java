/*
 * Builds a Swing page with a table of booked time entries and its open, delete and edit buttons.
 * Below the table is a form for one new time unit: date, staff member, file reference, hourly
 * rate, total time, activity and description, with a close, discard and apply button row. Every
 * widget sits on one MigLayout grid of seven columns and twelve rows, set up in initComponents.
 * The constructor must run initComponents before it touches any button, because every field starts
 * as null. Fields have package access, so classes in this package can reach the widgets directly.
 */
package de.zenlatro.gui.fenster;

import de.zenlatro.swing.components.ZenlatroSVGButton;
import de.zenlatro.swing.components.ZenlatroSeparator;
import de.zenlatro.swing.components.JInfoTextField;
import de.zenlatro.swing.components.JPopTextField;
import de.zenlatro.swing.components.JUpDownTextField;
import de.zenlatro.swing.widget.base.SwingMyFramePage;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;

import net.miginfocom.swing.MigLayout;

public class Ui_ZeiteinheitStapelDialog extends SwingMyFramePage
{
	ZenlatroSeparator fm_tabellelabel;
	JScrollPane fm_Liste;
	/**
	 * The table is placed in the viewport of fm_Liste in initComponents, so its header and
	 * scrolling come from that scroll pane.
	 */
	JTable fm_ZeitstapelView;
	JButton fm_AkteOeffnenButton;
	JButton fm_LoeschenButton;
	JButton fm_BearbeitenButton;
	ZenlatroSeparator fm_separator4;
	JLabel fm_label6;
	JPopTextField fm_DatumCombo;
	JLabel fm_label_3;
	JComboBox fm_BearbeiterCombo;
	JLabel fm_label2;
	JInfoTextField fm_AktenzeichenEdit;
	ZenlatroSVGButton fm_AkteButton;
	JLabel fm_label5;
	JPopTextField fm_StundensatzCombo;
	JLabel fm_label1;
	JLabel fm_InSachenEdit;
	JLabel fm_label8;
	JLabel fm_StundensatzLabel;
	JLabel fm_label7;
	JUpDownTextField fm_GesamtZeitSpin;
	JLabel fm_StrasseText;
	JInfoTextField fm_TaetigkeitEdit;
	JLabel fm_StrasseText2;
	JScrollPane fm_ExpandScrollPane;
	JTextArea fm_BemerkungEdit;
	JSeparator fm_separator2;
	JPanel fm_ButtonPanel;
	JButton fm_AbbrechenButton;
	JButton fm_VerwerfenButton;
	JButton fm_UebernehmenButton;
	JLabel fm_label11;
	JLabel fm_AbrechenbareZeitLabel;
	JCheckBox fm_IgnoreCheck;
	JButton fm_HilfeButton;
	
		
	/**
	 * Order matters here: each putClientProperty call dereferences a field that initComponents
	 * assigns, so moving these calls above it would throw NullPointerException.
	 */
	public Ui_ZeiteinheitStapelDialog()
	{
		initComponents();
		// The macOS Aqua look-and-feel reads the "JButton.buttonType" client property with the
		// value "textured" to draw a textured button. Six buttons get it here; fm_AbbrechenButton
		// and fm_HilfeButton do not.
		fm_VerwerfenButton.putClientProperty("JButton.buttonType", "textured");
		fm_UebernehmenButton.putClientProperty("JButton.buttonType", "textured");
		fm_LoeschenButton.putClientProperty("JButton.buttonType", "textured");
		fm_BearbeitenButton.putClientProperty("JButton.buttonType", "textured");
		fm_AkteButton.putClientProperty("JButton.buttonType", "textured");
		fm_AkteOeffnenButton.putClientProperty("JButton.buttonType", "textured");
	}
	
	/**
	 * Creates every widget first, then configures each one and places it. Each add constraint
	 * names a column and row index of the grid set on this page, so editing the column or row
	 * strings shifts the meaning of every "cell x y" below.
	 */
	private void initComponents()
	{
	
		fm_tabellelabel = new ZenlatroSeparator();
		fm_Liste = new JScrollPane();
		fm_ZeitstapelView = new JTable();
		fm_AkteOeffnenButton = new JButton();
		fm_LoeschenButton = new JButton();
		fm_BearbeitenButton = new JButton();
		fm_separator4 = new ZenlatroSeparator();
		fm_label6 = new JLabel();
		fm_DatumCombo = new JPopTextField();
		fm_label_3 = new JLabel();
		fm_BearbeiterCombo = new JComboBox();
		fm_label2 = new JLabel();
		fm_AktenzeichenEdit = new JInfoTextField();
		fm_AkteButton = new ZenlatroSVGButton();
		fm_label5 = new JLabel();
		fm_StundensatzCombo = new JPopTextField();
		fm_label1 = new JLabel();
		fm_InSachenEdit = new JLabel();
		fm_label8 = new JLabel();
		fm_StundensatzLabel = new JLabel();
		fm_label7 = new JLabel();
		fm_GesamtZeitSpin = new JUpDownTextField();
		fm_StrasseText = new JLabel();
		fm_TaetigkeitEdit = new JInfoTextField();
		fm_StrasseText2 = new JLabel();
		fm_ExpandScrollPane = new JScrollPane();
		fm_BemerkungEdit = new JTextArea();
		fm_separator2 = new JSeparator();
		fm_ButtonPanel = new JPanel();
		fm_AbbrechenButton = new JButton();
		fm_VerwerfenButton = new JButton();
		fm_UebernehmenButton = new JButton();
		fm_label11 = new JLabel();
		fm_AbrechenbareZeitLabel = new JLabel();
		fm_IgnoreCheck = new JCheckBox();
		fm_HilfeButton = new JButton();
	
	
	
		// ======== this ========
		setBorder(null);
		setOpaque(true);
		setFocusable(false);
		setName("this");
		// Only column 3 ("grow") takes extra width and only row 1 (the table, 213apt) takes extra
		// height. Every other track is "shrink 0", so it keeps its size when the page gets
		// smaller. "gap 0 0" zeroes the default gaps, leaving only the explicit apt gaps between
		// tracks, such as the 12apt margin before column 0. With hidemode 3, a hidden component
		// takes no space.
		setLayout(new MigLayout(
			"insets 0,hidemode 3,gap 0 0",
			// columns
			"12apt[shrink 0,left]" +
			"6apt[150:n,fill]" +
			"12apt[24apt,shrink 0,fill]" +
			"12apt[grow,fill]" +
			"12apt[92apt,shrink 0,left]" +
			"12apt[120apt,shrink 0,fill]" +
			"6apt[92apt,shrink 0,fill]" +
			"12apt",
			// rows
			"12apt[shrink 0,center]" +
			"6apt[213apt,grow,fill]" +
			"6apt[shrink 0,center]" +
			"12apt[14,shrink 0,center]" +
			"3apt[shrink 0,center]" +
			"3apt[shrink 0,center]" +
			"3apt[shrink 0]" +
			"3apt[shrink 0,fill]" +
			"3apt[shrink 0,center]" +
			"3apt[60apt,shrink 0,top]" +
			"12apt[12apt,shrink 0,center]" +
			"6apt[shrink 0,center]" +
			"12apt"));
	
	
		// ---- tabellelabel ----
		fm_tabellelabel.setText("Am 11. Januar 2012 gebuchte Zeiten");
		// The text sits left of any icon and the whole content is left-aligned, so the heading
		// starts at the left margin.
		fm_tabellelabel.setHorizontalTextPosition(SwingConstants.LEFT);
		fm_tabellelabel.setHorizontalAlignment(SwingConstants.LEFT);
		fm_tabellelabel.setName("tabellelabel");
		// "cell 0 0 7 1" spans all seven columns of row 0, and growx stretches the separator
		// across them.
		add(fm_tabellelabel, "cell 0 0 7 1,growx");
	
	
		// ======== Liste ========
		fm_Liste.setName("Liste");
	
		// ---- ZeitstapelView ----
		fm_ZeitstapelView.setName("ZeitstapelView");
		fm_Liste.setViewportView(fm_ZeitstapelView);
		// The list spans columns 0 to 6 in row 1, the only growing row, so it absorbs all vertical
		// resizing.
		add(fm_Liste, "cell 0 1 7 1,growx");
	
	
		// ---- AkteOeffnenButton ----
		fm_AkteOeffnenButton.setText("Akte \u00f6ffnen");
		fm_AkteOeffnenButton.setName("AkteOeffnenButton");
		// The open button sits in column 0 and the delete and edit buttons in columns 5 and 6, so
		// the empty columns 1 to 4 of row 2 separate them.
		add(fm_AkteOeffnenButton, "cell 0 2");
	
	
		// ---- LoeschenButton ----
		fm_LoeschenButton.setText("L\u00f6schen");
		fm_LoeschenButton.setName("LoeschenButton");
		add(fm_LoeschenButton, "cell 5 2");
	
	
		// ---- BearbeitenButton ----
		fm_BearbeitenButton.setText("Bearbeiten");
		fm_BearbeitenButton.setName("BearbeitenButton");
		add(fm_BearbeitenButton, "cell 6 2");
	
	
		// ---- separator4 ----
		fm_separator4.setText("Neue Zeiteinheit erstellen");
		fm_separator4.setHorizontalAlignment(SwingConstants.LEFT);
		// The RGB value 0x666666 gives a mid grey caption, darker than the default separator text.
		fm_separator4.setForeground(new Color(0x666666));
		fm_separator4.setName("separator4");
		add(fm_separator4, "cell 0 3 7 1,growx");
	
	
		// ---- label6 ----
		fm_label6.setText("Datum:");
		fm_label6.setName("label6");
		add(fm_label6, "cell 0 4");
	
	
		// ---- DatumCombo ----
		fm_DatumCombo.setToolTipText("<html>Geben Sie hier bitte ein,<br />wann der Termin stattfinden soll.</html>");
		fm_DatumCombo.setEditable(true);
		fm_DatumCombo.setName("DatumCombo");
		add(fm_DatumCombo, "cell 1 4");
	
	
		// ---- label_3 ----
		fm_label_3.setText("Mitarbeiter:");
		fm_label_3.setHorizontalAlignment(SwingConstants.LEFT);
		fm_label_3.setName("label_3");
		add(fm_label_3, "cell 4 4");
	
	
		// ---- BearbeiterCombo ----
		fm_BearbeiterCombo.setName("BearbeiterCombo");
		// The span "5 4 2 1" covers columns 5 and 6, so the staff combo is 120apt plus the 6apt
		// gap plus 92apt wide.
		add(fm_BearbeiterCombo, "cell 5 4 2 1");
	
	
		// ---- label2 ----
		fm_label2.setText("Aktenzeichen:");
		fm_label2.setName("label2");
		add(fm_label2, "cell 0 5");
	
	
		// ---- AktenzeichenEdit ----
		fm_AktenzeichenEdit.setToolTipText("Geben Sie hier das Aktenzeichen ein");
		fm_AktenzeichenEdit.setText("277/09 ");
		// Turns on the component's delete-button option, the same setting used for
		// fm_TaetigkeitEdit.
		fm_AktenzeichenEdit.setDeleteButton(true);
		fm_AktenzeichenEdit.setName("AktenzeichenEdit");
		// Column 1 has a 150-pixel minimum ("150:n") and fills its cell, so this field is never
		// narrower than that.
		add(fm_AktenzeichenEdit, "cell 1 5");
	
	
		// ---- AkteButton ----
		fm_AkteButton.setSelectedIcon(null);
		// Not focusable, so Tab moves past the icon button straight to the next field.
		fm_AkteButton.setFocusable(false);
		// The button shows a 22 by 22 icon with no text and gets one SVG path each for the normal,
		// hover and pressed states. It sits in column 2, a fixed 24apt column right of the file
		// reference field.
		fm_AkteButton.setIconHeight(22);
		fm_AkteButton.setIconWidth(22);
		fm_AkteButton.setNoText(true);
		fm_AkteButton.setSVGIconTextGap(0.0F);
		fm_AkteButton.setWidthFactor(1.0F);
		fm_AkteButton.setEnabledUri("tool/AkteRegular.svg");
		fm_AkteButton.setHooverUri("tool/AkteHover.svg");
		fm_AkteButton.setPressedUri("tool/AktePressed.svg");
		fm_AkteButton.setName("AkteButton");
		add(fm_AkteButton, "cell 2 5");
	
	
		// ---- label5 ----
		fm_label5.setText("Stundensatz:");
		fm_label5.setHorizontalAlignment(SwingConstants.LEFT);
		fm_label5.setName("label5");
		add(fm_label5, "cell 4 5");
	
	
		// ---- StundensatzCombo ----
		fm_StundensatzCombo.setName("StundensatzCombo");
		add(fm_StundensatzCombo, "cell 5 5");
	
	
		// ---- label1 ----
		fm_label1.setText("In Sachen:");
		fm_label1.setName("label1");
		add(fm_label1, "cell 0 6");
	
	
		// ---- InSachenEdit ----
		fm_InSachenEdit.setForeground(Color.gray);
		fm_InSachenEdit.setText("223");
		fm_InSachenEdit.setName("InSachenEdit");
		// "pad 0 7apt 0 0" adjusts the left edge by 7apt after layout. The same pad on
		// fm_StundensatzLabel gives both grey labels in row 6 the same offset. The span covers
		// columns 1 to 3.
		add(fm_InSachenEdit, "pad 0 7apt 0 0,cell 1 6 3 1");
	
	
		// ---- label8 ----
		fm_label8.setText("Hinterlegt:");
		fm_label8.setHorizontalTextPosition(SwingConstants.RIGHT);
		fm_label8.setHorizontalAlignment(SwingConstants.LEFT);
		fm_label8.setName("label8");
		add(fm_label8, "cell 4 6");
	
	
		// ---- StundensatzLabel ----
		fm_StundensatzLabel.setText("%s in Akte - %s in Kanzlei");
		fm_StundensatzLabel.setName("StundensatzLabel");
		add(fm_StundensatzLabel, "pad 0 7apt 0 0,cell 5 6 2 1");
	
	
		// ---- label7 ----
		fm_label7.setText("Gesamtzeit:");
		fm_label7.setName("label7");
		// "gapy 1" adds a 1-pixel vertical gap before the label. Row 7 is "fill", so the label is
		// stretched to the height of the up-down field beside it.
		add(fm_label7, "cell 0 7,gapy 1");
	
	
		// ---- GesamtZeitSpin ----
		fm_GesamtZeitSpin.setToolTipText("<html>Die Uhrzeit des Termins<br />in Stunden und Minuten.</html>");
		fm_GesamtZeitSpin.setDoubleBuffered(true);
		fm_GesamtZeitSpin.setName("GesamtZeitSpin");
		add(fm_GesamtZeitSpin, "cell 1 7");
	
	
		// ---- StrasseText ----
		fm_StrasseText.setText("T\u00e4tigkeit:");
		fm_StrasseText.setName("StrasseText");
		add(fm_StrasseText, "cell 0 8");
	
	
		// ---- TaetigkeitEdit ----
		fm_TaetigkeitEdit.setToolTipText("<html>Geben Sie hier bitte eine <br>kurze T\u00e4tigkeitsbeschreibung ein.</html>");
		fm_TaetigkeitEdit.setDeleteButton(true);
		fm_TaetigkeitEdit.setName("TaetigkeitEdit");
		// Spanning columns 1 to 6 runs the activity field out to the right margin.
		add(fm_TaetigkeitEdit, "cell 1 8 6 1");
	
	
		// ---- StrasseText2 ----
		fm_StrasseText2.setText("Beschreibung:");
		fm_StrasseText2.setName("StrasseText2");
		add(fm_StrasseText2, "cell 0 9");
	
	
		// ======== ExpandScrollPane ========
		{
			// With the horizontal scroll bar turned off and the text area set to wrap at word
			// boundaries, long text breaks within the visible width and only vertical scrolling
			// remains.
			fm_ExpandScrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
			// The preferred size is 100 by 60 pixels. Row 9 is a fixed 60apt and top-aligned, and
			// the span over columns 1 to 6 sets the width.
			fm_ExpandScrollPane.setPreferredSize(new Dimension(100, 60));
			fm_ExpandScrollPane.setName("ExpandScrollPane");
	
			// ---- BemerkungEdit ----
			fm_BemerkungEdit.setToolTipText("<html>Geben Sie hier bitte eine ausf\u00fchrliche<br> Beschreibung der T\u00e4tigkeit ein.</html>");
			fm_BemerkungEdit.setWrapStyleWord(true);
			fm_BemerkungEdit.setLineWrap(true);
			fm_BemerkungEdit.setName("BemerkungEdit");
			fm_ExpandScrollPane.setViewportView(fm_BemerkungEdit);
		}
		// "pad 0 1apt 0 -1apt" nudges the left and right edges by 1apt each after layout.
		add(fm_ExpandScrollPane, "pad 0 1apt 0 -1apt,cell 1 9 6 1");
	
	
		// ---- separator2 ----
		fm_separator2.setName("separator2");
		// A full-width rule in row 10, which is a fixed 12apt high with the separator centred in
		// it.
		add(fm_separator2, "cell 0 10 7 1,growx");
	
	
		// ======== ButtonPanel ========
		{
			// Non-opaque, so the page background shows through around the buttons.
			fm_ButtonPanel.setOpaque(false);
			fm_ButtonPanel.setName("ButtonPanel");
			// Column 1 grows and holds nothing, so it pushes Verwerfen and Übernehmen to the right
			// edge. Schließen stays on the left in a column at least 81 pixels wide. The zero
			// insets and gaps mean the panel adds no margin of its own; the outer margins come
			// from this page's grid.
			fm_ButtonPanel.setLayout(new MigLayout(
				"insets 0,hidemode 3,gap 0 0",
				// columns
				"[81:n,center]" +
				"[grow,fill]" +
				"[shrink 0,fill]" +
				"12apt[shrink 0,fill]" +
				"0",
				// rows
				"0apt[shrink 0,center]" +
				"0apt"));
	
			// ---- AbbrechenButton ----
			fm_AbbrechenButton.setText("Schlie\u00dfen");
			fm_AbbrechenButton.setToolTipText("<html>Bricht den Dialog ab und verwirft<br />s\u00e4mtliche Eingaben oder \u00c4nderungen.</html>");
			fm_AbbrechenButton.setName("AbbrechenButton");
			fm_ButtonPanel.add(fm_AbbrechenButton, "cell 0 0");
	
			// ---- VerwerfenButton ----
			fm_VerwerfenButton.setText("Verwerfen");
			fm_VerwerfenButton.setName("VerwerfenButton");
			fm_ButtonPanel.add(fm_VerwerfenButton, "cell 2 0");
	
			// ---- UebernehmenButton ----
			fm_UebernehmenButton.setText("\u00dcbernehmen");
			fm_UebernehmenButton.setToolTipText("<html>Der Termin wird eingetragen.</html>");
			fm_UebernehmenButton.setName("UebernehmenButton");
			fm_ButtonPanel.add(fm_UebernehmenButton, "cell 3 0");
		}
		// The panel spans all seven columns of row 11, so its right edge lines up with the table
		// and fields above.
		add(fm_ButtonPanel, "cell 0 11 7 1,growx");
	
	
		// ---- label11 ----
		fm_label11.setText("abrechenbar");
		fm_label11.setName("label11");
	
	
		// ---- AbrechenbareZeitLabel ----
		fm_AbrechenbareZeitLabel.setToolTipText("<html>Der Zeitpunkt (die Stunde) des Termins.</html>");
		fm_AbrechenbareZeitLabel.setName("AbrechenbareZeitLabel");
	
	
		// ---- IgnoreCheck ----
		fm_IgnoreCheck.setText("ignorieren");
		fm_IgnoreCheck.setToolTipText("<html>Hier k\u00f6nnen Sie den Termin<br />als erledigt markieren.</html>");
		// Not focusable, so keyboard traversal skips the check box.
		fm_IgnoreCheck.setFocusable(false);
		fm_IgnoreCheck.setName("IgnoreCheck");
	
	
		// ---- HilfeButton ----
		fm_HilfeButton.setIcon(null);
		fm_HilfeButton.setToolTipText("<html>Startet die Online-Hilfe<br />zu diesem Dialog.</html>");
		fm_HilfeButton.setText("?");
		fm_HilfeButton.setName("HilfeButton");
	}
}
