/*
 * Edits a Rechtsformvorlage on four tabs: the generic template page plus the person,
 * representative and court pages. The constructor fixes template name and type 112 on the generic
 * page. SetRechtsformVorlage loads one object into every page and then refreshes the buttons.
 * GetRechtsformVorlage writes each page back into a caller-supplied object in the same order, and
 * an exception from any page stops the rest and reaches the caller.
 */
package de.zenlatro.gui.fenster;

import de.zenlatro.gui.fenster.pages.RechtsformVorlagePersonPage;
import de.zenlatro.gui.fenster.pages.RechtsformVorlageRubrumPage;
import de.zenlatro.gui.fenster.pages.RechtsformVorlageVertreterPage;
import de.zenlatro.gui.fenster.pages.VorlagePage;
import de.zenlatro.swing.widget.base.SwingMyTabDialog;

import persistent.IObjectInfo;

public class RechtsformVorlageDialog extends SwingMyTabDialog
{
	protected VorlagePage m_vorlagePage = new VorlagePage();
	protected RechtsformVorlagePersonPage m_vorlagePersonPage = new RechtsformVorlagePersonPage();
	protected RechtsformVorlageVertreterPage m_vorlageVertreterPage = new RechtsformVorlageVertreterPage();
	protected RechtsformVorlageRubrumPage m_vorlageRubrumPage = new RechtsformVorlageRubrumPage();

	public RechtsformVorlageDialog()
	{
		SetFrameTitel("Rechtformvorlagen bearbeiten");

		AddPage(m_vorlagePage, "Vorlage");
		AddPage(m_vorlagePersonPage, "Personendaten");
		AddPage(m_vorlageVertreterPage, "Vertreterdaten");
		AddPage(m_vorlageRubrumPage, "Gericht");

		m_vorlagePage.SetVorlageName("rechtsformvorlage");
		m_vorlagePage.SetVorlageTyp(112);

		// HilfeTooltip für die Seite setzen
		m_hilfe.SetHilfeParam("Hilfe zu Rechtsformvorlagen",
							  "Hilfestellung zum Erstellen und Bearbeiten von Rechtsformvorlagen",
							  "System.Vorlagen.Rechtsform",
							  m_hilfeButton);

	}

	/**
	 * Button state is checked only after all four pages are filled, so it reflects the complete
	 * template.
	 */
	public void SetRechtsformVorlage(IObjectInfo rechtsformVorlagInfo)
	{
		m_vorlagePage.SetVorlageInfo(rechtsformVorlagInfo);
		m_vorlagePersonPage.SetRechtsformVorlage(rechtsformVorlagInfo);
		m_vorlageVertreterPage.SetRechtsformVorlage(rechtsformVorlagInfo);
		m_vorlageRubrumPage.SetRechtsformVorlage(rechtsformVorlagInfo);

		CheckButtonState();
	}

	public void GetRechtsformVorlage(IObjectInfo rechtsformVorlagInfo)throws Exception
	{
		m_vorlagePage.GetVorlageInfo(rechtsformVorlagInfo);
		m_vorlagePersonPage.GetRechtsformVorlage(rechtsformVorlagInfo);
		m_vorlageVertreterPage.GetRechtsformVorlage(rechtsformVorlagInfo);
		m_vorlageRubrumPage.GetRechtsformVorlage(rechtsformVorlagInfo);
	}
	
	/**
	 * Only the generic template page receives the country code.
	 */
	public void InitLand(String landkürzel)
	{
		 m_vorlagePage.InitLand(landkürzel);
	}
}
