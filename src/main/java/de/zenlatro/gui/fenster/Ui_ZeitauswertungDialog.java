/*
 * Abstract dialog page that lays out the inputs for a time evaluation: a date range made of a
 * button and two date fields, combo boxes for times, editor and department, and a cancel/continue
 * button row, all in a JGoodies FormLayout. The constructor first builds the components and then
 * applies a look-and-feel hint to the two buttons. The combos are left empty and no listeners are
 * attached here. Subclasses reach every component through the protected fields, so they must fill
 * the combos and handle the buttons.
 */
package de.zenlatro.gui.fenster;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.zenlatro.richclient.CommandLineButton;
import de.zenlatro.swing.components.JPopTextField;
import de.zenlatro.swing.widget.base.SwingMyFramePage;

import java.awt.Insets;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

/**
 * Basisklasse des Zeitauswertungsdialogs
 **/
public abstract class Ui_ZeitauswertungDialog extends SwingMyFramePage {
	/**
	 * Protected so subclasses can fill, read and wire these components; the combo fields use the
	 * raw JComboBox type.
	 */
	protected CommandLineButton fm_ZeitraumButton;
	protected JPopTextField fm_VonDatum;
	protected JPopTextField fm_BisDatum;
	protected JLabel fm_label1;
	protected JComboBox fm_ZeitenCombo;
	protected JLabel fm_label2;
	protected JPanel fm_panel2;
	protected JComboBox fm_BearbeiterCombo;
	protected JLabel fm_label3;
	protected JPanel fm_panel3;
	protected JComboBox fm_ReferatCombo;
	protected JSeparator fm_separator1;
	protected JPanel fm_panel1;
	protected JButton fm_CancelButton;
	protected JButton fm_OkButton;

	public Ui_ZeitauswertungDialog() {
		initComponents();
		// "JButton.buttonType" = "textured" is a client property that the macOS Aqua look and feel
		// reads. It has to follow initComponents() because the buttons are null before that call.
		fm_OkButton.putClientProperty("JButton.buttonType", "textured");
		fm_CancelButton.putClientProperty("JButton.buttonType", "textured");
	}

	private void initComponents() {
		// JFormDesigner - Component initialization - DO NOT MODIFY  //GEN-BEGIN:initComponents  @formatter:off
		fm_ZeitraumButton = new CommandLineButton();
		fm_VonDatum = new JPopTextField();
		fm_BisDatum = new JPopTextField();
		fm_label1 = new JLabel();
		fm_ZeitenCombo = new JComboBox<>();
		fm_label2 = new JLabel();
		fm_panel2 = new JPanel();
		fm_BearbeiterCombo = new JComboBox<>();
		fm_label3 = new JLabel();
		fm_panel3 = new JPanel();
		fm_ReferatCombo = new JComboBox<>();
		fm_separator1 = new JSeparator();
		fm_panel1 = new JPanel();
		fm_CancelButton = new JButton();
		fm_OkButton = new JButton();
		// A single CellConstraints instance is reused for every add call, including those on the
		// nested panels.
		CellConstraints cc = new CellConstraints();

		//======== this ========
		setBorder(new EmptyBorder(18, 18, 12, 18));
		setName("this");
		// Columns are right-aligned labels of at least 70dlu, a 6dlu gap, fields of at least
		// 65dlu, then a growing filler. Rows 1 and 13 (grow weight 1) and row 11 (weight 0.4)
		// share the extra height. For example, 120 extra pixels give 50, 20 and 50, which keeps
		// the form centered vertically.
		setLayout(new FormLayout(
			"right:[70dlu,default]:grow, 6dlu, [65dlu,default], default:grow",
			"0dlu:grow, [18dlu,default], $lgap, default, 9dlu, default, 2*($lgap, [18dlu,default]), 24dlu:grow(0.4), default, 0dlu:grow"));

		//---- fm_ZeitraumButton ----
		fm_ZeitraumButton.setText("Zeitraum von:");
		fm_ZeitraumButton.setZenlatroStyleOnly(false);
		fm_ZeitraumButton.setInsets(new Insets(2, 5, 2, 0));
		fm_ZeitraumButton.setArc(4F);
		fm_ZeitraumButton.setHorizontalAlignment(SwingConstants.LEFT);
		// getResource returns null if the icon is not on the classpath, and ImageIcon then throws
		// on the null URL, which aborts construction.
		fm_ZeitraumButton.setLabelIcon(new ImageIcon(getClass().getResource("/icons/pfeil_updown.png")));
		fm_ZeitraumButton.setName("ZeitraumButton");
		add(fm_ZeitraumButton, cc.xy(1, 2));

		//---- fm_VonDatum ----
		fm_VonDatum.setName("VonDatum");
		add(fm_VonDatum, cc.xy(3, 2));

		//---- fm_BisDatum ----
		fm_BisDatum.setName("BisDatum");
		// The end date sits in row 4 under the start date in column 3, so the button in row 2
		// serves as the caption for both fields.
		add(fm_BisDatum, cc.xy(3, 4));

		//---- fm_label1 ----
		fm_label1.setText("Zeiten:");
		fm_label1.setName("label1");
		add(fm_label1, cc.xy(1, 6));

		//---- fm_ZeitenCombo ----
		fm_ZeitenCombo.setName("ZeitenCombo");
		// Spanning columns 3 and 4 lets the combo widen into the growing filler column.
		add(fm_ZeitenCombo, cc.xywh(3, 6, 2, 1));

		//---- fm_label2 ----
		fm_label2.setText("Bearbeiter:");
		fm_label2.setHorizontalAlignment(SwingConstants.RIGHT);
		fm_label2.setName("label2");
		add(fm_label2, cc.xy(1, 8));

		//======== fm_panel2 ========
		{
			fm_panel2.setName("panel2");
			// The wrapper panel's single growing 60dlu column gives the combo a 60dlu minimum
			// while it still fills the two-column span.
			fm_panel2.setLayout(new FormLayout(
				"60dlu:grow",
				"default"));

			//---- fm_BearbeiterCombo ----
			fm_BearbeiterCombo.setToolTipText("W\u00e4hlen Sie ggf. einen (Haupt-) Bearbeiter, auf den Sie die Auswahl beschr\u00e4nken m\u00f6chten");
			fm_BearbeiterCombo.setName("BearbeiterCombo");
			fm_panel2.add(fm_BearbeiterCombo, cc.xy(1, 1));
		}
		add(fm_panel2, cc.xywh(3, 8, 2, 1));

		//---- fm_label3 ----
		fm_label3.setText("Referat:");
		fm_label3.setHorizontalAlignment(SwingConstants.RIGHT);
		fm_label3.setName("label3");
		add(fm_label3, cc.xy(1, 10));

		//======== fm_panel3 ========
		{
			fm_panel3.setName("panel3");
			fm_panel3.setLayout(new FormLayout(
				"60dlu:grow",
				"default"));

			//---- fm_ReferatCombo ----
			fm_ReferatCombo.setToolTipText("W\u00e4hlen Sie - falls gew\u00fcnscht - ein Referat aus, auf das Sie die Auswahl beschr\u00e4nken m\u00f6chten.");
			fm_ReferatCombo.setName("ReferatCombo");
			fm_panel3.add(fm_ReferatCombo, cc.xy(1, 1));
		}
		add(fm_panel3, cc.xywh(3, 10, 2, 1));

		//---- fm_separator1 ----
		fm_separator1.setName("separator1");
		// The separator spans all four columns in the weighted 24dlu row.
		add(fm_separator1, cc.xywh(1, 11, 4, 1));

		//======== fm_panel1 ========
		{
			fm_panel1.setName("panel1");
			// The two buttons of at least 60dlu sit in columns 2 and 4, with 3dlu margins. The
			// growing middle column pushes Abbruch to the left edge and Weiter to the right edge.
			fm_panel1.setLayout(new FormLayout(
				"3dlu, [60dlu,default], default:grow, [60dlu,default], 3dlu",
				"default"));

			//---- fm_CancelButton ----
			fm_CancelButton.setText("Abbruch");
			fm_CancelButton.setName("CancelButton");
			fm_panel1.add(fm_CancelButton, cc.xy(2, 1));

			//---- fm_OkButton ----
			fm_OkButton.setText("Weiter");
			fm_OkButton.setName("OkButton");
			fm_panel1.add(fm_OkButton, cc.xy(4, 1));
		}
		add(fm_panel1, cc.xywh(1, 12, 4, 1));
		// JFormDesigner - End of component initialization  //GEN-END:initComponents  @formatter:on
	}
}
