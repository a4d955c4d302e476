/*
 * Shows a list of strings in a one-column table and lets the user pick one entry. OK stays
 * disabled until the table reports a selection change, and GetAuswahl then returns the selected
 * string from the table.
 */
package de.zenlatro.gui.fenster;

import de.zenlatro.core.verwaltung.UserInterfaceCore;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.control.MyAbstractTableModel;
import de.zenlatro.swing.control.XTableModel;

import java.util.List;

public class StringListeAuswahlDialog extends Ui_ListeAuswahlDialog {

	List<String> m_liste;
	
	ButtonControl m_ok_button = new ButtonControl(fm_OkButton);
	ButtonControl m_cancel_button = new ButtonControl(fm_CancelButton);
	XTableModel<String> m_auswahl_table = new XTableModel<String>(fm_ObjectView);
	LabelControl m_hinweis_label = new LabelControl(fm_HinweisLabel);

	public StringListeAuswahlDialog()
	{
		super();
		Init();
	}

	protected void Init()
	{
		m_ok_button.ConnectClicked(this::Accept);
		m_cancel_button.ConnectClicked(this::Reject);
		// OK starts disabled. OnSelectionChanged only ever enables it, so once enabled it stays
		// enabled.
		m_ok_button.SetEnabled(false);
		
		m_auswahl_table.ClearSpalten();
		// The single column has an empty header, and its value function returns the string itself.
		m_auswahl_table
			.AddSpalte(new MyAbstractTableModel.SpalteInfo("", 5634, 100))
			.SetValue((element) -> {return element;});
	
		m_auswahl_table.ConnectSelectionChanged(this, "OnSelectionChanged()");
	}
	
	public void SetListe(List<String> liste)
	{
		m_liste = liste;
		// m_liste is assigned in the calling thread at once, while the table is filled later on
		// the GUI thread.
		UserInterfaceCore.RunInGuiThread(() -> m_auswahl_table.SetObjectList(liste));
	}
	
	public void SetTitle(String title) 
	{
		SetFrameTitel(title);
	}
	
	public void SetHinweis(String hinweis)
	{
		m_hinweis_label.SetText(hinweis);
	}
	
	public String GetAuswahl()
	{
		return m_auswahl_table.GetSelectedObject();
	}
	
	public void OnSelectionChanged()
	{
		m_ok_button.SetEnabled(true);
	}
}
