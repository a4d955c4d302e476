/*
 * Builds a panel with no listeners and no data. The centre is a horizontal split pane: two tables
 * stacked in a vertical split on the left, and a print preview pane on the right under a
 * transparent overlay holding a link column, a "Keine Vorschau" label and a popup button. A row of
 * four buttons sits below it in BorderLayout.SOUTH. initComponents creates and nests every
 * component, and the constructor then changes the preview panel's layout and restyles three
 * buttons. A zoom label and slider are built in their own panel and kept in package fields.
 */
package de.zenlatro.gui.postausgang;

import de.zenlatro.swing.components.ZenlatroSVGButton;
import de.zenlatro.swing.components.MRoundPanel;
import de.zenlatro.swing.layoutmanager.ZenlatroOverlayLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Rectangle;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSlider;
import javax.swing.JSplitPane;
import javax.swing.JTable;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingx.VerticalLayout;

import sos.preview.JPrintPreviewPane;

/**
 * UI Form Class für den Brief Schritt
 */
public class Ui_PostWorkflowBriefPage extends JPanel {

	/**
	 * Package access lets code in de.zenlatro.gui.postausgang reach and wire these components. All
	 * of them are created in initComponents.
	 */
	MRoundPanel fm_ContentPanel;
	JSplitPane fm_SplitPane;
	JSplitPane fm_LeftSplitPanel;
	JScrollPane fm_DocumentViewScollPane;
	JTable fm_DocumentView;
	JScrollPane fm_AnlageScrollPane;
	JTable fm_AnlageView;
	JPanel fm_PreviewPanel;
	JPanel fm_OvlerlayPanel;
	JPanel fm_LinkPanel;
	JLabel fm_VorschauTextLabel;
	ZenlatroSVGButton fm_PopupButton;
	JPanel fm_panel3;
	JScrollPane fm_PrintScrollPane;
	JPrintPreviewPane fm_PrintPane;
	JPanel fm_ButtonPanel;
	JButton fm_DokBearbeiten;
	JButton fm_DokEntfernen;
	JButton fm_DruckAuftrag;
	JButton fm_WeiterButton;
	JPanel fm_ZoomPanel;
	JLabel fm_label1;
	JSlider fm_ZoomSlider;

	/**
	 * initComponents must run first, because it assigns every fm_ field; the lines after it would
	 * throw NullPointerException on null fields.
	 */
	public Ui_PostWorkflowBriefPage() {
		super();
		this.initComponents();

		// This replaces the null layout set during construction. The absolute bounds given there
		// only feed the fixed preview size; from here on ZenlatroOverlayLayout places the children.
		this.fm_PreviewPanel.setLayout(new ZenlatroOverlayLayout());
		// JButton.buttonType is a client property read by the macOS Aqua look and feel;
		// fm_WeiterButton does not get it and keeps the default style.
		this.fm_DokBearbeiten.putClientProperty("JButton.buttonType", "textured");
		this.fm_DokEntfernen.putClientProperty("JButton.buttonType", "textured");
		this.fm_DruckAuftrag.putClientProperty("JButton.buttonType", "textured");

	}

	/**
	 * Creates all components up front, then configures and nests them: first the centre split pane
	 * and its preview layers, then the button row, and last the zoom row.
	 */
	private void initComponents() {

		this.fm_ContentPanel = new MRoundPanel();
		this.fm_SplitPane = new JSplitPane();
		this.fm_LeftSplitPanel = new JSplitPane();
		this.fm_DocumentViewScollPane = new JScrollPane();
		this.fm_DocumentView = new JTable();
		this.fm_AnlageScrollPane = new JScrollPane();
		this.fm_AnlageView = new JTable();
		this.fm_PreviewPanel = new JPanel();
		this.fm_OvlerlayPanel = new JPanel();
		this.fm_LinkPanel = new JPanel();
		this.fm_VorschauTextLabel = new JLabel();
		this.fm_PopupButton = new ZenlatroSVGButton();
		this.fm_panel3 = new JPanel();
		this.fm_PrintScrollPane = new JScrollPane();
		this.fm_PrintPane = new JPrintPreviewPane();
		this.fm_ButtonPanel = new JPanel();
		this.fm_DokBearbeiten = new JButton();
		this.fm_DokEntfernen = new JButton();
		this.fm_DruckAuftrag = new JButton();
		this.fm_WeiterButton = new JButton();
		this.fm_ZoomPanel = new JPanel();
		this.fm_label1 = new JLabel();
		this.fm_ZoomSlider = new JSlider();

		// This panel paints no background of its own, so the opaque content panel in CENTER is the
		// visible surface.
		this.setOpaque(false);
		this.setName("this");
		this.setLayout(new BorderLayout());

		this.fm_ContentPanel.setBorder(null);
		this.fm_ContentPanel.setOpaque(true);
		this.fm_ContentPanel.setFocusable(false);
		this.fm_ContentPanel.setBordercolor(new Color(0xe6e6eb));
		this.fm_ContentPanel.setName("ContentPanel");
		// A single cell with zero gaps lets the split pane fill the content panel; with no "insets
		// 0", MigLayout's default panel insets still pad its edges.
		this.fm_ContentPanel
				.setLayout(new MigLayout("hidemode 3", "0[grow,fill]0", "0[grow,fill]0"));

		this.fm_SplitPane.setPreferredSize(null);
		this.fm_SplitPane.setBorder(null);
		this.fm_SplitPane.setBackground(new Color(0xeeeeee));
		this.fm_SplitPane.setName("SplitPane");

		this.fm_LeftSplitPanel.setOrientation(JSplitPane.VERTICAL_SPLIT);
		// The top table gets 70 percent of any extra height when the split pane is resized, and
		// the bottom table gets 30 percent.
		this.fm_LeftSplitPanel.setResizeWeight(0.7);
		this.fm_LeftSplitPanel.setBorder(null);
		this.fm_LeftSplitPanel.setName("LeftSplitPanel");

		this.fm_DocumentViewScollPane.setBorder(null);
		this.fm_DocumentViewScollPane.setName("DocumentViewScollPane");

		this.fm_DocumentView.setBorder(null);
		this.fm_DocumentView.setName("DocumentView");
		this.fm_DocumentViewScollPane.setViewportView(this.fm_DocumentView);

		this.fm_LeftSplitPanel.setTopComponent(this.fm_DocumentViewScollPane);

		this.fm_AnlageScrollPane.setBorder(null);
		this.fm_AnlageScrollPane.setName("AnlageScrollPane");

		this.fm_AnlageView.setBorder(null);
		this.fm_AnlageView.setName("AnlageView");
		this.fm_AnlageScrollPane.setViewportView(this.fm_AnlageView);

		this.fm_LeftSplitPanel.setBottomComponent(this.fm_AnlageScrollPane);

		this.fm_SplitPane.setLeftComponent(this.fm_LeftSplitPanel);

		this.fm_PreviewPanel.setBackground(new Color(0xbbd6f3));
		this.fm_PreviewPanel.setBorder(null);
		this.fm_PreviewPanel.setName("PreviewPanel");
		// The null layout keeps the setBounds calls below in force long enough for the size
		// computation that follows.
		this.fm_PreviewPanel.setLayout(null);

		this.fm_OvlerlayPanel.setOpaque(false);
		this.fm_OvlerlayPanel.setMinimumSize(new Dimension(0, 0));
		this.fm_OvlerlayPanel.setName("OvlerlayPanel");
		// Two columns (a non-shrinking left column and a growing, right-aligned right column) and
		// four rows: links at the top, the label row, an empty growing row that pushes the last
		// row down, and the bottom row for the popup button. With hidemode 2, an invisible child
		// gets zero size and zero gaps.
		this.fm_OvlerlayPanel
				.setLayout(new MigLayout("hidemode 2", "12apt[shrink 0,fill]6apt[grow,right]6apt",
						"24[grow,top]6apt[shrink 0]6apt[grow]6apt[]12apt"));

		this.fm_LinkPanel.setOpaque(false);
		this.fm_LinkPanel.setName("LinkPanel");
		this.fm_LinkPanel.setLayout(new VerticalLayout(12));
		this.fm_OvlerlayPanel.add(this.fm_LinkPanel, "cell 0 0");

		this.fm_VorschauTextLabel.setText("Keine Vorschau");
		// getStyle() | 1 adds Font.BOLD to the existing style and the size grows by 10 points, so
		// a 13 pt plain font becomes 23 pt bold.
		this.fm_VorschauTextLabel
				.setFont(this.fm_VorschauTextLabel.getFont().deriveFont(
						this.fm_VorschauTextLabel.getFont().getStyle() | 1,
						this.fm_VorschauTextLabel.getFont().getSize() + 10f));
		// Because hasalpha is true, the top byte 0x96 (150 of 255) is the alpha, so the text is
		// drawn partly transparent.
		this.fm_VorschauTextLabel.setForeground(new Color(0x96f7f8fb, true));
		// 0 is SwingConstants.CENTER.
		this.fm_VorschauTextLabel.setHorizontalAlignment(0);
		this.fm_VorschauTextLabel.setName("VorschauTextLabel");
		// "cell 0 1 2 1" places the label at column 0, row 1 and spans both columns, so it centres
		// across the overlay's width.
		this.fm_OvlerlayPanel.add(this.fm_VorschauTextLabel, "cell 0 1 2 1");

		this.fm_PopupButton.setText("text");
		this.fm_PopupButton.setNoText(true);
		this.fm_PopupButton.setSVGIconTextGap(0.0F);
		this.fm_PopupButton.setWidthFactor(1.0F);
		this.fm_PopupButton.setEnabledUri("tool/MenuBlauHalbTrans.svg");
		this.fm_PopupButton.setHooverUri("tool/MenuHover.svg");
		this.fm_PopupButton.setPressedUri("tool/MenuPressed.svg");
		this.fm_PopupButton.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		this.fm_PopupButton.setToolTipText("<html>Zoomlevel für die Vorschau</html>");
		this.fm_PopupButton.setName("PopupButton");
		this.fm_OvlerlayPanel.add(this.fm_PopupButton, "cell 1 3");

		this.fm_panel3.setOpaque(false);
		this.fm_panel3.setName("panel3");
		this.fm_panel3.setLayout(new VerticalLayout());
		// This shares cell 1 3 with the popup button, so MigLayout flows it after the button
		// inside the same cell.
		this.fm_OvlerlayPanel.add(this.fm_panel3, "cell 1 3");

		this.fm_PreviewPanel.add(this.fm_OvlerlayPanel);
		// These bounds feed only the size computation below: right edge 0+225 = 225, bottom edge
		// 20+480 = 500.
		this.fm_OvlerlayPanel.setBounds(0, 20, 225, 480);

		this.fm_PrintScrollPane.setBorder(null);
		this.fm_PrintScrollPane.setDoubleBuffered(true);
		this.fm_PrintScrollPane.setViewportBorder(null);
		this.fm_PrintScrollPane.setName("PrintScrollPane");

		this.fm_PrintPane.setBackground(null);
		this.fm_PrintPane.setPageNumbersAreShown(true);
		this.fm_PrintPane.setBorder(null);
		this.fm_PrintPane.setPageSelectionAllowed(false);
		this.fm_PrintPane.setOpaque(false);
		this.fm_PrintPane.setName("PrintPane");
		this.fm_PrintScrollPane.setViewportView(this.fm_PrintPane);

		this.fm_PreviewPanel.add(this.fm_PrintScrollPane);
		// Right edge 15+160 = 175 and bottom edge 0+180 = 180 both lie inside the overlay's
		// extents, so the overlay alone decides the computed size.
		this.fm_PrintScrollPane.setBounds(15, 0, 160, 180);

		{
			// compute preferred size
			Dimension preferredSize = new Dimension();
			// Keeps the furthest right edge and bottom edge over all children; with the bounds
			// above this gives 225 x 500.
			for (int i = 0; i < this.fm_PreviewPanel.getComponentCount(); i++) {
				Rectangle bounds = this.fm_PreviewPanel.getComponent(i).getBounds();
				preferredSize.width = Math.max(bounds.x + bounds.width, preferredSize.width);
				preferredSize.height = Math.max(bounds.y + bounds.height, preferredSize.height);
			}
			// Adds the right and bottom insets to the extents, so a border would enlarge the size
			// on those two sides.
			Insets insets = this.fm_PreviewPanel.getInsets();
			preferredSize.width += insets.right;
			preferredSize.height += insets.bottom;
			// Setting the minimum size as well as the preferred size keeps the split pane divider
			// from squeezing the preview below this size.
			this.fm_PreviewPanel.setMinimumSize(preferredSize);
			this.fm_PreviewPanel.setPreferredSize(preferredSize);
		}
		this.fm_SplitPane.setRightComponent(this.fm_PreviewPanel);

		this.fm_ContentPanel.add(this.fm_SplitPane, "cell 0 0");

		this.add(this.fm_ContentPanel, BorderLayout.CENTER);

		this.fm_ButtonPanel.setOpaque(false);
		this.fm_ButtonPanel.setName("ButtonPanel");
		// Columns 0 and 1 are 100apt wide and do not shrink. Column 2 stays empty and grows,
		// pushing the rest right. Column 3 is at least 161 pixels wide, and column 4 follows after
		// a 48apt gap. The single row has 12apt of space above it.
		this.fm_ButtonPanel
				.setLayout(new MigLayout("insets 0,hidemode 3",
						"12apt[100apt,shrink 0,fill]12apt[100apt,shrink 0,fill][grow,fill]6apt[161:n,fill]48apt[shrink 0,fill]12apt",
						"12apt[shrink 0,center]0"));

		this.fm_DokBearbeiten.setText("Öffnen");
		this.fm_DokBearbeiten.setName("DokBearbeiten");
		this.fm_ButtonPanel.add(this.fm_DokBearbeiten, "cell 0 0");

		this.fm_DokEntfernen.setText("Entfernen");
		this.fm_DokEntfernen.setName("DokEntfernen");
		this.fm_ButtonPanel.add(this.fm_DokEntfernen, "cell 1 0");

		this.fm_DruckAuftrag.setText("Druckauftrag starten");
		this.fm_DruckAuftrag.setName("DruckAuftrag");
		this.fm_ButtonPanel.add(this.fm_DruckAuftrag, "cell 3 0");

		this.fm_WeiterButton.setText("Ausführen");
		this.fm_WeiterButton.setName("WeiterButton");
		this.fm_ButtonPanel.add(this.fm_WeiterButton, "cell 4 0");

		this.add(this.fm_ButtonPanel, BorderLayout.SOUTH);

		this.fm_ZoomPanel.setName("ZoomPanel");
		this.fm_ZoomPanel.setLayout(new MigLayout("hidemode 3",
				"0[shrink 0,fill]6apt[300apt,grow,shrink 0,fill]0", "0[shrink 0]0"));

		this.fm_label1.setText("Zoom:");
		this.fm_label1.setForeground(Color.darkGray);
		this.fm_label1.setName("label1");
		this.fm_ZoomPanel.add(this.fm_label1, "cell 0 0");

		// The range becomes 25 to 250 with a start value of 100. Snapping with a minor spacing of
		// 5 leaves only steps of 5, so a drag released at 63 settles at 65.
		this.fm_ZoomSlider.setMinorTickSpacing(5);
		this.fm_ZoomSlider.setFocusable(false);
		this.fm_ZoomSlider.setMaximum(250);
		this.fm_ZoomSlider.setValue(100);
		this.fm_ZoomSlider.setMajorTickSpacing(50);
		this.fm_ZoomSlider.setFont(
				this.fm_ZoomSlider.getFont().deriveFont(this.fm_ZoomSlider.getFont().getSize() - 3f));
		this.fm_ZoomSlider.setSnapToTicks(true);
		// The minimum is set after the value; 100 already lies inside 25..250, so the value does
		// not change.
		this.fm_ZoomSlider.setMinimum(25);
		this.fm_ZoomSlider.setPreferredSize(new Dimension(200, 20));
		this.fm_ZoomSlider.setName("ZoomSlider");
		this.fm_ZoomPanel.add(this.fm_ZoomSlider, "cell 1 0");
	}
}
