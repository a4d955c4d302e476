/*
 * Lays out a status panel with three caption and value pairs (current file number, count of all
 * files, remaining balance) above a progress bar, with help, close, order and key-entry buttons
 * below. Only components are built: the value labels start blank and no listeners are attached, so
 * subclasses in this package fill the values and wire the actions through the fm_ fields.
 */
package de.zenlatro.gui.fenster;

import de.zenlatro.swing.widget.base.SwingMyFramePage;

import java.awt.BorderLayout;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

import net.miginfocom.swing.MigLayout;

/**
 * Allows to control key input and order number of free files lifecycle for the
 * given Zenlatro key.
 */
public abstract class Ui_AktenVerwaltungKontoDialog extends SwingMyFramePage {
	private static final long serialVersionUID = 1L;
	JPanel fm_ContentPanel;
	JLabel fm_label3;
	JLabel fm_AktuellesAktenzeichen;
	JLabel fm_label2;
	JLabel fm_AlleAkten;
	JLabel fm_label1;
	JLabel fm_AktenGuthaben;
	JProgressBar fm_AktenkontoBar;
	JPanel fm_ButtonPanel;
	JButton fm_HilfeButton;
	JButton fm_OK;
	JButton fm_Bestellen;
	JButton fm_Eingeben;

	public Ui_AktenVerwaltungKontoDialog() {
		initComponents();
	}

	private void initComponents() {
		// <editor-fold defaultstate="collapsed" desc="UI Designer">
		this.fm_ContentPanel = new JPanel();
		this.fm_label3 = new JLabel();
		this.fm_AktuellesAktenzeichen = new JLabel();
		this.fm_label2 = new JLabel();
		this.fm_AlleAkten = new JLabel();
		this.fm_label1 = new JLabel();
		this.fm_AktenGuthaben = new JLabel();
		this.fm_AktenkontoBar = new JProgressBar();
		this.fm_ButtonPanel = new JPanel();
		this.fm_HilfeButton = new JButton();
		this.fm_OK = new JButton();
		this.fm_Bestellen = new JButton();
		this.fm_Eingeben = new JButton();

		// ======== this ========
		setName("this");
		setLayout(new BorderLayout());

		// ======== fm_ContentPanel ========
		{
			fm_ContentPanel.setBorder(BorderFactory.createEmptyBorder());
			fm_ContentPanel.setOpaque(true);
			fm_ContentPanel.setFocusable(false);
			fm_ContentPanel.setName("ContentPanel");
			// Two columns: bold captions at least 200apt and values at least 230apt, the latter
			// taking extra width. Rows 1 to 3 hold the pairs and row 4 holds the progress bar
			// after a 24apt gap. Rows 0 and 5 are growing spacers of at least 12apt that split
			// extra height and keep the block vertically centred.
			fm_ContentPanel
					.setLayout(new MigLayout(
							"insets 0,hidemode 3",
							// columns
							"12apt[200apt:n,shrink 0,fill]6apt[230apt:n,grow,fill]12apt",
							// rows
							"12apt[12apt:n,grow,fill]0[shrink 0,fill]12apt[shrink 0,fill]12apt[shrink 0,fill]24apt[18apt:n,shrink 0,fill]0[12apt:n,grow,fill]12apt"));

			// ---- fm_label3 ----
			fm_label3.setText("Aktuelles Aktenzeichen:");
			// deriveFont(int) replaces only the style, so OR-ing Font.BOLD adds bold while keeping
			// any italic; the two other captions are treated the same way.
			fm_label3.setFont(fm_label3.getFont().deriveFont(
					fm_label3.getFont().getStyle() | Font.BOLD));
			fm_label3.setName("label3");
			fm_ContentPanel.add(fm_label3, "cell 0 1");

			// ---- fm_AktuellesAktenzeichen ----
			fm_AktuellesAktenzeichen.setText("<html>&nbsp;</html>");
			fm_AktuellesAktenzeichen
					.setToolTipText("<html>Das aktuelle Aktenzeichen.</html>");
			fm_AktuellesAktenzeichen.setName("AktuellesAktenzeichen");
			fm_ContentPanel.add(fm_AktuellesAktenzeichen, "cell 1 1");

			// ---- fm_label2 ----
			fm_label2.setText("Anzahl aller Akten:");
			fm_label2.setFont(fm_label2.getFont().deriveFont(
					fm_label2.getFont().getStyle() | Font.BOLD));
			fm_label2.setName("label2");
			fm_ContentPanel.add(fm_label2, "cell 0 2");

			// ---- fm_AlleAkten ----
			fm_AlleAkten
					.setToolTipText("<html>Die Anzahl aller in Zenlatro angelegten Akten.</html>");
			// An HTML non-breaking space, as on the other two value labels, gives the label one
			// line of height before any value is set; an empty JLabel would have no preferred
			// height and its row would collapse.
			fm_AlleAkten.setText("<html>&nbsp;</html>");
			fm_AlleAkten.setName("AlleAkten");
			fm_ContentPanel.add(fm_AlleAkten, "cell 1 2");

			// ---- fm_label1 ----
			fm_label1.setText("Aktenkonto Guthaben:");
			fm_label1.setFont(fm_label1.getFont().deriveFont(
					fm_label1.getFont().getStyle() | Font.BOLD));
			fm_label1.setName("label1");
			fm_ContentPanel.add(fm_label1, "cell 0 3");

			// ---- fm_AktenGuthaben ----
			fm_AktenGuthaben.setText("<html>&nbsp;</html>");
			fm_AktenGuthaben
					.setToolTipText("<html>Die Anzahl der verbleibenden unverbrauchten Akten.<br />Es handelt sich um die Menge aller bestellten Akten<br />(zuzüglich der Freiakten) abzüglich der bereits<br /> angelegten Akten.</html>");
			fm_AktenGuthaben.setName("AktenGuthaben");
			fm_ContentPanel.add(fm_AktenGuthaben, "cell 1 3");

			// ---- fm_AktenkontoBar ----
			fm_AktenkontoBar
					.setToolTipText("<html>Grafische Darstellung der noch verbleibenden Akten,<br />mehr als 100 Akten werden genauso dargestellt<br />wie 100 Akten.</html>");
			fm_AktenkontoBar.setName("AktenkontoBar");
			// Spans both columns. The default 0 to 100 range is left unchanged, and a value above
			// the maximum is clamped to it, which matches the tooltip saying that more than 100
			// files are shown like 100.
			fm_ContentPanel.add(fm_AktenkontoBar, "cell 0 4 2 1");
		}
		add(fm_ContentPanel, BorderLayout.CENTER);

		// ======== fm_ButtonPanel ========
		{
			// The help icon path starts with a slash, so it resolves from the classpath root
			// whatever the subclass's package. If the resource is missing, getResource returns
			// null and the ImageIcon constructor throws a NullPointerException, which aborts
			// construction.
			fm_ButtonPanel.setName("ButtonPanel");
			// The help icon button and Schließen (at least 81apt) sit on the left, then comes a
			// growing empty column, then the two 161apt order and key buttons on the right.
			fm_ButtonPanel
					.setLayout(new MigLayout(
							"insets 0,hidemode 3",
							// columns
							"12apt[shrink 0,fill]6apt[81apt:n,shrink 0,fill]6apt[grow,fill]6apt[161apt:n,shrink 0,fill]6apt[161apt:n,shrink 0,fill]12apt",
							// rows
							"6apt[shrink 0,fill]12apt"));

			// ---- fm_HilfeButton ----
			fm_HilfeButton.setIcon(new ImageIcon(getClass().getResource(
					"/icons/hilfeOnline18.png")));
			fm_HilfeButton
					.setToolTipText("<html>Startet die Online-Hilfe<br /> zu diesem Dialog.</html>");
			fm_HilfeButton.setName("HilfeButton");
			fm_ButtonPanel.add(fm_HilfeButton, "cell 0 0");

			// ---- fm_OK ----
			fm_OK.setText("Schlie\u00dfen");
			fm_OK.setToolTipText("<html>Beendet diesen Dialog und<br />kehrt zum Programm zurück.</html>");
			fm_OK.setName("OK");
			fm_ButtonPanel.add(fm_OK, "cell 1 0");

			// ---- fm_Bestellen ----
			fm_Bestellen.setText("Akten bestellen");
			fm_Bestellen
					.setToolTipText("<html><p>Druckt ein neues Bestellformular, mit dem Sie<br />weitere Akten bestellen können.</p><br />\n<p>Im Anschluss an die Bestellung erhalten Sie einen<br /> Schlüssel, den Sie eingeben und auf diese Weise das<br /> Aktenkonto auffüllen können.</p></html>");
			fm_Bestellen.setName("Bestellen");
			fm_ButtonPanel.add(fm_Bestellen, "cell 3 0");

			// ---- fm_Eingeben ----
			fm_Eingeben.setText("Lizenzschlüssel");
			fm_Eingeben
					.setToolTipText("<html>Klicken Sie hier, wenn Sie - im Anschluss<br />an eine Bestellung - einen neuen Schlüssel<br />zum Auffüllen des Aktenkontos eingeben möchten.</html>");
			fm_Eingeben.setName("Eingeben");
			fm_ButtonPanel.add(fm_Eingeben, "cell 4 0");
		}
		add(fm_ButtonPanel, BorderLayout.SOUTH);
		// </editor-fold>
	}

}
