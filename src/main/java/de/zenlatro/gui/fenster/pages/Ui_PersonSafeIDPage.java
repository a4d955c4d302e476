/*
 * Builds the Swing layout for a beA SafeID page: a header row with a caption, a search button, a
 * remove button and an icon-only SVG button sits above a scrollable list that takes the remaining
 * height. The class is abstract and only creates and places components. The fields stay
 * package-private, so code in this package, such as subclasses, can reach the widgets.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.swing.components.ZenlatroSVGButton;
import de.zenlatro.swing.widget.base.SwingMyPage;

import java.awt.Color;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;

import net.miginfocom.swing.MigLayout;

/**
 * Personalien: SafeID-Seite.
 */
public abstract class Ui_PersonSafeIDPage extends SwingMyPage {

	JPanel fm_panel1;
	JLabel fm_NameLabel;
	JButton fm_BeaHinzu;
	JButton fm_BeaLoeschen;
	ZenlatroSVGButton fm_ManuellButton;
	JScrollPane fm_ListScrollPane;
	JList fm_SafeIDList;

	public Ui_PersonSafeIDPage() {
		super();
		initComponents();
		// This must follow initComponents, which creates the buttons; before that call the fields
		// are still null. The textured button type is a client-property hint that the macOS Aqua
		// look and feel reads.
		fm_BeaHinzu.putClientProperty("JButton.buttonType", "textured");
		fm_BeaLoeschen.putClientProperty("JButton.buttonType", "textured");
	}

	private void initComponents() {
		fm_panel1 = new JPanel();
		fm_NameLabel = new JLabel();
		fm_BeaHinzu = new JButton();
		fm_BeaLoeschen = new JButton();
		fm_ManuellButton = new ZenlatroSVGButton();
		fm_ListScrollPane = new JScrollPane();
		fm_SafeIDList = new JList<>();

		// ======== this ========
		setBorder(null);
		setName("this");
		// One column with 12apt margins on both sides, and two rows 6apt apart. The header row
		// doesn't shrink, and the list row starts at 255apt and grows to take any spare height.
		// hidemode 3 makes hidden components give up their cell and gaps.
		setLayout(
				new MigLayout("insets 0,hidemode 3,gap 0 0", "12apt[599apt,grow 60,fill]12apt",
						"12apt[shrink 0,center]6apt[255apt,grow,fill]12apt"));

		// ======== panel1 ========
		{
			fm_panel1.setName("panel1");
			// The caption column grows and pushes the three buttons to the right edge; the button
			// columns don't shrink below their preferred width.
			fm_panel1.setLayout(
					new MigLayout("insets 0,hidemode 3",
							"0[grow,shrink 0,fill]6apt[shrink 0,fill]6apt[shrink 0,fill]6apt[fill]",
							"0[shrink 0,center]0"));

			// ---- NameLabel ----
			fm_NameLabel.setText("beA-Postfach:");
			fm_NameLabel.setForeground(Color.darkGray);
			fm_NameLabel.setName("NameLabel");
			fm_panel1.add(fm_NameLabel, "cell 0 0");

			// ---- BeaHinzu ----
			fm_BeaHinzu.setText("SafeID suchen");
			fm_BeaHinzu.setName("BeaHinzu");
			fm_panel1.add(fm_BeaHinzu, "cell 1 0");

			// ---- BeaLoeschen ----
			fm_BeaLoeschen.setText("SafeID entfernen");
			fm_BeaLoeschen.setName("BeaLoeschen");
			fm_panel1.add(fm_BeaLoeschen, "cell 2 0");

			// ---- ManuellButton ----
			fm_ManuellButton.setText("text");
			fm_ManuellButton.setSVGIconTextGap(0.0F);
			fm_ManuellButton.setWidthFactor(1.0F);
			fm_ManuellButton.setIconHeight(24);
			fm_ManuellButton.setIconWidth(24);
			fm_ManuellButton.setNoText(true);
			fm_ManuellButton.setEnabledUri("tool/SystemRegular.svg");
			fm_ManuellButton.setDisabledUri("tool/SystemDisabled.svg");
			fm_ManuellButton.setHooverUri("tool/SystemHover.svg");
			fm_ManuellButton.setPressedUri("tool/SystemPressed.svg");
			fm_ManuellButton.setName("ManuellButton");
			fm_panel1.add(fm_ManuellButton, "cell 3 0");
		}
		add(fm_panel1, "cell 0 0");

		// ======== ListScrollPane ========
		{
			// With horizontal scrolling off, entries wider than the viewport are clipped at its
			// right edge.
			fm_ListScrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
			fm_ListScrollPane.setName("ListScrollPane");

			// ---- SafeIDList ----
			fm_SafeIDList.setName("SafeIDList");
			fm_ListScrollPane.setViewportView(fm_SafeIDList);
		}
		add(fm_ListScrollPane, "cell 0 1");
	}
}
