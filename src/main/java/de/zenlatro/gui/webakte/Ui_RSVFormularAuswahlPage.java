/*
 * Arranges three large command buttons one above another in a centred column: a coverage request,
 * follow-up correspondence, and sending an invoice. Each shows an arrow icon and an HTML text made
 * of a bold blue title and a grey description. The constructor only builds and places them. No
 * action is attached in this class.
 */
package de.zenlatro.gui.webakte;

import de.zenlatro.richclient.CommandLineButton;
import de.zenlatro.swing.widget.base.SwingMyPage;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;

import net.miginfocom.swing.MigLayout;

/**
 * Präsentationsschicht für das Auswahl-GUI für den Formulartyp
 */
public abstract class Ui_RSVFormularAuswahlPage extends SwingMyPage {

	CommandLineButton fm_DeckungsanfrageButton;
	CommandLineButton fm_FolgekorrespondenzButton;
	CommandLineButton fm_RechnungButton;

	public Ui_RSVFormularAuswahlPage() {
		initComponents();
	}

	private void initComponents() {
		fm_DeckungsanfrageButton = new CommandLineButton();
		fm_FolgekorrespondenzButton = new CommandLineButton();
		fm_RechnungButton = new CommandLineButton();

		// ======== this ========
		setBorder(BorderFactory.createEmptyBorder());
		setName("this");
		// The centre column starts at 576apt and grows with the default weight 100, and the two
		// 12apt side columns grow with weight 50 each. For example, 400 extra pixels split into
		// 100 left, 200 centre and 100 right. The spacer rows grow with weights 70, 20, 30 and
		// 100, so most spare height goes below the last button and the least between the first
		// two.
		setLayout(new MigLayout(
			"insets 0,hidemode 3",
			// columns
			"0[12apt,grow 50,fill]0[576apt,grow,fill]0[12apt,grow 50,fill]0",
			// rows
			"0[12apt,grow 70,fill]0[120apt,fill]0[30apt,grow 20,fill]0[120apt,shrink 0,fill]0[12apt,grow 30,fill]0[120apt,shrink 0,fill]0[12apt,grow,fill]0"));

		// ---- DeckungsanfrageButton ----
		fm_DeckungsanfrageButton.setLabelIcon(new ImageIcon(getClass().getResource("/icons/clbutton_pfeil32.png")));
		// Each button loads its arrow icon from the classpath separately; a missing resource makes
		// ImageIcon fail and the page cannot be built.
		fm_DeckungsanfrageButton.setZenlatroStyleOnly(false);
		fm_DeckungsanfrageButton.setText("<html><body><p style=\"margin:0;font-weight:bold;font-size:1.2em;color:#246Dbf;\">Deckungsanfrage</p><p style=\"margin:0;margin-top:6px;font-size:1.1em;color:#666666\">Deckungsanfrage an die Rechtsschutzversicherung, wegen eines (noch) nicht gemeldeten oder eine Erweiterung eines gemeldeten Schadenfalls.</p></body></html>");
		fm_DeckungsanfrageButton.setName("DeckungsanfrageButton");
		// Buttons occupy only the centre column at rows 1, 3 and 5; the even rows stay empty as
		// spacers.
		add(fm_DeckungsanfrageButton, "cell 1 1");

		// ---- FolgekorrespondenzButton ----
		fm_FolgekorrespondenzButton.setLabelIcon(new ImageIcon(getClass().getResource("/icons/clbutton_pfeil32.png")));
		fm_FolgekorrespondenzButton.setZenlatroStyleOnly(false);
		fm_FolgekorrespondenzButton.setText("<html><body><p style=\"margin:0;font-weight:bold;font-size:1.2em;color:#246Dbf;\">Folgekorrespondenz</p><p style=\"margin:0;margin-top:6px;font-size:1.1em;color:#666666\">S\u00e4mtliche Korrespondenz mit der Rechtsschutzversicherung (ggf. mit weiteren Anlagen) welche nicht die Deckungsanfrage oder das \u00dcbermitteln einer Rechnung betreffen.</p></body></html>");
		fm_FolgekorrespondenzButton.setName("FolgekorrespondenzButton");
		// Rows 3 and 5 carry shrink 0, so only the first button's 120apt row may be squeezed when
		// height runs short.
		add(fm_FolgekorrespondenzButton, "cell 1 3");

		// ---- RechnungButton ----
		fm_RechnungButton.setLabelIcon(new ImageIcon(getClass().getResource("/icons/clbutton_pfeil32.png")));
		fm_RechnungButton.setZenlatroStyleOnly(false);
		fm_RechnungButton.setText("<html><body><p style=\"margin:0;font-weight:bold;font-size:1.2em;color:#246Dbf;\">Rechnung</p><p style=\"margin:0;margin-top:6px;font-size:1.1em;color:#666666\">\u00dcbermittelt eine bereits in Zenlatro erstellte und gesondert auszuw\u00e4hlende Rechnung (auch Vorschussrechnung) an die Rechtsschutzversicherung.</p></body></html>");
		fm_RechnungButton.setName("RechnungButton");
		add(fm_RechnungButton, "cell 1 5");
	}

}
