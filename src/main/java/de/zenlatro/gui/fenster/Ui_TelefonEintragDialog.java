/*
 * Builds a form for recording a telephone call. It has a title, call date and time, combos for who
 * took the call and who it was for, the caller, a callback number, an assigned file, priority,
 * status, callback date and time, a free-text note, and a discard/accept pair. Everything except
 * the two bottom buttons sits in one `MigLayout` grid of eight columns and eleven rows, and those
 * two buttons sit in a nested panel. Both constructors call `initComponents` before `initProps`,
 * because `initProps` uses a field that `initComponents` creates.
 */
package de.zenlatro.gui.fenster;

import de.zenlatro.swing.components.ZenlatroSVGButton;
import de.zenlatro.swing.components.JInfoTextField;
import de.zenlatro.swing.components.JPopTextField;
import de.zenlatro.swing.components.JUpDownTextField;
import de.zenlatro.swing.widget.base.SwingMyFramePage;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Window;

import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTextArea;
import javax.swing.ScrollPaneConstants;

import net.miginfocom.swing.MigLayout;

public class Ui_TelefonEintragDialog extends SwingMyFramePage
{
	/**
	 * The fields are protected so subclasses can fill the combos, read the inputs and attach
	 * listeners.
	 */
	protected JLabel fm_TitelLabel;
	protected JSeparator fm_separator1;
	protected JLabel fm_label9;
	protected JLabel fm_label22;
	protected JLabel fm_label7;
	protected JLabel fm_label10;
	protected JPopTextField fm_AnrufDatum;
	protected JUpDownTextField fm_AnrufZeit;
	protected JComboBox fm_AufgenommenCombo;
	protected JComboBox fm_AnrufFuerCombo;
	protected ZenlatroSVGButton fm_AnruferButton;
	protected JInfoTextField fm_AnruferEdit;
	protected ZenlatroSVGButton fm_AnruferTelButton;
	protected JInfoTextField fm_RufnummerEdit;
	protected ZenlatroSVGButton fm_AnruferAkteButton;
	protected JInfoTextField fm_AnruferAkteEdit;
	protected JLabel fm_label20;
	protected JLabel fm_label13;
	protected JLabel fm_RückrufDatumLabel;
	protected JLabel fm_RückrufZeitLabel;
	protected JComboBox fm_EintragPrioCombo;
	protected JComboBox fm_StatusCombo;
	protected JPopTextField fm_RueckrufDatum;
	protected JUpDownTextField fm_RueckrufZeit;
	protected JLabel fm_label14;
	protected JScrollPane fm_scrollPane3;
	protected JTextArea fm_NotizEdit;
	protected JPanel fm_panel1;
	protected JButton fm_EditCancelButton;
	protected JButton fm_EditOkButton;

	/**
	 * Stores a `Color` under the client property key `PROP_TEXT_DISABLED_COLOR` on the file field,
	 * which `initComponents` creates disabled. It runs after `initComponents`, because before that
	 * the field is null.
	 */
	private void initProps()
	{
		fm_AnruferAkteEdit.putClientProperty("PROP_TEXT_DISABLED_COLOR", new Color(0x78787E));
	}

	public Ui_TelefonEintragDialog(Window parent)
	{
		// Passes the parent window and a `true` flag to the superclass through `FrameParam`, which
		// has to happen before any widget is built.
		super(new FrameParam(parent, true));
		initComponents();
		initProps();
	}

	public Ui_TelefonEintragDialog()
	{
		// Uses the superclass's no-argument constructor but keeps the same build order as the
		// parent-window constructor.
		initComponents();
		initProps();
	}

	private void initComponents()
	{
		fm_TitelLabel = new JLabel();
		fm_separator1 = new JSeparator();
		fm_label9 = new JLabel();
		fm_label22 = new JLabel();
		fm_label7 = new JLabel();
		fm_label10 = new JLabel();
		fm_AnrufDatum = new JPopTextField();
		fm_AnrufZeit = new JUpDownTextField();
		fm_AufgenommenCombo = new JComboBox();
		fm_AnrufFuerCombo = new JComboBox();
		fm_AnruferButton = new ZenlatroSVGButton();
		fm_AnruferEdit = new JInfoTextField();
		fm_AnruferTelButton = new ZenlatroSVGButton();
		fm_RufnummerEdit = new JInfoTextField();
		fm_AnruferAkteButton = new ZenlatroSVGButton();
		fm_AnruferAkteEdit = new JInfoTextField();
		fm_label20 = new JLabel();
		fm_label13 = new JLabel();
		fm_RückrufDatumLabel = new JLabel();
		fm_RückrufZeitLabel = new JLabel();
		fm_EintragPrioCombo = new JComboBox();
		fm_StatusCombo = new JComboBox();
		fm_RueckrufDatum = new JPopTextField();
		fm_RueckrufZeit = new JUpDownTextField();
		fm_label14 = new JLabel();
		fm_scrollPane3 = new JScrollPane();
		fm_NotizEdit = new JTextArea();
		fm_panel1 = new JPanel();
		fm_EditCancelButton = new JButton();
		fm_EditOkButton = new JButton();

		setName("this");
		// `hidemode 3` removes hidden components and their gaps from the layout. Columns 3 and 4
		// both use plain `grow`, so they split spare width equally (40 extra gives 20 each). Row 9
		// is the only growing row, so the note area gets all extra height. Row 2 is fixed at 24apt
		// by the `!`, and column 0 holds only the caller button.
		setLayout(new MigLayout(
				"insets 0,hidemode 3",
				// columns
				"6apt[shrink 0,fill]" + "3apt[115apt:n,shrink 0,fill]" + "6apt[115apt:n,shrink 0,fill]"
						+ "6apt[180apt:180apt,grow,fill]" + "0[6apt:6apt,grow,fill]" + "0[shrink 0,fill]"
						+ "3apt[115apt,shrink 0,fill]" + "6apt[115apt,shrink 0,fill]" + "26apt",
				// rows
				"12apt[shrink 0,center]" + "6apt[12apt,shrink 0,center]" + "6apt[24apt!,shrink 0,center]"
						+ "0[shrink 0,center]" + "12apt[26:n,shrink 0,center]" + "3apt[shrink 0]"
						+ "12apt[shrink 0,center]" + "0[shrink 0,center]" + "12apt[shrink 0,center]"
						+ "0[90apt:n,grow,shrink 0,fill]" + "6apt[shrink 0,fill]" + "12apt"));

		// ---- fm_TitelLabel ----
		fm_TitelLabel.setText("Telefonanruf aufnehmen");
		// OR-ing `Font.BOLD` into the current style keeps any italic flag. The float argument
		// selects the size overload, so a 13 pt font becomes 15 pt bold.
		fm_TitelLabel.setFont(fm_TitelLabel.getFont().deriveFont(
				fm_TitelLabel.getFont().getStyle() | Font.BOLD,
				fm_TitelLabel.getFont().getSize() + 2f));
		fm_TitelLabel.setForeground(new Color(0x4b617f));
		fm_TitelLabel.setName("TitelLabel");
		// The span "7 1" covers columns 1 to 7, so the title lines up with the fields and leaves
		// the button column 0 empty.
		add(fm_TitelLabel, "cell 1 0 7 1");

		// ---- fm_separator1 ----
		fm_separator1.setName("separator1");
		add(fm_separator1, "cell 1 1 7 1");

		// ---- fm_label9 ----
		fm_label9.setText("<html><p style=\"margin:0;font-size:0.9em\">Datum:</p></html>");
		fm_label9.setBackground(new Color(0xb2c4da));
		fm_label9.setForeground(Color.gray);
		fm_label9.setName("label9");
		// The `pad` values are top, left, bottom and right, so each label is shifted 4apt right of
		// the field edge in the cell below.
		add(fm_label9, "pad 0 4apt 0 0,cell 1 2");

		// ---- fm_label22 ----
		fm_label22.setText("<html><p style=\"margin:0;font-size:0.9em\">Uhrzeit:</p></html>");
		fm_label22.setBackground(new Color(0xb2c4da));
		fm_label22.setForeground(Color.gray);
		fm_label22.setName("label22");
		add(fm_label22, "pad 0 4apt 0 0,cell 2 2");

		// ---- fm_label7 ----
		fm_label7.setText("<html><p style=\"margin:0;font-size:0.9em\">Aufgenommen:</p></html>");
		fm_label7.setBackground(new Color(0xb2c4da));
		fm_label7.setForeground(Color.gray);
		fm_label7.setName("label7");
		add(fm_label7, "pad 0 4apt 0 0,cell 6 2");

		// ---- fm_label10 ----
		fm_label10.setText("<html><p style=\"margin:0;font-size:0.9em\">Anruf für:</p></html>");
		fm_label10.setBackground(new Color(0xb2c4da));
		fm_label10.setForeground(Color.gray);
		fm_label10.setName("label10");
		add(fm_label10, "pad 0 4apt 0 0,cell 7 2");

		// ---- fm_AnrufDatum ----
		fm_AnrufDatum.setName("AnrufDatum");
		add(fm_AnrufDatum, "cell 1 3");

		// ---- fm_AnrufZeit ----
		fm_AnrufZeit.setName("AnrufZeit");
		add(fm_AnrufZeit, "cell 2 3");

		// ---- fm_AufgenommenCombo ----
		fm_AufgenommenCombo.setName("AufgenommenCombo");
		add(fm_AufgenommenCombo, "cell 6 3");

		// ---- fm_AnrufFuerCombo ----
		fm_AnrufFuerCombo.setName("AnrufFuerCombo");
		add(fm_AnrufFuerCombo, "cell 7 3");

		// ---- fm_AnruferButton ----
		fm_AnruferButton.setPreferredSize(new Dimension(26, 26));
		fm_AnruferButton.setEnabledUri("PersonNeu.svg");
		fm_AnruferButton.setIconHeight(22);
		fm_AnruferButton.setIconWidth(22);
		fm_AnruferButton.setWidthFactor(1.0f);
		fm_AnruferButton.setSVGIconTextGap(0.0f);
		fm_AnruferButton.setNoText(true);
		fm_AnruferButton.setHooverUri("PersonNeuHover.svg");
		fm_AnruferButton.setPressedUri("PersonNeuPressed.svg");
		fm_AnruferButton.setName("AnruferButton");
		add(fm_AnruferButton, "cell 0 4");

		// ---- fm_AnruferEdit ----
		fm_AnruferEdit.setInfoText("Anrufer (Vornamen bitte nach Komma eingeben)");
		fm_AnruferEdit.setName("AnruferEdit");
		// Spans columns 1 to 3 (date, time and the wide column), leaving column 4 as the
		// stretchable spacer before the arrow button in column 5.
		add(fm_AnruferEdit, "cell 1 4 3 1");

		// ---- fm_AnruferTelButton ----
		fm_AnruferTelButton.setIcon(new ImageIcon(getClass().getResource("/icons/person_telefon_16.png")));
		fm_AnruferTelButton.setPreferredSize(new Dimension(26, 26));
		fm_AnruferTelButton.setEnabledUri("tool/PfeilRRegular.svg");
		fm_AnruferTelButton.setHooverUri("tool/PfeilRHover.svg");
		fm_AnruferTelButton.setPressedUri("tool/PfeilRPressed.svg");
		fm_AnruferTelButton.setSVGIconTextGap(0.0f);
		fm_AnruferTelButton.setWidthFactor(1.0f);
		fm_AnruferTelButton.setIconHeight(18);
		fm_AnruferTelButton.setIconWidth(18);
		fm_AnruferTelButton.setNoText(true);
		fm_AnruferTelButton.setDisabledUri("tool/PfeilRDisabled.svg");
		fm_AnruferTelButton.setName("AnruferTelButton");
		add(fm_AnruferTelButton, "cell 5 4");

		// ---- fm_RufnummerEdit ----
		fm_RufnummerEdit.setInfoText("Rückrufnummer");
		fm_RufnummerEdit.setDisabledTextColor(new Color(0x006600));
		fm_RufnummerEdit.setName("RufnummerEdit");
		// The span "2 1" covers columns 6 and 7, which are each exactly 115apt, so the number
		// field is fixed in width.
		add(fm_RufnummerEdit, "cell 6 4 2 1");

		// ---- fm_AnruferAkteButton ----
		fm_AnruferAkteButton.setIcon(new ImageIcon(getClass().getResource("/icons/person_telefon_16.png")));
		fm_AnruferAkteButton.setPreferredSize(new Dimension(26, 26));
		fm_AnruferAkteButton.setEnabledUri("tool/PfeilRRegular.svg");
		fm_AnruferAkteButton.setHooverUri("tool/PfeilRHover.svg");
		fm_AnruferAkteButton.setPressedUri("tool/PfeilRPressed.svg");
		fm_AnruferAkteButton.setSVGIconTextGap(0.0f);
		fm_AnruferAkteButton.setWidthFactor(1.0f);
		fm_AnruferAkteButton.setIconHeight(18);
		fm_AnruferAkteButton.setIconWidth(18);
		fm_AnruferAkteButton.setNoText(true);
		fm_AnruferAkteButton.setDisabledUri("tool/PfeilRDisabled.svg");
		fm_AnruferAkteButton.setName("AnruferAkteButton");
		add(fm_AnruferAkteButton, "cell 5 5");

		// ---- fm_AnruferAkteEdit ----
		fm_AnruferAkteEdit.setEditable(false);
		fm_AnruferAkteEdit.setInfoText("keine Akte zugeordnet");
		fm_AnruferAkteEdit.setFocusable(false);
		fm_AnruferAkteEdit.setEnabled(false);
		fm_AnruferAkteEdit.setText("test");
		fm_AnruferAkteEdit.setDeleteButton(true);
		fm_AnruferAkteEdit.setName("AnruferAkteEdit");
		add(fm_AnruferAkteEdit, "cell 6 5 2 1");

		// ---- fm_label20 ----
		fm_label20.setText("<html><p style=\"margin:0;font-size:0.9em\">Priorität:</p></html>");
		fm_label20.setBackground(new Color(0xb2c4da));
		fm_label20.setForeground(Color.gray);
		fm_label20.setName("label20");
		add(fm_label20, "pad 0 4apt 0 0,cell 1 6");

		// ---- fm_label13 ----
		fm_label13.setText("<html><p style=\"margin:0;font-size:0.9em\">Status:</p></html>");
		fm_label13.setBackground(new Color(0xb2c4da));
		fm_label13.setForeground(Color.gray);
		fm_label13.setName("label13");
		add(fm_label13, "pad 0 4apt 0 0,cell 3 6");

		// ---- fm_RückrufDatumLabel ----
		fm_RückrufDatumLabel.setText("<html><p style=\"margin:0;font-size:0.9em\">am:</p></html>");
		fm_RückrufDatumLabel.setBackground(new Color(0xb2c4da));
		fm_RückrufDatumLabel.setForeground(Color.gray);
		fm_RückrufDatumLabel.setName("RückrufDatumLabel");
		add(fm_RückrufDatumLabel, "pad 0 4apt 0 0,cell 6 6");

		// ---- fm_RückrufZeitLabel ----
		fm_RückrufZeitLabel.setText("<html><p style=\"margin:0;font-size:0.9em\">um:</p></html>");
		fm_RückrufZeitLabel.setBackground(new Color(0xb2c4da));
		fm_RückrufZeitLabel.setForeground(Color.gray);
		fm_RückrufZeitLabel.setName("RückrufZeitLabel");
		add(fm_RückrufZeitLabel, "pad 0 4apt 0 0,cell 7 6");

		// ---- fm_EintragPrioCombo ----
		fm_EintragPrioCombo.setModel(new DefaultComboBoxModel<String>(new String[] { "hoch", "mittel", "gering" }));
		fm_EintragPrioCombo.setName("EintragPrioCombo");
		add(fm_EintragPrioCombo, "cell 1 7");

		// ---- fm_StatusCombo ----
		fm_StatusCombo.setModel(new DefaultComboBoxModel<String>(new String[] { "Rückruf erwartet", "Ruft nochmal an", "Erledigt" }));
		fm_StatusCombo.setMaximumRowCount(10);
		fm_StatusCombo.setName("StatusCombo");
		add(fm_StatusCombo, "cell 3 7");

		// ---- fm_RueckrufDatum ----
		fm_RueckrufDatum.setInfoText("Kein Datum");
		fm_RueckrufDatum.setName("RueckrufDatum");
		// The callback date and time sit in columns 6 and 7, under the labels "am:" and "um:" in
		// row 6.
		add(fm_RueckrufDatum, "cell 6 7");

		// ---- fm_RueckrufZeit ----
		fm_RueckrufZeit.setInfoText("Keine Zeit");
		fm_RueckrufZeit.setName("RueckrufZeit");
		add(fm_RueckrufZeit, "cell 7 7");

		// ---- fm_label14 ----
		fm_label14.setText("<html><p style=\"margin:0;font-size:0.9em\">Notiz zum Anruf:</p></html>");
		fm_label14.setBackground(new Color(0xb2c4da));
		fm_label14.setForeground(Color.gray);
		fm_label14.setName("label14");
		add(fm_label14, "pad 0 4apt 0 0,cell 1 8");

		// ======== fm_scrollPane3 ========
		{
			// With line wrap and word wrap on the text area, lines break at word boundaries at the
			// viewport width, so a horizontal bar is never needed.
			fm_scrollPane3.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
			fm_scrollPane3.setBackground(new Color(0xfefefe));
			fm_scrollPane3.setName("scrollPane3");

			// ---- fm_NotizEdit ----
			fm_NotizEdit.setWrapStyleWord(true);
			fm_NotizEdit.setLineWrap(true);
			// Removing the text area's border leaves only the scroll pane's frame around the note.
			fm_NotizEdit.setBorder(null);
			fm_NotizEdit.setName("NotizEdit");
			fm_scrollPane3.setViewportView(fm_NotizEdit);
		}
		add(fm_scrollPane3, "cell 1 9 7 1");

		// ======== fm_panel1 ========
		{
			fm_panel1.setOpaque(false);
			fm_panel1.setName("panel1");
			// Inner column 0 grows and stays empty, pushing both buttons right. Each button column
			// is at least 161apt, and the zero insets and gaps let the panel's edges line up with
			// the outer grid.
			fm_panel1.setLayout(new MigLayout("insets 0,hidemode 3", "0[grow,fill]" + "6apt[161apt:n,shrink 0,fill]"
					+ "6apt[161apt:n,shrink 0,fill]" + "0", "0[shrink 0,center]" + "0"));

			// ---- fm_EditCancelButton ----
			fm_EditCancelButton.setText("Verwerfen");
			fm_EditCancelButton.setName("EditCancelButton");
			fm_panel1.add(fm_EditCancelButton, "cell 1 0");

			// ---- fm_EditOkButton ----
			fm_EditOkButton.setText("Übernehmen");
			fm_EditOkButton.setName("EditOkButton");
			fm_panel1.add(fm_EditOkButton, "cell 2 0");
		}
		// The span "5 1" covers columns 3 to 7 of row 10, so the button pair lines up under the
		// right-hand part of the note area.
		add(fm_panel1, "cell 3 10 5 1");
	}

}
