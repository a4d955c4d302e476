/*
 * Builds the Outlook calendar configuration form, with an intro text, a name field, a calendar
 * field and a hint label, using JGoodies FormLayout. The constructor runs initComponents once to
 * create and place the widgets, and the package-private fields give same-package subclasses access
 * to them.
 */
package de.zenlatro.gui.fenster.pages;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.zenlatro.swing.widget.base.SwingMyPage;

import java.awt.Color;

import javax.swing.JLabel;
import javax.swing.JTextField;

public abstract class Ui_KalenderConfigOutlookPage extends SwingMyPage
{
    JLabel fm_label4;
    JLabel fm_label2;
    JTextField fm_BezeichnungEdit;
    JLabel fm_label1;
    JTextField fm_KontaktgruppeEdit;
    JLabel fm_HinweisLabel;



    public Ui_KalenderConfigOutlookPage() {
        initComponents();
    }


    private void initComponents() {
        fm_label4 = new JLabel();
        fm_label2 = new JLabel();
        fm_BezeichnungEdit = new JTextField();
        fm_label1 = new JLabel();
        fm_KontaktgruppeEdit = new JTextField();
        fm_HinweisLabel = new JLabel();

        CellConstraints cc = new CellConstraints();

        setBorder(null);
        setName("this");
        // FormLayout indices start at 1, with labels in column 3 and inputs in column 5. These two
        // columns share extra width 0.4:0.6, so 100 spare pixels give 40 to labels and 60 to
        // inputs, and column 3 is never narrower than 60dlu. Empty rows 1 and 10 grow equally,
        // which keeps the block vertically centred.
        setLayout(new FormLayout(
            // columns
            "9dlu, " +
            "3dlu, " +
            "[60dlu,pref]:grow(0.4), " +
            "6dlu, " +
            "150dlu:grow(0.6), " +
            "3dlu, " +
            "9dlu",
            // rows
            "fill:9dlu:grow, " +
            "[32dlu,default], " +
            "6dlu, " +
            "fill:[12dlu,default], " +
            "3dlu, " +
            "fill:[12dlu,default], " +
            "6dlu, " +
            "fill:[24dlu,default], " +
            "6dlu, " +
            "9dlu:grow"));

        fm_label4.setText("<html><p style=\"font-size:0.95em;color:#404040;\">Bitte geben Sie den Namen f\u00fcr diese Konfiguration ein und w\u00e4hlen Sie (optional) einen vom Standardkalender abweichenden Kalender.</p></html>");
        fm_label4.setForeground(Color.gray);
        fm_label4.setFont(fm_label4.getFont().deriveFont(fm_label4.getFont().getSize()-2f));
        fm_label4.setName("label4");
        // The intro goes in row 2, at least 32dlu tall, above the input column rather than across
        // both columns.
        add(fm_label4, cc.xy(5, 2));

        fm_label2.setText("Bezeichnung:");
        fm_label2.setName("label2");
        add(fm_label2, cc.xy(3, 4));

        fm_BezeichnungEdit.setToolTipText("<html>Die Bezeichnung dieser <br>Verbindung zu Outlook.</html>");
        fm_BezeichnungEdit.setName("BezeichnungEdit");
        add(fm_BezeichnungEdit, cc.xy(5, 4));

        fm_label1.setText("Kalender:");
        fm_label1.setName("label1");
        add(fm_label1, cc.xy(3, 6));

        fm_KontaktgruppeEdit.setToolTipText("<html>Die Bezeichnung der Kontaktgruppe (optional)<br />oder 'Meine Kontakte' wenn dieses Feld leer bleibt.</html>");
        fm_KontaktgruppeEdit.setName("KontaktgruppeEdit");
        add(fm_KontaktgruppeEdit, cc.xy(5, 6));

        // Starts with red text (#aa0000) in a row at least 24dlu tall under the calendar field;
        // this class never changes or hides it.
        fm_HinweisLabel.setText("<html><p style=\"font-size:0.95em;color:#aa0000;\">Das Verzeichnis existiert nicht. </p></html>");
        fm_HinweisLabel.setName("HinweisLabel");
        add(fm_HinweisLabel, cc.xy(5, 8));
    }
}
