package de.zenlatro.gui.fenster.pages;

import static org.junit.jupiter.api.Assertions.*;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import de.zenlatro.swing.helper.SwingSizeHelper;

/** Personalien › Anschriften › "Neu": a new address opens on the street page of its type "Zustellfähige Anschrift". */
class PersonAnschriftExtendPageTest
{
	@Test
	void NeueAnschriftZeigtDieStrasse() throws Exception
	{
		boolean[] sichtbar = new boolean[3];
		SwingUtilities.invokeAndWait(() -> {
			SwingSizeHelper.Init();
			PersonAnschriftExtendPage seite = new PersonAnschriftExtendPage();
			sichtbar[0] = seite.fm_PageNormal.isVisible();
			sichtbar[1] = seite.fm_PagePostfach.isVisible();
			sichtbar[2] = seite.fm_PageGrosskunde.isVisible();
		});
		assertArrayEquals(new boolean[] { true, false, false }, sichtbar);
	}
}
