/*
 * Wizard page that shows the parameters of the chosen form in an editable data-sheet table, and
 * loads the form in the background when it has not been read yet. SetZugangsparam and
 * SetRisikoFormular feed it. ReadFormular either displays an already read form at once or starts
 * an RSVFormularRunner on the thread pool, whose result or exception comes back through
 * OnReadFormulareFinished. While a load runs, m_is_look_for_formular blocks CanNext, and
 * GetNextInfo reports a missing form or incomplete input.
 */
package de.zenlatro.gui.webakte;

import com.econsult.zenlatro.EConsultWebAkteRSVHelper;

import de.zenlatro.core.helper.ZenlatroThreadPoolHelper;
import de.zenlatro.econsult.webakte.EConsultWebAkteRSVClientHelper;
import de.zenlatro.jpa.helper.ZenlatroReadOnlyRunnable;
import de.zenlatro.jpa.jms.services.webakte.EConsultZugangParam;
import de.zenlatro.jpa.param.PDataParam;
import de.zenlatro.swing.control.BusyControl;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.control.XDataSheetTable;
import de.zenlatro.swing.widget.SwingMessageDialog;
import de.zenlatro.swing.widget.util.NextInfo;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import persistent.IObjectInfo;

public class RSVParameterPage extends Ui_RSVParameterPage
{
	private static final long serialVersionUID = 1L;

	/**
	 * The %s receives either the form name or a status text; every label text here goes through
	 * this template.
	 */
	private static final String HTML_FORMULAR = "<html><p style=\"font-size:0.9em;color:#405060;font-weight:bold;margin-left:3px;\">%s</p></html>";

	/**
	 * One list that FormulardatenÜbernehmen clears and refills, so the table always gets the same
	 * list object.
	 */
	private final List<PDataParam> m_data_param_list;

	LabelControl m_formular_name;
	XDataSheetTable m_formular_parameter_view;
	BusyControl m_formular_busy;

	HashMap<Long, EConsultWebAkteRSVClientHelper.FormularParam> m_id_formular_map;
	EConsultZugangParam m_zugang_param;

	/**
	 * True from starting a load until its result arrives; CanNext returns its negation.
	 */
	private boolean m_is_look_for_formular;
	private RSVFormularRunner m_formular_runnable;

	private EConsultWebAkteRSVClientHelper.FormularParam m_formular;
	private IObjectInfo m_rsv;

	// ---------------------------------------------------------------------------------------
	public RSVParameterPage()
	{
		m_data_param_list = new LinkedList<PDataParam>();
		m_formular_name = new LabelControl(fm_FormularName);
		m_formular_parameter_view = new XDataSheetTable(fm_ParamView);
		m_formular_busy = new BusyControl(fm_FormularBusy);

		m_id_formular_map = new HashMap<Long, EConsultWebAkteRSVClientHelper.FormularParam>();
		m_zugang_param = null;

		m_is_look_for_formular = false;
		m_formular_runnable = null;

		m_formular = null;
		m_rsv = null;

		InitPage();
	}

	// ---------------------------------------------------------------------------------------
	private void InitPage()
	{
		m_formular_name.SetText(String.format(HTML_FORMULAR, "Formular ist noch nicht geladen"));
		m_formular_parameter_view.ConnectInputChanged(this, "OnDataChanged()");
		m_formular_busy.SetBusy(false);
		m_formular_busy.HideBusy();
	}

	// ---------------------------------------------------------------------------------------
	@Override
	public String GetTitel()
	{
		return "";
	}

	// ---------------------------------------------------------------------------------------
	public void SetRisikoFormular(EConsultWebAkteRSVClientHelper.FormularParam formular, IObjectInfo rsv)
	{
		m_formular = formular;
		m_rsv = rsv;
		ReadFormular();
	}

	// ---------------------------------------------------------------------------------------
	private void ReadFormular()
	{
		// Without both form and Beteiligung nothing changes, and the previous display stays.
		if (m_formular != null && m_rsv != null)
		{
			if (m_formular.IsRead())
			{
				FormulardatenÜbernehmen();
			}
			else
			{
				m_formular_name.SetText(String.format(HTML_FORMULAR, "Formular wird gerade geladen"));
				m_formular_busy.SetBusy(true);
				m_formular_busy.ShowBusy();
				// An earlier load still running is cancelled before the new runner replaces it in
				// m_formular_runnable.
				if (m_formular_runnable != null)
				{
					m_formular_runnable.Cancel();
				}
				m_formular_parameter_view.ClearAll();
				m_formular_runnable = new RSVFormularRunner(m_formular, m_rsv);
				m_is_look_for_formular = true;
				m_formular_runnable.ConnectFinished(this, "OnReadFormulareFinished()", Object.class);
				ZenlatroThreadPoolHelper.AddTask(m_formular_runnable);
				OnPageChanged();
			}
		}
	}

		// ---------------------------------------------------------------------------------------
		class RSVFormularRunner extends ZenlatroReadOnlyRunnable
		{
			/**
			 * Form and Beteiligung are stored at creation, so a later SetRisikoFormular on the
			 * page does not change what this load reads.
			 */
			private EConsultWebAkteRSVClientHelper.FormularParam m_runner_formular = null;
			private IObjectInfo m_runner_rsv = null;

			// ---------------------------------------------------------------------------------------
			public RSVFormularRunner(EConsultWebAkteRSVClientHelper.FormularParam formular, IObjectInfo rsv)
			{
				m_runner_formular = formular;
				m_runner_rsv = rsv;
			}

			// ---------------------------------------------------------------------------------------
			@Override
			public void RunThreadSafe()
			{
				try
				{
					// m_zugang_param is read from the enclosing page when the task runs, so
					// SetZugangsparam must come before the load; the helper's result is handed on
					// as the finished value.
					EmitFinished(EConsultWebAkteRSVHelper.ReadFormular(m_zugang_param, m_runner_formular, m_runner_rsv));
				}
				catch (Exception e)
				{
					// Any exception is sent as the result instead of being thrown, so
					// OnReadFormulareFinished can show it.
					EmitFinished(e);
				}
			}
			// ---------------------------------------------------------------------------------------
		}

	// ---------------------------------------------------------------------------------------
	public void OnReadFormulareFinished(Object param)
	{
		if (param instanceof Exception)
		{
			// On failure the form is dropped, so FormulardatenÜbernehmen shows the error text and
			// an empty table, and GetNextInfo reports the page as invalid.
			SwingMessageDialog.Error((Exception) param);
			m_formular = null;
			FormulardatenÜbernehmen();
		}
		else
		{
			m_formular = (EConsultWebAkteRSVClientHelper.FormularParam) param;
			FormulardatenÜbernehmen();
		}
		// Reset after either outcome, so the page can advance again.
		m_is_look_for_formular = false;
		m_formular_runnable = null;
		m_formular_busy.SetBusy(false);
		m_formular_busy.HideBusy();
		OnPageChanged();
	}

	public void OnDataChanged()
	{
		// Re-reads the invisible list from the form on each input change, so the table's hidden
		// fields are refreshed after every edit.
		m_formular_parameter_view.SetInvisibleList(m_formular.GetInvisibleParamList());
		OnPageChanged();
	}

	// ---------------------------------------------------------------------------------------
	private void FormulardatenÜbernehmen()
	{
		if (m_formular != null)
		{
			m_formular_name.SetText(String.format(HTML_FORMULAR, m_formular.GetFormularName()));
			m_data_param_list.clear();
			// GetDisplayParamList supplies the rows; a read form goes through here whether it came
			// from the background load or was already read.
			m_data_param_list.addAll(m_formular.GetDisplayParamList());
			m_formular_parameter_view.SetObjectList(m_data_param_list);
			OnDataChanged();
		}
		else
		{
			m_formular_name.SetText(String.format(HTML_FORMULAR, "Fehler beim Laden des Formulars"));
			m_formular_parameter_view.ClearAll();
		}
		OnPageChanged();
	}

	// ---------------------------------------------------------------------------------------
	@Override
	public boolean CanNext()
	{
		return !m_is_look_for_formular;
	}

	// ---------------------------------------------------------------------------------------
	@Override
	public void GetNextInfo(NextInfo nextinfo)
	{
		// The two checks are independent, so both messages can be added at once.
		if (m_formular==null)
		{
			nextinfo.AddInvalidComponent(m_formular_name.GetComponent(), "Formulare werden geladen");
		}
		if (!m_formular_parameter_view.IsInputComplete())
		{
			nextinfo.AddInvalidComponent(null, "Bitte vervollständigen Sie die Datenfelder");
		}
	}

	// ---------------------------------------------------------------------------------------
	public void SetZugangsparam(EConsultZugangParam zugang_param)
	{
		m_zugang_param = zugang_param;
	}

	// ---------------------------------------------------------------------------------------

}
