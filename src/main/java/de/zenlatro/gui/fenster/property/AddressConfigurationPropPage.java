/*
 * Lists the saved address-synchronisation targets in a one-column HTML table and lets a user with
 * system rights create, edit or delete them. Init checks the rights and then fills the table from
 * the shared AddressConnectionConfig list. Selecting a row enables the edit and delete buttons.
 * Editing, by button or double click, picks a dialog page by the manager's concrete subclass and
 * writes the values back only on OK. Creating or deleting a target reloads the whole list.
 */
package de.zenlatro.gui.fenster.property;

import de.zenlatro.core.message.Ergebnis;
import de.zenlatro.core.message.MessageInfo;
import de.zenlatro.core.message.Modus;
import de.zenlatro.gui.fenster.pages.AddressConfigExchangeOAuth2Page;
import de.zenlatro.gui.fenster.pages.AddressConfigExchangePage;
import de.zenlatro.gui.fenster.pages.AddressConfigOutlookPage;
import de.zenlatro.gui.verwaltung.SystemVerwaltung;
import de.zenlatro.jpa.config.AddressConnectionConfig;
import de.zenlatro.jpa.importexport.BasicAddressenConnectionManager;
import de.zenlatro.jpa.importexport.ExchangeAddressenConnectionManager;
import de.zenlatro.jpa.importexport.GraphAddressenConnectionManager;
import de.zenlatro.jpa.importexport.OutlookAddressenConnectionManager;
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
import javax.swing.JTable;

import persistent.IObjectInfo;

public class AddressConfigurationPropPage extends Ui_AddressConfigurationPage
{
	/**
	 * Builds the delete confirmation around conf.toString(). The first button text, "Löschen", is
	 * the choice OnLoeschenClicked tests as Ergebnis.Button1; "Abbruch" is the second.
	 */
	protected static MessageInfo me_conf_loeschen(BasicAddressenConnectionManager conf)
	{
		String meldung = String.format("Möchten Sie die Konfiguration '<font color=#203040>%s</font>' für die Adresssynchronisation endgültig löschen?",conf.toString()); //$NON-NLS-1$
		return new MessageInfo("Konfiguration löschen",meldung,"Löschen","Abbruch",Modus.Warnung);
	}
	
	/**
	 * Table model with one row per connection manager and a single column whose cell text is that
	 * manager's HTML summary.
	 */
	public class AddressConfigurationTableControl extends MyAbstractTableModel<BasicAddressenConnectionManager>
	{
		public AddressConfigurationTableControl(JTable table) 
		{
			super(table);
			
			// The HTML renderer is registered for Object.class so the markup strings returned by
			// GetItemData are drawn as formatted text.
			table.setDefaultRenderer(Object.class, new HtmlCellRenderer());
			
			this.AddSpalte(new MyAbstractTableModel.SpalteInfo("Zielorte für die Synchronisation von Adressdaten"));
		}

		/**
		 * CheckCell guards the indices; a cell it rejects yields null, otherwise the row's manager
		 * supplies GetListHtmlText.
		 */
		public Object GetItemData(int rowIndex, int columnIndex) 
		{
			if (this.CheckCell(rowIndex,columnIndex))
			{
				BasicAddressenConnectionManager check_out = this.GetObjectAt(rowIndex);
				return check_out.GetListHtmlText();
			}
			return null;
		}

		public Icon GetItemIcon(int rowIndex, int columnIndex) 
		{
			return null;
		}		
	}
	
	/**
	 * Each control wraps one of the inherited fm_ components and is created in the constructor.
	 */
	AddressConfigurationTableControl m_configurationControl;
	ButtonControl m_neu_button;
	ButtonControl m_bearbeiten_button;
	ButtonControl m_loeschen_button;
	ButtonControl m_hilfe_button;
	SwingHilfe m_hilfe;

	public AddressConfigurationPropPage()
	{
		m_configurationControl = new AddressConfigurationTableControl(fm_ConfigurationView);
		m_neu_button = new ButtonControl(fm_NeuVerzeichnisButton);
		m_bearbeiten_button = new ButtonControl(fm_BearbeitenButton);
		m_loeschen_button = new ButtonControl(fm_LoeschenButton);				
		m_hilfe_button = new ButtonControl(fm_HelpButton);
		m_hilfe = new SwingHilfe();			
		
		m_configurationControl.SetNoDoubleClickAction();
		m_configurationControl.AddSelectOnButton(m_bearbeiten_button.GetComponent());
		// Handlers are given as method-name strings that match the public methods below, so a
		// renamed handler must be renamed here too.
		m_configurationControl.ConnectSelectionChanged(this, "OnSelectionChanged()"); //$NON-NLS-1$
		m_configurationControl.SetItemHeight(96);		
		
		m_bearbeiten_button.ConnectClicked(this, "OnBearbeitenClicked()"); //$NON-NLS-1$
		m_neu_button.ConnectClicked(this, "OnConfigNeuClicked()"); //$NON-NLS-1$
		m_loeschen_button.ConnectClicked(this, "OnLoeschenClicked()"); //$NON-NLS-1$		
		
		// A double click on a row runs the same edit path as the edit button.
		m_configurationControl.ConnectDoubleClicked(this, "OnBearbeitenClicked()"); //$NON-NLS-1$

		fm_ConfigurationView.setShowGrid(false);
		fm_ConfigurationView.setGridColor(new Color(210,210,215));
		fm_ConfigurationView.setShowHorizontalLines(true);
		
		m_configurationControl.SetItemHeight(96);
		
		// Registers the help title, description and key with the help button; GetActionList later
		// appends the matching help action.
		m_hilfe.SetHilfeParam("Hilfe zu 'Adresssynchronisation'","Hilfestellung zum Verwalten von Zielorten für die Synchronisation von Adressdaten","System.Address.Config.verwalten",m_hilfe_button); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$		
	}

	/**
	 * With no selected row, edit and delete are disabled; any selection enables both.
	 */
	public void OnSelectionChanged()
	{
		BasicAddressenConnectionManager config_info = m_configurationControl.GetSelectedObject();
		if (config_info == null)
		{
			m_bearbeiten_button.SetEnabled(false);
			m_loeschen_button.SetEnabled(false);
			return;
		}
		
		// Button aktivieren
		m_bearbeiten_button.SetEnabled(true);
		m_loeschen_button.SetEnabled(true);
	}
	
	/**
	 * Zum Anlegen einer neuen Konfiguration
	 */
	public void OnConfigNeuClicked()
	{
		// The list is reloaded only when SystemVerwaltung reports that a new configuration was
		// created.
		if (SystemVerwaltung.NeueAddressConfiguration())
			OnReadCheckConfiguration();
	}

	/**
	 * Um bestehende Konfigurationen für die Adresse zu bearbeiten
	 */
	public void OnBearbeitenClicked()
	{
		// Dispatches on the concrete manager type. A null selection or any other subclass matches
		// no branch, so nothing happens. Each branch fills its page from the object, shows it in a
		// dialog whose OK button reads "Übernehmen", and copies the page back into the same object
		// only on OK.
		BasicAddressenConnectionManager conf = m_configurationControl.GetSelectedObject();
		if (conf instanceof OutlookAddressenConnectionManager outlook_conf)
		{
			AddressConfigOutlookPage page = new AddressConfigOutlookPage();
			page.SetAddressConfiguration(outlook_conf);
			SwingMyDialog dialog = new SwingMyDialog();
			dialog.AddPage(page);
			dialog.SetOkButtonText("Übernehmen"); //$NON-NLS-1$
			if (dialog.Exec() == SwingMyWizard.ReturnCode.ok) 
				page.ReadAddressConfiguration(outlook_conf);
		}
		else if (conf instanceof ExchangeAddressenConnectionManager exchange_conf)
		{
			AddressConfigExchangePage page = new AddressConfigExchangePage();
			page.SetAddressConfiguration(exchange_conf);
			SwingMyDialog dialog = new SwingMyDialog();
			dialog.AddPage(page);
			dialog.SetOkButtonText("Übernehmen"); //$NON-NLS-1$
			if (dialog.Exec() == SwingMyWizard.ReturnCode.ok) 
				page.ReadAddressConfiguration(exchange_conf);			
		}
		else if (conf instanceof GraphAddressenConnectionManager graph_conf)
		{
			AddressConfigExchangeOAuth2Page page = new AddressConfigExchangeOAuth2Page();
			page.SetAddressConfiguration(graph_conf);
			SwingMyDialog dialog = new SwingMyDialog();
			dialog.AddPage(page);
			dialog.SetOkButtonText("Übernehmen"); //$NON-NLS-1$
			if (dialog.Exec() == SwingMyWizard.ReturnCode.ok) 
				page.ReadAddressConfiguration(graph_conf);			
		}		
	}
	
	
	public void OnLoeschenClicked()
	{
		BasicAddressenConnectionManager conf = m_configurationControl.GetSelectedObject();
		if (conf != null)
		{
			// Button1 is the "Löschen" button of me_conf_loeschen; any other result leaves the
			// configuration in place.
			if (SwingMessageDialog.Do(me_conf_loeschen(conf)) == Ergebnis.Button1)
			{
				// After removal the list is read again so the table no longer shows the deleted
				// entry.
				AddressConnectionConfig.GetAddressConfig().RemoveConfiguration(conf);
				OnReadCheckConfiguration();
			}
		}
	}
	
	/**
	 * Replaces the table rows with the current list from AddressConnectionConfig. Init, creation
	 * and deletion all call this.
	 */
	public void OnReadCheckConfiguration()
	{
		List<BasicAddressenConnectionManager> conf_list = AddressConnectionConfig.GetAddressConfig().GetAddressConfigList();
		m_configurationControl.SetObjectList(conf_list);
	}		
	
	@Override
	public void Exit()
	{
		// Empties the table when the page is left.
		m_configurationControl.ClearAll();
	}

	@Override
	public boolean Init(IObjectInfo paraminfo)
	{
		// Without system rights a message is shown and false is returned before anything is
		// loaded.
		if (!SystemVerwaltung.IsSystemRechte())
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
		return "Adresssynchronisation verwalten"; //$NON-NLS-1$
	}
	
	@Override
	public List<SwingMyAction> GetActionList()
	{
		// Keeps the inherited actions and adds the help action registered in the constructor.
		List<SwingMyAction> action_list = super.GetActionList();
		action_list.add(m_hilfe.GetHelpAction());
		return action_list;
	}
	
	/**
	 * Kein Vorwärts-Button auf dieser Seite
	 */
	@Override
	public boolean IsForwardButton()
	{
		return false;
	}
}
