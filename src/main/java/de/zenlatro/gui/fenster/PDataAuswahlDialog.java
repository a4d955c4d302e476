/*
 * Shows a table of PDataParam entries in a dialog and lets the user pick either one entry or a
 * whole titled group of entries. The constructor wraps the generated UI fields in control objects,
 * then InitControls wires up the buttons, columns and events. Selection changes drive the OK
 * button state and a tooltip panel. Once the dialog closes, GetSelectedParamList turns the
 * selection into a list of non-title entries.
 */
package de.zenlatro.gui.fenster;

import de.zenlatro.gui.control.PDataParamControl;
import de.zenlatro.jpa.param.PDataParam;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.ComponentControl;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.control.MyAbstractTableModel;

import java.util.LinkedList;
import java.util.List;

public class PDataAuswahlDialog extends Ui_PDataAuswahlDialog
{
	private final PDataParamControl m_data_view;
	private final ButtonControl m_ok_button;
	private final ButtonControl m_cancel_button;
	private final LabelControl m_tooltip_label;
	private final ComponentControl m_tooltip_panel;
	//-----------------------------------------------------------------------------------------------------------
	public PDataAuswahlDialog()
	{
		super();
		m_data_view = new PDataParamControl(fm_Elementview);
		m_ok_button = new ButtonControl(fm_OkButton);
		m_cancel_button = new ButtonControl(fm_cancelButton);
		m_tooltip_label = new LabelControl(fm_TooltipLabel);
		m_tooltip_panel = new ComponentControl(fm_TooltipPanel);
		SetFrameTitel("Eigene Daten zuordnen");
		// InitControls must run after the control wrappers are assigned, because it connects
		// events on them.
		InitControls();

	}

	public void SetDataList(List<PDataParam> data_list)
	{
		m_data_view.SetObjectList(data_list,true);
	}
	//-----------------------------------------------------------------------------------------------------------
	public void InitControls()
	{
		m_ok_button.ConnectClicked(this, "Accept");
		m_cancel_button.ConnectClicked(this, "Reject");
		m_data_view.AddSpalte(new MyAbstractTableModel.SpalteInfo("Bezeichnung", 15400,
				40));
		m_data_view.AddSpalte(new MyAbstractTableModel.SpalteInfo("Typ", 15405, 20));
		m_data_view.AddSpalte(new MyAbstractTableModel.SpalteInfo("Key", 15403, 40));
		m_data_view.SetNoDoubleClickAction();
		m_data_view.SetLeerText("Keine Daten verfügbar	");
		m_data_view.ConnectSelectionChanged(this,"OnSelectionChanged()");
		// Double-clicking a row is routed to Accept here, after the control's own double-click
		// action was switched off.
		m_data_view.ConnectDoubleClicked(this, "Accept");
	}
	//-----------------------------------------------------------------------------------------------------------
	public void OnSelectionChanged()
	{
		PDataParam param = m_data_view.GetSelectedObject();
		// A title row and an empty selection share this branch: the tooltip is cleared and hidden,
		// but OK stays enabled for a title row so that a whole group can be accepted.
		if (param == null || param.IsTitel())
		{
			m_tooltip_label.SetText("");
			m_tooltip_panel.SetVisible(false);
			m_ok_button.SetEnabled(param != null);
		}
		else
		{
			m_ok_button.SetEnabled(true);
			// A non-empty tooltip is shown below the entry's display name, which appears as a bold
			// heading.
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
	public PDataParam GetSelectedParam()
	{
		return m_data_view.GetSelectedObject();
	}
	//-----------------------------------------------------------------------------------------------------------
	public List<PDataParam> GetSelectedParamList()
	{
		List<PDataParam> param_list = new LinkedList<>();
		PDataParam selected_param = GetSelectedParam();
		// With nothing selected, the returned list stays empty.
		if (selected_param != null)
		{
			if (!selected_param.IsTitel())
			{
				param_list.add(selected_param);
			}
			else
			{
				// A selected title row stands for its group: the rows after it are collected until
				// the next title row or the end of the table. For example, rows T1, a, b, T2, c
				// with T1 selected give [a, b], while selecting a gives [a].
				for (PDataParam next_param = m_data_view.GetNextObject(selected_param); next_param != null && !next_param
						.IsTitel(); next_param = m_data_view.GetNextObject(next_param))
				{
					param_list.add(next_param);
				}
			}
		}
		return param_list;
	}
	//-----------------------------------------------------------------------------------------------------------
	@Override
	public String GetTitel()
	{
		return "Bitte wählen Sie ein Datenfeld";
	}
	//-----------------------------------------------------------------------------------------------------------
}
