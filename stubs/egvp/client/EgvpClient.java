package egvp.client;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Properties;

/**
 * Stand-in for the EGVP client program and the court mailbox behind it (not rebuilt). It takes each message directory
 * (document + nachricht.properties) out of the send directory, files it under "gesendet" and answers a dunning
 * application (nachrichtentyp MAHN_ANTRAG) with an EDA acknowledgement record in the receive directory, which names the
 * application's Geschäftszeichen (the office's file number) as aktenzeichen and its dunning proceedings (mahnverfahren) as
 * geschaeftszeichen, and gives the proceedings the court's file number (Geschäftsnummer: year and running number of the
 * applications the court has received) as data field 18201.
 * Usage: java egvp.client.EgvpClient SENDEVERZEICHNIS EMPFANGSVERZEICHNIS
 */
public class EgvpClient
{
	public static void main(String[] args) throws Exception
	{
		System.out.println(Zustellen(new File(args[0]), new File(args[1])) + " Nachrichten versandt.");
	}

	/** Sends every waiting message; returns how many. */
	public static int Zustellen(File senden, File empfang) throws Exception
	{
		File[] nachrichten = senden.listFiles(f -> new File(f, "nachricht.properties").isFile());
		if (nachrichten == null) return 0;
		File gesendet = new File(senden, "gesendet");
		gesendet.mkdirs();
		empfang.mkdirs();
		String jetzt = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
		for (File dir : nachrichten)
		{
			Properties nachricht = new Properties();
			try (InputStream in = new FileInputStream(new File(dir, "nachricht.properties"))) { nachricht.load(in); }
			if ("MAHN_ANTRAG".equals(nachricht.getProperty("nachrichtentyp")))
			{
				Properties quittung = new Properties();
				quittung.setProperty("satzart", "QUITTUNG");
				quittung.setProperty("eda_out_dateiname", nachricht.getProperty("dokument", dir.getName()));
				quittung.setProperty("eingangsdatum", jetzt);
				quittung.setProperty("docdatum", jetzt.substring(0, 10));
				quittung.setProperty("satzbeschreibung", "Eingangsbestätigung " + nachricht.getProperty("dokument", dir.getName()) + " an " + nachricht.getProperty("empfaenger", ""));
				// the court names the office's file number (Geschäftszeichen) and the proceedings of the application again
				File antrag = new File(dir, nachricht.getProperty("dokument", ""));
				quittung.setProperty("aktenzeichen", Element(antrag, "geschaeftszeichen"));
				quittung.setProperty("geschaeftszeichen", Element(antrag, "mahnverfahren"));
				quittung.setProperty("daten.18201", String.format("%s-%07d-0", jetzt.substring(2, 4), gesendet.list().length + 1));
				try (OutputStream out = Files.newOutputStream(new File(empfang, "Quittung_" + dir.getName() + ".eda").toPath()))
				{
					quittung.store(new java.io.OutputStreamWriter(out, java.nio.charset.StandardCharsets.UTF_8), "EDA Quittung");
				}
			}
			Files.move(dir.toPath(), new File(gesendet, dir.getName()).toPath());
		}
		return nachrichten.length;
	}

	/** An element of an EDA application record, e.g. its geschaeftszeichen ("" when the document has none). */
	static String Element(File dokument, String name) throws Exception
	{
		if (!dokument.isFile()) return "";
		java.util.regex.Matcher m = java.util.regex.Pattern.compile("<" + name + ">([^<]*)</" + name + ">")
			.matcher(new String(Files.readAllBytes(dokument.toPath()), java.nio.charset.StandardCharsets.ISO_8859_1));
		return m.find() ? m.group(1).trim() : "";
	}
}
