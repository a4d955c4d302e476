/*
 * Builds the Swing layout of an abstract browse page that summarises one folder: general details
 * at the top, then a participants list and a subfolder list side by side with a button row under
 * each, then a to-do list beside a keyword text area. The constructor hands the parent widget to
 * BrowsePage, lets initComponents create, label and place every field, and only then marks the six
 * action buttons as textured. The fields are package-private, so subclasses and classes in this
 * package fill the labels and lists and attach listeners; the code here sets no data and no
 * listeners.
 */
package de.zenlatro.gui.rahmen.browsewidget;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.zenlatro.swing.components.ZenlatroSeparator;

import java.awt.Dimension;
import java.awt.Font;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;

import net.miginfocom.swing.MigLayout;

public abstract class Ui_OrdnerUebersichtPage extends BrowsePage {
    private static final long serialVersionUID = 1L;
    ZenlatroSeparator fm_separator1;
    JLabel fm_label1;
    JLabel fm_BezeichnungLabel;
    JLabel fm_label9;
    /**
     * Raw combo box; no items are added to it here, so its choices must be supplied by other code
     * before it shows anything.
     */
    JComboBox fm_FarbeCombo;
    JLabel fm_label2;
    JLabel fm_ReferatLabel;
    JCheckBox fm_ProtokollOrdnerCheck;
    JLabel fm_label3;
    JLabel fm_WegenLabel;
    JLabel fm_label4;
    JLabel fm_LetzteAenderungLabel;
    ZenlatroSeparator fm_separator2;
    ZenlatroSeparator fm_separator3;
    JScrollPane fm_scrollPane6;
    JList fm_BeteiligteView;
    JScrollPane fm_scrollPane5;
    JList fm_UnteraktenView;
    JPanel fm_panel2;
    JButton fm_BeteiligungNeuButton;
    JButton fm_BeteiligungOeffnenButton;
    JButton fm_BeteiligungLoeschenButton;
    JPanel fm_panel3;
    JButton fm_UnterakteNeuButton;
    JButton fm_UnterakteOeffnenButton;
    JButton fm_UnterakteLoeschenButton;
    ZenlatroSeparator fm_separator5;
    ZenlatroSeparator fm_separator4;
    JScrollPane fm_scrollPane2;
    JList fm_TodoView;
    JPanel fm_panel1;
    JScrollPane fm_scrollPane3;
    JTextArea fm_StichwortTextEdit;
    /**
     * The order matters: initComponents must run before the putClientProperty calls, because the
     * button fields are still null until it has created them.
     */
    public Ui_OrdnerUebersichtPage(final BrowseWidget parent) {
        super(parent);
        initComponents();
        // The client property "JButton.buttonType" with value "textured" is read by the macOS Aqua
        // look and feel to draw a textured button style; look and feels that do not know the key
        // just store it and draw the button as usual.
        fm_BeteiligungNeuButton.putClientProperty("JButton.buttonType", "textured");
        fm_BeteiligungOeffnenButton.putClientProperty("JButton.buttonType", "textured");
        fm_BeteiligungLoeschenButton.putClientProperty("JButton.buttonType", "textured");
        fm_UnterakteNeuButton.putClientProperty("JButton.buttonType", "textured");
        fm_UnterakteOeffnenButton.putClientProperty("JButton.buttonType", "textured");
        fm_UnterakteLoeschenButton.putClientProperty("JButton.buttonType", "textured");
    }
    /**
     * Creates every component first, then sets texts, tooltips and names and adds each one to its
     * grid cell, working row by row from top to bottom; the MigLayout cell strings are "cell
     * column row [columnSpan rowSpan]" with zero-based indices.
     */
    private void initComponents() {
        this.fm_separator1 = new ZenlatroSeparator();
        this.fm_label1 = new JLabel();
        this.fm_BezeichnungLabel = new JLabel();
        this.fm_label9 = new JLabel();
        this.fm_FarbeCombo = new JComboBox();
        this.fm_label2 = new JLabel();
        this.fm_ReferatLabel = new JLabel();
        this.fm_ProtokollOrdnerCheck = new JCheckBox();
        this.fm_label3 = new JLabel();
        this.fm_WegenLabel = new JLabel();
        this.fm_label4 = new JLabel();
        this.fm_LetzteAenderungLabel = new JLabel();
        this.fm_separator2 = new ZenlatroSeparator();
        this.fm_separator3 = new ZenlatroSeparator();
        this.fm_scrollPane6 = new JScrollPane();
        this.fm_BeteiligteView = new JList();
        this.fm_scrollPane5 = new JScrollPane();
        this.fm_UnteraktenView = new JList();
        this.fm_panel2 = new JPanel();
        this.fm_BeteiligungNeuButton = new JButton();
        this.fm_BeteiligungOeffnenButton = new JButton();
        this.fm_BeteiligungLoeschenButton = new JButton();
        this.fm_panel3 = new JPanel();
        this.fm_UnterakteNeuButton = new JButton();
        this.fm_UnterakteOeffnenButton = new JButton();
        this.fm_UnterakteLoeschenButton = new JButton();
        this.fm_separator5 = new ZenlatroSeparator();
        this.fm_separator4 = new ZenlatroSeparator();
        this.fm_scrollPane2 = new JScrollPane();
        this.fm_TodoView = new JList();
        this.fm_panel1 = new JPanel();
        this.fm_scrollPane3 = new JScrollPane();
        this.fm_StichwortTextEdit = new JTextArea();
        // Used only once, for the FormLayout of fm_panel1 near the end; all other placement goes
        // through MigLayout constraint strings.
        final CellConstraints cc = new CellConstraints();

        //======== this ========
        setBorder(null);
        // Sets a 12-point plain SansSerif font on the page panel itself.
        setFont(new Font("SansSerif", Font.PLAIN, 12));
        setName("this");
        // Four 130apt columns in label/value pairs: label columns 0 and 2 never shrink, value
        // columns 1 and 3 grow to take extra width. Preferred width is
        // 12+130+6+130+12+130+6+130+12 = 568apt. The ten rows (0 to 9) are: heading, four detail
        // lines, list headings, lists, button rows, lower headings, lower lists; only rows 6 and 9
        // grow, so extra height goes to the lists. "hidemode 3" makes hidden components take no
        // space and drops their gaps.
        setLayout(new MigLayout(
            "insets 0,hidemode 3",
            // columns
            "12apt[130apt,shrink 0,fill]" +
            "6apt[130apt,grow,fill]" +
            "12apt[130apt,shrink 0,fill]" +
            "6apt[130apt,grow,fill]" +
            "12apt",
            // rows
            "6apt[12apt,shrink 0,center]" +
            "0[shrink 0,center]" +
            "3apt[shrink 0,fill]" +
            "3apt[shrink 0,fill]" +
            "3apt[shrink 0,fill]" +
            "6apt[12apt,shrink 0,fill]" +
            "0[43apt,grow,fill]" +
            "3apt[shrink 0,center]" +
            "6apt[12apt:n,shrink 0,fill]" +
            "0[43apt,grow,fill]" +
            "6apt"
        ));

        //---- fm_separator1 ----
        this.fm_separator1.setText("Allgemeine Angaben");
        this.fm_separator1.setHorizontalAlignment(SwingConstants.LEFT);
        this.fm_separator1.setName("separator1");
        // Spans all four columns of row 0, so the heading runs across the full width.
        add(this.fm_separator1, "cell 0 0 4 1");

        //---- fm_label1 ----
        this.fm_label1.setText("Bezeichnung:");
        this.fm_label1.setName("label1");
        add(this.fm_label1, "cell 0 1");

        //---- fm_BezeichnungLabel ----
        this.fm_BezeichnungLabel.setToolTipText("<html>Die Bezeichnung des Ordners (z. B. &bdquo;Büromiete&ldquo;).</html>");
        this.fm_BezeichnungLabel.setName("BezeichnungLabel");
        // Gets no text here; only its tooltip is set, so the shown value has to be written in by
        // other code.
        add(this.fm_BezeichnungLabel, "cell 1 1");

        //---- fm_label9 ----
        this.fm_label9.setText("Ordnerfarbe:");
        this.fm_label9.setName("label9");
        add(this.fm_label9, "cell 2 1");

        //---- fm_FarbeCombo ----
        this.fm_FarbeCombo.setToolTipText("<html>Wählen Sie hier die Farbe für den neu<br />anzulegenden Ordner. Sinnvollerweise<br />sollten Sie die Ordnerfarben entweder<br />nach Referaten oder nach Bearbeitern<br />verteilen..</html>");
        this.fm_FarbeCombo.setName("FarbeCombo");
        add(this.fm_FarbeCombo, "cell 3 1");

        //---- fm_label2 ----
        this.fm_label2.setText("Kategorie:");
        this.fm_label2.setName("label2");
        add(this.fm_label2, "cell 0 2");

        //---- fm_ReferatLabel ----
        this.fm_ReferatLabel.setToolTipText("<html>Die Kategorie für diesen Ordner.</html>");
        this.fm_ReferatLabel.setName("ReferatLabel");
        add(this.fm_ReferatLabel, "cell 1 2");

        //---- fm_ProtokollOrdnerCheck ----
        this.fm_ProtokollOrdnerCheck.setText("Ordner ist Protokollordner");
        this.fm_ProtokollOrdnerCheck.setName("ProtokollOrdnerCheck");
        // Placed in column 3 of row 2, which leaves column 2 of that row empty; the checkbox lines
        // up with the colour combo in the row above.
        add(this.fm_ProtokollOrdnerCheck, "cell 3 2");

        //---- fm_label3 ----
        this.fm_label3.setText("Unterkategorie:");
        this.fm_label3.setName("label3");
        add(this.fm_label3, "cell 0 3");

        //---- fm_WegenLabel ----
        this.fm_WegenLabel.setToolTipText("<html>Die diesem Ordner zugeordnete Unterkategorie.</html>");
        this.fm_WegenLabel.setName("WegenLabel");
        add(this.fm_WegenLabel, "cell 1 3");

        //---- fm_label4 ----
        this.fm_label4.setText("Letzte \u00c4nderung:");
        this.fm_label4.setName("label4");
        add(this.fm_label4, "cell 0 4");

        //---- fm_LetzteAenderungLabel ----
        this.fm_LetzteAenderungLabel.setToolTipText("<html>Die letzte Änderung am Inhalt dieses Ordners.</html>");
        this.fm_LetzteAenderungLabel.setName("LetzteAenderungLabel");
        add(this.fm_LetzteAenderungLabel, "cell 1 4");

        //---- fm_separator2 ----
        this.fm_separator2.setText("Beteiligte an diesem Ordner");
        this.fm_separator2.setHorizontalAlignment(SwingConstants.LEFT);
        this.fm_separator2.setName("separator2");
        // Spans columns 0 and 1, the left half; fm_separator3 takes the matching right half in the
        // same row.
        add(this.fm_separator2, "cell 0 5 2 1");

        //---- fm_separator3 ----
        this.fm_separator3.setText("Unterordner zu diesem Ordner");
        this.fm_separator3.setHorizontalAlignment(SwingConstants.LEFT);
        this.fm_separator3.setName("separator3");
        add(this.fm_separator3, "cell 2 5 2 1");

        //======== fm_scrollPane6 ========
        {
            // The preferred size only gives a starting point; the row's 43apt size and grow
            // setting, together with the fill constraint, decide the height the layout finally
            // gives it.
            this.fm_scrollPane6.setPreferredSize(new Dimension(74, 80));
            // With no horizontal scroll bar, list entries wider than the viewport cannot be
            // scrolled to sideways, so the two-column width of the layout sets how much of each
            // entry shows.
            this.fm_scrollPane6.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
            this.fm_scrollPane6.setViewportBorder(null);
            this.fm_scrollPane6.setName("scrollPane6");

            //---- fm_BeteiligteView ----
            this.fm_BeteiligteView.setToolTipText("<html>Die an dieser Akte beteiligten<br />Personen in der Übersicht.</html>");
            this.fm_BeteiligteView.setBorder(null);
            this.fm_BeteiligteView.setName("BeteiligteView");
            // The list becomes the scroll pane's viewport view; only the scroll pane is added to
            // the page grid.
            this.fm_scrollPane6.setViewportView(this.fm_BeteiligteView);
        }
        add(this.fm_scrollPane6, "cell 0 6 2 1");

        //======== fm_scrollPane5 ========
        {
            this.fm_scrollPane5.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
            this.fm_scrollPane5.setName("scrollPane5");

            //---- fm_UnteraktenView ----
            this.fm_UnteraktenView.setToolTipText("<html>Die weiteren Daten der (im linken Fenster)<br />ausgewählten Person als Übersicht.</html>");
            this.fm_UnteraktenView.setName("UnteraktenView");
            this.fm_scrollPane5.setViewportView(this.fm_UnteraktenView);
        }
        add(this.fm_scrollPane5, "cell 2 6 2 1");

        //======== fm_panel2 ========
        {
            this.fm_panel2.setName("panel2");
            // Columns 0 and 1 hold the first two buttons, 115apt each with a 12apt gap; column 2
            // is an empty spacer that grows, and column 3 holds the last button. The spacer pushes
            // that button to the right edge. Preferred width is 115+12+115+0+12+0+115 = 369apt.
            this.fm_panel2.setLayout(new MigLayout(
                "insets 0,hidemode 3",
                // columns
                "0[115apt,shrink 0,fill]" +
                "12apt[115apt,shrink 0,fill]" +
                "0" +
                "[12apt,grow,fill]" +
                "0[115apt,shrink 0,fill]" +
                "0",
                // rows
                "0[shrink 0,center]" +
                "0"
            ));

            //---- fm_BeteiligungNeuButton ----
            this.fm_BeteiligungNeuButton.setText("Neu");
            // deriveFont(float) keeps family and style and only changes the size: a 13-point
            // look-and-feel font becomes 12 points. getSize() returns an int, so subtracting 1f
            // gives the float that selects this overload.
            this.fm_BeteiligungNeuButton.setFont(this.fm_BeteiligungNeuButton.getFont().deriveFont(this.fm_BeteiligungNeuButton.getFont().getSize() - 1f));
            this.fm_BeteiligungNeuButton.setName("BeteiligungNeuButton");
            this.fm_panel2.add(this.fm_BeteiligungNeuButton, "cell 0 0");

            //---- fm_BeteiligungOeffnenButton ----
            this.fm_BeteiligungOeffnenButton.setText("\u00d6ffnen");
            this.fm_BeteiligungOeffnenButton.setFont(this.fm_BeteiligungOeffnenButton.getFont().deriveFont(this.fm_BeteiligungOeffnenButton.getFont().getSize() - 1f));
            this.fm_BeteiligungOeffnenButton.setName("BeteiligungOeffnenButton");
            this.fm_panel2.add(this.fm_BeteiligungOeffnenButton, "cell 1 0");

            //---- fm_BeteiligungLoeschenButton ----
            this.fm_BeteiligungLoeschenButton.setText("Entfernen");
            this.fm_BeteiligungLoeschenButton.setFont(this.fm_BeteiligungLoeschenButton.getFont().deriveFont(this.fm_BeteiligungLoeschenButton.getFont().getSize() - 1f));
            this.fm_BeteiligungLoeschenButton.setName("BeteiligungLoeschenButton");
            // Goes into column 3, skipping the growing spacer column 2, so this button sits at the
            // right edge.
            this.fm_panel2.add(this.fm_BeteiligungLoeschenButton, "cell 3 0");
        }
        add(this.fm_panel2, "cell 0 7 2 1");

        //======== fm_panel3 ========
        {
            this.fm_panel3.setName("panel3");
            // Uses the same column layout as fm_panel2, so the buttons under both lists line up at
            // the same offsets.
            this.fm_panel3.setLayout(new MigLayout(
                "insets 0,hidemode 3",
                // columns
                "0[115apt,shrink 0,fill]" +
                "12apt[115apt,shrink 0,fill]" +
                "0" +
                "[12apt,grow,fill]" +
                "0[115apt,shrink 0,fill]" +
                "0",
                // rows
                "0[shrink 0,center]" +
                "0"
            ));

            //---- fm_UnterakteNeuButton ----
            this.fm_UnterakteNeuButton.setText("Neu");
            this.fm_UnterakteNeuButton.setFont(this.fm_UnterakteNeuButton.getFont().deriveFont(this.fm_UnterakteNeuButton.getFont().getSize() - 1f));
            this.fm_UnterakteNeuButton.setName("UnterakteNeuButton");
            this.fm_panel3.add(this.fm_UnterakteNeuButton, "cell 0 0");

            //---- fm_UnterakteOeffnenButton ----
            this.fm_UnterakteOeffnenButton.setText("\u00d6ffnen");
            this.fm_UnterakteOeffnenButton.setFont(this.fm_UnterakteOeffnenButton.getFont().deriveFont(this.fm_UnterakteOeffnenButton.getFont().getSize() - 1f));
            this.fm_UnterakteOeffnenButton.setName("UnterakteOeffnenButton");
            this.fm_panel3.add(this.fm_UnterakteOeffnenButton, "cell 1 0");

            //---- fm_UnterakteLoeschenButton ----
            this.fm_UnterakteLoeschenButton.setText("Entfernen");
            // Same one-point reduction as the other five buttons, keeping all six button labels at
            // one size.
            this.fm_UnterakteLoeschenButton.setFont(this.fm_UnterakteLoeschenButton.getFont().deriveFont(this.fm_UnterakteLoeschenButton.getFont().getSize() - 1f));
            this.fm_UnterakteLoeschenButton.setName("UnterakteLoeschenButton");
            this.fm_panel3.add(this.fm_UnterakteLoeschenButton, "cell 3 0");
        }
        // Right half of row 7, directly below the subfolder list it belongs to.
        add(this.fm_panel3, "cell 2 7 2 1");

        //---- fm_separator5 ----
        this.fm_separator5.setText("Noch zu bearbeitende Inhalte");
        this.fm_separator5.setHorizontalAlignment(SwingConstants.LEFT);
        this.fm_separator5.setName("separator5");
        add(this.fm_separator5, "cell 0 8 2 1");

        //---- fm_separator4 ----
        this.fm_separator4.setText("Stichworte zum Ordner");
        this.fm_separator4.setHorizontalAlignment(SwingConstants.LEFT);
        this.fm_separator4.setName("separator4");
        add(this.fm_separator4, "cell 2 8 2 1");

        //======== fm_scrollPane2 ========
        {
            // As with the other lists, there is no sideways scrolling; only vertical scrolling is
            // possible when the entries overflow.
            this.fm_scrollPane2.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
            this.fm_scrollPane2.setName("scrollPane2");

            //---- fm_TodoView ----
            this.fm_TodoView.setToolTipText("<html>Dieses Fenster zeigt diejenigen Inhalte zum Ordner,<br />die noch nicht vollständig bearbeitet wurden,<br />also z. B. Schreiben, die sich noch in Bearbeitung<br />befinden und so weiter...</html>\n");
            this.fm_TodoView.setName("TodoView");
            this.fm_scrollPane2.setViewportView(this.fm_TodoView);
        }
        // Left half of row 9, which grows with the window, next to the keyword area.
        add(this.fm_scrollPane2, "cell 0 9 2 1");

        //======== fm_panel1 ========
        {
            this.fm_panel1.setName("panel1");
            // A one-cell FormLayout: the column is at least 100 dialog units wide and grows, and
            // the row starts at 20 dialog units, grows and fills, so the scroll pane takes the
            // whole panel.
            this.fm_panel1.setLayout(new FormLayout(
                // columns
                "100dlu:grow",
                // rows
                "fill:20dlu:grow"));

            //======== fm_scrollPane3 ========
            {
                this.fm_scrollPane3.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
                this.fm_scrollPane3.setName("scrollPane3");

                //---- fm_StichwortTextEdit ----
                this.fm_StichwortTextEdit.setToolTipText("<html>Geben Sie hier die Stichworte für den<br />Ordner ein. Sie können später nach<br />einem oder mehreren dieser Stichworte suchen.</html>");
                // Word wrap style only has an effect while line wrap is on; together they break
                // lines at word boundaries, which matters because the enclosing scroll pane never
                // scrolls sideways.
                this.fm_StichwortTextEdit.setWrapStyleWord(true);
                this.fm_StichwortTextEdit.setLineWrap(true);
                this.fm_StichwortTextEdit.setName("StichwortTextEdit");
                this.fm_scrollPane3.setViewportView(this.fm_StichwortTextEdit);
            }
            // FormLayout cells are one-based, so xy(1, 1) is the only cell, unlike the zero-based
            // MigLayout cells used everywhere else.
            this.fm_panel1.add(this.fm_scrollPane3, cc.xy(1, 1));
        }
        // Right half of row 9; the panel, not the scroll pane, is the grid child, so the
        // FormLayout sizing above applies inside the MigLayout cell.
        add(this.fm_panel1, "cell 2 9 2 1");
    }
}
