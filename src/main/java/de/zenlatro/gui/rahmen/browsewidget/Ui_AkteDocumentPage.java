/*
 * Builds the Swing component tree of an abstract document page for a BrowseWidget. A card stack
 * switches between an empty-state page, with a hint text and two large command buttons, and the
 * document page itself. The document page stacks a filter bar, a split pane and a row of action
 * buttons. The split pane's left side holds a card stack of tree and table views above a card
 * stack for attachments; its right side holds a preview panel, where an overlay of icon buttons
 * and a message lies on top of a print preview. The constructor runs initComponents, which
 * creates, configures and nests the components, and then adjusts what needs the finished tree. No
 * listeners are registered here, and every component sits in a package-private field so code in
 * this package can reach it directly.
 */
package de.zenlatro.gui.rahmen.browsewidget;

import de.zenlatro.richclient.ZenlatroSvgListButton;
import de.zenlatro.richclient.CommandLineButton;
import de.zenlatro.swing.components.ZenlatroSVGButton;
import de.zenlatro.swing.components.ZenlatroTree;
import de.zenlatro.swing.components.JInfoTextField;
import de.zenlatro.swing.components.StackPanel;
import de.zenlatro.swing.components.WrapPanel;
import de.zenlatro.swing.helper.SwingSizeHelper;
import de.zenlatro.swing.layoutmanager.ZenlatroOverlayLayout;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Rectangle;

import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSlider;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.border.LineBorder;
import javax.swing.table.DefaultTableModel;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingx.VerticalLayout;

import sos.preview.JPrintPreviewPane;

/**
 * Abstract view-only base page: it lays out and styles the components, and all behaviour is left
 * to code that works with its package-private fields.
 */
public abstract class Ui_AkteDocumentPage extends BrowsePage
{

	private static final long	serialVersionUID	= 1L;
	/**
	 * Top-level card stack with two cards: "LeerPage", the empty state, and "DokPage", the
	 * document page. CardLayout shows the first card added, so the empty state is visible until
	 * code switches cards by name.
	 */
	StackPanel					fm_DocStack;
	JPanel						fm_LeerPage;
	JPanel						fm_Hinweispage;
	JLabel						fm_KeineAufgabeLabel_2;
	CommandLineButton			fm_DokumentNeuZwei;
	CommandLineButton			fm_DokumentImportierenZwei;
	JPanel						fm_DokPage;
	JPanel						fm_MasterPane;
	JLabel						fm_label3;
	JComboBox					fm_AnsichtCombo;
	/**
	 * Its text is the format placeholder "%s:", so the literal placeholder is shown until other
	 * code sets the real text.
	 */
	ZenlatroSvgListButton		fm_QueryButton;
	JInfoTextField				fm_BezeichnungEdit;
	JComboBox					fm_FarbCodeCombo;
	ZenlatroSVGButton			fm_ColorEditButton;
	JCheckBox					fm_AnlagenCheck;
	JCheckBox					fm_VorschauCheck;
	JSplitPane					fm_SplitPane;
	JSplitPane					fm_LeftSplitPanel;
	/**
	 * Card stack for the main list with the cards "card2" (tree), "card3" (document table) and
	 * "card4" (full-text table); the tree card is added first, so it shows initially.
	 */
	StackPanel					fm_VIewStack;
	JScrollPane					fm_DocumentTreeScrollPage;
	ZenlatroTree					fm_DocumentTree;
	JScrollPane					fm_DocumentViewScollPane;
	JTable						fm_DocumentView;
	JScrollPane					fm_VolltextVewScrollPane;
	JTable						fm_VolltextView;
	/**
	 * Card stack for attachments: "card2", a table, is added first and shows initially, before
	 * "card1", the mail attachment panel, even though the names suggest the opposite order.
	 */
	StackPanel					fm_AnlageStack;
	JScrollPane					fm_AnlageScrollPane;
	JTable						fm_AnlageView;
	JPanel						fm_AnlageMailPanel;
	JLabel						fm_AnlageMailHeaderLabel;
	JScrollPane					fm_MailAnlageScrollPane;
	WrapPanel					fm_AnlagenWrapPanel;
	JPanel						fm_panel2;
	/**
	 * Holds the overlay panel and the print preview on top of each other. It is built with a null
	 * layout and gets its real layout in the constructor.
	 */
	JPanel						fm_PreviewPanel;
	JPanel						fm_OvlerlayPanel;
	JPanel						fm_panel1;
	ZenlatroSVGButton			fm_PhoneButton;
	ZenlatroSVGButton			fm_VermerkButton;
	ZenlatroSVGButton			fm_WvButton;
	ZenlatroSVGButton			fm_TerminButton;
	ZenlatroSVGButton			fm_AufgabeButton;
	ZenlatroSVGButton			fm_FristButton;
	JLabel						fm_VorschauTextLabel;
	ZenlatroSVGButton			fm_PopupButton;
	JScrollPane					fm_PrintScrollPane;
	JPrintPreviewPane			fm_PrintPane;
	JPanel						fm_ButtonPanel;
	JButton						fm_DokumentNeuButton;
	JButton						fm_DokumentImportierenButton;
	JButton						fm_DokumentOeffnenButton;
	JButton						fm_DocumentStatusButton;
	JButton						fm_PostausgangButton;
	JButton						fm_DokumentLoeschenButton;
	JPanel						fm_ZoomPanel;
	JLabel						fm_label1;
	/**
	 * Zoom slider limited to 25..250, starting at 100 and snapping in steps of 5.
	 */
	JSlider						fm_ZoomSlider;

	/**
	 * Order matters here: initComponents must run first, because every field is null until it
	 * creates the components, and the adjustments below need the finished tree.
	 */
	public Ui_AkteDocumentPage(BrowseWidget parent)
	{
		super(parent);
		initComponents();

		// During initComponents this panel had a null layout, so the absolute bounds given there
		// fixed its computed minimum and preferred size. From here on, ZenlatroOverlayLayout
		// positions its two children.
		fm_PreviewPanel.setLayout(new ZenlatroOverlayLayout());
		// A client property is only a key-value hint that the UI delegate may read. A look and
		// feel that does not know the key ignores it.
		fm_DocumentTree.putClientProperty("Tree.selection.flat", "true");

		// "JButton.buttonType" = "textured" is a hint understood by the macOS Aqua look and feel.
		// Each of the six bottom-row buttons gets it so they look alike; other look and feels
		// ignore it.
		fm_DokumentNeuButton.putClientProperty("JButton.buttonType", "textured");
		fm_DokumentImportierenButton.putClientProperty("JButton.buttonType", "textured");
		fm_DokumentOeffnenButton.putClientProperty("JButton.buttonType", "textured");
		fm_DocumentStatusButton.putClientProperty("JButton.buttonType", "textured");
		fm_PostausgangButton.putClientProperty("JButton.buttonType", "textured");
		fm_DokumentLoeschenButton.putClientProperty("JButton.buttonType", "textured");

		// Moves the overlay from the x offset of 15 set in initComponents to the origin, keeping
		// its size of 435x400. The preview panel's size was already computed with the offset.
		fm_OvlerlayPanel.setLocation(0, 0);
		// Passes the scroll pane whose viewport holds this wrap panel, as set inside
		// initComponents, so this call is only valid after initComponents.
		fm_AnlagenWrapPanel.InitScrollPane(fm_MailAnlageScrollPane);
		
		// Inside a BorderLayout NORTH slot only the preferred height counts and the width is
		// stretched to the panel, so the 100 is nominal and PI_24 sets the header's height.
		fm_AnlageMailHeaderLabel.setPreferredSize(new Dimension(100,SwingSizeHelper.PI_24));

	}

	/**
	 * First creates every component, then configures and nests them from the outside in. Each
	 * setName value repeats the field name without the fm_ prefix. Container add calls use either
	 * MigLayout cell constraints ("cell column row [spanX spanY]") or CardLayout card names.
	 */
	private void initComponents()
	{
		fm_DocStack = new StackPanel();
		fm_LeerPage = new JPanel();
		fm_Hinweispage = new JPanel();
		fm_KeineAufgabeLabel_2 = new JLabel();
		fm_DokumentNeuZwei = new CommandLineButton();
		fm_DokumentImportierenZwei = new CommandLineButton();
		fm_DokPage = new JPanel();
		fm_MasterPane = new JPanel();
		fm_label3 = new JLabel();
		fm_AnsichtCombo = new JComboBox();
		fm_QueryButton = new ZenlatroSvgListButton();
		fm_BezeichnungEdit = new JInfoTextField();
		fm_FarbCodeCombo = new JComboBox();
		fm_ColorEditButton = new ZenlatroSVGButton();
		fm_AnlagenCheck = new JCheckBox();
		fm_VorschauCheck = new JCheckBox();
		fm_SplitPane = new JSplitPane();
		fm_LeftSplitPanel = new JSplitPane();
		fm_VIewStack = new StackPanel();
		fm_DocumentTreeScrollPage = new JScrollPane();
		fm_DocumentTree = new ZenlatroTree();
		fm_DocumentViewScollPane = new JScrollPane();
		fm_DocumentView = new JTable();
		fm_VolltextVewScrollPane = new JScrollPane();
		fm_VolltextView = new JTable();
		fm_AnlageStack = new StackPanel();
		fm_AnlageScrollPane = new JScrollPane();
		fm_AnlageView = new JTable();
		fm_AnlageMailPanel = new JPanel();
		fm_AnlageMailHeaderLabel = new JLabel();
		fm_MailAnlageScrollPane = new JScrollPane();
		fm_AnlagenWrapPanel = new WrapPanel();
		fm_panel2 = new JPanel();
		fm_PreviewPanel = new JPanel();
		fm_OvlerlayPanel = new JPanel();
		fm_panel1 = new JPanel();
		fm_PhoneButton = new ZenlatroSVGButton();
		fm_VermerkButton = new ZenlatroSVGButton();
		fm_WvButton = new ZenlatroSVGButton();
		fm_TerminButton = new ZenlatroSVGButton();
		fm_AufgabeButton = new ZenlatroSVGButton();
		fm_FristButton = new ZenlatroSVGButton();
		fm_VorschauTextLabel = new JLabel();
		fm_PopupButton = new ZenlatroSVGButton();
		fm_PrintScrollPane = new JScrollPane();
		fm_PrintPane = new JPrintPreviewPane();
		fm_ButtonPanel = new JPanel();
		fm_DokumentNeuButton = new JButton();
		fm_DokumentImportierenButton = new JButton();
		fm_DokumentOeffnenButton = new JButton();
		fm_DocumentStatusButton = new JButton();
		fm_PostausgangButton = new JButton();
		fm_DokumentLoeschenButton = new JButton();
		fm_ZoomPanel = new JPanel();
		fm_label1 = new JLabel();
		fm_ZoomSlider = new JSlider();

		// ======== this ========
		setFont(new Font("SansSerif", Font.PLAIN, 12));
		// The page will not shrink below 525x440. Clearing the preferred size lets the layout
		// compute it from the children.
		setMinimumSize(new Dimension(525, 440));
		setPreferredSize(null);
		setName("this");
		// This page's CardLayout receives only one card, "card1" (the DocStack), so that stack
		// always fills the page.
		setLayout(new CardLayout());

		// ======== fm_DocStack ========
		{
			fm_DocStack.setBorder(null);
			fm_DocStack.setPreferredSize(null);
			fm_DocStack.setName("DocStack");
			// CardLayout(1, 1) leaves a 1-pixel horizontal and vertical gap around whichever card
			// is shown.
			fm_DocStack.setLayout(new CardLayout(1, 1));

			// ======== fm_LeerPage ========
			{
				fm_LeerPage.setName("LeerPage");
				// Two fixed-minimum content columns (345apt each, 24apt apart) are centred between
				// two growing edge columns. The top filler row grows with weight 75 against 100
				// for the bottom one, so the content sits a little above centre. For example, 175
				// px of spare height gives 75 px above and 100 px below.
				fm_LeerPage.setLayout(new MigLayout("insets 0,hidemode 3,gap 0 0",
					"0[grow,fill]0[345apt:n,shrink 0,fill]24apt[345apt:n,shrink 0,fill]0[grow,fill]0",
					"0[grow 75,fill]0[26apt:n,shrink 0,fill]48apt[43apt:n,shrink 0,fill]0[grow,fill]0"));

				// ======== fm_Hinweispage ========
				{
					fm_Hinweispage.setPreferredSize(null);
					fm_Hinweispage.setName("Hinweispage");
					fm_Hinweispage.setLayout(new MigLayout("insets 0,hidemode 3", "0[100apt,grow,shrink 0,fill]0",
						"[shrink 0,center]"));

					// ---- fm_KeineAufgabeLabel_2 ----
					fm_KeineAufgabeLabel_2
						.setText("<html><p style=\"font-size:1.1em;color:#666666;\">Zu dieser Akte gibt es noch keine Dokumente. Um ein neues Dokument zu erstellen oder ein vorhandenes Dokument zu importieren, klicken Sie bitte:</p></html>");
					fm_KeineAufgabeLabel_2.setName("KeineAufgabeLabel_2");
					fm_Hinweispage.add(fm_KeineAufgabeLabel_2, "cell 0 0");
				}
				// Spans two columns, so the hint text runs across both command buttons in the row
				// below.
				fm_LeerPage.add(fm_Hinweispage, "cell 1 1 2 1");

				// ---- fm_DokumentNeuZwei ----
				fm_DokumentNeuZwei
					.setText("<html><body><p style=\"margin:0;font-weight:bold;font-size:1.2em;color:#246Dbf;\">Neues Dokument</p><p style=\"margin:0;margin-top:6px;font-size:1.1em;color:#666666\">Startet einen Assistenten, mit dem Sie ein neues Dokument automatisch erstellen k\u00f6nnen.</p></body></html> ");
				// getResource returns null when the icon is missing from the classpath, and new
				// ImageIcon with a null URL throws a NullPointerException, which makes the whole
				// page constructor fail.
				fm_DokumentNeuZwei.setLabelIcon(new ImageIcon(getClass().getResource("/icons/clbutton_pfeil32.png")));
				fm_DokumentNeuZwei.setZenlatroStyleOnly(false);
				fm_DokumentNeuZwei.setInsets(new Insets(10, 8, 10, 8));
				fm_DokumentNeuZwei.setArc(22F);
				fm_DokumentNeuZwei.setName("DokumentNeuZwei");
				fm_LeerPage.add(fm_DokumentNeuZwei, "cell 1 2");

				// ---- fm_DokumentImportierenZwei ----
				fm_DokumentImportierenZwei
					.setText("<html><body><p style=\"margin:0;font-weight:bold;font-size:1.2em;color:#246Dbf;\">Dokument importieren</p><p style=\"margin:0;margin-top:6px;font-size:1.1em;color:#666666\">Startet einen Assistenten, mit dem Sie  ein bestehendes Dokument  in diese Akte importieren  k\u00f6nnen.</p></body></html> ");
				fm_DokumentImportierenZwei.setLabelIcon(new ImageIcon(getClass().getResource("/icons/clbutton_pfeil32.png")));
				fm_DokumentImportierenZwei.setZenlatroStyleOnly(false);
				fm_DokumentImportierenZwei.setInsets(new Insets(10, 8, 10, 8));
				fm_DokumentImportierenZwei.setArc(22F);
				fm_DokumentImportierenZwei.setName("DokumentImportierenZwei");
				fm_LeerPage.add(fm_DokumentImportierenZwei, "cell 2 2");
			}
			fm_DocStack.add(fm_LeerPage, "LeerPage");

			// ======== fm_DokPage ========
			{
				fm_DokPage.setBorder(null);
				fm_DokPage.setPreferredSize(null);
				fm_DokPage.setName("DokPage");
				// Three rows: the filter bar, the split pane (at least 400apt and taking all spare
				// height) and the button row, with 12apt side margins.
				fm_DokPage.setLayout(new MigLayout("insets 0,hidemode 3", "12apt[grow,fill]12apt",
					"6apt[shrink 0,center]6apt[400apt,grow,fill]12apt[shrink 0,center]0apt"));

				// ======== fm_MasterPane ========
				{
					fm_MasterPane.setName("MasterPane");
					// Nine columns: label, view combo, query button, name field, colour combo,
					// colour edit button, an empty growing spacer (cell 6), and the two check
					// boxes. The spacer pushes the check boxes to the right edge. Column 1's
					// minimum of 161 has no unit, so it counts in pixels, while its neighbours use
					// apt. Column 4 is capped at 230 pixels.
					fm_MasterPane.setLayout(new MigLayout("insets 0,hidemode 3",
						"0[shrink 0,fill]3apt[161:n,shrink 0,fill]12apt[120apt:150apt,shrink 0,right]3apt[161apt:n,grow,shrink 0,fill]12apt[127apt:n:230,shrink 0,fill]3apt[shrink 0,fill]6apt[12apt:n,grow,fill]0[shrink 0,fill]12apt[shrink 0,fill]6apt",
						"[shrink 0,center]"));

					// ---- fm_label3 ----
					fm_label3.setText("Ansicht:");
					fm_label3.setName("label3");
					fm_MasterPane.add(fm_label3, "cell 0 0");

					// ---- fm_AnsichtCombo ----
					fm_AnsichtCombo.setModel(new DefaultComboBoxModel(new String[] {
						"Alle",
						"Dokumenttyp",
						"Ordnerstruktur" }));
					fm_AnsichtCombo
						.setToolTipText("<html>W\u00e4hlen Sie die Art der Darstellung und Sortierung</html>");
					fm_AnsichtCombo.setName("AnsichtCombo");
					fm_MasterPane.add(fm_AnsichtCombo, "cell 1 0");

					// ---- fm_QueryButton ----
					fm_QueryButton.setText("%s:");
					fm_QueryButton.setHorizontalAlignment(SwingConstants.LEFT);
					fm_QueryButton.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
					fm_QueryButton.setBorder(null);
					fm_QueryButton.setDefaultCapable(false);
					fm_QueryButton.setOpaque(false);
					fm_QueryButton.setDoubleBuffered(true);
					fm_QueryButton.setFocusPainted(false);
					// Each button state has its own SVG path: enabled, hover (the setter's
					// spelling stands as is) and pressed, all at 20x20.
					fm_QueryButton.setEnabledUri("tool/PfeilRRegular.svg");
					fm_QueryButton.setIconHeight(20);
					fm_QueryButton.setIconWidth(20);
					fm_QueryButton.setHooverUri("tool/PfeilRHover.svg");
					fm_QueryButton.setPressedUri("tool/PfeilRPressed.svg");
					fm_QueryButton.setName("QueryButton");
					fm_MasterPane.add(fm_QueryButton, "cell 2 0");

					// ---- fm_BezeichnungEdit ----
					fm_BezeichnungEdit
						.setToolTipText("<html>Geben Sie hier bitte die Bezeichnung<br />des Dokuments ein, also z. B. &bdquo;Schreiben<br />an Herbert M\u00fcller&ldquo;.</html>");
					fm_BezeichnungEdit.setDeleteButton(true);
					fm_BezeichnungEdit.setName("BezeichnungEdit");
					fm_MasterPane.add(fm_BezeichnungEdit, "cell 3 0");

					// ---- fm_FarbCodeCombo ----
					fm_FarbCodeCombo
						.setModel(new DefaultComboBoxModel(new String[] { "Rot Dunkel", "Rot Hell", "Gr\u00fcn Dunkel",
								"Keine Markierung" }));
					fm_FarbCodeCombo
						.setToolTipText("<html>Schr\u00e4nken Sie die Auswahl auf die farblich<br> markierten Elemente ein.</html>");
					fm_FarbCodeCombo.setName("FarbCodeCombo");
					fm_MasterPane.add(fm_FarbCodeCombo, "cell 4 0");

					// ---- fm_ColorEditButton ----
					fm_ColorEditButton.setText("text");
					// The placeholder text "text" is set together with setNoText(true), as on the
					// other icon-only SVG buttons in this page.
					fm_ColorEditButton.setNoText(true);
					fm_ColorEditButton.setIconHeight(24);
					fm_ColorEditButton.setIconWidth(24);
					fm_ColorEditButton.setSVGIconTextGap(0F);
					fm_ColorEditButton.setWidthFactor(1F);
					fm_ColorEditButton.setEnabledUri("tool/SystemRegular.svg");
					fm_ColorEditButton.setDisabledUri("tool/SystemDisabled.svg");
					fm_ColorEditButton.setPressedUri("tool/SystemPressed.svg");
					fm_ColorEditButton.setHooverUri("tool/SystemHover.svg");
					fm_ColorEditButton.setName("ColorEditButton");
					fm_MasterPane.add(fm_ColorEditButton, "cell 5 0");

					// ---- fm_AnlagenCheck ----
					fm_AnlagenCheck.setText("Anlagen");
					fm_AnlagenCheck
						.setToolTipText("<html>Anzeige der Anlagen<br>des ausgew\u00e4hlten Dokuments</html>");
					fm_AnlagenCheck.setName("AnlagenCheck");
					fm_MasterPane.add(fm_AnlagenCheck, "cell 7 0");

					// ---- fm_VorschauCheck ----
					fm_VorschauCheck.setText("Vorschau");
					fm_VorschauCheck
						.setToolTipText("<html>Anzeige der Vorschau des<br> ausgew\u00e4hlten Dokuments.</html>");
					fm_VorschauCheck.setName("VorschauCheck");
					fm_MasterPane.add(fm_VorschauCheck, "cell 8 0");
				}
				fm_DokPage.add(fm_MasterPane, "cell 0 0");

				// ======== fm_SplitPane ========
				{
					// A resize weight of 1.0 gives all extra width to the left side. Widening the
					// split pane by 200 px widens the lists by 200 px and leaves the preview as
					// wide as before.
					fm_SplitPane.setResizeWeight(1.0);
					fm_SplitPane.setPreferredSize(null);
					fm_SplitPane.setBorder(new LineBorder(new Color(10991299)));
					fm_SplitPane.setBackground(new Color(15658734));
					fm_SplitPane.setName("SplitPane");

					// ======== fm_LeftSplitPanel ========
					{
						// Stacks the list views above the attachments. Weight 0.7 splits extra
						// height 70/30, so 100 px more height gives the upper stack 70 px and the
						// attachments 30 px. The divider starts 500 px from the top.
						fm_LeftSplitPanel.setOrientation(JSplitPane.VERTICAL_SPLIT);
						fm_LeftSplitPanel.setResizeWeight(0.7);
						fm_LeftSplitPanel.setDividerLocation(500);
						fm_LeftSplitPanel.setPreferredSize(null);
						fm_LeftSplitPanel.setName("LeftSplitPanel");

						// ======== fm_VIewStack ========
						{
							fm_VIewStack.setPreferredSize(null);
							fm_VIewStack.setName("VIewStack");
							fm_VIewStack.setLayout(new CardLayout());

							// ======== fm_DocumentTreeScrollPage ========
							{
								fm_DocumentTreeScrollPage.setHorizontalScrollBarPolicy(31);
								fm_DocumentTreeScrollPage.setBorder(null);
								fm_DocumentTreeScrollPage.setPreferredSize(null);
								fm_DocumentTreeScrollPage.setName("DocumentTreeScrollPage");

								// ---- fm_DocumentTree ----
								fm_DocumentTree.setBorder(null);
								fm_DocumentTree.setPreferredSize(null);
								fm_DocumentTree.setName("DocumentTree");
								fm_DocumentTreeScrollPage.setViewportView(fm_DocumentTree);
							}
							fm_VIewStack.add(fm_DocumentTreeScrollPage, "card2");

							// ======== fm_DocumentViewScollPane ========
							{
								fm_DocumentViewScollPane.setBorder(null);
								fm_DocumentViewScollPane.setPreferredSize(null);
								fm_DocumentViewScollPane.setName("DocumentViewScollPane");

								// ---- fm_DocumentView ----
								fm_DocumentView.setBorder(null);
								fm_DocumentView.setPreferredSize(null);
								fm_DocumentView.setName("DocumentView");
								fm_DocumentViewScollPane.setViewportView(fm_DocumentView);
							}
							fm_VIewStack.add(fm_DocumentViewScollPane, "card3");

							// ======== fm_VolltextVewScrollPane ========
							{
								fm_VolltextVewScrollPane.setBorder(null);
								fm_VolltextVewScrollPane.setPreferredSize(null);
								fm_VolltextVewScrollPane.setName("VolltextVewScrollPane");

								// ---- fm_VolltextView ----
								fm_VolltextView.setModel(new DefaultTableModel());
								fm_VolltextView.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
								fm_VolltextView.setBorder(null);
								fm_VolltextView.setPreferredSize(null);
								fm_VolltextView.setName("VolltextView");
								fm_VolltextVewScrollPane.setViewportView(fm_VolltextView);
							}
							fm_VIewStack.add(fm_VolltextVewScrollPane, "card4");
						}
						fm_LeftSplitPanel.setTopComponent(fm_VIewStack);

						// ======== fm_AnlageStack ========
						{
							fm_AnlageStack.setName("AnlageStack");
							fm_AnlageStack.setLayout(new CardLayout());

							// ======== fm_AnlageScrollPane ========
							{
								fm_AnlageScrollPane.setBorder(null);
								fm_AnlageScrollPane.setPreferredSize(null);
								fm_AnlageScrollPane.setName("AnlageScrollPane");

								// ---- fm_AnlageView ----
								fm_AnlageView.setBorder(null);
								// The scroll pane uses this value as its viewport's preferred
								// size, so the attachment table asks for 450x200 regardless of its
								// row count.
								fm_AnlageView.setPreferredScrollableViewportSize(new Dimension(450, 200));
								fm_AnlageView.setName("AnlageView");
								fm_AnlageScrollPane.setViewportView(fm_AnlageView);
							}
							fm_AnlageStack.add(fm_AnlageScrollPane, "card2");

							// ======== fm_AnlageMailPanel ========
							{
								fm_AnlageMailPanel.setBorder(new LineBorder(new Color(13224393)));
								fm_AnlageMailPanel.setName("AnlageMailPanel");
								fm_AnlageMailPanel.setLayout(new BorderLayout());

								// ---- fm_AnlageMailHeaderLabel ----
								fm_AnlageMailHeaderLabel
									.setText("<html><p style=\"margin:0;margin-left:12px;color:595959\">%s</p></html>");
								fm_AnlageMailHeaderLabel.setBackground(new Color(15329774));
								fm_AnlageMailHeaderLabel.setOpaque(true);
								fm_AnlageMailHeaderLabel.setName("AnlageMailHeaderLabel");
								fm_AnlageMailPanel.add(fm_AnlageMailHeaderLabel, BorderLayout.NORTH);

								// ======== fm_MailAnlageScrollPane ========
								{
									fm_MailAnlageScrollPane.setBorder(null);
									fm_MailAnlageScrollPane.setName("MailAnlageScrollPane");

									// ======== fm_AnlagenWrapPanel ========
									{
										fm_AnlagenWrapPanel.setName("AnlagenWrapPanel");
										// Attachment entries flow left to right and are
										// left-aligned in the wrap panel.
										fm_AnlagenWrapPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
									}
									fm_MailAnlageScrollPane.setViewportView(fm_AnlagenWrapPanel);
								}
								fm_AnlageMailPanel.add(fm_MailAnlageScrollPane, BorderLayout.CENTER);
							}
							fm_AnlageStack.add(fm_AnlageMailPanel, "card1");
						}
						fm_LeftSplitPanel.setBottomComponent(fm_AnlageStack);
					}
					fm_SplitPane.setLeftComponent(fm_LeftSplitPanel);

					// ======== fm_panel2 ========
					{
						fm_panel2.setPreferredSize(null);
						fm_panel2.setName("panel2");
						fm_panel2.setLayout(new MigLayout("insets 0,hidemode 3", "0[grow,fill]0", "0[grow,fill]0"));

						// ======== fm_PreviewPanel ========
						{
							// With a null layout the children's setBounds calls below decide their
							// positions. The 445x200 preferred and 445x120 minimum sizes are
							// replaced by the computed size further down.
							fm_PreviewPanel.setBackground(new Color(12310259));
							fm_PreviewPanel.setPreferredSize(new Dimension(445, 200));
							fm_PreviewPanel.setMinimumSize(new Dimension(445, 120));
							fm_PreviewPanel.setName("PreviewPanel");
							fm_PreviewPanel.setLayout(null);

							// ======== fm_OvlerlayPanel ========
							{
								fm_OvlerlayPanel.setOpaque(false);
								fm_OvlerlayPanel.setPreferredSize(null);
								fm_OvlerlayPanel.setName("OvlerlayPanel");
								// hidemode 2 gives invisible components zero size and zero
								// surrounding gaps, unlike hidemode 3 elsewhere, which removes
								// them from the layout. Columns: button strip, centred message,
								// 32apt popup column. Spare height splits 1:2 between row 0 and
								// row 2, which places the message about a third of the way down;
								// the popup button sits in the bottom-right cell.
								fm_OvlerlayPanel.setLayout(new MigLayout("hidemode 2",
									"12apt[shrink 0,fill]6apt[grow,center]6apt[32apt,shrink 0,fill]12apt",
									"24apt[grow 50,top]0[]0[grow]0[]12apt"));

								// ======== fm_panel1 ========
								{
									fm_panel1.setOpaque(false);
									fm_panel1.setPreferredSize(null);
									fm_panel1.setName("panel1");
									// SwingX VerticalLayout stacks the six icon buttons top to
									// bottom in the order they are added, 12 px apart.
									fm_panel1.setLayout(new VerticalLayout(12));

									// ---- fm_PhoneButton ----
									fm_PhoneButton.setText("text");
									fm_PhoneButton.setWidthFactor(1F);
									fm_PhoneButton.setSVGIconTextGap(0F);
									fm_PhoneButton.setNoText(true);
									fm_PhoneButton.setEnabledUri("tool/PhoneHalbTrans.svg");
									fm_PhoneButton.setHooverUri("tool/PhoneHover.svg");
									fm_PhoneButton.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
									fm_PhoneButton.setPressedUri("tool/PhonePressed.svg");
									fm_PhoneButton.setName("PhoneButton");
									fm_panel1.add(fm_PhoneButton);

									// ---- fm_VermerkButton ----
									fm_VermerkButton.setText("text");
									fm_VermerkButton.setWidthFactor(1F);
									fm_VermerkButton.setSVGIconTextGap(0F);
									fm_VermerkButton.setNoText(true);
									fm_VermerkButton.setEnabledUri("tool/VermerkHalbTrans.svg");
									fm_VermerkButton.setHooverUri("tool/VermerkHover.svg");
									fm_VermerkButton.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
									fm_VermerkButton.setPressedUri("tool/VermerkPressed.svg");
									fm_VermerkButton.setName("VermerkButton");
									fm_panel1.add(fm_VermerkButton);

									// ---- fm_WvButton ----
									fm_WvButton.setText("text");
									fm_WvButton.setWidthFactor(1F);
									fm_WvButton.setSVGIconTextGap(0F);
									fm_WvButton.setNoText(true);
									fm_WvButton.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
									fm_WvButton.setEnabledUri("tool/WvHalbTrans.svg");
									fm_WvButton.setHooverUri("tool/WvHover.svg");
									fm_WvButton.setPressedUri("tool/WvPressed.svg");
									fm_WvButton.setName("WvButton");
									fm_panel1.add(fm_WvButton);

									// ---- fm_TerminButton ----
									fm_TerminButton.setText("text");
									fm_TerminButton.setWidthFactor(1F);
									fm_TerminButton.setSVGIconTextGap(0F);
									fm_TerminButton.setNoText(true);
									fm_TerminButton.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
									fm_TerminButton.setEnabledUri("tool/TerminHalbTrans.svg");
									fm_TerminButton.setHooverUri("tool/TerminHover.svg");
									fm_TerminButton.setPressedUri("tool/TerminPressed.svg");
									fm_TerminButton.setName("TerminButton");
									fm_panel1.add(fm_TerminButton);

									// ---- fm_AufgabeButton ----
									fm_AufgabeButton.setText("text");
									fm_AufgabeButton.setWidthFactor(1F);
									fm_AufgabeButton.setSVGIconTextGap(0F);
									fm_AufgabeButton.setNoText(true);
									fm_AufgabeButton.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
									fm_AufgabeButton.setEnabledUri("tool/AufgabeHalbTrans.svg");
									fm_AufgabeButton.setHooverUri("tool/AufgabeHover.svg");
									fm_AufgabeButton.setPressedUri("tool/AufgabePressed.svg");
									fm_AufgabeButton.setName("AufgabeButton");
									fm_panel1.add(fm_AufgabeButton);

									// ---- fm_FristButton ----
									fm_FristButton.setText("text");
									fm_FristButton.setWidthFactor(1F);
									fm_FristButton.setSVGIconTextGap(0F);
									fm_FristButton.setNoText(true);
									fm_FristButton.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
									fm_FristButton.setEnabledUri("tool/FristHalbTrans.svg");
									fm_FristButton.setHooverUri("tool/FristHover.svg");
									fm_FristButton.setPressedUri("tool/FristPressed.svg");
									fm_FristButton.setName("FristButton");
									fm_panel1.add(fm_FristButton);
								}
								fm_OvlerlayPanel.add(fm_panel1, "cell 0 0");

								// ---- fm_VorschauTextLabel ----
								fm_VorschauTextLabel.setText("Keine Vorschau verf\u00fcgbar");
								// Keeps the label's current style bits, adds bold and enlarges the
								// font by 10 points; a 12-point default becomes 22 points.
								fm_VorschauTextLabel.setFont(fm_VorschauTextLabel.getFont().deriveFont(
									fm_VorschauTextLabel.getFont().getStyle() | Font.BOLD,
									fm_VorschauTextLabel.getFont().getSize() + 10f));
								// With hasalpha true, the top byte of the int is used as the alpha
								// channel instead of being forced opaque.
								fm_VorschauTextLabel.setForeground(new Color(-1762133765, true));
								fm_VorschauTextLabel.setHorizontalAlignment(SwingConstants.CENTER);
								fm_VorschauTextLabel.setName("VorschauTextLabel");
								fm_OvlerlayPanel.add(fm_VorschauTextLabel, "cell 1 1");

								// ---- fm_PopupButton ----
								fm_PopupButton.setText("text");
								fm_PopupButton.setNoText(true);
								fm_PopupButton.setSVGIconTextGap(0F);
								fm_PopupButton.setWidthFactor(1F);
								fm_PopupButton.setEnabledUri("tool/MenuBlauHalbTrans.svg");
								fm_PopupButton.setHooverUri("tool/MenuHover.svg");
								fm_PopupButton.setPressedUri("tool/MenuPressed.svg");
								fm_PopupButton.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
								fm_PopupButton.setName("PopupButton");
								fm_OvlerlayPanel.add(fm_PopupButton, "cell 2 3");
							}
							// The overlay is added before the print scroll pane and so gets index
							// 0. Swing paints children from the highest index down, so index 0 is
							// painted last and lies on top of the print preview.
							fm_PreviewPanel.add(fm_OvlerlayPanel);
							fm_OvlerlayPanel.setBounds(15, 0, 435, 400);

							// ======== fm_PrintScrollPane ========
							{
								fm_PrintScrollPane.setBorder(null);
								fm_PrintScrollPane.setDoubleBuffered(true);
								fm_PrintScrollPane.setViewportBorder(null);
								fm_PrintScrollPane.setPreferredSize(null);
								fm_PrintScrollPane.setName("PrintScrollPane");

								// ---- fm_PrintPane ----
								fm_PrintPane.setBackground(null);
								fm_PrintPane.setPageNumbersAreShown(true);
								fm_PrintPane.setBorder(null);
								fm_PrintPane.setPageSelectionAllowed(false);
								fm_PrintPane.setOpaque(false);
								// A fixed 100x100 preferred size for the preview pane, which is
								// the scroll pane's viewport view.
								fm_PrintPane.setPreferredSize(new Dimension(100, 100));
								fm_PrintPane.setName("PrintPane");
								fm_PrintScrollPane.setViewportView(fm_PrintPane);
							}
							fm_PreviewPanel.add(fm_PrintScrollPane);
							// These bounds matter only for the size computed below; with zero
							// height this child adds nothing to the panel's preferred height.
							fm_PrintScrollPane.setBounds(0, 0, 60, 0);

							{
								// compute preferred size
								Dimension preferredSize = new Dimension();
								// The preferred size is the furthest right and bottom edge of any
								// child. Overlay (15, 0, 435, 400) reaches 450 wide and 400 high;
								// the print pane (0, 0, 60, 0) reaches 60 and 0. The result is
								// 450x400, computed before the constructor moves the overlay to x
								// = 0.
								for (int i = 0; i < fm_PreviewPanel.getComponentCount(); i++)
								{
									Rectangle bounds = fm_PreviewPanel.getComponent(i).getBounds();
									preferredSize.width = Math.max(bounds.x + bounds.width, preferredSize.width);
									preferredSize.height = Math.max(bounds.y + bounds.height, preferredSize.height);
								}
								// Only the right and bottom insets are added, because child bounds
								// are already in panel coordinates, which include the left and top
								// insets. For a panel without a border these are zero.
								Insets insets = fm_PreviewPanel.getInsets();
								preferredSize.width += insets.right;
								preferredSize.height += insets.bottom;
								// Minimum and preferred size are set to the same value, so the
								// preview side of the split pane keeps the 450x400 size.
								fm_PreviewPanel.setMinimumSize(preferredSize);
								fm_PreviewPanel.setPreferredSize(preferredSize);
							}
						}
						fm_panel2.add(fm_PreviewPanel, "cell 0 0");
					}
					fm_SplitPane.setRightComponent(fm_panel2);
				}
				fm_DokPage.add(fm_SplitPane, "cell 0 1");

				// ======== fm_ButtonPanel ========
				{
					fm_ButtonPanel.setName("ButtonPanel");
					// Eight columns: New, Import, a grow-50 spacer, Open, Status, Outbox, a second
					// grow-50 spacer, Delete. Equal spacer weights centre the middle three buttons
					// and push Delete to the right edge.
					fm_ButtonPanel.setLayout(new MigLayout("insets 0,hidemode 3,gap 0 0",
						"0[shrink 0,fill]6apt[shrink 0,fill][grow 50,fill]0[127apt:n,shrink 0,fill]6apt[127apt:n,shrink 0,fill]6apt[127apt:n,shrink 0,fill]0[grow 50,fill]0[127apt:n,shrink 0,fill]0",
						"0[shrink 0,fill]0"));

					// ---- fm_DokumentNeuButton ----
					fm_DokumentNeuButton.setText("Neues Dokument");
					fm_DokumentNeuButton
						.setToolTipText("<html>Erstellen eines neuen Dokumentes<br />zu dieser Akte. Die weitere Auswahl<br />erfolgt in einem sog. Assistenten, in<br />dem Sie die Art des Dokumentes<br />bestimmen k\u00f6nnen.</html>");
					fm_DokumentNeuButton.setName("DokumentNeuButton");
					fm_ButtonPanel.add(fm_DokumentNeuButton, "cell 0 0");

					// ---- fm_DokumentImportierenButton ----
					fm_DokumentImportierenButton.setText("Importieren");
					fm_DokumentImportierenButton
						.setToolTipText("<html>Importiert ein vorhandenes<br />Dokument in diese Akte.</html>");
					fm_DokumentImportierenButton.setName("DokumentImportierenButton");
					fm_ButtonPanel.add(fm_DokumentImportierenButton, "cell 1 0");

					// ---- fm_DokumentOeffnenButton ----
					fm_DokumentOeffnenButton.setText("\u00d6ffnen");
					fm_DokumentOeffnenButton
						.setToolTipText("<html>\u00d6ffnet das ausgew\u00e4hlte Dokument<br />(Textverarbeitung, Tabellenkalkulation...)<br />zur weiteren Bearbeitung des Inhalts.</html>");
					fm_DokumentOeffnenButton.setName("DokumentOeffnenButton");
					fm_ButtonPanel.add(fm_DokumentOeffnenButton, "cell 3 0");

					// ---- fm_DocumentStatusButton ----
					fm_DocumentStatusButton.setText("Status");
					fm_DocumentStatusButton
						.setToolTipText("<html>Bearbeitet die Einstellungen(nicht<br />den Inhalt) des ausgew\u00e4hlten Dokuments,<br />also den Namen, Status, Verkn\u00fcpfungen usw.</html>");
					fm_DocumentStatusButton.setName("DocumentStatusButton");
					fm_ButtonPanel.add(fm_DocumentStatusButton, "cell 4 0");

					// ---- fm_PostausgangButton ----
					fm_PostausgangButton.setText("Postausgang");
					fm_PostausgangButton
						.setToolTipText("<html>Verschiebt das ausgew\u00e4hlte Dokument<br />in den Postausgang. Wenn es mehrere<br />m\u00f6gliche Versandarten gibt, wird ein<br />Kontextmen\u00fc ge\u00f6ffnet, in welchem Sie<br />den Versandweg w\u00e4hlen k\u00f6nnen.</html>");
					fm_PostausgangButton.setName("PostausgangButton");
					fm_ButtonPanel.add(fm_PostausgangButton, "cell 5 0");

					// ---- fm_DokumentLoeschenButton ----
					fm_DokumentLoeschenButton.setText("L\u00f6schen");
					fm_DokumentLoeschenButton
						.setToolTipText("<html>L\u00f6scht das ausgew\u00e4hlte Dokument<br />aus dieser Akte.</html>");
					fm_DokumentLoeschenButton.setName("DokumentLoeschenButton");
					fm_ButtonPanel.add(fm_DokumentLoeschenButton, "cell 7 0");
				}
				fm_DokPage.add(fm_ButtonPanel, "cell 0 2");
			}
			fm_DocStack.add(fm_DokPage, "DokPage");
		}
		add(fm_DocStack, "card1");

		// ======== fm_ZoomPanel ========
		{
			fm_ZoomPanel.setName("ZoomPanel");
			// A fixed label column followed by a slider column with a 300apt preferred width that
			// can grow.
			fm_ZoomPanel.setLayout(new MigLayout("hidemode 3", "0[shrink 0,fill]6apt[300apt,grow,shrink 0,fill]0",
				"0[shrink 0]0"));

			// ---- fm_label1 ----
			fm_label1.setText("Zoom:");
			fm_label1.setForeground(Color.darkGray);
			fm_label1.setName("label1");
			fm_ZoomPanel.add(fm_label1, "cell 0 0");

			// ---- fm_ZoomSlider ----
			fm_ZoomSlider.setMinorTickSpacing(5);
			// A non-focusable slider never takes keyboard focus, so arrow keys do not change the
			// zoom; only the mouse does.
			fm_ZoomSlider.setFocusable(false);
			// The order keeps every intermediate state valid. The default range 0..100 first grows
			// to 250, then the value becomes 100, then the minimum rises to 25, which stays below
			// the value.
			fm_ZoomSlider.setMaximum(250);
			fm_ZoomSlider.setValue(100);
			fm_ZoomSlider.setMajorTickSpacing(50);
			// Shrinks the tick-label font by 3 points; a 12-point default becomes 9 points.
			fm_ZoomSlider.setFont(fm_ZoomSlider.getFont().deriveFont(fm_ZoomSlider.getFont().getSize() - 3f));
			// The Basic slider UI snaps to the minor spacing, counted from the minimum: 25 + k*5.
			// So 25, 30, ..., 250 are reachable, including the starting value 100 (k = 15).
			fm_ZoomSlider.setSnapToTicks(true);
			fm_ZoomSlider.setMinimum(25);
			fm_ZoomSlider.setPreferredSize(new Dimension(200, 20));
			fm_ZoomSlider.setName("ZoomSlider");
			fm_ZoomPanel.add(fm_ZoomSlider, "cell 1 0");
		}

	}
}
