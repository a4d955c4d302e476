/*
 * Shows a heading label and a grey HTML note stacked in one MigLayout column inside a 12-pixel
 * empty border, kept vertically centred by growing spacer rows.
 */
package de.zenlatro.gui.buchhaltung;

import de.zenlatro.swing.widget.base.SwingMyPage;

import javax.swing.JLabel;
import javax.swing.border.EmptyBorder;

import net.miginfocom.swing.MigLayout;

public abstract class Ui_BuchungskreisFinishPage extends SwingMyPage {

	public Ui_BuchungskreisFinishPage() {
		initComponents();
	}

	private void initComponents() {
		// JFormDesigner - Component initialization - DO NOT MODIFY //GEN-BEGIN:initComponents
		fm_HinweisLabel = new JLabel();
		fm_label2 = new JLabel();
		this.setBorder(new EmptyBorder(12, 12, 12, 12));

		//======== this ========
		this.setName("this");
		// Rows 0 and 3 are 6apt spacers that both grow with equal weight, so extra height splits
		// evenly above and below and the labels in rows 1 and 2 stay centred; the column grows
		// with weight 50.
		this.setLayout(new MigLayout("insets 0,hidemode 3", "[234apt,grow 50,fill]",
				"[6apt,grow,fill][24apt,shrink 0,center]12apt[center]6apt[6apt,grow,fill]"));

		//---- fm_HinweisLabel ----
		fm_HinweisLabel.setText("Der Buchungskreis wird jetzt angelegt");
		fm_HinweisLabel.setName("HinweisLabel");
		this.add(fm_HinweisLabel, "cell 0 1");

		//---- fm_label2 ----
		fm_label2.setText("<html><p style=\"color:#808080;\">Sie k\u00f6nnen die Konten dieses Buchungskreises sp\u00e4ter im Buchungsdialog bearbeiten. Das L\u00f6schen des Buchungskreises ist nur solange m\u00f6glich, wie keine Buchungen in diesem Buchungskreis erfolgt sind.</p></html>");
		// The inline p style gives the note its grey colour; the heading label keeps the default
		// foreground.
		fm_label2.setName("label2");
		this.add(fm_label2, "cell 0 2");
		// JFormDesigner - End of component initialization //GEN-END:initComponents
	}

	// JFormDesigner - Variables declaration - DO NOT MODIFY //GEN-BEGIN:variables
	JLabel fm_HinweisLabel;
	JLabel fm_label2;
	// JFormDesigner - End of variables declaration //GEN-END:variables
}
