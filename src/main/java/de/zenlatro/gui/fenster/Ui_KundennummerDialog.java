/*
 * Lays out a page asking for a customer number, with a centered HTML title, an explanatory HTML
 * paragraph, a labelled text field and a second note, and cancel and confirm buttons below. Unlike
 * the other pages here, the class is concrete and writes its sizes as fixed dlu values instead of
 * layout variables. The constructor runs initComponents, which creates the components and fills
 * the package-private fields, and then styles the cancel button. Reading and using the entered
 * number is left to code that accesses the fields.
 */
package de.zenlatro.gui.fenster;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.zenlatro.swing.widget.base.SwingMyFramePage;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class Ui_KundennummerDialog extends SwingMyFramePage {
	private static final long serialVersionUID = 1L;

	public Ui_KundennummerDialog() {
		initComponents();
		// Only the cancel button gets the textured button type. The call has to follow
		// initComponents because the field is null before it runs.
		fm_AbbruchButton.putClientProperty("JButton.buttonType", "textured");
	}

	private void initComponents() {
		// JFormDesigner - Component initialization - DO NOT MODIFY  //GEN-BEGIN:initComponents
		fm_ContentPanel = new JPanel();
		fm_TitelLabel = new JLabel();
		fm_HinweisEinsLabel = new JLabel();
		fm_panel1 = new JPanel();
		fm_label3 = new JLabel();
		fm_KundennummerEdit = new JTextField();
		fm_HinweisZweiLabel = new JLabel();
		fm_ButtonPanel = new JPanel();
		fm_AbbruchButton = new JButton();
		fm_UebernehmenButton = new JButton();
		CellConstraints cc = new CellConstraints();

		//======== this ========
		setBackground(Color.white);
		setName("this");
		setLayout(new BorderLayout());

		//======== ContentPanel ========
		{
			// The panel is non-opaque, so the white background set on it is not painted and
			// whatever its parent paints shows through.
			fm_ContentPanel.setBorder(null);
			fm_ContentPanel.setFocusable(false);
			fm_ContentPanel.setBackground(Color.white);
			fm_ContentPanel.setOpaque(false);
			fm_ContentPanel.setName("ContentPanel");
			// The rows are 6dlu, the title, 6dlu, the first note (at least 80dlu, filled), the
			// input panel (at least 36dlu, filled) and the second note, aligned to the top of a
			// row of at least 24dlu. [80dlu,default] takes the larger of 80dlu and the preferred
			// height: a paragraph needing 100dlu gets 100dlu, one needing 50dlu gets 80dlu. The
			// single content column of at least 280dlu takes all extra width.
			fm_ContentPanel.setLayout(new FormLayout(
				// columns
				"9dlu, 280dlu:grow, 9dlu",
				// rows
				"6dlu, [16dlu,default], 6dlu, fill:[80dlu,default], fill:[36dlu,default], top:" +
						"[24dlu,default]"));

			//---- TitelLabel ----
			fm_TitelLabel.setText("<html><p style=\"text-align:center;font-size:1.2em;font-weight:bold;color:#244166;\">Zenlatro Jahresupdate 2016</p></html>");
			fm_TitelLabel.setHorizontalAlignment(SwingConstants.CENTER);
			fm_TitelLabel.setName("TitelLabel");
			fm_ContentPanel.add(fm_TitelLabel, cc.xy(2, 2));

			//---- HinweisEinsLabel ----
			fm_HinweisEinsLabel.setText("<html> <p style=\"font-size:1em;color:#405060\">Sehr geehrte Anwenderin, sehr geehrter Anwender,</p> <p style=\"font-size:1em;color:#405060;margin-top:6px;\">die Verlängerung der Zenlatro-Lizenz erfolgt ab der Version 2.900 nicht mehr durch Übersendung eines physikalischen Datenträgers, sondern über unseren neuen Updateserver. Damit wir Ihre Lizenz zuordnen können, geben Sie bitte (einmalig) Ihre Kundennummer ein. Die Kundennummer finden Sie im <b>Updatebegleitschreiben</b> oder auf Ihrer <b>Bestellbestätigung</b>.</p>  </html>");
			// JLabel is non-opaque by default, so this grey background shows only if the label is
			// made opaque.
			fm_HinweisEinsLabel.setBackground(new Color(238, 238, 238));
			fm_HinweisEinsLabel.setName("HinweisEinsLabel");
			fm_ContentPanel.add(fm_HinweisEinsLabel, cc.xy(2, 4));

			//======== panel1 ========
			{
				fm_panel1.setOpaque(false);
				fm_panel1.setName("panel1");
				// A label column of at least 80dlu, a 6dlu gap and a text field column of at least
				// 90dlu that takes all extra width. Rows of 6dlu sit above and below the input
				// row.
				fm_panel1.setLayout(new FormLayout(
					// columns
					"[80dlu,default], 6dlu, [90dlu,default]:grow",
					// rows
					"6dlu, [24dlu,default], 6dlu"));

				//---- label3 ----
				fm_label3.setText("Ihre Kundennummer: ");
				fm_label3.setName("label3");
				fm_panel1.add(fm_label3, cc.xy(1, 2));

				//---- KundennummerEdit ----
				fm_KundennummerEdit.setName("KundennummerEdit");
				fm_panel1.add(fm_KundennummerEdit, cc.xy(3, 2));
			}
			fm_ContentPanel.add(fm_panel1, cc.xy(2, 5));

			//---- HinweisZweiLabel ----
			fm_HinweisZweiLabel.setText("<html>\n<p style=\"font-size:1em;color:#405060;margin-top:6px;\">Für den Fall, dass Sie Ihre Kundennummer nicht auffinden können oder weitere Unterstützung benötigen, stehen wir unter der Rufnummer <b>[RUFNUMMER]</b> gerne zur Verfügung. </p>\n</html>");
			fm_HinweisZweiLabel.setBackground(new Color(238, 238, 238));
			fm_HinweisZweiLabel.setName("HinweisZweiLabel");
			fm_ContentPanel.add(fm_HinweisZweiLabel, cc.xy(2, 6));
		}
		add(fm_ContentPanel, BorderLayout.CENTER);

		//======== ButtonPanel ========
		{
			fm_ButtonPanel.setOpaque(false);
			fm_ButtonPanel.setName("ButtonPanel");
			// Cancel goes in column 2 and confirm in column 6, and column 3 grows as a spacer of
			// at least 24dlu. Column 4 holds nothing but still reserves 35dlu, because its lower
			// bound also applies when a column is empty. Confirm therefore sits to the right of a
			// fixed blank slot.
			fm_ButtonPanel.setLayout(new FormLayout(
				// columns
				"9dlu, [35dlu,pref], 24dlu:grow, [35dlu,pref], 6dlu, [35dlu,pref], 9dlu",
				// rows
				"fill:6dlu, [24dlu,default], 0dlu, fill:6dlu"));

			//---- AbbruchButton ----
			fm_AbbruchButton.setText("Abbruch");
			fm_AbbruchButton.setToolTipText("<html>Der Vorgang wird abgebrochen,<br />alle bisherigen Eingaben und<br />\u00c4nderungen gehen verloren.</html>");
			fm_AbbruchButton.setName("AbbruchButton");
			fm_ButtonPanel.add(fm_AbbruchButton, cc.xy(2, 2));

			//---- UebernehmenButton ----
			fm_UebernehmenButton.setText("\u00dcbernehmen");
			fm_UebernehmenButton.setToolTipText("<html>Die ausgew\u00e4hlte Person wird<br />\u00fcbernommen. Eine neue Person<br />wird nicht angelegt.</html>");
			fm_UebernehmenButton.setName("UebernehmenButton");
			fm_ButtonPanel.add(fm_UebernehmenButton, cc.xy(6, 2));
		}
		add(fm_ButtonPanel, BorderLayout.SOUTH);
		// JFormDesigner - End of component initialization  //GEN-END:initComponents
	}

	// JFormDesigner - Variables declaration - DO NOT MODIFY  //GEN-BEGIN:variables
	JPanel fm_ContentPanel;
	JLabel fm_TitelLabel;
	JLabel fm_HinweisEinsLabel;
	JPanel fm_panel1;
	JLabel fm_label3;
	JTextField fm_KundennummerEdit;
	JLabel fm_HinweisZweiLabel;
	JPanel fm_ButtonPanel;
	JButton fm_AbbruchButton;
	JButton fm_UebernehmenButton;
	// JFormDesigner - End of variables declaration  //GEN-END:variables
}
