/*
 * Two-page wizard for creating a folder, with a "Bezeichnung" page and a "Kategorie" page. Both
 * pages are put into folder mode, and the wizard starts on the first page without a progress bar.
 * When it finishes, the caller passes a new folder object to GetOrdnerInfo. That method copies the
 * values from both pages into the object under numeric item flags.
 */
package de.zenlatro.gui.fenster;

import de.zenlatro.gui.action.MainActionManager;
import de.zenlatro.gui.fenster.pages.AkteAnlegenAktenzeichenPage;
import de.zenlatro.gui.fenster.pages.AkteAnlegenReferatPage;
import de.zenlatro.swing.widget.base.SwingMyWizard;

import persistent.IObjectInfo;

@SuppressWarnings("serial")
public class OrdnerAnlegenWizard extends SwingMyWizard {

	protected AkteAnlegenAktenzeichenPage m_aktenzeichenPage = new AkteAnlegenAktenzeichenPage();
	protected AkteAnlegenReferatPage m_referatPage = new AkteAnlegenReferatPage();

	public OrdnerAnlegenWizard() {
		SetFrameTitel("Neuen Ordner anlegen");
	
		AddPage(m_aktenzeichenPage, "Bezeichnung");
		AddPage(m_referatPage, "Kategorie");

		// Both pages are switched to folder mode before the first page is shown.
		m_aktenzeichenPage.SetOrdner();
		m_referatPage.SetOrdner();
		ShowPage(m_aktenzeichenPage);
		HideProgressbar();
		CheckButtonState();
		m_hilfe.SetHilfeParam( MainActionManager.GetHelpAction( "Ordner.neu" ), GetHelp() );
	}
	

	/**
	 * Fields are written in this order, and an exception from any SetDaten stops the method,
	 * leaving the fields before it already set.
	 */
	public void GetOrdnerInfo(IObjectInfo neuer_ordner_info) throws Exception {
		neuer_ordner_info.SetDaten(9139, m_aktenzeichenPage.GetAnwenderAktenzeichen());
		neuer_ordner_info.SetDaten(9110, m_referatPage.GetName());
		neuer_ordner_info.SetDaten(9133, m_aktenzeichenPage.GetReferatString());
		neuer_ordner_info.SetDaten(9112, m_referatPage.GetWegen());
		neuer_ordner_info.SetDaten(9111, m_referatPage.GetLager());
		neuer_ordner_info.SetDaten(9138, m_referatPage.GetAktenFarbe());
		neuer_ordner_info.SetDaten(9106, m_aktenzeichenPage.GetHauptbearbeiterInfo());
	}

	@Override
	protected void next() {
		super.next();
	}
}
