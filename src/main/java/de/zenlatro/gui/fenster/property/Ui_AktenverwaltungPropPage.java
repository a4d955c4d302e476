/*
 * Builds a license and file-quota property page as a Swing panel, with the content panel filling
 * the page through a BorderLayout. The constructor runs initComponents, which creates every
 * component, sets its initial text, and places it in a MigLayout grid. Only then does it style two
 * buttons through client properties. Bold caption labels sit in column 1 and their value labels in
 * column 2, followed by a progress bar, a hint label and a button row. The class is abstract and
 * its component fields are package-private, so code in this package or in a subclass reads and
 * updates them after construction.
 */
package de.zenlatro.gui.fenster.property;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

import net.miginfocom.swing.MigLayout;

/**
 * Vorgeneriert und anzupassen
 *
 */
public abstract class Ui_AktenverwaltungPropPage extends PropPage {

    /**
     * Builds the component tree first and then applies button styles, so a subclass constructor
     * finds every fm_ field already set and placed.
     */
    public Ui_AktenverwaltungPropPage() {
        initComponents();
        // Must come after initComponents, because the buttons are only created there and the
        // fields would otherwise still be null. The "JButton.buttonType" client property is a hint
        // read by look-and-feels that support it; others ignore it.
        fm_LizenzschlüsselButton.putClientProperty("JButton.buttonType", "textured");
        fm_AktenBestellenButton.putClientProperty("JButton.buttonType", "textured");
    }

    /**
     * Creates all components before any layout call, so every later add and setter acts on a
     * non-null field; the shared CellConstraints is used only for the FormLayout of fm_panel1.
     */
    private void initComponents() {
        // JFormDesigner - Component initialization - DO NOT MODIFY  //GEN-BEGIN:initComponents
        fm_ContentPanel = new JPanel();
        fm_label4 = new JLabel();
        fm_ProduktLabel = new JLabel();
        fm_label2 = new JLabel();
        fm_LizenznehmerLabel = new JLabel();
        fm_label3 = new JLabel();
        fm_LizenznehmerAnschriftLabel = new JLabel();
        fm_label1 = new JLabel();
        fm_MietbeginnLabel = new JLabel();
        fm_label5 = new JLabel();
        fm_label6 = new JLabel();
        fm_label_2 = new JLabel();
        fm_VerbrauchteAktenLabel = new JLabel();
        fm_label_3 = new JLabel();
        fm_FreieAktenLabel = new JLabel();
        fm_ProbezeitBar = new JProgressBar();
        fm_AktenLabel = new JLabel();
        fm_AktenBestellenButton = new JButton();
        fm_panel1 = new JPanel();
        fm_LizenzschlüsselButton = new JButton();
        fm_HilfeButton = new JButton();
        CellConstraints cc = new CellConstraints();

        //======== this ========
        setOpaque(false);
        setName("this");
        // BorderLayout lets fm_ContentPanel, added at CENTER, take the whole page area.
        setLayout(new BorderLayout());

        //======== fm_ContentPanel ========
        {
            fm_ContentPanel.setBorder(BorderFactory.createEmptyBorder());
            fm_ContentPanel.setFocusable(false);
            fm_ContentPanel.setName("ContentPanel");
            // Columns 0 and 3 stay empty and grow with weight 30 as side margins, column 1 holds
            // the captions and column 2 the values. Rows 0 and 10 stay empty and absorb extra
            // height, row 0 with weight 70 and a 26apt minimum. Rows 1 to 3 and rows 4 to 7 form
            // two groups split by a 24apt gap, row 8 holds the 24apt-high bar, row 9 the hint and
            // row 11 the buttons. hidemode 3 means a hidden component takes no space at all.
            fm_ContentPanel.setLayout(new MigLayout(
                "insets 0,hidemode 3",
                // columns
                "[grow 30,fill]24apt[grow 50,left]6apt[grow,fill]24apt[grow 30,fill]",
                // rows
                "[26apt:n,grow 70,center]0[shrink 0,center]3apt[shrink 0,fill]3apt[shrink 0,center]24apt" +
                "[shrink 0,fill]3apt[shrink 0,center]3apt[shrink 0,fill]3apt[shrink 0,fill]24apt[24apt,shrink 0,fill]12apt[shrink 0,center]0" +
                "[grow,center]0[shrink 0,fill]12apt"));

            //---- fm_label4 ----
            fm_label4.setText("Produkt:");
            // ORing the current style with BOLD keeps any italic already in the font, so a PLAIN
            // font becomes BOLD and an ITALIC one becomes BOLD|ITALIC, each at the same size.
            fm_label4.setFont(fm_label4.getFont().deriveFont(fm_label4.getFont().getStyle() | Font.BOLD));
            fm_label4.setName("label4");
            fm_ContentPanel.add(fm_label4, "cell 1 1");

            //---- fm_ProduktLabel ----
            fm_ProduktLabel.setText("Zenlatro");
            fm_ProduktLabel.setName("ProduktLabel");
            fm_ContentPanel.add(fm_ProduktLabel, "cell 2 1");

            //---- fm_label2 ----
            fm_label2.setText("Lizenznehmer:");
            fm_label2.setFont(fm_label2.getFont().deriveFont(fm_label2.getFont().getStyle() | Font.BOLD));
            fm_label2.setName("label2");
            fm_ContentPanel.add(fm_label2, "cell 1 2");

            //---- fm_LizenznehmerLabel ----
            fm_LizenznehmerLabel.setText("Zenlatro GmbH");
            fm_LizenznehmerLabel.setName("LizenznehmerLabel");
            fm_ContentPanel.add(fm_LizenznehmerLabel, "cell 2 2");

            //---- fm_label3 ----
            fm_label3.setText("Anschrift:");
            fm_label3.setFont(fm_label3.getFont().deriveFont(fm_label3.getFont().getStyle() | Font.BOLD));
            fm_label3.setName("label3");
            fm_ContentPanel.add(fm_label3, "cell 1 3");

            //---- fm_LizenznehmerAnschriftLabel ----
            fm_LizenznehmerAnschriftLabel.setText("Strasse");
            fm_LizenznehmerAnschriftLabel.setName("LizenznehmerAnschriftLabel");
            fm_ContentPanel.add(fm_LizenznehmerAnschriftLabel, "cell 2 3");

            //---- fm_label1 ----
            fm_label1.setText("Lizenzbeginn:");
            fm_label1.setFont(fm_label1.getFont().deriveFont(fm_label1.getFont().getStyle() | Font.BOLD));
            fm_label1.setName("label1");
            fm_ContentPanel.add(fm_label1, "cell 1 4");

            //---- fm_MietbeginnLabel ----
            fm_MietbeginnLabel.setText("01. März 2009");
            fm_MietbeginnLabel.setToolTipText("<html>Das Datum des Mietbeginns.</html>");
            fm_MietbeginnLabel.setForeground(Color.black);
            fm_MietbeginnLabel.setName("MietbeginnLabel");
            fm_ContentPanel.add(fm_MietbeginnLabel, "cell 2 4");

            //---- fm_label5 ----
            fm_label5.setText("Lizentyp:");
            fm_label5.setFont(fm_label5.getFont().deriveFont(fm_label5.getFont().getStyle() | Font.BOLD));
            fm_label5.setName("label5");
            fm_ContentPanel.add(fm_label5, "cell 1 5");

            //---- fm_label6 ----
            fm_label6.setText("Aktenmodell");
            fm_label6.setName("label6");
            fm_ContentPanel.add(fm_label6, "cell 2 5");

            //---- fm_label_2 ----
            fm_label_2.setText("Verbrauchte Akten:");
            fm_label_2.setFont(fm_label_2.getFont().deriveFont(fm_label_2.getFont().getStyle() | Font.BOLD));
            fm_label_2.setName("label_2");
            fm_ContentPanel.add(fm_label_2, "cell 1 6");

            //---- fm_VerbrauchteAktenLabel ----
            fm_VerbrauchteAktenLabel.setText("1.345 Akten");
            fm_VerbrauchteAktenLabel.setToolTipText("<html>Der Zeitraum, für den Zenlatro<br />bereits gemietet wurde.</html>");
            fm_VerbrauchteAktenLabel.setForeground(Color.black);
            fm_VerbrauchteAktenLabel.setName("VerbrauchteAktenLabel");
            fm_ContentPanel.add(fm_VerbrauchteAktenLabel, "cell 2 6");

            //---- fm_label_3 ----
            fm_label_3.setText("Freie Akten:");
            fm_label_3.setFont(fm_label_3.getFont().deriveFont(fm_label_3.getFont().getStyle() | Font.BOLD));
            fm_label_3.setName("label_3");
            fm_ContentPanel.add(fm_label_3, "cell 1 7");

            //---- fm_FreieAktenLabel ----
            fm_FreieAktenLabel.setText("     55 Akten");
            fm_FreieAktenLabel.setToolTipText("<html>Die Anzahl der Arbeitsplätze, für<br />die Zenlatro lizensiert ist.</html>");
            fm_FreieAktenLabel.setForeground(Color.black);
            fm_FreieAktenLabel.setName("FreieAktenLabel");
            fm_ContentPanel.add(fm_FreieAktenLabel, "cell 2 7");

            //---- fm_ProbezeitBar ----
            fm_ProbezeitBar.setValue(20);
            fm_ProbezeitBar.setMaximum(30);
            fm_ProbezeitBar.setName("ProbezeitBar");
            // "2 1" spans columns 1 and 2 in one row, so the bar runs under both captions and
            // values; growx stretches it to that full width.
            fm_ContentPanel.add(fm_ProbezeitBar, "cell 1 8 2 1,growx");

            //---- fm_AktenLabel ----
            fm_AktenLabel.setText("<html>Es gibt noch 23 freie Akten</html>");
            // deriveFont with a float sets only the size, so a 13pt font becomes 11pt and keeps
            // its style.
            fm_AktenLabel.setFont(fm_AktenLabel.getFont().deriveFont(fm_AktenLabel.getFont().getSize() - 2f));
            fm_AktenLabel.setForeground(new Color(0x788c96));
            fm_AktenLabel.setName("AktenLabel");
            fm_ContentPanel.add(fm_AktenLabel, "cell 1 9 2 1,growx");

            //---- fm_AktenBestellenButton ----
            fm_AktenBestellenButton.setText("Akten bestellen");
            fm_AktenBestellenButton.setToolTipText("<html>Druckt ein neues Bestellformular,<br />mit dem Sie Zenlatro direkt<br />bestellen können.</html>");
            // Not focusable, so keyboard traversal skips this button and clicking it does not take
            // focus from another component.
            fm_AktenBestellenButton.setFocusable(false);
            fm_AktenBestellenButton.setName("AktenBestellenButton");
            fm_ContentPanel.add(fm_AktenBestellenButton, "cell 1 11");

            //======== fm_panel1 ========
            {
                fm_panel1.setName("panel1");
                // A single column with right alignment and grow fills cell 2 11 and pushes the
                // license-key button to the right edge of the value column, while the order button
                // stays left in column 1.
                fm_panel1.setLayout(new FormLayout(
                    "right:default:grow",
                    "default"));

                //---- fm_LizenzschlüsselButton ----
                fm_LizenzschlüsselButton.setText("Lizenzschlüssel");
                fm_LizenzschlüsselButton.setName("LizenzschlüsselButton");
                fm_panel1.add(fm_LizenzschlüsselButton, cc.xy(1, 1));
            }
            // Places the right-aligned button panel in the same row as the order button, so both
            // buttons share row 11.
            fm_ContentPanel.add(fm_panel1, "cell 2 11");
        }
        // Adding happens after the content panel is fully filled; the page then lays out
        // everything at once.
        add(fm_ContentPanel, BorderLayout.CENTER);

        //---- fm_HilfeButton ----
        fm_HilfeButton.setToolTipText("<html>Startet die Online-Hilfe<br />zu diesem Dialog.</html>");
        fm_HilfeButton.setText("?");
        // The help button gets its text and tooltip here, but this method adds it to neither
        // panel.
        fm_HilfeButton.setName("HilfeButton");
        // JFormDesigner - End of component initialization  //GEN-END:initComponents
    }
    // JFormDesigner - Variables declaration - DO NOT MODIFY  //GEN-BEGIN:variables
    JPanel fm_ContentPanel;
    /**
     * Package-private and not final, so code in de.zenlatro.gui.fenster.property, including
     * subclasses, can replace texts, set the bar, and attach listeners after the constructor has
     * run.
     */
    JLabel fm_label4;
    JLabel fm_ProduktLabel;
    JLabel fm_label2;
    JLabel fm_LizenznehmerLabel;
    JLabel fm_label3;
    JLabel fm_LizenznehmerAnschriftLabel;
    JLabel fm_label1;
    JLabel fm_MietbeginnLabel;
    JLabel fm_label5;
    JLabel fm_label6;
    JLabel fm_label_2;
    JLabel fm_VerbrauchteAktenLabel;
    JLabel fm_label_3;
    JLabel fm_FreieAktenLabel;
    JProgressBar fm_ProbezeitBar;
    JLabel fm_AktenLabel;
    JButton fm_AktenBestellenButton;
    JPanel fm_panel1;
    JButton fm_LizenzschlüsselButton;
    // JFormDesigner - End of variables declaration  //GEN-END:variables
    JButton fm_HilfeButton;
}
