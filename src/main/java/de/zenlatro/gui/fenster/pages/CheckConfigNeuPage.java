/*
 * Opening page of the data-exchange configuration wizard. It offers a button for a new XML
 * configuration and one for the mobile office. During construction it sets up the help button and
 * then decides once how the mobile-office button looks. If the current session runs inside the
 * mobile database, the button is disabled. Otherwise it is enabled with either the remove text or
 * the set-up text, depending on whether a mobile database already exists. The owner receives
 * clicks through ConnectNeuXml and ConnectNeueMobileDB. The latter fires the same slot whether the
 * button offers set-up or removal.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.gui.verwaltung.LizenzVerwaltung;
import de.zenlatro.jpa.network.helper.MobileDBHelper;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.helper.SwingHilfe;

public class CheckConfigNeuPage extends Ui_CheckConfigurationNeuPage {

	/**
	 * The button texts are HTML, so the button renders a bold heading with a grey explanatory line
	 * beneath it.
	 */
	private static final String TEXT_MOBILE_KANZLEI_SELBST = "<html><p style=\"margin-left:9px;font-weight:bold;\">Mobile Kanzlei einrichten</p>"
			+ "<p style=\"font-size:0.95em; color:#606060;margin-top:6px;margin-left:9px;\">Sie sind gerade in der mobilen Kanzlei angemeldet.</p></html>";
	private static final String TEXT_MOBILE_KANZLEI_ENTFERNEN = "<html><p style=\"margin-left:9px;font-weight:bold;\">Mobile Kanzlei entfernen</p>"
			+ "<p style=\"font-size:0.95em; color:#606060;margin-top:6px;margin-left:9px;\">Eine mobile Kanzlei ist bereits eingerichtet. "
			+ "Sie sollten eine mobile Kanzlei nur löschen, wenn Sie ggf. alle Inhalte eingecheckt oder verworfen haben.</p></html>";
	private static final String TEXT_MOBILE_KANZLEI_ANLEGEN = "<html><p style=\"margin-left:9px;font-weight:bold;\">Mobile Kanzlei einrichten</p>"
			+ "<p style=\"font-size:0.95em; color:#606060;margin-top:6px;margin-left:9px;\">Es wird auf diesem Rechner eine mobile Kanzlei eingerichtet in die "
			+ "Akten direkt ein- und ausgecheckt werden.</p></html>";

	private final ButtonControl m_xml_neu_button = new ButtonControl(fm_XmlConfigurationButton);
	private final ButtonControl m_mobilekanzlei_button = new ButtonControl(fm_MobileKanzleiButton);
	private final ButtonControl m_help_button = new ButtonControl(fm_HelpButton);

	private final SwingHilfe m_hilfe = new SwingHilfe();

	public CheckConfigNeuPage() {
		m_hilfe.SetHilfeParam("Datenaustausch konfigurieren", "Hilfe zum Konfigurieren des Datenaustauschs", "System.Checkout.Config.verwalten",
				m_help_button);

		// Only this constructor calls CheckMobileKanzlei, so the button state reflects the
		// situation when the page is built.
		CheckMobileKanzlei();
	}

	private void CheckMobileKanzlei() {
		// There are two different checks. LizenzVerwaltung tells whether this login is the mobile
		// database itself, and MobileDBHelper tells whether one exists from the network side.
		if (LizenzVerwaltung.IsMobileDatenbank()) // wir sind in der mobilen kanzlei angemeldet
		{
			m_mobilekanzlei_button.SetEnabled(false);
			m_mobilekanzlei_button.SetText(TEXT_MOBILE_KANZLEI_SELBST);
		} else // im netz, ist schon ein mobilekanzlei vorhanden ?
		{
			if (MobileDBHelper.IsMobileDatenbank()) // jo gibt es
			{
				m_mobilekanzlei_button.SetEnabled(true);
				m_mobilekanzlei_button.SetText(TEXT_MOBILE_KANZLEI_ENTFERNEN);
			} else {
				m_mobilekanzlei_button.SetEnabled(true);
				m_mobilekanzlei_button.SetText(TEXT_MOBILE_KANZLEI_ANLEGEN);
			}
		}
	}

	@Override
	public String GetTitel() {
		// The empty title means the page shows no heading text of its own.
		return "";
	}

	public void ConnectNeuXml(Object receiver, String slot) {
		m_xml_neu_button.ConnectClicked(receiver, slot);
	}

	public void ConnectNeueMobileDB(Object receiver, String slot) {
		m_mobilekanzlei_button.ConnectClicked(receiver, slot);
	}
}
