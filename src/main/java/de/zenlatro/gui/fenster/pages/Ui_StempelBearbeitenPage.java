/*
 * Builds the form for editing a document stamp. The labels, name and attachment-number fields,
 * font and colour controls, a stamp-position picker and the action buttons are all laid out in one
 * JGoodies FormLayout grid. The class is abstract and its fields are package-private, so a
 * subclass in this package must attach listeners and read or write the values. The constructor
 * creates the whole component tree first and only then restyles the buttons and margin fields. The
 * shown code wires no behaviour: until a subclass does, the controls only show their starting
 * values.
 */
package de.zenlatro.gui.fenster.pages;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.zenlatro.swing.components.JInfoTextField;
import de.zenlatro.swing.widget.base.SwingMyFramePage;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;
import javax.swing.border.MatteBorder;
import javax.swing.plaf.basic.BasicTextFieldUI;

import org.jdesktop.swingx.JXTitledSeparator;

public abstract class Ui_StempelBearbeitenPage extends SwingMyFramePage{

	JLabel fm_label8;
	JButton fm_CancelButton;
	JButton fm_StandartButton;
	JButton fm_OkButton;
	JPanel fm_SchriftPanel;
	JLabel fm_label5;
	JComboBox fm_FontCombo;
	JComboBox fm_SizeCombo;
	JLabel fm_OriginalLabel;
	JLabel fm_label2;
	JTextField fm_BezeichnungEdit;
	JLabel fm_label4;
	/**
	 * Shown in the row labelled "Anlage Nr."; its info text "optional" is set in initComponents.
	 */
	JInfoTextField fm_StempelEdit;
	JCheckBox fm_StempelCheck;
	JXTitledSeparator fm_separator4;
	JPanel fm_PosPanel;
	JPanel fm_panel2;
	/**
	 * Six position choices arranged in the centre cell of the position picker, two rows of three.
	 * The top row is topleft, topcenter, topright and the bottom row repeats that order.
	 */
	JRadioButton fm_topleft;
	JRadioButton fm_topcenter;
	JRadioButton fm_topright;
	JRadioButton fm_bottomleft;
	JRadioButton fm_bottomcenter;
	JRadioButton fm_bottomright;
	JXTitledSeparator fm_separator3;
	JLabel fm_label6;
	JPanel fm_panel16;
	JPanel fm_FarbePanel;
	JSeparator fm_separator1;
	JPanel fm_panel4;
	JButton fm_FarbeButton;
	JButton fm_FontButton;
	JPanel fm_panel5;
	JPanel fm_panel6;
	JPanel fm_panel7;
	/**
	 * The four margin fields sit on the four edges of the position picker and each starts with the
	 * text "12". The text is not parsed or range-checked here, so any reader of these fields must
	 * handle empty or non-numeric input.
	 */
	JTextField fm_topmargin;
	JPanel fm_panel13;
	JTextField fm_leftmargin;
	JPanel fm_panel12;
	JTextField fm_rightmargin;
	JPanel fm_panel8;
	JPanel fm_panel11;
	JTextField fm_bottommargin;
	JPanel fm_panel10;
	JPanel fm_panel9;
	
	/**
	 * Every fm_ field is null until initComponents returns, so the restyling below has to come
	 * after that call.
	 */
	public Ui_StempelBearbeitenPage(){
		
		initComponents();
		
		// Sets a client property that look-and-feels may read to choose a button style. Only these
		// four buttons get it; the OK button keeps the default style.
		fm_CancelButton.putClientProperty("JButton.buttonType", "textured");
		fm_StandartButton.putClientProperty("JButton.buttonType",  "textured");
		fm_FarbeButton.putClientProperty("JButton.buttonType", "textured");
		fm_FontButton.putClientProperty("JButton.buttonType", "textured");
		
		// Replaces the look-and-feel's delegate with the basic text field UI, then sets selection
		// colours on the result. A later updateUI call, for example after a look-and-feel switch,
		// would install the look-and-feel delegate again and undo this replacement.
		fm_topmargin.setUI(new BasicTextFieldUI());
		fm_topmargin.setSelectionColor(new Color(0x6181a5));
		fm_topmargin.setSelectedTextColor(Color.WHITE);
		
		fm_leftmargin.setUI(new BasicTextFieldUI());
		fm_leftmargin.setSelectionColor(new Color(0x6181a5));
		fm_leftmargin.setSelectedTextColor(Color.WHITE);
		
		fm_rightmargin.setUI(new BasicTextFieldUI());
		fm_rightmargin.setSelectionColor(new Color(0x6181a5));
		fm_rightmargin.setSelectedTextColor(Color.WHITE);
		
		fm_bottommargin.setUI(new BasicTextFieldUI());
		fm_bottommargin.setSelectionColor(new Color(0x6181a5));
		fm_bottommargin.setSelectedTextColor(Color.WHITE);
	}

	/**
	 * Creates every child component, configures it and adds it to a grid cell, nesting sub-panels
	 * with their own FormLayouts. It must run exactly once, from the constructor, before any field
	 * is used.
	 */
	private void initComponents() {
		// JFormDesigner - Component initialization - DO NOT MODIFY  //GEN-BEGIN:initComponents
		fm_label8 = new JLabel();
		fm_OriginalLabel = new JLabel();
		fm_label2 = new JLabel();
		fm_BezeichnungEdit = new JTextField();
		fm_label4 = new JLabel();
		fm_StempelEdit = new JInfoTextField();
		fm_StempelCheck = new JCheckBox();
		fm_separator3 = new JXTitledSeparator();
		fm_SchriftPanel = new JPanel();
		fm_label5 = new JLabel();
		fm_FontCombo = new JComboBox();
		fm_SizeCombo = new JComboBox();
		fm_label6 = new JLabel();
		fm_panel16 = new JPanel();
		fm_FarbePanel = new JPanel();
		fm_FarbeButton = new JButton();
		fm_separator4 = new JXTitledSeparator();
		fm_PosPanel = new JPanel();
		fm_panel5 = new JPanel();
		fm_panel6 = new JPanel();
		fm_panel7 = new JPanel();
		fm_topmargin = new JTextField();
		fm_panel8 = new JPanel();
		fm_panel13 = new JPanel();
		fm_leftmargin = new JTextField();
		fm_panel2 = new JPanel();
		fm_topleft = new JRadioButton();
		fm_topcenter = new JRadioButton();
		fm_topright = new JRadioButton();
		fm_bottomleft = new JRadioButton();
		fm_bottomcenter = new JRadioButton();
		fm_bottomright = new JRadioButton();
		fm_panel12 = new JPanel();
		fm_rightmargin = new JTextField();
		fm_panel9 = new JPanel();
		fm_panel11 = new JPanel();
		fm_bottommargin = new JTextField();
		fm_panel10 = new JPanel();
		fm_separator1 = new JSeparator();
		fm_panel4 = new JPanel();
		fm_CancelButton = new JButton();
		fm_StandartButton = new JButton();
		fm_OkButton = new JButton();
		fm_FontButton = new JButton();
		// One CellConstraints instance is reused for every add call. Each cc.xy or cc.xywh call
		// sets the cell just before that component is added.
		CellConstraints cc = new CellConstraints();

		//======== this ========
		setBorder(new EmptyBorder(12, 12, 12, 12));
		setName("this");
		// Defines five columns: a 6dlu margin, the label column, a 3dlu gap, a growing field
		// column and a 6dlu margin. The row spec expands to 16 rows, because "2*(3dlu, default)"
		// becomes rows 4 to 7. Row 9 holds the font separator, 10 the font panel, 12 the position
		// separator, 13 the position picker, 15 the rule and 16 the buttons. Row 14, "6dlu:grow",
		// takes the spare height, which keeps the buttons at the bottom.
		setLayout(new FormLayout(
			"6dlu, [65dlu,pref], 3dlu, [120dlu,default]:grow, 6dlu",
			"[14dlu,default], $lgap, fill:[12dlu,default], 2*(3dlu, default), 9dlu, 12dlu, fill:[38dlu,pref], 6dlu, 12dlu, fill:[123dlu,default], 6dlu:grow, 18dlu, default"));

		//---- label8 ----
		fm_label8.setText("Originaldokument:");
		fm_label8.setName("label8");
		add(fm_label8, cc.xy(2, 1));

		//---- OriginalLabel ----
		fm_OriginalLabel.setText("Schreiben an Bla");
		fm_OriginalLabel.setForeground(Color.darkGray);
		fm_OriginalLabel.setName("OriginalLabel");
		add(fm_OriginalLabel, cc.xy(4, 1));

		//---- label2 ----
		fm_label2.setText("Bezeichnung:");
		fm_label2.setName("label2");
		add(fm_label2, cc.xy(2, 3));

		//---- BezeichnungEdit ----
		fm_BezeichnungEdit.setToolTipText("<html>Geben Sie hier bitte den<br />"
			+ "Betreff der E-Mail ein.</html>");
		fm_BezeichnungEdit.setName("BezeichnungEdit");
		add(fm_BezeichnungEdit, cc.xy(4, 3));

		//---- label4 ----
		fm_label4.setText("Anlage Nr.:");
		fm_label4.setName("label4");
		add(fm_label4, cc.xy(2, 5));

		//---- StempelEdit ----
		fm_StempelEdit.setInfoText("optional");
		fm_StempelEdit.setName("StempelEdit");
		add(fm_StempelEdit, cc.xy(4, 5));

		//---- StempelCheck ----
		fm_StempelCheck.setText("Anlage stempeln");
		fm_StempelCheck.setName("StempelCheck");
		add(fm_StempelCheck, cc.xy(4, 7));

		//---- separator3 ----
		fm_separator3.setTitle("<html><p style=\"font-size:0.9em;color:#666666;\">Schriftart und Farbe des Stempels  &nbsp;&nbsp;</p></html>");
		fm_separator3.setName("separator3");
		// xywh(2, 9, 3, 1) spans columns 2 to 4, so the separator runs across the label column,
		// the gap and the field column.
		add(fm_separator3, cc.xywh(2, 9, 3, 1));

		//======== fm_SchriftPanel ========
		{
			fm_SchriftPanel.setName("SchriftPanel");
			// Defines seven columns: label, gap, 76dlu, gap, a right-aligned growing column, gap,
			// 45dlu. Row 1 holds the font and size combos and row 3 holds the colour swatch and
			// its button, with a 3dlu gap between them.
			fm_SchriftPanel.setLayout(new FormLayout(
				"[65dlu,pref], $lcgap, 76dlu, $lcgap, right:[30dlu,default]:grow, $lcgap, [45dlu,default]",
				"fill:[14dlu,default], 3dlu, fill:[14dlu,pref]"));

			//---- label5 ----
			fm_label5.setText("Zeichensatz:");
			fm_label5.setName("label5");
			fm_SchriftPanel.add(fm_label5, cc.xy(1, 1));

			//---- FontCombo ----
			fm_FontCombo.setName("FontCombo");
			// The font combo spans columns 3 to 5, so it grows with the panel. The size combo gets
			// its own fixed column 7.
			fm_SchriftPanel.add(fm_FontCombo, cc.xywh(3, 1, 3, 1));

			//---- SizeCombo ----
			fm_SizeCombo.setName("SizeCombo");
			fm_SchriftPanel.add(fm_SizeCombo, cc.xy(7, 1));

			//---- label6 ----
			fm_label6.setText("Farbe:");
			fm_label6.setName("label6");
			fm_SchriftPanel.add(fm_label6, cc.xy(1, 3));

			//======== fm_panel16 ========
			{
				// Sets a light grey frame with a 24x24 minimum size. Its 2px outer rows and
				// columns leave a thin gap between the frame and the coloured panel in the middle
				// cell.
				fm_panel16.setBorder(new LineBorder(Color.lightGray));
				fm_panel16.setOpaque(false);
				fm_panel16.setMinimumSize(new Dimension(24, 24));
				fm_panel16.setName("panel16");
				fm_panel16.setLayout(new FormLayout(
					"2px, default:grow, 2px",
					"2px, fill:default:grow, 2px"));

				//======== fm_FarbePanel ========
				{
					// The colour is shown only through this panel's background. It has an empty
					// FormLayout with no rows or columns, so its size comes from the cell it
					// fills.
					fm_FarbePanel.setBackground(new Color(0xff6666));
					fm_FarbePanel.setName("FarbePanel");
					fm_FarbePanel.setLayout(new FormLayout(
						"",
						""));
				}
				fm_panel16.add(fm_FarbePanel, cc.xy(2, 2));
			}
			fm_SchriftPanel.add(fm_panel16, cc.xy(3, 3));

			//---- FarbeButton ----
			fm_FarbeButton.setPreferredSize(new Dimension(28, 28));
			fm_FarbeButton.setMinimumSize(new Dimension(24, 24));
			fm_FarbeButton.setIcon(new ImageIcon(getClass().getResource("/icons/zeit_control_property.png")));
			// The colour button starts disabled and nothing in this file enables it. Column 5 is
			// right-aligned, so the button sits at the far right of the row.
			fm_FarbeButton.setEnabled(false);
			fm_FarbeButton.setName("FarbeButton");
			fm_SchriftPanel.add(fm_FarbeButton, cc.xy(5, 3));
		}
		add(fm_SchriftPanel, cc.xywh(2, 10, 3, 1));

		//---- separator4 ----
		fm_separator4.setTitle("<html><p style=\"font-size:0.9em;color:#666666;\">Position des Stempels  &nbsp;&nbsp;</p></html>");
		fm_separator4.setName("separator4");
		add(fm_separator4, cc.xywh(2, 12, 3, 1));

		//======== fm_PosPanel ========
		{
			fm_PosPanel.setName("PosPanel");
			// The picker goes in column 1 with centre alignment, and the growing column 2 takes
			// the leftover width. This keeps the picker at its natural width on the left of row
			// 13.
			fm_PosPanel.setLayout(new FormLayout(
				"center:default, default:grow, default",
				"fill:default:grow"));

			//======== fm_panel5 ========
			{
				fm_panel5.setBorder(new LineBorder(new Color(0xb5c3cc)));
				fm_panel5.setBackground(new Color(0xf9fafb));
				fm_panel5.setName("panel5");
				// Builds a 3x3 grid with 14dlu corners and edges and a growing centre at least
				// 35dlu high. Edge cells hold the margin fields and the centre holds the radio
				// buttons.
				fm_panel5.setLayout(new FormLayout(
					"14dlu, default:grow, 14dlu",
					"fill:14dlu, fill:[35dlu,pref]:grow, fill:14dlu"));

				//======== fm_panel6 ========
				{
					fm_panel6.setOpaque(false);
					// MatteBorder insets run top, left, bottom, right, so this corner draws only
					// its bottom and right lines. Across the eight outer cells these single lines
					// join into the inner grid lines. The top edge draws a bottom line and the
					// left edge a right line. The bottom-right corner draws top and left lines,
					// and so on around the grid.
					fm_panel6.setBorder(new MatteBorder(0, 0, 1, 1, new Color(0xc7d2d9)));
					fm_panel6.setName("panel6");
					fm_panel6.setLayout(new FormLayout(
						"default:grow",
						"fill:default:grow"));
				}
				fm_panel5.add(fm_panel6, cc.xy(1, 1));

				//======== fm_panel7 ========
				{
					fm_panel7.setOpaque(false);
					fm_panel7.setBorder(new MatteBorder(0, 0, 1, 0, new Color(0xc7d2d9)));
					fm_panel7.setName("panel7");
					fm_panel7.setLayout(new FormLayout(
						"center:default:grow",
						"default:grow"));

					//---- topmargin ----
					fm_topmargin.setPreferredSize(new Dimension(32, 24));
					// Removing the border and centring the text makes the field read as a plain
					// number inside its edge cell.
					fm_topmargin.setBorder(null);
					fm_topmargin.setHorizontalAlignment(SwingConstants.CENTER);
					fm_topmargin.setText("12");
					fm_topmargin.setBackground(new Color(0xfafafa));
					fm_topmargin.setName("topmargin");
					fm_panel7.add(fm_topmargin, cc.xy(1, 1));
				}
				fm_panel5.add(fm_panel7, cc.xy(2, 1));

				//======== fm_panel8 ========
				{
					fm_panel8.setOpaque(false);
					fm_panel8.setBorder(new MatteBorder(0, 1, 1, 0, new Color(0xc7d2d9)));
					fm_panel8.setName("panel8");
					fm_panel8.setLayout(new FormLayout(
						"default:grow",
						"fill:default:grow"));
				}
				fm_panel5.add(fm_panel8, cc.xy(3, 1));

				//======== fm_panel13 ========
				{
					fm_panel13.setOpaque(false);
					fm_panel13.setBorder(new MatteBorder(0, 0, 0, 1, new Color(0xc7d2d9)));
					fm_panel13.setName("panel13");
					fm_panel13.setLayout(new FormLayout(
						"center:default:grow",
						"default:grow"));

					//---- leftmargin ----
					fm_leftmargin.setPreferredSize(new Dimension(32, 24));
					fm_leftmargin.setBorder(null);
					fm_leftmargin.setHorizontalAlignment(SwingConstants.CENTER);
					fm_leftmargin.setText("12");
					fm_leftmargin.setBackground(new Color(0xfafafa));
					fm_leftmargin.setName("leftmargin");
					fm_panel13.add(fm_leftmargin, cc.xy(1, 1));
				}
				fm_panel5.add(fm_panel13, cc.xy(1, 2));

				//======== fm_panel2 ========
				{
					fm_panel2.setBackground(new Color(0xf9fafb));
					fm_panel2.setBorder(null);
					fm_panel2.setName("panel2");
					// The column spec expands to 14dlu, 3dlu, 14dlu, 3dlu, 12dlu, so the buttons
					// use columns 1, 3 and 5. The buttons use rows 2 and 4. The growing row 3
					// between them pushes the two button rows toward the top and bottom edges.
					fm_panel2.setLayout(new FormLayout(
						"2*(14dlu, 3dlu), 12dlu",
						"3dlu, pref, 12dlu:grow, pref, 3dlu"));

					//---- topleft ----
					fm_topleft.setFocusable(false);
					fm_topleft.setName("topleft");
					fm_panel2.add(fm_topleft, cc.xy(1, 2));

					//---- topcenter ----
					fm_topcenter.setFocusable(false);
					fm_topcenter.setName("topcenter");
					fm_panel2.add(fm_topcenter, cc.xy(3, 2));

					//---- topright ----
					fm_topright.setFocusable(false);
					fm_topright.setName("topright");
					fm_panel2.add(fm_topright, cc.xy(5, 2));

					//---- bottomleft ----
					fm_bottomleft.setFocusable(false);
					fm_bottomleft.setName("bottomleft");
					fm_panel2.add(fm_bottomleft, cc.xy(1, 4));

					//---- bottomcenter ----
					fm_bottomcenter.setFocusable(false);
					fm_bottomcenter.setName("bottomcenter");
					fm_panel2.add(fm_bottomcenter, cc.xy(3, 4));

					//---- bottomright ----
					fm_bottomright.setFocusable(false);
					fm_bottomright.setName("bottomright");
					fm_panel2.add(fm_bottomright, cc.xy(5, 4));
				}
				// Goes in the centre cell (2, 2), the only growing cell in both directions, so it
				// gets any extra space.
				fm_panel5.add(fm_panel2, cc.xy(2, 2));

				//======== fm_panel12 ========
				{
					fm_panel12.setOpaque(false);
					fm_panel12.setBorder(new MatteBorder(0, 1, 0, 0, new Color(0xc7d2d9)));
					fm_panel12.setName("panel12");
					fm_panel12.setLayout(new FormLayout(
						"center:default:grow",
						"default:grow"));

					//---- rightmargin ----
					fm_rightmargin.setPreferredSize(new Dimension(32, 24));
					fm_rightmargin.setBorder(null);
					fm_rightmargin.setHorizontalAlignment(SwingConstants.CENTER);
					fm_rightmargin.setText("12");
					fm_rightmargin.setBackground(new Color(0xfafafa));
					fm_rightmargin.setName("rightmargin");
					fm_panel12.add(fm_rightmargin, cc.xy(1, 1));
				}
				fm_panel5.add(fm_panel12, cc.xy(3, 2));

				//======== fm_panel9 ========
				{
					fm_panel9.setOpaque(false);
					fm_panel9.setBorder(new MatteBorder(1, 0, 0, 1, new Color(0xc7d2d9)));
					fm_panel9.setName("panel9");
					fm_panel9.setLayout(new FormLayout(
						"default:grow",
						"fill:default:grow"));
				}
				fm_panel5.add(fm_panel9, cc.xy(1, 3));

				//======== fm_panel11 ========
				{
					fm_panel11.setOpaque(false);
					fm_panel11.setBorder(new MatteBorder(1, 0, 0, 0, new Color(0xc7d2d9)));
					fm_panel11.setName("panel11");
					fm_panel11.setLayout(new FormLayout(
						"center:default:grow",
						"default:grow"));

					//---- bottommargin ----
					fm_bottommargin.setPreferredSize(new Dimension(32, 24));
					fm_bottommargin.setBorder(null);
					fm_bottommargin.setHorizontalAlignment(SwingConstants.CENTER);
					fm_bottommargin.setText("12");
					fm_bottommargin.setBackground(new Color(0xfafafa));
					fm_bottommargin.setName("bottommargin");
					fm_panel11.add(fm_bottommargin, cc.xy(1, 1));
				}
				fm_panel5.add(fm_panel11, cc.xy(2, 3));

				//======== fm_panel10 ========
				{
					fm_panel10.setOpaque(false);
					fm_panel10.setBorder(new MatteBorder(1, 1, 0, 0, new Color(0xc7d2d9)));
					fm_panel10.setName("panel10");
					fm_panel10.setLayout(new FormLayout(
						"default:grow",
						"fill:default:grow"));
				}
				fm_panel5.add(fm_panel10, cc.xy(3, 3));
			}
			fm_PosPanel.add(fm_panel5, cc.xy(1, 1));
		}
		// Adds the picker at column 4 of row 13, the field column, leaving the label column empty
		// beside it.
		add(fm_PosPanel, cc.xy(4, 13));

		//---- separator1 ----
		fm_separator1.setName("separator1");
		add(fm_separator1, cc.xywh(2, 15, 3, 1));

		//======== fm_panel4 ========
		{
			fm_panel4.setName("panel4");
			// Expands to seven columns: default, gap, a growing column of at least 25dlu, gap,
			// 60dlu, gap, 60dlu. The growing column 3 stays empty and pushes Cancel to the left
			// edge, while Standard and OK stay together on the right.
			fm_panel4.setLayout(new FormLayout(
				"default, $lcgap, [25dlu,default]:grow, 2*($lcgap, [60dlu,default])",
				"default"));

			//---- CancelButton ----
			fm_CancelButton.setText("Abbruch");
			fm_CancelButton.setName("CancelButton");
			fm_panel4.add(fm_CancelButton, cc.xy(1, 1));

			//---- StandartButton ----
			fm_StandartButton.setText("Standard");
			fm_StandartButton.setName("StandartButton");
			fm_panel4.add(fm_StandartButton, cc.xy(5, 1));

			//---- OkButton ----
			fm_OkButton.setText("\u00dcbernehmen");
			fm_OkButton.setName("OkButton");
			fm_panel4.add(fm_OkButton, cc.xy(7, 1));
		}
		// Spans columns 2 to 4 of the last row, the same width as the separators above it.
		add(fm_panel4, cc.xywh(2, 16, 3, 1));

		//---- FontButton ----
		fm_FontButton.setIcon(new ImageIcon(getClass().getResource("/icons/zeit_control_property.png")));
		fm_FontButton.setMinimumSize(new Dimension(24, 24));
		fm_FontButton.setPreferredSize(new Dimension(26, 26));
		fm_FontButton.setEnabled(false);
		fm_FontButton.setName("FontButton");
		// JFormDesigner - End of component initialization  //GEN-END:initComponents
	}

}
