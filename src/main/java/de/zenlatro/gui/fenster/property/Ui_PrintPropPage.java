/*
 * Builds the Swing component tree for a print-settings property page and nothing else: it
 * registers no listeners, loads and saves no values, and creates no ButtonGroup. Every widget is
 * created first and then configured and added in nested blocks. The blocks nest as follows: a
 * card-layout content panel sits in the centre of the page, it holds one MigLayout grid, and three
 * small FormLayout panels inside that grid wrap the long HTML descriptions. The grid offers two
 * print modes, each marked by a radio button, and indents the options of each mode one column to
 * the right of its radio button.
 */
package de.zenlatro.gui.fenster.property;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.zenlatro.swing.components.ZenlatroSVGButton;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import net.miginfocom.swing.MigLayout;

/**
 * Abstract and a PropPage. Its fields are package-private, so subclasses and classes in the same
 * package read and wire the controls directly.
 */
public abstract class Ui_PrintPropPage extends PropPage {
    /**
     * Outermost panel, added at the centre of this page's BorderLayout.
     */
    JPanel fm_ContentPanel;
    /**
     * The MigLayout grid that holds every visible control on the page.
     */
    JPanel fm_TabProxy;
    JPanel fm_panel1;
    JLabel fm_label25;
    /**
     * Neither this radio button nor fm_BatchRadio is joined to a ButtonGroup in this class.
     */
    JRadioButton fm_ZenlatroRadio;
    JPanel fm_panel3;
    JLabel fm_label26;
    JCheckBox fm_WordDokCheck;
    JCheckBox fm_PdfDokCheck;
    JCheckBox fm_OODokCheck;
    JLabel fm_OOHinweis;
    JRadioButton fm_BatchRadio;
    /**
     * Starts hidden. Under the grid's hidemode 3 it takes no space and adds no gaps while
     * invisible.
     */
    JCheckBox fm_zenlatro_server_hinter_proxy;
    JPanel fm_panel2;
    JLabel fm_label27;
    JLabel fm_label2;
    /**
     * A JTextField, not a JLabel, made read-only in initComponents so it only displays a path.
     */
    JTextField fm_ExportPfadLabel;
    ZenlatroSVGButton fm_ExportPfadButton;
    JCheckBox fm_DocDirCheck;
    JLabel fm_label1;
    ZenlatroSVGButton fm_DruckpfadeButton;
    JCheckBox fm_AnlagenDirCheck;
    JLabel fm_label28;

    /**
     * initComponents must run first, because the client properties below are set on a button that
     * exists only after it has run.
     */
    public Ui_PrintPropPage() {
        initComponents();
        // These keys are hints for look-and-feels that understand them, such as the macOS Aqua
        // one. Other look-and-feels just keep them as unused client properties. Only the export
        // button receives them, not fm_DruckpfadeButton.
        fm_ExportPfadButton.putClientProperty("JButton.buttonType", "segmentedTextured");
        fm_ExportPfadButton.putClientProperty("JButton.texturedTransparent", "true");
    }

    /**
     * Allocates every field before configuring any of them, so the later blocks can freely refer
     * to one another's components.
     */
    private void initComponents() {
        fm_ContentPanel = new JPanel();
        fm_TabProxy = new JPanel();
        fm_panel1 = new JPanel();
        fm_label25 = new JLabel();
        fm_ZenlatroRadio = new JRadioButton();
        fm_panel3 = new JPanel();
        fm_label26 = new JLabel();
        fm_WordDokCheck = new JCheckBox();
        fm_PdfDokCheck = new JCheckBox();
        fm_OODokCheck = new JCheckBox();
        fm_OOHinweis = new JLabel();
        fm_BatchRadio = new JRadioButton();
        fm_zenlatro_server_hinter_proxy = new JCheckBox();
        fm_panel2 = new JPanel();
        fm_label27 = new JLabel();
        fm_label2 = new JLabel();
        fm_ExportPfadLabel = new JTextField();
        fm_ExportPfadButton = new ZenlatroSVGButton();
        fm_DocDirCheck = new JCheckBox();
        fm_label1 = new JLabel();
        fm_DruckpfadeButton = new ZenlatroSVGButton();
        fm_AnlagenDirCheck = new JCheckBox();
        fm_label28 = new JLabel();
        // One CellConstraints object serves all three FormLayout panels, and each of those panels
        // only ever uses cell (1,1).
        CellConstraints cc = new CellConstraints();

        //======== this ========
        setName("this");
        setLayout(new BorderLayout());

        //======== fm_ContentPanel ========
        {
            // Drawn opaque with no border and skipped as a focus target itself; its children can
            // still take focus.
            fm_ContentPanel.setBorder(null);
            fm_ContentPanel.setOpaque(true);
            fm_ContentPanel.setFocusable(false);
            fm_ContentPanel.setName("ContentPanel");
            // CardLayout with a single card, so fm_TabProxy is always the card shown and is
            // stretched to the panel's full size.
            fm_ContentPanel.setLayout(new CardLayout());

            //======== fm_TabProxy ========
            {
                fm_TabProxy.setBorder(null);
                fm_TabProxy.setName("TabProxy");
                // Column indices are 0 to 6, with only column 3 set to grow. For example, on a
                // wider window all extra width goes to the export-path field in column 3, while
                // column 5 stays 26 px for the buttons. Rows are 0 to 11. Row 6 is empty and is
                // the only growing row, so it takes the vertical slack between the two print
                // modes.
                fm_TabProxy.setLayout(new MigLayout(
                    "insets 0,hidemode 3,gap 0 0",
                    // columns
                    "[24,fill]" +
                    "[24,right]" +
                    "6apt" +
                    "[250apt,shrink 0,fill]" +
                    "6apt" +
                    "[130apt,grow,fill]" +
                    "[6,fill]" +
                    "[26,fill]" +
                    "[24,fill]",
                    // rows
                    "12apt" +
                    "[78apt,fill]" +
                    "9apt" +
                    "[shrink 0,center]" +
                    "3apt" +
                    "[70apt,shrink 0,top]" +
                    "12apt" +
                    "[fill]" +
                    "3apt" +
                    "[center]" +
                    "3apt" +
                    "[center]" +
                    "0" +
                    "[9apt,grow 10,top]" +
                    "0" +
                    "[shrink 0,center]" +
                    "3apt" +
                    "[48apt:n,top]" +
                    "9apt" +
                    "[shrink 0,center]" +
                    "9apt" +
                    "[shrink 0,center]" +
                    "3apt" +
                    "[36apt,shrink 0,top]" +
                    "12apt"));

                //======== fm_panel1 ========
                {
                    // The first of three FormLayout wrappers around HTML labels. Each has one
                    // growing column and one top-aligned row.
                    fm_panel1.setName("panel1");
                    // The bounded row size [48dlu,default] makes the row at least 48 dialog units
                    // high, or taller if the label's preferred height is larger.
                    fm_panel1.setLayout(new FormLayout(
                        "80dlu:grow",
                        "top:[48dlu,default]"));

                    //---- fm_label25 ----
                    fm_label25.setText("<html><p style=\"font-size:1em;color:#000000;margin:0px;font-weight:bold;\">Druckaufträge für Dokumente (z. B. Word-Dokumente oder PDF)</p>\n<p style=\"font-size:0.9em;color:#606060;margin-top:6px;\"> Sollte der Ausdruck über die eingebauten Druckoptionen (Druck mit Zenlatro bzw. Druck über die Standardschnittstelle) nicht zufriedenstellend sein, empfehlen wir die Ausgabe in ein Batch-Verzeichnis und den Druck über ein spezielles für die jeweilige Plattform optimiertes Batch-Druckprogramm.</p></html>");
                    // The inline CSS colours in the HTML override this foreground for the styled
                    // paragraphs.
                    fm_label25.setForeground(Color.gray);
                    fm_label25.setName("label25");
                    fm_panel1.add(fm_label25, cc.xy(1, 1));
                }
                // Occupies columns 1 to 5 of row 0, so the intro spans the same width as the radio
                // buttons and the options below them.
                fm_TabProxy.add(fm_panel1, "cell 1 0 5 1,growx");

                //---- fm_ZenlatroRadio ----
                fm_ZenlatroRadio.setText("Drucken mit Standard der Plattform");
                // ORs BOLD into the current style bits, so an italic font stays italic, and it
                // keeps the font size.
                fm_ZenlatroRadio.setFont(fm_ZenlatroRadio.getFont().deriveFont(fm_ZenlatroRadio.getFont().getStyle() | Font.BOLD));
                fm_ZenlatroRadio.setName("ZenlatroRadio");
                // The radio button starts in column 1. Its dependent options start one column
                // further right, in column 2.
                fm_TabProxy.add(fm_ZenlatroRadio, "cell 1 1 3 1,growx");

                //======== fm_panel3 ========
                {
                    fm_panel3.setName("panel3");
                    fm_panel3.setLayout(new FormLayout(
                        "150dlu:grow",
                        "top:[18dlu,default]"));

                    //---- fm_label26 ----
                    fm_label26.setText("<html><p style=\"font-size:0.95em;color:#606060;margin-top:0px;\">Zenlatro wird die Standarddruckmethode des Betriebssystems verwenden. Dies kann (je nach Betriebssystem) erfordern, dass z. B. Programme wie Word oder Adobe Acrobat Reader installiert sein müssen.</p><p style=\"font-size:0.95em;color:#606060;margin-top:6px;\">Alternativ können Word- und PDF-Dokumente auch ohne installiertes Word oder Adobe Reader über die Zenlatro-Bibliotheken gedruckt werden. </p></html>");
                    fm_label26.setForeground(Color.gray);
                    fm_label26.setVerticalAlignment(SwingConstants.TOP);
                    fm_label26.setName("label26");
                    fm_panel3.add(fm_label26, cc.xy(1, 1));
                }
                // Columns 2 to 5 of row 2, a row fixed at 70apt and top-aligned.
                fm_TabProxy.add(fm_panel3, "cell 2 2 4 1");

                //---- fm_WordDokCheck ----
                fm_WordDokCheck.setText("MS-Word-Dokumente mit Zenlatro-Bibliotheken im Hintergrund drucken");
                fm_WordDokCheck.setName("WordDokCheck");
                // Rows 3, 4 and 5 hold the three background-print check boxes.
                fm_TabProxy.add(fm_WordDokCheck, "cell 2 3 4 1");

                //---- fm_PdfDokCheck ----
                fm_PdfDokCheck.setText("PDF-Dokumente mit Zenlatro-Bibliotheken im Hintergrund drucken");
                fm_PdfDokCheck.setName("PdfDokCheck");
                fm_TabProxy.add(fm_PdfDokCheck, "cell 2 4 4 1");

                //---- fm_OODokCheck ----
                fm_OODokCheck.setText("LibreOffice-Dokumente im Hintergrund drucken");
                fm_OODokCheck.setName("OODokCheck");
                fm_TabProxy.add(fm_OODokCheck, "cell 2 5 4 1");

                //---- fm_OOHinweis ----
                fm_OOHinweis.setText("<html><p style=\"color:#404040;font-size:0.9em;margin:0;margin-bottom:3px;\">(*) LibreOffice muss installiert sein.</p></html>");
                fm_OOHinweis.setName("OOHinweis");
                // Shares cell (2,5) with fm_OODokCheck. MigLayout places components in the same
                // cell one after another in the flow direction, and growy 0 with aligny bottom
                // pins the note to the cell's lower edge.
                fm_TabProxy.add(fm_OOHinweis, "cell 2 5 4 1,aligny bottom,growy 0");

                //---- fm_BatchRadio ----
                fm_BatchRadio.setText("Drucken mit externem Batch-Druckprogramm");
                fm_BatchRadio.setFont(fm_BatchRadio.getFont().deriveFont(fm_BatchRadio.getFont().getStyle() | Font.BOLD));
                fm_BatchRadio.setName("BatchRadio");
                // Spans columns 1 to 5 of row 7, right below the flexible spacer row 6.
                fm_TabProxy.add(fm_BatchRadio, "cell 1 7 5 1,growx");

                //---- fm_zenlatro_server_hinter_proxy ----
                fm_zenlatro_server_hinter_proxy.setText("Zenlatro Server befindet sich hinter dem Proxy");
                // A dark grey of RGB (34,34,34).
                fm_zenlatro_server_hinter_proxy.setForeground(new Color(0x222222));
                fm_zenlatro_server_hinter_proxy.setVisible(false);
                fm_zenlatro_server_hinter_proxy.setName("zenlatro_server_hinter_proxy");
                // Row 14 lies beyond the twelve declared rows, so MigLayout creates extra implicit
                // rows for it.
                fm_TabProxy.add(fm_zenlatro_server_hinter_proxy, "cell 2 14");

                //======== fm_panel2 ========
                {
                    fm_panel2.setName("panel2");
                    fm_panel2.setLayout(new FormLayout(
                        "150dlu:grow",
                        "top:[24dlu,default]"));

                    //---- fm_label27 ----
                    fm_label27.setText("<html><p style=\"font-size:0.9em;color:#606060;margin:0px;\">Zenlatro wird alle zu druckenden Dokumente in das angegebene lokale Verzeichnis exportieren. Dieses Verzeichnis muss von einem Druckprogramm überwacht werden, das im Batch-Betrieb Druckaufträge im Hintergrund steuern kann.</p></html>");
                    fm_label27.setForeground(Color.gray);
                    fm_label27.setVerticalAlignment(SwingConstants.TOP);
                    fm_label27.setName("label27");
                    fm_panel2.add(fm_label27, cc.xy(1, 1));
                }
                // Row 8 has a minimum of 48apt and no maximum.
                fm_TabProxy.add(fm_panel2, "cell 2 8 4 1");

                //---- fm_label2 ----
                fm_label2.setText("Standardverzeichnis f\u00fcr Druckdateien:");
                fm_label2.setName("label2");
                fm_TabProxy.add(fm_label2, "cell 2 9");

                //---- fm_ExportPfadLabel ----
                fm_ExportPfadLabel.setPreferredSize(new Dimension(26, 26));
                fm_ExportPfadLabel.setBackground(new Color(0xf8f8f8));
                fm_ExportPfadLabel.setOpaque(true);
                // The user cannot type into this field, so only code changes the path it shows.
                fm_ExportPfadLabel.setEditable(false);
                fm_ExportPfadLabel.setName("ExportPfadLabel");
                fm_TabProxy.add(fm_ExportPfadLabel, "cell 3 9");

                //---- fm_ExportPfadButton ----
                fm_ExportPfadButton.setPreferredSize(new Dimension(26, 26));
                fm_ExportPfadButton.setPressedIcon(null);
                // getResource returns null when the PNG is absent from the classpath, and the
                // ImageIcon constructor then fails, which aborts building this page.
                fm_ExportPfadButton.setIcon(new ImageIcon(getClass().getResource("/icons/diskette_black16.png")));
                fm_ExportPfadButton.setNoText(true);
                fm_ExportPfadButton.setWidthFactor(1.0f);
                fm_ExportPfadButton.setSVGIconTextGap(0);
                // The four SVG URIs cover the button's normal, hover, pressed and disabled states.
                fm_ExportPfadButton.setEnabledUri("tool/DisketteRegular.svg");
                fm_ExportPfadButton.setHooverUri("tool/DisketteHover.svg");
                fm_ExportPfadButton.setPressedUri("tool/DiskettePressed.svg");
                fm_ExportPfadButton.setDisabledUri("tool/DisketteDisabled.svg");
                fm_ExportPfadButton.setIconHeight(24);
                fm_ExportPfadButton.setIconWidth(24);
                fm_ExportPfadButton.setName("ExportPfadButton");
                // Column 5 is exactly 26 px wide, matching the button's preferred width.
                fm_TabProxy.add(fm_ExportPfadButton, "cell 5 9");

                //---- fm_DocDirCheck ----
                fm_DocDirCheck.setText("Unterverzeichnis pro Dokument");
                fm_DocDirCheck.setToolTipText("F\u00fcr jedes Dokument nebst Anlagen wird ein \\n\neigenes Unterverzeichnis angelegt");
                fm_DocDirCheck.setName("DocDirCheck");
                // Rows 10 and 11 pair a check box in column 2 with text in column 3, and row 10
                // adds fm_DruckpfadeButton in column 5.
                fm_TabProxy.add(fm_DocDirCheck, "cell 2 10");

                //---- fm_label1 ----
                fm_label1.setText("Spezielle Druckpfade verwalten");
                fm_label1.setName("label1");
                fm_TabProxy.add(fm_label1, "cell 3 10");

                //---- fm_DruckpfadeButton ----
                fm_DruckpfadeButton.setPreferredSize(new Dimension(26, 26));
                fm_DruckpfadeButton.setPressedIcon(null);
                // Uses the same PNG as fm_ExportPfadButton but different SVG URIs.
                fm_DruckpfadeButton.setIcon(new ImageIcon(getClass().getResource("/icons/diskette_black16.png")));
                fm_DruckpfadeButton.setNoText(true);
                fm_DruckpfadeButton.setWidthFactor(1.0f);
                fm_DruckpfadeButton.setSVGIconTextGap(0);
                fm_DruckpfadeButton.setEnabledUri("tool/MenuRegular.svg");
                fm_DruckpfadeButton.setHooverUri("tool/MenuHover.svg");
                fm_DruckpfadeButton.setPressedUri("tool/MenuPressed.svg");
                fm_DruckpfadeButton.setDisabledUri("tool/MenuDisabled.svg");
                fm_DruckpfadeButton.setIconHeight(24);
                fm_DruckpfadeButton.setIconWidth(24);
                fm_DruckpfadeButton.setName("DruckpfadeButton");
                fm_TabProxy.add(fm_DruckpfadeButton, "cell 5 10");

                //---- fm_AnlagenDirCheck ----
                fm_AnlagenDirCheck.setText("Unterverzeichnis f\u00fcr Anlagen");
                fm_AnlagenDirCheck.setToolTipText("F\u00fcr die Anlagen wird parallel zum \\n\nDokument ein Anlagenverzeichnis angelegt");
                fm_AnlagenDirCheck.setName("AnlagenDirCheck");
                // Row 11 is fixed at 36apt and top-aligned, leaving room for fm_label28 beside it
                // to wrap.
                fm_TabProxy.add(fm_AnlagenDirCheck, "cell 2 11");

                //---- fm_label28 ----
                fm_label28.setText("<html><p style=\"font-size:0.9em;color:#606060;margin:0px;\">Spezielle Druckpfade werden als Unterverzeichnis zum lokal eingestellten Standardverzeichnis angelegt.</p></html>");
                fm_label28.setForeground(Color.gray);
                fm_label28.setVerticalAlignment(SwingConstants.TOP);
                fm_label28.setName("label28");
                fm_TabProxy.add(fm_label28, "cell 3 11");
            }
            // The only card, and the first one added, so CardLayout shows it without any call to
            // show.
            fm_ContentPanel.add(fm_TabProxy, "card2");
        }
        // BorderLayout.CENTER gives the content panel all of the page's space.
        add(fm_ContentPanel, BorderLayout.CENTER);
    }
}
