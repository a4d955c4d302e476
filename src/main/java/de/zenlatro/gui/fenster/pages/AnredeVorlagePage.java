/*
 * Edits the three salutation texts and the female-form flag of a salutation template, loading them
 * from and writing them back to an IObjectInfo through data fields 6100 to 6103.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.swing.control.CheckBoxControl;
import de.zenlatro.swing.control.TextEditControl;

import persistent.IObjectInfo;

public class AnredeVorlagePage extends Ui_AnredeVorlagePage
{
	TextEditControl			ml_anredeadressfeldEdit	= new TextEditControl(fm_AnredeAddressfeldEdit);
	TextEditControl			ml_anredebriefEdit		= new TextEditControl(fm_AnredeBriefEdit);
	TextEditControl			ml_grussbriefEdit		= new TextEditControl(fm_GrussBriefEdit);
	CheckBoxControl			ml_anredeweiblichCheck	= new CheckBoxControl(fm_AnredeWeiblichCheckBox);
	
	public AnredeVorlagePage()
	{
		// Each widget is registered with the page's input control, which tracks the four fields
		// together.
		m_eingabeControl.AddEditWidget(fm_AnredeAddressfeldEdit);
		m_eingabeControl.AddEditWidget(fm_AnredeBriefEdit);
		m_eingabeControl.AddEditWidget(fm_GrussBriefEdit);
		m_eingabeControl.AddEditWidget(fm_AnredeWeiblichCheckBox);
	}
	public void SetAnredeVorlage(IObjectInfo vorlageInfo)
	{
		ml_anredeadressfeldEdit.SetText(vorlageInfo.GetDatenText(6100));
		ml_anredebriefEdit.SetText(vorlageInfo.GetDatenText(6101));
		ml_grussbriefEdit.SetText(vorlageInfo.GetDatenText(6102));
		ml_anredeweiblichCheck.SetChecked(vorlageInfo.GetDatenBool(6103));
		// Runs only after all four fields are filled, so whatever state it resets reflects the
		// loaded template values.
		m_eingabeControl.ResetAllEdit();
	}
	public void GetAnredeVorlage(IObjectInfo vorlageInfo) throws Exception
	{
		vorlageInfo.SetDaten(6100, ml_anredeadressfeldEdit.GetText());
		vorlageInfo.SetDaten(6101, ml_anredebriefEdit.GetText());
		vorlageInfo.SetDaten(6102, ml_grussbriefEdit.GetText());
		// The flag is stored through StringHelper.JaNein rather than as a boolean.
		// SetAnredeVorlage reads the same field back with GetDatenBool.
		vorlageInfo.SetDaten(6103, StringHelper.JaNein(ml_anredeweiblichCheck.IsChecked()));
	}
	@Override
	public String GetTitel()
	{
		return "Eingabe der Anredeformen.";
	}
}
