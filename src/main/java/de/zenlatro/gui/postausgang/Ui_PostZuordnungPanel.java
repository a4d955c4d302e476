/*
 * Builds a form of grey captions beside link buttons and a text field, followed by a column of
 * check boxes and an import button. The controls are nested in three panels laid out with JGoodies
 * FormLayout. The fields are protected, so subclasses can reach every control once the constructor
 * has run initComponents.
 */
package de.zenlatro.gui.postausgang;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.zenlatro.swing.components.ZenlatroLinkButton;

import java.awt.Color;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTextField;

public class Ui_PostZuordnungPanel extends JPanel {

	protected JPanel fm_panel1;
	protected JLabel fm_AufgabenLabel;
	protected JPanel fm_panel2;
	protected JLabel fm_label1;
	protected ZenlatroLinkButton fm_AkteButton;
	protected JLabel fm_label3;
	protected ZenlatroLinkButton fm_AbsenderButton;
	protected JLabel fm_label2;
	protected ZenlatroLinkButton fm_EmpfaengerButton;
	protected JLabel fm_label4;
	protected JTextField fm_NameLabel;
	protected JSeparator fm_separator1;
	protected JCheckBox fm_FristCheck;
	protected JCheckBox fm_TerminCheck;
	protected JCheckBox fm_WvCheck;
	protected JCheckBox fm_AufgabeCheck;
	protected JCheckBox fm_VermerkCheck;
	protected JSeparator fm_separator2;
	protected JPanel fm_panel3;
	protected JButton fm_ImportButton;

	public Ui_PostZuordnungPanel() {
		initComponents();
	}

	private void initComponents() {
		fm_panel1 = new JPanel();
		fm_AufgabenLabel = new JLabel();
		fm_panel2 = new JPanel();
		fm_label1 = new JLabel();
		fm_AkteButton = new ZenlatroLinkButton();
		fm_label3 = new JLabel();
		fm_AbsenderButton = new ZenlatroLinkButton();
		fm_label2 = new JLabel();
		fm_EmpfaengerButton = new ZenlatroLinkButton();
		fm_label4 = new JLabel();
		fm_NameLabel = new JTextField();
		fm_separator1 = new JSeparator();
		fm_FristCheck = new JCheckBox();
		fm_TerminCheck = new JCheckBox();
		fm_WvCheck = new JCheckBox();
		fm_AufgabeCheck = new JCheckBox();
		fm_VermerkCheck = new JCheckBox();
		fm_separator2 = new JSeparator();
		fm_panel3 = new JPanel();
		fm_ImportButton = new JButton();

		// One CellConstraints object is reused for every add. Its xy and xywh methods reset and
		// return the same object, and FormLayout stores a copy on each add, so later calls leave
		// earlier placements unchanged.
		CellConstraints cc = new CellConstraints();

		//======== this ========
		setOpaque(false);
		setName("this");
		// There is one growing column; the content row fills and grows, leaving a fixed 6dlu strip
		// at the bottom.
		setLayout(new FormLayout(
			"default:grow",
			"fill:default:grow, 6dlu"));

		//======== fm_panel1 ========
		{
			fm_panel1.setOpaque(false);
			fm_panel1.setName("panel1");
			fm_panel1.setLayout(new FormLayout(
				"3dlu, default:grow, 3dlu",
				"[18dlu,default], 2dlu, fill:100dlu:grow"));

			//---- fm_AufgabenLabel ----
			fm_AufgabenLabel.setText("<html>Brief zuordnen</html>");
			fm_AufgabenLabel.setName("AufgabenLabel");
			fm_panel1.add(fm_AufgabenLabel, cc.xy(2, 1));

			//======== fm_panel2 ========
			{
				fm_panel2.setName("panel2");
				// Expanding the repeats gives 25 rows. The caption rows are 1, 3, 5 and 7 with
				// 1dlu gaps, row 8 grows, the first separator is on row 9 and row 10 is a 9dlu
				// gap. The check boxes use rows 11, 13, 15, 17 and 19, with an extra 9dlu gap at
				// row 16. The second separator is on row 22, row 23 grows and the import row is
				// 25. Caption column 2 is at least 45dlu wide and column 4 takes the rest.
				fm_panel2.setLayout(new FormLayout(
					"3dlu, [45dlu,default], $lcgap, default:grow",
					"3*(default, 1dlu), default, default:grow, default, 9dlu, 2*(default, $lgap), default, 9dlu, " +
					"2*(default, $lgap), 2*(default), default:grow, $lgap, default"));

				//---- fm_label1 ----
				fm_label1.setText("Akte:");
				fm_label1.setForeground(Color.gray);
				fm_label1.setName("label1");
				fm_panel2.add(fm_label1, cc.xy(2, 1));

				//---- fm_AkteButton ----
				fm_AkteButton.setText("123-09 Meier ./. M\u00fcller");
				fm_AkteButton.setName("AkteButton");
				fm_panel2.add(fm_AkteButton, cc.xy(4, 1));

				//---- fm_label3 ----
				fm_label3.setText("Absender:");
				fm_label3.setForeground(Color.gray);
				fm_label3.setName("label3");
				fm_panel2.add(fm_label3, cc.xy(2, 3));

				//---- fm_AbsenderButton ----
				fm_AbsenderButton.setText("Erika Beispiel");
				fm_AbsenderButton.setName("AbsenderButton");
				fm_panel2.add(fm_AbsenderButton, cc.xy(4, 3));

				//---- fm_label2 ----
				fm_label2.setText("Empf\u00e4nger:");
				fm_label2.setForeground(Color.gray);
				fm_label2.setName("label2");
				fm_panel2.add(fm_label2, cc.xy(2, 5));

				//---- fm_EmpfaengerButton ----
				fm_EmpfaengerButton.setText("Max Muster");
				fm_EmpfaengerButton.setName("EmpfaengerButton");
				fm_panel2.add(fm_EmpfaengerButton, cc.xy(4, 5));

				//---- fm_label4 ----
				fm_label4.setText("Bezeichnung:");
				fm_label4.setForeground(Color.gray);
				fm_label4.setName("label4");
				fm_panel2.add(fm_label4, cc.xy(2, 7));

				//---- fm_NameLabel ----
				fm_NameLabel.setName("NameLabel");
				fm_panel2.add(fm_NameLabel, cc.xy(4, 7));

				//---- fm_separator1 ----
				fm_separator1.setName("separator1");
				// Spanning columns 2 to 4 runs the separator under both captions and fields, but
				// not into the left margin.
				fm_panel2.add(fm_separator1, cc.xywh(2, 9, 3, 1));

				//---- fm_FristCheck ----
				fm_FristCheck.setText("Frist notieren");
				fm_FristCheck.setName("FristCheck");
				fm_panel2.add(fm_FristCheck, cc.xy(4, 11));

				//---- fm_TerminCheck ----
				fm_TerminCheck.setText("Termin notieren");
				fm_TerminCheck.setName("TerminCheck");
				fm_panel2.add(fm_TerminCheck, cc.xy(4, 13));

				//---- fm_WvCheck ----
				fm_WvCheck.setText("Wiedervorlage notieren");
				fm_WvCheck.setName("WvCheck");
				fm_panel2.add(fm_WvCheck, cc.xy(4, 15));

				//---- fm_AufgabeCheck ----
				fm_AufgabeCheck.setText("Aufgabe notieren");
				fm_AufgabeCheck.setName("AufgabeCheck");
				fm_panel2.add(fm_AufgabeCheck, cc.xy(4, 17));

				//---- fm_VermerkCheck ----
				fm_VermerkCheck.setText("Vermerk erstellen");
				fm_VermerkCheck.setName("VermerkCheck");
				fm_panel2.add(fm_VermerkCheck, cc.xy(4, 19));

				//---- fm_separator2 ----
				fm_separator2.setName("separator2");
				fm_panel2.add(fm_separator2, cc.xywh(2, 22, 3, 1));

				//======== fm_panel3 ========
				{
					fm_panel3.setName("panel3");
					// The 20px first column indents the button, which is at least 60dlu wide. The
					// last column starts at 0dlu and absorbs all remaining width, so the button
					// keeps its own size.
					fm_panel3.setLayout(new FormLayout(
						"20px, [60dlu,pref], $lcgap, 0dlu:grow",
						"default"));

					//---- fm_ImportButton ----
					fm_ImportButton.setText("Importieren");
					fm_ImportButton.setName("ImportButton");
					fm_panel3.add(fm_ImportButton, cc.xy(2, 1));
				}
				fm_panel2.add(fm_panel3, cc.xy(4, 25));
			}
			fm_panel1.add(fm_panel2, cc.xy(2, 3));
		}
		add(fm_panel1, cc.xy(1, 1));
	}

}
