/*
 * Edits a Referatvorlage on three tabs: the generic template page, the Referat page and the data
 * page. The constructor fixes template name and type 106, and gives the generic page the list of
 * existing Referat names. It also lets the data page jump back to the first tab. SetReferatVorlage
 * loads one object into all pages, removes the data tab for system templates unless the user is a
 * developer, and then refreshes the buttons. GetReferatVorlage writes all three pages back into
 * the caller's object.
 */
package de.zenlatro.gui.fenster;

import de.zenlatro.core.config.LocalConfig;
import de.zenlatro.gui.fenster.pages.ReferatVorlageDataPage;
import de.zenlatro.gui.fenster.pages.ReferatVorlagePage;
import de.zenlatro.gui.fenster.pages.VorlagePage;
import de.zenlatro.jpa.helper.KanzleiDaten;
import de.zenlatro.swing.widget.base.SwingMyTabDialog;

import persistent.IObjectInfo;

public class ReferatVorlageDialog extends SwingMyTabDialog
{
	protected VorlagePage m_vorlagePage = new VorlagePage();
	protected ReferatVorlagePage m_referatVorlagePage = new ReferatVorlagePage();
	protected ReferatVorlageDataPage m_referatVorlageDataPage = new ReferatVorlageDataPage();
	
	public ReferatVorlageDialog()
	{
		SetFrameTitel("Referatvorlage bearbeiten");

		AddPage(m_vorlagePage, "Vorlage");
		AddPage(m_referatVorlagePage, "Referat");
		AddPage(m_referatVorlageDataPage, "Daten");

		m_vorlagePage.SetVorlageName("referatvorlage");
		m_vorlagePage.SetVorlageTyp(106);

		m_vorlagePage.SetVorhandeneList(KanzleiDaten.GetAktenReferateStringList());
		
		// HilfeTooltip für die Seite setzen
		m_hilfe.SetHilfeParam("Hilfe zu Referatvorlagen",
							  "Hilfestellung zum Erstellen und Bearbeiten von Referatvorlagen",
							  "System.Vorlagen.Referat",
							  m_hilfeButton);
		
		// The data page can ask the dialog to return to the first tab, handled by
		// OnJumpToFirstPage.
		m_referatVorlageDataPage.ConnectJumpToFirstPage(this, "OnJumpToFirstPage()");
	}
	
	
	public void OnJumpToFirstPage()
	{
		// activate first page
		ShowPage(m_vorlagePage);
	}

	public void SetReferatVorlage(IObjectInfo referat_vorlage)
	{
		m_vorlagePage.SetVorlageInfo(referat_vorlage);
		m_referatVorlagePage.SetReferatVorlageInfo(referat_vorlage);
		m_referatVorlageDataPage.SetReferatVorlageInfo(referat_vorlage);

		// data page nicht bei sysvorlage anzeigen
		if (IsSysVorlageAndNoDeveloper(referat_vorlage))
			RemovePage(m_referatVorlageDataPage);

		// Runs after any page removal, so the button state matches the tabs that remain.
		CheckButtonState();
	}

	// identifiziert, ob es eine sysvorlage aber kein developer ist
	private boolean IsSysVorlageAndNoDeveloper(IObjectInfo referat_vorlage)
	{
		// Developers keep the data tab for every template.
		if (LocalConfig.IsDeveloper())
			return false;

		// Any nonzero value in data field 20301 counts; zero keeps the tab.
		return referat_vorlage.GetDatenInt(20301) != 0;
	}

	public void GetReferatVorlage(IObjectInfo referatVorlageInfo)throws Exception
	{
		m_vorlagePage.GetVorlageInfo(referatVorlageInfo);
		m_referatVorlagePage.GetReferatVorlageInfo(referatVorlageInfo);
		m_referatVorlageDataPage.GetReferatVorlageInfo(referatVorlageInfo);
	}
	
	/**
	 * The country code goes to the template and Referat pages; the data page does not receive it.
	 */
	public void InitLand(String landkürzel)
	{
		m_vorlagePage.InitLand(landkürzel);
		m_referatVorlagePage.InitLand(landkürzel);
	}
}
