/*
 * Builds the form of a time-entry template: an activity text, a wrapped multi-line description, a
 * worker combo, an hourly-rate field, two check boxes (rounding by agreement, and leaving the
 * entry out of billing) and an expected duration. Labels marked "(*)" point to a footnote at the
 * bottom, whose text tells the user that an empty or zero value makes that suggestion be ignored.
 * The abstract class only creates and places widgets, and leaves values and listeners to code
 * reaching its package-private fields.
 */
package de.zenlatro.gui.fenster.pages;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.zenlatro.swing.components.JPopTextField;
import de.zenlatro.swing.components.JUpDownTextField;
import de.zenlatro.swing.widget.base.SwingMyPage;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

public abstract class Ui_ZeitVorlagePage extends SwingMyPage {
	JLabel fm_label2;
	JTextField fm_TaetigkeitEdit;
	JLabel fm_label1;
	JScrollPane fm_scrollPane1;
	JTextArea fm_BeschreibungMultiEdit;
	JLabel fm_label7;
	JComboBox<String> fm_BearbeiterCombo;
	JLabel fm_label6;
	JPopTextField fm_StundensatzCombo;
	JSeparator fm_separator1;
	JCheckBox fm_AutoRundenCheck;
	JCheckBox fm_IgnoreCheck;
	JSeparator fm_separator2;
	JLabel fm_label3;
	JUpDownTextField fm_DauerSpin;
	JLabel fm_label5;
	JPanel fm_panel1;
	JLabel fm_label4;

	/**
	 * The widgets are built here in the superclass constructor, so subclass constructor bodies,
	 * which run afterwards, see every field filled.
	 */
	public Ui_ZeitVorlagePage() {
		initComponents();
	}

	private void initComponents() {
		fm_label2 = new JLabel();
		fm_TaetigkeitEdit = new JTextField();
		fm_label1 = new JLabel();
		fm_scrollPane1 = new JScrollPane();
		fm_BeschreibungMultiEdit = new JTextArea();
		fm_label7 = new JLabel();
		fm_BearbeiterCombo = new JComboBox<String>();
		fm_label6 = new JLabel();
		fm_StundensatzCombo = new JPopTextField();
		fm_separator1 = new JSeparator();
		fm_AutoRundenCheck = new JCheckBox();
		fm_IgnoreCheck = new JCheckBox();
		fm_separator2 = new JSeparator();
		fm_label3 = new JLabel();
		fm_DauerSpin = new JUpDownTextField();
		fm_label5 = new JLabel();
		fm_panel1 = new JPanel();
		fm_label4 = new JLabel();
		CellConstraints cc = new CellConstraints();

		//======== this ========
		setBorder(new EmptyBorder(12, 12, 12, 12));
		setName("this");
		// Columns: 1 label, 3 narrow marker column for the "(*)" footnote, 5-7 inputs (2 and 4 are
		// gaps). Rows: 3 and 15 are single-line rows, 5 the text area, 7/9 combo rows, 10 and 14
		// separator rows, 11/13 check boxes, 17 the footnote, 18 the bottom margin. The
		// ${ZenlatroZeile} and ${ZenlatroRand} names must already be defined in the FormLayout
		// layout map when this runs. Otherwise the spec cannot be parsed.
		setLayout(new FormLayout(
				"[40dlu,default], $lcgap, [12px,pref], $lcgap, [60dlu,pref], [60dlu,default], [20dlu,pref]:grow",
				"fill:[6dlu,default]:grow, $lgap, ${ZenlatroZeile}, $lgap, fill:[50dlu,default], 2*($lgap, default), 18dlu, default, $lgap, default, 18dlu, ${ZenlatroZeile}, $lgap, fill:default, ${ZenlatroRand}"));

		//---- label2 ----
		fm_label2.setText("T\u00e4tigkeit (*):");
		fm_label2.setName("label2");
		add(fm_label2, cc.xy(1, 3));

		//---- TaetigkeitEdit ----
		fm_TaetigkeitEdit.setToolTipText("<html>Geben Sie bitte einen Vorschlag<br />f\u00fcr den Ort ein, an dem der Termin<br />stattfinden soll.</html>");
		fm_TaetigkeitEdit.setName("TaetigkeitEdit");
		// Spanning columns 5 to 7 lets the activity field stretch with the growing last column.
		add(fm_TaetigkeitEdit, cc.xywh(5, 3, 3, 1));

		//---- label1 ----
		fm_label1.setText("Beschreibung (*):");
		// Top alignment keeps the label level with the first line of the text area in its fill row
		// of at least 50dlu, instead of centring it against the whole height.
		fm_label1.setVerticalAlignment(SwingConstants.TOP);
		fm_label1.setName("label1");
		add(fm_label1, cc.xy(1, 5));

		//======== scrollPane1 ========
		{
			// Horizontal scrolling is turned off and word wrapping is set on below, so long
			// descriptions break at word boundaries inside the visible width and only a vertical
			// bar can appear.
			fm_scrollPane1.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
			fm_scrollPane1.setName("scrollPane1");

			//---- BeschreibungMultiEdit ----
			fm_BeschreibungMultiEdit.setToolTipText("<html>Geben Sie bitte einen Vorschlag<br />f\u00fcr die weitere Bemerkung ein,<br />die bei Aufruf dieses Termins<br /> voreingestellt sein soll.</html>");
			fm_BeschreibungMultiEdit.setWrapStyleWord(true);
			fm_BeschreibungMultiEdit.setLineWrap(true);
			fm_BeschreibungMultiEdit.setName("BeschreibungMultiEdit");
			// The text area is placed only as the viewport view; the scroll pane is what goes into
			// the form grid.
			fm_scrollPane1.setViewportView(fm_BeschreibungMultiEdit);
		}
		add(fm_scrollPane1, cc.xywh(5, 5, 3, 1));

		//---- label7 ----
		fm_label7.setText("Vorlage f\u00fcr Bearbeiter:");
		fm_label7.setName("label7");
		add(fm_label7, cc.xy(1, 7));

		//---- BearbeiterCombo ----
		fm_BearbeiterCombo.setName("BearbeiterCombo");
		// The combo covers columns 5 and 6 but not the growing column 7, so it keeps a bounded
		// width while the text fields above stretch.
		add(fm_BearbeiterCombo, cc.xywh(5, 7, 2, 1));

		//---- label6 ----
		fm_label6.setText("Stundensatz (*):");
		fm_label6.setName("label6");
		add(fm_label6, cc.xy(1, 9));

		//---- StundensatzCombo ----
		fm_StundensatzCombo.setName("StundensatzCombo");
		// The rate field sits in column 5 alone, which is at least 60dlu wide.
		add(fm_StundensatzCombo, cc.xy(5, 9));

		//---- separator1 ----
		fm_separator1.setName("separator1");
		// Both separators span all seven columns and sit in fixed 18dlu rows, which puts equal
		// space above and below the check-box block.
		add(fm_separator1, cc.xywh(1, 10, 7, 1));

		//---- AutoRundenCheck ----
		fm_AutoRundenCheck.setText("Runden lt. Vereinbarung");
		fm_AutoRundenCheck.setName("AutoRundenCheck");
		// The check boxes start in column 5, so they line up with the input fields and leave the
		// label column empty.
		add(fm_AutoRundenCheck, cc.xywh(5, 11, 3, 1));

		//---- IgnoreCheck ----
		fm_IgnoreCheck.setText("Bei der Abrechnung ignorieren");
		fm_IgnoreCheck.setName("IgnoreCheck");
		add(fm_IgnoreCheck, cc.xywh(5, 13, 3, 1));

		//---- separator2 ----
		fm_separator2.setName("separator2");
		add(fm_separator2, cc.xywh(1, 14, 7, 1));

		//---- label3 ----
		fm_label3.setText("Voraussichtliche Dauer (*):");
		fm_label3.setName("label3");
		add(fm_label3, cc.xy(1, 15));

		//---- DauerSpin ----
		fm_DauerSpin.setToolTipText("<html>Geben Sie bitte die voraussichtliche<br />Dauer des Termins ein.</html>");
		fm_DauerSpin.setName("DauerSpin");
		// The duration field occupies column 5 alone, like the rate field, so the two short inputs
		// line up.
		add(fm_DauerSpin, cc.xy(5, 15));

		//---- label5 ----
		fm_label5.setText("<html><p style=\"font-size:0.95em;color:#606060;\">(*)</p></html>");
		fm_label5.setVerticalAlignment(SwingConstants.TOP);
		fm_label5.setName("label5");
		// The "(*)" marker sits in the narrow column 3 and is top-aligned, so it stays level with
		// the first line of the wrapped note beside it.
		add(fm_label5, cc.xy(3, 17));

		//======== panel1 ========
		{
			// Non-opaque, so the page background shows through the nested panel.
			fm_panel1.setOpaque(false);
			fm_panel1.setName("panel1");
			// One column growing from 100dlu and a filled row of at least 24dlu give the HTML note
			// room to wrap onto more lines.
			fm_panel1.setLayout(new FormLayout(
					"100dlu:grow",
					"fill:[24dlu,default]"));

			//---- label4 ----
			fm_label4.setText("<html><p style=\"font-size:0.95em;color:#606060;\">Bei Eingabe von 'leerem Text' oder 'Null' wird der jeweilige Vorschlag ignoriert.</p></html>");
			fm_label4.setVerticalAlignment(SwingConstants.TOP);
			fm_label4.setName("label4");
			// The shared cc object is reused here; cell (1,1) refers to the nested panel's own
			// one-cell grid, not to the page grid.
			fm_panel1.add(fm_label4, cc.xy(1, 1));
		}
		add(fm_panel1, cc.xywh(5, 17, 3, 1));
	}
}
