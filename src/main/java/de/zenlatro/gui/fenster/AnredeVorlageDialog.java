/*
 * Edits a salutation template in a tabbed dialog that has a general template page and a salutation
 * page. SetAnredeVorlage loads one object into both pages and then refreshes the buttons.
 * GetAnredeVorlage writes both pages back into the given object in the same order and passes on
 * any exception. InitLand is forwarded to the template page only.
 */
package de.zenlatro.gui.fenster;

import de.zenlatro.gui.fenster.pages.AnredeVorlagePage;
import de.zenlatro.gui.fenster.pages.VorlagePage;
import de.zenlatro.jpa.helper.KanzleiDaten;
import de.zenlatro.swing.widget.base.SwingMyTabDialog;

import persistent.IObjectInfo;

public class AnredeVorlageDialog extends SwingMyTabDialog
{
    protected VorlagePage m_vorlagePage 		  = new VorlagePage();
    protected AnredeVorlagePage m_anredeVorlagePage = new AnredeVorlagePage();

    public AnredeVorlageDialog()
    {
    	SetFrameTitel("Anredevorlage bearbeiten");

        AddPage(m_vorlagePage,"Vorlage");
        AddPage(m_anredeVorlagePage,"Anrede");

        m_vorlagePage.SetVorlageName("anredevorlage");
        m_vorlagePage.SetVorlageTyp(108);
        // Existing salutation template names, handed to the template page.
        m_vorlagePage.SetVorhandeneList(KanzleiDaten.GetAnredeVorlagenStringList());

        m_hilfe.SetHilfeParam("Hilfe zur Anredevorlage","Hilfestellung zum Erstellen und Bearbeiten von Anredevorlagen","System.Vorlagen.Anrede", m_hilfeButton);

    }

    public void SetAnredeVorlage(IObjectInfo anredeVorlageInfo)
    {
        m_vorlagePage.SetVorlageInfo(anredeVorlageInfo);
    	m_anredeVorlagePage.SetAnredeVorlage(anredeVorlageInfo);
    	// Button state is refreshed only after both pages hold the loaded data.
    	CheckButtonState();
    }

	public void GetAnredeVorlage(IObjectInfo anredeVorlageInfo) throws Exception
    {
	    m_vorlagePage.GetVorlageInfo(anredeVorlageInfo);
		m_anredeVorlagePage.GetAnredeVorlage(anredeVorlageInfo);
    }

	public void InitLand(String landkürzel)
	{
	    m_vorlagePage.InitLand(landkürzel);
	}

}
