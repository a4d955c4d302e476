/*
 * Opens the Anrechnung dialog 25 times over a shown main window, each time built from fresh 2300
 * and 3100 fees of the 2025 table, and records whether the Anrechnung value field is fully
 * visible. The dialog runs inside invokeAndWait. A one-shot Swing timer measures the field on the
 * event thread while the dialog is open, then rejects the dialog so the next round can start. The
 * test passes only if every round recorded "ganz".
 */
package de.zenlatro.gui.fenster;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.jpa.helper.ResourceHelper;
import de.zenlatro.jpa.param.AnrechnungSatzParam;
import de.zenlatro.jpa.param.GebuehrParamDE;
import de.zenlatro.swing.helper.SwingBasic;

/** Neue Gebühr › Anrechnung der Geschäftsgebühr: the dialog shows its credit row whole at every opening. */
@Timeout(120)
class AnrechnungSatzAuswahlDialogTest
{
	/** 2300 and 3100 on 12.500,00 €, the dialog opened 25 times over the main window: the row "0,65 Anrechnung … 459,55 €" is never cut. */
	@Test
	void AnrechnungZeileIstZuSehen() throws Exception
	{
		SwingBasic.Init();
		JFrame fenster = new JFrame("Zenlatro");
		// The window is made visible on the event thread before any dialog opens, so each dialog
		// has a shown main window under it.
		SwingUtilities.invokeAndWait(() -> { fenster.setBounds(300, 137, 1000, 725); fenster.setVisible(true); });
		List<String> zeilen = new ArrayList<>();
		for (int i = 0; i < 25; i++)
		{
			// Each round waits a different time before opening: i=0 gives 0 ms, i=1 gives 37 ms,
			// i=3 gives 111 ms and i=4 gives 148 % 120 = 28 ms.
			Thread.sleep(i * 37 % 120);
			// as UserInterfaceSwing.DoAnrechnungDialogGui opens it
			SwingUtilities.invokeAndWait(() -> {
				// Fresh fee objects are fetched and initialised on every round, so no state
				// carries over from the previous dialog.
				GebuehrParamDE anrechenbar = (GebuehrParamDE) ResourceHelper.GetGebuehrTabelle(2025).GetNeueGebühr("2300");
				GebuehrParamDE pflicht = (GebuehrParamDE) ResourceHelper.GetGebuehrTabelle(2025).GetNeueGebühr("3100");
				anrechenbar.SetStreitwert(1250000L);
				anrechenbar.Init();
				pflicht.SetStreitwert(1250000L);
				pflicht.Init();
				AnrechnungSatzParam param = new AnrechnungSatzParam(pflicht);
				param.AddAnrechenbar(anrechenbar, ZenlatroUID.NullID());
				AnrechnungSatzAuswahlDialog dialog = new AnrechnungSatzAuswahlDialog();
				dialog.SetAnrechnungParam(param);
				// The timer is started before Exec. Its 400 ms callback runs on the event thread
				// while Exec holds this invokeAndWait, and its Reject closes the dialog.
				Timer lesen = new Timer(400, e -> {
					int sichtbar = dialog.fm_SingleAnrechnungWert.getVisibleRect().height, hoehe = dialog.fm_SingleAnrechnungWert.getHeight();
					// A cut field is recorded with its sizes, for example "12 von 18 px". A field
					// that has not been laid out (height 0) never counts as "ganz".
					zeilen.add(hoehe > 0 && sichtbar == hoehe ? "ganz" : sichtbar + " von " + hoehe + " px");
					dialog.Reject();
				});
				// Without this, the timer would fire again after the dialog is gone.
				lesen.setRepeats(false);
				lesen.start();
				dialog.Exec();
			});
		}
		SwingUtilities.invokeAndWait(fenster::dispose);
		// The test fails if any round differs, and also if no round recorded anything, because the
		// distinct list would then be empty.
		assertEquals(List.of("ganz"), zeilen.stream().distinct().toList());
	}
}
