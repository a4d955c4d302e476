/*
 * Builds a start page that offers three large clickable choices for a new synchronisation, stacked
 * vertically, with a help button below them. The constructor calls initComponents, which sets up
 * each CommandLineButton the same way (same icon resource, 5-pixel insets, HTML title and
 * description) and stores it in a package-private field. The abstract class adds no handlers, so
 * reacting to a choice is done outside it.
 */
package de.zenlatro.gui.fenster.pages;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.zenlatro.richclient.CommandLineButton;
import de.zenlatro.swing.widget.base.SwingMyPage;

import java.awt.Insets;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

public abstract class Ui_AddressConfigNeuPage extends SwingMyPage {
	public Ui_AddressConfigNeuPage() {
		initComponents();
	}

	private void initComponents() {
		CellConstraints cc = new CellConstraints();

		fm_ExchangeOAuth2Button = new CommandLineButton();
		fm_ExchangeButton = new CommandLineButton();
		fm_OutllokButton = new CommandLineButton();
		fm_panel1 = new JPanel();
		fm_HelpButton = new JButton();

		//======== this ========
		setRequestFocusEnabled(false);
		setOpaque(false);
		setName("this");
		// The centre column is 461apt, and each outer 12apt column grows with weight 50 against
		// 100 for the centre. So 200 spare pixels split 50/100/50 and the buttons stay centred.
		// Button rows have an 80apt minimum and a 100apt preferred height and never shrink; rows
		// 1, 3 and 4 are empty spacers.
		setLayout(new MigLayout(
			"insets 0,hidemode 3",
			// columns
			"0[12apt,grow 50,fill]0[461apt,grow,fill]0[12apt,grow 50,fill]0",
			// rows
			"6apt[80apt:100apt,shrink 0,fill][24apt,grow 25,fill][80apt:100apt,shrink 0,fill]" +
			"[24apt,grow 25,center]0[24apt,grow 20]0[80apt:100apt,shrink 0,fill]" +
			"24apt[shrink 0,center]12apt"));

		//---- fm_ExchangeOAuth2Button ----
		fm_ExchangeOAuth2Button.setLabelIcon(new ImageIcon(getClass().getResource("/icons/clbutton_pfeil32.png")));
		fm_ExchangeOAuth2Button.setZenlatroStyleOnly(false);
		fm_ExchangeOAuth2Button.setImageInsets(new Insets(5, 5, 5, 5));
		fm_ExchangeOAuth2Button.setInsets(new Insets(5, 5, 5, 5));
		fm_ExchangeOAuth2Button.setText("<html><body><p style=\"margin:0;font-weight:bold;font-size:120%;color:#246Dbf;\">Microsoft Exchange Online (OAuth2)</p><p style=\"margin:0;margin-top:6px;font-size:90%;color:#666666\">Es wird eine neue Synchronisation mit einem Konto auf einem Microsoft Exchange Server konfiguriert. Sie k\u00f6nnen auch mehrere Konten verwalten.</p></body></html>");
		fm_ExchangeOAuth2Button.setName("ExchangeOAuth2Button");
		add(fm_ExchangeOAuth2Button, "cell 1 0");

		//---- fm_ExchangeButton ----
		fm_ExchangeButton.setText("<html><body><p style=\"margin:0;font-weight:bold;font-size:120%;color:#246Dbf;\">Microsoft Exchange Server (veraltet)</p><p style=\"margin:0;margin-top:6px;font-size:90%;color:#666666\">Es wird eine neue Synchronisation mit einem Konto auf einem Microsoft Exchange Server konfiguriert. Sie k\u00f6nnen auch mehrere Konten verwalten.</p></body></html>");
		fm_ExchangeButton.setLabelIcon(new ImageIcon(getClass().getResource("/icons/clbutton_pfeil32.png")));
		fm_ExchangeButton.setZenlatroStyleOnly(false);
		fm_ExchangeButton.setImageInsets(new Insets(5, 5, 5, 5));
		fm_ExchangeButton.setInsets(new Insets(5, 5, 5, 5));
		fm_ExchangeButton.setName("ExchangeButton");
		add(fm_ExchangeButton, "cell 1 2");

		//---- fm_OutllokButton ----
		fm_OutllokButton.setLabelIcon(new ImageIcon(getClass().getResource("/icons/clbutton_pfeil32.png")));
		fm_OutllokButton.setZenlatroStyleOnly(false);
		fm_OutllokButton.setImageInsets(new Insets(5, 5, 5, 5));
		fm_OutllokButton.setInsets(new Insets(5, 5, 5, 5));
		fm_OutllokButton.setText("<html><body><p style=\"margin:0;font-weight:bold;font-size:120%;color:#246Dbf;\">Outlook</p><p style=\"margin:0;margin-top:6px;font-size:90%;color:#666666\">Es wird eine neue Synchronisation mit Outlook konfiguriert. Sie k\u00f6nnen verschiedene Kontaktgruppen verwalten.</p></body></html>");
		fm_OutllokButton.setName("OutllokButton");
		add(fm_OutllokButton, "cell 1 5");

		//======== fm_panel1 ========
		{
			fm_panel1.setName("panel1");
			// Column 1 grows and takes all extra width, which pushes the help button in column 2
			// to the right edge; cc.xy indexes are 1-based.
			fm_panel1.setLayout(new FormLayout(
				"default:grow, default",
				"default"));

			//---- fm_HelpButton ----
			fm_HelpButton.setText("text");
			fm_HelpButton.setName("HelpButton");
			fm_panel1.add(fm_HelpButton, cc.xy(2, 1));
		}
		add(fm_panel1, "cell 1 6");
	}

	CommandLineButton fm_ExchangeOAuth2Button;
	CommandLineButton fm_ExchangeButton;
	CommandLineButton fm_OutllokButton;
	JPanel fm_panel1;
	JButton fm_HelpButton;
}
