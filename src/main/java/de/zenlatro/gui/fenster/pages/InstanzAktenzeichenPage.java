/*
 * Edits a proceeding's file reference, judge, fax and phone on a wizard page, where every text
 * edit triggers OnPageChanged. SetInstanzInfo loads the four texts and GetInstanzInfo writes them
 * back trimmed. The two court methods copy a court's fax and phone from the client manager's court
 * record.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.swing.control.TextEditControl;

import persistent.IObjectInfo;

public class InstanzAktenzeichenPage extends Ui_InstanzAktenzeichenPage {

	public InstanzAktenzeichenPage() {
		Init();
	}

	private void Init() {
		m_eingabeControl.AddEditWidget(fm_AktenzeichenEdit);
		m_eingabeControl.AddEditWidget(fm_RichterEdit);
		m_eingabeControl.AddEditWidget(fm_TelefaxEdit);
		m_eingabeControl.AddEditWidget(fm_TelefonEdit);

		m_aktenzeichenEdit.ConnectTextEdited(this, "OnPageChanged()");
		m_richterEdit.ConnectTextEdited(this, "OnPageChanged()");
		m_telefaxEdit.ConnectTextEdited(this, "OnPageChanged()");
		m_telefonEdit.ConnectTextEdited(this, "OnPageChanged()");
	}

	public void SetAkteInfo(IObjectInfo akteinfo) {
	}

	public void SetInstanzInfo(IObjectInfo instanzinfo) {
		m_aktenzeichenEdit.SetText(instanzinfo.GetDatenText(19801));
		m_richterEdit.SetText(instanzinfo.GetDatenText(19827));
		m_telefaxEdit.SetText(instanzinfo.GetDatenText(19802));
		m_telefonEdit.SetText(instanzinfo.GetDatenText(19805));

		m_eingabeControl.ResetAllEdit();
	}
	
	public void GetInstanzInfo(IObjectInfo instanzinfo) throws Exception {
		instanzinfo.SetDaten(18201, m_aktenzeichenEdit.GetText().trim());
		instanzinfo.SetDaten(18228, m_richterEdit.GetText().trim());
		instanzinfo.SetDaten(18202, m_telefaxEdit.GetText().trim());
		instanzinfo.SetDaten(18206, m_telefonEdit.GetText().trim());
	}

	/**
	 * Fills fax and phone only where the user has not modified them, so choosing another court
	 * keeps manual entries; when no court record is returned, nothing changes.
	 */
	public void SetGericht(long gericht_key) {
		IObjectInfo gericht_info = Network.GetClientManager().GetGerichtInfo(gericht_key);
		if (gericht_info != null) {
			if (!m_telefaxEdit.IsModified())
				m_telefaxEdit.SetText(gericht_info.GetItemText(21312));
	
			if (!m_telefonEdit.IsModified())
				m_telefonEdit.SetText(gericht_info.GetItemText(21311));
		}
	}
	
	/**
	 * Unlike SetGericht, this overwrites both fields regardless of user edits.
	 */
	public void SetGerichtKontaktDaten(long gericht_key) {
		IObjectInfo gericht_info = Network.GetClientManager().GetGerichtInfo(gericht_key);
		if (gericht_info == null)
			return;
		m_telefaxEdit.SetText(gericht_info.GetItemText(21312));
		m_telefonEdit.SetText(gericht_info.GetItemText(21311));
	}
	
	@Override
	public void OnPageActivate() {
		// Focus goes to the first empty field among file reference and fax; if both hold text,
		// focus is left as it is.
		if (m_aktenzeichenEdit.GetText().trim().isEmpty())
			m_aktenzeichenEdit.SetFocus();
		else if (m_telefaxEdit.GetText().trim().isEmpty())
			m_telefaxEdit.SetFocus();
	}

	@Override
	public String GetTitel() {
		return "Aktenzeichen und Kontaktdaten zum Verfahren";
	}

	public void SetAktenzeichen(String aktenzeichen) {
		// A blank value is ignored, so an existing file reference is kept.
		if (!StringHelper.IsBlank(aktenzeichen)) {
			m_aktenzeichenEdit.SetText(aktenzeichen);
		}
	}
	
	/**
	 * Initialised before the constructor body runs, so Init can connect them.
	 */
	TextEditControl m_aktenzeichenEdit = new TextEditControl(this.fm_AktenzeichenEdit);
	TextEditControl m_richterEdit = new TextEditControl(this.fm_RichterEdit);
	TextEditControl m_telefaxEdit = new TextEditControl(this.fm_TelefaxEdit);
	TextEditControl m_telefonEdit = new TextEditControl(this.fm_TelefonEdit);

}
