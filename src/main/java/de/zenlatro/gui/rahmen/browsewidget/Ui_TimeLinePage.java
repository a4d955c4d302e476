/*
 * Builds the Swing layout of a timeline browse page: a filter row on top, a timeline component in
 * the middle that takes the spare height, and a row of content check boxes at the bottom. A fourth
 * panel of document-filter check boxes is built and filled here but is not added to this page's
 * layout. The constructor first runs the superclass constructor and then initComponents, so every
 * component field is still null while super(parent) runs and non-null afterwards. No listeners or
 * data are attached here; the fields are package-private so that code in this package can read and
 * wire them.
 */
package de.zenlatro.gui.rahmen.browsewidget;

import de.zenlatro.swing.components.ZenlatroSVGButton;
import de.zenlatro.swing.components.ZenlatroSeparator;
import de.zenlatro.swing.components.JInfoTextField;
import de.zenlatro.swing.components.JPopTextField;
import de.zenlatro.swing.components.JTriCheckBox;
import de.zenlatro.swing.timeline.ZenlatroTimeLine;

import java.awt.Color;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import net.miginfocom.swing.MigLayout;

/**
 * Abstract and only a layout holder: it has no abstract methods, so a subclass exists only to add
 * behaviour on top of these components.
 */
public abstract class Ui_TimeLinePage extends BrowsePage{

    /**
     * Container for the top row, which holds the filter label, filter edit, combo box, period
     * button and the from/to date fields.
     */
    JPanel fm_panel2;
    JLabel fm_label5;
    JInfoTextField fm_FilterEdit;
    JComboBox fm_BearbeiterCombo;
    ZenlatroSVGButton fm_ZeitraumButton;
    JLabel fm_labelxy;

    JPopTextField fm_VonDatumCombo;
    JLabel fm_label7;
    JPopTextField fm_BisDatumCombo;

    /**
     * Placed in the only growing row of the page, so it receives all height beyond the two fixed
     * rows.
     */
    ZenlatroTimeLine fm_ZenlatroTimeLine;

    /**
     * Container for the bottom row of content check boxes.
     */
    JPanel fm_panel1;
    JLabel fm_label2;
    JCheckBox fm_TerminCheck;
    JCheckBox fm_FristCheck;
    JCheckBox fm_WvCheck;
    JCheckBox fm_AufgabeCheck;
    JCheckBox fm_VermerkCheck;
    JTriCheckBox fm_DocumentCheck;
    ZenlatroSVGButton fm_DocumentButton;
    JCheckBox fm_NurHinweisCheck;

    /**
     * Single-column panel of document filters in three labelled groups: document type, post status
     * and assignment.
     */
    JPanel fm_DocumentPopup;
    ZenlatroSeparator fm_separator3;
    JCheckBox fm_SchriftsatzCheck;
    JCheckBox fm_SchreibenCheck;
    JCheckBox fm_MailCheck;
    JCheckBox fm_SonstTypCheck;
    ZenlatroSeparator fm_separator2;
    JCheckBox fm_EingehendCheck;
    JCheckBox fm_AusgehendCheck;
    JCheckBox fm_InterneCheck;
    ZenlatroSeparator fm_separator1;
    JCheckBox fm_MandantCheck;
    JCheckBox fm_GegnerCheck;
    JCheckBox fm_GerichtCheck;
    JCheckBox fm_SonstigeCheck;

    /**
     * The order matters: initComponents must run after super(parent), and any override reached
     * from the superclass constructor would still see null fields.
     */
    public Ui_TimeLinePage(BrowseWidget parent){
        super(parent);
        initComponents();
    }

    /**
     * Creates every component first and configures them afterwards, so each panel block can refer
     * to any field without null checks.
     */
    private void initComponents(){
        fm_panel2 = new JPanel();
        fm_label5 = new JLabel();
        fm_FilterEdit = new JInfoTextField();
        fm_BearbeiterCombo = new JComboBox();
        fm_ZeitraumButton = new ZenlatroSVGButton();
        fm_labelxy = new JLabel();
        fm_VonDatumCombo = new JPopTextField();
        fm_label7 = new JLabel();
        fm_BisDatumCombo = new JPopTextField();
        fm_ZenlatroTimeLine = new ZenlatroTimeLine();
        fm_panel1 = new JPanel();
        fm_label2 = new JLabel();
        fm_TerminCheck = new JCheckBox();
        fm_FristCheck = new JCheckBox();
        fm_WvCheck = new JCheckBox();
        fm_AufgabeCheck = new JCheckBox();
        fm_VermerkCheck = new JCheckBox();
        fm_DocumentCheck = new JTriCheckBox();
        fm_DocumentButton = new ZenlatroSVGButton();
        fm_NurHinweisCheck = new JCheckBox();
        fm_DocumentPopup = new JPanel();
        fm_separator3 = new de.zenlatro.swing.components.ZenlatroSeparator();
        fm_SchriftsatzCheck = new JCheckBox();
        fm_SchreibenCheck = new JCheckBox();
        fm_MailCheck = new JCheckBox();
        fm_SonstTypCheck = new JCheckBox();
        fm_separator2 = new de.zenlatro.swing.components.ZenlatroSeparator();
        fm_EingehendCheck = new JCheckBox();
        fm_AusgehendCheck = new JCheckBox();
        fm_InterneCheck = new JCheckBox();
        fm_separator1 = new de.zenlatro.swing.components.ZenlatroSeparator();
        fm_MandantCheck = new JCheckBox();
        fm_GegnerCheck = new JCheckBox();
        fm_GerichtCheck = new JCheckBox();
        fm_SonstigeCheck = new JCheckBox();

        // Style 0 is Font.PLAIN, giving plain SansSerif at 12 points for the page.
        setFont(new java.awt.Font("SansSerif", 0, 12));
        setBorder(null);
        setName("this");
        // One column with 12apt margins on both sides and three rows. The top and bottom rows use
        // shrink 0, so they keep their preferred height. The middle row starts at 200apt and
        // grows, so a taller page enlarges only the timeline. With hidemode 3, hidden components
        // take no space at all.
        setLayout(new MigLayout(
            "insets 0,hidemode 3,gap 0 0",
            // columns
            "12apt[grow,fill]12apt",
            // rows
            "12apt[shrink 0,fill]6apt[200apt,grow,fill]6apt[shrink 0,fill]0"));

        //======== fm_panel2 ========
        {
            fm_panel2.setName("panel2");
            // Ten columns, 0 to 9; the split string literals join back into tokens such as 3apt
            // and fill. Columns 2 and 4 receive no component and act as spacers. Spare width is
            // shared by weight between column 1 (100), column 2 (50) and column 4 (100): for
            // example, 250 extra pixels give 100, 50 and 100. Column 4 grows, which pushes the
            // period button and the date fields to the right edge.
            fm_panel2.setLayout(new MigLayout(
                "insets 0,hidemode 3,gap 0 0",
                // columns
                "0[shrink 0,fill]6apt[250apt,grow,fill]6apt[grow 50,fill]6apt"+
                "[140apt,shrink 0,fill]6apt[grow,right]6apt[shrink 0,fill]3a"+
                "pt[shrink 0,fill]3apt[110apt,shrink 0,fill]6apt[shrink 0,fil"+
                "l]3apt[110apt,shrink 0,fill]0",
                // rows
                "0[shrink 0,fill]3apt"));

            //---- fm_label5 ----
            fm_label5.setText("Filter:");
            fm_label5.setForeground(Color.gray);
            fm_label5.setName("label5");
            // Cell arguments are column then row, so this is column 0 of the single row.
            fm_panel2.add(fm_label5, "cell 0 0");

            //---- fm_FilterEdit ----
            fm_FilterEdit.setInfoText("nach Inhalten Filtern");
            // Enables the component's delete button; the hint text set just above is a separate
            // setting of the same field.
            fm_FilterEdit.setDeleteButton(true);
            fm_FilterEdit.setName("FilterEdit");
            fm_panel2.add(fm_FilterEdit, "cell 1 0");

            //---- fm_BearbeiterCombo ----
            fm_BearbeiterCombo.setName("BearbeiterCombo");
            fm_panel2.add(fm_BearbeiterCombo, "cell 3 0");

            //---- fm_ZeitraumButton ----
            fm_ZeitraumButton.setText("text");
            fm_ZeitraumButton.setNoText(true);
            // The width factor of 1.0, a zero icon-text gap and a 20 by 20 icon keep the button
            // close to icon size.
            fm_ZeitraumButton.setWidthFactor(1.0F);
            fm_ZeitraumButton.setSVGIconTextGap(0.0F);
            fm_ZeitraumButton.setIconHeight(20);
            fm_ZeitraumButton.setIconWidth(20);
            // Only the enabled, hover and pressed images are set; unlike fm_DocumentButton below,
            // no disabled image is given.
            fm_ZeitraumButton.setEnabledUri("tool/PfeilRRegular.svg");
            fm_ZeitraumButton.setHooverUri("tool/PfeilRHover.svg");
            fm_ZeitraumButton.setPressedUri("tool/PfeilRPressed.svg");
            fm_ZeitraumButton.setName("ZeitraumButton");
            fm_panel2.add(fm_ZeitraumButton, "cell 5 0");

            //---- fm_labelxy ----
            fm_labelxy.setText("Zeitraum von:");
            // This label is left-aligned, while the "bis:" label in column 8 is right-aligned.
            fm_labelxy.setHorizontalAlignment(SwingConstants.LEFT);
            fm_labelxy.setForeground(Color.gray);
            fm_labelxy.setName("labelxy");
            fm_panel2.add(fm_labelxy, "cell 6 0");

            //---- fm_VonDatumCombo ----
            fm_VonDatumCombo.setToolTipText("<html>Geben Sie bitte ein, ab<br />welchem Zeitpunkt die<br />Dokumente dargestellt<br />werden sollen.</html>");
            // deriveFont with a float changes only the size, so a 12-point font becomes 11 points;
            // the style stays the same.
            fm_VonDatumCombo.setFont(fm_VonDatumCombo.getFont().deriveFont(fm_VonDatumCombo.getFont().getSize()-1f));
            fm_VonDatumCombo.setName("VonDatumCombo");
            fm_panel2.add(fm_VonDatumCombo, "cell 7 0");

            //---- fm_label7 ----
            fm_label7.setText("bis:");
            fm_label7.setHorizontalAlignment(SwingConstants.RIGHT);
            fm_label7.setForeground(Color.gray);
            fm_label7.setName("label7");
            fm_panel2.add(fm_label7, "cell 8 0");

            //---- fm_BisDatumCombo ----
            fm_BisDatumCombo.setToolTipText("<html>Geben Sie bitte ein, bis<br />zu welchem Zeitpunkt<br />die Dokumente dargestellt<br />werden sollen.</html>");
            fm_BisDatumCombo.setFont(fm_BisDatumCombo.getFont().deriveFont(fm_BisDatumCombo.getFont().getSize()-1f));
            fm_BisDatumCombo.setName("BisDatumCombo");
            fm_panel2.add(fm_BisDatumCombo, "cell 9 0");
        }
        // The finished top row goes into row 0 of the page, the timeline into row 1, and the
        // bottom row into row 2.
        add(fm_panel2, "cell 0 0");

        //---- fm_ZenlatroTimeLine ----
        fm_ZenlatroTimeLine.setFocusable(false);
        fm_ZenlatroTimeLine.setBorder(null);
        fm_ZenlatroTimeLine.setName("ZenlatroTimeLine");
        add(fm_ZenlatroTimeLine, "cell 0 1");

        //======== fm_panel1 ========
        {
            fm_panel1.setName("panel1");
            // Nine columns, 0 to 8. Column 7 follows column 6 with a 0 gap, so the document button
            // sits directly beside its check box. Column 8 is the only growing column and is
            // right-aligned after a 12apt gap, which pushes "Nur Hinweise" to the right edge.
            // Unlike the other panels, hidemode 2 keeps a hidden component's cell but gives it
            // zero size and zero gaps.
            fm_panel1.setLayout(new MigLayout(
                "insets 0,hidemode 2,gap 0 0",
                // columns
                "0[shrink 0,fill]6apt[shrink 0,fill]6apt[shrink 0,right]6apt"+
                "[shrink 0,right]6apt[shrink 0,fill]6apt[shrink 0,fill]6apt[shrin"+
                "k 0,fill]0[shrink 0,fill]12apt[grow,right]",
                // rows
                "3apt[shrink 0,fill]0"));

            //---- fm_label2 ----
            fm_label2.setText("Inhalt:");
            fm_label2.setForeground(Color.gray);
            fm_label2.setName("label2");
            fm_panel1.add(fm_label2, "cell 0 0");

            //---- fm_TerminCheck ----
            fm_TerminCheck.setText("Termine");
            fm_TerminCheck.setName("TerminCheck");
            // Columns 2 and 3 are right-aligned, while the other check-box columns use fill.
            fm_panel1.add(fm_TerminCheck, "cell 1 0");

            //---- fm_FristCheck ----
            fm_FristCheck.setText("Fristen");
            fm_FristCheck.setName("FristCheck");
            fm_panel1.add(fm_FristCheck, "cell 2 0");

            //---- fm_WvCheck ----
            fm_WvCheck.setText("Wiedervorlagen");
            fm_WvCheck.setName("WvCheck");
            fm_panel1.add(fm_WvCheck, "cell 3 0");

            //---- fm_AufgabeCheck ----
            fm_AufgabeCheck.setText("Aufgaben");
            fm_AufgabeCheck.setName("AufgabeCheck");
            fm_panel1.add(fm_AufgabeCheck, "cell 4 0");

            //---- fm_VermerkCheck ----
            fm_VermerkCheck.setText("Vermerke");
            fm_VermerkCheck.setName("VermerkCheck");
            fm_panel1.add(fm_VermerkCheck, "cell 5 0");

            //---- fm_DocumentCheck ----
            fm_DocumentCheck.setText("Dokumente");
            fm_DocumentCheck.setName("DocumentCheck");
            fm_panel1.add(fm_DocumentCheck, "cell 6 0");

            //---- fm_DocumentButton ----
            fm_DocumentButton.setText("text");
            fm_DocumentButton.setNoText(true);
            fm_DocumentButton.setSVGIconTextGap(1.0F);
            fm_DocumentButton.setWidthFactor(1.0F);
            fm_DocumentButton.setIconHeight(20);
            fm_DocumentButton.setIconWidth(20);
            fm_DocumentButton.setEnabledUri("tool/PfeilRRegular.svg");
            // The only button on the page with a disabled image, so it has its own look when the
            // button is disabled.
            fm_DocumentButton.setDisabledUri("tool/PfeilRDisabled.svg");
            fm_DocumentButton.setHooverUri("tool/PfeilRHover.svg");
            fm_DocumentButton.setPressedUri("tool/PfeilRPressed.svg");
            fm_DocumentButton.setName("DocumentButton");
            fm_panel1.add(fm_DocumentButton, "cell 7 0");

            //---- fm_NurHinweisCheck ----
            fm_NurHinweisCheck.setText("Nur Hinweise");
            fm_NurHinweisCheck.setName("NurHinweisCheck");
            // Placed in the growing column 8, which keeps it right-aligned however wide the row
            // becomes.
            fm_panel1.add(fm_NurHinweisCheck, "cell 8 0");
        }
        add(fm_panel1, "cell 0 2");

        //======== fm_DocumentPopup ========
        {
            fm_DocumentPopup.setName("DocumentPopup");
            // Only hidemode is set, so MigLayout's default insets apply. There is one column and
            // fourteen rows, 0 to 13. Rows 0, 5 and 9 are 12apt tall for the separators, and each
            // is followed by a 0 gap, so a heading sits tight above its first check box. The other
            // rows are 3apt apart, with 6apt at the top and bottom.
            fm_DocumentPopup.setLayout(new MigLayout(
                "hidemode 3",
                // columns
                "6apt[shrink 0,fill]6apt",
                // rows
                "6apt[12apt,shrink 0]0[shrink 0]3apt[shrink 0]3apt[shrink 0]"+
                "3apt[shrink 0]3apt[12apt,shrink 0]0[shrink 0]3apt[shri"+
                "nk 0]3apt[shrink 0]3apt[12apt,shrink 0]0[shrink 0]3apt[shrin"+
                "k 0]3apt[shrink 0]3apt[shrink 0]6apt"));

            //---- fm_separator3 ----
            fm_separator3.setText("Dokumenttyp");
            fm_separator3.setHorizontalAlignment(SwingConstants.LEFT);
            fm_separator3.setName("separator3");
            fm_DocumentPopup.add(fm_separator3, "cell 0 0");

            //---- fm_SchriftsatzCheck ----
            fm_SchriftsatzCheck.setText("Schriftsätze");
            fm_SchriftsatzCheck.setName("SchriftsatzCheck");
            fm_DocumentPopup.add(fm_SchriftsatzCheck, "cell 0 1");

            //---- fm_SchreibenCheck ----
            fm_SchreibenCheck.setText("Schreiben");
            fm_SchreibenCheck.setName("SchreibenCheck");
            fm_DocumentPopup.add(fm_SchreibenCheck, "cell 0 2");

            //---- fm_MailCheck ----
            fm_MailCheck.setText("Mail");
            fm_MailCheck.setName("MailCheck");
            fm_DocumentPopup.add(fm_MailCheck, "cell 0 3");

            //---- fm_SonstTypCheck ----
            fm_SonstTypCheck.setText("Sonstige");
            fm_SonstTypCheck.setName("SonstTypCheck");
            fm_DocumentPopup.add(fm_SonstTypCheck, "cell 0 4");

            //---- fm_separator2 ----
            fm_separator2.setText("Poststatus");
            fm_separator2.setHorizontalAlignment(SwingConstants.LEFT);
            fm_separator2.setName("separator2");
            fm_DocumentPopup.add(fm_separator2, "cell 0 5");

            //---- fm_EingehendCheck ----
            fm_EingehendCheck.setText("Eingehende Korrespondenz");
            fm_EingehendCheck.setName("EingehendCheck");
            fm_DocumentPopup.add(fm_EingehendCheck, "cell 0 6");

            //---- fm_AusgehendCheck ----
            fm_AusgehendCheck.setText("Ausgehende Korrespondenz");
            fm_AusgehendCheck.setName("AusgehendCheck");
            fm_DocumentPopup.add(fm_AusgehendCheck, "cell 0 7");

            //---- fm_InterneCheck ----
            fm_InterneCheck.setText("Interne Dokumente");
            fm_InterneCheck.setName("InterneCheck");
            fm_DocumentPopup.add(fm_InterneCheck, "cell 0 8");

            //---- fm_separator1 ----
            fm_separator1.setText("Zuordnung");
            fm_separator1.setHorizontalAlignment(SwingConstants.LEFT);
            fm_separator1.setName("separator1");
            fm_DocumentPopup.add(fm_separator1, "cell 0 9");

            //---- fm_MandantCheck ----
            fm_MandantCheck.setText("Korrespondenz Mandant");
            fm_MandantCheck.setName("MandantCheck");
            fm_DocumentPopup.add(fm_MandantCheck, "cell 0 10");

            //---- fm_GegnerCheck ----
            fm_GegnerCheck.setText("Korrespondenz Gegner");
            fm_GegnerCheck.setName("GegnerCheck");
            fm_DocumentPopup.add(fm_GegnerCheck, "cell 0 11");

            //---- fm_GerichtCheck ----
            fm_GerichtCheck.setText("Korrespondenz Gericht");
            fm_GerichtCheck.setName("GerichtCheck");
            fm_DocumentPopup.add(fm_GerichtCheck, "cell 0 12");

            //---- fm_SonstigeCheck ----
            fm_SonstigeCheck.setText("Sonstige Dokumente");
            fm_SonstigeCheck.setName("SonstigeCheck");
            // Row 13 is the last row declared in the layout above, so adding another check box
            // also needs a new row entry in the row constraints.
            fm_DocumentPopup.add(fm_SonstigeCheck, "cell 0 13");
        }
    }
}
