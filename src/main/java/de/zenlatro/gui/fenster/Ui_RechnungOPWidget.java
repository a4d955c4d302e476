/*
 * Lays out an abstract page for browsing open items: a two-row filter bar with Jahr, Monat,
 * Referat and Bearbeiter combos, a print and a font button at the right, and a table in a scroll
 * pane below. The constructor calls initComponents, so a subclass's constructor body runs only
 * after every field exists and has been placed. The combos are raw, empty JComboBoxes, the table
 * keeps JTable's default empty model, and nothing here fills them or adds listeners.
 */
package de.zenlatro.gui.fenster;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.zenlatro.swing.widget.base.SwingMyFramePage;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.border.EmptyBorder;

public abstract class Ui_RechnungOPWidget extends SwingMyFramePage {
	
	private static final long serialVersionUID = 1L;
	
	JLabel fm_label2;
	JComboBox fm_JahrCombo;
	JLabel fm_label3;
	JComboBox fm_ReferatCombo;
	JButton fm_PrintButton;
	JLabel fm_label1;
	JComboBox fm_MonatCombo;
	JLabel fm_label4;
	JComboBox fm_BearbeiterCombo;
	JButton fm_FontButton;
	JScrollPane fm_scrollPane1;
	JTable fm_OpBrowse;

	public Ui_RechnungOPWidget() {
		initComponents();
	}

	private void initComponents() {

		fm_label2 = new JLabel();
		fm_JahrCombo = new JComboBox();
		fm_label3 = new JLabel();
		fm_ReferatCombo = new JComboBox();
		fm_PrintButton = new JButton();
		fm_label1 = new JLabel();
		fm_MonatCombo = new JComboBox();
		fm_label4 = new JLabel();
		fm_BearbeiterCombo = new JComboBox();
		fm_FontButton = new JButton();
		fm_scrollPane1 = new JScrollPane();
		fm_OpBrowse = new JTable();
		CellConstraints cc = new CellConstraints();

		// ======== this ========
		setBorder(new EmptyBorder(18, 18, 18, 18));
		// The 18px EmptyBorder set just before pads the whole form on every side.
		setName("this");
		// ${ZenlatroZeile} and ${ZenlatroExtraGap} are resolved when this spec is parsed in the
		// constructor, so they must already be defined in the layout map. Column 9 is an empty
		// spacer. Extra width splits 0.2 : 0.4 : 0.4 over columns 1, 9 and 11, so 100px of extra
		// width gives 20, 40 and 40.
		setLayout(new FormLayout( 
				"[30dlu,default]:grow(0.19999999999999998), 12px, [110dlu,default], 12px, default, 12px, [110dlu,pref], $lcgap, [110dlu,pref]:grow(0.4), $lcgap, [50dlu,pref]:grow(0.4)", 
				"${ZenlatroZeile}, $lgap, fill:[12dlu,default], $lgap, default, ${ZenlatroExtraGap}, default" ));

		// ---- fm_label2 ----
		fm_label2.setText("Jahr:");
		fm_label2.setName("label2");
		// Labels go in columns 1 and 5 and combos in columns 3 and 7, with the fixed 12px columns
		// 2, 4 and 6 between them.
		add(fm_label2, cc.xy(1, 1));

		// ---- fm_JahrCombo ----
		fm_JahrCombo.setToolTipText("<html>W\u00e4hlen Sie zwischen der Darstellung aller<br />offenen Posten oder der offenen Posten<br />aus einem bestimmen Jahr.</html>");
		fm_JahrCombo.setName("JahrCombo");
		// Both combo columns start at 110dlu and have no grow weight, so extra width never widens
		// the combos.
		add(fm_JahrCombo, cc.xy(3, 1));

		// ---- fm_label3 ----
		fm_label3.setText("Referat:");
		fm_label3.setName("label3");
		add(fm_label3, cc.xy(5, 1));

		// ---- fm_ReferatCombo ----
		fm_ReferatCombo.setToolTipText("<html>Wenn Sie nur die offenen Rechnungen<br />zu einem bestimmten Referat sehen<br />m\u00f6chten, w\u00e4hlen Sie das Referat hier aus.</html>");
		fm_ReferatCombo.setName("ReferatCombo");
		add(fm_ReferatCombo, cc.xy(7, 1));

		// ---- fm_PrintButton ----
		fm_PrintButton.setText("Drucken");
		fm_PrintButton.setName("PrintButton");
		// The buttons sit in column 11, at least 50dlu wide, on rows 1 and 3 level with the
		// combos.
		add(fm_PrintButton, cc.xy(11, 1));

		// ---- fm_label1 ----
		fm_label1.setText("Monat:");
		fm_label1.setName("label1");
		add(fm_label1, cc.xy(1, 3));

		// ---- fm_MonatCombo ----
		fm_MonatCombo.setToolTipText("<html>W\u00e4hlen Sie - f\u00fcr den Fall, dass ein bestimmtes<br />Jahr eingestellt ist - zwischen allen Monaten<br />oder einem bestimmten Monat.</html>");
		fm_MonatCombo.setName("MonatCombo");
		// Row 3 has a 12dlu minimum and fill alignment, so the Monat and Bearbeiter combos stretch
		// to the row height, while the height of row 1 comes from ${ZenlatroZeile}.
		add(fm_MonatCombo, cc.xy(3, 3));

		// ---- fm_label4 ----
		fm_label4.setText("Bearbeiter:");
		fm_label4.setName("label4");
		add(fm_label4, cc.xy(5, 3));

		// ---- fm_BearbeiterCombo ----
		fm_BearbeiterCombo.setToolTipText("<html>Wenn Sie nur die offenen Rechnungen<br />eines bestimmten Bearbeiters sehen<br />m\u00f6chten, w\u00e4hlen Sie diesen hier aus.</html>");
		fm_BearbeiterCombo.setName("BearbeiterCombo");
		add(fm_BearbeiterCombo, cc.xy(7, 3));

		// ---- fm_FontButton ----
		fm_FontButton.setText("Zeichensatz");
		fm_FontButton.setName("FontButton");
		add(fm_FontButton, cc.xy(11, 3));

		// ======== fm_scrollPane1 ========
		{
			fm_scrollPane1.setName("scrollPane1");

			// ---- fm_OpBrowse ----
			fm_OpBrowse.setName("OpBrowse");
			// Putting the table in the viewport lets the scroll pane show its column header and
			// scroll its rows, which a table added straight to the form would not do.
			fm_scrollPane1.setViewportView(fm_OpBrowse);
		}
		// The scroll pane spans all 11 columns of row 7. Row 5 above it stays empty, and
		// ${ZenlatroExtraGap} sets the space before the table.
		add(fm_scrollPane1, cc.xywh(1, 7, 11, 1));
	}


}
