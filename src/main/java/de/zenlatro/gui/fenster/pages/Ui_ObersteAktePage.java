/*
 * Lays out a page of three large command buttons stacked in the middle column of a MigLayout grid.
 * The buttons offer to pick the current file (Akte), pick a different one, or assign none. The
 * constructor runs initComponents once, which creates the three buttons, installs the grid, then
 * styles each button and adds it to its cell. The class is abstract and only builds the view. Its
 * fields are package-private, so code in the same package, such as a subclass, can reach the
 * buttons.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.richclient.CommandLineButton;
import de.zenlatro.swing.widget.base.SwingMyPage;

import java.awt.Insets;

import javax.swing.ImageIcon;
import javax.swing.SwingConstants;

import net.miginfocom.swing.MigLayout;

public abstract class Ui_ObersteAktePage extends SwingMyPage {
    
    CommandLineButton fm_ObersteButton;
    CommandLineButton fm_AuswahlButton;
    CommandLineButton fm_KeineButton;

    public Ui_ObersteAktePage() {
        initComponents();
    }

    private void initComponents() {
        this.fm_ObersteButton = new CommandLineButton();
        this.fm_AuswahlButton = new CommandLineButton();
        this.fm_KeineButton = new CommandLineButton();

        //======== this ========
        setName("this");
        // Three columns and seven rows, with zero insets and gaps. The outer columns start at
        // 28apt and the middle one at 300apt; they grow with weights 20, 40 and 20, so 80apt of
        // extra width becomes 20, 40 and 20. The buttons sit in rows 1, 3 and 5, which never
        // shrink. Rows 0 and 6 keep at least 26apt, and rows 2 and 4 are empty spacers; all four
        // grow with weight 10, so spare height is spread evenly around the buttons.
        setLayout(new MigLayout(
        "insets 0,hidemode 2,gap 0 0",
        // columns
        "0[28apt,grow 20,fill]0[300apt,grow 40,fill]0[28apt,grow 20,fill]0",
        // rows
        "0[26apt:n,grow 10,center]0[shrink 0,fill]0[grow 10,fill]0[shrink 0,center]0[grow 10,fill]0[shrink 0,fill]0[26apt:n,grow 10,center]0"));

        //---- ObersteButton ----
        this.fm_ObersteButton.setText(
        "<html><body><p style=\"margin:0;font-weight:bold;font-size:120%;color:#246Dbf;\">Aktuelle Akte ausw\u00e4hlen</p>" + 
        "<p style=\"margin:0;margin-top:6px;font-size:90%;color:#666666\">Klicken Sie hier, wenn Sie mit der Akte<b> 108-09 Meier ./. M\u00fcller</b> arbeiten m\u00f6chten.</p></body></html>");
        this.fm_ObersteButton.setToolTipText("<html>Klicken Sie hier, wenn Sie mit der aktuell<br /> ausgew\u00e4hlten Akte arbeiten m\u00f6chten.</html>");
        // The plain icon slot is cleared; the image is supplied through setLabelIcon instead.
        this.fm_ObersteButton.setIcon(null);
        this.fm_ObersteButton.setHorizontalAlignment(SwingConstants.LEFT);
        this.fm_ObersteButton.setZenlatroStyleOnly(false);
        // getResource returns null when the icon is not on the classpath, and the ImageIcon
        // constructor then throws, so the page cannot be built without this resource.
        this.fm_ObersteButton.setLabelIcon(new ImageIcon(getClass().getResource("/icons/AkteZuMenu32.png")));
        this.fm_ObersteButton.setInsets(new Insets(12, 12, 12, 12));
        // Only this button gets an explicit arc; the other two keep the default.
        this.fm_ObersteButton.setArc(15f);
        this.fm_ObersteButton.setVerticalAlignment(SwingConstants.TOP);
        this.fm_ObersteButton.setName("ObersteButton");
        add(this.fm_ObersteButton, "cell 1 1");

        //---- AuswahlButton ----
        this.fm_AuswahlButton.setText(
        "<html><body><p style=\"margin:0;font-weight:bold;font-size:120%;color:#246Dbf;\">Andere Akte ausw\u00e4hlen</p>" + 
        "<p style=\"margin:0;margin-top:6px;font-size:90%;color:#666666\">Klicken Sie hier, wenn Sie eine andere als die aktuelle Akte ausw\u00e4hlen m\u00f6chten.</p></body></html>");
        this.fm_AuswahlButton.setToolTipText("<html>Klicken Sie hier, wenn Sie mit einer anderen Akte arbeiten m\u00f6chten." + 
        "<br />Sie erhalten dann Gelegenheit, eine andere Akte auszuw\u00e4hlen.</html>");
        this.fm_AuswahlButton.setHorizontalAlignment(SwingConstants.LEFT);
        this.fm_AuswahlButton.setIcon(null);
        this.fm_AuswahlButton.setZenlatroStyleOnly(false);
        this.fm_AuswahlButton.setLabelIcon(new ImageIcon(getClass().getResource("/icons/lupe32.png")));
        this.fm_AuswahlButton.setVerticalAlignment(SwingConstants.TOP);
        this.fm_AuswahlButton.setInsets(new Insets(12, 12, 12, 12));
        this.fm_AuswahlButton.setName("AuswahlButton");
        add(this.fm_AuswahlButton, "cell 1 3");

        //---- KeineButton ----
        this.fm_KeineButton.setText(
        "<html><body><p style=\"margin:0;font-weight:bold;font-size:120%;color:#246Dbf;\">Keine Akte zuordnen</p>" + 
        "<p style=\"margin:0;margin-top:6px;font-size:90%;color:#666666\">Klicken Sie hier, wenn Sie \u00fcberhaupt keine Akte zuordnen m\u00f6chten.</p></body></html>");
        this.fm_KeineButton.setHorizontalAlignment(SwingConstants.LEFT);
        this.fm_KeineButton.setIcon(null);
        this.fm_KeineButton.setToolTipText(
        "<html>Klicken Sie hier, wenn Sie mit keiner Akte<br /> arbeiten m\u00f6chten und keine Akte zugeordnet werden soll.</html>");
        this.fm_KeineButton.setZenlatroStyleOnly(false);
        this.fm_KeineButton.setLabelIcon(new ImageIcon(getClass().getResource("/icons/leer32.png")));
        this.fm_KeineButton.setInsets(new Insets(12, 12, 12, 12));
        this.fm_KeineButton.setName("KeineButton");
        add(this.fm_KeineButton, "cell 1 5");
    }
}
