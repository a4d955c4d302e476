/*
 * Builds the Swing layout of an abstract overview page inside a BrowseWidget: captioned value
 * labels, two combo boxes, a card slot for a busy indicator or drag and PDF buttons, and four list
 * or text panels with two button rows. The constructor calls initComponents first, because the
 * setup after it dereferences fields that stay null until that method has created them. Everything
 * sits in one MigLayout grid of four columns, used as two caption and value pairs, and ten rows.
 * The component fields are package-private, so subclasses and classes in this package can fill in
 * values and attach listeners; this class sets no data and no listeners.
 */
package de.zenlatro.gui.rahmen.browsewidget;

import de.zenlatro.swing.components.ZenlatroSVGButton;
import de.zenlatro.swing.components.ZenlatroSeparator;
import de.zenlatro.swing.components.StackPanel;
import de.zenlatro.swing.control.BusyControl;

import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingx.JXBusyLabel;

/**
 * Declares no abstract methods of its own; being abstract only stops this layout from being used
 * without a subclass that supplies content and behaviour.
 */
public abstract class Ui_AkteUebersichtPage extends BrowsePage {
	
	/**
	 * Fixed at 1L for the Serializable contract inherited through the Swing component hierarchy.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Every field below is assigned only in initComponents, so each is null until the constructor
	 * has called it.
	 */
	ZenlatroSeparator fm_separator1;
	JLabel fm_label1;
	JLabel fm_BezeichnungLabel;
	JLabel fm_label9;
	JComboBox fm_FarbeCombo;
	JLabel fm_label2;
	JLabel fm_WegenLabel;
	JLabel fm_label12;
	JLabel fm_HeimatStandortLabel;
	JLabel fm_label3;
	JLabel fm_ReferatLabel;
	JLabel fm_AktuellerStandortTextLabel;
	JLabel fm_AktuellerStandortLabel;
	JLabel fm_label4;
	JLabel fm_LetzteAenderungLabel;
	/**
	 * StackPanel whose layout is replaced with a CardLayout holding three cards named "card1"
	 * (busy indicator), "card2" (drag button) and "card3" (PDF button); only one card shows at a
	 * time, and the first one added is visible at first.
	 */
	StackPanel fm_PdfPanel;
	JPanel fm_BusyPanel;
	JXBusyLabel fm_BusyLabel;
	JPanel fm_DragButtonPanel;
	ZenlatroSVGButton fm_DragButton;
	JPanel fm_PdfButtonPanel;
	ZenlatroSVGButton fm_PdfButton;
	JLabel fm_label5;
	JComboBox fm_CheckCombo;
	/**
	 * ZenlatroSeparator instances used as section headings, despite their label-style names.
	 */
	ZenlatroSeparator fm_label11;
	ZenlatroSeparator fm_label13;
	JPanel fm_BeteiligungPanel;
	JScrollPane fm_scrollPane1;
	JList fm_BeteiligteView;
	JPanel fm_UnteraktenPanel;
	JScrollPane fm_scrollPane4;
	JList fm_UnteraktenView;
	
	/**
	 * fm_panel2 holds the three Beteiligung buttons and fm_panel1 the three Unterakte buttons; the
	 * numbering runs opposite to their left and right placement.
	 */
	JPanel fm_panel2;
	JButton fm_BeteiligungNeuButton;
	JButton fm_BeteiligungOeffnenButton;
	JButton fm_BeteiligungLoeschenButton;
	JPanel fm_panel1;
	JButton fm_UnterakteNeuButton;
	JButton fm_UnterakteOeffnenButton;
	JButton fm_UnterakteLoeschenButton;
	
	
	
	ZenlatroSeparator fm_label14;
	ZenlatroSeparator fm_label15;
	JPanel fm_TodoPanel;
	JScrollPane fm_scrollPane2;
	JList fm_TodoList;
	JPanel fm_StichwortPanel;
	JScrollPane fm_scrollPane3;
	JTextArea fm_StichwortTextEdit;

	/**
	 * super(parent) must run before initComponents, and initComponents before the lines below,
	 * since those lines call methods on the newly created buttons, combos and busy label.
	 */
	public Ui_AkteUebersichtPage(BrowseWidget parent) {
		super(parent);
		initComponents();
		
		// "JButton.buttonType" = "textured" is a client-property hint that some look-and-feels
		// read to draw a textured button; look-and-feels that don't know the key leave the button
		// unchanged.
		fm_BeteiligungNeuButton.putClientProperty("JButton.buttonType","textured");
		fm_BeteiligungOeffnenButton.putClientProperty("JButton.buttonType","textured");
		fm_BeteiligungLoeschenButton.putClientProperty("JButton.buttonType","textured");
		
		fm_UnterakteNeuButton.putClientProperty("JButton.buttonType","textured");
		fm_UnterakteOeffnenButton.putClientProperty("JButton.buttonType","textured");
		fm_UnterakteLoeschenButton.putClientProperty("JButton.buttonType","textured");
		
		// Stores the String "true" rather than Boolean.TRUE under a custom key; any code reading
		// this property sees a String.
		fm_FarbeCombo.putClientProperty("ui.resize.with.layout","true");
		fm_CheckCombo.putClientProperty("ui.resize.with.layout","true");
		
		// Centres the busy label's text over its icon on both axes before the label is handed to
		// BusyControl.
		fm_BusyLabel.setHorizontalTextPosition(SwingConstants.CENTER);
		fm_BusyLabel.setVerticalTextPosition(SwingConstants.CENTER);
		BusyControl.SetSmallPainter(fm_BusyLabel);
	}

	private void initComponents() {
		// JFormDesigner - Component initialization - DO NOT MODIFY //GEN-BEGIN:initComponents
		fm_separator1 = new ZenlatroSeparator();
		fm_label1 = new JLabel();
		fm_BezeichnungLabel = new JLabel();
		fm_label9 = new JLabel();
		fm_FarbeCombo = new JComboBox<>();
		fm_label2 = new JLabel();
		fm_WegenLabel = new JLabel();
		fm_label12 = new JLabel();
		fm_HeimatStandortLabel = new JLabel();
		fm_label3 = new JLabel();
		fm_ReferatLabel = new JLabel();
		fm_AktuellerStandortTextLabel = new JLabel();
		fm_AktuellerStandortLabel = new JLabel();
		fm_label4 = new JLabel();
		fm_LetzteAenderungLabel = new JLabel();
		fm_PdfPanel = new StackPanel();
		fm_BusyPanel = new JPanel();
		fm_BusyLabel = new JXBusyLabel();
		fm_DragButtonPanel = new JPanel();
		fm_DragButton = new ZenlatroSVGButton();
		fm_PdfButtonPanel = new JPanel();
		fm_PdfButton = new ZenlatroSVGButton();
		fm_label5 = new JLabel();
		fm_CheckCombo = new JComboBox<>();
		fm_label11 = new ZenlatroSeparator();
		fm_label13 = new ZenlatroSeparator();
		fm_BeteiligungPanel = new JPanel();
		fm_scrollPane1 = new JScrollPane();
		fm_BeteiligteView = new JList();
		fm_UnteraktenPanel = new JPanel();
		fm_scrollPane4 = new JScrollPane();
		fm_UnteraktenView = new JList();
		fm_panel2 = new JPanel();
		fm_BeteiligungNeuButton = new JButton();
		fm_BeteiligungOeffnenButton = new JButton();
		fm_BeteiligungLoeschenButton = new JButton();
		fm_panel1 = new JPanel();
		fm_UnterakteNeuButton = new JButton();
		fm_UnterakteOeffnenButton = new JButton();
		fm_UnterakteLoeschenButton = new JButton();
		fm_label14 = new ZenlatroSeparator();
		fm_label15 = new ZenlatroSeparator();
		fm_TodoPanel = new JPanel();
		fm_scrollPane2 = new JScrollPane();
		fm_TodoList = new JList<>();
		fm_StichwortPanel = new JPanel();
		fm_scrollPane3 = new JScrollPane();
		fm_StichwortTextEdit = new JTextArea();

		//======== this ========
		setBorder(null);
		// The page itself is transparent and has no border, so the parent's background shows
		// through.
		setFont(new Font("SansSerif", Font.PLAIN, 12));
		setOpaque(false);
		setName("this");
		// "hidemode 3" removes invisible components and their gaps from the layout. The columns
		// are caption (115apt, no shrink), value (minimum 0, grows), caption, value (grows), with
		// 12apt gaps at the edges and between the pairs and 6apt between a caption and its value.
		// The rows are heading 0, field rows 1 to 4, heading 5, list row 6 (grows), button row 7,
		// heading 8 and panel row 9 (grows). Rows 6 and 9 are the only growing rows, so they split
		// any extra height.
		setLayout(new MigLayout(
			"insets 0,hidemode 3",
			// columns
			"12apt[115apt,shrink 0,fill]" +
			"6apt[0,grow,fill]" +
			"12apt[115apt,shrink 0,fill]" +
			"6apt[grow,fill]" +
			"12apt",
			// rows
			"12apt[12apt,shrink 0,center]" +
			"0[shrink 0,fill]" +
			"3apt[shrink 0,fill]" +
			"3apt[shrink 0,fill]" +
			"3apt[shrink 0,fill]" +
			"3apt[12apt,shrink 0,center]" +
			"0[grow,fill]" +
			"3apt[shrink 0,fill]" +
			"6apt[12apt,shrink 0,center]" +
			"0[grow,fill]" +
			"6apt"));

		//---- separator1 ----
		fm_separator1.setText("Allgemeine Angaben");
		fm_separator1.setHorizontalTextPosition(SwingConstants.LEFT);
		fm_separator1.setIconTextGap(8);
		fm_separator1.setHorizontalAlignment(SwingConstants.LEFT);
		fm_separator1.setName("separator1");
		// "cell 0 0 4 1" spans all four columns in row 0, so this heading runs across the full
		// width.
		add(fm_separator1, "cell 0 0 4 1");

		//---- label1 ----
		fm_label1.setText("Bezeichnung:");
		// Clears only the bold bit and keeps every other style bit. For example, BOLD|ITALIC = 3
		// becomes 3 & ~1 = 2, which is ITALIC. The other plain captions repeat this step.
		fm_label1.setFont(fm_label1.getFont().deriveFont(fm_label1.getFont().getStyle() & ~Font.BOLD));
		fm_label1.setName("label1");
		add(fm_label1, "cell 0 1");

		//---- BezeichnungLabel ----
		fm_BezeichnungLabel.setToolTipText("<html>Die Bezeichnung der Akte (z. B. &bdquo;Mandant ./. Gegner&ldquo;).</html>");
		fm_BezeichnungLabel.setText("Meier ./. M\u00fcller Verwaltungsgeseschaft mit Beschr\u00e4nkter Haftung");
		fm_BezeichnungLabel.setForeground(Color.gray);
		// The 100-pixel preferred width and 1x1 minimum keep a long designation from widening
		// column 1; setMaximumSize(null) drops any explicit maximum so the size falls back to the
		// computed default.
		fm_BezeichnungLabel.setPreferredSize(new Dimension(100, 23));
		fm_BezeichnungLabel.setMinimumSize(new Dimension(1, 1));
		fm_BezeichnungLabel.setMaximumSize(null);
		fm_BezeichnungLabel.setName("BezeichnungLabel");
		add(fm_BezeichnungLabel, "cell 1 1");

		//---- label9 ----
		fm_label9.setText("Aktendeckel:");
		fm_label9.setFont(fm_label9.getFont().deriveFont(fm_label9.getFont().getStyle() & ~Font.BOLD));
		fm_label9.setName("label9");
		add(fm_label9, "cell 2 1");

		//---- FarbeCombo ----
		fm_FarbeCombo.setToolTipText("<html>W\u00e4hlen Sie hier die Farbe f\u00fcr die<br />neu anzulegende Akte. Sinnvollerweise<br />sollten Sie die Aktenfarben entweder<br />nach Referaten oder nach Bearbeitern verteilen.</html>");
		// A 1x1 minimum lets the combo shrink below its preferred width when column 3 narrows.
		fm_FarbeCombo.setMinimumSize(new Dimension(1, 1));
		fm_FarbeCombo.setName("FarbeCombo");
		add(fm_FarbeCombo, "cell 3 1");

		//---- label2 ----
		fm_label2.setText("Wegen:");
		fm_label2.setFont(fm_label2.getFont().deriveFont(fm_label2.getFont().getStyle() & ~Font.BOLD));
		fm_label2.setName("label2");
		add(fm_label2, "cell 0 2");

		//---- WegenLabel ----
		fm_WegenLabel.setToolTipText("<html>Eine kurze Bezeichnung des Gegenstands<br />(z. B. &bdquo;Betriebskostenabrechnung&ldquo;,<br /> &bdquo;K\u00fcndigung&ldquo; und so weiter).</html>");
		fm_WegenLabel.setForeground(Color.gray);
		fm_WegenLabel.setMinimumSize(new Dimension(1, 1));
		fm_WegenLabel.setMaximumSize(null);
		fm_WegenLabel.setName("WegenLabel");
		add(fm_WegenLabel, "cell 1 2");

		//---- label12 ----
		fm_label12.setText("Heimatstandort:");
		fm_label12.setFont(fm_label12.getFont().deriveFont(fm_label12.getFont().getStyle() & ~Font.BOLD));
		fm_label12.setName("label12");
		add(fm_label12, "cell 2 2");

		//---- HeimatStandortLabel ----
		fm_HeimatStandortLabel.setToolTipText("<html>Die Bezeichnung der Akte (z. B. &bdquo;Mandant ./. Gegner&ldquo;).</html>");
		fm_HeimatStandortLabel.setText("Standort");
		fm_HeimatStandortLabel.setForeground(Color.gray);
		fm_HeimatStandortLabel.setMinimumSize(new Dimension(1, 1));
		fm_HeimatStandortLabel.setName("HeimatStandortLabel");
		add(fm_HeimatStandortLabel, "cell 3 2");

		//---- label3 ----
		fm_label3.setText("Referat:");
		fm_label3.setFont(fm_label3.getFont().deriveFont(fm_label3.getFont().getStyle() & ~Font.BOLD));
		fm_label3.setName("label3");
		add(fm_label3, "cell 0 3");

		//---- ReferatLabel ----
		fm_ReferatLabel.setToolTipText("<html>Das f\u00fcr diese Akte<br />ausgew\u00e4hlte Referat.</html>");
		fm_ReferatLabel.setForeground(Color.gray);
		fm_ReferatLabel.setMinimumSize(new Dimension(1, 1));
		fm_ReferatLabel.setMaximumSize(null);
		fm_ReferatLabel.setName("ReferatLabel");
		add(fm_ReferatLabel, "cell 1 3");

		//---- AktuellerStandortTextLabel ----
		fm_AktuellerStandortTextLabel.setText("Aktueller Standort:");
		fm_AktuellerStandortTextLabel.setFont(fm_AktuellerStandortTextLabel.getFont().deriveFont(fm_AktuellerStandortTextLabel.getFont().getStyle() & ~Font.BOLD));
		fm_AktuellerStandortTextLabel.setName("AktuellerStandortTextLabel");
		add(fm_AktuellerStandortTextLabel, "cell 2 3");

		//---- AktuellerStandortLabel ----
		fm_AktuellerStandortLabel.setToolTipText("<html>Die Bezeichnung der Akte (z. B. &bdquo;Mandant ./. Gegner&ldquo;).</html>");
		fm_AktuellerStandortLabel.setText("Standort");
		fm_AktuellerStandortLabel.setForeground(Color.gray);
		fm_AktuellerStandortLabel.setMinimumSize(new Dimension(1, 1));
		fm_AktuellerStandortLabel.setName("AktuellerStandortLabel");
		add(fm_AktuellerStandortLabel, "cell 3 3");

		//---- label4 ----
		fm_label4.setText("Letzte \u00c4nderung:");
		fm_label4.setFont(fm_label4.getFont().deriveFont(fm_label4.getFont().getStyle() & ~Font.BOLD));
		fm_label4.setName("label4");
		add(fm_label4, "cell 0 4");

		//---- LetzteAenderungLabel ----
		fm_LetzteAenderungLabel.setToolTipText("<html>Die letzte \u00c4nderung am<br />Inhalt dieser Akte.</html>");
		fm_LetzteAenderungLabel.setForeground(Color.gray);
		fm_LetzteAenderungLabel.setMinimumSize(new Dimension(1, 1));
		fm_LetzteAenderungLabel.setMaximumSize(null);
		fm_LetzteAenderungLabel.setName("LetzteAenderungLabel");
		// Shares cell 1 4 with fm_PdfPanel added further down; MigLayout lays components that
		// share a cell out next to each other.
		add(fm_LetzteAenderungLabel, "cell 1 4");

		//======== PdfPanel ========
		{
			fm_PdfPanel.setName("PdfPanel");
			// Code that switches cards through CardLayout.show must use exactly the names "card1"
			// to "card3" given in the add calls below.
			fm_PdfPanel.setLayout(new CardLayout());

			//======== BusyPanel ========
			{
				fm_BusyPanel.setName("BusyPanel");
				fm_BusyPanel.setLayout(new MigLayout(
					"insets 0,hidemode 3",
					// columns
					"0[grow,fill]" +
					"0",
					// rows
					"[grow,fill]"));

				//---- BusyLabel ----
				fm_BusyLabel.setIconTextGap(0);
				fm_BusyLabel.setName("BusyLabel");
				// "grow 0 0" with centre alignment keeps the busy label at its preferred size in
				// the middle of the filling cell, instead of stretching it.
				fm_BusyPanel.add(fm_BusyLabel, "cell 0 0,align center center,grow 0 0");
			}
			fm_PdfPanel.add(fm_BusyPanel, "card1");

			//======== DragButtonPanel ========
			{
				fm_DragButtonPanel.setName("DragButtonPanel");
				fm_DragButtonPanel.setLayout(new MigLayout(
					"insets 0,hidemode 3",
					// columns
					"0[grow,fill]" +
					"0",
					// rows
					"[grow,fill]"));

				//---- DragButton ----
				fm_DragButton.setZenlatroStyleOnly(false);
				fm_DragButton.setToolTipText("<html><p style=\"width:100px;\">Zieht diese Akte als *.pdf Datei</p></html>");
				fm_DragButton.setEnabledUri("tool/DragRegular.svg");
				fm_DragButton.setHooverUri("tool/DragHover.svg");
				fm_DragButton.setPressedUri("tool/DragPressed.svg");
				// Derives a font named "Nunito" two points smaller than the current one; Java
				// falls back to a default font if no font of that name is installed.
				fm_DragButton.setFont(new Font("Nunito", fm_DragButton.getFont().getStyle(), fm_DragButton.getFont().getSize() - 2));
				fm_DragButton.setText("Ziehen");
				// The SVG URIs select the icon for the enabled, hover and pressed states, and the
				// colour setters give the foreground for each state; this block and the PDF button
				// below are configured the same way except for icons and tooltip.
				fm_DragButton.setWidthFactor(1.0f);
				fm_DragButton.setSVGIconTextGap(1.0f);
				fm_DragButton.setForeground(Color.gray);
				fm_DragButton.setPressedForegroundColor(new Color(0x5594F1));
				fm_DragButton.setDisabledForegroundColor(Color.lightGray);
				fm_DragButton.setHoverForegroundColor(new Color(0x2F609E));
				fm_DragButton.setIconHeight(30);
				fm_DragButton.setIconWidth(30);
				fm_DragButton.setNoText(true);
				fm_DragButton.setPreferredSize(new Dimension(28, 28));
				fm_DragButton.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
				fm_DragButton.setName("DragButton");
				fm_DragButtonPanel.add(fm_DragButton, "cell 0 0");
			}
			// The drag button sits alone in a filling MigLayout panel, so this card occupies the
			// whole PdfPanel while it shows.
			fm_PdfPanel.add(fm_DragButtonPanel, "card2");

			//======== PdfButtonPanel ========
			{
				fm_PdfButtonPanel.setName("PdfButtonPanel");
				fm_PdfButtonPanel.setLayout(new MigLayout(
					"insets 0,hidemode 3",
					// columns
					"0[grow,fill]" +
					"0",
					// rows
					"[grow,fill]"));

				//---- PdfButton ----
				fm_PdfButton.setZenlatroStyleOnly(false);
				fm_PdfButton.setToolTipText("<html><p style=\"width:100px;\">Erstellt ein Pdf mit dem aktuellen Stand der Akte</p></html>");
				fm_PdfButton.setEnabledUri("tool/PdfRegular.svg");
				fm_PdfButton.setHooverUri("tool/PdfHover.svg");
				fm_PdfButton.setPressedUri("tool/PdfPressed.svg");
				fm_PdfButton.setFont(new Font("Nunito", fm_PdfButton.getFont().getStyle(), fm_PdfButton.getFont().getSize() - 2));
				fm_PdfButton.setText("Ziehen");
				fm_PdfButton.setWidthFactor(1.0f);
				fm_PdfButton.setSVGIconTextGap(1.0f);
				fm_PdfButton.setForeground(Color.gray);
				fm_PdfButton.setPressedForegroundColor(new Color(0x5594F1));
				fm_PdfButton.setDisabledForegroundColor(Color.lightGray);
				fm_PdfButton.setHoverForegroundColor(new Color(0x2F609E));
				fm_PdfButton.setIconHeight(30);
				fm_PdfButton.setIconWidth(30);
				fm_PdfButton.setNoText(true);
				fm_PdfButton.setPreferredSize(new Dimension(28, 28));
				fm_PdfButton.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
				fm_PdfButton.setName("PdfButton");
				fm_PdfButtonPanel.add(fm_PdfButton, "cell 0 0");
			}
			fm_PdfPanel.add(fm_PdfButtonPanel, "card3");
		}
		// "alignx center, growx 0" keeps the card panel at its preferred width, centred in its
		// part of cell 1 4, next to fm_LetzteAenderungLabel.
		add(fm_PdfPanel, "cell 1 4,alignx center,growx 0");

		//---- label5 ----
		fm_label5.setText("Wer darf auschecken:");
		fm_label5.setName("label5");
		add(fm_label5, "cell 2 4");

		//---- CheckCombo ----
		fm_CheckCombo.setToolTipText("<html>W\u00e4hlen Sie hier die Farbe f\u00fcr die<br />neu anzulegende Akte. Sinnvollerweise<br />sollten Sie die Aktenfarben entweder<br />nach Referaten oder nach Bearbeitern verteilen.</html>");
		// The three fixed options map to indices 0, 1 and 2 in this order; any code that reads
		// getSelectedIndex depends on that order.
		fm_CheckCombo.setModel(new DefaultComboBoxModel<>(new String[] {
			"Nicht auschecken",
			"Nur eigener Standort",
			"Alle Standorte"
		}));
		fm_CheckCombo.setMinimumSize(new Dimension(1, 1));
		fm_CheckCombo.setName("CheckCombo");
		add(fm_CheckCombo, "cell 3 4");

		//---- label11 ----
		fm_label11.setText("Beteiligte an dieser Akte");
		fm_label11.setHorizontalAlignment(SwingConstants.LEFT);
		fm_label11.setName("label11");
		// "cell 0 5 2 1" spans columns 0 and 1 in row 5; the matching right-hand heading spans
		// columns 2 and 3.
		add(fm_label11, "cell 0 5 2 1");

		//---- label13 ----
		fm_label13.setFont(fm_label13.getFont().deriveFont(fm_label13.getFont().getStyle() & ~Font.BOLD));
		fm_label13.setText("Unterakten zu dieser Akte");
		fm_label13.setHorizontalAlignment(SwingConstants.LEFT);
		fm_label13.setName("label13");
		add(fm_label13, "cell 2 5 2 1");

		//======== BeteiligungPanel ========
		{
			// The small preferred size of 100x50 keeps the panel from forcing growing row 6
			// taller; the "fill" row and column constraints then stretch it to the space
			// available.
			fm_BeteiligungPanel.setPreferredSize(new Dimension(100, 50));
			fm_BeteiligungPanel.setName("BeteiligungPanel");
			fm_BeteiligungPanel.setLayout(new CardLayout());

			//======== scrollPane1 ========
			{
				// With no horizontal scrollbar, list entries wider than the viewport are cut off
				// at the right edge instead of scrolling sideways.
				fm_scrollPane1.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
				fm_scrollPane1.setMinimumSize(new Dimension(1, 1));
				fm_scrollPane1.setName("scrollPane1");

				//---- BeteiligteView ----
				fm_BeteiligteView.setToolTipText("<html>Die an dieser Akte beteiligten<br />Personen in der \u00dcbersicht.</html>");
				fm_BeteiligteView.setBorder(null);
				fm_BeteiligteView.setMinimumSize(new Dimension(1, 1));
				fm_BeteiligteView.setMaximumSize(null);
				fm_BeteiligteView.setName("BeteiligteView");
				fm_scrollPane1.setViewportView(fm_BeteiligteView);
			}
			fm_BeteiligungPanel.add(fm_scrollPane1, "card1");
		}
		add(fm_BeteiligungPanel, "cell 0 6 2 1");

		//======== UnteraktenPanel ========
		{
			fm_UnteraktenPanel.setPreferredSize(new Dimension(100, 50));
			fm_UnteraktenPanel.setName("UnteraktenPanel");
			fm_UnteraktenPanel.setLayout(new CardLayout());

			//======== scrollPane4 ========
			{
				fm_scrollPane4.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
				fm_scrollPane4.setName("scrollPane4");

				//---- UnteraktenView ----
				fm_UnteraktenView.setToolTipText("<html>Die weiteren Daten der (im linken Fenster)<br />ausgew\u00e4hlten Person als \u00dcbersicht.</html>");
				fm_UnteraktenView.setMinimumSize(new Dimension(1, 1));
				fm_UnteraktenView.setName("UnteraktenView");
				fm_scrollPane4.setViewportView(fm_UnteraktenView);
			}
			fm_UnteraktenPanel.add(fm_scrollPane4, "card1");
		}
		add(fm_UnteraktenPanel, "cell 2 6 2 1");

		//======== panel2 ========
		{
			fm_panel2.setName("panel2");
			// Columns 0, 1 and 3 have a minimum of 115apt and don't shrink; column 2 starts at
			// 12apt and grows, pushing the third button to the right edge. fm_panel1 below uses
			// the same layout but with a 6apt gap instead of 12apt between its first two buttons.
			fm_panel2.setLayout(new MigLayout(
				"insets 0,hidemode 3",
				// columns
				"0[115apt:n,shrink 0,fill]" +
				"12apt[115apt:n,shrink 0,fill]" +
				"0[12apt,grow,fill]" +
				"0[115apt:n,shrink 0,fill]" +
				"0",
				// rows
				"[center]"));

			//---- BeteiligungNeuButton ----
			fm_BeteiligungNeuButton.setText("Hinzuf\u00fcgen");
			// Subtracting 1f makes the argument a float, so deriveFont(float) sets the size, e.g.
			// 13 becomes 12f; an int argument would call deriveFont(int), which sets the style
			// instead.
			fm_BeteiligungNeuButton.setFont(fm_BeteiligungNeuButton.getFont().deriveFont(fm_BeteiligungNeuButton.getFont().getSize() - 1f));
			fm_BeteiligungNeuButton.setName("BeteiligungNeuButton");
			fm_panel2.add(fm_BeteiligungNeuButton, "cell 0 0");

			//---- BeteiligungOeffnenButton ----
			fm_BeteiligungOeffnenButton.setText("\u00d6ffnen");
			fm_BeteiligungOeffnenButton.setFont(fm_BeteiligungOeffnenButton.getFont().deriveFont(fm_BeteiligungOeffnenButton.getFont().getSize() - 1f));
			fm_BeteiligungOeffnenButton.setName("BeteiligungOeffnenButton");
			fm_panel2.add(fm_BeteiligungOeffnenButton, "cell 1 0");

			//---- BeteiligungLoeschenButton ----
			fm_BeteiligungLoeschenButton.setText("Entfernen");
			fm_BeteiligungLoeschenButton.setFont(fm_BeteiligungLoeschenButton.getFont().deriveFont(fm_BeteiligungLoeschenButton.getFont().getSize() - 1f));
			fm_BeteiligungLoeschenButton.setName("BeteiligungLoeschenButton");
			fm_panel2.add(fm_BeteiligungLoeschenButton, "cell 3 0");
		}
		// Spans the two left columns of row 7, under the participants list, matching fm_panel1
		// under the sub-file list in columns 2 and 3.
		add(fm_panel2, "cell 0 7 2 1");

		//======== panel1 ========
		{
			fm_panel1.setName("panel1");
			fm_panel1.setLayout(new MigLayout(
				"insets 0,hidemode 3",
				// columns
				"0[115apt:n,shrink 0,fill]" +
				"6apt[115apt:n,shrink 0,fill]" +
				"0[12apt,grow,fill]" +
				"0[115apt:n,shrink 0,fill]" +
				"0",
				// rows
				"[center]"));

			//---- UnterakteNeuButton ----
			fm_UnterakteNeuButton.setText("Hinzuf\u00fcgen");
			fm_UnterakteNeuButton.setFont(fm_UnterakteNeuButton.getFont().deriveFont(fm_UnterakteNeuButton.getFont().getSize() - 1f));
			fm_UnterakteNeuButton.setName("UnterakteNeuButton");
			fm_panel1.add(fm_UnterakteNeuButton, "cell 0 0");

			//---- UnterakteOeffnenButton ----
			fm_UnterakteOeffnenButton.setText("\u00d6ffnen");
			fm_UnterakteOeffnenButton.setFont(fm_UnterakteOeffnenButton.getFont().deriveFont(fm_UnterakteOeffnenButton.getFont().getSize() - 1f));
			fm_UnterakteOeffnenButton.setName("UnterakteOeffnenButton");
			fm_panel1.add(fm_UnterakteOeffnenButton, "cell 1 0");

			//---- UnterakteLoeschenButton ----
			fm_UnterakteLoeschenButton.setText("Entfernen");
			fm_UnterakteLoeschenButton.setFont(fm_UnterakteLoeschenButton.getFont().deriveFont(fm_UnterakteLoeschenButton.getFont().getSize() - 1f));
			fm_UnterakteLoeschenButton.setName("UnterakteLoeschenButton");
			fm_panel1.add(fm_UnterakteLoeschenButton, "cell 3 0");
		}
		add(fm_panel1, "cell 2 7 2 1");

		//---- label14 ----
		fm_label14.setFont(fm_label14.getFont().deriveFont(fm_label14.getFont().getStyle() & ~Font.BOLD));
		// Heading for the left half of row 8; its font derivation clears bold the same way as the
		// field captions.
		fm_label14.setText("Noch zu bearbeitende Inhalte");
		fm_label14.setHorizontalAlignment(SwingConstants.LEFT);
		fm_label14.setName("label14");
		add(fm_label14, "cell 0 8 2 1");

		//---- label15 ----
		fm_label15.setFont(fm_label15.getFont().deriveFont(fm_label15.getFont().getStyle() & ~Font.BOLD));
		fm_label15.setText("Stichworte");
		fm_label15.setHorizontalAlignment(SwingConstants.LEFT);
		fm_label15.setName("label15");
		add(fm_label15, "cell 2 8 2 1");

		//======== TodoPanel ========
		{
			fm_TodoPanel.setPreferredSize(new Dimension(100, 50));
			fm_TodoPanel.setName("TodoPanel");
			fm_TodoPanel.setLayout(new CardLayout());

			//======== scrollPane2 ========
			{
				fm_scrollPane2.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
				fm_scrollPane2.setMinimumSize(new Dimension(1, 1));
				fm_scrollPane2.setName("scrollPane2");

				//---- TodoList ----
				fm_TodoList.setToolTipText("<html>Dieses Fenster zeigt diejenigen Inhalte zur Akte,<br />die noch nicht vollst\u00e4ndig bearbeitet wurden,<br />also z. B. Schreiben, die sich noch in Bearbeitung<br />befinden, Fristen, die noch nicht best\u00e4tigt wurden,<br />Verfahren, f\u00fcr die noch kein Aktenzeichen existiert,<br />und so weiter...</html>");
				// The 1x1 minimum lets the list shrink with growing row 9 instead of holding the
				// row at the list's preferred height.
				fm_TodoList.setMinimumSize(new Dimension(1, 1));
				fm_TodoList.setMaximumSize(null);
				fm_TodoList.setName("TodoList");
				fm_scrollPane2.setViewportView(fm_TodoList);
			}
			fm_TodoPanel.add(fm_scrollPane2, "card1");
		}
		// Spans columns 0 and 1 of row 9, one of the two rows that share extra height, beside the
		// keyword panel in columns 2 and 3.
		add(fm_TodoPanel, "cell 0 9 2 1");

		//======== StichwortPanel ========
		{
			fm_StichwortPanel.setPreferredSize(new Dimension(100, 50));
			fm_StichwortPanel.setName("StichwortPanel");
			fm_StichwortPanel.setLayout(new CardLayout());

			//======== scrollPane3 ========
			{
				fm_scrollPane3.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
				fm_scrollPane3.setMinimumSize(new Dimension(1, 1));
				fm_scrollPane3.setName("scrollPane3");

				//---- StichwortTextEdit ----
				fm_StichwortTextEdit.setText("text");
				fm_StichwortTextEdit.setToolTipText("<html>Geben Sie hier die Stichworte f\u00fcr die Akte ein.<br />Sie k\u00f6nnen sp\u00e4ter nach einem oder mehreren<br />dieser Stichworte suchen.</html>");
				fm_StichwortTextEdit.setMinimumSize(new Dimension(1, 1));
				// Wraps at word boundaries, which suits a scroll pane with no horizontal
				// scrollbar; setRows(5) makes the preferred height five text lines.
				fm_StichwortTextEdit.setWrapStyleWord(true);
				fm_StichwortTextEdit.setLineWrap(true);
				fm_StichwortTextEdit.setRows(5);
				fm_StichwortTextEdit.setName("StichwortTextEdit");
				fm_scrollPane3.setViewportView(fm_StichwortTextEdit);
			}
			fm_StichwortPanel.add(fm_scrollPane3, "card1");
		}
		// This is the last component added; after it the grid holds ten rows whose spans cover all
		// four columns in every row.
		add(fm_StichwortPanel, "cell 2 9 2 1");
		// JFormDesigner - End of component initialization //GEN-END:initComponents
	}

}
