/*
 * Lays out an order form with a quantity combo box and a fax-number text field above a Bestellen
 * and an Abbruch button. The abstract class adds no items or listeners, so subclasses in this
 * package fill the combo box and react to the buttons through the fm_ fields. The only constructor
 * builds the components first and then styles the two buttons.
 */
package de.zenlatro.gui.fenster;

import de.zenlatro.swing.widget.base.SwingMyFramePage;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTextField;

import net.miginfocom.swing.MigLayout;

public abstract class Ui_AktenAnzahlDialog extends SwingMyFramePage {
	private static final long serialVersionUID = 1L;
	JPanel fm_ContentPanel;
	JLabel fm_label_2;
	JComboBox fm_AnzahlCombo;
	JLabel fm_label_3;
	JTextField fm_FaxEdit;
	JSeparator fm_separator1;
	JPanel fm_ButtonPanel;
	JButton fm_OkButton;
	JButton fm_AbbruchButton;

	public Ui_AktenAnzahlDialog() {
		initComponents();
		// Has to run after initComponents, because the buttons are created there. A look and feel
		// that does not read this client property simply ignores it.
		fm_OkButton.putClientProperty("JButton.buttonType", "textured");
		fm_AbbruchButton.putClientProperty("JButton.buttonType", "textured");
	}

	private void initComponents() {
		// <editor-fold defaultstate="collapsed" desc="UI Designer">
		this.fm_ContentPanel = new JPanel();
		this.fm_label_2 = new JLabel();
		this.fm_AnzahlCombo = new JComboBox();
		this.fm_label_3 = new JLabel();
		this.fm_FaxEdit = new JTextField();
		this.fm_separator1 = new JSeparator();
		this.fm_ButtonPanel = new JPanel();
		this.fm_OkButton = new JButton();
		this.fm_AbbruchButton = new JButton();

		// ======== this ========
		setName("this");
		setLayout(new BorderLayout());

		// ======== fm_ContentPanel ========
		{
			fm_ContentPanel.setBorder(BorderFactory.createEmptyBorder());
			fm_ContentPanel.setOpaque(true);
			fm_ContentPanel.setFocusable(false);
			fm_ContentPanel.setName("ContentPanel");
			// gap 0 0 clears the default gaps, so only the listed ones apply. The outer columns
			// are at least 28apt with grow weight 30; they absorb extra width and keep the label
			// column and the 237apt field column centred. The top row (at least 51apt) and bottom
			// row (at least 38apt) also grow, and the bottom row aligns the separator to its lower
			// edge.
			fm_ContentPanel
					.setLayout(new MigLayout("insets 0,hidemode 3,gap 0 0",
							"0[28apt:n,grow 30,fill][shrink 0,fill]12apt[237apt,shrink 0,fill]0[28apt:n,grow 30,fill]0",
							"[51apt:n,grow,fill]0[shrink 0,fill]12apt[shrink 0,fill]0[38apt:n,grow,bottom]"));

			// ---- fm_label_2 ----
			fm_label_2.setText("St\u00fcckzahl:");
			fm_label_2.setName("label_2");
			fm_ContentPanel.add(fm_label_2, "cell 1 1");

			// ---- fm_AnzahlCombo ----
			fm_AnzahlCombo
					.setToolTipText("<html>Wählen Sie hier die Stückzahl<br />der von Ihnen gewünschten<br />Akten aus. Diese Auswahl wird<br />in die Bestellung übernommen.</html>");
			fm_AnzahlCombo.setName("AnzahlCombo");
			fm_ContentPanel.add(fm_AnzahlCombo, "cell 2 1");

			// ---- fm_label_3 ----
			fm_label_3.setText("Fax an:");
			fm_label_3.setName("label_3");
			fm_ContentPanel.add(fm_label_3, "cell 1 2");

			// ---- fm_FaxEdit ----
			fm_FaxEdit
					.setToolTipText("<html>Geben Sie hier bitte ein,<br />an welche Faxnummer<br />der neue Schlüssel<br />übermittelt werden soll.</html>");
			fm_FaxEdit.setName("FaxEdit");
			fm_ContentPanel.add(fm_FaxEdit, "cell 2 2");

			// ---- fm_separator1 ----
			fm_separator1.setName("separator1");
			// Spans all four columns, including the two outer margin columns.
			fm_ContentPanel.add(fm_separator1, "cell 0 3 4 1");
		}
		add(fm_ContentPanel, BorderLayout.CENTER);

		// ======== fm_ButtonPanel ========
		{
			fm_ButtonPanel.setName("ButtonPanel");
			// The growing middle column keeps Bestellen at the left edge and Abbruch at the right,
			// each at least 118apt wide.
			fm_ButtonPanel.setLayout(new MigLayout("insets 0,hidemode 3",
					"12apt[118apt:n,shrink 0,fill]0[grow,fill]0[118apt:n,shrink 0,fill]12apt",
					"6apt[shrink 0,fill]12apt"));

			// ---- fm_OkButton ----
			fm_OkButton.setText("Bestellen");
			fm_OkButton
					.setToolTipText("<html>Übernimmt die Voreinstellungen<br />(Anzahl der bestellten Akten und<br />Faxnummer) und fertigt ein<br />Bestellformular.</html>");
			fm_OkButton.setName("OkButton");
			fm_ButtonPanel.add(fm_OkButton, "cell 0 0");

			// ---- fm_AbbruchButton ----
			fm_AbbruchButton.setText("Abbruch");
			fm_AbbruchButton
					.setToolTipText("<html>Der Vorgang wird abgebrochen,<br />es wird kein Bestellformular gedruckt.</html>");
			fm_AbbruchButton.setName("AbbruchButton");
			fm_ButtonPanel.add(fm_AbbruchButton, "cell 2 0");
		}
		add(fm_ButtonPanel, BorderLayout.SOUTH);
		// </editor-fold>
	}
}
