/*
 * Starts a batch posting import from bank statements and writes the accepted postings. If a batch
 * dialog already exists it is shown again; otherwise the main window switches to accounting, the
 * user may resume a saved intermediate batch, or else picks a statement in the configured format
 * (CAMT 053 file, CAMT 052 directory merged into one file, or MT-940 file). The auto-posting
 * dialog is then opened on that source. When the user accepts, the dialog calls
 * OnStapelUebernehmen on the shared instance, which writes split and Foko postings in one client
 * transaction.
 */
package de.zenlatro.gui.buchhaltung.stapel;

import de.zenlatro.core.helper.FileHelper;
import de.zenlatro.gui.rahmen.Rahmenfenster;
import de.zenlatro.gui.verwaltung.BuchungVerwaltung;
import de.zenlatro.jpa.buchhaltung.BuchungskreisProxy;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.swing.helper.SwingFileHelper;
import de.zenlatro.swing.widget.SwingMessageDialog;
import de.camt052.reader.MergeXMLs;
import de.mt940.StapelFormatHelper;

import java.io.File;
import java.util.List;

public class StapelBuchungVerwaltung {
	public static void BuchungsstapelEinlesen() {
		// An existing batch dialog takes precedence, so a second import is never started alongside
		// it.
		if (BuchungStapelDialogHelper.IsBuchungStapelDialog()) {
			BuchungStapelDialogHelper.ShowBuchungStapelDialog();
			return;
		}
		
		// The accounting view is activated first; without a selected Buchungskreis the import ends
		// here.
		Rahmenfenster.GetRahmenfenster().OnRahmenfensterBuchhaltung();
		BuchungskreisProxy buchungproxy = Rahmenfenster.GetRahmenfenster().GetAusgewähltenBuchungskreis();
		if (buchungproxy == null) return;
		
		// A saved intermediate batch is used only if the user confirms; otherwise a statement
		// source is requested.
		BuchungStapelParam zwischenstapel = BuchungStapelDialogHelper.GetZwischenstapel();
		if (BuchungStapelDialogHelper.NachfrageZwischenstapelÜbernehmen(zwischenstapel))
			BuchungsstapelDialogStarten(zwischenstapel, buchungproxy);
		else {
			// An empty name ends the import without a dialog; GetCamt052Dir returns empty after an
			// error or when no merged file exists.
			String konto_auszug_file = GetKontoFileName();
			if (!konto_auszug_file.isEmpty())
				BuchungsstapelDialogStarten(konto_auszug_file, buchungproxy);
		}
	}
	
	/**
	 * Builds the dialog from a statement file; a null dialog ends silently.
	 */
	private static void BuchungsstapelDialogStarten(String konto_auszug_filename, BuchungskreisProxy buchungproxy) {
		StapelAutoBuchungDialog dialog = BuchungStapelDialogHelper.InitBuchungAutoDialogFile(konto_auszug_filename, buchungproxy, GetAnalyser());
		if (dialog == null) return;
		
		// The callback is bound by name, so the string must keep matching OnStapelUebernehmen on
		// the singleton.
		dialog.ConnectBuchungUebernehmen(GetBuchungVerwaltungInstance(), "OnStapelUebernehmen()", StapelAutoBuchungDialog.class);
		dialog.ShowDialog();
	}

	private static void BuchungsstapelDialogStarten(BuchungStapelParam stapel, BuchungskreisProxy buchungproxy) {
		StapelAutoBuchungDialog dialog = BuchungStapelDialogHelper.InitBuchungAutoDialogZwischenstapel(stapel, buchungproxy, GetAnalyser());
		// The intermediate file is deleted before the null check, so it is gone even when no
		// dialog could be built.
		FileHelper.DeleteFile(BuchungStapelDialogHelper.GetZwischenstapelFile());

		if (dialog == null) return;

		dialog.ConnectBuchungUebernehmen(GetBuchungVerwaltungInstance(), "OnStapelUebernehmen()", StapelAutoBuchungDialog.class);
		dialog.ShowDialog();
	}

	private static String GetKontoFileName() {
		// The format is the one stored by StapelFormatDialog; anything other than the two CAMT
		// values falls back to MT-940.
		switch (StapelFormatHelper.GetCurrentFormat()) {
		case CAMT052:
			return GetCamt052Dir();
		case CAMT053:
			return GetCamt053File();
		default:
			return GetMT940StandardFile();
		}
	}

	private static String GetCamt053File() {
		String vorschlag = StapelFormatHelper.GetLastKontoPath();
		String camt_file = SwingFileHelper.GetOpenFileName(vorschlag, "Bitte wählen Sie eine CAMT 053 Kontodatei", "xml");
		
		// The chosen file's folder becomes the next suggestion.
		StapelFormatHelper.SaveLastKontoPath(FileHelper.GetPath(camt_file));
		
		return camt_file;
	}
	
	private static String GetCamt052Dir() {
		try {
			String vorschlag = StapelFormatHelper.GetLastKontoPath();
			String camt_dir = SwingFileHelper.GetExistingDirectory("Bitte wählen Sie ein CAMT 052 Kontoverzeichnis", vorschlag);
			// Every xml file in the chosen directory is merged, and the merged file's path is
			// returned instead of the directory.
			List<File> camt_052_xml_list = FileHelper.GetFileList(camt_dir, "xml");
			
			File merge_file = MergeXMLs.MergeCamt052Files(camt_052_xml_list);
			// Without a merged file the import stops, and the directory is not remembered.
			if (!merge_file.exists()) return "";
			
			StapelFormatHelper.SaveLastKontoPath(camt_dir);
			return merge_file.getAbsolutePath();
		} catch (Exception e) {
			SwingMessageDialog.Error(e);
			return "";
		}
	}
	
	private static String GetMT940StandardFile() {
		String vorschlag = StapelFormatHelper.GetLastKontoPath();
		String  mt_file= SwingFileHelper.GetOpenFileName(vorschlag, "Bitte wählen Sie eine MT-940 Datei", "sta");
		
		StapelFormatHelper.SaveLastKontoPath(FileHelper.GetPath(mt_file));
		
		return mt_file;
	}


	/**
	 * Created on first request; the same instance receives the accept callback of every dialog.
	 */
	private static StapelBuchungVerwaltung s_instance = null;
	
	public static StapelBuchungVerwaltung GetBuchungVerwaltungInstance() {
		if (s_instance == null)
			s_instance = new StapelBuchungVerwaltung();
		
		return s_instance;
	}

	/**
	 * Split and Foko postings are both built from the dialog's split list inside one transaction,
	 * so any exception rolls back both and shows the error.
	 */
	public void OnStapelUebernehmen (StapelAutoBuchungDialog dialog) {
		try {
	        Network.GetClientManager().StartTransaction();
	        
	        BuchungVerwaltung.AddSplitBuchungen(dialog.GetBuchungProxy(), dialog.GetSplitBuchungen());
	        BuchungVerwaltung.AddFokoBuchungen(dialog.GetBuchungProxy(), dialog.GetSplitBuchungen());
	        
	        Network.GetClientManager().EndTransaction();
		} catch (Exception e) {
	        Network.GetClientManager().RollbackTransaction();
	        SwingMessageDialog.Error(e);
		}
	}
	
	/**
	 * Each dialog start gets a fresh analyser.
	 */
	private static IPackageAnalyser GetAnalyser() {
		return new DefaultPackageAnalyser();
	}
}
