/*
 * Builds a page that shows two tables beside a print preview, with a row of action buttons
 * beneath. initComponents creates every component and nests them. A rounded content panel holds a
 * horizontal split pane: its left side is a vertical split of two tables, and its right side is a
 * preview panel that stacks a transparent overlay over a scrolling JPrintPreviewPane. The
 * constructor then replaces the preview panel's layout and styles four buttons, so that work
 * depends on initComponents having created them first. The widgets are package-private fields, so
 * other code in this package can reach them directly.
 */
package de.zenlatro.gui.postausgang;

import de.zenlatro.swing.components.ZenlatroSVGButton;
import de.zenlatro.swing.components.MRoundPanel;
import de.zenlatro.swing.layoutmanager.ZenlatroOverlayLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Rectangle;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSlider;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingx.VerticalLayout;

import sos.preview.JPrintPreviewPane;

public class Ui_PostWorkflowAusfertigungPage extends JPanel {
	public Ui_PostWorkflowAusfertigungPage() {

		initComponents();
		// This runs after initComponents and replaces the null layout set there. The fixed bounds
		// given to the overlay and the print scroll pane therefore only feed the preferred size
		// computed during initialisation. Placement from here on is left to ZenlatroOverlayLayout.
		this.fm_PreviewPanel.setLayout(new ZenlatroOverlayLayout());
		// "JButton.buttonType" is a client-property style hint read by the macOS Aqua look and
		// feel. The same value is applied to the four edit and address buttons, but not to the
		// "Ausführen" button.
		this.fm_DokBearbeiten.putClientProperty("JButton.buttonType", "textured");
		this.fm_DokEntfernen.putClientProperty("JButton.buttonType", "textured");
		this.fm_AnlagenAssistentButton.putClientProperty("JButton.buttonType", "textured");
		this.fm_BeaAdresse.putClientProperty("JButton.buttonType", "textured");
	}
		
	private void initComponents() {
		fm_ContentPanel = new MRoundPanel();
		fm_SplitPane = new JSplitPane();
		fm_LeftSplitPanel = new JSplitPane();
		fm_DocumentViewScollPane = new JScrollPane();
		fm_DocumentView = new JTable();
		fm_AnlageScrollPane = new JScrollPane();
		fm_AnlageView = new JTable();
		fm_PreviewPanel = new JPanel();
		fm_OvlerlayPanel = new JPanel();
		fm_LinkPanel = new JPanel();
		fm_VorschauTextLabel = new JLabel();
		fm_PopupButton = new ZenlatroSVGButton();
		fm_panel3 = new JPanel();
		fm_PrintScrollPane = new JScrollPane();
		fm_PrintPane = new JPrintPreviewPane();
		fm_ButtonPanel = new JPanel();
		fm_DokBearbeiten = new JButton();
		fm_DokEntfernen = new JButton();
		fm_AnlagenAssistentButton = new JButton();
		fm_BeaAdresse = new JButton();
		fm_WeiterButton = new JButton();
		fm_ZoomPanel = new JPanel();
		fm_label1 = new JLabel();
		fm_ZoomSlider = new JSlider();

		//======== this ========
		setOpaque(false);
		setName("this");
		setLayout(new BorderLayout());

		//======== ContentPanel ========
		{
			fm_ContentPanel.setBorder(null);
			fm_ContentPanel.setOpaque(true);
			fm_ContentPanel.setFocusable(false);
			fm_ContentPanel.setBackground(new Color(0xf5f5f5));
			fm_ContentPanel.setName("ContentPanel");
			// Zero insets and zero column and row gaps let the split pane fill the whole rounded
			// panel edge to edge.
			fm_ContentPanel.setLayout(new MigLayout(
				"insets 0,hidemode 3",
				// columns
				"0[grow,fill]0",
				// rows
				"0[grow,fill]0"));

			//======== SplitPane ========
			{
				// A null preferred size makes the split pane compute its size from its children
				// again, instead of using a fixed value.
				fm_SplitPane.setPreferredSize(null);
				fm_SplitPane.setBorder(null);
				fm_SplitPane.setBackground(new Color(0xeeeeee));
				fm_SplitPane.setName("SplitPane");

				//======== LeftSplitPanel ========
				{
					fm_LeftSplitPanel.setOrientation(JSplitPane.VERTICAL_SPLIT);
					// A resize weight of 0.7 gives the top table 70 percent of any change in
					// height. For example, growing the pane by 100 pixels moves the divider down
					// by 70, starting from 500 pixels.
					fm_LeftSplitPanel.setResizeWeight(0.7);
					fm_LeftSplitPanel.setDividerLocation(500);
					fm_LeftSplitPanel.setBorder(null);
					fm_LeftSplitPanel.setName("LeftSplitPanel");

					//======== DocumentViewScollPane ========
					{
						fm_DocumentViewScollPane.setBorder(null);
						fm_DocumentViewScollPane.setName("DocumentViewScollPane");

						//---- DocumentView ----
						fm_DocumentView.setBorder(null);
						fm_DocumentView.setName("DocumentView");
						fm_DocumentViewScollPane.setViewportView(fm_DocumentView);
					}
					fm_LeftSplitPanel.setTopComponent(fm_DocumentViewScollPane);

					//======== AnlageScrollPane ========
					{
						fm_AnlageScrollPane.setBorder(null);
						fm_AnlageScrollPane.setName("AnlageScrollPane");

						//---- AnlageView ----
						fm_AnlageView.setBorder(null);
						fm_AnlageView.setName("AnlageView");
						fm_AnlageScrollPane.setViewportView(fm_AnlageView);
					}
					fm_LeftSplitPanel.setBottomComponent(fm_AnlageScrollPane);
				}
				fm_SplitPane.setLeftComponent(fm_LeftSplitPanel);

				//======== PreviewPanel ========
				{
					fm_PreviewPanel.setBackground(new Color(0xbbd6f3));
					fm_PreviewPanel.setBorder(null);
					fm_PreviewPanel.setName("PreviewPanel");
					// With a null layout, the setBounds calls below take effect directly, and the
					// preferred-size block can read those bounds back.
					fm_PreviewPanel.setLayout(null);

					//======== OvlerlayPanel ========
					{
						fm_OvlerlayPanel.setOpaque(false);
						fm_OvlerlayPanel.setMinimumSize(new Dimension(0, 0));
						fm_OvlerlayPanel.setName("OvlerlayPanel");
						// In the grid, row 0 holds the link panel at the top, and row 1 holds the
						// "Keine Vorschau" label spanning both columns. Row 2 is an empty growing
						// spacer. Row 3 places the popup button and panel3 together in cell 1 3,
						// right-aligned by the column.
						fm_OvlerlayPanel.setLayout(new MigLayout(
							"hidemode 2",
							// columns
							"12apt[shrink 0,fill]6apt[grow,right]6apt",
							// rows
							"24[grow,top]6apt[shrink 0]6apt[grow]6apt[]12apt"));

						//======== LinkPanel ========
						{
							fm_LinkPanel.setOpaque(false);
							fm_LinkPanel.setName("LinkPanel");
							fm_LinkPanel.setLayout(new VerticalLayout(12));
						}
						fm_OvlerlayPanel.add(fm_LinkPanel, "cell 0 0");

						//---- VorschauTextLabel ----
						fm_VorschauTextLabel.setText("Keine Vorschau");
						// OR-ing the current style with BOLD keeps any italic already set, and the
						// size grows by 10 points, so a 13-point font becomes 23 points.
						fm_VorschauTextLabel.setFont(fm_VorschauTextLabel.getFont().deriveFont(fm_VorschauTextLabel.getFont().getStyle() | Font.BOLD, fm_VorschauTextLabel.getFont().getSize() + 10f));
						// The true flag makes the top byte an alpha value: 0x96 is 150 of 255,
						// which makes the text a roughly 59 percent opaque, near-white colour.
						fm_VorschauTextLabel.setForeground(new Color(0x96f7f8fb, true));
						fm_VorschauTextLabel.setHorizontalAlignment(SwingConstants.CENTER);
						fm_VorschauTextLabel.setName("VorschauTextLabel");
						fm_OvlerlayPanel.add(fm_VorschauTextLabel, "cell 0 1 2 1");

						//---- PopupButton ----
						fm_PopupButton.setText("text");
						fm_PopupButton.setNoText(true);
						fm_PopupButton.setSVGIconTextGap(0f);
						fm_PopupButton.setWidthFactor(1.0F);
						fm_PopupButton.setEnabledUri("tool/MenuBlauHalbTrans.svg");
						fm_PopupButton.setHooverUri("tool/MenuHover.svg");
						fm_PopupButton.setPressedUri("tool/MenuPressed.svg");
						fm_PopupButton.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
						fm_PopupButton.setToolTipText("<html>Zoomlevel f\u00fcr die Vorschau</html>");
						fm_PopupButton.setName("PopupButton");
						fm_OvlerlayPanel.add(fm_PopupButton, "cell 1 3");

						//======== panel3 ========
						{
							fm_panel3.setOpaque(false);
							fm_panel3.setName("panel3");
							fm_panel3.setLayout(new VerticalLayout());
						}
						fm_OvlerlayPanel.add(fm_panel3, "cell 1 3");
					}
					fm_PreviewPanel.add(fm_OvlerlayPanel);
					// The overlay is placed at x 0, y 20 with a size of 225 by 480. Its bottom
					// edge at 500 sets the height of the preview panel.
					fm_OvlerlayPanel.setBounds(0, 20, 225, 480);

					//======== PrintScrollPane ========
					{
						fm_PrintScrollPane.setBorder(null);
						fm_PrintScrollPane.setDoubleBuffered(true);
						fm_PrintScrollPane.setViewportBorder(null);
						fm_PrintScrollPane.setName("PrintScrollPane");

						//---- PrintPane ----
						fm_PrintPane.setBackground(null);
						fm_PrintPane.setPageNumbersAreShown(true);
						fm_PrintPane.setBorder(null);
						fm_PrintPane.setPageSelectionAllowed(false);
						fm_PrintPane.setOpaque(false);
						fm_PrintPane.setName("PrintPane");
						fm_PrintScrollPane.setViewportView(fm_PrintPane);
					}
					fm_PreviewPanel.add(fm_PrintScrollPane);
					fm_PrintScrollPane.setBounds(15, 0, 160, 180);

					{ // compute preferred size
						// Takes the largest right and bottom edge over all children, then adds the
						// right and bottom insets. Here the overlay gives 225 by 500 and the
						// scroll pane 175 by 180, so the result is 225 by 500 plus any border
						// insets.
						Dimension preferredSize = new Dimension();
						for(int i = 0; i < fm_PreviewPanel.getComponentCount(); i++) {
							Rectangle bounds = fm_PreviewPanel.getComponent(i).getBounds();
							preferredSize.width = Math.max(bounds.x + bounds.width, preferredSize.width);
							preferredSize.height = Math.max(bounds.y + bounds.height, preferredSize.height);
						}
						Insets insets = fm_PreviewPanel.getInsets();
						preferredSize.width += insets.right;
						preferredSize.height += insets.bottom;
						// Setting the minimum as well as the preferred size matters because
						// JSplitPane uses minimum sizes to limit how far the divider can be
						// dragged.
						fm_PreviewPanel.setMinimumSize(preferredSize);
						fm_PreviewPanel.setPreferredSize(preferredSize);
					}
				}
				fm_SplitPane.setRightComponent(fm_PreviewPanel);
			}
			fm_ContentPanel.add(fm_SplitPane, "cell 0 0");
		}
		add(fm_ContentPanel, BorderLayout.CENTER);

		//======== ButtonPanel ========
		{
			fm_ButtonPanel.setOpaque(false);
			fm_ButtonPanel.setName("ButtonPanel");
			// Column 3 is given no button but grows. This pushes "beA Safe ID" and "Ausführen" to
			// the right edge, while the first three buttons stay at the left.
			fm_ButtonPanel.setLayout(new MigLayout(
				"insets 0,hidemode 3",
				// columns
				"12apt[120apt,shrink 0,fill]12apt[120apt,shrink 0,fill]12apt[shrink 0,fill]6apt[grow,fill]6apt[120apt,shrink 0,fill]12apt[120apt,shrink 0,fill]12apt",
				// rows
				"12apt[shrink 0,center]0"));

			//---- DokBearbeiten ----
			fm_DokBearbeiten.setText("Bearbeiten");
			fm_DokBearbeiten.setName("DokBearbeiten");
			fm_ButtonPanel.add(fm_DokBearbeiten, "cell 0 0");

			//---- DokEntfernen ----
			fm_DokEntfernen.setText("Entfernen");
			fm_DokEntfernen.setName("DokEntfernen");
			fm_ButtonPanel.add(fm_DokEntfernen, "cell 1 0");

			//---- AnlagenAssistentButton ----
			fm_AnlagenAssistentButton.setText("Anlagen Assistent");
			fm_AnlagenAssistentButton.setName("AnlagenAssistentButton");
			fm_ButtonPanel.add(fm_AnlagenAssistentButton, "cell 2 0");

			//---- BeaAdresse ----
			fm_BeaAdresse.setText("beA Safe ID");
			fm_BeaAdresse.setName("BeaAdresse");
			fm_ButtonPanel.add(fm_BeaAdresse, "cell 4 0");

			//---- WeiterButton ----
			fm_WeiterButton.setText("Ausf\u00fchren");
			fm_WeiterButton.setName("WeiterButton");
			fm_ButtonPanel.add(fm_WeiterButton, "cell 5 0");
		}
		add(fm_ButtonPanel, BorderLayout.SOUTH);

		//======== ZoomPanel ========
		{
			fm_ZoomPanel.setName("ZoomPanel");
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

			//---- ZoomSlider ----
			fm_ZoomSlider.setMinorTickSpacing(5);
			fm_ZoomSlider.setFocusable(false);
			fm_ZoomSlider.setMaximum(250);
			fm_ZoomSlider.setValue(100);
			// Major ticks counted from the minimum of 25 fall at 25, 75, 125, 175 and 225.
			fm_ZoomSlider.setMajorTickSpacing(50);
			// The tick-label font is derived three points smaller than the slider's default size.
			fm_ZoomSlider.setFont(fm_ZoomSlider.getFont().deriveFont(fm_ZoomSlider.getFont().getSize() - 3f));
			fm_ZoomSlider.setSnapToTicks(true);
			fm_ZoomSlider.setMinimum(25);
			fm_ZoomSlider.setPreferredSize(new Dimension(200, 20));
			fm_ZoomSlider.setName("ZoomSlider");
			fm_ZoomPanel.add(fm_ZoomSlider, "cell 1 0");
		}
	}

	/**
	 * Package-private fields, filled once by initComponents, through which other classes in the
	 * package read and wire these widgets.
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
	JButton fm_AnlagenAssistentButton;
	JButton fm_BeaAdresse;
	JButton fm_WeiterButton;
	JPanel fm_ZoomPanel;
	JLabel fm_label1;
	JSlider fm_ZoomSlider;
}
