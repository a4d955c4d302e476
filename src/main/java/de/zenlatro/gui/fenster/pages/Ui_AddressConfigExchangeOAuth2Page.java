/*
 * Builds a two-tab Swing form for a connection setting whose second tab holds OAuth2 values. The
 * constructor calls initComponents once; it creates every widget, lays them out with MigLayout and
 * stores each one in a package-private field. The class is abstract and adds no listeners or
 * logic, so code outside it reads and changes those fields after construction. One JTabbedPane
 * fills the page and carries the Verbindung tab first and the Authentifizierung tab second.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.swing.widget.base.SwingMyPage;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

import net.miginfocom.swing.MigLayout;

public abstract class Ui_AddressConfigExchangeOAuth2Page extends SwingMyPage {
	public Ui_AddressConfigExchangeOAuth2Page() {
		// This runs before any subclass constructor body does, so every fm_ field is already
		// non-null when a subclass's own constructor starts.
		initComponents();
	}

	private void initComponents() {
		fm_tabbedPane1 = new JTabbedPane();
		fm_ConnectionPanel = new JPanel();
		fm_label4 = new JLabel();
		fm_label2 = new JLabel();
		fm_BezeichnungEdit = new JTextField();
		fm_label1 = new JLabel();
		fm_NetzadresseEdit = new JTextField();
		fm_HttpsCheck = new JCheckBox();
		fm_label6 = new JLabel();
		fm_panel1 = new JPanel();
		fm_UserNameEdit = new JTextField();
		fm_panel2 = new JPanel();
		fm_TestButton = new JButton();
		fm_HinweisLabel = new JLabel();
		fm_AuthenticationPanel = new JPanel();
		fm_OAuth2ManualCheckbox = new JCheckBox();
		fm_ClientIDLabel = new JLabel();
		fm_ClientIDEdit = new JTextField();
		fm_AuthorityLabel = new JLabel();
		fm_AuthorityEdit = new JTextField();
		fm_ScopeLabel = new JLabel();
		fm_ScopeEdit = new JTextField();

		//======== this ========
		setBorder(null);
		setName("this");
		setLayout(new BorderLayout());

		//======== fm_tabbedPane1 ========
		{
			fm_tabbedPane1.setName("tabbedPane1");

			//======== fm_ConnectionPanel ========
			{
				fm_ConnectionPanel.setBorder(null);
				fm_ConnectionPanel.setName("ConnectionPanel");
				// Two columns sit between fixed 12apt outer margins: column 0 holds labels at
				// 120apt and never shrinks, and column 1 holds inputs at 294apt and takes all
				// extra width. Rows 0 and 7 are empty spacers that share extra height 70:100,
				// because a plain grow has weight 100. With 170 spare pixels the top gets 70 and
				// the bottom 100, so the form sits slightly above centre.
				fm_ConnectionPanel.setLayout(new MigLayout(
					"insets 0,hidemode 3,gap 0 0",
					// columns
					"12apt[120apt,shrink 0,fill]6apt[294apt,grow,fill]12apt",
					// rows
					"[12apt,grow 70,fill][42apt,shrink 0,bottom]24apt" +
					"[24apt,shrink 0,fill]6apt[24apt,fill]12apt[24apt,shrink 0,center]" +
					"12apt[24apt,shrink 0,center]48apt[24apt,shrink 0,center]" +
					"[10,grow,center]"));

				//---- fm_label4 ----
				fm_label4.setText("<html><p style=\"font-size:0.95em;color:#404040;\">Bitte geben Sie den Namen f\u00fcr diese Konfiguration, die Netzwerkverbindung zum Microsoft Exchange Server sowie Username und Passwort ein.</p></html>");
				fm_label4.setForeground(Color.gray);
				// Shrinks the label's current font by two points, so a 13pt font becomes 11pt;
				// deriveFont with a float argument changes only the size.
				fm_label4.setFont(fm_label4.getFont().deriveFont(fm_label4.getFont().getSize() - 2f));
				fm_label4.setName("label4");
				// Row 1 is 42apt tall and bottom-aligned, so the intro text sits just above the
				// 24apt gap before the first input row.
				fm_ConnectionPanel.add(fm_label4, "cell 1 1");

				//---- fm_label2 ----
				fm_label2.setText("Bezeichnung:");
				fm_label2.setName("label2");
				fm_ConnectionPanel.add(fm_label2, "cell 0 2");

				//---- fm_BezeichnungEdit ----
				fm_BezeichnungEdit.setToolTipText("<html>Betreffzeile f\u00fcr &bdquo;In Sachen&rdquo; als Angabe<br />gegen\u00fcber der beteiligten Person.</html>");
				fm_BezeichnungEdit.setName("BezeichnungEdit");
				fm_ConnectionPanel.add(fm_BezeichnungEdit, "cell 1 2");

				//---- fm_label1 ----
				fm_label1.setText("Netzadresse:");
				fm_label1.setName("label1");
				fm_ConnectionPanel.add(fm_label1, "cell 0 3");

				//---- fm_NetzadresseEdit ----
				fm_NetzadresseEdit.setToolTipText("<html>Betreffzeile f\u00fcr &bdquo;Ihr Zeichen&ldquo;,<br />d. h. das Zeichen der beteiligten Person.</html>");
				fm_NetzadresseEdit.setName("NetzadresseEdit");
				fm_ConnectionPanel.add(fm_NetzadresseEdit, "cell 1 3");

				//---- fm_HttpsCheck ----
				fm_HttpsCheck.setText("Verbindung verschl\u00fcsseln (HTTPS)");
				fm_HttpsCheck.setName("HttpsCheck");
				fm_ConnectionPanel.add(fm_HttpsCheck, "cell 1 4");

				//---- fm_label6 ----
				fm_label6.setText("Benutzer:");
				fm_label6.setName("label6");
				fm_ConnectionPanel.add(fm_label6, "cell 0 5");

				//======== fm_panel1 ========
				{
					fm_panel1.setName("panel1");
					// Puts the user-name field in its own fixed 198apt column that never shrinks,
					// so the field stays narrower than the growing column 1 that holds the panel.
					fm_panel1.setLayout(new MigLayout(
						"insets 0,hidemode 3",
						// columns
						"[198apt,shrink 0,fill]",
						// rows
						"0[24apt,shrink 0,center]0"));

					//---- fm_UserNameEdit ----
					fm_UserNameEdit.setName("UserNameEdit");
					fm_panel1.add(fm_UserNameEdit, "cell 0 0");
				}
				fm_ConnectionPanel.add(fm_panel1, "cell 1 5");

				//======== fm_panel2 ========
				{
					fm_panel2.setName("panel2");
					// The test button column is fixed at 102apt; the status label follows 12apt
					// later at its preferred width.
					fm_panel2.setLayout(new MigLayout(
						"insets 0,hidemode 3,gap 0 0",
						// columns
						"0[102apt,shrink 0,fill]12apt[shrink 0,fill]",
						// rows
						"0[24apt,shrink 0,center]0"));

					//---- fm_TestButton ----
					fm_TestButton.setText("Testen");
					fm_TestButton.setName("TestButton");
					fm_panel2.add(fm_TestButton, "cell 0 0");

					//---- fm_HinweisLabel ----
					fm_HinweisLabel.setText("<html><p style=\"font-size:0.95em;color:#404040;\">Die Verbindung war erfolgreich. </p></html>");
					fm_HinweisLabel.setName("HinweisLabel");
					fm_panel2.add(fm_HinweisLabel, "cell 1 0");
				}
				fm_ConnectionPanel.add(fm_panel2, "cell 1 6");
			}
			fm_tabbedPane1.addTab("Verbindung", fm_ConnectionPanel);

			//======== fm_AuthenticationPanel ========
			{
				fm_AuthenticationPanel.setName("AuthenticationPanel");
				// Uses the same column grid as the connection tab, so labels and inputs line up
				// when the user switches tabs. Row 0 (grow 25) and row 5 (plain grow, weight 100)
				// split extra height 1:4, which keeps the fields toward the top.
				fm_AuthenticationPanel.setLayout(new MigLayout(
					"insets 0,hidemode 3,gap 0 0",
					// columns
					"12apt[120apt,shrink 0,fill]6apt[294apt,grow,fill]12apt",
					// rows
					"[15,grow 25,fill][24apt,shrink 0,bottom]6apt[24apt,shrink 0,top]6apt" +
					"[24apt,shrink 0,fill]6apt[24apt,shrink 0,fill][10,grow,center]"));

				//---- fm_OAuth2ManualCheckbox ----
				fm_OAuth2ManualCheckbox.setText("Einstellungen manuell anpassen");
				fm_OAuth2ManualCheckbox.setName("OAuth2ManualCheckbox");
				fm_AuthenticationPanel.add(fm_OAuth2ManualCheckbox, "cell 1 1");

				//---- fm_ClientIDLabel ----
				fm_ClientIDLabel.setText("Anwendungs-ID:");
				// The client ID, authority and scope labels and fields all start disabled, and
				// nothing in this class enables them.
				fm_ClientIDLabel.setEnabled(false);
				fm_ClientIDLabel.setName("ClientIDLabel");
				fm_AuthenticationPanel.add(fm_ClientIDLabel, "cell 0 2");

				//---- fm_ClientIDEdit ----
				fm_ClientIDEdit.setEnabled(false);
				fm_ClientIDEdit.setName("ClientIDEdit");
				fm_AuthenticationPanel.add(fm_ClientIDEdit, "cell 1 2");

				//---- fm_AuthorityLabel ----
				fm_AuthorityLabel.setText("Authority:");
				fm_AuthorityLabel.setEnabled(false);
				fm_AuthorityLabel.setName("AuthorityLabel");
				fm_AuthenticationPanel.add(fm_AuthorityLabel, "cell 0 3");

				//---- fm_AuthorityEdit ----
				fm_AuthorityEdit.setEnabled(false);
				fm_AuthorityEdit.setName("AuthorityEdit");
				fm_AuthenticationPanel.add(fm_AuthorityEdit, "cell 1 3");

				//---- fm_ScopeLabel ----
				fm_ScopeLabel.setText("Scope:");
				fm_ScopeLabel.setEnabled(false);
				fm_ScopeLabel.setName("ScopeLabel");
				fm_AuthenticationPanel.add(fm_ScopeLabel, "cell 0 4");

				//---- fm_ScopeEdit ----
				fm_ScopeEdit.setEnabled(false);
				fm_ScopeEdit.setName("ScopeEdit");
				fm_AuthenticationPanel.add(fm_ScopeEdit, "cell 1 4");
			}
			fm_tabbedPane1.addTab("Authentifizierung", fm_AuthenticationPanel);
		}
		// The tab pane fills the whole page because no other BorderLayout region is used.
		add(fm_tabbedPane1, BorderLayout.CENTER);
	}

	JTabbedPane fm_tabbedPane1;
	JPanel fm_ConnectionPanel;
	JLabel fm_label4;
	JLabel fm_label2;
	JTextField fm_BezeichnungEdit;
	JLabel fm_label1;
	JTextField fm_NetzadresseEdit;
	JCheckBox fm_HttpsCheck;
	JLabel fm_label6;
	JPanel fm_panel1;
	JTextField fm_UserNameEdit;
	JPanel fm_panel2;
	JButton fm_TestButton;
	JLabel fm_HinweisLabel;
	JPanel fm_AuthenticationPanel;
	JCheckBox fm_OAuth2ManualCheckbox;
	JLabel fm_ClientIDLabel;
	JTextField fm_ClientIDEdit;
	JLabel fm_AuthorityLabel;
	JTextField fm_AuthorityEdit;
	JLabel fm_ScopeLabel;
	JTextField fm_ScopeEdit;
}
