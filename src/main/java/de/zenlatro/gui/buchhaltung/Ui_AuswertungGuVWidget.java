/*
 * Builds a filter-and-preview panel for a profit-and-loss evaluation. Two rows of labelled combo
 * boxes sit above a bordered panel that fills the remaining height: booking period and sealed
 * status in the first row, grouping and account display in the second. The constructor runs
 * initComponents first and only then wraps that lower panel in a WebViewHelper, so every widget
 * exists before the helper receives its host. No items or listeners are attached to the combo
 * boxes in this file. All widgets are kept in package-private fields.
 */
package de.zenlatro.gui.buchhaltung;

import de.zenlatro.swing.helper.WebViewHelper;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Rectangle;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;

import net.miginfocom.swing.MigLayout;

public class Ui_AuswertungGuVWidget extends JPanel {
    public Ui_AuswertungGuVWidget() {
        initComponents();
        // This line must come after initComponents, because fm_webView is only created there;
        // swapping the two lines would hand the helper null.
        m_webView = new WebViewHelper(fm_webView);
    }

    /**
     * Field initializers run before the constructor body, so this null is written first and then
     * replaced by the assignment in the constructor.
     */
    WebViewHelper m_webView = null;

    /**
     * Creates every widget, then configures each one and places it by cell coordinates in a
     * six-column, three-row MigLayout grid.
     */
    private void initComponents() {
        fm_label2 = new JLabel();
        fm_PeriodeCombo = new JComboBox<>();
        fm_label4 = new JLabel();
        fm_VersiegeltCombo = new JComboBox<>();
        fm_label1 = new JLabel();
        fm_GruppierenCombo = new JComboBox<>();
        fm_label3 = new JLabel();
        fm_KontenCombo = new JComboBox<>();
        fm_webView = new JPanel();
        fm_PrintButton = new JButton();
        fm_FontButton = new JButton();

        //======== this ========
        setBorder(new EmptyBorder(9, 9, 9, 9));
        setName("this");
        // The 9-pixel EmptyBorder already supplies the outer margin, so the layout uses insets 0.
        // Columns alternate label and control, with a 6apt gap inside each pair and 24apt between
        // pairs. Column 3 has a 157-pixel minimum, and shrink 0 stops the first four columns from
        // narrowing. Column 4 is the only one that grows, and column 5 is fixed at 96apt. The
        // first two rows are 24apt high, and the third takes all remaining height.
        setLayout(new MigLayout(
            "insets 0,hidemode 3",
            // columns
            "[shrink 0,fill]" +
            "6apt[172apt,shrink 0,fill]" +
            "24apt[shrink 0,fill]" +
            "6apt[157:n,shrink 0,fill]" +
            "0[grow 40,fill]" +
            "[96apt,fill]",
            // rows
            "[24apt,shrink 0,center]" +
            "6apt[24apt,shrink 0,center]" +
            "12apt[grow,fill]"));

        //---- label2 ----
        fm_label2.setText("Buchungsperiode:");
        // getSize() returns an int, so the float offset selects deriveFont(float), which changes
        // only the size; an int argument would select deriveFont(int) and change the style
        // instead. Labels are made two points smaller and combo boxes one point smaller, so a
        // 13-point default gives 11 and 12 points.
        fm_label2.setFont(fm_label2.getFont().deriveFont(fm_label2.getFont().getSize() - 2f));
        fm_label2.setName("label2");
        // A cell is given as column then row, so this label and its combo box fill columns 0 and 1
        // of row 0.
        add(fm_label2, "cell 0 0");

        //---- PeriodeCombo ----
        fm_PeriodeCombo.setToolTipText("<html>W\u00e4hlen Sie bitte die Buchungsperiode,<br />\u00fcber welche die Salden gebildet werden<br />sollen.</html>");
        fm_PeriodeCombo.setFont(fm_PeriodeCombo.getFont().deriveFont(fm_PeriodeCombo.getFont().getSize() - 1f));
        fm_PeriodeCombo.setName("PeriodeCombo");
        add(fm_PeriodeCombo, "cell 1 0");

        //---- label4 ----
        fm_label4.setText("Versiegelt:");
        fm_label4.setFont(fm_label4.getFont().deriveFont(fm_label4.getFont().getSize() - 2f));
        fm_label4.setName("label4");
        add(fm_label4, "cell 2 0");

        //---- VersiegeltCombo ----
        fm_VersiegeltCombo.setToolTipText("<html>W\u00e4hlen Sie, ob nur die versiegelten oder<br />alle Buchungen (unabh\u00e4ngig davon, ob<br />diese versiegelt sind oder nicht) in das<br />Buchungsjournal aufgenommen werden sollen.</html>");
        fm_VersiegeltCombo.setFont(fm_VersiegeltCombo.getFont().deriveFont(fm_VersiegeltCombo.getFont().getSize() - 1f));
        fm_VersiegeltCombo.setName("VersiegeltCombo");
        add(fm_VersiegeltCombo, "cell 3 0");

        //---- label1 ----
        fm_label1.setText("Gruppieren:");
        fm_label1.setFont(fm_label1.getFont().deriveFont(fm_label1.getFont().getSize() - 2f));
        fm_label1.setName("label1");
        add(fm_label1, "cell 0 1");

        //---- GruppierenCombo ----
        fm_GruppierenCombo.setToolTipText("<html>W\u00e4hlen Sie hier die Kontengruppen,<br />die in der Saldenliste dargestellt<br />werden sollen.</html>");
        fm_GruppierenCombo.setFont(fm_GruppierenCombo.getFont().deriveFont(fm_GruppierenCombo.getFont().getSize() - 1f));
        fm_GruppierenCombo.setName("GruppierenCombo");
        add(fm_GruppierenCombo, "cell 1 1");

        //---- label3 ----
        fm_label3.setText("Darstellung:");
        fm_label3.setFont(fm_label3.getFont().deriveFont(fm_label3.getFont().getSize() - 2f));
        fm_label3.setName("label3");
        add(fm_label3, "cell 2 1");

        //---- KontenCombo ----
        fm_KontenCombo.setToolTipText("<html>Bitte w\u00e4hlen Sie, ob alle (aktiven) Konten<br />dargestellt werden sollen oder nur die<br />(in der ausgew\u00e4hlten Buchungsperiode)<br />tats\u00e4chlich bebuchten Konten.</html>");
        fm_KontenCombo.setFont(fm_KontenCombo.getFont().deriveFont(fm_KontenCombo.getFont().getSize() - 1f));
        fm_KontenCombo.setName("KontenCombo");
        add(fm_KontenCombo, "cell 3 1");

        //======== webView ========
        {
            // Light grey rounded border, one pixel thick, around the area passed to the helper.
            fm_webView.setBorder(new LineBorder(new Color(230, 230, 230), 1, true));
            fm_webView.setName("webView");
            // A null layout computes no sizes, so the block below fixes the minimum and preferred
            // size by hand.
            fm_webView.setLayout(null);

            {
                // compute preferred size
                Dimension preferredSize = new Dimension();
                // Finds the furthest right and bottom edge of any child; child bounds already
                // include the left and top insets, so only the right and bottom insets are added
                // after the loop. The panel has no children at this point, so the loop does not
                // run and the size is just the border insets: the 1-pixel LineBorder gives 1 x 1.
                for (int i = 0; i < fm_webView.getComponentCount(); i++) {
                    Rectangle bounds = fm_webView.getComponent(i).getBounds();
                    preferredSize.width = Math.max(bounds.x + bounds.width, preferredSize.width);
                    preferredSize.height = Math.max(bounds.y + bounds.height, preferredSize.height);
                }
                Insets insets = fm_webView.getInsets();
                preferredSize.width += insets.right;
                preferredSize.height += insets.bottom;
                fm_webView.setMinimumSize(preferredSize);
                fm_webView.setPreferredSize(preferredSize);
            }
        }
        // Spans all six columns of the growing third row, so the tiny preferred size is stretched
        // to the full width and remaining height.
        add(fm_webView, "cell 0 2 6 1");

        //---- PrintButton ----
        fm_PrintButton.setText("Drucken");
        // Buttons get the same one-point reduction as the combo boxes.
        fm_PrintButton.setFont(fm_PrintButton.getFont().deriveFont(fm_PrintButton.getFont().getSize() - 1f));
        fm_PrintButton.setName("PrintButton");

        //---- FontButton ----
        fm_FontButton.setText("Zeichensatz");
        fm_FontButton.setFont(fm_FontButton.getFont().deriveFont(fm_FontButton.getFont().getSize() - 1f));
        fm_FontButton.setName("FontButton");
    }

    /**
     * Package-private, so same-package code can fill these widgets and read their selections.
     */
    JLabel fm_label2;
    JComboBox fm_PeriodeCombo;
    JLabel fm_label4;
    JComboBox fm_VersiegeltCombo;
    JLabel fm_label1;
    JComboBox fm_GruppierenCombo;
    JLabel fm_label3;
    JComboBox fm_KontenCombo;
    JPanel fm_webView;
    JButton fm_PrintButton;
    JButton fm_FontButton;
}
