/*
 * Builds a form page with two combo boxes, for a catalogue number and a claim description, and two
 * check boxes, for consumer credit and an assigned claim. A table spanning both columns sits below
 * them. The abstract class only creates and places the components, and subclasses reach them
 * through the package-private fields.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.swing.widget.base.SwingMyPage;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

import net.miginfocom.swing.MigLayout;

@SuppressWarnings("serial")
public abstract class Ui_MahnPageDE extends SwingMyPage {
	
	JComboBox fm_NummerCombo;
	JComboBox fm_BezeichnungCombo;
	JCheckBox fm_VerbraucherkreditCheck;
	JCheckBox fm_ZessionCheck;
	JScrollPane fm_scrollPane1;
	JTable fm_MahnDatenView;

	public Ui_MahnPageDE() {
		initComponents();
	}

	private void initComponents() {
		fm_NummerCombo = new JComboBox();
		fm_BezeichnungCombo = new JComboBox();
		fm_VerbraucherkreditCheck = new JCheckBox();
		fm_ZessionCheck = new JCheckBox();
		fm_scrollPane1 = new JScrollPane();
		fm_MahnDatenView = new JTable();

		//======== this ========
		setBorder(new EmptyBorder(18, 0, 18, 0));
		setName("this");
		// Extra width is split 30:100 between the two columns, so with 130apt to spare the number
		// column gets 30apt and the description column 100apt. Rows 0, 3 and 4 grow with equal
		// weight, so spare height is shared three ways: 90apt gives 30apt to each of the two empty
		// spacer rows and to the table.
		setLayout(new MigLayout("insets 0,hidemode 3",
				// columns
				"24apt[120apt,grow 30,fill][138apt,grow,fill]24apt",
				// rows
				"[24apt,grow,fill][24apt,shrink 0,fill]6apt[24apt,shrink 0,fill]6apt[grow,fill][24apt,grow,fill]"));

		//---- NummerCombo ----
		fm_NummerCombo.setToolTipText("<html>W\u00E4hlen Sie hier eine Katalognummer.<br />Die Bezeichnung wird automatisch angepasst.</html>");
		fm_NummerCombo.setName("NummerCombo");
		add(fm_NummerCombo, "cell 0 1");

		//---- BezeichnungCombo ----
		fm_BezeichnungCombo.setToolTipText("<html>W\u00E4hlen Sie die Bezeichnung der Forderung aus.<br /> Die Katalognummer wird automatisch angepasst.</html>");
		fm_BezeichnungCombo.setName("BezeichnungCombo");
		add(fm_BezeichnungCombo, "cell 1 1");

		//---- VerbraucherkreditCheck ----
		fm_VerbraucherkreditCheck.setText("Verbraucherkredit");
		// The tooltips are HTML, so the <br /> tags split them into several lines.
		fm_VerbraucherkreditCheck.setToolTipText("<html>Klicken Sie hier, wenn es sich bei der Forderung<br /> um Anspr\u00FCche aus einem Verbraucherkredit handelt.<br /> Sie m\u00FCssen dann einige weitere Datenfelder ausf\u00FCllen.</html>");
		fm_VerbraucherkreditCheck.setName("VerbraucherkreditCheck");
		add(fm_VerbraucherkreditCheck, "cell 0 2");

		//---- ZessionCheck ----
		fm_ZessionCheck.setText("abgetretene Forderung");
		fm_ZessionCheck.setHorizontalAlignment(SwingConstants.CENTER);
		fm_ZessionCheck.setToolTipText("<html>Klicken Sie hier, wenn die geltend gemachte Forderung <br />zuvor abgetreten wurde. Sie m\u00FCssen dann einige Angaben<br />zum Zedenten (fr\u00FCheren Gl\u00E4ubiger) und zum Datum der<br />Abtretung machen.</html>");
		fm_ZessionCheck.setName("ZessionCheck");
		add(fm_ZessionCheck, "cell 1 2");

		//======== scrollPane1 ========
		{
			fm_scrollPane1.setName("scrollPane1");

			//---- MahnDatenView ----
			fm_MahnDatenView.setName("MahnDatenView");
			fm_scrollPane1.setViewportView(fm_MahnDatenView);
		}
		// cell 0 3 2 1 spans the scroll pane across both columns of row 3, and the scroll pane
		// supplies the table header and scroll bars.
		add(fm_scrollPane1, "cell 0 3 2 1");
	}
}
