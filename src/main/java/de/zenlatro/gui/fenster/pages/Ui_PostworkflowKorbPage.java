/*
 * Lays out a page for choosing how an outgoing document continues. Four basket buttons sit in a
 * two-by-two grid under a first heading, and two direct-send buttons sit under a second heading.
 * Each button is a CommandLineButton with an icon and HTML text. The class only builds the
 * components: the signature-basket and direct-beA buttons start disabled, and other code must
 * enable them and attach actions through the package-private fields.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.richclient.CommandLineButton;
import de.zenlatro.swing.components.ZenlatroSeparator;
import de.zenlatro.swing.widget.base.SwingMyPage;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.SwingConstants;

import net.miginfocom.swing.MigLayout;

public abstract class Ui_PostworkflowKorbPage extends SwingMyPage {

    public Ui_PostworkflowKorbPage() {
        initComponents();
    }

    private void initComponents() {
        fm_separator2 = new ZenlatroSeparator();
        fm_KorrekturKorbButton = new CommandLineButton();
        fm_BriefKorbButton = new CommandLineButton();
        fm_AusfertigungKorbButton = new CommandLineButton();
        fm_SignaturKorbButton = new CommandLineButton();
        fm_separator1 = new ZenlatroSeparator();
        fm_BriefDirektButton = new CommandLineButton();
        fm_BeaDirektButton = new CommandLineButton();

        setBorder(BorderFactory.createEmptyBorder());
        setName("this");
        // There are two columns with the same grow weight of 30, so spare width is split evenly;
        // 100apt extra gives 50apt to each, and the grid stays symmetric. Content rows are 0
        // (heading), 2 and 4 (baskets), 6 (second heading) and 8 (direct buttons), and they keep
        // their size (shrink 0). The odd rows are spacers with a preferred height of 12apt that
        // grow to take up spare height.
        setLayout(new MigLayout(
                "insets 0,hidemode 3,gap 0 0",
                // columns
                "12apt[403apt,grow 30,fill]24apt" +
                        "[403apt,grow 30,fill]12apt",
                // rows
                "12apt[12apt,shrink 0,fill]0" +
                        "[12apt:12apt,grow]0" +
                        "[106apt:n,shrink 0,fill]0" +
                        "[12apt:12apt,grow]0" +
                        "[106apt:n,shrink 0,fill]0" +
                        "[12apt:12apt,grow]0" +
                        "[12apt,shrink 0,center]0" +
                        "[12apt:12apt,grow]0" +
                        "[106apt:n,shrink 0,fill]0" +
                        "[12apt:12apt,grow,center]0"));

        //---- fm_separator2 ----
        fm_separator2.setText("Versenden über den Postworkflow");
        fm_separator2.setHorizontalAlignment(SwingConstants.LEFT);
        fm_separator2.setName("separator2");
        // Spans two cells across and one down, so the heading runs over both columns.
        add(fm_separator2, "cell 0 0 2 1");

        //---- fm_KorrekturKorbButton ----
        fm_KorrekturKorbButton.setLabelIcon(new ImageIcon(getClass().getResource("/icons/korrekturkorb.png")));
        fm_KorrekturKorbButton.setZenlatroStyleOnly(false);
        // The HTML gives a bold blue title paragraph and a smaller grey description paragraph, 6px
        // below it.
        fm_KorrekturKorbButton.setText("<html><body><p style=\"margin:0;font-weight:bold;font-size:110%;color:#246Dbf;\">Korrekturkorb</p><p style=\"margin:0;margin-top:6px;font-size:90%;color:#666666\">Das Dokument ist fertiggestellt und soll Korrektur gelesen werden.</p></body></html>");
        fm_KorrekturKorbButton.setName("KorrekturKorbButton");
        add(fm_KorrekturKorbButton, "cell 0 2");

        //---- fm_BriefKorbButton ----
        fm_BriefKorbButton.setText("<html><body><p style=\"margin:0;font-weight:bold;font-size:110%;color:#246Dbf;\">Briefausgangskorb</p><p style=\"margin:0;margin-top:6px;font-size:90%;color:#666666\">Das Dokument ist versandfertig und soll gedruckt und versendet werden.</p></body></html>");
        fm_BriefKorbButton.setLabelIcon(new ImageIcon(getClass().getResource("/icons/signaturkorb.png")));
        fm_BriefKorbButton.setZenlatroStyleOnly(false);
        fm_BriefKorbButton.setName("BriefKorbButton");
        add(fm_BriefKorbButton, "cell 1 2");

        //---- fm_AusfertigungKorbButton ----
        fm_AusfertigungKorbButton.setText("<html><body><p style=\"margin:0;font-weight:bold;font-size:110%;color:#246Dbf;\">Ausfertigungskorb</p><p style=\"margin:0;margin-top:6px;font-size:90%;color:#666666\">Das Dokument ist korrigiert und soll mit den notwendigen Anlagen und Stempeln versehen werden.</p></body></html>");
        fm_AusfertigungKorbButton.setLabelIcon(new ImageIcon(getClass().getResource("/icons/ausfertigungkorb.png")));
        fm_AusfertigungKorbButton.setZenlatroStyleOnly(false);
        fm_AusfertigungKorbButton.setName("AusfertigungKorbButton");
        add(fm_AusfertigungKorbButton, "cell 0 4");

        //---- fm_SignaturKorbButton ----
        fm_SignaturKorbButton.setText("<html><body><p style=\"margin:0;font-weight:bold;font-size:110%;color:#246Dbf;\">Signaturkorb</p><p style=\"margin:0;margin-top:6px;font-size:90%;color:#666666\">Das Dokument ist versandfertig und soll für den Versand mit beA signiert werden.</p></body></html>");
        fm_SignaturKorbButton.setLabelIcon(new ImageIcon(getClass().getResource("/icons/signaturkorb.png")));
        fm_SignaturKorbButton.setZenlatroStyleOnly(false);
        // Starts disabled. Nothing in this class enables it again, so other code has to call
        // setEnabled(true) before it can be used.
        fm_SignaturKorbButton.setEnabled(false);
        fm_SignaturKorbButton.setName("SignaturKorbButton");
        add(fm_SignaturKorbButton, "cell 1 4");

        //---- fm_separator1 ----
        fm_separator1.setText("DirektesVersenden ohne Worfkflow");
        fm_separator1.setHorizontalAlignment(SwingConstants.LEFT);
        fm_separator1.setName("separator1");
        // This second heading also spans both columns and separates the direct-send buttons in row
        // 8 from the baskets above.
        add(fm_separator1, "cell 0 6 2 1");

        //---- fm_BriefDirektButton ----
        fm_BriefDirektButton.setLabelIcon(new ImageIcon(getClass().getResource("/icons/briefkorb.png")));
        fm_BriefDirektButton.setZenlatroStyleOnly(false);
        fm_BriefDirektButton.setText("<html><body><p style=\"margin:0;font-weight:bold;font-size:110%;color:#246Dbf;\">Direkt versenden als Brief</p><p style=\"margin:0;margin-top:6px;font-size:90%;color:#666666\">Das Dokument soll direkt als regulärer Brief versendet werden.</p></body></html>");
        fm_BriefDirektButton.setName("BriefDirektButton");
        add(fm_BriefDirektButton, "cell 0 8");

        //---- fm_BeaDirektButton ----
        fm_BeaDirektButton.setText("<html><body><p style=\"margin:0;font-weight:bold;font-size:110%;color:#246Dbf;\">Direkt versenden mit beA</p><p style=\"margin:0;margin-top:6px;font-size:90%;color:#666666\">Das Dokument soll direkt über das elektronische Anwaltspostfach versendet werden.</p></body></html>");
        fm_BeaDirektButton.setLabelIcon(new ImageIcon(getClass().getResource("/icons/beakorb.png")));
        fm_BeaDirektButton.setZenlatroStyleOnly(false);
        // Like the signature basket, it stays disabled until other code enables it.
        fm_BeaDirektButton.setEnabled(false);
        fm_BeaDirektButton.setName("BeaDirektButton");
        add(fm_BeaDirektButton, "cell 1 8");
    }

    /**
     * These fields are package-private, so subclasses in this package can read the components,
     * enable buttons and add listeners.
     */
    ZenlatroSeparator fm_separator2;
    CommandLineButton fm_KorrekturKorbButton;
    CommandLineButton fm_BriefKorbButton;
    CommandLineButton fm_AusfertigungKorbButton;
    CommandLineButton fm_SignaturKorbButton;
    ZenlatroSeparator fm_separator1;
    CommandLineButton fm_BriefDirektButton;
    CommandLineButton fm_BeaDirektButton;
}
