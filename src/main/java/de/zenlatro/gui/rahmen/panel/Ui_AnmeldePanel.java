/*
 * Builds a login form as a Swing panel: a title, a database choice with a settings button beside
 * it, a user field, a password field, two hint lines and two buttons, all placed on one MigLayout
 * grid. The constructor first calls initComponents, which creates and places every component, and
 * only then overrides fonts and client properties, so values set there replace those set in
 * initComponents. No listeners are attached here; the components are protected fields, reachable
 * from subclasses and same-package code.
 */
package de.zenlatro.gui.rahmen.panel;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.zenlatro.swing.components.ZenlatroSVGButton;
import de.zenlatro.swing.components.JInfoTextField;
import de.zenlatro.swing.helper.SwingFontHelper;

import java.awt.Color;
import java.awt.Font;

import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.SwingConstants;

import net.miginfocom.swing.MigLayout;

public class Ui_AnmeldePanel extends JPanel {

    protected JLabel fm_TitelLabel;
    protected JLabel fm_DatenbankLabel;
    protected JComboBox fm_DatabaseCombo;
    protected ZenlatroSVGButton fm_DatabaseButton;
    protected JLabel fm_BearbeiterLabel;
    protected JInfoTextField fm_UserEdit;
    protected JLabel fm_PasswortLabel;
    protected JPanel fm_panel1;
    protected JPasswordField fm_PasswortEdit;
    protected JLabel fm_UserHinweisLabel;
    protected JLabel fm_PasswortHinweisLabel;
    protected JButton fm_BeendenButton;
    protected JButton fm_AnmeldenButton;

    /**
     * Order matters: every field is null until initComponents returns, so the client properties
     * and fonts below must come after it. The title font set here, the helper's 32-point label
     * font made bold, replaces the enlarged font given in initComponents, and both buttons get the
     * helper's 17-point button font.
     */
    public Ui_AnmeldePanel() {
        initComponents();

        fm_AnmeldenButton.putClientProperty("JComponent.sizeVariant", "free");
        fm_BeendenButton.putClientProperty("JComponent.sizeVariant", "free");
        fm_DatabaseButton.putClientProperty("JComponent.shadow", "free");

        fm_TitelLabel.setFont(SwingFontHelper.GetLabelFont(32f)
                .deriveFont(Font.BOLD));

        fm_AnmeldenButton.setFont(SwingFontHelper.GetButtonFont(17f));
        fm_BeendenButton.setFont(SwingFontHelper.GetButtonFont(17f));
        // The password field gets a fixed 13-point plain SansSerif font rather than one from
        // SwingFontHelper.
        fm_PasswortEdit.setFont(new Font("SansSerif",
                Font.PLAIN, 13));
    }

    /**
     * Creates all components first, then configures the panel and adds each component to a
     * numbered grid cell. It is called once, from the constructor.
     */
    private void initComponents() {
        fm_TitelLabel = new JLabel();
        fm_DatenbankLabel = new JLabel();
        fm_DatabaseCombo = new JComboBox();
        fm_DatabaseButton = new ZenlatroSVGButton();
        fm_BearbeiterLabel = new JLabel();
        fm_UserEdit = new JInfoTextField();
        fm_PasswortLabel = new JLabel();
        fm_panel1 = new JPanel();
        fm_PasswortEdit = new JPasswordField();
        fm_UserHinweisLabel = new JLabel();
        fm_PasswortHinweisLabel = new JLabel();
        fm_BeendenButton = new JButton();
        fm_AnmeldenButton = new JButton();

        // cc is used only for the password field's cell in the nested FormLayout panel, where
        // xy(1, 1) is the single column and row.
        CellConstraints cc = new CellConstraints();

        // ======== this ========
        setBackground(new Color(0x0000cc));
        // The panel's own font is set two points larger than the font it currently has.
        setFont(getFont().deriveFont(getFont().getSize() + 2f));
        // Null preferred and minimum sizes leave both sizes to be computed from the layout manager
        // instead of being fixed values.
        setPreferredSize(null);
        setMinimumSize(null);
        setName("this");
        // Six columns: columns 0 and 5 on the outside grow, as does label column 1. Column 2 is an
        // empty 24apt spacer, fields span columns 3 and 4, and column 5 holds the settings button,
        // left-aligned after a 12apt gap. Nine rows: rows 0 and 8 grow equally, which keeps the
        // form vertically centred. Row 1 holds the title, rows 2 to 4 the inputs, rows 5 and 6 the
        // hints, and row 7 is fixed at exactly 36apt for the buttons.
        setLayout(new MigLayout(
                "insets 0,hidemode 3",
                // columns
                "[32apt,grow,fill]" + "0"
                        + "[120apt:n,grow,shrink 0,fill]" + "[24apt:n,shrink 0,fill]"
                        + "[48apt:n,fill]" + "[120apt:n,fill]"
                        + "12apt" + "[32apt,grow,left]",
                // rows
                "[grow,shrink 0]" + "0"
                        + "[shrink 0,center]" + "32apt"
                        + "[shrink 0,fill]" + "12apt"
                        + "[shrink 0,fill]" + "12apt"
                        + "[shrink 0,fill]" + "3apt"
                        + "[:16apt:24apt,shrink 0,center]" + "0"
                        + "[48apt:n,shrink 0,top]" + "0"
                        + "[36apt!,shrink 0,fill]" + "0"
                        + "[grow,shrink 0]"));

        // ---- fm_TitelLabel ----
        fm_TitelLabel.setText("Anmeldung an Zenlatro");
        fm_TitelLabel.setHorizontalAlignment(SwingConstants.CENTER);
        // This size is only temporary, because the constructor sets the title font again after
        // initComponents returns.
        fm_TitelLabel.setFont(
                fm_TitelLabel.getFont().deriveFont(
                        fm_TitelLabel.getFont().getSize() + 14f));
        fm_TitelLabel.setForeground(new Color(0xdcdcf7));
        fm_TitelLabel.setName("TitelLabel");
        // Cell 0 1 spanning 6 columns and 1 row, so the centred title stretches across the whole
        // grid width, independent of the label and field columns.
        add(fm_TitelLabel, "cell 0 1 6 1");

        // ---- fm_DatenbankLabel ----
        fm_DatenbankLabel.setText("Datenbank:");
        fm_DatenbankLabel.setForeground(new Color(0xe4e4ff));
        fm_DatenbankLabel.setName("DatenbankLabel");
        add(fm_DatenbankLabel, "cell 1 2");

        // ---- fm_DatabaseCombo ----
        fm_DatabaseCombo.setFocusable(false);
        // A DefaultComboBoxModel built from an array selects its first entry, so the combo box
        // starts with the first database chosen rather than empty.
        fm_DatabaseCombo.setModel(new DefaultComboBoxModel(new String[]
                {
                        "Anwalt Eins",
                        "Anwalt Zwei"
                }));
        fm_DatabaseCombo.setToolTipText("Wählen Sie bitte die gewünschte Datenbank aus.");
        fm_DatabaseCombo.setName("DatabaseCombo");
        // Spans columns 3 and 4, the same two columns as the user and password fields, so all
        // three inputs share their left and right edges.
        add(fm_DatabaseCombo, "cell 3 2 2 1");

        // ---- fm_DatabaseButton ----
        fm_DatabaseButton.setToolTipText("Ändern Sie die Einstellungen für die auswählbaren Datenbanken.");
        // getResource returns null if the icon is not on the classpath, and new ImageIcon then
        // throws a NullPointerException, so the panel cannot be built without this resource.
        fm_DatabaseButton.setIcon(new ImageIcon(getClass().getResource("/icons/zahnrad16.png")));
        fm_DatabaseButton.setPressedIcon(null);
        fm_DatabaseButton.setSVGIconTextGap(0F);
        fm_DatabaseButton.setWidthFactor(1F);
        fm_DatabaseButton.setHooverUri("tool/SystemHover.svg");
        fm_DatabaseButton.setEnabledUri("tool/System.svg");
        fm_DatabaseButton.setPressedUri("tool/SystemPressed.svg");
        fm_DatabaseButton.setNoText(true);
        fm_DatabaseButton.setName("DatabaseButton");
        add(fm_DatabaseButton, "cell 5 2");

        // ---- fm_BearbeiterLabel ----
        fm_BearbeiterLabel.setText("Bearbeiter:");
        fm_BearbeiterLabel.setForeground(new Color(0xe4e4ff));
        fm_BearbeiterLabel.setName("BearbeiterLabel");
        add(fm_BearbeiterLabel, "cell 1 3");

        // ---- fm_UserEdit ----
        fm_UserEdit.setToolTipText("Wählen Sie hier bitte den Namen des Bearbeiters.");
        fm_UserEdit.setName("UserEdit");
        add(fm_UserEdit, "cell 3 3 2 1");

        // ---- fm_PasswortLabel ----
        fm_PasswortLabel.setText("Passwort:");
        fm_PasswortLabel.setForeground(new Color(0xe4e4ff));
        fm_PasswortLabel.setName("PasswortLabel");
        add(fm_PasswortLabel, "cell 1 4");

        // ======== fm_panel1 ========
        fm_panel1.setOpaque(false);
        fm_panel1.setName("panel1");
        // The password field sits in a transparent one-cell FormLayout panel. Its column is at
        // least 80 dialog units wide and grows, and its row fills the available height.
        fm_panel1.setLayout(new FormLayout(
                "80dlu:grow",
                "fill:default:grow"));

        // ---- fm_PasswortEdit ----
        fm_PasswortEdit.setToolTipText("Geben Sie hier bitte das Passwort ein. ");
        fm_PasswortEdit.setName("PasswortEdit");
        fm_panel1.add(fm_PasswortEdit, cc.xy(1, 1));
        add(fm_panel1, "cell 3 4 2 1");

        // ---- fm_UserHinweisLabel ----
        fm_UserHinweisLabel.setText("Name: Erika Beispiel");
        fm_UserHinweisLabel.setForeground(new Color(0xe4e4ff));
        // Each hint label uses its default font reduced by two points.
        fm_UserHinweisLabel.setFont(fm_UserHinweisLabel.getFont().deriveFont(fm_UserHinweisLabel.getFont().getSize() - 2f));
        fm_UserHinweisLabel.setHorizontalAlignment(SwingConstants.LEFT);
        fm_UserHinweisLabel.setName("UserHinweisLabel");
        // Row 5 allows at most 24apt for this hint. Row 6 below is at least 48apt and top-aligned,
        // leaving space under the second hint before the button row.
        add(fm_UserHinweisLabel, "cell 3 5 2 1");

        // ---- fm_PasswortHinweisLabel ----
        fm_PasswortHinweisLabel.setText("Passwort: Zenlatro");
        fm_PasswortHinweisLabel.setForeground(new Color(0xe4e4ff));
        fm_PasswortHinweisLabel.setFont(fm_PasswortHinweisLabel.getFont().deriveFont(fm_PasswortHinweisLabel.getFont().getSize() - 2f));
        fm_PasswortHinweisLabel.setHorizontalAlignment(SwingConstants.LEFT);
        fm_PasswortHinweisLabel.setName("PasswortHinweisLabel");
        add(fm_PasswortHinweisLabel, "cell 3 6 2 1");

        // ---- fm_BeendenButton ----
        fm_BeendenButton.setText("Beenden");
        fm_BeendenButton.setFocusCycleRoot(true);
        fm_BeendenButton.setFocusTraversalPolicyProvider(true);
        fm_BeendenButton.setToolTipText("Klicken Sie hier, um Zenlatro zu beenden. ");
        // Both buttons are made non-focusable, so tabbing moves only between the other focusable
        // components.
        fm_BeendenButton.setFocusable(false);
        fm_BeendenButton.setName("BeendenButton");
        // Beenden sits in label column 1 and Anmelden in column 4, the right half of the field
        // span. This lines the buttons up with the labels on the left and with the right edge of
        // the inputs.
        add(fm_BeendenButton, "cell 1 7");

        // ---- fm_AnmeldenButton ----
        fm_AnmeldenButton.setText("Anmelden");
        fm_AnmeldenButton.setFocusCycleRoot(true);
        fm_AnmeldenButton.setFocusTraversalPolicyProvider(true);
        fm_AnmeldenButton.setToolTipText("Klicken Sie hier, wenn Sie sich mit Ihrem Namen und Passwort anmelden möchten. ");
        fm_AnmeldenButton.setFocusable(false);
        fm_AnmeldenButton.setName("AnmeldenButton");
        add(fm_AnmeldenButton, "cell 4 7");
    }

}
