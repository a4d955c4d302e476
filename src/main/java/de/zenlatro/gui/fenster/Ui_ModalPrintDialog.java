/*
 * Lays out a print-preview window with a toolbar on top, a two-card stack in the middle and a zoom
 * and close bar at the bottom. The constructor lets initComponents create, place and pack every
 * component first. InitUiDialog then adds the macOS styling and the window dragger, and installs
 * the preview pane in the print card. One card renders XHTML on screen and the other shows the
 * print preview. The view combo, zoom slider and buttons are only created and styled in this
 * class; no listeners are attached. SetHochdruck and SetQuerdruck switch the page-setup button
 * between two icon sets.
 */
package de.zenlatro.gui.fenster;

import de.zenlatro.swing.components.ZenlatroSVGButton;
import de.zenlatro.swing.components.ZenlatroToolbarPanel;
import de.zenlatro.swing.components.FinalGlassPane;
import de.zenlatro.swing.components.MainGradientPanel;
import de.zenlatro.swing.components.StackPanel;
import de.zenlatro.swing.helper.NewMacUtils;
import de.zenlatro.swing.widget.base.XFrame;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Font;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSlider;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.EmptyBorder;

import net.miginfocom.swing.MigLayout;

import org.xhtmlrenderer.simple.FSScrollPane;
import org.xhtmlrenderer.simple.XHTMLPanel;

import sos.preview.JPrintPreviewPane;

public class Ui_ModalPrintDialog extends XFrame {
	protected JPanel fm_panel1;
	protected StackPanel fm_StackPanel;
	protected JPanel fm_ScreenPanel;
	protected FSScrollPane fm_fSScrollPane1;
	protected org.xhtmlrenderer.simple.XHTMLPanel fm_HtmlPane;
	protected MainGradientPanel fm_PrintPanel;
	protected JScrollPane fm_PrintScrollPane;
	protected ZenlatroToolbarPanel fm_ToolBar;
	protected ZenlatroSVGButton fm_FileSaveButton;
	protected ZenlatroSVGButton fm_AkteSaveButton;
	protected JLabel fm_AnsichtLabel;
	protected JComboBox fm_AnsichtCombo;
	protected ZenlatroSVGButton fm_FontPopupButton;
	protected ZenlatroSVGButton fm_EigenschaftenButton;
	protected ZenlatroSVGButton fm_DruckenPopupButton;
	protected ZenlatroToolbarPanel fm_ButtonPanel;
	protected JSlider fm_ZoomSlider;
	protected JLabel fm_ZoomText;
	protected JButton fm_SchliessenButton;
	/**
	 * Unlike the other fields, this one stays null until InitUiDialog assigns it after
	 * initComponents, so nothing in initComponents can use it.
	 */
	protected JPrintPreviewPane fm_PrintPane;


	public Ui_ModalPrintDialog() {
		super();
		InitUiDialog();
	}

	private void InitUiDialog() {
		NewMacUtils.makeMacTitle(this.getRootPane());
		setGlassPane(new FinalGlassPane(this));
		// initComponents must run before the toolbar and the close button are styled below, and
		// before the preview pane is put into fm_PrintScrollPane, because those fields are only
		// assigned there.
		initComponents();

		NewMacUtils.makeMacToolbar(fm_ToolBar);

		// These are macOS Aqua look-and-feel client properties. They draw the close button as a
		// single textured segment.
		fm_SchliessenButton.putClientProperty("JButton.buttonType",
				"segmentedTextured");
		fm_SchliessenButton.putClientProperty("JButton.segmentPosition",
				"alone");

		// The preview pane is created after pack() has run in initComponents. The window size
		// therefore comes from the layout constraints and the bars, not from the preview's
		// preferred size.
		fm_PrintPane = new JPrintPreviewPane();
		// With no background and opaque off, the containers behind the pane paint the area around
		// the pages. Page numbers are shown, but pages cannot be selected.
		fm_PrintPane.setBackground(null);
		fm_PrintPane.setPageNumbersAreShown(true);
		fm_PrintPane.setBorder(null);
		fm_PrintPane.setPageSelectionAllowed(false);
		fm_PrintPane.setOpaque(false);
		fm_PrintScrollPane.setViewportView(fm_PrintPane);

		fm_ToolBar.InstallWindowDragger(this);
	}	protected void SetHochdruck() {
		fm_EigenschaftenButton.setEnabledUri("tool/Hochdruck.svg");
		fm_EigenschaftenButton.setHooverUri("tool/HochdruckHover.svg");
		fm_EigenschaftenButton.setPressedUri("tool/HochdruckPressed.svg");
		fm_EigenschaftenButton.setText("Hochdruck");
	}

	/**
	 * Counterpart of SetHochdruck with the Querdruck icons and caption. Neither method is called
	 * within this class.
	 */
	protected void SetQuerdruck() {
		fm_EigenschaftenButton.setEnabledUri("tool/Querdruck.svg");
		fm_EigenschaftenButton.setHooverUri("tool/QuerdruckHover.svg");
		fm_EigenschaftenButton.setPressedUri("tool/QuerdruckPressed.svg");
		fm_EigenschaftenButton.setText("Querdruck");
	}

	private void initComponents() {

		fm_panel1 = new JPanel();
		fm_StackPanel = new StackPanel();
		fm_ScreenPanel = new JPanel();
		fm_fSScrollPane1 = new FSScrollPane();
		fm_HtmlPane = new XHTMLPanel();
		fm_PrintPanel = new MainGradientPanel();
		fm_PrintScrollPane = new JScrollPane();
		fm_ToolBar = new ZenlatroToolbarPanel();
		fm_FileSaveButton = new ZenlatroSVGButton();
		fm_AkteSaveButton = new ZenlatroSVGButton();
		fm_AnsichtLabel = new JLabel();
		fm_AnsichtCombo = new JComboBox();
		fm_FontPopupButton = new ZenlatroSVGButton();
		fm_EigenschaftenButton = new ZenlatroSVGButton();
		fm_DruckenPopupButton = new ZenlatroSVGButton();
		fm_ButtonPanel = new ZenlatroToolbarPanel();
		fm_ZoomSlider = new JSlider();
		fm_ZoomText = new JLabel();
		fm_SchliessenButton = new JButton();

		// ======== this ========
		setName("this");
		Container contentPane = getContentPane();
		contentPane.setLayout(new BorderLayout());

		// ======== panel1 ========
		{
			fm_panel1.setName("panel1");
			// A single cell of 800apt by 600apt that grows and fills holds the stack. "hidemode 3"
			// makes hidden components take no space.
			fm_panel1
					.setLayout(new MigLayout("insets 0,hidemode 3",
							// columns
							"[800apt,grow,fill]",
							// rows
							"[600apt,grow,fill]"));

			// ======== StackPanel ========
			{
				fm_StackPanel.setAlignmentX(0.0F);
				fm_StackPanel.setAlignmentY(0.0F);
				fm_StackPanel.setBorder(null);
				fm_StackPanel.setName("StackPanel");
				// CardLayout first shows the card added first, so "ScreenPanel" is visible until
				// the layout is told to show "PrintPanel". Each of the two cards wraps its own
				// CardLayout with a single "card1" entry.
				fm_StackPanel.setLayout(new CardLayout());

				// ======== ScreenPanel ========
				{
					fm_ScreenPanel.setBackground(Color.white);
					fm_ScreenPanel.setBorder(null);
					fm_ScreenPanel.setAlignmentX(0.0F);
					fm_ScreenPanel.setAlignmentY(0.0F);
					fm_ScreenPanel.setName("ScreenPanel");
					fm_ScreenPanel.setLayout(new CardLayout());

					// ======== fSScrollPane1 ========
					{
						// The rendered XHTML never gets a horizontal scroll bar; a vertical one
						// appears only when the content is taller than the viewport.
						fm_fSScrollPane1
								.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
						fm_fSScrollPane1
								.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
						fm_fSScrollPane1.setBorder(null);
						fm_fSScrollPane1.setName("fSScrollPane1");

						// ---- HtmlPane ----
						fm_HtmlPane.setFocusable(false);
						// Empty margins of 10 pixels on the left and right keep the centered pages
						// off the viewport edges.
						fm_HtmlPane
								.setBorder(new EmptyBorder(0, 10, 0, 10));
						fm_HtmlPane.setCenteredPagedView(true);
						fm_HtmlPane.setName("HtmlPane");
						fm_fSScrollPane1.setViewportView(fm_HtmlPane);
					}
					fm_ScreenPanel.add(fm_fSScrollPane1, "card1");
				}
				fm_StackPanel.add(fm_ScreenPanel, "ScreenPanel");

				// ======== PrintPanel ========
				{
					fm_PrintPanel.setAlignmentX(0.0F);
					fm_PrintPanel.setAlignmentY(0.0F);
					fm_PrintPanel.setBorder(null);
					fm_PrintPanel.setName("PrintPanel");
					fm_PrintPanel.setLayout(new CardLayout());

					// ======== PrintScrollPane ========
					{
						fm_PrintScrollPane.setBorder(null);
						fm_PrintScrollPane.setDoubleBuffered(true);
						fm_PrintScrollPane.setOpaque(false);
						fm_PrintScrollPane.setViewportBorder(null);
						fm_PrintScrollPane.setBackground(null);
						fm_PrintScrollPane.setName("PrintScrollPane");
					}
					fm_PrintPanel.add(fm_PrintScrollPane, "card1");
				}
				fm_StackPanel.add(fm_PrintPanel, "PrintPanel");
			}
			fm_panel1.add(fm_StackPanel, "cell 0 0");
		}
		contentPane.add(fm_panel1, BorderLayout.CENTER);

		// ======== ToolBar ========
		{
			// With hasalpha set to true, the top byte of the int is the alpha value. For 0xf8f8f8
			// that byte is zero, so this color is fully transparent. setOpaque(false) below also
			// stops the toolbar from filling its background.
			fm_ToolBar.setBackground(new Color(0xf8f8f8, true));
			fm_ToolBar.setBorder(null);
			fm_ToolBar.setDoubleBuffered(false);
			fm_ToolBar.setOpaque(false);
			fm_ToolBar.setName("ToolBar");
			// The ten columns are numbered from 0. Buttons go in columns 0, 1, 6, 7 and 8, and the
			// view label and combo go in 3 and 4, which leaves 2, 5 and 9 empty. The growing empty
			// column 2 pushes the view controls away from the two save buttons. The last column is
			// 29 with no unit, so its size is in pixels.
			fm_ToolBar
					.setLayout(new MigLayout(
							"insets 0,hidemode 3",
							// columns
							"12apt[32apt:n,shrink 0,center]6apt[32apt:n,shrink 0,fill]6apt[grow,shrink 0,fill]6apt[shrink 0,fill]6apt[shrink 0,left]6apt[fill]6apt[grow,shrink 0,left]6apt[right]6apt[shrink 0,fill]12apt[29,fill]",
							// rows
							"[shrink 0,center]6apt"));

			// ---- FileSaveButton ----
			fm_FileSaveButton.setZenlatroStyleOnly(false);
			fm_FileSaveButton
					.setToolTipText("<html> <p style=\"width:100px;\">Speichert die aktuelle Druckansicht auf das Dateisystem</p></html>");
			fm_FileSaveButton.setEnabledUri("tool/Diskette.svg");
			fm_FileSaveButton
					.setHooverUri("tool/DisketteHover.svg");
			fm_FileSaveButton
					.setPressedUri("tool/DiskettePressed.svg");
			// The button keeps its current font style but drops 2 points in size, so a 13 pt
			// default becomes 11 pt Nunito. If that family is not installed, Java substitutes its
			// Dialog font. Each toolbar button repeats this step.
			fm_FileSaveButton
					.setFont(new Font("Nunito", fm_FileSaveButton.getFont()
							.getStyle(), fm_FileSaveButton.getFont().getSize() - 2));
			fm_FileSaveButton.setText("Speichern");
			fm_FileSaveButton.setWidthFactor(3.0F);
			fm_FileSaveButton.setSVGIconTextGap(1.0F);
			fm_FileSaveButton.setForeground(Color.gray);
			fm_FileSaveButton.setPressedForegroundColor(new Color(0x5594f1));
			fm_FileSaveButton.setDisabledForegroundColor(Color.lightGray);
			fm_FileSaveButton.setHoverForegroundColor(new Color(0x2f609e));
			fm_FileSaveButton.setName("FileSaveButton");
			fm_ToolBar.add(fm_FileSaveButton, "cell 0 0");

			// ---- AkteSaveButton ----
			fm_AkteSaveButton.setZenlatroStyleOnly(false);
			fm_AkteSaveButton
					.setToolTipText("<html> <p style=\"width:100px;\">Speichert die aktuelle Druckansicht zur Akte</p></html>");
			fm_AkteSaveButton.setEnabledUri("tool/AkteDiskette.svg");
			fm_AkteSaveButton
					.setHooverUri("tool/AkteDisketteHover.svg");
			fm_AkteSaveButton
					.setPressedUri("tool/AkteDiskettePressed.svg");
			fm_AkteSaveButton
					.setFont(new Font("Nunito", fm_AkteSaveButton.getFont()
							.getStyle(), fm_AkteSaveButton.getFont().getSize() - 2));
			fm_AkteSaveButton.setText("zur Akte");
			fm_AkteSaveButton.setWidthFactor(3.0F);
			fm_AkteSaveButton.setSVGIconTextGap(1.0F);
			fm_AkteSaveButton.setForeground(Color.gray);
			fm_AkteSaveButton.setPressedForegroundColor(new Color(0x5594f1));
			fm_AkteSaveButton.setDisabledForegroundColor(Color.lightGray);
			fm_AkteSaveButton.setHoverForegroundColor(new Color(0x2f609e));
			fm_AkteSaveButton.setName("AkteSaveButton");
			fm_ToolBar.add(fm_AkteSaveButton, "cell 1 0");

			// ---- AnsichtLabel ----
			fm_AnsichtLabel.setText("Ansicht:");
			fm_AnsichtLabel.setName("AnsichtLabel");
			fm_ToolBar.add(fm_AnsichtLabel, "cell 3 0");

			// ---- AnsichtCombo ----
			fm_AnsichtCombo.setModel(new DefaultComboBoxModel(new String[] {
					"Bildschirmansicht", "Druckeransicht" }));
			fm_AnsichtCombo.setFocusable(false);
			fm_AnsichtCombo
					.setToolTipText("<html>"
							+ " <p style=\"width:100px;\">"
							+ "Auswahl zwischen Bildschirmansicht und Druckansicht</p></html>");
			fm_AnsichtCombo.setName("AnsichtCombo");
			fm_ToolBar.add(fm_AnsichtCombo, "cell 4 0");

			// ---- FontPopupButton ----
			fm_FontPopupButton.setZenlatroStyleOnly(false);
			fm_FontPopupButton
					.setToolTipText("<html> "
							+ "<p style=\"width:100px;\">Öffnet einen Dialog zum Einstellen der Schriftart</p></html>");
			fm_FontPopupButton.setEnabledUri("tool/Schriftart.svg");
			fm_FontPopupButton
					.setHooverUri("tool/SchriftartHover.svg");
			fm_FontPopupButton
					.setPressedUri("tool/SchriftartPressed.svg");
			fm_FontPopupButton
					.setFont(new Font("Nunito", fm_FontPopupButton.getFont()
							.getStyle(), fm_FontPopupButton.getFont().getSize() - 2));
			fm_FontPopupButton.setText("Schriftart");
			fm_FontPopupButton.setWidthFactor(2.0F);
			fm_FontPopupButton.setSVGIconTextGap(1.0F);
			fm_FontPopupButton.setForeground(Color.gray);
			fm_FontPopupButton.setPressedForegroundColor(new Color(0x5594f1));
			fm_FontPopupButton.setDisabledForegroundColor(Color.lightGray);
			fm_FontPopupButton.setHoverForegroundColor(new Color(0x2f609e));
			fm_FontPopupButton.setName("FontPopupButton");
			fm_ToolBar.add(fm_FontPopupButton, "cell 6 0");

			// ---- EigenschaftenButton ----
			fm_EigenschaftenButton.setZenlatroStyleOnly(false);
			fm_EigenschaftenButton
					.setToolTipText("<html> <p style=\"width:100px;\">Öffnet einen Dialog zum Bearbeiten der Seiteneinstellungen</p></html>");
			// The starting icons and caption are the Hochdruck set, the same ones SetHochdruck
			// applies.
			fm_EigenschaftenButton.setEnabledUri("tool/Hochdruck.svg");
			fm_EigenschaftenButton
					.setHooverUri("tool/HochdruckHover.svg");
			fm_EigenschaftenButton
					.setPressedUri("tool/HochdruckPressed.svg");
			fm_EigenschaftenButton
					.setFont(new Font("Nunito", fm_EigenschaftenButton
							.getFont().getStyle(), fm_EigenschaftenButton.getFont()
							.getSize() - 2));
			fm_EigenschaftenButton.setText("Hochdruck");
			fm_EigenschaftenButton.setWidthFactor(3.0F);
			fm_EigenschaftenButton.setSVGIconTextGap(1.0F);
			fm_EigenschaftenButton.setForeground(Color.gray);
			fm_EigenschaftenButton.setPressedForegroundColor(new Color(0x5594f1));
			fm_EigenschaftenButton.setDisabledForegroundColor(Color.lightGray);
			fm_EigenschaftenButton.setHoverForegroundColor(new Color(0x2f609e));
			fm_EigenschaftenButton.setName("EigenschaftenButton");
			fm_ToolBar.add(fm_EigenschaftenButton, "cell 7 0");

			// ---- DruckenPopupButton ----
			fm_DruckenPopupButton.setZenlatroStyleOnly(false);
			fm_DruckenPopupButton
					.setToolTipText("<html>"
							+ "<p style=\"width:100px;\">Öffnet den Dialog zum Drucken der Seite mit dem eingestellten Drucker</p></html>");
			fm_DruckenPopupButton
					.setEnabledUri("tool/DruckerRegular.svg");
			fm_DruckenPopupButton
					.setHooverUri("tool/DruckerHover.svg");
			fm_DruckenPopupButton
					.setPressedUri("tool/DruckerPressed.svg");
			fm_DruckenPopupButton
					.setFont(new Font("Nunito", fm_DruckenPopupButton
							.getFont().getStyle(), fm_DruckenPopupButton.getFont()
							.getSize() - 2));
			fm_DruckenPopupButton.setText("Drucken");
			fm_DruckenPopupButton.setWidthFactor(1.6F);
			fm_DruckenPopupButton.setSVGIconTextGap(1.0F);
			fm_DruckenPopupButton.setForeground(Color.gray);
			fm_DruckenPopupButton.setPressedForegroundColor(new Color(0x5594f1));
			fm_DruckenPopupButton.setDisabledForegroundColor(Color.lightGray);
			fm_DruckenPopupButton.setHoverForegroundColor(new Color(0x2f609e));
			fm_DruckenPopupButton.setName("DruckenPopupButton");
			fm_ToolBar.add(fm_DruckenPopupButton, "cell 8 0");
		}
		contentPane.add(fm_ToolBar, BorderLayout.NORTH);

		// ======== ButtonPanel ========
		{
			fm_ButtonPanel.setOpaque(false);
			fm_ButtonPanel.setBorder(null);
			fm_ButtonPanel.setBackground(null);
			fm_ButtonPanel.setName("ButtonPanel");
			// The columns are numbered from 0. The slider goes in column 0 (350apt) and the zoom
			// text in 1. The close button goes in 5, after the growing column 2 and the empty
			// columns 3 and 4, so it stays at the right edge. "gap 0 0" removes the default gaps,
			// so only the explicit 12apt and 6apt gaps apply.
			fm_ButtonPanel
					.setLayout(new MigLayout("hidemode 3,gap 0 0",
							// columns
							"12apt[350apt,shrink 0,fill]6apt[fill]12apt[grow,fill]12apt[107apt:n,shrink 0,fill][21apt,shrink 0,fill][107apt:n,shrink 0,fill]12apt",
							// rows
							"6apt[shrink 0,center]6apt"));

			// ---- ZoomSlider ----
			fm_ZoomSlider.setMinorTickSpacing(10);
			fm_ZoomSlider.setFocusable(false);
			fm_ZoomSlider.setMaximum(200);
			fm_ZoomSlider.setValue(100);
			fm_ZoomSlider.setMajorTickSpacing(50);
			fm_ZoomSlider.setFont(fm_ZoomSlider.getFont().deriveFont(
					fm_ZoomSlider.getFont().getSize() - 3f));
			fm_ZoomSlider.setSnapToTicks(true);
			fm_ZoomSlider.setMinimum(50);
			fm_ZoomSlider.setBackground(null);
			fm_ZoomSlider.setOpaque(false);
			fm_ZoomSlider.setDoubleBuffered(true);
			fm_ZoomSlider.setName("ZoomSlider");
			fm_ButtonPanel.add(fm_ZoomSlider, "cell 0 0");

			// ---- ZoomText ----
			fm_ZoomText.setText("100%");
			fm_ZoomText.setFont(fm_ZoomText.getFont().deriveFont(
					fm_ZoomText.getFont().getSize() - 2f));
			fm_ZoomText.setName("ZoomText");
			fm_ButtonPanel.add(fm_ZoomText, "cell 1 0");

			// ---- SchliessenButton ----
			fm_SchliessenButton.setText("Schließen");
			fm_SchliessenButton.setFocusable(false);
			fm_SchliessenButton.setFont(fm_SchliessenButton.getFont()
					.deriveFont(fm_SchliessenButton.getFont().getSize() - 2f));
			fm_SchliessenButton.setName("SchliessenButton");
			fm_ButtonPanel.add(fm_SchliessenButton, "cell 5 0");
		}
		contentPane.add(fm_ButtonPanel, BorderLayout.SOUTH);
		// pack() sizes the window from the preferred sizes of its current contents.
		// setLocationRelativeTo(null) then centers it on the screen.
		pack();
		setLocationRelativeTo(null);
	}
}
