/*
 * Opens a fresh local database through XToolClientManager and creates the office data and a person
 * named Bauer with no phone number. It then connects the phone-entry network helper. A call entry
 * for that person is passed to ChangeTelefonEintrag with a callback number and the take-over flag
 * set. Afterwards the person's item text 22663 must show the name followed by that number. Ende
 * disconnects the helper before logging off.
 */
package de.zenlatro.gui.helper;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.jpa.network.IClientManager;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.network.local.XToolClientManager;
import de.zenlatro.jpa.param.TelefonEintragResult;
import persistent.IObjectInfo;

/** Anruf aufnehmen with "Telefonnummer übernehmen" (TelefonEintragDialog.OnEintragOk) for a person without a number. */
class TelefonEintragNetworkHelperTest
{
	@TempDir
	Path m_dir;

	@AfterEach
	void Ende()
	{
		TelefonEintragNetworkHelper.DisconnectNetwork();
		Network.Abmelden();
	}

	@Test
	void UebernommeneNummerWirdDieTelefonnummerDerPerson() throws Exception
	{
		// The instance is not kept, because the next line obtains the manager through
		// Network.GetClientManager.
		new XToolClientManager(m_dir.toString());
		IClientManager cm = Network.GetClientManager();
		cm.StartTransaction();
		// The office data is created by hand, since this test builds the database without
		// CommitErsteAnnmeldung.
		cm.CreateKanzleidaten();
		IObjectInfo person = cm.CreatePerson();
		person.SetDaten(2003, "Bauer");
		cm.EndTransaction();
		TelefonEintragNetworkHelper.ConnectNetwork();

		TelefonEintragResult eintrag = new TelefonEintragResult(ZenlatroUID.NullID());
		eintrag.set_anrufer(person);
		eintrag.set_rückruf_nummer("0431 998877");
		eintrag.set_telefon_übernehmen();
		// The change is made on the event's caller thread, and the person is read back right after
		// it returns.
		TelefonEintragNetworkHelper.GetNetworkHelper().ChangeTelefonEintrag(eintrag);

		// the person search's result line and its "Anrufen" button read the main number 1113
		assertEquals("Bauer, Telefon 0431 998877", person.GetItemText(22663));
	}
}
