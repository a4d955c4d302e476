/*
 * Builds the layout of a settings page for the mail connection service and exposes its widgets to
 * subclasses. The constructor calls initComponents, which creates every widget and places it, and
 * then InitStyle, which styles the test button that initComponents created. The page has a
 * checkbox in an outer panel. Below it, in a nested grid, are a help text, host and port inputs
 * with a test button and a result label, and two interval inputs, each with a hint. No listeners
 * or value handling are attached here, and the class is abstract, so a subclass must fill in
 * behaviour through the protected fields.
 */
package de.zenlatro.gui.mail;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTextField;

import net.miginfocom.swing.MigLayout;

public abstract class Ui_MailConfigPage extends de.zenlatro.gui.fenster.property.PropPage
{

	private static final long serialVersionUID = 1L;

	/**
	 * Konstruktor
	 */
	public Ui_MailConfigPage()
	{
		// initComponents must run first, because InitStyle dereferences fm_NWExternTestButton and
		// would throw a NullPointerException on an unset field.
		initComponents();
		InitStyle();
	}

	void InitStyle()
	{
		// The Aqua look and feel on macOS reads this client property to draw a textured button,
		// and other look and feels ignore the unknown key.
		fm_NWExternTestButton.putClientProperty("JButton.buttonType", "textured");
	}

	private void initComponents()
	{
		// JFormDesigner - Component initialization - DO NOT MODIFY //GEN-BEGIN:initComponents
		fm_TabBea = new JPanel();
		fm_isthier = new JCheckBox();
		fm_MailPanel = new JPanel();
		fm_label1 = new JLabel();
		fm_separator3 = new JSeparator();
		fm_ZenlatroServerHinweisLabel = new JLabel();
		fm_MailServerHostLabel = new JLabel();
		fm_MailServerHostField = new JTextField();
		fm_MailServerPortLabel = new JLabel();
		fm_MailServerPortSpin = new de.zenlatro.swing.components.JUpDownTextField();
		fm_NWExternTestButton = new JButton();
		fm_NWExternTestLabel = new JLabel();
		fm_separator4 = new JSeparator();
		fm_VerbindungIntervallHinweisLabel = new JLabel();
		fm_MailReconnectionTimeLabel = new JLabel();
		fm_MailReconnectionTimeSpin = new de.zenlatro.swing.components.JUpDownTextField();
		fm_UeberpruefungHinweisLabel = new JLabel();
		fm_MailWaitTimeLabel = new JLabel();
		fm_MailWaitTimeSpin = new de.zenlatro.swing.components.JUpDownTextField();

		// ======== this ========
		setMinimumSize(new Dimension(600, 478));
		setPreferredSize(new Dimension(600, 478));
		// Each component name is its field name without the fm_ prefix, so the names can be used
		// to find components at runtime.
		setName("this");
		setLayout(new BorderLayout());

		// ======== fm_TabBea ========
		{
			fm_TabBea.setName("TabBea");
			// The outer grid has one growing column with 12apt margins and two rows. Row 0 holds
			// the checkbox and never shrinks, and row 1 takes all extra height for fm_MailPanel.
			// hidemode 3 means hidden components take up no space.
			fm_TabBea.setLayout(new MigLayout("insets 0,hidemode 3,gap 0 0", "12apt[grow,fill]12apt",
					"12apt[shrink 0,fill]12apt[grow,fill]12apt"));

			// ---- fm_isthier ----
			fm_isthier.setText("E-Mail-Verbindungsdienst auf diesem Rechner einrichten");
			fm_isthier.setName("isthier");
			// The checkbox gets no listener here, so any enabling or disabling of the mail panel
			// depends on its state being read elsewhere.
			fm_TabBea.add(fm_isthier, "cell 0 0");

			// ======== fm_MailPanel ========
			{
				fm_MailPanel.setName("MailPanel");
				// The columns are label (115apt), input (140apt), button (46apt) and a growing
				// remainder. The eleven rows are used as follows: 0 is the 110apt help text, 1 and
				// 5 are the 36apt separators, 2, 6 and 8 are hints, 3 and 4 are host and port, and
				// 7 and 9 are the intervals. Row 10 grows and stays empty, which absorbs leftover
				// height and keeps the content pinned to the top.
				fm_MailPanel
						.setLayout(new MigLayout("insets 0,hidemode 3", "0[115apt,shrink 0,fill]6apt[140apt,shrink 0,fill]6apt[46apt,shrink 0,fill]6apt[grow,fill]0",
								"0[110apt,shrink 0,fill]0[36apt,shrink 0,center]0[shrink 0,fill]3apt[shrink 0,fill]12apt[shrink 0,center]0[36apt,shrink 0,center]0[shrink 0,center]3apt[fill]12apt[shrink 0,center]3apt[shrink 0,center]0[grow,center]0"));

				// ---- fm_label1 ----
				fm_label1
						.setText("<html><p style=\"margin:0;font-size:0.95em;color:#606060;\">Alle E-Mails werden zentral versendet und empfangen. An dieser Stelle k\u00f6nnen Sie die Einstellungen f\u00fcr den E-Mail-Verbindungsdienst konfigurieren, der die zentrale Kommunikation mit den konfigurierten E-Mailkonten \u00fcbernimmt. </p> "
								+ " <p style=\" margin:0;font-size:0.95em;margin-top:6px;color:#606060;\">Standardm\u00e4\u00dfig wird der E-Mail-Dienst auf dem Server konfiguriert, auf dem sich auch die Zenlatro-Datenbank befindet. Wenn Sie diese Einstellung \u00e4ndern m\u00f6chten, stellen Sie bitte sicher, dass der E-Mail-Dienst nur auf einem Rechner zugleich konfiguriert ist. </p></html>");
				fm_label1.setName("label1");
				// "4 1" spans all four columns of row 0, so the long HTML text wraps across the
				// full width of the panel.
				fm_MailPanel.add(fm_label1, "cell 0 0 4 1");

				// ---- fm_separator3 ----
				fm_separator3.setName("separator3");
				fm_MailPanel.add(fm_separator3, "cell 0 1 4 1");

				// ---- fm_ZenlatroServerHinweisLabel ----
				fm_ZenlatroServerHinweisLabel
						.setText("<html><p style=\"margin:0;font-size:0.95em;color:#586871;\">Bitte geben Sie an, wo sich der Zenlatro-Server befindet, z. B. auf diesem Rechner (localhost) oder unter einer anderen IP-Adresse.</p></html>");
				// The hint is shown disabled so that it renders in the look and feel's greyed
				// style; it stays static text that is never edited.
				fm_ZenlatroServerHinweisLabel.setEnabled(false);
				fm_ZenlatroServerHinweisLabel.setName("ZenlatroServerHinweisLabel");
				fm_MailPanel.add(fm_ZenlatroServerHinweisLabel, "cell 0 2 4 1");

				// ---- fm_MailServerHostLabel ----
				fm_MailServerHostLabel.setText("Zenlatro-Server-IP-Adresse:");
				fm_MailServerHostLabel.setName("MailServerHostLabel");
				fm_MailPanel.add(fm_MailServerHostLabel, "cell 0 3");

				// ---- fm_MailServerHostField ----
				fm_MailServerHostField.setName("MailServerHostField");
				// The host field spans columns 1 and 2 (140apt + 6apt gap + 46apt). Its right edge
				// therefore lines up with the test button in the row below.
				fm_MailPanel.add(fm_MailServerHostField, "cell 1 3 2 1");

				// ---- MailServerPortLabel ----
				fm_MailServerPortLabel.setText("Zenlatro-Server-Port:");
				fm_MailServerPortLabel.setName("MailServerPortLabel");
				fm_MailPanel.add(fm_MailServerPortLabel, "cell 0 4");

				// ---- fm_MailServerPortSpin ----
				fm_MailServerPortSpin.setAction(null);
				fm_MailServerPortSpin.setName("MailServerPortSpin");
				fm_MailPanel.add(fm_MailServerPortSpin, "cell 1 4");

				// ---- fm_NWExternTestButton ----
				fm_NWExternTestButton.setText("Testen");
				// A non-focusable button does not pull focus out of the input fields when clicked,
				// and tabbing skips it.
				fm_NWExternTestButton.setFocusable(false);
				fm_NWExternTestButton.setName("NWExternTestButton");
				fm_MailPanel.add(fm_NWExternTestButton, "cell 2 4");

				// ---- fm_NWExternTestLabel ----
				fm_NWExternTestLabel.setText("<html><p style=\"margin:0;color:#586871;\">Die Verbindung ist in Ordnung. </p></html>");
				// The font is derived from the label's current font at two points smaller, for
				// example 13pt becomes 11pt.
				fm_NWExternTestLabel.setFont(fm_NWExternTestLabel.getFont().deriveFont(fm_NWExternTestLabel.getFont().getSize() - 2f));
				fm_NWExternTestLabel.setName("NWExternTestLabel");
				// aligny center with growy 0 keeps the result text vertically centred beside the
				// button instead of being stretched to the row height.
				fm_MailPanel.add(fm_NWExternTestLabel, "cell 3 4,aligny center,growy 0");

				// ---- separator4 ----
				fm_separator4.setName("separator4");
				fm_MailPanel.add(fm_separator4, "cell 0 5 4 1");

				// ---- fm_VerbindungIntervallHinweisLabel ----
				fm_VerbindungIntervallHinweisLabel
						.setText("<html><p style=\"margin:0;font-size:0.95em;color:#586871;\">Bitte w\u00e4hlen Sie das Intervall, mit dem der E-Mail-Dienst versuchen wird, sich mit dem Zenlatro-Server (erneut) zu verbinden.</p></html>");
				fm_VerbindungIntervallHinweisLabel.setEnabled(false);
				fm_VerbindungIntervallHinweisLabel.setName("VerbindungIntervallHinweisLabel");
				fm_MailPanel.add(fm_VerbindungIntervallHinweisLabel, "cell 0 6 4 1");

				// ---- fm_MailReconnectionTimeLabel ----
				fm_MailReconnectionTimeLabel.setText("Verbindungsintervall:");
				fm_MailReconnectionTimeLabel.setIcon(null);
				fm_MailReconnectionTimeLabel.setName("MailReconnectionTimeLabel");
				fm_MailPanel.add(fm_MailReconnectionTimeLabel, "cell 0 7");

				// ---- fm_MailReconnectionTimeSpin ----
				fm_MailReconnectionTimeSpin.setToolTipText("<html>Betreffzeile f\u00fcr &bdquo;In Sachen&rdquo; als Angabe<br />gegen\u00fcber der beteiligten Person.</html>");
				fm_MailReconnectionTimeSpin.setName("MailReconnectionTimeSpin");
				fm_MailPanel.add(fm_MailReconnectionTimeSpin, "cell 1 7");

				// ---- fm_UeberpruefungHinweisLabel ----
				fm_UeberpruefungHinweisLabel
						.setText("<html><p style=\"margin:0;font-size:0.95em;color:#586871;\">Bitte w\u00e4hlen Sie das Intervall, mit dem der E-Mail-Dienst eine bestehende Verbindung zum Zenlatro-Server \u00fcberpr\u00fcft.</p></html>");
				fm_UeberpruefungHinweisLabel.setEnabled(false);
				fm_UeberpruefungHinweisLabel.setName("UeberpruefungHinweisLabel");
				fm_MailPanel.add(fm_UeberpruefungHinweisLabel, "cell 0 8 4 1");

				// ---- fm_MailWaitTimeLabel ----
				fm_MailWaitTimeLabel.setText("\u00dcberpr\u00fcfungsintervall:");
				fm_MailWaitTimeLabel.setIcon(null);
				fm_MailWaitTimeLabel.setName("MailWaitTimeLabel");
				fm_MailPanel.add(fm_MailWaitTimeLabel, "cell 0 9");

				// ---- fm_MailWaitTimeSpin ----
				fm_MailWaitTimeSpin.setToolTipText("<html>Betreffzeile f\u00fcr &bdquo;In Sachen&rdquo; als Angabe<br />gegen\u00fcber der beteiligten Person.</html>");
				fm_MailWaitTimeSpin.setName("MailWaitTimeSpin");
				fm_MailPanel.add(fm_MailWaitTimeSpin, "cell 1 9");
			}

			// growy lets the nested panel fill the growing row 1 of the outer grid.
			fm_TabBea.add(fm_MailPanel, "cell 0 1,growy");
		}

		// In BORDER CENTER the tab panel takes all the space of this page.
		add(fm_TabBea, BorderLayout.CENTER);
		// JFormDesigner - End of component initialization //GEN-END:initComponents
	}

	// JFormDesigner - Variables declaration - DO NOT MODIFY //GEN-BEGIN:variables
	protected JPanel fm_TabBea;
	/**
	 * All widget fields are protected so that a concrete subclass can read and write values and
	 * wire actions.
	 */
	protected JCheckBox fm_isthier;
	protected JPanel fm_MailPanel;
	protected JLabel fm_label1;
	protected JSeparator fm_separator3;
	protected JLabel fm_ZenlatroServerHinweisLabel;
	protected JLabel fm_MailServerHostLabel;
	protected JTextField fm_MailServerHostField;
	protected JLabel fm_MailServerPortLabel;
	/**
	 * These three up-down fields hold the port and the two intervals; their value ranges and units
	 * are not set in this class.
	 */
	protected de.zenlatro.swing.components.JUpDownTextField fm_MailServerPortSpin;
	protected JButton fm_NWExternTestButton;
	protected JLabel fm_NWExternTestLabel;
	protected JSeparator fm_separator4;
	protected JLabel fm_VerbindungIntervallHinweisLabel;
	protected JLabel fm_MailReconnectionTimeLabel;
	protected de.zenlatro.swing.components.JUpDownTextField fm_MailReconnectionTimeSpin;
	protected JLabel fm_UeberpruefungHinweisLabel;
	protected JLabel fm_MailWaitTimeLabel;
	protected de.zenlatro.swing.components.JUpDownTextField fm_MailWaitTimeSpin;
	// JFormDesigner - End of variables declaration //GEN-END:variables
}
