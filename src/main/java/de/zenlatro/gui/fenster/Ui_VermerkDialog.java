/*
 * Builds the Swing layout of an abstract editing page for a note entry (Vermerk): assignment,
 * author and link labels at the top, then the recipient choice, read and done check boxes each
 * with a date field, a short remark and a wrapping body text, and a button row at the bottom. The
 * constructor runs initComponents first, because every field is null until it does, and then sets
 * per-component look-and-feel hints. No listeners, models or data are attached here; the
 * components stay in package-visible fields so code in this package can fill and wire them.
 */
package de.zenlatro.gui.fenster;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.zenlatro.swing.components.ZenlatroLinkButton;
import de.zenlatro.swing.components.JPopTextField;
import de.zenlatro.swing.widget.base.SwingMyFramePage;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;

import net.miginfocom.swing.MigLayout;

/**
 * 
 * Bearbeitungsdialog für Erledigungen bzw. Vermerke
 *
 */
public abstract class Ui_VermerkDialog extends SwingMyFramePage {
	/**
	 * Fixed serial version so serialized instances stay compatible while the field layout is
	 * unchanged.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Creates every component before any is configured, so each later block can reference any
	 * field; then configures the content panel (BorderLayout.CENTER) and the button panel
	 * (BorderLayout.SOUTH) in turn.
	 */
	private void initComponents() {
		// JFormDesigner - Component initialization - DO NOT MODIFY
		// //GEN-BEGIN:initComponents
		fm_ContentPanel = new JPanel();
		fm_ZuordnungHinweisLabel = new JLabel();
		fm_ZuordnungLabel = new JLabel();
		fm_label2 = new JLabel();
		fm_BearbeiterDatumLabel = new JLabel();
		fm_LinkHinweisLabel = new JLabel();
		fm_LinkPanel = new JPanel();
		fm_LinkLabel = new ZenlatroLinkButton();
		fm_separator1 = new JSeparator();
		fm_BestimmtFuerLabel = new JLabel();
		fm_BestimmtFuerCombo = new JComboBox<>();
		fm_GelesenCheck = new JCheckBox();
		fm_GelesenAmCombo = new JPopTextField();
		fm_ErledigtCheck = new JCheckBox();
		fm_ErledigtAmCombo = new JPopTextField();
		fm_separator2 = new JSeparator();
		fm_label_3 = new JLabel();
		fm_KurzBemerkung = new JTextField();
		fm_scrollPane1 = new JScrollPane();
		fm_InhaltEdit = new JTextArea();
		fm_ButtonPanel = new JPanel();
		fm_AbbruchButton = new JButton();
		fm_VerbindenButton = new JButton();
		fm_SpeichernButton = new JButton();
		fm_DruckenButton = new JButton();
		fm_HilfeButton = new JButton();
		// Only the FormLayout of the link panel uses these constraints; the MigLayout panels take
		// string constraints instead.
		CellConstraints cc = new CellConstraints();

		// ======== this ========
		setName("this");
		// CENTER lets the content panel take all extra height, while SOUTH keeps the button row at
		// its preferred height.
		setLayout(new BorderLayout());

		// ======== ContentPanel ========
		{
			fm_ContentPanel.setBorder(BorderFactory.createEmptyBorder());
			fm_ContentPanel.setOpaque(true);
			fm_ContentPanel.setFocusable(false);
			fm_ContentPanel.setName("ContentPanel");
			// Three columns (left-aligned labels, a field column of at least 100apt, and a growing
			// column of at least 125apt) and ten rows with 3apt gaps; the 12apt rows at index 3
			// and 7 hold the separators, and the last row (at least 117apt, growing) holds the
			// body text. The bottom inset is 0 because the button panel supplies its own 6apt top
			// gap. hidemode 3 makes hidden components take no space.
			fm_ContentPanel
					.setLayout(new MigLayout(
							"insets 0,hidemode 3",
							// columns
							"12apt[shrink 0,left]6apt"
									+ "[100apt:n,shrink 0,fill]6apt"
									+ "[125apt:n,grow,fill]12apt",
							// rows
							"12apt[shrink 0,fill]3apt"
									+ "[shrink 0,center]3apt"
									+ "[shrink 0,center]3apt"
									+ "[12apt,shrink 0,center]3apt"
									+ "[shrink 0,fill]3apt"
									+ "[shrink 0,center]3apt"
									+ "[shrink 0,fill]3apt"
									+ "[12apt,shrink 0,center]3apt"
									+ "[shrink 0,fill]3apt"
									+ "[117apt:n,grow,fill]0"));

			// ---- ZuordnungHinweisLabel ----
			fm_ZuordnungHinweisLabel.setText("Zuordnung:");
			fm_ZuordnungHinweisLabel.setName("ZuordnungHinweisLabel");
			fm_ContentPanel.add(fm_ZuordnungHinweisLabel, "cell 0 0");

			// ---- ZuordnungLabel ----
			fm_ZuordnungLabel.setText("208-09 Meier ./. Müller Verwaltungsgese...");
			fm_ZuordnungLabel.setForeground(Color.gray);
			fm_ZuordnungLabel.setName("ZuordnungLabel");
			// "cell 1 0 2 1" means column 1, row 0, spanning two columns, so the value uses both
			// field columns; the same span is used for the other value rows.
			fm_ContentPanel.add(fm_ZuordnungLabel, "cell 1 0 2 1");

			// ---- label2 ----
			fm_label2.setText("Notiert von:");
			fm_label2.setName("label2");
			fm_ContentPanel.add(fm_label2, "cell 0 1");

			// ---- BearbeiterDatumLabel ----
			fm_BearbeiterDatumLabel.setText("Max Mustermann");
			fm_BearbeiterDatumLabel.setForeground(Color.gray);
			fm_BearbeiterDatumLabel.setName("BearbeiterDatumLabel");
			fm_ContentPanel.add(fm_BearbeiterDatumLabel, "cell 1 1 2 1");

			// ---- LinkHinweisLabel ----
			fm_LinkHinweisLabel.setText("Verbunden mit:");
			fm_LinkHinweisLabel.setName("LinkHinweisLabel");
			fm_ContentPanel.add(fm_LinkHinweisLabel, "cell 0 2");

			// ======== LinkPanel ========
			{
				fm_LinkPanel.setName("LinkPanel");
				// A single column of at least 50dlu that grows, and a single fixed 12dlu row, so
				// the link button fills the width at a constant height.
				fm_LinkPanel.setLayout(new FormLayout("50dlu:grow", "12dlu"));

				// ---- LinkLabel ----
				fm_LinkLabel.setToolTipText("<html>Dieser Termin wurde<br />(erstmalig) notiert von ... </html>");
				fm_LinkLabel.setText("Telefonat mit Mandanten");
				fm_LinkLabel.setForeground(Color.gray);
				fm_LinkLabel.setName("LinkLabel");
				fm_LinkPanel.add(fm_LinkLabel, cc.xy(1, 1));
			}
			fm_ContentPanel.add(fm_LinkPanel, "cell 1 2 2 1");

			// ---- separator1 ----
			fm_separator1.setName("separator1");
			// Spanning all three columns with growx draws the line across the full width of the
			// panel.
			fm_ContentPanel.add(fm_separator1, "cell 0 3 3 1,growx");

			// ---- BestimmtFuerLabel ----
			fm_BestimmtFuerLabel.setText("Empfänger:");
			fm_BestimmtFuerLabel.setName("BestimmtFuerLabel");
			fm_ContentPanel.add(fm_BestimmtFuerLabel, "cell 0 4");

			// ---- BestimmtFuerCombo ----
			fm_BestimmtFuerCombo
					.setToolTipText("<html>Wählen Sie, ob ein Bearbeiter den Vermerk<br />lesen soll. Dieser Vermerk erscheint dann in<br />der Übersicht des ausgewählten Bearbeiters<br />und wird gesondert markiert.</html>");
			fm_BestimmtFuerCombo.setName("BestimmtFuerCombo");
			fm_ContentPanel.add(fm_BestimmtFuerCombo, "cell 1 4 2 1");

			// ---- GelesenCheck ----
			fm_GelesenCheck.setText("Gelesen");
			fm_GelesenCheck
					.setToolTipText("<html>Markiert den Vermerk als gelesen.<br />Diese Schaltfläche ist nur aktiv,<br />wenn der Dialog von dem ausgewählten<br />Bearbeiter geöffnet wird.</html>");
			// deriveFont(float) keeps family and style and only changes the point size, e.g. a
			// 13pt font becomes 12pt; the same shrink is applied to the other check box and both
			// date fields in row 5 and row 6.
			fm_GelesenCheck.setFont(fm_GelesenCheck.getFont().deriveFont(
					fm_GelesenCheck.getFont().getSize() - 1f));
			// Not focusable, so Tab traversal skips the read state while a mouse click still
			// toggles it.
			fm_GelesenCheck.setFocusable(false);
			fm_GelesenCheck.setName("GelesenCheck");
			// Row 5 pairs the read check box in column 1 with its date field in column 2; row 6
			// repeats the pattern for the done state.
			fm_ContentPanel.add(fm_GelesenCheck, "cell 1 5");

			// ---- GelesenAmCombo ----
			fm_GelesenAmCombo
					.setToolTipText("<html>Das Datum, an dem der Vermerk<br />gelesen wurde (nur wenn ein<br />Bearbeiter ausgewählt wurde und<br />dieser den Vermerk gelesen hat).</html>");
			fm_GelesenAmCombo.setFont(fm_GelesenAmCombo.getFont().deriveFont(
					fm_GelesenAmCombo.getFont().getSize() - 1f));
			fm_GelesenAmCombo.setFocusable(false);
			fm_GelesenAmCombo.setName("GelesenAmCombo");
			fm_ContentPanel.add(fm_GelesenAmCombo, "cell 2 5");

			// ---- ErledigtCheck ----
			fm_ErledigtCheck.setText("Erledigt");
			fm_ErledigtCheck.setFont(fm_ErledigtCheck.getFont().deriveFont(
					fm_ErledigtCheck.getFont().getSize() - 1f));
			fm_ErledigtCheck
					.setToolTipText("<html>Markiert den Vermerk als <b>erledigt</b>.<br />Erledigte Vermerke werden nicht dem <br />Empfänger nicht mehr als ungelesen<br> zugeordnet.</html>");
			fm_ErledigtCheck.setFocusable(false);
			fm_ErledigtCheck.setName("ErledigtCheck");
			fm_ContentPanel.add(fm_ErledigtCheck, "cell 1 6");

			// ---- ErledigtAmCombo ----
			fm_ErledigtAmCombo
					.setFont(fm_ErledigtAmCombo.getFont().deriveFont(
							fm_ErledigtAmCombo.getFont().getSize() - 1f));
			fm_ErledigtAmCombo
					.setToolTipText("<html>Das Datum, an dem der Vermerk <br />erledigt wurde.</html>");
			fm_ErledigtAmCombo.setFocusable(false);
			fm_ErledigtAmCombo.setName("ErledigtAmCombo");
			fm_ContentPanel.add(fm_ErledigtAmCombo, "cell 2 6");

			// ---- separator2 ----
			fm_separator2.setName("separator2");
			fm_ContentPanel.add(fm_separator2, "cell 0 7 3 1,growx");

			// ---- label_3 ----
			fm_label_3.setText("Vermerk:");
			fm_label_3.setName("label_3");
			fm_ContentPanel.add(fm_label_3, "cell 0 8");

			// ---- KurzBemerkung ----
			fm_KurzBemerkung
					.setToolTipText("<html>Eine <span style=\"font-weight:bold;\">kurze Beschreibung</span><br />für den Vermerk.</html>");
			fm_KurzBemerkung.setName("KurzBemerkung");
			fm_ContentPanel.add(fm_KurzBemerkung, "cell 1 8 2 1");

			// ======== scrollPane1 ========
			{
				// With horizontal scrolling disabled, the text area is sized to the viewport
				// width, so the line wrapping set below is what keeps long text visible.
				fm_scrollPane1.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
				fm_scrollPane1.setName("scrollPane1");

				// ---- InhaltEdit ----
				fm_InhaltEdit
						.setToolTipText("<html>Der eigentliche Inhalt des Vermerks.<br />Hier können Sie zusätzlich zu der<br />kurzen Beschreibung <span style=\"font-weight:bold;\">ausführliche<br />Informationen</span> hinterlegen.</html>");
				fm_InhaltEdit.setLineWrap(true);
				// Wrapping breaks at word boundaries instead of at any character.
				fm_InhaltEdit.setWrapStyleWord(true);
				fm_InhaltEdit.setName("InhaltEdit");
				fm_scrollPane1.setViewportView(fm_InhaltEdit);
			}
			// Placed in the last, growing row and spanning all columns, so extra window height
			// goes to the body text.
			fm_ContentPanel.add(fm_scrollPane1, "cell 0 9 3 1,growx");
		}
		add(fm_ContentPanel, BorderLayout.CENTER);

		// ======== ButtonPanel ========
		{
			fm_ButtonPanel.setName("ButtonPanel");
			// Four columns with no gaps: the Abbruch button at least 81apt, an empty growing
			// spacer column, then two columns of at least 118apt each; the spacer pushes Abbruch
			// to the left edge and the other two to the right. The single row has 6apt above and
			// 12apt below.
			fm_ButtonPanel
					.setLayout(new MigLayout(
							"insets 0,hidemode 3,gap 0 0",
							// columns
							"12apt[81apt:n,shrink 0,center]"
									+ "0[grow,fill]"
									+ "0[118apt:n,shrink 0,fill]"
									+ "12apt[118apt:n,shrink 0,fill]"
									+ "12apt",
							// rows
							"6apt[shrink 0,center]12apt"));

			// ---- AbbruchButton ----
			fm_AbbruchButton.setText("Abbruch");
			fm_AbbruchButton
					.setToolTipText("<html>Beendet den Dialog und<br /><span style=\"font-weight:bold;\">verwirft</span> alle Änderungen.</html>");
			fm_AbbruchButton.setName("AbbruchButton");
			// Column 1 is left empty on purpose; it is the spacer column.
			fm_ButtonPanel.add(fm_AbbruchButton, "cell 0 0");

			// ---- VerbindenButton ----
			fm_VerbindenButton.setText("Verbinden");
			fm_VerbindenButton
					.setToolTipText("<html>Verbindet diesen Vermerk mit Inhalten aus einer Akte.</html>");
			fm_VerbindenButton.setName("VerbindenButton");
			fm_ButtonPanel.add(fm_VerbindenButton, "cell 2 0");

			// ---- SpeichernButton ----
			fm_SpeichernButton.setText("Notieren");
			fm_SpeichernButton
					.setToolTipText("<html><span style=\"font-weight:bold;\">Speichert</span> den Vermerk.</html>");
			fm_SpeichernButton.setName("SpeichernButton");
			fm_ButtonPanel.add(fm_SpeichernButton, "cell 3 0");
		}
		// From here on, the print and help buttons are only configured; no container is given them
		// within this method.
		add(fm_ButtonPanel, BorderLayout.SOUTH);

		// ---- DruckenButton ----
		fm_DruckenButton.setText("Drucken");
		fm_DruckenButton
				.setToolTipText("<html><span style=\"font-weight:bold;\">Druckt</span> den Inhalt des Vermerks.<br />Ein Vermerk kann nicht gedruckt<br />werden, wenn Änderungen <span style=\"font-weight:bold;\">noch<br />nicht gespeichert</span> wurden.</html>");
		fm_DruckenButton.setName("DruckenButton");

		// ---- HilfeButton ----
		fm_HilfeButton.setIcon(null);
		fm_HilfeButton
				.setToolTipText("<html>Startet die Online-Hilfe<br />zu diesem Dialog.</html>");
		fm_HilfeButton.setText("?");
		fm_HilfeButton.setName("HilfeButton");
		// JFormDesigner - End of component initialization
		// //GEN-END:initComponents
	}

	// JFormDesigner - Variables declaration - DO NOT MODIFY //GEN-BEGIN:variables
	JPanel fm_ContentPanel;
	JLabel fm_ZuordnungHinweisLabel;
	JLabel fm_ZuordnungLabel;
	JLabel fm_label2;
	JLabel fm_BearbeiterDatumLabel;
	JLabel fm_LinkHinweisLabel;
	JPanel fm_LinkPanel;
	ZenlatroLinkButton fm_LinkLabel;
	JSeparator fm_separator1;
	JLabel fm_BestimmtFuerLabel;
	/**
	 * Declared raw although created with the diamond, which then infers JComboBox<Object>; any
	 * item type can be added.
	 */
	JComboBox fm_BestimmtFuerCombo;
	JCheckBox fm_GelesenCheck;
	/**
	 * Both date fields use the custom JPopTextField type rather than a combo box, despite the
	 * field names.
	 */
	JPopTextField fm_GelesenAmCombo;
	JCheckBox fm_ErledigtCheck;
	JPopTextField fm_ErledigtAmCombo;
	JSeparator fm_separator2;
	JLabel fm_label_3;
	JTextField fm_KurzBemerkung;
	JScrollPane fm_scrollPane1;
	JTextArea fm_InhaltEdit;
	JPanel fm_ButtonPanel;
	JButton fm_AbbruchButton;
	JButton fm_VerbindenButton;
	JButton fm_SpeichernButton;
	JButton fm_DruckenButton;
	JButton fm_HilfeButton;

	// JFormDesigner - End of variables declaration //GEN-END:variables

	public Ui_VermerkDialog() {
		// Must come first: every field referenced below stays null until initComponents has
		// created it.
		initComponents();

		// MacOSX Buttons anpassen
		fm_DruckenButton.putClientProperty("JButton.buttonType", "textured");
		fm_VerbindenButton.putClientProperty("JButton.buttonType", "textured");
		fm_AbbruchButton.putClientProperty("JButton.buttonType", "textured");
		// The "small" size variant is honoured by Aqua and matches the one-point smaller font set
		// in initComponents.
		fm_GelesenCheck.putClientProperty("JComponent.sizeVariant", "small");
		fm_ErledigtCheck.putClientProperty("JComponent.sizeVariant", "small");

	}
}
