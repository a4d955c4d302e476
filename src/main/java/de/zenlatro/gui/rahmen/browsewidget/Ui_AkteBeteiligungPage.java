/*
 * Builds a Swing page made of two cards stacked in a CardLayout panel. The first card is an empty
 * state: an HTML prompt and two large command buttons, centred. The second card is a split pane.
 * Its left side holds a checkbox, a scrollable tree and three buttons; its right side holds a
 * two-tab pane and two buttons below it. The constructor runs initComponents to create and nest
 * every component, then applies look-and-feel properties and colours to the finished tree. No
 * listeners or data sources are attached here. Subclasses or other code in the package can reach
 * the package-private fields and the card names to fill the views and switch cards.
 */
package de.zenlatro.gui.rahmen.browsewidget;

import de.zenlatro.richclient.CommandLineButton;
import de.zenlatro.swing.components.ZenlatroSVGButton;
import de.zenlatro.swing.components.ZenlatroSeparator;
import de.zenlatro.swing.components.ZenlatroTree;
import de.zenlatro.swing.components.StackPanel;
import de.zenlatro.swing.helper.SwingBasic;
import de.zenlatro.swing.helper.SwingColorHelper;
import de.zenlatro.swing.helper.SwingFontHelper;

import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.AbstractListModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;

import net.miginfocom.swing.MigLayout;

// AUSBLENDUNG_GUI_BEGIN
public abstract class Ui_AkteBeteiligungPage extends BrowsePage
{
	private static final long	serialVersionUID			= 1L;

	/**
	 * Holds the two cards under the names "LeerPage" and "BeteiligungPage". Switching between them
	 * means calling its CardLayout with one of those exact strings.
	 */
	StackPanel					fm_BeteiligungStack;
	/**
	 * Empty-state card. Its grid centres the prompt label and the two large buttons in the
	 * available space.
	 */
	JPanel						fm_LeerPage;
	JPanel						fm_panel2;
	JLabel						fm_label1;
	/**
	 * Large buttons on the empty card. Their texts offer the same two actions as
	 * fm_PersonBeteiligenButton and fm_InstitutionBeteiligenButton on the detail card.
	 */
	CommandLineButton			fm_PersonBeteiligenZweiButton;
	CommandLineButton			fm_InstitutionBeteiligenZweiButton;
	JPanel						fm_BeteiligungPage;
	JSplitPane					fm_SplitPane;
	JPanel						fm_LeftPanel;
	JCheckBox					fm_VorsteuerCheck;
	JScrollPane					fm_BeteiligungScrollPane;
	/**
	 * Tree on the detail card. It is shown inside fm_BeteiligungScrollPane, which allows no
	 * horizontal scrolling.
	 */
	ZenlatroTree					fm_BeteiligungTree;
	JPanel						fm_ButtonPanel;
	JButton						fm_PersonBeteiligenButton;
	JButton						fm_InstitutionBeteiligenButton;
	JButton						fm_PersonOeffnenButton;
	JPanel						fm_RightPanel;
	JTabbedPane					fm_BeteiligungTab;
	JPanel						fm_PersonalienTab;
	JPanel						fm_NameAnschriftPanel;
	JLabel						fm_NameAnschriftLabel;
	ZenlatroSVGButton			fm_LocationButton;
	JLabel						fm_TelefonLabel;
	ZenlatroSVGButton			fm_PhoneButton;
	JLabel						fm_MailLabel;
	ZenlatroSVGButton			fm_MailButton;
	ZenlatroSeparator			fm_VertreterSeparator;
	JScrollPane					fm_VertreterScrollPane;
	/**
	 * Raw JList whose model is set in initComponents; it allows at most one selected row.
	 */
	JList						fm_VertreterView;
	JPanel						fm_BetreffTab;
	ZenlatroSeparator			fm_Separator1;
	JLabel						fm_BetreffBrowser;
	ZenlatroSeparator			fm_Separator2;
	JLabel						fm_AnsprechBrowser;
	JPanel						fm_panel1;
	JButton						fm_BeteiligungBearbeitenButton;
	JButton						fm_BeteiligungAufhebenButton;

	/**
	 * super(parent) must run first, as the language requires. initComponents must then run before
	 * the styling lines, because every fm_ field is null until it creates the components; moving a
	 * styling line above it would throw NullPointerException.
	 */
	public Ui_AkteBeteiligungPage(BrowseWidget parent)
	{
		super(parent);
		this.initComponents();
		// Client properties are only stored on the component. They take effect only if the
		// installed look and feel reads this key; otherwise they are ignored.
		this.fm_BeteiligungTree.putClientProperty("Tree.selection.flat", "true");
		this.fm_SplitPane.setOpaque(true);
		// The split pane is made opaque first so that the colour looked up by this property key is
		// actually painted behind the divider area.
		this.fm_SplitPane.setBackground(SwingBasic.GetPropertyColor("Dialog.background.dark.color"));
		// Marks the five small buttons as "textured" for look and feels that recognise
		// JButton.buttonType. The two large CommandLineButtons are not given this property.
		this.fm_PersonBeteiligenButton.putClientProperty("JButton.buttonType", "textured");
		this.fm_InstitutionBeteiligenButton.putClientProperty("JButton.buttonType", "textured");
		this.fm_PersonOeffnenButton.putClientProperty("JButton.buttonType", "textured");
		this.fm_BeteiligungBearbeitenButton.putClientProperty("JButton.buttonType", "textured");
		this.fm_BeteiligungAufhebenButton.putClientProperty("JButton.buttonType", "textured");
		// The right panel paints the divider colour behind itself. The viewport of the
		// representatives list gets the same colour, and the list stays non-opaque. Together these
		// make the colour show through behind the list rows, so the whole right side reads as one
		// surface.
		this.fm_RightPanel.setBackground(SwingColorHelper.SPLITPANE_DIVIDER_COLOR);
		this.fm_RightPanel.setOpaque(true);
		this.fm_VertreterScrollPane.getViewport().setBackground(SwingColorHelper.SPLITPANE_DIVIDER_COLOR);
		this.fm_VertreterView.setOpaque(false);
		// The three separators use the button font so that their headings match the button texts.
		// These are set after initComponents, which left them at their default fonts.
		this.fm_Separator1.setFont(SwingFontHelper.GetButtonFont());
		this.fm_Separator2.setFont(SwingFontHelper.GetButtonFont());
		this.fm_VertreterSeparator.setFont(SwingFontHelper.GetButtonFont());
	}
	
	/**
	 * Creates every component first, then configures containers from the outside in. Each
	 * container is filled completely before it is added to its parent. The order in which cards
	 * are added to fm_BeteiligungStack decides which one CardLayout shows at start.
	 */
	private void initComponents()
	{
		this.fm_BeteiligungStack = new StackPanel();
		this.fm_LeerPage = new JPanel();
		this.fm_panel2 = new JPanel();
		this.fm_label1 = new JLabel();
		this.fm_PersonBeteiligenZweiButton = new CommandLineButton();
		this.fm_InstitutionBeteiligenZweiButton = new CommandLineButton();
		this.fm_BeteiligungPage = new JPanel();
		this.fm_SplitPane = new JSplitPane();
		this.fm_LeftPanel = new JPanel();
		this.fm_VorsteuerCheck = new JCheckBox();
		this.fm_BeteiligungScrollPane = new JScrollPane();
		this.fm_BeteiligungTree = new ZenlatroTree();
		this.fm_ButtonPanel = new JPanel();
		this.fm_PersonBeteiligenButton = new JButton();
		this.fm_InstitutionBeteiligenButton = new JButton();
		this.fm_PersonOeffnenButton = new JButton();
		this.fm_RightPanel = new JPanel();
		this.fm_BeteiligungTab = new JTabbedPane();
		this.fm_PersonalienTab = new JPanel();
		this.fm_NameAnschriftPanel = new JPanel();
		this.fm_NameAnschriftLabel = new JLabel();
		this.fm_LocationButton = new ZenlatroSVGButton();
		this.fm_TelefonLabel = new JLabel();
		this.fm_PhoneButton = new ZenlatroSVGButton();
		this.fm_MailLabel = new JLabel();
		this.fm_MailButton = new ZenlatroSVGButton();
		this.fm_VertreterSeparator = new ZenlatroSeparator();
		this.fm_VertreterScrollPane = new JScrollPane();
		this.fm_VertreterView = new JList();
		this.fm_BetreffTab = new JPanel();
		this.fm_Separator1 = new ZenlatroSeparator();
		this.fm_BetreffBrowser = new JLabel();
		this.fm_Separator2 = new ZenlatroSeparator();
		this.fm_AnsprechBrowser = new JLabel();
		this.fm_panel1 = new JPanel();
		this.fm_BeteiligungBearbeitenButton = new JButton();
		this.fm_BeteiligungAufhebenButton = new JButton();

		this.setBorder(null);
		this.setFont(new java.awt.Font("SansSerif", Font.PLAIN, 12));
		this.setOpaque(false);
		this.setName("this");
		// The page itself gets a CardLayout with a single card, fm_BeteiligungStack, added as
		// "card1" at the end. The stack therefore always fills the whole page.
		this.setLayout(new CardLayout());

		// ---- fm_BeteiligungStack ----
		this.fm_BeteiligungStack.setBorder(null);
		this.fm_BeteiligungStack.setName("BeteiligungStack");
		// CardLayout(1, 1) leaves a 1-pixel horizontal and vertical gap around each card.
		this.fm_BeteiligungStack.setLayout(new CardLayout(1, 1));

		// ======== fm_LeerPage ========
		{
			this.fm_LeerPage.setOpaque(true);
			this.fm_LeerPage.setName("LeerPage");
			// The two outer columns grow and absorb spare width, which centres the two middle
			// columns. Each middle column is at least 345apt wide and never shrinks, with 12apt
			// between them. The top row grows with weight 75 against the default 100 of the bottom
			// row, so the content sits slightly above centre. Example: 175 spare pixels go 75 to
			// the top row and 100 to the bottom row. hidemode 3 removes invisible components from
			// the grid entirely.
			this.fm_LeerPage.setLayout(new MigLayout("insets 0,hidemode 3,gap 0 0", // insets, hidemode, gaps
																					"[grow,fill][345apt:n,shrink 0,fill]12apt[345apt:n,shrink 0,fill][grow,fill]", // columns
																					"[grow 75,fill][shrink 0,fill]48apt[43apt:n,shrink 0,fill][grow,fill]")); // rows

			// ======== fm_panel2 ========
			{
				this.fm_panel2.setName("panel2");
				// A single growing column of at least 100apt with a 12apt trailing gap. The row is
				// at least 26 pixels tall.
				this.fm_panel2.setLayout(new MigLayout("insets 0,hidemode 3,gap 0 0", // insets, hidemode, gaps
																						"[100apt,grow,fill]12apt", // columns
																						"[26:n,fill]")); // rows

				// ---- fm_label1 ----
				this.fm_label1
				    .setText("<html><p style=\"font-size:1.1em;color:#666666;\">An dieser Akte sind noch keine Personen beteiligt. Um eine Person oder eine Institution zu beteiligen, klicken Sie bitte:</p></html>");
				this.fm_label1.setName("label1");
				this.fm_panel2.add(this.fm_label1, "cell 0 0");
			}
			// "cell 1 1 2 1" puts the prompt in column 1, row 1 and spans it across both button
			// columns. The text therefore wraps over the full width above the two buttons.
			this.fm_LeerPage.add(this.fm_panel2, "cell 1 1 2 1");

			// ---- fm_PersonBeteiligenZweiButton ----
			this.fm_PersonBeteiligenZweiButton
			    .setText("<html><body><p style=\"font-weight:bold;font-size:1.2em;color:#246Dbf;\">Person beteiligen</p><p style=\"margin-top:6px;font-size:1.1em;color:#666666\">Startet einen Assistenten, mit dem Sie eine Person neu anlegen oder eine vorhandene Person beteiligen können.<br>&nbsp;</p></body></html>");
			// The icon path starts with "/", so it resolves from the classpath root whatever the
			// package of the runtime subclass returned by getClass() is. If the resource is
			// absent, getResource returns null and the ImageIcon constructor throws
			// NullPointerException.
			this.fm_PersonBeteiligenZweiButton.setLabelIcon(
			    new ImageIcon(this.getClass().getResource("/icons/clbutton_pfeil32.png")));
			this.fm_PersonBeteiligenZweiButton.setZenlatroStyleOnly(false);
			this.fm_PersonBeteiligenZweiButton.setForeground(Color.black);
			this.fm_PersonBeteiligenZweiButton.setArc(22.0F);
			// A null preferred size tells Swing to compute the size from the button's content
			// again, instead of using a fixed value.
			this.fm_PersonBeteiligenZweiButton.setPreferredSize(null);
			this.fm_PersonBeteiligenZweiButton.setIconTextGap(24);
			this.fm_PersonBeteiligenZweiButton.setName("PersonBeteiligenZweiButton");
			// Each large button takes one middle column in row 2. The 48apt gap in the row spec
			// separates this row from the prompt above.
			this.fm_LeerPage.add(this.fm_PersonBeteiligenZweiButton, "cell 1 2");

			// ---- fm_InstitutionBeteiligenZweiButton ----
			this.fm_InstitutionBeteiligenZweiButton
			    .setText("<html><body><p style=\"font-weight:bold;font-size:1.2em;color:#246Dbf;\">Institution beteiligen</p><p style=\"margin-top:6px;font-size:1.1em;color:#666666\">Startet einen Assistenten, mit dem Sie (ausserhalb eines Verfahrens) ein Gericht oder eine Staatsanwaltschaft beteiligen können.</p></body></html>");
			this.fm_InstitutionBeteiligenZweiButton.setLabelIcon(
			    new ImageIcon(this.getClass().getResource("/icons/clbutton_pfeil32.png")));
			this.fm_InstitutionBeteiligenZweiButton.setZenlatroStyleOnly(false);
			this.fm_InstitutionBeteiligenZweiButton.setForeground(Color.black);
			this.fm_InstitutionBeteiligenZweiButton.setArc(22.0F);
			this.fm_InstitutionBeteiligenZweiButton.setPreferredSize(null);
			this.fm_InstitutionBeteiligenZweiButton.setIconTextGap(24);
			this.fm_InstitutionBeteiligenZweiButton.setName("InstitutionBeteiligenZweiButton");
			this.fm_LeerPage.add(this.fm_InstitutionBeteiligenZweiButton, "cell 2 2");
		}
		// Added first, so CardLayout shows the empty card until "BeteiligungPage" is shown by
		// name.
		this.fm_BeteiligungStack.add(this.fm_LeerPage, "LeerPage");

		// ======== fm_BeteiligungPage ========
		{
			this.fm_BeteiligungPage.setBorder(null);
			this.fm_BeteiligungPage.setName("BeteiligungPage");
			// Leaves a 12apt margin left, right and above the split pane, and none below.
			this.fm_BeteiligungPage.setLayout(new MigLayout("insets 0,hidemode 3", // insets, hidemode
			    "12apt[grow,fill]12apt", // columns
			    "12apt[grow,fill]0")); // rows

			// ======== fm_SplitPane ========
			{
				// Only records a previous divider position, as used when restoring a collapsed
				// divider. It does not place the divider now.
				this.fm_SplitPane.setLastDividerLocation(300);
				// Extra width goes 70 percent to the left side and 30 percent to the right.
				// Example: widening the pane by 100 pixels moves the divider 70 pixels to the
				// right.
				this.fm_SplitPane.setResizeWeight(0.7);
				this.fm_SplitPane.setBorder(null);
				this.fm_SplitPane.setName("SplitPane");

				// ======== fm_LeftPanel ========
				{
					this.fm_LeftPanel.setBorder(null);
					this.fm_LeftPanel.setName("LeftPanel");
					// Rows from top to bottom: a 30apt checkbox row that never shrinks, a growing
					// row for the tree, and a button row that never shrinks. The column keeps 6apt
					// clear before the divider.
					this.fm_LeftPanel.setLayout(new MigLayout("insets 0,hidemode 3,gap 0 0", // insets, hidemode, gaps
					    "0[grow,fill]6apt", // columns
					    "0[30apt,shrink 0,fill]6apt[grow,fill]6apt[shrink 0,fill]0")); // rows

					// ---- fm_VorsteuerCheck ----
					this.fm_VorsteuerCheck.setText("Mandanten sind zum Vorsteuerabzug berechtigt");
					this.fm_VorsteuerCheck.setToolTipText(
					    "<html>Klicken Sie hier, wenn mindestens ein Mandant<br />zum Vorsteuerabzug berechtigt ist. In diesem<br />Falle wird bei Kostenfestsetzungsanträgen die<br />Umsatzsteuer nicht voreingestellt.</html>");
					this.fm_VorsteuerCheck.setName("VorsteuerCheck");
					this.fm_LeftPanel.add(this.fm_VorsteuerCheck, "cell 0 0");

					// ======== fm_BeteiligungScrollPane ========
					{
						// Without a horizontal scrollbar, long rows are clipped at the viewport
						// edge rather than scrolled sideways.
						this.fm_BeteiligungScrollPane
						    .setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
						this.fm_BeteiligungScrollPane.setName("BeteiligungScrollPane");

						// ---- fm_BeteiligungTree ----
						this.fm_BeteiligungTree.setToggleClickCount(1);
						this.fm_BeteiligungTree.setBorder(null);
						this.fm_BeteiligungTree.setName("BeteiligungTree");
						// As the viewport view, the tree scrolls vertically inside the pane. The
						// toggle click count of 1 set above makes a single click expand or
						// collapse a node, instead of JTree's default two clicks.
						this.fm_BeteiligungScrollPane.setViewportView(this.fm_BeteiligungTree);
					}
					this.fm_LeftPanel.add(this.fm_BeteiligungScrollPane, "cell 0 1");

					// ======== fm_ButtonPanel ========
					{
						this.fm_ButtonPanel.setOpaque(false);
						this.fm_ButtonPanel.setBorder(null);
						this.fm_ButtonPanel.setName("ButtonPanel");
						// The first two button columns never shrink, while the third may. When the
						// panel is narrow, the open-person button gives up width first.
						this.fm_ButtonPanel.setLayout(new MigLayout("insets 0,hidemode 3", // insets, hidemode
						    "[shrink 0,fill]12apt[shrink 0,fill]12apt[fill]", // columns
						    "0[shrink 0,center]0")); // rows

						// ---- fm_PersonBeteiligenButton ----
						this.fm_PersonBeteiligenButton.setText("Person beteiligen");
						this.fm_PersonBeteiligenButton.setToolTipText(
						    "<html>Beteiligt eine neue Person an<br />dieser Akte. Die Person kann<br />entweder neu angelegt oder aber<br />eine bereits angelegte Person<br />übernommen werden.</html>");
						this.fm_PersonBeteiligenButton.setName("PersonBeteiligenButton");
						this.fm_ButtonPanel.add(this.fm_PersonBeteiligenButton, "cell 0 0");

						// ---- fm_InstitutionBeteiligenButton ----
						this.fm_InstitutionBeteiligenButton.setText("Institution beteiligen");
						this.fm_InstitutionBeteiligenButton.setToolTipText(
						    "<html>Beteiligt entweder ein Gericht oder<br />eine Staatsanwaltschaft an dieser<br />Akte. Gerichte und<br /> Staatsanwaltschaften sind fest<br />vorgegeben und können nur<br />ausgewählt, nicht jedoch neu<br />angelegt werden.</html>");
						this.fm_InstitutionBeteiligenButton.setName("InstitutionBeteiligenButton");
						this.fm_ButtonPanel.add(this.fm_InstitutionBeteiligenButton, "cell 1 0");

						// ---- fm_PersonOeffnenButton ----
						this.fm_PersonOeffnenButton.setText("Person öffnen");
						this.fm_PersonOeffnenButton.setToolTipText(
						    "<html>Öffnet die ausgewählte Person<br />in einem neuen Fenster.</html>");
						this.fm_PersonOeffnenButton.setName("PersonOeffnenButton");
						this.fm_ButtonPanel.add(this.fm_PersonOeffnenButton, "cell 2 0");
					}
					this.fm_LeftPanel.add(this.fm_ButtonPanel, "cell 0 2");
				}
				this.fm_SplitPane.setLeftComponent(this.fm_LeftPanel);

				// ======== fm_RightPanel ========
				{
					this.fm_RightPanel.setBorder(null);
					this.fm_RightPanel.setName("RightPanel");
					// A 6apt left gap separates the right panel from the divider. Its rows are a
					// growing tab pane 12apt below the top edge, then a fixed button row 6apt
					// below it.
					this.fm_RightPanel.setLayout(new MigLayout("insets 0,hidemode 3,gap 0 0", // insets, hidemode, gaps
					    "6apt[grow,fill]0", // columns
					    "12apt[grow,fill]6apt[shrink 0,fill]0")); // rows

					// ======== fm_BeteiligungTab ========
					{
						this.fm_BeteiligungTab.setBorder(null);
						this.fm_BeteiligungTab.setOpaque(false);
						this.fm_BeteiligungTab.setAlignmentX(0.0F);
						this.fm_BeteiligungTab.setName("BeteiligungTab");

						// ======== fm_PersonalienTab ========
						{
							this.fm_PersonalienTab.setOpaque(false);
							this.fm_PersonalienTab.setBorder(null);
							this.fm_PersonalienTab.setName("PersonalienTab");
							// The name panel row and the list row are each at least 64apt and grow
							// with equal weight. The separator row between them is at least 51
							// pixels and keeps its content vertically centred.
							this.fm_PersonalienTab.setLayout(new MigLayout("insets 0,hidemode 3,gap 0 0", // insets, hidemode, gaps
							    "0[grow,fill]0", // columns
							    "12apt[64apt,grow,fill]6apt[51:n,center]6apt[64apt,grow,fill]")); // rows

							// ======== fm_NameAnschriftPanel ========
							{
								this.fm_NameAnschriftPanel.setOpaque(false);
								this.fm_NameAnschriftPanel.setName("NameAnschriftPanel");
								// hidemode 2 gives a hidden label or icon button zero size and
								// zero gaps around it, but it still holds its grid cell.
								// Elsewhere, hidemode 3 frees the cell entirely. The text column
								// grows, and the icon column stays narrow and centred.
								this.fm_NameAnschriftPanel.setLayout(new MigLayout(
								    "insets 0,hidemode 2", // insets, hidemode
								    "0[grow,fill]3apt[shrink 0,center]3apt", // columns
								    "0[shrink 0,top]12apt[32apt:n,shrink 0,top]12apt[32apt:n,shrink 0,top]")); // rows

								// ---- fm_NameAnschriftLabel ----
								this.fm_NameAnschriftLabel.setMinimumSize(new Dimension(226, 80));
								this.fm_NameAnschriftLabel.setToolTipText(
								    "<html>Die Personalien der (nebenstehend)<br />ausgewählten beteiligten Person,<br />einschließlich Anschrift,<br />Telefonnummer usw.</html>");
								this.fm_NameAnschriftLabel.setText("name_anschrift");
								this.fm_NameAnschriftLabel.setVerticalAlignment(SwingConstants.TOP);
								this.fm_NameAnschriftLabel.setBorder(null);
								this.fm_NameAnschriftLabel.setBackground(null);
								this.fm_NameAnschriftLabel.setName("NameAnschriftLabel");
								// Together with the 226x80 pixel minimum set above, this cell
								// keeps the name and address text at least that large. The text
								// stays top-aligned however tall the row becomes.
								this.fm_NameAnschriftPanel.add(this.fm_NameAnschriftLabel, "cell 0 0");

								// ---- fm_LocationButton ----
								this.fm_LocationButton.setText("text");
								this.fm_LocationButton.setNoText(true);
								this.fm_LocationButton.setSVGIconTextGap(0.0F);
								this.fm_LocationButton.setWidthFactor(1.0F);
								// Each SVG button takes one URI per state: enabled, disabled,
								// hover and pressed. The location button uses the same image for
								// hover and pressed.
								this.fm_LocationButton.setEnabledUri("tool/LocationRegular.svg");
								this.fm_LocationButton.setDisabledUri("tool/LocationDisabled.svg");
								this.fm_LocationButton.setHooverUri("tool/LocationRed.svg");
								this.fm_LocationButton.setPressedUri("tool/LocationRed.svg");
								// The hand cursor is set on each of the three icon buttons,
								// marking them as clickable beside their text labels.
								this.fm_LocationButton.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
								this.fm_LocationButton.setName("LocationButton");
								this.fm_NameAnschriftPanel.add(this.fm_LocationButton, "cell 1 0");

								// ---- fm_TelefonLabel ----
								this.fm_TelefonLabel.setText("phonetext");
								this.fm_TelefonLabel.setName("TelefonLabel");
								this.fm_NameAnschriftPanel.add(this.fm_TelefonLabel, "cell 0 1");

								// ---- fm_PhoneButton ----
								this.fm_PhoneButton.setText("text");
								this.fm_PhoneButton.setNoText(true);
								this.fm_PhoneButton.setSVGIconTextGap(0.0F);
								this.fm_PhoneButton.setWidthFactor(1.0F);
								this.fm_PhoneButton.setEnabledUri("tool/PhoneRegular.svg");
								this.fm_PhoneButton.setHooverUri("tool/PhoneGreen.svg");
								this.fm_PhoneButton.setPressedUri("tool/PhonePressed.svg");
								this.fm_PhoneButton.setDisabledUri("tool/PhoneDisabled.svg");
								this.fm_PhoneButton.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
								// Icon dimensions are set explicitly for the phone and mail
								// buttons only; the location button keeps its default icon size.
								this.fm_PhoneButton.setIconHeight(29);
								this.fm_PhoneButton.setIconWidth(29);
								this.fm_PhoneButton.setName("PhoneButton");
								this.fm_NameAnschriftPanel.add(this.fm_PhoneButton, "cell 1 1");

								// ---- fm_MailLabel ----
								this.fm_MailLabel.setText("mailtext");
								this.fm_MailLabel.setName("MailLabel");
								this.fm_NameAnschriftPanel.add(this.fm_MailLabel, "cell 0 2");

								// ---- fm_MailButton ----
								this.fm_MailButton.setText("text");
								this.fm_MailButton.setNoText(true);
								this.fm_MailButton.setSVGIconTextGap(0.0F);
								this.fm_MailButton.setWidthFactor(1.0F);
								this.fm_MailButton.setEnabledUri("tool/MailSymbolRegular.svg");
								this.fm_MailButton.setHooverUri("tool/MailSymbolHover.svg");
								this.fm_MailButton.setDisabledUri("tool/MailSymbolDisabled.svg");
								this.fm_MailButton.setPressedUri("tool/MailSymbolPressed.svg");
								this.fm_MailButton.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
								this.fm_MailButton.setPreferredSize(new Dimension(29, 29));
								this.fm_MailButton.setIconHeight(30);
								this.fm_MailButton.setIconWidth(30);
								this.fm_MailButton.setName("MailButton");
								this.fm_NameAnschriftPanel.add(this.fm_MailButton, "cell 1 2");
							}
							this.fm_PersonalienTab.add(this.fm_NameAnschriftPanel, "cell 0 0");

							// ---- VertreterSeparator ----
							this.fm_VertreterSeparator.setText("Vertreter für Erika Beispiel");
							this.fm_VertreterSeparator.setForeground(Color.black);
							this.fm_VertreterSeparator.setHorizontalAlignment(SwingConstants.LEFT);
							this.fm_VertreterSeparator.setName("VertreterSeparator");
							// The separator takes the centred middle row, between the contact
							// block and the representatives list.
							this.fm_PersonalienTab.add(this.fm_VertreterSeparator, "cell 0 1");

							// ======== fm_VertreterScrollPane ========
							{
								this.fm_VertreterScrollPane.setHorizontalScrollBarPolicy(
								    ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
								this.fm_VertreterScrollPane.setBackground(null);
								this.fm_VertreterScrollPane.setBorder(null);
								this.fm_VertreterScrollPane.setDoubleBuffered(true);
								this.fm_VertreterScrollPane.setOpaque(false);
								this.fm_VertreterScrollPane.setName("VertreterScrollPane");

								// ---- fm_VertreterView ----
								this.fm_VertreterView.setMinimumSize(new Dimension(226, 80));
								this.fm_VertreterView.setBorder(null);
								this.fm_VertreterView.setBackground(null);
								// SINGLE_SELECTION means selecting a row clears any earlier one,
								// so at most one index is ever selected.
								this.fm_VertreterView.setSelectionMode(
								    ListSelectionModel.SINGLE_SELECTION);
								this.fm_VertreterView.setOpaque(false);
								this.fm_VertreterView.setDoubleBuffered(true);
								// The anonymous model serves a fixed three-element array and never
								// fires change events. Showing other contents requires a new model
								// via setModel, not changes to this one.
								this.fm_VertreterView.setModel(new AbstractListModel()
								{
									String[]	values	= { "eins", "zwei ",
									    "drei" };

									public int getSize()
									{
										return this.values.length;
									}

									public Object getElementAt(int i)
									{
										// Valid only for 0 <= i < getSize(). JList keeps within
										// that range; any other index throws
										// ArrayIndexOutOfBoundsException.
										return this.values[i];
									}
								});
								this.fm_VertreterView.setName("VertreterView");
								this.fm_VertreterScrollPane.setViewportView(this.fm_VertreterView);
							}
							this.fm_PersonalienTab.add(this.fm_VertreterScrollPane, "cell 0 2");
						}
						// As the first tab added, "Personalien" gets index 0 and is the tab
						// selected when the pane first shows.
						this.fm_BeteiligungTab.addTab("Personalien", this.fm_PersonalienTab);

						// ======== fm_BetreffTab ========
						{
							this.fm_BetreffTab.setBorder(null);
							this.fm_BetreffTab.setOpaque(false);
							this.fm_BetreffTab.setName("BetreffTab");
							// The two content rows start at 64 pixels and share extra height with
							// equal weight 50. Example: 200 spare pixels give each 100. The
							// separator rows never shrink.
							this.fm_BetreffTab.setLayout(new MigLayout("insets 0,hidemode 3,gap 0 0", // insets, hidemode, gaps
							    "[grow,fill]0", // columns
							    "12apt[shrink 0]6apt[64,grow 50,fill]12apt[shrink 0,center]6apt[64,grow 50,fill]")); // rows

							// ---- fm_Separator1 ----
							this.fm_Separator1.setText("Betreff (wird eingefügt in Brief)");
							this.fm_Separator1.setHorizontalTextPosition(SwingConstants.LEFT);
							this.fm_Separator1.setHorizontalAlignment(SwingConstants.LEFT);
							this.fm_Separator1.setName("Separator1");
							// An empty constraint places the component in the next free cell.
							// Because it is added first, that is cell 0 0.
							this.fm_BetreffTab.add(this.fm_Separator1, "");

							// ---- BetreffBrowser ----
							this.fm_BetreffBrowser.setVerticalAlignment(SwingConstants.TOP);
							// JLabel renders text starting with <html> as HTML. Here that lays out
							// a two-column table of bold headings and values, top-aligned in its
							// row.
							this.fm_BetreffBrowser.setText(
							    "<html><body style=\"margin:0px;\"><p><table><tr><td><b>In Sachen:</b></td><td>Meier ./. Müller</td></tr><tr><td ><b>SchadenNr.:</b></td><td>Schadensnummer 123 ist noch weg</td></tr><tr><td><b>Vers.Nr.:</b></td><td>Versicherungsnummer 234</td></tr></table></p></body></html>");
							this.fm_BetreffBrowser.setIconTextGap(6);
							this.fm_BetreffBrowser.setName("BetreffBrowser");
							// gapy 0 removes the component's own vertical gap, so the text starts
							// directly at the row boundary.
							this.fm_BetreffTab.add(this.fm_BetreffBrowser, "cell 0 1,gapy 0");

							// ---- fm_Separator2 ----
							this.fm_Separator2.setText("Filiale und Ansprechpartner (nur für diese Akte)");
							this.fm_Separator2.setHorizontalAlignment(SwingConstants.LEFT);
							this.fm_Separator2.setName("Separator2");
							this.fm_BetreffTab.add(this.fm_Separator2, "cell 0 2");

							// ---- fm_AnsprechBrowser ----
							this.fm_AnsprechBrowser.setToolTipText(
							    "<html>Eine für diese Akte zuständige Filiale,<br />ein Ansprechpartner sowie eine Durchwahl.</html>");
							this.fm_AnsprechBrowser.setVerticalAlignment(SwingConstants.TOP);
							this.fm_AnsprechBrowser.setName("AnsprechBrowser");
							this.fm_BetreffTab.add(this.fm_AnsprechBrowser, "cell 0 3");
						}
						this.fm_BeteiligungTab.addTab("Beteiligung", this.fm_BetreffTab);
					}
					// With an empty constraint and as the first child, the tab pane lands in cell
					// 0 0, the growing row. fm_panel1 follows in cell 0 1.
					this.fm_RightPanel.add(this.fm_BeteiligungTab, "");

					// ======== fm_panel1 ========
					{
						this.fm_panel1.setOpaque(false);
						this.fm_panel1.setBorder(null);
						this.fm_panel1.setName("panel1");
						// The empty growing column 0 pushes the two buttons in columns 1 and 2 to
						// the right edge. The last column is a 12-pixel empty strip after them.
						this.fm_panel1.setLayout(new MigLayout("insets 0,hidemode 3", // insets, hidemode
						    "[grow,fill]0[fill]12apt[shrink 0,fill]0[12,fill]", // columns
						    "0[shrink 0,fill]0")); // rows

						// ---- fm_BeteiligungBearbeitenButton ----
						this.fm_BeteiligungBearbeitenButton.setText("Bearbeiten");
						this.fm_BeteiligungBearbeitenButton.setToolTipText(
						    "<html>Bearbeitet die ausgewählte Beteiligung<br />(nicht die zur Beteiligung gehörende Person).</html>");
						this.fm_BeteiligungBearbeitenButton
						    .setName("BeteiligungBearbeitenButton");
						this.fm_panel1.add(this.fm_BeteiligungBearbeitenButton, "cell 1 0");

						// ---- fm_BeteiligungAufhebenButton ----
						this.fm_BeteiligungAufhebenButton.setText("Aufheben");
						this.fm_BeteiligungAufhebenButton.setToolTipText(
						    "<html>Hebt die ausgewählte Beteiligung auf.</html>");
						this.fm_BeteiligungAufhebenButton.setName("BeteiligungAufhebenButton");
						this.fm_panel1.add(this.fm_BeteiligungAufhebenButton, "cell 2 0");
					}
					this.fm_RightPanel.add(this.fm_panel1, "cell 0 1");
				}
				this.fm_SplitPane.setRightComponent(this.fm_RightPanel);
			}
			this.fm_BeteiligungPage.add(this.fm_SplitPane, "cell 0 0");
		}
		// Second card. It stays hidden until the stack's CardLayout shows "BeteiligungPage".
		this.fm_BeteiligungStack.add(this.fm_BeteiligungPage, "BeteiligungPage");
		// Registers the stack as the page's only card, which makes it fill the whole page.
		this.add(this.fm_BeteiligungStack, "card1");
	}
}
// AUSBLENDUNG_GUI_END
