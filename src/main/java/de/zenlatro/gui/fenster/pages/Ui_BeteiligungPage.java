/*
 * Lays out a form for the details of a participation: what the person is attached to and in which
 * role, then the contact person and address, then e-mail, telephone and fax. Each detail is a
 * label beside an empty combo box, and an icon label sits to the right of the first combo. The
 * abstract class only creates, names and places the widgets in its constructor. It fills no combo
 * and registers no listener, and other code in the package reaches the widgets through the
 * package-visible fields.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.swing.widget.base.SwingMyPage;

import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JSeparator;

import net.miginfocom.swing.MigLayout;

/**
 * <p>Superklasse für die Seite 'Beteiligung'</p>
 * @createdFromComponent SwingMyPage
 */
public abstract class Ui_BeteiligungPage extends SwingMyPage {
	JLabel fm_label2;
	JComboBox fm_VerknuepfenMitCombo;
	JLabel fm_ParentLabel;
	JLabel fm_label1;
	JComboBox fm_VerknuepfenAlsCombo;
	JSeparator fm_separator1;
	JLabel fm_AnsprechpartnerLabel;
	JComboBox fm_AnsprechpartnerCombo;
	JLabel fm_AnschriftLabel;
	JComboBox fm_AnschriftCombo;
	JSeparator fm_separator2;
	JLabel fm_DurchwahlLabel2;
	JComboBox fm_DurchwahlMailCombo;
	JLabel fm_DurchwahlLabel;
	JComboBox fm_DurchwahlTelCombo;
	JLabel fm_DurchwahlFaxLabel;
	JComboBox fm_DurchwahlFaxCombo;

	public Ui_BeteiligungPage() {
		initComponents();
	}

	private void initComponents() {
		fm_label2 = new JLabel();
		fm_VerknuepfenMitCombo = new JComboBox<>();
		fm_ParentLabel = new JLabel();
		fm_label1 = new JLabel();
		fm_VerknuepfenAlsCombo = new JComboBox<>();
		fm_separator1 = new JSeparator();
		fm_AnsprechpartnerLabel = new JLabel();
		fm_AnsprechpartnerCombo = new JComboBox<>();
		fm_AnschriftLabel = new JLabel();
		fm_AnschriftCombo = new JComboBox<>();
		fm_separator2 = new JSeparator();
		fm_DurchwahlLabel2 = new JLabel();
		fm_DurchwahlMailCombo = new JComboBox<>();
		fm_DurchwahlLabel = new JLabel();
		fm_DurchwahlTelCombo = new JComboBox<>();
		fm_DurchwahlFaxLabel = new JLabel();
		fm_DurchwahlFaxCombo = new JComboBox<>();

		setBorder(null);
		setName("this");
		// Column 0 holds labels at their natural width, column 1 the combos (250apt, grow 50) and
		// column 2 the icon, with 12apt outer margins. Of the eleven rows, rows 0 and 10 are
		// growing spacers with equal default weight, so spare height is split evenly and the block
		// stays vertically centred: 40 extra pixels put 20 above and 20 below. Rows 3 and 6 hold
		// separators.
		setLayout(new MigLayout(
			"insets 0,hidemode 3",
			"12apt[shrink 0,fill]6apt[250apt,grow 50,fill]6apt[shrink 0,center]12apt",
			"0[12apt:n,grow,fill]0[shrink 0,fill]3apt[shrink 0,center]3apt[12apt:n,shrink 0,center]6apt[shrink 0,fill]3apt[shrink 0,fill]3apt[12apt:n,shrink 0,center]6apt[shrink 0,center]3apt[shrink 0,fill]3apt[shrink 0,fill]0[12apt:n,grow,fill]0"));

		//---- label2 ----
		fm_label2.setText("Beteiligen an:");
		fm_label2.setName("label2");
		// Each label goes in column 0 and its combo in column 1 of the same row; the pairing
		// repeats for rows 1, 2, 4, 5, 7, 8 and 9.
		add(fm_label2, "cell 0 1");

		//---- VerknuepfenMitCombo ----
		fm_VerknuepfenMitCombo.setToolTipText("<html>W\u00e4hlen Sie aus, womit die Person<br />verkn\u00fcpft werden soll.</html>");
		fm_VerknuepfenMitCombo.setName("VerknuepfenMitCombo");
		add(fm_VerknuepfenMitCombo, "cell 1 1");

		//---- ParentLabel ----
		fm_ParentLabel.setIcon(new ImageIcon(getClass().getResource("/icons/AkteZu32.png")));
		fm_ParentLabel.setName("ParentLabel");
		// aligny center and growy 0 override the row's fill, so the icon keeps its natural height
		// instead of stretching to the height of the combo row.
		add(fm_ParentLabel, "cell 2 1,aligny center,growy 0");

		//---- label1 ----
		fm_label1.setText("Beteiligen als:");
		fm_label1.setName("label1");
		add(fm_label1, "cell 0 2");

		//---- VerknuepfenAlsCombo ----
		fm_VerknuepfenAlsCombo.setToolTipText("<html>W\u00e4hlen Sie die Beteiligungsart, mit<br />der die Person verkn\u00fcpft werden soll.</html>");
		fm_VerknuepfenAlsCombo.setName("VerknuepfenAlsCombo");
		add(fm_VerknuepfenAlsCombo, "cell 1 2");

		//---- separator1 ----
		fm_separator1.setName("separator1");
		// Spans all three columns so the line also runs under the icon column; separator2 does the
		// same in row 6.
		add(fm_separator1, "cell 0 3 3 1");

		//---- AnsprechpartnerLabel ----
		fm_AnsprechpartnerLabel.setText("Ansprechpartner:");
		fm_AnsprechpartnerLabel.setName("AnsprechpartnerLabel");
		add(fm_AnsprechpartnerLabel, "cell 0 4");

		//---- AnsprechpartnerCombo ----
		fm_AnsprechpartnerCombo.setToolTipText("<html>W\u00e4hlen Sie - soweit vorhanden - eine <br>den Ansprechpartner f\u00fcr dies Akte aus </html>");
		fm_AnsprechpartnerCombo.setName("AnsprechpartnerCombo");
		add(fm_AnsprechpartnerCombo, "cell 1 4");

		//---- AnschriftLabel ----
		fm_AnschriftLabel.setText("Anschrift:");
		fm_AnschriftLabel.setName("AnschriftLabel");
		add(fm_AnschriftLabel, "cell 0 5");

		//---- AnschriftCombo ----
		fm_AnschriftCombo.setToolTipText("<html>W\u00e4hlen Sie - soweit vorhanden - eine <br>voreingestellte Anschrift aus </html>");
		fm_AnschriftCombo.setName("AnschriftCombo");
		add(fm_AnschriftCombo, "cell 1 5");

		//---- separator2 ----
		fm_separator2.setName("separator2");
		add(fm_separator2, "cell 0 6 3 1");

		//---- DurchwahlLabel2 ----
		fm_DurchwahlLabel2.setText("E-Mail:");
		fm_DurchwahlLabel2.setName("DurchwahlLabel2");
		add(fm_DurchwahlLabel2, "cell 0 7");

		//---- DurchwahlMailCombo ----
		fm_DurchwahlMailCombo.setToolTipText("<html>W\u00e4hlen Sie - soweit vorhanden - eine <br>voreingestellte Email-Adresse aus </html>");
		fm_DurchwahlMailCombo.setName("DurchwahlMailCombo");
		add(fm_DurchwahlMailCombo, "cell 1 7");

		//---- DurchwahlLabel ----
		fm_DurchwahlLabel.setText("Telefon: ");
		fm_DurchwahlLabel.setName("DurchwahlLabel");
		add(fm_DurchwahlLabel, "cell 0 8");

		//---- DurchwahlTelCombo ----
		fm_DurchwahlTelCombo.setToolTipText("<html>W\u00e4hlen Sie - soweit vorhanden - eine <br>voreingestellte Telefonnummer aus </html>");
		fm_DurchwahlTelCombo.setName("DurchwahlTelCombo");
		add(fm_DurchwahlTelCombo, "cell 1 8");

		//---- DurchwahlFaxLabel ----
		fm_DurchwahlFaxLabel.setText("Telefax:");
		fm_DurchwahlFaxLabel.setName("DurchwahlFaxLabel");
		add(fm_DurchwahlFaxLabel, "cell 0 9");

		//---- DurchwahlFaxCombo ----
		fm_DurchwahlFaxCombo.setToolTipText("<html>W\u00e4hlen Sie - soweit vorhanden - eine <br>voreingestellte Telefaxnummer aus </html>");
		fm_DurchwahlFaxCombo.setName("DurchwahlFaxCombo");
		add(fm_DurchwahlFaxCombo, "cell 1 9");
	}


}
