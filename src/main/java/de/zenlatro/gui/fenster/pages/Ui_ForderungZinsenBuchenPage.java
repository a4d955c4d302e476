/*
 * Builds the form of a page for booking interest on claims: a two-paragraph heading, a row with a
 * rate field and an interest-type combo, a date row whose left label can be switched between two
 * cards, and a table of claims below. The constructor runs initComponents once, which creates each
 * widget, sets it up and places it in a two-column MigLayout grid. No data or listeners are set
 * here, so code in this package has to fill the combo and table, switch the card and read the
 * inputs through the package-private fields.
 */
package de.zenlatro.gui.fenster.pages;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.zenlatro.swing.components.JPopTextField;
import de.zenlatro.swing.components.JUpDownTextField;
import de.zenlatro.swing.components.StackPanel;
import de.zenlatro.swing.widget.base.SwingMyPage;

import java.awt.CardLayout;
import java.awt.Color;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.LineBorder;
import javax.swing.table.DefaultTableModel;

import net.miginfocom.swing.MigLayout;

public abstract class Ui_ForderungZinsenBuchenPage extends SwingMyPage {
	JPanel fm_panel2;
	JLabel fm_label2;
	JPanel fm_panel3;
	JLabel fm_label3;
	JUpDownTextField fm_Zinssatzspin;
	JComboBox fm_ZinstypCombo;
	StackPanel fm_ForderungStack;
	JPanel fm_ComboPage;
	JLabel fm_RechtshängigLabel;
	JPanel fm_LabelPage;
	JLabel fm_ForderungLabel;
	JPopTextField fm_DatumCombo;
	JPanel fm_panel1;
	JScrollPane fm_scrollPane1;
	JTable fm_ForderungView;

	public Ui_ForderungZinsenBuchenPage() {
		initComponents();
	}

	private void initComponents() {
		fm_panel2 = new JPanel();
		fm_label2 = new JLabel();
		fm_panel3 = new JPanel();
		fm_label3 = new JLabel();
		fm_Zinssatzspin = new JUpDownTextField();
		fm_ZinstypCombo = new JComboBox<Object>();
		fm_ForderungStack = new StackPanel();
		fm_ComboPage = new JPanel();
		fm_RechtshängigLabel = new JLabel();
		fm_LabelPage = new JPanel();
		fm_ForderungLabel = new JLabel();
		fm_DatumCombo = new JPopTextField();
		fm_panel1 = new JPanel();
		fm_scrollPane1 = new JScrollPane();
		fm_ForderungView = new JTable();
		CellConstraints cc = new CellConstraints();

		//======== this ========
		setBorder(null);
		setName("this");
		// Extra width is shared 70 to 30 between the two columns, and neither shrinks below its
		// minimum. Only the last row grows, with a 60apt minimum, so the table takes the spare
		// height. hidemode 3 takes hidden components and their gaps out of the layout.
		setLayout(new MigLayout(
			"insets 0,hidemode 3",
			// columns
			"12apt[161apt:n,grow 70,shrink 0,fill]" +
			"6apt[160apt:n,grow 30,shrink 0,fill]" +
			"12apt",
			// rows
			"12apt[shrink 0,fill]" +
			"6apt[]" +
			"6apt[shrink 0,center]" +
			"6apt[60apt:n,grow,fill]" +
			"12apt"));

		//======== fm_panel2 ========
		{
			fm_panel2.setName("panel2");
			fm_panel2.setLayout(new FormLayout(
				"150dlu:grow",
				"fill:pref"));

			//---- fm_label2 ----
			fm_label2.setText("<html><p style=\"margin:0;color:#555555;font-weight:bold;\">Nicht alle titulierten Forderungen sind verzinst.</p>\n<p  style=\"margin:0;margin-top:6pt;color:#666666;\">Für welche Forderungen soll der Zinsbeginn ab Rechtshängigkeit eingetragen werden?</p></html>");
			fm_label2.setName("label2");
			fm_panel2.add(fm_label2, cc.xy(1, 1, CellConstraints.CENTER, CellConstraints.CENTER));
		}
		// The heading spans both columns, above the rate field and the type combo.
		add(fm_panel2, "cell 0 0 2 1");

		//======== fm_panel3 ========
		{
			fm_panel3.setName("panel3");
			// The label column repeats the page's 161apt minimum and growth weight of 70, and the
			// rate field gets a fixed 80apt column.
			fm_panel3.setLayout(new MigLayout(
				"insets 0,hidemode 3",
				// columns
				"0" +
				"[161apt:n,grow 70,shrink 0,fill]" +
				"6apt" +
				"[80apt,shrink 0,fill]" +
				"0",
				// rows
				"0" +
				"[shrink 0]" +
				"0"));

			//---- fm_label3 ----
			fm_label3.setText("Zinsen:");
			fm_label3.setName("label3");
			fm_panel3.add(fm_label3, "cell 0 0");

			//---- fm_Zinssatzspin ----
			fm_Zinssatzspin.setToolTipText("<html>W\u00E4hlen Sie hier den festen Zinssatz aus<br />oder (bei einer Zinsstaffel)<br />die Anzahl der Prozentpunkte \u00FCber<br />dem jeweiligen Eintrag der Zinsstaffel.</html>");
			fm_Zinssatzspin.setName("Zinssatzspin");
			// Per its tooltip, the value is either a fixed rate or, with an interest schedule, the
			// points above each schedule entry. Its meaning therefore depends on the type chosen
			// in fm_ZinstypCombo.
			fm_panel3.add(fm_Zinssatzspin, "cell 1 0");
		}
		add(fm_panel3, "cell 0 1");

		//---- fm_ZinstypCombo ----
		fm_ZinstypCombo.setToolTipText("<html>Stellen Sie hier bitte ein,<br />ob die Forderung <span style=\"font-weight:bold;\">nicht verzinslich</span><br />oder mit einem <span style=\"font-weight:bold;\">festen Zinssatz</span><br />oder einer <span style=\"font-weight:bold;\">Zinsstaffel</span><br />zu verzinsen ist.</html>");
		fm_ZinstypCombo.setName("ZinstypCombo");
		// The combo is created without items; its tooltip names three kinds of interest: none, a
		// fixed rate, or a schedule.
		add(fm_ZinstypCombo, "cell 1 1");

		//======== fm_ForderungStack ========
		{
			fm_ForderungStack.setBorder(null);
			fm_ForderungStack.setOpaque(false);
			fm_ForderungStack.setName("ForderungStack");
			// CardLayout shows the first card added, ComboPage with "Rechtshängig seit:", until
			// code switches to the card named "LabelPage"; the names passed to add are those card
			// keys.
			fm_ForderungStack.setLayout(new CardLayout());

			//======== fm_ComboPage ========
			{
				fm_ComboPage.setOpaque(false);
				fm_ComboPage.setName("ComboPage");
				fm_ComboPage.setLayout(new CardLayout());

				//---- fm_RechtshängigLabel ----
				fm_RechtshängigLabel.setText("Rechtshängig seit:");
				fm_RechtshängigLabel.setName("RechtshängigLabel");
				fm_ComboPage.add(fm_RechtshängigLabel, "card1");
			}
			fm_ForderungStack.add(fm_ComboPage, "ComboPage");

			//======== fm_LabelPage ========
			{
				fm_LabelPage.setOpaque(false);
				fm_LabelPage.setName("LabelPage");
				fm_LabelPage.setLayout(new CardLayout());

				//---- fm_ForderungLabel ----
				fm_ForderungLabel.setText("Alle Forderungen:");
				fm_ForderungLabel.setName("ForderungLabel");
				fm_LabelPage.add(fm_ForderungLabel, "card1");
			}
			fm_ForderungStack.add(fm_LabelPage, "LabelPage");
		}
		add(fm_ForderungStack, "cell 0 2");

		//---- fm_DatumCombo ----
		fm_DatumCombo.setName("DatumCombo");
		// Row 2 centers its cells vertically, so the date field lines up with whichever label card
		// is shown.
		add(fm_DatumCombo, "cell 1 2");

		//======== fm_panel1 ========
		{
			fm_panel1.setName("panel1");
			fm_panel1.setLayout(new FormLayout(
				"80dlu:grow",
				"fill:50dlu:grow"));

			//======== fm_scrollPane1 ========
			{
				fm_scrollPane1.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
				fm_scrollPane1.setBorder(new LineBorder(Color.lightGray,1,true));
				fm_scrollPane1.setName("scrollPane1");

				//---- fm_ForderungView ----
				fm_ForderungView.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
				// Only one row can be selected at a time. The initial model has two rows and no
				// columns, so no cells appear until a model with columns is set.
				fm_ForderungView.setModel(new DefaultTableModel(2,0));
				fm_ForderungView.setPreferredScrollableViewportSize(null);
				fm_ForderungView.setName("ForderungView");
				fm_scrollPane1.setViewportView(fm_ForderungView);
			}
			fm_panel1.add(fm_scrollPane1, cc.xy(1, 1));
		}
		// Spanning both columns of the only growing row lets the scrolled table, which never
		// scrolls sideways, fill the remaining space.
		add(fm_panel1, "cell 0 3 2 1");
	}
}
