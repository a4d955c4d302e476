/*
 * Builds an abstract export page placed in a BorderLayout: a name field and a table in the center
 * and a close/export button row at the bottom. initComponents runs from an instance initializer,
 * so every constructor, including those of subclasses, starts with all fields created and laid
 * out. The fields are package-private, so only code in this package can attach models and
 * listeners to them.
 */
package de.zenlatro.gui.fenster;

import de.zenlatro.swing.widget.base.SwingMyFramePage;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.SwingConstants;

public abstract class Ui_ExportDialog extends SwingMyFramePage {
	/**
	 * A fixed serialVersionUID keeps the serialized form's version stable when the class is
	 * recompiled.
	 */
	private static final long serialVersionUID = 1L;
	javax.swing.JPanel fm_ContentPanel;
	javax.swing.JLabel fm_BezeichnungLabel;
	javax.swing.JTextField fm_NameEdit;
	javax.swing.JScrollPane fm_scrollPane1;
	javax.swing.JTable fm_ObjektView;
	javax.swing.JPanel fm_ButtonPanel;
	javax.swing.JButton fm_cancelButton;
	javax.swing.JButton fm_okButton;
	javax.swing.JLabel fm_ComboLabel;
	javax.swing.JComboBox fm_TypCombo;
	javax.swing.JButton fm_HilfeButton;

	{
		initComponents();
	}
	
	public Ui_ExportDialog() {
	}

	private void initComponents() {
		fm_ContentPanel = new javax.swing.JPanel();
		fm_BezeichnungLabel = new javax.swing.JLabel();
		fm_NameEdit = new javax.swing.JTextField();
		fm_scrollPane1 = new javax.swing.JScrollPane();
		fm_ObjektView = new javax.swing.JTable();
		fm_ButtonPanel = new javax.swing.JPanel();
		fm_cancelButton = new javax.swing.JButton();
		fm_okButton = new javax.swing.JButton();
		fm_ComboLabel = new javax.swing.JLabel();
		fm_TypCombo = new javax.swing.JComboBox<>();
		fm_HilfeButton = new javax.swing.JButton();

		//======== this ========
		setBorder(null);
		setName("this");
		setLayout(new java.awt.BorderLayout());

		//======== fm_ContentPanel ========
		{
			fm_ContentPanel.setBorder(BorderFactory.createEmptyBorder());
			fm_ContentPanel.setOpaque(true);
			fm_ContentPanel.setFocusable(false);
			fm_ContentPanel.setName("ContentPanel");
			// gap 0 0 removes MigLayout's default gaps, so only the explicit 12apt and 6apt gaps
			// in the specs apply. The label column never shrinks, while the 550apt field column
			// takes all extra width. The 340apt table row takes all extra height.
			fm_ContentPanel.setLayout(new net.miginfocom.swing.MigLayout(
				"insets 0,hidemode 3,gap 0 0",
				// columns
				"12apt" +
				"[shrink 0,fill]" +
				"6apt" +
				"[550apt,grow,fill]" +
				"12apt",
				// rows
				"12apt" +
				"[shrink 0,fill]" +
				"12apt" +
				"[340apt,grow,fill]" +
				"6apt"));

			//---- fm_BezeichnungLabel ----
			fm_BezeichnungLabel.setText("Bezeichnung:");
			// Derives a font one point smaller than the label's current one, keeping its family
			// and style; for example, 13 pt becomes 12 pt.
			fm_BezeichnungLabel.setFont(fm_BezeichnungLabel.getFont().deriveFont(fm_BezeichnungLabel.getFont().getSize() - 1f));
			fm_BezeichnungLabel.setForeground(Color.darkGray);
			fm_BezeichnungLabel.setHorizontalAlignment(SwingConstants.RIGHT);
			fm_BezeichnungLabel.setName("BezeichnungLabel");
			fm_ContentPanel.add(fm_BezeichnungLabel, "cell 0 0");

			//---- fm_NameEdit ----
			fm_NameEdit.setToolTipText("<html>Geben Sie hier bitte ein,<br />an welche Faxnummer<br />der neue Schl\u00fcssel<br />\u00fcbermittelt werden soll.</html>");
			fm_NameEdit.setName("NameEdit");
			fm_ContentPanel.add(fm_NameEdit, "cell 1 0");

			//======== fm_scrollPane1 ========
			{
				// With no horizontal scroll bar, the table only ever gets the viewport's width.
				fm_scrollPane1.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
				fm_scrollPane1.setName("scrollPane1");

				//---- fm_ObjektView ----
				fm_ObjektView.setName("ObjektView");
				fm_scrollPane1.setViewportView(fm_ObjektView);
			}
			// Spans two columns in row 1, so the table runs under both the label and the name
			// field.
			fm_ContentPanel.add(fm_scrollPane1, "cell 0 1 2 1");
		}
		add(fm_ContentPanel, BorderLayout.CENTER);

		//======== fm_ButtonPanel ========
		{
			fm_ButtonPanel.setName("ButtonPanel");
			// Column 1 is empty and is the only growing column, with zero gaps on both sides. It
			// absorbs all spare width, which pushes the close button to the left edge and the
			// export button to the right edge.
			fm_ButtonPanel.setLayout(new net.miginfocom.swing.MigLayout(
				"insets 0,hidemode 3",
				// columns
				"12apt" +
				"[shrink 0,fill]" +
				"0[grow,fill]" +
				"0[shrink 0,fill]" +
				"12apt",
				// rows
				"6apt" +
				"[shrink 0,center]" +
				"12apt"));

			//---- fm_cancelButton ----
			fm_cancelButton.setText("Schlie\u00dfen");
			fm_cancelButton.setToolTipText("<html>Der Vorgang wird abgebrochen,<br />es wird kein Bestellformular gedruckt.</html>");
			fm_cancelButton.setName("cancelButton");
			fm_ButtonPanel.add(fm_cancelButton, "cell 0 0");

			//---- fm_okButton ----
			fm_okButton.setText("Export");
			fm_okButton.setToolTipText("<html>\u00dcbernimmt die Voreinstellungen<br />(Anzahl der bestellten Akten und<br />Faxnummer) und fertigt ein<br />Bestellformular.</html>");
			fm_okButton.setName("okButton");
			fm_ButtonPanel.add(fm_okButton, "cell 2 0");
		}
		add(fm_ButtonPanel, BorderLayout.SOUTH);

		//---- fm_ComboLabel ----
		fm_ComboLabel.setText("Typ:");
		fm_ComboLabel.setName("ComboLabel");

		//---- fm_TypCombo ----
		fm_TypCombo.setToolTipText("<html>W\u00e4hlen Sie hier die St\u00fcckzahl<br />der von Ihnen gew\u00fcnschten<br />Akten aus. Diese Auswahl wird<br />in die Bestellung \u00fcbernommen.</html>");
		fm_TypCombo.setName("TypCombo");

		//---- HilfeButton ----
		fm_HilfeButton.setToolTipText("<html>Startet die Online-Hilfe<br />zu diesem Dialog.</html>");
		fm_HilfeButton.setText("?");
		// A fixed 26x26 preferred size makes the one-character button square instead of sizing it
		// by its text.
		fm_HilfeButton.setPreferredSize(new Dimension(26, 26));
		fm_HilfeButton.setName("HilfeButton");
	}
}
