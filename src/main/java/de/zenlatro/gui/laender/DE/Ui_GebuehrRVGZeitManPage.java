/*
 * Builds a form for a fee computed from an hourly rate and a number of hours. It holds two
 * description lines, inputs for the rate and the hours side by side, and a bordered, non-editable
 * display of the resulting fee. initComponents, called once from the constructor, creates the
 * components, sets a JGoodies FormLayout grid and adds each component at a fixed cell. No
 * calculation or listener is set up here. The class is abstract, and its fields have package
 * access, so same-package code such as subclasses reads and writes the rate, hours and fee
 * display.
 */
package de.zenlatro.gui.laender.DE;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.zenlatro.swing.components.JPopTextField;
import de.zenlatro.swing.components.JUpDownTextField;

import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;

public abstract class Ui_GebuehrRVGZeitManPage extends SwingMyGebuehrenPage {
	public Ui_GebuehrRVGZeitManPage() {
		initComponents();
	}

	private void initComponents() {
		fm_BezeichnungText5 = new JLabel();
		fm_panel1 = new JPanel();
		fm_BezeichnungEdit = new JTextField();
		fm_BezeichnungZweiText8 = new JLabel();
		fm_panel2 = new JPanel();
		fm_BezeichnungZweiEdit = new JTextField();
		fm_separator1 = new JSeparator();
		fm_StundensatzText8 = new JLabel();
		fm_StundensatzCombo = new JPopTextField();
		fm_StundenText8 = new JLabel();
		fm_StundenSpin = new JUpDownTextField();
		fm_separator2 = new JSeparator();
		fm_WertText5 = new JLabel();
		fm_panel3 = new JPanel();
		fm_GebuehrEdit = new JLabel();
		// One CellConstraints object is reused for every add, since FormLayout stores its own copy
		// of each constraint.
		CellConstraints cc = new CellConstraints();

		//======== this ========
		setBorder(new EmptyBorder(9, 9, 9, 9));
		setFont(new Font("SansSerif", Font.PLAIN, 12));
		setName("this");
		// The row spec expands to ten rows: 1 grows, 2 is a gap, 3 is the first description, 4 is
		// a gap, 5 is the second description, 6 is an 18dlu separator, 7 holds rate and hours, 8
		// is an 18dlu separator, 9 is the fee, and 10 grows. Rows 1 and 10 share the spare height,
		// so the content stays centred. The columns are caption, 9dlu gap, rate of at least 75dlu,
		// 3dlu gap, hours caption, label gap, the 35dlu hours field and a growing filler.
		setLayout(new FormLayout(
			"[50dlu,default], 9dlu, [75dlu,pref], 3dlu, [30dlu,default], $lcgap, 35dlu, default:grow",
			"fill:[12dlu,default]:grow, 2*($lgap, fill:[12dlu,default]), 2*(18dlu, fill:[12dlu,default]), fill:[12dlu,default]:grow"));

		//---- fm_BezeichnungText5 ----
		fm_BezeichnungText5.setText("Bezeichnung:");
		fm_BezeichnungText5.setName("BezeichnungText5");
		add(fm_BezeichnungText5, cc.xy(1, 3));

		//======== fm_panel1 ========
		{
			fm_panel1.setName("panel1");
			// A one-cell panel with a 150dlu:grow column sets the width of the description, so it
			// does not follow the length of the field's text. The second description line below
			// uses the same wrapping.
			fm_panel1.setLayout(new FormLayout(
				"150dlu:grow",
				"fill:default:grow"));

			//---- fm_BezeichnungEdit ----
			fm_BezeichnungEdit.setToolTipText("<html>Geben Sie bitte den Text<br />f\u00fcr die Geb\u00fchrenzeile ein.</html>");
			fm_BezeichnungEdit.setText("wert wertwert wert wert v vwert wert wert v wertwert wertwert wert wert v vwert wert wert v wertwert wertwert wert wert v vwert wert wert v wert");
			fm_BezeichnungEdit.setName("BezeichnungEdit");
			fm_panel1.add(fm_BezeichnungEdit, cc.xy(1, 1));
		}
		// Spans columns 3 to 8, out to the growing filler column.
		add(fm_panel1, cc.xywh(3, 3, 6, 1));

		//---- fm_BezeichnungZweiText8 ----
		fm_BezeichnungZweiText8.setText("(Zweite Zeile):");
		fm_BezeichnungZweiText8.setName("BezeichnungZweiText8");
		add(fm_BezeichnungZweiText8, cc.xy(1, 5));

		//======== fm_panel2 ========
		{
			fm_panel2.setName("panel2");
			fm_panel2.setLayout(new FormLayout(
				"150dlu:grow",
				"fill:default:grow"));

			//---- fm_BezeichnungZweiEdit ----
			fm_BezeichnungZweiEdit.setToolTipText("<html>Hier k\u00f6nnen Sie ggf. eine zweite Zeile<br />f\u00fcr die Geb\u00fchr eingeben, z. B. eine<br />Erl\u00e4uterung der abgerechneten Zeiteinheiten.</html>");
			fm_BezeichnungZweiEdit.setText("wert wertwert wert wert v vwert wert wert v wertwert wertwert wert wert v vwert wert wert v wertwert wertwert wert wert v vwert wert wert v wert");
			fm_BezeichnungZweiEdit.setName("BezeichnungZweiEdit");
			fm_panel2.add(fm_BezeichnungZweiEdit, cc.xy(1, 1));
		}
		// Placed in row 5 across the same columns 3 to 8, so both description lines align.
		add(fm_panel2, cc.xywh(3, 5, 6, 1));

		//---- fm_separator1 ----
		fm_separator1.setName("separator1");
		// Spans all eight columns of the fixed-height row 6, between the descriptions and the rate
		// and hours row.
		add(fm_separator1, cc.xywh(1, 6, 8, 1));

		//---- fm_StundensatzText8 ----
		fm_StundensatzText8.setText("Stundensatz:");
		fm_StundensatzText8.setName("StundensatzText8");
		add(fm_StundensatzText8, cc.xy(1, 7));

		//---- fm_StundensatzCombo ----
		fm_StundensatzCombo.setToolTipText("<html>Geben Sie bitte den Stundensatz<br />f\u00fcr die abzurechnende Zeiteinheit ein.</html>");
		fm_StundensatzCombo.setName("StundensatzCombo");
		// The rate field sits in column 3, the hours caption in column 5, and the hours field in
		// the fixed 35dlu column 7, all in row 7.
		add(fm_StundensatzCombo, cc.xy(3, 7));

		//---- fm_StundenText8 ----
		fm_StundenText8.setText("Stunden:");
		fm_StundenText8.setName("StundenText8");
		add(fm_StundenText8, cc.xy(5, 7));

		//---- fm_StundenSpin ----
		fm_StundenSpin.setToolTipText("<html>Geben Sie die Anzahl der Stunden<br />f\u00fcr die abzurechnende Einheit ein.</html>");
		fm_StundenSpin.setName("StundenSpin");
		add(fm_StundenSpin, cc.xy(7, 7));

		//---- fm_separator2 ----
		fm_separator2.setName("separator2");
		add(fm_separator2, cc.xywh(1, 8, 8, 1));

		//---- fm_WertText5 ----
		fm_WertText5.setText("Geb\u00fchr:");
		fm_WertText5.setName("WertText5");
		add(fm_WertText5, cc.xy(1, 9));

		//======== fm_panel3 ========
		{
			fm_panel3.setFocusable(false);
			// A non-opaque panel lets the parent background show through inside the light-gray
			// border.
			fm_panel3.setOpaque(false);
			fm_panel3.setBorder(new LineBorder(Color.lightGray));
			fm_panel3.setName("panel3");
			// With one card, CardLayout stretches the fee label over the box, less a gap of 6 on
			// the left and right and 2 on the top and bottom.
			fm_panel3.setLayout(new CardLayout(6, 2));

			//---- fm_GebuehrEdit ----
			fm_GebuehrEdit.setToolTipText("<html>Die Geb\u00fchr, die sich aus den abgerechneten<br />Stunden und dem Stundensatz ergibt.</html>");
			fm_GebuehrEdit.setFocusable(false);
			fm_GebuehrEdit.setText("123456");
			fm_GebuehrEdit.setBorder(null);
			fm_GebuehrEdit.setForeground(new Color(0x505050));
			fm_GebuehrEdit.setName("GebuehrEdit");
			fm_panel3.add(fm_GebuehrEdit, "card1");
		}
		// Placed in column 3, the same column as the rate field, so the fee box lines up beneath
		// it, with 2 pixels inset on the left and 3 on the right.
		add(fm_panel3, new CellConstraints(3, 9, 1, 1, CellConstraints.DEFAULT, CellConstraints.DEFAULT, new Insets(0, 2, 0, 3)));
	}

	/**
	 * These fields have package access, so same-package code can reach the inputs and the fee
	 * label after construction.
	 */
	JLabel fm_BezeichnungText5;
	JPanel fm_panel1;
	JTextField fm_BezeichnungEdit;
	JLabel fm_BezeichnungZweiText8;
	JPanel fm_panel2;
	JTextField fm_BezeichnungZweiEdit;
	JSeparator fm_separator1;
	JLabel fm_StundensatzText8;
	JPopTextField fm_StundensatzCombo;
	JLabel fm_StundenText8;
	JUpDownTextField fm_StundenSpin;
	JSeparator fm_separator2;
	JLabel fm_WertText5;
	JPanel fm_panel3;
	JLabel fm_GebuehrEdit;
}
