/*
 * Builds an abstract Swing page for editing a postal address of one of three kinds: an
 * "Anschriftentyp" combo with a location button on top, and below it a stack of three cards with
 * their own PLZ, Ort, Land and Zusatz fields. The constructor runs initComponents once. That
 * method creates all components, sets tooltips and SVG button states, and lays them out with
 * MigLayout; the stack and the Postfach card use CardLayout. The cards are registered as card1
 * (Straße), card2 (Postfach) and card3 (Großkunde), and other code must switch between them by
 * those names. No listeners or data are attached here.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.swing.components.ZenlatroSVGButton;
import de.zenlatro.swing.components.StackPanel;
import de.zenlatro.swing.widget.base.SwingMyPage;

import java.awt.CardLayout;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import net.miginfocom.swing.MigLayout;

/**
 * Abstract, so it is only used through a subclass. Each of the three cards has its own set of PLZ,
 * Ort, Land and Zusatz fields, so code reading an address must take them from the card that
 * matches the chosen type.
 */
public abstract class Ui_PersonAnschriftExtendPage extends SwingMyPage{
    JLabel fm_label2;
    JComboBox fm_TypCombo;
    ZenlatroSVGButton fm_LocationButton;
    StackPanel fm_AnschriftTab;
    JPanel fm_PageNormal;
    JLabel fm_label1;
    JTextField fm_StrasseEdit;
    JLabel fm_label3;
    JTextField fm_PlzEdit;
    JTextField fm_OrtEdit;
    JLabel fm_label4;
    JComboBox fm_LandCombo;
    JLabel fm_label5;
    JTextField fm_ZusatzEdit;
    JPanel fm_PagePostfach;
    JPanel fm_panel1;
    JLabel fm_label6;
    JTextField fm_PostfachPostfach;
    JLabel fm_label7;
    JTextField fm_PostfachPlz;
    JTextField fm_PostfachOrt;
    JLabel fm_label8;
    JComboBox fm_PostfachLand;
    JLabel fm_label9;
    JTextField fm_PostfachZusatz;
    JPanel fm_PageGrosskunde;
    JLabel fm_label10;
    JTextField fm_GrosskundePlz;
    JTextField fm_GrosskundeOrt;
    JLabel fm_label11;
    JComboBox fm_GrosskundeLand;
    JLabel fm_label12;
    JTextField fm_GrosskundeZusatz;
    
    /**
     * Because the components are built here, every fm_ field is set before a subclass constructor
     * body runs.
     */
    public Ui_PersonAnschriftExtendPage() {
        initComponents();
    }
    
    /**
     * Everything is created up front so that the nested containers can be filled in any order
     * afterwards. Inner cards are added to AnschriftTab only once their own fields are in place.
     */
    private void initComponents() {
        this.fm_label2 = new JLabel();
        this.fm_TypCombo = new JComboBox<>();
        this.fm_LocationButton = new ZenlatroSVGButton();
        this.fm_AnschriftTab = new StackPanel();
        this.fm_PageNormal = new JPanel();
        this.fm_label1 = new JLabel();
        this.fm_StrasseEdit = new JTextField();
        this.fm_label3 = new JLabel();
        this.fm_PlzEdit = new JTextField();
        this.fm_OrtEdit = new JTextField();
        this.fm_label4 = new JLabel();
        this.fm_LandCombo = new JComboBox<>();
        this.fm_label5 = new JLabel();
        this.fm_ZusatzEdit = new JTextField();
        this.fm_PagePostfach = new JPanel();
        this.fm_panel1 = new JPanel();
        this.fm_label6 = new JLabel();
        this.fm_PostfachPostfach = new JTextField();
        this.fm_label7 = new JLabel();
        this.fm_PostfachPlz = new JTextField();
        this.fm_PostfachOrt = new JTextField();
        this.fm_label8 = new JLabel();
        this.fm_PostfachLand = new JComboBox<>();
        this.fm_label9 = new JLabel();
        this.fm_PostfachZusatz = new JTextField();
        this.fm_PageGrosskunde = new JPanel();
        this.fm_label10 = new JLabel();
        this.fm_GrosskundePlz = new JTextField();
        this.fm_GrosskundeOrt = new JTextField();
        this.fm_label11 = new JLabel();
        this.fm_GrosskundeLand = new JComboBox<>();
        this.fm_label12 = new JLabel();
        this.fm_GrosskundeZusatz = new JTextField();
        
        // Removes any border that SwingMyPage might install, so the 12apt layout gaps are the only
        // outer margin.
        this.setBorder(null);
        this.setName("this");
        // Columns: a label column of at least 115apt, a growing field column of at least 300apt,
        // and a 28apt column sized for the 28×28 location icon, with 12apt margins at both ends.
        // Rows 0 and 3 grow equally, so the type row and the card stack in rows 1 and 2 stay
        // vertically centred.
        this.setLayout(new MigLayout(
                "insets 0,hidemode 3",
                // columns
                "12apt[115apt:n,shrink 0,fill]12apt"
                        + "[300apt:n,grow,shrink 0,fill]6apt"
                        + "[28apt,shrink 0,fill]12apt",
                // rows
                "12apt[grow,fill]0"
                        + "[shrink 0,fill]12apt"
                        + "[shrink 0,fill]0"
                        + "[grow,fill]12apt"));
        
        // ---- label2 ----
        this.fm_label2.setText("Anschriftentyp:");
        this.fm_label2.setName("label2");
        this.add(this.fm_label2, "cell 0 1");
        
        // ---- TypCombo ----
        this.fm_TypCombo.setToolTipText("<html>Wählen Sie den Typ der Anschrift<br />"
                + "(nur bei neu angelegten Anschriften).</html>");
        this.fm_TypCombo.setName("TypCombo");
        // The combo fills only column 1; the location button gets its own column 2, in the same
        // row.
        this.add(this.fm_TypCombo, "cell 1 1");
        
        // ---- LocationButton ----
        this.fm_LocationButton.setText("text");
        // The placeholder text "text" is set and then hidden with setNoText(true), so only the
        // icon is meant to show.
        this.fm_LocationButton.setNoText(true);
        this.fm_LocationButton.setIconHeight(28);
        this.fm_LocationButton.setIconWidth(28);
        this.fm_LocationButton.setSVGIconTextGap(0.0F);
        this.fm_LocationButton.setWidthFactor(1.0F);
        this.fm_LocationButton.setDisabledUri("tool/LocationDisabled.svg");
        this.fm_LocationButton.setEnabledUri("tool/LocationRegular.svg");
        // The hover and pressed states both point to the same red SVG, so the icon looks the same
        // while hovered and while pressed.
        this.fm_LocationButton.setHooverUri("tool/LocationRed.svg");
        this.fm_LocationButton.setPressedUri("tool/LocationRed.svg");
        this.fm_LocationButton.setName("LocationButton");
        this.add(this.fm_LocationButton, "cell 2 1");
        
        // ======== AnschriftTab ========
        this.fm_AnschriftTab.setName("AnschriftTab");
        // With CardLayout only one card is visible at a time, and the first one added, card1,
        // shows until CardLayout.show picks another by name.
        this.fm_AnschriftTab.setLayout(new CardLayout());
        
        // ======== PageNormal ========
        this.fm_PageNormal.setName("PageNormal");
        // Three columns: label, a PLZ column of at least 115apt, and a growing Ort column. Row 3
        // has a 12apt minimum and grows, which pushes the Zusatz row to the bottom of the card.
        this.fm_PageNormal.setLayout(new MigLayout(
                "insets 0,hidemode 3",
                // columns
                "[115apt:n,shrink 0,fill]12apt"
                        + "[115apt:n,shrink 0,fill]"
                        + "[grow,fill]",
                // rows
                "0[shrink 0,center]3apt"
                        + "[center]12apt"
                        + "[shrink 0,center]0"
                        + "[12apt:n,grow,shrink 0,fill]0"
                        + "[shrink 0,center]0"));
        
        // ---- label1 ----
        this.fm_label1.setText("Straße:");
        this.fm_label1.setName("label1");
        this.fm_PageNormal.add(this.fm_label1, "cell 0 0");
        
        // ---- StrasseEdit ----
        this.fm_StrasseEdit.setToolTipText("<html>Die zur Anschrift der Person<br />"
                + "gehörende Straße.</html>");
        this.fm_StrasseEdit.setName("StrasseEdit");
        // Straße spans columns 1 and 2, so its right edge matches the Ort field in the next row.
        this.fm_PageNormal.add(this.fm_StrasseEdit, "cell 1 0 2 1");
        
        // ---- label3 ----
        this.fm_label3.setText("PLZ/Ort:");
        this.fm_label3.setName("label3");
        this.fm_PageNormal.add(this.fm_label3, "cell 0 1");
        
        // ---- PlzEdit ----
        this.fm_PlzEdit.setToolTipText("<html>Die zur Anschrift gehörende Postleitzahl.<br />"
                + "Sie können zwischen den verschiedenen<br />"
                + "vorhandenen Postleitzahlen auch mit<br />"
                + "<span style=\"color:blue;\">&bdquo;Pfeil rauf&rdquo;</span> und "
                + "<span style=\"color:blue;\">&bdquo;Pfeil runter&rdquo;</span> wählen.</html>");
        this.fm_PlzEdit.setName("PlzEdit");
        // PLZ gets the fixed-width column 1, and Ort in column 2 takes the remaining width.
        this.fm_PageNormal.add(this.fm_PlzEdit, "cell 1 1");
        
        // ---- OrtEdit ----
        this.fm_OrtEdit.setToolTipText("<html>Der zur Anschrift gehörende Ort.<br />"
                + "Wenn Sie bereits eine Postleitzahl<br />"
                + "eingegeben haben, können Sie sich<br />"
                + "mit Klick auf diese Eingabefläche<br />"
                + "alle zugehörigen Orte anzeigen lassen.</html>");
        this.fm_OrtEdit.setName("OrtEdit");
        this.fm_PageNormal.add(this.fm_OrtEdit, "cell 2 1");
        
        // ---- label4 ----
        this.fm_label4.setText("Land:");
        this.fm_label4.setName("label4");
        this.fm_PageNormal.add(this.fm_label4, "cell 0 2");
        
        // ---- LandCombo ----
        this.fm_LandCombo.setToolTipText("<html>Das zur Anschrift gehörende Land.</html>");
        this.fm_LandCombo.setName("LandCombo");
        // Land spans the PLZ and Ort columns, like Straße.
        this.fm_PageNormal.add(this.fm_LandCombo, "cell 1 2 2 1");
        
        // ---- label5 ----
        this.fm_label5.setText("Zusatz:");
        this.fm_label5.setName("label5");
        this.fm_PageNormal.add(this.fm_label5, "cell 0 4");
        
        // ---- ZusatzEdit ----
        this.fm_ZusatzEdit.setToolTipText("<html>Optional: Geben Sie hier eine Zusatzbeschreibung<br />"
                + "für die Anschrift (z. B. &bdquo;c/o Heiner Müller&rdquo; an.</html>");
        this.fm_ZusatzEdit.setName("ZusatzEdit");
        // Zusatz sits in row 4, below the growing spacer row 3, so it stays at the bottom however
        // tall the card becomes.
        this.fm_PageNormal.add(this.fm_ZusatzEdit, "cell 1 4 2 1");
        // Registered as "card1". This exact string must be passed to CardLayout.show to bring the
        // street-address fields back.
        this.fm_AnschriftTab.add(this.fm_PageNormal, "card1");
        
        // ======== PagePostfach ========
        this.fm_PagePostfach.setName("PagePostfach");
        // A second CardLayout that holds panel1 as its only card, so panel1 is what shows whenever
        // card2 is selected.
        this.fm_PagePostfach.setLayout(new CardLayout());
        
        // ======== panel1 ========
        this.fm_panel1.setName("panel1");
        // Four columns instead of three: a 115apt column and an 81apt column let the Postfach
        // field end earlier than the Ort and Land fields. The last column takes the remaining
        // width.
        this.fm_panel1.setLayout(new MigLayout(
                "insets 0,hidemode 3",
                // columns
                "0[115apt:n,shrink 0,fill]12apt"
                        + "[115apt:n,shrink 0,fill]6apt"
                        + "[81apt:n,shrink 0,fill]6apt"
                        + "[grow,shrink 0,fill]0",
                // rows
                "0[shrink 0,center]3apt"
                        + "[shrink 0,center]12apt"
                        + "[center]0"
                        + "[12apt:n,grow,shrink 0,fill]0"
                        + "[shrink 0,center]0"));
        
        // ---- label6 ----
        this.fm_label6.setText("Postfach:");
        this.fm_label6.setName("label6");
        this.fm_panel1.add(this.fm_label6, "cell 0 0");
        
        // ---- PostfachPostfach ----
        this.fm_PostfachPostfach.setToolTipText("<html>Das zur Anschrift gehörende Postfach.</html>");
        this.fm_PostfachPostfach.setName("PostfachPostfach");
        // Spans columns 1 and 2 only, so the Postfach field is narrower than the Ort and Land
        // fields below it.
        this.fm_panel1.add(this.fm_PostfachPostfach, "cell 1 0 2 1");
        
        // ---- label7 ----
        this.fm_label7.setText("PLZ/Ort:");
        this.fm_label7.setName("label7");
        this.fm_panel1.add(this.fm_label7, "cell 0 1");
        
        // ---- PostfachPlz ----
        this.fm_PostfachPlz.setToolTipText("<html>Die zur Anschrift gehörende Postleitzahl.<br />"
                + "Sie können zwischen den verschiedenen<br />"
                + "vorhandenen Postleitzahlen auch mit<br />"
                + "<span style=\"color:blue;\">&bdquo;Pfeil rauf&rdquo;</span> und "
                + "<span style=\"color:blue;\">&bdquo;Pfeil runter&rdquo;</span> wählen.</html>");
        this.fm_PostfachPlz.setName("PostfachPlz");
        this.fm_panel1.add(this.fm_PostfachPlz, "cell 1 1");
        
        // ---- PostfachOrt ----
        this.fm_PostfachOrt.setToolTipText("<html>Der zur Anschrift gehörende Ort.<br />"
                + "Wenn Sie bereits eine Postleitzahl<br />"
                + "eingegeben haben, können Sie sich<br />"
                + "mit Klick auf diese Eingabefläche<br />"
                + "alle zugehörigen Orte anzeigen lassen.</html>");
        this.fm_PostfachOrt.setName("PostfachOrt");
        // Ort spans columns 2 and 3, so it begins where the Postfach field's second column begins
        // and runs to the right edge.
        this.fm_panel1.add(this.fm_PostfachOrt, "cell 2 1 2 1");
        
        // ---- label8 ----
        this.fm_label8.setText("Land:");
        this.fm_label8.setName("label8");
        this.fm_panel1.add(this.fm_label8, "cell 0 2");
        
        // ---- PostfachLand ----
        this.fm_PostfachLand.setToolTipText("<html>Das zur Anschrift gehörende Land.</html>");
        this.fm_PostfachLand.setName("PostfachLand");
        // Land spans all three field columns, 1 to 3, as does Zusatz below it.
        this.fm_panel1.add(this.fm_PostfachLand, "cell 1 2 3 1");
        
        // ---- label9 ----
        this.fm_label9.setText("Zusatz:");
        this.fm_label9.setName("label9");
        this.fm_panel1.add(this.fm_label9, "cell 0 4");
        
        // ---- PostfachZusatz ----
        this.fm_PostfachZusatz.setToolTipText("<html>Optional: Geben Sie hier eine Zusatzbeschreibung<br />"
                + "für die Anschrift (z. B. &bdquo;c/o Heiner Müller&rdquo; an.</html>");
        this.fm_PostfachZusatz.setName("PostfachZusatz");
        this.fm_panel1.add(this.fm_PostfachZusatz, "cell 1 4 3 1");
        // Inside PagePostfach the name "card1" refers to PagePostfach's own CardLayout. It does
        // not clash with card1 of AnschriftTab.
        this.fm_PagePostfach.add(this.fm_panel1, "card1");
        // Registered in AnschriftTab as "card2", the name needed to show the Postfach fields.
        this.fm_AnschriftTab.add(this.fm_PagePostfach, "card2");
        
        // ======== PageGrosskunde ========
        this.fm_PageGrosskunde.setName("PageGrosskunde");
        // Only four rows: there is no street or Postfach row, so PLZ and Ort sit in row 0 next to
        // the "Großkunde:" label. Row 2 grows and pushes Zusatz down.
        this.fm_PageGrosskunde.setLayout(new MigLayout(
                "insets 0,hidemode 3",
                // columns
                "0[115apt:n,shrink 0,fill]12apt"
                        + "[115apt:n,shrink 0,fill]6apt"
                        + "[grow,shrink 0,fill]0",
                // rows
                "0[shrink 0,center]12apt"
                        + "[shrink 0,center]0"
                        + "[12apt:n,grow,shrink 0,center]0"
                        + "[shrink 0,center]0"));
        
        // ---- label10 ----
        this.fm_label10.setText("Großkunde:");
        this.fm_label10.setName("label10");
        // The "Großkunde:" label shares row 0 with the PLZ and Ort fields; no separate field is
        // laid out for it.
        this.fm_PageGrosskunde.add(this.fm_label10, "cell 0 0");
        
        // ---- GrosskundePlz ----
        this.fm_GrosskundePlz.setToolTipText("<html>Die zur Anschrift gehörende Postleitzahl.<br />"
                + "Sie können zwischen den verschiedenen<br />"
                + "vorhandenen Postleitzahlen auch mit<br />"
                + "<span style=\"color:blue;\">&bdquo;Pfeil rauf&rdquo;</span> und "
                + "<span style=\"color:blue;\">&bdquo;Pfeil runter&rdquo;</span> wählen.</html>");
        this.fm_GrosskundePlz.setName("GrosskundePlz");
        // PLZ takes the 115apt column 1, and Ort in column 2 grows to the right edge.
        this.fm_PageGrosskunde.add(this.fm_GrosskundePlz, "cell 1 0");
        
        // ---- GrosskundeOrt ----
        this.fm_GrosskundeOrt.setToolTipText("<html>Der zur Anschrift gehörende Ort.<br />"
                + "Wenn Sie bereits eine Postleitzahl<br />"
                + "eingegeben haben, können Sie sich<br />"
                + "mit Klick auf diese Eingabefläche<br />"
                + "alle zugehörigen Orte anzeigen lassen.</html>");
        this.fm_GrosskundeOrt.setName("GrosskundeOrt");
        this.fm_PageGrosskunde.add(this.fm_GrosskundeOrt, "cell 2 0");
        
        // ---- label11 ----
        this.fm_label11.setText("Land:");
        this.fm_label11.setName("label11");
        this.fm_PageGrosskunde.add(this.fm_label11, "cell 0 1");
        
        // ---- GrosskundeLand ----
        this.fm_GrosskundeLand.setToolTipText("<html>Das zur Anschrift gehörende Land.</html>");
        this.fm_GrosskundeLand.setName("GrosskundeLand");
        this.fm_PageGrosskunde.add(this.fm_GrosskundeLand, "cell 1 1 2 1");
        
        // ---- label12 ----
        this.fm_label12.setText("Zusatz:");
        this.fm_label12.setName("label12");
        this.fm_PageGrosskunde.add(this.fm_label12, "cell 0 3");
        
        // ---- GrosskundeZusatz ----
        this.fm_GrosskundeZusatz.setToolTipText("<html>Optional: Geben Sie hier eine Zusatzbeschreibung<br />"
                + "für die Anschrift (z. B. &bdquo;c/o Heiner Müller&rdquo; an.</html>");
        this.fm_GrosskundeZusatz.setName("GrosskundeZusatz");
        this.fm_PageGrosskunde.add(this.fm_GrosskundeZusatz, "cell 1 3 2 1");
        // Registered as "card3", the name needed to show the Großkunde fields.
        this.fm_AnschriftTab.add(this.fm_PageGrosskunde, "card3");
        // The stack spans all three outer columns in row 2, so the cards may use the full width,
        // including the location button's column.
        this.add(this.fm_AnschriftTab, "cell 0 2 3 1");
    }
}
