/*
 * Drives the wizard and the tab dialog from inside their modal Exec calls. Each test builds the
 * dialog on the event dispatch thread and queues its scripted clicks with invokeLater, so they run
 * while Exec waits. Every script closes the dialog in a finally block, so Exec returns even if a
 * step throws. Steps record into a log list, which is compared after invokeAndWait returns.
 */
package de.zenlatro.swing.widget.base;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import de.zenlatro.swing.widget.util.NextInfo;

/** Wizard paging under Xvfb: NextInfo blocks Weiter, back, finish with ok, cancel. */
class SwingMyWizardTest
{
	@Test
	@Timeout(30)
	void PagingNextInfoFinishCancel() throws Exception
	{
		JTextField name = new JTextField();
		SwingMyPage seite1 = new SwingMyPage() {
			@Override
			public void GetNextInfo(NextInfo info)
			{
				// While the name is empty, the invalid component and its message disable Weiter.
				// The message appears as the button tooltip, wrapped in html.
				if (name.getText().isEmpty()) info.AddInvalidComponent(name, "Name fehlt");
			}
		};
		SwingMyPage seite2 = new SwingMyPage();
		List<Object> log = new ArrayList<>();
		AtomicReference<SwingMyWizard.ReturnCode> ok = new AtomicReference<>(), cancel = new AtomicReference<>();
		SwingUtilities.invokeAndWait(() -> {
			SwingMyWizard wizard = new SwingMyWizard(true);
			wizard.AddPage(seite1, "1");
			wizard.AddPage(seite2, "2");
			SwingUtilities.invokeLater(() -> {
				try {
					log.add(wizard.GetNextButton().IsEnabled());
					log.add(wizard.GetNextButton().GetComponent().getToolTipText());
					// Clicking the disabled Weiter through DoKlick leaves the first page current.
					wizard.GetNextButton().DoKlick();
					log.add(wizard.currentPage() == seite1);
					name.setText("Meier");
					// The page announces its change itself, so the wizard asks GetNextInfo again
					// and enables Weiter.
					seite1.OnPageChanged();
					log.add(wizard.GetNextButton().IsEnabled());
					wizard.GetNextButton().DoKlick();
					log.add(wizard.currentPage() == seite2);
					// On the last page, Weiter reads "Fertigstellen".
					log.add(wizard.GetNextButton().GetComponent().getText());
					wizard.GetBackButton().DoKlick();
					log.add(wizard.currentPage() == seite1);
					// From page one, the first click goes to page two and the second finishes,
					// which ends Exec with ok.
					wizard.GetNextButton().DoKlick();
					wizard.GetNextButton().DoKlick();
				} finally {
					// Closes the dialog only if the script did not finish it, so Exec still
					// returns.
					if (wizard.isVisible()) wizard.reject();
				}
			});
			ok.set(wizard.Exec());
			SwingMyWizard abbruch = new SwingMyWizard(true);
			abbruch.AddPage(new SwingMyPage(), "1");
			// Cancel ends Exec with the cancel code.
			SwingUtilities.invokeLater(() -> abbruch.GetCancelButton().DoKlick());
			cancel.set(abbruch.Exec());
		});
		assertEquals(List.of(false, "<html>Name fehlt</html>", true, true, true, "Fertigstellen", true), log);
		assertEquals(SwingMyWizard.ReturnCode.ok, ok.get());
		assertEquals(SwingMyWizard.ReturnCode.cancel, cancel.get());
	}

	/** CanNext is the page's check on leaving it (it may ask the user): not asked while the button follows the input, asked once per press, and false keeps the page. */
	@Test
	@Timeout(30)
	void CanNextOnlyWhenThePageIsLeft() throws Exception
	{
		// These are the answers for the two presses: the first is refused and keeps the page, the
		// second is accepted.
		List<Boolean> antworten = new ArrayList<>(List.of(false, true));
		List<Object> log = new ArrayList<>();
		SwingMyPage seite1 = new SwingMyPage() {
			@Override
			public boolean CanNext()
			{
				log.add("CanNext");
				return antworten.remove(0);
			}
		};
		SwingMyPage seite2 = new SwingMyPage();
		SwingUtilities.invokeAndWait(() -> {
			SwingMyWizard wizard = new SwingMyWizard(true);
			wizard.AddPage(seite1, "1");
			wizard.AddPage(seite2, "2");
			SwingUtilities.invokeLater(() -> {
				try {
					// Updating the button after a page change does not call CanNext, as the log
					// shows no CanNext before the first true.
					seite1.OnPageChanged();
					log.add(wizard.GetNextButton().IsEnabled());
					wizard.GetNextButton().DoKlick();
					log.add(wizard.currentPage() == seite1);
					wizard.GetNextButton().DoKlick();
					log.add(wizard.currentPage() == seite2);
				} finally {
					wizard.reject();
				}
			});
			wizard.Exec();
		});
		assertEquals(List.of(true, "CanNext", true, "CanNext", true), log);
	}

	/** A tab dialog runs a page's OnPageFirstActivate once, when its tab is first shown, as the wizard does. */
	@Test
	@Timeout(30)
	void TabDialogRunsFirstActivateOnce() throws Exception
	{
		List<Object> log = new ArrayList<>();
		SwingMyPage seite1 = new SwingMyPage() {
			@Override
			public void OnPageFirstActivate()
			{
				log.add("erste 1");
			}
		};
		SwingMyPage seite2 = new SwingMyPage() {
			@Override
			public void OnPageFirstActivate()
			{
				log.add("erste 2");
			}
		};
		SwingUtilities.invokeAndWait(() -> {
			SwingMyTabDialog dialog = new SwingMyTabDialog(null);
			dialog.AddPage(seite1, "1");
			dialog.AddPage(seite2, "2");
			// The script starts only after the window has opened.
			dialog.addWindowListener(new java.awt.event.WindowAdapter() {
				@Override
				public void windowOpened(java.awt.event.WindowEvent e)
				{
					SwingUtilities.invokeLater(() -> {
						try {
							// Going to page two, back to one and to two again runs each
							// OnPageFirstActivate once. Page one's runs first, before page two is
							// shown.
							dialog.ShowPage(seite2);
							dialog.ShowPage(seite1);
							dialog.ShowPage(seite2);
						} finally {
							dialog.reject();
						}
					});
				}
			});
			dialog.Exec();
		});
		assertEquals(List.of("erste 1", "erste 2"), log);
	}
}
