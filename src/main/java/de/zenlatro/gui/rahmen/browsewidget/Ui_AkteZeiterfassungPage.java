/*
 * Lays out a two-tab Swing page for recorded working times. The first tab holds a card stack: an
 * empty-state card with three large command buttons, and a card with a time table, a row of action
 * buttons and a grid of fee-agreement figures. The second tab shows an HTML evaluation in a
 * read-only editor, with filter check boxes and two buttons below it. The abstract class only
 * builds, places and styles components and adds no listeners; the components are protected fields,
 * so a subclass can fill in texts, switch cards and wire up actions.
 */
package de.zenlatro.gui.rahmen.browsewidget;

import de.zenlatro.richclient.CommandLineButton;
import de.zenlatro.swing.components.ZenlatroSeparator;
import de.zenlatro.swing.components.StackPanel;

import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;

import net.miginfocom.swing.MigLayout;

/**
 * Abstract base whose protected component fields are the interface to subclasses; nothing here
 * reacts to user input.
 */
public abstract class Ui_AkteZeiterfassungPage extends de.zenlatro.gui.rahmen.browsewidget.BrowsePage {
	/**
	 * Styling must come after initComponents, because every component field is still null until
	 * initComponents assigns it, and calling putClientProperty on it earlier would throw a
	 * NullPointerException.
	 */
	public Ui_AkteZeiterfassungPage(BrowseWidget parent) {
		super(parent);
		initComponents();
		// Client properties are look-and-feel hints that a look and feel may ignore; "textured"
		// asks for the compact toolbar-style button on macOS Aqua, applied to all nine plain
		// JButtons of both tabs.
		fm_NeuAutoButton.putClientProperty("JButton.buttonType", "textured");
		fm_NeuManButton.putClientProperty("JButton.buttonType", "textured");
		fm_FortsetzenButton.putClientProperty("JButton.buttonType", "textured");
		fm_BearbeitenButton.putClientProperty("JButton.buttonType", "textured");
		fm_LoeschenButton.putClientProperty("JButton.buttonType", "textured");
		fm_RechnungButton.putClientProperty("JButton.buttonType", "textured");
		fm_EinstellungHonorarButton.putClientProperty("JButton.buttonType", "textured");
		fm_AbrechnungDruckenButton.putClientProperty("JButton.buttonType", "textured");
		fm_EinstellungHonorarZweiButton.putClientProperty("JButton.buttonType", "textured");

		// "small" requests the smaller size variant for the four filter check boxes on the
		// evaluation tab; it adds to the one-point font reduction they get in initComponents.
		fm_VereinbarungCheck.putClientProperty("JComponent.sizeVariant", "small");
		fm_IgnorierteCheck.putClientProperty("JComponent.sizeVariant", "small");
		fm_AbgerechneteCheck.putClientProperty("JComponent.sizeVariant", "small");
		fm_NichtAbgerechneteCheck.putClientProperty("JComponent.sizeVariant", "small");
	}

	/**
	 * Creates every component first and then assembles the tree from the outside in: this page,
	 * then the tabbed pane, then each tab's nested panels, each with its own MigLayout grid or
	 * CardLayout. Components are placed by "cell column row [spanX spanY]" constraints, so the
	 * layout strings and cell numbers must be changed together.
	 */
	private void initComponents() {
		fm_ZeitenTab = new JTabbedPane();
		fm_ZeitenTabPage = new JPanel();
		fm_ZeitenStack = new StackPanel();
		fm_LeerPage = new JPanel();
		fm_panel5 = new JPanel();
		fm_label = new JLabel();
		fm_ZeitAutoButton = new CommandLineButton();
		fm_ZeitManuellButton = new CommandLineButton();
		fm_EinstellungHonorarDreiButton = new CommandLineButton();
		fm_ZeitenPage = new JPanel();
		fm_scrollPane2 = new JScrollPane();
		fm_ZeitenView = new JTable();
		fm_panel1 = new JPanel();
		fm_NeuAutoButton = new JButton();
		fm_NeuManButton = new JButton();
		fm_FortsetzenButton = new JButton();
		fm_BearbeitenButton = new JButton();
		fm_LoeschenButton = new JButton();
		fm_RechnungButton = new JButton();
		fm_label9 = new ZenlatroSeparator();
		fm_textArea1 = new JPanel();
		fm_label1 = new JLabel();
		fm_MinZeitLabel = new JLabel();
		fm_label11 = new JLabel();
		fm_AbgerechneteStundenLabel = new JLabel();
		fm_label12 = new JLabel();
		fm_AbgerechneterBetragLabel = new JLabel();
		fm_label4 = new JLabel();
		fm_RundungEinheitLabel = new JLabel();
		fm_label999 = new JLabel();
		fm_NichtAbgerechneteStundenLabel = new JLabel();
		fm_label14 = new JLabel();
		fm_NichtAbgerechneterBetragLabel = new JLabel();
		fm_separator1 = new JSeparator();
		fm_label5 = new JLabel();
		fm_RundungArtLabel = new JLabel();
		fm_label2 = new JLabel();
		fm_MaxZeitLabel = new JLabel();
		fm_label3 = new JLabel();
		fm_MaxBetragLabel = new JLabel();
		fm_label15 = new JLabel();
		fm_VerbleibendeStundenLabel = new JLabel();
		fm_label16 = new JLabel();
		fm_VerbleibenderBetragLabel = new JLabel();
		fm_panel2 = new JPanel();
		fm_EinstellungHonorarButton = new JButton();
		fm_AuswertungTabPage = new JPanel();
		fm_scrollPane5 = new JScrollPane();
		fm_AbrechnungBrowser = new JEditorPane();
		fm_panel3 = new JPanel();
		fm_label6 = new JLabel();
		fm_AbgerechneteCheck = new JCheckBox();
		fm_NichtAbgerechneteCheck = new JCheckBox();
		fm_IgnorierteCheck = new JCheckBox();
		fm_VereinbarungCheck = new JCheckBox();
		fm_panel4 = new JPanel();
		fm_EinstellungHonorarZweiButton = new JButton();
		fm_AbrechnungDruckenButton = new JButton();

		//======== this ========
		setMinimumSize(new Dimension(564, 291));
		setPreferredSize(new Dimension(564, 291));
		setName("this");
		// One column and one row with zero insets and gaps, both grow and fill, so the tabbed pane
		// added at cell 0 0 takes the whole page; hidemode 3 makes invisible components take no
		// space.
		setLayout(new MigLayout("insets 0,hidemode 3","0[grow,fill]0","0[grow,fill]0"));

		//======== fm_ZeitenTab ========
		{
			fm_ZeitenTab.setMinimumSize(new Dimension(361, 291));
			fm_ZeitenTab.setName("ZeitenTab");

			//======== fm_ZeitenTabPage ========
			{
				// The page is asked to be at least 566 wide, which the enclosing tab's content
				// area has to provide.
				fm_ZeitenTabPage.setMinimumSize(new Dimension(566, 235));
				fm_ZeitenTabPage.setName("ZeitenTabPage");
				// A CardLayout with a single card ("card1") just makes the stack panel fill the
				// whole tab page.
				fm_ZeitenTabPage.setLayout(new CardLayout());

				//======== fm_ZeitenStack ========
				{
					fm_ZeitenStack.setMinimumSize(new Dimension(566, 235));
					fm_ZeitenStack.setName("ZeitenStack");
					// Card names given to add below ("LeerPage" and "card2") are the keys that
					// CardLayout.show needs to switch cards. The first card added, the empty-state
					// page, is the one visible at start.
					fm_ZeitenStack.setLayout(new CardLayout());

					//======== fm_LeerPage ========
					{
						fm_LeerPage.setName("LeerPage");
						// Columns: two outer grow columns split the spare width and centre two
						// fixed columns of at least 345 units with 12 units between them. Rows:
						// grow rows at the top and bottom centre a 32-unit text row, a 48-unit
						// button row and a second 48-unit row, with gaps of 24 and 48 between
						// them.
						fm_LeerPage.setLayout(new MigLayout("insets 0,hidemode 3,gap 0 0","0[grow,fill]0[345apt:n,shrink 0,fill]12apt[345apt:n,shrink 0,fill]0[grow,fill]0","[grow,fill][32apt,shrink 0,fill]24apt[48apt:n,shrink 0,fill]48apt[48apt:n,shrink 0,center]0[grow,fill]0"));

						//======== fm_panel5 ========
						{
							fm_panel5.setName("panel5");
							// One growing column with a 12-unit right gap, so the wrapped HTML
							// text ends short of the right edge of the two columns it spans.
							fm_panel5.setLayout(new MigLayout("insets 0,hidemode 3,gap 0 0","0[100apt,grow,fill]12apt","[shrink 0,fill]"));

							//---- fm_label ----
							fm_label.setText("<html><p style=\"margin-left:38px;font-size:1.1em;color:#666666;\">Für diese Akte wurden noch keine Zeiten erfasst. Um neue Zeiten zu erfassen, klicken Sie bitte auf:</p></html>");
							fm_label.setName("label");
							fm_panel5.add(fm_label, "cell 0 0");
						}
						// Spans columns 1 and 2 (span 2 by 1), so the message sits above both
						// command buttons.
						fm_LeerPage.add(fm_panel5, "cell 1 1 2 1");

						//---- fm_ZeitAutoButton ----
						fm_ZeitAutoButton.setText("<html><body><p style=\"font-weight:bold;font-size:1.2em;color:#246Dbf;\">Zeit automatisch erfassen</p><p style=\"margin-top:6px;font-size:1.1em;color:#666666\">Startet ein Fenster, das immer dargestellt wird und mit dem sich Bearbeitungszeiten minutengenau erfassen lassen.</p></body></html> ");
						// The leading slash resolves the icon from the classpath root; if the
						// resource is absent, getResource returns null and building the ImageIcon
						// fails, so the page cannot be created.
						fm_ZeitAutoButton.setLabelIcon(new ImageIcon(getClass().getResource("/icons/clbutton_pfeil32.png")));
						fm_ZeitAutoButton.setZenlatroStyleOnly(false);
						fm_ZeitAutoButton.setForeground(Color.black);
						fm_ZeitAutoButton.setInsets(new Insets(9, 12, 9, 12));
						fm_ZeitAutoButton.setArc(22.0f);
						fm_ZeitAutoButton.setName("ZeitAutoButton");
						// The automatic and manual buttons share row 2 side by side; the
						// fee-agreement button goes alone into column 1 of row 3.
						fm_LeerPage.add(fm_ZeitAutoButton, "cell 1 2");

						//---- fm_ZeitManuellButton ----
						fm_ZeitManuellButton.setLabelIcon(new ImageIcon(getClass().getResource("/icons/clbutton_pfeil32.png")));
						fm_ZeitManuellButton.setZenlatroStyleOnly(false);
						fm_ZeitManuellButton.setForeground(Color.black);
						fm_ZeitManuellButton.setInsets(new Insets(9, 12, 9, 12));
						fm_ZeitManuellButton.setArc(22.0f);
						// The text is set after the styling calls here, the reverse of the button
						// above; each setter sets its own property, so the result is the same.
						fm_ZeitManuellButton.setText("<html><body><p style=\"font-weight:bold;font-size:1.2em;color:#246Dbf;\">Zeit manuell erfassen</p><p style=\"margin-top:6px;font-size:1.1em;color:#666666\">Öffnet einen Dialog, in dem die Bearbeitungszeiten manuell eingegeben werden können.</p></body></html> ");
						fm_ZeitManuellButton.setName("ZeitManuellButton");
						fm_LeerPage.add(fm_ZeitManuellButton, "cell 2 2");

						//---- fm_EinstellungHonorarDreiButton ----
						fm_EinstellungHonorarDreiButton.setLabelIcon(new ImageIcon(getClass().getResource("/icons/clbutton_pfeil32.png")));
						fm_EinstellungHonorarDreiButton.setZenlatroStyleOnly(false);
						fm_EinstellungHonorarDreiButton.setForeground(Color.black);
						fm_EinstellungHonorarDreiButton.setInsets(new Insets(9, 12, 9, 12));
						fm_EinstellungHonorarDreiButton.setArc(22.0f);
						fm_EinstellungHonorarDreiButton.setText("<html><body><p style=\"font-weight:bold;font-size:1.2em;color:#246Dbf;\">Honorarvereinbarung bearbeiten</p><p style=\"margin-top:6px;font-size:1.1em;color:#666666\">Öffnet einen Dialog, mit dem Sie die Honorarvereinbarung für diese Akte bearbeiten können.</p></body></html> ");
						fm_EinstellungHonorarDreiButton.setName("EinstellungHonorarDreiButton");
						// Column 2 of row 3 stays empty, so this button lines up under the
						// automatic-entry button.
						fm_LeerPage.add(fm_EinstellungHonorarDreiButton, "cell 1 3");
					}
					fm_ZeitenStack.add(fm_LeerPage, "LeerPage");

					//======== fm_ZeitenPage ========
					{
						// Derives a font one point smaller than the inherited one, e.g. 13 becomes
						// 12; it changes only this panel's own font.
						fm_ZeitenPage.setFont(fm_ZeitenPage.getFont().deriveFont(fm_ZeitenPage.getFont().getSize() - 1f));
						fm_ZeitenPage.setName("ZeitenPage");
						// One column inset by 12 units on each side. Rows, top to bottom: the
						// table (at least 170, takes spare height), the action buttons, a 12-unit
						// bottom-aligned heading, and the fee-agreement grid.
						fm_ZeitenPage.setLayout(new MigLayout("insets 0,hidemode 3","12apt[grow,fill]12apt","6apt[170apt:n,grow,fill]9apt[shrink 0,center]6apt[12apt,shrink 0,bottom]6apt[shrink 0,fill]0"));

						//======== fm_scrollPane2 ========
						{
							// With horizontal scrolling off, the JTable gets the viewport width,
							// and under its default auto-resize mode the columns shrink to fit
							// instead of scrolling sideways.
							fm_scrollPane2.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
							fm_scrollPane2.setName("scrollPane2");

							//---- fm_ZeitenView ----
							fm_ZeitenView.setToolTipText("Fenster mit den erfassten Zeiten.");
							fm_ZeitenView.setName("ZeitenView");
							fm_scrollPane2.setViewportView(fm_ZeitenView);
						}
						fm_ZeitenPage.add(fm_scrollPane2, "cell 0 0");

						//======== fm_panel1 ========
						{
							fm_panel1.setName("panel1");
							// Eight columns: buttons in 0, 1, 3, 4, 5 and 7; column 2 (at most
							// 100, grows at half weight) and column 6 (grows) stay empty. They
							// split the spare width so the first two buttons, the middle group of
							// three and the billing button form separate groups, with billing
							// pushed to the right edge. Column 4 has no minimum width, unlike the
							// other button columns.
							fm_panel1.setLayout(new MigLayout("insets 0,hidemode 3","0[138apt:n,shrink 0,fill]12apt[138apt:n,shrink 0,fill]0[::100apt,grow 50,fill]0[138apt:n,shrink 0,fill]6apt[shrink 0,fill]6apt[138apt:n,shrink 0,fill]0[grow,fill]0[shrink 0,fill]0","0[center]0"));

							//---- fm_NeuAutoButton ----
							fm_NeuAutoButton.setText("Neu (auto)");
							fm_NeuAutoButton.setName("NeuAutoButton");
							fm_panel1.add(fm_NeuAutoButton, "cell 0 0");

							//---- fm_NeuManButton ----
							fm_NeuManButton.setText("Neu (manuell)");
							fm_NeuManButton.setName("NeuManButton");
							fm_panel1.add(fm_NeuManButton, "cell 1 0");

							//---- fm_FortsetzenButton ----
							fm_FortsetzenButton.setText("Fortsetzen");
							fm_FortsetzenButton.setName("FortsetzenButton");
							fm_panel1.add(fm_FortsetzenButton, "cell 3 0");

							//---- fm_BearbeitenButton ----
							fm_BearbeitenButton.setText("Bearbeiten");
							fm_BearbeitenButton.setName("BearbeitenButton");
							fm_panel1.add(fm_BearbeitenButton, "cell 4 0");

							//---- fm_LoeschenButton ----
							fm_LoeschenButton.setText("Löschen");
							fm_LoeschenButton.setName("LoeschenButton");
							fm_panel1.add(fm_LoeschenButton, "cell 5 0");

							//---- fm_RechnungButton ----
							fm_RechnungButton.setText("Zeit abrechnen");
							fm_RechnungButton.setName("RechnungButton");
							fm_panel1.add(fm_RechnungButton, "cell 7 0");
						}
						// Row 1 centres the button bar vertically between the table and the
						// heading.
						fm_ZeitenPage.add(fm_panel1, "cell 0 1");

						//---- fm_label9 ----
						fm_label9.setText("Honorarvereinbarung:");
						fm_label9.setHorizontalAlignment(SwingConstants.LEFT);
						fm_label9.setName("label9");
						fm_ZeitenPage.add(fm_label9, "cell 0 2");

						//======== fm_textArea1 ========
						{
							// Non-opaque, so the tab's background shows through the figures grid.
							fm_textArea1.setOpaque(false);
							fm_textArea1.setName("textArea1");
							// Seven columns: label/value for the agreement settings in 0 and 1, a
							// growing spacer in 2, then two label/value pairs in 3–4 and 5–6. Six
							// rows: two 12-unit rows, a 9-unit separator row, two more 12-unit
							// rows, then the button row after a 9-unit gap.
							fm_textArea1.setLayout(new MigLayout("insets 0,hidemode 3","0[shrink 0,fill]6apt[104apt:n,shrink 0,left]0[grow,fill]18apt[shrink 0,fill]18apt[115apt:n,shrink 0,fill]24apt[shrink 0,fill]6apt[115apt:n,shrink 0,fill]0","0[12apt,shrink 0,center]0[12apt,shrink 0,center]0pt[9apt,shrink 0,center]0[12apt,shrink 0,center]0[12apt,shrink 0,center]9apt[shrink 0,center]"));

							//---- fm_label1 ----
							fm_label1.setText("Minimum/Zeiteinheit:");
							fm_label1.setForeground(Color.darkGray);
							fm_label1.setName("label1");
							// Each descriptive label is dark grey and each value label is
							// right-aligned in the next column, so values line up on their right
							// edge inside their column.
							fm_textArea1.add(fm_label1, "cell 0 0");

							//---- fm_MinZeitLabel ----
							fm_MinZeitLabel.setText("1.0 h");
							fm_MinZeitLabel.setHorizontalAlignment(SwingConstants.RIGHT);
							fm_MinZeitLabel.setName("MinZeitLabel");
							fm_textArea1.add(fm_MinZeitLabel, "cell 1 0");

							//---- fm_label11 ----
							fm_label11.setText("Abgerechnete Stunden:");
							fm_label11.setForeground(Color.darkGray);
							fm_label11.setName("label11");
							fm_textArea1.add(fm_label11, "cell 3 0");

							//---- fm_AbgerechneteStundenLabel ----
							fm_AbgerechneteStundenLabel.setText("2:30 h");
							fm_AbgerechneteStundenLabel.setHorizontalAlignment(SwingConstants.RIGHT);
							fm_AbgerechneteStundenLabel.setName("AbgerechneteStundenLabel");
							fm_textArea1.add(fm_AbgerechneteStundenLabel, "cell 4 0");

							//---- fm_label12 ----
							fm_label12.setText("Abgerechneter Betrag:");
							fm_label12.setForeground(Color.darkGray);
							fm_label12.setName("label12");
							fm_textArea1.add(fm_label12, "cell 5 0");

							//---- fm_AbgerechneterBetragLabel ----
							fm_AbgerechneterBetragLabel.setText("1.300,00 \u20ac");
							fm_AbgerechneterBetragLabel.setHorizontalAlignment(SwingConstants.RIGHT);
							fm_AbgerechneterBetragLabel.setName("AbgerechneterBetragLabel");
							fm_textArea1.add(fm_AbgerechneterBetragLabel, "cell 6 0");

							//---- fm_label4 ----
							fm_label4.setText("Rundungseinheit:");
							fm_label4.setForeground(Color.darkGray);
							fm_label4.setName("label4");
							fm_textArea1.add(fm_label4, "cell 0 1");

							//---- fm_RundungEinheitLabel ----
							fm_RundungEinheitLabel.setText("10 min");
							fm_RundungEinheitLabel.setHorizontalAlignment(SwingConstants.RIGHT);
							fm_RundungEinheitLabel.setName("RundungEinheitLabel");
							fm_textArea1.add(fm_RundungEinheitLabel, "cell 1 1");

							//---- fm_label999 ----
							fm_label999.setText("Nicht abgerechn. Stunden:");
							fm_label999.setForeground(Color.darkGray);
							fm_label999.setName("label999");
							fm_textArea1.add(fm_label999, "cell 3 1");

							//---- fm_NichtAbgerechneteStundenLabel ----
							fm_NichtAbgerechneteStundenLabel.setText("4:45 h");
							fm_NichtAbgerechneteStundenLabel.setHorizontalAlignment(SwingConstants.RIGHT);
							fm_NichtAbgerechneteStundenLabel.setName("NichtAbgerechneteStundenLabel");
							fm_textArea1.add(fm_NichtAbgerechneteStundenLabel, "cell 4 1");

							//---- fm_label14 ----
							fm_label14.setText("Nicht abgerechn. Betrag:");
							fm_label14.setForeground(Color.darkGray);
							fm_label14.setName("label14");
							fm_textArea1.add(fm_label14, "cell 5 1");

							//---- fm_NichtAbgerechneterBetragLabel ----
							fm_NichtAbgerechneterBetragLabel.setText("500,00 \u20ac");
							fm_NichtAbgerechneterBetragLabel.setHorizontalAlignment(SwingConstants.RIGHT);
							fm_NichtAbgerechneterBetragLabel.setName("NichtAbgerechneterBetragLabel");
							fm_textArea1.add(fm_NichtAbgerechneterBetragLabel, "cell 6 1");

							//---- fm_separator1 ----
							fm_separator1.setName("separator1");
							// Spans columns 3 to 6 of row 2 (span 4 by 1), dividing the billed and
							// unbilled figures above from the limits below; columns 0 and 1 stay
							// empty in that row.
							fm_textArea1.add(fm_separator1, "cell 3 2 4 1");

							//---- fm_label5 ----
							fm_label5.setText("Rundungsart:");
							// Top alignment together with growy and gapy 3 in the cell constraint
							// keeps the text 3 units below the top of its row; the value label
							// next to it uses the same settings so both stay on one line.
							fm_label5.setVerticalAlignment(SwingConstants.TOP);
							fm_label5.setForeground(Color.darkGray);
							fm_label5.setName("label5");
							fm_textArea1.add(fm_label5, "cell 0 3,growy,gapy 3");

							//---- fm_RundungArtLabel ----
							fm_RundungArtLabel.setText("aufrunden");
							fm_RundungArtLabel.setHorizontalAlignment(SwingConstants.RIGHT);
							fm_RundungArtLabel.setVerticalAlignment(SwingConstants.TOP);
							fm_RundungArtLabel.setName("RundungArtLabel");
							fm_textArea1.add(fm_RundungArtLabel, "cell 1 3,growy,gapy 3");

							//---- fm_label2 ----
							fm_label2.setText("Maximale Zeit:");
							fm_label2.setForeground(Color.darkGray);
							fm_label2.setName("label2");
							// Rows 3 and 4 repeat the billed/unbilled pattern for limits and
							// remaining amounts: time in columns 3–4, money in columns 5–6.
							fm_textArea1.add(fm_label2, "cell 3 3");

							//---- fm_MaxZeitLabel ----
							fm_MaxZeitLabel.setText("5.0 h");
							fm_MaxZeitLabel.setHorizontalAlignment(SwingConstants.RIGHT);
							fm_MaxZeitLabel.setName("MaxZeitLabel");
							fm_textArea1.add(fm_MaxZeitLabel, "cell 4 3");

							//---- fm_label3 ----
							fm_label3.setText("Maximaler Betrag:");
							fm_label3.setForeground(Color.darkGray);
							fm_label3.setName("label3");
							fm_textArea1.add(fm_label3, "cell 5 3");

							//---- fm_MaxBetragLabel ----
							fm_MaxBetragLabel.setText("1.000,00 \u20ac");
							fm_MaxBetragLabel.setHorizontalAlignment(SwingConstants.RIGHT);
							fm_MaxBetragLabel.setName("MaxBetragLabel");
							fm_textArea1.add(fm_MaxBetragLabel, "cell 6 3");

							//---- fm_label15 ----
							fm_label15.setText("Verbleibende Stunden:");
							fm_label15.setForeground(Color.darkGray);
							fm_label15.setName("label15");
							fm_textArea1.add(fm_label15, "cell 3 4");

							//---- fm_VerbleibendeStundenLabel ----
							fm_VerbleibendeStundenLabel.setText("\u00fcberschritten");
							fm_VerbleibendeStundenLabel.setHorizontalAlignment(SwingConstants.RIGHT);
							fm_VerbleibendeStundenLabel.setName("VerbleibendeStundenLabel");
							fm_textArea1.add(fm_VerbleibendeStundenLabel, "cell 4 4");

							//---- fm_label16 ----
							fm_label16.setText("Verbleibender Betrag:");
							fm_label16.setForeground(Color.darkGray);
							fm_label16.setName("label16");
							fm_textArea1.add(fm_label16, "cell 5 4");

							//---- fm_VerbleibenderBetragLabel ----
							fm_VerbleibenderBetragLabel.setText("\u00fcberschritten");
							fm_VerbleibenderBetragLabel.setHorizontalAlignment(SwingConstants.RIGHT);
							fm_VerbleibenderBetragLabel.setName("VerbleibenderBetragLabel");
							fm_textArea1.add(fm_VerbleibenderBetragLabel, "cell 6 4");

							//======== fm_panel2 ========
							{
								fm_panel2.setName("panel2");
								// An empty growing first column pushes the button in column 1 to
								// the right edge.
								fm_panel2.setLayout(new MigLayout("insets 0,hidemode 3","0[grow,fill]0[shrink 0,fill]0","0[shrink 0,center]0"));

								//---- fm_EinstellungHonorarButton ----
								fm_EinstellungHonorarButton.setText("Honorarvereinbarung");
								// The tooltip is HTML so that the br tag splits it into two lines.
								fm_EinstellungHonorarButton.setToolTipText("<html>Startet einen Assistenten, mit dem eine neue Rechnung,<br />Kostenberechnung oder ein Kostenantrag erstellt wird.</html>");
								fm_EinstellungHonorarButton.setName("EinstellungHonorarButton");
								fm_panel2.add(fm_EinstellungHonorarButton, "cell 1 0");
							}
							// Spans all seven columns of row 5 (span 7 by 1), so the button lines
							// up with the grid's right edge.
							fm_textArea1.add(fm_panel2, "cell 0 5 7 1");
						}
						// The agreement grid fills the last row; its height comes from its own
						// rows, because that row is shrink 0.
						fm_ZeitenPage.add(fm_textArea1, "cell 0 3");
					}
					// "card2" is the name CardLayout.show needs to bring the table page forward
					// instead of the empty-state page.
					fm_ZeitenStack.add(fm_ZeitenPage, "card2");
				}
				fm_ZeitenTabPage.add(fm_ZeitenStack, "card1");
			}
			// Tab index 0 is the times tab and index 1 the evaluation tab, in the order of addTab.
			fm_ZeitenTab.addTab("Zeiteinheiten", fm_ZeitenTabPage);

			//======== fm_AuswertungTabPage ========
			{
				fm_AuswertungTabPage.setName("AuswertungTabPage");
				// Two columns: a growing left one for the filters and a right one of 230 units,
				// right-aligned, for the buttons. Rows: the evaluation view grows, the controls
				// row keeps its height, with 12-unit gaps around it.
				fm_AuswertungTabPage.setLayout(new MigLayout("insets 0,hidemode 3","12apt[grow,fill]12apt[230apt,grow,right]12apt","6apt[grow,fill]12apt[shrink 0,fill]12apt"));

				//======== fm_scrollPane5 ========
				{
					fm_scrollPane5.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
					fm_scrollPane5.setName("scrollPane5");

					//---- fm_AbrechnungBrowser ----
					fm_AbrechnungBrowser.setToolTipText("<html>Auswertung aller Zeiteinheiten.</html>");
					// The content type must be HTML before any text is set, so that later setText
					// calls are parsed and rendered as HTML and not shown as plain text.
					fm_AbrechnungBrowser.setContentType("text/html");
					// Read-only, so the rendered evaluation works as a viewer and the user cannot
					// type into it.
					fm_AbrechnungBrowser.setEditable(false);
					fm_AbrechnungBrowser.setName("AbrechnungBrowser");
					fm_scrollPane5.setViewportView(fm_AbrechnungBrowser);
				}
				// Spans both columns (span 2 by 1), so the view is as wide as the filter and
				// button areas together.
				fm_AuswertungTabPage.add(fm_scrollPane5, "cell 0 0 2 1");

				//======== fm_panel3 ========
				{
					fm_panel3.setName("panel3");
					// Three columns and two rows: the caption sits in column 0 of row 0, and the
					// four check boxes form a 2 by 2 grid in columns 1 and 2, with a 3-unit gap
					// between rows.
					fm_panel3.setLayout(new MigLayout("insets 0,hidemode 3","0[shrink 0,fill]12apt[shrink 0,fill]12apt[shrink 0,fill]0","0[shrink 0,center]3apt[shrink 0,center]0"));

					//---- fm_label6 ----
					fm_label6.setText("Anzeigen:");
					// Caption and check boxes each derive a font one point smaller, matching the
					// reduced font of the times page.
					fm_label6.setFont(fm_label6.getFont().deriveFont(fm_label6.getFont().getSize() - 1f));
					fm_label6.setForeground(Color.gray);
					fm_label6.setName("label6");
					fm_panel3.add(fm_label6, "cell 0 0");

					//---- fm_AbgerechneteCheck ----
					fm_AbgerechneteCheck.setText("Abgerechnete Zeiten");
					fm_AbgerechneteCheck.setFont(fm_AbgerechneteCheck.getFont().deriveFont(fm_AbgerechneteCheck.getFont().getSize() - 1f));
					fm_AbgerechneteCheck.setName("AbgerechneteCheck");
					fm_panel3.add(fm_AbgerechneteCheck, "cell 1 0");

					//---- fm_NichtAbgerechneteCheck ----
					fm_NichtAbgerechneteCheck.setText("Nicht abgerechnete Zeiten");
					fm_NichtAbgerechneteCheck.setFont(fm_NichtAbgerechneteCheck.getFont().deriveFont(fm_NichtAbgerechneteCheck.getFont().getSize() - 1f));
					fm_NichtAbgerechneteCheck.setName("NichtAbgerechneteCheck");
					fm_panel3.add(fm_NichtAbgerechneteCheck, "cell 2 0");

					//---- fm_IgnorierteCheck ----
					fm_IgnorierteCheck.setText("Ignorierte Zeiten");
					fm_IgnorierteCheck.setFont(fm_IgnorierteCheck.getFont().deriveFont(fm_IgnorierteCheck.getFont().getSize() - 1f));
					fm_IgnorierteCheck.setName("IgnorierteCheck");
					// The second row starts at column 1, so both check box rows line up to the
					// right of the caption.
					fm_panel3.add(fm_IgnorierteCheck, "cell 1 1");

					//---- fm_VereinbarungCheck ----
					fm_VereinbarungCheck.setText("Honorarvereinbarung");
					fm_VereinbarungCheck.setFont(fm_VereinbarungCheck.getFont().deriveFont(fm_VereinbarungCheck.getFont().getSize() - 1f));
					fm_VereinbarungCheck.setName("VereinbarungCheck");
					fm_panel3.add(fm_VereinbarungCheck, "cell 2 1");
				}
				fm_AuswertungTabPage.add(fm_panel3, "cell 0 1");

				//======== fm_panel4 ========
				{
					fm_panel4.setName("panel4");
					// Two fixed columns 12 units apart, top-aligned in their row, so the buttons
					// sit at the top of the controls row next to the check boxes.
					fm_panel4.setLayout(new MigLayout("insets 0,hidemode 3","0[shrink 0,fill]12apt[shrink 0,fill]0","[shrink 0,top]"));

					//---- fm_EinstellungHonorarZweiButton ----
					fm_EinstellungHonorarZweiButton.setText("Honorarvereinbarung");
					fm_EinstellungHonorarZweiButton.setName("EinstellungHonorarZweiButton");
					fm_panel4.add(fm_EinstellungHonorarZweiButton, "cell 0 0");

					//---- fm_AbrechnungDruckenButton ----
					fm_AbrechnungDruckenButton.setText("Drucken");
					fm_AbrechnungDruckenButton.setName("AbrechnungDruckenButton");
					fm_panel4.add(fm_AbrechnungDruckenButton, "cell 1 0");
				}
				// Lands in the right-aligned 230-unit column, so both buttons sit at the right
				// edge below the evaluation view.
				fm_AuswertungTabPage.add(fm_panel4, "cell 1 1");
			}
			fm_ZeitenTab.addTab("Auswertung", fm_AuswertungTabPage);
		}
		// The tabbed pane fills the single page cell set up by this page's layout.
		add(fm_ZeitenTab, "cell 0 0");
	}

	/**
	 * All fields are assigned once in initComponents and left as protected for subclasses; names
	 * such as fm_label9 or fm_textArea1 do not match their types (a separator, a panel).
	 */
	protected JTabbedPane fm_ZeitenTab;
	protected JPanel fm_ZeitenTabPage;
	protected StackPanel fm_ZeitenStack;
	protected JPanel fm_LeerPage;
	protected JPanel fm_panel5;
	protected JLabel fm_label;
	protected CommandLineButton fm_ZeitAutoButton;
	protected CommandLineButton fm_ZeitManuellButton;
	protected CommandLineButton fm_EinstellungHonorarDreiButton;
	protected JPanel fm_ZeitenPage;
	protected JScrollPane fm_scrollPane2;
	protected JTable fm_ZeitenView;
	protected JPanel fm_panel1;
	protected JButton fm_NeuAutoButton;
	protected JButton fm_NeuManButton;
	protected JButton fm_FortsetzenButton;
	protected JButton fm_BearbeitenButton;
	protected JButton fm_LoeschenButton;
	protected JButton fm_RechnungButton;
	protected ZenlatroSeparator fm_label9;
	protected JPanel fm_textArea1;
	protected JLabel fm_label1;
	protected JLabel fm_MinZeitLabel;
	protected JLabel fm_label11;
	protected JLabel fm_AbgerechneteStundenLabel;
	protected JLabel fm_label12;
	protected JLabel fm_AbgerechneterBetragLabel;
	protected JLabel fm_label4;
	protected JLabel fm_RundungEinheitLabel;
	protected JLabel fm_label999;
	protected JLabel fm_NichtAbgerechneteStundenLabel;
	protected JLabel fm_label14;
	protected JLabel fm_NichtAbgerechneterBetragLabel;
	protected JSeparator fm_separator1;
	protected JLabel fm_label5;
	protected JLabel fm_RundungArtLabel;
	protected JLabel fm_label2;
	protected JLabel fm_MaxZeitLabel;
	protected JLabel fm_label3;
	protected JLabel fm_MaxBetragLabel;
	protected JLabel fm_label15;
	protected JLabel fm_VerbleibendeStundenLabel;
	protected JLabel fm_label16;
	protected JLabel fm_VerbleibenderBetragLabel;
	protected JPanel fm_panel2;
	protected JButton fm_EinstellungHonorarButton;
	protected JPanel fm_AuswertungTabPage;
	protected JScrollPane fm_scrollPane5;
	protected JEditorPane fm_AbrechnungBrowser;
	protected JPanel fm_panel3;
	protected JLabel fm_label6;
	protected JCheckBox fm_AbgerechneteCheck;
	protected JCheckBox fm_NichtAbgerechneteCheck;
	protected JCheckBox fm_IgnorierteCheck;
	protected JCheckBox fm_VereinbarungCheck;
	protected JPanel fm_panel4;
	protected JButton fm_EinstellungHonorarZweiButton;
	protected JButton fm_AbrechnungDruckenButton;
}
