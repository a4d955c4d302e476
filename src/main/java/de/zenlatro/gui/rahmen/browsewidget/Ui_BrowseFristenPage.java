/*
 * Builds the whole component tree of an abstract browse page once, when the object is constructed.
 * The page shows either an empty-state screen or a working screen with tables for appointments
 * (Termine), resubmissions (Wiedervorlagen, WV) and deadlines (Fristen). The tree is a set of
 * nested card stacks. This panel holds one stack whose two cards are the empty-state stack and the
 * table page; the empty-state stack in turn switches between a file variant and a person variant.
 * No listeners, table models or combo items are set here; the components are kept in
 * package-private fields for subclasses and other classes in this package to fill and switch.
 */
package de.zenlatro.gui.rahmen.browsewidget;

import de.zenlatro.richclient.CommandLineButton;
import de.zenlatro.swing.components.ZenlatroSeparator;
import de.zenlatro.swing.components.StackPanel;
import de.zenlatro.swing.helper.SwingSizeHelper;

import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;

import net.miginfocom.swing.MigLayout;

/**
 * Being abstract, this class is only instantiated through a subclass. The fields below have no
 * access modifier, so only classes in this same package, subclasses included, can read them.
 */
public abstract class Ui_BrowseFristenPage extends BrowsePage {

    private static final long serialVersionUID = 1L;
    /**
     * Top-level stack of this page: card "LeerPage" holds the empty-state screens and card "card2"
     * holds the table page.
     */
    StackPanel fm_FristenStack;
    JPanel fm_LeerPage;
    /**
     * Stack inside the empty-state page that switches between the file variant and the person
     * variant.
     */
    StackPanel fm_AnzeigeStack;
    JPanel fm_AnzeigeAktePage;
    JPanel fm_panel1;
    JLabel fm_label;
    CommandLineButton fm_F_NeuerTerminZwei;
    CommandLineButton fm_F_NeueFristZwei;
    CommandLineButton fm_F_NeuerSerienterminZwei;
    CommandLineButton fm_F_NeueWVZwei;
    JPanel fm_AnzeigePersonPage;
    JLabel fm_label3;
    CommandLineButton fm_F_NeuerTerminDrei;
    CommandLineButton fm_F_NeueWVDrei;
    JPanel fm_TerminePage;
    JPanel fm_EingabePanel;
    JLabel fm_label7;
    /**
     * Raw JComboBox fields, created with the diamond operator, so their element type is Object;
     * none of the three combos gets items or a model here.
     */
    JComboBox fm_F_AnsichtCombo;
    JComboBox fm_F_ErledigteCombo;
    JLabel fm_label8;
    JComboBox fm_F_BearbeiterCombo;
    JPanel fm_InhaltPanel;
    ZenlatroSeparator fm_TermineGesamtSeparator;
    JButton fm_F_NeuerTermin;
    JPanel fm_TerminPanel;
    JScrollPane fm_TerminScrollPane;
    JTable fm_F_TerminSicht;
    JPanel fm_GesamtPanel;
    JScrollPane fm_GesamtScrollPane;
    JTable fm_F_GesamtSicht;
    JButton fm_F_NeuerSerienTermin;
    JButton fm_F_TerminBearbeiten;
    JButton fm_F_TerminLoeschen;
    ZenlatroSeparator fm_WvSeparator;
    JButton fm_F_NeueWV;
    JPanel fm_WvPanel;
    JScrollPane fm_WvScrollPane;
    JTable fm_F_WVSicht;
    JButton fm_F_WVBearbeiten;
    JButton fm_F_WVLoeschen;
    ZenlatroSeparator fm_FristenSeparator;
    JPanel fm_panel2;
    JButton fm_F_NeueFrist;
    JButton fm_F_FristBearbeiten;
    JButton fm_F_FristLoeschen;
    JPanel fm_FristPanel;
    JScrollPane fm_FristScrollPane;
    JTable fm_F_FristSicht;
    SwingSizeHelper fm_swingSizeHelper1;

    /**
     * super(parent) must come first. initComponents must then run before the client-property
     * calls, because every button field is null until initComponents assigns it; putting the calls
     * the other way round would throw a NullPointerException.
     */
    public Ui_BrowseFristenPage(BrowseWidget parent) {
	super(parent);
	initComponents();
	// Knopfstil "textured" über die Client-Property setzen
	fm_F_FristLoeschen.putClientProperty("JButton.buttonType", "textured");
	// The property is a styling hint read by the macOS Aqua look and feel; other look and feels
	// just keep it in the client-property map. Exactly the ten JButtons of the table page get it;
	// the CommandLineButtons of the empty-state pages do not.
	fm_F_FristBearbeiten.putClientProperty("JButton.buttonType", "textured");
	fm_F_NeueFrist.putClientProperty("JButton.buttonType", "textured");
	fm_F_WVLoeschen.putClientProperty("JButton.buttonType", "textured");
	fm_F_WVBearbeiten.putClientProperty("JButton.buttonType", "textured");
	fm_F_NeueWV.putClientProperty("JButton.buttonType", "textured");
	fm_F_TerminLoeschen.putClientProperty("JButton.buttonType", "textured");
	fm_F_TerminBearbeiten.putClientProperty("JButton.buttonType",
		"textured");
	fm_F_NeuerTermin.putClientProperty("JButton.buttonType", "textured");
	fm_F_NeuerSerienTermin.putClientProperty("JButton.buttonType",
		"textured");
    }

    /**
     * Creates every component first, then configures and nests them block by block from the
     * outside in. Each container is added to its parent only after its own children are in place,
     * and the last step attaches the finished tree to this panel. It is private and is called only
     * from the constructor.
     */
    private void initComponents() {
	fm_FristenStack = new StackPanel();
	fm_LeerPage = new JPanel();
	fm_AnzeigeStack = new StackPanel();
	fm_AnzeigeAktePage = new JPanel();
	fm_panel1 = new JPanel();
	fm_label = new JLabel();
	fm_F_NeuerTerminZwei = new CommandLineButton();
	fm_F_NeueFristZwei = new CommandLineButton();
	fm_F_NeuerSerienterminZwei = new CommandLineButton();
	fm_F_NeueWVZwei = new CommandLineButton();
	fm_AnzeigePersonPage = new JPanel();
	fm_label3 = new JLabel();
	fm_F_NeuerTerminDrei = new CommandLineButton();
	fm_F_NeueWVDrei = new CommandLineButton();
	fm_TerminePage = new JPanel();
	fm_EingabePanel = new JPanel();
	fm_label7 = new JLabel();
	fm_F_AnsichtCombo = new JComboBox<>();
	fm_F_ErledigteCombo = new JComboBox<>();
	fm_label8 = new JLabel();
	fm_F_BearbeiterCombo = new JComboBox<>();
	fm_InhaltPanel = new JPanel();
	fm_TermineGesamtSeparator = new ZenlatroSeparator();
	fm_F_NeuerTermin = new JButton();
	fm_TerminPanel = new JPanel();
	fm_TerminScrollPane = new JScrollPane();
	fm_F_TerminSicht = new JTable();
	fm_GesamtPanel = new JPanel();
	fm_GesamtScrollPane = new JScrollPane();
	fm_F_GesamtSicht = new JTable();
	fm_F_NeuerSerienTermin = new JButton();
	fm_F_TerminBearbeiten = new JButton();
	fm_F_TerminLoeschen = new JButton();
	fm_WvSeparator = new ZenlatroSeparator();
	fm_F_NeueWV = new JButton();
	fm_WvPanel = new JPanel();
	fm_WvScrollPane = new JScrollPane();
	fm_F_WVSicht = new JTable();
	fm_F_WVBearbeiten = new JButton();
	fm_F_WVLoeschen = new JButton();
	fm_FristenSeparator = new ZenlatroSeparator();
	fm_panel2 = new JPanel();
	fm_F_NeueFrist = new JButton();
	fm_F_FristBearbeiten = new JButton();
	fm_F_FristLoeschen = new JButton();
	fm_FristPanel = new JPanel();
	fm_FristScrollPane = new JScrollPane();
	fm_F_FristSicht = new JTable();
	fm_swingSizeHelper1 = new SwingSizeHelper();

	// ======== this ========
	setBorder(null);
	setFont(new Font("SansSerif", Font.PLAIN, 12));
	setOpaque(false);
	setName("this");
	// A CardLayout with a single card just stretches that card, the stack, over the whole page.
	setLayout(new CardLayout());

	// ======== fm_FristenStack ========
	{
	    fm_FristenStack.setBorder(null);
	    fm_FristenStack.setName("FristenStack");
	    // CardLayout(1, 1) leaves a horizontal and vertical gap of 1 around the visible card.
	    // CardLayout shows the first card added, so this stack starts on "LeerPage" until it is
	    // switched to "card2".
	    fm_FristenStack.setLayout(new CardLayout(1, 1));

	    // ======== fm_LeerPage ========
	    {
		// This page is opaque while the outer panel is not, so the empty-state card paints its own
		// background.
		fm_LeerPage.setOpaque(true);
		fm_LeerPage.setName("LeerPage");
		// Its CardLayout holds only the inner stack, so it just makes that stack fill the page.
		fm_LeerPage.setLayout(new CardLayout());

		// ======== fm_AnzeigeStack ========
		{
		    fm_AnzeigeStack.setName("AnzeigeStack");
		    fm_AnzeigeStack.setLayout(new CardLayout());

		    // ======== fm_AnzeigeAktePage ========
		    {
			fm_AnzeigeAktePage.setName("AnzeigeAktePage");
			// The two middle columns are at least 345apt wide and never shrink, and a 24apt gap
			// separates them; the outer grow columns take the rest and centre them. Only the first
			// and last rows grow, with weights 75 and 100. Example: 350 units of spare height
			// split into 150 above and 200 below, so the block sits a little above the centre.
			fm_AnzeigeAktePage
				.setLayout(new MigLayout(
					"insets 0,hidemode 3,gap 0 0",
					// columns
					"0[grow,fill]0[345apt:n,shrink 0,fill]24apt[345apt:n,shrink 0,fill]0[grow,fill]0",
					// rows
					"[grow 75,fill][shrink 0,center]48apt[100apt,shrink 0,fill]24apt[100apt,shrink 0,fill][grow,fill]"));

			// ======== fm_panel1 ========
			{
			    // A single growing column with a minimum of 135apt holds the HTML text, which
			    // Swing renders as HTML because the text starts with <html>.
			    fm_panel1.setName("panel1");
			    fm_panel1
				    .setLayout(new MigLayout(
					    "insets 0,hidemode 3,gap 0 0",
					    // columns
					    "0[135apt,grow,shrink 0,fill]0",
					    // rows
					    "[center]"));

			    // ---- fm_label ----
			    fm_label.setText("<html><p style=\"font-size:1.1em;color:#666666;\">"
				    + "Zu dieser Akte wurden noch keine Termine, Wiedervorlagen oder Fristen notiert."
				    + " Um einen neuen Termin, eine neue Wiedervorlage oder eine neue Frist zu notieren, klicken Sie bitte auf:</p></html>");
			    fm_label.setName("label");
			    fm_panel1.add(
				    fm_label,
				    "cell 0 0");
			}
			// "cell 1 1 2 1" means column 1, row 1, spanning two columns and one row, so the text
			// spans both button columns and the 24apt gap between them.
			fm_AnzeigeAktePage.add(
				fm_panel1,
				"cell 1 1 2 1");

			// ---- fm_F_NeuerTerminZwei ----
			fm_F_NeuerTerminZwei
				.setText("<html><body><p style=\"font-weight:bold;font-size:1.2em;color:#246Dbf;\">Neuer Termin</p>"
					+ "<p style=\"margin-top:6px;font-size:1.1em;color:#666666\">"
					+ "Öffnet einen Dialog zum Notieren eines neuen Termins.</p></body></html>");
			// Unlike the other three buttons on this page, this one gets no label icon, foreground
			// colour or arc here.
			fm_F_NeuerTerminZwei.setZenlatroStyleOnly(false);
			fm_F_NeuerTerminZwei.setIconTextGap(24);
			fm_F_NeuerTerminZwei.setPrefWidth(300);
			fm_F_NeuerTerminZwei
				.setInsets(new Insets(0, 10, 10, 10));
			fm_F_NeuerTerminZwei.setName("F_NeuerTerminZwei");
			// Cells 1 2, 2 2, 1 3 and 2 3 form a 2 x 2 grid: Termin and Frist in the first 100apt
			// row, Serientermine and WV in the second.
			fm_AnzeigeAktePage.add(
				fm_F_NeuerTerminZwei,
				"cell 1 2");

			// ---- fm_F_NeueFristZwei ----
			fm_F_NeueFristZwei
				.setText("<html><body><p style=\"font-weight:bold;font-size:1.2em;color:#246Dbf;\">Neue Frist</p>\n"
					+ "<p style=\"margin-top:6px;font-size:1.1em;color:#666666\">Öffnet einen Dialog zum Notieren einer neuen Frist</p></body></html>");
			// The leading slash resolves the icon from the classpath root, so the subclass's
			// package does not matter. getResource returns null when the file is not on the
			// classpath.
			fm_F_NeueFristZwei
				.setLabelIcon(new ImageIcon(
					getClass()
						.getResource(
							"/icons/clbutton_pfeil32.png")));
			fm_F_NeueFristZwei.setZenlatroStyleOnly(false);
			fm_F_NeueFristZwei.setForeground(Color.black);
			fm_F_NeueFristZwei.setArc(22);
			fm_F_NeueFristZwei.setPrefWidth(300);
			fm_F_NeueFristZwei.setIconTextGap(24);
			fm_F_NeueFristZwei
				.setInsets(new Insets(0, 10, 10, 10));
			fm_F_NeueFristZwei.setName("F_NeueFristZwei");
			fm_AnzeigeAktePage.add(
				fm_F_NeueFristZwei,
				"cell 2 2");

			// ---- fm_F_NeuerSerienterminZwei ----
			fm_F_NeuerSerienterminZwei
				.setText("<html><body><p style=\"font-weight:bold;font-size:1.2em;color:#246Dbf;\">Neue Serientermine</p>\n"
					+ "<p style=\"margin-top:6px;font-size:1.1em;color:#666666\">Öffnet einen Assistenten zum Anlegen von Serienterminen</p></body></html>");
			fm_F_NeuerSerienterminZwei
				.setLabelIcon(new ImageIcon(
					getClass()
						.getResource(
							"/icons/clbutton_pfeil32.png")));
			fm_F_NeuerSerienterminZwei.setZenlatroStyleOnly(false);
			fm_F_NeuerSerienterminZwei.setForeground(Color.black);
			fm_F_NeuerSerienterminZwei.setArc(22);
			fm_F_NeuerSerienterminZwei.setPrefWidth(300);
			fm_F_NeuerSerienterminZwei.setIconTextGap(24);
			fm_F_NeuerSerienterminZwei.setInsets(new Insets(0, 10, 10, 10));
			fm_F_NeuerSerienterminZwei.setName("F_NeuerSerienterminZwei");
			fm_AnzeigeAktePage.add(
				fm_F_NeuerSerienterminZwei,
				"cell 1 3");

			// ---- fm_F_NeueWVZwei ----
			fm_F_NeueWVZwei
				.setText("<html><body><p style=\"font-weight:bold;font-size:1.2em;color:#246Dbf;\">Neue Wiedervorlage</p>\n"
					+ "<p style=\"margin-top:6px;font-size:1.1em;color:#666666\">Öffnet einen Dialog zum Notieren einer neuen Wiedervorlage.</p></body></html>");
			fm_F_NeueWVZwei
				.setLabelIcon(new ImageIcon(
					getClass()
						.getResource(
							"/icons/clbutton_pfeil32.png")));
			fm_F_NeueWVZwei.setZenlatroStyleOnly(false);
			fm_F_NeueWVZwei.setForeground(Color.black);
			fm_F_NeueWVZwei.setArc(22);
			fm_F_NeueWVZwei.setPrefWidth(300);
			fm_F_NeueWVZwei.setIconTextGap(24);
			fm_F_NeueWVZwei
				.setInsets(new Insets(0, 10, 10, 10));
			fm_F_NeueWVZwei.setName("F_NeueWVZwei");
			fm_AnzeigeAktePage.add(
				fm_F_NeueWVZwei,
				"cell 2 3");
		    }
		    // Added first, so this file variant is the card the inner stack shows at start.
		    fm_AnzeigeStack
			    .add(
				    fm_AnzeigeAktePage,
				    "AnzeigeAktePage");

		    // ======== fm_AnzeigePersonPage ========
		    {
			fm_AnzeigePersonPage.setName("AnzeigePersonPage");
			// Each middle column has a minimum and a maximum of 345, so "grow 10" cannot widen it
			// past 345 and the outer columns take all spare width. The top and bottom rows grow
			// with equal default weight, so the label and the single button row stay vertically
			// centred.
			fm_AnzeigePersonPage
				.setLayout(new MigLayout(
					"insets 0,hidemode 3,gap 0 0",
					// columns
					"[grow,fill][345:n:345,grow 10,fill]24apt[345:n:345,grow 10,fill][grow,fill]",
					// rows
					"[grow,fill][shrink 0,center]48apt[shrink 0,fill][grow,fill]"));

			// ---- fm_label3 ----
			fm_label3
				.setText("<html><p style=\"font-size:1.1em;color:#666666;\">"
					+ "Zu dieser Person wurden noch keine Termine und keine Wiedervorlagen notiert."
					+ " Um einen neuen Termin oder eine neue Wiedervorlage zu notieren, klicken Sie bitte auf:</p></html>");
			fm_label3.setName("label3");
			// Spans both button columns, like the text on the file page.
			fm_AnzeigePersonPage.add(
				fm_label3,
				"cell 1 1 2 1");

			// ---- fm_F_NeuerTerminDrei ----
			fm_F_NeuerTerminDrei
				.setText("<html><body><p style=\"font-weight:bold;font-size:1.2em;color:#246Dbf;\">Neuer Termin</p>\n"
					+ "<p style=\"margin-top:6px;font-size:1.1em;color:#666666\">Öffnet einen Dialog zum Notieren eines neuen Termins.</p></body></html>");
			fm_F_NeuerTerminDrei
				.setLabelIcon(new ImageIcon(
					getClass()
						.getResource(
							"/icons/clbutton_pfeil32.png")));
			fm_F_NeuerTerminDrei.setZenlatroStyleOnly(false);
			fm_F_NeuerTerminDrei
				.setToolTipText("<html>Notiert einen neuen Termin für diese Akte.</html>");
			fm_F_NeuerTerminDrei.setForeground(Color.black);
			fm_F_NeuerTerminDrei.setArc(22);
			fm_F_NeuerTerminDrei.setIconTextGap(24);
			// These two buttons get no setPrefWidth or setInsets call, so their size comes from
			// their text, icon and the 345 column limits.
			fm_F_NeuerTerminDrei.setName("F_NeuerTerminDrei");
			fm_AnzeigePersonPage.add(
				fm_F_NeuerTerminDrei,
				"cell 1 2");

			// ---- fm_F_NeueWVDrei ----
			fm_F_NeueWVDrei
				.setText("<html><body><p style=\"font-weight:bold;font-size:1.2em;color:#246Dbf;\">Neue Wiedervorlage</p>\n"
					+ "<p style=\"margin-top:6px;font-size:1.1em;color:#666666\">Öffnet einen Dialog zum Notieren einer neuen Wiedervorlage.</p></body></html>");
			fm_F_NeueWVDrei.setLabelIcon(new ImageIcon(
				getClass().getResource(
					"/icons/clbutton_pfeil32.png")));
			fm_F_NeueWVDrei.setZenlatroStyleOnly(false);
			fm_F_NeueWVDrei
				.setToolTipText("<html>Notiert eine neue Wiedervorlage für diese Akte.</html>");
			fm_F_NeueWVDrei.setForeground(Color.black);
			fm_F_NeueWVDrei.setArc(22);
			fm_F_NeueWVDrei.setIconTextGap(24);
			fm_F_NeueWVDrei.setName("F_NeueWVDrei");
			fm_AnzeigePersonPage.add(
				fm_F_NeueWVDrei,
				"cell 2 2");
		    }
		    // The card key here is "AnzeigePersonenPage", not the component name
		    // "AnzeigePersonPage" set above. Switching the inner stack must use this key and
		    // "AnzeigeAktePage".
		    fm_AnzeigeStack.add(
			    fm_AnzeigePersonPage,
			    "AnzeigePersonenPage");
		}
		// "card1" is the only card of this CardLayout; it is a separate layout from the outer
		// panel's "card1".
		fm_LeerPage.add(
			fm_AnzeigeStack,
			"card1");
	    }
	    // First card of the top-level stack, so the empty state shows until the stack is switched.
	    fm_FristenStack.add(
		    fm_LeerPage,
		    "LeerPage");

	    // ======== fm_TerminePage ========
	    {
		fm_TerminePage.setBorder(null);
		fm_TerminePage.setName("TerminePage");
		// 12apt margins left and right; a gap of 12 above the filter row and 12 below it; the
		// content row takes all remaining height; and 6apt remain at the bottom.
		fm_TerminePage
			.setLayout(new MigLayout(
				"insets 0,hidemode 3,gap 0 0",
				// columns
				"12apt[grow,fill]12apt",
				// rows
				"12[shrink 0,fill]12[grow,fill]6apt"));

		// ======== fm_EingabePanel ========
		{
		    fm_EingabePanel.setBorder(null);
		    fm_EingabePanel.setName("EingabePanel");
		    // Seven columns: labels in 0 and 5, combos in 1, 3 and 6. No component sits in column
		    // 2 (minimum 69apt) or column 4 (minimum 24apt). Column 2 is the only growing column,
		    // so all spare width, for example 300 units, goes to it, which pushes the Erledigte
		    // combo and the Bearbeiter group to the right edge.
		    fm_EingabePanel
			    .setLayout(new MigLayout(
				    "insets 0,hidemode 3,gap 0 0",
				    // columns
				    "0[shrink 0,fill]6apt[138apt:n,shrink 0,fill]0[69apt:n,grow,fill]0"
					    + "[207apt:n,shrink 0,fill]0[24apt:n,shrink 0,fill]0[shrink 0,fill]6apt"
					    + "[161apt:n,shrink 0,fill]0",
				    // rows
				    "[shrink 0,fill]"));

		    // ---- fm_label7 ----
		    fm_label7.setText("Ansicht:");
		    // Clears only the bold bit and keeps the other style bits. Example: BOLD|ITALIC (1|2 =
		    // 3) & ~1 = 2, which is ITALIC; PLAIN (0) stays 0.
		    fm_label7.setFont(fm_label7.getFont().deriveFont(
			    fm_label7.getFont().getStyle()
				    & ~Font.BOLD));
		    fm_label7.setName("label7");
		    fm_EingabePanel.add(
			    fm_label7,
			    "cell 0 0");

		    // ---- fm_F_AnsichtCombo ----
		    fm_F_AnsichtCombo
			    .setToolTipText("<html>Die Fristen, Termine und Wiedervorlagen können<br />entweder getrennt (Einzelansicht) oder zusammen<br />(Gesamtansicht) dargestellt werden.</html>");
		    fm_F_AnsichtCombo.setName("F_AnsichtCombo");
		    fm_EingabePanel.add(
			    fm_F_AnsichtCombo,
			    "cell 1 0");

		    // ---- fm_F_ErledigteCombo ----
		    fm_F_ErledigteCombo
			    .setToolTipText("<html>Wählen Sie, ob Sie die erledigten Termine,<br />Fristen und Wiedervorlagen ausblenden möchten.<html>");
		    // A null preferred size drops any explicitly set value, so getPreferredSize is
		    // computed again from the UI delegate; the 207apt column minimum still applies.
		    fm_F_ErledigteCombo.setPreferredSize(null);
		    fm_F_ErledigteCombo.setName("F_ErledigteCombo");
		    fm_EingabePanel.add(
			    fm_F_ErledigteCombo,
			    "cell 3 0");

		    // ---- fm_label8 ----
		    fm_label8.setText("Bearbeiter:");
		    fm_label8.setFont(fm_label8.getFont().deriveFont(
			    fm_label8.getFont().getStyle()
				    & ~Font.BOLD));
		    fm_label8.setName("label8");
		    fm_EingabePanel.add(
			    fm_label8,
			    "cell 5 0");

		    // ---- fm_F_BearbeiterCombo ----
		    fm_F_BearbeiterCombo
			    .setToolTipText("<html>Hier können Sie auswählen, für welchen Mitarbeiter<br />die Fristen, Termine und Wiedervorlagen dargestellt<br />werden sollen.</html>");
		    fm_F_BearbeiterCombo.setName("F_BearbeiterCombo");
		    fm_EingabePanel.add(
			    fm_F_BearbeiterCombo,
			    "cell 6 0");
		}
		fm_TerminePage
			.add(
				fm_EingabePanel,
				"cell 0 0");

		// ======== fm_InhaltPanel ========
		{
		    fm_InhaltPanel.setBorder(null);
		    fm_InhaltPanel.setName("InhaltPanel");
		    // Column 0 holds the buttons. Column 1 is a fixed 12apt spacer ("!" sets minimum,
		    // preferred and maximum equal). Column 2 holds the per-type tables and column 3 the
		    // combined table; both grow with equal weight, so 600 spare units give 300 to each.
		    // Rows 0, 6 and 11 are section headers; rows 1–4, 7–9 and 12 hold the buttons; rows 5
		    // and 10 are growing fillers. This layout omits "gap 0 0", so the only boundary
		    // without an explicit gap, between rows 11 and 12, uses MigLayout's default gap.
		    fm_InhaltPanel
			    .setLayout(new MigLayout(
				    "insets 0,hidemode 3",
				    // columns
				    "0[shrink 0,fill]0[12apt!,shrink 0,fill]0[grow,fill]0[grow,fill]",
				    // rows
				    "0[24apt,shrink 0,fill]0[26:n,shrink 0,fill]6apt[26:n,shrink 0,fill]6apt"
					    + "[26:n,shrink 0,fill]6apt[26:n,shrink 0,fill]0[grow,center]12apt[24apt,shrink 0,fill]0"
					    + "[shrink 0,fill]6apt[shrink 0,center]6apt[shrink 0,center]0[grow,fill]12apt[24apt,shrink 0,center]"
					    + "[grow,fill]0"));

		    // ---- fm_TermineGesamtSeparator ----
		    fm_TermineGesamtSeparator.setText("Termine");
		    fm_TermineGesamtSeparator
			    .setHorizontalAlignment(SwingConstants.LEFT);
		    fm_TermineGesamtSeparator
			    .setName("TermineGesamtSeparator");
		    // Spans all four columns, so "Termine" also heads the combined table. The WV and
		    // Fristen headers span only columns 0–2.
		    fm_InhaltPanel.add(
			    fm_TermineGesamtSeparator,
			    "cell 0 0 4 1");

		    // ---- fm_F_NeuerTermin ----
		    fm_F_NeuerTermin.setText("Neuer Termin");
		    fm_F_NeuerTermin
			    .setToolTipText("<html>Notiert einen neuen Termin<br />für diese Akte.</html>");
		    fm_F_NeuerTermin.setFocusPainted(false);
		    // A non-focusable button does not pull keyboard focus away from a table when clicked,
		    // and Tab traversal skips it.
		    fm_F_NeuerTermin.setFocusable(false);
		    fm_F_NeuerTermin.setName("F_NeuerTermin");
		    // "gapy 1" adds a gap of 1 above the button, here and on every other action button.
		    fm_InhaltPanel.add(
			    fm_F_NeuerTermin,
			    "cell 0 1,gapy 1");

		    // ======== fm_TerminPanel ========
		    {
			fm_TerminPanel.setName("TerminPanel");
			fm_TerminPanel
				.setLayout(new MigLayout(
					"insets 0,hidemode 3",
					// columns
					"0[grow,fill]0",
					// rows
					"0[20apt,grow,fill]0"));

			// ======== fm_TerminScrollPane ========
			{
			    // The small preferred width leaves the width to the grow/fill column. With the
			    // horizontal scrollbar disabled, the table must fit the viewport, which JTable's
			    // default auto-resize mode does by sizing its columns to the available width.
			    fm_TerminScrollPane.setPreferredSize(new Dimension(
				    74,
				    300));
			    fm_TerminScrollPane
				    .setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
			    fm_TerminScrollPane.setName("TerminScrollPane");

			    // ---- fm_F_TerminSicht ----
			    fm_F_TerminSicht
				    .setMaximumSize(new Dimension(72, 300));
			    fm_F_TerminSicht
				    .setToolTipText("<html>Es werden alle zu dieser Akte notierten Termine<br />dargestellt. "
					    + "Um die Termine bearbeiten zu können,<br />klicken Sie auf den gewünschten Termin und wählen<br />Sie die gewünschte "
					    + "Aktion mit einer der Schaltflächen<br />(links von der Terminübersicht).\n"
					    + "Sie können auch<br />einen Termin auswählen und anschließend die rechte<br />Maustaste drücken.</html>");
			    // At most one row can be selected, so the edit and delete buttons always act on a
			    // single entry.
			    fm_F_TerminSicht
				    .setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			    fm_F_TerminSicht.setName("F_TerminSicht");
			    fm_TerminScrollPane
				    .setViewportView(fm_F_TerminSicht);
			}
			fm_TerminPanel
				.add(
					fm_TerminScrollPane,
					"cell 0 0");
		    }
		    // Column 2, rows 1–5: as tall as the four Termin buttons plus the growing filler row.
		    fm_InhaltPanel.add(
			    fm_TerminPanel,
			    "cell 2 1 1 5");

		    // ======== fm_GesamtPanel ========
		    {
			fm_GesamtPanel.setName("GesamtPanel");
			// hidemode 1 (unlike 3 elsewhere) gives an invisible child a size of 0 but keeps its
			// gaps. novisualpadding turns off the platform's visual padding for this panel.
			fm_GesamtPanel
				.setLayout(new MigLayout(
					"insets 0,novisualpadding,hidemode 1",
					// columns
					"0[grow,fill]0",
					// rows
					"0[20apt,grow,fill]0"));
		    }
		    {
			// ======== fm_GesamtScrollPane ========
			{
			    // The scroll pane is built in this separate block, after the panel's layout is
			    // set. Selection mode and scrollbar policy are not changed here, so JTable's
			    // default multiple-interval selection and the as-needed horizontal scrollbar
			    // apply.
			    fm_GesamtScrollPane
				    .setName("GesamtScrollPane");

			    // ---- fm_F_GesamtSicht ----
			    fm_F_GesamtSicht
				    .setToolTipText("<html><p>Übersichtsfenster für alle Fristen, Termine und Wiedervorlagen<br />zu dieser Akte.\n"
					    + "In diesem Fenster werden die Fristen, Termine<br />und Wiedervorlagen gemeinsam und chronologisch sortiert dargestellt.</p><br />\n"
					    + "<p>\n"
					    + "Sie können die dargestellten Datumsereignisse in der gleichen Weise<br />auswählen und bearbeiten wie in der Einzeldarstellung. "
					    + "Sie können<br />insbesondere einen Termin, eine Frist oder eine Wiedervorlage<br />auswählen und mit der rechten "
					    + "Maustaste weiter bearbeiten.</html>");
			    fm_F_GesamtSicht.setName("F_GesamtSicht");
			    fm_GesamtScrollPane
				    .setViewportView(fm_F_GesamtSicht);
			}
			fm_GesamtPanel
				.add(
					fm_GesamtScrollPane,
					"cell 0 0");
		    }
		    // Column 3, rows 1–12: the combined table runs from under the Termine header to the
		    // bottom, beside all three per-type sections.
		    fm_InhaltPanel.add(
			    fm_GesamtPanel,
			    "cell 3 1 1 12");

		    // ---- fm_F_NeuerSerienTermin ----
		    fm_F_NeuerSerienTermin.setText("Neuer Serientermin");
		    fm_F_NeuerSerienTermin
			    .setToolTipText("<html>Startet einen Assistenten zum<br />Anlegen von Serienterminen.</html>");
		    fm_F_NeuerSerienTermin.setFocusPainted(false);
		    fm_F_NeuerSerienTermin.setFocusable(false);
		    fm_F_NeuerSerienTermin.setName("F_NeuerSerienTermin");
		    fm_InhaltPanel.add(
			    fm_F_NeuerSerienTermin,
			    "cell 0 2,gapy 1");

		    // ---- fm_F_TerminBearbeiten ----
		    fm_F_TerminBearbeiten.setText("Termin bearbeiten");
		    fm_F_TerminBearbeiten
			    .setToolTipText("<html>Bearbeiten des ausgewählten Termins.</html>");
		    fm_F_TerminBearbeiten.setFocusPainted(false);
		    fm_F_TerminBearbeiten.setFocusable(false);
		    fm_F_TerminBearbeiten.setName("F_TerminBearbeiten");
		    fm_InhaltPanel.add(
			    fm_F_TerminBearbeiten,
			    "cell 0 3,gapy 1");

		    // ---- fm_F_TerminLoeschen ----
		    fm_F_TerminLoeschen.setText("Termin löschen");
		    fm_F_TerminLoeschen
			    .setToolTipText("<html>Der ausgewählte Termin wird gelöscht.</html>");
		    fm_F_TerminLoeschen.setFocusPainted(false);
		    fm_F_TerminLoeschen.setFocusable(false);
		    fm_F_TerminLoeschen.setName("F_TerminLoeschen");
		    fm_InhaltPanel.add(
			    fm_F_TerminLoeschen,
			    "cell 0 4,gapy 1");

		    // ---- fm_WvSeparator ----
		    fm_WvSeparator.setText("Wiedervorlagen");
		    fm_WvSeparator.setHorizontalAlignment(SwingConstants.LEFT);
		    fm_WvSeparator.setName("WvSeparator");
		    // Column 0, row 6, spanning three columns, so the header stops before the
		    // combined-table column.
		    fm_InhaltPanel.add(
			    fm_WvSeparator,
			    "cell 0 6 3 1");

		    // ---- fm_F_NeueWV ----
		    fm_F_NeueWV.setText("Neue WV");
		    fm_F_NeueWV.setToolTipText("<html>Legt eine neue Wiedervorlage<br />für diese Akte an.</html>");
		    fm_F_NeueWV.setFocusPainted(false);
		    fm_F_NeueWV.setFocusable(false);
		    fm_F_NeueWV.setName("F_NeueWV");
		    fm_InhaltPanel.add(
			    fm_F_NeueWV,
			    "cell 0 7,gapy 1");

		    // ======== fm_WvPanel ========
		    {
			fm_WvPanel.setName("WvPanel");
			fm_WvPanel
				.setLayout(new MigLayout(
					"insets 0,hidemode 3",
					// columns
					"0[grow,fill]0",
					// rows
					"0[20apt,grow,fill]0"));

			// ======== fm_WvScrollPane ========
			{
			    fm_WvScrollPane
				    .setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
			    fm_WvScrollPane.setName("WvScrollPane");

			    // ---- fm_F_WVSicht ----
			    fm_F_WVSicht
				    .setToolTipText("<html>Es werden alle zu dieser Akte notierten Wiedervorlagen<br />dargestellt. "
					    + "Um die Wiedervorlagen bearbeiten zu können,<br />klicken Sie auf die gewünschte WV und wählen<br />Sie die gewünschte "
					    + "Aktion mit einer der Schaltflächen<br />(links von der WV-Übersicht).\n"
					    + "Sie können auch<br />eine WV auswählen und anschließend die rechte<br />Maustaste drücken.</html>");
			    fm_F_WVSicht
				    .setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			    fm_F_WVSicht.setName("F_WVSicht");
			    fm_WvScrollPane
				    .setViewportView(fm_F_WVSicht);
			}
			fm_WvPanel
				.add(
					fm_WvScrollPane,
					"cell 0 0,growy");
		    }
		    // Column 2, rows 7–10: level with the three WV buttons plus the growing filler row.
		    fm_InhaltPanel.add(
			    fm_WvPanel,
			    "cell 2 7 1 4");

		    // ---- fm_F_WVBearbeiten ----
		    fm_F_WVBearbeiten.setText("WV bearbeiten");
		    fm_F_WVBearbeiten
			    .setToolTipText("<html>Bearbeiten der ausgewählten WV.</html>");
		    fm_F_WVBearbeiten.setFocusPainted(false);
		    fm_F_WVBearbeiten.setFocusable(false);
		    fm_F_WVBearbeiten.setName("F_WVBearbeiten");
		    fm_InhaltPanel.add(
			    fm_F_WVBearbeiten,
			    "cell 0 8,gapy 1");

		    // ---- fm_F_WVLoeschen ----
		    fm_F_WVLoeschen.setText("WV löschen");
		    fm_F_WVLoeschen
			    .setToolTipText("<html>Löschen der ausgewählten WV.</html>");
		    fm_F_WVLoeschen.setFocusPainted(false);
		    fm_F_WVLoeschen.setFocusable(false);
		    fm_F_WVLoeschen.setName("F_WVLoeschen");
		    fm_InhaltPanel.add(
			    fm_F_WVLoeschen,
			    "cell 0 9,gapy 1");

		    // ---- fm_FristenSeparator ----
		    fm_FristenSeparator.setText("Fristen");
		    fm_FristenSeparator
			    .setHorizontalAlignment(SwingConstants.LEFT);
		    fm_FristenSeparator.setName("FristenSeparator");
		    fm_InhaltPanel.add(
			    fm_FristenSeparator,
			    "cell 0 11 3 1");

		    // ======== fm_panel2 ========
		    {
			fm_panel2.setName("panel2");
			// Row 12 is a single grid row, so the three Frist buttons are stacked in this
			// sub-panel to share one cell beside the Frist table. Its last row grows, which keeps
			// the buttons at the top while the row gets taller.
			fm_panel2.setLayout(new MigLayout(
				"insets 0,hidemode 3",
				// columns
				"0[grow,shrink 0,fill]0",
				// rows
				"0[shrink 0,fill]6apt[shrink 0,fill]6apt[shrink 0,fill]0[grow]"));

			// ---- fm_F_NeueFrist ----
			fm_F_NeueFrist.setText("Neue Frist");
			fm_F_NeueFrist
				.setToolTipText("<html>Notiert eine neue Frist<br />für diese Akte.</html>");
			fm_F_NeueFrist.setFocusPainted(false);
			fm_F_NeueFrist.setFocusable(false);
			fm_F_NeueFrist.setName("F_NeueFrist");
			fm_panel2.add(
				fm_F_NeueFrist,
				"cell 0 0,gapy 1");

			// ---- fm_F_FristBearbeiten ----
			fm_F_FristBearbeiten.setText("Frist bearbeiten");
			fm_F_FristBearbeiten
				.setToolTipText("<html>Bearbeiten der ausgewählten Frist.</html>");
			fm_F_FristBearbeiten.setFocusPainted(false);
			fm_F_FristBearbeiten.setFocusable(false);
			fm_F_FristBearbeiten.setName("F_FristBearbeiten");
			fm_panel2.add(
				fm_F_FristBearbeiten,
				"cell 0 1,gapy 1");

			// ---- fm_F_FristLoeschen ----
			fm_F_FristLoeschen.setText("Frist löschen");
			fm_F_FristLoeschen
				.setToolTipText("<html>Löscht die ausgewählte Frist.</html>");
			fm_F_FristLoeschen.setFocusPainted(false);
			fm_F_FristLoeschen.setFocusable(false);
			fm_F_FristLoeschen.setName("F_FristLoeschen");
			fm_panel2.add(
				fm_F_FristLoeschen,
				"cell 0 2,gapy 1");
		    }
		    fm_InhaltPanel.add(
			    fm_panel2,
			    "cell 0 12");

		    // ======== fm_FristPanel ========
		    {
			fm_FristPanel.setName("FristPanel");
			fm_FristPanel
				.setLayout(new MigLayout(
					"insets 0,hidemode 3",
					// columns
					"0[grow,fill]0",
					// rows
					"0[20apt,grow,fill]0"));

			// ======== fm_FristScrollPane ========
			{
			    fm_FristScrollPane
				    .setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
			    fm_FristScrollPane.setName("FristScrollPane");

			    // ---- fm_F_FristSicht ----
			    fm_F_FristSicht
				    .setToolTipText("<html>Es werden alle zu dieser Akte notierten Fristen<br />dargestellt. "
					    + "Um die Fristen bearbeiten zu können,<br />klicken Sie auf die gewünschte Frist und wählen<br />Sie die gewünschte "
					    + "Aktion mit einer der Schaltflächen<br />(links von der Fristenübersicht).\n"
					    + "Sie können auch<br />eine Frist auswählen und anschließend die rechte<br />Maustaste drücken.</html>");
			    fm_F_FristSicht
				    .setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			    fm_F_FristSicht.setName("F_FristSicht");
			    fm_FristScrollPane
				    .setViewportView(fm_F_FristSicht);
			}
			fm_FristPanel
				.add(
					fm_FristScrollPane,
					"cell 0 0");
		    }
		    // Column 2, row 12: the growing bottom row, level with the Frist button panel.
		    fm_InhaltPanel.add(
			    fm_FristPanel,
			    "cell 2 12");
		}
		// Row 1 of the page is the growing row, so the content fills all height under the filter
		// bar.
		fm_TerminePage
			.add(
				fm_InhaltPanel,
				"cell 0 1");
	    }
	    // Key "card2" is the one to show on the top-level stack to leave the empty state.
	    fm_FristenStack.add(
		    fm_TerminePage,
		    "card2");
	}
	// The stack becomes the only card of this panel and fills it completely.
	add(fm_FristenStack, "card1");
    }
}
