/*
 * Builds a form for a fee whose amount is picked from a value range. The form holds a description
 * field, a row with the minimum, middle and maximum of the range, a guide value, and an input for
 * the fee with its upper cap beside it. The constructor calls initComponents once. That method
 * creates every component, sets a JGoodies FormLayout grid on the panel and adds each component at
 * a fixed cell. The fields keep package access, so code in this package, such as concrete
 * subclasses of this abstract class, can read and fill them after construction.
 */
package de.zenlatro.gui.laender.DE;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.zenlatro.swing.components.JPopTextField;

import java.awt.Color;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

/**
 * Abstract, so only a subclass can be instantiated. Java runs this constructor before any subclass
 * constructor body, so all components exist before subclass code uses them.
 */
public abstract class Ui_GebuehrRVGWertrahmenPage extends SwingMyGebuehrenPage {
	public Ui_GebuehrRVGWertrahmenPage() {
		initComponents();
	}

	private void initComponents() {
		fm_BezeichnungText1 = new JLabel();
		fm_panel1 = new JPanel();
		fm_BezeichnungEdit = new JTextField();
		fm_separator1 = new JSeparator();
		fm_label1 = new JLabel();
		fm_MinWertLabel = new JLabel();
		fm_label3 = new JLabel();
		fm_MittelwertLabel = new JLabel();
		fm_label5 = new JLabel();
		fm_MaxWertLabel = new JLabel();
		fm_RichtwertLabel = new JLabel();
		fm_separator2 = new JSeparator();
		fm_WertTextLabel = new JLabel();
		fm_WertCombo = new JPopTextField();
		fm_MaxBetragLabel = new JLabel();
		// One CellConstraints object is reused for every add. Each xy or xywh call reconfigures
		// it, and FormLayout stores its own copy, so later calls do not move components already
		// added.
		CellConstraints cc = new CellConstraints();

		//======== this ========
		setBorder(new EmptyBorder(9, 9, 9, 9));
		setFont(new Font("SansSerif", Font.PLAIN, 12));
		setName("this");
		// Eight columns and ten rows. Column 1 holds the captions, and columns 3, 5 and 7 hold
		// minimum, middle and maximum, with the 9dlu columns 4 and 6 for the dashes between them.
		// Rows 1 and 10 grow and take the spare height, which keeps rows 3 to 9 together in the
		// middle. The fixed 18dlu rows 4 and 8 carry the separators. A bracket such as
		// [50dlu,default] makes a column at least 50dlu, but wider if its content needs more.
		setLayout(new FormLayout(
			"[50dlu,default], 9dlu, left:[30dlu,pref], center:9dlu, center:[30dlu,pref], center:9dlu, center:[30dlu,default], default:grow",
			"fill:[12dlu,default]:grow, $lgap, fill:[12dlu,default], 18dlu, fill:[12dlu,default], $lgap, fill:[12dlu,default], 18dlu, fill:[12dlu,default], fill:[12dlu,default]:grow"));

		//---- fm_BezeichnungText1 ----
		fm_BezeichnungText1.setText("Bezeichnung:");
		fm_BezeichnungText1.setName("BezeichnungText1");
		add(fm_BezeichnungText1, cc.xy(1, 3));

		//======== fm_panel1 ========
		{
			fm_panel1.setName("panel1");
			// Placing the text field alone in a panel with a 150dlu:grow column gives the panel a
			// preferred width of 150dlu that grows with the window. Without it, the width would
			// follow the length of the field's text.
			fm_panel1.setLayout(new FormLayout(
				"150dlu:grow",
				"fill:default:grow"));

			//---- fm_BezeichnungEdit ----
			fm_BezeichnungEdit.setToolTipText("<html>Geben Sie bitte den Text<br />f\u00fcr die Geb\u00fchrenzeile ein.</html>");
			fm_BezeichnungEdit.setText("wert wertwert wert wert v vwert wert wert v wert wert wertwert wert wert v vwert wert wert v wert wert wertwert wert wert v vwert wert wert v wert");
			fm_BezeichnungEdit.setName("BezeichnungEdit");
			fm_panel1.add(fm_BezeichnungEdit, cc.xy(1, 1));
		}
		// Spans columns 3 to 8, so the description runs to the right edge, including the growing
		// filler column.
		add(fm_panel1, cc.xywh(3, 3, 6, 1));

		//---- fm_separator1 ----
		fm_separator1.setName("separator1");
		// Spans all eight columns of the fixed-height row 4, dividing the description from the
		// range.
		add(fm_separator1, cc.xywh(1, 4, 8, 1));

		//---- fm_label1 ----
		fm_label1.setText("Wertrahmen:");
		fm_label1.setName("label1");
		add(fm_label1, cc.xy(1, 5));

		//---- fm_MinWertLabel ----
		fm_MinWertLabel.setText("300,00");
		fm_MinWertLabel.setToolTipText("<html>Der minimale Satz innerhalb<br />dieser Satzrahmengeb\u00fchr.</html>");
		fm_MinWertLabel.setForeground(Color.gray);
		fm_MinWertLabel.setName("MinWertLabel");
		// The range ends are gray, while the middle value in column 5 is drawn in blue to set it
		// apart.
		add(fm_MinWertLabel, cc.xy(3, 5));

		//---- fm_label3 ----
		fm_label3.setText("-");
		fm_label3.setHorizontalAlignment(SwingConstants.CENTER);
		fm_label3.setName("label3");
		add(fm_label3, cc.xy(4, 5));

		//---- fm_MittelwertLabel ----
		fm_MittelwertLabel.setText("400,00");
		fm_MittelwertLabel.setHorizontalAlignment(SwingConstants.CENTER);
		fm_MittelwertLabel.setForeground(new Color(0x24458A));
		fm_MittelwertLabel.setToolTipText("<html>Der mittlere Satz innerhalb<br />dieser Satzrahmengeb\u00fchr.</html>");
		fm_MittelwertLabel.setName("MittelwertLabel");
		add(fm_MittelwertLabel, cc.xy(5, 5));

		//---- fm_label5 ----
		fm_label5.setText("-");
		fm_label5.setHorizontalAlignment(SwingConstants.CENTER);
		fm_label5.setName("label5");
		add(fm_label5, cc.xy(6, 5));

		//---- fm_MaxWertLabel ----
		fm_MaxWertLabel.setText("500,00");
		// Right alignment puts the maximum against the right edge of column 7, the same column
		// that holds the cap label in row 9.
		fm_MaxWertLabel.setHorizontalAlignment(SwingConstants.RIGHT);
		fm_MaxWertLabel.setToolTipText("<html>Der maximale Satz innerhalb<br />dieser Satzrahmengeb\u00fchr.</html>");
		fm_MaxWertLabel.setForeground(Color.gray);
		fm_MaxWertLabel.setName("MaxWertLabel");
		add(fm_MaxWertLabel, cc.xy(7, 5));

		//---- fm_RichtwertLabel ----
		fm_RichtwertLabel.setText("Richtwert: 320,00");
		fm_RichtwertLabel.setToolTipText("<html>Der Richtwert, wenn die Besonderheit<br />der Angelegenheit keine h\u00f6here<br />Geb\u00fchr rechtfertigt.</html>");
		fm_RichtwertLabel.setForeground(Color.gray);
		fm_RichtwertLabel.setName("RichtwertLabel");
		// Spans columns 3 to 7, so a text longer than one value column is laid out under the whole
		// range row instead of in one narrow column.
		add(fm_RichtwertLabel, cc.xywh(3, 7, 5, 1));

		//---- fm_separator2 ----
		fm_separator2.setName("separator2");
		add(fm_separator2, cc.xywh(1, 8, 8, 1));

		//---- fm_WertTextLabel ----
		fm_WertTextLabel.setText("Geb\u00fchr:");
		fm_WertTextLabel.setName("WertTextLabel");
		add(fm_WertTextLabel, cc.xy(1, 9));

		//---- fm_WertCombo ----
		fm_WertCombo.setToolTipText("<html>Geben Sie hier den Wert f\u00fcr die Geb\u00fchr<br />ein. Sie k\u00f6nnen nur Werte innerhalb der<br />Rahmengeb\u00fchr eingeben. \nWenn zus\u00e4tzlich<br />ein Maximalwert vorhanden ist, ist die<br />Eingabem\u00f6glichkeit (nach oben) auf diesen<br />Maximalwert begrenzt. </html>");
		fm_WertCombo.setName("WertCombo");
		// Spans columns 3 to 5, beneath the minimum through the middle value, which leaves column
		// 7 for the cap label beside it.
		add(fm_WertCombo, cc.xywh(3, 9, 3, 1));

		//---- fm_MaxBetragLabel ----
		fm_MaxBetragLabel.setText("max. 320,00");
		fm_MaxBetragLabel.setToolTipText("<html>Der maximale Geb\u00fchrenwert<br />f\u00fcr diese Satzrahmengeb\u00fchr.</html>");
		fm_MaxBetragLabel.setForeground(Color.gray);
		fm_MaxBetragLabel.setName("MaxBetragLabel");
		add(fm_MaxBetragLabel, cc.xy(7, 9));
	}

	/**
	 * These fields have package access, not private, so same-package code can reach the components
	 * after construction.
	 */
	JLabel fm_BezeichnungText1;
	JPanel fm_panel1;
	JTextField fm_BezeichnungEdit;
	JSeparator fm_separator1;
	JLabel fm_label1;
	JLabel fm_MinWertLabel;
	JLabel fm_label3;
	JLabel fm_MittelwertLabel;
	JLabel fm_label5;
	JLabel fm_MaxWertLabel;
	JLabel fm_RichtwertLabel;
	JSeparator fm_separator2;
	JLabel fm_WertTextLabel;
	JPopTextField fm_WertCombo;
	JLabel fm_MaxBetragLabel;
}
