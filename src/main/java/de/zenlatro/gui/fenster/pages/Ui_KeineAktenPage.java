/*
 * Lays out a start page with a short prompt and three large option buttons, stacked in the middle
 * column of a three-column MigLayout grid. Each button carries HTML text with a bold title and a
 * grey description, plus the same arrow icon loaded from the classpath. The class only builds and
 * places components; no action listener is added here.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.richclient.CommandLineButton;
import de.zenlatro.swing.widget.base.SwingMyFramePage;

import java.awt.Color;
import java.awt.Insets;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

import net.miginfocom.swing.MigLayout;

/**
 * Diese Seite wird angezeigt, wenn noch keine Akten und Personen angelegt wurden.<br>
 * Sie bietet ein paar Buttons an, mit denen der Benutzer einen Assistenten starten kann.
 */
public abstract class Ui_KeineAktenPage extends SwingMyFramePage {

    public Ui_KeineAktenPage() {
        initComponents();
    }

    private void initComponents() {
		// JFormDesigner - Component initialization - DO NOT MODIFY  //GEN-BEGIN:initComponents
		fm_label1 = new JLabel();
		fm_AkteAnlegenButton = new CommandLineButton();
		fm_PersonAnlegenButton = new CommandLineButton();
		fm_SchliessenButton = new CommandLineButton();

		//======== this ========
		setBorder(null);
		setName("this");
		// A 432apt content column sits between two 48apt margins, and all three grow. The rows
		// are: a top spacer with grow weight 20, the prompt, two option rows of at least 84apt,
		// one row of at least 66apt for the shorter close button, and a bottom spacer also
		// weighted 20. The 6apt entries separate the option rows, and gap 0 0 removes every other
		// gap.
		setLayout(new MigLayout(
			"insets 0,hidemode 3,gap 0 0",
			// columns
			"[48apt,grow,fill]" +
			"[432apt,grow,fill]" +
			"[48apt,grow,fill]",
			// rows
			"[36apt,grow 20,center]" +
			"[shrink 0,center]" +
			"[84apt:n,shrink 0,fill]" +
			"6apt" +
			"[84apt:n,shrink 0,fill]" +
			"6apt" +
			"[66apt:n,shrink 0,fill]" +
			"[54apt,grow 20,center]"));

		//---- label1 ----
		fm_label1.setText("<html><p style=\"color:#444444;\">Sie haben derzeit weder eine Akte noch eine Person angelegt. Bitte entscheiden Sie, was Sie tun möchten. </p> </html>");
		fm_label1.setName("label1");
		add(fm_label1, "cell 1 1");

		//---- AkteAnlegenButton ----
		fm_AkteAnlegenButton.setText("<html><b>Eine neue Akte anlegen</b> <p style=\"font-size:0.9em;color:#444444;\">Startet einen Assistenten, mit dem Sie Ihre erste Akte anlegen können. Die Akte wird anschließend geöffnet.</p> </html>");
		fm_AkteAnlegenButton.setHorizontalAlignment(SwingConstants.LEFT);
		// Only this button clears the standard icon and sets both background and TransColor to
		// white; the other two buttons leave these properties unset.
		fm_AkteAnlegenButton.setIcon(null);
		// getResource returns null when the icon is missing from the classpath, and ImageIcon then
		// throws a NullPointerException, so the page cannot be built without that file. Each
		// button loads its own ImageIcon of the same resource.
		fm_AkteAnlegenButton.setLabelIcon(new ImageIcon(getClass().getResource("/icons/clbutton_pfeil32.png")));
		fm_AkteAnlegenButton.setBackground(Color.white);
		fm_AkteAnlegenButton.setTransColor(Color.white);
		fm_AkteAnlegenButton.setInsets(new Insets(10, 8, 10, 8));
		fm_AkteAnlegenButton.setZenlatroStyleOnly(false);
		fm_AkteAnlegenButton.setDoubleBuffered(true);
		fm_AkteAnlegenButton.setName("AkteAnlegenButton");
		add(fm_AkteAnlegenButton, "cell 1 2");

		//---- PersonAnlegenButton ----
		fm_PersonAnlegenButton.setText("<html><b>Eine neue Person anlegen</b> <p style=\"font-size:0.9em;color:#444444;\">Startet einen Assistenten, mit dem Sie die Daten einer neuen Person aufnehmen können. Die neue Person wird anschließend geöffnet.</p> </html>");
		fm_PersonAnlegenButton.setLabelIcon(new ImageIcon(getClass().getResource("/icons/clbutton_pfeil32.png")));
		fm_PersonAnlegenButton.setZenlatroStyleOnly(false);
		fm_PersonAnlegenButton.setInsets(new Insets(10, 8, 10, 8));
		fm_PersonAnlegenButton.setName("PersonAnlegenButton");
		add(fm_PersonAnlegenButton, "cell 1 3");

		//---- SchliessenButton ----
		fm_SchliessenButton.setText("<html><b>Schließen</b>\n<p style=\"font-size:0.9em;color:#444444;\">Dieser Dialog wird geschlossen.</p>\n</html>");
		// ActionEvents fired by this button carry the command string "text", which a listener can
		// read through getActionCommand to tell this button apart.
		fm_SchliessenButton.setActionCommand("text");
		fm_SchliessenButton.setHorizontalAlignment(SwingConstants.LEFT);
		fm_SchliessenButton.setLabelIcon(new ImageIcon(getClass().getResource("/icons/clbutton_pfeil32.png")));
		fm_SchliessenButton.setZenlatroStyleOnly(false);
		fm_SchliessenButton.setInsets(new Insets(10, 8, 10, 8));
		fm_SchliessenButton.setName("SchliessenButton");
		add(fm_SchliessenButton, "cell 1 4");
		// JFormDesigner - End of component initialization  //GEN-END:initComponents
	}
    
	// JFormDesigner - Variables declaration - DO NOT MODIFY  //GEN-BEGIN:variables
	JLabel fm_label1;
	CommandLineButton fm_AkteAnlegenButton;
	CommandLineButton fm_PersonAnlegenButton;
	CommandLineButton fm_SchliessenButton;
	// JFormDesigner - End of variables declaration  //GEN-END:variables

}
