/*
 * Builds a form with two combo boxes and three labelled text fields. The combos cover whether a
 * representative must be assigned and which legal form that representative has; the text fields
 * hold the male, female and plural titles. The constructor runs initComponents, which creates each
 * component and then places it in a MigLayout grid. Because the class is abstract, only a subclass
 * can be instantiated, and the package-private fields are set once construction returns, so code
 * in this package can fill and read them.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.swing.widget.base.SwingMyPage;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

import net.miginfocom.swing.MigLayout;

public abstract class Ui_RechtsformVorlageVertreterPage extends SwingMyPage {

	JLabel fm_label2;
	JComboBox fm_VertreterCombo;
	JComboBox fm_VertreterRechtsformCombo;
	JLabel fm_label1;
	JTextField fm_VertreterMaennlichEdit;
	JLabel fm_label3;
	JTextField fm_VertreterWeiblichEdit;
	JLabel fm_label4;
	JTextField fm_VertreterPluralEdit;

	public Ui_RechtsformVorlageVertreterPage() {

		initComponents();
	}

	private void initComponents() {

		fm_label2 = new JLabel();
		fm_VertreterCombo = new JComboBox<String>();
		fm_VertreterRechtsformCombo = new JComboBox();
		fm_label1 = new JLabel();
		fm_VertreterMaennlichEdit = new JTextField();
		fm_label3 = new JLabel();
		fm_VertreterWeiblichEdit = new JTextField();
		fm_label4 = new JLabel();
		fm_VertreterPluralEdit = new JTextField();
		// Pads only the top and bottom by 18, because the column spec below already adds 24apt
		// gaps on the left and right.
		setBorder(new EmptyBorder(18, 0, 18, 0));
		setName("this");
		// There are three columns: a 78apt label column that never shrinks, and two 138apt field
		// columns that share any extra width. The four fixed 24apt rows sit between two grow rows
		// that split the spare height, so the block stays vertically centred. hidemode 3 lets a
		// hidden component give up its space and its gaps.
		setLayout(new MigLayout(
				"insets 0,hidemode 3",
				// columns
				"24apt[78apt,shrink 0,fill]6apt[138apt,grow,fill]6apt[138apt,grow,fill]24apt",
				// rows
				"[grow,fill][24apt,shrink 0,fill]6apt[24apt,shrink 0,fill]6apt[24apt,shrink 0,fill]6apt[24apt,shrink 0,fill][grow,fill]"));

		fm_label2.setText("Vertreter:");
		fm_label2.setName("label2");
		// Content starts at row 1 because row 0 is the upper grow spacer.
		add(fm_label2, "cell 0 1");

		fm_VertreterCombo.setToolTipText("<html>W\u00e4hlen Sie, ob der Person zwingend<br />ein Vertreter zugeordnet ist (&bdquo;immer&rdquo;<br />oder &bdquo;nicht&rdquo; m\u00f6glich).</html>");
		fm_VertreterCombo.setName("VertreterCombo");
		// Each of the two combos fills one field column, so they sit side by side in row 1.
		add(fm_VertreterCombo, "cell 1 1");

		fm_VertreterRechtsformCombo.setToolTipText("<html>W\u00e4hlen Sie die Rechtsform des Vertreters<br />oder &bdquo;beliebig&rdquo;, wenn die Vertretung<br />durch jede Person m\u00f6glich ist.</html>");
		fm_VertreterRechtsformCombo.setName("VertreterRechtsformCombo");
		add(fm_VertreterRechtsformCombo, "cell 2 1");

		fm_label1.setText("M\u00e4nnl. Bezeichnung:");
		fm_label1.setName("label1");
		add(fm_label1, "cell 0 2");

		fm_VertreterMaennlichEdit.setToolTipText("<html>W\u00e4hlen Sie die m\u00e4nnliche Bezeichnung der Vertreter,<br />also z. B. &bdquo;Gesch\u00e4ftsf\u00fchrer&rdquo;, &bdquo;Pers\u00f6nlich haftender Gesellschafter&rdquo;<br />usw. Wenn es keine m\u00e4nnliche Vertretungsform gibt,<br />lassen Sie diese Zeile einfach frei.</html>");
		fm_VertreterMaennlichEdit.setName("VertreterMaennlichEdit");
		// Spanning two columns from column 1 gives each title field the width of both combos
		// together.
		add(fm_VertreterMaennlichEdit, "cell 1 2 2 1");

		fm_label3.setText("Weibl. Bezeichnung:");
		fm_label3.setName("label3");
		add(fm_label3, "cell 0 3");

		fm_VertreterWeiblichEdit.setToolTipText("<html>W\u00e4hlen Sie die weibliche Bezeichnung der Vertreter,<br />also z. B. &bdquo;Gesch\u00e4ftsf\u00fchrerin&rdquo;, &bdquo;Pers\u00f6nlich haftende Gesellschafterin&rdquo;<br />usw. Wenn es keine weibliche Vertretungsform gibt,<br /> lassen Sie diese Zeile einfach frei.</html>");
		fm_VertreterWeiblichEdit.setName("VertreterWeiblichEdit");
		add(fm_VertreterWeiblichEdit, "cell 1 3 2 1");

		fm_label4.setText("Plural Bezeichnung:");
		fm_label4.setName("label4");
		add(fm_label4, "cell 0 4");

		fm_VertreterPluralEdit.setToolTipText("<html>W\u00e4hlen Sie die Plural-Bezeichnung der Vertreter,<br />also z. B. &bdquo;Gesch\u00e4ftsf\u00fchrer&rdquo;, &bdquo;Pers\u00f6nlich haftende Gesellschafter&rdquo;<br />usw. Wenn es keine Plural-Vertretungsform gibt,<br />lassen Sie diese Zeile einfach frei.");
		fm_VertreterPluralEdit.setName("VertreterPluralEdit");
		// The last field sits in row 4, so the lower grow row 5 stays empty as the bottom spacer.
		add(fm_VertreterPluralEdit, "cell 1 4 2 1");

	}

}
