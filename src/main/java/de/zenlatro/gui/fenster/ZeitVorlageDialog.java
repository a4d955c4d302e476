/*
 * Tab dialog for editing a time template: a general template page and a time-unit page are filled
 * from, and written back to, the same object.
 */
package de.zenlatro.gui.fenster;

import de.zenlatro.gui.fenster.pages.VorlagePage;
import de.zenlatro.gui.fenster.pages.ZeitVorlagePage;
import de.zenlatro.jpa.helper.KanzleiDaten;
import de.zenlatro.swing.widget.base.SwingDialogHelper;
import de.zenlatro.swing.widget.base.SwingMyTabDialog;

import persistent.IObjectInfo;

/**
 * 
 * Fenster zur Bearbeitung von Zeit-Vorlagen.
 * 
 */
public class ZeitVorlageDialog extends SwingMyTabDialog
{

	protected VorlagePage m_vorlagePage= new VorlagePage();
	protected ZeitVorlagePage	m_zeitVorlagePage=  new ZeitVorlagePage();
	
	public ZeitVorlageDialog()
	{
		super(SwingDialogHelper.GetCurrentParentWindow());
		SetFrameTitel("Zeitvorlage bearbeiten");

		AddPage(m_vorlagePage,"Vorlage");
		AddPage(m_zeitVorlagePage,"Zeiteinheit");

		// Zeitvorlage in der Vorlagen-Page initialisieren
		{
			// Configures the template page with its name key and type; the list of existing time
			// templates is fetched once, here at construction.
			m_vorlagePage.SetVorlageName("zeitvorlage");
			m_vorlagePage.SetVorlageTyp(116);
			m_vorlagePage.SetVorhandeneList(	
					KanzleiDaten.GetZeitVorlagenStringList());
		}


		m_hilfe.SetHilfeParam("Hilfe zu Zeitvorlagen","Hilfe zum Erstellen und Bearbeiten von Zeitvorlagen","System.Vorlagen.Zeit",m_hilfeButton);
		

	}

	public void SetZeitVorlage(IObjectInfo zeitvorlage_info)
	{
		m_vorlagePage.SetVorlageInfo(zeitvorlage_info);
		m_zeitVorlagePage.SetZeitVorlage(zeitvorlage_info);
		// Button state is checked only after both pages hold the loaded data.
		CheckButtonState();
	}
	
	public void GetZeitVorlage( IObjectInfo zeitvorlage_info) throws Exception
	{
		// General template fields are written first, then the time-unit fields; an exception from
		// either page propagates.
		m_vorlagePage.GetVorlageInfo(zeitvorlage_info);
		m_zeitVorlagePage.GetZeitVorlage(zeitvorlage_info);
	}
	
	
	public void InitLand(String landkürzel)
	{
		m_vorlagePage.InitLand(landkürzel);
	}



}
