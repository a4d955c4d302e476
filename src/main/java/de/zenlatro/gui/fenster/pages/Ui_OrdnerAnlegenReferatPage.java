/*
 * Lays out a form for creating a folder (Ordner). It holds a name field, a category combo with a
 * button beside it, a subject combo whose tooltip invites free entry, and a storage location
 * combo. Each row has its label in column 3 and its editor starting in column 7 of a JGoodies
 * FormLayout, with column 5 as a spacer between them. Only components and layout are built here:
 * the combos get no models or items, and the class is abstract with package-private fields.
 */
package de.zenlatro.gui.fenster.pages;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.zenlatro.swing.widget.base.SwingMyPage;

import java.awt.Dimension;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

public abstract class Ui_OrdnerAnlegenReferatPage extends SwingMyPage {
    
    JLabel fm_label2;
    JTextField fm_NameLabel;
    JLabel fm_label1;
    JComboBox fm_ReferatCombo;
    JButton fm_ReferatNeuButton;
    JLabel fm_label3;
    JComboBox fm_WegenCombo;
    JLabel fm_label6;
    JComboBox fm_LagerCombo;

    public Ui_OrdnerAnlegenReferatPage() {
        initComponents();
    }

    private void initComponents() {
        this.fm_label2 = new JLabel();
        this.fm_NameLabel = new JTextField();
        this.fm_label1 = new JLabel();
        this.fm_ReferatCombo = new JComboBox();
        this.fm_ReferatNeuButton = new JButton();
        this.fm_label3 = new JLabel();
        this.fm_WegenCombo = new JComboBox();
        this.fm_label6 = new JLabel();
        this.fm_LagerCombo = new JComboBox();
        CellConstraints cc = new CellConstraints();

        //======== this ========
        setBorder(new EmptyBorder(18, 0, 18, 0));
        setName("this");
        // Thirteen columns, where the even-numbered ones are standard related gaps; a bracketed
        // size such as [12dlu,default] means the default size but at least 12dlu. The row spec
        // expands to eleven rows: rows 3, 5, 7 and 9 hold the fields, rows 2, 4, 6, 8 and 10 are
        // gaps, and rows 1 and 11 grow equally, so the fields stay vertically centred within the
        // 18-pixel top and bottom border.
        setLayout(new FormLayout(
            "[12dlu,default], $lcgap, [40dlu,default], $lcgap, [12px,pref], $lcgap, [40dlu,pref]:grow, $lcgap, [55dlu,pref]:grow, $lcgap, default, $lcgap, [12dlu,default]",
            "fill:[12dlu,default]:grow, 4*($lgap, fill:[12dlu,default]), $lgap, fill:[12dlu,default]:grow"));

        //---- label2 ----
        this.fm_label2.setText("Ordnername:");
        this.fm_label2.setName("label2");
        add(this.fm_label2, cc.xy(3, 3));

        //---- NameLabel ----
        this.fm_NameLabel.setToolTipText("<html>Geben Sie hier bitte die Bezeichnung des Ordners ein (z. B. Meier ./. M\u00fcller).</html>");
        this.fm_NameLabel.setName("NameLabel");
        // xywh(7, 3, 5, 1) spans columns 7 through 11, so the name field reaches as far right as
        // the new-Referat button below it.
        add(this.fm_NameLabel, cc.xywh(7, 3, 5, 1));

        //---- label1 ----
        this.fm_label1.setText("Kategorie:");
        this.fm_label1.setName("label1");
        add(this.fm_label1, cc.xy(3, 5));

        //---- ReferatCombo ----
        this.fm_ReferatCombo.setToolTipText("<html>W\u00e4hlen Sie bitte das Referat aus, zu dem der Ordner geh\u00f6rt.</html>");
        this.fm_ReferatCombo.setName("ReferatCombo");
        // Spans only columns 7 to 9, leaving column 11 of the same row for the new-Referat button.
        add(this.fm_ReferatCombo, cc.xywh(7, 5, 3, 1));

        //---- ReferatNeuButton ----
        this.fm_ReferatNeuButton.setToolTipText("<html>Erstellt ein neues Referat. Es wird nicht gepr\u00fcft,<br />ob ein gleichnamiges Referat bereits vorhanden ist.</html>");
        this.fm_ReferatNeuButton.setIcon(new ImageIcon(getClass().getResource("/icons/neu16.png")));
        this.fm_ReferatNeuButton.setMaximumSize(new Dimension(30, 30));
        this.fm_ReferatNeuButton.setMinimumSize(new Dimension(25, 25));
        this.fm_ReferatNeuButton.setPreferredSize(new Dimension(24, 24));
        this.fm_ReferatNeuButton.setName("ReferatNeuButton");
        add(this.fm_ReferatNeuButton, cc.xy(11, 5));

        //---- label3 ----
        this.fm_label3.setText("Bereich:");
        this.fm_label3.setName("label3");
        add(this.fm_label3, cc.xy(3, 7));

        //---- WegenCombo ----
        this.fm_WegenCombo.setToolTipText(
        "<html><p>Geben Sie den Gegenstand des Ordners ein,<br /> also z. B. &bdquo;Betriebskostenabrechnung&rdquo; oder" + 
        "<br />&bdquo;K\u00fcndigung&rdquo; oder was auch immer Sie m\u00f6chten.</p><br />\n" + 
        "<p>Die bereits in der Datenbank vorhandenen<br /> Gegenst\u00e4nde werden als Vorauswahl angeboten,<br />Sie k\u00f6nnen jedoch beliebig neue Gegenst\u00e4nde" + 
        "<br />eingeben und ausw\u00e4hlen.</p></html>");
        this.fm_WegenCombo.setName("WegenCombo");
        add(this.fm_WegenCombo, cc.xywh(7, 7, 5, 1));

        //---- label6 ----
        this.fm_label6.setText("Lagerort:");
        this.fm_label6.setName("label6");
        add(this.fm_label6, cc.xy(3, 9));

        //---- LagerCombo ----
        this.fm_LagerCombo.setToolTipText("<html>Geben Sie hier den Lagerort ein.<br />Grunds\u00e4tzlich ist der Lagerort" + 
        "<br />&bdquo;Ordner&rdquo; sinnvoll und vorgesehen.</html>");
        this.fm_LagerCombo.setName("LagerCombo");
        // The storage combo takes column 7 alone, so it is narrower than the name and subject
        // fields above it.
        add(this.fm_LagerCombo, cc.xy(7, 9));
    }
}
