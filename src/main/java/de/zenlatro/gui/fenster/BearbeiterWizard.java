/*
 * Wizard that collects a new Bearbeiter on two pages, name and password first and rights second,
 * and opens on the first page. No object is loaded into the pages here. GetBearbeiterInfo writes
 * both pages into one IObjectInfo supplied by the caller.
 */
package de.zenlatro.gui.fenster;

import de.zenlatro.gui.fenster.pages.BearbeiterNamePage;
import de.zenlatro.gui.fenster.pages.BearbeiterRechtePage;
import de.zenlatro.swing.helper.WidgetHelper;
import de.zenlatro.swing.widget.base.SwingMyWizard;

import persistent.IObjectInfo;

public class BearbeiterWizard extends SwingMyWizard
{
	protected BearbeiterNamePage m_bearbeiterNamePage = new BearbeiterNamePage();
	protected BearbeiterRechtePage m_bearbeiterRechtePage = new BearbeiterRechtePage();

	public BearbeiterWizard()
	{
		SetFrameTitel("Mitarbeiter anlegen");

		AddPage(m_bearbeiterNamePage, "Name u. Passwort");
		AddPage(m_bearbeiterRechtePage, "Rechte");

		ShowPage(m_bearbeiterNamePage);

		CheckButtonState();

		pack();
		WidgetHelper.Center(this);

		m_hilfe.SetHilfeParam("Hilfe zu 'Mitarbeiter anlegen'", "Hilfestellung für den Assistenten zum Anlegen neuer Mitarbeiter.",
							  "System.Mitarbeiter.anlegen", GetHelp());
	}

	/**
	 * The name page writes first and the rights page second into the same object, so where both
	 * set a value the rights page's value remains. An exception from the name page skips the
	 * rights page entirely.
	 */
	public void GetBearbeiterInfo(IObjectInfo bearbeiter_info) throws Exception
	{
		m_bearbeiterNamePage.GetBearbeiterInfo(bearbeiter_info);
		m_bearbeiterRechtePage.GetBearbeiterInfo(bearbeiter_info);
	}
}
