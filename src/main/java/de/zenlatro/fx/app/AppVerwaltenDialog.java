package de.zenlatro.fx.app;

import de.zenlatro.core.appengine.ZenlatroAppParam;
import de.zenlatro.core.helper.ZenlatroException;
import de.zenlatro.core.helper.ZenlatroRunnable;
import de.zenlatro.core.helper.ZenlatroThreadPoolHelper;
import de.zenlatro.core.helper.ColorHelper;
import de.zenlatro.core.helper.Global;
import de.zenlatro.core.helper.ListHelper;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.core.lambda.ThrowingRunnable;
import de.zenlatro.core.message.Ergebnis;
import de.zenlatro.core.message.MessageInfo;
import de.zenlatro.core.message.Modus;
import de.zenlatro.fx.animation.BlinkHelper;
import de.zenlatro.fx.anlagen.AnlagenBearbeitenDialog;
import de.zenlatro.fx.helper.FxBasic;
import de.zenlatro.fx.helper.FxFileHelper;
import de.zenlatro.fx.widget.FxMessageDialog;
import de.zenlatro.fx.widget.base.FXWindow;
import de.zenlatro.fx.widget.base.WindowBase;
import de.zenlatro.gui.verwaltung.SystemVerwaltung;
import de.zenlatro.jpa.app.AppTransferHelper;
import de.zenlatro.jpa.helper.ZenlatroTARunnable;

import java.io.File;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import javafx.scene.paint.Color;
import javafx.scene.shape.Circle;
import javafx.stage.Stage;

import persistent.IObjectInfo;

public class AppVerwaltenDialog extends WindowBase
{
    /**
     * Single open instance. It is set when AppVerwaltenDialogStart creates a dialog and reset to
     * null in OnIsClosing, so the next start builds a fresh dialog.
     */
    private static AppVerwaltenDialog s_dialog = null;
    /**
     * String constant used only as the lock object that guards s_dialog.
     */
    private static final String s_dialog_monitor = "APP_VERWALTEN_DIALOG";

    /**
     * Concrete list type so that OnDownloadFinished can tell a successful download result from an
     * exception with instanceof.
     */
    class ZenlatroAppList extends LinkedList<ZenlatroAppParam>{}

    Ui_AppVerwaltenDialog m_ui = new Ui_AppVerwaltenDialog();
    /**
     * Server apps by app id from the last successful download; it stays empty until
     * OnDownloadFinished runs.
     */
    ConcurrentHashMap<Integer, ZenlatroAppParam> m_id_app_server_map = new ConcurrentHashMap<>();
    /**
     * Installed or newly selected apps by app id. Server-only rows are not in this map, which is
     * how AddServerApp and AddLocalApp tell the two kinds apart.
     */
    ConcurrentHashMap<Integer, ZenlatroAppParam> m_id_app_local_map = new ConcurrentHashMap<>();
    /**
     * Every shown row, keyed by its app object rather than its id, including server-only rows.
     * Lookups must use the same object that was put in.
     */
    ConcurrentHashMap<ZenlatroAppParam, AppVerwaltenItem> m_app_item_map = new ConcurrentHashMap<>();

    BlinkHelper m_verbindung_blink = null;
    /**
     * Optional callback, run after the upload has finished and the system app list has been
     * reloaded.
     */
    Runnable m_übernehmen_signal = null;

    /**
     * Initializes the window on the given stage, then applies the same setup as the private
     * constructor.
     */
    public AppVerwaltenDialog(Stage stage) throws Exception
    {
        InitPrimaryWindow(m_ui, stage);
        InitDialog();
    }

    public static void AppVerwaltenDialogStart(List<ZenlatroAppParam> app_list)
    {
        AppVerwaltenDialogStart(app_list, null);
    }

    /**
     * If a dialog is already open, it is only shown again and app_list and slot are ignored.
     * Otherwise the local apps are set before the update helper starts the download, so the server
     * result is merged against them.
     */
    public static void AppVerwaltenDialogStart(List<ZenlatroAppParam> app_list, Runnable slot)
    {

        synchronized (s_dialog_monitor)
        {
            FxBasic.Run(() ->
                    {
                        if (s_dialog == null)
                        {
                            // Exceptions while building or starting the dialog are reported in an
                            // error dialog and are not thrown to the caller.
                            try
                            {
                                //create dialog
                                s_dialog = new AppVerwaltenDialog();
                                //set lokal apps
                                s_dialog.SetLocalAppList(app_list);
                                //setup an update helper
                                s_dialog.SetUpdateHelper(new LicenseAppUpdateHelper());
                                //connect slot
                                if (slot != null) s_dialog.ConnectOnÜbernommen(slot);
                                //start dialog
                                s_dialog.Exec();
                            } catch (Exception e)
                            {
                                FxMessageDialog.Error(e);
                            }
                        } else
                        {
                            s_dialog.Show();
                        }
                    }
            );
        }
    }

    private void ConnectOnÜbernommen(Runnable slot)
    {
        m_übernehmen_signal = slot;
    }

    /**
     * Opens the shared AnlagenBearbeitenDialog for the given document and shows any error instead
     * of throwing it.
     */
    private static void FxAnlagenAssistentForDocument(IObjectInfo doc)
    {
        try
        {
            AnlagenBearbeitenDialog fx_dialog = AnlagenBearbeitenDialog.GetDialog();
            fx_dialog.SetDocument(doc);
            fx_dialog.Show();
        } catch (Exception e)
        {
            FxMessageDialog.Error(e);
        }
    }

    private AppVerwaltenDialog() throws Exception
    {
        InitWindow(m_ui);
        InitDialog();
    }

    /**
     * Setup shared by both constructors. The list and button handlers are bound by method-name
     * strings, so renaming CheckAktualisierenButton, OnAppAuswahl or OnAppsAktualisieren also
     * requires updating these strings.
     */
    private void InitDialog()
    {
        //set dialog title
        SetFrameTitel("Zenlatro Apps verwalten");
        //set app list properties
        m_ui.m_app_list_control.SetDynamicItemHeight();
        m_ui.m_app_list_control.SetLeerText("Keine Apps installiert");
        //create connection blinker
        m_verbindung_blink = new BlinkHelper(m_ui.m_ConnectShape.GetComponent()).SetDuration(0.7).SetRange(0.1, 1.0);
        //connect change in list with „aktualisieren-button“ enabled
        m_ui.m_app_list_control.ConnectEdited(this, "CheckAktualisierenButton()");
        //disable aktualisieren-button
        m_ui.m_UebernehmenButton.SetEnabled(false);

        //connect app selection with the app-auswahl-button
        m_ui.m_AppAuswahlButton.ConnectClicked(this, "OnAppAuswahl()");
        //connect close with the „Schließen“-button and with the close-button
        m_ui.m_CloseButton.ConnectClicked(this, SlotOnClose);
        //connect update apps with the „übernehmen“-button
        m_ui.m_UebernehmenButton.ConnectClicked(this, "OnAppsAktualisieren()");
    }

    //----------------------------------- Meldungen --------------------------------------------------------------------
    protected static MessageInfo me_app_vorhanden(String name)
    {
        String hinweis = StringHelper.Format("Die App '%s' ist bereits vorhanden. Möchten Sie die App erneut installieren?", name);
        // Button1 is "Erneut installieren", which OnAppAuswahl treats as consent to replace the
        // existing app.
        MessageInfo me = new MessageInfo("App bereits vorhanden", hinweis, "Erneut installieren", "Nein", Modus.Frage);
        return me;
    }

    //----------------------------------- App's verwalten --------------------------------------------------------------
    public void OnAppAuswahl()
    {
        try
        {
            String app_file_name = FxFileHelper.GetOpenFileName(GetFXWindow(), "", "Zenlatro App auswählen", new String[]{"xsapp"});
            // An empty file name means the chooser was cancelled.
            if (app_file_name.isEmpty()) return;
            ZenlatroAppParam app = ZenlatroAppParam.LoadFromXml(new File(app_file_name), false);

            if (m_id_app_local_map.containsKey(app.GetAppId()))
            {
                //ggf. die vorhandene app durch die neue ersetzen
                if (FxMessageDialog.Do(me_app_vorhanden(app.GetName()), true) == Ergebnis.Button1)
                {
                    // The old object is taken from the local map because RemoveLocalApp finds the
                    // row by that exact object key.
                    ZenlatroAppParam old_app = m_id_app_local_map.get(app.GetAppId());
                    RemoveLocalApp(old_app);
                    AddLocalApp(app);
                }
            } else AddLocalApp(app);
        } catch (ZenlatroException e)
        {
            // Only ZenlatroException is caught here.
            FxMessageDialog.Error(e, GetFXWindow());
        }
    }

    /**
     * Starts the upload transaction and closes the dialog at once without waiting for it. When the
     * transaction finishes, the callback reloads the system app list and then notifies the
     * connected slot.
     */
    public void OnAppsAktualisieren()
    {

        // GetChangedAppList is evaluated when the transaction runs, so it reads the rows as they
        // are at that moment.
        new ZenlatroTARunnable((ThrowingRunnable) () -> AppTransferHelper.UploadAppListTA(GetChangedAppList()))
                .ConnectAWTFinished((ThrowingRunnable) () ->
                        {
                            SystemVerwaltung.ReloadZenlatroApps();
                            //notify slot
                            if (m_übernehmen_signal != null) m_übernehmen_signal.run();
                        }
                ).Start();
        OnClose();
    }

    //app verwaltung
    public void SetLocalAppList(List<ZenlatroAppParam> app_list)
    {
        //sort app list
        Collections.sort(app_list, new AppComparator());
        //create ui list
        List<AppVerwaltenItem> item_list = new LinkedList<>();
        //create items
        for (ZenlatroAppParam app : app_list)
        {
            //create item
            AppVerwaltenItem item = AppVerwaltenItem.GetItem(app);
            //check state
            CheckItemState(item);
            //add to local app list
            m_id_app_local_map.put(app.GetAppId(), app);
            //add to app → ui map
            m_app_item_map.put(app, item);
            //set Todos
            item.SetTodoList(ListHelper.GetList(
                    AppVerwaltenItem.Todo.bereits_installiert,
                    AppVerwaltenItem.Todo.entfernen
            ));
            //add to item-list
            item_list.add(item);
        }
        //add item list to ui
        m_ui.m_app_list_control.SetObjectList(item_list);
    }

    /**
     * Builds the full desired app set, not a diff. Installed and to-be-installed rows are kept,
     * update rows contribute the server copy with that id, and entfernen or nicht_installieren
     * rows are left out. Example: rows A bereits_installiert, B entfernen and C update give [A,
     * server copy of C].
     */
    public List<ZenlatroAppParam> GetChangedAppList()
    {
        //create list
        List<ZenlatroAppParam> app_list = new LinkedList<>();
        //fill app list from ui
        for (AppVerwaltenItem item : m_ui.m_app_list_control.GetObjectList())
        {
            int app_id = item.GetZenlatroApp().GetAppId();
            switch (item.GetTodo())
            {
                case entfernen:
                case nicht_installieren:
                    { }
                break;
                case installieren:
                    {
                        app_list.add(item.GetZenlatroApp());
                    }
                break;
                case update:
                    {
                        app_list.add(m_id_app_server_map.get(app_id));
                    }
                break;
                case bereits_installiert:
                    {
                        app_list.add(item.GetZenlatroApp());
                    }
                break;
            }
        }
        //return app_list
        return app_list;
    }

    /**
     * Does nothing if the id is not local. The row is looked up by the app object, so the argument
     * must be the object stored in the maps.
     */
    public void RemoveLocalApp(ZenlatroAppParam app)
    {
        if (m_id_app_local_map.containsKey(app.GetAppId()))
        {
            //remove app
            m_id_app_local_map.remove(app.GetAppId());
            //get ui
            AppVerwaltenItem item = m_app_item_map.get(app);
            //remove from app map
            m_app_item_map.remove(app);
            //remove item from ui
            m_ui.m_app_list_control.RemoveObject(item);
            //check aktualisieren button
            CheckAktualisierenButton();
        }
    }

    /**
     * Ignored if the id is already local, so a caller that replaces an app must remove the old one
     * first, as OnAppAuswahl does. A server-only row with the same id is removed so that each id
     * keeps a single row. The server map entry stays, so CheckItemState can still report a newer
     * server version.
     */
    public void AddLocalApp(ZenlatroAppParam app)
    {
        if (!m_id_app_local_map.containsKey(app.GetAppId()))
        {
            //remove a server-only item with the same id
            ZenlatroAppParam server_app = m_id_app_server_map.get(app.GetAppId());
            if (server_app != null)
            {
                AppVerwaltenItem server_item = m_app_item_map.remove(server_app);
                if (server_item != null) m_ui.m_app_list_control.RemoveObject(server_item);
            }
            //create item and add app
            AppVerwaltenItem item = AppVerwaltenItem.GetItem(app);
            //check state
            CheckItemState(item);
            //set todos
            item.SetTodo(AppVerwaltenItem.Todo.installieren);
            // A freshly added file can only be installed or skipped.
            item.SetTodoList(ListHelper.GetList(
                    AppVerwaltenItem.Todo.installieren,
                    AppVerwaltenItem.Todo.nicht_installieren
            ));
            //add item to local list
            m_id_app_local_map.put(app.GetAppId(), app);
            //add item to app → ui map
            m_app_item_map.put(app, item);
            //add item to ui
            m_ui.m_app_list_control.AddObject(item);
            //check aktualisieren button
            CheckAktualisierenButton();
        }
    }

    /**
     * Adds a row for an app known only from the server. The app is not put into the local map, so
     * the row stays server-only. The state computed by CheckItemState is then overwritten with
     * verfügbar.
     */
    public void AddServerApp(ZenlatroAppParam app)
    {
        if (!m_id_app_local_map.containsKey(app.GetAppId()))
        {
            AppVerwaltenItem item = AppVerwaltenItem.GetItem(app);
            //check state
            CheckItemState(item);
            //set state
            item.SetState(AppVerwaltenItem.State.verfügbar);
            //set todos
            item.SetTodo(AppVerwaltenItem.Todo.installieren);
            item.SetTodoList(ListHelper.GetList(
                    AppVerwaltenItem.Todo.installieren,
                    AppVerwaltenItem.Todo.nicht_installieren
            ));
            //add item
            m_app_item_map.put(app, item);
            //add item to ui
            m_ui.m_app_list_control.AddObject(item);
        }
    }

    /**
     * Merges the downloaded server apps into the rows. Returns true if a new app was added or if
     * CheckItemTodo reported a needed update.
     */
    private boolean CheckUpdateTodos()
    {
        //benötigtes Todo
        boolean neue = false;
        //build server list
        List<ZenlatroAppParam> server_list = new LinkedList<>(m_id_app_server_map.values());
        //remove double applications
        server_list = ListHelper.GetListWithoutDublication(server_list);
        //check item todo
        for (ZenlatroAppParam app : server_list)
        {
            if (!m_id_app_local_map.containsKey(app.GetAppId()))
            {
                AddServerApp(app);
                neue = true;
            } else
            {
                //set item todo
                if (CheckItemTodo(app.GetAppId())) neue = true;
            }
        }
        return neue;
    }

    //Todo List aktualisieren
    static List<AppVerwaltenItem.Todo> aktualisieren_todos = ListHelper.GetList(
            AppVerwaltenItem.Todo.entfernen,
            AppVerwaltenItem.Todo.installieren,
            AppVerwaltenItem.Todo.update
    );

    /**
     * Enables the apply button as soon as any row has entfernen, installieren or update;
     * bereits_installiert and nicht_installieren count as no change. Example: if every row is
     * installed except one set to entfernen, the button is enabled.
     */
    public void CheckAktualisierenButton()
    {
        for (AppVerwaltenItem item : m_app_item_map.values())
        {
            AppVerwaltenItem.Todo todo = item.GetTodo();
            if (aktualisieren_todos.contains(todo))
            {
                m_ui.m_UebernehmenButton.SetEnabled(true);
                return;
            }
        }
        m_ui.m_UebernehmenButton.SetEnabled(false);
    }

    private boolean CheckItemTodo(Integer app_id)
    {
        //benötigtes Todo (version-upgrade?)
        boolean neu = false;
        //check local app
        ZenlatroAppParam local_app = m_id_app_local_map.get(app_id);
        // Ids that are not in the local map have no installed row to update.
        if (local_app == null) return false;
        //get ui
        AppVerwaltenItem item = m_app_item_map.get(local_app);
        //get server app
        ZenlatroAppParam server_app = m_id_app_server_map.get(app_id);
        //if there is no server app, we can do nothing → set todo to already installed
        if (server_app == null)
        {
            // Without a server copy there is nothing to update from, so update is not offered.
            item.SetTodoList(ListHelper.GetList(
                    AppVerwaltenItem.Todo.bereits_installiert,
                    AppVerwaltenItem.Todo.entfernen
            ));
            item.SetTodo(AppVerwaltenItem.Todo.bereits_installiert);
        }
        //check signatur
        else if (!local_app.CheckSignatur())
        {
            //app update
            item.SetTodo(AppVerwaltenItem.Todo.update);
            // An invalid signature preselects update but leaves neu false, so it does not change
            // the status label text.
            item.SetTodoList(ListHelper.GetList(
                    AppVerwaltenItem.Todo.update,
                    AppVerwaltenItem.Todo.bereits_installiert,
                    AppVerwaltenItem.Todo.entfernen
            ));
        }
        //check app version
        else if (!local_app.CheckVersion(Global.GetVersionNummer()))
        {
            //app update
            item.SetTodo(AppVerwaltenItem.Todo.update);
            item.SetTodoList(ListHelper.GetList(
                    AppVerwaltenItem.Todo.update,
                    AppVerwaltenItem.Todo.bereits_installiert,
                    AppVerwaltenItem.Todo.entfernen
            ));

            neu = true;
        }
        //new version available
        else if (local_app.GetVersion() < server_app.GetVersion())
        {
            //app update
            item.SetTodo(AppVerwaltenItem.Todo.update);
            //zustand ändern
            item.SetState(AppVerwaltenItem.State.neue_version_verfügbar);
            item.SetTodoList(ListHelper.GetList(
                    AppVerwaltenItem.Todo.update,
                    AppVerwaltenItem.Todo.bereits_installiert,
                    AppVerwaltenItem.Todo.entfernen
            ));

            neu = true;
        }
        //app is up to date
        else
        {
            //nothing to do
            item.SetTodo(AppVerwaltenItem.Todo.bereits_installiert);
            // Update stays selectable even when the versions match, so the user can still take the
            // server copy.
            item.SetTodoList(ListHelper.GetList(
                    AppVerwaltenItem.Todo.update,
                    AppVerwaltenItem.Todo.bereits_installiert,
                    AppVerwaltenItem.Todo.entfernen
            ));
        }

        //return
        return neu;
    }

    /**
     * Derives the row state with this precedence: version conflict, then newer server version,
     * then invalid signature, otherwise aktuell. Example: an app that fails both the version check
     * and the signature check shows versionskonflikt.
     */
    private void CheckItemState(AppVerwaltenItem item)
    {
        //get app
        ZenlatroAppParam app = item.GetZenlatroApp();
        //check zenlatro version

        if (!app.CheckVersion(Global.GetVersionNummer()))
            item.SetState(AppVerwaltenItem.State.versionskonflikt);
        //check new version available
        else if (IsNeueVersion(app))
            item.SetState(AppVerwaltenItem.State.neue_version_verfügbar);
            //check signatur
        else if (!app.CheckSignatur())
            item.SetState(AppVerwaltenItem.State.signatur_ungültig);
            // ok
        else item.SetState(AppVerwaltenItem.State.aktuell);
    }

    /**
     * True only when a server copy with the same id has a strictly higher version; equal versions
     * or no server copy give false. Before the first download the server map is empty, so the
     * result is false.
     */
    private boolean IsNeueVersion(ZenlatroAppParam app)
    {
        ZenlatroAppParam server_app = m_id_app_server_map.get(app.GetAppId());
        if (server_app != null) return server_app.GetVersion() > app.GetVersion();
        return false;
    }

    //----------------------------------- Download ---------------------------------------------------------------------
    public void SetUpdateHelper(IAppUpdateHelper update_helper)
    {
        //setze Verbindungsanzeige auf "wird geprüft"
        SetVerbindungLabelPending();
        //erzeuge einen Task, der die verfügbaren Apps vom Update-Server holt
        ZenlatroRunnable update_runner = new ZenlatroRunnable()
        {
            // Passes the current row apps to the helper, then emits either the server app list or
            // the exception. ConnectFXFinished delivers either value to OnDownloadFinished.
            @Override
            public void run()
            {
                ZenlatroAppList app_list = new ZenlatroAppList();
                try
                {
                    //update apps
                    app_list.addAll(update_helper.GetUpdateZenlatroApp(AppVerwaltenDialog.this.m_app_item_map.keySet()));
                    //emit
                    EmitAllways(app_list);
                } catch (Exception e)
                {
                    // The error is emitted as the result instead of being thrown, so the status
                    // indicator can switch to the failed state.
                    EmitAllways(e);
                }
            }
        };
        //connect finished
        update_runner.ConnectFXFinished(this::OnDownloadFinished);
        //start runnable
        ZenlatroThreadPoolHelper.AddTask(update_runner);
    }

    /**
     * Receives the value emitted by the download task. An exception sets the failed indicator and
     * is shown to the user. A list replaces the whole server map, is merged into the rows, updates
     * the label and re-checks the apply button. Any other value is ignored.
     */
    public void OnDownloadFinished(Object param)
    {
        if (param instanceof Exception)
        {
            //set label
            SetVerbindungLabelFailed();
            //show exception
            FxMessageDialog.Error((Exception) param);
        } else if (param instanceof ZenlatroAppList)
        {
            ZenlatroAppList param_list = (ZenlatroAppList) param;
            //clear server apps
            m_id_app_server_map.clear();
            //add apps to map
            for (ZenlatroAppParam app_param : param_list)
            {
                // Keyed by id, so a later entry with a duplicate id replaces an earlier one.
                m_id_app_server_map.put(app_param.GetAppId(), app_param);
            }

            //check update todo's
            boolean neue = CheckUpdateTodos();
            //set label ready
            SetVerbindungLabelOK(neue);
            //check aktualisieren button
            CheckAktualisierenButton();
        }
    }

    /**
     * Stops the pending blinker; the text says whether new apps or updates were found.
     */
    private void SetVerbindungLabelOK(boolean neue)
    {
        if (neue)
            m_ui.m_ConnectLabel.SetText("Es gibt neue Zenlatro-Apps zum Installieren");
        else
            m_ui.m_ConnectLabel.SetText("Die Verbindung zum Update-Server war erfolgreich");
        //stop blinking, set zenlatro theme color
        m_verbindung_blink.Stop();
        ((Circle) m_ui.m_ConnectShape.GetComponent()).setFill(ColorHelper.HtmlStringToFxColor("#238A33"));
    }

    private void SetVerbindungLabelFailed()
    {
        //set label text
        m_ui.m_ConnectLabel.SetText("Keine Verbindung zum Update-Server");
        //stop blinking, set red color
        m_verbindung_blink.Stop();
        ((Circle) m_ui.m_ConnectShape.GetComponent()).setFill(Color.RED);
    }

    /**
     * Pending state shown while the download runs; the blinker keeps running until the OK or
     * failed state stops it.
     */
    private void SetVerbindungLabelPending()
    {
        //set label text
        m_ui.m_ConnectLabel.SetText("Verbindung zum Upate-Server wird geprüft ...");
        //start blinking, set pending color
        m_verbindung_blink.Start();
        ((Circle) m_ui.m_ConnectShape.GetComponent()).setFill(ColorHelper.HtmlStringToFxColor("#3f9Ffa"));
    }

    //----------------------------------- Ereignisse -------------------------------------------------------------------
    @Override
    public void OnIsClosing(FXWindow window)
    {
        // Clears the shared instance under the same lock used by AppVerwaltenDialogStart, so a
        // later start creates a new dialog.
        super.OnIsClosing(window);
        synchronized (s_dialog_monitor)
        {
            super.ExitDialog();
            s_dialog = null;
        }
    }

}
