/*
 * Edits a Dezernat template in a two-tab dialog. A Vorlage tab holds the general template data and
 * a Verhalten tab holds the Dezernat-specific settings. Both tabs read from and write back into
 * the same IObjectInfo, and the land setting is passed to both.
 */
package de.zenlatro.gui.fenster;

import de.zenlatro.gui.fenster.pages.DezernatVorlagePage;
import de.zenlatro.gui.fenster.pages.VorlagePage;
import de.zenlatro.jpa.helper.KanzleiDaten;
import de.zenlatro.swing.widget.base.SwingMyTabDialog;

import persistent.IObjectInfo;

public class DezernatVorlageDialog extends SwingMyTabDialog 
{
	protected VorlagePage			m_vorlagePage 	= new VorlagePage();
	protected DezernatVorlagePage	m_dezernat_page = new DezernatVorlagePage();
	
	public DezernatVorlageDialog()
	{
		SetFrameTitel("Dezernatvorlage bearbeiten");

		AddPage(m_vorlagePage, "Vorlage");
		AddPage(m_dezernat_page, "Verhalten");		

		// The name and type fix which kind of template the Vorlage page handles. The list of
		// existing Dezernat templates is loaded from the Kanzlei data.
		m_vorlagePage.SetVorlageName("instanzvorlage");
		m_vorlagePage.SetVorlageTyp(105);
		
		m_vorlagePage.SetVorhandeneList(KanzleiDaten.GetDezernatVorlagenStringList());
		
		m_hilfe.SetHilfeParam("Hilfe zu Instanzvorlagen","Hilfestellung zum Erstellen und Bearbeiten von Instanzvorlagen", "System.Vorlagen.Instanz", m_hilfeButton);
	}
	
	/**
	 * Loads both tabs from the same object, then updates the button state for the new contents.
	 */
	public void SetDezernatVorlage(IObjectInfo instanzVorlageInfo)
	{
		m_vorlagePage.SetVorlageInfo(instanzVorlageInfo);
		m_dezernat_page.SetDezernatVorlage(instanzVorlageInfo);
		
		CheckButtonState();
	}

	/**
	 * Writes both tabs back into the caller's object in order, and any exception from either page
	 * reaches the caller.
	 */
	public void GetDezernatVorlage(IObjectInfo instanzVorlageInfo) throws Exception
	{
		m_vorlagePage.GetVorlageInfo(instanzVorlageInfo);
		m_dezernat_page.GetDezernatVorlage(instanzVorlageInfo);		
	}
	
	public void InitLand(String landkürzel)
	{
		m_vorlagePage.InitLand(landkürzel);
		m_dezernat_page.InitLand(landkürzel);
	}
}
