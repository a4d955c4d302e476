/*
 * Builds the layout of a page with two sections: a colour choice for this user's entries in the
 * program's own calendar, and CalDAV access settings with a colour swatch, a password and its
 * confirmation, a text label below them and a combo box for the past period. The constructor runs
 * initComponents and then styles both buttons. The abstract class attaches no listeners and sets
 * no values. Its fields are package-private, so any code that wires them must be in the same
 * package.
 */
package de.zenlatro.gui.fenster.pages;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.zenlatro.swing.components.ZenlatroSeparator;
import de.zenlatro.swing.widget.base.SwingMyPage;

import java.awt.Color;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.SwingConstants;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;

import net.miginfocom.swing.MigLayout;

public abstract class Ui_BearbeiterKalenderPage extends SwingMyPage
{
	public Ui_BearbeiterKalenderPage() {
		// initComponents must run first, because the two putClientProperty calls below use the
		// buttons it creates and would throw NullPointerException on null fields.
		initComponents();
		
		// JButton.buttonType set to textured is a client property that the macOS Aqua look and
		// feel reads to pick a button style; for other look-and-feels it is only an entry in the
		// client property map.
		fm_FarbeButton.putClientProperty("JButton.buttonType", "textured");
		fm_CaldavColorButton.putClientProperty("JButton.buttonType", "textured");
	}

	private void initComponents() {
		fm_separator4 = new ZenlatroSeparator();
		fm_panel4 = new JPanel();
		fm_label5 = new JLabel();
		fm_FarbeButton = new JButton();
		fm_AnmeldeBildLabel = new JLabel();
		fm_separator5 = new ZenlatroSeparator();
		fm_panel3 = new JPanel();
		fm_label4 = new JLabel();
		fm_CaldavColorButton = new JButton();
		fm_panel1 = new JPanel();
		fm_CaldavColorLabel = new JLabel();
		fm_label1 = new JLabel();
		fm_passwordCaldav = new JPasswordField();
		fm_label2 = new JLabel();
		fm_passwordConfirmCaldav = new JPasswordField();
		fm_panel2 = new JPanel();
		fm_UebereinstimmungLabel = new JLabel();
		fm_label3 = new JLabel();
		fm_syncRangeComboBox = new JComboBox();
		CellConstraints cc = new CellConstraints();

		// ======== this ========
		setBorder(new EmptyBorder(6, 0, 6, 0));
		setName("this");
		// Six columns (0 to 5) and thirteen rows. With gap 0 0, only the explicit apt gaps in the
		// specs separate cells, and hidemode 3 gives invisible components no space. Only the last
		// row grows, so extra height collects below the form and the controls stay at the top.
		setLayout(new MigLayout(
			"insets 0,hidemode 3,gap 0 0",
			// columns
			"12apt[18apt,shrink 0,fill][102apt,shrink 0,fill]6apt[12,fill][150apt,grow 30,fill][96apt,shrink 0,fill][18apt,grow,fill]12apt",
			// rows
			"[30apt,shrink 0,fill][shrink 0,top]6apt[24apt,shrink 0,fill][30apt,shrink 0,center][30apt,shrink 0,center]"+
			"[30apt,shrink 0,center][shrink 0,center]6apt[24apt,shrink 0,center]24apt[24apt,shrink 0,center]6apt[24apt,shrink 0,center]"+
			"6apt[24apt,shrink 0,top][24apt,shrink 0,center][grow,fill]"));

		// ---- fm_separator4 ----
		fm_separator4.setText("Farbe f\u00fcr Termine (im Zenlatro-Kalender)");
		fm_separator4.setHorizontalAlignment(SwingConstants.LEFT);
		fm_separator4.setName("separator4");
		// Span 6 1 covers all six columns, so the heading runs the full width; the second heading
		// and both hint panels use the same span.
		add(fm_separator4, "cell 0 0 6 1");

		// ======== fm_panel4 ========
		fm_panel4.setOpaque(false);
		fm_panel4.setName("panel4");
		// Bounded row size: at least 22dlu, and taller if the wrapped HTML hint needs it, with the
		// label aligned to the top.
		fm_panel4.setLayout(new FormLayout(
			"120dlu:grow",
			"top:[22dlu,default]"));

		// ---- fm_label5 ----
		fm_label5.setText("<html><p style=\"color:#666666;font-size:0.9em;\">Bitte w\u00e4hlen Sie - wenn gew\u00fcnscht - eine besondere Farbe f\u00fcr Kalendereintr\u00e4ge dieses Bearbeiters in Zenlatro. </p></html>");
		fm_label5.setName("label5");
		fm_panel4.add(fm_label5, cc.xy(1, 1));
		add(fm_panel4, "cell 0 1 6 1");

		// ---- fm_FarbeButton ----
		fm_FarbeButton.setText("Terminfarbe");
		fm_FarbeButton.setName("FarbeButton");
		add(fm_FarbeButton, "cell 1 2");

		// ---- fm_AnmeldeBildLabel ----
		fm_AnmeldeBildLabel.setBackground(null);
		fm_AnmeldeBildLabel.setName("AnmeldeBildLabel");
		// Span 1 2 takes rows 2 and 3 in column 3, so this label may be taller than the button row
		// beside it; nothing else sits in row 3.
		add(fm_AnmeldeBildLabel, "cell 3 2 1 2");

		// ---- fm_separator5 ----
		fm_separator5.setText("Kalendersynchronisation (CalDAV)");
		fm_separator5.setHorizontalAlignment(SwingConstants.LEFT);
		fm_separator5.setName("separator5");
		add(fm_separator5, "cell 0 5 6 1");

		// ======== fm_panel3 ========
		fm_panel3.setOpaque(false);
		fm_panel3.setName("panel3");
		fm_panel3.setLayout(new FormLayout(
			"120dlu:grow",
			"top:[22dlu,default]"));

		// ---- fm_label4 ----
		fm_label4.setText("<html><p style=\"color:#666666;font-size:0.9em;\">Bitte w\u00e4hlen Sie ein Passwort f\u00fcr den CalDAV-Zugang, wenn Sie mit CalDAV auf den Terminkalender des Bearbeiters zugreifen m\u00f6chten.</p></html>");
		fm_label4.setName("label4");
		fm_panel3.add(fm_label4, cc.xy(1, 1));
		add(fm_panel3, "cell 0 6 6 1");

		// ---- fm_CaldavColorButton ----
		fm_CaldavColorButton.setText("Kalenderfarbe");
		fm_CaldavColorButton.setName("CaldavColorButton");
		add(fm_CaldavColorButton, "cell 1 7");

		// ======== fm_panel1 ========
		fm_panel1.setBorder(new CompoundBorder(
			new LineBorder(Color.lightGray, 1, true),
			new EmptyBorder(3, 3, 3, 3)));
		fm_panel1.setName("panel1");
		fm_panel1.setLayout(new FormLayout(
			"default:grow",
			"fill:default"));

		// ---- fm_CaldavColorLabel ----
		fm_CaldavColorLabel.setBackground(null);
		// Opaque makes the label fill its background. With background null, getBackground falls
		// back to the parent's colour, so the swatch shows the panel colour until a colour is set
		// on it.
		fm_CaldavColorLabel.setOpaque(true);
		fm_CaldavColorLabel.setBorder(null);
		fm_CaldavColorLabel.setName("CaldavColorLabel");
		fm_panel1.add(fm_CaldavColorLabel, cc.xy(1, 1));
		add(fm_panel1, "cell 3 7");

		// ---- fm_label1 ----
		fm_label1.setText("Passwort:");
		fm_label1.setName("label1");
		add(fm_label1, "cell 1 8");

		// ---- fm_passwordCaldav ----
		fm_passwordCaldav.setName("passwordCaldav");
		// Span 2 1 stretches both password fields over columns 3 and 4 (150apt plus 96apt), which
		// makes them wider than the swatch and the combo box, each of which sits in column 3
		// alone.
		add(fm_passwordCaldav, "cell 3 8 2 1");

		// ---- fm_label2 ----
		fm_label2.setText("Best\u00e4tigung:");
		fm_label2.setName("label2");
		add(fm_label2, "cell 1 9");

		// ---- fm_passwordConfirmCaldav ----
		fm_passwordConfirmCaldav.setName("passwordConfirmCaldav");
		add(fm_passwordConfirmCaldav, "cell 3 9 2 1");

		// ======== fm_panel2 ========
		fm_panel2.setOpaque(false);
		fm_panel2.setName("panel2");
		fm_panel2.setLayout(new FormLayout(
			"100dlu:grow",
			"[13dlu,default]"));

		// ---- fm_UebereinstimmungLabel ----
		fm_UebereinstimmungLabel.setName("UebereinstimmungLabel");
		fm_panel2.add(fm_UebereinstimmungLabel, cc.xy(1, 1));
		// Spans columns 3 to 5 under the password fields, which leaves room for longer text; the
		// inner row keeps at least 13dlu of height even when the label is empty.
		add(fm_panel2, "cell 3 10 3 1");

		// ---- fm_label3 ----
		fm_label3.setText("Zur\u00fcckliegender Zeitraum:");
		fm_label3.setName("label3");
		add(fm_label3, "cell 1 11");

		// ---- fm_syncRangeComboBox ----
		fm_syncRangeComboBox.setName("syncRangeComboBox");
		add(fm_syncRangeComboBox, "cell 3 11");
	}

	/**
	 * Filled once by initComponents. The fields are not final, so assigning a new component to one
	 * later would not replace the component already added to the page.
	 */
	ZenlatroSeparator fm_separator4;
	JPanel fm_panel4;
	JLabel fm_label5;
	JButton fm_FarbeButton;
	JLabel fm_AnmeldeBildLabel;
	ZenlatroSeparator fm_separator5;
	JPanel fm_panel3;
	JLabel fm_label4;
	JButton fm_CaldavColorButton;
	JPanel fm_panel1;
	JLabel fm_CaldavColorLabel;
	JLabel fm_label1;
	JPasswordField fm_passwordCaldav;
	JLabel fm_label2;
	JPasswordField fm_passwordConfirmCaldav;
	JPanel fm_panel2;
	JLabel fm_UebereinstimmungLabel;
	JLabel fm_label3;
	JComboBox fm_syncRangeComboBox;
}
