/*
 * Manages a firm's invoice circles on top of KanzleiKreisPage. It fills the table from
 * KanzleiDaten, creates and edits circles through a RechnungskreisPage shown in a dialog, and
 * deletes them after a confirmation. A delete removes the object through the network client
 * manager first. Only then does it set a field to 0 on each invoice of that circle, counting
 * failures and reporting the count once. The selection decides which buttons are enabled, and the
 * circle whose 7103 value is 0 can be deleted only in debug mode.
 */
package de.zenlatro.gui.fenster.property;

import de.zenlatro.config.local.LogHelper;
import de.zenlatro.core.config.LocalConfig;
import de.zenlatro.core.message.Ergebnis;
import de.zenlatro.core.message.MessageInfo;
import de.zenlatro.core.message.Modus;
import de.zenlatro.gui.fenster.pages.RechnungskreisPage;
import de.zenlatro.jpa.helper.IQueryInfo;
import de.zenlatro.jpa.helper.KanzleiDaten;
import de.zenlatro.jpa.helper.RechnungQueryInfo;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.swing.widget.SwingMessageDialog;
import de.zenlatro.swing.widget.base.SwingMyDialog;
import de.zenlatro.swing.widget.base.SwingMyWizard;

import java.util.Iterator;
import java.util.List;

import persistent.IObjectInfo;

public class KanzleiRechnungskreisPage extends KanzleiKreisPage {

	/**
	 * Intro text for the page; the constructor puts it into the shared title label in place of the
	 * base text.
	 */
	protected final static String TITEL_RECHNUNGSKREIS = "<html><p style=\"margin-top:9px;margin-bottom:9px;font-size:0.95em;color:#606060;\">Bitte verwalten Sie die Rechnungskreise dieser Kanzlei. "
			+ "Der <b>Standard-Rechnungskreis</b> ist immer erforderlich und kann nicht umbenannt oder gelöscht werden.</p><html>";

	/**
	 * Builds the confirmation shown before a delete, with the circle's 7103 integer and 24100 text
	 * in the heading. OnLoeschenClicked treats Button1 as the confirming choice.
	 */
	protected static MessageInfo me_rechnungskreis_loeschen(IObjectInfo conf) {
		String meldung = String.format(
				"<p>Möchten Sie den Rechnungskreis %s - <span style=\"color:#405090;font-weight:bold;\">%s </span>"
						+ "endgültig löschen?</p>"
						+ "<p style=\"margin-top:6px;\">Alle diesem Rechnungskreis zugeordneten Rechnungen werden in"
						+ " den Standard-Rechnungskreis überführt. </p>"
						+ "<p style=\"margin-top:6px;\"><font color=#ff0000>Fortlaufende Rechnungsnummern "
						+ "sind im Anschluss an den Löschvorgang nicht mehr gewährleistet</font>.</p>",
				conf.GetDatenInt(7103), conf.GetItemText(24100));
		MessageInfo me = new MessageInfo("Rechnungskreis löschen", meldung, "Löschen", "Abbruch",
				Modus.DringendeWarnung);
		me.SetExtraSize(30);
		me.SetTimer(10);
		return me;
	}

	/**
	 * Message reporting how many invoice resets threw; the count goes into %s, e.g. 2 gives "für 2
	 * Rechnungen".
	 */
	protected static MessageInfo me_nicht_alle_rechnungen_zurueckgesetzt(int anzahl) {
		String hinweis = String.format(
				"Der Rechnungskreis konnte für %s Rechnungen nicht zurückgesetzt werden. "
						+ "Für Details schauen Sie bitte in die Datei '/log/error.log' im Installationsverzeichnis.",
				anzahl);
		return new MessageInfo("Aktenkreis zurücksetzten", hinweis, "OK", Modus.DringendeWarnung);
	}

	/**
	 * Runs after the base constructor, so these texts replace the base page's button label and
	 * empty-table text.
	 */
	public KanzleiRechnungskreisPage() {
		m_neu_button.SetText("Rechnungskreis neu");
		m_titel_label.SetText(TITEL_RECHNUNGSKREIS);
		m_kreisviewControl.SetLeerText("Keine Rechnungskreise");
	}

	@Override
	public void OnReadCheckConfiguration() {
		// Replaces the table content with a freshly fetched list each time the firm data is set.
		m_kreisviewControl.SetObjectList(KanzleiDaten.GetRecnungskreisList());
	}

	@Override
	public String GetTitel() {
		return "Die Rechnungskreise der Kanzlei";
	}

	@Override
	public void OnLoeschenClicked() {
		IObjectInfo kreisinfo = m_kreisviewControl.GetSelectedObject();
		if (kreisinfo == null)
			return;
		// Read before the delete because the same number is needed afterwards to find this
		// circle's invoices.
		int kreis_nummer = kreisinfo.GetDatenInt(7103);
		// Standardkreis ist nicht löschbar
		if (kreis_nummer == 0 && !LocalConfig.IsDebug()) {
			return;
		}

		// Nothing happens unless the user confirms with Button1.
		if (SwingMessageDialog.Do(me_rechnungskreis_loeschen(kreisinfo)) == Ergebnis.Button1) {
			try {
				// The row is removed only after the delete call returns. On an exception the error
				// is shown, OnCancelClicked runs and the method returns before any invoice is
				// touched.
				Network.GetClientManager().DoDelete(kreisinfo);
				m_kreisviewControl.RemoveObject(kreisinfo);
			} catch (Exception e) {
				SwingMessageDialog.Error(e);
				OnCancelClicked();
				return;
			}

			// Alle Rechnungen dieses Rechnungskreises werden auf den Standard-Rechnungskreis
			// zurückgesetzt
			RechnungQueryInfo rechnung_query_info = new RechnungQueryInfo();
			rechnung_query_info.SetRechnungskreis(kreis_nummer);
			// Fetches the invoices whose circle equals kreis_nummer, using the single query object
			// built above.
			List<IObjectInfo> rechnung_zu_kreisnummer_list = Network.GetClientManager()
					.GetQuery(new IQueryInfo[] { rechnung_query_info });
			// Failures are counted instead of stopping the loop. Each failing invoice is logged by
			// its 1704 text; e.g. 5 invoices with 2 failures give 2 log lines and one message
			// reporting 2.
			int error_rechnung = 0;
			Iterator<IObjectInfo> rechnung_it = rechnung_zu_kreisnummer_list.iterator();
			while (rechnung_it.hasNext()) {
				IObjectInfo rechnung = rechnung_it.next();
				try {
					// setze Rechnungskreis der Rechnung zurück
					rechnung.SetDaten(13710, 0);
				} catch (Exception e) {
					LogHelper.LogError(String.format(
							"Der Rechnungskreis der Rechnung %s konnte nicht zurückgesetzt werden.",
							rechnung.GetItemText(1704)));
					error_rechnung++;
				}
			}
			if (error_rechnung > 0) {
				// FIXME: Füge Details der fehlerhaften Rechnungsnummern mit in die Meldung ein
				SwingMessageDialog.Do(me_nicht_alle_rechnungen_zurueckgesetzt(error_rechnung));
			}
		}
	}

	@Override
	public void OnNeuClicked() {
		try {
			// The new page receives the current table list before the dialog opens.
			RechnungskreisPage rechnungskreispage = new RechnungskreisPage();
			rechnungskreispage.RememberExistingRechnungskreisNummern(m_kreisviewControl.GetObjectList());
			SwingMyDialog myDialog = new SwingMyDialog();
			myDialog.AddPage(rechnungskreispage);
			myDialog.SetOkButtonText("Übernehmen");
			// The server object is created only after the dialog returns ok; cancelling creates
			// nothing.
			if (myDialog.Exec() == SwingMyWizard.ReturnCode.ok) {
				try {
					// The row is appended only if creating and filling the object both succeed.
					// The inner catch handles these errors, while the outer one covers building
					// the page and the dialog.
					IObjectInfo kreisinfo = Network.GetClientManager().CreateRechnungverwaltung();
					rechnungskreispage.GetRechnungskreisInfo(kreisinfo);
					m_kreisviewControl.AppendObject(kreisinfo);
				} catch (Exception e) {
					SwingMessageDialog.Error(e);
				}
			}
		} catch (Exception e1) {
			SwingMessageDialog.Error(e1);
		}

	}

	@Override
	public void OnBearbeitenClicked() {
		IObjectInfo kreisinfo = m_kreisviewControl.GetSelectedObject();
		if (kreisinfo == null)
			return;
		RechnungskreisPage rechnungskreis_page = new RechnungskreisPage();
		// The selected object is handed to the page and, on ok, written back into that same
		// instance, so no new row is added.
		rechnungskreis_page.SetRechnungskreisInfo(kreisinfo);
		SwingMyDialog myDialog = new SwingMyDialog();
		myDialog.SetFrameTitel("Rechnungskreis bearbeiten");
		myDialog.AddPage(rechnungskreis_page);
		myDialog.SetOkButtonText("Übernehmen");
		if (myDialog.Exec() == SwingMyWizard.ReturnCode.ok) {
			try {
				rechnungskreis_page.GetRechnungskreisInfo(kreisinfo);
			} catch (Exception e) {
				SwingMessageDialog.Error(e);
			}
		}
	}

	@Override
	public void OnSelectionChanged() {
		IObjectInfo kreisInfo = m_kreisviewControl.GetSelectedObject();
		// With no selection both edit and delete are disabled.
		if (kreisInfo == null) {
			m_bearbeiten_button.SetEnabled(false);
			m_loeschen_button.SetEnabled(false);
			return;
		}
		if (kreisInfo.GetDatenInt(7103) == 0) {
			// Standard-Rechnungskreis kann bearbeitet werden, aber keine Löschung
			// Loeschen ist nur im Debug-Mode erlaubt
			m_bearbeiten_button.SetEnabled(true);
			m_loeschen_button.SetEnabled(LocalConfig.IsDebug());
		} else {
			// Any other circle can be both edited and deleted.
			m_bearbeiten_button.SetEnabled(true);
			m_loeschen_button.SetEnabled(true);
		}

	}

}
