/*
 * Builds a one-item selection page on the event thread, gives ConnectGRUD only its third handler,
 * a callback that flips a flag, and sends the list one synthetic double click. The flag must end
 * true, so the handler ran an odd number of times; two runs would flip it back to false.
 */
package de.zenlatro.gui.fenster.pages;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import de.zenlatro.swing.helper.SwingSizeHelper;

/** "Hinweise verwalten" (HinweisVorlageDialog): a double click on a hint switches it between shown and ignored once. */
class GenericAuswahlPageTest
{
	@Test
	void DoppelklickBearbeitetEinmal() throws Exception
	{
		SwingSizeHelper.Init();
		boolean[] ignorieren = { false };
		SwingUtilities.invokeAndWait(() -> {
			GenericAuswahlPage<String> seite = new GenericAuswahlPage<>();
			seite.SetContentList(List.of("Hinweis"));
			seite.ConnectGRUD(null, null, (hinweis) -> ignorieren[0] = !ignorieren[0]);
			seite.fm_ContentList.setSize(300, 300);
			seite.fm_ContentList.setSelectedIndex(0);
			Rectangle zelle = seite.fm_ContentList.getCellBounds(0, 0);
			// One MOUSE_CLICKED event with a click count of 2 stands for the double click, aimed 5
			// pixels inside the first cell's bounds.
			seite.fm_ContentList.dispatchEvent(new MouseEvent(seite.fm_ContentList, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(),
				InputEvent.BUTTON1_DOWN_MASK, zelle.x + 5, zelle.y + 5, 2, false, MouseEvent.BUTTON1));
		});
		assertTrue(ignorieren[0]);
	}
}
