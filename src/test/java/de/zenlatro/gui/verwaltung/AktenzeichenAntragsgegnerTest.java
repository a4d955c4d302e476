package de.zenlatro.gui.verwaltung;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Window;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

import de.zenlatro.config.local.Config;
import de.zenlatro.gui.fenster.ParteirolleAktenzeichenDialog;
import de.zenlatro.jpa.network.ConnectionParam;
import de.zenlatro.jpa.network.IClientManager;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.param.ParteirolleParam;
import de.zenlatro.swing.helper.SwingBasic;
import persistent.IObjectInfo;
import persistent.dto.ErsteAnmeldungDTO;

/** Verfahren › "AZ des Gerichts für Antragsgegner": the court's file number typed for the opponent is stored with OK. */
@Timeout(90)
class AktenzeichenAntragsgegnerTest
{
	@TempDir Path m_dir;
	String m_home = Config.GetHomeDir();

	@AfterEach
	void Ende()
	{
		for (Window w : Window.getWindows()) w.dispose();
		Network.Abmelden();
		Config.SetHomeDir(m_home);
	}

	/** A new database with an Akte and a Mahnverfahren; with a name, the Akte's Gegner of that name is its Antragsgegner. */
	IObjectInfo Mahnverfahren(String gegner_name) throws Exception
	{
		Config.SetHomeDir(m_dir.resolve("home").toString());
		ErsteAnmeldungDTO dto = new ErsteAnmeldungDTO(); dto.name = "Anna Anwalt"; dto.kanzlei_bezeichnung = "Kanzlei";
		Network.CommitErsteAnnmeldung(ConnectionParam.Local(m_dir.resolve("db").toString(), m_dir.resolve("db").toString(), false, false), dto);
		SwingBasic.Init();
		IClientManager cm = Network.GetClientManager();
		cm.StartTransaction();
		IObjectInfo akte = cm.CreateAkte();
		List<ParteirolleParam> passiv = new ArrayList<>();
		if (gegner_name != null)
		{
			IObjectInfo person = cm.CreatePerson();
			person.SetDaten(2003, gegner_name);
			person.SetMessage(3201);
			IObjectInfo gegner = cm.CreateBeteiligung(person);
			gegner.SetDaten(22101, akte);
			gegner.SetDaten(22100, "Gegner");
			gegner.SetMessage(3201);
			passiv.add(new ParteirolleParam(gegner.GetZenlatroUID(), "Antragsgegner"));
		}
		IObjectInfo instanz = cm.CreateInstanz(akte);
		instanz.SetDaten(19823, passiv);
		cm.EndTransaction();
		return instanz;
	}

	/** Starts the thread that opens the dialog (as the Verfahren page's context menu does) and waits for the dialog. */
	static Window Dialog(Thread öffnen) throws InterruptedException
	{
		öffnen.start();
		Window dialog = null;
		while (dialog == null && öffnen.isAlive())
		{
			Thread.sleep(200);
			for (Window w : Window.getWindows())
				if (w instanceof ParteirolleAktenzeichenDialog && w.isShowing()) dialog = w;
		}
		return dialog;
	}

	@Test
	void OkSpeichertDasAktenzeichen() throws Exception
	{
		IObjectInfo instanz = Mahnverfahren("Krause");
		Thread öffnen = new Thread(() -> InstanzVerwaltung.AktenzeichenAntragsgegnerBearbeiten(instanz));
		Window dialog = Dialog(öffnen);
		// the user types the file number into the row of the Antragsgegner and presses OK
		JTable tabelle = AufgabeVermerkFuerKollegenTest.Suche(dialog, JTable.class, "ParteirolleView");
		SwingUtilities.invokeAndWait(() -> {
			int spalte = tabelle.getColumnModel().getColumnIndex(tabelle.getModel().getColumnName(3));
			tabelle.editCellAt(0, spalte);
			((JTextField) tabelle.getEditorComponent()).setText("26-4812345-0-8-AG");
			tabelle.getCellEditor().stopCellEditing();
		});
		SwingUtilities.invokeLater(AkteKollisionsFreigabeTest.Knopf(dialog, "OK")::doClick);
		öffnen.join(5000);
		assertFalse(öffnen.isAlive(), "OK did not close the dialog: " + AkteKollisionsFreigabeTest.Text(Window.getWindows()[Window.getWindows().length - 1]));
		ParteirolleParam rolle = (ParteirolleParam) instanz.GetDataInfo(19823).<List<?>>GetParteirolleParamList().get(0);
		assertEquals("26-4812345-0-8-AG", rolle.get_parteirolle_aktenzeichen());
	}

	@Test
	void OhneAntragsgegnerVerlangtEsKeineRolle() throws Exception
	{
		IObjectInfo instanz = Mahnverfahren(null);
		Thread öffnen = new Thread(() -> InstanzVerwaltung.AktenzeichenAntragsgegnerBearbeiten(instanz));
		Window dialog = Dialog(öffnen);
		// the list shows no check column (and here no row): OK is on, no red line asks for a checked role
		JButton ok = AkteKollisionsFreigabeTest.Knopf(dialog, "OK");
		assertTrue(ok.isEnabled(), "OK is grey: the dialog asks for a checked role but shows no check column");
		SwingUtilities.invokeLater(ok::doClick);
		öffnen.join(5000);
		assertFalse(öffnen.isAlive(), "OK did not close the dialog");
	}
}
