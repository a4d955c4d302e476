package persistent;

import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

import de.zenlatro.jpa.network.IClientManager;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.network.local.XToolClientManager;

/** A new database in a temporary directory, logged in locally, with a transaction open for each test and rolled back after it. */
abstract class SchemaTestBasis
{
	@TempDir
	Path m_dir;
	IClientManager m_cm;

	@BeforeEach
	void Anmelden() throws Exception
	{
		new XToolClientManager(m_dir.toString());
		m_cm = Network.GetClientManager();
		m_cm.StartTransaction();
	}

	@AfterEach
	void Abmelden()
	{
		m_cm.RollbackTransaction();
		Network.Abmelden();
	}
}
