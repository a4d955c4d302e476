/*
 * Builds a filter settings panel. A title bar carries a Reset button, followed by a separator, a
 * designation text field, combo boxes for type, assignment and editor, and a date range with an
 * arrow button beside the Zeitraum label. Unlike the abstract pages it extends JPanel directly and
 * can be instantiated as is. The protected fields give subclasses access to the inputs. The combo
 * boxes start without entries, and nothing here reads or applies the filter values.
 */
package de.zenlatro.gui.fenster;

import de.zenlatro.swing.components.ZenlatroSVGButton;
import de.zenlatro.swing.components.JInfoTextField;
import de.zenlatro.swing.components.JPopTextField;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;

import net.miginfocom.swing.MigLayout;

public class Ui_DocumentFilterPanel extends JPanel {

	protected JPanel fm_ButtonPanel;
	protected JLabel fm_TitelLabel;
	protected JButton fm_CloseButton;
	protected JSeparator fm_separator1;
	protected JLabel fm_label1;
	protected JInfoTextField fm_Bezeichnung;
	protected JLabel fm_label2;
	protected JComboBox fm_Doctype;
	protected JLabel fm_label3;
	protected JComboBox fm_ZuordnungCombo;
	protected JLabel fm_label6;
	protected JComboBox fm_BearbeiterCombo;
	protected ZenlatroSVGButton fm_ZeitraumButton;
	protected JLabel fm_label4;
	protected JPanel fm_panel1;
	protected JPopTextField fm_DatumVon;
	protected JLabel fm_label5;
	protected JPopTextField fm_DatumBis;

	public Ui_DocumentFilterPanel() {

		initComponents();
	}

	private void initComponents() {
		fm_ButtonPanel = new JPanel();
		fm_TitelLabel = new JLabel();
		fm_CloseButton = new JButton();
		fm_separator1 = new JSeparator();
		fm_label1 = new JLabel();
		fm_Bezeichnung = new JInfoTextField();
		fm_label2 = new JLabel();
		fm_Doctype = new JComboBox<>();
		fm_label3 = new JLabel();
		fm_ZuordnungCombo = new JComboBox<>();
		fm_label6 = new JLabel();
		fm_BearbeiterCombo = new JComboBox<>();
		fm_ZeitraumButton = new ZenlatroSVGButton();
		fm_label4 = new JLabel();
		fm_panel1 = new JPanel();
		fm_DatumVon = new JPopTextField();
		fm_label5 = new JLabel();
		fm_DatumBis = new JPopTextField();

		//======== this ========
		setMinimumSize(new Dimension(500, 275));
		setName("this"); //$NON-NLS-1$
		// fillx stretches the grid to the panel width. The 110apt label column never shrinks, and
		// the two other columns share the rest. 18apt gaps set the designation row and the date
		// row apart from the three combo rows, which sit 3apt apart. The last row grows, so all
		// fields stay at the top of a taller panel.
		setLayout(new MigLayout("fillx", //$NON-NLS-1$
				"12apt[110apt,shrink 0,fill]6apt[grow,fill]0[grow,fill]12apt", //$NON-NLS-1$
				"12apt[shrink 0,fill]6apt[12apt,shrink 0,center]6apt[shrink 0,fill]18apt[shrink 0,fill]3apt[shrink 0,fill]3apt[shrink 0,fill]18apt[shrink 0,fill]6apt[6apt,grow,fill]12apt")); //$NON-NLS-1$

		//======== ButtonPanel ========
		{
			// Not opaque, so whatever lies behind the title bar shows through.
			fm_ButtonPanel.setOpaque(false);
			fm_ButtonPanel.setName("ButtonPanel"); //$NON-NLS-1$
			// The fixed 32apt right column holds the Reset button, and the growing left columns
			// keep the bold title on the left.
			fm_ButtonPanel.setLayout(new MigLayout("insets 0,hidemode 3,gap 0 0", //$NON-NLS-1$
					"0[grow,shrink 0,fill]6apt[grow,fill]6apt[32apt,shrink 0,fill]0", //$NON-NLS-1$
					"0[shrink 0,center]0")); //$NON-NLS-1$

			//---- TitelLabel ----
			fm_TitelLabel.setText("Filtereinstellungen"); //$NON-NLS-1$
			fm_TitelLabel.setFont(fm_TitelLabel.getFont().deriveFont(fm_TitelLabel.getFont().getStyle() | Font.BOLD));
			fm_TitelLabel.setName("TitelLabel"); //$NON-NLS-1$
			fm_ButtonPanel.add(fm_TitelLabel, "cell 0 0");

			//---- CloseButton ----
			fm_CloseButton.setToolTipText("<html>Verbindet diesen Termin mit Inhalten aus der Akte.</html>"); //$NON-NLS-1$
			fm_CloseButton.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
			fm_CloseButton.setText("Reset"); //$NON-NLS-1$
			fm_CloseButton.setName("CloseButton"); //$NON-NLS-1$
			fm_ButtonPanel.add(fm_CloseButton, "cell 2 0");
		}
		add(fm_ButtonPanel, "cell 0 0 3 1");

		//---- separator1 ----
		fm_separator1.setName("separator1"); //$NON-NLS-1$
		add(fm_separator1, "cell 0 1 3 1");

		//---- label1 ----
		fm_label1.setText("Bezeichnung:"); //$NON-NLS-1$
		fm_label1.setName("label1"); //$NON-NLS-1$
		add(fm_label1, "cell 0 2");

		//---- Bezeichnung ----
		fm_Bezeichnung.setDeleteButton(true);
		fm_Bezeichnung.setName("Bezeichnung"); //$NON-NLS-1$
		add(fm_Bezeichnung, "cell 1 2 2 1");

		//---- label2 ----
		fm_label2.setText("Typ:"); //$NON-NLS-1$
		fm_label2.setName("label2"); //$NON-NLS-1$
		add(fm_label2, "cell 0 3");

		//---- Doctype ----
		fm_Doctype.setName("Doctype"); //$NON-NLS-1$
		// Each combo box takes only column 1, while the designation field and the date range span
		// columns 1 and 2, so the combos come out narrower.
		add(fm_Doctype, "cell 1 3");

		//---- label3 ----
		fm_label3.setText("Zuordnung:"); //$NON-NLS-1$
		fm_label3.setName("label3"); //$NON-NLS-1$
		add(fm_label3, "cell 0 4");

		//---- ZuordnungCombo ----
		fm_ZuordnungCombo.setName("ZuordnungCombo"); //$NON-NLS-1$
		add(fm_ZuordnungCombo, "cell 1 4");

		//---- label6 ----
		fm_label6.setText("Bearbeiter:"); //$NON-NLS-1$
		fm_label6.setName("label6"); //$NON-NLS-1$
		add(fm_label6, "cell 0 5");

		//---- BearbeiterCombo ----
		fm_BearbeiterCombo.setName("BearbeiterCombo"); //$NON-NLS-1$
		add(fm_BearbeiterCombo, "cell 1 5");

		//---- ZeitraumButton ----
		fm_ZeitraumButton.setZenlatroStyleOnly(false);
		fm_ZeitraumButton.setHorizontalAlignment(SwingConstants.LEFT);
		fm_ZeitraumButton.setEnabledUri("tool/PfeilRRegular.svg"); //$NON-NLS-1$
		fm_ZeitraumButton.setHooverUri("tool/PfeilRHover.svg"); //$NON-NLS-1$
		fm_ZeitraumButton.setPressedUri("tool/PfeilRPressed.svg"); //$NON-NLS-1$
		fm_ZeitraumButton.setSVGIconTextGap(0.0F);
		fm_ZeitraumButton.setWidthFactor(1.0F);
		fm_ZeitraumButton.setNoText(true);
		fm_ZeitraumButton.setIconHeight(16);
		fm_ZeitraumButton.setIconWidth(16);
		fm_ZeitraumButton.setName("ZeitraumButton"); //$NON-NLS-1$
		// The arrow button and the Zeitraum label are both added to cell 0 6 and share it in
		// MigLayout's default horizontal flow, button first. alignx left and growx 0 keep the
		// button at its own width so the label follows directly after it.
		add(fm_ZeitraumButton, "cell 0 6,alignx left,growx 0");

		//---- label4 ----
		fm_label4.setText("Zeitraum:"); //$NON-NLS-1$
		fm_label4.setName("label4"); //$NON-NLS-1$
		add(fm_label4, "cell 0 6");

		//======== panel1 ========
		{
			fm_panel1.setOpaque(false);
			fm_panel1.setName("panel1"); //$NON-NLS-1$
			// The two 130apt date columns grow equally around the non-shrinking bis column, with
			// 24apt before it and 6apt after it.
			fm_panel1.setLayout(new MigLayout("fillx,insets 0,hidemode 3,alignx left", //$NON-NLS-1$
					"0[130apt,grow,shrink 0,fill]24apt[shrink 0,fill]6apt[130apt,grow,shrink 0,fill]0", //$NON-NLS-1$
					"0[shrink 0]0")); //$NON-NLS-1$

			//---- DatumVon ----
			fm_DatumVon.setDeleteButton(true);
			fm_DatumVon.setName("DatumVon"); //$NON-NLS-1$
			fm_panel1.add(fm_DatumVon, "cell 0 0");

			//---- label5 ----
			fm_label5.setText("bis"); //$NON-NLS-1$
			fm_label5.setName("label5"); //$NON-NLS-1$
			// Centered and not grown, so bis keeps its text width between the two date fields.
			fm_panel1.add(fm_label5, "cell 1 0,alignx center,growx 0");

			//---- DatumBis ----
			fm_DatumBis.setDeleteButton(true);
			fm_DatumBis.setName("DatumBis"); //$NON-NLS-1$
			fm_panel1.add(fm_DatumBis, "cell 2 0");
		}
		// Spanning columns 1 and 2 gives the date range the same width as the designation field.
		add(fm_panel1, "cell 1 6 2 1");
	}
}
