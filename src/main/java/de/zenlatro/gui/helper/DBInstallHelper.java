/*
 * Installs bundled database archives from the classpath into data directories. The no-argument
 * InstallDatabase reads DATA_DIR from the server configuration and passes it to the path variant.
 * That variant refuses to overwrite an existing database, unpacks the archive and stores the
 * program version as the database version. InstallDemobase clears a demo directory and unpacks the
 * demo archive into it. CheckAndMakeDir is the directory check both install paths share.
 */
package de.zenlatro.gui.helper;

import de.zenlatro.config.database.ServerConfig;
import de.zenlatro.config.local.LogHelper;
import de.zenlatro.core.helper.FileHelper;
import de.zenlatro.core.helper.Global;
import de.zenlatro.core.helper.ZipHelper;

import java.io.File;
import java.io.IOException;

public class DBInstallHelper {
	public static void main(String[]args) throws IOException {
		InstallDatabase();
	}

	public static void InstallDemobase( String demodirpath) throws IOException {
		if ( CheckAndMakeDir( demodirpath ) ) {
			// Clearing first means any existing demo data is replaced entirely by the archive
			// contents.
			FileHelper.ClearDir(demodirpath);
			ZipHelper.UnzipFile("classpath:demo/db.zip", demodirpath);
		} else {
			LogHelper.LogError( String.format("InstallHelper.InstallDemobase: Das Verzeichnis %s konnte nicht angelegt werden. ",demodirpath) );
			throw new IOException( String.format("Das Verzeichnis %s konnte nicht erstellt werden.", demodirpath ));
		}
	}

	/**
	 * Installiert die Datenbank
	 */
	public static void InstallDatabase() {
		if ( !ServerConfig.IsServerConfigFile() ) {
			LogHelper.LogError("InstalHelper.InstallDatabase: Die Datei luxserver.xml existiert nicht. Der Vorgang wird abgebrochen");
			return;
		}
		String db_dir = ServerConfig.GetConfig().GetDataDir();
		if ( db_dir.isEmpty() ) {
			LogHelper.LogError("InstalHelper.InstallDatabase: Luxserver.xml enthält keinen Eintrag für DATA_DIR. Der Vorgang wird abgebrochen");
			return;
		}
		// Errors from the path variant are only logged here; callers of this overload get no
		// failure signal.
		try {
			InstallDatabase(db_dir);
		} catch (IOException e) {
			LogHelper.Error(e);
		}
	}

	public static void InstallDatabase(String datadirpath ) throws IOException {

		String datadirpath_db = new File(datadirpath + "/db").getAbsolutePath();

        // An existing anwalt.objectdb in the db subdirectory stops the install, so present data is
        // not overwritten by the archive.
        if ( FileHelper.DirContainsFile( datadirpath_db, "anwalt.objectdb")) {
			LogHelper.LogError( String.format("InstalHelper.InstallDatabase: Das Verzeichnis %s enthält eine Datenbank anwalt.objectdb. Der Vorgang wird abgebrochen.", datadirpath_db));
			return;
		}

        if ( CheckAndMakeDir( datadirpath_db ) ) {
        	// The archive is unpacked into the data directory itself, not into the db subdirectory
        	// that was just checked and created.
        	ZipHelper.UnzipFile("classpath:data/db.zip", datadirpath);
        } else {
			LogHelper.LogError( String.format("InstalHelper.InstallDatabase: Das Verzeichnis %s konnte nicht angelegt werden. ",datadirpath_db) );
			throw new IOException( String.format("Das Verzeichnis %s konnte nicht erstellt werden.", datadirpath_db ));
        }

        //Wir schreiben die Datenbankversion in die luxserver.xml
        ServerConfig.GetConfig().SetDbVersion( Global.GetVersionNummer() ).Store();
	}

	public static boolean CheckAndMakeDir(String path) {
		File pathfile = new File(path);

		// Returns whether the path exists afterwards, so a failed mkdirs yields false without an
		// exception.
		if (!pathfile.exists()) pathfile.mkdirs();

		return pathfile.exists();
	}

	public static boolean NeedToDeleteDemobase(String anwalt_yap_path) {
		if ( !new File(anwalt_yap_path).exists() ) return false;

		return false;
	}
}
