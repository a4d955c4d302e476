/*
 * Builds the template page for an appointment type. It holds a suggested place and remark, three
 * option checkboxes, an expected duration in hours and minutes, a sync choice, and a color button
 * beside a preview area. The constructor runs initComponents, which creates each widget into a
 * package-private field and lays it out on one MigLayout grid, and then tags the color button with
 * a look-and-feel client property. Each of the two text fields sits in its own one-cell JGoodies
 * FormLayout panel, and the preview label sits in a nested MigLayout panel. The class is abstract
 * and attaches no listeners or data.
 */
package de.zenlatro.gui.fenster.pages;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.zenlatro.swing.components.JUpDownTextField;
import de.zenlatro.swing.widget.base.SwingMyPage;

import java.awt.Color;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import net.miginfocom.swing.MigLayout;

public abstract class Ui_TerminVorlagePage extends SwingMyPage {
	
	JLabel fm_label2;
	JPanel fm_panel1;
	JTextField fm_TerminOrtEdit;
	JLabel fm_label1;
	JPanel fm_panel2;
	JTextField fm_TerminBemerkungEdit;
	JCheckBox fm_WeitereBemerkungCheck;
	JCheckBox fm_GoogleMapsCheckBox;
	JCheckBox fm_FeiertagCheck;
	JLabel fm_label3;
	JUpDownTextField fm_TerminStundenSpin;
	JLabel fm_label4;
	JUpDownTextField fm_TerminMinutenSpin;
	JLabel fm_label5;
	JLabel fm_label6;
	JComboBox fm_SyncCombo;
	JSeparator fm_separator1;
	JButton fm_FarbeButton;
	JPanel fm_panel3;
	JLabel fm_AnmeldeBildLabel;
	
	/**
	 * The client property goes on after initComponents, since fm_FarbeButton is null before that
	 * call. Look-and-feels that honor the key, such as the macOS one, draw the button in the
	 * textured style, and others ignore it.
	 */
	public Ui_TerminVorlagePage() {
		initComponents();
		{
			fm_FarbeButton.putClientProperty("JButton.buttonType","textured");
		}
	}

	private void initComponents() {
		
		fm_label2 = new JLabel();
		fm_panel1 = new JPanel();
		fm_TerminOrtEdit = new JTextField();
		fm_label1 = new JLabel();
		fm_panel2 = new JPanel();
		fm_TerminBemerkungEdit = new JTextField();
		fm_WeitereBemerkungCheck = new JCheckBox();
		fm_GoogleMapsCheckBox = new JCheckBox();
		fm_FeiertagCheck = new JCheckBox();
		fm_label3 = new JLabel();
		fm_TerminStundenSpin = new JUpDownTextField();
		fm_label4 = new JLabel();
		fm_TerminMinutenSpin = new JUpDownTextField();
		fm_label5 = new JLabel();
		fm_label6 = new JLabel();
		fm_SyncCombo = new JComboBox();;
		fm_separator1 = new JSeparator();
		fm_FarbeButton = new JButton();
		fm_panel3 = new JPanel();
		fm_AnmeldeBildLabel = new JLabel();

		// A single CellConstraints object serves both FormLayout panels; cc.xy(1, 1) addresses
		// column 1, row 1, the only cell those layouts define.
		CellConstraints cc = new CellConstraints();
		
		//======== this ========
	    {
			setName("this");
			// Four columns sit between 12apt margins. 92apt:n gives the label column a 92apt
			// minimum and leaves its preferred size unset. Only the last column grows, so extra
			// width widens whatever spans into it. No component is placed in rows 5 to 7. Row 12
			// is the only row that grows, and it holds the color button and the preview.
			setLayout(new MigLayout(
				"insets 0,hidemode 3",
				// columns
				"12apt[92apt:n,shrink 0,fill]" +
				"6apt[110apt:n,shrink 0,fill]" +
				"6apt[shrink 0,fill]" +
				"0[23apt:n,grow,fill]" +
				"12apt",
				// rows
				"12apt[shrink 0,fill]" +
				"3apt[shrink 0,fill]" +
				"3apt[shrink 0,center]" +
				"3apt[shrink 0]" +
				"3apt[shrink 0]" +
				"3apt[]" +
				"3apt[]" +
				"9apt[]" +
				"9apt[shrink 0,fill]" +
				"3apt[shrink 0,fill]" +
				"9apt[shrink 0,fill]" +
				"3apt[12apt,shrink 0]" +
				"3apt[149apt,grow,shrink 0,top]" +
				"12apt"));
			
			//---- label2 ----
			{
				fm_label2.setText("Vorschlag Ort:");
				fm_label2.setName("label2");
			}
			add(fm_label2, "cell 0 0");

			//======== panel1 ========
			{
				fm_panel1.setName("panel1");
				// One column starting at 100 dialog units and allowed to grow, with one
				// default-height row, so the text field fills the panel; the panel itself spans
				// columns 1 to 3 of the outer grid.
				fm_panel1.setLayout(new FormLayout("100dlu:grow", "default"));

				//---- TerminOrtEdit ----
				fm_TerminOrtEdit.setToolTipText("<html>Geben Sie bitte einen Vorschlag<br />für den Ort ein, an dem der Termin<br />stattfinden soll.</html>");
				fm_TerminOrtEdit.setName("TerminOrtEdit");
				fm_panel1.add(fm_TerminOrtEdit, cc.xy(1, 1));
			}
			add(fm_panel1, "cell 1 0 3 1");

			//---- label1 ----
			{
				fm_label1.setText("Vorschlag Bemerkung:");
				fm_label1.setName("label1");
			}
			add(fm_label1, "cell 0 1");

			//======== panel2 ========
			{
				fm_panel2.setName("panel2");
				fm_panel2.setLayout(new FormLayout("100dlu:grow", "default"));

				//---- TerminBemerkungEdit ----
				fm_TerminBemerkungEdit.setToolTipText("<html>Geben Sie bitte einen Vorschlag<br />für die weitere Bemerkung ein,<br />die bei Aufruf dieses Termins<br /> voreingestellt sein soll.</html>");
				fm_TerminBemerkungEdit.setName("TerminBemerkungEdit");
				fm_panel2.add(fm_TerminBemerkungEdit, cc.xy(1, 1));
			}
			add(fm_panel2, "cell 1 1 3 1");

			//---- WeitereBemerkungCheck ----
			{
				fm_WeitereBemerkungCheck.setText("Weitere Bemerkungen sichtbar");
				fm_WeitereBemerkungCheck.setName("WeitereBemerkungCheck");
			}
			// The three checkboxes fill rows 2 to 4 across columns 1 to 3 and leave column 0
			// empty, so they line up under the two text fields.
			add(fm_WeitereBemerkungCheck, "cell 1 2 3 1");

			//---- GoogleMapsCheckBox ----
			{
				fm_GoogleMapsCheckBox.setText("Kartendienst Unterstützung");
				fm_GoogleMapsCheckBox.setName("GoogleMapsCheckBox");
			}
			add(fm_GoogleMapsCheckBox, "cell 1 3 3 1");

			//---- FeiertagCheck ----
			{
				fm_FeiertagCheck.setText("Feiertagswarnung aktiv");
				fm_FeiertagCheck.setName("FeiertagCheck");
			}
			add(fm_FeiertagCheck, "cell 1 4 3 1");

			//---- label3 ----
			{
				fm_label3.setText("Voraussichtliche Dauer:");
				fm_label3.setName("label3");
			}
			add(fm_label3, "cell 0 8");

			//---- TerminStundenSpin ----
			{
				fm_TerminStundenSpin.setToolTipText("<html>Geben Sie bitte die voraussichtliche<br />Dauer des Termins ein.</html>");
				fm_TerminStundenSpin.setName("TerminStundenSpin");
			}
			// Hours and minutes sit in rows 8 and 9 of column 1, each with its unit label in
			// column 2, so both spinners stack in the same column and share its width.
			add(fm_TerminStundenSpin, "cell 1 8");

			//---- label4 ----
			{
				fm_label4.setText("Stunden");
				fm_label4.setName("label4");
			}
			add(fm_label4, "cell 2 8");

			//---- TerminMinutenSpin ----
			{
				fm_TerminMinutenSpin.setToolTipText("<html>Geben Sie bitte die voraussichtliche<br />Dauer des Termins ein.</html>");
				fm_TerminMinutenSpin.setName("TerminMinutenSpin");
			}
			add(fm_TerminMinutenSpin, "cell 1 9");

			//---- label5 ----
			{
				fm_label5.setText("Minuten");
				fm_label5.setName("label5");
			}
			add(fm_label5, "cell 2 9");

			//---- label6 ----
			{
				fm_label6.setText("Vorschlag Sync:");
				fm_label6.setName("label6");
			}
			add(fm_label6, "cell 0 10");

			//---- SyncCombo ----
			{
				fm_SyncCombo.setName("SyncCombo");
			}
			// Created empty; unlike the text fields, it takes only column 1 of row 10 instead of
			// spanning to the right edge.
			add(fm_SyncCombo, "cell 1 10");

			//---- separator1 ----
			{
				fm_separator1.setName("separator1");
			}
			// Spans all four columns of row 11, a 12apt-high row that separates the color section.
			add(fm_separator1, "cell 0 11 4 1");

			//---- FarbeButton ----
			{
				fm_FarbeButton.setText("Farbe auswählen");
				fm_FarbeButton.setName("FarbeButton");
			}
			// Sits in column 0 of row 12 beside the preview panel; the row is top-aligned, so the
			// button stays at the top of the 149apt area instead of centering.
			add(fm_FarbeButton, "cell 0 12");

			//======== panel3 ========
			{
				// Not opaque, so the panel fills no background. The color below has the alpha flag
				// set, and bits 24 to 31 of 0xeeeeee are zero, which gives alpha 0 and a fully
				// transparent color.
				fm_panel3.setOpaque(false);
				fm_panel3.setFocusable(false);
				fm_panel3.setBackground(new Color(0xeeeeee, true));
				fm_panel3.setName("panel3");
				// Inner grid with no insets or gaps. The first column is a fixed 276 pixels, since
				// the number has no unit, and it holds the label. The second column absorbs
				// leftover width. The single row starts at 149apt and grows along with the outer
				// row.
				fm_panel3.setLayout(new MigLayout(
					"insets 0,hidemode 3,gap 0 0",
					// columns
					"[276,fill]" +
					"[grow,fill]",
					// rows
					"[149apt,grow,fill]"));

				//---- AnmeldeBildLabel ----
				{
					fm_AnmeldeBildLabel.setText("Kein Farbvorschlag");
					// Pins both the text and the label content to the top, so "Kein Farbvorschlag"
					// stays at the upper edge of the tall row.
					fm_AnmeldeBildLabel.setVerticalTextPosition(SwingConstants.TOP);
					fm_AnmeldeBildLabel.setVerticalAlignment(SwingConstants.TOP);
					fm_AnmeldeBildLabel.setDoubleBuffered(true);
					fm_AnmeldeBildLabel.setName("AnmeldeBildLabel");
				}
				fm_panel3.add(fm_AnmeldeBildLabel, "cell 0 0");
			}
			add(fm_panel3, "cell 1 12 3 1");
		}
	}
	
}
