/*
 * Ends the import/export wizard with a directory field, a hint text area and a progress bar.
 * SetExport or SetImport chooses the mode and the title. In export mode GetNextInfo rejects a
 * directory that doesn't exist. Import mode hides layout row 1 and skips that check. The field
 * starts with the configured export directory, and a directory picked through the button is saved
 * back as the new default.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.core.config.LocalConfig;
import de.zenlatro.core.helper.IProgressHandler;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.MultiLineControl;
import de.zenlatro.swing.control.ProgressbarControl;
import de.zenlatro.swing.control.TextEditControl;
import de.zenlatro.swing.helper.SwingFileHelper;
import de.zenlatro.swing.helper.WidgetHelper;
import de.zenlatro.swing.widget.util.NextInfo;

import java.io.File;

public class ImportExportFinishPage extends Ui_ImportExportFinishPage {

	  TextEditControl m_verzeichnisEdit = new TextEditControl(fm_VerzeichnisEdit) ;
	  ButtonControl m_verzeichnisButton = new ButtonControl(fm_VerzeichnisButton);
	  MultiLineControl m_hinweisBrowser = new MultiLineControl(fm_HinweisBrowser);
	  ProgressbarControl m_progressControl= new ProgressbarControl(fm_ProgressBar);
	  IProgressHandler m_progressEmitter = m_progressControl.GetProgressHandler();
	  StringBuffer m_hinweis_text = new StringBuffer(100000);
	  private String m_titel_text = "";
	  private boolean m_is_import = false;
		  
	  public ImportExportFinishPage() {
		 m_eingabeControl.AddWidget(fm_VerzeichnisEdit);
		 m_verzeichnisEdit.SetText(LocalConfig.GetExportDir());
		 m_verzeichnisButton.ConnectClicked(this, "OnVerzeichnisClicked()");
		 m_verzeichnisEdit.ConnectTextEdited(this, "OnPageChanged()");
	  }
		  
	  public void ClearHinweis() {
		m_hinweisBrowser.SetText("");
	  }
		  
	  /**
	   * Appends to the widget directly, so repeated calls accumulate text until ClearHinweis
	   * empties it.
	   */
	  public void AddHinweis(String text) {
		  fm_HinweisBrowser.append(text);
	  }
		  
	  public void SetProgressRange(int anzahl) {
		  m_progressControl.SetRange(0, anzahl);
	  }
		  
	  public void SetCurrentProgress(int value) {
		  m_progressControl.SetCurrentValue(value);
	  }
		  
	  /**
	   * An empty result leaves both the field and the stored default unchanged. OnPageChanged runs
	   * either way, as it also does on every text edit, so the page re-checks its state.
	   */
	  public void OnVerzeichnisClicked() {
			String exportverzeichnis = LocalConfig.GetExportDir();		
	        String verzeichnis =  SwingFileHelper.GetExistingDirectory("Bitte wählen Sie ein Exportverzeichnis",exportverzeichnis);
	        if (!verzeichnis.isEmpty()) {
	        	m_verzeichnisEdit.SetText(verzeichnis); 
	        	LocalConfig.SetExportDir(verzeichnis);
	        }
	        OnPageChanged();
	   }
		  
	   public String GetVerzeichnis() {
		  return m_verzeichnisEdit.GetText();
	   }  
	   
	   public void SetExport() {
		  m_titel_text = "Bitte wählen Sie das Exportverzeichnis";
		  m_is_import = false; 
	   }
	   
	   public void SetImport() {
		  m_titel_text = "Klicken Sie auf 'Import' um den Import durchzuführen";
		  // Hides layout row 1 of this page in import mode.
		  WidgetHelper.SetHideLayoutZeile(this, 1);
		  m_is_import = true;
	   }
	   
	   @Override
	   public String GetTitel() {
		  return m_titel_text;
	   }
	   
	   @Override
	   public void GetNextInfo(NextInfo  nextinfo) {
		   if (!m_is_import) {
			   if (!new File(GetVerzeichnis()).exists()) {
				   nextinfo.AddInvalidComponent(m_verzeichnisEdit.GetComponent(), "Bitte wählen Sie ein gültiges Verzeichnis");
			   }
		   }
	   }
	   
}
