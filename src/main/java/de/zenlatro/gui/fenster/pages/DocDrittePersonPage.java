/*
 * Sets up the inherited recipient page for a third party from a template, and writes the chosen
 * participation and address into the document info.
 */
package de.zenlatro.gui.fenster.pages;

import persistent.IObjectInfo;

public class DocDrittePersonPage extends DocEmpfaengerPage
{
	@Override
	public void SetDocVorlageInfo(IObjectInfo docvorlageinfo)
	{
		String titel = docvorlageinfo.GetDatenText(915);
		m_titel_text = m_scriptObject.GetScriptedText(titel);
		m_beteiligung_voreinstellung = docvorlageinfo.GetDatenText(917);
		// Exclusive only when the text is exactly "JA", compared case-sensitively.
		m_voreinstellung_exklusiv = docvorlageinfo.GetDatenText(918).equals("JA");
		m_anschriftFlag = docvorlageinfo.GetDatenInt(919);
		m_darstellung = docvorlageinfo.GetDatenInt(916);
		EmpfängerFüllen();
		OnPageChanged();
	}

	@Override
	public void GetDocInfo(IObjectInfo docInfo) throws Exception
	{
		docInfo.SetDaten(19310, m_beteiligungControl.GetSelectedObject());
		docInfo.SetDaten(19306, m_anschriftCombo.GetCurrentObject());
	}
}
