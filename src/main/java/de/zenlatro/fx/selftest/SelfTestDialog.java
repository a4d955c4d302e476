/*
 * Runs a queue of environment checks on a pool thread, shows each result as it arrives, and then
 * lets the user save the collected results as HTML. Callers queue titles, single checks or check
 * lists with the Add methods and then call RunTaskList. The worker walks m_task_list, appends
 * every returned SelfTestParam to m_result_list, and hands each row to the FX side through
 * FxBasic.RunAndWait while advancing the progress bar. While a run is active the close button
 * cancels instead of closing; OnFinished restores closing and enables saving, and OnSpeichern
 * renders m_result_list through SelfTestFormatter.
 */
package de.zenlatro.fx.selftest;

import de.zenlatro.config.local.Config;
import de.zenlatro.core.helper.ZenlatroDesktopHelper;
import de.zenlatro.core.helper.ZenlatroRunnable;
import de.zenlatro.core.helper.ZenlatroThreadPoolHelper;
import de.zenlatro.core.helper.FileHelper;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.core.message.Ergebnis;
import de.zenlatro.core.message.MessageInfo;
import de.zenlatro.core.message.Modus;
import de.zenlatro.fx.control.TextFlowControl;
import de.zenlatro.fx.helper.FxBasic;
import de.zenlatro.fx.helper.FxFileHelper;
import de.zenlatro.fx.helper.QualifiedTextHelper;
import de.zenlatro.fx.helper.ScrollHelper;
import de.zenlatro.fx.util.signal.Signal;
import de.zenlatro.fx.widget.FxMessageDialog;
import de.zenlatro.fx.widget.base.WindowBase;
import de.zenlatro.jpa.selftest.SelfTestParam;
import de.zenlatro.jpa.selftest.SelfTestParamList;

import java.io.File;
import java.io.IOException;
import java.util.LinkedList;
import java.util.List;
import java.util.function.Supplier;

import javafx.event.EventHandler;
import javafx.geometry.Insets;
import javafx.scene.Cursor;
import javafx.scene.control.Button;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.text.TextFlow;
import javafx.stage.Stage;

public class SelfTestDialog extends WindowBase {

    /**
     * Used only for results that are neither ok, warning nor error.
     */
    private static final String TEXT_COLOR_DEFAULT = "#909090";

    /**
     * These are package-visible so that SelfTestFormatter uses the same palette in the saved HTML.
     */
    static final String TEXT_COLOR_BEREICH = "#2364a0"; // info
    static final String TEXT_COLOR_TITEL = "#5a6571"; // info
    static final String TEXT_COLOR_MESSAGE = "#808080"; // text
    static final String TEXT_COLOR_MESSAGE_RED = "#d62736"; // kennzeichen
    static final String TEXT_COLOR_MESSAGE_ORANGE = "#ef7E22"; // kennzeichen

    Ui_SelfTestDialog m_ui = new Ui_SelfTestDialog();
    /**
     * Holds suppliers of either a SelfTestParam or a SelfTestParamList; run() checks the returned
     * type and ignores any other result.
     */
    private final List<Supplier<?>> m_task_list = new LinkedList<>();
    /**
     * Filled by the worker thread in task order and read by OnSpeichern for the HTML export.
     */
    private final List<SelfTestParam> m_result_list = new LinkedList<>();
    /**
     * Number of progress steps. Titles added through AddTaskTitel count as one step each.
     */
    private int m_task_count = 0;
    /**
     * Emitted after every added row and connected to OnScrollEnd, so the view follows the newest
     * row.
     */
    private final Signal m_scroll_signal = new Signal().SetDelay(400,400);
    /**
     * Set by RunTaskList and cleared in OnFinished; OnReject uses it to decide between cancelling
     * the run and closing the window.
     */
    private ZenlatroRunnable m_runner = null;

    public SelfTestDialog() throws Exception {
        InitWindow(m_ui);
        InitDialog();
    }

    public SelfTestDialog(Stage stage) throws Exception {
        InitPrimaryWindow(m_ui, stage);
        InitDialog();
    }

    private void InitDialog() {
        // Steuerelemente initialisieren
        SetFrameTitel("Analysiere Umgebung von Zenlatro");

        // dialogknoepfe initialisieren
        m_ui.m_CloseButton.ConnectClicked(this, SlotOnReject);
        m_ui.m_SpeichernButton.ConnectClicked(this,"OnSpeichern()");

        m_scroll_signal.Connect(this,"OnScrollEnd()");
    }

    //-------------------------------------------------------------------------
    //	Testanweisungen abfragen
    //-------------------------------------------------------------------------

    //-------------------------------------------------------------------------
    //  Titel zur Liste hinzufuegen
    //-------------------------------------------------------------------------
    public void AddTaskTitel(String titel) {
        // The title is captured now, but the header object is built only when the worker reaches
        // this entry, so it keeps its place in the queue.
        m_task_list.add(() -> new SelfTestParam().SetHeader(titel));
        m_task_count++;
    }

    //-------------------------------------------------------------------------
    //  Test-Liste hinzufuegen
    //-------------------------------------------------------------------------
    public void AddTaskList(List<Supplier<SelfTestParam>> supplier_list) {
        m_task_list.addAll(supplier_list);
        // Each supplier in the list is one step, and in run() each single SelfTestParam result
        // advances the bar once.
        m_task_count += supplier_list.size();
    }

    //-------------------------------------------------------------------------
    //  Aufgabe (als Lambda) hinzufuegen
    //-------------------------------------------------------------------------
    public void AddTask(Supplier<SelfTestParamList> supplier) {
        // This counts as one step even though the returned list may hold several entries. run()
        // advances the bar only for the first non-header entry of such a list, so a list with only
        // headers, or an empty one, does not advance it at all.
        m_task_list.add(supplier);
        m_task_count++;
    }

    //-------------------------------------------------------------------------
    //  Aufgabenliste im Thread ablaufen lassen
    //-------------------------------------------------------------------------
    public void RunTaskList() {
        // One extra step is reserved for the end. For example, two titles and three checks give a
        // range of 6, and the last step is taken after AddSummary.
        m_ui.m_ProgressBar.SetRange(m_task_count+1);
        m_ui.m_ProgressBar.SetCurrentValue(0);
        // The counters live in the anonymous runnable, so each run starts from zero; they are
        // written only on the worker thread inside AddParamToWindow.
        m_runner = new ZenlatroRunnable() {
            int ok_count = 0;
            int warning_count = 0;
            int error_count = 0;
            int undefined_count = 0;

            @Override
            public void run() {
                for (Supplier<?> supplier : m_task_list) {
                    // Checked before each task, so Cancel stops the loop after the current check
                    // finishes rather than interrupting it.
                    if (m_cancel) {
                        break;
                    }

                    // The check itself runs on the worker thread; only the UI updates are passed
                    // to the FX side.
                    Object result = supplier.get();
                    if (result instanceof SelfTestParam param) {
                        m_result_list.add(param);
                        if (param.IsHeader()) {
                            AddTitelToWindow(param.GetHeader(), true);
                        } else {
                            AddParamToWindow(param, true);
                        }
                    } else if (result instanceof SelfTestParamList param_list) {
                        m_result_list.addAll(param_list);
                        // Within a list, only the first non-header entry advances the bar.
                        var increase = true;
                        for (var param : param_list) {
                            if (param.IsHeader()) {
                                // Headers inside a list never advance the bar, since the whole
                                // list was counted as one step.
                                AddTitelToWindow(param.GetHeader(), false);
                            } else {
                                AddParamToWindow(param, increase);
                                increase = false;
                            }
                        }
                    }
                }

                // After a cancel, neither the summary nor the final progress step is shown.
                if (!m_cancel) {
                    AddSummary(ok_count, warning_count, error_count, undefined_count);
                    FxBasic.RunAndWait(SelfTestDialog.this::IncreaseProgressbar);
                }

                // Reached on both the normal and the cancelled path, with the same "OK" value
                // either way.
                EmitAllways("OK");
            }

            public void AddParamToWindow(SelfTestParam param, boolean increase) {
                // Counts by m_testresult; any value other than ok, warning or error is tallied as
                // undefined.
                switch (param.m_testresult) {
                    case ok:
                        ok_count++;
                        break;
                    case warning:
                        warning_count++;
                        break;
                    case error:
                        error_count++;
                        break;
                    default:
                        undefined_count++;
                        break;
                }

                if (increase) {
                    FxBasic.RunAndWait(() -> {
                        AddParam(param);
                        IncreaseProgressbar();
                    });
                } else {
                    FxBasic.RunAndWait(() -> AddParam(param));
                }

                // Paces the output: every result row costs this pause on the worker thread, while
                // header rows do not.
                Config.Sleep(200);
            }

            public void AddTitelToWindow(String titel, boolean increase) {
                if (increase) {
                    FxBasic.RunAndWait(() -> {
                        AddTitel(titel);
                        IncreaseProgressbar();
                    });
                } else {
                    FxBasic.RunAndWait(() -> {
                        AddTitel(titel);
                    });
                }
            }

            private void AddSummary(int ok, int warning, int fehler, int undefined) {
                var helper = new QualifiedTextHelper();
                // Success requires that no error, warning or undefined result was counted; a run
                // whose only problems are undefined results falls through to the last branch.
                if (fehler == 0 && warning == 0 && undefined == 0) {
                    helper.AddColorText("Die Überprüfung wurde erfolgreich abgeschlossen", TEXT_COLOR_TITEL);
                } else {
                    String warnung_text = warning == 1 ? "Warnung" : "Warnungen";
                    // The verb agrees with errors plus warnings: one error and no warnings gives
                    // "wurde 1 Fehler", and two warnings give "wurden 2 Warnungen".
                    String wurden_text = warning + fehler == 1 ? "wurde" : "wurden";
                    if (fehler > 0 && warning > 0) {
                        helper.AddColorText(StringHelper.Format("Bei der Überprüfung wurden %s Fehler und %s %s gefunden", fehler, warning, warnung_text), TEXT_COLOR_MESSAGE_RED);
                    } else if (fehler > 0) {
                        helper.AddColorText(StringHelper.Format("Bei der Überprüfung %s %s Fehler gefunden", wurden_text, fehler), TEXT_COLOR_MESSAGE_RED);
                    } else if (warning > 0) {
                        helper.AddColorText(StringHelper.Format("Bei der Überprüfung %s %s %s gefunden", wurden_text, warning, warnung_text), TEXT_COLOR_MESSAGE_ORANGE);
                    } else {
                        helper.AddColorText("Es konnten nicht alle Funktionen überprüft werden", TEXT_COLOR_TITEL);
                    }
                }
                // Posted with FxBasic.Run, after which run() adds the last progress step with
                // RunAndWait.
                FxBasic.Run(() -> AddQualifiedText(helper.GetText()));
            }
        };

        // While the worker runs, the close button means cancel and saving is disabled, because
        // m_result_list is still being filled.
        m_ui.m_CloseButton.SetText("Abbrechen");
        m_ui.m_SpeichernButton.SetEnabled(false);
        // OnFinished undoes these button changes and clears m_runner.
        m_runner.ConnectFXFinished(this::OnFinished);
        ZenlatroThreadPoolHelper.AddTask(m_runner);
    }

    public void OnFinished(Object param) {
        m_runner = null;
        m_ui.m_CloseButton.SetText("Schließen");
        m_ui.m_SpeichernButton.SetEnabled(true);
    }

    @Override
    public void OnReject() {
        // A close during a run only cancels it; once OnFinished has cleared m_runner, the next
        // close shuts the window.
        if (m_runner != null) {
            m_runner.Cancel();
        } else {
            super.OnReject();
        }
    }

    //--------------------------------------------------------------------------
    //	Nachfragen ob geöffnet werden soll
    //--------------------------------------------------------------------------
    protected MessageInfo me_gespeichert_oeffnen(String name) {
        QualifiedTextHelper helper = new QualifiedTextHelper();
        helper.AddText("Die Auswertung wurde unter dem Namen '").
                AddBoldOn().
                AddColorText(name, "#3570a8").
                AddBoldOff().
                AddText("' gespeichert. Möchten Sie die Datei jetzt im Browser öffnen?");

        // Button1 is the "Öffnen" choice, which OnSpeichern checks to decide whether to open the
        // file.
        return new MessageInfo("Datei gespeichert", helper.GetText(), "Öffnen", "Nicht öffnen", Modus.Frage).SetParent(this.GetFXWindow());
    }

    //-------------------------------------------------------------------------
    //	Speichern
    //-------------------------------------------------------------------------
    public void OnSpeichern() {
        String ort = "selbsttest.html";

        // Suggests selbsttest.html with an html filter; an empty name means the user cancelled,
        // and nothing is written.
        String analyse_filename = FxFileHelper.GetSaveFileName(GetFXWindow(), ort, "Bitte wählen Sie den Speicherort", new String[]{"html"});

        File analyse_file = new File(analyse_filename);
        if (!analyse_filename.isEmpty()) {
            try {
                // Renders m_result_list to HTML and writes it; a failed write shows the
                // IOException instead of the open prompt.
                FileHelper.SaveFileText(GetAnalyseHtml(), analyse_file);

                if (FxMessageDialog.Do(me_gespeichert_oeffnen(analyse_file.getName()), true) == Ergebnis.Button1) {
                    ZenlatroDesktopHelper.Open(analyse_file);
                }
            } catch (IOException e) {
                FxMessageDialog.Error(e);
            }
        }

    }

    private String GetAnalyseHtml() {
        return SelfTestFormatter.GetAnalyseHtml(m_result_list);
    }

    public void IncreaseProgressbar()
    {
        // Adds one step to the current value; the worker calls this only inside
        // FxBasic.RunAndWait.
        var current_value = m_ui.m_ProgressBar.GetCurrentValue();
        m_ui.m_ProgressBar.SetCurrentValue(current_value+1);
    }

    //--------------------------------------------------------------------------
    //	Titel als Qualifizierter Text hinzufüegen
    //--------------------------------------------------------------------------
    boolean first_line = true;
    private void AddTitel(String titel) {
        final TextFlowControl flow_control = new TextFlowControl(new TextFlow());
        if(!first_line)
        {
            flow_control.GetComponent().setPadding(new Insets(24, 0, 0, 0));
        }

        // alle Elemente laden
        var helper = new QualifiedTextHelper();
        // Titles are 1.3 times larger, bold and in the section color.
        helper.AddSizeOn(1.3).AddBoldOn().AddColorText(titel, TEXT_COLOR_BEREICH);
        flow_control.SetQualifiedText(helper.GetText());
        // Appended to the scroll content below all earlier rows.
        m_ui.GetContent().getChildren().add(flow_control.GetComponent());
        first_line=false;
    }

    //--------------------------------------------------------------------------
    //	Linie als Qualifizierter Text hinzufügen
    //--------------------------------------------------------------------------
    private void AddQualifiedText(String text) {
        // Linie malen
        final TextFlowControl flow_control = new TextFlowControl(new TextFlow());
        // Used for the summary text, which is set off from the last row by a small top gap.
        flow_control.GetComponent().setPadding(new Insets(12, 0, 0, 0));

        // alle Elemente laden
        flow_control.SetQualifiedText(text);
        m_ui.GetContent().getChildren().add(flow_control.GetComponent());

        m_scroll_signal.Emit();
    }

    /**
     * Normal and hover looks of the Info button differ only in the background color, and GetButton
     * swaps them on mouse enter and exit.
     */
    public static String info_style = "-fx-background-insets:0;-fx-text-fill:white;-fx-font-size:0.8em;-fx-background-color:#2e80ce;-fx-background-radius:1;" +
            "-fx-effect: dropshadow( three-pass-box , RGBA(0,0,50, 0.25) , 10, 0.1 ,2,2 );}";

    public static String info_hover_style = "-fx-background-insets:0;-fx-text-fill:white;-fx-font-size:0.8em;-fx-background-color:#2f84d4;-fx-background-radius:1;" +
            "-fx-effect: dropshadow( three-pass-box , RGBA(0,0,50, 0.25) , 10, 0.1 ,2,2 );}";


    //--------------------------------------------------------------------------
    //	Linie als Qualifizierter Text hinzufügen
    //--------------------------------------------------------------------------
    private void AddParam(SelfTestParam param) {
        // Linie malen
        var hbox = new HBox();
        // Fixed-width right column that holds the Info button; it stays empty for ok and undefined
        // results.
        var panel = new AnchorPane();
        panel.setMinWidth(80);

        var tflow = new TextFlow();
        final TextFlowControl flow_control = new TextFlowControl(tflow);

        hbox.getChildren().addAll(flow_control.GetComponent(), panel);
        // The text column takes all extra width, so long messages wrap while the button column
        // keeps at least 80 pixels.
        HBox.setHgrow(tflow, Priority.ALWAYS);
        HBox.setHgrow(panel, Priority.NEVER);

        var helper = new QualifiedTextHelper();
        // Warnings and errors get a colored prefix and title plus an Info button; ok and other
        // results differ only in the title color.
        switch (param.m_testresult) {
            case ok:
                helper.
                        AddBoldOn().
                        AddColorText(param.m_titel, TEXT_COLOR_TITEL).
                        AddBoldOff().
                        AddParagraph(2).
                        AddSizeOn(0.9).
                        AddColorText(param.m_message, TEXT_COLOR_MESSAGE);
                break;
            case warning:
                helper.
                        AddBoldOn().
                        AddColorText("Warnung: ", TEXT_COLOR_MESSAGE_ORANGE).
                        AddBoldOff().
                        AddBoldOn().
                        AddColorText(param.m_titel, TEXT_COLOR_MESSAGE_ORANGE).
                        AddBoldOff().
                        AddParagraph(2).
                        AddSizeOn(0.9).
                        AddColorText(param.m_message, TEXT_COLOR_MESSAGE);

                AddButton(param, panel);
                break;
            case error:
                helper.
                        AddBoldOn().
                        AddColorText("Fehler: ", TEXT_COLOR_MESSAGE_RED).
                        AddBoldOff().
                        AddBoldOn().
                        AddColorText(param.m_titel, TEXT_COLOR_MESSAGE_RED).
                        AddBoldOff().
                        AddParagraph(2).
                        AddSizeOn(0.9).
                        AddColorText(param.m_message, TEXT_COLOR_MESSAGE);

                AddButton(param, panel);
                break;
            default:
                helper.
                        AddBoldOn().
                        AddColorText(param.m_titel, TEXT_COLOR_DEFAULT).
                        AddBoldOff().
                        AddParagraph(2).
                        AddSizeOn(0.9).
                        AddColorText(param.m_message, TEXT_COLOR_MESSAGE);
                break;
        }

        // alle Elemente laden
        flow_control.AddQualifiedText(helper.GetText());
        m_ui.GetContent().getChildren().add(hbox);
        m_scroll_signal.Emit();
    }

    public void AddButton(SelfTestParam param, AnchorPane panel) {
        Button button = GetButton(param);
        panel.getChildren().add(button);
        // Pinned 6 from the right edge and 18 from the top of the 80-wide panel.
        AnchorPane.setRightAnchor(button, 6.0);
        AnchorPane.setTopAnchor(button, 18.0);
    }

    public Button GetButton(SelfTestParam param) {
        Button button = new Button("Info");
        button.setOnMouseEntered(new EventHandler<MouseEvent>() {
            @Override public void handle(MouseEvent mouseEvent) {
                button.setStyle(info_hover_style);
                button.setCursor(Cursor.HAND);
            }
        });

        button.setOnMouseExited(new EventHandler<MouseEvent>() {
            @Override public void handle(MouseEvent mouseEvent) {
                button.setStyle(info_style);
                button.setCursor(Cursor.DEFAULT);
            }
        });

        button.setOnMouseClicked(new EventHandler<MouseEvent>() {
            @Override public void handle(MouseEvent mouseEvent) {
                // Each handler captures its own row's param, so every Info button opens the
                // document for its own check's m_id.
                ShowInfo(param.m_id);
            }
        });

        button.setStyle(info_style);
        return button;
    }

    public void OnScrollEnd()
    {
        // Target of m_scroll_signal; keeps the newest rows in view.
        ScrollHelper.ScrollToEnde(m_ui.GetScrollPane());
    }

    private void ShowInfo(String id) {
        SelfTestInfo.ShowInfo(id);
    }
}
