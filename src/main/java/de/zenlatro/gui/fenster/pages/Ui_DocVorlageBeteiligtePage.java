/*
 * Builds the Swing form for a participant (Beteiligte) page and holds no listeners or data logic.
 * The constructor runs initComponents, which creates every widget, gives the page a MigLayout grid
 * and adds each widget to a named cell. The package-private fm_ fields are how other code in this
 * package, such as concrete subclasses, reaches the widgets. The minimum and maximum inputs sit in
 * a nested panel with its own JGoodies FormLayout, and that panel fills one cell of the outer
 * grid.
 */
package de.zenlatro.gui.fenster.pages;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.zenlatro.swing.components.ZenlatroSeparator;
import de.zenlatro.swing.components.JUpDownTextField;
import de.zenlatro.swing.widget.base.SwingMyPage;

import java.awt.Color;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

import net.miginfocom.swing.MigLayout;

public abstract class Ui_DocVorlageBeteiligtePage extends SwingMyPage
{
    /**
     * All fields stay null until initComponents runs from this class's constructor, which finishes
     * before any subclass constructor body, so subclasses always see them assigned.
     */
    ZenlatroSeparator fm_separator1;
    JCheckBox fm_AnschaltCheck;
    JTextField fm_TitelEdit;
    ZenlatroSeparator fm_separator2;
    JLabel fm_label1;
    JComboBox fm_BeteiligungCombo;
    JCheckBox fm_VoreinstellungExklusivCheck;
    JCheckBox fm_BeteiligungExklusivCheck;
    JLabel fm_label7;
    JLabel fm_label2;
    JTextField fm_MaennlichEdit;
    JLabel fm_label3;
    JTextField fm_WeiblichEdit;
    JLabel fm_label4;
    JTextField fm_PluralEdit;
    JPanel fm_MinMaxPanel;
    JLabel fm_label6;
    JCheckBox fm_MinCheckBox;
    JUpDownTextField fm_MinSpin;
    JCheckBox fm_MaxCheckBox;
    JUpDownTextField fm_MaxSpin;


    public Ui_DocVorlageBeteiligtePage()
    {
        initComponents();
    }


    /**
     * Every widget is created first and only then configured and added, so no statement below
     * touches a null field. Each MigLayout add uses "cell column row [spanX spanY]" with
     * zero-based indices.
     */
    private void initComponents()
    {
        fm_separator1 = new ZenlatroSeparator();
        fm_AnschaltCheck = new JCheckBox();
        fm_TitelEdit = new JTextField();
        fm_separator2 = new ZenlatroSeparator();
        fm_label1 = new JLabel();
        fm_BeteiligungCombo = new JComboBox<>();
        fm_VoreinstellungExklusivCheck = new JCheckBox();
        fm_BeteiligungExklusivCheck = new JCheckBox();
        fm_label7 = new JLabel();
        fm_label2 = new JLabel();
        fm_MaennlichEdit = new JTextField();
        fm_label3 = new JLabel();
        fm_WeiblichEdit = new JTextField();
        fm_label4 = new JLabel();
        fm_PluralEdit = new JTextField();
        fm_MinMaxPanel = new JPanel();
        fm_label6 = new JLabel();
        fm_MinCheckBox = new JCheckBox();
        fm_MinSpin = new JUpDownTextField();
        fm_MaxCheckBox = new JCheckBox();
        fm_MaxSpin = new JUpDownTextField();

        // The layout uses "insets 0", so this empty 12-pixel border on every side is the only
        // outer margin of the page.
        setBorder(new EmptyBorder(12, 12, 12, 12));
        setName("this");
        // There are three columns: a 98apt label column, a 60apt column and a 120apt column that
        // takes extra width. The leading "0" removes the gap before a column or row. The 14 row
        // specs give indices 0 to 13. Row 2 (36apt) holds no widget and acts as a spacer. Rows 12
        // and 13 are also empty and grow to absorb extra height. "hidemode 3" makes invisible
        // widgets give up their cell and gaps entirely.
        setLayout(new MigLayout(
            "insets 0,hidemode 3",
            // columns
            "0[98apt,shrink 0,fill]" +
            "0[60apt,shrink 0,fill]" +
            "6apt[120apt,grow 80,fill]",
            // rows
            "[12apt,shrink 0,top]" +
            "0[24apt,shrink 0,fill]" +
            "0[36apt,shrink 0,fill]" +
            "0[12apt,shrink 0,center]" +
            "6apt[24apt,shrink 0,fill]" +
            "[24apt,shrink 0,fill]" +
            "6apt[24apt,shrink 0,fill]" +
            "12apt[12apt,shrink 0,center]" +
            "0[24apt,shrink 0,fill]" +
            "6apt[24apt,shrink 0,fill]" +
            "6apt[20:n,fill]" +
            "[shrink 0,center]" +
            "[5,grow,center]" +
            "0[24apt,grow,fill]"));

        //---- separator1 ----
        fm_separator1.setText("Allgemein   ");
        fm_separator1.setHorizontalAlignment(SwingConstants.LEFT);
        fm_separator1.setName("separator1");
        // "3 1" spans all three columns, so the heading runs across the full page width.
        add(fm_separator1, "cell 0 0 3 1");

        //---- AnschaltCheck ----
        fm_AnschaltCheck.setText("Seitentitel");
        // Swing renders the text as HTML because it starts with "<html>", so the "<br />" tags
        // break lines and the "\n" characters only collapse into whitespace.
        fm_AnschaltCheck.setToolTipText("<html>\nSchalten Sie hier die Seite an oder ab.<br />\n" +
                                    "Wenn das Häkchen gesetzt ist, wird<br />die Seite im Assistenten dargestellt,<br />" +
                                        "ansonsten nicht.</html>");
        fm_AnschaltCheck.setName("AnschaltCheck");
        add(fm_AnschaltCheck, "cell 0 1");

        //---- TitelEdit ----
        fm_TitelEdit.setToolTipText("<html>Geben Sie hier bitte den Titel der Seite an.<br />" +
                                    " Diesen Titel liest der Anwender, wenn die<br />" +
                                    " Seite aufgerufen wird.</html>");
        // The title field starts disabled, and nothing in this class enables it.
        fm_TitelEdit.setEnabled(false);
        fm_TitelEdit.setName("TitelEdit");
        add(fm_TitelEdit, "cell 1 1 2 1");

        //---- separator2 ----
        fm_separator2.setText("Beteiligtenauswahl   ");
        fm_separator2.setHorizontalAlignment(SwingConstants.LEFT);
        fm_separator2.setName("separator2");
        add(fm_separator2, "cell 0 3 3 1");

        //---- label1 ----
        fm_label1.setText("Beteiligte voreinstellen:");
        fm_label1.setName("label1");
        // Labels span columns 0 and 1, so their inputs all land in column 2 and line up
        // vertically.
        add(fm_label1, "cell 0 4 2 1");

        //---- BeteiligungCombo ----
        fm_BeteiligungCombo.setToolTipText("<html>Geben Sie hier bitte ein,<br />" +
                                            "welcher Beteiligte (d. h. welche<br />" +
                                            "Art von Beteiligung) im Wege<br />" +
                                            "der Voreinstellung ausgewählt<br />" +
                                            "(angekreuzt) werden soll.</html>");
        fm_BeteiligungCombo.setName("BeteiligungCombo");
        add(fm_BeteiligungCombo, "cell 2 4");

        //---- VoreinstellungExklusivCheck ----
        fm_VoreinstellungExklusivCheck.setToolTipText("<html>Klicken Sie hier, wenn nur die<br />" +
                                       "eingestellte Beteiligungsform<br />" +
                                       "ausgewählt dargestellt werden<br />" +
                                       "soll und ausgewählt werden<br />" +
                                       "darf.</html>");
        fm_VoreinstellungExklusivCheck.setName("VoreinstellungExklusivCheck");
        // This checkbox has no caption, so its meaning reaches the user only through its tooltip.
        // It sits in row 5, directly under the combo.
        add(fm_VoreinstellungExklusivCheck, "cell 2 5");

        //---- BeteiligungExklusivCheck ----
        fm_BeteiligungExklusivCheck.setText("exklusive Beteiligung");
        fm_BeteiligungExklusivCheck.setToolTipText("<html>Klicken Sie hier, wenn sich bei mehreren auszuwählenden<br />Beteiligten (soll heißen mehrere Pages) die Auswahl<br />gegenseitig ausschließen soll.</html>");
        fm_BeteiligungExklusivCheck.setName("BeteiligungExklusivCheck");
        add(fm_BeteiligungExklusivCheck, "cell 2 6");

        //---- label7 ----
        fm_label7.setText("Bezeichnung der Beteiligungsform:");
        // deriveFont with a float sets the size, so a 12-point label font becomes 10 points.
        // Together with the gray colour, this makes the label a sub-heading.
        fm_label7.setFont(fm_label7.getFont().deriveFont(fm_label7.getFont().getSize() - 2f));
        fm_label7.setForeground(Color.gray);
        fm_label7.setName("label7");
        add(fm_label7, "cell 2 7");

        //---- label2 ----
        fm_label2.setText("M\u00e4nnlich");
        fm_label2.setName("label2");
        add(fm_label2, "cell 0 8 2 1");

        //---- MaennlichEdit ----
        fm_MaennlichEdit.setEnabled(false);
        fm_MaennlichEdit.setToolTipText("<html>Geben Sie hier die männliche Bezeichnung für<br />" +
                                    "(einen) auszuwählenden Beteiligten an.</html>");
        fm_MaennlichEdit.setName("MaennlichEdit");
        add(fm_MaennlichEdit, "cell 2 8");

        //---- label3 ----
        fm_label3.setText("Weiblich:");
        fm_label3.setName("label3");
        add(fm_label3, "cell 0 9 2 1");

        //---- WeiblichEdit ----
        fm_WeiblichEdit.setEnabled(false);
        fm_WeiblichEdit.setToolTipText("<html>Geben Sie hier die weibliche Bezeichnung für<br />" +
                                    "(eine) auszuwählende Beteiligte an.</html>");
        fm_WeiblichEdit.setName("WeiblichEdit");
        add(fm_WeiblichEdit, "cell 2 9");

        //---- label4 ----
        fm_label4.setText("Plural:");
        fm_label4.setName("label4");
        add(fm_label4, "cell 0 10 2 1");

        //---- PluralEdit ----
        fm_PluralEdit.setEnabled(false);
        fm_PluralEdit.setToolTipText("<html>Geben Sie hier die Bezeichnung für (mehrere)<br />" +
                                 "auszuwählende Beteiligte an.</html>");
        fm_PluralEdit.setName("PluralEdit");
        add(fm_PluralEdit, "cell 2 10");

        //======== MinMaxPanel ========
        fm_MinMaxPanel.setName("MinMaxPanel");
        // The columns are component, gap, input at least 40dlu wide (or its preferred width if
        // larger), gap, and a growing filler that keeps the inputs at the left. The row spec
        // expands to content, gap, content, gap, content, so widgets go into rows 1, 3 and 5.
        fm_MinMaxPanel.setLayout(new FormLayout(
            "default, $lcgap, [40dlu,default], $lcgap, default:grow",
            "2*(default, $lgap), default"));
        // CellConstraints indices are one-based, unlike the zero-based MigLayout cells. xywh(1, 1,
        // 5, 1) therefore spans all five panel columns.
        CellConstraints cc = new CellConstraints();

        //---- label6 ----
        fm_label6.setText("Minimale und maximale Auswahl:");
        fm_label6.setFont(fm_label6.getFont().deriveFont(fm_label6.getFont().getSize() - 2f));
        fm_label6.setForeground(Color.gray);
        fm_label6.setName("label6");
        fm_MinMaxPanel.add(fm_label6, cc.xywh(1, 1, 5, 1));

        //---- MinCheckBox ----
        fm_MinCheckBox.setText("Minimum");
        fm_MinCheckBox.setName("MinCheckBox");
        fm_MinMaxPanel.add(fm_MinCheckBox, cc.xy(1, 3));

        //---- MinSpin ----
        fm_MinSpin.setName("MinSpin");
        fm_MinMaxPanel.add(fm_MinSpin, cc.xy(3, 3));

        //---- MaxCheckBox ----
        fm_MaxCheckBox.setText("Maximum");
        fm_MaxCheckBox.setName("MaxCheckBox");
        fm_MinMaxPanel.add(fm_MaxCheckBox, cc.xy(1, 5));

        //---- MaxSpin ----
        fm_MaxSpin.setName("MaxSpin");
        fm_MinMaxPanel.add(fm_MaxSpin, cc.xy(3, 5));
        // The whole min/max panel occupies the single outer cell in column 2, row 11, under the
        // plural field.
        add(fm_MinMaxPanel, "cell 2 11");
    }
}
