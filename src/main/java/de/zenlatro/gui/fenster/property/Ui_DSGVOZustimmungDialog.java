/*
 * Builds the fixed layout of a consent page with three sections, each a bold check box beside a
 * button that opens the agreement text, then a grey HTML description, and a close button at the
 * bottom. The constructor runs initComponents first, so every protected field is non-null before
 * the close button is styled and handed to SetActiveDefaultButton. No listeners are attached and
 * no check-box state is read or written here; the fields are protected and so can be reached by
 * subclasses.
 */
package de.zenlatro.gui.fenster.property;

import de.zenlatro.swing.components.JTriCheckBox;
import de.zenlatro.swing.widget.base.SwingMyFramePage;

import java.awt.Font;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import net.miginfocom.swing.MigLayout;

public class Ui_DSGVOZustimmungDialog extends SwingMyFramePage {
	/**
	 * Each section is a panel holding a check box and an agreement button, followed by a
	 * description label in the next row.
	 */
	protected JPanel fm_panel3;
	protected JTriCheckBox fm_DatenverarbeitungCheck;
	protected JButton fm_DatenverarbeitungVereinbarungButton;
	protected JLabel fm_label1;
	protected JPanel fm_panel4;
	protected JTriCheckBox fm_GoogleMapsCheck;
	protected JButton fm_MapsVereinbarungButton;
	protected JLabel fm_label2;
	protected JPanel fm_panel2;
	protected JTriCheckBox fm_FernwartungCheck;
	protected JButton fm_FernwartungVereinbarungButton;
	protected JLabel fm_label3;
	protected JPanel fm_panel1;
	protected JButton fm_OkButton;

	/**
	 * initComponents must run first, because the fields are null until it creates them. The
	 * "textured" client property is read by the macOS Aqua look and feel.
	 */
	public Ui_DSGVOZustimmungDialog() {
		initComponents();
		fm_OkButton.putClientProperty("JButton.buttonType", "textured");

		SetActiveDefaultButton(fm_OkButton);
	}

	private void initComponents() {
		// JFormDesigner - Component initialization - DO NOT MODIFY  //GEN-BEGIN:initComponents
		fm_panel3 = new JPanel();
		fm_DatenverarbeitungCheck = new JTriCheckBox();
		fm_DatenverarbeitungVereinbarungButton = new JButton();
		fm_label1 = new JLabel();
		fm_panel4 = new JPanel();
		fm_GoogleMapsCheck = new JTriCheckBox();
		fm_MapsVereinbarungButton = new JButton();
		fm_label2 = new JLabel();
		fm_panel2 = new JPanel();
		fm_FernwartungCheck = new JTriCheckBox();
		fm_FernwartungVereinbarungButton = new JButton();
		fm_label3 = new JLabel();
		fm_panel1 = new JPanel();
		fm_OkButton = new JButton();

		//======== this ========
		setName("this");
		// Two columns: a fixed 24apt gutter, then, after a zero gap, a text column of 460apt that
		// grows, with 24apt margins outside. Each section panel spans both columns, while its
		// description label sits only in column 1, so the text starts 24apt to the right of the
		// check box. Description rows have both minimum and preferred height set to 60apt and are
		// top-aligned.
		setLayout(new MigLayout("insets 0,hidemode 3",
				// columns
				"24apt[24apt,shrink 0,fill]" + "0[460apt,grow,shrink 0,fill]24apt",
				// rows
				"24apt[shrink 0,fill]" + "6apt[60apt:60apt,shrink 0,top]" + "18apt[shrink 0]" + "6apt[60apt:60apt,shrink 0,top]" + "18apt[shrink 0]" + "6apt[]" + "6apt[60apt:60apt,shrink 0,top]" + "6apt[shrink 0]" + "24apt[]"));

		//======== panel3 ========
		{
			fm_panel3.setName("panel3");
			// Column 0 grows and fills, and column 1 is at least 120apt and never shrinks, so the
			// check box takes the spare width and the button stays at the right. panel4 and panel2
			// use the same column constraints.
			fm_panel3.setLayout(new MigLayout("insets 0,hidemode 3",
					// columns
					"[grow,fill]" + "[120apt:n,shrink 0,fill]",
					// rows
					"[]"));

			//---- DatenverarbeitungCheck ----
			fm_DatenverarbeitungCheck.setText("Datenverarbeitung ");
			// OR-ing Font.BOLD into the current style adds bold and keeps any italic: PLAIN (0) |
			// BOLD (1) gives 1, and ITALIC (2) | BOLD gives 3. The other two check boxes use the
			// same step.
			fm_DatenverarbeitungCheck.setFont(fm_DatenverarbeitungCheck.getFont().deriveFont(fm_DatenverarbeitungCheck.getFont().getStyle() | Font.BOLD));
			fm_DatenverarbeitungCheck.setName("DatenverarbeitungCheck");
			fm_panel3.add(fm_DatenverarbeitungCheck, "cell 0 0");

			//---- DatenverarbeitungVereinbarungButton ----
			fm_DatenverarbeitungVereinbarungButton.setText("Vereinbarung anzeigen");
			fm_DatenverarbeitungVereinbarungButton.setName("DatenverarbeitungVereinbarungButton");
			fm_panel3.add(fm_DatenverarbeitungVereinbarungButton, "cell 1 0");
		}
		// "cell 0 0 2 1" means column 0, row 0, spanning two columns and one row, so the panel
		// covers both the gutter and the text column.
		add(fm_panel3, "cell 0 0 2 1");

		//---- label1 ----
		fm_label1.setText("<html><p style=\"font-size:0.9em; color:#666666;margin-top:0\">"
				+ "Zustimmung für die Datenschutzerklärung von Zenlatro. Die Zustimmung wird <b>immer</b> benötigt, damit Zenlatro die Lizenz- und Updateinformationen übertragen kann."
				+ "</p></html>");
		// Both vertical settings are TOP, so the text starts at the top of its 60apt row instead
		// of being centred in it.
		fm_label1.setVerticalTextPosition(SwingConstants.TOP);
		fm_label1.setVerticalAlignment(SwingConstants.TOP);
		fm_label1.setName("label1");
		add(fm_label1, "cell 1 1");

		//======== panel4 ========
		{
			fm_panel4.setName("panel4");
			fm_panel4.setLayout(new MigLayout("insets 0,hidemode 3",
					// columns
					"[grow,fill]" + "[120apt:n,shrink 0,fill]",
					// rows
					"[]"));

			//---- GoogleMapsCheck ----
			fm_GoogleMapsCheck.setText("Apple Maps");
			fm_GoogleMapsCheck.setFont(fm_GoogleMapsCheck.getFont().deriveFont(fm_GoogleMapsCheck.getFont().getStyle() | Font.BOLD));
			// setTriState(true) is called on this box and on the remote-maintenance box, but not
			// on the data-processing box.
			fm_GoogleMapsCheck.setTriState(true);
			fm_GoogleMapsCheck.setName("GoogleMapsCheck");
			fm_panel4.add(fm_GoogleMapsCheck, "cell 0 0");

			//---- MapsVereinbarungButton ----
			fm_MapsVereinbarungButton.setText("Vereinbarung anzeigen");
			fm_MapsVereinbarungButton.setName("MapsVereinbarungButton");
			fm_panel4.add(fm_MapsVereinbarungButton, "cell 1 0");
		}
		// The second section takes row 2, and its description takes row 3.
		add(fm_panel4, "cell 0 2 2 1");

		//---- label2 ----
		fm_label2.setText("<html><p style=\"font-size:0.9em; color:#666666;margin-top:0\">"
				+ "Zustimmung zur Nutzung von Apple Maps Kartendiensten. Die Zustimmung wird benötigt, wenn für Termine oder Adressen eine Apple Maps Karte dargestellt werden soll."
				+ "</p></html>");
		fm_label2.setVerticalTextPosition(SwingConstants.TOP);
		fm_label2.setVerticalAlignment(SwingConstants.TOP);
		fm_label2.setName("label2");
		add(fm_label2, "cell 1 3");

		//======== panel2 ========
		{
			fm_panel2.setName("panel2");
			fm_panel2.setLayout(new MigLayout("insets 0,hidemode 3",
					// columns
					"[grow,fill]" + "[120apt:n,shrink 0,fill]",
					// rows
					"[]" + "[]"));

			//---- FernwartungCheck ----
			fm_FernwartungCheck.setText("Fernwartung");
			fm_FernwartungCheck.setFont(fm_FernwartungCheck.getFont().deriveFont(fm_FernwartungCheck.getFont().getStyle() | Font.BOLD));
			fm_FernwartungCheck.setTriState(true);
			fm_FernwartungCheck.setName("FernwartungCheck");
			fm_panel2.add(fm_FernwartungCheck, "cell 0 0");

			//---- FernwartungVereinbarungButton ----
			fm_FernwartungVereinbarungButton.setText("Vereinbarung anzeigen");
			fm_FernwartungVereinbarungButton.setName("FernwartungVereinbarungButton");
			fm_panel2.add(fm_FernwartungVereinbarungButton, "cell 1 0");
		}
		// The third section takes row 5 and its description row 6. The close button follows in row
		// 7.
		add(fm_panel2, "cell 0 5 2 1");

		//---- label3 ----
		fm_label3.setText("<html><p style=\"font-size:0.9em; color:#666666;margin-top:0\">"
				+ "Zustimmung zur Fernwartung durch Mitarbeiter von Zenlatro oder Haufe. Die Zustimmung ist "
				+ "erforderlich, wenn eine Fernwartung durch Haufe oder Zenlatro durchgeführt werden soll."
				+ "</p></html>");
		fm_label3.setVerticalTextPosition(SwingConstants.TOP);
		fm_label3.setVerticalAlignment(SwingConstants.TOP);
		fm_label3.setName("label3");
		add(fm_label3, "cell 1 6");

		//======== panel1 ========
		{
			fm_panel1.setName("panel1");
			// An empty, growing column 0 pushes the close button into column 1, which is at least
			// 108apt wide and sits at the right. The single row has zero gaps above and below it.
			fm_panel1.setLayout(new MigLayout("insets 0,hidemode 3",
					// columns
					"[grow,fill]" + "[108apt:n,shrink 0,fill]",
					// rows
					"0[shrink 0,fill]" + "0"));
			//---- OkButton ----
			fm_OkButton.setText("Schließen");
			fm_OkButton.setName("OkButton");
			fm_panel1.add(fm_OkButton, "cell 1 0");
		}
		// Placed in column 1 only, so the button's right edge lines up with the description text
		// column.
		add(fm_panel1, "cell 1 7");
		// JFormDesigner - End of component initialization  //GEN-END:initComponents
	}
}
