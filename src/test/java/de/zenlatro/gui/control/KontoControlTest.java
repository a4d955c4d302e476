package de.zenlatro.gui.control;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.concurrent.FutureTask;

import javax.swing.JComboBox;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import de.zenlatro.swing.helper.SwingSizeHelper;

/** The account field given only a list of accounts (SetKontenList), with no Buchungskreis. */
class KontoControlTest
{
	/** Opening its chooser lists the accounts instead of failing on the missing Buchungskreis. */
	@Test
	void PopupOhneBuchungskreisZeigtDieKontenliste() throws Exception
	{
		SwingSizeHelper.Init();
		FutureTask<Object> task = new FutureTask<>(() -> {
			KontoControl control = new KontoControl(new JComboBox<>());
			control.SetKontenList(List.of(1000, 1200));
			control.InitPopupWidget();
			control.SetKonto(1200);
			return control.GetKonto();
		});
		SwingUtilities.invokeAndWait(task);
		assertEquals(1200, task.get());
	}
}
