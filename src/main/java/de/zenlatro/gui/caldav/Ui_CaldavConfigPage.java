/*
 * Builds a German-language Swing settings page for a CalDAV server: a checkbox, Zenlatro server
 * host and port with a "Testen" button, a reconnection interval, HTTP and HTTPS port spinners, an
 * SSL checkbox and two password fields, each with hint labels. The constructor runs
 * initComponents, which creates every widget and places it, and then InitStyle, which adds a
 * button style hint. The class is abstract and keeps all widgets in protected fields, so
 * subclasses must load values, read them back and attach listeners; no listener is attached here.
 * Two labels contain a %s placeholder that is shown literally unless other code replaces their
 * text.
 */
package de.zenlatro.gui.caldav;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.zenlatro.gui.fenster.property.PropPage;
import de.zenlatro.swing.components.ZenlatroSVGImage;
import de.zenlatro.swing.components.JUpDownTextField;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import net.miginfocom.swing.MigLayout;

/**
 * Abstract PropPage subclass that holds layout only. Each fm_ field is created once in
 * initComponents, so any code that reads a field after construction sees a non-null component.
 */
public abstract class Ui_CaldavConfigPage extends PropPage  {
    /**
     * Fixed because Swing components are Serializable.
     */
    private static final long serialVersionUID = 1L;
	// Fields declaration
    protected JPanel fm_TabCaldav;
    /**
     * Sits in row 0 of fm_TabCaldav, above and outside fm_CaldavPanel.
     */
    protected JCheckBox fm_isthier;
    protected JPanel fm_CaldavPanel;
    protected JSeparator fm_separator3;
    protected JPanel fm_panel5;
    protected JLabel fm_ZenlatroServerHinweisLabel;
    protected JLabel fm_CaldavServerHostLabel;
    protected JTextField fm_CaldavServerHostField;
    protected JLabel fm_CaldavServerPortLabel;
    /**
     * JUpDownTextField is used for the numeric values: the server port, the reconnection time and
     * both CalDAV ports.
     */
    protected JUpDownTextField fm_CaldavServerPortSpin;
    protected JButton fm_NWExternTestButton;
    protected JLabel fm_NWExternTestLabel;
    protected JPanel fm_panel7;
    protected JLabel fm_VerbindungIntervallHinweisLabel;
    protected JLabel fm_CaldavReconnectionTimeLabel;
    protected JUpDownTextField fm_CaldavReconnectionTimeSpin;
    protected JSeparator fm_separator4;
    protected JPanel fm_panel6;
    protected JLabel fm_CaldavHinweisPortLabel;
    protected JLabel fm_CaldavServerHttpLabel;
    protected JPanel fm_panel2;
    protected JUpDownTextField fm_CaldavServerHttpSpin;
    protected JCheckBox fm_sslCheckBox;
    protected JLabel fm_CaldavServerHttpSSLLabel;
    protected JPanel fm_panel3;
    protected JUpDownTextField fm_CaldavServerHttpSSLSpin;
    protected JPanel fm_panel8;
    /**
     * Warning icon placed to the left of fm_labelKeyStorePasswordInfo in fm_panel8.
     */
    protected ZenlatroSVGImage fm_certWarningImage;
    /**
     * Its HTML text contains a %s slot, so it needs formatting before it is meaningful.
     */
    protected JLabel fm_labelKeyStorePasswordInfo;
    protected JLabel fm_CaldavServerSSLKeyPassLabel;
    protected JPasswordField fm_passwordFieldKeyPassword;
    protected JLabel fm_CaldavServerSSLKeyStorePassLabel;
    protected JPanel fm_panel1;
    protected JPasswordField fm_passwordFieldKeystorePassword;
    protected JPanel fm_panel4;
    protected JLabel fm_KeyStoreHinweisLabel;
    /**
     * Created and configured in initComponents but not added to any container in this class, and
     * set invisible.
     */
    protected JLabel fm_currentIPlabelValue;

    /**
     * The order matters: InitStyle dereferences fm_NWExternTestButton, which is null until
     * initComponents has run, so swapping the calls throws a NullPointerException.
     */
    public Ui_CaldavConfigPage() {
        initComponents();
        InitStyle();
    }

    /**
     * Package-private. Sets only a client property, which look-and-feels that do not read the
     * "JButton.buttonType" key ignore. The macOS Aqua look-and-feel uses it to pick the textured
     * button style.
     */
    void InitStyle() {
		//======== fm_NWExternTestButton ========
        fm_NWExternTestButton.putClientProperty("JButton.buttonType", "textured");
    	
    }

    /**
     * Works in two phases: it first creates every component, so later blocks can refer to any
     * field; it then names, configures and adds them container by container from the outside in.
     * MigLayout places children by "cell column row [spanX spanY]" strings, and the FormLayout
     * panels use cc.xy(1, 1) for their single cell.
     */
    private void initComponents() {
        fm_TabCaldav = new JPanel();
        fm_isthier = new JCheckBox();
        fm_CaldavPanel = new JPanel();
        fm_separator3 = new JSeparator();
        fm_panel5 = new JPanel();
        fm_ZenlatroServerHinweisLabel = new JLabel();
        fm_CaldavServerHostLabel = new JLabel();
        fm_CaldavServerHostField = new JTextField();
        fm_CaldavServerPortLabel = new JLabel();
        fm_CaldavServerPortSpin = new JUpDownTextField();
        fm_NWExternTestButton = new JButton();
        fm_NWExternTestLabel = new JLabel();
        fm_panel7 = new JPanel();
        fm_VerbindungIntervallHinweisLabel = new JLabel();
        fm_CaldavReconnectionTimeLabel = new JLabel();
        fm_CaldavReconnectionTimeSpin = new JUpDownTextField();
        fm_separator4 = new JSeparator();
        fm_panel6 = new JPanel();
        fm_CaldavHinweisPortLabel = new JLabel();
        fm_CaldavServerHttpLabel = new JLabel();
        fm_panel2 = new JPanel();
        fm_CaldavServerHttpSpin = new JUpDownTextField();
        fm_sslCheckBox = new JCheckBox();
        fm_CaldavServerHttpSSLLabel = new JLabel();
        fm_panel3 = new JPanel();
        fm_CaldavServerHttpSSLSpin = new JUpDownTextField();
        fm_panel8 = new JPanel();
        fm_certWarningImage = new ZenlatroSVGImage();
        fm_labelKeyStorePasswordInfo = new JLabel();
        fm_CaldavServerSSLKeyPassLabel = new JLabel();
        fm_passwordFieldKeyPassword = new JPasswordField();
        fm_CaldavServerSSLKeyStorePassLabel = new JLabel();
        fm_panel1 = new JPanel();
        fm_passwordFieldKeystorePassword = new JPasswordField();
        fm_panel4 = new JPanel();
        fm_KeyStoreHinweisLabel = new JLabel();
        fm_currentIPlabelValue = new JLabel();

        //======== this ========
        CellConstraints cc = new CellConstraints();
        // Below 600x478 pixels the layout may still squeeze the page, but this minimum is what a
        // parent layout sees.
        setMinimumSize(new Dimension(600, 478));
        setName("this");
        // BorderLayout lets fm_TabCaldav, added to CENTER, take the whole page area.
        setLayout(new BorderLayout());

        //======== fm_TabCaldav ========
        {
            fm_TabCaldav.setName("TabCaldav");
            // hidemode 3 makes invisible children take no space. There is one growing column of at
            // least 720apt with 12apt margins and three rows: the checkbox, a non-shrinking row 1,
            // which gets no component here, and a growing row 2 for fm_CaldavPanel.
            fm_TabCaldav.setLayout(new MigLayout(
                "insets 0,hidemode 3,gap 0 0",
                // columns
                "12apt[720apt,grow,fill]12apt",
                // rows
                "[]12apt[shrink 0,fill]6apt[grow,fill]12apt"
            ));

            //---- fm_isthier ----
            fm_isthier.setText("CalDAV-Server auf diesem Rechner einrichten");
            fm_isthier.setName("isthier");
            // Column 0, row 0: the checkbox above the settings grid.
            fm_TabCaldav.add(fm_isthier, "cell 0 0");

            //======== fm_CaldavPanel ========
            {
                fm_CaldavPanel.setName("CaldavPanel");
                // Five columns: a 6apt indent (0), labels at 120apt (1), fields at 138apt (2), a
                // narrow 46apt column (3) and a growing rest column (4). It has fifteen rows, 0 to
                // 14. The 48apt and 51apt rows give wrapped hint text fixed heights, and row 6
                // (grow 20) and the last row absorb spare height.
                fm_CaldavPanel.setLayout(new MigLayout(
                    "insets 0,hidemode 3",
                    // columns
                    "0[6apt,shrink 0,fill]0[120apt,shrink 0,fill]6apt[138apt,shrink 0,fill]6apt[46apt,shrink 0,fill]6apt[140apt,grow,fill]0",
                    // rows
                    "0[shrink 0,center]3apt[48apt,shrink 0,center]3apt[shrink 0,fill]3apt[shrink 0,center]12apt[48apt,shrink 0,fill]3apt[shrink 0,fill]0[12apt,grow 20,center]0[12apt,shrink 0,center]3apt[48apt,shrink 0,fill]3apt[shrink 0,fill]3apt[shrink 0,fill]3apt[51apt,shrink 0,bottom]3apt[shrink 0,fill]3apt[51apt,shrink 0,top]0[grow,center]"
                ));

                //---- fm_separator3 ----
                fm_separator3.setName("separator3");
                // Spans all five columns, from column 0 across 5, as a line at the top.
                fm_CaldavPanel.add(fm_separator3, "cell 0 0 5 1");

                //======== fm_panel5 ========
                {
                    fm_panel5.setName("panel5");
                    // The hint label is wrapped in a one-cell FormLayout panel with a growing
                    // column of at least 100px, so the HTML text gets a width to wrap into.
                    fm_panel5.setLayout(new FormLayout(
                        "100px:grow",
                        "fill:pref"));

                    //---- fm_ZenlatroServerHinweisLabel ----
                    fm_ZenlatroServerHinweisLabel.setText("<html><p style=\"margin:0;font-size:0.95em;color:#586871;\">Bitte geben Sie an, wo sich der Zenlatro-Server befindet, z.B. auf diesem Rechner (localhost) oder unter einer anderen IP-Adresse.</p></html>");
                    // Disabled, so it draws in the look-and-feel's disabled style; the grey colour
                    // is also set inline in the HTML.
                    fm_ZenlatroServerHinweisLabel.setEnabled(false);
                    fm_ZenlatroServerHinweisLabel.setName("ZenlatroServerHinweisLabel");
                    fm_panel5.add(fm_ZenlatroServerHinweisLabel, cc.xy(1, 1));
                }
                // "cell 1 1 4 1" starts at column 1 and spans 4 columns, so it covers columns 1 to
                // 4 of the 48apt row 1.
                fm_CaldavPanel.add(fm_panel5, "cell 1 1 4 1");

                //---- fm_CaldavServerHostLabel ----
                fm_CaldavServerHostLabel.setText("Zenlatro-Server-IP-Adresse:");
                fm_CaldavServerHostLabel.setName("CaldavServerHostLabel");
                fm_CaldavPanel.add(fm_CaldavServerHostLabel, "cell 1 2");

                //---- fm_CaldavServerHostField ----
                fm_CaldavServerHostField.setName("CaldavServerHostField");
                // Spans columns 2 and 3, so the host field is wider than the port spinner below
                // it, which uses column 2 only.
                fm_CaldavPanel.add(fm_CaldavServerHostField, "cell 2 2 2 1");

                //---- fm_CaldavServerPortLabel ----
                fm_CaldavServerPortLabel.setText("Zenlatro-Server-Port:");
                fm_CaldavServerPortLabel.setName("CaldavServerPortLabel");
                fm_CaldavPanel.add(fm_CaldavServerPortLabel, "cell 1 3");

                //---- fm_CaldavServerPortSpin ----
                fm_CaldavServerPortSpin.setAction(null);
                fm_CaldavServerPortSpin.setName("CaldavServerPortSpin");
                fm_CaldavPanel.add(fm_CaldavServerPortSpin, "cell 2 3");

                //---- fm_NWExternTestButton ----
                fm_NWExternTestButton.setText("Testen");
                // Not focusable, so clicking it leaves keyboard focus in the input fields and Tab
                // skips it.
                fm_NWExternTestButton.setFocusable(false);
                fm_NWExternTestButton.setName("NWExternTestButton");
                // The test button uses the narrow column 3, and its result label takes the growing
                // column 4 on the same row.
                fm_CaldavPanel.add(fm_NWExternTestButton, "cell 3 3");

                //---- fm_NWExternTestLabel ----
                fm_NWExternTestLabel.setText("<html><p style=\"margin:0;color:#586871;\">Die Verbindung ist in Ordnung. </p></html>");
                // Derives a font 2 points smaller than the label's own, e.g. 13pt becomes 11pt, by
                // passing a float size to deriveFont.
                fm_NWExternTestLabel.setFont(fm_NWExternTestLabel.getFont().deriveFont(fm_NWExternTestLabel.getFont().getSize() - 2f));
                fm_NWExternTestLabel.setName("NWExternTestLabel");
                fm_CaldavPanel.add(fm_NWExternTestLabel, "cell 4 3");

                //======== fm_panel7 ========
                {
                    fm_panel7.setName("panel7");
                    fm_panel7.setLayout(new FormLayout(
                        "100dlu:grow",
                        "fill:default:grow"));

                    //---- fm_VerbindungIntervallHinweisLabel ----
                    fm_VerbindungIntervallHinweisLabel.setText("<html><p style=\"margin:0;font-size:0.95em;color:#586871;\">Bitte w\u00e4hlen Sie das Intervall, mit dem der CalDAV-Server versuchen wird, sich mit dem Zenlatro-Server (erneut) zu verbinden.</p></html>");
                    fm_VerbindungIntervallHinweisLabel.setEnabled(false);
                    // The preferred size sets a fixed preferred height of 22 pixels, though the
                    // text sits in the 48apt row 4 through fm_panel7.
                    fm_VerbindungIntervallHinweisLabel.setPreferredSize(new Dimension(500, 22));
                    fm_VerbindungIntervallHinweisLabel.setName("VerbindungIntervallHinweisLabel");
                    fm_panel7.add(fm_VerbindungIntervallHinweisLabel, cc.xy(1, 1));
                }
                fm_CaldavPanel.add(fm_panel7, "cell 1 4 4 1");

                //---- fm_CaldavReconnectionTimeLabel ----
                fm_CaldavReconnectionTimeLabel.setText("Verbindungsintervall:");
                fm_CaldavReconnectionTimeLabel.setIcon(null);
                fm_CaldavReconnectionTimeLabel.setName("CaldavReconnectionTimeLabel");
                // Row 5 pairs this label in column 1 with the interval spinner in column 2.
                fm_CaldavPanel.add(fm_CaldavReconnectionTimeLabel, "cell 1 5");

                //---- fm_CaldavReconnectionTimeSpin ----
                fm_CaldavReconnectionTimeSpin.setToolTipText("<html>Betreffzeile f\u00fcr &bdquo;In Sachen&rdquo; als Angabe<br />gegen\u00fcber der beteiligten Person.</html>");
                fm_CaldavReconnectionTimeSpin.setName("CaldavReconnectionTimeSpin");
                fm_CaldavPanel.add(fm_CaldavReconnectionTimeSpin, "cell 2 5");

                //---- fm_separator4 ----
                fm_separator4.setName("separator4");
                // The separator in row 7 spans all columns. Row 6 above it is an empty growable
                // spacer, so extra height gathers there between the two sections.
                fm_CaldavPanel.add(fm_separator4, "cell 0 7 5 1");

                //======== fm_panel6 ========
                {
                    fm_panel6.setName("panel6");
                    fm_panel6.setLayout(new FormLayout(
                        "100dlu:grow",
                        "fill:default:grow"));

                    //---- fm_CaldavHinweisPortLabel ----
                    fm_CaldavHinweisPortLabel.setText("<html><p style=\"margin:0;font-size:0.95em;color:#586871;\">Hier k\u00f6nnen Sie einstellen, auf welchem Port der CalDAV-Server erreichbar sein soll. Im Normalfall brauchen Sie die Einstellungen nicht \u00e4ndern.</p></html>");
                    fm_CaldavHinweisPortLabel.setName("CaldavHinweisPortLabel");
                    fm_panel6.add(fm_CaldavHinweisPortLabel, cc.xy(1, 1));
                }
                // Port hint in row 8, spanning columns 1 to 4 like the other hints.
                fm_CaldavPanel.add(fm_panel6, "cell 1 8 4 1");

                //---- fm_CaldavServerHttpLabel ----
                fm_CaldavServerHttpLabel.setText("CalDAV-HTTP-Port:");
                fm_CaldavServerHttpLabel.setRequestFocusEnabled(false);
                fm_CaldavServerHttpLabel.setName("CaldavServerHttpLabel");
                // The HTTP port label sits in column 3 and its spinner in column 4 on row 9,
                // unlike the host and port rows where labels use column 1.
                fm_CaldavPanel.add(fm_CaldavServerHttpLabel, "cell 3 9");

                //======== fm_panel2 ========
                {
                    fm_panel2.setName("panel2");
                    // A wrapper with a fixed 138apt first column and a growing empty second column
                    // keeps the spinner at field width instead of stretching across column 4.
                    // fm_panel3 and fm_panel1 repeat this pattern.
                    fm_panel2.setLayout(new MigLayout(
                        "insets 0,hidemode 3,gap 0 0",
                        // columns
                        "0[138apt,shrink 0,fill]0[grow,fill]",
                        // rows
                        "0[shrink 0,fill]0"));

                    //---- fm_CaldavServerHttpSpin ----
                    fm_CaldavServerHttpSpin.setName("CaldavServerHttpSpin");
                    fm_panel2.add(fm_CaldavServerHttpSpin, "cell 0 0");
                }
                fm_CaldavPanel.add(fm_panel2, "cell 4 9");

                //---- fm_sslCheckBox ----
                fm_sslCheckBox.setText("SSL aktivieren");
                fm_sslCheckBox.setName("sslCheckBox");
                // The SSL checkbox shares row 10 with the HTTPS port, in column 1.
                fm_CaldavPanel.add(fm_sslCheckBox, "cell 1 10");

                //---- fm_CaldavServerHttpSSLLabel ----
                fm_CaldavServerHttpSSLLabel.setText("CalDAV-HTTPS-Port (SSL):");
                fm_CaldavServerHttpSSLLabel.setRequestFocusEnabled(false);
                fm_CaldavServerHttpSSLLabel.setName("CaldavServerHttpSSLLabel");
                fm_CaldavPanel.add(fm_CaldavServerHttpSSLLabel, "cell 3 10");

                //======== fm_panel3 ========
                {
                    fm_panel3.setName("panel3");
                    fm_panel3.setLayout(new MigLayout(
                        "insets 0,hidemode 3,gap 0 0",
                        // columns
                        "0[138apt,shrink 0,fill]0[grow,fill]",
                        // rows
                        "0[shrink 0,fill]0"));

                    //---- fm_CaldavServerHttpSSLSpin ----
                    fm_CaldavServerHttpSSLSpin.setName("CaldavServerHttpSSLSpin");
                    fm_panel3.add(fm_CaldavServerHttpSSLSpin, "cell 0 0");
                }
                fm_CaldavPanel.add(fm_panel3, "cell 4 10");

                //======== fm_panel8 ========
                {
                    fm_panel8.setName("panel8");
                    // Column 0 is at least 30apt and does not shrink, so the icon keeps its space.
                    // Column 1 grows up to a 600apt maximum, which caps the line width of the
                    // wrapped info text.
                    fm_panel8.setLayout(new MigLayout(
                        "insets 0,hidemode 3",
                        // columns
                        "[30apt:n,shrink 0,fill][::600apt,grow,fill]",
                        // rows
                        "[]"));

                    //---- fm_certWarningImage ----
                    fm_certWarningImage.setEnabledUri("tool/Warnung.svg");
                    fm_certWarningImage.setName("certWarningImage");
                    fm_panel8.add(fm_certWarningImage, "cell 0 0");

                    //---- fm_labelKeyStorePasswordInfo ----
                    fm_labelKeyStorePasswordInfo.setText("<html><p style=\"margin:0;font-size:0.95em;color:#586871;\">%s</p></html>");
                    fm_labelKeyStorePasswordInfo.setName("labelKeyStorePasswordInfo");
                    fm_panel8.add(fm_labelKeyStorePasswordInfo, "cell 1 0");
                }
                // Row 11 is 51apt tall with bottom alignment, so a short message sits directly
                // above the password fields in row 12.
                fm_CaldavPanel.add(fm_panel8, "cell 1 11 4 1");

                //---- fm_CaldavServerSSLKeyPassLabel ----
                fm_CaldavServerSSLKeyPassLabel.setText("Zertifikat-Passwort:");
                fm_CaldavServerSSLKeyPassLabel.setRequestFocusEnabled(false);
                fm_CaldavServerSSLKeyPassLabel.setName("CaldavServerSSLKeyPassLabel");
                fm_CaldavPanel.add(fm_CaldavServerSSLKeyPassLabel, "cell 1 12");

                //---- fm_passwordFieldKeyPassword ----
                fm_passwordFieldKeyPassword.setName("passwordFieldKeyPassword");
                // Row 12 holds two label-field pairs: certificate password in columns 1 and 2,
                // keystore password in columns 3 and 4.
                fm_CaldavPanel.add(fm_passwordFieldKeyPassword, "cell 2 12");

                //---- fm_CaldavServerSSLKeyStorePassLabel ----
                fm_CaldavServerSSLKeyStorePassLabel.setText("KeyStore-Passwort (*):");
                fm_CaldavServerSSLKeyStorePassLabel.setRequestFocusEnabled(false);
                fm_CaldavServerSSLKeyStorePassLabel.setName("CaldavServerSSLKeyStorePassLabel");
                fm_CaldavPanel.add(fm_CaldavServerSSLKeyStorePassLabel, "cell 3 12");

                //======== fm_panel1 ========
                {
                    fm_panel1.setName("panel1");
                    fm_panel1.setLayout(new MigLayout(
                        "insets 0,hidemode 3,gap 0 0",
                        // columns
                        "0[138apt,shrink 0,fill]0[grow,fill]0",
                        // rows
                        "[fill]"));

                    //---- fm_passwordFieldKeystorePassword ----
                    fm_passwordFieldKeystorePassword.setName("passwordFieldKeystorePassword");
                    fm_panel1.add(fm_passwordFieldKeystorePassword, "cell 0 0");
                }
                // The keystore field is wrapped like the port spinners, so both password fields
                // have the same 138apt width.
                fm_CaldavPanel.add(fm_panel1, "cell 4 12");

                //======== fm_panel4 ========
                {
                    fm_panel4.setName("panel4");
                    // A top-aligned growing row keeps the footnote against the password row above
                    // it.
                    fm_panel4.setLayout(new FormLayout(
                        "100dlu:grow",
                        "top:pref:grow"));

                    //---- fm_KeyStoreHinweisLabel ----
                    fm_KeyStoreHinweisLabel.setText("<html><p style=\"margin:0;font-size:0.95em;color:#586871;\">(*) Nur erforderlich, wenn das KeyStore Passwort vom Zertifikat-Passwort abweicht.</p></html>");
                    fm_KeyStoreHinweisLabel.setName("KeyStoreHinweisLabel");
                    fm_panel4.add(fm_KeyStoreHinweisLabel, cc.xy(1, 1));
                }
                // "cell 3 13 2 1" spans columns 3 and 4, placing the (*) footnote under the
                // keystore password label it refers to.
                fm_CaldavPanel.add(fm_panel4, "cell 3 13 2 1");
            }
            // growy lets the settings grid stretch to the height of the growing row 2.
            fm_TabCaldav.add(fm_CaldavPanel, "cell 0 2,growy");
        }
        // Puts the whole tab into the page's CENTER region.
        add(fm_TabCaldav, BorderLayout.CENTER);

        //---- fm_currentIPlabelValue ----
        fm_currentIPlabelValue.setIcon(null);
        fm_currentIPlabelValue.setHorizontalAlignment(SwingConstants.LEFT);
        // Holds a %s placeholder for an IP address, so the text must be formatted before the label
        // is shown.
        fm_currentIPlabelValue.setText("<html><p style=\"margin:0;font-size:0.95em;color:#586871;\">Die erste gefundene IP-Adresse lautet: %s.</p></html>");
        // Starts hidden; because no container here holds it, showing it also requires adding it
        // somewhere.
        fm_currentIPlabelValue.setVisible(false);
        fm_currentIPlabelValue.setName("currentIPlabelValue");
    }
}
