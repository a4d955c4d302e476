/*
 * Builds the form shown when an invoice is completed. It holds label and field pairs for
 * receivables account, document handling, invoice date, service period, processing status, fee
 * distribution, dunning level and reminder date. Controls are only created, given tooltips and
 * placed. Combo contents, date handling and checks come from other code through the
 * package-private fields. The pairs are grouped two per block, with wider gaps between blocks.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.swing.components.JPopTextField;
import de.zenlatro.swing.widget.base.SwingMyPage;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

public abstract class Ui_RechnungAbschlussPage extends SwingMyPage {

    public Ui_RechnungAbschlussPage() {
        initComponents();
    }

    private void initComponents() {
        fm_label3 = new JLabel();
        fm_FokoCombo = new JComboBox<>();
        fm_label6 = new JLabel();
        fm_DokumentCombo = new JComboBox<>();
        fm_label2 = new JLabel();
        fm_DatumCombo = new JPopTextField();
        fm_LeistungzeitLabel = new JLabel();
        fm_panel1 = new JPanel();
        fm_VonLeistungZeit = new JPopTextField();
        fm_LeistungszeitBis = new JLabel();
        fm_BisLeistungZeit = new JPopTextField();
        fm_label1 = new JLabel();
        fm_StatusCombo = new JComboBox<>();
        fm_HonorarVerteilLabel = new JLabel();
        fm_HonorarVerteilCombo = new JComboBox<>();
        fm_MahnrahmenLabel1 = new JLabel();
        fm_MahnstufeCombo = new JComboBox<>();
        fm_MahnstufeDatumLabel = new JLabel();
        fm_MahnstufeDatumCombo = new JPopTextField();

        setBorder(null);
        setName("this");
        // Column 0 holds the labels and keeps its width (shrink 0). Columns 1 and 2 share spare
        // width by grow weights 80 and 40, so 120apt extra gives them 80 and 40. Rows 1 to 8 carry
        // the fields, 3apt apart within a pair and 24apt between the pairs 1–2, 3–4, 5–6 and 7–8.
        // Rows 0 and 9 are spacers with equal grow weight, so spare height is split between top
        // and bottom and the form stays vertically centred.
        setLayout(new MigLayout(
            "insets 0,hidemode 3",
            // columns
            "12apt" +
            "[92apt,shrink 0,fill]" +
            "6apt" +
            "[150apt,grow 80,fill]" +
            "6apt" +
            "[92apt,grow 40,fill]" +
            "12apt",
            // rows
            "0" +
            "[6apt,grow,fill]0" +
            "[shrink 0,fill]" +
            "3apt" +
            "[shrink 0,fill]" +
            "24apt" +
            "[shrink 0,fill]" +
            "3apt" +
            "[]" +
            "24apt" +
            "[shrink 0,fill]" +
            "3apt" +
            "[center]" +
            "24apt" +
            "[shrink 0,center]" +
            "3apt" +
            "[shrink 0,center]" +
            "0" +
            "[12apt,grow,fill]" +
            "0"));

        //---- fm_label3 ----
        fm_label3.setText("Forderungskonto:");
        fm_label3.setName("label3");
        add(fm_label3, "cell 0 1");

        //---- fm_FokoCombo ----
        fm_FokoCombo.setToolTipText("<html>Wählen Sie hier, ob der Betrag<br />der Rechnung automatisch<br />in das Forderungskonto gebucht<br />werden soll.</html>");
        fm_FokoCombo.setName("FokoCombo");
        // Spans columns 1 and 2, so this combo takes the full field width; the status, fee and
        // dunning combos below stay in column 1 only.
        add(fm_FokoCombo, "cell 1 1 2 1");

        //---- fm_label6 ----
        fm_label6.setText("Dokument:");
        fm_label6.setName("label6");
        add(fm_label6, "cell 0 2");

        //---- fm_DokumentCombo ----
        fm_DokumentCombo.setToolTipText("<html><p>Wählen Sie hier, ob ein Dokument neu<br />erstellt werden soll oder nicht.</p><br />\n<p>Bei bereits vorhandenden Dokumenten<br />können Sie den Inhalt unverändert lassen<br />oder das Dokument neu erstellen.</p></html>");
        fm_DokumentCombo.setName("DokumentCombo");
        add(fm_DokumentCombo, "cell 1 2 2 1");

        //---- fm_label2 ----
        fm_label2.setText("Rechnungsdatum:");
        fm_label2.setName("label2");
        add(fm_label2, "cell 0 3");

        //---- fm_DatumCombo ----
        fm_DatumCombo.setToolTipText("<html>Wählen Sie das Datum der Rechnung.</html>");
        fm_DatumCombo.setName("DatumCombo");
        // growx 0 with a fixed width of 130apt keeps the date field at that width, left-aligned,
        // instead of filling the cell. That width matches the first column of the nested period
        // panel below, so the two date inputs line up.
        add(fm_DatumCombo, "cell 1 3,alignx left,growx 0,width 130apt");

        //---- fm_LeistungzeitLabel ----
        fm_LeistungzeitLabel.setText("Leistungszeit:");
        fm_LeistungzeitLabel.setName("LeistungzeitLabel");
        add(fm_LeistungzeitLabel, "cell 0 4");

        //======== fm_panel1 ========
        {
            fm_panel1.setName("panel1");
            // A nested grid for the period: a 130apt start field, a 21apt column with "bis"
            // right-aligned against the end field, and a 130apt end field. gap 0 0 leaves only the
            // explicit 6apt and 3apt between them, and shrink 0 keeps all three widths when space
            // runs short.
            fm_panel1.setLayout(new MigLayout(
                "hidemode 3,gap 0 0",
                // columns
                "0" +
                "[130apt,shrink 0,fill]" +
                "6apt" +
                "[21apt,shrink 0,right]" +
                "3apt" +
                "[130apt,shrink 0,fill]" +
                "0",
                // rows
                "0[shrink 0]0"));

            //---- fm_VonLeistungZeit ----
            fm_VonLeistungZeit.setName("VonLeistungZeit");
            fm_panel1.add(fm_VonLeistungZeit, "cell 0 0");

            //---- fm_LeistungszeitBis ----
            fm_LeistungszeitBis.setText("bis");
            fm_LeistungszeitBis.setName("LeistungszeitBis");
            fm_panel1.add(fm_LeistungszeitBis, "cell 1 0");

            //---- fm_BisLeistungZeit ----
            fm_BisLeistungZeit.setName("BisLeistungZeit");
            fm_panel1.add(fm_BisLeistungZeit, "cell 2 0");
        }
        // Spans columns 1 and 2. Its content adds up to 130 + 6 + 21 + 3 + 130 = 290apt of width,
        // more than column 1's preferred 150apt.
        add(fm_panel1, "cell 1 4 2 1");

        //---- fm_label1 ----
        fm_label1.setText("Bearbeitungsstatus:");
        fm_label1.setName("label1");
        add(fm_label1, "cell 0 5");

        //---- fm_StatusCombo ----
        fm_StatusCombo.setToolTipText("<html><p>Wählen Sie bitte den Bearbeitungsstatus<br />der Rechnung. Wenn Sie den Status &bdquo;Entwurf&rdquo;<br />wählen, wird kein Dokument erstellt, wenn<br />Sie den Status &bdquo;Postausgang&rdquo; wählen, wird bei<br />einer Rechnung der Status &bdquo;Gebucht&rdquo; erreicht<br />und Sie können Zahlungen auf den zu dieser <br />Rechnung gehörenden Offenen Posten buchen.</p><br />\n<p>Wenn Sie bei einem bestehenden Dokument<br />den Status nachträglich ändern, fragt Zenlatro<br />nach, was genau es machen soll.</p></html>");
        fm_StatusCombo.setName("StatusCombo");
        add(fm_StatusCombo, "cell 1 5");

        //---- fm_HonorarVerteilLabel ----
        fm_HonorarVerteilLabel.setText("Honorarverteilung:");
        fm_HonorarVerteilLabel.setName("HonorarVerteilLabel");
        add(fm_HonorarVerteilLabel, "cell 0 6");

        //---- fm_HonorarVerteilCombo ----
        fm_HonorarVerteilCombo.setToolTipText("<html><p>Enrscheiden Sie bitte, wie das Honorar dieser Rechnung <br>automatisch auf die Bearbeiter verteilt werden soll. </p></html>");
        fm_HonorarVerteilCombo.setName("HonorarVerteilCombo");
        add(fm_HonorarVerteilCombo, "cell 1 6");

        //---- fm_MahnrahmenLabel1 ----
        fm_MahnrahmenLabel1.setText("Mahnstufe:");
        fm_MahnrahmenLabel1.setName("MahnrahmenLabel1");
        add(fm_MahnrahmenLabel1, "cell 0 7");

        //---- fm_MahnstufeCombo ----
        fm_MahnstufeCombo.setToolTipText("<html><p>Geben Sie hier bitte die Mahnstufe ein,<br />mit der Sie die Rechnung versehen wollen.</p><br /><p>\nWenn Sie die Rechnungen nicht bebuchen<br />oder sie aus sonstigen Gründen nicht mehr<br />in der Offenen-Posten-Verwaltung auftauchen<br />soll, wählen Sie bitte &bdquo;als ausgeglichen betrachten&rdquo;.</p></html>");
        fm_MahnstufeCombo.setName("MahnstufeCombo");
        add(fm_MahnstufeCombo, "cell 1 7");

        //---- fm_MahnstufeDatumLabel ----
        fm_MahnstufeDatumLabel.setText("Erinnerung am:");
        fm_MahnstufeDatumLabel.setName("MahnstufeDatumLabel");
        add(fm_MahnstufeDatumLabel, "cell 0 8");

        //---- fm_MahnstufeDatumCombo ----
        fm_MahnstufeDatumCombo.setToolTipText("<html>Geben Sie hier bitte an,<br />wann die nächste Erinnerung<br />an den Ausgleich der Rechnung<br />erfolgen soll.</html>");
        fm_MahnstufeDatumCombo.setName("MahnstufeDatumCombo");
        // Uses the same fixed-width, left-aligned placement as the invoice date, so the reminder
        // date lines up with it.
        add(fm_MahnstufeDatumCombo, "cell 1 8,alignx left,growx 0,width 130apt");
    }

    /**
     * These fields are package-private, so a subclass in this package can fill the combos and read
     * the dates. Because the layout uses hidemode 3, any of these components made invisible takes
     * no space itself.
     */
    JLabel fm_label3;
    JComboBox fm_FokoCombo;
    JLabel fm_label6;
    JComboBox fm_DokumentCombo;
    JLabel fm_label2;
    JPopTextField fm_DatumCombo;
    JLabel fm_LeistungzeitLabel;
    JPanel fm_panel1;
    JPopTextField fm_VonLeistungZeit;
    JLabel fm_LeistungszeitBis;
    JPopTextField fm_BisLeistungZeit;
    JLabel fm_label1;
    JComboBox fm_StatusCombo;
    JLabel fm_HonorarVerteilLabel;
    JComboBox fm_HonorarVerteilCombo;
    JLabel fm_MahnrahmenLabel1;
    JComboBox fm_MahnstufeCombo;
    JLabel fm_MahnstufeDatumLabel;
    JPopTextField fm_MahnstufeDatumCombo;
}
