/*
 * Wizard that collects the period, the export driver and the export file settings for a booking
 * export. Its pages run as period selection, then driver selection, then a blank placeholder. The
 * file page is only installed at first and replaces the placeholder once the user leaves the
 * driver page. SetPeriodeInfo drops the period page when the period is already known, while
 * SetBuchungskreis feeds the period page instead.
 */
package de.zenlatro.gui.buchhaltung;

import de.zenlatro.core.appengine.ZenlatroAppParam;
import de.zenlatro.core.message.Ergebnis;
import de.zenlatro.core.message.MessageInfo;
import de.zenlatro.core.message.Modus;
import de.zenlatro.core.verwaltung.UserInterfaceCore;
import de.zenlatro.swing.widget.base.SwingMyWizard;

import java.util.List;

import persistent.IObjectInfo;

public class BuchungExportWizard extends SwingMyWizard
{
	protected static MessageInfo me_periode_erneut_expotieren(
			IObjectInfo periodeinfo)
	{
		String hinweis = String
				.format("Die Buchungsperiode <font color=blue>'%s'</font> wurde bereits erfolgreich exportiert. Möchten Sie den Exportvorgang wiederholen?",
						periodeinfo
								.GetItemText(23705));

		return new MessageInfo("Buchungen exportieren", hinweis, "Export",
				"Abbruch", Modus.Warnung,
				"Die Buchungsperiode wird erneut exportiert",
				"Der Vorgang wird abgebrochen");
	}

	protected static MessageInfo me_periode_leer(IObjectInfo periodeinfo)
	{
		String hinweis = String
				.format("Die Buchungsperiode <font color=blue>'%s'</font> ist leer. Bitte wählen Sie eine andere Buchungsperiode",
						periodeinfo
								.GetItemText(23705));

		return new MessageInfo("Buchungen exportieren", hinweis, "Abbruch",
				Modus.Hinweis, "Der Vorgang wird abgebrochen");
	}

	BuchungPeriodeAuswahlPage m_buchungPeriodeAuswahlPage = new BuchungPeriodeAuswahlPage();
	BuchungExportTreiberPage m_buchungExportTreiberPage = new BuchungExportTreiberPage();
	BuchungExportFilePage m_buchungExportFilePage = new BuchungExportFilePage();
	/**
	 * Set either by SetPeriodeInfo before Exec or in next() when leaving the period page, and null
	 * until then; GetPeriode reads it back.
	 */
	protected IObjectInfo m_peroide_info = null;

	public BuchungExportWizard()
	{
		SetFrameTitel("Buchungssatz exportieren");

		AddPage(m_buchungPeriodeAuswahlPage, "Buchungsperiode");
		AddPage(m_buchungExportTreiberPage, "Exporttreiber");
		
		// Placeholder that holds the third step until SetFileExportPages swaps in the file page.
		AddPage(m_leerPage, "");
		
		InstallPage(m_buchungExportFilePage, "Exportdatei");

		HideProgressbar();

		m_hilfe.SetHilfeParam("Hilfe zu 'Buchungen exportieren'",
				"Hilfestellung zum Export von Buchungssätzen in Buchhaltungsprogramme",
				"Buchhaltung.export", GetHelp());
	}

	
	public void SetTreiberList(List<ZenlatroAppParam> treiberinfo_list)
	{
		m_buchungExportTreiberPage.SetTreiberInfoList(treiberinfo_list);
	}

	
	public void SetPeriodeInfo(IObjectInfo periodeinfo)
	{
		// The period page is removed, so the wizard starts at the driver page and next() never
		// overwrites the given period.
		RemovePage(m_buchungPeriodeAuswahlPage);
	
		m_peroide_info = periodeinfo;
	}


	public void SetBuchungskreis(IObjectInfo buchungskreisinfo)
	{
		m_buchungPeriodeAuswahlPage.SetBuchungskreis(buchungskreisinfo);
	}



	@Override
	protected void next()
	{
		if (currentPage() == m_buchungPeriodeAuswahlPage)
		{
			m_peroide_info = m_buchungPeriodeAuswahlPage.GetSelectedPeriode();

			// bereits exportierte Periode nur nach Rückfrage erneut exportieren
			if (m_peroide_info.GetDatenBool(11706))
			{
				// Only Button1, the Export choice, continues; cancelling keeps the user on the
				// period page.
				if (UserInterfaceCore
						.DoMessage(me_periode_erneut_expotieren(m_peroide_info)) != Ergebnis.Button1)
				{
					return;
				}
			}

			// Periode ohne Buchungen kann nicht exportiert werden
			if (m_peroide_info
					.GetDatenBool(11707) == false)
			{
				UserInterfaceCore.DoMessage(me_periode_leer(m_peroide_info));
				// Returning before super.next() keeps the wizard on the period page so another
				// period can be picked.
				return;
			}
		}
		else if( currentPage() == m_buchungExportTreiberPage)
		{
			SetFileExportPages();
		}

		super.next();
	}


	private void SetFileExportPages()
	{
		// Once the placeholder is removed, AddPage puts the file page in its place as the step
		// after the driver page.
		RemovePage(m_leerPage);
		
		AddPage(m_buchungExportFilePage, "Exportdatei");
	}


	public ZenlatroAppParam GetExportTreiber()
	{
		return m_buchungExportTreiberPage.GetSelectedTreiber();
	}
	
	
	public IObjectInfo GetPeriode()
	{
		return m_peroide_info;
	}

	
	public BuchungExportHelper.BuchungExportInfo GetExportInfo()
	{
		// Only the directory is read from the file page; the two flags are passed as false.
		return new BuchungExportHelper.BuchungExportInfo(m_buchungExportFilePage.GetExportDir(), false, false);
	}


	public ZenlatroAppParam GetExportApp()
	{
		return m_buchungExportTreiberPage.GetExportApp();
	}

}
