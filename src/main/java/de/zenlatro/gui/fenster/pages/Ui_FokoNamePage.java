/*
 * Lays out a form for one Forderungskonto: a gray label for the Akte, a text field for its
 * Bezeichnung, combo boxes for currency, account type and interest method, and two check boxes,
 * each with a separate caption label. The constructor runs one private method that creates every
 * widget, sets its text, tooltip and name, and places it in a MigLayout grid whose rows follow
 * that field order. No listeners are attached here. The widgets stay in package-private fields,
 * where subclasses and other classes of this package can fill and read them.
 */
package de.zenlatro.gui.fenster.pages;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.zenlatro.swing.widget.base.SwingMyPage;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

import net.miginfocom.swing.MigLayout;

/**
 * Abstract page base whose fields are package-private, so only code in this package, including
 * subclasses placed here, can reach the widgets.
 */
public abstract class Ui_FokoNamePage extends SwingMyPage {

    JLabel fm_label2;
    JPanel fm_panel2;
    JLabel fm_AkteLabel;
    JLabel fm_label1;
    JPanel fm_panel1;
    JTextField fm_BezeichnungEdit;
    JLabel fm_label3;
    JComboBox<String> fm_WaehrungCombo;
    JLabel fm_label4;
    JComboBox fm_KontoTypCombo;
    JLabel fm_label5;
    JComboBox<String> fm_ZinsMethodeCombo;
    JPanel fm_panel4;
    JCheckBox fm_GesamtschuldnerCheck;
    JLabel fm_label6;
    JPanel fm_panel5;
    JCheckBox fm_InaktivCheck;
    JLabel fm_InaktivLabel;

    /**
     * Because initComponents runs inside this superclass constructor, every field is already built
     * and placed before a subclass constructor body starts.
     */
    public Ui_FokoNamePage() {
        initComponents();
    }

    private void initComponents() {
        fm_label2 = new JLabel();
        fm_panel2 = new JPanel();
        fm_AkteLabel = new JLabel();
        fm_label1 = new JLabel();
        fm_panel1 = new JPanel();
        fm_BezeichnungEdit = new JTextField();
        fm_label3 = new JLabel();
        fm_WaehrungCombo = new JComboBox<>();
        fm_label4 = new JLabel();
        fm_KontoTypCombo = new JComboBox();
        fm_label5 = new JLabel();
        fm_ZinsMethodeCombo = new JComboBox<>();
        fm_panel4 = new JPanel();
        fm_GesamtschuldnerCheck = new JCheckBox();
        fm_label6 = new JLabel();
        fm_panel5 = new JPanel();
        fm_InaktivCheck = new JCheckBox();
        fm_InaktivLabel = new JLabel();
        // One CellConstraints serves every FormLayout placement below; cc.xy counts column and row
        // from 1, so xy(1, 1) is the single cell of each inner panel.
        CellConstraints cc = new CellConstraints();

        //======== this ========
        setBorder(new EmptyBorder(18, 0, 18, 0));
        setPreferredSize(new Dimension(470, 300));
        // Non-opaque, so whatever the enclosing container paints shows behind the form.
        setOpaque(false);
        setName("this");
        // Row 0 holds nothing and grows with weight 30, while the last row grows with the default
        // weight of 100, so 130 px of spare height put about 30 px above the fields and 100 px
        // below them. In the same way, column 1 (weight 60) and column 2 (weight 100) split 160 px
        // of spare width as 60 and 100. With hidemode 3, a widget hidden with setVisible(false)
        // gives up its space and its gaps.
        setLayout(new MigLayout(
                "insets 0,hidemode 3",
                // columns
                "24apt" +
                        "[96apt,shrink 0,fill]" +
                        "6apt" +
                        "[316apt:316apt,grow 60,fill]" +
                        "[60apt,grow,fill]" +
                        "24apt",
                // rows
                "[24apt,grow 30,fill]" +
                        // Akte
                        "[24apt,shrink 0,center]" +
                        "6apt" +
                        // Bezeichnung
                        "[24apt,shrink 0,center]" +
                        "12apt" +
                        // Waehrung
                        "[24apt,shrink 0,fill]" +
                        "6apt" +
                        // KontoTyp
                        "[24apt,shrink 0,fill]" +
                        "6apt" +
                        // Zinsmethode
                        "[24apt,shrink 0,center]" +
                        "12apt" +
                        // Gesamtschuldner
                        "[24apt,shrink 0,fill]" +
                        "6apt" +
                        // Aktiv
                        "[24apt,shrink 0,fill]" +
                        "0" +
                        "[grow,fill]" +
                        "rel"));

        //---- label2 ----
        fm_label2.setText("Akte:");
        fm_label2.setName("label2");
        // alignx left with growx 0 overrides the column's fill, so the caption keeps its own width
        // at the left edge. label5 further down has no such constraint and is stretched across
        // column 0.
        add(fm_label2, "cell 0 1,alignx left,growx 0");

        //======== panel2 ========
        {
            fm_panel2.setOpaque(false);
            fm_panel2.setName("panel2");
            // One column of at least 100dlu that grows and one default-height row, so the single
            // child fills the panel's width.
            fm_panel2.setLayout(new FormLayout(
                    "100dlu:grow",
                    "default"));

            //---- AkteLabel ----
            fm_AkteLabel.setToolTipText("<html><head></head><body><p>Die Akte des Forderungskontos.</p></body></html>");
            // The label is drawn in gray and gets no text in this method, only a tooltip.
            fm_AkteLabel.setForeground(Color.gray);
            fm_AkteLabel.setName("AkteLabel");
            fm_panel2.add(fm_AkteLabel, cc.xy(1, 1));
        }
        // Spans columns 1 and 2, so this row uses the full width, while the combo boxes below stay
        // in column 1.
        add(fm_panel2, "cell 1 1 2 1");

        //---- label1 ----
        fm_label1.setText("Bezeichnung:");
        fm_label1.setName("label1");
        add(fm_label1, "cell 0 2,alignx left,growx 0");

        //======== panel1 ========
        {
            fm_panel1.setName("panel1");
            fm_panel1.setLayout(new FormLayout(
                    "100dlu:grow",
                    "default"));

            //---- BezeichnungEdit ----
            fm_BezeichnungEdit.setToolTipText("<html>Geben Sie die Bezeichnung des Forderungskontos ein.</html>");
            fm_BezeichnungEdit.setName("BezeichnungEdit");
            fm_panel1.add(fm_BezeichnungEdit, cc.xy(1, 1));
        }
        add(fm_panel1, "cell 1 2 2 1");

        //---- label3 ----
        fm_label3.setText("W\u00e4hrung:");
        fm_label3.setName("label3");
        add(fm_label3, "cell 0 3,alignx left,growx 0");

        //---- WaehrungCombo ----
        fm_WaehrungCombo.setToolTipText("<html>W\u00e4hlen Sie das Land, f\u00fcr dessen W\u00e4hrung<br />Sie das Forderungskonto berechnen<br />m\u00f6chten. Voreingestellt ist das<br />Landesschema Ihrer Installation.</html>");
        // The array model selects its first entry when built, so "Eins" is shown until something
        // else is selected.
        fm_WaehrungCombo.setModel(new DefaultComboBoxModel<>(new String[]{
                "Eins",
                "Zwei",
                "Drei"
        }));
        fm_WaehrungCombo.setName("WaehrungCombo");
        add(fm_WaehrungCombo, "cell 1 3");

        //---- label4 ----
        fm_label4.setText("Kontotyp:");
        fm_label4.setName("label4");
        add(fm_label4, "cell 0 4,alignx left,growx 0");

        //---- KontoTypCombo ----
        fm_KontoTypCombo.setToolTipText("<html>W\u00e4hlen Sie den Kontotyp. Ein Forderungskonto<br /> verwaltet die Forderungen Ihrer Mandanten, ein<br />Schuldenkonto verwaltet die Schulden Ihrer<br /> Mandanten und ein internes Berechnungskonto<br />ist nicht irgendwelchen Personen zugeordnet.</html>");
        // Created without a model, so it starts with the empty default model and shows nothing to
        // choose.
        fm_KontoTypCombo.setName("KontoTypCombo");
        add(fm_KontoTypCombo, "cell 1 4");

        //---- label5 ----
        fm_label5.setText("Zinsmethode:");
        fm_label5.setName("label5");
        add(fm_label5, "cell 0 5");

        //---- ZinsMethodeCombo ----
        fm_ZinsMethodeCombo.setToolTipText("<html>W\u00e4hlen Sie den Kontotyp. Ein Forderungskonto<br /> verwaltet die Forderungen Ihrer Mandanten, ein<br />Schuldenkonto verwaltet die Schulden Ihrer<br /> Mandanten und ein internes Berechnungskonto<br />ist nicht irgendwelchen Personen zugeordnet.</html>");
        // The three entries are day-count conventions: elapsed days divided by 360, by 365, or by
        // the actual length of the year.
        fm_ZinsMethodeCombo.setModel(new DefaultComboBoxModel<>(new String[]{
                "Eurozins (act/360)",
                "Englische Methode (act/365)",
                "Tagesgenau (act/act)"
        }));
        fm_ZinsMethodeCombo.setName("ZinsMethodeCombo");
        add(fm_ZinsMethodeCombo, "cell 1 5");

        //======== panel4 ========
        {
            fm_panel4.setName("panel4");
            // Two columns with a 6apt gap and one 24apt row with zero gaps above and below, so the
            // panel's height equals its row in the outer grid.
            fm_panel4.setLayout(new MigLayout(
                    "hidemode 3",
                    // columns
                    "[shrink 0,fill]" +
                            "6apt" +
                            "[shrink 0,fill]",
                    // rows
                    "0[24apt,shrink 0]0"));

            //---- GesamtschuldnerCheck ----
            fm_GesamtschuldnerCheck.setToolTipText("<html>W\u00e4hlen Sie diese Auswahlfl\u00e4che, wenn<br />mehrere Schuldner des Forderungskontos als<br />Gesamtschuldner f\u00fcr die Forderungen<br />haften.</html> ");
            fm_GesamtschuldnerCheck.setName("GesamtschuldnerCheck");
            // The check box has no text of its own; label6, added to the same cell, supplies the
            // caption.
            fm_panel4.add(fm_GesamtschuldnerCheck, "cell 0 0 2 1");

            //---- label6 ----
            fm_label6.setText("<html><span style=\"font-size:0.95em; color:#444444\">Mehrere Schuldner sind Gesamtschuldner</html>");
            fm_label6.setName("label6");
            // Both components share cell 0 0 across two columns, and MigLayout lines up several
            // components in one cell in the order they are added, so the box comes first and the
            // caption follows.
            fm_panel4.add(fm_label6, "cell 0 0 2 1");
        }
        add(fm_panel4, "cell 1 6");

        //======== panel5 ========
        {
            fm_panel5.setName("panel5");
            // Same two-column, one-row layout as panel4, so both check-box rows line up.
            fm_panel5.setLayout(new MigLayout(
                    "hidemode 3",
                    // columns
                    "[shrink 0,fill]" +
                            "6apt" +
                            "[shrink 0,fill]",
                    // rows
                    "0[24apt,shrink 0]0"));

            //---- InaktivCheck ----
            fm_InaktivCheck.setName("InaktivCheck");
            // Like the Gesamtschuldner box, this one has no text or tooltip; InaktivLabel beside
            // it in the same cell says that a ticked box means the account is not active.
            fm_panel5.add(fm_InaktivCheck, "cell 0 0 2 1");

            //---- InaktivLabel ----
            fm_InaktivLabel.setText("<html><span style=\"font-size:0.95em; color:#444444\">Das Forderungskonto ist <u>nicht</u> aktiv</html>");
            fm_InaktivLabel.setName("InaktivLabel");
            fm_panel5.add(fm_InaktivLabel, "cell 0 0 2 1");
        }
        // Rows 6 and 7 are fill rows, so both panels take the full 24apt row height.
        add(fm_panel5, "cell 1 7");
    }

}
