/*
 * Builds a settings page for an Aktenzeichen script. One row holds a label, a text field and a
 * button, and below it a bordered box holds an example label. The class is abstract, so a subclass
 * creates it and uses the package-private fm_ fields, which exist only after the constructor has
 * run initComponents.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.swing.widget.base.SwingMyPage;

import java.awt.CardLayout;
import java.awt.Color;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;

import net.miginfocom.swing.MigLayout;

public abstract class Ui_AktenzeichenVorlagePage extends SwingMyPage
{
	JLabel fm_ScriptLabel;
	JTextField fm_ScriptEdit;
	JButton fm_ScriptButton;
	JLabel fm_BeispeilLabel;
	JPanel fm_panel1;
	JLabel fm_BeispielEdit;

	public Ui_AktenzeichenVorlagePage()
	{
		// Must run first, because the client property below is set on a button that initComponents
		// creates.
		initComponents();
		
		// The macOS Aqua look and feel reads this client property and draws the button in its
		// textured style.
		fm_ScriptButton.putClientProperty("JButton.buttonType", "textured");
	}
	
	private void initComponents()
	{
		fm_ScriptLabel = new JLabel();
		fm_ScriptEdit = new JTextField();
		fm_ScriptButton = new JButton();
		fm_BeispeilLabel = new JLabel();
		fm_panel1 = new JPanel();
		fm_BeispielEdit = new JLabel();

		//======== this ========
		setBorder(new EmptyBorder(18, 0, 18, 0));
		setName("this");
		// The outer columns and the first and last rows are empty grow areas, so the content stays
		// centred. Spare width is split by weight, 30 for each margin and 50 for the edit column,
		// so 110 extra px give 30, 50 and 30.
		setLayout(new MigLayout("insets 0,hidemode 3",
			// columns
			"[18apt,grow 30,fill]0" +
			"[78apt,shrink 0,fill]6apt" +
			"[234apt,grow 50,fill]12apt" +
			"[24apt,shrink 0,fill]0" +
			"[18apt,grow 30,fill]",
			// rows
			"[grow,fill][24apt,shrink 0,center]18apt" +
			"[24apt,shrink 0,fill][grow,fill]"));

		//---- ScriptLabel ----
		fm_ScriptLabel.setText("Aktenzeichen Script:");
		fm_ScriptLabel.setName("ScriptLabel");
		add(fm_ScriptLabel, "cell 1 1");

		//---- ScriptEdit ----
		fm_ScriptEdit.setToolTipText("<html>Geben Sie hier bitte das Script ein, nach dem<br /> das Aktenzeichen voreingestellt werden soll.</html>");
		fm_ScriptEdit.setName("ScriptEdit");
		add(fm_ScriptEdit, "cell 2 1");

		//---- ScriptButton ----
		fm_ScriptButton.setName("ScriptButton");
		add(fm_ScriptButton, "cell 3 1");

		//---- BeispeilLabel ----
		fm_BeispeilLabel.setText("Aktenzeichen Beispiel:");
		fm_BeispeilLabel.setName("BeispeilLabel");
		add(fm_BeispeilLabel, "cell 1 2");

		//======== panel1 ========
		{
			fm_panel1.setBorder(new LineBorder(Color.lightGray));
			fm_panel1.setName("panel1");
			// With only one card, the label fills the panel inside a 2 px gap on each side.
			fm_panel1.setLayout(new CardLayout(2, 2));

			//---- BeispielEdit ----
			fm_BeispielEdit.setToolTipText("<html>Der zur Anschrift geh\u00f6rende Ort.<br />Wenn Sie bereits eine Postleitzahl<br />eingegeben haben, k\u00f6nnen Sie sich<br />mit Klick auf diese Eingabefl\u00e4che<br />alle zugeh\u00f6rigen Orte anzeigen lassen.</html>");
			fm_BeispielEdit.setName("BeispielEdit");
			fm_panel1.add(fm_BeispielEdit, "card1");
		}
		add(fm_panel1, "cell 2 2");
	}
}
