/*
 * Builds the Swing form for the EDA dunning settings: court choice, a code field, a three-letter
 * file name, a number range with the current number, a personal inbox choice, an account row and a
 * cancel/OK bar. The constructor runs initComponents, so every protected field already holds its
 * component when subclass code runs. No listeners or values are set here; the abstract class
 * leaves all behaviour to a subclass. Every control sits in one MigLayout grid of three columns,
 * with nested panels for the account row and the buttons.
 */
package de.zenlatro.gui.fenster.egvp;

import de.zenlatro.swing.components.ZenlatroSVGButton;
import de.zenlatro.swing.components.JUpDownTextField;
import de.zenlatro.swing.widget.base.SwingMyFramePage;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTextField;

import net.miginfocom.swing.MigLayout;

/**
 * Abstract, so it is used only through a subclass that adds the dialog's logic.
 */
public abstract class Ui_EDAConfigDialog extends SwingMyFramePage {
  protected JLabel fm_label1;
  protected JComboBox fm_mahncombo;
  protected JSeparator fm_separator2;
  protected JLabel fm_label2;
  protected JTextField fm_pkeziedit;
  protected JLabel fm_label3;
  protected JTextField fm_kreisedit;
  protected JLabel fm_label4;
  protected JUpDownTextField fm_vonspin;
  protected JUpDownTextField fm_bisspin;
  protected JLabel fm_label5;
  protected JUpDownTextField fm_currentspin;
  protected JSeparator fm_separator1;
  protected JLabel fm_label6;
  protected JComboBox fm_PosteingangCombo;
  protected JLabel fm_label7;
  protected JPanel fm_panel1;
  protected JLabel fm_anderKontoLabel;
  protected ZenlatroSVGButton fm_AnderkontoMenu;
  protected JSeparator fm_separator3;
  protected JPanel fm_buttonBar;
  protected JButton fm_cancelButton;
  protected JButton fm_okButton;

  /**
   * Java runs this before any subclass field initializers, so wrappers built in those initializers
   * see non-null components.
   */
  public Ui_EDAConfigDialog() {
    initComponents();
  }

  private void initComponents() {
    fm_label1 = new JLabel();
    fm_mahncombo = new JComboBox<>();
    fm_separator2 = new JSeparator();
    fm_label2 = new JLabel();
    fm_pkeziedit = new JTextField();
    fm_label3 = new JLabel();
    fm_kreisedit = new JTextField();
    fm_label4 = new JLabel();
    fm_vonspin = new JUpDownTextField();
    fm_bisspin = new JUpDownTextField();
    fm_label5 = new JLabel();
    fm_currentspin = new JUpDownTextField();
    fm_separator1 = new JSeparator();
    fm_label6 = new JLabel();
    fm_PosteingangCombo = new JComboBox<>();
    fm_label7 = new JLabel();
    fm_panel1 = new JPanel();
    fm_anderKontoLabel = new JLabel();
    fm_AnderkontoMenu = new ZenlatroSVGButton();
    fm_separator3 = new JSeparator();
    fm_buttonBar = new JPanel();
    fm_cancelButton = new JButton();
    fm_okButton = new JButton();

    //======== this ========
    setName("this");
    // Three columns: a non-shrinking label column and two input columns of 102apt that share extra
    // width equally (grow 50 each). There are eleven rows, with a 12apt outer margin, 3apt gaps
    // around the 18apt separator rows and 6apt between input rows. Row 9 has grow, so it takes
    // spare height and pushes the button bar down. hidemode 3 makes hidden components take no
    // space.
    setLayout(new MigLayout(
      "insets 0,hidemode 3",
      // columns
      "12apt[shrink 0,fill]" +
      "6apt[102apt,grow 50,fill]" +
      "0[102apt,grow 50,fill]" +
      "12apt",
      // rows
      "12apt[24apt,shrink 0,center]" +
      "3apt[18apt,shrink 0,center]" +
      "3apt[24apt,shrink 0,center]" +
      "6apt[24apt,shrink 0,center]" +
      "6apt[24apt,shrink 0,center]" +
      "6apt[24apt,shrink 0,center]" +
      "3apt[18apt,shrink 0,center]" +
      "3apt[24apt,shrink 0,center]" +
      "6apt[shrink 0]" +
      "3apt[18apt:18apt,grow,shrink 0,center]" +
      "6apt[shrink 0,fill]" +
      "12apt"));

    //---- label1 ----
    fm_label1.setText("Mahngericht:");
    fm_label1.setName("label1");
    // Constraints read "cell column row [spanx spany]"; "cell 1 0 2 1" below spans both input
    // columns.
    add(fm_label1, "cell 0 0");

    //---- mahncombo ----
    fm_mahncombo.setToolTipText("\ufeffW\u00e4hlen Sie hier das zutreffende Mahngericht (Hamburg oder Uelzen oder andere Mahngerichte). ");
    fm_mahncombo.setName("mahncombo");
    add(fm_mahncombo, "cell 1 0 2 1");

    //---- separator2 ----
    fm_separator2.setName("separator2");
    // Separators span all three columns.
    add(fm_separator2, "cell 0 1 3 1");

    //---- label2 ----
    fm_label2.setText("Kennziffer (PVKEZI):");
    fm_label2.setName("label2");
    add(fm_label2, "cell 0 2");

    //---- pkeziedit ----
    fm_pkeziedit.setToolTipText("\ufeffGeben Sie hier die Proze\u00dfvertreter Kennziffer (PVKEZI) ein, die Ihnen auf Antrag vom Mahngericht \u00fcbermittelt wurde. ");
    fm_pkeziedit.setName("pkeziedit");
    add(fm_pkeziedit, "cell 1 2 2 1");

    //---- label3 ----
    fm_label3.setText("Dateiname (drei Buchstaben):");
    fm_label3.setName("label3");
    add(fm_label3, "cell 0 3");

    //---- kreisedit ----
    fm_kreisedit.setToolTipText("\ufeffGeben Sie hier den vom Mahngericht \u00fcbermittelten Dateinamen (ohne die laufenden Nummern) ein. Es handelt sich um drei Gro\u00dfbuchstaben. ");
    fm_kreisedit.setName("kreisedit");
    // Only column 1 is used, so the file name field is half as wide as the full-span inputs.
    add(fm_kreisedit, "cell 1 3");

    //---- label4 ----
    fm_label4.setText("Nummernkreis (min - max):");
    fm_label4.setName("label4");
    add(fm_label4, "cell 0 4");

    //---- vonspin ----
    fm_vonspin.setToolTipText("\ufeffDie kleinere Nummer des Nummerkreis, der Ihnen vom Mahngericht f\u00fcr die Numerierung der Dateien zugewiesen wurde. ");
    fm_vonspin.setName("vonspin");
    // The range splits the two input columns: minimum in column 1, maximum in column 2.
    add(fm_vonspin, "cell 1 4");

    //---- bisspin ----
    fm_bisspin.setToolTipText("\ufeffDie gr\u00f6\u00dfere  Nummer des Nummerkreis, der Ihnen vom Mahngericht f\u00fcr die Numerierung der Dateien zugewiesen wurde. ");
    fm_bisspin.setName("bisspin");
    add(fm_bisspin, "cell 2 4");

    //---- label5 ----
    fm_label5.setText("Laufende Dateinummer:");
    fm_label5.setName("label5");
    add(fm_label5, "cell 0 5");

    //---- currentspin ----
    fm_currentspin.setToolTipText("\ufeffGeben Sie hier bitte die aktuelle laufenden Nummer ein. Achten Sie bitte darauf, dass innerhalb eines Zeitraums von zwei Wochen keine Nummer mehrfach verwendet wird. ");
    fm_currentspin.setName("currentspin");
    // The current number sits under the minimum, in column 1 only.
    add(fm_currentspin, "cell 1 5");

    //---- separator1 ----
    fm_separator1.setName("separator1");
    add(fm_separator1, "cell 0 6 3 1");

    //---- label6 ----
    fm_label6.setText("Pers\u00f6nlicher Posteingang:");
    fm_label6.setName("label6");
    add(fm_label6, "cell 0 7");

    //---- PosteingangCombo ----
    fm_PosteingangCombo.setName("PosteingangCombo");
    add(fm_PosteingangCombo, "cell 1 7 2 1");

    //---- label7 ----
    fm_label7.setText("Konto f\u00fcr Mahnverfahren:");
    fm_label7.setName("label7");
    // Row 8 has no fixed height; the account panel beside the label sets it.
    add(fm_label7, "cell 0 8");

    //======== panel1 ========
    {
      fm_panel1.setName("panel1");
      // A zero-inset inner grid: a growing text column and a fixed 34px column for the menu
      // button, so the row lines up with the outer grid.
      fm_panel1.setLayout(new MigLayout(
        "insets 0,hidemode 3",
        // columns
        "0[0,grow 50,fill]" +
        "0[34,shrink 0,fill]" +
        "0",
        // rows
        "0[shrink 0,center]" +
        "0"));

      //---- anderKontoLabel ----
      fm_anderKontoLabel.setText("12345678901234567890123456789012345");
      fm_anderKontoLabel.setForeground(Color.gray);
      fm_anderKontoLabel.setName("anderKontoLabel");
      // An empty constraint puts it in the next free cell, column 0.
      fm_panel1.add(fm_anderKontoLabel, "");

      //---- AnderkontoMenu ----
      fm_AnderkontoMenu.setPreferredSize(new Dimension(26, 26));
      fm_AnderkontoMenu.setPressedIcon(null);
      // The PNG must be on the classpath, or getResource returns null and the ImageIcon
      // constructor fails.
      fm_AnderkontoMenu.setIcon(new ImageIcon(getClass().getResource("/icons/diskette_black16.png")));
      fm_AnderkontoMenu.setNoText(true);
      fm_AnderkontoMenu.setWidthFactor(1.0F);
      fm_AnderkontoMenu.setSVGIconTextGap(0.0F);
      // One SVG per button state, drawn at 24x24 inside the 26x26 preferred size.
      fm_AnderkontoMenu.setEnabledUri("tool/MenuRegular.svg");
      fm_AnderkontoMenu.setHooverUri("tool/MenuHover.svg");
      fm_AnderkontoMenu.setPressedUri("tool/MenuPressed.svg");
      fm_AnderkontoMenu.setDisabledUri("tool/MenuDisabled.svg");
      fm_AnderkontoMenu.setIconHeight(24);
      fm_AnderkontoMenu.setIconWidth(24);
      fm_AnderkontoMenu.setToolTipText("Bearbeiten des Anderkontos");
      fm_AnderkontoMenu.setName("AnderkontoMenu");
      fm_panel1.add(fm_AnderkontoMenu, "cell 1 0");
    }
    add(fm_panel1, "cell 1 8 2 1");

    //---- separator3 ----
    fm_separator3.setName("separator3");
    // This separator's row is the one that grows.
    add(fm_separator3, "cell 0 9 3 1");

    //======== buttonBar ========
    {
      fm_buttonBar.setName("buttonBar");
      // The middle column grows, so cancel stays at the left edge and OK at the right.
      fm_buttonBar.setLayout(new MigLayout(
        "insets 0,hidemode 3",
        // columns
        "0[shrink 0,fill]" +
        "0[grow,fill]" +
        "0[shrink 0,fill]" +
        "0",
        // rows
        "0[shrink 0,center]" +
        "0"));

      //---- cancelButton ----
      fm_cancelButton.setText("Abbruch");
      fm_cancelButton.setToolTipText("\ufeffBricht diesen Dialog ab und verwirft alle Eingaben.");
      fm_cancelButton.setName("cancelButton");
      fm_buttonBar.add(fm_cancelButton, "cell 0 0");

      //---- okButton ----
      fm_okButton.setText("\u00dcbernehmen");
      fm_okButton.setToolTipText("\ufeffBricht diesen Dialog ab und verwirft alle Eingaben");
      fm_okButton.setName("okButton");
      fm_buttonBar.add(fm_okButton, "cell 2 0");
    }
    // The bar spans the full width in the last row.
    add(fm_buttonBar, "cell 0 10 3 1");
  }
}
