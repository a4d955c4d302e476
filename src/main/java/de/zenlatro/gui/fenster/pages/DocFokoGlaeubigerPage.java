/*
 * Shows the persons of an account in the inherited check list and lets the template decide whether
 * all start checked or none. SetFokoInfo must come before GetDocInfo, which writes the checked
 * list together with the stored account.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.swing.widget.base.IDocPage;

import persistent.IObjectInfo;

public class DocFokoGlaeubigerPage extends PersonCheckPage implements IDocPage
{
	IObjectInfo m_fokoInfo = null;
	String m_titel_text = "";
	
	public DocFokoGlaeubigerPage()
	{
		m_objectviewControl.SetSpalteTextFlag(1, 22602);
		m_objectviewControl.SetSpalteTextFlag(2, 22604);
		m_objectviewControl.SetIconFlag(1, 15700);
	}
	
	public void SetFokoInfo(IObjectInfo fokoinfo)
	{
		m_fokoInfo = fokoinfo;
		// Keeps the account for GetDocInfo and shows its persons as the checkable list.
		SetPersonenListe(fokoinfo.GetObjectInfoList(9901));
	}
	
	public void SetDocVorlageInfo(IObjectInfo docvorlageinfo)
	{
		String titel = docvorlageinfo.GetDatenText(957);
		m_titel_text = m_scriptObject.GetScriptedText(titel);
		
		docvorlageinfo.GetDatenInt(904);	// Wert wird nicht ausgewertet
		// Only the exact text "JA" checks all persons; any other text unchecks all for manual
		// choice.
		boolean uebernehme = docvorlageinfo.GetDatenText(958).equals("JA");
		
		if(uebernehme)
			OnAlleAuswaehlen();	// auto-auswahl
		else
			OnAlleAbwaehlen();	// manuelle auswahl erlauben
	}
	
	@Override
	public void GetDocInfo(IObjectInfo docInfo) throws Exception
	{
		// Typed Object List!
		docInfo.SetDaten(19320, m_objectviewControl.GetCheckedList() );
	
		// Still null if SetFokoInfo was never called.
		docInfo.SetDaten(19307, m_fokoInfo);
	}

	public IObjectInfo GetGläubigerInfo()
	{
		// Returns only the first checked person, even when several are checked.
		return m_objectviewControl.GetFirstCheckedObject();
	}


	@Override
	public String GetTitel() {
		return m_titel_text;
	}
}
