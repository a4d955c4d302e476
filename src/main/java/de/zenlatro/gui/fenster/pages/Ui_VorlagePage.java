/*
 * Lays out an abstract editing page on a four-column MigLayout grid. It holds two labelled text
 * fields, a separator, and a four-row block of ID, version and date inputs with a checkbox and one
 * button per row in the right column. A second separator follows, then three checkboxes and a
 * combo with one more button. Columns 1 to 3 share extra width, while the label column keeps at
 * least 92apt. No listeners or items are set here; subclasses in this package reach every widget
 * through the package-private fields.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.swing.components.JPopTextField;
import de.zenlatro.swing.components.JUpDownTextField;
import de.zenlatro.swing.widget.base.SwingMyPage;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JSeparator;
import javax.swing.JTextField;

import net.miginfocom.swing.MigLayout;

public abstract class Ui_VorlagePage extends SwingMyPage {
	JLabel fm_label1;
	JTextField fm_NameEdit;
	JLabel fm_label3;
	JTextField fm_BereichEdit;
	JSeparator fm_separator1;
	JLabel fm_label6;
	JUpDownTextField fm_SystemIdEdit;
	JCheckBox fm_OrginalCheck;
	JButton fm_JavascriptButton;
	JLabel fm_l12;
	JLabel fm_VonVersionText;
	JUpDownTextField fm_VonVersionSpin;
	JButton fm_JavaStartButton;
	JLabel fm_l24;
	JLabel fm_BisVersionText;
	JUpDownTextField fm_BisVersionSpin;
	JButton fm_JavaBuildButton;
	JLabel fm_DatumLabel;
	JPopTextField fm_DatumCombo;
	JButton fm_JavaEndButton;
	JSeparator fm_separator2;
	JLabel fm_label4;
	JCheckBox fm_AkteCheck;
	JCheckBox fm_PersonCheck;
	JCheckBox fm_OrdnerCheck;
	JLabel fm_label5;
	JComboBox fm_LandCombo;
	JButton fm_HinweisButton;

	public Ui_VorlagePage() {
		initComponents();

		// These calls must follow initComponents, which creates the buttons; HinweisButton is left
		// out and keeps the default style. The client property only changes appearance where the
		// active look-and-feel reads the JButton.buttonType key, such as macOS Aqua.
		fm_JavascriptButton.putClientProperty("JButton.buttonType", "textured");
		fm_JavaStartButton.putClientProperty("JButton.buttonType", "textured");
		fm_JavaEndButton.putClientProperty("JButton.buttonType", "textured");
		fm_JavaBuildButton.putClientProperty("JButton.buttonType", "textured");
	}

	private void initComponents() {
		// JFormDesigner - Component initialization - DO NOT MODIFY //GEN-BEGIN:initComponents
		fm_label1 = new JLabel();
		fm_NameEdit = new JTextField();
		fm_label3 = new JLabel();
		fm_BereichEdit = new JTextField();
		fm_separator1 = new JSeparator();
		fm_label6 = new JLabel();
		fm_SystemIdEdit = new JUpDownTextField();
		fm_OrginalCheck = new JCheckBox();
		fm_JavascriptButton = new JButton();
		fm_l12 = new JLabel();
		fm_VonVersionText = new JLabel();
		fm_VonVersionSpin = new JUpDownTextField();
		fm_JavaStartButton = new JButton();
		fm_l24 = new JLabel();
		fm_BisVersionText = new JLabel();
		fm_BisVersionSpin = new JUpDownTextField();
		fm_JavaBuildButton = new JButton();
		fm_DatumLabel = new JLabel();
		fm_DatumCombo = new JPopTextField();
		fm_JavaEndButton = new JButton();
		fm_separator2 = new JSeparator();
		fm_label4 = new JLabel();
		fm_AkteCheck = new JCheckBox();
		fm_PersonCheck = new JCheckBox();
		fm_OrdnerCheck = new JCheckBox();
		fm_label5 = new JLabel();
		fm_LandCombo = new JComboBox<>();
		fm_HinweisButton = new JButton();

		// ======== this ========
		setBorder(null);
		setName("this");
		// A label column with a 92apt minimum that never shrinks, then three columns with a 105apt
		// minimum that grow equally. Rows 0 and 11 grow around shrink-0 content rows so the form
		// stays vertically centred. Rows 3 and 8 are 12apt rows that hold the centred separators.
		setLayout(new MigLayout("insets 0,hidemode 3",
				"0[92apt:n,shrink 0,fill]6apt[105apt:n,grow,fill]6apt[105apt:n,grow,fill]6apt[105apt:n,grow,fill]0",
				"6apt[grow,fill]6apt[shrink 0,fill]6apt[shrink 0,fill]6apt[12apt,shrink 0,center]6apt[shrink 0,fill]6apt[shrink 0,fill]6apt[shrink 0,fill]6apt[shrink 0,fill]6apt[12apt,shrink 0,center]6apt[shrink 0,fill]6apt[shrink 0,fill]6apt[grow,fill]6apt"));

		// ---- label1 ----
		fm_label1.setText("Name:");
		fm_label1.setName("label1");
		add(fm_label1, "cell 0 1");

		// ---- NameEdit ----
		fm_NameEdit
				.setToolTipText("<html>Geben Sie hier bitte den Namen der Vorlage ein.<br/>Diese muss f\u00fcr jeden Vorlagentyp eindeutig sein,<br />d. h., es darf keine zwei gleichen Namen<br /> f\u00fcr Vorlagen gleichen Typs geben.</html>");
		fm_NameEdit.setName("NameEdit");
		// cell 1 1 3 1 places the field at column 1, row 1 and spans it across columns 1 to 3.
		add(fm_NameEdit, "cell 1 1 3 1");

		// ---- label3 ----
		fm_label3.setText("Bereich:");
		fm_label3.setName("label3");
		add(fm_label3, "cell 0 2");

		// ---- BereichEdit ----
		fm_BereichEdit
				.setToolTipText("<html>F\u00fcr manche Vorlagen k\u00f6nnen Bereiche definiert werden,<br />mit denen die Vorlagen sortiert werden k\u00f6nnen<br />(z. B. &bdquo;Zivilrecht&rdquo;, &bdquo;Mietrecht&rdquo;, &bdquo;Vollstreckung&rdquo;<br /> und so weiter).</html>");
		fm_BereichEdit.setName("BereichEdit");
		add(fm_BereichEdit, "cell 1 2 3 1");

		// ---- separator1 ----
		fm_separator1.setName("separator1");
		add(fm_separator1, "cell 0 3 4 1");

		// ---- label6 ----
		fm_label6.setText("System-ID:");
		fm_label6.setName("label6");
		add(fm_label6, "cell 0 4");

		// ---- SystemIdEdit ----
		fm_SystemIdEdit
				.setToolTipText("<html><p>Die System-ID der Vorlage. Eine System-ID wird<br />f\u00fcr bestimmte von Zenlatro ben\u00f6tigte Systemvorlagen<br /> vergeben und kann von Ihnen nicht ge\u00e4ndert werden.</p><br />\n<p><span style=\"color:red;font-weight:bold;\">Achtung:</span>\n<span style=\"color:red;\">Wenn Sie diese Einstellung \u00e4ndern, riskieren Sie,<br /> dass Zenlatro nicht mehr ordnungsgem\u00e4\u00df funktioniert.</span></p></html>");
		fm_SystemIdEdit.setName("SystemIdEdit");
		// Row 4 starts the block where column 3 holds one button per row from row 4 to row 7.
		add(fm_SystemIdEdit, "cell 1 4");

		// ---- OrginalCheck ----
		fm_OrginalCheck.setText("Original");
		fm_OrginalCheck.setName("OrginalCheck");
		add(fm_OrginalCheck, "cell 2 4");

		// ---- JavascriptButton ----
		fm_JavascriptButton.setText("Javascript");
		fm_JavascriptButton.setName("JavascriptButton");
		add(fm_JavascriptButton, "cell 3 4");

		// ---- l12 ----
		fm_l12.setText("von Version:");
		fm_l12.setName("l12");
		add(fm_l12, "cell 0 5");

		// ---- VonVersionText ----
		fm_VonVersionText.setText(" ");
		// Its text is a single space rather than empty, so the label keeps the height of one line
		// of text; a JLabel with empty text has no text height.
		fm_VonVersionText.setName("VonVersionText");
		add(fm_VonVersionText, "cell 1 5");

		// ---- VonVersionSpin ----
		fm_VonVersionSpin.setName("VonVersionSpin");
		add(fm_VonVersionSpin, "cell 2 5");

		// ---- JavaStartButton ----
		fm_JavaStartButton.setText("Java Start");
		fm_JavaStartButton.setName("JavaStartButton");
		add(fm_JavaStartButton, "cell 3 5");

		// ---- l24 ----
		fm_l24.setText("bis Version:");
		fm_l24.setName("l24");
		add(fm_l24, "cell 0 6");

		// ---- BisVersionText ----
		fm_BisVersionText.setText(" ");
		// As with VonVersionText, the single space keeps this label one text line high.
		fm_BisVersionText.setName("BisVersionText");
		add(fm_BisVersionText, "cell 1 6");

		// ---- BisVersionSpin ----
		fm_BisVersionSpin.setName("BisVersionSpin");
		add(fm_BisVersionSpin, "cell 2 6");

		// ---- JavaBuildButton ----
		fm_JavaBuildButton.setText("Java Build");
		fm_JavaBuildButton.setName("JavaBuildButton");
		add(fm_JavaBuildButton, "cell 3 6");

		// ---- DatumLabel ----
		fm_DatumLabel.setText("\u00c4nderung:");
		fm_DatumLabel.setName("DatumLabel");
		add(fm_DatumLabel, "cell 0 7");

		// ---- DatumCombo ----
		fm_DatumCombo.setName("DatumCombo");
		// Row 7 leaves column 1 empty, so the date field lines up under the two version spinners
		// in column 2 rather than under the version labels.
		add(fm_DatumCombo, "cell 2 7");

		// ---- JavaEndButton ----
		fm_JavaEndButton.setText("Java End");
		fm_JavaEndButton.setName("JavaEndButton");
		add(fm_JavaEndButton, "cell 3 7");

		// ---- separator2 ----
		fm_separator2.setName("separator2");
		// The second separator spans all four columns and splits the block above from the checkbox
		// row and the Land row.
		add(fm_separator2, "cell 0 8 4 1");

		// ---- label4 ----
		fm_label4.setText("Vorlage betrifft:");
		fm_label4.setName("label4");
		add(fm_label4, "cell 0 9");

		// ---- AkteCheck ----
		fm_AkteCheck.setText("Akte");
		fm_AkteCheck
				.setToolTipText("<html>Klicken Sie hier, wenn die Vorlage f\u00fcr Akten zur Verf\u00fcgung stehen soll.</html>");
		fm_AkteCheck.setName("AkteCheck");
		// The three checkboxes fill columns 1 to 3 of row 9 and are not grouped, so any
		// combination, including none, can be selected.
		add(fm_AkteCheck, "cell 1 9");

		// ---- PersonCheck ----
		fm_PersonCheck.setText("Person");
		fm_PersonCheck
				.setToolTipText("<html>Klicken Sie hier, wenn die Vorlage f\u00fcr Personen zur Verf\u00fcgung stehen soll.</html>");
		fm_PersonCheck.setName("PersonCheck");
		add(fm_PersonCheck, "cell 2 9");

		// ---- OrdnerCheck ----
		fm_OrdnerCheck.setText("Ordner");
		fm_OrdnerCheck
				.setToolTipText("<html>Klicken Sie hier, wenn die Vorlage f\u00fcr Ordner zur Verf\u00fcgung stehen soll.</html>");
		fm_OrdnerCheck.setName("OrdnerCheck");
		add(fm_OrdnerCheck, "cell 3 9");

		// ---- label5 ----
		fm_label5.setText("Land:");
		fm_label5.setName("label5");
		add(fm_label5, "cell 0 10");

		// ---- LandCombo ----
		fm_LandCombo
				.setToolTipText("<html><p><span style=\"font-weight:bold;\">Geben Sie hier das Land f\u00fcr die Vorlagen ein.</span></p><br />\n<p><span style=\"color:red;font-weight:bold;\">\u00c4ndern Sie diese Einstellung nur mit Bedacht.</span></p><br />\n<p>Die Vorlage steht nur f\u00fcr die eingestellte L\u00e4nderkennung zur Verf\u00fcgung.</p><br />\n<p>Bei einer \u00c4nderung <span style=\"color:blue;\">&bdquo;verschwindet&rdquo;</span> die Vorlage aus der Vorlagenverwaltung<br />aus dem Ansichtenfenster, bis Sie die neue L\u00e4nderkennung ausw\u00e4hlen.</p></html>");
		fm_LandCombo.setName("LandCombo");
		// Spans columns 1 and 2 so HinweisButton in column 3 stays aligned with the buttons above
		// it.
		add(fm_LandCombo, "cell 1 10 2 1");

		// ---- HinweisButton ----
		fm_HinweisButton.setText("Hinweis");
		fm_HinweisButton.setName("HinweisButton");
		add(fm_HinweisButton, "cell 3 10");
		// JFormDesigner - End of component initialization  //GEN-END:initComponents
	}
}
