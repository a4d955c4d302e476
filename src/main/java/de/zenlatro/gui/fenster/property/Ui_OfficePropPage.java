/*
 * Builds the office property page as two stacked bands. The word-processor band has radio buttons
 * for Word and LibreOffice, each with a subtitle and an empty hint label, plus a row for picking
 * LibreOffice by hand. The document-format band has radio buttons for docx, odt and a hidden rtf,
 * a red warning, a help button and a settings button. Only layout, fonts, texts, icons and client
 * properties are set. No ButtonGroup joins the radios and no listener is attached, so the
 * protected fields are what a subclass works on. fm_WordVersionLabel holds a literal %s that is
 * shown as is unless its text is replaced.
 */
package de.zenlatro.gui.fenster.property;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.SwingConstants;
import javax.swing.border.MatteBorder;

public abstract class Ui_OfficePropPage extends PropPage {
	protected JPanel fm_panel6;
	protected JLabel fm_label5;
	protected JRadioButton fm_WordRadio;
	protected JLabel fm_WordVersionLabel;
	protected JLabel fm_HinweisLabeMSOffice;
	protected JRadioButton fm_OpenOfficeRadio;
	protected JLabel fm_OOSubtextLabel;
	protected JLabel fm_HinweisLabelOOOffice;
	protected JPanel fm_panel2;
	protected JLabel fm_OOSuchenLabel;
	protected JButton fm_OOSuchenButton;
	protected JPanel fm_panel7;
	protected JLabel fm_label6;
	protected JRadioButton fm_OOXMLRadio;
	protected JLabel fm_label9;
	protected JRadioButton fm_ODTRadio;
	protected JLabel fm_label10;
	protected JRadioButton fm_RTFRadio;
	protected JLabel fm_HinweisLabel;
	protected JPanel fm_panel1;
	protected JButton fm_HelpButoon;
	protected JButton fm_OfficeKonfigureButton;

	public Ui_OfficePropPage() {
		initComponents();

		// This runs after initComponents, because both buttons are null until it has run.
		fm_OfficeKonfigureButton.putClientProperty("JButton.buttonType", "textured");
		fm_OOSuchenButton.putClientProperty("JButton.buttonType", "textured");
		fm_OOSuchenButton.putClientProperty("JButton.texturedTransparent", "true");
	}

	private void initComponents() {
		fm_panel6 = new JPanel();
		fm_label5 = new JLabel();
		fm_WordRadio = new JRadioButton();
		fm_WordVersionLabel = new JLabel();
		fm_HinweisLabeMSOffice = new JLabel();
		fm_OpenOfficeRadio = new JRadioButton();
		fm_OOSubtextLabel = new JLabel();
		fm_HinweisLabelOOOffice = new JLabel();
		fm_panel2 = new JPanel();
		fm_OOSuchenLabel = new JLabel();
		fm_OOSuchenButton = new JButton();
		fm_panel7 = new JPanel();
		fm_label6 = new JLabel();
		fm_OOXMLRadio = new JRadioButton();
		fm_label9 = new JLabel();
		fm_ODTRadio = new JRadioButton();
		fm_label10 = new JLabel();
		fm_RTFRadio = new JRadioButton();
		fm_HinweisLabel = new JLabel();
		fm_panel1 = new JPanel();
		fm_HelpButoon = new JButton();
		fm_OfficeKonfigureButton = new JButton();

		CellConstraints cc = new CellConstraints();

		setBackground(new Color(0xf0f0f5));
		setDoubleBuffered(false);
		setName("this");
		// Each row is fill:default:grow(0.5), so spare height is split evenly between panel6 and
		// panel7.
		setLayout(new FormLayout("default:grow", "2*(fill:default:grow(0.5))"));

		fm_panel6.setBackground(new Color(0xf2f5fa));
		fm_panel6.setBorder(new MatteBorder(0, 0, 1, 0, Color.lightGray));
		fm_panel6.setName("panel6");
		// Rows: 2 is the heading, 3 to 5 are the Word radio, version label and hint, 6 is a 3dlu
		// gap, 7 to 9 are the LibreOffice radio, subtitle and hint, 10 is the manual-pick panel,
		// and 11 is the bottom gap. Column 4 is at least 200dlu and gets half the spare width.
		fm_panel6.setLayout(new FormLayout("12dlu, center:20dlu, 12dlu, 200dlu:grow(0.5), 28px, 12dlu",
				"$rgap, top:[18dlu,default], top:default, default, top:[12dlu,default], 3dlu, top:default, default, top:[12dlu,default], fill:default, 6dlu"));

		fm_label5.setText("Textverarbeitung");
		// OR-ing Font.BOLD into the current style keeps any italic and adds bold at the same size.
		fm_label5.setFont(fm_label5.getFont().deriveFont(fm_label5.getFont().getStyle() | Font.BOLD));
		fm_label5.setName("label5");
		fm_panel6.add(fm_label5, cc.xywh(2, 2, 3, 1));

		fm_WordRadio.setText("Microsoft Word");
		fm_WordRadio.setVerticalAlignment(SwingConstants.BOTTOM);
		fm_WordRadio.setFocusable(false);
		fm_WordRadio.setFont(
				fm_WordRadio.getFont().deriveFont(fm_WordRadio.getFont().getStyle() | Font.BOLD, fm_WordRadio.getFont().getSize() - 1f));
		fm_WordRadio.setIconTextGap(8);
		fm_WordRadio.setName("WordRadio");
		fm_panel6.add(fm_WordRadio, cc.xy(4, 3));

		fm_WordVersionLabel.setText("<html><p style=\"color:#586871;margin-left:20px;\">%s<p></html>");
		fm_WordVersionLabel.setVerticalAlignment(SwingConstants.TOP);
		fm_WordVersionLabel
				.setFont(fm_WordVersionLabel.getFont().deriveFont(fm_WordVersionLabel.getFont().getSize() - 2f));
		fm_WordVersionLabel.setName("WordVersionLabel");
		fm_panel6.add(fm_WordVersionLabel, cc.xy(4, 4));

		// No text is set, so the label is empty and row 5 shrinks to its 12dlu minimum until text
		// is assigned; row 9 does the same for the LibreOffice hint.
		fm_HinweisLabeMSOffice.setVerticalAlignment(SwingConstants.TOP);
		fm_HinweisLabeMSOffice.setFont(
				fm_HinweisLabeMSOffice.getFont().deriveFont(fm_HinweisLabeMSOffice.getFont().getSize() - 2f));
		fm_HinweisLabeMSOffice.setName("HinweisLabeMSOffice");
		fm_panel6.add(fm_HinweisLabeMSOffice, cc.xy(4, 5));

		fm_OpenOfficeRadio.setText("LibreOffice");
		fm_OpenOfficeRadio.setVerticalAlignment(SwingConstants.BOTTOM);
		fm_OpenOfficeRadio.setFocusable(false);
		fm_OpenOfficeRadio.setFont(fm_OpenOfficeRadio.getFont().deriveFont(
				fm_OpenOfficeRadio.getFont().getStyle() | Font.BOLD, fm_OpenOfficeRadio.getFont().getSize() - 1f));
		fm_OpenOfficeRadio.setIconTextGap(8);
		// Only this radio gets an explicit action command. The Word radio has none, so its
		// getActionCommand returns its text "Microsoft Word".
		fm_OpenOfficeRadio.setActionCommand("OpenOffice");
		fm_OpenOfficeRadio.setName("OpenOfficeRadio");
		fm_panel6.add(fm_OpenOfficeRadio, cc.xy(4, 7));

		fm_OOSubtextLabel.setText("<html><p style=\"color:#586871;margin-left:20px;\">LibreOffice ab Version 7.2.x.<p></html>");
		fm_OOSubtextLabel.setVerticalAlignment(SwingConstants.TOP);
		fm_OOSubtextLabel.setFont(fm_OOSubtextLabel.getFont().deriveFont(fm_OOSubtextLabel.getFont().getSize() - 2f));
		fm_OOSubtextLabel.setName("OOSubtextLabel");
		fm_panel6.add(fm_OOSubtextLabel, cc.xy(4, 8));

		fm_HinweisLabelOOOffice.setVerticalAlignment(SwingConstants.TOP);
		fm_HinweisLabelOOOffice.setFont(
				fm_HinweisLabelOOOffice.getFont().deriveFont(fm_HinweisLabelOOOffice.getFont().getSize() - 2f));
		fm_HinweisLabelOOOffice.setName("HinweisLabelOOOffice");
		fm_panel6.add(fm_HinweisLabelOOOffice, cc.xy(4, 9));

		fm_panel2.setOpaque(false);
		fm_panel2.setName("panel2");
		// Columns: a 25px indent, the label, a 6dlu gap, and a 28px cell that fits the 28x28
		// preferred size of the button. The row is at least 28px high.
		fm_panel2.setLayout(new FormLayout("25px, default, 6dlu, 28px", "[28px,default]"));

		fm_OOSuchenLabel.setText("<html><p style=\"color:#586871;\">LibreOffice manuell ausw\u00e4hlen:<p></html>");
		fm_OOSuchenLabel.setDoubleBuffered(true);
		fm_OOSuchenLabel.setFont(fm_OOSuchenLabel.getFont().deriveFont(fm_OOSuchenLabel.getFont().getSize() - 2f));
		fm_OOSuchenLabel.setName("OOSuchenLabel");
		fm_panel2.add(fm_OOSuchenLabel, cc.xy(2, 1));

		fm_OOSuchenButton.setFont(fm_OOSuchenButton.getFont().deriveFont(fm_OOSuchenButton.getFont().getSize() - 2f));
		fm_OOSuchenButton.setFocusPainted(false);
		// getResource returns null when the icon is not on the classpath, and ImageIcon then
		// throws NullPointerException on the null URL, so the page cannot be built; the same
		// applies to zahnrad16.png below.
		fm_OOSuchenButton.setIcon(new ImageIcon(getClass().getResource("/icons/diskette_black16.png")));
		fm_OOSuchenButton.setPreferredSize(new Dimension(28, 28));
		fm_OOSuchenButton.setName("OOSuchenButton");
		fm_panel2.add(fm_OOSuchenButton, cc.xy(4, 1));

		fm_panel6.add(fm_panel2, cc.xy(4, 10));

		add(fm_panel6, cc.xy(1, 1));

		fm_panel7.setBackground(new Color(0xf8f9fa));
		fm_panel7.setBorder(new MatteBorder(0, 0, 1, 0, Color.lightGray));
		fm_panel7.setName("panel7");
		// Rows: 2 is the heading, 3 and 4 are docx, 6 and 7 are odt, 9 and 10 are rtf, with 6dlu
		// gaps at 5, 8 and 11. Row 12 grows and is at least 20dlu, row 13 is bottom-aligned and at
		// least 15dlu, and row 14 is the final gap. Column 4 is at least 300px.
		fm_panel7.setLayout(new FormLayout("12dlu, 20dlu, 12dlu, 300px:grow(0.5), 28px, 12dlu",
				"$rgap, top:[18dlu,default], top:default, default, 6dlu, top:default, default, 6dlu, top:default, default, 6dlu, top:[20dlu,pref]:grow, bottom:[15dlu,pref], 6dlu"));

		fm_label6.setText("Dokumentformat");
		fm_label6.setFont(fm_label6.getFont().deriveFont(fm_label6.getFont().getStyle() | Font.BOLD));
		fm_label6.setName("label6");
		fm_panel7.add(fm_label6, cc.xywh(2, 2, 3, 1));

		fm_OOXMLRadio.setText("Microsoft OfficeOpenXml (*.docx)");
		fm_OOXMLRadio.setFocusable(false);
		fm_OOXMLRadio.setFont(fm_OOXMLRadio.getFont().deriveFont(fm_OOXMLRadio.getFont().getStyle() | Font.BOLD,
				fm_OOXMLRadio.getFont().getSize() - 1f));
		fm_OOXMLRadio.setIconTextGap(8);
		fm_OOXMLRadio.setName("OOXMLRadio");
		fm_panel7.add(fm_OOXMLRadio, cc.xy(4, 3));

		fm_label9.setText(
				"<html><p style=\"color:#586871;margin-left:20px;\">Dieses Format kann mit allen aktuellen Word Versionen bearbeitet werden.");
		fm_label9.setVerticalAlignment(SwingConstants.TOP);
		fm_label9.setFont(fm_label9.getFont().deriveFont(fm_label9.getFont().getSize() - 2f));
		fm_label9.setName("label9");
		fm_panel7.add(fm_label9, cc.xy(4, 4));

		fm_ODTRadio.setText("Open Document Format (*.odt)");
		fm_ODTRadio.setFocusable(false);
		fm_ODTRadio.setFont(fm_ODTRadio.getFont().deriveFont(fm_ODTRadio.getFont().getStyle() | Font.BOLD,
				fm_ODTRadio.getFont().getSize() - 1f));
		fm_ODTRadio.setIconTextGap(8);
		fm_ODTRadio.setName("ODTRadio");
		fm_panel7.add(fm_ODTRadio, cc.xy(4, 6));

		fm_label10.setText(
				"<html><p style=\"color:#586871;margin-left:20px;\">Kann von LibreOffice und von allen Word Versionen ab Word 2012 bearbeitet werden<p></html>");
		fm_label10.setVerticalAlignment(SwingConstants.TOP);
		fm_label10.setFont(fm_label10.getFont().deriveFont(fm_label10.getFont().getSize() - 2f));
		fm_label10.setName("label10");
		fm_panel7.add(fm_label10, cc.xy(4, 7));

		fm_RTFRadio.setText("Rich Text Format (*.rtf)");
		fm_RTFRadio.setFocusable(false);
		fm_RTFRadio.setFont(fm_RTFRadio.getFont().deriveFont(fm_RTFRadio.getFont().getStyle() | Font.BOLD,
				fm_RTFRadio.getFont().getSize() - 1f));
		fm_RTFRadio.setIconTextGap(8);
		// Disabled and invisible, so the rtf choice cannot be seen or clicked, although the
		// component is still added to the panel.
		fm_RTFRadio.setEnabled(false);
		fm_RTFRadio.setVisible(false);
		fm_RTFRadio.setName("RTFRadio");
		fm_panel7.add(fm_RTFRadio, cc.xy(4, 9));

		fm_HinweisLabel.setText(
				"<html><p style=\"color:#aa0000;margin-left:20px;\">LibreOffice kann das 'OfficeOpen Format' (*.docx) nur lesen und nicht schreiben. Sie sollten daher ein anderes Dokumentformat ausw\u00e4hlen. Empfohlen f\u00fcr die Verwendung von OpenOffice ist das 'OpenDocument' (*.odt) Format.<p></html>");
		fm_HinweisLabel.setVerticalAlignment(SwingConstants.TOP);
		// A fixed preferred size of 550x50 sets the warning's size no matter how long its text is.
		fm_HinweisLabel.setPreferredSize(new Dimension(550, 50));
		fm_HinweisLabel.setFont(fm_HinweisLabel.getFont().deriveFont(fm_HinweisLabel.getFont().getSize() - 2f));
		fm_HinweisLabel.setName("HinweisLabel");
		// xywh(4, 12, 1, 2) spans rows 12 and 13, so the warning shares the bottom row with the
		// help and settings buttons.
		fm_panel7.add(fm_HinweisLabel, cc.xywh(4, 12, 1, 2));

		fm_panel1.setOpaque(false);
		fm_panel1.setName("panel1");
		fm_panel1.setLayout(new FormLayout("left:default", "fill:default:grow"));

		fm_HelpButoon.setText("?");
		fm_HelpButoon.setName("HelpButoon");
		fm_panel1.add(fm_HelpButoon, cc.xy(1, 1));

		// The help panel spans columns 2 and 3 in row 13, and its left:default column keeps the
		// "?" button at its preferred width.
		fm_panel7.add(fm_panel1, cc.xywh(2, 13, 2, 1));

		fm_OfficeKonfigureButton.setToolTipText("Erweiterte Einstellungen");
		fm_OfficeKonfigureButton.setIcon(new ImageIcon(getClass().getResource("/icons/zahnrad16.png")));
		fm_OfficeKonfigureButton.setPreferredSize(new Dimension(26, 26));
		fm_OfficeKonfigureButton.setName("OfficeKonfigureButton");
		// This puts the 26x26 settings button in the 28px column 5, beside the bottom of the
		// warning.
		fm_panel7.add(fm_OfficeKonfigureButton, cc.xy(5, 13));

		add(fm_panel7, cc.xy(1, 2));
	}
}
