/*
 * Builds the Swing layout of a search panel for proceedings: filter combo boxes, text fields and
 * two date fields on top, a one-row-selection result table below, and a row of action buttons at
 * the bottom. The constructor runs initComponents first, which creates and places every component,
 * and only then sets look-and-feel client properties on the buttons. No listeners, models or data
 * are attached here. The package-private fields are the only way other code in the package can
 * fill the combos, set the table model and react to the buttons.
 */
package de.zenlatro.gui.suchen;

import de.zenlatro.swing.components.ZenlatroSVGButton;
import de.zenlatro.swing.components.JPopTextField;

import java.awt.BorderLayout;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableModel;

import net.miginfocom.swing.MigLayout;

/**
 * UI für VerfahrenSearchPage.
 */

public class Ui_VerfahrenSearchPage extends JPanel {
    /**
     * Client properties can only be set after initComponents, because before that call every field
     * is still null and putClientProperty would throw a NullPointerException. The key
     * "JButton.buttonType" is a hint read by the macOS Aqua look-and-feel and some others ("help"
     * gives a round help button, "textured" a textured style); look-and-feels that do not know the
     * key ignore it.
     */
    public Ui_VerfahrenSearchPage() {
        initComponents();
        fm_HilfeButton.putClientProperty("JButton.buttonType", "help");
        fm_SchliessenButton.putClientProperty("JButton.buttonType", "textured");
        fm_ZurAkteButton.putClientProperty("JButton.buttonType", "textured");
        fm_VerfahrenBearbeitenButton.putClientProperty("JButton.buttonType", "textured");
    }

    /**
     * Creates every component first and configures them afterwards, so cross-references between
     * fields are never null. It then fills two containers: the content panel with the filters and
     * the table, and the button panel. The order of the add calls does not decide the position,
     * because each component names its MigLayout cell explicitly.
     */
    private void initComponents() {
        fm_ContentPanel = new JPanel();
        fm_label1 = new JLabel();
        fm_VerfahrenCombo = new JComboBox<>();
        fm_separator1 = new JSeparator();
        fm_label4 = new JLabel();
        fm_ReferatCombo = new JComboBox<>();
        fm_separator2 = new JSeparator();
        fm_ZeitraumButton = new ZenlatroSVGButton();
        fm_label6 = new JLabel();
        fm_label2 = new JLabel();
        fm_GerichttypCombo = new JComboBox<>();
        fm_label5 = new JLabel();
        fm_StatusCombo = new JComboBox<>();
        fm_label7 = new JLabel();
        fm_VonDatumCombo = new JPopTextField();
        fm_label3 = new JLabel();
        fm_GerichtEdit = new JTextField();
        fm_label8 = new JLabel();
        fm_AktenzeichenEdit = new JTextField();
        fm_label9 = new JLabel();
        fm_BisDatumCombo = new JPopTextField();
        fm_scrollPane1 = new JScrollPane();
        fm_ErgebnisView = new JTable();
        fm_ButtonPanel = new JPanel();
        fm_VerfahrenBearbeitenButton = new JButton();
        fm_ZurAkteButton = new JButton();
        fm_SchliessenButton = new JButton();
        fm_comboBox3 = new JComboBox<>();
        fm_textField4 = new JTextField();
        fm_DruckenButton = new JButton();
        fm_HilfeButton = new JButton();

        //======== this ========
        setName("this");
        // The content panel goes to CENTER and the buttons to SOUTH, so when the panel is resized
        // only the content area, and with it the table, gains height.
        setLayout(new BorderLayout());

        //======== fm_ContentPanel ========
        {
            fm_ContentPanel.setBorder(null);
            fm_ContentPanel.setOpaque(true);
            fm_ContentPanel.setFocusable(false);
            fm_ContentPanel.setName("ContentPanel");
            // Eight columns: label, field, vertical separator, label, field, separator, a narrow
            // column for the arrow button and the von/bis labels, and the date column. The field
            // columns prefer 138apt and grow, and the date column prefers 100apt. Row 3 is the
            // only row that grows, which gives all spare height to the table. The setting hidemode
            // 3 makes invisible components take no space.
            fm_ContentPanel.setLayout(new MigLayout(
                "insets 0,hidemode 3",
                // columns
                "12apt[shrink 0,fill]" +
                "6apt[138apt,grow,fill]" +
                "3apt[12apt,shrink 0,center]" +
                "3apt[shrink 0,fill]" +
                "6apt[138apt,grow,fill]" +
                "3apt[12apt,shrink 0,center]" +
                "0[shrink 0,left]" +
                "6apt[100apt,grow,fill]" +
                "12apt",
                // rows
                "12apt[shrink 0,fill]" +
                "3apt[shrink 0,fill]" +
                "3apt[shrink 0,fill]" +
                "12apt[grow,fill]" +
                "3apt"));

            //---- fm_label1 ----
            fm_label1.setText("Verfahren:");
            fm_label1.setFont(fm_label1.getFont().deriveFont(fm_label1.getFont().getSize() - 2f));
            fm_label1.setName("label1");
            fm_ContentPanel.add(fm_label1, "cell 0 0");

            //---- fm_VerfahrenCombo ----
            fm_VerfahrenCombo.setToolTipText("<html>W\u00E4hlen Sie bitte, ob nur bestimmte<br />oder alle Verfahrensarten dargestellt<br />werden sollen.</html>");
            fm_VerfahrenCombo.setFont(fm_VerfahrenCombo.getFont().deriveFont(fm_VerfahrenCombo.getFont().getSize() - 1f));
            fm_VerfahrenCombo.setName("VerfahrenCombo");
            fm_ContentPanel.add(fm_VerfahrenCombo, "cell 1 0");

            //---- fm_separator1 ----
            fm_separator1.setOrientation(SwingConstants.VERTICAL);
            fm_separator1.setName("separator1");
            // "cell 2 0 1 3" means column 2, row 0, spanning 1 column and 3 rows, so the separator
            // runs along all three filter rows between the first and second filter groups.
            fm_ContentPanel.add(fm_separator1, "cell 2 0 1 3");

            //---- fm_label4 ----
            fm_label4.setText("Referat:");
            fm_label4.setFont(fm_label4.getFont().deriveFont(fm_label4.getFont().getSize() - 2f));
            fm_label4.setName("label4");
            fm_ContentPanel.add(fm_label4, "cell 3 0");

            //---- fm_ReferatCombo ----
            fm_ReferatCombo.setToolTipText("<html>W\u00E4hlen Sie das Referat aus.<br />Es werden nur diejenigen<br />Verfahren angezeigt, die zu<br />einer Akte mit dem eingestellten<br />Referat passen.</html>");
            fm_ReferatCombo.setFont(fm_ReferatCombo.getFont().deriveFont(fm_ReferatCombo.getFont().getSize() - 1f));
            fm_ReferatCombo.setName("ReferatCombo");
            fm_ContentPanel.add(fm_ReferatCombo, "cell 4 0");

            //---- fm_separator2 ----
            fm_separator2.setOrientation(SwingConstants.VERTICAL);
            fm_separator2.setName("separator2");
            fm_ContentPanel.add(fm_separator2, "cell 5 0 1 3");

            //---- fm_ZeitraumButton ----
            fm_ZeitraumButton.setZenlatroStyleOnly(false);
            // The button shows only an SVG icon (setNoText true), 16 by 16, with separate images
            // for the normal, hover and pressed states.
            fm_ZeitraumButton.setHorizontalAlignment(SwingConstants.LEFT);
            fm_ZeitraumButton.setNoText(true);
            fm_ZeitraumButton.setWidthFactor(1.0F);
            fm_ZeitraumButton.setSVGIconTextGap(0.0F);
            fm_ZeitraumButton.setEnabledUri("tool/PfeilRRegular.svg");
            fm_ZeitraumButton.setIconHeight(16);
            fm_ZeitraumButton.setIconWidth(16);
            fm_ZeitraumButton.setHooverUri("tool/PfeilRHover.svg");
            fm_ZeitraumButton.setPressedUri("tool/PfeilRPressed.svg");
            fm_ZeitraumButton.setName("ZeitraumButton");
            // growx 0 keeps the button at its icon width and alignx right pushes it against the
            // date column, so it sits directly left of the "Anhängigkeit" label in row 0.
            fm_ContentPanel.add(fm_ZeitraumButton, "cell 6 0,alignx right,growx 0");

            //---- fm_label6 ----
            fm_label6.setText("Anh\u00E4ngigkeit:");
            fm_label6.setFont(fm_label6.getFont().deriveFont(fm_label6.getFont().getSize() - 2f));
            fm_label6.setName("label6");
            // Column 7 holds this heading in row 0 and the two date fields in rows 1 and 2, while
            // column 6 holds the arrow button, then "von:" and "bis:", so each label lines up with
            // its date field.
            fm_ContentPanel.add(fm_label6, "cell 7 0");

            //---- fm_label2 ----
            fm_label2.setText("Gerichttyp:");
            fm_label2.setFont(fm_label2.getFont().deriveFont(fm_label2.getFont().getSize() - 2f));
            fm_label2.setName("label2");
            fm_ContentPanel.add(fm_label2, "cell 0 1");

            //---- fm_GerichttypCombo ----
            fm_GerichttypCombo.setToolTipText("<html>Hier k\u00F6nnen Sie w\u00E4hlen,<br />ob alle Gerichtstypen oder<br />nur bestimmte dargestellt<br />werden sollen.</html>");
            fm_GerichttypCombo.setFont(fm_GerichttypCombo.getFont().deriveFont(fm_GerichttypCombo.getFont().getSize() - 1f));
            fm_GerichttypCombo.setName("GerichttypCombo");
            fm_ContentPanel.add(fm_GerichttypCombo, "cell 1 1");

            //---- fm_label5 ----
            fm_label5.setText("Status:");
            fm_label5.setFont(fm_label5.getFont().deriveFont(fm_label5.getFont().getSize() - 2f));
            fm_label5.setName("label5");
            fm_ContentPanel.add(fm_label5, "cell 3 1");

            //---- fm_StatusCombo ----
            fm_StatusCombo.setToolTipText("<html>Hier k\u00F6nnen Sie w\u00E4hlen, ob nur<br />Verfahren mit einem bestimmten<br />Status (z. B. &bdquo;Anh\u00E4ngig&rdquo;) dargestellt<br />werden sollen.</html>");
            fm_StatusCombo.setFont(fm_StatusCombo.getFont().deriveFont(fm_StatusCombo.getFont().getSize() - 1f));
            fm_StatusCombo.setName("StatusCombo");
            fm_ContentPanel.add(fm_StatusCombo, "cell 4 1");

            //---- fm_label7 ----
            fm_label7.setText("von:");
            fm_label7.setFont(fm_label7.getFont().deriveFont(fm_label7.getFont().getSize() - 2f));
            fm_label7.setName("label7");
            fm_ContentPanel.add(fm_label7, "cell 6 1");

            //---- fm_VonDatumCombo ----
            fm_VonDatumCombo.setToolTipText("<html>Der Zeitraum (der Anh\u00E4ngigkeit),<br />ab dem die Verfahren dargestellt<br />werden.</html>");
            fm_VonDatumCombo.setFont(fm_VonDatumCombo.getFont().deriveFont(fm_VonDatumCombo.getFont().getSize() - 1f));
            fm_VonDatumCombo.setName("VonDatumCombo");
            // The two date inputs are JPopTextField instances rather than combo boxes, despite the
            // Combo suffix in their names; rows 1 and 2 of column 7 give the start and end of the
            // period.
            fm_ContentPanel.add(fm_VonDatumCombo, "cell 7 1");

            //---- fm_label3 ----
            fm_label3.setText("Gericht:");
            fm_label3.setFont(fm_label3.getFont().deriveFont(fm_label3.getFont().getSize() - 2f));
            fm_label3.setName("label3");
            fm_ContentPanel.add(fm_label3, "cell 0 2");

            //---- fm_GerichtEdit ----
            fm_GerichtEdit.setToolTipText("<html>Nach Verfahren beim ausgew\u00E4hlten<br />Gericht oder bei allen Gerichten suchen.</html>");
            fm_GerichtEdit.setFont(fm_GerichtEdit.getFont().deriveFont(fm_GerichtEdit.getFont().getSize() - 1f));
            fm_GerichtEdit.setName("GerichtEdit");
            fm_ContentPanel.add(fm_GerichtEdit, "cell 1 2");

            //---- fm_label8 ----
            fm_label8.setText("Gerichtl. Aktenzeichen:");
            fm_label8.setFont(fm_label8.getFont().deriveFont(fm_label8.getFont().getSize() - 2f));
            fm_label8.setName("label8");
            fm_ContentPanel.add(fm_label8, "cell 3 2");

            //---- fm_AktenzeichenEdit ----
            fm_AktenzeichenEdit.setToolTipText("<html>Geben Sie hier das gerichtliche Aktenzeichen<br />ein oder einen Teil davon. Es werden alle Verfahren<br />angezeigt, deren Aktenzeichen ganz oder teilweise<br />auf die Eingabe passt.</html>");
            fm_AktenzeichenEdit.setFont(fm_AktenzeichenEdit.getFont().deriveFont(fm_AktenzeichenEdit.getFont().getSize() - 1f));
            fm_AktenzeichenEdit.setName("AktenzeichenEdit");
            fm_ContentPanel.add(fm_AktenzeichenEdit, "cell 4 2");

            //---- fm_label9 ----
            fm_label9.setText("bis:");
            fm_label9.setFont(fm_label9.getFont().deriveFont(fm_label9.getFont().getSize() - 2f));
            fm_label9.setName("label9");
            fm_ContentPanel.add(fm_label9, "cell 6 2");

            //---- fm_BisDatumCombo ----
            fm_BisDatumCombo.setToolTipText("<html>Der Zeitraum (der Anh\u00E4ngigkeit),<br />bis zu dem die Verfahren dargestellt<br />werden.</html>");
            fm_BisDatumCombo.setFont(fm_BisDatumCombo.getFont().deriveFont(fm_BisDatumCombo.getFont().getSize() - 1f));
            fm_BisDatumCombo.setName("BisDatumCombo");
            fm_ContentPanel.add(fm_BisDatumCombo, "cell 7 2");

            //======== fm_scrollPane1 ========
            {
                fm_scrollPane1.setName("scrollPane1");

                //---- fm_ErgebnisView ----
                fm_ErgebnisView.setModel(new DefaultTableModel());
                fm_ErgebnisView.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
                fm_ErgebnisView.setName("ErgebnisView");
                fm_scrollPane1.setViewportView(fm_ErgebnisView);
            }
            // "cell 0 3 8 1" spans all eight columns in row 3, the growing row, so the scroll pane
            // is as wide as the whole filter area and takes all remaining height.
            fm_ContentPanel.add(fm_scrollPane1, "cell 0 3 8 1");
        }
        add(fm_ContentPanel, BorderLayout.CENTER);

        //======== fm_ButtonPanel ========
        {
            fm_ButtonPanel.setName("ButtonPanel");
            // Column 0 has no component but grows, which pushes the three 138apt buttons to the
            // right edge. The 48apt gap before the last column sets the close button apart from
            // the two action buttons, which are only 12apt apart. shrink 0 keeps the buttons from
            // getting narrower than 138apt when space is short.
            fm_ButtonPanel.setLayout(new MigLayout(
                "insets 0,hidemode 3",
                // columns
                "0[grow,fill]" +
                "6apt[138apt,shrink 0,fill]" +
                "12apt[138apt,shrink 0,fill]" +
                "48apt[138apt,shrink 0,fill]" +
                "12apt",
                // rows
                "6apt[shrink 0,center]" +
                "12apt"));

            //---- fm_VerfahrenBearbeitenButton ----
            fm_VerfahrenBearbeitenButton.setText("Verfahren bearbeiten");
            fm_VerfahrenBearbeitenButton.setToolTipText("<html>\u00D6ffnet einen Dialog<br />zum Bearbeiten eines<br /> Verfahrens.</html>");
            fm_VerfahrenBearbeitenButton.setName("VerfahrenBearbeitenButton");
            // The button panel fills only cells 1 to 3 of row 0; its button type is set in the
            // constructor after this method returns.
            fm_ButtonPanel.add(fm_VerfahrenBearbeitenButton, "cell 1 0");

            //---- fm_ZurAkteButton ----
            fm_ZurAkteButton.setText("Zur Akte");
            fm_ZurAkteButton.setToolTipText("<html>\u00D6ffnet die zum Verfahren<br />passende Akte.</html>");
            fm_ZurAkteButton.setName("ZurAkteButton");
            fm_ButtonPanel.add(fm_ZurAkteButton, "cell 2 0");

            //---- fm_SchliessenButton ----
            fm_SchliessenButton.setText("Schlie\u00DFen");
            fm_SchliessenButton.setToolTipText("<html>Schlie\u00DFt diesen Dialog.</html>");
            fm_SchliessenButton.setName("SchliessenButton");
            fm_ButtonPanel.add(fm_SchliessenButton, "cell 3 0");
        }
        add(fm_ButtonPanel, BorderLayout.SOUTH);

        //---- fm_comboBox3 ----
        fm_comboBox3.setName("comboBox3");

        //---- fm_textField4 ----
        fm_textField4.setName("textField4");

        //---- fm_DruckenButton ----
        fm_DruckenButton.setText("Liste drucken");
        fm_DruckenButton.setToolTipText("<html>Druckt eine Liste mit allen<br />(zur Filtereinstellung passenden)<br />Verfahren.</html>");
        fm_DruckenButton.setName("DruckenButton");

        //---- fm_HilfeButton ----
        fm_HilfeButton.setToolTipText("<html>Startet die Online-Hilfe<br />zu diesem Dialog.</html>");
        fm_HilfeButton.setText("?");
        fm_HilfeButton.setName("HilfeButton");
    }

    /**
     * Fields are package-private and not final, so controller code in the same package reads and
     * wires them directly. They are null until initComponents has run.
     */
    JPanel fm_ContentPanel;
    JLabel fm_label1;
    JComboBox fm_VerfahrenCombo;
    JSeparator fm_separator1;
    JLabel fm_label4;
    JComboBox fm_ReferatCombo;
    JSeparator fm_separator2;
    ZenlatroSVGButton fm_ZeitraumButton;
    JLabel fm_label6;
    JLabel fm_label2;
    JComboBox fm_GerichttypCombo;
    JLabel fm_label5;
    JComboBox fm_StatusCombo;
    JLabel fm_label7;
    JPopTextField fm_VonDatumCombo;
    JLabel fm_label3;
    JTextField fm_GerichtEdit;
    JLabel fm_label8;
    JTextField fm_AktenzeichenEdit;
    JLabel fm_label9;
    JPopTextField fm_BisDatumCombo;
    JScrollPane fm_scrollPane1;
    /**
     * The result table; whatever model other code sets replaces the empty DefaultTableModel, while
     * the single-selection mode set in initComponents stays in place.
     */
    JTable fm_ErgebnisView;
    JPanel fm_ButtonPanel;
    JButton fm_VerfahrenBearbeitenButton;
    JButton fm_ZurAkteButton;
    JButton fm_SchliessenButton;
    JComboBox fm_comboBox3;
    JTextField fm_textField4;
    JButton fm_DruckenButton;
    JButton fm_HilfeButton;
}
