/*
 * Edits the e-mail part of a document template: a switch, a title, a subject and an attachment
 * flag, saved under keys 974 to 977. Init wires every input widget to OnPageChanged, and the
 * switch also to OnPageCheck. Toggling the switch therefore enables or greys out the title,
 * subject, label and attachment box. SetVorlageInfo fills the widgets from a record and then
 * reapplies that enabled state.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.swing.control.CheckBoxControl;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.control.TextEditControl;

import persistent.IObjectInfo;

/**
 * Vorlagenelement für E-Mail: Titel, Betreff, Anhang
 */
public class DocVorlageEmailPage extends Ui_DocVorlageEmailPage
{
	CheckBoxControl m_anschaltCheck = new CheckBoxControl(fm_AnschaltCheck);
	CheckBoxControl m_anhangCheck = new CheckBoxControl(fm_AnhangCheck);
	TextEditControl m_titelEdit = new TextEditControl(fm_TitelEdit);
	TextEditControl m_subjectEdit= new TextEditControl(fm_SubjectEdit);
	LabelControl m_label3Label = new LabelControl(fm_label3);

	public DocVorlageEmailPage()
	{
	 	Init();			
	}
	public void Init()
	{
		// Only the title edit is registered with the input control; subject and attachment changes
		// are reported through OnPageChanged alone.
		m_eingabeControl.AddEditWidget(fm_TitelEdit);
		m_titelEdit.ConnectTextEdited(this, "OnPageChanged()");
		m_anschaltCheck.ConnectChecked(this, "OnPageChanged()");
		m_anschaltCheck.ConnectChecked(this, "OnPageCheck()");
		m_subjectEdit.ConnectTextEdited(this, "OnPageChanged()");
		m_anhangCheck.ConnectChecked(this, "OnPageChanged()");	
	}
	/**
	 * Daten in das übergegebene Objekt schreiben
	 */
	public void GetVorlageInfo(IObjectInfo docvorlageInfo) throws Exception
	{
		docvorlageInfo.SetDaten(974, StringHelper.JaNein(m_anschaltCheck.IsChecked()));
		docvorlageInfo.SetDaten(975, m_titelEdit.GetText());
		// The subject is trimmed before saving; the title is not.
		docvorlageInfo.SetDaten(977, m_subjectEdit.GetText().trim());
		docvorlageInfo.SetDaten(976, StringHelper.JaNein(m_anhangCheck.IsChecked()));
	}
	public void SetVorlageInfo(IObjectInfo docvorlageInfo) 
	{
		boolean anschalten = StringHelper.JaNein(docvorlageInfo.GetDatenText(974));
		m_anschaltCheck.SetChecked(anschalten);
		m_titelEdit.SetText(docvorlageInfo.GetDatenText(975));
		boolean anhang = StringHelper.JaNein(docvorlageInfo.GetDatenText(976));
		m_anhangCheck.SetChecked(anhang);
		m_subjectEdit.SetText(docvorlageInfo.GetDatenText(977));
		m_eingabeControl.ResetAllEdit();
		OnPageCheck();
	}
	/**
	 * The switch itself stays enabled so the page can be turned back on, and it is set only when
	 * it differs from on.
	 */
	public void SetPageOn(boolean on)
	{
		if (m_anschaltCheck.IsChecked() != on)
			m_anschaltCheck.SetChecked(on);
		m_titelEdit.SetEnabled(on);
		SetRahmen2Enabled(on);		
	}
	private void SetRahmen2Enabled(boolean enabled)
	{
		m_label3Label.SetEnabled(enabled);
		m_subjectEdit.SetEnabled(enabled);
		m_anhangCheck.SetEnabled(enabled);
	}
	public void OnPageCheck()
	{
		SetPageOn(m_anschaltCheck.IsChecked());
	}
	@Override
	public String GetTitel()
	{
		return null;		
	}
}
