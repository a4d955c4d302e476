/*
 * Shows the list of Bearbeiter in a three-column table and drives the buttons that create, edit,
 * lock, unlock and delete them, each handing the selected entry to SystemVerwaltung. Init checks
 * system rights, subscribes to system-data changes and loads the full list from the client manager
 * into m_bearbeiter_info_list. OnNameFiltern then derives the visible rows from that cached list
 * and m_filter, so typing a filter never goes back to the server. OnSelectionChanged re-evaluates
 * which buttons the selected row allows. Two more buttons open dialogs that save settings into the
 * object from GetKanzleiDaten inside a client-manager transaction, and Exit pairs with the
 * subscription made in Init.
 */
package de.zenlatro.gui.fenster.property;

import de.zenlatro.common.filter.FilterPipeline;
import de.zenlatro.common.filter.StringFilter;
import de.zenlatro.core.config.LocalConfig;
import de.zenlatro.core.message.MessageInfo;
import de.zenlatro.core.message.Modus;
import de.zenlatro.gui.verwaltung.SystemVerwaltung;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.MyAbstractTableModel;
import de.zenlatro.swing.control.SwingMyAction;
import de.zenlatro.swing.control.TableControl;
import de.zenlatro.swing.helper.SwingHilfe;
import de.zenlatro.swing.widget.SwingMessageDialog;
import de.zenlatro.swing.widget.base.SwingMyWizard;

import java.util.List;

import javax.swing.JComponent;

import persistent.IObjectInfo;

public class BearbeiterVerwaltenPropPage extends Ui_BearbeiterVerwaltenPropPage
{
    /**
     * Rows are IObjectInfo objects supplied by OnNameFiltern; selection and double-click here
     * drive the edit, lock, unlock and delete actions.
     */
    TableControl m_bearbeiterControl = new TableControl(fm_BearbeiterView);
    ButtonControl m_neu_button = new ButtonControl(fm_NeuButton);
    ButtonControl m_bearbeiten_button = new ButtonControl(fm_BearbeitenButton);
    ButtonControl m_sperren_button = new ButtonControl(fm_SperrenButton);
    ButtonControl m_freigeben_button = new ButtonControl(fm_FreigebenButton);
    ButtonControl m_loeschen_button = new ButtonControl(fm_LoeschenButton);
    ButtonControl m_hilfe_button = new ButtonControl(fm_HelpButton);
    ButtonControl m_passwortsicherheit_button = new ButtonControl(fm_PasswortSicherheitButton);
    ButtonControl m_postworkflow_button = new ButtonControl(fm_PostWorkflowButton);
    SwingHilfe m_hilfe = new SwingHilfe();
    /**
     * Kept lowercased and trimmed by OnFilterChanged, e.g. " Meyer " becomes "meyer"; Init resets
     * it to empty, so each start of the page shows the whole list.
     */
    private String m_filter = "";
    private List<IObjectInfo> m_bearbeiter_info_list = null; // Liste aller Bearbeiter (Grundlage für den Namensfilter)

    public BearbeiterVerwaltenPropPage()
    {
        // Double-click is wired to OnBearbeitenClicked further down, so it behaves exactly like
        // the edit button, including the hint for rows with flag 1914.
        m_bearbeiterControl.SetNoDoubleClickAction();
        // The name filter in OnNameFiltern reads each entry's item text with this same key 17600.
        m_bearbeiterControl.AddSpalte(new MyAbstractTableModel.SpalteInfo("Name", 17600, 40));
        m_bearbeiterControl.AddSpalte(new MyAbstractTableModel.SpalteInfo("Status", 5631, 40));
        m_bearbeiterControl.AddSpalte(new MyAbstractTableModel.SpalteInfo("Account", 17619, 20));
        // Only the edit button is registered here; lock, unlock and delete get their enabled state
        // solely from OnSelectionChanged.
        m_bearbeiterControl.AddSelectOnButton(new JComponent[]{m_bearbeiten_button.GetComponent()});
        // Handlers are connected by method name as a string, so renaming one of the public On...
        // methods is not caught by the compiler.
        m_bearbeiterControl.ConnectSelectionChanged(this,"OnSelectionChanged()");
        m_bearbeiten_button.ConnectClicked(this, "OnBearbeitenClicked()");
        m_bearbeiterControl.ConnectDoubleClicked(this,"OnBearbeitenClicked()");
        m_neu_button.ConnectClicked(this, "OnNeuClicked()");
        m_passwortsicherheit_button.ConnectClicked(this,"OnPasswortSicherheit");
        m_postworkflow_button.ConnectClicked(this,"OnPostworkflowClicked");
        m_sperren_button.ConnectClicked(this,"OnSperrenClicked()");
        m_freigeben_button.ConnectClicked(this,"OnFreigebenClicked()");
        m_loeschen_button.ConnectClicked(this,"OnLoeschenClicked()");
        m_hilfe.SetHilfeParam(
                "Hilfe zu 'Mitarbeiter verwalten'",
                "Hilfestellung zum Verwalten, Anlegen und Sperren von Mitarbeitern.",
                "System.Mitarbeiter.verwalten",
                m_hilfe_button);
    }

    /**
     * With nothing selected all four selection buttons are disabled. Otherwise edit is always
     * enabled; lock and unlock are both off when flag 1914 is set, else exactly one of them is on,
     * chosen by flag 1939 (false enables lock, true enables unlock).
     */
    public void OnSelectionChanged()
    {
        IObjectInfo bearbeiterInfo = m_bearbeiterControl.GetSelectedObject();
        if( bearbeiterInfo == null )
        {
            m_bearbeiten_button.SetEnabled(false);
            m_sperren_button.SetEnabled(false);
            m_freigeben_button.SetEnabled(false);
            m_loeschen_button.SetEnabled(false);
        }
        else
        {
            m_bearbeiten_button.SetEnabled(true);
            if( bearbeiterInfo.GetDatenBool(1914) )
            {
                // Fremd angelegte Bearbeiter können nicht gesperrt oder freigegeben werden
                m_sperren_button.SetEnabled(false);
                m_freigeben_button.SetEnabled(false);
            }
            else
            {
                // Sperren/Freigeben-Buttons einstellen
                if( bearbeiterInfo.GetDatenBool(1939) == false )
                {
                    m_sperren_button.SetEnabled(true);
                    m_freigeben_button.SetEnabled(false);
                }
                else
                {
                    m_sperren_button.SetEnabled(false);
                    m_freigeben_button.SetEnabled(true);
                }
            }
            // Löschen-Button einstellen
            boolean immer_löschen = "JA".equals(LocalConfig.GetKey("BEARBEITER_LOESCHEN_ALLE"));
            m_loeschen_button.SetEnabled(immer_löschen || bearbeiterInfo.GetDatenBool(16265));
        }

    }

    /**
     * Together with me_test2 and me_test3, builds question messages with three, two and one
     * button; these methods only create MessageInfo objects and show nothing.
     */
    protected static MessageInfo me_test1()
    {
        return new MessageInfo("Test mit 3 Buttons","Das ist ein Text mit drei Buttons, der eine übliche Länge hat. Mal sehen wie das ausschaut",
                "OK", "Ablehnen", "Löschen", Modus.Frage);
    }
    protected static MessageInfo me_test2()
    {
        return new MessageInfo("Test mit 2 Buttons","Das ist ein Text mit zwei Buttons, der eine übliche Länge hat. Mal sehen wie das ausschaut",
                "OK", "Ablehnen", Modus.Frage);
    }
    protected static MessageInfo me_test3()
    {
        return new MessageInfo("Test mit 2 Button","Das ist ein Text mit einem Button, der eine übliche Länge hat. Mal sehen wie das ausschaut",
                "OK", Modus.Frage);
    }

    /**
     * Hint with a single Abbruch button, shown by OnBearbeitenClicked for rows whose flag 1914 is
     * set.
     */
    protected static MessageInfo me_bearbeiter_fremd()
    {
        return new MessageInfo("Fremder Bearbeiter",
               "Dieser Bearbeiter ist einem anderen Standort zugeordnet und kann daher nicht bearbeitet oder gelöscht werden.",
               "Abbruch", Modus.Hinweis);
    }
    /**
     * Puts the given name, colored via an HTML font tag, into the hint with String.format; a null
     * name is printed as "null".
     */
    protected static MessageInfo me_bearbeiter_fremd( String kanzleiname )
    {
        String hinweis =
                String.format(
               "Dieser Bearbeiter ist dem Standort '<font color=#304060>%s</font>' und kann daher nicht bearbeitet oder gelöscht werden.",
               kanzleiname);
        return new MessageInfo("Fremder Bearbeiter",hinweis, "Abbruch", Modus.Hinweis);
    }

    public void OnNeuClicked()
    {
        SystemVerwaltung.BearbeiterNeu();
    }

    /**
     * Does nothing without a selection. Rows with flag 1914 only get the hint; all others go to
     * SystemVerwaltung.BearbeiterBearbeiten, and this method does not reload the list itself.
     */
    public void OnBearbeitenClicked()
    {
        IObjectInfo bearbeiterInfo = m_bearbeiterControl.GetSelectedObject();
        if( bearbeiterInfo != null )
        {
            if( bearbeiterInfo.GetDatenBool(1914) )
            {
                SwingMessageDialog.Do(me_bearbeiter_fremd());
            }
            else
            {
                SystemVerwaltung.BearbeiterBearbeiten(bearbeiterInfo);
            }
        }
    }

    /**
     * Like OnLoeschenClicked and OnSperrenClicked, this does not re-check the flags; whether the
     * action is offered at all is decided by the button state set in OnSelectionChanged.
     */
    public void OnFreigebenClicked()
    {
        IObjectInfo bearbeiterInfo = m_bearbeiterControl.GetSelectedObject();
        if( bearbeiterInfo != null )
        {
            SystemVerwaltung.BearbeiterFreigeben(bearbeiterInfo);
        }
    }
    public void OnLoeschenClicked()
    {
        IObjectInfo bearbeiterInfo = m_bearbeiterControl.GetSelectedObject();
        if( bearbeiterInfo != null )
        {
            SystemVerwaltung.BearbeiterLoeschen(bearbeiterInfo);
        }
    }

    /**
     * The dialog is filled from the current kanzleidaten, and only an OK result writes back. The
     * save runs between StartTransaction and EndTransaction; an exception from any of these three
     * calls triggers a rollback and an error dialog, so a partial save is not committed.
     */
    public void OnPasswortSicherheit()
    {
        IObjectInfo kanzleidaten = Network.GetClientManager().GetKanzleiDaten();
        PasswortSicherheitDialog sicherheit_dialog = new PasswortSicherheitDialog();
        sicherheit_dialog.ReadPasswortParam(kanzleidaten);
        if( sicherheit_dialog.Exec() == SwingMyWizard.ReturnCode.ok )
        {
            try
            {
                Network.GetClientManager().StartTransaction();
                sicherheit_dialog.SavePasswortParam(kanzleidaten);
                Network.GetClientManager().EndTransaction();
            }
            catch(Exception e)
            {
                Network.GetClientManager().RollbackTransaction();
                SwingMessageDialog.Error(e);
            }
        }
    }

    /**
     * Same read, edit and transactional save sequence as OnPasswortSicherheit, applied to the
     * post-workflow parameters.
     */
    public void OnPostworkflowClicked()
    {
        IObjectInfo kanzleidaten = Network.GetClientManager().GetKanzleiDaten();
        PostworkflowSicherheitDialog sicherheit_dialog = new PostworkflowSicherheitDialog();
        sicherheit_dialog.ReadSicherheitParam(kanzleidaten);
        if( sicherheit_dialog.Exec() == SwingMyWizard.ReturnCode.ok )
        {
            try
            {
                Network.GetClientManager().StartTransaction();
                sicherheit_dialog.SaveSicherheitParam(kanzleidaten);
                Network.GetClientManager().EndTransaction();
            }
            catch(Exception e)
            {
                Network.GetClientManager().RollbackTransaction();
                SwingMessageDialog.Error(e);
            }
        }
    }

    public void OnSperrenClicked()
    {
        IObjectInfo bearbeiterInfo = m_bearbeiterControl.GetSelectedObject();
        if( bearbeiterInfo != null )
        {
            SystemVerwaltung.BearbeiterSperren(bearbeiterInfo);
        }
    }

    /**
     * Fetches the full list afresh, caches it, then reapplies the current filter so that an active
     * filter survives a reload.
     */
    public void OnBearbeiterFiltern()
    {
        m_bearbeiter_info_list = Network.GetClientManager().GetAlleBearbeiter(true,true);
        OnNameFiltern();
    }

    /**
     * Returns early while no list has been loaded yet. A blank filter shows the whole cached list;
     * otherwise a one-filter pipeline matches m_filter against each entry's text 17600 and only
     * the result is shown. m_bearbeiter_info_list is not reassigned here, so widening the filter
     * again needs no reload.
     */
    public void OnNameFiltern()
    {
        if(m_bearbeiter_info_list == null)
            return;
        if(m_filter.trim().isEmpty())
        {
            m_bearbeiterControl.SetObjectList(m_bearbeiter_info_list);
        }
        else
        {
            FilterPipeline<IObjectInfo> filters = new FilterPipeline<>();
            filters.AddFilter(new StringFilter<>(m_filter, bearbeiter->bearbeiter.GetItemText(17600)));
            List<IObjectInfo> filter_list = filters.Filter(m_bearbeiter_info_list);
            m_bearbeiterControl.SetObjectList(filter_list);
        }
    }

    @Override
    public void Exit()
    {
        // Pairs with ConnectSystemdatenChanged in Init for this page object, then empties the
        // table.
        Network.GetClientManager().Disconnect(this);
        m_bearbeiterControl.ClearAll();
    }

    /**
     * Registered by name in Init; each system-data change reloads the list from the server while
     * keeping the current filter.
     */
    public void OnSystemdatenChanged()
    {
        OnBearbeiterFiltern();
    }
    @Override
    public boolean Init(IObjectInfo paraminfo)
    {
        // Without system rights the page returns false before subscribing or loading anything, so
        // Exit has nothing to undo in that case.
        if( !SystemVerwaltung.IsSystemRechte() )
        {
            SwingMessageDialog.Do(SystemVerwaltung.me_bearbeiter_keine_systemrechte());
            return false;
        }
        // Subscribing and resetting the filter before the first load means the first fill shows
        // every Bearbeiter.
        Network.GetClientManager().ConnectSystemdatenChanged(this, "OnSystemdatenChanged");
        m_filter = "";
        OnBearbeiterFiltern();
        return true;
    }

    @Override
    public String GetFrameTitel()
    {
        return "Zenlatro Mitarbeiter verwalten";
    }

    @Override
    public List<SwingMyAction> GetActionList()
    {
        // Appends the help action to whatever the superclass returns, which must therefore be a
        // modifiable list.
        List<SwingMyAction> action_list = super.GetActionList();
        action_list.add(m_hilfe.GetHelpAction());
        return action_list;
    }

    @Override
    public boolean IsForwardButton()
    {
        return false;
    }

    @Override
    public void OnFilterChanged(String filter)
    {
        // The argument must not be null, since toLowerCase is called on it; filtering is then
        // redone locally from the cached list.
        m_filter = filter.toLowerCase().trim();
        OnNameFiltern();
    }

    @Override
    public String GetFilterInfoText()
    {
        return "Name filtern";
    }
}
