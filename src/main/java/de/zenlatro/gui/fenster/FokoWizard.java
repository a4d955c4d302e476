/*
 * Wizard for creating an account, with a name page, a Gläubiger page and a Schuldner page. SetAkte
 * hands the object to all three pages, and the account type chosen on the name page then decides,
 * through OnKontoTypChanged, which pages are shown and which captions and empty-list texts they
 * carry. GetFokoInfo writes the name page first and then both participant pages into the target
 * object; for type 2 their selections are cleared first.
 */
package de.zenlatro.gui.fenster;

import de.zenlatro.gui.fenster.pages.FokoGlaeubigerPage;
import de.zenlatro.gui.fenster.pages.FokoNamePage;
import de.zenlatro.gui.fenster.pages.FokoSchuldnerPage;
import de.zenlatro.swing.helper.WidgetHelper;
import de.zenlatro.swing.widget.base.SwingMyWizard;

import persistent.IObjectInfo;

public class FokoWizard extends SwingMyWizard
{
	FokoNamePage m_fokoNamePage = new FokoNamePage();
	FokoGlaeubigerPage m_fokoGläubigerPage = new FokoGlaeubigerPage();
	FokoSchuldnerPage m_fokoSchuldnerPage = new FokoSchuldnerPage();

	public FokoWizard()
	{
		SetFrameTitel("Forderungskonto anlegen");

		InitPage();

		m_fokoNamePage.ConnectKontotypChanged(this, "OnKontoTypChanged()");
		WidgetHelper.Center(this);
		m_hilfe.SetHilfeParam("Hilfe zu neuem Forderungskonto",
				"Hilfestellung zum Anlegen eines neuen Forderungskontos in der ausgewählten Akte.",
				"Foko.neu", GetHelp());
	}

	private void InitPage()
	{
		AddPage(m_fokoNamePage, "Name des Kontos");
		AddPage(m_fokoGläubigerPage, "Gläubiger");
		AddPage(m_fokoSchuldnerPage, "Schuldner");
		
		pack();
	}

	public void SetAkte(IObjectInfo akteInfo)
	{
		m_fokoNamePage.SetAkteInfo(akteInfo);
		m_fokoSchuldnerPage.SetAkteInfo(akteInfo);
		m_fokoGläubigerPage.SetAkteInfo(akteInfo);
		// The type is applied before the participants are filled, so that the captions and empty
		// texts are already set.
		OnKontoTypChanged();

		m_fokoSchuldnerPage.BeteiligteFüllen();
		m_fokoGläubigerPage.BeteiligteFüllen();
	}

	public void GetFokoInfo(IObjectInfo fokoInfo) throws Exception
	{
		m_fokoNamePage.GetFokoInfo(fokoInfo);

		// For type 2 the participant pages are hidden, so their selections are cleared here to
		// keep earlier checks from being written.
		if (m_fokoNamePage.GetFokoTyp() == 2)
		{
			m_fokoGläubigerPage.ClearCheckSet();
			m_fokoSchuldnerPage.ClearCheckSet();
		}

		m_fokoSchuldnerPage.GetFokoInfo(fokoInfo);
		m_fokoGläubigerPage.GetFokoInfo(fokoInfo);
	}

	public void OnKontoTypChanged()
	{
		int typ = m_fokoNamePage.GetFokoTyp();

		if (typ == 2)
		{
			m_fokoGläubigerPage.ClearCheckSet();
			m_fokoSchuldnerPage.ClearCheckSet();

			// diese Seiten dürfen in 'neu' nicht angezeigt werden
			RemovePage(m_fokoGläubigerPage);
			RemovePage(m_fokoSchuldnerPage);
			// With only the name page left, it is shown and the button state is rechecked.
			ShowPage(m_fokoNamePage);

			CheckButtonState();

		}
		else if (typ == 1)
		{
			// Schuldnerpage umstellen
			m_fokoSchuldnerPage.SetSchuldnerkontoTitel();
			m_fokoSchuldnerPage.SetLeerText("Keine Mandanten vorhanden");

			// Glaeubigerpage umstellen
			m_fokoGläubigerPage.SetSchuldnerkontoTitel();
			m_fokoGläubigerPage.SetLeerText("Keine Gegner vorhanden");

			// The pages are removed and added back in the order Gläubiger, then Schuldner, and
			// refilled.
			RemovePage(m_fokoGläubigerPage);
			RemovePage(m_fokoSchuldnerPage);
			AddPage(m_fokoGläubigerPage, "Gläubiger");
			AddPage(m_fokoSchuldnerPage, "Schuldner");
			// Both lists are refilled after their captions change, and re-adding the pages
			// restores them if type 2 had removed them before.
			m_fokoSchuldnerPage.BeteiligteFüllen();
			m_fokoGläubigerPage.BeteiligteFüllen();

			CheckButtonState();
		}
		else
		{
			// Schuldnerpage umstellen
			m_fokoSchuldnerPage.SetForderungskontoTitel();
			m_fokoSchuldnerPage.SetLeerText("Keine Gegner vorhanden");

			// Glaeubigerpage umstellen
			m_fokoGläubigerPage.SetForderungskontoTitel();
			m_fokoGläubigerPage.SetLeerText("Keine Mandanten vorhanden");

			// Same rebuild as for type 1, but the empty texts are swapped and the Forderungskonto
			// captions are used.
			RemovePage(m_fokoGläubigerPage);
			RemovePage(m_fokoSchuldnerPage);
			AddPage(m_fokoGläubigerPage, "Gläubiger");
			AddPage(m_fokoSchuldnerPage, "Schuldner");
			m_fokoSchuldnerPage.BeteiligteFüllen();
			m_fokoGläubigerPage.BeteiligteFüllen();

			CheckButtonState();
		}
	}

	public void SetSchuldenkonto()
	{
		m_fokoNamePage.SetSchuldenkonto();
	}
}
