/*
 * Builds, but does not wire up, the Swing component tree for an abstract page that a BrowseWidget
 * hosts. The constructor runs initComponents, which creates every field, configures it and nests
 * it into its parent container, then gives five action buttons a look-and-feel hint. The outer
 * card stack switches between an empty page, which offers a button to create the web file, and a
 * work page. The work page has four tabs of settings and document tables above a row of action
 * buttons. No listeners or table models are set here; the fields are package-private, so a
 * subclass or same-package code reads the toggles and combos and flips the cards.
 */
package de.zenlatro.gui.rahmen.browsewidget;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.zenlatro.richclient.ZenlatroPictureButton;
import de.zenlatro.richclient.CommandLineButton;
import de.zenlatro.swing.components.JOnOffButton;
import de.zenlatro.swing.components.StackPanel;

import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.Insets;

import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingx.JXBusyLabel;

/**
 * Abstract, so only a subclass can be created; the BrowseWidget given to the constructor goes
 * straight to the BrowsePage constructor.
 */
public abstract class Ui_AkteWebPage extends BrowsePage {
    /**
     * Outer card container with exactly two cards, "LeerPage" and "AufgabePage"; any code that
     * switches between them must use these exact card names.
     */
    StackPanel fm_WebakteStack;
    JPanel fm_LeerPage;
    /**
     * Card container inside the empty page that holds a single card, "card4", the explanatory
     * label.
     */
    StackPanel fm_WebStack;
    JLabel fm_KeineAufgabeAkteLabel_2;
    /**
     * The button shown on the empty page, below the explanatory label in the same centred column.
     */
    CommandLineButton fm_WebAkteAnlegenButton;
    JPanel fm_WebaktePage;
    /**
     * Holds four tabs added in the fixed order Allgemein, Dokumente, Posteingang, Rechtsschutz, so
     * their indices are 0 to 3 in that order.
     */
    JTabbedPane fm_WebAkteTabPage;
    JPanel fm_AkteInhaltPage;
    JPanel fm_panel4;
    JLabel fm_label2;
    /**
     * Each JOnOffButton from here down to fm_RSVOnOffButton follows the JLabel declared just
     * before it and shares that label's row in fm_AkteInhaltPage, with the label on the left and
     * the toggle in the next grid column.
     */
    JLabel fm_label4;
    JOnOffButton fm_StammdatenOnOffButton;
    JLabel fm_label5;
    JOnOffButton fm_TermineOnOffButton;
    JLabel fm_label8;
    JOnOffButton fm_AbrechnungOnOffButton;
    JLabel fm_label7;
    JOnOffButton fm_BeteiligteOnOffButton;
    JLabel fm_label6;
    JOnOffButton fm_FokoOnOffButton;
    JLabel fm_label9;
    JOnOffButton fm_ZeitenOnOffButton;
    JSeparator fm_separator2;
    JLabel fm_label17;
    JOnOffButton fm_DokumentSyncButton;
    JLabel fm_label15;
    JOnOffButton fm_DokumentPdfButton;
    JLabel fm_label10;
    JOnOffButton fm_PosteingangOnOffButton;
    JLabel fm_label14;
    JOnOffButton fm_RSVOnOffButton;
    JPanel fm_DokPanel;
    JLabel fm_label3;
    JPanel fm_panel2;
    JLabel fm_label11;
    /**
     * Two filter combos with identical item lists but separate models, so choosing an entry in one
     * leaves the other unchanged.
     */
    JComboBox fm_DoktypCombo;
    JLabel fm_label12;
    JComboBox fm_AnsichtCombo;
    JScrollPane fm_scrollPane1;
    /**
     * Document table on the Dokumente tab; new JTable() starts with an empty default model, so it
     * shows no rows until a model is assigned.
     */
    JTable fm_SyncDokView;
    JPanel fm_DokNeuPanel;
    JLabel fm_label13;
    JScrollPane fm_WebDocScrollPane;
    /**
     * Document table on the Posteingang tab, built the same way as fm_SyncDokView: single
     * selection and no horizontal scroll bar.
     */
    JTable fm_WebDocView;
    JPanel fm_RSVPanel;
    JLabel fm_label16;
    JScrollPane fm_RSVScrollPanel;
    /**
     * Document table on the Rechtsschutz tab, configured like the other two tables.
     */
    JTable fm_RsvDocView;
    JPanel fm_ZugangPanel;
    /**
     * Two-card holder in which the sync button and the busy label share one grid cell and take
     * turns being visible.
     */
    StackPanel fm_SyncButtonStack;
    JButton fm_SyncButton;
    JXBusyLabel fm_SyncWartenBusy;
    JButton fm_DokOeffnenRSVNeuButton;
    JButton fm_DokLoeschenButton;
    JButton fm_ZugangButton;
    JButton fm_LoeschenButton;
    /**
     * These three fields are created and styled at the end of initComponents, after the component
     * tree has been assembled.
     */
    ZenlatroPictureButton fm_InfoPopupButton;
    JLabel fm_PosteingangAnhangLabel;
    JOnOffButton fm_PosteingangAnhangButton;

    /**
     * The order of steps matters: initComponents must run first, because every fm_ field is null
     * until it has run and the putClientProperty calls below would then throw a
     * NullPointerException.
     */
    public Ui_AkteWebPage(BrowseWidget parent) {
        super(parent);
        initComponents();

        // putClientProperty only stores the key and value. Only a look-and-feel that reads
        // "JButton.buttonType", such as the macOS Aqua one, changes how these five buttons are
        // drawn.
        this.fm_ZugangButton.putClientProperty("JButton.buttonType", "textured");
        this.fm_LoeschenButton.putClientProperty("JButton.buttonType", "textured");
        this.fm_SyncButton.putClientProperty("JButton.buttonType", "textured");
        this.fm_DokOeffnenRSVNeuButton.putClientProperty("JButton.buttonType", "textured");
        this.fm_DokLoeschenButton.putClientProperty("JButton.buttonType", "textured");



    }

    /**
     * Creates every field first, then configures each container in nested blocks that follow the
     * component hierarchy. Inside a block, children are styled and added to the container, and the
     * finished container is then added to its own parent. Each setName gives a component its field
     * name without the fm_ prefix, and code that calls getName can match on that name.
     */
    private void initComponents() {

        fm_WebakteStack = new StackPanel();
        fm_LeerPage = new JPanel();
        fm_WebStack = new StackPanel();
        fm_KeineAufgabeAkteLabel_2 = new JLabel();
        fm_WebAkteAnlegenButton = new CommandLineButton();
        fm_WebaktePage = new JPanel();
        fm_WebAkteTabPage = new JTabbedPane();
        fm_AkteInhaltPage = new JPanel();
        fm_panel4 = new JPanel();
        fm_label2 = new JLabel();
        fm_label4 = new JLabel();
        fm_StammdatenOnOffButton = new JOnOffButton();
        fm_label5 = new JLabel();
        fm_TermineOnOffButton = new JOnOffButton();
        fm_label8 = new JLabel();
        fm_AbrechnungOnOffButton = new JOnOffButton();
        fm_label7 = new JLabel();
        fm_BeteiligteOnOffButton = new JOnOffButton();
        fm_label6 = new JLabel();
        fm_FokoOnOffButton = new JOnOffButton();
        fm_label9 = new JLabel();
        fm_ZeitenOnOffButton = new JOnOffButton();
        fm_separator2 = new JSeparator();
        fm_label17 = new JLabel();
        fm_DokumentSyncButton = new JOnOffButton();
        fm_label15 = new JLabel();
        fm_DokumentPdfButton = new JOnOffButton();
        fm_label10 = new JLabel();
        fm_PosteingangOnOffButton = new JOnOffButton();
        fm_label14 = new JLabel();
        fm_RSVOnOffButton = new JOnOffButton();
        fm_DokPanel = new JPanel();
        fm_label3 = new JLabel();
        fm_panel2 = new JPanel();
        fm_label11 = new JLabel();
        fm_DoktypCombo = new JComboBox<Object>();
        fm_label12 = new JLabel();
        fm_AnsichtCombo = new JComboBox<Object>();
        fm_scrollPane1 = new JScrollPane();
        fm_SyncDokView = new JTable();
        fm_DokNeuPanel = new JPanel();
        fm_label13 = new JLabel();
        fm_WebDocScrollPane = new JScrollPane();
        fm_WebDocView = new JTable();
        fm_RSVPanel = new JPanel();
        fm_label16 = new JLabel();
        fm_RSVScrollPanel = new JScrollPane();
        fm_RsvDocView = new JTable();
        fm_ZugangPanel = new JPanel();
        fm_SyncButtonStack = new StackPanel();
        fm_SyncButton = new JButton();
        fm_SyncWartenBusy = new JXBusyLabel();
        fm_DokOeffnenRSVNeuButton = new JButton();
        fm_DokLoeschenButton = new JButton();
        fm_ZugangButton = new JButton();
        fm_LoeschenButton = new JButton();
        fm_InfoPopupButton = new ZenlatroPictureButton();
        fm_PosteingangAnhangLabel = new JLabel();
        fm_PosteingangAnhangButton = new JOnOffButton();
        // A single CellConstraints is reused for every FormLayout add. cc.xy and cc.xywh reset its
        // fields and return the same object, and FormLayout keeps its own copy when a component is
        // added, so later reuse does not move components that were placed earlier.
        CellConstraints cc = new CellConstraints();

        //======== this ========
        setBorder(null);
        setFont(new Font("SansSerif", Font.PLAIN, 12));
        setOpaque(false);
        setName("this");
        // The page itself uses a CardLayout with a single card, "card1", so fm_WebakteStack fills
        // the whole page.
        setLayout(new CardLayout());

        //======== fm_WebakteStack ========
        {
            fm_WebakteStack.setBorder(null);
            fm_WebakteStack.setName("WebakteStack");
            // The card layout has 1-pixel horizontal and vertical gaps. Under a CardLayout the
            // first card added, LeerPage, is the visible one until another card is shown by name.
            fm_WebakteStack.setLayout(new CardLayout(1, 1));

            //======== fm_LeerPage ========
            {
                fm_LeerPage.setOpaque(false);
                fm_LeerPage.setBackground(new Color(0xfafaff));
                fm_LeerPage.setName("LeerPage");
                // The column weights centre column 2: the outer columns grow with weight 0.5 and
                // the middle column with 0.1, so 1100px of extra width splits into 500, 100 and
                // 500. For the rows, row 1 grows with weight 0.6 and row 5 with the default weight
                // of 1, so 160px of extra height gives 60px above the content and 100px below it,
                // which places the content slightly above the middle. A bound such as
                // [12dlu,default] means the default size, but never less than 12dlu.
                fm_LeerPage.setLayout(new FormLayout(
                        "min:grow(0.5), 350px:grow(0.1), min:grow(0.5)",
                        "fill:[3dlu,default]:grow(0.6), fill:[12dlu,default], fill:12dlu, fill:[20dlu,pref], fill:[3dlu,default]:grow, $lgap, default"));

                //======== fm_WebStack ========
                {
                    fm_WebStack.setName("WebStack");
                    fm_WebStack.setLayout(new CardLayout());

                    //---- fm_KeineAufgabeAkteLabel_2 ----
                    fm_KeineAufgabeAkteLabel_2.setText("<html><p style=\"margin-left:38px;font-size:1.1em;color:#666666;\">Diese Akte wurde noch nicht als Webakte angelegt. Um diese Akte als Webakte anzulegen, klicken Sie bitte auf:</p></html>");
                    fm_KeineAufgabeAkteLabel_2.setName("KeineAufgabeAkteLabel_2");
                    // This is the only card in fm_WebStack, so the label is the card that is
                    // shown.
                    fm_WebStack.add(fm_KeineAufgabeAkteLabel_2, "card4");
                }
                // The label goes in the centred column, row 2. Row 3 is a fixed 12dlu gap, and the
                // button follows in row 4.
                fm_LeerPage.add(fm_WebStack, cc.xy(2, 2));

                //---- fm_WebAkteAnlegenButton ----
                fm_WebAkteAnlegenButton.setText("<html><body style=\"width:230px;margin-top:6px;margin-bottom:6px;\"><b style=\"font-size:1.1em;color:205090;\">Webakte anlegen</b><p style=\"margin-top:6px;font-size:1em;color:#666666\">\nLegt diese Akte als Webakte an und verwaltet die Zugangsdaten für diese Akte. </p></body></html>");
                // The leading slash makes the path absolute from the classpath root, so it
                // resolves the same way for any subclass that getClass() returns. If the resource
                // is missing, getResource returns null and the ImageIcon(URL) constructor throws a
                // NullPointerException while the page is being built.
                fm_WebAkteAnlegenButton.setLabelIcon(new ImageIcon(getClass().getResource(
                        "/icons/clbutton_pfeil32.png")));
                fm_WebAkteAnlegenButton.setZenlatroStyleOnly(false);
                fm_WebAkteAnlegenButton.setForeground(Color.black);
                fm_WebAkteAnlegenButton.setInsets(new Insets(0, 12, 4, 12));
                fm_WebAkteAnlegenButton.setArc(22.0F);
                fm_WebAkteAnlegenButton.setName("WebAkteAnlegenButton");
                // Row 4 is at least 20dlu high and otherwise takes the button's preferred height.
                fm_LeerPage.add(fm_WebAkteAnlegenButton, cc.xy(2, 4));
            }
            // Added first, so this card is the one shown initially.
            fm_WebakteStack.add(fm_LeerPage, "LeerPage");

            //======== fm_WebaktePage ========
            {
                fm_WebaktePage.setBorder(null);
                fm_WebaktePage.setName("WebaktePage");
                // Single growing column. Row 1, with the tab pane, fills and absorbs all extra
                // height, row 2 holds the button bar at its default height, and row 3 receives no
                // component.
                fm_WebaktePage.setLayout(new FormLayout(
                        "default:grow",
                        "fill:default:grow, 2*(default)"));

                //======== fm_WebAkteTabPage ========
                {
                    fm_WebAkteTabPage.setName("WebAkteTabPage");

                    //======== fm_AkteInhaltPage ========
                    {
                        fm_AkteInhaltPage.setName("AkteInhaltPage");
                        // Nine columns, numbered 0 to 8, form three label and toggle pairs:
                        // columns 0/1, 3/4 and 6/7. Columns 2 and 5 are spacers with equal grow
                        // weight 20, so 40 units of extra width give each 20 and the pairs stay
                        // evenly spread. With hidemode 3, a component set invisible takes no space
                        // and its gaps are removed, so hiding a toggle closes up its row.
                        fm_AkteInhaltPage.setLayout(new MigLayout(
                                "insets 0,hidemode 3,gap 0 0",
                                // columns
                                "24apt[138apt,shrink 0,left]6apt[74:n,left][21,grow 20,fill][161:n,fill][74:n,left]"
                                        + "[21,grow 20,fill][161:n,left][74:n,left][28,fill]",
                                // rows
                                "12apt[60apt,shrink 0,fill]12apt[shrink 0,center]12apt[shrink 0,center]" + "12apt"
                                        + "[26,center]" + "[19,center]" + "[51:n,top]" + "[26,center]" + "[top]"
                                        + "[26,center]" + "[top]" + "[26,center]" + "[51:n,top]" + "[51,center]"
                                        + "[center]" + "[grow,center]"));

                        //======== fm_panel4 ========
                        {
                            fm_panel4.setName("panel4");
                            // A one-column, one-row wrapper, so the long HTML heading sits in a
                            // single cell that can grow and fill the width it spans in the parent.
                            fm_panel4.setLayout(new MigLayout(
                                    "insets 0,hidemode 3",
                                    // columns
                                    "[576,grow,fill]",
                                    // rows
                                    "[center]"));

                            //---- fm_label2 ----
                            fm_label2.setText("<html><p style= \"margin:0;font-size:0.9em;font-weight:bold;color:#215190;\">Akteninhalt synchronisieren</p> <p style = \"margin:0;margin-top:6px;margin-bottom:6px;font-size:0.9em;color:#666666;\">Die ausgewählten Inhalte der Akte werden in ein Dokument mit dem Namen 'Akteninhalt.pdf' konvertiert und sind in der Webakte abrufbar. Bitte wählen Sie, welche Akteninhalte bereitgestellt werden sollen.</p> </html>");
                            fm_label2.setName("label2");
                            fm_panel4.add(fm_label2, "cell 0 0");
                        }
                        // Spans columns 0 to 7 in row 0, whose height is fixed by the 60apt row
                        // with shrink 0, so the heading never squeezes below that height.
                        fm_AkteInhaltPage.add(fm_panel4, "cell 0 0 8 1,growx");

                        //---- fm_label4 ----
                        fm_label4.setText("<html><p style = \"margin:0;font-size:0.9em; color:#404040;font-weight:bold;margin-left:9px;\">Stammdaten:</p></html>");
                        fm_label4.setName("label4");
                        fm_AkteInhaltPage.add(fm_label4, "cell 0 1");

                        //---- fm_StammdatenOnOffButton ----
                        fm_StammdatenOnOffButton.setText("text");
                        // Derives a font one point smaller than the button's current font; a 13pt
                        // default becomes 12pt. The same step is repeated for every toggle.
                        fm_StammdatenOnOffButton.setFont(fm_StammdatenOnOffButton.getFont().deriveFont(
                                fm_StammdatenOnOffButton.getFont().getSize() - 1f));
                        fm_StammdatenOnOffButton.setName("StammdatenOnOffButton");
                        // Column 1 is the toggle column next to label column 0. Rows 1 and 2 each
                        // hold three pairs in columns 0/1, 3/4 and 6/7.
                        fm_AkteInhaltPage.add(fm_StammdatenOnOffButton, "cell 1 1");

                        //---- fm_label5 ----
                        fm_label5.setText("<html><p style = \"margin:0;font-size:0.9em; color:#404040;font-weight:bold;margin-left:9px;\">Fristen und Termine:</p></html>");
                        fm_label5.setName("label5");
                        fm_AkteInhaltPage.add(fm_label5, "cell 3 1");

                        //---- fm_TermineOnOffButton ----
                        fm_TermineOnOffButton.setText("text");
                        fm_TermineOnOffButton.setFont(fm_TermineOnOffButton.getFont().deriveFont(
                                fm_TermineOnOffButton.getFont().getSize() - 1f));
                        fm_TermineOnOffButton.setName("TermineOnOffButton");
                        fm_AkteInhaltPage.add(fm_TermineOnOffButton, "cell 4 1");

                        //---- fm_label8 ----
                        fm_label8.setText("<html><p style = \"margin:0;font-size:0.9em; color:#404040;font-weight:bold;margin-left:9px;\">Abrechnungsblatt:</p></html>");
                        fm_label8.setName("label8");
                        fm_AkteInhaltPage.add(fm_label8, "cell 6 1");

                        //---- fm_AbrechnungOnOffButton ----
                        fm_AbrechnungOnOffButton.setText("text");
                        fm_AbrechnungOnOffButton.setFont(fm_AbrechnungOnOffButton.getFont().deriveFont(
                                fm_AbrechnungOnOffButton.getFont().getSize() - 1f));
                        fm_AbrechnungOnOffButton.setName("AbrechnungOnOffButton");
                        fm_AkteInhaltPage.add(fm_AbrechnungOnOffButton, "cell 7 1");

                        //---- fm_label7 ----
                        fm_label7.setText("<html><p style = \"margin:0;font-size:0.9em; color:#404040;font-weight:bold;margin-left:9px;\">Beteiligte:</p></html>");
                        fm_label7.setName("label7");
                        fm_AkteInhaltPage.add(fm_label7, "cell 0 2");

                        //---- fm_BeteiligteOnOffButton ----
                        fm_BeteiligteOnOffButton.setText("text");
                        fm_BeteiligteOnOffButton.setFont(fm_BeteiligteOnOffButton.getFont().deriveFont(
                                fm_BeteiligteOnOffButton.getFont().getSize() - 1f));
                        fm_BeteiligteOnOffButton.setName("BeteiligteOnOffButton");
                        fm_AkteInhaltPage.add(fm_BeteiligteOnOffButton, "cell 1 2");

                        //---- fm_label6 ----
                        fm_label6.setText("<html><p style = \"margin:0;font-size:0.9em; color:#404040;font-weight:bold;margin-left:9px;\">Forderungskonten:</p></html>");
                        fm_label6.setName("label6");
                        fm_AkteInhaltPage.add(fm_label6, "cell 3 2");

                        //---- fm_FokoOnOffButton ----
                        fm_FokoOnOffButton.setText("text");
                        fm_FokoOnOffButton.setFont(fm_FokoOnOffButton.getFont().deriveFont(
                                fm_FokoOnOffButton.getFont().getSize() - 1f));
                        fm_FokoOnOffButton.setName("FokoOnOffButton");
                        fm_AkteInhaltPage.add(fm_FokoOnOffButton, "cell 4 2");

                        //---- fm_label9 ----
                        fm_label9.setText("<html><p style = \"margin:0;font-size:0.9em; color:#404040;font-weight:bold;margin-left:9px;\">Erfasste Zeiten:</p></html>");
                        fm_label9.setName("label9");
                        fm_AkteInhaltPage.add(fm_label9, "cell 6 2");

                        //---- fm_ZeitenOnOffButton ----
                        fm_ZeitenOnOffButton.setText("text");
                        fm_ZeitenOnOffButton.setFont(fm_ZeitenOnOffButton.getFont().deriveFont(
                                fm_ZeitenOnOffButton.getFont().getSize() - 1f));
                        fm_ZeitenOnOffButton.setName("ZeitenOnOffButton");
                        fm_AkteInhaltPage.add(fm_ZeitenOnOffButton, "cell 7 2");

                        //---- fm_separator2 ----
                        fm_separator2.setName("separator2");
                        // The separator sits in row 3, a 26-high centred row, and spans columns 0
                        // to 7. Row 4, which is 19 high, receives no component, so the option
                        // sections begin at row 5.
                        fm_AkteInhaltPage.add(fm_separator2, "cell 0 3 8 1,growx");

                        //---- fm_label17 ----
                        fm_label17.setText("<html><p style= \"margin=0;font-size:0.9em;font-weight:bold;color:#215190;\">Geänderte Textdokumente  aktualisieren</p> <p style = \"margin=0;font-size:0.9em;color:#666666;margin-top:3px;\">Bitte entscheiden Sie, ob Änderungen an bereits in die Webakte übertragenen Textdokumenten in die Webakte<br> übernommen werden sollen.</html>");
                        fm_label17.setName("label17");
                        // Spans columns 0 to 6, which leaves column 7 free for this section's
                        // toggle. Row 5 is top-aligned with a minimum of 51, so a wrapped two-line
                        // description still lines up at the top with its toggle.
                        fm_AkteInhaltPage.add(fm_label17, "cell 0 5 7 1,growx");

                        //---- fm_DokumentSyncButton ----
                        fm_DokumentSyncButton.setText("text");
                        fm_DokumentSyncButton.setFont(fm_DokumentSyncButton.getFont().deriveFont(
                                fm_DokumentSyncButton.getFont().getSize() - 1f));
                        fm_DokumentSyncButton.setName("DokumentSyncButton");
                        // Column 7 is the toggle column for every full-width option section at
                        // rows 5, 7, 9 and 13.
                        fm_AkteInhaltPage.add(fm_DokumentSyncButton, "cell 7 5");

                        //---- fm_label15 ----
                        fm_label15.setText("<html><p style= \"margin=0;font-size:0.9em;font-weight:bold;color:#215190;\">Textdokumente in PDF umwandeln</p> <p style = \"margin=0;font-size:0.9em;color:#666666;margin-top:3px;\">Bitte wählen Sie, ob Textdokumente im PDF-Format in die Webakte übertragen werden sollen.<br> Diese Einstellung wirkt sich nur auf künftig zu übertragende Dokumente aus.</p> </html>");
                        fm_label15.setName("label15");
                        // Row 7 has no fixed height, so the label's HTML text sets it. Row 6
                        // between the two sections receives no component.
                        fm_AkteInhaltPage.add(fm_label15, "cell 0 7 7 1,growx");

                        //---- fm_DokumentPdfButton ----
                        fm_DokumentPdfButton.setText("text");
                        fm_DokumentPdfButton.setFont(fm_DokumentPdfButton.getFont().deriveFont(
                                fm_DokumentPdfButton.getFont().getSize() - 1f));
                        fm_DokumentPdfButton.setName("DokumentPdfButton");
                        fm_AkteInhaltPage.add(fm_DokumentPdfButton, "cell 7 7");

                        //---- fm_label10 ----
                        fm_label10.setText("<html><p style= \"margin=0;font-size:0.9em;font-weight:bold;color:#215190;\">Posteingang aus der Webakte übernehmen</p> <p style = \"margin=0;font-size:0.9em;color:#666666;margin-top:3px;\">Bitte wählen Sie, ob neue hochgeladene Dokumente aus der Webakte in diese Akte integriert werden sollen.<br> Neue ungelesene Dokumente werden als Posteingang behandelt.</p> </html>");
                        fm_label10.setName("label10");
                        // gapx null 7 keeps the default gap before the label and puts 7 units
                        // after it, separating the text from the toggle in column 7.
                        fm_AkteInhaltPage.add(fm_label10, "cell 0 9 7 1,growx,gapx null 7");

                        //---- fm_PosteingangOnOffButton ----
                        fm_PosteingangOnOffButton.setText("text");
                        fm_PosteingangOnOffButton.setFont(fm_PosteingangOnOffButton.getFont().deriveFont(
                                fm_PosteingangOnOffButton.getFont().getSize() - 1f));
                        fm_PosteingangOnOffButton.setName("PosteingangOnOffButton");
                        fm_AkteInhaltPage.add(fm_PosteingangOnOffButton, "cell 7 9");

                        //---- fm_label14 ----
                        fm_label14.setText("<html><p style= \"font-size:0.9em;font-weight:bold;color:#215190;\">Kommunikation mit Rechtsschutzversicherer</p> <p style = \"font-size:0.9em;color:#666666;margin-left:9px;margin-top:3px;\">Wählen Sie diese Option, wenn Sie über die Webakte mit dem Rechtsschutzversicherer kommunizieren möchten. </p> </html>");
                        fm_label14.setName("label14");
                        // Row 13 follows rows 10 to 12, which receive no component here. Row 14,
                        // the last row, is the only row that grows, so any extra height collects
                        // below this section.
                        fm_AkteInhaltPage.add(fm_label14, "cell 0 13 7 1,growx,gapx null 7");

                        //---- fm_RSVOnOffButton ----
                        fm_RSVOnOffButton.setText("text");
                        fm_RSVOnOffButton.setFont(fm_RSVOnOffButton.getFont().deriveFont(
                                fm_RSVOnOffButton.getFont().getSize() - 1f));
                        fm_RSVOnOffButton.setName("RSVOnOffButton");
                        fm_AkteInhaltPage.add(fm_RSVOnOffButton, "cell 7 13");
                    }
                    // Tab index 0.
                    fm_WebAkteTabPage.addTab("Allgemein", fm_AkteInhaltPage);

                    //======== fm_DokPanel ========
                    {
                        fm_DokPanel.setName("DokPanel");
                        // Row 1 holds the heading in a 250dlu column that grows, with the filter
                        // panel beside it in a column at its default width. Row 2 is a 6dlu gap,
                        // row 3 fills and grows for the table, and row 4 receives no component.
                        fm_DokPanel.setLayout(new FormLayout(
                                "250dlu:grow, default",
                                "default, 6dlu, fill:default:grow, default"));

                        //---- fm_label3 ----
                        fm_label3.setText("<html><p style= \"font-size:0.9em;font-weight:bold;color:#215190;\">Dokumente der Akte synchronisieren</p> <p style = \"margin-left:9px;margin-top:6px;font-size:0.9em;color:#666666;\">Die ausgewählten Dokumente werden mit der Webakte synchronisiert und sind anschließend dort abrufbar. Bitte wählen Sie, welche Dokumente in der Webakte bereitgestellt werden sollen.</p> </html>");
                        fm_label3.setName("label3");
                        fm_DokPanel.add(fm_label3, cc.xy(1, 1));

                        //======== fm_panel2 ========
                        {
                            fm_panel2.setName("panel2");
                            // Column 1 is right-aligned and at least 50dlu wide, so both labels
                            // line up against the combos in column 2, which is at least 100dlu
                            // wide. Row 1 is a 3px top pad and row 3 is a 1dlu gap between the two
                            // label and combo rows.
                            fm_panel2.setLayout(new FormLayout(
                                    "right:[50dlu,default]:grow, [100dlu,default]",
                                    "3px, default, 1dlu, default"));

                            //---- fm_label11 ----
                            fm_label11.setText("<html><p style = \"font-size:0.9em; color:#404040;font-weight:bold;margin-left:9px;\">Dokumenttyp:</p></html>");
                            fm_label11.setName("label11");
                            // The explicit constraint is column 1, row 2, span 1x1. DEFAULT
                            // alignment defers to the column's right alignment, and the 6px right
                            // inset keeps the label text off the combo.
                            fm_panel2.add(fm_label11,
                                    new CellConstraints(1, 2, 1, 1, CellConstraints.DEFAULT, CellConstraints.DEFAULT,
                                            new Insets(0, 0, 0, 6)));

                            //---- fm_DoktypCombo ----
                            fm_DoktypCombo.setModel(new DefaultComboBoxModel<Object>(new String[] { "Alle ...",
                                    "Neue", "Synchronisierte", "Geänderte", "Nicht synchronisierte", }));
                            fm_DoktypCombo.setName("DoktypCombo");
                            fm_panel2.add(fm_DoktypCombo, cc.xy(2, 2));

                            //---- fm_label12 ----
                            fm_label12.setText("<html><p style = \"font-size:0.9em; font-weight:bold;color:#404040;margin-left:9px;\">Webstatus:</p></html>");
                            fm_label12.setName("label12");
                            fm_panel2.add(fm_label12,
                                    new CellConstraints(1, 4, 1, 1, CellConstraints.DEFAULT, CellConstraints.DEFAULT,
                                            new Insets(0, 0, 0, 6)));

                            //---- fm_AnsichtCombo ----
                            fm_AnsichtCombo.setModel(new DefaultComboBoxModel<Object>(new String[] { "Alle ...",
                                    "Neue", "Synchronisierte", "Geänderte", "Nicht synchronisierte", }));
                            fm_AnsichtCombo.setName("AnsichtCombo");
                            fm_panel2.add(fm_AnsichtCombo, cc.xy(2, 4));
                        }
                        fm_DokPanel.add(fm_panel2, cc.xy(2, 1));

                        //======== fm_scrollPane1 ========
                        {
                            // With no horizontal scroll bar, the table's width follows the
                            // viewport, and JTable's default auto-resize mode shrinks the columns
                            // to fit instead of scrolling.
                            fm_scrollPane1.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
                            fm_scrollPane1.setName("scrollPane1");

                            //---- fm_SyncDokView ----
                            fm_SyncDokView.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
                            fm_SyncDokView.setName("SyncDokView");
                            fm_scrollPane1.setViewportView(fm_SyncDokView);
                        }
                        // Spans both columns in the growing row 3, so the table takes all
                        // remaining width and height under the heading and filters.
                        fm_DokPanel.add(fm_scrollPane1, cc.xywh(1, 3, 2, 1));
                    }
                    // Tab index 1.
                    fm_WebAkteTabPage.addTab("Dokumente", fm_DokPanel);

                    //======== fm_DokNeuPanel ========
                    {
                        fm_DokNeuPanel.setName("DokNeuPanel");
                        // Row 1 is at least 32dlu high for the heading, row 2 is a 6dlu gap and
                        // row 3 fills and grows for the table. The second column grows half as
                        // fast as the first.
                        fm_DokNeuPanel.setLayout(new FormLayout(
                                "default:grow, [100dlu,default]:grow(0.5)",
                                "fill:[32dlu,default], 6dlu, fill:default:grow"));

                        //---- fm_label13 ----
                        fm_label13.setText("<html><p style= \"font-size:0.9em;font-weight:bold;color:#215190;\">Dokumente aus Webakte übernehmen</p> <p style = \"margin-left:9px;margin-top:6px;font-size:0.9em;color:#666666;\">Alle neuen und noch nicht übernommenen Dokumente der Webakte werden hier angezeigt. Soweit die Dokumente ausgewählt sind, werden Sie beim Synchronisieren in die Akte übernommen.</p> </html>");
                        fm_label13.setName("label13");
                        fm_DokNeuPanel.add(fm_label13, cc.xy(1, 1));

                        //======== fm_WebDocScrollPane ========
                        {
                            fm_WebDocScrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
                            fm_WebDocScrollPane.setName("WebDocScrollPane");

                            //---- fm_WebDocView ----
                            fm_WebDocView.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
                            fm_WebDocView.setName("WebDocView");
                            fm_WebDocScrollPane.setViewportView(fm_WebDocView);
                        }
                        fm_DokNeuPanel.add(fm_WebDocScrollPane, cc.xywh(1, 3, 2, 1));
                    }
                    // Tab index 2.
                    fm_WebAkteTabPage.addTab("Posteingang", fm_DokNeuPanel);

                    //======== fm_RSVPanel ========
                    {
                        fm_RSVPanel.setName("RSVPanel");
                        // The same grid as fm_DokNeuPanel, so the Posteingang and Rechtsschutz
                        // tabs line up identically.
                        fm_RSVPanel.setLayout(new FormLayout(
                                "default:grow, [100dlu,default]:grow(0.5)",
                                "fill:[32dlu,default], 6dlu, fill:default:grow"));

                        //---- fm_label16 ----
                        fm_label16.setText("<html><p style= \"font-size:0.9em;font-weight:bold;color:#215190;\">Kommunikation mit der Rechtsschutzversicherung</p> <p style = \"margin-left:9px;margin-top:6px;font-size:0.9em;color:#666666;\">Alle Dokumente (eingehend und ausgehend), welche die Kommunikation mit der Rechtsschutzversicherung über die Webakte betreffen. Um bestehende Dokumente aus der Webakte zu entfernen, ändern Sie bitte die Einstellung unter dem Registereintrag 'Dokumente'.</p> </html>");
                        fm_label16.setName("label16");
                        fm_RSVPanel.add(fm_label16, cc.xy(1, 1));

                        //======== fm_RSVScrollPanel ========
                        {
                            fm_RSVScrollPanel.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
                            fm_RSVScrollPanel.setName("RSVScrollPanel");

                            //---- fm_RsvDocView ----
                            fm_RsvDocView.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
                            fm_RsvDocView.setName("RsvDocView");
                            fm_RSVScrollPanel.setViewportView(fm_RsvDocView);
                        }
                        fm_RSVPanel.add(fm_RSVScrollPanel, cc.xywh(1, 3, 2, 1));
                    }
                    // Tab index 3, the last tab.
                    fm_WebAkteTabPage.addTab("Rechtsschutz", fm_RSVPanel);
                }
                // Placed in row 1, the growing row, so the tabs take all the height not needed by
                // the button bar.
                fm_WebaktePage.add(fm_WebAkteTabPage, cc.xy(1, 1));

                //======== fm_ZugangPanel ========
                {
                    fm_ZugangPanel.setName("ZugangPanel");
                    // Eleven columns: the buttons sit in columns 2, 4, 6, 8 and 10, with 6px outer
                    // padding and 12dlu or 6dlu gaps between them. Column 7 is the only growing
                    // column, so the sync, open and delete-document buttons stay on the left and
                    // the access and delete-web-file buttons are pushed to the right edge. Rows 1
                    // and 3 give 6dlu of vertical padding.
                    fm_ZugangPanel.setLayout(new FormLayout(
                            "6px, [80dlu,default], 12dlu, default, 6dlu, default, default:grow, default, 6dlu, default, 6px",
                            "6dlu, default, 6dlu"));

                    //======== fm_SyncButtonStack ========
                    {
                        fm_SyncButtonStack.setName("SyncButtonStack");
                        // The button is added as "card1" and the busy label as "card2". Under a
                        // CardLayout the first card, the button, shows initially, and the
                        // preferred size is the largest of the two cards, so switching cards does
                        // not shift the neighbouring buttons.
                        fm_SyncButtonStack.setLayout(new CardLayout());

                        //---- fm_SyncButton ----
                        fm_SyncButton.setText("Synchronisieren");
                        fm_SyncButton.setName("SyncButton");
                        fm_SyncButtonStack.add(fm_SyncButton, "card1");

                        //---- fm_SyncWartenBusy ----
                        fm_SyncWartenBusy.setText("bitte warten ...");
                        fm_SyncWartenBusy.setHorizontalAlignment(SwingConstants.CENTER);
                        fm_SyncWartenBusy.setHorizontalTextPosition(SwingConstants.RIGHT);
                        fm_SyncWartenBusy.setForeground(Color.darkGray);
                        fm_SyncWartenBusy.setName("SyncWartenBusy");
                        // The text is centred and placed to the right of the busy icon, so the
                        // label reads as an icon followed by the waiting text.
                        fm_SyncButtonStack.add(fm_SyncWartenBusy, "card2");
                    }
                    // Column 2 is at least 80dlu wide, so the sync card keeps a minimum width
                    // whichever card is showing.
                    fm_ZugangPanel.add(fm_SyncButtonStack, cc.xy(2, 2));

                    //---- fm_DokOeffnenRSVNeuButton ----
                    fm_DokOeffnenRSVNeuButton.setText("Dokument öffnen");
                    fm_DokOeffnenRSVNeuButton.setName("DokOeffnenRSVNeuButton");
                    fm_ZugangPanel.add(fm_DokOeffnenRSVNeuButton, cc.xy(4, 2));

                    //---- fm_DokLoeschenButton ----
                    fm_DokLoeschenButton.setText("Dokument löschen");
                    fm_DokLoeschenButton.setName("DokLoeschenButton");
                    fm_ZugangPanel.add(fm_DokLoeschenButton, cc.xy(6, 2));

                    //---- fm_ZugangButton ----
                    fm_ZugangButton.setText("Zugangsberechtigung");
                    fm_ZugangButton.setName("ZugangButton");
                    fm_ZugangPanel.add(fm_ZugangButton, cc.xy(8, 2));

                    //---- fm_LoeschenButton ----
                    fm_LoeschenButton.setText("Webakte löschen");
                    fm_LoeschenButton.setName("LoeschenButton");
                    // Column 10 is the last button column, just before the 6px right padding.
                    fm_ZugangPanel.add(fm_LoeschenButton, cc.xy(10, 2));
                }
                fm_WebaktePage.add(fm_ZugangPanel, cc.xy(1, 2));
            }
            // Added second under the name "AufgabePage", so it only becomes visible when that card
            // name is shown on fm_WebakteStack.
            fm_WebakteStack.add(fm_WebaktePage, "AufgabePage");
        }
        // This is the only card of the page's CardLayout.
        add(fm_WebakteStack, "card1");

        //---- fm_InfoPopupButton ----
        fm_InfoPopupButton.setDefaultImage("/icons/toolbar/info.png");
        fm_InfoPopupButton.setZenlatroStyleOnly(false);
        fm_InfoPopupButton.setPressedImage("/icons/toolbar/info.png");
        fm_InfoPopupButton.setHooverImage("/icons/toolbar/infoHoover.png");
        fm_InfoPopupButton.setDisabledImage("/icons/toolbar/info.png");
        fm_InfoPopupButton.setDoubleBuffered(true);
        fm_InfoPopupButton.setScale(false);
        fm_InfoPopupButton.setName("InfoPopupButton");

        //---- fm_PosteingangAnhangLabel ----
        fm_PosteingangAnhangLabel.setText("<html><p style= \"font-size:0.9em;font-weight:bold;color:#215190;\">Posteingang mit Anhang</p> <p style = \"font-size:0.9em;color:#666666;margin-left:9px;margin-top:3px;\">Bitte entscheiden Sie, ob etwaige weitere Anhänge zu den Dokumenten im Posteingang ebenfalls geladen werden sollen. </p> </html>");
        fm_PosteingangAnhangLabel.setName("PosteingangAnhangLabel");

        //---- fm_PosteingangAnhangButton ----
        fm_PosteingangAnhangButton.setText("text");
        // As with the other toggles, the font is one point below the button's current font size.
        fm_PosteingangAnhangButton.setFont(fm_PosteingangAnhangButton.getFont().deriveFont(
                fm_PosteingangAnhangButton.getFont().getSize() - 1f));
        // The last statement of initComponents; the constructor's putClientProperty calls run
        // after this.
        fm_PosteingangAnhangButton.setName("PosteingangAnhangButton");
    }
}
