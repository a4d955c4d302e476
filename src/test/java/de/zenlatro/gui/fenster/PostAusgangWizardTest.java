package de.zenlatro.gui.fenster;

import static org.junit.jupiter.api.Assertions.*;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import de.zenlatro.swing.helper.SwingBasic;
import persistent.EdaVersandParam;

/** The letter page of the dispatch wizard: "Postausgang" instead of "Postkorb" is the status the caller reads back. */
class PostAusgangWizardTest
{
	@Test
	void PostausgangIstImErgebnis() throws Exception
	{
		SwingBasic.Init();
		EdaVersandParam versandparam = new EdaVersandParam();
		SwingUtilities.invokeAndWait(() -> {
			PostAusgangWizard wizard = new PostAusgangWizard();
			wizard.SetPostversand();
			wizard.OnPostausgang();
			wizard.GetVersandParam(versandparam);
		});
		assertEquals(30, versandparam.getVersandStatus());
	}
}
