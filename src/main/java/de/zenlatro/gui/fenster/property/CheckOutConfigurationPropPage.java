/*
 * Lists the configured targets for the Datenaustausch (checking Akten in and out) in a
 * single-column HTML table and lets the user create, edit and delete them. The list always comes
 * from AkteCheckHelper.ReadCheckoutConfigurationList and is read again after create and delete.
 * Editing depends on the concrete type: XML configurations open a CheckConfigXmlPage in a dialog,
 * while the mobile configuration only asks whether Vorlagen are refreshed on checkout and stores
 * the answer in LocalConfig. Deleting the mobile configuration first closes its database and then
 * delegates to SystemVerwaltung with a reload callback.
 */
package de.zenlatro.gui.fenster.property;

import de.zenlatro.core.config.LocalConfig;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.core.message.Ergebnis;
import de.zenlatro.core.message.MessageInfo;
import de.zenlatro.core.message.Modus;
import de.zenlatro.gui.fenster.pages.CheckConfigXmlPage;
import de.zenlatro.gui.verwaltung.SystemVerwaltung;
import de.zenlatro.jpa.network.sync.AkteCheckHelper;
import de.zenlatro.jpa.network.sync.BaseCheckConfiguration;
import de.zenlatro.jpa.network.sync.MobileCheckConfiguration;
import de.zenlatro.jpa.network.sync.XmlCheckConfiguration;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.MyAbstractTableModel;
import de.zenlatro.swing.control.SwingMyAction;
import de.zenlatro.swing.helper.SwingHilfe;
import de.zenlatro.swing.renderer.HtmlCellRenderer;
import de.zenlatro.swing.widget.SwingMessageDialog;
import de.zenlatro.swing.widget.base.SwingMyDialog;
import de.zenlatro.swing.widget.base.SwingMyWizard;

import java.awt.Color;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JTable;

import persistent.IObjectInfo;

public class CheckOutConfigurationPropPage extends Ui_CheckOutConfigurationPage
{
    /**
     * conf must not be null because its name is read here; OnLoeschenClicked returns before
     * calling this when nothing is selected.
     */
    protected static MessageInfo me_conf_loeschen(BaseCheckConfiguration conf)
    {
        String meldung = String.format("Möchten Sie die Konfiguration '<font color=#203040>%s</font>' für den Datenaustausch endgültig löschen?",
                conf.GetName());
        return new MessageInfo("Konfiguration löschen",meldung,"Löschen","Abbruch",Modus.Warnung);
    }

    /**
     * Each row is one BaseCheckConfiguration; the single column shows its HTML description,
     * rendered by the HtmlCellRenderer installed for all Object cells of the table.
     */
    public class CheckoutTableControl extends MyAbstractTableModel<BaseCheckConfiguration>
    {

        public CheckoutTableControl(JTable table)
        {
            super(table);
            table.setDefaultRenderer(Object.class, new HtmlCellRenderer());
            AddSpalte(new SpalteInfo("Zielorte für den Datenaustausch"));
        }

        @Override
        public Object GetItemData(int rowIndex, int columnIndex)
        {
            // Cells rejected by CheckCell yield null instead of reaching GetObjectAt.
            if(CheckCell(rowIndex,columnIndex))
            {
                BaseCheckConfiguration check_out = GetObjectAt(rowIndex);
                return AkteCheckHelper.GetHtmlBeschreibung(check_out);
            }
            return null;
        }

        @Override
        public Icon GetItemIcon(int rowIndex, int columnIndex)
        {
            return null;
        }
    }

    CheckoutTableControl m_configurationControl = new CheckoutTableControl(fm_ConfigurationView);
    ButtonControl m_neu_verzeichnis_button = new ButtonControl(fm_NeuVerzeichnisButton);
    ButtonControl m_bearbeiten_button = new ButtonControl(fm_BearbeitenButton);
    ButtonControl m_loeschen_button = new ButtonControl(fm_LoeschenButton);
    ButtonControl m_hilfe_button = new ButtonControl(fm_HelpButton);
    SwingHilfe m_hilfe = new SwingHilfe();

    public CheckOutConfigurationPropPage()
    {
        m_configurationControl.SetNoDoubleClickAction();
        m_configurationControl.AddSelectOnButton(new JComponent[]{m_bearbeiten_button.GetComponent()});
        m_configurationControl.ConnectSelectionChanged(this,"OnSelectionChanged()");
        m_configurationControl.SetItemHeight(124);
        m_bearbeiten_button.ConnectClicked(this, "OnBearbeitenClicked()");
        m_neu_verzeichnis_button.ConnectClicked(this, "OnConfigNeuClicked()");
        m_loeschen_button.ConnectClicked(this,"OnLoeschenClicked()");
        m_configurationControl.ConnectDoubleClicked(this,"OnBearbeitenClicked()");

        // setShowGrid(false) turns off both horizontal and vertical lines, so
        // setShowHorizontalLines(true) must follow it to bring back only the row separators in the
        // given gray.
        fm_ConfigurationView.setShowGrid(false);
        fm_ConfigurationView.setGridColor(new Color(210,210,215));
        fm_ConfigurationView.setShowHorizontalLines(true);
        m_configurationControl.SetItemHeight(124);

        m_hilfe.SetHilfeParam(
                "Hilfe zu 'Datenaustausch'",
                "Hilfestellung zum Verwalten von Zielorten für den Datenaustausch (Ein- u. Auschecken von Akten)",
                "System.Checkout.Config.verwalten",
                m_hilfe_button);
    }

    /**
     * Edit and delete follow the selection together; with nothing selected both are disabled.
     */
    public void OnSelectionChanged()
    {
        BaseCheckConfiguration bearbeiterInfo = m_configurationControl.GetSelectedObject();
        if( bearbeiterInfo == null )
        {
            m_bearbeiten_button.SetEnabled(false);
            m_loeschen_button.SetEnabled(false);
        }
        else
        {
            m_bearbeiten_button.SetEnabled(true);
            m_loeschen_button.SetEnabled(true);
        }
    }

    public void OnConfigNeuClicked()
    {
        // The list is reread only when NeueCheckOutConfiguration returns true.
        if( SystemVerwaltung.NeueCheckOutConfiguration() )
            OnReadCheckConfiguration();
    }

    public void OnBearbeitenClicked()
    {
        BaseCheckConfiguration conf = m_configurationControl.GetSelectedObject();
        // A null selection fails both instanceof tests, so nothing happens, as for any other
        // configuration type. On OK the page's values are applied to the same xml_conf object;
        // cancel leaves it untouched, and the table is not reread here.
        if( conf instanceof XmlCheckConfiguration xml_conf )
        {
            CheckConfigXmlPage page = new CheckConfigXmlPage();
            page.SetCheckConfiguration(xml_conf);
            SwingMyDialog dialog = new SwingMyDialog();
            dialog.AddPage(page);
            dialog.SetOkButtonText("Übernehmen");
            if( dialog.Exec() == SwingMyWizard.ReturnCode.ok )
            {
                page.ReadCheckConfiguration(xml_conf);
            }
        }
        else if( conf instanceof MobileCheckConfiguration )
        {
            BearbeiteMobileSyncConfiguration();
        }

    }
    MessageInfo me_mobile_konfiguration()
    {
        // The second paragraph states the current LocalConfig setting, so the user sees what is
        // active before choosing between Aktualisieren and Nicht aktualisieren.
        boolean sync_vorlagen = LocalConfig.IsSyncMobileKanzleiVorlagen();
        String hinweis = StringHelper.Format(
                "<p>Bitte entscheiden Sie, ob die Vorlagen bei jedem Auschecken der Akten automatisch aktualisiert werden sollen.</p></p>%s</p> ",
                        (sync_vorlagen ? "In der aktuellen Einstellung werden die Vorlagen beim Auschecken automatisch <b>aktualisiert</b>" :
                                         "In der aktuellen Einstellung werden die Vorlagen beim Auschecken <b>nicht aktualisiert</b>.") );
        return new MessageInfo("Vorlagen für Mobile Kanzlei", hinweis, "Aktualisieren", "Nicht aktualisieren", Modus.Frage);
    }

    private void BearbeiteMobileSyncConfiguration()
    {
        // Only Button1 stores true; every other result stores false, so the setting is always
        // written once the question has been shown.
        boolean synchronisieren = SwingMessageDialog.Do(me_mobile_konfiguration()) == Ergebnis.Button1;
        LocalConfig.SetSyncMobileKanzleiVorlagen(synchronisieren);
    }

    public void OnLoeschenClicked()
    {
        BaseCheckConfiguration conf = m_configurationControl.GetSelectedObject();
        if (conf == null) return;
        // Any result other than Button1 aborts without deleting anything.
        if( SwingMessageDialog.Do(me_conf_loeschen(conf)) != Ergebnis.Button1 )
            return;
        if( conf instanceof MobileCheckConfiguration )
        {
            // The mobile check database is closed before the deletion is started; the reload runs
            // as a callback handed to SystemVerwaltung rather than directly here.
            AkteCheckHelper.ExitMobileCheckDB();
            SystemVerwaltung.DeleteMobileKanzleiMitNachfrageWennAkten(()->OnReadCheckConfiguration());
        }
        else
        {
            // Other configuration types are deleted directly, then the list is reread at once.
            AkteCheckHelper.Delete(conf);
            OnReadCheckConfiguration();
        }
    }

    public void OnReadCheckConfiguration()
    {
        List<BaseCheckConfiguration> conf_list = AkteCheckHelper.ReadCheckoutConfigurationList();
        m_configurationControl.SetObjectList(conf_list);
    }

    @Override
    public void Exit()
    {
        // Only the table is cleared; Init makes no subscriptions that would need undoing.
        m_configurationControl.ClearAll();
    }
    @Override
    public boolean Init(IObjectInfo paraminfo)
    {
        // Without system rights the page shows the message and refuses to open, without reading
        // any configurations.
        if( !SystemVerwaltung.IsSystemRechte() )
        {
            SwingMessageDialog.Do(SystemVerwaltung.me_bearbeiter_keine_systemrechte());
            return false;
        }
        OnReadCheckConfiguration();
        return true;
    }

    @Override
    public String GetFrameTitel()
    {
        return "Zenlatro Datenexport verwalten";
    }

    @Override
    public List<SwingMyAction> GetActionList()
    {
        List<SwingMyAction> action_list = super.GetActionList();
        action_list.add(m_hilfe.GetHelpAction());
        return action_list;
    }

    @Override
    public boolean IsForwardButton()
    {
        return false;
    }
}
