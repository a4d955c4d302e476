/*
 * Builds a small page for choosing a Bearbeiter: a hint line, a labelled combo box and a
 * separator, above a horizontally centred accept button. The content sits in a MigLayout grid, and
 * only the hint label is wrapped in a nested JGoodies FormLayout panel. The constructor creates
 * everything before adjusting the button's client property.
 */
package de.zenlatro.gui.fenster;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.zenlatro.swing.widget.base.SwingMyFramePage;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;

import net.miginfocom.swing.MigLayout;

public abstract class Ui_BearbeiterAuswahlDialog extends SwingMyFramePage
{

	private static final long serialVersionUID = 1L;

	JPanel fm_ContentPanel;

	JPanel fm_panel1;

	JLabel fm_HinweisLabel;

	JLabel fm_label_3;

	JComboBox fm_BearbeiterCombo;

	JSeparator fm_separator1;

	JPanel fm_ButtonPanel;

	JButton fm_OkButton;

	public Ui_BearbeiterAuswahlDialog()
	{
		initComponents();
		// This needs the button that initComponents creates; "textured" is a style hint read by
		// the macOS Aqua look and feel.
		fm_OkButton.putClientProperty("JButton.buttonType", "textured");
	}

	private void initComponents()
	{
		fm_ContentPanel = new JPanel();
		fm_panel1 = new JPanel();
		fm_HinweisLabel = new JLabel();
		fm_label_3 = new JLabel();
		fm_BearbeiterCombo = new JComboBox<>();
		fm_separator1 = new JSeparator();
		fm_ButtonPanel = new JPanel();
		fm_OkButton = new JButton();
		CellConstraints cc = new CellConstraints();

		setName("this");
		setLayout(new BorderLayout());

		// ======== ContentPanel ========
		{
			fm_ContentPanel.setBorder(BorderFactory.createEmptyBorder());
			fm_ContentPanel.setOpaque(true);
			fm_ContentPanel.setFocusable(false);
			fm_ContentPanel.setName("ContentPanel");
			// Column 0 holds the "Bearbeiter:" caption at its natural width, and column 1 holds
			// the combo box at least 230apt wide. Rows 0 and 3 grow equally and stay empty, so
			// surplus height is split above and below the content.
			fm_ContentPanel.setLayout(new MigLayout(

					"insets 0,hidemode 3,gap 0 0",

					// columns
					"18apt" + "[shrink 0,fill]" + "6apt" + "[230apt:n,grow 20,fill]" + "18apt",

					// rows
					"18apt" + "[grow,fill]" + "0" + "[shrink 0,fill]" + "18apt" + "[shrink 0,fill]" + "0" + "[grow,fill]" + "12apt"
							+ "[12apt:12apt,shrink 0,center]" + "0"));

			// ======== panel1 ========
			{
				fm_panel1.setName("panel1");
				// The layout has one column of at least 80 dialog units that grows, and one row.
				// CellConstraints indices are 1-based, so xy(1, 1) is that single cell.
				fm_panel1.setLayout(new FormLayout("80dlu:grow", "default"));

				// ---- HinweisLabel ----
				fm_HinweisLabel.setText("Bitte w\u00e4hlen Sie den Bearbeiter");
				fm_HinweisLabel.setName("HinweisLabel");
				fm_panel1.add(fm_HinweisLabel, cc.xy(1, 1));
			}
			// Spans both columns in row 1 so the hint starts at the left edge, above the caption.
			fm_ContentPanel.add(fm_panel1, "cell 0 1 2 1");

			// ---- label_3 ----
			fm_label_3.setText("Bearbeiter:");
			fm_label_3.setName("label_3");
			fm_ContentPanel.add(fm_label_3, "cell 0 2");

			// ---- BearbeiterCombo ----
			fm_BearbeiterCombo.setToolTipText(
					"<html>Bitte w\u00e4hlen Sie, welcher Bearbeiter<br />" +
							"an die Stelle des Bearbeiters in der zu<br />" +
							"importierenden Datei treten soll.</html>");
			fm_BearbeiterCombo.setName("BearbeiterCombo");
			fm_ContentPanel.add(fm_BearbeiterCombo, "cell 1 2");

			// ---- separator1 ----
			fm_separator1.setName("separator1");
			fm_ContentPanel.add(fm_separator1, "cell 0 4 2 1");
		}
		add(fm_ContentPanel, BorderLayout.CENTER);

		// ======== ButtonPanel ========
		{
			fm_ButtonPanel.setName("ButtonPanel");
			// Columns 0 and 2 grow equally around the button in column 1, which centres it
			// horizontally.
			fm_ButtonPanel.setLayout(new MigLayout(

					"insets 0,hidemode 3",

					// columns
					"12apt" + "[grow,fill]" + "0" + "[shrink 0,fill]" + "0" + "[grow,fill]" + "12apt",

					// rows
					"6apt" + "[shrink 0,fill]" + "18apt"));

			// ---- OkButton ----
			fm_OkButton.setText("\u00dcbernehmen");
			fm_OkButton.setToolTipText(
					"<html>\u00dcbernimmt die Zuordnung f\u00fcr die gesamte<br />" +
							" Importsession, d. h. f\u00fcr einen einmal zugeordneten<br />" +
							" Bearbeiter wird nicht noch einmal nachgefragt.</html>");
			fm_OkButton.setName("OkButton");
			fm_ButtonPanel.add(fm_OkButton, "cell 1 0");
		}
		add(fm_ButtonPanel, BorderLayout.SOUTH);
	}
}
