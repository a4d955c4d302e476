/*
 * Builds a Swing form for OAuth2 sign-in settings: a provider combo box, a checkbox for manual
 * settings, fields for client ID, authority and client secret, a card area with provider-specific
 * controls, a checkbox for the non-interactive flow, an authorize button and a hint text.
 * initComponents nests all of them in fm_TabAuthentication. It uses MigLayout for the main grid
 * and the cards, CardLayout to switch between the two cards, and JGoodies FormLayout for the hint.
 * initComponents does not add the root panel fm_TabAuthentication to this panel. Every component
 * is a protected field that subclasses can reach.
 */
package de.zenlatro.gui.fenster.property;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.zenlatro.swing.components.StackPanel;

import java.awt.CardLayout;
import java.awt.Color;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

import net.miginfocom.swing.MigLayout;

public class Ui_OAuth2Panel extends JPanel {
	/**
	 * Assigned only in initComponents, which the constructor calls, so these fields are non-null
	 * once construction finishes.
	 */
	protected JPanel fm_TabAuthentication; 
	protected JComboBox fm_OAuth2AuthenticationCombo; 
	protected JCheckBox fm_OAuth2ManualCheck; 
	protected JLabel fm_OAuth2ClientIDLabel; 
	protected JTextField fm_OAuth2ClientIDEdit; 
	protected JLabel fm_OAuth2AuthorityLabel; 
	protected JTextField fm_OAuth2AuthorityEdit; 
	protected StackPanel fm_OAuth2Panel; 
	protected JPanel fm_GmailPanel; 
	protected JButton fm_GmailAuthorizationCodeButton; 
	protected JPanel fm_MicrosoftPanel; 
	protected JLabel fm_OAuth2ScopeLabel; 
	protected JTextField fm_OAuth2ScopeEdit; 
	protected JLabel fm_OAuth2ClientSecretLabel; 
	protected JPasswordField fm_OAuth2ClientSecret; 
	protected JCheckBox fm_OAuth2UserPasswordFlowCheck; 
	protected JButton fm_OAuth2AuthorizeButton; 
	protected JPanel fm_panel4; 
	protected JLabel fm_OAuth2HinweisLabel2; 

	public Ui_OAuth2Panel() {
		initComponents();
	}

	/**
	 * All components are created before any is configured, so the nested blocks add children to
	 * containers that already exist. cc builds JGoodies cell constraints for fm_panel4.
	 */
	private void initComponents() {
		fm_TabAuthentication = new JPanel();
		fm_OAuth2AuthenticationCombo = new JComboBox<>();
		fm_OAuth2ManualCheck = new JCheckBox();
		fm_OAuth2ClientIDLabel = new JLabel();
		fm_OAuth2ClientIDEdit = new JTextField();
		fm_OAuth2AuthorityLabel = new JLabel();
		fm_OAuth2AuthorityEdit = new JTextField();
		fm_OAuth2Panel = new StackPanel();
		fm_GmailPanel = new JPanel();
		fm_GmailAuthorizationCodeButton = new JButton();
		fm_MicrosoftPanel = new JPanel();
		fm_OAuth2ScopeLabel = new JLabel();
		fm_OAuth2ScopeEdit = new JTextField();
		fm_OAuth2ClientSecretLabel = new JLabel();
		fm_OAuth2ClientSecret = new JPasswordField();
		fm_OAuth2UserPasswordFlowCheck = new JCheckBox();
		fm_OAuth2AuthorizeButton = new JButton();
		fm_panel4 = new JPanel();
		fm_OAuth2HinweisLabel2 = new JLabel();
		CellConstraints cc = new CellConstraints();

		//======== fm_TabAuthentication ========
		{
			fm_TabAuthentication.setBorder(null);
			fm_TabAuthentication.setName("TabAuthentication");
			// Four columns: a growing left margin (min 12apt, weight 30), a right-aligned 200apt
			// caption column, a 330apt field column (weight 40) and a right margin (weight 20).
			// Twelve rows: rows 0, 2 and 11 are spacers that take spare height. 12apt gaps
			// separate the combo and checkbox area, the credential rows 4 to 7, the flow checkbox
			// and the authorize button. Row 10 holds the hint.
			fm_TabAuthentication.setLayout(new MigLayout(
					"insets 0,hidemode 3,gap 0 0",
					"0[12apt:n,grow 30,fill]0[200apt,shrink 0,right]6apt[330apt,grow 40,shrink 0,fill]6apt[12apt,grow 20,shrink 0,fill]0",
					"0[24apt,grow,fill]0[shrink 0,bottom]0[24apt,grow 10,shrink 0,top]0[shrink 0,center]12apt[shrink 0,fill]3apt[shrink 0,center]3apt[shrink 0,center]3apt[shrink 0,center]12apt[shrink 0,center]12apt[shrink 0,center]3apt[center]0[24apt,grow,center]0"));

			//---- fm_OAuth2AuthenticationCombo ----
			fm_OAuth2AuthenticationCombo.setName("OAuth2AuthenticationCombo");
			fm_TabAuthentication.add(fm_OAuth2AuthenticationCombo, "cell 2 1");

			//---- fm_OAuth2ManualCheck ----
			fm_OAuth2ManualCheck.setText("Einstellungen manuell anpassen");
			fm_OAuth2ManualCheck.setName("OAuth2ManualCheck");
			fm_TabAuthentication.add(fm_OAuth2ManualCheck, "cell 2 3");

			//---- fm_OAuth2ClientIDLabel ----
			fm_OAuth2ClientIDLabel.setText("Anwendungs-ID:");
			fm_OAuth2ClientIDLabel.setName("OAuth2ClientIDLabel");
			// gapx null 8 keeps the default gap before the label and puts 8 px after it, before
			// the field in column 2. Every caption label here and in the cards uses the same
			// setting.
			fm_TabAuthentication.add(fm_OAuth2ClientIDLabel, "cell 1 4,gapx null 8");

			//---- fm_OAuth2ClientIDEdit ----
			fm_OAuth2ClientIDEdit.setToolTipText("<html>Betreffzeile f\u00fcr &bdquo;Ihr Zeichen&ldquo;,<br />d. h. das Zeichen der beteiligten Person.</html>");
			fm_OAuth2ClientIDEdit.setName("OAuth2ClientIDEdit");
			fm_TabAuthentication.add(fm_OAuth2ClientIDEdit, "cell 2 4");

			//---- fm_OAuth2AuthorityLabel ----
			fm_OAuth2AuthorityLabel.setText("Authority:");
			fm_OAuth2AuthorityLabel.setName("OAuth2AuthorityLabel");
			fm_TabAuthentication.add(fm_OAuth2AuthorityLabel, "cell 1 5,gapx null 8");

			//---- fm_OAuth2AuthorityEdit ----
			fm_OAuth2AuthorityEdit.setName("OAuth2AuthorityEdit");
			fm_TabAuthentication.add(fm_OAuth2AuthorityEdit, "cell 2 5");

			//======== fm_OAuth2Panel ========
			{
				fm_OAuth2Panel.setName("OAuth2Panel");
				// CardLayout shows one child at a time, at first the one added first (card1).
				// Another card appears when show is called on this layout with that card's name.
				// The container's preferred size is that of its largest card.
				fm_OAuth2Panel.setLayout(new CardLayout());

				//======== fm_GmailPanel ========
				{
					fm_GmailPanel.setName("GmailPanel");
					// The first column copies the outer caption column (200apt, right-aligned,
					// 6apt gap after it). Labels inside a card therefore line up with the outer
					// labels, even though the card panel spans columns 1 to 3.
					fm_GmailPanel.setLayout(new MigLayout(
							"insets 0,hidemode 3,gap 0 0",
							"0[200apt,shrink 0,right]6apt[300apt,shrink 0,fill][193,grow 60.000004,fill][7,fill][21,fill][21,fill]",
							"0[grow,fill]0"));

					//---- fm_GmailAuthorizationCodeButton ----
					fm_GmailAuthorizationCodeButton.setText("Authorization-Code abholen");
					fm_GmailAuthorizationCodeButton.setName("GmailAuthorizationCodeButton");
					fm_GmailPanel.add(fm_GmailAuthorizationCodeButton, "cell 1 0");
				}
				fm_OAuth2Panel.add(fm_GmailPanel, "card1");

				//======== fm_MicrosoftPanel ========
				{
					fm_MicrosoftPanel.setName("MicrosoftPanel");
					fm_MicrosoftPanel.setLayout(new MigLayout(
							"insets 0,hidemode 3,gap 0 0",
							"0[200apt,shrink 0,right]6apt[400apt,shrink 0,fill][7,fill][21,fill][21,fill]",
							"0[grow,fill]0"));

					//---- fm_OAuth2ScopeLabel ----
					fm_OAuth2ScopeLabel.setText("Scope:");
					fm_OAuth2ScopeLabel.setName("OAuth2ScopeLabel");
					fm_MicrosoftPanel.add(fm_OAuth2ScopeLabel, "cell 0 0,gapx null 8");

					//---- fm_OAuth2ScopeEdit ----
					fm_OAuth2ScopeEdit.setName("OAuth2ScopeEdit");
					fm_MicrosoftPanel.add(fm_OAuth2ScopeEdit, "cell 1 0");
				}
				fm_OAuth2Panel.add(fm_MicrosoftPanel, "card2");
			}
			// Spans columns 1 to 3 in row 6. alignx left with growx 0 keeps the card panel at its
			// preferred width instead of stretching it, so its inner 200apt column stays aligned
			// with outer column 1.
			fm_TabAuthentication.add(fm_OAuth2Panel, "cell 1 6 3 1,alignx left,growx 0");

			//---- fm_OAuth2ClientSecretLabel ----
			fm_OAuth2ClientSecretLabel.setText("Client-Secret:");
			fm_OAuth2ClientSecretLabel.setName("OAuth2ClientSecretLabel");
			fm_TabAuthentication.add(fm_OAuth2ClientSecretLabel, "cell 1 7,gapx null 8");

			//---- fm_OAuth2ClientSecret ----
			fm_OAuth2ClientSecret.setName("OAuth2ClientSecret");
			fm_TabAuthentication.add(fm_OAuth2ClientSecret, "cell 2 7");

			//---- fm_OAuth2UserPasswordFlowCheck ----
			fm_OAuth2UserPasswordFlowCheck.setText("Nicht die interaktive Anmeldung verwenden");
			fm_OAuth2UserPasswordFlowCheck.setName("OAuth2UserPasswordFlowCheck");
			fm_TabAuthentication.add(fm_OAuth2UserPasswordFlowCheck, "cell 2 8");

			//---- fm_OAuth2AuthorizeButton ----
			fm_OAuth2AuthorizeButton.setText("Authentifizierung durchf\u00fchren");
			fm_OAuth2AuthorizeButton.setName("OAuth2AuthorizeButton");
			// alignx left with growx 0 keeps the button at its natural width rather than stretched
			// across the fill column.
			fm_TabAuthentication.add(fm_OAuth2AuthorizeButton, "cell 2 9,alignx left,growx 0");

			//======== fm_panel4 ========
			{
				fm_panel4.setName("panel4");
				// A JGoodies FormLayout with one 100 px column that grows to take extra width, and
				// one row of default height. cc.xy(1, 1) counts from 1, so it addresses that
				// single cell.
				fm_panel4.setLayout(new FormLayout(
						"100px:grow",
						"default"));

				//---- fm_OAuth2HinweisLabel2 ----
				fm_OAuth2HinweisLabel2.setText("<html><p style=\"margin:0;font-size:1.1em;color:#404040;\">Sie m\u00fcssen sich einmalig bei Ihrem Konto anmelden und Zenlatro den Zugriff auf Ihr E-Mail-Postfach erlauben. Dazu bitte den obigen Button dr\u00fccken und die notwendigen Schritte im Browser durchf\u00fchren.</p></html>");
				// For the paragraph's text, its inline style color takes precedence over this gray
				// foreground.
				fm_OAuth2HinweisLabel2.setForeground(Color.gray);
				// The float overload sets the size, so a 13 pt default font becomes 11 pt.
				fm_OAuth2HinweisLabel2.setFont(fm_OAuth2HinweisLabel2.getFont().deriveFont(fm_OAuth2HinweisLabel2.getFont().getSize() - 2f));
				fm_OAuth2HinweisLabel2.setName("OAuth2HinweisLabel2");
				fm_panel4.add(fm_OAuth2HinweisLabel2, cc.xy(1, 1));
			}
			fm_TabAuthentication.add(fm_panel4, "cell 2 10");
		}
	}
}
