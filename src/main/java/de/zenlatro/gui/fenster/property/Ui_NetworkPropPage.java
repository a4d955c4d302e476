/*
 * Builds the Swing form for choosing how the application reaches its database. A header panel
 * offers three mode radio buttons with indented descriptions and a checkbox. Below it, a card
 * stack holds one panel per mode: pick a directory, create a database and start a server; pick a
 * directory and create a database; or type a host and test the connection. A Cancel/Apply row sits
 * at the bottom. The constructor must run initComponents before it styles the buttons, and this
 * class attaches no listeners and switches no cards; code that extends it works through the
 * protected fields.
 */
package de.zenlatro.gui.fenster.property;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.zenlatro.swing.components.StackPanel;

import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.MatteBorder;

import net.miginfocom.swing.MigLayout;

/**
 * Abstract, so it is used only through a subclass that adds the behaviour. Every widget is a
 * protected field, so that subclass can read the radio state and text fields and change labels.
 * The superclass PropPage is extended here but none of its members are called.
 */
public abstract class Ui_NetworkPropPage extends PropPage
{
    /**
     * Header panel holding the mode radio buttons, their descriptions and the no-server checkbox;
     * it forms the top row of this page.
     */
    protected JPanel fm_panel6;
    protected JLabel fm_label5;
    protected JRadioButton fm_NetzwerkLokalRadio;
    protected JLabel fm_label3;
    protected JRadioButton fm_NetzwerkExternRadio;
    protected JLabel fm_label15;
    protected JRadioButton fm_LokalRadio;
    protected JLabel fm_label2;
    protected JCheckBox fm_NoServerCheck;
    /**
     * Card container with one panel per database mode, registered under the names "card1", "card2"
     * and "card3". Switching the visible panel needs those exact strings.
     */
    protected StackPanel fm_LokalNetzwerkStack;
    protected JPanel fm_NetzwerkLokalPanel;
    protected JLabel fm_label10;
    protected JLabel fm_label11;
    protected JLabel fm_NWLokalDirLabel;
    protected JButton fm_NWLokalDirButton;
    /**
     * Shows the chosen database directory. initComponents makes it neither editable nor focusable,
     * so its text can only be set from code.
     */
    protected JTextField fm_NWLokalDirEdit;
    protected JLabel fm_label13;
    protected JButton fm_NWLokalErstellenButton;
    protected JLabel fm_NWLokalErstellenLabel;
    protected JPanel fm_panel3;
    protected JButton fm_NWLokalServerButton;
    protected JLabel fm_label22;
    protected JLabel fm_NWLokalServerLabel;
    protected JPanel fm_LokalPanel;
    protected JLabel fm_label6;
    protected JLabel fm_label7;
    protected JLabel fm_LokalDirLabel;
    protected JButton fm_LokalDirButton;
    protected JTextField fm_LokalDirEdit;
    protected JLabel fm_label8;
    protected JButton fm_LokalErstellenButton;
    protected JLabel fm_LokalErstellenLabel;
    protected JPanel fm_panel1;
    protected JPanel fm_NetzwerkExternPanel;
    protected JLabel fm_label16;
    protected JLabel fm_label17;
    protected JLabel fm_label18;
    /**
     * The only text field on the page the user can type into; it takes a host name or IP address
     * for the external network mode.
     */
    protected JTextField fm_NWExternHostEdit;
    protected JLabel fm_label21;
    protected JButton fm_NWExternTestButton;
    protected JLabel fm_NWExternTestLabel;
    protected JPanel fm_panel4;
    protected JPanel fm_ButtonPanel;
    protected JButton fm_CancelButton;
    protected JButton fm_OkButton;
    /**
     * Created and named in initComponents but not placed in any of this page's panels.
     */
    protected JButton fm_HelpButton;

    //---- constructors ----------------------------------------------------

    public Ui_NetworkPropPage()
    {
        // Must come first: every field is still null until initComponents assigns it, so the
        // putClientProperty calls below would throw a NullPointerException if they ran earlier.
        initComponents();

        // post creation

        fm_LokalDirButton.putClientProperty("JButton.buttonType", "textured");
        // "JButton.buttonType" is a client property read by the macOS Aqua look and feel; other
        // look and feels ignore it, so these calls only change rendering on that platform.
        fm_LokalErstellenButton.putClientProperty("JButton.buttonType", "textured");
        fm_NWExternTestButton.putClientProperty("JButton.buttonType", "textured");
        fm_NWLokalDirButton.putClientProperty("JButton.buttonType", "textured");
        fm_NWLokalErstellenButton.putClientProperty("JButton.buttonType", "textured");
        fm_NWLokalServerButton.putClientProperty("JButton.buttonType", "textured");

        // The "help" button type makes Aqua draw the round help button, which shows no text; the
        // "?" text set in initComponents is what other look and feels display.
        fm_HelpButton.putClientProperty( "JButton.buttonType", "help" );
    }

    //---- methods ----------------------------------------------------

    private void initComponents()
    {
        // Every component is created before any layout code runs, because later blocks add
        // children to parents that must already exist. For example, fm_panel3 must exist before
        // the server button is added to it.
        fm_panel6 = new JPanel();
        fm_label5 = new JLabel();
        fm_NetzwerkLokalRadio = new JRadioButton();
        fm_label3 = new JLabel();
        fm_NetzwerkExternRadio = new JRadioButton();
        fm_label15 = new JLabel();
        fm_LokalRadio = new JRadioButton();
        fm_label2 = new JLabel();
        fm_NoServerCheck = new JCheckBox();
        fm_LokalNetzwerkStack = new StackPanel();
        fm_NetzwerkLokalPanel = new JPanel();
        fm_label10 = new JLabel();
        fm_label11 = new JLabel();
        fm_NWLokalDirLabel = new JLabel();
        fm_NWLokalDirButton = new JButton();
        fm_NWLokalDirEdit = new JTextField();
        fm_label13 = new JLabel();
        fm_NWLokalErstellenButton = new JButton();
        fm_NWLokalErstellenLabel = new JLabel();
        fm_panel3 = new JPanel();
        fm_NWLokalServerButton = new JButton();
        fm_label22 = new JLabel();
        fm_NWLokalServerLabel = new JLabel();
        fm_LokalPanel = new JPanel();
        fm_label6 = new JLabel();
        fm_label7 = new JLabel();
        fm_LokalDirLabel = new JLabel();
        fm_LokalDirButton = new JButton();
        fm_LokalDirEdit = new JTextField();
        fm_label8 = new JLabel();
        fm_LokalErstellenButton = new JButton();
        fm_LokalErstellenLabel = new JLabel();
        fm_panel1 = new JPanel();
        fm_NetzwerkExternPanel = new JPanel();
        fm_label16 = new JLabel();
        fm_label17 = new JLabel();
        fm_label18 = new JLabel();
        fm_NWExternHostEdit = new JTextField();
        fm_label21 = new JLabel();
        fm_NWExternTestButton = new JButton();
        fm_NWExternTestLabel = new JLabel();
        fm_panel4 = new JPanel();
        fm_ButtonPanel = new JPanel();
        fm_CancelButton = new JButton();
        fm_OkButton = new JButton();
        fm_HelpButton = new JButton();

        //======== this ========
        CellConstraints cc = new CellConstraints();
        // The three MigLayout rows are the header, the card stack and the button bar. Only the
        // middle row has a 350apt size, which makes it the dominant block of the page.
        setBackground(new Color(0xf8f8f8));
        setDoubleBuffered(false);
        // A null preferred size hands sizing back to the layout manager, so the page's preferred
        // size is computed from the MigLayout constraints.
        setPreferredSize(null);
        // Each component's name is its field name without the "fm_" prefix; this root panel is
        // named "this".
        setName("this");
        // "hidemode 3" makes an invisible component take no space and drops its gaps. Hiding a
        // description label therefore collapses its row instead of leaving a blank hole. "shrink
        // 0" keeps the header and stack from being squeezed below their preferred heights.
        setLayout(new MigLayout(
            "insets 0,hidemode 3,gap 0 0",
            // columns
            "0[grow,fill]0",
            // rows
            "0[grow,shrink 0,fill]0[350apt,grow,shrink 0,fill]0[fill]"));

        //======== fm_panel6 ========
        {
            // The header's background differs from this page's own background.
            fm_panel6.setBackground(new Color(0xf0f0f5));
            // A MatteBorder with insets (0,0,1,0) draws a one-pixel line only along the bottom
            // edge, separating the header from the card stack below.
            fm_panel6.setBorder(new MatteBorder(0, 0, 1, 0, Color.lightGray));
            fm_panel6.setName("panel6");
            // Column 0 holds only the section title; column 1 holds the radio buttons and their
            // text. Rows 2, 5 and 8 are empty growing rows that act as spacers. They split any
            // extra height between the three option groups instead of stretching the options
            // themselves. Row 8 also keeps at least 6apt between the local option and the
            // checkbox.
            fm_panel6.setLayout(new MigLayout(
                "insets 0,hidemode 3",
                // columns
                "12apt[160apt,shrink 0,left]12apt[500apt,grow 50,fill]12apt",
                // rows
                "12apt[shrink 0,top]" +
                "0[shrink 0,top]" +
                "6apt[grow]" +
                "0[center]" +
                "0[shrink 0,top]6apt" +
                "[grow]0[top]" +
                "0[shrink 0,top]" +
                "0[6apt:n,grow]" +
                "0[shrink 0,center]6apt"));

            //---- fm_label5 ----
            fm_label5.setText("Datenbankzugriff");
            // OR-ing Font.BOLD into the current style keeps any existing italic flag and adds
            // bold. The same pattern makes every heading and radio label bold without replacing
            // the look-and-feel font.
            fm_label5.setFont(fm_label5.getFont().deriveFont(fm_label5.getFont().getStyle() | Font.BOLD));
            fm_label5.setName("label5");
            fm_panel6.add(fm_label5, "cell 0 0,growx");

            //---- fm_NetzwerkLokalRadio ----
            fm_NetzwerkLokalRadio.setText("Netzwerkmodus (Datenbank auf diesem Rechner)");
            fm_NetzwerkLokalRadio.setVerticalAlignment(SwingConstants.BOTTOM);
            fm_NetzwerkLokalRadio.setFont(fm_NetzwerkLokalRadio.getFont().deriveFont(fm_NetzwerkLokalRadio.getFont().getStyle() | Font.BOLD));
            fm_NetzwerkLokalRadio.setBackground(new Color(0xf8f8f8));
            fm_NetzwerkLokalRadio.setOpaque(false);
            fm_NetzwerkLokalRadio.setName("NetzwerkLokalRadio");
            // The radio buttons are placed in rows 0, 3 and 6 of column 1. No ButtonGroup is
            // created here, so this class does not tie their selection states together.
            fm_panel6.add(fm_NetzwerkLokalRadio, "cell 1 0");

            //---- fm_label3 ----
            fm_label3.setText("<html><p style=\"color:#586871;margin:0;\">Zenlatro startet auf diesem Rechner einen Server, so dass sich auch andere Arbeitspl\u00e4tze damit verbinden k\u00f6nnen.<p></html>");
            fm_label3.setVerticalAlignment(SwingConstants.TOP);
            // Subtracting 2f from the look-and-feel font size makes the descriptive text two
            // points smaller. A 13-point default font, for example, gives 11-point descriptions;
            // the same rule is used for every grey explanatory label below.
            fm_label3.setFont(fm_label3.getFont().deriveFont(fm_label3.getFont().getSize() - 2f));
            fm_label3.setName("label3");
            // The constraint "pad 0 28apt 0 0" adds 28apt of left padding. This indents the
            // description under the radio button's text rather than under its circle; the same
            // indent is used for the other two descriptions.
            fm_panel6.add(fm_label3, "pad 0 28apt 0 0,cell 1 1");

            //---- fm_NetzwerkExternRadio ----
            fm_NetzwerkExternRadio.setText("Netzwerkmodus (Datenbank auf anderem Rechner)");
            fm_NetzwerkExternRadio.setVerticalAlignment(SwingConstants.BOTTOM);
            fm_NetzwerkExternRadio.setFont(fm_NetzwerkExternRadio.getFont().deriveFont(fm_NetzwerkExternRadio.getFont().getStyle() | Font.BOLD));
            fm_NetzwerkExternRadio.setBackground(new Color(0xf8f8f8));
            fm_NetzwerkExternRadio.setOpaque(false);
            fm_NetzwerkExternRadio.setName("NetzwerkExternRadio");
            fm_panel6.add(fm_NetzwerkExternRadio, "cell 1 3");

            //---- fm_label15 ----
            fm_label15.setText("<html><p style=\"color:#586871;margin:0;\">Die Datenbank befindet sich auf einem anderen Rechner. Zenlatro wird sich mit diesem Rechner verbinden. <p></html>");
            fm_label15.setVerticalAlignment(SwingConstants.TOP);
            fm_label15.setFont(fm_label15.getFont().deriveFont(fm_label15.getFont().getSize() - 2f));
            fm_label15.setName("label15");
            fm_panel6.add(fm_label15, "pad 0 28apt 0 0,cell 1 4");

            //---- fm_LokalRadio ----
            fm_LokalRadio.setText("Lokaler Modus (nicht empfohlen)");
            fm_LokalRadio.setVerticalAlignment(SwingConstants.BOTTOM);
            // Of the three radio buttons, only this local-mode one is made non-focusable.
            fm_LokalRadio.setFocusable(false);
            fm_LokalRadio.setFont(fm_LokalRadio.getFont().deriveFont(fm_LokalRadio.getFont().getStyle() | Font.BOLD));
            fm_LokalRadio.setBackground(new Color(0xf8f8f8));
            fm_LokalRadio.setOpaque(false);
            fm_LokalRadio.setName("LokalRadio");
            fm_panel6.add(fm_LokalRadio, "cell 1 6");

            //---- fm_label2 ----
            fm_label2.setText("<html><p style=\"color:#586871;margin:0;\">In diesem Modus liest Zenlatro die Daten direkt von diesem Rechner. Es kann nur ein Anwender mit Zenlatro arbeiten. <span style=\"color:#aa0000;\">Das Anwaltspostfach wird nicht unterst\u00fctzt.</span><p></html>");
            fm_label2.setVerticalAlignment(SwingConstants.TOP);
            fm_label2.setFont(fm_label2.getFont().deriveFont(fm_label2.getFont().getSize() - 2f));
            fm_label2.setName("label2");
            fm_panel6.add(fm_label2, "pad 0 28apt 0 0,cell 1 7");

            //---- fm_NoServerCheck ----
            fm_NoServerCheck.setText("Es gibt keine Serverinstallation auf diesem Rechner");
            fm_NoServerCheck.setOpaque(false);
            fm_NoServerCheck.setName("NoServerCheck");
            // "pad 0" applies no extra padding, so the checkbox lines up with the radio buttons
            // rather than with the indented descriptions.
            fm_panel6.add(fm_NoServerCheck, "pad 0,cell 1 9");
        }
        // Places the header in row 0 of the page, the fixed-height row above the card stack.
        add(fm_panel6, "cell 0 0");

        //======== fm_LokalNetzwerkStack ========
        {
            fm_LokalNetzwerkStack.setBackground(Color.white);
            fm_LokalNetzwerkStack.setBorder(new MatteBorder(0, 0, 1, 0, Color.lightGray));
            fm_LokalNetzwerkStack.setName("LokalNetzwerkStack");
            // With a CardLayout, only one child is visible at a time. The first one added,
            // fm_NetzwerkLokalPanel as "card2", is shown until code calls show with another card
            // name.
            fm_LokalNetzwerkStack.setLayout(new CardLayout());

            //======== fm_NetzwerkLokalPanel ========
            {
                fm_NetzwerkLokalPanel.setBackground(new Color(0xf0f0f5));
                fm_NetzwerkLokalPanel.setName("NetzwerkLokalPanel");
                // A 40apt gap separates the button column from the text column. Rows 1, 5, 8 and
                // 11 are empty growing spacers between the title, the directory group, the create
                // group and the server group. Row 7 is top-aligned so the Create button lines up
                // with the first line of its description.
                fm_NetzwerkLokalPanel.setLayout(new MigLayout(
                    "insets 0,hidemode 3",
                    // columns
                    "12apt[160apt,shrink 0,fill]40apt[500apt,grow 50,fill]12apt",
                    // rows
                    "12apt[shrink 0,top]" +
                    "0[grow]" +
                    "6apt[shrink 0,center]" +
                    "6apt[shrink 0,top]" +
                    "6apt" +
                    "[shrink 0,center]" +
                    "0[grow,center]" +
                    "6apt[shrink 0,center]" +
                    "6apt[shrink 0,top]0" +
                    "[grow,center]" +
                    "6apt[shrink 0,center]" +
                    "6apt[shrink 0,center]" +
                    "6apt[grow,center]0"));

                //---- fm_label10 ----
                fm_label10.setText("<html><b>Arbeiten im Netzwerk</b> <font color=#666666>(Datenbank auf diesem Rechner)</font><html>");
                fm_label10.setBackground(Color.white);
                fm_label10.setName("label10");
                // The span "cell 0 0 2 1" stretches the title across both columns, so it starts at
                // the left margin above the buttons.
                fm_NetzwerkLokalPanel.add(fm_label10, "cell 0 0 2 1");

                //---- fm_label11 ----
                fm_label11.setText("Datenbankverzeichnis w\u00e4hlen");
                fm_label11.setVerticalAlignment(SwingConstants.TOP);
                fm_label11.setFont(fm_label11.getFont().deriveFont(fm_label11.getFont().getStyle() | Font.BOLD));
                fm_label11.setName("label11");
                fm_NetzwerkLokalPanel.add(fm_label11, "cell 1 2");

                //---- fm_NWLokalDirLabel ----
                fm_NWLokalDirLabel.setText("<html><p style=\"color:#586871;margin:0;\">W\u00e4hlen Sie bitte das Datenbankverzeichnis. Das Datenbankverzeichnis enth\u00e4lt das <font color=#2030aa>Unterverzeichnis 'db'</font>, das Sie bitte <font color=#2030aa>nicht ausw\u00e4hlen</font>. <p></html>");
                fm_NWLokalDirLabel.setVerticalAlignment(SwingConstants.TOP);
                fm_NWLokalDirLabel.setFont(fm_NWLokalDirLabel.getFont().deriveFont(fm_NWLokalDirLabel.getFont().getSize() - 2f));
                fm_NWLokalDirLabel.setName("NWLokalDirLabel");
                fm_NetzwerkLokalPanel.add(fm_NWLokalDirLabel, "cell 1 3");

                //---- fm_NWLokalDirButton ----
                fm_NWLokalDirButton.setText("W\u00e4hlen");
                fm_NWLokalDirButton.setFocusable(false);
                fm_NWLokalDirButton.setName("NWLokalDirButton");
                // "gapx 5 5" adds 5 units on each side of the button within its column, so it does
                // not touch the column edges.
                fm_NetzwerkLokalPanel.add(fm_NWLokalDirButton, "cell 0 4,gapx 5 5");

                //---- fm_NWLokalDirEdit ----
                fm_NWLokalDirEdit.setEditable(false);
                fm_NWLokalDirEdit.setFocusable(false);
                fm_NWLokalDirEdit.setName("NWLokalDirEdit");
                fm_NetzwerkLokalPanel.add(fm_NWLokalDirEdit, "cell 1 4");

                //---- fm_label13 ----
                fm_label13.setText("Datenbank erstellen");
                fm_label13.setVerticalAlignment(SwingConstants.TOP);
                fm_label13.setFont(fm_label13.getFont().deriveFont(fm_label13.getFont().getStyle() | Font.BOLD));
                fm_label13.setName("label13");
                fm_NetzwerkLokalPanel.add(fm_label13, "cell 1 6");

                //---- fm_NWLokalErstellenButton ----
                fm_NWLokalErstellenButton.setText("Erstellen");
                fm_NWLokalErstellenButton.setFocusable(false);
                fm_NWLokalErstellenButton.setName("NWLokalErstellenButton");
                // The Create button and its description share row 7, which is top-aligned. With
                // hidemode 3, hiding both would collapse the row.
                fm_NetzwerkLokalPanel.add(fm_NWLokalErstellenButton, "cell 0 7,gapx 5 5");

                //---- fm_NWLokalErstellenLabel ----
                fm_NWLokalErstellenLabel.setText("<html><p style=\"color:#586871;margin:0;\">Es wurde keine lokale Datenbank im ausgew\u00e4hlten Verzeichnis gefunden. Sie k\u00f6nnen eine neue Datenbank im Datenbankverzeichnis erstellen. <p></html>");
                fm_NWLokalErstellenLabel.setVerticalAlignment(SwingConstants.TOP);
                fm_NWLokalErstellenLabel.setFont(fm_NWLokalErstellenLabel.getFont().deriveFont(fm_NWLokalErstellenLabel.getFont().getSize() - 2f));
                fm_NWLokalErstellenLabel.setName("NWLokalErstellenLabel");
                // The initial text says that no database was found in the chosen directory. Any
                // other state has to be written into this label by code outside this class.
                fm_NetzwerkLokalPanel.add(fm_NWLokalErstellenLabel, "cell 1 7");

                //======== fm_panel3 ========
                {
                    fm_panel3.setOpaque(false);
                    fm_panel3.setName("panel3");
                    // A single-cell FormLayout whose only job is to hold the Start Server button
                    // with its own horizontal insets.
                    fm_panel3.setLayout(new FormLayout(
                        "default:grow",
                        "default:grow"));

                    //---- fm_NWLokalServerButton ----
                    fm_NWLokalServerButton.setText("Server starten");
                    fm_NWLokalServerButton.setFocusable(false);
                    fm_NWLokalServerButton.setName("NWLokalServerButton");
                    // The Insets(0, 6, 0, 6) give 6 pixels of left and right space inside the
                    // cell, and DEFAULT alignment lets FormLayout's column spec size the button.
                    fm_panel3.add(fm_NWLokalServerButton, new CellConstraints(1, 1, 1, 1, CellConstraints.DEFAULT, CellConstraints.DEFAULT, new Insets(0, 6, 0, 6)));
                }
                // The server button goes in row 10 and its heading in row 9 of column 1. The
                // button therefore sits level with the status text, not with the heading.
                fm_NetzwerkLokalPanel.add(fm_panel3, "cell 0 10");

                //---- fm_label22 ----
                fm_label22.setText("Zenlatro-Server");
                fm_label22.setVerticalAlignment(SwingConstants.TOP);
                fm_label22.setFont(fm_label22.getFont().deriveFont(fm_label22.getFont().getStyle() | Font.BOLD));
                fm_label22.setName("label22");
                fm_NetzwerkLokalPanel.add(fm_label22, "cell 1 9");

                //---- fm_NWLokalServerLabel ----
                fm_NWLokalServerLabel.setText("<html><p style=\"color:#586871;margin:0;\">Der Server ist noch nicht gestartet.<p></html>");
                fm_NWLokalServerLabel.setVerticalAlignment(SwingConstants.TOP);
                fm_NWLokalServerLabel.setFont(fm_NWLokalServerLabel.getFont().deriveFont(fm_NWLokalServerLabel.getFont().getSize() - 2f));
                fm_NWLokalServerLabel.setName("NWLokalServerLabel");
                fm_NetzwerkLokalPanel.add(fm_NWLokalServerLabel, "cell 1 10");
            }
            // This card is added first and so is the one the CardLayout shows initially; its key
            // "card2" does not match the order in which the cards are added.
            fm_LokalNetzwerkStack.add(fm_NetzwerkLokalPanel, "card2");

            //======== fm_LokalPanel ========
            {
                fm_LokalPanel.setBackground(new Color(0xf0f0f5));
                fm_LokalPanel.setName("LokalPanel");
                // Rows 2 and 6 have a minimum height of 30 ("30:n"), which keeps the two headings
                // from getting cramped. Row 1 grows with weight 30 while rows 5 and 8 grow with
                // MigLayout's default weight of 100. Extra height of 230, for example, splits as
                // 30, 100 and 100. Row 8 is bottom-aligned and holds the empty placeholder panel.
                fm_LokalPanel.setLayout(new MigLayout(
                    "insets 0,hidemode 3",
                    // columns
                    "12apt[160apt:n,shrink 0,fill]40apt[500,grow 50,fill]12apt",
                    // rows
                    "12apt[shrink 0,top]" +
                    "0[grow 30]" +
                    "6apt[30:n,center]" +
                    "6apt[shrink 0,top]" +
                    "6apt" +
                    "[center]" +
                    "6" +
                    "[grow,center]" +
                    "0[30:n,center]" +
                    "6apt[shrink 0,top]" +
                    "6apt[grow,bottom]0"));

                //---- fm_label6 ----
                fm_label6.setText("Arbeiten im lokalen Modus");
                fm_label6.setFont(fm_label6.getFont().deriveFont(fm_label6.getFont().getStyle() | Font.BOLD));
                fm_label6.setName("label6");
                // The panel repeats the directory and create widgets of the network-local card as
                // separate components, because a Swing component can belong to only one parent.
                fm_LokalPanel.add(fm_label6, "cell 0 0 2 1");

                //---- fm_label7 ----
                fm_label7.setText("Datenbankverzeichnis w\u00e4hlen");
                fm_label7.setVerticalAlignment(SwingConstants.TOP);
                fm_label7.setFont(fm_label7.getFont().deriveFont(fm_label7.getFont().getStyle() | Font.BOLD));
                fm_label7.setName("label7");
                fm_LokalPanel.add(fm_label7, "cell 1 2");

                //---- fm_LokalDirLabel ----
                fm_LokalDirLabel.setText("<html><p style=\"color:#586871;margin:0;\">W\u00e4hlen Sie bitte das Datenbankverzeichnis. Das Datenbankverzeichnis enth\u00e4lt das <font color=#2030aa>Unterverzeichnis 'db'</font>, das Sie bitte <font color=#2030aa>nicht ausw\u00e4hlen</font>. <p></html>");
                fm_LokalDirLabel.setVerticalAlignment(SwingConstants.TOP);
                fm_LokalDirLabel.setFont(fm_LokalDirLabel.getFont().deriveFont(fm_LokalDirLabel.getFont().getSize() - 2f));
                fm_LokalDirLabel.setName("LokalDirLabel");
                fm_LokalPanel.add(fm_LokalDirLabel, "cell 1 3");

                //---- fm_LokalDirButton ----
                fm_LokalDirButton.setText("W\u00e4hlen");
                fm_LokalDirButton.setFocusable(false);
                fm_LokalDirButton.setName("LokalDirButton");
                fm_LokalPanel.add(fm_LokalDirButton, "cell 0 4,gapx 5 5");

                //---- fm_LokalDirEdit ----
                fm_LokalDirEdit.setEditable(false);
                fm_LokalDirEdit.setFocusable(false);
                fm_LokalDirEdit.setName("LokalDirEdit");
                fm_LokalPanel.add(fm_LokalDirEdit, "cell 1 4");

                //---- fm_label8 ----
                fm_label8.setText("Datenbank erstellen");
                fm_label8.setVerticalAlignment(SwingConstants.TOP);
                fm_label8.setFont(fm_label8.getFont().deriveFont(fm_label8.getFont().getStyle() | Font.BOLD));
                fm_label8.setName("label8");
                fm_LokalPanel.add(fm_label8, "cell 1 6");

                //---- fm_LokalErstellenButton ----
                fm_LokalErstellenButton.setText("Erstellen");
                fm_LokalErstellenButton.setFocusable(false);
                fm_LokalErstellenButton.setName("LokalErstellenButton");
                fm_LokalPanel.add(fm_LokalErstellenButton, "cell 0 7,gapx 5 5");

                //---- fm_LokalErstellenLabel ----
                fm_LokalErstellenLabel.setText("<html><p style=\"color:#586871;margin:0;\">Es wurde keine lokale Datenbank im ausgew\u00e4hlten Verzeichnis gefunden. Sie k\u00f6nnen eine neue Datenbank im Datenbankverzeichnis erstellen. <p></html>");
                fm_LokalErstellenLabel.setVerticalAlignment(SwingConstants.TOP);
                fm_LokalErstellenLabel.setFont(fm_LokalErstellenLabel.getFont().deriveFont(fm_LokalErstellenLabel.getFont().getSize() - 2f));
                fm_LokalErstellenLabel.setName("LokalErstellenLabel");
                fm_LokalPanel.add(fm_LokalErstellenLabel, "cell 1 7");

                //======== fm_panel1 ========
                {
                    fm_panel1.setOpaque(false);
                    fm_panel1.setName("panel1");
                    // No children are added to this panel here, so its preferred size is close to
                    // zero. Its cell mainly fills the bottom growing row.
                    fm_panel1.setLayout(new FormLayout(
                        "left:default",
                        "fill:default:grow"));
                }
                fm_LokalPanel.add(fm_panel1, "cell 0 8");
            }
            // This local-mode panel is registered as "card1".
            fm_LokalNetzwerkStack.add(fm_LokalPanel, "card1");

            //======== fm_NetzwerkExternPanel ========
            {
                fm_NetzwerkExternPanel.setBackground(new Color(0xf0f0f5));
                fm_NetzwerkExternPanel.setName("NetzwerkExternPanel");
                // The growing rows carry weights 30 (row 1), 70 (row 6) and 100 (row 8), so extra
                // height of 200 splits as 30, 70 and 100. Row 9 has a fixed 13 and holds no
                // component, leaving a bottom margin below the test row.
                fm_NetzwerkExternPanel.setLayout(new MigLayout(
                    "insets 0,hidemode 3",
                    // columns
                    "12apt[160apt:n,shrink 0,fill]40apt[500apt,grow 50,fill]12apt",
                    // rows
                    "12apt[shrink 0,top]" +
                    "0[grow 30]" +
                    "6apt[shrink 0,center]" +
                    "6apt[shrink 0,center]" +
                    "6apt[shrink 0,center]" +
                    "12apt[shrink 0,center]" +
                    "0[grow 70,center]" +
                    "0[shrink 0,center]" +
                    "0[grow,bottom]" +
                    "0[13,center]"));

                //---- fm_label16 ----
                fm_label16.setText("<html><b>Arbeiten im Netzwerk</b> <font color=#666666>(Datenbank auf einem anderen Rechner)</font><html>");
                fm_label16.setName("label16");
                fm_NetzwerkExternPanel.add(fm_label16, "cell 0 0 2 1");

                //---- fm_label17 ----
                fm_label17.setText("Rechner w\u00e4hlen");
                fm_label17.setVerticalAlignment(SwingConstants.TOP);
                fm_label17.setFont(fm_label17.getFont().deriveFont(fm_label17.getFont().getStyle() | Font.BOLD));
                fm_label17.setName("label17");
                fm_NetzwerkExternPanel.add(fm_label17, "cell 1 2");

                //---- fm_label18 ----
                fm_label18.setText("<html><p style=\"color:#586871;margin:0;\">Geben Sie bitte die Bezeichnung des Rechners ein, auf dem sich die Datenbank befindet. Es kann der Name (z.B. MeinServer) oder die IP-Adresse (z.B. 192.168.178.10) eingegeben werden.</font><p></html>");
                fm_label18.setVerticalAlignment(SwingConstants.TOP);
                fm_label18.setFont(fm_label18.getFont().deriveFont(fm_label18.getFont().getSize() - 2f));
                fm_label18.setName("label18");
                fm_NetzwerkExternPanel.add(fm_label18, "cell 1 3");

                //---- fm_NWExternHostEdit ----
                fm_NWExternHostEdit.setName("NWExternHostEdit");
                fm_NetzwerkExternPanel.add(fm_NWExternHostEdit, "cell 1 4");

                //---- fm_label21 ----
                fm_label21.setText("<html><p style=\"color:#586871;margin:0;\">Bitte beachten Sie, dass auf dem anderen Rechner Zenlatro installiert und dort <span style =\"color:black;font-weight:bold;\"><nobr>Netzwerkmodus (Datenbank auf diesem Rechner)</nobr></span> ausgew\u00e4hlt sein muss. <p></html>");
                fm_label21.setVerticalAlignment(SwingConstants.TOP);
                fm_label21.setFont(fm_label21.getFont().deriveFont(fm_label21.getFont().getSize() - 2f));
                fm_label21.setName("label21");
                fm_NetzwerkExternPanel.add(fm_label21, "cell 1 5");

                //---- fm_NWExternTestButton ----
                fm_NWExternTestButton.setText("Testen");
                fm_NWExternTestButton.setFocusable(false);
                fm_NWExternTestButton.setName("NWExternTestButton");
                // The Test button shares row 7 with the connection-status label, whose initial
                // text reports a working connection. Code outside this class is responsible for
                // updating that text after a test.
                fm_NetzwerkExternPanel.add(fm_NWExternTestButton, "cell 0 7,gapx 5 5");

                //---- fm_NWExternTestLabel ----
                fm_NWExternTestLabel.setText("<html><p style=\"color:#586871;margin:0;\">Die Verbindung ist in Ordnung. </p></html>");
                fm_NWExternTestLabel.setVerticalAlignment(SwingConstants.TOP);
                fm_NWExternTestLabel.setFont(fm_NWExternTestLabel.getFont().deriveFont(fm_NWExternTestLabel.getFont().getSize() - 2f));
                fm_NWExternTestLabel.setName("NWExternTestLabel");
                fm_NetzwerkExternPanel.add(fm_NWExternTestLabel, "cell 1 7");

                //======== fm_panel4 ========
                {
                    fm_panel4.setOpaque(false);
                    fm_panel4.setName("panel4");
                    fm_panel4.setLayout(new FormLayout(
                        "left:default",
                        "fill:default:grow"));
                }
                // A placeholder with no children, placed in the bottom-aligned growing row like
                // fm_panel1 on the local card.
                fm_NetzwerkExternPanel.add(fm_panel4, "cell 0 8");
            }
            // This external-network panel is registered as "card3".
            fm_LokalNetzwerkStack.add(fm_NetzwerkExternPanel, "card3");
        }
        // Places the card stack in row 1, the only page row with a 350apt size that also grows.
        add(fm_LokalNetzwerkStack, "cell 0 1");

        //======== fm_ButtonPanel ========
        {
            fm_ButtonPanel.setBackground(new Color(0xf0f0f5));
            fm_ButtonPanel.setBorder(null);
            fm_ButtonPanel.setName("ButtonPanel");
            // There are three columns: Cancel on the left, an empty growing column in the middle,
            // and Apply on the right. The middle column pushes Apply to the right edge. The 9apt
            // before and after the single row sets the bar's vertical padding.
            fm_ButtonPanel.setLayout(new MigLayout(
                "insets 0,hidemode 3",
                // columns
                "24apt[shrink 0,fill]" +
                "6apt[grow,fill]" +
                "6apt[shrink 0,fill]24apt",
                // rows
                "9apt[shrink 0,center]9apt"));

            //---- fm_CancelButton ----
            fm_CancelButton.setText("Abbruch");
            fm_CancelButton.setName("CancelButton");
            fm_ButtonPanel.add(fm_CancelButton, "cell 0 0");

            //---- fm_OkButton ----
            fm_OkButton.setText("\u00dcbernehmen");
            fm_OkButton.setName("OkButton");
            // Apply goes in column 2, past the empty growing column 1.
            fm_ButtonPanel.add(fm_OkButton, "cell 2 0");
        }
        add(fm_ButtonPanel, "cell 0 2");

        //---- fm_HelpButton ----
        fm_HelpButton.setText("?");
        // This is the last step of initComponents; the help button is named but not added to a
        // parent in this method.
        fm_HelpButton.setName("HelpButton");
    }

}
