/*
 * Lays out a payment form. It shows a message ID field, a combo for the paying account, an option
 * to move the item to 'Warten auf Kontoeingang', a separator, an export path field with a
 * directory button, and an option to open the export directory. The class is abstract, so it is
 * only instantiated through a subclass, and it attaches no actions itself.
 */
package de.zenlatro.gui.buchhaltung;

import de.zenlatro.swing.components.ZenlatroSVGButton;
import de.zenlatro.swing.widget.base.SwingMyPage;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JSeparator;
import javax.swing.JTextField;

import net.miginfocom.swing.MigLayout;

@SuppressWarnings("serial")
public abstract class Ui_BezahlPage extends SwingMyPage
{
	public JLabel fm_label4;
	public JTextField fm_MessageIdLabel;
	public JLabel fm_label1;
	public JComboBox fm_KontoCombo;
	public JCheckBox fm_VerschiebenCheck;
	public JSeparator fm_separator1;
	public JLabel fm_label2;
	public JTextField fm_DirPathLabel;
	public ZenlatroSVGButton fm_DirButton;
	public JCheckBox fm_DirOeffnenCheck;

	public Ui_BezahlPage()
	{
		initComponents();
	}

	private void initComponents()
	{
		fm_label4 = new JLabel();
		fm_MessageIdLabel = new JTextField();
		fm_label1 = new JLabel();
		fm_KontoCombo = new JComboBox();
		fm_VerschiebenCheck = new JCheckBox();
		fm_separator1 = new JSeparator();
		fm_label2 = new JLabel();
		fm_DirPathLabel = new JTextField();
		fm_DirButton = new ZenlatroSVGButton();
		fm_DirOeffnenCheck = new JCheckBox();

		//======== this ========
		setBorder(null);
		setName("this");
		// Rows 0 and 7 are empty and grow, so the form sits vertically centred. Row 4 holds the
		// 12apt separator and grows at weight 50, half the default of 100, and the export path row
		// never shrinks.
		setLayout(new MigLayout(
			"hidemode 3",
			// columns
			"24apt[fill]6apt[160apt,grow,fill]6apt[fill]24apt",
			// rows
			"0[grow]0[fill][][]3apt[12apt,grow 50,shrink 0,center]3apt[shrink 0,fill][]0[grow]0"));

		//---- fm_label4 ----
		fm_label4.setText("MessageID:");
		fm_label4.setName("label4");
		add(fm_label4, "cell 0 1");

		//---- fm_MessageIdLabel ----
		fm_MessageIdLabel.setName("MessageIdLabel");
		add(fm_MessageIdLabel, "cell 1 1");

		//---- fm_label1 ----
		fm_label1.setText("Überweisung vom Konto:");
		fm_label1.setName("label1");
		add(fm_label1, "cell 0 2");

		//---- fm_KontoCombo ----
		fm_KontoCombo.setName("KontoCombo");
		add(fm_KontoCombo, "cell 1 2");

		//---- fm_VerschiebenCheck ----
		fm_VerschiebenCheck.setText("Verschiebe nach 'Warten auf Kontoeingang'");
		fm_VerschiebenCheck.setName("VerschiebenCheck");
		// Placed in column 1 under the account combo, so the checkbox lines up with the fields,
		// not the labels.
		add(fm_VerschiebenCheck, "cell 1 3");

		//---- fm_separator1 ----
		fm_separator1.setName("separator1");
		// Spans all three columns, so the line runs under labels, fields and the button column.
		add(fm_separator1, "cell 0 4 3 1");

		//---- fm_label2 ----
		fm_label2.setText("Exportpfad: ");
		fm_label2.setName("label2");
		add(fm_label2, "cell 0 5");

		//---- fm_DirPathLabel ----
		fm_DirPathLabel.setText("path");
		// Without a border the path field shows as plain text beside the directory button.
		fm_DirPathLabel.setBorder(null);
		fm_DirPathLabel.setName("DirPathLabel");
		add(fm_DirPathLabel, "cell 1 5");

		//---- fm_DirButton ----
		fm_DirButton.setText("text");
		fm_DirButton.setNoText(true);
		fm_DirButton.setSVGIconTextGap(0.0F);
		fm_DirButton.setWidthFactor(1.0F);
		fm_DirButton.setIconHeight(24);
		fm_DirButton.setIconWidth(24);
		fm_DirButton.setEnabledUri("tool/DisketteRegular.svg");
		fm_DirButton.setHooverUri("tool/DisketteHover.svg");
		fm_DirButton.setPressedUri("tool/DiskettePressed.svg");
		fm_DirButton.setName("DirButton");
		add(fm_DirButton, "cell 2 5");

		//---- fm_DirOeffnenCheck ----
		fm_DirOeffnenCheck.setText("Exportverzeichnis öffnen");
		fm_DirOeffnenCheck.setName("DirOeffnenCheck");
		// Column 1 again, aligned with the export path field above it.
		add(fm_DirOeffnenCheck, "cell 1 6");
	}
}
