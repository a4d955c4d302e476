/*
 * Builds the detail step of the mail account page. A single MigLayout panel in the center of a
 * BorderLayout holds a user name field, a login area, a row of test buttons and a scrollable
 * read-only HTML report. The login area is a card stack: its first card holds a password field and
 * its second an authorize button, so the same layout serves both kinds of login by switching
 * cards. As on the general page, the constructor builds everything once and the abstract class
 * attaches no behavior.
 */
package de.zenlatro.gui.fenster.property.mailkonto;

import de.zenlatro.swing.components.StackPanel;
import de.zenlatro.swing.widget.base.SwingMyPage;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;

import net.miginfocom.swing.MigLayout;

public abstract class Ui_MailKontoDetailPage extends SwingMyPage {
	protected JPanel fm_autoConfigPanel;
	protected JLabel fm_userLabel;
	protected JTextField fm_user;
	protected StackPanel fm_loginPanel;
	protected JPanel fm_passwortPanel;
	protected JLabel fm_passwordLabel;
	protected JPasswordField fm_password;
	protected JPanel fm_authorizePanel;
	protected JButton fm_authorizeButton;
	protected JPanel fm_panel1;
	protected JButton fm_testButton;
	protected JButton fm_sendMailButton;
	protected JScrollPane fm_scrollPane1;
	protected JTextPane fm_reportLabel;

	public Ui_MailKontoDetailPage() {
		initComponents();
	}

	private void initComponents() {
		fm_autoConfigPanel = new JPanel();
		fm_userLabel = new JLabel();
		fm_user = new JTextField();
		fm_loginPanel = new StackPanel();
		fm_passwortPanel = new JPanel();
		fm_passwordLabel = new JLabel();
		fm_password = new JPasswordField();
		fm_authorizePanel = new JPanel();
		fm_authorizeButton = new JButton();
		fm_panel1 = new JPanel();
		fm_testButton = new JButton();
		fm_sendMailButton = new JButton();
		fm_scrollPane1 = new JScrollPane();
		fm_reportLabel = new JTextPane();

		// ======== this ========
		setName("this");
		setLayout(new BorderLayout());

		// ======== fm_autoConfigPanel ========
		{
			fm_autoConfigPanel.setName("autoConfigPanel");
			// Row 0 holds the user name. Row 1, 12 apt below, holds the login cards. Row 2, 24 apt
			// further down, holds the buttons centered vertically. Row 3 holds the report with a
			// minimum of 180 apt and a maximum of 240 apt; it grows but never shrinks. Column 0
			// has a 96 apt minimum so the labels line up.
			fm_autoConfigPanel.setLayout(new MigLayout("hidemode 3",
					"[96apt:n,fill][420apt:n:600apt,grow,fill]",
					"[]12apt[]24apt[center]24apt[180apt:n:240apt,grow,shrink 0,fill][]"));

			// ---- fm_userLabel ----
			fm_userLabel.setText("Benutzername:");
			fm_userLabel.setName("userLabel");
			fm_autoConfigPanel.add(fm_userLabel, "cell 0 0");

			// ---- fm_user ----
			fm_user.setName("user");
			fm_autoConfigPanel.add(fm_user, "cell 1 0");

			// ======== fm_loginPanel ========
			{
				fm_loginPanel.setName("loginPanel");
				// passwortPanel is added first, so the password card is visible initially. Showing
				// the authorize button means selecting "card2" through this CardLayout.
				fm_loginPanel.setLayout(new CardLayout());

				// ======== fm_passwortPanel ========
				{
					fm_passwortPanel.setName("passwortPanel");
					// This repeats the outer column spec with insets 0, so "Passwort:" and its
					// field start near the same x positions as "Benutzername:" and the user field
					// above. That holds as long as the labels stay within the 96 apt minimum.
					fm_passwortPanel.setLayout(new MigLayout("insets 0,hidemode 3",
							"[96apt:n,fill][420apt:n:600apt,grow,fill]",
							"[]"));

					// ---- fm_passwordLabel ----
					fm_passwordLabel.setText("Passwort:");
					fm_passwordLabel.setName("passwordLabel");
					fm_passwortPanel.add(fm_passwordLabel, "cell 0 0");

					// ---- fm_password ----
					fm_password.setName("password");
					fm_passwortPanel.add(fm_password, "cell 1 0");
				}
				fm_loginPanel.add(fm_passwortPanel, "card1");

				// ======== fm_authorizePanel ========
				{
					fm_authorizePanel.setName("authorizePanel");
					// The same 96 apt minimum first column keeps the authorize button lined up
					// with the label column of the password card.
					fm_authorizePanel.setLayout(new MigLayout("insets 0,hidemode 3",
							"[96apt:n,fill][fill]",
							"[]"));

					// ---- fm_authorizeButton ----
					fm_authorizeButton.setText("Authentifizierung durchf\u00fchren");
					fm_authorizeButton.setName("authorizeButton");
					fm_authorizePanel.add(fm_authorizeButton, "cell 0 0");
				}
				fm_loginPanel.add(fm_authorizePanel, "card2");
			}
			// The login cards span both outer columns in row 1, so the nested panels' own two
			// columns can line up with the outer ones.
			fm_autoConfigPanel.add(fm_loginPanel, "cell 0 1 2 1");

			// ======== fm_panel1 ========
			{
				fm_panel1.setName("panel1");
				// "insets 0" keeps the test buttons flush with the form's left edge.
				fm_panel1.setLayout(new MigLayout("insets 0,hidemode 3",
						"[fill][fill][fill]",
						"[]"));

				// ---- fm_testButton ----
				fm_testButton.setText("Zugang testen");
				fm_testButton.setName("testButton");
				fm_panel1.add(fm_testButton, "cell 0 0");

				// ---- fm_sendMailButton ----
				fm_sendMailButton.setText("Testnachricht senden");
				fm_sendMailButton.setName("sendMailButton");
				fm_panel1.add(fm_sendMailButton, "cell 1 0");
			}
			fm_autoConfigPanel.add(fm_panel1, "cell 0 2 2 1");

			// ======== fm_scrollPane1 ========
			{
				fm_scrollPane1.setBackground(Color.white);
				fm_scrollPane1.setName("scrollPane1");

				// ---- fm_reportLabel ----
				fm_reportLabel.setBackground(Color.white);
				fm_reportLabel.setText("Ergebnis");
				fm_reportLabel.setContentType("text/html");
				// Read-only HTML display: results can be shown here but not edited by the user.
				fm_reportLabel.setEditable(false);
				fm_reportLabel.setName("reportLabel");
				// The text pane is the viewport view directly, so long reports scroll inside the
				// 180 to 240 apt row instead of making the page taller.
				fm_scrollPane1.setViewportView(fm_reportLabel);
			}
			fm_autoConfigPanel.add(fm_scrollPane1, "cell 0 3 2 1");
		}
		add(fm_autoConfigPanel, BorderLayout.CENTER);
	}
}
