/*
 * Extends the Beteiligte template page with a second exclusivity checkbox and stores its widgets
 * in a template record under keys 929 to 938. GetVorlageInfo copies widget state into the record,
 * and SetVorlageInfo fills the widgets back from it. Both must agree on keys and encodings: yes/no
 * text through StringHelper.JaNein, the three form texts trimmed, and -1 for a bound whose
 * checkbox is off.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.jpa.network.Network;

import persistent.IObjectInfo;

/**
 * Vorlagenelement 1. Zeile Beteiligungstyp, Titel
 * 2. Voreinstellung mit exklusiv Checkbox
 * 3. Mann Frau einer Frau einem Mann
 */


public class DocVorlageBeteiligteZweiPage extends DocVorlageBeteiligtePage {
	/**
	 * Shows the participation exclusivity checkbox; its state is saved under 933, next to the
	 * preset exclusivity under 932.
	 */
	public DocVorlageBeteiligteZweiPage()
	{
		m_beteiligungExklusivCheck.SetVisible(true);	
	}
	@Override
	public String GetTitel()
	{
		return "Entscheiden Sie, ob weitere Beteiligte ausgewählt werden sollen";
	}
	@Override
	public void GetVorlageInfo(IObjectInfo docvorlageInfo) throws Exception
	{
		docvorlageInfo.SetDaten(929, StringHelper.JaNein(m_anschaltCheck.IsChecked()));
		docvorlageInfo.SetDaten(930, m_titelEdit.GetText());
		// With no preset chosen, an empty text is stored; otherwise the chosen object's text under
		// 20303 is stored, and SetVorlageInfo looks the object up again by that text.
		if (m_beteiligteCombo.GetCurrentFlag() != FLAG_KEINE_VOREINSTELLUNG)
		{
			String beteiligung_text = m_beteiligteCombo.GetCurrentObject().GetDatenText(20303);	
			docvorlageInfo.SetDaten(931, beteiligung_text);		
		}
		else
			docvorlageInfo.SetDaten(931, "");
		
		
		boolean voreinstellung_exklusiv = m_voreinstellungExklusivCheck.IsChecked();
		docvorlageInfo.SetDaten(932, StringHelper.JaNein(voreinstellung_exklusiv));
		boolean beteiligung_exklusiv = m_beteiligungExklusivCheck.IsChecked();
		docvorlageInfo.SetDaten(933, StringHelper.JaNein(beteiligung_exklusiv));		
		docvorlageInfo.SetDaten(934, m_maennlichEdit.GetText().trim());
		docvorlageInfo.SetDaten(935, m_weiblichEdit.GetText().trim());
		docvorlageInfo.SetDaten(936, m_pluralEdit.GetText().trim());

		// Runs before the min and max widgets are read, so the saved bounds are the ones after its
		// correction.
		CorrectMinMaxProperty();
		if (m_min_checkbox.IsChecked())
			docvorlageInfo.SetDaten(937, m_min_spin.GetCurrentValue());
		else
			docvorlageInfo.SetDaten(937, -1);

		if (m_max_checkbox.IsChecked())
			docvorlageInfo.SetDaten(938, m_max_spin.GetCurrentValue());
		else
			docvorlageInfo.SetDaten(938, -1);
	}
	@Override
	public void SetVorlageInfo(IObjectInfo docvorlageInfo)
	{
		SetLand(docvorlageInfo.GetDatenText(20307));
		boolean anschalten = StringHelper.JaNein(docvorlageInfo.GetDatenText(929));
		m_anschaltCheck.SetChecked(anschalten);
		
		m_titelEdit.SetText(docvorlageInfo.GetDatenText(930));
		String beteiligung_voreinstellung = docvorlageInfo.GetDatenText(931);
		m_beteiligteCombo.SetCurrentObject(Network.GetClientManager().GetBeteiligungVorlage(beteiligung_voreinstellung));
		boolean voreinstellung_exklusiv = StringHelper.JaNein(docvorlageInfo.GetDatenText(932));
		m_voreinstellungExklusivCheck.SetChecked(voreinstellung_exklusiv);		
		boolean beteiligung_exklusiv = StringHelper.JaNein(docvorlageInfo.GetDatenText(933));
		m_beteiligungExklusivCheck.SetChecked(beteiligung_exklusiv);		
		m_maennlichEdit.SetText(docvorlageInfo.GetDatenText(934));
		m_weiblichEdit.SetText(docvorlageInfo.GetDatenText(935));
		m_pluralEdit.SetText(docvorlageInfo.GetDatenText(936));
		int min = docvorlageInfo.GetDatenInt(937);
		int max = docvorlageInfo.GetDatenInt(938);
		// A stored bound below 0 leaves its checkbox off; for example, 3 checks it and puts 3 in
		// the spin.
		m_min_checkbox.SetChecked(min >= 0);
		m_min_spin.SetCurrentValue(min);
		m_max_checkbox.SetChecked(max >= 0);
		m_max_spin.SetCurrentValue(max);
		m_eingabeControl.ResetAllEdit();
		// The handlers run only after every widget is restored, so they see the loaded state and
		// not the previous one.
		OnBeteiligteChanged();
		OnPageCheck();
	}

}
