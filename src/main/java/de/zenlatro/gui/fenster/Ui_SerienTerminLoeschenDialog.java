/*
 * Builds the panel of choices for deleting an appointment that is part of a series. The panel
 * holds a heading, a separator, three option buttons (whole series, this and later ones, only this
 * one), a second separator and a cancel button, all in the middle column of a JGoodies FormLayout
 * grid. The class is abstract and attaches no listeners, so actions have to be wired to the
 * package-private button fields after the constructor has run initComponents.
 */
package de.zenlatro.gui.fenster;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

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

public abstract class Ui_SerienTerminLoeschenDialog extends SwingMyFramePage {

	/**
	 * A fixed serial version keeps serialized instances compatible across recompiles for as long
	 * as the fields stay compatible.
	 */
	private static final long serialVersionUID = 1L;

	JPanel fm_ContentPanel;
	JLabel fm_TitelLabel;
	JSeparator fm_separator2;
	CommandLineButton fm_AlleTermineButton;
	CommandLineButton fm_KuenftigeTermineButton;
	CommandLineButton fm_DiesenTerminButton;
	JSeparator fm_separator1;
	CommandLineButton fm_AbbrechenButton;
	
	
	/**
	 * super() runs first, so the base page is fully constructed before initComponents adds
	 * children to it.
	 */
	public Ui_SerienTerminLoeschenDialog() {
		super();
		initComponents();
	}
	private void initComponents() {
		fm_ContentPanel = new JPanel();
		fm_TitelLabel = new JLabel();
		fm_separator2 = new JSeparator();
		fm_AlleTermineButton = new CommandLineButton();
		fm_KuenftigeTermineButton = new CommandLineButton();
		fm_DiesenTerminButton = new CommandLineButton();
		fm_separator1 = new JSeparator();
		fm_AbbrechenButton = new CommandLineButton();
		// One CellConstraints object serves every add: each cc.xy call reconfigures and returns
		// the same object, and FormLayout stores a copy of it when the component is added.
		CellConstraints cc = new CellConstraints();
		setName("this");
		setLayout(new BorderLayout());

		//======== fm_ContentPanel ========
		{
			fm_ContentPanel.setOpaque(false);
			fm_ContentPanel.setFocusable(false);
			fm_ContentPanel.setBorder(null);
			fm_ContentPanel.setPreferredSize(new Dimension(536, 420));
			fm_ContentPanel.setName("ContentPanel");
			// There are three columns: a 12dlu margin, the 225dlu content column, and a right
			// margin of at least 12dlu. Spare width is shared at about 0.2 : 1 : 0.2, so of 140
			// spare pixels each margin gets 20 and the content column gets 100. The 2*(...) group
			// expands into rows 5 to 8, which makes eleven rows. Spare height goes by weights 0.4,
			// 0.4, 0.2, 0.2, 0.4 and 0.7 to rows 1, 3, 5, 7, 9 and 11, so 230 spare pixels are
			// split as 40, 40, 20, 20, 40 and 70.
			fm_ContentPanel.setLayout(new FormLayout(
					"12dlu:grow(0.19999999999999998), "
					+"225dlu:grow, "
					+"[12dlu,default]:grow(0.19999999999999998)",
					/* rows */
					 "fill:[12dlu,default]:grow(0.4), "
					+"fill:[12dlu,default], "
					+"[12dlu,default]:grow(0.4), "
					+"fill:[24dlu,pref], "
					+"2*(3dlu:grow(0.19999999999999998), fill:[32dlu,pref]), "
					+"[12dlu,pref]:grow(0.4), "
					+"fill:[32dlu,pref], "
					+"fill:[12dlu,default]:grow(0.7000000000000001)"
					));

			//---- fm_TitelLabel ----
			fm_TitelLabel.setText("<html><p style=\"color:#154585;margin-left:12px;\">Bei dem zu löschenden Termin handelt es sich um einen Serientermin. Wie soll mit den anderen Terminen aus der Serie verfahren werden?</p></html>");
			fm_TitelLabel.setName("TitelLabel");
			// cc.xy takes 1-based (column, row), so (2, 2) is the content column in the title row
			// that follows the top filler row.
			fm_ContentPanel.add(fm_TitelLabel, cc.xy(2, 2));

			//---- fm_separator2 ----
			fm_separator2.setName("separator2");
			fm_ContentPanel.add(fm_separator2, cc.xy(2, 3));

			//---- fm_AlleTermineButton ----
			fm_AlleTermineButton.setText("<html><body  style=\"margin-left:12px;\"><b style=\"color:202020;\">Alle Termine löschen</b><p style=\"margin-top:6px;font-size:0.9em;color:#666666\">Es werden alle Termine aus der Serie gelöscht.</p></body></html>");
			// getClass() returns the concrete subclass, but the leading '/' starts the lookup at
			// the classpath root, so subclasses in other packages still find the icon; if the file
			// is missing, getResource returns null and the ImageIcon constructor throws.
			fm_AlleTermineButton.setLabelIcon(new ImageIcon(getClass().getResource("/icons/pfeilrechts1_16.png")));
			fm_AlleTermineButton.setZenlatroStyleOnly(false);
			fm_AlleTermineButton.setForeground(Color.black);
			// This button uses 17 in the top and bottom insets, like the cancel button, while the
			// two middle options use 9.
			fm_AlleTermineButton.setInsets(new Insets(17, 12, 17, 24));
			fm_AlleTermineButton.setArc(22);
			// When the button has no popup menu of its own, Swing shows the content panel's menu
			// for it, if one is set there.
			fm_AlleTermineButton.setInheritsPopupMenu(true);
			fm_AlleTermineButton.setName("AlleTermineButton");
			fm_ContentPanel.add(fm_AlleTermineButton, cc.xy(2, 4));

			//---- fm_KuenftigeTermineButton ----
			fm_KuenftigeTermineButton.setText("<html><body   style=\"margin-left:12px;\"><b style=\"font-size:1.0em;color:202020;\">Diesen und alle künftigen Termine löschen</b><p style=\"margin-top:6px;font-size:0.9em;color:#666666\">\nEs werden dieser Termin und alle (zeitlich) nachfolgenden Termine gelöscht, die vorherigen Termine bleiben aber erhalten.</p></body></html>");
			fm_KuenftigeTermineButton.setLabelIcon(new ImageIcon(getClass().getResource("/icons/pfeilrechts1_16.png")));
			fm_KuenftigeTermineButton.setZenlatroStyleOnly(false);
			fm_KuenftigeTermineButton.setForeground(Color.black);
			fm_KuenftigeTermineButton.setInsets(new Insets(9, 12, 9, 24));
			fm_KuenftigeTermineButton.setArc(22);
			fm_KuenftigeTermineButton.setName("KuenftigeTermineButton");
			// Rows 6 and 8 take the other two options and skip the 3dlu spacer rows 5 and 7 that
			// keep the buttons apart.
			fm_ContentPanel.add(fm_KuenftigeTermineButton, cc.xy(2, 6));

			//---- fm_DiesenTerminButton ----
			fm_DiesenTerminButton.setText("<html><body   style=\"margin-left:12px;\"><b style=\"font-size:1em;color:202020\";>Nur diesen Termin löschen</b><p style=\"margin-top:6px;font-size:0.9em;color:#666666\">\nEs wird nur dieser Termin gelöscht, alle anderen Serientermine bleiben erhalten.</p></body></html>");
			fm_DiesenTerminButton.setLabelIcon(new ImageIcon(getClass().getResource("/icons/pfeilrechts1_16.png")));
			fm_DiesenTerminButton.setZenlatroStyleOnly(false);
			fm_DiesenTerminButton.setForeground(Color.black);
			fm_DiesenTerminButton.setInsets(new Insets(9, 12, 9, 24));
			fm_DiesenTerminButton.setArc(22);
			fm_DiesenTerminButton.setName("DiesenTerminButton");
			fm_ContentPanel.add(fm_DiesenTerminButton, cc.xy(2, 8));

			//---- fm_separator1 ----
			fm_separator1.setName("separator1");
			// Row 9 grows with weight 0.4 and has no fill alignment, so the separator stays
			// centered in whatever height the row receives.
			fm_ContentPanel.add(fm_separator1, cc.xy(2, 9));

			//---- fm_AbbrechenButton ----
			fm_AbbrechenButton.setText("<html><body   style=\"margin-left:12px;\"><b style=\"font-size:1em;color:202020;\">Löschvorgang abbrechen</b><p style=\"margin-top:6px;font-size:0.9em;color:#666666\">\nDer Vorgang wird abgebrochen, es werden keine Termine gelöscht.</p></body></html>");
			fm_AbbrechenButton.setLabelIcon(new ImageIcon(getClass().getResource("/icons/pfeilrechts1_16.png")));
			fm_AbbrechenButton.setZenlatroStyleOnly(false);
			fm_AbbrechenButton.setForeground(Color.black);
			fm_AbbrechenButton.setInsets(new Insets(17, 12, 17, 24));
			fm_AbbrechenButton.setArc(22);
			fm_AbbrechenButton.setName("AbbrechenButton");
			fm_ContentPanel.add(fm_AbbrechenButton, cc.xy(2, 10));
		}
		// In the CENTER slot, the content panel takes all the space BorderLayout gives this page.
		add(fm_ContentPanel, BorderLayout.CENTER);
	}

}
