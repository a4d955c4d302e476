/*
 * Builds the layout of a property page for terminal-server client settings. A checkbox sits at the
 * top, and below it a panel holds an explanatory text, a client-name field next to a client-only
 * checkbox, and a port field, each with a hint line. The class is abstract and sets no values or
 * listeners. The checkboxes, fields and hint labels are protected, so subclasses can load, check
 * and store settings and enable or hide parts. Every component is placed through MigLayout cell
 * strings (column, row, then optional column and row span) in nested panels, and the page fixes
 * its own size.
 */
package de.zenlatro.gui.fenster.property;

import de.zenlatro.swing.components.JInfoTextField;
import de.zenlatro.swing.components.JUpDownTextField;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;

import net.miginfocom.swing.MigLayout;

//~--- JFormDesigner file that contains the generated Java source ----------------------------------------------------------------------------------------------------------------------------

public abstract class Ui_TerminalServerPropPage extends PropPage {
    /**
     * Konstruktor.
     */
    public Ui_TerminalServerPropPage() {
        initComponents();
    }

    /**
     * initComponents.
     */
    private void initComponents() {

        // JFormDesigner - Component initialization - DO NOT MODIFY  //GEN-BEGIN:initComponents
        fm_TabBea            = new JPanel();
        fm_TSClientCheck   = new JCheckBox();
        fm_TSPanel    = new JPanel();
        fm_label1               = new JLabel();
        fm_separator3              = new JSeparator();
        fm_TSClientHinweisLabel  = new JLabel();
        fm_TSClientNameLabel = new JLabel();
        fm_panel1                     = new JPanel();
        fm_TSClientNameEdit  = new JInfoTextField();
        fm_TSClientOnlyCheck     = new JCheckBox();
        fm_TSClientHinweisLabel2 = new JLabel();
        fm_TSPortNummerLabel = new JLabel();
        fm_panel2                     = new JPanel();
        fm_TSPortNummerEdit  = new JUpDownTextField();

        //======== this ========
        setMinimumSize(new Dimension(600, 478));
        setPreferredSize(new Dimension(600, 478));
        setName("this");
        // BorderLayout with a single CENTER child hands the whole page area to the outer panel.
        setLayout(new BorderLayout());

        //======== TabBea ========
        {
            fm_TabBea.setName("TabBea");
            // "insets 0" and "gap 0 0" drop MigLayout's default margins and gaps, leaving only the
            // explicit 12apt column gaps. "hidemode 3" gives invisible components no space and
            // removes their gaps. The outer columns start at 12 pixels and share spare width with
            // grow weight 10. The middle column, at least 98 pixels, does not grow, so the content
            // stays centred. Rows: a 15-pixel top strip, the checkbox row, a 24apt row and a
            // growing last row.
            fm_TabBea.setLayout(new MigLayout("insets 0,hidemode 3,gap 0 0",

                // columns
                "[12,grow 10,fill]12apt[98:n,fill]12apt[12,grow 10,fill]",
                // rows
                "[15,center][fill][24apt,center][10,grow,center]"));

            //---- TSClientCheck ----
            fm_TSClientCheck.setText("Terminalserver Clienteinstellungen");
            fm_TSClientCheck.setName("TSClientCheck");
            // "cell 1 1" is the middle column, row 1, directly under the 15-pixel top strip in row
            // 0.
            fm_TabBea.add(fm_TSClientCheck, "cell 1 1");

            //======== TSPanel ========
            {
                fm_TSPanel.setName("TSPanel");
                // Columns: a 22-pixel indent, a label column of at least 192apt, no gap, a growing
                // field column and a last fill column. Rows from 0: a 5-pixel spacer, the text (at
                // least 81 pixels), the separator (at least 20), the name hint, the client name,
                // an empty row, the port hint, the port, and a growing filler. 6apt gaps sit
                // between rows 3 and 8.
                fm_TSPanel.setLayout(new MigLayout("insets 0,hidemode 3", "[22,fill][192apt:n,fill]0[grow,fill][fill]",
                        "[5,center]0[81:n,fill][20:n,center][center]6apt[center]6apt[]6apt[]6apt[]6apt[grow,center]"));

                // ---- label1 ----
                fm_label1.setText(
                    "<html><p style=\"font-size:0.95em;color:#606060;\">\n"
                    + "Wenn Zenlatro auf einem Terminalserver verwendet wird, muss für jeden Terminalserver-Client e"
                    + "in gesonderter Clientname vergeben werden. Auf diese Weise wird sichergestellt, dass die loka"
                    + "len Dienste richtig adressiert werden.\n</p>\n"
                    + "<p style=\"font-size:0.95em;margin-top:3px;color:#606060;\">Für die korrekte Funktion "
                    + "der Signaturkomponente muss eine eindeutige Portnummer für den Terminalserver-C"
                    + "lient vergeben werden.\n</p>\n"
                    + "<p style=\"font-size:0.95em;margin-top:3px;color:#606060;\">\n"
                    + "Bitte vergeben Sie hier für jede Clientinstallation einen eindeutigen Clientnamen "
                    + "(z.B. CLIENT1) und achten Sie darauf, dass diese Name nicht mehrfach verwendet wird. Bitte verg"
                    + "eben Sie auch eine eindeutige Portnummer, die von keiner anderen Clientinstallation verwendet wird."
                    + "\n</p>\n"
                    + "<p style=\"font-size:0.95em;margin-top:3px;color:#aa2020;font-weight:bold;\">\n"
                    + "Änderungen werden erst nach einem Neustart von Zenlatro auf diesem Terminalserver-Client "
                    + "wirksam.\n</p>\n</html>");
                fm_label1.setName("label1");
                // "cell 1 1 2 1" spans columns 1 and 2 of row 1, so the text uses the label and
                // field columns but not the 22-pixel indent.
                fm_TSPanel.add(fm_label1, "cell 1 1 2 1");

                // ---- separator3 ----
                fm_separator3.setName("separator3");
                // "cell 0 2 3 1" spans columns 0 to 2, so the separator starts at the indent, left
                // of the text above it.
                fm_TSPanel.add(fm_separator3, "cell 0 2 3 1");

                // ---- TSClientHinweisLabel ----
                fm_TSClientHinweisLabel.setText(
                    "<html><p style=\"font-size:0.95em;color:#586871;\">Bitte wählen Sie einen eindeutigen Namen für die"
                    + "sen Client (ohne Sonderzeichen)</p></html>");
                // Both hint labels start disabled; nothing in this class enables them, and their
                // protected fields leave that to subclasses.
                fm_TSClientHinweisLabel.setEnabled(false);
                fm_TSClientHinweisLabel.setName("TSClientHinweisLabel");
                fm_TSPanel.add(fm_TSClientHinweisLabel, "cell 1 3 2 1");

                // ---- TSClientNameLabel ----
                fm_TSClientNameLabel.setText("Terminalserver Clientname:");
                fm_TSClientNameLabel.setName("TSClientNameLabel");
                // The label sits in column 1 of row 4, and the name panel goes into column 2 of
                // the same row.
                fm_TSPanel.add(fm_TSClientNameLabel, "cell 1 4");

                // ======== panel1 ========
                {
                    fm_panel1.setName("panel1");
                    // Two 50% columns that never shrink, with 6apt between them and no outer gaps;
                    // only the first may grow. The name field takes the left half and the
                    // client-only checkbox the right.
                    fm_panel1.setLayout(new MigLayout("insets 0,hidemode 3",
                            "0[50%,grow,shrink 0,fill]6apt[50%,shrink 0,fill]0", "0[shrink 0,center]0"));

                    // ---- TSClientNameEdit ----
                    fm_TSClientNameEdit.setInfoText("Name erforderlich");
                    fm_TSClientNameEdit.setName("TSClientNameEdit");
                    fm_panel1.add(fm_TSClientNameEdit, "cell 0 0");

                    // ---- TSClientOnlyCheck ----
                    fm_TSClientOnlyCheck.setText("WTS Client only");
                    fm_TSClientOnlyCheck.setToolTipText("<html>Auf diesem Terminalserver befinden sich ausschließlich <br> Cli"
                                                        + "ents und keine Serverinstallation von Zenlatro</html>");
                    fm_TSClientOnlyCheck.setName("TSClientOnlyCheck");
                    fm_panel1.add(fm_TSClientOnlyCheck, "cell 1 0");
                }

                fm_TSPanel.add(fm_panel1, "cell 2 4");

                // ---- TSClientHinweisLabel2 ----
                fm_TSClientHinweisLabel2.setText(
                    "<html><p style=\"font-size:0.95em;color:#586871;\">Bitte wählen Sie eine eindeutige Portnummer für die"
                    + "sen Client</p></html>");
                fm_TSClientHinweisLabel2.setEnabled(false);
                fm_TSClientHinweisLabel2.setName("TSClientHinweisLabel2");
                // "cell 1 6 3 1" spans columns 1 to 3, one column wider than the first hint, which
                // spans two.
                fm_TSPanel.add(fm_TSClientHinweisLabel2, "cell 1 6 3 1");

                // ---- fm_TSPortNummerLabel ----
                fm_TSPortNummerLabel.setText("Port der Signaturkomponente:");
                fm_TSPortNummerLabel.setName("TSPortNummerLabel");
                fm_TSPanel.add(fm_TSPortNummerLabel, "cell 1 7");

                //======== panel2 ========
                {
                    fm_panel2.setName("panel2");
                    // This mirrors the name panel, but neither column grows. The port field fills
                    // the left half and the right half stays empty, so both fields start at the
                    // same x position in column 2.
                    fm_panel2.setLayout(new MigLayout("insets 0,hidemode 3",
                            "0[50%,shrink 0,fill]6apt[50%,shrink 0,fill]0", "0[shrink 0]0"));

                    //---- TSPortNummerEdit ----
                    fm_TSPortNummerEdit.setName("TSPortNummerEdit");
                    fm_panel2.add(fm_TSPortNummerEdit, "cell 0 0");
                }

                fm_TSPanel.add(fm_panel2, "cell 2 7");
            }
            // "cell 1 2 1 2" places the panel in the middle column across rows 2 and 3, the 24apt
            // row and the growing row. growy stretches it down into the spare height.
            fm_TabBea.add(fm_TSPanel, "cell 1 2 1 2,growy");
        }
        // The outer panel fills the page through BorderLayout's CENTER region.
        add(fm_TabBea, BorderLayout.CENTER);
    }

    // JFormDesigner - Variables declaration - DO NOT MODIFY  //GEN-BEGIN:variables
    /** fm_TabBea */
    protected JPanel fm_TabBea;

    /** fm_TSClientCheck */
    protected JCheckBox fm_TSClientCheck;

    /** fm_TSPanel */
    protected JPanel fm_TSPanel;

    /** fm_label1 */
    protected JLabel fm_label1;

    /** fm_separator3 */
    protected JSeparator fm_separator3;

    /** fm_TSClientHinweisLabel */
    protected JLabel fm_TSClientHinweisLabel;

    /** fm_TSClientNameLabel */
    protected JLabel fm_TSClientNameLabel;

    /** fm_panel1 */
    protected JPanel fm_panel1;

    /** fm_TSClientNameEdit */
    protected JInfoTextField fm_TSClientNameEdit;

    /** fm_TSClientOnlyCheck */
    protected JCheckBox fm_TSClientOnlyCheck;

    /** fm_TSClientHinweisLabel2 */
    protected JLabel fm_TSClientHinweisLabel2;

    /** fm_TSPortNummerLabel */
    protected JLabel fm_TSPortNummerLabel;

    /** fm_panel2 */
    protected JPanel fm_panel2;

    /** fm_TSPortNummerEdit */
    protected JUpDownTextField fm_TSPortNummerEdit;

    // JFormDesigner - End of variables declaration  //GEN-END:variables
}
