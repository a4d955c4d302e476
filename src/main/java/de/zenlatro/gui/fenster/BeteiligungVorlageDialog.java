/*
 * Tab dialog for editing a participation template, where a generic template page and a
 * participation-specific page both read from and write into the same IObjectInfo. Callers load a
 * template with SetBeteiligungVorlage and copy the edits back with GetBeteiligungVorlage, which
 * passes on any exception from either page.
 */
package de.zenlatro.gui.fenster;

import de.zenlatro.gui.fenster.pages.BeteiligungVorlagePage;
import de.zenlatro.gui.fenster.pages.VorlagePage;
import de.zenlatro.jpa.helper.KanzleiDaten;
import de.zenlatro.swing.widget.base.SwingMyTabDialog;

import persistent.IObjectInfo;

public class BeteiligungVorlageDialog extends SwingMyTabDialog
{

	protected VorlagePage m_vorlagePage =new VorlagePage();
	protected BeteiligungVorlagePage m_beteiligungVorlagePage=new BeteiligungVorlagePage();
	public BeteiligungVorlageDialog()
	{	
		SetFrameTitel("Beteiligungsvorlage bearbeiten");
		AddPage(m_vorlagePage,"Vorlage");
		AddPage(m_beteiligungVorlagePage, "Beteiligung bearbeiten");
		
		// The generic page gets a fixed name, a fixed type code and the names of the existing
		// participation templates from KanzleiDaten.
		m_vorlagePage.SetVorlageName("beteiligungvorlage");
		m_vorlagePage.SetVorlageTyp(109);
		m_vorlagePage.SetVorhandeneList(KanzleiDaten.GetBeteiligungVorlagenStringList());
				
		m_hilfe.SetHilfeParam("Hilfe zu Beteiligungsvorlagen", "Hilfestellung zum Erstellen und Bearbeiten von Beteiligungsvorlagen", "System.Vorlagen.Beteiligung", m_hilfeButton);
       
	}
	
	public void SetBeteiligungVorlage(IObjectInfo beteiligungVorlageInfo)
	{
		m_vorlagePage.SetVorlageInfo(beteiligungVorlageInfo);
		m_beteiligungVorlagePage.SetBeteiligungVorlage(beteiligungVorlageInfo);
		// Button state is rechecked only after both pages hold the loaded template.
		CheckButtonState();
	}
	public void GetBeteiligungVorlage(IObjectInfo beteiligungVorlageInfo)throws Exception
	{
		m_vorlagePage.GetVorlageInfo(beteiligungVorlageInfo);
		m_beteiligungVorlagePage.GetBeteiligungVorlage(beteiligungVorlageInfo);
	}
	
	public void InitLand(String landkürzel)
	{
		m_vorlagePage.InitLand(landkürzel);
	}
}
