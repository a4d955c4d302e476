/*
 * Builds the Swing layout for an about page. An SVG image sits above a card stack of three text
 * pages, with a bottom bar holding a hyperlink, an OK button and previous and next arrow buttons.
 * The constructor passes a frame parameter to the superclass and runs initComponents. It then tags
 * the OK button with a look-and-feel client property and calls HideToolbar; both must come after
 * initComponents because the fields are null until it runs. The stack uses CardLayout, so the
 * first card added shows initially and the order of adding sets the page sequence. No listeners
 * are attached here.
 */
package de.zenlatro.gui.fenster;

import de.zenlatro.swing.components.ZenlatroSVGButton;
import de.zenlatro.swing.components.ZenlatroSVGImage;
import de.zenlatro.swing.components.StackPanel;
import de.zenlatro.swing.widget.base.SwingMyFramePage;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingx.JXHyperlink;

public abstract class Ui_InfoDialog extends SwingMyFramePage {
    JPanel fm_ContentPanel;
    ZenlatroSVGImage fm_label2;
    StackPanel fm_TextStack;
    JPanel fm_FirstPage;
    JLabel fm_label6;
    JLabel fm_label1;
    JLabel fm_versionlabel;
    JPanel fm_ProgrammsprachePage;
    JLabel fm_DevLabel;
    JPanel fm_LastPage;
    JLabel fm_label5;
    JPanel fm_ButtonPanel;
    JXHyperlink fm_LinkText;
    JButton fm_okButton;
    ZenlatroSVGButton fm_PrevButton;
    ZenlatroSVGButton fm_NextButton;

    public Ui_InfoDialog() {
        super(FrameParam.DEFAULT_NO_TOOLBAR());
        initComponents();

        //---- fm_okButton ----
        fm_okButton.putClientProperty("JButton.buttonType", "textured");

        // Called last, once every component has been created and placed.
        HideToolbar();
    }

    /**
     * Creates every component, then nests them. The content panel goes in CENTER of the root
     * BorderLayout and the button bar in SOUTH, so extra height goes to the content area.
     */
    private void initComponents() {
        fm_ContentPanel = new JPanel();
        fm_label2 = new ZenlatroSVGImage();
        fm_TextStack = new StackPanel();
        fm_FirstPage = new JPanel();
        fm_label6 = new JLabel();
        fm_label1 = new JLabel();
        fm_versionlabel = new JLabel();
        fm_ProgrammsprachePage = new JPanel();
        fm_DevLabel = new JLabel();
        fm_LastPage = new JPanel();
        fm_label5 = new JLabel();
        fm_ButtonPanel = new JPanel();
        fm_LinkText = new JXHyperlink();
        fm_okButton = new JButton();
        fm_PrevButton = new ZenlatroSVGButton();
        fm_NextButton = new ZenlatroSVGButton();

        //======== this ========
        setName("this");
        setLayout(new BorderLayout());

        //======== fm_ContentPanel ========
        {
            fm_ContentPanel.setBorder(BorderFactory.createEmptyBorder());
            fm_ContentPanel.setOpaque(true);
            fm_ContentPanel.setFocusable(false);
            fm_ContentPanel.setName("ContentPanel");
            // Side columns of 29apt with grow weight 30 surround a 618apt centre with the default
            // weight 100, so extra width splits 30:100:30; for example, 160 px extra gives 30 px
            // to each side and 100 px to the centre. The rows are: an 18apt top margin (weight
            // 20), the 100apt image row, a 24apt gap, the text stack row with a 24apt minimum, and
            // a growing empty bottom row. Extra height therefore splits 20:100 between top and
            // bottom.
            fm_ContentPanel.setLayout(new MigLayout(
                    "insets 0,hidemode 3",
                    // columns
                    "[29apt:29apt,grow 30,fill]" +
                            "0[618apt,grow,fill]" +
                            "0[29apt:29apt,grow 30,fill]",
                    // rows
                    "[18apt:18apt,grow 20,fill]" +
                            "0[100apt,fill]" +
                            "24apt[24apt:n,center]" +
                            "0[18apt:n,grow,fill]"));

            //---- fm_label2 ----
            fm_label2.setEnabledUri("bilder/AnwaltBlau.svg");
            // Passing null drops any fixed preferred size so Swing computes one again; the image
            // is then given an 80×80 icon size.
            fm_label2.setPreferredSize(null);
            fm_label2.setIconHeight(80);
            fm_label2.setIconWidth(80);
            fm_label2.setName("label2");
            // The image and the text stack share the centre column, stacked in rows 1 and 2.
            fm_ContentPanel.add(fm_label2, "cell 1 1");

            //======== fm_TextStack ========
            {
                fm_TextStack.setName("TextStack");
                // CardLayout shows one card at a time. The first card added, card1, is visible
                // initially, and next and previous move in the order card1, card3, card4. The
                // names are only keys for CardLayout.show and need not be consecutive.
                fm_TextStack.setLayout(new CardLayout());

                //======== fm_FirstPage ========
                {
                    fm_FirstPage.setName("FirstPage");
                    // There are five rows: the title, an 18apt spacer that grows, the intro text
                    // with a 160apt minimum, an 18apt spacer, and the version line. Rows 1 and 3
                    // stay empty and absorb extra height around the text.
                    fm_FirstPage.setLayout(new MigLayout(
                            "insets 0,hidemode 3,gap 0 0",
                            // columns
                            "[grow,fill]",
                            // rows
                            "[center]" +
                                    "[18apt,grow,center]" +
                                    "[160apt:n,grow,center]" +
                                    "[18apt:18apt,grow]" +
                                    "[24apt:n,center]"));

                    //---- fm_label6 ----
                    fm_label6.setText("<html><p style=\"font-size:1.3em;font-weight:bold;color:#203060;align:center;\">Haufe Zenlatro Kanzleisoftware</p></html>");
                    fm_label6.setHorizontalAlignment(SwingConstants.CENTER);
                    fm_label6.setName("label6");
                    // Centred title in row 0; the intro text goes in row 2, leaving row 1 as a
                    // spacer.
                    fm_FirstPage.add(fm_label6, "cell 0 0");

                    //---- fm_label1 ----
                    fm_label1.setText("<html><p style=\"color:#203060\">Vielen Dank, dass Sie sich f\u00fcr die Arbeit mit Zenlatro entschieden haben. Wir haben uns zum Ziel gesetzt, alle kanzleispezifischen Vorg\u00e4nge mit Zenlatro m\u00f6glichst wirklichkeitsgetreu abzubilden.</p>\n" +
                            "<p style=\"color:#203060;margin-top:9px;\">Um diesem Anspruch auch k\u00fcnftig gerecht zu werden, wird Zenlatro st\u00e4ndig weiterentwickelt. Wir w\u00fcrden uns freuen, wenn Sie uns mit Ihren W\u00fcnschen, Anregungen und Vorstellungen dabei helfen, Zenlatro kontinuierlich zu verbessern.</html>");
                    fm_label1.setName("label1");
                    fm_FirstPage.add(fm_label1, "cell 0 2");

                    //---- fm_versionlabel ----
                    fm_versionlabel.setText("<html><p style=\"color:#203060\">%s</html>");
                    // The text holds a %s placeholder that this class sets without formatting;
                    // right alignment pushes the line to the page's right edge.
                    fm_versionlabel.setHorizontalAlignment(SwingConstants.RIGHT);
                    fm_versionlabel.setName("versionlabel");
                    fm_FirstPage.add(fm_versionlabel, "cell 0 4");
                }
                fm_TextStack.add(fm_FirstPage, "card1");

                //======== fm_ProgrammsprachePage ========
                {
                    fm_ProgrammsprachePage.setName("ProgrammsprachePage");
                    // Row 0 holds the list label and row 1 is an empty spacer with a 6apt minimum
                    // that takes the extra height, keeping the list at the top of the card.
                    fm_ProgrammsprachePage.setLayout(new MigLayout(
                            "insets 0,hidemode 3,gap 0 0",
                            // columns
                            "[grow,fill]",
                            // rows
                            "[center]" +
                                    "[6apt:n,grow,fill]"));

                    //---- fm_DevLabel ----
                    fm_DevLabel.setText("<html><body style=\"color:#203060\">" +
                            " <ul> " +
                            "<li><span style=\"font-weight:bold;\">Unterst\u00fctzte Plattformen:</span>" +
                            "<br />Windows ab Windows 10, macOS ab 10.15, Ubuntu ab 16.0</li> " +
                            "<li style=\"margin-top:6px;\"><span style=\"font-weight:bold;\">Programmiersprache:</span>" +
                            "<br />Java Version %s (Azul Systems)</li> " +
                            "<li style=\"margin-top:6px;\"><span style=\"font-weight:bold;\">Datenbank-Anbindung:</span>" +
                            "<br />Java Persistence API (JPA 2.0)</li> " +
                            "<li style=\"margin-top:6px;\"><span style=\"font-weight:bold;\">Datenbank-Provider:</span>" +
                            "<br />ObjectDB %s (ObjectDB Software)</li>  " +
                            "<li style=\"margin-top:6px;\"><span style=\"font-weight:bold;\">beA-Anbindung:</span>" +
                            "<br />KSW Schnittstelle V10 - Version 3.27.1.0</li>  " +
                            "</ul>" +
                            "</body></html>");
                    // The HTML assigned above contains two %s placeholders, which are likewise not
                    // formatted here.
                    fm_DevLabel.setName("DevLabel");
                    fm_ProgrammsprachePage.add(fm_DevLabel, "cell 0 0");
                }
                fm_TextStack.add(fm_ProgrammsprachePage, "card3");

                //======== fm_LastPage ========
                {
                    fm_LastPage.setName("LastPage");
                    // The side columns have 29apt minimums, but the label spans all three columns
                    // (cell 0 0 3 1) and so covers the full width. Row 1 is an empty growing
                    // spacer below it.
                    fm_LastPage.setLayout(new MigLayout(
                            "insets 0,hidemode 3,gap 0 0",
                            // columns
                            "[29apt:n,fill]" +
                                    "[grow,fill]" +
                                    "[29apt:n,fill]",
                            // rows
                            "[grow,fill]" +
                                    "[6apt:n,grow,fill]"));

                    //---- fm_label5 ----
                    fm_label5.setText("<html><body style=\"color:#203060\">\n" +
                            "<p>Folgende freie Bibliotheken wurden verwendet:\n" +
                            "\n" +
                            "<ul><li><span style=\"font-weight:bold;\">NOA (OpenOffice Access):</span> IOn AG (LGPL)</li>\n" +
                            "<li style=\"margin-top:6px;\"><span style=\"font-weight:bold;\">MacWidgets:</span> Kenneth Orr (LGPL)</li>\n" +
                            "<li style=\"margin-top:6px;\"><span style=\"font-weight:bold;\">Apache Commons:</span> Apache Software Foundation (Apache License)</li>\n" +
                            "<li style=\"margin-top:6px;\"><span style=\"font-weight:bold;\">[ini4j]:</span> Ivan Szkiba (Apache License)</li>\n" +
                            "<li style=\"margin-top:6px;\"><span style=\"font-weight:bold;\">weitere:</span> siehe Folder license im Installationsverzeichnis</li></ul>\n" +
                            "</body></html>\n");
                    fm_label5.setName("label5");
                    fm_LastPage.add(fm_label5, "cell 0 0 3 1");
                }
                fm_TextStack.add(fm_LastPage, "card4");
            }
            // The stack sits under the image in the centre column, so all three cards share the
            // same width.
            fm_ContentPanel.add(fm_TextStack, "cell 1 2");
        }
        add(fm_ContentPanel, BorderLayout.CENTER);

        //======== fm_ButtonPanel ========
        {
            fm_ButtonPanel.setName("ButtonPanel");
            // Columns 0 and 8 are 29apt edge margins, and column 1 holds the link with a 120 px
            // minimum. Columns 2 and 4 are growing spacers around the OK button in column 3 (119
            // px minimum, also growing); column 5 is an empty 60 px column and columns 6 and 7 are
            // 30 px each for the arrows. Columns 2, 3 and 4 share extra width equally, so 90 px
            // extra gives each 30 px. The single 24apt row has 8apt gaps above and below.
            fm_ButtonPanel.setLayout(new MigLayout(
                    "insets 0,hidemode 3,gap 0 0",
                    // columns
                    "[29apt,fill]" +
                            "[120:n,fill]" +
                            "[29,grow,fill]" +
                            "[119:n,grow,fill]" +
                            "[29,grow,fill]" +
                            "[60,fill]" +
                            "[30,fill]" +
                            "[30,fill]" +
                            "[29apt,fill]",
                    // rows
                    "[8apt:8apt,fill]" +
                            "[24apt:n,center]" +
                            "[8apt:8apt,fill]"));

            //---- fm_LinkText ----
            fm_LinkText.setText("www.kanzleisoftware.example");
            fm_LinkText.setToolTipText("<html>Link zur Webseite von Zenlatro.</html>");
            fm_LinkText.setForeground(null);
            fm_LinkText.setClickedColor(Color.darkGray);
            // The unclicked colour 0x203060 matches the #203060 used in the labels' HTML; once
            // clicked, the link shows dark grey instead.
            fm_LinkText.setUnclickedColor(new Color(0x203060));
            fm_LinkText.setName("LinkText");
            fm_ButtonPanel.add(fm_LinkText, "cell 1 1");

            //---- fm_okButton ----
            fm_okButton.setText("OK");
            fm_okButton.setToolTipText("<html>Beendet diesen Dialog und<br />geht zur\u00fcck zum Programm.</html>");
            fm_okButton.setName("okButton");
            // The OK button sits centred between the two equal spacers, and the link stays at the
            // left.
            fm_ButtonPanel.add(fm_okButton, "cell 3 1");

            //---- fm_PrevButton ----
            fm_PrevButton.setIcon(null);
            fm_PrevButton.setToolTipText("<html>Eine (Info-)Seite zur\u00fcck.</html>");
            fm_PrevButton.setEnabledUri("tool/PfeilL.svg");
            fm_PrevButton.setHooverUri("tool/PfeilLHover.svg");
            fm_PrevButton.setSVGIconTextGap(0.0F);
            fm_PrevButton.setWidthFactor(1.0F);
            fm_PrevButton.setPreferredSize(null);
            // No text and a zero icon-to-text gap leave a 24×24 icon-only button that fits inside
            // the 30 px column 6.
            fm_PrevButton.setNoText(true);
            fm_PrevButton.setIconHeight(24);
            fm_PrevButton.setIconWidth(24);
            fm_PrevButton.setDisabledUri("tool/PfeilLDisabled.svg");
            fm_PrevButton.setName("PrevButton");
            fm_ButtonPanel.add(fm_PrevButton, "cell 6 1");

            //---- fm_NextButton ----
            fm_NextButton.setIcon(null);
            fm_NextButton.setToolTipText("<html>Eine (Info-)Seite vor.</html>");
            // Unlike the previous button, this one calls setZenlatroStyleOnly(false) and also gets
            // a pressed-state image.
            fm_NextButton.setZenlatroStyleOnly(false);
            fm_NextButton.setNoText(true);
            fm_NextButton.setSVGIconTextGap(0.0F);
            fm_NextButton.setWidthFactor(1.0F);
            fm_NextButton.setIconHeight(24);
            fm_NextButton.setIconWidth(24);
            fm_NextButton.setEnabledUri("tool/PfeilR.svg");
            fm_NextButton.setHooverUri("tool/PfeilRHover.svg");
            fm_NextButton.setPressedUri("tool/PfeilRPressed.svg");
            fm_NextButton.setDisabledUri("tool/PfeilRDisabled.svg");
            fm_NextButton.setName("NextButton");
            // Column 7 sits right after the previous button's column 6, so the two arrows stand
            // side by side at the right end of the bar.
            fm_ButtonPanel.add(fm_NextButton, "cell 7 1");
        }
        add(fm_ButtonPanel, BorderLayout.SOUTH);
    }
}
