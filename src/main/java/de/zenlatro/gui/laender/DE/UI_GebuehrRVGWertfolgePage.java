/*
 * Builds a fee-line editor page in three sections (name, calculation and result) on a single
 * 9-column, 18-row FormLayout grid in the panel this class extends. The constructor runs
 * initComponents, which creates each component, styles it and adds it at a fixed cell, so every
 * fm_ field is set once construction returns. The fields are package-private and the class is
 * abstract. Nothing here adds listeners or computes the amounts, so any values shown later are set
 * and read by code outside this class.
 */
package de.zenlatro.gui.laender.DE;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.zenlatro.swing.components.JPopTextField;
import de.zenlatro.swing.components.JUpDownTextField;

import java.awt.Color;
import java.awt.Font;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;

public abstract class UI_GebuehrRVGWertfolgePage extends SwingMyGebuehrenPage {

    public UI_GebuehrRVGWertfolgePage() {
        // Builds the component tree before any subclass constructor body runs, so a subclass can
        // rely on every fm_ field being non-null.
        initComponents();
    }

    private void initComponents() {
        fm_separator3 = new JSeparator();
        fm_label2 = new JLabel();
        fm_BezeichnungText5 = new JLabel();
        fm_panel1 = new JPanel();
        fm_BezeichnungEdit = new JTextField();
        fm_separator1 = new JSeparator();
        fm_label3 = new JLabel();
        fm_label1 = new JLabel();
        fm_FolgeLabel = new JLabel();
        fm_FolgeBetrag = new JLabel();
        fm_SatzText1 = new JLabel();
        fm_FaktorSpin = new JUpDownTextField();
        fm_FaktorLabel = new JLabel();
        fm_Anzahl1Text5 = new JLabel();
        fm_UserBetragCombo = new JPopTextField();
        fm_UserBetragLabel = new JLabel();
        fm_separator2 = new JSeparator();
        fm_label4 = new JLabel();
        fm_WertText5 = new JLabel();
        fm_WertEdit = new JLabel();

        // One CellConstraints is reused for every add, including the add into fm_panel1.
        // FormLayout keeps its own copy of the constraints when a component is added, so later xy
        // or xywh calls do not move components that are already placed.
        CellConstraints cc = new CellConstraints();

        // ======== this ========
        setBorder(new EmptyBorder(9, 9, 9, 9));
        setFont(new Font("SansSerif", Font.PLAIN, 12));
        setName("this");
        // Columns 1 and 9 are 9dlu margins, column 2 holds captions, columns 5 and 6 hold inputs
        // and column 8 holds amounts. Column 8 is the only one with a grow weight, so it takes all
        // extra width. Rows 2, 6 and 14 carry the separators and rows 3, 7 and 15 the section
        // headers. Rows 4, 8, 10, 12 and 16 hold the content. Row 18 is empty but grows, which
        // keeps everything at the top when the page is taller than needed.
        setLayout(new FormLayout(
            "9dlu, [50dlu,default], 50dlu, 6dlu, 45dlu, [20dlu,default], 12dlu, [30dlu,default]:grow(0.30000000000000004), 9dlu",
            "fill:6dlu, 6dlu, top:15dlu, fill:[12dlu,default], 12dlu, 6dlu, top:15dlu, [16dlu,default], 2*($lgap, fill:[12dlu,default]), 12dlu, 6dlu, top:15dlu, fill:[14dlu,default], $lgap, fill:[12dlu,default]:grow"));

        // ---- separator3 ----
        fm_separator3.setName("separator3");
        // Starting at column 1 with width 9 draws the separator across the full width, margins
        // included.
        add(fm_separator3, cc.xywh(1, 2, 9, 1));

        // ---- label2 ----
        fm_label2.setText("Bezeichnung:");
        // Derives a font two points smaller than the label's own current font, for example 12 to
        // 10. The other two section headers use the same pattern.
        fm_label2.setFont(fm_label2.getFont().deriveFont(fm_label2.getFont().getSize() - 2f));
        fm_label2.setForeground(new Color(0x99a3cb));
        fm_label2.setName("label2");
        add(fm_label2, cc.xywh(1, 3, 2, 1));

        // ---- fm_BezeichnungText5 ----
        fm_BezeichnungText5.setText("Bezeichnung:");
        fm_BezeichnungText5.setName("BezeichnungText5");
        add(fm_BezeichnungText5, cc.xy(2, 4));

        // ======== panel1 ========
        {
            fm_panel1.setName("panel1");
            // The single constant 150dlu column gives the wrapped name field a 150dlu minimum and
            // preferred width. The field fills the panel because the row uses fill alignment.
            fm_panel1.setLayout(new FormLayout(
                "150dlu:grow",
                "fill:default:grow"));

            // ---- fm_BezeichnungEdit ----
            fm_BezeichnungEdit.setToolTipText("<html>Geben Sie bitte den Text<br />f\u00fcr die Geb\u00fchrenzeile ein.</html>");
            fm_BezeichnungEdit.setName("BezeichnungEdit");
            fm_panel1.add(fm_BezeichnungEdit, cc.xy(1, 1));
        }
        // xywh(3, 4, 6, 1) covers columns 3 through 8, so the name field runs from just right of
        // its caption to the right edge of the amount column.
        add(fm_panel1, cc.xywh(3, 4, 6, 1));

        // ---- separator1 ----
        fm_separator1.setName("separator1");
        add(fm_separator1, cc.xywh(1, 6, 9, 1));

        // ---- label3 ----
        fm_label3.setText("Berechnung:");
        fm_label3.setFont(fm_label3.getFont().deriveFont(fm_label3.getFont().getSize() - 2f));
        fm_label3.setForeground(new Color(0x99a3cb));
        fm_label3.setName("label3");
        add(fm_label3, cc.xywh(1, 7, 2, 1));

        // ---- label1 ----
        fm_label1.setText("Verfahrensgeb\u00fchr");
        fm_label1.setName("label1");
        add(fm_label1, cc.xywh(2, 8, 2, 1));

        // ---- fm_FolgeLabel ----
        fm_FolgeLabel.setText("3012 VV RVG");
        fm_FolgeLabel.setForeground(new Color(0x6675b1));
        fm_FolgeLabel.setName("FolgeLabel");
        // The one-pixel left inset places this text one pixel right of the start of column 5,
        // where fm_FaktorSpin and fm_UserBetragCombo begin.
        add(fm_FolgeLabel, new CellConstraints(5, 8, 2, 1, CellConstraints.DEFAULT, CellConstraints.DEFAULT, new Insets(0, 1, 0, 0)));

        // ---- fm_FolgeBetrag ----
        fm_FolgeBetrag.setText("12.000,00");
        fm_FolgeBetrag.setForeground(new Color(0x6675b1));
        fm_FolgeBetrag.setName("FolgeBetrag");
        // Column 8 holds the right-hand amounts of rows 8, 10 and 12. Because it is the growing
        // column, these labels receive any extra width.
        add(fm_FolgeBetrag, cc.xy(8, 8));

        // ---- fm_SatzText1 ----
        fm_SatzText1.setText("Anteil an Verfahrensgeb\u00fchr: ");
        fm_SatzText1.setName("SatzText1");
        add(fm_SatzText1, cc.xywh(2, 10, 2, 1));

        // ---- fm_FaktorSpin ----
        fm_FaktorSpin.setToolTipText("<html>Bitte geben Sie hier den Geb\u00fchrensatz ein.<br />Wenn es sich um eine feste Satzgeb\u00fchr<br />handelt, ist dieses Feld deaktiviert und Sie<br />k\u00f6nnen keine Eingaben durchf\u00fchren.</html>");
        // Disabled text keeps the same blue as the amount labels, so the value stays readable when
        // the field is turned off.
        fm_FaktorSpin.setDisabledTextColor(new Color(0x6675b1));
        fm_FaktorSpin.setName("FaktorSpin");
        add(fm_FaktorSpin, cc.xy(5, 10));

        // ---- fm_FaktorLabel ----
        fm_FaktorLabel.setToolTipText("<html>Die Geb\u00fchr f\u00fcr die kopierten Dateien.</html>");
        fm_FaktorLabel.setText("13.000,00,");
        fm_FaktorLabel.setForeground(new Color(0x6675b1));
        fm_FaktorLabel.setName("FaktorLabel");
        add(fm_FaktorLabel, cc.xy(8, 10));

        // ---- fm_Anzahl1Text5 ----
        fm_Anzahl1Text5.setText("Selbst bestimmter Betrag");
        fm_Anzahl1Text5.setName("Anzahl1Text5");
        add(fm_Anzahl1Text5, cc.xywh(2, 12, 2, 1));

        // ---- fm_UserBetragCombo ----
        fm_UserBetragCombo.setToolTipText("<html>Geben Sie hier einen anderen<br />Streitwert ein, wenn die Geb\u00fchr<br />\u00fcber einen anderen Streitwert<br />zu berechnen ist.</html>");
        fm_UserBetragCombo.setDisabledTextColor(new Color(0x6675b1));
        fm_UserBetragCombo.setName("UserBetragCombo");
        add(fm_UserBetragCombo, cc.xywh(5, 12, 2, 1));

        // ---- fm_UserBetragLabel ----
        fm_UserBetragLabel.setToolTipText("<html>Der gegenw\u00e4rtige Streitwert<br />der Rechnung.</html>");
        // Unlike the other amount labels, this one is red and gets no text here, so it shows
        // nothing until text is set on it.
        fm_UserBetragLabel.setForeground(new Color(0xf13c4b));
        fm_UserBetragLabel.setName("UserBetragLabel");
        add(fm_UserBetragLabel, cc.xy(8, 12));

        // ---- separator2 ----
        fm_separator2.setName("separator2");
        add(fm_separator2, cc.xywh(1, 14, 9, 1));

        // ---- label4 ----
        fm_label4.setText("Ergebnis:");
        fm_label4.setFont(fm_label4.getFont().deriveFont(fm_label4.getFont().getSize() - 2f));
        fm_label4.setForeground(new Color(0x99a3cb));
        fm_label4.setName("label4");
        add(fm_label4, cc.xywh(1, 15, 2, 1));

        // ---- fm_WertText5 ----
        fm_WertText5.setText("Geb\u00fchr:");
        fm_WertText5.setName("WertText5");
        add(fm_WertText5, cc.xy(2, 16));

        // ---- fm_WertEdit ----
        fm_WertEdit.setToolTipText("<html>Dieses Feld k\u00f6nnen Sie nicht bearbeiten,<br />es zeigt Ihnen die Geb\u00fchren an, die sich<br />aus dem Streitwert und dem (eingegebenen<br />oder fest vergebenen) Satz ergeben.</html>");
        // The result is shown in a JLabel with a framed border, so it looks like a field but
        // cannot be edited. Turning off focus keeps it out of the keyboard focus order.
        fm_WertEdit.setFocusable(false);
        fm_WertEdit.setText("12.500,12");
        // The outer LineBorder draws the frame. The inner EmptyBorder puts 6 pixels of space left
        // and right and 1 pixel above and below between frame and text.
        fm_WertEdit.setBorder(new CompoundBorder(
            new LineBorder(new Color(0x99a3cb)),
            new EmptyBorder(1, 6, 1, 6)));
        fm_WertEdit.setForeground(new Color(0x6675b1));
        fm_WertEdit.setName("WertEdit");
        add(fm_WertEdit, cc.xywh(5, 16, 2, 1));
        // JFormDesigner - End of component initialization //GEN-END:initComponents
    }

    // JFormDesigner - Variable declarations - DO NOT MODIFY //GEN-BEGIN:variables
    JSeparator fm_separator3;
    JLabel fm_label2;
    JLabel fm_BezeichnungText5;
    JPanel fm_panel1;
    JTextField fm_BezeichnungEdit;
    JSeparator fm_separator1;
    JLabel fm_label3;
    JLabel fm_label1;
    JLabel fm_FolgeLabel;
    JLabel fm_FolgeBetrag;
    JLabel fm_SatzText1;
    JUpDownTextField fm_FaktorSpin;
    JLabel fm_FaktorLabel;
    JLabel fm_Anzahl1Text5;
    JPopTextField fm_UserBetragCombo;
    JLabel fm_UserBetragLabel;
    JSeparator fm_separator2;
    JLabel fm_label4;
    JLabel fm_WertText5;
    JLabel fm_WertEdit;
    // JFormDesigner - End of variables declaration //GEN-END:variables
}
