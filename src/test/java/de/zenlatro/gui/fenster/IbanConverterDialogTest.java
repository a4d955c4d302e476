package de.zenlatro.gui.fenster;

import static org.junit.jupiter.api.Assertions.*;

import java.math.BigInteger;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

import de.zenlatro.config.local.Config;
import de.zenlatro.core.config.LocalConfig;
import de.zenlatro.core.helper.ZenlatroThreadPoolHelper;
import de.zenlatro.jpa.helper.IBANQueryInfo;
import de.zenlatro.jpa.network.ConnectionParam;
import de.zenlatro.jpa.network.IClientManager;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.network.NetworkHelper;
import de.zenlatro.swing.helper.SwingSizeHelper;
import persistent.IObjectInfo;
import persistent.QPtBankVerbindung;
import persistent.dto.ErsteAnmeldungDTO;

/** "IBAN Konvertierung": the dialog lists the office and the bank accounts that have bank code and account but no IBAN, and converts them. */
@Timeout(60)
class IbanConverterDialogTest
{
	@TempDir Path m_dir;
	String m_home = Config.GetHomeDir();
	IbanConverterDialog m_dialog;

	@AfterEach
	void Ende() throws Exception
	{
		SwingUtilities.invokeAndWait(() -> { if (m_dialog != null) m_dialog.GetWindow().dispose(); });
		Network.Abmelden();
		LocalConfig.SetHomeDir(m_home);
	}

	/** ISO 13616: the IBAN with its first four characters moved to the end, letters as numbers (A = 10), mod 97 gives 1. */
	static boolean IsIBAN(String iban)
	{
		StringBuilder zahl = new StringBuilder();
		for (char c : (iban.substring(4) + iban.substring(0, 4)).toCharArray())
			zahl.append(Character.getNumericValue(c));
		return iban.length() == 22 && new BigInteger(zahl.toString()).mod(BigInteger.valueOf(97)).intValue() == 1;
	}

	IObjectInfo Konto(IClientManager cm, IObjectInfo person, String blz, String konto)
	{
		// PersonVerwaltungCore.CreateFromDto with the DTO of BankverbindungDialog (KtNr.)
		IObjectInfo bank = NetworkHelper.CreateTA(QPtBankVerbindung.class, person);
		bank.SetDaten(2252, "Bank");
		bank.SetDaten(2254, blz);
		bank.SetDaten(2253, konto);
		bank.SetMessage(3201);
		return bank;
	}

	@Test
	void KonvertierenGivesTheIbanOfOfficeAndAccounts() throws Exception
	{
		LocalConfig.SetHomeDir(m_dir.resolve("home").toString());
		// first login with the office's bank code and account number, but without IBAN (KtNr. on KanzleiTelefonPage)
		ErsteAnmeldungDTO dto = new ErsteAnmeldungDTO();
		dto.name = "Anna Anwalt";
		dto.kanzlei_bezeichnung = "Kanzlei Anwalt";
		dto.blz = "37040044";
		dto.kontonummer = "532013000";
		Network.CommitErsteAnnmeldung(ConnectionParam.Local(m_dir.toString(), m_dir.toString(), false, false), dto);
		IClientManager cm = Network.GetClientManager();
		cm.StartTransaction();
		IObjectInfo person = cm.CreatePerson();
		IObjectInfo gut = Konto(cm, person, "10020030", "1234567"), falsch = Konto(cm, person, "1234567", "42");
		cm.EndTransaction();
		SwingSizeHelper.Init();

		AtomicReference<List<String>> zeilen = new AtomicReference<>();
		SwingUtilities.invokeAndWait(() -> {
			m_dialog = new IbanConverterDialog();
			zeilen.set(m_dialog.m_konto_view.GetObjectList().stream().map(o -> o.GetItemText(19703) + " " + o.GetItemText(19701)).toList());
			m_dialog.OnConvertClicked();
		});
		assertEquals(List.of("Kanzlei Anwalt 37040044", " 10020030", " 1234567"), zeilen.get());
		IObjectInfo kanzlei = cm.GetKanzleiDaten();
		for (int i = 0; i < 100 && cm.GetQuery(new IBANQueryInfo()).size() != 1; i++)
			Thread.sleep(100);

		// the published example of a German IBAN; the office row leaves the list, the wrong bank code stays
		assertEquals("DE89370400440532013000", kanzlei.GetDatenText(11534));
		assertTrue(IsIBAN(gut.GetDatenText(2255)) && gut.GetDatenText(2255).startsWith("DE") && gut.GetDatenText(2255).endsWith("10020030" + "0001234567"));
		assertEquals("", falsch.GetDatenText(2255));
		assertEquals(List.of(falsch), cm.GetQuery(new IBANQueryInfo()));
	}

	/** "Stoppen" (the relabelled button) while the conversion runs: the accounts still to do stay unconverted, and the dialog is idle again to convert or close. */
	@Test
	void StoppenBeendetDenLauf() throws Exception
	{
		LocalConfig.SetHomeDir(m_dir.resolve("home").toString());
		ErsteAnmeldungDTO dto = new ErsteAnmeldungDTO();
		dto.name = "Anna Anwalt";
		Network.CommitErsteAnnmeldung(ConnectionParam.Local(m_dir.toString(), m_dir.toString(), false, false), dto);
		IClientManager cm = Network.GetClientManager();
		cm.StartTransaction();
		IObjectInfo person = cm.CreatePerson();
		for (int i = 1; i <= 20; i++)
			Konto(cm, person, "10020030", String.valueOf(1234500 + i));
		cm.EndTransaction();
		SwingSizeHelper.Init();
		// one pool thread, held until both clicks are done, so the run starts only after the stop
		ZenlatroThreadPoolHelper.ShutDown();
		ZenlatroThreadPoolHelper.Init(1, 1, 60);
		CountDownLatch halt = new CountDownLatch(1);
		ZenlatroThreadPoolHelper.AddTask(() -> { try { halt.await(); } catch (InterruptedException e) { } });

		SwingUtilities.invokeAndWait(() -> {
			m_dialog = new IbanConverterDialog();
			m_dialog.OnConvertClicked();
			m_dialog.OnConvertClicked();
		});
		halt.countDown();
		boolean[] bereit = new boolean[1];
		for (int i = 0; i < 100 && !bereit[0]; i++)
		{
			Thread.sleep(100);
			SwingUtilities.invokeAndWait(() -> bereit[0] = m_dialog.m_close_button.IsEnabled() && m_dialog.m_convert_button.GetComponent().getText().equals("Konvertieren"));
		}
		ZenlatroThreadPoolHelper.ShutDown();
		assertTrue(bereit[0]);
		assertFalse(cm.GetQuery(new IBANQueryInfo()).isEmpty());
	}
}
