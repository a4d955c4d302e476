/*
 * Builds the input form for a single claim: amount, due date, repetition count and interval,
 * booking text with a script button, enforcement cost type, secondary-claim type and a checkbox.
 * The constructor calls initComponents once. That method creates every component, sets its text,
 * tooltip, model and name, and places it in an eight-column, eleven-row MigLayout grid with "cell
 * column row [spanX spanY]" constraints. The fields are package-private and the class is abstract,
 * so same-package subclasses read and fill these components. No listeners are attached here.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.swing.components.ZenlatroSVGButton;
import de.zenlatro.swing.components.JPopTextField;
import de.zenlatro.swing.components.JUpDownTextField;
import de.zenlatro.swing.widget.base.SwingMyPage;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * Platzhalter für ForderungPage.
 *
 */
public abstract class Ui_ForderungPage extends SwingMyPage {

	/**
	 * Caption "Betrag:" in column 1, row 1, to the left of the amount field.
	 */
	JLabel fm_label2;
	/**
	 * Amount entry; despite its name it is a JPopTextField, placed in the 160apt column 5 of row
	 * 1.
	 */
	JPopTextField fm_BetragCombo;
	JLabel fm_label1;
	/**
	 * Due-date entry, in column 5 of row 2 directly below the amount.
	 */
	JPopTextField fm_DatumCombo;
	JLabel fm_WiederholungLabel;
	/**
	 * Number of repetitions, in column 2 of row 3; the "x" label in column 4 and the interval
	 * combo in column 5 complete that row.
	 */
	JUpDownTextField fm_WiederholungSpin;
	JLabel fm_MalLabel;
	/**
	 * Wiederholung der Entstehung der Forderung.
	 */
	JComboBox fm_WiederholungCombo;
	JLabel fm_TextBezeichnung;
	/**
	 * Die Bezeichnung der Forderung.
	 */
	JTextField fm_BuchungstextEdit;
	/**
	 * Icon-only button next to the booking text; no action is attached in this class.
	 */
	ZenlatroSVGButton fm_ScriptButton;
	JLabel fm_VollstreckungKostenLabel;
	/**
	 * Angabe des Kostenverhältnisses für
	 *  die Ausfüllung von Vollstreckungsformulardatenfeldern.
	 */
	JComboBox fm_VollstreckungKostentypCombo;
	JLabel fm_NebenforderungLabel;
	/**
	 * Abfrage, ob es sich um Nebenkosten handelt.
	 */
	JComboBox fm_NebenforderungCombo;

	/**
	 * Auswahlbox zur Kennzeichnung der Umfangreichtiket von Geldforderungen.
	 */
	JCheckBox fm_SchwierigCheck;
	
	/**
	 * initComponents runs only after super() returns, so any code executed inside the superclass
	 * constructor still sees every fm_ field as null.
	 */
	public Ui_ForderungPage() {
		super();
		initComponents();
	}

	/**
	 * Creates all components first, then sets the layout, then configures and adds each component
	 * in turn; each setName value equals the field name without the fm_ prefix.
	 */
	private void initComponents() {
		// <editor-fold defaultstate="collapsed" desc="UI-Aufbau">
		
		this.fm_label2 = new javax.swing.JLabel();
		this.fm_BetragCombo = new de.zenlatro.swing.components.JPopTextField();
		this.fm_label1 = new javax.swing.JLabel();
		this.fm_DatumCombo = new de.zenlatro.swing.components.JPopTextField();
		this.fm_WiederholungLabel = new javax.swing.JLabel();
		this.fm_WiederholungSpin = new de.zenlatro.swing.components.JUpDownTextField();
		this.fm_MalLabel = new javax.swing.JLabel();
		this.fm_WiederholungCombo = new javax.swing.JComboBox<>();
		this.fm_TextBezeichnung = new javax.swing.JLabel();
		this.fm_BuchungstextEdit = new javax.swing.JTextField();
		this.fm_ScriptButton = new de.zenlatro.swing.components.ZenlatroSVGButton();
		this.fm_VollstreckungKostenLabel = new javax.swing.JLabel();
		this.fm_VollstreckungKostentypCombo = new javax.swing.JComboBox<>();
		this.fm_NebenforderungLabel = new javax.swing.JLabel();
		this.fm_NebenforderungCombo = new javax.swing.JComboBox<>();
		this.fm_SchwierigCheck = new javax.swing.JCheckBox();

		this.setName("this"); // NOI18N
		// insets 0 removes outer padding, and hidemode 3 lets hidden components give up their cell
		// and gaps. Columns 0 and 7 (12apt, grow 25) are flexible side margins. Rows 4 and 6 are
		// 12apt spacers that split the form into amount/date/repetition, booking text, and cost
		// type/secondary claim/checkbox blocks. Row 0 is an empty top margin and row 10 absorbs
		// the remaining height.
		this.setLayout(new net.miginfocom.swing.MigLayout("insets 0,hidemode 3",
			"0[12apt,grow 25,fill]0[shrink 0,left]6apt[80apt:n,shrink 0,fill]6apt[80apt:n,grow 50,shrink 0,fill]0[24apt,shrink 0,center]3apt[160apt,shrink 0,fill]3apt[24apt:n,shrink 0,left]0[12apt,grow 25,fill]",
			"[26,grow 50,center]0[26:n,fill]3apt[26:n,shrink 0,fill]3apt[shrink 0,center]0[12apt:n,grow 25,shrink 0]0[shrink 0,fill]0[12apt:n,grow 25,shrink 0]0[shrink 0,center]3apt[shrink 0,center]3apt[shrink 0,center]0[26,grow,fill]")); // NOI18N

		this.fm_label2.setText("Betrag:"); // NOI18N
		this.fm_label2.setName("label2"); // NOI18N
		// growx 0 keeps the caption at its preferred width instead of filling column 1.
		this.add(this.fm_label2, "cell 1 1,alignx left,growx 0");

		this.fm_BetragCombo.setToolTipText("<html>Bitte geben Sie die H\u00f6he der Forderung ein.</html>"); // NOI18N
		this.fm_BetragCombo.setName("BetragCombo"); // NOI18N
		this.add(this.fm_BetragCombo, "cell 5 1");

		this.fm_label1.setText("F\u00e4llig am:"); // NOI18N
		this.fm_label1.setName("label1"); // NOI18N
		this.add(this.fm_label1, "cell 1 2,alignx left,growx 0");

		this.fm_DatumCombo.setToolTipText("<html>Bitte geben Sie das Datum der<br />F\u00e4lligkeit der Forderung ein.</html>"); // NOI18N
		this.fm_DatumCombo.setName("DatumCombo"); // NOI18N
		this.add(this.fm_DatumCombo, "cell 5 2");

		this.fm_WiederholungLabel.setText("Wiederholung:"); // NOI18N
		this.fm_WiederholungLabel.setName("WiederholungLabel"); // NOI18N
		this.add(this.fm_WiederholungLabel, "cell 1 3,alignx left,growx 0");

		this.fm_WiederholungSpin.setToolTipText("<html>Bitte geben Sie ggf. ein, wie oft<br />die Forderung wiederholt werden soll.</html>"); // NOI18N
		this.fm_WiederholungSpin.setName("WiederholungSpin"); // NOI18N
		this.add(this.fm_WiederholungSpin, "cell 2 3");

		this.fm_MalLabel.setText("x"); // NOI18N
		this.fm_MalLabel.setName("MalLabel"); // NOI18N
		this.add(this.fm_MalLabel, "cell 4 3");

		this.fm_WiederholungCombo.setToolTipText("<html>Geben Sie ein, in welchen Abst\u00e4nden<br />mehrere Forderungen wiederholt<br />werden sollen. Die Voreinstellung<br />ist <span style=\"color:blue;\">monatlich</span>.</html>"); // NOI18N
		// The model contains only "Monatlich", and DefaultComboBoxModel selects its first entry,
		// so the interval starts as monthly until other code replaces the model.
		this.fm_WiederholungCombo.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Monatlich" }));
		this.fm_WiederholungCombo.setName("WiederholungCombo"); // NOI18N
		this.add(this.fm_WiederholungCombo, "cell 5 3");

		this.fm_TextBezeichnung.setText("Bezeichnung:"); // NOI18N
		this.fm_TextBezeichnung.setName("TextBezeichnung"); // NOI18N
		this.add(this.fm_TextBezeichnung, "cell 1 5,alignx left,growx 0");

		// The tooltip lists the placeholders the user may type; nothing in this class resolves
		// them.
		this.fm_BuchungstextEdit.setToolTipText("<html><p>Bitte geben Sie einen Buchungstext ein.<br />Sie sollten sich angew\u00f6hnen, immer<br />gleichartige Texte zu verwenden.</p><br /><p>\nSie k\u00f6nnen auch <span style=\"font-weight:bold\">Platzhalter</span> eingeben.<br /> Diese Platzhalter werden automatisch<br /> aufgel\u00f6st.</p><br /><p>\n&lt;jahr&gt;&lt;jahr.kurz&gt;&lt;monat&gt;&lt;monat.kurz&gt;<br />&lt;kwoche&gt; und &lt;tag&gt;</p></html>"); // NOI18N
		this.fm_BuchungstextEdit.setName("BuchungstextEdit"); // NOI18N
		// "cell 2 5 4 1" spans columns 2 through 5, so the text field covers the repetition and
		// amount columns and leaves column 6 for the script button.
		this.add(this.fm_BuchungstextEdit, "cell 2 5 4 1");

		// getResource returns null if the PNG is not on the classpath, and ImageIcon then fails
		// with a NullPointerException, so construction of the page depends on this resource.
		this.fm_ScriptButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/icons/MenuScript16.png"))); // NOI18N
		// Passing null restores the UI-computed minimum and maximum sizes instead of fixed ones.
		this.fm_ScriptButton.setMinimumSize(null);
		this.fm_ScriptButton.setMaximumSize(null);
		// 14 pixels of horizontal margin on each side give the icon-only button some width;
		// vertical margin is zero to keep it within the 26-unit rows.
		this.fm_ScriptButton.setMargin(new java.awt.Insets(0, 14, 0, 14));
		this.fm_ScriptButton.setZenlatroStyleOnly(false);
		this.fm_ScriptButton.setNoText(true);
		this.fm_ScriptButton.setHooverUri("tool/ScriptHover.svg");
		this.fm_ScriptButton.setEnabledUri("tool/ScriptRegular.svg");
		this.fm_ScriptButton.setPressedUri("tool/ScriptPressed.svg");
		this.fm_ScriptButton.setSVGIconTextGap(0f);
		this.fm_ScriptButton.setWidthFactor(1f);
		// The SVG icon is drawn at 26×26, matching the minimum height of rows 1 and 2.
		this.fm_ScriptButton.setIconHeight(26);
		this.fm_ScriptButton.setIconWidth(26);
		this.fm_ScriptButton.setName("ScriptButton"); // NOI18N
		this.add(this.fm_ScriptButton, "cell 6 5");

		this.fm_VollstreckungKostenLabel.setText("Kostentyp:"); // NOI18N
		this.fm_VollstreckungKostenLabel.setName("VollstreckungKostenLabel"); // NOI18N
		this.add(this.fm_VollstreckungKostenLabel, "cell 1 7");

		this.fm_VollstreckungKostentypCombo.setToolTipText(
			"<html><p>Bitte geben Sie an, ob und um welche Art von Kosten <br />es sich handelt. </p>\n<p style =\"margin-top:6px;\">Diese Auswahl ist bei titulierten Kosten f\u00fcr das richtige <br />Ausf\u00fcllen der Vollstreckungsformulare erforderlich.</p></html>"); // NOI18N
		// Four cost types; DefaultComboBoxModel preselects the first one, "titulierte vorgerichtl.
		// Kosten".
		this.fm_VollstreckungKostentypCombo.setModel(new javax.swing.DefaultComboBoxModel<>(
			new String[] { "titulierte vorgerichtl. Kosten", "Wechselkosten", "Kosten des Mahn/Vollstreckungsbescheids",
				"festgesetzte Kosten" }));
		this.fm_VollstreckungKostentypCombo.setName("VollstreckungKostentypCombo"); // NOI18N
		// Spans five columns, 2 through 6, so the combo also reaches under the script button
		// column.
		this.add(this.fm_VollstreckungKostentypCombo, "cell 2 7 5 1");

		this.fm_NebenforderungLabel.setText("Nebenkostentyp:"); // NOI18N
		this.fm_NebenforderungLabel.setName("NebenforderungLabel"); // NOI18N
		this.add(this.fm_NebenforderungLabel, "cell 1 8,alignx left,growx 0");

		this.fm_NebenforderungCombo.setToolTipText(
			"<html><p>Bitte geben Sie an, wenn es sich um eine<br />besondere Form der Kostenforderung (auch<br />Nebenforderung genannt) handelt.</p>\n<p style=\"margin-top:6px;\">Nebenforderungen unterscheiden sich von<br />Kostenforderungen darin, da\u00df Sie (z. B. in<br />Mahnbescheiden) besonders anzugeben sind.</p></html>"); // NOI18N
		// Only "Anwaltskosten" is offered, and it is preselected by the model.
		this.fm_NebenforderungCombo
			.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Anwaltskosten" }));
		this.fm_NebenforderungCombo.setName("NebenforderungCombo"); // NOI18N
		this.add(this.fm_NebenforderungCombo, "cell 2 8 5 1");

		this.fm_SchwierigCheck.setText("umfangreich / schwierig"); // NOI18N
		this.fm_SchwierigCheck.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
		// Derives a font one point smaller than the current one, for example 13pt becomes 12pt,
		// keeping family and style.
		this.fm_SchwierigCheck
			.setFont(this.fm_SchwierigCheck.getFont().deriveFont(this.fm_SchwierigCheck.getFont().getSize() - 1f));
		this.fm_SchwierigCheck.setName("SchwierigCheck"); // NOI18N
		// Spans columns 2 through 5, aligned with the booking text field above.
		this.add(this.fm_SchwierigCheck, "cell 2 9 4 1");
// </editor-fold>
	}

}
