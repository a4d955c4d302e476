/*
 * Manages the calendar synchronization targets held by KalenderConnectionConfig, listing them in a
 * one-column table rendered as HTML and offering new, edit and delete through buttons and
 * double-click. Init checks system rights and then loads the list; creating and deleting reload it
 * from the shared configuration. Editing opens a dialog whose page type is chosen by the selected
 * manager's class and writes back only on OK. Exit empties the table.
 */
package de.zenlatro.gui.fenster.property;

import de.zenlatro.core.message.Ergebnis;
import de.zenlatro.core.message.MessageInfo;
import de.zenlatro.core.message.Modus;
import de.zenlatro.gui.fenster.pages.KalenderConfigExchangeOAuth2Page;
import de.zenlatro.gui.fenster.pages.KalenderConfigExchangePage;
import de.zenlatro.gui.fenster.pages.KalenderConfigOutlookPage;
import de.zenlatro.gui.verwaltung.SystemVerwaltung;
import de.zenlatro.jpa.config.KalenderConnectionConfig;
import de.zenlatro.jpa.importexport.BasicKalenderConnectionManager;
import de.zenlatro.jpa.importexport.ExchangeKalenderConnectionManager;
import de.zenlatro.jpa.importexport.GraphKalenderConnectionManager;
import de.zenlatro.jpa.importexport.OutlookKalenderConnectionManager;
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

@SuppressWarnings("serial")

public class TerminConfigurationPropPage extends Ui_TerminConfigurationPage 
{
	/**
	 * Builds the delete confirmation for one target, inserting its toString text into HTML markup;
	 * the first button label is the delete choice, which OnLoeschenClicked tests as Button1.
	 */
	protected static MessageInfo me_conf_loeschen(BasicKalenderConnectionManager conf)
	{
		String meldung = String.format("Möchten Sie die Konfiguration '<font color=#203040>%s</font>' für die Terminsynchronisation endgültig löschen?",  //$NON-NLS-1$
				conf.toString());
		return (new MessageInfo("Konfiguration löschen", meldung, "Löschen", "Abbruch", Modus.Warnung)); //$NON-NLS-1$ //$NON-NLS-2$  //$NON-NLS-3$  //$NON-NLS-4$ 
	} 		

	/**
	 * Table model with one column whose cells hold each manager's HTML list text; rows carry no
	 * icon.
	 */
	public class TerminConfigurationTableControl extends MyAbstractTableModel<BasicKalenderConnectionManager> 
	{
		public TerminConfigurationTableControl(JTable table) 
		{
			super(table);
			// The HTML renderer is set for Object, so every cell's returned string is drawn as
			// formatted markup.
			table.setDefaultRenderer(Object.class, new HtmlCellRenderer());
			AddSpalte(new SpalteInfo("Zielorte für die Synchronisation von Terminen")); //$NON-NLS-1$
		}

		@Override
		public Object GetItemData(int rowIndex, int columnIndex) 
		{ 
			// Cells outside the model's range give null instead of reaching GetObjectAt.
			if (CheckCell(rowIndex, columnIndex))
			{
				BasicKalenderConnectionManager check_out = GetObjectAt(rowIndex);
				return check_out.GetListHtmlText();
			}
			else
			{
				return null;
			}
		}

		@Override
		public Icon GetItemIcon(int rowIndex, int columnIndex) 
		{
			return null;
		}
	} 

	TerminConfigurationTableControl m_configurationControl = new TerminConfigurationTableControl(fm_ConfigurationView);
	ButtonControl m_neu_button = new ButtonControl(fm_NeuVerzeichnisButton);
	ButtonControl m_bearbeiten_button = new ButtonControl(fm_BearbeitenButton);
	ButtonControl m_loeschen_button = new ButtonControl(fm_LoeschenButton);
	ButtonControl m_hilfe_button = new ButtonControl(fm_HelpButton);
	SwingHilfe m_hilfe = new SwingHilfe();

	public TerminConfigurationPropPage() 
	{
		m_configurationControl.SetNoDoubleClickAction();
		// The edit button follows the selection through the table control; the delete button is
		// toggled by OnSelectionChanged.
		m_configurationControl.AddSelectOnButton(new JComponent[]{m_bearbeiten_button.GetComponent()});
		m_configurationControl.ConnectSelectionChanged(this, "OnSelectionChanged()"); //$NON-NLS-1$

		m_configurationControl.SetItemHeight(96);
		m_bearbeiten_button.ConnectClicked(this, "OnBearbeitenClicked()"); //$NON-NLS-1$
		m_neu_button.ConnectClicked(this, "OnConfigNeuClicked()"); //$NON-NLS-1$
		m_loeschen_button.ConnectClicked(this, "OnLoeschenClicked()"); //$NON-NLS-1$
		// Double-clicking a row runs the same edit path as the edit button.
		m_configurationControl.ConnectDoubleClicked(this, "OnBearbeitenClicked()"); //$NON-NLS-1$
		
		fm_ConfigurationView.setShowGrid(false);
		fm_ConfigurationView.setGridColor(new Color(0xd2, 0xd2, 0xd7));
		fm_ConfigurationView.setShowHorizontalLines(true);
		m_configurationControl.SetItemHeight(96);

		m_hilfe.SetHilfeParam("Hilfe zu 'Terminsynchronisation'", "Hilfestellung zum Verwalten von Zielorten für die Synchronisation von Terminen", "System.Termin.Config.verwalten", m_hilfe_button); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}

	//==============================
	//Selektionssteuerung
	//==============================
	public void OnSelectionChanged()
	{
		// Edit and delete are enabled exactly when a row is selected.
		BasicKalenderConnectionManager config_info = m_configurationControl.GetSelectedObject();
		if(config_info == null)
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
	
	//==============================
	//Konfiguration hinzufuegen
	//==============================
	public void OnConfigNeuClicked()
	{
		// The table is reloaded only when creating a configuration reports success; otherwise it
		// stays as it was.
		if(SystemVerwaltung.NeueKalenderConfiguration())
		{
			OnReadCheckConfiguration();
		}
	}

	
	//==============================
	//Konfiguration bearbeiten
	//==============================
	public void OnBearbeitenClicked()
	{
		BasicKalenderConnectionManager conf = m_configurationControl.GetSelectedObject();
		// The branch is picked by the selected manager's runtime class, with the first match
		// winning; with no selection or another subclass nothing opens. Each branch shows the
		// matching page in its own dialog and passes the same object to ReadKalenderConfiguration
		// only when the dialog ends with ok.
		if (conf instanceof OutlookKalenderConnectionManager) 
		{
			OutlookKalenderConnectionManager outlook_conf = (OutlookKalenderConnectionManager)conf;
			KalenderConfigOutlookPage page = new KalenderConfigOutlookPage();
			page.SetKalenderConfiguration(outlook_conf);
			SwingMyDialog dialog = new SwingMyDialog();
			dialog.AddPage(page);
			dialog.SetOkButtonText("Übernehmen");
			if(dialog.Exec() == SwingMyWizard.ReturnCode.ok)
			{
				page.ReadKalenderConfiguration(outlook_conf);
			}
		}
		else if (conf instanceof ExchangeKalenderConnectionManager) 
		{
			ExchangeKalenderConnectionManager exchange_conf = (ExchangeKalenderConnectionManager)conf;
			KalenderConfigExchangePage page = new KalenderConfigExchangePage();
			page.SetKalenderConfiguration(exchange_conf);
			SwingMyDialog dialog = new SwingMyDialog();
			dialog.AddPage(page);
			dialog.SetOkButtonText("Übernehmen");
			if(dialog.Exec() == SwingMyWizard.ReturnCode.ok)
			{
				page.ReadKalenderConfiguration(exchange_conf);
			}
		}
		else if (conf instanceof GraphKalenderConnectionManager) 
		{
			GraphKalenderConnectionManager exchange_conf = (GraphKalenderConnectionManager)conf;
			KalenderConfigExchangeOAuth2Page page = new KalenderConfigExchangeOAuth2Page();
			page.SetKalenderConfiguration(exchange_conf);
			SwingMyDialog dialog = new SwingMyDialog();
			dialog.AddPage(page);
			dialog.SetOkButtonText("Übernehmen");
			if(dialog.Exec() == SwingMyWizard.ReturnCode.ok)
			{
				page.ReadKalenderConfiguration(exchange_conf);
			}
		}
	}

	//==============================
	//Konfiguration loeschen
	//==============================
	public void OnLoeschenClicked()
	{
		BasicKalenderConnectionManager conf = m_configurationControl.GetSelectedObject();
		// Without a selection, no question is asked.
		if(conf == null)
		{
			return;
		}
		// Only the first button, the delete choice, removes the target from the shared
		// configuration and reloads the list.
		if(SwingMessageDialog.Do(me_conf_loeschen(conf)) == Ergebnis.Button1)
		{
			KalenderConnectionConfig.GetKalenderConfig().RemoveConfiguration(conf);
			OnReadCheckConfiguration();
		}
	}
	
	public void OnReadCheckConfiguration()
	{
		// Replaces the whole table content with the list currently held by the shared
		// configuration.
		List<BasicKalenderConnectionManager> conf_list = KalenderConnectionConfig.GetKalenderConfig().GetKalenderConfigList();
		m_configurationControl.SetObjectList(conf_list);
	}


	@Override
	public void Exit() 
	{
		m_configurationControl.ClearAll();
	}

	@Override
	public boolean Init(IObjectInfo paraminfo) 
	{
		// Without system rights a message is shown and false is returned before any data is
		// loaded.
		if(!SystemVerwaltung.IsSystemRechte())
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
		return "Terminsynchronisation verwalten";
	}

	@Override
	public List<SwingMyAction> GetActionList() 
	{
		List<SwingMyAction> action_list = super.GetActionList();
		// Adds the help action to whatever actions the base page offers.
		action_list.add(m_hilfe.GetHelpAction());
		return action_list;
	}

	@Override
	public boolean IsForwardButton()
	{
		return false;
	}

}
