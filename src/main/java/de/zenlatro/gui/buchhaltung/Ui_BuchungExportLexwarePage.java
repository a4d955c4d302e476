/*
 * Builds the wizard page with the Lexware export options. A combo box chooses between the booking
 * batch (Buchungsstapel) and the journal. A check box chooses whether the program stays open after
 * the transfer. A grey explanatory note sits above both. The combo box gets no items here.
 */
package de.zenlatro.gui.buchhaltung;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.zenlatro.swing.widget.base.SwingMyPage;

import java.awt.Font;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

import net.miginfocom.swing.MigLayout;

public abstract class Ui_BuchungExportLexwarePage extends SwingMyPage {
	JPanel fm_panel1;
	JLabel fm_ControlLabel;
	JComboBox fm_StabelCombo;
	JCheckBox fm_OpenCheck;

	public Ui_BuchungExportLexwarePage() {
		initComponents();
	}

	private void initComponents() {
		fm_panel1 = new JPanel();
		fm_ControlLabel = new JLabel();
		// The field has the raw type JComboBox while the instance is created as JComboBox<String>,
		// so items added through the field are not type-checked.
		fm_StabelCombo = new JComboBox<String>();
		fm_OpenCheck = new JCheckBox();
		CellConstraints cc = new CellConstraints();

		setBorder(new EmptyBorder(12, 12, 12, 12));
		setFont(new Font("SansSerif", Font.PLAIN, 12));
		setName("this");
		// The top row grows at weight 80 and the bottom row at the default, so the controls sit
		// above the vertical centre. The fixed 24apt gaps separate the note, the combo box and the
		// check box.
		setLayout(new MigLayout("insets 0,hidemode 3", "[24apt,grow 30,fill][138apt,grow 50,fill]6apt[156apt,grow 50,fill][24apt,center]", "[grow 80,fill][24apt,shrink 0,fill]24apt[24apt,fill]24apt[20:n,fill][grow,fill]"));

		fm_panel1.setName("panel1");
		fm_panel1.setLayout(new FormLayout("120dlu:grow", "default"));

		fm_ControlLabel.setText("<html><p style=\"color:#808080;\">Bitte wählen Sie, ob die Buchungen in den Buchungsstapel oder in das Journal übertragen werden sollen:</p></html>");
		fm_ControlLabel.setName("ControlLabel");
		fm_panel1.add(fm_ControlLabel, cc.xy(1, 1));
		// The note panel spans columns 1 and 2, so it is 138apt plus 156apt wide plus the 6apt gap
		// before growth.
		add(fm_panel1, "cell 1 1 2 1");

		fm_StabelCombo.setToolTipText("<html>Bitte entscheiden Sie, ob die Buchungen<br />in den Buchungsstapel oder in das Journal<br />übertragen werden sollen.</html>");
		fm_StabelCombo.setName("StabelCombo");
		add(fm_StabelCombo, "cell 1 2");

		fm_OpenCheck.setText("Lexware buchhaltung pro soll nach der Übertragung geöffnet bleiben");
		fm_OpenCheck.setToolTipText("<html>Setzen Sie ein Häkchen, wenn Lexware buchhaltung pro<br />nach dem Übertragungsvorgang geöffnet bleiben soll.</html>");
		fm_OpenCheck.setName("OpenCheck");
		// The check box spans both middle columns, and gapx -3 moves it 3 pixels to the left of
		// its cell edge.
		add(fm_OpenCheck, "cell 1 3 2 1,gapx -3");
	}
}
