/*
 * Builds the Swing component tree for a browse page that lists the proceedings of one file, and
 * leaves filling, switching and event handling to subclasses. The page holds a single stack with
 * two cards: an empty-state card with a message and a large "new" button, and a detail card with a
 * table, detail labels, a phone button and a row of action buttons. Subclasses reach every widget
 * through the package-private fields. The constructor creates and lays out everything through
 * initComponents before it styles the buttons.
 */
package de.zenlatro.gui.rahmen.browsewidget;

import de.zenlatro.richclient.CommandLineButton;
import de.zenlatro.swing.components.ZenlatroSVGButton;
import de.zenlatro.swing.components.StackPanel;

import java.awt.CardLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;

import net.miginfocom.swing.MigLayout;

/**
 * Abstract, so a concrete subclass in this package must supply the behaviour. It reads and writes
 * the fm_ fields directly, because they have no access modifier.
 */
public abstract class Ui_AkteVerfahrenPage extends BrowsePage {

  private static final long serialVersionUID = 1L;
  /**
   * Every field is null until initComponents runs. The constructor calls it first, so subclasses
   * see fully built components once super(parent) returns.
   */
  StackPanel fm_InstanzStack;
    JPanel fm_LeerPage;
    JLabel fm_KeinVerfahren;
    CommandLineButton fm_VerfahrenNeuZweiButton;
    JPanel fm_InstanzPage;
    JScrollPane fm_scrollPane1;
    JTable fm_VerfahrenView;
    JLabel fm_GerichtBrowser;
    ZenlatroSVGButton fm_PhoneButton;
    JLabel fm_RechtszugBrowser;
    JLabel fm_StatusBrowser;
    JLabel fm_AktenzeichenBrowser;
    JLabel fm_BemerkungBrowser;
    JPanel fm_ButtonPanel;
    JButton fm_VerfahrenNeuButton;
    JButton fm_VerfahrenAktivButton;
    JButton fm_VerfahrenBearbeitenButton;
    JButton fm_VerfahrenLoeschenButton;

    /**
     * The parent is handed on to BrowsePage before any component exists.
     */
    public Ui_AkteVerfahrenPage(BrowseWidget parent) {
        super(parent);
        initComponents();
  		// This must follow initComponents, since the four button fields are null before it. The
  		// client property only asks the look and feel for a textured button style, so a look and
  		// feel that ignores it leaves the buttons unchanged.
  		fm_VerfahrenNeuButton.putClientProperty("JButton.buttonType", "textured");
  		fm_VerfahrenAktivButton.putClientProperty("JButton.buttonType", "textured");
  		fm_VerfahrenBearbeitenButton.putClientProperty("JButton.buttonType", "textured");
  		fm_VerfahrenLoeschenButton.putClientProperty("JButton.buttonType", "textured");
    }

    /**
     * Instantiates every component first and then configures and nests them. This way each add
     * call finds its child already created.
     */
    private void initComponents() {
    	
        fm_InstanzStack = new StackPanel();
        fm_LeerPage = new JPanel();
        fm_KeinVerfahren = new JLabel();
        fm_VerfahrenNeuZweiButton = new CommandLineButton();
        fm_InstanzPage = new JPanel();
        fm_scrollPane1 = new JScrollPane();
        fm_VerfahrenView = new JTable();
        fm_GerichtBrowser = new JLabel();
        fm_PhoneButton = new ZenlatroSVGButton();
        fm_RechtszugBrowser = new JLabel();
        fm_StatusBrowser = new JLabel();
        fm_AktenzeichenBrowser = new JLabel();
        fm_BemerkungBrowser = new JLabel();
        fm_ButtonPanel = new JPanel();
        fm_VerfahrenNeuButton = new JButton();
        fm_VerfahrenAktivButton = new JButton();
        fm_VerfahrenBearbeitenButton = new JButton();
        fm_VerfahrenLoeschenButton = new JButton();

        //======== this ========
        setBorder(null);
        // Floor for the page size. The layout managers below can shrink the page no further than
        // 525 by 440.
        setMinimumSize(new Dimension(525, 440));
        setName("this");
        // The page itself holds only the stack, added as "card1". CardLayout is used here only to
        // make that one child fill the page.
        setLayout(new CardLayout());

        //======== fm_InstanzStack ========
        {
            fm_InstanzStack.setBorder(null);
            fm_InstanzStack.setName("InstanzStack");
            // The two cards are added below under the keys "LeerPage" and "InstanzPage", and
            // callers switch between them by those keys. CardLayout shows the first card added, so
            // the empty-state card is visible until someone switches.
            fm_InstanzStack.setLayout(new CardLayout(1, 1));

            //======== fm_LeerPage ========
            {
                fm_LeerPage.setName("LeerPage");
                // Three columns, with the content in the middle one, at 350 to 500apt and never
                // shrinking. The outer columns absorb the spare width, which centres the content
                // horizontally. Rows 0 and 4 are 20% spacers that centre the block vertically. Row
                // 1 holds the message, row 2 is a gap of at least 26apt and row 3 holds the
                // button. The hidemode 3 setting means hidden components take no space.
                fm_LeerPage.setLayout(new MigLayout(
                    "insets 0,hidemode 3,gap 0 0",
                    // columns
                    "0[grow,center]0[350apt:350apt:500apt,grow,shrink 0,center]0[0:n,grow,center]0",
                    // rows
                    "0[20%,grow 75,center]0[50apt:n,shrink 0,fill][26apt:5%,growprio 50,grow,shrink 0,fill][43apt:n,grow,shrink 0,top][20%,grow,center]"));

                //---- fm_KeinVerfahren ----
                fm_KeinVerfahren.setText("<html><p style=\"font-size:1.1em;color:#666666;\">F\u00fcr diese Akte wurden noch keine Verfahren angelegt. Um ein neues Verfahren anzulegen, klicken Sie bitte auf:</p></html>");
                fm_KeinVerfahren.setHorizontalTextPosition(SwingConstants.LEADING);
                fm_KeinVerfahren.setIconTextGap(0);
                fm_KeinVerfahren.setRequestFocusEnabled(false);
                fm_KeinVerfahren.setName("KeinVerfahren");
                // With growx 0 and alignx center, the label keeps its preferred width inside the
                // middle column instead of stretching to it.
                fm_LeerPage.add(fm_KeinVerfahren, "cell 1 1,alignx center,growx 0");

                //---- fm_VerfahrenNeuZweiButton ----
                fm_VerfahrenNeuZweiButton.setText("<html><body><p style=\"margin:0;font-weight:bold;font-size:1.2em;color:#246Dbf;\">Neues Verfahren</p><p style=\"margin:0;margin-top:6px;font-size:1.1em;color:#666666\">\nStartet einen Assistenten, mit dem ein\nneues Verfahren angelegt werden kann.</p></body></html>");
                fm_VerfahrenNeuZweiButton.setZenlatroStyleOnly(false);
                fm_VerfahrenNeuZweiButton.setIconTextGap(24);
                // Matches the 350apt minimum of the middle column, so the button and the column
                // start at the same width.
                fm_VerfahrenNeuZweiButton.setPrefWidth(350);
                fm_VerfahrenNeuZweiButton.setInsets(new Insets(20, 10, 20, 10));
                fm_VerfahrenNeuZweiButton.setName("VerfahrenNeuZweiButton");
                // Column 1 and row 3 put the button under the message, and the spacer row
                // separates the two.
                fm_LeerPage.add(fm_VerfahrenNeuZweiButton, "cell 1 3");
            }
            // The card key equals the component name given above. Switching to the empty state
            // means showing "LeerPage" on fm_InstanzStack.
            fm_InstanzStack.add(fm_LeerPage, "LeerPage");

            //======== fm_InstanzPage ========
            {
                fm_InstanzPage.setBorder(null);
                fm_InstanzPage.setName("InstanzPage");
                // Four columns, where column 1 is a fixed 30apt slot for the phone button. Only
                // row 0, which holds the table, grows vertically, so extra height goes to the
                // table. Rows 1 and 2 (detail labels) and row 3 (buttons) keep their size.
                fm_InstanzPage.setLayout(new MigLayout(
                    "insets 0,hidemode 3",
                    // columns
                    "12apt[92apt:n,grow,fill]6apt[30apt,shrink 0,center]6apt[92apt:n,grow,fill]6apt[92apt:n,grow,fill]12apt",
                    // rows
                    "12apt[85apt:n,grow,fill]6apt[85apt:n,shrink 0,top]6apt[85apt:n,shrink 0,fill]12apt[shrink 0,center]0"));

                //======== fm_scrollPane1 ========
                {
                    // A null preferred size lets the scroll pane compute its own size from the
                    // viewport and the layout constraints.
                    fm_scrollPane1.setPreferredSize(null);
                    fm_scrollPane1.setName("scrollPane1");

                    //---- fm_VerfahrenView ----
                    fm_VerfahrenView.setToolTipText("<html>Verfahren zu dieser Akte<br />\n<p>Dieses Fenster stellt alle Verfahren<br />zu dieser Akte dar. Dem aktuellen<br />Verfahren ist ein blauer Pfeil vorangestellt.</p><br />\n<p>\nUm ein Verfahren zu bearbeiten, klicken<br />Sie auf die Schaltfl\u00e4che &bdquo;Verfahren bearbeiten&ldquo;<br />oder verwenden Sie die rechte Maustaste.</p></html>");
                    fm_VerfahrenView.setBorder(null);
                    fm_VerfahrenView.setName("VerfahrenView");
                    fm_scrollPane1.setViewportView(fm_VerfahrenView);
                }
                // Cell 0 0 4 1 places the table at column 0, row 0, spanning all four columns and
                // one row.
                fm_InstanzPage.add(fm_scrollPane1, "cell 0 0 4 1");

                //---- fm_GerichtBrowser ----
                fm_GerichtBrowser.setToolTipText("<html>Name, Anschrift und Kontaktdaten des dem<br />Verfahren zugeordneten Gerichts (oder der Beh\u00f6rde).</html>");
                fm_GerichtBrowser.setVerticalAlignment(SwingConstants.TOP);
                fm_GerichtBrowser.setName("GerichtBrowser");
                // Cell 0 1 1 2 spans rows 1 and 2 in column 0, so the court block sits beside both
                // rows of the other detail labels.
                fm_InstanzPage.add(fm_GerichtBrowser, "cell 0 1 1 2,growy");

                //---- fm_PhoneButton ----
                fm_PhoneButton.setText("text");
                // The text "text" stays set, but setNoText(true) makes the button show only its
                // icon.
                fm_PhoneButton.setNoText(true);
                fm_PhoneButton.setSVGIconTextGap(0.0F);
                fm_PhoneButton.setWidthFactor(1.0F);
                // One SVG for each button state: enabled, hover, pressed and disabled.
                fm_PhoneButton.setEnabledUri("tool/PhoneRegular.svg");
                fm_PhoneButton.setHooverUri("tool/PhoneGreen.svg");
                fm_PhoneButton.setPressedUri("tool/PhonePressed.svg");
                fm_PhoneButton.setDisabledUri("tool/PhoneDisabled.svg");
                fm_PhoneButton.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
                // A 29 by 29 icon inside the fixed 30apt column 1 keeps that column from widening.
                fm_PhoneButton.setIconHeight(29);
                fm_PhoneButton.setIconWidth(29);
                fm_PhoneButton.setName("PhoneButton");
                // With aligny top and growy 0, the button stays at the top of row 1 at its own
                // height, next to the first line of the court block.
                fm_InstanzPage.add(fm_PhoneButton, "cell 1 1,aligny top,growy 0");

                //---- fm_RechtszugBrowser ----
                fm_RechtszugBrowser.setToolTipText("<html>Die Verfahrensbezeichnung,<br />die Parteibezeichnungen<br />und das Kurzrubrum.</html>");
                fm_RechtszugBrowser.setVerticalAlignment(SwingConstants.TOP);
                fm_RechtszugBrowser.setName("RechtszugBrowser");
                fm_InstanzPage.add(fm_RechtszugBrowser, "cell 2 1,growy");

                //---- fm_StatusBrowser ----
                fm_StatusBrowser.setToolTipText("<html>Der Verfahrensstand und<br />(ggf.) die Abschlussform.</html>");
                fm_StatusBrowser.setVerticalAlignment(SwingConstants.TOP);
                fm_StatusBrowser.setName("StatusBrowser");
                fm_InstanzPage.add(fm_StatusBrowser, "cell 3 1,growy");

                //---- fm_AktenzeichenBrowser ----
                fm_AktenzeichenBrowser.setToolTipText("<html>Das Aktenzeichen sowie die Kommunikationsdaten<br />des Gerichts f\u00fcr dieses Verfahren (Telefon und Telefax)<br />und ggf. der Name des Richters (optional).</html>");
                fm_AktenzeichenBrowser.setVerticalAlignment(SwingConstants.TOP);
                fm_AktenzeichenBrowser.setName("AktenzeichenBrowser");
                // Row 2 sits under the row 1 labels in columns 2 and 3. Column 0 of that row is
                // already taken by the court label spanning two rows.
                fm_InstanzPage.add(fm_AktenzeichenBrowser, "cell 2 2,growy");

                //---- fm_BemerkungBrowser ----
                fm_BemerkungBrowser.setToolTipText("<html>Ihre Bemerkungen sowie weitere<br />Hinweise des Programms.</html>");
                fm_BemerkungBrowser.setVerticalAlignment(SwingConstants.TOP);
                fm_BemerkungBrowser.setName("BemerkungBrowser");
                fm_InstanzPage.add(fm_BemerkungBrowser, "cell 3 2,growy");

                //======== fm_ButtonPanel ========
                {
                    fm_ButtonPanel.setName("ButtonPanel");
                    // The buttons sit in the even columns 0, 2, 4 and 6. Columns 1 and 3 are fixed
                    // 14px spacers with no unit, so the value is in pixels. Column 5 is the only
                    // one that grows, at 35apt minimum, and it pushes the delete button to the
                    // right edge. The 12apt gaps are written into the column string because the
                    // default gaps are set to 0.
                    fm_ButtonPanel.setLayout(new MigLayout(
                        "insets 0,hidemode 3,gap 0 0",
                        // columns
                        "0[170apt:n,shrink 0,fill]12apt[14,fill]12apt[170apt:n,shrink 0,fill]12apt[14,fill]12apt[130apt:n,shrink 0,fill]0[35apt:n,grow,fill]0[130apt:n,shrink 0,fill]0",
                        // rows
                        "0[shrink 0,fill]0"));

                    //---- fm_VerfahrenNeuButton ----
                    fm_VerfahrenNeuButton.setText("Neues Verfahren");
                    fm_VerfahrenNeuButton.setToolTipText("<html>Startet den Assistenten<br />f\u00fcr ein neues Verfahren.</html>");
                    fm_VerfahrenNeuButton.setName("VerfahrenNeuButton");
                    // The 170apt minimum with shrink 0 keeps the longer button labels readable
                    // when the page narrows.
                    fm_ButtonPanel.add(fm_VerfahrenNeuButton, "cell 0 0");

                    //---- fm_VerfahrenAktivButton ----
                    fm_VerfahrenAktivButton.setText("Aktuelles Verfahren");
                    fm_VerfahrenAktivButton.setToolTipText("<html>\u00c4ndert das ausgew\u00e4hlte Verfahren<br />zum aktiven Verfahren.</html>");
                    fm_VerfahrenAktivButton.setName("VerfahrenAktivButton");
                    fm_ButtonPanel.add(fm_VerfahrenAktivButton, "cell 2 0");

                    //---- fm_VerfahrenBearbeitenButton ----
                    fm_VerfahrenBearbeitenButton.setText("Bearbeiten");
                    fm_VerfahrenBearbeitenButton.setToolTipText("<html>Bearbeitet das ausgew\u00e4hlte Verfahren.<br />Diese Schaltfl\u00e4che ist nur angeschaltet,<br />wenn ein Verfahren ausgew\u00e4hlt ist.</html>");
                    fm_VerfahrenBearbeitenButton.setName("VerfahrenBearbeitenButton");
                    fm_ButtonPanel.add(fm_VerfahrenBearbeitenButton, "cell 4 0");

                    //---- fm_VerfahrenLoeschenButton ----
                    fm_VerfahrenLoeschenButton.setText("L\u00f6schen");
                    fm_VerfahrenLoeschenButton.setToolTipText("<html>Das ausgew\u00e4hlte Verfahren wird<br />- im Anschluss an eine gesonderte<br />Nachfrage - gel\u00f6scht.</html>");
                    fm_VerfahrenLoeschenButton.setName("VerfahrenLoeschenButton");
                    // Cell 6 0 is the last column, after the growing spacer, which keeps delete
                    // apart from the other actions.
                    fm_ButtonPanel.add(fm_VerfahrenLoeschenButton, "cell 6 0");
                }
                // Spans all four columns of row 3, so the button row is as wide as the table above
                // it.
                fm_InstanzPage.add(fm_ButtonPanel, "cell 0 3 4 1");
            }
            // The detail card is added second, so it stays hidden until a caller shows
            // "InstanzPage".
            fm_InstanzStack.add(fm_InstanzPage, "InstanzPage");
        }
        add(fm_InstanzStack, "card1");
    }
}
