/*
 * Builds the office address page of a setup flow, with fields for name, street address, postal
 * code, town and VAT id, plus a choice from m_anwaelteCombo. Every text control and the combo
 * route their signals to OnPageChanged. GetNextInfo reports each empty field before the next step,
 * and OnPageActivate puts focus on the first empty one. SetKanzleiDatenInfo loads the stored
 * values. They are written back either into keyed data by GetKanzleiDatenInfo or into the
 * first-registration DTO by ReadAnmeldeDTO, with text trimmed on the way out.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.gui.control.PlzControl;
import de.zenlatro.jpa.laender.DE.InfoDE;
import de.zenlatro.swing.control.ComboControl;
import de.zenlatro.swing.control.TextEditControl;
import de.zenlatro.swing.widget.util.NextInfo;

import persistent.IObjectInfo;
import persistent.dto.ErsteAnmeldungDTO;

public class KanzleiAnschriftPage extends Ui_KanzleiAnschriftPage
{
	/**
	 * Each message is passed to NextInfo.AddInvalidComponent together with the component of the
	 * field it belongs to.
	 */
	protected static final String	TEXT_KEINE_KANZLEI		= "Bitte geben Sie einen Namen für die Kanzlei ein";
	protected static final String	TEXT_KEINE_PLZ			= "Bitte geben Sie die Postleitzahl für Ihren Kanzleisitz an";
	protected static final String	TEXT_KEIN_ORT			= "Bitte geben Sie einen Ort für Ihren Kanzleisitz an";
	protected static final String	TEXT_KEINE_ANSCHRIFT	= "Bitte geben Sie eine Anschrift für Ihren Kanzleisitz an";
	protected static final String	TEXT_KEINE_BANK			= "Bitte geben Sie ein Bankinstitut an";
	protected static final String	TEXT_KEINE_BLZ			= "Bitte geben Sie eine Bankleitzahl an";
	protected static final String	TEXT_KEINE_KONTONUMMER	= "Bitte geben Sie eine Kontonumer an";

	ComboControl					m_anwaelteCombo			= new ComboControl(fm_KanzleiAnwaelte);
	TextEditControl					m_kanzleiBezeichnung	= new TextEditControl(fm_KanzleiBezeichnung);
	TextEditControl					m_kanzleiOrt			= new TextEditControl(fm_KanzleiOrt);
	TextEditControl					m_kanzleiPlz			= new TextEditControl(fm_KanzleiPLZ);
	TextEditControl					m_kanzleiAnschrift		= new TextEditControl(fm_KanzleiAnschrift);
	TextEditControl					m_ustIDEdit				= new TextEditControl(fm_UStIDEdit);
	/**
	 * Field initializers run in textual order, so this line must stay below the PLZ and Ort
	 * controls it receives, or it would get null.
	 */
	PlzControl						m_plz_control			= new PlzControl(m_kanzleiPlz, m_kanzleiOrt);

	public KanzleiAnschriftPage()
	{
		// Only these five widgets are added to m_eingabeControl; the VAT id edit is not among
		// them.
		m_eingabeControl.AddWidget(fm_KanzleiBezeichnung);
		m_eingabeControl.AddWidget(fm_KanzleiOrt);
		m_eingabeControl.AddWidget(fm_KanzleiPLZ);
		m_eingabeControl.AddWidget(fm_KanzleiAnschrift);
		m_eingabeControl.AddWidget(fm_KanzleiAnwaelte);
		// Flag ids run 1 to 7 in display order while the text codes are listed as 1,5,2,6,3,7,8,
		// so the id and the code differ for most entries (flag 2 carries "5"); SetKanzleiDatenInfo
		// selects by the code text and both save methods read it.
		m_anwaelteCombo.AppendFlag(1L, InfoDE.GetRechtsanwaltBezeichnung("1"), "1");
		m_anwaelteCombo.AppendFlag(2L, InfoDE.GetRechtsanwaltBezeichnung("5"), "5");
		m_anwaelteCombo.AppendFlag(3L, InfoDE.GetRechtsanwaltBezeichnung("2"), "2");
		m_anwaelteCombo.AppendFlag(4L, InfoDE.GetRechtsanwaltBezeichnung("6"), "6");
		m_anwaelteCombo.AppendFlag(5L, InfoDE.GetRechtsanwaltBezeichnung("3"), "3");
		m_anwaelteCombo.AppendFlag(6L, InfoDE.GetRechtsanwaltBezeichnung("7"), "7");
		m_anwaelteCombo.AppendFlag(7L, InfoDE.GetRechtsanwaltBezeichnung("8"), "8");

		m_kanzleiBezeichnung.ConnectTextEdited(this, "OnPageChanged()");
		m_kanzleiOrt.ConnectTextEdited(this, "OnPageChanged()");
		// Only PLZ and Ort connect both the edited and the changed signal, so OnPageChanged runs
		// on either notification for these two fields.
		m_kanzleiOrt.ConnectTextChanged(this, "OnPageChanged()");
		m_kanzleiPlz.ConnectTextEdited(this, "OnPageChanged()");
		m_kanzleiPlz.ConnectTextChanged(this, "OnPageChanged()");
		m_kanzleiAnschrift.ConnectTextEdited(this, "OnPageChanged()");
		m_anwaelteCombo.ConnectActivated(this, "OnPageChanged()");
		m_ustIDEdit.ConnectTextEdited(this, "OnPageChanged()");
	}

	@Override
	public void GetNextInfo(NextInfo nextinfo)
	{
		// Each empty field adds its own entry, so all missing fields are reported together.
		// Whitespace-only text counts as empty here, matching the trimmed stored value.
		if (m_kanzleiBezeichnung.GetText().trim().isEmpty())
		{
			nextinfo.AddInvalidComponent(m_kanzleiBezeichnung.GetComponent(), TEXT_KEINE_KANZLEI);
		}
		if (m_kanzleiAnschrift.GetText().trim().isEmpty())
		{
			nextinfo.AddInvalidComponent(m_kanzleiAnschrift.GetComponent(), TEXT_KEINE_ANSCHRIFT);
		}
		if (m_kanzleiPlz.GetText().trim().isEmpty())
		{
			nextinfo.AddInvalidComponent(m_kanzleiPlz.GetComponent(), TEXT_KEINE_PLZ);
		}
		if (m_kanzleiOrt.GetText().trim().isEmpty())
		{
			nextinfo.AddInvalidComponent(m_kanzleiOrt.GetComponent(), TEXT_KEIN_ORT);
		}
		if (m_ustIDEdit.GetText().trim().isEmpty())
		{
			nextinfo.AddInvalidComponent(m_ustIDEdit.GetComponent(), "Bitte geben Sie eine gültige Umsatzsteuer-ID ein.");
		}
	}

	@Override
	public void OnPageActivate()
	{
		// Checks name, address, PLZ and Ort in that order and focuses the first empty one; text is
		// not trimmed here, so a field holding only spaces is skipped, and if all four are filled
		// focus stays where it is.
		if (m_kanzleiBezeichnung.GetText().isEmpty())
		{
			m_kanzleiBezeichnung.SetFocus();
		}
		else if (m_kanzleiAnschrift.GetText().isEmpty())
		{
			m_kanzleiAnschrift.SetFocus();
		}
		else if (m_kanzleiPlz.GetText().isEmpty())
		{
			m_kanzleiPlz.SetFocus();
		}
		else if (m_kanzleiOrt.GetText().isEmpty())
		{
			m_kanzleiOrt.SetFocus();
		}
	}

	public void SetKanzleiDatenInfo(IObjectInfo kanzleiInfo)
	{
		// Each field is read under a 115xx key but written under a 108xx key in
		// GetKanzleiDatenInfo, for example the name is read from 11510 and written to 10809.
		m_kanzleiBezeichnung.SetText(kanzleiInfo.GetDatenText(11510));
		m_kanzleiAnschrift.SetText(kanzleiInfo.GetDatenText(11502));
		m_kanzleiPlz.SetText(kanzleiInfo.GetDatenText(11504));
		m_kanzleiOrt.SetText(kanzleiInfo.GetDatenText(11512));
		m_ustIDEdit.SetText(kanzleiInfo.GetDatenText(11519));
		// The combo entry is chosen by the stored code text, not by flag id.
		m_anwaelteCombo.SetCurrentFlagText(kanzleiInfo.GetDatenText(11517));
		// ResetAllEdit runs only after every field has been filled, and OnPageChanged is then
		// called once explicitly so the page reflects the loaded values.
		m_eingabeControl.ResetAllEdit();
		OnPageChanged();
	}

	public void GetKanzleiDatenInfo(IObjectInfo kanzleiInfo) throws Exception
	{
		// Text values are trimmed before saving, so " Musterstr. 1 " is stored as "Musterstr. 1";
		// the combo's code text is passed through unchanged.
		kanzleiInfo.SetDaten(10809, m_kanzleiBezeichnung.GetText().trim());
		kanzleiInfo.SetDaten(10802, m_kanzleiAnschrift.GetText().trim());
		kanzleiInfo.SetDaten(10804, m_kanzleiPlz.GetText().trim());
		kanzleiInfo.SetDaten(10811, m_kanzleiOrt.GetText().trim());
		kanzleiInfo.SetDaten(10819, m_anwaelteCombo.GetCurrentFlagText());
		kanzleiInfo.SetDaten(10821, m_ustIDEdit.GetText().trim());
	}

	public void ReadAnmeldeDTO(ErsteAnmeldungDTO anmeldungDTO)
	{
		// Collects the same six values with the same trimming as GetKanzleiDatenInfo, but into DTO
		// fields, so a field added to one of the two methods is not picked up by the other.
		anmeldungDTO.kanzlei_bezeichnung = m_kanzleiBezeichnung.GetText().trim();
		anmeldungDTO.kanzlei_anschrift = m_kanzleiAnschrift.GetText().trim();
		anmeldungDTO.kanzlei_plz = m_kanzleiPlz.GetText().trim();
		anmeldungDTO.kanzlei_ort = m_kanzleiOrt.GetText().trim();
		anmeldungDTO.sozien = m_anwaelteCombo.GetCurrentFlagText();
		anmeldungDTO.ustid = m_ustIDEdit.GetText().trim();
	}

	@Override
	public String GetTitel()
	{
		return "Eingabe der Kanzleianschrift";
	}
}
