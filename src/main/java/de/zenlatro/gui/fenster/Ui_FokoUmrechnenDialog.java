/*
 * Builds an abstract conversion page: two up-down text fields for a source and a target amount
 * joined by an equals sign, above a cancel button and a convert button. The content panel sits in
 * the BorderLayout center and the button panel in the south. An instance initializer runs
 * initComponents on every construction, so subclasses see all package-private fields populated and
 * can attach listeners to them.
 */
package de.zenlatro.gui.fenster;

import de.zenlatro.swing.components.JUpDownTextField;
import de.zenlatro.swing.widget.base.SwingMyFramePage;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

public abstract class Ui_FokoUmrechnenDialog extends SwingMyFramePage {
	private static final long serialVersionUID = 1L;
	JPanel fm_ContentPanel;
	JLabel fm_label_2;
	JLabel fm_label1;
	JUpDownTextField fm_spinner1;
	JLabel fm_label2;
	JUpDownTextField fm_spinner2;
	JPanel fm_ButtonPanel;
	JButton fm_AbbruchButton;
	JButton fm_OkButton;

	{
		initComponents();
	}
	
	public Ui_FokoUmrechnenDialog() {
	}

	private void initComponents() {
		fm_ContentPanel = new JPanel();
		fm_label_2 = new JLabel();
		fm_label1 = new JLabel();
		fm_spinner1 = new JUpDownTextField();
		fm_label2 = new JLabel();
		fm_spinner2 = new JUpDownTextField();
		fm_ButtonPanel = new JPanel();
		fm_AbbruchButton = new JButton();
		fm_OkButton = new JButton();

		//======== this ========
		setBorder(null);
		setName("this");
		setLayout(new BorderLayout());

		//======== fm_ContentPanel ========
		{
			fm_ContentPanel.setBorder(null);
			fm_ContentPanel.setOpaque(true);
			fm_ContentPanel.setFocusable(false);
			fm_ContentPanel.setName("ContentPanel");
			// The two amount columns are both 161apt, grow with equal weight and never shrink, so
			// they stay equally wide; 40 spare units give each 20. The 14-wide middle column holds
			// only the equals sign. Rows 0 and 3 are growing spacers of at least 26apt with equal
			// weight. Spare height therefore splits evenly above the caption row and below the
			// field row, which keeps both vertically centered.
			fm_ContentPanel.setLayout(new MigLayout(
				"insets 0,hidemode 3",
				// columns
				"12apt" +
				"[161apt,grow,shrink 0,fill]" +
				"3apt" +
				"[14,center]" +
				"3apt" +
				"[161apt,grow,shrink 0,fill]" +
				"12apt",
				// rows
				"12apt" +
				"[26apt:n,grow,fill]" +
				"0" +
				"[shrink 0,fill]" +
				"3apt" +
				"[shrink 0,fill]" +
				"0" +
				"[26apt:n,grow,fill]" +
				"6apt"));

			//---- fm_label_2 ----
			fm_label_2.setText("Ausgangsw\u00e4hrung:");
			fm_label_2.setForeground(Color.gray);
			fm_label_2.setName("label_2");
			fm_ContentPanel.add(fm_label_2, "cell 0 1");

			//---- fm_label1 ----
			fm_label1.setText("Zielw\u00e4hrung:");
			fm_label1.setForeground(Color.gray);
			fm_label1.setName("label1");
			// Same row as the first caption but column 2, so each caption sits above its own
			// field.
			fm_ContentPanel.add(fm_label1, "cell 2 1");

			//---- fm_spinner1 ----
			fm_spinner1.setToolTipText("<html><p>Geben Sie hier die Ausgangsw\u00e4hrung ein.</p><br /> \n<p>\u00dcblicherweise bestimmen Sie den Kurs,<br />indem Sie 100,00 Einheiten der Ausgangsw\u00e4hrung<br />ins Verh\u00e4ltnis zu der Zielw\u00e4hrung setzen.</p></html> ");
			fm_spinner1.setName("spinner1");
			fm_ContentPanel.add(fm_spinner1, "cell 0 2");

			//---- fm_label2 ----
			fm_label2.setText("=");
			fm_label2.setName("label2");
			// Column 1, between the two fields, so the row reads as source = target.
			fm_ContentPanel.add(fm_label2, "cell 1 2");

			//---- fm_spinner2 ----
			fm_spinner2.setToolTipText("<html>Geben Sie hier den (relativ zur eingestellten<br />Ausgangsw\u00e4hrung) passenden Betrag in <br />der Zielw\u00e4hrung an.</html>");
			fm_spinner2.setName("spinner2");
			fm_ContentPanel.add(fm_spinner2, "cell 2 2");
		}
		add(fm_ContentPanel, BorderLayout.CENTER);

		//======== fm_ButtonPanel ========
		{
			fm_ButtonPanel.setName("ButtonPanel");
			// Three columns, each at least 115apt wide. Only the empty middle one grows, so the
			// cancel button stays left and the convert button stays right.
			fm_ButtonPanel.setLayout(new MigLayout(
				"insets 0,hidemode 3",
				// columns
				"12apt" +
				"[115apt:n,shrink 0,fill]" +
				"0" +
				"[115apt:n,grow,fill]" +
				"0" +
				"[115apt:n,shrink 0,fill]" +
				"12apt",
				// rows
				"6apt" +
				"[shrink 0,fill]" +
				"12apt"));

			//---- fm_AbbruchButton ----
			fm_AbbruchButton.setText("Abbruch");
			fm_AbbruchButton.setToolTipText("<html>Der Vorgang wird abgebrochen.<br />Das Forderungskonto wird nicht<br />umgerechnet, lediglich die neue<br />W\u00e4hrung wird \u00fcbernommen.</html>");
			fm_AbbruchButton.setName("AbbruchButton");
			fm_ButtonPanel.add(fm_AbbruchButton, "cell 0 0");

			//---- fm_OkButton ----
			fm_OkButton.setText("Umrechnen");
			fm_OkButton.setToolTipText("<html>Das Forderungskonto wird unter<br />Ber\u00fccksichtigung des eingegebenen<br />Umrechnungsfaktors neu berechnet.</html>");
			fm_OkButton.setName("OkButton");
			fm_ButtonPanel.add(fm_OkButton, "cell 2 0");
		}
		add(fm_ButtonPanel, BorderLayout.SOUTH);
	}
}
