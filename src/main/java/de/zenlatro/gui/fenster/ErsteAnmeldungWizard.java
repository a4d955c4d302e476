/*
 * Collects first-login data over five pages in a fixed order: address, contact, editor, number
 * range, information. The only step that crosses pages is in next(), which copies the editor
 * abbreviation into the number range page when leaving the editor page. After the wizard finishes,
 * callers pull the results either through the Get...Info methods, which fill IObjectInfo targets,
 * or through GetErsteAnmeldungDTO.
 */
package de.zenlatro.gui.fenster;

import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.gui.fenster.pages.BearbeiterNamePage;
import de.zenlatro.gui.fenster.pages.KanzleiAnschriftPage;
import de.zenlatro.gui.fenster.pages.KanzleiNummernPage;
import de.zenlatro.gui.fenster.pages.KanzleiTelefonPage;
import de.zenlatro.gui.fenster.pages.KanzleidatenInfoPage;
import de.zenlatro.swing.helper.WidgetHelper;
import de.zenlatro.swing.widget.base.SwingMyWizard;

import persistent.IObjectInfo;
import persistent.dto.ErsteAnmeldungDTO;

public class ErsteAnmeldungWizard extends SwingMyWizard {
    protected KanzleiAnschriftPage m_kanzleidatenPage = new KanzleiAnschriftPage();
    protected KanzleidatenInfoPage m_kanzleidatenInfoPage = new KanzleidatenInfoPage();
    protected KanzleiTelefonPage m_zugangsdatenpage = new KanzleiTelefonPage();
    protected KanzleiNummernPage m_nummernkreisPage = new KanzleiNummernPage();
    protected BearbeiterNamePage m_bearbeiterNamePage = new BearbeiterNamePage();

    public ErsteAnmeldungWizard() {
	AddPage(m_kanzleidatenPage, "Kanzleianschrift");
	AddPage(m_zugangsdatenpage, "Kontaktdaten");
	AddPage(m_bearbeiterNamePage, "Bearbeiter");
	AddPage(m_nummernkreisPage, "Nummernkreis");
	AddPage(m_kanzleidatenInfoPage, "Information");
	// The first page is shown before CheckButtonState evaluates the buttons. pack() runs before
	// centering, so the wizard is centered at its final size.
	ShowPage(m_kanzleidatenPage);
	CheckButtonState();
	pack();
	WidgetHelper.CenterOnMainFrame(this);
	m_hilfe.SetHilfeParam("Hilfe zum ersten Anmelden", "Hilfestellung zum ersten Anmelden an die Datenbank",
		"System.ErsteAnmeldung", GetHelp());

	m_nummernkreisPage.InitErsteAnmeldung();
    }

    @Override
    protected void next() {
	// Beim Weiterblättern von der BearbeiterNamePage das Kürzel des Bearbeiters übernehmen
	if (currentPage() == m_bearbeiterNamePage) {
	    // This is read before super.next() changes currentPage(), so the check still sees the
	    // editor page.
	    String kürzel = m_bearbeiterNamePage.GetKürzel();
	    m_nummernkreisPage.SetKürzel(kürzel);
	}
	super.next();
    }

    public void GetAktenkreisInfo(IObjectInfo aktenkreis_info) throws Exception {
	m_nummernkreisPage.GetAktenkreisInfo(aktenkreis_info);
    }

    public void GetKanzleidatenInfo(IObjectInfo kanzleidateninfo) throws Exception {
	m_kanzleidatenPage.GetKanzleiDatenInfo(kanzleidateninfo);
	m_zugangsdatenpage.GetKanzleiDatenInfo(kanzleidateninfo);
	// Besides the fields from the two pages, the editor name and the current date-time are stored
	// directly under their data keys.
	kanzleidateninfo.SetDaten(10806, m_bearbeiterNamePage.GetBearbeiterName());
	kanzleidateninfo.SetDaten(1200, MyCalendar.currentDateTime());
    }

    public void GetRechnungverwaltungInfo(IObjectInfo rechnungverwaltung_info) throws Exception {
	m_nummernkreisPage.GetRechnungsverwaltungInfo(rechnungverwaltung_info);
    }

    public void GetBearbeiterInfo(IObjectInfo bearbeiter_info) throws Exception {
	m_bearbeiterNamePage.GetBearbeiterInfo(bearbeiter_info);
	bearbeiter_info.SetDaten(15944, 15731);
	// After the editor data is filled in, the first-login parameter key is removed from the editor
	// object.
	bearbeiter_info.ClearParamKey("DB_BEARBEITER_ERSTE_ANMELDUNG");
    }

    public ErsteAnmeldungDTO GetErsteAnmeldungDTO() {
	// Four pages each write their own fields into one new DTO; the information page adds nothing.
	ErsteAnmeldungDTO ersteAnmeldungDTO = new ErsteAnmeldungDTO();
	m_nummernkreisPage.ReadAnmeldeDTO(ersteAnmeldungDTO);
	m_bearbeiterNamePage.ReadAnmeldeDTO(ersteAnmeldungDTO);
	m_kanzleidatenPage.ReadAnmeldeDTO(ersteAnmeldungDTO);
	m_zugangsdatenpage.ReadAnmeldeDTO(ersteAnmeldungDTO);
	return ersteAnmeldungDTO;
    }
}
