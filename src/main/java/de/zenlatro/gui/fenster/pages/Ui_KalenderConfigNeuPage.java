/*
 * Builds the start page for setting up a new calendar sync: a CalDAV notice with an "Information"
 * link, followed by two large command buttons, one for Outlook and one for a Microsoft Exchange
 * account. The constructor runs initComponents once to create the widgets and stack them in the
 * single centred content column of a MigLayout grid. No listeners are added here, and the
 * package-private fields let same-package subclasses attach actions.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.richclient.CommandLineButton;
import de.zenlatro.swing.components.ZenlatroLinkButton;
import de.zenlatro.swing.widget.base.SwingMyPage;

import java.awt.Insets;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

public abstract class Ui_KalenderConfigNeuPage extends SwingMyPage
{
    JLabel fm_CaldavHinweis;
    JPanel fm_panel2;
    ZenlatroLinkButton fm_CaldavInfoLink;
    CommandLineButton fm_OutllokButton;
    CommandLineButton fm_ExchangeButton;
    JPanel fm_panel1;
    JButton fm_HelpButton;



    public Ui_KalenderConfigNeuPage() {
        initComponents();
    }


    private void initComponents() {
        fm_CaldavHinweis = new JLabel();
        fm_panel2 = new JPanel();
        fm_CaldavInfoLink = new ZenlatroLinkButton();
        fm_OutllokButton = new CommandLineButton();
        fm_ExchangeButton = new CommandLineButton();
        fm_panel1 = new JPanel();
        fm_HelpButton = new JButton();

        setBorder(null);
        // Clicking the page does not pull focus to it, and the non-opaque setting lets the
        // parent's background show through.
        setRequestFocusEnabled(false);
        setOpaque(false);
        setName("this");
        // Only column 1 (461apt) holds content. Columns 0 and 2 are at least 12apt wide and grow
        // with equal weight 50, so extra width is split evenly and the content stays centred.
        // Spacer rows 0 and 5 grow 100:60, so 160 spare points put 100 above and 60 below.
        setLayout(new MigLayout(
            "insets 0,hidemode 3",
            // columns
            "6apt" +
            "[12apt:n,grow 50,fill]" +
            "0" +
            "[461apt,shrink 0,fill]" +
            "0" +
            "[12apt:n,grow 50,fill]" +
            "6apt",
            // rows
            "12apt" +
            "[12apt:n,grow,fill]" +
            "0" +
            "[120apt,shrink 0,fill]" +
            "6apt" +
            "[shrink 0,top]" +
            "24apt" +
            "[130apt,shrink 0,fill]" +
            "24apt" +
            "[130apt,shrink 0,center]" +
            "0" +
            "[12apt:n,grow 60,fill]" +
            "12apt"));

        fm_CaldavHinweis.setText("<html><p style=\"margin:0;font-weight:bold;color:#555555\">CalDAV Server</p><p style=\"font-size:0.95em; color:#6666664;margin-top:6px;\">Wir empfehlen f\u00fcr die Synchronisation von Terminen mit anderen Kalendern den Einsatz des Juradesk Caldav-Servers. Klicken Sie auf den Link 'Information', wenn Sie n\u00e4here Informationen \u00fcber die Einrichtung des Juradesk Caldav-Servers erhalten m\u00f6chten.</p></html>");
        fm_CaldavHinweis.setName("CaldavHinweis");
        add(fm_CaldavHinweis, "cell 1 1");

        fm_panel2.setName("panel2");
        // A single growing, right-aligned column pushes the link to the right edge of the content
        // column.
        fm_panel2.setLayout(new MigLayout(
            "insets 0,hidemode 3",
            // columns
            "[grow,right]",
            // rows
            "[shrink 0,center]"));

        fm_CaldavInfoLink.setText("Information");
        fm_CaldavInfoLink.setName("CaldavInfoLink");
        fm_panel2.add(fm_CaldavInfoLink, "cell 0 0");
        // Row 2 is sized by the link and sits 6apt under the 120apt notice row.
        add(fm_panel2, "cell 1 2");

        fm_OutllokButton.setText("<html><body><p style=\"font-weight:bold;font-size:1.2em;color:#246Dbf;\">Outlook</p><p style=\"margin-top:6px;font-size:1.1em;color:#666666\">Es wird eine neue Synchronisation mit Outlook konfiguriert. Sie k\u00f6nnen verschiedene Kontaktgruppen verwalten.</p></body></html>");
        // The leading slash starts the lookup at the classpath root, whatever package a subclass
        // lives in; if the file is absent, getResource returns null and the ImageIcon constructor
        // fails.
        fm_OutllokButton.setLabelIcon(new ImageIcon(getClass().getResource("/icons/clbutton_pfeil32.png")));
        fm_OutllokButton.setZenlatroStyleOnly(false);
        fm_OutllokButton.setImageInsets(new Insets(5, 5, 5, 5));
        fm_OutllokButton.setInsets(new Insets(0, 10, 10, 10));
        fm_OutllokButton.setName("OutllokButton");
        // Both buttons get 130apt rows with 24apt gaps; the Outlook row fills, while the Exchange
        // row centres its button.
        add(fm_OutllokButton, "cell 1 3");

        fm_ExchangeButton.setText("<html><body><p style=\"font-weight:bold;font-size:1.2em;color:#246Dbf;\">Microsoft Exchange Server</p><p style=\"margin-top:6px;font-size:1.1em;color:#666666\">Es wird eine neue Synchronisation mit einem Konto auf einem Microsoft Exchange Server konfiguriert. Sie k\u00f6nnen auch mehrere Konten verwalten.</p></body></html>");
        fm_ExchangeButton.setLabelIcon(new ImageIcon(getClass().getResource("/icons/clbutton_pfeil32.png")));
        fm_ExchangeButton.setZenlatroStyleOnly(false);
        fm_ExchangeButton.setImageInsets(new Insets(5, 5, 5, 5));
        fm_ExchangeButton.setInsets(new Insets(0, 10, 10, 10));
        fm_ExchangeButton.setName("ExchangeButton");
        add(fm_ExchangeButton, "cell 1 4");

        fm_panel1.setName("panel1");
        // The empty, growing column 0 pushes the help button in column 1 to the right edge, and
        // gap 0 0 removes the default spacing.
        fm_panel1.setLayout(new MigLayout(
            "insets 0,hidemode 3,gap 0 0",
            // columns
            "[grow,fill]" +
            "[shrink 0,fill]",
            // rows
            "[shrink 0,fill]"));

        fm_HelpButton.setText("help");
        fm_HelpButton.setName("HelpButton");
        fm_panel1.add(fm_HelpButton, "cell 1 0");
    }
}
