/*
 * Abstract base panel, generated by a form designer, that lays out a header row above a scrollable
 * list. The header holds a filter button with a tooltip, a title label, and a pair of small
 * up/down arrow buttons stacked in one column. The list below allows only single selection and
 * takes the remaining height. The constructor builds everything through initComponents. Subclasses
 * work on the widgets through the protected fm_ fields and supply list contents and behavior
 * themselves.
 */
package de.zenlatro.gui.rahmen.panel;

import de.zenlatro.swing.components.ZenlatroSVGButton;

import java.awt.Color;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.MatteBorder;

import net.miginfocom.swing.MigLayout;

public abstract class Ui_AktenPersonenPanel extends JPanel
{

	public Ui_AktenPersonenPanel()
	{
		// Runs inside the superclass constructor, so every fm_ field is already set when a
		// subclass constructor body starts.
		initComponents();
	}

	private void initComponents() {
		// JFormDesigner - Component initialization - DO NOT MODIFY  //GEN-BEGIN:initComponents
		fm_panel1 = new JPanel();
		fm_FilterButton = new ZenlatroSVGButton();
		fm_PostworkflowLabel = new JLabel();
		fm_UpDownPanel = new JPanel();
		fm_ViewUpButton = new ZenlatroSVGButton();
		fm_ViewDownButton = new ZenlatroSVGButton();
		fm_AktePersonenScrollPane = new JScrollPane();
		fm_AktePersonenList = new JList<>();

		//======== this ========
		setBackground(new Color(0xf2f2f5));
		setName("this");
		// One growing fill column. Row 0 is at least 30apt tall for the header, and row 1 fills
		// the rest of the height with grow weight 50.
		setLayout(new MigLayout(
			"insets 0,hidemode 3,gap 0 0",
			// columns
			"0[22apt,grow,fill]0",
			// rows
			"[30apt:n]0[grow 50,fill]0"));

		//======== panel1 ========
		{
			fm_panel1.setBackground(new Color(0xf2f2f5));
			fm_panel1.setName("panel1");
			// Header columns are a fixed 22apt filter button, a growing title and a 16apt arrow
			// column. The leading and middle gaps are 12apt, and the trailing one is 0.
			fm_panel1.setLayout(new MigLayout(
				"hidemode 3",
				// columns
				"12apt[22apt,shrink 0,fill]12apt[grow,fill]0[16apt,shrink 0,center]0",
				// rows
				"0[shrink 0,fill]0"));

			//---- FilterButton ----
			fm_FilterButton.setToolTipText("<html><p>gescannte <b>Telefaxe</b></p></html>");
			fm_FilterButton.setNoText(true);
			fm_FilterButton.setSVGIconTextGap(0);
			fm_FilterButton.setIconHeight(20);
			fm_FilterButton.setIconWidth(20);
			fm_FilterButton.setWidthFactor(1F);
			fm_FilterButton.setEnabledUri("tool/LupeControlRegular.svg");
			fm_FilterButton.setName("FilterButton");
			// MigLayout cells are given as column then row, so this is the first column of the
			// single header row.
			fm_panel1.add(fm_FilterButton, "cell 0 0");

			//---- PostworkflowLabel ----
			fm_PostworkflowLabel.setText("<html><p style=\"margin:0;\">Akten u. Personen in Bearbeitung</p></html>");
			fm_PostworkflowLabel.setName("PostworkflowLabel");
			fm_panel1.add(fm_PostworkflowLabel, "cell 1 0");

			//======== UpDownPanel ========
			{
				fm_UpDownPanel.setOpaque(false);
				fm_UpDownPanel.setName("UpDownPanel");
				// Two 12apt rows with the up arrow aligned to the bottom of the first and the down
				// arrow to the top of the second, so the arrows meet in the middle.
				fm_UpDownPanel.setLayout(new MigLayout(
					"insets 0,hidemode 3,gap 0 0",
					// columns
					"0[14apt,shrink 0,center]0",
					// rows
					"0[12apt,shrink 0,bottom]0[12apt,shrink 0,top]0"));

				//---- ViewUpButton ----
				fm_ViewUpButton.setIconHeight(10);
				fm_ViewUpButton.setIconWidth(10);
				fm_ViewUpButton.setNoText(true);
				fm_ViewUpButton.setSVGIconTextGap(0);
				fm_ViewUpButton.setWidthFactor(1F);
				// Each arrow button takes one SVG per state: enabled, hover, pressed and disabled.
				fm_ViewUpButton.setEnabledUri("tool/PfeilUp.svg");
				fm_ViewUpButton.setHooverUri("tool/PfeilUpHover.svg");
				fm_ViewUpButton.setPressedUri("tool/PfeilUpPressed.svg");
				fm_ViewUpButton.setDisabledUri("tool/PfeilUpDisabled.svg");
				fm_ViewUpButton.setName("ViewUpButton");
				fm_UpDownPanel.add(fm_ViewUpButton, "cell 0 0");

				//---- ViewDownButton ----
				fm_ViewDownButton.setIconHeight(10);
				fm_ViewDownButton.setIconWidth(10);
				fm_ViewDownButton.setNoText(true);
				fm_ViewDownButton.setSVGIconTextGap(0);
				fm_ViewDownButton.setWidthFactor(1F);
				fm_ViewDownButton.setEnabledUri("tool/PfeilDown.svg");
				fm_ViewDownButton.setHooverUri("tool/PfeilDownHover.svg");
				fm_ViewDownButton.setPressedUri("tool/PfeilDownPressed.svg");
				fm_ViewDownButton.setDisabledUri("tool/PfeilDownDisabled.svg");
				fm_ViewDownButton.setName("ViewDownButton");
				fm_UpDownPanel.add(fm_ViewDownButton, "cell 0 1");
			}
			fm_panel1.add(fm_UpDownPanel, "cell 2 0");
		}
		add(fm_panel1, "cell 0 0");

		//======== AktePersonenScrollPane ========
		{
			fm_AktePersonenScrollPane.setOpaque(false);
			// A 1-pixel matte line on the top edge only, separating the list from the header.
			fm_AktePersonenScrollPane.setBorder(new MatteBorder(1, 0, 0, 0, new Color(0xd7d7d7)));
			// With horizontal scrolling turned off, the list's width follows the viewport.
			fm_AktePersonenScrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
			fm_AktePersonenScrollPane.setToolTipText("Dieses Fenster zeigt die gerade geöffneten Akten, wobei die oberste Akte ausgewählt ist.");
			fm_AktePersonenScrollPane.setBackground(null);
			fm_AktePersonenScrollPane.setName("AktePersonenScrollPane");

			//---- AktePersonenList ----
			fm_AktePersonenList.setOpaque(false);
			fm_AktePersonenList.setBorder(null);
			// Only one entry can be selected at a time.
			fm_AktePersonenList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			// Four rows set the list's preferred viewport height, but row 1's grow constraint can
			// make it taller.
			fm_AktePersonenList.setVisibleRowCount(4);
			fm_AktePersonenList.setDoubleBuffered(true);
			fm_AktePersonenList.setBackground(null);
			fm_AktePersonenList.setName("AktePersonenList");
			fm_AktePersonenScrollPane.setViewportView(fm_AktePersonenList);
		}
		add(fm_AktePersonenScrollPane, "cell 0 1");
		// JFormDesigner - End of component initialization  //GEN-END:initComponents
	}

	// ----------------------------------------------------------------------------------------------------------------
	protected JPanel					fm_panel1;
	protected ZenlatroSVGButton			fm_FilterButton;
	protected JLabel					fm_PostworkflowLabel;
	protected JPanel					fm_UpDownPanel;
	protected ZenlatroSVGButton			fm_ViewUpButton;
	protected ZenlatroSVGButton			fm_ViewDownButton;
	protected JScrollPane				fm_AktePersonenScrollPane;
	/**
	 * Declared as a raw JList, so the element type is left to subclasses and unchecked.
	 */
	protected JList						fm_AktePersonenList;
	// ----------------------------------------------------------------------------------------------------------------

}
