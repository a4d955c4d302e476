/*
 * Lays out an account lookup page: text fields for account number and account name sit above a
 * table in a scroll pane, with confirm and cancel buttons below. The constructor only runs
 * initComponents, which creates the components, fills the package-private fields and places them
 * with JGoodies FormLayout. This class sets up no listeners, table model or filtering, so the
 * fields and the table have to be connected by subclasses after construction.
 */
package de.zenlatro.gui.fenster;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.zenlatro.swing.widget.base.SwingMyFramePage;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;

public abstract class Ui_KontoauswahlDialog extends SwingMyFramePage {
	private static final long serialVersionUID = 1L;

	public Ui_KontoauswahlDialog() {
        initComponents();
	}

    private void initComponents() {
		// JFormDesigner - Component initialization - DO NOT MODIFY  //GEN-BEGIN:initComponents
		fm_ContentPanel = new JPanel();
		fm_label1 = new JLabel();
		fm_label2 = new JLabel();
		fm_KontoNummerEdit = new JTextField();
		fm_KontoNameEdit = new JTextField();
		fm_scrollPane1 = new JScrollPane();
		fm_KontoView = new JTable();
		fm_ButtonPanel = new JPanel();
		fm_OkButton = new JButton();
		fm_CancelButton = new JButton();
		CellConstraints cc = new CellConstraints();

		//======== this ========
		setMinimumSize(new Dimension(303, 400));
		setPreferredSize(new Dimension(303, 350));
		setName("this");
		setLayout(new BorderLayout());

		//======== ContentPanel ========
		{
			fm_ContentPanel.setBorder(BorderFactory.createEmptyBorder());
			fm_ContentPanel.setOpaque(true);
			fm_ContentPanel.setFocusable(false);
			fm_ContentPanel.setMinimumSize(new Dimension(303, 250));
			fm_ContentPanel.setPreferredSize(new Dimension(303, 250));
			fm_ContentPanel.setName("ContentPanel");
			// There are two content columns, at least 70dlu and 100dlu wide, separated by 12px.
			// The rows are a margin, the labels at row 2, a line gap, the input fields at row 4,
			// an extra gap, the table at row 6 and a margin. No column grows, so widening the page
			// does not widen the fields or the table.
			fm_ContentPanel.setLayout(new FormLayout(
				// columns
				"${ZenlatroRandFest}, [70dlu,pref], 12px, [100dlu,pref], ${ZenlatroRandFest}",
				// rows
				"${ZenlatroRand}, ${ZenlatroZeile}, "
				+ "$lgap, ${ZenlatroZeile}, ${ZenlatroExtraGap}, ${ZenlatroZeile}, "
				+ "${ZenlatroRand}"));

			//---- label1 ----
			fm_label1.setText("Kontonummer:");
			fm_label1.setName("label1");
			fm_ContentPanel.add(fm_label1, cc.xy(2, 2));

			//---- label2 ----
			fm_label2.setText("Kontobezeichnung:");
			fm_label2.setName("label2");
			fm_ContentPanel.add(fm_label2, cc.xy(4, 2));

			//---- KontoNummerEdit ----
			fm_KontoNummerEdit.setToolTipText("<html>Geben Sie hier bitte<br />die auszuw\u00e4hlende<br />Kontonummer ein.</html>");
			fm_KontoNummerEdit.setName("KontoNummerEdit");
			fm_ContentPanel.add(fm_KontoNummerEdit, cc.xy(2, 4));

			//---- KontoNameEdit ----
			fm_KontoNameEdit.setToolTipText("<html>Geben Sie hier bitte die Kontobezeichnung<br />(oder einen Teil der Kontobezeichnung) ein.</html>");
			fm_KontoNameEdit.setName("KontoNameEdit");
			fm_ContentPanel.add(fm_KontoNameEdit, cc.xy(4, 4));

			//======== scrollPane1 ========
			{
				// The scroll pane and the table viewport both prefer 303 by 250 pixels, the same
				// as the content panel's preferred size.
				fm_scrollPane1.setPreferredSize(new Dimension(303, 250));
				fm_scrollPane1.setOpaque(false);
				fm_scrollPane1.setName("scrollPane1");

				//---- KontoView ----
				fm_KontoView.setPreferredScrollableViewportSize(new Dimension(303, 250));
				fm_KontoView.setName("KontoView");
				fm_scrollPane1.setViewportView(fm_KontoView);
			}
			// xywh(2, 6, 3, 1) spans columns 2 to 4, covering both content columns and the 12px
			// gap between them. The table therefore lines up with the left edge of the number
			// field and the right edge of the name field.
			fm_ContentPanel.add(fm_scrollPane1, cc.xywh(2, 6, 3, 1));
		}
		add(fm_ContentPanel, BorderLayout.CENTER);

		//======== ButtonPanel ========
		{
			fm_ButtonPanel.setName("ButtonPanel");
			// Confirm goes in column 2 and cancel in column 6, while column 4 stays empty. Column
			// 4 has ten times the grow weight of column 2, so of 110px spare width about 100px go
			// to the gap and 10px widen the confirm button. Cancel keeps its default width.
			fm_ButtonPanel.setLayout(new FormLayout(
				// columns
				"${ZenlatroRandFest}, default:grow(0.1), $lcgap, default:grow, $lcgap, "
				+ "default, ${ZenlatroRandFest}",
				// rows
				"${ButtonPanelRand}, ${ZenlatroZeile}, 0dlu, "
				+ "${ButtonPanelRand}"));

			//---- OkButton ----
			fm_OkButton.setText("\u00dcbernehmen");
			fm_OkButton.setName("OkButton");
			fm_ButtonPanel.add(fm_OkButton, cc.xy(2, 2));

			//---- CancelButton ----
			fm_CancelButton.setText("Abbruch");
			fm_CancelButton.setName("CancelButton");
			fm_ButtonPanel.add(fm_CancelButton, cc.xy(6, 2));
		}
		add(fm_ButtonPanel, BorderLayout.SOUTH);
		// JFormDesigner - End of component initialization  //GEN-END:initComponents
	}

	// JFormDesigner - Variables declaration - DO NOT MODIFY  //GEN-BEGIN:variables
	JPanel fm_ContentPanel;
	JLabel fm_label1;
	JLabel fm_label2;
	JTextField fm_KontoNummerEdit;
	JTextField fm_KontoNameEdit;
	JScrollPane fm_scrollPane1;
	JTable fm_KontoView;
	JPanel fm_ButtonPanel;
	JButton fm_OkButton;
	JButton fm_CancelButton;
	// JFormDesigner - End of variables declaration  //GEN-END:variables
}
