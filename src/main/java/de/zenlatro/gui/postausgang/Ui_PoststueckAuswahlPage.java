/*
 * Lays out a selection page: a table filling the top, a titled separator, and under it a mail-type
 * combo and a name text field, each with its label. initComponents, run once from the constructor,
 * only builds these widgets and places them with a JGoodies FormLayout. Loading rows, filling the
 * combo and filtering by the field are left to code that uses the package-private fields.
 */
package de.zenlatro.gui.postausgang;

import com.jgoodies.forms.factories.DefaultComponentFactory;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.zenlatro.swing.widget.base.SwingMyPage;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

public abstract class Ui_PoststueckAuswahlPage extends SwingMyPage {
	private static final long serialVersionUID = 1L;
	JScrollPane fm_scrollPane1;
	JTable fm_AuswahlView;
	JComponent fm_separator1;
	JLabel fm_label1;
	JComboBox fm_PostartCombo;
	JLabel fm_label2;
	JTextField fm_InSachenEdit;

	public Ui_PoststueckAuswahlPage() {

		initComponents();
	}

	private void initComponents() {
		// The JGoodies factory builds the separator as a component that pairs the given title with
		// a horizontal line, which is why the field is typed as JComponent rather than JSeparator.
		final DefaultComponentFactory compFactory = DefaultComponentFactory.getInstance();
		fm_scrollPane1 = new JScrollPane();
		fm_AuswahlView = new JTable();
		fm_separator1 = compFactory.createSeparator("Auswahl einschr\u00e4nken:");
		fm_label1 = new JLabel();
		fm_PostartCombo = new JComboBox();
		fm_label2 = new JLabel();
		fm_InSachenEdit = new JTextField();

		CellConstraints cc = new CellConstraints();

		// ======== this ========
		setBorder(new EmptyBorder(18, 18, 18, 18));
		setName("this");
		// Column 3 has grow weight 0.4 against 0.2 for column 1, so it takes two thirds of the
		// extra width. ${ZenlatroExtraGap} and ${ZenlatroZeile} are JGoodies layout variables that
		// must be resolvable when this layout is built.
		setLayout(new FormLayout("[30dlu,default]:grow(0.19999999999999998), $lcgap, [50dlu,pref]:grow(0.4)",
				"100dlu:grow, ${ZenlatroExtraGap}, ${ZenlatroZeile}, $lgap, fill:[12dlu,default], $lgap, default"));

		// ======== scrollPane1 ========
		{
			fm_scrollPane1.setName("scrollPane1");

			// ---- AuswahlView ----
			fm_AuswahlView.setName("AuswahlView");
			fm_scrollPane1.setViewportView(fm_AuswahlView);
		}
		// Table and separator span all three columns, the gap included; labels go in column 1 and
		// editors in column 3, on rows 5 and 7, with layout gaps in rows 4 and 6.
		add(fm_scrollPane1, cc.xywh(1, 1, 3, 1));

		// ---- separator1 ----
		fm_separator1.setName("separator1");
		add(fm_separator1, cc.xywh(1, 3, 3, 1));

		// ---- label1 ----
		fm_label1.setText("Art der Eingangspost:");
		fm_label1.setName("label1");
		add(fm_label1, cc.xy(1, 5));

		// ---- PostartCombo ----
		fm_PostartCombo.setToolTipText("<html>W\u00e4hlen Sie bitte zwischen den verschiedenen<br />Kommunikationsarten (Post, Fax, E-Mail u. EGVP).</html>");
		fm_PostartCombo.setName("PostartCombo");
		add(fm_PostartCombo, cc.xy(3, 5));

		// ---- label2 ----
		fm_label2.setText("Bezeichnung:");
		fm_label2.setName("label2");
		add(fm_label2, cc.xy(1, 7));

		// ---- InSachenEdit ----
		fm_InSachenEdit.setToolTipText("<html>Geben Sie hier die Bezeichnung der Akte<br />(z. B. &bdquo;M\u00fcller ./. Meier&rdquo;) ein. \nEin Asterisk<br />= '*' wird als Platzhalter f\u00fcr beliebig viele<br />Zeichen interpretiert.</html>");
		fm_InSachenEdit.setName("InSachenEdit");
		add(fm_InSachenEdit, cc.xy(3, 7));
	}

}
