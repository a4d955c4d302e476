/*
 * Builds the general step of a mail account property page as a fixed Swing component tree. The
 * constructor runs initComponents once, which creates every protected field and then nests it in
 * panels. A MigLayout form in the center of a BorderLayout holds account name, assignment, display
 * name, sender address and a copy-from choice, followed by a button row and a result area. The
 * result area stacks two cards: a short text with a Details button, and a scrollable read-only
 * HTML report. The abstract class attaches no listeners, so any reaction to these components has
 * to work through the protected fields.
 */
package de.zenlatro.gui.fenster.property.mailkonto;

import de.zenlatro.swing.components.StackPanel;
import de.zenlatro.swing.widget.base.SwingMyPage;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;

import net.miginfocom.swing.MigLayout;

public abstract class Ui_MailKontoAllgemeinPage extends SwingMyPage {
	protected JPanel fm_autoConfigPanel;
	protected JLabel fm_kontoNameLabel;
	protected JTextField fm_autoKontoName;
	protected JLabel fm_zuordnungLabel;
	protected JComboBox<String> fm_zuordnungCombo;
	protected JLabel fm_displayNameLabel;
	protected JTextField fm_displayName;
	protected JLabel fm_adresseLabel;
	protected JTextField fm_absenderAdresse;
	protected JLabel fm_kopierenVonLabel;
	protected JComboBox<String> fm_kopierenVonCombo;
	protected JPanel fm_panel1;
	protected JButton fm_manuellConfigButton;
	protected StackPanel fm_resultPanel;
	protected JPanel fm_simpleResultPanel;
	protected JLabel fm_configResultLabel;
	protected JButton fm_detailButton;
	protected JScrollPane fm_detailResultPanel;
	protected JPanel fm_panel2;
	protected JTextPane fm_reportLabel;
	protected JButton fm_autoConfigButton;

	/**
	 * Runs initComponents before any subclass constructor body, so every protected component
	 * already exists when a subclass constructor starts. Subclass field initializers also run only
	 * after this returns.
	 */
	public Ui_MailKontoAllgemeinPage() {
		initComponents();
	}

	/**
	 * All components are created first and only then configured and nested, so each block below
	 * can refer to any field whatever its position.
	 */
	private void initComponents() {
		fm_autoConfigPanel = new JPanel();
		fm_kontoNameLabel = new JLabel();
		fm_autoKontoName = new JTextField();
		fm_zuordnungLabel = new JLabel();
		fm_zuordnungCombo = new JComboBox<>();
		fm_displayNameLabel = new JLabel();
		fm_displayName = new JTextField();
		fm_adresseLabel = new JLabel();
		fm_absenderAdresse = new JTextField();
		fm_kopierenVonLabel = new JLabel();
		fm_kopierenVonCombo = new JComboBox<>();
		fm_panel1 = new JPanel();
		fm_manuellConfigButton = new JButton();
		fm_resultPanel = new StackPanel();
		fm_simpleResultPanel = new JPanel();
		fm_configResultLabel = new JLabel();
		fm_detailButton = new JButton();
		fm_detailResultPanel = new JScrollPane();
		fm_panel2 = new JPanel();
		fm_reportLabel = new JTextPane();
		fm_autoConfigButton = new JButton();

		// ======== this ========
		setName("this");
		setLayout(new BorderLayout());

		// ======== fm_autoConfigPanel ========
		{
			fm_autoConfigPanel.setName("autoConfigPanel");
			// "hidemode 3" makes hidden components take no space and drops their gaps. The second
			// column has a minimum of 420 apt and a maximum of 600 apt, and it takes up extra
			// width. Rows 0 to 4 hold the form fields 6 apt apart. Rows 5 and 6 hold the button
			// row and the result area, each set off by 24 apt. Row 6 is pinned at 180 apt minimum
			// and maximum with shrink 0, so the result cards keep a constant height when they are
			// switched.
			fm_autoConfigPanel.setLayout(new MigLayout("hidemode 3", "[fill][420apt:n:600apt,grow,fill]",
					"[]6apt[]6apt[]6apt[shrink 0]6apt[shrink 0]24apt[]24apt[180apt:n:180apt,shrink 0,fill][]"));

			// ---- fm_kontoNameLabel ----
			fm_kontoNameLabel.setText("Bezeichnung des E-Mail-Kontos:");
			fm_kontoNameLabel.setName("kontoNameLabel");
			fm_autoConfigPanel.add(fm_kontoNameLabel, "cell 0 0");

			// ---- fm_autoKontoName ----
			fm_autoKontoName.setName("autoKontoName");
			fm_autoConfigPanel.add(fm_autoKontoName, "cell 1 0");

			// ---- fm_zuordnungLabel ----
			fm_zuordnungLabel.setText("Zuordnung des E-Mail-Kontos:");
			fm_zuordnungLabel.setName("zuordnungLabel");
			fm_autoConfigPanel.add(fm_zuordnungLabel, "cell 0 1");

			// ---- fm_zuordnungCombo ----
			fm_zuordnungCombo.setModel(new DefaultComboBoxModel<>(new String[] { "Posteingang", "Max Beispiel", "Eva Beispiel" }));
			fm_zuordnungCombo.setName("zuordnungCombo");
			fm_autoConfigPanel.add(fm_zuordnungCombo, "cell 1 1");

			// ---- fm_displayNameLabel ----
			fm_displayNameLabel.setText("Anzeigename:");
			fm_displayNameLabel.setName("displayNameLabel");
			fm_autoConfigPanel.add(fm_displayNameLabel, "cell 0 2");

			// ---- fm_displayName ----
			fm_displayName.setName("displayName");
			fm_autoConfigPanel.add(fm_displayName, "cell 1 2");

			// ---- fm_adresseLabel ----
			fm_adresseLabel.setText("Absenderadresse:");
			fm_adresseLabel.setName("adresseLabel");
			fm_autoConfigPanel.add(fm_adresseLabel, "cell 0 3");

			// ---- fm_absenderAdresse ----
			fm_absenderAdresse.setName("absenderAdresse");
			fm_autoConfigPanel.add(fm_absenderAdresse, "cell 1 3");

			// ---- fm_kopierenVonLabel ----
			fm_kopierenVonLabel.setText("Einstellungen eines Kontos kopieren:");
			fm_kopierenVonLabel.setName("kopierenVonLabel");
			fm_autoConfigPanel.add(fm_kopierenVonLabel, "cell 0 4");

			// ---- fm_kopierenVonCombo ----
			fm_kopierenVonCombo.setModel(new DefaultComboBoxModel<>(new String[] { "Nicht kopieren" }));
			fm_kopierenVonCombo.setName("kopierenVonCombo");
			fm_autoConfigPanel.add(fm_kopierenVonCombo, "cell 1 4");

			// ======== fm_panel1 ========
			{
				fm_panel1.setName("panel1");
				// "insets 0" keeps the button flush with the form's left edge instead of adding a
				// second margin inside the outer panel's insets.
				fm_panel1.setLayout(new MigLayout("insets 0,hidemode 3",
						"[fill]",
						"[]"));

				// ---- fm_manuellConfigButton ----
				fm_manuellConfigButton.setText("Manuell konfigurieren");
				fm_manuellConfigButton.setName("manuellConfigButton");
				fm_panel1.add(fm_manuellConfigButton, "cell 0 0");
			}
			// "cell 0 5 2 1" puts the button panel in row 5 spanning both columns, so its width is
			// not bound to the label column.
			fm_autoConfigPanel.add(fm_panel1, "cell 0 5 2 1");

			// ======== fm_resultPanel ========
			{
				fm_resultPanel.setName("resultPanel");
				// Under a CardLayout the first component added, card1, is the one shown initially.
				// Switching to the report means showing "card2" by name through this layout.
				fm_resultPanel.setLayout(new CardLayout());

				// ======== fm_simpleResultPanel ========
				{
					fm_simpleResultPanel.setName("simpleResultPanel");
					fm_simpleResultPanel.setLayout(new MigLayout("insets 0,hidemode 3",
							"[60apt,shrink 0,fill][::540apt,grow,shrink 0,fill]",
							"[shrink 0,fill][]"));

					// ---- fm_configResultLabel ----
					fm_configResultLabel.setText("<html><p>Wenn die allgemeinen Informationen des E-Mail-Kontos eingegeben wurden, wird Zenlatro versuchen, die weiteren Konfigurationsparameter zu ermitteln.</p></html>");
					fm_configResultLabel.setName("configResultLabel");
					fm_simpleResultPanel.add(fm_configResultLabel, "cell 0 0 2 1,aligny top,growy 0");

					// ---- fm_detailButton ----
					fm_detailButton.setText("Details");
					fm_detailButton.setName("detailButton");
					fm_simpleResultPanel.add(fm_detailButton, "cell 0 1");
				}
				fm_resultPanel.add(fm_simpleResultPanel, "card1");

				// ======== fm_detailResultPanel ========
				{
					fm_detailResultPanel.setBackground(Color.white);
					fm_detailResultPanel.setName("detailResultPanel");

					// ======== fm_panel2 ========
					{
						fm_panel2.setName("panel2");
						fm_panel2.setLayout(new BorderLayout());

						// ---- fm_reportLabel ----
						fm_reportLabel.setBackground(Color.white);
						fm_reportLabel.setText("Ergebnis");
						fm_reportLabel.setContentType("text/html");
						// The report can be shown and scrolled but not typed into. With text/html
						// as content type, later setText calls are rendered as HTML.
						fm_reportLabel.setEditable(false);
						fm_reportLabel.setName("reportLabel");
						fm_panel2.add(fm_reportLabel, BorderLayout.CENTER);
					}
					// The scroll pane shows panel2 rather than the text pane itself, and the text
					// pane fills panel2's center.
					fm_detailResultPanel.setViewportView(fm_panel2);
				}
				fm_resultPanel.add(fm_detailResultPanel, "card2");
			}
			// The card stack goes into row 6 across both columns, which is the fixed 180 apt row.
			fm_autoConfigPanel.add(fm_resultPanel, "cell 0 6 2 1");
		}
		add(fm_autoConfigPanel, BorderLayout.CENTER);

		// ---- fm_autoConfigButton ----
		fm_autoConfigButton.setText("Automatisch konfigurieren");
		fm_autoConfigButton.setName("autoConfigButton");
	}
}
