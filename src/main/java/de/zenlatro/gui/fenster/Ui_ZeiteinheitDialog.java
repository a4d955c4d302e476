/*
 * Builds the Swing form of a page for entering one time entry. It shows the case, a template or
 * invoice card, the staff member, an hourly rate, a start and end time, the total, billable and
 * non-billable durations, and a short and a long description, with cancel and apply buttons below.
 * The constructor runs initComponents, which creates each component, sets it up and places it. The
 * components go into a MigLayout grid in the centre of this page's BorderLayout, with three
 * FormLayout sub-panels and a CardLayout stack nested in that grid, and a button row goes in the
 * south. No listeners are attached here, and the package-private fields hold null until
 * initComponents has run.
 */
package de.zenlatro.gui.fenster;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.zenlatro.swing.components.ZenlatroSVGButton;
import de.zenlatro.swing.components.JPopTextField;
import de.zenlatro.swing.components.JUpDownTextField;
import de.zenlatro.swing.components.StackPanel;
import de.zenlatro.swing.widget.base.SwingMyFramePage;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Dimension;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;

import net.miginfocom.swing.MigLayout;

public abstract class Ui_ZeiteinheitDialog
    extends SwingMyFramePage {

    /**
     * Package-private, so code in this package, including subclasses there, can reach the widgets
     * directly. Each field is assigned exactly once, in initComponents.
     */
    JPanel fm_ButtonPanel;
    JButton fm_AbbrechenButton;
    JButton fm_UebernehmenButton;
    JButton fm_HilfeButton;
    JPanel fm_ContentPanel;
    JLabel fm_label2;
    JPanel fm_panel1;
    JLabel fm_AktenLabel;
    ZenlatroSVGButton fm_AkteAendernButton;
    JLabel fm_AbgerechnetOderVorlageLabel;
    StackPanel fm_AkteVorlageStack;
    JPanel fm_VorlagePanel;
    JComboBox fm_VorlagenCombo;
    ZenlatroSVGButton fm_ZeitvorlageNeuButton;
    JLabel fm_RechnungLabel;
    JSeparator fm_separator2;
    JLabel fm_label_3;
    JComboBox fm_BearbeiterCombo;
    JLabel fm_label5;
    JPopTextField fm_StundensatzCombo;
    JSeparator fm_separator1;
    JCheckBox fm_AutoRundenCheck;
    JCheckBox fm_IgnoreCheck;
    JLabel fm_label6;
    JPopTextField fm_DatumCombo;
    JUpDownTextField fm_UhrzeitCombo;
    JLabel fm_label3;
    JLabel fm_FolgetagLabel;
    JUpDownTextField fm_UhrzeitBisCombo;
    JLabel fm_label7;
    JUpDownTextField fm_GesamtZeitSpin;
    JLabel fm_label11;
    JUpDownTextField fm_AbrechenbareZeitSpin;
    JLabel fm_label1;
    JUpDownTextField fm_NichtAbrechenbareZeitSpin;
    JSeparator fm_separator3;
    JLabel fm_StrasseText;
    JPanel fm_panel2;
    JTextField fm_TaetigkeitEdit;
    ZenlatroSVGButton fm_ErweiternButton;
    JScrollPane fm_ExpandScrollPane;
    JTextArea fm_BemerkungEdit;

    /**
     * initComponents must run first, because the three SVG buttons below are only created there;
     * putting a client property on them earlier would throw a NullPointerException.
     */
    public Ui_ZeiteinheitDialog() {
        initComponents();
        // The macOS Aqua look and feel reads the "JButton.buttonType" client property and draws a
        // "textured" button style from it.
        fm_ErweiternButton.putClientProperty("JButton.buttonType", "textured");
        fm_ZeitvorlageNeuButton.putClientProperty("JButton.buttonType", "textured");
        fm_AkteAendernButton.putClientProperty("JButton.buttonType", "textured");
    }

    /**
     * Every component is created before any is configured, so all fields are non-null when the
     * nesting starts. After that the code follows the containment tree: each inner panel is filled
     * before it is added to its parent, and each parent's layout is set before anything is added
     * with a constraint string or CellConstraints.
     */
    private void initComponents() {
        fm_ContentPanel = new JPanel();
        fm_label2 = new JLabel();
        fm_panel1 = new JPanel();
        fm_AktenLabel = new JLabel();
        fm_AkteAendernButton = new ZenlatroSVGButton();
        fm_AbgerechnetOderVorlageLabel = new JLabel();
        fm_AkteVorlageStack = new StackPanel();
        fm_VorlagePanel = new JPanel();
        fm_VorlagenCombo = new JComboBox<>();
        fm_ZeitvorlageNeuButton = new ZenlatroSVGButton();
        fm_RechnungLabel = new JLabel();
        fm_separator2 = new JSeparator();
        fm_label_3 = new JLabel();
        fm_BearbeiterCombo = new JComboBox<>();
        fm_label5 = new JLabel();
        fm_StundensatzCombo = new JPopTextField();
        fm_separator1 = new JSeparator();
        fm_AutoRundenCheck = new JCheckBox();
        fm_IgnoreCheck = new JCheckBox();
        fm_label6 = new JLabel();
        fm_DatumCombo = new JPopTextField();
        fm_UhrzeitCombo = new JUpDownTextField();
        fm_label3 = new JLabel();
        fm_FolgetagLabel = new JLabel();
        fm_UhrzeitBisCombo = new JUpDownTextField();
        fm_label7 = new JLabel();
        fm_GesamtZeitSpin = new JUpDownTextField();
        fm_label11 = new JLabel();
        fm_AbrechenbareZeitSpin = new JUpDownTextField();
        fm_label1 = new JLabel();
        fm_NichtAbrechenbareZeitSpin = new JUpDownTextField();
        fm_separator3 = new JSeparator();
        fm_StrasseText = new JLabel();
        fm_panel2 = new JPanel();
        fm_TaetigkeitEdit = new JTextField();
        fm_ErweiternButton = new ZenlatroSVGButton();
        fm_ExpandScrollPane = new JScrollPane();
        fm_BemerkungEdit = new JTextArea();
        fm_ButtonPanel = new JPanel();
        fm_AbbrechenButton = new JButton();
        fm_UebernehmenButton = new JButton();
        fm_HilfeButton = new JButton();

        //======== this ========
        setName("this");
        // The content panel at CENTER takes whatever space is left after the button row at SOUTH
        // gets its preferred height. Resizing the page therefore grows only the form, never the
        // button row.
        setLayout(new BorderLayout());

        //======== fm_ContentPanel ========
        {
            fm_ContentPanel.setBorder(null);
            fm_ContentPanel.setOpaque(true);
            fm_ContentPanel.setFocusable(false);
            fm_ContentPanel.setName("ContentPanel");
            // "insets 0" and "gap 0 0" zero the defaults, so only the gaps written in the specs
            // apply: 12apt outer margins, 6apt between columns and 3apt between rows. With
            // "hidemode 3", invisible components take no space and their gaps collapse. There are
            // three columns, 0 to 2, and only column 0 grows, so extra width goes to the label
            // column. There are fifteen rows, 0 to 14: rows 2, 5 and 12 are the 12apt separator
            // bands, and only row 14 grows. In "cell 1 0 2 1", the component starts at column 1
            // and row 0 and spans two columns and one row.
            fm_ContentPanel.setLayout(new MigLayout(
                "insets 0,hidemode 3,gap 0 0",
                // columns
                "12apt[161apt,grow,left]" +
                "6apt[69apt,shrink 0,fill]" +
                "6apt[115apt,shrink 0,fill]" +
                "12apt",
                // rows
                "12apt[shrink 0,center]" +
                "3apt[shrink 0,center]" +
                "3apt[12apt,shrink 0,center]" +
                "3apt[shrink 0,fill]" +
                "3apt[center]" +
                "3apt[12apt,shrink 0,center]" +
                "3apt[shrink 0,center]" +
                "3apt[shrink 0,center]" +
                "3apt[shrink 0,center]" +
                "3apt[shrink 0,fill]" +
                "3apt[shrink 0,center]" +
                "3apt[center]" +
                "3apt[12apt,shrink 0,center]" +
                "3apt[shrink 0,fill]" +
                "3apt[grow,fill]" +
                "3apt"));
            // This is only used for the FormLayout sub-panels. The MigLayout content grid takes
            // string constraints instead. cc.xy(col, row) counts from 1, so cc.xy(3, 1) is the
            // third column spec of the first row.
            CellConstraints cc = new CellConstraints();

            //---- fm_label2 ----
            fm_label2.setText("Akte:");
            fm_label2.setName("label2");
            fm_ContentPanel.add(fm_label2, "cell 0 0");

            //======== fm_panel1 ========
            {
                fm_panel1.setName("panel1");
                // The columns are: 1, at least 100dlu and growing, holds the label; 2 is the
                // standard label-component gap; 3 is a fixed 26px slot for the icon button. The
                // single "fill:default" row stretches both components to the row height.
                // Components are only placed in the odd columns.
                fm_panel1.setLayout(new FormLayout(
                    "100dlu:grow, $lcgap, 26px",
                    "fill:default"));

                //---- fm_AktenLabel ----
                fm_AktenLabel.setToolTipText("<html>Zeigt die Akte (oder die Person)<br />an, f\u00fcr die der Termin eingetragen<br />wird.</html>");
                fm_AktenLabel.setText("277/09 Meier ./. M\u00fcller");
                fm_AktenLabel.setForeground(Color.darkGray);
                fm_AktenLabel.setName("AktenLabel");
                fm_panel1.add(fm_AktenLabel, cc.xy(1, 1));

                //---- fm_AkteAendernButton ----
                fm_AkteAendernButton.setIcon(new ImageIcon(getClass().getResource("/icons/zahnrad16.png")));
                fm_AkteAendernButton.setToolTipText("<html>Erstellt eine Zeitvorlage,<br />die Sie sofort verwenden k\u00f6nnen.</html>");
                // Derives a font one point smaller than the button's current font. Deriving from
                // the same Font keeps its family and style.
                fm_AkteAendernButton.setFont(fm_AkteAendernButton.getFont().deriveFont(fm_AkteAendernButton.getFont().getSize() - 1f));
                fm_AkteAendernButton.setFocusable(false);
                fm_AkteAendernButton.setPreferredSize(new Dimension(28, 28));
                fm_AkteAendernButton.setPressedIcon(null);
                fm_AkteAendernButton.setIconHeight(24);
                fm_AkteAendernButton.setIconWidth(24);
                fm_AkteAendernButton.setNoText(true);
                fm_AkteAendernButton.setSVGIconTextGap(0.0F);
                fm_AkteAendernButton.setWidthFactor(1.0F);
                fm_AkteAendernButton.setEnabledUri("tool/SystemRegular.svg");
                fm_AkteAendernButton.setHooverUri("tool/SystemHover.svg");
                fm_AkteAendernButton.setDisabledUri("tool/SystemDisabled.svg");
                fm_AkteAendernButton.setPressedUri("tool/SystemPressed.svg");
                fm_AkteAendernButton.setName("AkteAendernButton");
                fm_panel1.add(fm_AkteAendernButton, cc.xy(3, 1));
            }
            // Spans columns 1 and 2 of row 0, so the case label can use the combined 69apt plus
            // 115apt width.
            fm_ContentPanel.add(fm_panel1, "cell 1 0 2 1");

            //---- fm_AbgerechnetOderVorlageLabel ----
            fm_AbgerechnetOderVorlageLabel.setText("Abgerechnet:");
            fm_AbgerechnetOderVorlageLabel.setName("AbgerechnetOderVorlageLabel");
            fm_ContentPanel.add(fm_AbgerechnetOderVorlageLabel, "cell 0 1");

            //======== fm_AkteVorlageStack ========
            {
                fm_AkteVorlageStack.setName("AkteVorlageStack");
                // Under CardLayout the first card added, fm_VorlagePanel under the name "card2",
                // is the one shown until another is selected by name. The stack's preferred size
                // is that of its largest card, so row 1 keeps one height whichever card is
                // visible.
                fm_AkteVorlageStack.setLayout(new CardLayout());

                //======== fm_VorlagePanel ========
                {
                    fm_VorlagePanel.setName("VorlagePanel");
                    // Same shape as fm_panel1, but with an explicit 3dlu gap instead of $lcgap.
                    fm_VorlagePanel.setLayout(new FormLayout(
                        "100dlu:grow, 3dlu, 26px",
                        "fill:default"));

                    //---- fm_VorlagenCombo ----
                    fm_VorlagenCombo.setName("VorlagenCombo");
                    fm_VorlagePanel.add(fm_VorlagenCombo, cc.xy(1, 1));

                    //---- fm_ZeitvorlageNeuButton ----
                    fm_ZeitvorlageNeuButton.setIcon(new ImageIcon(getClass().getResource("/icons/zahnrad16.png")));
                    fm_ZeitvorlageNeuButton.setToolTipText("<html>Erstellt eine Zeitvorlage,<br />die Sie sofort verwenden k\u00f6nnen.</html>");
                    fm_ZeitvorlageNeuButton.setFont(fm_ZeitvorlageNeuButton.getFont().deriveFont(fm_ZeitvorlageNeuButton.getFont().getSize() - 1f));
                    fm_ZeitvorlageNeuButton.setFocusable(false);
                    fm_ZeitvorlageNeuButton.setPreferredSize(new Dimension(28, 28));
                    fm_ZeitvorlageNeuButton.setPressedIcon(null);
                    fm_ZeitvorlageNeuButton.setIconHeight(24);
                    fm_ZeitvorlageNeuButton.setIconWidth(24);
                    fm_ZeitvorlageNeuButton.setNoText(true);
                    fm_ZeitvorlageNeuButton.setSVGIconTextGap(0.0F);
                    fm_ZeitvorlageNeuButton.setWidthFactor(1.0F);
                    fm_ZeitvorlageNeuButton.setEnabledUri("tool/SystemRegular.svg");
                    fm_ZeitvorlageNeuButton.setHooverUri("tool/SystemHover.svg");
                    fm_ZeitvorlageNeuButton.setDisabledUri("tool/SystemDisabled.svg");
                    fm_ZeitvorlageNeuButton.setPressedUri("tool/SystemPressed.svg");
                    fm_ZeitvorlageNeuButton.setName("ZeitvorlageNeuButton");
                    fm_VorlagePanel.add(fm_ZeitvorlageNeuButton, cc.xy(3, 1));
                }
                // Cards are selected by these names, so "card1" and "card2" are what
                // CardLayout.show needs to switch between the template combo and the invoice
                // label.
                fm_AkteVorlageStack.add(fm_VorlagePanel, "card2");

                //---- fm_RechnungLabel ----
                fm_RechnungLabel.setToolTipText("<html>Zeigt die Akte (oder die Person)<br />an, f\u00fcr die der Termin eingetragen<br />wird.</html>");
                fm_RechnungLabel.setForeground(Color.gray);
                fm_RechnungLabel.setText("1");
                fm_RechnungLabel.setName("RechnungLabel");
                fm_AkteVorlageStack.add(fm_RechnungLabel, "card1");
            }
            fm_ContentPanel.add(fm_AkteVorlageStack, "cell 1 1 2 1");

            //---- fm_separator2 ----
            fm_separator2.setName("separator2");
            // Spans all three columns and stretches across them with growx. Row 2 is the fixed
            // 12apt band, so the line sits centred in that strip.
            fm_ContentPanel.add(fm_separator2, "cell 0 2 3 1,growx");

            //---- fm_label_3 ----
            fm_label_3.setText("Mitarbeiter:");
            fm_label_3.setName("label_3");
            fm_ContentPanel.add(fm_label_3, "cell 0 3");

            //---- fm_BearbeiterCombo ----
            fm_BearbeiterCombo.setName("BearbeiterCombo");
            fm_ContentPanel.add(fm_BearbeiterCombo, "cell 1 3 2 1");

            //---- fm_label5 ----
            fm_label5.setText("Stundensatz:");
            fm_label5.setName("label5");
            fm_ContentPanel.add(fm_label5, "cell 0 4");

            //---- fm_StundensatzCombo ----
            fm_StundensatzCombo.setName("StundensatzCombo");
            // Takes only column 1 of row 4, not columns 1 and 2 as the combo above does, so column
            // 2 stays empty in this row.
            fm_ContentPanel.add(fm_StundensatzCombo, "cell 1 4");

            //---- fm_separator1 ----
            fm_separator1.setName("separator1");
            fm_ContentPanel.add(fm_separator1, "cell 0 5 3 1,growx");

            //---- fm_AutoRundenCheck ----
            fm_AutoRundenCheck.setText("Runden lt. Vereinbarung");
            fm_AutoRundenCheck.setName("AutoRundenCheck");
            // Both check boxes share row 6: this one in column 0, the other spanning columns 1 and
            // 2.
            fm_ContentPanel.add(fm_AutoRundenCheck, "cell 0 6");

            //---- fm_IgnoreCheck ----
            fm_IgnoreCheck.setText("Bei Abrechnung ignorieren");
            fm_IgnoreCheck.setToolTipText("<html>Hier k\u00f6nnen Sie den Termin<br />als erledigt markieren.</html>");
            // Not focusable, so Tab skips this check box; clicking it still toggles its state.
            fm_IgnoreCheck.setFocusable(false);
            fm_IgnoreCheck.setName("IgnoreCheck");
            fm_ContentPanel.add(fm_IgnoreCheck, "cell 1 6 2 1");

            //---- fm_label6 ----
            fm_label6.setText("T\u00e4tigkeit von:");
            fm_label6.setName("label6");
            // "gapx 24apt" adds a 24apt gap before the label. Because column 0 is left-aligned,
            // this indents the "von" and "bis" labels under the check box above.
            fm_ContentPanel.add(fm_label6, "cell 0 7,gapx 24apt");

            //---- fm_DatumCombo ----
            fm_DatumCombo.setToolTipText("<html>Geben Sie hier bitte ein,<br />wann der Termin stattfinden soll.</html>");
            fm_DatumCombo.setEditable(true);
            fm_DatumCombo.setName("DatumCombo");
            fm_ContentPanel.add(fm_DatumCombo, "cell 1 7");

            //---- fm_UhrzeitCombo ----
            fm_UhrzeitCombo.setName("UhrzeitCombo");
            // The start time sits in column 2 next to the date in column 1. The end-time row below
            // uses the same two columns.
            fm_ContentPanel.add(fm_UhrzeitCombo, "cell 2 7");

            //---- fm_label3 ----
            fm_label3.setText("T\u00e4tigkeit bis:");
            fm_label3.setName("label3");
            fm_ContentPanel.add(fm_label3, "cell 0 8,gapx 24apt");

            //---- fm_FolgetagLabel ----
            fm_FolgetagLabel.setText("Folgetag:");
            fm_FolgetagLabel.setName("FolgetagLabel");
            // Fills column 1 of row 8, the place the date field takes in row 7, so the end time in
            // column 2 lines up under the start time.
            fm_ContentPanel.add(fm_FolgetagLabel, "cell 1 8");

            //---- fm_UhrzeitBisCombo ----
            fm_UhrzeitBisCombo.setName("UhrzeitBisCombo");
            fm_ContentPanel.add(fm_UhrzeitBisCombo, "cell 2 8");

            //---- fm_label7 ----
            fm_label7.setText("Gesamtdauer:");
            fm_label7.setForeground(Color.darkGray);
            fm_label7.setName("label7");
            // In rows 9 to 11 the captions sit in column 1 and the duration fields in column 2,
            // leaving column 0 empty. "gapy 1" puts a 1-pixel gap above this label.
            fm_ContentPanel.add(fm_label7, "cell 1 9,gapy 1");

            //---- fm_GesamtZeitSpin ----
            fm_GesamtZeitSpin.setToolTipText("<html>Die Uhrzeit des Termins<br />in Stunden und Minuten.</html>");
            fm_GesamtZeitSpin.setName("GesamtZeitSpin");
            fm_ContentPanel.add(fm_GesamtZeitSpin, "cell 2 9");

            //---- fm_label11 ----
            fm_label11.setText("Davon abrechenbar:");
            fm_label11.setForeground(Color.darkGray);
            fm_label11.setName("label11");
            fm_ContentPanel.add(fm_label11, "cell 1 10,gapy 1");

            //---- fm_AbrechenbareZeitSpin ----
            fm_AbrechenbareZeitSpin.setToolTipText("<html>Der Zeitpunkt (die Stunde) des Termins.</html>");
            fm_AbrechenbareZeitSpin.setName("AbrechenbareZeitSpin");
            fm_ContentPanel.add(fm_AbrechenbareZeitSpin, "cell 2 10");

            //---- fm_label1 ----
            fm_label1.setText("Davon nicht abrechenbar:");
            fm_label1.setForeground(Color.darkGray);
            fm_label1.setName("label1");
            fm_ContentPanel.add(fm_label1, "cell 1 11");

            //---- fm_NichtAbrechenbareZeitSpin ----
            fm_NichtAbrechenbareZeitSpin.setToolTipText("<html>Der Zeitpunkt (die Stunde) des Termins.</html>");
            fm_NichtAbrechenbareZeitSpin.setName("NichtAbrechenbareZeitSpin");
            fm_ContentPanel.add(fm_NichtAbrechenbareZeitSpin, "cell 2 11");

            //---- fm_separator3 ----
            fm_separator3.setName("separator3");
            fm_ContentPanel.add(fm_separator3, "cell 0 12 3 1,growx");

            //---- fm_StrasseText ----
            fm_StrasseText.setText("T\u00e4tigkeit / Bemerkung:");
            fm_StrasseText.setName("StrasseText");
            // Row 13 is a fill row. The caption sits in column 0, and fm_panel2 takes columns 1
            // and 2 beside it.
            fm_ContentPanel.add(fm_StrasseText, "cell 0 13");

            //======== fm_panel2 ========
            {
                fm_panel2.setName("panel2");
                // Same column shape as fm_VorlagePanel. Unlike the two other sub-panels, the row
                // spec here has no "fill" alignment.
                fm_panel2.setLayout(new FormLayout(
                    "100dlu:grow, 3dlu, 26px",
                    "default"));

                //---- fm_TaetigkeitEdit ----
                fm_TaetigkeitEdit.setToolTipText("<html>Geben Sie hier bitte eine <br>kurze T\u00e4tigkeitsbeschreibung ein.</html>");
                fm_TaetigkeitEdit.setName("TaetigkeitEdit");
                fm_panel2.add(fm_TaetigkeitEdit, cc.xy(1, 1));

                //---- fm_ErweiternButton ----
                fm_ErweiternButton.setPreferredSize(new Dimension(28, 28));
                fm_ErweiternButton.setIcon(new ImageIcon(getClass().getResource("/icons/erweitern12.png")));
                fm_ErweiternButton.setIconHeight(20);
                fm_ErweiternButton.setIconWidth(20);
                fm_ErweiternButton.setNoText(true);
                fm_ErweiternButton.setSVGIconTextGap(0.0F);
                fm_ErweiternButton.setWidthFactor(1.0F);
                fm_ErweiternButton.setEnabledUri("tool/DoppelPfeilL.svg");
                fm_ErweiternButton.setHooverUri("tool/DoppelPfeilRHover.svg");
                fm_ErweiternButton.setPressedUri("tool/DoppelPfeilRPressed.svg");
                fm_ErweiternButton.setName("ErweiternButton");
                fm_panel2.add(fm_ErweiternButton, cc.xy(3, 1));
            }
            // Sits in row 13 beside the caption. The long text area gets its own full-width row
            // below.
            fm_ContentPanel.add(fm_panel2, "cell 1 13 2 1");

            //======== fm_ExpandScrollPane ========
            {
                // With horizontal scrolling turned off and line wrap on in the text area, long
                // lines wrap at the viewport width instead of scrolling sideways.
                fm_ExpandScrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
                // This is only a starting size. Row 14 is the only growing row and the cell uses
                // growx, so the pane takes all leftover height and the full width.
                fm_ExpandScrollPane.setPreferredSize(new Dimension(100, 100));
                fm_ExpandScrollPane.setName("ExpandScrollPane");

                //---- fm_BemerkungEdit ----
                fm_BemerkungEdit.setToolTipText("<html>Geben Sie hier bitte eine ausf\u00fchrliche<br> Beschreibung der T\u00e4tigkeit ein.</html>");
                // Word wrapping only has an effect once setLineWrap(true) is set. Together they
                // break lines at word boundaries, not in mid-word.
                fm_BemerkungEdit.setWrapStyleWord(true);
                fm_BemerkungEdit.setLineWrap(true);
                fm_BemerkungEdit.setName("BemerkungEdit");
                fm_ExpandScrollPane.setViewportView(fm_BemerkungEdit);
            }
            // Spans all three columns of the last row, including the label column, so the text
            // area runs the full width of the form.
            fm_ContentPanel.add(fm_ExpandScrollPane, "cell 0 14 3 1,growx");
        }
        add(fm_ContentPanel, BorderLayout.CENTER);

        //======== fm_ButtonPanel ========
        {
            fm_ButtonPanel.setName("ButtonPanel");
            // There are three columns: the cancel button sits in column 0, column 1 is an empty
            // growing spacer, and column 2 holds the apply button. The spacer pushes the two
            // buttons to opposite edges. The rows give a 6apt top gap, one button row and a 12apt
            // bottom margin.
            fm_ButtonPanel.setLayout(new MigLayout(
                "insets 0,hidemode 3,gap 0 0",
                // columns
                "12apt[center]" +
                "6apt[grow,fill]" +
                "6apt[shrink 0,fill]" +
                "12apt",
                // rows
                "6apt[shrink 0,center]" +
                "12apt"));

            //---- fm_AbbrechenButton ----
            fm_AbbrechenButton.setText("Abbruch");
            fm_AbbrechenButton.setToolTipText("<html>Bricht den Dialog ab und verwirft<br />s\u00e4mtliche Eingaben oder \u00c4nderungen.</html>");
            fm_AbbrechenButton.setName("AbbrechenButton");
            // Column 0 is centre-aligned, but because it is only as wide as this button, the
            // button ends up at the left edge after the 12apt margin.
            fm_ButtonPanel.add(fm_AbbrechenButton, "cell 0 0");

            //---- fm_UebernehmenButton ----
            fm_UebernehmenButton.setText("\u00dcbernehmen");
            fm_UebernehmenButton.setToolTipText("<html>Der Termin wird eingetragen.</html>");
            fm_UebernehmenButton.setName("UebernehmenButton");
            // Column 2 does not shrink, so the apply button keeps its full width at the right edge
            // while the spacer column absorbs any change in width.
            fm_ButtonPanel.add(fm_UebernehmenButton, "cell 2 0");
        }
        add(fm_ButtonPanel, BorderLayout.SOUTH);

        //---- fm_HilfeButton ----
        fm_HilfeButton.setIcon(null);
        fm_HilfeButton.setToolTipText("<html>Startet die Online-Hilfe<br />zu diesem Dialog.</html>");
        fm_HilfeButton.setText("?");
        fm_HilfeButton.setName("HilfeButton");
    }

}
