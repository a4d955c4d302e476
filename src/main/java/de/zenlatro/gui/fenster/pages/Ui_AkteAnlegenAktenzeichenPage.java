/*
 * Builds a form page that asks for the Hauptbearbeiter, Referat, Aktenkreis, Rechnungskreis and
 * the new Aktenzeichen. The constructor runs initComponents, which creates every widget, sets its
 * text, tooltip and name, and places it in a MigLayout grid. Captions sit in column 1 and inputs
 * in column 2, framed by margin columns and rows that absorb spare space so the block stays
 * centred. Three CardLayout stacks each hold alternative inputs for one field, and the one that
 * shows is chosen by card key. The class is abstract, keeps its widgets in package-private fields,
 * and the shown code adds no listeners and loads no real choices.
 */
package de.zenlatro.gui.fenster.pages;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.zenlatro.swing.components.JUpDownTextField;
import de.zenlatro.swing.components.StackPanel;
import de.zenlatro.swing.widget.base.SwingMyPage;

import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import net.miginfocom.swing.MigLayout;

/**
 * UI Klasse für AkteAnlegenAktenzeichenPage
 */
public abstract class Ui_AkteAnlegenAktenzeichenPage
    extends SwingMyPage
{
    /**
     * The widgets are package-private rather than private, so code in this package, such as a
     * subclass placed here, can fill and read them; each one is created in initComponents.
     */
    JLabel fm_label3;
    JComboBox fm_HauptbearbeiterCombo;
    JLabel fm_ReferatLabel;
    JComboBox fm_ReferatCombo;
    JLabel fm_AktenkreisLabel;
    StackPanel fm_AktenkreisStack;
    JComboBox fm_MultiAktenkreisCombo;
    JLabel fm_SingleAktenkreisLabel;
    JLabel fm_RechnungskreisLabel;
    StackPanel fm_RechnungskreisStack;
    JComboBox fm_MultiRechnungskeisCombo;
    /**
     * Despite its name this is a JLabel: the fixed-text card of the Rechnungskreis stack.
     */
    JLabel fm_SingleRechnungskreisCombo;
    JLabel fm_AktuellTextLaabel;
    JPanel fm_panel1;
    JLabel fm_AktuellLabel;
    JCheckBox fm_AktenzeichenWeiterCheck;
    JLabel fm_AktenzeichenLabel;
    /**
     * Switches between a free text field and a number-year pair of up-down fields; its card keys
     * are the two page names, not card1 and card2 as in the other stacks.
     */
    StackPanel fm_AktenzeichenStack;
    JPanel fm_AnwenderAktenzeichenPage;
    JTextField fm_AnwenderAktenzeichenEdit;
    JPanel fm_ZenlatroAktenzeichenPage;
    JUpDownTextField fm_NummerSpin;
    JLabel fm_label1;
    JUpDownTextField fm_JahrSpin;
    JLabel fm_label5;
    JComboBox fm_RechtsschemaCombo;

    /**
     * Every widget exists once this constructor returns, so a subclass constructor can use the
     * fields right after its super() call.
     */
    public Ui_AkteAnlegenAktenzeichenPage() {
        initComponents();
    }

    /**
     * Creates every widget up front so the later blocks can nest them into panels and stacks, then
     * configures and places each one in turn.
     */
    private void initComponents() {
        fm_label3 = new JLabel();
        fm_HauptbearbeiterCombo = new JComboBox<>();
        fm_ReferatLabel = new JLabel();
        fm_ReferatCombo = new JComboBox<>();
        fm_AktenkreisLabel = new JLabel();
        fm_AktenkreisStack = new StackPanel();
        fm_MultiAktenkreisCombo = new JComboBox<>();
        fm_SingleAktenkreisLabel = new JLabel();
        fm_RechnungskreisLabel = new JLabel();
        fm_RechnungskreisStack = new StackPanel();
        fm_MultiRechnungskeisCombo = new JComboBox<>();
        fm_SingleRechnungskreisCombo = new JLabel();
        fm_AktuellTextLaabel = new JLabel();
        fm_panel1 = new JPanel();
        fm_AktuellLabel = new JLabel();
        fm_AktenzeichenWeiterCheck = new JCheckBox();
        fm_AktenzeichenLabel = new JLabel();
        fm_AktenzeichenStack = new StackPanel();
        fm_AnwenderAktenzeichenPage = new JPanel();
        fm_AnwenderAktenzeichenEdit = new JTextField();
        fm_ZenlatroAktenzeichenPage = new JPanel();
        fm_NummerSpin = new JUpDownTextField();
        fm_label1 = new JLabel();
        fm_JahrSpin = new JUpDownTextField();
        fm_label5 = new JLabel();
        fm_RechtsschemaCombo = new JComboBox<>();
        // One CellConstraints instance is reused for every FormLayout add below; each cc.xy call
        // sets its position before it is passed to add.
        CellConstraints cc = new CellConstraints();

        //======== this ========
        setBorder(null);
        // Keeps the inherited style and size and swaps only the family, so a 12 pt bold font
        // becomes 12 pt bold SansSerif.
        setFont(new Font("SansSerif", getFont().getStyle(), getFont().getSize()));
        setName("this");
        // There are four columns: two 12apt margins with equal grow weight 20 surround a 138apt
        // caption column and a 230apt input column that refuse to shrink, so spare width is split
        // evenly, e.g. 100 px extra gives 50 px to each side. Rows 0 and 7 are growing margins in
        // the same way, and rows 1 to 6 hold content, with 18apt gaps before rows 3 and 5 to group
        // them. hidemode 2 gives a hidden component zero size and zero gaps while it keeps its
        // cell.
        setLayout(new MigLayout(
            "insets 0,hidemode 2",
            // columns
            "0[12apt,grow 20,fill]"+
            "0[138apt,shrink 0,fill]"+
            "9apt[230apt,shrink 0,fill]"+
            "0[12apt,grow 20,fill]"+
            "0",
            // rows
            "0[12apt,grow,fill]"+
            "3apt[shrink 0,fill]"+
            "3apt[]"+
            "18apt[shrink 0,center]"+
            "3apt[shrink 0,center]"+
            "18apt[shrink 0,fill]"+
            "3apt[shrink 0,fill]"+
            "3apt[12apt,grow,fill]"+
            "0"));

        //---- fm_label3 ----
        fm_label3.setText("Hauptbearbeiter:");
        fm_label3.setName("label3");
        // A MigLayout cell string reads "cell column row", so each caption and its input share a
        // row in columns 1 and 2.
        add(fm_label3, "cell 1 1");

        //---- fm_HauptbearbeiterCombo ----
        fm_HauptbearbeiterCombo.setToolTipText("<html>Der k\u00fcnftige Hauptbearbeiter f\u00fcr diese Akte</html>");
        fm_HauptbearbeiterCombo.setName("HauptbearbeiterCombo");
        add(fm_HauptbearbeiterCombo, "cell 2 1");

        //---- fm_ReferatLabel ----
        fm_ReferatLabel.setText("Referat:");
        fm_ReferatLabel.setName("ReferatLabel");
        add(fm_ReferatLabel, "cell 1 2");

        //---- fm_ReferatCombo ----
        fm_ReferatCombo.setToolTipText("<html>W\u00e4hlen Sie bitte das Referat aus, zu<br> dem die neue Akte geh\u00f6rt.</html>");
        // The minimum keeps the combo at least 24 by 20 pixels when space runs short, and clearing
        // the preferred size lets the look-and-feel compute it from the model's entries.
        fm_ReferatCombo.setMinimumSize(new Dimension(24, 20));
        fm_ReferatCombo.setPreferredSize(null);
        fm_ReferatCombo.setModel(new DefaultComboBoxModel(new String[] {
            "test"
        }));
        fm_ReferatCombo.setName("ReferatCombo");
        add(fm_ReferatCombo, "cell 2 2");

        //---- fm_AktenkreisLabel ----
        fm_AktenkreisLabel.setText("Aktenkreis:");
        fm_AktenkreisLabel.setName("AktenkreisLabel");
        add(fm_AktenkreisLabel, "cell 1 3");

        //======== fm_AktenkreisStack ========
        {
            fm_AktenkreisStack.setName("AktenkreisStack");
            // With a CardLayout only one card is visible at a time, and the first one added, here
            // the combo, shows until another key is selected.
            fm_AktenkreisStack.setLayout(new CardLayout());

            //---- fm_MultiAktenkreisCombo ----
            fm_MultiAktenkreisCombo.setToolTipText("<html>Bei mehreren Aktenkreisen kann hier ausgew\u00e4hlt<br> werden zu welchem Aktenkreis die neue Akte<br> geh\u00f6ren soll.</html>");
            fm_MultiAktenkreisCombo.setName("MultiAktenkreisCombo");
            fm_AktenkreisStack.add(fm_MultiAktenkreisCombo, "card1");

            //---- fm_SingleAktenkreisLabel ----
            fm_SingleAktenkreisLabel.setText("Standardkreis");
            fm_SingleAktenkreisLabel.setForeground(Color.darkGray);
            fm_SingleAktenkreisLabel.setName("SingleAktenkreisLabel");
            // The keys "card1" and "card2" are the only handles for switching; a CardLayout show
            // call with any other key leaves the current card in place.
            fm_AktenkreisStack.add(fm_SingleAktenkreisLabel, "card2");
        }
        add(fm_AktenkreisStack, "cell 2 3");

        //---- fm_RechnungskreisLabel ----
        fm_RechnungskreisLabel.setText("Rechnungskreis:");
        fm_RechnungskreisLabel.setName("RechnungskreisLabel");
        add(fm_RechnungskreisLabel, "cell 1 4");

        //======== fm_RechnungskreisStack ========
        {
            // Made non-opaque so the page background shows around the card; the Aktenkreis stack
            // has no such call.
            fm_RechnungskreisStack.setOpaque(false);
            fm_RechnungskreisStack.setName("RechnungskreisStack");
            fm_RechnungskreisStack.setLayout(new CardLayout());

            //---- fm_MultiRechnungskeisCombo ----
            fm_MultiRechnungskeisCombo.setToolTipText("<html>Bei mehreren Rechnungskreises kann die<br>neue Akten einem bestimmten Rechnungskreis<br> zugeordnet werden.</html>");
            fm_MultiRechnungskeisCombo.setName("MultiRechnungskeisCombo");
            fm_RechnungskreisStack.add(fm_MultiRechnungskeisCombo, "card1");

            //---- fm_SingleRechnungskreisCombo ----
            fm_SingleRechnungskreisCombo.setText("Standardkreis");
            fm_SingleRechnungskreisCombo.setForeground(Color.darkGray);
            fm_SingleRechnungskreisCombo.setName("SingleRechnungskreisCombo");
            fm_RechnungskreisStack.add(fm_SingleRechnungskreisCombo, "card2");
        }
        add(fm_RechnungskreisStack, "cell 2 4");

        //---- fm_AktuellTextLaabel ----
        fm_AktuellTextLaabel.setText("aktuelles Aktenzeichen:");
        fm_AktuellTextLaabel.setName("AktuellTextLaabel");
        add(fm_AktuellTextLaabel, "cell 1 5");

        //======== fm_panel1 ========
        {
            fm_panel1.setName("panel1");
            // This inner grid serves the current-Aktenzeichen row: the label column grows, the
            // checkbox column keeps its size, and both outer edges get 9apt. With hidemode 3, a
            // hidden checkbox drops out of the layout and leaves the width to the label.
            fm_panel1.setLayout(new MigLayout(
                "insets 0,hidemode 3",
                // columns
                "9apt[grow,shrink 0,fill]"+
                "0[shrink 0,fill]"+
                "9apt",
                // rows
                "0[shrink 0,fill]"+
                "0"));

            //---- fm_AktuellLabel ----
            fm_AktuellLabel.setText("22-09");
            fm_AktuellLabel.setForeground(new Color(0x505050));
            fm_AktuellLabel.setToolTipText("<html>Das aktuelle (zuletzt vergeben) Aktenzeichen<br> aus dem Referat</html>");
            fm_AktuellLabel.setName("AktuellLabel");
            fm_panel1.add(fm_AktuellLabel, "cell 0 0");

            //---- fm_AktenzeichenWeiterCheck ----
            fm_AktenzeichenWeiterCheck.setText("mitz\u00e4hlen");
            fm_AktenzeichenWeiterCheck.setForeground(new Color(0x505050));
            fm_AktenzeichenWeiterCheck.setToolTipText("<html>Mit der Anlage dieser Akte soll das Aktenzeichen<br> im Referat automatisch hochgez\u00e4hlt werden. </html>");
            fm_AktenzeichenWeiterCheck.setName("AktenzeichenWeiterCheck");
            fm_panel1.add(fm_AktenzeichenWeiterCheck, "cell 1 0");
        }
        add(fm_panel1, "cell 2 5");

        //---- fm_AktenzeichenLabel ----
        fm_AktenzeichenLabel.setText("neues Aktenzeichen:");
        fm_AktenzeichenLabel.setName("AktenzeichenLabel");
        add(fm_AktenzeichenLabel, "cell 1 6");

        //======== fm_AktenzeichenStack ========
        {
            fm_AktenzeichenStack.setName("AktenzeichenStack");
            fm_AktenzeichenStack.setLayout(new CardLayout());

            //======== fm_AnwenderAktenzeichenPage ========
            {
                fm_AnwenderAktenzeichenPage.setName("AnwenderAktenzeichenPage");
                // A single growing cell, so the text field stretches over the whole card.
                fm_AnwenderAktenzeichenPage.setLayout(new FormLayout(
                    "default:grow",
                    "default:grow"));

                //---- fm_AnwenderAktenzeichenEdit ----
                fm_AnwenderAktenzeichenEdit.setToolTipText("<html>Das neue Aktenzeichen f\u00fcr diese Akte.</html>");
                fm_AnwenderAktenzeichenEdit.setName("AnwenderAktenzeichenEdit");
                fm_AnwenderAktenzeichenPage.add(fm_AnwenderAktenzeichenEdit, cc.xy(1, 1));
            }
            // Added under its own page name as card key; because it is added first, this free-text
            // card is the one shown initially.
            fm_AktenzeichenStack.add(fm_AnwenderAktenzeichenPage, "AnwenderAktenzeichenPage");

            //======== fm_ZenlatroAktenzeichenPage ========
            {
                fm_ZenlatroAktenzeichenPage.setName("ZenlatroAktenzeichenPage");
                // The number and year columns are each at least 30dlu or their minimum size,
                // whichever is larger, and share spare width equally with weight 0.1 each. The
                // dash sits in a fixed 20px column between them.
                fm_ZenlatroAktenzeichenPage.setLayout(new FormLayout(
                    "[30dlu,min]:grow(0.1), 20px, [30dlu,min]:grow(0.1)",
                    "default"));

                //---- fm_NummerSpin ----
                fm_NummerSpin.setName("NummerSpin");
                fm_ZenlatroAktenzeichenPage.add(fm_NummerSpin, cc.xy(1, 1));

                //---- fm_label1 ----
                fm_label1.setText("-");
                // Alignment value 0 is SwingConstants.CENTER, so the dash is centred in its 20px
                // column.
                fm_label1.setHorizontalAlignment(0);
                fm_label1.setHorizontalTextPosition(0);
                fm_label1.setName("label1");
                fm_ZenlatroAktenzeichenPage.add(fm_label1, cc.xy(2, 1));

                //---- fm_JahrSpin ----
                fm_JahrSpin.setName("JahrSpin");
                fm_ZenlatroAktenzeichenPage.add(fm_JahrSpin, cc.xy(3, 1));
            }
            // To show this number-year card, the stack's CardLayout must be given the key
            // "ZenlatroAktenzeichenPage" exactly.
            fm_AktenzeichenStack.add(fm_ZenlatroAktenzeichenPage, "ZenlatroAktenzeichenPage");
        }
        add(fm_AktenzeichenStack, "cell 2 6");

        //---- fm_label5 ----
        fm_label5.setText("Rechtsschema:");
        fm_label5.setName("label5");

        //---- fm_RechtsschemaCombo ----
        fm_RechtsschemaCombo.setToolTipText("<html>Hier k\u00f6nnen Sie (k\u00fcnftig) das Rechtsschema<br />f\u00fcr ein unterst\u00fctztes europ\u00e4isches Land w\u00e4hlen.</html> ");
        // A DefaultComboBoxModel built from a non-empty array selects its first entry, so
        // "Deutschland" starts selected.
        fm_RechtsschemaCombo.setModel(new DefaultComboBoxModel(new String[] {
            "Deutschland",
            "\u00d6sterreich"
        }));
        fm_RechtsschemaCombo.setName("RechtsschemaCombo");
    }
}
