/*
 * Builds the Swing layout for a page that asks whether, and onto which fee, an Anrechnung is
 * applied. initComponents puts a button row at the south and a two-card stack at the center. The
 * first card holds a hint and a single-selection list for several candidate fees. The second card
 * holds a hint and a two-column table of texts and euro amounts. Several label texts are HTML
 * templates whose %s placeholders the shown code does not fill. The constructor then styles the
 * buttons and hands the OK button to the page's default-button handling and to focus.
 */
package de.zenlatro.gui.fenster;

import de.zenlatro.swing.components.StackPanel;
import de.zenlatro.swing.widget.base.SwingMyFramePage;

import java.awt.BorderLayout;
import java.awt.CardLayout;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;

import net.miginfocom.swing.MigLayout;

/**
 * Ui_AnrechnungSatzAuswahlDialog.java<br>
 * <br>
 * <p>&Uuml;ber den Ui_AnrechnungSatzAuswahlDialog k&ouml;nnen Sie festlegen,
 * ob und auf welche Geb&uuml;hre eine Anrechnung angewendet werden soll.</p>
 */
abstract public class Ui_AnrechnungSatzAuswahlDialog extends SwingMyFramePage {
	/**
	 * Each component field stays null until initComponents assigns it, which the constructor does
	 * first.
	 */
	JPanel fm_ButtonPanel;
	JButton fm_HilfeButton;
	JButton fm_CancelButton;
	JButton fm_OkButton;
	StackPanel fm_StackPanel;
	JPanel fm_MultiAnrechnungPanel;
	JLabel fm_MultiHinweisLabel;
	JScrollPane fm_scrollPane1;
	JList fm_TeilnehmerView;
	JPanel fm_SIngleAnrechnungPanel;
	JLabel fm_SingleHinweisLabel;
	JSeparator fm_separator1;
	JPanel fm_PanelX;
	JLabel fm_SingleAnrechenbarNorm;
	JLabel fm_SingleAnrechenbarWert;
	JLabel fm_SingleErhoehungNorm;
	JLabel fm_SingleErhoehungWert;
	JLabel fm_SingleAnrechnungpflichtigNorm;
	JLabel fm_SingleAnrechnungPflichtigWert;
	JLabel fm_SingleAnrechnungNorm;
	JLabel fm_SingleAnrechnungWert;

	/**
	 * initComponents must come first, because every later call works on buttons it creates. The
	 * "textured" button type is a client property that look-and-feels honoring it, such as macOS
	 * Aqua, use to pick a button style; other look-and-feels ignore it.
	 */
	public Ui_AnrechnungSatzAuswahlDialog() {
		initComponents();
		fm_OkButton.putClientProperty("JButton.buttonType", "textured");
		fm_CancelButton.putClientProperty("JButton.buttonType", "textured");
		// The help and cancel buttons are marked not default capable below, so OK, passed here, is
		// the only button that can become the root pane's default; it also requests focus right
		// after.
		SetActiveDefaultButton(fm_OkButton);
		fm_OkButton.requestFocus();
		SetToolbarHeight(24);

	}

	/**
	 * Builds the button row first and the card stack second, and adds them to this page's
	 * BorderLayout at south and center.
	 */
	private void initComponents() {
		fm_ButtonPanel = new JPanel();
		fm_HilfeButton = new JButton();
		fm_CancelButton = new JButton();
		fm_OkButton = new JButton();
		fm_StackPanel = new StackPanel();
		fm_MultiAnrechnungPanel = new JPanel();
		fm_MultiHinweisLabel = new JLabel();
		fm_scrollPane1 = new JScrollPane();
		fm_TeilnehmerView = new JList();
		fm_SIngleAnrechnungPanel = new JPanel();
		fm_SingleHinweisLabel = new JLabel();
		fm_separator1 = new JSeparator();
		fm_PanelX = new JPanel();
		fm_SingleAnrechenbarNorm = new JLabel();
		fm_SingleAnrechenbarWert = new JLabel();
		fm_SingleErhoehungNorm = new JLabel();
		fm_SingleErhoehungWert = new JLabel();
		fm_SingleAnrechnungpflichtigNorm = new JLabel();
		fm_SingleAnrechnungPflichtigWert = new JLabel();
		fm_SingleAnrechnungNorm = new JLabel();
		fm_SingleAnrechnungWert = new JLabel();

		//======== this ========
		setName("this");
		setLayout(new BorderLayout());

		//======== fm_ButtonPanel ========
		{
			fm_ButtonPanel.setName("ButtonPanel");
			// Help sits in column 0 and cancel right after it in column 1. The growing column 2
			// pushes OK in column 3 to the right edge.
			fm_ButtonPanel.setLayout(new MigLayout(
					"insets 0,hidemode 3,gap 0 0",
					// columns
					"12apt[shrink 0,left]" +
					"6apt[shrink 0,fill]" +
					"0[35apt:n,grow,fill]" +
					"0[shrink 0,fill]" +
					"12apt",
					// rows
					"6apt[shrink 0,center]" +
					"12apt"));

			//---- fm_HilfeButton ----
			fm_HilfeButton.setIcon(new ImageIcon(getClass().getResource("/icons/hilfeOnline18.png")));
			fm_HilfeButton.setToolTipText("<html>Startet die Online-Hilfe<br />zu diesem Dialog.</html>");
			// Because this button is neither default capable nor focusable, it can neither take
			// Enter as the default button nor be reached with Tab.
			fm_HilfeButton.setDefaultCapable(false);
			fm_HilfeButton.setFocusable(false);
			fm_HilfeButton.setName("HilfeButton");
			fm_ButtonPanel.add(fm_HilfeButton, "cell 0 0");

			//---- fm_CancelButton ----
			fm_CancelButton.setText("Nicht anrechnen");
			fm_CancelButton.setToolTipText("<html>Bricht den Dialog ab und verwirft<br />s\u00e4mtliche Eingaben oder \u00c4nderungen.</html>");
			// This button is not default capable either. setRequestFocusEnabled(false) stops a
			// mouse click from taking focus, while keyboard traversal can still reach the button.
			fm_CancelButton.setDefaultCapable(false);
			fm_CancelButton.setRequestFocusEnabled(false);
			fm_CancelButton.setName("CancelButton");
			fm_ButtonPanel.add(fm_CancelButton, "cell 1 0");

			//---- fm_OkButton ----
			fm_OkButton.setText("Anrechnen");
			fm_OkButton.setToolTipText("<html>\u00dcbernimmt die Auswahl.</html>");
			fm_OkButton.setFocusCycleRoot(true);
			fm_OkButton.setName("OkButton");
			fm_ButtonPanel.add(fm_OkButton, "cell 3 0");
		}
		add(fm_ButtonPanel, BorderLayout.SOUTH);

		//======== fm_StackPanel ========
		{
			fm_StackPanel.setName("StackPanel");
			// The first card added, the list card, is shown until the stack is switched to card2.
			fm_StackPanel.setLayout(new CardLayout());

			//======== fm_MultiAnrechnungPanel ========
			{
				fm_MultiAnrechnungPanel.setBorder(null);
				fm_MultiAnrechnungPanel.setOpaque(true);
				fm_MultiAnrechnungPanel.setFocusable(false);
				fm_MultiAnrechnungPanel.setName("MultiAnrechnungPanel");
				// One column and two rows: the hint on top, then the list row, which grows to fill
				// the remaining height.
				fm_MultiAnrechnungPanel.setLayout(new MigLayout(
						"insets 0,hidemode 3,gap 0 0",
						// columns
						"12apt[461apt,grow,fill]" +
						"12apt",
						// rows
						"12apt[shrink 0,fill]" +
						"6apt[213apt,grow,fill]" +
						"0"));

				//---- fm_MultiHinweisLabel ----
				fm_MultiHinweisLabel.setText("<html><p style=\"margin:0;font-size:1.0em;color:#000000;\">In dieser Akte wurden mehrere Geb\u00fchren gefunden, auf welche die <span style=\"color:#203060;font-weight:bold\">%s</span> anzurechnen ist. Bitte entscheiden Sie ob und auf welche Geb\u00fchr angerechnet werden soll. </p></html>");
				fm_MultiHinweisLabel.setName("MultiHinweisLabel");
				fm_MultiAnrechnungPanel.add(fm_MultiHinweisLabel, "cell 0 0");

				//======== fm_scrollPane1 ========
				{
					// With no horizontal scroll bar, list entries wider than the viewport are cut
					// off at the right.
					fm_scrollPane1.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
					fm_scrollPane1.setName("scrollPane1");

					//---- fm_TeilnehmerView ----
					fm_TeilnehmerView.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
					fm_TeilnehmerView.setName("TeilnehmerView");
					fm_scrollPane1.setViewportView(fm_TeilnehmerView);
				}
				fm_MultiAnrechnungPanel.add(fm_scrollPane1, "cell 0 1");
			}
			fm_StackPanel.add(fm_MultiAnrechnungPanel, "card1");

			//======== fm_SIngleAnrechnungPanel ========
			{
				fm_SIngleAnrechnungPanel.setName("SIngleAnrechnungPanel");
				// Rows from top to bottom: the hint, a fixed 18apt separator row, then the amount
				// table, which is the only row that grows.
				fm_SIngleAnrechnungPanel.setLayout(new MigLayout(
						"insets 0,hidemode 3,gap 0 0",
						// columns
						"12apt[461apt,grow,fill]" +
						"12apt",
						// rows
						"12apt[shrink 0,center]" +
						"0[18apt,shrink 0,center]" +
						"0[106apt:n,grow,shrink 0,center]" +
						"12apt"));

				//---- fm_SingleHinweisLabel ----
				fm_SingleHinweisLabel.setText("<html><p style=\"margin:0;font-size:1.0em;color:#000000;height:50px;\">Sie haben in dieser Akte eine <span style=\"font-weight:bold;color:#304090;\">%s</span> abgerechnet. Soll wegen der <span style=\"font-weight:bold;color:#304090;\">%s</span> eine Anrechnung durchgef\u00fchrt werden ? </p></html>");
				fm_SingleHinweisLabel.setName("SingleHinweisLabel");
				fm_SIngleAnrechnungPanel.add(fm_SingleHinweisLabel, "cell 0 0");

				//---- fm_separator1 ----
				fm_separator1.setName("separator1");
				fm_SIngleAnrechnungPanel.add(fm_separator1, "cell 0 1");

				//======== fm_PanelX ========
				{
					fm_PanelX.setName("PanelX");
					// The left column grows and holds the texts, and the right column right-aligns
					// the amounts. The zero gap before row 1 keeps the "zzgl." line tight under
					// row 0, and 9apt gaps separate the remaining rows.
					fm_PanelX.setLayout(new MigLayout(
							"insets 0,hidemode 1",
							// columns
							"[grow,left]" +
							"[right]",
							// rows
							"[center]" +
							"0[shrink 0,center]" +
							"9apt[shrink 0,center]" +
							"9apt[center]"));

					//---- fm_SingleAnrechenbarNorm ----
					fm_SingleAnrechenbarNorm.setText("<html><span style=\"color:#222222;font-size:0.95em;\">%s</span></html>");
					fm_SingleAnrechenbarNorm.setName("SingleAnrechenbarNorm");
					fm_PanelX.add(fm_SingleAnrechenbarNorm, "cell 0 0");

					//---- fm_SingleAnrechenbarWert ----
					fm_SingleAnrechenbarWert.setText("<html><span style=\"color:#000000;font-size:0.95em;\"><nobr>%s \u20ac</nobr></span></html>");
					fm_SingleAnrechenbarWert.setName("SingleAnrechenbarWert");
					fm_PanelX.add(fm_SingleAnrechenbarWert, "cell 1 0");

					//---- fm_SingleErhoehungNorm ----
					fm_SingleErhoehungNorm.setText("<html><span style=\"color:#222222;font-size:0.95em;\">zzgl. %s</span></html>");
					fm_SingleErhoehungNorm.setName("SingleErhoehungNorm");
					fm_PanelX.add(fm_SingleErhoehungNorm, "cell 0 1");

					//---- fm_SingleErhoehungWert ----
					fm_SingleErhoehungWert.setText("<html><span style=\"color:#000000;font-size:0.95em;\"><nobr>%s \u20ac</nobr></span></html>");
					fm_SingleErhoehungWert.setName("SingleErhoehungWert");
					fm_PanelX.add(fm_SingleErhoehungWert, "cell 1 1");

					//---- fm_SingleAnrechnungpflichtigNorm ----
					fm_SingleAnrechnungpflichtigNorm.setText("<html><span style=\"color:#222222;font-size:0.95em;\">%s</span></html>");
					fm_SingleAnrechnungpflichtigNorm.setName("SingleAnrechnungpflichtigNorm");
					fm_PanelX.add(fm_SingleAnrechnungpflichtigNorm, "cell 0 2");

					//---- fm_SingleAnrechnungPflichtigWert ----
					fm_SingleAnrechnungPflichtigWert.setText("<html><span style=\"color:#000000;font-size:0.95em;\"><nobr>%s \u20ac</nobr></span></html>");
					fm_SingleAnrechnungPflichtigWert.setName("SingleAnrechnungPflichtigWert");
					fm_PanelX.add(fm_SingleAnrechnungPflichtigWert, "cell 1 2");

					//---- fm_SingleAnrechnungNorm ----
					fm_SingleAnrechnungNorm.setText("<html><span style=\"color:#304090;font-size:0.95em;font-weight:bold;\">%s</span></html>");
					fm_SingleAnrechnungNorm.setName("SingleAnrechnungNorm");
					fm_PanelX.add(fm_SingleAnrechnungNorm, "cell 0 3");

					//---- fm_SingleAnrechnungWert ----
					fm_SingleAnrechnungWert.setText("<html><span style=\"color:#304090;font-size:0.95em;font-weight:bold;\"><nobr>%s \u20ac</nobr></span></html>");
					fm_SingleAnrechnungWert.setName("SingleAnrechnungWert");
					fm_PanelX.add(fm_SingleAnrechnungWert, "cell 1 3");
				}
				fm_SIngleAnrechnungPanel.add(fm_PanelX, "cell 0 2");
			}
			fm_StackPanel.add(fm_SIngleAnrechnungPanel, "card2");
		}
		add(fm_StackPanel, BorderLayout.CENTER);
	}
}
