/*
 * Checks WizardBase paging. Next leaves a page only when its GetNextInfo reports nothing invalid,
 * and a removed page is skipped. Exec returns ok when the wizard steps past the last page and
 * cancel on reject. Seite is a minimal page with a label as its root and a completeness flag.
 */
package de.zenlatro.fx.widget.base;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;

import de.zenlatro.fx.helper.FxBasic;
import de.zenlatro.fx.widget.util.NextInfo;

import javafx.application.Platform;
import javafx.scene.control.Label;

import org.junit.jupiter.api.Test;

/** Needs the JavaFX toolkit (a display; Xvfb on a headless machine). */
class WizardBaseTest {

	static class Seite extends PageBase {
		boolean m_fertig = true;

		Seite(String titel) {
			SetRoot(new Label(titel));
			SetTitel(titel);
		}

		@Override
		public void GetNextInfo(NextInfo nextinfo) {
			// An invalid component keeps the wizard from moving on.
			if (!m_fertig) nextinfo.AddInvalidComponent(GetRoot(), "fehlt");
		}
	}

	@Test
	void BlättertNurVonVollständigenSeitenUndEndetMitOk() {
		FxBasic.InitInSwing();
		FxBasic.RunAndWait(() -> {
			WizardBase wizard = new WizardBase();
			Seite eins = new Seite("eins"), zwei = new Seite("zwei"), drei = new Seite("drei");
			wizard.AddPage(eins, "1");
			wizard.AddPage(zwei, "2");
			wizard.AddPage(drei, "3");
			eins.m_fertig = false;
			// Page eins is incomplete, so next stays on it.
			wizard.next();
			assertSame(eins, wizard.GetCurrentPage());
			eins.m_fertig = true;
			// The page's Weiter action advances just as next does.
			eins.OnWeiterClicked();
			assertSame(zwei, wizard.GetCurrentPage());
			// With drei removed, zwei is the last page.
			wizard.RemovePage(drei);
			wizard.back();
			assertSame(eins, wizard.GetCurrentPage());
			// Exec waits in a nested event loop: the two steps run there and end the wizard.
			Platform.runLater(() -> {
				// The first next moves from eins to zwei; the second, from the last page, ends
				// Exec with ok.
				wizard.next();
				wizard.next();
			});
			assertEquals(IWindowInterface.ReturnCode.ok, wizard.Exec());
			assertFalse(wizard.IsShowing());
			// Queued before the second Exec, so the reject runs inside its loop and Exec returns
			// cancel.
			Platform.runLater(wizard::OnReject);
			assertEquals(IWindowInterface.ReturnCode.cancel, wizard.Exec());
		});
	}
}
