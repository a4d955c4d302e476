/*
 * Lays out an abstract selection page: a heading, a table of legal-expense insurances, and two
 * labelled rows that each pair a busy indicator with a combo box, one for the assignment and one
 * for the risk type. The constructor runs initComponents and only then recolours both busy
 * painters from theme colour properties, since the labels do not exist before. This class sets no
 * table model and no combo entries.
 */
package de.zenlatro.gui.webakte;

import de.zenlatro.swing.components.ZenlatroSeparator;
import de.zenlatro.swing.helper.SwingBasic;
import de.zenlatro.swing.widget.base.SwingMyPage;

import java.awt.Dimension;
import java.awt.Font;

import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ScrollPaneConstants;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingx.JXBusyLabel;

public abstract class Ui_RSVAuswahlPage extends SwingMyPage {
	private static final long serialVersionUID = 1L;

	ZenlatroSeparator fm_xTitledSeparator2;
	JScrollPane fm_scrollPane1;
	JTable fm_RSVBereiiligngView;
	JLabel fm_RSVZuordnungLabel;
	JXBusyLabel fm_RSVBusy;
	JComboBox fm_RSVCombo;
	JLabel fm_RSVRisikoLabel;
	JXBusyLabel fm_RisikoArtBusy;
	JComboBox fm_RisikoArtCombo;
	JLabel fm_ZuordnungWarnungLabel;

	public Ui_RSVAuswahlPage() {
		initComponents();
		fm_RSVBusy.getBusyPainter().setBaseColor(
				SwingBasic.GetPropertyColor("Zenlatro.color.10"));
		fm_RSVBusy.getBusyPainter().setHighlightColor(
				SwingBasic.GetPropertyColor("Zenlatro.color.2"));
		fm_RisikoArtBusy.getBusyPainter().setBaseColor(
				SwingBasic.GetPropertyColor("Zenlatro.color.10"));
		fm_RisikoArtBusy.getBusyPainter().setHighlightColor(
				SwingBasic.GetPropertyColor("Zenlatro.color.2"));
	}

	private void initComponents() {
		fm_xTitledSeparator2 = new ZenlatroSeparator();
		fm_scrollPane1 = new JScrollPane();
		fm_RSVBereiiligngView = new JTable();
		fm_RSVZuordnungLabel = new JLabel();
		fm_RSVBusy = new JXBusyLabel();
		fm_RSVCombo = new JComboBox();
		fm_RSVRisikoLabel = new JLabel();
		fm_RisikoArtBusy = new JXBusyLabel();
		fm_RisikoArtCombo = new JComboBox();
		fm_ZuordnungWarnungLabel = new JLabel();

		// ======== this ========
		setName("this");
		// Two columns: a fixed 120apt caption column that never shrinks and a 391apt input column
		// that grows with weight 70. Rows run heading, table, hint, assignment, hint, risk type;
		// only the 250apt table row grows vertically.
		setLayout(new MigLayout("insets 0,hidemode 3,gap 0 0",
				// columns
				"12apt[120apt,shrink 0,fill]6apt[391apt,grow 70,fill]12apt",
				// rows
				"12apt[12apt,shrink 0,fill]3apt[250apt,grow,fill]6apt[shrink 0,top]6apt[shrink 0,center]12apt[shrink 0,center]6apt[shrink 0,center]12apt"));

		// ---- xTitledSeparator2 ----
		fm_xTitledSeparator2.setText("Bitte w\u00e4hlen Sie die gew\u00fcnschte Rechtsschutzversicherung:");
		// Clears just the italic bit and keeps any bold: a BOLD|ITALIC style of 3 becomes BOLD
		// (1), and the size drops by two, for example from 12 to 10.
		fm_xTitledSeparator2.setFont(fm_xTitledSeparator2.getFont().deriveFont(
				fm_xTitledSeparator2.getFont().getStyle() & ~Font.ITALIC,
				fm_xTitledSeparator2.getFont().getSize() -2f));
		fm_xTitledSeparator2.setName("xTitledSeparator2");
		// cell 0 0 2 1 spans both columns, starting at the first; the table below spans the same
		// way.
		add(fm_xTitledSeparator2, "cell 0 0 2 1");

		// ======== scrollPane1 ========
		{
			fm_scrollPane1
					.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
			fm_scrollPane1.setName("scrollPane1");

			// ---- RSVBereiiligngView ----
			fm_RSVBereiiligngView.setPreferredScrollableViewportSize(new Dimension(200, 200));
			// The 200 by 200 preferred viewport set just above replaces JTable's larger default,
			// so the growing layout row governs the table's size.
			fm_RSVBereiiligngView.setName("RSVBereiiligngView");
			fm_scrollPane1.setViewportView(fm_RSVBereiiligngView);
		}
		add(fm_scrollPane1, "cell 0 1 2 1");

		// ---- RSVZuordnungLabel ----
		fm_RSVZuordnungLabel
				.setText("<html><p style=\"margin:0;font-size:0.9em;color:#405060;margin-left:2px;\">Bitte w\u00e4hlen Sie f\u00fcr die ausgew\u00e4hlte Rechtsschutzversicherung den passenden von E-Consult \u00fcbermittelten Rechtsschutzversicherer. </p></html>");
		fm_RSVZuordnungLabel.setName("RSVZuordnungLabel");
		add(fm_RSVZuordnungLabel, "cell 1 2");

		// ---- RSVBusy ----
		fm_RSVBusy.setBusy(true);
		// Made busy just above, so the spinner runs from creation until some other code calls
		// setBusy(false); its HTML text also serves as the row's caption.
		fm_RSVBusy
				.setText("<html><p style=\"margin:0;font-size:0.9em;color:#405060;font-weight:bold;margin-left:3px;\">Zuordnung:</p></html>");
		fm_RSVBusy.setName("RSVBusy");
		add(fm_RSVBusy, "cell 0 3");

		// ---- RSVCombo ----
		fm_RSVCombo.setName("RSVCombo");
		// gapx null 26 keeps the default gap before the combo and leaves 26 pixels after it; the
		// risk type combo uses the same spacing.
		add(fm_RSVCombo, "cell 1 3,gapx null 26");

		// ---- RSVRisikoLabel ----
		fm_RSVRisikoLabel
				.setText("<html><p style=\"margin:0;font-size:0.9em;color:#405060;margin-left:2px;\">Bitte w\u00e4hlen Sie aus den von der Rechtsschutzversicherung bereitgestellten Risikoarten:</p></html>");
		fm_RSVRisikoLabel.setName("RSVRisikoLabel");
		add(fm_RSVRisikoLabel, "cell 1 4");

		// ---- RisikoArtBusy ----
		fm_RisikoArtBusy.setBusy(true);
		fm_RisikoArtBusy
				.setText("<html><p style=\"margin:0;font-size:0.9em;color:#405060;font-weight:bold;margin-left:3px;\">Risikoart:</p></html>");
		fm_RisikoArtBusy.setName("RisikoArtBusy");
		add(fm_RisikoArtBusy, "cell 0 5");

		// ---- RisikoArtCombo ----
		fm_RisikoArtCombo.setName("RisikoArtCombo");
		add(fm_RisikoArtCombo, "cell 1 5,gapx null 26");

		// ---- ZuordnungWarnungLabel ----
		fm_ZuordnungWarnungLabel.setIcon(new ImageIcon(getClass().getResource(
				"/icons/WarnungGelb22.png")));
		// getResource returns null when the image is not on the classpath, and the ImageIcon above
		// then fails with a NullPointerException, so this icon is needed for the page to be built.
		fm_ZuordnungWarnungLabel.setName("ZuordnungWarnungLabel");
	}

}
