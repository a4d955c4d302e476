/*
 * Builds the Swing layout of a browse page with two tables of Forderungskonten, under "Gläubiger"
 * and "Schuldner" headings, plus a top row with a combo and hint label and a bottom row of three
 * buttons. The constructor calls initComponents, which creates every component into
 * package-private fields and nests them with MigLayout. Only then does it set a client property on
 * the buttons. The class is abstract and registers no listeners or models, so subclasses fill the
 * tables and combo and attach the actions.
 */
package de.zenlatro.gui.rahmen.browsewidget;

import de.zenlatro.swing.components.ZenlatroSeparator;

import java.awt.Dimension;
import java.awt.Font;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;

import net.miginfocom.swing.MigLayout;

public abstract class Ui_PersonFokoPage extends BrowsePage {

	private static final long serialVersionUID = 1L;
	JPanel fm_FokoPage;
    JPanel fm_panel2;
    JLabel fm_FokoLabel;
    JComboBox fm_KontoCombo;
    JLabel fm_HinweisLabel;
    ZenlatroSeparator fm_label1;
    JScrollPane fm_scrollPane1;
    JTable fm_FokoGlaeubigerView;
    ZenlatroSeparator fm_label3;
    JScrollPane fm_scrollPane2;
    JTable fm_FokoSchuldnerView;
    JPanel fm_ButtonPanel;
    JButton fm_UebersichtDruckenButton;
    JButton fm_FokoOeffnenButton;
    JButton fm_FokoDruckenButton;

	/**
	 * initComponents must run first, because the button fields are null until it has created them.
	 */
	public Ui_PersonFokoPage( BrowseWidget parent ) {
		super( parent );
		initComponents();
		// This look-and-feel hint is applied to all three buttons. A look-and-feel that does not
		// read this key ignores it.
		fm_UebersichtDruckenButton.putClientProperty( "JButton.buttonType", //$NON-NLS-1$
				"textured" ); //$NON-NLS-1$
		fm_FokoDruckenButton.putClientProperty( "JButton.buttonType", "textured" ); //$NON-NLS-1$ //$NON-NLS-2$
		fm_FokoOeffnenButton.putClientProperty( "JButton.buttonType", "textured" ); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * Everything is instantiated up front, then each block configures one container and adds it to
	 * its parent. This panel holds fm_FokoPage, and that holds fm_panel2, the two scroll panes and
	 * fm_ButtonPanel.
	 */
	private void initComponents() {
        fm_FokoPage = new JPanel();
        fm_panel2 = new JPanel();
        fm_FokoLabel = new JLabel();
        fm_KontoCombo = new JComboBox();
        fm_HinweisLabel = new JLabel();
        fm_label1 = new ZenlatroSeparator();
        fm_scrollPane1 = new JScrollPane();
        fm_FokoGlaeubigerView = new JTable();
        fm_label3 = new ZenlatroSeparator();
        fm_scrollPane2 = new JScrollPane();
        fm_FokoSchuldnerView = new JTable();
        fm_ButtonPanel = new JPanel();
        fm_UebersichtDruckenButton = new JButton();
        fm_FokoOeffnenButton = new JButton();
        fm_FokoDruckenButton = new JButton();

        //======== this ========
        setBorder(null);
        setFont(new Font("SansSerif", Font.PLAIN, 12));
        setOpaque(false);
        setName("this");
        setLayout(new MigLayout(
            "insets 0,hidemode 3",
            "0[grow,fill]0",
            "0[21:n,grow,fill]0"));

        //======== fm_FokoPage ========
        {
            fm_FokoPage.setBorder(null);
            fm_FokoPage.setName("FokoPage");
            fm_FokoPage.setLayout(new MigLayout(
                "insets 0,hidemode 3,gap 0 0",
                "12apt[grow,fill]12apt",
                "12apt[shrink 0,fill]6apt[12apt,shrink 0,center]3apt[grow,fill]6apt[12apt,shrink 0,center]3apt[grow,fill]12apt[shrink 0,center]12apt"));

            //======== fm_panel2 ========
            {
                fm_panel2.setName("panel2");
                fm_panel2.setLayout(new MigLayout(
                    "insets 0,hidemode 3,gap 0 0",
                    "0[shrink 0,fill]6apt[200apt,shrink 0,fill]0[25,fill]0[grow,right]0",
                    "0[shrink 0,fill]0"));

                //---- fm_FokoLabel ----
                fm_FokoLabel.setToolTipText("<html>Symbol f\u00fcr das Forderungskonto<br />(oder Schuldenkonto oder<br />Berechnungskonto).</html>");
                fm_FokoLabel.setText("Forderungskonten:");
                // Shrinks the font by one point from its default, for example 12 to 11. The combo
                // uses the same size.
                fm_FokoLabel.setFont(fm_FokoLabel.getFont().deriveFont(fm_FokoLabel.getFont().getSize() - 1f));
                fm_FokoLabel.setName("FokoLabel");
                fm_panel2.add(fm_FokoLabel, "cell 0 0");

                //---- fm_KontoCombo ----
                fm_KontoCombo.setToolTipText("<html>W\u00e4hlen Sie, welche Konten dargestellt werden sollen.<br />Sie k\u00f6nnen alle Konten, alle offenen Konten und alle<br />ausgeglichenen Konten (f\u00fcr diese Person) ausw\u00e4hlen.</html>");
                fm_KontoCombo.setFont(fm_KontoCombo.getFont().deriveFont(fm_KontoCombo.getFont().getSize() - 1f));
                fm_KontoCombo.setName("KontoCombo");
                fm_panel2.add(fm_KontoCombo, "cell 1 0");

                //---- fm_HinweisLabel ----
                fm_HinweisLabel.setText("Die Anzahl der Eintr\u00e4ge wurde auf 1.000 begrenzt"); //$NON-NLS-1$
                fm_HinweisLabel.setName("HinweisLabel");
                fm_panel2.add(fm_HinweisLabel, "cell 3 0");
            }
            fm_FokoPage.add(fm_panel2, "cell 0 0");

            //---- fm_label1 ----
            fm_label1.setText("Gl\u00e4ubiger"); //$NON-NLS-1$
            fm_label1.setHorizontalAlignment(SwingConstants.LEFT);
            // The separator headings are two points below their default font, one point smaller
            // than the top-row label and combo.
            fm_label1.setFont(fm_label1.getFont().deriveFont(fm_label1.getFont().getSize() - 2f));
            fm_label1.setName("label1");
            fm_FokoPage.add(fm_label1, "cell 0 1");

            //======== fm_scrollPane1 ========
            {
                fm_scrollPane1.setPreferredSize(new Dimension(74, 100));
                fm_scrollPane1.setName("scrollPane1");

                //---- fm_FokoGlaeubigerView ----
                fm_FokoGlaeubigerView.setToolTipText("<html>Dieses Fenster stellt alle Forderungskonten dar,<br />an denen diese Person als Gl\u00e4ubiger beteiligt ist.<br />Um das Forderungskonto zu bearbeiten,<br />doppelklicken Sie bitte auf den Eintrag. Es \u00f6ffnet<br />sich dann die Akte mit dem passenden<br />Forderungskonto zur weiteren Bearbeitung.</html>");
                fm_FokoGlaeubigerView.setName("FokoGlaeubigerView");
                fm_scrollPane1.setViewportView(fm_FokoGlaeubigerView);
            }
            fm_FokoPage.add(fm_scrollPane1, "cell 0 2");

            //---- fm_label3 ----
            fm_label3.setText("Schuldner");
            fm_label3.setFont(fm_label3.getFont().deriveFont(fm_label3.getFont().getSize() - 2f));
            fm_label3.setHorizontalAlignment(SwingConstants.LEFT);
            fm_label3.setName("label3");
            fm_FokoPage.add(fm_label3, "cell 0 3");

            //======== fm_scrollPane2 ========
            {
                fm_scrollPane2.setPreferredSize(new Dimension(74, 100));
                fm_scrollPane2.setName("scrollPane2");

                //---- fm_FokoSchuldnerView ----
                fm_FokoSchuldnerView.setToolTipText("<html>Dieses Fenster stellt alle Forderungskonten dar,<br />an denen diese Person als Schuldner beteiligt ist.<br />Um das Forderungskonto zu bearbeiten,<br />doppelklicken Sie bitte auf den Eintrag. Es \u00f6ffnet<br />sich dann die Akte mit dem passenden<br />Forderungskonto zur weiteren Bearbeitung.</html>");
                fm_FokoSchuldnerView.setName("FokoSchuldnerView");
                fm_scrollPane2.setViewportView(fm_FokoSchuldnerView);
            }
            fm_FokoPage.add(fm_scrollPane2, "cell 0 4");

            //======== fm_ButtonPanel ========
            {
                fm_ButtonPanel.setBorder(null);
                fm_ButtonPanel.setName("ButtonPanel");
                fm_ButtonPanel.setLayout(new MigLayout(
                    "insets 0,hidemode 3,gap 0 0",
                    "0[shrink 0,fill]12apt[grow,fill]12apt[shrink 0,fill]24apt[shrink 0,fill]0",
                    "0[shrink 0,center]0"));

                //---- fm_UebersichtDruckenButton ----
                fm_UebersichtDruckenButton.setText("\u00dcbersicht drucken"); //$NON-NLS-1$
                fm_UebersichtDruckenButton.setToolTipText("<html>Druckt eine \u00dcbersicht \u00fcber alle<br />Forderungskonten f\u00fcr diese Person.</html>"); //$NON-NLS-1$
                fm_UebersichtDruckenButton.setName("UebersichtDruckenButton");
                fm_ButtonPanel.add(fm_UebersichtDruckenButton, "cell 0 0");

                //---- fm_FokoOeffnenButton ----
                fm_FokoOeffnenButton.setText("Forderungskonto bearbeiten"); //$NON-NLS-1$
                fm_FokoOeffnenButton.setToolTipText("<html>\u00d6ffnet die Akte mit dem ausgew\u00e4hlten<br />Forderungskonto zur weiteren Bearbeitung.</html>"); //$NON-NLS-1$
                fm_FokoOeffnenButton.setName("FokoOeffnenButton");
                fm_ButtonPanel.add(fm_FokoOeffnenButton, "cell 2 0");

                //---- fm_FokoDruckenButton ----
                fm_FokoDruckenButton.setText("Forderungskonto drucken"); //$NON-NLS-1$
                fm_FokoDruckenButton.setToolTipText("<html>\u00d6ffnet ein Men\u00fc, mit dem Sie verschiedene<br />Aufstellungen f\u00fcr das ausgew\u00e4hlte<br />Forderungskonto drucken k\u00f6nnen.</html>"); //$NON-NLS-1$
                fm_FokoDruckenButton.setName("FokoDruckenButton");
                fm_ButtonPanel.add(fm_FokoDruckenButton, "cell 3 0");
            }
            fm_FokoPage.add(fm_ButtonPanel, "cell 0 5");
        }
        add(fm_FokoPage, "cell 0 0");
	}
}
