/*
 * Builds a recipient-selection page. A recipient table in a scroll pane fills most of the page,
 * and beneath it a small panel holds a confidentiality button, an empty label and two combo boxes
 * for address and contact person. initComponents creates all components, configures them and
 * places them in two nested MigLayout grids, with the inner panel keeping its own three-row,
 * two-column layout. The table, label and combo boxes get no data or listeners here. They are left
 * in package-private fields for a subclass of this abstract class to fill and wire.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.swing.components.ZenlatroSVGButton;
import de.zenlatro.swing.widget.base.SwingMyPage;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableModel;

import net.miginfocom.swing.MigLayout;

public abstract class Ui_DocEmpfaengerPage  extends SwingMyPage  {
    JScrollPane fm_scrollPane1;
    JTable fm_EmpfaengerView;
    JPanel fm_AnsprechPanel;
    ZenlatroSVGButton fm_VertraulichButton;
    JLabel fm_VertraulichLabel;
    JLabel fm_AnschriftText;
    JComboBox fm_AnschriftCombo;
    JLabel fm_AnschriftText2;
    JComboBox fm_AnsprechpartnerCombo;


    public Ui_DocEmpfaengerPage() {
        initComponents();
    }
    
    private void initComponents() {
        fm_scrollPane1 = new JScrollPane();
        fm_EmpfaengerView = new JTable();
        fm_AnsprechPanel = new JPanel();
        fm_VertraulichButton = new ZenlatroSVGButton();
        fm_VertraulichLabel = new JLabel();
        fm_AnschriftText = new JLabel();
        fm_AnschriftCombo = new JComboBox<>();
        fm_AnschriftText2 = new JLabel();
        fm_AnsprechpartnerCombo = new JComboBox<>();

        //======== this ========
        setName("this");
        // gap 0 0 turns off the default gaps, so only the written 12apt and 6apt gaps separate
        // anything. The single 230apt column takes all extra width. Row 0, holding the table,
        // grows, while row 1, holding the panel, keeps its own height.
        setLayout(new MigLayout(
            "insets 0,hidemode 3,gap 0 0",
            // columns
            "12apt" +
            "[230apt,grow,fill]" +
            "12apt",
            // rows
            "12apt" +
            "[grow,fill]" +
            "6apt" +
            "[shrink 0,center]" +
            "12apt"));

        //======== scrollPane1 ========
        {
            // With no horizontal scroll bar, the table never scrolls sideways, and its width comes
            // from the viewport.
            fm_scrollPane1.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
            fm_scrollPane1.setName("scrollPane1");

            //---- EmpfaengerView ----
            fm_EmpfaengerView.setModel(new DefaultTableModel(2, 0));
            // Without this, JTable's default viewport size of 450 by 400 pixels would set the
            // scroll pane's preferred size. At 100 by 100, the MigLayout column and the growing
            // row decide the size instead.
            fm_EmpfaengerView.setPreferredScrollableViewportSize(new Dimension(100, 100));
            fm_EmpfaengerView.setName("EmpfaengerView");
            fm_scrollPane1.setViewportView(fm_EmpfaengerView);
        }
        add(fm_scrollPane1, "cell 0 0");

        //======== AnsprechPanel ========
        {
            fm_AnsprechPanel.setName("AnsprechPanel");
            // Extra width is split 30 to 70 between the caption column and the combo column.
            // hidemode 2 gives invisible components zero size and zero gaps.
            fm_AnsprechPanel.setLayout(new MigLayout(
                "insets 0,hidemode 2",
                // columns
                "0" +
                "[92apt,grow 30,fill]" +
                "6apt" +
                "[138apt,grow 70,fill]" +
                "0",
                // rows
                "0" +
                "[shrink 0,center]" +
                "3apt" +
                "[shrink 0,center]" +
                "3apt" +
                "[shrink 0,center]" +
                "0"));

            //---- VertraulichButton ----
            fm_VertraulichButton.setText("text");
            fm_VertraulichButton.setNoText(true);
            fm_VertraulichButton.setSVGIconTextGap(0.0f);
            fm_VertraulichButton.setWidthFactor(1.0f);
            fm_VertraulichButton.setEnabledUri("tool/VertraulichRegular.svg");
            fm_VertraulichButton.setHooverUri("tool/VertraulichHover.svg");
            fm_VertraulichButton.setPressedUri("tool/VertraulichPressed.svg");
            // When the button is disabled it shows this icon instead of its regular, hover and
            // pressed images.
            fm_VertraulichButton.setDisabledUri("tool/Leer.svg");
            fm_VertraulichButton.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
            fm_VertraulichButton.setIconHeight(24);
            fm_VertraulichButton.setIconWidth(24);
            fm_VertraulichButton.setToolTipText("<html><p style=\"width:100px;\">Erm\u00f6glicht die Auswahl <br>vertraulicher Korrespondenz</p></html>");
            fm_VertraulichButton.setName("VertraulichButton");
            // alignx left with growx 0 keeps the button at its preferred width at the left of the
            // 92apt column, instead of stretching it across the filled cell.
            fm_AnsprechPanel.add(fm_VertraulichButton, "cell 0 0,alignx left,growx 0");

            //---- VertraulichLabel ----
            fm_VertraulichLabel.setName("VertraulichLabel");
            // No text is set, so this label shows nothing beside the button until text is
            // assigned.
            fm_AnsprechPanel.add(fm_VertraulichLabel, "cell 1 0");

            //---- AnschriftText ----
            fm_AnschriftText.setText("Anschrift:");
            // deriveFont with the size minus one gives the label's own font one point smaller. The
            // Ansprechpartner caption below does the same.
            fm_AnschriftText.setFont(fm_AnschriftText.getFont().deriveFont(fm_AnschriftText.getFont().getSize() - 1f));
            fm_AnschriftText.setForeground(new Color(0x28323c));
            fm_AnschriftText.setHorizontalAlignment(SwingConstants.LEFT);
            fm_AnschriftText.setName("AnschriftText");
            // gapx 3 adds a small gap before the caption, so it is inset slightly from the panel
            // edge, unlike the button in row 0.
            fm_AnsprechPanel.add(fm_AnschriftText, "cell 0 1,gapx 3");

            //---- AnschriftCombo ----
            fm_AnschriftCombo.setToolTipText("<html>W\u00e4hlen Sie hier bitte unter mehreren Anschriften eine aus.<br />Bitte beachten Sie, dass einige Vorlagen die Auswahl von Anschriften<br />nicht oder nur eingeschr\u00e4nkt (z. B. K\u00fcndigungsschreiben) zulassen.</html>");
            fm_AnschriftCombo.setName("AnschriftCombo");
            fm_AnsprechPanel.add(fm_AnschriftCombo, "cell 1 1");

            //---- AnschriftText2 ----
            fm_AnschriftText2.setText("Ansprechpartner:");
            fm_AnschriftText2.setFont(fm_AnschriftText2.getFont().deriveFont(fm_AnschriftText2.getFont().getSize() - 1f));
            fm_AnschriftText2.setForeground(new Color(0x28323c));
            fm_AnschriftText2.setHorizontalAlignment(SwingConstants.LEFT);
            fm_AnschriftText2.setName("AnschriftText2");
            fm_AnsprechPanel.add(fm_AnschriftText2, "cell 0 2,gapx 3");

            //---- AnsprechpartnerCombo ----
            fm_AnsprechpartnerCombo.setToolTipText("<html>W\u00e4hlen Sie hier bitte ggf. einen unter <br>mehreren Ansprechpartnern einen aus.</html>");
            fm_AnsprechpartnerCombo.setName("AnsprechpartnerCombo");
            fm_AnsprechPanel.add(fm_AnsprechpartnerCombo, "cell 1 2");
        }
        // The panel sits in row 1, which does not grow, so all extra vertical space goes to the
        // table above.
        add(fm_AnsprechPanel, "cell 0 1");
    }
}
