/*
 * Shows a modal JavaFX message box for a MessageInfo and returns the Ergebnis of the button that
 * ended it. Do hands the work to FxBasic.RunAndWait, which runs Show. Show builds a stage with a
 * coloured title, the qualified text, one explanation line for each button that has one, and a
 * right-aligned row of buttons. A click stores that button's Ergebnis and closes the stage. Escape
 * or closing the window keeps the initial Escape. An optional timer presses the first button.
 * Error logs an exception and reports it through the same path as a single-button error message.
 */
package de.zenlatro.fx.widget;

import de.zenlatro.config.local.LogHelper;
import de.zenlatro.core.message.Ergebnis;
import de.zenlatro.core.message.MessageInfo;
import de.zenlatro.core.message.Modus;
import de.zenlatro.fx.control.TextFlowControl;
import de.zenlatro.fx.helper.FxBasic;
import de.zenlatro.fx.helper.QualifiedTextHelper;
import de.zenlatro.fx.widget.base.FXWindow;

import java.util.concurrent.atomic.AtomicReference;

import javafx.animation.PauseTransition;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.input.KeyCode;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;
import javafx.scene.text.TextFlow;
import javafx.stage.Modality;
import javafx.stage.Stage;
import javafx.util.Duration;

/**
 * Modal FX message box for a MessageInfo: the text is a qualified text (see QualifiedTextHelper),
 * the buttons answer Button1 to Button3 in their order; Escape or closing the window answers
 * Escape. The first button is the default unless the message says otherwise, and it is pressed by
 * itself when the message has a timer. It can be called from any thread and waits for the answer.
 */
public class FxMessageDialog {

	public static Ergebnis Do(MessageInfo info) {
		return Do(info, false);
	}

	/** always_on_top keeps the message above all other windows of the desktop. */
	public static Ergebnis Do(MessageInfo info, boolean always_on_top) {
		// Starts at Escape, so the caller gets Escape whenever the lambda leaves the reference
		// unset.
		AtomicReference<Ergebnis> ergebnis = new AtomicReference<>(Ergebnis.Escape);
		FxBasic.RunAndWait(() -> ergebnis.set(Show(info, always_on_top)));
		return ergebnis.get();
	}

	public static void Error(Exception e) {
		Error(e, null);
	}

	public static void Error(Exception e, FXWindow parent) {
		LogHelper.Error(e);
		// A null or blank message falls back to the simple class name, so a NullPointerException
		// without text shows "NullPointerException".
		String text = e.getMessage() != null && !e.getMessage().isBlank() ? e.getMessage() : e.getClass().getSimpleName();
		Do(new MessageInfo("Fehler", new QualifiedTextHelper().AddText(text).GetText(), "OK", Modus.Fehler).SetParent(parent));
	}

	private static Ergebnis Show(MessageInfo info, boolean always_on_top) {
		Stage stage = new Stage();
		// Only the button handlers and the timer overwrite this, so the Escape key and the
		// window's close button both end with Escape.
		AtomicReference<Ergebnis> ergebnis = new AtomicReference<>(Ergebnis.Escape);
		stage.setTitle(info.GetTitel());
		if (info.GetParent() instanceof FXWindow parent) stage.initOwner(parent.GetStage());
		stage.initModality(Modality.APPLICATION_MODAL);
		stage.setAlwaysOnTop(always_on_top);

		Label titel = new Label(info.GetTitel());
		titel.setStyle("-fx-font-size:1.2em;-fx-font-weight:bold;-fx-text-fill:" + GetModusColor(info.GetModus()) + ";");
		TextFlowControl text = new TextFlowControl(new TextFlow());
		text.SetQualifiedText(info.GetText());
		text.GetComponent().setPrefWidth(420);
		VBox content = new VBox(12, titel, text.GetComponent());
		HBox buttons = new HBox(8);
		buttons.setAlignment(Pos.CENTER_RIGHT);
		for (int nr = 0; nr < info.GetButtonCount(); nr++) {
			// The button's index decides its answer through MessageInfo.GetErgebnis, so index 0
			// answers the first result, and so on.
			Ergebnis button_ergebnis = MessageInfo.GetErgebnis(nr);
			Button button = new Button(info.GetButton(nr));
			button.setOnAction(e -> {
				ergebnis.set(button_ergebnis);
				stage.close();
			});
			// Explanations are appended to the content box in button order, below the message
			// text.
			if (!info.GetInfo(nr).isEmpty()) {
				Label erklärung = new Label(info.GetButton(nr) + ": " + info.GetInfo(nr));
				erklärung.setWrapText(true);
				content.getChildren().add(erklärung);
			}
			// Only the first button can be the default, and only when the message does not ask for
			// no default.
			if (nr == 0 && !info.IsNoDefault()) button.setDefaultButton(true);
			buttons.getChildren().add(button);
		}
		BorderPane root = new BorderPane(content, null, null, buttons, null);
		root.setPadding(new Insets(18));
		// The gap above the buttons grows with GetAbstandZwei: a value of 10 gives a top margin of
		// 28.
		BorderPane.setMargin(buttons, new Insets(18 + info.GetAbstandZwei(), 0, 0, 0));
		root.setMinHeight(120 + info.GetExtraSize());
		Scene scene = new Scene(root);
		scene.setOnKeyPressed(e -> {
			if (e.getCode() == KeyCode.ESCAPE) stage.close();
		});
		stage.setScene(scene);
		// The timer needs a positive time, a default and at least one button. In that case it
		// answers Button1 after that many seconds.
		if (info.GetTimer() > 0 && !info.IsNoDefault() && info.GetButtonCount() > 0) {
			PauseTransition timer = new PauseTransition(Duration.seconds(info.GetTimer()));
			timer.setOnFinished(e -> {
				ergebnis.set(Ergebnis.Button1);
				stage.close();
			});
			timer.play();
		}
		stage.showAndWait();
		return ergebnis.get();
	}

	private static String GetModusColor(Modus modus) {
		return switch (modus) {
		// Fehler and DringendeWarnung share red; every mode not listed falls back to dark grey.
		case Fehler, DringendeWarnung -> "#c00000";
		case Warnung -> "#e07000";
		case Frage -> "#2364a0";
		default -> "#404040";
		};
	}
}
