/*
 * Builds an entry form for a license key. It has a hint, a bold label with a text field for the
 * key, a separator, and a button bar with a help button, Abbruch and Übernehmen. The constructor
 * builds everything in initComponents and only then applies button styling, because the button
 * fields are null before that. The class is abstract with package-private fields, so reading the
 * key and handling the buttons is left to a subclass in the same package.
 */
package de.zenlatro.gui.fenster;

import de.zenlatro.swing.widget.base.SwingMyFramePage;

import java.awt.BorderLayout;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTextField;

import net.miginfocom.swing.MigLayout;

public abstract class Ui_LizenzschluesselDialog extends SwingMyFramePage {
	private static final long serialVersionUID = 1L;
	JPanel fm_ContentPanel;
	JLabel fm_HinweisLabel;
	JLabel fm_label1;
	JTextField fm_Schluessel;
	JSeparator fm_separator1;
	JPanel fm_ButtonPanel;
	JButton fm_HilfeButton;
	JButton fm_buttonCancel;
	JButton fm_buttonOk;

	public Ui_LizenzschluesselDialog() {
		initComponents();

		// Only the OK and cancel buttons get the textured client property; the help button keeps
		// the default style.
		fm_buttonOk.putClientProperty("JButton.buttonType","textured");
		fm_buttonCancel.putClientProperty("JButton.buttonType","textured");
	}

	private void initComponents() {
		fm_ContentPanel = new JPanel();
		fm_HinweisLabel = new JLabel();
		fm_label1 = new JLabel();
		fm_Schluessel = new JTextField();
		fm_separator1 = new JSeparator();
		fm_ButtonPanel = new JPanel();
		fm_HilfeButton = new JButton();
		fm_buttonCancel = new JButton();
		fm_buttonOk = new JButton();

		//======== this ========
		setName("this");
		setLayout(new BorderLayout());

		//======== ContentPanel ========
		{
			fm_ContentPanel.setBorder(BorderFactory.createEmptyBorder());
			fm_ContentPanel.setFocusable(false);
			fm_ContentPanel.setName("ContentPanel");
			// The columns are margins with grow weight 30 on both sides, around a 96apt label
			// column and a 198apt growing field column. The rows are a growing top space, the
			// hint, the key row 24apt below it, a growing gap, and a 30apt bottom-aligned row for
			// the separator. Extra height is therefore shared between rows 0 and 3.
			fm_ContentPanel.setLayout(new MigLayout(
				"insets 0,hidemode 3",
				// columns
				"[12apt,grow 30,fill]0[96apt,shrink 0,fill]6apt[198apt,grow,fill]0[12apt,grow 30,fill]",
				// rows
				"[24apt,grow,fill]0[shrink 0,center]24apt[24apt,shrink 0,fill]0[24apt,grow,fill]0[30apt,shrink 0,bottom]"));

			//---- HinweisLabel ----
			fm_HinweisLabel.setText("<html><p style=\"width:250px;font-family:SansSerif;font-size:0.95 em;color:#505560\">Bitte geben Sie hier den Schl\u00fcssel ein, den Sie von unserem Service-Team erhalten haben:</p></html>");
			fm_HinweisLabel.setName("HinweisLabel");
			// The hint spans the label and field columns so it lines up with both.
			fm_ContentPanel.add(fm_HinweisLabel, "cell 1 1 2 1");

			//---- label1 ----
			fm_label1.setText("Schl\u00fcssel:");
			fm_label1.setFont(fm_label1.getFont().deriveFont(fm_label1.getFont().getStyle() | Font.BOLD));
			fm_label1.setName("label1");
			fm_ContentPanel.add(fm_label1, "cell 1 2");

			//---- Schluessel ----
			fm_Schluessel.setToolTipText("<html>Bitte geben Sie hier den neuen Schl\u00fcssel ein,<br /> mit dem das Aktenkonto aufgef\u00fcllt wird.<br />Leerzeichen und Bindestriche werden ignoriert.</html>");
			fm_Schluessel.setName("Schluessel");
			fm_ContentPanel.add(fm_Schluessel, "cell 2 2");

			//---- separator1 ----
			fm_separator1.setName("separator1");
			// The separator spans all four columns, margins included, so the line runs across the
			// full width.
			fm_ContentPanel.add(fm_separator1, "cell 0 4 4 1");
		}
		add(fm_ContentPanel, BorderLayout.CENTER);

		//======== ButtonPanel ========
		{
			fm_ButtonPanel.setName("ButtonPanel");
			// Columns 1, 2 and 4 hold help, cancel and OK, and 18apt edge columns frame them. The
			// growing column 3 stays empty and pushes OK to the right. The 69:n bound gives the
			// cancel column a 69-pixel minimum.
			fm_ButtonPanel.setLayout(new MigLayout(
				"insets 0,hidemode 3,gap 0 0",
				// columns
				"[18apt,shrink 0,fill][shrink 0,center]24apt[69:n,left][36apt,grow,fill][72apt,shrink 0,right][18apt,shrink 0,fill]",
				// rows
				"6apt[24apt,shrink 0,center]6apt"));

			//---- HilfeButton ----
			fm_HilfeButton.setIcon(null);
			fm_HilfeButton.setToolTipText("<html>Startet die Online-Hilfe<br /> zu diesem Dialog.</html>");
			fm_HilfeButton.setText("?");
			fm_HilfeButton.setName("HilfeButton");
			fm_ButtonPanel.add(fm_HilfeButton, "cell 1 0");

			//---- buttonCancel ----
			fm_buttonCancel.setText("Abbruch");
			fm_buttonCancel.setToolTipText("<html>Mit diesem Button k\u00f6nnen<br />Sie den Vorgang abbrechen.</html>");
			fm_buttonCancel.setName("buttonCancel");
			fm_ButtonPanel.add(fm_buttonCancel, "cell 2 0");

			//---- buttonOk ----
			fm_buttonOk.setText("\u00dcbernehmen");
			fm_buttonOk.setToolTipText("<html>Mit dem eingegebenen Schl\u00fcssel<br />(nat\u00fcrlich nur dem richtigen) wird<br />das Aktenkonto aufgef\u00fcllt.</html>");
			fm_buttonOk.setName("buttonOk");
			fm_ButtonPanel.add(fm_buttonOk, "cell 4 0");
		}
		add(fm_ButtonPanel, BorderLayout.SOUTH);
	}
}
