/*
 * Edits one telephone number with the same four fields as the fax page, plus a combo that marks it
 * as mobile or landline. For a new number the combo follows the area code: each area-code edit
 * asks InfoStandard whether that prefix is mobile and sets the combo. This stops once the combo
 * reports a manual change, or once SetTelefon loads an existing number and sets the combo from the
 * DTO's mobile flag. ReadTelefon writes the trimmed texts and the combo choice back into a
 * TefaxDTO, and GetNextInfo requires a non-blank line number.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.jpa.laender.InfoStandard;
import de.zenlatro.swing.control.ComboControl;
import de.zenlatro.swing.control.TextEditControl;
import de.zenlatro.swing.widget.util.NextInfo;

import persistent.IObjectInfo;
import persistent.dto.TefaxDTO;

public class PersonTelefonPage extends Ui_PersonTelefonPage
{
  protected static final String TEXT_MOBIL			= "Mobil";
	protected static final String TEXT_FESTNETZ		= "Festnetz";
	/**
	 * Flag values stored in the combo; ReadTelefon maps only FLAG_MOBIL to true, so any other
	 * current flag is saved as landline.
	 */
	protected final int FLAG_MOBIL 		= 3;
	protected final int FLAG_FESTNETZ = 4;

	ComboControl m_mobilCombo = new ComboControl(fm_MobilCombo);
	TextEditControl m_vorwahlEdit = new TextEditControl(fm_VorwahlEdit);
	TextEditControl m_anschlussEdit = new TextEditControl(fm_AnschlussEdit);
	TextEditControl m_apperatEdit = new TextEditControl(fm_ApperatEdit);
	TextEditControl m_bemerkungEdit = new TextEditControl(fm_BemerkungEdit);

	/**
	 * Stays true until SetTelefon runs; while it is true, area-code edits may pick the combo entry
	 * automatically.
	 */
	boolean		m_neue_nummer = true;

	String		m_titel = "Bearbeiten der Telefonnummer (optional)";

	public PersonTelefonPage()
	{
		InitPage();
	}

	protected void InitPage()
	{
		m_mobilCombo.AppendFlag(FLAG_FESTNETZ, TEXT_FESTNETZ);
		m_mobilCombo.AppendFlag(FLAG_MOBIL, TEXT_MOBIL);

		m_vorwahlEdit.ConnectTextEdited(this, "OnPageChanged()");
		m_anschlussEdit.ConnectTextEdited(this, "OnPageChanged()");
		m_apperatEdit.ConnectTextEdited(this, "OnPageChanged()");
		m_bemerkungEdit.ConnectTextEdited(this, "OnPageChanged()");

		// A second handler on the same field, so an area-code edit both refreshes the page and may
		// update the combo.
		m_vorwahlEdit.ConnectTextEdited(this, "OnVorwahlChanged()");
	}

	public void GetTelefonInfo(IObjectInfo tefaxInfo) throws Exception
	{
		if (tefaxInfo == null)
			throw new RuntimeException("PersonTelefonPage.GetTefaxInfo:Übergabe von tefaxInfo = null");

		TefaxDTO dto = (TefaxDTO) tefaxInfo.GetDTO();
		ReadTelefon(dto);
		tefaxInfo.SetDTO(dto);
	}

	public void SetTelefonInfo(IObjectInfo tefaxInfo)
	{
		if (tefaxInfo == null)
			throw new RuntimeException("PersonTelefonPage.SetTefaxInfo:Übergabe von tefaxInfo = null");

		TefaxDTO dto = (TefaxDTO) tefaxInfo.GetDTO();
		SetTelefon(dto);
	}

	public boolean IsTelefon()
	{
		// Uses the raw text, so whitespace alone counts as an entry here, while GetNextInfo trims
		// before it checks.
		return !m_vorwahlEdit.GetText().isEmpty() || !m_apperatEdit.GetText().isEmpty() || !m_anschlussEdit.GetText().isEmpty()
				|| !m_bemerkungEdit.GetText().isEmpty();
	}

	// Vorwahl
	public String GetVorwahl()
	{
		return m_vorwahlEdit.GetText();
	}

	// Anschluss
	public String GetAnschluss()
	{
		return m_anschlussEdit.GetText();
	}

	public String GetApp()
	{
		return m_apperatEdit.GetText();
	}

	// Mobil
	public boolean IsMobil()
	{
		String vorwahl = m_vorwahlEdit.GetText();

		// The decision is delegated to the shared InfoStandard lookup and uses the untrimmed
		// area-code text.
		return InfoStandard.GetInfo().IsMobil(vorwahl);
	}

	@Override
	public void OnPageActivate()
	{
		m_vorwahlEdit.SetFocus();
		OnPageChanged();
	}

	public void OnVorwahlChanged()
	{
		// Once the combo reports IsModified, later area-code edits no longer overwrite its entry.
		if (m_neue_nummer && !m_mobilCombo.IsModified())
		{
			if (IsMobil())
			{
				m_mobilCombo.SetCurrentFlag(FLAG_MOBIL);
			}
			else
			{
				m_mobilCombo.SetCurrentFlag(FLAG_FESTNETZ);
			}
		}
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

	public void ReadTelefon(TefaxDTO dto)
	{
		// Every text is trimmed before it is stored, so for example " 123 " is saved as "123".
		dto.m_vorwahl = m_vorwahlEdit.GetText().trim();		
		dto.m_mobil = ( m_mobilCombo.GetCurrentFlag() == FLAG_MOBIL ? true : false );
		dto.m_anschluss = m_anschlussEdit.GetText().trim();		
		dto.m_app = m_apperatEdit.GetText().trim();		
		dto.m_bemerkung = m_bemerkungEdit.GetText().trim();		
	}

	public void SetTelefon(TefaxDTO dto)
	{
	  // Cleared first, so area-code handling no longer chooses the combo entry; the combo is set
	  // explicitly from dto.m_mobil below.
	  m_neue_nummer = false;
	  
		m_vorwahlEdit.SetText(dto.m_vorwahl);
		m_anschlussEdit.SetText(dto.m_anschluss);
		m_apperatEdit.SetText(dto.m_app);
		m_bemerkungEdit.SetText(dto.m_bemerkung);

		if (dto.m_mobil)
		{
			m_mobilCombo.SetCurrentFlag(FLAG_MOBIL);
		}
		else
		{
			m_mobilCombo.SetCurrentFlag(FLAG_FESTNETZ);
		}
	}
	

	@Override
	public void GetNextInfo(NextInfo nextinfo)
	{
		if (m_anschlussEdit.GetTrimText().isEmpty()) {
			nextinfo.AddInvalidComponent(m_anschlussEdit.GetComponent(), "Bitte geben Sie eine Nummer ein");
		}
	}
	
}
