/*
 * Warns that a file's agreed hours or amount are, or would be, exceeded, and offers buttons for
 * how to bill. SetAkte reads the agreed values and four overrun values from the file and picks one
 * message. Overruns already reached by billed entries take priority over those that billing all
 * open entries would cause, and hours are checked before amounts. The page only exposes the three
 * buttons' click signals to a receiver chosen by the caller.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.LabelControl;

import persistent.IObjectInfo;

public class RechnungZeitueberschreitungPage extends Ui_RechnungZeitueberschreitungPage {
	ButtonControl m_alle_abrechnen_button = new ButtonControl(fm_AlleAbrechnenButron);
	ButtonControl m_vereinbarung_abrechnen_button = new ButtonControl(fm_VereinbarungAbrechnen);
	ButtonControl m_manuell_abrechnen_button = new ButtonControl(fm_ManuellAbrechnen);
	LabelControl m_hinweis_label = new LabelControl(fm_HinweisLabel);

	/**
	 * The _ALLE texts describe an overrun that billing all open entries would cause; the
	 * _ABGERECHNETE texts describe one already reached. Each takes the agreed value first and the
	 * overrun second.
	 */
	static final String HTML_BETRAG_ÜBERSCHREITUNG_ALLE = "<html><p style=\"font-size:1em; color:#404040;margin-top:6px;margin-left:9px;\">"
			+ "Der vertraglich vereinbarte Betrag von <b>%s</b> wird um <b>%s</b> überschritten werden, wenn alle offenen Zeiten abgerechnet werden. "
			+ "Bitte wählen Sie, was Sie tun möchten.</p></html>";
	static final String HTML_ZEIT_ÜBERSCHREITUNG_ALLE = "<html><p style=\"font-size:1em; color:#404040;margin-top:6px;margin-left:9px;\">"
			+ "Die vertraglich vereinbarte Stundenzahl von <b>%s h</b> wird um <b>%s h</b> überschritten werden, wenn alle verbleibenden Zeiten abgerechnet werden. "
			+ "Bitte wählen Sie, was Sie tun möchten.</p></html>";
	static final String HTML_BETRAG_ÜBERSCHREITUNG_ABGERECHNETE = "<html><p style=\"font-size:1em; color:#404040;margin-top:6px;margin-left:9px;\">"
			+ "Der vertraglich vereinbarte Betrag von <b>%s</b> ist bereits um <b>%s</b> überschritten. Bitte wählen Sie, was Sie tun möchten.</p></html>";
	static final String HTML_ZEIT_ÜBERSCHREITUNG_ABGERECHNETE = "<html><p style=\"font-size:1em; color:#404040;margin-top:6px;margin-left:9px;\">"
			+ "Die vertraglich vereinbarte Stundenzahl von <b>%s h</b> ist bereits um <b>%s h</b> überschritten. Bitte wählen Sie, was Sie tun möchten.</p></html>";

	public RechnungZeitueberschreitungPage() {
		super();
	}

	@Override
	public String GetTitel() {
		// Returns an empty title for this page.
		return "";
	}

  public void SetAkte(IObjectInfo akte_info) {
  	long betrag_überschritten_alle = akte_info.GetDatenLong(9742);
  	long sekunden_überschritten_alle = akte_info.GetDatenLong(9743);
  	long betrag_überschritten_abgerechnete = akte_info.GetDatenLong(9744);
  	long sekunden_überschritten_abgerechnete = akte_info.GetDatenLong(9745);
  	long sekunden_vereinbart = akte_info.GetDatenLong(9739);
  	long betrag_vereinbart = akte_info.GetDatenLong(9735);

  	String hinweis = "";

  	// Only the first positive overrun in this chain is shown. For example, with a billed time
  	// overrun of 0 and a billed amount overrun of 5000, the amount message wins even if the
  	// all-entries time overrun is positive. When none is positive, the label is cleared to an
  	// empty string.
  	if (sekunden_überschritten_abgerechnete > 0L) {
  		// Durations are formatted with DauerInMinutenShort and amounts with StringHelper.Betrag
  		// followed by a euro sign, matching the units in the templates.
  		hinweis = String.format(HTML_ZEIT_ÜBERSCHREITUNG_ABGERECHNETE,
  				StringHelper.DauerInMinutenShort(sekunden_vereinbart),
  				StringHelper.DauerInMinutenShort(sekunden_überschritten_abgerechnete));
  	} else if (betrag_überschritten_abgerechnete > 0L) {
  		hinweis = String.format(HTML_BETRAG_ÜBERSCHREITUNG_ABGERECHNETE,
  				StringHelper.Betrag(betrag_vereinbart)+" €",
  				StringHelper.Betrag(betrag_überschritten_abgerechnete)+" €");
  	} else if (sekunden_überschritten_alle > 0L) {
  		hinweis = String.format(HTML_ZEIT_ÜBERSCHREITUNG_ALLE,
  				StringHelper.DauerInMinutenShort(sekunden_vereinbart), StringHelper.DauerInMinutenShort(sekunden_überschritten_alle));
  	} else if (betrag_überschritten_alle > 0L) {
  		hinweis = String.format(HTML_BETRAG_ÜBERSCHREITUNG_ALLE,
  				StringHelper.Betrag(betrag_vereinbart)+" €", StringHelper.Betrag(betrag_überschritten_alle)+" €");
  	}

  	m_hinweis_label.SetText(hinweis);
  }

  /**
   * Each Connect method forwards one button's click to the given receiver and slot. The page
   * itself reacts to none of the buttons.
   */
  public void ConnectAlleAbrechnen(Object receiver, String slot) {
  	m_alle_abrechnen_button.ConnectClicked(receiver, slot);
  }

  /**
   * Wires the button held in m_vereinbarung_abrechnen_button, the one for billing up to the agreed
   * limit.
   */
  public void ConnectAutoAbrechnen(Object receiver, String slot) {
  	m_vereinbarung_abrechnen_button.ConnectClicked(receiver, slot);
  }

  public void ConnectManuellAbrechnen(Object receiver, String slot) {
  	m_manuell_abrechnen_button.ConnectClicked(receiver, slot);
  }
}
