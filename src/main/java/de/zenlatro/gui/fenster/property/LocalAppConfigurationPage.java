/*
 * Lists the automatically managed Zenlatro apps in a one-column table and lets a user with system
 * rights start, stop, configure, manage or reload them. Each row is an HTML block with name, ID,
 * description and a running status, which is worked out each time the cell is rendered. Selection
 * changes enable the buttons according to that running state. After a start, a stop or closing the
 * manage dialog, a TimerControl calls ReadPropertyApps to reload the list. ReadPropertyApps
 * replaces the rows and then tries to restore the previous selection.
 */
package de.zenlatro.gui.fenster.property;

import de.zenlatro.core.appengine.ZenlatroAppParam;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.core.signal.TimerControl;
import de.zenlatro.fx.app.AppVerwaltenDialog;
import de.zenlatro.gui.verwaltung.SystemVerwaltung;
import de.zenlatro.jpa.app.AppTransferHelper;
import de.zenlatro.jpa.helper.ZenlatroAutoAppVerwaltung;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.MyAbstractTableModel;
import de.zenlatro.swing.renderer.HtmlCellRenderer;
import de.zenlatro.swing.widget.SwingMessageDialog;

import java.awt.Color;
import java.util.HashMap;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JTable;

import persistent.IObjectInfo;

public class LocalAppConfigurationPage extends Ui_AppConfigurationPage
{
	/**
	 * The four %s placeholders are filled in order with name, app ID, description and the status
	 * HTML.
	 */
	private final static String HTML_APP_FRAME = "<html><body style=\"margin-top:3px;margin-bottom:6px;\">" + 
	"<p style=\"font-size:1.05em;color:#252525;font-weight:bold;margin-left:6px;margin-top:6px;margin-bottom:3px;\">" + "Name: %s - AppID: %s" + "</p>" +
	"<p style=\"font-size:1.0em;color:#808080;margin-left:6px;margin-top:3px;margin-bottom:3px;font-weight:bold;\">" + "<span style=\"\">%s</span>" + "</p>" +
	"<p style=\"font-size:1.0em;color:#808080;margin-left:6px;margin-top:3px;margin-bottom:3px;font-weight:bold;\">" + "Status: %s" + "</p>" +
	"</body></html>";

	//SubClasses
	public class AppTableControl extends MyAbstractTableModel<ZenlatroAppParam>
	{
		public AppTableControl(JTable table)
		{
			super(table);
			// Without the HTML renderer the cells would show the markup as plain text.
			table.setDefaultRenderer(Object.class, new HtmlCellRenderer());
			AddSpalte(new MyAbstractTableModel.SpalteInfo("Konfigurierbare ZenlatroApps "));
		}

		public Object GetItemData(int rowIndex, int columnIndex)
		{
            // Cells outside the model's range yield null instead of an object lookup.
            if (CheckCell(rowIndex, columnIndex))
            {
                ZenlatroAppParam app = GetObjectAt(rowIndex);
                return GetHtmlBeschreibung(app);
            }
            else
            {
                return null;
            }
		}
		
		private String GetHtmlBeschreibung(ZenlatroAppParam app)
		{
			// A null app gives an empty cell rather than a formatting error.
			if (app == null)
				return "";

			return StringHelper.Format(HTML_APP_FRAME, app.GetName(), app.GetAppId(), app.GetDescription(), GetAppStatus(app));
		}

		
		private String GetAppStatus(ZenlatroAppParam app)
		{
			// The status is queried live at render time, so a redraw is enough to show a started
			// or stopped app.
			return ZenlatroAutoAppVerwaltung.IsRunning(Integer.valueOf(app.GetAppId())) ?
					"<span style=\"color:#4f6738;\">" + "gestartet" + "</span>" :
					"<span style=\"color:#b0463a;\">" + "gestoppt" + "</span>";
		}

		public Icon GetItemIcon(int rowIndex, int columnIndex)
		{
			return null;
		}
		
		public void ClearStatusCache()
		{
			// Called by ReadPropertyApps before the rows are replaced.
			m_app_status_map.clear();
		}
		
		public HashMap<ZenlatroAppParam, String> m_app_status_map = new HashMap<>(); 
	}
	
	//members
	AppTableControl m_configurationControl = new AppTableControl(fm_ConfigurationView);
	
	ButtonControl m_app_start_button = new ButtonControl(fm_AppStartButton);
	ButtonControl m_app_stop_button = new ButtonControl(fm_AppStopButton);
	ButtonControl m_app_config_button = new ButtonControl(fm_AppConfigButton);
	ButtonControl m_app_verwalten_button = new ButtonControl(fm_AppVerwaltenButton);
	ButtonControl m_app_aktualisieren_button = new ButtonControl(fm_AppAktualisierenButton);	
	
	//Konstruktor
	public LocalAppConfigurationPage()
	{
		//Connect
		m_configurationControl.SetNoDoubleClickAction();
		// Button states follow the selection; see OnSelectionChanged.
		m_configurationControl.ConnectSelectionChanged(this,"OnSelectionChanged()");
		// A double click opens an app's configuration, just like the configuration button.
		m_configurationControl.ConnectDoubleClicked(this, "OnAppConfigClicked()");
		
		//buttons
		m_app_start_button.ConnectClicked(this, "OnAppStart()");
		m_app_stop_button.ConnectClicked(this, "OnAppStop()");
		// Start and stop stay disabled until OnSelectionChanged sees a selected app.
		m_app_start_button.SetEnabled(false);
		m_app_stop_button.SetEnabled(false);
		m_app_config_button.ConnectClicked(this,"OnAppConfigClicked()");
		m_app_verwalten_button.ConnectClicked(this, "OnAppVerwaltenClicked()");
		m_app_aktualisieren_button.ConnectClicked(this, "OnAppsAktualisierenClicked()");
		
		//GUI
		fm_ConfigurationView.setShowGrid(false);
		fm_ConfigurationView.setGridColor(new Color(210,210,215));
		fm_ConfigurationView.setShowHorizontalLines(true);
		
		// The row height leaves room for the three-paragraph HTML block in each cell.
		m_configurationControl.SetItemHeight(112);
	}
	
	//Slots
	public void OnSelectionChanged()
	{
		ZenlatroAppParam app = m_configurationControl.GetSelectedObject();
		if (app != null)
		{
			// Exactly one of start and stop is enabled for a selected app, depending on whether it
			// is running.
			boolean running = ZenlatroAutoAppVerwaltung.IsRunning(app.GetAppId());
			m_app_start_button.SetEnabled(!running);
			m_app_stop_button.SetEnabled(running);
			
			m_app_config_button.SetEnabled(true);
		}
		else
		{
			m_app_start_button.SetEnabled(false);
			m_app_stop_button.SetEnabled(false);
			
			// With no selection, all three app-specific buttons are disabled.
			m_app_config_button.SetEnabled(false);
		}
	}
	
	public void OnAppConfigClicked()
	{
		ZenlatroAppParam app = m_configurationControl.GetSelectedObject();
		if (app != null)
		{
			ZenlatroAutoAppVerwaltung.OnProperty(app.GetAppId());
		}
	}
	
	public void OnAppStart()
	{
		ZenlatroAppParam app = m_configurationControl.GetSelectedObject();
		if (app != null)
		{
			ZenlatroAutoAppVerwaltung.Start(app.GetAppId());

			// The list is re-read later through a TimerControl instead of at once, so the status
			// shown catches up with the start.
			new TimerControl(500,1).Start(()->ReadPropertyApps());
		}
	}
	
	public void OnAppStop()
	{
		ZenlatroAppParam app = m_configurationControl.GetSelectedObject();
		if (app != null)
		{
			ZenlatroAutoAppVerwaltung.Stop(app.GetAppId());

			new TimerControl(500,1).Start(()->ReadPropertyApps());
		}
	}
	
	public void OnAppVerwaltenClicked()
	{
		// The callback runs when the manage dialog is done with it and reloads the list in the
		// same delayed way as start and stop.
		AppVerwaltenDialog.AppVerwaltenDialogStart(AppTransferHelper.GetAppList(), () -> new TimerControl(500,1).Start(()->ReadPropertyApps()));
	}
	
	public void OnAppsAktualisierenClicked()
	{
		ReadPropertyApps();
	}
	
	

	@Override
	public void Exit()
	{
		// Empties the table when the page is left.
		m_configurationControl.ClearAll();
	}
	
	@Override 
	public boolean IsForwardButton()
	{
		return false;
	}		

	@Override
	public boolean Init(IObjectInfo paraminfo)
	{
		// Without system rights the page refuses to open and loads nothing.
		if (!SystemVerwaltung.IsSystemRechte())
		{
			SwingMessageDialog.Do(SystemVerwaltung.me_bearbeiter_keine_systemrechte());
			return false;
		}
		
		ReadPropertyApps();
		return true;
	}
	
	private void ReadPropertyApps()
	{
		// The selection is read before the rows are replaced so it can be reselected after the
		// reload.
		ZenlatroAppParam selection = m_configurationControl.GetSelectedObject();
		List<ZenlatroAppParam> app_property_list = ZenlatroAutoAppVerwaltung.GetAutoAppList();
		// Clearing the cache before setting the new list keeps no entries from the previous rows.
		m_configurationControl.ClearStatusCache();
		m_configurationControl.SetObjectList(app_property_list);
		m_configurationControl.Redraw();
		m_configurationControl.SelectObject(selection);
	}
	
    @Override
    public String GetFrameTitel()
    {
        return "Zenlatro Apps konfigurieren";
    }
	
	
}
