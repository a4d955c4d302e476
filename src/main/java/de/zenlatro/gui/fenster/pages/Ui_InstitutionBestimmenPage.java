/*
 * Builds a choice page with a red warning text at the top and two large command buttons below it,
 * labelled Gericht beteiligen and Staatsanwaltschaft beteiligen. The constructor creates and
 * places all widgets once through initComponents. No actions are attached here, so a subclass in
 * the same package hooks into the package-private button fields.
 */
package de.zenlatro.gui.fenster.pages;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.zenlatro.richclient.CommandLineButton;
import de.zenlatro.swing.widget.base.SwingMyPage;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import net.miginfocom.swing.MigLayout;

public abstract class Ui_InstitutionBestimmenPage extends SwingMyPage
{
	JPanel fm_panel1;
	JLabel fm_label4;
	CommandLineButton fm_GerichtButton;
	CommandLineButton fm_StaButton;

	public Ui_InstitutionBestimmenPage()
	{
		initComponents();
	}

	private void initComponents()
	{
		fm_panel1 = new JPanel();
		fm_label4 = new JLabel();
		fm_GerichtButton = new CommandLineButton();
		fm_StaButton = new CommandLineButton();

		CellConstraints cc = new CellConstraints();

		//======== this ========
		setName("this");
		// Extra width goes to columns 0, 1 and 2 in the ratio 30:100:30, so 160 spare pixels
		// become 30, 100 and 30, keeping the buttons centred. Only rows 0, 2 and 4 grow, with
		// weights 100, 20 and 70. The button rows keep their 106apt minimum and never shrink.
		setLayout(new MigLayout("insets 0,hidemode 3", "12apt[16apt:n,grow 30,fill]0[461apt,grow,fill]0[16apt:n,grow 30,fill]12apt", "12apt[72apt:n,grow,center]12apt[106apt:n,shrink 0,fill]0[26apt,grow 20,center]0[106apt:n,shrink 0,fill]0[64:n,grow 70,fill]0"));

		//======== panel1 ========
		{
			fm_panel1.setName("panel1");
			// FormLayout column and row indices start at 1. The single row is at least 64px or the
			// label's preferred height, whichever is larger, and it grows with the panel.
			fm_panel1.setLayout(new FormLayout(
				"461px:grow",
				"[64px,pref]:grow"));

			//---- label4 ----
			fm_label4.setText("<html><p style=\"margin:0;color:#ed2121;font-size:90%\">Diese Art der Beteiligung ist nur in Ausnahmefällen sinnvoll und führt in den meisten Fällen zu Problemen bei der Adressierung über das beA. Wählen Sie daher statt dessen den Karteireiter Verfahren und legen dort ein Verfahren an.</p></html>");
			fm_label4.setName("label4");
			fm_panel1.add(fm_label4, cc.xy(1, 1));
		}
		// The warning panel spans all three columns of row 0, while both buttons sit only in the
		// centre column.
		add(fm_panel1, "cell 0 0 3 1");

		//---- GerichtButton ----
		fm_GerichtButton.setText("<html><body><p style=\"margin:0;font-weight:bold;font-size:120%;color:#246Dbf;\">Gericht beteiligen</p><p style=\"margin:0;margin-top:6px;font-size:100%;color:#666666\">Sie können ein Gericht auswählen und direkt an dieser Akte beteiligen.</p></body></html> ");
		// getResource returns null when the icon is not on the classpath under /icons, so the
		// image must be packaged with the classes.
		fm_GerichtButton.setIcon(new ImageIcon(getClass().getResource("/icons/Gericht32.png")));
		fm_GerichtButton.setHorizontalAlignment(SwingConstants.LEFT);
		fm_GerichtButton.setZenlatroStyleOnly(false);
		fm_GerichtButton.setIconTextGap(12);
		fm_GerichtButton.setName("GerichtButton");
		add(fm_GerichtButton, "cell 1 1");

		//---- StaButton ----
		fm_StaButton.setText("<html><body><p style=\"margin:0;font-weight:bold;font-size:120%;color:#246Dbf;\">Staatsanwaltschaft beteiligen</p><p style=\"margin:0;margin-top:6px;font-size:100%;color:#666666\">Sie können eine Staatsanwaltschaft auswählen und direkt an dieser Akte beteiligen.</p></body></html>");
		fm_StaButton.setIcon(new ImageIcon(getClass().getResource("/icons/GerichtSta32.png")));
		fm_StaButton.setHorizontalAlignment(SwingConstants.LEFT);
		fm_StaButton.setZenlatroStyleOnly(false);
		fm_StaButton.setIconTextGap(12);
		fm_StaButton.setName("StaButton");
		// Row 2 between the two buttons is an empty spacer of at least 26apt, so the buttons never
		// touch.
		add(fm_StaButton, "cell 1 3");
	}


}
