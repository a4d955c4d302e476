/*
 * Builds the Swing layout of a browse page for the claim accounts (Forderungskonten) of a case
 * file. It loads no data and registers no listeners of its own. The root holds one card, a stack
 * with two cards: an empty-state card with explanatory text and two large command buttons, and a
 * working card with a header row of selectors above a seven-tab pane. Three tabs hold a table and
 * four hold a read-only HTML view, each above its own row of buttons. The constructor runs
 * initComponents first, because every later step reads the fields it fills; the components are
 * package-private fields that other code in this package can fill with data and wire to actions.
 */
package de.zenlatro.gui.rahmen.browsewidget;

import de.zenlatro.richclient.CommandLineButton;
import de.zenlatro.swing.components.ZenlatroSVGButton;
import de.zenlatro.swing.components.JPopTextField;
import de.zenlatro.swing.components.StackPanel;
import de.zenlatro.swing.helper.SwingSizeHelper;

import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.LineBorder;

import net.miginfocom.swing.MigLayout;

/**
 * Abstract, so it is never shown on its own; it only lays out components, and the concrete page
 * supplies content and behaviour. The BrowseWidget passed to the constructor goes straight to
 * BrowsePage.
 */
public abstract class Ui_AkteFokoPage extends BrowsePage 
{
    private static final long serialVersionUID = 1L;
	/**
	 * Card container switching between the empty-state card "KeinFokoPage" and the working card
	 * "FokoPage". Those two names are the keys a CardLayout show call must use.
	 */
	StackPanel fm_FokoStack;
	/**
	 * Empty-state card; it is the first card added to the stack, so a CardLayout shows it until
	 * code switches to "FokoPage".
	 */
	JPanel fm_KeinFokoPage;
	JPanel fm_panel1;
	JLabel fm_KeineAufgabeLabel_2;
	/**
	 * The two command buttons ending in _Zwei sit on the empty-state card. They pair with
	 * fm_NeuesKontoButton and fm_KontoVerwaltenButton in the working card's header, so the same
	 * two actions are offered whichever card is visible.
	 */
	CommandLineButton fm_NeuesKontoButton_Zwei;
	CommandLineButton fm_KontoVerwaltenButton_Zwei;
	/**
	 * Working card: the header panel fm_panel2 in row 0 and the tab pane fm_FokoTab in row 1.
	 */
	JPanel fm_FokoPage;
	JPanel fm_panel2;
	JLabel fm_KontoTypLabel;
	ZenlatroSVGButton fm_DragButton;
	JComboBox fm_FokoCombo;
	JCheckBox fm_AktivCheck;
	JCheckBox fm_EinschliesslichCheck;
	/**
	 * Text field with a pop-up, despite the Combo suffix; its tooltip asks for the date up to
	 * which the account is calculated.
	 */
	JPopTextField fm_FokoDatumCombo;
	JLabel fm_label1;
	JButton fm_NeuesKontoButton;
	JButton fm_KontoVerwaltenButton;
	/**
	 * Tab indexes follow the addTab order: 0 Buchungen, 1 Maßnahmen, 2 Titel, 3 Saldenliste, 4
	 * Aufstellung (Forderung), 5 Aufstellung (Datum), 6 Zinsberechnung. Reordering the addTab
	 * calls changes every index.
	 */
	JTabbedPane fm_FokoTab;
	JPanel fm_BuchungenPage;
	JScrollPane fm_scrollPane1;
	JTable fm_BuchungView;
	JPanel fm_ButtonPanel;
	JButton fm_ForderungNeuButton;
	JButton fm_ZahlungNeuButton;
	JButton fm_BuchungBearbeitenButton;
	JButton fm_RechtshaengigButton;
	JButton fm_BuchungDruckenButton;
	JButton fm_BuchungLoeschenButton;
	JPanel fm_MassnahmenPage;
	JScrollPane fm_scrollPane2;
	JTable fm_MassnahmeView;
	JPanel fm_ButtonPanel2;
	JButton fm_AuffordernButton;
	JButton fm_MahnbescheidButton;
	JButton fm_KlagenButton;
	JButton fm_OfficeButton;
	JButton fm_DocLoeschenButton;
	JPanel fm_TitelPage;
	JScrollPane fm_scrollPane3;
	JTable fm_TitelView;
	JPanel fm_ButtonPanel3;
	JButton fm_TitelNeuButton;
	JButton fm_TitelBearbeitenButton;
	JButton fm_TitelVollstreckenButton;
	JButton fm_TitelAufstellungButton;
	JButton fm_TitelLoeschenButton;
	JPanel fm_Saldenpage;
	JScrollPane fm_scrollPane4;
	JEditorPane fm_SaldoBrowser;
	JPanel fm_ButtonPanel4;
	JButton fm_SaldoDruckButton;
	JLabel fm_SaldoLabel;
	JPanel fm_AufstellungForderungPage;
	JScrollPane fm_scrollPane5;
	JEditorPane fm_AufstellungForderungBrowser;
	JPanel fm_ButtonPanel5;
	JButton fm_AufstellungForderungDruckButton;
	JLabel fm_AufstellungForderungLabel;
	JPanel fm_AufstellungDatumPage;
	JScrollPane fm_scrollPane6;
	JEditorPane fm_AufstellungDatumBrowser;
	JPanel fm_ButtonPanel6;
	JButton fm_AufstellungDatumDruckButton;
	JLabel fm_AufstellungDatumLabel;
	JPanel fm_ZinsenPage;
	JScrollPane fm_scrollPane7;
	JEditorPane fm_ZinsBrowser;
	JPanel fm_ButtonPanel7;
	JButton fm_ZinsDruckButton;
	JLabel fm_ZinsLabel;
	JLabel fm_FokoLabel;

	/**
	 * Takes the owning browse widget, hands it to BrowsePage, then builds and styles the component
	 * tree. Nothing here reads model data.
	 */
	public Ui_AkteFokoPage(BrowseWidget parent)
	{
		super(parent);
		// Must stay directly after super: every fm_ field is null until this call, so any of the
		// lines below moved above it would throw a NullPointerException.
		initComponents();
		
		// PLAF-Configuration
		fm_ForderungNeuButton.putClientProperty("JButton.buttonType", "textured");
		fm_ZahlungNeuButton.putClientProperty("JButton.buttonType", "textured");
		fm_BuchungDruckenButton.putClientProperty("JButton.buttonType", "textured");
		fm_BuchungLoeschenButton.putClientProperty("JButton.buttonType", "textured");
		fm_BuchungBearbeitenButton.putClientProperty("JButton.buttonType", "textured");
		
		fm_AuffordernButton.putClientProperty("JButton.buttonType", "textured");
		fm_MahnbescheidButton.putClientProperty("JButton.buttonType", "textured");
		fm_KlagenButton.putClientProperty("JButton.buttonType", "textured");
		fm_OfficeButton.putClientProperty("JButton.buttonType", "textured");
		fm_DocLoeschenButton.putClientProperty("JButton.buttonType", "textured");
		
		fm_TitelNeuButton.putClientProperty("JButton.buttonType", "textured");
		fm_TitelBearbeitenButton.putClientProperty("JButton.buttonType", "textured");
		fm_TitelVollstreckenButton.putClientProperty("JButton.buttonType", "textured");
		fm_TitelAufstellungButton.putClientProperty("JButton.buttonType", "textured");
		fm_TitelLoeschenButton.putClientProperty("JButton.buttonType", "textured");

		fm_SaldoDruckButton.putClientProperty("JButton.buttonType", "textured");
		fm_AufstellungForderungDruckButton.putClientProperty("JButton.buttonType", "textured");
		fm_AufstellungDatumDruckButton.putClientProperty("JButton.buttonType", "textured");
		fm_ZinsDruckButton.putClientProperty("JButton.buttonType", "textured");

		fm_NeuesKontoButton.putClientProperty("JButton.buttonType", "textured");
		fm_KontoVerwaltenButton.putClientProperty("JButton.buttonType", "textured");
		
		// Fixes the symbol label's preferred size to whatever Dimension the helper returns for a
		// 32 by 32 base. It runs after initComponents, so it replaces any size the label would
		// compute from its own contents.
		fm_FokoLabel.setPreferredSize(SwingSizeHelper.GetScale(new Dimension(32,32)));
	}

	/**
	 * Creates all UI components of this instance. Only called from the constructor.
	 */
	private void initComponents() 
	{
		// Creates every component before any layout code runs, because the nested blocks below add
		// children to parents and must find both already constructed.
		fm_FokoStack = new StackPanel();
		fm_KeinFokoPage = new JPanel();
		fm_panel1 = new JPanel();
		fm_KeineAufgabeLabel_2 = new JLabel();
		fm_NeuesKontoButton_Zwei = new CommandLineButton();
		fm_KontoVerwaltenButton_Zwei = new CommandLineButton();
		fm_FokoPage = new JPanel();
		fm_panel2 = new JPanel();
		fm_KontoTypLabel = new JLabel();
		fm_DragButton = new ZenlatroSVGButton();
		fm_FokoCombo = new JComboBox();
		fm_AktivCheck = new JCheckBox();
		fm_EinschliesslichCheck = new JCheckBox();
		fm_FokoDatumCombo = new JPopTextField();
		fm_label1 = new JLabel();
		fm_NeuesKontoButton = new JButton();
		fm_KontoVerwaltenButton = new JButton();
		fm_FokoTab = new JTabbedPane();
		fm_BuchungenPage = new JPanel();
		fm_scrollPane1 = new JScrollPane();
		fm_BuchungView = new JTable();
		fm_ButtonPanel = new JPanel();
		fm_ForderungNeuButton = new JButton();
		fm_ZahlungNeuButton = new JButton();
		fm_BuchungBearbeitenButton = new JButton();
		fm_RechtshaengigButton = new JButton();
		fm_BuchungDruckenButton = new JButton();
		fm_BuchungLoeschenButton = new JButton();
		fm_MassnahmenPage = new JPanel();
		fm_scrollPane2 = new JScrollPane();
		fm_MassnahmeView = new JTable();
		fm_ButtonPanel2 = new JPanel();
		fm_AuffordernButton = new JButton();
		fm_MahnbescheidButton = new JButton();
		fm_KlagenButton = new JButton();
		fm_OfficeButton = new JButton();
		fm_DocLoeschenButton = new JButton();
		fm_TitelPage = new JPanel();
		fm_scrollPane3 = new JScrollPane();
		fm_TitelView = new JTable();
		fm_ButtonPanel3 = new JPanel();
		fm_TitelNeuButton = new JButton();
		fm_TitelBearbeitenButton = new JButton();
		fm_TitelVollstreckenButton = new JButton();
		fm_TitelAufstellungButton = new JButton();
		fm_TitelLoeschenButton = new JButton();
		fm_Saldenpage = new JPanel();
		fm_scrollPane4 = new JScrollPane();
		fm_SaldoBrowser = new JEditorPane();
		fm_ButtonPanel4 = new JPanel();
		fm_SaldoDruckButton = new JButton();
		fm_SaldoLabel = new JLabel();
		fm_AufstellungForderungPage = new JPanel();
		fm_scrollPane5 = new JScrollPane();
		fm_AufstellungForderungBrowser = new JEditorPane();
		fm_ButtonPanel5 = new JPanel();
		fm_AufstellungForderungDruckButton = new JButton();
		fm_AufstellungForderungLabel = new JLabel();
		fm_AufstellungDatumPage = new JPanel();
		fm_scrollPane6 = new JScrollPane();
		fm_AufstellungDatumBrowser = new JEditorPane();
		fm_ButtonPanel6 = new JPanel();
		fm_AufstellungDatumDruckButton = new JButton();
		fm_AufstellungDatumLabel = new JLabel();
		fm_ZinsenPage = new JPanel();
		fm_scrollPane7 = new JScrollPane();
		fm_ZinsBrowser = new JEditorPane();
		fm_ButtonPanel7 = new JPanel();
		fm_ZinsDruckButton = new JButton();
		fm_ZinsLabel = new JLabel();
		fm_FokoLabel = new JLabel();

		//======== this ========
		setBorder(null);
		// A logical font family, so it resolves on any Java platform. Components that get their
		// font from the look-and-feel keep that font.
		setFont(new Font("SansSerif", Font.PLAIN, 12));
		setName("this");
		// The page itself is a CardLayout with a single card, fm_FokoStack, added as "card1" at
		// the end of this method.
		setLayout(new CardLayout());

		//======== fm_FokoStack ========
		{
			fm_FokoStack.setBorder(null);
			fm_FokoStack.setName("FokoStack");
			// The 1 by 1 gap gives each card a one-pixel margin inside the stack.
			fm_FokoStack.setLayout(new CardLayout(1, 1));

			//======== fm_KeinFokoPage ========
			{
				fm_KeinFokoPage.setOpaque(true);
				fm_KeinFokoPage.setBorder(null);
				fm_KeinFokoPage.setName("KeinFokoPage");
				// Centres a block between two growing side columns: two 345apt-minimum columns
				// 12apt apart hold the two command buttons. The top row grows with weight 75
				// against 100 for the bottom row, so spare height is split 3:4. For example, 350
				// spare pixels put 150 above the content and 200 below it, placing the block
				// slightly above centre. hidemode 3 makes invisible children take no space.
				fm_KeinFokoPage.setLayout(new MigLayout(
					"insets 0,hidemode 3,gap 0 0",
					// columns
					"[grow,fill][345apt:n,shrink 0,fill]12apt[345apt:n,shrink 0,fill][grow,fill]",
					// rows
					"[grow 75,fill][shrink 0]48pt[43apt:n,shrink 0,fill][grow,fill]"));

				//======== fm_panel1 ========
				{
					fm_panel1.setName("panel1");
					// Single growing column with a 100apt minimum and a 12apt trailing gap, so the
					// text stops short of the right edge of the span.
					fm_panel1.setLayout(new MigLayout(
						"insets 0,hidemode 3,gap 0 0",
						// columns
						"[100apt:n,grow,fill]12apt",
						// rows
						"[shrink 0,fill]0"));

					//---- fm_KeineAufgabeLabel_2 ----
					fm_KeineAufgabeLabel_2.setText("<html><p style=\"font-size:1.1em;color:#666666;\">F\u00fcr diese Akte wurden noch keine Forderungskonten angelegt. Um ein neues Forderungskonto anzulegen, klicken Sie bitte:</p></html>");
					// A small preferred width keeps the long HTML paragraph from claiming its full
					// single-line width. The fill column then sets the label's width, and the HTML
					// text wraps to it.
					fm_KeineAufgabeLabel_2.setPreferredSize(new Dimension(100, 10));
					fm_KeineAufgabeLabel_2.setName("KeineAufgabeLabel_2");
					fm_panel1.add(fm_KeineAufgabeLabel_2, "cell 0 0");
				}
				// Spans columns 1 and 2 of row 1, so the text runs across both buttons below it.
				fm_KeinFokoPage.add(fm_panel1, "cell 1 1 2 1");

				//---- fm_NeuesKontoButton_Zwei ----
				fm_NeuesKontoButton_Zwei.setText("<html><body><p style=\"font-weight:bold;font-size:1.2em;color:#246Dbf;\">Neues Forderungskonto</p><p style=\"margin-top:6px;font-size:1.1em;color:#666666\">Startet einen Assistenten zum Anlegen eines neuen Forderungskontos.<br>&nbsp;</p></body></html>");
				// The path starts with a slash, so the lookup is absolute on the classpath, even
				// though getClass() returns the runtime subclass, which may live in another
				// package. If the resource is absent, getResource returns null and the ImageIcon
				// constructor throws.
				fm_NeuesKontoButton_Zwei.setLabelIcon(new ImageIcon(getClass().getResource("/icons/clbutton_pfeil32.png")));
				fm_NeuesKontoButton_Zwei.setZenlatroStyleOnly(false);
				fm_NeuesKontoButton_Zwei.setForeground(Color.black);
				fm_NeuesKontoButton_Zwei.setArc(22F);
				fm_NeuesKontoButton_Zwei.setName("NeuesKontoButton_Zwei");
				// Left button in row 2. The 48pt gap in the row spec separates it from the text
				// above, and its row keeps a 43apt minimum height.
				fm_KeinFokoPage.add(fm_NeuesKontoButton_Zwei, "cell 1 2");

				//---- fm_KontoVerwaltenButton_Zwei ----
				fm_KontoVerwaltenButton_Zwei.setText("<html><body><p style=\"font-weight:bold;font-size:1.2em;color:#246Dbf;\">Forderungskonten verwalten</p><p style=\"margin-top:6px;font-size:1.1em;color:#666666\">Öffnet einen Dialog zum Verwalten der\nForderungskonten für diese Akte.<br>&nbsp;</p></body></html>\n");
				fm_KontoVerwaltenButton_Zwei.setLabelIcon(new ImageIcon(getClass().getResource("/icons/clbutton_pfeil32.png")));
				fm_KontoVerwaltenButton_Zwei.setZenlatroStyleOnly(false);
				fm_KontoVerwaltenButton_Zwei.setForeground(Color.black);
				fm_KontoVerwaltenButton_Zwei.setArc(22F);
				fm_KontoVerwaltenButton_Zwei.setName("KontoVerwaltenButton_Zwei");
				fm_KeinFokoPage.add(fm_KontoVerwaltenButton_Zwei, "cell 2 2");
			}
			// First card added, and therefore the one visible after construction.
			fm_FokoStack.add(fm_KeinFokoPage, "KeinFokoPage");

			//======== fm_FokoPage ========
			{
				fm_FokoPage.setBorder(null);
				fm_FokoPage.setName("FokoPage");
				// 12apt side margins around one growing column. Row 0 (the header) never shrinks;
				// row 1 (tabs) keeps at least 200apt and takes all spare height.
				fm_FokoPage.setLayout(new MigLayout(
					"insets 0,hidemode 3,gap 0 0",
					// columns
					"12apt[grow,fill]12apt",
					// rows
					"0[shrink 0,fill]6apt[200apt:n,grow,fill]0"));

				//======== fm_panel2 ========
				{
					fm_panel2.setName("panel2");
					// Eight columns, left to right: drag button (32apt), account combo, "Aktive"
					// checkbox, "Bis ausschließlich" checkbox (150apt, right-aligned so it sits
					// against the date field only 3apt away), date field, "Konto:" label, "Neu"
					// button and "Verwalten" button. The combo grows with weight 50 against the
					// label column's default weight of 100, so spare width splits 1:2. With 300
					// spare pixels, the combo gets 100 (up to its 280apt maximum) and the label
					// column 200, which pushes "Konto:" right, next to the buttons. Row 0 is a
					// 12apt caption row aligned to the bottom; row 1 holds the controls.
					fm_panel2.setLayout(new MigLayout(
						"insets 0,hidemode 3,gap 0 0",
						// columns
						"0[32apt,shrink 0,fill]12apt[140apt:n:280apt,grow 50,fill]12apt[shrink 0,fill]12apt[150apt,shrink 0,right]3apt[138apt:n,shrink 0,fill]6apt[40apt:n,grow,shrink 0,right]6apt[115apt:n,shrink 0,fill]12apt[115apt:n,shrink 0,fill]",
						// rows
						"0[12apt,shrink 0,bottom]0[26:n,shrink 0,center]"));

					//---- fm_KontoTypLabel ----
					fm_KontoTypLabel.setText("Forderungskonto");
					// deriveFont(float) changes only the size: two points below the label's own
					// font, for example 12 to 10. The same pattern is used for fm_label1.
					fm_KontoTypLabel.setFont(fm_KontoTypLabel.getFont().deriveFont(fm_KontoTypLabel.getFont().getSize() - 2f));
					fm_KontoTypLabel.setForeground(Color.gray);
					fm_KontoTypLabel.setName("KontoTypLabel");
					// Caption above the combo (same column 1, caption row 0), indented 2apt on the
					// left.
					fm_panel2.add(fm_KontoTypLabel, "pad 0 2apt 0 0,cell 1 0");

					//---- fm_DragButton ----
					fm_DragButton.setZenlatroStyleOnly(false);
					fm_DragButton.setToolTipText("<html><p style=\"width:100px;\">Zieht eine Forderungsaufstellung als *.pdf Datei</p></html>");
					// One SVG resource per state (enabled, hover, pressed, disabled), each paired
					// with a foreground colour set below.
					fm_DragButton.setEnabledUri("tool/DragRegular.svg");
					fm_DragButton.setHooverUri("tool/DragHover.svg");
					fm_DragButton.setPressedUri("tool/DragPressed.svg");
					// Keeps the current style and makes the text two points smaller. A font name
					// not installed on the system falls back to the default logical font.
					fm_DragButton.setFont(new Font("Nunito", fm_DragButton.getFont().getStyle(), fm_DragButton.getFont().getSize() - 2));
					fm_DragButton.setText("Ziehen");
					fm_DragButton.setWidthFactor(1F);
					fm_DragButton.setSVGIconTextGap(1f);
					fm_DragButton.setForeground(Color.gray);
					fm_DragButton.setPressedForegroundColor(new Color(0x5594F1));
					fm_DragButton.setDisabledForegroundColor(Color.lightGray);
					fm_DragButton.setHoverForegroundColor(new Color(0x2F609E));
					fm_DragButton.setNoText(true);
					fm_DragButton.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
					fm_DragButton.setDisabledUri("tool/DragDisabled.svg");
					fm_DragButton.setName("DragButton");
					// First column of the control row, left of the account combo.
					fm_panel2.add(fm_DragButton, "cell 0 1");

					//---- fm_FokoCombo ----
					fm_FokoCombo.setToolTipText("<html>Wählen Sie hier (falls vorhanden)<br />ein Forderungskonto aus, mit dem<br />Sie arbeiten möchten.</html>");
					fm_FokoCombo.setName("FokoCombo");
					// The combo is created without a model or items; entries must be supplied from
					// outside this method.
					fm_panel2.add(fm_FokoCombo, "cell 1 1");

					//---- fm_AktivCheck ----
					fm_AktivCheck.setText("Aktive");
					fm_AktivCheck.setName("AktivCheck");
					fm_panel2.add(fm_AktivCheck, "cell 2 1");

					//---- fm_EinschliesslichCheck ----
					fm_EinschliesslichCheck.setText("Bis ausschlie\u00dflich:");
					fm_EinschliesslichCheck.setName("EinschliesslichCheck");
					// Unlike most buttons here, neither checkbox is set non-focusable, so both
					// stay reachable with the keyboard.
					fm_panel2.add(fm_EinschliesslichCheck, "cell 3 1");

					//---- fm_FokoDatumCombo ----
					fm_FokoDatumCombo.setToolTipText("<html>Wählen Sie bitte den Zeitraum,<br />bis zu dem das Forderungskonto<br />berechnet werden soll.</html>");
					fm_FokoDatumCombo.setName("FokoDatumCombo");
					fm_panel2.add(fm_FokoDatumCombo, "cell 4 1");

					//---- fm_label1 ----
					fm_label1.setText("Konto:");
					fm_label1.setFont(fm_label1.getFont().deriveFont(fm_label1.getFont().getSize() - 2f));
					fm_label1.setForeground(Color.gray);
					fm_label1.setName("label1");
					fm_panel2.add(fm_label1, "cell 5 1");

					//---- fm_NeuesKontoButton ----
					fm_NeuesKontoButton.setText("Neu");
					fm_NeuesKontoButton.setToolTipText("<html>Startet den Assistenten zum Anlegen<br />eines neuen Forderungskontos. Sie<br />k\u00f6nnen beliebig viele Forderungskonten<br />f\u00fcr diese Akte anlegen.</html>");
					fm_NeuesKontoButton.setName("NeuesKontoButton");
					// The header "Neu" and "Verwalten" buttons carry the same actions as the _Zwei
					// buttons on the empty-state card, through the tooltips the user sees while
					// accounts exist.
					fm_panel2.add(fm_NeuesKontoButton, "cell 6 1");

					//---- fm_KontoVerwaltenButton ----
					fm_KontoVerwaltenButton.setToolTipText("<html>Öffnet einen Dialog zum Verwalten<br />der Forderungskonten dieser Akte.</html>");
					fm_KontoVerwaltenButton.setText("Verwalten");
					fm_KontoVerwaltenButton.setName("KontoVerwaltenButton");
					fm_panel2.add(fm_KontoVerwaltenButton, "cell 7 1");
				}
				// The header goes in row 0 of the working card; its shrink-0 row keeps the
				// controls at full height when the window is small.
				fm_FokoPage.add(fm_panel2, "cell 0 0");

				//======== fm_FokoTab ========
				{
					fm_FokoTab.setName("FokoTab");

					//======== fm_BuchungenPage ========
					{
						fm_BuchungenPage.setName("BuchungenPage");
						// The table row keeps at least 200apt and grows; the button row below
						// stays at its preferred height, 6apt under the table.
						fm_BuchungenPage.setLayout(new MigLayout(
							"insets 0,hidemode 3",
							// columns
							"[grow,fill]",
							// rows
							"12apt[200apt:n,grow,fill]6apt[shrink 0,center]"));

						//======== fm_scrollPane1 ========
						{
							// With horizontal scrolling disabled, the table's default auto-resize
							// mode fits its columns into the viewport width instead of letting
							// them overflow.
							fm_scrollPane1.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
							// Thin coloured line border around the scroll pane. The views inside
							// set no border of their own, so this is the only frame. The same
							// border appears on all seven tabs.
							fm_scrollPane1.setBorder(new LineBorder(new Color(0xD2DCE6)));
							fm_scrollPane1.setName("scrollPane1");

							//---- fm_BuchungView ----
							fm_BuchungView.setName("BuchungView");
							// The table starts with an empty default model; rows and columns come
							// from outside this class.
							fm_scrollPane1.setViewportView(fm_BuchungView);
						}
						fm_BuchungenPage.add(fm_scrollPane1, "cell 0 0");

						//======== fm_ButtonPanel ========
						{
							fm_ButtonPanel.setName("ButtonPanel");
							// Nine columns: the three creation/edit buttons, a growing empty
							// column 3, the Rechtshängigkeit button in column 4, a growing column
							// 5 with a 23-pixel minimum, then Drucken and Löschen 24apt apart, and
							// a 21-pixel column 8 at the end. Columns 3, 5 and 8 receive no
							// component. Spare width goes to the two growing columns, not to the
							// fixed 100apt button columns.
							fm_ButtonPanel.setLayout(new MigLayout(
								"insets 0,hidemode 3,gap 0 0",
								// columns
								"[100apt:n,shrink 0,fill]12apt[100apt:n,shrink 0,fill]12apt[100apt:n,shrink 0,fill][grow,fill][fill][23:n,grow,fill][100apt:n,shrink 0,fill]24apt[100apt:n,shrink 0,fill][21,shrink 0,fill]",
								// rows
								"[shrink 0,center]"));

							//---- fm_ForderungNeuButton ----
							fm_ForderungNeuButton.setText("Neue Forderung");
							fm_ForderungNeuButton.setToolTipText("<html>Klicken Sie hier, um eine<br />neue Forderung anzulegen.</html>");
							// A non-focusable button does not take keyboard focus when clicked, so
							// focus stays where it was, for example on the table. The button is
							// also skipped by Tab traversal.
							fm_ForderungNeuButton.setFocusable(false);
							fm_ForderungNeuButton.setName("ForderungNeuButton");
							fm_ButtonPanel.add(fm_ForderungNeuButton, "cell 0 0");

							//---- fm_ZahlungNeuButton ----
							fm_ZahlungNeuButton.setText("Neue Zahlung");
							fm_ZahlungNeuButton.setToolTipText("<html>Klicken Sie hier, um eine<br />neue Zahlung anzulegen.</html>");
							fm_ZahlungNeuButton.setFocusable(false);
							fm_ZahlungNeuButton.setName("ZahlungNeuButton");
							fm_ButtonPanel.add(fm_ZahlungNeuButton, "cell 1 0");

							//---- fm_BuchungBearbeitenButton ----
							fm_BuchungBearbeitenButton.setText("Bearbeiten");
							fm_BuchungBearbeitenButton.setToolTipText("<html>Klicken Sie hier, um eine (vorher markierte)<br />Forderung oder Zahlung zu bearbeiten.</html>");
							fm_BuchungBearbeitenButton.setFocusable(false);
							fm_BuchungBearbeitenButton.setName("BuchungBearbeitenButton");
							fm_ButtonPanel.add(fm_BuchungBearbeitenButton, "cell 2 0");

							//---- fm_RechtshaengigButton ----
							fm_RechtshaengigButton.setText("Rechtsh\u00e4ngigkeit");
							fm_RechtshaengigButton.setToolTipText("<html>\n<p>Erm\u00f6glicht die Eingabe von Zinsen ab Rechtsh\u00e4ngigkeit <br>f\u00fcr Forderungen ohne Zinssatz</p>\n</html>");
							fm_RechtshaengigButton.setName("RechtshaengigButton");
							// Placed between the two growing empty columns, so it floats in the
							// middle of the row.
							fm_ButtonPanel.add(fm_RechtshaengigButton, "cell 4 0");

							//---- fm_BuchungDruckenButton ----
							fm_BuchungDruckenButton.setText("Drucken");
							fm_BuchungDruckenButton.setToolTipText("<html>Druckt die ausgewählte Forderung bzw. Zahlung.</html>");
							fm_BuchungDruckenButton.setFocusable(false);
							fm_BuchungDruckenButton.setName("BuchungDruckenButton");
							fm_ButtonPanel.add(fm_BuchungDruckenButton, "cell 6 0");

							//---- fm_BuchungLoeschenButton ----
							fm_BuchungLoeschenButton.setText("L\u00f6schen");
							fm_BuchungLoeschenButton.setToolTipText("<html>L\u00f6scht die markierte Forderung bzw. Zahlung.</html>");
							fm_BuchungLoeschenButton.setFocusable(false);
							fm_BuchungLoeschenButton.setName("BuchungLoeschenButton");
							// Column 7 follows a 24apt gap instead of 12apt, so the delete button
							// stands a little apart from Drucken.
							fm_ButtonPanel.add(fm_BuchungLoeschenButton, "cell 7 0");
						}
						fm_BuchungenPage.add(fm_ButtonPanel, "cell 0 1");
					}
					// Tab index 0.
					fm_FokoTab.addTab("Buchungen", fm_BuchungenPage);

					//======== fm_MassnahmenPage ========
					{
						fm_MassnahmenPage.setFocusable(false);
						fm_MassnahmenPage.setName("MassnahmenPage");
						fm_MassnahmenPage.setLayout(new MigLayout(
							"insets 0,hidemode 3",
							// columns
							"[grow,fill]",
							// rows
							"12apt[100apt:n,grow,fill]6apt[shrink 0,center]0"));

						//======== fm_scrollPane2 ========
						{
							fm_scrollPane2.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
							fm_scrollPane2.setBorder(new LineBorder(new Color(0xD2DCE6)));
							fm_scrollPane2.setName("scrollPane2");

							//---- fm_MassnahmeView ----
							fm_MassnahmeView.setName("MassnahmeView");
							fm_scrollPane2.setViewportView(fm_MassnahmeView);
						}
						fm_MassnahmenPage.add(fm_scrollPane2, "cell 0 0");

						//======== fm_ButtonPanel2 ========
						{
							fm_ButtonPanel2.setOpaque(false);
							fm_ButtonPanel2.setName("ButtonPanel2");
							// Six columns: Aufforderung (no minimum width, sized to its text),
							// Mahnbescheid, Klage, a growing spacer in column 3, then Office and
							// Löschen 24apt apart at the right. The shrink-0 row keeps the buttons
							// at full height.
							fm_ButtonPanel2.setLayout(new MigLayout(
								"insets 0,hidemode 3,gap 0 0",
								// columns
								"[shrink 0,fill]12apt[100apt:n,shrink 0,fill]12apt[100apt:n,shrink 0,fill][grow,fill][100apt:n,shrink 0,fill]24apt[100apt:n,shrink 0,fill]",
								// rows
								"[shrink 0,center]0"));

							//---- fm_AuffordernButton ----
							fm_AuffordernButton.setText("Aufforderung");
							fm_AuffordernButton.setToolTipText("<html>Startet den Assistenten f\u00fcr<br />ein neues Aufforderungsschreiben.</html>");
							fm_AuffordernButton.setFocusable(false);
							fm_AuffordernButton.setName("AuffordernButton");
							// Column 0 carries no 100apt minimum, unlike the other button columns,
							// so this button takes only its preferred width.
							fm_ButtonPanel2.add(fm_AuffordernButton, "cell 0 0");

							//---- fm_MahnbescheidButton ----
							fm_MahnbescheidButton.setText("Mahnbescheid");
							fm_MahnbescheidButton.setToolTipText("<html>Startet einen Assistenten, mit dem Sie einen<br />Antrag auf Erlass eines Mahnbescheids<br />beantragen k\u00f6nnen.</html>");
							fm_MahnbescheidButton.setFocusable(false);
							fm_MahnbescheidButton.setName("MahnbescheidButton");
							fm_ButtonPanel2.add(fm_MahnbescheidButton, "cell 1 0");

							//---- fm_KlagenButton ----
							fm_KlagenButton.setText("Klage");
							fm_KlagenButton.setToolTipText("<html>Startet einen Assistenten, mit dem<br />Sie eine neue Klage fertigen k\u00f6nnen.</html>");
							fm_KlagenButton.setFocusable(false);
							fm_KlagenButton.setName("KlagenButton");
							fm_ButtonPanel2.add(fm_KlagenButton, "cell 2 0");

							//---- fm_OfficeButton ----
							fm_OfficeButton.setText("Office");
							fm_OfficeButton.setToolTipText("<html>\u00d6ffnet das ausgew\u00e4hlte Dokument<br />zur weiteren Bearbeitung.</html>");
							fm_OfficeButton.setFocusable(false);
							fm_OfficeButton.setName("OfficeButton");
							fm_ButtonPanel2.add(fm_OfficeButton, "cell 4 0");

							//---- fm_DocLoeschenButton ----
							fm_DocLoeschenButton.setText("L\u00f6schen");
							fm_DocLoeschenButton.setToolTipText("<html>L\u00f6scht das ausgew\u00e4hlte Dokument.</html>");
							fm_DocLoeschenButton.setFocusable(false);
							fm_DocLoeschenButton.setName("DocLoeschenButton");
							fm_ButtonPanel2.add(fm_DocLoeschenButton, "cell 5 0");
						}
						fm_MassnahmenPage.add(fm_ButtonPanel2, "cell 0 1");
					}
					fm_FokoTab.addTab("Ma\u00dfnahmen", fm_MassnahmenPage);

					//======== fm_TitelPage ========
					{
						fm_TitelPage.setFocusable(false);
						fm_TitelPage.setName("TitelPage");
						// Unlike the other tabs, there is no explicit gap between the table row
						// and the button row, so the default gap applies.
						fm_TitelPage.setLayout(new MigLayout(
							"insets 0,hidemode 3",
							// columns
							"[grow,fill]",
							// rows
							"12apt[200apt:n,grow,fill][shrink 0,center]"));

						//======== fm_scrollPane3 ========
						{
							fm_scrollPane3.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
							fm_scrollPane3.setBorder(new LineBorder(new Color(0xD2DCE6)));
							fm_scrollPane3.setName("scrollPane3");

							//---- fm_TitelView ----
							fm_TitelView.setName("TitelView");
							fm_scrollPane3.setViewportView(fm_TitelView);
						}
						fm_TitelPage.add(fm_scrollPane3, "cell 0 0");

						//======== fm_ButtonPanel3 ========
						{
							fm_ButtonPanel3.setName("ButtonPanel3");
							// Four 100apt-minimum buttons 12apt apart on the left, a growing
							// spacer in column 4, and the delete button alone at the right in
							// column 5.
							fm_ButtonPanel3.setLayout(new MigLayout(
								"insets 0,hidemode 3,gap 0 0",
								// columns
								"[100apt:n,shrink 0,fill]12apt[100apt:n,shrink 0,fill]12apt[100apt:n,shrink 0,fill]12apt[100apt:n,shrink 0,fill][grow,fill][100apt:n,shrink 0,fill]",
								// rows
								"[0:n,shrink 0,center]"));

							//---- fm_TitelNeuButton ----
							fm_TitelNeuButton.setText("Neuer Titel");
							fm_TitelNeuButton.setToolTipText("<html>Erstellen eines neuen Titels<br />zu diesem Forderungskonto.<br />Die weitere Auswahl erfolgt<br />in einem sog. Assistenten, in<br />dem Sie die Art des Titels<br />bestimmen k\u00f6nnen.</html>");
							fm_TitelNeuButton.setFocusable(false);
							fm_TitelNeuButton.setName("TitelNeuButton");
							fm_ButtonPanel3.add(fm_TitelNeuButton, "cell 0 0");

							//---- fm_TitelBearbeitenButton ----
							fm_TitelBearbeitenButton.setText("Bearbeiten");
							fm_TitelBearbeitenButton.setToolTipText("<html>Bearbeiten des ausgew\u00e4hlten Titels.</html>");
							fm_TitelBearbeitenButton.setFocusable(false);
							fm_TitelBearbeitenButton.setName("TitelBearbeitenButton");
							fm_ButtonPanel3.add(fm_TitelBearbeitenButton, "cell 1 0");

							//---- fm_TitelVollstreckenButton ----
							fm_TitelVollstreckenButton.setText("Vollstrecken");
							fm_TitelVollstreckenButton.setToolTipText("<html>\u00d6ffnet einen Assistenten, um<br />ein Dokument zur Vollstreckung<br />zu erstellen.</html>");
							fm_TitelVollstreckenButton.setFocusable(false);
							fm_TitelVollstreckenButton.setName("TitelVollstreckenButton");
							fm_ButtonPanel3.add(fm_TitelVollstreckenButton, "cell 2 0");

							//---- fm_TitelAufstellungButton ----
							fm_TitelAufstellungButton.setText("Drucken");
							fm_TitelAufstellungButton.setToolTipText("<html>Druckt eine Aufstellung der Forderungen,<br />des Saldos, des Datums oder der Zinsen.</html>");
							fm_TitelAufstellungButton.setFocusable(false);
							fm_TitelAufstellungButton.setName("TitelAufstellungButton");
							// Labelled "Drucken" although its field name refers to a statement.
							// Its tooltip offers a statement of claims, balance, date or interest.
							fm_ButtonPanel3.add(fm_TitelAufstellungButton, "cell 3 0");

							//---- fm_TitelLoeschenButton ----
							fm_TitelLoeschenButton.setText("Titel l\u00f6schen");
							fm_TitelLoeschenButton.setToolTipText("<html>L\u00f6scht den ausgew\u00e4hlten Titel.</html>");
							fm_TitelLoeschenButton.setFocusable(false);
							fm_TitelLoeschenButton.setName("TitelLoeschenButton");
							fm_ButtonPanel3.add(fm_TitelLoeschenButton, "cell 5 0");
						}
						fm_TitelPage.add(fm_ButtonPanel3, "cell 0 1");
					}
					// Tab index 2.
					fm_FokoTab.addTab("Titel", fm_TitelPage);

					//======== fm_Saldenpage ========
					{
						fm_Saldenpage.setToolTipText("<html><p>In dieser Aufstellung werden alle Forderungen,<br />die darauf angefallenen Zinsen und die auf jede<br />Forderung geleisteten (Teil-) Zahlungen saldiert dargestellt.</p><br  />\n<p>Diese Ansicht dient der schnellen Ermittlung des Saldos<br />einer oder mehrerer bestimmter Forderungen.</p></html>");
						fm_Saldenpage.setName("Saldenpage");
						// A "min" column size sets the preferred width to the minimum, so wide
						// HTML in the balance view cannot widen the page; the view scrolls
						// vertically instead.
						fm_Saldenpage.setLayout(new MigLayout(
							"insets 0,hidemode 3",
							// columns
							"[min,grow,fill]",
							// rows
							"12apt[grow,fill]6apt[shrink 0,center]"));

						//======== fm_scrollPane4 ========
						{
							fm_scrollPane4.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
							fm_scrollPane4.setBorder(new LineBorder(new Color(0xD2DCE6)));
							fm_scrollPane4.setName("scrollPane4");

							//---- fm_SaldoBrowser ----
							fm_SaldoBrowser.setOpaque(true);
							// Setting the content type installs an HTML editor kit, so text later
							// passed to setText is rendered as HTML, not shown as source.
							fm_SaldoBrowser.setContentType("text/html");
							// Read-only display: the user cannot edit the generated text.
							fm_SaldoBrowser.setEditable(false);
							// Not focusable, so the pane shows no caret and Tab skips it. Text
							// cannot be selected with the keyboard either.
							fm_SaldoBrowser.setFocusable(false);
							// Keeps text from being dragged out of the view.
							fm_SaldoBrowser.setDragEnabled(false);
							fm_SaldoBrowser.setBorder(null);
							fm_SaldoBrowser.setName("SaldoBrowser");
							fm_scrollPane4.setViewportView(fm_SaldoBrowser);
						}
						fm_Saldenpage.add(fm_scrollPane4, "cell 0 0");

						//======== fm_ButtonPanel4 ========
						{
							fm_ButtonPanel4.setOpaque(false);
							fm_ButtonPanel4.setName("ButtonPanel4");
							// Print button at the left; the growing, right-aligned column 1 pushes
							// the status label to the right edge. Tabs 4 to 6 repeat this
							// two-column pattern.
							fm_ButtonPanel4.setLayout(new MigLayout(
								"insets 0,hidemode 3,gap 0 0",
								// columns
								"[100apt:n,shrink 0,fill][grow,right]",
								// rows
								"[shrink 0,center]"));

							//---- fm_SaldoDruckButton ----
							fm_SaldoDruckButton.setText("Drucken");
							fm_SaldoDruckButton.setToolTipText("<html>Druckt den Saldo \u00fcber alle Forderungen<br />unter Ber\u00fccksichtigung der Zinsen und<br />(Teil-) Zahlungen.</html>");
							fm_SaldoDruckButton.setFocusable(false);
							fm_SaldoDruckButton.setName("SaldoDruckButton");
							fm_ButtonPanel4.add(fm_SaldoDruckButton, "cell 0 0");

							//---- fm_SaldoLabel ----
							fm_SaldoLabel.setText("Die Zinsen wurden bis heute berechnet.");
							fm_SaldoLabel.setName("SaldoLabel");
							// The label's initial text says interest was calculated up to today.
							// It is a plain field, so other code can replace the text, for example
							// when a date limit applies.
							fm_ButtonPanel4.add(fm_SaldoLabel, "cell 1 0");
						}
						fm_Saldenpage.add(fm_ButtonPanel4, "cell 0 1");
					}
					// Tab index 3.
					fm_FokoTab.addTab("Saldenliste", fm_Saldenpage);

					//======== fm_AufstellungForderungPage ========
					{
						fm_AufstellungForderungPage.setToolTipText("<html><p>In dieser Ansicht werden alle Forderungen einschlie\u00dflich<br />der Zinsen und Zahlungen dargestellt.</p><br />\n<p>Zu jeder Forderung werden die darauf erfolgten (Teil-)<br />Zahlungen und die Verrechnung angezeigt. Wenn eine<br />Zahlung nur in H\u00f6he eines Teilbetrages auf diese Forderung<br />verrechnet wird, wird dies gesondert gekennzeichnet.</p></html>");
						// Not opaque, so the tab pane's background shows through around the view
						// and the button row.
						fm_AufstellungForderungPage.setOpaque(false);
						fm_AufstellungForderungPage.setName("AufstellungForderungPage");
						fm_AufstellungForderungPage.setLayout(new MigLayout(
							"insets 0,hidemode 3",
							// columns
							"[grow,fill]",
							// rows
							"12apt[grow,fill]6apt[shrink 0,center]"));

						//======== fm_scrollPane5 ========
						{
							fm_scrollPane5.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
							fm_scrollPane5.setBorder(new LineBorder(new Color(0xD2DCE6)));
							fm_scrollPane5.setName("scrollPane5");

							//---- fm_AufstellungForderungBrowser ----
							fm_AufstellungForderungBrowser.setContentType("text/html");
							fm_AufstellungForderungBrowser.setEditable(false);
							fm_AufstellungForderungBrowser.setFocusable(false);
							fm_AufstellungForderungBrowser.setDragEnabled(false);
							fm_AufstellungForderungBrowser.setBorder(null);
							fm_AufstellungForderungBrowser.setName("AufstellungForderungBrowser");
							fm_scrollPane5.setViewportView(fm_AufstellungForderungBrowser);
						}
						fm_AufstellungForderungPage.add(fm_scrollPane5, "cell 0 0");

						//======== fm_ButtonPanel5 ========
						{
							fm_ButtonPanel5.setOpaque(false);
							fm_ButtonPanel5.setName("ButtonPanel5");
							fm_ButtonPanel5.setLayout(new MigLayout(
								"insets 0,hidemode 3,gap 0 0",
								// columns
								"[100apt:n,shrink 0,fill][grow,right]",
								// rows
								"[shrink 0,center]"));

							//---- fm_AufstellungForderungDruckButton ----
							fm_AufstellungForderungDruckButton.setText("Drucken");
							fm_AufstellungForderungDruckButton.setToolTipText("<html>Druckt die Aufstellung der Forderungen<br />(dargestellt nach Forderungen).</html>");
							fm_AufstellungForderungDruckButton.setFocusable(false);
							fm_AufstellungForderungDruckButton.setName("AufstellungForderungDruckButton");
							fm_ButtonPanel5.add(fm_AufstellungForderungDruckButton, "cell 0 0");

							//---- fm_AufstellungForderungLabel ----
							fm_AufstellungForderungLabel.setText("Die Zinsen wurden bis heute berechnet.");
							fm_AufstellungForderungLabel.setName("AufstellungForderungLabel");
							fm_ButtonPanel5.add(fm_AufstellungForderungLabel, "cell 1 0");
						}
						fm_AufstellungForderungPage.add(fm_ButtonPanel5, "cell 0 1");
					}
					// Tab index 4.
					fm_FokoTab.addTab("Aufstellung (Forderung)", fm_AufstellungForderungPage);

					//======== fm_AufstellungDatumPage ========
					{
						fm_AufstellungDatumPage.setToolTipText("<html><p>In dieser Ansicht werden alle Forderungen und Zahlungen<br />nach Datum dargestellt. Zu jedem Vorgang (Forderung oder Zahlung)<br />wird der anschlie\u00dfend verbleibende Saldo errechnet und angezeigt.</p><br />\n<p>Um den Saldo einzelner Forderungen zu bestimmen, verwenden<br />Sie bitte die Aufstellung nach Forderung.</p></html>");
						fm_AufstellungDatumPage.setName("AufstellungDatumPage");
						// Same layout as the balance and interest tabs: view row grows, button row
						// fixed, 6apt between them.
						fm_AufstellungDatumPage.setLayout(new MigLayout(
							"insets 0,hidemode 3",
							// columns
							"[grow,fill]",
							// rows
							"12apt[grow,fill]6apt[shrink 0,center]"));

						//======== fm_scrollPane6 ========
						{
							fm_scrollPane6.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
							fm_scrollPane6.setBorder(new LineBorder(new Color(0xD2DCE6)));
							fm_scrollPane6.setName("scrollPane6");

							//---- fm_AufstellungDatumBrowser ----
							fm_AufstellungDatumBrowser.setContentType("text/html");
							fm_AufstellungDatumBrowser.setFocusable(false);
							fm_AufstellungDatumBrowser.setEditable(false);
							fm_AufstellungDatumBrowser.setDragEnabled(false);
							fm_AufstellungDatumBrowser.setBorder(null);
							fm_AufstellungDatumBrowser.setName("AufstellungDatumBrowser");
							fm_scrollPane6.setViewportView(fm_AufstellungDatumBrowser);
						}
						fm_AufstellungDatumPage.add(fm_scrollPane6, "cell 0 0");

						//======== fm_ButtonPanel6 ========
						{
							fm_ButtonPanel6.setName("ButtonPanel6");
							// The "0:n" row minimum lets this button row shrink to zero height,
							// unlike the balance and interest rows, which declare no minimum.
							fm_ButtonPanel6.setLayout(new MigLayout(
								"insets 0,hidemode 3,gap 0 0",
								// columns
								"[100apt:n,shrink 0,fill][grow,right]",
								// rows
								"[0:n,shrink 0,center]"));

							//---- fm_AufstellungDatumDruckButton ----
							fm_AufstellungDatumDruckButton.setText("Drucken");
							fm_AufstellungDatumDruckButton.setToolTipText("<html>Druckt die Aufstellung der Forderungen<br />(dargestellt nach Datum).</html>");
							fm_AufstellungDatumDruckButton.setFocusable(false);
							fm_AufstellungDatumDruckButton.setName("AufstellungDatumDruckButton");
							fm_ButtonPanel6.add(fm_AufstellungDatumDruckButton, "cell 0 0");

							//---- fm_AufstellungDatumLabel ----
							fm_AufstellungDatumLabel.setText("Die Zinsen wurden bis heute berechnet.");
							fm_AufstellungDatumLabel.setName("AufstellungDatumLabel");
							fm_ButtonPanel6.add(fm_AufstellungDatumLabel, "cell 1 0");
						}
						fm_AufstellungDatumPage.add(fm_ButtonPanel6, "cell 0 1");
					}
					// Tab index 5.
					fm_FokoTab.addTab("Aufstellung (Datum)", fm_AufstellungDatumPage);

					//======== fm_ZinsenPage ========
					{
						// The tooltip hangs on the whole tab panel, so it appears when hovering
						// anywhere in the tab that a child does not cover with its own tooltip.
						fm_ZinsenPage.setToolTipText("<html>Darstellung der berechneten Zinsen im Detail<br />unter Ber\u00fccksichtigung der verschiedenen<br />Zinss\u00e4tze (bei Verwendung von Zinsstaffeln)<br />und der Ver\u00e4nderung der zu verzinsenden<br />Forderungen (durch Teilzahlungen).</html>");
						fm_ZinsenPage.setFocusable(false);
						fm_ZinsenPage.setName("ZinsenPage");
						fm_ZinsenPage.setLayout(new MigLayout(
							"insets 0,hidemode 3",
							// columns
							"[grow,fill]",
							// rows
							"12apt[grow,fill]6apt[shrink 0,center]"));

						//======== fm_scrollPane7 ========
						{
							fm_scrollPane7.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
							fm_scrollPane7.setBorder(new LineBorder(new Color(0xD2DCE6)));
							fm_scrollPane7.setName("scrollPane7");

							//---- fm_ZinsBrowser ----
							fm_ZinsBrowser.setContentType("text/html");
							fm_ZinsBrowser.setEditable(false);
							fm_ZinsBrowser.setFocusable(false);
							fm_ZinsBrowser.setDragEnabled(false);
							fm_ZinsBrowser.setBorder(null);
							fm_ZinsBrowser.setName("ZinsBrowser");
							fm_scrollPane7.setViewportView(fm_ZinsBrowser);
						}
						fm_ZinsenPage.add(fm_scrollPane7, "cell 0 0");

						//======== fm_ButtonPanel7 ========
						{
							fm_ButtonPanel7.setName("ButtonPanel7");
							fm_ButtonPanel7.setLayout(new MigLayout(
								"insets 0,hidemode 3,gap 0 0",
								// columns
								"[100apt:n,shrink 0,fill][grow,right]",
								// rows
								"[shrink 0,center]"));

							//---- fm_ZinsDruckButton ----
							fm_ZinsDruckButton.setText("Drucken");
							fm_ZinsDruckButton.setToolTipText("<html>Druckt die Aufstellung der Zinsberechnung.</html>");
							// Unlike the print buttons on the other tabs, this one keeps the
							// default focusability.
							fm_ZinsDruckButton.setName("ZinsDruckButton");
							fm_ButtonPanel7.add(fm_ZinsDruckButton, "cell 0 0");

							//---- fm_ZinsLabel ----
							fm_ZinsLabel.setText("Die Zinsen wurden bis heute berechnet.");
							fm_ZinsLabel.setName("ZinsLabel");
							fm_ButtonPanel7.add(fm_ZinsLabel, "cell 1 0");
						}
						fm_ZinsenPage.add(fm_ButtonPanel7, "cell 0 1");
					}
					// Tab index 6, the last tab.
					fm_FokoTab.addTab("Zinsberechnung", fm_ZinsenPage);
				}
				// The tab pane fills the working card's growing row 1, below the header.
				fm_FokoPage.add(fm_FokoTab, "cell 0 1");
			}
			// Second card; it becomes visible only through the stack's CardLayout with the name
			// "FokoPage".
			fm_FokoStack.add(fm_FokoPage, "FokoPage");
		}
		// Sole card of the page's own CardLayout; the name "card1" only matters for a show call on
		// that layout.
		add(fm_FokoStack, "card1");

		//---- fm_FokoLabel ----
		fm_FokoLabel.setToolTipText("<html>Symbol f\u00fcr das Forderungskonto<br />(oder Schuldenkonto oder<br />Berechnungskonto).</html>");
		fm_FokoLabel.setName("FokoLabel");
	}

}
