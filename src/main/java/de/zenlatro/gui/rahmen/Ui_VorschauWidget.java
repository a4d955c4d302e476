/*
 * Builds a preview widget whose center is a preview area that layers a transparent overlay over a
 * card stack. The overlay holds link buttons, a "no preview" message and a menu button; the stack
 * switches between an HTML screen view and a print-preview view. initComponents creates,
 * configures and nests every component under a null layout with absolute bounds, and fixes the
 * preview area's size from those bounds. Only then does the constructor swap in an overlay layout
 * and hand the print pane to PreviewHelper. A zoom panel and a toolbar with a hint label and a
 * view selector are built too and kept in protected fields.
 */
package de.zenlatro.gui.rahmen;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.zenlatro.swing.components.ZenlatroSVGButton;
import de.zenlatro.swing.components.ZenlatroToolbarPanel;
import de.zenlatro.swing.components.StackPanel;
import de.zenlatro.swing.helper.PreviewHelper;
import de.zenlatro.swing.layoutmanager.ZenlatroOverlayLayout;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSlider;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingx.VerticalLayout;
import org.xhtmlrenderer.simple.FSScrollPane;
import org.xhtmlrenderer.simple.XHTMLPanel;

import sos.preview.JPrintPreviewPane;

public class Ui_VorschauWidget extends JPanel {
	private static final long serialVersionUID = 1L;
	protected JPanel fm_PreviewPanel;
	protected JPanel fm_OvlerlayPanel;
	protected JPanel fm_LinkPanel;
	protected ZenlatroSVGButton fm_ShowButton;
	protected ZenlatroSVGButton fm_AkteHomeButton;
	protected ZenlatroSVGButton fm_PhoneButton;
	protected ZenlatroSVGButton fm_DocumentButton;
	protected JLabel fm_VorschauTextLabel;
	protected ZenlatroSVGButton fm_PopupButton;
	protected JPanel fm_panel3;
	/**
	 * Card container whose screen view is registered as "card2" and print view as "card1"; code
	 * that switches views must use these names.
	 */
	protected StackPanel fm_StackPanel;
	protected JPanel fm_ScreenPanel;
	protected FSScrollPane fm_fSScrollPane1;
	protected XHTMLPanel fm_HtmlPane;
	protected JScrollPane fm_PrintScrollPane;
	protected JPrintPreviewPane fm_PrintPane;
	protected JPanel fm_ZoomPanel;
	protected JLabel fm_label1;
	/**
	 * Zoom in percent-like steps from 25 to 250, starting at 100.
	 */
	protected JSlider fm_ZoomSlider;
	protected ZenlatroToolbarPanel fm_ToolBar;
	protected JPanel fm_panel1;
	protected JLabel fm_HinweisLabel;
	protected JLabel fm_AnsichtLabel;
	/**
	 * Item 0 selects the screen view, item 1 the print view.
	 */
	protected JComboBox<String> fm_AnsichtCombo;

	/**
	 * initComponents must run first, because every field stays null until it creates the
	 * components.
	 */
	public Ui_VorschauWidget() {
		initComponents();
		
		// The overlay layout replaces the null layout only after initComponents has set the
		// preview panel's preferred and minimum size from absolute bounds.
		@SuppressWarnings("ucd")
		ZenlatroOverlayLayout aol  = new ZenlatroOverlayLayout();
		fm_PreviewPanel.setLayout(aol);
		
		// Moves the overlay from (1,1), where initComponents placed it inside the border, to the
		// origin.
		fm_OvlerlayPanel.setLocation(0, 0);
		
		fm_PrintScrollPane.setLocation(0,0);
		
		// The helper receives the print pane after it already sits in the print scroll pane's
		// viewport.
		PreviewHelper.InitPane(fm_PrintPane);
	}

	/**
	 * Components are created first, then configured top-down; each child is added to its parent
	 * before that parent is added to its own container.
	 */
	private void initComponents() {
		fm_PreviewPanel = new JPanel();
		fm_OvlerlayPanel = new JPanel();
		fm_LinkPanel = new JPanel();
		fm_ShowButton = new ZenlatroSVGButton();
		fm_AkteHomeButton = new ZenlatroSVGButton();
		fm_PhoneButton = new ZenlatroSVGButton();
		fm_DocumentButton = new ZenlatroSVGButton();
		fm_VorschauTextLabel = new JLabel();
		fm_PopupButton = new ZenlatroSVGButton();
		fm_panel3 = new JPanel();
		fm_StackPanel = new StackPanel();
		fm_ScreenPanel = new JPanel();
		fm_fSScrollPane1 = new FSScrollPane();
		fm_HtmlPane = new XHTMLPanel();
		fm_PrintScrollPane = new JScrollPane();
		fm_PrintPane = new JPrintPreviewPane();
		fm_ZoomPanel = new JPanel();
		fm_label1 = new JLabel();
		fm_ZoomSlider = new JSlider();
		fm_ToolBar = new ZenlatroToolbarPanel();
		fm_panel1 = new JPanel();
		fm_HinweisLabel = new JLabel();
		fm_AnsichtLabel = new JLabel();
		fm_AnsichtCombo = new JComboBox<>();
		CellConstraints cc = new CellConstraints();

		//======== this ========
		setName("this");
		setLayout(new BorderLayout());

		//======== fm_PreviewPanel ========
		{
			fm_PreviewPanel.setBorder(new LineBorder(new Color(0xa7b6c3)));
			fm_PreviewPanel.setBackground(new Color(0xbbd6f3));
			fm_PreviewPanel.setName("PreviewPanel");
			// With a null layout, children have no size until bounds are set explicitly, which
			// happens right after each add.
			fm_PreviewPanel.setLayout(null);

			//======== fm_OvlerlayPanel ========
			{
				fm_OvlerlayPanel.setOpaque(false);
				fm_OvlerlayPanel.setName("OvlerlayPanel");
				// Two columns: a fixed link column after a 12apt left gap and a growing
				// right-aligned column. Four rows: a growing top-aligned row after a 24px top gap,
				// a non-shrinking message row, a growing spacer row and a bottom row before a
				// 12apt gap. hidemode 2 gives invisible components zero size and zero surrounding
				// gaps.
				fm_OvlerlayPanel.setLayout(new MigLayout(
					"hidemode 2",
					// columns
					"12apt[shrink 0,fill]6apt[grow,right]6apt",
					// rows
					"24[grow,top]6apt[shrink 0]6apt[grow]6apt" +
					"[]12apt"));

				//======== fm_LinkPanel ========
				{
					fm_LinkPanel.setOpaque(false);
					fm_LinkPanel.setName("LinkPanel");
					// Stacks the buttons top to bottom with 12 pixels between them.
					fm_LinkPanel.setLayout(new VerticalLayout(12));

					//---- fm_ShowButton ----
					fm_ShowButton.setToolTipText("<html>\u00d6ffnet ein Pop-up f\u00fcr die aktuelle Auswahl.</html>");
					// With text suppressed, the three SVG URIs give the normal, hover and pressed
					// looks, drawn at 30 by 30.
					fm_ShowButton.setNoText(true);
					fm_ShowButton.setEnabledUri("tool/ShowHalbTrans.svg");
					fm_ShowButton.setHooverUri("tool/ShowHover.svg");
					fm_ShowButton.setPressedUri("tool/ShowPressed.svg");
					fm_ShowButton.setWidthFactor(1.0F);
					fm_ShowButton.setSVGIconTextGap(0.0F);
					fm_ShowButton.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
					fm_ShowButton.setIconHeight(30);
					fm_ShowButton.setIconWidth(30);
					fm_ShowButton.setName("ShowButton");
					fm_LinkPanel.add(fm_ShowButton);

					//---- fm_AkteHomeButton ----
					fm_AkteHomeButton.setToolTipText("<html>Zeigt die aktuelle Auswahl in der Akte.</html>");
					fm_AkteHomeButton.setNoText(true);
					fm_AkteHomeButton.setEnabledUri("tool/AktePfeilHalbTrans.svg");
					fm_AkteHomeButton.setHooverUri("tool/AktePfeilHover.svg");
					fm_AkteHomeButton.setPressedUri("tool/AktePfeilPressed.svg");
					fm_AkteHomeButton.setWidthFactor(1.0F);
					fm_AkteHomeButton.setSVGIconTextGap(0.0F);
					fm_AkteHomeButton.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
					fm_AkteHomeButton.setIconHeight(30);
					fm_AkteHomeButton.setIconWidth(30);
					fm_AkteHomeButton.setName("AkteHomeButton");
					fm_LinkPanel.add(fm_AkteHomeButton);

					//---- fm_PhoneButton ----
					fm_PhoneButton.setText("text");
					fm_PhoneButton.setWidthFactor(1.0F);
					fm_PhoneButton.setSVGIconTextGap(0.0F);
					fm_PhoneButton.setNoText(true);
					fm_PhoneButton.setEnabledUri("tool/PhoneHalbTrans.svg");
					fm_PhoneButton.setHooverUri("tool/PhoneHover.svg");
					fm_PhoneButton.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
					fm_PhoneButton.setPressedUri("tool/PhonePressed.svg");
					fm_PhoneButton.setToolTipText("<html>Anruf bei zugeordneter Person.</html>");
					fm_PhoneButton.setName("PhoneButton");
					fm_LinkPanel.add(fm_PhoneButton);

					//---- fm_DocumentButton ----
					fm_DocumentButton.setText("text");
					fm_DocumentButton.setWidthFactor(1.0F);
					fm_DocumentButton.setSVGIconTextGap(0.0F);
					fm_DocumentButton.setNoText(true);
					fm_DocumentButton.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
					fm_DocumentButton.setEnabledUri("tool/DokHalbTrans.svg");
					fm_DocumentButton.setHooverUri("tool/DokHover.svg");
					fm_DocumentButton.setPressedUri("tool/DokPressed.svg");
					fm_DocumentButton.setToolTipText("<html>Info \u00fcber zugeordnete Dokumente.</html>");
					fm_DocumentButton.setName("DocumentButton");
					fm_LinkPanel.add(fm_DocumentButton);
				}
				fm_OvlerlayPanel.add(fm_LinkPanel, "cell 0 0");

				//---- fm_VorschauTextLabel ----
				fm_VorschauTextLabel.setText("Keine Vorschau verf\u00fcgbar");
				// Keeps the current style, adds bold, and enlarges the font by 10 points; a
				// 12-point label becomes 22-point bold.
				fm_VorschauTextLabel.setFont(fm_VorschauTextLabel.getFont().deriveFont(fm_VorschauTextLabel.getFont().getStyle() | Font.BOLD, fm_VorschauTextLabel.getFont().getSize() + 10f));
				// The top byte 0x96 is alpha, 150 of 255, so the text is about 59 percent opaque.
				fm_VorschauTextLabel.setForeground(new Color(0x96f7f8fb, true));
				fm_VorschauTextLabel.setHorizontalAlignment(SwingConstants.CENTER);
				fm_VorschauTextLabel.setName("VorschauTextLabel");
				// Spans both columns of the second row, so the message is centered across the full
				// overlay width.
				fm_OvlerlayPanel.add(fm_VorschauTextLabel, "cell 0 1 2 1");

				//---- fm_PopupButton ----
				fm_PopupButton.setText("text");
				fm_PopupButton.setNoText(true);
				fm_PopupButton.setSVGIconTextGap(0.0F);
				fm_PopupButton.setWidthFactor(1.0F);
				fm_PopupButton.setEnabledUri("tool/MenuBlauHalbTrans.svg");
				fm_PopupButton.setHooverUri("tool/MenuHover.svg");
				fm_PopupButton.setPressedUri("tool/MenuPressed.svg");
				fm_PopupButton.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
				fm_PopupButton.setToolTipText("<html>Zoomlevel f\u00fcr die Vorschau</html>");
				fm_PopupButton.setName("PopupButton");
				fm_OvlerlayPanel.add(fm_PopupButton, "cell 1 3");

				//======== fm_panel3 ========
				{
					fm_panel3.setOpaque(false);
					fm_panel3.setName("panel3");
					fm_panel3.setLayout(new VerticalLayout());
				}
				// Shares cell 1 3 with the popup button; MigLayout flows both components within
				// that one cell.
				fm_OvlerlayPanel.add(fm_panel3, "cell 1 3");
			}
			fm_PreviewPanel.add(fm_OvlerlayPanel);
			// The bounds must be set here, before the size loop below reads them; (1,1) keeps the
			// overlay inside the one-pixel line border.
			fm_OvlerlayPanel.setBounds(1, 1, 586, 510);

			//======== fm_StackPanel ========
			{
				fm_StackPanel.setName("StackPanel");
				fm_StackPanel.setLayout(new CardLayout());

				//======== fm_ScreenPanel ========
				{
					fm_ScreenPanel.setBackground(Color.white);
					fm_ScreenPanel.setBorder(null);
					fm_ScreenPanel.setAlignmentX(0.0F);
					fm_ScreenPanel.setAlignmentY(0.0F);
					fm_ScreenPanel.setName("ScreenPanel");
					fm_ScreenPanel.setLayout(new CardLayout());

					//======== fm_fSScrollPane1 ========
					{
						// Constants 31 and 20 are never for the horizontal bar and as-needed for
						// the vertical bar, so wide content is not scrolled sideways.
						fm_fSScrollPane1.setHorizontalScrollBarPolicy(31);
						fm_fSScrollPane1.setVerticalScrollBarPolicy(20);
						fm_fSScrollPane1.setBorder(null);
						fm_fSScrollPane1.setName("fSScrollPane1");

						//---- fm_HtmlPane ----
						fm_HtmlPane.setFocusable(false);
						fm_HtmlPane.setBorder(new EmptyBorder(0, 10, 0, 10));
						fm_HtmlPane.setCenteredPagedView(true);
						fm_HtmlPane.setName("HtmlPane");
						fm_fSScrollPane1.setViewportView(fm_HtmlPane);
					}
					// This "card1" lives in the screen panel's own CardLayout and is separate from
					// the stack panel's card names.
					fm_ScreenPanel.add(fm_fSScrollPane1, "card1");
				}
				fm_StackPanel.add(fm_ScreenPanel, "card2");

				//======== fm_PrintScrollPane ========
				{
					fm_PrintScrollPane.setBorder(null);
					fm_PrintScrollPane.setDoubleBuffered(true);
					fm_PrintScrollPane.setViewportBorder(null);
					// Caps what the print view adds to the stack panel's preferred size, which
					// CardLayout takes as the largest of its cards.
					fm_PrintScrollPane.setPreferredSize(new Dimension(100, 100));
					fm_PrintScrollPane.setName("PrintScrollPane");

					//---- fm_PrintPane ----
					fm_PrintPane.setBackground(null);
					fm_PrintPane.setPageNumbersAreShown(true);
					fm_PrintPane.setBorder(null);
					fm_PrintPane.setPageSelectionAllowed(false);
					fm_PrintPane.setOpaque(false);
					fm_PrintPane.setName("PrintPane");
					fm_PrintScrollPane.setViewportView(fm_PrintPane);
				}
				fm_StackPanel.add(fm_PrintScrollPane, "card1");
			}
			fm_PreviewPanel.add(fm_StackPanel);
			// Sized to its preferred size at (1,1), clear of the border, just like the overlay.
			fm_StackPanel.setBounds(new Rectangle(new Point(1, 1), fm_StackPanel.getPreferredSize()));

			{ // compute preferred size
				// Takes the right-most and bottom-most edge of all children, then adds only the
				// right and bottom insets, because the children's x and y already include the left
				// and top offset. Example: the overlay at (1,1,586,510) reaches 587 by 511; with a
				// one-pixel border the result is at least 588 by 512, and larger if the stack
				// panel's preferred size exceeds 586 by 510.
				Dimension preferredSize = new Dimension();
				for(int i = 0; i < fm_PreviewPanel.getComponentCount(); i++) {
					Rectangle bounds = fm_PreviewPanel.getComponent(i).getBounds();
					preferredSize.width = Math.max(bounds.x + bounds.width, preferredSize.width);
					preferredSize.height = Math.max(bounds.y + bounds.height, preferredSize.height);
				}
				Insets insets = fm_PreviewPanel.getInsets();
				preferredSize.width += insets.right;
				preferredSize.height += insets.bottom;
				// Minimum and preferred get the same value, so the area reports the full extent of
				// its layered children.
				fm_PreviewPanel.setMinimumSize(preferredSize);
				fm_PreviewPanel.setPreferredSize(preferredSize);
			}
		}
		add(fm_PreviewPanel, BorderLayout.CENTER);

		//======== fm_ZoomPanel ========
		{
			fm_ZoomPanel.setName("ZoomPanel");
			// A label column and a slider column of 300apt that may grow but never shrink, with no
			// outer gaps. hidemode 3 leaves invisible components out of the layout.
			fm_ZoomPanel.setLayout(new MigLayout(
				"hidemode 3",
				// columns
				"0[shrink 0,fill]6apt[300apt,grow,shrink 0,fill]0",
				// rows
				"0[shrink 0]0"));

			//---- label1 ----
			fm_label1.setText("Zoom:");
			fm_label1.setForeground(Color.darkGray);
			fm_label1.setName("label1");
			fm_ZoomPanel.add(fm_label1, "cell 0 0");

			//---- fm_ZoomSlider ----
			fm_ZoomSlider.setMinorTickSpacing(5);
			fm_ZoomSlider.setFocusable(false);
			fm_ZoomSlider.setMaximum(250);
			fm_ZoomSlider.setValue(100);
			fm_ZoomSlider.setMajorTickSpacing(50);
			// Shrinks the font by 3 points, for example from 12 to 9.
			fm_ZoomSlider.setFont(fm_ZoomSlider.getFont().deriveFont(fm_ZoomSlider.getFont().getSize() - 3f));
			fm_ZoomSlider.setSnapToTicks(true);
			fm_ZoomSlider.setMinimum(25);
			fm_ZoomSlider.setPreferredSize(new Dimension(200, 20));
			fm_ZoomSlider.setName("ZoomSlider");
			fm_ZoomPanel.add(fm_ZoomSlider, "cell 1 0");
		}

		//======== fm_ToolBar ========
		{
			fm_ToolBar.setBackground(new Color(0xf8f8f8, true));
			fm_ToolBar.setBorder(null);
			fm_ToolBar.setOpaque(false);
			fm_ToolBar.setDoubleBuffered(false);
			fm_ToolBar.setName("ToolBar");
			// Three columns with 12apt outer gaps: a growing hint column, a fixed 75apt
			// right-aligned label column and a 130apt selector column, all non-shrinking.
			fm_ToolBar.setLayout(new MigLayout(
				"insets 0,hidemode 3",
				// columns
				"12apt[grow,shrink 0,fill]6apt[75apt:75apt,shrink 0,right]6apt[130apt,shrink 0,fill]12apt",
				// rows
				"[shrink 0,center]6apt"));

			//======== fm_panel1 ========
			{
				fm_panel1.setOpaque(false);
				fm_panel1.setDoubleBuffered(false);
				fm_panel1.setName("panel1");
				// One column at least 100dlu wide that grows, so a long hint gets the remaining
				// toolbar width.
				fm_panel1.setLayout(new FormLayout(
					"100dlu:grow",
					"fill:default"));

				//---- fm_HinweisLabel ----
				fm_HinweisLabel.setText("12.03.23 - 100,00 EUR  - Telekomrechnung 234 df");
				fm_HinweisLabel.setDoubleBuffered(true);
				fm_HinweisLabel.setName("HinweisLabel");
				fm_panel1.add(fm_HinweisLabel, cc.xy(1, 1));
			}
			fm_ToolBar.add(fm_panel1, "cell 0 0");

			//---- fm_AnsichtLabel ----
			fm_AnsichtLabel.setText("Ansicht:");
			fm_AnsichtLabel.setDoubleBuffered(true);
			fm_AnsichtLabel.setName("AnsichtLabel");
			fm_ToolBar.add(fm_AnsichtLabel, "cell 1 0");

			//---- fm_AnsichtCombo ----
			fm_AnsichtCombo.setModel(new DefaultComboBoxModel<>(new String[] {
				"Bildschirmansicht",
				"Druckeransicht"
			}));
			fm_AnsichtCombo.setFocusable(false);
			// The inline paragraph width wraps the tooltip at 100 pixels.
			fm_AnsichtCombo.setToolTipText("<html> <p style=\"width:100px;\">Auswahl zwischen Bildschirmansicht und Druckansicht</p></html>");
			fm_AnsichtCombo.setName("AnsichtCombo");
			fm_ToolBar.add(fm_AnsichtCombo, "cell 2 0");
		}
	}
}
