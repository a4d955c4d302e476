/*
 * Shows one wrapped HTML notice, centred in a three-by-three MigLayout grid with no insets or
 * gaps. The notice tells the user about the full-permission database login and that the entered
 * password must be remembered. The constructor only builds the label; nothing here reads input or
 * handles events.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.swing.widget.base.SwingMyPage;

import javax.swing.JLabel;

import net.miginfocom.swing.MigLayout;

public abstract class Ui_KanzleidatenInfoPage extends SwingMyPage {

    public Ui_KanzleidatenInfoPage() {
        initComponents();
    }

    private void initComponents() {
        // JFormDesigner - Component initialization - DO NOT MODIFY  //GEN-BEGIN:initComponents
        fm_label1 = new JLabel();

        //======== this ========
        setBorder(null);
        setName("this");
        // The middle column prefers 345apt and is capped at 500apt, so on wide windows the surplus
        // goes to the two 12apt side margins and the text keeps a readable line length. The top
        // spacer grows with weight 60, less than the default 100 of the other growing rows, so it
        // takes a smaller share of extra height.
        setLayout(new MigLayout(
            "insets 0,hidemode 3,gap 0 0",
            // columns
            "0" +
            "[12apt,grow,fill]" +
            "0" +
            "[:345apt:500apt,grow,fill]" +
            "0" +
            "[12apt,grow,fill]" +
            "0",
            // rows
            "0" +
            "[12apt,grow 60,center]" +
            "0" +
            "[300apt,grow,fill]" +
            "0" +
            "[12apt:n,grow,center]" +
            "0"));

        //---- label1 ----
        fm_label1.setText("<html><p style=\"margin:0;\">Sie werden jetzt mit <span style=\"font-weight:bold;\">voller Systemberechtigung</span> an die Datenbank angemeldet. Der weitere Zugang zur Datenbank und das spätere Anmelden weiterer Bearbeiter kann nur über diesen Account erfolgen.</p>  <p style=\"margin:0;margin-top:12px;\">Sie können die Angaben zu den Kanzleidaten jederzeit in den Einstellungen zu Zenlatro ändern.</p>  <p style=\"margin:0;margin-top:12px;\"><span style=\"color:#cc2030;font-weight:bold;\">Bitte merken Sie sich das eingegebene Passwort. Nur dieses Passwort ermöglicht Ihnen den Zugang zu Ihren Daten.</span></p></body> </html>");
        fm_label1.setName("label1");
        add(fm_label1, "cell 1 1");
        // JFormDesigner - End of component initialization  //GEN-END:initComponents
    }

    // JFormDesigner - Variables declaration - DO NOT MODIFY  //GEN-BEGIN:variables
    JLabel fm_label1;
    // JFormDesigner - End of variables declaration  //GEN-END:variables
    
}
