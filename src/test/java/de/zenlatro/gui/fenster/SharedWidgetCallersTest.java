/*
 * Checks callers of shared Swing widgets against a local database built in a temporary directory.
 * The first test ticks rows in ObjekteAuswahlDialog and checks that the OK button is enabled only
 * while at least one row is ticked. The second test stores a person with one phone number and
 * checks the phone popup's contents. It then wraps the popup in a MessagePopup, which must stay
 * open on a press inside it and close once on a press in another window. Last, the test shows
 * TelefonEintragDialog completing a typed name and listing that person's number. Every UI step
 * runs through Ui, which initialises SwingSizeHelper and blocks until the event thread has run the
 * step.
 */
package de.zenlatro.gui.fenster;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Container;
import java.awt.event.MouseEvent;
import java.nio.file.Path;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

import de.zenlatro.jpa.network.IClientManager;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.network.helper.TAHelper;
import de.zenlatro.jpa.network.local.XToolClientManager;
import de.zenlatro.jpa.verwaltung.PersonVerwaltungCore;
import de.zenlatro.swing.components.MessagePopup;
import de.zenlatro.swing.control.MyAbstractTableModel;
import de.zenlatro.swing.helper.SwingSizeHelper;
import persistent.IObjectInfo;
import persistent.dto.TefaxDTO;

/** Callers of the shared widgets: a framed page's OK button, the phone popup and its MessagePopup. */
@Timeout(60)
class SharedWidgetCallersTest
{
	@TempDir
	Path m_dir;

	@AfterEach
	void Abmelden()
	{
		// Ends the login each test opens, so the next test can open a new client manager.
		Network.Abmelden();
	}

	/**
	 * Runs the step synchronously on the event thread, so any exception or failed assertion inside
	 * it reaches the test. SwingSizeHelper.Init is called before every step.
	 */
	static void Ui(Runnable runnable) throws Exception
	{
		SwingSizeHelper.Init();
		SwingUtilities.invokeAndWait(runnable);
	}

	@Test
	void DeleteButtonFollowsTheTicks() throws Exception
	{
		// Network.GetClientManager on the next line is expected to return the manager opened here
		// on the temporary directory.
		new XToolClientManager(m_dir.toString());
		IClientManager cm = Network.GetClientManager();
		// StartWithException returns the list the lambda builds, as the typed assignment shows:
		// two new Akten.
		List<IObjectInfo> akten = new TAHelper<List<IObjectInfo>>(null, () -> List.of(cm.CreateAkte(), cm.CreateAkte())).StartWithException();
		Ui(() -> {
			// as DocumentVerwaltung lets the user pick the documents to delete
			ObjekteAuswahlDialog dialog = new ObjekteAuswahlDialog();
			dialog.SetHinweisTexte("Dokumente löschen", "Bitte wählen Sie die Dokumente", "Löschen", "Bitte wählen Sie mindestens ein Dokument aus");
			dialog.AddSpalte(new MyAbstractTableModel.SpalteInfo("Akte", 5621, 50));
			dialog.SetObjekte(akten, false);
			// With no row ticked, OK is disabled; the next steps tick one row, clear all rows and
			// tick all rows, toggling the button each time.
			assertFalse(dialog.m_ok_button.IsEnabled());
			dialog.m_objekt_table.SetCheckObject(akten.get(1), true);
			assertTrue(dialog.m_ok_button.IsEnabled());
			dialog.m_objekt_table.UncheckAll();
			assertFalse(dialog.m_ok_button.IsEnabled());
			dialog.m_objekt_table.CheckAll();
			assertTrue(dialog.m_ok_button.IsEnabled());
			// After CheckAll, both Akten are in the checked list.
			assertEquals(2, dialog.GetCheckedList().size());
			dialog.GetWindow().dispose();
		});
	}

	@Test
	void PhonePopupListsTheNumbersAndClosesOnAClickElsewhere() throws Exception
	{
		new XToolClientManager(m_dir.toString());
		IClientManager cm = Network.GetClientManager();
		IObjectInfo person = new TAHelper<IObjectInfo>(null, () -> {
			IObjectInfo p = cm.CreatePerson();
			p.SetDaten(2002, "Anna");
			p.SetDaten(2003, "Sommerfeld");
			return p;
		}).StartWithException();
		TefaxDTO nummer = new TefaxDTO().Init();
		nummer.m_vorwahl = "0171";
		nummer.m_anschluss = "9876543";
		// The phone number is stored in its own TAHelper call after the person exists, because the
		// call is built from that person.
		new TAHelper<>(PersonVerwaltungCore.GetTelefonCreateCall(nummer, person)).StartWithException();
		Ui(() -> {
			// PersonUebersichtPage.OnPhoneButton and the call list's "Rückruf"
			PhoneCallPopup person_popup = new PhoneCallPopup(person);
			// Child 1 is expected to hold one entry for the single stored number, and child 0 the
			// person's full name.
			assertEquals(1, ((Container) person_popup.getComponent(1)).getComponentCount());
			assertEquals("Anna Sommerfeld", ((JLabel) person_popup.getComponent(0)).getText());
			// The popup built from a caller name and a number string also holds one entry.
			PhoneCallPopup rückruf = new PhoneCallPopup("Anrufer", "030 3344556");
			assertEquals(1, ((Container) rückruf.getComponent(1)).getComponentCount());

			JFrame fenster = new JFrame();
			JPanel knopf = new JPanel(), anderswo = new JPanel();
			fenster.getContentPane().add(knopf);
			fenster.getContentPane().add(anderswo);
			MessagePopup popup = new MessagePopup(knopf, person_popup, MessagePopup.Modus.PfeilLinks);
			// Counts close callbacks, so the test can check the popup reports closing exactly
			// once.
			int[] geschlossen = { 0 };
			popup.ConnectClose(() -> geschlossen[0]++);
			person_popup.SetPopupWindow(popup);
			popup.show();
			assertTrue(popup.isVisible());
			// a press inside the popup keeps it, a press in another window of the program closes it
			person_popup.dispatchEvent(new MouseEvent(person_popup, MouseEvent.MOUSE_PRESSED, 0, 0, 1, 1, 1, false, MouseEvent.BUTTON1));
			assertTrue(popup.isVisible());
			// The same press on a panel of another window of the program hides the popup and fires
			// the close callback.
			anderswo.dispatchEvent(new MouseEvent(anderswo, MouseEvent.MOUSE_PRESSED, 0, 0, 1, 1, 1, false, MouseEvent.BUTTON1));
			assertFalse(popup.isVisible());
			assertEquals(1, geschlossen[0]);
			fenster.dispose();
		});
		// Personen › Anrufliste › Neu: a caller typed in lower case is completed as his name is written, found, and his numbers offered
		TelefonEintragDialog[] dialog = new TelefonEintragDialog[1];
		Ui(() -> {
			dialog[0] = new TelefonEintragDialog(null);
			dialog[0].m_eintrag_anrufer_edit.SetText("som");
			dialog[0].OnEintragAnruferEdit();
		});
		// The completion finishes after OnEintragAnruferEdit returns, so the test thread polls up
		// to 50 times at 100 ms (5 seconds) until the text changes from "som". The test thread
		// polls instead of the event thread, so the completion can still run.
		for (int i = 0; i < 50 && dialog[0].m_eintrag_anrufer_edit.GetText().equals("som"); i++)
			Thread.sleep(100);
		Ui(() -> {
			assertEquals("Sommerfeld, Anna", dialog[0].m_eintrag_anrufer_edit.GetText());
			// Leaving the field loads the numbers of the completed person; the stored area code
			// and number appear joined by a space.
			dialog[0].OnEintragAnruferFocusOut();
			assertEquals(List.of("0171 9876543"), dialog[0].m_eintrag_current_person_tel_list);
			dialog[0].GetWindow().dispose();
		});
	}
}
