/*
 * Builds a full page for when the server connection is lost: a no-network icon, an HTML
 * explanation, duration, start-time and attempt labels, an indeterminate progress bar and one quit
 * button, stacked in a single MigLayout column. The duration, time and attempt labels hold %s
 * templates, so their text only makes sense once something replaces it; nothing here does, and no
 * listener is attached to the button. The constructor passes frame parameters without a toolbar to
 * the superclass, builds the widgets, and then styles the button, which is null before
 * initComponents.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.swing.components.ZenlatroSVGImage;
import de.zenlatro.swing.widget.base.SwingMyFramePage;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

import net.miginfocom.swing.MigLayout;

public abstract class Ui_NetworkBrokenPage extends SwingMyFramePage {
	ZenlatroSVGImage fm_label2;
	JLabel fm_label1;
	JPanel fm_panel2;
	JLabel fm_label4;
	JLabel fm_UnterbrechungDauerLabel;
	JLabel fm_UnterbrechungZeitLabel;
	JLabel fm_label3;
	JLabel fm_VersuchLabel;
	JProgressBar fm_Progress;
	JPanel fm_panel1;
	JButton fm_BeendenButton;

	public Ui_NetworkBrokenPage() {
		super( FrameParam.DEFAULT_NO_TOOLBAR() );
		initComponents();
		fm_BeendenButton.putClientProperty( "JButton.buttonType", "textured" );
	}

	private void initComponents() {
		// JFormDesigner - Component initialization - DO NOT MODIFY  //GEN-BEGIN:initComponents
		fm_label2 = new ZenlatroSVGImage();
		fm_label1 = new JLabel();
		fm_panel2 = new JPanel();
		fm_label4 = new JLabel();
		fm_UnterbrechungDauerLabel = new JLabel();
		fm_UnterbrechungZeitLabel = new JLabel();
		fm_label3 = new JLabel();
		fm_VersuchLabel = new JLabel();
		fm_Progress = new JProgressBar();
		fm_panel1 = new JPanel();
		fm_BeendenButton = new JButton();

		//======== this ========
		this.setBorder( null );
		this.setName( "this" );
		this.setLayout(
				new MigLayout( "insets 0,hidemode 3,gap 0 0",
							   //columns
							   "18apt[500apt,grow,fill]18apt",
							   //rows
							   "6apt[64apt:64apt,grow 10,center]12apt[160apt,grow,top]9apt[shrink 0,center]6apt[12apt,shrink 0,center]24apt[grow 10,center]18apt" ) );

		//---- label2 ----
		fm_label2.setEnabledUri( "tool/NoWLan.svg" );
		// The icon is 64 by 64, and its row has a 64apt minimum and preferred height.
		fm_label2.setIconHeight( 64 );
		fm_label2.setIconWidth( 64 );
		fm_label2.setName( "label2" );
		this.add( fm_label2, "cell 0 0" );

		//---- label1 ----
		fm_label1.setText( "<html> <p style=\"margin:0;font-size:1.4em;font-weight:bold;color:#bb0000;text-align:center;\">Netzwerkverbindung unterbrochen</p>\n" +
						   "\n" +
						   " <p style=\"margin:0;font-size:1.0em;margin-top:18px;color:#303030;\">Die Netzwerkverbindung zum Server wurde unterbrochen. Zenlatro wird automatisch versuchen, die Verbindung neu aufzubauen.</p>\n" +
						   "\n" +
						   "<p style=\"margin:0;font-size:1.0em;margin-top:9px;color:#303030;\">Wenn Sie <font color=#3050aa>'Beenden'</font> klicken wird Zenlatro beendet, etwaige noch nicht gesicherte Änderungen können naturgemäß nicht mehr gesichert werden. Sie sollten vorsorglich den ungesicherten Inhalt der geöffneten Textdokumente unter anderem Namen auf die Festplatte sichern.</p></html>" );
		fm_label1.setName( "label1" );
		this.add( fm_label1, "cell 0 1" );

		//======== panel2 ========
		{
			fm_panel2.setName( "panel2" );
			// Row heights have a preferred and maximum size of 24apt. Column 0 is a fixed 50apt
			// for captions, and column 2 grows so that its right-aligned, non-growing labels sit
			// at the right edge.
			fm_panel2.setLayout(
					new MigLayout( "hidemode 3",
								   //columns
								   "0[50apt,fill]6apt[fill]6apt[grow,fill]0",
								   //rows
								   "0[:24apt:24apt,shrink 0]0[:24apt:24apt,shrink 0]0" ) );

			//---- label4 ----
			fm_label4.setText( "Dauer:" );
			fm_label4.setName( "label4" );
			fm_panel2.add( fm_label4, "cell 0 0" );

			//---- UnterbrechungDauerLabel ----
			fm_UnterbrechungDauerLabel.setText( "%s Minuten %s Sekunden" );
			fm_UnterbrechungDauerLabel.setName( "UnterbrechungDauerLabel" );
			fm_panel2.add( fm_UnterbrechungDauerLabel, "cell 1 0" );

			//---- UnterbrechungZeitLabel ----
			fm_UnterbrechungZeitLabel.setText( "Unterbrechung seit %s Uhr" );
			fm_UnterbrechungZeitLabel.setName( "UnterbrechungZeitLabel" );
			fm_panel2.add( fm_UnterbrechungZeitLabel, "cell 2 0,alignx right,growx 0" );

			//---- label3 ----
			fm_label3.setName( "label3" );
			// Gets no text, so row 1 shows only the attempt label on the right.
			fm_panel2.add( fm_label3, "cell 0 1" );

			//---- VersuchLabel ----
			fm_VersuchLabel.setText( "%s. Verbindungsversuch" );
			fm_VersuchLabel.setName( "VersuchLabel" );
			fm_panel2.add( fm_VersuchLabel, "cell 2 1,alignx right,growx 0" );
		}
		this.add( fm_panel2, "cell 0 2" );

		//---- Progress ----
		fm_Progress.setIndeterminate( true );
		fm_Progress.setBorderPainted( false );
		fm_Progress.setName( "Progress" );
		this.add( fm_Progress, "cell 0 3" );

		//======== panel1 ========
		{
			fm_panel1.setOpaque( false );
			fm_panel1.setName( "panel1" );
			fm_panel1.setLayout(
					new MigLayout( "insets 0,hidemode 3,gap 0 0",
								   //columns
								   "[23apt,grow,fill][fill][23apt,grow,fill]",
								   //rows
								   "0[shrink 0,center]18apt" ) );

			//---- BeendenButton ----
			fm_BeendenButton.setText( "Beenden" );
			// Stops the button from acting as the root pane's default button, so Enter does not
			// trigger it.
			fm_BeendenButton.setDefaultCapable( false );
			fm_BeendenButton.setToolTipText( "<html><p style=\"width:150;\"><font color=red>Zenlatro wird beendet, alle Änderungen gehen verloren</font></p></html>" );
			fm_BeendenButton.setName( "BeendenButton" );
			fm_panel1.add( fm_BeendenButton, "cell 1 0" );
		}
		this.add( fm_panel1, "cell 0 4" );
		// JFormDesigner - End of component initialization  //GEN-END:initComponents
	}
}
