import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import de.zenlatro.config.local.Config;
import de.zenlatro.core.helper.QC;
import de.zenlatro.jpa.network.ConnectionParam;
import de.zenlatro.jpa.network.IClientManager;
import de.zenlatro.jpa.network.Network;
import persistent.QPtAktenVerwaltung;
import persistent.dto.ErsteAnmeldungDTO;

/**
 * Makes the demo database src/main/resources/demo/db.zip again: a new office database in a demo directory, set up by the
 * program's own first login (Network.CommitErsteAnnmeldung, as the first-login wizard commits it, seed data included),
 * with the demo office and the user "Erika Beispiel" (password "Zenlatro"), a credit of 25 Akten, flagged as demo (META demo_version) and
 * packed as db/anwalt.mv.db. Run from the repository root after "mvn -B -q compile":
 *
 *   java -cp "target/classes:$(mvn -q dependency:build-classpath -Dmdep.outputFile=/dev/stdout)" .ci/DemoDatenbank.java
 */
public class DemoDatenbank
{
	public static void main(String[] args) throws Exception
	{
		Path ziel = Path.of(args.length > 0 ? args[0] : "src/main/resources/demo/db.zip").toAbsolutePath();
		Path temp = Files.createTempDirectory("demo");
		Config.SetHomeDir(temp.resolve("home").toString());
		String demo_dir = temp.resolve("demo").toString();

		ErsteAnmeldungDTO dto = new ErsteAnmeldungDTO();
		dto.kanzlei_bezeichnung = "Kanzlei Beispiel";
		dto.kanzlei_anschrift = "Musterstraße 1";
		dto.kanzlei_plz = "12345";
		dto.kanzlei_ort = "Musterstadt";
		dto.sozien = "Erika Beispiel, Rechtsanwältin";
		dto.telefon_vorwahl = "0123";
		dto.telefon = "45678";
		dto.name = "Erika Beispiel";
		dto.kuerzel = "EB";
		dto.status = "Rechtsanwältin";
		dto.anwalt_icon = 15731; // the flag BearbeiterNamePage gives the status "Rechtsanwältin"
		dto.passwort_encrypted = QC.GH("Zenlatro");
		Network.CommitErsteAnnmeldung(ConnectionParam.Local("Demo", demo_dir, true, false), dto);
		// the demo database is limited by its Akte credit: "nicht mehr als 25 Akten" (LizenzVerwaltung.me_demodb_voll)
		IClientManager cm = Network.GetClientManager();
		cm.StartTransaction();
		cm.GetAktenVerwaltung().SetDaten(QPtAktenVerwaltung.GUTHABEN, 25L);
		cm.EndTransaction();
		Network.Abmelden();

		File db = new File(demo_dir, "db/anwalt.mv.db");
		try (Connection c = DriverManager.getConnection("jdbc:h2:" + db.getPath().replaceFirst("\\.mv\\.db$", ""), "sa", ""))
		{
			c.createStatement().execute("MERGE INTO META KEY(K) VALUES('demo_version', '1')");
			c.createStatement().execute("SHUTDOWN COMPACT");
		}
		try (ZipOutputStream zip = new ZipOutputStream(Files.newOutputStream(ziel)))
		{
			zip.putNextEntry(new ZipEntry("db/anwalt.mv.db"));
			Files.copy(db.toPath(), zip);
			zip.closeEntry();
		}
		System.out.println(ziel + ": " + Files.size(ziel) + " Bytes");
		System.exit(0);
	}
}
