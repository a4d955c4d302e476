/*
 * Lays out a page that warns that the agreed hours will be exceeded and offers billing choices as
 * command-line buttons, each with an icon, a bold heading and a grey explanation. A MigLayout grid
 * with two narrow side columns that grow at half weight centres the 450apt content column. The
 * rows alternate fixed slots for content with growing spacer rows. initComponents creates the
 * widgets, loads the same arrow icon from the classpath for each of the three buttons, and adds
 * the hint, the separator and the first two buttons to the grid. The class is abstract and wires
 * no actions.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.richclient.CommandLineButton;
import de.zenlatro.swing.widget.base.SwingMyPage;

import java.awt.Insets;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JSeparator;

import net.miginfocom.swing.MigLayout;

public abstract class Ui_RechnungZeitueberschreitungPage extends SwingMyPage {
  JLabel fm_HinweisLabel;
  JSeparator fm_separator1;
  CommandLineButton fm_AlleAbrechnenButron;
  CommandLineButton fm_ManuellAbrechnen;
  CommandLineButton fm_VereinbarungAbrechnen;

  public Ui_RechnungZeitueberschreitungPage() {
    initComponents();
  }

  private void initComponents() {
    fm_HinweisLabel = new JLabel();
    fm_separator1 = new JSeparator();
    fm_AlleAbrechnenButron = new CommandLineButton();
    fm_ManuellAbrechnen = new CommandLineButton();
    fm_VereinbarungAbrechnen = new CommandLineButton();

    setBorder(null);
    setName("this");
    // gap 0 0 turns off default gaps, so only the explicit gaps count. For width, the grow weights
    // are 50, 100 and 50, so 200 spare pixels give 50 to each side column and 100 to the middle.
    // For height, rows 0, 2, 4 and 6 grow at 10, 20, 20 and 20, so 70 spare pixels give 10 to the
    // hint row and 20 to each spacer.
    setLayout(new MigLayout(
        "insets 0,hidemode 3,gap 0 0",
        "12apt[12apt,grow 50,fill]0[450apt,grow,fill]0[12apt,grow 50,fill]12apt",
        "6apt[64apt,grow 10,fill]3apt[12apt,shrink 0,center]3apt[12apt,grow 20,center]0[130apt,shrink 0,fill]0[24apt,grow 20,fill]0[100apt,shrink 0,fill]0[12apt,grow 20,center]"));

    // The hour figure is part of this fixed HTML text, so showing a different agreed value means
    // replacing the whole text.
    fm_HinweisLabel
        .setText("<html><p style=\"margin:0;font-size:1em; color:#606060;margin-top:6px;margin-left:9px;\">Die vertraglich " +
            "vereinbarte Stundenzahl von 3:20 h wird \u00fcberschritten werden, wenn alle " +
            "verbleibenden Zeiten abgerechnet werden. Was w\u00e4hlen Sie was Sie tun m\u00f6chten.</p></html>");
    fm_HinweisLabel.setName("HinweisLabel");
    add(fm_HinweisLabel, "cell 1 0");

    fm_separator1.setName("separator1");
    // The separator spans all three columns, so it reaches from inset to inset.
    add(fm_separator1, "cell 0 1 3 1");

    // getResource resolves the absolute path from the classpath root. If the file is missing it
    // returns null, new ImageIcon then throws a NullPointerException, and construction of the page
    // fails.
    fm_AlleAbrechnenButron.setLabelIcon(new ImageIcon(getClass().getResource("/icons/clbutton_pfeil32.png")));
    fm_AlleAbrechnenButron.setZenlatroStyleOnly(false);
    // The same 5-pixel insets for the image and the button are used on all three buttons.
    fm_AlleAbrechnenButron.setImageInsets(new Insets(5, 5, 5, 5));
    fm_AlleAbrechnenButron.setInsets(new Insets(5, 5, 5, 5));
    fm_AlleAbrechnenButron
        .setText("<html><body><p style=\"margin:0;font-weight:bold;font-size:120%;color:#246Dbf;\">" +
            "Alle offenen Zeiten abrechnen</span></p>" +
            "<p style=\"margin:0;margin-top:6px;font-size:90%;color:#666666\">Es werden alle erfassten und " +
            "noch nicht abgerechneten Zeiten abgerechnet, auch wenn dadurch die vereinbarte Stundenzahl oder " +
            "der vereinbarte Maximalbetrag \u00fcberschritten wird.</p></body></html>");
    fm_AlleAbrechnenButron.setName("AlleAbrechnenButron");
    // Rows 3 and 5 hold these two buttons at 130apt and 100apt, and row 4 between them is a
    // growing spacer.
    add(fm_AlleAbrechnenButron, "cell 1 3");

    fm_ManuellAbrechnen.setText("<html><body><p style=\"margin:0;font-weight:bold;font-size:120%;" +
        "color:#246Dbf;\">Zeiten manuell ausw\u00e4hlen</span></p><p style=\"margin:0;margin-top:6px;" +
        "font-size:90%;color:#666666\">Sie k\u00f6nnen auf einer weiteren Seite die gew\u00fcnschten " +
        "Zeiten manuell ausw\u00e4hlen und abschlie\u00dfend abrechnen.</p></body></html> ");
    fm_ManuellAbrechnen.setLabelIcon(new ImageIcon(getClass().getResource("/icons/clbutton_pfeil32.png")));
    fm_ManuellAbrechnen.setZenlatroStyleOnly(false);
    fm_ManuellAbrechnen.setImageInsets(new Insets(5, 5, 5, 5));
    fm_ManuellAbrechnen.setInsets(new Insets(5, 5, 5, 5));
    fm_ManuellAbrechnen.setName("ManuellAbrechnen");
    add(fm_ManuellAbrechnen, "cell 1 5");

    // This markup uses em sizes and 9-pixel left margins like the hint label, not the percentage
    // sizes of the other two buttons.
    fm_VereinbarungAbrechnen
        .setText("<html><p style=\"margin-left:9px;font-weight:bold;\">" +
            "Bis zur Vereinbarung abrechnen</p><p style=\"font-size:0.95em; color:#606060;margin-top:6px;margin-left:9px;\">" +
            "Es wird bis zum Erreichen der vereinbarten Stundenzahl bzw. des vereinbarten Maximalbetrages abgerechnet. " +
            "Nicht vollst\u00e4ndig passende Zeiteinheiten werden ggf. aufgeteilt. </p></html>");
    fm_VereinbarungAbrechnen.setLabelIcon(new ImageIcon(getClass().getResource("/icons/clbutton_pfeil32.png")));
    fm_VereinbarungAbrechnen.setZenlatroStyleOnly(false);
    fm_VereinbarungAbrechnen.setImageInsets(new Insets(5, 5, 5, 5));
    fm_VereinbarungAbrechnen.setInsets(new Insets(5, 5, 5, 5));
    fm_VereinbarungAbrechnen.setName("VereinbarungAbrechnen");
  }
}
