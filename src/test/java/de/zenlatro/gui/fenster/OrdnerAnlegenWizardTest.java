/*
 * Fills the new-folder wizard's name and colour fields, found by component name through
 * DatenvorlagenVerwendungTest.Suche. The wizard then writes into a folder created in its own
 * transaction, and the test checks the stored colour index. All of it runs in one invokeAndWait on
 * the Swing thread, against a store created in the temporary directory.
 */
package de.zenlatro.gui.fenster;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;

import javax.swing.JComboBox;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

import de.zenlatro.config.local.Config;
import de.zenlatro.jpa.network.ConnectionParam;
import de.zenlatro.jpa.network.IClientManager;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.swing.helper.SwingSizeHelper;
import persistent.IObjectInfo;
import persistent.dto.ErsteAnmeldungDTO;

/** Ordner › Neuer Büroordner: the folder keeps the colour chosen on the page "Kategorie". */
@Timeout(60)
class OrdnerAnlegenWizardTest
{
	@TempDir Path m_dir;
	String m_home = Config.GetHomeDir();

	@AfterEach
	void Ende()
	{
		Network.Abmelden();
		Config.SetHomeDir(m_home);
	}

	@Test
	void OrdnerBehaeltDieFarbe() throws Exception
	{
		Config.SetHomeDir(m_dir.resolve("home").toString());
		ErsteAnmeldungDTO dto = new ErsteAnmeldungDTO(); dto.name = "Anna Anwalt";
		Network.CommitErsteAnnmeldung(ConnectionParam.Local(m_dir.toString(), m_dir.toString(), false, false), dto);
		SwingSizeHelper.Init();
		IClientManager cm = Network.GetClientManager();
		IObjectInfo[] ordner = new IObjectInfo[1];
		// as AktenVerwaltung.OrdnerNeu: the wizard's pages filled, then GetOrdnerInfo on the new folder
		SwingUtilities.invokeAndWait(() -> {
			OrdnerAnlegenWizard wizard = new OrdnerAnlegenWizard();
			DatenvorlagenVerwendungTest.Suche(wizard.m_referatPage, JTextField.class, "NameEdit").setText("Sommerfest");
			JComboBox<?> farbe = DatenvorlagenVerwendungTest.Suche(wizard.m_referatPage, JComboBox.class, "FarbeCombo");
			// Selects the colour by its label, not by a fixed index. If no item reads "Grün", the
			// default colour stays and the assertion fails.
			for (int i = 0; i < farbe.getItemCount(); i++)
				if (farbe.getItemAt(i).toString().equals("Grün")) farbe.setSelectedIndex(i);
			// The lambda cannot throw checked exceptions, so they are wrapped. invokeAndWait then
			// raises the failure in the test.
			try {
				cm.StartTransaction();
				ordner[0] = cm.CreateOrdner();
				wizard.GetOrdnerInfo(ordner[0]);
				cm.EndTransaction();
			} catch (Exception e) { throw new RuntimeException(e); }
			// Disposed inside the same call, so no wizard window outlives the test.
			wizard.dispose();
		});
		// the colour as the folder's Übersicht reads it: "Grün" is the fifth of the colours (KanzleiDaten.FillOrdnerFarbeText)
		assertEquals(4, ordner[0].GetDatenInt(9659));
	}
}
