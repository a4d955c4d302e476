/*
 * Builds the Swing view for an Akte's billing data: a tab pane with the tabs Rechnungen, Buchungen
 * and Auswertung, whose components live in protected fm_ fields. The constructor passes the parent
 * to BrowsePage, runs initComponents to create and nest every component, and only then sets the
 * textured button type and the browser font, because each field is null until initComponents
 * assigns it. On the Rechnungen tab a card stack holds an empty-state page with four large start
 * buttons and a list page with the Kostenberechnungen, Rechnungen and Kostenanträge tables, a
 * notes-and-totals summary and a row of action buttons. The Buchungen tab stacks the booking
 * table, the expense table, their button rows and the Rechnungskreis setting, and Auswertung shows
 * read-only HTML with a print button. Nothing here fills tables, switches cards after construction
 * or attaches listeners.
 */
package de.zenlatro.gui.rahmen.browsewidget;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.zenlatro.richclient.CommandLineButton;
import de.zenlatro.swing.components.ZenlatroSeparator;
import de.zenlatro.swing.components.JPopTextField;
import de.zenlatro.swing.components.StackPanel;
import de.zenlatro.swing.helper.SwingFontHelper;

import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingx.JXTitledSeparator;

/**
 * Dies ist die Präsentation (GUI) der Akte.
 */
@SuppressWarnings("all")
public abstract class Ui_AkteRechnungPage extends BrowsePage {
	private static final long serialVersionUID = 1L;
	/**
	 * Root of the visible tree and the only card of this page's CardLayout. Its tabs are added in
	 * the order Rechnungen, Buchungen, Auswertung, so they sit at indices 0, 1 and 2.
	 */
	protected JTabbedPane fm_RechnungTab;
	protected JPanel fm_RechnungenTabPage;
	/**
	 * Card stack on the Rechnungen tab with the cards "LeerPage" (empty-state page) and "card2"
	 * (list page). LeerPage is added first, so a CardLayout shows it until some code switches
	 * cards.
	 */
	protected StackPanel fm_RechnungStack;
	protected JPanel fm_LeerPage;
	protected JPanel fm_HinweisPage;
	protected JLabel fm_label;
	protected CommandLineButton fm_BerechnungNeuButton;
	protected CommandLineButton fm_RechnungNeuButton;
	protected CommandLineButton fm_KfaNeuButton;
	protected CommandLineButton fm_ZeitAbrechnenButtonZwei;
	protected JPanel fm_RechnungPage;
	protected ZenlatroSeparator fm_label7;
	protected ZenlatroSeparator fm_label8;
	protected JScrollPane fm_scrollPane2;
	protected JTable fm_BerechnungView;
	protected JScrollPane fm_scrollPane3;
	protected JTable fm_RechnungView;
	protected ZenlatroSeparator fm_label9;
	/**
	 * CardLayout panel with a single card, "card1", which is fm_PanelFilter. It fills the right
	 * half of the lower area of the list page.
	 */
	protected JPanel fm_PanelZusammenfassung;
	protected JPanel fm_PanelFilter;
	protected JPanel fm_panel1;
	protected JPanel fm_panel5;
	protected ZenlatroSeparator fm_label10;
	protected ZenlatroSeparator fm_label17;
	protected JScrollPane fm_scrollPane7;
	protected JTextArea fm_RechnungNotizEdit;
	protected JComboBox fm_RechnungCombo;
	protected JLabel fm_label11;
	protected JLabel fm_BetragLabel;
	protected JLabel fm_label12;
	protected JLabel fm_ZahlungLabel;
	protected JLabel fm_label16;
	protected JLabel fm_StorniertLabel;
	protected JLabel fm_label15;
	protected JLabel fm_AusgebuchtLabel;
	protected JSeparator fm_separator1;
	protected JLabel fm_label13;
	protected JLabel fm_OffenLabel;
	protected JScrollPane fm_scrollPane4;
	protected JTable fm_KfaView;
	protected JPanel fm_panel4;
	protected JButton fm_NeuButton;
	protected JButton fm_ZeitAbrechnenButton;
	protected JButton fm_GebuehrButton;
	protected JButton fm_OfficeButton;
	protected JCheckBox fm_VorschauCheck;
	protected JButton fm_LoeschenButton;
	protected JPanel fm_BuchungenTabPage;
	protected JPanel fm_BuchungViewPane;
	protected ZenlatroSeparator fm_separator3;
	protected JScrollPane fm_scrollPane1;
	protected JTable fm_BuchungenView;
	protected JPanel fm_BuchungButtonPane;
	protected JButton fm_SollkontoButton;
	protected JButton fm_HabenkontoButton;
	protected JButton fm_BuchungUmbuchenButton;
	protected JButton fm_BuchungDruckenButton;
	protected JPanel fm_AufwandViewPane;
	protected ZenlatroSeparator fm_separator4;
	protected JScrollPane fm_scrollPane6;
	protected JTable fm_AufwandView;
	protected JPanel fm_AufwandButtonPage;
	protected JButton fm_AufwandNeuButton;
	protected JButton fm_AufwandBearbeitenButton;
	protected JButton fm_AufwandLoeschenButton;
	protected JPanel fm_panel3;
	protected JXTitledSeparator fm_separator2;
	protected JLabel fm_label14;
	/**
	 * Card stack with "card1" for fm_SingleRechnungskreisCombo and "card2" for
	 * fm_MultiRechnungskeisCombo. Because card1 is added first, it is shown until a card switch.
	 */
	protected StackPanel fm_RechnungskreisStack;
	/**
	 * Declared as a JLabel. It is card "card1" of fm_RechnungskreisStack and shows the fixed text
	 * Standardkreis in dark gray.
	 */
	protected JLabel fm_SingleRechnungskreisCombo;
	protected JComboBox fm_MultiRechnungskeisCombo;
	protected JPanel fm_AbrechnungTabPage;
	protected JScrollPane fm_scrollPane5;
	/**
	 * JEditorPane set to text/html and read-only. It is the only content of the Auswertung tab
	 * apart from its print button.
	 */
	protected JEditorPane fm_AbrechnungBrowser;
	protected JButton fm_AbrechnungDruckenButton;
	protected JButton fm_AufwandDruckenButton;
	protected JLabel fm_label3;
	protected JPopTextField fm_ErloesKontoCombo;
	protected JLabel fm_label4;
	protected JPopTextField fm_DLPKontoCombo;
	protected JLabel fm_label5;
	protected JPopTextField fm_FremdgeldKontoCombo;

	/**
	 * Runs BrowsePage's constructor, builds the component tree, then applies look-and-feel hints.
	 * A subclass constructor body runs only after all of this, so by then every fm_ field is set.
	 */
	public Ui_AkteRechnungPage(BrowseWidget parent) {
		super(parent);
		// Has to come before the putClientProperty calls below. Until initComponents assigns them,
		// each fm_ field is null, and the calls would throw a NullPointerException.
		initComponents();

        // Buttons ohne Adornments und optisch an Panels anpassen..
        this.fm_SollkontoButton.putClientProperty("JButton.buttonType", "textured");
        // "JButton.buttonType" is a client property that the macOS Aqua look and feel reads.
        // Client properties are only stored in a per-component map, so other looks and feels never
        // read the key and nothing changes there.
        this.fm_HabenkontoButton.putClientProperty("JButton.buttonType", "textured");
        this.fm_BuchungDruckenButton.putClientProperty("JButton.buttonType", "textured");
        this.fm_BuchungUmbuchenButton.putClientProperty("JButton.buttonType", "textured");

        this.fm_AufwandNeuButton.putClientProperty("JButton.buttonType", "textured");
        this.fm_AufwandBearbeitenButton.putClientProperty("JButton.buttonType", "textured");
        this.fm_AufwandLoeschenButton.putClientProperty("JButton.buttonType", "textured");
        this.fm_AufwandDruckenButton.putClientProperty("JButton.buttonType", "textured");

        this.fm_NeuButton.putClientProperty("JButton.buttonType", "textured");
        this.fm_ZeitAbrechnenButton.putClientProperty("JButton.buttonType", "textured");
        // fm_OffenLabel is declared as a JLabel. The same client property is stored on it in the
        // same way as on the buttons.
        this.fm_OffenLabel.putClientProperty("JButton.buttonType", "textured");
        this.fm_LoeschenButton.putClientProperty("JButton.buttonType", "textured");
        this.fm_OfficeButton.putClientProperty("JButton.buttonType", "textured");

        this.fm_AbrechnungDruckenButton.putClientProperty("JButton.buttonType", "textured");
        this.fm_GebuehrButton.putClientProperty("JButton.buttonType", "textured");

        // set font
        fm_AbrechnungBrowser.setFont(SwingFontHelper.GetLabelFont());

    }

	/**
	 * Creates every component first, then configures them depth-first in nested blocks. Each
	 * child's own subtree is complete before the child is added to its parent, and the tab pane is
	 * added to this page last. All layout strings use MigLayout syntax except the two FormLayout
	 * panels inside the summary.
	 */
	private void initComponents() {
		// JFormDesigner - Component initialization - DO NOT MODIFY //GEN-BEGIN:initComponents
		fm_RechnungTab = new JTabbedPane();
		fm_RechnungenTabPage = new JPanel();
		fm_RechnungStack = new StackPanel();
		fm_LeerPage = new JPanel();
		fm_HinweisPage = new JPanel();
		fm_label = new JLabel();
		fm_BerechnungNeuButton = new CommandLineButton();
		fm_RechnungNeuButton = new CommandLineButton();
		fm_KfaNeuButton = new CommandLineButton();
		fm_ZeitAbrechnenButtonZwei = new CommandLineButton();
		fm_RechnungPage = new JPanel();
		fm_label7 = new ZenlatroSeparator();
		fm_label8 = new ZenlatroSeparator();
		fm_scrollPane2 = new JScrollPane();
		fm_BerechnungView = new JTable();
		fm_scrollPane3 = new JScrollPane();
		fm_RechnungView = new JTable();
		fm_label9 = new ZenlatroSeparator();
		fm_PanelZusammenfassung = new JPanel();
		fm_PanelFilter = new JPanel();
		fm_panel1 = new JPanel();
		fm_panel5 = new JPanel();
		fm_label10 = new ZenlatroSeparator();
		fm_label17 = new ZenlatroSeparator();
		fm_scrollPane7 = new JScrollPane();
		fm_RechnungNotizEdit = new JTextArea();
		fm_RechnungCombo = new JComboBox();
		fm_label11 = new JLabel();
		fm_BetragLabel = new JLabel();
		fm_label12 = new JLabel();
		fm_ZahlungLabel = new JLabel();
		fm_label16 = new JLabel();
		fm_StorniertLabel = new JLabel();
		fm_label15 = new JLabel();
		fm_AusgebuchtLabel = new JLabel();
		fm_separator1 = new JSeparator();
		fm_label13 = new JLabel();
		fm_OffenLabel = new JLabel();
		fm_scrollPane4 = new JScrollPane();
		fm_KfaView = new JTable();
		fm_panel4 = new JPanel();
		fm_NeuButton = new JButton();
		fm_ZeitAbrechnenButton = new JButton();
		fm_GebuehrButton = new JButton();
		fm_OfficeButton = new JButton();
		fm_VorschauCheck = new JCheckBox();
		fm_LoeschenButton = new JButton();
		fm_BuchungenTabPage = new JPanel();
		fm_BuchungViewPane = new JPanel();
		fm_separator3 = new ZenlatroSeparator();
		fm_scrollPane1 = new JScrollPane();
		fm_BuchungenView = new JTable();
		fm_BuchungButtonPane = new JPanel();
		fm_SollkontoButton = new JButton();
		fm_HabenkontoButton = new JButton();
		fm_BuchungUmbuchenButton = new JButton();
		fm_BuchungDruckenButton = new JButton();
		fm_AufwandViewPane = new JPanel();
		fm_separator4 = new ZenlatroSeparator();
		fm_scrollPane6 = new JScrollPane();
		fm_AufwandView = new JTable();
		fm_AufwandButtonPage = new JPanel();
		fm_AufwandNeuButton = new JButton();
		fm_AufwandBearbeitenButton = new JButton();
		fm_AufwandLoeschenButton = new JButton();
		fm_panel3 = new JPanel();
		fm_separator2 = new JXTitledSeparator();
		fm_label14 = new JLabel();
		fm_RechnungskreisStack = new StackPanel();
		fm_SingleRechnungskreisCombo = new JLabel();
		fm_MultiRechnungskeisCombo = new JComboBox();
		fm_AbrechnungTabPage = new JPanel();
		fm_scrollPane5 = new JScrollPane();
		fm_AbrechnungBrowser = new JEditorPane();
		fm_AbrechnungDruckenButton = new JButton();
		fm_AufwandDruckenButton = new JButton();
		fm_label3 = new JLabel();
		fm_ErloesKontoCombo = new JPopTextField();
		fm_label4 = new JLabel();
		fm_DLPKontoCombo = new JPopTextField();
		fm_label5 = new JLabel();
		fm_FremdgeldKontoCombo = new JPopTextField();
		// Used only for the two FormLayout panels. FormLayout's xy(column, row) counts from 1,
		// while the MigLayout "cell x y" strings in this method count from 0.
		CellConstraints cc = new CellConstraints();

		//======== this ========
		setMinimumSize(new Dimension(564, 291));
		setPreferredSize(new Dimension(564, 291));
		// Each component configured in this method gets the name of its field without the fm_
		// prefix, and the page itself is named "this". Component.getName() therefore returns a
		// stable, readable identifier for each one.
		setName("this");
		// This page has only one card, fm_RechnungTab under "card1". The CardLayout therefore
		// stretches the tab pane over the whole page.
		setLayout(new CardLayout());

		//======== RechnungTab ========
		{
			// The tab pane's minimum width of 361 is below the page's 564. The pane can shrink
			// further than the page's own preferred width.
			fm_RechnungTab.setMinimumSize(new Dimension(361, 291));
			fm_RechnungTab.setName("RechnungTab");

			//======== RechnungenTabPage ========
			{
				fm_RechnungenTabPage.setMinimumSize(new Dimension(566, 235));
				fm_RechnungenTabPage.setName("RechnungenTabPage");
				// A single-card CardLayout (fm_RechnungStack as "card1") makes the stack fill the
				// whole Rechnungen tab.
				fm_RechnungenTabPage.setLayout(new CardLayout());

				//======== RechnungStack ========
				{
					fm_RechnungStack.setMinimumSize(new Dimension(566, 235));
					fm_RechnungStack.setName("RechnungStack");
					// The StackPanel is given a CardLayout, so its children are cards addressed by
					// the names passed to add: "LeerPage" and "card2".
					fm_RechnungStack.setLayout(new CardLayout());

					//======== LeerPage ========
					{
						fm_LeerPage.setName("LeerPage");
						// Two growing outer columns center two fixed columns of at least 345apt
						// with 24apt between them. With 286 spare pixels and equal default
						// weights, each side column gets 143. In the rows, the top filler grows
						// with weight 75 and the bottom one with the default 100. With 175 spare
						// pixels the top gets 75 and the bottom 100, so the content sits a little
						// above center. hidemode 3 lets invisible components take no space.
						fm_LeerPage.setLayout(new MigLayout(
							"insets 0,hidemode 3,gap 0 0",
							// columns
							"[grow,fill]" +
							"0[345apt:n,shrink 0,fill]" +
							"24apt[345apt:n,shrink 0,fill]" +
							"0[grow,fill]",
							// rows
							"[grow 75,fill]" +
							"0[26apt,shrink 0,center]" +
							"24apt[48apt:n,shrink 0,fill]" +
							"48apt[48apt:n,shrink 0,fill]" +
							"0[grow,fill]"));

						//======== HinweisPage ========
						{
							fm_HinweisPage.setName("HinweisPage");
							// A single column at least 100apt wide that grows and never shrinks,
							// with one centered row. The hint label can widen with the span it is
							// placed in.
							fm_HinweisPage.setLayout(new MigLayout(
								"insets 0,hidemode 3,gap 0 0",
								// columns
								"0[100apt,grow,shrink 0,fill]" +
								"0",
								// rows
								"[shrink 0,center]"));

							//---- label ----
							fm_label.setText("<html><p style=\"margin-left:38px;font-size:1.1em;color:#666666;\">F\u00fcr diese Akte wurden noch keine Rechnungen, Kostenberechnungen oder Kostenantr\u00e4ge gestellt. Um eine neue Rechnung zu erstellen, klicken Sie bitte auf:</p></html>");
							fm_label.setName("label");
							// The only cell of this panel. The HTML paragraph's 38px left margin
							// indents the text inside the label, and its color and font size come
							// from inline CSS.
							fm_HinweisPage.add(fm_label, "cell 0 0");
						}
						// "cell 1 1 2 1" puts the hint in row 1 and spans both fixed columns. Its
						// width is therefore that of the two button columns plus the 24apt gap
						// between them.
						fm_LeerPage.add(fm_HinweisPage, "cell 1 1 2 1");

						//---- BerechnungNeuButton ----
						fm_BerechnungNeuButton.setText("<html><body><p style=\"font-weight:bold;font-size:1.2em;color:#246Dbf;\">Neue Kostenberechnung</p><p style=\"margin-top:6px;font-size:1.1em;color:#666666\">Startet einen Assistenten f\u00fcr eine neue Kostenberechnung (ohne Rechnungsnummer).</p></body></html> ");
						// The leading slash resolves the icon from the classpath root rather than
						// relative to the runtime subclass's package. If the resource is missing,
						// getResource returns null and ImageIcon(URL) throws a
						// NullPointerException, which aborts construction of the page.
						fm_BerechnungNeuButton.setLabelIcon(new ImageIcon(getClass().getResource("/icons/clbutton_pfeil32.png")));
						fm_BerechnungNeuButton.setZenlatroStyleOnly(false);
						fm_BerechnungNeuButton.setForeground(Color.black);
						fm_BerechnungNeuButton.setInsets(new Insets(9, 12, 9, 12));
						fm_BerechnungNeuButton.setArc(22);
						fm_BerechnungNeuButton.setName("BerechnungNeuButton");
						// The four start buttons form a 2x2 grid. Kostenberechnung is at column 1,
						// row 2, Rechnung at column 2, row 2, Kostenantrag at column 1, row 3, and
						// Zeitabrechnung at column 2, row 3. The rows are at least 48apt high and
						// 48apt apart.
						fm_LeerPage.add(fm_BerechnungNeuButton, "cell 1 2");

						//---- RechnungNeuButton ----
						fm_RechnungNeuButton.setText("<html><body><p style=\"font-weight:bold;font-size:1.2em;color:#246Dbf;\">Neue Rechnung</p><p style=\"margin-top:6px;font-size:1.1em;color:#666666\">Startet einen Assistenten zum Fertigen einer neuen Rechnung (mit Rechnungsnummer).</p></body></html> ");
						fm_RechnungNeuButton.setLabelIcon(new ImageIcon(getClass().getResource("/icons/clbutton_pfeil32.png")));
						fm_RechnungNeuButton.setZenlatroStyleOnly(false);
						fm_RechnungNeuButton.setForeground(Color.black);
						fm_RechnungNeuButton.setInsets(new Insets(9, 12, 9, 12));
						fm_RechnungNeuButton.setArc(22);
						fm_RechnungNeuButton.setName("RechnungNeuButton");
						fm_LeerPage.add(fm_RechnungNeuButton, "cell 2 2");

						//---- KfaNeuButton ----
						fm_KfaNeuButton.setText("<html><body><p style=\"font-weight:bold;font-size:1.2em;color:#246Dbf;\">Neuer Kostenantrag</p><p style=\"margin-top:6px;font-size:1.1em;color:#666666\">Startet einen Assistenten f\u00fcr einen neuen Kostenantrag (ohne Rechnungsnummer).<br>&nbsp;</p></body></html> ");
						fm_KfaNeuButton.setLabelIcon(new ImageIcon(getClass().getResource("/icons/clbutton_pfeil32.png")));
						fm_KfaNeuButton.setZenlatroStyleOnly(false);
						fm_KfaNeuButton.setForeground(Color.black);
						fm_KfaNeuButton.setInsets(new Insets(9, 12, 9, 12));
						fm_KfaNeuButton.setArc(22);
						fm_KfaNeuButton.setName("KfaNeuButton");
						fm_LeerPage.add(fm_KfaNeuButton, "cell 1 3");

						//---- ZeitAbrechnenButtonZwei ----
						fm_ZeitAbrechnenButtonZwei.setText("<html><body><p style=\"font-weight:bold;font-size:1.2em;color:#246Dbf;\">Neue Zeitabrechnung</p><p style=\"margin-top:6px;font-size:1.1em;color:#666666\">Startet einen Assistenten f\u00fcr das Abrechnen von bereits erfassten Zeiten (mit Rechnungsnummer).</p></body></html> ");
						fm_ZeitAbrechnenButtonZwei.setLabelIcon(new ImageIcon(getClass().getResource("/icons/clbutton_pfeil32.png")));
						fm_ZeitAbrechnenButtonZwei.setZenlatroStyleOnly(false);
						fm_ZeitAbrechnenButtonZwei.setForeground(Color.black);
						fm_ZeitAbrechnenButtonZwei.setInsets(new Insets(9, 12, 9, 12));
						fm_ZeitAbrechnenButtonZwei.setArc(22);
						fm_ZeitAbrechnenButtonZwei.setName("ZeitAbrechnenButtonZwei");
						fm_LeerPage.add(fm_ZeitAbrechnenButtonZwei, "cell 2 3");
					}
					// Card name "LeerPage". Code that switches back to the empty-state page must
					// pass exactly this string to the CardLayout.
					fm_RechnungStack.add(fm_LeerPage, "LeerPage");

					//======== RechnungPage ========
					{
						fm_RechnungPage.setName("RechnungPage");
						// Two columns of at least 300apt, each growing, with 12apt margins. There
						// are five rows: heading row, upper table row, a fixed 12apt heading row,
						// lower table row and a button row. Rows 1 and 3 both grow with the
						// default weight, so spare height is split evenly between the upper and
						// lower tables.
						fm_RechnungPage.setLayout(new MigLayout(
							"insets 0,hidemode 3",
							// columns
							"12apt[300apt,grow,fill]" +
							"12apt[300apt,grow,fill]" +
							"12apt",
							// rows
							"0[24apt:n,shrink 0,fill]" +
							"6apt[150apt,grow,center]" +
							"6apt[12apt,shrink 0,fill]" +
							"6apt[150apt,grow,fill]" +
							"6apt[shrink 0,fill]" +
							"0"));

						//---- label7 ----
						fm_label7.setText("Kostenberechnungen:");
						fm_label7.setHorizontalTextPosition(SwingConstants.LEFT);
						fm_label7.setHorizontalAlignment(SwingConstants.LEFT);
						// getSize() - 1f is a float, so Java picks the deriveFont(float size)
						// overload and the heading is one point smaller. A 12pt font becomes 11pt.
						fm_label7.setFont(fm_label7.getFont().deriveFont(fm_label7.getFont().getSize() - 1f));
						fm_label7.setName("label7");
						fm_RechnungPage.add(fm_label7, "cell 0 0");

						//---- label8 ----
						fm_label8.setText("Rechnungen:");
						fm_label8.setHorizontalTextPosition(SwingConstants.LEFT);
						fm_label8.setHorizontalAlignment(SwingConstants.LEFT);
						fm_label8.setFont(fm_label8.getFont().deriveFont(fm_label8.getFont().getSize() - 1f));
						fm_label8.setName("label8");
						fm_RechnungPage.add(fm_label8, "cell 1 0");

						//======== scrollPane2 ========
						{
							// Without a horizontal scroll bar, the JTable tracks the viewport
							// width as long as its auto-resize mode is not OFF. Columns then
							// shrink to fit instead of scrolling sideways.
							fm_scrollPane2.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
							fm_scrollPane2.setName("scrollPane2");

							//---- BerechnungView ----
							fm_BerechnungView.setToolTipText("<html><p>Anzeige der Kostenberechnungen</p></html>");
							fm_BerechnungView.setName("BerechnungView");
							// Making the table the viewport view lets JTable put its header into
							// the scroll pane's column header when it is added to the display.
							fm_scrollPane2.setViewportView(fm_BerechnungView);
						}
						// The Kostenberechnungen table takes the upper-left cell, under the
						// heading at cell 0 0.
						fm_RechnungPage.add(fm_scrollPane2, "cell 0 1");

						//======== scrollPane3 ========
						{
							fm_scrollPane3.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
							fm_scrollPane3.setName("scrollPane3");

							//---- RechnungView ----
							fm_RechnungView.setToolTipText("<html><p>Anzeige der Rechnungen</p></html>");
							fm_RechnungView.setName("RechnungView");
							fm_scrollPane3.setViewportView(fm_RechnungView);
						}
						// The Rechnungen table takes the upper-right cell, under its heading at
						// cell 1 0.
						fm_RechnungPage.add(fm_scrollPane3, "cell 1 1");

						//---- label9 ----
						fm_label9.setText("Kostenantr\u00e4ge:");
						fm_label9.setHorizontalTextPosition(SwingConstants.LEFT);
						fm_label9.setHorizontalAlignment(SwingConstants.LEFT);
						fm_label9.setFont(fm_label9.getFont().deriveFont(fm_label9.getFont().getSize() - 1f));
						fm_label9.setName("label9");
						// Row 2 is the fixed 12apt row, so the Kostenanträge heading sits in the
						// left column between the upper and lower table rows.
						fm_RechnungPage.add(fm_label9, "cell 0 2");

						//======== PanelZusammenfassung ========
						{
							fm_PanelZusammenfassung.setName("PanelZusammenfassung");
							// A CardLayout with one card keeps the summary panel stretched over
							// the whole two-row area that it spans.
							fm_PanelZusammenfassung.setLayout(new CardLayout());

							//======== PanelFilter ========
							{
								fm_PanelFilter.setName("PanelFilter");
								// "[263px,pref]:grow" sizes the column to the larger of 263 pixels
								// and the preferred width, then lets it grow. With a preferred
								// width of 200 the column is 263, and with 300 it is 300. The row
								// works the same way with 140 pixels, and fill stretches the child
								// vertically.
								fm_PanelFilter.setLayout(new FormLayout(
									"[263px,pref]:grow",
									"fill:[140px,pref]:grow"));

								//======== panel1 ========
								{
									fm_panel1.setName("panel1");
									// 100dlu is measured in dialog units, which scale with the
									// component's font. The minimum size of this wrapper therefore
									// changes with the font.
									fm_panel1.setLayout(new FormLayout(
										"100dlu:grow",
										"fill:100dlu:grow"));

									//======== panel5 ========
									{
										fm_panel5.setName("panel5");
										// Three columns: notes (at least 110apt, growing),
										// captions (growing with the low weight 20), and amounts
										// (80apt, right-aligned by the labels). Spare width goes
										// mostly to the notes: with 120 spare pixels the notes
										// column gets 100 and the captions 20. Rows 2 to 7 hold
										// the totals block, and row 8 grows to take up leftover
										// height.
										fm_panel5.setLayout(new MigLayout(
											"insets 0,hidemode 3",
											// columns
											"0[110apt,grow,shrink 0,fill]" +
											"6apt[grow 20,shrink 0,fill]" +
											"6apt[80apt,shrink 0,fill]" +
											"0",
											// rows
											"0[12apt,shrink 0,fill]" +
											"6apt[center]" +
											"12apt[shrink 0,center]" +
											"12apt[shrink 0,fill]" +
											"0[shrink 0,fill]" +
											"0[shrink 0,fill]" +
											"0[12apt,shrink 0,center]" +
											"0[shrink 0,fill]" +
											"0[grow,center]" +
											"0[]" +
											"0"));

										//---- label10 ----
										fm_label10.setText("Notizen:");
										fm_label10.setHorizontalTextPosition(SwingConstants.LEFT);
										fm_label10.setHorizontalAlignment(SwingConstants.LEFT);
										fm_label10.setFont(fm_label10.getFont().deriveFont(fm_label10.getFont().getSize() - 1f));
										fm_label10.setName("label10");
										fm_panel5.add(fm_label10, "cell 0 0");

										//---- label17 ----
										fm_label17.setText("Filter:");
										fm_label17.setHorizontalTextPosition(SwingConstants.LEFT);
										fm_label17.setHorizontalAlignment(SwingConstants.LEFT);
										fm_label17.setFont(fm_label17.getFont().deriveFont(fm_label17.getFont().getSize() - 1f));
										fm_label17.setName("label17");
										fm_panel5.add(fm_label17, "cell 1 0 2 1");

										//======== scrollPane7 ========
										{
											fm_scrollPane7.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
											fm_scrollPane7.setName("scrollPane7");

											//---- RechnungNotizEdit ----
											fm_RechnungNotizEdit.setLineWrap(true);
											fm_RechnungNotizEdit.setName("RechnungNotizEdit");
											fm_scrollPane7.setViewportView(fm_RechnungNotizEdit);
										}
										// "cell 0 1 1 9" spans rows 1 through 9 in column 0. growy
										// lets the notes area fill that whole span, so it runs
										// alongside the combo box and the totals block.
										fm_panel5.add(fm_scrollPane7, "cell 0 1 1 9,growy");

										//---- RechnungCombo ----
										fm_RechnungCombo.setToolTipText("<html>W\u00e4hlen Sie hier, ob alle oder nur bestimmte<br />(z. B. alle gebuchten, alle offenen usw.)<br />Rechnungen dargestellt werden sollen.</html>");
										fm_RechnungCombo.setName("RechnungCombo");
										// The filter combo spans the caption and amount columns in
										// row 1, directly under the "Filter:" heading.
										fm_panel5.add(fm_RechnungCombo, "cell 1 1 2 1");

										//---- label11 ----
										fm_label11.setText("Rechnungsbetrag:");
										// getStyle() | Font.BOLD is an int, so Java calls
										// deriveFont(int style). Bold is added and any italic
										// style is kept. A float argument would change the size
										// instead.
										fm_label11.setFont(fm_label11.getFont().deriveFont(fm_label11.getFont().getStyle() | Font.BOLD));
										fm_label11.setName("label11");
										fm_panel5.add(fm_label11, "cell 1 2");

										//---- BetragLabel ----
										fm_BetragLabel.setToolTipText("<html>Die Summe des Rechnungsbetrages<br />der angezeigten Rechnungen.</html>");
										fm_BetragLabel.setHorizontalAlignment(SwingConstants.RIGHT);
										fm_BetragLabel.setFont(fm_BetragLabel.getFont().deriveFont(fm_BetragLabel.getFont().getStyle() | Font.BOLD));
										fm_BetragLabel.setName("BetragLabel");
										// Amount labels go in column 2 of the same row as their
										// caption, and right alignment lines up their values along
										// the right edge.
										fm_panel5.add(fm_BetragLabel, "cell 2 2");

										//---- label12 ----
										fm_label12.setText("Zahlungen:");
										fm_label12.setName("label12");
										fm_panel5.add(fm_label12, "cell 1 3");

										//---- ZahlungLabel ----
										fm_ZahlungLabel.setToolTipText("<html>Die Summe der Zahlungen auf die<br />angezeigten Rechnungen.</html>");
										fm_ZahlungLabel.setHorizontalAlignment(SwingConstants.RIGHT);
										fm_ZahlungLabel.setName("ZahlungLabel");
										fm_panel5.add(fm_ZahlungLabel, "cell 2 3");

										//---- label16 ----
										fm_label16.setText("Storniert:");
										fm_label16.setName("label16");
										fm_panel5.add(fm_label16, "cell 1 4");

										//---- StorniertLabel ----
										fm_StorniertLabel.setToolTipText("<html>Ausgebuchte Rechnungen:</html>");
										fm_StorniertLabel.setHorizontalAlignment(SwingConstants.RIGHT);
										// A single space gives the label a non-zero text height.
										// Rows 4 and 5 keep their height even before an amount is
										// set.
										fm_StorniertLabel.setText(" ");
										fm_StorniertLabel.setName("StorniertLabel");
										fm_panel5.add(fm_StorniertLabel, "cell 2 4");

										//---- label15 ----
										fm_label15.setText("Ausgebucht:");
										fm_label15.setName("label15");
										fm_panel5.add(fm_label15, "cell 1 5");

										//---- AusgebuchtLabel ----
										fm_AusgebuchtLabel.setToolTipText("<html>Ausgebuchte Rechnungen:</html>");
										fm_AusgebuchtLabel.setHorizontalAlignment(SwingConstants.RIGHT);
										fm_AusgebuchtLabel.setText(" ");
										fm_AusgebuchtLabel.setName("AusgebuchtLabel");
										fm_panel5.add(fm_AusgebuchtLabel, "cell 2 5");

										//---- separator1 ----
										fm_separator1.setName("separator1");
										// Spans the caption and amount columns in the fixed 12apt
										// row 6, drawing a line between the Ausgebucht row and the
										// bold Offen row.
										fm_panel5.add(fm_separator1, "cell 1 6 2 1");

										//---- label13 ----
										fm_label13.setText("Offen:");
										fm_label13.setFont(fm_label13.getFont().deriveFont(fm_label13.getFont().getStyle() | Font.BOLD));
										fm_label13.setName("label13");
										fm_panel5.add(fm_label13, "cell 1 7");

										//---- OffenLabel ----
										fm_OffenLabel.setToolTipText("<html>Der noch nicht bezahlte Teil<br />der angezeigten Rechnungen.</html>");
										fm_OffenLabel.setHorizontalAlignment(SwingConstants.RIGHT);
										fm_OffenLabel.setFont(fm_OffenLabel.getFont().deriveFont(fm_OffenLabel.getFont().getStyle() | Font.BOLD));
										fm_OffenLabel.setName("OffenLabel");
										fm_panel5.add(fm_OffenLabel, "cell 2 7");
									}
									// FormLayout cell (1, 1) is the only cell of fm_panel1. Its
									// 100dlu growing column and row give panel5 a minimum size
									// that follows the font.
									fm_panel1.add(fm_panel5, cc.xy(1, 1));
								}
								// Again the only cell. fm_PanelFilter adds the pixel-based minimum
								// of 263 by 140 around the dialog-unit minimum of fm_panel1.
								fm_PanelFilter.add(fm_panel1, cc.xy(1, 1));
							}
							fm_PanelZusammenfassung.add(fm_PanelFilter, "card1");
						}
						// "cell 1 2 1 2" puts the summary in the right column and spans rows 2 and
						// 3. It sits next to the Kostenanträge heading and table.
						fm_RechnungPage.add(fm_PanelZusammenfassung, "cell 1 2 1 2");

						//======== scrollPane4 ========
						{
							fm_scrollPane4.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
							fm_scrollPane4.setName("scrollPane4");

							//---- KfaView ----
							fm_KfaView.setToolTipText("<html><p>Anzeige der Kostenantr\u00e4ge (KfA)</p></html>");
							// The table itself has no border, so only the scroll pane's border
							// frames the Kostenanträge list.
							fm_KfaView.setBorder(null);
							fm_KfaView.setName("KfaView");
							fm_scrollPane4.setViewportView(fm_KfaView);
						}
						// Lower-left cell, under the Kostenanträge heading and across from the
						// summary panel.
						fm_RechnungPage.add(fm_scrollPane4, "cell 0 3");

						//======== panel4 ========
						{
							fm_panel4.setName("panel4");
							// Six columns with no default gaps. The first and last are at least
							// 115 pixels wide, and columns 1 to 3 never shrink. Column 4 holds the
							// preview checkbox and takes all spare width, which pushes the delete
							// button in column 5 to the right edge. With 200 spare pixels, column
							// 4 grows from 12apt by those 200.
							fm_panel4.setLayout(new MigLayout(
								"insets 0,hidemode 3,gap 0 0",
								// columns
								"[115:n,fill]" +
								"12apt[shrink 0,fill]" +
								"24apt[shrink 0,fill]" +
								"12apt[shrink 0,fill]" +
								"12apt[12apt,grow,fill]" +
								"[115:n,fill]",
								// rows
								"0[shrink 0,center]" +
								"0"));

							//---- NeuButton ----
							fm_NeuButton.setText("Geb\u00fchr abrechnen");
							fm_NeuButton.setToolTipText("<html>Startet einen Assistenten, mit dem eine neue Rechnung,<br />Kostenberechnung oder ein Kostenantrag erstellt wird.</html>");
							fm_NeuButton.setName("NeuButton");
							fm_panel4.add(fm_NeuButton, "cell 0 0");

							//---- ZeitAbrechnenButton ----
							fm_ZeitAbrechnenButton.setText("Zeit abrechnen");
							fm_ZeitAbrechnenButton.setToolTipText("<html>Startet einen Assistenten, mit dem eine neue Rechnung,<br />Kostenberechnung oder ein Kostenantrag erstellt wird.</html>");
							fm_ZeitAbrechnenButton.setName("ZeitAbrechnenButton");
							fm_panel4.add(fm_ZeitAbrechnenButton, "cell 1 0");

							//---- GebuehrButton ----
							fm_GebuehrButton.setText("Geb\u00fchren");
							fm_GebuehrButton.setToolTipText("<html>\u00d6ffnet die ausgew\u00e4hlte Rechnung (oder Kostenberechnung<br />oder den ausgew\u00e4hlten Kostenantrag) zur Bearbeitung der Geb\u00fchren.</html>");
							fm_GebuehrButton.setName("GebuehrButton");
							fm_panel4.add(fm_GebuehrButton, "cell 2 0");

							//---- OfficeButton ----
							fm_OfficeButton.setText("Dokument");
							fm_OfficeButton.setToolTipText("<html>\u00d6ffnet das mit der ausgew\u00e4hlten Rechnung verbundene Dokument<br />zur Bearbeitung. Etwaige \u00c4nderungen wirken sich nicht auf die<br />(buchungstechnische) H\u00f6he der Rechnung aus.</html>");
							fm_OfficeButton.setName("OfficeButton");
							fm_panel4.add(fm_OfficeButton, "cell 3 0");

							//---- VorschauCheck ----
							fm_VorschauCheck.setText("Vorschau");
							fm_VorschauCheck.setName("VorschauCheck");
							// Sits in the growing column 4, so it is left-aligned after the
							// Dokument button and the free space opens up to its right.
							fm_panel4.add(fm_VorschauCheck, "cell 4 0");

							//---- LoeschenButton ----
							fm_LoeschenButton.setText("L\u00f6schen");
							// The \n characters inside this HTML tooltip render as ordinary
							// whitespace. Only the <br /> tags start new lines.
							fm_LoeschenButton.setToolTipText("<html>L\u00f6scht die ausgew\u00e4hlte Rechnung (oder Kostenberechnung<br />oder den ausgew\u00e4hlten Kostenantrag) im Anschluss an eine<br />R\u00fcckfrage.\n\nBitte beachten Sie: Rechnungen (mit Rechnungsnummer)<br />k\u00f6nnen nur solange gel\u00f6scht werden, wie keine neue<br />Rechnungsnummer vergeben wurde.</html>");
							fm_LoeschenButton.setName("LoeschenButton");
							fm_panel4.add(fm_LoeschenButton, "cell 5 0");
						}
						// "cell 0 4 2 1" spans both columns of the bottom row, so the button bar
						// is as wide as the two tables together.
						fm_RechnungPage.add(fm_panel4, "cell 0 4 2 1");
					}
					// Card name "card2" for the list page. Code that switches from the empty-state
					// page to the lists must use exactly this string.
					fm_RechnungStack.add(fm_RechnungPage, "card2");
				}
				fm_RechnungenTabPage.add(fm_RechnungStack, "card1");
			}
			// Added first, so the Rechnungen tab is index 0 and is selected by default.
			fm_RechnungTab.addTab("Rechnungen", fm_RechnungenTabPage);

			//======== BuchungenTabPage ========
			{
				fm_BuchungenTabPage.setName("BuchungenTabPage");
				// A single growing column with 12apt margins on both sides. Rows 0 and 2 hold the
				// booking and expense views and grow with equal weight. With 200 spare pixels each
				// table area gets 100. The button rows and the settings row never shrink, and the
				// last row is a fixed 12apt bottom margin.
				fm_BuchungenTabPage.setLayout(new MigLayout(
					"insets 0,hidemode 3",
					// columns
					"12apt[grow,fill]" +
					"12apt",
					// rows
					"[grow,fill]" +
					"6apt[shrink 0,center]" +
					"12apt[grow,fill]" +
					"6apt[shrink 0,center]" +
					"12apt[shrink 0,center]" +
					"12apt"));

				//======== BuchungViewPane ========
				{
					fm_BuchungViewPane.setName("BuchungViewPane");
					// A heading row at least 24apt high, then a 6apt gap and a growing row for the
					// table. No insets or gaps are added, so the outer page controls the spacing.
					fm_BuchungViewPane.setLayout(new MigLayout(
						"insets 0,hidemode 3,gap 0 0",
						// columns
						"0[grow,fill]" +
						"0",
						// rows
						"0[24apt:n,shrink 0,fill]" +
						"6apt[grow,fill]" +
						"0"));

					//---- separator3 ----
					fm_separator3.setText("Alle Buchungen zu dieser Akte:");
					fm_separator3.setHorizontalAlignment(SwingConstants.LEFT);
					fm_separator3.setFont(fm_separator3.getFont().deriveFont(fm_separator3.getFont().getSize() - 1f));
					fm_separator3.setName("separator3");
					fm_BuchungViewPane.add(fm_separator3, "cell 0 0");

					//======== scrollPane1 ========
					{
						// An explicit preferred size of 530 by 427 pixels. getPreferredSize
						// returns this value instead of one computed from the table.
						fm_scrollPane1.setPreferredSize(new Dimension(530, 427));
						fm_scrollPane1.setName("scrollPane1");

						//---- BuchungenView ----
						fm_BuchungenView.setPreferredScrollableViewportSize(new Dimension(500, 400));
						fm_BuchungenView.setName("BuchungenView");
						fm_scrollPane1.setViewportView(fm_BuchungenView);
					}
					fm_BuchungViewPane.add(fm_scrollPane1, "cell 0 1");
				}
				fm_BuchungenTabPage.add(fm_BuchungViewPane, "cell 0 0");

				//======== BuchungButtonPane ========
				{
					fm_BuchungButtonPane.setName("BuchungButtonPane");
					// Three buttons of at least 138apt, with a 64apt gap before the third. They
					// are followed by an empty growing column 3 and a non-shrinking column 4.
					// Placing Drucken in column 4 puts it at the right edge, however wide the tab
					// gets.
					fm_BuchungButtonPane.setLayout(new MigLayout(
						"insets 0,hidemode 3",
						// columns
						"0[138apt:n,shrink 0,fill]" +
						"12apt[138apt:n,shrink 0,fill]" +
						"64apt[138apt:n,shrink 0,fill]" +
						"0[grow,fill]" +
						"0[shrink 0,fill]" +
						"0",
						// rows
						"0[shrink 0,fill]" +
						"0"));

					//---- SollkontoButton ----
					fm_SollkontoButton.setText("Sollkonto");
					fm_SollkontoButton.setToolTipText("<html>\u00d6ffnet das Buchungsfenster und zeigt<br />diese Buchung im Sollkonto.</html>");
					fm_SollkontoButton.setName("SollkontoButton");
					// Sollkonto is in column 0 and Habenkonto in column 1, 12apt apart. Umbuchen
					// follows in column 2 after the wider 64apt gap.
					fm_BuchungButtonPane.add(fm_SollkontoButton, "cell 0 0");

					//---- HabenkontoButton ----
					fm_HabenkontoButton.setText("Habenkonto");
					fm_HabenkontoButton.setToolTipText("<html>\u00d6ffnet das Buchungsfenster und zeigt<br />diese Buchung im Habenkonto.</html>");
					fm_HabenkontoButton.setName("HabenkontoButton");
					fm_BuchungButtonPane.add(fm_HabenkontoButton, "cell 1 0");

					//---- BuchungUmbuchenButton ----
					fm_BuchungUmbuchenButton.setText("Umbuchen");
					fm_BuchungUmbuchenButton.setToolTipText("<html>Diese Schaltfl\u00e4che ist nicht aktiv. Es handelt sich<br />um ein k\u00fcnftiges Feature, mit dem Sie innerhalb<br />der Akte Umbuchungen vornehmen k\u00f6nnen.</html>");
					fm_BuchungUmbuchenButton.setName("BuchungUmbuchenButton");
					fm_BuchungButtonPane.add(fm_BuchungUmbuchenButton, "cell 2 0");

					//---- BuchungDruckenButton ----
					fm_BuchungDruckenButton.setText("Drucken");
					fm_BuchungDruckenButton.setToolTipText("<html>Druckt eine Liste aller Buchungen \u00fcber diese Akte.</html>");
					fm_BuchungDruckenButton.setName("BuchungDruckenButton");
					// Column 4 comes after the growing filler column 3, so the print button stays
					// right-aligned.
					fm_BuchungButtonPane.add(fm_BuchungDruckenButton, "cell 4 0");
				}
				fm_BuchungenTabPage.add(fm_BuchungButtonPane, "cell 0 1");

				//======== AufwandViewPane ========
				{
					fm_AufwandViewPane.setName("AufwandViewPane");
					// A single growing column with no outer gaps. Like the booking view, there is
					// a heading row and then a growing table row.
					fm_AufwandViewPane.setLayout(new MigLayout(
						"insets 0,hidemode 3,gap 0 0",
						// columns
						"[grow,fill]",
						// rows
						"0[24apt:n,shrink 0,fill]" +
						"6apt[grow,fill]" +
						"0"));

					//---- separator4 ----
					fm_separator4.setText("Alle Aufw\u00e4nde zu dieser Akte:");
					fm_separator4.setHorizontalAlignment(SwingConstants.LEFT);
					fm_separator4.setFont(fm_separator4.getFont().deriveFont(fm_separator4.getFont().getSize() - 1f));
					fm_separator4.setName("separator4");
					fm_AufwandViewPane.add(fm_separator4, "cell 0 0");

					//======== scrollPane6 ========
					{
						// The same fixed preferred size as the booking scroll pane, so both table
						// areas start out the same size before the two growing rows share the
						// spare height.
						fm_scrollPane6.setPreferredSize(new Dimension(530, 427));
						fm_scrollPane6.setName("scrollPane6");

						//---- AufwandView ----
						fm_AufwandView.setPreferredScrollableViewportSize(new Dimension(500, 400));
						fm_AufwandView.setName("AufwandView");
						fm_scrollPane6.setViewportView(fm_AufwandView);
					}
					fm_AufwandViewPane.add(fm_scrollPane6, "cell 0 1");
				}
				fm_BuchungenTabPage.add(fm_AufwandViewPane, "cell 0 2");

				//======== AufwandButtonPage ========
				{
					fm_AufwandButtonPage.setName("AufwandButtonPage");
					// The same first three columns as the booking button row, so Neu, Bearbeiten
					// and Löschen line up under Sollkonto, Habenkonto and Umbuchen. A trailing
					// growing column takes the rest of the width.
					fm_AufwandButtonPage.setLayout(new MigLayout(
						"insets 0,hidemode 3",
						// columns
						"0[138apt:n,shrink 0,fill]" +
						"12apt[138apt:n,shrink 0,fill]" +
						"64apt[138apt:n,shrink 0,fill]" +
						"0[grow,fill]" +
						"0",
						// rows
						"[47,center]"));

					//---- AufwandNeuButton ----
					fm_AufwandNeuButton.setText("Neu");
					fm_AufwandNeuButton.setToolTipText("<html>\u00d6ffnet das Buchungsfenster und zeigt<br />diese Buchung im Sollkonto.</html>");
					fm_AufwandNeuButton.setName("AufwandNeuButton");
					fm_AufwandButtonPage.add(fm_AufwandNeuButton, "cell 0 0");

					//---- AufwandBearbeitenButton ----
					fm_AufwandBearbeitenButton.setText("Bearbeiten");
					fm_AufwandBearbeitenButton.setToolTipText("<html>\u00d6ffnet das Buchungsfenster und zeigt<br />diese Buchung im Habenkonto.</html>");
					fm_AufwandBearbeitenButton.setName("AufwandBearbeitenButton");
					fm_AufwandButtonPage.add(fm_AufwandBearbeitenButton, "cell 1 0");

					//---- AufwandLoeschenButton ----
					fm_AufwandLoeschenButton.setText("L\u00f6schen");
					fm_AufwandLoeschenButton.setToolTipText("<html>Diese Schaltfl\u00e4che ist nicht aktiv. Es handelt sich<br />um ein k\u00fcnftiges Feature, mit dem Sie innerhalb<br />der Akte Umbuchungen vornehmen k\u00f6nnen.</html>");
					fm_AufwandLoeschenButton.setName("AufwandLoeschenButton");
					fm_AufwandButtonPage.add(fm_AufwandLoeschenButton, "cell 2 0");
				}
				fm_BuchungenTabPage.add(fm_AufwandButtonPage, "cell 0 3");

				//======== panel3 ========
				{
					fm_panel3.setName("panel3");
					// Two columns of at least 138apt and a growing filler. The heading row is at
					// least 24apt, and the row below is at least 26apt high for the Rechnungskreis
					// caption and selector.
					fm_panel3.setLayout(new MigLayout(
						"insets 0,hidemode 3",
						// columns
						"0[138apt:n,shrink 0,fill]" +
						"12apt[138apt:n,shrink 0,fill]" +
						"0[grow,fill]" +
						"0",
						// rows
						"0[24apt:n,shrink 0,center]" +
						"6apt[26apt:n,shrink 0,fill]" +
						"0"));

					//---- separator2 ----
					fm_separator2.setTitle("<html><span style=\"font-size:0.8em;color:#777788;\">Einstellungen zum Konto und zum Rechnungskreis </span></html>");
					fm_separator2.setName("separator2");
					// "cell 0 0 3 1" spans all three columns, so the titled separator line runs
					// across the whole settings block.
					fm_panel3.add(fm_separator2, "cell 0 0 3 1");

					//---- label14 ----
					fm_label14.setText("Rechnungskreis:");
					fm_label14.setName("label14");
					fm_panel3.add(fm_label14, "cell 0 1");

					//======== RechnungskreisStack ========
					{
						// Non-opaque, so the panel behind shows through around whichever
						// Rechnungskreis card is visible.
						fm_RechnungskreisStack.setOpaque(false);
						fm_RechnungskreisStack.setName("RechnungskreisStack");
						fm_RechnungskreisStack.setLayout(new CardLayout());

						//---- SingleRechnungskreisCombo ----
						fm_SingleRechnungskreisCombo.setText("Standardkreis");
						fm_SingleRechnungskreisCombo.setForeground(Color.darkGray);
						fm_SingleRechnungskreisCombo.setName("SingleRechnungskreisCombo");
						// The first card, so the plain Standardkreis text shows until the stack is
						// switched to "card2".
						fm_RechnungskreisStack.add(fm_SingleRechnungskreisCombo, "card1");

						//---- MultiRechnungskeisCombo ----
						fm_MultiRechnungskeisCombo.setName("MultiRechnungskeisCombo");
						// The alternative card. Switching the stack's CardLayout to "card2"
						// replaces the fixed label with this combo box.
						fm_RechnungskreisStack.add(fm_MultiRechnungskeisCombo, "card2");
					}
					fm_panel3.add(fm_RechnungskreisStack, "cell 1 1");
				}
				fm_BuchungenTabPage.add(fm_panel3, "cell 0 4");
			}
			fm_RechnungTab.addTab("Buchungen", fm_BuchungenTabPage);

			//======== AbrechnungTabPage ========
			{
				fm_AbrechnungTabPage.setName("AbrechnungTabPage");
				// Column 0 grows and column 1 is at least 138apt for the print button. The HTML
				// view spans both columns in row 0, which grows. Row 1 holds the button, and a
				// 12apt margin closes the bottom.
				fm_AbrechnungTabPage.setLayout(new MigLayout(
					"insets 0,hidemode 3",
					// columns
					"12apt[grow,fill]" +
					"0[138apt:n,shrink 0,fill]" +
					"12apt",
					// rows
					"[grow,fill]" +
					"6apt[shrink 0,fill]" +
					"12apt"));

				//======== scrollPane5 ========
				{
					// With no horizontal scroll bar, the HTML view is laid out to the viewport
					// width and long lines wrap instead of scrolling sideways.
					fm_scrollPane5.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
					fm_scrollPane5.setName("scrollPane5");

					//---- AbrechnungBrowser ----
					fm_AbrechnungBrowser.setToolTipText("<html>Dieses Fenster enth\u00e4lt die Informationen \u00fcber Rechnungen,<br />offene Posten und Zahlungen auf diese Akte.</html>");
					// The content type is set before any text arrives, so text passed to setText
					// later is parsed as HTML.
					fm_AbrechnungBrowser.setContentType("text/html");
					// Read-only. A JEditorPane with HTML content delivers hyperlink events only
					// when it is not editable.
					fm_AbrechnungBrowser.setEditable(false);
					fm_AbrechnungBrowser.setBorder(null);
					fm_AbrechnungBrowser.setName("AbrechnungBrowser");
					fm_scrollPane5.setViewportView(fm_AbrechnungBrowser);
				}
				// "cell 0 0 2 1" spans the growing column and the button column, so the report
				// uses the full width above the button.
				fm_AbrechnungTabPage.add(fm_scrollPane5, "cell 0 0 2 1");

				//---- AbrechnungDruckenButton ----
				fm_AbrechnungDruckenButton.setText("Drucken");
				fm_AbrechnungDruckenButton.setName("AbrechnungDruckenButton");
				// Column 1, row 1 places the print button below the right end of the report area.
				fm_AbrechnungTabPage.add(fm_AbrechnungDruckenButton, "cell 1 1");
			}
			// Added third, so Auswertung is tab index 2.
			fm_RechnungTab.addTab("Auswertung", fm_AbrechnungTabPage);
		}
		// The only card of this page's CardLayout, so the tab pane fills the whole BrowsePage.
		add(fm_RechnungTab, "card1");

		//---- AufwandDruckenButton ----
		fm_AufwandDruckenButton.setText("Drucken");
		// The tooltip text is the same as fm_BuchungDruckenButton's.
		fm_AufwandDruckenButton.setToolTipText("<html>Druckt eine Liste aller Buchungen \u00fcber diese Akte.</html>");
		fm_AufwandDruckenButton.setName("AufwandDruckenButton");

		//---- label3 ----
		fm_label3.setText("Vorschlag Erl\u00f6skonto:");
		// label3, label4 and label5 hold the captions for the Erlöskonto, durchlaufende Posten and
		// Fremdgeld fields, in that order.
		fm_label3.setName("label3");

		//---- ErloesKontoCombo ----
		fm_ErloesKontoCombo.setToolTipText("<html>Das hier voreingestellte Erl\u00f6skonto wird, soweit es<br />der Steuerschl\u00fcssel zul\u00e4sst, automatisch beim Buchen<br />von Erl\u00f6sen auf diese Akte vorgeschlagen.\nUm das<br />Erl\u00f6skonto zu \u00e4ndern, klicken Sie bitte auf die rechte Schaltfl\u00e4che.</html>");
		// The \n in this HTML tooltip is treated as whitespace, so only the <br /> tags break
		// lines. The same holds for the two account fields below.
		fm_ErloesKontoCombo.setName("ErloesKontoCombo");

		//---- label4 ----
		fm_label4.setText("Vorschlag Durchlaufende Posten:");
		fm_label4.setName("label4");

		//---- DLPKontoCombo ----
		fm_DLPKontoCombo.setToolTipText("<html>Das hier voreingestellte Konto f\u00fcr durchlaufende Posten wird,<br />soweit es der Steuerschl\u00fcssel zul\u00e4sst, automatisch beim Buchen<br />von Erl\u00f6sen auf diese Akte vorgeschlagen.\nUm das Konto zu \u00e4ndern,<br />klicken Sie bitte auf die rechte Schaltfl\u00e4che.</html>");
		fm_DLPKontoCombo.setName("DLPKontoCombo");

		//---- label5 ----
		fm_label5.setText("Vorschlag Fremdgeldkonto:");
		fm_label5.setName("label5");

		//---- FremdgeldKontoCombo ----
		fm_FremdgeldKontoCombo.setToolTipText("<html>Das hier voreingestellte Konto f\u00fcr Fremdgelder wird,<br />soweit es der Steuerschl\u00fcssel zul\u00e4sst, automatisch<br />beim Buchen von Erl\u00f6sen auf diese Akte vorgeschlagen.<br />\nUm das Erl\u00f6skonto zu \u00e4ndern, klicken Sie bitte auf die rechte Schaltfl\u00e4che.</html>");
		fm_FremdgeldKontoCombo.setName("FremdgeldKontoCombo");
	}// JFormDesigner - End of component initialization //GEN-END:initComponents
}
