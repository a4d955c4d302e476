/*
 * Lets the user choose how a single document is sent and whether an eEB is requested. SetDocument
 * clears the task combo, fills it with two or three choices depending on whether the document
 * counts as PDF, sets the note text, and sets the state of the eEB checkbox. SetForeignWorkflow
 * forces convert-and-sign and locks the combo. It must run after SetDocument, because SetDocument
 * clears the combo and overwrites the note. After the dialog closes, the caller reads the choice
 * through IsConvertPdf, IsConvertPdfAndSign and IsEebAnfordern.
 */
package de.zenlatro.gui.fenster;

import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.CheckBoxControl;
import de.zenlatro.swing.control.ComboControl;
import de.zenlatro.swing.control.LabelControl;

import persistent.IObjectInfo;

public class SingleBeaSignaturDialog extends Ui_SingleBeaSignaturDialog 
{
	/**
	 * These are the flag values stored with the combo entries. The Is... queries compare the
	 * current flag against them, so the three values must stay distinct.
	 */
	public static final int ORIGINAL = -1;
	public static final int PDF_CONVERT = -2;
	public static final int PDF_CONVERT_SIGN = 3;

	LabelControl m_hinweis_label = new LabelControl(fm_HinweisLabel);
	ComboControl m_task_combo = new ComboControl(fm_TaskCombo);
	ButtonControl m_ok_button = new ButtonControl(fm_okButton);
	ButtonControl m_cancel_button = new ButtonControl(fm_cancelButton);
	CheckBoxControl m_eeb_check = new CheckBoxControl(fm_eebCheck);
	LabelControl m_eeb_gericht_hinweis_label = new LabelControl(fm_eebGerichtHinweisLabel);
	
	
	/**
	 * Each format string has one %s. The first and third receive the document name, and the second
	 * receives the mailbox name.
	 */
	private static final String FORMAT_PDF_AND_SIGN = "<html><p style=\"color:#222222;\">Das Dokument '%s' ist  <b>kein PDF Dokument</b> und kann daher nicht signiert werden. Die Anforderungen an die Schriftform und an § 130a ZPO sind nicht erfüllt.</p>"
			+ "<p style=\"color:#222222;margin-top:9px;\">Bitte wählen Sie, ob und in welcher Form Sie das Dokument übermitteln möchten.</p></html>";
	private static final String FORMAT_PDF_MUST_SIGN = "<html><p style=\"color:#222222;\">Sie sind <b>nicht Inhaber</b> des beA Postfachs '%s'. Sie können daher ein unsigniertes Dokument nicht auf dem sicheren Übermittlungsweg "
			+ "gemäß § 130 a Abs. 4 ZPO übermitteln. </p>"
			+ "<p style=\"color:#222222;margin-top:9px;\">Bitte signieren Sie das Dokument bzw. lassen es vom Unterzeichner signieren.</p></html>";
	private static final String FORMAT_SIGN = "<html><p style=\"color:#222222;\">Das Dokument '%s' ist"
			+ " <b>nicht signiert</b>; und genügt daher nicht den Anforderungen an die Schriftform und an § 130a ZPO.</p><p style=\"color:#222222;margin-top:9px;\">Bitte wählen Sie, ob und in welcher Form Sie das Dokument übermitteln möchten.</p></html>";

	
	public SingleBeaSignaturDialog()
	{
		SetFrameTitel("Versenden über beA");
		
		Init();
	}
	
	private void Init() 
	{
		m_ok_button.ConnectClicked(this, "Accept");
		m_cancel_button.ConnectClicked(this, "Reject");
		
	}

	public void SetForeignWorkflow(String postfachname)
	{
		// PDF_CONVERT_SIGN is added by both fill methods, so after SetDocument this preselection
		// finds its entry and IsConvertPdfAndSign becomes true.
		m_task_combo.SetCurrentFlag(PDF_CONVERT_SIGN);
		m_task_combo.SetEnabled(false);
		String hinweis = StringHelper.Format(FORMAT_PDF_MUST_SIGN, postfachname);
		m_hinweis_label.SetText(hinweis);
	}

	public void SetDocument(IObjectInfo doc) 
	{		
		// Clearing first keeps repeated calls from appending duplicate entries.
		m_task_combo.Clear();
		
		String name = doc.GetDatenText(18707);
		// Documents that count as PDF get two choices (unsigned, or sign); all others get three
		// (original, convert, or convert and sign).
		if (IsPdf(doc))
		{
			SetOnlySign(name);
		}
		else
		{
			SetPdfAndSign(name);
		}
		
		// The first flag disables the eEB checkbox and shows the court note. The second flag hides
		// the checkbox entirely.
		boolean is_gericht = doc.GetDatenBool(18809);
		m_eeb_check.SetEnabled(!is_gericht);
		m_eeb_gericht_hinweis_label.SetVisible(is_gericht);
		
		boolean is_eeb = doc.GetDatenBool(18824);
		m_eeb_check.SetVisible(!is_eeb);
		
		
	}
	
	private void SetPdfAndSign(String name)
	{
		String hinweis = StringHelper.Format(FORMAT_PDF_AND_SIGN, name);
		m_hinweis_label.SetText(hinweis);
		m_task_combo.AppendFlag(ORIGINAL, "Original senden (ohne Signatur)");
		m_task_combo.AppendFlag(PDF_CONVERT, "In PDF wandeln und senden (ohne Signatur)");
		m_task_combo.AppendFlag(PDF_CONVERT_SIGN, "In PDF wandeln, signieren und senden");
	}

	private void SetOnlySign(String name)
	{
		String hinweis = StringHelper.Format(FORMAT_SIGN, name);
		m_hinweis_label.SetText(hinweis);
		m_task_combo.AppendFlag(ORIGINAL, "Ohne Signatur senden");
		m_task_combo.AppendFlag(PDF_CONVERT_SIGN, "Signieren und senden");
	}

	private boolean IsPdf(IObjectInfo doc) 
	{
		// A document counts as PDF if this text field equals "pdf" ignoring case (so "PDF" also
		// matches), or if the boolean field is set.
		return ("pdf".equalsIgnoreCase(doc.GetDatenText(18737))) ||
				doc.GetDatenBool(18826);
	}

	public boolean IsConvertPdf() 
	{
		return m_task_combo.GetCurrentFlag() == PDF_CONVERT;
	}

	public boolean IsEebAnfordern() 
	{
		// A hidden checkbox yields false even when it is checked, so a stale checked state does
		// not request an eEB.
		return m_eeb_check.IsChecked() && m_eeb_check.IsVisible();
	}

	public boolean IsConvertPdfAndSign() 
	{
		return m_task_combo.GetCurrentFlag() == PDF_CONVERT_SIGN;
	}

}
