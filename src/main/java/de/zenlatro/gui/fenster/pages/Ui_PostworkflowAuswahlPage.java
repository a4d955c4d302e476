/*
 * Lays out a page for picking a post workflow: an explanatory label above a table in a bordered
 * scroll pane. A smaller test button is also created and styled here. The class only builds and
 * places components. Filling the table and reacting to a choice are left to subclasses, which
 * reach the package-private fields.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.swing.widget.base.SwingMyPage;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.LineBorder;

import net.miginfocom.swing.MigLayout;

public abstract class Ui_PostworkflowAuswahlPage extends SwingMyPage {
    public Ui_PostworkflowAuswahlPage() {
        initComponents();

        // This must run after initComponents, because the button only exists from then on. The
        // client property is a look-and-feel hint, acted on only by look-and-feels that read this
        // key.
        fm_ZugangTestButton.putClientProperty("JButton.buttonType", "textured");
    }

    private void initComponents() {
        fm_label1 = new JLabel();
        fm_scrollPane1 = new JScrollPane();
        fm_WorkflowUserList = new JTable();
        fm_ZugangTestButton = new JButton();

        //======== this ========
        setName("this");
        // gap 0 0 removes the default gaps, so the only spacing is the explicit 12apt around the
        // single column and between the rows. The label row keeps its height, and the table row
        // fills the remaining height.
        setLayout(new MigLayout(
                "insets 0,hidemode 3,gap 0 0",
                // columns
                "12apt[403apt,grow,fill]12apt",
                // rows
                "12apt[shrink 0,center]12apt" +
                        "[106apt:n,grow,fill]12apt"));

        //---- fm_label1 ----
        fm_label1.setText("<html><p style=\"margin:0;font-size:1em; color:#555555;\">Bitte wählen Sie den Postworkflow, dem das ausgehende Dokument folgen soll. Üblicherweise ist nur Rechtsanwälten ein Postworkflow zugeordnet. Beim Versand über das <span style=\"color:#304090;font-weight:bold; font-style:italic;\">beA</span> folgt das <span style=\"color:#304090;font-weight:bold; font-style:italic;\">beA</span>-Konto aus dem gewählten Postworkflow.</p></html>");
        fm_label1.setName("label1");
        add(fm_label1, "cell 0 0");

        //======== scrollPane1 ========
        {
            // With no horizontal scroll bar, the table has to fit the visible width.
            fm_scrollPane1.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
            fm_scrollPane1.setViewportBorder(null);
            fm_scrollPane1.setBorder(LineBorder.createGrayLineBorder());
            fm_scrollPane1.setName("scrollPane1");

            //---- fm_WorkflowUserList ----
            fm_WorkflowUserList.setBorder(null);
            fm_WorkflowUserList.setName("WorkflowUserList");
            fm_scrollPane1.setViewportView(fm_WorkflowUserList);
        }
        add(fm_scrollPane1, "cell 0 1");

        //---- fm_ZugangTestButton ----
        fm_ZugangTestButton.setText("Zugang testen");
        // Derives a font one point smaller than the button's current one; for example, 13 becomes
        // 12.
        fm_ZugangTestButton.setFont(fm_ZugangTestButton.getFont().deriveFont(fm_ZugangTestButton.getFont().getSize() - 1f));
        fm_ZugangTestButton.setName("ZugangTestButton");
    }

    JLabel fm_label1;
    JScrollPane fm_scrollPane1;
    JTable fm_WorkflowUserList;
    JButton fm_ZugangTestButton;
}
