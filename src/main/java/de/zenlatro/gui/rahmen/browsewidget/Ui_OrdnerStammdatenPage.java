/*
 * Builds the form for one folder's master data as an abstract Swing panel on top of BrowsePage.
 * The constructor hands the parent widget to the superclass, then creates, configures and places
 * every field component in a MigLayout grid. The panel holds no data logic. Reading and writing
 * values is left to subclasses and other code in this package, which reach the package-private
 * fields directly. The grid has five columns, holding two label/value pairs side by side, and
 * thirteen rows grouped under separators for general data, remarks, editors and deletion periods.
 */
package de.zenlatro.gui.rahmen.browsewidget;

import de.zenlatro.swing.components.ZenlatroSeparator;
import de.zenlatro.swing.components.JPopTextField;

import java.awt.Font;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;

import net.miginfocom.swing.MigLayout;

/**
 * Das Widget eines OrdnerBlattes mit allen allgemeinen Ordnerdaten.
 */
public abstract class Ui_OrdnerStammdatenPage extends BrowsePage {

	/**
	 * Fixed version for the serialized form that Swing components carry as Serializable classes.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Package-private, so subclasses and same-package code can fill and read them; every field
	 * stays null until initComponents runs.
	 */
	ZenlatroSeparator fm_label12;
	ZenlatroSeparator fm_label13;
	JLabel fm_label2;
	JLabel fm_KanzleiEdit;
	JLabel fm_label7;
	JTextField fm_BezeichnungEdit;
	JLabel fm_label9;
	JComboBox fm_ReferatCombo;
	JLabel fm_label3;
	JLabel fm_AnlageDatumEdit;
	JLabel fm_label8;
	JTextField fm_WegenEdit;
	JLabel fm_label4;
	JLabel fm_AngelegtVonEdit;
	JLabel fm_label10;
	JComboBox fm_LagerortCombo;
	ZenlatroSeparator fm_label14;
	ZenlatroSeparator fm_label15;
	JScrollPane fm_scrollPane1;
	JTextArea fm_BemerkungEdit;
	JLabel fm_label11;
	JComboBox fm_HauptbearbeiterCombo;
	JCheckBox fm_ZugriffCheck;
	ZenlatroSeparator fm_label16;
	JLabel fm_label21;
	/**
	 * Combo with three fixed choices, set in initComponents in the order they appear there.
	 */
	JComboBox fm_DSGCOLöschenCombo;
	JLabel fm_AufbewahrungsfristLabel;
	JPopTextField fm_DSGVOLöschDate;

	/**
	 * The parent goes straight to BrowsePage, and the components are built only after super
	 * returns. Anything that runs inside the superclass constructor therefore still sees all
	 * fields as null, while subclass constructor bodies see them ready.
	 */
	public Ui_OrdnerStammdatenPage( BrowseWidget parent ) {
		super( parent );
		initComponents(); 
	}

	//JFormDesigner - Component initialization - DO NOT MODIFY  //GEN-BEGIN:initComponents
	private void initComponents() {
		fm_label12 = new ZenlatroSeparator();
		fm_label13 = new ZenlatroSeparator();
		fm_label2 = new JLabel();
		fm_KanzleiEdit = new JLabel();
		fm_label7 = new JLabel();
		fm_BezeichnungEdit = new JTextField();
		fm_label9 = new JLabel();
		fm_ReferatCombo = new JComboBox();
		fm_label3 = new JLabel();
		fm_AnlageDatumEdit = new JLabel();
		fm_label8 = new JLabel();
		fm_WegenEdit = new JTextField();
		fm_label4 = new JLabel();
		fm_AngelegtVonEdit = new JLabel();
		fm_label10 = new JLabel();
		fm_LagerortCombo = new JComboBox();
		fm_label14 = new ZenlatroSeparator();
		fm_label15 = new ZenlatroSeparator();
		fm_scrollPane1 = new JScrollPane();
		fm_BemerkungEdit = new JTextArea();
		fm_label11 = new JLabel();
		fm_HauptbearbeiterCombo = new JComboBox();
		fm_ZugriffCheck = new JCheckBox();
		fm_label16 = new ZenlatroSeparator();
		fm_label21 = new JLabel();
		fm_DSGCOLöschenCombo = new JComboBox();
		fm_AufbewahrungsfristLabel = new JLabel();
		fm_DSGVOLöschDate = new JPopTextField();

		//======== this ========
		setBorder(null);
		setFont(new Font("SansSerif", Font.PLAIN, 12));
		setName("this");
		// Insets 0 drops the outer border, so the 12apt gaps at the left and right edges are the
		// only margin; hidemode 3 makes hidden components take no space and drops their gaps.
		// Columns 0 and 2 hold labels and never shrink. Column 1 has a 230apt minimum and full
		// growth, while columns 3 and 4 each grow at weight 50, so they split extra width evenly.
		// Rows 0 and 5 are 12apt separator rows, 24apt gaps above rows 5 and 8 open new sections,
		// and only row 11 grows.
		setLayout(new MigLayout(
			"insets 0,hidemode 3",
			// columns
			"12apt[shrink 0,fill]" +
			"6apt[230apt:n,grow,fill]" +
			"12apt[shrink 0,fill]" +
			"6apt[138apt:n,grow 50,fill]" +
			"0[115apt:n,grow 50,fill]" +
			"12apt",
			// rows
			"6apt[12apt,shrink 0,fill]" +
			"0[shrink 0,fill]" +
			"3apt[shrink 0,fill]" +
			"3apt[shrink 0,fill]" +
			"3apt[shrink 0,fill]" +
			"24apt[12apt,shrink 0,fill]" +
			"0[shrink 0,fill]" +
			"3apt[shrink 0,center]" +
			"24apt[shrink 0,center]" +
			"0[shrink 0,center]" +
			"3apt[shrink 0,center]" +
			"0[grow,fill]" +
			"6apt"));

		//---- label12 ----
		fm_label12.setText("Allgemeine Daten");
		fm_label12.setHorizontalAlignment(SwingConstants.LEFT);
		fm_label12.setName("label12");
		// Cell arguments are column, row, column span and row span; here the heading covers
		// columns 0 and 1 of row 0.
		add(fm_label12, "cell 0 0 2 1");

		//---- label13 ----
		fm_label13.setText("Bezeichnung und Referat");
		fm_label13.setHorizontalAlignment(SwingConstants.LEFT);
		fm_label13.setName("label13");
		// Spans columns 2 to 4, so this heading lines up over the right-hand label/value pairs.
		add(fm_label13, "cell 2 0 3 1");

		//---- label2 ----
		fm_label2.setText("Kanzlei:");
		fm_label2.setName("label2");
		add(fm_label2, "cell 0 1");

		//---- KanzleiEdit ----
		fm_KanzleiEdit.setToolTipText("<html>Die Kanzlei, zu der dieser Ordner gehört.</html>");
		fm_KanzleiEdit.setName("KanzleiEdit");
		add(fm_KanzleiEdit, "cell 1 1");

		//---- label7 ----
		fm_label7.setText("Bezeichnung:");
		fm_label7.setName("label7");
		add(fm_label7, "cell 2 1");

		//---- BezeichnungEdit ----
		fm_BezeichnungEdit.setToolTipText("<html>Die Bezeichnung des Ordners,<br />z. B. &bdquo;Büro (Versicherungen)&ldquo;<br />oder ähnlich.</html>");
		fm_BezeichnungEdit.setName("BezeichnungEdit");
		// A span of two covers columns 3 and 4, so this field stretches to the right edge;
		// LagerortCombo and the deletion controls take only column 3 and stay narrower.
		add(fm_BezeichnungEdit, "cell 3 1 2 1");

		//---- label9 ----
		fm_label9.setText("Kategorie:");
		fm_label9.setName("label9");
		add(fm_label9, "cell 2 2");

		//---- ReferatCombo ----
		fm_ReferatCombo.setToolTipText("<html>Die Kategorie für diesen Ordner.<br />Sie können nur aus den vorhandenen<br />Kategorien auswählen.\nUm weitere<br />Kategorien zu erzeugen, ändern oder<br />ergänzen Sie bitte die Vorlagen in den<br />Systemdaten.</html>");
		fm_ReferatCombo.setName("ReferatCombo");
		add(fm_ReferatCombo, "cell 3 2 2 1");

		//---- label3 ----
		fm_label3.setText("Anlagedatum:");
		fm_label3.setName("label3");
		add(fm_label3, "cell 0 3");

		//---- AnlageDatumEdit ----
		fm_AnlageDatumEdit.setToolTipText("<html>Das Datum, an dem dieser<br />Ordner angelegt wurde.</html>");
		fm_AnlageDatumEdit.setName("AnlageDatumEdit");
		add(fm_AnlageDatumEdit, "cell 1 3");

		//---- label8 ----
		fm_label8.setText("Beschreibung");
		fm_label8.setName("label8");
		add(fm_label8, "cell 2 3");

		//---- WegenEdit ----
		fm_WegenEdit.setToolTipText("<html>Eine nähere Beschreibung der Kategorie.<br />Sie können jede beliebige Unterkategorie<br />wählen. Die bereits von Ihnen gewählten<br />Kategorien sind in der Auswahlbox enthalten<br />und werden automatisch vervollständigt.</html>");
		fm_WegenEdit.setName("WegenEdit");
		add(fm_WegenEdit, "cell 3 3 2 1");

		//---- label4 ----
		fm_label4.setText("Angelegt von:");
		fm_label4.setName("label4");
		add(fm_label4, "cell 0 4");

		//---- AngelegtVonEdit ----
		fm_AngelegtVonEdit.setToolTipText("<html>Der Bearbeiter (nicht notwendig der<br />Hauptbearbeiter) der diesen Ordner<br />angelegt hat.</html>");
		fm_AngelegtVonEdit.setName("AngelegtVonEdit");
		add(fm_AngelegtVonEdit, "cell 1 4");

		//---- label10 ----
		fm_label10.setText("Lagerort:");
		fm_label10.setName("label10");
		add(fm_label10, "cell 2 4");

		//---- LagerortCombo ----
		fm_LagerortCombo.setToolTipText("<html>Der physische Lagerort für diesen Ordner<br />(in den meisten Fällen Ordner).\nSie können<br />nur aus den vorhandenen Lagerorten wählen.<br />Um weitere Lagerorte zu ändern oder zu<br />ergänzen, gehen Sie bitte in die Systemdaten.</html>");
		fm_LagerortCombo.setName("LagerortCombo");
		add(fm_LagerortCombo, "cell 3 4");

		//---- label14 ----
		fm_label14.setText("Bemerkungen zu diesem Ordner");
		fm_label14.setHorizontalAlignment(SwingConstants.LEFT);
		fm_label14.setName("label14");
		add(fm_label14, "cell 0 5 2 1");

		//---- label15 ----
		fm_label15.setText("Bearbeiter für diesen Ordner");
		fm_label15.setHorizontalAlignment(SwingConstants.LEFT);
		fm_label15.setName("label15");
		add(fm_label15, "cell 2 5 3 1");

		//======== scrollPane1 ========
		{
			fm_scrollPane1.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
			fm_scrollPane1.setName("scrollPane1");

			//---- BemerkungEdit ----
			fm_BemerkungEdit.setToolTipText("<html>In dieses Fenster können Sie<br />einige Bemerkungen zu dem<br />Ordner notieren.</html>");
			fm_BemerkungEdit.setName("BemerkungEdit");
			fm_scrollPane1.setViewportView(fm_BemerkungEdit);
		}
		// Spans columns 0 to 1 and rows 6 through 11. Row 11 is the only growing row, so any extra
		// height the panel gets goes to the remarks area, while the editor rows beside it keep
		// their size.
		add(fm_scrollPane1, "cell 0 6 2 6");

		//---- label11 ----
		fm_label11.setText("Hauptbearbeiter: ");
		fm_label11.setName("label11");
		add(fm_label11, "cell 2 6");

		//---- HauptbearbeiterCombo ----
		fm_HauptbearbeiterCombo.setName("HauptbearbeiterCombo");
		add(fm_HauptbearbeiterCombo, "cell 3 6 2 1");

		//---- ZugriffCheck ----
		fm_ZugriffCheck.setText("Zugriff nur für Hauptbearbeiter");
		fm_ZugriffCheck.setName("ZugriffCheck");
		// Row 7 is centered rather than filled, as are rows 8 to 10, so the check box and the
		// later controls keep their preferred height instead of stretching.
		add(fm_ZugriffCheck, "cell 3 7 2 1");

		//---- label16 ----
		fm_label16.setText("Löschfristen gem. Art. 17 DSGVO");
		fm_label16.setHorizontalAlignment(SwingConstants.LEFT);
		fm_label16.setName("label16");
		// The 24apt gap above row 8 sets this deletion section apart; it sits in columns 2 to 4
		// while the remarks area keeps columns 0 to 1 alongside it.
		add(fm_label16, "cell 2 8 3 1");

		//---- label21 ----
		fm_label21.setText("Löschplan:");
		fm_label21.setName("label21");
		add(fm_label21, "cell 2 9");

		//---- DSGCOLöschenCombo ----
		fm_DSGCOLöschenCombo.setModel(new DefaultComboBoxModel<>(new String[] {
			"Mit Akte",
			"Löschen",
			"Nicht löschen"
		}));
		// A DefaultComboBoxModel built from an array selects its first entry, so "Mit Akte" is
		// shown until other code changes the selection.
		fm_DSGCOLöschenCombo.setName("DSGCOLöschenCombo");
		add(fm_DSGCOLöschenCombo, "cell 3 9");

		//---- AufbewahrungsfristLabel ----
		fm_AufbewahrungsfristLabel.setText("Aufbewahrungsfrist:");
		fm_AufbewahrungsfristLabel.setName("AufbewahrungsfristLabel");
		add(fm_AufbewahrungsfristLabel, "cell 2 10");

		//---- DSGVOLöschDate ----
		fm_DSGVOLöschDate.setEnabled(false);
		fm_DSGVOLöschDate.setName("DSGVOL\u00f6schDate");
		// Created disabled, so the user cannot type a date here until other code enables the
		// field.
		add(fm_DSGVOLöschDate, "cell 3 10");
		// JFormDesigner - End of component initialization  //GEN-END:initComponents
	}
}
