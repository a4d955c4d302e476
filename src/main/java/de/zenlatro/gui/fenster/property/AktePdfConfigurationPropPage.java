/*
 * Manages the stored settings for exporting an Akte as PDF, using the same list-and-buttons
 * layout: an HTML table, plus buttons for new, edit and delete. AktePdfHelper supplies the list
 * and performs deletion, and the table is reloaded after a creation or deletion. Only
 * FilePdfConfiguration entries can be edited, through FilePdfConfigDialog. The help action is
 * registered with MainActionManager and then fetched back by the same key.
 */
package de.zenlatro.gui.fenster.property;

import de.zenlatro.core.message.Ergebnis;
import de.zenlatro.core.message.MessageInfo;
import de.zenlatro.core.message.Modus;
import de.zenlatro.gui.action.MainActionManager;
import de.zenlatro.gui.verwaltung.SystemVerwaltung;
import de.zenlatro.jpa.network.sync.AktePdfHelper;
import de.zenlatro.jpa.network.sync.BasePdfConfiguration;
import de.zenlatro.jpa.network.sync.FilePdfConfiguration;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.HelpAction;
import de.zenlatro.swing.control.MyAbstractTableModel;
import de.zenlatro.swing.control.SwingMyAction;
import de.zenlatro.swing.helper.SwingHilfe;
import de.zenlatro.swing.renderer.HtmlCellRenderer;
import de.zenlatro.swing.widget.SwingMessageDialog;
import de.zenlatro.swing.widget.base.SwingMyWizard;

import java.awt.Color;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JTable;

import persistent.IObjectInfo;

public class AktePdfConfigurationPropPage extends Ui_AktePdfConfigPage
{
	/**
	 * Confirmation text uses conf.GetName(); "Löschen" is the first button, which
	 * OnLoeschenClicked checks as Ergebnis.Button1.
	 */
	protected static MessageInfo me_conf_loeschen(BasePdfConfiguration conf)
	{
		String meldung = String.format("Möchten Sie die Konfiguration '<font color=#203040>%s</font>' für die Konvertierung einer Akte als PDF endgültig löschen?",conf.GetName()); //$NON-NLS-1$
		return new MessageInfo("Konfiguration löschen",meldung,"Löschen","Abbruch",Modus.Warnung);
	}
	
	/**
	 * One-column table model whose rows are PDF configurations and whose cell text comes from
	 * AktePdfHelper.GetHtmlBeschreibung.
	 */
	public class CheckoutTableControl extends MyAbstractTableModel<BasePdfConfiguration>
	{
		public CheckoutTableControl(JTable table) 
		{
			super(table);
			
			// Needed so the HTML descriptions are rendered rather than shown as raw markup.
			table.setDefaultRenderer(Object.class, new HtmlCellRenderer());
			
			this.AddSpalte(new MyAbstractTableModel.SpalteInfo("Einstellungen für den PDF-Export"));
		}

		public Object GetItemData(int rowIndex, int columnIndex) 
		{
			// An out-of-range cell gives null instead of reaching GetObjectAt.
			if (this.CheckCell(rowIndex,columnIndex))
			{
				BasePdfConfiguration check_out = this.GetObjectAt(rowIndex);
				return AktePdfHelper.GetHtmlBeschreibung(check_out);				
			}
			return null;
		}

		public Icon GetItemIcon(int rowIndex, int columnIndex) 
		{
			return null;
		}		
	}
	
	CheckoutTableControl m_configurationControl;
	ButtonControl m_neu_verzeichnis_button;
	ButtonControl m_bearbeiten_button;
	ButtonControl m_loeschen_button;
	ButtonControl m_hilfe_button;
	SwingHilfe m_hilfe;

	public AktePdfConfigurationPropPage()
	{
		m_configurationControl = new CheckoutTableControl(fm_ConfigurationView);
		m_neu_verzeichnis_button = new ButtonControl(fm_NeuButton);
		m_bearbeiten_button = new ButtonControl(fm_BearbeitenButton);
		m_loeschen_button = new ButtonControl(fm_LoeschenButton);
		m_hilfe_button = new ButtonControl(fm_HelpButton);
		m_hilfe = new SwingHilfe();			
		
		m_configurationControl.SetNoDoubleClickAction();
		m_configurationControl.AddSelectOnButton(m_bearbeiten_button.GetComponent());
		// Handler names are strings matching the public methods of this class.
		m_configurationControl.ConnectSelectionChanged(this, "OnSelectionChanged()"); //$NON-NLS-1$
		m_configurationControl.SetItemHeight(96);		
		
		m_bearbeiten_button.ConnectClicked(this, "OnBearbeitenClicked()"); //$NON-NLS-1$
		m_neu_verzeichnis_button.ConnectClicked(this, "OnConfigNeuClicked()"); //$NON-NLS-1$
		m_loeschen_button.ConnectClicked(this, "OnLoeschenClicked()"); //$NON-NLS-1$		
		
		m_configurationControl.ConnectDoubleClicked(this, "OnBearbeitenClicked()"); //$NON-NLS-1$

		fm_ConfigurationView.setShowGrid(false);
		fm_ConfigurationView.setGridColor(new Color(210,210,215));
		fm_ConfigurationView.setShowHorizontalLines(true);
		
		m_configurationControl.SetItemHeight(96);
		
		// The key "System.Aktepdf.Config.verwalten" appears both here and in the GetHelpAction
		// lookup below; the two must stay identical for the help button to find this action.
		HelpAction akte_pdf_konfigurieren = new HelpAction("Hilfe zur Einstellung 'Akte als PDF'", "Hilfestellung zu den Einstellungen für den Aktenexport als PDF", "System.Aktepdf.Config.verwalten"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		MainActionManager.AddAction(akte_pdf_konfigurieren);			
		m_hilfe.SetHilfeParam(MainActionManager.GetHelpAction("System.Aktepdf.Config.verwalten"),m_hilfe_button); //$NON-NLS-1$
	}

	/**
	 * Edit and delete become available only while a row is selected; a null selection disables
	 * both.
	 */
	public void OnSelectionChanged()
	{
		BasePdfConfiguration pdf_export_info = m_configurationControl.GetSelectedObject();
		if (pdf_export_info == null)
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
	 * Zum Anlegen einer neuen PDF-Konfiguration
	 */
	public void OnConfigNeuClicked()
	{
		// The list is read again only when a new PDF configuration was actually created.
		if (SystemVerwaltung.NeueAktePdfConfiguration())
			OnReadPdfConfiguration();
	}

	/**
	 * Um bestehende Konfigurationen für den PDF-Export zu bearbeiten
	 */
	public void OnBearbeitenClicked()
	{
		BasePdfConfiguration conf = m_configurationControl.GetSelectedObject();
		// Only FilePdfConfiguration has an edit dialog; a null selection or any other subtype does
		// nothing. The dialog is filled from the object and writes back into it only when closed
		// with OK.
		if ((Object) conf instanceof FilePdfConfiguration file_conf)
		{
			FilePdfConfigDialog dialog = new FilePdfConfigDialog();
			dialog.SetPdfConfiguration(file_conf);
			if (dialog.Exec() == SwingMyWizard.ReturnCode.ok)
				dialog.ReadPdfConfiguration(file_conf);
		}
	}
	
	
	public void OnLoeschenClicked()
	{
		BasePdfConfiguration conf = m_configurationControl.GetSelectedObject();
		if (conf != null)
		{
			// Deletion happens only when the first button, "Löschen", is chosen; the list is then
			// reloaded.
			if (SwingMessageDialog.Do(me_conf_loeschen(conf)) == Ergebnis.Button1)
			{
				AktePdfHelper.Delete(conf);
				OnReadPdfConfiguration();
			}
		}
	}
	
	public void OnReadPdfConfiguration()
	{
		// Replaces the table content with the list read fresh from AktePdfHelper.
		List<BasePdfConfiguration> conf_list = AktePdfHelper.ReadPdfConfigurationList();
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
		// A user without system rights gets a message and the page refuses to open by returning
		// false.
		if (!SystemVerwaltung.IsSystemRechte())
		{
			SwingMessageDialog.Do(SystemVerwaltung.me_bearbeiter_keine_systemrechte());
			return false;
		}	
		
		OnReadPdfConfiguration();
		return true;
	}

	@Override
	public String GetFrameTitel()
	{
		return "Zenlatro PDF-Einstellungen verwalten"; //$NON-NLS-1$
	}
	
	@Override
	public List<SwingMyAction> GetActionList()
	{
		// Adds the help action to whatever the base class already offers.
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
