/*
 * Builds the mail frame panel: a card stack fills the whole panel, and a toolbar of six SVG
 * buttons is assembled in protected fields. The constructor calls initComponents, which creates
 * all components, styles this panel and the content stack, and then styles each button before
 * adding it to its MigLayout cell. Only fm_Content is added to this panel here, so a subclass must
 * place fm_ToolbarPanel and attach button behaviour through the fields. The four mail buttons
 * share one styling, and the Info and Pref buttons follow it with a few settings left out.
 */
package de.zenlatro.gui.rahmen;

import de.zenlatro.swing.components.ZenlatroSVGButton;
import de.zenlatro.swing.components.FadingPanel;
import de.zenlatro.swing.components.StackPanel;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.Insets;

import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

/**
 * Abstract, so only a subclass is instantiated. The subclass constructor body runs after
 * initComponents, when every field is already set.
 */
public abstract class Ui_RahmenfensterPostPanel extends FadingPanel
{
	protected StackPanel fm_Content;
	protected JPanel fm_ToolbarPanel;
	protected ZenlatroSVGButton fm_PosteingangKorbButton;
	protected ZenlatroSVGButton fm_PosteingangBuchButton;
	protected ZenlatroSVGButton fm_PostausgangKorbButton;
	protected ZenlatroSVGButton fm_PostausgangBuchButton;
	protected ZenlatroSVGButton fm_InfoButton;
	protected ZenlatroSVGButton fm_PrefButton;

	public Ui_RahmenfensterPostPanel()
	{
		initComponents();
	}

	private void initComponents()
	{
		// JFormDesigner - Component initialization - DO NOT MODIFY
		// //GEN-BEGIN:initComponents
		fm_Content = new StackPanel();
		fm_ToolbarPanel = new JPanel();
		fm_PosteingangKorbButton = new ZenlatroSVGButton();
		fm_PosteingangBuchButton = new ZenlatroSVGButton();
		fm_PostausgangKorbButton = new ZenlatroSVGButton();
		fm_PostausgangBuchButton = new ZenlatroSVGButton();
		fm_InfoButton = new ZenlatroSVGButton();
		fm_PrefButton = new ZenlatroSVGButton();

		// ======== this ========
		setBackground(new Color(0xeeeef5));
		setBorder(null);
		setName("this");
		setLayout(new BorderLayout());

		// ======== fm_Content ========
		{
			fm_Content.setName("Content");
			// Unlike the accounting panel, no background is set on the stack, so it keeps its own
			// default colour. CardLayout shows one added child at a time.
			fm_Content.setLayout(new CardLayout());
		}
		add(fm_Content, BorderLayout.CENTER);

		// ======== fm_ToolbarPanel ========
		{
			fm_ToolbarPanel.setBorder(null);
			// The alpha flag reads 0x00 from the high byte, so this colour is fully transparent;
			// setOpaque(false) lets the parent paint behind the toolbar.
			fm_ToolbarPanel.setBackground(new Color(0xeeeee4, true));
			fm_ToolbarPanel.setOpaque(false);
			fm_ToolbarPanel.setName("ToolbarPanel");
			// The four mail buttons take columns 0 to 3, separated by 6apt gaps. Column 4 is
			// empty, with a minimum of 55 and growth, so it pushes the rest right. Column 5 holds
			// Info, column 6 is an empty fixed 9-unit spacer, and column 7 holds Pref with no
			// trailing gap. The single row grows and centres the buttons vertically.
			fm_ToolbarPanel.setLayout(new MigLayout(
				"insets 0,hidemode 3,gap 0 0",
				// columns
				"6apt[shrink 0,fill]" +
				"6apt[shrink 0,fill]" +
				"6apt[shrink 0,fill]" +
				"6apt[shrink 0,fill]" +
				"6apt[55,grow,fill]" +
				"[fill]" +
				"[9,fill]" +
				"[shrink 0,fill]",
				// rows
				"[grow,shrink 0,center]"));

			// ---- fm_PosteingangKorbButton ----
			fm_PosteingangKorbButton.setZenlatroStyleOnly(false);
			fm_PosteingangKorbButton.setBackground(new Color(0xeeeeee));
			// 4-unit image insets on every side, identical on all six buttons.
			fm_PosteingangKorbButton.setImageInsets(new Insets(4, 4, 4, 4));
			// Clears the standard icon and selected icon so they do not compete with the SVG URIs
			// set below.
			fm_PosteingangKorbButton.setIcon(null);
			fm_PosteingangKorbButton.setSelectedIcon(null);
			fm_PosteingangKorbButton.setForeground(Color.gray);
			fm_PosteingangKorbButton.setToolTipText("\u00d6ffnet die Bearbeitungsm\u00f6glichkeiten f\u00fcr Termine.");
			fm_PosteingangKorbButton.setText("Eingangskorb");
			fm_PosteingangKorbButton.setPressedForegroundColor(new Color(0x5594f1));
			// A new Font replaces the family with Nunito while keeping the current style, and
			// lowers the integer size by three, so 13 becomes 10. If Nunito is not installed, AWT
			// falls back to its default logical font, and the size change still applies.
			fm_PosteingangKorbButton.setFont(new Font("Nunito", fm_PosteingangKorbButton.getFont().getStyle(), fm_PosteingangKorbButton.getFont().getSize() - 3));
			fm_PosteingangKorbButton.setEnabledUri("tool/PostEingangKorbRegular.svg");
			fm_PosteingangKorbButton.setHooverUri("tool/PostEingangKorbHover.svg");
			fm_PosteingangKorbButton.setPressedUri("tool/PostEingangKorbPressed.svg");
			// Selected reuses the pressed artwork, so the active mail view appears held down.
			fm_PosteingangKorbButton.setSelectedUri("tool/PostEingangKorbPressed.svg");
			fm_PosteingangKorbButton.setSVGIconTextGap(0F);
			fm_PosteingangKorbButton.setWidthFactor(2.5F);
			// Pressed text is light blue (0x5594f1), while selected text is dark gray, so a held
			// mouse button and the current selection look different.
			fm_PosteingangKorbButton.setSelectedForegroundColor(Color.darkGray);
			fm_PosteingangKorbButton.setIconWidth(36);
			fm_PosteingangKorbButton.setName("PosteingangKorbButton");
			// Cell 0 is the leftmost column, with a 6apt gap before it.
			fm_ToolbarPanel.add(fm_PosteingangKorbButton, "cell 0 0");

			// ---- fm_PosteingangBuchButton ----
			fm_PosteingangBuchButton.setZenlatroStyleOnly(false);
			fm_PosteingangBuchButton.setBackground(new Color(0xeeeeee));
			fm_PosteingangBuchButton.setImageInsets(new Insets(4, 4, 4, 4));
			fm_PosteingangBuchButton.setIcon(null);
			fm_PosteingangBuchButton.setSelectedIcon(null);
			fm_PosteingangBuchButton.setForeground(Color.gray);
			fm_PosteingangBuchButton.setToolTipText("\u00d6ffnet die Bearbeitungsm\u00f6glichkeiten f\u00fcr Termine.");
			fm_PosteingangBuchButton.setText("Posteingang");
			fm_PosteingangBuchButton.setPressedForegroundColor(new Color(0x5594f1));
			fm_PosteingangBuchButton.setFont(new Font("Nunito", fm_PosteingangBuchButton.getFont().getStyle(), fm_PosteingangBuchButton.getFont().getSize() - 3));
			fm_PosteingangBuchButton.setEnabledUri("tool/PostEingangRegular.svg");
			fm_PosteingangBuchButton.setHooverUri("tool/PostEingangHover.svg");
			fm_PosteingangBuchButton.setPressedUri("tool/PostEingangPressed.svg");
			fm_PosteingangBuchButton.setSelectedUri("tool/PostEingangPressed.svg");
			fm_PosteingangBuchButton.setSVGIconTextGap(0F);
			fm_PosteingangBuchButton.setWidthFactor(2.5F);
			fm_PosteingangBuchButton.setSelectedForegroundColor(Color.darkGray);
			fm_PosteingangBuchButton.setIconWidth(36);
			fm_PosteingangBuchButton.setName("PosteingangBuchButton");
			fm_ToolbarPanel.add(fm_PosteingangBuchButton, "cell 1 0");

			// ---- fm_PostausgangKorbButton ----
			fm_PostausgangKorbButton.setZenlatroStyleOnly(false);
			fm_PostausgangKorbButton.setBackground(new Color(0xeeeeee));
			fm_PostausgangKorbButton.setImageInsets(new Insets(4, 4, 4, 4));
			fm_PostausgangKorbButton.setIcon(null);
			fm_PostausgangKorbButton.setSelectedIcon(null);
			fm_PostausgangKorbButton.setForeground(Color.gray);
			fm_PostausgangKorbButton.setToolTipText("\u00d6ffnet die Bearbeitungsm\u00f6glichkeiten f\u00fcr Termine.");
			fm_PostausgangKorbButton.setText("Ausgangskorb");
			fm_PostausgangKorbButton.setPressedForegroundColor(new Color(0x5594f1));
			fm_PostausgangKorbButton.setFont(new Font("Nunito", fm_PostausgangKorbButton.getFont().getStyle(), fm_PostausgangKorbButton.getFont().getSize() - 3));
			fm_PostausgangKorbButton.setEnabledUri("tool/PostAusgangKorbRegular.svg");
			fm_PostausgangKorbButton.setHooverUri("tool/PostAusgangKorbHover.svg");
			fm_PostausgangKorbButton.setPressedUri("tool/PostAusgangKorbPressed.svg");
			fm_PostausgangKorbButton.setSelectedUri("tool/PostAusgangKorbPressed.svg");
			fm_PostausgangKorbButton.setSVGIconTextGap(0F);
			fm_PostausgangKorbButton.setWidthFactor(2.5F);
			fm_PostausgangKorbButton.setSelectedForegroundColor(Color.darkGray);
			fm_PostausgangKorbButton.setIconWidth(36);
			fm_PostausgangKorbButton.setName("PostausgangKorbButton");
			fm_ToolbarPanel.add(fm_PostausgangKorbButton, "cell 2 0");

			// ---- fm_PostausgangBuchButton ----
			fm_PostausgangBuchButton.setZenlatroStyleOnly(false);
			fm_PostausgangBuchButton.setBackground(new Color(0xeeeeee));
			fm_PostausgangBuchButton.setImageInsets(new Insets(4, 4, 4, 4));
			fm_PostausgangBuchButton.setIcon(null);
			fm_PostausgangBuchButton.setSelectedIcon(null);
			fm_PostausgangBuchButton.setForeground(Color.gray);
			fm_PostausgangBuchButton.setToolTipText("\u00d6ffnet die Bearbeitungsm\u00f6glichkeiten f\u00fcr Termine.");
			fm_PostausgangBuchButton.setText("Postausgang");
			fm_PostausgangBuchButton.setPressedForegroundColor(new Color(0x5594f1));
			fm_PostausgangBuchButton.setFont(new Font("Nunito", fm_PostausgangBuchButton.getFont().getStyle(), fm_PostausgangBuchButton.getFont().getSize() - 3));
			fm_PostausgangBuchButton.setEnabledUri("tool/PostAusgangRegular.svg");
			fm_PostausgangBuchButton.setHooverUri("tool/PostAusgangHover.svg");
			fm_PostausgangBuchButton.setPressedUri("tool/PostAusgangPressed.svg");
			fm_PostausgangBuchButton.setSelectedUri("tool/PostAusgangPressed.svg");
			fm_PostausgangBuchButton.setSVGIconTextGap(0F);
			fm_PostausgangBuchButton.setWidthFactor(2.5F);
			fm_PostausgangBuchButton.setSelectedForegroundColor(Color.darkGray);
			fm_PostausgangBuchButton.setIconWidth(36);
			fm_PostausgangBuchButton.setName("PostausgangBuchButton");
			fm_ToolbarPanel.add(fm_PostausgangBuchButton, "cell 3 0");

			// ---- fm_InfoButton ----
			fm_InfoButton.setZenlatroStyleOnly(false);
			fm_InfoButton.setBackground(new Color(0xeeeeee));
			fm_InfoButton.setImageInsets(new Insets(4, 4, 4, 4));
			fm_InfoButton.setIcon(null);
			fm_InfoButton.setSelectedIcon(null);
			fm_InfoButton.setForeground(Color.gray);
			fm_InfoButton.setToolTipText("\u00d6ffnet die Bearbeitungsm\u00f6glichkeiten f\u00fcr Termine.");
			fm_InfoButton.setText("Anleitung");
			fm_InfoButton.setPressedForegroundColor(new Color(0x5594f1));
			fm_InfoButton.setFont(new Font("Nunito", fm_InfoButton.getFont().getStyle(), fm_InfoButton.getFont().getSize() - 3));
			fm_InfoButton.setEnabledUri("tool/AnleitungRegular.svg");
			fm_InfoButton.setHooverUri("tool/AnleitungHover.svg");
			fm_InfoButton.setPressedUri("tool/AnleitungPressed.svg");
			fm_InfoButton.setSelectedUri("tool/InfoPressed.svg");
			fm_InfoButton.setSVGIconTextGap(0F);
			fm_InfoButton.setWidthFactor(2.5F);
			// No selected foreground colour and no icon width are set here, so this button keeps
			// the component's defaults for both, unlike the four mail buttons.
			fm_InfoButton.setName("InfoButton");
			// Column 5 has only fill and no shrink 0, so under a tight width this button may
			// shrink, unlike the mail buttons.
			fm_ToolbarPanel.add(fm_InfoButton, "cell 5 0");

			// ---- fm_PrefButton ----
			fm_PrefButton.setZenlatroStyleOnly(false);
			fm_PrefButton.setBackground(new Color(0xeeeeee));
			fm_PrefButton.setImageInsets(new Insets(4, 4, 4, 4));
			fm_PrefButton.setIcon(null);
			fm_PrefButton.setSelectedIcon(null);
			fm_PrefButton.setForeground(Color.gray);
			fm_PrefButton.setToolTipText("\u00d6ffnet die Bearbeitungsm\u00f6glichkeiten f\u00fcr Termine.");
			fm_PrefButton.setText("Einstellungen");
			fm_PrefButton.setPressedForegroundColor(new Color(0x5594f1));
			fm_PrefButton.setFont(new Font("Nunito", fm_PrefButton.getFont().getStyle(), fm_PrefButton.getFont().getSize() - 3));
			fm_PrefButton.setEnabledUri("tool/System.svg");
			fm_PrefButton.setHooverUri("tool/SystemHover.svg");
			fm_PrefButton.setPressedUri("tool/SystemPressed.svg");
			fm_PrefButton.setSelectedUri("tool/SystemPressed.svg");
			fm_PrefButton.setSVGIconTextGap(0F);
			fm_PrefButton.setWidthFactor(2.5F);
			fm_PrefButton.setName("PrefButton");
			// Cell 7 sits after the 9-unit spacer in column 6; like Info, this button sets no icon
			// width or selected foreground colour.
			fm_ToolbarPanel.add(fm_PrefButton, "cell 7 0");
		}
		// JFormDesigner - End of component initialization
		// //GEN-END:initComponents
	}
}
