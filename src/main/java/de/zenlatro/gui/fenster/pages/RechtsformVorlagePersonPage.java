/*
 * Page that edits the person part of a legal-form template: long name, identity kind and
 * salutation template. SetRechtsformVorlage fills the controls, and GetRechtsformVorlage writes
 * them back. The salutation is kept as a template name, resolved to an object on load and taken
 * from field 20303 of the selected object on save.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.jpa.network.Network;
import de.zenlatro.swing.control.ComboControl;
import de.zenlatro.swing.control.TextEditControl;

import persistent.IObjectInfo;

public class RechtsformVorlagePersonPage  extends Ui_RechtsformVorlagePersonPage {
	ComboControl m_identitätCombo=new ComboControl(fm_IdentitaetCombo);
	ComboControl m_anredeCombo=new ComboControl(fm_AnredeCombo);
	TextEditControl m_nameLangEdit=new TextEditControl(fm_NameLangEdit);
		
	static final String TEXT_IDENT_KEINE="Keine";
	static final String TEXT_IDENT_GEBURTSDATUM="Geburtsdatum";
	static final String TEXT_IDENT_REGISTER="Register";
	public RechtsformVorlagePersonPage() {
		m_eingabeControl.AddEditWidget(fm_NameLangEdit);
		m_eingabeControl.AddEditWidget(fm_IdentitaetCombo);
		m_eingabeControl.AddEditWidget(fm_AnredeCombo);
		
		// Entries appear as Keine, Geburtsdatum, Register but carry flags 0, 2, 1, so field 10305
		// holds the flag, not the list position.
		m_identitätCombo.AppendFlag(0L, TEXT_IDENT_KEINE);
		m_identitätCombo.AppendFlag(2L, TEXT_IDENT_GEBURTSDATUM);
		m_identitätCombo.AppendFlag(1L, TEXT_IDENT_REGISTER);
		
		m_anredeCombo.SetTextFlag(22700);				
		m_anredeCombo.AppendObjectList(Network.GetClientManager().GetAnredeVorlagenList());
	}
	public void SetRechtsformVorlage(IObjectInfo vorlageInfo) {
		m_nameLangEdit.SetText(vorlageInfo.GetDatenText(10300));
		m_identitätCombo.SetCurrentFlag(vorlageInfo.GetDatenInt(10305));		
		String anredeVorlageName=vorlageInfo.GetDatenText(10311);
		// The stored name is resolved through GetVorlage to the object that the combo then
		// selects.
		IObjectInfo anredeVorlageInfo=Network.GetClientManager().GetVorlage(108,anredeVorlageName);
		m_anredeCombo.SetCurrentObject(anredeVorlageInfo);
		m_eingabeControl.ResetAllEdit();
	}
	public void GetRechtsformVorlage(IObjectInfo vorlageInfo) throws Exception {
		vorlageInfo.SetDaten(10300, m_nameLangEdit.GetText());
		vorlageInfo.SetDaten(10305, m_identitätCombo.GetCurrentFlag());		
		String anredeVorlageName=m_anredeCombo.GetCurrentObject().GetDatenText(20303);
		vorlageInfo.SetDaten(10311, anredeVorlageName);
	}
    @Override
    public String GetTitel() {
        return "Rechtsform eingeben.";
    }

}
