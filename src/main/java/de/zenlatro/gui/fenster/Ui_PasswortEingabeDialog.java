/*
 * Builds an abstract password-entry page on a SwingMyFramePage. A content panel holds a hint label
 * and two labelled password fields (Passwort and Bestätigung), and a south panel holds a separator
 * with Abbruch and Bestätigen at its two ends. The indentation of the field declarations mirrors
 * which panel contains each component. Nothing here reads the fields or reacts to the buttons;
 * that work goes through the package-private fields.
 */
package de.zenlatro.gui.fenster;

import de.zenlatro.swing.widget.base.SwingMyFramePage;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JSeparator;

import net.miginfocom.swing.MigLayout;

public abstract class Ui_PasswortEingabeDialog extends SwingMyFramePage {
	JPanel fm_ContentPanel;
		JPanel fm_panel1;
			JLabel fm_HinweisLabel;
		JLabel fm_EingabeLabel;
		JPasswordField fm_PasswortEdit;
		JLabel fm_BestaetigungLabel;
		JPasswordField fm_BestaetigungEdit;
	JPanel fm_ButtonPanel;
		JSeparator fm_separator1;
		JButton fm_CancelButton;
		JButton fm_OkButton;
	/**
	 * fm_CancelButton only exists once initComponents has run, so the client property call must
	 * come after it.
	 */
	public Ui_PasswortEingabeDialog() {
		initComponents();
		this.fm_CancelButton.putClientProperty("JButton.buttonType", "textured");
	}
	private void initComponents() {
		this.fm_ContentPanel = new JPanel();
		this.fm_panel1 = new JPanel();

		this.fm_HinweisLabel = new JLabel();
		this.fm_EingabeLabel = new JLabel();
		this.fm_PasswortEdit = new JPasswordField();
		this.fm_BestaetigungLabel = new JLabel();
		this.fm_BestaetigungEdit = new JPasswordField();
		this.fm_ButtonPanel = new JPanel();
		this.fm_separator1 = new JSeparator();
		this.fm_CancelButton = new JButton();
		this.fm_OkButton = new JButton();

		setName("this");
		setLayout(new BorderLayout());

		//======== this.fm_ContentPanel ========
		{
			this.fm_ContentPanel.setBorder(BorderFactory.createEmptyBorder());
			this.fm_ContentPanel.setOpaque(true);
			this.fm_ContentPanel.setFocusable(false);
			this.fm_ContentPanel.setName("ContentPanel");
			// The grid has two columns with minimums of 130apt and 150apt (only the second grows)
			// inside 12apt side margins, and four rows: the hint row at a minimum of 38apt, the
			// password row, the confirmation row, and a last growing row left empty to absorb
			// extra height so the fields stay at the top. hidemode 3 means a hidden component
			// takes no space.
			this.fm_ContentPanel.setLayout(new MigLayout(
				"insets 0,hidemode 3,gap 0 0",
				// columns
				"12apt[130apt:n,shrink 0,fill]" +
				"6apt[150apt:n,grow,shrink 0,fill]12apt",
				// rows
				"12apt[38apt:n,shrink 0,fill]" +
				"6apt[shrink 0,center]" +
				"3apt[shrink 0,fill]" +
				"[grow,shrink 0,fill]"));

			//======== this.fm_panel1 ========
			{
				this.fm_panel1.setName("panel1");
				this.fm_panel1.setLayout(new MigLayout(
					"insets 0,hidemode 3",
					// columns
					"[184apt,grow,shrink 0,fill]",
					// rows
					"[grow,center]"));

				//---- this.fm_HinweisLabel ----
				this.fm_HinweisLabel.setText("BItte bla ..");
				this.fm_HinweisLabel.setName("HinweisLabel");
				this.fm_panel1.add(this.fm_HinweisLabel, "cell 0 0");
			}
			// The cell string is column, row, width, height, so the hint panel spans both columns
			// of row 0.
			this.fm_ContentPanel.add(this.fm_panel1, "cell 0 0 2 1");

			//---- this.fm_EingabeLabel ----
			this.fm_EingabeLabel.setText("Passwort:");
			this.fm_EingabeLabel.setName("EingabeLabel");
			this.fm_ContentPanel.add(this.fm_EingabeLabel, "cell 0 1");

			//---- this.fm_PasswortEdit ----
			this.fm_PasswortEdit.setName("PasswortEdit");
			this.fm_ContentPanel.add(this.fm_PasswortEdit, "cell 1 1");

			//---- this.fm_BestaetigungLabel ----
			this.fm_BestaetigungLabel.setText("Bestätigung:");
			this.fm_BestaetigungLabel.setName("BestaetigungLabel");
			this.fm_ContentPanel.add(this.fm_BestaetigungLabel, "cell 0 2");

			//---- this.fm_BestaetigungEdit ----
			this.fm_BestaetigungEdit.setName("BestaetigungEdit");
			this.fm_ContentPanel.add(this.fm_BestaetigungEdit, "cell 1 2");
		}
		add(this.fm_ContentPanel, BorderLayout.CENTER);

		//======== this.fm_ButtonPanel ========
		{
			this.fm_ButtonPanel.setName("ButtonPanel");
			// The three button columns have no gaps between them, and only the middle column
			// grows, from a 115apt minimum, so Abbruch in cell 0 1 and Bestätigen in cell 2 1 are
			// pushed to the outer edges. The separator spans all three columns in a row at least
			// 26apt tall and is centred vertically in it.
			this.fm_ButtonPanel.setLayout(new MigLayout(
				"insets 0,hidemode 3",
				// columns
				"12apt[shrink 0,fill]" +
				"0[115apt:n,grow 50,fill]" +
				"0[shrink 0,fill]12apt",
				// rows
				"[26apt:n,shrink 0,center]0[shrink 0,fill]12apt"));

			//---- this.fm_separator1 ----
			this.fm_separator1.setName("separator1");
			this.fm_ButtonPanel.add(this.fm_separator1, "cell 0 0 3 1");

			//---- this.fm_CancelButton ----
			this.fm_CancelButton.setText("Abbruch");
			this.fm_CancelButton.setToolTipText("<html>Schließt diesen Dialog<br />und verwirft die Änderungen.</html>");
			this.fm_CancelButton.setName("CancelButton");
			this.fm_ButtonPanel.add(this.fm_CancelButton, "cell 0 1");

			//---- this.fm_OkButton ----
			this.fm_OkButton.setText("Bestätigen");
			this.fm_OkButton.setToolTipText("<html>Schließt diesen Dialog<br />und übernimmt die<br />Änderungen.</html>");
			this.fm_OkButton.setName("OkButton");
			this.fm_ButtonPanel.add(this.fm_OkButton, "cell 2 1");
		}
		add(this.fm_ButtonPanel, BorderLayout.SOUTH);
	}
}
