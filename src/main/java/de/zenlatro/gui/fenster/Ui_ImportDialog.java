/*
 * Builds the Swing layout for an import page. A top row holds a name field, a directory field and
 * an icon button, followed by a separator and a table of objects, with a bottom bar for help,
 * close, proposal and import buttons. The constructor runs initComponents to create and place
 * every component, then tags three of the buttons with a look-and-feel client property. That order
 * matters because the fields stay null until initComponents assigns them. No listeners or table
 * rows are set here; the components sit in package-private fields for other code in this package,
 * and the class is abstract.
 */
package de.zenlatro.gui.fenster;

import de.zenlatro.swing.widget.base.SwingMyFramePage;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;
import javax.swing.table.DefaultTableModel;

import net.miginfocom.swing.MigLayout;

public abstract class Ui_ImportDialog extends SwingMyFramePage {
    /**
     * Fixes the serialization version instead of letting the runtime derive one from the class
     * structure.
     */
    private static final long serialVersionUID = 1L;
    JPanel fm_ContentPanel;
    JLabel fm_label2;
    JTextField fm_BezeichnungEdit;
    JLabel fm_label4;
    JTextField fm_DirEdit;
    JButton fm_DisketteButton;
    JSeparator fm_separator1;
    JPanel fm_panel1;
    JScrollPane fm_scrollPane1;
    /**
     * Object table. It starts with an empty DefaultTableModel, zero columns and zero rows, and
     * sits in a scroll pane with no horizontal scroll bar.
     */
    JTable fm_ObjektView;
    JPanel fm_ButtonPanel;
    JButton fm_HilfeButton;
    JButton fm_cancelButton;
    JButton fm_VorschlagButton;
    JButton fm_ImportButton;

    public Ui_ImportDialog() {
        // Must run first so the buttons exist before they are tagged. The textured button type is
        // read by the macOS Aqua look and feel; the help and diskette buttons are left untagged.
        initComponents();

        //---- fm_cancelButton ----
        fm_cancelButton.putClientProperty("JButton.buttonType", "textured");

        //---- fm_VorschlagButton ----
        fm_VorschlagButton.putClientProperty("JButton.buttonType", "textured");

        //---- fm_ImportButton ----
        fm_ImportButton.putClientProperty("JButton.buttonType", "textured");
    }

    /**
     * Creates every component, then nests them. The content panel goes in CENTER of the root
     * BorderLayout and the button bar in SOUTH, so on resize extra height goes to the table area.
     */
    private void initComponents() {
        fm_ContentPanel = new JPanel();
        fm_label2 = new JLabel();
        fm_BezeichnungEdit = new JTextField();
        fm_label4 = new JLabel();
        fm_DirEdit = new JTextField();
        fm_DisketteButton = new JButton();
        fm_separator1 = new JSeparator();
        fm_panel1 = new JPanel();
        fm_scrollPane1 = new JScrollPane();
        fm_ObjektView = new JTable();
        fm_ButtonPanel = new JPanel();
        fm_HilfeButton = new JButton();
        fm_cancelButton = new JButton();
        fm_VorschlagButton = new JButton();
        fm_ImportButton = new JButton();

        //======== this ========
        setName("this");
        setLayout(new BorderLayout());

        //======== fm_ContentPanel ========
        {
            fm_ContentPanel.setBorder(BorderFactory.createEmptyBorder());
            fm_ContentPanel.setOpaque(true);
            fm_ContentPanel.setFocusable(false);
            fm_ContentPanel.setName("ContentPanel");
            // The columns are: label (60apt), name field (294apt), label (60apt), directory field
            // (392apt), icon button (24apt), a growing filler, and an 18 px column after a 12apt
            // gap. The text fields have shrink weight 20 while labels and button have shrink 0, so
            // when width runs short the fields give way and the labels stay readable. The rows
            // are: an empty 15 px top row, the 24apt field row, a 20 px separator row, and the
            // table row, which alone grows.
            fm_ContentPanel.setLayout(new MigLayout(
                    "insets 0,hidemode 3",
                    // columns
                    "12apt[60apt,shrink 0,fill]" +
                            "6apt[294apt,shrink 20,fill]" +
                            "12apt[60apt,shrink 0,fill]" +
                            "6apt[392apt,shrink 20,fill]" +
                            "6apt[24apt,shrink 0,fill]" +
                            "0[grow,fill]" +
                            "12apt[18,fill]",
                    // rows
                    "[15,fill]" +
                            "6apt[24apt,shrink 0,center]" +
                            "6apt[20,center]" +
                            "0[246apt,grow,fill]"));

            //---- fm_label2 ----
            fm_label2.setText("Bezeichnung:");
            fm_label2.setForeground(Color.darkGray);
            // Derives a font one point smaller than the label's current one with the same family
            // and style; for example, a 13 pt font becomes 12 pt.
            fm_label2.setFont(fm_label2.getFont().deriveFont(fm_label2.getFont().getSize() - 1f));
            fm_label2.setName("label2");
            fm_ContentPanel.add(fm_label2, "cell 0 1");

            //---- fm_BezeichnungEdit ----
            fm_BezeichnungEdit.setName("BezeichnungEdit");
            fm_ContentPanel.add(fm_BezeichnungEdit, "cell 1 1");

            //---- fm_label4 ----
            fm_label4.setText("Verzeichnis:");
            fm_label4.setForeground(Color.darkGray);
            fm_label4.setFont(fm_label4.getFont().deriveFont(fm_label4.getFont().getSize() - 1f));
            fm_label4.setName("label4");
            fm_ContentPanel.add(fm_label4, "cell 2 1");

            //---- fm_DirEdit ----
            fm_DirEdit.setToolTipText("<html>Sucht nach der eingegebenen Bezeichnung<br /> (z. B. &bdquo;Betriebskostenabrechnung&rdquo;).</html>");
            fm_DirEdit.setName("DirEdit");
            fm_ContentPanel.add(fm_DirEdit, "cell 3 1");

            //---- fm_DisketteButton ----
            fm_DisketteButton.setIcon(new ImageIcon(getClass().getResource("/icons/diskette_black16.png")));
            // A fixed 26×26 px preferred size keeps the icon button square next to the directory
            // field.
            fm_DisketteButton.setPreferredSize(new Dimension(26, 26));
            fm_DisketteButton.setFocusable(false);
            fm_DisketteButton.setName("DisketteButton");
            fm_ContentPanel.add(fm_DisketteButton, "cell 4 1");

            //---- fm_separator1 ----
            fm_separator1.setName("separator1");
            // Spans columns 0 to 5 of row 2 (cell column row width height), leaving the trailing
            // 18 px column empty.
            fm_ContentPanel.add(fm_separator1, "cell 0 2 6 1");

            //======== fm_panel1 ========
            {
                fm_panel1.setName("panel1");
                // A single cell that starts at 588apt by 162apt and grows both ways, so the scroll
                // pane fills whatever space row 3 of the content panel gives it.
                fm_panel1.setLayout(new MigLayout(
                        "insets 0,hidemode 3",
                        // columns
                        "[588apt,grow,fill]",
                        // rows
                        "[162apt,grow,fill]"));

                //======== fm_scrollPane1 ========
                {
                    fm_scrollPane1.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
                    fm_scrollPane1.setName("scrollPane1");

                    //---- fm_ObjektView ----
                    fm_ObjektView.setModel(new DefaultTableModel());
                    fm_ObjektView.setName("ObjektView");
                    fm_scrollPane1.setViewportView(fm_ObjektView);
                }
                fm_panel1.add(fm_scrollPane1, "cell 0 0");
            }
            // Same six-column span as the separator, placed in row 3, the only growing row, so the
            // table gets all extra height.
            fm_ContentPanel.add(fm_panel1, "cell 0 3 6 1");
        }
        add(fm_ContentPanel, BorderLayout.CENTER);

        //======== fm_ButtonPanel ========
        {
            fm_ButtonPanel.setName("ButtonPanel");
            // The help button is left-aligned in column 0, and close follows after a 24apt gap. A
            // growing spacer then pushes the proposal button (96apt) and, after another 24apt gap,
            // the import button to the right edge. No button column shrinks, and the single 24apt
            // row has 12apt gaps above and below.
            fm_ButtonPanel.setLayout(new MigLayout(
                    "insets 0,hidemode 3",
                    // columns
                    "12apt[shrink 0,left]" +
                            "24apt[shrink 0,fill]" +
                            "[grow,fill]" +
                            "[96apt,shrink 0,fill]" +
                            "24apt[shrink 0,fill]" +
                            "12apt",
                    // rows
                    "12apt" +
                            "[24apt,shrink 0,center]" +
                            "12apt"));

            //---- fm_HilfeButton ----
            fm_HilfeButton.setToolTipText("<html>Startet die Online-Hilfe<br />zu diesem Dialog.</html>");
            // The 26×26 px preferred size and the single character text keep the help button
            // square.
            fm_HilfeButton.setPreferredSize(new Dimension(26, 26));
            fm_HilfeButton.setText("?");
            fm_HilfeButton.setName("HilfeButton");
            fm_ButtonPanel.add(fm_HilfeButton, "cell 0 0");

            //---- fm_cancelButton ----
            fm_cancelButton.setText("Schlie\u00dfen");
            fm_cancelButton.setToolTipText("<html>Beendet diesen Dialog. Es<br />werden keine Objekte exportiert.</html>");
            fm_cancelButton.setName("cancelButton");
            fm_ButtonPanel.add(fm_cancelButton, "cell 1 0");

            //---- fm_VorschlagButton ----
            fm_VorschlagButton.setText("Vorschlag");
            fm_VorschlagButton.setToolTipText("<html>Wenn Sie auf diese Schaltfl\u00e4che klicken,<br />w\u00e4hlt Zenlatro einen Vorschlag, welche<br />Dateien Sie importieren sollten und welche nicht.</html>");
            fm_VorschlagButton.setName("VorschlagButton");
            fm_ButtonPanel.add(fm_VorschlagButton, "cell 3 0");

            //---- fm_ImportButton ----
            fm_ImportButton.setText("Importieren");
            fm_ImportButton.setToolTipText("<html>Importiert die ausgew\u00e4hlten Objekte<br />(H\u00e4kchen gesetzt). Die Schaltlfl\u00e4che ist<br />nur aktiv, wenn mindestens ein Objekt<br />ausgew\u00e4hlt ist.</html>");
            fm_ImportButton.setName("ImportButton");
            fm_ButtonPanel.add(fm_ImportButton, "cell 4 0");
        }
        add(fm_ButtonPanel, BorderLayout.SOUTH);
    }
}
