/*
 * Builds and lays out the Swing components of a person overview page: a top block with name and
 * address, phone and fax, and mail and bank details, each beside its icon buttons, then a lower
 * grid with a list of case files, data for the selected file, open items and keywords. The
 * constructor calls initComponents, which creates every component and nests them in MigLayout
 * grids, and then adjusts the gap of the icon column. All state sits in package-private fields
 * that other classes in the package or subclasses can reach. The class fills no component with
 * data and registers no listeners, so content and behaviour must come from elsewhere, such as a
 * subclass.
 */
package de.zenlatro.gui.rahmen.browsewidget;

import de.zenlatro.swing.components.ZenlatroSVGButton;
import de.zenlatro.swing.components.ZenlatroSeparator;
import de.zenlatro.swing.helper.SwingSizeHelper;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.LayoutManager;

import javax.swing.JComboBox;
import javax.swing.JEditorPane;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingx.VerticalLayout;

/** This class represents the ui of the person overview page.
 *
 */
public abstract class Ui_PersonUebersichtPage extends BrowsePage {


	private static final long serialVersionUID = 1L;

	/**
	 * Package-private component fields; each is null until initComponents runs in the constructor,
	 * so none may be used before super() and initComponents have returned.
	 */
	JPanel fm_panel5;
    ZenlatroSeparator fm_label1;
    ZenlatroSeparator fm_label3;
    ZenlatroSeparator fm_label6;
    JPanel fm_panel1;
    JScrollPane fm_scrollpaneNameAnschrift;
    JEditorPane fm_NameAnschriftBrowser;
    JPanel fm_NameIconLayout;
    ZenlatroSVGButton fm_DragButton;
    ZenlatroSVGButton fm_VCardButton;
    ZenlatroSVGButton fm_LocationButton;
    JPanel fm_panel2;
    JScrollPane fm_scrollPaneTelefon;
    JEditorPane fm_TelefonBrowser;
    JPanel fm_panel4;
    ZenlatroSVGButton fm_PhoneButton;
    JPanel fm_panel6;
    JScrollPane fm_scrollPaneMailBank;
    JEditorPane fm_MailBankBrowser;
    JPanel fm_panel7;
    ZenlatroSVGButton fm_MailButton;
    JPanel fm_panel3;
    ZenlatroSeparator fm_label14;
    JComboBox fm_AkteStatusCombo;
    ZenlatroSeparator fm_label15;
    JScrollPane fm_scrollPane1;
    JTable fm_ReferenzView;
    JScrollPane fm_scrollPane4;
    JEditorPane fm_AktenDatenBrowser;
    ZenlatroSeparator fm_label4;
    ZenlatroSeparator fm_label5;
    JScrollPane fm_scrollPane3;
    JList fm_TodoView;
    JScrollPane fm_scrollPane2;
    JTextArea fm_StichwortTextEdit;

    public Ui_PersonUebersichtPage(BrowseWidget parent) {

        // The superclass is set up first; only then are the components built, and the layout tweak
        // below needs fm_NameIconLayout to exist, so these three steps must keep this order.
        super(parent);
        this.initComponents();

        // initComponents gives this panel a VerticalLayout, so the pattern check normally matches;
        // it only guards the cast in case the layout is replaced. The gap of 6 set there is
        // overwritten with SwingSizeHelper.PI_6.
        LayoutManager layout = this.fm_NameIconLayout.getLayout();
        if (layout instanceof VerticalLayout verticalLayout) {
            verticalLayout.setGap(SwingSizeHelper.PI_6);
        }
    }

    /** Plain initialization of the components.
     */
    private void initComponents() {

        // Every component is constructed before any is configured, so each block below may refer
        // to any field, such as a parent panel adding a child from another block.
        this.fm_panel5 = new JPanel();
        this.fm_label1 = new ZenlatroSeparator();
        this.fm_label3 = new ZenlatroSeparator();
        this.fm_label6 = new ZenlatroSeparator();
        this.fm_panel1 = new JPanel();
        this.fm_scrollpaneNameAnschrift = new JScrollPane();
        this.fm_NameAnschriftBrowser = new JEditorPane();
        this.fm_NameIconLayout = new JPanel();
        this.fm_DragButton = new ZenlatroSVGButton();
        this.fm_VCardButton = new ZenlatroSVGButton();
        this.fm_LocationButton = new ZenlatroSVGButton();
        this.fm_panel2 = new JPanel();
        this.fm_scrollPaneTelefon = new JScrollPane();
        this.fm_TelefonBrowser = new JEditorPane();
        this.fm_panel4 = new JPanel();
        this.fm_PhoneButton = new ZenlatroSVGButton();
        this.fm_panel6 = new JPanel();
        this.fm_scrollPaneMailBank = new JScrollPane();
        this.fm_MailBankBrowser = new JEditorPane();
        this.fm_panel7 = new JPanel();
        this.fm_MailButton = new ZenlatroSVGButton();
        this.fm_panel3 = new JPanel();
        this.fm_label14 = new ZenlatroSeparator();
        this.fm_AkteStatusCombo = new JComboBox<>();
        this.fm_label15 = new ZenlatroSeparator();
        this.fm_scrollPane1 = new JScrollPane();
        this.fm_ReferenzView = new JTable();
        this.fm_scrollPane4 = new JScrollPane();
        this.fm_AktenDatenBrowser = new JEditorPane();
        this.fm_label4 = new ZenlatroSeparator();
        this.fm_label5 = new ZenlatroSeparator();
        this.fm_scrollPane3 = new JScrollPane();
        this.fm_TodoView = new JList<>();
        this.fm_scrollPane2 = new JScrollPane();
        this.fm_StichwortTextEdit = new JTextArea();

        //======== this ========
        this.setFont(new Font(Font.SANS_SERIF, Font.PLAIN, 12));
        // Not opaque, so the container behind this page shows through wherever no child paints.
        this.setOpaque(false);
        this.setName("this");
        // Two columns, each at least 100apt, grow equally, never shrink and have 12apt gaps. Rows
        // by index: 0 is the 200apt header block, 1 and 3 are label rows of at least 24apt, 2 and
        // 4 are content rows that start at 128apt and grow. hidemode 3 makes hidden components
        // take no space.
        this.setLayout(new MigLayout(
            "insets 0,hidemode 3",
            // columns
            "12apt[100apt,grow,shrink 0,fill]" +
            "12apt[100apt,grow,shrink 0,fill]" +
            "12apt",
            // rows
            "6apt" +
            "[200apt,shrink 0,fill]" +
            "6apt" +
            "[24apt:n,shrink 0,fill]" +
            "3apt" +
            "[128apt,grow,shrink 0,fill]" +
            "6apt" +
            "[24apt:n,shrink 0,fill]" +
            "3apt" +
            "[128apt,grow,shrink 0,fill]" +
            "12apt"));

        //======== panel5 ========
        {
            this.fm_panel5.setOpaque(false);
            this.fm_panel5.setName("panel5");
            // Three equal columns of at least 50apt that grow, with 12apt between them and
            // explicit 0 gaps at both ends; row 0 holds the three section headings, row 1 the
            // content and grows to fill the 200apt header row.
            this.fm_panel5.setLayout(new MigLayout(
                "hidemode 3",
                // columns
                "0" +
                "[50apt,grow,fill]" +
                "12apt" +
                "[50apt,grow,fill]" +
                "12apt" +
                "[50apt,grow,fill]" +
                "0",
                // rows
                "0" +
                "[24apt,shrink 0]" +
                "3apt" +
                "[grow,shrink 0,fill]" +
                "0"));

            //---- label1 ----
            this.fm_label1.setText("Name und Anschrift");
            this.fm_label1.setHorizontalTextPosition(SwingConstants.LEADING);
            this.fm_label1.setHorizontalAlignment(SwingConstants.LEFT);
            this.fm_label1.setName("label1");
            // MigLayout cell coordinates are column first, then row, so this heading sits at
            // column 0, row 0 of panel5.
            this.fm_panel5.add(this.fm_label1, "cell 0 0");

            //---- label3 ----
            this.fm_label3.setText("Telefon und Fax");
            this.fm_label3.setHorizontalAlignment(SwingConstants.LEFT);
            this.fm_label3.setName("label3");
            this.fm_panel5.add(this.fm_label3, "cell 1 0");

            //---- label6 ----
            this.fm_label6.setText("Mail und Bankverbindung");
            this.fm_label6.setHorizontalAlignment(SwingConstants.LEFT);
            this.fm_label6.setName("label6");
            this.fm_panel5.add(this.fm_label6, "cell 2 0");

            //======== panel1 ========
            {
                this.fm_panel1.setOpaque(false);
                this.fm_panel1.setName("panel1");
                // The text column grows and holds at least 100apt; the icon column keeps the
                // preferred width of the button stack, with 6apt between them.
                this.fm_panel1.setLayout(new MigLayout(
                    "insets 0,hidemode 3",
                    // columns
                    "0[100apt,grow,shrink 0,fill]6apt[shrink 0,fill]",
                    // rows
                    "0[grow,shrink 0,fill]0"));

                //======== scrollpaneNameAnschrift ========
                {
                    // Both scroll bars are switched off here, unlike the phone and mail panes,
                    // which keep the default vertical policy; the user gets no scroll bar, and
                    // text taller than the pane is clipped.
                    this.fm_scrollpaneNameAnschrift.setHorizontalScrollBarPolicy(
                        ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
                    this.fm_scrollpaneNameAnschrift.setVerticalScrollBarPolicy(
                        ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);
                    this.fm_scrollpaneNameAnschrift.setOpaque(false);
                    // Removing the border lets the pane blend into the header; since the pane is
                    // not opaque, the white background is not painted by the scroll pane itself.
                    this.fm_scrollpaneNameAnschrift.setBorder(null);
                    this.fm_scrollpaneNameAnschrift.setBackground(Color.white);
                    this.fm_scrollpaneNameAnschrift.setName("scrollpaneNameAnschrift");

                    //---- NameAnschriftBrowser ----
                    this.fm_NameAnschriftBrowser.setToolTipText("<html>Hier " +
                        "werden der Name und die Anschrift<br />der Person " +
                        "dargestellt.</html>");
                    this.fm_NameAnschriftBrowser.setBorder(null);
                    // Read-only display. No content type is set, so the editor keeps the
                    // JEditorPane default until other code changes it.
                    this.fm_NameAnschriftBrowser.setEditable(false);
                    this.fm_NameAnschriftBrowser.setName("NameAnschriftBrowser");
                    this.fm_scrollpaneNameAnschrift.setViewportView(this.fm_NameAnschriftBrowser);
                }
                this.fm_panel1.add(this.fm_scrollpaneNameAnschrift, "cell 0 0");

                //======== NameIconLayout ========
                {
                    this.fm_NameIconLayout.setName("NameIconLayout");
                    // Stacks the three icon buttons top to bottom with a 6 gap, which the
                    // constructor later replaces with SwingSizeHelper.PI_6.
                    this.fm_NameIconLayout.setLayout(new VerticalLayout(6));

                    //---- DragButton ----
                    this.fm_DragButton.setZenlatroStyleOnly(false);
                    // Three icon images are set, for the normal, hover and pressed states, along
                    // with text colours for the pressed, disabled and hover states.
                    this.fm_DragButton.setToolTipText("<html><p style=\"width:100px;\">Zieht diese Person als *.vcard Datei</p></html>");
                    this.fm_DragButton.setEnabledUri("tool/DragRegular.svg");
                    this.fm_DragButton.setHooverUri("tool/DragHover.svg");
                    this.fm_DragButton.setPressedUri("tool/DragPressed.svg");
                    // Keeps the current font style but switches the family and reduces the size by
                    // 2; for example, a 12 point default becomes 10 point Nunito.
                    this.fm_DragButton.setFont(new Font("Nunito", this.fm_DragButton.getFont().getStyle(),
                        this.fm_DragButton.getFont().getSize() - 2));
                    this.fm_DragButton.setText("Ziehen");
                    this.fm_DragButton.setWidthFactor(1f);
                    this.fm_DragButton.setSVGIconTextGap(1f);
                    this.fm_DragButton.setForeground(Color.gray);
                    this.fm_DragButton.setPressedForegroundColor(new Color(0x5594f1));
                    this.fm_DragButton.setDisabledForegroundColor(Color.lightGray);
                    this.fm_DragButton.setHoverForegroundColor(new Color(0x2f609e));
                    this.fm_DragButton.setIconHeight(30);
                    this.fm_DragButton.setIconWidth(30);
                    this.fm_DragButton.setNoText(true);
                    // The preferred size of 28 by 28 sets the space the vertical stack reserves
                    // for this button.
                    this.fm_DragButton.setPreferredSize(new Dimension(28, 28));
                    this.fm_DragButton.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
                    this.fm_DragButton.setName("DragButton");
                    this.fm_NameIconLayout.add(this.fm_DragButton);

                    //---- VCardButton ----
                    this.fm_VCardButton.setText("text");
                    // The disabled state uses tool/Leer.svg, an image shared with the location and
                    // phone buttons.
                    this.fm_VCardButton.setNoText(true);
                    this.fm_VCardButton.setSVGIconTextGap(0f);
                    this.fm_VCardButton.setWidthFactor(1f);
                    this.fm_VCardButton.setEnabledUri("tool/QRRegular.svg");
                    this.fm_VCardButton.setDisabledUri("tool/Leer.svg");
                    this.fm_VCardButton.setHooverUri("tool/QRHover.svg");
                    this.fm_VCardButton.setPressedUri("tool/QRPressed.svg");
                    this.fm_VCardButton.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
                    this.fm_VCardButton.setIconHeight(26);
                    this.fm_VCardButton.setIconWidth(26);
                    this.fm_VCardButton.setToolTipText("<html><p style=\"width:100px;\">Öffnet ein Popup mit " +
                        "<br>einem QR-Code (vcard)</p></html>");
                    this.fm_VCardButton.setName("VCardButton");
                    this.fm_NameIconLayout.add(this.fm_VCardButton);

                    //---- LocationButton ----
                    this.fm_LocationButton.setText("text");
                    this.fm_LocationButton.setNoText(true);
                    this.fm_LocationButton.setSVGIconTextGap(0f);
                    this.fm_LocationButton.setWidthFactor(1f);
                    this.fm_LocationButton.setEnabledUri("tool/LocationRegular.svg");
                    this.fm_LocationButton.setDisabledUri("tool/Leer.svg");
                    this.fm_LocationButton.setHooverUri("tool/LocationHover.svg");
                    this.fm_LocationButton.setPressedUri("tool/LocationPressed.svg");
                    this.fm_LocationButton.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
                    this.fm_LocationButton.setToolTipText("<html><p style=\"width:100px;\">Öffnet ein Popup mit dem <br>Map-Eintrag der Hauptanschrift</p></html>");
                    this.fm_LocationButton.setName("LocationButton");
                    this.fm_NameIconLayout.add(this.fm_LocationButton);
                }
                this.fm_panel1.add(this.fm_NameIconLayout, "cell 1 0");
            }
            this.fm_panel5.add(this.fm_panel1, "cell 0 1");

            //======== panel2 ========
            {
                this.fm_panel2.setOpaque(false);
                this.fm_panel2.setName("panel2");
                // Like panel1, except that the second column centres the phone button panel
                // instead of stretching it.
                this.fm_panel2.setLayout(new MigLayout(
                    "insets 0,hidemode 3",
                    // columns
                    "0[100apt,grow,shrink 0,fill]6apt[shrink 0,center]0",
                    // rows
                    "0[grow,shrink 0,fill]0"));

                //======== scrollPaneTelefon ========
                {
                    // Only the horizontal scroll bar is forbidden; the vertical one keeps the
                    // default as-needed policy, so long phone lists can scroll.
                    this.fm_scrollPaneTelefon.setHorizontalScrollBarPolicy(
                        ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
                    this.fm_scrollPaneTelefon.setOpaque(false);
                    this.fm_scrollPaneTelefon.setDoubleBuffered(true);
                    this.fm_scrollPaneTelefon.setViewportBorder(null);
                    this.fm_scrollPaneTelefon.setBorder(null);
                    this.fm_scrollPaneTelefon.setName("scrollPaneTelefon");

                    //---- TelefonBrowser ----
                    this.fm_TelefonBrowser.setEditable(false);
                    this.fm_TelefonBrowser.setBorder(null);
                    this.fm_TelefonBrowser.setToolTipText("<html>Alle " +
                        "Telefon- und Faxverbindungen<br />der Person.</html>");
                    this.fm_TelefonBrowser.setName("TelefonBrowser");
                    this.fm_scrollPaneTelefon.setViewportView(this.fm_TelefonBrowser);
                }
                this.fm_panel2.add(this.fm_scrollPaneTelefon, "cell 0 0");

                //======== panel4 ========
                {
                    this.fm_panel4.setName("panel4");
                    // One column with a 6apt gap on its right; the single row centres the button
                    // vertically, with 6apt below it.
                    this.fm_panel4.setLayout(new MigLayout(
                        "insets 0,hidemode 3",
                        // columns
                        "0[shrink 0,fill]6apt",
                        // rows
                        "0[shrink 0,center]6apt"));

                    //---- PhoneButton ----
                    this.fm_PhoneButton.setText("text");
                    this.fm_PhoneButton.setNoText(true);
                    this.fm_PhoneButton.setSVGIconTextGap(0f);
                    this.fm_PhoneButton.setWidthFactor(1f);
                    this.fm_PhoneButton.setEnabledUri("tool/PhoneRegular.svg");
                    this.fm_PhoneButton.setHooverUri("tool/PhoneHover.svg");
                    this.fm_PhoneButton.setPressedUri("tool/PhonePressed.svg");
                    this.fm_PhoneButton.setDisabledUri("tool/Leer.svg");
                    this.fm_PhoneButton.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
                    this.fm_PhoneButton.setIconHeight(31);
                    this.fm_PhoneButton.setIconWidth(31);
                    this.fm_PhoneButton.setToolTipText("<html><p style=\"width:100px;\">Führt einen Telefon-Call" +
                        "<br> bei dieser Person durch</p></html>");
                    this.fm_PhoneButton.setName("PhoneButton");
                    this.fm_panel4.add(this.fm_PhoneButton, "cell 0 0");
                }
                this.fm_panel2.add(this.fm_panel4, "cell 1 0");
            }
            this.fm_panel5.add(this.fm_panel2, "cell 1 1");

            //======== panel6 ========
            {
                this.fm_panel6.setOpaque(false);
                this.fm_panel6.setName("panel6");
                // Same grid as panel1: a growing text column, 6apt gap and an icon column at
                // preferred width.
                this.fm_panel6.setLayout(new MigLayout(
                    "insets 0,hidemode 3",
                    // columns
                    "0[100apt,grow,shrink 0,fill]6apt[shrink 0,fill]0",
                    // rows
                    "0[grow,shrink 0,fill]0"));

                //======== scrollPaneMailBank ========
                {
                    // As with the phone pane, only horizontal scrolling is turned off; vertical
                    // scrolling stays available.
                    this.fm_scrollPaneMailBank.setHorizontalScrollBarPolicy(
                        ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
                    this.fm_scrollPaneMailBank.setOpaque(false);
                    this.fm_scrollPaneMailBank.setDoubleBuffered(true);
                    this.fm_scrollPaneMailBank.setViewportBorder(null);
                    this.fm_scrollPaneMailBank.setBorder(null);
                    this.fm_scrollPaneMailBank.setName("scrollPaneMailBank");

                    //---- MailBankBrowser ----
                    this.fm_MailBankBrowser.setEditable(false);
                    this.fm_MailBankBrowser.setBorder(null);
                    this.fm_MailBankBrowser.setToolTipText("<html>Alle Mailverbindungen und<br />" +
                        "Bankdaten der Person.</html>");
                    this.fm_MailBankBrowser.setName("MailBankBrowser");
                    this.fm_scrollPaneMailBank.setViewportView(this.fm_MailBankBrowser);
                }
                this.fm_panel6.add(this.fm_scrollPaneMailBank, "cell 0 0");

                //======== panel7 ========
                {
                    this.fm_panel7.setName("panel7");
                    // Unlike panel4, the row has a 6apt gap above it as well as below it, which
                    // moves the mail button down from the top edge.
                    this.fm_panel7.setLayout(new MigLayout(
                        "insets 0,hidemode 3",
                        // columns
                        "0[shrink 0,fill]6apt",
                        // rows
                        "6apt[shrink 0,center]6apt"));

                    //---- MailButton ----
                    this.fm_MailButton.setText("text");
                    // The mail button is the only icon button with its own disabled image and the
                    // only one without a tooltip.
                    this.fm_MailButton.setNoText(true);
                    this.fm_MailButton.setIconHeight(30);
                    this.fm_MailButton.setIconWidth(30);
                    this.fm_MailButton.setSVGIconTextGap(0f);
                    this.fm_MailButton.setWidthFactor(1f);
                    this.fm_MailButton.setEnabledUri("tool/MailSymbolRegular.svg");
                    this.fm_MailButton.setHooverUri("tool/MailSymbolHover.svg");
                    this.fm_MailButton.setDisabledUri("tool/MailSymbolDisabled.svg");
                    this.fm_MailButton.setPressedUri("tool/MailSymbolPressed.svg");
                    this.fm_MailButton.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
                    this.fm_MailButton.setName("MailButton");
                    this.fm_panel7.add(this.fm_MailButton, "cell 0 0");
                }
                this.fm_panel6.add(this.fm_panel7, "cell 1 0");
            }
            this.fm_panel5.add(this.fm_panel6, "cell 2 1");
        }
        // Column 0, row 0, spanning 2 columns and 1 row: the header block stretches across both
        // page columns in the 200apt row.
        this.add(this.fm_panel5, "cell 0 0 2 1");

        //======== panel3 ========
        {
            this.fm_panel3.setName("panel3");
            // The heading column grows from 100apt, and the status combo keeps a fixed 120apt
            // column 12apt to its right; 6apt above and 3apt below pad the single row.
            this.fm_panel3.setLayout(new MigLayout(
                "insets 0,hidemode 3",
                // columns
                "0[100apt,grow,shrink 0,fill]12apt[120apt,fill]",
                // rows
                "6apt[24apt:n,shrink 0,fill]3apt"));

            //---- label14 ----
            this.fm_label14.setFont(this.fm_label14.getFont().deriveFont(this.fm_label14.getFont().getStyle() & ~Font.BOLD));
            // The font call before this line clears only the bold bit of the current style and
            // keeps the others; for example, BOLD|ITALIC (3) becomes ITALIC (2).
            this.fm_label14.setText("Beteiligt an folgenden Akten");
            this.fm_label14.setHorizontalAlignment(SwingConstants.LEFT);
            this.fm_label14.setName("label14");
            this.fm_panel3.add(this.fm_label14, "cell 0 0");

            //---- AkteStatusCombo ----
            this.fm_AkteStatusCombo.setName("AkteStatusCombo");
            // No items or model are added here, so the combo starts empty.
            this.fm_panel3.add(this.fm_AkteStatusCombo, "cell 1 0");
        }
        // Row 1 holds the headings of the middle section: this panel in the left column and
        // label15 in the right.
        this.add(this.fm_panel3, "cell 0 1");

        //---- label15 ----
        this.fm_label15.setFont(this.fm_label15.getFont().deriveFont(this.fm_label15.getFont().getStyle() & ~Font.BOLD));
        // Bold is cleared in the same way as on label14; label4 and label5 below keep the
        // separator's default font.
        this.fm_label15.setText("Daten der ausgewählten Akte");
        this.fm_label15.setHorizontalAlignment(SwingConstants.LEFT);
        this.fm_label15.setName("label15");
        this.add(this.fm_label15, "cell 1 1");

        //======== scrollPane1 ========
        {
            this.fm_scrollPane1.setHorizontalScrollBarPolicy(
                ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
            this.fm_scrollPane1.setViewportBorder(null);
            this.fm_scrollPane1.setName("scrollPane1");

            //---- ReferenzView ----
            this.fm_ReferenzView.setToolTipText("<html>Die Akten, an denen die Person<br />beteiligt ist, in der Übersicht.</html>");
            // The table sits in the left content row (cell 0 2) with horizontal scrolling
            // disabled; no model or columns are set up here.
            this.fm_ReferenzView.setBorder(null);
            this.fm_ReferenzView.setName("ReferenzView");
            this.fm_scrollPane1.setViewportView(this.fm_ReferenzView);
        }
        this.add(this.fm_scrollPane1, "cell 0 2");

        //======== scrollPane4 ========
        {
            this.fm_scrollPane4.setHorizontalScrollBarPolicy(
                ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
            this.fm_scrollPane4.setName("scrollPane4");

            //---- AktenDatenBrowser ----
            this.fm_AktenDatenBrowser.setToolTipText("<html>Die weiteren Daten der (im linken Fenster)" +
                "<br />ausgewählten Akte als Übersicht.</html>");
            // Setting text/html before any text arrives makes setText parse markup. This is the
            // only editor pane in the class whose content type is set explicitly.
            this.fm_AktenDatenBrowser.setContentType("text/html");
            this.fm_AktenDatenBrowser.setEditable(false);
            this.fm_AktenDatenBrowser.setName("AktenDatenBrowser");
            this.fm_scrollPane4.setViewportView(this.fm_AktenDatenBrowser);
        }
        this.add(this.fm_scrollPane4, "cell 1 2");

        //---- label4 ----
        this.fm_label4.setText("Noch zu bearbeitende Inhalte");
        // Rows 3 and 4 repeat the heading-and-content pattern of rows 1 and 2 for the lower half
        // of the page.
        this.fm_label4.setHorizontalAlignment(SwingConstants.LEFT);
        this.fm_label4.setName("label4");
        this.add(this.fm_label4, "cell 0 3");

        //---- label5 ----
        this.fm_label5.setText("Stichworte zur Person");
        this.fm_label5.setHorizontalAlignment(SwingConstants.LEFT);
        this.fm_label5.setName("label5");
        this.add(this.fm_label5, "cell 1 3");

        //======== scrollPane3 ========
        {
            this.fm_scrollPane3.setHorizontalScrollBarPolicy(
                ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
            this.fm_scrollPane3.setName("scrollPane3");

            //---- TodoView ----
            this.fm_TodoView.setToolTipText("<html>Dieses Fenster zeigt diejenigen Inhalte<br />" +
                "der Person an, die noch nicht vollständig<br />" +
                "bearbeitet wurden, also z. B. Schreiben,<br />" +
                "die sich noch Bearbeitung befinden, Fristen,<br />" +
                "die noch nicht bestätigt wurden, Verfahren,<br />" +
                "für die noch kein Aktenzeichen existiert<br />" +
                "und so weiter.</html>");
            // The list is created with no model or renderer; its content and item display come
            // from elsewhere.
            this.fm_TodoView.setName("TodoView");
            this.fm_scrollPane3.setViewportView(this.fm_TodoView);
        }
        this.add(this.fm_scrollPane3, "cell 0 4");

        //======== scrollPane2 ========
        {
            this.fm_scrollPane2.setHorizontalScrollBarPolicy(
                ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
            this.fm_scrollPane2.setName("scrollPane2");

            //---- StichwortTextEdit ----
            this.fm_StichwortTextEdit.setToolTipText("<html>Geben Sie hier die Stichworte für<br />" +
                "die Person ein. Sie können später<br />" +
                "nach einem oder mehreren<br />" +
                "Stichworten suchen.</html>");
            // Wrapping at word boundaries, together with the disabled horizontal scroll bar, keeps
            // long keyword text inside the visible width. The area stays editable by default, so
            // it is the only text component here that is not read-only.
            this.fm_StichwortTextEdit.setLineWrap(true);
            this.fm_StichwortTextEdit.setWrapStyleWord(true);
            this.fm_StichwortTextEdit.setName("StichwortTextEdit");
            this.fm_scrollPane2.setViewportView(this.fm_StichwortTextEdit);
        }
        this.add(this.fm_scrollPane2, "cell 1 4");
    }
}
