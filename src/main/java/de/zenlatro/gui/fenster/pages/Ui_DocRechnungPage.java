/*
 * Builds the form for a cost invoice page. It pairs labels with controls for whether to calculate
 * costs, the Streitwert, the fee table and tax, the fee and document templates, a description, and
 * whether costs are booked and carried into the Titel. Labels sit in column 1 of a six-column,
 * twelve-row MigLayout, and their controls start at column 2. The outer columns and the first and
 * last rows stay empty and grow, so the block stays centred as the page resizes. The class is
 * abstract with no listeners, so the combo boxes must be filled by other code through the
 * package-private fields.
 */
package de.zenlatro.gui.fenster.pages;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.zenlatro.swing.components.JPopTextField;
import de.zenlatro.swing.widget.base.SwingMyPage;

import java.awt.Dimension;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

import net.miginfocom.swing.MigLayout;

abstract public class Ui_DocRechnungPage extends SwingMyPage {

	public Ui_DocRechnungPage() {
		initComponents();
	}

	private void initComponents() {
		fm_SystemText = new JLabel();
		fm_RechnungCombo = new JComboBox<>();
		fm_StreitwertLabel = new JLabel();
		fm_StreitwertCombo = new JPopTextField();
		fm_VorschriftLabel = new JLabel();
		fm_VorschriftCombo = new JComboBox<>();
		fm_SteuerCombo = new JComboBox<>();
		fm_GebuehrenVorlageLabel = new JLabel();
		fm_GebuehrenVorlageCombo = new JComboBox<>();
		fm_DokumentVorlageLabel = new JLabel();
		fm_DokumentVorlageCombo = new JComboBox<>();
		fm_BezeichnungLabel = new JLabel();
		fm_panel1 = new JPanel();
		fm_BezeichnungEdit = new JTextField();
		fm_FokoLabel = new JLabel();
		fm_FokoCombo = new JComboBox<>();
		fm_TitelLabel = new JLabel();
		fm_TitelCombo = new JComboBox<>();
		CellConstraints cc = new CellConstraints();

		// ======== this ========
		setBorder(new EmptyBorder(18, 0, 18, 0));
		// Only top and bottom get an 18-pixel border; the horizontal margin comes from the empty,
		// growing columns 0 and 5 instead.
		setMinimumSize(new Dimension(390, 334));
		setPreferredSize(new Dimension(390, 380));
		setName("this");
		// Columns 0 and 5 are empty margins with grow weight 30, column 1 holds the labels at a
		// fixed 78, column 2 is a fixed 90, and columns 3 and 4 grow with weight 40. Controls
		// reaching into columns 3 or 4 widen, while the labels do not. Rows 0 and 11 are empty
		// with full weight 100, rows 3 and 8 are empty separators with weight 20, and the rest are
		// fixed 24-high control rows. For example, 100 extra pixels of height split 100:20:20:100,
		// giving about 42 each to rows 0 and 11 and 8 each to rows 3 and 8.
		setLayout(new MigLayout("insets 0,hidemode 3", // NON-NLS
				"[grow 30,fill]0[78apt,shrink 0,fill]6apt[90apt,shrink 0,fill][42apt,grow 40,fill][60apt,grow 40,fill]0[grow"	// NON-NLS
						+ " 30,fill]",
				// rows
				"[24apt,grow,fill]6apt[24apt,shrink 0,fill]6apt[24apt,shrink 0,fill]6apt[6apt:12apt,grow 20,center][24apt,shrink"		// NON-NLS
						+ " 0,fill]6apt[24apt,shrink 0,fill]6apt[24apt,shrink 0,fill]6apt[24apt,shrink 0,center]6apt[12apt,grow"		// NON-NLS
						+ " 20,fill]6apt[24apt,shrink 0,fill]6apt[24apt,shrink 0,fill]6apt[24apt,grow,fill]")); // NON-NLS

		// ---- SystemText ----
		fm_SystemText.setText("Kosten berechnen:");
		fm_SystemText.setName("SystemText");
		// Row 1 is the first control row, because row 0 is the empty top spacer.
		add(fm_SystemText, "cell 1 1"); // NON-NLS

		// ---- RechnungCombo ----
		fm_RechnungCombo.setToolTipText(
				"<html><head></head><body><p>Wählen Sie bitte, ob für dieses<br />Dokument Kosten automatisch<br />berechnet werden sollen. Welche<br />Kosten Sie nach welchem<br />Streitwert berechnen möchten,<br />können Sie auf dieser Seite<br />eingeben.</p></body></html>");
		fm_RechnungCombo.setName("RechnungCombo");
		// Spans columns 2 to 4, so it widens with the page through the two growing columns.
		add(fm_RechnungCombo, "cell 2 1 3 1"); // NON-NLS

		// ---- StreitwertLabel ----
		fm_StreitwertLabel.setText("Streitwert:");
		fm_StreitwertLabel.setName("StreitwertLabel");
		add(fm_StreitwertLabel, "cell 1 2"); // NON-NLS

		// ---- StreitwertCombo ----
		fm_StreitwertCombo.setToolTipText(
				"<html>Bitte geben Sie den Streitwert an,<br />mit dem die Kosten für dieses Schreiben<br />(unter Berücksichtigung der Gebührenvorlage)<br />automatisch berechnet werden sollen.</html>");
		fm_StreitwertCombo.setName("StreitwertCombo");
		// Spans only columns 2 and 3, leaving column 4 empty in this row.
		add(fm_StreitwertCombo, "cell 2 2 2 1"); // NON-NLS

		// ---- VorschriftLabel ----
		fm_VorschriftLabel.setText("Vorschrift u. Steuer:");
		fm_VorschriftLabel.setName("VorschriftLabel");
		// Row 4 comes after separator row 3, and this single label covers two controls: the table
		// combo and the tax combo beside it.
		add(fm_VorschriftLabel, "cell 1 4"); // NON-NLS

		// ---- VorschriftCombo ----
		fm_VorschriftCombo.setToolTipText(
				"<html>Wählen Sie bitte die Gebührentabelle.<br />Es werden nur die Gebührentabellen<br />für das aktuelle Länderschema dargestellt.</html>");
		fm_VorschriftCombo.setName("VorschriftCombo");
		// Sits alone in the fixed 90-wide column 2, so this combo keeps its width when the page
		// widens.
		add(fm_VorschriftCombo, "cell 2 4"); // NON-NLS

		// ---- SteuerCombo ----
		fm_SteuerCombo.setToolTipText(
				"<html>Wählen Sie bitte den <span style=\"font-weight:bold;color:blue;\">aktuellen Steuersatz</span><br />für diese Rechnung oder <span style=\"font-weight:bold;color:blue;\">&bdquo;keine Steuer&rdquo;</span>,<br />wenn die Leistung umsatzsteuerfrei ist.</html>");
		fm_SteuerCombo.setName("SteuerCombo");
		// Shares row 4 with the table combo and takes columns 3 and 4, the part of the row that
		// grows.
		add(fm_SteuerCombo, "cell 3 4 2 1"); // NON-NLS

		// ---- GebuehrenVorlageLabel ----
		fm_GebuehrenVorlageLabel.setText("Gebührenvorlage:");
		fm_GebuehrenVorlageLabel.setName("GebuehrenVorlageLabel");
		add(fm_GebuehrenVorlageLabel, "cell 1 5"); // NON-NLS

		// ---- GebuehrenVorlageCombo ----
		fm_GebuehrenVorlageCombo.setToolTipText(
				"<html>Wählen Sie die voreingestellte Gebühr,<br />z. B. &bdquo;Geschäftsgebühr&rdquo;. Es können nur Gebühren<br /> für die jeweils eingestellte Gebührentabelle<br /> ausgewählt werden.</html>");
		fm_GebuehrenVorlageCombo.setName("GebuehrenVorlageCombo");
		add(fm_GebuehrenVorlageCombo, "cell 2 5 3 1"); // NON-NLS

		// ---- DokumentVorlageLabel ----
		fm_DokumentVorlageLabel.setText("Dokumentvorlage:");
		fm_DokumentVorlageLabel.setName("DokumentVorlageLabel");
		add(fm_DokumentVorlageLabel, "cell 1 6"); // NON-NLS

		// ---- DokumentVorlageCombo ----
		fm_DokumentVorlageCombo.setToolTipText(
				"<html>Wählen Sie die Rechnungsvorlage aus,<br />mit der das Rechnungsdokument erstellt<br />werden soll. Je nach Gebührentabelle stehen<br />unterschiedliche Vorlagen zur Verfügung.</html>");
		fm_DokumentVorlageCombo.setName("DokumentVorlageCombo");
		// Like the Streitwert field, spans only columns 2 and 3.
		add(fm_DokumentVorlageCombo, "cell 2 6 2 1"); // NON-NLS

		// ---- BezeichnungLabel ----
		fm_BezeichnungLabel.setText("Bezeichnung:");
		fm_BezeichnungLabel.setName("BezeichnungLabel");
		add(fm_BezeichnungLabel, "cell 1 7"); // NON-NLS

		// ======== panel1 ========
		{
			// The braces only scope the panel setup. The text field sits in a one-cell FormLayout
			// at least 60dlu wide that grows to fill the panel.
			fm_panel1.setName("panel1");
			fm_panel1.setLayout(new FormLayout("60dlu:grow", // NON-NLS
					"default"));

			// ---- BezeichnungEdit ----
			fm_BezeichnungEdit.setName("BezeichnungEdit");
			fm_panel1.add(fm_BezeichnungEdit, cc.xy(1, 1));
		}
		// Row 7 is the only control row aligned center rather than fill, so the panel keeps its
		// own height and is centred vertically within the 24-high row.
		add(fm_panel1, "cell 2 7 3 1"); // NON-NLS

		// ---- FokoLabel ----
		fm_FokoLabel.setText("Kosten buchen:");
		fm_FokoLabel.setName("FokoLabel");
		// Row 9 comes after separator row 8, setting the booking and Titel choices apart from the
		// fields above.
		add(fm_FokoLabel, "cell 1 9"); // NON-NLS

		// ---- FokoCombo ----
		fm_FokoCombo.setToolTipText("<html>Wählen Sie, ob die Kosten dieses Schreibens<br />in ein Forderungskonto gebucht werden<br />sollen oder nicht.</html>");
		fm_FokoCombo.setName("FokoCombo");
		add(fm_FokoCombo, "cell 2 9 3 1"); // NON-NLS

		// ---- TitelLabel ----
		fm_TitelLabel.setText("Kosten der Vollstreckung:");
		fm_TitelLabel.setName("TitelLabel");
		add(fm_TitelLabel, "cell 1 10"); // NON-NLS

		// ---- TitelCombo ----
		fm_TitelCombo.setToolTipText("<html>Bitte entscheiden Sie, ob der Rechnungsbetrag<br /> als Vollstreckungskosten in den Titel<br />übernommen werden soll.</html>");
		fm_TitelCombo.setName("TitelCombo");
		// Row 11 below stays empty and grows with full weight, balancing the empty row 0 at the
		// top.
		add(fm_TitelCombo, "cell 2 10 3 1"); // NON-NLS
		// //GEN-END:initComponents
	}

	// JFormDesigner - Variables declaration - DO NOT MODIFY //GEN-BEGIN:variables
	JLabel fm_SystemText;
	/**
	 * These package-private fields are each assigned once in initComponents; fm_StreitwertCombo is
	 * typed JPopTextField, not JComboBox.
	 */
	JComboBox fm_RechnungCombo;
	JLabel fm_StreitwertLabel;
	JPopTextField fm_StreitwertCombo;
	JLabel fm_VorschriftLabel;
	JComboBox fm_VorschriftCombo;
	JComboBox fm_SteuerCombo;
	JLabel fm_GebuehrenVorlageLabel;
	JComboBox fm_GebuehrenVorlageCombo;
	JLabel fm_DokumentVorlageLabel;
	JComboBox fm_DokumentVorlageCombo;
	JLabel fm_BezeichnungLabel;
	JPanel fm_panel1;
	JTextField fm_BezeichnungEdit;
	JLabel fm_FokoLabel;
	JComboBox fm_FokoCombo;
	JLabel fm_TitelLabel;
	JComboBox fm_TitelCombo;
	// JFormDesigner - End of variables declaration //GEN-END:variables
}
