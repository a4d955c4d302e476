/*
 * Builds a settings form with a name field, a template combo box, a read-only text field beside a
 * menu button, two number fields, a number/year pair, and a format combo box with a button and an
 * example line, all under three bold headings. The constructor calls initComponents, which creates
 * every component, sets its text, font and tooltip, and adds it to a five-column MigLayout grid,
 * with two nested MigLayout panels and one FormLayout panel holding grouped rows. The class is
 * abstract, registers no listeners and loads no data. Code that fills or reads the form through
 * the package-private fields must therefore run after this constructor returns.
 */
package de.zenlatro.gui.fenster.pages;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.zenlatro.swing.components.ZenlatroSVGButton;
import de.zenlatro.swing.components.ZenlatroSeparator;
import de.zenlatro.swing.components.JUpDownTextField;
import de.zenlatro.swing.widget.base.SwingMyPage;

import java.awt.Color;
import java.awt.Font;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

import net.miginfocom.swing.MigLayout;

public abstract class Ui_RechnungskreisPage extends SwingMyPage {
  public Ui_RechnungskreisPage() {
    initComponents();
		// This must follow initComponents because fm_ScriptDialogButton is null until that method
		// assigns it, so moving the line up would throw a NullPointerException. The client
		// property is a look-and-feel hint, and a look and feel that does not read this key leaves
		// the button unchanged.
		fm_ScriptDialogButton.putClientProperty("JButton.buttonType","textured");
  }

	/**
	 * Creates all components first, then configures and adds them from top to bottom. Each
	 * MigLayout constraint names a zero-based cell as "cell column row [spanX spanY]". The one
	 * CellConstraints object serves only the FormLayout inside fm_panel1.
	 */
	private void initComponents() {
    fm_label5 = new ZenlatroSeparator();
    fm_FormatLabel3 = new JLabel();
    fm_BezeichnungEdit = new JTextField();
    fm_FormatLabel5 = new JLabel();
    fm_VorlageCombo = new JComboBox<>();
    fm_label6 = new JLabel();
    fm_AusstellerLabel = new JTextField();
    fm_AusstellerMenuButton = new ZenlatroSVGButton();
    fm_panel3 = new JPanel();
    fm_FormatLabel4 = new JLabel();
    fm_NummerSpin = new JUpDownTextField();
    fm_label3 = new JLabel();
    fm_DebitKreisNr = new JUpDownTextField();
    fm_label2 = new ZenlatroSeparator();
    fm_label1 = new JLabel();
    fm_panel2 = new JPanel();
    fm_RechnungNummerSpin = new JUpDownTextField();
    fm_label7 = new JLabel();
    fm_RechnungJahrSpin = new JUpDownTextField();
    fm_label4 = new ZenlatroSeparator();
    fm_panel1 = new JPanel();
    fm_TitelLabel = new JLabel();
    fm_FormatLabel2 = new JLabel();
    fm_RechnungAutoManuellCombo = new JComboBox<>();
    fm_ScriptDialogButton = new ZenlatroSVGButton();
    fm_BeispielLabel = new JLabel();
    fm_RechnungBeispielEdit = new JLabel();
    CellConstraints cc = new CellConstraints();

    //======== this ========
    setBorder(new EmptyBorder(18, 18, 18, 18));
    setName("this");
    // hidemode 3 makes an invisible component give up both its size and its gaps, so hiding a
    // row's components collapses that row. Column 0 gets content only from the heading spans, so
    // it acts as a left indent: at least 20apt, preferably 60apt. Labels sit in column 1, editors
    // in column 2 and icon buttons in column 3. Spare width is split by grow weight 20:100:100
    // among columns 0, 2 and 4, so 220apt of extra width adds 20, 100 and 100.
    setLayout(new MigLayout(
      "insets 0,hidemode 3",
      // columns
      "[20apt:60apt,grow 20,shrink 20,fill]0" +
      "[162apt,shrink 0,fill]6apt" +
      "[200apt,grow,fill]6apt" +
      "[30apt,shrink 0,left]0" +
      "[12apt,grow,left]",
      // rows
      "0" +
      "[30apt,shrink 0,center]0" +
      "[shrink 0,center]3apt" +
      "[shrink 0,center]3apt" +
      "[shrink 0]3apt" +
      "[shrink 0,center]3apt" +
      "[]0" +
      "[24apt,center]0" +
      "[30apt,shrink 0,fill]0" +
      "[24apt,shrink 0,fill]0" +
      "[24apt,shrink 0,center]0" +
      "[30apt,shrink 0,fill]0" +
      "[shrink 0,center]3apt" +
      "[shrink 0,center]0" +
      "[18apt,shrink 0,fill]0" +
      "[grow,fill]"));

    //---- fm_label5 ----
    fm_label5.setFont(fm_label5.getFont().deriveFont(fm_label5.getFont().getStyle() | Font.BOLD));
    // 0x526272 is the same colour the HTML labels use as #526272, so the headings, the number/year
    // hint and the example text match.
    fm_label5.setForeground(new Color(0x526272));
    fm_label5.setText("Eigenschaften des Rechnungskreises:");
    fm_label5.setHorizontalAlignment(SwingConstants.LEFT);
    fm_label5.setName("label5");
    // Spans all five columns of row 0. Of the fifteen rows, 5, 6, 9 and 14 receive no component
    // and act as spacing. Row 14 is the only growing row, so spare height collects below the form
    // instead of stretching the fields.
    add(fm_label5, "cell 0 0 5 1");

    //---- fm_FormatLabel3 ----
    fm_FormatLabel3.setText("Bezeichnung:");
    // deriveFont(float) keeps the family and style and sets only the size, here one point below
    // the label's current font. Most field labels on this page repeat this step.
    fm_FormatLabel3.setFont(fm_FormatLabel3.getFont().deriveFont(fm_FormatLabel3.getFont().getSize() - 1f));
    fm_FormatLabel3.setName("FormatLabel3");
    add(fm_FormatLabel3, "cell 1 1");

    //---- fm_BezeichnungEdit ----
    fm_BezeichnungEdit.setName("BezeichnungEdit");
    add(fm_BezeichnungEdit, "cell 2 1");

    //---- fm_FormatLabel5 ----
    fm_FormatLabel5.setText("PDF-Rechnungsvorlage:");
    fm_FormatLabel5.setFont(fm_FormatLabel5.getFont().deriveFont(fm_FormatLabel5.getFont().getSize() - 1f));
    fm_FormatLabel5.setName("FormatLabel5");
    add(fm_FormatLabel5, "cell 1 2");

    //---- fm_VorlageCombo ----
    fm_VorlageCombo.setName("VorlageCombo");
    add(fm_VorlageCombo, "cell 2 2");

    //---- fm_label6 ----
    fm_label6.setText("E-Rechnung Aussteller:");
    fm_label6.setName("label6");
    add(fm_label6, "cell 1 3");

    //---- fm_AusstellerLabel ----
    fm_AusstellerLabel.setText("Kanzleieinstellung");
    // While disabled, the field shows its text but the user cannot edit it.
    fm_AusstellerLabel.setEnabled(false);
    fm_AusstellerLabel.setName("AusstellerLabel");
    add(fm_AusstellerLabel, "cell 2 3");

    //---- fm_AusstellerMenuButton ----
    fm_AusstellerMenuButton.setToolTipText("\u00d6ffnet einen Dialog zum\\n Bearbeiten des Ablagescripts");
    fm_AusstellerMenuButton.setEnabledUri("tool/MenuRegular.svg");
    fm_AusstellerMenuButton.setWidthFactor(1.0F);
    fm_AusstellerMenuButton.setSVGIconTextGap(0.0F);
    fm_AusstellerMenuButton.setNoText(true);
    fm_AusstellerMenuButton.setIconHeight(28);
    fm_AusstellerMenuButton.setIconWidth(28);
    fm_AusstellerMenuButton.setHooverUri("tool/MenuHover.svg");
    fm_AusstellerMenuButton.setPressedUri("tool/MenuPressed.svg");
    fm_AusstellerMenuButton.setDisabledUri("tool/MenuDisabled.svg");
    fm_AusstellerMenuButton.setName("AusstellerMenuButton");
    add(fm_AusstellerMenuButton, "cell 3 3");

    //======== fm_panel3 ========
    {
      // Non-opaque, so the page background shows through the nested panel.
      fm_panel3.setOpaque(false);
      fm_panel3.setName("panel3");
      // The first inner column is 162apt and unshrinkable and is followed by a 6apt gap, matching
      // the outer column 1 and its gap, with zero insets and leading gap. The number fields
      // therefore start 168apt in, exactly where the column 2 editors start, and these labels
      // align with the outer ones. Only inner columns 0 and 1 receive components.
      fm_panel3.setLayout(new MigLayout(
        "insets 0,hidemode 3,gap 0 0",
        // columns
        "0" +
        "[162apt,shrink 0,fill]6apt" +
        "[100apt,shrink 0,fill]" +
        "[fill]" +
        "[78:n,grow,fill]",
        // rows
        "3apt" +
        "[shrink 0,center]3apt" +
        "[shrink 0]0"));

      //---- fm_FormatLabel4 ----
      fm_FormatLabel4.setText("Nummernkreis:");
      fm_FormatLabel4.setFont(fm_FormatLabel4.getFont().deriveFont(fm_FormatLabel4.getFont().getSize() - 1f));
      fm_FormatLabel4.setName("FormatLabel4");
      fm_panel3.add(fm_FormatLabel4, "cell 0 0");

      //---- fm_NummerSpin ----
      fm_NummerSpin.setName("NummerSpin");
      fm_panel3.add(fm_NummerSpin, "cell 1 0");

      //---- fm_label3 ----
      fm_label3.setText("Debit-Buchungskreis:");
      fm_label3.setFont(fm_label3.getFont().deriveFont(fm_label3.getFont().getSize() - 1f));
      fm_label3.setName("label3");
      fm_panel3.add(fm_label3, "cell 0 1");

      //---- fm_DebitKreisNr ----
      fm_DebitKreisNr.setName("DebitKreisNr");
      fm_panel3.add(fm_DebitKreisNr, "cell 1 1");
    }
    add(fm_panel3, "cell 1 4 3 1");

    //---- fm_label2 ----
    fm_label2.setFont(fm_label2.getFont().deriveFont(fm_label2.getFont().getStyle() | Font.BOLD));
    fm_label2.setForeground(new Color(0x526272));
    fm_label2.setText("Aktuelle (zuletzt vergebene) Rechnungsnummer:");
    fm_label2.setHorizontalAlignment(SwingConstants.LEFT);
    fm_label2.setName("label2");
    add(fm_label2, "cell 0 7 5 1");

    //---- fm_label1 ----
    fm_label1.setText("<html>Rechnungsnummer: <small><br><span style=\"color:#526272;\">(Nummer/Jahr)<span></small>:</html>");
    fm_label1.setFont(fm_label1.getFont().deriveFont(fm_label1.getFont().getSize() - 1f));
    fm_label1.setName("label1");
    add(fm_label1, "cell 1 8");

    //======== fm_panel2 ========
    {
      fm_panel2.setOpaque(false);
      fm_panel2.setName("panel2");
      // Three unshrinkable columns hold the number field (100apt), an 8apt column for the "-"
      // label and the year field (100apt), separated by 1apt gaps, so the pair keeps 210apt of
      // width.
      fm_panel2.setLayout(new MigLayout(
        "insets 0,hidemode 3",
        // columns
        "0" +
        "[100apt,shrink 0,fill]1apt" +
        "[8apt,shrink 0,fill]1apt" +
        "[100apt,shrink 0,fill]0",
        // rows
        "[center]"));

      //---- fm_RechnungNummerSpin ----
      fm_RechnungNummerSpin.setToolTipText("<html>Geben Sie hier das aktuelle Aktenzeichen ein.<br />Wenn Sie noch keine Akte im aktuellen Jahr<br />angelegt haben, geben Sie bitte eine <span style=\"font-weight:bold;\">Null</span> ein.</html>");
      fm_RechnungNummerSpin.setName("RechnungNummerSpin");
      fm_panel2.add(fm_RechnungNummerSpin, "cell 0 0");

      //---- fm_label7 ----
      fm_label7.setText("-");
      fm_label7.setHorizontalAlignment(SwingConstants.CENTER);
      fm_label7.setName("label7");
      fm_panel2.add(fm_label7, "cell 1 0");

      //---- fm_RechnungJahrSpin ----
      fm_RechnungJahrSpin.setToolTipText("<html>Geben Sie hier bitte das aktuelle Jahr<br />(f\u00fcr Ihre Aktenzeichen) ein.</html>");
      fm_RechnungJahrSpin.setName("RechnungJahrSpin");
      fm_panel2.add(fm_RechnungJahrSpin, "cell 2 0");
    }
    add(fm_panel2, "cell 2 8 2 1");

    //---- fm_label4 ----
    fm_label4.setFont(fm_label4.getFont().deriveFont(fm_label4.getFont().getStyle() | Font.BOLD));
    fm_label4.setForeground(new Color(0x526272));
    fm_label4.setText("Formate f\u00fcr die Rechnungsnummer:");
    fm_label4.setHorizontalAlignment(SwingConstants.LEFT);
    fm_label4.setName("label4");
    add(fm_label4, "cell 0 10 5 1");

    //======== fm_panel1 ========
    {
      fm_panel1.setName("panel1");
      // Uses JGoodies FormLayout with one column of at least 111dlu that grows. Its one row is at
      // least 34dlu tall, or taller if the label's default height exceeds that. cc.xy indices are
      // one-based, unlike the MigLayout cells.
      fm_panel1.setLayout(new FormLayout(
        "111dlu:grow",
        "[34dlu,default]"));

      //---- fm_TitelLabel ----
      fm_TitelLabel.setText("<html><p style=\"margin-top:9px;margin-bottom:9px;font-size:0.95em;color:#606060;\">Bitte beachten Sie, dass sich \u00c4nderungen des Rechnungsformats auf die Darstellung <b>aller Rechnungen dieses Rechnungskreises</b> auswirken (nicht jedoch auf bereits existierende Dokumente).</p><html>");
      fm_TitelLabel.setName("TitelLabel");
      fm_panel1.add(fm_TitelLabel, cc.xy(1, 1));
    }
    add(fm_panel1, "cell 1 11 3 1");

    //---- fm_FormatLabel2 ----
    fm_FormatLabel2.setText("RE-Nummer-Format:");
    fm_FormatLabel2.setFont(fm_FormatLabel2.getFont().deriveFont(fm_FormatLabel2.getFont().getSize() - 1f));
    fm_FormatLabel2.setName("FormatLabel2");
    add(fm_FormatLabel2, "cell 1 12");

    //---- fm_RechnungAutoManuellCombo ----
    fm_RechnungAutoManuellCombo.setToolTipText("<html><p>W\u00e4hlen Sie, ob Zenlatro das Aktenzeichen mit fortlaufenden Nummern<br />automatisch vergeben soll (die Sie allerdings individuell \u00e4ndern k\u00f6nnen)<br />oder ob Sie ein <span style=\"color:blue\">eigenes Aktenzeichen</span> - Format bevorzugen.</p><br />\n<p>Zenlatro verwendet folgendes Format f\u00fcr die Aktenzeichen : 123-08</p><br />\n<p>Wenn Sie eigenes Aktenzeichen ausw\u00e4hlen, k\u00f6nnen Sie jede Art von<br />Aktenzeichen vergeben, wobei Sie selbst f\u00fcr den Inhalt verantwortlich sind.</p></html>");
    fm_RechnungAutoManuellCombo.setName("RechnungAutoManuellCombo");
    add(fm_RechnungAutoManuellCombo, "cell 2 12");

    //---- fm_ScriptDialogButton ----
    fm_ScriptDialogButton.setToolTipText("\u00d6ffnet einen Dialog zum\\n Bearbeiten des Ablagescripts");
    // Set up like fm_AusstellerMenuButton, but with the System images and a size of 30 instead of
    // 28. This is the button the constructor marks as textured once this method returns.
    fm_ScriptDialogButton.setEnabledUri("tool/SystemRegular.svg");
    fm_ScriptDialogButton.setWidthFactor(1.0F);
    fm_ScriptDialogButton.setSVGIconTextGap(0.0F);
    fm_ScriptDialogButton.setNoText(true);
    fm_ScriptDialogButton.setIconHeight(30);
    fm_ScriptDialogButton.setIconWidth(30);
    fm_ScriptDialogButton.setHooverUri("tool/SystemHover.svg");
    fm_ScriptDialogButton.setPressedUri("tool/SystemPressed.svg");
    fm_ScriptDialogButton.setDisabledUri("tool/SystemDisabled.svg");
    fm_ScriptDialogButton.setName("ScriptDialogButton");
    add(fm_ScriptDialogButton, "cell 3 12");

    //---- fm_BeispielLabel ----
    fm_BeispielLabel.setText("<html><small><span style=\"color:#526272;\">Beispiel:<span></small></html>");
    fm_BeispielLabel.setFont(fm_BeispielLabel.getFont().deriveFont(fm_BeispielLabel.getFont().getSize() - 1f));
    fm_BeispielLabel.setName("BeispielLabel");
    add(fm_BeispielLabel, "cell 1 13");

    //---- fm_RechnungBeispielEdit ----
    fm_RechnungBeispielEdit.setFont(fm_RechnungBeispielEdit.getFont().deriveFont(fm_RechnungBeispielEdit.getFont().getStyle() | Font.BOLD, fm_RechnungBeispielEdit.getFont().getSize() - 2f));
    fm_RechnungBeispielEdit.setForeground(new Color(0x526272));
    fm_RechnungBeispielEdit.setText("123/07 me");
    fm_RechnungBeispielEdit.setName("RechnungBeispielEdit");
    // deriveFont(int, float) above sets bold and a size two points smaller in one call. "gapx 3"
    // adds a 3-pixel horizontal gap to this cell.
    add(fm_RechnungBeispielEdit, "cell 2 13,gapx 3");
  }

  /**
   * Each field is assigned exactly once in initComponents and is null before that runs. The two
   * JComboBox fields use the raw type, so their items and selections are untyped Object values.
   */
  ZenlatroSeparator fm_label5;
  JLabel fm_FormatLabel3;
  JTextField fm_BezeichnungEdit;
  JLabel fm_FormatLabel5;
  JComboBox fm_VorlageCombo;
  JLabel fm_label6;
  JTextField fm_AusstellerLabel;
  ZenlatroSVGButton fm_AusstellerMenuButton;
  JPanel fm_panel3;
  JLabel fm_FormatLabel4;
  JUpDownTextField fm_NummerSpin;
  JLabel fm_label3;
  JUpDownTextField fm_DebitKreisNr;
  ZenlatroSeparator fm_label2;
  JLabel fm_label1;
  JPanel fm_panel2;
  JUpDownTextField fm_RechnungNummerSpin;
  JLabel fm_label7;
  JUpDownTextField fm_RechnungJahrSpin;
  ZenlatroSeparator fm_label4;
  JPanel fm_panel1;
  JLabel fm_TitelLabel;
  JLabel fm_FormatLabel2;
  JComboBox fm_RechnungAutoManuellCombo;
  ZenlatroSVGButton fm_ScriptDialogButton;
  JLabel fm_BeispielLabel;
  JLabel fm_RechnungBeispielEdit;
}
