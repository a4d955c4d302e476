/*
 * Builds an account view panel in five rows. The top two rows hold period selection, an account
 * entry field, description and type labels, and a display combo. Below them come a thin separator,
 * a table in a scroll pane that fills the middle, and a row of action buttons. The constructor
 * runs initComponents before setting button client properties, because the fields are null until
 * then. Components are package-private. No data, models or listeners are attached here.
 */
package de.zenlatro.gui.buchhaltung;

import de.zenlatro.swing.components.JPopTextField;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTable;
import javax.swing.border.EmptyBorder;

import net.miginfocom.swing.MigLayout;

public class Ui_KontoWidget extends JPanel {

    /**
     * initComponents must run first, because all five buttons are null before it. "textured" is an
     * Aqua look-and-feel button style, ignored by look and feels that don't read it.
     */
    public Ui_KontoWidget() {
        initComponents();
        this.fm_AkteButton.putClientProperty("JButton.buttonType", "textured");
        this.fm_BearbeitenButton.putClientProperty("JButton.buttonType", "textured");
        this.fm_GegenkontoButton.putClientProperty("JButton.buttonType", "textured");
        this.fm_LoeschenButton.putClientProperty("JButton.buttonType", "textured");
        this.fm_RechnungButton.putClientProperty("JButton.buttonType", "textured");
    }

    private void initComponents() {
        // JFormDesigner - Component initialization - DO NOT MODIFY  //GEN-BEGIN:initComponents  @formatter:off
        fm_label2 = new JLabel();
        fm_PeriodeCombo = new JComboBox();
        fm_label3 = new JLabel();
        fm_KontoEdit = new JPopTextField();
        fm_KontoBezeichnungLabel = new JLabel();
        fm_KontoArtLabel = new JLabel();
        fm_label4 = new JLabel();
        fm_SollHabenCombo = new JComboBox();
        fm_separator1 = new JSeparator();
        fm_scrollPane1 = new JScrollPane();
        fm_KontoView = new JTable();
        fm_panel1 = new JPanel();
        fm_BearbeitenButton = new JButton();
        fm_LoeschenButton = new JButton();
        fm_GegenkontoButton = new JButton();
        fm_AkteButton = new JButton();
        fm_RechnungButton = new JButton();

        //======== this ========
        setBorder(new EmptyBorder(12, 12, 12, 12));
        setName("this");
        // There are seven columns (0 to 6), and column 4 is the only one that grows. Extra width
        // therefore opens up between the account field and the right-hand combo column. The rows
        // are: two control rows, a 12apt separator row (2), the table row (3), which grows and
        // takes all extra height, and the button row, set 18apt below the table.
        setLayout(new MigLayout(
                "insets 0,hidemode 3",
                // columns
                "0[120apt,shrink 0,fill]6apt[180apt,shrink 0,fill]24apt[60apt,shrink 0,fill]6apt[156apt,shrink 0,fill]6apt[grow,fill]0[78apt,shrink 0,fill]6apt[138apt,shrink 0,fill]0",
                // rows
                "0[shrink 0,center]6apt[shrink 0,center]3apt[12apt,shrink 0,center]3apt[grow,fill]18apt[shrink 0,center]0"));

        //---- fm_label2 ----
        fm_label2.setText("Buchungsperiode:");
        // deriveFont keeps family and style and lowers the size by one point, so a 13pt font
        // becomes 12pt. The same reduction is applied to the period combo, the account field and
        // the display combo, but not to the "Darstellung:" label or the type label.
        fm_label2.setFont(fm_label2.getFont().deriveFont(fm_label2.getFont().getSize() - 1f));
        fm_label2.setName("label2");
        add(fm_label2, "cell 0 0");

        //---- fm_PeriodeCombo ----
        fm_PeriodeCombo.setToolTipText("<html>Wählen Sie bitte eine bestimmte Buchungsperiode<br />oder alle Perioden. Es werden nur diejenigen Buchungen<br />angezeigt, die in die ausgewählte Buchungsperiode fallen.</html>");
        fm_PeriodeCombo.setFont(fm_PeriodeCombo.getFont().deriveFont(fm_PeriodeCombo.getFont().getSize() - 1f));
        fm_PeriodeCombo.setName("PeriodeCombo");
        add(fm_PeriodeCombo, "cell 1 0");

        //---- fm_label3 ----
        fm_label3.setText("Konto:");
        fm_label3.setFont(fm_label3.getFont().deriveFont(fm_label3.getFont().getSize() - 1f));
        fm_label3.setName("label3");
        add(fm_label3, "cell 2 0");

        //---- fm_KontoEdit ----
        fm_KontoEdit.setToolTipText("<html>Wählen Sie hier ein bestimmtes Konto aus<br />(wenn Konto auswählen eingestellt ist).</html>");
        fm_KontoEdit.setFont(fm_KontoEdit.getFont().deriveFont(fm_KontoEdit.getFont().getSize() - 1f));
        fm_KontoEdit.setName("KontoEdit");
        add(fm_KontoEdit, "cell 3 0");

        //---- fm_KontoBezeichnungLabel ----
        fm_KontoBezeichnungLabel.setToolTipText("<html>Die Bezeichnung des eingestellten Kontos.<br />");
        // Blank text rather than an empty string gives the label the height of a line of text. An
        // empty JLabel with no icon reports only its insets as preferred size.
        fm_KontoBezeichnungLabel.setText("  ");
        fm_KontoBezeichnungLabel.setName("KontoBezeichnungLabel");
        // "cell 4 0 3 1" spans columns 4 to 6, so the description can use the growing column plus
        // both right-hand columns.
        add(fm_KontoBezeichnungLabel, "cell 4 0 3 1");

        //---- fm_KontoArtLabel ----
        fm_KontoArtLabel.setText(" ");
        fm_KontoArtLabel.setName("KontoArtLabel");
        // Row 1, column 3 places the type label directly under the account field.
        add(fm_KontoArtLabel, "cell 3 1");

        //---- fm_label4 ----
        fm_label4.setText("Darstellung:");
        fm_label4.setName("label4");
        add(fm_label4, "cell 5 1");

        //---- fm_SollHabenCombo ----
        fm_SollHabenCombo.setFont(fm_SollHabenCombo.getFont().deriveFont(fm_SollHabenCombo.getFont().getSize() - 1f));
        fm_SollHabenCombo.setName("SollHabenCombo");
        add(fm_SollHabenCombo, "cell 6 1");

        //---- fm_separator1 ----
        fm_separator1.setName("separator1");
        // Spans all seven columns across the 12apt separator row.
        add(fm_separator1, "cell 0 2 7 1");

        //======== fm_scrollPane1 ========
        {
            fm_scrollPane1.setName("scrollPane1");

            //---- fm_KontoView ----
            fm_KontoView.setName("KontoView");
            fm_scrollPane1.setViewportView(fm_KontoView);
        }
        // Spans all seven columns in the growing row 3, so the table gets all remaining width and
        // height.
        add(fm_scrollPane1, "cell 0 3 7 1");

        //======== fm_panel1 ========
        {
            fm_panel1.setName("panel1");
            // The empty columns 2 and 6 share the extra width in the ratio 30:70. For example,
            // 100apt of spare width gives 30apt to the gap before "Gegenkonto" and 70apt to the
            // trailing space. Bearbeiten and Löschen stay at the left, and the other three buttons
            // sit together after the first gap.
            fm_panel1.setLayout(new MigLayout(
                    "insets 0,hidemode 3",
                    // columns
                    "[120apt,shrink 0,fill]6apt[120apt,shrink 0,fill][84apt,grow 30,fill][138apt,shrink 0,fill]6apt[102apt,shrink 0,fill]6apt[120apt,shrink 0,fill]6apt[grow 70,fill]6apt",
                    // rows
                    "[shrink 0,center]"));

            //---- fm_BearbeitenButton ----
            fm_BearbeitenButton.setText("Bearbeiten");
            fm_BearbeitenButton.setToolTipText("<html>Bearbeitet die ausgewählte Buchung,<br />solange sie noch nicht versiegelt wurde.</html>");
            fm_BearbeitenButton.setName("BearbeitenButton");
            fm_panel1.add(fm_BearbeitenButton, "cell 0 0");

            //---- fm_LoeschenButton ----
            fm_LoeschenButton.setText("Löschen");
            fm_LoeschenButton.setToolTipText("<html>Löscht die ausgewählte Buchung,<br />wenn diese noch nicht versiegelt wurde.</html>");
            fm_LoeschenButton.setName("LoeschenButton");
            fm_panel1.add(fm_LoeschenButton, "cell 1 0");

            //---- fm_GegenkontoButton ----
            fm_GegenkontoButton.setText("Gegenkonto");
            fm_GegenkontoButton.setToolTipText("<html>Öffnet das Gegenkonto<br />(bezogen auf die ausgewählte<br />Buchung und das eingestellte<br />Konto).</html>");
            fm_GegenkontoButton.setName("GegenkontoButton");
            // Column 2 is left empty as a spacer, so Gegenkonto, Akte and Rechnung form a separate
            // group.
            fm_panel1.add(fm_GegenkontoButton, "cell 3 0");

            //---- fm_AkteButton ----
            fm_AkteButton.setText("Akte");
            fm_AkteButton.setToolTipText("<html>Wenn diese Buchung einer Akte zugeordnet<br />(aktenbezogene Buchung) ist, können Sie mit<br />einem Klick auf diese Schaltfläche zur Akte springen.</html>");
            fm_AkteButton.setName("AkteButton");
            fm_panel1.add(fm_AkteButton, "cell 4 0");

            //---- fm_RechnungButton ----
            fm_RechnungButton.setText("Rechnung");
            fm_RechnungButton.setToolTipText("<html>Wenn diese Buchung auf den<br />offenen Posten einer Rechnung<br />erfolgt ist, können Sie hier die<br />Rechnung öffnen.</html>");
            fm_RechnungButton.setName("RechnungButton");
            fm_panel1.add(fm_RechnungButton, "cell 5 0");
        }
        // "cell 0 4 7 1" stretches the button panel under the whole table.
        add(fm_panel1, "cell 0 4 7 1");
        // JFormDesigner - End of component initialization  //GEN-END:initComponents  @formatter:on
    }

    // JFormDesigner - Variables declaration - DO NOT MODIFY  //GEN-BEGIN:variables  @formatter:off
    JLabel fm_label2;
    JComboBox fm_PeriodeCombo;
    JLabel fm_label3;
    JPopTextField fm_KontoEdit;
    JLabel fm_KontoBezeichnungLabel;
    JLabel fm_KontoArtLabel;
    JLabel fm_label4;
    JComboBox fm_SollHabenCombo;
    JSeparator fm_separator1;
    JScrollPane fm_scrollPane1;
    JTable fm_KontoView;
    JPanel fm_panel1;
    JButton fm_BearbeitenButton;
    JButton fm_LoeschenButton;
    JButton fm_GegenkontoButton;
    JButton fm_AkteButton;
    JButton fm_RechnungButton;
    // JFormDesigner - End of variables declaration  //GEN-END:variables  @formatter:on
}
