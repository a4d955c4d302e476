/*
 * Builds the Swing component tree of the beA settings page and exposes each component as a
 * protected field, for the subclass that adds behaviour to them. The constructor creates all
 * components in initComponents and then applies styling, so the fields are set before any subclass
 * field initializer runs. A checkbox sits above a panel that holds the intro text, the host and
 * port inputs with a test button and result label, and the two interval spinners. A hint label
 * introduces each of these groups. Both levels use MigLayout, and fixed column widths keep the
 * labels and inputs aligned.
 */
package de.zenlatro.gui.bea;

import de.zenlatro.gui.fenster.property.PropPage;
import de.zenlatro.swing.components.JUpDownTextField;
import de.zenlatro.swing.helper.SwingSizeHelper;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTextField;

import net.miginfocom.swing.MigLayout;

public abstract class Ui_BeaConfigPage extends PropPage
{
	private static final long serialVersionUID = 1L;

   /**
    * Outer panel in the page centre that holds the checkbox and fm_BeaPanel.
    */
   protected JPanel fm_TabBea;
   protected JCheckBox fm_isthier;
   protected JPanel fm_BeaPanel;
   protected JLabel fm_label1;
   protected JSeparator fm_separator3;
   protected JLabel fm_ZenlatroServerHinweisLabel;
   protected JLabel fm_BeaServerHostLabel;
   protected JTextField fm_BeaServerHostField;
   protected JLabel fm_BeaServerPortLabel;
   /**
    * The three JUpDownTextField spinners are wrapped by XIntegerSpinnerControl in BeaConfigPage,
    * which sets their ranges and suffixes.
    */
   protected JUpDownTextField fm_BeaServerPortSpin;
   protected JButton fm_NWExternTestButton;
   protected JLabel fm_NWExternTestLabel;
   protected JSeparator fm_separator4;
   protected JLabel fm_VerbindungIntervallHinweisLabel;
   protected JLabel fm_BeaReconnectionTimeLabel;
   protected JUpDownTextField fm_BeaReconnectionTimeSpin;
   protected JLabel fm_UeberpruefungHinweisLabel;
   protected JLabel fm_BeaWaitTimeLabel;
   protected JUpDownTextField fm_BeaWaitTimeSpin;
   protected SwingSizeHelper fm_swingSizeHelper1;

	public Ui_BeaConfigPage()
	{
		super();

		// Must run before InitStyle, which reads fm_NWExternTestButton and needs it to be created.
		initComponents();

		InitStyle();
	}

	void InitStyle()
	{
	   // Sets a client property that the macOS Aqua look and feel reads to draw a textured button;
	   // other look and feels ignore it.
	   fm_NWExternTestButton.putClientProperty("JButton.buttonType", "textured");
	}
   
   private void initComponents()
   {
     fm_TabBea = new JPanel();
     fm_isthier = new JCheckBox();
     fm_BeaPanel = new JPanel();
     fm_label1 = new JLabel();
     fm_separator3 = new JSeparator();
     fm_ZenlatroServerHinweisLabel = new JLabel();
     fm_BeaServerHostLabel = new JLabel();
     fm_BeaServerHostField = new JTextField();
     fm_BeaServerPortLabel = new JLabel();
     fm_BeaServerPortSpin = new JUpDownTextField();
     fm_NWExternTestButton = new JButton();
     fm_NWExternTestLabel = new JLabel();
     fm_separator4 = new JSeparator();
     fm_VerbindungIntervallHinweisLabel = new JLabel();
     fm_BeaReconnectionTimeLabel = new JLabel();
     fm_BeaReconnectionTimeSpin = new JUpDownTextField();
     fm_UeberpruefungHinweisLabel = new JLabel();
     fm_BeaWaitTimeLabel = new JLabel();
     fm_BeaWaitTimeSpin = new JUpDownTextField();
     fm_swingSizeHelper1 = new SwingSizeHelper();
     
       //======== this ========
       {
         // Minimum and preferred size are both 600 by 478, so the page asks for a fixed size, and
         // fm_TabBea fills it through BorderLayout.CENTER.
         setMinimumSize(new Dimension(600, 478));
         setPreferredSize(new Dimension(600, 478));
         setName("this");
         setLayout(new BorderLayout());
       
         //======== fm_TabBea ========
         {
           fm_TabBea.setName("TabBea");
           // One column with 12apt margins on both sides, and two rows: the checkbox row keeps its
           // height (shrink 0) and the panel row takes all remaining height. With hidemode 3,
           // hidden components take no space.
           fm_TabBea.setLayout(new MigLayout(
               "insets 0,hidemode 3,gap 0 0",
               // columns
               "12apt[grow,fill]12apt",
               // rows
               "12apt[shrink 0,fill]12apt[grow,fill]12apt"));
         
           //---- fm_isthier ----
           fm_isthier.setText("beA-Verbindungsdienst auf diesem Rechner einrichten");
           // Component names repeat the field names without the fm_ prefix.
           fm_isthier.setName("isthier");
           fm_TabBea.add(fm_isthier, "cell 0 0");
         
           //======== fm_BeaPanel ========
           {
             fm_BeaPanel.setName("BeaPanel");
             // Four columns: 115apt for labels, 140apt for inputs, 46apt for the test button, and
             // a growing last column for the test result. Row 0 is 110apt for the intro text, rows
             // 1 and 5 are 36apt for the separators, and the last, growing row stays empty to take
             // up spare height.
             fm_BeaPanel.setLayout(new MigLayout(
                 "insets 0,hidemode 3",
                 // columns
                 "0[115apt,shrink 0,fill]6apt[140apt,shrink 0,fill]6apt[46apt,shrink 0,fill]6apt[grow,fill]0",
                 // rows
                 "0[110apt,shrink 0,fill]0[36apt,shrink 0,center]0[shrink 0,fill]3apt[shrink 0,fill]12apt[shrink 0,center]0[36apt,shrink 0,center]0[center]3apt[shrink 0,fill]12apt[shrink 0,center]3apt[shrink 0,center]0[grow,center]12"));
           
             //---- fm_label1 ----
             fm_label1.setText("<html><p style=\"margin:0;font-size:0.95em;color:#606060;\">Die beA-Nachrichten werden zentral versendet und empfangen. An dieser Stelle k\u00f6nnen Sie die Einstellungen f\u00fcr den beA-Verbindungsdienst konfigurieren, der die Kommunikation mit dem beA-Postfach steuert. </p> <p style=\"margin:0;font-size:0.95em;margin-top:6px;color:#606060;\">Standardm\u00e4\u00dfig wird der beA-Dienst auf dem Server konfiguriert, auf dem sich auch die Zenlatro-Datenbank befindet. Wenn Sie diese Einstellung \u00e4ndern m\u00f6chten, stellen Sie bitte sicher, dass der beA-Dienst nur auf einem Rechner zugleich konfiguriert ist. </p></html>");
             fm_label1.setName("label1");
             // cell 0 0 4 1 means column 0, row 0, spanning four columns and one row, so the intro
             // text uses the full panel width.
             fm_BeaPanel.add(fm_label1, "cell 0 0 4 1");
           
             //---- fm_separator3 ----
             fm_separator3.setName("separator3");
             fm_BeaPanel.add(fm_separator3, "cell 0 1 4 1");
           
             //---- fm_ZenlatroServerHinweisLabel ----
             fm_ZenlatroServerHinweisLabel.setText("<html><p style=\"margin:0;font-size:0.95em;color:#586871;\">Bitte geben Sie an, wo sich der Zenlatro-Server befindet, z. B. auf diesem Rechner (localhost) oder unter einer anderen IP-Adresse.</p></html>");
             // Hint labels start disabled; BeaConfigPage enables them together with the inputs
             // when the checkbox is set.
             fm_ZenlatroServerHinweisLabel.setEnabled(false);
             fm_ZenlatroServerHinweisLabel.setName("ZenlatroServerHinweisLabel");
             fm_BeaPanel.add(fm_ZenlatroServerHinweisLabel, "cell 0 2 4 1");
           
             //---- fm_BeaServerHostLabel ----
             fm_BeaServerHostLabel.setText("Zenlatro-Server-IP-Adresse:");
             fm_BeaServerHostLabel.setName("BeaServerHostLabel");
             fm_BeaPanel.add(fm_BeaServerHostLabel, "cell 0 3");
           
             //---- fm_BeaServerHostField ----
             fm_BeaServerHostField.setName("BeaServerHostField");
             // The host field spans the input and button columns: 140apt plus 6apt gap plus 46apt.
             fm_BeaPanel.add(fm_BeaServerHostField, "cell 1 3 2 1");
           
             //---- fm_BeaServerPortLabel ----
             fm_BeaServerPortLabel.setText("Zenlatro-Server-Port:");
             fm_BeaServerPortLabel.setName("BeaServerPortLabel");
             fm_BeaPanel.add(fm_BeaServerPortLabel, "cell 0 4");
           
             //---- fm_BeaServerPortSpin ----
             fm_BeaServerPortSpin.setAction(null);
             fm_BeaServerPortSpin.setName("BeaServerPortSpin");
             fm_BeaPanel.add(fm_BeaServerPortSpin, "cell 1 4");
           
             //---- fm_NWExternTestButton ----
             fm_NWExternTestButton.setText("Testen");
             fm_NWExternTestButton.setFocusable(false);
             fm_NWExternTestButton.setName("NWExternTestButton");
             // The button sits to the right of the port spinner in row 4, with the result label in
             // the growing column next to it.
             fm_BeaPanel.add(fm_NWExternTestButton, "cell 2 4");
           
             //---- fm_NWExternTestLabel ----
             fm_NWExternTestLabel.setText("<html><p style=\"margin:0;color:#586871;\">Die Verbindung ist in Ordnung. </p></html>");
             // Font is 2 points smaller than the label's default; the placeholder text set above
             // is replaced with an empty text in the BeaConfigPage constructor.
             fm_NWExternTestLabel.setFont(fm_NWExternTestLabel.getFont().deriveFont(fm_NWExternTestLabel.getFont().getSize() - 2f));
             fm_NWExternTestLabel.setName("NWExternTestLabel");
             fm_BeaPanel.add(fm_NWExternTestLabel, "cell 3 4");
           
             //---- fm_separator4 ----
             fm_separator4.setName("separator4");
             fm_BeaPanel.add(fm_separator4, "cell 0 5 4 1");
           
             //---- fm_VerbindungIntervallHinweisLabel ----
             fm_VerbindungIntervallHinweisLabel.setText("<html><p style=\"margin:0;font-size:0.95em;color:#586871;\">Bitte w\u00e4hlen Sie das Intervall, mit dem der beA-Dienst versuchen wird, sich mit dem Zenlatro-Server (erneut) zu verbinden.</p></html>");
             fm_VerbindungIntervallHinweisLabel.setEnabled(false);
             fm_VerbindungIntervallHinweisLabel.setName("VerbindungIntervallHinweisLabel");
             fm_BeaPanel.add(fm_VerbindungIntervallHinweisLabel, "cell 0 6 4 1");
           
             //---- fm_BeaReconnectionTimeLabel ----
             fm_BeaReconnectionTimeLabel.setText("Verbindungsintervall:");
             fm_BeaReconnectionTimeLabel.setIcon(null);
             fm_BeaReconnectionTimeLabel.setName("BeaReconnectionTimeLabel");
             fm_BeaPanel.add(fm_BeaReconnectionTimeLabel, "cell 0 7");
           
             //---- fm_BeaReconnectionTimeSpin ----
             fm_BeaReconnectionTimeSpin.setToolTipText("<html>Betreffzeile f\u00fcr &bdquo;In Sachen&rdquo; als Angabe<br />gegen\u00fcber der beteiligten Person.</html>");
             // The reconnect interval sits in row 7, above the check interval in row 9, each under
             // its own hint label.
             fm_BeaReconnectionTimeSpin.setName("BeaReconnectionTimeSpin");
             fm_BeaPanel.add(fm_BeaReconnectionTimeSpin, "cell 1 7");
           
             //---- fm_UeberpruefungHinweisLabel ----
             fm_UeberpruefungHinweisLabel.setText("<html><p style=\"margin:0;font-size:0.95em;color:#586871;\">Bitte w\u00e4hlen Sie das Intervall, mit dem der beA-Dienst eine bestehende Verbindung zum Zenlatro-Server \u00fcberpr\u00fcft.</p></html>");
             fm_UeberpruefungHinweisLabel.setEnabled(false);
             fm_UeberpruefungHinweisLabel.setName("UeberpruefungHinweisLabel");
             fm_BeaPanel.add(fm_UeberpruefungHinweisLabel, "cell 0 8 4 1");
           
             //---- fm_BeaWaitTimeLabel ----
             fm_BeaWaitTimeLabel.setText("\u00dcberpr\u00fcfungsintervall:");
             fm_BeaWaitTimeLabel.setIcon(null);
             fm_BeaWaitTimeLabel.setName("BeaWaitTimeLabel");
             fm_BeaPanel.add(fm_BeaWaitTimeLabel, "cell 0 9");
           
             //---- fm_BeaWaitTimeSpin ----
             fm_BeaWaitTimeSpin.setToolTipText("<html>Betreffzeile f\u00fcr &bdquo;In Sachen&rdquo; als Angabe<br />gegen\u00fcber der beteiligten Person.</html>");
             fm_BeaWaitTimeSpin.setName("BeaWaitTimeSpin");
             fm_BeaPanel.add(fm_BeaWaitTimeSpin, "cell 1 9");
           }
           // growy lets the panel stretch into the growing second row of fm_TabBea.
           fm_TabBea.add(fm_BeaPanel, "cell 0 1,growy");
         }
         add(fm_TabBea, BorderLayout.CENTER);
       }
   }
}
