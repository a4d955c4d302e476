/*
 * Builds the Swing form for a fee line that is credited at a rate. The form has a description
 * field, a collection-service checkbox, a Streitwert input next to the invoice's current value, a
 * rate field, and a result label. The constructor lays everything out once. The package-private
 * fields let code in the same package fill in and read the values. The page does no calculation
 * itself.
 */
package de.zenlatro.gui.laender.DE;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.zenlatro.swing.components.JPopTextField;
import de.zenlatro.swing.components.JUpDownTextField;

import java.awt.Color;
import java.awt.Font;
import java.awt.Insets;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;

/**
 * Every component field is created inside the constructor through initComponents, so none of them
 * is null once construction has finished.
 */
public class Ui_GebuehrRVGAnrechnungSatzPage extends SwingMyGebuehrenPage {
	public Ui_GebuehrRVGAnrechnungSatzPage() {
		initComponents();
	}

	/**
	 * All components are instantiated first and only then configured and added. Because of this, a
	 * component can be referenced anywhere in the layout code below, whatever order it appears in.
	 */
	private void initComponents() {
		// JFormDesigner - Component initialization - DO NOT MODIFY  //GEN-BEGIN:initComponents
		fm_separator5 = new JSeparator();
		fm_label1 = new JLabel();
		fm_panel1 = new JPanel();
		fm_BezeichnungEdit = new JTextField();
		fm_InkassoCheckBox = new JCheckBox();
		fm_separator4 = new JSeparator();
		fm_label2 = new JLabel();
		fm_Anzahl1Text5 = new JLabel();
		fm_StreitwertCombo = new JPopTextField();
		fm_RechnungStreitwertLabel = new JLabel();
		fm_SatzText1 = new JLabel();
		fm_SatzSpin = new JUpDownTextField();
		fm_AnzahlDateiText = new JLabel();
		fm_separator3 = new JSeparator();
		fm_label3 = new JLabel();
		fm_WertText5 = new JLabel();
		fm_WertEdit = new JLabel();
		// One CellConstraints instance is reused for every add. xy and xywh overwrite its fields
		// and return it. FormLayout keeps its own copy on add, so later calls do not move
		// components that were placed earlier.
		CellConstraints cc = new CellConstraints();

		//======== this ========
		setBorder(new EmptyBorder(9, 9, 9, 9));
		setFont(new Font("SansSerif", Font.PLAIN, 12));
		setName("this");
		// Nine columns and eighteen rows. Components are placed by 1-based index, so inserting a
		// column or row shifts every later index used below. "[50dlu,default]" means the larger of
		// 50dlu and the preferred size. Only column 7 and the last row grow, so extra width goes
		// to column 7 and extra height to the bottom row. $lgap is FormLayout's standard line-gap
		// size.
		setLayout(new FormLayout(
			"9dlu, [50dlu,default], 6dlu, 40dlu, 30dlu, 9dlu, [30dlu,default]:grow(0.30000000000000004), 9dlu",
			"fill:6dlu, 6dlu, top:15dlu, fill:[12dlu,default], 0dlu, 3dlu, [16dlu,default], 6dlu, top:15dlu, fill:[12dlu,default], $lgap, fill:[12dlu,default], 12dlu, 6dlu, top:15dlu, fill:[14dlu,default], $lgap, fill:[12dlu,default]:grow"));

		//---- separator5 ----
		fm_separator5.setName("separator5");
		// Spans columns 1–8 of the 6dlu row 2, which leaves the trailing 9dlu column empty.
		add(fm_separator5, cc.xywh(1, 2, 8, 1));

		//---- label1 ----
		fm_label1.setText("Bezeichnung:");
		// Shrinks the label's current font by two points, for example from 12pt to 10pt. The same
		// derivation is repeated for label2 and label3.
		fm_label1.setFont(fm_label1.getFont().deriveFont(fm_label1.getFont().getSize() - 2f));
		fm_label1.setForeground(new Color(0x99a3cb));
		fm_label1.setName("label1");
		add(fm_label1, cc.xywh(1, 3, 2, 1));

		//======== panel1 ========
		{
			fm_panel1.setName("panel1");
			// The nested panel gives the text field a minimum width of 200dlu. The ":grow" lets
			// the field widen with the panel.
			fm_panel1.setLayout(new FormLayout(
				"200dlu:grow",
				"default"));

			//---- fm_BezeichnungEdit ----
			fm_BezeichnungEdit.setToolTipText("<html>Geben Sie bitte den Text<br />f\u00fcr die Geb\u00fchrenzeile ein.</html>");
			fm_BezeichnungEdit.setText("wert wertwert wert wert v vwert wert wert v wert wert wertwert wert wert v vwert wert wert v wert");
			fm_BezeichnungEdit.setName("BezeichnungEdit");
			fm_panel1.add(fm_BezeichnungEdit, cc.xy(1, 1));
		}
		// The wrapper spans columns 2–7 of row 4, so the description field stretches across the
		// whole content area.
		add(fm_panel1, cc.xywh(2, 4, 6, 1));

		//---- InkassoCheckBox ----
		fm_InkassoCheckBox.setText("Anzurechnende Geb\u00fchr f\u00fcr Inkassodienstleistung");
		fm_InkassoCheckBox.setName("InkassoCheckBox");
		add(fm_InkassoCheckBox, cc.xywh(2, 7, 6, 1));

		//---- separator4 ----
		fm_separator4.setName("separator4");
		add(fm_separator4, cc.xywh(1, 8, 8, 1));

		//---- label2 ----
		fm_label2.setText("Berechnung:");
		fm_label2.setFont(fm_label2.getFont().deriveFont(fm_label2.getFont().getSize() - 2f));
		fm_label2.setForeground(new Color(0x99a3cb));
		fm_label2.setName("label2");
		add(fm_label2, cc.xywh(1, 9, 2, 1));

		//---- Anzahl1Text5 ----
		fm_Anzahl1Text5.setText("Streitwert:");
		fm_Anzahl1Text5.setName("Anzahl1Text5");
		add(fm_Anzahl1Text5, cc.xy(2, 10));

		//---- StreitwertCombo ----
		fm_StreitwertCombo.setToolTipText("<html>Geben Sie hier einen anderen<br />Streitwert ein, wenn die Geb\u00fchr<br />\u00fcber einen anderen Streitwert<br />zu berechnen ist.</html>");
		fm_StreitwertCombo.setName("StreitwertCombo");
		// Spans columns 4–5, so the input is 40dlu + 30dlu = 70dlu wide. The label in column 7
		// beside it shows the invoice's value for comparison.
		add(fm_StreitwertCombo, cc.xywh(4, 10, 2, 1));

		//---- RechnungStreitwertLabel ----
		fm_RechnungStreitwertLabel.setToolTipText("<html>Der gegenw\u00e4rtige Streitwert<br />der Rechnung.</html>");
		fm_RechnungStreitwertLabel.setText("12.000");
		fm_RechnungStreitwertLabel.setForeground(new Color(0x6675b1));
		fm_RechnungStreitwertLabel.setName("RechnungStreitwertLabel");
		add(fm_RechnungStreitwertLabel, cc.xy(7, 10));

		//---- SatzText1 ----
		fm_SatzText1.setText("Satz:");
		fm_SatzText1.setName("SatzText1");
		add(fm_SatzText1, cc.xy(2, 12));

		//---- SatzSpin ----
		fm_SatzSpin.setToolTipText("<html>Bitte geben Sie hier den Geb\u00fchrensatz ein.<br />Wenn es sich um eine feste Satzgeb\u00fchr<br />handelt, ist dieses Feld deaktiviert und Sie<br />k\u00f6nnen keine Eingaben durchf\u00fchren.</html>");
		// Sets the text colour used while the rate field is disabled. The tooltip says this
		// happens for fixed-rate fees.
		fm_SatzSpin.setDisabledTextColor(new Color(0x6675b1));
		fm_SatzSpin.setName("SatzSpin");
		add(fm_SatzSpin, cc.xy(4, 12));

		//---- AnzahlDateiText ----
		fm_AnzahlDateiText.setToolTipText("<html>Die Geb\u00fchr f\u00fcr die kopierten Dateien.</html>");
		fm_AnzahlDateiText.setName("AnzahlDateiText");
		add(fm_AnzahlDateiText, cc.xy(7, 12));

		//---- separator3 ----
		fm_separator3.setToolTipText(" ");
		fm_separator3.setName("separator3");
		add(fm_separator3, cc.xywh(1, 14, 8, 1));

		//---- label3 ----
		fm_label3.setText("Ergebnis:");
		fm_label3.setFont(fm_label3.getFont().deriveFont(fm_label3.getFont().getSize() - 2f));
		fm_label3.setForeground(new Color(0x99a3cb));
		fm_label3.setName("label3");
		add(fm_label3, cc.xywh(1, 15, 2, 1));

		//---- WertText5 ----
		fm_WertText5.setText("Anrechnung:");
		fm_WertText5.setName("WertText5");
		add(fm_WertText5, cc.xy(2, 16));

		//---- WertEdit ----
		fm_WertEdit.setToolTipText("<html>Dieses Feld k\u00f6nnen Sie nicht bearbeiten,<br />es zeigt Ihnen die Geb\u00fchren an, die sich<br />aus dem Streitwert und dem (eingegebenen<br />oder fest vergebenen) Satz ergeben.</html>");
		// The result is a JLabel, so it cannot be typed into. Making it non-focusable keeps
		// keyboard traversal from stopping on it.
		fm_WertEdit.setFocusable(false);
		// The line border plus 1px vertical and 6px horizontal padding make the label look like a
		// boxed field.
		fm_WertEdit.setBorder(new CompoundBorder(
			new LineBorder(new Color(0x99a3cb)),
			new EmptyBorder(1, 6, 1, 6)));
		fm_WertEdit.setText("sdf");
		fm_WertEdit.setForeground(new Color(0x6675b1));
		fm_WertEdit.setName("WertEdit");
		// Uses the full CellConstraints constructor so it can pass Insets. These leave a 2px gap
		// on the right of the box spanning columns 4–5 of row 16.
		add(fm_WertEdit, new CellConstraints(4, 16, 2, 1, CellConstraints.DEFAULT, CellConstraints.DEFAULT, new Insets(0, 0, 0, 2)));
		// JFormDesigner - End of component initialization  //GEN-END:initComponents
	}

	// JFormDesigner - Variables declaration - DO NOT MODIFY  //GEN-BEGIN:variables
	JSeparator fm_separator5;
	JLabel fm_label1;
	JPanel fm_panel1;
	/**
	 * This field is added to fm_panel1, not directly to the page, so its size follows that panel's
	 * single growing column.
	 */
	JTextField fm_BezeichnungEdit;
	JCheckBox fm_InkassoCheckBox;
	JSeparator fm_separator4;
	JLabel fm_label2;
	JLabel fm_Anzahl1Text5;
	JPopTextField fm_StreitwertCombo;
	JLabel fm_RechnungStreitwertLabel;
	JLabel fm_SatzText1;
	JUpDownTextField fm_SatzSpin;
	JLabel fm_AnzahlDateiText;
	JSeparator fm_separator3;
	JLabel fm_label3;
	JLabel fm_WertText5;
	JLabel fm_WertEdit;
	// JFormDesigner - End of variables declaration  //GEN-END:variables
}
