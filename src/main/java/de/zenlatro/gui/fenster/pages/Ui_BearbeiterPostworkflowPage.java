/*
 * Builds a fixed Swing form for a post workflow and beA mailbox access: two section checkboxes,
 * each followed by an indented grey HTML hint, then mailbox detail lines, a password field,
 * certificate and test buttons, and two trash checkboxes with a footnote. The constructor first
 * creates and places every component in initComponents and only then sets the button client
 * properties, because the button fields are null until initComponents has run. No listeners,
 * models or values are attached here. The class is abstract, and other code reaches the components
 * only through its package-private fields.
 */
package de.zenlatro.gui.fenster.pages;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.zenlatro.swing.widget.base.SwingMyPage;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;

import net.miginfocom.swing.MigLayout;

public abstract class Ui_BearbeiterPostworkflowPage extends SwingMyPage
{
	/**
	 * Constructor.
	 */
	public Ui_BearbeiterPostworkflowPage()
	{
		this.initComponents();

		// JButton.buttonType is a client property that a look-and-feel may read as a styling hint,
		// here the textured button style. It is only stored on the button, so a look-and-feel that
		// does not read it ignores it.
		this.fm_ZertifikatHinzuEntfernenButton.putClientProperty("JButton.buttonType", "textured"); //$NON-NLS-1$ //$NON-NLS-2$
		this.fm_ZugangTestButton.putClientProperty("JButton.buttonType", "textured"); //$NON-NLS-1$ //$NON-NLS-2$
		this.fm_ZustaendigButton.putClientProperty("JButton.buttonType", "textured"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * Initializes all components.
	 */
	private void initComponents()
	{
		this.fm_PostWorkflowCheck = new JCheckBox();
		this.fm_panel1 = new JPanel();
		this.fm_PostworkflowHinweisLabel = new JLabel();
		this.fm_ZustaendigButton = new JButton();
		this.fm_BeaCheck = new JCheckBox();
		this.fm_panel2 = new JPanel();
		this.fm_PostworkflowHinweisLabel2 = new JLabel();
		this.fm_PostfachSafeIDLabel = new JLabel();
		this.fm_PostfachNameLabel = new JLabel();
		this.fm_Passwortlabel = new JLabel();
		this.fm_BeaPasswort = new JPasswordField();
		this.fm_Zertifikatlabel = new JLabel();
		this.fm_ZertifikatHinzuEntfernenButton = new JButton();
		this.fm_ZugangTestButton = new JButton();
		this.fm_SendMailTrashCheck = new JCheckBox();
		this.fm_ReadMailTrashCheck = new JCheckBox();
		this.fm_panel4 = new JPanel();
		this.fm_PostworkflowHinweisLabel3 = new JLabel();
		// One CellConstraints serves all three nested panels. cc.xy sets its column and row and
		// returns the same object, and reuse works because FormLayout stores its own copy when a
		// component is added.
		final CellConstraints cc = new CellConstraints();

		//======== this ========
		this.setBorder(null);
		this.setName("this"); //$NON-NLS-1$
		// Columns 0 and 4 are empty margins with weight 10, and column 2 grows with the default
		// weight 100, so 120 spare pixels go 10, 100 and 10. Column 1 is a fixed 24apt indent that
		// puts the hints, which are placed from column 2, under their checkbox text. Column 3
		// holds the buttons and the password field at 180apt. Rows run from 0 to 15. Empty row 0
		// (weight 30) and footnote row 15 (weight 50) split spare height 3 to 5. Rows 11 and 13
		// are 10 and 5 pixel spacers. hidemode 3 makes hidden components give up their space.
		this.setLayout(new MigLayout(
				"insets 0,hidemode 3", //$NON-NLS-1$
				"[24apt,grow 10,fill]0[24apt,shrink 0,fill]0[78apt,grow,fill]0[180apt,shrink 0,fill]0[24apt,grow 10,left]", //$NON-NLS-1$
				"[24apt,grow 30,center]0[24apt,shrink 0,fill]6apt[fill]6apt[24apt,shrink 0,fill]6apt[24apt,shrink 0,fill]6apt[center]6apt[18apt,shrink 0,center]0[18apt,shrink 0,center]6apt[24apt,shrink 0,fill]6apt[24apt,shrink 0,fill]6apt[24apt,shrink 0,center]6apt[10,center]0[24apt,shrink 0,center]6apt[5,center]0[24apt,shrink 0,center]6apt[18apt,grow 50,top]")); //$NON-NLS-1$

		//---- fm_PostWorkflowCheck ----
		this.fm_PostWorkflowCheck.setText("Post-Workflow"); //$NON-NLS-1$
		this.fm_PostWorkflowCheck.setName("PostWorkflowCheck"); //$NON-NLS-1$
		// Spanning columns 1 to 3 starts the checkbox in the indent column, to the left of the
		// hint beneath it.
		this.add(this.fm_PostWorkflowCheck, "cell 1 1 3 1"); //$NON-NLS-1$

		//======== fm_panel1 ========
		{
			this.fm_panel1.setOpaque(false);
			this.fm_panel1.setName("panel1"); //$NON-NLS-1$
			// One column that is at least 100dlu wide and grows to the width of the outer cell,
			// and one row of default height, holding only the hint label.
			this.fm_panel1.setLayout(new FormLayout(
					"100dlu:grow", //$NON-NLS-1$
					"default")); //$NON-NLS-1$

			//---- fm_PostworkflowHinweisLabel ----
			this.fm_PostworkflowHinweisLabel.setText("<html><p style=\"color:#666666;font-size:0.95em;margin:0;\">Für den Bearbeiter wird ein eigener Workflow für den Posteingang und Postausgang eingerichtet. Dieser Post-Workflow ist Voraussetzung dafür, dass Dokumente mit dem Anwaltspostfach (beA) versendet und empfangen werden können.</p></html>"); //$NON-NLS-1$
			this.fm_PostworkflowHinweisLabel.setName("PostworkflowHinweisLabel"); //$NON-NLS-1$
			this.fm_panel1.add(this.fm_PostworkflowHinweisLabel, cc.xy(1, 1));
		}
		// Spans columns 2 and 3, so the hint uses the full width to the right of the indent.
		this.add(this.fm_panel1, "cell 2 2 2 1"); //$NON-NLS-1$

		//---- fm_ZustaendigButton ----
		this.fm_ZustaendigButton.setText("Zust\u00e4ndigkeiten"); //$NON-NLS-1$
		this.fm_ZustaendigButton.setName("ZustaendigButton"); //$NON-NLS-1$
		this.add(this.fm_ZustaendigButton, "cell 3 3"); //$NON-NLS-1$

		//---- fm_BeaCheck ----
		this.fm_BeaCheck.setText("beA-Zugang:"); //$NON-NLS-1$
		this.fm_BeaCheck.setName("BeaCheck"); //$NON-NLS-1$
		this.add(this.fm_BeaCheck, "cell 1 4 3 1"); //$NON-NLS-1$

		//======== fm_panel2 ========
		{
			this.fm_panel2.setOpaque(false);
			this.fm_panel2.setName("panel2"); //$NON-NLS-1$
			this.fm_panel2.setLayout(new FormLayout(
					"100dlu:grow", //$NON-NLS-1$
					"default")); //$NON-NLS-1$

			//---- fm_PostworkflowHinweisLabel2 ----
			this.fm_PostworkflowHinweisLabel2.setText("<html><p style=\"color:#666666;font-size:0.95em;margin:0;\">Ermöglicht das Senden und Empfangen von Dokumenten  mit dem Anwaltspostfach (beA) des Bearbeiters. Um den Zugang zu ermöglichen, sind ein gültiges <b>Softwarezertifikat</b> und das <b>zugehörige Passwort</b> erforderlich.</p></html>"); //$NON-NLS-1$
			this.fm_PostworkflowHinweisLabel2.setName("PostworkflowHinweisLabel2"); //$NON-NLS-1$
			this.fm_panel2.add(this.fm_PostworkflowHinweisLabel2, cc.xy(1, 1));
		}
		this.add(this.fm_panel2, "cell 2 5 2 1"); //$NON-NLS-1$

		//---- fm_PostfachSafeIDLabel ----
		this.fm_PostfachSafeIDLabel.setText("<html><p style=\"color:#666666;font-size:0.9em;\">SafeID: %s</p></html>"); //$NON-NLS-1$
		// This label and the owner label below carry text templates with a %s placeholder. As set
		// here they show %s literally until their text is replaced with a filled-in string.
		this.fm_PostfachSafeIDLabel.setName("PostfachSafeIDLabel"); //$NON-NLS-1$
		this.add(this.fm_PostfachSafeIDLabel, "cell 2 6 2 1"); //$NON-NLS-1$

		//---- fm_PostfachNameLabel ----
		this.fm_PostfachNameLabel.setText("<html><p style=\"color:#666666;font-size:0.9em;\">Inhaber: %s</p></html>"); //$NON-NLS-1$
		this.fm_PostfachNameLabel.setName("PostfachNameLabel"); //$NON-NLS-1$
		// Rows 6 and 7 are 18apt with no gap between them, so the SafeID and owner lines read as
		// one block.
		this.add(this.fm_PostfachNameLabel, "cell 2 7 2 1"); //$NON-NLS-1$

		//---- fm_Passwortlabel ----
		this.fm_Passwortlabel.setText("Passwort f\u00fcr das beA-Postfach:"); //$NON-NLS-1$
		this.fm_Passwortlabel.setName("Passwortlabel"); //$NON-NLS-1$
		// The label sits in growing column 2 and its input in fixed column 3 of the same row. Rows
		// 9 and 10 repeat this pattern for the certificate and test buttons.
		this.add(this.fm_Passwortlabel, "cell 2 8"); //$NON-NLS-1$

		//---- fm_BeaPasswort ----
		this.fm_BeaPasswort.setName("BeaPasswort"); //$NON-NLS-1$
		this.add(this.fm_BeaPasswort, "cell 3 8"); //$NON-NLS-1$

		//---- fm_Zertifikatlabel ----
		this.fm_Zertifikatlabel.setText("Softwarezertifikat:"); //$NON-NLS-1$
		this.fm_Zertifikatlabel.setName("Zertifikatlabel"); //$NON-NLS-1$
		this.add(this.fm_Zertifikatlabel, "cell 2 9"); //$NON-NLS-1$

		//---- fm_ZertifikatHinzuEntfernenButton ----
		this.fm_ZertifikatHinzuEntfernenButton.setText("Zertifikat ausw\u00e4hlen"); //$NON-NLS-1$
		this.fm_ZertifikatHinzuEntfernenButton.setName("ZertifikatHinzuEntfernenButton"); //$NON-NLS-1$
		this.add(this.fm_ZertifikatHinzuEntfernenButton, "cell 3 9"); //$NON-NLS-1$

		//---- fm_ZugangTestButton ----
		this.fm_ZugangTestButton.setText("Zugang testen"); //$NON-NLS-1$
		this.fm_ZugangTestButton.setName("ZugangTestButton"); //$NON-NLS-1$
		this.add(this.fm_ZugangTestButton, "cell 3 10"); //$NON-NLS-1$

		//---- fm_SendMailTrashCheck ----
		this.fm_SendMailTrashCheck.setText("Gesendete Nachrichten in den Papierkorb (*) verschieben"); //$NON-NLS-1$
		this.fm_SendMailTrashCheck.setName("SendMailTrashCheck"); //$NON-NLS-1$
		// Rows 12 and 14 hold the two trash options, with the 10 pixel row 11 above them and the 5
		// pixel row 13 between them.
		this.add(this.fm_SendMailTrashCheck, "cell 2 12 2 1"); //$NON-NLS-1$

		//---- fm_ReadMailTrashCheck ----
		this.fm_ReadMailTrashCheck.setText("Empfangene Nachrichten in den Papierkorb (*) verschieben"); //$NON-NLS-1$
		this.fm_ReadMailTrashCheck.setName("ReadMailTrashCheck"); //$NON-NLS-1$
		this.add(this.fm_ReadMailTrashCheck, "cell 2 14 2 1"); //$NON-NLS-1$

		//======== fm_panel4 ========
		{
			this.fm_panel4.setOpaque(false);
			this.fm_panel4.setName("panel4"); //$NON-NLS-1$
			// The single row is top-aligned and grows, so the footnote stays at the top of the
			// stretching row 15.
			this.fm_panel4.setLayout(new FormLayout(
					"200dlu:grow", //$NON-NLS-1$
					"top:default:grow")); //$NON-NLS-1$

			//---- fm_PostworkflowHinweisLabel3 ----
			this.fm_PostworkflowHinweisLabel3.setText("<html><p style=\"color:#666666;font-size:0.95em;margin:0;\">(*) Papierkorb des beA-Postfachs. Den Papierkorb m\u00fcssen Sie im beA-Webclient \u00fcberwachen und <b>manuell l\u00f6schen</b>. </p></html>"); //$NON-NLS-1$
			this.fm_PostworkflowHinweisLabel3.setName("PostworkflowHinweisLabel3"); //$NON-NLS-1$
			this.fm_panel4.add(this.fm_PostworkflowHinweisLabel3, cc.xy(1, 1));
		}
		this.add(this.fm_panel4, "cell 2 15 2 1"); //$NON-NLS-1$
	}

	/* Fields */
	JCheckBox fm_PostWorkflowCheck;

	JPanel fm_panel1;

	JLabel fm_PostworkflowHinweisLabel;

	JButton fm_ZustaendigButton;

	JCheckBox fm_BeaCheck;

	JPanel fm_panel2;

	JLabel fm_PostworkflowHinweisLabel2;

	JLabel fm_PostfachSafeIDLabel;

	JLabel fm_PostfachNameLabel;

	JLabel fm_Passwortlabel;

	/**
	 * getPassword returns the entry as a char array. Nothing is filled in here.
	 */
	JPasswordField fm_BeaPasswort;

	JLabel fm_Zertifikatlabel;

	JButton fm_ZertifikatHinzuEntfernenButton;

	JButton fm_ZugangTestButton;

	JCheckBox fm_SendMailTrashCheck;

	JCheckBox fm_ReadMailTrashCheck;

	JPanel fm_panel4;

	JLabel fm_PostworkflowHinweisLabel3;
}
