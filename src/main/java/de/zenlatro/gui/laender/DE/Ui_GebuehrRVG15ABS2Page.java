/*
 * Lays out an abstract Swing form page on a JGoodies FormLayout grid for a fee that is split into
 * two partial matters. It covers a description field, rate and Streitwert inputs per part with
 * each part's amount, a bold sum, a control calculation row, and a read-only field for the
 * correction result under § 15 Abs. 3 RVG. The constructor calls initComponents once, which
 * creates every component and then sets the font, colour, alignment and grid cell of each one. No
 * value is computed here; the labels only carry fixed initial text, and the package-private fields
 * are what other code reaches to fill or read them.
 */
package de.zenlatro.gui.laender.DE;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.zenlatro.swing.components.JPopTextField;
import de.zenlatro.swing.components.JUpDownTextField;

import java.awt.Color;
import java.awt.Font;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

public abstract class Ui_GebuehrRVG15ABS2Page extends SwingMyGebuehrenPage {
	JLabel fm_BezeichnungText5;
	JPanel fm_panel1;
	JTextField fm_BezeichnungEdit;
	JSeparator fm_separator1;
	JLabel fm_label2;
	JLabel fm_label4;
	JLabel fm_label7;
	JLabel fm_label1;
	JUpDownTextField fm_Satz1Spin;
	JPopTextField fm_Streitwert1Combo;
	JLabel fm_Ergebnis1Label;
	JLabel fm_label3;
	JUpDownTextField fm_Satz2Spin;
	JPopTextField fm_Streitwert2Combo;
	JLabel fm_Ergebnis2Label;
	JLabel fm_label9;
	JLabel fm_SummeLabel;
	JLabel fm_label6;
	JLabel fm_KontrollsatzLabel;
	JLabel fm_KontrollStreitwertLabel;
	JLabel fm_KontrollErgebnisLabel;
	JSeparator fm_separator2;
	JLabel fm_label5;
	JTextField fm_KorrekturEdit;

	/**
	 * Runs before any subclass constructor body or field initializer, so subclass fields are still
	 * unset while these components are built.
	 */
	public Ui_GebuehrRVG15ABS2Page() {
		initComponents();
        
    }
	
	private void initComponents() {
	
        fm_BezeichnungText5 = new JLabel();
        fm_panel1 = new JPanel();
        fm_BezeichnungEdit = new JTextField();
        fm_separator1 = new JSeparator();
        fm_label2 = new JLabel();
        fm_label4 = new JLabel();
        fm_label7 = new JLabel();
        fm_label1 = new JLabel();
        fm_Satz1Spin = new JUpDownTextField();
        fm_Streitwert1Combo = new JPopTextField();
        fm_Ergebnis1Label = new JLabel();
        fm_label3 = new JLabel();
        fm_Satz2Spin = new JUpDownTextField();
        fm_Streitwert2Combo = new JPopTextField();
        fm_Ergebnis2Label = new JLabel();
        fm_label9 = new JLabel();
        fm_SummeLabel = new JLabel();
        fm_label6 = new JLabel();
        fm_KontrollsatzLabel = new JLabel();
        fm_KontrollStreitwertLabel = new JLabel();
        fm_KontrollErgebnisLabel = new JLabel();
        fm_separator2 = new JSeparator();
        fm_label5 = new JLabel();
        fm_KorrekturEdit = new JTextField();

        //======== this ========
        CellConstraints cc = new CellConstraints();
        // Adds 9 pixels of padding above and below and 12 to the left and right.
        setBorder(new EmptyBorder(9, 12, 9, 12));
        // Shrinks the page's own current font by two points at construction time; the labels below
        // shrink their own fonts separately.
        setFont(getFont().deriveFont(getFont().getSize() - 2f));
        setForeground(Color.gray);
        setName("this");
        // The columns are: 1 labels, 3 rate (35dlu), 5 Streitwert (60dlu), 7 amounts, and 8 a
        // growing filler, with gaps at 2, 4 and 6. The group 2*($lgap, ...) expands to rows 7 to
        // 10, which places the parts at rows 8 and 10. The sum is at row 12, the control row at
        // 14, the separators at 4 and 15, and the correction at 16. Rows 1 and 18 both grow, which
        // splits spare height above and below the block.
        setLayout(new FormLayout(
            "[50dlu,default], 9dlu, 35dlu, 12dlu, 60dlu, 9dlu, [50dlu,default], pref:grow",
            "fill:[12dlu,default]:grow, $lgap, fill:[12dlu,default], 18dlu, $lgap, default, 2*($lgap, fill:[12dlu,default]), 3dlu, [16dlu,default], 3dlu, fill:[16dlu,default], 18dlu, fill:[12dlu,default], $lgap, fill:[12dlu,default]:grow"));

        //---- BezeichnungText5 ----
        fm_BezeichnungText5.setText("Bezeichnung:");
        fm_BezeichnungText5.setName("BezeichnungText5");
        add(fm_BezeichnungText5, cc.xy(1, 3));

        //======== panel1 ========
        {
            fm_panel1.setName("panel1");
            fm_panel1.setLayout(new FormLayout(
                "150dlu:grow",
                "fill:default:grow"));

            //---- BezeichnungEdit ----
            fm_BezeichnungEdit.setToolTipText("<html>Geben Sie bitte den Text<br />für die Gebührenzeile ein.</html>");
            fm_BezeichnungEdit.setName("BezeichnungEdit");
            fm_panel1.add(fm_BezeichnungEdit, cc.xy(1, 1));
        }
        // Spans columns 3 to 8, so the description runs from the rate column to the growing right
        // edge.
        add(fm_panel1, cc.xywh(3, 3, 6, 1));

        //---- separator1 ----
        fm_separator1.setName("separator1");
        // Spans all 8 columns in the 18dlu row 4, which gives the separator vertical breathing
        // room.
        add(fm_separator1, cc.xywh(1, 4, 8, 1));

        //---- label2 ----
        fm_label2.setText("Satz");
        // The Satz and Streitwert headers are centred over their input columns.
        fm_label2.setHorizontalAlignment(SwingConstants.CENTER);
        fm_label2.setFont(fm_label2.getFont().deriveFont(fm_label2.getFont().getSize() - 2f));
        fm_label2.setForeground(Color.gray);
        fm_label2.setName("label2");
        add(fm_label2, cc.xy(3, 6));

        //---- label4 ----
        fm_label4.setText("Streitwert");
        fm_label4.setHorizontalAlignment(SwingConstants.CENTER);
        fm_label4.setFont(fm_label4.getFont().deriveFont(fm_label4.getFont().getSize() - 2f));
        fm_label4.setForeground(Color.gray);
        fm_label4.setName("label4");
        add(fm_label4, cc.xy(5, 6));

        //---- label7 ----
        fm_label7.setText("Betrag");
        // Betrag is right-aligned to line up with the right-aligned amounts in column 7 beneath
        // it.
        fm_label7.setHorizontalAlignment(SwingConstants.RIGHT);
        fm_label7.setFont(fm_label7.getFont().deriveFont(fm_label7.getFont().getSize() - 2f));
        fm_label7.setForeground(Color.gray);
        fm_label7.setName("label7");
        add(fm_label7, cc.xy(7, 6));

        //---- label1 ----
        fm_label1.setText("Teilgegenstand 1:");
        fm_label1.setFont(fm_label1.getFont().deriveFont(fm_label1.getFont().getSize() - 2f));
        fm_label1.setForeground(Color.gray);
        fm_label1.setName("label1");
        add(fm_label1, cc.xy(1, 8));

        //---- Satz1Spin ----
        fm_Satz1Spin.setToolTipText("<html>Der Satz für den ersten Teilgegenstand.</html>");
        // Input fields shrink their font by only one point, while the captions shrink by two, so
        // the entered values stay slightly larger.
        fm_Satz1Spin.setFont(fm_Satz1Spin.getFont().deriveFont(fm_Satz1Spin.getFont().getSize() - 1f));
        fm_Satz1Spin.setName("Satz1Spin");
        add(fm_Satz1Spin, cc.xy(3, 8));

        //---- Streitwert1Combo ----
        fm_Streitwert1Combo.setToolTipText("<html>Der Streitwert für den ersten Teilgegenstand.</html>");
        fm_Streitwert1Combo.setFont(fm_Streitwert1Combo.getFont().deriveFont(fm_Streitwert1Combo.getFont().getSize() - 1f));
        fm_Streitwert1Combo.setName("Streitwert1Combo");
        add(fm_Streitwert1Combo, cc.xy(5, 8));

        //---- Ergebnis1Label ----
        fm_Ergebnis1Label.setText("113,40");
        fm_Ergebnis1Label.setToolTipText("<html>Die Gebühr für den ersten Teilgegenstand.</html>");
        fm_Ergebnis1Label.setHorizontalAlignment(SwingConstants.RIGHT);
        fm_Ergebnis1Label.setFont(fm_Ergebnis1Label.getFont().deriveFont(fm_Ergebnis1Label.getFont().getSize() - 2f));
        fm_Ergebnis1Label.setForeground(Color.gray);
        fm_Ergebnis1Label.setName("Ergebnis1Label");
        // Right-aligned in column 7 so that the amounts of both parts, the sum and the control
        // result share one right edge.
        add(fm_Ergebnis1Label, cc.xy(7, 8));

        //---- label3 ----
        fm_label3.setText("Teilgegenstand 2:");
        fm_label3.setFont(fm_label3.getFont().deriveFont(fm_label3.getFont().getSize() - 2f));
        fm_label3.setForeground(Color.gray);
        fm_label3.setName("label3");
        add(fm_label3, cc.xy(1, 10));

        //---- Satz2Spin ----
        fm_Satz2Spin.setToolTipText("<html>Der Satz für den zweiten Teilgegenstand.</html>");
        fm_Satz2Spin.setFont(fm_Satz2Spin.getFont().deriveFont(fm_Satz2Spin.getFont().getSize() - 1f));
        fm_Satz2Spin.setName("Satz2Spin");
        // Row 10 repeats row 8's column layout for the second part.
        add(fm_Satz2Spin, cc.xy(3, 10));

        //---- Streitwert2Combo ----
        fm_Streitwert2Combo.setToolTipText("<html>Der Streitwert für den zweiten Teilgegenstand.</html>");
        fm_Streitwert2Combo.setFont(fm_Streitwert2Combo.getFont().deriveFont(fm_Streitwert2Combo.getFont().getSize() - 1f));
        fm_Streitwert2Combo.setName("Streitwert2Combo");
        add(fm_Streitwert2Combo, cc.xy(5, 10));

        //---- Ergebnis2Label ----
        fm_Ergebnis2Label.setText("123,45");
        fm_Ergebnis2Label.setToolTipText("<html>Die Gebühr für den zweiten Teilgegenstand.</html>");
        fm_Ergebnis2Label.setHorizontalAlignment(SwingConstants.RIGHT);
        fm_Ergebnis2Label.setFont(fm_Ergebnis2Label.getFont().deriveFont(fm_Ergebnis2Label.getFont().getSize() - 2f));
        fm_Ergebnis2Label.setForeground(Color.gray);
        fm_Ergebnis2Label.setName("Ergebnis2Label");
        add(fm_Ergebnis2Label, cc.xy(7, 10));

        //---- label9 ----
        fm_label9.setText("Summe:");
        fm_label9.setFont(fm_label9.getFont().deriveFont(fm_label9.getFont().getSize() - 2f));
        fm_label9.setForeground(Color.gray);
        fm_label9.setName("label9");
        add(fm_label9, cc.xy(1, 12));

        //---- SummeLabel ----
        fm_SummeLabel.setText("123,33");
        // This deriveFont overload takes an int style and a float size. It keeps any existing
        // style bits, adds bold, and drops two points, for example plain 12 becomes bold 10.
        fm_SummeLabel.setFont(fm_SummeLabel.getFont().deriveFont(fm_SummeLabel.getFont().getStyle() | Font.BOLD, fm_SummeLabel.getFont().getSize() - 2f));
        fm_SummeLabel.setForeground(Color.darkGray);
        fm_SummeLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        fm_SummeLabel.setName("SummeLabel");
        add(fm_SummeLabel, cc.xy(7, 12));

        //---- label6 ----
        fm_label6.setText("Kontrollrechnung:");
        fm_label6.setFont(fm_label6.getFont().deriveFont(fm_label6.getFont().getSize() - 2f));
        fm_label6.setForeground(Color.gray);
        fm_label6.setName("label6");
        add(fm_label6, cc.xy(1, 14));

        //---- KontrollsatzLabel ----
        fm_KontrollsatzLabel.setText("1,30");
        fm_KontrollsatzLabel.setToolTipText("<html>Der Satz für die Kontrollberechnung.</html>");
        fm_KontrollsatzLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        fm_KontrollsatzLabel.setFont(fm_KontrollsatzLabel.getFont().deriveFont(fm_KontrollsatzLabel.getFont().getSize() - 2f));
        fm_KontrollsatzLabel.setForeground(Color.gray);
        fm_KontrollsatzLabel.setName("KontrollsatzLabel");
        // Uses explicit constraints with a 22-pixel right inset, so the right-aligned control rate
        // stops that far short of column 3's right edge.
        add(fm_KontrollsatzLabel, new CellConstraints(3, 14, 1, 1, CellConstraints.DEFAULT, CellConstraints.DEFAULT, new Insets(0, 0, 0, 22)));

        //---- KontrollStreitwertLabel ----
        fm_KontrollStreitwertLabel.setText("1.400,00");
        fm_KontrollStreitwertLabel.setHorizontalAlignment(SwingConstants.LEFT);
        fm_KontrollStreitwertLabel.setToolTipText("<html>Der Streitwert für die Kontrollberechnung.</html>");
        fm_KontrollStreitwertLabel.setFont(fm_KontrollStreitwertLabel.getFont().deriveFont(fm_KontrollStreitwertLabel.getFont().getSize() - 2f));
        fm_KontrollStreitwertLabel.setForeground(Color.gray);
        fm_KontrollStreitwertLabel.setName("KontrollStreitwertLabel");
        // A 4-pixel left inset shifts the left-aligned control Streitwert slightly inward from
        // column 5's left edge.
        add(fm_KontrollStreitwertLabel, new CellConstraints(5, 14, 1, 1, CellConstraints.DEFAULT, CellConstraints.DEFAULT, new Insets(0, 4, 0, 0)));

        //---- KontrollErgebnisLabel ----
        fm_KontrollErgebnisLabel.setText("12,12");
        fm_KontrollErgebnisLabel.setToolTipText("<html>Die Gebühr für die Kontrollberechnung.</html>");
        fm_KontrollErgebnisLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        // Bold and dark gray like the sum, which sets the control result apart from the gray part
        // amounts.
        fm_KontrollErgebnisLabel.setFont(fm_KontrollErgebnisLabel.getFont().deriveFont(fm_KontrollErgebnisLabel.getFont().getStyle() | Font.BOLD, fm_KontrollErgebnisLabel.getFont().getSize() - 2f));
        fm_KontrollErgebnisLabel.setForeground(Color.darkGray);
        fm_KontrollErgebnisLabel.setName("KontrollErgebnisLabel");
        add(fm_KontrollErgebnisLabel, cc.xy(7, 14));

        //---- separator2 ----
        fm_separator2.setName("separator2");
        // Spans all 8 columns in the 18dlu row 15, which separates the control row from the
        // correction row.
        add(fm_separator2, cc.xywh(1, 15, 8, 1));

        //---- label5 ----
        fm_label5.setText("Korrekturberechnung gem. § 15 Abs. 3 RVG:");
        fm_label5.setName("label5");
        // Spans columns 1 to 5, so the long caption can run under the rate and Streitwert columns.
        add(fm_label5, cc.xywh(1, 16, 5, 1));

        //---- KorrekturEdit ----
        fm_KorrekturEdit.setToolTipText("<html>Zeigt den errechneten Kontrollbetrag.</html>");
        // The field is neither focusable nor editable, so it only displays a value and is skipped
        // during keyboard focus traversal.
        fm_KorrekturEdit.setFocusable(false);
        fm_KorrekturEdit.setEditable(false);
        fm_KorrekturEdit.setText("123.123123");
        fm_KorrekturEdit.setHorizontalAlignment(SwingConstants.RIGHT);
        fm_KorrekturEdit.setName("KorrekturEdit");
        // Sits in column 7, right-aligned, so its value lines up with the amounts above.
        add(fm_KorrekturEdit, cc.xy(7, 16));
	}
	

}
