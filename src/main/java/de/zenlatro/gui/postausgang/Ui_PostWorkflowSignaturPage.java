/*
 * Builds a Swing screen with no event handling. A horizontal split holds a document table stacked
 * over an attachment table on the left, and an overlay panel layered over a print preview on the
 * right; a row of action buttons sits at the bottom. The constructor first runs initComponents,
 * which creates, configures and nests every child, and only then changes the preview panel's
 * layout and the button styling, so those calls must stay after it. All children live in
 * package-private fields that other classes in the package can reach. A zoom slider panel is built
 * as well.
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
import javax.swing.JCheckBox;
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

public class Ui_PostWorkflowSignaturPage extends JPanel {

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
	JButton fm_BeaAdresseButton;
	JButton fm_BeaProtokoll;
	JCheckBox fm_KartenleserCheck;
	JButton fm_SignaturButton;
	JButton fm_WeiterButton;
	JPanel fm_ZoomPanel;
	JLabel fm_label1;
	JSlider fm_ZoomSlider;

	public Ui_PostWorkflowSignaturPage() {
		initComponents();
		// This replaces the null layout set in initComponents only after that method has placed
		// the children and fixed the preview's preferred and minimum sizes. Because those sizes
		// were set explicitly, getPreferredSize keeps returning them instead of asking the new
		// layout.
		fm_PreviewPanel.setLayout(new ZenlatroOverlayLayout());
		// These client properties change appearance only under a look and feel that reads the
		// JButton.buttonType key. Five buttons get it, while fm_WeiterButton and the check box
		// keep the default style.
		fm_DokBearbeiten.putClientProperty( "JButton.buttonType", "textured" );
		fm_DokEntfernen.putClientProperty( "JButton.buttonType", "textured" );
		fm_BeaAdresseButton.putClientProperty( "JButton.buttonType", "textured" );
		fm_BeaProtokoll.putClientProperty( "JButton.buttonType", "textured" );
		fm_SignaturButton.putClientProperty( "JButton.buttonType", "textured" );
	}

	/**
	 * Creates every component first so each nested block below can refer to any of them. It then
	 * configures them from the outside in: this panel, the content panel with its split panes, the
	 * button row, and last the zoom panel.
	 */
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
		fm_BeaAdresseButton = new JButton();
		fm_BeaProtokoll = new JButton();
		fm_KartenleserCheck = new JCheckBox();
		fm_SignaturButton = new JButton();
		fm_WeiterButton = new JButton();
		fm_ZoomPanel = new JPanel();
		fm_label1 = new JLabel();
		fm_ZoomSlider = new JSlider();

		//======== this ========
		setOpaque(false);
		setMinimumSize(null);
		setName("this");
		setLayout(new BorderLayout());

		//======== fm_ContentPanel ========
		{
			fm_ContentPanel.setOpaque(true);
			fm_ContentPanel.setFocusable(false);
			fm_ContentPanel.setBackground(new Color(0xf5f5f5));
			fm_ContentPanel.setMinimumSize(null);
			fm_ContentPanel.setBorder(null);
			fm_ContentPanel.setName("ContentPanel");
			// hidemode 3 gives invisible children no space and drops their gaps. One column and
			// one row with zero outer gaps let the split pane fill the whole rounded panel.
			fm_ContentPanel.setLayout(new MigLayout(
				"insets 0,hidemode 3",
				// columns
				"0[grow,fill]0",
				// rows
				"0[grow,fill]0"));

			//======== fm_SplitPane ========
			{
				fm_SplitPane.setPreferredSize(null);
				fm_SplitPane.setBackground(new Color(0xeeeeee));
				// This is the initial divider position in pixels from the left edge. Dragging is
				// bounded by the minimum sizes of both sides.
				fm_SplitPane.setDividerLocation(459);
				fm_SplitPane.setBorder(null);
				fm_SplitPane.setName("SplitPane");

				//======== fm_LeftSplitPanel ========
				{
					fm_LeftSplitPanel.setOrientation(JSplitPane.VERTICAL_SPLIT);
					// Weight 0.7 sends 70 percent of any extra height to the document table and 30
					// percent to the attachments, so 100 extra pixels become 70 and 30.
					fm_LeftSplitPanel.setResizeWeight(0.7);
					fm_LeftSplitPanel.setDividerLocation(500);
					fm_LeftSplitPanel.setBorder(null);
					fm_LeftSplitPanel.setName("LeftSplitPanel");

					//======== fm_DocumentViewScollPane ========
					{
						fm_DocumentViewScollPane.setBorder(null);
						fm_DocumentViewScollPane.setName("DocumentViewScollPane");

						//---- fm_DocumentView ----
						fm_DocumentView.setBorder(null);
						fm_DocumentView.setName("DocumentView");
						fm_DocumentViewScollPane.setViewportView(fm_DocumentView);
					}
					fm_LeftSplitPanel.setTopComponent(fm_DocumentViewScollPane);

					//======== fm_AnlageScrollPane ========
					{
						fm_AnlageScrollPane.setBorder(null);
						fm_AnlageScrollPane.setName("AnlageScrollPane");

						//---- fm_AnlageView ----
						fm_AnlageView.setBorder(null);
						fm_AnlageView.setName("AnlageView");
						fm_AnlageScrollPane.setViewportView(fm_AnlageView);
					}
					fm_LeftSplitPanel.setBottomComponent(fm_AnlageScrollPane);
				}
				fm_SplitPane.setLeftComponent(fm_LeftSplitPanel);

				//======== fm_PreviewPanel ========
				{
					fm_PreviewPanel.setBackground(new Color(0xbbd6f3));
					fm_PreviewPanel.setBorder(null);
					fm_PreviewPanel.setName("PreviewPanel");
					// The null layout lets the setBounds calls below give each child a rectangle
					// for the preferred size computation, before the constructor installs the
					// overlay layout.
					fm_PreviewPanel.setLayout(null);

					//======== fm_OvlerlayPanel ========
					{
						fm_OvlerlayPanel.setOpaque(false);
						fm_OvlerlayPanel.setMinimumSize(new Dimension(0, 0));
						fm_OvlerlayPanel.setName("OvlerlayPanel");
						// hidemode 2 gives hidden children zero size but keeps their gaps. Column
						// 0 never shrinks and column 1 grows with right alignment. Row 0 starts 24
						// pixels down and grows top-aligned, row 1 never shrinks, row 2 takes
						// spare height and row 3 is the bottom row.
						fm_OvlerlayPanel.setLayout(new MigLayout(
							"hidemode 2",
							// columns
							"12apt[shrink 0,fill]6apt[grow,right]6apt",
							// rows
							"24[grow,top]6apt[shrink 0]6apt[grow]6apt[]12apt"));

						//======== fm_LinkPanel ========
						{
							fm_LinkPanel.setOpaque(false);
							fm_LinkPanel.setName("LinkPanel");
							fm_LinkPanel.setLayout(new VerticalLayout(12));
						}
						fm_OvlerlayPanel.add(fm_LinkPanel, "cell 0 0");

						//---- fm_VorschauTextLabel ----
						fm_VorschauTextLabel.setText("Keine Vorschau");
						// OR-ing in Font.BOLD keeps an existing italic flag while adding bold, and
						// the size grows by 10 points, so a 12 point font becomes 22 point bold.
						fm_VorschauTextLabel.setFont(fm_VorschauTextLabel.getFont().deriveFont(fm_VorschauTextLabel.getFont().getStyle() | Font.BOLD, fm_VorschauTextLabel.getFont().getSize() + 10f));
						// With the true flag, Color reads the highest byte of the value as alpha,
						// so the text is drawn partly transparent over the preview.
						fm_VorschauTextLabel.setForeground(new Color(0x96f7f8fb, true));
						fm_VorschauTextLabel.setHorizontalAlignment(SwingConstants.CENTER);
						fm_VorschauTextLabel.setName("VorschauTextLabel");
						// The constraint starts at column 0, row 1 and spans both columns, so the
						// centered text uses the full overlay width.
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
						// The popup button and fm_panel3 share cell 1 3; MigLayout places several
						// components in one cell side by side in the order they are added.
						fm_OvlerlayPanel.add(fm_PopupButton, "cell 1 3");

						//======== fm_panel3 ========
						{
							fm_panel3.setOpaque(false);
							fm_panel3.setName("panel3");
							fm_panel3.setLayout(new VerticalLayout());
						}
						fm_OvlerlayPanel.add(fm_panel3, "cell 1 3");
					}
					fm_PreviewPanel.add(fm_OvlerlayPanel);
					fm_OvlerlayPanel.setBounds(0, 20, 225, 480);

					//======== fm_PrintScrollPane ========
					{
						fm_PrintScrollPane.setBorder(null);
						fm_PrintScrollPane.setDoubleBuffered(true);
						fm_PrintScrollPane.setViewportBorder(null);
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
					fm_PreviewPanel.add(fm_PrintScrollPane);
					fm_PrintScrollPane.setBounds(15, 0, 160, 180);

					{ // compute preferred size
						Dimension preferredSize = new Dimension();
						// Takes the farthest right and bottom edges of all children and adds the
						// right and bottom insets; left and top offsets are already inside each
						// child's x and y. The overlay at 0, 20 sized 225 by 480 and the print
						// pane at 15, 0 sized 160 by 180 give widths 225 and 175 and heights 500
						// and 180, so the result is 225 by 500 with the zero insets of this
						// borderless panel.
						for(int i = 0; i < fm_PreviewPanel.getComponentCount(); i++) {
							Rectangle bounds = fm_PreviewPanel.getComponent(i).getBounds();
							preferredSize.width = Math.max(bounds.x + bounds.width, preferredSize.width);
							preferredSize.height = Math.max(bounds.y + bounds.height, preferredSize.height);
						}
						Insets insets = fm_PreviewPanel.getInsets();
						preferredSize.width += insets.right;
						preferredSize.height += insets.bottom;
						// A minimum equal to the preferred size makes the split pane keep at least
						// this much room for the preview when the divider is dragged.
						fm_PreviewPanel.setMinimumSize(preferredSize);
						fm_PreviewPanel.setPreferredSize(preferredSize);
					}
				}
				fm_SplitPane.setRightComponent(fm_PreviewPanel);
			}
			fm_ContentPanel.add(fm_SplitPane, "cell 0 0");
		}
		add(fm_ContentPanel, BorderLayout.CENTER);

		//======== fm_ButtonPanel ========
		{
			fm_ButtonPanel.setOpaque(false);
			fm_ButtonPanel.setName("ButtonPanel");
			// The nine columns are cells 0 to 8. Columns 2 and 5 hold nothing and only absorb
			// spare width, splitting the buttons into three groups. Plain grow weighs 100 and grow
			// 50 half that, so 300 spare pixels go 200 to column 2 and 100 to column 5. The single
			// row has a 12apt gap above and none below.
			fm_ButtonPanel.setLayout(new MigLayout(
				"insets 0,hidemode 3",
				// columns
				"12apt[120apt,shrink 0,fill]12apt[120apt,shrink 0,fill]6apt[grow,fill]6apt[140apt,shrink 0,fill]12apt[140apt,shrink 0,fill]24apt[grow 50,fill]24apt[shrink 0,fill]12apt[120apt,shrink 0,fill]12apt[shrink 0,fill]12apt",
				// rows
				"12apt[shrink 0,center]0"));

			//---- fm_DokBearbeiten ----
			fm_DokBearbeiten.setText("\u00d6ffnen");
			fm_DokBearbeiten.setName("DokBearbeiten");
			fm_ButtonPanel.add(fm_DokBearbeiten, "cell 0 0");

			//---- fm_DokEntfernen ----
			fm_DokEntfernen.setText("Entfernen");
			fm_DokEntfernen.setName("DokEntfernen");
			fm_ButtonPanel.add(fm_DokEntfernen, "cell 1 0");

			//---- fm_BeaAdresseButton ----
			fm_BeaAdresseButton.setText("beA SafeID");
			fm_BeaAdresseButton.setName("BeaAdresseButton");
			fm_ButtonPanel.add(fm_BeaAdresseButton, "cell 3 0");

			//---- fm_BeaProtokoll ----
			fm_BeaProtokoll.setText("beA Protokoll");
			fm_BeaProtokoll.setName("BeaProtokoll");
			fm_ButtonPanel.add(fm_BeaProtokoll, "cell 4 0");

			//---- fm_KartenleserCheck ----
			fm_KartenleserCheck.setText("Kartenleser ist angeschlossen");
			fm_KartenleserCheck.setName("KartenleserCheck");
			fm_ButtonPanel.add(fm_KartenleserCheck, "cell 6 0");

			//---- fm_SignaturButton ----
			fm_SignaturButton.setText("Signieren");
			fm_SignaturButton.setName("SignaturButton");
			fm_ButtonPanel.add(fm_SignaturButton, "cell 7 0");

			//---- fm_WeiterButton ----
			fm_WeiterButton.setText("Ausf\u00fchren");
			fm_WeiterButton.setName("WeiterButton");
			fm_ButtonPanel.add(fm_WeiterButton, "cell 8 0");
		}
		add(fm_ButtonPanel, BorderLayout.SOUTH);

		//======== fm_ZoomPanel ========
		{
			fm_ZoomPanel.setName("ZoomPanel");
			fm_ZoomPanel.setLayout(new MigLayout(
				"hidemode 3",
				// columns
				"0[shrink 0,fill]6apt[300apt,grow,shrink 0,fill]0",
				// rows
				"0[shrink 0]0"));

			//---- fm_label1 ----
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
			fm_ZoomSlider.setFont(fm_ZoomSlider.getFont().deriveFont(fm_ZoomSlider.getFont().getSize() - 3f));
			fm_ZoomSlider.setSnapToTicks(true);
			fm_ZoomSlider.setMinimum(25);
			// The preferred width of 200 has little effect, since the slider's column is at least
			// 300apt and may grow.
			fm_ZoomSlider.setPreferredSize(new Dimension(200, 20));
			fm_ZoomSlider.setName("ZoomSlider");
			fm_ZoomPanel.add(fm_ZoomSlider, "cell 1 0");
		}
	}

}
