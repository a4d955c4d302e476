/*
 * Builds the application's main frame: a toolbar row along the top, a central area where pages
 * place their main component, and a bottom bar. The constructor runs in a fixed order: Mac title
 * styling on the root pane, then initComponents creates and lays out every child, then the toolbar
 * and search field are styled, then the bottom bar is added, and last InitMainContentPane picks
 * the page container. In scroll mode, set by AnsichtConfig, that container is a panel inside a
 * scroll pane; otherwise it is fm_Content. GetMainContentPane returns the chosen one. The class is
 * abstract and attaches no listeners, so subclasses reach the buttons through the protected
 * fields.
 */
package de.zenlatro.gui.rahmen;

import de.zenlatro.core.config.AnsichtConfig;
import de.zenlatro.gui.helper.ScaleHelper;
import de.zenlatro.richclient.ZenlatroAnimButton;
import de.zenlatro.richclient.ZenlatroSvgImageButton;
import de.zenlatro.richclient.ZenlatroSvgImageToggleButton;
import de.zenlatro.swing.components.ZenlatroSVGButton;
import de.zenlatro.swing.components.ZenlatroToolbarPanel;
import de.zenlatro.swing.components.JInfoTextField;
import de.zenlatro.swing.components.MainGradientPanel;
import de.zenlatro.swing.helper.NewMacUtils;
import de.zenlatro.swing.helper.SwingBasic;
import de.zenlatro.swing.helper.SwingSizeHelper;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.OverlayLayout;

import net.miginfocom.swing.MigLayout;

/**
 * The UI part of the frame window.
 *
 * Also offers common methods.
 *
 */
public abstract class Ui_Rahmenfenster extends JFrame {
	
	/* Components used by Rahmenfenster
	 * The scroll components stay null if scrolling is not configured
	 */
	
	private JPanel					fm_ScrollContent	= null;
	/**
	 * Created only by InitMainContentPane in scroll mode, together with fm_ScrollContent.
	 * Otherwise both stay null, and GetMainContentPane relies on that null.
	 */
	private JScrollPane 		fm_ScrollPane = null;

	/**
	 * Package-private and built in the constructor rather than in initComponents, so it joins the
	 * content pane only after the toolbar (NORTH) and content (CENTER) are in place.
	 */
	ZenlatroToolbarPanel fm_bottomBar = null;
	
	protected ZenlatroToolbarPanel	fm_ToolBar;
	protected JPanel						  fm_ToolPanel;
	protected JPanel							fm_ButtonGroupPanel;
	/**
	 * These four image buttons and fm_ZeitButton share fm_ButtonGroupPanel, each in a fixed 32apt
	 * column.
	 */
	protected ZenlatroSvgImageButton			fm_AllButton;
	protected ZenlatroSvgImageButton			fm_AkteButton;
	protected ZenlatroSvgImageButton			fm_KalenderButton;
	protected ZenlatroSvgImageButton			fm_PostButton;
	/**
	 * A toggle button, unlike its four neighbours, so it keeps a selected state between clicks.
	 */
	protected ZenlatroSvgImageToggleButton	fm_ZeitButton;
	protected JPanel							fm_HinweisToolPanel;
	protected ZenlatroAnimButton					fm_HinweisButton;
	/**
	 * Uses a CardLayout and receives no children here.
	 */
	protected JPanel							fm_PicturePanel;
	protected ZenlatroSVGButton						fm_DruckenPopupButton;
	protected ZenlatroSVGButton						fm_SuchenButton;
	protected JPanel							fm_TelefonToolPanel;
	protected ZenlatroSVGButton						fm_TelefonPopupButton;
	protected ZenlatroSVGButton						fm_InfoPopupButton;
	protected JInfoTextField									fm_SearchEdit;
	/**
	 * The default page area in the CENTER region. In scroll mode InitMainContentPane removes it
	 * from the frame, and fm_ScrollContent takes its role.
	 */
	protected MainGradientPanel							fm_Content;
	protected ZenlatroSVGButton						fm_FensterButton;
	
	/**
	 * Initialised default UI 
	 */
	public Ui_Rahmenfenster() {
		// Applied before initComponents, while the root pane is still empty.
		NewMacUtils.makeMacTitle(getRootPane());
		initComponents();
		// Must run after initComponents, because fm_ToolBar is null until then.
		NewMacUtils.makeMacToolbar(fm_ToolBar);
		// Lets the user move the frame by dragging the toolbar.
		fm_ToolBar.InstallWindowDragger(this);
		SwingBasic.SetComponentFrameColor(fm_SearchEdit, new Color(120,120,120),  new Color(180,180,180));
		// The shadow colour's alpha of 80 out of 255 gives a white about 31 percent opaque.
		SwingBasic.SetComponentShadowColor(fm_SearchEdit, new Color(255,255,255,80), null);

		// The content pane already has the BorderLayout set in initComponents, so SOUTH places
		// this bar below the content area.
		fm_bottomBar = new ZenlatroToolbarPanel();
		fm_bottomBar.SetBottomBar();
		fm_bottomBar.setLayout(new BorderLayout());
		getContentPane().add(fm_bottomBar,BorderLayout.SOUTH);

		// Client properties are a plain key/value map on the component. Only a look and feel or
		// other code that reads these keys changes how the toggle is drawn. "alone" marks it as a
		// standalone segment, not part of a joined group.
		fm_ZeitButton.putClientProperty("JComponent.toolbar", "true");
		fm_ZeitButton.putClientProperty("JButton.buttonType", "toolbar.selectbutton");
		fm_ZeitButton.putClientProperty("JButton.segmentPosition", "alone");

		// Must stay last. In scroll mode it removes fm_Content from the content pane, so
		// fm_Content must already exist and already be in that pane.
		InitMainContentPane();
	}

	/**
	 * Initialize the Container On Which Each Page Will Have Its MainPanel.
	 * This can be either the Default-Content Pane when Scrolling is not
	 * selected or a Scroll-Content-Pane.
	 */
	public void InitMainContentPane(){
		// The setting is read whenever this method runs. The constructor calls it once, so a
		// config change after that does not move an already built frame between modes.
		if(AnsichtConfig.GetAnsichtConfig().IsRahmenfensterScroll()){
			fm_ScrollContent = new MainGradientPanel();
			fm_ScrollPane = new JScrollPane(); 
			fm_ScrollPane.setViewportView(fm_ScrollContent);
			fm_ScrollPane.setBorder(null);
			// The scroll pane scrolls 16 pixels per unit step (arrow click or wheel notch) in both
			// directions instead of the default step.
			fm_ScrollPane.getVerticalScrollBar().setUnitIncrement(16);
			fm_ScrollPane.getHorizontalScrollBar().setUnitIncrement(16);
			fm_ScrollPane.setWheelScrollingEnabled(true);	
			fm_ScrollContent.setOpaque(false);
			fm_ScrollContent.setName("ScrollContent");
			fm_ScrollContent.setBorder(null);
			// OverlayLayout stacks every child in the same area, so a page's main component fills
			// the whole scroll content.
			fm_ScrollContent.setLayout(new OverlayLayout(fm_ScrollContent));
			// BorderLayout keeps only one CENTER component. Removing fm_Content first takes it out
			// of the child list too, instead of leaving it attached but unplaced when the scroll
			// pane takes CENTER.
			getContentPane().remove(fm_Content);
			getContentPane().add(fm_ScrollPane,BorderLayout.CENTER);
			// Preferred and maximum size are both set to the scaled preferred size. When the
			// viewport is smaller, scroll bars appear instead of the content shrinking to fit.
			fm_ScrollContent.setPreferredSize(SwingSizeHelper.GetScale(ScaleHelper.GetPrefSize()));
			fm_ScrollContent.setMaximumSize(SwingSizeHelper.GetScale(ScaleHelper.GetPrefSize()));
		}else{
			// Replaces the CardLayout set in initComponents. In either mode, the container
			// returned by GetMainContentPane therefore uses an OverlayLayout.
			fm_Content.setLayout(new OverlayLayout(fm_Content));
		}
	}
	
	/**
	 * @return The Content Pane on Which The Page Can Set its MainComponent 
	 */
	public JComponent GetMainContentPane(){
		// fm_ScrollContent is non-null only after the scroll branch of InitMainContentPane has
		// run.
		if(fm_ScrollContent==null){
			return fm_Content;
		}
		return fm_ScrollContent;
	}
	
	/**
	 * Creates and lays out the GUI components.
	 */	
	private void initComponents() {
		fm_ToolBar = new ZenlatroToolbarPanel();
		fm_ToolPanel = new JPanel();
		fm_ButtonGroupPanel = new JPanel();
		fm_AllButton = new ZenlatroSvgImageButton();
		fm_AkteButton = new ZenlatroSvgImageButton();
		fm_KalenderButton = new ZenlatroSvgImageButton();
		fm_PostButton = new ZenlatroSvgImageButton();
		fm_ZeitButton = new ZenlatroSvgImageToggleButton();
		fm_HinweisToolPanel = new JPanel();
		fm_HinweisButton = new ZenlatroAnimButton();
		fm_PicturePanel = new JPanel();
		fm_DruckenPopupButton = new ZenlatroSVGButton();
		fm_SuchenButton = new ZenlatroSVGButton();
		fm_TelefonToolPanel = new JPanel();
		fm_TelefonPopupButton = new ZenlatroSVGButton();
		fm_InfoPopupButton = new ZenlatroSVGButton();
		fm_SearchEdit = new JInfoTextField();
		fm_Content = new MainGradientPanel();
		fm_FensterButton = new ZenlatroSVGButton();

		//======== this ========
		setName("this");
		// The content pane uses BorderLayout: toolbar in NORTH, content in CENTER, and the bottom
		// bar later in SOUTH.
		Container contentPane = getContentPane();
		contentPane.setLayout(new BorderLayout());

		//======== ToolBar ========
		{
			fm_ToolBar.setBorder(null);
			fm_ToolBar.setName("ToolBar");
			// One column with 12apt margins on each side. There are two rows: an unsized first row
			// and a second row fixed at 60apt that holds fm_ToolPanel. No component sits in the
			// first row.
			fm_ToolBar.setLayout(new MigLayout(
					"insets 0,hidemode 3,gap 0 0",
					// columns
					"12apt[grow,fill]12apt",
					// rows
					"[center]3apt[60apt:n:60apt,shrink 0,center]3apt"));

			//======== ToolPanel ========
			{
				// The second argument says the int carries alpha. 16316664 is 0xF8F8F8 with a top
				// byte of 0, so this background is fully transparent. The panel is also
				// non-opaque.
				fm_ToolPanel.setBackground(new Color(16316664, true));
				fm_ToolPanel.setBorder(null);
				fm_ToolPanel.setOpaque(false);
				fm_ToolPanel.setName("ToolPanel");
				// Nine columns, filled as follows. Cell 0 (at least 106apt) holds the button
				// group. Cell 1 holds the notice panel. Cell 2 grows and centres the picture
				// panel. Cell 3 (6apt, grows) holds nothing and acts as a spacer. Cells 4 to 7
				// hold print, search, phone and info. Cell 8 is a fixed 169apt wide and holds the
				// command field.
				fm_ToolPanel.setLayout(new MigLayout(
						"insets 0,hidemode 3",
						// columns
						"[106apt:n,fill]18apt[fill]18apt[grow,center]0[6apt,grow,fill]0[growprio 0,grow,shrinkprio 0,fill]12apt[0:n,growprio 0,grow,shrinkprio 0,fill]12apt[growprio 0,grow,shrinkprio 0,fill]12apt[0:n,growprio 0,grow,shrinkprio 0,fill]24apt[169apt,fill]0",
						// rows
						"0[grow,center]0"));

				//======== ButtonGroupPanel ========
				{
					// 15658734 is 0xEEEEEE. With hasAlpha true and a top byte of 0, this
					// background is also fully transparent.
					fm_ButtonGroupPanel.setBackground(new Color(15658734, true));
					fm_ButtonGroupPanel.setOpaque(false);
					fm_ButtonGroupPanel.setName("ButtonGroupPanel");
					// Five fixed 32apt columns. The 12apt gap sets the fifth column,
					// fm_ZeitButton, apart from the four navigation buttons.
					fm_ButtonGroupPanel.setLayout(new MigLayout(
							"insets 0,hidemode 3,gap 0 0",
							// columns
							"[32apt:n:32apt,shrink 0,fill][32apt:n:32apt,shrink 0,fill][32apt:n:32apt,shrink 0,fill][32apt:n:32apt,shrink 0,fill]12apt[32apt:n:32apt,shrink 0,fill]",
							// rows
							"0[28apt:n,shrink 0,fill]0"));

					//---- AllButton ----
					fm_AllButton.setFocusable(false);
					// getResource returns null for a missing resource, and ImageIcon(URL) then
					// throws a NullPointerException, which aborts frame construction. This applies
					// to every PNG lookup in this method.
					fm_AllButton.setIcon(new ImageIcon(getClass().getResource("/icons/rahmenfenster_all.png")));
					fm_AllButton.setToolTipText("Allgemeine Übersicht");
					fm_AllButton.setBorder(null);

					fm_AllButton.setEnabledURI("tool/FensterAll.svg");
					fm_AllButton.setHoverURI("tool/FensterAllHover.svg");
					// The pressed state reuses the hover SVG. The same pattern holds for the Akte,
					// Kalender and Post buttons.
					fm_AllButton.setPressedURI("tool/FensterAllHover.svg");
					fm_AllButton.setSelectedURI("tool/FensterAllSelected.svg");
					// A null maximum size drops any explicit maximum, so the maximum comes from
					// the component's UI again. The fixed 32apt column limits the width.
					fm_AllButton.setMaximumSize(null);
					fm_AllButton.setOpaque(false);
					fm_AllButton.setIconSize(new Dimension(20, 20));

					fm_AllButton.setName("AllButton");
					fm_ButtonGroupPanel.add(fm_AllButton, "cell 0 0");

					//---- AkteButton ----
					fm_AkteButton.setFocusable(false);
					fm_AkteButton.setIcon(new ImageIcon(getClass().getResource("/icons/rahmenfenster_akte.png")));
					fm_AkteButton.setToolTipText("Akten u. Personen bearbeiten.");
					fm_AkteButton.setSelectedIcon(new ImageIcon(getClass().getResource("/icons/rahmenfenster_akte_pressed.png")));
					fm_AkteButton.setBackground(null);
					fm_AkteButton.setBorder(null);
					fm_AkteButton.setOpaque(false);

					fm_AkteButton.setEnabledURI("tool/FensterAkte.svg");
					fm_AkteButton.setHoverURI("tool/FensterAkteHover.svg");
					fm_AkteButton.setPressedURI("tool/FensterAkteHover.svg");
					fm_AkteButton.setSelectedURI("tool/FensterAkteSelected.svg");

					fm_AkteButton.setMaximumSize(null);
					fm_AkteButton.setIconSize(new Dimension(20, 20));
					fm_AkteButton.setName("AkteButton");
					fm_ButtonGroupPanel.add(fm_AkteButton, "cell 1 0");

					//---- KalenderButton ----
					fm_KalenderButton.setIcon(new ImageIcon(getClass().getResource("/icons/rahmenfenster_kalender.png")));
					fm_KalenderButton.setFocusable(false);
					fm_KalenderButton.setToolTipText("Terminkalender öffnen.");
					fm_KalenderButton.setSelectedIcon(new ImageIcon(getClass().getResource("/icons/rahmenfenster_kalender_pressed.png")));
					fm_KalenderButton.setBackground(null);
					fm_KalenderButton.setBorder(null);
					fm_KalenderButton.setOpaque(false);

					fm_KalenderButton.setEnabledURI("tool/FensterTermine.svg");
					fm_KalenderButton.setHoverURI("tool/FensterTermineHover.svg");
					fm_KalenderButton.setPressedURI("tool/FensterTermineHover.svg");
					fm_KalenderButton.setSelectedURI("tool/FensterTermineSelected.svg");

					fm_KalenderButton.setMaximumSize(null);
					fm_KalenderButton.setIconSize(new Dimension(20, 20));
					fm_KalenderButton.setName("KalenderButton");
					fm_ButtonGroupPanel.add(fm_KalenderButton, "cell 2 0");

					//---- PostButton ----
					fm_PostButton.setFocusable(false);
					fm_PostButton.setIcon(new ImageIcon(getClass().getResource("/icons/rahmenfenster_post.png")));
					fm_PostButton.setToolTipText("Buchungsmodul öffnen.");
					fm_PostButton.setBorder(null);
					fm_PostButton.setSelectedIcon(new ImageIcon(getClass().getResource("/icons/rahmenfenster_post_pressed.png")));
					fm_PostButton.setOpaque(false);

					fm_PostButton.setEnabledURI("tool/FensterPost.svg");
					fm_PostButton.setHoverURI("tool/FensterPostHover.svg");
					fm_PostButton.setPressedURI("tool/FensterPostHover.svg");
					fm_PostButton.setSelectedURI("tool/FensterPostSelected.svg");

					fm_PostButton.setMaximumSize(null);
					fm_PostButton.setIconSize(new Dimension(20, 20));
					fm_PostButton.setName("PostButton");
					fm_ButtonGroupPanel.add(fm_PostButton, "cell 3 0");

					//---- ZeitButton ----
					fm_ZeitButton.setFocusable(false);
					fm_ZeitButton.setToolTipText("Startet die automatische Zeiterfassung.");
					fm_ZeitButton.setBorder(null);
					fm_ZeitButton.setOpaque(false);

					fm_ZeitButton.setEnabledURI("tool/FensterZeit.svg");
					fm_ZeitButton.setHoverURI("tool/FensterZeitHover.svg");
					// Unlike the navigation buttons, the pressed state shows the selected image,
					// so the toggle looks the same while pressed as when it is on.
					fm_ZeitButton.setPressedURI("tool/FensterZeitSelected.svg");
					fm_ZeitButton.setSelectedURI("tool/FensterZeitSelected.svg");

					// Clears every standard icon slot. Unlike the other four buttons, the toggle
					// is given no PNG at all.
					fm_ZeitButton.setRolloverIcon(null);
					fm_ZeitButton.setSelectedIcon(null);
					fm_ZeitButton.setPressedIcon(null);
					fm_ZeitButton.setIcon(null);
					fm_ZeitButton.setDisabledIcon(null);
					fm_ZeitButton.setDisabledSelectedIcon(null);
					fm_ZeitButton.setMaximumSize(null);
					fm_ZeitButton.setMinimumSize(null);
					fm_ZeitButton.setIconSize(new Dimension(20, 20));
					fm_ZeitButton.setName("ZeitButton");
					fm_ButtonGroupPanel.add(fm_ZeitButton, "cell 4 0");
				}
				fm_ToolPanel.add(fm_ButtonGroupPanel, "cell 0 0");

				//======== HinweisToolPanel ========
				{
					fm_HinweisToolPanel.setOpaque(false);
					fm_HinweisToolPanel.setName("HinweisToolPanel");
					// hidemode 1 shrinks a hidden button to zero size but keeps its gaps. The
					// panels using hidemode 3 take hidden components out of the layout entirely.
					fm_HinweisToolPanel.setLayout(new MigLayout(
							"insets 0,hidemode 1",
							// columns
							"0[shrink 0,fill]0",
							// rows
							"[top]"));

					//---- HinweisButton ----
					fm_HinweisButton.setPreferredSize(new Dimension(64, 44));
					fm_HinweisButton.setDuration(1500);
					// Without the alpha flag this is an opaque 0xEEEEEE light grey, unlike the
					// transparent panel backgrounds above.
					fm_HinweisButton.setBackground(new Color(15658734));
					fm_HinweisButton.setEnabledUri("tool/WarnungRahmenRegular.svg");
					fm_HinweisButton.setEnabledUriAlt("tool/WarnungPointRegular.svg");
					fm_HinweisButton.setSVGIconTextGap(0.0f);
					fm_HinweisButton.setText("Meldung");
					// The font is two points smaller than the button's current font and keeps its
					// style. If the Nunito family is not installed, Java substitutes a default
					// font. The print, search, phone and info buttons use the same rule.
					fm_HinweisButton.setFont(new Font("Nunito", fm_HinweisButton.getFont().getStyle(), fm_HinweisButton.getFont().getSize() - 2));
					fm_HinweisButton.setDisabledForegroundColor(Color.lightGray);
					fm_HinweisButton.setForeground(Color.gray);
					// 0x305FB0 is the blue that all labelled toolbar buttons here use for both
					// hover and pressed text.
					fm_HinweisButton.setHoverForegroundColor(new Color(0x305FB0));
					fm_HinweisButton.setPressedForegroundColor(new Color(0x305FB0));
					fm_HinweisButton.setHoverUriAlt("tool/WarnungPointHover.svg");
					fm_HinweisButton.setPressedUriAlt("tool/WarnungPointPressed.svg");
					fm_HinweisButton.setHooverUri("tool/WarnungRahmenHover.svg");
					fm_HinweisButton.setPressedUri("tool/WarnungRahmenPressed.svg");
					fm_HinweisButton.setStarted(true);
					fm_HinweisButton.setWidthFactor(1.8f);
					fm_HinweisButton.setToolTipText("Wichtige Mitteilungen und Warnungen.");
					fm_HinweisButton.setName("HinweisButton");
					fm_HinweisToolPanel.add(fm_HinweisButton, "cell 0 0");
				}
				fm_ToolPanel.add(fm_HinweisToolPanel, "cell 1 0");

					//======== PicturePanel ========
					{
						fm_PicturePanel.setMinimumSize(new Dimension(32, 24));
						fm_PicturePanel.setBorder(null);
						fm_PicturePanel.setOpaque(false);
						fm_PicturePanel.setName("PicturePanel");
						fm_PicturePanel.setLayout(new CardLayout());
					}
					// Cell 2 is the only column with plain grow, so the picture panel takes the
					// free width between the notice button and the right-hand buttons.
					fm_ToolPanel.add(fm_PicturePanel, "cell 2 0");

					//---- DruckenPopupButton ----
					fm_DruckenPopupButton.setZenlatroStyleOnly(false);
					fm_DruckenPopupButton.setDoubleBuffered(true);
					fm_DruckenPopupButton.setFont(new Font("Nunito", fm_DruckenPopupButton.getFont().getStyle(), fm_DruckenPopupButton.getFont().getSize() - 2));
					fm_DruckenPopupButton.setText("Drucken");
					fm_DruckenPopupButton.setSVGIconTextGap(0.0f);
					fm_DruckenPopupButton.setDisabledForegroundColor(Color.lightGray);
					fm_DruckenPopupButton.setEnabledUri("tool/DruckerRegular.svg");
					fm_DruckenPopupButton.setHooverUri("tool/DruckerHover.svg");
					fm_DruckenPopupButton.setPressedUri("tool/DruckerPressed.svg");
					fm_DruckenPopupButton.setSelectedUri("tool/DruckerPressed.svg");
					fm_DruckenPopupButton.setForeground(Color.gray);
					fm_DruckenPopupButton.setHoverForegroundColor(new Color(0x305FB0));
					fm_DruckenPopupButton.setPressedForegroundColor(new Color(0x305FB0));
					fm_DruckenPopupButton.setWidthFactor(1.8f);
					fm_DruckenPopupButton.setDisabledUri("tool/DruckerDisabled.svg");
					fm_DruckenPopupButton.setToolTipText("Ermöglicht das Drucken von Inhalten in Abhängigkeit von der aktuellen Ansicht. ");
					fm_DruckenPopupButton.setName("DruckenPopupButton");
					// Cell 4 comes right after the empty spacer cell 3.
					fm_ToolPanel.add(fm_DruckenPopupButton, "cell 4 0");

					//---- SuchenButton ----
					fm_SuchenButton.setBackground(new Color(15658734));
					fm_SuchenButton.setZenlatroStyleOnly(false);
					fm_SuchenButton.setToolTipText("Öffnet die Bearbeitungsmöglichkeiten für Aufgaben. ");
					fm_SuchenButton.setText("Suchen");

					fm_SuchenButton.setForeground(Color.gray);
					fm_SuchenButton.setFont(new Font("Nunito", fm_SuchenButton.getFont().getStyle(), fm_SuchenButton.getFont().getSize() - 2));
					fm_SuchenButton.setSVGIconTextGap(0.0f);
					fm_SuchenButton.setDisabledForegroundColor(Color.lightGray);
					fm_SuchenButton.setEnabledUri("tool/LupeRegular.svg");
					fm_SuchenButton.setHooverUri("tool/LupeHover.svg");
					fm_SuchenButton.setPressedUri("tool/LupePressed.svg");
					fm_SuchenButton.setSelectedUri("tool/LupePressed.svg");
					fm_SuchenButton.setHoverForegroundColor(new Color(0x305FB0));
					fm_SuchenButton.setPressedForegroundColor(new Color(0x305FB0));
					fm_SuchenButton.setName("SuchenButton");
					// Cell 5 has a zero minimum width and shrinkprio 0.
					fm_ToolPanel.add(fm_SuchenButton, "cell 5 0");

					//======== TelefonToolPanel ========
					{
						fm_TelefonToolPanel.setOpaque(false);
						fm_TelefonToolPanel.setName("TelefonToolPanel");
						fm_TelefonToolPanel.setLayout(new MigLayout(
								"insets 0,hidemode 1",
								// columns
								"0[shrink 0,fill]0",
								// rows
								"[center]"));

						//---- TelefonPopupButton ----
						fm_TelefonPopupButton.setZenlatroStyleOnly(false);
						fm_TelefonPopupButton.setDoubleBuffered(true);
						fm_TelefonPopupButton.setForeground(Color.gray);
						fm_TelefonPopupButton.setFont(new Font("Nunito", fm_TelefonPopupButton.getFont().getStyle(), fm_TelefonPopupButton.getFont().getSize() - 2));
						fm_TelefonPopupButton.setText("Telefon");
						fm_TelefonPopupButton.setSVGIconTextGap(0.0f);
						fm_TelefonPopupButton.setDisabledForegroundColor(Color.lightGray);
						fm_TelefonPopupButton.setEnabledUri("tool/TelefonRegular.svg");
						fm_TelefonPopupButton.setHooverUri("tool/TelefonHover.svg");
						fm_TelefonPopupButton.setPressedUri("tool/TelefonPressed.svg");
						fm_TelefonPopupButton.setSelectedUri("tool/TelefonPressed.svg");
						fm_TelefonPopupButton.setHoverForegroundColor(new Color(0x305FB0));
						fm_TelefonPopupButton.setPressedForegroundColor(new Color(0x305FB0));
						fm_TelefonPopupButton.setToolTipText("Öffnet ein Fenster zur Verwaltung von Telefonanrufen.");
						fm_TelefonPopupButton.setName("TelefonPopupButton");
						fm_TelefonToolPanel.add(fm_TelefonPopupButton, "cell 0 0");
					}
					// Wrapping the phone button in its own panel lets that panel be replaced or
					// hidden as a unit in cell 6.
					fm_ToolPanel.add(fm_TelefonToolPanel, "cell 6 0");

					//---- InfoPopupButton ----
					fm_InfoPopupButton.setZenlatroStyleOnly(false);
					fm_InfoPopupButton.setDoubleBuffered(true);
					fm_InfoPopupButton.setForeground(Color.gray);
					fm_InfoPopupButton.setFont(new Font("Nunito", fm_InfoPopupButton.getFont().getStyle(), fm_InfoPopupButton.getFont().getSize() - 2));
					fm_InfoPopupButton.setText("Info");
					fm_InfoPopupButton.setSVGIconTextGap(0.0f);
					fm_InfoPopupButton.setDisabledForegroundColor(Color.lightGray);
					fm_InfoPopupButton.setEnabledUri("tool/InfoRegular.svg");
					fm_InfoPopupButton.setHooverUri("tool/InfoHover.svg");
					fm_InfoPopupButton.setPressedUri("tool/InfoPressed.svg");
					fm_InfoPopupButton.setSelectedUri("tool/InfoPressed.svg");
					fm_InfoPopupButton.setHoverForegroundColor(new Color(0x305FB0));
					fm_InfoPopupButton.setPressedForegroundColor(new Color(0x305FB0));
					fm_InfoPopupButton.setToolTipText("Weiterführende Links zur Fachbiblithek, Anwenderforum und Wiki.");
					fm_InfoPopupButton.setName("InfoPopupButton");
					// Cell 7 has a zero minimum width.
					fm_ToolPanel.add(fm_InfoPopupButton, "cell 7 0");

					//---- SearchEdit ----

					fm_SearchEdit.setToolTipText("Geben Sie hier bitte die gewünschte Aktion ein.");
					fm_SearchEdit.setInfoText("Befehl eingeben");
					// The flag is passed to JInfoTextField. "Befehl eingeben" is the info text set
					// on the line above.
					fm_SearchEdit.setDeleteButton(true);
					fm_SearchEdit.setName("SearchEdit");
					// The fixed 169apt last column, 24apt to the right of the info button.
					fm_ToolPanel.add(fm_SearchEdit, "cell 8 0");
			}
			// Placed in the second, 60apt-high toolbar row.
			fm_ToolBar.add(fm_ToolPanel, "cell 0 1");
		}
		contentPane.add(fm_ToolBar, BorderLayout.NORTH);

		//======== Content ========
		{
			// Double buffering is turned off for this area.
			fm_Content.setDoubleBuffered(false);
			fm_Content.setBackground(null);
			fm_Content.setBorder(null);
			fm_Content.setName("Content");
			// This CardLayout is temporary. InitMainContentPane either replaces it with an
			// OverlayLayout or removes the panel from the frame.
			fm_Content.setLayout(new CardLayout());
		}
		contentPane.add(fm_Content, BorderLayout.CENTER);

		// The default size is 890 by 540 pixels. setLocationRelativeTo(null) then centres the
		// frame on screen, which is why it must follow setSize: centring uses the size at the time
		// of the call.
		setSize(890, 540);
		setLocationRelativeTo(null);

		//---- FensterButton ----
		fm_FensterButton.setText("text");
		fm_FensterButton.setWidthFactor(1.0f);
		fm_FensterButton.setSVGIconTextGap(0.0f);
		// The button has the text "text", but setNoText(true) is set, and its width factor is 1.0
		// rather than the 1.8 used by the labelled buttons.
		fm_FensterButton.setNoText(true);
		fm_FensterButton.setEnabledUri("tool/fensterbutton_regular.svg");
		fm_FensterButton.setHooverUri("tool/fensterbutton_hover.svg");
		// The icon is 24 wide by 12 high, a 2:1 ratio.
		fm_FensterButton.setIconHeight(12);
		fm_FensterButton.setIconWidth(24);
		fm_FensterButton.setToolTipText("Schaltet zwischen verschiedenen Fenstern um. ");
		fm_FensterButton.setName("FensterButton");
	}
}
