/*
 * Builds an abstract Swing panel that fills its centre with a split pane. The left side is a
 * free-layout panel, and the right side is a card-switched content stack. A separate toolbar panel
 * holds six SVG buttons in one MigLayout row. All components are created and styled once, in the
 * constructor, and kept in protected fields so subclasses can add children, register listeners and
 * switch cards. The toolbar panel is filled here but is not added to any container in this class.
 */
package de.zenlatro.gui.rahmen;

import de.zenlatro.swing.components.ZenlatroSVGButton;
import de.zenlatro.swing.components.FadingPanel;
import de.zenlatro.swing.components.StackPanel;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Rectangle;

import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.border.MatteBorder;

import net.miginfocom.swing.MigLayout;

public abstract class Ui_RahmenfensterAktePanel  extends FadingPanel {

	/**
	 * Protected so subclasses can reach it; each field is assigned in the constructor, before any
	 * subclass constructor body runs.
	 */
	protected JSplitPane fm_splitPane1;
	protected JPanel fm_PersonalPanel;
	protected StackPanel fm_InhaltStack;
	protected JPanel fm_ToolbarPanel;
	protected JPanel fm_panel3;
	protected ZenlatroSVGButton fm_AkteButton;
	protected ZenlatroSVGButton fm_PersonButton;
	protected ZenlatroSVGButton fm_OrdnerButton;
	protected ZenlatroSVGButton fm_KalenderButton;
	protected ZenlatroSVGButton fm_DokumentButton;
	protected ZenlatroSVGButton fm_RechnungButton;

	/**
	 * The whole widget tree is built here, so after construction every fm_ field is non-null and
	 * already laid out in its parent.
	 */
	public Ui_RahmenfensterAktePanel() {
		initComponents();
	}

	private void initComponents() {
		fm_splitPane1 = new JSplitPane();
		fm_PersonalPanel = new JPanel();
		fm_InhaltStack = new StackPanel();
		fm_ToolbarPanel = new JPanel();
		fm_panel3 = new JPanel();
		fm_AkteButton = new ZenlatroSVGButton();
		fm_PersonButton = new ZenlatroSVGButton();
		fm_OrdnerButton = new ZenlatroSVGButton();
		fm_KalenderButton = new ZenlatroSVGButton();
		fm_DokumentButton = new ZenlatroSVGButton();
		fm_RechnungButton = new ZenlatroSVGButton();
		// The single-argument Color has no alpha channel, so this background is fully opaque.
		setBackground(new Color(0xeeeef5));
		setBorder(null);
		setName("this");

		setLayout(new BorderLayout());

		// ======== fm_splitPane1 ========
		{
			fm_splitPane1.setBorder(null);
			// The one-touch arrows collapse a side, and the last divider location of 200 is where
			// the divider can be restored afterwards.
			fm_splitPane1.setOneTouchExpandable(true);
			fm_splitPane1.setLastDividerLocation(200);
			fm_splitPane1.setDoubleBuffered(true);
			fm_splitPane1.setDividerLocation(200);
			// A resize weight of 0.3 gives the left side 30% of any extra width. For example,
			// widening the window by 100 pixels moves the divider 30 pixels right.
			fm_splitPane1.setResizeWeight(0.3);
			fm_splitPane1.setName("splitPane1");

			// ======== fm_PersonalPanel ========
			{
				fm_PersonalPanel.setBorder(null);
				fm_PersonalPanel.setBackground(new Color(0xf0f0f5));
				fm_PersonalPanel.setDoubleBuffered(false);
				fm_PersonalPanel
						.setPreferredSize(new Dimension(200, 10));
				fm_PersonalPanel.setName("PersonalPanel");
				// With no layout manager, children keep whatever bounds they are given and are
				// never resized by this panel.
				fm_PersonalPanel.setLayout(null);

				{ // compute preferred size
					// The preferred size is the bottom-right corner of the furthest child plus the
					// right and bottom insets. With no children added yet, the loop does nothing
					// and the result comes only from the insets.
					Dimension preferredSize = new Dimension();
					for (int i = 0; i < fm_PersonalPanel
							.getComponentCount(); i++) {
						Rectangle bounds = fm_PersonalPanel.getComponent(i)
								.getBounds();
						preferredSize.width = Math.max(bounds.x + bounds.width,
								preferredSize.width);
						preferredSize.height = Math.max(bounds.y
								+ bounds.height, preferredSize.height);
					}
					Insets insets = fm_PersonalPanel.getInsets();
					preferredSize.width += insets.right;
					preferredSize.height += insets.bottom;
					// This replaces the 200 by 10 preferred size set above, and it also becomes
					// the minimum the split pane respects when the divider is dragged.
					fm_PersonalPanel.setMinimumSize(preferredSize);
					fm_PersonalPanel.setPreferredSize(preferredSize);
				}
			}
			fm_splitPane1.setLeftComponent(fm_PersonalPanel);

			// ======== fm_InhaltStack ========
			{
				// A one-pixel light gray line on the left edge only (top, left, bottom, right = 0,
				// 1, 0, 0) draws the visual border against the split-pane divider.
				fm_InhaltStack.setBorder(new MatteBorder(0, 1, 0, 0,
						Color.lightGray));
				fm_InhaltStack.setBackground(Color.white);
				fm_InhaltStack.setName("InhaltStack");
				// Content views are added as cards and only one is visible at a time; which card
				// shows is decided outside this method.
				fm_InhaltStack.setLayout(new CardLayout());
			}
			fm_splitPane1.setRightComponent(fm_InhaltStack);
		}
		add(fm_splitPane1, BorderLayout.CENTER);

		// ======== fm_ToolbarPanel ========
		{
			// With hasAlpha true, the top byte of 0xf8f8f8 is zero, so the colour is fully
			// transparent. Together with setOpaque(false), the toolbar shows whatever lies behind
			// it.
			fm_ToolbarPanel.setBackground(new Color(0xf8f8f8, true));
			fm_ToolbarPanel.setOpaque(false);
			fm_ToolbarPanel.setName("ToolbarPanel");
			// One column and one row, both filling, so fm_panel3 takes the whole toolbar; hidemode
			// 3 removes invisible components and their gaps from the layout.
			fm_ToolbarPanel.setLayout(new MigLayout("insets 0,hidemode 3",
					// columns
					"[fill]",
					// rows
					"[grow,fill]"));

			// ======== fm_panel3 ========
			{
				fm_panel3.setBackground(new Color(0xf8f8f8, true));
				fm_panel3.setBorder(null);
				fm_panel3.setOpaque(false);
				fm_panel3.setName("panel3");
				// There are eight columns, indexed 0 to 7. Columns 0 to 3 hold Akte, Person,
				// Ordner and Kalender, separated by 12apt gaps. Column 4 is an 8-unit spacer with
				// no component. Columns 5 and 6 hold Dokument and Rechnung with the default gap
				// between them. Column 7 is a 13-unit trailing spacer.
				fm_panel3.setLayout(new MigLayout(
						"insets 0,hidemode 3",
						// columns
						"[grow,center]12apt[grow,fill]12apt[grow,fill]12apt[grow,fill]0[8,fill]0[fill][fill]0[13,fill]",
						// rows
						"[grow,center]"));

				// ---- AkteButton ----
				fm_AkteButton.setZenlatroStyleOnly(false);
				fm_AkteButton.setBackground(new Color(0xeeeeee));
				fm_AkteButton.setImageInsets(new Insets(4, 4, 4, 4));
				fm_AkteButton.setIcon(null);
				fm_AkteButton.setSelectedIcon(null);
				fm_AkteButton.setForeground(Color.gray);
				fm_AkteButton
						.setToolTipText("\u00d6ffnet die Bearbeitungsm\u00f6glichkeiten f\u00fcr Akten.");
				fm_AkteButton.setText("Akten");
				fm_AkteButton.setEnabledUri("tool/AkteRegular.svg");
				// The font keeps the button's current style but is 3 points smaller, so a 12-point
				// default becomes 9-point Nunito. Each button repeats this.
				fm_AkteButton.setFont(new Font("Nunito", fm_AkteButton.getFont().getStyle(), fm_AkteButton
						.getFont().getSize() - 3));
				fm_AkteButton.setSVGIconTextGap(0.0f);
				fm_AkteButton.setHooverUri("tool/AkteHover.svg");
				fm_AkteButton.setPressedUri("tool/AktePressed.svg");
				fm_AkteButton.setSelectedUri("tool/AktePressed.svg");
				fm_AkteButton.setDisabledForegroundColor(Color.lightGray);
				fm_AkteButton.setHoverForegroundColor(new Color(0x305fb0));
				fm_AkteButton.setPressedForegroundColor(new Color(0x305fb0));
				fm_AkteButton.setIconHeight(31);
				// Four buttons use a width factor of 2.0, while Dokument and Rechnung use 2.5.
				fm_AkteButton.setWidthFactor(2.0f);
				fm_AkteButton.setName("AkteButton");
				// The cell strings must match the column indices in the layout above; moving a
				// button to another cell changes which gap precedes it.
				fm_panel3.add(fm_AkteButton, "cell 0 0");

				// ---- fm_PersonButton ----
				fm_PersonButton.setDoubleBuffered(true);
				fm_PersonButton.setZenlatroStyleOnly(false);
				fm_PersonButton
						.setToolTipText("\u00d6ffnet die Bearbeitungsm\u00f6glichkeiten f\u00fcr Personen.");
				fm_PersonButton.setFont(new Font("Nunito", fm_PersonButton.getFont().getStyle(), fm_PersonButton.getFont()
						.getSize() - 3));
				fm_PersonButton.setText("Personen");
				fm_PersonButton.setSVGIconTextGap(0.0f);
				fm_PersonButton.setEnabledUri("tool/PersonRegular.svg");
				fm_PersonButton.setHooverUri("tool/PersonHover.svg");
				fm_PersonButton.setPressedUri("tool/PersonPressed.svg");
				fm_PersonButton.setForeground(Color.gray);
				fm_PersonButton.setHoverForegroundColor(new Color(0x305fb0));
				fm_PersonButton.setPressedForegroundColor(new Color(0x305fb0));
				fm_PersonButton.setWidthFactor(2.0f);
				fm_PersonButton.setName("PersonButton");
				fm_panel3.add(fm_PersonButton, "cell 1 0");

				// ---- fm_OrdnerButton ----
				fm_OrdnerButton.setDoubleBuffered(true);
				fm_OrdnerButton
						.setToolTipText("\u00d6ffnet die Bearbeitungsm\u00f6glichkeite f\u00fcr Ordner.");
				fm_OrdnerButton.setText("Ordner");
				fm_OrdnerButton.setFont(new Font("Nunito", fm_OrdnerButton.getFont().getStyle(), fm_OrdnerButton.getFont()
						.getSize() - 3));
				fm_OrdnerButton.setSVGIconTextGap(0.0f);
				fm_OrdnerButton.setEnabledUri("tool/OrdnerRegular.svg");
				fm_OrdnerButton.setHooverUri("tool/OrdnerHover.svg");
				fm_OrdnerButton.setPressedUri("tool/OrdnerPressed.svg");
				fm_OrdnerButton.setWidthFactor(2.0f);
				fm_OrdnerButton.setPressedForegroundColor(new Color(0x305fb0));
				fm_OrdnerButton.setHoverForegroundColor(new Color(0x305fb0));
				fm_OrdnerButton.setForeground(Color.gray);
				fm_OrdnerButton.setName("OrdnerButton");
				fm_panel3.add(fm_OrdnerButton, "cell 2 0");

				// ---- fm_KalenderButton ----
				fm_KalenderButton.setBackground(new Color(0xeeeeee));
				fm_KalenderButton.setZenlatroStyleOnly(false);
				fm_KalenderButton
						.setToolTipText("\u00d6ffnet die Bearbeitungsm\u00f6glichkeiten f\u00fcr den Kalender. ");
				fm_KalenderButton.setText("Kalender");
				fm_KalenderButton.setFont(new Font("Nunito", fm_KalenderButton.getFont().getStyle(), fm_KalenderButton
						.getFont().getSize() - 3));
				fm_KalenderButton.setSVGIconTextGap(0.0f);
				fm_KalenderButton.setEnabledUri("tool/KalenderRegular.svg");
				fm_KalenderButton.setHooverUri("tool/KalenderHover.svg");
				fm_KalenderButton.setPressedUri("tool/KalenderPressed.svg");
				fm_KalenderButton.setForeground(Color.gray);
				fm_KalenderButton.setWidthFactor(2.0f);
				fm_KalenderButton.setHoverForegroundColor(new Color(0x305fb0));
				fm_KalenderButton.setPressedForegroundColor(new Color(0x305fb0));
				fm_KalenderButton.setName("KalenderButton");
				fm_panel3.add(fm_KalenderButton, "cell 3 0");

				// ---- fm_DokumentButton ----
				fm_DokumentButton.setBackground(new Color(0xeeeeee));
				fm_DokumentButton.setZenlatroStyleOnly(false);
				fm_DokumentButton
						.setToolTipText("\u00d6ffnet die Bearbeitungsm\u00f6glichkeiten f\u00fcr Dokumente. ");
				fm_DokumentButton.setText("Dokumente");
				fm_DokumentButton.setForeground(Color.gray);
				fm_DokumentButton.setFont(new Font("Nunito", fm_DokumentButton.getFont().getStyle(), fm_DokumentButton.getFont()
						.getSize() - 3));
				fm_DokumentButton.setSVGIconTextGap(0.0f);
				fm_DokumentButton.setWidthFactor(2.5f);
				fm_DokumentButton.setEnabledUri("tool/DokRegular.svg");
				fm_DokumentButton.setHooverUri("tool/DokHover.svg");
				fm_DokumentButton.setPressedUri("tool/DokPressed.svg");
				fm_DokumentButton.setHoverForegroundColor(new Color(0x305fb0));
				fm_DokumentButton.setPressedForegroundColor(new Color(0x305fb0));
				fm_DokumentButton.setName("DokumentButton");
				// Column 4 is skipped on purpose, so the empty 8-unit spacer column separates this
				// button from Kalender.
				fm_panel3.add(fm_DokumentButton, "cell 5 0");

				// ---- fm_RechnungButton ----
				fm_RechnungButton.setBackground(new Color(0xeeeeee));
				fm_RechnungButton.setZenlatroStyleOnly(false);
				fm_RechnungButton
						.setToolTipText("\u00d6ffnet die Bearbeitungsm\u00f6glichkeiten f\u00fcr Rechnungen. ");
				fm_RechnungButton.setForeground(Color.gray);
				fm_RechnungButton.setFont(new Font("Nunito", fm_RechnungButton.getFont().getStyle(), fm_RechnungButton
						.getFont().getSize() - 3));
				fm_RechnungButton.setText("Abrechnung");
				fm_RechnungButton.setSVGIconTextGap(0.0f);
				fm_RechnungButton.setWidthFactor(2.5f);
				fm_RechnungButton.setEnabledUri("tool/KasseRegular.svg");
				fm_RechnungButton.setHooverUri("tool/KasseHover.svg");
				fm_RechnungButton.setPressedUri("tool/KassePressed.svg");
				// Only Akte and Rechnung set a selected-state image; the other buttons set
				// enabled, hover and pressed images only.
				fm_RechnungButton.setSelectedUri("tool/KassePressed.svg");
				fm_RechnungButton.setHoverForegroundColor(new Color(0x305fb0));
				fm_RechnungButton.setPressedForegroundColor(new Color(0x305fb0));
				fm_RechnungButton.setName("RechnungButton");
				fm_panel3.add(fm_RechnungButton, "cell 6 0");
			}
			// The toolbar itself is only populated here. Placing fm_ToolbarPanel on screen is left
			// to code that reads the protected field.
			fm_ToolbarPanel.add(fm_panel3, "cell 0 0");
		}
	}
}
