/*
 * German claim wizard with pages for type, amount, dunning data, assignment and interest, plus a
 * Staffel page that is shown only for individual interest. Leaving the type page rebuilds the
 * pages that follow it to match the claim kind. Due-date changes on the amount page are passed on
 * to the assignment and interest pages. GetForderungInfo lets each page write into the target in a
 * fixed order.
 */
package de.zenlatro.gui.fenster;

import de.zenlatro.gui.fenster.pages.ForderungAuswahlPage;
import de.zenlatro.gui.fenster.pages.ForderungPage;
import de.zenlatro.gui.fenster.pages.ForderungTypPage;
import de.zenlatro.gui.fenster.pages.ZinsVorlagePage;
import de.zenlatro.gui.fenster.pages.ZinsenPage;
import de.zenlatro.gui.laender.DE.MahnPageDE;

import java.util.LinkedList;
import java.util.List;

import persistent.IObjectInfo;

public class ForderungWizardDE extends ForderungWizard
{
	ForderungTypPage m_forderungtypPage = new ForderungTypPage();
	ForderungPage m_forderungPage = new ForderungPage();
	MahnPageDE m_mahnPageDE = new MahnPageDE();
	ForderungAuswahlPage m_forderungAuswahlPage = new ForderungAuswahlPage();
	ZinsenPage m_zinsenPage = new ZinsenPage();
	ZinsVorlagePage m_zinsstaffelPage = new ZinsVorlagePage();

	public ForderungWizardDE()
	{
		InitPage();

		m_hilfe.SetHilfeParam("Hilfe zu 'neue Forderung'",
				"Hilfestellung zum Buchen einer neuen Forderung in das Forderungskonto", "Forderung.neu", GetHelp());
	}

	private void InitPage()
	{
		// Typ Auswahl
		AddPage(m_forderungtypPage, "Forderungstyp");
		AddPage(m_forderungPage, "Betrag");
		AddPage(m_mahnPageDE, "Mahndaten");
		AddPage(m_forderungAuswahlPage, "Zuordnung");
		AddPage(m_zinsenPage, "Zinsen");
		
		// The Staffel page is set up with InstallPage rather than AddPage; OnZinstypChanged adds
		// it or removes it later.
		InstallPage(m_zinsstaffelPage, "Staffel");

		m_forderungAuswahlPage.SetAuswahlVoreinstellung(1);

		m_forderungPage.ConnectDatumChanged(this, "OnFaelligkeitChanged()");
		m_zinsenPage.ConnectZinsTypChanged(this, "OnZinstypChanged()");
		
		pack();		
	}

	@Override
	protected void next()
	{
		// Rebuilds only when leaving the type page: the three pages are removed first so that they
		// are never listed twice, then Hauptforderung gives Mahndaten and Zinsen, while the other
		// kinds give Zuordnung and Zinsen.
		if (currentPage() == m_forderungtypPage)
		{
			RemovePage(m_mahnPageDE);
			RemovePage(m_forderungAuswahlPage);
			RemovePage(m_zinsenPage);

			if (m_forderungtypPage.IsHauptforderung())
			{
				m_forderungPage.SetHauptforderung();
				AddPage(m_mahnPageDE, "Mahndaten");
				AddPage(m_zinsenPage, "Zinsen");
			}
			else if (m_forderungtypPage.IsKostenforderung())
			{
				m_forderungPage.SetKostenforderung();
				AddPage(m_forderungAuswahlPage, "Zuordnung");
				AddPage(m_zinsenPage, "Zinsen");
			}
			else
			{
				m_forderungPage.SetNebenkostenforderung();
				AddPage(m_forderungAuswahlPage, "Zuordnung");
				AddPage(m_zinsenPage, "Zinsen");
			}
		}
		// Runs after the rebuild, so the wizard moves on to the page list that was just chosen.
		super.next();
	}

	public void OnFaelligkeitChanged()
	{
		// The same new due date is passed to both pages.
		m_forderungAuswahlPage.FälligkeitÜbernehmen(m_forderungPage.GetFälligkeit());
		m_zinsenPage.FälligkeitÜbernehmen(m_forderungPage.GetFälligkeit());
	}

	public void OnZinstypChanged()
	{
		boolean is_staffel_page = IsVisiblePage(m_zinsstaffelPage);
		
		// The page changes only when its visibility differs from the interest type, so repeated
		// events do not add it twice.
		if (is_staffel_page && !m_zinsenPage.IsIndividuellerZins())
		{
			RemovePage(m_zinsstaffelPage);
		}
		else if (!is_staffel_page && m_zinsenPage.IsIndividuellerZins())
		{
			AddPage(m_zinsstaffelPage,"Staffel");
		}
	}

	@Override
	public void SetFokoInfo(IObjectInfo fokoInfo)
	{
		super.SetFokoInfo(fokoInfo);
		m_forderungtypPage.SetFokoInfo(fokoInfo);
		m_forderungPage.SetFokoInfo(fokoInfo);
		m_mahnPageDE.SetFokoInfo(fokoInfo);
		m_forderungAuswahlPage.SetFokoInfo(fokoInfo);
		m_zinsenPage.SetFokoInfo(fokoInfo);
	}

	@Override
	public void GetForderungInfo(IObjectInfo forderungInfo) throws Exception
	{
		m_forderungtypPage.GetForderungInfo(forderungInfo);
		m_forderungPage.GetForderungInfo(forderungInfo);
		m_mahnPageDE.GetForderungInfo(forderungInfo);
		m_forderungAuswahlPage.GetForderungInfo(forderungInfo);
		m_zinsenPage.GetForderungInfo(forderungInfo);
		
		if (m_zinsenPage.IsIndividuellerZins())
		{
			m_zinsstaffelPage.GetForderungInfo(forderungInfo);
		}
		else
		{
			// Without individual interest, the Staffel page still writes its empty form of the
			// data.
			m_zinsstaffelPage.GetEmptyForderungInfo(forderungInfo);			
		}
	}

	@Override
	public int GetWiederholungen()
	{
		return m_forderungPage.GetWiederholungen();
	}

	@Override
	public int GetIntervall()
	{
		return m_forderungPage.GetIntervall();
	}

	@Override
	public String GetBuchungstext()
	{
		return m_forderungPage.GetBuchungstext();
	}

	@Override
	public void SetKostenforderung()
	{
		// Skips the type page entirely and goes straight to a Kostenforderung flow: Betrag,
		// Zuordnung, Zinsen.
		RemovePage(m_forderungtypPage);
		RemovePage(m_mahnPageDE);
		RemovePage(m_forderungAuswahlPage);
		RemovePage(m_zinsenPage);

		m_forderungPage.SetKostenforderung();
		AddPage(m_forderungAuswahlPage, "Zuordnung");
		AddPage(m_zinsenPage, "Zinsen");
	}

	@Override
	public List<IObjectInfo> GetVerrechneteTitelList()
	{
		// Only a Kostenforderung returns the titles chosen on the assignment page.
		if (m_forderungtypPage.IsKostenforderung())
			return m_forderungAuswahlPage.GetAusgewählteTitelList();

		return new LinkedList<IObjectInfo>();
	}
}
