/*
 * Builds a Swing panel for browsing mandates. The top of the panel is a filter form: a view choice
 * with a refresh button, a from/to date pair, and two text filters. Below it, a table of mandates
 * takes all the remaining height, and a row of action buttons sits along the bottom. The
 * constructor first creates and lays out every component in initComponents, then styles four of
 * the action buttons. This class attaches no listeners and loads no data: the combos start empty
 * and the table starts with an empty model, so other code must fill them and react to input.
 */
package de.zenlatro.gui.importexport;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.zenlatro.richclient.CommandLineButton;

import java.awt.BorderLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.table.DefaultTableModel;

public class Ui_OrgaMandateWindow extends JPanel {

	  /**
	   * None of the fm_ fields has an access modifier, so any class in this package can read them,
	   * fill them and attach listeners. Each one stays null until initComponents runs from the
	   * constructor.
	   */
	  JPanel fm_ContentPanel;
	  JLabel fm_label;
	  JComboBox fm_AnsichtCombo;
	  JButton fm_RefreshButton;
	  CommandLineButton fm_ZeitraumButton;
	  JComboBox fm_VonDatumCombo;
	  JLabel fm_label2;
	  JTextField fm_AuftraggeberEdit;
	  JLabel fm_label7;
	  JComboBox fm_BisDatumCombo;
	  JLabel fm_label3;
	  JTextField fm_BezeichnungEdit;
	  JScrollPane fm_scrollPane1;
	  JTable fm_MandateView;
	  JPanel fm_ButtonPanel;
	  JButton fm_HilfeButton;
	  JButton fm_AuftragLoeschenButton;
	  JButton fm_VorschauButton;
	  JButton fm_AkteOeffnenButton;
	  JButton fm_AuftragUebernehmenButton;

    public Ui_OrgaMandateWindow() {
        initComponents();
        // This must come after initComponents, because until then every button field is null and
        // these calls would throw a NullPointerException. The key is a client property that the
        // macOS Aqua look and feel reads; other look and feels just store it. The help and refresh
        // buttons are not listed, so they keep the default style.
        fm_AuftragLoeschenButton.putClientProperty("JButton.buttonType",
                "textured");
        fm_VorschauButton.putClientProperty("JButton.buttonType", "textured");
        fm_AkteOeffnenButton.putClientProperty("JButton.buttonType",
                "textured");
        fm_AuftragUebernehmenButton.putClientProperty("JButton.buttonType",
                "textured");
    }


    private void initComponents() {
        fm_ContentPanel = new JPanel();
        fm_label = new JLabel();
        fm_AnsichtCombo = new JComboBox<>();
        fm_RefreshButton = new JButton();
        fm_ZeitraumButton = new CommandLineButton();
        fm_VonDatumCombo = new JComboBox<>();
        fm_label2 = new JLabel();
        fm_AuftraggeberEdit = new JTextField();
        fm_label7 = new JLabel();
        fm_BisDatumCombo = new JComboBox<>();
        fm_label3 = new JLabel();
        fm_BezeichnungEdit = new JTextField();
        fm_scrollPane1 = new JScrollPane();
        fm_MandateView = new JTable();
        fm_ButtonPanel = new JPanel();
        fm_HilfeButton = new JButton();
        fm_AuftragLoeschenButton = new JButton();
        fm_VorschauButton = new JButton();
        fm_AkteOeffnenButton = new JButton();
        fm_AuftragUebernehmenButton = new JButton();

        // One CellConstraints object serves every add call. Each cc.xy or cc.xywh call overwrites
        // its fields and returns that same object, and FormLayout keeps its own copy when the
        // component is added, so later calls do not move components that are already placed.
        final CellConstraints cc = new CellConstraints();

        // ======== this ========
        setBorder(new EmptyBorder(12, 12, 12, 12));
        setName("this");
        setLayout(new BorderLayout());

        // ======== ContentPanel ========
        {
            fm_ContentPanel.setBorder(BorderFactory.createEmptyBorder());
            fm_ContentPanel.setOpaque(true);
            fm_ContentPanel.setFocusable(false);
            fm_ContentPanel.setName("ContentPanel");
            // The grid has 13 columns. Label column 1 is at least 65dlu, the field columns 3, 9
            // and 12 are at least 100dlu, and column 13 is the right margin. Rows 2, 4 and 6 hold
            // the filter rows, and row 8 is the only growing row, so it takes all extra height for
            // the table. The ${...} names are resolved through the JGoodies layout map, so they
            // must be registered there before this panel is built.
            fm_ContentPanel
                    .setLayout(new FormLayout(
                            "[65dlu,pref], 10px, [100dlu,pref], 3dlu, 30px, 12dlu, [45dlu,pref]"
                                    + ", 3px, [100dlu,pref], [20dlu,pref], 12dlu, [100dlu,pref]"
                                    + ", ${ZenlatroRandFest}",
                            "${ZenlatroRand}, [12dlu,default], 2*($lgap, ${ZenlatroZeile})"
                                    + ", fill:3dlu, fill:[12dlu,default]:grow, ${ZenlatroRand}"));

            // ---- label ----
            fm_label.setText("Ansicht:");
            fm_label.setHorizontalAlignment(SwingConstants.RIGHT);
            // The label font is derived as the current size minus 2 points. For example, if the
            // look and feel supplies 13pt, the label gets 11pt. The same rule applies to label2
            // and label3.
            fm_label.setFont(fm_label.getFont().deriveFont(
                    fm_label.getFont().getSize() - 2.0F));
            fm_label.setName("label");
            fm_ContentPanel.add(fm_label, cc.xy(1, 2));

            // ---- AnsichtCombo ----
            fm_AnsichtCombo
                    .setToolTipText("<html>W\u00e4hlen Sie, ob alle Mandate,<br />nur die neuen oder nur die<br />"
                            + "bereits \u00fcbernommenen<br />Mandate angezeigt werden sollen. </html>");
            fm_AnsichtCombo.setName("AnsichtCombo");
            fm_ContentPanel.add(fm_AnsichtCombo, cc.xy(3, 2));

            // ---- RefreshButton ----
            fm_RefreshButton.setIcon(new ImageIcon(getClass().getResource(
                    "/icons/update_black16.png")));
            fm_RefreshButton
                    .setToolTipText("<html>Aktualisiert die dargestellten Mandate.</html>");
            fm_RefreshButton.setName("RefreshButton");
            fm_ContentPanel.add(fm_RefreshButton, cc.xy(5, 2));

            // ---- ZeitraumButton ----
            fm_ZeitraumButton
                    .setText("<html><p style=\"font-size:0.9em;margin-right:3"
                            + "px;text-align:right;width:60px;\">Zeitraum von:</p></html>");
            fm_ZeitraumButton.setZenlatroStyleOnly(false);
            fm_ZeitraumButton.setInsets(new Insets(2, 5, 2, 5));
            fm_ZeitraumButton.setArc(4.0F);
            fm_ZeitraumButton.setHorizontalAlignment(SwingConstants.LEFT);
            fm_ZeitraumButton.setLabelIcon(new ImageIcon(getClass()
                    .getResource("/icons/pfeil_updown.png")));
            fm_ZeitraumButton.setName("ZeitraumButton");
            // Column 7 holds both this button on row 2 and the "bis:" label on row 4. That places
            // the from and to date combos one above the other in column 9.
            fm_ContentPanel.add(fm_ZeitraumButton, cc.xy(7, 2));

            // ---- VonDatumCombo ----
            fm_VonDatumCombo.setToolTipText("<html>Geben Sie bitte ein, ab welchem<br />Zeitpunkt die Mandate dargestellt<br />werden sollen.</html>");
            fm_VonDatumCombo.setName("VonDatumCombo");
            fm_ContentPanel.add(fm_VonDatumCombo, cc.xy(9, 2));

            // ---- label2 ----
            fm_label2.setText("Auftraggeber:");
            fm_label2.setHorizontalAlignment(SwingConstants.RIGHT);
            fm_label2.setFont(fm_label2.getFont().deriveFont(
                    fm_label2.getFont().getSize() - 2.0F));
            fm_label2.setName("label2");
            fm_ContentPanel.add(fm_label2, cc.xy(1, 4));

            // ---- AuftraggeberEdit ----
            fm_AuftraggeberEdit
                    .setToolTipText("<html>Filtert die dargestellten Mandate<br />nach dem Namen des Auftraggebers.</html>");
            // Text fields shrink by only 1 point, while the labels shrink by 2.
            fm_AuftraggeberEdit.setFont(fm_AuftraggeberEdit.getFont()
                    .deriveFont(fm_AuftraggeberEdit.getFont().getSize() - 1.0F));
            fm_AuftraggeberEdit.setName("AuftraggeberEdit");
            fm_ContentPanel.add(fm_AuftraggeberEdit, cc.xy(3, 4));

            // ---- label7 ----
            fm_label7.setText("<html><p style=\"font-size:0.9em;margin-right:0"
                    + "px;width:72px;text-align:right;\">bis:</p></html>");
            fm_label7.setHorizontalAlignment(SwingConstants.LEFT);
            fm_label7.setName("label7");
            fm_ContentPanel.add(fm_label7, cc.xy(7, 4));

            // ---- BisDatumCombo ----
            fm_BisDatumCombo
                    .setToolTipText("<html>W\u00e4hlen Sie bitte, bis zu welchem<br />"
                            + "Zeitpunkt die Mandate dargestellt<br />werden sollen.</html>");
            fm_BisDatumCombo.setName("BisDatumCombo");
            fm_ContentPanel.add(fm_BisDatumCombo, cc.xy(9, 4));

            // ---- label3 ----
            fm_label3.setText("Bezeichnung:");
            fm_label3.setHorizontalAlignment(SwingConstants.RIGHT);
            fm_label3.setFont(fm_label3.getFont().deriveFont(
                    fm_label3.getFont().getSize() - 2.0F));
            fm_label3.setName("label3");
            fm_ContentPanel.add(fm_label3, cc.xy(1, 6));

            // ---- BezeichnungEdit ----
            fm_BezeichnungEdit
                    .setToolTipText("<html>Filtert die dargestellten Mandate<br />nach der Bezeichnung.</html>");
            fm_BezeichnungEdit.setFont(fm_BezeichnungEdit.getFont()
                    .deriveFont(fm_BezeichnungEdit.getFont().getSize() - 1.0F));
            fm_BezeichnungEdit.setName("BezeichnungEdit");
            fm_ContentPanel.add(fm_BezeichnungEdit, cc.xy(3, 6));

            // ======== scrollPane1 ========
            {
                // With horizontal scrolling turned off, the table must fit the viewport width.
                // Under JTable's default column resizing, its columns are squeezed rather than
                // scrolled.
                fm_scrollPane1
                        .setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
                fm_scrollPane1.setName("scrollPane1");

                // ---- MandateView ----
                fm_MandateView.setModel(new DefaultTableModel());
                fm_MandateView.setName("MandateView");
                fm_scrollPane1.setViewportView(fm_MandateView);
            }
            // The table spans grid columns 1 to 12 in the growing row 8. Column 13, the right
            // margin, stays free.
            fm_ContentPanel.add(fm_scrollPane1, cc.xywh(1, 8, 12, 1));
        }
        add(fm_ContentPanel, BorderLayout.CENTER);

        // ======== ButtonPanel ========
        {
            fm_ButtonPanel.setName("ButtonPanel");
            // The buttons go in columns 2, 4, 7, 9 and 11. Extra width is split by the grow
            // weights of columns 1, 6 and 12, about 0.3 : 1 : 0.3. For example, 160 spare pixels
            // become roughly 30, 100 and 30. This keeps the help button near the left edge, opens
            // a gap after the delete button, and keeps the last three buttons together on the
            // right.
            fm_ButtonPanel
                    .setLayout(new FormLayout(
                            "[3dlu,default]:grow(0.30000000000000004), center:default, "
                                    + "3dlu, default, 30dlu, 30dlu:grow, [50dlu,pref], "
                                    + "3dlu, default, 12dlu, default, 3dlu:grow(0.3)",
                            "fill:3dlu, ${ZenlatroZeile}, 0dlu, fill:3dlu"));

            // ---- HilfeButton ----
            fm_HilfeButton.setIcon(new ImageIcon(getClass().getResource(
                    "/icons/hilfeOnline18.png")));
            fm_HilfeButton
                    .setToolTipText("<html>Startet die Online-Hilfe.</html>");
            fm_HilfeButton.setName("HilfeButton");
            fm_ButtonPanel.add(fm_HilfeButton, cc.xy(2, 2));

            // ---- AuftragLoeschenButton ----
            fm_AuftragLoeschenButton.setText("Auftrag l\u00f6schen");
            fm_AuftragLoeschenButton
                    .setToolTipText("<html>L\u00f6scht das ausgew\u00e4hlte Mandat.<br />Diese "
                            + "Schaltfl\u00e4che ist nur bei<br />ausgew\u00e4hltem Mandat aktiv.</html>");
            fm_AuftragLoeschenButton.setName("AuftragLoeschenButton");
            fm_ButtonPanel.add(fm_AuftragLoeschenButton, cc.xy(4, 2));

            // ---- VorschauButton ----
            fm_VorschauButton.setText("Auftrag ansehen");
            fm_VorschauButton
                    .setToolTipText("<html>Zeigt eine Vorschau des ausgew\u00e4hlten<br />"
                            + "Mandats (so wie es vom Auftraggeber<br />"
                            + "beauftragt wurde). Diese Schaltfl\u00e4che<br />"
                            + "ist nur bei ausgew\u00e4hltem Mandat aktiv.</html>");
            fm_VorschauButton.setName("VorschauButton");
            fm_ButtonPanel.add(fm_VorschauButton, cc.xy(7, 2));

            // ---- AkteOeffnenButton ----
            fm_AkteOeffnenButton.setText("Akte zum Auftrag \u00f6ffnen");
            fm_AkteOeffnenButton
                    .setToolTipText("<html>\u00d6ffnet (f\u00fcr ein \u00fcbernommenes Mandat)"
                            + "<br />die zugeh\u00f6rige Akte. Diese Schaltfl\u00e4"
                            + "che<br />ist nur bei Auswahl eines \u00fcbernommenen"
                            + "<br />Mandats aktiv.</html>");
            fm_AkteOeffnenButton.setName("AkteOeffnenButton");
            fm_ButtonPanel.add(fm_AkteOeffnenButton, cc.xy(9, 2));

            // ---- AuftragUebernehmenButton ----
            fm_AuftragUebernehmenButton.setText("Auftrag \u00fcbernehmen");
            fm_AuftragUebernehmenButton
                    .setToolTipText("<html>\u00dcbernimmt das ausgew\u00e4hlte Mandat"
                            + "<br />als Akte. Diese Schaltfl\u00e4che ist nur bei"
                            + "<br />ausgew\u00e4hltem Mandat aktiv.</html>");
            fm_AuftragUebernehmenButton.setName("AuftragUebernehmenButton");
            fm_ButtonPanel.add(fm_AuftragUebernehmenButton, cc.xy(11, 2));
        }
        // BorderLayout gives the button row its preferred height at the bottom, and the content
        // panel in CENTER takes everything else.
        add(fm_ButtonPanel, BorderLayout.SOUTH);
	}
}
