/*
 * A four-page wizard for entering a claim, with pages for claim type, claim details, assignment
 * and interest, added in that order. SetFokoInfo hands the same context object to the superclass
 * and to every page. GetForderungInfo has each page write its fields into one shared target
 * object, in page order. Edits on the type page and on the due date are routed back to this
 * wizard, which copies the due date into the interest page.
 */
package de.zenlatro.gui.fenster;

import de.zenlatro.gui.fenster.pages.ForderungAuswahlPage;
import de.zenlatro.gui.fenster.pages.ForderungPage;
import de.zenlatro.gui.fenster.pages.ForderungTypPage;
import de.zenlatro.gui.fenster.pages.ZinsenPage;

import persistent.IObjectInfo;

public class ForderungWizardStandard extends ForderungWizard {
	ForderungAuswahlPage 	m_forderungAuswahlPage= new ForderungAuswahlPage();
	ForderungPage 			m_forderungPage= new ForderungPage(); 
	ForderungTypPage 		m_forderungtypPage= new ForderungTypPage();
	ZinsenPage				m_zinsenPage=new ZinsenPage();
	
	public ForderungWizardStandard()																{InitPage();}
	/**
	 * Pages must be added before the signal connections are made. The handlers are bound by their
	 * method-name strings, so renaming OnTypChanged or OnFaelligkeitChanged silently breaks the
	 * link.
	 */
	private void InitPage()
			{
		AddPage(m_forderungtypPage, "Art der Forderung");
		AddPage(m_forderungPage, "Forderung");
		AddPage(m_forderungAuswahlPage, "Zuordnung");
		AddPage(m_zinsenPage, "Zinsen");
		m_forderungAuswahlPage.SetAuswahlVoreinstellung(1);
		m_forderungtypPage.ConnectRadioChanged(this, "OnTypChanged()");
		m_forderungPage.ConnectDatumChanged(this, "OnFaelligkeitChanged()");
			}
	public void SetFokoInfo(IObjectInfo fokoInfo)	
			{
		super.SetFokoInfo(fokoInfo);
		m_forderungtypPage.SetFokoInfo(fokoInfo);
		m_forderungPage.SetFokoInfo(fokoInfo);
		m_forderungAuswahlPage.SetFokoInfo(fokoInfo);
		m_zinsenPage.SetFokoInfo(fokoInfo);
		
		}
	public String GetBuchungstext()
			{return m_forderungPage.GetBuchungstext();}
	/**
	 * The pages write into the same object in sequence, so a later page can overwrite a field set
	 * by an earlier one. Any exception from a page stops the remaining pages from writing.
	 */
	public void GetForderungInfo(IObjectInfo forderung_info) throws Exception
			{
		m_forderungtypPage.GetForderungInfo(forderung_info);
		m_forderungPage.GetForderungInfo(forderung_info);
		m_forderungAuswahlPage.GetForderungInfo(forderung_info);
		m_zinsenPage.GetForderungInfo(forderung_info);
			}

	@Override
	public void SetKostenforderung() {		
	}
	@Override
	public int GetIntervall() {
		return m_forderungPage.GetIntervall();
	}
	/**
	 * Runs whenever the claim page reports a date change, so the interest page always starts from
	 * the current due date.
	 */
	public void OnFaelligkeitChanged() {
		m_zinsenPage.FälligkeitÜbernehmen(m_forderungPage.GetFälligkeit());
		
	}
	@Override
	public int GetWiederholungen() {
		return m_forderungPage.GetWiederholungen();
	}
}
