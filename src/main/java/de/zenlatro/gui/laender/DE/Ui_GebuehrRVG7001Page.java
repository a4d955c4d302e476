/*
 * Builds the Swing form for a fee made of postage and telephone costs: a description field, two
 * amount inputs and a read-only fee field, laid out on a JGoodies FormLayout grid. The constructor
 * runs initComponents once. That method creates each component, gives it a name and tooltip, and
 * places it in a grid cell. The abstract class holds no listeners or calculation. Its
 * package-private fields are the handles that other code in this package, such as a subclass, uses
 * to read and fill the form.
 */
package de.zenlatro.gui.laender.DE;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.zenlatro.swing.components.JPopTextField;

import java.awt.Font;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

/**
 *
 * @Description: Formular für Gebühr
 *               Portokosten und Telefonkosten
 */

public abstract class Ui_GebuehrRVG7001Page extends SwingMyGebuehrenPage {

	public Ui_GebuehrRVG7001Page() {
		initComponents();
	}

	private void initComponents() {
		fm_BezeichnungText0 = new JLabel();
		fm_panel1 = new JPanel();
		fm_BezeichnungEdit = new JTextField();
		fm_WertText0 = new JLabel();
		fm_PortoCombo = new JPopTextField();
		fm_Wert2Text0 = new JLabel();
		fm_TelefonCombo = new JPopTextField();
		fm_separator2 = new JSeparator();
		fm_Wert3Text0 = new JLabel();
		fm_GebuehrEdit = new JTextField();
		fm_separator1 = new JSeparator();
		fm_ListeButton = new JButton();
		fm_ListeText0 = new JLabel();

		// One CellConstraints object is reused for every add call, including those on the nested
		// panel. Each xy or xywh call overwrites it before use, and FormLayout keeps its own copy
		// per component.
		CellConstraints cc = new CellConstraints();

		//======== this ========
		setBorder(new EmptyBorder(9, 9, 9, 9));
		setFont(new Font("SansSerif", Font.PLAIN, 12));
		setName("this");
		// Columns expand to nine: 1 is the label, 2 a 9dlu gap, 3, 5 and 7 are inputs with $lcgap
		// at 4, 6 and 8, and 9 grows. Rows expand to thirteen. Rows 1 and 13 both grow, so spare
		// height is split between top and bottom and the content stays vertically centered.
		setLayout(new FormLayout(
			"[40dlu,default], 9dlu, [40dlu,default], 2*($lcgap, [20dlu,default]), $lcgap, [60dlu,pref]:grow",
			"fill:[12dlu,default]:grow, $lgap, fill:[12dlu,default], fill:9dlu, fill:[12dlu,default], $lgap, 2*(fill:[12dlu,default], 18dlu), fill:[12dlu,default], $lgap, fill:[12dlu,default]:grow"));

		//---- fm_BezeichnungText0 ----
		fm_BezeichnungText0.setText("Bezeichnung:");
		fm_BezeichnungText0.setName("BezeichnungText0");
		add(fm_BezeichnungText0, cc.xy(1, 3));

		//======== fm_panel1 ========
		{
			fm_panel1.setName("panel1");
			// The nested panel has one growing 150dlu column. Its description field therefore
			// stretches with the panel, which the outer grid spans over columns 3 to 9.
			fm_panel1.setLayout(new FormLayout(
				"150dlu:grow",
				"fill:default:grow"));

			//---- fm_BezeichnungEdit ----
			fm_BezeichnungEdit.setToolTipText("<html>Geben Sie bitte die Bezeichnung der Gebühr ein.</html>");
			fm_BezeichnungEdit.setName("BezeichnungEdit");
			fm_panel1.add(fm_BezeichnungEdit, cc.xy(1, 1));
		}
		add(fm_panel1, cc.xywh(3, 3, 7, 1));

		//---- fm_WertText0 ----
		fm_WertText0.setText("Porto:");
		fm_WertText0.setName("WertText0");
		add(fm_WertText0, cc.xy(1, 5));

		//---- fm_PortoCombo ----
		fm_PortoCombo.setToolTipText("<html>Die Portokosten für diese Akte.<br />Sie können diese Portokosten<br />automatisch mit der Schaltfläche<br />&bdquo;Portoliste&ldquo; bestimmten Dokumenten<br />aus dem Postausgang zuordnen.</html>");
		fm_PortoCombo.setName("PortoCombo");
		// A width of 3 covers columns 3 to 5, so Porto and Telefon are narrower than the
		// description field.
		add(fm_PortoCombo, cc.xywh(3, 5, 3, 1));

		//---- fm_Wert2Text0 ----
		fm_Wert2Text0.setText("Telefon:");
		fm_Wert2Text0.setName("Wert2Text0");
		add(fm_Wert2Text0, cc.xy(1, 7));

		//---- fm_TelefonCombo ----
		fm_TelefonCombo.setToolTipText("<html>Die Telefonkosten für diese Akte.</html>");
		fm_TelefonCombo.setName("TelefonCombo");
		add(fm_TelefonCombo, cc.xywh(3, 7, 3, 1));

		//---- fm_separator2 ----
		fm_separator2.setName("separator2");
		// Row 8 is an 18dlu spacer row; the separator spans all nine columns inside it.
		add(fm_separator2, cc.xywh(1, 8, 9, 1));

		//---- fm_Wert3Text0 ----
		fm_Wert3Text0.setText("Gebühr:");
		fm_Wert3Text0.setName("Wert3Text0");
		add(fm_Wert3Text0, cc.xy(1, 9));

		//---- fm_GebuehrEdit ----
		fm_GebuehrEdit.setToolTipText("<html>Die Gebühr aus Portokosten und Telefonkosten.</html>");
		// The fee field is output only: it cannot be edited, and because it is not focusable, tab
		// traversal skips it.
		fm_GebuehrEdit.setEditable(false);
		fm_GebuehrEdit.setFocusable(false);
		fm_GebuehrEdit.setName("GebuehrEdit");
		add(fm_GebuehrEdit, cc.xywh(3, 9, 3, 1));

		//---- fm_separator1 ----
		fm_separator1.setName("separator1");
		add(fm_separator1, cc.xywh(1, 10, 9, 1));

		//---- fm_ListeButton ----
		fm_ListeButton.setText("Portoliste");
		fm_ListeButton.setToolTipText("<html>Klicken Sie hier, um eine Liste von<br />nicht abgerechneten Dokumenten<br />auszuwählen. Der Wert dieser Auswahl<br />überschreibt dann die im Feld Porto<br />eingegebenen Beträge.</html>");
		fm_ListeButton.setName("ListeButton");

		//---- fm_ListeText0 ----
		fm_ListeText0.setText("Dokumente auswählen");
		fm_ListeText0.setName("ListeText0");
	}

	/**
	 * The fields have no access modifier, so only classes in this package can reach them.
	 */
	JLabel fm_BezeichnungText0;
	JPanel fm_panel1;
	JTextField fm_BezeichnungEdit;
	JLabel fm_WertText0;
	JPopTextField fm_PortoCombo;
	JLabel fm_Wert2Text0;
	JPopTextField fm_TelefonCombo;
	JSeparator fm_separator2;
	JLabel fm_Wert3Text0;
	JTextField fm_GebuehrEdit;
	JSeparator fm_separator1;
	JButton fm_ListeButton;
	JLabel fm_ListeText0;
}
