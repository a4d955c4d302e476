/*
 * Lays out a two-row page with a hint label above a large command button that offers to show the
 * order again. The fields are package-private so subclasses can fill the label and react to the
 * button.
 */
package de.zenlatro.gui.update;

import de.zenlatro.richclient.CommandLineButton;
import de.zenlatro.swing.widget.base.SwingMyPage;

import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;

import net.miginfocom.swing.MigLayout;

public abstract class Ui_BestellmodusInfoPage extends SwingMyPage 
{
	JLabel fm_HInweisLabel;
	CommandLineButton fm_WeiterButton;

	public Ui_BestellmodusInfoPage() 
	{
		initComponents();
		// Runs after initComponents, since both fields are null before it. It gives the label the
		// button's font.
		fm_HInweisLabel.setFont( fm_WeiterButton.getFont() );
	}

	private void initComponents() 
	{
		fm_HInweisLabel = new JLabel();
		fm_WeiterButton = new CommandLineButton();
		
		//======== this ========
		setBorder(BorderFactory.createEmptyBorder());
		setName("this");
		// One column, 461apt wide and growing, with 12apt margins. The label row is 170apt and
		// grows, and after a 24apt gap the button row is 96apt and does not shrink.
		setLayout(new MigLayout(
			"insets 0,hidemode 3,gap 0 0",
			"12apt[461apt,grow,fill]12apt",
			"12apt[170apt,grow,fill]24apt[96apt,shrink 0,fill]12apt"));
		
		//---- fm_HInweisLabel ----
		fm_HInweisLabel.setName("HInweisLabel");
		add(fm_HInweisLabel, "cell 0 0");
		
		//---- fm_WeiterButton ----
		fm_WeiterButton.setText("<html><body><p style=\"font-weight:bold;font-size:1.2em;color:#246Dbf;margin:0;\">Bestellung ansehen</p><p style=\"margin:0;margin-top:6px;font-size:1.1em;color:#666666\">Klicken Sie hier, wenn Sie die Bestellung noch einmal ansehen m\u00f6chten.</p></body></html>");
		// The arrow icon is loaded from the classpath and must exist there. ImageIcon's URL
		// constructor fails when getResource returns null.
		fm_WeiterButton.setLabelIcon(new ImageIcon(getClass().getResource("/icons/clbutton_pfeil32.png")));
		fm_WeiterButton.setZenlatroStyleOnly(false);
		fm_WeiterButton.setImageInsets(new Insets(5, 5, 5, 5));
		fm_WeiterButton.setInsets(new Insets(0, 5, 5, 5));
		fm_WeiterButton.setName("WeiterButton");
		add(fm_WeiterButton, "cell 0 1");
		
	}

}
