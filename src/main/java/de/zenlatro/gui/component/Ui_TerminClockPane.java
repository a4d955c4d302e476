/*
 * Builds a clock-style panel in three stacked rows on a light gray background. The top row shows a
 * weekday, a date and a time label in a digital-style font, plus one SVG button. The middle row is
 * a nested panel with large hour, minute and second labels separated by colons. The bottom row is
 * a nested panel of five SVG buttons, each followed by a bold number label. The constructor runs
 * initComponents once to create, style and place every component, and all texts here are fixed
 * initial values that this class never changes.
 */
package de.zenlatro.gui.component;

import de.zenlatro.swing.components.ZenlatroSVGButton;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;

import net.miginfocom.swing.MigLayout;

public class Ui_TerminClockPane extends JPanel
{
    /**
     * Constructor.
     */
    public Ui_TerminClockPane()
    {
		// The component fields have no initializers, so they stay null until this call has
		// finished.
		initComponents();
    }

	/**
	 * Method to create and lay out the components of this panel.
	 */
	private void initComponents()
    {
		// All components are created before any is configured; where each ends up depends only on
		// the cell constraints passed to add, not on the order of these constructions.
		fm_WochentagLabel = new JLabel();
		fm_DatumLabel = new JLabel();
		fm_NextTerminLabel = new JLabel();
		fm_zenlatroSvgImageButton1 = new ZenlatroSVGButton();
		fm_panel2 = new JPanel();
		fm_HourLabel = new JLabel();
		fm_DPLabel1 = new JLabel();
		fm_MinuteLabel = new JLabel();
		fm_DPLabel2 = new JLabel();
		fm_SeconLabel = new JLabel();
		fm_panel1 = new JPanel();
		fm_zenlatroSvgImageButton2 = new ZenlatroSVGButton();
		fm_label3 = new JLabel();
		fm_zenlatroSvgImageButton3 = new ZenlatroSVGButton();
		fm_label4 = new JLabel();
		fm_zenlatroSvgImageButton4 = new ZenlatroSVGButton();
		fm_label5 = new JLabel();
		fm_zenlatroSvgImageButton5 = new ZenlatroSVGButton();
		fm_label6 = new JLabel();
		fm_zenlatroSvgImageButton6 = new ZenlatroSVGButton();
		fm_label7 = new JLabel();

		//======== this ========
		setBackground(Color.lightGray);
		setName("this");
		// Six columns: the labels in columns 0, 2 and 4 and the button in column 5 keep their
		// width, while the empty columns 1 and 3 take any extra width, so widening the panel
		// spreads the top row apart instead of stretching labels. Rows are separated by 24apt, and
		// hidemode 3 lets a hidden component give up both its space and its gaps.
		setLayout(new MigLayout(
			"hidemode 3",
			"12apt[shrink 0,fill]" +
			"12apt[grow,fill]" +
			"0[shrink 0,fill]" +
			"0[grow,fill]" +
			"0[shrink 0,fill]" +
			"3apt[fill]",
			"[shrink 0,bottom]" +
			"24apt[shrink 0]" +
			"24apt[]" +
			"[]"));

		//---- WochentagLabel ----
		fm_WochentagLabel.setText("Mo");
		// If the DS-Digital font is not installed, the Font constructor falls back to the default
		// logical font, so the digits render but lose their digital look.
		fm_WochentagLabel.setFont(new Font("DS-Digital", Font.ITALIC, 28));
		// The colour comes from the current look and feel; if the key is missing and null is
		// returned, the label inherits its parent's foreground.
		fm_WochentagLabel.setForeground(UIManager.getColor("ComboBox.selectionBackground"));
		fm_WochentagLabel.setName("WochentagLabel");
		add(fm_WochentagLabel, "cell 0 0");

		//---- DatumLabel ----
		fm_DatumLabel.setText("22.02.2022");
		fm_DatumLabel.setFont(new Font("DS-Digital", Font.ITALIC, 28));
		fm_DatumLabel.setForeground(UIManager.getColor("ComboBox.selectionBackground"));
		fm_DatumLabel.setName("DatumLabel");
		// Column 1 between the weekday and the date has no component and only absorbs extra width.
		add(fm_DatumLabel, "cell 2 0");

		//---- NextTerminLabel ----
		fm_NextTerminLabel.setText("08:45");
		fm_NextTerminLabel.setFont(new Font("DS-Digital", Font.ITALIC, 28));
		fm_NextTerminLabel.setForeground(UIManager.getColor("ComboBox.selectionBackground"));
		fm_NextTerminLabel.setName("NextTerminLabel");
		add(fm_NextTerminLabel, "cell 4 0");

		//---- zenlatroSvgImageButton1 ----
		fm_zenlatroSvgImageButton1.setNoText(true);
		fm_zenlatroSvgImageButton1.setWidthFactor(1.0F);
		fm_zenlatroSvgImageButton1.setEnabledUri("TerminHover.svg");
		fm_zenlatroSvgImageButton1.setHooverUri("TerminHover.svg");
		fm_zenlatroSvgImageButton1.setPressedUri("TerminPressed.svg");
		fm_zenlatroSvgImageButton1.setPreferredSize(new Dimension(22, 22));
		fm_zenlatroSvgImageButton1.setSVGIconTextGap(0.0F);
		fm_zenlatroSvgImageButton1.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		fm_zenlatroSvgImageButton1.setName("advoluxSvgImageButton1");
		// Column 5 is the last column, 3apt to the right of the time label.
		add(fm_zenlatroSvgImageButton1, "cell 5 0");

		//======== panel2 ========
		{
			fm_panel2.setBackground(Color.white);
			// Because the panel is not opaque, its white background is never painted and the outer
			// light gray shows through.
			fm_panel2.setOpaque(false);
			fm_panel2.setName("panel2");
			// Zero insets and zero gaps keep the digits and colons flush against each other, and
			// columns 1 and 3 are at least 24apt wide with the colon centred in them.
			fm_panel2.setLayout(new MigLayout(
				"insets 0," +
				"hidemode 3,gap 0 0",
				"[fill]" +
				"[24apt:n,center]" +
				"[fill]" +
				"[24apt:n,center]" +
				"[fill]",
				"[grow]"));

			//---- HourLabel ----
			fm_HourLabel.setText("22");
			// Hours and minutes use 125pt, the first colon 90pt, and the second colon and the
			// seconds 50pt, so the seconds read smaller than hours and minutes.
			fm_HourLabel.setFont(new Font("DS-Digital", Font.PLAIN, 125));
			fm_HourLabel.setForeground(new Color(39, 0, 255));
			fm_HourLabel.setName("HourLabel");
			fm_panel2.add(fm_HourLabel, "cell 0 0");

			//---- DPLabel1 ----
			fm_DPLabel1.setText(":");
			fm_DPLabel1.setFont(new Font("DS-Digital", Font.PLAIN, 90));
			fm_DPLabel1.setForeground(new Color(112, 174, 255));
			fm_DPLabel1.setName("DPLabel1");
			fm_panel2.add(fm_DPLabel1, "cell 1 0");

			//---- MinuteLabel ----
			fm_MinuteLabel.setText("45");
			fm_MinuteLabel.setFont(new Font("DS-Digital", Font.PLAIN, 125));
			fm_MinuteLabel.setForeground(new Color(0, 89, 255));
			fm_MinuteLabel.setName("MinuteLabel");
			fm_panel2.add(fm_MinuteLabel, "cell 2 0");

			//---- DPLabel2 ----
			fm_DPLabel2.setText(":");
			fm_DPLabel2.setFont(new Font("DS-Digital", Font.PLAIN, 50));
			fm_DPLabel2.setForeground(new Color(112, 174, 255));
			fm_DPLabel2.setName("DPLabel2");
			fm_panel2.add(fm_DPLabel2, "cell 3 0");

			//---- SeconLabel ----
			fm_SeconLabel.setText("30");
			fm_SeconLabel.setFont(new Font("DS-Digital", Font.PLAIN, 50));
			fm_SeconLabel.setForeground(new Color(0, 135, 255));
			fm_SeconLabel.setName("SeconLabel");
			fm_panel2.add(fm_SeconLabel, "cell 4 0");
		}
		// The span of 6 columns by 1 row makes the time panel as wide as the whole top row.
		add(fm_panel2, "cell 0 1 6 1");

		//======== panel1 ========
		{
			fm_panel1.setBackground(Color.white);
			fm_panel1.setOpaque(false);
			fm_panel1.setName("panel1");
			// Fourteen columns, indices 0 to 13. Buttons sit in columns 0, 3, 6, 9 and 12, and
			// each label sits 3apt to the right of its button in columns 1, 4, 7, 10 and 13. The
			// growing columns 2, 5, 8 and 11 stay empty and share any spare width between the
			// button and label pairs. The single row has zero gaps above and below it and aligns
			// its content to the bottom.
			fm_panel1.setLayout(new MigLayout(
				"hidemode 3",
				"3apt[shrink 0,fill]" +
				"3apt[fill]" +
				"0[grow,fill]" +
				"0[shrink 0,fill]" +
				"3apt[fill]" +
				"0[grow,fill]" +
				"0[shrink 0,fill]" +
				"3apt[fill]" +
				"0[grow,fill]" +
				"0[shrink 0,fill]" +
				"3apt[fill]" +
				"0[grow,fill]" +
				"0[fill]" +
				"3apt[fill]" +
				"0",
				"0[shrink 0,bottom]" +
				"0"));

			//---- zenlatroSvgImageButton2 ----
			fm_zenlatroSvgImageButton2.setNoText(true);
			fm_zenlatroSvgImageButton2.setWidthFactor(1.0F);
			// This button uses the same SVG file for its enabled and hover states; buttons 3 to 6
			// use a different enabled image.
			fm_zenlatroSvgImageButton2.setEnabledUri("TerminHover.svg");
			fm_zenlatroSvgImageButton2.setHooverUri("TerminHover.svg");
			fm_zenlatroSvgImageButton2.setPressedUri("TerminPressed.svg");
			fm_zenlatroSvgImageButton2.setPreferredSize(new Dimension(22, 22));
			fm_zenlatroSvgImageButton2.setSVGIconTextGap(0.0F);
			fm_zenlatroSvgImageButton2.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
			fm_zenlatroSvgImageButton2.setName("advoluxSvgImageButton2");
			fm_panel1.add(fm_zenlatroSvgImageButton2, "cell 0 0");

			//---- label3 ----
			fm_label3.setText("3");
			fm_label3.setFont(new Font("Nunito", Font.BOLD, 20));
			// The number labels take their colour from a different look-and-feel key than the
			// top-row labels.
			fm_label3.setForeground(UIManager.getColor("CheckBoxMenuItem.selectionBackground"));
			fm_label3.setName("label3");
			fm_panel1.add(fm_label3, "cell 1 0");

			//---- zenlatroSvgImageButton3 ----
			fm_zenlatroSvgImageButton3.setNoText(true);
			fm_zenlatroSvgImageButton3.setWidthFactor(1.0F);
			// Buttons 3 to 6 differ from button 2 only in this enabled image, their name and their
			// cell.
			fm_zenlatroSvgImageButton3.setEnabledUri("WvGruen.svg");
			fm_zenlatroSvgImageButton3.setHooverUri("TerminHover.svg");
			fm_zenlatroSvgImageButton3.setPressedUri("TerminPressed.svg");
			fm_zenlatroSvgImageButton3.setPreferredSize(new Dimension(22, 22));
			fm_zenlatroSvgImageButton3.setSVGIconTextGap(0.0F);
			fm_zenlatroSvgImageButton3.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
			fm_zenlatroSvgImageButton3.setName("advoluxSvgImageButton3");
			fm_panel1.add(fm_zenlatroSvgImageButton3, "cell 3 0");

			//---- label4 ----
			fm_label4.setText("2");
			fm_label4.setFont(new Font("Nunito", Font.BOLD, 20));
			fm_label4.setForeground(UIManager.getColor("CheckBoxMenuItem.selectionBackground"));
			fm_label4.setName("label4");
			fm_panel1.add(fm_label4, "cell 4 0");

			//---- zenlatroSvgImageButton4 ----
			fm_zenlatroSvgImageButton4.setNoText(true);
			fm_zenlatroSvgImageButton4.setWidthFactor(1.0F);
			fm_zenlatroSvgImageButton4.setEnabledUri("WvGruen.svg");
			fm_zenlatroSvgImageButton4.setHooverUri("TerminHover.svg");
			fm_zenlatroSvgImageButton4.setPressedUri("TerminPressed.svg");
			fm_zenlatroSvgImageButton4.setPreferredSize(new Dimension(22, 22));
			fm_zenlatroSvgImageButton4.setSVGIconTextGap(0.0F);
			fm_zenlatroSvgImageButton4.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
			fm_zenlatroSvgImageButton4.setName("advoluxSvgImageButton4");
			fm_panel1.add(fm_zenlatroSvgImageButton4, "cell 6 0");

			//---- label5 ----
			fm_label5.setText("1");
			fm_label5.setFont(new Font("Nunito", Font.BOLD, 20));
			fm_label5.setForeground(UIManager.getColor("CheckBoxMenuItem.selectionBackground"));
			fm_label5.setName("label5");
			fm_panel1.add(fm_label5, "cell 7 0");

			//---- zenlatroSvgImageButton5 ----
			fm_zenlatroSvgImageButton5.setNoText(true);
			fm_zenlatroSvgImageButton5.setWidthFactor(1.0F);
			fm_zenlatroSvgImageButton5.setEnabledUri("WvGruen.svg");
			fm_zenlatroSvgImageButton5.setHooverUri("TerminHover.svg");
			fm_zenlatroSvgImageButton5.setPressedUri("TerminPressed.svg");
			fm_zenlatroSvgImageButton5.setPreferredSize(new Dimension(22, 22));
			fm_zenlatroSvgImageButton5.setSVGIconTextGap(0.0F);
			fm_zenlatroSvgImageButton5.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
			fm_zenlatroSvgImageButton5.setName("advoluxSvgImageButton5");
			fm_panel1.add(fm_zenlatroSvgImageButton5, "cell 9 0");

			//---- label6 ----
			fm_label6.setText("2");
			fm_label6.setFont(new Font("Nunito", Font.BOLD, 20));
			fm_label6.setForeground(UIManager.getColor("CheckBoxMenuItem.selectionBackground"));
			fm_label6.setName("label6");
			fm_panel1.add(fm_label6, "cell 10 0");

			//---- zenlatroSvgImageButton6 ----
			fm_zenlatroSvgImageButton6.setNoText(true);
			fm_zenlatroSvgImageButton6.setWidthFactor(1.0F);
			fm_zenlatroSvgImageButton6.setEnabledUri("WvGruen.svg");
			fm_zenlatroSvgImageButton6.setHooverUri("TerminHover.svg");
			fm_zenlatroSvgImageButton6.setPressedUri("TerminPressed.svg");
			fm_zenlatroSvgImageButton6.setPreferredSize(new Dimension(22, 22));
			fm_zenlatroSvgImageButton6.setSVGIconTextGap(0.0F);
			fm_zenlatroSvgImageButton6.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
			fm_zenlatroSvgImageButton6.setName("advoluxSvgImageButton6");
			// Column 12 is the last button column; its label goes into column 13, after which the
			// layout ends with a zero trailing gap.
			fm_panel1.add(fm_zenlatroSvgImageButton6, "cell 12 0");

			//---- label7 ----
			fm_label7.setText("4");
			fm_label7.setFont(new Font("Nunito", Font.BOLD, 20));
			fm_label7.setForeground(UIManager.getColor("CheckBoxMenuItem.selectionBackground"));
			fm_label7.setName("label7");
			fm_panel1.add(fm_label7, "cell 13 0");
		}
		// The button strip spans all six outer columns of row 2. No component is added to row 3 of
		// the outer layout, so that row stays empty.
		add(fm_panel1, "cell 0 2 6 1");
	}
 
	/**
	 * These fields are protected so that subclasses can reach them; each is assigned exactly once,
	 * in initComponents.
	 */
	protected JLabel fm_WochentagLabel;
	protected JLabel fm_DatumLabel;
	protected JLabel fm_NextTerminLabel;
	protected ZenlatroSVGButton fm_zenlatroSvgImageButton1;
	protected JPanel fm_panel2;
	protected JLabel fm_HourLabel;
	protected JLabel fm_DPLabel1;
	protected JLabel fm_MinuteLabel;
	protected JLabel fm_DPLabel2;
	protected JLabel fm_SeconLabel;
	protected JPanel fm_panel1;
	protected ZenlatroSVGButton fm_zenlatroSvgImageButton2;
	protected JLabel fm_label3;
	protected ZenlatroSVGButton fm_zenlatroSvgImageButton3;
	protected JLabel fm_label4;
	protected ZenlatroSVGButton fm_zenlatroSvgImageButton4;
	protected JLabel fm_label5;
	protected ZenlatroSVGButton fm_zenlatroSvgImageButton5;
	protected JLabel fm_label6;
	protected ZenlatroSVGButton fm_zenlatroSvgImageButton6;
	protected JLabel fm_label7;
}
