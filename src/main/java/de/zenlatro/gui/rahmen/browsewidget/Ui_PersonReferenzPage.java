/*
 * Builds the Swing view for a browse page that shows a person's links in three tabs: case files
 * the person takes part in, people they represent or act as contact for, and the person groups
 * they belong to. The constructor runs initComponents, which creates every component, sets its
 * text, tooltip, font and name, and places it in MigLayout grids. The constructor then marks the
 * buttons as textured. No table model, combo item, listener or action is set anywhere here, so
 * every table, the combo box, the checkbox and every button stays at its Swing default until other
 * code fills and wires these package-private fields.
 */
package de.zenlatro.gui.rahmen.browsewidget;

import de.zenlatro.swing.components.JInfoTextField;

import java.awt.Dimension;
import java.awt.Font;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;

import net.miginfocom.swing.MigLayout;

/**
 * Only defines components and layout; being abstract, it is only instantiated through a subclass,
 * which receives these fields already built and placed by the time its own constructor body runs.
 */
public abstract class Ui_PersonReferenzPage extends BrowsePage {
	/**
	 * Fixed serial version because Swing components implement Serializable.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * Holds three pages, added in this order: Aktenbeteiligung at index 0, Vertreter u.
	 * Ansprechpartner at 1, Personengruppen at 2.
	 */
	JTabbedPane fm_ReferenzStack;
	JPanel fm_AktePage;
	JLabel fm_label3;
	/**
	 * Raw JComboBox with no items added here.
	 */
	JComboBox fm_StatusCombo;
	JLabel fm_label4;
	JInfoTextField fm_BezeichnungEdit;
	JLabel fm_label5;
	JInfoTextField fm_WegenEdit;
	/**
	 * The separator fields are JLabels with HTML text that serve as section headings, not
	 * JSeparator components.
	 */
	JLabel fm_separator3;
	JScrollPane fm_scrollPane1;
	JTable fm_ReferenzView;
	JLabel fm_separator2;
	JLabel fm_separator9;
	/**
	 * Starts hidden, as does separator9; both share one grid cell on the case-files page.
	 */
	JCheckBox fm_AktiveAnsprechpartnerCheck;
	JScrollPane fm_scrollPane2;
	JTable fm_IndirektReferenzView;
	/**
	 * Each button panel is its own nested MigLayout grid, so its buttons can be spread out without
	 * affecting the page's columns.
	 */
	JPanel fm_ButtonPanel;
	JButton fm_AkteOeffnenButton;
	JButton fm_BeteiligungBearbeitenButton;
	JButton fm_BeteiligungAufhebenButton;
	JPanel fm_PersonPage;
	JLabel fm_separator4;
	JScrollPane fm_scrollPane3;
	JTable fm_VertreterView;
	JLabel fm_separator5;
	JScrollPane fm_scrollPane4;
	JTable fm_AnsprechpartnerView;
	JPanel fm_ButtonPanel2;
	JButton fm_VertretungOeffnenButton;
	JButton fm_VertretungAufhebenButton;
	JPanel fm_PersonGruppePage;
	JLabel fm_separator6;
	JLabel fm_separator7;
	JScrollPane fm_scrollPane6;
	JTable fm_PersongruppeView;
	JScrollPane fm_scrollPane5;
	JTable fm_PersnngruppePersonView;
	JLabel fm_separator8;
	JScrollPane fm_scrollPane7;
	JTable fm_PersnngruppeAktenView;
	JPanel fm_ButtonPanel3;
	JButton fm_PersonengruppeNeuButton;
	JButton fm_PersonengruppeOeffnenButton;
	JButton fm_PersonengruppeAufhebenButton;
	JPanel fm_ButtonPanel4;
	JButton fm_PersonAusGruppeOeffnenButton;
	JButton fm_AkteAusGruppeOeffnenButton;

	/**
	 * super(parent) must run first as Java requires; initComponents follows, because every field
	 * is still null until it runs and the putClientProperty calls below would throw a
	 * NullPointerException.
	 */
	public Ui_PersonReferenzPage(BrowseWidget parent) {
		super(parent);
		initComponents();
		
		// The Aqua look and feel on macOS reads the "JButton.buttonType" client property to draw a
		// textured button, and other look-and-feels ignore it; all ten buttons of the page get it.
		fm_AkteOeffnenButton.putClientProperty("JButton.buttonType", "textured"); //NOI18N
		fm_VertretungOeffnenButton.putClientProperty("JButton.buttonType", "textured"); //NOI18N
		fm_BeteiligungAufhebenButton.putClientProperty("JButton.buttonType", "textured"); //NOI18N
		fm_BeteiligungBearbeitenButton.putClientProperty("JButton.buttonType", "textured"); //NOI18N
		fm_VertretungAufhebenButton.putClientProperty("JButton.buttonType", "textured");
		fm_PersonengruppeNeuButton.putClientProperty("JButton.buttonType", "textured");
		fm_PersonengruppeOeffnenButton.putClientProperty("JButton.buttonType", "textured");
		fm_PersonengruppeAufhebenButton.putClientProperty("JButton.buttonType", "textured");
		fm_PersonAusGruppeOeffnenButton.putClientProperty("JButton.buttonType", "textured");
		fm_AkteAusGruppeOeffnenButton.putClientProperty("JButton.buttonType", "textured");
		
	}

	/**
	 * Called once, from the constructor; calling it again would replace every field with fresh
	 * components and add a second tabbed pane to this page.
	 */
	private void initComponents() {
		// <editor-fold defaultstate="collapsed" desc="Generated Code">
		// //GEN-BEGIN:initComponents

		fm_ReferenzStack = new JTabbedPane();
		// Every component is created before any is configured, so a later block can refer to any
		// field regardless of its position in the layout.
		fm_AktePage = new JPanel();
		fm_label3 = new JLabel();
		fm_StatusCombo = new JComboBox();
		fm_label4 = new JLabel();
		fm_BezeichnungEdit = new JInfoTextField();
		fm_label5 = new JLabel();
		fm_WegenEdit = new JInfoTextField();
		fm_separator3 = new JLabel();
		fm_scrollPane1 = new JScrollPane();
		fm_ReferenzView = new JTable();
		fm_separator2 = new JLabel();
		fm_separator9 = new JLabel();
		fm_AktiveAnsprechpartnerCheck = new JCheckBox();
		fm_scrollPane2 = new JScrollPane();
		fm_IndirektReferenzView = new JTable();
		fm_ButtonPanel = new JPanel();
		fm_AkteOeffnenButton = new JButton();
		fm_BeteiligungBearbeitenButton = new JButton();
		fm_BeteiligungAufhebenButton = new JButton();
		fm_PersonPage = new JPanel();
		fm_separator4 = new JLabel();
		fm_scrollPane3 = new JScrollPane();
		fm_VertreterView = new JTable();
		fm_separator5 = new JLabel();
		fm_scrollPane4 = new JScrollPane();
		fm_AnsprechpartnerView = new JTable();
		fm_ButtonPanel2 = new JPanel();
		fm_VertretungOeffnenButton = new JButton();
		fm_VertretungAufhebenButton = new JButton();
		fm_PersonGruppePage = new JPanel();
		fm_separator6 = new JLabel();
		fm_separator7 = new JLabel();
		fm_scrollPane6 = new JScrollPane();
		fm_PersongruppeView = new JTable();
		fm_scrollPane5 = new JScrollPane();
		fm_PersnngruppePersonView = new JTable();
		fm_separator8 = new JLabel();
		fm_scrollPane7 = new JScrollPane();
		fm_PersnngruppeAktenView = new JTable();
		fm_ButtonPanel3 = new JPanel();
		fm_PersonengruppeNeuButton = new JButton();
		fm_PersonengruppeOeffnenButton = new JButton();
		fm_PersonengruppeAufhebenButton = new JButton();
		fm_ButtonPanel4 = new JPanel();
		fm_PersonAusGruppeOeffnenButton = new JButton();
		fm_AkteAusGruppeOeffnenButton = new JButton();

		// ======== this ========
		this.setBorder(null);
		// Sets the font of the page panel itself; child components keep their look-and-feel font
		// unless changed below.
		this.setFont(new Font("SansSerif", Font.PLAIN, 12));
		// Minimum size is 445 by 400 pixels.
		this.setMinimumSize(new Dimension(445, 400));
		this.setName("this");

		// A single cell that grows and fills, with 12apt gaps on every side; because insets are 0,
		// those gaps are the only margin. hidemode 3 makes invisible components take no space at
		// all.
		this.setLayout(new MigLayout("insets 0,hidemode 3", "12apt[grow,fill]12apt", // rows
				"12apt[grow,fill]12apt"));

		// ======== fm_ReferenzStack ========
		fm_ReferenzStack.setBorder(null);
		// Each component name is its field name without the fm_ prefix.
		fm_ReferenzStack.setName("ReferenzStack");

		// ======== fm_AktePage ========
		{
			fm_AktePage.setBorder(null);
			fm_AktePage.setName("AktePage");
			// Seven columns: 0 Status label, 1 combo at 138apt, 2 an empty growing spacer, 3 and 4
			// the Bezeichnung label and field, 5 and 6 the Wegen label and field. Plain grow
			// weighs 100 and the two fields grow 20, so of 140 spare pixels the spacer gets 100
			// and each field 20. Six rows: filters, heading, direct table, heading after a 12apt
			// gap, indirect table, buttons.
			fm_AktePage.setLayout(new MigLayout(
					"insets 0,hidemode 3,gap 0 0",
					// columns
					"0"
							+ "[shrink 0,fill]"
							+ "6apt"
							+ "[138apt,shrink 0,fill]"
							+ "0"
							+ "[grow,fill]"
							+ "0"
							+ "[shrink 0,fill]" + "6apt" + "[120apt,grow 20,fill]"+ "12apt" + "[shrink 0,fill]" + "6apt" + "[120apt,grow 20,fill]", // rows
					"6apt" + "[shrink 0,center]" + "3apt" + "[26apt,shrink 0,center]"+ "0" + "[grow,fill]"+ "12apt" + "[26apt,shrink 0,center]"+ "0" + "[grow,fill]"+ "6apt" + "[shrink 0,center]"+ "0"));

			// ---- fm_label3 ----
			fm_label3.setText("Status:");
			// Clears only the bold bit so italic survives, and makes the font one point smaller: a
			// 13pt bold font becomes 12pt plain.
			fm_label3.setFont(fm_label3.getFont().deriveFont(fm_label3.getFont().getStyle() & ~Font.BOLD, fm_label3.getFont().getSize() - 1f));
			fm_label3.setName("label3");
			// MigLayout cell arguments are column then row, here column 0 of the filter row.
			fm_AktePage.add(fm_label3, "cell 0 0");

			// ---- fm_StatusCombo ----
			fm_StatusCombo
					.setToolTipText("<html>W\u00e4hlen Sie aus, ob alle Akten dargestellt<br />"
							+ "werden sollen, an denen die Person beteiligt<br />"
							+ "ist oder nur aktuelle Akten oder nur<br />abgelegte Akten.</html>");
			// deriveFont(float) keeps the style and only reduces the size by one point.
			fm_StatusCombo.setFont(fm_StatusCombo.getFont().deriveFont(fm_StatusCombo.getFont().getSize() - 1f));
			fm_StatusCombo.setName("StatusCombo");
			// Column 1 is fixed at 138apt and does not shrink, so the combo keeps that width.
			fm_AktePage.add(fm_StatusCombo, "cell 1 0");

			// ---- fm_label4 ----
			fm_label4.setText("Bezeichnung:");
			fm_label4.setFont(fm_label4.getFont().deriveFont(fm_label4.getFont().getStyle() & ~Font.BOLD, fm_label4.getFont().getSize() - 1f));
			fm_label4.setName("label4");
			fm_AktePage.add(fm_label4, "cell 3 0");

			// ---- fm_BezeichnungEdit ----
			fm_BezeichnungEdit
					.setToolTipText("<html>Hier k\u00f6nnen Sie nach Bezeichnung<br />der Akte filtern.</html>");
			fm_BezeichnungEdit.setFont(fm_BezeichnungEdit.getFont().deriveFont(fm_BezeichnungEdit.getFont().getSize() - 1f));
			fm_BezeichnungEdit.setDeleteButton(true);
			fm_BezeichnungEdit.setName("BezeichnungEdit");
			fm_AktePage.add(fm_BezeichnungEdit, "cell 4 0");

			// ---- fm_label5 ----
			fm_label5.setText("Wegen:");
			fm_label5.setFont(fm_label5.getFont().deriveFont(fm_label5.getFont().getStyle() & ~Font.BOLD, fm_label5.getFont().getSize() - 1f));
			fm_label5.setName("label5");
			fm_AktePage.add(fm_label5, "cell 5 0");

			// ---- fm_WegenEdit ----
			fm_WegenEdit
					.setToolTipText("<html>Hier k\u00f6nnen Sie nach dem Gegenstand<br />"
							+ "der Akte filtern.</html>");
			fm_WegenEdit.setFont(fm_WegenEdit.getFont().deriveFont(fm_WegenEdit.getFont().getSize() - 1f));
			fm_WegenEdit.setDeleteButton(true);
			fm_WegenEdit.setName("WegenEdit");
			fm_AktePage.add(fm_WegenEdit, "cell 6 0");

			// ---- fm_separator3 ----
			fm_separator3
					.setText("<html><span style=\"" + "margin:0;" + "font-size:0.8em;" + "color:#777788;\">"
							+ "Diese Person ist <span style=\""
							+ "color:#405090;" + "font-weight:bold;\">direkt</span> an folgenden Akten beteiligt: </span></html>");
			fm_separator3.setName("separator3");
			// Column 0, row 1, spanning all seven columns as a full-width heading.
			fm_AktePage.add(fm_separator3, "cell 0 1 7 1");

			// ======== fm_scrollPane1 ========
			{
				// No horizontal scrollbar ever appears, so wide table content cannot be scrolled
				// sideways.
				fm_scrollPane1.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
				fm_scrollPane1.setName("scrollPane1");

				// ---- fm_ReferenzView ----
				fm_ReferenzView
						.setToolTipText("<html>Dieses Fenster enth\u00e4lt alle Akten (oder Ordner),<br />"
								+ " an denen "
								+ "die aktuelle Person direkt beteiligt ist.</html>");
				// The preferred viewport size of 250 by 200 pixels sets the scroll pane's
				// preferred size; the growing row can still make it larger.
				fm_ReferenzView.setPreferredScrollableViewportSize(new Dimension(250, 200));
				fm_ReferenzView.setName("ReferenzView");
				fm_scrollPane1.setViewportView(fm_ReferenzView);
			}
			// Fills row 2 across all seven columns, the first of the two growing table rows.
			fm_AktePage.add(fm_scrollPane1, "cell 0 2 7 1");

			// ---- fm_separator2 ----
			fm_separator2
					.setText("<html><span style=\"" + "margin:0;" + "font-size:0.8em;" + "color:#777788;\">"
							+ "Diese Person ist "
							+ "<span style=\"" + "color:#405090;" + "font-weight:bold;\">indirekt</span> als Vertreter oder "
							+ " <span style=\"" + "color:#405090;" + "font-weight:bold;\">aktiv</span> als Ansprechpartner an folgenden Akten beteiligt:</span></html>");
			fm_separator2.setName("separator2");
			// Spans only columns 0 to 5, leaving column 6 of row 3 free for separator9 and the
			// checkbox.
			fm_AktePage.add(fm_separator2, "cell 0 3 6 1");

			// ---- fm_separator9 ----
			fm_separator9
					.setText("<html><span style=\"" + "margin:0;" + "font-size:0.8em;" + "color:#777788;\">" + "nur "
							+ "<span style=\"" + "color:#405090;" + "font-weight:bold;\">aktive</span>Ansprechpartner:</span></html>");
			fm_separator9.setHorizontalAlignment(SwingConstants.RIGHT);
			// Hidden at start; under hidemode 3 it takes no space until setVisible(true) is
			// called.
			fm_separator9.setVisible(false);
			fm_separator9.setName("separator9");
			// separator9 and the checkbox share cell 6 3 and sit side by side in MigLayout's
			// default horizontal flow; growx lets the label widen, and its right-aligned text then
			// lies next to the box.
			fm_AktePage.add(fm_separator9, "cell 6 3,growx");

			// ---- fm_AktiveAnsprechpartnerCheck ----
			fm_AktiveAnsprechpartnerCheck.setVerifyInputWhenFocusTarget(false);
			// With LEFT text position any text set later is drawn left of the box; no text is set
			// here.
			fm_AktiveAnsprechpartnerCheck.setHorizontalTextPosition(SwingConstants.LEFT);
			fm_AktiveAnsprechpartnerCheck.setHorizontalAlignment(SwingConstants.LEFT);
			fm_AktiveAnsprechpartnerCheck.setVisible(false);
			fm_AktiveAnsprechpartnerCheck.setName("AktiveAnsprechpartnerCheck");
			fm_AktePage.add(fm_AktiveAnsprechpartnerCheck, "cell 6 3");

			// ======== fm_scrollPane2 ========
			{
				fm_scrollPane2.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
				fm_scrollPane2.setName("scrollPane2");

				// ---- fm_IndirektReferenzView ----
				fm_IndirektReferenzView
						.setToolTipText("<html>Dieses Fenster enth\u00e4lt alle Akten (oder Ordner),"
								+ " an denen die aktuelle Person<br />  indirekt "
								+ "\u00fcber Ansprechpartner oder Vertreter beteiligt ist.</html>");
				fm_IndirektReferenzView.setPreferredScrollableViewportSize(new Dimension(250, 200));
				fm_IndirektReferenzView.setName("IndirektReferenzView");
				fm_scrollPane2.setViewportView(fm_IndirektReferenzView);
			}
			// Row 4, the second growing row, so the direct and indirect tables share extra height
			// equally.
			fm_AktePage.add(fm_scrollPane2, "cell 0 4 7 1");

			// ======== fm_ButtonPanel ========
			{
				// Not opaque, so the page background shows through around the buttons.
				fm_ButtonPanel.setOpaque(false);
				fm_ButtonPanel.setName("ButtonPanel");
				// Four columns: Akte öffnen in 0, the growing empty column 1 pushing the other two
				// buttons to the right edge, then columns 2 and 3 with 12apt between them.
				fm_ButtonPanel.setLayout(new MigLayout("insets 0,hidemode 3,gap 0 0",
						// columns
						"0[shrink 0,fill]" 
						+ "0[grow,fill]" 
						+ "0[shrink 0,fill]" 
						+"12apt[shrink 0,fill]" 
						+ "0",
						// rows
						"0[shrink 0,center]" 
						+ "0"));

				// ---- fm_AkteOeffnenButton ----
				fm_AkteOeffnenButton.setText("Akte \u00f6ffnen");
				fm_AkteOeffnenButton.setName("AkteOeffnenButton");
				fm_ButtonPanel.add(fm_AkteOeffnenButton, "cell 0 0");

				// ---- fm_BeteiligungBearbeitenButton ----
				fm_BeteiligungBearbeitenButton.setText("Beteiligung bearbeiten");
				fm_BeteiligungBearbeitenButton.setName("BeteiligungBearbeitenButton");
				fm_ButtonPanel.add(fm_BeteiligungBearbeitenButton, "cell 2 0");

				// ---- fm_BeteiligungAufhebenButton ----
				fm_BeteiligungAufhebenButton.setText("Beteiligung aufheben");
				fm_BeteiligungAufhebenButton.setName("BeteiligungAufhebenButton");
				fm_ButtonPanel.add(fm_BeteiligungAufhebenButton, "cell 3 0");
			}
			// The button row spans all seven columns so its own grid can use the full width.
			fm_AktePage.add(fm_ButtonPanel, "cell 0 5 7 1");
		}
		// Tab titles carry a leading and trailing space, which widens each tab.
		fm_ReferenzStack.addTab(" Aktenbeteiligung ", fm_AktePage);

		// ======== fm_PersonPage ========
		{
			fm_PersonPage.setBorder(null);
			fm_PersonPage.setName("PersonPage");
			// One full-width column and five rows: heading, representatives table, heading,
			// contacts table and buttons. Only the two table rows grow, sharing spare height
			// equally.
			fm_PersonPage.setLayout(new MigLayout(
					"insets 0,hidemode 3,gap 0 0",
					// columns
					"0"
							+ "[grow,fill]" + "0",
					// rows
					"6apt" + "[26apt,shrink 0,center]" + "0"
							+ "[grow,fill]" + "6apt"
							+ "[26apt,shrink 0,center]" + "0"
							+ "[grow,fill]" + "6apt" + "[center]"));

			// ---- fm_separator4 ----
			fm_separator4
					.setText("<html><span style=\"" + "font-size:0.8em;" + "color:#777788;\">" + "Diese Person ist "
							+ "<span style=\"" + "color:#405090;" + "font-weight:bold;\">Vertreter</span> folgender Personen: </span></html>");
			fm_separator4.setName("separator4");
			fm_PersonPage.add(fm_separator4, "cell 0 0");

			// ======== fm_scrollPane3 ========
			{
				fm_scrollPane3.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
				fm_scrollPane3.setName("scrollPane3");

				// ---- fm_VertreterView ----
				fm_VertreterView.setMaximumSize(new Dimension(72, 300));
				fm_VertreterView
						.setToolTipText("<html>Dieses Fenster enth\u00e4lt alle Personen<br> "
								+ "denen die aktuellen Person als Vertreter zugeordnet ist. </html>");
				fm_VertreterView.setPreferredScrollableViewportSize(new Dimension(250, 200));
				fm_VertreterView.setName("VertreterView");
				fm_scrollPane3.setViewportView(fm_VertreterView);
			}
			// Row 1, directly under its heading.
			fm_PersonPage.add(fm_scrollPane3, "cell 0 1");

			// ---- fm_separator5 ----
			fm_separator5
					.setText("<html><span style=\"" + "font-size:0.8em;" + "color:#777788;\">" + "Diese Person ist "
							+ "<span style=\"" + "color:#405090;" + "font-weight:bold;\">Ansprechpartner</span> folgender Personen:</span></html>");
			fm_separator5.setName("separator5");
			fm_PersonPage.add(fm_separator5, "cell 0 2");

			// ======== fm_scrollPane4 ========
			{
				fm_scrollPane4.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
				fm_scrollPane4.setName("scrollPane4");

				// ---- fm_AnsprechpartnerView ----
				fm_AnsprechpartnerView.setMaximumSize(new Dimension(72, 300));
				fm_AnsprechpartnerView
						.setToolTipText("<html>Dieses Fenster enth\u00e4lt alle Personen<br> "
								+ "denen die aktuellen Person "
								+ "als Ansprechparnter zugeordnet ist. </html>");
				fm_AnsprechpartnerView.setPreferredScrollableViewportSize(new Dimension(250, 200));
				fm_AnsprechpartnerView.setName("AnsprechpartnerView");
				fm_scrollPane4.setViewportView(fm_AnsprechpartnerView);
			}
			fm_PersonPage.add(fm_scrollPane4, "cell 0 3");

			// ======== fm_ButtonPanel2 ========
			{
				fm_ButtonPanel2.setName("ButtonPanel2");
				// Person öffnen sits in column 0 and Aufheben in column 2, with the growing empty
				// column 1 pushing them to opposite edges.
				fm_ButtonPanel2.setLayout(new MigLayout("insets 0,hidemode 3,gap 0 0",
						// columns
						"0[shrink 0,fill]" 
						+ "0[grow,fill]" 
						+ "0[shrink 0,fill]"+ "0",
						// rows
						"0[shrink 0,fill]" 
						+ "0"));

				// ---- fm_VertretungOeffnenButton ----
				fm_VertretungOeffnenButton.setText("Person \u00f6ffnen");
				fm_VertretungOeffnenButton.setName("VertretungOeffnenButton");
				fm_ButtonPanel2.add(fm_VertretungOeffnenButton, "cell 0 0");

				// ---- fm_VertretungAufhebenButton ----
				fm_VertretungAufhebenButton.setText("Aufheben");
				fm_VertretungAufhebenButton.setName("VertretungAufhebenButton");
				fm_ButtonPanel2.add(fm_VertretungAufhebenButton, "cell 2 0");
			}
			// Row 4 is the last row, below both tables.
			fm_PersonPage.add(fm_ButtonPanel2, "cell 0 4");
		}
		// Becomes tab index 1.
		fm_ReferenzStack.addTab(" Vertreter u. Ansprechpartner ", fm_PersonPage);

		// ======== fm_PersonGruppePage ========
		{
			fm_PersonGruppePage.setBorder(null);
			fm_PersonGruppePage.setName("PersonGruppePage");
			// Two columns of equal grow weight 50 split spare width evenly, with 12apt between
			// them. The two table rows also grow 50 each, so they share spare height evenly.
			fm_PersonGruppePage.setLayout(new MigLayout(
					"insets 0,hidemode 3,gap 0 0",
					// columns
					"0[grow 50,fill]" + "12apt"
							+ "[grow 50,fill]" + "0",
					// rows
					"6apt" + "[26apt,shrink 0,center]" + "0"
							+ "[grow 50,fill]" + "6apt"
							+ "[26apt,shrink 0,center]" + "0"
							+ "[grow 50,fill]" + "6apt"
							+ "[shrink 0,center]" + "0"));

			// ---- fm_separator6 ----
			fm_separator6
					.setText("<html><span style=\"" + "font-size:0.8em;" + "color:#777788;\">" + "Diese Person ist folgenden "
							+ "<span style=\"" + "color:#405090;" + "font-weight:bold;\">Personengruppen</span> zugeordnet: </span></html>");
			fm_separator6.setName("separator6");
			// Left heading over the group list; separator7 sits in the same row on the right.
			fm_PersonGruppePage.add(fm_separator6, "cell 0 0");

			// ---- fm_separator7 ----
			fm_separator7
					.setText("<html><span style=\"" + "font-size:0.8em;" + "color:#777788;\">" + "Weitere "
							+ "<span style=\"" + "color:#405090;" + "font-weight:bold;\">Mitglieder</span> der ausgew\u00e4hlten "
							+ " Personengruppe:</span></html>");
			fm_separator7.setName("separator7");
			fm_PersonGruppePage.add(fm_separator7, "cell 1 0");

			// ======== fm_scrollPane6 ========
			{
				fm_scrollPane6.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
				fm_scrollPane6.setName("scrollPane6");

				// ---- fm_PersongruppeView ----
				fm_PersongruppeView.setMaximumSize(new Dimension(72, 300));
				fm_PersongruppeView
						.setToolTipText("<html>Dieses Fenster enth\u00e4lt alle Personengruppen<br> "
								+ "an denen die aktuelle Person beteiligt ist. </html>");
				fm_PersongruppeView.setPreferredScrollableViewportSize(new Dimension(250, 200));
				fm_PersongruppeView.setName("PersongruppeView");
				fm_scrollPane6.setViewportView(fm_PersongruppeView);
			}
			// Column 0, row 1, spanning one column and three rows, so the group table runs
			// alongside the member table, the files heading and the files table on the right.
			fm_PersonGruppePage.add(fm_scrollPane6, "cell 0 1 1 3");

			// ======== fm_scrollPane5 ========
			{
				fm_scrollPane5.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
				fm_scrollPane5.setName("scrollPane5");

				// ---- fm_PersnngruppePersonView ----
				fm_PersnngruppePersonView.setMaximumSize(new Dimension(72, 300));
				fm_PersnngruppePersonView
						.setToolTipText("<html>Dieses Fenster enth\u00e4lt alle Personen<br />"
								+ "der ausgew\u00e4hlten Personengruppe.</html>");
				fm_PersnngruppePersonView.setPreferredScrollableViewportSize(new Dimension(250, 200));
				fm_PersnngruppePersonView.setName("PersnngruppePersonView");
				fm_scrollPane5.setViewportView(fm_PersnngruppePersonView);
			}
			// Members of the selected group, right column row 1.
			fm_PersonGruppePage.add(fm_scrollPane5, "cell 1 1");

			// ---- fm_separator8 ----
			fm_separator8
					.setText("<html><span style=\"" + "font-size:0.8em;" + "color:#777788;\">" + "Weitere"
							+ "<span style=\"" + "color:#405090;" + "font-weight:bold;\"> Aktenbeteiligungen</span>"
							+ " der Mitglieder der ausgew\u00e4hlten "
							+ " Personengruppe:</span></html>");
			fm_separator8.setName("separator8");
			// Heading for the files table in the right column, row 2.
			fm_PersonGruppePage.add(fm_separator8, "cell 1 2");

			// ======== fm_scrollPane7 ========
			{
				fm_scrollPane7.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
				fm_scrollPane7.setName("scrollPane7");

				// ---- fm_PersnngruppeAktenView ----
				fm_PersnngruppeAktenView.setMaximumSize(new Dimension(72, 300));
				fm_PersnngruppeAktenView
						.setToolTipText("<html>Dieses Fenster enth\u00e4lt alle Akten, "
								+ "an denen die Personen <br />der ausgew\u00e4hlten Personengruppe beteiligt sind ."
								+ "</html>");
				fm_PersnngruppeAktenView.setPreferredScrollableViewportSize(new Dimension(250, 200));
				fm_PersnngruppeAktenView.setName("PersnngruppeAktenView");
				fm_scrollPane7.setViewportView(fm_PersnngruppeAktenView);
			}
			// Right column row 3, sharing spare height with the member table above.
			fm_PersonGruppePage.add(fm_scrollPane7, "cell 1 3");

			// ======== fm_ButtonPanel3 ========
			{
				fm_ButtonPanel3.setName("ButtonPanel3");
				// Gruppe hinzufügen and Gruppe bearbeiten sit left with 12apt between them; the
				// growing empty column 2 pushes Entfernen in column 3 to the right edge.
				fm_ButtonPanel3.setLayout(new MigLayout(
						"insets 0,hidemode 3,gap 0 0",
						// columns
						"0[shrink 0,fill]" 
						+ "12apt[shrink 0,fill]" 
						+ "0[grow,fill]"
								+ "0[shrink 0,fill]" + "0",
						// rows
						"0[shrink 0,fill]" + "0"));

				// ---- fm_PersonengruppeNeuButton ----
				fm_PersonengruppeNeuButton.setText("Gruppe hinzuf\u00fcgen");
				fm_PersonengruppeNeuButton.setName("PersonengruppeNeuButton");
				fm_ButtonPanel3.add(fm_PersonengruppeNeuButton, "cell 0 0");

				// ---- fm_PersonengruppeOeffnenButton ----
				fm_PersonengruppeOeffnenButton.setText("Gruppe bearbeiten");
				fm_PersonengruppeOeffnenButton.setName("PersonengruppeOeffnenButton");
				fm_ButtonPanel3.add(fm_PersonengruppeOeffnenButton, "cell 1 0");

				// ---- fm_PersonengruppeAufhebenButton ----
				fm_PersonengruppeAufhebenButton.setText("Entfernen");
				fm_PersonengruppeAufhebenButton.setName("PersonengruppeAufhebenButton");
				fm_ButtonPanel3.add(fm_PersonengruppeAufhebenButton, "cell 3 0");
			}
			// Under the left column only, below the group table.
			fm_PersonGruppePage.add(fm_ButtonPanel3, "cell 0 4");

			// ======== fm_ButtonPanel4 ========
			{
				fm_ButtonPanel4.setName("ButtonPanel4");
				// Column 0 grows and pushes the buttons right; Person öffnen takes column 1, then
				// a 12apt gap and an empty column 2, and Akte öffnen takes column 3.
				fm_ButtonPanel4.setLayout(new MigLayout(
						"insets 0,hidemode 3,gap 0 0",
						// columns
						"0[grow,fill]" + "0[shrink 0,fill]"
								+ "12apt[shrink 0,fill]" + "0"
								+ "[fill]",
						// rows
						"0[shrink 0,fill]" + "0"));

				// ---- fm_PersonAusGruppeOeffnenButton ----
				fm_PersonAusGruppeOeffnenButton.setText("Person \u00f6ffnen");
				fm_PersonAusGruppeOeffnenButton.setName("PersonAusGruppeOeffnenButton");
				fm_ButtonPanel4.add(fm_PersonAusGruppeOeffnenButton, "cell 1 0");

				// ---- fm_AkteAusGruppeOeffnenButton ----
				fm_AkteAusGruppeOeffnenButton.setText("Akte \u00f6ffnen");
				fm_AkteAusGruppeOeffnenButton.setName("AkteAusGruppeOeffnenButton");
				fm_ButtonPanel4.add(fm_AkteAusGruppeOeffnenButton, "cell 3 0");
			}
			// Under the right column, aligned with the member and files tables.
			fm_PersonGruppePage.add(fm_ButtonPanel4, "cell 1 4");
		}
		// Becomes tab index 2, the last tab.
		fm_ReferenzStack.addTab(" Personengruppen ", fm_PersonGruppePage);
		// The tabbed pane is added only after all three pages are built; it fills the single cell
		// of the outer grid.
		this.add(fm_ReferenzStack, "cell 0 0");
		// </editor-fold>//GEN-END:initComponents

	}

}
