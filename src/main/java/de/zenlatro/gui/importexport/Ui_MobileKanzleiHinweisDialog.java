/*
 * Builds an abstract notice page titled "Mobile Kanzlei": an HTML text label with a separator in a
 * FormLayout content area, and a Cancel button and a Search button below it. The constructor runs
 * initComponents first, then sets the frame title, hides the page toolbar and gives only the
 * Cancel button the textured style. The help button is configured as a square "?" button.
 */
package de.zenlatro.gui.importexport;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.zenlatro.swing.widget.base.SwingMyFramePage;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;

import net.miginfocom.swing.MigLayout;

/**
 * Ein Hinweisdialog zum Anlegen einer mobilen Kanzlei
 */
@SuppressWarnings("serial")
public abstract class Ui_MobileKanzleiHinweisDialog extends SwingMyFramePage
{
	/**
	 * This fixes the serialization version at 1, so serialized instances of this class stay
	 * compatible.
	 */
	private static final long serialVersionUID = 1L;
	JPanel     fm_ContentPanel;
	JLabel     fm_HinweisLabel;
	JSeparator fm_separator2;
	JPanel     fm_ButtonPanel;
	JButton    fm_AbbruchButton;
	JButton    fm_SuchenButton;
	JButton    fm_HilfeButton;

	/**
	 * Konstruktor
	 */
	public Ui_MobileKanzleiHinweisDialog()
	{
		// The component fields are assigned only in initComponents, so it must run before the
		// frame setup and the client property call.
		initComponents();

		SetFrameTitel("Mobile Kanzlei");
		HideToolbar();

		fm_AbbruchButton.putClientProperty("JButton.buttonType", "textured");
	}

	private void initComponents()
	{
		fm_ContentPanel = new JPanel();
		fm_HinweisLabel = new JLabel();
		fm_separator2 = new JSeparator();
		fm_ButtonPanel = new JPanel();
		fm_AbbruchButton = new JButton();
		fm_SuchenButton = new JButton();
		fm_HilfeButton = new JButton();

		// A single CellConstraints object is reused for every FormLayout placement below. Its
		// column and row indices start at 1.
		CellConstraints cc = new CellConstraints();

		// ======== this ========
		setName("this");
		setLayout(new BorderLayout());

		// ======== ContentPanel ========
		{
			fm_ContentPanel.setBorder(BorderFactory.createEmptyBorder());
			fm_ContentPanel.setOpaque(true);
			fm_ContentPanel.setFocusable(false);
			fm_ContentPanel.setName("ContentPanel");
			// Columns: a 9dlu margin, a 185dlu text column that grows, 3dlu and a 9dlu margin.
			// Rows: 6dlu at the top; a growing row that is 110dlu or its preferred height,
			// whichever is larger; and 9dlu at the bottom.
			fm_ContentPanel.setLayout(new FormLayout(
				"9dlu, 185dlu:grow, 3dlu, 9dlu",
				"fill:6dlu, [110dlu,pref]:grow, 9dlu"));

			// ---- HinweisLabel ----
			fm_HinweisLabel.setText("<html>\n<p style=\"color:#284871;font-style:bold;font-size:1.0em;\">Es wurde keine mobile Kanzlei in Ihrem lokalen Netzwerk gefunden.</p>\n<p style=\"color:#444444;margin-top:12px;font-size:0.95em;\">Um eine mobile Kanzlei auf einem Notebook (oder einem anderen Rechner) einzurichten, installieren Sie dort bitte Zenlatro im Netzwerkmodus und geben als Lizenzschl\u00fcssel '<span style=\"color:#2b5fa1\">mobile Kanzlei</span>' ein.</p>\n<p style=\"color:#444444;margin-top:9px;font-size:0.95em;\">Sobald das Notebook (z.B. per WLAN) mit Ihrem Netzwerk verbunden ist, wird die mobile Kanzlei von Zenlatro erkannt und Sie k\u00f6nnen Akten zur weiteren Bearbeitung auf die 'mobile Kanzlei' \u00fcbertragen oder zur\u00fcckholen.</p>\n</html>");
			fm_HinweisLabel.setName("HinweisLabel");
			// Column 2, row 2 is the growing text cell between the margins.
			fm_ContentPanel.add(fm_HinweisLabel, cc.xy(2, 2));

			// ---- separator2 ----
			fm_separator2.setName("separator2");
			// The separator spans columns 2 and 3 in the 9dlu bottom row, running under the text
			// and the 3dlu column.
			fm_ContentPanel.add(fm_separator2, cc.xywh(2, 3, 2, 1));
		}
		add(fm_ContentPanel, BorderLayout.CENTER);

		// ======== ButtonPanel ========
		{
			fm_ButtonPanel.setName("ButtonPanel");
			// Eight pixel-based columns with 21 at each edge. Cancel sits in column 4 (at least 92
			// wide) between two growing spacer columns of at least 28, which keep it centred.
			// Search sits in the 46-wide column 6.
			fm_ButtonPanel.setLayout(new MigLayout(
				"insets 0,hidemode 3,gap 0 0",
				// columns
				"[21,fill][46:n,left][7:n,fill][28:n,grow,fill][92:n,fill][28:n,grow,fill][46,fill][21,fill]",
				// rows
				"6apt[shrink 0,center]12apt"));

			// ---- AbbruchButton ----
			fm_AbbruchButton.setText("Abbruch");
			fm_AbbruchButton.setName("AbbruchButton");
			fm_ButtonPanel.add(fm_AbbruchButton, "cell 4 0");

			// ---- SuchenButton ----
			fm_SuchenButton.setText("Suchen");
			fm_SuchenButton.setName("SuchenButton");
			fm_ButtonPanel.add(fm_SuchenButton, "cell 6 0");
		}
		add(fm_ButtonPanel, BorderLayout.SOUTH);

		// ---- HilfeButton ----
		fm_HilfeButton.setToolTipText("<html>Startet die Online-Hilfe<br />zu diesem Dialog.</html>");
		// Clearing the icon leaves the button with only the "?" text, which fits the 26 by 26 size
		// set below.
		fm_HilfeButton.setIcon(null);
		fm_HilfeButton.setText("?");
		fm_HilfeButton.setPreferredSize(new Dimension(26, 26));
		fm_HilfeButton.setName("HilfeButton");
	}
}
