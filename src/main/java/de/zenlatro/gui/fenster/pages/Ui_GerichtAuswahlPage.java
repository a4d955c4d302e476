/*
 * Builds a court selection page: an area showing the chosen court with a button to pick one, two
 * checkboxes, a free-text addition, and a read-only beA Safe-ID with an icon button beside it. The
 * constructor creates and places the widgets via initComponents, then gives the court button a
 * client property. The fields are package-private and have no listeners, so code in this package
 * wires up the behaviour.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.swing.components.ZenlatroSVGButton;
import de.zenlatro.swing.widget.base.SwingMyPage;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

import net.miginfocom.swing.MigLayout;

public abstract class Ui_GerichtAuswahlPage extends SwingMyPage {
	JLabel fm_GerichtBrowser;
	JButton fm_GerichtButton;
	JCheckBox fm_KfhCheck;
	JCheckBox fm_AbgabeCheckBox;
	JLabel fm_label1;
	JPanel fm_panel1;
	JTextField fm_ZusatzEdit;
	JLabel fm_label28;
	JPanel fm_panel2;
	JTextField fm_SafeIDEdit;
	ZenlatroSVGButton fm_SafeIdButton;

	public Ui_GerichtAuswahlPage() {
		initComponents();

		// This has to follow initComponents, which creates fm_GerichtButton, or it would throw a
		// NullPointerException. The macOS Aqua look and feel reads "JButton.buttonType" with
		// "textured" to style the button, and other look and feels can ignore it.
		fm_GerichtButton.putClientProperty( "JButton.buttonType", "textured" );
	}

	private void initComponents() {
		fm_GerichtBrowser = new JLabel();
		fm_GerichtButton = new JButton();
		fm_KfhCheck = new JCheckBox();
		fm_AbgabeCheckBox = new JCheckBox();
		fm_label1 = new JLabel();
		fm_panel1 = new JPanel();
		fm_ZusatzEdit = new JTextField();
		fm_label28 = new JLabel();
		fm_panel2 = new JPanel();
		fm_SafeIDEdit = new JTextField();
		fm_SafeIdButton = new ZenlatroSVGButton();

		//======== this ========
		setBorder(new EmptyBorder(6, 12, 6, 12));
		setName("this");
		// Column 0 holds labels and column 1 takes extra width. Column 2 holds the court button
		// and the second checkbox, and the 24apt column 3 holds only the Safe-ID button. Only the
		// first row grows, from 150apt, so the court display takes the spare height.
		setLayout(new MigLayout(
			"insets 0,hidemode 3",
			// columns
			"0" +
			"[shrink 0,fill]" +
			"6apt" +
			"[grow,fill]" +
			"6apt" +
			"[shrink 0,fill]" +
			"3apt" +
			"[24apt,shrink 0,fill]" +
			"0",
			// rows
			"6apt" +
			"[150apt,grow,fill]" +
			"6apt" +
			"[shrink 0,fill]" +
			"6apt" +
			"[shrink 0,fill]" +
			"6apt" +
			"[shrink 0,center]" +
			"6apt"));

		//---- fm_GerichtBrowser ----
		fm_GerichtBrowser.setName("GerichtBrowser");
		add(fm_GerichtBrowser, "cell 0 0 2 1");

		//---- fm_GerichtButton ----
		fm_GerichtButton.setText("Gericht w\u00E4hlen");
		fm_GerichtButton.setToolTipText("<html>Klicken Sie hier, um ein Gericht zu w\u00E4hlen.</html>");
		fm_GerichtButton.setName("GerichtButton");
		// grow 0 0 keeps the button at its preferred size instead of filling the tall first row,
		// and the alignment places it in the cell's bottom right corner.
		add(fm_GerichtButton, "cell 2 0,align right bottom,grow 0 0");

		//---- fm_KfhCheck ----
		fm_KfhCheck.setText("Kammer f\u00FCr Handelssachen");
		fm_KfhCheck.setName("KfhCheck");
		add(fm_KfhCheck, "cell 1 1");

		//---- fm_AbgabeCheckBox ----
		fm_AbgabeCheckBox.setText("Verfahren abgeben");
		fm_AbgabeCheckBox.setToolTipText("<html>Nur Mahnbescheid:<br />\nKlicken Sie hier, wenn das Verfahren nach einem Widerspruch abgegeben werden soll.</html>");
		fm_AbgabeCheckBox.setName("AbgabeCheckBox");
		// Per its tooltip, this option applies only to a Mahnbescheid and is for handing the case
		// on after an objection.
		add(fm_AbgabeCheckBox, "cell 2 1");

		//---- fm_label1 ----
		fm_label1.setText("Zusatz:");
		fm_label1.setName("label1");
		add(fm_label1, "cell 0 2");

		//======== fm_panel1 ========
		{
			fm_panel1.setName("panel1");
			fm_panel1.setLayout(new MigLayout(
				"insets 0,hidemode 3",
				// columns
				"0" +
				"[100apt,grow,fill]" +
				"0",
				// rows
				"[shrink 0,center]"));

			//---- fm_ZusatzEdit ----
			fm_ZusatzEdit.setToolTipText("<html>Geben Sie hier bitte einen eventuellen Zusatz (z. B. Familiengericht oder Kammer f. Handelssachen) ein.</html> ");
			fm_ZusatzEdit.setName("ZusatzEdit");
			fm_panel1.add(fm_ZusatzEdit, "cell 0 0");
		}
		// Each text field sits in a one-column panel spanning columns 1 and 2, so it reaches the
		// right edge of the court button's column.
		add(fm_panel1, "cell 1 2 2 1");

		//---- fm_label28 ----
		fm_label28.setText("beA-Safe-ID:");
		fm_label28.setName("label28");
		add(fm_label28, "cell 0 3");

		//======== fm_panel2 ========
		{
			fm_panel2.setName("panel2");
			fm_panel2.setLayout(new MigLayout(
				"insets 0,hidemode 3",
				// columns
				"0" +
				"[100apt,grow,fill]" +
				"0",
				// rows
				"[center]"));

			//---- fm_SafeIDEdit ----
			fm_SafeIDEdit.setEnabled(false);
			// Being both disabled and non-editable, the field only displays the ID; per the button
			// tooltip, editing is done through fm_SafeIdButton.
			fm_SafeIDEdit.setEditable(false);
			fm_SafeIDEdit.setBackground(new Color(15790320));
			fm_SafeIDEdit.setText("bea safe id 123 123 123 123 123 123 123 123 123 123 123 123 123 123 123 123 123");
			fm_SafeIDEdit.setName("SafeIDEdit");
			fm_panel2.add(fm_SafeIDEdit, "cell 0 0");
		}
		add(fm_panel2, "cell 1 3 2 1");

		//---- fm_SafeIdButton ----
		fm_SafeIdButton.setPreferredSize(new Dimension(16, 16));
		fm_SafeIdButton.setToolTipText("<html><p>Bearbeiten der beA Safe ID</p></html>");
		fm_SafeIdButton.setNoText(true);
		fm_SafeIdButton.setSVGIconTextGap(0.0F);
		fm_SafeIdButton.setWidthFactor(1.0F);
		fm_SafeIdButton.setEnabledUri("tool/System.svg");
		fm_SafeIdButton.setDisabledUri("tool/SystemDisabled.svg");
		fm_SafeIdButton.setIconHeight(24);
		fm_SafeIdButton.setIconWidth(24);
		fm_SafeIdButton.setHooverUri("tool/SystemHover.svg");
		fm_SafeIdButton.setPressedUri("tool/SystemPressed.svg");
		fm_SafeIdButton.setName("SafeIdButton");
		// Column 3 with the center-aligned row 3 places the button next to the ID field,
		// vertically centered on it.
		add(fm_SafeIdButton, "cell 3 3");
	}
}
