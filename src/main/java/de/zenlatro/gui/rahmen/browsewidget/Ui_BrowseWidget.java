/*
 * Builds the outer frame of a browse widget: a fixed-height title bar with a close button on top,
 * and below it a tabbed pane that starts with one empty tab. initComponents creates and places the
 * components. The constructor then makes the content pane, the dialog pane and the widget itself
 * opaque and gives all three the colour from "Dialog.background.color". The fields are protected,
 * so subclasses can reach the tabbed pane, title bar and close button.
 */
package de.zenlatro.gui.rahmen.browsewidget;

import de.zenlatro.swing.components.ZenlatroSVGButton;
import de.zenlatro.swing.control.TitelleisteControl;
import de.zenlatro.swing.helper.SwingBasic;

import java.awt.CardLayout;
import java.awt.Dimension;

import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import net.miginfocom.swing.MigLayout;

public abstract class Ui_BrowseWidget extends JPanel {
	protected JPanel fm_DialogPane;
	protected JTabbedPane fm_ContentPane;
	protected JPanel fm_Leerpanel;
	protected TitelleisteControl fm_TitelleisteControl;
	protected ZenlatroSVGButton fm_CloseButton;

	public Ui_BrowseWidget () {
		initComponents();
		// Runs after initComponents because the fields are null before it. Opaque is needed, or
		// the background colour set below would not be painted.
		this.fm_ContentPane.setOpaque(true);
		this.fm_DialogPane.setOpaque(true);
		this.setOpaque(true);
		this.fm_ContentPane.setBackground(SwingBasic.GetPropertyColor("Dialog.background.color"));
		this.fm_DialogPane.setBackground(SwingBasic.GetPropertyColor("Dialog.background.color"));
		this.setBackground(SwingBasic.GetPropertyColor("Dialog.background.color"));
	}

	private void initComponents() {
		fm_DialogPane = new JPanel();
		fm_ContentPane = new JTabbedPane();
		fm_Leerpanel = new JPanel();
		fm_TitelleisteControl = new TitelleisteControl();
		fm_CloseButton = new ZenlatroSVGButton();

		//======== this ========
		setBorder(null);
		setName("this");
		// One growing column and two rows: row 0 is fixed at 44apt and holds the title bar, and
		// row 1 grows for the dialog pane, followed by a 6apt gap.
		setLayout(new MigLayout(
			"insets 0,hidemode 3,gap 0 0",
			// columns
			"[grow,fill]",
			// rows
			"0[44apt,shrink 0,fill]6apt[grow,fill]6apt"));

		//======== fm_DialogPane ========
		{
			fm_DialogPane.setFocusable(false);
			fm_DialogPane.setRequestFocusEnabled(false);
			fm_DialogPane.setName("DialogPane");
			fm_DialogPane.setLayout(new MigLayout(
				"insets 0,hidemode 3",
				// columns
				"6apt[grow,fill]6apt",
				// rows
				"0[grow,fill]0"));

			//======== fm_ContentPane ========
			{
				fm_ContentPane.setDoubleBuffered(true);
				// SCROLL_TAB_LAYOUT keeps the tabs in a single run with scroll arrows instead of
				// wrapping them into extra rows.
				fm_ContentPane.setTabLayoutPolicy(JTabbedPane.SCROLL_TAB_LAYOUT);
				fm_ContentPane.setOpaque(true);
				fm_ContentPane.setName("ContentPane");

				//======== fm_Leerpanel ========
				{
					fm_Leerpanel.setName("Leerpanel");
					fm_Leerpanel.setLayout(new CardLayout());
				}
				// An initial tab named "leer" holding an empty CardLayout panel, so the pane has a
				// tab before any content is added.
				fm_ContentPane.addTab("leer", fm_Leerpanel);
			}
			fm_DialogPane.add(fm_ContentPane, "cell 0 0");
		}
		// Added before the title bar, but its cell constraint, not the add order, puts it in row
		// 1.
		add(fm_DialogPane, "cell 0 1");

		//======== fm_TitelleisteControl ========
		{
			fm_TitelleisteControl.setBorder(null);
			fm_TitelleisteControl.setDoubleBuffered(false);
			fm_TitelleisteControl.setName("TitelleisteControl");
			// Column 0 grows to take the width, which pushes the close button in column 1 to the
			// right edge with 6apt margins. The single 44apt row matches row 0 of this widget.
			fm_TitelleisteControl.setLayout(new MigLayout(
				"insets 0,hidemode 3",
				// columns
				"6apt[grow,fill]6apt[shrink 0,center]6apt",
				// rows
				"[44apt,shrink 0,center]"));

			//---- fm_CloseButton ----
			fm_CloseButton.setIcon(new ImageIcon(getClass().getResource("/icons/close_cross_12.png")));
			fm_CloseButton.setFocusPainted(false);
			fm_CloseButton.setFocusable(false);
			fm_CloseButton.setPreferredSize(new Dimension(20, 20));
			fm_CloseButton.setPressedIcon(null);
			fm_CloseButton.setZenlatroStyleOnly(false);
			fm_CloseButton.setNoText(true);
			fm_CloseButton.setIconHeight(16);
			fm_CloseButton.setIconWidth(16);
			fm_CloseButton.setEnabledUri("tool/DeleteRegular.svg");
			fm_CloseButton.setWidthFactor(1.0F);
			fm_CloseButton.setHooverUri("tool/DeleteHover.svg");
			fm_CloseButton.setPressedUri("tool/DeletePressed.svg");
			fm_CloseButton.setSVGIconTextGap(0.0F);
			fm_CloseButton.setName("CloseButton");
			fm_TitelleisteControl.add(fm_CloseButton, "cell 1 0");
		}
		add(fm_TitelleisteControl, "cell 0 0");
	}
}
