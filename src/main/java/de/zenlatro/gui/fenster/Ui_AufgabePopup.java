/*
 * Builds the Aufgabe popup: a header row with an avatar, a bold title and icon buttons for
 * editing, printing and opening the Akte, sitting above a card stack. The stack switches between a
 * details form and a QR-code view that also offers an iCal save button. initComponents only
 * creates, styles and places components; it fills in no data and attaches no listeners. The fields
 * are package-private, except fm_QRLabel, so other code fills and wires them. The constructor runs
 * initComponents before ZenlatroCardLayout.SetLayout, so SetLayout receives a stack panel that
 * already holds both cards, "card1" and "card2".
 */
package de.zenlatro.gui.fenster;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.zenlatro.swing.components.ZenlatroLinkButton;
import de.zenlatro.swing.components.ZenlatroSVGButton;
import de.zenlatro.swing.components.StackPanel;
import de.zenlatro.swing.layoutmanager.ZenlatroCardLayout;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;
import javax.swing.border.LineBorder;

import net.miginfocom.swing.MigLayout;

/**
 * Root panel of the popup. It is not opaque, so whatever lies behind it shows through. Its
 * BorderLayout puts the header row at NORTH and the card stack at CENTER.
 */
public class Ui_AufgabePopup extends JPanel {


	/**
	 * Header row holding the avatar, the title and the icon buttons in one MigLayout row.
	 */
	JPanel fm_ButtonPanel;
	JLabel fm_AvatarLabel;
	JLabel fm_TitelLabel;
	ZenlatroSVGButton fm_BearbeitenButton;
	/**
	 * Icon button that starts hidden and shares the title's cell; under hidemode 3 it takes no
	 * space until it is made visible.
	 */
	ZenlatroSVGButton fm_SaveButtonExt;
	ZenlatroSVGButton fm_DruckenButton;
	ZenlatroSVGButton fm_JumpAkteButton;
	ZenlatroSVGButton fm_QRButton;
	/**
	 * Card container holding ContentPanel under the name "card1" and QRPanel under "card2".
	 */
	StackPanel fm_StackPanel;
	JPanel fm_ContentPanel;
	JSeparator fm_LinkSeparator;
	JLabel fm_ZuordnungLabel;
	ZenlatroLinkButton fm_AktenPersonNameLabel;
	JLabel fm_LinkHinweisLabel;
	ZenlatroLinkButton fm_LinkLabel;
	JSeparator fm_separator1;
	JLabel fm_MitarbeiterHinweisLabel;
	JLabel fm_MitarbeiterLabel;
	JLabel fm_label2;
	JLabel fm_DatumZeitLabel;
	JLabel fm_label1;
	JLabel fm_StatusLabel;
	JLabel fm_label3;
	JLabel fm_CaldavLabel;
	JSeparator fm_separator3;
	JLabel fm_sdf;
	JLabel fm_KurzBemerkungLabel;
	/**
	 * A JTextArea rather than a JLabel, so a long remark can wrap by word across the full width of
	 * the form.
	 */
	JTextArea fm_BemerkungLabel;
	JPanel fm_QRPanel;
	JPanel fm_panel4;
	JPanel fm_panel5;
	JLabel fm_labelT;
	/**
	 * The only protected field, so unlike the package-private ones it can also be reached from
	 * subclasses in other packages; it is shown centred in the QR card.
	 */
	protected JLabel fm_QRLabel;
	JLabel fm_label4;
	ZenlatroSVGButton fm_SaveButton;

	/**
	 * Order matters: fm_StackPanel stays null until initComponents creates it and adds both cards,
	 * so SetLayout must come after it.
	 */
	public Ui_AufgabePopup() {
		initComponents();
		ZenlatroCardLayout.SetLayout(fm_StackPanel);
	}

	private void initComponents() {
		fm_ButtonPanel = new JPanel();
		fm_AvatarLabel = new JLabel();
		fm_TitelLabel = new JLabel();
		fm_BearbeitenButton = new ZenlatroSVGButton();
		fm_SaveButtonExt = new ZenlatroSVGButton();
		fm_DruckenButton = new ZenlatroSVGButton();
		fm_JumpAkteButton = new ZenlatroSVGButton();
		fm_QRButton = new ZenlatroSVGButton();
		fm_StackPanel = new StackPanel();
		fm_ContentPanel = new JPanel();
		fm_LinkSeparator = new JSeparator();
		fm_ZuordnungLabel = new JLabel();
		fm_AktenPersonNameLabel = new ZenlatroLinkButton();
		fm_LinkHinweisLabel = new JLabel();
		fm_LinkLabel = new ZenlatroLinkButton();
		fm_separator1 = new JSeparator();
		fm_MitarbeiterHinweisLabel = new JLabel();
		fm_MitarbeiterLabel = new JLabel();
		fm_label2 = new JLabel();
		fm_DatumZeitLabel = new JLabel();
		fm_label1 = new JLabel();
		fm_StatusLabel = new JLabel();
		fm_label3 = new JLabel();
		fm_CaldavLabel = new JLabel();
		fm_separator3 = new JSeparator();
		fm_sdf = new JLabel();
		fm_KurzBemerkungLabel = new JLabel();
		fm_BemerkungLabel = new JTextArea();
		fm_QRPanel = new JPanel();
		fm_panel4 = new JPanel();
		fm_panel5 = new JPanel();
		fm_labelT = new JLabel();
		fm_QRLabel = new JLabel();
		fm_label4 = new JLabel();
		fm_SaveButton = new ZenlatroSVGButton();
		// Constraint factory used only for panel5's FormLayout; the MigLayout panels take string
		// constraints instead.
		CellConstraints cc = new CellConstraints();

		//======== this ========
		setOpaque(false);
		setName("this");
		setLayout(new BorderLayout());

		//======== ButtonPanel ========
		{
			fm_ButtonPanel.setOpaque(false);
			fm_ButtonPanel.setName("ButtonPanel");
			// Five columns: a fixed 24apt avatar column, a growing title column, then three
			// non-shrinking columns for the edit, print and Akte buttons, each 6apt apart. The
			// single row is at least 28apt high and centres its content. Hidemode 3 drops hidden
			// components from the layout entirely, and gap 0 0 leaves only the gaps written in the
			// constraints.
			fm_ButtonPanel.setLayout(new MigLayout(
				"insets 0,hidemode 3,gap 0 0",
				"0[24apt:24apt,shrink 0,fill]3apt[grow,shrink 0,fill]6apt[shrink 0,fill]6apt[shrink 0,fill]6apt[shrink 0,fill]0",
				"0apt[28apt:28apt,grow,shrink 0,center]3apt"));

			//---- AvatarLabel ----
			fm_AvatarLabel.setName("AvatarLabel");
			fm_ButtonPanel.add(fm_AvatarLabel, "cell 0 0");

			//---- TitelLabel ----
			fm_TitelLabel.setText("Aufgabe : 1234567890123456789012345");
			// OR-ing in Font.BOLD keeps any style the default font already has: an italic font
			// becomes bold italic, not plain bold.
			fm_TitelLabel.setFont(fm_TitelLabel.getFont().deriveFont(fm_TitelLabel.getFont().getStyle() | Font.BOLD));
			fm_TitelLabel.setName("TitelLabel");
			fm_ButtonPanel.add(fm_TitelLabel, "cell 1 0");

			//---- BearbeitenButton ----
			fm_BearbeitenButton.setToolTipText("Diese Aufgabe bearbeiten");
			// Icon only, no text; the SVG swaps between the regular, hover and pressed images as
			// the mouse moves over and presses it.
			fm_BearbeitenButton.setNoText(true);
			fm_BearbeitenButton.setEnabledUri("tool/EditRegular.svg");
			fm_BearbeitenButton.setHooverUri("tool/EditHover.svg");
			fm_BearbeitenButton.setPressedUri("tool/EditPressed.svg");
			fm_BearbeitenButton.setSVGIconTextGap(0F);
			fm_BearbeitenButton.setWidthFactor(1F);
			fm_BearbeitenButton.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
			fm_BearbeitenButton.setIconWidth(24);
			fm_BearbeitenButton.setIconHeight(24);
			fm_BearbeitenButton.setName("BearbeitenButton");
			fm_ButtonPanel.add(fm_BearbeitenButton, "cell 2 0");

			//---- SaveButtonExt ----
			fm_SaveButtonExt.setText("text");
			fm_SaveButtonExt.setNoText(true);
			fm_SaveButtonExt.setSVGIconTextGap(0F);
			fm_SaveButtonExt.setWidthFactor(1F);
			fm_SaveButtonExt.setEnabledUri("tool/DisketteRegular.svg");
			fm_SaveButtonExt.setDisabledUri("tool/DisketteDisabled.svg");
			fm_SaveButtonExt.setHooverUri("tool/DisketteHover.svg");
			fm_SaveButtonExt.setPressedUri("tool/DiskettePressed.svg");
			fm_SaveButtonExt.setIconHeight(24);
			fm_SaveButtonExt.setIconWidth(24);
			fm_SaveButtonExt.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
			fm_SaveButtonExt.setToolTipText("Men\u00fc f\u00fcr Routenplanung");
			fm_SaveButtonExt.setVisible(false);
			fm_SaveButtonExt.setName("SaveButtonExt");
			// Added to cell 1 0, the same cell as the title. MigLayout flows both components in
			// that cell, so once visible this button sits beside the title in the growing column.
			fm_ButtonPanel.add(fm_SaveButtonExt, "cell 1 0");

			//---- DruckenButton ----
			fm_DruckenButton.setToolTipText("Diese Aufgabe drucken");
			fm_DruckenButton.setNoText(true);
			fm_DruckenButton.setEnabledUri("tool/DruckerRegular.svg");
			fm_DruckenButton.setHooverUri("tool/DruckerHover.svg");
			fm_DruckenButton.setPressedUri("tool/DruckerPressed.svg");
			fm_DruckenButton.setWidthFactor(1F);
			fm_DruckenButton.setSVGIconTextGap(0F);
			fm_DruckenButton.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
			fm_DruckenButton.setIconWidth(24);
			fm_DruckenButton.setIconHeight(24);
			fm_DruckenButton.setName("DruckenButton");
			fm_ButtonPanel.add(fm_DruckenButton, "cell 3 0");

			//---- JumpAkteButton ----
			fm_JumpAkteButton.setToolTipText("\u00d6ffnet die Akte zur Aufgabe");
			fm_JumpAkteButton.setNoText(true);
			fm_JumpAkteButton.setEnabledUri("tool/AktePfeilRegular.svg");
			fm_JumpAkteButton.setHooverUri("tool/AktePfeilHover.svg");
			fm_JumpAkteButton.setPressedUri("tool/AktePfeilPressed.svg");
			fm_JumpAkteButton.setWidthFactor(1F);
			fm_JumpAkteButton.setSVGIconTextGap(0F);
			fm_JumpAkteButton.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
			fm_JumpAkteButton.setIconHeight(24);
			fm_JumpAkteButton.setIconWidth(24);
			fm_JumpAkteButton.setName("JumpAkteButton");
			fm_ButtonPanel.add(fm_JumpAkteButton, "cell 4 0");

			//---- QRButton ----
			fm_QRButton.setText("text");
			fm_QRButton.setNoText(true);
			fm_QRButton.setSVGIconTextGap(0F);
			fm_QRButton.setWidthFactor(1F);
			fm_QRButton.setEnabledUri("tool/QRRegular.svg");
			fm_QRButton.setDisabledUri("tool/QRDisabled.svg");
			fm_QRButton.setHooverUri("tool/QRHover.svg");
			fm_QRButton.setPressedUri("tool/QRPressed.svg");
			// The QR icon is 20 by 20, smaller than the 24 by 24 icons of the other header
			// buttons.
			fm_QRButton.setIconHeight(20);
			fm_QRButton.setIconWidth(20);
			fm_QRButton.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
			fm_QRButton.setVisible(false);
			fm_QRButton.setName("QRButton");
			// Row 1 is not declared in the row constraints, so MigLayout lays this button out in
			// an extra row below the title column once it is shown.
			fm_ButtonPanel.add(fm_QRButton, "cell 1 1");
		}
		add(fm_ButtonPanel, BorderLayout.NORTH);

		//======== StackPanel ========
		{
			fm_StackPanel.setOpaque(false);
			fm_StackPanel.setName("StackPanel");
			// With a plain CardLayout only one card is visible at a time, and the first card
			// added, ContentPanel, is the one shown at start.
			fm_StackPanel.setLayout(new CardLayout());

			//======== ContentPanel ========
			{
				fm_ContentPanel.setBorder(null);
				fm_ContentPanel.setOpaque(false);
				fm_ContentPanel.setFocusable(false);
				fm_ContentPanel.setName("ContentPanel");
				// Two columns: a non-shrinking label column and a value column of at least 200apt
				// that takes the spare width. There are twelve rows, 0 to 11. Row 0 stays empty,
				// separators sit in rows 1, 4 and 9, and label/value pairs fill rows 2, 3, 5 to 8
				// and 10. The remark in row 11 is the only growing row and absorbs any extra
				// height. Under hidemode 2 a hidden component shrinks to zero size and drops its
				// gaps but keeps its cell.
				fm_ContentPanel.setLayout(new MigLayout(
					"insets 0,novisualpadding,hidemode 2",
					"0[shrink 0,fill]6apt[200apt,grow,shrink 0,fill]0",
					"0[shrink 0,fill]3apt[shrink 0]3apt[shrink 0,center]3apt[shrink 0,center]3apt[shrink 0,center]3apt[shrink 0,fill]3apt[]3apt[shrink 0,fill]3apt[]3apt[shrink 0,center]3apt[shrink 0,fill]3apt[grow,fill]0"));

				//---- LinkSeparator ----
				fm_LinkSeparator.setName("LinkSeparator");
				// "cell 0 1 2 1" reads as column 0, row 1, spanning two columns and one row, so
				// the separator runs under both columns.
				fm_ContentPanel.add(fm_LinkSeparator, "cell 0 1 2 1");

				//---- ZuordnungLabel ----
				fm_ZuordnungLabel.setText("Akte:");
				fm_ZuordnungLabel.setName("ZuordnungLabel");
				fm_ContentPanel.add(fm_ZuordnungLabel, "cell 0 2");

				//---- AktenPersonNameLabel ----
				fm_AktenPersonNameLabel.setToolTipText("<html>Zeigt die Akte (oder die Person)<br />an, f\u00fcr die der Termin eingetragen<br />wird.</html>");
				fm_AktenPersonNameLabel.setText("277/09 Meier ./. M\u00fcller");
				// The gray foreground sets the link apart from the plain black value labels in the
				// same column.
				fm_AktenPersonNameLabel.setForeground(Color.gray);
				fm_AktenPersonNameLabel.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
				fm_AktenPersonNameLabel.setName("AktenPersonNameLabel");
				fm_ContentPanel.add(fm_AktenPersonNameLabel, "cell 1 2");

				//---- LinkHinweisLabel ----
				fm_LinkHinweisLabel.setText("Verbunden mit: ");
				fm_LinkHinweisLabel.setName("LinkHinweisLabel");
				fm_ContentPanel.add(fm_LinkHinweisLabel, "cell 0 3");

				//---- LinkLabel ----
				fm_LinkLabel.setToolTipText("<html>Dieser Termin wurde<br />(erstmalig) notiert von ... </html>");
				fm_LinkLabel.setText("Telefonat mit Mandanten");
				fm_LinkLabel.setForeground(Color.gray);
				fm_LinkLabel.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
				fm_LinkLabel.setName("LinkLabel");
				fm_ContentPanel.add(fm_LinkLabel, "cell 1 3");

				//---- separator1 ----
				fm_separator1.setName("separator1");
				// growx stretches the separator across the full width of both spanned columns.
				fm_ContentPanel.add(fm_separator1, "cell 0 4 2 1,growx");

				//---- MitarbeiterHinweisLabel ----
				fm_MitarbeiterHinweisLabel.setText("Empf\u00e4nger:");
				fm_MitarbeiterHinweisLabel.setName("MitarbeiterHinweisLabel");
				fm_ContentPanel.add(fm_MitarbeiterHinweisLabel, "cell 0 5");

				//---- MitarbeiterLabel ----
				fm_MitarbeiterLabel.setText("t");
				fm_MitarbeiterLabel.setName("MitarbeiterLabel");
				fm_ContentPanel.add(fm_MitarbeiterLabel, "cell 1 5");

				//---- label2 ----
				fm_label2.setText("Datum:");
				fm_label2.setName("label2");
				fm_ContentPanel.add(fm_label2, "cell 0 6");

				//---- DatumZeitLabel ----
				fm_DatumZeitLabel.setText("text");
				fm_DatumZeitLabel.setName("DatumZeitLabel");
				fm_ContentPanel.add(fm_DatumZeitLabel, "cell 1 6");

				//---- label1 ----
				fm_label1.setText("Status: ");
				fm_label1.setName("label1");
				fm_ContentPanel.add(fm_label1, "cell 0 7");

				//---- StatusLabel ----
				fm_StatusLabel.setText("text");
				fm_StatusLabel.setName("StatusLabel");
				fm_ContentPanel.add(fm_StatusLabel, "cell 1 7");

				//---- label3 ----
				fm_label3.setText("Caldav:");
				fm_label3.setName("label3");
				fm_ContentPanel.add(fm_label3, "cell 0 8");

				//---- CaldavLabel ----
				fm_CaldavLabel.setText("text");
				fm_CaldavLabel.setName("CaldavLabel");
				fm_ContentPanel.add(fm_CaldavLabel, "cell 1 8");

				//---- separator3 ----
				fm_separator3.setName("separator3");
				fm_ContentPanel.add(fm_separator3, "cell 0 9 2 1,growx");

				//---- sdf ----
				fm_sdf.setText("Aufgabe:");
				fm_sdf.setName("sdf");
				fm_ContentPanel.add(fm_sdf, "cell 0 10");

				//---- KurzBemerkungLabel ----
				fm_KurzBemerkungLabel.setText("text");
				fm_KurzBemerkungLabel.setName("KurzBemerkungLabel");
				fm_ContentPanel.add(fm_KurzBemerkungLabel, "cell 1 10");

				//---- BemerkungLabel ----
				fm_BemerkungLabel.setText("Eins Zwei Drei Vier F\u00fcnf Sechs Sieben Acht Neun Zehn Elf Zw\u00f6lf Dreizehn Vierzehn, F\u00fcnfzehn");
				// Line wrap together with word wrap breaks a long remark before a word instead of
				// inside it. The width available for wrapping comes from spanning both columns in
				// the last, growing row.
				fm_BemerkungLabel.setLineWrap(true);
				fm_BemerkungLabel.setWrapStyleWord(true);
				fm_BemerkungLabel.setBorder(null);
				fm_BemerkungLabel.setOpaque(false);
				// Color(0, true) has an alpha of 0, so the background is fully transparent;
				// together with setOpaque(false) the area blends into the popup behind it.
				fm_BemerkungLabel.setBackground(new Color(0, true));
				fm_BemerkungLabel.setName("BemerkungLabel");
				fm_ContentPanel.add(fm_BemerkungLabel, "cell 0 11 2 1");
			}
			// Registered as "card1"; the QR card uses "card2", and the names must stay distinct so
			// CardLayout can show either one by name.
			fm_StackPanel.add(fm_ContentPanel, "card1");

			//======== QRPanel ========
			{
				fm_QRPanel.setOpaque(false);
				fm_QRPanel.setName("QRPanel");
				// One column of at least 300apt and one row of at least 270apt, both growing and
				// filling. This lets the white panel4 fill the card, leaving 3apt at the sides and
				// 6apt at the top and bottom.
				fm_QRPanel.setLayout(new MigLayout(
					"novisualpadding,hidemode 2",
					"3apt[300apt,grow,fill]3apt",
					"6apt[270apt,grow,fill]6apt"));

				//======== panel4 ========
				{
					fm_panel4.setBackground(Color.white);
					// The third argument turns on rounded corners, giving a rounded 1-pixel light
					// gray frame around an opaque white box.
					fm_panel4.setBorder(new LineBorder(Color.lightGray, 1, true));
					fm_panel4.setName("panel4");
					// Column 0 is at least 271apt and grows, and column 1 fits the save button.
					// Row 0 holds the description across both columns. Row 1 holds the QR label
					// across both columns, at least 300apt tall and growing. Row 2 puts the iCal
					// caption next to the save button.
					fm_panel4.setLayout(new MigLayout(
						"novisualpadding,hidemode 2",
						"3apt[271apt,grow,fill]3apt[fill]3apt",
						"6apt[shrink 0]6apt[300apt,grow,fill]6apt[]6apt"));

					//======== panel5 ========
					{
						fm_panel5.setOpaque(false);
						fm_panel5.setName("panel5");
						// One column of at least 100px that grows with the available width, and
						// one row at preferred height. cc.xy(1, 1) below uses FormLayout's 1-based
						// indices, so it means the first column and the first row.
						fm_panel5.setLayout(new FormLayout(
							"100px:grow",
							"pref"));

						//---- labelT ----
						fm_labelT.setText("<html><p style=\"margin:0;\">QR-Code f\u00fcr die \u00dcbertragung der Aufgabe auf ein mobiles Device.</p></html>");
						fm_labelT.setForeground(Color.gray);
						fm_labelT.setName("labelT");
						fm_panel5.add(fm_labelT, cc.xy(1, 1));
					}
					fm_panel4.add(fm_panel5, "cell 0 0 2 1");

					//---- QRLabel ----
					fm_QRLabel.setOpaque(true);
					fm_QRLabel.setBackground(Color.white);
					fm_QRLabel.setBorder(null);
					fm_QRLabel.setHorizontalAlignment(SwingConstants.CENTER);
					fm_QRLabel.setName("QRLabel");
					fm_panel4.add(fm_QRLabel, "cell 0 1 2 1");

					//---- label4 ----
					fm_label4.setText("Aufgabe als iCal Datei speichern:");
					fm_label4.setForeground(Color.gray);
					fm_label4.setName("label4");
					fm_panel4.add(fm_label4, "cell 0 2");

					//---- SaveButton ----
					fm_SaveButton.setText("text");
					fm_SaveButton.setNoText(true);
					fm_SaveButton.setSVGIconTextGap(0F);
					fm_SaveButton.setWidthFactor(1F);
					fm_SaveButton.setEnabledUri("tool/DisketteRegular.svg");
					fm_SaveButton.setDisabledUri("tool/DisketteDisabled.svg");
					fm_SaveButton.setHooverUri("tool/DisketteHover.svg");
					fm_SaveButton.setPressedUri("tool/DiskettePressed.svg");
					// A 28 by 28 icon, larger than the 24 by 24 header icons.
					fm_SaveButton.setIconHeight(28);
					fm_SaveButton.setIconWidth(28);
					fm_SaveButton.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
					fm_SaveButton.setToolTipText("Men\u00fc f\u00fcr Routenplanung");
					fm_SaveButton.setName("SaveButton");
					fm_panel4.add(fm_SaveButton, "cell 1 2");
				}
				fm_QRPanel.add(fm_panel4, "cell 0 0");
			}
			fm_StackPanel.add(fm_QRPanel, "card2");
		}
		add(fm_StackPanel, BorderLayout.CENTER);
	}


}
