/*
 * Edits the name and export directory of a FilePdfConfiguration. Each edit calls OnPageChanged,
 * and edits to the path also refresh a red warning whenever the path does not exist as a file or
 * directory. GetNextInfo only requires both fields to be non-empty after trimming, so a missing
 * directory warns but does not block. ReadPdfConfiguration writes both values back trimmed.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.jpa.network.sync.FilePdfConfiguration;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.control.TextEditControl;
import de.zenlatro.swing.helper.SwingFileHelper;
import de.zenlatro.swing.widget.util.NextInfo;

import java.io.File;

public class PdfConfigFilePage extends Ui_PdfConfigFilePage {   
	public static final String HINWEIS_KEIN_DIR =
		"<html><p style=\"margin:0;font-size:0.95em;color:#aa0000;\">Das Verzeichnis existiert nicht. </p></html>";

	public static final String HINWEIS_DIR = "";
    TextEditControl m_name_edit = new TextEditControl(fm_BezeichnungEdit, 300, 300);
    TextEditControl m_pfad_edit = new TextEditControl(fm_PfadEdit, 500, 500);
    ButtonControl m_pfad_button = new ButtonControl(fm_VerzeichnisButton);
    LabelControl m_hinweis_label = new LabelControl(fm_HinweisLabel);
    
    public PdfConfigFilePage() {
		InitPage();
	}

	private void InitPage() {
		m_pfad_button.ConnectClicked(this, "OnVerzeichnisClicked");
		m_pfad_edit.ConnectTextEdited(this, "OnPageChanged()");
		m_name_edit.ConnectTextEdited(this, "OnPageChanged()");
		// The path edit has two listeners, so each keystroke both refreshes the page state and
		// rechecks the directory.
		m_pfad_edit.ConnectTextEdited(this, "OnVerzeichnisChanged()");
	}

    @Override
    public String GetTitel() {
    	return "";
	}

	public void SetPdfConfiguration(FilePdfConfiguration file_conf) {
		m_name_edit.SetText(file_conf.GetName());
		m_pfad_edit.SetText(file_conf.GetExportDir());
		OnPageChanged();
		// Runs after loading so the warning matches the loaded path without waiting for an edit.
		OnVerzeichnisChanged();
	}
	
	public void ReadPdfConfiguration(FilePdfConfiguration file_conf) {
		file_conf.SetName(m_name_edit.GetText().trim());
		file_conf.SetExportDir(m_pfad_edit.GetText().trim());
	}
	
	@Override
	public void GetNextInfo(NextInfo nextinfo) {
		if(m_name_edit.GetText().trim().isEmpty())
			nextinfo.AddInvalidComponent(m_name_edit.GetComponent(), "Bitte geben Sie einen Namen ein");
		if(m_pfad_edit.GetText().trim().isEmpty())
			nextinfo.AddInvalidComponent(m_pfad_edit.GetComponent(), "Bitte wählen Sie ein Verzeichnis aus");
		
	}
	
	public void OnVerzeichnisChanged() {
		// The check uses the untrimmed text, while ReadPdfConfiguration stores the trimmed text.
		if(!new File(m_pfad_edit.GetText()).exists())
			m_hinweis_label.SetText(HINWEIS_KEIN_DIR);
		else
			m_hinweis_label.SetText(HINWEIS_DIR);
	}
	
	public void OnVerzeichnisClicked() {
		final String new_dir = SwingFileHelper.GetExistingDirectory("Bitte wählen Sie ein Verzeichnis", m_pfad_edit.GetText());
    	// An empty result leaves the path, the warning and the page state untouched.
    	if(!new_dir.isEmpty()) {
    		m_pfad_edit.SetText(new_dir);
    		OnVerzeichnisChanged();
    		OnPageChanged();
    	}
	}
}
