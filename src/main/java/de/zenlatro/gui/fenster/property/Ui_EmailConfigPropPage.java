/*
 * Lays out a settings page for e-mail accounts. An HTML intro runs across the top, an account
 * table takes the remaining width and height, and a fixed-width column on the right holds the
 * account buttons, a selector for which accounts to show, a test control, a mail-size warning
 * field and an engine choice for the mail viewer. The constructor calls initComponents first and
 * then marks the four action buttons as segmented for the macOS Aqua look and feel. The class is
 * abstract and extends PropPage; its fields are package-private, and no listeners or data loading
 * are set up here.
 */
package de.zenlatro.gui.fenster.property;

import de.zenlatro.swing.components.JUpDownTextField;
import de.zenlatro.swing.components.StackPanel;

import java.awt.CardLayout;
import java.awt.Color;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.table.DefaultTableModel;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingx.JXBusyLabel;

public abstract class Ui_EmailConfigPropPage extends PropPage {
	private static final long serialVersionUID = 1L;
	JPanel fm_panel2;
	JLabel fm_TitelLabel;
	JScrollPane fm_ConfigurationScrollPane;
	JTable fm_MailkontoView;
	JPanel fm_panel1;
	JButton fm_NeuButton;
	JButton fm_BearbeitenButton;
	JButton fm_LoeschenButton;
	JPanel fm_JahrPanel;
	JLabel fm_JahrTitel;
	JComboBox fm_ZuordnungCombo;
	StackPanel fm_TestStack;
	JButton fm_TestenButton;
	JXBusyLabel fm_TestenBusy;
	JPanel fm_MailSizePage;
	JLabel fm_JahrTitel3;
	JUpDownTextField fm_MailSizeSpin;
	JPanel fm_WebkitPanel;
	JLabel fm_JahrTitel2;
	JComboBox fm_HtmlEngineCombo;
	JButton fm_HelpButton;

	public Ui_EmailConfigPropPage() {
		initComponents();
		fm_NeuButton.putClientProperty("JButton.buttonType", "segmentedTextured");
		fm_BearbeitenButton.putClientProperty("JButton.buttonType", "segmentedTextured");
		fm_LoeschenButton.putClientProperty("JButton.buttonType", "segmentedTextured");
		fm_TestenButton.putClientProperty("JButton.buttonType", "segmentedTextured");
	}

	private void initComponents() {
		// JFormDesigner - Component initialization - DO NOT MODIFY  //GEN-BEGIN:initComponents
		fm_panel2 = new JPanel();
		fm_TitelLabel = new JLabel();
		fm_ConfigurationScrollPane = new JScrollPane();
		fm_MailkontoView = new JTable();
		fm_panel1 = new JPanel();
		fm_NeuButton = new JButton();
		fm_BearbeitenButton = new JButton();
		fm_LoeschenButton = new JButton();
		fm_JahrPanel = new JPanel();
		fm_JahrTitel = new JLabel();
		fm_ZuordnungCombo = new JComboBox<>();
		fm_TestStack = new StackPanel();
		fm_TestenButton = new JButton();
		fm_TestenBusy = new JXBusyLabel();
		fm_MailSizePage = new JPanel();
		fm_JahrTitel3 = new JLabel();
		fm_MailSizeSpin = new JUpDownTextField();
		fm_WebkitPanel = new JPanel();
		fm_JahrTitel2 = new JLabel();
		fm_HtmlEngineCombo = new JComboBox<>();
		fm_HelpButton = new JButton();

		//======== this ========
		setBorder(new EmptyBorder(0, 12, 0, 12));
		setName("this");
		// Column 0 holds the table and grows. After a 6apt gap, column 1 holds the button panel,
		// right-aligned at its preferred width. Row 0 is the 64apt header and row 1 grows to take
		// the remaining height, with 12apt above and below. The 12-pixel left and right empty
		// border adds the side margins.
		setLayout(new MigLayout("insets 0,hidemode 3",
				// columns
				"[grow,shrink 0,fill]" + "6apt" + "[shrink 0,right]",
				// rows
				"12apt[64apt,shrink 0,center]" + "6apt[grow,shrink 0,fill]" + "12apt"));

		//======== panel2 ========
		{
			fm_panel2.setOpaque(false);
			fm_panel2.setName("panel2");
			// A single column of 392apt that grows, with zero row gaps, so the paragraph's own 9px
			// HTML margins set the vertical spacing of the intro.
			fm_panel2.setLayout(new MigLayout("insets 0,hidemode 3",
					// columns
					"[392apt,grow,shrink 0,fill]",
					// rows
					"0[shrink 0,fill]" + "0"));

			//---- TitelLabel ----
			fm_TitelLabel.setText(
					"<html><p style=\"margin:0;margin-top:9px;margin-bottom:9px;font-size:0.95em;color:#606060;\">Bitte verwalten Sie die<span style=\"font-weight:bold;\"> zentralen E-Mail-Konten</span>. Sie können sowohl <b>Konten für den Posteingang</b> als auch Konten für <b>einzelne User</b> verwalten.</p><html>");
			fm_TitelLabel.setName("TitelLabel");
			fm_panel2.add(fm_TitelLabel, "cell 0 0");
		}
		// Spans both columns, so the intro runs above both the table and the button column.
		add(fm_panel2, "cell 0 0 2 1");

		//======== ConfigurationScrollPane ========
		{
			fm_ConfigurationScrollPane.setToolTipText("Eine Liste mit allen Mitarbeitern");
			fm_ConfigurationScrollPane.setFocusable(false);
			// No horizontal scroll bar is ever shown. With JTable's default auto-resize mode, the
			// columns are fitted to the viewport width.
			fm_ConfigurationScrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
			fm_ConfigurationScrollPane.setName("ConfigurationScrollPane");

			//---- MailkontoView ----
			fm_MailkontoView.setModel(new DefaultTableModel(new Object[][] {
					{ "df", "df" },
					{ "df", "df" }, }, new String[] {
							null, null
			}));
			fm_MailkontoView.setSelectionForeground(Color.white);
			fm_MailkontoView.setShowHorizontalLines(false);
			fm_MailkontoView.setShowVerticalLines(false);
			fm_MailkontoView.setBorder(null);
			// Only one row at a time can be selected.
			fm_MailkontoView.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			fm_MailkontoView.setName("MailkontoView");
			fm_ConfigurationScrollPane.setViewportView(fm_MailkontoView);
		}
		add(fm_ConfigurationScrollPane, "cell 0 1");

		//======== panel1 ========
		{
			fm_panel1.setDoubleBuffered(false);
			fm_panel1.setBackground(new Color(0xf5f8fa));
			fm_panel1.setOpaque(false);
			fm_panel1.setName("panel1");
			// "gap 0 0" turns off the default gaps, so spacing comes only from explicit values.
			// There is 6apt of padding on each side of a 136apt column that does not shrink. Rows
			// are separated by 6apt between the three account buttons and by 12apt before each of
			// the four groups below them. The seven rows match cells 0 0 through 0 6.
			fm_panel1.setLayout(new MigLayout("insets 0,hidemode 3,gap 0 0",
					// columns
					"6apt" + "[136apt,shrink 0,fill]" + "6apt",
					// rows
					"0[shrink 0,center]" + "6apt[shrink 0,center]" + "6apt[shrink 0,center]" + "12apt[shrink 0,center]" + "12apt[shrink 0,center]" + "12apt[shrink 0,center]" + "12apt[shrink 0,center]" + "0"));

			//---- NeuButton ----
			fm_NeuButton.setText("Neues Konto");
			fm_NeuButton.setName("NeuButton");
			fm_panel1.add(fm_NeuButton, "cell 0 0");

			//---- BearbeitenButton ----
			fm_BearbeitenButton.setText("Konto ändern");
			fm_BearbeitenButton.setName("BearbeitenButton");
			fm_panel1.add(fm_BearbeitenButton, "cell 0 1");

			//---- LoeschenButton ----
			fm_LoeschenButton.setText("Konto löschen");
			fm_LoeschenButton.setName("LoeschenButton");
			fm_panel1.add(fm_LoeschenButton, "cell 0 2");

			//======== JahrPanel ========
			{
				fm_JahrPanel.setOpaque(false);
				fm_JahrPanel.setName("JahrPanel");
				// A unitless 69 is in pixels, and the column grows from there to fill the parent
				// cell. The 64apt first row gives the wrapped HTML title its height, and the combo
				// box sits 6apt below it.
				fm_JahrPanel.setLayout(new MigLayout("insets 0,hidemode 3,gap 0 0",
						// columns
						"[69,grow,fill]",
						// rows
						"[64apt,shrink 0,center]" + "6apt" + "[shrink 0,center]" + "0"));

				//---- JahrTitel ----
				fm_JahrTitel.setText("<html><p style=\"margin:0;font-size:0.95em;color:#606060;\">Folgende E-Mail-Konten anzeigen:</p><html>");
				fm_JahrTitel.setName("JahrTitel");
				fm_JahrPanel.add(fm_JahrTitel, "cell 0 0");

				//---- ZuordnungCombo ----
				fm_ZuordnungCombo.setModel(new DefaultComboBoxModel<>(new String[] {
						"Posteingang",
						"Max Mustermann",
						"Erika Musterfrau"
				}));
				fm_ZuordnungCombo.setName("ZuordnungCombo");
				fm_JahrPanel.add(fm_ZuordnungCombo, "cell 0 1");
			}
			fm_panel1.add(fm_JahrPanel, "cell 0 3");

			//======== TestStack ========
			{
				fm_TestStack.setName("TestStack");
				// CardLayout shows one child at a time, and at first the one added first, so the
				// Testen button is visible until code switches to the card named "card1". Cards
				// are looked up by the name given in add, not by their order.
				fm_TestStack.setLayout(new CardLayout());

				//---- TestenButton ----
				fm_TestenButton.setText("Testen");
				fm_TestenButton.setName("TestenButton");
				fm_TestStack.add(fm_TestenButton, "card2");

				//---- TestenBusy ----
				fm_TestenBusy.setBusy(true);
				fm_TestenBusy.setText("<html><p style=\"font-size:0.9em;color:#405060;font-weight:bold;margin-left:3px;\">Konten prüfen</p></html>");
				fm_TestenBusy.setName("TestenBusy");
				fm_TestStack.add(fm_TestenBusy, "card1");
			}
			fm_panel1.add(fm_TestStack, "cell 0 4");

			//======== MailSizePage ========
			{
				fm_MailSizePage.setOpaque(false);
				fm_MailSizePage.setName("MailSizePage");
				// Same single column as JahrPanel, but the title row is 48apt high and has an
				// explicit zero gap above it.
				fm_MailSizePage.setLayout(new MigLayout("insets 0,hidemode 3,gap 0 0",
						// columns
						"[69,grow,fill]",
						// rows
						"0[48apt,shrink 0,center]" + "6apt" + "[shrink 0,center]" + "0"));

				//---- JahrTitel3 ----
				fm_JahrTitel3.setText("<html><p style=\"margin:0;font-size:0.95em;color:#606060;\">Warnung ab Mailgröße:</p><html>");
				fm_JahrTitel3.setName("JahrTitel3");
				fm_MailSizePage.add(fm_JahrTitel3, "cell 0 0");

				//---- MailSizeSpin ----
				fm_MailSizeSpin.setName("MailSizeSpin");
				fm_MailSizePage.add(fm_MailSizeSpin, "cell 0 1");
			}
			fm_panel1.add(fm_MailSizePage, "cell 0 5");

			//======== WebkitPanel ========
			{
				fm_WebkitPanel.setOpaque(false);
				fm_WebkitPanel.setName("WebkitPanel");
				// Rows: a 48apt title row, a 6apt gap, row 1, then row 2 with no gap before it.
				// The engine combo box goes into row 2 (cell 0 2).
				fm_WebkitPanel.setLayout(new MigLayout("insets 0,hidemode 3,gap 0 0",
						// columns
						"[69,grow,fill]",
						// rows
						"0[48apt,shrink 0,center]" + "6apt" + "[shrink 0,center]" + "0" + "[center]"));

				//---- JahrTitel2 ----
				fm_JahrTitel2.setText("<html><p style=\"margin:0;font-size:0.95em;color:#606060;\">Engine für den E-Mail-Viewer:</p><html>");
				fm_JahrTitel2.setName("JahrTitel2");
				fm_WebkitPanel.add(fm_JahrTitel2, "cell 0 0");

				//---- HtmlEngineCombo ----
				fm_HtmlEngineCombo.setModel(new DefaultComboBoxModel<>(new String[] {
						"Chromium",
						"Plain"
				}));
				fm_HtmlEngineCombo.setName("HtmlEngineCombo");
				fm_WebkitPanel.add(fm_HtmlEngineCombo, "cell 0 2");
			}
			fm_panel1.add(fm_WebkitPanel, "cell 0 6");
		}
		// Column 1 is right-aligned, so the 148apt-wide panel (136apt plus 6apt on each side) sits
		// flush against the right margin.
		add(fm_panel1, "cell 1 1");

		//---- HelpButton ----
		fm_HelpButton.setText("?");
		fm_HelpButton.setName("HelpButton");
		// JFormDesigner - End of component initialization  //GEN-END:initComponents
	}
}
