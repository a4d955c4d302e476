/*
 * Wizard page built around a file chooser for picking one document to import. The chooser listener
 * and OpenPath call OnPageChanged, so the wizard re-runs GetNextInfo, which stays invalid until a
 * file is selected. GetDocInfo, GetFileTyp and GetSubTyp each re-check that a file is chosen and
 * exists before deriving anything from its path. GetDocInfo also uploads the file into the given
 * object info. On deactivation the folder of the selection is stored in the local configuration
 * under IMPORT_DIR.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.core.config.LocalConfig;
import de.zenlatro.core.helper.FileHelper;
import de.zenlatro.jpa.verwaltung.DocumentVerwaltungCore;
import de.zenlatro.swing.helper.SwingFileHelper;
import de.zenlatro.swing.widget.util.NextInfo;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.IOException;

import persistent.IObjectInfo;

public class DirInputPage extends Ui_DirInputPage {

    
    static final int FLAG_DOC_ALLE = 0;
    static final int FLAG_DOC_TEXT = 1;
    static final int FLAG_DOC_TABELLE = 2;
    static final int FLAG_DOC_HTML = 3;
    static final int FLAG_DOC_GRAFIK = 4;
    static final int FLAG_DOC_BILD = 5;
    static final int FLAG_DOC_PDF = 6;        
    static final int FLAG_DOC_MAIL = 7;
    static final int FLAG_DOC_FORMULAR = 8;   
    static final int FLAG_DOC_DATA = 9;

    static final int ITEM_FLAG_NAME = -123;
    static final int ITEM_FULL_NAME = -124;

    static final String EXT_DOC_ALLE = "*.*";
    static final String EXT_DOC_TEXT = "*.odt, *.docx, *.doc, *.sxw, *.rtf, *.txt";
    static final String EXT_DOC_TABELLE = "*.ods, *.xls";
    static final String EXT_DOC_HTML = "*.html, *.htm";
    static final String EXT_DOC_BILD = "*.png, *.jpg, *.gif, *.tif, *.tiff";
    static final String EXT_DOC_GRAFIK = "*.odg";
    static final String EXT_DOC_PDF = "*.pdf";
    static final String EXT_DOC_MAIL = "";

    
    
    public DirInputPage() {

        this.InitPage();
    }

    protected void InitPage() {

        this.fm_FileChooser.addPropertyChangeListener(new PropertyChangeListener() {

            @Override
            public void propertyChange(PropertyChangeEvent evt) {

                // Refreshes when a selection appears or is cleared, i.e. the old or new file is null. Validity
                // depends only on whether any file is selected, so switching files changes
                // nothing.
                if ("SelectedFileChangedProperty".equals(evt.getPropertyName())) {

                    File oldFile = (File) evt.getOldValue();
                    File newFile = (File) evt.getNewValue();
                    if (oldFile == null || newFile == null) {

                        DirInputPage.this.OnPageChanged();
                    }
                }
            }
        });

        // Jumps to a folder only when the chooser already has a selection; with none,
        // GetImportPath yields an empty string and the chooser stays where it opened.
        String importpath = this.GetImportPath();
        if (importpath != null && !importpath.isEmpty()) {

            this.OpenPath(importpath);
        }
    }

    @Override
    public void OnPageDeactivate() {

        // An empty path means nothing is selected, and in that case the stored folder is left
        // unchanged.
        String importpath = this.GetImportPath();
        if (!importpath.isEmpty()) {

            LocalConfig.SetText("IMPORT_DIR", importpath);
        }
    }

    public void OpenPath(String path) {

        // Sets the shown directory first, then scrolls so the path is visible, and finally
        // refreshes the page validity.
        this.fm_FileChooser.setCurrentDirectory(new File(path));
        this.fm_FileChooser.ensureFileIsVisible(new File(path));

        this.OnPageChanged();
    }

    public void SetImportSuffix(String bezeichnung, String suffix) {

        // Builds a filter from the label and the single suffix and sets it as the chooser's file
        // filter.
        SwingFileHelper.SwingFileFilter file_filter = new SwingFileHelper.SwingFileFilter(bezeichnung);
        file_filter.AddSuffix(suffix);
        this.fm_FileChooser.setFileFilter(file_filter);
    }

    @Override
    public void GetNextInfo(NextInfo nextinfo) {

        File selected_file = this.fm_FileChooser.getSelectedFile();
        if (selected_file == null) {

            nextinfo.AddInvalidComponent(this.fm_FileChooser, "Bitte wählen Sie ein Dokument aus");
        }
    }

    public String GetImportFile() {

        File file = this.fm_FileChooser.getSelectedFile();
        if (file != null) {

            return file.getAbsolutePath();
        }
        return "";
    }

    /**
     * Returns a selected folder as is and a selected file's parent folder, e.g. /import/brief.odt
     * gives /import; with no selection the result is an empty string.
     */
    public String GetImportPath() {

        File file = this.fm_FileChooser.getSelectedFile();
        if (file != null) {

            if (file.isDirectory()) {

                return file.getAbsolutePath();
            }

            return file.getParent();
        }
        return "";
    }

    public void GetDocInfo(IObjectInfo docinfo) throws Exception {

        // Both checks run before the object info is touched, so a missing or vanished file raises
        // IOException and leaves the object info unchanged.
        String filename = this.GetImportFile();
        if (filename.isEmpty()) {

            throw new IOException("Es wurde keine Importdatei ausgewählt");
        }

        if (new File(filename).exists() == false) {

            throw new IOException(String.format("Die ausgewählte Datei %s existiert nicht", filename));
        }

        // After locking, stores the suffix and the file type derived from the name, then uploads
        // the file contents.
        docinfo.SetLocked(500);
        docinfo.SetDaten(19332, FileHelper.GetSuffix(filename));
        docinfo.SetDaten(19331, DocumentVerwaltungCore.GetFileTyp(filename));
        docinfo.UploadFile(18906, new File(filename));
    }

    public int GetFileTyp() throws IOException {

        String filename = this.GetImportFile();
        if (filename.isEmpty()) {

            throw new IOException("Es wurde keine Importdatei ausgewählt");
        }

        if (new File(filename).exists() == false) {

            throw new IOException(String.format("Die ausgewählte Datei %s existiert nicht", filename));
        }

        // The file type comes from the suffix alone, not from the file contents.
        String extension = FileHelper.GetSuffix(filename);

        return DocumentVerwaltungCore.SuffixToFiletyp(extension);
    }

    public int GetSubTyp() throws IOException {

        String filename = this.GetImportFile();
        if (filename.isEmpty()) {

            throw new IOException("Es wurde keine Importdatei ausgewählt");
        }

        if (new File(filename).exists() == false) {

            throw new IOException(String.format("Die ausgewählte Datei %s existiert nicht", filename));
        }

        // Same validation as GetFileTyp, but here the suffix maps to a subtype.
        String extension = FileHelper.GetSuffix(filename);

        return DocumentVerwaltungCore.SuffixToSubtyp(extension);
    }

    @Override
    public String GetTitel() {
        return "";
    }
}
