/*
 * A two-tab dialog for editing a deadline template: a generic template page preset with the name
 * "fristvorlage" and type 102, plus a deadline-specific page. The list of existing deadline
 * templates is loaded into the template page when the dialog is built. SetFristVorlage loads one
 * object into both pages, and GetFristVorlage writes both pages back into an object.
 */
package de.zenlatro.gui.fenster;

import de.zenlatro.gui.fenster.pages.FristVorlagePage;
import de.zenlatro.gui.fenster.pages.VorlagePage;
import de.zenlatro.jpa.helper.KanzleiDaten;
import de.zenlatro.swing.widget.base.SwingMyTabDialog;

import persistent.IObjectInfo;

public class FristVorlageDialog extends SwingMyTabDialog {
	protected VorlagePage		m_vorlagePage=new VorlagePage();
	protected FristVorlagePage	m_fristVorlagePage=new FristVorlagePage();

	public FristVorlageDialog()				{
		SetFrameTitel("Fristvorlage bearbeiten");
		AddPage(m_vorlagePage, "Vorlage");
		AddPage(m_fristVorlagePage, "Frist");
		m_vorlagePage.SetVorlageName("fristvorlage");
		m_vorlagePage.SetVorlageTyp(102);
		
		m_vorlagePage.SetVorhandeneList(KanzleiDaten.GetFristVorlagenStringList());
		
		m_hilfe.SetHilfeParam("Hilfel zur Fristvorlage", 
				"Hilfe beim Erstellen und Bearbeiten von Fristvorlagen",
				"System.Vorlagen.Frist", 
				m_hilfeButton);
		}
	/**
	 * Both pages are filled before CheckButtonState, so the button state reflects the loaded data.
	 */
	public void SetFristVorlage(IObjectInfo frist_vorlage_info)		{
		m_vorlagePage.SetVorlageInfo(frist_vorlage_info);
		m_fristVorlagePage.SetFristVorlage(frist_vorlage_info);
		CheckButtonState();
		}
	/**
	 * The template page writes first, then the deadline page. An exception from the first page
	 * skips the second.
	 */
	public void GetFristVorlage(IObjectInfo frist_vorlage_info) throws Exception
			{
		m_vorlagePage.GetVorlageInfo(frist_vorlage_info);
		m_fristVorlagePage.GetFristVorlage(frist_vorlage_info);
			}
	public void InitLand(String land_buchstabe)
		{
		m_vorlagePage.InitLand(land_buchstabe);
		}
	}
