/*
 * Builds an abstract Swing page that edits one mail account. The page has four tabs (general
 * options, server access, proxy and S/MIME security) and a row of cancel and apply buttons beneath
 * them. The constructor calls initComponents, which first creates every widget and then configures
 * each one and places it into nested panels. Most panels use MigLayout cell strings, and two small
 * panels use JGoodies FormLayout. The four account pages are added as named cards to one
 * CardLayout stack, and two library panels are added as cards to a second. No listeners, values or
 * data binding are set here. The package-private fields are the handles a subclass in this package
 * can use to read or fill the form.
 */
package de.zenlatro.gui.fenster.property;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.zenlatro.swing.components.ZenlatroSVGButton;
import de.zenlatro.swing.components.JPopTextField;
import de.zenlatro.swing.components.JUpDownTextField;
import de.zenlatro.swing.components.StackPanel;
import de.zenlatro.swing.widget.base.SwingMyFramePage;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Dimension;

import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

import net.miginfocom.swing.MigLayout;

/**
 * Declared abstract, so only a subclass can be instantiated. The widget fields have no access
 * modifier, so that subclass must live in this package to reach them.
 */
public abstract class Ui_MailKontoDialog extends SwingMyFramePage {

	private static final long serialVersionUID = 1L;
	/**
	 * Outer holder of the tab pane. It is the only component placed in the CENTER of this page's
	 * BorderLayout.
	 */
	JPanel			      fm_ContentPanel;
	JTabbedPane			  fm_tabWidget;
	JPanel			      fm_TabSonstiges;
	JLabel			      fm_label1;
	JTextField			  fm_KontoBezeichnungEdit;
	JLabel			      fm_label10;
	JComboBox<String>     fm_KontoZuordnungCombo;
	JLabel			      fm_AbsenderLabel;
	JTextField			  fm_AbsenderEdit;
	JCheckBox			  fm_ImapMailDeleteCheck;
	JCheckBox			  fm_MarkAsReadCheck;
	JLabel			      fm_ExchangeLibraryLabel;
	/**
	 * Card container for the two library-choice panels. Both panels occupy the same grid cell on
	 * the general tab.
	 */
	StackPanel			  fm_AlternativeBibliothekPanel;
	JPanel			      fm_AlternativeImapPanel;
	JCheckBox			  fm_AlternativeBiblithek;
	JPanel			      fm_AlternativeExchangePanel;
	JComboBox<String>     fm_ExchangeLibraryCombo;
	JCheckBox			  fm_LesebestätigungImportierenCheck;
	JLabel			      fm_label25;
	JUpDownTextField	  fm_ConnectionTimeoutSpin;
	JLabel			      fm_label31;
	JUpDownTextField	  fm_SessionTimeoutSpin;
	JLabel			      fm_TestenLabel;
	JButton			      fm_TestenButton;
	JButton			      fm_TestNachrichtButton;
	JLabel			      fm_label12;
	JPopTextField		  fm_LastFetchDateCombo;
	JPanel			      fm_TabZugang;
	/**
	 * Card container for the four account-type pages, registered under the card names card1,
	 * card2, card4 and card5. Code that switches pages by name must use exactly these strings.
	 */
	StackPanel			  fm_KontoStack;
	JPanel			      fm_ImapPage;
	JLabel			      fm_label4;
	JTextField			  fm_ImapPosteingangServerEdit;
	ZenlatroSVGButton	  fm_ImportCertificate;
	JLabel			      fm_label20;
	JUpDownTextField	  fm_ImapEingangPortSpin;
	JLabel			      fm_label5;
	JTextField			  fm_ImapEingangUserEdit;
	/**
	 * Raw-typed combo box with no model set, so it starts with an empty default model and no
	 * selection until items are added. The same holds for the other SSL combos and for
	 * fm_ProxySelect.
	 */
	JComboBox			  fm_IMapSSLEingangCombo;
	JLabel			      fm_label6;
	JPasswordField		  fm_ImapEingangUserPasswort;
	JLabel			      fm_label2;
	JTextField			  fm_ImapReadFolderEdit;
	ZenlatroSVGButton	  fm_EingangsOrdnerButton;
	JLabel			      fm_label7;
	JTextField			  fm_ImapPostausgangServerEdit;
	JLabel			      fm_label21;
	JUpDownTextField	  fm_ImapAusgangPortSpin;
	JLabel			      fm_label8;
	JTextField			  fm_ImapAusgangUserEdit;
	JComboBox			  fm_ImapSSLAusgangCombo;
	JLabel			      fm_label9;
	JPasswordField		  fm_ImapAusgangPasswortEdit;
	JCheckBox			  fm_ImapEingangGleichAusgangCheck;
	JLabel			      fm_label3;
	JTextField			  fm_ImapSendFolderEdit;
	ZenlatroSVGButton	  fm_AusgangsOrdnerButton;
	JPanel			      fm_OutlookPage;
	JPanel			      fm_panel3;
	JLabel			      fm_label30;
	JLabel			      fm_label11;
	JTextField			  fm_OutlookPosteingangDir;
	JLabel			      fm_label14;
	JTextField			  fm_OutlookPostausgangDir;
	JPanel			      fm_Pop3Page;
	JLabel			      fm_label13;
	JTextField			  fm_Pop3PosteingangServerEdit;
	JLabel			      fm_label22;
	JUpDownTextField	  fm_Pop3EingangPortSpin;
	JLabel			      fm_label15;
	JTextField			  fm_Pop3EingangUserEdit;
	JComboBox			  fm_Pop3SSLEingangCombo;
	JLabel			      fm_label16;
	JPasswordField		  fm_Pop3EingangUserPasswort;
	JLabel			      fm_label17;
	JTextField			  fm_Pop3PostausgangServerEdit;
	JLabel			      fm_label23;
	JUpDownTextField	  fm_Pop3AusgangPortSpin;
	JLabel			      fm_label18;
	JTextField			  fm_Pop3AusgangUserEdit;
	JComboBox			  fm_Pop3SSLAusgangCombo;
	JLabel			      fm_label19;
	JPasswordField		  fm_Pop3AusgangPasswortEdit;
	JCheckBox			  fm_Pop3EingangGleichAusgangCheck;
	JPanel			      fm_ExchangePage;
	JLabel			      fm_label24;
	JLabel			      fm_label26;
	JTextField			  fm_ExchangeNetzadresseEdit;
	JLabel			      fm_label27;
	JTextField			  fm_ExchangeDomainEdit;
	JLabel			      fm_label28;
	JPanel			      fm_panel2;
	JTextField			  fm_ExchangeUserNameEdit;
	JLabel			      fm_label29;
	JPasswordField		  fm_ExchangePasswortEdit;
	JLabel			      fm_ExchangePosteingangOrdnerLabel;
	JTextField			  fm_ExchangePosteingangOrdnerEdit;
	JCheckBox			  fm_ExchangeHttpsCheck;
	JPanel			      fm_TabProxy;
	JComboBox			  fm_ProxySelect;
	JLabel			      fm_ProxyHostLabel;
	JTextField			  fm_ProxyHostTextField;
	JLabel			      fm_ProxyPortLabel;
	JUpDownTextField	  fm_ProxyPort;
	JLabel			      fm_ProxyBenutzernameLabel;
	JTextField			  fm_ProxyBenutzernameTextField;
	JLabel			      fm_ProxyPasswortLabel;
	JPasswordField		  fm_ProxyPasswort;
	JPanel			      fm_TabSicherheit;
	JCheckBox			  fm_VerschluesselnCheckbox;
	JLabel			      fm_label32;
	JCheckBox			  fm_SignierenCheckbox;
	JLabel			      fm_label33;
	JLabel			      fm_certificateLabel;
	JButton			      fm_ChooseCertificateButton;
	JButton			      fm_CertificateDeleteButton;
	JLabel			      fm_passwordLabel;
	JPasswordField		  fm_SmimePasswort;
	JButton			      fm_CertificateTestButton;
	JPanel			      fm_ButtonPanel;
	JButton			      fm_CancelButton;
	JButton			      fm_OkButton;
	JCheckBox			  fm_NIchtZenlatroMailsImportierenCheck;
	JButton			      fm_HilfeButton;

	/**
	 * initComponents is private and cannot be overridden. Every field is therefore fully built
	 * before a subclass constructor body runs.
	 */
	public Ui_MailKontoDialog() {
		initComponents();
		// The client property must be set after initComponents, because before that call both
		// buttons are still null. Look-and-feels that read the "JButton.buttonType" key change the
		// button style, and the rest ignore it.
		fm_TestenButton.putClientProperty("JButton.buttonType", "textured");
		fm_CancelButton.putClientProperty("JButton.buttonType", "textured");
	}

	/**
	 * Runs in two phases. The first allocates every component, and only then does the second
	 * configure and place them. As a result, no later step, such as reading fm_label30's font or
	 * adding a child to a parent panel, meets a null field.
	 */
	private void initComponents() {
		fm_ContentPanel = new JPanel();
		fm_tabWidget = new JTabbedPane();
		fm_TabSonstiges = new JPanel();
		fm_label1 = new JLabel();
		fm_KontoBezeichnungEdit = new JTextField();
		fm_label10 = new JLabel();
		fm_KontoZuordnungCombo = new JComboBox<>();
		fm_AbsenderLabel = new JLabel();
		fm_AbsenderEdit = new JTextField();
		fm_ImapMailDeleteCheck = new JCheckBox();
		fm_MarkAsReadCheck = new JCheckBox();
		fm_ExchangeLibraryLabel = new JLabel();
		fm_AlternativeBibliothekPanel = new StackPanel();
		fm_AlternativeImapPanel = new JPanel();
		fm_AlternativeBiblithek = new JCheckBox();
		fm_AlternativeExchangePanel = new JPanel();
		fm_ExchangeLibraryCombo = new JComboBox<>();
		fm_LesebestätigungImportierenCheck = new JCheckBox();
		fm_label25 = new JLabel();
		fm_ConnectionTimeoutSpin = new JUpDownTextField();
		fm_label31 = new JLabel();
		fm_SessionTimeoutSpin = new JUpDownTextField();
		fm_TestenLabel = new JLabel();
		fm_TestenButton = new JButton();
		fm_TestNachrichtButton = new JButton();
		fm_label12 = new JLabel();
		fm_LastFetchDateCombo = new JPopTextField();
		fm_TabZugang = new JPanel();
		fm_KontoStack = new StackPanel();
		fm_ImapPage = new JPanel();
		fm_label4 = new JLabel();
		fm_ImapPosteingangServerEdit = new JTextField();
		fm_ImportCertificate = new ZenlatroSVGButton();
		fm_label20 = new JLabel();
		fm_ImapEingangPortSpin = new JUpDownTextField();
		fm_label5 = new JLabel();
		fm_ImapEingangUserEdit = new JTextField();
		fm_IMapSSLEingangCombo = new JComboBox();
		fm_label6 = new JLabel();
		fm_ImapEingangUserPasswort = new JPasswordField();
		fm_label2 = new JLabel();
		fm_ImapReadFolderEdit = new JTextField();
		fm_EingangsOrdnerButton = new ZenlatroSVGButton();
		fm_label7 = new JLabel();
		fm_ImapPostausgangServerEdit = new JTextField();
		fm_label21 = new JLabel();
		fm_ImapAusgangPortSpin = new JUpDownTextField();
		fm_label8 = new JLabel();
		fm_ImapAusgangUserEdit = new JTextField();
		fm_ImapSSLAusgangCombo = new JComboBox();
		fm_label9 = new JLabel();
		fm_ImapAusgangPasswortEdit = new JPasswordField();
		fm_ImapEingangGleichAusgangCheck = new JCheckBox();
		fm_label3 = new JLabel();
		fm_ImapSendFolderEdit = new JTextField();
		fm_AusgangsOrdnerButton = new ZenlatroSVGButton();
		fm_OutlookPage = new JPanel();
		fm_panel3 = new JPanel();
		fm_label30 = new JLabel();
		fm_label11 = new JLabel();
		fm_OutlookPosteingangDir = new JTextField();
		fm_label14 = new JLabel();
		fm_OutlookPostausgangDir = new JTextField();
		fm_Pop3Page = new JPanel();
		fm_label13 = new JLabel();
		fm_Pop3PosteingangServerEdit = new JTextField();
		fm_label22 = new JLabel();
		fm_Pop3EingangPortSpin = new JUpDownTextField();
		fm_label15 = new JLabel();
		fm_Pop3EingangUserEdit = new JTextField();
		fm_Pop3SSLEingangCombo = new JComboBox();
		fm_label16 = new JLabel();
		fm_Pop3EingangUserPasswort = new JPasswordField();
		fm_label17 = new JLabel();
		fm_Pop3PostausgangServerEdit = new JTextField();
		fm_label23 = new JLabel();
		fm_Pop3AusgangPortSpin = new JUpDownTextField();
		fm_label18 = new JLabel();
		fm_Pop3AusgangUserEdit = new JTextField();
		fm_Pop3SSLAusgangCombo = new JComboBox();
		fm_label19 = new JLabel();
		fm_Pop3AusgangPasswortEdit = new JPasswordField();
		fm_Pop3EingangGleichAusgangCheck = new JCheckBox();
		fm_ExchangePage = new JPanel();
		fm_label24 = new JLabel();
		fm_label26 = new JLabel();
		fm_ExchangeNetzadresseEdit = new JTextField();
		fm_label27 = new JLabel();
		fm_ExchangeDomainEdit = new JTextField();
		fm_label28 = new JLabel();
		fm_panel2 = new JPanel();
		fm_ExchangeUserNameEdit = new JTextField();
		fm_label29 = new JLabel();
		fm_ExchangePasswortEdit = new JPasswordField();
		fm_ExchangePosteingangOrdnerLabel = new JLabel();
		fm_ExchangePosteingangOrdnerEdit = new JTextField();
		fm_ExchangeHttpsCheck = new JCheckBox();
		fm_TabProxy = new JPanel();
		fm_ProxySelect = new JComboBox();
		fm_ProxyHostLabel = new JLabel();
		fm_ProxyHostTextField = new JTextField();
		fm_ProxyPortLabel = new JLabel();
		fm_ProxyPort = new JUpDownTextField();
		fm_ProxyBenutzernameLabel = new JLabel();
		fm_ProxyBenutzernameTextField = new JTextField();
		fm_ProxyPasswortLabel = new JLabel();
		fm_ProxyPasswort = new JPasswordField();
		fm_TabSicherheit = new JPanel();
		fm_VerschluesselnCheckbox = new JCheckBox();
		fm_label32 = new JLabel();
		fm_SignierenCheckbox = new JCheckBox();
		fm_label33 = new JLabel();
		fm_certificateLabel = new JLabel();
		fm_ChooseCertificateButton = new JButton();
		fm_CertificateDeleteButton = new JButton();
		fm_passwordLabel = new JLabel();
		fm_SmimePasswort = new JPasswordField();
		fm_CertificateTestButton = new JButton();
		fm_ButtonPanel = new JPanel();
		fm_CancelButton = new JButton();
		fm_OkButton = new JButton();
		fm_NIchtZenlatroMailsImportierenCheck = new JCheckBox();
		fm_HilfeButton = new JButton();

		//======== this ========
		CellConstraints cc = new CellConstraints();
		setName("this");
		// CENTER takes the tab content and SOUTH takes the button bar. CENTER gets all space the
		// button bar does not need.
		setLayout(new BorderLayout());

		//======== fm_ContentPanel ========
		{
			// EmptyBorder takes top, left, bottom, right, so the tabs get 9 pixels of space above
			// and 6 on the other three sides.
			fm_ContentPanel.setBorder(new EmptyBorder(9, 6, 6, 6));
			fm_ContentPanel.setOpaque(true);
			// Only the panel itself is kept out of the focus cycle. The fields inside it can still
			// receive keyboard focus.
			fm_ContentPanel.setFocusable(false);
			fm_ContentPanel.setName("ContentPanel");
			// A CardLayout holding a single card stretches that card to the panel's full inner
			// area. The tab pane therefore fills everything inside the border.
			fm_ContentPanel.setLayout(new CardLayout());

			//======== fm_tabWidget ========
			{
				// Set on the tab pane itself, so the tooltip appears anywhere over the pane not
				// covered by a child with its own tooltip.
				fm_tabWidget.setToolTipText("<html>Dialog zum Bearbeiten der E-Mail-Einstellungen.</html>");
				fm_tabWidget.setName("tabWidget");

				//======== fm_TabSonstiges ========
				{
					fm_TabSonstiges.setName("TabSonstiges");
					// Column 0 holds right-aligned labels. Columns 1 and 2 are fixed at 120apt
					// each and never shrink. Column 3 absorbs extra width with grow weight 70
					// against column 0's 50, so 120 extra pixels go 50 to the labels and 70 to
					// column 3. Rows 0 and 13 (grow 50) and row 10 (grow 10) are empty spacers:
					// 110 extra pixels split 50/10/50, which keeps the form vertically centered.
					// The remaining rows, 1 to 9 and 11 to 12, hold the controls.
					fm_TabSonstiges.setLayout(new MigLayout(
						"insets 0,hidemode 3",
						// columns
						"0[grow 50,right]6apt[120apt,shrink 0,fill]6apt[120apt,shrink 0,fill]0[28apt,grow 70,fill]0",
						// rows
						"0[24apt,grow 50,center]0[26:n,center]3apt[shrink 0,center]3apt[shrink 0,center]12apt[shrink 0,fill]3apt[shrink 0,center]3apt[shrink 0,center]3apt[shrink 0,center]12apt[shrink 0,center]3apt[shrink 0,center]0[12apt,grow 10,fill]0[shrink 0,center]3apt[shrink 0,center]0[24apt,grow 50,center]0"));

					//---- fm_label1 ----
					fm_label1.setText("Bezeichnung des E-Mail-Kontos:");
					fm_label1.setName("label1");
					fm_TabSonstiges.add(fm_label1, "cell 0 1");

					//---- fm_KontoBezeichnungEdit ----
					fm_KontoBezeichnungEdit.setName("KontoBezeichnungEdit");
					// "cell 1 1 2 1" means column 1, row 1, spanning two columns and one row. The
					// edit field therefore covers both 120apt columns.
					fm_TabSonstiges.add(fm_KontoBezeichnungEdit, "cell 1 1 2 1");

					//---- fm_label10 ----
					fm_label10.setText("Zuordnung des E-Mail-Kontos:");
					fm_label10.setName("label10");
					fm_TabSonstiges.add(fm_label10, "cell 0 2");

					//---- fm_KontoZuordnungCombo ----
					fm_KontoZuordnungCombo.setModel(new DefaultComboBoxModel<>(new String[] {
						"Posteingang",
						"Max Mustermann",
						"Erika Musterfrau"
					}));
					// The three-entry model set just above starts with its first entry selected,
					// because a DefaultComboBoxModel built from a non-empty array selects element
					// 0.
					fm_KontoZuordnungCombo.setName("KontoZuordnungCombo");
					fm_TabSonstiges.add(fm_KontoZuordnungCombo, "cell 1 2 2 1");

					//---- fm_AbsenderLabel ----
					fm_AbsenderLabel.setText("Absenderadresse:");
					fm_AbsenderLabel.setName("AbsenderLabel");
					fm_TabSonstiges.add(fm_AbsenderLabel, "cell 0 3");

					//---- fm_AbsenderEdit ----
					fm_AbsenderEdit.setToolTipText("<html>Geben Sie hier die Absenderadresse f\u00fcr Ihre<br />E-Mails ein, z. B. &bdquo;Kanzlei@meinserver.de&rdquo;.<br /> Ausgehende E-Mails erhalten diese Absenderadresse.</html>");
					fm_AbsenderEdit.setName("AbsenderEdit");
					fm_TabSonstiges.add(fm_AbsenderEdit, "cell 1 3 2 1");

					//---- fm_ImapMailDeleteCheck ----
					fm_ImapMailDeleteCheck.setText("Abgeholte E-Mails l\u00f6schen");
					fm_ImapMailDeleteCheck.setName("ImapMailDeleteCheck");
					// Spans columns 1 and 2 only. The next checkbox spans three columns, so its
					// longer text can run into the growing column 3.
					fm_TabSonstiges.add(fm_ImapMailDeleteCheck, "cell 1 4 2 1");

					//---- fm_MarkAsReadCheck ----
					fm_MarkAsReadCheck.setText("Abgeholte E-Mails als gelesen markieren");
					fm_MarkAsReadCheck.setName("MarkAsReadCheck");
					fm_TabSonstiges.add(fm_MarkAsReadCheck, "cell 1 5 3 1");

					//---- fm_ExchangeLibraryLabel ----
					fm_ExchangeLibraryLabel.setText("Zugriff auf Exchange-Server");
					fm_ExchangeLibraryLabel.setName("ExchangeLibraryLabel");
					// Row 6 pairs this label with the library card stack added below in the same
					// row.
					fm_TabSonstiges.add(fm_ExchangeLibraryLabel, "cell 0 6");

					//======== fm_AlternativeBibliothekPanel ========
					{
						// Null clears any fixed preferred size, so the size is computed by the
						// layout. A CardLayout computes it from the largest of its cards.
						fm_AlternativeBibliothekPanel.setPreferredSize(null);
						fm_AlternativeBibliothekPanel.setName("AlternativeBibliothekPanel");
						// Cards here are named card1 (the checkbox panel) and card2 (the combo
						// panel). A plain CardLayout first shows the first card added.
						fm_AlternativeBibliothekPanel.setLayout(new CardLayout());

						//======== fm_AlternativeImapPanel ========
						{
							fm_AlternativeImapPanel.setName("AlternativeImapPanel");
							// A single-cell grid. The checkbox fills the width and is centered
							// vertically.
							fm_AlternativeImapPanel.setLayout(new MigLayout(
								"insets 0,hidemode 3",
								// columns
								"0[grow,fill]0",
								// rows
								"0[grow,shrink 0,center]0"));

							//---- fm_AlternativeBiblithek ----
							fm_AlternativeBiblithek.setText("Alternative Imap Bibliothek verwenden");
							fm_AlternativeBiblithek.setName("AlternativeBiblithek");
							fm_AlternativeImapPanel.add(fm_AlternativeBiblithek, "cell 0 0");
						}
						// First card added to the CardLayout, so it is the one visible before any
						// switch by name.
						fm_AlternativeBibliothekPanel.add(fm_AlternativeImapPanel, "card1");

						//======== fm_AlternativeExchangePanel ========
						{
							fm_AlternativeExchangePanel.setName("AlternativeExchangePanel");
							// "gap 0 0" removes default gaps. The combo's column is fixed at
							// 240apt and never shrinks, and the second, empty column takes the
							// rest.
							fm_AlternativeExchangePanel.setLayout(new MigLayout(
								"insets 0,hidemode 3,gap 0 0",
								// columns
								"0[240apt,shrink 0,fill]0[grow,fill]0",
								// rows
								"0[shrink 0,center]0"));

							//---- fm_ExchangeLibraryCombo ----
							fm_ExchangeLibraryCombo.setModel(new DefaultComboBoxModel<>(new String[] {
								"Standard",
								"Aspose EWS Bibliothek",
								"Microsoft Graph API"
							}));
							// As with the account-assignment combo, the first of the three fixed
							// entries starts selected. getSelectedIndex returns 0 to 2 in the
							// listed order.
							fm_ExchangeLibraryCombo.setName("ExchangeLibraryCombo");
							fm_AlternativeExchangePanel.add(fm_ExchangeLibraryCombo, "cell 0 0");
						}
						fm_AlternativeBibliothekPanel.add(fm_AlternativeExchangePanel, "card2");
					}
					// Spans columns 1 and 2, so whichever card is shown gets the same 240apt-plus
					// width.
					fm_TabSonstiges.add(fm_AlternativeBibliothekPanel, "cell 1 6 2 1");

					//---- fm_LesebestätigungImportierenCheck ----
					fm_LesebestätigungImportierenCheck.setText("Lesebest\u00e4tigungen automatisch in die Akte \u00fcbernehmen");
					fm_LesebestätigungImportierenCheck.setName("Lesebest\u00e4tigungImportierenCheck");
					// Spans three columns, reaching into the growing column 3 for its long text.
					fm_TabSonstiges.add(fm_LesebestätigungImportierenCheck, "cell 1 7 3 1");

					//---- fm_label25 ----
					fm_label25.setText("Connection-Timeout:");
					fm_label25.setName("label25");
					fm_TabSonstiges.add(fm_label25, "cell 0 8");

					//---- fm_ConnectionTimeoutSpin ----
					fm_ConnectionTimeoutSpin.setName("ConnectionTimeoutSpin");
					// Confined to column 1 (120apt). Column 2 stays empty in rows 8 and 9.
					fm_TabSonstiges.add(fm_ConnectionTimeoutSpin, "cell 1 8");

					//---- fm_label31 ----
					fm_label31.setText("Session-Timeout:");
					fm_label31.setName("label31");
					fm_TabSonstiges.add(fm_label31, "cell 0 9");

					//---- fm_SessionTimeoutSpin ----
					fm_SessionTimeoutSpin.setName("SessionTimeoutSpin");
					fm_TabSonstiges.add(fm_SessionTimeoutSpin, "cell 1 9");

					//---- fm_TestenLabel ----
					fm_TestenLabel.setText("E-Mail-Verbindung testen:");
					fm_TestenLabel.setName("TestenLabel");
					// Row 11 comes after spacer row 10, so the test controls sit below the
					// timeouts with a flexible gap.
					fm_TabSonstiges.add(fm_TestenLabel, "cell 0 11");

					//---- fm_TestenButton ----
					fm_TestenButton.setText("Testen");
					fm_TestenButton.setToolTipText("<html>Klicken Sie hier, um die eingestellte<br />E-Mailverbindung zu testen.</html>");
					fm_TestenButton.setName("TestenButton");
					fm_TabSonstiges.add(fm_TestenButton, "cell 1 11");

					//---- fm_TestNachrichtButton ----
					fm_TestNachrichtButton.setText("Testnachricht");
					fm_TestNachrichtButton.setName("TestNachrichtButton");
					// Sits beside the test button in column 2. Each button gets one 120apt column.
					fm_TabSonstiges.add(fm_TestNachrichtButton, "cell 2 11");

					//---- fm_label12 ----
					fm_label12.setText("Letztes Abholdatum:");
					fm_label12.setName("label12");
					fm_TabSonstiges.add(fm_label12, "cell 0 12");

					//---- fm_LastFetchDateCombo ----
					fm_LastFetchDateCombo.setName("LastFetchDateCombo");
					// Row 12 is the last content row. Row 13 below it is the bottom spacer.
					fm_TabSonstiges.add(fm_LastFetchDateCombo, "cell 1 12");
				}
				// Tab indices follow addTab order: 0 general, 1 account access, 2 proxy, 3
				// security. Code that selects a tab by index depends on this order.
				fm_tabWidget.addTab("Allgemeine Einstellungen", fm_TabSonstiges);

				//======== fm_TabZugang ========
				{
					fm_TabZugang.setName("TabZugang");
					// Like fm_ContentPanel, a single-card CardLayout that makes fm_KontoStack fill
					// the tab.
					fm_TabZugang.setLayout(new CardLayout());

					//======== fm_KontoStack ========
					{
						fm_KontoStack.setName("KontoStack");
						// Cards are added in the order card1, card2, card4, card5, so card1 is the
						// page a plain CardLayout shows first.
						fm_KontoStack.setLayout(new CardLayout());

						//======== fm_ImapPage ========
						{
							fm_ImapPage.setName("ImapPage");
							// Columns: 0 is a left spacer (grow 50), 1 holds right-aligned labels,
							// 2 holds the 300apt fields, 3 holds the small icon buttons, 4 holds
							// the port label, 5 holds the 92apt port and SSL controls, and 6 is a
							// right spacer with default grow weight 100. Extra width of 150 thus
							// goes 50 left and 100 right. Rows 0 and 10 are growing spacers. Rows
							// 1 to 4 hold the incoming server, the 24apt gap before row 5 starts
							// the outgoing group, and rows 8 and 9 follow after 12apt gaps.
							fm_ImapPage.setLayout(new MigLayout(
								"insets 0,hidemode 3",
								// columns
								"0[12apt,grow 50,fill]0[230apt,shrink 0,right]6apt[300apt,shrink 0,fill]3apt[shrink 0,fill]12apt[shrink 0,right]6apt[92apt,shrink 0,fill]0[12,grow,fill]0",
								// rows
								"[19:n,grow,fill]0[shrink 0,fill]3apt[shrink 0,fill]3apt[shrink 0,fill]3apt[shrink 0,center]24apt[shrink 0,fill]3apt[shrink 0,fill]3apt[shrink 0,fill]12apt[shrink 0,fill]12apt[shrink 0,center]0[19:n,grow,fill]"));

							//---- fm_label4 ----
							fm_label4.setText("Posteingangsserver (IMAP):");
							fm_label4.setName("label4");
							fm_ImapPage.add(fm_label4, "cell 1 1");

							//---- fm_ImapPosteingangServerEdit ----
							fm_ImapPosteingangServerEdit.setName("ImapPosteingangServerEdit");
							// The server field takes column 2 of row 1, the same row as the
							// certificate button, port label and port spin.
							fm_ImapPage.add(fm_ImapPosteingangServerEdit, "cell 2 1");

							//---- fm_ImportCertificate ----
							fm_ImportCertificate.setEnabledUri("tool/Diskette.svg");
							fm_ImportCertificate.setDisabledUri("tool/DisketteDisabled.svg");
							fm_ImportCertificate.setHooverUri("tool/DisketteHover.svg");
							fm_ImportCertificate.setIconHeight(18);
							fm_ImportCertificate.setIconWidth(18);
							fm_ImportCertificate.setNoText(true);
							fm_ImportCertificate.setPressedUri("tool/DiskettePressed.svg");
							fm_ImportCertificate.setPreferredSize(new Dimension(16, 16));
							fm_ImportCertificate.setWidthFactor(1.0F);
							fm_ImportCertificate.setSVGIconTextGap(0.0F);
							fm_ImportCertificate.setToolTipText("L\u00e4dt das Serverzertifkat herunter und f\u00fcgt es zu den vertrauensw\u00fcrdigen Zertifikaten hinzu");
							fm_ImportCertificate.setName("ImportCertificate");
							// Column 3 is the narrow button column between the server field and
							// the port label.
							fm_ImapPage.add(fm_ImportCertificate, "cell 3 1");

							//---- fm_label20 ----
							fm_label20.setText("Port:");
							fm_label20.setName("label20");
							// "gapx 5" sets a left gap of 5 before the port label, separating it
							// from the button column.
							fm_ImapPage.add(fm_label20, "cell 4 1,gapx 5");

							//---- fm_ImapEingangPortSpin ----
							fm_ImapEingangPortSpin.setName("ImapEingangPortSpin");
							fm_ImapPage.add(fm_ImapEingangPortSpin, "cell 5 1");

							//---- fm_label5 ----
							fm_label5.setText("Benutzername:");
							fm_label5.setName("label5");
							fm_ImapPage.add(fm_label5, "cell 1 2");

							//---- fm_ImapEingangUserEdit ----
							fm_ImapEingangUserEdit.setName("ImapEingangUserEdit");
							fm_ImapPage.add(fm_ImapEingangUserEdit, "cell 2 2");

							//---- fm_IMapSSLEingangCombo ----
							fm_IMapSSLEingangCombo.setName("IMapSSLEingangCombo");
							// Placed in column 5 of row 2, directly under the port spin rather
							// than beside the user field.
							fm_ImapPage.add(fm_IMapSSLEingangCombo, "cell 5 2");

							//---- fm_label6 ----
							fm_label6.setText("Passwort:");
							fm_label6.setName("label6");
							fm_ImapPage.add(fm_label6, "cell 1 3");

							//---- fm_ImapEingangUserPasswort ----
							fm_ImapEingangUserPasswort.setName("ImapEingangUserPasswort");
							fm_ImapPage.add(fm_ImapEingangUserPasswort, "cell 2 3");

							//---- fm_label2 ----
							fm_label2.setText("Posteingangsordner:");
							fm_label2.setName("label2");
							fm_ImapPage.add(fm_label2, "cell 1 4");

							//---- fm_ImapReadFolderEdit ----
							fm_ImapReadFolderEdit.setName("ImapReadFolderEdit");
							fm_ImapPage.add(fm_ImapReadFolderEdit, "cell 2 4");

							//---- fm_EingangsOrdnerButton ----
							fm_EingangsOrdnerButton.setEnabledUri("tool/StarRegular.svg");
							fm_EingangsOrdnerButton.setDisabledUri("tool/StarDisabled.svg");
							fm_EingangsOrdnerButton.setHooverUri("tool/StarHover.svg");
							fm_EingangsOrdnerButton.setIconHeight(18);
							fm_EingangsOrdnerButton.setIconWidth(18);
							fm_EingangsOrdnerButton.setNoText(true);
							fm_EingangsOrdnerButton.setPressedUri("tool/StarPressed.svg");
							fm_EingangsOrdnerButton.setPreferredSize(new Dimension(16, 16));
							fm_EingangsOrdnerButton.setWidthFactor(1.0F);
							fm_EingangsOrdnerButton.setSVGIconTextGap(0.0F);
							fm_EingangsOrdnerButton.setName("EingangsOrdnerButton");
							// Same icon set as the outgoing-folder button in row 9. Both sit in
							// column 3 next to their folder fields.
							fm_ImapPage.add(fm_EingangsOrdnerButton, "cell 3 4");

							//---- fm_label7 ----
							fm_label7.setText("Postausgangsserver (SMTP):");
							fm_label7.setName("label7");
							// Row 5 starts the outgoing block. The 24apt row gap above it
							// separates it from the incoming rows 1 to 4.
							fm_ImapPage.add(fm_label7, "cell 1 5");

							//---- fm_ImapPostausgangServerEdit ----
							fm_ImapPostausgangServerEdit.setName("ImapPostausgangServerEdit");
							fm_ImapPage.add(fm_ImapPostausgangServerEdit, "cell 2 5");

							//---- fm_label21 ----
							fm_label21.setText("Port:");
							fm_label21.setName("label21");
							fm_ImapPage.add(fm_label21, "cell 4 5,gapx 5");

							//---- fm_ImapAusgangPortSpin ----
							fm_ImapAusgangPortSpin.setName("ImapAusgangPortSpin");
							fm_ImapPage.add(fm_ImapAusgangPortSpin, "cell 5 5");

							//---- fm_label8 ----
							fm_label8.setText("Benutzername:");
							fm_label8.setName("label8");
							fm_ImapPage.add(fm_label8, "cell 1 6");

							//---- fm_ImapAusgangUserEdit ----
							fm_ImapAusgangUserEdit.setName("ImapAusgangUserEdit");
							fm_ImapPage.add(fm_ImapAusgangUserEdit, "cell 2 6");

							//---- fm_ImapSSLAusgangCombo ----
							fm_ImapSSLAusgangCombo.setName("ImapSSLAusgangCombo");
							fm_ImapPage.add(fm_ImapSSLAusgangCombo, "cell 5 6");

							//---- fm_label9 ----
							fm_label9.setText("Passwort:");
							fm_label9.setName("label9");
							fm_ImapPage.add(fm_label9, "cell 1 7");

							//---- fm_ImapAusgangPasswortEdit ----
							fm_ImapAusgangPasswortEdit.setName("ImapAusgangPasswortEdit");
							fm_ImapPage.add(fm_ImapAusgangPasswortEdit, "cell 2 7");

							//---- fm_ImapEingangGleichAusgangCheck ----
							fm_ImapEingangGleichAusgangCheck.setText("Benutzerdaten wie Posteingangsserver");
							fm_ImapEingangGleichAusgangCheck.setName("ImapEingangGleichAusgangCheck");
							// Spans columns 2 to 6 so the long label is not clipped at the 300apt
							// field column. The negative left gap of 2 moves it slightly left of
							// the column edge.
							fm_ImapPage.add(fm_ImapEingangGleichAusgangCheck, "cell 2 8 5 1,gapx -2");

							//---- fm_label3 ----
							fm_label3.setText("Postausgangsordner:");
							fm_label3.setName("label3");
							fm_ImapPage.add(fm_label3, "cell 1 9");

							//---- fm_ImapSendFolderEdit ----
							fm_ImapSendFolderEdit.setName("ImapSendFolderEdit");
							// Row 9 follows a 12apt gap, setting the send folder apart from the
							// credentials block.
							fm_ImapPage.add(fm_ImapSendFolderEdit, "cell 2 9");

							//---- fm_AusgangsOrdnerButton ----
							fm_AusgangsOrdnerButton.setEnabledUri("tool/StarRegular.svg");
							fm_AusgangsOrdnerButton.setDisabledUri("tool/StarDisabled.svg");
							fm_AusgangsOrdnerButton.setHooverUri("tool/StarHover.svg");
							fm_AusgangsOrdnerButton.setIconHeight(18);
							fm_AusgangsOrdnerButton.setIconWidth(18);
							fm_AusgangsOrdnerButton.setNoText(true);
							fm_AusgangsOrdnerButton.setPressedUri("tool/StarPressed.svg");
							fm_AusgangsOrdnerButton.setPreferredSize(new Dimension(16, 16));
							fm_AusgangsOrdnerButton.setWidthFactor(1.0F);
							fm_AusgangsOrdnerButton.setSVGIconTextGap(0.0F);
							fm_AusgangsOrdnerButton.setName("AusgangsOrdnerButton");
							fm_ImapPage.add(fm_AusgangsOrdnerButton, "cell 3 9");
						}
						// The card name must match what a CardLayout show call uses to bring this
						// page forward.
						fm_KontoStack.add(fm_ImapPage, "card1");

						//======== fm_OutlookPage ========
						{
							fm_OutlookPage.setName("OutlookPage");
							// Columns 0 and 4 both grow with weight 100, so extra width is split
							// evenly and the label and field block stays centered. Column 2 is a
							// fixed 10-wide gap between labels and fields. Labels in column 1 are
							// left-aligned here, whereas the other pages right-align them.
							fm_OutlookPage.setLayout(new MigLayout(
								"insets 0,hidemode 3",
								// columns
								"[14:n,grow,fill]0[230:min,left]0[10,fill]0[200:min,fill]0[28:n,grow,fill]",
								// rows
								"0[24apt,grow 50,center]0[shrink 0,fill]24apt[shrink 0,fill]3apt[shrink 0,fill]0[24apt,grow 70,fill]"));

							//======== fm_panel3 ========
							{
								fm_panel3.setName("panel3");
								// One column starting at 100dlu and growing, and one
								// default-height filled row. The HTML label can wrap to whatever
								// width the enclosing MigLayout cell grants.
								fm_panel3.setLayout(new FormLayout(
									"100dlu:grow",
									"fill:default"));

								//---- fm_label30 ----
								fm_label30.setText("<html><p style=\"margin:0;font-size:0.95em;color:#404040;\">Bitte w\u00e4hlen Sie (optional) die Ordner f\u00fcr den Posteingang und Postausgang. Wenn Sie keine Ordner w\u00e4hlen, wird der Standard-Posteingang bzw. -Postausgang von Outlook verwendet. </p></html>");
								fm_label30.setForeground(Color.gray);
								// The font is derived from the label's current font, two points
								// smaller. A 13-point default, for example, becomes 11.
								fm_label30.setFont(fm_label30.getFont().deriveFont(fm_label30.getFont().getSize() - 2f));
								fm_label30.setName("label30");
								fm_panel3.add(fm_label30, cc.xy(1, 1));
							}
							// Spans columns 1 to 3, and growx widens the panel across the labels,
							// the gap column and the fields.
							fm_OutlookPage.add(fm_panel3, "cell 1 1 3 1,growx");

							//---- fm_label11 ----
							fm_label11.setText("Ordner f\u00fcr eingehende E-Mails:");
							fm_label11.setName("label11");
							fm_OutlookPage.add(fm_label11, "cell 1 2");

							//---- fm_OutlookPosteingangDir ----
							fm_OutlookPosteingangDir.setName("OutlookPosteingangDir");
							// The field goes in column 3. Column 2 is the empty 10-wide spacer
							// between label and field.
							fm_OutlookPage.add(fm_OutlookPosteingangDir, "cell 3 2");

							//---- fm_label14 ----
							fm_label14.setText("Ordner f\u00fcr ausgehende E-Mails:");
							fm_label14.setName("label14");
							fm_OutlookPage.add(fm_label14, "cell 1 3");

							//---- fm_OutlookPostausgangDir ----
							fm_OutlookPostausgangDir.setName("OutlookPostausgangDir");
							fm_OutlookPage.add(fm_OutlookPostausgangDir, "cell 3 3");
						}
						// card2 is the second card of fm_KontoStack.
						fm_KontoStack.add(fm_OutlookPage, "card2");

						//======== fm_Pop3Page ========
						{
							fm_Pop3Page.setName("Pop3Page");
							// The same scheme as the first page but without an icon-button column.
							// Port label and port spin therefore sit in columns 3 and 4, not 4 and
							// 5, so moving a control between pages needs new cell numbers. Rows 0
							// and 9 are growing spacers.
							fm_Pop3Page.setLayout(new MigLayout(
								"insets 0,hidemode 3",
								// columns
								"0[12apt,grow 50,fill]0[230apt,shrink 0,right]6apt[300apt,shrink 0,fill]12apt[shrink 0,fill]6apt[92apt,shrink 0,fill]0[grow,fill]0",
								// rows
								"0[24apt,grow,fill]0[26:n,fill]3apt[shrink 0,fill]3apt[shrink 0,fill]3apt[shrink 0,fill]3apt[shrink 0,fill]3apt[shrink 0,fill]3apt[shrink 0,fill]12apt[shrink 0,fill]0[24apt,grow,fill]0"));

							//---- fm_label13 ----
							fm_label13.setText("Posteingangsserver (POP 3):");
							fm_label13.setName("label13");
							fm_Pop3Page.add(fm_label13, "cell 1 1");

							//---- fm_Pop3PosteingangServerEdit ----
							fm_Pop3PosteingangServerEdit.setName("Pop3PosteingangServerEdit");
							fm_Pop3Page.add(fm_Pop3PosteingangServerEdit, "cell 2 1");

							//---- fm_label22 ----
							fm_label22.setText("Port:");
							fm_label22.setName("label22");
							// Column 3 here corresponds to column 4 on the IMAP page, because this
							// grid has no button column.
							fm_Pop3Page.add(fm_label22, "cell 3 1,gapx 5");

							//---- fm_Pop3EingangPortSpin ----
							fm_Pop3EingangPortSpin.setName("Pop3EingangPortSpin");
							fm_Pop3Page.add(fm_Pop3EingangPortSpin, "cell 4 1");

							//---- fm_label15 ----
							fm_label15.setText("Benutzername:");
							fm_label15.setName("label15");
							fm_Pop3Page.add(fm_label15, "cell 1 2");

							//---- fm_Pop3EingangUserEdit ----
							fm_Pop3EingangUserEdit.setName("Pop3EingangUserEdit");
							fm_Pop3Page.add(fm_Pop3EingangUserEdit, "cell 2 2");

							//---- fm_Pop3SSLEingangCombo ----
							fm_Pop3SSLEingangCombo.setName("Pop3SSLEingangCombo");
							fm_Pop3Page.add(fm_Pop3SSLEingangCombo, "cell 4 2");

							//---- fm_label16 ----
							fm_label16.setText("Passwort:");
							fm_label16.setName("label16");
							fm_Pop3Page.add(fm_label16, "cell 1 3");

							//---- fm_Pop3EingangUserPasswort ----
							fm_Pop3EingangUserPasswort.setName("Pop3EingangUserPasswort");
							fm_Pop3Page.add(fm_Pop3EingangUserPasswort, "cell 2 3");

							//---- fm_label17 ----
							fm_label17.setText("Postausgangsserver (SMTP):");
							fm_label17.setName("label17");
							// Row 4 is left empty, so the outgoing block starts after row 4 and
							// the 3apt gaps around it.
							fm_Pop3Page.add(fm_label17, "cell 1 5");

							//---- fm_Pop3PostausgangServerEdit ----
							fm_Pop3PostausgangServerEdit.setName("Pop3PostausgangServerEdit");
							fm_Pop3Page.add(fm_Pop3PostausgangServerEdit, "cell 2 5");

							//---- fm_label23 ----
							fm_label23.setText("Port");
							fm_label23.setName("label23");
							fm_Pop3Page.add(fm_label23, "cell 3 5,gapx 5");

							//---- fm_Pop3AusgangPortSpin ----
							fm_Pop3AusgangPortSpin.setName("Pop3AusgangPortSpin");
							fm_Pop3Page.add(fm_Pop3AusgangPortSpin, "cell 4 5");

							//---- fm_label18 ----
							fm_label18.setText("Benutzername:");
							fm_label18.setName("label18");
							fm_Pop3Page.add(fm_label18, "cell 1 6");

							//---- fm_Pop3AusgangUserEdit ----
							fm_Pop3AusgangUserEdit.setName("Pop3AusgangUserEdit");
							fm_Pop3Page.add(fm_Pop3AusgangUserEdit, "cell 2 6");

							//---- fm_Pop3SSLAusgangCombo ----
							fm_Pop3SSLAusgangCombo.setName("Pop3SSLAusgangCombo");
							fm_Pop3Page.add(fm_Pop3SSLAusgangCombo, "cell 4 6");

							//---- fm_label19 ----
							fm_label19.setText("Passwort:");
							fm_label19.setName("label19");
							fm_Pop3Page.add(fm_label19, "cell 1 7");

							//---- fm_Pop3AusgangPasswortEdit ----
							fm_Pop3AusgangPasswortEdit.setName("Pop3AusgangPasswortEdit");
							fm_Pop3Page.add(fm_Pop3AusgangPasswortEdit, "cell 2 7");

							//---- fm_Pop3EingangGleichAusgangCheck ----
							fm_Pop3EingangGleichAusgangCheck.setText("Benutzerdaten wie Posteingangsserver");
							fm_Pop3EingangGleichAusgangCheck.setName("Pop3EingangGleichAusgangCheck");
							// Spans columns 2 to 5 to give the long label room. The negative gap
							// matches the IMAP page's checkbox.
							fm_Pop3Page.add(fm_Pop3EingangGleichAusgangCheck, "cell 2 8 4 1,gapx -2");
						}
						// The card name is card4, so card names are not consecutive.
						fm_KontoStack.add(fm_Pop3Page, "card4");

						//======== fm_ExchangePage ========
						{
							fm_ExchangePage.setBorder(null);
							fm_ExchangePage.setName("ExchangePage");
							// "gap 0 0" zeroes the default gaps, so the only spacing comes from
							// the explicit 3apt and 24apt row gaps and the 6apt column gap. Extra
							// width is split by grow weights 40/40/30, so 110 extra pixels become
							// 40, 40 and 30.
							fm_ExchangePage.setLayout(new MigLayout(
								"insets 0,hidemode 3,gap 0 0",
								// columns
								"[140apt,grow 40,right]6apt[300apt,grow 40,fill]0[grow 30,fill]",
								// rows
								"[19,grow,fill][shrink 0,center]24apt[shrink 0,fill]3apt[shrink 0,center]24apt[center]3apt[center]24apt[shrink 0,center]3apt[shrink 0,center]0[24apt,grow,center]"));

							//---- fm_label24 ----
							fm_label24.setText("<html><p style=\"margin:0;font-size:0.95em;color:#404040;\">Bitte geben Sie den Namen f\u00fcr diese Konfiguration, die Netzwerkverbindung zum Microsoft Exchange Server sowie Username und Passwort ein.</p></html>");
							fm_label24.setForeground(Color.gray);
							// Same two-point reduction as the intro label on the folder page.
							fm_label24.setFont(fm_label24.getFont().deriveFont(fm_label24.getFont().getSize() - 2f));
							fm_label24.setName("label24");
							// The intro text takes only column 1, lining up with the input fields
							// rather than the labels.
							fm_ExchangePage.add(fm_label24, "cell 1 1");

							//---- fm_label26 ----
							fm_label26.setText("Netzadresse:");
							fm_label26.setName("label26");
							fm_ExchangePage.add(fm_label26, "cell 0 2");

							//---- fm_ExchangeNetzadresseEdit ----
							fm_ExchangeNetzadresseEdit.setToolTipText("<html>Betreffzeile f\u00fcr &bdquo;Ihr Zeichen&ldquo;,<br />d. h. das Zeichen der beteiligten Person.</html>");
							fm_ExchangeNetzadresseEdit.setName("ExchangeNetzadresseEdit");
							fm_ExchangePage.add(fm_ExchangeNetzadresseEdit, "cell 1 2");

							//---- fm_label27 ----
							fm_label27.setText("Domain:");
							fm_label27.setName("label27");
							fm_ExchangePage.add(fm_label27, "cell 0 3");

							//---- fm_ExchangeDomainEdit ----
							fm_ExchangeDomainEdit.setName("ExchangeDomainEdit");
							fm_ExchangePage.add(fm_ExchangeDomainEdit, "cell 1 3");

							//---- fm_label28 ----
							fm_label28.setText("Username:");
							fm_label28.setName("label28");
							fm_ExchangePage.add(fm_label28, "cell 0 4");

							//======== fm_panel2 ========
							{
								fm_panel2.setName("panel2");
								// The first column is sized to the larger of 100dlu and the
								// field's preferred width and does not grow. The user-name field
								// is therefore not stretched across the 300apt column the way its
								// neighbors are. The two columns after it hold nothing.
								fm_panel2.setLayout(new FormLayout(
									"[100dlu,default], $lcgap, default",
									"default"));

								//---- fm_ExchangeUserNameEdit ----
								fm_ExchangeUserNameEdit.setName("ExchangeUserNameEdit");
								// The field occupies FormLayout cell (1, 1), the first column and
								// first row.
								fm_panel2.add(fm_ExchangeUserNameEdit, cc.xy(1, 1));
							}
							// The wrapper panel, not the field itself, fills MigLayout cell 1 4,
							// which keeps the field at its FormLayout width.
							fm_ExchangePage.add(fm_panel2, "cell 1 4");

							//---- fm_label29 ----
							fm_label29.setText("Passwort:");
							fm_label29.setName("label29");
							fm_ExchangePage.add(fm_label29, "cell 0 5");

							//---- fm_ExchangePasswortEdit ----
							fm_ExchangePasswortEdit.setToolTipText("<html>Betreffzeile f\u00fcr &bdquo;In Sachen&rdquo; als Angabe<br />gegen\u00fcber der beteiligten Person.</html>");
							fm_ExchangePasswortEdit.setName("ExchangePasswortEdit");
							fm_ExchangePage.add(fm_ExchangePasswortEdit, "cell 1 5");

							//---- fm_ExchangePosteingangOrdnerLabel ----
							fm_ExchangePosteingangOrdnerLabel.setText("Posteingangsordner:");
							fm_ExchangePosteingangOrdnerLabel.setName("ExchangePosteingangOrdnerLabel");
							fm_ExchangePage.add(fm_ExchangePosteingangOrdnerLabel, "cell 0 6");

							//---- fm_ExchangePosteingangOrdnerEdit ----
							fm_ExchangePosteingangOrdnerEdit.setName("ExchangePosteingangOrdnerEdit");
							fm_ExchangePage.add(fm_ExchangePosteingangOrdnerEdit, "cell 1 6");

							//---- fm_ExchangeHttpsCheck ----
							fm_ExchangeHttpsCheck.setText("Kommunikation verschl\u00fcsseln (HTTPS)");
							fm_ExchangeHttpsCheck.setName("ExchangeHttpsCheck");
							// Row 7 is the last content row. Row 8 below is the growing bottom
							// spacer.
							fm_ExchangePage.add(fm_ExchangeHttpsCheck, "cell 1 7");
						}
						// Last card of fm_KontoStack.
						fm_KontoStack.add(fm_ExchangePage, "card5");
					}
					fm_TabZugang.add(fm_KontoStack, "card1");
				}
				fm_tabWidget.addTab("Konto-Einstellungen", fm_TabZugang);

				//======== fm_TabProxy ========
				{
					fm_TabProxy.setBorder(null);
					fm_TabProxy.setName("TabProxy");
					// Gaps are zeroed, and fixed-height rows (6, 9 or 19 units) between the
					// content rows 1, 5, 7, 10 and 12 provide the spacing. Row 0 and row 16 grow
					// to absorb extra height. Columns grow 50/30/40, with column 0 holding
					// right-aligned labels.
					fm_TabProxy.setLayout(new MigLayout(
						"insets 0,hidemode 3,gap 0 0",
						// columns
						"0[grow 50,right]6apt[grow 30,shrink 0,fill]0[grow 40,shrink 0,fill]0",
						// rows
						"[19,grow,fill][shrink 0,center][9,center][38:n,top][6,center][26:n,fill][6,center][center][6,center][19,center][center][6,center][center][19,center][center][center][13,grow,center][19,center]"));

					//---- fm_ProxySelect ----
					fm_ProxySelect.setMaximumRowCount(4);
					fm_ProxySelect.setName("ProxySelect");
					// "alignx left,growx 0" keeps the combo at its preferred width at the left of
					// column 1 instead of filling it.
					fm_TabProxy.add(fm_ProxySelect, "cell 1 1,alignx left,growx 0");

					//---- fm_ProxyHostLabel ----
					fm_ProxyHostLabel.setText("Proxy-Server:");
					fm_ProxyHostLabel.setName("ProxyHostLabel");
					// "gapx null 8" leaves the left gap at its default and puts 8 to the right,
					// between the label and the field column.
					fm_TabProxy.add(fm_ProxyHostLabel, "cell 0 5,gapx null 8");

					//---- fm_ProxyHostTextField ----
					fm_ProxyHostTextField.setToolTipText("<html>Betreffzeile f\u00fcr &bdquo;Ihr Zeichen&ldquo;,<br />d. h. das Zeichen der beteiligten Person.</html>");
					fm_ProxyHostTextField.setName("ProxyHostTextField");
					fm_TabProxy.add(fm_ProxyHostTextField, "cell 1 5");

					//---- fm_ProxyPortLabel ----
					fm_ProxyPortLabel.setText("Port:");
					fm_ProxyPortLabel.setName("ProxyPortLabel");
					fm_TabProxy.add(fm_ProxyPortLabel, "cell 0 7,gapx null 8");

					//---- fm_ProxyPort ----
					fm_ProxyPort.setName("ProxyPort");
					// Unlike the labels, the port spin grows to fill column 1 and keeps an 8-unit
					// right gap.
					fm_TabProxy.add(fm_ProxyPort, "cell 1 7,growx,gapx null 8");

					//---- fm_ProxyBenutzernameLabel ----
					fm_ProxyBenutzernameLabel.setText("Benutzername:");
					fm_ProxyBenutzernameLabel.setName("ProxyBenutzernameLabel");
					fm_TabProxy.add(fm_ProxyBenutzernameLabel, "cell 0 10,gapx null 8");

					//---- fm_ProxyBenutzernameTextField ----
					fm_ProxyBenutzernameTextField.setName("ProxyBenutzernameTextField");
					fm_TabProxy.add(fm_ProxyBenutzernameTextField, "cell 1 10");

					//---- fm_ProxyPasswortLabel ----
					fm_ProxyPasswortLabel.setText("Passwort:");
					fm_ProxyPasswortLabel.setName("ProxyPasswortLabel");
					fm_TabProxy.add(fm_ProxyPasswortLabel, "cell 0 12,gapx null 8");

					//---- fm_ProxyPasswort ----
					fm_ProxyPasswort.setToolTipText("<html>Betreffzeile f\u00fcr &bdquo;In Sachen&rdquo; als Angabe<br />gegen\u00fcber der beteiligten Person.</html>");
					fm_ProxyPasswort.setName("ProxyPasswort");
					fm_TabProxy.add(fm_ProxyPasswort, "cell 1 12");
				}
				// Tab index 2.
				fm_tabWidget.addTab("Proxy-Einstellungen", fm_TabProxy);

				//======== fm_TabSicherheit ========
				{
					fm_TabSicherheit.setName("TabSicherheit");
					// "align center center" centers the whole grid in the tab. The left column is
					// 12apt from the edge and holds right-aligned labels, and column 1 starts at
					// 150apt. Rows 0 and 10 grow, and rows 3 and 6 are small spacers (grow 10)
					// separating the encrypt, sign and certificate groups.
					fm_TabSicherheit.setLayout(new MigLayout(
						"insets 0,hidemode 3,align center center",
						// columns
						"12apt[shrink 0,right]12apt[150apt,shrink 0]0",
						// rows
						"0[6apt,grow]0[center]3apt[shrink 0,center]0[12apt,grow 10]0[shrink 0,center]3apt[center]00[12apt,grow 10]0[shrink 0,center]3apt[shrink 0]3apt[shrink 0,center]0[6apt,grow]"));

					//---- fm_VerschluesselnCheckbox ----
					fm_VerschluesselnCheckbox.setText("Nachrichten verschl\u00fcsselt senden");
					fm_VerschluesselnCheckbox.setName("VerschluesselnCheckbox");
					// Spans both columns and stays left-aligned at preferred width, so the
					// checkbox starts at the grid's left edge.
					fm_TabSicherheit.add(fm_VerschluesselnCheckbox, "cell 0 1 2 1,alignx left,growx 0");

					//---- fm_label32 ----
					fm_label32.setText("<html><p style=\"margin:0;color:#666666;font-size:0.95em;\">Nachrichten, die von diesem Konto versendet werden, werden verschl\u00fcsselt \u00fcbertragen. Nur der Empf\u00e4nger der Nachricht ist in der Lage, die Nachricht zu entschl\u00fcsseln. Die Nachrichten werden zus\u00e4tzlich signiert, um die Identit\u00e4t des Absenders zu best\u00e4tigen.</p></html>");
					fm_label32.setName("label32");
					// "width 600::600" fixes minimum and maximum width at 600. An HTML JLabel
					// confined that way wraps its paragraph within 600 pixels instead of growing
					// to one long line.
					fm_TabSicherheit.add(fm_label32, "cell 0 2 2 1,align left top,growx 0,width 600::600");

					//---- fm_SignierenCheckbox ----
					fm_SignierenCheckbox.setText("Nachrichten signieren");
					fm_SignierenCheckbox.setName("SignierenCheckbox");
					fm_TabSicherheit.add(fm_SignierenCheckbox, "cell 0 4 2 1,alignx left,growx 0");

					//---- fm_label33 ----
					fm_label33.setText("<html><p style=\"margin:0;color:#666666;font-size:0.95em;\">Nachrichten, die von diesem Konto versendet werden, werden automatisch mit einer Signatur versehen, \u00fcber die der Empf\u00e4nger die Identit\u00e4t des Absenders best\u00e4tigen kann.</p></html>");
					fm_label33.setName("label33");
					fm_TabSicherheit.add(fm_label33, "cell 0 5 2 1,alignx left,growx 0,width 600::600");

					//---- fm_certificateLabel ----
					fm_certificateLabel.setText("S/MIME Zertifikat:");
					fm_certificateLabel.setHorizontalAlignment(SwingConstants.RIGHT);
					fm_certificateLabel.setName("certificateLabel");
					// "alignx right,growx 0" keeps the label at preferred width against column 1,
					// next to the certificate buttons.
					fm_TabSicherheit.add(fm_certificateLabel, "cell 0 7,alignx right,growx 0");

					//---- fm_ChooseCertificateButton ----
					fm_ChooseCertificateButton.setText("Zertifikatsdatei ausw\u00e4hlen");
					fm_ChooseCertificateButton.setName("ChooseCertificateButton");
					// Both buttons are placed in "cell 1 7", and MigLayout lays components sharing
					// a cell side by side. Each is capped at 220 preferred and maximum width.
					fm_TabSicherheit.add(fm_ChooseCertificateButton, "cell 1 7,alignx left,growx 0,width :220:220");

					//---- fm_CertificateDeleteButton ----
					fm_CertificateDeleteButton.setText("Zertifikatseinstellungen l\u00f6schen");
					fm_CertificateDeleteButton.setName("CertificateDeleteButton");
					fm_TabSicherheit.add(fm_CertificateDeleteButton, "cell 1 7,width :220:220");

					//---- fm_passwordLabel ----
					fm_passwordLabel.setText("Passwort:");
					fm_passwordLabel.setHorizontalAlignment(SwingConstants.RIGHT);
					fm_passwordLabel.setName("passwordLabel");
					fm_TabSicherheit.add(fm_passwordLabel, "cell 0 8,alignx right,growx 0");

					//---- fm_SmimePasswort ----
					fm_SmimePasswort.setPreferredSize(new Dimension(250, 30));
					fm_SmimePasswort.setName("SmimePasswort");
					fm_TabSicherheit.add(fm_SmimePasswort, "cell 1 8,alignx left,growx 0,width :220:220");

					//---- fm_CertificateTestButton ----
					fm_CertificateTestButton.setText("Zertifikat pr\u00fcfen");
					fm_CertificateTestButton.setName("CertificateTestButton");
					// Row 9 is the last content row. It shares column 1 and the 220 width cap with
					// the controls above.
					fm_TabSicherheit.add(fm_CertificateTestButton, "cell 1 9,alignx left,growx 0,width :220:220");
				}
				// Tab index 3, the last tab.
				fm_tabWidget.addTab("Sicherheits-Einstellungen", fm_TabSicherheit);
			}
			// The only card of fm_ContentPanel, so the tab pane is always the visible child.
			fm_ContentPanel.add(fm_tabWidget, "card1");
		}
		add(fm_ContentPanel, BorderLayout.CENTER);

		//======== fm_ButtonPanel ========
		{
			fm_ButtonPanel.setName("ButtonPanel");
			// Cancel sits in column 0 and apply in column 2. The empty middle column (minimum 138,
			// growing) pushes them to opposite edges, 12apt in from each side. Row 1 is empty and
			// only contributes the 12apt gap below the buttons.
			fm_ButtonPanel.setLayout(new MigLayout(
				"insets 0,hidemode 3,gap 0 0",
				// columns
				"12apt[shrink 0,fill]0[138:n,grow,fill]0[shrink 0,fill]12apt",
				// rows
				"6apt[shrink 0,center]12apt[]"));

			//---- fm_CancelButton ----
			fm_CancelButton.setText("Abbruch");
			fm_CancelButton.setName("CancelButton");
			// Left-hand button. It gets the textured client property in the constructor.
			fm_ButtonPanel.add(fm_CancelButton, "cell 0 0");

			//---- fm_OkButton ----
			fm_OkButton.setText("\u00dcbernehmen");
			fm_OkButton.setName("OkButton");
			// Right-hand button, in column 2 of the button bar.
			fm_ButtonPanel.add(fm_OkButton, "cell 2 0");
		}
		// SOUTH gives the button bar its preferred height at full width, under the tabs.
		add(fm_ButtonPanel, BorderLayout.SOUTH);

		//---- fm_NIchtZenlatroMailsImportierenCheck ----
		fm_NIchtZenlatroMailsImportierenCheck.setText("Nicht mit Zenlatro versendete E-Mails importieren");
		fm_NIchtZenlatroMailsImportierenCheck.setName("NIchtZenlatroMailsImportierenCheck");

		//---- fm_HilfeButton ----
		fm_HilfeButton.setIcon(new ImageIcon(getClass().getResource("/icons/hilfeOnline18.png")));
		fm_HilfeButton.setToolTipText("<html>Startet die Online-Hilfe<br />zu diesem Dialog.</html>");
		fm_HilfeButton.setName("HilfeButton");
	}
}
