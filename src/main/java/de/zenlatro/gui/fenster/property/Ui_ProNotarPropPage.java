/*
 * Builds the abstract two-tab settings page that a `PropPage` subclass fills with values and
 * behaviour. The constructor first runs `initComponents`, which creates every widget and lays it
 * out with JGoodies `FormLayout` grids. It then runs `InitStyle`, which styles a button and so
 * needs that button to exist already. The first tab holds the local service switch plus the server
 * host, port and two interval fields. The second tab holds an enable switch, two path pickers and
 * two option checkboxes. The fields are package-private, so code in the same package can read and
 * set the widgets directly.
 */
package de.zenlatro.gui.fenster.property;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.zenlatro.swing.components.JPopTextField;
import de.zenlatro.swing.components.JUpDownTextField;

import java.awt.BorderLayout;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

public abstract class Ui_ProNotarPropPage extends PropPage
{
	/**
	 * Content of the whole page; added to the centre of this page's `BorderLayout`, so it takes
	 * all the space the page gets.
	 */
	JTabbedPane fm_TabPane;
	/**
	 * Panel for the first tab, with content in the middle of three columns (6dlu margin, 220dlu
	 * growing, 6dlu margin).
	 */
	JPanel fm_panel2;
	JLabel fm_label5;
	JCheckBox fm_ServiceCheck;
	JSeparator fm_separator2;
	JLabel fm_ZenlatroServerHinweisLabel;
	/**
	 * Nested grid for the host, port and interval rows; it sits in row 11 of `fm_panel2`.
	 */
	JPanel fm_NWPanel;
	JLabel fm_ServerHostLabel;
	JTextField fm_ServerHostField;
	JLabel fm_ServerPortLabel;
	/**
	 * Its placement next to the host field and the test button is described on the `fm_NWPanel`
	 * layout below.
	 */
	JUpDownTextField fm_ServerPortSpin;
	JButton fm_NWExternTestButton;
	JLabel fm_NWExternTestLabel;
	JLabel fm_VerbindungIntervallHinweisLabel;
	JLabel fm_ReconnectionTimeLabel;
	JUpDownTextField fm_ReconnectionTimeSpin;
	JLabel fm_UeberpruefungHinweisLabel;
	JLabel fm_WaitTimeLabel;
	JUpDownTextField fm_WaitTimeSpin;
	/**
	 * Panel for the second tab, laid out like `fm_panel2` with a header row, a checkbox row and a
	 * separator.
	 */
	JPanel fm_ProNotarPanel;
	JLabel fm_label4;
	JCheckBox fm_ProNotarCheck;
	JSeparator fm_separator1;
	/**
	 * Nested grid for the import and export path pickers and the two option checkboxes; it sits in
	 * row 8 of `fm_ProNotarPanel`.
	 */
	JPanel fm_ProNotarServicePanel;
	JLabel fm_label6;
	JLabel fm_ImportFileLabel;
	JPopTextField fm_ImportFileControl;
	JLabel fm_ExportDirLabel;
	JPopTextField fm_ExportDirControl;
	JCheckBox fm_MandantenGegnerCheck;
	JCheckBox fm_NegativCheck;
	JPanel fm_panel3;
	JLabel fm_label1;

	/**
	 * Calls `initComponents` before `InitStyle` because `InitStyle` dereferences
	 * `fm_NWExternTestButton`, which is still null until `initComponents` runs.
	 */
	public Ui_ProNotarPropPage()
	{
		initComponents();
		InitStyle();
	}
	
	/**
	 * Sets the `JButton.buttonType` client property that the macOS Aqua look and feel reads. Other
	 * look and feels only store it, so the call does no harm there.
	 */
	void InitStyle()
	{
		fm_NWExternTestButton.putClientProperty("JButton.buttonType", "textured"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * Creates every field first, then nests the panels and adds each child with `CellConstraints`.
	 * The columns and rows in each `FormLayout` are numbered from 1. Rows given a fixed dlu height
	 * act as spacers, so the content goes only into the rows listed with `default`.
	 */
	private void initComponents() {
		// JFormDesigner - Component initialization - DO NOT MODIFY //GEN-BEGIN:initComponents
		fm_TabPane = new JTabbedPane();
		fm_panel2 = new JPanel();
		fm_label5 = new JLabel();
		fm_ServiceCheck = new JCheckBox();
		fm_separator2 = new JSeparator();
		fm_ZenlatroServerHinweisLabel = new JLabel();
		fm_NWPanel = new JPanel();
		fm_ServerHostLabel = new JLabel();
		fm_ServerHostField = new JTextField();
		fm_ServerPortLabel = new JLabel();
		fm_ServerPortSpin = new JUpDownTextField();
		fm_NWExternTestButton = new JButton();
		fm_NWExternTestLabel = new JLabel();
		fm_VerbindungIntervallHinweisLabel = new JLabel();
		fm_ReconnectionTimeLabel = new JLabel();
		fm_ReconnectionTimeSpin = new JUpDownTextField();
		fm_UeberpruefungHinweisLabel = new JLabel();
		fm_WaitTimeLabel = new JLabel();
		fm_WaitTimeSpin = new JUpDownTextField();
		fm_ProNotarPanel = new JPanel();
		fm_label4 = new JLabel();
		fm_ProNotarCheck = new JCheckBox();
		fm_separator1 = new JSeparator();
		fm_ProNotarServicePanel = new JPanel();
		fm_label6 = new JLabel();
		fm_ImportFileLabel = new JLabel();
		fm_ImportFileControl = new JPopTextField();
		fm_ExportDirLabel = new JLabel();
		fm_ExportDirControl = new JPopTextField();
		fm_MandantenGegnerCheck = new JCheckBox();
		fm_NegativCheck = new JCheckBox();
		fm_panel3 = new JPanel();
		fm_label1 = new JLabel();
		// One `CellConstraints` instance is reused for every `xy` and `xywh` call. This works
		// because `FormLayout.add` copies the constraints when the component is added.
		CellConstraints cc = new CellConstraints();

		//======== this ========
		setName("this"); //$NON-NLS-1$
		setLayout(new BorderLayout());

		//======== fm_TabPane ========
		{
			fm_TabPane.setName("TabPane"); //$NON-NLS-1$

			//======== fm_panel2 ========
			{
				fm_panel2.setBorder(new EmptyBorder(12, 12, 12, 12));
				fm_panel2.setName("panel2"); //$NON-NLS-1$
				// The 11 rows are used as follows: row 1 holds the header and is at least 50dlu
				// high, row 3 the checkbox, row 6 the separator, row 9 the hint and row 11 the
				// network grid. Rows 5 and 7 are 0dlu high, so the separator sits in a 12dlu band
				// with 9dlu spacers around it.
				fm_panel2.setLayout(new FormLayout(
						"6dlu, 220dlu:grow, 6dlu", //$NON-NLS-1$
						"top:[50dlu,default], 12dlu, default, 9dlu, 0dlu, 12dlu, 0dlu, 9dlu, top:default, 6dlu, default")); //$NON-NLS-1$

				//---- fm_label5 ----
				fm_label5.setText("<html><p style=\"font-size:1.1em;color:#203090\">Service f\u00fcr Kollisionspr\u00fcfung auf diesem Rechner</p> <p style=\"font-size:0.95em;color:#586871;margin-top:6px;\">Dieser Service \u00fcbernimmt die Kommunikation mit den externen Programmen. Der Service darf nur auf einem Rechner im Netzwerk angemeldet sein.</p></html>"); //$NON-NLS-1$
				fm_label5.setName("label5"); //$NON-NLS-1$
				fm_panel2.add(fm_label5, cc.xy(2, 1));

				//---- fm_ServiceCheck ----
				fm_ServiceCheck.setText("Service f\u00fcr Kollisionspr\u00fcfung auf dieser Maschine einrichten"); //$NON-NLS-1$
				fm_ServiceCheck.setName("ServiceCheck"); //$NON-NLS-1$
				fm_panel2.add(fm_ServiceCheck, cc.xy(2, 3));

				//---- fm_separator2 ----
				fm_separator2.setName("separator2"); //$NON-NLS-1$
				fm_panel2.add(fm_separator2, cc.xy(2, 6));

				//---- fm_ZenlatroServerHinweisLabel ----
				fm_ZenlatroServerHinweisLabel.setText("<html><p style=\"font-size:0.95em;color:#586871;\">Bitte geben Sie an, wo sich der Zenlatro-Server befindet, z. B. auf diesem Rechner (localhost) oder unter einer anderen IP-Adresse.</p></html>"); //$NON-NLS-1$
				fm_ZenlatroServerHinweisLabel.setName("ZenlatroServerHinweisLabel"); //$NON-NLS-1$
				fm_panel2.add(fm_ZenlatroServerHinweisLabel, cc.xy(2, 9));

				//======== fm_NWPanel ========
				{
					fm_NWPanel.setName("NWPanel"); //$NON-NLS-1$
					// The `2*(...)` group expands to seven columns. Column 1 holds the labels,
					// columns 3 and 5 are value columns at least 50dlu wide, column 7 takes the
					// spare width, and columns 2, 4 and 6 are gaps. In the rows, entries 1, 3, 7
					// and 11 hold fields and entries 5 and 9 hold the full-width hints.
					fm_NWPanel.setLayout(new FormLayout(
							"[100dlu,default], 2*($lcgap, [50dlu,default]), $lcgap, default:grow", //$NON-NLS-1$
							"default, $lgap, default, 9dlu, default, $lgap, default, 9dlu, default, $lgap, default")); //$NON-NLS-1$

					//---- fm_ServerHostLabel ----
					fm_ServerHostLabel.setText("Zenlatro-Server-IP-Adresse:"); //$NON-NLS-1$
					fm_ServerHostLabel.setName("ServerHostLabel"); //$NON-NLS-1$
					// The `Insets` left value of 13 pixels indents each label below the hints,
					// which start at column 1 with no indent.
					fm_NWPanel.add(fm_ServerHostLabel, new CellConstraints(1, 1, 1, 1, CellConstraints.DEFAULT, CellConstraints.DEFAULT, new Insets(0, 13, 0, 0)));

					//---- fm_ServerHostField ----
					fm_ServerHostField.setName("ServerHostField"); //$NON-NLS-1$
					// A span of 4 covers columns 3 to 6, so the host field is as wide as the port
					// field, its gap and the button together.
					fm_NWPanel.add(fm_ServerHostField, cc.xywh(3, 1, 4, 1));

					//---- fm_ServerPortLabel ----
					fm_ServerPortLabel.setText("Zenlatro-Server-Port:"); //$NON-NLS-1$
					fm_ServerPortLabel.setName("ServerPortLabel"); //$NON-NLS-1$
					fm_NWPanel.add(fm_ServerPortLabel, new CellConstraints(1, 3, 1, 1, CellConstraints.DEFAULT, CellConstraints.DEFAULT, new Insets(0, 13, 0, 0)));

					//---- fm_ServerPortSpin ----
					fm_ServerPortSpin.setAction(null);
					fm_ServerPortSpin.setName("ServerPortSpin"); //$NON-NLS-1$
					fm_NWPanel.add(fm_ServerPortSpin, cc.xy(3, 3));

					//---- fm_NWExternTestButton ----
					fm_NWExternTestButton.setText("Testen"); //$NON-NLS-1$
					fm_NWExternTestButton.setFocusable(false);
					fm_NWExternTestButton.setName("NWExternTestButton"); //$NON-NLS-1$
					fm_NWPanel.add(fm_NWExternTestButton, cc.xy(5, 3));

					//---- fm_NWExternTestLabel ----
					fm_NWExternTestLabel.setText("<html><p style=\"color:#586871;\">Die Verbindung ist in Ordnung. </p></html>"); //$NON-NLS-1$
					// Shrinks this label's current font by two points, for example from 13pt to
					// 11pt.
					fm_NWExternTestLabel.setFont(fm_NWExternTestLabel.getFont().deriveFont(fm_NWExternTestLabel.getFont().getSize() - 2f));
					fm_NWExternTestLabel.setName("NWExternTestLabel"); //$NON-NLS-1$
					fm_NWPanel.add(fm_NWExternTestLabel, cc.xy(7, 3));

					//---- fm_VerbindungIntervallHinweisLabel ----
					fm_VerbindungIntervallHinweisLabel.setText("<html><p style=\"font-size:0.95em;color:#586871;\">Bitte w\u00e4hlen Sie das Intervall, mit dem der externe Kollisionsdienst versuchen wird, sich mit dem Zenlatro-Server (erneut) zu verbinden.</p></html>"); //$NON-NLS-1$
					fm_VerbindungIntervallHinweisLabel.setName("VerbindungIntervallHinweisLabel"); //$NON-NLS-1$
					// Spans all seven columns, so the wrapped HTML text uses the full width of the
					// grid.
					fm_NWPanel.add(fm_VerbindungIntervallHinweisLabel, cc.xywh(1, 5, 7, 1));

					//---- fm_ReconnectionTimeLabel ----
					fm_ReconnectionTimeLabel.setText("Verbindungsintervall:"); //$NON-NLS-1$
					fm_ReconnectionTimeLabel.setIcon(null);
					fm_ReconnectionTimeLabel.setName("ReconnectionTimeLabel"); //$NON-NLS-1$
					fm_NWPanel.add(fm_ReconnectionTimeLabel, new CellConstraints(1, 7, 1, 1, CellConstraints.DEFAULT, CellConstraints.DEFAULT, new Insets(0, 13, 0, 0)));

					//---- fm_ReconnectionTimeSpin ----
					fm_ReconnectionTimeSpin.setToolTipText("<html>Betreffzeile f\u00fcr &bdquo;In Sachen&rdquo; als Angabe<br />gegen\u00fcber der beteiligten Person.</html>"); //$NON-NLS-1$
					fm_ReconnectionTimeSpin.setName("ReconnectionTimeSpin"); //$NON-NLS-1$
					fm_NWPanel.add(fm_ReconnectionTimeSpin, cc.xy(3, 7));

					//---- fm_UeberpruefungHinweisLabel ----
					fm_UeberpruefungHinweisLabel.setText("<html><p style=\"font-size:0.95em;color:#586871;\">Bitte w\u00e4hlen Sie das Intervall, in dem Adolux etwaige ge\u00e4nderte Personendaten exportieren wird.</p></html>"); //$NON-NLS-1$
					fm_UeberpruefungHinweisLabel.setName("UeberpruefungHinweisLabel"); //$NON-NLS-1$
					fm_NWPanel.add(fm_UeberpruefungHinweisLabel, cc.xywh(1, 9, 7, 1));

					//---- fm_WaitTimeLabel ----
					fm_WaitTimeLabel.setText("Aktualisierungsintervall:"); //$NON-NLS-1$
					fm_WaitTimeLabel.setIcon(null);
					fm_WaitTimeLabel.setName("WaitTimeLabel"); //$NON-NLS-1$
					fm_NWPanel.add(fm_WaitTimeLabel, new CellConstraints(1, 11, 1, 1, CellConstraints.DEFAULT, CellConstraints.DEFAULT, new Insets(0, 13, 0, 0)));

					//---- fm_WaitTimeSpin ----
					fm_WaitTimeSpin.setToolTipText("<html>Betreffzeile f\u00fcr &bdquo;In Sachen&rdquo; als Angabe<br />gegen\u00fcber der beteiligten Person.</html>"); //$NON-NLS-1$
					fm_WaitTimeSpin.setName("WaitTimeSpin"); //$NON-NLS-1$
					fm_NWPanel.add(fm_WaitTimeSpin, cc.xy(3, 11));
				}
				// Row 11 is the last row of `fm_panel2`, and its height is `default`, so the
				// nested grid keeps its preferred height.
				fm_panel2.add(fm_NWPanel, cc.xy(2, 11));
			}
			fm_TabPane.addTab("Service", fm_panel2); //$NON-NLS-1$

			//======== fm_ProNotarPanel ========
			{
				fm_ProNotarPanel.setBorder(new EmptyBorder(12, 12, 12, 12));
				fm_ProNotarPanel.setName("ProNotarPanel"); //$NON-NLS-1$
				// Expanded, the rows are: 1 header, 3 checkbox, 5 separator, 8 service grid, 12
				// `fm_panel3` with a minimum height of 34px, and 16 a row that takes the spare
				// height. Every other row is a spacer.
				fm_ProNotarPanel.setLayout(new FormLayout(
						"6dlu, 220dlu:grow(0.4), 6dlu", //$NON-NLS-1$
						"top:[50dlu,default], 12dlu, default, 9dlu, 12dlu, 0dlu, 9dlu, 2*(top:default, 4dlu), [34px,default], $lgap, default, $lgap, [32dlu,default]:grow")); //$NON-NLS-1$

				//---- fm_label4 ----
				fm_label4.setText("<html><p style=\"font-size:1.1em;color:#203090\">Kollisionspr\u00fcfung von ProNotar</p> <p style=\"font-size:0.95em;color:#586871;margin-top:6px;\">\u00dcberpr\u00fcft beim Beteiligen von Personen an einer Akte, ob f\u00fcr diese Hinweise auf eine Notariatsbeteiligung vorliegen. Bitte beachten Sie, dass zu diesem Zweck auf einem Rechner im Netzwerk ein Service eingerichtet sein muss.</p></html>"); //$NON-NLS-1$
				fm_label4.setName("label4"); //$NON-NLS-1$
				fm_ProNotarPanel.add(fm_label4, cc.xy(2, 1));

				//---- fm_ProNotarCheck ----
				fm_ProNotarCheck.setText("Kollisionspr\u00fcfung mit ProNotar aktivieren"); //$NON-NLS-1$
				fm_ProNotarCheck.setName("ProNotarCheck"); //$NON-NLS-1$
				fm_ProNotarPanel.add(fm_ProNotarCheck, cc.xy(2, 3));

				//---- fm_separator1 ----
				fm_separator1.setName("separator1"); //$NON-NLS-1$
				fm_ProNotarPanel.add(fm_separator1, cc.xy(2, 5));

				//======== fm_ProNotarServicePanel ========
				{
					fm_ProNotarServicePanel.setName("ProNotarServicePanel"); //$NON-NLS-1$
					// Three columns: a label column at least 100dlu wide, a gap, and a growing
					// control column. The fields sit in rows 4 and 7 and the checkboxes in rows 9
					// and 11, with the rows in between acting as spacers.
					fm_ProNotarServicePanel.setLayout(new FormLayout(
							"[100dlu,default], $lcgap, default:grow", //$NON-NLS-1$
							"top:default, 0dlu, 6dlu, default, 0dlu, 3dlu, fill:default, 12dlu, default, $lgap, default")); //$NON-NLS-1$

					//---- fm_label6 ----
					fm_label6.setText("<html><p style=\"font-size:0.95em;color:#586871;\">Der Kollisions-Service ist auf diesem Rechner eingerichtet. Bitte w\u00e4hlen Sie die Verzeichnisse f\u00fcr den Datenaustausch mit ProNotar.</p></html>"); //$NON-NLS-1$
					fm_label6.setName("label6"); //$NON-NLS-1$
					// Spans all three columns, so the hint is not limited to the label column's
					// width.
					fm_ProNotarServicePanel.add(fm_label6, cc.xywh(1, 1, 3, 1));

					//---- fm_ImportFileLabel ----
					fm_ImportFileLabel.setText("ProNotar Importverzeichnis:"); //$NON-NLS-1$
					fm_ImportFileLabel.setName("ImportFileLabel"); //$NON-NLS-1$
					fm_ProNotarServicePanel.add(fm_ImportFileLabel, new CellConstraints(1, 4, 1, 1, CellConstraints.DEFAULT, CellConstraints.DEFAULT, new Insets(0, 13, 0, 0)));

					//---- fm_ImportFileControl ----
					fm_ImportFileControl.setName("ImportFileControl"); //$NON-NLS-1$
					fm_ProNotarServicePanel.add(fm_ImportFileControl, cc.xy(3, 4));

					//---- fm_ExportDirLabel ----
					fm_ExportDirLabel.setText("Zenlatro Exportverzeichnis:"); //$NON-NLS-1$
					fm_ExportDirLabel.setName("ExportDirLabel"); //$NON-NLS-1$
					fm_ProNotarServicePanel.add(fm_ExportDirLabel, new CellConstraints(1, 7, 1, 1, CellConstraints.DEFAULT, CellConstraints.DEFAULT, new Insets(0, 13, 0, 0)));

					//---- fm_ExportDirControl ----
					fm_ExportDirControl.setName("ExportDirControl"); //$NON-NLS-1$
					fm_ProNotarServicePanel.add(fm_ExportDirControl, cc.xy(3, 7));

					//---- fm_MandantenGegnerCheck ----
					fm_MandantenGegnerCheck.setText("Nur Mandanten und Gegner pr\u00fcfen"); //$NON-NLS-1$
					fm_MandantenGegnerCheck.setName("MandantenGegnerCheck"); //$NON-NLS-1$
					// Placed in column 3, so the checkbox lines up with the path controls above it
					// rather than with their labels.
					fm_ProNotarServicePanel.add(fm_MandantenGegnerCheck, cc.xy(3, 9));

					//---- fm_NegativCheck ----
					fm_NegativCheck.setText("Negativmeldung"); //$NON-NLS-1$
					fm_NegativCheck.setName("NegativCheck"); //$NON-NLS-1$
					fm_ProNotarServicePanel.add(fm_NegativCheck, cc.xy(3, 11));
				}
				fm_ProNotarPanel.add(fm_ProNotarServicePanel, cc.xy(2, 8));

				//======== fm_panel3 ========
				{
					fm_panel3.setName("panel3"); //$NON-NLS-1$
					fm_panel3.setLayout(new FormLayout(
							"default:grow", //$NON-NLS-1$
							"default")); //$NON-NLS-1$
				}
				// `fm_panel3` gets a one-cell layout but no children here. Any content it gets
				// must be added later.
				fm_ProNotarPanel.add(fm_panel3, cc.xy(2, 12));
			}
			// Tabs are indexed in the order they are added: "Service" is 0 and "ProNotar" is 1.
			fm_TabPane.addTab("ProNotar", fm_ProNotarPanel); //$NON-NLS-1$
		}
		add(fm_TabPane, BorderLayout.CENTER);

		//---- fm_label1 ----
		fm_label1.setText("text"); //$NON-NLS-1$
		// This label is not added to any container in this method.
		fm_label1.setName("label1"); //$NON-NLS-1$
		// JFormDesigner - End of component initialization  //GEN-END:initComponents
	}
}
