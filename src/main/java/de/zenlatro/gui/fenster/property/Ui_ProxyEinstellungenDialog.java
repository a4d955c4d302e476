/*
 * Builds the proxy settings page as a Swing component tree with no event handling of its own. The
 * constructor calls initComponents, which creates every widget, lays them out and stores them in
 * fields for subclasses to wire up. The outer panel uses a BorderLayout whose centre holds a
 * CardLayout panel with a single card. That card is a JGoodies FormLayout grid with an explanatory
 * text, two radio buttons, host, port, user and password rows, a hidden checkbox and a test
 * button. Widget state such as selection, text and visibility is left at Swing defaults, apart
 * from the checkbox, which starts hidden.
 */
package de.zenlatro.gui.fenster.property;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.zenlatro.swing.components.JUpDownTextField;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

/**
 * Abstract and without listeners, so a concrete subclass has to supply all behaviour, reaching the
 * widgets through the fields at the bottom.
 */
public abstract class Ui_ProxyEinstellungenDialog extends PropPage {

	/**
	 * Building the components here means every field is filled once this constructor returns, so a
	 * subclass constructor can use them right after its implicit super call.
	 */
	public Ui_ProxyEinstellungenDialog(){
		
		initComponents();
	}

	private void initComponents() {
		// JFormDesigner - Component initialization - DO NOT MODIFY //GEN-BEGIN:initComponents
		fm_ContentPanel = new JPanel();
		fm_TabProxy = new JPanel();
		fm_panel1 = new JPanel();
		fm_label25 = new JLabel();
		fm_keinProxy = new JRadioButton();
		fm_proxy = new JRadioButton();
		fm_ProxyHostLabel = new JLabel();
		fm_ProxyHostTextField = new JTextField();
		fm_ProxyPortLabel = new JLabel();
		fm_ProxyPortSpin = new JUpDownTextField();
		fm_ProxyBenutzernameLabel = new JLabel();
		fm_ProxyBenutzernameTextField = new JTextField();
		fm_ProxyPasswortLabel = new JLabel();
		fm_ProxyPasswort = new JPasswordField();
		fm_zenlatro_server_hinter_proxy = new JCheckBox();
		fm_ProxyTestButton = new JButton();
		CellConstraints cc = new CellConstraints();
	
		//======== this ========
		setName("this");
		// BorderLayout lets the single content panel added in CENTER take all the space the page
		// gets.
		setLayout(new BorderLayout());
	
		//======== fm_ContentPanel ========
		{
			// EmptyBorder takes top, left, bottom and right, so the content sits 9 px below the
			// top edge and 6 px from the other edges.
			fm_ContentPanel.setBorder(new EmptyBorder(9, 6, 6, 6));
			fm_ContentPanel.setOpaque(true);
			fm_ContentPanel.setFocusable(false);
			fm_ContentPanel.setName("ContentPanel");
			// The CardLayout holds only the "card2" panel added further down, and a CardLayout
			// shows its first card, so that panel is what the page displays.
			fm_ContentPanel.setLayout(new CardLayout());
	
			//======== fm_TabProxy ========
			{
				fm_TabProxy.setBorder(null);
				fm_TabProxy.setName("TabProxy");
				// Five columns: a 12dlu margin, right-aligned labels that grow, 121dlu fields, a
				// growing filler and a 12dlu margin. The row spec expands "2*(default)" into two
				// rows, giving 18 rows in all. Odd rows 3 to 13 carry content and the small rows
				// between them act as gaps. Row 15 holds the checkbox, row 16 the test button, and
				// row 17 is the only row that grows.
				fm_TabProxy.setLayout(new FormLayout(
					"12dlu, right:[60dlu,pref]:grow, 121dlu, [60dlu,default]:grow, 12dlu",
					"fill:48dlu, default, bottom:[24dlu,default], 3dlu, top:[18dlu,default], 12dlu, fill:[12dlu,default], 3dlu, default, 12dlu, default, 3dlu, default, 9dlu, 2*(default), 6dlu:grow, 9dlu"));
	
				//======== fm_panel1 ========
				{
					fm_panel1.setName("panel1");
					fm_panel1.setLayout(new FormLayout(
						"80dlu:grow",
						"fill:[48dlu,default]"));
	
					//---- fm_label25 ----
					fm_label25.setText("<html><p style=\"font-size:0.95em;color:#404040;\">An dieser Stelle k\u00f6nnen Sie die Einstellungen f\u00fcr einen Proxy-Server konfigurieren. Diese wirken sich auf alle Bereiche in Zenlatro aus, au\u00dfer auf die E-Mail-Anbindung. Die Einstellungen f\u00fcr E-Mail k\u00f6nnen Sie in den Systemeinstellungen bei \"E-Mail-Anbindung\" eingeben.</p></html>");
					fm_label25.setForeground(Color.gray);
					// The derived font is two points smaller than the label's default, so a 13 pt
					// default becomes 11 pt, and the HTML paragraph scales it again to 0.95em.
					fm_label25.setFont(fm_label25.getFont().deriveFont(fm_label25.getFont().getSize() - 2f));
					fm_label25.setName("label25");
					fm_panel1.add(fm_label25, cc.xy(1, 1));
				}
				// Spans columns 2 to 4, so the intro text runs across the label, field and filler
				// columns but not the margins.
				fm_TabProxy.add(fm_panel1, cc.xywh(2, 1, 3, 1));
	
				//---- fm_keinProxy ----
				fm_keinProxy.setText("Kein Proxy");
				fm_keinProxy.setName("keinProxy");
				// Both radio buttons sit in the field column, on rows 3 and 5, with nothing in the
				// label column beside them.
				fm_TabProxy.add(fm_keinProxy, cc.xy(3, 3));
	
				//---- fm_proxy ----
				fm_proxy.setText("Manuelle Proxy-Konfiguration");
				fm_proxy.setName("proxy");
				fm_TabProxy.add(fm_proxy, cc.xy(3, 5));
	
				//---- fm_ProxyHostLabel ----
				fm_ProxyHostLabel.setText("Proxy-Server:");
				fm_ProxyHostLabel.setName("ProxyHostLabel");
				// The right inset of 10 pixels keeps a fixed gap between each right-aligned label
				// and its field. The same constraint pattern is repeated for the port, user name
				// and password labels.
				fm_TabProxy.add(fm_ProxyHostLabel, new CellConstraints(2, 7, 1, 1, CellConstraints.DEFAULT, CellConstraints.DEFAULT, new Insets(0, 0, 0, 10)));
	
				//---- fm_ProxyHostTextField ----
				fm_ProxyHostTextField.setToolTipText("<html>Betreffzeile f\u00fcr &bdquo;Ihr Zeichen&ldquo;,<br />d. h. das Zeichen der beteiligten Person.</html>");
				fm_ProxyHostTextField.setName("ProxyHostTextField");
				fm_TabProxy.add(fm_ProxyHostTextField, cc.xy(3, 7));
	
				//---- fm_ProxyPortLabel ----
				fm_ProxyPortLabel.setText("Port:");
				fm_ProxyPortLabel.setName("ProxyPortLabel");
				fm_TabProxy.add(fm_ProxyPortLabel, new CellConstraints(2, 9, 1, 1, CellConstraints.DEFAULT, CellConstraints.DEFAULT, new Insets(0, 0, 0, 10)));
	
				//---- fm_ProxyPortSpin ----
				fm_ProxyPortSpin.setAction(null);
				fm_ProxyPortSpin.setName("ProxyPortSpin");
				// FILL stretches the port control to the full 121dlu column width so it lines up
				// with the text fields above and below.
				fm_TabProxy.add(fm_ProxyPortSpin, cc.xy(3, 9, CellConstraints.FILL, CellConstraints.DEFAULT));
	
				//---- fm_ProxyBenutzernameLabel ----
				fm_ProxyBenutzernameLabel.setText("Benutzername:");
				fm_ProxyBenutzernameLabel.setName("ProxyBenutzernameLabel");
				fm_TabProxy.add(fm_ProxyBenutzernameLabel, new CellConstraints(2, 11, 1, 1, CellConstraints.DEFAULT, CellConstraints.DEFAULT, new Insets(0, 0, 0, 10)));
	
				//---- fm_ProxyBenutzernameTextField ----
				fm_ProxyBenutzernameTextField.setName("ProxyBenutzernameTextField");
				fm_TabProxy.add(fm_ProxyBenutzernameTextField, cc.xy(3, 11));
	
				//---- fm_ProxyPasswortLabel ----
				fm_ProxyPasswortLabel.setText("Passwort:");
				fm_ProxyPasswortLabel.setIcon(null);
				fm_ProxyPasswortLabel.setName("ProxyPasswortLabel");
				fm_TabProxy.add(fm_ProxyPasswortLabel, new CellConstraints(2, 13, 1, 1, CellConstraints.DEFAULT, CellConstraints.DEFAULT, new Insets(0, 0, 0, 10)));
	
				//---- fm_ProxyPasswort ----
				fm_ProxyPasswort.setToolTipText("<html>Betreffzeile f\u00fcr &bdquo;In Sachen&rdquo; als Angabe<br />gegen\u00fcber der beteiligten Person.</html>");
				fm_ProxyPasswort.setName("ProxyPasswort");
				fm_TabProxy.add(fm_ProxyPasswort, cc.xy(3, 13));
	
				//---- fm_zenlatro_server_hinter_proxy ----
				fm_zenlatro_server_hinter_proxy.setText("Zenlatro Server befindet sich hinter dem Proxy");
				fm_zenlatro_server_hinter_proxy.setForeground(new Color(0x222222));
				// The checkbox still keeps its place at column 3, row 15, spanning two columns, so
				// showing it later needs no layout change.
				fm_zenlatro_server_hinter_proxy.setVisible(false);
				fm_zenlatro_server_hinter_proxy.setName("zenlatro_server_hinter_proxy");
				fm_TabProxy.add(fm_zenlatro_server_hinter_proxy, cc.xywh(3, 15, 2, 1));
	
				//---- fm_ProxyTestButton ----
				fm_ProxyTestButton.setText("Verbindung pr\u00fcfen");
				fm_ProxyTestButton.setName("ProxyTestButton");
				// Placed in row 16, directly above the growing row 17, so any spare height
				// collects below the button and the controls stay packed toward the top.
				fm_TabProxy.add(fm_ProxyTestButton, cc.xy(3, 16));
			}
			fm_ContentPanel.add(fm_TabProxy, "card2");
		}
		add(fm_ContentPanel, BorderLayout.CENTER);
		// JFormDesigner - End of component initialization  //GEN-END:initComponents
	}

	/**
	 * The fields have no access modifier, so only code in this package, including subclasses
	 * placed here, can reach them.
	 */
	JPanel fm_ContentPanel;
	JPanel fm_TabProxy;
	JPanel fm_panel1;
	JLabel fm_label25;
	JRadioButton fm_keinProxy;
	JRadioButton fm_proxy;
	JLabel fm_ProxyHostLabel;
	JTextField fm_ProxyHostTextField;
	JLabel fm_ProxyPortLabel;
	JUpDownTextField fm_ProxyPortSpin;
	JLabel fm_ProxyBenutzernameLabel;
	JTextField fm_ProxyBenutzernameTextField;
	JLabel fm_ProxyPasswortLabel;
	JPasswordField fm_ProxyPasswort;
	JCheckBox fm_zenlatro_server_hinter_proxy;
	JButton fm_ProxyTestButton;
	// JFormDesigner - End of variables declaration //GEN-END:variables
}
