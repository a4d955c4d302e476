/*
 * Builds the Swing layout of a property page for managing letterhead layouts. It has a combo box
 * choosing which document types appear, a column of action buttons and a help button on the left,
 * and a table of layout templates in a scroll pane on the right. The constructor calls
 * initComponents to create and place every component, then styles most of the buttons. No
 * listeners or data are attached here, so code using this abstract page has to reach the widgets
 * through the package-private fm_ fields.
 */
package de.zenlatro.gui.fenster.property;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import java.awt.Dimension;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

public abstract class Ui_LayoutVerwaltenPropPage extends PropPage {

    /**
     * initComponents must run first, because the button fields are still null until it creates
     * them.
     */
    public Ui_LayoutVerwaltenPropPage() {
        initComponents();

        // The "JButton.buttonType" client property is read by the macOS Aqua look and feel, and
        // other look and feels ignore it. KopierenButton and HelpButton are not given it and keep
        // the default button style.
        fm_BriefkopfNeuButton.putClientProperty("JButton.buttonType", "textured");
        fm_ImportButton.putClientProperty("JButton.buttonType", "textured");
        fm_ExportButton.putClientProperty("JButton.buttonType", "textured");
        fm_InhaltBearbeitenButton.putClientProperty("JButton.buttonType", "textured");
        fm_NameBearbeitenButton.putClientProperty("JButton.buttonType", "textured");
        fm_SchriftartButton.putClientProperty("JButton.buttonType", "textured");
        fm_LoeschenButton.putClientProperty("JButton.buttonType", "textured");
        fm_HintergrundButton.putClientProperty("JButton.buttonType", "textured");
    }

    /**
     * Creates every component first, then configures each one and adds it at a fixed FormLayout
     * cell. One CellConstraints object is reused for every add, which works because FormLayout
     * keeps its own copy of the constraints each time a component is added.
     */
    private void initComponents() {
        fm_LayoutTypCombo = new JComboBox<>();
        fm_scrollPane1 = new JScrollPane();
        fm_VorlagenView = new JTable();
        fm_BriefkopfNeuButton = new JButton();
        fm_KopierenButton = new JButton();
        fm_ImportButton = new JButton();
        fm_ExportButton = new JButton();
        fm_NameBearbeitenButton = new JButton();
        fm_InhaltBearbeitenButton = new JButton();
        fm_SchriftartButton = new JButton();
        fm_HintergrundButton = new JButton();
        fm_LoeschenButton = new JButton();
        fm_panel1 = new JPanel();
        fm_HelpButton = new JButton();
        CellConstraints cc = new CellConstraints();

        // ======== this ========
        setBorder(new EmptyBorder(18, 18, 18, 18));
        setName("this");
        // There are three columns: buttons at least 35dlu wide, an 18px gap, and a growing table
        // column at least 150dlu wide. The row spec expands to 21 rows. Components sit only in the
        // odd rows and the even rows are gaps. Rows 10 and 18 each grow with weight 0.5, so extra
        // height is split evenly between the gap before NameBearbeitenButton and the gap before
        // LoeschenButton.
        setLayout(new FormLayout(
                "[35dlu,pref], 18px, [150dlu,default]:grow",
                "default, fill:12dlu, 2*(default, $lgap), fill:[12dlu,default], 3dlu, default, fill:12dlu:grow(0.5), default, $lgap, fill:[12dlu,default], $lgap, [12dlu,default], 3dlu, default, fill:12dlu:grow(0.5), default, 6dlu, default"));

        // ---- LayoutTypCombo ----
        fm_LayoutTypCombo.setToolTipText("<html>W\u00e4hlen Sie hier, welche Dokumenttypen<br />dargestellt werden sollen.</html>");
        fm_LayoutTypCombo.setName("LayoutTypCombo");
        // Row 2 below the combo box is a fixed 12dlu gap that separates it from the button list.
        add(fm_LayoutTypCombo, cc.xy(1, 1));

        // ======== scrollPane1 ========
        {
            // With no horizontal scrollbar, the table's columns are fitted into the viewport width
            // instead of scrolling sideways.
            fm_scrollPane1.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
            fm_scrollPane1.setName("scrollPane1");

            // ---- VorlagenView ----
            fm_VorlagenView.setPreferredScrollableViewportSize(new Dimension(200, 200));
            fm_VorlagenView.setName("VorlagenView");
            fm_scrollPane1.setViewportView(fm_VorlagenView);
        }
        // The table spans rows 1 through 20 of column 3, so it runs beside the whole button column
        // and leaves only row 21 (the help panel's row) empty on the right.
        add(fm_scrollPane1, cc.xywh(3, 1, 1, 20));

        // ---- BriefkopfNeuButton ----
        fm_BriefkopfNeuButton.setText("Neuer Briefkopf");
        fm_BriefkopfNeuButton.setToolTipText("<html>Erstellt einen neuen Briefkopf f\u00fcr das aktuelle<br />(\u00fcber Konfiguration des Arbeitsplatzes)<br />eingestellte Dokumentformat.</html>");
        fm_BriefkopfNeuButton.setHorizontalAlignment(SwingConstants.LEADING);
        // Each action button gets a font one point smaller than its look-and-feel default, for
        // example 13pt becomes 12pt. Most buttons are also left-aligned with LEADING so their
        // labels line up in the column.
        fm_BriefkopfNeuButton.setFont(fm_BriefkopfNeuButton.getFont().deriveFont(fm_BriefkopfNeuButton.getFont().getSize() - 1f));
        fm_BriefkopfNeuButton.setName("BriefkopfNeuButton");
        add(fm_BriefkopfNeuButton, cc.xy(1, 3));

        // ---- KopierenButton ----
        fm_KopierenButton.setText("Briefkopf kopieren");
        fm_KopierenButton.setFont(fm_KopierenButton.getFont().deriveFont(fm_KopierenButton.getFont().getSize() - 1f));
        fm_KopierenButton.setHorizontalAlignment(SwingConstants.LEADING);
        fm_KopierenButton.setName("KopierenButton");
        add(fm_KopierenButton, cc.xy(1, 5));

        // ---- ImportButton ----
        fm_ImportButton.setText("Layout importieren");
        fm_ImportButton.setToolTipText("<html>Importiert ein neues Layout<br />(einen neuen Briefkopf).</html>");
        fm_ImportButton.setHorizontalAlignment(SwingConstants.LEADING);
        fm_ImportButton.setFont(fm_ImportButton.getFont().deriveFont(fm_ImportButton.getFont().getSize() - 1f));
        fm_ImportButton.setName("ImportButton");
        add(fm_ImportButton, cc.xy(1, 7));

        // ---- ExportButton ----
        fm_ExportButton.setText("Layout exportieren");
        fm_ExportButton.setToolTipText("Exportiert ein vorhandenes Layout");
        fm_ExportButton.setHorizontalAlignment(SwingConstants.LEADING);
        fm_ExportButton.setFont(fm_ExportButton.getFont().deriveFont(fm_ExportButton.getFont().getSize() - 1f));
        fm_ExportButton.setName("ExportButton");
        add(fm_ExportButton, cc.xy(1, 9));

        // ---- NameBearbeitenButton ----
        fm_NameBearbeitenButton.setText("Name bearbeiten");
        fm_NameBearbeitenButton.setToolTipText("<html>\u00d6ffnet einen Dialog zum Bearbeiten des<br />ausgew\u00e4hlten Layouts. Diese Schaltfl\u00e4che<br />ist nur aktiv, wenn ein Layout ausgew\u00e4hlt ist.</html>");
        fm_NameBearbeitenButton.setHorizontalAlignment(SwingConstants.LEADING);
        fm_NameBearbeitenButton.setFont(fm_NameBearbeitenButton.getFont().deriveFont(fm_NameBearbeitenButton.getFont().getSize() - 1f));
        fm_NameBearbeitenButton.setName("NameBearbeitenButton");
        // Row 11 follows the growing row 10, so added window height first pushes the editing
        // buttons away from the import/export group.
        add(fm_NameBearbeitenButton, cc.xy(1, 11));

        // ---- InhaltBearbeitenButton ----
        fm_InhaltBearbeitenButton.setText("Inhalt bearbeiten");
        fm_InhaltBearbeitenButton.setToolTipText("<html>\u00d6ffnet einen Dialog zum Bearbeiten des<br />ausgew\u00e4hlten Layouts. Diese Schaltfl\u00e4che<br />ist nur aktiv, wenn ein Layout ausgew\u00e4hlt ist.</html>");
        fm_InhaltBearbeitenButton.setHorizontalAlignment(SwingConstants.LEADING);
        fm_InhaltBearbeitenButton.setFont(fm_InhaltBearbeitenButton.getFont().deriveFont(fm_InhaltBearbeitenButton.getFont().getSize() - 1f));
        fm_InhaltBearbeitenButton.setName("InhaltBearbeitenButton");
        add(fm_InhaltBearbeitenButton, cc.xy(1, 13));

        // ---- SchriftartButton ----
        fm_SchriftartButton.setText("Schriftart");
        fm_SchriftartButton.setFont(fm_SchriftartButton.getFont().deriveFont(fm_SchriftartButton.getFont().getSize() - 1f));
        fm_SchriftartButton.setName("SchriftartButton");
        add(fm_SchriftartButton, cc.xy(1, 15));

        // ---- HintergrundButton ----
        fm_HintergrundButton.setText("Hintergrund");
        fm_HintergrundButton.setFont(fm_HintergrundButton.getFont().deriveFont(fm_HintergrundButton.getFont().getSize() - 1f));
        fm_HintergrundButton.setName("HintergrundButton");
        add(fm_HintergrundButton, cc.xy(1, 17));

        // ---- LoeschenButton ----
        fm_LoeschenButton.setText("L\u00f6schen");
        fm_LoeschenButton.setHorizontalAlignment(SwingConstants.LEADING);
        fm_LoeschenButton.setToolTipText("<html><p>L\u00f6scht die ausgew\u00e4hlte Layoutvorlage.<br />Diese Schaltfl\u00e4che ist nur aktiv, wenn<br />eine Vorlage ausgew\u00e4hlt ist.</p><br />\n<p><span style=\"color:red;\">Bitte beachten Sie, dass mit dem L\u00f6schen<br />eines Layouts alle Dokumentvorlagen, die<br />sich auf dieses Layout beziehen, nicht mehr<br />ausgef\u00fchrt werden k\u00f6nnen.</span></p></html>");
        fm_LoeschenButton.setFont(fm_LoeschenButton.getFont().deriveFont(fm_LoeschenButton.getFont().getSize() - 1f));
        fm_LoeschenButton.setName("LoeschenButton");
        // Row 19 follows the second growing row 18, which keeps the delete button set apart from
        // the other editing buttons.
        add(fm_LoeschenButton, cc.xy(1, 19));

        // ======== panel1 ========
        {
            fm_panel1.setName("panel1");
            // The inner panel uses a left:default column so the help button keeps its preferred
            // width. A button placed directly in column 1 would be stretched to the column's full
            // width.
            fm_panel1.setLayout(new FormLayout("left:default", "default"));

            // ---- HelpButton ----
            fm_HelpButton.setText("?");
            fm_HelpButton.setName("HelpButton");
            fm_panel1.add(fm_HelpButton, cc.xy(1, 1));
        }
        add(fm_panel1, cc.xy(1, 21));
    }

    /**
     * These fields are package-private and only assigned in initComponents, so they are non-null
     * once the constructor returns.
     */
    JComboBox fm_LayoutTypCombo;
    JScrollPane fm_scrollPane1;
    JTable fm_VorlagenView;
    JButton fm_BriefkopfNeuButton;
    JButton fm_KopierenButton;
    JButton fm_ImportButton;
    JButton fm_ExportButton;
    JButton fm_NameBearbeitenButton;
    JButton fm_InhaltBearbeitenButton;
    JButton fm_SchriftartButton;
    JButton fm_HintergrundButton;
    JButton fm_LoeschenButton;
    JPanel fm_panel1;
    JButton fm_HelpButton;

}
