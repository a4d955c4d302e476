/*
 * Edits an instance template in a tabbed dialog: a generic template page, set up with its name,
 * type 105 and the existing instance template names, plus an instance-specific page.
 * SetInstanzVorlage loads the same info object into both pages and then refreshes the button
 * state. GetInstanzVorlage writes both pages back into the info object in the same order, and
 * InitLand passes one country code to both pages.
 */
package de.zenlatro.gui.fenster;

import de.zenlatro.gui.fenster.pages.InstanzVorlagePage;
import de.zenlatro.gui.fenster.pages.VorlagePage;
import de.zenlatro.jpa.helper.KanzleiDaten;
import de.zenlatro.swing.widget.base.SwingMyTabDialog;

import persistent.IObjectInfo;

public class InstanzVorlageDialog  extends SwingMyTabDialog {
	protected VorlagePage 			m_vorlagePage=new VorlagePage();
	protected InstanzVorlagePage 	m_instanzVorlagePage=new InstanzVorlagePage();

	public InstanzVorlageDialog() {
		SetFrameTitel("Instanzvorlagen bearbeiten");
		AddPage(m_vorlagePage, "Vorlage");
		AddPage(m_instanzVorlagePage, "Instanz" );
		
		// Setup
		m_vorlagePage.SetVorlageName("instanzvorlage");
		m_vorlagePage.SetVorlageTyp(105);
		m_vorlagePage.SetVorhandeneList( KanzleiDaten.GetInstanzVorlagenStringList());
		m_hilfe.SetHilfeParam("Hilfe zu Instanzvorlagen", "Hilfestellung zum Erstellen und Bearbeiten von Instanzvorlagen","System.Vorlagen.Instanz", m_hilfeButton);
	}
	
	public void SetInstanzVorlage(IObjectInfo instanzVorlageInfo) {
		m_vorlagePage.SetVorlageInfo(instanzVorlageInfo);
		m_instanzVorlagePage.SetInstanzVorlage(instanzVorlageInfo);
		// Called only after both pages hold the loaded data, so the button state reflects the
		// complete template.
		CheckButtonState();
	}
	
	public void GetInstanzVorlage(IObjectInfo instanzVorlageInfo) throws Exception {
		m_vorlagePage.GetVorlageInfo(instanzVorlageInfo);
		m_instanzVorlagePage.GetInstanzVorlage(instanzVorlageInfo);
	}
	
	public void InitLand(String landkürzel) {
		m_vorlagePage.InitLand(landkürzel);
		m_instanzVorlagePage.InitLand(landkürzel);
	}
	
}
