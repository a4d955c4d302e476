/*
 * Copies nine text fields of a participation into edit fields and back, reading ids 21209 to 21216
 * and 21219 and writing them under 22114 to 22121 and 22111. SetParentInfo can prefill the first
 * field from a parent object.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.swing.control.TextEditControl;

import persistent.IObjectInfo;
import persistent.QPtAkte;
import persistent.QPtBeteiligung;

public class BetreffPage extends Ui_BetreffPage {
	TextEditControl m_inSachenEdit = new TextEditControl(fm_InSachenEdit);
	TextEditControl m_ihrZeichenEdit = new TextEditControl(fm_IhrZeichenEdit);
	TextEditControl m_schadenNummerEdit = new TextEditControl(fm_SchadenNummerEdit);
	TextEditControl m_versicherungNummerEdit = new TextEditControl(fm_VersicherungNummerEdit);
	TextEditControl m_vertragNummerEdit = new TextEditControl(fm_VertragNummerEdit);
	TextEditControl m_eigenTypEdit = new TextEditControl(fm_EigenTypEdit);
	TextEditControl m_eigenZeichenEdit = new TextEditControl(fm_EigenZeichenEdit);
	TextEditControl m_eigenTypZweiEdit = new TextEditControl(fm_EigenTypZweiEdit);
	TextEditControl m_eigenZeichenZweiEdit = new TextEditControl(fm_EigenZeichenZweiEdit);

	public BetreffPage() {
		
	}
	public void SetBeteiligungInfo(IObjectInfo beteiligungInfo)
	{
		m_inSachenEdit.SetText(beteiligungInfo.GetDatenText(21219));
		m_ihrZeichenEdit.SetText(beteiligungInfo.GetDatenText(21209));
		m_schadenNummerEdit.SetText(beteiligungInfo.GetDatenText(21210));
		m_versicherungNummerEdit.SetText(beteiligungInfo.GetDatenText(21211));
		m_vertragNummerEdit.SetText(beteiligungInfo.GetDatenText(21212));
		m_eigenTypEdit.SetText(beteiligungInfo.GetDatenText(21213));
		m_eigenZeichenEdit.SetText(beteiligungInfo.GetDatenText(21214));
		m_eigenTypZweiEdit.SetText(beteiligungInfo.GetDatenText(21215));
		m_eigenZeichenZweiEdit.SetText(beteiligungInfo.GetDatenText(21216));
	}
	/**
	 * Every field's text is written, whether or not it was modified.
	 */
	public void GetBeteiligungInfo(IObjectInfo beteiligungInfo) throws Exception
	{
		beteiligungInfo.SetDaten(22111, m_inSachenEdit.GetText());
		beteiligungInfo.SetDaten(22114, m_ihrZeichenEdit.GetText());
		beteiligungInfo.SetDaten(22115, m_schadenNummerEdit.GetText());
		beteiligungInfo.SetDaten(22116, m_versicherungNummerEdit.GetText());
		beteiligungInfo.SetDaten(22117, m_vertragNummerEdit.GetText());
		beteiligungInfo.SetDaten(22118, m_eigenTypEdit.GetText());
		beteiligungInfo.SetDaten(22119, m_eigenZeichenEdit.GetText());
		beteiligungInfo.SetDaten(22120, m_eigenTypZweiEdit.GetText());
		beteiligungInfo.SetDaten(22121, m_eigenZeichenZweiEdit.GetText());
	}
	@Override
	public String GetTitel() {
		return "Eingabe der Daten für die Betreffzeile";
	}
	/**
	 * Prefills only while the user has not modified the field, so typed text survives a parent
	 * change. An Akte parent supplies its 9609 text, and a Beteiligung parent supplies its own
	 * 21219 text, the same id loaded into this field. Any other class leaves the field unchanged.
	 */
	public void SetParentInfo(IObjectInfo parentinfo)
	{
		if(!m_inSachenEdit.IsModified())
		{
			if(parentinfo.IsClass(QPtAkte.class))
				m_inSachenEdit.SetText(parentinfo.GetDatenText(9609));
			else if(parentinfo.IsClass(QPtBeteiligung.class))
				m_inSachenEdit.SetText(parentinfo.GetDatenText(21219));
		}
	}
}
