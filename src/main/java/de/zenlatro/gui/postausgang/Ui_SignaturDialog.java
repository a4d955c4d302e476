/*
 * Builds the layout of a signing dialog as two stacked views. One is a document-selection view
 * with a table, an information box and a button bar. The other is a protocol view with a log pane
 * and a single cancel button. The views sit in a CardLayout under the keys "card2" and "card1", so
 * callers switch between them by key. Every widget is a protected field, which leaves behaviour,
 * table content and the choice of visible card to subclasses.
 */
package de.zenlatro.gui.postausgang;

import de.zenlatro.swing.components.ZenlatroLogPane;
import de.zenlatro.swing.components.StackPanel;
import de.zenlatro.swing.widget.base.SwingMyFramePage;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingx.JXBusyLabel;

/**
 * @noinspection ALL
 */
public class Ui_SignaturDialog extends SwingMyFramePage
{
	/**
	 * Builds the component tree, then sets the macOS Aqua "JButton.buttonType" hint on both cancel
	 * buttons. This order is required because the buttons only exist once initComponents has run,
	 * and other look-and-feels ignore the property.
	 */
	public Ui_SignaturDialog() {
		initComponents();

		fm_AuswahlAbbruchButton.putClientProperty( "JButton.buttonType", "segmentedTextured" );
		fm_ProtokollAbbruchButton.putClientProperty( "JButton.buttonType", "segmentedTextured" );
	}

	/**
	 * Container holding both views; its CardLayout shows exactly one of them at a time.
	 */
	protected StackPanel fm_StackPanel;
	protected JPanel fm_DokumentAuswahlPanel;
	protected JPanel fm_contentPanel2;
	protected JScrollPane fm_scrollPane1;
	protected JTable fm_DokAuswahlTable;
	protected JLabel fm_DokHinweisLabel;
	protected JSeparator fm_separator3;
	protected JPanel fm_buttonBar2;
	protected JButton fm_AuswahlAbbruchButton;
	/**
	 * No listener is attached to this checkbox here, so its state only matters to code that reads
	 * it.
	 */
	protected JCheckBox fm_AnlagenSignaturCheck;
	protected JXBusyLabel fm_BusyLabel;
	protected JButton fm_SignierenButton;
	protected JPanel fm_ProgressPanel;
	protected JPanel fm_contentPanel;
	protected ZenlatroLogPane fm_LogPane;
	protected JPanel fm_buttonBar;
	protected JButton fm_ProtokollAbbruchButton;
	protected JLabel fm_DokAuswahlTitelLabel;
	protected JLabel fm_ProtokollTitelLabel;

	/**
	 * Form-designer code that first instantiates every field and then configures and nests them
	 * from the outside in, so no field is null when it is added to a parent. Only the constructor
	 * calls it, once.
	 */
	private void initComponents() {
		// JFormDesigner - Component initialization - DO NOT MODIFY //GEN-BEGIN:initComponents
		fm_StackPanel = new StackPanel();
		fm_DokumentAuswahlPanel = new JPanel();
		fm_contentPanel2 = new JPanel();
		fm_scrollPane1 = new JScrollPane();
		fm_DokAuswahlTable = new JTable();
		fm_DokHinweisLabel = new JLabel();
		fm_separator3 = new JSeparator();
		fm_buttonBar2 = new JPanel();
		fm_AuswahlAbbruchButton = new JButton();
		fm_AnlagenSignaturCheck = new JCheckBox();
		fm_BusyLabel = new JXBusyLabel();
		fm_SignierenButton = new JButton();
		fm_ProgressPanel = new JPanel();
		fm_contentPanel = new JPanel();
		fm_LogPane = new ZenlatroLogPane();
		fm_buttonBar = new JPanel();
		fm_ProtokollAbbruchButton = new JButton();
		fm_DokAuswahlTitelLabel = new JLabel();
		fm_ProtokollTitelLabel = new JLabel();

		//======== this ========
		setBorder(new EmptyBorder(12, 12, 12, 12));
		setName("this");
		// BorderLayout lets the stack panel added at the end take the whole area inside the
		// 12-pixel empty border.
		setLayout(new BorderLayout());

		//======== fm_StackPanel ========
		{
			fm_StackPanel.setBorder(null);
			fm_StackPanel.setName("StackPanel");
			// CardLayout initially shows the first card added, so the selection view is visible
			// until something switches to "card1".
			fm_StackPanel.setLayout(new CardLayout());

			//======== fm_DokumentAuswahlPanel ========
			{
				fm_DokumentAuswahlPanel.setName("DokumentAuswahlPanel");
				fm_DokumentAuswahlPanel.setLayout(new BorderLayout());

				//======== fm_contentPanel2 ========
				{
					fm_contentPanel2.setName("contentPanel2");
					// One column at least 700apt wide that grows. The rows are the table (340apt,
					// grows), the info box (68apt, never shrinks) and the separator (12apt). With
					// gap 0 0 the only spacing is the explicit 6apt and 3apt between rows, so
					// extra height goes entirely to the table.
					fm_contentPanel2.setLayout(new MigLayout(
						"insets 0,hidemode 3,gap 0 0",
						// columns
						"0[700apt,grow,fill]0",
						// rows
						"0[340apt,grow,fill]6apt[68apt,shrink 0,fill]3apt[12apt,shrink 0,center]0"));

					//======== fm_scrollPane1 ========
					{
						// With horizontal scrolling turned off, the table columns are squeezed to
						// the viewport width instead of scrolling sideways.
						fm_scrollPane1.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
						fm_scrollPane1.setBorder(new LineBorder(Color.lightGray));
						fm_scrollPane1.setName("scrollPane1");

						//---- fm_DokAuswahlTable ----
						fm_DokAuswahlTable.setPreferredScrollableViewportSize(new Dimension(450, 200));
						fm_DokAuswahlTable.setBorder(null);
						fm_DokAuswahlTable.setName("DokAuswahlTable");
						// Placing the table as the viewport view lets the scroll pane show its
						// column header.
						fm_scrollPane1.setViewportView(fm_DokAuswahlTable);
					}
					fm_contentPanel2.add(fm_scrollPane1, "cell 0 0");

					//---- fm_DokHinweisLabel ----
					fm_DokHinweisLabel.setText("<html><body style=\"margin-left: 0px;\"><table cellpadding=\"1\">\n"
							+ "\t<tr>\n" + "\t       <td><b>Kartenleser:&nbsp;</b></td>\n"
							+ "\t       <td>REINER SCT cyberJack RFID komfort</td>\n" + " \t       <td width=\"50\"></td>\n"
							+ " \t       <td><b>Inhaber:&nbsp;</b></td>\n" + "   \t      <td>Erika Beispiel</td> \n"
							+ "\t</tr>\n" + "\t <tr>\n"
							+ "\t      <td><b>Karte:&nbsp;</b></td>\n"
							+ "\t      <td>StarCos 3.5 Stapelsignatur 100 </td>\n"
							+ "\t      <td width=\"50\"></td>\n"
							+ "\t      <td colspan=\"2\"><i><font color=\"#bb1010\">Die Karte enthält kein qualifiziertes Zertifikat</font></i></td> \n"
							+ "\t</tr>\n" + "</table></body></html>");
					// Derives the font from the current one, one point smaller, so it follows the
					// look-and-feel's base size; a 13pt default, for example, becomes 12pt.
					fm_DokHinweisLabel
							.setFont(fm_DokHinweisLabel.getFont().deriveFont(fm_DokHinweisLabel.getFont().getSize() - 1f));
					fm_DokHinweisLabel.setBorder(new LineBorder(Color.lightGray));
					fm_DokHinweisLabel.setBackground(Color.white);
					// A JLabel is not opaque by default, so without this the white background
					// would not be painted behind the HTML table.
					fm_DokHinweisLabel.setOpaque(true);
					fm_DokHinweisLabel.setHorizontalAlignment(SwingConstants.CENTER);
					fm_DokHinweisLabel.setName("DokHinweisLabel");
					fm_contentPanel2.add(fm_DokHinweisLabel, "cell 0 1");

					//---- fm_separator3 ----
					fm_separator3.setName("separator3");
					fm_contentPanel2.add(fm_separator3, "cell 0 2");
				}
				fm_DokumentAuswahlPanel.add(fm_contentPanel2, BorderLayout.CENTER);

				//======== fm_buttonBar2 ========
				{
					fm_buttonBar2.setBorder(null);
					fm_buttonBar2.setName("buttonBar2");
					// Five columns: the cancel button (140apt, fixed), an empty growing spacer,
					// the checkbox (grow weight 70), the busy label, and the sign button (184apt,
					// fixed). The spacer keeps the default weight of 100, so of 170 units of spare
					// width it takes 100 and the checkbox 70, pushing the checkbox to the right.
					fm_buttonBar2.setLayout(new MigLayout(
						"insets 0,hidemode 3,gap 0 0",
						// columns
						"0[140apt,shrink 0,fill]0[grow,fill][grow 70,fill]6apt[fill]6apt[184apt,shrink 0,fill]0",
						// rows
						"6apt[shrink 0,center]0"));

					//---- fm_AuswahlAbbruchButton ----
					fm_AuswahlAbbruchButton.setText("Abbruch");
					fm_AuswahlAbbruchButton.setName("AuswahlAbbruchButton");
					fm_buttonBar2.add(fm_AuswahlAbbruchButton, "cell 0 0");

					//---- fm_AnlagenSignaturCheck ----
					fm_AnlagenSignaturCheck.setText("Anlagen signieren");
					fm_AnlagenSignaturCheck.setName("AnlagenSignaturCheck");
					fm_buttonBar2.add(fm_AnlagenSignaturCheck, "cell 2 0");

					//---- fm_BusyLabel ----
					fm_BusyLabel.setBusy(true);
					fm_BusyLabel.setName("BusyLabel");
					// The busy animation runs from construction on; with hidemode 3, hiding this
					// label removes its width from the bar.
					fm_buttonBar2.add(fm_BusyLabel, "cell 3 0");

					//---- fm_SignierenButton ----
					fm_SignierenButton.setText("Signaturkarte suchen");
					fm_SignierenButton.setName("SignierenButton");
					fm_buttonBar2.add(fm_SignierenButton, "cell 4 0");
				}
				fm_DokumentAuswahlPanel.add(fm_buttonBar2, BorderLayout.SOUTH);
			}
			// "card2" is the key CardLayout needs to show the selection view; the order of adding
			// does not matter for switching.
			fm_StackPanel.add(fm_DokumentAuswahlPanel, "card2");

			//======== fm_ProgressPanel ========
			{
				fm_ProgressPanel.setName("ProgressPanel");
				fm_ProgressPanel.setLayout(new BorderLayout());

				//======== fm_contentPanel ========
				{
					fm_contentPanel.setName("contentPanel");
					fm_contentPanel.setLayout(new MigLayout(
						"insets 0,hidemode 3",
						// columns
						"0[691apt,grow,fill]0",
						// rows
						"0[213apt,grow,fill]0"));

					//---- fm_LogPane ----
					fm_LogPane.setBorder(null);
					fm_LogPane.setName("LogPane");
					fm_contentPanel.add(fm_LogPane, "cell 0 0");
				}
				fm_ProgressPanel.add(fm_contentPanel, BorderLayout.CENTER);

				//======== fm_buttonBar ========
				{
					fm_buttonBar.setName("buttonBar");
					// The button sits in a fixed 140apt column between two growing columns of
					// equal weight, which keeps it horizontally centred.
					fm_buttonBar.setLayout(new MigLayout(
						"insets 0,hidemode 3,gap 0 0",
						// columns
						"[grow,fill]0[140apt,shrink 0,fill]0[grow,fill]0",
						// rows
						"6apt[shrink 0,fill]0"));

					//---- fm_ProtokollAbbruchButton ----
					fm_ProtokollAbbruchButton.setText("Abbruch");
					fm_ProtokollAbbruchButton.setName("ProtokollAbbruchButton");
					fm_buttonBar.add(fm_ProtokollAbbruchButton, "cell 1 0");
				}
				fm_ProgressPanel.add(fm_buttonBar, BorderLayout.SOUTH);
			}
			// "card1" is the key for the protocol view.
			fm_StackPanel.add(fm_ProgressPanel, "card1");
		}
		add(fm_StackPanel, BorderLayout.CENTER);

		//---- fm_DokAuswahlTitelLabel ----
		fm_DokAuswahlTitelLabel.setText("Dokumente auswählen");
		fm_DokAuswahlTitelLabel.setHorizontalAlignment(SwingConstants.CENTER);
		fm_DokAuswahlTitelLabel.setForeground(new Color(0x2c5878));
		// OR-ing Font.BOLD into the current style keeps any existing style bits, such as italic,
		// and adds bold.
		fm_DokAuswahlTitelLabel.setFont(fm_DokAuswahlTitelLabel.getFont().deriveFont(fm_DokAuswahlTitelLabel.getFont().getStyle() | Font.BOLD));
		fm_DokAuswahlTitelLabel.setName("DokAuswahlTitelLabel");

		//---- fm_ProtokollTitelLabel ----
		fm_ProtokollTitelLabel.setText("Signieren von %s Dokumenten");
		// Bold and one point larger than the default; the %s in the text is not filled in here.
		fm_ProtokollTitelLabel.setFont(fm_ProtokollTitelLabel.getFont().deriveFont(fm_ProtokollTitelLabel.getFont().getStyle() | Font.BOLD,
				fm_ProtokollTitelLabel.getFont().getSize() + 1f));
		fm_ProtokollTitelLabel.setHorizontalAlignment(SwingConstants.CENTER);
		fm_ProtokollTitelLabel.setForeground(new Color(0x2c5878));
		fm_ProtokollTitelLabel.setName("ProtokollTitelLabel");
		// JFormDesigner - End of component initialization  //GEN-END:initComponents
	}

}
