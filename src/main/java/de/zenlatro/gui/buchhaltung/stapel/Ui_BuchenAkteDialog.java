/*
 * Builds the form page used during automated split posting to enter a file reference and optional
 * invoice number, pick a booking suggestion and optionally a Foko booking. The constructor creates
 * and places all components through initComponents, then sets look-and-feel client properties on
 * the three buttons. The components are package-visible fields so that the abstract class's
 * subclass can fill and wire them. Everything sits in a three-column MigLayout with labels left,
 * inputs in the middle and icon buttons right, with the action buttons spanning the last row.
 */
package de.zenlatro.gui.buchhaltung.stapel;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.zenlatro.swing.components.ZenlatroSVGButton;
import de.zenlatro.swing.components.JInfoTextField;
import de.zenlatro.swing.widget.base.SwingMyFramePage;

import java.awt.Dimension;

import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;

import net.miginfocom.swing.MigLayout;

/**
 * Hier werden im Zuge der Automatisierten Splitbuchung die Akte und optional Rechnungsnummer angegeben,
 * sowie ein Buchungsvorschlag ausgewählt.
 * Optional wird hier noch die Fokobuchung ausgewählt
 */
public abstract class Ui_BuchenAkteDialog extends SwingMyFramePage
{
	/**
	 * initComponents has to run first, because the client property calls below dereference fields
	 * that are null until then.
	 */
	public Ui_BuchenAkteDialog()
	{
		// MARK: init

		initComponents();					// Compound Komponenten initialisieren
		
		// MARK: Eigenschaften
		// Cancel Button
		fm_CancelButton.putClientProperty("JButton.buttonType", "segmentedTextured");
		
		
		// Aktenfinden-Button
		fm_AkteButton.putClientProperty("JButton.buttonType", "segmentedTextured");
		// Client properties are only hints read by a look-and-feel that supports them; elsewhere
		// they have no effect.
		fm_AkteButton.putClientProperty("JButton.texturedTransparent", "true");
		
		// InfoButton
		fm_InfoButton.putClientProperty("JButton.buttonType", "segmentedTextured");
		fm_InfoButton.putClientProperty("JButton.texturedTransparent", "true");
	}

	
	//MARK: outlet declaration
	JLabel fm_AkteOderRechnungCombo;
	JInfoTextField fm_AktenzeichenEdit;		//Einzeilige Eingabe für eine Akte
	ZenlatroSVGButton fm_AkteButton;		//Button um Akte zu Suchen
	JLabel fm_label2;
	JInfoTextField fm_ReNummerEdit;
	JLabel fm_label1;
	JPanel fm_panel2;
	JLabel fm_InsachenLabel;  //Hier steht der Text der Akte
	ZenlatroSVGButton fm_InfoButton;
	JLabel fm_label3;
    /**
	 * Buchungs Auswahlbox. Hier wird ein Buchungsvorschlag gewählt.
	 */
	JComboBox fm_BuchenAuswahlCombo;
	/**
	 * Wraps the booking info label so that the row keeps a fixed 48 height regardless of the
	 * label's line count.
	 */
	JPanel fm_panel3;
	JLabel fm_BuchenLabel;		// Infotext zur Buchung
	JLabel fm_FokoLabel;
    /**
	 *  Hier kann ausgewählt werden, ob eine Foko Buchung getätigt werden soll
	 */
	JComboBox fm_FokoAuswahlCombo;
	JSeparator fm_separator1;
	/**
	 * Holds Cancel and OK in its outer columns with a growing gap between them.
	 */
	JPanel fm_panel1;
	JButton fm_CancelButton;
	JButton fm_OkButton;
	
	//MARK: private Methoden

	private void initComponents()
	{
		fm_AkteOderRechnungCombo = new JLabel();
		fm_AktenzeichenEdit = new JInfoTextField();
		fm_AkteButton = new ZenlatroSVGButton();
		fm_label2 = new JLabel();
		fm_ReNummerEdit = new JInfoTextField();
		fm_label1 = new JLabel();
		fm_panel2 = new JPanel();
		fm_InsachenLabel = new JLabel();
		fm_InfoButton = new ZenlatroSVGButton();
		fm_label3 = new JLabel();
		fm_BuchenAuswahlCombo = new JComboBox();
		fm_panel3 = new JPanel();
		fm_BuchenLabel = new JLabel();
		fm_FokoLabel = new JLabel();
		fm_FokoAuswahlCombo = new JComboBox();
		fm_separator1 = new JSeparator();
		fm_panel1 = new JPanel();
		fm_CancelButton = new JButton();
		fm_OkButton = new JButton();
		// Used only for the two FormLayout panels; the page itself uses MigLayout cell strings.
		CellConstraints cc = new CellConstraints();

		//======== this ========
		setName("this");
		// Columns: non-shrinking labels, a 350apt growing input column, left-aligned icon buttons,
		// 12apt outer margins. Rows 0 to 7 hold file reference, invoice number, reference text,
		// booking combo, the 48apt info panel, Foko combo, a filler row of at least 26apt that
		// absorbs extra height with the separator at its bottom, and the buttons. hidemode 3 lets
		// hidden components take no space.
		setLayout(new MigLayout(
			"insets 0,hidemode 3",
			// columns
			"12apt[shrink 0,fill]" +
			"6apt[350apt,grow,fill]" +
			"6apt[shrink 0,left]" +
			"12apt",
			// rows
			"12apt[shrink 0,center]" +
			"3apt[]" +
			"3apt[shrink 0,center]" +
			"24apt[shrink 0,center]" +
			"3apt[48apt]" +
			"24apt[shrink 0,center]" +
			"0[26apt:n,grow,bottom]" +
			"12apt[shrink 0,fill]" +
			"12apt"));

		//---- fm_AkteOderRechnungCombo ----
		fm_AkteOderRechnungCombo.setText("Aktenzeichen:");
		fm_AkteOderRechnungCombo.setName("AkteOderRechnungCombo");
		add(fm_AkteOderRechnungCombo, "cell 0 0");

		//---- fm_AktenzeichenEdit ----
		fm_AktenzeichenEdit.setToolTipText("Geben Sie hier das Aktenzeichen ein");
		// Derives a font one point smaller than the field's default.
		fm_AktenzeichenEdit.setFont(fm_AktenzeichenEdit.getFont().deriveFont(fm_AktenzeichenEdit.getFont().getSize() - 1f));
		fm_AktenzeichenEdit.setInfoText("Aktenzeichen");
		fm_AktenzeichenEdit.setDeleteButton(true);
		fm_AktenzeichenEdit.setName("AktenzeichenEdit");
		add(fm_AktenzeichenEdit, "cell 1 0");

		//---- fm_AkteButton ----
		fm_AkteButton.setSelectedIcon(null);
		// The icon must be on the classpath; otherwise getResource yields null and constructing
		// the ImageIcon fails.
		fm_AkteButton.setIcon(new ImageIcon(getClass().getResource("/icons/rahmenfenster_akte.png")));
		fm_AkteButton.setFocusable(false);
		// Min, max and preferred size are all 28x28, so the button stays square around its 24 icon
		// and never stretches.
		fm_AkteButton.setMaximumSize(new Dimension(28, 28));
		fm_AkteButton.setMinimumSize(new Dimension(28, 28));
		fm_AkteButton.setPreferredSize(new Dimension(28, 28));
		fm_AkteButton.setNoText(true);
		fm_AkteButton.setIconHeight(24);
		fm_AkteButton.setIconWidth(24);
		fm_AkteButton.setWidthFactor(1.0F);
		fm_AkteButton.setSVGIconTextGap(0.0F);
		// One SVG per button state: enabled, hover, pressed, disabled.
		fm_AkteButton.setEnabledUri("tool/AkteRegular.svg");
		fm_AkteButton.setHooverUri("tool/AkteHover.svg");
		fm_AkteButton.setPressedUri("tool/AktePressed.svg");
		fm_AkteButton.setDisabledUri("tool/AkteDisabled.svg");
		fm_AkteButton.setName("AkteButton");
		add(fm_AkteButton, "cell 2 0");

		//---- fm_label2 ----
		fm_label2.setText("Rechnung Nr.:");
		fm_label2.setName("label2");
		add(fm_label2, "cell 0 1");

		//---- fm_ReNummerEdit ----
		fm_ReNummerEdit.setToolTipText("Geben Sie hier die Rechnungsnummer ein");
		fm_ReNummerEdit.setFont(fm_ReNummerEdit.getFont().deriveFont(fm_ReNummerEdit.getFont().getSize() - 1f));
		fm_ReNummerEdit.setInfoText("Rechnungsnummer (optional)");
		fm_ReNummerEdit.setDeleteButton(true);
		fm_ReNummerEdit.setName("ReNummerEdit");
		add(fm_ReNummerEdit, "cell 1 1");

		//---- fm_label1 ----
		fm_label1.setText("In Sachen:");
		fm_label1.setName("label1");
		add(fm_label1, "cell 0 2");

		//======== fm_panel2 ========
		{
			fm_panel2.setName("panel2");
			// A single column at least 100dlu wide that grows, so long reference text uses the
			// whole input column.
			fm_panel2.setLayout(new FormLayout(
				"100dlu:grow",
				"pref"));

			//---- fm_InsachenLabel ----
			fm_InsachenLabel.setText("das ist ein langer text, der wird immer l\u00e4nger und l\u00e4nger und l\u00e4nger und l\u00e4ngerl");
			fm_InsachenLabel.setName("InsachenLabel");
			fm_panel2.add(fm_InsachenLabel, cc.xy(1, 1));
		}
		// The pad shifts the panel 6apt to the right, aligning its text with the text fields
		// above.
		add(fm_panel2, "pad 0 6apt 0 0,cell 1 2");

		//---- fm_InfoButton ----
		fm_InfoButton.setPreferredSize(new Dimension(28, 28));
		fm_InfoButton.setMaximumSize(new Dimension(28, 28));
		fm_InfoButton.setMinimumSize(new Dimension(28, 28));
		// The html wrapper lets the tooltip render as formatted text.
		fm_InfoButton.setToolTipText("<html>Zeigt die Abrechnung des Mandantenkontos f\u00fcr die ausgew\u00e4hlte Akte.</html>");
		fm_InfoButton.setIcon(new ImageIcon(getClass().getResource("/icons/info18.png")));
		fm_InfoButton.setNoText(true);
		// The icon is 26 inside the fixed 28 box, slightly larger than the file reference button's
		// 24.
		fm_InfoButton.setIconHeight(26);
		fm_InfoButton.setIconWidth(26);
		fm_InfoButton.setWidthFactor(1.0F);
		fm_InfoButton.setSVGIconTextGap(0.0F);
		fm_InfoButton.setEnabledUri("tool/InfoRegular.svg");
		fm_InfoButton.setHooverUri("tool/InfoHover.svg");
		fm_InfoButton.setPressedUri("tool/InfoPressed.svg");
		fm_InfoButton.setDisabledUri("tool/InfoDisabled.svg");
		fm_InfoButton.setName("InfoButton");
		add(fm_InfoButton, "cell 2 2");

		//---- fm_label3 ----
		fm_label3.setText("Rechnung: ");
		fm_label3.setName("label3");
		add(fm_label3, "cell 0 3");

		//---- fm_BuchenAuswahlCombo ----
		fm_BuchenAuswahlCombo.setName("BuchenAuswahlCombo");
		// Created without a model; the booking suggestions come from outside this class.
		add(fm_BuchenAuswahlCombo, "cell 1 3");

		//======== fm_panel3 ========
		{
			fm_panel3.setName("panel3");
			// Fixed 48px row matching the 48apt page row, enough for the two-line info text.
			fm_panel3.setLayout(new FormLayout(
				"100px:grow",
				"48px"));

			//---- fm_BuchenLabel ----
			fm_BuchenLabel.setText("<html><p style=\"margin:0;font-size:90%;color:#505050\">Honorar 2.350,00\u20ac davon offen 1.000,00\u20ac, <br>buche 1.350,00\u20ac von 2.500,00\u20ac - Rest  1.150,00\u20ac<br></p></html>");
			fm_BuchenLabel.setName("BuchenLabel");
			fm_panel3.add(fm_BuchenLabel, cc.xy(1, 1));
		}
		add(fm_panel3, "cell 1 4");

		//---- fm_FokoLabel ----
		fm_FokoLabel.setText("Foko bebuchen:");
		fm_FokoLabel.setName("FokoLabel");
		add(fm_FokoLabel, "cell 0 5");

		//---- fm_FokoAuswahlCombo ----
		fm_FokoAuswahlCombo.setModel(new DefaultComboBoxModel<>(new String[] {
			"nicht buchen",
			"Forderung2konto1",
			"Forderungskonto 2"
		}));
		fm_FokoAuswahlCombo.setName("FokoAuswahlCombo");
		add(fm_FokoAuswahlCombo, "cell 1 5");

		//---- fm_separator1 ----
		fm_separator1.setName("separator1");
		// Spans all three columns of the growing filler row.
		add(fm_separator1, "cell 0 6 3 1");

		//======== fm_panel1 ========
		{
			fm_panel1.setName("panel1");
			// No gaps or insets, so the buttons sit flush; the middle column grows and pushes them
			// apart.
			fm_panel1.setLayout(new MigLayout(
				"insets 0,hidemode 3,gap 0 0",
				// columns
				"0[shrink 0,fill]" +
				"0[7,grow,fill]" +
				"0[shrink 0,fill]" +
				"0",
				// rows
				"0[shrink 0,center]" +
				"0"));

			//---- fm_CancelButton ----
			fm_CancelButton.setText("Abbruch");
			fm_CancelButton.setName("CancelButton");
			fm_panel1.add(fm_CancelButton, "cell 0 0");

			//---- fm_OkButton ----
			fm_OkButton.setText("\u00dcbernehmen");
			fm_OkButton.setName("OkButton");
			fm_panel1.add(fm_OkButton, "cell 2 0");
		}
		// Spans all three columns of the last row.
		add(fm_panel1, "cell 0 7 3 1");
	}
}
