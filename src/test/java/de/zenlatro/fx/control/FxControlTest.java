/*
 * Exercises the JavaFX control wrappers: signals and their slot texts, a delayed signal, table and
 * list selection, choice flags, a self-closing message dialog, and qualified text. The slots are
 * the test's own public OnOhne and OnMit, which append to m_calls, so each test asserts the order
 * and arguments of the calls. The toolkit is started once for the class, and most steps run on the
 * FX thread through RunAndWait.
 */
package de.zenlatro.fx.control;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.zenlatro.core.message.Ergebnis;
import de.zenlatro.core.message.MessageInfo;
import de.zenlatro.core.message.Modus;
import de.zenlatro.fx.helper.FxBasic;
import de.zenlatro.fx.helper.QualifiedTextHelper;
import de.zenlatro.fx.util.signal.Signal;
import de.zenlatro.fx.util.signal.Signal1;
import de.zenlatro.fx.widget.FxMessageDialog;

import java.util.ArrayList;
import java.util.List;

import javafx.scene.control.Button;
import javafx.scene.control.ChoiceBox;
import javafx.scene.control.ListView;
import javafx.scene.control.TableView;
import javafx.scene.text.Text;
import javafx.scene.text.TextFlow;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Needs the JavaFX toolkit (a display; Xvfb on a headless machine). */
class FxControlTest {
	/**
	 * With JUnit's default per-method lifecycle, each test gets a new instance, so this list
	 * starts empty in every test.
	 */
	final List<Object> m_calls = new ArrayList<>();

	public void OnOhne() {
		m_calls.add("ohne");
	}

	public void OnMit(Object param) {
		m_calls.add(param);
	}

	@BeforeAll
	static void Init() {
		FxBasic.InitInSwing();
	}

	@Test
	void SignalRuftSlotsMitUndOhneParameter() {
		FxBasic.RunAndWait(() -> {
			Signal1<String> signal = new Signal1<>();
			// "OnMit()" with String.class binds the one-argument slot, and "OnOhne" without
			// parentheses binds the other. So Emit("x") adds "x" then "ohne", the button adds
			// "ohne", and the menu item adds its fixed 42.
			signal.Connect(this, "OnMit()", String.class);
			signal.Connect(this, "OnOhne");
			signal.Emit("x");
			Button button = new Button();
			new ButtonControl(button).ConnectClicked(this, "OnOhne()");
			button.fire();
			PopmenuControl popup = new PopmenuControl();
			popup.AddMenuItem("eintrag", this, "OnMit", 42).fire();
		});
		assertEquals(List.of("x", "ohne", "ohne", 42), m_calls);
	}

	@Test
	void VerzögertesSignalFasstEmitsZusammen() throws Exception {
		// Four Emits 30 ms apart bring no call at once, and after a further 500 ms exactly one
		// call.
		Signal signal = new Signal().SetDelay(150, 1000);
		signal.Connect(this, "OnOhne()");
		for (int i = 0; i < 4; i++) {
			signal.Emit();
			Thread.sleep(30);
		}
		assertTrue(m_calls.isEmpty());
		Thread.sleep(500);
		// Lets the FX thread finish the work queued before it, so the delayed slot has run before
		// the check.
		FxBasic.RunAndWait(() -> {});
		assertEquals(List.of("ohne"), m_calls);
	}

	@Test
	void TabelleUndListeAuswahl() throws Exception {
		TableControl table = new TableControl(new TableView<>());
		FxBasic.RunAndWait(() -> {
			table.AddSpalte("Name", 1).SetPercent(100);
			table.SetObjectList(List.of("a", "b"));
			assertFalse(table.IsSelectedObject());
			table.SelectFirstObject();
			assertEquals("a", table.GetSelectedObject());
			// The prefetch list is applied later, hence the 300 ms sleep; with select-first on,
			// "c" then becomes the selection.
			table.SetSelectFirst(true);
			table.SetPrefetchObjectList(List.of("c", "d"));
		});
		Thread.sleep(300);
		FxBasic.RunAndWait(() -> {
			assertEquals("c", table.GetSelectedObject());
			// Clearing the object set leaves no selected object.
			table.ClearObjectSet();
			assertNull(table.GetSelectedObject());

			ListView<String> view = new ListView<>();
			// A minimal list that shows the item as its title, with no content and no icon.
			AbstractListControl<String> list = new AbstractListControl<>(view) {
				@Override
				protected String GetTitel(String item) {
					return item;
				}

				@Override
				protected String GetContent(String item) {
					return "";
				}

				@Override
				protected de.zenlatro.core.persistent.hilfsklassen.ZenlatroIcon GetIcon(String item) {
					return null;
				}
			};
			list.SetObjectList(List.of("x", "y"));
			list.AddObject("z");
			// AddObject appends and RemoveObject removes by value: x, y, then z added and x
			// removed gives y, z.
			list.RemoveObject("x");
			assertEquals(List.of("y", "z"), list.GetObjectList());

			StringChoiceControl choice = new StringChoiceControl(new ChoiceBox<>());
			// Among the steps that follow, exactly one activation is expected, which is the single
			// "ohne" asserted after the block.
			choice.ConnectActivated(this, "OnOhne()");
			choice.AppendFlag(1, "Gesamt");
			// A negative flag is kept as its key just like a positive one.
			choice.AppendFlag(-123, "Öffnen");
			choice.SetCurrentFlag(-123);
			assertEquals(-123, choice.GetCurrentFlag());
			assertEquals("Öffnen", choice.GetCurrentItem());
			choice.GetComponent().getSelectionModel().select(0);
		});
		assertEquals(List.of("ohne"), m_calls);
	}

	@Test
	void MeldungMitTimerDrücktDenErstenKnopf() {
		MessageInfo info = new MessageInfo("Frage", "[b]Weiter?[/b]", "Ja", "Nein", Modus.Frage).SetTimer(1);
		assertEquals(Ergebnis.Button1, FxMessageDialog.Do(info));
	}

	@Test
	void QualifizierterTextWirdFormatiert() {
		FxBasic.RunAndWait(() -> {
			TextFlowControl flow = new TextFlowControl(new TextFlow());
			// The "[1]" inside the plain text stays literal. The bold part gets a Bold font style,
			// and the colour "#ff0000" becomes Color.RED.
			flow.SetQualifiedText(new QualifiedTextHelper().AddText("a[1]").AddBoldText("fett").AddColorText("rot", "#ff0000").GetText());
			List<Text> texte = flow.GetComponent().getChildren().stream().map(Text.class::cast).toList();
			assertEquals(List.of("a[1]", "fett", "rot"), texte.stream().map(Text::getText).toList());
			assertTrue(texte.get(1).getFont().getStyle().contains("Bold"));
			assertEquals(javafx.scene.paint.Color.RED, texte.get(2).getFill());
		});
	}
}
