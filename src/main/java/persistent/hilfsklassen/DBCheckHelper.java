package persistent.hilfsklassen;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;

/** Maintenance of the embedded database file. */
public class DBCheckHelper
{
	/**
	 * Writes a compact copy of the database file source to target: the source is exported to an SQL script and the script run into a
	 * new database. The source is only read.
	 */
	public static void DefragmentDatabase(String source, String target) throws Exception
	{
		if (new File(target).exists())
			throw new Exception("Zieldatenbank existiert bereits: " + target);
		File script = File.createTempFile("defrag", ".sql.zip");
		try
		{
			System.out.println("export " + source);
			try (Connection c = DriverManager.getConnection(Url(source)); PreparedStatement s = c.prepareStatement("SCRIPT TO ? COMPRESSION ZIP"))
			{
				s.setString(1, script.getAbsolutePath());
				s.execute();
			}
			System.out.println("import " + target);
			try (Connection c = DriverManager.getConnection(Url(target)); PreparedStatement s = c.prepareStatement("RUNSCRIPT FROM ? COMPRESSION ZIP"))
			{
				s.setString(1, script.getAbsolutePath());
				s.execute();
			}
		}
		finally
		{
			script.delete();
		}
	}

	/** The JDBC URL of a database file (the name without the ".mv.db" ending). */
	private static String Url(String file)
	{
		String pfad = new File(file).getAbsolutePath();
		if (pfad.endsWith(".mv.db"))
			pfad = pfad.substring(0, pfad.length() - ".mv.db".length());
		return "jdbc:h2:file:" + pfad;
	}
}
