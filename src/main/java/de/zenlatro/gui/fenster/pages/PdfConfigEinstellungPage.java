/*
 * Maps an AktePdfParam onto checkboxes and two combos and back again. SetPdfConfiguration copies a
 * configuration's parameters into the controls. ReadPdfConfiguration builds a fresh AktePdfParam
 * from the controls, normalizes its selections and stores it in the configuration. The documents
 * combo and the claim-accounts combo each hold the flags 0, 1 and 2. Changing either combo shows
 * or hides its panel of detail checkboxes, and OnPageActivate repeats that visibility update. The
 * constructor fills both combos and then shows a default AktePdfParam.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.jpa.network.sync.AktePdfParam;
import de.zenlatro.jpa.network.sync.FilePdfConfiguration;
import de.zenlatro.swing.control.CheckBoxControl;
import de.zenlatro.swing.control.ComboControl;
import de.zenlatro.swing.control.ComponentControl;
import de.zenlatro.swing.widget.util.NextInfo;

public class PdfConfigEinstellungPage extends Ui_PdfConfigEinstellungPage {   
    CheckBoxControl m_stammblatt_check = new CheckBoxControl(fm_StammblattCheck);
    CheckBoxControl m_beteiligte_check = new CheckBoxControl(fm_BeteiligteCheck);
    CheckBoxControl m_protokoll_check = new CheckBoxControl(fm_ProtokollCheck);
    CheckBoxControl m_termine_check = new CheckBoxControl(fm_TermineCheck);
    CheckBoxControl m_fristen_check = new CheckBoxControl(fm_FristenCheck);
    CheckBoxControl m_wv_check = new CheckBoxControl(fm_WvCheck);
    CheckBoxControl m_aufgaben_check = new CheckBoxControl(fm_AufgabenCheck);
    CheckBoxControl m_vermerke_check = new CheckBoxControl(fm_VermerkeCheck);
    CheckBoxControl m_verfahren_check = new CheckBoxControl(fm_InstanzCheck);
    CheckBoxControl m_titel_check = new CheckBoxControl(fm_TitelCheck);

    ComboControl m_foko_combo = new ComboControl(fm_FokoCombo);
    CheckBoxControl m_buchungliste_check = new CheckBoxControl(fm_BuchungslisteCheck);
    CheckBoxControl m_saldenliste_check = new CheckBoxControl(fm_SaldenlisteCheck);
    CheckBoxControl m_aufstellung_forderung_check = new CheckBoxControl(fm_AufstellungForderungCheck);
    CheckBoxControl m_aufstellung_datum_check = new CheckBoxControl(fm_AufstellungDatumCheck);
    CheckBoxControl m_zinsen_check = new CheckBoxControl(fm_ZinsenCheck);
        
    ComboControl m_dokument_combo = new ComboControl(fm_DokumenteCombo);
    CheckBoxControl m_dok_schreiben_check = new CheckBoxControl(fm_DokSchreibenCheck);
    CheckBoxControl m_dok_schriftsatz_check = new CheckBoxControl(fm_DokSchriftsatzCheck);
    CheckBoxControl m_dok_anlagen_check = new CheckBoxControl(fm_DokAnlagenCheck);
    CheckBoxControl m_dok_sonstige_anlagen_check = new CheckBoxControl(fm_DokAnlagenSonstCheck);
    CheckBoxControl m_dok_mails_check = new CheckBoxControl(fm_DokMailsCheck);
    CheckBoxControl m_dok_rechnungen_check = new CheckBoxControl(fm_DokRechnungCheck);
    CheckBoxControl m_dok_bilder_check = new CheckBoxControl(fm_DokBilderCheck);
    CheckBoxControl m_dok_sonstige_check = new CheckBoxControl(fm_DokSonstCheck);
        
    CheckBoxControl m_rechnung_detail = new CheckBoxControl(fm_RechnungDetailCheck);
    CheckBoxControl m_kfa_detail = new CheckBoxControl(fm_KfaDetailCheck);
    CheckBoxControl m_berechnung_detail = new CheckBoxControl(fm_BerechnungDetailCheck);

    CheckBoxControl m_zeiten_check = new CheckBoxControl(fm_ZeitenCheck);
    CheckBoxControl m_manko_check = new CheckBoxControl(fm_MankoCheck);
    
    ComponentControl m_dok_panel = new ComponentControl(fm_DokumentPanel);
    ComponentControl m_foko_panel = new ComponentControl(fm_FokoPanel);
    
    public PdfConfigEinstellungPage() {
    	InitPage();
	}
	private void InitPage() {
    	// The entries are appended before SetPdfParam at the end of InitPage selects one by flag.
    	// Flag 2 (full documents) is the only value that also shows the attachments checkbox.
    	m_dokument_combo.AppendFlag(0L, "Keine Dokumente");
    	m_dokument_combo.AppendFlag(1L, "Listendarstellung");
    	m_dokument_combo.AppendFlag(2L, "Vollständige Dokumente");
    	// Handlers are named by strings, so renaming OnCheckDocumentSubPage or OnCheckFokoSubPage
    	// also requires changing these strings.
    	m_dokument_combo.ConnectActivated(this, "OnCheckDocumentSubPage()");
    	
    	m_foko_combo.AppendFlag(0L, "Keine Forderungskonten");
    	m_foko_combo.AppendFlag(1L, "Aktive Forderungskonten");
    	m_foko_combo.AppendFlag(2L, "Alle Forderungskonten");
    	m_foko_combo.ConnectActivated(this, "OnCheckFokoSubPage()");
    	// Starts from a default AktePdfParam so the controls hold defaults until
    	// SetPdfConfiguration is called.
    	SetPdfParam(new AktePdfParam());
	}
	
    @Override
    public String GetTitel() {
    	return "";
	}

	public void SetPdfConfiguration(FilePdfConfiguration file_conf) {
		final AktePdfParam pdf_param = file_conf.GetAktePdfParam();
		SetPdfParam(pdf_param);
	}
	/**
	 * The invoice, cost-fixing and calculation selections are ints shown as single checkboxes,
	 * ticked only for the value 2. A stored value of 1 therefore shows unticked, and
	 * ReadPdfConfiguration writes it back as 0.
	 */
	private void SetPdfParam(final AktePdfParam pdf_param) {
		m_stammblatt_check.SetChecked(pdf_param.m_stammblatt);
		m_beteiligte_check.SetChecked(pdf_param.m_beteiligte);
		m_protokoll_check.SetChecked(pdf_param.m_protokoll);
		m_termine_check.SetChecked(pdf_param.m_termine);
		m_fristen_check.SetChecked(pdf_param.m_fristen);
		m_wv_check.SetChecked(pdf_param.m_wv);
		m_aufgaben_check.SetChecked(pdf_param.m_aufgaben);
		m_vermerke_check.SetChecked(pdf_param.m_vermerke);
		m_verfahren_check.SetChecked(pdf_param.m_verfahren);
		m_titel_check.SetChecked(pdf_param.m_titel);
		
		m_foko_combo.SetCurrentFlag(pdf_param.get_foko_auswahl());
		m_saldenliste_check.SetChecked(pdf_param.m_saldenliste);
		m_buchungliste_check.SetChecked(pdf_param.m_buchungsliste);
		m_aufstellung_forderung_check.SetChecked(pdf_param.m_aufstellung_forderung);
		m_aufstellung_datum_check.SetChecked(pdf_param.m_aufstellung_datum);
		m_zinsen_check.SetChecked(pdf_param.m_zinsen); 

		m_dokument_combo.SetCurrentFlag(pdf_param.get_dok_auswahl());
		m_dok_schreiben_check.SetChecked(pdf_param.m_dok_schreiben);
		m_dok_schriftsatz_check.SetChecked(pdf_param.m_dok_schriftsatz);
		m_dok_anlagen_check.SetChecked(pdf_param.m_dok_anlagen);
		m_dok_sonstige_anlagen_check.SetChecked(pdf_param.m_dok_sonst_anlagen);
		m_dok_mails_check.SetChecked(pdf_param.m_dok_mail);
		m_dok_rechnungen_check.SetChecked(pdf_param.m_dok_rechnung);
		m_dok_bilder_check.SetChecked(pdf_param.m_dok_bilder);
		m_dok_sonstige_check.SetChecked(pdf_param.m_dok_sonst);

		// 2 = Detaildarstellung
		m_rechnung_detail.SetChecked(pdf_param.get_rechnung_auswahl()==2); 
		m_kfa_detail.SetChecked(pdf_param.get_kfa_auswahl()==2); 
		m_berechnung_detail.SetChecked(pdf_param.get_berechnung_auswahl()==2); 

		m_zeiten_check.SetChecked(pdf_param.m_zeiten);
		m_manko_check.SetChecked(pdf_param.m_manko);
	}
	
	public void ReadPdfConfiguration(FilePdfConfiguration file_conf) {
		// A new object is built rather than editing the one in file_conf, so any AktePdfParam
		// field not assigned below keeps the default from its constructor.
		final AktePdfParam pdf_param = new AktePdfParam();
		pdf_param.m_stammblatt = m_stammblatt_check.IsChecked();
		pdf_param.m_beteiligte = m_beteiligte_check.IsChecked();
		pdf_param.m_protokoll = m_protokoll_check.IsChecked();
		pdf_param.m_termine = m_termine_check.IsChecked();
		pdf_param.m_fristen = m_fristen_check.IsChecked();
		pdf_param.m_wv = m_wv_check.IsChecked();
		pdf_param.m_aufgaben = m_aufgaben_check.IsChecked();
		pdf_param.m_vermerke = m_vermerke_check.IsChecked();
		pdf_param.m_verfahren = m_verfahren_check.IsChecked();
		pdf_param.m_titel = m_titel_check.IsChecked();
		
		// The combo flag (0 to 2) is stored first and then reset to 0 when none of the five
		// claim-account checkboxes is ticked. For example, "Alle Forderungskonten" with all five
		// unticked is stored as 0.
		pdf_param.set_foko_auswahl((int) m_foko_combo.GetCurrentFlag());
		pdf_param.m_saldenliste = m_saldenliste_check.IsChecked();
		pdf_param.m_buchungsliste = m_buchungliste_check.IsChecked();
		pdf_param.m_aufstellung_forderung = m_aufstellung_forderung_check.IsChecked();
		pdf_param.m_aufstellung_datum = m_aufstellung_datum_check.IsChecked();
		pdf_param.m_zinsen = m_zinsen_check.IsChecked();
		
		// alle Checkboxen deaktiviert
		if(!pdf_param.m_saldenliste && !pdf_param.m_buchungsliste && !pdf_param.m_aufstellung_forderung && !pdf_param.m_aufstellung_datum && !pdf_param.m_zinsen)
			pdf_param.set_foko_auswahl(0);
		
		// This follows the same rule across the eight document checkboxes. "Vollständige
		// Dokumente" (2) with all eight unticked is stored as 0.
		pdf_param.set_dok_auswahl((int) m_dokument_combo.GetCurrentFlag());
		pdf_param.m_dok_schreiben = m_dok_schreiben_check.IsChecked();
		pdf_param.m_dok_schriftsatz = m_dok_schriftsatz_check.IsChecked();
		pdf_param.m_dok_anlagen = m_dok_anlagen_check.IsChecked();
		pdf_param.m_dok_sonst_anlagen = m_dok_sonstige_anlagen_check.IsChecked();
		pdf_param.m_dok_mail = m_dok_mails_check.IsChecked();
		pdf_param.m_dok_rechnung = m_dok_rechnungen_check.IsChecked();
		pdf_param.m_dok_bilder = m_dok_bilder_check.IsChecked();
		pdf_param.m_dok_sonst = m_dok_sonstige_check.IsChecked();

		if(!pdf_param.m_dok_schreiben && !pdf_param.m_dok_anlagen && !pdf_param.m_dok_sonst_anlagen && !pdf_param.m_dok_schriftsatz && 
				!pdf_param.m_dok_mail && !pdf_param.m_dok_rechnung && !pdf_param.m_dok_bilder && !pdf_param.m_dok_sonst)
			pdf_param.set_dok_auswahl(0);

		// All three are reset to 0 first, so each stored value is either 0 or 2.
		pdf_param.set_rechnung_auswahl(0);
		pdf_param.set_berechnung_auswahl(0);
		pdf_param.set_kfa_auswahl(0);
		if(m_rechnung_detail.IsChecked())
			pdf_param.set_rechnung_auswahl(2);
		if(m_berechnung_detail.IsChecked())
			pdf_param.set_berechnung_auswahl(2);
		if(m_kfa_detail.IsChecked())
			pdf_param.set_kfa_auswahl(2);
		
		pdf_param.m_zeiten = m_zeiten_check.IsChecked();
		pdf_param.m_manko = m_manko_check.IsChecked();
		
		// These read the combos, not pdf_param, so the panels follow the combo even when the
		// stored selection was forced to 0 above.
		OnCheckFokoSubPage();
		OnCheckDocumentSubPage();
		
		file_conf.SetAktePdfParam(pdf_param);
	}
	@Override
	public void OnPageActivate() {
		OnCheckDocumentSubPage();
		OnCheckFokoSubPage();
	}
	
	public void OnCheckDocumentSubPage() {
		// The document panel is hidden at flag 0. doLayout runs because the attachments checkbox
		// can appear or disappear inside the panel.
		final boolean visible=m_dokument_combo.GetCurrentFlag()!=0L;
		m_dok_panel.SetVisible(visible);
		final boolean dokdetail=m_dokument_combo.GetCurrentFlag()==2L;
		m_dok_anlagen_check.SetVisible(dokdetail);
		doLayout();
	}
	
	public void OnCheckFokoSubPage() {
		final boolean visible=m_foko_combo.GetCurrentFlag()!=0L;
		m_foko_panel.SetVisible(visible);
	}
	
	@Override
	public void GetNextInfo(NextInfo nextinfo) {
		// Adds no checks beyond the inherited ones.
		super.GetNextInfo(nextinfo);
	}
}
