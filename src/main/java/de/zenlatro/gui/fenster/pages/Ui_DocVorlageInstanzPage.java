/*
 * Builds a settings page with two sections, one for the procedure page and one for the court page.
 * Each section has an on/off checkbox beside a title field and further choices below it, and a
 * final checkbox decides whether the chosen court receives the document. Everything sits on a
 * three-column MigLayout grid. The class is abstract, wires no listeners and fills neither combo
 * box, so a subclass must load the items and react to the controls through the package-private
 * fields.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.swing.components.ZenlatroSeparator;
import de.zenlatro.swing.widget.base.SwingMyPage;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

import net.miginfocom.swing.MigLayout;

/**
 * Instanzenseite des Vorlageneditors
 */
public abstract class Ui_DocVorlageInstanzPage extends SwingMyPage
{
	public Ui_DocVorlageInstanzPage()
	{
		initComponents();
	}
	/**
	 * Constructs every widget first, then configures and places them row by row from top to
	 * bottom.
	 */
	private void initComponents() {
		fm_separator1 = new de.zenlatro.swing.components.ZenlatroSeparator();
		fm_AnschaltInstanzCheck = new JCheckBox();
		fm_TitelInstanzEdit = new JTextField();
		fm_label1 = new JLabel();
		fm_VerfahrenCombo = new JComboBox<>();
		fm_VerfahrenZwingendCheck = new JCheckBox();
		fm_separator2 = new de.zenlatro.swing.components.ZenlatroSeparator();
		fm_AnschaltGerichtCheck = new JCheckBox();
		fm_TitelGerichtEdit = new JTextField();
		fm_AutoVerfahrenCheck = new JCheckBox();
		fm_AutoVerfahrenCombo = new JComboBox<>();
		fm_separator3 = new JSeparator();
		fm_GerichtNichtEmpfängerCheck = new JCheckBox();

		//======== this ========
		setBorder(new EmptyBorder(12, 12, 12, 12));
		setName("this");
		// The columns are a fixed 84apt label column followed by two columns that both grow with
		// weight 30, so they split extra width equally. The rows are: 0 heading, 1 page switch and
		// title, 2 preset combo, 3 mandatory checkbox, 4 an empty 42apt spacer, 5 second heading,
		// 6 page switch and title, 7 auto-create checkbox, 8 its combo, 9 a plain separator, 10
		// the recipient checkbox, and 11 a growing filler that takes up spare height. The 24apt
		// gaps after rows 1 and 6 set each title line apart from the choices under it.
		setLayout(new MigLayout(
			"insets 0,hidemode 3",
			// columns
			"[84apt,shrink 0,fill]6apt[144apt,grow 30,fill][grow 30,fill]",
			// rows
			"[12apt,shrink 0,fill]6apt[24apt,shrink 0,fill]24apt[24apt,shrink 0,fill]6apt[24apt,shrink 0,fill]0" +
			"[42apt,shrink 0,fill]0[12apt,shrink 0,fill]6apt[24apt,shrink 0,fill]24apt[24apt,shrink 0,fill]6apt" +
			"[24apt,shrink 0,fill]6apt[12apt,shrink 0,center][24apt,shrink 0,center][grow,fill]"));

		//---- fm_separator1 ----
		fm_separator1.setText("Einstellungen f\u00FCr Verfahren  ");
		fm_separator1.setHorizontalAlignment(SwingConstants.LEFT);
		fm_separator1.setName("separator1");
		add(fm_separator1, "cell 0 0 3 1");

		//---- fm_AnschaltInstanzCheck ----
		fm_AnschaltInstanzCheck.setText("Seitentitel:");
		fm_AnschaltInstanzCheck.setToolTipText("<html><p>Schalten Sie hier die Seite an oder ab.\nWenn das H\u00E4kchen<br />gesetzt ist, wird die Seite <span style=\"color:blue\">&bdquo;Verfahren&ldquo;</span> im Assistenten<br />dargestellt, ansonsten nicht.</html>");
		fm_AnschaltInstanzCheck.setName("AnschaltInstanzCheck");
		add(fm_AnschaltInstanzCheck, "cell 0 1");

		//---- fm_TitelInstanzEdit ----
		fm_TitelInstanzEdit.setToolTipText("<html>Geben Sie hier bitte den Titel der Seite <span style=\"color:blue\">&bdquo;Verfahren&rdquo;</span> an.<br /> Diesen Titel liest der Anwender, wenn die Seite<br />aufgerufen wird.</p></body></html>");
		// Like the court title field below, this field starts disabled, and nothing here enables
		// it.
		fm_TitelInstanzEdit.setEnabled(false);
		fm_TitelInstanzEdit.setName("TitelInstanzEdit");
		add(fm_TitelInstanzEdit, "cell 1 1 2 1");

		//---- fm_label1 ----
		fm_label1.setText("Voreinstellung:");
		fm_label1.setName("label1");
		add(fm_label1, "cell 0 2");

		//---- fm_VerfahrenCombo ----
		fm_VerfahrenCombo.setToolTipText("<html>Bitte w\u00E4hlen Sie, ob ein bestimmtes<br />Verfahren voreingestellt sein soll.</html>");
		fm_VerfahrenCombo.setName("VerfahrenCombo");
		// Placed in column 1 only, so column 2 stays empty beside it and the combo does not
		// stretch across the full width.
		add(fm_VerfahrenCombo, "cell 1 2");

		//---- fm_VerfahrenZwingendCheck ----
		fm_VerfahrenZwingendCheck.setText("Mahnverfahren ist zwingend");
		fm_VerfahrenZwingendCheck.setToolTipText("<html>Bitte klicken Sie hier, wenn ausschlie\u00DFlich das<br /> eingestellte Verfahren ausgew\u00E4hlt werden soll.</html>");
		fm_VerfahrenZwingendCheck.setName("VerfahrenZwingendCheck");
		// Spans columns 1 and 2, so its longer label can use the width left free beside the combo
		// above.
		add(fm_VerfahrenZwingendCheck, "cell 1 3 2 1");

		//---- fm_separator2 ----
		fm_separator2.setText("Einstellungen f\u00FCr Gerichte  ");
		fm_separator2.setHorizontalAlignment(SwingConstants.LEFT);
		fm_separator2.setName("separator2");
		// Row 5 follows the empty spacer row 4, which separates the two sections vertically.
		add(fm_separator2, "cell 0 5 3 1");

		//---- fm_AnschaltGerichtCheck ----
		fm_AnschaltGerichtCheck.setText("Seitentitel:");
		fm_AnschaltGerichtCheck.setToolTipText("<html>Schalten Sie hier die Seite an oder ab.\n<br />Wenn das H\u00E4kchen gesetzt ist, wird die<br />Seite <span style=\"color:blue\">&bdquo;Gericht&rdquo;</span> im Assistenten dargestellt,<br />ansonsten nicht.</html>");
		fm_AnschaltGerichtCheck.setName("AnschaltGerichtCheck");
		add(fm_AnschaltGerichtCheck, "cell 0 6");

		//---- fm_TitelGerichtEdit ----
		fm_TitelGerichtEdit.setToolTipText("<html>Geben Sie hier bitte den Titel der Seite <span style=\"color:blue\">&bdquo;Gericht&rdquo;</span> an.<br /> Diesen Titel liest der Anwender, wenn die Seite<br />aufgerufen wird.</html>");
		fm_TitelGerichtEdit.setEnabled(false);
		fm_TitelGerichtEdit.setName("TitelGerichtEdit");
		add(fm_TitelGerichtEdit, "cell 1 6 2 1");

		//---- fm_AutoVerfahrenCheck ----
		fm_AutoVerfahrenCheck.setText("Verfahren automatisch erstellen");
		fm_AutoVerfahrenCheck.setToolTipText("<html>Bitte klicken Sie hier, wenn zusammen mit der Auswahl<br />des Gerichts automatisch ein Verfahren angelegt werden soll.</html>");
		fm_AutoVerfahrenCheck.setName("AutoVerfahrenCheck");
		add(fm_AutoVerfahrenCheck, "cell 1 7 2 1");

		//---- fm_AutoVerfahrenCombo ----
		fm_AutoVerfahrenCombo.setToolTipText("<html>Bitte w\u00E4hlen Sie hier das automatisch<br />zu erstellende Verfahren.</html>");
		fm_AutoVerfahrenCombo.setName("AutoVerfahrenCombo");
		// The auto-create checkbox and this combo are placed independently, and this constructor
		// does not tie the combo's enabled state to the checkbox.
		add(fm_AutoVerfahrenCombo, "cell 1 8");

		//---- fm_separator3 ----
		fm_separator3.setName("separator3");
		// Rows 9 and 10 are centered rather than filled, so the thin separator and the checkbox
		// sit in the middle of their rows instead of stretching.
		add(fm_separator3, "cell 0 9 3 1");

		//---- fm_GerichtNichtEmpfängerCheck ----
		fm_GerichtNichtEmpfängerCheck.setText("Das \u00FCber diese Seite ausgew\u00E4hlte Gericht ist nicht Empf\u00E4nger des Dokuments");
		fm_GerichtNichtEmpfängerCheck.setToolTipText("<html>Wenn das H\u00E4kchen gesetzt ist, wird das ausgew\u00E4hlte <br>Gericht nicht als Empf\u00E4nger zugeordnet</html>");
		// The escaped name is the same string as the field name with its umlaut.
		fm_GerichtNichtEmpfängerCheck.setName("GerichtNichtEmpf\u00E4ngerCheck");
		// Spans all three columns because its label is the longest text on the page.
		add(fm_GerichtNichtEmpfängerCheck, "cell 0 10 3 1");
	}

	/**
	 * Package-private, so subclasses in the same package can fill and read the widgets.
	 */
	ZenlatroSeparator fm_separator1;
	JCheckBox fm_AnschaltInstanzCheck;
	JTextField fm_TitelInstanzEdit;
	JLabel fm_label1;
	JComboBox fm_VerfahrenCombo;
	JCheckBox fm_VerfahrenZwingendCheck;
	ZenlatroSeparator fm_separator2;
	JCheckBox fm_AnschaltGerichtCheck;
	JTextField fm_TitelGerichtEdit;
	JCheckBox fm_AutoVerfahrenCheck;
	JComboBox fm_AutoVerfahrenCombo;
	JSeparator fm_separator3;
	JCheckBox fm_GerichtNichtEmpfängerCheck;
}
