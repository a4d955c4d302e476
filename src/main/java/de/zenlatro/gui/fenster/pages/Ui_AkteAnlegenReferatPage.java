/*
 * Builds a form page for a new record's Bezeichnung, subject (Wegen), cover colour, Lagerort and a
 * Webakte checkbox, laid out in a MigLayout grid by initComponents. Captions go in column 1, the
 * two text fields span columns 2 to 4, and the colour and storage combos sit under small grey
 * captions, with an empty label in column 4 beside the colour combo. The constructor also styles
 * an SVG plus button whose icon follows its state. The class is abstract and exposes its widgets
 * through package-private fields.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.swing.components.ZenlatroSVGButton;
import de.zenlatro.swing.widget.base.SwingMyPage;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;

import net.miginfocom.swing.MigLayout;

/**
 * UI Klasse für AkteAnlegenReferatPage
 */
public abstract class Ui_AkteAnlegenReferatPage
    extends SwingMyPage
{
    JLabel fm_NameLabel;
    JTextField fm_NameEdit;
    JLabel fm_WegenLabel;
    JTextField fm_WegenCombo;
    JLabel fm_label1;
    JComboBox fm_FarbeCombo;
    JLabel fm_FarbLabel;
    JLabel fm_label2;
    JComboBox fm_LagerCombo;
    JCheckBox fm_WebakteCheck;
    ZenlatroSVGButton fm_ReferatNeuButton;

    public Ui_AkteAnlegenReferatPage() {
        initComponents();

        // This must run after initComponents, because the button only exists from then on.
        // "JButton.buttonType" is a client property that look-and-feels supporting it, such as
        // macOS Aqua, read to pick a button style.
        fm_ReferatNeuButton.putClientProperty("JButton.buttonType", "textured");
    }

    private void initComponents() {
        fm_NameLabel = new JLabel();
        fm_NameEdit = new JTextField();
        fm_WegenLabel = new JLabel();
        fm_WegenCombo = new JTextField();
        fm_label1 = new JLabel();
        fm_FarbeCombo = new JComboBox();
        fm_FarbLabel = new JLabel();
        fm_label2 = new JLabel();
        fm_LagerCombo = new JComboBox();
        fm_WebakteCheck = new JCheckBox();
        fm_ReferatNeuButton = new ZenlatroSVGButton();

        //======== this ========
        setBorder(null);
        setName("this");
        // Margin columns 0 and 5 and input column 2 each grow with weight 50, so 90 px of extra
        // width gives 30 px to each, while columns 1, 3 and 4 keep their size. The top margin row
        // grows with weight 50 and the last row with the default 100, so spare height splits one
        // third above the content and two thirds below.
        setLayout(new MigLayout(
            "insets 0,hidemode 3",
            // columns
            "0[12apt,grow 50,fill]"+
            "0[138apt,shrink 0,fill]"+
            "6apt[130apt,grow 50,shrink 0,fill]"+
            "6apt[60apt,shrink 0,fill]"+
            "6apt[32apt,shrink 0,fill]"+
            "0[12apt,grow 50,fill]"+
            "0",
            // rows
            "0[12apt,grow 50,fill]"+
            "3apt[shrink 0,fill]"+
            "3apt[shrink 0,center]"+
            "18apt[shrink 0,bottom]"+
            "0[shrink 0,center]"+
            "3apt[shrink 0,bottom]"+
            "0[shrink 0,fill]"+
            "18apt[]"+
            "3apt[12apt,grow,fill]"));

        //---- fm_NameLabel ----
        fm_NameLabel.setText("Bezeichnung:");
        fm_NameLabel.setName("NameLabel");
        add(fm_NameLabel, "cell 1 1");

        //---- fm_NameEdit ----
        fm_NameEdit.setToolTipText("<html>Geben Sie hier bitte die Bezeichnung der Akte<br> z.B. in der Form 'Meier ./. M\u00fcller'.</html>");
        fm_NameEdit.setName("NameEdit");
        // "cell 2 1 3 1" means column 2, row 1, spanning three columns and one row, so the field
        // covers columns 2 to 4.
        add(fm_NameEdit, "cell 2 1 3 1");

        //---- fm_WegenLabel ----
        fm_WegenLabel.setText("Wegen:");
        fm_WegenLabel.setName("WegenLabel");
        add(fm_WegenLabel, "cell 1 2");

        //---- fm_WegenCombo ----
        fm_WegenCombo.setToolTipText("<html>Geben Sie den Gegenstand der Akte ein, also z. B. <br>'Betriebskostenabrechnung' oder 'K\u00fcndigung' usw.</html>");
        fm_WegenCombo.setName("WegenCombo");
        // Despite the field's name this is a free text field, spanning the same three columns as
        // the name field.
        add(fm_WegenCombo, "cell 2 2 3 1");

        //---- fm_label1 ----
        fm_label1.setText("Farbe des Aktendeckels:");
        // Derives a font two points smaller than the label's own, e.g. 13 pt becomes 11 pt.
        fm_label1.setFont(fm_label1.getFont().deriveFont(fm_label1.getFont().getSize() - 2f));
        fm_label1.setForeground(Color.gray);
        fm_label1.setName("label1");
        // Row 3 is bottom-aligned and row 4 follows with no gap, so this caption sits directly on
        // the colour combo; rows 5 and 6 pair the storage caption and combo the same way.
        add(fm_label1, "cell 2 3 2 1");

        //---- fm_FarbeCombo ----
        fm_FarbeCombo.setToolTipText("<html>W\u00e4hlen Sie bitte optional die Farbe des Aktendeckels<br> aus, soweit die Voreinstellung nicht Ihren <br>W\u00fcnschen entspricht.</html>");
        fm_FarbeCombo.setMinimumSize(new Dimension(24, 20));
        fm_FarbeCombo.setPreferredSize(null);
        fm_FarbeCombo.setModel(new DefaultComboBoxModel(new String[] {
            "test"
        }));
        fm_FarbeCombo.setName("FarbeCombo");
        add(fm_FarbeCombo, "cell 2 4 2 1");

        //---- fm_FarbLabel ----
        fm_FarbLabel.setName("FarbLabel");
        // It spans rows 3 to 5 in column 4, beside the colour caption and combo. It keeps its own
        // size rather than filling, sits left and vertically centred, and has 8apt below it.
        add(fm_FarbLabel, "pad 0,cell 4 3 1 3,align left center,grow 0 0,gapy null 8apt");

        //---- fm_label2 ----
        fm_label2.setText("Lagerort:");
        fm_label2.setFont(fm_label2.getFont().deriveFont(fm_label2.getFont().getSize() - 2f));
        fm_label2.setForeground(Color.gray);
        fm_label2.setName("label2");
        add(fm_label2, "cell 2 5 2 1");

        //---- fm_LagerCombo ----
        fm_LagerCombo.setToolTipText("<html>Geben Sie hier den Lagerort ein.<br />Grunds\u00e4tzlich ist der Lagerort<br />Akte sinnvoll und vorgesehen.</html>");
        fm_LagerCombo.setModel(new DefaultComboBoxModel(new String[] {
            "test"
        }));
        fm_LagerCombo.setName("LagerCombo");
        // Unlike the text fields, the storage combo occupies column 2 only.
        add(fm_LagerCombo, "cell 2 6");

        //---- fm_WebakteCheck ----
        fm_WebakteCheck.setText("Webakte automatisch anlegen");
        fm_WebakteCheck.setToolTipText("<html>Sie k\u00f6nnen die neue Akte automatisch<br>als Webakte anlegen.</html>");
        fm_WebakteCheck.setName("WebakteCheck");
        add(fm_WebakteCheck, "cell 2 7 3 1");

        //---- fm_ReferatNeuButton ----
        fm_ReferatNeuButton.setToolTipText("<html>Erstellt ein neues Referat. Es wird nicht gepr\u00fcft,<br />ob ein gleichnamiges Referat bereits vorhanden ist.</html>");
        // Not focusable, so clicking it leaves keyboard focus in the form fields.
        fm_ReferatNeuButton.setFocusable(false);
        fm_ReferatNeuButton.setSVGIconTextGap(0.0F);
        fm_ReferatNeuButton.setWidthFactor(1.0F);
        fm_ReferatNeuButton.setIconHeight(22);
        fm_ReferatNeuButton.setIconWidth(22);
        // The enabled, hover, pressed and disabled states each get their own SVG, drawn at 22 by
        // 22, and setNoText keeps the button to its icon alone.
        fm_ReferatNeuButton.setEnabledUri("tool/PlusRegular.svg");
        fm_ReferatNeuButton.setNoText(true);
        fm_ReferatNeuButton.setHooverUri("tool/PlusHover.svg");
        fm_ReferatNeuButton.setPressedUri("tool/PlusPressed.svg");
        fm_ReferatNeuButton.setDisabledUri("tool/PlusDisabled.svg");
        fm_ReferatNeuButton.setName("ReferatNeuButton");
    }
}
