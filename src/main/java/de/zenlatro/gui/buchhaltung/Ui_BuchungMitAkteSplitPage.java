/*
 * Builds the form for splitting an amount: an account selector and an amount field on top, a table
 * showing how the amount is distributed, and a bottom choice whether outlays and third-party money
 * are booked into a receivables account. The constructor lays out the widgets in initComponents
 * and then passes the table to MyAbstractTableModel.SetNotDefaultButton. The class is abstract and
 * only holds package-private widget fields for other code to fill and read.
 */
package de.zenlatro.gui.buchhaltung;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.zenlatro.swing.components.ZenlatroSeparator;
import de.zenlatro.swing.components.JPopTextField;
import de.zenlatro.swing.control.MyAbstractTableModel;
import de.zenlatro.swing.widget.base.SwingMyPage;

import java.awt.Dimension;

import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JToggleButton;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.table.DefaultTableModel;

import net.miginfocom.swing.MigLayout;

public abstract class Ui_BuchungMitAkteSplitPage extends SwingMyPage {
    JLabel fm_label2;
    JComboBox fm_KontoAnCombo;
    JLabel fm_label1;
    JPopTextField fm_BetragCombo;
    ZenlatroSeparator fm_separator1;
    JScrollPane fm_scrollPane1;
    JTable fm_SplitView;
    JPanel fm_FokoPanel;
    JLabel fm_FokoLabel;
    JComboBox<String> fm_FokoCombo;
    JToggleButton fm_InfoButton;

    public Ui_BuchungMitAkteSplitPage() {
	super();
	initComponents();
	// Runs after initComponents because fm_SplitView is assigned only there.
	MyAbstractTableModel.SetNotDefaultButton(fm_SplitView);
    }

    private void initComponents() {
	// JFormDesigner - Component initialization - DO NOT MODIFY //GEN-BEGIN:initComponents
	fm_label2 = new JLabel();
	fm_KontoAnCombo = new JComboBox<>();
	fm_label1 = new JLabel();
	fm_BetragCombo = new JPopTextField();
	fm_separator1 = new ZenlatroSeparator();
	fm_scrollPane1 = new JScrollPane();
	fm_SplitView = new JTable();
	fm_FokoPanel = new JPanel();
	fm_FokoLabel = new JLabel();
	fm_FokoCombo = new JComboBox<>();
	fm_InfoButton = new JToggleButton();
	CellConstraints cc = new CellConstraints();

	//======== this ========
	setBorder(new EmptyBorder(12, 12, 12, 12));
	setName("this");
	// Five columns: a label, the 184apt account combo, a right-aligned label, the 138apt amount
	// field, and a last column that takes spare width. Rows 0 to 3 are the inputs, the heading,
	// the table (the only growing row) and the bottom FokoPanel.
	setLayout(new MigLayout(
		"insets 0,hidemode 3",
		// columns
		"[shrink 0,fill]" +
		"6apt[184apt,shrink 0,fill]" +
		"24apt[shrink 0,right]" +
		"6apt[138apt,shrink 0,fill]" +
		"0[grow,fill]" +
		"0",
		// rows
		"[24apt,shrink 0,center]" +
		"6apt[24apt,center]" +
		"6apt[162apt,grow,fill]" +
		"6apt[24apt,shrink 0,bottom]"));

	//---- label2 ----
	fm_label2.setText("Konto:");
	fm_label2.setName("label2");
	add(fm_label2, "cell 0 0");

	//---- KontoAnCombo ----
	fm_KontoAnCombo.setName("KontoAnCombo");
	add(fm_KontoAnCombo, "cell 1 0");

	//---- label1 ----
	fm_label1.setText("Betrag:");
	fm_label1.setName("label1");
	add(fm_label1, "cell 2 0");

	//---- BetragCombo ----
	fm_BetragCombo.setName("BetragCombo");
	add(fm_BetragCombo, "cell 3 0");

	//---- separator1 ----
	fm_separator1.setText("Der Betrag soll wie folgt verteilt werden");
	fm_separator1.setHorizontalAlignment(SwingConstants.LEFT);
	fm_separator1.setName("separator1");
	// Spans all five columns; the table and FokoPanel are placed the same way.
	add(fm_separator1, "cell 0 1 5 1");

	//======== scrollPane1 ========
	{
	    fm_scrollPane1.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
	    fm_scrollPane1.setName("scrollPane1");

	    //---- SplitView ----
	    fm_SplitView.setModel(new DefaultTableModel(
		    2, 0));
	    fm_SplitView.setName("SplitView");
	    fm_scrollPane1.setViewportView(fm_SplitView);
	}
	add(fm_scrollPane1, "cell 0 2 5 1");

	//======== FokoPanel ========
	{
	    fm_FokoPanel.setName("FokoPanel");
	    // Three FormLayout columns: a growing one for the label, the standard related-component
	    // gap, and 120 dialog units for the combo; cc.xy uses columns 1 and 3 and skips the gap.
	    fm_FokoPanel.setLayout(new FormLayout(
		    "default:grow, $lcgap, 120dlu",
		    "default"));

	    //---- FokoLabel ----
	    fm_FokoLabel.setText("Auslagen und Fremdgeld ins Forderungskonto buchen");
	    fm_FokoLabel.setName("FokoLabel");
	    fm_FokoPanel.add(fm_FokoLabel, cc.xy(1, 1));

	    //---- FokoCombo ----
	    fm_FokoCombo.setModel(new DefaultComboBoxModel<>(new String[] {
		    "nicht buchen",
		    "Forderung2konto1",
		    "Forderungskonto 2"
	    }));
	    fm_FokoCombo.setName("FokoCombo");
	    fm_FokoPanel.add(fm_FokoCombo, cc.xy(3, 1));
	}
	add(fm_FokoPanel, "cell 0 3 5 1");

	//---- InfoButton ----
	fm_InfoButton.setPreferredSize(new Dimension(26, 26));
	fm_InfoButton.setMaximumSize(new Dimension(25, 20));
	fm_InfoButton.setMinimumSize(new Dimension(26, 26));
	fm_InfoButton.setToolTipText("<html>Zeigt die Abrechnung des Mandantenkontos f\u00fcr die ausgew\u00e4hlte Akte.</html>");
	// The icon is looked up on the classpath by absolute path; getResource returns null if it is
	// missing, and ImageIcon then fails with a NullPointerException while the page is being built.
	fm_InfoButton.setIcon(new ImageIcon(getClass().getResource("/icons/info18.png")));
	fm_InfoButton.setName("InfoButton");
	// JFormDesigner - End of component initialization //GEN-END:initComponents
    }
}
