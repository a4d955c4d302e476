/*
 * Builds the fee list page: a VAT rounding selector on top, a fee table below it, up/down arrow
 * buttons to the table's right, and New, Edit and Delete buttons underneath. The constructor runs
 * initComponents first, then sets the "JButton.buttonType" client property to "textured" on all
 * five buttons. That order is required because the fields are still null before initComponents
 * assigns them. The client property only changes look-and-feels that read it, such as the macOS
 * Aqua one.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.swing.components.ZenlatroSVGButton;
import de.zenlatro.swing.widget.base.SwingMyPage;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ScrollPaneConstants;

import net.miginfocom.swing.MigLayout;

public abstract class Ui_RechnungHonorarPage extends SwingMyPage {
	JPanel				fm_USTPanel;
	JLabel				fm_label1;
	JComboBox			fm_RundenCombo;
	JScrollPane			fm_scrollPane1;
	JTable				fm_HonorarView;
	ZenlatroSVGButton	fm_UpButton;
	ZenlatroSVGButton	fm_DownButton;
	JButton				fm_NeuButton;
	JButton				fm_BearbeitenButton;
	JButton				fm_LoeschenButton;

	public Ui_RechnungHonorarPage() {
		initComponents();
		// Must stay after initComponents; before it these fields are null and putClientProperty
		// would throw a NullPointerException.
		fm_NeuButton.putClientProperty("JButton.buttonType", "textured");
		fm_BearbeitenButton.putClientProperty("JButton.buttonType", "textured");
		fm_LoeschenButton.putClientProperty("JButton.buttonType", "textured");
		fm_UpButton.putClientProperty("JButton.buttonType", "textured");
		fm_DownButton.putClientProperty("JButton.buttonType", "textured");
	}

	private void initComponents() {
		fm_USTPanel = new JPanel();
		fm_label1 = new JLabel();
		fm_RundenCombo = new JComboBox<>();
		fm_scrollPane1 = new JScrollPane();
		fm_HonorarView = new JTable();
		fm_UpButton = new ZenlatroSVGButton();
		fm_DownButton = new ZenlatroSVGButton();
		fm_NeuButton = new JButton();
		fm_BearbeitenButton = new JButton();
		fm_LoeschenButton = new JButton();
		setBorder(null);
		setName("this");
		// Five columns: 0, 1, 3 and 4 take their preferred width, and column 2 (at least 24apt)
		// takes all extra width. Rows are: 0 the rounding panel; 1 a fixed 24apt row; 2 and 3
		// preferred height; 4 growing; 5 the buttons. They are separated by 3apt gaps, with 6apt
		// gaps and margins around.
		setLayout(new MigLayout(
				"insets 0,hidemode 3",
				// columns
				"12apt" + "[shrink 0,fill]" + "6apt" + "[shrink 0,fill]" + "6apt" + "[24apt,grow,fill]" + "6apt" + "[shrink 0,fill]" + "6apt" + "[shrink 0,fill]" + "6apt",
				// rows
				"6apt" + "[shrink 0,center]" + "6apt" + "[24apt,shrink 0,fill]" + "3apt" + "[shrink 0,fill]" + "3apt" + "[shrink 0,fill]" + "3apt" + "[grow,fill]" + "6apt"
						+ "[shrink 0,fill]" + "12apt"));

		// ======== fm_USTPanel ========
		{
			fm_USTPanel.setName("USTPanel");
			// The first column grows and stays empty, so label and combo box are pushed to the
			// right edge; the combo box is fixed at 115apt.
			fm_USTPanel.setLayout(new MigLayout(
					"insets 0,hidemode 3,gap 0 0",
					// columns
					"[grow,fill]" + "6apt" + "[shrink 0,fill]" + "6apt" + "[115apt,shrink 0,fill]" + "0",
					// rows
					"0" + "[shrink 0,center]" + "0"));

			// ---- fm_label1 ----
			fm_label1.setText("Rundung der Umsatzsteuer: ");
			fm_label1.setForeground(Color.darkGray);
			fm_label1.setFont(fm_label1.getFont().deriveFont(fm_label1.getFont().getSize() - 1f));
			fm_label1.setName("label1");
			fm_USTPanel.add(fm_label1, "cell 1 0");

			// ---- fm_RundenCombo ----
			fm_RundenCombo.setForeground(Color.darkGray);
			// The entries are indexed 0 Aufrunden, 1 Abrunden and 2 Kaufmännisch; any code that
			// reads the selected index depends on this order.
			fm_RundenCombo.setModel(new DefaultComboBoxModel<>(new String[] { "Aufrunden", "Abrunden", "Kaufmännisch" }));
			fm_RundenCombo.setFont(fm_RundenCombo.getFont().deriveFont(fm_RundenCombo.getFont().getSize() - 1f));
			fm_RundenCombo.setName("RundenCombo");
			fm_USTPanel.add(fm_RundenCombo, "cell 2 0");
		}
		// Spans columns 0–3 of row 0, matching the table's width so the rounding selector ends
		// flush with the table.
		add(fm_USTPanel, "cell 0 0 4 1");

		// ======== fm_scrollPane1 ========
		{
			// With horizontal scrolling off, the table's columns must fit the viewport width.
			fm_scrollPane1.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
			fm_scrollPane1.setName("scrollPane1");

			// ---- fm_HonorarView ----
			fm_HonorarView.setPreferredScrollableViewportSize(new Dimension(200, 200));
			fm_HonorarView.setName("HonorarView");
			fm_scrollPane1.setViewportView(fm_HonorarView);
		}
		// Spans columns 0–3 and rows 1–4; the growing row 4 gives the table all extra height.
		add(fm_scrollPane1, "cell 0 1 4 4");

		// ---- fm_UpButton ----
		fm_UpButton.setNoText(true);
		fm_UpButton.setIconHeight(18);
		fm_UpButton.setIconWidth(18);
		fm_UpButton.setWidthFactor(1.0F);
		fm_UpButton.setEnabledUri("tool/PfeilUpRegular.svg");
		fm_UpButton.setHooverUri("tool/PfeilUpHover.svg");
		fm_UpButton.setDisabledUri("tool/PfeilUpDisabled.svg");
		fm_UpButton.setPressedUri("tool/PfeilUpPressed.svg");
		fm_UpButton.setName("UpButton");
		// Column 4 sits right of the table; rows 2 and 3 place the arrows below the 24apt row 1,
		// so they start slightly under the table's top edge.
		add(fm_UpButton, "cell 4 2");

		// ---- fm_DownButton ----
		fm_DownButton.setNoText(true);
		fm_DownButton.setIconHeight(18);
		fm_DownButton.setIconWidth(18);
		fm_DownButton.setWidthFactor(1.0F);
		fm_DownButton.setEnabledUri("tool/PfeilDownRegular.svg");
		fm_DownButton.setHooverUri("tool/PfeilDownHover.svg");
		fm_DownButton.setDisabledUri("tool/PfeilDownDisabled.svg");
		fm_DownButton.setPressedUri("tool/PfeilDownPressed.svg");
		fm_DownButton.setName("DownButton");
		add(fm_DownButton, "cell 4 3");

		// ---- fm_NeuButton ----
		fm_NeuButton.setText("Neue Gebühr");
		fm_NeuButton.setIcon(null);
		fm_NeuButton.setToolTipText("<html>Öffnet einen Dialog, mit dem Sie<br />(passend zum eingestellten Rechtsschema)<br />eine neue Gebühr einfügen können.</html>");
		fm_NeuButton.setFont(fm_NeuButton.getFont().deriveFont(fm_NeuButton.getFont().getSize() - 1f));
		fm_NeuButton.setName("NeuButton");
		// The bottom buttons use columns 0, 1 and 3. Column 2 stays empty and takes the extra
		// width, so Löschen sits apart at the right under the table's edge.
		add(fm_NeuButton, "cell 0 5");

		// ---- fm_BearbeitenButton ----
		fm_BearbeitenButton.setText("Bearbeiten");
		fm_BearbeitenButton.setIcon(null);
		fm_BearbeitenButton.setToolTipText("<html>Öffnet die ausgewählte Gebühr zur weiteren Bearbeitung.</html>");
		fm_BearbeitenButton.setFont(fm_BearbeitenButton.getFont().deriveFont(fm_BearbeitenButton.getFont().getSize() - 1f));
		fm_BearbeitenButton.setName("BearbeitenButton");
		add(fm_BearbeitenButton, "cell 1 5");

		// ---- fm_LoeschenButton ----
		fm_LoeschenButton.setText("Löschen");
		fm_LoeschenButton.setIcon(null);
		fm_LoeschenButton.setToolTipText("<html>Löscht die ausgewählte Gebühr.</html>");
		fm_LoeschenButton.setFont(fm_LoeschenButton.getFont().deriveFont(fm_LoeschenButton.getFont().getSize() - 1f));
		fm_LoeschenButton.setName("LoeschenButton");
		add(fm_LoeschenButton, "cell 3 5");
	}
}
