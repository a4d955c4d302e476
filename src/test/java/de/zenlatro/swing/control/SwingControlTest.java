/*
 * Runs the Swing control wrappers and checks their rules through assertions. Signals reach this
 * instance's slots, named by string, and those slots append to the shared m_calls list. Each test
 * then reads from that list the order and count of the slots that fired. Every test except the
 * first runs its body on the event dispatch thread through Ui. Under JUnit's default lifecycle
 * each test gets a fresh instance, so m_calls starts empty.
 */
package de.zenlatro.swing.control;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.jpa.param.PDataParam;
import de.zenlatro.swing.util.signal.Signal;
import de.zenlatro.swing.util.signal.Signal1;
import persistent.dto.PersonDTO;

/** Headless rules of the controls: slots by name, delays, combo flags and objects, modified flags, tables. */
class SwingControlTest
{
	/**
	 * Written by the slots and by a few test lambdas. The assertions compare its exact contents,
	 * so an extra or missing signal shows up as a list mismatch.
	 */
	final List<Object> m_calls = new ArrayList<>();

	public void OnOhne()
	{
		m_calls.add("ohne");
	}

	/**
	 * This private method is reached only by its name in SlotsByName. The expected "wert" entry
	 * shows that the name lookup also finds private methods.
	 */
	@SuppressWarnings("unused")
	private void OnText(String text)
	{
		m_calls.add(text);
	}

	public void OnObjekt(Object objekt)
	{
		m_calls.add(objekt);
	}

	/**
	 * Blocks until the body has run on the event dispatch thread. A failed assertion in the body
	 * is rethrown wrapped in an InvocationTargetException, which fails the test.
	 */
	static void Ui(Runnable runnable) throws Exception
	{
		SwingUtilities.invokeAndWait(runnable);
	}

	@Test
	void SlotsByName() throws Exception
	{
		// Both spellings, with and without parentheses, resolve to OnOhne, so one Emit adds two
		// entries.
		new Signal().Connect(this, "OnOhne()").Connect(this, "OnOhne").Emit();
		Signal1<String> signal = new Signal1<>(String.class);
		// The empty parentheses still match the one-argument OnText, and the emitted String is
		// passed in.
		signal.Connect(this, "OnText()");
		signal.Emit("wert");
		assertEquals(List.of("ohne", "ohne", "wert"), m_calls);
		// With this receiver disconnected, the emit reaches no slot and the count stays at three.
		signal.Disconnect(this);
		signal.Emit("weg");
		assertEquals(3, m_calls.size());
	}

	@Test
	void DelayedSignalFiresOnceAfterQuiet() throws Exception
	{
		// Five emits 20 ms apart each fall inside the 500 ms delay, so nothing has fired yet.
		// After 1200 ms of quiet, exactly one call has arrived.
		Signal signal = new Signal().SetDelay(500, 5000).Connect(this, "OnOhne()");
		for (int i = 0; i < 5; i++)
		{
			Ui(signal::Emit);
			Thread.sleep(20);
		}
		assertTrue(m_calls.isEmpty());
		Thread.sleep(1200);
		// An empty task on the dispatch thread lets any delayed call posted there before it run
		// before the count is read.
		Ui(() -> {
		});
		assertEquals(1, m_calls.size());
	}

	@Test
	void ComboFlagsAndObjects() throws Exception
	{
		Ui(() -> {
			JComboBox<Object> combo = new JComboBox<>();
			ComboControl control = new ComboControl(combo).ConnectActivated(this, "OnOhne()");
			control.AppendFlag(1, "eins");
			control.AppendFlag(2L, "zwei", "ZWEI");
			// Inserting at 0 shifts the others: keine is index 0, eins is 1 and zwei is 2, so
			// index 1 below selects flag 1.
			control.InsertFlag(0, "keine");
			// SetCurrentFlag is a change made in code: it leaves the control unmodified and fires
			// no activation.
			assertTrue(control.SetCurrentFlag(2));
			assertEquals("zwei", control.GetCurrentItemText());
			assertEquals("ZWEI", control.GetCurrentFlagText());
			assertFalse(control.IsModified());
			assertTrue(m_calls.isEmpty());
			// A selection on the raw JComboBox counts as a user change. It marks the control
			// modified and fires the activated slot once.
			combo.setSelectedIndex(1);
			assertEquals(1, control.GetCurrentFlag());
			assertTrue(control.IsModified());
			assertEquals(List.of("ohne"), m_calls);
			// The second text given to AppendFlag also serves as a lookup key, so "ZWEI" selects
			// flag 2.
			control.SetCurrentFlagText("ZWEI");
			assertEquals(2, control.GetCurrentFlag());
			// A flag that is not present makes SetCurrentFlag return false.
			assertFalse(control.SetCurrentFlag(7));
			control.RemoveFlag(2);
			assertFalse(control.ContainsFlag(2));
			// A flag entry has no object: an invalid one for GetCurrentObject, none for GetCurrentInfoOrNull.
			assertFalse(control.GetCurrentObject().IsValid());
			assertNull(control.GetCurrentInfoOrNull());
			// The text function changes only what is shown: the item reads "B" while the object
			// stays "b".
			GenericComboControl<String> generic = new GenericComboControl<String>(new JComboBox<>()).SetTextFunc(s -> s.toUpperCase());
			generic.AppendObject("a");
			generic.AppendObject("b");
			assertTrue(generic.SetCurrentObject("b"));
			assertEquals("B", generic.GetCurrentItemText());
			assertEquals("b", generic.GetCurrentObject());
		});
	}

	@Test
	void EditModifiedAndChecks() throws Exception
	{
		Ui(() -> {
			JTextField field = new JTextField();
			TextEditControl edit = new TextEditControl(field).ConnectTextEdited(this, "OnOhne()");
			// Setting text in code leaves IsModified false and fires no edit signal. GetTrimText
			// drops the surrounding blanks.
			edit.SetText("  code ");
			assertFalse(edit.IsModified());
			assertEquals("code", edit.GetTrimText());
			assertTrue(m_calls.isEmpty());
			// A change made on the JTextField itself marks the control modified and fires
			// TextEdited.
			field.setText("user");
			assertTrue(edit.IsModified());
			assertFalse(m_calls.isEmpty());
			JCheckBox box = new JCheckBox();
			// The same rule holds for the checkbox: SetChecked is no modification, but doClick
			// unchecks it and marks it modified.
			CheckBoxControl check = new CheckBoxControl(box).SetChecked(true);
			assertTrue(check.IsChecked());
			assertFalse(check.IsModified());
			box.doClick();
			assertTrue(check.IsUnchecked() && check.IsModified());
			int[] clicks = { 0 };
			// The Runnable form of ConnectClicked runs once per DoKlick. The one-element array
			// lets the lambda count.
			new ButtonControl(new JButton()).ConnectClicked(() -> clicks[0]++).DoKlick();
			assertEquals(1, clicks[0]);
		});
	}

	@Test
	void ValueFields() throws Exception
	{
		Ui(() -> {
			XDatumControl datum = new XDatumControl(new JTextField()).SetDeletable();
			// The short input is read as day 3, month 4 and the two-digit year 24 as 2024, then
			// written back in full.
			datum.GetComponent().setText("3.4.24");
			datum.ReadDatumFromTextField(false);
			assertEquals("03.04.2024", datum.GetComponent().getText());
			assertTrue(datum.IsModified());
			// Delete is used after SetDeletable, and IsDeleted then reports it.
			datum.Delete();
			assertTrue(datum.IsDeleted());
			// typed and confirmed at once with OK (DocVersandStatusPage.GetDocInfo reads the field before it loses the focus)
			XDatumControl versand = new XDatumControl(new JTextField()).SetDate(new MyCalendar(2026, 12, 1));
			versand.GetComponent().setText("14.12.2026");
			// GetDate reads the field text directly, so the typed 14.12.2026 wins over the date
			// set before.
			assertEquals("14.12.2026", StringHelper.datum_ohne_zeit(versand.GetDate()));
			// Day 32 is not a valid date, so the last valid date is kept.
			versand.GetComponent().setText("32.12.26");
			assertEquals("14.12.2026", StringHelper.datum_ohne_zeit(versand.GetDate()));
			XWaehrungControl betrag = new XWaehrungControl(new JTextField()).ConnectBetragChanged(this, "OnOhne()");
			// Amounts are kept in cents. "1.234,5" uses a dot for thousands and a comma for
			// decimals, so it is 1234,50, or 123450 cents. The read fires BetragChanged once.
			betrag.GetComponent().setText("1.234,5");
			betrag.ReadBetragFromTextField(false);
			assertEquals(123450, betrag.GetBetrag());
			assertEquals(List.of("ohne"), m_calls);
			// A bare 5000 is whole units: 500000 cents.
			betrag.GetComponent().setText("5000");
			betrag.ReadBetragFromTextField(false);
			assertEquals(500000, betrag.GetBetrag());
			// porto typed and confirmed at once with OK (DocNameStatusPage.GetDocInfo)
			betrag.GetComponent().setText("0,95");
			assertEquals(95, betrag.GetBetrag());
			betrag.GetComponent().setText("0,9x");
			assertEquals(500000, betrag.GetBetrag());
			XIntegerSpinnerControl zahl = new XIntegerSpinnerControl(new JTextField()).SetRange(0, 10);
			// SetCurrentValue clamps to the range, so 42 becomes 10.
			zahl.SetCurrentValue(42);
			assertEquals(10, zahl.GetCurrentValue());
			zahl.GetComponent().setText("7");	// a port typed and confirmed at once with OK (MailKontoDialog)
			assertEquals(7, zahl.GetCurrentValue());
			javax.swing.JPanel panel = new javax.swing.JPanel();
			javax.swing.JPanel eins = new javax.swing.JPanel(), zwei = new javax.swing.JPanel();
			StackControl stack = new StackControl(panel).AddComponent(eins, "eins").AddComponent(zwei, "zwei");
			// ShowPage makes zwei the current page and hides the other page.
			stack.ShowPage(zwei);
			assertTrue(stack.GetCurrentPage() == zwei && !eins.isVisible());
		});
	}

	@Test
	void TableSortSelectCheck() throws Exception
	{
		Ui(() -> {
			JTable table = new JTable();
			XTableModel<String[]> model = new XTableModel<>(table);
			// Each column takes a function from the row to its value. SortAlpha and SortBetrag
			// choose how the column compares.
			model.AddSpalte(new MyAbstractTableModel.SpalteInfo("Name", 0, 50).SortAlpha()).SetValue(r -> r[0]);
			model.AddSpalte(new MyAbstractTableModel.SpalteInfo("Betrag", 0, 50).SortBetrag()).SetValue(r -> r[1]);
			List<String[]> rows = new ArrayList<>(List.of(new String[] { "b", "1.000,00" }, new String[] { "a", "2,50" }, new String[] { "c", "30,00" }));
			model.SetObjectList(rows);
			assertEquals(3, table.getRowCount());
			// Direction 1 sorts the Betrag column ascending by amount: 2,50 < 30,00 < 1.000,00. By
			// text, "1.000,00" would come first.
			model.SortSpalte(1, 1);
			assertEquals("2,50", table.getValueAt(0, 1));
			assertEquals("1.000,00", table.getValueAt(2, 1));
			// Direction -1 sorts descending, giving c, b, a.
			model.SortSpalte(0, -1);
			assertEquals("c", table.getValueAt(0, 0));
			assertEquals(-1, model.GetCurrentSortDirection());
			// The slot is connected only after sorting, so the single call counted below comes
			// from SelectObject.
			model.ConnectSelectionChanged(this, "OnOhne()");
			// The row is found by its object after sorting; rows.get(1) is the "a" row.
			assertTrue(model.SelectObject(rows.get(1)));
			assertEquals("a", model.GetSelectedObject()[0]);
			assertEquals(1, m_calls.size());
			model.AddCheckSpalte();
			// All three rows are checked, then the "b" row is unchecked, which leaves two.
			model.SetCheckObjectList(rows, true);
			model.SetCheckObject(rows.get(0), false);
			assertEquals(2, model.GetCheckedList().size());
			// a hidden column keeps its place at width 0, so the view index of a later column stays its model index
			model.HideColumn(1);
			assertEquals(3, table.getColumnCount());
			assertEquals(0, table.getColumnModel().getColumn(1).getWidth());
			assertEquals(2, table.convertColumnIndexToModel(2));
			model.ShowColumn(1);
			assertEquals(400, table.getColumnModel().getColumn(1).getPreferredWidth());
		});
	}

	@Test
	void EmptiedDateFitsTheOrderChecks() throws Exception
	{
		Ui(() -> {
			XDatumControl beginn = new XDatumControl(new JTextField()).SetDate(new MyCalendar(2026, 2, 1));
			XDatumControl ende = new XDatumControl(new JTextField()).SetDeletable();
			// Reading an empty text on a deletable control leaves a date that is both undefined
			// and deleted.
			ende.GetComponent().setText("");
			ende.ReadDatumFromTextField(false);
			// ZinsenPage.OnZinsEndeCheck: an empty interest end is not before the start, so it stays open.
			assertFalse(ende.GetDate().before(beginn.GetDate()));
			// InstanzAbschlussPage.CanNext: no objection while the earlier or the later date is empty
			assertFalse(beginn.GetDate().before(ende.GetDate()));
			assertTrue(ende.GetMyDate().IsUndefined() && MyCalendar.IsUndefined(ende.GetDate()));
			assertTrue(ende.IsDeleted() && ende.GetMyDate().IsDeleted());
			// a receipt without invoice date prints nothing, neither does the old "no date"
			assertEquals("", StringHelper.datum_ohne_zeit(ende.GetDate()));
			assertEquals("", StringHelper.datum_kurz(MyCalendar.Undefined().GetDate()));
			// Setting Undefined explicitly gives the same comparison as emptying the field.
			ende.SetDate(MyCalendar.Undefined());
			assertTrue(ende.GetMyDate().IsUndefined());
			assertFalse(ende.GetDate().before(beginn.GetDate()));
			// A real date set afterwards prints normally, so the undefined state does not stick.
			ende.SetDate(new MyCalendar(2026, 12, 13));
			assertEquals("13.12.2026", StringHelper.datum_ohne_zeit(ende.GetDate()));
		});
	}

	@Test
	void StackShowsOnlyItsOwnPages() throws Exception
	{
		Ui(() -> {
			// as the designer lays out BuchungskontoNeuDialog: number and name field in their own panels
			JPanel stack = new JPanel(), nummer = new JPanel(), name = new JPanel(), formular = new JPanel();
			stack.add(nummer);
			stack.add(name);
			JTextField name_feld = new JTextField();
			formular.add(name_feld);
			// Only the panel's direct children nummer and name become pages, so GetSize is two.
			StackControl control = new StackControl(stack);
			// Showing a component that is not a page leaves it in its own parent.
			control.ShowPage(name_feld);
			assertSame(formular, name_feld.getParent());
			assertEquals(2, control.GetSize());
			control.ShowPage(name);
			assertSame(name, control.GetCurrentPage());
			assertFalse(nummer.isVisible());
			// From name, ShowPrevPage goes back to nummer, the child added first.
			control.ShowPrevPage();
			assertSame(nummer, control.GetCurrentPage());
			// a designer's panel before the shown page stays a hidden placeholder when that page is taken out
			JPanel karten = new JPanel(), platzhalter = new JPanel(), eins = new JPanel(), zwei = new JPanel();
			karten.add(platzhalter);
			// The added pages follow the designer's placeholder: platzhalter, eins, zwei.
			StackControl seiten = new StackControl(karten).AddComponent(eins, "eins").AddComponent(zwei, "zwei");
			seiten.ShowPage(eins);
			// Removing the shown page moves on to zwei instead of back to the placeholder.
			seiten.RemoveComponent(eins);
			assertSame(zwei, seiten.GetCurrentPage());
			assertFalse(platzhalter.isVisible());
		});
	}

	@Test
	void ComboWithoutChoice() throws Exception
	{
		Ui(() -> {
			ComboControl leer = new ComboControl(new JComboBox<>());
			// VermerkDialog, DocVorlageFilesPage: an empty combo gives an object that is not valid
			assertNotNull(leer.GetCurrentObject());
			assertFalse(leer.GetCurrentObject().IsValid());
			assertFalse(leer.GetCurrentObject().IsStored());
			// Even the invalid object answers a text query, here with an empty string.
			assertEquals("", leer.GetCurrentObject().GetDatenText(5621));
			JComboBox<Object> box = new JComboBox<>();
			ComboControl text = new ComboControl(box);
			text.AppendFlag(-1, "Kein Bearbeiter");
			text.AppendFlag(1, "eins");
			// A selected flag, even -1, yields an object that is not valid, whereas no selection
			// at all yields null. Callers must tell these two apart.
			text.SetCurrentFlag(-1);
			assertFalse(text.GetCurrentObject().IsValid());
			box.setSelectedIndex(-1);
			assertNull(text.GetCurrentObject());
		});
	}

	@Test
	void TableDoubleClickAndSelectionSignals() throws Exception
	{
		Ui(() -> {
			JTable table = new JTable();
			XTableModel<String> model = new XTableModel<>(table);
			model.AddSpalte(new MyAbstractTableModel.SpalteInfo("Name", 0, 50)).SetValue(r -> r);
			model.SetObjectList(new ArrayList<>(List.of("a", "b")));
			// UserPage: no double click action of its own, the connected double click still opens the user
			model.SetNoDoubleClickAction();
			model.ConnectDoubleClicked(this, "OnObjekt()");
			model.SelectObject("b");
			// The Enter action is registered under "zenlatro.enter" in the table's action map. It
			// passes the selected object "b" to OnObjekt.
			table.getActionMap().get("zenlatro.enter").actionPerformed(null);
			assertEquals(List.of("b"), m_calls);
			// ZeiterfassungAutoDialog: new rows that keep the selected one give no selection signal
			model.ConnectSelectionChanged(this, "OnOhne()");
			model.SetObjectList(new ArrayList<>(List.of("a", "b", "c")));
			assertEquals(List.of("b"), m_calls);
			// Dropping "b" changes the selection, so the slot fires once.
			model.SetObjectList(new ArrayList<>(List.of("a", "c")));
			assertEquals(List.of("b", "ohne"), m_calls);
		});
	}

	@Test
	void LazyTableSelectedRowIsItsDto() throws Exception
	{
		Ui(() -> {
			JTable table = new JTable();
			XLazyTableModel<PersonDTO> model = new XLazyTableModel<>(table);
			model.AddSpalte(new MyAbstractTableModel.SpalteInfo("Name", 0, 50)).SetValue(p -> p.m_name);
			PersonDTO anna = new PersonDTO(), nord = new PersonDTO();
			anna.m_zenlatro_uid = new ZenlatroUID(1, 7);
			anna.m_name = "Sommerfeld";
			nord.m_zenlatro_uid = new ZenlatroUID(2, 7);
			nord.m_name = "Nordlicht";
			model.SetLazyObjects(List.of(anna, nord));
			// View row 1 holds nord, the second object given, and GetSelectedLazyObject returns
			// that same instance.
			table.setRowSelectionInterval(1, 1);
			// PersonSearchPage.GetSelectedPerson casts it to PersonDTO
			PersonDTO person = (PersonDTO) model.GetSelectedLazyObject();
			assertSame(nord, person);
		});
	}

	@Test
	void EnterRunsTheDoubleClickRunnable() throws Exception
	{
		Ui(() -> {
			JTable table = new JTable();
			XTableModel<String> model = new XTableModel<>(table);
			model.AddSpalte(new MyAbstractTableModel.SpalteInfo("Name", 0, 50)).SetValue(r -> r);
			model.SetObjectList(new ArrayList<>(List.of("a")));
			// BelegPage: Enter on the selected row opens it like a double click
			model.ConnectDoubleClicked(() -> m_calls.add("open"));
			model.SelectObject("a");
			// A Runnable connected as the double-click action also runs on Enter.
			table.getActionMap().get("zenlatro.enter").actionPerformed(null);
			assertEquals(List.of("open"), m_calls);
		});
	}

	@Test
	void PrintButtonCallsOnlyTheShownPage() throws Exception
	{
		Ui(() -> {
			JButton button = new JButton();
			PushButtonControl control = new PushButtonControl(button);
			// AuswertungStackPage: the page left stays connected but hidden
			@SuppressWarnings("serial")
			JPanel hidden = new JPanel()
			{
				// Reached only by its name, hence the suppression.
				@SuppressWarnings("unused")
				public void OnPrint()
				{
					m_calls.add("hidden");
				}
			};
			// Both receivers stay connected. The panel is in no visible parent, and only OnOhne
			// runs.
			control.ConnectSingleClicked(hidden, "OnPrint()");
			control.ConnectSingleClicked(this, "OnOhne()");
			button.doClick();
			assertEquals(List.of("ohne"), m_calls);
		});
	}

	@Test
	void SetCheckFieldStaysSetWhenEdited() throws Exception
	{
		Ui(() -> {
			JTable table = new JTable();
			XDataSheetTable sheet = new XDataSheetTable(table);
			PDataParam param = new PDataParam("zustimmung", "Zustimmung", "true");
			param.SetDaten(21707, PDataParam.CHECK);
			sheet.SetObjectList(new ArrayList<>(List.of(param)));
			// Starting and then stopping the editor on the value column writes the cell back. The
			// check value stays true.
			table.editCellAt(0, 1);
			table.getCellEditor().stopCellEditing();
			assertTrue(param.GetDatenBool(21702));
		});
	}
}
