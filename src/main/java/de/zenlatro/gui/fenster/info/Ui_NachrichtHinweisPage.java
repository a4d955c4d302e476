/*
 * Builds an abstract page that shows HTML text read-only in a scroll pane and supplies a toolbar
 * with a two-card stack (category filter or a "do not show again" checkbox), a print button and
 * back and finish buttons. The constructor first creates and lays out every component in
 * initComponents, then applies look-and-feel client properties, then hands the toolbar panel to
 * the parent's center area and passes null for its right area. Only the content pane is added to
 * the page's own BorderLayout. The fields are protected so subclasses can fill and wire them.
 */
package de.zenlatro.gui.fenster.info;

import de.zenlatro.swing.components.ZenlatroSVGButton;
import de.zenlatro.swing.components.StackPanel;
import de.zenlatro.swing.widget.base.SwingMyFramePage;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;

import net.miginfocom.swing.MigLayout;

public abstract class Ui_NachrichtHinweisPage extends SwingMyFramePage
{
	protected JPanel fm_ContentPane;
	protected JScrollPane fm_HtmlScrollPane;
	protected JEditorPane fm_HtmlView;
	protected JPanel fm_ToolbarPanel;
	protected StackPanel fm_StackPanel;
	protected JPanel fm_KategoriePanel;
	protected JLabel fm_KategorieLabel;
	protected JComboBox fm_KategorieCombo;
	protected JPanel fm_NichtAnzeigenPanel;
	protected JCheckBox fm_NichtAnzeigenCheck;
	protected ZenlatroSVGButton fm_PrintLink;
	protected JPanel fm_panel1;
	protected JButton fm_ZurückButton;
	protected JButton fm_EndeButton;

	public Ui_NachrichtHinweisPage()
	{
		// This must come first in the constructor: every fm_ field is null until initComponents
		// assigns it, so the calls below would throw a NullPointerException if moved above it.
		initComponents();

		// Client properties are only read by the look-and-feel; one that does not know this key
		// ignores it and the button keeps its default look.
		fm_EndeButton.putClientProperty( "JButton.buttonType", "textured" ); //@design
		fm_ZurückButton.putClientProperty( "JButton.buttonType", "textured" ); //@design

		// The toolbar is never added to this page's layout, so it only appears where the parent
		// places it.
		GetParent().AddCenterPanelComponent(fm_ToolbarPanel);
		GetParent().AddRightPanelComponent(null);
		
        fm_KategorieCombo.putClientProperty( "JComponent.toolbar", "true" );
	}

	private void initComponents()
	{
		// JFormDesigner - Component initialization - DO NOT MODIFY  //GEN-BEGIN:initComponents @formatter:off
		fm_ContentPane = new JPanel();
		fm_HtmlScrollPane = new JScrollPane();
		fm_HtmlView = new JEditorPane();
		fm_ToolbarPanel = new JPanel();
		fm_StackPanel = new StackPanel();
		fm_KategoriePanel = new JPanel();
		fm_KategorieLabel = new JLabel();
		fm_KategorieCombo = new JComboBox<>();
		fm_NichtAnzeigenPanel = new JPanel();
		fm_NichtAnzeigenCheck = new JCheckBox();
		fm_PrintLink = new ZenlatroSVGButton();
		fm_panel1 = new JPanel();
		fm_ZurückButton = new JButton();
		fm_EndeButton = new JButton();

		//======== this ========
		setName("this");
		setLayout(new BorderLayout());

		//======== fm_ContentPane ========
		{
			// The 800 x 500 size is only preferred; the MigLayout keeps 12 apt left and right and
			// 6 apt above and below, and the single scroll-pane cell gets the rest, e.g. 776 x 488
			// if one apt is one pixel.
			fm_ContentPane.setPreferredSize(new Dimension(800, 500));
			fm_ContentPane.setRequestFocusEnabled(false);
			fm_ContentPane.setName("ContentPane");
			fm_ContentPane.setLayout(new MigLayout(
				"insets 0,hidemode 3,gap 0 0",
				"12apt[grow,fill]12apt",
				"6apt[grow,fill]6apt"));

			//======== fm_HtmlScrollPane ========
			{
				fm_HtmlScrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
				fm_HtmlScrollPane.setViewportBorder(null);
				fm_HtmlScrollPane.setBorder(null);
				fm_HtmlScrollPane.setName("HtmlScrollPane");

				//---- fm_HtmlView ----
				fm_HtmlView.setBorder(null);
				// The content type is set before setText so the text is read as HTML; the view
				// starts with a single line break until other code sets real content.
				fm_HtmlView.setContentType("text/html");
				fm_HtmlView.setEditable(false);
				fm_HtmlView.setText("\n");
				fm_HtmlView.setName("HtmlView");
				fm_HtmlScrollPane.setViewportView(fm_HtmlView);
			}
			fm_ContentPane.add(fm_HtmlScrollPane, "cell 0 0");
		}
		add(fm_ContentPane, BorderLayout.CENTER);

		//======== fm_ToolbarPanel ========
		{
			fm_ToolbarPanel.setOpaque(false);
			fm_ToolbarPanel.setName("ToolbarPanel");
			// The card stack and the button group each start at 200 apt and share any extra width,
			// while the print button's middle column does not shrink; the row is at least 42 apt
			// high.
			fm_ToolbarPanel.setLayout(new MigLayout(
				"insets 0,hidemode 3",
				"6apt[200apt,grow,fill]6apt[shrink 0,fill]6apt[200apt,grow,right]6apt",
				"0[42apt:n,shrink 0,center]0"));

			//======== fm_StackPanel ========
			{
				fm_StackPanel.setOpaque(false);
				fm_StackPanel.setName("StackPanel");
				// CardLayout shows one card at a time, initially the first one added, so the
				// category card is visible until card2 is shown by name.
				fm_StackPanel.setLayout(new CardLayout());

				//======== fm_KategoriePanel ========
				{
					fm_KategoriePanel.setOpaque(false);
					fm_KategoriePanel.setName("KategoriePanel");
					fm_KategoriePanel.setLayout(new MigLayout(
						"insets 0,hidemode 3",
						"0[fill]6apt[127apt:n,fill]0",
						"0[42apt:n,shrink 0,center]0"));

					//---- fm_KategorieLabel ----
					fm_KategorieLabel.setText("Kategorie:");
					fm_KategorieLabel.setName("KategorieLabel");
					fm_KategoriePanel.add(fm_KategorieLabel, "cell 0 0");

					//---- fm_KategorieCombo ----
					fm_KategorieCombo.setToolTipText("Filtert die Nachrichten nach Kategorien");
					fm_KategorieCombo.setName("KategorieCombo");
					fm_KategoriePanel.add(fm_KategorieCombo, "cell 1 0");
				}
				fm_StackPanel.add(fm_KategoriePanel, "card1");

				//======== fm_NichtAnzeigenPanel ========
				{
					fm_NichtAnzeigenPanel.setOpaque(false);
					fm_NichtAnzeigenPanel.setName("NichtAnzeigenPanel");
					fm_NichtAnzeigenPanel.setLayout(new MigLayout(
						"hidemode 3",
						"0[grow,left]0",
						"0[grow,shrink 0,center]0"));

					//---- fm_NichtAnzeigenCheck ----
					fm_NichtAnzeigenCheck.setText("Hinweis nicht mehr anzeigen");
					fm_NichtAnzeigenCheck.setName("NichtAnzeigenCheck");
					fm_NichtAnzeigenPanel.add(fm_NichtAnzeigenCheck, "cell 0 0");
				}
				fm_StackPanel.add(fm_NichtAnzeigenPanel, "card2");
			}
			fm_ToolbarPanel.add(fm_StackPanel, "cell 0 0");

			//---- fm_PrintLink ----
			fm_PrintLink.setHorizontalAlignment(SwingConstants.LEFT);
			fm_PrintLink.setRequestFocusEnabled(false);
			fm_PrintLink.setFocusPainted(false);
			fm_PrintLink.setFocusable(false);
			fm_PrintLink.setEnabledUri("tool/DruckerRegular.svg");
			fm_PrintLink.setHooverUri("tool/DruckerHover.svg");
			fm_PrintLink.setPressedUri("tool/DruckerPressed.svg");
			fm_PrintLink.setText("Drucken");
			fm_PrintLink.setSVGIconTextGap(2.0F);
			// Derives a font two points smaller than the button's current font, e.g. 13 pt becomes
			// 11 pt.
			fm_PrintLink.setFont(fm_PrintLink.getFont().deriveFont(fm_PrintLink.getFont().getSize() - 2f));
			fm_PrintLink.setWidthFactor(2.0F);
			fm_PrintLink.setHoverForegroundColor(new Color(0x2f609e));
			fm_PrintLink.setPressedForegroundColor(new Color(0x5594f1));
			fm_PrintLink.setForeground(Color.gray);
			fm_PrintLink.setName("PrintLink");
			fm_ToolbarPanel.add(fm_PrintLink, "cell 1 0");

			//======== fm_panel1 ========
			{
				fm_panel1.setOpaque(false);
				fm_panel1.setName("panel1");
				fm_panel1.setLayout(new MigLayout(
					"insets 0,hidemode 3",
					"0[fill]6apt[shrink 0,fill]0",
					"0[42apt:n,shrink 0,center]0"));

				//---- fm_ZurückButton ----
				fm_ZurückButton.setText("Zur\u00fcck");
				fm_ZurückButton.setName("Zur\u00fcckButton");
				fm_panel1.add(fm_ZurückButton, "cell 0 0");

				//---- fm_EndeButton ----
				fm_EndeButton.setText("Beenden");
				fm_EndeButton.setName("EndeButton");
				fm_panel1.add(fm_EndeButton, "cell 1 0");
			}
			fm_ToolbarPanel.add(fm_panel1, "cell 2 0");
		}
		// JFormDesigner - End of component initialization  //GEN-END:initComponents @formatter:on
	}
}
