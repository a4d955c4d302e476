/*
 * Collects the settings for exporting a message file to EGVP on one wizard page: the recipient
 * court, the recipient ID, the file name and the target directory. Two combos for signature level
 * and message type are filled and preset but stay hidden. The recipient comes either from
 * SetDocInfo or from the court picker. Each button handler updates its field and then calls
 * OnPageChanged so the wizard re-evaluates the page. GetNextInfo marks invalid fields, while
 * CanNext blocks progress with a hint dialog and reopens the matching input. Callers read the
 * results through GetEgvpParam and GetVersandParam.
 */
package de.zenlatro.gui.fenster.egvp;

import de.zenlatro.core.config.LocalConfig;
import de.zenlatro.core.helper.FileHelper;
import de.zenlatro.core.helper.VerzeichnisInfo;
import de.zenlatro.core.message.MessageInfo;
import de.zenlatro.core.message.Modus;
import de.zenlatro.dialogbase.TextEingabeDialog;
import de.zenlatro.gui.verwaltung.GerichtVerwaltung;
import de.zenlatro.jpa.egvp.EgvpHelper;
import de.zenlatro.jpa.egvp.EgvpParam;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.ComboControl;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.helper.SwingFileHelper;
import de.zenlatro.swing.widget.SwingMessageDialog;
import de.zenlatro.swing.widget.util.NextInfo;

import java.io.File;
import java.util.Iterator;
import java.util.List;

import persistent.EdaVersandParam;
import persistent.IObjectInfo;

public class EGVPExportFilePage extends Ui_EGVPExportFilePage
{
	
	/**
	 * Builds the hint dialog shown when CanNext refuses to advance; hinweis carries the specific
	 * reason.
	 */
	protected static MessageInfo me_hinweis_cannext(String hinweis) {
		return new MessageInfo("EGVP Export", hinweis, "Zurück", Modus.Hinweis, "Sie können den Assistenten derzeit nicht beenden");
	}
	

	/**
	 * Its text, not m_empfaenger_info, is what GetEgvpParam writes as the recipient.
	 */
	LabelControl		m_empfangerLabel		= new LabelControl(fm_EmpfaengerEdit);
	ComboControl		m_signaturCombo			= new ComboControl(fm_SignaturCombo);
	ComboControl		m_nachrichtentypCombo	= new ComboControl(fm_NachrichtentypCombo);
	LabelControl		m_signaturLabel			= new LabelControl(fm_SignaturLabel);
	LabelControl		m_nachrichtetypLabel	= new LabelControl(fm_NachrichtenTypLabel);
	LabelControl		m_govelloEdit			= new LabelControl(fm_GovelloEdit);
	LabelControl		m_nameEdit				= new LabelControl(fm_NameEdit);
	LabelControl		m_verzeichnisEdit		= new LabelControl(fm_verzeichnisEdit);
	ButtonControl		m_govelloButton			= new ButtonControl(fm_GovelloButton);
	ButtonControl		m_empfaengerButton		= new ButtonControl(fm_EmpfaengerButton);
	ButtonControl		m_verzeichnisButton		= new ButtonControl(fm_VerzeichnisButton);
	ButtonControl		m_nameButton			= new ButtonControl(fm_NameButton);
	LabelControl		m_dirCheckLabel			= new LabelControl(fm_DirCheckLabel);

	/**
	 * Set by OnEmpfaengerClicked or SetDocInfo; null means no recipient, which GetNextInfo flags
	 * and GetVersandParam skips.
	 */
	IObjectInfo			m_empfaenger_info		= null;
	/**
	 * Only OnGovelloButtonClicked sets this, and only to true; IsNeueGovelloID combines it with
	 * further checks.
	 */
	boolean				m_neue_govello_id		= false;

	public EGVPExportFilePage()
	{
		// Each entry's flag is typ.toOrdinal(); GetSignaturLevel turns the selected flag back with
		// fromOrdinal.
		for (EgvpHelper.SignaturLevel typ : EgvpHelper.SignaturLevel.values() ) {
			m_signaturCombo.AppendFlag(typ.toOrdinal(), typ.toString());
		}
		m_signaturCombo.SetCurrentFlag(EgvpHelper.SignaturLevel.QUALIFIZIERTE_SIGNATUR.ordinal());

		// Only the outgoing message types are offered.
		List<EgvpHelper.NachrichtenTyp> ausgangsnachrichten = EgvpHelper.NachrichtenTyp.GetAusgangsNachrichtenTypen();

		Iterator<EgvpHelper.NachrichtenTyp> nachrichtentyp_it = ausgangsnachrichten.iterator();
		while(nachrichtentyp_it.hasNext()) {
			EgvpHelper.NachrichtenTyp nachrichtentyp = nachrichtentyp_it.next();
			m_nachrichtentypCombo.AppendFlag(nachrichtentyp.toOrdinal(), nachrichtentyp.toString());
		}
		m_nachrichtentypCombo.SetCurrentFlag(EgvpHelper.NachrichtenTyp.MAHN_ANTRAG.ordinal());

		m_govelloButton.ConnectClicked(this, "OnGovelloButtonClicked()");
		m_verzeichnisButton.ConnectClicked(this, "OnDirButtonClicked()");
		m_nameButton.ConnectClicked(this, "OnNameButtonClicked()");
		m_empfaengerButton.ConnectClicked(this, "OnEmpfaengerClicked()");

		// Both combos are hidden, so their presets are what GetEgvpParam returns unless
		// SetNachrichtAllgemein or SetNachrichtMahnantrag change the type.
		m_signaturCombo.SetVisible(false);
		m_signaturLabel.SetVisible(false);

		m_nachrichtentypCombo.SetVisible(false);
		m_nachrichtetypLabel.SetVisible(false);

		// The directory starts from the local config, and the check label is set right away.
		m_verzeichnisEdit.SetText(LocalConfig.GetEGVPSendenDir());
		ValidateNachrichtenDir();

	}

	/**
	 * The result comes from VerzeichnisInfo.IsValidEGVPNachrichenDir(); the label turns green when
	 * it passes and red when it fails.
	 */
	private void ValidateNachrichtenDir() {
		if (VerzeichnisInfo.IsValidEGVPNachrichenDir() ) {
			m_dirCheckLabel.SetText("<html><font color=#247423>Gültiges Nachrichtenverzeichnis</font></html>");
		}
		else {
			m_dirCheckLabel.SetText("<html><font color=#b23843>Ungültiges Nachrichtenverzeichnis</font></html>");
		}
	}

	public void OnDirButtonClicked()
	{
		String export_dir = m_verzeichnisEdit.GetText();
		// An empty result counts as a cancel: the field and the stored config change only for a
		// non-empty choice.
		export_dir = SwingFileHelper.GetExistingDirectory("Bitte wählen Sie das EGVP Importverzeichnis", export_dir);
		if (export_dir.isEmpty()==false)
		{
			m_verzeichnisEdit.SetText(export_dir);
			LocalConfig.SetEGVPVersendenDir(export_dir);
		}
		// Runs even after a cancel so the wizard state is refreshed; the check runs after saving
		// so it sees the new config.
		OnPageChanged();
		ValidateNachrichtenDir();
	}

	public void OnGovelloButtonClicked()
	{
		// A null or empty input, as on cancel, leaves the field and the flag unchanged.
		String govelloid = TextEingabeDialog.GetEingabe("Bitte geben Sie eine gültige Govello ID ein", "Govello ID:", m_govelloEdit.GetText());
		if (govelloid != null && govelloid.isEmpty()==false)
		{
			m_govelloEdit.SetText(govelloid);
			m_neue_govello_id = true;
		}
		OnPageChanged();
	}


	/**
	 * True only when the user typed an ID, a recipient is set, that recipient's field 2129 is
	 * empty and the ID field isn't blank. For example, a court whose 2129 is filled gives false
	 * even after typing.
	 */
	public boolean IsNeueGovelloID() {
		return	m_neue_govello_id &&
				(m_empfaenger_info != null) &&
				 m_empfaenger_info.GetDatenText(2129).isEmpty() &&
				 m_govelloEdit.GetText().trim().isEmpty()==false;
	}

	public IObjectInfo GetEmpfaenger() {
		return m_empfaenger_info;
	}

	public String GetGovelloID() {
		return m_govelloEdit.GetText().trim();
	}


	public void OnNameButtonClicked()
	{

		String name = TextEingabeDialog.GetEingabe("Bitte geben Sie den Dateinamen ein", "Dateiname:", m_nameEdit.GetText());
		if (name!=null && name.isEmpty()==false)
		{
			// The typed name goes through FileHelper.GetAllowedFilename first, so the field may
			// differ from the input.
			name = FileHelper.GetAllowedFilename(name, true);
			m_nameEdit.SetText(name);
		}

		OnPageChanged();
	}

	public void OnEmpfaengerClicked()
	{
		// The picker starts from the current recipient; a null result means cancel, and the
		// earlier state stays.
		IObjectInfo gerichtinfo = GerichtVerwaltung.GetGericht(m_empfaenger_info);
		if (gerichtinfo==null) {
			return;
		}

		m_empfaenger_info = gerichtinfo;

		if (m_empfaenger_info!=null)
		{
			// Picking a court replaces any typed ID with the court's field 2129, which may be
			// empty.
			m_govelloEdit.SetText(m_empfaenger_info.GetDatenText(2129));
			m_empfangerLabel.SetText(m_empfaenger_info.GetDatenText(2100));
		}
		else
		{
			m_empfangerLabel.SetText("Unbekannter Empfänger");
			m_govelloEdit.SetText("");
		}
		OnPageChanged();
	}

	public String GetEGVPNachrichtenDir() {
		return m_verzeichnisEdit.GetText();
	}

	/**
	 * Fills the caller's object. Every text except the recipient label is trimmed.
	 */
	public void GetEgvpParam(EgvpParam egvpparam) {
		egvpparam.SetEmpfänger(m_empfangerLabel.GetText());
		egvpparam.SetGovello_id(m_govelloEdit.GetText().trim());
		egvpparam.SetFileName(m_nameEdit.GetText().trim());
		egvpparam.SetNachrichtEgvpDir(m_verzeichnisEdit.GetText().trim());
		egvpparam.SetNachrichtenTyp(GetNachrichtTyp());
		egvpparam.SetSignaturLevel(GetSignaturLevel());
	}

	private EgvpHelper.NachrichtenTyp GetNachrichtTyp() {
		// The flag is narrowed to int before the enum lookup.
		int ordinal_value = (int) m_nachrichtentypCombo.GetCurrentFlag();
		return EgvpHelper.NachrichtenTyp.fromOrdinal(ordinal_value);
	}

	private EgvpHelper.SignaturLevel GetSignaturLevel() {
		int ordinal_value = (int) m_signaturCombo.GetCurrentFlag();
		return EgvpHelper.SignaturLevel.fromOrdinal(ordinal_value);
	}

	/**
	 * docinfo must not be null. The recipient is resolved through the client manager from the
	 * court key stored in field 18728.
	 */
	public void SetDocInfo(IObjectInfo docinfo) {
		m_govelloEdit.SetText(docinfo.GetDatenText(18746));

		long gerichtkey = docinfo.GetDatenLong(18728);
		IObjectInfo gerichtinfo = Network.GetClientManager().GetGerichtInfo(gerichtkey);
		m_empfaenger_info = gerichtinfo;

		if (m_empfaenger_info!=null) {
			m_govelloEdit.SetText(m_empfaenger_info.GetDatenText(2129));
			m_empfangerLabel.SetText(m_empfaenger_info.GetDatenText(2100));
		} else {
			m_empfangerLabel.SetText("Unbekannter Empfänger");
			m_govelloEdit.SetText("");
		}

		// The suggested name is taken as it stands, without GetAllowedFilename.
		String vorschlag_dateiname = docinfo.GetDatenText(18747);
		m_nameEdit.SetText(vorschlag_dateiname);
	}

	/**
	 * Collects every problem at once instead of stopping at the first; unlike CanNext it doesn't
	 * check the file name.
	 */
	@Override
	public void GetNextInfo(NextInfo nextinfo) {
		if (m_empfaenger_info == null) {
			nextinfo.AddInvalidComponent(m_empfangerLabel.GetComponent(), "Bitte wählen Sie einen Empfänger");
		}

		if (m_govelloEdit.GetText().trim().isEmpty()) {
			nextinfo.AddInvalidComponent(m_govelloEdit.GetComponent(), "Bitte stellen Sie die GovelloID des Empfängers ein");
		}

		if (m_verzeichnisEdit.GetText().trim().isEmpty()) {
			nextinfo.AddInvalidComponent(m_verzeichnisEdit.GetComponent(), "Kein Exportverzeichnis gewählt");
		}
		else if (new File(m_verzeichnisEdit.GetText()).exists() == false) {
			nextinfo.AddInvalidComponent(m_verzeichnisEdit.GetComponent(), "Das Exportverzeichnis existiert nicht");
		}
	}

	@Override
	public boolean CanNext() {
		String hinweis = "";
		String exportdir = m_verzeichnisEdit.GetText();

		if (m_govelloEdit.GetText().trim().isEmpty()==true) {
			hinweis = "Für den Empfänger ist keine Govello-ID bekannt. Bitte geben Sie eine gültige Govello-ID ein.";
			SwingMessageDialog.Do(me_hinweis_cannext(hinweis));
			OnGovelloButtonClicked();
			return false;
		}
		else if (m_nameEdit.GetText().trim().isEmpty()==true) {
			hinweis = "Bitte wählen Sie eine Dateibezeichnung";
			SwingMessageDialog.Do(me_hinweis_cannext(hinweis));
			OnNameButtonClicked();
			return false;
		}
		else if (exportdir.trim().isEmpty()==true) {
			hinweis = "Bitte wählen Sie ein gültiges Nachrichtenverzeichnis ein.";
			SwingMessageDialog.Do(me_hinweis_cannext(hinweis));
			OnDirButtonClicked();
			return false;
		}
		else if (new File(exportdir).exists()==false) {
			hinweis ="Das ausgewählte Nachrichtenverzeichnis exisitiert nicht, die Datei kann nicht exportiert werden.";
			SwingMessageDialog.Do(me_hinweis_cannext(hinweis));
			OnDirButtonClicked();
			return false;
		}

		return super.CanNext();
	}

	@Override
	public String GetTitel()
	{
		return "EGVP Einstellungen";
	}

	/**
	 * Only the court key is passed on; with no recipient the object stays untouched.
	 */
	public void GetVersandParam(EdaVersandParam versandparam) {
		if (m_empfaenger_info!=null) {
			versandparam.SetGerichtKey(m_empfaenger_info.GetDatenLong(2115));
		}
	}

	/**
	 * Because the combo is hidden, these two setters are the only way to change the message type.
	 */
	public void SetNachrichtAllgemein() {
		m_nachrichtentypCombo.SetCurrentFlag(EgvpHelper.NachrichtenTyp.ALLGEMEINE_NACHRICHT.ordinal());
	}

	public void SetNachrichtMahnantrag() {
		m_nachrichtentypCombo.SetCurrentFlag(EgvpHelper.NachrichtenTyp.MAHN_ANTRAG.ordinal());
	}
}
