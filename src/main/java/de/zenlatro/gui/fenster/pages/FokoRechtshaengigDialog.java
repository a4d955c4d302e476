/*
 * Dialog for choosing which claims of a claim account earn litigation interest, plus interest
 * start date, kind and rate. SetFoko loads the account's claims and, from an optional procedure
 * record, a pending date and a litigation date; a valid litigation date becomes the default start.
 * The table lists claims that pass the two hide boxes and the start-date limit. A separate
 * proposal ticks non-interest claims booked before the pending date, and OK is enabled only if at
 * least one claim is proposed. Callers read the choices through the public getters.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.CheckBoxControl;
import de.zenlatro.swing.control.ComboControl;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.control.MyAbstractTableModel;
import de.zenlatro.swing.control.XDatumControl;
import de.zenlatro.swing.control.XDoubleSpinnerControl;
import de.zenlatro.swing.control.XTableModel;
import de.zenlatro.swing.helper.SwingBasic;

import java.util.LinkedList;
import java.util.List;

import javax.swing.SwingUtilities;

import persistent.IObjectInfo;

public class FokoRechtshaengigDialog extends Ui_FokoRechtshaengigDialog
{
	/**
	 * Controls are built in field initializers, which Java runs after the superclass constructor,
	 * so the fm_ widgets must exist by then.
	 */
	ButtonControl							m_ok_button							= new ButtonControl(
																						fm_OkButton)
																						.ConnectClicked(() -> OnOk());
	ButtonControl							m_cancel_button						= new ButtonControl(
																						fm_CancelButton)
																						.ConnectClicked(() -> OnCancel());

	XDatumControl							m_zinsbeginn						= new XDatumControl(
																						fm_ZinsbeginCombo)
																						.ConnectDatumChanged(
																								() -> OnDatumChanged());
	ComboControl							m_zinsart							= new ComboControl(
																						fm_ZinsartCombo);
	XDoubleSpinnerControl					m_zinssatz							= new XDoubleSpinnerControl(
																						fm_ZinssatzSpin);
	LabelControl							m_zinsbeginn_hinweis				= new LabelControl(
																						fm_ZinsbeginnHinweisLabel);

	XTableModel<IObjectInfo>				m_forderung_view					= new XTableModel<>(
																						fm_ForderungView);
	CheckBoxControl							m_hide_hauptforderungen				= new CheckBoxControl(
																						fm_HideHFCheck)
																						.ConnectChecked(
																								() -> OnFilterChanged());
	CheckBoxControl							m_hide_zinscheck					= new CheckBoxControl(
																						fm_HideZinsCheck)
																						.ConnectChecked(
																								() -> OnFilterChanged());

	/**
	 * All claims of the account; the table shows only the subset that OnFilterChanged lets
	 * through.
	 */
	List<IObjectInfo>						m_forderungen_list					= new LinkedList<>();

	/**
	 * Both stay undefined unless SetFoko gets a procedure with a high enough status; stored at day
	 * start so comparisons ignore the time.
	 */
	MyCalendar								m_anhängig							= MyCalendar.Undefined();
	MyCalendar								m_rechtshängig						= MyCalendar.Undefined();
	private String							m_verfahren							= "";

	public FokoRechtshaengigDialog()
	{
		InitPage();
	}

	private void InitPage()
	{
		SetFrameTitel("Rechtshängigkeitszinsen für Forderungen festlegen");
		SetToolbarHeight(20);

		// Defaults are 5 % within 0 to 100 and the kind "über Basiszins", flag 20, which
		// IsBasiszins tests for.
		m_zinssatz.SetRange(0.0, 100.0);
		m_zinssatz.SetSuffix("%");
		m_zinssatz.SetValue(5.0);

		m_zinsart.AppendFlag(10L, "Festzins");
		m_zinsart.AppendFlag(20L, "über Basiszins");
		m_zinsart.SetCurrentFlag(20L);

		m_forderung_view.AddCheckSpalte();
		m_forderung_view.AddSpalte(
				new MyAbstractTableModel.SpalteInfo("Datum", 0, 15))
				.SetValue((ob) -> ob.GetItemText(14400));
		m_forderung_view.AddSpalte(
				new MyAbstractTableModel.SpalteInfo("Betrag", 0, 15))
				.SetValue((ob) -> ob.GetItemText(14403));
		m_forderung_view.AddSpalte(new MyAbstractTableModel.SpalteInfo("Bezeichnung",
				0, 40)).SetValue(
						(ob) -> ob.GetItemText(14402));
		m_forderung_view.AddSpalte(new MyAbstractTableModel.SpalteInfo("Typ", 0,
				20)).SetValue((ob) -> ob.GetItemText(8815));

		m_forderung_view
				.AddSpalte(new MyAbstractTableModel.SpalteInfo("Zins", 0, 10))
				.SetValue((ob) -> GetZinsText(ob));

		// OK starts disabled and is also handed to the table through AddCheckOnButton.
		m_ok_button.SetEnabled(false);
		m_forderung_view.AddCheckOnButton(m_ok_button);

		m_hide_hauptforderungen.SetChecked(false);
		// Interest postings start hidden, main claims start shown.
		m_hide_zinscheck.SetChecked(true);
	}

	private Object GetZinsText(IObjectInfo ob)
	{
		int zinstyp = ob.GetDatenInt(10004);

		return (zinstyp != 0) ? ("Ja") : ("Nein");
	}

	private void CheckHinweis()
	{
		// Compares day starts, so a start date on the adopted litigation day shows the procedure
		// text, and any other day clears the hint.
		if (m_zinsbeginn.GetMyDate().TagAnfang().equals(m_rechtshängig))
			m_zinsbeginn_hinweis.SetText(StringHelper.Format(
					"Übernommen von %s",
					m_verfahren));
		else
			m_zinsbeginn_hinweis.SetText("");
	}

	private void VorschlagErmitteln()
	{
		List<IObjectInfo> vorschlag_list = new LinkedList<>();
		for (IObjectInfo forderung : m_forderungen_list)
		{
			// Zinsbuchungen nicht vorschlagen
			if (forderung.GetDatenInt(10004) != 0)
				continue;

			if (m_anhängig.IsValid())
			{
				MyCalendar buchungsdatum = forderung.GetDatenDate(
						2801);
				// With a pending date of 1 March, a claim booked 1 March or later is left out and
				// one booked 28 February is proposed.
				if (buchungsdatum.EqualAfter(m_anhängig))
					continue;
			}
			vorschlag_list.add(forderung);
		}
		m_forderung_view.SetCheckObjectList(vorschlag_list, true);

		m_ok_button.SetEnabled(vorschlag_list.size() > 0);
	}

	public FokoRechtshaengigDialog SetFoko(IObjectInfo foko,
			IObjectInfo verfahren)
	{
		m_forderungen_list = foko.GetObjectInfoList(9909);
		if (verfahren != null)
		{
			int status = verfahren.GetDatenInt(19804);
			// Status 1 or higher supplies the pending date, 2 or higher also the litigation date;
			// status 0 leaves both undefined.
			if (status >= 1)
				m_anhängig = verfahren.GetDatenDate(
						19820).TagAnfang();
			if (status >= 2)
				m_rechtshängig = verfahren.GetDatenDate(
						19806).TagAnfang();

			m_verfahren = verfahren.GetDatenText(19821);

			// Only a valid litigation date replaces the date control's current value.
			if (m_rechtshängig.IsValid())
				m_zinsbeginn.SetDate(m_rechtshängig.GetDate());

			CheckHinweis();
		}
		// The table is filled first, then the proposal sets its ticks and the OK state.
		OnFilterChanged();
		VorschlagErmitteln();

		return this;
	}

	public List<IObjectInfo> GetCheckedForderungen()
	{
		return m_forderung_view.GetSortedCheckedList();
	}

	public boolean IsBasiszins()
	{
		return m_zinsart.GetCurrentFlag() == 20L;
	}

	public MyCalendar GetZinsBeginn()
	{
		return m_zinsbeginn.GetMyDate();
	}

	public double GetZinsSatz()
	{
		return m_zinssatz.GetCurrentValue();
	}

	public boolean IsRechtshängigkeitÜbernehmbar()
	{
		// Inverse of the CheckHinweis test: true when the chosen start day differs from the
		// adopted litigation day, that is, when the hint is empty.
		return !m_zinsbeginn.GetMyDate().TagAnfang().equals(m_rechtshängig);
	}

	public String GetVerfahrenText()
	{
		return m_verfahren;
	}

	private void OnOk()
	{
		m_my_frame.OnOkClicked();
	}

	private void OnCancel()
	{
		m_my_frame.OnCancelClicked();
	}

	private void OnDatumChanged()
	{
		CheckHinweis();
		OnFilterChanged();
	}

	private void OnFilterChanged()
	{
		List<IObjectInfo> filter_list = new LinkedList<>();

		boolean hide_hf = m_hide_hauptforderungen.IsChecked();
		boolean hide_zins = m_hide_zinscheck.IsChecked();
		MyCalendar zinsbeginn = m_zinsbeginn.GetMyDate();

		for (IObjectInfo forderung : m_forderungen_list)
		{
			boolean is_hf = forderung.GetDatenInt(
					10019) == 100;
			boolean is_zins = forderung.GetDatenInt(
					10004) != 0;
			MyCalendar buchungsdatum = forderung.GetDatenDate(
					2801);

			// A claim is hidden if either box applies to it; a main claim is one whose field 10019
			// equals 100.
			if ((hide_hf && is_hf) || (hide_zins && is_zins))
				continue;

			// Without a valid start date no claim is hidden by date.
			if (zinsbeginn.IsValid())
				if (buchungsdatum.After(zinsbeginn))
					continue;

			filter_list.add(forderung);
		}
		m_forderung_view.SetObjectList(filter_list);
	}

	public static void main(String[] args)
	{
		// Opens the dialog on its own on the Swing event thread after style setup; with no SetFoko
		// call the table stays empty.
		SwingBasic.Init();
		SwingBasic.SetZenlatroStyle();

		SwingUtilities.invokeLater(() ->
		{
			FokoRechtshaengigDialog dialog = new FokoRechtshaengigDialog();
			dialog.Exec();
		});
	}

}
