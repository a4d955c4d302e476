/*
 * Single-page dialog that wraps a VorlagePage set to template name "nebenkostenvorlage" and type
 * 114. Callers load a template object with SetNebenforderungVorlage, which also refreshes the
 * button state. The edits are written back with GetNebenforderungVorlage, which passes on any
 * exception from the page.
 */
package de.zenlatro.gui.fenster;

import de.zenlatro.gui.fenster.pages.VorlagePage;
import de.zenlatro.swing.widget.base.SwingMyDialog;

import persistent.IObjectInfo;

@SuppressWarnings("serial")
public class NebenforderungVorlageDialog extends SwingMyDialog {

	protected VorlagePage m_vorlagePage = new VorlagePage();

	public NebenforderungVorlageDialog() {
		SetFrameTitel("Vorlage für Nebenforderungen");
		// Seiten installieren
		InstallPage(m_vorlagePage);
		// VorlagePage
		m_vorlagePage.SetVorlageName("nebenkostenvorlage");
		m_vorlagePage.SetVorlageTyp(114);
		m_hilfe.SetHilfeParam("Hilfe zu Vorlagen für Nebenforderungen",
				"Hilfestellung zum Bearbeiten von Vorlagen für Nebenforderungen",
				"System.Vorlagen.Nebenforderung", m_hilfeButton);
	}

	public void SetNebenforderungVorlage(IObjectInfo terminVorlageInfo) {
		m_vorlagePage.SetVorlageInfo(terminVorlageInfo);
		// Buttons are rechecked after loading so that their state reflects the loaded template.
		CheckButtonState();
	}

	public void GetNebenforderungVorlage(IObjectInfo terminVorlageInfo) throws Exception {
		m_vorlagePage.GetVorlageInfo(terminVorlageInfo);
	}

	/**
	 * Gibt das Land an die Vorlagenseite weiter.
	 */
	public void InitLand(String landkürzel) {
		m_vorlagePage.InitLand(landkürzel);
	}

}
