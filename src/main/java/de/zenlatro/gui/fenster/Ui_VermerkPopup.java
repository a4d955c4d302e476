/*
 * Builds a popup panel that shows one note: a header row with an avatar, a bold title and three
 * icon-only buttons, then label and value rows for the file, a linked entry, a reader, a status
 * and a short remark, and finally a wrapping text area for the full note. The constructor calls
 * initComponents once, which creates every component, lays it out with MigLayout inside an outer
 * BorderLayout and fills in fixed texts. No listeners or data sources are attached in this class.
 * Code in the same package can reach the fields directly to change texts or wire actions.
 */
package de.zenlatro.gui.fenster;

import de.zenlatro.swing.components.ZenlatroLinkButton;
import de.zenlatro.swing.components.ZenlatroSVGButton;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTextArea;

import net.miginfocom.swing.MigLayout;

public class Ui_VermerkPopup extends JPanel
{
	
	public Ui_VermerkPopup()
	{
		// Only builds the component tree; texts set here stay until other code replaces them
		// through the fields.
		initComponents();
	}
	
	private void initComponents()
	{
		// Every component is created before any is configured or added, so the nested blocks below
		// can use any field in any order.
		fm_ContentPanel = new JPanel();
		fm_ButtonPanel = new JPanel();
		fm_AvatarLabel = new JLabel();
		fm_TitelLabel = new JLabel();
		fm_BearbeitenButton = new ZenlatroSVGButton();
		fm_DruckenButton = new ZenlatroSVGButton();
		fm_JumpAkteButton = new ZenlatroSVGButton();
		fm_LinkSeparator = new JSeparator();
		fm_ZuordnungLabel = new JLabel();
		fm_AktenPersonNameLabel = new ZenlatroLinkButton();
		fm_LinkHinweisLabel = new JLabel();
		fm_LinkLabel = new ZenlatroLinkButton();
		fm_separator1 = new JSeparator();
		fm_MitarbeiterHinweisLabel = new JLabel();
		fm_MitarbeiterLabel = new JLabel();
		fm_label1 = new JLabel();
		fm_StatusLabel = new JLabel();
		fm_separator3 = new JSeparator();
		fm_sdf = new JLabel();
		fm_KurzBemerkungLabel = new JLabel();
		fm_BemerkungLabel = new JTextArea();

		//======== this ========
		setName("this");
		// With the content panel in CENTER, it takes all the space the popup gives this panel.
		setLayout(new BorderLayout());

		//======== fm_ContentPanel ========
		{
			fm_ContentPanel.setBorder(null);
			fm_ContentPanel.setOpaque(false);
			fm_ContentPanel.setFocusable(false);
			fm_ContentPanel.setName("ContentPanel");
			// Two columns: a label column that will not shrink and a value column with a preferred
			// width of 200apt that grows. There are ten rows with 3apt gaps, and only the last row
			// grows, so the text area gets the spare height. Under hidemode 2, a hidden component
			// takes zero size and its component gaps drop to zero.
			fm_ContentPanel.setLayout(new MigLayout(
				"insets 0,novisualpadding,hidemode 2",
				"0[shrink 0,fill]12apt[200apt,grow,shrink 0,fill]0",
				"0[shrink 0,center]3apt[shrink 0]3apt[shrink 0,center]3apt[shrink 0,center]3apt[shrink 0,center]3apt[shrink 0,fill]3apt[shrink 0,fill]3apt[shrink 0,center]3apt[shrink 0,fill]3apt[grow,fill]0"));

			//======== fm_ButtonPanel ========
			{
				fm_ButtonPanel.setOpaque(false);
				fm_ButtonPanel.setName("ButtonPanel");
				// The header row starts 6apt below the top and is fixed at 28apt high. Column 0
				// holds the 24apt avatar, column 1 the growing title, and three 32apt columns 9apt
				// apart hold the buttons. Under hidemode 3, hidden components take no part in the
				// layout.
				fm_ButtonPanel.setLayout(new MigLayout(
					"insets 0,hidemode 3,gap 0 0",
					"0[24apt:24apt,shrink 0,fill]3apt[grow,shrink 0,fill]0[32apt,shrink 0,fill]9apt[32apt,shrink 0,fill]9apt[32apt,shrink 0,fill]0",
					"6apt[28apt:28apt,grow,shrink 0,center]0"));

				//---- fm_AvatarLabel ----
				fm_AvatarLabel.setName("AvatarLabel");
				fm_ButtonPanel.add(fm_AvatarLabel, "cell 0 0");

				//---- fm_TitelLabel ----
				fm_TitelLabel.setText("Kanzleitermin");
				// ORing in BOLD keeps any style the default font already has, such as italic, and
				// adds bold; deriveFont(int) keeps the size.
				fm_TitelLabel.setFont(fm_TitelLabel.getFont().deriveFont(fm_TitelLabel.getFont().getStyle() | Font.BOLD));
				fm_TitelLabel.setName("TitelLabel");
				fm_ButtonPanel.add(fm_TitelLabel, "cell 1 0");

				//---- fm_BearbeitenButton ----
				fm_BearbeitenButton.setToolTipText("Diesen Vermerk bearbeiten");
				// Icon-only button: it swaps among three SVG resources for normal, hover and
				// pressed states, drawn at 24x24 inside a 32apt column.
				fm_BearbeitenButton.setNoText(true);
				fm_BearbeitenButton.setEnabledUri("tool/EditRegular.svg");
				fm_BearbeitenButton.setHooverUri("tool/EditHover.svg");
				fm_BearbeitenButton.setPressedUri("tool/EditPressed.svg");
				fm_BearbeitenButton.setSVGIconTextGap(0.0F);
				fm_BearbeitenButton.setWidthFactor(1.0F);
				fm_BearbeitenButton.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
				fm_BearbeitenButton.setIconHeight(24);
				fm_BearbeitenButton.setIconWidth(24);
				fm_BearbeitenButton.setName("BearbeitenButton");
				fm_ButtonPanel.add(fm_BearbeitenButton, "cell 2 0");

				//---- fm_DruckenButton ----
				fm_DruckenButton.setToolTipText("Diesen Vermerk drucken");
				// Configured the same way as the edit button, with printer icons in header column
				// 3.
				fm_DruckenButton.setNoText(true);
				fm_DruckenButton.setEnabledUri("tool/DruckerRegular.svg");
				fm_DruckenButton.setHooverUri("tool/DruckerHover.svg");
				fm_DruckenButton.setPressedUri("tool/DruckerPressed.svg");
				fm_DruckenButton.setWidthFactor(1.0F);
				fm_DruckenButton.setSVGIconTextGap(0.0F);
				fm_DruckenButton.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
				fm_DruckenButton.setIconHeight(24);
				fm_DruckenButton.setIconWidth(24);
				fm_DruckenButton.setName("DruckenButton");
				fm_ButtonPanel.add(fm_DruckenButton, "cell 3 0");

				//---- fm_JumpAkteButton ----
				fm_JumpAkteButton.setToolTipText("\u00d6ffnet die Akte zu diesem Vermerk");
				// Same icon-only setup, using arrow-to-file icons in the last header column.
				fm_JumpAkteButton.setNoText(true);
				fm_JumpAkteButton.setEnabledUri("tool/AktePfeilRegular.svg");
				fm_JumpAkteButton.setHooverUri("tool/AktePfeilHover.svg");
				fm_JumpAkteButton.setPressedUri("tool/AktePfeilPressed.svg");
				fm_JumpAkteButton.setWidthFactor(1.0F);
				fm_JumpAkteButton.setSVGIconTextGap(0.0F);
				fm_JumpAkteButton.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
				fm_JumpAkteButton.setIconHeight(24);
				fm_JumpAkteButton.setIconWidth(24);
				fm_JumpAkteButton.setName("JumpAkteButton");
				fm_ButtonPanel.add(fm_JumpAkteButton, "cell 4 0");
			}
			// "cell 0 0 2 1" spans both content columns, so the header runs across the full width
			// above the label column.
			fm_ContentPanel.add(fm_ButtonPanel, "cell 0 0 2 1");

			//---- fm_LinkSeparator ----
			fm_LinkSeparator.setName("LinkSeparator");
			// Row 1 sits between the header and the first label row and spans both columns.
			fm_ContentPanel.add(fm_LinkSeparator, "cell 0 1 2 1");

			//---- fm_ZuordnungLabel ----
			fm_ZuordnungLabel.setText("Akte:");
			fm_ZuordnungLabel.setName("ZuordnungLabel");
			fm_ContentPanel.add(fm_ZuordnungLabel, "cell 0 2");

			//---- fm_AktenPersonNameLabel ----
			fm_AktenPersonNameLabel.setToolTipText("<html>Zeigt die Akte (oder die Person)<br />an, f\u00fcr die der Termin eingetragen<br />wird.</html>");
			fm_AktenPersonNameLabel.setText("277/09 Meier ./. M\u00fcller");
			// Gray text marks this link button apart from the plain labels; the hand cursor
			// signals that it can be clicked.
			fm_AktenPersonNameLabel.setForeground(Color.gray);
			fm_AktenPersonNameLabel.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
			fm_AktenPersonNameLabel.setName("AktenPersonNameLabel");
			fm_ContentPanel.add(fm_AktenPersonNameLabel, "cell 1 2");

			//---- fm_LinkHinweisLabel ----
			fm_LinkHinweisLabel.setText("Verbunden mit: ");
			fm_LinkHinweisLabel.setName("LinkHinweisLabel");
			fm_ContentPanel.add(fm_LinkHinweisLabel, "cell 0 3");

			//---- fm_LinkLabel ----
			fm_LinkLabel.setToolTipText("<html>Dieser Termin wurde<br />(erstmalig) notiert von ... </html>");
			fm_LinkLabel.setText("Telefonat mit Mandanten");
			// Styled like the file link above: gray text with a hand cursor.
			fm_LinkLabel.setForeground(Color.gray);
			fm_LinkLabel.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
			fm_LinkLabel.setName("LinkLabel");
			fm_ContentPanel.add(fm_LinkLabel, "cell 1 3");

			//---- fm_separator1 ----
			fm_separator1.setName("separator1");
			// growx stretches the separator across both spanned columns; row 4 is centered, not
			// filled.
			fm_ContentPanel.add(fm_separator1, "cell 0 4 2 1,growx");

			//---- fm_MitarbeiterHinweisLabel ----
			fm_MitarbeiterHinweisLabel.setText("Lesen von:");
			fm_MitarbeiterHinweisLabel.setName("MitarbeiterHinweisLabel");
			// Rows 5 and 6 use fill instead of center, so label and value share the row height.
			fm_ContentPanel.add(fm_MitarbeiterHinweisLabel, "cell 0 5");

			//---- fm_MitarbeiterLabel ----
			fm_MitarbeiterLabel.setText("t");
			fm_MitarbeiterLabel.setName("MitarbeiterLabel");
			fm_ContentPanel.add(fm_MitarbeiterLabel, "cell 1 5");

			//---- fm_label1 ----
			fm_label1.setText("Status: ");
			fm_label1.setName("label1");
			fm_ContentPanel.add(fm_label1, "cell 0 6");

			//---- fm_StatusLabel ----
			fm_StatusLabel.setText("text");
			fm_StatusLabel.setName("StatusLabel");
			fm_ContentPanel.add(fm_StatusLabel, "cell 1 6");

			//---- fm_separator3 ----
			fm_separator3.setName("separator3");
			fm_ContentPanel.add(fm_separator3, "cell 0 7 2 1,growx");

			//---- fm_sdf ----
			fm_sdf.setText("Vermerk: ");
			fm_sdf.setName("sdf");
			// Row 8 holds the short remark, and row 9 below holds the full text.
			fm_ContentPanel.add(fm_sdf, "cell 0 8");

			//---- fm_KurzBemerkungLabel ----
			fm_KurzBemerkungLabel.setText("text");
			fm_KurzBemerkungLabel.setName("KurzBemerkungLabel");
			fm_ContentPanel.add(fm_KurzBemerkungLabel, "cell 1 8");

			//---- fm_BemerkungLabel ----
			fm_BemerkungLabel.setText("Eins Zwei Drei Vier F\u00fcnf Sechs Sieben Acht Neun Zehn Elf Zw\u00f6lf Dreizehn Vierzehn, F\u00fcnfzehn");
			// Word-style wrapping breaks only at spaces. For example, the long sample sentence
			// wraps between words once it is wider than the column span.
			fm_BemerkungLabel.setLineWrap(true);
			fm_BemerkungLabel.setWrapStyleWord(true);
			fm_BemerkungLabel.setBorder(null);
			fm_BemerkungLabel.setOpaque(false);
			// new Color(0, true) has alpha 0, so it is fully transparent. Together with
			// setOpaque(false) and no border, the text area paints no background and looks like a
			// label on the panel.
			fm_BemerkungLabel.setBackground(new Color(0, true));
			fm_BemerkungLabel.setName("BemerkungLabel");
			// Placed in the growing last row and spanning both columns, so wrapped text uses the
			// full width and the remaining height.
			fm_ContentPanel.add(fm_BemerkungLabel, "cell 0 9 2 1");
		}
		add(fm_ContentPanel, BorderLayout.CENTER);
	}
	/**
	 * Package-private fields, assigned only in initComponents; they are null until the constructor
	 * has run.
	 */
	JPanel fm_ContentPanel;
	JPanel fm_ButtonPanel;
	JLabel fm_AvatarLabel;
	JLabel fm_TitelLabel;
	ZenlatroSVGButton fm_BearbeitenButton;
	ZenlatroSVGButton fm_DruckenButton;
	ZenlatroSVGButton fm_JumpAkteButton;
	JSeparator fm_LinkSeparator;
	JLabel fm_ZuordnungLabel;
	ZenlatroLinkButton fm_AktenPersonNameLabel;
	JLabel fm_LinkHinweisLabel;
	ZenlatroLinkButton fm_LinkLabel;
	JSeparator fm_separator1;
	JLabel fm_MitarbeiterHinweisLabel;
	JLabel fm_MitarbeiterLabel;
	JLabel fm_label1;
	JLabel fm_StatusLabel;
	JSeparator fm_separator3;
	JLabel fm_sdf;
	JLabel fm_KurzBemerkungLabel;
	JTextArea fm_BemerkungLabel;
}
