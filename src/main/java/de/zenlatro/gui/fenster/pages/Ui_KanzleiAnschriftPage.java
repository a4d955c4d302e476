/*
 * Builds the office address form: a name, a street, a postcode and town, a combo box of lawyers,
 * and a VAT ID field. The constructor runs initComponents once to create the widgets and place
 * them in a MigLayout grid, with labels in column 1 and inputs spread over columns 2 to 4. The
 * combo box gets no items here, and the package-private fields let same-package subclasses fill
 * and read the widgets.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.swing.widget.base.SwingMyPage;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;

import net.miginfocom.swing.MigLayout;

public abstract class Ui_KanzleiAnschriftPage extends SwingMyPage
{
    JLabel fm_label2;
    JTextField fm_KanzleiBezeichnung;
    JLabel fm_label1;
    JTextField fm_KanzleiAnschrift;
    JLabel fm_label3;
    JTextField fm_KanzleiPLZ;
    JTextField fm_KanzleiOrt;
    JLabel fm_label6;
    JComboBox fm_KanzleiAnwaelte;
    JLabel fm_label5;
    JTextField fm_UStIDEdit;



    public Ui_KanzleiAnschriftPage() {
        initComponents();
    }


    private void initComponents() {
        fm_label2 = new JLabel();
        fm_KanzleiBezeichnung = new JTextField();
        fm_label1 = new JLabel();
        fm_KanzleiAnschrift = new JTextField();
        fm_label3 = new JLabel();
        fm_KanzleiPLZ = new JTextField();
        fm_KanzleiOrt = new JTextField();
        fm_label6 = new JLabel();
        fm_KanzleiAnwaelte = new JComboBox<>();
        fm_label5 = new JLabel();
        fm_UStIDEdit = new JTextField();

        setBorder(null);
        setName("this");
        // Empty columns 0 and 5 grow with equal weight, which centres the form horizontally, and
        // rows 0 and 6 do the same vertically. The three input columns are fixed at 100apt with
        // 9apt and 6apt gaps between them, so a field spanning all three is 100+9+100+6+100 =
        // 315apt wide. The 24apt gap before row 4 sets the lawyer and VAT rows apart from the
        // address.
        setLayout(new MigLayout(
            "insets 0,hidemode 3",
            // columns
            "0" +
            "[grow,fill]" +
            "0" +
            "[shrink 0,fill]" +
            "9apt" +
            "[100apt,shrink 0,fill]" +
            "9apt" +
            "[100apt,shrink 0,fill]" +
            "6apt" +
            "[100apt,shrink 0,fill]" +
            "0" +
            "[grow,fill]" +
            "0",
            // rows
            "0" +
            "[12apt:n,grow]" +
            "0" +
            "[shrink 0,fill]" +
            "6apt" +
            "[shrink 0,fill]" +
            "6apt" +
            "[shrink 0,fill]" +
            "24apt" +
            "[shrink 0,fill]" +
            "6apt" +
            "[shrink 0,fill]" +
            "0" +
            "[12apt:n,grow,fill]" +
            "0"));

        fm_label2.setText("Kanzleibezeichnung:");
        fm_label2.setName("label2");
        add(fm_label2, "cell 1 1");

        fm_KanzleiBezeichnung.setToolTipText("<html>Die Bezeichnung der Kanzlei (z. B.<br /> &bdquo;Rechtsanw\u00e4lte Meier u. M\u00fcller&ldquo;).<br />Diese Bezeichnung wird z. B. im<br />Formular zum Mahnbescheid <br />\u00fcbernommen.</html>");
        fm_KanzleiBezeichnung.setName("KanzleiBezeichnung");
        // "cell 2 1 3 1" means column 2, row 1, spanning three columns and one row, which gives
        // the full 315apt width.
        add(fm_KanzleiBezeichnung, "cell 2 1 3 1");

        fm_label1.setText("Anschrift:");
        fm_label1.setName("label1");
        add(fm_label1, "cell 1 2");

        fm_KanzleiAnschrift.setToolTipText("<html>Die Anschrift (Stra\u00dfe) der Kanzlei.</html>");
        fm_KanzleiAnschrift.setName("KanzleiAnschrift");
        add(fm_KanzleiAnschrift, "cell 2 2 3 1");

        fm_label3.setText("PLZ / Ort: ");
        fm_label3.setName("label3");
        add(fm_label3, "cell 1 3");

        fm_KanzleiPLZ.setToolTipText("<html>Die Postleitzahl der Kanzleianschrift.</html>");
        fm_KanzleiPLZ.setName("KanzleiPLZ");
        // The postcode takes only column 2 (100apt), while the town spans columns 3 and 4, giving
        // 100+6+100 = 206apt.
        add(fm_KanzleiPLZ, "cell 2 3");

        fm_KanzleiOrt.setToolTipText("<html>Der Ort der Kanzleianschrift.</html>");
        fm_KanzleiOrt.setName("KanzleiOrt");
        add(fm_KanzleiOrt, "cell 3 3 2 1");

        fm_label6.setText("Anw\u00e4lte (f\u00fcr MB):");
        fm_label6.setName("label6");
        add(fm_label6, "cell 1 4");

        fm_KanzleiAnwaelte.setToolTipText("<html>Der Schl\u00fcssel f\u00fcr die Bezeichnung<br />im Stuttgarter Mahnbescheid.<br />Anhand dieses Schl\u00fcssels wird<br />auch festgelegt, ob in<br />Schrifts\u00e4tzen der Singular oder<br/> Plural verwendet wird.</html>");
        fm_KanzleiAnwaelte.setName("KanzleiAnwaelte");
        // Spans columns 2 and 3, giving 100+9+100 = 209apt and leaving column 4 empty in this row.
        add(fm_KanzleiAnwaelte, "cell 2 4 2 1");

        fm_label5.setText("Umsatzsteuer-ID:");
        fm_label5.setName("label5");
        add(fm_label5, "cell 1 5");

        fm_UStIDEdit.setToolTipText("<html>Geben Sie hier bitte die Umsatzsteuer-ID ein.<br /> Diese ID wird in den von Ihnen gefertigten<br />Rechnungen angegeben.</html>");
        fm_UStIDEdit.setName("UStIDEdit");
        // Uses the same 209apt span as the combo box, so both right edges line up.
        add(fm_UStIDEdit, "cell 2 5 2 1");
    }
}
