/*
 * Lays out a page explaining that a postal code has several responsible local courts and asking
 * the user to pick a street. It holds an HTML explanation, the address line, a street combo box
 * and one accept button. The constructor passes FrameParam.DEFAULT_NO_TOOLBAR() to the superclass,
 * builds the components, and only then sets the button's client property, since the button is null
 * before initComponents. No listeners or combo items are set here.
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
import javax.swing.JSeparator;

import net.miginfocom.swing.MigLayout;

public abstract class Ui_PlzAusnahmeDialog extends SwingMyFramePage {
	private static final long serialVersionUID = 1L;

	// AUTO_GEN::fields
	JPanel fm_ContentPanel;
	JPanel fm_panel1;
	JLabel fm_label1;
	JSeparator fm_separator1;
	JLabel fm_AnschriftText;
	JLabel fm_AnschriftLabel;
	JLabel fm_label_3;
	JComboBox fm_StrassenCombo;
	JSeparator fm_separator2;
	JPanel fm_ButtonPanel;
	JButton fm_OkButton;

	public Ui_PlzAusnahmeDialog() {
		super(FrameParam.DEFAULT_NO_TOOLBAR());
		initComponents();
		fm_OkButton.putClientProperty("JButton.buttonType", "textured");
	}

	// AUTO_GEN::initComponents
	private void initComponents() {
		fm_ContentPanel = new JPanel();
		fm_panel1 = new JPanel();
		fm_label1 = new JLabel();
		fm_separator1 = new JSeparator();
		fm_AnschriftText = new JLabel();
		fm_AnschriftLabel = new JLabel();
		fm_label_3 = new JLabel();
		fm_StrassenCombo = new JComboBox<>();
		fm_separator2 = new JSeparator();
		fm_ButtonPanel = new JPanel();
		fm_OkButton = new JButton();
		CellConstraints cc = new CellConstraints();

		// ======== this ========
		setBorder(null);
		setName("this");
		setLayout(new BorderLayout());

		// ======== fm_ContentPanel ========
		fm_ContentPanel.setBorder(BorderFactory.createEmptyBorder());
		fm_ContentPanel.setOpaque(true);
		fm_ContentPanel.setFocusable(false);
		fm_ContentPanel.setName("ContentPanel");
		// There are two columns: a fixed 100apt label column that never shrinks, and a value
		// column of at least 200apt that takes the extra width, with 12apt margins on both sides.
		// The five rows are a 120apt explanation row, a 12apt separator row, the address row, the
		// street row and a 24apt separator row, separated by 3apt gaps. hidemode 3 lets hidden
		// components take no space.
		fm_ContentPanel.setLayout(new MigLayout("insets 0,hidemode 3",
				"12apt[100apt,shrink 0,fill]6apt[200apt:n,grow 20,shrink 0,fill]12apt",
				"12apt[120apt,shrink 0,fill]3apt[12apt,shrink 0,center]03apt[shrink 0,fill]3apt"
						+ "[shrink 0,fill]3apt[24apt,shrink 0,center]3apt"));

		// ======== fm_panel1 ========
		fm_panel1.setName("panel1");
		// The explanation label sits in its own growing one-cell panel, at least 100dlu wide, so
		// the HTML paragraphs are laid out to that cell's width.
		fm_panel1.setLayout(new FormLayout("100dlu:grow", "default:grow"));

		// ---- fm_label1 ----
		fm_label1.setText(
				"<html><body style=\"margin:0;\"><p  style=\"margin:0;color:#606060;\">Für die Postleitzahl sind mehrere Amtsgerichte örtlich zuständig. Bitte wählen Sie eine der Straßen aus, um den Gerichtsstand der Person zu bestimmen.</p>\n<p style=\"margin-top:6px;color:#606060;\"> Achten Sie bitte auch auf die <span style=\"color:#102060;\">Hausnummer</span> und die Unterscheidung zwischen <span style=\"color:#102060;\">geraden</span>, <span style=\"color:#102060;\">ungeraden</span> und <span style=\"color:#102060;\">fortlaufenden</span> Hausnummern.</p>\n</body></html>");
		fm_label1.setName("label1");
		fm_panel1.add(fm_label1, cc.xy(1, 1));
		// "cell 0 0 2 1" spans both columns in row 0, and the two separators below span the same
		// way.
		fm_ContentPanel.add(fm_panel1, "cell 0 0 2 1");

		// ---- fm_separator1 ----
		fm_separator1.setName("separator1");
		fm_ContentPanel.add(fm_separator1, "cell 0 1 2 1");

		// ---- fm_AnschriftText ----
		fm_AnschriftText.setText("<html><span style=\"font-weight:bold;\">Anschrift</span>:</html>");
		fm_AnschriftText.setName("AnschriftText");
		fm_ContentPanel.add(fm_AnschriftText, "cell 0 2");

		// ---- fm_AnschriftLabel ----
		fm_AnschriftLabel.setText("Musterweg 1, 12345 Musterstadt");
		fm_AnschriftLabel.setToolTipText("<html>Die zur Anschrift gehörende Postleitzahl<br />mit mehreren (nach Straßen unterschiedenen)<br />Gerichtsbezirken.</html>");
		fm_AnschriftLabel.setName("AnschriftLabel");
		// Row 2 pairs the bold caption in column 0 with the address text in column 1, and row 3
		// repeats that pattern for the street combo.
		fm_ContentPanel.add(fm_AnschriftLabel, "cell 1 2");

		// ---- fm_label_3 ----
		fm_label_3.setText("<html><span style=\"font-weight:bold;\">Ausnahme</span>:</html>\n");
		fm_label_3.setName("label_3");
		fm_ContentPanel.add(fm_label_3, "cell 0 3");

		// ---- fm_StrassenCombo ----
		fm_StrassenCombo.setToolTipText("<html>Wählen Sie bitte die zur Anschrift gehörende Straße<br />oder aber &bdquo;keine Ausnahme&rdquo; aus, um den Gerichtsstand<br />der Person zu bestimmen.</html>");
		fm_StrassenCombo.setName("StrassenCombo");
		fm_ContentPanel.add(fm_StrassenCombo, "cell 1 3");

		// ---- fm_separator2 ----
		fm_separator2.setName("separator2");
		fm_ContentPanel.add(fm_separator2, "cell 0 4 2 1");

		add(fm_ContentPanel, BorderLayout.CENTER);

		// ======== fm_ButtonPanel ========
		fm_ButtonPanel.setName("ButtonPanel");
		// The OK button sits in column 3. Columns 2 and 4 on either side grow with the default
		// weight of 100, while column 1 grows with weight 30. Extra width therefore splits
		// 30:100:100: with 230 extra pixels the left side gains 130 and the right 100, placing the
		// button 15 pixels right of center. The outer 23-pixel columns act as margins, and the
		// single row is at least 20 pixels high with 12apt below it.
		fm_ButtonPanel.setLayout(
				new MigLayout("insets 0,hidemode 3", "[23,fill]0[6:n,grow 30.000002,fill]0[97:n,grow,fill]"
						+ "[fill][97:n,grow,fill]0[23,fill]", "0[20:n,fill]12apt"));

		// ---- fm_OkButton ----
		fm_OkButton.setText("Übernehmen");
		fm_OkButton.setToolTipText("<html>Übernimmt die getroffene Auswahl<br />für die Bestimmung des Gerichtsstands.</html>");
		fm_OkButton.setName("OkButton");
		fm_ButtonPanel.add(fm_OkButton, "cell 3 0");

		add(fm_ButtonPanel, BorderLayout.SOUTH);
	}
}
