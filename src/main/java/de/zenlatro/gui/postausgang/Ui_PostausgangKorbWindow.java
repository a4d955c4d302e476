/*
 * Builds the Swing layout of an outbox view: a top workflow strip holding two filter combo boxes,
 * a password-related toggle, and a row of SVG step buttons, over a card-layout area that fills the
 * remaining space. The constructor calls initComponents, which creates every component first and
 * then configures each container, adding each one to its parent only after its own children are
 * placed. After that, the constructor overrides the content background with a themed color. The
 * class is abstract and adds no behaviour of its own; the package-private fields leave the combo
 * contents, button listeners and stack-panel cards to other code in the same package.
 */
package de.zenlatro.gui.postausgang;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.zenlatro.swing.components.ZenlatroLinePanel;
import de.zenlatro.swing.components.ZenlatroSVGButton;
import de.zenlatro.swing.components.StackPanel;
import de.zenlatro.swing.helper.SwingBasic;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

/**
 * The fields are package-private, so a subclass can reach them only if it is in
 * de.zenlatro.gui.postausgang.
 */
public abstract class Ui_PostausgangKorbWindow extends JPanel {

	private static final long serialVersionUID = 1L;

	/**
	 * initComponents must run before anything else here, because every fm_ field is null until it
	 * is created there. The two following calls repeat settings from initComponents, and they win
	 * because they run later.
	 */
	public Ui_PostausgangKorbWindow() {
		initComponents();
		fm_ContentPanel.setOpaque(true);
		// Replaces the fixed 0xf5f5f5 background set in initComponents with the color stored under
		// this property key, so the theme decides the final color.
		fm_ContentPanel.setBackground(SwingBasic.GetPropertyColor("Dialog.background.dark.color"));
		
	}

	/**
	 * Works bottom-up: inner panels such as fm_panel2 are filled first, then added to
	 * fm_WorkflowPanel, which is added to fm_ContentPanel, which goes into this panel last. The
	 * single CellConstraints instance cc is used only for the FormLayout in fm_PanelH2; all other
	 * containers use MigLayout string constraints.
	 */
	private void initComponents() {
		// JFormDesigner - Component initialization - DO NOT MODIFY
		// //GEN-BEGIN:initComponents
		fm_ContentPanel = new JPanel();
		fm_WorkflowPanel = new ZenlatroLinePanel();
		fm_panel2 = new JPanel();
		fm_label4 = new JLabel();
		fm_InhaberCombo = new JComboBox<Object>();
		fm_label6 = new JLabel();
		fm_MitarbeiterCombo = new JComboBox<Object>();
		fm_HilfsZustaendigkeit = new ZenlatroSVGButton();
		fm_PanelH2 = new JPanel();
		fm_H0Mid = new JLabel();
		fm_DitktatButton = new ZenlatroSVGButton();
		fm_KorrekturButton = new ZenlatroSVGButton();
		fm_AusfertigungButton = new ZenlatroSVGButton();
		fm_PanelH1 = new JPanel();
		fm_H1Top = new JLabel();
		fm_H1Mid = new JLabel();
		fm_H1Bottom = new JLabel();
		fm_SignaturButton = new ZenlatroSVGButton();
		fm_panel3 = new JPanel();
		fm_BeaButton = new ZenlatroSVGButton();
		fm_BriefButton = new ZenlatroSVGButton();
		fm_panel6 = new JPanel();
		fm_H2Top = new JLabel();
		fm_H2Bottom = new JLabel();
		fm_StackPanel = new StackPanel();
		CellConstraints cc = new CellConstraints();

		// ======== this ========
		setName("this");
		setLayout(new BorderLayout());

		// ======== fm_ContentPanel ========
		{
			fm_ContentPanel.setBorder(BorderFactory.createEmptyBorder());
			fm_ContentPanel.setOpaque(true);
			fm_ContentPanel.setFocusable(false);
			fm_ContentPanel.setBackground(new Color(0xf5f5f5));
			fm_ContentPanel.setName("ContentPanel");
			// One column with 12apt margins on both sides. The rows are a 6apt top gap, a
			// non-shrinking first row for the workflow strip, a 12apt gap, a growing second row
			// for the stack panel, and a 12apt bottom gap. Extra window height therefore goes only
			// to the stack panel.
			fm_ContentPanel.setLayout(new MigLayout("insets 0,hidemode 3,gap 0 0", "12apt[grow,fill]12apt", "6apt[shrink 0,fill]12apt[grow,fill]12apt"));

			// ======== fm_WorkflowPanel ========
			{
				fm_WorkflowPanel.setOpaque(false);
				fm_WorkflowPanel.setName("WorkflowPanel");
				// Sixteen columns, indexed 0 to 15. The odd cells and cell 0 hold components; the
				// even columns 2 to 14 stay empty and act as weighted spacers. A bare grow means
				// weight 100, so the weights are 20, 100, 100, 45, 45, 100, 20, summing to 430.
				// For example, with 430 px of spare width, column 2 gets 20 px and column 4 gets
				// 100 px. The trailing 24apt keeps the last cell away from the right edge.
				fm_WorkflowPanel.setLayout(new MigLayout("insets 0,hidemode 3",
				/* columns */"0[shrink 0,fill]0" + "[12apt,shrink 0,fill]0[grow 20,fill]0[shrink 0,fill]0[grow,fill]0[shrink 0,fill]0[grow,fill]0[shrink 0,fill]0[grow 45,fill]0[12apt,shrink 0,fill]0[grow 45,fill]0" + "[shrink 0,fill]0[grow,fill]0[shrink 0,fill]0[grow 20,fill]0[shrink 0,fill]24apt",
				/* rows */"0[shrink 0,fill]0"));

				// ======== fm_panel2 ========
				{
					fm_panel2.setOpaque(false);
					fm_panel2.setName("panel2");
					// Column 0 is a fixed 184apt for the labels and combos, and column 1 is 22apt
					// for the small button beside the second combo. Rows 0 and 2 are label rows
					// capped at 18apt and bottom-aligned, so each label sits directly above its
					// combo in rows 1 and 3; row 4 absorbs any extra height.
					fm_panel2.setLayout(new MigLayout("insets 0,hidemode 3",
							// columns
							"0[184apt,shrink 0,fill]6apt[22apt,shrink 0,fill]6apt",
							// rows
							"0[:18apt:18apt,shrink 0,bottom]3apt[shrink 0,center]3apt[18apt:n:18apt,shrink 0,bottom]3apt[center]0[grow]0"));

					// ---- fm_label4 ----
					fm_label4.setText("<html><p style=\"margin:0;font-size:0.95em;color:#444444;\">Postausgang von:</p></html>");
					// Shrinks the label font by 2 points from its default, e.g. 12 to 10. The HTML
					// 0.95em then scales it further.
					fm_label4.setFont(fm_label4.getFont().deriveFont(fm_label4.getFont().getSize() - 2f));
					fm_label4.setName("label4");
					fm_panel2.add(fm_label4, "cell 0 0,gapx 3apt 0,gapy 0 0");

					// ---- fm_InhaberCombo ----
					fm_InhaberCombo.setToolTipText("<html>Schränken Sie die Auswahl auf <br />den Postausgang eines Bearbeiters ein.</html>");
					// The combos are reduced by only 1 point, keeping them slightly larger than
					// their captions.
					fm_InhaberCombo.setFont(fm_InhaberCombo.getFont()
							.deriveFont(fm_InhaberCombo.getFont().getSize() - 1f));
					fm_InhaberCombo.setName("InhaberCombo");
					fm_panel2.add(fm_InhaberCombo, "cell 0 1");

					// ---- fm_label6 ----
					fm_label6.setText("<html><p style=\"margin:0;font-size:0.95em;color:#444444;\">Zuständigkeit:</p></html>");
					fm_label6.setFont(fm_label6.getFont().deriveFont(fm_label6.getFont().getSize() - 2f));
					fm_label6.setName("label6");
					fm_panel2.add(fm_label6, "cell 0 2,gapx 3apt 0,gapy 0 0");

					// ---- fm_MitarbeiterCombo ----
					fm_MitarbeiterCombo.setToolTipText("<html>Wählen Sie Ihre Zuständigkeiten<br> für den Postausgang.</html>");
					fm_MitarbeiterCombo.setFont(fm_MitarbeiterCombo.getFont()
							.deriveFont(fm_MitarbeiterCombo.getFont().getSize() - 1f));
					fm_MitarbeiterCombo.setName("MitarbeiterCombo");
					fm_panel2.add(fm_MitarbeiterCombo, "cell 0 3");

					// ---- fm_HilfsZustaendigkeit ----
					fm_HilfsZustaendigkeit.setPreferredSize(new Dimension(18, 18));
					fm_HilfsZustaendigkeit.setToolTipText("<html><p>Hilfsweise Zuständigkeit nach <br>Eingabe eines Passworts</p></html>");
					fm_HilfsZustaendigkeit.setNoText(true);
					fm_HilfsZustaendigkeit.setSVGIconTextGap(0f);
					fm_HilfsZustaendigkeit.setWidthFactor(1f);
					fm_HilfsZustaendigkeit.setIconHeight(20);
					fm_HilfsZustaendigkeit.setIconWidth(20);
					fm_HilfsZustaendigkeit.setEnabledUri("tool/PWZustaendigRegular.svg");
					fm_HilfsZustaendigkeit.setDisabledUri("tool/PWZustaendigkeitRot.svg");
					fm_HilfsZustaendigkeit.setHooverUri("tool/PWZustaendigHover.svg");
					fm_HilfsZustaendigkeit.setPressedUri("tool/PWZustaendigPressed.svg");
					fm_HilfsZustaendigkeit.setSelectedUri("tool/PWZustaendigPressed.svg");
					// Starts disabled, so the red disabled SVG is shown until other code enables
					// it; hover, pressed and selected icons only matter once it is enabled.
					fm_HilfsZustaendigkeit.setEnabled(false);
					fm_HilfsZustaendigkeit.setName("HilfsZustaendigkeit");
					fm_panel2.add(fm_HilfsZustaendigkeit, "cell 1 3");
				}
				fm_WorkflowPanel.add(fm_panel2, "cell 0 0");

				// ======== fm_PanelH2 ========
				{
					fm_PanelH2.setOpaque(false);
					fm_PanelH2.setName("PanelH2");
					// A FormLayout column is at least 8dlu wide. Its rows are 48px, then a growing
					// 12px minimum, then 48px. The one label goes in the middle row; cc.xy indices
					// are 1-based, so (1, 2) means first column, second row.
					fm_PanelH2.setLayout(new FormLayout("[8dlu,default]",
							"48px, 12px:grow, 48px"));

					// ---- fm_H0Mid ----
					fm_H0Mid.setText(" ");
					fm_H0Mid.setName("H0Mid");
					fm_PanelH2.add(fm_H0Mid, cc.xy(1, 2));
				}
				fm_WorkflowPanel.add(fm_PanelH2, "cell 1 0");

				// ---- fm_DitktatButton ----
				fm_DitktatButton.setZenlatroStyleOnly(false);
				fm_DitktatButton.setWidthFactor(2.5f);
				fm_DitktatButton.setText("Diktate");
				fm_DitktatButton.setFont(fm_DitktatButton.getFont().deriveFont(fm_DitktatButton.getFont().getSize() - 2f));
				fm_DitktatButton.setSVGIconTextGap(0f);
				fm_DitktatButton.setDisabledUri("tool/PWDiktatDisabled.svg");
				// Unlike the other step buttons, this one starts disabled and gets a light gray
				// disabled foreground instead of the shared 0x646464 text color.
				fm_DitktatButton.setEnabled(false);
				fm_DitktatButton.setDisabledForegroundColor(Color.lightGray);
				fm_DitktatButton.setIconHeight(36);
				fm_DitktatButton.setIconWidth(36);
				fm_DitktatButton.setName("DitktatButton");
				// aligny center with growy 0 keeps the button at its preferred height, centered
				// vertically within the strip's single row, instead of stretching to the tallest
				// cell.
				fm_WorkflowPanel.add(fm_DitktatButton, "cell 3 0,aligny center,growy 0");

				// ---- fm_KorrekturButton ----
				fm_KorrekturButton.setZenlatroStyleOnly(false);
				fm_KorrekturButton.setWidthFactor(2.5f);
				fm_KorrekturButton.setText("Korrektur");
				fm_KorrekturButton.setEnabledUri("tool/PWKorrekturRegular.svg");
				fm_KorrekturButton.setFont(fm_KorrekturButton.getFont().deriveFont(fm_KorrekturButton.getFont().getSize() - 2f));
				fm_KorrekturButton.setSVGIconTextGap(0f);
				fm_KorrekturButton.setHooverUri("tool/PWKorrekturHover.svg");
				fm_KorrekturButton.setPressedUri("tool/PWKorrekturPressed.svg");
				fm_KorrekturButton.setSelectedUri("tool/PWKorrekturPressed.svg");
				fm_KorrekturButton.setDisabledUri("tool/PWKorrekturDisabled.svg");
				fm_KorrekturButton.setForeground(new Color(0x646464));
				// Korrektur is the only step button selected at startup, so it initially shows its
				// pressed SVG and the 0x1d3780 selected text color.
				fm_KorrekturButton.setSelected(true);
				fm_KorrekturButton.setSelectedForegroundColor(new Color(0x1d3780));
				fm_KorrekturButton.setIconHeight(36);
				fm_KorrekturButton.setIconWidth(36);
				fm_KorrekturButton.setName("KorrekturButton");
				fm_WorkflowPanel.add(fm_KorrekturButton, "cell 5 0,aligny center,growy 0");

				// ---- fm_AusfertigungButton ----
				fm_AusfertigungButton.setZenlatroStyleOnly(false);
				fm_AusfertigungButton.setWidthFactor(2.5f);
				fm_AusfertigungButton.setText("Ausfertigung");
				fm_AusfertigungButton.setEnabledUri("tool/PWAusfertigungRegular.svg");
				fm_AusfertigungButton.setFont(fm_AusfertigungButton.getFont().deriveFont(fm_AusfertigungButton.getFont().getSize() - 2f));
				fm_AusfertigungButton.setSVGIconTextGap(0f);
				fm_AusfertigungButton.setHooverUri("tool/PWAusfertigungHover.svg");
				fm_AusfertigungButton.setPressedUri("tool/PWAusfertigungPressed.svg");
				fm_AusfertigungButton.setSelectedUri("tool/PWAusfertigungPressed.svg");
				fm_AusfertigungButton.setDisabledUri("tool/PWAusfertigungDisabled.svg");
				fm_AusfertigungButton.setForeground(new Color(0x646464));
				fm_AusfertigungButton.setSelectedForegroundColor(new Color(0x1d3780));
				fm_AusfertigungButton.setIconHeight(36);
				fm_AusfertigungButton.setIconWidth(36);
				fm_AusfertigungButton.setName("AusfertigungButton");
				fm_WorkflowPanel.add(fm_AusfertigungButton, "cell 7 0,aligny center,growy 0");

				// ======== fm_PanelH1 ========
				{
					fm_PanelH1.setOpaque(false);
					fm_PanelH1.setName("PanelH1");
					// The top and bottom rows keep their size while the middle row (minimum 10,
					// centered) takes all extra height. This mirrors fm_panel3, so spacer labels
					// line up with the two stacked buttons there.
					fm_PanelH1.setLayout(new MigLayout("insets 0,hidemode 3,gap 0 0",
							// columns
							"[18:n,fill]",
							// rows
							"[shrink 0,fill][10,grow,center]0[shrink 0,fill]0"));

					// ---- fm_H1Top ----
					fm_H1Top.setText("  ");
					fm_H1Top.setName("H1Top");
					fm_PanelH1.add(fm_H1Top, "cell 0 0");

					// ---- fm_H1Mid ----
					fm_H1Mid.setName("H1Mid");
					// Has no text, so unlike H1Top and H1Bottom it can shrink to zero; the height
					// of the middle row comes from the row's own minimum of 10.
					fm_PanelH1.add(fm_H1Mid, "cell 0 1");

					// ---- fm_H1Bottom ----
					fm_H1Bottom.setText(" ");
					fm_H1Bottom.setName("H1Bottom");
					fm_PanelH1.add(fm_H1Bottom, "cell 0 2");
				}
				fm_WorkflowPanel.add(fm_PanelH1, "cell 9 0");

				// ---- fm_SignaturButton ----
				fm_SignaturButton.setZenlatroStyleOnly(false);
				fm_SignaturButton.setWidthFactor(2.5f);
				fm_SignaturButton.setText("Signatur");
				fm_SignaturButton.setEnabledUri("tool/PWSignaturRegular.svg");
				fm_SignaturButton.setFont(fm_SignaturButton.getFont().deriveFont(fm_SignaturButton.getFont().getSize() - 2f));
				fm_SignaturButton.setSVGIconTextGap(0f);
				fm_SignaturButton.setHooverUri("tool/PWSignaturHover.svg");
				fm_SignaturButton.setPressedUri("tool/PWSignaturPressed.svg");
				fm_SignaturButton.setSelectedUri("tool/PWSignaturPressed.svg");
				fm_SignaturButton.setDisabledUri("tool/PWSignaturDisabled.svg");
				fm_SignaturButton.setForeground(new Color(0x646464));
				fm_SignaturButton.setSelectedForegroundColor(new Color(0x1d3780));
				fm_SignaturButton.setIconHeight(36);
				fm_SignaturButton.setIconWidth(36);
				fm_SignaturButton.setName("SignaturButton");
				// aligny top, not center, so Signatur lines up with the top button (beA) in the
				// neighbouring fm_panel3 rather than with the centered step buttons.
				fm_WorkflowPanel.add(fm_SignaturButton, "cell 11 0,aligny top,growy 0");

				// ======== fm_panel3 ========
				{
					fm_panel3.setOpaque(false);
					fm_panel3.setName("panel3");
					// beA goes in row 0 and Brief in row 2. The growing middle row, cell 0 1,
					// stays empty and pushes the two buttons to the top and bottom of column 13.
					fm_panel3.setLayout(new MigLayout("insets 0,hidemode 3,gap 0 0",
							// columns
							"[fill]",
							// rows
							"[shrink 0,fill][10apt,grow,center][shrink 0,fill]"));

					// ---- fm_BeaButton ----
					fm_BeaButton.setZenlatroStyleOnly(false);
					fm_BeaButton.setWidthFactor(2.5f);
					fm_BeaButton.setText("beA");
					fm_BeaButton.setEnabledUri("tool/PWBeaRegular.svg");
					fm_BeaButton.setFont(fm_BeaButton.getFont().deriveFont(fm_BeaButton.getFont().getSize() - 2f));
					fm_BeaButton.setSVGIconTextGap(0f);
					fm_BeaButton.setHooverUri("tool/PWBeaHover.svg");
					fm_BeaButton.setPressedUri("tool/PWBeaPressed.svg");
					fm_BeaButton.setSelectedUri("tool/PWBeaPressed.svg");
					fm_BeaButton.setDisabledUri("tool/PWBeaDisabled.svg");
					fm_BeaButton.setForeground(new Color(0x646464));
					fm_BeaButton.setSelectedForegroundColor(new Color(0x1d3780));
					fm_BeaButton.setIconHeight(36);
					fm_BeaButton.setIconWidth(36);
					fm_BeaButton.setName("BeaButton");
					fm_panel3.add(fm_BeaButton, "cell 0 0");

					// ---- fm_BriefButton ----
					fm_BriefButton.setZenlatroStyleOnly(false);
					fm_BriefButton.setWidthFactor(2.5f);
					fm_BriefButton.setText("Brief");
					fm_BriefButton.setEnabledUri("tool/PWBriefRegular.svg");
					fm_BriefButton.setFont(fm_BriefButton.getFont().deriveFont(fm_BriefButton.getFont().getSize() - 2f));
					fm_BriefButton.setSVGIconTextGap(0f);
					fm_BriefButton.setHooverUri("tool/PWBriefHover.svg");
					fm_BriefButton.setPressedUri("tool/PWBriefPressed.svg");
					fm_BriefButton.setSelectedUri("tool/PWBriefPressed.svg");
					fm_BriefButton.setDisabledUri("tool/PWBriefDisabled.svg");
					fm_BriefButton.setForeground(new Color(0x646464));
					fm_BriefButton.setSelectedForegroundColor(new Color(0x1d3780));
					fm_BriefButton.setIconHeight(36);
					fm_BriefButton.setIconWidth(36);
					fm_BriefButton.setName("BriefButton");
					fm_panel3.add(fm_BriefButton, "cell 0 2");
				}
				fm_WorkflowPanel.add(fm_panel3, "cell 13 0");

				// ======== fm_panel6 ========
				{
					fm_panel6.setOpaque(false);
					fm_panel6.setName("panel6");
					// Same row structure as fm_PanelH1 but with no middle label, so only the two
					// spacer labels at top and bottom keep it aligned with fm_panel3.
					fm_panel6.setLayout(new MigLayout("insets 0,hidemode 3,gap 0 0",
							// columns
							"[18:n,fill]",
							// rows
							"[shrink 0,fill][10,grow,center][shrink 0,fill]"));

					// ---- fm_H2Top ----
					fm_H2Top.setText("  ");
					fm_H2Top.setName("H2Top");
					fm_panel6.add(fm_H2Top, "cell 0 0");

					// ---- fm_H2Bottom ----
					fm_H2Bottom.setText(" ");
					fm_H2Bottom.setName("H2Bottom");
					fm_panel6.add(fm_H2Bottom, "cell 0 2");
				}
				fm_WorkflowPanel.add(fm_panel6, "cell 15 0");
			}
			fm_ContentPanel.add(fm_WorkflowPanel, "cell 0 0");

			// ======== fm_StackPanel ========
			{
				fm_StackPanel.setBorder(null);
				fm_StackPanel.setOpaque(false);
				fm_StackPanel.setName("StackPanel");
				// CardLayout shows one child at a time. No cards are added here, so the area stays
				// empty until other code adds and selects them.
				fm_StackPanel.setLayout(new CardLayout());
			}
			fm_ContentPanel.add(fm_StackPanel, "cell 0 1");
		}
		// BorderLayout.CENTER makes the content panel fill this whole panel.
		add(fm_ContentPanel, BorderLayout.CENTER);
		// JFormDesigner - End of component initialization //GEN-END:initComponents
	}

	// JFormDesigner - Variables declaration - DO NOT MODIFY //GEN-BEGIN:variables
	JPanel fm_ContentPanel;
	/**
	 * The single-row strip in row 0 of fm_ContentPanel that holds all filter and step controls.
	 */
	ZenlatroLinePanel fm_WorkflowPanel;
	JPanel fm_panel2;
	JLabel fm_label4;
	/**
	 * Filled by other code; constructed as JComboBox<Object> in initComponents.
	 */
	JComboBox fm_InhaberCombo;
	JLabel fm_label6;
	JComboBox fm_MitarbeiterCombo;
	ZenlatroSVGButton fm_HilfsZustaendigkeit;
	JPanel fm_PanelH2;
	JLabel fm_H0Mid;
	ZenlatroSVGButton fm_DitktatButton;
	ZenlatroSVGButton fm_KorrekturButton;
	ZenlatroSVGButton fm_AusfertigungButton;
	JPanel fm_PanelH1;
	JLabel fm_H1Top;
	JLabel fm_H1Mid;
	JLabel fm_H1Bottom;
	ZenlatroSVGButton fm_SignaturButton;
	JPanel fm_panel3;
	ZenlatroSVGButton fm_BeaButton;
	ZenlatroSVGButton fm_BriefButton;
	JPanel fm_panel6;
	JLabel fm_H2Top;
	JLabel fm_H2Bottom;
	/**
	 * Occupies the growing row 1 of fm_ContentPanel and therefore receives all extra vertical
	 * space.
	 */
	StackPanel fm_StackPanel;
	// JFormDesigner - End of variables declaration //GEN-END:variables
}
