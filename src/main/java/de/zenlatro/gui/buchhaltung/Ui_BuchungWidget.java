/*
 * Builds a booking panel. A top bar holds a period combo, a text field labelled "Konto:", a label
 * for the chosen account's designation, a search icon and field, and a preview checkbox. Below it
 * come a separator, an opening-balance line, a JTable that scrolls only vertically, a
 * closing-balance line, a second separator and a bar of six buttons. The outer panel and the
 * button bar use MigLayout, while the designation label sits in a nested panel laid out with
 * JGoodies FormLayout. initComponents builds and places everything, then the constructor styles
 * five of the buttons.
 */
package de.zenlatro.gui.buchhaltung;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.zenlatro.swing.components.ZenlatroSVGImage;
import de.zenlatro.swing.components.JInfoTextField;
import de.zenlatro.swing.components.JPopTextField;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTable;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

import net.miginfocom.swing.MigLayout;

public class Ui_BuchungWidget extends JPanel {

    /**
     * initComponents has to assign the buttons before the "JButton.buttonType" client property is
     * set on them.
     */
    public Ui_BuchungWidget() {
        initComponents();
        fm_NeueBuchungButton.putClientProperty("JButton.buttonType", "textured");
        fm_BuchungBearbeitenButton.putClientProperty("JButton.buttonType", "textured");
        fm_BuchungLoeschenButton.putClientProperty("JButton.buttonType", "textured");
        fm_BuchungStapelButton.putClientProperty("JButton.buttonType", "textured");
        fm_AkteOeffnenButton.putClientProperty("JButton.buttonType", "textured");
    }
    JLabel fm_label2;
    JComboBox fm_PeriodeCombo;
    JLabel fm_label3;
    JPopTextField fm_KontoEdit;
    JPanel fm_panel2;
    JLabel fm_KontoBezeichnungLabel;
    ZenlatroSVGImage fm_KreisRotImage;
    de.zenlatro.swing.components.JInfoTextField fm_SuchEdit;
    JCheckBox fm_VorschauButton;
    JSeparator fm_separator1;
    JLabel fm_AnfangsaldoLabel;
    JScrollPane fm_scrollPane2;
    JTable fm_BuchungView;
    JLabel fm_EndsaldoLabel;
    JSeparator fm_separator2;
    JPanel fm_panel1;
    JButton fm_NeueBuchungButton;
    JButton fm_BuchungBearbeitenButton;
    JButton fm_BelegChangeButton;
    JButton fm_BuchungLoeschenButton;
    JButton fm_BuchungStapelButton;
    JButton fm_AkteOeffnenButton;

    /**
     * This CellConstraints instance serves only the FormLayout panel; the MigLayout parents take
     * string constraints instead.
     */
    private void initComponents() {
        fm_label2 = new JLabel();
        fm_PeriodeCombo = new JComboBox<>();
        fm_label3 = new JLabel();
        fm_KontoEdit = new JPopTextField();
        fm_panel2 = new JPanel();
        fm_KontoBezeichnungLabel = new JLabel();
        fm_KreisRotImage = new ZenlatroSVGImage();
        fm_SuchEdit = new JInfoTextField();
        fm_VorschauButton = new JCheckBox();
        fm_separator1 = new JSeparator();
        fm_AnfangsaldoLabel = new JLabel();
        fm_scrollPane2 = new JScrollPane();
        fm_BuchungView = new JTable();
        fm_EndsaldoLabel = new JLabel();
        fm_separator2 = new JSeparator();
        fm_panel1 = new JPanel();
        fm_NeueBuchungButton = new JButton();
        fm_BuchungBearbeitenButton = new JButton();
        fm_BelegChangeButton = new JButton();
        fm_BuchungLoeschenButton = new JButton();
        fm_BuchungStapelButton = new JButton();
        fm_AkteOeffnenButton = new JButton();
        CellConstraints cc = new CellConstraints();

        //======== this ========
        setBorder(new EmptyBorder(12, 12, 12, 12));
        setName("this");
        // Eight columns (0–7) and seven rows (0–6). Rows 1 and 5 are 12apt strips for the
        // separators. Row 3 starts at 162apt and takes the extra height, and row 6 is 24apt tall
        // for the button bar. Columns 4 and 6 grow in the ratio 60:100, and column 5 is a 24apt
        // right-aligned slot for the icon. The row list begins with a 12apt gap but gives none
        // before row 5 or after row 6, so MigLayout's default gaps apply there.
        setLayout(new MigLayout(
            "insets 0,hidemode 3",
            // columns
            "0[120apt,shrink 0,fill]" +
            "6apt[180apt,shrink 0,fill]" +
            "24apt[60apt,shrink 0,fill]" +
            "6apt[120apt,shrink 0,fill]" +
            "12apt[150apt,grow 60,fill]" +
            "6apt[24apt,right]" +
            "6apt[100apt,grow,fill]" +
            "12apt[shrink 0,fill]" +
            "0",
            // rows
            "12apt[shrink 0,center]" +
            "12apt[12apt,shrink 0,center]" +
            "0[shrink 0,center]" +
            "6apt[162apt,grow,fill]" +
            "6apt[shrink 0,center]" +
            "[12apt,shrink 0,center]" +
            "0[24apt,shrink 0,fill]"));

        //---- label2 ----
        fm_label2.setText("Buchungsperiode:");
        fm_label2.setName("label2");
        add(fm_label2, "cell 0 0");

        //---- PeriodeCombo ----
        fm_PeriodeCombo.setToolTipText("<html>Wählen Sie bitte eine bestimmte Buchungsperiode<br />oder alle Perioden. Es werden nur diejenigen Buchungen<br />angezeigt, die in die ausgewählte Buchungsperiode fallen.</html>");
        fm_PeriodeCombo.setName("PeriodeCombo");
        add(fm_PeriodeCombo, "cell 1 0");

        //---- label3 ----
        fm_label3.setText("Konto:");
        fm_label3.setName("label3");
        add(fm_label3, "cell 2 0");

        //---- KontoEdit ----
        fm_KontoEdit.setName("KontoEdit");
        add(fm_KontoEdit, "cell 3 0");

        //======== panel2 ========
        {
            fm_panel2.setName("panel2");
            // "100px:grow" is one column of constant 100px that takes extra width, and
            // "default:grow" is one row at preferred height that takes extra height. cc.xy(1, 1)
            // puts the label into that single cell, since FormLayout counts from 1.
            fm_panel2.setLayout(new FormLayout(
                "100px:grow",
                "default:grow"));

            //---- KontoBezeichnungLabel ----
            fm_KontoBezeichnungLabel.setToolTipText("<html>Die Bezeichnung des eingestellten Kontos.</html>");
            // The FormLayout column has a constant 100px size, so panel2's preferred width does
            // not depend on this text. When the cell is narrower than the text, JLabel cuts it off
            // with an ellipsis.
            fm_KontoBezeichnungLabel.setText("Freiwillige Zuwendungen an angestellte Mitunternehmer § 15 EStG");
            fm_KontoBezeichnungLabel.setName("KontoBezeichnungLabel");
            fm_panel2.add(fm_KontoBezeichnungLabel, cc.xy(1, 1));
        }
        add(fm_panel2, "cell 4 0");

        //---- KreisRotImage ----
        fm_KreisRotImage.setIconHeight(22);
        fm_KreisRotImage.setIconWidth(22);
        fm_KreisRotImage.setEnabledUri("tool/LupeRed.svg");
        fm_KreisRotImage.setOpaque(false);
        fm_KreisRotImage.setName("KreisRotImage");
        // Column 5 is 24apt wide and right-aligned, so the 22×22 icon sits directly left of the
        // search field in column 6.
        add(fm_KreisRotImage, "cell 5 0");

        //---- SuchEdit ----
        fm_SuchEdit.setInfoText("Suchbegriff");
        fm_SuchEdit.setDeleteButton(true);
        fm_SuchEdit.setName("SuchEdit");
        add(fm_SuchEdit, "cell 6 0");

        //---- VorschauButton ----
        fm_VorschauButton.setText("Belegvorschau");
        fm_VorschauButton.setName("VorschauButton");
        add(fm_VorschauButton, "cell 7 0");

        //---- separator1 ----
        fm_separator1.setName("separator1");
        // Spans all eight columns of row 1.
        add(fm_separator1, "cell 0 1 8 1");

        //---- AnfangsaldoLabel ----
        fm_AnfangsaldoLabel.setText("Anfangssaldo: 12.300,55");
        fm_AnfangsaldoLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        fm_AnfangsaldoLabel.setName("AnfangsaldoLabel");
        // Spans columns 4–7 of row 2 with right-aligned text, so its right edge lines up with the
        // table's, which spans columns 0–7. EndsaldoLabel uses the same span in row 4, below the
        // table.
        add(fm_AnfangsaldoLabel, "cell 4 2 4 1");

        //======== scrollPane2 ========
        {
            // With the horizontal scroll bar disabled, the table is limited to the viewport's
            // width and scrolls only vertically.
            fm_scrollPane2.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
            fm_scrollPane2.setName("scrollPane2");

            //---- BuchungView ----
            fm_BuchungView.setName("BuchungView");
            fm_scrollPane2.setViewportView(fm_BuchungView);
        }
        // Spans all eight columns in row 3, the growing row, so the table takes any extra height.
        add(fm_scrollPane2, "cell 0 3 8 1");

        //---- EndsaldoLabel ----
        fm_EndsaldoLabel.setText("text");
        fm_EndsaldoLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        fm_EndsaldoLabel.setName("EndsaldoLabel");
        add(fm_EndsaldoLabel, "cell 4 4 4 1");

        //---- separator2 ----
        fm_separator2.setName("separator2");
        add(fm_separator2, "cell 0 5 8 1");

        //======== panel1 ========
        {
            fm_panel1.setName("panel1");
            // Nine columns. Buttons sit in columns 0, 1, 2, 4, 6 and 8, and columns 3, 5 and 7
            // grow with equal weight, spreading the buttons across the bar. Column 2 is 138apt
            // wide and left-aligns its button.
            fm_panel1.setLayout(new MigLayout(
                "insets 0,hidemode 3",
                // columns
                "[shrink 0,fill]" +
                "6apt[shrink 0,fill]" +
                "6apt[138apt,shrink 0,left]" +
                "6apt[grow,fill]" +
                "6apt[shrink 0,fill]" +
                "6apt[grow,fill]" +
                "0[shrink 0,fill]" +
                "0[grow,fill]" +
                "0[shrink 0,fill]" +
                "0",
                // rows
                "[24apt,shrink 0,center]"));

            //---- NeueBuchungButton ----
            fm_NeueBuchungButton.setText("Neue Buchung");
            fm_NeueBuchungButton.setToolTipText("<html>Eine neue Buchung erstellen.</html>");
            fm_NeueBuchungButton.setName("NeueBuchungButton");
            fm_panel1.add(fm_NeueBuchungButton, "cell 0 0");

            //---- BuchungBearbeitenButton ----
            fm_BuchungBearbeitenButton.setText("Buchung bearbeiten");
            fm_BuchungBearbeitenButton.setToolTipText("<html>Eine vorhandene Buchung öffnen und bearbeiten.</html>");
            fm_BuchungBearbeitenButton.setName("BuchungBearbeitenButton");
            fm_panel1.add(fm_BuchungBearbeitenButton, "cell 1 0");

            //---- BelegChangeButton ----
            fm_BelegChangeButton.setText("Beleg entfernen");
            fm_BelegChangeButton.setName("BelegChangeButton");
            fm_panel1.add(fm_BelegChangeButton, "cell 2 0");

            //---- BuchungLoeschenButton ----
            fm_BuchungLoeschenButton.setText("Buchung löschen");
            fm_BuchungLoeschenButton.setToolTipText("<html>Einen vorhandenen Buchungssatz löschen.</html>");
            fm_BuchungLoeschenButton.setName("BuchungLoeschenButton");
            fm_panel1.add(fm_BuchungLoeschenButton, "cell 4 0");

            //---- BuchungStapelButton ----
            fm_BuchungStapelButton.setText("Buchungsstapel");
            fm_BuchungStapelButton.setToolTipText("Startet den Import eines Buchungsstapels");
            fm_BuchungStapelButton.setName("BuchungStapelButton");
            fm_panel1.add(fm_BuchungStapelButton, "cell 6 0");

            //---- AkteOeffnenButton ----
            fm_AkteOeffnenButton.setText("Akte öffnen");
            fm_AkteOeffnenButton.setToolTipText("Öffnet die Akte zur ausgewählten Buchung");
            fm_AkteOeffnenButton.setName("AkteOeffnenButton");
            fm_panel1.add(fm_AkteOeffnenButton, "cell 8 0");
        }
        // Placed in row 6 across all eight columns. The outer row is 24apt tall, matching the
        // bar's own single 24apt row.
        add(fm_panel1, "cell 0 6 8 1");
    }
}
