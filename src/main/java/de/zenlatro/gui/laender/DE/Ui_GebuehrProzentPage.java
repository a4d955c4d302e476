/*
 * Builds a Swing form page, on a JGoodies FormLayout grid, for a fee line given as a percentage.
 * It holds a description text field, an up/down field for the percentage, and a label next to that
 * field for the matching amount. The constructor calls initComponents once, which creates every
 * component and then places each in its grid cell. The fields are package-private, so other
 * classes in this package can read and fill them.
 */
package de.zenlatro.gui.laender.DE;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.zenlatro.swing.components.JUpDownTextField;

import java.awt.Color;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

public class Ui_GebuehrProzentPage extends SwingMyGebuehrenPage {
	private static final long serialVersionUID = 1L;
	JSeparator fm_separator2;
	JLabel fm_label1;
	JPanel fm_panel1;
	JTextField fm_BezeichnungEdit;
	JSeparator fm_separator1;
	JLabel fm_label5;
	JLabel fm_WertTextLabel;
	JUpDownTextField fm_ProzentCombo;
	JLabel fm_WertLabel;

	/**
	 * Builds the whole component tree during construction, so every field is non-null once the
	 * constructor returns.
	 */
	public Ui_GebuehrProzentPage() {
		initComponents();
        
    }
	
	/**
	 * One CellConstraints object is reused for every add, including the nested panel's. FormLayout
	 * copies the constraints on add, so changing cc for the next component does not move earlier
	 * ones.
	 */
	private void initComponents() {
	
		fm_separator2 = new JSeparator();
        fm_label1 = new JLabel();
        fm_panel1 = new JPanel();
        fm_BezeichnungEdit = new JTextField();
        fm_separator1 = new JSeparator();
        fm_label5 = new JLabel();
        fm_WertTextLabel = new JLabel();
        fm_ProzentCombo = new JUpDownTextField();
        fm_WertLabel = new JLabel();

        //======== this ========
        CellConstraints cc = new CellConstraints();
        setBorder(new EmptyBorder(9, 9, 9, 9));
        setFont(new Font("SansSerif", Font.PLAIN, 12));
        setName("this");
        // Columns: 9dlu margins at 1 and 7, label column 2, input column 4, growing value column
        // 6. Rows 2 and 6 hold the separators. ${ZenlatroZeile} is resolved through the FormLayout
        // LayoutMap, so that alias has to be registered before this page is built.
        setLayout(new FormLayout(
            "9dlu, [35dlu,default], 6dlu, [40dlu,pref], 6dlu, [40dlu,default]:grow, 9dlu",
            "fill:12dlu, 6dlu, top:15dlu, ${ZenlatroZeile}, 24dlu, 6dlu, top:15dlu, ${ZenlatroZeile}, 9dlu, ${ZenlatroZeile}, fill:[12dlu,default]:grow"));

        //---- separator2 ----
        fm_separator2.setName("separator2");
        // Spans all 7 columns, margins included, in the 6dlu separator row 2.
        add(fm_separator2, cc.xywh(1, 2, 7, 1));

        //---- label1 ----
        fm_label1.setText("Bezeichnung:");
        // Shrinks the label's current font by two points, for example 12 to 10, and then tints it.
        fm_label1.setFont(fm_label1.getFont().deriveFont(fm_label1.getFont().getSize() - 2f));
        fm_label1.setForeground(new Color(153, 163, 203));
        fm_label1.setName("label1");
        // Spans columns 1 and 2, so the caption starts in the left margin rather than the label
        // column.
        add(fm_label1, cc.xywh(1, 3, 2, 1));

        //======== panel1 ========
        {
            fm_panel1.setName("panel1");
            // The nested panel has one cell, preferred 200dlu wide, that grows, so the text field
            // fills whatever width the outer cell gives it.
            fm_panel1.setLayout(new FormLayout(
                "200dlu:grow",
                "fill:default:grow"));

            //---- BezeichnungEdit ----
            fm_BezeichnungEdit.setToolTipText("<html>Geben Sie bitte den Text<br />für die Gebührenzeile ein.</html>");
            fm_BezeichnungEdit.setText("wert wertwert wert wert v vwert wert wert v wert wert wertwert wert wert v vwert wert wert v wert");
            fm_BezeichnungEdit.setName("BezeichnungEdit");
            fm_panel1.add(fm_BezeichnungEdit, cc.xy(1, 1));
        }
        // Spans columns 2 to 6 in row 4, from the label column to the growing value column,
        // stopping before the right margin.
        add(fm_panel1, cc.xywh(2, 4, 5, 1));

        //---- separator1 ----
        fm_separator1.setName("separator1");
        add(fm_separator1, cc.xywh(1, 6, 7, 1));

        //---- label5 ----
        fm_label5.setText("Gebührenreduzierung in Prozent:");
        fm_label5.setFont(fm_label5.getFont().deriveFont(fm_label5.getFont().getSize() - 2f));
        fm_label5.setForeground(new Color(153, 163, 203));
        fm_label5.setName("label5");
        // Spans columns 1 to 6, so the longer caption can run across the input column.
        add(fm_label5, cc.xywh(1, 7, 6, 1));

        //---- WertTextLabel ----
        fm_WertTextLabel.setText("Prozent");
        fm_WertTextLabel.setName("WertTextLabel");
        add(fm_WertTextLabel, cc.xy(2, 8));

        //---- ProzentCombo ----
        fm_ProzentCombo.setToolTipText("<html>Geben Sie hier eine prozentuale Reduzierung <br>des Honorars ein</html>");
        fm_ProzentCombo.setName("ProzentCombo");
        // Row 8 reads left to right as unit text (column 2), percentage input (column 4), and
        // resulting value (column 6, which absorbs extra width).
        add(fm_ProzentCombo, cc.xy(4, 8));

        //---- WertLabel ----
        fm_WertLabel.setText("entspricht aktuell 350,00 EUR");
        fm_WertLabel.setName("WertLabel");
        add(fm_WertLabel, cc.xy(6, 8));
	}
	

}
