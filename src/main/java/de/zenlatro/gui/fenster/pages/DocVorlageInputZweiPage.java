/*
 * Reuses the whole first input page as a second page, overriding only the storage, now under keys
 * 971 to 973 instead of 968 to 970, and the title. Widgets, signals and enable logic are inherited
 * unchanged from DocVorlageInputEinsPage.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.jpa.param.PDataParam;

import java.util.List;

import persistent.IObjectInfo;

public class DocVorlageInputZweiPage extends DocVorlageInputEinsPage
{
	
	@Override
	public void GetVorlageInfo(IObjectInfo docvorlageInfo) throws Exception
	{
		docvorlageInfo.SetDaten(971, StringHelper.JaNein(m_anschaltCheck.IsChecked()));
		docvorlageInfo.SetDaten(972, m_titelEdit.GetText());
		List<PDataParam> param_list = m_elementView.GetObjectList();
		docvorlageInfo.SetDaten(973, param_list);
		
	}

	@Override
	public void SetVorlageInfo(IObjectInfo docvorlageInfo)
	{
		boolean anschalten = StringHelper.JaNein(docvorlageInfo.GetDatenText(971));
		m_anschaltCheck.SetChecked(anschalten);
		m_titelEdit.SetText(docvorlageInfo.GetDatenText(972));
		List<PDataParam> param_list = docvorlageInfo.GetDataInfo(973).GetPDataParamList();
		m_elementView.SetObjectList(param_list);
		m_eingabeControl.ResetAllEdit();
		// Keeps the parent's order: fill the widgets, reset edit tracking, then apply the enable
		// state.
		OnPageCheck();
	}

	@Override
	public String GetTitel() {
		return "Selbst definierte Eingabefelder (Seite 2)";
	}
}
