/*
 * Builds a two-tab configuration page for a calendar server connection that uses OAuth2. The
 * Verbindung tab takes a name, network address, HTTPS switch and user name, plus a Testen button
 * with a result hint. The Authentifizierung tab holds client ID, authority and scope fields below
 * a check box for manual settings. The constructor creates and places every widget through
 * initComponents, and BorderLayout makes the tabbed pane fill the page. No listeners are attached
 * and no values are read here; that is left to a subclass in the same package, which sees the
 * package-private fields.
 */
package de.zenlatro.gui.fenster.pages;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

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

public abstract class Ui_KalenderConfigExchangeOAuth2Page extends SwingMyPage
{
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

	public Ui_KalenderConfigExchangeOAuth2Page()
	{
		initComponents();
	}

	private void initComponents()
	{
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
		// One CellConstraints object is reused for both FormLayout panels. FormLayout keeps its
		// own copy of the constraints on add, so later xy calls do not move components already
		// added.
		CellConstraints cc = new CellConstraints();

		//======== this ========
		setBorder(null);
		setName("this");
		setLayout(new BorderLayout());

		//======== tabbedPane1 ========
		{
			fm_tabbedPane1.setName("tabbedPane1");

			//======== ConnectionPanel ========
			{
				fm_ConnectionPanel.setBorder(null);
				fm_ConnectionPanel.setName("ConnectionPanel");
				// gap 0 0 turns off default gaps, so only the gaps written between brackets count.
				// These are 24apt below the hint, 6apt between name and address, 18apt before
				// HTTPS, 12apt before the user row and 36apt before the test row. The first and
				// last rows absorb extra height. Spare width is split 60:100 between column 1 and
				// the empty column 2, so 160 spare pixels give 60 and 100.
				fm_ConnectionPanel.setLayout(new MigLayout("insets 0,hidemode 3,gap 0 0", "12apt[120apt,shrink 0,fill]6apt[294apt,grow 60,fill][grow,fill]", "[grow,fill][36apt,shrink 0,bottom]24apt[24apt,shrink 0,fill]6apt[24apt,shrink 0,fill]18apt[24apt,shrink 0,center]12apt[24apt,shrink 0,center]36apt[24apt,shrink 0,center][grow,center]"));

				//---- label4 ----
				fm_label4.setText("<html><p style=\"font-size:0.95em;color:#404040;\">Bitte geben Sie den Namen für diese Konfiguration, die Netzwerkverbindung zum Microsoft Exchange Server sowie Username und Passwort ein.</p></html>");
				fm_label4.setForeground(Color.gray);
				// Shrinks the label font by two points from its current size, for example 12pt to
				// 10pt.
				fm_label4.setFont(fm_label4.getFont().deriveFont(fm_label4.getFont().getSize() - 2f));
				fm_label4.setName("label4");
				// Row 1 is bottom-aligned, so the hint text sits directly above the first input
				// row.
				fm_ConnectionPanel.add(fm_label4, "cell 1 1");

				//---- label2 ----
				fm_label2.setText("Bezeichnung:");
				fm_label2.setName("label2");
				fm_ConnectionPanel.add(fm_label2, "cell 0 2");

				//---- BezeichnungEdit ----
				fm_BezeichnungEdit.setToolTipText("<html>Betreffzeile für &bdquo;In Sachen&rdquo; als Angabe<br />gegenüber der beteiligten Person.</html>");
				fm_BezeichnungEdit.setName("BezeichnungEdit");
				fm_ConnectionPanel.add(fm_BezeichnungEdit, "cell 1 2");

				//---- label1 ----
				fm_label1.setText("Netzadresse:");
				fm_label1.setName("label1");
				fm_ConnectionPanel.add(fm_label1, "cell 0 3");

				//---- NetzadresseEdit ----
				fm_NetzadresseEdit.setToolTipText("<html>Betreffzeile für &bdquo;Ihr Zeichen&ldquo;,<br />d. h. das Zeichen der beteiligten Person.</html>");
				fm_NetzadresseEdit.setName("NetzadresseEdit");
				fm_ConnectionPanel.add(fm_NetzadresseEdit, "cell 1 3");

				//---- HttpsCheck ----
				fm_HttpsCheck.setText("Verbindung verschlüsseln (HTTPS)");
				fm_HttpsCheck.setName("HttpsCheck");
				fm_ConnectionPanel.add(fm_HttpsCheck, "cell 1 4");

				//---- label6 ----
				fm_label6.setText("Benutzer:");
				fm_label6.setName("label6");
				fm_ConnectionPanel.add(fm_label6, "cell 0 5");

				//======== panel1 ========
				{
					fm_panel1.setName("panel1");
					// Wrapping the user field in its own FormLayout panel keeps it at the larger
					// of 100dlu and its preferred width instead of stretching across column 1. The
					// gap and third column stay empty.
					fm_panel1.setLayout(new FormLayout(
						"[100dlu,default], $lcgap, default",
						"default"));

					//---- UserNameEdit ----
					fm_UserNameEdit.setName("UserNameEdit");
					fm_panel1.add(fm_UserNameEdit, cc.xy(1, 1));
				}
				fm_ConnectionPanel.add(fm_panel1, "cell 1 5");

				//======== panel2 ========
				{
					fm_panel2.setName("panel2");
					fm_panel2.setLayout(new FormLayout(
						"[50dlu,default], 6dlu, default",
						"default"));

					//---- TestButton ----
					fm_TestButton.setText("Testen");
					fm_TestButton.setName("TestButton");
					// The button is at least 50dlu wide, and the hint sits 6dlu to its right in
					// column 3 of the same row.
					fm_panel2.add(fm_TestButton, cc.xy(1, 1));

					//---- HinweisLabel ----
					fm_HinweisLabel.setText("<html><p style=\"font-size:0.95em;color:#404040;\">Die Verbindung war erfolgreich. </p></html>");
					fm_HinweisLabel.setName("HinweisLabel");
					fm_panel2.add(fm_HinweisLabel, cc.xy(3, 1));
				}
				fm_ConnectionPanel.add(fm_panel2, "cell 1 6");
			}
			fm_tabbedPane1.addTab("Verbindung", fm_ConnectionPanel);

			//======== AuthenticationPanel ========
			{
				fm_AuthenticationPanel.setName("AuthenticationPanel");
				// The label and field columns match the connection tab, so both tabs line up when
				// switching between them. Row 0 has a 15-pixel minimum and grows with weight 30,
				// and the last row takes the rest of the height.
				fm_AuthenticationPanel.setLayout(new MigLayout("insets 0,hidemode 3,gap 0 0", "12apt[120apt,shrink 0,fill]6apt[294apt,grow 60,fill]12apt", "[15,grow 30,fill][24apt,shrink 0,bottom]6apt[24apt,top]6apt[24apt,shrink 0,fill]6apt[24apt,shrink 0,fill][grow,center]"));

				//---- OAuth2ManualCheckbox ----
				fm_OAuth2ManualCheckbox.setText("Einstellungen manuell anpassen");
				fm_OAuth2ManualCheckbox.setName("OAuth2ManualCheckbox");
				fm_AuthenticationPanel.add(fm_OAuth2ManualCheckbox, "cell 1 1");

				//---- ClientIDLabel ----
				fm_ClientIDLabel.setText("Anwendungs-ID:");
				// All three label and field pairs start disabled, and no listener is attached to
				// OAuth2ManualCheckbox here. They stay disabled until something calls
				// setEnabled(true) on them.
				fm_ClientIDLabel.setEnabled(false);
				fm_ClientIDLabel.setName("ClientIDLabel");
				fm_AuthenticationPanel.add(fm_ClientIDLabel, "cell 0 2");

				//---- ClientIDEdit ----
				fm_ClientIDEdit.setEnabled(false);
				fm_ClientIDEdit.setName("ClientIDEdit");
				fm_AuthenticationPanel.add(fm_ClientIDEdit, "cell 1 2");

				//---- AuthorityLabel ----
				fm_AuthorityLabel.setText("Authority:");
				fm_AuthorityLabel.setEnabled(false);
				fm_AuthorityLabel.setName("AuthorityLabel");
				fm_AuthenticationPanel.add(fm_AuthorityLabel, "cell 0 3");

				//---- AuthorityEdit ----
				fm_AuthorityEdit.setEnabled(false);
				fm_AuthorityEdit.setName("AuthorityEdit");
				fm_AuthenticationPanel.add(fm_AuthorityEdit, "cell 1 3");

				//---- ScopeLabel ----
				fm_ScopeLabel.setText("Scope:");
				fm_ScopeLabel.setEnabled(false);
				fm_ScopeLabel.setName("ScopeLabel");
				fm_AuthenticationPanel.add(fm_ScopeLabel, "cell 0 4");

				//---- ScopeEdit ----
				fm_ScopeEdit.setEnabled(false);
				fm_ScopeEdit.setName("ScopeEdit");
				fm_AuthenticationPanel.add(fm_ScopeEdit, "cell 1 4");
			}
			fm_tabbedPane1.addTab("Authentifizierung", fm_AuthenticationPanel);
		}
		// BorderLayout.CENTER gives the tabbed pane the page's whole area, since no other region
		// is used.
		add(fm_tabbedPane1, BorderLayout.CENTER);
	}


}
