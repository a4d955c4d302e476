/*
 * Builds a mailbox panel split into two stacked halves, each with an HTML heading, a small arrow
 * button and a single-selection list in a scroll pane. The constructor runs initComponents once,
 * so every protected field is set before a subclass constructor body runs. No list models,
 * renderers or listeners are attached here, so a subclass or caller must supply them through the
 * protected fields. Both halves are built the same way and differ only in small layout and
 * background settings.
 */
package de.zenlatro.gui.rahmen.panel;

import de.zenlatro.swing.components.ZenlatroSVGButton;

import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.MatteBorder;

import net.miginfocom.swing.MigLayout;

public class Ui_PostfachPanel extends JPanel
{

	public Ui_PostfachPanel() {
		initComponents();
	}


	/**
	 * Both lists are raw JList types, which is why unchecked warnings are suppressed for the whole
	 * builder.
	 */
	@SuppressWarnings("unchecked")
	private void initComponents() {
		// JFormDesigner - Component initialization - DO NOT MODIFY  //GEN-BEGIN:initComponents  @formatter:off
		fm_splitPane2 = new JSplitPane();
		fm_MailEingangPanel = new JPanel();
		fm_PostausgangLabel = new JLabel();
		fm_MailUpDownButton = new ZenlatroSVGButton();
		fm_PostausgangScrollPane = new JScrollPane();
		fm_MaileingangList = new JList();
		fm_PosteingangPanel = new JPanel();
		fm_PosteingangLabel = new JLabel();
		fm_PostUpDownButton = new ZenlatroSVGButton();
		fm_PosteingangScrollPane = new JScrollPane();
		fm_PosteingangList = new JList();

		//======== this ========
		setOpaque(false);
		setBorder(null);
		setName("this");
		// A CardLayout with only one card makes the split pane fill the whole panel; the "card2"
		// constraint at the end just names that card.
		setLayout(new CardLayout());

		//======== fm_splitPane2 ========
		{
			fm_splitPane2.setOrientation(JSplitPane.VERTICAL_SPLIT);
			// A resize weight of 0.5 splits gained or lost height evenly: growing the panel by 100
			// pixels adds 50 to each half.
			fm_splitPane2.setResizeWeight(0.5);
			fm_splitPane2.setBorder(null);
			// One-touch expansion adds arrows on the divider, so either half can be collapsed with
			// one click.
			fm_splitPane2.setOneTouchExpandable(true);
			fm_splitPane2.setName("splitPane2");

			//======== fm_MailEingangPanel ========
			{
				fm_MailEingangPanel.setOpaque(false);
				fm_MailEingangPanel.setName("MailEingangPanel");
				// Column 0 grows and holds the heading. Column 1 is a fixed 14apt slot that never
				// shrinks, sized for the arrow button, followed by a 3apt right margin. Row 0 is
				// at least 30apt high with its content centred, and row 1 takes all remaining
				// height.
				fm_MailEingangPanel.setLayout(new MigLayout(
					"insets 0,hidemode 3,gap 0 0",
					// columns
					"0[grow,fill]0[14apt,shrink 0,fill]3apt",
					// rows
					"0[30apt:n,shrink 0,center]" +
					"0[grow,fill]" +
					"0"));

				//---- fm_PostausgangLabel ----
				fm_PostausgangLabel.setText("<html><p style=\"margin:0\">Pers\u00f6nliche E-Mails <span style=\"color:gray;font-size: 0.9em;\">(nicht zugeordnet)</span></p></html>");
				fm_PostausgangLabel.setName("PostausgangLabel");
				// gapx 6apt indents the heading from the panel's left edge.
				fm_MailEingangPanel.add(fm_PostausgangLabel, "cell 0 0,gapx 6apt");

				//---- fm_MailUpDownButton ----
				fm_MailUpDownButton.setPreferredSize(new Dimension(16, 16));
				// The 10x10 icon sits inside the 16x16 preferred size, with no text and no
				// icon-text gap.
				fm_MailUpDownButton.setIconHeight(10);
				fm_MailUpDownButton.setIconWidth(10);
				fm_MailUpDownButton.setNoText(true);
				fm_MailUpDownButton.setSVGIconTextGap(0.0F);
				fm_MailUpDownButton.setWidthFactor(1.0F);
				// Each state (enabled, hover, disabled, pressed) gets its own SVG resource, so all
				// four must exist under tool/.
				fm_MailUpDownButton.setEnabledUri("tool/PfeilDown.svg");
				fm_MailUpDownButton.setHooverUri("tool/PfeilDownHover.svg");
				fm_MailUpDownButton.setDisabledUri("tool/PfeilDownDisabled.svg");
				fm_MailUpDownButton.setPressedUri("tool/PfeilDownPressed.svg");
				fm_MailUpDownButton.setName("MailUpDownButton");
				fm_MailEingangPanel.add(fm_MailUpDownButton, "cell 1 0");

				//======== fm_PostausgangScrollPane ========
				{
					fm_PostausgangScrollPane.setOpaque(false);
					// The one-pixel, top-only border draws a separator line between the heading
					// row and the list.
					fm_PostausgangScrollPane.setBorder(new MatteBorder(1, 0, 0, 0, new Color(0xd7d7d7)));
					// With horizontal scrolling turned off, entries wider than the pane are
					// clipped rather than scrolled sideways.
					fm_PostausgangScrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
					fm_PostausgangScrollPane.setToolTipText("Dieses Fenster zeigt die gerade ge\u00f6ffneten Akten, wobei die oberste Akte ausgew\u00e4hlt ist.");
					fm_PostausgangScrollPane.setDoubleBuffered(true);
					fm_PostausgangScrollPane.setName("PostausgangScrollPane");

					//---- fm_MaileingangList ----
					fm_MaileingangList.setOpaque(false);
					fm_MaileingangList.setBorder(null);
					fm_MaileingangList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
					// The preferred viewport height is four rows; any further entries scroll
					// vertically.
					fm_MaileingangList.setVisibleRowCount(4);
					fm_MaileingangList.setDoubleBuffered(true);
					fm_MaileingangList.setName("MaileingangList");
					fm_PostausgangScrollPane.setViewportView(fm_MaileingangList);
				}
				// "cell 0 1 2 1" puts the pane at column 0, row 1 and spans it over both columns,
				// so the list also runs beneath the button.
				fm_MailEingangPanel.add(fm_PostausgangScrollPane, "cell 0 1 2 1");
			}
			fm_splitPane2.setTopComponent(fm_MailEingangPanel);

			//======== fm_PosteingangPanel ========
			{
				fm_PosteingangPanel.setOpaque(false);
				fm_PosteingangPanel.setName("PosteingangPanel");
				// Unlike the top half, this layout uses 5-pixel component gaps, adds a 3apt gap
				// above the heading row and stretches that row's content instead of centring it.
				fm_PosteingangPanel.setLayout(new MigLayout(
					"insets 0,hidemode 3,gap 5 5",
					// columns
					"0[grow,fill]0[14apt,shrink 0,fill]3apt",
					// rows
					"3apt[30apt:n,shrink 0,fill]" +
					"0[grow,fill]" +
					"0"));

				//---- fm_PosteingangLabel ----
				fm_PosteingangLabel.setText("<html><p style=\"margin:0\">Pers\u00f6nlicher Posteingang <span style=\"color:gray;font-size: 0.9em;\">(ungelesen)</span></p></html>");
				fm_PosteingangLabel.setName("PosteingangLabel");
				fm_PosteingangPanel.add(fm_PosteingangLabel, "cell 0 0,gapx 6apt");

				//---- fm_PostUpDownButton ----
				fm_PostUpDownButton.setPreferredSize(new Dimension(16, 16));
				fm_PostUpDownButton.setIconHeight(10);
				fm_PostUpDownButton.setIconWidth(10);
				fm_PostUpDownButton.setNoText(true);
				fm_PostUpDownButton.setSVGIconTextGap(0.0F);
				fm_PostUpDownButton.setWidthFactor(1.0F);
				fm_PostUpDownButton.setEnabledUri("tool/PfeilDown.svg");
				fm_PostUpDownButton.setDisabledUri("tool/PfeilDownDisabled.svg");
				fm_PostUpDownButton.setPressedUri("tool/PfeilDownPressed.svg");
				fm_PostUpDownButton.setHooverUri("tool/PfeilDownHover.svg");
				fm_PostUpDownButton.setName("PostUpDownButton");
				fm_PosteingangPanel.add(fm_PostUpDownButton, "cell 1 0");

				//======== fm_PosteingangScrollPane ========
				{
					fm_PosteingangScrollPane.setOpaque(false);
					fm_PosteingangScrollPane.setBorder(new MatteBorder(1, 0, 0, 0, new Color(0xd7d7d7)));
					fm_PosteingangScrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
					fm_PosteingangScrollPane.setToolTipText("Dieses Fenster zeigt die gerade ge\u00f6ffneten Akten, wobei die oberste Akte ausgew\u00e4hlt ist.");
					fm_PosteingangScrollPane.setDoubleBuffered(true);
					// Color(0, true) has alpha 0, so it is fully transparent; together with
					// setOpaque(false) the parent background shows through.
					fm_PosteingangScrollPane.setBackground(new Color(0, true));
					fm_PosteingangScrollPane.setName("PosteingangScrollPane");

					//---- fm_PosteingangList ----
					fm_PosteingangList.setOpaque(false);
					fm_PosteingangList.setBorder(null);
					fm_PosteingangList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
					fm_PosteingangList.setVisibleRowCount(4);
					fm_PosteingangList.setDoubleBuffered(true);
					// The same transparent background is set on the list itself, so neither the
					// viewport content nor the pane paints over the panel.
					fm_PosteingangList.setBackground(new Color(0, true));
					fm_PosteingangList.setName("PosteingangList");
					fm_PosteingangScrollPane.setViewportView(fm_PosteingangList);
				}
				fm_PosteingangPanel.add(fm_PosteingangScrollPane, "cell 0 1 2 1");
			}
			// The bottom half gets whatever height the divider leaves below the top half.
			fm_splitPane2.setBottomComponent(fm_PosteingangPanel);
		}
		add(fm_splitPane2, "card2");
		// JFormDesigner - End of component initialization  //GEN-END:initComponents  @formatter:on
	}

	// JFormDesigner - Variables declaration - DO NOT MODIFY  //GEN-BEGIN:variables  @formatter:off
	protected JSplitPane fm_splitPane2;
	protected JPanel fm_MailEingangPanel;
	protected JLabel fm_PostausgangLabel;
	protected ZenlatroSVGButton fm_MailUpDownButton;
	protected JScrollPane fm_PostausgangScrollPane;
	protected JList fm_MaileingangList;
	protected JPanel fm_PosteingangPanel;
	protected JLabel fm_PosteingangLabel;
	protected ZenlatroSVGButton fm_PostUpDownButton;
	protected JScrollPane fm_PosteingangScrollPane;
	protected JList fm_PosteingangList;
	// JFormDesigner - End of variables declaration  //GEN-END:variables  @formatter:on
}
