/*
 * Builds an account-statement panel. Its controls are: filters for booking period, sealed status
 * and account selection mode; a JPopTextField for entering a specific account; a textless label in
 * row 0 for that account's description; and a checkbox for starting a new printed page per
 * account. A bordered area below them fills the remaining height. initComponents creates and
 * places everything, and the constructor then wraps the lower panel in a WebViewHelper. The lower
 * panel uses a null layout with a hand-computed size, as in the profit-and-loss widget.
 */
package de.zenlatro.gui.buchhaltung;

import de.zenlatro.swing.components.JPopTextField;
import de.zenlatro.swing.helper.WebViewHelper;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Rectangle;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;

import net.miginfocom.swing.MigLayout;

public class Ui_AuswertungKontoauszugWidget extends JPanel {
    public Ui_AuswertungKontoauszugWidget() {
        initComponents();
        // Order matters: fm_webPanel is null until initComponents has run.
        m_webView = new WebViewHelper(fm_webPanel);
    }

    /**
     * The null initializer runs before the constructor body, so the helper assigned in the
     * constructor is what remains.
     */
    WebViewHelper m_webView = null;

    private void initComponents() {
        fm_label1 = new JLabel();
        fm_PeriodeCombo = new JComboBox<>();
        fm_label3 = new JLabel();
        fm_VersiegeltCombo = new JComboBox<>();
        fm_KontoBezeichnungLabel = new JLabel();
        fm_label2 = new JLabel();
        fm_KontoInfoCombo = new JComboBox<>();
        fm_KontoEdit = new JPopTextField();
        fm_SeiteProKontoCheck = new JCheckBox();
        fm_webPanel = new JPanel();
        fm_PrintButton = new JButton();
        fm_FontButton = new JButton();

        //======== this ========
        setBorder(new EmptyBorder(9, 9, 9, 9));
        setName("this");
        // Column 4 prefers 120apt, and column 5 follows a 12apt gap. Both grow with weight 40, so
        // they share spare width equally. The first four columns keep shrink 0 and stay at their
        // set widths. The first two rows are fixed at 24apt, and the third row takes the remaining
        // height.
        setLayout(new MigLayout(
            "insets 0,hidemode 3",
            // columns
            "[shrink 0,fill]" +
            "6apt[172apt,shrink 0,fill]" +
            "24apt[shrink 0,fill]" +
            "6apt[138apt,shrink 0,fill]" +
            "24apt[120apt,grow 40,fill]" +
            "12apt[grow 40,fill]",
            // rows
            "[24apt,shrink 0,center]" +
            "6apt[24apt,shrink 0,center]" +
            "12apt[grow,fill]"));

        //---- label1 ----
        fm_label1.setText("Buchungsperiode:");
        // The float argument selects deriveFont(float), a size-only change: labels two points
        // smaller, combo boxes one.
        fm_label1.setFont(fm_label1.getFont().deriveFont(fm_label1.getFont().getSize() - 2f));
        fm_label1.setName("label1");
        add(fm_label1, "cell 0 0");

        //---- PeriodeCombo ----
        fm_PeriodeCombo.setToolTipText("<html>W\u00e4hlen Sie bitte eine bestimmte Buchungsperiode<br />oder alle Perioden. Es werden nur diejenigen Buchungen<br />angezeigt, die in die ausgew\u00e4hlte Buchungsperiode fallen.</html>");
        fm_PeriodeCombo.setFont(fm_PeriodeCombo.getFont().deriveFont(fm_PeriodeCombo.getFont().getSize() - 1f));
        fm_PeriodeCombo.setName("PeriodeCombo");
        add(fm_PeriodeCombo, "cell 1 0");

        //---- label3 ----
        fm_label3.setText("Versiegelt:");
        fm_label3.setFont(fm_label3.getFont().deriveFont(fm_label3.getFont().getSize() - 2f));
        fm_label3.setName("label3");
        add(fm_label3, "cell 2 0");

        //---- VersiegeltCombo ----
        fm_VersiegeltCombo.setToolTipText("<html>W\u00e4hlen Sie, ob nur die versiegelten oder alle Buchungen<br />(unabh\u00e4ngig davon, ob Sie versiegelt sind oder nicht) in<br />das Buchungsjournal aufgenommen werden sollen.</html>");
        fm_VersiegeltCombo.setFont(fm_VersiegeltCombo.getFont().deriveFont(fm_VersiegeltCombo.getFont().getSize() - 1f));
        fm_VersiegeltCombo.setName("VersiegeltCombo");
        add(fm_VersiegeltCombo, "cell 3 0");

        //---- KontoBezeichnungLabel ----
        fm_KontoBezeichnungLabel.setToolTipText("<html>Die Bezeichnung des ausgew\u00e4hlten Kontos,<br />falls ein spezielles Konto ausgew\u00e4hlt ist.</html>");
        // No text and no font reduction are set, so the label starts blank and keeps the inherited
        // size; only its tooltip is prepared here.
        fm_KontoBezeichnungLabel.setName("KontoBezeichnungLabel");
        add(fm_KontoBezeichnungLabel, "cell 4 0");

        //---- label2 ----
        fm_label2.setText("Konto:");
        fm_label2.setFont(fm_label2.getFont().deriveFont(fm_label2.getFont().getSize() - 2f));
        fm_label2.setName("label2");
        add(fm_label2, "cell 0 1");

        //---- KontoInfoCombo ----
        fm_KontoInfoCombo.setToolTipText("<html>W\u00e4hlen Sie, ob alle aktiven Konten,<br />alle bebuchten Konten, alle Konten<br />mit einem Saldo ungleich Null oder<br />ein bestimmtes Konto dargestellt werden soll.</html>");
        // Its tooltip offers four modes: all active accounts, booked accounts, accounts with a
        // non-zero balance, or one chosen account.
        fm_KontoInfoCombo.setFont(fm_KontoInfoCombo.getFont().deriveFont(fm_KontoInfoCombo.getFont().getSize() - 1f));
        fm_KontoInfoCombo.setName("KontoInfoCombo");
        add(fm_KontoInfoCombo, "cell 1 1");

        //---- KontoEdit ----
        fm_KontoEdit.setToolTipText("<html>W\u00e4hlen Sie hier ein bestimmtes Konto aus<br />(wenn Konto ausw\u00e4hlen eingestellt ist).</html>");
        // The text field is shrunk by one point like the combo boxes.
        fm_KontoEdit.setFont(fm_KontoEdit.getFont().deriveFont(fm_KontoEdit.getFont().getSize() - 1f));
        fm_KontoEdit.setName("KontoEdit");
        // Placed in column 3, directly under the sealed-status combo box; column 2 of row 1 has no
        // label and stays empty.
        add(fm_KontoEdit, "cell 3 1");

        //---- SeiteProKontoCheck ----
        fm_SeiteProKontoCheck.setText("Neue Seite pro Konto");
        fm_SeiteProKontoCheck.setToolTipText("<html>W\u00e4hlen Sie, ob in der Druckausgabe<br />f\u00fcr jedes Konto eine neue Seite<br />begonnen werden soll.</html>");
        // Checkbox text is sized like a label, two points below the inherited font.
        fm_SeiteProKontoCheck.setFont(fm_SeiteProKontoCheck.getFont().deriveFont(fm_SeiteProKontoCheck.getFont().getSize() - 2f));
        fm_SeiteProKontoCheck.setName("SeiteProKontoCheck");
        add(fm_SeiteProKontoCheck, "cell 4 1");

        //======== webPanel ========
        {
            fm_webPanel.setBorder(new LineBorder(new Color(230, 230, 230), 1, true));
            fm_webPanel.setName("webPanel");
            // With no layout manager, nothing computes this panel's size, so the block below fixes
            // it by hand.
            fm_webPanel.setLayout(null);

            {
                // compute preferred size
                Dimension preferredSize = new Dimension();
                // Each child's right and bottom edge is measured from the panel origin and already
                // includes the left and top insets. That is why only the right and bottom insets
                // are added afterwards. No children exist yet, so the loop is skipped and the
                // 1-pixel LineBorder yields a 1 x 1 size.
                for (int i = 0; i < fm_webPanel.getComponentCount(); i++) {
                    Rectangle bounds = fm_webPanel.getComponent(i).getBounds();
                    preferredSize.width = Math.max(bounds.x + bounds.width, preferredSize.width);
                    preferredSize.height = Math.max(bounds.y + bounds.height, preferredSize.height);
                }
                Insets insets = fm_webPanel.getInsets();
                preferredSize.width += insets.right;
                preferredSize.height += insets.bottom;
                fm_webPanel.setMinimumSize(preferredSize);
                fm_webPanel.setPreferredSize(preferredSize);
            }
        }
        // Spans six columns of the growing third row, so MigLayout stretches the panel far beyond
        // its 1 x 1 preferred size.
        add(fm_webPanel, "cell 0 2 6 1");

        //---- PrintButton ----
        fm_PrintButton.setText("Drucken");
        fm_PrintButton.setFont(fm_PrintButton.getFont().deriveFont(fm_PrintButton.getFont().getSize() - 1f));
        fm_PrintButton.setName("PrintButton");

        //---- FontButton ----
        fm_FontButton.setText("Zeichensatz");
        fm_FontButton.setFont(fm_FontButton.getFont().deriveFont(fm_FontButton.getFont().getSize() - 1f));
        fm_FontButton.setName("FontButton");
    }

    /**
     * Package-private fields let same-package code fill the combo boxes, set the account label and
     * read the checkbox.
     */
    JLabel fm_label1;
    JComboBox fm_PeriodeCombo;
    JLabel fm_label3;
    JComboBox fm_VersiegeltCombo;
    JLabel fm_KontoBezeichnungLabel;
    JLabel fm_label2;
    JComboBox fm_KontoInfoCombo;
    JPopTextField fm_KontoEdit;
    JCheckBox fm_SeiteProKontoCheck;
    JPanel fm_webPanel;
    JButton fm_PrintButton;
    JButton fm_FontButton;
}
