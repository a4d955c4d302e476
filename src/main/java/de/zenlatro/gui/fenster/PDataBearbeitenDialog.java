/*
 * Shows PDataParam entries in an editable data-sheet table so the user can change their values,
 * with a tooltip panel for the selected entry. The OK button starts disabled and is enabled by the
 * first input change; no code shown here disables it again. Callers fill the table with
 * SetDataList and read the edited entries back with GetDataList.
 */
package de.zenlatro.gui.fenster;

import de.zenlatro.jpa.param.PDataParam;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.ComponentControl;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.control.XDataSheetTable;

import java.util.List;

public class PDataBearbeitenDialog extends Ui_PDataBearbeitenDialog
{
	private final XDataSheetTable m_data_view;
	private final ButtonControl m_ok_button;
	private final ButtonControl m_cancel_button;
	private final LabelControl m_tooltip_label;
	private final ComponentControl m_tooltip_panel;
	//-----------------------------------------------------------------------------------------------------------
	public PDataBearbeitenDialog()
	{
		super();
		m_data_view = new XDataSheetTable(fm_Elementview);
		m_ok_button = new ButtonControl(fm_OkButton);
		m_cancel_button = new ButtonControl(fm_cancelButton);
		m_tooltip_label = new LabelControl(fm_TooltipLabel);
		m_tooltip_panel = new ComponentControl(fm_TooltipPanel);
		SetFrameTitel("Eigene Daten zuordnen");
		InitControls();
		// Disabling OK after InitControls means an untouched dialog can only be cancelled.
		m_ok_button.SetEnabled(false);

	}

	public void SetDataList(List<PDataParam> data_list)
	{
		m_data_view.SetObjectList(data_list,true);
	}

	public List<PDataParam> GetDataList()
	{
		// Edited values are read back through the table's object list.
		return m_data_view.GetObjectList();
	}
	//-----------------------------------------------------------------------------------------------------------
	public void InitControls()
	{
		m_ok_button.ConnectClicked(this, "Accept");
		m_cancel_button.ConnectClicked(this, "Reject");
		m_data_view.ConnectInputChanged(this, "OnInputChanged()");
		m_data_view.ConnectSelectionChanged(this,"OnSelectionChanged()");
	}
	//-----------------------------------------------------------------------------------------------------------
	public void OnInputChanged()
	{
		m_ok_button.SetEnabled(true);
	}
	//-----------------------------------------------------------------------------------------------------------
	public void OnSelectionChanged()
	{
		// Unlike the selection dialog, a selection change here only updates the tooltip and never
		// touches the OK button. A title row or an empty selection clears and hides the tooltip.
		PDataParam param = m_data_view.GetSelectedObject();
		if (param == null || param.IsTitel())
		{
			m_tooltip_label.SetText("");
			m_tooltip_panel.SetVisible(false);
		}
		else
		{
			// An entry with an empty tooltip only hides the panel and leaves the previous label
			// text in place.
			if(!param.GetToolTip().isEmpty())
			{
				m_tooltip_panel.SetVisible(true);
				m_tooltip_label.SetText(String.format("<html><p style=\"margin-bottom:3px; font-weight:bold;\">%s</p><p>%s</p></html>",param.get_anzeige_name(), param.GetToolTip()));
			}
			else
			{
				m_tooltip_panel.SetVisible(false);
			}
		}
	}
	//-----------------------------------------------------------------------------------------------------------
	@Override
	public String GetTitel()
	{
		return "Bitte bearbeiten Sie die Datenfelder";
	}
	//-----------------------------------------------------------------------------------------------------------
}
