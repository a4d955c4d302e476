/*
 * Builds an abstract Swing page for splitting one amount. A top row holds an account combo, an
 * amount field and a count field, followed by a titled separator and a scrolling table that takes
 * all remaining height. The widgets live in package-private fields, so subclasses and package
 * classes can fill them and wire them up.
 */
package de.zenlatro.gui.buchhaltung;

import de.zenlatro.swing.components.JPopTextField;
import de.zenlatro.swing.components.JUpDownTextField;
import de.zenlatro.swing.control.MyAbstractTableModel;
import de.zenlatro.swing.widget.base.SwingMyPage;

import java.awt.Dimension;
import java.awt.Font;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.table.DefaultTableModel;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingx.JXTitledSeparator;

public abstract class Ui_BuchungOhneAkteSplitPage extends SwingMyPage {
	JLabel fm_label2;
	JComboBox fm_KontoAnCombo;
	JLabel fm_label1;
	JPopTextField fm_BetragCombo;
	JLabel fm_label3;
	JUpDownTextField fm_AnzahlSpin;
	JXTitledSeparator fm_separator1;
	JScrollPane fm_scrollPane1;
	JTable fm_SplitView;
	
	public Ui_BuchungOhneAkteSplitPage() {
		initComponents();
		// Has to run after initComponents, because fm_SplitView is created there and is null
		// before it.
		MyAbstractTableModel.SetNotDefaultButton(fm_SplitView);
	}

	private void initComponents() {
		this.fm_label2 = new JLabel();
		this.fm_KontoAnCombo = new JComboBox();
		this.fm_label1 = new JLabel();
		this.fm_BetragCombo = new JPopTextField();
		this.fm_label3 = new JLabel();
		this.fm_AnzahlSpin = new JUpDownTextField();
		this.fm_separator1 = new JXTitledSeparator();
		this.fm_scrollPane1 = new JScrollPane();
		this.fm_SplitView = new JTable();

		//======== this ========
		{
			setBorder(new EmptyBorder(12, 12, 12, 12));
			
			setName("this");
			// The empty column 4 grows and pushes the count label and field to the right edge.
			// Rows 0 and 1 keep fixed heights, so only table row 2, at least 162apt high, takes
			// extra height.
			setLayout(new MigLayout(
				"insets 0,hidemode 3",
				// columns
				"[72apt,shrink 0,fill]" +
				"6apt[138apt,shrink 0,fill]" +
				"24apt[72apt,shrink 0,fill]" +
				"6apt[138apt,shrink 0,fill]"+
				"[grow,fill]" +
				"[132apt,shrink 0,fill]" +
				"6apt[60apt,shrink 0,fill]",
				// rows
				"[24apt,shrink 0,center]" +
				"0[30apt,shrink 0,fill]" +
				"0[162apt,grow,fill]"));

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

			//---- label3 ----
			fm_label3.setText("Anzahl der Splitbuchungen:");
			fm_label3.setName("label3");
			add(fm_label3, "cell 5 0");

			//---- AnzahlSpin ----
			fm_AnzahlSpin.setMinimumSize(new Dimension(35, 20));
			fm_AnzahlSpin.setToolTipText("<html>"+"Geben Sie hier bitte die Anzahl der Splitbuchungen ein."+"</html>");
			fm_AnzahlSpin.setName("AnzahlSpin");
			add(fm_AnzahlSpin, "cell 6 0");

			//======== separator1 ========
			fm_separator1.setTitle("<html><span style= \"color:#666666;font-size:0.85em;\">" +
				"Der Betrag soll wie folgt verteilt werden  </html>");
			fm_separator1.setName("separator1");
			// Spans all seven columns, between the top controls and the table.
			add(fm_separator1, "cell 0 1 7 1");

			//======== scrollPane1 ========
			{
				this.fm_scrollPane1.setFont(new Font("SansSerif", Font.PLAIN, 12));
				// Without a horizontal scrollbar, the table is held to the viewport width instead
				// of scrolling sideways.
				this.fm_scrollPane1.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
				fm_scrollPane1.setName("scrollPane1");

				//---- SplitView ----
				this.fm_SplitView.setModel(new DefaultTableModel(
					2,0
				));
				fm_SplitView.setName("SplitView");
				fm_scrollPane1.setViewportView(fm_SplitView);
			}
			add(fm_scrollPane1, "cell 0 2 7 1");
		}
	}
}
