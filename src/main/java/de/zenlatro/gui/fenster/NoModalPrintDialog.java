/*
 * Shows HTML content in one shared, non-modal print preview window and outputs it as printed
 * pages, PDF, HTML, CSV or a PDF imported into an Akte. The static entry points fetch or create
 * that instance, apply a PrintViewParam, load the content and show the window. Print instead loads
 * the result of a queued ZenlatroRunnable when it finishes. Loaded HTML is cleaned with Tidy,
 * normalized, styled with the current ZenlatroPrintStyle CSS and rendered into fm_HtmlPane, from
 * which the printer preview's pages are built. A combo switches between screen and printer views,
 * and one slider zooms whichever is shown.
 */
package de.zenlatro.gui.fenster;

import de.zenlatro.config.local.Config;
import de.zenlatro.config.local.LogHelper;
import de.zenlatro.core.config.LocalConfig;
import de.zenlatro.core.helper.ZenlatroHtmlPagable;
import de.zenlatro.core.helper.ZenlatroRunnable;
import de.zenlatro.core.helper.ZenlatroThreadPoolHelper;
import de.zenlatro.core.helper.FileHelper;
import de.zenlatro.core.helper.PageFormatHelper;
import de.zenlatro.core.helper.WebInfo;
import de.zenlatro.core.message.MessageInfo;
import de.zenlatro.core.message.Modus;
import de.zenlatro.core.param.ZenlatroPrintStyle;
import de.zenlatro.core.param.PreviewMode;
import de.zenlatro.core.param.PrintResult;
import de.zenlatro.core.signal.TimerControl;
import de.zenlatro.gui.verwaltung.DocumentVerwaltung;
import de.zenlatro.jpa.helper.DocImportInfo;
import de.zenlatro.jpa.helper.HtmlHelper;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.ComboControl;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.control.StackControl;
import de.zenlatro.swing.helper.SwingBasic;
import de.zenlatro.swing.helper.SwingFileHelper;
import de.zenlatro.swing.helper.WidgetHelper;
import de.zenlatro.swing.util.PixmapCache;
import de.zenlatro.swing.widget.PrintPropertyDialog;
import de.zenlatro.swing.widget.SwingFontChooser;
import de.zenlatro.swing.widget.SwingMessageDialog;
import de.zenlatro.swing.widget.base.SwingDialogHelper;
import de.zenlatro.swing.widget.base.SwingMyWizard;
import de.zenlatro.swing.widget.svg.ChainedReplacedElementFactory;
import de.zenlatro.swing.widget.svg.SVGBatikReplacedElementFactory;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.net.URL;
import java.util.Iterator;
import java.util.List;
import java.util.Scanner;

import javax.imageio.ImageIO;
import javax.swing.JButton;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.tidy.Tidy;
import org.xhtmlrenderer.extend.TextRenderer;
import org.xhtmlrenderer.pdf.ITextRenderer;
import org.xhtmlrenderer.simple.Graphics2DRenderer;
import org.xhtmlrenderer.simple.XHTMLPrintable;
import org.xhtmlrenderer.swing.Java2DTextRenderer;
import org.xhtmlrenderer.swing.SwingReplacedElementFactory;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

import persistent.IObjectInfo;
import persistent.QPtAkte;

import sos.preview.BasicPrintPreviewPageUI;
import sos.preview.ZoomLayout;

/**
 * Every static entry point reuses m_print_dialog, so loading new content replaces what an open
 * window shows instead of opening a second window.
 */
public class NoModalPrintDialog extends Ui_ModalPrintDialog implements PropertyChangeListener
{
    /**
     * The instance used by all static entry points; Close and OnClose set it back to null, so the
     * next call constructs a fresh dialog.
     */
    private static NoModalPrintDialog m_print_dialog = null;

    public NoModalPrintDialog()
    {
        InitDialog();
    }

    private static NoModalPrintDialog GetOrCreatePrintDialog()
    {
        if (m_print_dialog == null)
        {
            m_print_dialog = new NoModalPrintDialog();
        }
        return m_print_dialog;
    }

    /**
     * Closes the shared window through CloseWindow and drops the reference; does nothing when no
     * dialog exists.
     */
    public static void Close()
    {
        if (m_print_dialog != null)
        {
            m_print_dialog.CloseWindow();
            m_print_dialog = null;
        }
    }

    public void ShowWindow()
    {
        // For a dialog that is already showing, nothing is reset. Opening a hidden dialog keeps
        // the Akte target and title set by SetAkte.
        if (isShowing())
        {
            toFront();
        }
        else
        {
            // An exception while centering or showing is only printed, and the temp parent is
            // still cleared and the window shown again below.
            try
            {
                WidgetHelper.CenterOnMainFrame(this);
                setVisible(true);
                toFront();
                System.gc();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            SwingDialogHelper.ClearTempParent(this);
            setVisible(true);
            toFront();
        }
    }

    protected static MessageInfo me_dokument_einfügen_error = new MessageInfo("Dokument einfügen", "Der Versuch, aus dem vorliegenden Text ein Dokument zu erzeugen und in die Akte einzufügen ist fehlgeschlagen.", "Abbruch",
                                                                              Modus.Fehler, "Es wurde kein Dokument erzeugt");
    /**
     * Negative flag values identify the two combo entries; OnZoomStateChanged and OnAnsichtChanged
     * compare the combo's current flag against them.
     */
    final static int          FLAG_SCREEN  = -123;
    final static int          FLAG_PRINTER = -124;

    /**
     * Builds the success message for an Akte import, with the document name placed inside an HTML
     * font element of the text.
     */
    protected static MessageInfo me_dokument_einfügen(String name)
    {
        String hinweis = String.format("Das Dokument wurde unter dem Namen '<font color=#304090>%s</font>' erfolgreich in die Akte eingefügt.",
                                       name);
        MessageInfo message = new MessageInfo("Ansicht einfügen", hinweis, "OK", Modus.Hinweis, "Zurück zur Drucker - Ansicht");
        return message;
    }

    protected static MessageInfo me_dokument_export(String name)
    {
        String hinweis = String.format("Das Dokument wurde unter dem Namen '<font color=#304090>%s</font>' erfolgreich gespeichert.",
                                       name);
        MessageInfo message = new MessageInfo("Ansicht exportieren", hinweis, "OK", Modus.Hinweis, "Zurück zur Drucker - Ansicht");
        return message;
    }

    /**
     * Carries the requested preview mode: Both keeps the screen/printer combo, while PrinterOnly
     * or ScreenOnly fix the view and hide the combo in InitPrintParam.
     */
    public static class PrintViewParam
    {
        public PreviewMode m_preview_mode = PreviewMode.Both;
    }

    /**
     * Standalone start: loads local config and print styles, sets up the Swing look, asks for an
     * HTML file and opens it in the preview on the event dispatch thread.
     */
    public static void main(String[] args)
    {
        LocalConfig.LoadConfig();
        ZenlatroPrintStyle.LoadPrintStyles();
        SwingBasic.Init();
        SwingBasic.SetZenlatroStyle();

        String filename = SwingFileHelper.GetOpenFileName("/Users/beispiel/Desktop", "Bitte File auswählen", "html");
        SwingUtilities.invokeLater(() -> PrintFile(new File(filename)));
    }

    /**
     * Shared parameter object for calls without explicit settings; its preview mode field is
     * public and mutable, so a change to it applies to every later default call.
     */
    public static final PrintViewParam  DEFAULT_PARAM          = new PrintViewParam();
    /**
     * Start view for the Both mode, applied by ReadPreviewMode.
     */
    private final static int            m_prefered_preview_mode = FLAG_SCREEN;
    @SuppressWarnings("CanBeFinal")
    private static IObjectInfo          m_akte_info             = null;
    /**
     * Document name used for the Akte import; OnClose restores it to Import.
     */
    private static String               m_akte_input_text       = "Import";
    @SuppressWarnings("WeakerAccess")
    private static String               m_lastdir               = System.getProperty("user.home");
    /**
     * These controls wrap fm_ components of Ui_ModalPrintDialog; Java runs the superclass
     * constructor before these field initializers.
     */
    ComboControl                        m_ansicht_combo         = new ComboControl(fm_AnsichtCombo);
    LabelControl                        m_label_control         = new LabelControl(fm_AnsichtLabel);
    StackControl                        m_stack_control         = new StackControl(fm_StackPanel);
    ButtonControl                       m_drucken_button        = new ButtonControl(fm_DruckenPopupButton);
    ButtonControl                       m_font_button           = new ButtonControl(fm_FontPopupButton);
    ButtonControl                       m_schliessen_button     = new ButtonControl(fm_SchliessenButton);
    ButtonControl                       m_eigenschaften_button  = new ButtonControl(fm_EigenschaftenButton);
    ButtonControl                       m_filesave_button       = new ButtonControl(fm_FileSaveButton);
    ButtonControl                       m_aktesave_button       = new ButtonControl(fm_AkteSaveButton);
    /**
     * Defaults to Both; InitDialog runs in the constructor after field initialization, so
     * ReadPreviewMode there always sees Both.
     */
    private PreviewMode                 m_preview_mode          = PreviewMode.Both;
    private ZenlatroRunnable             m_runner;
    /**
     * Holds zooms, font, page settings and the last window size; InitPrintParam replaces it with
     * the style for the requested mode, and the zoom, font and settings handlers change it in
     * place.
     */
    private ZenlatroPrintStyle           m_print_style           = ZenlatroPrintStyle.GetPrintStyle(m_preview_mode);
    @SuppressWarnings("FieldCanBeLocal")
    TimerControl                        m_repaint_printpane_timer   = new TimerControl(300);
    /**
     * CSV counterpart of the shown content; an empty string means no CSV, which removes the csv
     * choice in OnFileSave.
     */
    private String                      m_csv_text                  = "";

    public static void PrintFile(File file)
    {
        PrintFile(file, DEFAULT_PARAM);

    }

    /**
     * Opens the dialog for a background job: the finished handler is connected before the runner
     * is queued on the thread pool, and the window shows at once while its content arrives later
     * through OnPrinterThreadFinished.
     */
    public static void Print(ZenlatroRunnable runner, PreviewMode mode)
    {
        PrintViewParam param = new PrintViewParam();
        param.m_preview_mode = mode;
        NoModalPrintDialog dialog =GetOrCreatePrintDialog();
        dialog.InitPrintParam(param);
        dialog.SetRunner(runner);
        ZenlatroThreadPoolHelper.AddTask(runner);
        dialog.ShowWindow();
    }

    /**
     * Keeps the runner so OnClose can cancel it; the handler is connected by method name, so
     * renaming OnPrinterThreadFinished breaks the link.
     */
    private void SetRunner(ZenlatroRunnable runner)
    {
        m_runner = runner;
        runner.ConnectFinished(this, "OnPrinterThreadFinished", Object.class);
    }


    /**
     * A String result replaces only the HTML and leaves the CSV text as it was, a PrintResult sets
     * both, and any other type is ignored.
     */
    public void OnPrinterThreadFinished(Object result)
    {
        if(result instanceof String)
        {
            SetHtmlText((String)result);
        }
        else
        if(result instanceof PrintResult)
        {
            PrintResult runnable_result = (PrintResult) result;
            SetHtmlText(runnable_result.m_print_text);
            SetCsvText(runnable_result.m_csv_text);
        }
    }

    /**
     * A missing file is only logged inside SetHtmlFile, and the window is still shown with its
     * previous content.
     */
    public static void PrintFile(File file, PrintViewParam param)
    {
        NoModalPrintDialog dialog = GetOrCreatePrintDialog();
        dialog.InitPrintParam(param);
        dialog.SetHtmlFile(file);
        dialog.ShowWindow();

    }

    @SuppressWarnings("WeakerAccess")
    public static void PrintFile(String filename)
    {
        // A classpath: prefix reads the resource text through FileHelper and shows it as text; any
        // other name is treated as a file path.
        if (filename.startsWith("classpath:"))
        {
            PrintText(FileHelper.ReadFileText(filename));
        }
        else
        {
            PrintFile(new File(filename));
        }
    }

    /**
     * Same dispatch as the single-argument overload, with a parameter built from the given mode.
     */
    public static void PrintFile(String filename, PreviewMode mode)
    {
        PrintViewParam param = new PrintViewParam();
        param.m_preview_mode = mode;
        if (filename.startsWith("classpath:"))
        {
            PrintText(FileHelper.ReadFileText(filename), param, false);
        }
        else
        {
            PrintFile(new File(filename), param);
        }
    }

    public static void PrintURL(URL url)
    {
        PrintURL(url, DEFAULT_PARAM);
    }

    public static void PrintURL(URL url, PrintViewParam param)
    {
        NoModalPrintDialog dialog = GetOrCreatePrintDialog();
        dialog.InitPrintParam(param);
        try
        {
            // The beginning-of-input delimiter makes the whole stream one token, and an empty
            // stream gives an empty document. On any error the message is shown and the window is
            // not shown, though the parameters were already applied.
            try (Scanner scanner = new Scanner(url.openStream(), "UTF-8").useDelimiter("\\A"))
            {
                dialog.SetHtmlText(scanner.hasNext() ? scanner.next() : "");
            }
            dialog.ShowWindow();
        }
        catch (Exception e)
        {
            SwingMessageDialog.Error(e);
        }
    }

    public static void PrintText(PrintResult printresult)
    {
        PrintText(printresult, DEFAULT_PARAM);
    }

    /**
     * Loads both HTML and CSV from the result before showing.
     */
    public static void PrintText(PrintResult printresult, PrintViewParam param)
    {
        NoModalPrintDialog dialog = GetOrCreatePrintDialog();
        dialog.InitPrintParam(param);
        dialog.SetHtmlText(printresult.GetPrintText());
        dialog.SetCsvText(printresult.GetCSVText());
        dialog.ShowWindow();
    }

    public static void PrintText(PrintResult result, PreviewMode mode)
    {
        PrintViewParam param = new PrintViewParam();
        param.m_preview_mode = mode;
        PrintText(result, param);
    }

    public static void PrintText(HtmlHelper helper)
    {
        PrintText(helper, DEFAULT_PARAM);
    }

    /**
     * Shows the helper's table HTML and keeps its CSV for export.
     */
    public static void PrintText(HtmlHelper helper, PrintViewParam param)
    {
        NoModalPrintDialog dialog = GetOrCreatePrintDialog();
        dialog.InitPrintParam(param);
        dialog.SetHtmlText(helper.GetTabelle());
        dialog.SetCsvText(helper.GetCSV());
        dialog.ShowWindow();
    }

    public static void PrintTextAbbruch(String text)
    {
        PrintText(text, DEFAULT_PARAM, true);
    }

    public static void PrintText(String text)
    {
        PrintText(text, DEFAULT_PARAM, false);
    }

    public static void PrintText(String text, PrintViewParam param, @SuppressWarnings("SameParameterValue") boolean abbruch)
    {
        NoModalPrintDialog dialog = GetOrCreatePrintDialog();
        dialog.InitPrintParam(param);
        dialog.SetHtmlText(text);
        // Clears the CSV text so a previous result's CSV is no longer offered when saving.
        dialog.SetCsvText("");
        dialog.ShowWindow();
    }

    public static void PrintText(String text, PreviewMode mode)
    {
        PrintViewParam param = new PrintViewParam();
        param.m_preview_mode = mode;
        PrintText(text, param, false);
    }

    private void SetCsvText(String csv_text)
    {
        m_csv_text = csv_text;
    }

    /**
     * The target and title are static and survive until OnClose, so they apply to whatever content
     * the dialog shows next.
     */
    public static void SetAkte(IObjectInfo akteinfo, String doktitel)
    {
        m_akte_info = akteinfo;
        m_akte_input_text = doktitel;
    }

    /**
     * Switches to the style for the mode and, for a single-view mode, selects that view and hides
     * the combo and its label; for Both the combo keeps its current selection and visibility.
     */
    private void InitPrintParam(PrintViewParam param)
    {
        m_print_style = ZenlatroPrintStyle.GetPrintStyle(param.m_preview_mode);
        m_preview_mode = param.m_preview_mode;
        if (param.m_preview_mode == PreviewMode.PrinterOnly)
        {
            m_ansicht_combo.SetCurrentFlag(FLAG_PRINTER);
            m_ansicht_combo.SetVisible(false);
            m_label_control.SetVisible(false);
        }
        else if (param.m_preview_mode == PreviewMode.ScreenOnly)
        {
            m_ansicht_combo.SetCurrentFlag(FLAG_SCREEN);
            m_ansicht_combo.SetVisible(false);
            m_label_control.SetVisible(false);
        }
    }

    /**
     * Runs once per instance from the constructor, with handlers named by string and so tied to
     * these method names. The zoom listener is added after the first OnAnsichtChanged, so the
     * slider value set there does not rescale content yet.
     */
    private void InitDialog()
    {
        CheckEinstellungButton();
        setIconImage(PixmapCache.GetImage("drucker26.png"));
        setTitle("Drucken ...");
        m_ansicht_combo.AppendFlag(FLAG_SCREEN, "Bildschirm");
        m_ansicht_combo.AppendFlag(FLAG_PRINTER, "Drucker");
        m_ansicht_combo.ConnectActivated(this, "OnAnsichtChanged()");
        m_drucken_button.ConnectClicked(this, "OnDrucken()");
        m_font_button.ConnectClicked(this, "OnFont()");
        m_aktesave_button.ConnectClicked(this, "OnAkteSave");
        m_schliessen_button.ConnectClicked(this, "CloseWindow()");
        m_filesave_button.ConnectClicked(this, "OnFileSave()");
        m_eigenschaften_button.ConnectClicked(this, "OnEinstellungen()");
        // Restores the size saved by RememberFontAndSize on the last close.
        setSize(m_print_style.GetLastSize());
        ReadPreviewMode();
        InitPrintPane();
        WidgetHelper.CenterOnMainFrame(this);
        OnAnsichtChanged();
        fm_ZoomSlider.addChangeListener(new ChangeListener()
        {
            @Override
            public void stateChanged(ChangeEvent e)
            {
                OnZoomStateChanged();
            }
        });
        WidgetHelper.EnsureMinSize(this);
        // Decided only here, so a later SetAkte does not change the button of an already
        // constructed dialog.
        m_aktesave_button.SetVisible(m_akte_info != null);
        m_repaint_printpane_timer.ConnectTimer(this, "OnRepaintPrintPreview()");
        getRootPane().setDefaultButton((JButton) m_schliessen_button.GetComponent());

        // The smoothing settings apply only when the pane's shared context uses a
        // Java2DTextRenderer.
        TextRenderer renderer = fm_HtmlPane.getSharedContext().getTextRenderer();
        if (renderer instanceof Java2DTextRenderer)
        {
            Java2DTextRenderer text_renderer = (Java2DTextRenderer) renderer;
            text_renderer.setSmoothingThreshold(6f);
            text_renderer.setSmoothingLevel(1);
        }
    }

    private void ReadPreviewMode()
    {
        if (m_preview_mode == PreviewMode.Both)
        {
            m_ansicht_combo.SetCurrentFlag(m_prefered_preview_mode);
        }
    }

    /**
     * Stores the window bounds in the current style and persists all print styles; OnClose calls
     * it before dispose.
     */
    private void RememberFontAndSize()
    {
        m_print_style.SetLastRect(getBounds());
        ZenlatroPrintStyle.SavePrintStyles();
    }

    /**
     * Routes the slider percentage to the visible view, font steps for the screen and page zoom
     * for the printer, then shows it as text such as 120%.
     */
    protected void OnZoomStateChanged()
    {
        int value = fm_ZoomSlider.getValue();
        if (m_ansicht_combo.GetCurrentFlag() == FLAG_SCREEN)
        {
            SetScreenScaleFaktor(value);
        }
        else
        {
            SetPrintScaleFaktor(value);
        }
        fm_ZoomText.setText(String.format("  %s%%  ", value));
    }

    /**
     * Stores the percentage in the style and zooms the page preview by the stored value over 100,
     * so 150 becomes a factor of 1.5.
     */
    private void SetPrintScaleFaktor(int scale_faktor)
    {
        m_print_style.SetPrintZoom(scale_faktor);
        double zoomFaktor = m_print_style.GetPrintZoom() / 100.0;
        fm_PrintPane.zoom(zoomFaktor);
    }

    // Schriftgröße in 10er-Schritten vom bisherigen auf den neuen Zoom anpassen
    private void SetScreenScaleFaktor(int scale_factor)
    {
        // Old and new zoom are offset by 30, the new one rounded down to a multiple of 10, and one
        // font step applied per 10 between them. Example: stored 100 and new 120 give 130 and 150,
        // so two incrementFontSize calls. The stored zoom keeps the unrounded value.
        int scale_faktor = m_print_style.GetScreenZoom() + 30;

        m_print_style.SetScreenZoom(scale_factor);
        scale_factor += 30;

        // Integer division drops the last digit before rounding, so a new zoom of 125 gives 155
        // and then 150.
        scale_factor = Math.round(scale_factor / 10) * 10;

        if (scale_factor < scale_faktor)
        {
            while (scale_factor < scale_faktor)
            {
                scale_faktor -= 10;
                fm_HtmlPane.decrementFontSize();
            }
        }
        else
        {
            while (scale_factor > scale_faktor)
            {
                scale_faktor += 10;
                fm_HtmlPane.incrementFontSize();
            }
        }
    }

    /**
     * Shows the page for the chosen view and moves the slider to that view's stored zoom. For SVG
     * content the screen pane is revalidated, and the printer view rebuilds its pages and
     * schedules a delayed repaint.
     */
    public void OnAnsichtChanged()
    {
        if (m_ansicht_combo.GetCurrentFlag() == FLAG_SCREEN)
        {
            m_stack_control.ShowPage(fm_ScreenPanel);
            // setValue fires the slider listener when the value changes, which calls
            // OnZoomStateChanged for the now-current view.
            fm_ZoomSlider.setValue(m_print_style.GetScreenZoom());
            fm_ZoomText.setText(String.format("  %s%%  ", m_print_style.GetScreenZoom()));
            if(m_is_svg_content)
            {
                fm_HtmlPane.validate();
                fm_HtmlPane.revalidate();
            }
        }
        else
        {
            m_stack_control.ShowPage(fm_PrintPanel);
            fm_ZoomSlider.setValue(m_print_style.GetPrintZoom());
            fm_ZoomText.setText(String.format("  %s%%  ", m_print_style.GetPrintZoom()));
            if(m_is_svg_content)
            {
                OnPageBerechnen();
                RepaintPrintPreviewWithDelay();
            }
        }
        fm_ZoomSlider.repaint();
    }

    /*
     * Drucker
     */

    PageFormat     defaultformat    = null;
    /**
     * Cleaned and normalized HTML without the injected print CSS; the HTML export writes this
     * text.
     */
    private String m_print_text     = "";
    /**
     * Styled file written by OnInitCSS; it is the document shown in fm_HtmlPane and the source
     * SaveToPdf renders.
     */
    private File   m_temp_print_file = null;

    /**
     * Set to true by SetRenderSVGContent; this class never sets it back to false, so later content
     * in the same instance keeps the SVG handling.
     */
    private boolean m_is_svg_content = false;

    /**
     * Pages built from the laid-out screen pane; the printer preview shows these.
     */
    private ZenlatroHtmlPagable m_pageable = null;
    /**
     * True when the content brings its own print media rules, which makes OnInitCSS skip the style
     * CSS.
     */
    private boolean m_no_css = false;

    /**
     * UIManager keys are global, so these preview colors reach any UI that reads them later;
     * updateUI makes this pane pick them up now.
     */
    public void InitPrintPane()
    {
        UIManager.put(BasicPrintPreviewPageUI.SHADOW_COLOR_KEY, SwingBasic.GetProperty("Printdialog.shadow.color"));
        UIManager.put(BasicPrintPreviewPageUI.MARGIN_COLOR_KEY, new Color(230, 230, 230));
        fm_PrintPane.updateUI();
        fm_PrintPane.setLayout(new ZoomLayout(1.0));
        fm_PrintPane.setMarginsAreShown(true);
        fm_PrintPane.setBackground(SwingBasic.GetPropertyColor("Printdialog.background.color"));
        fm_PrintPane.setOpaque(true);
    }

    /**
     * Must run after OnInitCSS has set the pane's document, because the pageable is built from
     * fm_HtmlPane with the current style. On an error the message is shown and the previous pages
     * stay in place.
     */
    private void OnPageBerechnen()
    {
        try
        {
            m_pageable = new ZenlatroHtmlPagable(fm_HtmlPane, m_print_style);
            fm_PrintPane.setPageable(m_pageable);
        }
        catch (Exception e)
        {
            SwingMessageDialog.Error(e);
        }
    }

    public void OnRepaintPrintPreview()
    {
        fm_PrintPane.repaint();
    }

    /**
     * One-shot delayed repaint through the timer, used for SVG content after a view or settings
     * change.
     */
    private void RepaintPrintPreviewWithDelay()
    {
        m_repaint_printpane_timer.SetRepeats(1);
        m_repaint_printpane_timer.Start();
    }

    /**
     * Raw text is written to a temp file for Tidy, read back cleaned, normalized, styled and
     * rendered, then pages are rebuilt and the print zoom reapplied. Any failure is shown in a
     * message dialog.
     */
    private void SetHtmlText(String text)
    {
        try
        {
            // A plain substring test for the SVG MIME type enables SVG handling before anything is
            // rendered.
            if(text.contains("image/svg+xml"))
            {
                SetRenderSVGContent();
            }
            String temp = Config.GetTempDir() + "/tmp.html";
            String temp_clean = Config.GetTempDir() + "/tmp_clean.html";
            temp = FileHelper.GetUniqueFilename(temp);
            temp_clean = FileHelper.GetUniqueFilename(temp_clean);
            FileHelper.SaveFileText(text, temp);
            CleanHtml(temp, temp_clean);
            m_print_text = FileHelper.ReadFileText(temp_clean);
            m_print_text = CheckHead(m_print_text);
            m_print_text = XHTMLPanelWorkaround(m_print_text);
            OnInitCSS();
            OnPageBerechnen();
            SetPrintScaleFaktor(m_print_style.GetPrintZoom());
        }
        catch (Exception e)
        {
            SwingMessageDialog.Error(e);
        }
    }

    /**
     * Chains the Swing factory with a Batik SVG factory for replaced elements in the screen pane.
     */
    private void SetRenderSVGContent()
    {
        m_is_svg_content = true;
        ChainedReplacedElementFactory html_factory = new ChainedReplacedElementFactory();
        html_factory.addFactory(new SwingReplacedElementFactory());
        html_factory.addFactory(new SVGBatikReplacedElementFactory());
        fm_HtmlPane.getSharedContext().setReplacedElementFactory(html_factory);
    }

    /**
     * A fragment with no html tag anywhere is wrapped into html and head elements with a UTF-8
     * meta, after removing any stray closing html tag so only one remains. Text with a bare html
     * start tag but no head gets the head inserted right after that tag.
     */
    private String CheckHead(String html_text)
    {
        if (!html_text.trim().contains("<html"))
        {
            html_text = html_text.replace("</html>", "");
            html_text = String.format("<html><head><meta content=\"text/html; charset=UTF-8\" /></head>%s</html>", html_text);
        }
        if (!html_text.contains("<head>"))
        {
            html_text = html_text.replace("<html>", "<html><head><meta content=\"text/html; charset=UTF-8\" /></head>");
        }
        // Recomputed for every content, so a document with its own print media rules keeps them
        // untouched.
        m_no_css = html_text.contains("@media print");
        return html_text;
    }

    /**
     * Appends an empty paragraph holding an empty nobr element before the body end unless that
     * exact sequence is already present, so repeated passes add it only once.
     */
    private String XHTMLPanelWorkaround(String html_text)
    {
        if (!html_text.contains("<p><nobr></nobr></p></body>"))
        {
            html_text = html_text.replace("</body>", "<p><nobr></nobr></p></body>");
        }
        return html_text;
    }

    /**
     * A missing file is only logged. The SVG test here runs on the cleaned text, still before
     * OnInitCSS renders it.
     */
    private void SetHtmlFile(File html_file)
    {
        if (!html_file.exists())
        {
            LogHelper.Log(String.format("Das zu druckende File '%s' existiert nicht", html_file.getAbsoluteFile()));
            return;
        }
        try
        {
            String temp_clean = Config.GetTempDir() + "/tmp_clean.html";
            temp_clean = FileHelper.GetUniqueFilename(temp_clean);
            CleanHtml(html_file.getAbsolutePath(), temp_clean);
            m_print_text = FileHelper.ReadFileText(temp_clean);
            m_print_text = CheckHead(m_print_text);
            m_print_text = XHTMLPanelWorkaround(m_print_text);
            if(m_print_text.contains("image/svg+xml"))
            {
                SetRenderSVGContent();
            }
            OnInitCSS();
            OnPageBerechnen();
            SetPrintScaleFaktor(m_print_style.GetPrintZoom());
        }
        catch (Exception e)
        {
            SwingMessageDialog.Error(e);
        }
    }

    /**
     * Unless m_no_css, the style CSS and alternate cell color are injected; the result goes to a
     * new temp file loaded into fm_HtmlPane. Font scaling is reset and raised three steps of
     * factor 1.1, which InitAnsicht treats as screen zoom 100.
     */
    private void OnInitCSS() throws Exception
    {
        String print_text = m_print_text;

        if (!m_no_css)
        {
            print_text = ZenlatroPrintStyle.InitCSS(print_text, m_print_style.GetCSSString());
            print_text = print_text.replace("[PRINT_CELL_BG_COLOR]", m_print_style.GetAlternateColor());
        }
        String print_html = Config.GetTempDir() + "/print.html";
        print_html = FileHelper.GetUniqueFilename(print_html);

        FileHelper.SaveFileText(print_text, print_html);
        m_temp_print_file = new File(print_html);
        fm_HtmlPane.setDocument(m_temp_print_file);
        fm_HtmlPane.resetFontSize();
        fm_HtmlPane.setMinFontScale(0.1f);
        fm_HtmlPane.setMaxFontScale(5.0f);
        fm_HtmlPane.setFontScalingFactor(1.1f);
        fm_HtmlPane.incrementFontSize();
        fm_HtmlPane.incrementFontSize();
        fm_HtmlPane.incrementFontSize();
        InitAnsicht();
    }

    /**
     * OnInitCSS has just reset the font steps, so the stored screen zoom is set to 100 first and
     * then reapplied; a stored 120 yields two font steps up from the base.
     */
    private void InitAnsicht()
    {
        SetPrintScaleFaktor(m_print_style.GetPrintZoom());
        int screen_zoom_faktor = m_print_style.GetScreenZoom();
        m_print_style.SetScreenZoom(100);
        SetScreenScaleFaktor(screen_zoom_faktor);
    }

    /**
     * Converts the input file to XHTML with Tidy, reading UTF-8 and suppressing warnings; read or
     * write failures are only printed, and callers go on to read temp_clean as it is.
     */
    private void CleanHtml(String temp, String temp_clean)
    {
        Tidy tidy = new Tidy();
        tidy.setShowWarnings(false);
        tidy.setQuiet(true);
        tidy.setXHTML(true);
        tidy.setInputEncoding("UTF8");
        try
        {
            InputStream is = new FileInputStream(temp);
            OutputStream os = new FileOutputStream(temp_clean);
            tidy.parseDOM(is, os);
            tidy.setOnlyErrors(true);
            is.close();
            os.close();
        }
        catch (FileNotFoundException e)
        {
            e.printStackTrace();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }

    }

    /**
     * Prints the screen pane through an XHTMLPrintable with the style's page format derived from
     * the default; the job runs only if the user confirms the system print dialog.
     */
    public void OnDrucken()
    {
        try
        {
            PrinterJob printJob = PrinterJob.getPrinterJob();
            XHTMLPrintable printable = new XHTMLPrintable(fm_HtmlPane);

            defaultformat = m_print_style.GetPageFormat(PageFormatHelper.GetDefault());
            printJob.setPrintable(printable, defaultformat);
            if (printJob.printDialog())
            {
                printJob.print();
            }
        }
        catch (PrinterException e)
        {
            LogHelper.Error(e);
            SwingMessageDialog.Error(e);
        }
    }

    /**
     * A null chooser result means no change; otherwise family and size go into the style, and the
     * document is restyled and repaginated.
     */
    public void OnFont()
    {
        try
        {
            Font old_font = new Font(m_print_style.GetFontFamily(), Font.PLAIN, m_print_style.GetFontHeight());
            Font new_font = SwingFontChooser.GetFont(old_font);
            if (new_font != null)
            {
                m_print_style.SetFontFamily(new_font.getFamily());
                m_print_style.SetFontHeight(new_font.getSize());
                OnInitCSS();
                OnPageBerechnen();
            }

        }
        catch (Exception e)
        {
            SwingMessageDialog.Error(e);
        }
    }

    /**
     * On OK the dialog writes its values back into the current style and the content is restyled
     * and repaginated. CheckEinstellungButton and the SVG repaint run either way.
     */
    public void OnEinstellungen()
    {
        PrintPropertyDialog prop_dialog = new PrintPropertyDialog();
        prop_dialog.SetPrintStyle(m_print_style);
        if (prop_dialog.Exec() == SwingMyWizard.ReturnCode.ok)
        {
            try
            {
                prop_dialog.GetPrintStyle(m_print_style);
                OnInitCSS();
                OnPageBerechnen();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        CheckEinstellungButton();
        if(m_is_svg_content)
        {
            RepaintPrintPreviewWithDelay();
        }
    }

    /**
     * Chooses SetQuerdruck for a landscape style and SetHochdruck otherwise.
     */
    private void CheckEinstellungButton()
    {
        if (m_print_style.IsLandscape())
        {
            SetQuerdruck();
        }
        else
        {
            SetHochdruck();
        }
    }

    /**
     * The csv choice is offered only when CSV text exists. Names are matched ignoring case: csv
     * saves the CSV, a name ending in html saves m_print_text, anything else becomes a PDF.
     * Examples: bericht becomes bericht.pdf, and bericht.csv without CSV text becomes
     * bericht.csv.pdf. An empty name does nothing.
     */
    public void OnFileSave()
    {
        String csv_suffix = "";
        if (!m_csv_text.isEmpty())
        {
            csv_suffix = "csv";
        }
        String save_file_name = SwingFileHelper.GetSaveFileName(m_lastdir, "Bitte wählen Sie die zu speichernde Datei", new String[]
        {
        csv_suffix, "html", "pdf" });
        File save_file = new File(save_file_name);
        if (!save_file_name.isEmpty())
        {
            m_lastdir = save_file.getParent();
            if (!m_csv_text.isEmpty() && save_file_name.toLowerCase().endsWith("csv"))
            {
                try
                {
                    FileHelper.SaveFileText(m_csv_text, save_file_name);
                    SwingMessageDialog.Do(me_dokument_export(save_file.getName()));
                }
                catch (IOException e)
                {
                    SwingMessageDialog.Error(e);
                }
                return;
            }
            // The test has no dot, so a name ending in xhtml also saves HTML.
            if (save_file_name.toLowerCase().endsWith("html"))
            {
                try
                {
                    FileHelper.SaveFileText(m_print_text, save_file_name);
                    SwingMessageDialog.Do(me_dokument_export(save_file.getName()));
                }
                catch (IOException e)
                {
                    SwingMessageDialog.Error(e);
                }
                return;
            }
            if (!save_file_name.toLowerCase().endsWith(".pdf"))
            {
                save_file_name = save_file_name + ".pdf";
            }
            try
            {
                SaveToPdf(m_print_text, save_file_name);
                SwingMessageDialog.Do(me_dokument_export(new File(save_file_name).getName()));
            }
            catch (Exception e)
            {
                SwingMessageDialog.Error(e);
            }

        }
    }

    /**
     * Parses the XHTML with external general entities turned off, then renders it onto a fixed 900
     * by 1200 white image saved as PNG; content outside that area is not in the image.
     */
    public void SaveToPng(String inhalt, String file) throws IOException, ParserConfigurationException, SAXException
    {
        StringReader contentReader = new StringReader(inhalt);
        InputSource source = new InputSource(contentReader);
        DocumentBuilderFactory builder_factory = DocumentBuilderFactory.newInstance();
        builder_factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
        DocumentBuilder builder = builder_factory.newDocumentBuilder();
        Document xhtmlContent = builder.parse(source);

        Graphics2DRenderer renderer = new Graphics2DRenderer();
        renderer.setDocument(xhtmlContent, "");
        BufferedImage image = new BufferedImage(900, 1200, BufferedImage.TYPE_INT_RGB);
        Graphics2D imageGraphics = (Graphics2D) image.getGraphics();
        imageGraphics.setColor(Color.white);
        imageGraphics.fillRect(0, 0, 900, 1200);
        renderer.layout(imageGraphics, new Dimension(900, 1200));
        renderer.render(imageGraphics);

        try (OutputStream browserStream = new FileOutputStream(file))
        {
            ImageIO.write(image, "png", browserStream);
        }

    }

    /**
     * Renders m_temp_print_file, the styled file from OnInitCSS, not the inhalt text, so OnInitCSS
     * must have run before; layout must precede createPDF.
     */
    public void SaveToPdf(String inhalt, String file) throws Exception
    {
        ITextRenderer renderer = new ITextRenderer();
        renderer.setDocument(m_temp_print_file);
        String outputFile = file;
        String font_dir = "/Library/Fonts/";
        // vorhandene TrueType-Systemschriften für das PDF einbinden
        if (new File(font_dir).exists())
        {
            List<File> ttf_list = FileHelper.GetFileList(font_dir, "ttf");
            Iterator<File> fontfile_it = ttf_list.iterator();
            while (fontfile_it.hasNext())
            {
                File fontfile = fontfile_it.next();
                String fontname = fontfile.getAbsolutePath();

                // Only Arial, Times, Helvetica and Courier files are embedded, excluding ArialHB,
                // with the test run on the full path; a font that fails to load is logged and
                // skipped.
                if ((fontname.contains("Arial") || fontname.contains("Times")
                     || fontname.contains("Helvetica") || fontname.contains("Courier"))
                    && !fontname.contains("ArialHB"))
                {
                    try
                    {
                        renderer.getFontResolver().addFont(fontfile.getAbsolutePath(), true);
                    }
                    catch (Exception e)
                    {
                        LogHelper.LogError("Fehler beim Lesen der TrueType Fonts um ein pdf zu erstellen");
                        LogHelper.Error1(e);
                    }
                }
            }
        }
        renderer.layout();
        try (OutputStream os = new FileOutputStream(outputFile))
        {
            renderer.createPDF(os);
        }
    }

    /**
     * A null URL is ignored. A file URL is loaded as new content: substring(5) removes the
     * five-character scheme and keeps the path's leading slash, and null or empty script output
     * leaves the current document. Other URLs go to WebInfo.ShowURI.
     */
    public void OnLink(URL url)
    {
        if (url != null)
        {
            String url_string = url.toString();
            if (url_string.startsWith("file:/"))
            {
                String file_string = url_string.substring(5);
                String printtext = FileHelper.ReadFileText(file_string);
                printtext = ScriptPrintText(printtext);
                if (printtext != null && !printtext.isEmpty())
                {
                    SetHtmlText(printtext);
                }

            }
            else
            {
                WebInfo.ShowURI(url);
            }
        }
    }

    /**
     * With a client manager that has Kanzlei data, the text goes through its GetScriptedText;
     * otherwise it is returned unchanged.
     */
    private String ScriptPrintText(String printtext)
    {
        if (Network.IsClientManager())
        {
            IObjectInfo kanzleiinfo = Network.GetClientManager().GetKanzleiDaten();
            if (kanzleiinfo != null)
            {
                printtext = kanzleiinfo.GetScriptedText(printtext);
            }
        }
        return printtext;
    }

    /**
     * Acts only for a QPtAkte target: the content is rendered to a temp PDF and imported under the
     * title from SetAkte. A null import result and any exception both show the failure message,
     * and exceptions are also logged.
     */
    public void OnAkteSave()
    {
        if (m_akte_info != null && m_akte_info.IsInstanceOf(QPtAkte.class))
        {
            try
            {
                String temp_file = FileHelper.GetUniqueFilename(Config.GetTempDir() + "/print.pdf");
                SaveToPdf(m_print_text, temp_file);
                DocImportInfo importinfo = new DocImportInfo();
                importinfo.SetImportFile(temp_file);
                importinfo.SetImportName(m_akte_input_text);
                importinfo.SetDoctyp(123);
                importinfo.SetBrowse(m_akte_info);
                if (DocumentVerwaltung.ImportDocument(importinfo) != null)
                {
                    SwingMessageDialog.Do(me_dokument_einfügen(importinfo.GetImportName()));
                }
                else
                {
                    SwingMessageDialog.Do(me_dokument_einfügen_error);
                }
            }
            catch (Exception e)
            {
                SwingMessageDialog.Do(me_dokument_einfügen_error);
                LogHelper.Error1(e);
            }
        }
    }

    public void OnSeitenRatio()
    {
    }

    /**
     * Cancels and drops a pending runner, saves the window bounds before dispose, resets the
     * static Akte target and title, and clears the shared instance so the next call builds a new
     * dialog.
     */
    public void OnClose()
    {
        if (m_runner != null)
        {
            m_runner.Cancel();
            m_runner = null;
        }
        m_print_text = "";
        fm_PrintPane = null;
        RememberFontAndSize();
        m_akte_info = null;
        m_akte_input_text = "Import";
        m_print_dialog = null;
        dispose();
    }

    public Window GetWindow()
    {
        return this;
    }

    @Override
    public void propertyChange(PropertyChangeEvent evnt)
    {
    }

    /**
     * While focused, this window is registered via SetTempParent and its toolbar and button panel
     * are repainted; losing focus clears the registration, as ShowWindow also does before showing.
     */
    public void windowGainedFocus(WindowEvent e)
    {
        fm_ToolBar.repaint();
        fm_ButtonPanel.repaint();
        SwingDialogHelper.SetTempParent(this);
    }

    public void windowLostFocus(WindowEvent e)
    {
        fm_ToolBar.repaint();
        fm_ButtonPanel.repaint();
        SwingDialogHelper.ClearTempParent(this);
    }
}
