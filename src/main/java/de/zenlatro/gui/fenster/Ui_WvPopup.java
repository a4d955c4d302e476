/*
 * Builds a fixed Swing popup panel: a header row with an avatar label, a bold title and three
 * icon-only buttons (edit, print, open file), then label/value rows for the linked file, the
 * linked entry, reason, employee and priority, and last a word-wrapping notes area that takes the
 * remaining height. The constructor only builds and places components with their initial texts. No
 * listeners or data binding are set up in this class. Because the fields are package-private,
 * other code in the same package has to set the real texts, icons and actions after construction.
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

public class Ui_WvPopup extends JPanel {
	public Ui_WvPopup() {
		// Every field is null until this call returns, so nothing may touch the components before
		// the constructor finishes.
		initComponents();
	}

	private void initComponents() {
		// JFormDesigner - Component initialization - DO NOT MODIFY  //GEN-BEGIN:initComponents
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
		fm_label_4 = new JLabel();
		fm_GrundLabel = new JLabel();
		fm_label_3 = new JLabel();
		fm_MitarbeiterLabel = new JLabel();
		fm_label1 = new JLabel();
		fm_PrioLabel = new JLabel();
		fm_separator3 = new JSeparator();
		fm_BemerkungLabel = new JLabel();
		fm_NotizLabel = new JTextArea();

		//======== this ========
		setName("this");
		setLayout(new BorderLayout());

		//======== fm_ContentPanel ========
		{
			fm_ContentPanel.setBorder(null);
			fm_ContentPanel.setOpaque(false);
			fm_ContentPanel.setFocusable(false);
			fm_ContentPanel.setName("ContentPanel");
			// Two columns: labels at their preferred width without shrinking, and values at a
			// preferred 200apt that grows, 12apt apart. There are eleven rows (indices 0–10) with
			// 3apt gaps. Only the last row grows and fills, so all extra height goes to the notes
			// area. With hidemode 2, hidden components take zero size, which lets callers hide a
			// row's label and value.
			fm_ContentPanel.setLayout(new MigLayout(
				"insets 0,novisualpadding,hidemode 2",
				// columns
				"0[shrink 0,fill]12apt[200apt,grow,shrink 0,fill]0",
				// rows
				"0[shrink 0,fill]3apt[shrink 0]3apt[shrink 0,center]3apt[shrink 0,center]3apt[shrink 0,center]" +
				"3apt[shrink 0]3apt[shrink 0,fill]3apt[shrink 0,fill]3apt[shrink 0,center]3apt[shrink 0]0" +
				"[grow,fill]0"));

			//======== fm_ButtonPanel ========
			{
				fm_ButtonPanel.setOpaque(false);
				fm_ButtonPanel.setName("ButtonPanel");
				// Five columns: a fixed 24apt avatar, a growing title, then three button cells of
				// 31apt, preferred width and 32apt. The single 28apt row sits below a 6apt top
				// gap. With hidemode 3, a hidden button takes no cell space, so the remaining ones
				// close up.
				fm_ButtonPanel.setLayout(new MigLayout(
					"insets 0,hidemode 3,gap 0 0",
					// columns
					"0[24apt:24apt,shrink 0,fill]03apt[grow,shrink 0,fill]0[31apt,shrink 0,fill]9apt[fill]9apt[32apt,shrink 0,fill]0",
					// rows
					"6apt[28apt:28apt,grow,shrink 0,center]0"));

				//---- fm_AvatarLabel ----
				fm_AvatarLabel.setName("AvatarLabel");
				fm_ButtonPanel.add(fm_AvatarLabel, "cell 0 0");

				//---- fm_TitelLabel ----
				fm_TitelLabel.setText("Kanzleitermin");
				// OR-ing BOLD into the current style keeps any italic flag, and deriveFont(int)
				// keeps the label's font size.
				fm_TitelLabel.setFont(fm_TitelLabel.getFont().deriveFont(fm_TitelLabel.getFont().getStyle() | Font.BOLD));
				fm_TitelLabel.setName("TitelLabel");
				fm_ButtonPanel.add(fm_TitelLabel, "cell 1 0");

				//---- fm_BearbeitenButton ----
				fm_BearbeitenButton.setToolTipText("Diese Wiedervorlage bearbeiten");
				fm_BearbeitenButton.setNoText(true);
				fm_BearbeitenButton.setEnabledUri("tool/EditRegular.svg");
				fm_BearbeitenButton.setHooverUri("tool/EditHover.svg");
				fm_BearbeitenButton.setPressedUri("tool/EditPressed.svg");
				// A zero icon-text gap plus setNoText(true) makes the button icon-only, so its
				// 24x24 icon fits in the 31apt header cell.
				fm_BearbeitenButton.setSVGIconTextGap(0.0F);
				fm_BearbeitenButton.setWidthFactor(1.0F);
				fm_BearbeitenButton.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
				fm_BearbeitenButton.setIconHeight(24);
				fm_BearbeitenButton.setIconWidth(24);
				fm_BearbeitenButton.setName("BearbeitenButton");
				fm_ButtonPanel.add(fm_BearbeitenButton, "cell 2 0");

				//---- fm_DruckenButton ----
				fm_DruckenButton.setToolTipText("Diese Wiedervorlage drucken");
				fm_DruckenButton.setNoText(true);
				fm_DruckenButton.setEnabledUri("tool/DruckerRegular.svg");
				fm_DruckenButton.setHooverUri("tool/DruckerHover.svg");
				fm_DruckenButton.setPressedUri("tool/DruckerPressed.svg");
				fm_DruckenButton.setWidthFactor(1.0F);
				// The same icon-only settings as the edit button keep all three header buttons the
				// same size.
				fm_DruckenButton.setSVGIconTextGap(0.0F);
				fm_DruckenButton.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
				fm_DruckenButton.setIconHeight(24);
				fm_DruckenButton.setIconWidth(24);
				fm_DruckenButton.setName("DruckenButton");
				fm_ButtonPanel.add(fm_DruckenButton, "cell 3 0");

				//---- fm_JumpAkteButton ----
				fm_JumpAkteButton.setToolTipText("\u00d6ffnet die Akte zur Wiedervorlage");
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
			// "cell 0 0 2 1" spans both columns, so the header stretches across the label and
			// value columns.
			fm_ContentPanel.add(fm_ButtonPanel, "cell 0 0 2 1");

			//---- fm_LinkSeparator ----
			fm_LinkSeparator.setName("LinkSeparator");
			fm_ContentPanel.add(fm_LinkSeparator, "cell 0 1 2 1");

			//---- fm_ZuordnungLabel ----
			fm_ZuordnungLabel.setText("Akte:");
			fm_ZuordnungLabel.setName("ZuordnungLabel");
			fm_ContentPanel.add(fm_ZuordnungLabel, "cell 0 2");

			//---- fm_AktenPersonNameLabel ----
			fm_AktenPersonNameLabel.setToolTipText("<html>Zeigt die Akte (oder die Person)<br />an, f\u00fcr die der Termin eingetragen<br />wird.</html>");
			fm_AktenPersonNameLabel.setText("277/09 Meier ./. M\u00fcller");
			// Gray foreground sets the link-style value apart from the black caption in column 0.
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
			fm_LinkLabel.setForeground(Color.gray);
			fm_LinkLabel.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
			fm_LinkLabel.setName("LinkLabel");
			// Row 3 pairs the "Verbunden mit" caption with a second clickable link-style value.
			fm_ContentPanel.add(fm_LinkLabel, "cell 1 3");

			//---- fm_separator1 ----
			fm_separator1.setName("separator1");
			// growx with a two-column span draws the separator across the full width between the
			// link rows and the detail rows.
			fm_ContentPanel.add(fm_separator1, "cell 0 4 2 1,growx");

			//---- fm_label_4 ----
			fm_label_4.setText("Grund:");
			fm_label_4.setName("label_4");
			fm_ContentPanel.add(fm_label_4, "cell 0 5");

			//---- fm_GrundLabel ----
			fm_GrundLabel.setText("text");
			fm_GrundLabel.setName("GrundLabel");
			// Rows 5 to 7 each pair a caption in column 0 with a plain value label in column 1.
			// Those rows use fill, so the values stretch to the column width.
			fm_ContentPanel.add(fm_GrundLabel, "cell 1 5");

			//---- fm_label_3 ----
			fm_label_3.setText("Mitarbeiter:");
			fm_label_3.setName("label_3");
			fm_ContentPanel.add(fm_label_3, "cell 0 6");

			//---- fm_MitarbeiterLabel ----
			fm_MitarbeiterLabel.setText("t");
			fm_MitarbeiterLabel.setName("MitarbeiterLabel");
			fm_ContentPanel.add(fm_MitarbeiterLabel, "cell 1 6");

			//---- fm_label1 ----
			fm_label1.setText("Priorit\u00e4t:");
			fm_label1.setName("label1");
			fm_ContentPanel.add(fm_label1, "cell 0 7");

			//---- fm_PrioLabel ----
			fm_PrioLabel.setText("text");
			fm_PrioLabel.setName("PrioLabel");
			fm_ContentPanel.add(fm_PrioLabel, "cell 1 7");

			//---- fm_separator3 ----
			fm_separator3.setName("separator3");
			fm_ContentPanel.add(fm_separator3, "cell 0 8 2 1,growx");

			//---- fm_BemerkungLabel ----
			fm_BemerkungLabel.setText("Notizen:");
			fm_BemerkungLabel.setName("BemerkungLabel");
			// The notes caption spans both columns, and the notes area sits directly beneath it
			// because the gap before the last row is 0.
			fm_ContentPanel.add(fm_BemerkungLabel, "cell 0 9 2 1");

			//---- fm_NotizLabel ----
			fm_NotizLabel.setText("Eins Zwei Drei Vier F\u00fcnf Sechs Sieben Acht Neun Zehn Elf Zw\u00f6lf Dreizehn Vierzehn, F\u00fcnfzehn");
			// Word-style wrapping breaks lines only between words, so long notes wrap inside the
			// value width instead of widening the popup.
			fm_NotizLabel.setLineWrap(true);
			fm_NotizLabel.setWrapStyleWord(true);
			fm_NotizLabel.setBorder(null);
			fm_NotizLabel.setOpaque(false);
			// A transparent color (ARGB 0, alpha 0) together with setOpaque(false) lets the popup
			// background show through, so the text area looks like a label.
			fm_NotizLabel.setBackground(new Color(0, true));
			fm_NotizLabel.setName("NotizLabel");
			// In cell 0 10 the notes area spans both columns in the only growing row, so it
			// receives all spare vertical space.
			fm_ContentPanel.add(fm_NotizLabel, "cell 0 10 2 1");
		}
		// In BorderLayout.CENTER the content panel fills the whole popup, with no border or insets
		// of its own.
		add(fm_ContentPanel, BorderLayout.CENTER);
		// JFormDesigner - End of component initialization  //GEN-END:initComponents
	}

	/**
	 * Package-private fields, so same-package code can fill these components after construction.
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
	JLabel fm_label_4;
	JLabel fm_GrundLabel;
	JLabel fm_label_3;
	JLabel fm_MitarbeiterLabel;
	JLabel fm_label1;
	JLabel fm_PrioLabel;
	JSeparator fm_separator3;
	JLabel fm_BemerkungLabel;
	JTextArea fm_NotizLabel;
	// JFormDesigner - End of variables declaration  //GEN-END:variables
}
