/*
 * Builds a read-only detail panel for a deadline. It has a header strip with an avatar cell, a
 * bold title and three icon buttons, then a two-column grid of caption and value rows, then a
 * wrapping notes area at the bottom. The constructor runs initComponents once, which creates every
 * component, configures it and places it at explicit MigLayout cell coordinates. The row and
 * column indices in the layout strings and in the add calls must therefore stay in step. No
 * listeners are attached here. The fields are package-private, so code in the same package can
 * reach them to set texts or add behaviour.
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

public class Ui_FristPopup extends JPanel {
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
	JLabel fm_ErledigLinkHinweisLabel;
	ZenlatroLinkButton fm_LinkErledigtLabel;
	JSeparator fm_separator1;
	JLabel fm_label_3;
	JLabel fm_MitarbeiterLabel;
	JLabel fm_label5;
	JLabel fm_FristStatus;
	JLabel fm_label1;
	JLabel fm_NotfristLabel;
	JSeparator fm_separator3;
	JLabel fm_BemerkungLabel;
	JLabel fm_FristbeginnLabel;
	JLabel fm_label2;
	JLabel fm_VorfristEinsLabel;
	JLabel fm_label3;
	JLabel fm_VorfristZweiLabel;
	JLabel fm_label4;
	JLabel fm_FristAblaufLabel;
	JSeparator fm_separator4;
	JLabel fm_BemerkungLabel2;
	/**
	 * A JTextArea rather than a JLabel, so that long notes can wrap over several lines inside the
	 * value column.
	 */
	JTextArea fm_NotizLabel;

	/**
	 * All fields are non-null once this returns. Building the panel reads no outside state, so the
	 * constructor can be called at any time on the UI thread.
	 */
	public Ui_FristPopup() {
		initComponents();
	}

	private void initComponents() {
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
		fm_ErledigLinkHinweisLabel = new JLabel();
		fm_LinkErledigtLabel = new ZenlatroLinkButton();
		fm_separator1 = new JSeparator();
		fm_label_3 = new JLabel();
		fm_MitarbeiterLabel = new JLabel();
		fm_label5 = new JLabel();
		fm_FristStatus = new JLabel();
		fm_label1 = new JLabel();
		fm_NotfristLabel = new JLabel();
		fm_separator3 = new JSeparator();
		fm_BemerkungLabel = new JLabel();
		fm_FristbeginnLabel = new JLabel();
		fm_label2 = new JLabel();
		fm_VorfristEinsLabel = new JLabel();
		fm_label3 = new JLabel();
		fm_VorfristZweiLabel = new JLabel();
		fm_label4 = new JLabel();
		fm_FristAblaufLabel = new JLabel();
		fm_separator4 = new JSeparator();
		fm_BemerkungLabel2 = new JLabel();
		fm_NotizLabel = new JTextArea();

		//======== this ========
		setName("this");
		// The content panel goes into CENTER, so it takes the whole area of the popup.
		setLayout(new BorderLayout());

		//======== fm_ContentPanel ========
		{
			fm_ContentPanel.setBorder(null);
			// Non-opaque, so the popup's own background shows through the grid instead of a second
			// panel colour.
			fm_ContentPanel.setOpaque(false);
			fm_ContentPanel.setFocusable(false);
			fm_ContentPanel.setName("ContentPanel");
			// Column 0 holds captions and never shrinks below its preferred width. Column 1 holds
			// values, is preferably 200apt wide and takes any extra width. There are seventeen
			// rows, indices 0 to 16, with 3apt between them, except the last: it follows row 15
			// with no gap and grows to fill the remaining height, which gives the notes all
			// leftover space. With hidemode 2, a hidden component gets zero size and zero gaps
			// around it but keeps its grid cell.
			fm_ContentPanel.setLayout(new MigLayout(
				"insets 0,novisualpadding,hidemode 2",
				// columns
				"0" +
				"[shrink 0,fill]" +
				"12apt" +
				"[200apt,grow,shrink 0,fill]" +
				"0",
				// rows
				"0" +
				"[shrink 0,fill]" +
				"3apt" +
				"[shrink 0]" +
				"3apt" +
				"[shrink 0,center]" +
				"3apt" +
				"[shrink 0,center]" +
				"3apt" +
				"[]" +
				"3apt" +
				"[shrink 0,center]" +
				"3apt" +
				"[shrink 0,fill]" +
				"3apt" +
				"[]" +
				"3apt" +
				"[shrink 0,fill]" +
				"3apt" +
				"[shrink 0,center]" +
				"3apt" +
				"[shrink 0,fill]" +
				"3apt" +
				"[]" +
				"3apt" +
				"[shrink 0]" +
				"3apt" +
				"[shrink 0]" +
				"3apt" +
				"[shrink 0]" +
				"3apt" +
				"[shrink 0,bottom]" +
				"0" +
				"[grow,fill]" +
				"0"));

			//======== fm_ButtonPanel ========
			{
				fm_ButtonPanel.setOpaque(false);
				fm_ButtonPanel.setName("ButtonPanel");
				// The avatar column is fixed at 24apt (minimum and preferred), followed by 3apt.
				// The title column grows and pushes the three button columns (31apt, natural
				// width, 32apt, with 9apt between them) to the right edge. There is one row with a
				// 6apt top gap, at least 28apt high, with content centred vertically. With
				// hidemode 3, a hidden button takes no room at all.
				fm_ButtonPanel.setLayout(new MigLayout(
					"insets 0,hidemode 3,gap 0 0",
					// columns
					"0" +
					"[24apt:24apt,shrink 0,fill]" +
					"3apt" +
					"[grow,shrink 0,fill]" +
					"0" +
					"[31apt,shrink 0,fill]" +
					"9apt" +
					"[fill]" +
					"9apt" +
					"[32apt,shrink 0,fill]" +
					"0",
					// rows
					"6apt" +
					"[28apt:28apt,grow,shrink 0,center]" +
					"0"));

				//---- fm_AvatarLabel ----
				fm_AvatarLabel.setName("AvatarLabel");
				fm_ButtonPanel.add(fm_AvatarLabel, "cell 0 0");

				//---- fm_TitelLabel ----
				fm_TitelLabel.setText("Kanzleitermin");
				// ORing with the current style keeps any existing style bits. For example, PLAIN
				// (0) | BOLD (1) gives 1, and ITALIC (2) | BOLD gives 3, bold italic.
				fm_TitelLabel.setFont(fm_TitelLabel.getFont().deriveFont(fm_TitelLabel.getFont().getStyle() | Font.BOLD));
				fm_TitelLabel.setName("TitelLabel");
				fm_ButtonPanel.add(fm_TitelLabel, "cell 1 0");

				//---- fm_BearbeitenButton ----
				fm_BearbeitenButton.setToolTipText("Diese Frist bearbeiten");
				// All three header buttons are configured the same way: a resource path per state,
				// a 24 by 24 icon, no icon gap and a hand cursor. Only the tooltip, the resource
				// names and the cell differ.
				fm_BearbeitenButton.setNoText(true);
				fm_BearbeitenButton.setEnabledUri("tool/EditRegular.svg");
				fm_BearbeitenButton.setHooverUri("tool/EditHover.svg");
				fm_BearbeitenButton.setPressedUri("tool/EditPressed.svg");
				fm_BearbeitenButton.setSVGIconTextGap(0F);
				fm_BearbeitenButton.setWidthFactor(1.0F);
				fm_BearbeitenButton.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
				fm_BearbeitenButton.setIconHeight(24);
				fm_BearbeitenButton.setIconWidth(24);
				fm_BearbeitenButton.setName("BearbeitenButton");
				fm_ButtonPanel.add(fm_BearbeitenButton, "cell 2 0");

				//---- fm_DruckenButton ----
				fm_DruckenButton.setToolTipText("Diese Frist drucken");
				fm_DruckenButton.setNoText(true);
				fm_DruckenButton.setEnabledUri("tool/DruckerRegular.svg");
				fm_DruckenButton.setHooverUri("tool/DruckerHover.svg");
				fm_DruckenButton.setPressedUri("tool/DruckerPressed.svg");
				fm_DruckenButton.setWidthFactor(1.0F);
				fm_DruckenButton.setSVGIconTextGap(0F);
				fm_DruckenButton.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
				fm_DruckenButton.setIconHeight(24);
				fm_DruckenButton.setIconWidth(24);
				fm_DruckenButton.setName("DruckenButton");
				fm_ButtonPanel.add(fm_DruckenButton, "cell 3 0");

				//---- fm_JumpAkteButton ----
				fm_JumpAkteButton.setToolTipText("\u00d6ffnet die Akte zu der Frist");
				fm_JumpAkteButton.setNoText(true);
				fm_JumpAkteButton.setEnabledUri("tool/AktePfeilRegular.svg");
				fm_JumpAkteButton.setHooverUri("tool/AktePfeilHover.svg");
				fm_JumpAkteButton.setPressedUri("tool/AktePfeilPressed.svg");
				fm_JumpAkteButton.setWidthFactor(1.0F);
				fm_JumpAkteButton.setSVGIconTextGap(0F);
				fm_JumpAkteButton.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
				fm_JumpAkteButton.setIconHeight(24);
				fm_JumpAkteButton.setIconWidth(24);
				fm_JumpAkteButton.setName("JumpAkteButton");
				fm_ButtonPanel.add(fm_JumpAkteButton, "cell 4 0");
			}
			// The span "2 1" lets the header cover both grid columns, so the title is not squeezed
			// into the caption column.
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
			// Gray text plus a hand cursor mark this value as a link. The two following link
			// buttons use the same styling.
			fm_AktenPersonNameLabel.setForeground(Color.gray);
			fm_AktenPersonNameLabel.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
			fm_AktenPersonNameLabel.setName("AktenPersonNameLabel");
			fm_ContentPanel.add(fm_AktenPersonNameLabel, "cell 1 2");

			//---- fm_LinkHinweisLabel ----
			fm_LinkHinweisLabel.setText("Frist ausgel\u00f6st durch:");
			fm_LinkHinweisLabel.setName("LinkHinweisLabel");
			fm_ContentPanel.add(fm_LinkHinweisLabel, "cell 0 3");

			//---- fm_LinkLabel ----
			fm_LinkLabel.setToolTipText("<html>Dieser Termin wurde<br />(erstmalig) notiert von ... </html>");
			fm_LinkLabel.setText("Telefonat mit Mandanten");
			fm_LinkLabel.setForeground(Color.gray);
			fm_LinkLabel.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
			fm_LinkLabel.setName("LinkLabel");
			fm_ContentPanel.add(fm_LinkLabel, "cell 1 3");

			//---- fm_ErledigLinkHinweisLabel ----
			fm_ErledigLinkHinweisLabel.setText("Frist erledigt durch:");
			fm_ErledigLinkHinweisLabel.setName("ErledigLinkHinweisLabel");
			fm_ContentPanel.add(fm_ErledigLinkHinweisLabel, "cell 0 4");

			//---- fm_LinkErledigtLabel ----
			fm_LinkErledigtLabel.setToolTipText("<html>Dieser Termin wurde<br />(erstmalig) notiert von ... </html>");
			fm_LinkErledigtLabel.setText("Telefonat mit Mandanten");
			fm_LinkErledigtLabel.setForeground(Color.gray);
			fm_LinkErledigtLabel.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
			fm_LinkErledigtLabel.setName("LinkErledigtLabel");
			fm_ContentPanel.add(fm_LinkErledigtLabel, "cell 1 4");

			//---- fm_separator1 ----
			fm_separator1.setName("separator1");
			// Spans both columns, and growx stretches the line across the full width. The
			// separator at row 9 does the same.
			fm_ContentPanel.add(fm_separator1, "cell 0 5 2 1,growx");

			//---- fm_label_3 ----
			fm_label_3.setText("Mitarbeiter:");
			fm_label_3.setName("label_3");
			fm_ContentPanel.add(fm_label_3, "cell 0 6");

			//---- fm_MitarbeiterLabel ----
			fm_MitarbeiterLabel.setText("t");
			fm_MitarbeiterLabel.setName("MitarbeiterLabel");
			fm_ContentPanel.add(fm_MitarbeiterLabel, "cell 1 6");

			//---- fm_label5 ----
			fm_label5.setText("Status:");
			fm_label5.setName("label5");
			fm_ContentPanel.add(fm_label5, "cell 0 7");

			//---- fm_FristStatus ----
			fm_FristStatus.setText("text");
			fm_FristStatus.setName("FristStatus");
			fm_ContentPanel.add(fm_FristStatus, "cell 1 7");

			//---- fm_label1 ----
			fm_label1.setText("Notfrist:");
			fm_label1.setName("label1");
			fm_ContentPanel.add(fm_label1, "cell 0 8");

			//---- fm_NotfristLabel ----
			fm_NotfristLabel.setText("text");
			fm_NotfristLabel.setName("NotfristLabel");
			fm_ContentPanel.add(fm_NotfristLabel, "cell 1 8");

			//---- fm_separator3 ----
			fm_separator3.setName("separator3");
			fm_ContentPanel.add(fm_separator3, "cell 0 9 2 1,growx");

			//---- fm_BemerkungLabel ----
			fm_BemerkungLabel.setText("Fristbeginn:");
			// Caption for the start-date row in cell 0 10. The caption for the notes is
			// fm_BemerkungLabel2 in row 15.
			fm_BemerkungLabel.setName("BemerkungLabel");
			fm_ContentPanel.add(fm_BemerkungLabel, "cell 0 10");

			//---- fm_FristbeginnLabel ----
			fm_FristbeginnLabel.setText("text");
			fm_FristbeginnLabel.setName("FristbeginnLabel");
			fm_ContentPanel.add(fm_FristbeginnLabel, "cell 1 10");

			//---- fm_label2 ----
			fm_label2.setText("1. Vorfrist:");
			fm_label2.setName("label2");
			fm_ContentPanel.add(fm_label2, "cell 0 11");

			//---- fm_VorfristEinsLabel ----
			fm_VorfristEinsLabel.setText("text");
			fm_VorfristEinsLabel.setName("VorfristEinsLabel");
			fm_ContentPanel.add(fm_VorfristEinsLabel, "cell 1 11");

			//---- fm_label3 ----
			fm_label3.setText("2. Vorfrist:");
			fm_label3.setName("label3");
			fm_ContentPanel.add(fm_label3, "cell 0 12");

			//---- fm_VorfristZweiLabel ----
			fm_VorfristZweiLabel.setText("text");
			fm_VorfristZweiLabel.setName("VorfristZweiLabel");
			fm_ContentPanel.add(fm_VorfristZweiLabel, "cell 1 12");

			//---- fm_label4 ----
			fm_label4.setText("Fristablauf:");
			fm_label4.setName("label4");
			fm_ContentPanel.add(fm_label4, "cell 0 13");

			//---- fm_FristAblaufLabel ----
			fm_FristAblaufLabel.setText("text");
			fm_FristAblaufLabel.setName("FristAblaufLabel");
			fm_ContentPanel.add(fm_FristAblaufLabel, "cell 1 13");

			//---- fm_separator4 ----
			fm_separator4.setName("separator4");
			fm_ContentPanel.add(fm_separator4, "cell 0 14 2 1");

			//---- fm_BemerkungLabel2 ----
			fm_BemerkungLabel2.setText("Notizen:");
			fm_BemerkungLabel2.setName("BemerkungLabel2");
			// Spans both columns, so the notes caption starts at the left edge. Row 15 is
			// bottom-aligned and has no gap before row 16, so the caption sits directly above the
			// text.
			fm_ContentPanel.add(fm_BemerkungLabel2, "cell 0 15 2 1");

			//---- fm_NotizLabel ----
			fm_NotizLabel.setText("Eins Zwei Drei Vier F\u00fcnf Sechs Sieben Acht Neun Zehn Elf Zw\u00f6lf Dreizehn Vierzehn, F\u00fcnfzehn");
			// Word wrapping breaks the note at spaces within the available width. Without line
			// wrap, a long note would stay on one line and ask for a wider column 1.
			fm_NotizLabel.setLineWrap(true);
			fm_NotizLabel.setWrapStyleWord(true);
			fm_NotizLabel.setBorder(null);
			fm_NotizLabel.setOpaque(false);
			// Color(0, true) is the ARGB value 0 with alpha honoured, i.e. fully transparent.
			// Together with no border and setOpaque(false), the text area looks like a multi-line
			// label.
			fm_NotizLabel.setBackground(new Color(0, true));
			fm_NotizLabel.setName("NotizLabel");
			// The last row grows and fills, and the span covers both columns, so the notes use all
			// the width and height left below the dates.
			fm_ContentPanel.add(fm_NotizLabel, "cell 0 16 2 1");
		}
		// The popup itself only holds the content panel. Every visible part lives inside it.
		add(fm_ContentPanel, BorderLayout.CENTER);
	}

}
