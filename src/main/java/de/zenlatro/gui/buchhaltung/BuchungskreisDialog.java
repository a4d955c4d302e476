/*
 * Lets the user pick one Buchungskreis from the client manager's list, filtered by business year
 * through a combo box. BuchungskreiseZuordnen fills the combo with an all-years entry plus each
 * distinct year in ascending order, preselects the highest, and then fills the table through
 * OnJahrChanged. PrepareForKlone narrows the list to the other circles of the same type as a given
 * one, rebuilds combo and table, and returns the dialog for chaining. OK is enabled only while a
 * row is selected, and the context menu can export the selected circle to an XML file.
 */
package de.zenlatro.gui.buchhaltung;

import de.zenlatro.core.config.LocalConfig;
import de.zenlatro.core.helper.FileHelper;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.network.helper.DataInfo;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.ComboControl;
import de.zenlatro.swing.control.MyAbstractTableModel;
import de.zenlatro.swing.control.PopmenuControl;
import de.zenlatro.swing.control.TableControl;
import de.zenlatro.swing.widget.SwingMessageDialog;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.swing.JComponent;

import persistent.IObjectInfo;

public class BuchungskreisDialog extends Ui_BuchungskreisDialog
{
	/**
	 * Combo flag for the all-years entry, a negative value set apart from the positive years read
	 * from field 7403.
	 */
	private static final int FLAG_ALLE_JAHRE = -123;

	ComboControl	m_jahrCombo = new ComboControl(fm_JahrCombo);
	
	TableControl m_buchungskreisViewControl = new TableControl(fm_BuchungskreisView);
	
	/**
	 * Full list from the client manager. OnJahrChanged only reads it, PrepareForKlone removes
	 * entries from it, and it stays null without a client manager.
	 */
	List<IObjectInfo> m_buchungskreis_info_list = null;
	
	ButtonControl m_okButton = new ButtonControl(fm_OkButton);
	ButtonControl m_cancelButton = new ButtonControl(fm_CancelButton);
	
	public BuchungskreisDialog()
	{
		m_eingabeControl.AddWidget(m_jahrCombo.GetComponent());
		m_eingabeControl.AddWidget(m_buchungskreisViewControl.GetComponent());
		
		m_buchungskreisViewControl.AddSpalte(new MyAbstractTableModel.SpalteInfo("Nr.", 401, 10));
		m_buchungskreisViewControl.AddSpalte(new MyAbstractTableModel.SpalteInfo("Buchungskreis", 400, 40));
		m_buchungskreisViewControl.AddSpalte(new MyAbstractTableModel.SpalteInfo("GeschJahr", 402, 20));
		m_buchungskreisViewControl.AddSpalte(new MyAbstractTableModel.SpalteInfo("Kontenrahmen", 403, 30));
		m_buchungskreisViewControl.AddSpalte(new MyAbstractTableModel.SpalteInfo("Typ", 406, 15));
		
		// SetNoDoubleClickAction and the ConnectDoubleClicked call below route a double click to
		// OnOk, which accepts only with a selection.
		m_buchungskreisViewControl.AddSelectOnButton(new JComponent[] { m_okButton.GetComponent() } );
		m_buchungskreisViewControl.SetNoDoubleClickAction();
		m_buchungskreisViewControl.ConnectSelectionChanged(this, "OnSelect()");
		m_buchungskreisViewControl.ConnectDoubleClicked(this, "OnOk()");
		m_buchungskreisViewControl.ConnectRightButton(this, "OnBuchungMenu()", JComponent.class);
		
		InitBuchungskreise();
		
		m_okButton.ConnectClicked(this, "OnOk()");
		m_cancelButton.ConnectClicked(this, "Reject()");
		
		m_jahrCombo.ConnectActivated(this, "OnJahrChanged()");
		
		SetFrameTitel("Buchungskreis wählen");
		
	}
	
	public BuchungskreisDialog PrepareForKlone(IObjectInfo buchungskreis)
	{
		String skr_typ = buchungskreis.GetDatenText(7435);
		// The given circle itself is removed, so only the other circles can be chosen.
		m_buchungskreis_info_list.remove(buchungskreis);
	
		Iterator<IObjectInfo> buchungskreis_it = m_buchungskreis_info_list.iterator();
		while(buchungskreis_it.hasNext())
		{
			IObjectInfo check_kreis = buchungskreis_it.next();
			String check_skr_typ = check_kreis.GetDatenText(7435);
			// Removing through the iterator keeps the loop valid while it shrinks the list. Only
			// circles whose field 7435 text equals the given circle's remain.
			if( !check_skr_typ.equals(skr_typ))
			{
				buchungskreis_it.remove();
			}
		}
		BuchungskreiseZuordnen();
		return this;
	}
	
	
	@Override
	public String GetTitel()
	{
		return "Bitte wählen Sie einen Buchungskreis";
	}
	
	private void InitBuchungskreise()
	{
		if( !Network.IsClientManager() )
		{
			return;
		}
		m_buchungskreis_info_list = Network.GetClientManager().GetBuchungskreisInfoList();
		BuchungskreiseZuordnen();
	}
	
	private void BuchungskreiseZuordnen()
	{
		// Stays 0 when the list is empty, so flag 0 is then preselected.
		int last_year = 0;
		
		m_jahrCombo.Clear();
		m_jahrCombo.AppendFlag(FLAG_ALLE_JAHRE, "Alle Buchungsjahre");
		
		Iterator<IObjectInfo> buchungskreisinfo_it = m_buchungskreis_info_list.iterator();
		// Distinct years by contains check, then sorted. For example, years 24, 22, 24 give [24,
		// 22], sorted [22, 24], so the combo lists all years, 22 and 24, and preselects 24.
		List<Integer> jahr_set = new LinkedList<Integer>();
		
		while(buchungskreisinfo_it.hasNext())
		{
			IObjectInfo buchungskreisinfo = buchungskreisinfo_it.next();
			
			int jahr = buchungskreisinfo.GetDatenInt(7403);
			if( !jahr_set.contains(jahr))
			{
				jahr_set.add(jahr);
			}
		}
		Collections.sort(jahr_set);
		Iterator<Integer> jahr_it = jahr_set.iterator();
		while(jahr_it.hasNext())
		{
			Integer jahr = jahr_it.next();
			m_jahrCombo.AppendFlag(jahr, String.format("Buchungsjahr %s", jahr));
			last_year = jahr.intValue();
		}
		
		// After sorting, the last year appended is the highest, so the newest year is shown first.
		m_jahrCombo.SetCurrentFlag(last_year);
		
		// Buchungskreise setzen
		OnJahrChanged();
		
	}

	public void OnJahrChanged()
	{
		m_buchungskreisViewControl.ClearObjectSet();
		// All years hands over the full list; a single year appends only the circles whose field
		// 7403 equals it.
		if( m_jahrCombo.GetCurrentFlag() == FLAG_ALLE_JAHRE)
		{
			m_buchungskreisViewControl.SetObjectList(m_buchungskreis_info_list);
		}
		else
		{
			int jahr = (int)m_jahrCombo.GetCurrentFlag();
			Iterator<IObjectInfo> buchungskreisinfo_it = m_buchungskreis_info_list.iterator();
			
			while(buchungskreisinfo_it.hasNext())
			{
				IObjectInfo buchungskreisinfo = buchungskreisinfo_it.next();
				if(buchungskreisinfo.GetDatenInt(7403) == jahr )
				{
					m_buchungskreisViewControl.AppendObject(buchungskreisinfo);
				}
			}
		}
	}
	
	public IObjectInfo GetBuchungskreis()
	{
		return m_buchungskreisViewControl.GetSelectedObject();
	}
	
	public void OnSelect()
	{
		// The OK state follows the selection, so OK can never accept an empty choice.
		m_okButton.SetEnabled(m_buchungskreisViewControl.IsSelectedObject());
	}
	
	
	public void OnOk()
	{
		if(m_buchungskreisViewControl.IsSelectedObject())
		{
			Accept();
		}
		else
		{
			// Reached when OK fires without a selection; the dialog stays open with OK disabled.
			m_okButton.SetEnabled(false);
		}
	}

	public void OnExport()
	{
		IObjectInfo kreisinfo = m_buchungskreisViewControl.GetSelectedObject();
		if(kreisinfo != null)
		{
		  String name = FileHelper.GetSaveFileName(LocalConfig.GetExportDir(), "Bitte wählen Verzeichnis und Exportdatei", "*.xml");
		  // An empty name is taken as a cancelled file choice, and nothing is exported.
		  if( !name.isEmpty())
		  {
			  try
			  {
				// Message 11403 with the chosen file name goes to the selected circle, and any
				// failure is shown in an error dialog instead of being thrown.
				kreisinfo.SetMessage(11403, new DataInfo(name));
			  }
			  catch(Exception e)
			  {
				  SwingMessageDialog.Error(e);
			  }
		  }
		}
	}

	public void OnBuchungMenu()
	{
		// Without a selection only Abbruch is offered; export and select need a chosen circle.
		PopmenuControl popmenu = new PopmenuControl();
		IObjectInfo kreisinfo = m_buchungskreisViewControl.GetSelectedObject();
		if(kreisinfo != null)
		{
			popmenu.AddMenuItem("Exportieren", this, "OnExport()");
			popmenu.AddSeparator();
			popmenu.AddMenuItem("Auswählen", this, "OnOk()");
			popmenu.AddMenuItem("Abbruch", this, "Reject()");
		}
		else
		{
			popmenu.AddMenuItem("Abbruch", this, "Reject()");
		}
		
		popmenu.ShowPopup(m_buchungskreisViewControl.GetComponent());
	}
	
}
