/*
 * Wizard page that pairs an RSV Beteiligung of the Akte with an insurer of the portal and a form
 * for it. SetAkte fills the Beteiligung table and loads the insurer list in the background. The
 * Beteiligung selection picks the insurer stored at it, and each insurer change reloads the forms
 * for the current mode. All background loads go through Load and Loaded. These share a pending
 * counter that CanNext checks, so the wizard cannot go on while a load is running.
 */
package de.zenlatro.gui.webakte;

import com.econsult.zenlatro.EConsultWebAkteRSVHelper;

import de.zenlatro.core.helper.ZenlatroThreadPoolHelper;
import de.zenlatro.core.lambda.ThrowingRunnable;
import de.zenlatro.econsult.webakte.EConsultWebAkteRSVClientHelper;
import de.zenlatro.jpa.helper.ZenlatroReadOnlyRunnable;
import de.zenlatro.jpa.jms.services.webakte.EConsultZugangParam;
import de.zenlatro.jpa.network.helper.TAHelper;
import de.zenlatro.swing.control.BusyControl;
import de.zenlatro.swing.control.GenericComboControl;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.control.MyAbstractTableModel;
import de.zenlatro.swing.control.TableControl;
import de.zenlatro.swing.widget.SwingMessageDialog;
import de.zenlatro.swing.widget.util.NextInfo;

import java.util.List;

import persistent.IObjectInfo;

/**
 * Recipient page of the RSV wizard: the insurer (Beteiligung as RSV) of the Akte, the portal's insurer it is assigned
 * to (kept at the Beteiligung), and the form (Risikoart) of that insurer for the kind of request.
 */
public class RSVAuswahlPage extends Ui_RSVAuswahlPage
{
	private static final long serialVersionUID = 1L;
	private static final String PARAM_RSV_ID = "WEBAKTE_RSV_ID";

	TableControl m_beteiligung_view = new TableControl(fm_RSVBereiiligngView);
	GenericComboControl<String[]> m_rsv_combo = new GenericComboControl<String[]>(fm_RSVCombo).SetTextFunc(v -> v[1]);
	GenericComboControl<EConsultWebAkteRSVClientHelper.FormularParam> m_formular_combo = new GenericComboControl<EConsultWebAkteRSVClientHelper.FormularParam>(
			fm_RisikoArtCombo).SetTextFunc(EConsultWebAkteRSVClientHelper.FormularParam::GetFormularName);
	BusyControl m_rsv_busy = new BusyControl(fm_RSVBusy);
	BusyControl m_formular_busy = new BusyControl(fm_RisikoArtBusy);
	LabelControl m_warnung_label = new LabelControl(fm_ZuordnungWarnungLabel);

	/**
	 * Access data for the portal; it stays null until SetAkte, and no form list is loaded before
	 * that.
	 */
	private EConsultZugangParam m_zugang_param = null;
	private int m_mode = 0;
	/**
	 * Number of started background loads whose result has not yet been handled; every Load adds
	 * one, and every result, stale ones included, takes one away.
	 */
	private int m_pending = 0;
	/**
	 * Number of the latest form request; OnFormularListLoaded applies only the result carrying
	 * this number.
	 */
	private int m_formular_request = 0;

	public RSVAuswahlPage()
	{
		m_beteiligung_view.AddSpalte(new MyAbstractTableModel.SpalteInfo("Rechtsschutzversicherung", 6225));
		m_beteiligung_view.SetItemHeight(28);
		m_beteiligung_view.SetLeerText("Keine Rechtsschutzversicherung an der Akte beteiligt");
		m_beteiligung_view.ConnectSelectionChanged(this, "OnBeteiligungChanged()");
		m_rsv_combo.ConnectActivated(this, "OnRsvChanged()");
		// Choosing a form only makes the wizard check again whether it may go on.
		m_formular_combo.ConnectActivated(() -> OnPageChanged());
		m_rsv_busy.HideBusy();
		m_formular_busy.HideBusy();
		m_warnung_label.SetText("");
	}

	@Override
	public String GetTitel()
	{
		return "";
	}

	/** The Beteiligungen of the Akte in the role RSV (4); the portal's insurers are loaded in the background. */
	public void SetAkte(EConsultZugangParam zugang_param, IObjectInfo akte)
	{
		m_zugang_param = zugang_param;
		// Only Beteiligungen whose value 21207 is 4 are listed.
		m_beteiligung_view.SetObjectList(akte.GetObjectInfoList(9631).stream().filter(b -> b.GetDatenInt(21207) == 4).toList());
		// The insurer list is loaded first, and the Beteiligung is selected right after. The first
		// selection event may therefore find an empty insurer combo; OnRsvListLoaded repeats the
		// selection step once the list is there.
		Load(m_rsv_busy, () -> EConsultWebAkteRSVHelper.GetVersichererList(m_zugang_param), "OnRsvListLoaded()");
		m_beteiligung_view.SelectFirstObject();
	}

	/** 0 cover, 1 further correspondence, 2 invoice. */
	public void SetMode(int mode)
	{
		m_mode = mode;
		// The mode is part of the form request, so the form list is loaded again.
		OnRsvChanged();
	}

	private interface Loader
	{
		Object Load() throws Exception;
	}

	private void Load(BusyControl busy, Loader loader, String slot)
	{
		// Counting up and calling OnPageChanged before the task returns makes CanNext false at
		// once.
		m_pending++;
		busy.ShowBusy();
		busy.SetBusy(true);
		ZenlatroReadOnlyRunnable runner = new ZenlatroReadOnlyRunnable()
		{
			@Override
			public void RunThreadSafe()
			{
				try
				{
					// Both a result and an exception reach the slot as its one Object argument;
					// the slot tells them apart.
					EmitFinished(loader.Load());
				}
				catch (Exception e)
				{
					EmitFinished(e);
				}
			}
		};
		// The result is delivered by calling the named slot with one Object argument, so each slot
		// passed in must take exactly that.
		runner.ConnectFinished(this, slot, Object.class);
		ZenlatroThreadPoolHelper.AddTask(runner);
		OnPageChanged();
	}

	private boolean Loaded(BusyControl busy, Object param)
	{
		m_pending--;
		busy.SetBusy(false);
		busy.HideBusy();
		// A failure is shown to the user and reported as false, so the caller does not use the
		// exception as a list.
		if (param instanceof Exception e)
			SwingMessageDialog.Error(e);
		OnPageChanged();
		return !(param instanceof Exception);
	}

	@SuppressWarnings("unchecked")
	public void OnRsvListLoaded(Object param)
	{
		if (Loaded(m_rsv_busy, param))
			m_rsv_combo.SetObjectList((List<String[]>) param);
		// This runs even when the load failed, so the warning and the form list are still brought
		// up to date for the selected Beteiligung.
		OnBeteiligungChanged();
	}

	/** Selects the insurer kept at the Beteiligung; warns when it has none yet. */
	public void OnBeteiligungChanged()
	{
		IObjectInfo beteiligung = GetSelectedBeteiligung();
		// Without a Beteiligung the id is empty, and the search below matches no insurer.
		String rsv_id = beteiligung == null ? "" : beteiligung.GetParamText(PARAM_RSV_ID);
		// The first insurer whose id (element 0) equals the stored one is selected; if none
		// matches, the combo keeps its current selection.
		m_rsv_combo.GetObjectList().stream().filter(v -> v[0].equals(rsv_id)).findFirst().ifPresent(m_rsv_combo::SetCurrentObject);
		// The warning appears only when a Beteiligung is selected but has no insurer stored yet.
		m_warnung_label.SetText(beteiligung != null && rsv_id.isEmpty() ? "Die Rechtsschutzversicherung ist noch keinem Versicherer zugeordnet." : "");
		OnRsvChanged();
	}

	public void OnRsvChanged()
	{
		String[] rsv = m_rsv_combo.GetCurrentObject();
		// The number goes up even when nothing is loaded, so any form request still running
		// becomes stale.
		final int request = ++m_formular_request;
		m_formular_combo.Clear();
		if (rsv != null && m_zugang_param != null)
			Load(m_formular_busy, () -> {
				try
				{
					// Failures are caught inside the loader and returned together with the request
					// number, so a late failure is also recognised as stale.
					return new Object[] { request, EConsultWebAkteRSVHelper.GetFormularList(m_zugang_param, rsv[0], m_mode) };
				}
				catch (Exception e)
				{
					return new Object[] { request, e };
				}
			}, "OnFormularListLoaded()");
		OnPageChanged();
	}

	@SuppressWarnings("unchecked")
	public void OnFormularListLoaded(Object param)
	{
		Object[] result = (Object[]) param;
		// Example: insurer A starts request 3 and insurer B starts request 4; when the answer to 3
		// arrives, it is dropped here and only the answer to 4 fills the combo.
		if ((Integer) result[0] != m_formular_request)
		{
			// A stale answer still ends its pending load but leaves the busy indicator alone.
			m_pending--;
			OnPageChanged();
			return;
		}
		if (Loaded(m_formular_busy, result[1]))
			m_formular_combo.SetObjectList((List<EConsultWebAkteRSVClientHelper.FormularParam>) result[1]);
	}

	public EConsultWebAkteRSVClientHelper.FormularParam GetFormular()
	{
		return m_formular_combo.GetCurrentObject();
	}

	public IObjectInfo GetSelectedBeteiligung()
	{
		return m_beteiligung_view.GetSelectedObject();
	}

	/** Keeps the chosen insurer at the Beteiligung. */
	public void RememberZuordnung()
	{
		IObjectInfo beteiligung = GetSelectedBeteiligung();
		String[] rsv = m_rsv_combo.GetCurrentObject();
		// Nothing is written when the stored id already equals the chosen one. Otherwise the
		// Beteiligung is locked and the id is written in a TAHelper transaction.
		if (beteiligung != null && rsv != null && !rsv[0].equals(beteiligung.GetParamText(PARAM_RSV_ID)))
			new TAHelper((ThrowingRunnable) () -> beteiligung.SetParamText(PARAM_RSV_ID, rsv[0])).Lock(beteiligung).Start();
	}

	@Override
	public boolean CanNext()
	{
		// No load may be outstanding; the page still goes on to check a selected Beteiligung and a
		// selected form.
		return m_pending <= 0;
	}

	@Override
	public void GetNextInfo(NextInfo nextinfo)
	{
		// Both checks run, so a missing Beteiligung and a missing form can be reported together.
		if (GetSelectedBeteiligung() == null)
			nextinfo.AddInvalidComponent(m_beteiligung_view.GetComponent(), "Bitte wählen Sie die Rechtsschutzversicherung");
		if (GetFormular() == null)
			nextinfo.AddInvalidComponent(m_formular_combo.GetComponent(), "Bitte wählen Sie die Risikoart");
	}
}
