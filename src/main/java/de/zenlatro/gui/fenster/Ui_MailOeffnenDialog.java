/*
 * Lays out a search-and-open page: a result table fills the top, with a separator for narrowing
 * the selection and a name filter field beneath it. A button row with help, cancel and open sits
 * below. The constructor calls initComponents, which builds one MigLayout grid for the content in
 * the centre and another for the buttons in the south. The class is abstract and wires no
 * listeners. Its package-private fm_ fields let code in the same package fill the table and handle
 * the field and buttons.
 */
package de.zenlatro.gui.fenster;

import de.zenlatro.swing.components.ZenlatroSeparator;
import de.zenlatro.swing.components.JInfoTextField;
import de.zenlatro.swing.widget.base.SwingMyFramePage;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ScrollPaneConstants;

import net.miginfocom.swing.MigLayout;

public abstract class Ui_MailOeffnenDialog extends SwingMyFramePage {

    JPanel fm_ContentPanel;
    JScrollPane fm_scrollPane1;
    JTable fm_ErgebnisView;
    ZenlatroSeparator fm_separator1;
    JLabel fm_label_2;
    JInfoTextField fm_NameEdit;
    JPanel fm_ButtonPanel;
    JButton fm_HilfeButton;
    JButton fm_AbbruchButton;
    JButton fm_OeffnenButton;

    public Ui_MailOeffnenDialog() {
        initComponents();
    }

    private void initComponents() {
        fm_ContentPanel = new JPanel();
        fm_scrollPane1 = new JScrollPane();
        fm_ErgebnisView = new JTable();
        fm_separator1 = new ZenlatroSeparator();
        fm_label_2 = new JLabel();
        fm_NameEdit = new JInfoTextField();
        fm_ButtonPanel = new JPanel();
        fm_HilfeButton = new JButton();
        fm_AbbruchButton = new JButton();
        fm_OeffnenButton = new JButton();

        //======== this ========
        setName("this");
        setLayout(new BorderLayout());

        //======== fm_ContentPanel ========
        {
            fm_ContentPanel.setBorder(BorderFactory.createEmptyBorder());
            fm_ContentPanel.setOpaque(true);
            fm_ContentPanel.setFocusable(false);
            fm_ContentPanel.setName("ContentPanel");
            // Grow weight 20 for the label column against the default 100 for the field column
            // splits spare width 1:5. For example, 120 extra points give 20 to labels and 100 to
            // the name field. The top row alone takes spare height, for the table.
            fm_ContentPanel.setLayout(new MigLayout(
                "insets 0,hidemode 3,gap 0 0",
                // columns
                "12apt[120apt,grow 20,fill]6apt[276apt,grow,fill]12apt",
                // rows
                "12apt[grow,fill][36apt,shrink 0,center][24apt,shrink 0,center][24apt,shrink 0,center]"));

            //======== fm_scrollPane1 ========
            {
                // With no horizontal scroll bar, the table has to fit the viewport's width; rows
                // still scroll vertically.
                fm_scrollPane1.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
                fm_scrollPane1.setName("scrollPane1");

                //---- fm_ErgebnisView ----
                fm_ErgebnisView.setPreferredScrollableViewportSize(new Dimension(200, 250));
                fm_ErgebnisView.setName("ErgebnisView");
                fm_scrollPane1.setViewportView(fm_ErgebnisView);
            }
            // "cell 0 0 2 1" spans both columns, so the table runs the full width between the
            // 12apt margins.
            fm_ContentPanel.add(fm_scrollPane1, "cell 0 0 2 1");

            //---- fm_separator1 ----
            fm_separator1.setText("Auswahl einschr\u00e4nken  ");
            fm_separator1.setName("separator1");
            fm_ContentPanel.add(fm_separator1, "cell 0 1 2 1");

            //---- fm_label_2 ----
            fm_label_2.setText("Name:");
            // The label and the field next to it are both one point smaller than the default font.
            fm_label_2.setFont(fm_label_2.getFont().deriveFont(fm_label_2.getFont().getSize() - 1f));
            fm_label_2.setName("label_2");
            fm_ContentPanel.add(fm_label_2, "cell 0 2");

            //---- fm_NameEdit ----
            fm_NameEdit.setToolTipText("<html>Geben Sie hier bitte den Namen der gesuchten<br />Person ein. Ein Asterisk (*) wird als Platzhalter<br />f\u00fcr beliebig viele Zeichen interpretiert.</html>");
            fm_NameEdit.setFont(fm_NameEdit.getFont().deriveFont(fm_NameEdit.getFont().getSize() - 1f));
            fm_NameEdit.setInfoText("Name, Vorname oder Mailadresse eingeben");
            fm_NameEdit.setName("NameEdit");
            fm_ContentPanel.add(fm_NameEdit, "cell 1 2");
        }
        add(fm_ContentPanel, BorderLayout.CENTER);

        //======== fm_ButtonPanel ========
        {
            fm_ButtonPanel.setName("ButtonPanel");
            // Column 2 holds no button and grows. It pushes the open button to the right edge,
            // while help and cancel stay left with a 24apt gap between them.
            fm_ButtonPanel.setLayout(new MigLayout(
                "insets 0,hidemode 3",
                // columns
                "12apt[shrink 0,fill]24apt[shrink 0,fill][grow,fill][shrink 0,fill]12apt",
                // rows
                "6apt[24apt,shrink 0,fill]6apt"));

            //---- fm_HilfeButton ----
            fm_HilfeButton.setToolTipText("<html>Startet die Online-Hilfe<br />zu diesem Dialog.</html>");
            // The help button shows only the text "?", with its normal and selected icons cleared.
            fm_HilfeButton.setIcon(null);
            fm_HilfeButton.setText("?");
            fm_HilfeButton.setSelectedIcon(null);
            fm_HilfeButton.setName("HilfeButton");
            fm_ButtonPanel.add(fm_HilfeButton, "cell 0 0");

            //---- fm_AbbruchButton ----
            fm_AbbruchButton.setText("Abbruch");
            fm_AbbruchButton.setToolTipText("<html>Bricht den Dialog unverrichtet ab.</html>");
            fm_AbbruchButton.setName("AbbruchButton");
            fm_ButtonPanel.add(fm_AbbruchButton, "cell 1 0");

            //---- fm_OeffnenButton ----
            fm_OeffnenButton.setText("\u00d6ffnen");
            fm_OeffnenButton.setToolTipText("<html>\u00d6ffnet die ausgew\u00e4hlte Person.</html>");
            fm_OeffnenButton.setName("OeffnenButton");
            fm_ButtonPanel.add(fm_OeffnenButton, "cell 3 0");
        }
        add(fm_ButtonPanel, BorderLayout.SOUTH);
    }
}
