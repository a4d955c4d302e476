package de.zenlatro.gui.control;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.List;
import java.util.concurrent.Callable;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import de.zenlatro.core.helper.FinanzkontoInfo;
import de.zenlatro.swing.control.TextEditControl;
import de.zenlatro.swing.util.SimplePopup;

/** Typing into fields the program fills: the town from the postcode (PlzControl) and the opening balances of a new booking year (FinanzkontoControl). */
class EingabeTest
{
	JFrame m_frame;

	@AfterEach
	void Ende() throws Exception
	{
		SwingUtilities.invokeAndWait(() -> m_frame.dispose());
	}

	static <T> T Ui(Callable<T> call) throws Exception
	{
		Object[] result = new Object[1];
		SwingUtilities.invokeAndWait(() -> {
			try {
				result[0] = call.call();
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		});
		@SuppressWarnings("unchecked")
		T t = (T) result[0];
		return t;
	}

	/** Waits (at most 5 s) until the condition holds on the event thread. */
	static void Warte(Callable<Boolean> bedingung) throws Exception
	{
		for (int i = 0; i < 100 && !Ui(bedingung); i++)
			Thread.sleep(50);
	}

	void Zeige(JComponent... teile) throws Exception
	{
		SwingUtilities.invokeAndWait(() -> {
			m_frame = new JFrame();
			m_frame.setLayout(new FlowLayout());
			for (JComponent teil : teile)
				m_frame.add(teil);
			m_frame.pack();
			m_frame.setVisible(true);
			m_frame.toFront();
		});
	}

	/** KanzleiAnschriftPage (first login) and the address pages: after the postcode the town is filled in, and what the user types replaces it. */
	@Test
	@Timeout(30)
	void TownFilledFromThePostcodeIsReplacedByTyping() throws Exception
	{
		JTextField plz = new JTextField(6), ort = new JTextField(12);
		Ui(() -> new PlzControl(new TextEditControl(plz), new TextEditControl(ort)));
		Zeige(plz, ort);
		Ui(() -> plz.requestFocusInWindow());
		Warte(() -> plz.isFocusOwner());
		Ui(() -> { plz.setText("50667"); return ort.requestFocusInWindow(); });
		Warte(() -> "Köln".equals(ort.getText()));
		assertEquals("Köln", Ui(() -> ort.getText()));
		assertEquals("Köln", Ui(() -> ort.getSelectedText()));
		// a typed key replaces the selection (DefaultEditorKit.DefaultKeyTypedAction)
		Ui(() -> { ort.replaceSelection("Koeln"); return null; });
		assertEquals("Koeln", Ui(() -> ort.getText()));
	}

	/** BuchungskreisAnfangssaldoPage: an amount typed into the cell is taken on Enter and when the user goes on to a button (Fertigstellen). */
	@Test
	@Timeout(30)
	void OpeningBalanceTypedInTheCellIsKept() throws Exception
	{
		JTable table = new JTable();
		JButton fertig = new JButton("Fertigstellen");
		FinanzkontoInfo kasse = new FinanzkontoInfo(1000, "Kasse", 0), bank = new FinanzkontoInfo(1200, "Bank", 0);
		Ui(() -> { new FinanzkontoControl(table).SetObjectList(List.of(kasse, bank)); return null; });
		Zeige(table, fertig);

		Ui(() -> {
			table.editCellAt(0, 2);
			((JTextField) table.getEditorComponent()).setText("2500");
			table.getActionMap().get(table.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).get(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0)))
				.actionPerformed(new ActionEvent(table, ActionEvent.ACTION_PERFORMED, ""));
			return null;
		});
		assertFalse(Ui(() -> table.isEditing()));
		assertEquals(250000, kasse.GetAnfangssaldo());

		Ui(() -> {
			table.editCellAt(1, 2);
			((JTextField) table.getEditorComponent()).setText("100");
			return table.getEditorComponent().requestFocusInWindow();
		});
		Warte(() -> table.getEditorComponent() != null && table.getEditorComponent().isFocusOwner());
		Ui(() -> fertig.requestFocusInWindow());
		Warte(() -> !table.isEditing());
		assertEquals(10000, bank.GetAnfangssaldo());
	}

	/** TelefonEintragDialog, the button beside "Rückrufnummer": the caller's numbers are offered in a list below the field; a key typed in the list returns to the field, and a number is taken on Enter. */
	@Test
	@Timeout(30)
	void CallersNumbersAreOfferedBelowTheField() throws Exception
	{
		JTextField nummer = new JTextField(14);
		JButton knopf = new JButton("...");
		PopupControl vorschlaege = Ui(() -> new PopupControl(new TextEditControl(nummer)));
		Zeige(nummer, knopf);
		// large enough for the list to open inside the window, as in the dialog
		Ui(() -> { m_frame.setSize(500, 300); m_frame.validate(); return knopf.requestFocusInWindow(); });
		Warte(() -> knopf.isFocusOwner());
		assertTrue(Ui(() -> knopf.isFocusOwner()));
		Ui(() -> { vorschlaege.SetPopupList(List.of("0171 9988776", "040 3374412-22")); vorschlaege.OnPopup(); return null; });
		Thread.sleep(500);
		assertTrue(Ui(() -> SimplePopup.IsPopup()), "the list of numbers is shown");
		// a key other than up/down typed in the list closes it and returns to the field
		Warte(() -> !nummer.isFocusOwner());
		Ui(() -> { java.awt.Component liste = java.awt.KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
			liste.dispatchEvent(new KeyEvent(liste, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, KeyEvent.VK_5, '5')); return null; });
		assertFalse(Ui(() -> SimplePopup.IsPopup()), "a digit typed in the list closes it");
		Warte(() -> nummer.isFocusOwner());
		assertTrue(Ui(() -> nummer.isFocusOwner()));
		Ui(() -> { vorschlaege.OnPopup(); return null; });
		Ui(() -> { vorschlaege.OnAuswahl("0171 9988776"); return null; });
		assertEquals("0171 9988776", Ui(() -> nummer.getText()));
		assertFalse(Ui(() -> SimplePopup.IsPopup()));
	}
}
