/*
 * Lays out a small settings page with an explanatory HTML text, a labelled combo box with three
 * fixed text entries and a row with cancel and confirm buttons, and adds no behaviour of its own.
 * The constructor first passes the DEFAULT_NO_TOOLBAR() frame parameter to SwingMyFramePage. It
 * then runs initComponents, which creates every component, fills the package-private fields and
 * places them with MigLayout. Subclasses in this package reach the widgets through those fields,
 * so listeners can only be attached once this constructor has returned.
 */
package de.zenlatro.gui.fenster;

import de.zenlatro.swing.widget.base.SwingMyFramePage;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;

import net.miginfocom.swing.MigLayout;

public abstract class Ui_KalenderTerminAnzeigeDialog extends SwingMyFramePage {
    public Ui_KalenderTerminAnzeigeDialog() {
        super(SwingMyFramePage.FrameParam.DEFAULT_NO_TOOLBAR());
        initComponents();
        // The button type client properties are set after initComponents because both button
        // fields are null until it has run.
        fm_OkButton.putClientProperty("JButton.buttonType", "textured");
		fm_AbbruchButton.putClientProperty("JButton.buttonType", "textured");
	}

    private void initComponents() {
		// JFormDesigner - Component initialization - DO NOT MODIFY  //GEN-BEGIN:initComponents
		fm_ContentPanel = new JPanel();
		fm_panel1 = new JPanel();
		fm_label1 = new JLabel();
		fm_label_2 = new JLabel();
		fm_DarstellungCombo = new JComboBox<>();
		fm_separator2 = new JSeparator();
		fm_ButtonPanel = new JPanel();
		fm_AbbruchButton = new JButton();
		fm_OkButton = new JButton();

		//======== this ========
		setName("this");
		setLayout(new BorderLayout());

		//======== ContentPanel ========
		{
			fm_ContentPanel.setBorder(BorderFactory.createEmptyBorder());
			fm_ContentPanel.setOpaque(true);
			fm_ContentPanel.setFocusable(false);
			fm_ContentPanel.setName("ContentPanel");
			// With zero insets and zero default gaps, only the gaps written into the specs
			// separate cells. The label column keeps its fixed width and never shrinks, while the
			// combo column takes the spare width. The rows hold the text, the combo line and the
			// separator, and the trailing 0 leaves no space below the last row. Hidemode 3 makes
			// invisible components take no space.
			fm_ContentPanel.setLayout(new MigLayout(
				"insets 0,hidemode 3,gap 0 0",
				// columns
				"12apt[100apt,shrink 0,fill]6apt[200apt,grow 20,fill]12apt",
				// rows
				"12apt[100apt,grow,fill]" +
				"6apt[26:n,fill]" +
				"12apt[12apt,shrink 0,center]" +
				"0"));

			//======== panel1 ========
			{
				fm_panel1.setName("panel1");
				// A single growing column with a fixed preferred width bounds the width that the
				// HTML paragraph in the label is laid out in.
				fm_panel1.setLayout(new MigLayout(
					"insets 0,hidemode 3",
					// columns
					"0[300apt,grow,fill]0",
					// rows
					"0[grow,fill]0"));

				//---- label1 ----
				fm_label1.setText("<html><p style= \"margin:0;color:#444444;font-size:0.95em;\">Bitte entscheiden Sie, welche Inhalte bei der Anzeige von Terminen im Kalender mit erhöhter Priorität (an oberster Stelle) dargestellt werden sollen.</p></html>");
				fm_label1.setName("label1");
				fm_panel1.add(fm_label1, "cell 0 0");
			}
			// The span "2 1" lets the text run across both the label column and the combo column.
			fm_ContentPanel.add(fm_panel1, "cell 0 0 2 1");

			//---- label_2 ----
			fm_label_2.setText("Anzeige:");
			fm_label_2.setName("label_2");
			fm_ContentPanel.add(fm_label_2, "cell 0 1");

			//---- DarstellungCombo ----
			fm_DarstellungCombo.setToolTipText("<html>W\u00e4hlen Sie hier die St\u00fcckzahl<br />der von Ihnen gew\u00fcnschten<br />Akten aus. Diese Auswahl wird<br />in die Bestellung \u00fcbernommen.</html>");
			// A DefaultComboBoxModel built from a non-empty array selects its first entry, so
			// index 0 is selected until something changes it. Code that reads the selection by
			// index depends on the order of these three strings.
			fm_DarstellungCombo.setModel(new DefaultComboBoxModel<>(new String[] {
				"Art des Termins",
				"Ort des Termins",
				"Akte oder Person"
			}));
			fm_DarstellungCombo.setName("DarstellungCombo");
			fm_ContentPanel.add(fm_DarstellungCombo, "cell 1 1");

			//---- separator2 ----
			fm_separator2.setName("separator2");
			fm_ContentPanel.add(fm_separator2, "cell 0 2 2 1");
		}
		add(fm_ContentPanel, BorderLayout.CENTER);

		//======== ButtonPanel ========
		{
			fm_ButtonPanel.setName("ButtonPanel");
			// The middle column grows and stays empty, which keeps cancel at the left in cell 0
			// and confirm at the right in cell 2. Shrink 0 keeps both buttons at full size when
			// the page narrows.
			fm_ButtonPanel.setLayout(new MigLayout(
				"insets 0,hidemode 3",
				// columns
				"12apt[shrink 0,fill]0[grow,fill]0[shrink 0,fill]12apt",
				// rows
				"6apt[shrink 0,fill]12apt"));

			//---- AbbruchButton ----
			fm_AbbruchButton.setText("Abbruch");
			fm_AbbruchButton.setToolTipText("<html>Der Vorgang wird abgebrochen,<br />es wird kein Bestellformular gedruckt.</html>");
			fm_AbbruchButton.setName("AbbruchButton");
			fm_ButtonPanel.add(fm_AbbruchButton, "cell 0 0");

			//---- OkButton ----
			fm_OkButton.setText("\u00dcbernehmen");
			fm_OkButton.setToolTipText("<html>\u00dcbernimmt die Voreinstellungen<br />(Anzahl der bestellten Akten und<br />Faxnummer) und fertigt ein<br />Bestellformular.</html>");
			fm_OkButton.setName("OkButton");
			fm_ButtonPanel.add(fm_OkButton, "cell 2 0");
		}
		add(fm_ButtonPanel, BorderLayout.SOUTH);
		// JFormDesigner - End of component initialization  //GEN-END:initComponents
	}

	// JFormDesigner - Variables declaration - DO NOT MODIFY  //GEN-BEGIN:variables
	JPanel fm_ContentPanel;
	JPanel fm_panel1;
	JLabel fm_label1;
	JLabel fm_label_2;
	JComboBox fm_DarstellungCombo;
	JSeparator fm_separator2;
	JPanel fm_ButtonPanel;
	JButton fm_AbbruchButton;
	JButton fm_OkButton;
	// JFormDesigner - End of variables declaration  //GEN-END:variables
}
