/*
 * Builds a fee form whose amount is displayed rather than typed. It holds a description field, a
 * bordered read-only amount label, a button labelled for time units beside it, and a hint area
 * below. The constructor first runs initComponents, which creates the components, sets a JGoodies
 * FormLayout grid and adds each one at a fixed cell. Only after that does it style the button. No
 * listeners or values are set here, and the package-visible fields are where other code in this
 * package can reach the components.
 */
package de.zenlatro.gui.laender.DE;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;

public class Ui_GebuehrRVGZeitAutoPage extends SwingMyGebuehrenPage {
	public Ui_GebuehrRVGZeitAutoPage() {
		initComponents();
		// This line must follow initComponents, because the button is created there and is still
		// null before it. The client property asks the macOS Aqua look and feel for its textured
		// button style.
		this.fm_ZeiteinheitenButton.putClientProperty (
				"JButton.buttonType", "textured");
	}

	private void initComponents() {
		fm_BezeichnungText5 = new JLabel();
		fm_panel1 = new JPanel();
		fm_BezeichnungEdit = new JTextField();
		fm_separator1 = new JSeparator();
		fm_GebührLabel = new JLabel();
		fm_panel3 = new JPanel();
		fm_BetragLabel = new JLabel();
		fm_ZeiteinheitenButton = new JButton();
		fm_panel4 = new JPanel();
		fm_HinweisLabel = new JLabel();
		CellConstraints cc = new CellConstraints();

		//======== this ========
		setBorder(new EmptyBorder(9, 12, 9, 12));
		setFont(new Font("SansSerif", Font.PLAIN, 12));
		setName("this");
		// Six columns and eight rows. Rows 1 and 8 start at 32dlu and grow, and the 18dlu row 5
		// holds the separator. Row 6 carries the amount box in column 3 and the button in column
		// 5, and the 9dlu row 7 spaces the hint area below them.
		setLayout(new FormLayout(
			"[50dlu,default], 9dlu, [75dlu,pref], 9dlu, [60dlu,default], default:grow",
			"fill:32dlu:grow, $lgap, fill:[12dlu,default], $lgap, 18dlu, fill:[12dlu,default], 9dlu, fill:32dlu:grow"));

		//---- fm_BezeichnungText5 ----
		fm_BezeichnungText5.setText("Bezeichnung:");
		fm_BezeichnungText5.setName("BezeichnungText5");
		add(fm_BezeichnungText5, cc.xy(1, 3));

		//======== fm_panel1 ========
		{
			fm_panel1.setName("panel1");
			fm_panel1.setLayout(new FormLayout(
				"150dlu:grow",
				"fill:default:grow"));

			//---- fm_BezeichnungEdit ----
			fm_BezeichnungEdit.setToolTipText("<html>Geben Sie bitte den Text<br />f\u00fcr die Geb\u00fchrenzeile ein.</html>");
			fm_BezeichnungEdit.setText("wert wertwert wert wert v vwert wert wert v wertwert wertwert wert wert v vwert wert wert v wertwert wertwert wert wert v vwert wert wert v wert");
			fm_BezeichnungEdit.setName("BezeichnungEdit");
			fm_panel1.add(fm_BezeichnungEdit, cc.xy(1, 1));
		}
		add(fm_panel1, cc.xywh(3, 3, 4, 1));

		//---- fm_separator1 ----
		fm_separator1.setName("separator1");
		add(fm_separator1, cc.xywh(1, 5, 6, 1));

		//---- fm_GebührLabel ----
		fm_GebührLabel.setText("Geb\u00fchr:");
		fm_GebührLabel.setName("Geb\u00fchrLabel");
		add(fm_GebührLabel, cc.xy(1, 6));

		//======== fm_panel3 ========
		{
			// The light-gray border and background make the amount look like a field, while the
			// box itself is not focusable.
			fm_panel3.setFocusable(false);
			fm_panel3.setBorder(new LineBorder(Color.lightGray));
			fm_panel3.setBackground(new Color(0xf5f5f5));
			fm_panel3.setName("panel3");
			// CardLayout with one card stretches the label over the whole box, less a gap of 6 on
			// the left and right and 2 on the top and bottom.
			fm_panel3.setLayout(new CardLayout(6, 2));

			//---- fm_BetragLabel ----
			fm_BetragLabel.setToolTipText("<html>Die Geb\u00fchr, die sich aus den abgerechneten<br />Stunden und dem Stundensatz ergibt.</html>");
			fm_BetragLabel.setFocusable(false);
			fm_BetragLabel.setText("123456");
			fm_BetragLabel.setBorder(null);
			fm_BetragLabel.setForeground(new Color(0x333333));
			fm_BetragLabel.setName("BetragLabel");
			fm_panel3.add(fm_BetragLabel, "card1");
		}
		// Explicit insets of 2 pixels on the left and 3 on the right keep the box inside column 3,
		// next to the caption and the button.
		add(fm_panel3, new CellConstraints(3, 6, 1, 1, CellConstraints.DEFAULT, CellConstraints.DEFAULT, new Insets(0, 2, 0, 3)));

		//---- fm_ZeiteinheitenButton ----
		fm_ZeiteinheitenButton.setText("Zeiteinheiten");
		fm_ZeiteinheitenButton.setName("ZeiteinheitenButton");
		add(fm_ZeiteinheitenButton, cc.xy(5, 6));

		//======== fm_panel4 ========
		{
			fm_panel4.setName("panel4");
			fm_panel4.setLayout(new FormLayout(
				"100dlu:grow",
				"fill:28dlu:grow"));

			//---- fm_HinweisLabel ----
			fm_HinweisLabel.setVerticalAlignment(SwingConstants.TOP);
			fm_HinweisLabel.setName("HinweisLabel");
			fm_panel4.add(fm_HinweisLabel, cc.xy(1, 1));
		}
		// Spans columns 3 to 6, so the hint area is as wide as the description above it.
		add(fm_panel4, cc.xywh(3, 8, 4, 1));
	}

	JLabel fm_BezeichnungText5;
	JPanel fm_panel1;
	JTextField fm_BezeichnungEdit;
	JSeparator fm_separator1;
	JLabel fm_GebührLabel;
	JPanel fm_panel3;
	JLabel fm_BetragLabel;
	JButton fm_ZeiteinheitenButton;
	JPanel fm_panel4;
	JLabel fm_HinweisLabel;
}
