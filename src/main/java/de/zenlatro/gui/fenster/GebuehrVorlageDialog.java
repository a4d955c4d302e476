/*
 * A two-tab dialog for editing a fee template: a generic template page preset with the name
 * "gebührenvorlage" and type 101, plus a fee page that has a title image and next-info support
 * switched on. SetGebührVorlage loads one object into both pages, and GetGebührVorlage writes both
 * pages back into an object, template page first.
 */
package de.zenlatro.gui.fenster;

import de.zenlatro.core.helper.PixmapCache;
import de.zenlatro.gui.fenster.pages.RechnungHonorarVorlagePage;
import de.zenlatro.gui.fenster.pages.VorlagePage;
import de.zenlatro.swing.widget.base.SwingMyTabDialog;

import persistent.IObjectInfo;

public class GebuehrVorlageDialog extends SwingMyTabDialog {
	protected VorlagePage		m_vorlagePage=new VorlagePage();
	protected RechnungHonorarVorlagePage	m_gebührVorlagePage=new RechnungHonorarVorlagePage();

	public GebuehrVorlageDialog()				{
		SetFrameTitel("Gebührvorlage bearbeiten");
		AddPage(m_vorlagePage, "Vorlage");
		AddPage(m_gebührVorlagePage, "Gebühren");
		m_vorlagePage.SetVorlageName("gebührenvorlage");
		m_vorlagePage.SetVorlageTyp(101);
		m_gebührVorlagePage.SetTitelBild(PixmapCache.GetPixmap("vorlage32.png"));
		m_gebührVorlagePage.SetSupportNextInfo(true);
		m_hilfe.SetHilfeParam("Hilfe zu Gebührenvorlagen", 
				"Hilfestellung zum Erstellen und Bearbeiten von Gebührenvorlagen",
				"System.Vorlagen.Gebuehr", 
				m_hilfeButton);
		}
	/**
	 * The table id is passed only to the fee page; the template page never receives it.
	 */
	public void SetTabelleId(int tabelle_id)
			{
		m_gebührVorlagePage.SetTabelleId(tabelle_id);
			}
	/**
	 * Both pages are loaded before CheckButtonState runs, so the buttons match the loaded
	 * template.
	 */
	public void SetGebührVorlage(IObjectInfo gebührVorlageInfo)		{
		m_vorlagePage.SetVorlageInfo(gebührVorlageInfo);
		m_gebührVorlagePage.SetVorlageInfo(gebührVorlageInfo);
		CheckButtonState();
		}
	public void GetGebührVorlage(IObjectInfo gebührVorlageInfo) throws Exception
			{
		m_vorlagePage.GetVorlageInfo(gebührVorlageInfo);
		m_gebührVorlagePage.GetVorlageInfo(gebührVorlageInfo);
			}
	public void InitLand(String land_buchstabe)
		{
		m_vorlagePage.InitLand(land_buchstabe);
		}
	}
