/*
 * Builds the abstract first page for choosing a proceeding: the proceeding type, the client's
 * party role, a short caption, the engagement date and the amount in dispute. initComponents
 * creates and places every component in a four-column MigLayout grid. The two icon buttons in
 * column 3 sit beside the combos they belong to. After that, the constructor sets a button-type
 * client property on both buttons, so that step depends on initComponents having run first. No
 * listeners or combo items are set here, so subclasses in the package must supply them through the
 * package-private fields.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.swing.components.ZenlatroSVGButton;
import de.zenlatro.swing.components.JPopTextField;
import de.zenlatro.swing.widget.base.SwingMyPage;

import java.awt.Dimension;

import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;

import net.miginfocom.swing.MigLayout;

/**
 * UI layout of the InstanzAuswahlPage.
 */
public abstract class Ui_InstanzAuswahlPage extends SwingMyPage {

	public Ui_InstanzAuswahlPage() {
		initComponents();

		// This client property key is read by the macOS Aqua look and feel. It must come after
		// initComponents, because both buttons are null before it.
		fm_ParteirolleButton.putClientProperty("JButton.buttonType", "textured");
		fm_InstanzVorlageNeu.putClientProperty("JButton.buttonType", "textured");
	}

	private void initComponents() {
		fm_label2 = new JLabel();
		fm_VerfahrenCombo = new JComboBox<>();
		fm_InstanzVorlageNeu = new ZenlatroSVGButton();
		fm_label1 = new JLabel();
		fm_ParteirolleCombo = new JComboBox<>();
		fm_ParteirolleButton = new ZenlatroSVGButton();
		fm_label3 = new JLabel();
		fm_KurzrubrumEdit = new JTextField();
		fm_StreitwertText2 = new JLabel();
		fm_AuftragDatumCombo = new JPopTextField();
		fm_StreitwertText = new JLabel();
		fm_StreitwertCombo = new JPopTextField();

		setBorder(null);
		setName("this");
		// Column 0 holds labels at 130apt. Columns 1 and 2 start at 150apt each, and only column 2
		// grows. Column 3 is a 32apt strip for the icon buttons. Combos and the caption span
		// columns 1 to 2. The date and amount fields use only column 1. The 32apt gap before row 4
		// sets the date and amount pair apart. Rows 0 and 6 grow, with a minimum of 26apt, to
		// centre everything vertically.
		setLayout(new MigLayout("" +
			"insets 0,hidemode 3",
			/* columns */
			"12apt[130apt,shrink 0,fill]" +
			"6apt[150apt,shrink 0,fill]" +
			"0[150apt,grow,fill]" +
			"6apt[32apt,shrink 0,fill]" +
			"12apt",
			/* rows */
			"0[26apt:n,grow,fill]" +
			"0[shrink 0,center]" +
			"6apt[shrink 0,center]" +
			"6apt[shrink 0,center]" +
			"32apt[shrink 0,center]" +
			"6apt[shrink 0,center]" +
			"6apt[26apt:n,grow,fill]0"));

		//---- fm_label2 ----
		fm_label2.setText("Verfahren:");
		fm_label2.setName("label2");
		add(fm_label2, "cell 0 1");

		//---- fm_VerfahrenCombo ----
		fm_VerfahrenCombo.setToolTipText("<html>W\u00e4hlen Sie hier das Verfahren aus,<br />" +
 "welches Sie anlegen m\u00f6chten.</html>");
		fm_VerfahrenCombo.setName("VerfahrenCombo");
		add(fm_VerfahrenCombo, "cell 1 1 2 1");

		//---- fm_InstanzVorlageNeu ----
		fm_InstanzVorlageNeu.setIcon(new ImageIcon(getClass().getResource("/icons/neu16.png")));
		fm_InstanzVorlageNeu.setToolTipText("<html>Erstellt ein neues Verfahren.<br />" +
 "Sie k\u00f6nnen dieses Verfahren anschlie\u00dfend sofort verwenden.</html>");
		fm_InstanzVorlageNeu.setFocusable(false);
		fm_InstanzVorlageNeu.setSVGIconTextGap(0.0F);
		fm_InstanzVorlageNeu.setWidthFactor(1.0F);
		fm_InstanzVorlageNeu.setNoText(true);
		fm_InstanzVorlageNeu.setIconHeight(22);
		fm_InstanzVorlageNeu.setIconWidth(22);
		fm_InstanzVorlageNeu.setEnabledUri("tool/PlusRegular.svg");
		fm_InstanzVorlageNeu.setDisabledUri("tool/PlusDisabled.svg");
		fm_InstanzVorlageNeu.setHooverUri("tool/PlusHover.svg");
		fm_InstanzVorlageNeu.setPressedUri("tool/PlusPressed.svg");
		// The 32apt column is set to fill, so this button is stretched to the column width. Its
		// 28-pixel preferred height is kept, because the row centres rather than fills.
		fm_InstanzVorlageNeu.setPreferredSize(new Dimension(28, 28));
		fm_InstanzVorlageNeu.setName("InstanzVorlageNeu");
		add(fm_InstanzVorlageNeu, "cell 3 1");

		//---- fm_label1 ----
		fm_label1.setText("Parteirolle:");
		fm_label1.setName("label1");
		add(fm_label1, "cell 0 2");

		//---- fm_ParteirolleCombo ----
		fm_ParteirolleCombo.setToolTipText("<html>W\u00e4hlen Sie die Parteirolle f\u00fcr Ihren Mandanten.<br />" +
 "Die verf\u00fcgbaren Parteirollen richten sich nach dem ausgew\u00e4hlten Verfahren.</html>");
		fm_ParteirolleCombo.setName("ParteirolleCombo");
		add(fm_ParteirolleCombo, "cell 1 2 2 1");

		//---- fm_ParteirolleButton ----
		fm_ParteirolleButton.setFocusable(false);
		fm_ParteirolleButton.setIconHeight(22);
		fm_ParteirolleButton.setIconWidth(22);
		fm_ParteirolleButton.setWidthFactor(1.0F);
		fm_ParteirolleButton.setNoText(true);
		fm_ParteirolleButton.setSVGIconTextGap(0.0F);
		fm_ParteirolleButton.setEnabledUri("tool/PfeilRRegular.svg");
		fm_ParteirolleButton.setHooverUri("tool/PfeilRHover.svg");
		fm_ParteirolleButton.setDisabledUri("tool/PfeilRDisabled.svg");
		fm_ParteirolleButton.setPressedUri("tool/PfeilRPressed.svg");
		// At 32x32 this button is slightly larger than the "new" button above it, yet it still
		// fits the 32apt column.
		fm_ParteirolleButton.setPreferredSize(new Dimension(32, 32));
		fm_ParteirolleButton.setName("ParteirolleButton");
		add(fm_ParteirolleButton, "cell 3 2");

		//---- fm_label3 ----
		fm_label3.setText("Kurzrubrum:");
		fm_label3.setName("label3");
		add(fm_label3, "cell 0 3");

		//---- fm_KurzrubrumEdit ----
		fm_KurzrubrumEdit.setToolTipText("<html>Geben Sie hier das Kurzrubrum f\u00fcr das Verfahren ein.<br />" +
 "Dieses Kurzrubrum wird anschlie\u00dfend in Schrifts\u00e4tze \u00fcbernommen.</html>");
		fm_KurzrubrumEdit.setName("KurzrubrumEdit");
		add(fm_KurzrubrumEdit, "cell 1 3 2 1");

		//---- fm_StreitwertText2 ----
		fm_StreitwertText2.setText("Beauftragt am:");
		fm_StreitwertText2.setName("StreitwertText2");
		// Despite its name, this label captions the engagement date field in row 4. The amount
		// label is the next one.
		add(fm_StreitwertText2, "cell 0 4");

		//---- fm_AuftragDatumCombo ----
		fm_AuftragDatumCombo.setToolTipText("<html>Geben Sie bitte den Streitwert f\u00fcr dieses Verfahren ein.<br />" +
 "Dieses Eingabefeld ist nur f\u00fcr bestimmte Verfahren verf\u00fcgbar.<br />" +
 "Die verwendete W\u00e4hrung wird ebenfalls in der Vorlage f\u00fcr das Verfahren bestimmt.</html>");
		fm_AuftragDatumCombo.setName("AuftragDatumCombo");
		add(fm_AuftragDatumCombo, "cell 1 4");

		//---- fm_StreitwertText ----
		fm_StreitwertText.setText("Streitwert:");
		fm_StreitwertText.setName("StreitwertText");
		add(fm_StreitwertText, "cell 0 5");

		//---- fm_StreitwertCombo ----
		fm_StreitwertCombo.setToolTipText("<html>Geben Sie bitte den Streitwert f\u00fcr dieses Verfahren ein.<br />" +
 "Dieses Eingabefeld ist nur f\u00fcr bestimmte Verfahren verf\u00fcgbar.<br />" +
 "Die verwendete W\u00e4hrung wird ebenfalls in der Vorlage f\u00fcr das Verfahren bestimmt.</html>");
		fm_StreitwertCombo.setName("StreitwertCombo");
		add(fm_StreitwertCombo, "cell 1 5");
	}

	JLabel fm_label2;
	JComboBox fm_VerfahrenCombo;
	ZenlatroSVGButton fm_InstanzVorlageNeu;
	JLabel fm_label1;
	JComboBox fm_ParteirolleCombo;
	ZenlatroSVGButton fm_ParteirolleButton;
	JLabel fm_label3;
	JTextField fm_KurzrubrumEdit;
	JLabel fm_StreitwertText2;
	JPopTextField fm_AuftragDatumCombo;
	JLabel fm_StreitwertText;
	JPopTextField fm_StreitwertCombo;
}
