/*
 * Builds the Swing form for travel costs by kilometers. It has a description field, an up/down
 * field for the kilometers driven and a read-only fee field. The constructor runs initComponents
 * once, which creates, names and places the components on a JGoodies FormLayout grid. No listeners
 * or fee logic are set up here. Code in this package works with the controls through the
 * package-private fields.
 */
package de.zenlatro.gui.laender.DE;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.zenlatro.swing.components.JUpDownTextField;

import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

/**
 *
 * @Description: Formular für Gebühr Fahrtkosten
 */
public abstract class Ui_GebuehrRVG7003Page extends SwingMyGebuehrenPage {

	public Ui_GebuehrRVG7003Page() {
		initComponents();
	}

	private void initComponents() {
		fm_BezeichnungText0 = new JLabel();
		fm_panel1 = new JPanel();
		fm_BezeichnungEdit = new JTextField();
		fm_WertText0 = new JLabel();
		fm_KilometerSpin = new JUpDownTextField();
		fm_separator1 = new JSeparator();
		fm_Wert3Text0 = new JLabel();
		fm_GebuehrEdit = new JTextField();

		CellConstraints cc = new CellConstraints();

		//======== this ========
		setBorder(new EmptyBorder(9, 9, 9, 9));
		setFont(new Font("SansSerif", Font.PLAIN, 12));
		setName("this");
		// Columns expand to seven, with column 7 growing. Rows expand to ten: rows 1 and 10 grow,
		// and row 4 is a fixed 3dlu gap between description and kilometers. Row 6 (18dlu) plus the
		// $lgap in row 7 separate the input from the fee in row 8.
		setLayout(new FormLayout(
			"[40dlu,default], 9dlu, [75dlu,default], $lcgap, [20dlu,default], $lcgap, [35dlu,pref]:grow",
			"fill:[12dlu,default]:grow, $lgap, fill:[12dlu,default], 3dlu, fill:[12dlu,default], 18dlu, $lgap, fill:[12dlu,default], $lgap, fill:[12dlu,default]:grow"));

		//---- fm_BezeichnungText0 ----
		fm_BezeichnungText0.setText("Bezeichnung:");
		fm_BezeichnungText0.setName("BezeichnungText0");
		add(fm_BezeichnungText0, cc.xy(1, 3));

		//======== fm_panel1 ========
		{
			fm_panel1.setName("panel1");
			fm_panel1.setLayout(new FormLayout(
				"150dlu:grow",
				"fill:default:grow"));

			//---- fm_BezeichnungEdit ----
			fm_BezeichnungEdit.setToolTipText("<html>Geben Sie bitte die Bezeichnung der Gebühr ein.</html>");
			fm_BezeichnungEdit.setName("BezeichnungEdit");
			fm_panel1.add(fm_BezeichnungEdit, cc.xy(1, 1));
		}
		// A width of 5 runs from column 3 to the growing column 7, so only the description widens
		// with the window.
		add(fm_panel1, cc.xywh(3, 3, 5, 1));

		//---- fm_WertText0 ----
		fm_WertText0.setText("Kilometer:");
		fm_WertText0.setName("WertText0");
		add(fm_WertText0, cc.xy(1, 5));

		//---- fm_KilometerSpin ----
		fm_KilometerSpin.setToolTipText("<html>Geben Sie hier bitte die<br />mit dem eigenen Pkw<br />gefahrenen Kilometer ein.</html>");
		fm_KilometerSpin.setName("KilometerSpin");
		add(fm_KilometerSpin, cc.xy(3, 5));

		//---- fm_separator1 ----
		fm_separator1.setName("separator1");
		// The separator lies in the 18dlu row 6 and spans all seven columns.
		add(fm_separator1, cc.xywh(1, 6, 7, 1));

		//---- fm_Wert3Text0 ----
		fm_Wert3Text0.setText("Gebühr:");
		fm_Wert3Text0.setName("Wert3Text0");
		add(fm_Wert3Text0, cc.xy(1, 8));

		//---- fm_GebuehrEdit ----
		fm_GebuehrEdit.setToolTipText("<html>Die Gebühr unter Berücksichtigung<br />der gefahrenen Kilometer.</html>");
		// Not editable and not focusable, so the fee field only displays a value and tab traversal
		// skips it.
		fm_GebuehrEdit.setEditable(false);
		fm_GebuehrEdit.setFocusable(false);
		fm_GebuehrEdit.setName("GebuehrEdit");
		add(fm_GebuehrEdit, cc.xy(3, 8));
	}

	JLabel fm_BezeichnungText0;
	JPanel fm_panel1;
	JTextField fm_BezeichnungEdit;
	JLabel fm_WertText0;
	JUpDownTextField fm_KilometerSpin;
	JSeparator fm_separator1;
	JLabel fm_Wert3Text0;
	JTextField fm_GebuehrEdit;
}
