/*
 * Builds an abstract start page whose only child is a stack panel with two cards. One card offers
 * three large link buttons for online updating of Vorlagen, Gerichte or both, and the other is a
 * waiting screen with a busy indicator and a hint. The link buttons get text, icon and spacing
 * here but no actions. All fields are package-visible so code in this package can attach handlers
 * and switch cards. CardLayout shows the first card added, so the button panel stays visible until
 * the stack is switched to "card3".
 */
package de.zenlatro.gui.fenster.pages;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.zenlatro.richclient.CommandLineButton;
import de.zenlatro.swing.components.StackPanel;
import de.zenlatro.swing.widget.base.SwingMyPage;

import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingx.JXBusyLabel;

public abstract class Ui_WebXmlImportStartPage extends SwingMyPage {
	public Ui_WebXmlImportStartPage() {
		initComponents();
	}

	private void initComponents() {
		// JFormDesigner - Component initialization - DO NOT MODIFY //GEN-BEGIN:initComponents
		fm_StackPanel = new StackPanel();
		fm_AuwahlPanel = new JPanel();
		fm_VorlagenLinkButton = new CommandLineButton();
		fm_GerichtLinkButton = new CommandLineButton();
		fm_AllesLinkButton = new CommandLineButton();
		fm_HinweisPanel = new JPanel();
		fm_busylabel = new JXBusyLabel();
		fm_label1 = new JLabel();
		CellConstraints cc = new CellConstraints();

		//======== this ========
		setName("this");
		// The page receives only the one card added at the end, so the stack panel fills it
		// completely.
		setLayout(new CardLayout());

		//======== StackPanel ========
		{
			fm_StackPanel.setName("StackPanel");
			fm_StackPanel.setLayout(new CardLayout());

			//======== AuwahlPanel ========
			{
				fm_AuwahlPanel.setBorder(new EmptyBorder(18, 18, 18, 18));
				fm_AuwahlPanel.setName("AuwahlPanel");
				// One column of at least 396apt sits between 24apt margins, above three 90apt rows
				// with shrink 0 so the buttons keep their height when space is short. With the
				// four 32apt gaps, the minimum height is 4 × 32 + 3 × 90 = 398apt.
				fm_AuwahlPanel.setLayout(new MigLayout(
					"insets 0,hidemode 3",
					// columns
					"24apt[396apt:n,grow 80,fill]24apt",
					// rows
					"32apt[90apt,shrink 0,fill]32apt[90apt,shrink 0,fill]32apt[90apt,shrink 0,fill]32apt"));

				//---- VorlagenLinkButton ----
				fm_VorlagenLinkButton.setText("<html><body><p style=\"margin:0;font-weight:bold;font-size:120%;color:#246Dbf;\">Vorlagen online aktualisieren</p><p style=\"margin:0;margin-top:6px;font-size:90%;color:#666666\">Es gibt 22 neue Vorlagen auf dem Server.</p></body></html>");
				// 2 is the value of SwingConstants.LEFT, asking for left alignment instead of
				// centering.
				fm_VorlagenLinkButton.setHorizontalAlignment(2);
				// The leading slash makes getResource look the icon up from the classpath root;
				// all three buttons load the same arrow image.
				fm_VorlagenLinkButton.setLabelIcon(new ImageIcon(getClass().getResource("/icons/clbutton_pfeil32.png")));
				fm_VorlagenLinkButton.setZenlatroStyleOnly(false);
				fm_VorlagenLinkButton.setInsets(new Insets(4, 8, 4, 8));
				fm_VorlagenLinkButton.setName("VorlagenLinkButton");
				fm_AuwahlPanel.add(fm_VorlagenLinkButton, "cell 0 0");

				//---- GerichtLinkButton ----
				fm_GerichtLinkButton.setText("<html><body><p style=\"margin:0;font-weight:bold;font-size:120%;color:#246Dbf;\">Gerichte online aktualisieren</p><p style=\"margin:0;margin-top:6px;font-size:90%;color:#666666\">Es gibt 12 aktuellere Gerichte auf dem Server.</p></body></html>");
				fm_GerichtLinkButton.setHorizontalAlignment(2);
				fm_GerichtLinkButton.setLabelIcon(new ImageIcon(getClass().getResource("/icons/clbutton_pfeil32.png")));
				fm_GerichtLinkButton.setZenlatroStyleOnly(false);
				fm_GerichtLinkButton.setInsets(new Insets(4, 8, 4, 8));
				fm_GerichtLinkButton.setName("GerichtLinkButton");
				fm_AuwahlPanel.add(fm_GerichtLinkButton, "cell 0 1");

				//---- AllesLinkButton ----
				fm_AllesLinkButton.setText("<html><body><p style=\"margin:0;font-weight:bold;font-size:120%;color:#246Dbf;\">Vorlagen und Gerichte online aktualisieren</p><p style=\"margin:0;margin-top:6px;font-size:90%;color:#666666\">Es gibt 12 aktuellere Gerichte auf dem Server.</p></body></html>");
				fm_AllesLinkButton.setHorizontalAlignment(2);
				fm_AllesLinkButton.setLabelIcon(new ImageIcon(getClass().getResource("/icons/clbutton_pfeil32.png")));
				fm_AllesLinkButton.setZenlatroStyleOnly(false);
				fm_AllesLinkButton.setInsets(new Insets(4, 8, 4, 8));
				fm_AllesLinkButton.setName("AllesLinkButton");
				fm_AuwahlPanel.add(fm_AllesLinkButton, "cell 0 2");
			}
			fm_StackPanel.add(fm_AuwahlPanel, "card2");

			//======== HinweisPanel ========
			{
				fm_HinweisPanel.setName("HinweisPanel");
				// Growing first and last columns and rows surround a centered middle column, so
				// the busy label and the hint end up centered in the panel, 12dlu apart
				// vertically.
				fm_HinweisPanel.setLayout(new FormLayout(
					"default:grow, $lcgap, center:default, $lcgap, default:grow",
					"default:grow, $lgap, default, 12dlu, default, $lgap, default:grow"));

				//---- busylabel ----
				fm_busylabel.setBusy(true);
				// A fixed preferred size of 32 by 32 pixels gives the indicator its size in the
				// centered cell.
				fm_busylabel.setPreferredSize(new Dimension(32, 32));
				fm_busylabel.setName("busylabel");
				fm_HinweisPanel.add(fm_busylabel, cc.xy(3, 3));

				//---- label1 ----
				fm_label1.setText("Bitte warten Sie bis alle Referenzinformationen geladen sind");
				// The hint is grey and one point smaller, so it reads as secondary text under the
				// indicator.
				fm_label1.setForeground(Color.gray);
				fm_label1.setFont(fm_label1.getFont().deriveFont(fm_label1.getFont().getSize() - 1f));
				fm_label1.setName("label1");
				fm_HinweisPanel.add(fm_label1, cc.xy(3, 5));
			}
			fm_StackPanel.add(fm_HinweisPanel, "card3");
		}
		add(fm_StackPanel, "card1");
		// JFormDesigner - End of component initialization  //GEN-END:initComponents
	}

	// JFormDesigner - Variables declaration - DO NOT MODIFY  //GEN-BEGIN:variables
	StackPanel fm_StackPanel;
	JPanel fm_AuwahlPanel;
	CommandLineButton fm_VorlagenLinkButton;
	CommandLineButton fm_GerichtLinkButton;
	CommandLineButton fm_AllesLinkButton;
	JPanel fm_HinweisPanel;
	JXBusyLabel fm_busylabel;
	JLabel fm_label1;
	// JFormDesigner - End of variables declaration  //GEN-END:variables
}
