/*
 * Builds the start page for a new check configuration. One large command button exchanges Akten
 * through a data-carrier directory, and a second sets up a mobile Kanzlei on this machine. A help
 * button sits below them. The constructor runs initComponents once, creating the buttons, the
 * MigLayout grid and a small FormLayout panel that holds the help button.
 */
package de.zenlatro.gui.fenster.pages;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.zenlatro.richclient.CommandLineButton;
import de.zenlatro.swing.widget.base.SwingMyPage;

import java.awt.Dimension;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

/**
 * UI class for page "CheckConfigurationNeuPage".
 */
public abstract class Ui_CheckConfigurationNeuPage extends SwingMyPage
{
	public Ui_CheckConfigurationNeuPage() {
		initComponents();
	}

	private void initComponents() {
		fm_XmlConfigurationButton = new CommandLineButton();
		fm_MobileKanzleiButton = new CommandLineButton();
		fm_panel1 = new JPanel();
		fm_HelpButton = new JButton();
		CellConstraints cc = new CellConstraints();

		//======== this ========
		setBorder(BorderFactory.createEmptyBorder());
		// A fixed preferred size of 530 by 350 pixels replaces the size the layout would compute.
		setPreferredSize(new Dimension(530, 350));
		setRequestFocusEnabled(false);
		setOpaque(false);
		setName("this");
		// The side columns grow with weight 50 and the middle one with 100, so 200 spare pixels
		// split as 50, 100 and 50 and the buttons stay centred. The two 102apt button rows never
		// grow. Spare height goes to rows 0, 2 and 4 in the ratio 100:40:60, so 200 spare pixels
		// become 100, 40 and 60.
		setLayout(new MigLayout(
			"insets 0,hidemode 3",
			// columns
			"[6:n,grow 50,fill]" +
			"[392,grow,fill]" +
			"[6:n,grow 50,fill]",
			// rows
			"0" +
			"[51apt,grow,fill]" +
			"0" +
			"[102apt,shrink 0,fill]" +
			"0" +
			"[51apt,grow 40,fill]" +
			"0" +
			"[102apt,shrink 0,fill]" +
			"0" +
			"[51apt,grow 60,fill]" +
			"0" +
			"[24apt,shrink 0,center]" +
			"12apt"));

		//---- XmlConfigurationButton ----
		fm_XmlConfigurationButton.setText("<html><p style=\"margin-left:9px;font-weight:bold;\">Datenaustausch \u00fcber Datentr\u00e4ger</p><p "
			  +"style=\"font-size:0.95em; color:#606060;margin-top:6px;margin-left:9px;\">Es wird ein "
			  +"Verzeichnis erstellt in welches die auszucheckenden Akten exportiert und von dem die "
			  +"einzucheckenden Akten importiert werden. Die Akten k\u00f6nnen anschlie\u00dfend zwischen "
			  +"verschiedenen Verzeichnissen kopiert werden. "
			  +"</p></html>");
		// getResource returns null if the icon is not on the classpath, and the ImageIcon
		// constructor then fails with a NullPointerException.
		fm_XmlConfigurationButton.setLabelIcon(new ImageIcon(getClass().getResource("/icons/clbutton_pfeil32.png")));
		fm_XmlConfigurationButton.setZenlatroStyleOnly(false);
		fm_XmlConfigurationButton.setImageInsets(new Insets(5, 5, 5, 5));
		fm_XmlConfigurationButton.setInsets(new Insets(5, 5, 5, 5));
		fm_XmlConfigurationButton.setName("XmlConfigurationButton");
		add(fm_XmlConfigurationButton, "cell 1 1");

		//---- MobileKanzleiButton ----
		fm_MobileKanzleiButton.setText("<html><p style=\"margin-left:9px;font-weight:bold;\">Mobile Kanzlei einrichten</p><p "
			  +"style=\"font-size:0.95em; color:#606060;margin-top:6px;margin-left:9px;\">Es wird auf "
			  +"diesem Rechner eine mobile Kanzlei eingerichtet in die Akten direkt ein- und "
			  +"ausgecheckt werden.</p></html>");
		fm_MobileKanzleiButton.setLabelIcon(new ImageIcon(getClass().getResource("/icons/clbutton_pfeil32.png")));
		fm_MobileKanzleiButton.setZenlatroStyleOnly(false);
		fm_MobileKanzleiButton.setImageInsets(new Insets(5, 5, 5, 5));
		fm_MobileKanzleiButton.setInsets(new Insets(5, 5, 5, 5));
		fm_MobileKanzleiButton.setName("MobileKanzleiButton");
		add(fm_MobileKanzleiButton, "cell 1 3");

		//======== panel1 ========
		{
			fm_panel1.setName("panel1");
			// The empty first column takes all spare width, pushing the help button in column 2 to
			// the right edge.
			fm_panel1.setLayout(new FormLayout(
				"default:grow, default",
				"default"));

			//---- HelpButton ----
			fm_HelpButton.setText("text");
			fm_HelpButton.setName("HelpButton");
			fm_panel1.add(fm_HelpButton, cc.xy(2, 1));
		}
		add(fm_panel1, "cell 1 5");
	}

	CommandLineButton fm_XmlConfigurationButton;
	CommandLineButton fm_MobileKanzleiButton;
	JPanel fm_panel1;
	JButton fm_HelpButton;
}
