/*
 * Builds the Swing form for an increase fee. A combo box selects the base fee being increased.
 * Beneath it, a card stack shows either a single Streitwert input or a lower–upper pair of range
 * values. A client-count field, a rate label and a read-only fee field follow. The class is
 * abstract, so a subclass supplies the behaviour. That subclass would switch cards by the names
 * registered below and write the computed fee into fm_WertEdit.
 */
package de.zenlatro.gui.laender.DE;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.zenlatro.swing.components.JPopTextField;
import de.zenlatro.swing.components.JUpDownTextField;
import de.zenlatro.swing.components.StackPanel;

import java.awt.CardLayout;
import java.awt.Font;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

/**
 * A subclass constructor runs this constructor first, so all components already exist and are laid
 * out before any subclass initialisation code runs.
 */
public abstract class Ui_GebuehrRVGErhoehungPage extends SwingMyGebuehrenPage {
	public Ui_GebuehrRVGErhoehungPage() {
		initComponents();
	}

	/**
	 * Every component is created before any is configured, so later steps can refer to any of them
	 * regardless of order.
	 */
	private void initComponents() {
		// JFormDesigner - Component initialization - DO NOT MODIFY  //GEN-BEGIN:initComponents
		fm_BezeichnungText4 = new JLabel();
		fm_panel1 = new JPanel();
		fm_BezeichnungEdit = new JTextField();
		fm_TextLabel_2 = new JLabel();
		fm_SubtypCombo = new JComboBox<>();
		fm_separator2 = new JSeparator();
		fm_TextLabel = new JLabel();
		fm_SubtypStack = new StackPanel();
		fm_BetragPage = new JPanel();
		fm_StreitwertCombo = new JPopTextField();
		fm_RechnungStreitwertLabel = new JLabel();
		fm_WertrahmenPage = new JPanel();
		fm_MinrahmenCombo = new JPopTextField();
		fm_label3 = new JLabel();
		fm_MaxrahmenCombo = new JPopTextField();
		fm_TageLabel = new JLabel();
		fm_AnzahlText4 = new JLabel();
		fm_MandantenSpin = new JUpDownTextField();
		fm_SatzLabel = new JLabel();
		fm_separator1 = new JSeparator();
		fm_WertText1 = new JLabel();
		fm_WertEdit = new JTextField();
		fm_AnreiseLabel = new JLabel();
		// The same CellConstraints object is reused for every add. This works because FormLayout
		// stores a copy of the constraints when a component is added.
		CellConstraints cc = new CellConstraints();

		//======== this ========
		setBorder(new EmptyBorder(9, 9, 9, 9));
		setFont(new Font("SansSerif", Font.PLAIN, 12));
		setName("this");
		// Six columns and eleven rows. Rows 1 and 11 both grow with equal default weight, so spare
		// height is split evenly above and below the content. For example, 40 spare pixels become
		// 20 at the top and 20 at the bottom, which keeps the form vertically centred.
		setLayout(new FormLayout(
			"[40dlu,default], 9dlu, [75dlu,default], 9dlu, [50dlu,pref], default:grow",
			"fill:[12dlu,default]:grow, fill:[12dlu,default], $lgap, fill:[12dlu,default], 18dlu, fill:[12dlu,default], $lgap, fill:[12dlu,default], 18dlu, fill:[12dlu,default], fill:[12dlu,default]:grow"));

		//---- BezeichnungText4 ----
		fm_BezeichnungText4.setText("Bezeichnung:");
		fm_BezeichnungText4.setName("BezeichnungText4");
		add(fm_BezeichnungText4, cc.xy(1, 2));

		//======== panel1 ========
		{
			fm_panel1.setName("panel1");
			fm_panel1.setLayout(new FormLayout(
				"150dlu:grow",
				"fill:default:grow"));

			//---- BezeichnungEdit ----
			fm_BezeichnungEdit.setToolTipText("<html>Geben Sie bitte die Geb\u00fchrenzeile ein.</html>");
			fm_BezeichnungEdit.setName("BezeichnungEdit");
			fm_panel1.add(fm_BezeichnungEdit, cc.xy(1, 1));
		}
		// The wrapper panel spans columns 3–6 of row 2. Its single 150dlu:grow column lets the
		// description field take the full remaining width.
		add(fm_panel1, cc.xywh(3, 2, 4, 1));

		//---- TextLabel_2 ----
		fm_TextLabel_2.setText("Erh\u00f6hung einer:");
		fm_TextLabel_2.setName("TextLabel_2");
		add(fm_TextLabel_2, cc.xy(1, 4));

		//---- SubtypCombo ----
		fm_SubtypCombo.setToolTipText("<html>W\u00e4hlen Sie bitte, f\u00fcr welche<br />erh\u00f6hungsf\u00e4hige Grundgeb\u00fchr<br />eine Erh\u00f6hung geltend gemacht wird.</html>");
		fm_SubtypCombo.setName("SubtypCombo");
		// The combo box occupies only column 3 of row 4. The shown code adds no items to it.
		add(fm_SubtypCombo, cc.xy(3, 4));

		//---- separator2 ----
		fm_separator2.setName("separator2");
		add(fm_separator2, cc.xywh(1, 5, 6, 1));

		//---- TextLabel ----
		fm_TextLabel.setText("Streitwert:");
		fm_TextLabel.setName("TextLabel");
		add(fm_TextLabel, cc.xy(1, 6));

		//======== SubtypStack ========
		{
			fm_SubtypStack.setName("SubtypStack");
			// CardLayout shows one child at a time, with 1px gaps. The first card added,
			// BetragPage, is the one visible until another is selected.
			fm_SubtypStack.setLayout(new CardLayout(1, 1));

			//======== BetragPage ========
			{
				fm_BetragPage.setName("BetragPage");
				fm_BetragPage.setLayout(new FormLayout(
					"[75dlu,pref], 12dlu, default:grow",
					"default"));

				//---- StreitwertCombo ----
				fm_StreitwertCombo.setToolTipText("<html>Geben Sie hier einen anderen Streitwert<br />oder einen anderen Wert ein, wenn die<br />Erh\u00f6hungsgeb\u00fchr auf der Grundlage<br />eines anderen Streitwerts oder Werts<br />zu berechnen ist.</html>");
				fm_StreitwertCombo.setName("StreitwertCombo");
				// BetragPage puts the Streitwert input in a column of at least 75dlu. The
				// invoice's current value appears in the growing column after a 12dlu gap.
				fm_BetragPage.add(fm_StreitwertCombo, cc.xy(1, 1));

				//---- RechnungStreitwertLabel ----
				fm_RechnungStreitwertLabel.setText("12.000");
				fm_RechnungStreitwertLabel.setToolTipText("<html>Der gegenw\u00e4rtige Streitwert der Rechnung.</html>");
				fm_RechnungStreitwertLabel.setName("RechnungStreitwertLabel");
				fm_BetragPage.add(fm_RechnungStreitwertLabel, cc.xy(3, 1));
			}
			// "BetragPage" is the key this card is registered under. Code that switches cards must
			// use exactly this string.
			fm_SubtypStack.add(fm_BetragPage, "BetragPage");

			//======== WertrahmenPage ========
			{
				fm_WertrahmenPage.setToolTipText("<html>Geben Sie hier einen anderen unteren<br />Rahmenwert ein, wenn es sich um<br />eine Wertrahmengeb\u00fchr handelt.</html>");
				fm_WertrahmenPage.setName("WertrahmenPage");
				// The lower and upper range inputs each get at least 75dlu. Between them is a
				// centred 9dlu column holding the "-" separator label.
				fm_WertrahmenPage.setLayout(new FormLayout(
					"[75dlu,default], center:9dlu, [75dlu,default], default:grow",
					"default"));

				//---- MinrahmenCombo ----
				fm_MinrahmenCombo.setToolTipText("<html>Geben Sie hier einen anderen unteren<br />Rahmenwert ein, wenn es sich um<br />eine Wertrahmengeb\u00fchr handelt.</html>");
				fm_MinrahmenCombo.setName("MinrahmenCombo");
				fm_WertrahmenPage.add(fm_MinrahmenCombo, cc.xy(1, 1));

				//---- label3 ----
				fm_label3.setText("-");
				fm_label3.setHorizontalAlignment(SwingConstants.CENTER);
				fm_label3.setName("label3");
				fm_WertrahmenPage.add(fm_label3, cc.xy(2, 1));

				//---- MaxrahmenCombo ----
				fm_MaxrahmenCombo.setToolTipText("<html>Geben Sie hier einen anderen oberen<br />Rahmenwert ein, wenn es sich um<br />eine Wertrahmengeb\u00fchr handelt.</html>");
				fm_MaxrahmenCombo.setName("MaxrahmenCombo");
				fm_WertrahmenPage.add(fm_MaxrahmenCombo, cc.xy(3, 1));
			}
			// "WertrahmenPage" is the key for the range card, and it must match the string used
			// when switching cards.
			fm_SubtypStack.add(fm_WertrahmenPage, "WertrahmenPage");
		}
		// The stack spans columns 3–6 of row 6. Whichever card is visible therefore gets the same
		// width.
		add(fm_SubtypStack, cc.xywh(3, 6, 4, 1));

		//---- TageLabel ----
		fm_TageLabel.setName("TageLabel");
		// TageLabel sits in cell (5,6). That cell lies inside the area the stack already spans, so
		// both are drawn in that column.
		add(fm_TageLabel, cc.xy(5, 6));

		//---- AnzahlText4 ----
		fm_AnzahlText4.setText("Auftraggeber:");
		fm_AnzahlText4.setName("AnzahlText4");
		add(fm_AnzahlText4, cc.xy(1, 8));

		//---- MandantenSpin ----
		fm_MandantenSpin.setToolTipText("<html>Die Anzahl der Mandanten in dieser Akte.<br />Wenn Sie nur einen Mandanten ausw\u00e4hlen,<br />gibt es keine Erh\u00f6hungsgeb\u00fchr und der Wert ist 0.</html>");
		fm_MandantenSpin.setName("MandantenSpin");
		// The tooltip states that a single client produces no increase and a value of 0.
		add(fm_MandantenSpin, cc.xy(3, 8));

		//---- SatzLabel ----
		fm_SatzLabel.setText("Satz: 1,3");
		fm_SatzLabel.setToolTipText("<html>Der Satz, der sich aus der Anzahl<br />der Mandanten ergibt.</html>");
		fm_SatzLabel.setName("SatzLabel");
		// This label is meant to show the rate that follows from the client count. Its initial
		// text is set here.
		add(fm_SatzLabel, cc.xy(5, 8));

		//---- separator1 ----
		fm_separator1.setName("separator1");
		add(fm_separator1, cc.xywh(1, 9, 6, 1));

		//---- WertText1 ----
		fm_WertText1.setText("Geb\u00fchr:");
		fm_WertText1.setName("WertText1");
		add(fm_WertText1, cc.xy(1, 10));

		//---- WertEdit ----
		fm_WertEdit.setToolTipText("<html>Dieses Feld k\u00f6nnen Sie nicht bearbeiten,<br />es zeigt Ihnen die Geb\u00fchr an, die sich<br />aus dem Streitwert und der Anzahl der<br />eingegebenen Mandanten ergibt.</html>");
		// The fee field cannot be edited or focused, so it only displays the computed fee.
		fm_WertEdit.setEditable(false);
		fm_WertEdit.setFocusable(false);
		fm_WertEdit.setName("WertEdit");
		add(fm_WertEdit, cc.xy(3, 10));

		//---- AnreiseLabel ----
		fm_AnreiseLabel.setName("AnreiseLabel");
		// JFormDesigner - End of component initialization  //GEN-END:initComponents
	}

	// JFormDesigner - Variables declaration - DO NOT MODIFY  //GEN-BEGIN:variables
	JLabel fm_BezeichnungText4;
	JPanel fm_panel1;
	JTextField fm_BezeichnungEdit;
	JLabel fm_TextLabel_2;
	JComboBox fm_SubtypCombo;
	JSeparator fm_separator2;
	JLabel fm_TextLabel;
	StackPanel fm_SubtypStack;
	JPanel fm_BetragPage;
	JPopTextField fm_StreitwertCombo;
	JLabel fm_RechnungStreitwertLabel;
	JPanel fm_WertrahmenPage;
	JPopTextField fm_MinrahmenCombo;
	JLabel fm_label3;
	JPopTextField fm_MaxrahmenCombo;
	JLabel fm_TageLabel;
	JLabel fm_AnzahlText4;
	JUpDownTextField fm_MandantenSpin;
	JLabel fm_SatzLabel;
	JSeparator fm_separator1;
	JLabel fm_WertText1;
	JTextField fm_WertEdit;
	JLabel fm_AnreiseLabel;
	// JFormDesigner - End of variables declaration  //GEN-END:variables
}
