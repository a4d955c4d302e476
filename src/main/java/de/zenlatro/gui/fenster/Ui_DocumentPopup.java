/*
 * Builds a read-only document detail panel. The left column holds metadata labels, an HTML
 * protocol viewer and a toolbar with a slider and three SVG buttons, and the right column holds a
 * print preview inside a scroll pane. The constructor calls initComponents once, which creates
 * every child, configures it and adds it to its container before that container is added to its
 * own parent. Every child is a public field, so code holding this panel sets the label texts,
 * loads the protocol and preview, reads the slider and attaches listeners. Nothing here registers
 * a listener or loads document content.
 */
package de.zenlatro.gui.fenster;

import de.zenlatro.swing.components.ZenlatroSVGButton;
import de.zenlatro.swing.components.ZenlatroSeparator;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.ImageIcon;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JSlider;
import javax.swing.SwingConstants;

import net.miginfocom.swing.MigLayout;

import sos.preview.JPrintPreviewPane;

public class Ui_DocumentPopup extends JPanel {
	/**
	 * Every fm_ field is null until initComponents returns, so no field may be used before this
	 * call finishes.
	 */
	public Ui_DocumentPopup() {
		initComponents();
	}

	/**
	 * Must run only once per instance: a second call would create fresh components and add a
	 * second set to this panel and its subpanels.
	 */
	private void initComponents() {
		// JFormDesigner - Component initialization - DO NOT MODIFY  //GEN-BEGIN:initComponents
		fm_panel1 = new JPanel();
		fm_ButtonPanel = new JPanel();
		fm_TitelLabel = new JLabel();
		fm_label1 = new JLabel();
		fm_DatumLabel = new JLabel();
		fm_ZuordnungHinweisLabel = new JLabel();
		fm_ZuordnungLabel = new JLabel();
		fm_label3 = new JLabel();
		fm_StatusLabel = new JLabel();
		fm_FarbColorPanel = new JPanel();
		fm_ColorIconLabel = new JLabel();
		fm_ColorTextLabel = new JLabel();
		fm_separator1 = new JSeparator();
		fm_label15 = new JLabel();
		fm_AktenLabel = new JLabel();
		fm_label6 = new JLabel();
		fm_DocTypLabel = new JLabel();
		fm_UnterzeichnerHinweisLabel = new JLabel();
		fm_UnterzeichnerLabel = new JLabel();
		fm_separator2 = new JSeparator();
		fm_VersanddatumHinweisLabel = new JLabel();
		fm_VersanddatumLabel = new JLabel();
		fm_ZustelldatumHinweisLabel = new JLabel();
		fm_ZustelldatumLabel = new JLabel();
		fm_separator3 = new ZenlatroSeparator();
		fm_panel3 = new JPanel();
		fm_panel2 = new JScrollPane();
		fm_ProtokollBrowser = new JEditorPane();
		fm_ButtonPanel2 = new JPanel();
		fm_ZoomSlider = new JSlider();
		fm_BearbeitenButton = new ZenlatroSVGButton();
		fm_OfficeButton = new ZenlatroSVGButton();
		fm_AkteButton = new ZenlatroSVGButton();
		fm_PrintScrollPane = new JScrollPane();
		fm_PrintPane = new JPrintPreviewPane();

		//======== this ========
		setName("this");
		// The first column has shrink 0, so the metadata column keeps its preferred width. The
		// second column starts at 500apt and takes all extra width through grow. With hidemode 3
		// an invisible child takes no space at all.
		setLayout(new MigLayout(
			"hidemode 3",
			// columns
			"6apt[shrink 0,fill]" +
			"6apt[500apt,grow,fill]" +
			"6apt",
			// rows
			"6apt[650apt,grow,fill]" +
			"6apt"));

		//======== fm_panel1 ========
		{
			fm_panel1.setOpaque(false);
			fm_panel1.setName("panel1");
			// There are 15 rows, and the cell row numbers below depend on this order: 0 title, 1
			// date, 2 recipient, 3 status, 4 colour, 5 separator, 6 file, 7 document type, 8
			// signer, 9 separator, 10 and 11 the two dates, 12 protocol heading, 13 protocol
			// viewer, 14 toolbar. Only row 13 grows, starting at 200apt, so extra height goes to
			// the protocol. Under hidemode 2 a hidden label collapses to zero size, but the gaps
			// written into these row constraints stay.
			fm_panel1.setLayout(new MigLayout(
				"hidemode 2",
				// columns
				"0" +
				"[shrink 0,fill]9apt" +
				"[shrink 0,fill]" +
				"0",
				// rows
				"0" +
				"[shrink 0]18apt" +
				"[shrink 0]3apt" +
				"[shrink 0]2apt" +
				"[shrink 0]3apt" +
				"[shrink 0,fill]" +
				"9apt" +
				"[9apt,shrink 0]9apt" +
				"[shrink 0]3apt" +
				"[shrink 0]3apt" +
				"[]9apt" +
				"[9apt,shrink 0]9apt" +
				"[shrink 0]3apt" +
				"[shrink 0]9apt" +
				"[9apt,shrink 0]3apt" +
				"[200apt,grow,fill]3apt" +
				"[]" +
				"3apt"));

			//======== fm_ButtonPanel ========
			{
				fm_ButtonPanel.setOpaque(false);
				fm_ButtonPanel.setName("ButtonPanel");
				fm_ButtonPanel.setLayout(new MigLayout(
					"insets 0,hidemode 3,gap 0 0",
					// columns
					"0[grow,shrink 0,fill]0",
					// rows
					"0[shrink 0,bottom]0"));

				//---- fm_TitelLabel ----
				fm_TitelLabel.setText("Schriftsatz an Amtsgericht Charlottenburg");
				// OR-ing Font.BOLD into the current style keeps any italic flag and the font size.
				// deriveFont(int) changes only the style.
				fm_TitelLabel.setFont(fm_TitelLabel.getFont().deriveFont(fm_TitelLabel.getFont().getStyle() | Font.BOLD));
				fm_TitelLabel.setName("TitelLabel");
				fm_ButtonPanel.add(fm_TitelLabel, "cell 0 0");
			}
			// "cell 0 0 2 1" means column 0, row 0, spanning two columns and one row, so the title
			// runs across both the caption column and the value column.
			fm_panel1.add(fm_ButtonPanel, "cell 0 0 2 1");

			//---- fm_label1 ----
			fm_label1.setText("Datum:");
			fm_label1.setName("label1");
			fm_panel1.add(fm_label1, "cell 0 1");

			//---- fm_DatumLabel ----
			fm_DatumLabel.setText("01. November 2022");
			fm_DatumLabel.setName("DatumLabel");
			fm_panel1.add(fm_DatumLabel, "cell 1 1");

			//---- fm_ZuordnungHinweisLabel ----
			fm_ZuordnungHinweisLabel.setText("Empf" + '\u00e4' + "nger:");
			fm_ZuordnungHinweisLabel.setName("ZuordnungHinweisLabel");
			fm_panel1.add(fm_ZuordnungHinweisLabel, "cell 0 2");

			//---- fm_ZuordnungLabel ----
			fm_ZuordnungLabel.setText("Max Mustermann");
			fm_ZuordnungLabel.setName("ZuordnungLabel");
			fm_panel1.add(fm_ZuordnungLabel, "cell 1 2");

			//---- fm_label3 ----
			fm_label3.setText("Status");
			fm_label3.setName("label3");
			fm_panel1.add(fm_label3, "cell 0 3");

			//---- fm_StatusLabel ----
			fm_StatusLabel.setText("Bearbeitung");
			fm_StatusLabel.setName("StatusLabel");
			fm_panel1.add(fm_StatusLabel, "cell 1 3");

			//======== fm_FarbColorPanel ========
			{
				fm_FarbColorPanel.setOpaque(false);
				fm_FarbColorPanel.setName("FarbColorPanel");
				fm_FarbColorPanel.setLayout(new MigLayout(
					"hidemode 3",
					// columns
					"0[shrink 0,fill]" +
					"6apt[grow,shrink 0,fill]" +
					"0",
					// rows
					"0[shrink 0]0"));

				//---- fm_ColorIconLabel ----
				fm_ColorIconLabel.setBackground(new Color(0xff6666));
				// getResource returns null if this absolute classpath path is absent, and
				// ImageIcon(URL) then throws NullPointerException. The image must therefore ship
				// with the application, or constructing the panel fails.
				fm_ColorIconLabel.setIcon(new ImageIcon(getClass().getResource("/icons/farb24_rot_hell.png")));
				fm_ColorIconLabel.setHorizontalTextPosition(SwingConstants.LEFT);
				fm_ColorIconLabel.setHorizontalAlignment(SwingConstants.LEFT);
				fm_ColorIconLabel.setName("ColorIconLabel");
				fm_FarbColorPanel.add(fm_ColorIconLabel, "cell 0 0");

				//---- fm_ColorTextLabel ----
				fm_ColorTextLabel.setText("FarbCodeText");
				fm_ColorTextLabel.setName("ColorTextLabel");
				fm_FarbColorPanel.add(fm_ColorTextLabel, "cell 1 0");
			}
			// Column 0 of row 4 is left empty, so the colour icon and its text line up under the
			// value labels above.
			fm_panel1.add(fm_FarbColorPanel, "cell 1 4");

			//---- fm_separator1 ----
			fm_separator1.setName("separator1");
			// Each separator spans both columns and sits in a fixed 9apt row, which keeps it from
			// stretching vertically.
			fm_panel1.add(fm_separator1, "cell 0 5 2 1");

			//---- fm_label15 ----
			fm_label15.setText("Akte:");
			fm_label15.setName("label15");
			fm_panel1.add(fm_label15, "cell 0 6");

			//---- fm_AktenLabel ----
			fm_AktenLabel.setText("123/99 Meier ./. M" + '\u00fc' + "ller");
			fm_AktenLabel.setName("AktenLabel");
			fm_panel1.add(fm_AktenLabel, "cell 1 6");

			//---- fm_label6 ----
			fm_label6.setText("Dokumenttyp:");
			fm_label6.setName("label6");
			fm_panel1.add(fm_label6, "cell 0 7");

			//---- fm_DocTypLabel ----
			fm_DocTypLabel.setText("Schriftsatz");
			fm_DocTypLabel.setName("DocTypLabel");
			fm_panel1.add(fm_DocTypLabel, "cell 1 7");

			//---- fm_UnterzeichnerHinweisLabel ----
			fm_UnterzeichnerHinweisLabel.setText("Unterzeichner:");
			fm_UnterzeichnerHinweisLabel.setName("UnterzeichnerHinweisLabel");
			fm_panel1.add(fm_UnterzeichnerHinweisLabel, "cell 0 8");

			//---- fm_UnterzeichnerLabel ----
			fm_UnterzeichnerLabel.setText("Erika Musterfrau");
			fm_UnterzeichnerLabel.setName("UnterzeichnerLabel");
			fm_panel1.add(fm_UnterzeichnerLabel, "cell 1 8");

			//---- fm_separator2 ----
			fm_separator2.setName("separator2");
			fm_panel1.add(fm_separator2, "cell 0 9 2 1");

			//---- fm_VersanddatumHinweisLabel ----
			fm_VersanddatumHinweisLabel.setText("Versanddatum:");
			fm_VersanddatumHinweisLabel.setName("VersanddatumHinweisLabel");
			fm_panel1.add(fm_VersanddatumHinweisLabel, "cell 0 10");

			//---- fm_VersanddatumLabel ----
			fm_VersanddatumLabel.setText("-");
			fm_VersanddatumLabel.setName("VersanddatumLabel");
			fm_panel1.add(fm_VersanddatumLabel, "cell 1 10");

			//---- fm_ZustelldatumHinweisLabel ----
			fm_ZustelldatumHinweisLabel.setText("Zustelldatum:");
			fm_ZustelldatumHinweisLabel.setName("ZustelldatumHinweisLabel");
			fm_panel1.add(fm_ZustelldatumHinweisLabel, "cell 0 11");

			//---- fm_ZustelldatumLabel ----
			fm_ZustelldatumLabel.setText("-");
			fm_ZustelldatumLabel.setName("ZustelldatumLabel");
			fm_panel1.add(fm_ZustelldatumLabel, "cell 1 11");

			//---- fm_separator3 ----
			fm_separator3.setText("Protokoll:");
			// Text and alignment are set to LEFT, so the heading sits at the left end of this
			// separator row, above the protocol viewer.
			fm_separator3.setHorizontalTextPosition(SwingConstants.LEFT);
			fm_separator3.setHorizontalAlignment(SwingConstants.LEFT);
			fm_separator3.setName("separator3");
			fm_panel1.add(fm_separator3, "cell 0 12 2 1");

			//======== fm_panel3 ========
			{
				fm_panel3.setName("panel3");
				fm_panel3.setLayout(new MigLayout(
					"hidemode 2",
					// columns
					"0[200apt,grow,fill]0",
					// rows
					"0[200apt,grow,fill]0"));

				//======== fm_panel2 ========
				{
					fm_panel2.setName("panel2");

					//---- fm_ProtokollBrowser ----
					fm_ProtokollBrowser.setContentType("text/html");
					// setContentType("text/html") on the line above makes text passed to setText
					// render as HTML. Setting editable to false keeps the user from changing the
					// protocol.
					fm_ProtokollBrowser.setEditable(false);
					fm_ProtokollBrowser.setBorder(null);
					// Without opacity and with a null border, the editor paints no background of
					// its own and no frame inside the scroll pane, so the panel behind it shows
					// through.
					fm_ProtokollBrowser.setOpaque(false);
					fm_ProtokollBrowser.setName("ProtokollBrowser");
					fm_panel2.setViewportView(fm_ProtokollBrowser);
				}
				// fm_panel3 gives the scroll pane a grow/fill cell with a 200apt start. That cell
				// fills row 13, the only growing row of fm_panel1.
				fm_panel3.add(fm_panel2, "cell 0 0");
			}
			fm_panel1.add(fm_panel3, "cell 0 13 2 1");

			//======== fm_ButtonPanel2 ========
			{
				fm_ButtonPanel2.setOpaque(false);
				fm_ButtonPanel2.setName("ButtonPanel2");
				// Only the slider column grows. The three button columns are fixed at 31, 32 and
				// 32apt, so extra width goes to the slider and the buttons stay at the right.
				fm_ButtonPanel2.setLayout(new MigLayout(
					"insets 0,hidemode 3,gap 0 0",
					// columns
					"0[grow,shrink 0,fill]6apt" +
					"[31apt,shrink 0,fill]9apt" +
					"[32apt,shrink 0,fill]9apt" +
					"[32apt,shrink 0,fill]9apt",
					// rows
					"0[shrink 0,center]0"));

				//---- fm_ZoomSlider ----
				fm_ZoomSlider.setMinorTickSpacing(5);
				fm_ZoomSlider.setMajorTickSpacing(50);
				// The default model is 0..100 at value 50. Raising the maximum to 175 first and
				// then the minimum to 25 keeps 50 in range at each step, before the value becomes
				// 100. The allowed range is 25 to 175.
				fm_ZoomSlider.setMaximum(175);
				fm_ZoomSlider.setMinimum(25);
				fm_ZoomSlider.setValue(100);
				fm_ZoomSlider.setName("ZoomSlider");
				fm_ButtonPanel2.add(fm_ZoomSlider, "cell 0 0");

				//---- fm_BearbeitenButton ----
				fm_BearbeitenButton.setToolTipText("Den Dokumentstatus bearbeiten");
				fm_BearbeitenButton.setNoText(true);
				// The three URIs are resolved by ZenlatroSVGButton, relative to its own base.
				// These three buttons have no action listeners here.
				fm_BearbeitenButton.setEnabledUri("tool/EditRegular.svg");
				fm_BearbeitenButton.setHooverUri("tool/EditHover.svg");
				fm_BearbeitenButton.setPressedUri("tool/EditPressed.svg");
				fm_BearbeitenButton.setSVGIconTextGap(0.0F);
				fm_BearbeitenButton.setWidthFactor(1.0F);
				fm_BearbeitenButton.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
				fm_BearbeitenButton.setName("BearbeitenButton");
				fm_ButtonPanel2.add(fm_BearbeitenButton, "cell 1 0");

				//---- fm_OfficeButton ----
				fm_OfficeButton.setToolTipText("\u00d6ffnet das Dokument in der Textverarbeitung.");
				fm_OfficeButton.setNoText(true);
				fm_OfficeButton.setEnabledUri("tool/DokRegular.svg");
				fm_OfficeButton.setHooverUri("tool/DokHover.svg");
				fm_OfficeButton.setPressedUri("tool/DokPressed.svg");
				fm_OfficeButton.setWidthFactor(1.0F);
				fm_OfficeButton.setSVGIconTextGap(0.0F);
				fm_OfficeButton.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
				// Only this button gets an explicit preferred size, 32x32. The MigLayout column
				// constraint with fill still decides its final width.
				fm_OfficeButton.setPreferredSize(new Dimension(32, 32));
				fm_OfficeButton.setName("OfficeButton");
				fm_ButtonPanel2.add(fm_OfficeButton, "cell 2 0");

				//---- fm_AkteButton ----
				fm_AkteButton.setToolTipText("\u00d6ffnet die Akte des Dokuments");
				fm_AkteButton.setNoText(true);
				fm_AkteButton.setEnabledUri("tool/AktePfeilRegular.svg");
				fm_AkteButton.setHooverUri("tool/AktePfeilHover.svg");
				fm_AkteButton.setPressedUri("tool/AktePfeilPressed.svg");
				fm_AkteButton.setWidthFactor(1.0F);
				fm_AkteButton.setSVGIconTextGap(0.0F);
				fm_AkteButton.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
				// A fixed 30x30 icon fits inside the 32apt column of this button.
				fm_AkteButton.setIconHeight(30);
				fm_AkteButton.setIconWidth(30);
				fm_AkteButton.setName("AkteButton");
				fm_ButtonPanel2.add(fm_AkteButton, "cell 3 0");
			}
			// The toolbar spans both columns in row 14, directly below the protocol viewer.
			fm_panel1.add(fm_ButtonPanel2, "cell 0 14 2 1");
		}
		// The metadata panel takes the outer shrink-0 column, and the preview below takes the
		// growing one.
		add(fm_panel1, "cell 0 0");

		//======== fm_PrintScrollPane ========
		{
			// Double buffering paints the scroll pane offscreen first, which avoids flicker while
			// preview pages scroll.
			fm_PrintScrollPane.setDoubleBuffered(true);
			fm_PrintScrollPane.setBorder(null);
			fm_PrintScrollPane.setName("PrintScrollPane");

			//---- fm_PrintPane ----
			fm_PrintPane.setBackground(null);
			// A null background, set above, makes the pane inherit its parent's background.
			// Together with a null border and no opacity, the preview blends into the scroll pane.
			fm_PrintPane.setPageNumbersAreShown(true);
			fm_PrintPane.setBorder(null);
			fm_PrintPane.setPageSelectionAllowed(false);
			fm_PrintPane.setOpaque(false);
			fm_PrintPane.setName("PrintPane");
			fm_PrintScrollPane.setViewportView(fm_PrintPane);
		}
		add(fm_PrintScrollPane, "cell 1 0");
		// JFormDesigner - End of component initialization  //GEN-END:initComponents
	}

	// JFormDesigner - Variables declaration - DO NOT MODIFY  //GEN-BEGIN:variables
	public JPanel fm_panel1;
	public JPanel fm_ButtonPanel;
	public JLabel fm_TitelLabel;
	public JLabel fm_label1;
	public JLabel fm_DatumLabel;
	public JLabel fm_ZuordnungHinweisLabel;
	public JLabel fm_ZuordnungLabel;
	public JLabel fm_label3;
	public JLabel fm_StatusLabel;
	public JPanel fm_FarbColorPanel;
	public JLabel fm_ColorIconLabel;
	public JLabel fm_ColorTextLabel;
	public JSeparator fm_separator1;
	public JLabel fm_label15;
	public JLabel fm_AktenLabel;
	public JLabel fm_label6;
	public JLabel fm_DocTypLabel;
	public JLabel fm_UnterzeichnerHinweisLabel;
	public JLabel fm_UnterzeichnerLabel;
	public JSeparator fm_separator2;
	public JLabel fm_VersanddatumHinweisLabel;
	public JLabel fm_VersanddatumLabel;
	public JLabel fm_ZustelldatumHinweisLabel;
	public JLabel fm_ZustelldatumLabel;
	public ZenlatroSeparator fm_separator3;
	public JPanel fm_panel3;
	/**
	 * A scroll pane wrapping fm_ProtokollBrowser, despite the panel-style name.
	 */
	public JScrollPane fm_panel2;
	public JEditorPane fm_ProtokollBrowser;
	public JPanel fm_ButtonPanel2;
	/**
	 * Range 25..175, starting at 100, as set in initComponents.
	 */
	public JSlider fm_ZoomSlider;
	public ZenlatroSVGButton fm_BearbeitenButton;
	public ZenlatroSVGButton fm_OfficeButton;
	public ZenlatroSVGButton fm_AkteButton;
	public JScrollPane fm_PrintScrollPane;
	/**
	 * Shown inside fm_PrintScrollPane, whose viewport scrolls it.
	 */
	public JPrintPreviewPane fm_PrintPane;
	// JFormDesigner - End of variables declaration  //GEN-END:variables
}
