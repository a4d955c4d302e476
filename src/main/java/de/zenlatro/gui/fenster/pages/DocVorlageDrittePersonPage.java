/*
 * Reuses the recipient page's widgets to configure a third person, saving them under keys 914 to
 * 919 instead of the recipient keys. Writing and reading follow the same order and encodings as
 * the recipient page. Checkboxes are stored as yes/no text and combo flags as numbers. The preset
 * is stored as its text, or as an empty text when none is chosen.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.jpa.network.Network;

import persistent.IObjectInfo;

public class DocVorlageDrittePersonPage extends DocVorlageEmpfaengerPage
{
	@Override
	public String GetTitel()
	{
		return "Bitte entscheiden Sie, ob eine dritte Person ausgewählt werden soll";
	}
	@Override
	public void GetVorlageInfo(IObjectInfo docvorlageInfo) throws Exception
	{
		docvorlageInfo.SetDaten(914, StringHelper.JaNein(m_anschaltCheck.IsChecked()));
		docvorlageInfo.SetDaten(915, m_titelEdit.GetText());
		docvorlageInfo.SetDaten(916, m_darstellungCombo.GetCurrentFlag());
		if (m_empfaengerCombo.GetCurrentFlag() != FLAG_KEINE_VOREINSTELLUNG)
		{
			String beteiligung_text = m_empfaengerCombo.GetCurrentObject().GetDatenText(20303);	
			docvorlageInfo.SetDaten(917, beteiligung_text);		
		}
		else
			docvorlageInfo.SetDaten(917, "");
		boolean exklusiv = m_exklusivCheck.IsChecked();
		docvorlageInfo.SetDaten(918, StringHelper.JaNein(exklusiv));
		docvorlageInfo.SetDaten(919, m_anschriftCombo.GetCurrentFlag());
	}
	@Override
	public void SetVorlageInfo(IObjectInfo docvorlageInfo)
	{
		// Refills the preset combo before the stored preset is selected, because SetLand clears
		// the list.
		SetLand(docvorlageInfo.GetDatenText(20307));	
		boolean anschalten = StringHelper.JaNein(docvorlageInfo.GetDatenText(914));
		m_anschaltCheck.SetChecked(anschalten);
		
		m_titelEdit.SetText(docvorlageInfo.GetDatenText(915));
		m_darstellungCombo.SetCurrentFlag(docvorlageInfo.GetDatenInt(916));
		m_anschriftCombo.SetCurrentFlag(FLAG_KEINE_VOREINSTELLUNG);

		String beteiligung_voreinstellung = docvorlageInfo.GetDatenText(917);
		m_empfaengerCombo.SetCurrentObject(Network.GetClientManager().GetBeteiligungVorlage(beteiligung_voreinstellung));
		boolean exklusiv = StringHelper.JaNein(docvorlageInfo.GetDatenText(918));
		m_exklusivCheck.SetChecked(exklusiv);		
		m_anschriftCombo.SetCurrentFlag(docvorlageInfo.GetDatenInt(919));
		m_eingabeControl.ResetAllEdit();
		// Re-derives the exclusivity checkbox from the restored preset, then enables or disables
		// the widgets from the restored switch.
		OnEmpfaengerChanged();
		OnPageCheck();
	}
}
