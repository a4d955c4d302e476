/*
 * Dialog that decides whether a document fragment is always inserted or only when a script
 * condition holds. The combo chooses the mode and enables or disables the script field to match.
 * The string "JA" stands for an unconditional fragment both when the dialog is loaded and when it
 * is read back. The OK button is enabled only while the entry is valid.
 */
package de.zenlatro.gui.fenster;

import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.ComboControl;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.control.TextEditControl;
import de.zenlatro.swing.helper.SwingHilfe;
import de.zenlatro.swing.widget.util.NextInfo;

public class DocFragmentBedingungDialog extends Ui_DocFragmentBedingungDialog
{
	/**
	 * Flag values that identify the two combo entries. Code compares them only against each other.
	 */
	public final static int FLAG_KEINE_BEDINGUNG = 123;
	public final static int FLAG_BEDINGUNG = -124;
	/**
	 * HTML label template with the fragment name filled in at %s.
	 */
	public final static String TEXT_FRAGMENT_TEXT = "<html><span style=\"color:#304090;\">Bitte entscheiden Sie, wie das Fragment '%s' eingefügt werden soll.<span></html>";
	
	ButtonControl					m_ok_button = new ButtonControl(fm_OkButton);
	ButtonControl					m_cancel_button = new ButtonControl(fm_CancelButton);
	ButtonControl					m_help_button = new ButtonControl(fm_HelpButton);
	SwingHilfe 						m_hilfe = new SwingHilfe();

	ComboControl					m_bedingung_combo = new ComboControl(fm_BedingungCombo);
	TextEditControl					m_bedingung_edit = new TextEditControl(fm_BedingungEdit);
	LabelControl					m_bedingung_label = new LabelControl(fm_BedingungLabel);
	LabelControl					m_fragmenttext_label = new LabelControl(fm_FragmentLabel);	
	
	public DocFragmentBedingungDialog()
	{
		SetFrameTitel("Bedingung bearbeiten");
		HideToolbar();
		
		m_bedingung_combo.AppendFlag(FLAG_KEINE_BEDINGUNG, "Immer einfügen");
		m_bedingung_combo.AppendFlag(FLAG_BEDINGUNG, "Bedingt einfügen");
		
		m_ok_button.ConnectClicked(this, "Accept()");
		m_cancel_button.ConnectClicked(this, "Reject()");
		m_bedingung_combo.ConnectActivated(this, "OnBedingungChanged()");
		m_bedingung_edit.ConnectTextEdited(this, "OnPageChanged()");
		
		m_hilfe.SetHilfeParam("Hilfe zu Dokumentvorlagen","Hilfestellung zum Bearbeiten von Bedingungen von Dokumentvorlagen", "System.Docvorlagen.Fragment.Bedingung", m_help_button);		
	}

	/**
	 * Enables the script field and its label only in conditional mode, then revalidates the page.
	 */
	public void OnBedingungChanged()
	{
		if(m_bedingung_combo.GetCurrentFlag()==FLAG_KEINE_BEDINGUNG)
		{ 
			m_bedingung_edit.SetEnabled(false);
			m_bedingung_label.SetEnabled(false); 
		}
		else
		{ 
			m_bedingung_edit.SetEnabled(true);
			m_bedingung_label.SetEnabled(true);
		}
		
		OnPageChanged();
	}
	
	public void SetBedingungScript(String bedingung, String fragmentname)
	{
		m_fragmenttext_label.SetText(String.format(TEXT_FRAGMENT_TEXT, fragmentname));
		
		// Null, empty or "JA" all load as "always insert" with an empty script. Any other text
		// loads as a conditional script.
		if(bedingung!=null && bedingung.isEmpty()==false && bedingung.equals("JA")==false)
		{ 
			m_bedingung_combo.SetCurrentFlag(FLAG_BEDINGUNG);
			m_bedingung_edit.SetText(bedingung);
		}
		else
		{ 
			m_bedingung_combo.SetCurrentFlag(FLAG_KEINE_BEDINGUNG);
			m_bedingung_edit.SetText("");
		}
		
		// Called explicitly because setting the flag in code may not trigger the combo's activated
		// signal.
		OnBedingungChanged();
	}
	
	public String GetBedingungScript()
	{
		String result;
		
		// "JA" is returned for unconditional mode, matching what SetBedingungScript treats as no
		// condition. Otherwise the trimmed script is returned.
		if(m_bedingung_combo.GetCurrentFlag()==FLAG_KEINE_BEDINGUNG)
		{ result = "JA"; }
		else
		{ result = m_bedingung_edit.GetText().trim(); } 
		
		return result;
	}
	
	public void GetNextInfo(NextInfo nextinfo)
	{
		boolean ok=true;
		
		// Only conditional mode with a blank script is invalid. It marks the field and disables
		// OK, while "always insert" is always accepted.
		if(m_bedingung_combo.GetCurrentFlag()==FLAG_BEDINGUNG && m_bedingung_edit.GetText().trim().isEmpty())
		{ nextinfo.AddInvalidComponent(m_bedingung_edit.GetComponent(), "Bitte geben Sie eine Bedingung (Script) ein"); ok=false; }
		
		m_ok_button.SetEnabled(ok);
	}
}
