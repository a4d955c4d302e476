/*
 * Builds a panel with no listeners and no data. It is a horizontal split pane whose left side
 * stacks two tables in a vertical split and whose right side shows a print preview pane under a
 * transparent overlay with a link column, a "Keine Vorschau" label and a popup button. A row of
 * three buttons sits below it. initComponents builds and nests everything, and the constructor
 * then replaces the preview panel's layout and restyles two buttons. A zoom label and slider are
 * built in their own panel and kept in package fields.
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
 * User Interface Panel für den Korrektur Schritt
 */
public class Ui_PostWorkflowKorrekturPage extends JPanel {

	/**
	 * Package access lets classes in de.zenlatro.gui.postausgang wire these components. All of them
	 * are created in initComponents.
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
	JButton fm_WeiterButton;
	JPanel fm_ZoomPanel;
	JLabel fm_label1;
	JSlider fm_ZoomSlider;

	/**
	 * initComponents has to run first, since it assigns every fm_ field that the next lines
	 * dereference.
	 */
	public Ui_PostWorkflowKorrekturPage() {
		super();
		this.initComponents();

		// Replaces the null layout from initComponents; from here on ZenlatroOverlayLayout, not
		// the setBounds values, positions the overlay and the print scroll pane.
		this.fm_PreviewPanel.setLayout(new ZenlatroOverlayLayout());
		// This client property is read by the macOS Aqua look and feel; only these two buttons get
		// it, and fm_WeiterButton keeps the default look.
		this.fm_DokBearbeiten.putClientProperty("JButton.buttonType", "textured");
		this.fm_DokEntfernen.putClientProperty("JButton.buttonType", "textured");

	}

	/**
	 * Creates every component first, then configures each one and attaches it to its parent,
	 * finishing with the zoom row.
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
		this.fm_WeiterButton = new JButton();
		this.fm_ZoomPanel = new JPanel();
		this.fm_label1 = new JLabel();
		this.fm_ZoomSlider = new JSlider();

		// This panel is transparent and borderless; the opaque surface is fm_ContentPanel, which
		// gets its own background below.
		this.setOpaque(false);
		this.setBorder(null);
		this.setName("this");
		this.setLayout(new BorderLayout());

		this.fm_ContentPanel.setBorder(null);
		this.fm_ContentPanel.setOpaque(true);
		this.fm_ContentPanel.setFocusable(false);
		this.fm_ContentPanel.setBackground(new Color(0xf5f5f5));
		this.fm_ContentPanel.setName("ContentPanel");
		this.fm_ContentPanel
				.setLayout(new MigLayout("insets 0,hidemode 3", "0[grow 20,fill]0", "0[grow,fill]0"));

		this.fm_SplitPane.setPreferredSize(null);
		this.fm_SplitPane.setBorder(null);
		this.fm_SplitPane.setBackground(new Color(0xeeeeee));
		this.fm_SplitPane.setName("SplitPane");

		this.fm_LeftSplitPanel.setOrientation(JSplitPane.VERTICAL_SPLIT);
		// The divider starts 500 pixels from the top, and each later resize gives 70 percent of
		// the height change to the top table.
		this.fm_LeftSplitPanel.setResizeWeight(0.7);
		this.fm_LeftSplitPanel.setDividerLocation(500);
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
		// The null layout keeps the setBounds calls below in force for the size computation.
		this.fm_PreviewPanel.setLayout(null);

		this.fm_OvlerlayPanel.setOpaque(false);
		this.fm_OvlerlayPanel.setMinimumSize(new Dimension(0, 0));
		this.fm_OvlerlayPanel.setName("OvlerlayPanel");
		// The left column does not shrink and the right column grows with right alignment. The
		// rows give the links the top, the label a fixed row, an empty growing row as filler, and
		// the bottom row to the popup button. hidemode 2 collapses an invisible child's size and
		// gaps to zero.
		this.fm_OvlerlayPanel
				.setLayout(new MigLayout("hidemode 2", "12apt[shrink 0,fill]6apt[grow,right]6apt",
						"24[grow,top]6apt[shrink 0]6apt[grow]6apt[]12apt"));

		this.fm_LinkPanel.setOpaque(false);
		this.fm_LinkPanel.setName("LinkPanel");
		this.fm_LinkPanel.setLayout(new VerticalLayout(12));
		this.fm_OvlerlayPanel.add(this.fm_LinkPanel, "cell 0 0");

		this.fm_VorschauTextLabel.setText("Keine Vorschau");
		// OR-ing 1 (Font.BOLD) into the style makes the font bold, and adding 10 points turns a 12
		// pt font into 22 pt.
		this.fm_VorschauTextLabel
				.setFont(this.fm_VorschauTextLabel.getFont().deriveFont(
						this.fm_VorschauTextLabel.getFont().getStyle() | 1,
						this.fm_VorschauTextLabel.getFont().getSize() + 10f));
		// With hasalpha true, 0x96 (150 of 255) is the alpha byte, so the text shows partly
		// transparent.
		this.fm_VorschauTextLabel.setForeground(new Color(0x96f7f8fb, true));
		this.fm_VorschauTextLabel.setHorizontalAlignment(0);
		this.fm_VorschauTextLabel.setName("VorschauTextLabel");
		// Spans both columns of row 1 so the horizontally centred text centres over the full
		// overlay width.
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
		// This goes into the same cell as the popup button and flows after it.
		this.fm_OvlerlayPanel.add(this.fm_panel3, "cell 1 3");

		this.fm_PreviewPanel.add(this.fm_OvlerlayPanel);
		// Only the size computation uses these: right edge 225, bottom edge 20+480 = 500.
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
		// Right edge 15+160 = 175 and bottom edge 180 stay inside the overlay's extents, so the
		// result below is 225 x 500.
		this.fm_PrintScrollPane.setBounds(15, 0, 160, 180);

		{
			// compute preferred size
			Dimension preferredSize = new Dimension();
			// Takes the largest right and bottom edge among the children, then adds the right and
			// bottom insets.
			for (int i = 0; i < this.fm_PreviewPanel.getComponentCount(); i++) {
				Rectangle bounds = this.fm_PreviewPanel.getComponent(i).getBounds();
				preferredSize.width = Math.max(bounds.x + bounds.width, preferredSize.width);
				preferredSize.height = Math.max(bounds.y + bounds.height, preferredSize.height);
			}
			Insets insets = this.fm_PreviewPanel.getInsets();
			preferredSize.width += insets.right;
			preferredSize.height += insets.bottom;
			// Because the minimum size is set as well, dragging the split pane divider cannot make
			// the preview smaller than 225 x 500 plus insets.
			this.fm_PreviewPanel.setMinimumSize(preferredSize);
			this.fm_PreviewPanel.setPreferredSize(preferredSize);
		}
		this.fm_SplitPane.setRightComponent(this.fm_PreviewPanel);

		this.fm_ContentPanel.add(this.fm_SplitPane, "cell 0 0");

		this.add(this.fm_ContentPanel, BorderLayout.CENTER);

		this.fm_ButtonPanel.setOpaque(false);
		this.fm_ButtonPanel.setBorder(null);
		this.fm_ButtonPanel.setName("ButtonPanel");
		// Columns 0 and 1 are 120apt and keep their width. Column 2 is an empty grower that pushes
		// the last button right. Column 3 is at least 115 pixels with a 120apt preference. 12apt
		// of space sits above the row.
		this.fm_ButtonPanel
				.setLayout(new MigLayout("insets 0,hidemode 3",
						"12apt[120apt,shrink 0,fill]12apt[120apt,shrink 0,fill]6apt[grow,fill]6apt[115:120apt,shrink 0,fill]12apt",
						"12apt[shrink 0,center]0"));

		this.fm_DokBearbeiten.setText("Korrigieren");
		this.fm_DokBearbeiten.setName("DokBearbeiten");
		this.fm_ButtonPanel.add(this.fm_DokBearbeiten, "cell 0 0");

		this.fm_DokEntfernen.setText("Entfernen");
		this.fm_DokEntfernen.setName("DokEntfernen");
		this.fm_ButtonPanel.add(this.fm_DokEntfernen, "cell 1 0");

		this.fm_WeiterButton.setText("Ausführen");
		this.fm_WeiterButton.setName("WeiterButton");
		this.fm_ButtonPanel.add(this.fm_WeiterButton, "cell 3 0");

		this.add(this.fm_ButtonPanel, BorderLayout.SOUTH);

		this.fm_ZoomPanel.setName("ZoomPanel");
		this.fm_ZoomPanel.setLayout(new MigLayout("hidemode 3",
				"0[shrink 0,fill]6apt[300apt,grow,shrink 0,fill]0", "0[shrink 0]0"));

		this.fm_label1.setText("Zoom:");
		this.fm_label1.setForeground(Color.darkGray);
		this.fm_label1.setName("label1");
		this.fm_ZoomPanel.add(this.fm_label1, "cell 0 0");

		// The range becomes 25..250 starting at 100, and snapping to minor ticks of 5 rounds a
		// release at 128 to 130.
		this.fm_ZoomSlider.setMinorTickSpacing(5);
		this.fm_ZoomSlider.setFocusable(false);
		this.fm_ZoomSlider.setMaximum(250);
		this.fm_ZoomSlider.setValue(100);
		this.fm_ZoomSlider.setMajorTickSpacing(50);
		this.fm_ZoomSlider.setFont(
				this.fm_ZoomSlider.getFont().deriveFont(this.fm_ZoomSlider.getFont().getSize() - 3f));
		this.fm_ZoomSlider.setSnapToTicks(true);
		// Set after the value; 100 is already within 25..250, so the value stays.
		this.fm_ZoomSlider.setMinimum(25);
		this.fm_ZoomSlider.setPreferredSize(new Dimension(200, 20));
		this.fm_ZoomSlider.setName("ZoomSlider");
		this.fm_ZoomPanel.add(this.fm_ZoomSlider, "cell 1 0");
	}
}
