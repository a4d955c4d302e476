/*
 * Builds a two-tab settings page with a row of cancel and apply buttons below the tabs. The first
 * tab collects an office's login data: ID, login name, a partner number and the password entered
 * twice. It also holds a test button and a red warning about a mismatched password confirmation.
 * The second tab shows client access entries in a table, with add, edit and remove buttons beside
 * it. The class only creates and lays out widgets and attaches no listeners. Behaviour is left to
 * same-package code, such as subclasses, that uses the package-private fields.
 */
package de.zenlatro.gui.webakte;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.zenlatro.swing.widget.base.SwingMyFramePage;

import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;

import net.miginfocom.swing.MigLayout;

/**
 * Abstract, so it is only ever used through a subclass that supplies the page's behaviour on top
 * of this widget tree.
 */
public abstract class Ui_KanzleiZugangPage extends SwingMyFramePage {
	JPanel fm_panel1;
	JTabbedPane fm_KundenTab;
	JPanel fm_KanzleiPage;
	JPanel fm_panel2;
	JLabel fm_label5;
	JLabel fm_label2;
	JTextField fm_KanzleiIDEdit;
	JLabel fm_label1;
	JTextField fm_AnmeldenameEdit;
	JLabel fm_label7;
	JTextField fm_ADAXPartnerNr;
	JLabel fm_label4;
	JPasswordField fm_PasswortEdit;
    JLabel fm_label3;
	JPasswordField fm_PasswortControlEdit;
	/**
	 * Created visible with its error text. Because each layout uses hidemode 3, hiding this label
	 * removes the space it takes.
	 */
	JLabel fm_BestaetigungLabel;
	JButton fm_TestenButton;
	JPanel fm_KundenPage;
	JPanel fm_panel3;
	JLabel fm_label6;
	JScrollPane fm_scrollPane1;
	JTable fm_KundenView;
	JButton fm_KundenHinzuButton;
	JButton fm_KundenBearbeitenButton;
	JButton fm_KundenEntfernenButton;
	JPanel fm_ButtonPanel;
	JButton fm_CancelButton;
	JButton fm_OkButton;

	/**
	 * Every field is null until initComponents has run, so that call must stay first.
	 */
	public Ui_KanzleiZugangPage() {
		initComponents();
		// Client property read by the macOS Aqua look and feel to draw textured buttons; other
		// look and feels ignore it.
		fm_CancelButton.putClientProperty("JButton.buttonType", "textured");
		fm_OkButton.putClientProperty("JButton.buttonType", "textured");
		fm_TestenButton.putClientProperty("JButton.buttonType","textured");
		fm_KundenBearbeitenButton.putClientProperty("JButton.buttonType","textured");
		fm_KundenHinzuButton.putClientProperty("JButton.buttonType","textured");
		fm_KundenEntfernenButton.putClientProperty("JButton.buttonType","textured");
	
	}

	/**
	 * Bauphase
	 */
	private void initComponents() {
		fm_panel1 = new JPanel();
		fm_KundenTab = new JTabbedPane();
		fm_KanzleiPage = new JPanel();
		fm_panel2 = new JPanel();
		fm_label5 = new JLabel();
		fm_label2 = new JLabel();
		fm_KanzleiIDEdit = new JTextField();
		fm_label1 = new JLabel();
		fm_AnmeldenameEdit = new JTextField();
		fm_label7 = new JLabel();
		fm_ADAXPartnerNr = new JTextField();
		fm_label4 = new JLabel();
		fm_PasswortEdit = new JPasswordField();
        fm_label3 = new JLabel();
		fm_PasswortControlEdit = new JPasswordField();
		fm_BestaetigungLabel = new JLabel();
		fm_TestenButton = new JButton();
		fm_KundenPage = new JPanel();
		fm_panel3 = new JPanel();
		fm_label6 = new JLabel();
		fm_scrollPane1 = new JScrollPane();
		fm_KundenView = new JTable();
		fm_KundenHinzuButton = new JButton();
		fm_KundenBearbeitenButton = new JButton();
		fm_KundenEntfernenButton = new JButton();
		fm_ButtonPanel = new JPanel();
		fm_CancelButton = new JButton();
		fm_OkButton = new JButton();

		//======== this ========
		CellConstraints cc = new CellConstraints();
		setName("this");
		// One column with 12apt margins and two rows. Row 0, holding the tabs, takes all extra
		// height. Row 1, holding the buttons, is shrink 0, so the buttons keep their height when
		// the window gets smaller.
		setLayout(new MigLayout(
			"insets 0,hidemode 3,gap 0 0",
			// columns
			"12apt[grow,fill]12apt",
			// rows
			"12apt[grow,fill]6apt[shrink 0,fill]12apt"));

		//======== fm_panel1 ========
		{
			fm_panel1.setName("panel1");
			// The CardLayout holds only the single card "card1", so the tab pane simply fills this
			// panel.
			fm_panel1.setLayout(new CardLayout());

			//======== fm_KundenTab ========
			{
				// A null preferred size makes the tab pane work out its preferred size from its
				// tabs again.
				fm_KundenTab.setPreferredSize(null);
				fm_KundenTab.setName("KundenTab");

				//======== fm_KanzleiPage ========
				{
					fm_KanzleiPage.setBorder(null);
					fm_KanzleiPage.setName("KanzleiPage");
					// Row index 4 is a 38apt spacer that grows with weight 20 and gets no
					// component, splitting the login fields from the password fields. Row 9 takes
					// the rest of the height. Fields placed with span "2 1" cover columns 1 and 2,
					// nominally 140+207=347apt wide. The ID and partner number fields use only
					// column 1, which is 140apt.
					fm_KanzleiPage.setLayout(new MigLayout(
						"insets 0,hidemode 3,gap 0 0",
						// columns
						"0[196apt,shrink 0,fill]6apt[140apt,shrink 0,fill]0[207apt,grow 60,fill]0",
						// rows
						"6apt[68apt,shrink 0,center]6apt[2:n,shrink 0,fill]3apt[shrink 0,fill]3apt[shrink 0,center]3apt[38apt,grow 20,center]3apt[shrink 0,fill]3apt[shrink 0,fill]3apt[shrink 0,top]12apt[shrink 0,center]0[25apt,grow,center]0"));

					//======== fm_panel2 ========
					{
						fm_panel2.setName("panel2");
						fm_panel2.setLayout(new FormLayout(
							"120dlu:grow",
							"fill:default:grow"));

						//---- fm_label5 ----
						fm_label5.setText("<html><p style = \"margin:0;font-size:0.9em; color:#444444;\">Bitte geben Sie die Daten f\u00fcr die Anmeldung Ihrer Kanzlei bei '<span style = \"color:#d2020c;font-weight:bold;\"; >E-Consult</span>' an. Zenlatro wird Sie k\u00fcnftig automatisch bei diesem Dienstanbieter anmelden, wenn Sie im ausgew\u00e4hlten Aktenkreis mit Webakten arbeiten. </p></html>");
						fm_label5.setName("label5");
						// The fixed minimum of 120dlu gives the HTML label a width, so its
						// paragraph wraps instead of stretching the page.
						fm_panel2.add(fm_label5, cc.xy(1, 1));
					}
					// Spans all three columns, so the intro text runs across the full page width
					// above the fields.
					fm_KanzleiPage.add(fm_panel2, "cell 0 0 3 1");

					//---- fm_label2 ----
					fm_label2.setText("Kanzlei-ID:");
					fm_label2.setName("label2");
					fm_KanzleiPage.add(fm_label2, "cell 0 1");

					//---- fm_KanzleiIDEdit ----
					fm_KanzleiIDEdit.setName("KanzleiIDEdit");
					fm_KanzleiPage.add(fm_KanzleiIDEdit, "cell 1 1");

					//---- fm_label1 ----
					fm_label1.setText("Anmeldename: ");
					fm_label1.setName("label1");
					fm_KanzleiPage.add(fm_label1, "cell 0 2");

					//---- fm_AnmeldenameEdit ----
					fm_AnmeldenameEdit.setName("AnmeldenameEdit");
					fm_KanzleiPage.add(fm_AnmeldenameEdit, "cell 1 2 2 1");

					//---- fm_label7 ----
					fm_label7.setText("ADAC-Partner-Nr.:");
					fm_label7.setName("label7");
					fm_KanzleiPage.add(fm_label7, "cell 0 3");

					//---- fm_ADAXPartnerNr ----
					fm_ADAXPartnerNr.setName("ADAXPartnerNr");
					fm_KanzleiPage.add(fm_ADAXPartnerNr, "cell 1 3");

					//---- fm_label4 ----
					fm_label4.setText("Passwort:");
					fm_label4.setName("label4");
					fm_KanzleiPage.add(fm_label4, "cell 0 5");

					//---- fm_PasswortEdit ----
					fm_PasswortEdit.setName("PasswortEdit");
					fm_KanzleiPage.add(fm_PasswortEdit, "cell 1 5 2 1");

					//---- fm_label3 ----
					fm_label3.setText("Passwort (Wiederholung):");
					fm_label3.setName("label3");
					fm_KanzleiPage.add(fm_label3, "cell 0 6");

					//---- fm_PasswortControlEdit ----
					fm_PasswortControlEdit.setName("PasswortControlEdit");
					fm_KanzleiPage.add(fm_PasswortControlEdit, "cell 1 6 2 1");

					//---- fm_BestaetigungLabel ----
					fm_BestaetigungLabel.setText("Die Best\u00e4tigung des Passwortes ist falsch.");
					fm_BestaetigungLabel.setForeground(new Color(0xdc0000));
					// Derives a font two points smaller than the default, for example 13pt becomes
					// 11pt.
					fm_BestaetigungLabel.setFont(fm_BestaetigungLabel.getFont().deriveFont(fm_BestaetigungLabel.getFont().getSize() - 2f));
					fm_BestaetigungLabel.setName("BestaetigungLabel");
					fm_KanzleiPage.add(fm_BestaetigungLabel, "cell 1 7 2 1");

					//---- fm_TestenButton ----
					fm_TestenButton.setText("Testen");
					fm_TestenButton.setName("TestenButton");
					fm_KanzleiPage.add(fm_TestenButton, "cell 1 8");
				}
				// Added first, so the office login tab is index 0 and is shown when the page
				// opens.
				fm_KundenTab.addTab("Kanzleizugang", fm_KanzleiPage);

				//======== fm_KundenPage ========
				{
					fm_KundenPage.setBorder(null);
					fm_KundenPage.setName("KundenPage");
					// Column 0 grows and holds the table. Column 1 is a fixed 127apt, the same
					// width as the bottom buttons. The first row is 68apt for the intro text, then
					// come one row per button, and the last row takes the remaining height.
					fm_KundenPage.setLayout(new MigLayout(
						"insets 0,hidemode 3,gap 0 0",
						// columns
						"0[196apt,grow,fill]6apt[127apt,shrink 0,fill]0apt",
						// rows
						"6apt[68apt,shrink 0,center]6apt[shrink 0,center]3apt[shrink 0,center]3apt[shrink 0,center]3apt[grow,center]"));

					//======== fm_panel3 ========
					{
						fm_panel3.setName("panel3");
						fm_panel3.setLayout(new FormLayout(
							"120dlu:grow",
							"fill:default:grow"));

						//---- fm_label6 ----
						fm_label6.setText("<html><p style = \"margin:0;font-size:0.9em; color:#444444;\">Hier k\u00f6nnen Sie die Zugangsdaten ihrer Kunden verwalten. Die Zuordnung der Kunden zu den gew\u00fcnschten Webakten erfolgt in der jeweiligen Akte. </p></html>");
						fm_label6.setName("label6");
						fm_panel3.add(fm_label6, cc.xy(1, 1));
					}
					fm_KundenPage.add(fm_panel3, "cell 0 0 2 1");

					//======== fm_scrollPane1 ========
					{
						// With no horizontal scrollbar, table columns must fit the visible width.
						fm_scrollPane1.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
						fm_scrollPane1.setPreferredSize(null);
						fm_scrollPane1.setName("scrollPane1");

						//---- fm_KundenView ----
						fm_KundenView.setPreferredScrollableViewportSize(new Dimension(100, 100));
						fm_KundenView.setName("KundenView");
						fm_scrollPane1.setViewportView(fm_KundenView);
					}
					// Spanning rows 1 to 4 puts the table beside all three buttons and lets it
					// grow into the last, expanding row.
					fm_KundenPage.add(fm_scrollPane1, "cell 0 1 1 4,growy");

					//---- fm_KundenHinzuButton ----
					fm_KundenHinzuButton.setText("Hinzuf\u00fcgen");
					fm_KundenHinzuButton.setName("KundenHinzuButton");
					fm_KundenPage.add(fm_KundenHinzuButton, "cell 1 1");

					//---- fm_KundenBearbeitenButton ----
					fm_KundenBearbeitenButton.setText("Bearbeiten");
					fm_KundenBearbeitenButton.setName("KundenBearbeitenButton");
					fm_KundenPage.add(fm_KundenBearbeitenButton, "cell 1 2");

					//---- fm_KundenEntfernenButton ----
					fm_KundenEntfernenButton.setText("Entfernen");
					fm_KundenEntfernenButton.setName("KundenEntfernenButton");
					fm_KundenPage.add(fm_KundenEntfernenButton, "cell 1 3");
				}
				fm_KundenTab.addTab("Kundenzugang", fm_KundenPage);
			}
			fm_panel1.add(fm_KundenTab, "card1");
		}
		add(fm_panel1, "cell 0 0");

		//======== fm_ButtonPanel ========
		{
			fm_ButtonPanel.setName("ButtonPanel");
			// The empty growing column 1 pushes Cancel to the left edge and Apply to the right.
			// The trailing 12apt, added to the root's 12apt margin, puts Apply 24apt from the
			// window edge and Cancel 12apt.
			fm_ButtonPanel.setLayout(new MigLayout(
				"insets 0,hidemode 3,gap 0 0",
				// columns
				"0[127apt,shrink 0,fill]0[grow,fill]0[127apt,shrink 0,fill]12apt",
				// rows
				"6apt[shrink 0,center]0"));

			//---- fm_CancelButton ----
			fm_CancelButton.setText("Abbruch");
			fm_CancelButton.setName("CancelButton");
			fm_ButtonPanel.add(fm_CancelButton, "cell 0 0");

			//---- fm_OkButton ----
			fm_OkButton.setText("\u00dcbernehmen");
			fm_OkButton.setName("OkButton");
			fm_ButtonPanel.add(fm_OkButton, "cell 2 0");
		}
		// Placed in the root's row 1, which does not grow, so it stays at the bottom below the
		// tabs.
		add(fm_ButtonPanel, "cell 0 1");
	}

}
