/*
 * Builds the Swing form for the invoice page of a document-template wizard configuration. The form
 * has three stacked sections: general page settings, invoice defaults and booking into the claim
 * account. Each section opens with a separator on one outer MigLayout grid, and the claim-account
 * part sits in its own nested grid. The constructor runs initComponents and then styles the script
 * button. Because the class is abstract, a subclass must supply the remaining behaviour through
 * the package-private fields, such as filling the combo boxes that start empty and reacting to the
 * checkboxes.
 */
package de.zenlatro.gui.fenster.pages;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.zenlatro.swing.components.ZenlatroSeparator;
import de.zenlatro.swing.components.JPopTextField;
import de.zenlatro.swing.components.JUpDownTextField;
import de.zenlatro.swing.components.StackPanel;
import de.zenlatro.swing.widget.base.SwingMyPage;

import java.awt.CardLayout;
import java.awt.Color;

import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

import net.miginfocom.swing.MigLayout;

/**
 * abstracte Klasse für die Ui Page
 * der Assistenten Dokumentvorlage Konfiguration -> Rechung Einstellungs Dialog
 *
 */
public abstract class Ui_DocVorlageRechnungPage extends SwingMyPage {

 /**
  * Creates every component first and only then configures and places them, so each field is
  * non-null before any later statement touches it. The single CellConstraints instance is used
  * only by the FormLayout inside panel1; everything else is placed with MigLayout "cell column row
  * [spanX spanY]" strings.
  */
 private void initComponents() {
  // JFormDesigner - Component initialization - DO NOT MODIFY <//GEN-BEGIN:initComponents
  fm_separator1 = new ZenlatroSeparator();
  fm_AnschaltCheck = new JCheckBox();
  fm_TitelEdit = new JTextField();
  fm_StrietwertLabel = new JLabel();
  fm_StreitwertCombo = new JComboBox<String>();
  fm_StreitwertScriptButton = new JButton();
  fm_separator2 = new ZenlatroSeparator();
  fm_label2 = new JLabel();
  fm_VoreinstellungCombo = new JComboBox();
  fm_label3 = new JLabel();
  fm_GebuehrenTabelleCombo = new JComboBox();
  fm_label4 = new JLabel();
  fm_panel1 = new JPanel();
  fm_GebuehrenVorlageCombo = new JComboBox();
  fm_label1 = new JLabel();
  fm_BezeichnungEdit = new JTextField();
  fm_label8 = new JLabel();
  fm_separator3 = new ZenlatroSeparator();
  fm_fokopanel = new JPanel();
  fm_FokoCheck = new JCheckBox();
  fm_KostentypLabel = new JLabel();
  fm_VollstreckungKostentypCombo = new JComboBox<String>();
  fm_NebenkostentypLabel = new JLabel();
  fm_NebenforderungCombo = new JComboBox<String>();
  fm_GerichtskostenCheck = new JCheckBox();
  fm_GkBezeichnungLabel = new JLabel();
  fm_GerichtkostenEdit = new JTextField();
  fm_GkSatzWertCombo = new JComboBox();
  fm_GkSatzWertStack = new StackPanel();
  fm_GerichtskostenSatzSpin = new JUpDownTextField();
  fm_WertCombo = new JPopTextField();
  fm_GKKostentypLabel = new JLabel();
  fm_GKVollstreckungKostentypCombo = new JComboBox<String>();
  CellConstraints cc = new CellConstraints();

  // ======== this ========
  {
   // The 12-pixel empty border is the page's only outer margin, because the MigLayout below sets
   // insets 0.
   setBorder(new EmptyBorder(12, 12, 12, 12));
   setForeground(Color.gray);
   setName("this");
   // Six columns and eleven rows. The 24apt gaps before row 2 and row 8 visually separate the
   // sections, and the last two rows have no fixed height so the nested claim-account panel sizes
   // itself. With hidemode 3, a component made invisible gives up both its cell size and its gaps,
   // so hiding parts of the form closes the space instead of leaving holes.
   setLayout(new MigLayout(
    "insets 0,hidemode 3",
    // columns
    "[24apt,shrink 0,fill]" +
    "0[78apt,shrink 0,fill]" +
    "6apt[48apt,shrink 0,fill]" +
    "0[258apt,grow 30,fill]" +
    "6apt[grow,left][fill]",
    // rows
    "[12apt,shrink 0,fill]" +
    "6apt[24apt,shrink 0,fill]" +
    "24apt[24apt,shrink 0,fill]" +
    "6apt[12apt,shrink 0,center]" +
    "6apt[24apt,shrink 0,fill]" +
    "6apt[24apt,shrink 0,fill]" +
    "6apt[24apt,shrink 0,fill]" +
    "6apt[24apt,shrink 0,center]" +
    "24apt[12apt,shrink 0,center]" +
    "12apt[shrink 0,fill]" +
    "[shrink 0,fill]"));

   // ---- separator1 ----
   fm_separator1.setText("Allgemein   ");
   fm_separator1.setHorizontalAlignment(SwingConstants.LEFT);
   fm_separator1.setName("separator1");
   // Spans five columns (0 to 4) of row 0, so the section heading runs across the full form except
   // the last growing column.
   add(fm_separator1, "cell 0 0 5 1");

   // ---- AnschaltCheck ----
   fm_AnschaltCheck.setText("Seitentitel:");
   fm_AnschaltCheck.setToolTipText("<html><p>\nSchalten Sie hier die Seite an oder ab.\n</p><br /><p>\nWenn das H\u00e4kchen gesetzt ist, wird die Seite<br />im Assistenten dargestellt, ansonsten nicht.</html>");
   fm_AnschaltCheck.setName("AnschaltCheck");
   // The checkbox takes columns 0 and 1 and its text serves as the label for the title field
   // beside it.
   add(fm_AnschaltCheck, "cell 0 1 2 1");

   // ---- TitelEdit ----
   fm_TitelEdit.setToolTipText("<html>Geben Sie hier bitte den Titel der Seite an.<br />Diesen Titel liest der Anwender, wenn die<br />Seite aufgerufen wird.</html>");
   // The title field starts disabled, and this class adds no listener that enables it when the
   // checkbox is ticked.
   fm_TitelEdit.setEnabled(false);
   fm_TitelEdit.setName("TitelEdit");
   // Spans columns 2 to 4 so the title field ends at the same right edge as the section
   // separators.
   add(fm_TitelEdit, "cell 2 1 3 1");

   // ---- StrietwertLabel ----
   fm_StrietwertLabel.setText("Streitwert:");
   fm_StrietwertLabel.setName("StrietwertLabel");
   add(fm_StrietwertLabel, "cell 1 2");

   // ---- StreitwertCombo ----
   fm_StreitwertCombo.setToolTipText("<html><p>W\u00e4hlen Sie bitte, ob und welcher Streitwert f\u00fcr den<br />Anwender voreingestellt sein soll.</p><br /><p> \nWenn Sie Forderungen w\u00e4hlen, wird der Streitwert<br />aus den vom Anwender im Assistenten ausgew\u00e4hlten<br />Forderungen bestimmt (unter Ber\u00fccksichtigung der<br />genannten Einschr\u00e4nkungen in Bezug auf die Kosten<br />und Zinsen).</p><br /><p> \nEntsprechendes gilt f\u00fcr den voreingestellten Streitwert<br />auf der Basis der ausgew\u00e4hlten Titel.</p></html>");
   fm_StreitwertCombo.setName("StreitwertCombo");
   // The combo box gets no model here, so it stays empty until items are added from outside this
   // constructor.
   add(fm_StreitwertCombo, "cell 3 2");

   // ---- StreitwertScriptButton ----
   fm_StreitwertScriptButton.setIcon(new ImageIcon(getClass().getResource("/icons/zahnrad16.png")));
   fm_StreitwertScriptButton.setName("StreitwertScriptButton");
   add(fm_StreitwertScriptButton, "cell 4 2");

   // ---- separator2 ----
   fm_separator2.setText("Einstellung f\u00fcr Rechnung   ");
   fm_separator2.setHorizontalAlignment(SwingConstants.LEFT);
   fm_separator2.setName("separator2");
   // Row 3 holds the second section heading. The row is centred rather than filled, so the
   // separator keeps its own height.
   add(fm_separator2, "cell 0 3 5 1");

   // ---- label2 ----
   fm_label2.setText("Voreinstellung;");
   fm_label2.setName("label2");
   add(fm_label2, "cell 1 4");

   // ---- VoreinstellungCombo ----
   fm_VoreinstellungCombo.setToolTipText("<html>Der Anwender kann beim Anlegen des Dokuments<br /> entscheiden, ob er Kostenrechnung w\u00fcnscht und<br />wenn welcher Art. W\u00e4hlen Sie bitte<br />die Voreinstellung f\u00fcr die Seite im Assistenten.</html>");
   fm_VoreinstellungCombo.setName("VoreinstellungCombo");
   // Like the other designer combos without a model, this one starts empty and is raw-typed.
   add(fm_VoreinstellungCombo, "cell 3 4");

   // ---- label3 ----
   fm_label3.setText("Geb\u00fchrentabelle:");
   fm_label3.setName("label3");
   add(fm_label3, "cell 1 5");

   // ---- GebuehrenTabelleCombo ----
   fm_GebuehrenTabelleCombo.setToolTipText("<html>W\u00e4hlen Sie bitte die Geb\u00fchrentabelle, die voreingestellt<br />sein soll. Es k\u00f6nnen nur Geb\u00fchrentabellen mit dem<br />gleichen Landesschema wie die Vorlage ausgew\u00e4hlt werden.</html>");
   fm_GebuehrenTabelleCombo.setName("GebuehrenTabelleCombo");
   add(fm_GebuehrenTabelleCombo, "cell 3 5");

   // ---- label4 ----
   fm_label4.setText("Geb\u00fchrenvorlage:");
   fm_label4.setName("label4");
   add(fm_label4, "cell 1 6");

   // ======== panel1 ========
   {
    fm_panel1.setName("panel1");
    // One column that is at least 120 dialog units wide and grows, with one default-height row.
    // The wrapper lets the combo inside keep a minimum width independent of the outer column.
    fm_panel1.setLayout(new FormLayout(
     "120dlu:grow",
     "default"));

    // ---- GebuehrenVorlageCombo ----
    fm_GebuehrenVorlageCombo.setToolTipText("<html>W\u00e4hlen Sie die voreingestellte Geb\u00fchr,<br />z. B. &bdquo;Gesch\u00e4ftsgeb\u00fchr&rdquo;. Es k\u00f6nnen nur<br />Geb\u00fchren f\u00fcr die jeweils eingestellte<br />Geb\u00fchrentabelle ausgew\u00e4hlt werden.</html>");
    fm_GebuehrenVorlageCombo.setName("GebuehrenVorlageCombo");
    fm_panel1.add(fm_GebuehrenVorlageCombo, cc.xy(1, 1));
   }
   // The wrapped fee-template combo takes the input column 3 of row 6, aligned under the two
   // combos above.
   add(fm_panel1, "cell 3 6");

   // ---- label1 ----
   fm_label1.setText("opt. Bezeichnung:");
   fm_label1.setName("label1");
   add(fm_label1, "cell 1 7");

   // ---- BezeichnungEdit ----
   fm_BezeichnungEdit.setName("BezeichnungEdit");
   add(fm_BezeichnungEdit, "cell 3 7");

   // ---- label8 ----
   fm_label8.setText("<STREITWERT> wird gescriptet");
   fm_label8.setVerticalAlignment(SwingConstants.BOTTOM);
   // Shrinks the hint text to two points below the label's default font size.
   fm_label8.setFont(fm_label8.getFont().deriveFont(fm_label8.getFont().getSize() - 2f));
   fm_label8.setForeground(Color.gray);
   fm_label8.setName("label8");
   // Spans columns 4 and 5 with growx so the longer hint is not clipped. Bottom alignment lines it
   // up with the baseline area of the field in column 3.
   add(fm_label8, "cell 4 7 2 1,growx");

   // ---- separator3 ----
   fm_separator3.setText("Forderungskonto ");
   fm_separator3.setHorizontalAlignment(SwingConstants.LEFT);
   fm_separator3.setName("separator3");
   // Row 8 starts the claim-account section, preceded by the wider 24apt gap defined in the row
   // constraints.
   add(fm_separator3, "cell 0 8 5 1");

   // ======== fokopanel ========
   {
    fm_fokopanel.setName("fokopanel");
    // Nested grid for the claim-account options. The final "0" removes the trailing column gap.
    // Column 4 can grow to at most 264apt. Row 2 is an empty 20-pixel spacer, since no component
    // is placed there, separating the invoice booking group from the court-costs group.
    fm_fokopanel.setLayout(new MigLayout(
     "insets 0,hidemode 3",
     // columns
     "[24apt,shrink 0,fill]" +
     "0[shrink 0,fill]" +
     "6apt[156apt,shrink 0,fill]" +
     "12apt[shrink 0,fill]" +
     "6apt[:264apt:264apt,shrink 0,fill]" +
     "0",
     // rows
     "[grow,center]" +
     "[center]" +
     "0[20,center]" +
     "0[center]" +
     "[center]" +
     "[center]"));

    // ---- FokoCheck ----
    fm_FokoCheck.setToolTipText("<html>W\u00e4hlen Sie, ob die Forderung in das Forderungskonto<br />\u00fcbernommen werden soll oder nicht.\nWenn im Assistenten<br />ein Forderungskonto ausgew\u00e4hlt ist, wird dieses verwendet,<br />ansonsten das aktuelle Forderungskonto der Akte. Gibt es<br />kein aktuelles Forderungskonto in der Akte, wird eines angelegt.</p></html>");
    fm_FokoCheck.setText("Rechnungsbetrag in Foko buchen");
    fm_FokoCheck.setName("FokoCheck");
    // The checkbox spans columns 0 to 2, so its dependent label and combo start one indent further
    // in, at column 1.
    fm_fokopanel.add(fm_FokoCheck, "cell 0 0 3 1");

    // ---- KostentypLabel ----
    fm_KostentypLabel.setText("Kostentyp:");
    fm_KostentypLabel.setName("KostentypLabel");
    fm_fokopanel.add(fm_KostentypLabel, "cell 1 1");

    // ---- VollstreckungKostentypCombo ----
    fm_VollstreckungKostentypCombo.setToolTipText("<html><p>Bitte geben Sie an, ob und um welche Art von Kosten <br />es sich handelt. </p>\n<p style =\"margin-top:6px;\">Diese Auswahl ist bei titulierten Kosten f\u00fcr das richtige <br />Ausf\u00fcllen der Vollstreckungsformulare erforderlich.</p></html>");
    // The fixed model holds exactly four entries. A DefaultComboBoxModel built from an array
    // selects its first element, so "titulierte vorgerichtl. Kosten" is shown initially.
    fm_VollstreckungKostentypCombo.setModel(new DefaultComboBoxModel<String>(new String[] {
     "titulierte vorgerichtl. Kosten",
     "Wechselkosten",
     "Kosten des Mahn/Vollstreckungsbescheids",
     "festgesetzte Kosten"
    }));
    fm_VollstreckungKostentypCombo.setName("VollstreckungKostentypCombo");
    fm_fokopanel.add(fm_VollstreckungKostentypCombo, "cell 2 1");

    // ---- NebenkostentypLabel ----
    fm_NebenkostentypLabel.setText("Nebenkostentyp:");
    fm_NebenkostentypLabel.setName("NebenkostentypLabel");
    fm_fokopanel.add(fm_NebenkostentypLabel, "cell 3 1");

    // ---- NebenforderungCombo ----
    fm_NebenforderungCombo.setToolTipText("<html><p>Bitte geben Sie an, wenn es sich um eine<br />besondere Form der Kostenforderung (auch<br />Nebenforderung genannt) handelt.</p>\n<p style=\"margin-top:6px;\">Nebenforderungen unterscheiden sich von<br />Kostenforderungen darin, da\u00df Sie (z. B. in<br />Mahnbescheiden) besonders anzugeben sind.</p></html>");
    // Only one choice is offered, and it is preselected as the model's first element.
    fm_NebenforderungCombo.setModel(new DefaultComboBoxModel<String>(new String[] {
     "Anwaltskosten"
    }));
    fm_NebenforderungCombo.setName("NebenforderungCombo");
    fm_fokopanel.add(fm_NebenforderungCombo, "cell 4 1");

    // ---- GerichtskostenCheck ----
    fm_GerichtskostenCheck.setToolTipText("<html>Bitte entscheiden Sie, ob der Rechnungsbetrag<br />als Vollstreckungskosten in den Titel \u00fcbernommen<br />werden soll. Diese Schaltlfl\u00e4che ist im Assistenten<br /> nur ausw\u00e4hlbar, wenn mindestens ein Titel<br />zugeordnet wurde.</html> ");
    fm_GerichtskostenCheck.setText("Gerichtskosten in Foko buchen");
    fm_GerichtskostenCheck.setName("GerichtskostenCheck");
    // Row 3 starts the court-costs group after the empty spacer row 2.
    fm_fokopanel.add(fm_GerichtskostenCheck, "cell 0 3 3 1");

    // ---- GkBezeichnungLabel ----
    fm_GkBezeichnungLabel.setText("Bezeichnung: ");
    fm_GkBezeichnungLabel.setName("GkBezeichnungLabel");
    fm_fokopanel.add(fm_GkBezeichnungLabel, "cell 1 4");

    // ---- GerichtkostenEdit ----
    fm_GerichtkostenEdit.setToolTipText("<html><p>Die Bezeichnung der Buchuchung<br>'Default' ist Gerichtskosten</p></html>");
    fm_GerichtkostenEdit.setName("GerichtkostenEdit");
    fm_fokopanel.add(fm_GerichtkostenEdit, "cell 2 4");

    // ---- GkSatzWertCombo ----
    fm_GkSatzWertCombo.setName("GkSatzWertCombo");
    // This combo has no model here. It sits in column 3 directly left of the card stack whose
    // visible card it accompanies.
    fm_fokopanel.add(fm_GkSatzWertCombo, "cell 3 4");

    // ======== GkSatzWertStack ========
    {
     fm_GkSatzWertStack.setName("GkSatzWertStack");
     // CardLayout shows one child at a time: the first added card, card1, is visible initially.
     // Switching to the other card needs a show call with the card name "card1" or "card2".
     fm_GkSatzWertStack.setLayout(new CardLayout());

     // ---- GerichtskostenSatzSpin ----
     fm_GerichtskostenSatzSpin.setToolTipText("<html><p>Der Satz mit dem die Gerichtkosten<br>(bezogen auf den Streitwert) berechnet werden</p></html>");
     fm_GerichtskostenSatzSpin.setName("GerichtskostenSatzSpin");
     // The string "card1" is the key by which this spinner field is selected in the CardLayout.
     fm_GkSatzWertStack.add(fm_GerichtskostenSatzSpin, "card1");

     // ---- WertCombo ----
     fm_WertCombo.setName("WertCombo");
     // The string "card2" is the key for the pop text field alternative.
     fm_GkSatzWertStack.add(fm_WertCombo, "card2");
    }
    fm_fokopanel.add(fm_GkSatzWertStack, "cell 4 4");

    // ---- GKKostentypLabel ----
    fm_GKKostentypLabel.setText("Kostentyp:");
    fm_GKKostentypLabel.setName("GKKostentypLabel");
    fm_fokopanel.add(fm_GKKostentypLabel, "cell 1 5");

    // ---- GKVollstreckungKostentypCombo ----
    fm_GKVollstreckungKostentypCombo.setToolTipText("<html><p>Bitte geben Sie an, ob und um welche Art von Kosten <br />es sich handelt. </p>\n<p style =\"margin-top:6px;\">Diese Auswahl ist bei titulierten Kosten f\u00fcr das richtige <br />Ausf\u00fcllen der Vollstreckungsformulare erforderlich.</p></html>");
    // This is a separate model instance with the same four entries, so the court-costs cost type
    // is selected independently of the invoice cost type above.
    fm_GKVollstreckungKostentypCombo.setModel(new DefaultComboBoxModel<String>(new String[] {
     "titulierte vorgerichtl. Kosten",
     "Wechselkosten",
     "Kosten des Mahn/Vollstreckungsbescheids",
     "festgesetzte Kosten"
    }));
    fm_GKVollstreckungKostentypCombo.setName("GKVollstreckungKostentypCombo");
    fm_fokopanel.add(fm_GKVollstreckungKostentypCombo, "cell 2 5");
   }
   // The nested panel spans all six outer columns of row 9, so its own column widths are
   // independent of the outer grid.
   add(fm_fokopanel, "cell 0 9 6 1");
  }
  // JFormDesigner - End of component initialization  //GEN-END:initComponents
 }

 /**
  * initComponents must run before the client property is set, because that call dereferences the
  * button created there. The "textured" button type only changes the appearance under a look and
  * feel that reads this key.
  */
 public Ui_DocVorlageRechnungPage() {
  initComponents();
  fm_StreitwertScriptButton.putClientProperty("JButton.buttonType", "textured");
 }

 // JFormDesigner - Variables declaration - DO NOT MODIFY  //GEN-BEGIN:variables
 ZenlatroSeparator fm_separator1;
 JCheckBox fm_AnschaltCheck;
 JTextField fm_TitelEdit;
 JLabel fm_StrietwertLabel;
 /**
  * Several combos are raw-typed, so their items are not restricted to String by the compiler,
  * unlike the three generic cost-type combos.
  */
 JComboBox fm_StreitwertCombo;
 JButton fm_StreitwertScriptButton;
 ZenlatroSeparator fm_separator2;
 JLabel fm_label2;
 JComboBox fm_VoreinstellungCombo;
 JLabel fm_label3;
 JComboBox fm_GebuehrenTabelleCombo;
 JLabel fm_label4;
 JPanel fm_panel1;
 JComboBox fm_GebuehrenVorlageCombo;
 JLabel fm_label1;
 JTextField fm_BezeichnungEdit;
 JLabel fm_label8;
 ZenlatroSeparator fm_separator3;
 JPanel fm_fokopanel;
 JCheckBox fm_FokoCheck;
 JLabel fm_KostentypLabel;
 JComboBox<String> fm_VollstreckungKostentypCombo;
 JLabel fm_NebenkostentypLabel;
 JComboBox<String> fm_NebenforderungCombo;
 JCheckBox fm_GerichtskostenCheck;
 JLabel fm_GkBezeichnungLabel;
 JTextField fm_GerichtkostenEdit;
 JComboBox fm_GkSatzWertCombo;
 /**
  * The stack holds the two alternative cards declared right after it: the up/down field and the
  * pop text field.
  */
 StackPanel fm_GkSatzWertStack;
 JUpDownTextField fm_GerichtskostenSatzSpin;
 JPopTextField fm_WertCombo;
 JLabel fm_GKKostentypLabel;
 JComboBox<String> fm_GKVollstreckungKostentypCombo;
 // JFormDesigner - End of variables declaration  //GEN-END:variables
}
