/*
 * Builds a Swing form with one row of labelled combo boxes above a bordered panel that fills the
 * rest of the height and is handed to a WebViewHelper for display. initComponents must run before
 * the helper is created, because it is what assigns fm_webView. MigLayout cell constraints place
 * each control. Labels are drawn two points smaller than their default fonts and combo boxes one
 * point smaller. The fields are package-private, so code in the same package can fill and read the
 * combos.
 */
package de.zenlatro.gui.buchhaltung;

import de.zenlatro.swing.helper.WebViewHelper;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Rectangle;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;

import net.miginfocom.swing.MigLayout;

public class Ui_AuswertungSteuernWidget extends JPanel {
	/**
	 * Null until the constructor has run initComponents and wrapped fm_webView.
	 */
	WebViewHelper m_webView = null;

	public Ui_AuswertungSteuernWidget() {
		initComponents();
		m_webView = new WebViewHelper(fm_webView);
	}

	private void initComponents() {
		fm_label2 = new JLabel();
		fm_PeriodeCombo = new JComboBox<>();
		fm_label4 = new JLabel();
		fm_VersiegeltCombo = new JComboBox<>();
		fm_webView = new JPanel();
		fm_PrintButton = new JButton();
		fm_FontButton = new JButton();

		//======== this ========
		setBorder(new EmptyBorder(9, 9, 9, 9));
		setName("this");
		// There are six columns, indexed 0 to 5: label, 172apt combo, a plain 24 gap given in
		// pixels rather than apt, label, 138apt combo, a column of at least 39 px that takes extra
		// width with grow weight 40, and a last column with a 98 px minimum. The rows are two
		// fixed 24apt rows followed by a third row that grows to fill the remaining height.
		setLayout(new MigLayout(
			"insets 0,hidemode 3",
			// columns
			"[shrink 0,fill]" +
			"6apt" +
			"[172apt,shrink 0,fill]" +
			"24" +
			"[shrink 0,fill]" +
			"6apt" +
			"[138apt,shrink 0,fill]" +
			"6apt" +
			"[39:n,grow 40,fill]" +
			"[98:n,fill]",
			// rows
			"[24apt,shrink 0,center]" +
			"6apt" +
			"[24apt,shrink 0,center]" +
			"12apt" +
			"[grow,fill]"));

		//---- label2 ----
		fm_label2.setText("Buchungsperiode:");
		// deriveFont(float) keeps the family and style and changes only the size; for example, a
		// 12pt default becomes 10pt here and 11pt for the combo boxes.
		fm_label2.setFont(fm_label2.getFont().deriveFont(fm_label2.getFont().getSize() - 2f));
		fm_label2.setName("label2");
		add(fm_label2, "cell 0 0");

		//---- PeriodeCombo ----
		fm_PeriodeCombo.setToolTipText("<html>W\u00e4hlen Sie bitte die Buchungsperiode,<br />\u00fcber welche die Salden gebildet werden<br />sollen.</html>");
		fm_PeriodeCombo.setFont(fm_PeriodeCombo.getFont().deriveFont(fm_PeriodeCombo.getFont().getSize() - 1f));
		fm_PeriodeCombo.setName("PeriodeCombo");
		add(fm_PeriodeCombo, "cell 1 0");

		//---- label4 ----
		fm_label4.setText("Versiegelt:");
		fm_label4.setFont(fm_label4.getFont().deriveFont(fm_label4.getFont().getSize() - 2f));
		fm_label4.setName("label4");
		add(fm_label4, "cell 2 0");

		//---- VersiegeltCombo ----
		fm_VersiegeltCombo.setToolTipText("<html>W\u00e4hlen Sie, ob nur die versiegelten oder<br />alle Buchungen (unabh\u00e4ngig davon, ob<br />diese versiegelt sind oder nicht) in das<br />Buchungsjournal aufgenommen werden sollen.</html>");
		fm_VersiegeltCombo.setFont(fm_VersiegeltCombo.getFont().deriveFont(fm_VersiegeltCombo.getFont().getSize() - 1f));
		fm_VersiegeltCombo.setName("VersiegeltCombo");
		add(fm_VersiegeltCombo, "cell 3 0");

		//======== webView ========
		{
			fm_webView.setBorder(new LineBorder(new Color(0xe6e6e6), 1, true));
			fm_webView.setName("webView");
			// With a null layout and no children yet, the loop below adds nothing. The minimum and
			// preferred size therefore come out as the LineBorder's right and bottom insets, 1 by
			// 1, and the growing third row supplies the real size.
			fm_webView.setLayout(null);

			{
				// compute preferred size
				Dimension preferredSize = new Dimension();
				for(int i = 0; i < fm_webView.getComponentCount(); i++) {
					Rectangle bounds = fm_webView.getComponent(i).getBounds();
					preferredSize.width = Math.max(bounds.x + bounds.width, preferredSize.width);
					preferredSize.height = Math.max(bounds.y + bounds.height, preferredSize.height);
				}
				Insets insets = fm_webView.getInsets();
				preferredSize.width += insets.right;
				preferredSize.height += insets.bottom;
				fm_webView.setMinimumSize(preferredSize);
				fm_webView.setPreferredSize(preferredSize);
			}
		}
		// Spans all six columns of row 2, matching the full width of the control row above.
		add(fm_webView, "cell 0 2 6 1");

		//---- PrintButton ----
		fm_PrintButton.setText("Drucken");
		fm_PrintButton.setFont(fm_PrintButton.getFont().deriveFont(fm_PrintButton.getFont().getSize() - 1f));
		fm_PrintButton.setName("PrintButton");

		//---- FontButton ----
		fm_FontButton.setText("Zeichensatz");
		fm_FontButton.setFont(fm_FontButton.getFont().deriveFont(fm_FontButton.getFont().getSize() - 1f));
		fm_FontButton.setName("FontButton");
	}

	JLabel fm_label2;
	JComboBox fm_PeriodeCombo;
	JLabel fm_label4;
	JComboBox fm_VersiegeltCombo;
	JPanel fm_webView;
	JButton fm_PrintButton;
	JButton fm_FontButton;
}
