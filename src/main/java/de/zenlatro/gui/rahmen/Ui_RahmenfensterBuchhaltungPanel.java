/*
 * Builds the accounting frame panel: a card stack fills the whole panel, and a toolbar of six SVG
 * buttons is assembled beside it in protected fields. The constructor calls initComponents, which
 * first creates every component, then styles this panel, the content stack and the toolbar, adding
 * each button to its MigLayout cell. Only fm_Content is added to this panel here. fm_ToolbarPanel
 * and its buttons are reachable only through the protected fields, so a subclass must place the
 * toolbar and attach any button behaviour.
 */
package de.zenlatro.gui.rahmen;

import de.zenlatro.swing.components.ZenlatroSVGButton;
import de.zenlatro.swing.components.FadingPanel;
import de.zenlatro.swing.components.StackPanel;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;

import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

/**
 * Abstract, so only a subclass is instantiated. Its constructor body runs after initComponents has
 * finished, so every protected field is already non-null when subclass code starts.
 */
public abstract class Ui_RahmenfensterBuchhaltungPanel extends FadingPanel
{
	/**
	 * Card stack in the CENTER region; no cards are added here, so it stays empty until other code
	 * fills it.
	 */
	protected StackPanel fm_Content;
	protected JPanel fm_ToolbarPanel;
	/**
	 * The five section buttons take toolbar cells 0 to 4 in declaration order; fm_PrefButton sits
	 * alone in cell 6, past the growing spacer column.
	 */
	protected ZenlatroSVGButton fm_KontenButton;
	protected ZenlatroSVGButton fm_BelegeButton;
	protected ZenlatroSVGButton fm_BuchenButton;
	protected ZenlatroSVGButton fm_AuswertungButton;
	protected ZenlatroSVGButton fm_RechnungenButton;
	protected ZenlatroSVGButton fm_PrefButton;

	public Ui_RahmenfensterBuchhaltungPanel()
	{
		initComponents();
	}

	/**
	 * Private, so subclasses cannot override it, and it runs exactly once per instance, from the
	 * constructor. Every field is assigned before any styling, so later steps can refer to any
	 * component.
	 */
	private void initComponents()
	{
		// JFormDesigner - Component initialization - DO NOT MODIFY
		// //GEN-BEGIN:initComponents
		fm_Content = new StackPanel();
		fm_ToolbarPanel = new JPanel();
		fm_KontenButton = new ZenlatroSVGButton();
		fm_BelegeButton = new ZenlatroSVGButton();
		fm_BuchenButton = new ZenlatroSVGButton();
		fm_AuswertungButton = new ZenlatroSVGButton();
		fm_RechnungenButton = new ZenlatroSVGButton();
		fm_PrefButton = new ZenlatroSVGButton();

		// ======== this ========
		setBackground(new Color(0xeeeef5));
		setBorder(null);
		setName("this");
		// BorderLayout with only CENTER filled, so fm_Content receives the whole area of this
		// panel.
		setLayout(new BorderLayout());

		// ======== fm_Content ========
		{
			fm_Content.setBackground(new Color(0xeeeef5));
			fm_Content.setName("Content");
			// CardLayout shows one child at a time at full size, so each card added later covers
			// the entire content area.
			fm_Content.setLayout(new CardLayout());
		}
		add(fm_Content, BorderLayout.CENTER);

		// ======== fm_ToolbarPanel ========
		{
			fm_ToolbarPanel.setBorder(null);
			// The true flag makes the high byte of 0xeeeee4 the alpha, which is 0x00, so this
			// colour is fully transparent; with setOpaque(false) the parent background shows
			// through.
			fm_ToolbarPanel.setBackground(new Color(0xeeeee4, true));
			fm_ToolbarPanel.setOpaque(false);
			fm_ToolbarPanel.setName("ToolbarPanel");
			// Default insets and gaps are zero, so only the explicit 12apt gaps separate buttons.
			// Columns 0 to 4 never shrink. Column 5 stays empty, has a minimum of 55 and grows, so
			// it absorbs spare width and pushes column 6 to the right edge. hidemode 3 makes a
			// hidden button release its cell and gaps.
			fm_ToolbarPanel.setLayout(new MigLayout(
				"insets 0,hidemode 3,gap 0 0",
				// columns
				"12apt[shrink 0,fill]" +
				"12apt[shrink 0,fill]" +
				"12apt[shrink 0,fill]" +
				"12apt[shrink 0,fill]" +
				"12apt[shrink 0,fill]" +
				"12apt[55,grow,fill]" +
				"0[shrink 0,fill]" +
				"12apt",
				// rows
				"0[shrink 0,center]" +
				"0"));

			// ---- fm_KontenButton ----
			fm_KontenButton.setZenlatroStyleOnly(false);
			// Clears the standard pressed and rollover icon slots, leaving the SVG URIs below as
			// the icon sources set here.
			fm_KontenButton.setDisabledSelectedIcon(null);
			fm_KontenButton.setPressedIcon(null);
			fm_KontenButton.setRolloverIcon(null);
			fm_KontenButton.setRolloverSelectedIcon(null);
			fm_KontenButton.setEnabledUri("tool/KontenRegular.svg");
			fm_KontenButton.setIconWidth(40);
			fm_KontenButton.setWidthFactor(2.0F);
			fm_KontenButton.setText("Konten");
			fm_KontenButton.setHooverUri("tool/KontenHover.svg");
			fm_KontenButton.setPressedUri("tool/KontenPressed.svg");
			// Selected uses the same artwork as pressed, so the active section looks held down.
			fm_KontenButton.setSelectedUri("tool/KontenPressed.svg");
			fm_KontenButton.setForeground(Color.gray);
			fm_KontenButton.setHoverForegroundColor(new Color(48, 95, 176));
			fm_KontenButton.setPressedForegroundColor(new Color(48, 95, 176));
			// Selected text is 0x264b8c, darker than the RGB 48,95,176 used for hover and pressed,
			// so the current section stands out from a mouse-over.
			fm_KontenButton.setSelectedForegroundColor(new Color(0x264b8c));
			// Keeps family and style and lowers the size by two points, so a 12-point default
			// becomes 10. The same step on each button keeps the captions matching.
			fm_KontenButton.setFont(fm_KontenButton.getFont().deriveFont(fm_KontenButton.getFont().getSize() - 2f));
			fm_KontenButton.setSVGIconTextGap(0F);
			fm_KontenButton.setName("KontenButton");
			fm_ToolbarPanel.add(fm_KontenButton, "cell 0 0");

			// ---- fm_BelegeButton ----
			fm_BelegeButton.setZenlatroStyleOnly(false);
			fm_BelegeButton.setDisabledSelectedIcon(null);
			fm_BelegeButton.setPressedIcon(null);
			fm_BelegeButton.setRolloverIcon(null);
			fm_BelegeButton.setRolloverSelectedIcon(null);
			fm_BelegeButton.setWidthFactor(2.0F);
			fm_BelegeButton.setText("Belege");
			fm_BelegeButton.setIconWidth(40);
			fm_BelegeButton.setEnabledUri("tool/BuchBelegRegular.svg");
			fm_BelegeButton.setHooverUri("tool/BuchBelegHover.svg");
			fm_BelegeButton.setPressedUri("tool/BuchBelegPressed.svg");
			fm_BelegeButton.setSelectedUri("tool/BuchBelegPressed.svg");
			fm_BelegeButton.setForeground(Color.gray);
			fm_BelegeButton.setHoverForegroundColor(new Color(48, 95, 176));
			fm_BelegeButton.setPressedForegroundColor(new Color(48, 95, 176));
			fm_BelegeButton.setSelectedForegroundColor(new Color(0x264b8c));
			fm_BelegeButton.setFont(fm_BelegeButton.getFont().deriveFont(fm_BelegeButton.getFont().getSize() - 2f));
			fm_BelegeButton.setSVGIconTextGap(0F);
			fm_BelegeButton.setName("BelegeButton");
			fm_ToolbarPanel.add(fm_BelegeButton, "cell 1 0");

			// ---- fm_BuchenButton ----
			fm_BuchenButton.setZenlatroStyleOnly(false);
			// Only this button opts out of becoming a root pane default button, so pressing Enter
			// in a dialog cannot trigger it.
			fm_BuchenButton.setDefaultCapable(false);
			fm_BuchenButton.setDisabledSelectedIcon(null);
			fm_BuchenButton.setPressedIcon(null);
			fm_BuchenButton.setRolloverIcon(null);
			fm_BuchenButton.setRolloverSelectedIcon(null);
			fm_BuchenButton.setWidthFactor(2.0F);
			fm_BuchenButton.setText("Buchen");
			fm_BuchenButton.setIconWidth(40);
			fm_BuchenButton.setEnabledUri("tool/BuchenRegular.svg");
			fm_BuchenButton.setHooverUri("tool/BuchenHover.svg");
			fm_BuchenButton.setPressedUri("tool/BuchenPressed.svg");
			fm_BuchenButton.setSelectedUri("tool/BuchenPressed.svg");
			fm_BuchenButton.setForeground(Color.gray);
			fm_BuchenButton.setHoverForegroundColor(new Color(48, 95, 176));
			fm_BuchenButton.setPressedForegroundColor(new Color(48, 95, 176));
			fm_BuchenButton.setSelectedForegroundColor(new Color(0x264b8c));
			fm_BuchenButton.setFont(fm_BuchenButton.getFont().deriveFont(fm_BuchenButton.getFont().getSize() - 2f));
			fm_BuchenButton.setSVGIconTextGap(0F);
			fm_BuchenButton.setName("BuchenButton");
			fm_ToolbarPanel.add(fm_BuchenButton, "cell 2 0");

			// ---- fm_AuswertungButton ----
			fm_AuswertungButton.setZenlatroStyleOnly(false);
			fm_AuswertungButton.setDisabledSelectedIcon(null);
			fm_AuswertungButton.setPressedIcon(null);
			fm_AuswertungButton.setRolloverIcon(null);
			fm_AuswertungButton.setRolloverSelectedIcon(null);
			fm_AuswertungButton.setWidthFactor(2.0F);
			fm_AuswertungButton.setText("Auswertung");
			fm_AuswertungButton.setIconWidth(40);
			fm_AuswertungButton.setEnabledUri("tool/AuswertungRegular.svg");
			fm_AuswertungButton.setHooverUri("tool/AuswertungHover.svg");
			fm_AuswertungButton.setPressedUri("tool/AuswertungPressed.svg");
			fm_AuswertungButton.setSelectedUri("tool/AuswertungPressed.svg");
			fm_AuswertungButton.setForeground(Color.gray);
			fm_AuswertungButton.setHoverForegroundColor(new Color(48, 95, 176));
			fm_AuswertungButton.setPressedForegroundColor(new Color(48, 95, 176));
			fm_AuswertungButton.setSelectedForegroundColor(new Color(0x264b8c));
			fm_AuswertungButton.setFont(fm_AuswertungButton.getFont().deriveFont(fm_AuswertungButton.getFont().getSize() - 2f));
			fm_AuswertungButton.setSVGIconTextGap(0F);
			fm_AuswertungButton.setName("AuswertungButton");
			fm_ToolbarPanel.add(fm_AuswertungButton, "cell 3 0");

			// ---- fm_RechnungenButton ----
			fm_RechnungenButton.setZenlatroStyleOnly(false);
			fm_RechnungenButton.setDisabledSelectedIcon(null);
			fm_RechnungenButton.setPressedIcon(null);
			fm_RechnungenButton.setRolloverIcon(null);
			fm_RechnungenButton.setRolloverSelectedIcon(null);
			fm_RechnungenButton.setWidthFactor(2.0F);
			fm_RechnungenButton.setText("Rechnungen");
			fm_RechnungenButton.setIconWidth(40);
			fm_RechnungenButton.setEnabledUri("tool/BuchRechnungRegular.svg");
			fm_RechnungenButton.setHooverUri("tool/BuchRechnungHover.svg");
			fm_RechnungenButton.setPressedUri("tool/BuchRechnungPressed.svg");
			fm_RechnungenButton.setSelectedUri("tool/BuchRechnungPressed.svg");
			fm_RechnungenButton.setForeground(Color.gray);
			fm_RechnungenButton.setHoverForegroundColor(new Color(48, 95, 176));
			fm_RechnungenButton.setPressedForegroundColor(new Color(48, 95, 176));
			fm_RechnungenButton.setSelectedForegroundColor(new Color(0x264b8c));
			fm_RechnungenButton.setFont(fm_RechnungenButton.getFont().deriveFont(fm_RechnungenButton.getFont().getSize() - 2f));
			fm_RechnungenButton.setSVGIconTextGap(0F);
			fm_RechnungenButton.setName("RechnungenButton");
			fm_ToolbarPanel.add(fm_RechnungenButton, "cell 4 0");

			// ---- fm_PrefButton ----
			fm_PrefButton.setBackground(new Color(0xeeeeee));
			fm_PrefButton.setZenlatroStyleOnly(false);
			fm_PrefButton.setDisabledSelectedIcon(null);
			fm_PrefButton.setPressedIcon(null);
			fm_PrefButton.setRolloverIcon(null);
			fm_PrefButton.setRolloverSelectedIcon(null);
			fm_PrefButton.setEnabledUri("tool/System.svg");
			fm_PrefButton.setText("Einstellungen");
			fm_PrefButton.setFont(fm_PrefButton.getFont().deriveFont(fm_PrefButton.getFont().getSize() - 2f));
			// A wider factor than the section buttons' 2.0, paired with a smaller 34-by-34 icon,
			// and no selected URI is set for it.
			fm_PrefButton.setWidthFactor(2.5F);
			fm_PrefButton.setIconWidth(34);
			fm_PrefButton.setHooverUri("tool/SystemHover.svg");
			fm_PrefButton.setPressedUri("tool/SystemPressed.svg");
			fm_PrefButton.setIconHeight(34);
			fm_PrefButton.setSVGIconTextGap(0F);
			fm_PrefButton.setForeground(Color.gray);
			fm_PrefButton.setHoverForegroundColor(new Color(48, 95, 176));
			fm_PrefButton.setPressedForegroundColor(new Color(48, 95, 176));
			fm_PrefButton.setSelectedForegroundColor(new Color(0x264b8c));
			fm_PrefButton.setName("PrefButton");
			// Cell 6 follows the spacer with a zero gap, and the layout ends with a trailing 12apt
			// gap, so this button keeps a fixed margin from the right edge.
			fm_ToolbarPanel.add(fm_PrefButton, "cell 6 0");
		}
		// JFormDesigner - End of component initialization
		// //GEN-END:initComponents
	}
}
