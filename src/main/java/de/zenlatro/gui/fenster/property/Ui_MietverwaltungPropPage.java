/*
 * Builds a fixed Swing form for license and rental details: bold caption labels paired with italic
 * value labels, a trial notice with a progress bar and remaining-time text, and a row of buttons,
 * all placed in one MigLayout grid. The constructor calls initComponents, which creates each
 * component, styles it and puts it in its cell. The constructor then sets a client property on two
 * buttons, which must already exist. The fields are package-private, so classes in this package,
 * including subclasses of this abstract class, can change the texts and add listeners.
 */
package de.zenlatro.gui.fenster.property;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

import net.miginfocom.swing.MigLayout;

abstract public class Ui_MietverwaltungPropPage extends PropPage {
	private static final long serialVersionUID = 1L;
	/**
	 * Each caption label fm_label* shares a grid row with the value label named after the detail
	 * it shows. All fields are assigned in initComponents.
	 */
	JPanel fm_ContentPanel; 
	JLabel fm_label4; 
	JLabel fm_ProduktLabel; 
	JLabel fm_label2; 
	JLabel fm_LizenznehmerLabel; 
	JLabel fm_label3; 
	JLabel fm_LizenznehmerAnschriftLabel; 
	JLabel fm_label6; 
	JLabel fm_DatenbanknummerLabel; 
	JLabel fm_label5; 
	JLabel fm_KundennummerLabel; 
	JLabel fm_label1; 
	JLabel fm_MietbeginnLabel; 
	JLabel fm_label_2; 
	JLabel fm_MietverlaengerungLabel; 
	JLabel fm_label_3; 
	JLabel fm_ArbeitsplaetzeLabel; 
	JLabel fm_label_4; 
	JLabel fm_HotlineLabel; 
	JLabel fm_DemoHinweisLabel; 
	JProgressBar fm_ProbezeitBar; 
	JLabel fm_ProbezeitLabel; 
	JPanel fm_ButtonPanel; 
	JButton fm_DSGVOButton; 
	JButton fm_LizenzAendernButton;
	JButton fm_KundennummerButton;

	/**
	 * initComponents must run first: before it, the two buttons are still null and
	 * putClientProperty would throw a NullPointerException.
	 */
	public Ui_MietverwaltungPropPage() {
		initComponents();
		// The macOS Aqua look and feel reads the JButton.buttonType key and draws a textured
		// button. Look and feels that do not read this key leave the button unchanged.
		fm_LizenzAendernButton.putClientProperty("JButton.buttonType", "textured");
		fm_KundennummerButton.putClientProperty("JButton.buttonType", "textured");
	}

	/**
	 * Every component is created before any is configured, so the nested blocks can add children
	 * to panels that already exist. The order of the add calls does not affect placement, because
	 * each constraint names its MigLayout cell.
	 */
	private void initComponents() {
		fm_ContentPanel = new JPanel();
		fm_label4 = new JLabel();
		fm_ProduktLabel = new JLabel();
		fm_label2 = new JLabel();
		fm_LizenznehmerLabel = new JLabel();
		fm_label3 = new JLabel();
		fm_LizenznehmerAnschriftLabel = new JLabel();
		fm_label6 = new JLabel();
		fm_DatenbanknummerLabel = new JLabel();
		fm_label5 = new JLabel();
		fm_KundennummerLabel = new JLabel();
		fm_label1 = new JLabel();
		fm_MietbeginnLabel = new JLabel();
		fm_label_2 = new JLabel();
		fm_MietverlaengerungLabel = new JLabel();
		fm_label_3 = new JLabel();
		fm_ArbeitsplaetzeLabel = new JLabel();
		fm_label_4 = new JLabel();
		fm_HotlineLabel = new JLabel();
		fm_DemoHinweisLabel = new JLabel();
		fm_ProbezeitBar = new JProgressBar();
		fm_ProbezeitLabel = new JLabel();
		fm_ButtonPanel = new JPanel();
		fm_DSGVOButton = new JButton();
		fm_LizenzAendernButton = new JButton();
		fm_KundennummerButton = new JButton();

		//======== this ========
		setOpaque(false);
		// Component names repeat the field names without the fm_ prefix, so code can find
		// components through getName.
		setName("this");
		// In BorderLayout, the CENTER slot stretches the content panel to the page's full size.
		// setOpaque(false) leaves the background to whatever is painted behind the page.
		setLayout(new BorderLayout());

		//======== ContentPanel ========
		{
			fm_ContentPanel.setBorder(BorderFactory.createEmptyBorder());
			fm_ContentPanel.setFocusable(false);
			fm_ContentPanel.setName("ContentPanel");
			// Five columns: a fixed 55 margin at each end, the caption column (min 230, grow
			// weight 20), a fixed 28 spacer, and the value column (min 173, grow weight 50). Extra
			// width is split 20:50 between captions and values. Sixteen rows: rows 0, 10 and 14
			// grow to take spare height. 24apt gaps split the details into rows 1–2, 3–5, 6–8 and
			// 9. Rows 11–13 hold the trial notice and row 15 the buttons. With hidemode 3,
			// invisible components take no space.
			fm_ContentPanel.setLayout(new MigLayout(
					"insets 0,hidemode 3",
					"[55,fill]0[230:n,grow 20,fill]0[28,fill][173:n,grow 50,fill]0[55,fill]",
					"0[12apt:n,grow,shrink 0,center]0[shrink 0,center]6apt[shrink 0,fill]24apt[shrink 0,center]6apt[shrink 0,center]6apt[shrink 0,center]24apt[shrink 0,fill]6apt[shrink 0,fill]6apt[shrink 0,fill]24apt[shrink 0,center]0[24apt:n,grow,shrink 0,center]0[30apt,shrink 0,fill]0[24apt,shrink 0,fill]0[shrink 0,center]0[12apt:n,grow,shrink 0,fill]0[shrink 0,center]0"));

			//---- label4 ----
			fm_label4.setText("Lizenziertes Produkt:");
			// deriveFont(int) changes only the style. OR-ing BOLD into the current style keeps any
			// italic already set, so a plain default font turns bold with the same family and
			// size. Every caption label uses this pattern.
			fm_label4.setFont(fm_label4.getFont().deriveFont(fm_label4.getFont().getStyle() | Font.BOLD));
			fm_label4.setForeground(Color.darkGray);
			fm_label4.setName("label4");
			// "cell 1 1" is column 1 (captions), row 1. The matching value label goes to column 3
			// of the same row.
			fm_ContentPanel.add(fm_label4, "cell 1 1");

			//---- ProduktLabel ----
			fm_ProduktLabel.setText("Zenlatro Start");
			fm_ProduktLabel.setForeground(Color.darkGray);
			// Value labels get a fixed 13 pt italic font rather than one derived from the
			// look-and-feel default, so their size does not follow the caption labels.
			fm_ProduktLabel.setFont(new Font("Lucida Grande", Font.ITALIC, 13));
			fm_ProduktLabel.setName("ProduktLabel");
			fm_ContentPanel.add(fm_ProduktLabel, "cell 3 1");

			//---- label2 ----
			fm_label2.setText("Lizenznehmer:");
			fm_label2.setFont(fm_label2.getFont().deriveFont(fm_label2.getFont().getStyle() | Font.BOLD));
			fm_label2.setForeground(Color.darkGray);
			fm_label2.setName("label2");
			fm_ContentPanel.add(fm_label2, "cell 1 2");

			//---- LizenznehmerLabel ----
			fm_LizenznehmerLabel.setText("Beispielfirma");
			fm_LizenznehmerLabel.setForeground(Color.darkGray);
			fm_LizenznehmerLabel.setFont(new Font("Lucida Grande", Font.ITALIC, 13));
			fm_LizenznehmerLabel.setName("LizenznehmerLabel");
			fm_ContentPanel.add(fm_LizenznehmerLabel, "cell 3 2");

			//---- label3 ----
			fm_label3.setText("Anschrift:");
			fm_label3.setFont(fm_label3.getFont().deriveFont(fm_label3.getFont().getStyle() | Font.BOLD));
			fm_label3.setForeground(Color.darkGray);
			fm_label3.setName("label3");
			fm_ContentPanel.add(fm_label3, "cell 1 3");

			//---- LizenznehmerAnschriftLabel ----
			fm_LizenznehmerAnschriftLabel.setText("Strasse");
			fm_LizenznehmerAnschriftLabel.setForeground(Color.darkGray);
			fm_LizenznehmerAnschriftLabel.setFont(new Font("Lucida Grande", Font.ITALIC, 13));
			fm_LizenznehmerAnschriftLabel.setName("LizenznehmerAnschriftLabel");
			fm_ContentPanel.add(fm_LizenznehmerAnschriftLabel, "cell 3 3");

			//---- label6 ----
			fm_label6.setText("Datenbanknummer:");
			fm_label6.setFont(fm_label6.getFont().deriveFont(fm_label6.getFont().getStyle() | Font.BOLD));
			fm_label6.setForeground(Color.darkGray);
			fm_label6.setName("label6");
			fm_ContentPanel.add(fm_label6, "cell 1 4");

			//---- DatenbanknummerLabel ----
			fm_DatenbanknummerLabel.setText("12-4567-7896-6544");
			fm_DatenbanknummerLabel.setToolTipText("<html>Das Datum des Mietbeginns.</html>");
			fm_DatenbanknummerLabel.setForeground(Color.darkGray);
			fm_DatenbanknummerLabel.setFont(new Font("Lucida Grande", Font.ITALIC, 13));
			fm_DatenbanknummerLabel.setName("DatenbanknummerLabel");
			fm_ContentPanel.add(fm_DatenbanknummerLabel, "cell 3 4");

			//---- label5 ----
			fm_label5.setText("Kundennummer:");
			fm_label5.setFont(fm_label5.getFont().deriveFont(fm_label5.getFont().getStyle() | Font.BOLD));
			fm_label5.setForeground(Color.darkGray);
			fm_label5.setName("label5");
			fm_ContentPanel.add(fm_label5, "cell 1 5");

			//---- KundennummerLabel ----
			fm_KundennummerLabel.setText("-");
			fm_KundennummerLabel.setToolTipText("<html>Das Datum des Mietbeginns.</html>");
			fm_KundennummerLabel.setForeground(Color.darkGray);
			fm_KundennummerLabel.setFont(new Font("Lucida Grande", Font.ITALIC, 13));
			fm_KundennummerLabel.setName("KundennummerLabel");
			fm_ContentPanel.add(fm_KundennummerLabel, "cell 3 5");

			//---- label1 ----
			fm_label1.setText("Freischaltung:");
			fm_label1.setFont(fm_label1.getFont().deriveFont(fm_label1.getFont().getStyle() | Font.BOLD));
			fm_label1.setForeground(Color.darkGray);
			fm_label1.setName("label1");
			fm_ContentPanel.add(fm_label1, "cell 1 6");

			//---- MietbeginnLabel ----
			fm_MietbeginnLabel.setText("01. M\u00e4rz 2009");
			fm_MietbeginnLabel.setToolTipText("<html>Das Datum des Mietbeginns.</html>");
			fm_MietbeginnLabel.setForeground(Color.darkGray);
			fm_MietbeginnLabel.setFont(new Font("Lucida Grande", Font.ITALIC, 13));
			fm_MietbeginnLabel.setName("MietbeginnLabel");
			fm_ContentPanel.add(fm_MietbeginnLabel, "cell 3 6");

			//---- label_2 ----
			fm_label_2.setText("Mietzeitraum:");
			fm_label_2.setFont(fm_label_2.getFont().deriveFont(fm_label_2.getFont().getStyle() | Font.BOLD));
			fm_label_2.setForeground(Color.darkGray);
			fm_label_2.setName("label_2");
			fm_ContentPanel.add(fm_label_2, "cell 1 7");

			//---- MietverlaengerungLabel ----
			fm_MietverlaengerungLabel.setText("5 Jahre");
			fm_MietverlaengerungLabel.setToolTipText("<html>Der Zeitraum, f\u00fcr den Zenlatro<br />bereits gemietet wurde.</html>");
			fm_MietverlaengerungLabel.setForeground(Color.darkGray);
			fm_MietverlaengerungLabel.setFont(new Font("Lucida Grande", Font.ITALIC, 13));
			fm_MietverlaengerungLabel.setName("MietverlaengerungLabel");
			fm_ContentPanel.add(fm_MietverlaengerungLabel, "cell 3 7");

			//---- label_3 ----
			fm_label_3.setText("Arbeitspl\u00e4tze:");
			fm_label_3.setFont(fm_label_3.getFont().deriveFont(fm_label_3.getFont().getStyle() | Font.BOLD));
			fm_label_3.setForeground(Color.darkGray);
			fm_label_3.setName("label_3");
			fm_ContentPanel.add(fm_label_3, "cell 1 8");

			//---- ArbeitsplaetzeLabel ----
			fm_ArbeitsplaetzeLabel.setText("4 Arbeitspl\u00e4tze");
			fm_ArbeitsplaetzeLabel.setToolTipText("<html>Die Anzahl der Arbeitspl\u00e4tze, f\u00fcr<br />die Zenlatro lizensiert ist.</html>");
			fm_ArbeitsplaetzeLabel.setForeground(Color.darkGray);
			fm_ArbeitsplaetzeLabel.setFont(new Font("Lucida Grande", Font.ITALIC, 13));
			fm_ArbeitsplaetzeLabel.setName("ArbeitsplaetzeLabel");
			fm_ContentPanel.add(fm_ArbeitsplaetzeLabel, "cell 3 8");

			//---- label_4 ----
			fm_label_4.setText("Hotline:");
			fm_label_4.setFont(fm_label_4.getFont().deriveFont(fm_label_4.getFont().getStyle() | Font.BOLD));
			fm_label_4.setForeground(Color.darkGray);
			fm_label_4.setName("label_4");
			fm_ContentPanel.add(fm_label_4, "cell 1 9");

			//---- HotlineLabel ----
			fm_HotlineLabel.setText("4 Arbeitspl\u00e4tze");
			fm_HotlineLabel.setToolTipText("<html>Die Anzahl der Arbeitspl\u00e4tze, f\u00fcr<br />die Zenlatro lizensiert ist.</html>");
			fm_HotlineLabel.setForeground(Color.darkGray);
			fm_HotlineLabel.setFont(new Font("Lucida Grande", Font.ITALIC, 13));
			fm_HotlineLabel.setName("HotlineLabel");
			fm_ContentPanel.add(fm_HotlineLabel, "cell 3 9");

			//---- DemoHinweisLabel ----
			fm_DemoHinweisLabel.setText("Zeitlich beschr\u00e4nkte Demo-Version");
			fm_DemoHinweisLabel.setFont(fm_DemoHinweisLabel.getFont().deriveFont(fm_DemoHinweisLabel.getFont().getStyle() | Font.BOLD));
			fm_DemoHinweisLabel.setForeground(Color.darkGray);
			fm_DemoHinweisLabel.setName("DemoHinweisLabel");
			// "cell 1 11 3 1" starts at column 1 of row 11 and spans three columns. The notice
			// therefore runs under the captions, the spacer column and the values.
			fm_ContentPanel.add(fm_DemoHinweisLabel, "cell 1 11 3 1");

			//---- ProbezeitBar ----
			fm_ProbezeitBar.setValue(20);
			fm_ProbezeitBar.setMaximum(30);
			fm_ProbezeitBar.setName("ProbezeitBar");
			fm_ContentPanel.add(fm_ProbezeitBar, "cell 1 12 3 1");

			//---- ProbezeitLabel ----
			fm_ProbezeitLabel.setText("<html>Die verbleibende Probezeit betr\u00e4gt 23 Tage.</html>");
			// deriveFont(float) sets the point size, unlike the int overload used for styles, so a
			// 13 pt default font becomes 11 pt.
			fm_ProbezeitLabel.setFont(fm_ProbezeitLabel.getFont().deriveFont(fm_ProbezeitLabel.getFont().getSize() - 2f));
			fm_ProbezeitLabel.setForeground(new Color(0x788c96));
			fm_ProbezeitLabel.setName("ProbezeitLabel");
			fm_ContentPanel.add(fm_ProbezeitLabel, "cell 1 13 3 1");

			//======== ButtonPanel ========
			{
				fm_ButtonPanel.setName("ButtonPanel");
				// Three columns: the left one holds the DSGVO button, the middle one is empty and
				// grows, and the right one holds the license button, which pushes the two buttons
				// to opposite edges. The single row has 6apt above and 12apt below. gap 0 0
				// removes the default gaps between cells.
				fm_ButtonPanel.setLayout(new MigLayout(
						"insets 0,hidemode 3,gap 0 0",
						"0[shrink 0,left][grow,fill][shrink 0,fill]0",
						"6apt[shrink 0,center]12apt"));

				//---- DSGVOButton ----
				fm_DSGVOButton.setToolTipText("<html>Startet die Online-Hilfe<br />zu diesem Dialog.</html>");
				fm_DSGVOButton.setText("DSGVO");
				fm_DSGVOButton.setName("DSGVOButton");
				fm_ButtonPanel.add(fm_DSGVOButton, "cell 0 0");

				//---- LizenzAendernButton ----
				fm_LizenzAendernButton.setText("Lizenz \u00e4ndern");
				fm_LizenzAendernButton.setToolTipText("<html>\u00dcbermittelt einen \u00c4nderungwunsch<br />an den Lizenzserver.</html>");
				// Not focusable, so a click does not move keyboard focus onto this button.
				fm_LizenzAendernButton.setFocusable(false);
				fm_LizenzAendernButton.setName("LizenzAendernButton");
				fm_ButtonPanel.add(fm_LizenzAendernButton, "cell 2 0");
			}
			// Row 15 is the last grid row. Spanning columns 1 to 3 aligns the button row with the
			// left edge of the captions and the right edge of the values.
			fm_ContentPanel.add(fm_ButtonPanel, "cell 1 15 3 1");
		}
		add(fm_ContentPanel, BorderLayout.CENTER);

		//---- KundennummerButton ----
		fm_KundennummerButton.setText("Kundennummer");
		fm_KundennummerButton.setName("KundennummerButton");
	}
}
