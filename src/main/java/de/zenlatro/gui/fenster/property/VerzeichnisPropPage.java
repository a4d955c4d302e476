/*
 * Shows and edits the directories for EGVP sending and receiving, incoming fax, scanned mail, beA
 * import and export and four invoice folders, plus three check boxes for copying and storing scans
 * and faxes. Init fills every label and check box from its config source (LocalConfig, PostConfig,
 * PosteingangConfig, BelegVerwaltungCore). Each directory button, wired in the constructor, lets
 * the user pick a folder and writes it to its config source at once. Exit writes back only the
 * three check box states, so directory changes never wait for it.
 */
package de.zenlatro.gui.fenster.property;

import de.zenlatro.core.config.LocalConfig;
import de.zenlatro.core.message.MessageInfo;
import de.zenlatro.core.message.Modus;
import de.zenlatro.jpa.config.PosteingangConfig;
import de.zenlatro.jpa.egvp.EgvpHelper;
import de.zenlatro.jpa.postausgang.PostConfig;
import de.zenlatro.jpa.verwaltung.BelegVerwaltungCore;
import de.zenlatro.swing.control.CheckBoxControl;
import de.zenlatro.swing.control.DirControl;
import de.zenlatro.swing.helper.SwingFileHelper;
import de.zenlatro.swing.widget.SwingMessageDialog;

import java.io.File;

import persistent.IObjectInfo;

public class VerzeichnisPropPage extends Ui_VerzeichnisPropPage {
	/**
	 * A new warning message is built on each call; it is shown after a chosen scan or fax
	 * directory fails File.exists(), by which time the path has already been stored.
	 */
	protected static MessageInfo me_dir_failed() {
		return new MessageInfo("Verzeichnis fehlerhaft", "Das ausgewählte Verzeichnis gibt es nicht. Bitte überprüfen Sie Ihre Eingaben.", "OK", Modus.Warnung);
	}

	// Check Boxes
	CheckBoxControl m_local_copy_scan_check = new CheckBoxControl(fm_ScanLocalCopyCheck);
	CheckBoxControl m_local_copy_fax_check = new CheckBoxControl(fm_FaxLocalCopyCheck);
	CheckBoxControl m_scan_db_check = new CheckBoxControl(fm_ScanDBCheck);

	// Dir Labels
	DirControl m_scanlabel = new DirControl(fm_ScanLabel);
	DirControl m_faxlabel = new DirControl(fm_FaxLabel);
	DirControl m_egvp_empfang_label = new DirControl(fm_EGVPEmpfangLabel);
	DirControl m_egvp_sende_label = new DirControl(fm_EGVPSendeLabel);
	DirControl m_bea_import_label = new DirControl(fm_BeaImportLabel);
	DirControl m_bea_export_label = new DirControl(fm_BeaExportLabel);
	DirControl m_rechnung_ungeprueft_label = new DirControl(fm_RechnungUngeprueftLabel);
	DirControl m_rechnung_zu_bezahlen_label = new DirControl(fm_RechnungZuBezahlenLabel);
	DirControl m_rechnung_bezahlt_label = new DirControl(fm_RechnungBezahltLabel);
	DirControl m_erechnung_ausgang_label = new DirControl(fm_ERechnungAusgangLabel);

	public VerzeichnisPropPage() {
		// Control initialization...
		// Buttons
		m_egvp_empfang_label.ConnectDirButtonClicked(() -> OnEgvpEmpfangButton());
		m_egvp_sende_label.ConnectDirButtonClicked(() -> OnEgvpSendenButton());
		m_bea_export_label.ConnectDirButtonClicked(() -> OnBeaExportButton());
		m_bea_import_label.ConnectDirButtonClicked(() -> OnBeaImportButton());
		m_scanlabel.ConnectDirButtonClicked(() -> OnScanDirButton());
		m_faxlabel.ConnectDirButtonClicked(() -> OnFaxDirButton());
		m_erechnung_ausgang_label.ConnectDirButtonClicked(() -> OnErechnungAusgangButton());
		m_rechnung_ungeprueft_label.ConnectDirButtonClicked(() -> OnRechnungUngeprüftButton());
		m_rechnung_zu_bezahlen_label.ConnectDirButtonClicked(() -> OnRechnungZuBezahlenButton());
		m_rechnung_bezahlt_label.ConnectDirButtonClicked(() -> OnRechnungBezahltButton());
	}

	private void OnRechnungUngeprüftButton() {
		// The chooser opens at the path the label currently shows; an empty result leaves both the
		// label and the stored setting unchanged.
		String eingang_dir = SwingFileHelper.GetExistingDirectory("Bitte wählen Sie das Verzeichnis für ungeprüfte Rechnungen",
				m_rechnung_ungeprueft_label.GetText());

		if (!eingang_dir.isEmpty()) {
			m_rechnung_ungeprueft_label.SetText(eingang_dir);
			BelegVerwaltungCore.SetRechnungUngeprueftDir(eingang_dir);
		}
	}

	private void OnRechnungZuBezahlenButton() {
		String eingang_dir = SwingFileHelper.GetExistingDirectory("Bitte wählen Sie das Verzeichnis für zu zahlende Rechnungen",
				m_rechnung_zu_bezahlen_label.GetText());

		if (!eingang_dir.isEmpty()) {
			m_rechnung_zu_bezahlen_label.SetText(eingang_dir);
			BelegVerwaltungCore.SetRechnungZuZahlenDir(eingang_dir);
		}
	}

	private void OnRechnungBezahltButton() {
		String eingang_dir = SwingFileHelper.GetExistingDirectory("Bitte wählen Sie das Verzeichnis für bezahlte Rechnungen",
				m_rechnung_bezahlt_label.GetText());

		if (!eingang_dir.isEmpty()) {
			m_rechnung_bezahlt_label.SetText(eingang_dir);
			BelegVerwaltungCore.SetRechnungBezahltDir(eingang_dir);
		}
	}

	private void OnErechnungAusgangButton() {
		String ausgang_dir = SwingFileHelper.GetExistingDirectory("Bitte wählen Sie das e-Rechnung Ausgangsverzeichnis",
				m_erechnung_ausgang_label.GetText());

		if (!ausgang_dir.isEmpty()) {
			m_erechnung_ausgang_label.SetText(ausgang_dir);
			BelegVerwaltungCore.SetErechnungAusgangDir(ausgang_dir);
		}
	}

	public void OnEgvpSendenButton() {
		// EgvpHelper does the choosing and storing itself; reading back from LocalConfig
		// afterwards makes the label show the stored value, which is the old one if nothing
		// changed.
		EgvpHelper.ChangeSendenVerzeichnis();
		ReadEgvpSendeDir();
	}

	public void OnEgvpEmpfangButton() {
		EgvpHelper.ChangeEmpfangVerzeichnis();
		ReadEgvpEmpfangDir();
	}

	public void OnBeaImportButton() {
		String bea_import_dir = SwingFileHelper.GetExistingDirectory("Bitte wählen Sie das beA-Importverzeichnis", m_bea_import_label.GetText());
		if (!bea_import_dir.isEmpty()) {
			m_bea_import_label.SetText(bea_import_dir);
			PostConfig.SetBeaImportDir(bea_import_dir);
		}
	}

	public void OnBeaExportButton() {
		String bea_export_dir = SwingFileHelper.GetExistingDirectory("Bitte wählen Sie das beA-Exportverzeichnis", m_bea_export_label.GetText());
		if (!bea_export_dir.isEmpty()) {
			m_bea_export_label.SetText(bea_export_dir);
			PostConfig.SetBeaExportDir(bea_export_dir);
		}
	}

	private void ReadEgvpEmpfangDir() {
		m_egvp_empfang_label.SetText(LocalConfig.GetEGVPEmpfangDir());
	}

	private void ReadEgvpSendeDir() {
		m_egvp_sende_label.SetText(LocalConfig.GetEGVPSendenDir());
	}

	public void OnScanDirButton() {
		// Unlike the invoice and beA handlers, this chooser starts from the stored config value,
		// not from the label text.
		String scan_dir = PosteingangConfig.GetInstance().GetKanzleiScanDir();
		scan_dir = SwingFileHelper.GetExistingDirectory("Bitte wählen Sie das Verzeichnis für gescannte Dokumente", scan_dir);
		if (!scan_dir.isEmpty()) {
			PosteingangConfig.GetInstance().SetKanzleiScanScanDir(scan_dir);
			// Re-reading refreshes the label and also resets both scan check boxes to their stored
			// values, so any unsaved toggles of those two boxes are replaced here.
			ReadScanEingangDir();
			// The existence check runs after the path is stored, so a missing directory is still
			// kept and the user only gets a warning.
			if (!new File(scan_dir).exists())
				SwingMessageDialog.Do(me_dir_failed());
			// Save runs whether or not the warning was shown.
			PosteingangConfig.Save();
		}

	}

	private void ReadScanEingangDir() {
		PosteingangConfig posteingang_config = PosteingangConfig.GetInstance();
		m_scanlabel.SetDirPath(posteingang_config.GetKanzleiScanDir());
		m_local_copy_scan_check.SetChecked(posteingang_config.IsCopyScanToLocal());
		m_scan_db_check.SetChecked(posteingang_config.IsKanzleiScanToDb());
	}

	private void ReadBeaImportDir() {
		m_bea_import_label.SetText(PostConfig.GetBeaImportDir());
	}

	private void ReadBeaExportDir() {
		m_bea_export_label.SetText(PostConfig.GetBeaExportDir());
	}

	private void ReadERechnungEingangDir() {
		m_rechnung_ungeprueft_label.SetText(BelegVerwaltungCore.GetRechnungUngeprueftDir());
		m_rechnung_zu_bezahlen_label.SetText(BelegVerwaltungCore.GetRechnungZuBezahlenDir());
		m_rechnung_bezahlt_label.SetText(BelegVerwaltungCore.GetRechnungBezahltDir());
	}

	private void ReadERechnungAusgangDir() {
		m_erechnung_ausgang_label.SetText(BelegVerwaltungCore.GetErechnungAusgangDir());
	}

	public void OnFaxDirButton() {
		// This follows the scan handler's pattern: start from the stored fax path, store the
		// choice, refresh the label and the fax check box, warn if the folder is missing, then
		// call SaveConfig.
		String fax_dir = PostConfig.GetFaxEingangDir();
		fax_dir = SwingFileHelper.GetExistingDirectory("Bitte wählen Sie das Eingangsverzeichnis für Telefaxe", fax_dir);
		if (!fax_dir.isEmpty()) {
			PostConfig.SetFaxEingangDir(fax_dir);
			ReadFaxEingangDir();
			if (!new File(fax_dir).exists())
				SwingMessageDialog.Do(me_dir_failed());
			PostConfig.SaveConfig();
		}
	}

	private void ReadFaxEingangDir() {
		m_faxlabel.SetText(PostConfig.GetFaxEingangDir());
		m_local_copy_fax_check.SetChecked(PostConfig.IsLocalCopyFax());
	}

	@Override
	public boolean Init(IObjectInfo paraminfo) {
		ReadEgvpEmpfangDir();
		ReadEgvpSendeDir();
		ReadFaxEingangDir();
		ReadScanEingangDir();
		ReadBeaImportDir();
		ReadBeaExportDir();
		ReadERechnungEingangDir();
		ReadERechnungAusgangDir();
		return true;
	}

	@Override
	public void Exit() {		
		PosteingangConfig eingang_config = PosteingangConfig.GetInstance();
		// Both scan flags are set before the single Save, so one write covers them both.
		eingang_config.SetKanzleiScanToDb(m_scan_db_check.IsChecked());
		eingang_config.SetCopyScanToLocal(m_local_copy_scan_check.IsChecked());
		PosteingangConfig.Save();

		PostConfig.SetLocalCopyFax(m_local_copy_fax_check.IsChecked());
	}

	@Override
	public String GetFrameTitel() {
		return "Verzeichnisse konfigurieren";
	}

}
