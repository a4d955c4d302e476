/*
 * Builds an abstract page with JGoodies FormLayout holding three radio buttons stacked in one
 * column. Each button has a text and an HTML tooltip. No listeners or grouping are added in this
 * class, and subclasses act on the buttons through the package-private fields.
 */
package de.zenlatro.gui.fenster.pages;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.zenlatro.swing.widget.base.SwingMyPage;

import javax.swing.JRadioButton;
import javax.swing.border.EmptyBorder;

public abstract class Ui_AktenBezugPage extends SwingMyPage {

	JRadioButton 	fm_KeineAkteRadio;
	JRadioButton 	fm_AkteRadio;
	JRadioButton 	fm_BeendenRadio;

	public Ui_AktenBezugPage() {
		initComponents();
	}

	@SuppressWarnings("serial")
	private void initComponents() {
		fm_KeineAkteRadio = new JRadioButton();
		fm_AkteRadio = new JRadioButton();
		fm_BeendenRadio = new JRadioButton();

		// One CellConstraints serves every add because xy reconfigures and returns the same
		// instance. FormLayout stores its own copy on add, so later calls do not move components
		// that were already placed.
		CellConstraints cc = new CellConstraints();

		// The border adds 18 pixels only at the top and bottom, so the side margins come from the
		// outer layout columns alone.
		setBorder(new EmptyBorder(18, 0, 18, 0));
		setName("this");
		// The ${Zenlatro...} names must resolve as FormLayout layout variables. The radios sit in
		// rows 3, 5 and 7, separated by the extra gaps. Column 3 is at least 100dlu wide and is
		// the only growing column.
		setLayout(new FormLayout(
			"${ZenlatroRand}, $lcgap, [100dlu,pref]:grow(0.5), $lcgap, ${ZenlatroRand}",
			"${ZenlatroRand}, $lgap, ${ZenlatroZeile}, ${ZenlatroExtraGap}, pref, ${ZenlatroExtraGap}, ${ZenlatroZeile}, $lgap, ${ZenlatroRand}"
		));

		fm_KeineAkteRadio.setText("Buchen ohne Aktenbezug (nur kontieren)");
		fm_KeineAkteRadio.setToolTipText("<html>Eine Akte ist in diese Buchung<br />nicht involviert. Sie k\u00f6nnen sich<br />aussuchen, ob Sie den Buchungssatz<br />vollst\u00e4ndig buchen oder lediglich<br />kontieren m\u00f6chten.</html>");
		fm_KeineAkteRadio.setName("KeineAkteRadio");
		add(fm_KeineAkteRadio, cc.xy(3, 3));

		fm_AkteRadio.setText("Buchen mit Aktenbezug (intern buchen)");
		fm_AkteRadio.setToolTipText("<html>Eine Akte ist in den Buchungsvorgang<br />involviert. Es wird sowohl \u00fcber das<br />Aktenkonto als auch \u00fcber ein Gegenkonto gebucht.</html>");
		fm_AkteRadio.setName("AkteRadio");
		// Row 5 is sized pref, so this button gets its own preferred height instead of the
		// variable-defined height that rows 3 and 7 use.
		add(fm_AkteRadio, cc.xy(3, 5));

		fm_BeendenRadio.setText("Buchungsvorgang beenden");
		fm_BeendenRadio.setToolTipText("<html>Der Assistent wird solange wiederholt,<br />bis Sie ihn abbrechen. \u00dcblicherweise<br />sollten Sie den Assistenten nach einem<br />Kontoauszug beenden und die Salden abstimmen.</html>");
		fm_BeendenRadio.setName("BeendenRadio");
		add(fm_BeendenRadio, cc.xy(3, 7));
	}
}
