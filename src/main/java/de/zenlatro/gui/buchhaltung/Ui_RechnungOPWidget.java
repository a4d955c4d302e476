/*
 * Lays out a filter bar above a content area. The top two rows hold labeled combo boxes, a slot
 * that switches between a fixed text and a combo, and an export button pinned to the right edge. A
 * separator follows, then a bordered panel that grows to fill the rest and is handed to a
 * WebViewHelper. Order matters: initComponents must create the panel before the constructor passes
 * it to the helper. No data, items or listeners are set here, so other code fills the
 * package-private combos and reacts to them.
 */
package de.zenlatro.gui.buchhaltung;

import de.zenlatro.swing.components.ZenlatroSVGButton;
import de.zenlatro.swing.components.StackPanel;
import de.zenlatro.swing.helper.WebViewHelper;

import java.awt.CardLayout;
import java.awt.Color;
import java.awt.FlowLayout;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;

import net.miginfocom.swing.MigLayout;

/**
 * Widget für offene Rechnungsposten
 */
public class Ui_RechnungOPWidget extends JPanel {
	/**
	 * Created once in the constructor around fm_viewPanel. It is null while initComponents runs.
	 */
	WebViewHelper m_webView;
	
	public Ui_RechnungOPWidget() {
		initComponents();
		
		// Must follow initComponents, because fm_viewPanel is null until then and the helper would
		// receive null.
		m_webView = new WebViewHelper(fm_viewPanel);
	}

	private void initComponents() {
		// JFormDesigner - Component initialization - DO NOT MODIFY  //GEN-BEGIN:initComponents
		fm_label5 = new JLabel();
		fm_RechnungskreisStack = new StackPanel();
		fm_SingleRechnungskreisCombo = new JLabel();
		fm_MultiRechnungskeisCombo = new JComboBox<>();
		fm_label2 = new JLabel();
		fm_JahrCombo = new JComboBox<>();
		fm_label3 = new JLabel();
		fm_ReferatCombo = new JComboBox<>();
		fm_ExportButton = new ZenlatroSVGButton();
		fm_label6 = new JLabel();
		fm_StatusCombo = new JComboBox<>();
		fm_label1 = new JLabel();
		fm_MonatCombo = new JComboBox<>();
		fm_label4 = new JLabel();
		fm_BearbeiterCombo = new JComboBox<>();
		fm_separator1 = new JSeparator();
		fm_viewPanel = new JPanel();

		//======== this ========
		setName("this");
		// Columns are zero-based. Columns 0, 2 and 4 hold labels and 1, 3 and 5 hold controls:
		// column 1 may grow at half weight, while 3 and 5 never shrink below their preferred size.
		// Column 6 is an empty spacer of at least 6apt that takes the leftover width, which pushes
		// column 7 (export) to the right edge. Rows 0 and 1 hold the filters, row 2 is a 12apt
		// separator row, and row 3 grows with the view. hidemode 3 gives hidden components no
		// space, so hiding a control collapses its cell.
		setLayout(new MigLayout(
			"insets 0,hidemode 3",
			// columns
			"12apt[shrink 0,fill]6apt" +
			"[180apt,grow 50,fill]24apt" +
			"[shrink 0,fill]6apt" +
			"[150apt,shrink 0,fill]12apt" +
			"[shrink 0,fill]6apt" +
			"[180apt,shrink 0,fill]0" +
			"[6apt:n,grow,fill]0" +
			"[shrink 0,fill]",
			// rows
			"12apt[shrink 0,center]3apt" +
			"[shrink 0,center]3apt" +
			"[12apt,shrink 0,center]3apt" +
			"[grow,fill]12apt"));

		//---- fm_label5 ----
		fm_label5.setText("Rechnungskreis:");
		// deriveFont(float) changes only the size, so a 12pt label becomes 11pt. Most filter
		// controls repeat this -1 step, and the export button uses -2.
		fm_label5.setFont(fm_label5.getFont().deriveFont(fm_label5.getFont().getSize() - 1f));
		fm_label5.setName("label5");
		add(fm_label5, "cell 0 0");

		//======== fm_RechnungskreisStack ========
		{
			fm_RechnungskreisStack.setOpaque(false);
			fm_RechnungskreisStack.setName("RechnungskreisStack");
			// CardLayout shows the first added card, card1 (the fixed label), until code calls
			// show with "card2". The names given to add must match the ones used there.
			fm_RechnungskreisStack.setLayout(new CardLayout());

			//---- fm_SingleRechnungskreisCombo ----
			fm_SingleRechnungskreisCombo.setText("Standardkreis");
			fm_SingleRechnungskreisCombo.setForeground(Color.darkGray);
			fm_SingleRechnungskreisCombo.setBorder(new EmptyBorder(0, 1, 0, 0));
			fm_SingleRechnungskreisCombo.setName("SingleRechnungskreisCombo");
			// A JLabel with fixed text despite the field name. It fills the slot when card1 is
			// shown.
			fm_RechnungskreisStack.add(fm_SingleRechnungskreisCombo, "card1");

			//---- fm_MultiRechnungskeisCombo ----
			fm_MultiRechnungskeisCombo.setFont(fm_MultiRechnungskeisCombo.getFont().deriveFont(fm_MultiRechnungskeisCombo.getFont().getSize() - 1f));
			fm_MultiRechnungskeisCombo.setName("MultiRechnungskeisCombo");
			fm_RechnungskreisStack.add(fm_MultiRechnungskeisCombo, "card2");
		}
		// The whole stack takes cell 1 0, so switching cards never changes the grid.
		add(fm_RechnungskreisStack, "cell 1 0");

		//---- fm_label2 ----
		fm_label2.setText("Jahr:");
		fm_label2.setFont(fm_label2.getFont().deriveFont(fm_label2.getFont().getSize() - 1f));
		fm_label2.setName("label2");
		add(fm_label2, "cell 2 0");

		//---- fm_JahrCombo ----
		fm_JahrCombo.setToolTipText("<html>Wählen Sie zwischen der Darstellung aller<br />" +
"offenen Posten oder der offenen Posten<br />" +
"aus einem bestimmen Jahr.</html>");
		fm_JahrCombo.setFont(fm_JahrCombo.getFont().deriveFont(fm_JahrCombo.getFont().getSize() - 1f));
		fm_JahrCombo.setName("JahrCombo");
		add(fm_JahrCombo, "cell 3 0");

		//---- fm_label3 ----
		fm_label3.setText("Referat:");
		fm_label3.setFont(fm_label3.getFont().deriveFont(fm_label3.getFont().getSize() - 1f));
		fm_label3.setName("label3");
		add(fm_label3, "cell 4 0");

		//---- fm_ReferatCombo ----
		fm_ReferatCombo.setToolTipText("<html>Wenn Sie nur die offenen Rechnungen<br />" +
"zu einem bestimmten Referat sehen<br />" +
"möchten, wählen Sie das Referat hier aus.</html>");
		fm_ReferatCombo.setFont(fm_ReferatCombo.getFont().deriveFont(fm_ReferatCombo.getFont().getSize() - 1f));
		fm_ReferatCombo.setName("ReferatCombo");
		add(fm_ReferatCombo, "cell 5 0");

		//---- fm_ExportButton ----
		fm_ExportButton.setZenlatroStyleOnly(false);
		fm_ExportButton.setText("Export");
		fm_ExportButton.setSVGIconTextGap(0.0F);
		fm_ExportButton.setEnabledUri("tool/DisketteRegular.svg");
		fm_ExportButton.setHooverUri("tool/DisketteHover.svg");
		fm_ExportButton.setPressedUri("tool/DiskettePressed.svg");
		// The selected state reuses the pressed image.
		fm_ExportButton.setSelectedUri("tool/DiskettePressed.svg");
		fm_ExportButton.setFont(fm_ExportButton.getFont().deriveFont(fm_ExportButton.getFont().getSize() - 2f));
		// With text suppressed, the "Export" text set above does not appear next to the 30x30
		// icon.
		fm_ExportButton.setNoText(true);
		fm_ExportButton.setIconHeight(30);
		fm_ExportButton.setIconWidth(30);
		fm_ExportButton.setName("ExportButton");
		// Column 7 sits after the growing spacer column 6, so the button stays at the right edge.
		add(fm_ExportButton, "cell 7 0");

		//---- fm_label6 ----
		fm_label6.setText("Status:");
		fm_label6.setFont(fm_label6.getFont().deriveFont(fm_label6.getFont().getSize() - 1f));
		fm_label6.setName("label6");
		add(fm_label6, "cell 0 1");

		//---- fm_StatusCombo ----
		fm_StatusCombo.setName("StatusCombo");
		// Unlike the other combos, growx 0 and width 180apt keep this one at a fixed 180apt,
		// left-aligned, even when column 1 grows. It also keeps the default font size.
		add(fm_StatusCombo, "cell 1 1,alignx left,growx 0,width 180apt");

		//---- fm_label1 ----
		fm_label1.setText("Monat:");
		fm_label1.setFont(fm_label1.getFont().deriveFont(fm_label1.getFont().getSize() - 1f));
		fm_label1.setName("label1");
		add(fm_label1, "cell 2 1");

		//---- fm_MonatCombo ----
		fm_MonatCombo.setToolTipText("<html>Wählen Sie - für den Fall, dass ein bestimmtes<br />" +
"Jahr eingestellt ist - zwischen allen Monaten<br />" +
"oder einem bestimmten Monat.</html>");
		fm_MonatCombo.setFont(fm_MonatCombo.getFont().deriveFont(fm_MonatCombo.getFont().getSize() - 1f));
		fm_MonatCombo.setName("MonatCombo");
		add(fm_MonatCombo, "cell 3 1");

		//---- fm_label4 ----
		fm_label4.setText("Bearbeiter:");
		fm_label4.setFont(fm_label4.getFont().deriveFont(fm_label4.getFont().getSize() - 1f));
		fm_label4.setName("label4");
		add(fm_label4, "cell 4 1");

		//---- fm_BearbeiterCombo ----
		fm_BearbeiterCombo.setToolTipText("<html>Wenn Sie nur die offenen Rechnungen<br />" +
"eines bestimmten Bearbeiters sehen<br />" +
"möchten, wählen Sie diesen hier aus.</html>");
		fm_BearbeiterCombo.setFont(fm_BearbeiterCombo.getFont().deriveFont(fm_BearbeiterCombo.getFont().getSize() - 1f));
		fm_BearbeiterCombo.setName("BearbeiterCombo");
		add(fm_BearbeiterCombo, "cell 5 1");

		//---- fm_separator1 ----
		fm_separator1.setName("separator1");
		// Spans all eight columns 0–7 in the 12apt separator row.
		add(fm_separator1, "cell 0 2 8 1");

		//======== fm_viewPanel ========
		{
			// A 1-pixel line border with rounded corners (the true argument).
			fm_viewPanel.setBorder(new LineBorder(new Color(15132390), 1, true));
			fm_viewPanel.setName("viewPanel");
			fm_viewPanel.setLayout(new FlowLayout());
		}
		// Spans columns 0–7 in row 3, the only growing row, so this panel takes all remaining
		// height.
		add(fm_viewPanel, "cell 0 3 8 1");
		// JFormDesigner - End of component initialization  //GEN-END:initComponents
	}

	// JFormDesigner - Variables declaration - DO NOT MODIFY  //GEN-BEGIN:variables
	JLabel fm_label5;
	/**
	 * Holds two cards in one grid cell: the fixed label as card1 and the combo as card2.
	 */
	StackPanel fm_RechnungskreisStack;
	JLabel fm_SingleRechnungskreisCombo;
	JComboBox fm_MultiRechnungskeisCombo;
	JLabel fm_label2;
	JComboBox fm_JahrCombo;
	JLabel fm_label3;
	JComboBox fm_ReferatCombo;
	ZenlatroSVGButton fm_ExportButton;
	JLabel fm_label6;
	JComboBox fm_StatusCombo;
	JLabel fm_label1;
	JComboBox fm_MonatCombo;
	JLabel fm_label4;
	JComboBox fm_BearbeiterCombo;
	JSeparator fm_separator1;
	JPanel fm_viewPanel;
	// JFormDesigner - End of variables declaration  //GEN-END:variables
}
