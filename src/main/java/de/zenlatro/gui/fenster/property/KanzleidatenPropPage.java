/*
 * Gathers seven office-data tab pages into one property dialog and ties their loading and saving
 * to client-manager transactions. Init checks system rights, opens a transaction and hands the
 * same office-data object to every page. CommitChanges collects the page values into that object
 * and ends the transaction. It then runs the Buchungskreis page's post-commit actions in a second
 * transaction. RejectChanges rolls back and discards the queued post-commit actions, and Exit
 * clears the three pages that hold lists.
 */
package de.zenlatro.gui.fenster.property;

import de.zenlatro.gui.fenster.pages.KanzleiAnschriftPage;
import de.zenlatro.gui.fenster.pages.KanzleiTelefonPage;
import de.zenlatro.gui.verwaltung.SystemVerwaltung;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.swing.control.SwingMyAction;
import de.zenlatro.swing.widget.SwingMessageDialog;

import java.util.List;

import persistent.IObjectInfo;

public class KanzleidatenPropPage extends TabPropPage
{
	KanzleiAnschriftPage m_kanzlei_anschrift_page = new KanzleiAnschriftPage();
	KanzleiTelefonPage m_kanzlei_telefon_page = new KanzleiTelefonPage();
	KanzleiAktenkreisPage m_kanzlei_aktenkreis_page = new KanzleiAktenkreisPage();
	KanzleiSonstPage m_kanzlei_sonst_page = new KanzleiSonstPage();
	KanzleiRechnungskreisPage m_kanzlei_rechnungskreis_page = new KanzleiRechnungskreisPage();
	KanzleiKollisionPage m_kanzlei_kollision_page = new KanzleiKollisionPage();
	KanzleiBuchungskreisPage m_kanzlei_buchungskreis_page = new KanzleiBuchungskreisPage();

	KanzleidatenPropPage()
	{
		// Each page is registered under the tab caption given here.
		AddPage(m_kanzlei_anschrift_page, "Anschrift");
		AddPage(m_kanzlei_telefon_page, "Kontaktdaten");
		AddPage(m_kanzlei_aktenkreis_page, "Aktenkreis");
		AddPage(m_kanzlei_rechnungskreis_page, "Rechnungskreis");
		AddPage(m_kanzlei_buchungskreis_page, "Buchungskreis");
		AddPage(m_kanzlei_kollision_page, "Kollision");
		AddPage(m_kanzlei_sonst_page, "Sonstiges");
		
		// Binds the help button and action to the "System.Kanzleidaten" help topic.
		m_hilfe.SetHilfeParam("Hilfe zu 'Kanzleidaten bearbeiten'","Hilfestellung zur Bearbeitung der Kanzleianschrift, der Kontaktdaten und der laufenden Aktenzeichen und Rechnungsnummern.","System.Kanzleidaten",m_hilfeButton);
	}

	@Override
	protected void CommitChanges()
	{
		// Commits the transaction opened in Init. On failure it is rolled back and shown, and
		// the block below is skipped.
		try
		{
			GetKanzleiDaten();
			Network.GetClientManager().EndTransaction();
		}
		catch (Exception e)
		{
			Network.GetClientManager().RollbackTransaction();
			SwingMessageDialog.Error(e);
			// The post-commit action queue is static and shared, so it is emptied here; otherwise
			// actions queued for a failed save would stay pending.
			IPostCommitActionExecutor.m_post_commit_actions.clear();
			return;
		}
		// The Buchungskreis post-commit actions run in their own transaction, started after the
		// first has ended, and only when the first commit succeeded.
		try
		{
			Network.GetClientManager().StartTransaction();
			m_kanzlei_buchungskreis_page.ExecutePostCommitActions();
			Network.GetClientManager().EndTransaction();
		}
		catch (Exception e)
		{
			Network.GetClientManager().RollbackTransaction();
			SwingMessageDialog.Error(e);
		}
	}

	@Override
	protected void RejectChanges()
	{
		Network.GetClientManager().RollbackTransaction();
		// Cancelling also drops any post-commit actions queued by the pages, for the same reason
		// as after a failed commit.
		IPostCommitActionExecutor.m_post_commit_actions.clear();
	}
	
    @Override
    public String GetFrameTitel()
    {
        return "Zenlatro Kanzleidaten"; 
    }
	
	@Override
	public List<SwingMyAction> GetActionList()
	{
		// Adds the help action to the actions supplied by the base page.
		List<SwingMyAction> action_list = super.GetActionList();
		action_list.add(m_hilfe.GetHelpAction());
		return action_list;
	}

	@Override
	public boolean Init(IObjectInfo paraminfo)
	{
		// The rights check comes before StartTransaction, so a refusal returns false without
		// leaving a transaction open.
		if (!SystemVerwaltung.IsSystemRechte())
		{
			SwingMessageDialog.Do(SystemVerwaltung.me_bearbeiter_keine_systemrechte());
			return false;
		}
		try
		{
			Network.GetClientManager().StartTransaction();
			super.Init(paraminfo);
			SetKanzleidatenInfo();
		}
		catch (Exception e)
		{
			// If loading fails after the transaction started, it is rolled back here, because the
			// dialog will not open and so CommitChanges or RejectChanges will never run.
			Network.GetClientManager().RollbackTransaction();
			SwingMessageDialog.Error(e);
			return false;
		}
		return true;
	}

	@Override
	public void Exit()
	{
		super.Exit();
		// Releases the content of the list-holding pages after the base class has shut the dialog
		// down.
		ClearAll();
	}
	
	private void ClearAll()
	{
		m_kanzlei_aktenkreis_page.ClearAll();
		m_kanzlei_buchungskreis_page.ClearAll();
		m_kanzlei_rechnungskreis_page.ClearAll();
	}
	
	private void SetKanzleidatenInfo()
	{
		// Every page reads from one shared object obtained from the client manager.
		IObjectInfo kanzleidaten_info = Network.GetClientManager().GetKanzleiDaten();
		m_kanzlei_anschrift_page.SetKanzleiDatenInfo(kanzleidaten_info);
		m_kanzlei_telefon_page.SetKanzleiDatenInfo(kanzleidaten_info);
		m_kanzlei_sonst_page.SetKanzleiDatenInfo(kanzleidaten_info);
		
		m_kanzlei_aktenkreis_page.SetKanzleiDatenInfo(kanzleidaten_info);
		m_kanzlei_rechnungskreis_page.SetKanzleiDatenInfo(kanzleidaten_info);
		m_kanzlei_buchungskreis_page.SetKanzleiDatenInfo(kanzleidaten_info);
		m_kanzlei_kollision_page.SetKanzleiDatenInfo(kanzleidaten_info);
	}
	
	private void GetKanzleiDaten() throws Exception
	{
		// Pages write into the client manager's own office-data object; any exception propagates
		// to CommitChanges, which rolls back.
		IObjectInfo kanzleidaten_info = Network.GetClientManager().GetKanzleiDaten();
		m_kanzlei_anschrift_page.GetKanzleiDatenInfo(kanzleidaten_info);
		m_kanzlei_telefon_page.GetKanzleiDatenInfo(kanzleidaten_info);
		m_kanzlei_sonst_page.GetKanzleiDatenInfo(kanzleidaten_info);
		m_kanzlei_kollision_page.GetKanzleiDatenInfo(kanzleidaten_info);

		// The Buchungskreis page writes last, after the simpler pages.
		m_kanzlei_buchungskreis_page.GetKanzleiDatenInfo(kanzleidaten_info);
	}
}
