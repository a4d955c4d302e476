/*
 * Builds the account edit form as a page, with the form in the centre and a Cancel/Apply button
 * row along the bottom. The form is a three-column grid of labelled fields under three headed
 * separators. The account-number cell holds two stacked cards: an editable field and a read-only
 * label. The constructor must run initComponents before anything else, because every fm_ field is
 * null until then. No data or listeners are attached here. Other classes in this package reach the
 * components through the package-private fields.
 */
package de.zenlatro.gui.buchhaltung;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.zenlatro.swing.components.ZenlatroSeparator;
import de.zenlatro.swing.components.JUpDownTextField;
import de.zenlatro.swing.components.StackPanel;
import de.zenlatro.swing.widget.base.SwingMyFramePage;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

import net.miginfocom.swing.MigLayout;

public class Ui_KontoDialog extends SwingMyFramePage {

    /**
     * initComponents has to come first, because the buttons don't exist before it runs; swapping
     * the order would throw a NullPointerException. "JButton.buttonType" with "textured" is a
     * style hint read by the macOS Aqua look and feel. Look and feels that don't read this client
     * property simply ignore it.
     */
    public Ui_KontoDialog() {
        initComponents();
        this.fm_CancelButton.putClientProperty("JButton.buttonType", "textured");
        this.fm_OkButton.putClientProperty("JButton.buttonType", "textured");
    }

    /**
     * Creates every component first, then configures each one and adds it to its container, so all
     * fields are non-null before any add call refers to them. The content grid uses MigLayout cell
     * coordinates, while the single-field wrapper panels use JGoodies FormLayout.
     */
    private void initComponents() {
        // JFormDesigner - Component initialization - DO NOT MODIFY  //GEN-BEGIN:initComponents  @formatter:off
        fm_ContentPanel = new JPanel();
        fm_separator1 = new ZenlatroSeparator();
        fm_label1 = new JLabel();
        fm_AktivCombo = new JComboBox();
        fm_label2 = new JLabel();
        fm_NummerStack = new StackPanel();
        fm_KontoNummerEdit = new JUpDownTextField();
        fm_KontoNummerLabel = new JLabel();
        fm_KontoLabel = new JLabel();
        fm_label3 = new JLabel();
        fm_panel1 = new JPanel();
        fm_KontoBezeichnungEdit = new JTextField();
        fm_separator2 = new ZenlatroSeparator();
        fm_label4 = new JLabel();
        fm_panel2 = new JPanel();
        fm_KontotypCombo = new JComboBox();
        fm_label5 = new JLabel();
        fm_panel3 = new JPanel();
        fm_GruppeCombo = new JComboBox();
        fm_label6 = new JLabel();
        fm_panel4 = new JPanel();
        fm_GuVCombo = new JComboBox();
        fm_separator3 = new ZenlatroSeparator();
        fm_label7 = new JLabel();
        fm_panel5 = new JPanel();
        fm_SteuernCombo = new JComboBox();
        fm_label_2 = new JLabel();
        fm_panel6 = new JPanel();
        fm_SchluesselCombo = new JComboBox();
        fm_ButtonPanel = new JPanel();
        fm_CancelButton = new JButton();
        fm_OkButton = new JButton();
        // One CellConstraints instance is reused for every FormLayout placement below. FormLayout
        // counts columns and rows from 1, so cc.xy(1, 1) means the first column of the first row.
        CellConstraints cc = new CellConstraints();

        //======== this ========
        setName("this");
        // BorderLayout gives the content panel in CENTER all extra space, while the button panel
        // in SOUTH keeps only its preferred height.
        setLayout(new BorderLayout());

        //======== fm_ContentPanel ========
        {
            fm_ContentPanel.setBorder(BorderFactory.createEmptyBorder());
            fm_ContentPanel.setOpaque(true);
            fm_ContentPanel.setFocusable(false);
            fm_ContentPanel.setName("ContentPanel");
            // Because of "insets 0", all outer spacing comes from the apt gaps written in the
            // column and row specs. With "hidemode 3", a hidden component takes no space and its
            // gaps collapse. The label column is 102apt and never shrinks. The two field columns
            // (138apt and 156apt) grow with equal weight 50, so extra width is split evenly
            // between them. The minimum width is therefore 24+102+6+138+6+156+24 = 456apt. There
            // are eleven rows, indexed 0 to 10: 30apt header rows at 0, 4 and 8, with 24apt field
            // rows between them.
            fm_ContentPanel.setLayout(new MigLayout(
                    "insets 0,hidemode 3",
                    // columns
                    "24apt[102apt,shrink 0,fill]6apt[138apt,grow 50,fill]6apt[156apt,grow 50,fill]24apt",
                    // rows
                    "12apt[30apt,shrink 0,center][24apt,shrink 0,center]6apt[24apt,shrink 0,center]6apt[24apt,shrink 0,center]6apt[30apt,shrink 0,center][24apt,shrink 0,center]6apt[24apt,shrink 0,center]6apt[24apt,shrink 0,center]6apt[30apt,shrink 0,fill][24apt,shrink 0,center]6apt[24apt,shrink 0,fill]12apt"));

            //---- fm_separator1 ----
            fm_separator1.setHorizontalAlignment(SwingConstants.LEFT);
            fm_separator1.setText("Allgemeine Kontoeigenschaften");
            fm_separator1.setName("separator1");
            // "cell 0 0 3 1" makes the header span all three columns of row 0. The other two
            // headers do the same on rows 4 and 8.
            fm_ContentPanel.add(fm_separator1, "cell 0 0 3 1");

            //---- fm_label1 ----
            fm_label1.setText("Status:");
            fm_label1.setName("label1");
            // Every caption goes in column 0. Its editor goes on the same row, either in column 1
            // alone or spanning columns 1 and 2.
            fm_ContentPanel.add(fm_label1, "cell 0 1");

            //---- fm_AktivCombo ----
            fm_AktivCombo.setToolTipText("<html><p>Bei nicht bebuchten Konten können Sie hier<br />einstellen, ob das Konto aktiv (also sichtbar)<br />oder passiv (also nicht sichtbar) ist.</p><br />\n<p>Nur aktive Konten können bebucht werden. Daraus<br />folgt, dass bebuchte Konten automatisch aktiv sind.</html>");
            fm_AktivCombo.setName("AktivCombo");
            // This combo occupies only column 1, so column 2 of row 1 stays empty.
            fm_ContentPanel.add(fm_AktivCombo, "cell 1 1");

            //---- fm_label2 ----
            fm_label2.setText("Konto-Nr.:");
            fm_label2.setName("label2");
            fm_ContentPanel.add(fm_label2, "cell 0 2");

            //======== fm_NummerStack ========
            {
                fm_NummerStack.setName("NummerStack");
                // Both cards share one grid cell, and CardLayout shows only one at a time. Until
                // show(...) is called with another name, the first card added ("card1", the
                // editable field) is the visible one. The names "card1" and "card2" are the keys
                // for switching between them.
                fm_NummerStack.setLayout(new CardLayout());

                //---- fm_KontoNummerEdit ----
                fm_KontoNummerEdit.setToolTipText("<html>Bei einem neuen Konto können Sie hier<br />die Kontonummer eingeben, andernfalls<br />(beim Bearbeiten eines bestehenden Kontos)<br />wird lediglich die Kontonummer angezeigt.</html>");
                fm_KontoNummerEdit.setName("KontoNummerEdit");
                fm_NummerStack.add(fm_KontoNummerEdit, "card1");

                //---- fm_KontoNummerLabel ----
                fm_KontoNummerLabel.setText("1200");
                fm_KontoNummerLabel.setHorizontalAlignment(SwingConstants.RIGHT);
                // The 26-pixel right inset makes the right-aligned number stop short of the cell's
                // right edge instead of touching it.
                fm_KontoNummerLabel.setBorder(new EmptyBorder(0, 0, 0, 26));
                fm_KontoNummerLabel.setName("KontoNummerLabel");
                fm_NummerStack.add(fm_KontoNummerLabel, "card2");
            }
            fm_ContentPanel.add(fm_NummerStack, "cell 1 2");

            //---- fm_KontoLabel ----
            fm_KontoLabel.setText("freie Kontonummer");
            // deriveFont(float) keeps the family and style and changes only the size, two points
            // smaller than the default: a 13pt label font becomes 11pt.
            fm_KontoLabel.setFont(fm_KontoLabel.getFont().deriveFont(fm_KontoLabel.getFont().getSize() - 2f));
            fm_KontoLabel.setForeground(new Color(0x009664));
            fm_KontoLabel.setName("KontoLabel");
            // Placed in column 2 of the account-number row, next to the stack in column 1.
            fm_ContentPanel.add(fm_KontoLabel, "cell 2 2");

            //---- fm_label3 ----
            fm_label3.setText("Bezeichnung:");
            fm_label3.setName("label3");
            fm_ContentPanel.add(fm_label3, "cell 0 3");

            //======== fm_panel1 ========
            {
                fm_panel1.setName("panel1");
                // The single "default:grow" column stretches the text field to the wrapper's
                // width. The wrapper itself spans columns 1 and 2 of row 3, so the field covers
                // both field columns.
                fm_panel1.setLayout(new FormLayout(
                        "default:grow",
                        "default"));

                //---- fm_KontoBezeichnungEdit ----
                fm_KontoBezeichnungEdit.setToolTipText("<html>Die Bezeichnung des Kontos.<br />Die Bezeichnung kann auch<br />bei einem bebuchten Konto<br />geändert werden.</html>");
                fm_KontoBezeichnungEdit.setName("KontoBezeichnungEdit");
                fm_panel1.add(fm_KontoBezeichnungEdit, cc.xy(1, 1));
            }
            // "cell 1 3 2 1" starts at column 1 and spans two columns on row 3.
            fm_ContentPanel.add(fm_panel1, "cell 1 3 2 1");

            //---- fm_separator2 ----
            fm_separator2.setHorizontalAlignment(SwingConstants.LEFT);
            fm_separator2.setText("Allgemeine Kontoeigenschaften");
            fm_separator2.setName("separator2");
            fm_ContentPanel.add(fm_separator2, "cell 0 4 3 1");

            //---- fm_label4 ----
            fm_label4.setText("Kontotyp:");
            fm_label4.setName("label4");
            fm_ContentPanel.add(fm_label4, "cell 0 5");

            //======== fm_panel2 ========
            {
                fm_panel2.setName("panel2");
                // "120dlu:grow" sets the column's size to 120 dialog units and lets it grow with
                // the wrapper. The same pattern is repeated for each of the five combo wrappers on
                // rows 5, 6, 7, 9 and 10, and every one of those wrappers spans columns 1 and 2.
                fm_panel2.setLayout(new FormLayout(
                        "120dlu:grow",
                        "default"));

                //---- fm_KontotypCombo ----
                fm_KontotypCombo.setName("KontotypCombo");
                fm_panel2.add(fm_KontotypCombo, cc.xy(1, 1));
            }
            fm_ContentPanel.add(fm_panel2, "cell 1 5 2 1");

            //---- fm_label5 ----
            fm_label5.setText("Gruppe:");
            fm_label5.setName("label5");
            fm_ContentPanel.add(fm_label5, "cell 0 6");

            //======== fm_panel3 ========
            {
                fm_panel3.setName("panel3");
                fm_panel3.setLayout(new FormLayout(
                        "120dlu:grow",
                        "default"));

                //---- fm_GruppeCombo ----
                fm_GruppeCombo.setName("GruppeCombo");
                fm_panel3.add(fm_GruppeCombo, cc.xy(1, 1));
            }
            fm_ContentPanel.add(fm_panel3, "cell 1 6 2 1");

            //---- fm_label6 ----
            fm_label6.setText("Gewinn und Verlust:");
            fm_label6.setName("label6");
            fm_ContentPanel.add(fm_label6, "cell 0 7");

            //======== fm_panel4 ========
            {
                fm_panel4.setName("panel4");
                fm_panel4.setLayout(new FormLayout(
                        "120dlu:grow",
                        "default"));

                //---- fm_GuVCombo ----
                fm_GuVCombo.setName("GuVCombo");
                fm_panel4.add(fm_GuVCombo, cc.xy(1, 1));
            }
            fm_ContentPanel.add(fm_panel4, "cell 1 7 2 1");

            //---- fm_separator3 ----
            fm_separator3.setHorizontalAlignment(SwingConstants.LEFT);
            // This header starts the tax group. Unlike the other two header rows, which centre
            // their content, its row 8 is specified with "fill".
            fm_separator3.setText("Steuern");
            fm_separator3.setName("separator3");
            fm_ContentPanel.add(fm_separator3, "cell 0 8 3 1");

            //---- fm_label7 ----
            fm_label7.setText("Steuern:");
            fm_label7.setName("label7");
            fm_ContentPanel.add(fm_label7, "cell 0 9");

            //======== fm_panel5 ========
            {
                fm_panel5.setName("panel5");
                fm_panel5.setLayout(new FormLayout(
                        "120dlu:grow",
                        "default"));

                //---- fm_SteuernCombo ----
                fm_SteuernCombo.setName("SteuernCombo");
                fm_panel5.add(fm_SteuernCombo, cc.xy(1, 1));
            }
            fm_ContentPanel.add(fm_panel5, "cell 1 9 2 1");

            //---- fm_label_2 ----
            fm_label_2.setText("Steuerkonto:");
            fm_label_2.setName("label_2");
            // The last grid row (10) is also a "fill" row, followed by the 12apt bottom margin.
            fm_ContentPanel.add(fm_label_2, "cell 0 10");

            //======== fm_panel6 ========
            {
                fm_panel6.setName("panel6");
                fm_panel6.setLayout(new FormLayout(
                        "120dlu:grow",
                        "default"));

                //---- fm_SchluesselCombo ----
                fm_SchluesselCombo.setToolTipText("<html>Wählen Sie hier die Stückzahl<br />der von Ihnen gewünschten<br />Akten aus. Diese Auswahl wird<br />in die Bestellung übernommen.</html>");
                fm_SchluesselCombo.setName("SchluesselCombo");
                fm_panel6.add(fm_SchluesselCombo, cc.xy(1, 1));
            }
            fm_ContentPanel.add(fm_panel6, "cell 1 10 2 1");
        }
        // The content panel is added only after all of its children are placed, so it enters the
        // page fully built.
        add(fm_ContentPanel, BorderLayout.CENTER);

        //======== fm_ButtonPanel ========
        {
            fm_ButtonPanel.setName("ButtonPanel");
            // The Cancel button sits at its preferred width in column 0. The growing empty column
            // 1 pushes the OK button to column 2 on the right. The 24apt side margins match the
            // content grid, so the buttons line up with the form edges. The row has no top gap and
            // a 12apt bottom gap.
            fm_ButtonPanel.setLayout(new MigLayout(
                    "insets 0,hidemode 3",
                    // columns
                    "24apt[shrink 0,fill]0apt[grow,fill]0[shrink 0,fill]24apt",
                    // rows
                    "0[24apt,shrink 0,fill]12apt"));

            //---- fm_CancelButton ----
            fm_CancelButton.setText("Abbruch");
            fm_CancelButton.setName("CancelButton");
            fm_ButtonPanel.add(fm_CancelButton, "cell 0 0");

            //---- fm_OkButton ----
            fm_OkButton.setText("Übernehmen");
            fm_OkButton.setName("OkButton");
            fm_ButtonPanel.add(fm_OkButton, "cell 2 0");
        }
        add(fm_ButtonPanel, BorderLayout.SOUTH);
        // JFormDesigner - End of component initialization  //GEN-END:initComponents  @formatter:on
    }

    // JFormDesigner - Variables declaration - DO NOT MODIFY  //GEN-BEGIN:variables  @formatter:off
    JPanel fm_ContentPanel;
    ZenlatroSeparator fm_separator1;
    JLabel fm_label1;
    JComboBox fm_AktivCombo;
    JLabel fm_label2;
    /**
     * Holds the editable number field and the read-only number label as two CardLayout cards in
     * one cell.
     */
    StackPanel fm_NummerStack;
    JUpDownTextField fm_KontoNummerEdit;
    /**
     * The read-only alternative to the number field, shown when the stack switches to "card2".
     */
    JLabel fm_KontoNummerLabel;
    JLabel fm_KontoLabel;
    JLabel fm_label3;
    JPanel fm_panel1;
    JTextField fm_KontoBezeichnungEdit;
    ZenlatroSeparator fm_separator2;
    JLabel fm_label4;
    JPanel fm_panel2;
    JComboBox fm_KontotypCombo;
    JLabel fm_label5;
    JPanel fm_panel3;
    JComboBox fm_GruppeCombo;
    JLabel fm_label6;
    JPanel fm_panel4;
    JComboBox fm_GuVCombo;
    ZenlatroSeparator fm_separator3;
    JLabel fm_label7;
    JPanel fm_panel5;
    JComboBox fm_SteuernCombo;
    JLabel fm_label_2;
    JPanel fm_panel6;
    JComboBox fm_SchluesselCombo;
    JPanel fm_ButtonPanel;
    JButton fm_CancelButton;
    JButton fm_OkButton;
    // JFormDesigner - End of variables declaration  //GEN-END:variables  @formatter:on
}
