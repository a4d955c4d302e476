/*
 * Builds a form page with two titled groups of inputs. The first group holds three settings for
 * single time entries: a minimum time unit, a rounding step and a rounding mode. The second holds
 * two limits for the total: a maximum time and a maximum amount. The abstract class only creates
 * and places the widgets, and leaves values and behaviour to code that can reach its
 * package-private fields.
 */
package de.zenlatro.gui.fenster.pages;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.zenlatro.swing.components.JPopTextField;
import de.zenlatro.swing.components.JUpDownTextField;
import de.zenlatro.swing.widget.base.SwingMyPage;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.border.EmptyBorder;

import org.jdesktop.swingx.JXTitledSeparator;

public abstract class Ui_ZeitHonorarvereinbarungPage extends SwingMyPage {
	JXTitledSeparator fm_label9;
	JLabel fm_label1;
	JUpDownTextField fm_MinZeitSpin;
	JLabel fm_label3;
	JUpDownTextField fm_ZeitRundungSpin;
	JLabel fm_label4;
	JComboBox<String> fm_RundungsartCombo;
	JXTitledSeparator fm_label10;
	JLabel fm_label2;
	JUpDownTextField fm_MaxZeitSpin;
	JLabel fm_label5;
	JPopTextField fm_MaxBetragCombo;

	/**
	 * Java runs this superclass constructor before any subclass constructor body, so every widget
	 * field is already non-null when a subclass starts using it.
	 */
	public Ui_ZeitHonorarvereinbarungPage() {
		initComponents();
	}

	private void initComponents() {
		fm_label9 = new JXTitledSeparator();
		fm_label1 = new JLabel();
		fm_MinZeitSpin = new JUpDownTextField();
		fm_label3 = new JLabel();
		fm_ZeitRundungSpin = new JUpDownTextField();
		fm_label4 = new JLabel();
		fm_RundungsartCombo = new JComboBox<String>();
		fm_label10 = new JXTitledSeparator();
		fm_label2 = new JLabel();
		fm_MaxZeitSpin = new JUpDownTextField();
		fm_label5 = new JLabel();
		fm_MaxBetragCombo = new JPopTextField();
		CellConstraints cc = new CellConstraints();

		//======== this ========
		setBorder(new EmptyBorder(18, 18, 18, 18));
		setName("this");
		// Columns: 1 holds the labels and takes 0.4 of any extra width, 3 is a fixed 55dlu input
		// column, and 4 is at least 50dlu and takes 0.5. Rows: 4 and 12 hold the separators,
		// 6/8/10 the first group and 14/16 the second. Row 3 is 0dlu and stays empty. Extra height
		// is split 1 : 0.5 : 1 between rows 1, 11 and 18, so space opens above, between and below
		// the groups.
		setLayout(new FormLayout(
				"pref:grow(0.4), $lcgap, 55dlu, [50dlu,default]:grow(0.5)",
				"default:grow, $lgap, 0dlu, 12dlu, 3*($lgap, fill:[12dlu,default]), 9dlu:grow(0.5), 18dlu, 2*($lgap, fill:[12dlu,default]), $lgap, default:grow"));

		//---- label9 ----
		fm_label9.setTitle("<html><span style=\"font-size:0.85em;color:#666666\">Vereinbarung zu einzelnen Zeiten</span></html>");
		fm_label9.setName("label9");
		// The span of four columns starting at column 1 makes the title line run the full width of
		// the page.
		add(fm_label9, cc.xywh(1, 4, 4, 1));

		//---- label1 ----
		fm_label1.setText("minimale Zeiteinheit:");
		fm_label1.setName("label1");
		add(fm_label1, cc.xy(1, 6));

		//---- MinZeitSpin ----
		fm_MinZeitSpin.setName("MinZeitSpin");
		add(fm_MinZeitSpin, cc.xy(3, 6));

		//---- label3 ----
		fm_label3.setText("Zeiteinheit runden auf:");
		fm_label3.setName("label3");
		add(fm_label3, cc.xy(1, 8));

		//---- ZeitRundungSpin ----
		fm_ZeitRundungSpin.setName("ZeitRundungSpin");
		add(fm_ZeitRundungSpin, cc.xy(3, 8));

		//---- label4 ----
		fm_label4.setText("Rundungsart:");
		fm_label4.setName("label4");
		add(fm_label4, cc.xy(1, 10));

		//---- RundungsartCombo ----
		fm_RundungsartCombo.setName("RundungsartCombo");
		// Spanning columns 3 and 4 lets the mode combo grow wider than the fixed 55dlu spinners
		// above it.
		add(fm_RundungsartCombo, cc.xywh(3, 10, 2, 1));

		//---- label10 ----
		fm_label10.setTitle("<html><span style=\"font-size:0.85em;color:#666666\">Vereinbarung zur Gesamtzeit</span></html>");
		fm_label10.setName("label10");
		add(fm_label10, cc.xywh(1, 12, 4, 1));

		//---- label2 ----
		fm_label2.setText("Maximale Zeit:");
		fm_label2.setName("label2");
		add(fm_label2, cc.xy(1, 14));

		//---- MaxZeitSpin ----
		fm_MaxZeitSpin.setName("MaxZeitSpin");
		add(fm_MaxZeitSpin, cc.xy(3, 14));

		//---- label5 ----
		fm_label5.setText("Maximaler Betrag:");
		fm_label5.setName("label5");
		add(fm_label5, cc.xy(1, 16));

		//---- MaxBetragCombo ----
		fm_MaxBetragCombo.setName("MaxBetragCombo");
		// Like the mode combo, the amount field spans columns 3 and 4 and so stretches with the
		// page.
		add(fm_MaxBetragCombo, cc.xywh(3, 16, 2, 1));
	}
}
