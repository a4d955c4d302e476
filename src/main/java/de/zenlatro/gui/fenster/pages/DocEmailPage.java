/*
 * Collects the email data for a document: To, CC and BCC address fields, a subject prefilled from
 * the template, and two attachment checkboxes. The plus buttons append an address from
 * MailOeffnenDialog to their field, SetEmpfänger and SetAnsprechpartner fill the To field from
 * participant data, and GetDocInfo parses all three fields into address lists. The PDF checkbox is
 * visible only while m_anhangCheck is checked. Its state is loaded from LocalConfig on each
 * activation and saved back on deactivation.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.core.config.LocalConfig;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.gui.fenster.MailOeffnenDialog;
import de.zenlatro.jpa.mail.XMailFunctions;
import de.zenlatro.jpa.network.helper.DataInfo;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.CheckBoxControl;
import de.zenlatro.swing.control.TextEditControl;
import de.zenlatro.swing.widget.base.IDocPage;
import de.zenlatro.swing.widget.util.NextInfo;

import java.util.List;

import persistent.IObjectInfo;

public class DocEmailPage extends Ui_DocEmailPage implements IDocPage
{
	TextEditControl		m_toEdit		= new TextEditControl(fm_ToEdit);
	TextEditControl		m_subjectEdit	= new TextEditControl(fm_SubjectEdit);
	TextEditControl		m_ccEdit		= new TextEditControl(fm_CCEdit);
	TextEditControl		m_bccEdit		= new TextEditControl(fm_BCCEdit);
	ButtonControl		m_bccPlusButton	= new ButtonControl(fm_BCCPlusButton);
	ButtonControl		m_ccPlusButton	= new ButtonControl(fm_CCPlusButton);
	ButtonControl		m_toPlusButton	= new ButtonControl(fm_ToPlusButton);
	CheckBoxControl m_anhangCheck	= new CheckBoxControl(fm_AnhangCheck);
	CheckBoxControl		m_anhangPdfCheck	= new CheckBoxControl(fm_AnhangPdfCheck);

	private String		m_titel_text	= "";

	public DocEmailPage()
	{
		InitPage();
	}

	private void InitPage()
	{
		// Only the subject and To fields are registered and wired to OnPageChanged; edits to CC
		// and BCC do not trigger it.
		m_eingabeControl.AddWidget(fm_SubjectEdit);
		m_eingabeControl.AddWidget(fm_ToEdit);
		
		m_subjectEdit.ConnectTextEdited(this, "OnPageChanged()");
		m_toEdit.ConnectTextEdited(this, "OnPageChanged()");
		
		m_toPlusButton.ConnectClicked(this, "OnToPlus()");
		m_ccPlusButton.ConnectClicked(this, "OnCCPlus()");
		m_bccPlusButton.ConnectClicked(this, "OnBCCPlus()");
		
		m_anhangCheck.ConnectChecked(this, "OnAnhangChecked()");
	}

	@Override
	public void SetBrowseInfo(IObjectInfo akteInfo)
	{
		super.SetBrowseInfo(akteInfo);
	}

	public void SetDocVorlageInfo(IObjectInfo docvorlageinfo)
	{
		String titel = docvorlageinfo.GetDatenText(975);
		m_titel_text = m_scriptObject.GetScriptedText(titel);

		String subject = docvorlageinfo.GetDatenText(977);
		m_subjectEdit.SetText(m_scriptObject.GetScriptedText(subject));

		// The attachment box is enabled and set from the template, and the PDF box visibility then
		// follows it.
		boolean anhang = StringHelper.JaNein(docvorlageinfo.GetDatenText(976));
		m_anhangCheck.SetEnabled(true);
		m_anhangCheck.SetChecked(anhang);

		CheckPdfCheckBox();
	}

	private void CheckPdfCheckBox()
	{
		// The PDF box is only hidden, not unchecked, so its checked state is kept.
		m_anhangPdfCheck.SetVisible( m_anhangCheck.IsChecked() );
	}
	
	@Override
	public void GetDocInfo(IObjectInfo docInfo) throws Exception
	{
		// Each field is trimmed, split into a list by XMailFunctions and wrapped in DataInfo for
		// the document info.
		List<String> mailto_list = XMailFunctions.GetAddressList(m_toEdit.GetText().trim());
		List<String> cc_list = XMailFunctions.GetAddressList(m_ccEdit.GetText().trim());
		List<String> bcc_list = XMailFunctions.GetAddressList(m_bccEdit.GetText().trim());
		
		docInfo.SetDaten(19360, new DataInfo(mailto_list));
		docInfo.SetDaten(19361, new DataInfo(cc_list));
		docInfo.SetDaten(19362, new DataInfo(bcc_list));	
		
		docInfo.SetDaten(19359, m_subjectEdit.GetText().trim());
		
		// The PDF parameter is written only when the box is checked; otherwise it is left unset.
		if ( m_anhangPdfCheck.IsChecked() ) {
			docInfo.SetParamText("PARAM_ANHANG_TO_PDF", "JA");
		}
	}

	@Override
	public void GetNextInfo(NextInfo nextinfo)
	{
		// Only To is required, and a field holding just spaces counts as empty; CC and BCC may
		// stay blank.
		if (m_toEdit.GetText().trim().isEmpty()) {
			nextinfo.AddInvalidComponent(m_toEdit.GetComponent(), "Bitte geben Sie eine E-Mailanschrift f\u00fcr den Empf\u00e4nger ein.");
		}
	}

	public void SetEmpfänger(IObjectInfo beteiligung)
	{
		// A null participant leaves the To field and the page state unchanged.
		if (beteiligung != null)
		{
			m_toEdit.SetText(beteiligung.GetItemText(6241));
			OnPageChanged();
		}
	}

	public void SetAnsprechpartner(IObjectInfo beteiligung, IObjectInfo ansprechpartner)
	{
		// The participant must be non-null here; when its UID under this key is set, the contact's
		// address is ignored.
		if ( beteiligung.GetDatenZenlatroUID(21228).IsNotNull() ) {
			return;
		}
		
		if (ansprechpartner != null)
		{
			String ansprechpartner_mail = ansprechpartner.GetItemText(22654);
			// An empty contact address keeps the current To text, but OnPageChanged still runs.
			if ( !ansprechpartner_mail.isEmpty() ) {
				m_toEdit.SetText(ansprechpartner_mail);
			}
			OnPageChanged();
		}
	}

	public String GetSubject()
	{
		return m_subjectEdit.GetText().trim();
	}


	public boolean IsAnhang()
	{
		return m_anhangCheck.IsChecked();
	}

	
	public boolean IsAnhangToPdf() {
		return m_anhangPdfCheck.IsChecked();
	}
	
	public void OnToPlus()
	{
		String mail = MailOeffnenDialog.GetMail();
		String vorhanden = m_toEdit.GetText().trim();
		String summe_mail = AddiereMail(vorhanden, mail);
		m_toEdit.SetText(summe_mail);
		OnPageChanged();
	}

	public void OnAnhangChecked()
	{
		CheckPdfCheckBox();
	}
	
	@Override
	public void OnPageActivate()
	{
		// Each activation overwrites the PDF box with the stored setting, which OnPageDeactivate
		// last saved.
		boolean pdf_convert_checked = LocalConfig.IsBoolean("PDF_CONVERT_CHECK");
		m_anhangPdfCheck.SetChecked(pdf_convert_checked);
		
		// Focus goes to the first empty field of To, CC and BCC; the text is not trimmed here, so
		// a field of spaces counts as filled.
		if (m_toEdit.GetText().isEmpty()) {
			m_toEdit.SetFocus();
		}
		else if (m_ccEdit.GetText().isEmpty()) {
			m_ccEdit.SetFocus();
		}
		else if (m_bccEdit.GetText().isEmpty()) {
			m_bccEdit.SetFocus();
		}
	}

	@Override
	public void OnPageDeactivate()
	{
		boolean pdf_convert_checked = m_anhangPdfCheck.IsChecked();
		LocalConfig.SetBoolean("PDF_CONVERT_CHECK", pdf_convert_checked);
	}

	private String AddiereMail(String vorhanden, String mail)
	{
		vorhanden = vorhanden.trim();
		mail = mail.trim();

		// Joins with a single semicolon: "" plus "b" gives "b", "a;" gives "a;b", and "a" gives
		// "a;b"; an empty mail added to "a" gives "a;".
		if (vorhanden.isEmpty()) {
			return mail;
		}

		if (vorhanden.endsWith(";")) {
			return vorhanden + mail;
		}

		return vorhanden + ";" + mail;
	}

	public void OnCCPlus()
	{
		String mail = MailOeffnenDialog.GetMail();
		String vorhanden = m_ccEdit.GetText().trim();
		String summe_mail = AddiereMail(vorhanden, mail);
		m_ccEdit.SetText(summe_mail);
		OnPageChanged();
	}

	public void OnBCCPlus()
	{
		String mail = MailOeffnenDialog.GetMail();
		String vorhanden = m_bccEdit.GetText().trim();
		String summe_mail = AddiereMail(vorhanden, mail);
		m_bccEdit.SetText(summe_mail);
		OnPageChanged();
	}

	@Override
	public String GetTitel()
	{
		return m_titel_text;
	}
}
