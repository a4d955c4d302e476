/*
 * Copies a directory tree as a background task and reports progress and outcome through the
 * ZenlatroRunnable signals. run calls VerzeichnisKopieren unless the local key SKIP_BACKUP is JA.
 * That method counts the files to set the directory progress range, then walks the tree with
 * copyDir. copyDir copies each file with copyFile, which verifies the copy by CRC32 through
 * checkSum. An IOException during the copy is stored in m_exception and triggers Cancel. Copy
 * steps check IsCanceled first, so a failure or a user cancel stops the remaining work before run
 * emits the result.
 */
package de.zenlatro.gui.helper;

import de.zenlatro.config.local.LogHelper;
import de.zenlatro.core.config.LocalConfig;
import de.zenlatro.core.helper.ZenlatroRunnable;
import de.zenlatro.core.helper.FileHelper;
import de.zenlatro.core.helper.IProgressHandler;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.CRC32;
import java.util.zip.CheckedInputStream;

public class ZenlatroCopyRunnable extends ZenlatroRunnable {
	/**
	 * Accumulator for GetFileParam: it counts the subdirectories and files below a directory.
	 */
	class FileCountParam {
		int m_dir_count = 0;
		int m_file_count = 0;
	}

	private String m_source_dir = "";
	private String m_dest_dir = "";

	/**
	 * Both emitters are optional; each Set method checks for null, so the copy runs without a
	 * progress display when SetProgressEmitter was never called.
	 */
	private IProgressHandler m_dir_emitter = null;
	private IProgressHandler m_file_emitter = null;

	private Exception m_exception = null;

	//Die Arbeitsvariable für den aktuellen Status
	private int m_current = 0;
	//Die Arbeitsvariable für die Range
	private int m_range = 0;

	public ZenlatroCopyRunnable(String source_dir, String dest_dir) {
		m_source_dir = source_dir;
		m_dest_dir = dest_dir;
	}

	public void SetProgressEmitter(IProgressHandler dir_emitter, IProgressHandler file_emitter) {
		m_dir_emitter = dir_emitter;
		m_file_emitter = file_emitter;
	}

	public void run() {
		// Both progress bars start indeterminate until the file count is known.
		SetIntermediate();
		boolean skip_backup = "JA".equals( LocalConfig.GetKey("SKIP_BACKUP") );

		if (!skip_backup) VerzeichnisKopieren(m_source_dir, m_dest_dir);

		// A stored exception takes precedence over the cancel flag, because an error also calls
		// Cancel and should be reported with its cause.
		if (m_exception != null) {
			EmitCanceled(m_exception);
		} else if ( IsCanceled() ) {
			EmitCanceled("CANCEL");
		} else {
			EmitFinished("");
		}
	}

	private void SetFileValue( int value ) {
		if ( m_file_emitter != null ) m_file_emitter.SendProgress("", value );
	}

	private void SetDirValue( int value ) {
		if ( m_dir_emitter != null ) m_dir_emitter.SendProgress("", value );
	}

	private void SetFileRange( int file_count ) {
		if ( m_file_emitter != null ) m_file_emitter.SendProgress("", file_count, 0);
	}

	private void SetDirRange( int dir_count ) {
		if ( m_dir_emitter != null ) m_dir_emitter.SendProgress("", dir_count, 0);
	}

	private void SetIntermediate() {
		if ( m_dir_emitter != null ) m_dir_emitter.SendIntermediate("");
		if ( m_file_emitter != null) m_file_emitter.SendIntermediate("");
	}

	/**
	 * Counts recursively: each subdirectory adds one to m_dir_count plus everything inside it, and
	 * each other entry adds one to m_file_count.
	 */
	public void GetFileParam( FileCountParam param, File dir) {
		File[] file_list = dir.listFiles();

		for ( File sub_file : file_list) {
			if ( sub_file.isDirectory() ) {
				param.m_dir_count++;
				GetFileParam(param, sub_file);
			} else {
				param.m_file_count++;
			}
		}
	}

	/**
	 * kopiert komplette Verzeichnisse
	 *
	 * @param von_path
	 * @param nach_path
	 * @return boolean
	 */
	public boolean VerzeichnisKopieren(String von_path, String nach_path) {
		try {

			File von_dir = new File(von_path);
			if (!von_dir.exists()) {
				throw new IOException("Das Quellverzeichnis existiert nicht: " + von_path);
			}
			File nach_dir = new File(nach_path);
			if (!nach_dir.exists()) {
				// A target that cannot be created becomes an IOException, which the catch below
				// turns into a cancel.
				if (!nach_dir.mkdirs()) {
					throw new IOException("Das Zielverzeichnis existiert nicht: " + nach_path);
				}
			}

		    // einen "rekursiven" Kopiervorgang starten
			m_range = GetFileCount( von_path );
			// The directory bar counts files, not directories: its range is the total file count
			// and copyDir adds one per copied file, so 120 files run from 0 to 120.
			m_current = 0;

			SetDirRange( m_range );
			SetDirValue( m_current );

		    copyDir(von_dir, nach_dir);

		    return true;

		} catch (IOException e) {
			m_exception = e;

			// Cancel makes pending copyDir and copyFile calls return early and lets run report the
			// stored exception.
			Cancel();
			return false;
		}

	}

	private int GetFileCount(String von_path) {
		return FileHelper.GetFileListDeep(von_path, "*").size();
	}

    /**
     * copyDir() erstellt erst einmal das Zielverzeichnis und ruft dann sich selbst auf, um die im
     * aktuellen Verzeichnis liegenden Dateien zu kopieren oder (und das ist der springende Punkt!)
     * wenn ein weiteres Verzeichnis gefunden wird, dieses zu kopieren
     */
    public void copyDir(String quelle, String ziel) throws FileNotFoundException, IOException {
        copyDir(new File(quelle), new File(ziel));
    }

    public void copyDir(File quelle, File ziel) throws FileNotFoundException, IOException {
        // Copying a directory onto itself is logged and skipped.
        if (quelle.equals(ziel)) {
        	LogHelper.LogError(String.format("FileHelper.copyDir: Quelle und Ziel sind identisch: %s", quelle.getAbsolutePath()));
            return;
        }
        if (IsCanceled()) {
        	return;
        }

        File[] files = quelle.listFiles();
        File newFile = null;

        ziel.mkdirs();
        if (files != null) {
            for (int i = 0; i < files.length; i++) {
                newFile = new File(ziel.getAbsolutePath()+System.getProperty("file.separator")+files[i].getName());
                if (files[i].isDirectory()) {
                    copyDir(files[i],newFile);
                    // Creating the subdirectory changes the target's modification time, so it is
                    // reset to the source's after each subdirectory.
                    ziel.setLastModified( quelle.lastModified() );
                } else {
                	copyFile(files[i], newFile);
                    m_current++;
                    SetDirValue( m_current );
                }
            }
        }
    }

    public void copyFile(File file, File ziel) throws FileNotFoundException, IOException {
    	boolean copy_ok = false;
        if (IsCanceled()) {
        	return;
        }

		BufferedInputStream in = null;
		BufferedOutputStream out = null;

		try {
			in = new BufferedInputStream(new FileInputStream(file));
			out = new BufferedOutputStream( new FileOutputStream(ziel,false) );

			// The file size in bytes, capped at Integer.MAX_VALUE, serves as the file bar range;
			// bytes are copied one read at a time through the buffered streams.
			int size = (int) Math.min(Integer.MAX_VALUE, file.length() );

			int current = 0;
			int anzahl = 0;

			SetFileRange( size );

			while ( ( anzahl = in.read() ) != -1 ) {
				out.write( anzahl );

				current++;
				// Progress is reported only every 100000 bytes to limit events: a 250000-byte file
				// sends 100000 and 200000 here, then 250000 after the check.
				if ( current % 100000 == 0) {
					SetFileValue( current );
				}
            }

			// Flushing before the checksum makes sure the target file holds every byte when it is
			// read again.
			out.flush();

			// Both files are read again in full for CRC32; a mismatch becomes an IOException that
			// cancels the whole copy.
			if ( checkSum(file) != checkSum(ziel) ) {
				String hinweis = String.format("Die Überprüfung der Checksumme der Datei %s nach dem Kopieren ergab keine Übereinstimmung", file.getName());
				throw new IOException(hinweis);
			}

			SetFileValue( size );
			copy_ok = true;
		} finally {
			FileHelper.Close(in);
			FileHelper.Close(out);

			if ( copy_ok ) ziel.setLastModified( file.lastModified() );
		}

    }

    public static void main(String[] args) throws IOException {
		File file = new File("C:/KanzlixData/db/files/2012/03/43634864165421057.rtf");
		File ziel = new File("C:/KanzlixData/db/files/2012/03/43634864165421057.rtf_bak");

		new ZenlatroCopyRunnable("","").copyFile(file, ziel);
	}

	private long checkSum(File file) throws IOException {
		CheckedInputStream cis = null;
		try {
			cis = new CheckedInputStream(new FileInputStream(file), new CRC32());

			byte tempBuf[] = new byte[128];
			// The loop only drains the stream so that the CRC32 sees every byte.
			while (cis.read(tempBuf) >= 0) {}
			long checksum = cis.getChecksum().getValue();
			return checksum;
		} catch (Exception e) {
			LogHelper.LogError("checksum: " + e.getLocalizedMessage() );
			return -1;
		} finally {
			FileHelper.Close(cis);
		}

	}

}
