/*
 * Edits one fax number as four free-text fields (area code, line, extension, remark) and copies
 * them between the fields and a TefaxDTO held inside an IObjectInfo. SetTelefaxInfo fills the
 * fields from the info's DTO. GetTelefaxInfo writes the fields back into that same DTO and stores
 * it again with SetDTO. IsTelefax reports whether anything was typed at all. Field edits, the
 * delete button and page activation all end in OnPageChanged, and GetNextInfo holds the page back
 * only while the line field is blank after trimming.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.TextEditControl;
import de.zenlatro.swing.widget.util.NextInfo;

import persistent.IObjectInfo;
import persistent.dto.TefaxDTO;

public class PersonTelefaxPage extends Ui_PersonTelefaxPage
{
	ButtonControl m_deleteButton = new ButtonControl(fm_DeleteButton);
	TextEditControl m_vorwahlEdit = new TextEditControl(fm_VorwahlEdit);
	TextEditControl m_anschlussEdit = new TextEditControl(fm_AnschlussEdit);
	TextEditControl m_apperatEdit = new TextEditControl(fm_ApperatEdit);
	TextEditControl m_bemerkungEdit = new TextEditControl(fm_BemerkungEdit);

	boolean		m_edit = false;

	String		m_titel = "Bearbeiten der Telefaxnummer (optional)";

	public PersonTelefaxPage()
	{
		InitPage();
	}

	protected void InitPage()
	{
		// Each of the four text fields reports its edits to OnPageChanged, the same hook that
		// OnDeleteClicked and OnPageActivate call.
		m_deleteButton.ConnectClicked(this, "OnDeleteClicked()");

		m_vorwahlEdit.ConnectTextEdited(this, "OnPageChanged()");
		m_anschlussEdit.ConnectTextEdited(this, "OnPageChanged()");
		m_apperatEdit.ConnectTextEdited(this, "OnPageChanged()");
		m_bemerkungEdit.ConnectTextEdited(this, "OnPageChanged()");
	}

	public void GetTelefaxInfo(IObjectInfo tefaxInfo) throws Exception
	{
		if (tefaxInfo == null)
			throw new RuntimeException("PersonTelefaxPage.GetTefaxInfo:Übergabe von tefaxInfo = null");

		// The DTO is filled in place and then handed back with SetDTO, so the caller's info holds
		// the edited values once this returns.
		TefaxDTO dto = (TefaxDTO) tefaxInfo.GetDTO();
		ReadFax(dto);
		tefaxInfo.SetDTO(dto);
	}

	public void SetTelefaxInfo(IObjectInfo tefaxInfo)
	{
		if (tefaxInfo == null)
			throw new RuntimeException("PersonTelefonPage.SetTelefaxInfo:Übergabe von tefaxInfo = null");

		TefaxDTO dto = (TefaxDTO) tefaxInfo.GetDTO();
		SetFax(dto);
	}

	public void HideDeleteButton()
	{
		m_deleteButton.SetVisible(false);
	}

	public boolean IsTelefax()
	{
		// Uses the raw text, so a field holding only spaces counts as an entry here, while
		// GetNextInfo trims before it checks.
		return !m_vorwahlEdit.GetText().isEmpty() || !m_apperatEdit.GetText().isEmpty() || !m_anschlussEdit.GetText().isEmpty()
				|| !m_bemerkungEdit.GetText().isEmpty();
	}

	@Override
	public void OnPageActivate()
	{
		m_vorwahlEdit.SetFocus();
		OnPageChanged();
	}

	/**
	 * Clears the fields and refreshes the page state. The DTO keeps its values until ReadFax runs, and afterwards
	 * IsTelefax returns false.
	 */
	public void OnDeleteClicked()
	{
		m_vorwahlEdit.SetText("");
		m_anschlussEdit.SetText("");
		m_apperatEdit.SetText("");
		m_bemerkungEdit.SetText("");
		OnPageChanged();
	}

	@Override
	public String GetTitel()
	{
		return m_titel;
	}
	
	public void SetTitel(String titel)
	{
		m_titel = titel;
	}

	public void ReadFax(TefaxDTO dto)
	{
		// Copies the texts untrimmed, unlike ReadTelefon on the phone page; dto must not be null.
		dto.m_vorwahl = m_vorwahlEdit.GetText();
		dto.m_anschluss = m_anschlussEdit.GetText();
		dto.m_app = m_apperatEdit.GetText();
		dto.m_bemerkung = m_bemerkungEdit.GetText();
	}

	public void SetFax(TefaxDTO dto)
	{
		m_vorwahlEdit.SetText(dto.m_vorwahl);
		m_anschlussEdit.SetText(dto.m_anschluss);
		m_apperatEdit.SetText(dto.m_app);
		m_bemerkungEdit.SetText(dto.m_bemerkung);

		m_edit = true;
	}


	@Override
	public void GetNextInfo(NextInfo nextinfo)
	{
		// Only the line number is required. For example, "  " in the line field fails here even
		// though IsTelefax returns true for it.
		if (m_anschlussEdit.GetTrimText().isEmpty()) {
			nextinfo.AddInvalidComponent(m_anschlussEdit.GetComponent(), "Bitte geben Sie eine Nummer ein");
		}
	}

}
