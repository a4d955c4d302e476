/*
 * Builds an abstract Swing page with a `BorderLayout`. The centre holds a `FormLayout` grid with
 * an HTML hint label above a combo box, and the south holds a second grid with a cancel button and
 * an accept button. All of the widgets are created and placed in the constructor. Nothing in this
 * class fills the combo or reacts to the buttons.
 */
package de.zenlatro.gui.fenster;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.zenlatro.swing.widget.base.SwingMyFramePage;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

public abstract class Ui_TabelleAuswahlDialog extends SwingMyFramePage
{
	private static final long serialVersionUID = 1L;
	/**
	 * The fields are package-private, so subclasses and other classes in this package reach the
	 * widgets directly.
	 */
	JPanel fm_ContentPanel;
	JLabel fm_label;
	JComboBox fm_TabelleCombo;
	JPanel fm_ButtonPanel;
	JButton fm_CancelButton;
	JButton fm_okButton;

	public Ui_TabelleAuswahlDialog()
	{
		// Runs before any subclass constructor body, so every field is non-null by the time a
		// subclass touches it.
		initComponents();
	}

	private void initComponents()
	{
		fm_ContentPanel = new JPanel();
		fm_label = new JLabel();
		fm_TabelleCombo = new JComboBox();
		fm_ButtonPanel = new JPanel();
		fm_CancelButton = new JButton();
		fm_okButton = new JButton();

		// A single `CellConstraints` is reused, and each `cc.xy(col, row)` call configures it for
		// the cell passed to the following `add`.
		CellConstraints cc = new CellConstraints();

		setName("this");
		setLayout(new BorderLayout());

		fm_ContentPanel.setBorder(BorderFactory.createEmptyBorder());
		fm_ContentPanel.setOpaque(true);
		fm_ContentPanel.setFocusable(false);
		fm_ContentPanel.setName("ContentPanel");
		// Margins grow with weight 0.2 against 1 for the middle column: 140 px of extra width
		// gives the middle 100 px and each margin 20. Rows 1 and 5 grow to keep label and combo
		// vertically centred. ${ZenlatroZeile} must resolve in the FormLayout layout map.
		fm_ContentPanel.setLayout(new FormLayout("3dlu:grow(0.2), 50dlu:grow, 3dlu:grow(0.2)", "24dlu:grow, fill:[35dlu,default], $lgap, ${ZenlatroZeile}, fill:24dlu:grow"));

		fm_label.setText("<html><p style=\"font-size:0.9em;color:#808080;\">Bitte wählen Sie die Gebührentabelle, für die Sie die neue Gebührenvorlage erstellen möchten.</p></html>");
		fm_label.setName("label");
		// Column 2 is the growing middle column. Row 2 is at least 35dlu high and grows if the
		// wrapped HTML text needs more room, while the `$lgap` row keeps the label apart from the
		// combo in row 4.
		fm_ContentPanel.add(fm_label, cc.xy(2, 2));

		fm_TabelleCombo.setToolTipText("<html>Wählen Sie hier die Stückzahl<br />der von Ihnen gewünschten<br />Akten aus. Diese Auswahl wird<br />in die Bestellung übernommen.</html>");
		fm_TabelleCombo.setName("TabelleCombo");
		fm_ContentPanel.add(fm_TabelleCombo, cc.xy(2, 4));

		// The string "Center" is the value of `BorderLayout.CENTER`, so this panel takes all space
		// the south panel leaves.
		add(fm_ContentPanel, "Center");

		fm_ButtonPanel.setName("ButtonPanel");
		// Columns 4 and 6 absorb spare width in the ratio 1 to 0.1, so 110 px extra gives column 4
		// 100 px and column 6 10 px. This keeps the cancel button at the left and pushes the
		// accept button right. `${ButtonPanelRand}` and `${ZenlatroZeile}` must resolve in the
		// layout map.
		fm_ButtonPanel.setLayout(new FormLayout("12dlu, default, $lcgap, default:grow, $lcgap, default:grow(0.1), 12dlu", "${ButtonPanelRand}, ${ZenlatroZeile}, 0dlu, ${ButtonPanelRand}"));

		fm_CancelButton.setText("Abbruch");
		fm_CancelButton.setToolTipText("<html>Der Vorgang wird abgebrochen,<br />es wird kein Bestellformular gedruckt.</html>");
		fm_CancelButton.setName("CancelButton");
		fm_ButtonPanel.add(fm_CancelButton, cc.xy(2, 2));

		fm_okButton.setText("Übernehmen");
		fm_okButton.setToolTipText("<html>Übernimmt die Voreinstellungen<br />(Anzahl der bestellten Akten und<br />Faxnummer) und fertigt ein<br />Bestellformular.</html>");
		fm_okButton.setName("okButton");
		// Column 6 is a `default:grow(0.1)` column, so this button widens only slightly when the
		// page grows.
		fm_ButtonPanel.add(fm_okButton, cc.xy(6, 2));

		add(fm_ButtonPanel, "South");
	}
}
