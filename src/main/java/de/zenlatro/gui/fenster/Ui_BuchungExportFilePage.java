/*
 * Builds a layout-only Swing page where the user enters an export directory in a text field with
 * an icon button beside it, sees a bold status line below, and reads an HTML note that the
 * exported file must be imported into the accounting program by hand. The constructor creates and
 * places every widget once through initComponents. The fields are package-private, so a concrete
 * subclass in the same package can attach listeners and change texts after construction.
 */
package de.zenlatro.gui.fenster;

import de.zenlatro.swing.components.ZenlatroSVGButton;
import de.zenlatro.swing.widget.base.SwingMyFramePage;

import java.awt.Dimension;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import net.miginfocom.swing.MigLayout;

public abstract class Ui_BuchungExportFilePage extends SwingMyFramePage {

	private static final long serialVersionUID = 1L;
	JLabel fm_label2;
	JTextField fm_VerzeichnisEdit;
	ZenlatroSVGButton fm_VerzeichnisButton;
	JLabel fm_DirCheckLabel;
	JPanel fm_panel1;
	JLabel fm_ControlLabel;

	public Ui_BuchungExportFilePage() {
		initComponents();
	}

	private void initComponents() {
		fm_label2 = new JLabel();
		fm_VerzeichnisEdit = new JTextField();
		fm_VerzeichnisButton = new ZenlatroSVGButton();
		fm_DirCheckLabel = new JLabel();
		fm_panel1 = new JPanel();
		fm_ControlLabel = new JLabel();

		//======== this ========
		setBorder(null);
		setFont(new Font("SansSerif", Font.PLAIN, 12)); //$NON-NLS-1$
		setName("this"); //$NON-NLS-1$
		// The columns hold the label, a growing edit field and a fixed icon column, with 12apt
		// outer margins and 6apt gaps. The first and last rows are empty and grow, so the content
		// rows stay vertically centered on a taller page. hidemode 3 lets a hidden component and
		// its gaps take no space.
		setLayout(new MigLayout("insets 0,hidemode 3", //$NON-NLS-1$
				"12apt[92apt:n,shrink 0,fill]6apt[253apt:n,grow,fill]6apt[28apt:n,shrink 0,center]12apt", //$NON-NLS-1$
				"12apt[6apt:n,grow,fill]0[shrink 0,center]6apt[shrink 0,fill]32apt[48apt:80apt,shrink 0,fill]0[6apt:n,grow,fill]12apt")); //$NON-NLS-1$

		//---- label2 ----
		fm_label2.setText("Exportverzeichnis:"); //$NON-NLS-1$
		fm_label2.setName("label2"); //$NON-NLS-1$
		add(fm_label2, "cell 0 1");

		//---- VerzeichnisEdit ----
		fm_VerzeichnisEdit.setToolTipText("Die zur Anschrift gehörende Straße"); //$NON-NLS-1$
		fm_VerzeichnisEdit.setName("VerzeichnisEdit"); //$NON-NLS-1$
		add(fm_VerzeichnisEdit, "cell 1 1");

		//---- VerzeichnisButton ----
		fm_VerzeichnisButton.setMaximumSize(new Dimension(16, 16));
		// With the maximum size above, this pins the button to 16 by 16 so the layout cannot
		// stretch it.
		fm_VerzeichnisButton.setMinimumSize(new Dimension(16, 16));
		fm_VerzeichnisButton.setNoText(true);
		fm_VerzeichnisButton.setEnabledUri("tool/Diskette.svg"); //$NON-NLS-1$
		fm_VerzeichnisButton.setIconHeight(30);
		fm_VerzeichnisButton.setIconWidth(30);
		fm_VerzeichnisButton.setSVGIconTextGap(0.0F);
		fm_VerzeichnisButton.setWidthFactor(1.0F);
		fm_VerzeichnisButton.setHooverUri("tool/DisketteHover.svg"); //$NON-NLS-1$
		fm_VerzeichnisButton.setPressedUri("tool/DiskettePressed.svg"); //$NON-NLS-1$
		fm_VerzeichnisButton.setName("VerzeichnisButton"); //$NON-NLS-1$
		add(fm_VerzeichnisButton, "cell 2 1");

		//---- DirCheckLabel ----
		fm_DirCheckLabel.setText("Exportverzeichis ist gültig"); //$NON-NLS-1$
		// OR-ing Font.BOLD into the current style keeps any existing italic flag instead of
		// replacing it.
		fm_DirCheckLabel.setFont(fm_DirCheckLabel.getFont().deriveFont(fm_DirCheckLabel.getFont().getStyle() | Font.BOLD));
		fm_DirCheckLabel.setName("DirCheckLabel"); //$NON-NLS-1$
		add(fm_DirCheckLabel, "cell 1 2");

		//======== panel1 ========
		{
			fm_panel1.setName("panel1"); //$NON-NLS-1$
			fm_panel1.setLayout(new MigLayout("insets 0,hidemode 3", //$NON-NLS-1$
					"0[100apt,grow,fill]0", //$NON-NLS-1$
					"0[shrink 0,top]0")); //$NON-NLS-1$

			//---- ControlLabel ----
			fm_ControlLabel.setText("<html>Der Export erfolgt in das angegebene Verzeichnis. Sie müssen die exportierte Datei zur weiteren Bearbeitung manuell in das gewünschte Buchhaltungsprogramm importieren.</html>"); //$NON-NLS-1$
			fm_ControlLabel.setName("ControlLabel"); //$NON-NLS-1$
			fm_panel1.add(fm_ControlLabel, "cell 0 0");
		}
		// Spanning all three columns gives the wrapped HTML note the full width, inside a row held
		// between 48apt and 80apt.
		add(fm_panel1, "cell 0 3 3 1");
	}
}
