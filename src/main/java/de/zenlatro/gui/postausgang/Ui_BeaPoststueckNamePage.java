/*
 * Builds the fixed Swing layout of a page that shows one beA message in three captioned blocks:
 * message and date, sender, and recipient. The constructor runs initComponents, which creates
 * every component, sets its initial text, tooltip and name, and places it in a four-column
 * MigLayout grid on the page itself. Nothing here fills the combo boxes, reads input or attaches
 * listeners. The class is abstract and its fields are package-private, so a subclass in the same
 * package can reach each component directly to load data and react to events.
 */
package de.zenlatro.gui.postausgang;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.zenlatro.swing.components.ZenlatroSVGButton;
import de.zenlatro.swing.components.ZenlatroSeparator;
import de.zenlatro.swing.components.JInfoTextField;
import de.zenlatro.swing.widget.base.SwingMyPage;

import java.awt.Color;
import java.awt.Font;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import net.miginfocom.swing.MigLayout;

/**
 * UI-Klasse für die Daten eines beA-Poststücks.
 *
 */
public abstract class Ui_BeaPoststueckNamePage extends SwingMyPage {
    
    // Deklaration seiner Attributen:
    ZenlatroSeparator        fm_zenlatroSeparator4;
    /**
     * Package-private references shared by the layout code below and by same-package subclasses;
     * each stays null until initComponents has run.
     */
    JLabel                  fm_label2;
    JInfoTextField          fm_BezeichnungEdit;
    JLabel                  fm_label14;
    JLabel                  fm_MessageIDLabel;
    JLabel                  fm_label16;
    JLabel                  fm_EingangDatumLabel;
    JLabel                  fm_label3;
    JLabel                  fm_EebHinweisLabel;
    ZenlatroSVGButton        fm_EebButton;
    JComboBox               fm_EebCombo;
    ZenlatroSeparator        fm_zenlatroSeparator1;
    JLabel                  fm_label1;
    JPanel                  fm_panel3;
    JLabel                  fm_SafeIDAbsenderNameLabel;  
    JCheckBox               fm_JustizAbsenderCheck;
    JLabel                  fm_AktenzeichenOderVerfahrenLabel;
    JLabel                  fm_AktenzeichenLabel;
    JCheckBox               fm_AktenzeichenCheck;
    JLabel                  fm_label11;
    JComboBox               fm_AbsenderCombo;
    ZenlatroSVGButton        fm_AbsenderButton;
    JCheckBox               fm_SafeIDCheck;
    JLabel                  fm_label4;
    JLabel                  fm_InternAktenzeichenLabel;
    JLabel                  fm_VerfahrenLabel;
    ZenlatroSeparator        fm_zenlatroSeparator2;
    JLabel                  fm_label8;
    JLabel                  fm_SafeIDEmpfängerNameLabel;
    JLabel                  fm_label12;
    JComboBox               fm_EmpfängerCombo;
    JLabel                  fm_UserBeteiligungLabel;

    /**
     * Every component is built and placed before the constructor returns, so code that runs after
     * construction finds all fields set.
     */
    public Ui_BeaPoststueckNamePage() {
        initComponents();
    }
  
    /**
     * Hier werden die Attributen erzeugt, deren Größen bestimmt
     * und diese in das Panel integriert.
     */
    private void initComponents() {
        fm_zenlatroSeparator4 = new ZenlatroSeparator();
        fm_label2 = new JLabel();
        fm_BezeichnungEdit = new JInfoTextField();
        fm_label14 = new JLabel();
        fm_MessageIDLabel = new JLabel();
        fm_label16 = new JLabel();
        fm_EingangDatumLabel = new JLabel();
        fm_label3 = new JLabel();
        fm_EebHinweisLabel = new JLabel();
        fm_EebButton = new ZenlatroSVGButton();
        fm_EebCombo = new JComboBox<>();
        fm_zenlatroSeparator1 = new ZenlatroSeparator();
        fm_label1 = new JLabel();
        fm_panel3 = new JPanel();
        fm_SafeIDAbsenderNameLabel = new JLabel();
        fm_JustizAbsenderCheck = new JCheckBox();
        fm_AktenzeichenOderVerfahrenLabel = new JLabel();
        fm_AktenzeichenLabel = new JLabel();
        fm_AktenzeichenCheck = new JCheckBox();
        fm_label11 = new JLabel();
        fm_AbsenderCombo = new JComboBox<>();
        fm_AbsenderButton = new ZenlatroSVGButton();
        fm_SafeIDCheck = new JCheckBox();
        fm_label4 = new JLabel();
        fm_InternAktenzeichenLabel = new JLabel();
        fm_VerfahrenLabel = new JLabel();
        fm_zenlatroSeparator2 = new ZenlatroSeparator();
        fm_label8 = new JLabel();
        fm_SafeIDEmpfängerNameLabel = new JLabel();
        fm_label12 = new JLabel();
        fm_EmpfängerCombo = new JComboBox<>();
        fm_UserBeteiligungLabel = new JLabel();
        // Constraint factory used only for the FormLayout of panel3; all other components are
        // placed with MigLayout cell strings.
        CellConstraints cc = new CellConstraints();

        //======== this ========
        setFont(new Font("SansSerif", Font.PLAIN, 12));
        setName("this");

        // Column 0 holds captions, column 1 (250apt preferred) values, the narrow 24apt column 2
        // icon buttons, and column 3 (200apt) combos and check boxes; the "cell x y w h" strings
        // below index this grid. Rows 0 and 14 are empty 9apt spacers with full grow weight, and
        // the separator rows 6 and 11 have grow 50. With 60 spare pixels, the top and bottom each
        // get 20 and each separator row gets 10, so the content stays vertically centred. hidemode
        // 3 drops a hidden component and its gaps from the grid.
        setLayout(new MigLayout(
            "insets 0,hidemode 3",
            // columns
            "6apt[grow 10,shrink 0,fill]" +
            "12apt[250apt,grow,fill]" +
            "3apt[24apt,shrink 0,fill]" +
            "12apt[200apt,grow,fill]" +
            "6apt",
            // rows
            "0[9apt,grow,shrink 0,fill]" +
            "0[12apt,shrink 0,bottom]" +
            "3apt[shrink 0,center]" +
            "3apt[shrink 0,center]" +
            "3apt[shrink 0,center]" +
            "3apt[shrink 0,center]" +
            "12apt[12apt,grow 50,shrink 0,bottom]" +
            "3apt[shrink 0,center]" +
            "3apt[shrink 0,center]" +
            "3apt[shrink 0,center]" +
            "3apt[shrink 0,center]" +
            "12apt[12apt,grow 50,shrink 0,bottom]" +
            "3apt[shrink 0,center]" +
            "3apt[shrink 0,center]" +
            "12apt[9apt,grow,shrink 0,center]" +
            "0"));

        //---- zenlatroSeparator4 ----
        fm_zenlatroSeparator4.setText("Nachricht und Datum:");
        fm_zenlatroSeparator4.setHorizontalAlignment(SwingConstants.LEFT);
        fm_zenlatroSeparator4.setName("advoluxSeparator4");
        // The span "4 1" stretches the caption across all four columns of row 1; the separators in
        // rows 6 and 11 use the same span.
        add(fm_zenlatroSeparator4, "cell 0 1 4 1");

        //---- label2 ----
        fm_label2.setText("Bezeichnung:");
        fm_label2.setName("label2");
        add(fm_label2, "cell 0 2");

        //---- BezeichnungEdit ----
        fm_BezeichnungEdit.setToolTipText("<html>Geben Sie hier bitte<br />das Zustelldatum ein.</html>");
        fm_BezeichnungEdit.setName("BezeichnungEdit");
        // Spans columns 1 to 3, so the field runs past the button column to the right edge; the
        // message ID and date values below use the same span.
        add(fm_BezeichnungEdit, "cell 1 2 3 1");

        //---- label14 ----
        fm_label14.setText("Message ID:");
        fm_label14.setName("label14");
        add(fm_label14, "cell 0 3");

        //---- MessageIDLabel ----
        fm_MessageIDLabel.setText("ID 123456");
        fm_MessageIDLabel.setName("MessageIDLabel");
        add(fm_MessageIDLabel, "cell 1 3 3 1");

        //---- label16 ----
        fm_label16.setText("Eingangsdatum:");
        fm_label16.setName("label16");
        add(fm_label16, "cell 0 4");

        //---- EingangDatumLabel ----
        fm_EingangDatumLabel.setText("12.02.2023 um 17:53 Uhr");
        fm_EingangDatumLabel.setName("EingangDatumLabel");
        add(fm_EingangDatumLabel, "cell 1 4 3 1");

        //---- label3 ----
        fm_label3.setText("Eingangsbestätigung:");
        fm_label3.setName("label3");
        add(fm_label3, "cell 0 5");

        //---- EebHinweisLabel ----
        fm_EebHinweisLabel.setName("EebHinweisLabel");
        // Starts without text; row 5 combines this hint in column 1, the icon button in column 2
        // and the combo in column 3.
        add(fm_EebHinweisLabel, "cell 1 5");

        //---- EebButton ----
        fm_EebButton.setToolTipText("<html>Beteiligt eine neue oder vorhandene<br />Person an der Akte und übernimmt<br />die Person als Empfänger.</html>");
        // Set to show no text, with a 22 by 22 icon that fits the 24apt column 2 and separate SVG
        // resources for the regular, hover and pressed look.
        fm_EebButton.setNoText(true);
        fm_EebButton.setWidthFactor(1.0F);
        fm_EebButton.setIconHeight(22);
        fm_EebButton.setIconWidth(22);
        fm_EebButton.setEnabledUri("tool/StarRegular.svg");
        fm_EebButton.setHooverUri("tool/StarHover.svg");
        fm_EebButton.setPressedUri("tool/StarPressed.svg");
        fm_EebButton.setName("EebButton");
        add(fm_EebButton, "cell 2 5");

        //---- EebCombo ----
        fm_EebCombo.setName("EebCombo");
        add(fm_EebCombo, "cell 3 5");

        //---- zenlatroSeparator1 ----
        fm_zenlatroSeparator1.setText("Absender:");
        fm_zenlatroSeparator1.setHorizontalAlignment(SwingConstants.LEFT);
        fm_zenlatroSeparator1.setName("advoluxSeparator1");
        add(fm_zenlatroSeparator1, "cell 0 6 4 1");

        //---- label1 ----
        fm_label1.setText("<html><p style= \"margin:0;\"><span style=\"font-style:italic;font-weight:bold;color:#3a75c0;\">beA</span> Postfach:</p></html>");
        fm_label1.setName("label1");
        add(fm_label1, "cell 0 7");

        //======== panel3 ========
        {
            fm_panel3.setName("panel3");
            // One-column FormLayout with a 50dlu minimum that grows and aligns its content to the
            // left; its only row takes the label's preferred height.
            fm_panel3.setLayout(new FormLayout(
                "left:50dlu:grow",
                "pref"));

            //---- SafeIDAbsenderNameLabel ----
            fm_SafeIDAbsenderNameLabel.setToolTipText("<html>Geben Sie hier bitte das<br />Datum des Dokuments<br />(nicht der Zustellung) ein.</html>");
            fm_SafeIDAbsenderNameLabel.setName("SafeIDAbsenderNameLabel");
            fm_panel3.add(fm_SafeIDAbsenderNameLabel, cc.xy(1, 1));
        }
        // The wrapping panel, not the label, occupies cell 1 7, so the column fill stretches the
        // panel while the label inside stays left-aligned.
        add(fm_panel3, "cell 1 7");

        //---- JustizAbsenderCheck ----
        fm_JustizAbsenderCheck.setText("Absender ist Justiz");
        fm_JustizAbsenderCheck.setName("JustizAbsenderCheck");
        // The check boxes of this block sit in column 3 of rows 7 to 9, on the same row as the
        // value they relate to in column 1.
        add(fm_JustizAbsenderCheck, "cell 3 7");

        //---- AktenzeichenOderVerfahrenLabel ----
        fm_AktenzeichenOderVerfahrenLabel.setText("Aktenzeichen:");
        fm_AktenzeichenOderVerfahrenLabel.setName("AktenzeichenOderVerfahrenLabel");
        // Row 8 leaves column 2 empty; only rows 5 and 9 place an icon button there.
        add(fm_AktenzeichenOderVerfahrenLabel, "cell 0 8");

        //---- AktenzeichenLabel ----
        fm_AktenzeichenLabel.setText("12 C 34/1212");
        fm_AktenzeichenLabel.setName("AktenzeichenLabel");
        add(fm_AktenzeichenLabel, "cell 1 8");

        //---- AktenzeichenCheck ----
        fm_AktenzeichenCheck.setText("AZ übernehmen");
        fm_AktenzeichenCheck.setName("AktenzeichenCheck");
        add(fm_AktenzeichenCheck, "cell 3 8");

        //---- label11 ----
        fm_label11.setText("Interne Zuordnung:");
        fm_label11.setName("label11");
        add(fm_label11, "cell 0 9");

        //---- AbsenderCombo ----
        fm_AbsenderCombo.setToolTipText("<html>Wählen Sie eine an der Akte beteiligte<br />Person als Empfänger aus.</html>");
        fm_AbsenderCombo.setName("AbsenderCombo");
        add(fm_AbsenderCombo, "cell 1 9");

        //---- AbsenderButton ----
        fm_AbsenderButton.setToolTipText("<html>Beteiligt eine neue oder vorhandene<br />Person an der Akte und übernimmt<br />die Person als Empfänger.</html>");
        fm_AbsenderButton.setNoText(true);
        fm_AbsenderButton.setWidthFactor(1.0F);
        // A 20 by 20 icon, two pixels smaller than the row 5 button, in the same 24apt column.
        fm_AbsenderButton.setIconHeight(20);
        fm_AbsenderButton.setIconWidth(20);
        fm_AbsenderButton.setEnabledUri("tool/PlusRegular.svg");
        fm_AbsenderButton.setHooverUri("tool/PlusHover.svg");
        fm_AbsenderButton.setPressedUri("tool/PlusPressed.svg");
        fm_AbsenderButton.setName("AbsenderButton");
        add(fm_AbsenderButton, "cell 2 9");

        //---- SafeIDCheck ----
        fm_SafeIDCheck.setText("SafeID übernehmen");
        fm_SafeIDCheck.setName("SafeIDCheck");
        add(fm_SafeIDCheck, "cell 3 9");

        //---- label4 ----
        fm_label4.setText("internes Aktenzeichen:");
        fm_label4.setName("label4");
        add(fm_label4, "cell 0 10");

        //---- InternAktenzeichenLabel ----
        fm_InternAktenzeichenLabel.setName("InternAktenzeichenLabel");
        add(fm_InternAktenzeichenLabel, "cell 1 10");

        //---- VerfahrenLabel ----
        fm_VerfahrenLabel.setText("(Klage)");
        fm_VerfahrenLabel.setForeground(Color.gray);
        // deriveFont(int style) keeps the current size and ORs ITALIC into the existing style
        // bits, so a bold font would become bold italic rather than plain italic.
        fm_VerfahrenLabel.setFont(fm_VerfahrenLabel.getFont().deriveFont(fm_VerfahrenLabel.getFont().getStyle() | Font.ITALIC));
        fm_VerfahrenLabel.setName("VerfahrenLabel");
        // gapx 30apt 0 puts 30apt of space before the label inside column 3, indenting it from the
        // check box above; gapy 0 0 removes its vertical component gaps.
        add(fm_VerfahrenLabel, "cell 3 10,gapx 30apt 0,gapy 0 0");

        //---- zenlatroSeparator2 ----
        fm_zenlatroSeparator2.setText("Empfänger:");
        fm_zenlatroSeparator2.setHorizontalAlignment(SwingConstants.LEFT);
        fm_zenlatroSeparator2.setName("advoluxSeparator2");
        add(fm_zenlatroSeparator2, "cell 0 11 4 1");

        //---- label8 ----
        fm_label8.setText("<html><p style= \"margin:0;\"><span style=\"font-style:italic;font-weight:bold;color:#3a75c0;\">beA</span> Postfach:</p></html>");
        fm_label8.setName("label8");
        add(fm_label8, "cell 0 12");

        //---- SafeIDEmpfängerNameLabel ----
        fm_SafeIDEmpfängerNameLabel.setText("Erika Muster");
        fm_SafeIDEmpfängerNameLabel.setName("SafeIDEmpfängerNameLabel");
        // Spans columns 1 to 3, because row 12 has no button or check box.
        add(fm_SafeIDEmpfängerNameLabel, "cell 1 12 3 1");

        //---- label12 ----
        fm_label12.setText("Interne Zuordnung:");
        fm_label12.setName("label12");
        add(fm_label12, "cell 0 13");

        //---- EmpfängerCombo ----
        fm_EmpfängerCombo.setToolTipText("<html><p style=\"margin:0;\">Wählen Sie hier bitte den Empfänger <br>der Nachricht (z.B. Hauptbearbeiter).</p></html>");
        fm_EmpfängerCombo.setName("EmpfängerCombo");
        // Row 13 has no button in column 2; column 3 shows the participation note instead of a
        // check box.
        add(fm_EmpfängerCombo, "cell 1 13");

        //---- UserBeteiligungLabel ----
        fm_UserBeteiligungLabel.setText("nicht beteiligt");
        fm_UserBeteiligungLabel.setForeground(Color.gray);
        fm_UserBeteiligungLabel.setFont(fm_UserBeteiligungLabel.getFont().deriveFont(fm_UserBeteiligungLabel.getFont().getStyle() | Font.ITALIC));
        fm_UserBeteiligungLabel.setName("UserBeteiligungLabel");
        // Uses the same grey italic style and 30apt indent as the label in row 10, so the two
        // notes line up in column 3.
        add(fm_UserBeteiligungLabel, "cell 3 13,gapx 30apt 0,gapy 0 0");
    }
}
