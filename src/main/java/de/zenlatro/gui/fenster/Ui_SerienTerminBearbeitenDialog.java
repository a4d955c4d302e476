/*
 * Builds a fixed panel of choices for editing an appointment that is part of a series. The panel
 * holds a blue heading, a separator, two option buttons, a second separator and a cancel button,
 * stacked in one MigLayout column inside a content panel that fills the page. Everything is
 * created and configured once, from the constructor through initComponents. No listeners are
 * attached here, so any reaction to the buttons has to be wired by code that reaches the
 * package-private fields.
 */
package de.zenlatro.gui.fenster;

import de.zenlatro.richclient.CommandLineButton;
import de.zenlatro.swing.widget.base.SwingMyFramePage;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;

import net.miginfocom.swing.MigLayout;

public class Ui_SerienTerminBearbeitenDialog extends SwingMyFramePage {

	/**
	 * These fields are package-private so same-package code can reach the components; each one is
	 * assigned exactly once in initComponents before the constructor returns.
	 */
	JPanel fm_ContentPanel;
	JLabel fm_TitelLabel;
	JSeparator fm_separator2;
	CommandLineButton fm_KuenftigeTermineButton;
	CommandLineButton fm_DiesenTerminButton;
	JSeparator fm_separator1;
	CommandLineButton fm_AbbrechenButton;

	public Ui_SerienTerminBearbeitenDialog() {
		initComponents();
	}

	private void initComponents() {
		fm_ContentPanel = new JPanel();
		fm_TitelLabel = new JLabel();
		fm_separator2 = new JSeparator();
		fm_KuenftigeTermineButton = new CommandLineButton();
		fm_DiesenTerminButton = new CommandLineButton();
		fm_separator1 = new JSeparator();
		fm_AbbrechenButton = new CommandLineButton();

		//======== this ========
		setName("this");
		// BorderLayout lets the content panel, added last through the CENTER slot, take all the
		// space the page gets.
		setLayout(new BorderLayout());

		//======== ContentPanel ========
		{
			fm_ContentPanel.setOpaque(false);
			fm_ContentPanel.setFocusable(false);
			fm_ContentPanel.setBorder(null);
			fm_ContentPanel.setPreferredSize(new Dimension(536, 420));
			fm_ContentPanel.setName("ContentPanel");
			// insets 0 and gap 0 0 switch off MigLayout's default margins and cell gaps, so only
			// the sizes written outside the brackets separate things. The single column is 444apt
			// with 24apt on each side. The rows with their gaps total 12+24+24+6+60+6+60+24+60+12
			// = 288apt. The 60apt button rows grow but never shrink, and separator row 1 grows
			// with weight 40 against the default 100 of the button rows. hidemode 3 gives an
			// invisible component no size.
			fm_ContentPanel.setLayout(new MigLayout("insets 0,hidemode 3,gap 0 0", "24apt[444apt,grow,fill]24apt", "12apt[24apt,fill][24apt,grow 40,center]6apt[60apt,grow,shrink 0,fill]6apt[60apt,grow,shrink 0,fill][24apt,center][60apt,grow,shrink 0,fill]12apt"));

			//---- TitelLabel ----
			fm_TitelLabel.setText("<html><p style=\"color:#154585;margin-left:12px;\">Bei dem zu bearbeitenden Termin handelt es sich um einen Serientermin. Wie soll mit den anderen Terminen aus der Serie verfahren werden?</p></html>");
			fm_TitelLabel.setName("TitelLabel");
			// Cell indices are zero-based, so cell 0 0 is the 24apt title row and each following
			// index must match the row order of the spec above.
			fm_ContentPanel.add(fm_TitelLabel, "cell 0 0");

			//---- separator2 ----
			fm_separator2.setName("separator2");
			fm_ContentPanel.add(fm_separator2, "cell 0 1");

			//---- KuenftigeTermineButton ----
			fm_KuenftigeTermineButton.setText("<html><body   style=\"margin-left:12px;\"><b style=\"font-size:1.0em;color:202020;\">Diesen und alle künftigen Termine ändern</b><p style=\"margin-top:6px;font-size:0.9em;color:#666666\">\nEs werden dieser Termin und alle (zeitlich) nachfolgenden Termine geändert, die vorherigen Termine bleiben aber unverändert.</p></body></html>");
			// The leading '/' makes getResource search from the classpath root; if the file is
			// missing it returns null and the ImageIcon(URL) constructor throws, which aborts
			// construction of the whole page.
			fm_KuenftigeTermineButton.setLabelIcon(new ImageIcon(getClass().getResource("/icons/pfeilrechts1_16.png")));
			fm_KuenftigeTermineButton.setZenlatroStyleOnly(false);
			fm_KuenftigeTermineButton.setForeground(Color.black);
			fm_KuenftigeTermineButton.setInsets(new Insets(9, 12, 9, 24));
			fm_KuenftigeTermineButton.setArc(22);
			fm_KuenftigeTermineButton.setName("KuenftigeTermineButton");
			// Rows 2 and 3 hold the two edit options, kept apart only by the explicit 6apt gap in
			// the row spec.
			fm_ContentPanel.add(fm_KuenftigeTermineButton, "cell 0 2");

			//---- DiesenTerminButton ----
			fm_DiesenTerminButton.setText("<html><body   style=\"margin-left:12px;\"><b style=\"font-size:1em;color:202020\";>Nur diesen Termin ändern</b><p style=\"margin-top:6px;font-size:0.9em;color:#666666\">\nEs wird nur dieser Termin geändert, alle anderen Serientermine bleiben unverändert.</p></body></html>");
			fm_DiesenTerminButton.setLabelIcon(new ImageIcon(getClass().getResource("/icons/pfeilrechts1_16.png")));
			fm_DiesenTerminButton.setZenlatroStyleOnly(false);
			fm_DiesenTerminButton.setForeground(Color.black);
			fm_DiesenTerminButton.setInsets(new Insets(9, 12, 9, 24));
			fm_DiesenTerminButton.setArc(22);
			fm_DiesenTerminButton.setName("DiesenTerminButton");
			fm_ContentPanel.add(fm_DiesenTerminButton, "cell 0 3");

			//---- separator1 ----
			fm_separator1.setName("separator1");
			fm_ContentPanel.add(fm_separator1, "cell 0 4");

			//---- AbbrechenButton ----
			fm_AbbrechenButton.setText("<html><body   style=\"margin-left:12px;\"><b style=\"font-size:1em;color:202020;\">Bearbeitungsvorgang abbrechen</b><p style=\"margin-top:6px;font-size:0.9em;color:#666666\">\nDer Vorgang wird abgebrochen, es werden keine Termine geändert.</p></body></html>");
			fm_AbbrechenButton.setLabelIcon(new ImageIcon(getClass().getResource("/icons/pfeilrechts1_16.png")));
			fm_AbbrechenButton.setZenlatroStyleOnly(false);
			fm_AbbrechenButton.setForeground(Color.black);
			// This setup matches the option buttons except for 17 instead of 9 in the top and
			// bottom insets.
			fm_AbbrechenButton.setInsets(new Insets(17, 12, 17, 24));
			fm_AbbrechenButton.setArc(22);
			fm_AbbrechenButton.setName("AbbrechenButton");
			// Row 5 comes after the 24apt separator row 4, which sets the cancel action apart from
			// the two edit choices.
			fm_ContentPanel.add(fm_AbbrechenButton, "cell 0 5");
		}
		add(fm_ContentPanel, BorderLayout.CENTER);
	}
}
