/*
 * Two-tab dialog for editing an Aktenzeichen template object. The general page and the
 * Aktenzeichen page both load from the same IObjectInfo and both write back into it. The caller
 * loads the object with SetAktenzeichenVorlage and, after the dialog, calls GetAktenzeichenVorlage
 * to store the edits.
 */
package de.zenlatro.gui.fenster;

import de.zenlatro.gui.fenster.pages.AktenzeichenVorlagePage;
import de.zenlatro.gui.fenster.pages.VorlagePage;
import de.zenlatro.jpa.helper.KanzleiDaten;
import de.zenlatro.swing.widget.base.SwingMyTabDialog;

import persistent.IObjectInfo;

public class AktenzeichenVorlageDialog extends SwingMyTabDialog 
{
	
	
	protected VorlagePage m_vorlagePage = new VorlagePage();
	protected AktenzeichenVorlagePage m_aktenzeichenVorlagePage = new AktenzeichenVorlagePage();
	
	public AktenzeichenVorlageDialog() {
		SetFrameTitel("Aktenzeichenvorlage bearbeiten");
		AddPage(m_vorlagePage, "Allgemein");
		AddPage(m_aktenzeichenVorlagePage, "Aktenzeichen");
		m_vorlagePage.SetVorlageName("aktenzeichenvorlage");
		m_vorlagePage.SetVorlageTyp(115);
		// Existing template names are passed to the general page.
		m_vorlagePage.SetVorhandeneList(KanzleiDaten.GetAktenzeichenVorlagenStringList());
		m_hilfe.SetHilfeParam("Hilfe zu Aktenzeichenvorlage", "Hilfe zum Erstellen und Bearbeitern von Aktenzeichen - Vorlagen",
				"System.Vorlagen.Aktenzeichen", m_hilfeButton);
	}
	
	public void SetAktenzeichenVorlage(IObjectInfo anredeVorlageInfo) {
		m_vorlagePage.SetVorlageInfo(anredeVorlageInfo);
		// Both pages get the same object, and CheckButtonState then updates the dialog buttons for
		// the loaded data.
		m_aktenzeichenVorlagePage.SetAktenzeichenVorlage(anredeVorlageInfo);
		CheckButtonState();
	}
	
	public void GetAktenzeichenVorlage(IObjectInfo anredeVorlageInfo) throws Exception {
		// The general page writes first. If it throws, the Aktenzeichen page never writes, and the
		// exception reaches the caller.
		m_vorlagePage.GetVorlageInfo(anredeVorlageInfo);
		m_aktenzeichenVorlagePage.GetAktenzeichenVorlage(anredeVorlageInfo);
	}

	public void InitLand(String landkürzel) {
		m_vorlagePage.InitLand(landkürzel);
	}

}
