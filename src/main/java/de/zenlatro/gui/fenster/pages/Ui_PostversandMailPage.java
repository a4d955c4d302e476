/*
 * Builds a fixed Swing page with two large buttons for handing on an e-mail: into an outgoing
 * basket, from which it must be sent in a further step, or straight into the outbox. The class is
 * abstract and only creates, styles and places the buttons. Its package-private fields let a
 * subclass in this package attach their actions.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.richclient.CommandLineButton;
import de.zenlatro.swing.widget.base.SwingMyPage;

import javax.swing.ImageIcon;
import javax.swing.border.EmptyBorder;

import net.miginfocom.swing.MigLayout;

public abstract class Ui_PostversandMailPage extends SwingMyPage {

    public Ui_PostversandMailPage() {
        initComponents();
    }

    private void initComponents() {
        fm_PostAusgangKorbButton = new CommandLineButton();
        fm_PostausgangButton = new CommandLineButton();

        setBorder(new EmptyBorder(12, 0, 18, 0));
        setName("this");
        // The buttons sit in the middle column in rows 1 and 3, which keep their preferred height
        // (shrink 0); all other cells are spacing. Spare space follows the grow weights. 140apt of
        // extra width over columns weighted 20, 100 and 20 gives them 20, 100 and 20. 220apt of
        // extra height over rows 0, 2 and 4, weighted 100, 20 and 100, gives them 100, 20 and 100,
        // which keeps the two buttons close together.
        setLayout(new MigLayout(
                "insets 0,hidemode 3",
                // columns
                "0[55apt:n,grow 20,fill]0" +
                        "[461apt,grow,fill]0" +
                        "[55apt:n,grow 20,fill]0",
                // rows
                "0[51apt:n,grow,fill]0" +
                        "[102apt:n,shrink 0,fill]0" +
                        "[51apt,grow 20,fill]0" +
                        "[102apt:n,shrink 0,fill]0" +
                        "[51apt:n,grow,fill]0"));

        //---- fm_PostAusgangKorbButton ----
        fm_PostAusgangKorbButton.setText("<html><body><p style=\"margin:0;font-weight:bold;font-size:120%;color:#246Dbf;\">In den Postausgangskorb</p><p style=\"margin:0;margin-top:6px;font-size:90%;color:#666666\">Die E-Mail wird in den Postausgangskorb gelegt und muss in einem weiteren Schritt gesendet werden.</p></body></html>");
        fm_PostAusgangKorbButton.setLabelIcon(new ImageIcon(getClass().getResource("/icons/postkorb32.png")));
        fm_PostAusgangKorbButton.setZenlatroStyleOnly(false);
        fm_PostAusgangKorbButton.setName("PostAusgangKorbButton");
        add(fm_PostAusgangKorbButton, "cell 1 1");

        //---- fm_PostausgangButton ----
        fm_PostausgangButton.setLabelIcon(new ImageIcon(getClass().getResource("/icons/postausgang32.png")));
        fm_PostausgangButton.setZenlatroStyleOnly(false);
        fm_PostausgangButton.setText("<html><body><p style=\"margin:0;font-weight:bold;font-size:120%;color:#246Dbf;\">In den Postausgang</p><p style=\"margin:0;margin-top:6px;font-size:90%;color:#666666\">Die E-Mail wird in den Postausgang übertragen. Je nach Einstellung wird die Mail automatisch versendet oder nach Outlook exportiert.</p></body></html>");
        fm_PostausgangButton.setName("PostausgangButton");
        add(fm_PostausgangButton, "cell 1 3");
    }

    CommandLineButton fm_PostAusgangKorbButton;
    CommandLineButton fm_PostausgangButton;
}
