/*
 * Builds a contact-data popup: a white card with a fixed gray HTML heading and an empty centered
 * label for the QR image, above a footer row with a caption, a name label and an SVG save button.
 * The nesting matches the iCal popup in this package: panel1 stacks panel4 (panel5 with the
 * heading, then the QR label) over panel3 (caption, panel2 with the name, then the button). The
 * protected fields let subclasses supply the image, the name and listeners, and this class sets no
 * icon and adds no listener.
 */
package de.zenlatro.gui.fenster;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.zenlatro.swing.components.ZenlatroSVGButton;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.LineBorder;

import net.miginfocom.swing.MigLayout;

public class Ui_QRVCardPopup extends JPanel {
	
	public Ui_QRVCardPopup() {
		initComponents();
	}
	
	protected JPanel fm_panel1;
	protected JPanel fm_panel4;
	protected JPanel fm_panel5;
	protected JLabel fm_label2;
	protected JLabel fm_QRLabel;
	protected JPanel fm_panel3;
	protected JLabel fm_label1;
	protected JPanel fm_panel2;
	protected JLabel fm_NameLabel;
	protected ZenlatroSVGButton fm_SaveButton;

	private void initComponents() {

		fm_panel1 = new JPanel();
		fm_panel4 = new JPanel();
		fm_panel5 = new JPanel();
		fm_label2 = new JLabel();
		fm_QRLabel = new JLabel();
		fm_panel3 = new JPanel();
		fm_label1 = new JLabel();
		fm_panel2 = new JPanel();
		fm_NameLabel = new JLabel();
		fm_SaveButton = new ZenlatroSVGButton();
		CellConstraints cc = new CellConstraints();

		// ======== this ========
		setBorder(null);
		setName("this");
		setLayout(new BorderLayout());

		// ======== fm_panel1 ========
		{
			fm_panel1.setOpaque(false);
			fm_panel1.setName("panel1");
			// The footer row has shrink 0, so when height runs short the card row gives up space
			// first. 6apt gaps sit above, between and below the two rows.
			fm_panel1.setLayout(new MigLayout(
					"novisualpadding,hidemode 2",
					// columns
					"3apt[300apt,grow,fill]3apt",
					// rows
					"6apt[270apt,grow,fill]6apt[shrink 0]6apt"));

			// ======== fm_panel4 ========
			{
				fm_panel4.setBackground(Color.white);
				// Passing true as the third argument gives the 1px light gray outline rounded
				// corners. The panel stays opaque, so its white fill contrasts with the
				// transparent panel1 around it.
				fm_panel4.setBorder(new LineBorder(Color.lightGray, 1, true));
				fm_panel4.setName("panel4");
				// The heading row never shrinks, while the QR row prefers 300apt and grows and
				// fills, so resizing changes only the image area.
				fm_panel4.setLayout(new MigLayout(
						"novisualpadding,hidemode 2",
						// columns
						"3apt[300apt,grow,fill]3apt",
						// rows
						"6apt[shrink 0]6apt[300apt,grow,fill]6apt"));

				// ======== fm_panel5 ========
				{
					fm_panel5.setOpaque(false);
					fm_panel5.setName("panel5");
					// The single growing column lets the heading take the card's full width, and
					// the single pref row fits the label's height.
					fm_panel5.setLayout(new FormLayout(
							"100px:grow",
							"pref"));

					// ---- fm_label2 ----
					fm_label2.setText("<html><p style=\"margin:0;\">QR-Code f\u00fcr die \u00dcbertragung der Kontaktdaten auf ein mobiles Device.</p></html>");
					fm_label2.setForeground(Color.gray);
					fm_label2.setName("label2");
					// margin:0 removes the paragraph's default HTML margin, so the text starts
					// flush with the card's 3apt inset.
					fm_panel5.add(fm_label2, cc.xy(1, 1));
				}
				fm_panel4.add(fm_panel5, "cell 0 0");

				// ---- fm_QRLabel ----
				fm_QRLabel.setOpaque(true);
				// Opacity is needed for the white background to paint. With no icon set, the
				// label's size comes from the 300apt row, and centering keeps a narrower icon in
				// the middle.
				fm_QRLabel.setBackground(Color.white);
				fm_QRLabel.setBorder(null);
				fm_QRLabel.setHorizontalAlignment(SwingConstants.CENTER);
				fm_QRLabel.setName("QRLabel");
				fm_panel4.add(fm_QRLabel, "cell 0 1");
			}
			fm_panel1.add(fm_panel4, "cell 0 0");

			// ======== fm_panel3 ========
			{
				fm_panel3.setOpaque(false);
				fm_panel3.setName("panel3");
				// With zero insets and zero edge gaps, the footer aligns with the card edges. Only
				// column 1 grows, so the name absorbs extra width, and hidemode 3 removes a hidden
				// component from the grid entirely.
				fm_panel3.setLayout(new MigLayout(
						"insets 0,hidemode 3",
						// columns
						"0[fill]6apt[grow,fill]6apt[fill]0",
						// rows
						"[shrink 0,center]"));

				// ---- fm_label1 ----
				fm_label1.setText("VCard f\u00fcr:");
				fm_label1.setForeground(Color.gray);
				fm_label1.setName("label1");
				fm_panel3.add(fm_label1, "cell 0 0");

				// ======== fm_panel2 ========
				{
					fm_panel2.setOpaque(false);
					fm_panel2.setBackground(Color.white);
					fm_panel2.setName("panel2");
					// The name label's 35dlu column grows to fill footer column 1, and the
					// fill:pref row stretches the label to the row height.
					fm_panel2.setLayout(new FormLayout(
							"35dlu:grow",
							"fill:pref"));

					// ---- fm_NameLabel ----
					fm_NameLabel.setText("Erika Muster");
					fm_NameLabel.setForeground(Color.gray);
					fm_NameLabel.setName("NameLabel");
					fm_panel2.add(fm_NameLabel, cc.xy(1, 1));
				}
				fm_panel3.add(fm_panel2, "cell 1 0");

				// ---- fm_SaveButton ----
				fm_SaveButton.setText("text");
				fm_SaveButton.setNoText(true);
				fm_SaveButton.setSVGIconTextGap(0.0F);
				fm_SaveButton.setWidthFactor(1.0F);
				fm_SaveButton.setEnabledUri("tool/DisketteRegular.svg");
				fm_SaveButton.setDisabledUri("tool/DisketteDisabled.svg");
				fm_SaveButton.setHooverUri("tool/DisketteHover.svg");
				fm_SaveButton.setPressedUri("tool/DiskettePressed.svg");
				fm_SaveButton.setIconHeight(28);
				fm_SaveButton.setIconWidth(28);
				// The hand cursor signals a clickable icon, but no action listener is added in
				// this class.
				fm_SaveButton.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
				fm_SaveButton.setToolTipText("Men\u00fc f\u00fcr Routenplanung");
				fm_SaveButton.setName("SaveButton");
				fm_panel3.add(fm_SaveButton, "cell 2 0");
			}
			fm_panel1.add(fm_panel3, "cell 0 1");
		}
		add(fm_panel1, BorderLayout.CENTER);
	}

}
